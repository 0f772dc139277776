package unnamed;

/**
 * The screen boxes of one drawn world-map element, kept for hover tests: the model box (left,
 * right, top, bottom) and the label box (hitX1 left, hitY1 right, hitX2 top, hitY2 bottom). All
 * are kept multiplied with the constants Runtime writes them with.
 */
public class SceneEntry extends AbstractEngine {
	final ActorInfo actor;
	int left;
	int right;
	int top;
	int bottom;
	int hitX1;
	int hitY1;
	int hitX2;
	int hitY2;
	/** Whether the element is shown; console command 9 toggles it. */
	boolean visible = true;

	SceneEntry(ActorInfo actor) {
		this.actor = actor;
	}

	/**
	 * Whether the point lies in the model box or in the label box, edges included.
	 */
	boolean contains(int x, int y, int guard) {
		if (x >= 151740899 * this.left && x <= -1197780335 * this.right && y >= -42662557 * this.top
				&& y <= 1076966931 * this.bottom) {
			return true;
		}
		return x >= -1492394907 * this.hitX1 && x <= -1904631229 * this.hitY1 && y >= -1675405435 * this.hitX2
				&& y <= 659262411 * this.hitY2;
	}
}
