package unnamed;

public class ModelConstants {
}
