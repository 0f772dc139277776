package unnamed;

public class HashHelper {
}
