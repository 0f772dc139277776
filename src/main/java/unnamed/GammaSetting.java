package unnamed;

/**
 * An offset added to the scene's brightness on top of the brightness option (SceneTiles: 0.7 plus
 * 0.1 per level plus this); 0 leaves the option's brightness as it is. Nothing in the tree sets
 * it yet.
 */
public class GammaSetting {
	float offset;

	float getOffset(int guard) {
		return this.offset;
	}
}
