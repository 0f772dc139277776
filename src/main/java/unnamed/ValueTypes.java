package unnamed;

public class ValueTypes {
}
