package unnamed;

public class MenuState {
}
