/*
 * Decodes a definition from a ByteBuffer2 as a run of opcode bytes ended by 0: opcode 1 sets names
 * split on '<', 2 reads flags, 3 reads slot ids with one value array per slot sized by that slot's
 * KeyCodec, and 4 clears enabled. ids and slotValues are filled together by opcode 3 and read by
 * the same index everywhere else. The naming methods join names with "..." between segments, and
 * the lookup methods map a slot to its KeyCodec through KeyCodecLoader. The write methods emit
 * slot values at codec-given widths, and the encode methods interleave names with values read from
 * a buffer and formatted by codec.
 */
package unnamed;

public class GroupDefinition extends LinkNode {

	/**
	 * Name segments; the encode methods read names[i] for each slot and then the last entry, so
	 * they need at least as many names as there are slots.
	 */
	String[] names;

	/**
	 * KeyCodec id per slot; a slot whose id has no codec keeps 0 here.
	 */
	int[] ids;

	/**
	 * Turns a slot's codec, its stored values and a long read from a buffer into the text placed
	 * after names[i] in the encode methods.
	 */
	ValueFormatter codec;

	/**
	 * Rows parallel to ids; each row's length comes from the codec's valueCount, and a row stays
	 * null when its id has no codec.
	 */
	int[][] slotValues;

	/**
	 * Unsigned shorts from opcode 2; markFlags and setAllFlags set bit 0x8000 in each.
	 */
	public int[] flags;

	/**
	 * True from the constructor; within this class only opcode 4 changes it, to false.
	 */
	public boolean enabled;

	/**
	 * Joins the segments with three dots between neighbours, e.g. {"a","b","c"} gives "a...b...c";
	 * returns "" when names is null, and a zero-length array throws at names[0].
	 */
	public String getQualifiedName() {
		StringBuilder builder = new StringBuilder(80);
		if (names == null) {
			return "";
		} else {
			builder.append(names[0]);
			for (int i = 1; i < names.length; i++) {
				for (int dot = 0; dot < 3; dot++) {
					builder.append('.');
				}
				builder.append(names[i]);
			}
			return builder.toString();
		}
	}

