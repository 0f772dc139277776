package unnamed;

public class TileEffects {
}
