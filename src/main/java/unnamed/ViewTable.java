package unnamed;

public class ViewTable {
}
