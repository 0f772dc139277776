package unnamed;

/**
 * The kind a camera is made as. A DEFAULT camera can only be switched while it is editable; a
 * FIRST camera is editable whenever its type is ON.
 */
public class CameraKind {
	public static final CameraKind DEFAULT = new CameraKind(0);
	public static final CameraKind FIRST = new CameraKind(1);

	public final int index;

	/** The first shared cache counted by CacheRefs.firstRefCount (dropped when the count reaches zero). */
	static Object cache;

	CameraKind(int index) {
		this.index = index;
	}
}
