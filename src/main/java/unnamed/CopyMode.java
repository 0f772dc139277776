package unnamed;

public class CopyMode {
}
