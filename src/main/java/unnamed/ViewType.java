package unnamed;

/**
 * Which view controller a camera uses to pick where it looks; each value selects one controller
 * class in CameraController2.setViewType.
 */
public class ViewType {
	public static final ViewType DEFAULT = new ViewType(0);
	public static final ViewType FIRST = new ViewType(1);
	public static final ViewType SECOND = new ViewType(2);
	public static final ViewType THIRD = new ViewType(3);
	public static final ViewType FOURTH = new ViewType(4);

	/** The type's number in camera update blocks and scripts, stored times -1920101241 (read x1454305591). */
	public final int id;

	ViewType(int index) {
		this.id = index * -1920101241;
	}
}
