package unnamed;

public class AssetCaches {
}
