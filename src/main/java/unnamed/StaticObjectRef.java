package unnamed;

/**
 * A tile-list node for a SceneRegion's static object: the same node as the pooled RecycledNode,
 * but made fresh for the region (SceneRegion hands a new one to SceneData.addTileObject for each
 * submission) and never returned to the pool by the region.
 */
public class StaticObjectRef extends RecycledNode {

	StaticObjectRef(SceneObject object) {
		this.payload = object;
	}
}
