package unnamed;

public class TileDef {
}
