package unnamed;

public class TypeA {
}
