package unnamed;

public class Coordinates {
}
