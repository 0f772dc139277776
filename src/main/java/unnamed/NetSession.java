package unnamed;

public class NetSession {
}
