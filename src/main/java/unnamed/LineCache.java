package unnamed;

public class LineCache {
}
