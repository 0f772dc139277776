package unnamed;

public class ServerList {
}
