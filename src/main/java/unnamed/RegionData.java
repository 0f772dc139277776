package unnamed;

/**
 * The region an area's map loader waits for (MapLoader.pending). MAP_UPDATE, once read as one, is
 * the environment's update (EntityUpdate, SceneTiles.setFocus); nothing in the tree makes one now.
 */
public class RegionData {
}
