package unnamed;

public class OsInfo {
}
