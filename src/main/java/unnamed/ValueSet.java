package unnamed;

public class ValueSet {
}
