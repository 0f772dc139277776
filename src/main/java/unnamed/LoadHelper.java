package unnamed;

public class LoadHelper {
}
