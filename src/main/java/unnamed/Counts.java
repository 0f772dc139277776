package unnamed;

public class Counts {
}
