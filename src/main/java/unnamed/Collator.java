package unnamed;

public class Collator {
}
