package unnamed;

public class PlacedEntity {
}
