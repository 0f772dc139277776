package unnamed;

public class LabelComparator {
}
