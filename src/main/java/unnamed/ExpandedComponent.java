package unnamed;

/** The kind of ComponentEntry Tile.create makes. */
public class ExpandedComponent extends ComponentEntry {
}
