package unnamed;

public class StorageAccess {
}
