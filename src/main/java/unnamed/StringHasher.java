package unnamed;

public class StringHasher {
}
