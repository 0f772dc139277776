package unnamed;

public class Tally {
}
