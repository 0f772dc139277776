package unnamed;

public class ConfigIndex {
}
