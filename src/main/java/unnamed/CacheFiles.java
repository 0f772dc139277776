package unnamed;

public class CacheFiles {
}
