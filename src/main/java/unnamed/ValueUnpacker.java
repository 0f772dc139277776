package unnamed;

public class ValueUnpacker {
}
