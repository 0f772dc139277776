package unnamed;

/**
 * How DirtyFieldSync treats a synced field: DIRECT fields take the server's values as they come,
 * TRACKED fields are sent back when they change, RESET_ON_CLEAR fields are tracked too and also
 * reset when the values are cleared.
 */
public class FieldMode {
	static final FieldMode DIRECT = new FieldMode();
	static final FieldMode TRACKED = new FieldMode();
	static final FieldMode RESET_ON_CLEAR = new FieldMode();
}
