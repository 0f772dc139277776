package unnamed;

public class KeyState {
}
