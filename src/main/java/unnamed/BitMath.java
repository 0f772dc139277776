package unnamed;

public class BitMath {
}
