package unnamed;

public class SyncBase {
}
