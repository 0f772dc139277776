package unnamed;

public class TextCollator {
}
