package unnamed;

/**
 * One int table the scripts read by id (WidgetTable.table): its name and its values. The ops
 * read a value by index, the count of values, the name, and the position of a character among
 * the values.
 * <p>
 * The record layout is not shown by any caller, so it is settled here (opcode records, 0 ends):
 * 1 = name (string), 2 = values (unsigned short count, then that many ints).
 */
public class WidgetEntry {

	String name;
	/** Null when the table has no values (its count reads as 0). */
	int[] values;

	void decode(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				this.name = buffer.readString(0);
			} else if (opcode == 2) {
				int count = buffer.readUnsignedShort((byte) 0);
				this.values = new int[count];
				for (int i = 0; i < count; i++) {
					this.values[i] = buffer.readIntBE((byte) 1);
				}
			}
		}
	}

	/** The position of the character among the values, -1 when it is not there. */
	int resolveChar(char character, byte guard) {
		if (this.values != null) {
			for (int i = 0; i < this.values.length; i++) {
				if (this.values[i] == character) {
					return i;
				}
			}
		}
		return -1;
	}
}
