package unnamed;

public class StringUtil {
}
