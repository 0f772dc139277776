package unnamed;

public class DefaultsHolder {
}
