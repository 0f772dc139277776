package unnamed;

public class SubmenuBounds {
}