	/**
	 * Treats each byte as an opcode for readOpcode, which consumes that opcode's payload; a 0 byte
	 * ends the record. An opcode readOpcode does not handle reads no payload, so the byte after it
	 * is taken as the next opcode.
	 */
	void readAll(ByteBuffer2 buffer, byte mode) {
		try {
			while (true) {
				int count = buffer.readUnsignedByte(2135778054);
				if (count == 0) {
					return;
				}
				readOpcode(buffer, count, 2121947668);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anr.v(").append(')').toString());
		}
	}

	/**
	 * Same joining as getQualifiedName, but a runtime failure is rethrown through
	 * SegmentState.wrapException with a label for this method.
	 */
	public String toDottedString(byte mode) {
		try {
			StringBuilder builder = new StringBuilder(80);
			if (this.names == null) {
				return "";
			} else {
				builder.append(this.names[0]);
				for (int i = 1; i < this.names.length; i++) {
					for (int dot = 0; dot < 3; dot++) {
						builder.append('.');
					}
					builder.append(this.names[i]);
				}
				return builder.toString();
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anr.n(").append(')').toString());
		}
	}

	/**
	 * Walks up to the shorter of ids and slots; for each slot it takes the write size of the
	 * slot's codec and writes slots[i] with writeLongVar5 at that size, skipping sizes of zero or
	 * less. E.g. sizes 2 and 0 write only slots[0].
	 */
	public void writeSlots(ByteBuffer2 buffer, int[] slots, byte mode) {
		try {
			if (ids == null) {
				return;
			}
			for (int i = 0; i < ids.length && i < slots.length; i++) {
				int count = getSlotEntry(i, 595846298).writeSize * -1532237721;
				if (count > 0) {
					buffer.writeLongVar5(slots[i], count, (byte) -48);
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anr.h(").append(')').toString());
		}
	}

	/**
	 * Returns -1 when ids is null, slot is out of range, the slot has no value row, or index is
	 * outside the row; e.g. a row of length 2 with index 2 gives -1.
	 */
	public int getSlotValue(int slot, int index) {
		if (ids == null || slot < 0 || slot >= ids.length) {
			return -1;
		}
		if (null == slotValues[slot] || index < 0 || index >= slotValues[slot].length) {
			return -1;
		}
		return slotValues[slot][index];
	}

	/**
	 * Null for a missing ids array or an out-of-range slot; otherwise whatever KeyCodecLoader
	 * returns for the slot's id.
	 */
	public KeyCodec getSlotEntry(int slot, int ignored) {
		try {
			if (ids == null || slot < 0 || slot >= ids.length) {
				return null;
			}
			return KeyCodecLoader.lookup(ids[slot], (byte) 35);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anr.y(").append(')').toString());
		}
	}

	/**
	 * 0 until opcode 3 has been read.
	 */
	public int getSlotCount(byte mode) {
		try {
			if (null == ids) {
				return 0;
			} else {
				return ids.length;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anr.e(").append(')').toString());
		}
	}

	/**
	 * Same output as writeSlots, without the exception wrapping.
	 */
	public void writeSlotsPlain(ByteBuffer2 buffer, int[] slots) {
		if (ids == null) {
			return;
		}
		for (int i = 0; i < ids.length && i < slots.length; i++) {
			int count = getSlotEntry(i, 1625623074).writeSize * -1532237721;
			if (count > 0) {
				buffer.writeLongVar5(slots[i], count, (byte) -65);
			}
		}
	}

	/**
	 * Same checks and result as getSlotValue, with failures wrapped by SegmentState.
	 */
	public int getValueAt(int slot, int index, int ignored) {
		try {
			if (ids == null || slot < 0 || slot >= ids.length) {
				return -1;
			}
			if (null == slotValues[slot] || index < 0 || index >= slotValues[slot].length) {
				return -1;
			}
			return slotValues[slot][index];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anr.b(").append(')').toString());
		}
	}

	/**
	 * ORs 0x8000 into each flag, so a flag that already has that bit is unchanged; a null array
	 * does nothing.
	 */
	void markFlags(int ignored) {
		try {
			if (flags != null) {
				for (int i = 0; i < flags.length; i++) {
					flags[i] |= 0x8000;
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anr.k(").append(')').toString());
		}
	}

	/**
	 * Same 0-terminated opcode loop as readAll, without wrapping.
	 */
	void readOpcodes(ByteBuffer2 buffer) {
		while (true) {
			int count = buffer.readUnsignedByte(-1163394494);
			if (count == 0) {
				return;
			}
			readOpcode(buffer, count, 2131330551);
		}
	}

	/**
	 * Same loop as readOpcodes.
	 */
	void readRecords(ByteBuffer2 buffer) {
		while (true) {
			int count = buffer.readUnsignedByte(-613146708);
			if (count == 0) {
				return;
			}
			readOpcode(buffer, count, 2123034354);
		}
	}

	/**
	 * Decodes one opcode's payload; the read loops call readOpcode, which applies the same rules.
	 */
	void readField(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			// Replaces names with the string split at each '<'.
			names = ModelHolder.split(buffer.readString(773586549), '<', 1187221005);
		} else if (opcode == 2) {
			// A count byte, then that many unsigned shorts.
			int count = buffer.readUnsignedByte(-921548525);
			flags = new int[count];
			for (int slot = 0; slot < count; slot++) {
				flags[slot] = buffer.readUnsignedShort((byte) 37);
			}
		} else if (3 == opcode) {
			// ids and slotValues are replaced together with the same length, so they stay
			// parallel.
			int count = buffer.readUnsignedByte(1525780484);
			ids = new int[count];
			slotValues = new int[count][];
			for (int slot = 0; slot < count; slot++) {
				int value = buffer.readUnsignedShort((byte) 44);
				KeyCodec handler = KeyCodecLoader.lookup(value, (byte) 72);
				// An id with no codec is read but not stored, and no value words are read for it,
				// leaving ids[slot] 0 and the row null.
				if (handler != null) {
					ids[slot] = value;
					slotValues[slot] = new int[1148004491 * handler.valueCount];
					for (int word = 0; word < 1148004491 * handler.valueCount; word++) {
						slotValues[slot][word] = buffer.readUnsignedShort((byte) -16);
					}
				}
			}
		} else if (opcode == 4) {
			// Opcode 4 carries no payload.
			enabled = false;
		}
	}

	/**
	 * Same decoding as readField.
	 */
	void readFieldCompact(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			names = ModelHolder.split(buffer.readString(-1681760799), '<', 1187221005);
		} else if (opcode == 2) {
			int count = buffer.readUnsignedByte(632518335);
			flags = new int[count];
			for (int slot = 0; slot < count; slot++) {
				flags[slot] = buffer.readUnsignedShort((byte) -47);
			}
		} else if (3 == opcode) {
			int count = buffer.readUnsignedByte(-971592401);
			ids = new int[count];
			slotValues = new int[count][];
			for (int slot = 0; slot < count; slot++) {
				int value = buffer.readUnsignedShort((byte) -21);
				KeyCodec handler = KeyCodecLoader.lookup(value, (byte) 92);
				if (handler != null) {
					ids[slot] = value;
					slotValues[slot] = new int[1148004491 * handler.valueCount];
					for (int word = 0; word < 1148004491 * handler.valueCount; word++) {
						slotValues[slot][word] = buffer.readUnsignedShort((byte) 4);
					}
				}
			}
		} else if (opcode == 4) {
			enabled = false;
		}
	}

	/**
	 * Same output as writeSlots.
	 */
	public void writeSlotsTo(ByteBuffer2 buffer, int[] slots) {
		if (ids == null) {
			return;
		}
		for (int i = 0; i < ids.length && i < slots.length; i++) {
			int count = getSlotEntry(i, -495030302).writeSize * -1532237721;
			if (count > 0) {
				buffer.writeLongVar5(slots[i], count, (byte) -95);
			}
		}
	}

	/**
	 * Same as getSlotCount, without wrapping.
	 */
	public int slotCount() {
		if (null == ids) {
			return 0;
		} else {
			return ids.length;
		}
	}

	/**
	 * Appends names[i] and then the formatted value of slot i for each slot, then the last name.
	 * Each value is a variable-length long read from buffer at the width of the codec's readSize,
	 * so buffer must hold the values in slot order; e.g. names {"A=", ", B=", "."} with two slots
	 * give "A=" v0 ", B=" v1 ".". With ids null only the last name is returned.
	 */
	public String encodeSlots(ByteBuffer2 buffer) {
		StringBuilder builder = new StringBuilder(80);
		if (null != ids) {
			for (int i = 0; i < ids.length; i++) {
				builder.append(names[i]);
				builder.append(codec.formatValue(getSlotEntry(i, -1154088046), slotValues[i],
						buffer.readLongVar(
								KeyCodecLoader.lookup(ids[i], (byte) 84).readSize * 894782175, 1126753983)));
			}
		}
		builder.append(names[names.length - 1]);
		return builder.toString();
	}

	/**
	 * Same joining as getQualifiedName.
	 */
	public String getFullName() {
		StringBuilder builder = new StringBuilder(80);
		if (names == null) {
			return "";
		} else {
			builder.append(names[0]);
			for (int i = 1; i < names.length; i++) {
				for (int dot = 0; dot < 3; dot++) {
					builder.append('.');
				}
				builder.append(names[i]);
			}
			return builder.toString();
		}
	}

	/**
	 * Same joining as getQualifiedName.
	 */
	public String getPathName() {
		StringBuilder builder = new StringBuilder(80);
		if (names == null) {
			return "";
		} else {
			builder.append(names[0]);
			for (int i = 1; i < names.length; i++) {
				for (int dot = 0; dot < 3; dot++) {
					builder.append('.');
				}
				builder.append(names[i]);
			}
			return builder.toString();
		}
	}

	/**
	 * Same joining as getQualifiedName.
	 */
	public String getDisplayName() {
		StringBuilder builder = new StringBuilder(80);
		if (names == null) {
			return "";
		} else {
			builder.append(names[0]);
			for (int i = 1; i < names.length; i++) {
				for (int dot = 0; dot < 3; dot++) {
					builder.append('.');
				}
				builder.append(names[i]);
			}
			return builder.toString();
		}
	}

	/**
	 * The decoder the read loops use: same rules as readField, with failures wrapped by
	 * SegmentState.
	 */
	void readOpcode(ByteBuffer2 buffer, int opcode, int extra) {
		try {
			if (opcode == 1) {
				names = ModelHolder.split(buffer.readString(-1371451445), '<', 1187221005);
			} else if (opcode == 2) {
				int count = buffer.readUnsignedByte(2145592027);
				flags = new int[count];
				for (int slot = 0; slot < count; slot++) {
					flags[slot] = buffer.readUnsignedShort((byte) -28);
				}
			} else if (3 == opcode) {
				int count = buffer.readUnsignedByte(936411782);
				ids = new int[count];
				slotValues = new int[count][];
				for (int slot = 0; slot < count; slot++) {
					int value = buffer.readUnsignedShort((byte) 6);
					KeyCodec handler = KeyCodecLoader.lookup(value, (byte) 65);
					if (handler != null) {
						ids[slot] = value;
						slotValues[slot] = new int[1148004491 * handler.valueCount];
						for (int word = 0; word < 1148004491 * handler.valueCount; word++) {
							slotValues[slot][word] = buffer.readUnsignedShort((byte) 30);
						}
					}
				}
			} else if (opcode == 4) {
				enabled = false;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anr.t(").append(')').toString());
		}
	}

	/**
	 * Same as markFlags, without wrapping.
	 */
	void setAllFlags() {
		if (flags != null) {
			for (int i = 0; i < flags.length; i++) {
				flags[i] |= 0x8000;
			}
		}
	}

	/**
	 * Starts enabled; opcode 4 is what turns it off.
	 */
	GroupDefinition() {
		try {
			enabled = true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anr.<init>(").append(')').toString());
		}
	}

	/**
	 * Same lookup as getSlotEntry.
	 */
	public KeyCodec getSlotDef(int slot) {
		if (ids == null || slot < 0 || slot >= ids.length) {
			return null;
		}
		return KeyCodecLoader.lookup(ids[slot], (byte) 89);
	}

	/**
	 * Same lookup as getSlotEntry.
	 */
	public KeyCodec findSlotDef(int slot) {
		if (ids == null || slot < 0 || slot >= ids.length) {
			return null;
		}
		return KeyCodecLoader.lookup(ids[slot], (byte) 80);
	}

	/**
	 * Same result as encodeSlots, with failures wrapped by SegmentState.
	 */
	public String encodeSlotsWithIds(ByteBuffer2 buffer, int ignored) {
		try {
			StringBuilder builder = new StringBuilder(80);
			if (null != ids) {
				for (int i = 0; i < ids.length; i++) {
					builder.append(names[i]);
					builder.append(codec.formatValue(getSlotEntry(i, -2080307405), slotValues[i],
							buffer.readLongVar(
									KeyCodecLoader.lookup(ids[i], (byte) 52).readSize * 894782175, 35080326)));
				}
			}
			builder.append(names[names.length - 1]);
			return builder.toString();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					new StringBuilder().append("anr.a(").append(')').toString());
		}
	}

	/**
	 * Same lookup as getSlotEntry.
	 */
	public KeyCodec getSlotRef(int slot) {
		if (ids == null || slot < 0 || slot >= ids.length) {
			return null;
		}
		return KeyCodecLoader.lookup(ids[slot], (byte) 35);
	}

	/**
	 * Same lookup as getSlotEntry.
	 */
	public KeyCodec getSlotFrame(int slot) {
		if (ids == null || slot < 0 || slot >= ids.length) {
			return null;
		}
		return KeyCodecLoader.lookup(ids[slot], (byte) 80);
	}

	/**
	 * Same as getSlotCount.
	 */
	public int slotTotal() {
		if (null == ids) {
			return 0;
		} else {
			return ids.length;
		}
	}
}
