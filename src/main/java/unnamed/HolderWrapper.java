package unnamed;

public class HolderWrapper {
}
