package unnamed;

public class Meter {
}
