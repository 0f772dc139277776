package unnamed;

public class NumberUtils {
}
