package unnamed;

public class ParamConfig {
}
