package unnamed;

public class StoreFile {
}
