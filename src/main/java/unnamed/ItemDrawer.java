package unnamed;

public class ItemDrawer {
}
