/*
 * Decodes an instruction list from one byte buffer whose header sits in a trailer at the end. The
 * constructor reads that trailer with decodeHeader, which also reads the name from the front and
 * leaves the position right after it. The loop then reads a two-byte command index and its operand
 * for each instruction until the position reaches the trailer start. Operands land in two parallel
 * arrays, intOperands and constants, indexed by instruction number and created lazily, so either
 * may stay null if no instruction needs it. Object and tile operands are resolved at once through
 * tileSource.
 */
package unnamed;

public class ObjectDecoder extends LinkNode {

	/**
	 * Resolves tile and object references into the constants array while operands are read.
	 */
	final TileSource tileSource;
	public IdConstant[] ops;
	public Object[] constants;
	public String name;
	/**
	 * Int-to-int lookup tables read from the header, one per table; stays null when the header
	 * lists none.
	 */
	public NodeHashTable[] children;
	public int[] intOperands;
	public ItemTypeTable itemTable;
	public int flags;
	public int sizeZ;
	public int sizeY;
	public int depth;
	public int height;
	public int sizeX;

	public ObjectDecoder(ByteBuffer2 buffer, TileSource tileSource) {
		try {
			this.tileSource = tileSource;
			// Must run first: it sizes ops, which readOperand uses as the length of both operand
			// arrays, and it returns where the instruction bytes end.
			int end = this.decodeHeader(buffer, (byte)16);
			int index = 0;
			IdConstant[] commands = ResourceLoader3.getAllCommands(2131350650);

			while(buffer.position * 1704009187 < end) {
				IdConstant op = this.readRefChecked(buffer, commands, -667020300);
				this.readOperand(buffer, index, op, (byte)-54);
				// index counts instructions, not bytes, and picks the slot in ops and in the
				// operand arrays.
				++index;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("anj.<init>(").append(')').toString());
		}
	}

