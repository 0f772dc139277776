package unnamed;

public class DataTable {
}
