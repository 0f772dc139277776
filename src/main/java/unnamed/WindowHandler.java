package unnamed;

public class WindowHandler {
}