	int decodeHeader(ByteBuffer2 buffer, byte unused) {
		try {
			// the last two bytes hold the length of the trailer that carries the header
			buffer.position = 229576651 * (buffer.data.length - 2);
			int trailerLength = buffer.readUnsignedShort((byte)8);
			// Example: a 100-byte buffer with a trailer length of 20 gives a header start of 100 -
			// 2 - 20 - 16 = 62.
			int start = buffer.data.length - 2 - trailerLength - 16;
			buffer.position = 229576651 * start;
			// Header fields follow in order: an int instruction count, six unsigned shorts for the
			// size and flag fields, and a one-byte table count.
			int opCount = buffer.readIntBE((byte)1);
			this.sizeX = buffer.readUnsignedShort((byte)-7) * -991102269;
			this.sizeY = buffer.readUnsignedShort((byte)-100) * 433692357;
			this.sizeZ = buffer.readUnsignedShort((byte)-25) * 373071061;
			this.depth = buffer.readUnsignedShort((byte)-63) * -30618303;
			this.height = buffer.readUnsignedShort((byte)-122) * 1599508737;
			this.flags = buffer.readUnsignedShort((byte)39) * -1463177301;
			// The table count is a single unsigned byte, so at most 255 tables can be listed.
			int tableCount = buffer.readUnsignedByte(-489284010);
			if(tableCount > 0) {
				this.children = new NodeHashTable[tableCount];

				for(int tableIndex = 0; tableIndex < tableCount; ++tableIndex) {
					int entryCount = buffer.readUnsignedShort((byte)73);
					// Each table is read as an unsigned-short entry count followed by that many
					// int key and int value pairs, and its capacity comes from nextPowerOfTwo of
					// the count.
					NodeHashTable table = new NodeHashTable(ModelDefinition.nextPowerOfTwo(entryCount, (byte)-125));
					this.children[tableIndex] = table;

					while(entryCount-- > 0) {
						int key = buffer.readIntBE((byte)1);
						int value = buffer.readIntBE((byte)1);
						table.insertNode(new IntParam(value), key);
					}
				}
			}

			// Rewinds to the front, where the name is stored, leaving the position at the first
			// instruction for the caller's loop.
			buffer.position = 0;
			this.name = buffer.readNullableString(1459700023);
			this.ops = new IdConstant[opCount];
			// The header start doubles as the end of the instruction bytes.
			return start;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("anj.t(").append(')').toString());
		}
	}

	IdConstant readRefChecked(ByteBuffer2 buffer, IdConstant[] commands, int unused) {
		try {
			// The index is an unsigned short into the command table; anything past its end throws,
			// wrapped with this method's tag.
			int index = buffer.readUnsignedShort((byte)5);
			if(index >= 0 && index < commands.length) {
				return commands[index];
			} else {
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("anj.v(").append(')').toString());
		}
	}

	/**
	 * Same layout and steps as decodeHeader, without wrapping exceptions.
	 */
	int decodeBody(ByteBuffer2 buffer) {
		buffer.position = 229576651 * (buffer.data.length - 2);
		int trailerLength = buffer.readUnsignedShort((byte)51);
		int start = buffer.data.length - 2 - trailerLength - 16;
		buffer.position = 229576651 * start;
		int opCount = buffer.readIntBE((byte)1);
		this.sizeX = buffer.readUnsignedShort((byte)-23) * -991102269;
		this.sizeY = buffer.readUnsignedShort((byte)-54) * 433692357;
		this.sizeZ = buffer.readUnsignedShort((byte)38) * 373071061;
		this.depth = buffer.readUnsignedShort((byte)83) * -30618303;
		this.height = buffer.readUnsignedShort((byte)-48) * 1599508737;
		this.flags = buffer.readUnsignedShort((byte)-66) * -1463177301;
		int tableCount = buffer.readUnsignedByte(-1834556544);
		if(tableCount > 0) {
			this.children = new NodeHashTable[tableCount];

			for(int tableIndex = 0; tableIndex < tableCount; ++tableIndex) {
				int entryCount = buffer.readUnsignedShort((byte)-52);
				NodeHashTable table = new NodeHashTable(ModelDefinition.nextPowerOfTwo(entryCount, (byte)-113));
				this.children[tableIndex] = table;

				while(entryCount-- > 0) {
					int key = buffer.readIntBE((byte)1);
					int value = buffer.readIntBE((byte)1);
					table.insertNode(new IntParam(value), key);
				}
			}
		}

		buffer.position = 0;
		this.name = buffer.readNullableString(-2090726873);
		this.ops = new IdConstant[opCount];
		return start;
	}

	void readOperand(ByteBuffer2 buffer, int index, IdConstant op, byte unused) {
		try {
			int count = this.ops.length;
			// Object operands: a one-byte ActionType id and a two-byte object id, resolved through
			// tileSource into constants, then one more byte kept in intOperands.
			if(op == IdConstant.TYPED_OBJECT || IdConstant.TYPED_OBJECT_PARAM == op) {
				ActionType actionType = (ActionType)EnumLookup.forId(ActionType.values((byte)45), buffer.readUnsignedByte(261731049), -1997387921);
				int objectId = buffer.readUnsignedShort((byte)97);
				if(null == this.constants) {
					this.constants = new Object[count];
				}

				this.constants[index] = this.tileSource.getObjectAt2D(actionType, objectId, 1915382208);
				if(this.intOperands == null) {
					this.intOperands = new int[count];
				}

				this.intOperands[index] = buffer.readUnsignedByte(-539501947);
			} else if(IdConstant.CONSTANT == op) {
				// A one-byte DataType selects the constant's form. Id 0 reads a four-byte int and
				// rewrites op to INT_CONSTANT, 2 reads an interned string with op left as
				// CONSTANT, and 3 reads a readLong6 value and op becomes LONG_CONSTANT. Ids 1 and
				// any unknown id throw.
				switch(((DataType)EnumLookup.forId(DataType.values((short)-27472), buffer.readUnsignedByte(-223282614), 443466732)).id * 1642122835) {
				case 0:
					if(null == this.intOperands) {
						this.intOperands = new int[count];
					}

					op = IdConstant.INT_CONSTANT;
					this.intOperands[index] = buffer.readIntBE((byte)1);
					break;
				case 1:
				default:
					throw new RuntimeException();
				case 2:
					if(this.constants == null) {
						this.constants = new Object[count];
					}

					// Interning lets equal string constants share one instance.
					this.constants[index] = buffer.readString(1365646129).intern();
					break;
				case 3:
					if(this.constants == null) {
						this.constants = new Object[count];
					}

					op = IdConstant.LONG_CONSTANT;
					this.constants[index] = buffer.readLong6(1416823243);
				}
			} else if(op != IdConstant.TILE_OBJECT && op != IdConstant.TILE_OBJECT_PARAM) {
				if(this.intOperands == null) {
					this.intOperands = new int[count];
				}

				if(null != op && op.flag) {
					this.intOperands[index] = buffer.readIntBE((byte)1);
				} else {
					this.intOperands[index] = buffer.readUnsignedByte(-1774026083);
				}
			} else {
				// Tile operands: a two-byte tile id resolved through tileSource, then one extra
				// byte kept in intOperands.
				int tileId = buffer.readUnsignedShort((byte)-5);
				if(this.constants == null) {
					this.constants = new Object[count];
				}

				this.constants[index] = this.tileSource.getTileAt2D(tileId, -1274339389);
				if(null == this.intOperands) {
					this.intOperands = new int[count];
				}

				this.intOperands[index] = buffer.readUnsignedByte(1692768708);
			}

			// Stores the op after any rewrite, so int and long constants record their resolved
			// kind.
			this.ops[index] = op;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("anj.h(").append(')').toString());
		}
	}

	/**
	 * Same check as readRefChecked, without wrapping the exception.
	 */
	IdConstant readRef(ByteBuffer2 buffer, IdConstant[] commands) {
		int index = buffer.readUnsignedShort((byte)-36);
		if(index >= 0 && index < commands.length) {
			return commands[index];
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Another copy of the decodeHeader steps, without exception wrapping.
	 */
	int readHeader(ByteBuffer2 buffer) {
		buffer.position = 229576651 * (buffer.data.length - 2);
		int trailerLength = buffer.readUnsignedShort((byte)-19);
		int start = buffer.data.length - 2 - trailerLength - 16;
		buffer.position = 229576651 * start;
		int opCount = buffer.readIntBE((byte)1);
		this.sizeX = buffer.readUnsignedShort((byte)16) * -991102269;
		this.sizeY = buffer.readUnsignedShort((byte)-32) * 433692357;
		this.sizeZ = buffer.readUnsignedShort((byte)-11) * 373071061;
		this.depth = buffer.readUnsignedShort((byte)-27) * -30618303;
		this.height = buffer.readUnsignedShort((byte)10) * 1599508737;
		this.flags = buffer.readUnsignedShort((byte)94) * -1463177301;
		int tableCount = buffer.readUnsignedByte(383067306);
		if(tableCount > 0) {
			this.children = new NodeHashTable[tableCount];

			for(int tableIndex = 0; tableIndex < tableCount; ++tableIndex) {
				int entryCount = buffer.readUnsignedShort((byte)35);
				NodeHashTable table = new NodeHashTable(ModelDefinition.nextPowerOfTwo(entryCount, (byte)-58));
				this.children[tableIndex] = table;

				while(entryCount-- > 0) {
					int key = buffer.readIntBE((byte)1);
					int value = buffer.readIntBE((byte)1);
					table.insertNode(new IntParam(value), key);
				}
			}
		}

		buffer.position = 0;
		this.name = buffer.readNullableString(218780813);
		this.ops = new IdConstant[opCount];
		return start;
	}

	/**
	 * Reads the same operand forms as readOperand and stores them in the same slots; exceptions
	 * pass through unwrapped.
	 */
	void decodeOperand(ByteBuffer2 buffer, int index, IdConstant op) {
		int count = this.ops.length;
		if(op == IdConstant.TYPED_OBJECT || IdConstant.TYPED_OBJECT_PARAM == op) {
			ActionType actionType = (ActionType)EnumLookup.forId(ActionType.values((byte)61), buffer.readUnsignedByte(-539472391), -1503974797);
			int objectId = buffer.readUnsignedShort((byte)-17);
			if(null == this.constants) {
				this.constants = new Object[count];
			}

			this.constants[index] = this.tileSource.getObjectAt2D(actionType, objectId, 2059844361);
			if(this.intOperands == null) {
				this.intOperands = new int[count];
			}

			this.intOperands[index] = buffer.readUnsignedByte(881260269);
		} else if(IdConstant.CONSTANT == op) {
			switch(((DataType)EnumLookup.forId(DataType.values((short)-6090), buffer.readUnsignedByte(-33031599), -1509971521)).id * 1642122835) {
			case 0:
				if(null == this.intOperands) {
					this.intOperands = new int[count];
				}

				op = IdConstant.INT_CONSTANT;
				this.intOperands[index] = buffer.readIntBE((byte)1);
				break;
			case 2:
				if(this.constants == null) {
					this.constants = new Object[count];
				}

				this.constants[index] = buffer.readString(-995644391).intern();
				break;
			case 3:
				if(this.constants == null) {
					this.constants = new Object[count];
				}

				op = IdConstant.LONG_CONSTANT;
				this.constants[index] = buffer.readLong6(-538130722);
				break;
			default:
				throw new RuntimeException();
			}
		} else if(op != IdConstant.TILE_OBJECT && op != IdConstant.TILE_OBJECT_PARAM) {
			if(this.intOperands == null) {
				this.intOperands = new int[count];
			}

			if(null != op && op.flag) {
				this.intOperands[index] = buffer.readIntBE((byte)1);
			} else {
				this.intOperands[index] = buffer.readUnsignedByte(-1092370027);
			}
		} else {
			int tileId = buffer.readUnsignedShort((byte)-26);
			if(this.constants == null) {
				this.constants = new Object[count];
			}

			this.constants[index] = this.tileSource.getTileAt2D(tileId, -1274339389);
			if(null == this.intOperands) {
				this.intOperands = new int[count];
			}

			this.intOperands[index] = buffer.readUnsignedByte(1194643499);
		}

		this.ops[index] = op;
	}
}
