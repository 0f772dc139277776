package unnamed;

public class ComponentOps {
}
