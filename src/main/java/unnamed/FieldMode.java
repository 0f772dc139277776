package unnamed;

/**
 * How DirtyFieldSync treats a synced field: DIRECT fields take the server's values as they come,
 * TRACKED fields are sent back when they change, RESET_ON_CLEAR fields are tracked too and also
 * reset when the values are cleared. A field definition (BaseComponent.status) reads its mode by
 * id from TileRotation.typeList; a definition without one keeps DIRECT. The ids follow the
 * typeList order (settled for the stand-in server; the cache sets them).
 */
public class FieldMode implements EnumValue {
	static final FieldMode DIRECT = new FieldMode(0);
	static final FieldMode TRACKED = new FieldMode(1);
	static final FieldMode RESET_ON_CLEAR = new FieldMode(2);

	final int id;

	FieldMode(int id) {
		this.id = id;
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public int getIdFor(int guard) {
		return this.id;
	}
}
