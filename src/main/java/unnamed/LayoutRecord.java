package unnamed;

public class LayoutRecord {
}
