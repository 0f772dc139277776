package unnamed;

/**
 * One synced value: the id of its definition and the value itself (an Integer, Long, String or
 * BufferCodec). The id is stored scaled in index and read back as index * 1970713351.
 */
public class FieldUpdate {
	int index;
	Object value;

	FieldUpdate(int id) {
		this.index = id * 1290422967;
	}

	FieldUpdate(int id, Object value) {
		this(id);
		this.value = value;
	}
}
