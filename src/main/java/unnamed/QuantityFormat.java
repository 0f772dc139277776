package unnamed;

public class QuantityFormat {
}
