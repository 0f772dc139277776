/*
 * Decodes one definition record from a FileStore2 file into scalar fields and a 3 by 5 table of
 * ints, reading an opcode stream until a zero byte. Three readers apply the same opcode format.
 * readDefinition is the one the constructor calls and the only one that wraps failures through
 * SegmentState.wrapException. The static methods are a script handler, an empty handler and a
 * hovered menu entry test.
 */
package unnamed;

public class EntityDef2 {

	public static final int TYPE_TWO = 2;
	public static final int TYPE_ONE = 1;
	public int mapIcon;
	public static final int TYPE_ZERO = 0;
	public static final int SHAPE_ZERO = 0;
	public static final int SHAPE_ONE = 1;
	public static final int SHAPE_TWO = 2;
	public static final int SHAPE_THREE = 3;
	public static final int SHAPE_FOUR = 4;
	public static final int SHAPE_FIVE = 5;
	static final int SIZE_X = 3;
	static final int OPCODE_BASE = 100;
	public int textureId;
	public int modelColour;
	public int width;
	public static final int MAX_DEPTH = 3;
	public int category;
	public int[][] models;
	public int height;
	public int model;

	/**
	 * Opcodes 1 to 3, 6 and 7 read a big-endian int and 4 and 5 an unsigned byte, each stored
	 * multiplied by its own constant; opcodes 8 to 99 read nothing, so the following byte is taken
	 * as the next opcode.
	 */
	void readDefinition(ByteBuffer2 buf, short dummy) {
		try {
			while (true) {
				int opcode = buf.readUnsignedByte(719306413);
				if (opcode == 0) {
					return;
				}

				if (1 == opcode) {
					this.model = buf.readIntBE((byte) 1) * 1881097807;
				} else if (opcode == 2) {
					this.modelColour = buf.readIntBE((byte) 1) * -618381997;
				} else if (3 == opcode) {
					this.textureId = buf.readIntBE((byte) 1) * -631805925;
				} else if (4 == opcode) {
					this.mapIcon = buf.readUnsignedByte(-1887131750) * 290640719;
				} else if (opcode == 5) {
					this.category = buf.readUnsignedByte(161213383) * 481197947;
				} else if (opcode == 6) {
					this.width = buf.readIntBE((byte) 1) * -239746927;
				} else if (opcode == 7) {
					this.height = buf.readIntBE((byte) 1) * -1577935167;
				} else if (opcode >= 100) {
					// Low three bits select the row, the rest the column
					opcode -= 100;
					// For opcode 109 the adjusted value is 9, giving row 9 & 7 = 1 and column 9 >>
					// 3 = 1; since models is 3 by 5, a row above 2 or a column above 4 throws.
					this.models[opcode & (int) (Math.pow(2.0, 3.0) - 1.0)][opcode >> 3] = buf.readIntBE((byte) -14);
				}
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ua.v(" + ')');
		}
	}

	public EntityDef2(FileStore2 store) {
		try {
			// models must exist before decoding, because opcodes from 100 up write into it.
			this.models = new int[3][5];

			// Fetches the file whose id comes from PacketType2.RESET.id, scaled by a constant.
			byte[] entityData = store.getFile(PacketType2.RESET.id * 1489786023, -237077345);
			ByteBuffer2 buffer = new ByteBuffer2(entityData);
			this.readDefinition(buffer, (short) 1874);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ua.<init>(" + ')');
		}
	}

	/**
	 * Same decoding as readDefinition but without the wrapper, so an exception from a short or
	 * malformed buffer reaches the caller unwrapped; readDefinitionLegacy is a further copy.
	 */
	void readDefinitionFields(ByteBuffer2 buf) {
		while (true) {
			int opcode = buf.readUnsignedByte(2095364173);
			if (opcode == 0) {
				return;
			}

			if (1 == opcode) {
				this.model = buf.readIntBE((byte) 1) * 1881097807;
			} else if (opcode == 2) {
				this.modelColour = buf.readIntBE((byte) 1) * -618381997;
			} else if (3 == opcode) {
				this.textureId = buf.readIntBE((byte) 1) * -631805925;
			} else if (4 == opcode) {
				this.mapIcon = buf.readUnsignedByte(-572437660) * 290640719;
			} else if (opcode == 5) {
				this.category = buf.readUnsignedByte(-736686076) * 481197947;
			} else if (opcode == 6) {
				this.width = buf.readIntBE((byte) 1) * -239746927;
			} else if (opcode == 7) {
				this.height = buf.readIntBE((byte) 1) * -1577935167;
			} else if (opcode >= 100) {
				opcode -= 100;
				this.models[opcode & (int) (Math.pow(2.0, 3.0) - 1.0)][opcode >> 3] = buf.readIntBE((byte) 74);
			}
		}
	}

	void readDefinitionLegacy(ByteBuffer2 buf) {
		while (true) {
			int opcode = buf.readUnsignedByte(1717456009);
			if (opcode == 0) {
				return;
			}

			if (1 == opcode) {
				this.model = buf.readIntBE((byte) 1) * 1881097807;
			} else if (opcode == 2) {
				this.modelColour = buf.readIntBE((byte) 1) * -618381997;
			} else if (3 == opcode) {
				this.textureId = buf.readIntBE((byte) 1) * -631805925;
			} else if (4 == opcode) {
				this.mapIcon = buf.readUnsignedByte(1423132162) * 290640719;
			} else if (opcode == 5) {
				this.category = buf.readUnsignedByte(101622462) * 481197947;
			} else if (opcode == 6) {
				this.width = buf.readIntBE((byte) 1) * -239746927;
			} else if (opcode == 7) {
				this.height = buf.readIntBE((byte) 1) * -1577935167;
			} else if (opcode >= 100) {
				opcode -= 100;
				this.models[opcode & (int) (Math.pow(2.0, 3.0) - 1.0)][opcode >> 3] = buf.readIntBE((byte) -18);
			}
		}
	}

	static final void initEmpty(ScriptState script, int dummy) {
		try {

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ua.awz(" + ')');
		}
	}

	static final void executeCommand(ScriptState script, int dummy) {
		try {
			// Forwards the script with PackedRecordTable.instance to TextureTarget.runPlayerOp.
			TextureTarget.runPlayerOp(script, PackedRecordTable.instance, (byte) 48);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ua.ake(" + ')');
		}
	}

	/**
	 * False without a hovered menu entry. Otherwise true only for one action id (1007, after taking 2000 off).
	 */
	static boolean isReady(int dummy) {
		try {
			if (null == ViewState.hoveredEntry) {
				return false;
			} else {
				if (412912007 * ViewState.hoveredEntry.cursor >= 2000) {
					// This subtraction writes back into the hovered entry's cursor, so later
					// readers of ViewState.hoveredEntry see the lowered value too.
					ViewState.hoveredEntry.cursor -= 475360688;
				}

				if (1007 == ViewState.hoveredEntry.cursor * 412912007) {
					return true;
				} else {
					return false;
				}
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ua.k(" + ')');
		}
	}
}
