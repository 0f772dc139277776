package unnamed;

public class SelectionHolder {
}
