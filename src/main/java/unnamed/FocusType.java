package unnamed;

public class FocusType {
}
