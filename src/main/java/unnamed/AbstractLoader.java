package unnamed;

public class AbstractLoader {
}
