package unnamed;

public class ObjectConfig {
}
