package unnamed;

public class Caches {
}
