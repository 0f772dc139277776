package unnamed;

public class ModelPart {
}
