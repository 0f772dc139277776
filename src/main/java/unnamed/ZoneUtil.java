package unnamed;

public class ZoneUtil {
}
