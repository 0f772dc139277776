package unnamed;

/**
 * Six instances with values 0 to 5. FIFTH holds 4 and LAST holds 5, so go by value, not by name.
 */
public class Kind {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 archive;

	public static final Kind NONE;
	public final int value;
	static final Kind LAST;
	public static final Kind FIFTH;
	public static final Kind ONE;
	public static final Kind THREE = new Kind(3);
	public static final Kind TWO;

	static {
		NONE = new Kind(0);
		LAST = new Kind(5);
		TWO = new Kind(2);
		ONE = new Kind(1);
		FIFTH = new Kind(4);
	}

	/** The kind of an UpdateRecord that names an owner kind and a timeout (value 1). */
	static final Kind LINKED = ONE;

	Kind(int value) {
		try {
			this.value = value;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "kn.<init>(" + ')');
		}
	}
}
