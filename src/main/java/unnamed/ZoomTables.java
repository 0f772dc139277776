package unnamed;

public class ZoomTables {
}
