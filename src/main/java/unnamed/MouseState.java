package unnamed;

public class MouseState {
}
