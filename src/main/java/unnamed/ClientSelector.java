package unnamed;

public class ClientSelector {
}
