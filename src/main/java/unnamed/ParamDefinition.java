/*
 * Keeps integer-keyed parameters in a NodeHashTable, each either an EntityNode holding a string or
 * an IntParam holding an int. The read loops take opcode bytes until a 0, and only opcode 249
 * carries data: a count byte, then for each entry a type byte, a key from readMediumB, and a
 * string or an int from readIntBE. The table is created on the first 249 block and kept for later
 * ones. The getters return the caller's fallback when there is no table or no node for the key,
 * and otherwise cast the node found to the kind they expect.
 */
package unnamed;

public class ParamDefinition extends LinkNode {

	/**
	 * Null until the first opcode 249 block, which sizes it from that block's count; later blocks
	 * insert into the same table.
	 */
	NodeHashTable table;

	/**
	 * Returns the string under key, or fallback when there is no table or no node for key, so null
	 * comes back only from a null fallback or a null stored value.
	 */
	public String getStringOrNull(int key, String fallback) {
		if (null == table) {
			return fallback;
		}
		EntityNode node = (EntityNode) table.findNode(key);
		if (null == node) {
			return fallback;
		}
		return (String) node.value;
	}

	/**
	 * Passes each nonzero byte to readOpcode as an opcode until a 0 byte; any opcode other than
	 * 249 reads no payload.
	 */
	void readAll(ByteBuffer2 buffer, byte mode) {
		try {
			while (true) {
				int count = buffer.readUnsignedByte(-183487746);
				if (0 == count) {
					return;
				}
				readOpcode(buffer, count, (short) 11799);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("ant.v(").append(')').toString());
		}
	}

	void readOpcode(ByteBuffer2 buffer, int opcode, short ignored) {
		try {
			if (249 == opcode) {
				// Entry count for this block, and the basis for the table size when the table is
				// still null.
				int count = buffer.readUnsignedByte(761224571);
				if (table == null) {
					int size = ModelDefinition.nextPowerOfTwo(count, (byte) -39);
					table = new NodeHashTable(size);
				}
				for (int i = 0; i < count; i++) {
					// Only a type byte of 1 selects a string; any other value, e.g. 0 or 2, reads
					// an int.
					int flag = buffer.readUnsignedByte(49213655) == 1 ? 1 : 0;
					int key = buffer.readMediumB(-1305831153);
					AbstractEngine param;
					if (flag != 0) {
						param = new EntityNode(buffer.readString(839850017));
					} else {
						param = new IntParam(buffer.readIntBE((byte) 1));
					}
					table.insertNode(param, key);
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("ant.t(").append(')').toString());
		}
	}

	/**
	 * Returns fallback when there is no table or no node for key, otherwise the stored IntParam
	 * value times a fixed constant; failures are wrapped by SegmentState.
	 */
	public int getIntOrDefault(int key, int fallback, int unused) {
		try {
			if (null == table) {
				return fallback;
			}
			IntParam node = (IntParam) table.findNode(key);
			if (null == node) {
				return fallback;
			}
			return 1732386047 * node.value;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("ant.h(").append(')').toString());
		}
	}

	/**
	 * Same as getStringOrNull, with failures wrapped by SegmentState.
	 */
	public String getStringWithDefault(int key, String fallback, int unused) {
		try {
			if (null == table) {
				return fallback;
			}
			EntityNode node = (EntityNode) table.findNode(key);
			if (null == node) {
				return fallback;
			}
			return (String) node.value;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("ant.a(").append(')').toString());
		}
	}

	/**
	 * Same loop as readAll, without wrapping.
	 */
	void readLoop(ByteBuffer2 buffer) {
		while (true) {
			int count = buffer.readUnsignedByte(-7006867);
			if (0 == count) {
				return;
			}
			readOpcode(buffer, count, (short) 15902);
		}
	}

	/**
	 * Same loop as readAll, without wrapping.
	 */
	void readLoopAlt(ByteBuffer2 buffer) {
		while (true) {
			int count = buffer.readUnsignedByte(970175152);
			if (0 == count) {
				return;
			}
			readOpcode(buffer, count, (short) 2718);
		}
	}

	/**
	 * Same loop as readAll, without wrapping.
	 */
	void readLoopSecond(ByteBuffer2 buffer) {
		while (true) {
			int count = buffer.readUnsignedByte(-1489313195);
			if (0 == count) {
				return;
			}
			readOpcode(buffer, count, (short) 6119);
		}
	}

	/**
	 * Same decoding as readOpcode, without wrapping.
	 */
	void readParams(ByteBuffer2 buffer, int opcode) {
		if (249 == opcode) {
			int count = buffer.readUnsignedByte(-1564868763);
			if (table == null) {
				int size = ModelDefinition.nextPowerOfTwo(count, (byte) -32);
				table = new NodeHashTable(size);
			}
			for (int i = 0; i < count; i++) {
				int flag = buffer.readUnsignedByte(-681210407) == 1 ? 1 : 0;
				int key = buffer.readMediumB(-1305831153);
				AbstractEngine param;
				if (flag != 0) {
					param = new EntityNode(buffer.readString(123489453));
				} else {
					param = new IntParam(buffer.readIntBE((byte) 1));
				}
				table.insertNode(param, key);
			}
		}
	}

	/**
	 * Same decoding as readOpcode, without wrapping.
	 */
	void readParamsAlt(ByteBuffer2 buffer, int opcode) {
		if (249 == opcode) {
			int count = buffer.readUnsignedByte(-249620402);
			if (table == null) {
				int size = ModelDefinition.nextPowerOfTwo(count, (byte) -99);
				table = new NodeHashTable(size);
			}
			for (int i = 0; i < count; i++) {
				int flag = buffer.readUnsignedByte(-402101622) == 1 ? 1 : 0;
				int key = buffer.readMediumB(-1305831153);
				AbstractEngine param;
				if (flag != 0) {
					param = new EntityNode(buffer.readString(-688424540));
				} else {
					param = new IntParam(buffer.readIntBE((byte) 1));
				}
				table.insertNode(param, key);
			}
		}
	}

	/**
	 * Same as getIntOrDefault, without wrapping.
	 */
	public int getIntValue(int key, int fallback) {
		if (null == table) {
			return fallback;
		}
		IntParam node = (IntParam) table.findNode(key);
		if (null == node) {
			return fallback;
		}
		return 1732386047 * node.value;
	}

	/**
	 * Same as getIntOrDefault, without wrapping.
	 */
	public int getIntValueAlt(int key, int fallback) {
		if (null == table) {
			return fallback;
		}
		IntParam node = (IntParam) table.findNode(key);
		if (null == node) {
			return fallback;
		}
		return 1732386047 * node.value;
	}

	/**
	 * Same as getStringOrNull.
	 */
	public String getStringValue(int key, String fallback) {
		if (null == table) {
			return fallback;
		}
		EntityNode node = (EntityNode) table.findNode(key);
		if (null == node) {
			return fallback;
		}
		return (String) node.value;
	}

	/**
	 * Same as getStringOrNull.
	 */
	public String getStringValueAlt(int key, String fallback) {
		if (null == table) {
			return fallback;
		}
		EntityNode node = (EntityNode) table.findNode(key);
		if (null == node) {
			return fallback;
		}
		return (String) node.value;
	}

	ParamDefinition() {
		try {
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("ant.<init>(").append(')').toString());
		}
	}

	/**
	 * Same as getStringOrNull.
	 */
	public String getStringLookup(int key, String fallback) {
		if (null == table) {
			return fallback;
		}
		EntityNode node = (EntityNode) table.findNode(key);
		if (null == node) {
			return fallback;
		}
		return (String) node.value;
	}
}
