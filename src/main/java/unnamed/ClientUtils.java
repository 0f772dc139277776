package unnamed;

public class ClientUtils {
}
