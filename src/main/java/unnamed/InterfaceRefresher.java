package unnamed;

public class InterfaceRefresher {
}
