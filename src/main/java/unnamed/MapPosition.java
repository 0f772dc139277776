package unnamed;

public class MapPosition {
}
