package unnamed;

public class ConfigCaches {
}
