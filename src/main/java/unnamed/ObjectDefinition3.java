/*
 * Holds a flags byte and five integer fields read from a ByteBuffer2, with getType and hasFlag8
 * extracting bits of the flags. readOpcodes and readOpcodesAlt parse the same grouped layout of
 * typed values into a FieldSet through an AbstractValueTable. The remaining static methods are
 * script opcodes working on a ScriptState's stacks: one builds and enqueues an outgoing packet,
 * one hashes a string, and isAllowedChar filters input characters.
 */
package unnamed;

public class ObjectDefinition3 {

	byte flags;
	public int sizeX;
	public int sizeY;
	public int sizeZ;
	public int offsetX;
	public int offsetY;

	public int getType(byte dummy) {
		try {
			// Keeps the low three bits, so the result is 0 to 7; for example, flags 13 gives type
			// 5 and hasFlag8 returns 1. A negative byte is sign-extended first, but the mask still
			// keeps only those bits.
			return this.flags & 7;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "po.t(" + ')');
		}
	}

	public ObjectDefinition3() {
		try {
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "po.<init>(" + ')');
		}
	}

	static FieldSet readOpcodes(ByteBuffer2 buffer, AbstractValueTable table) {
		FieldSet values = new FieldSet(table);

		while (true) {
			// Each group starts with a DataType id, and a 255 in that position ends the whole set.
			// A stream therefore closes with one 255 after its last group's values and another
			// right after it.
			int typeId = buffer.readUnsignedByte(-2031694451);
			if(255 == typeId) {
				return values;
			}

			DataType type = (DataType) EnumLookup.lookupEnum(DataType.class, typeId, 528626698);

			// 255 ends each group; otherwise the peeked byte is stepped back over
			while (buffer.readUnsignedByte(-129389895) != 255) {
				buffer.position -= 229576651;
				// A null update is skipped; otherwise its index keys the value in the set.
				FieldUpdate update = table.readTypedValue(buffer, type, 2022434389);
				if (null != update) {
					values.put(1970713351 * update.index, update.value, (byte) -73);
				}
			}
		}
	}

	public int hasFlag8(int dummy) {
		try {
			return (this.flags & 8) == 8 ? 1 : 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "po.h(" + ')');
		}
	}

	static FieldSet readOpcodesAlt(ByteBuffer2 buffer, AbstractValueTable table) {
		FieldSet values = new FieldSet(table);

		while (true) {
			int typeId = buffer.readUnsignedByte(252348167);
			if(255 == typeId) {
				return values;
			}

			DataType type = (DataType) EnumLookup.lookupEnum(DataType.class, typeId, -1412781821);

			// Same layout and loop as readOpcodes.
			while (buffer.readUnsignedByte(-747785186) != 255) {
				buffer.position -= 229576651;
				FieldUpdate update = table.readTypedValue(buffer, type, 2040012922);
				if(null != update) {
					values.put(1970713351 * update.index, update.value, (byte) -38);
				}
			}
		}
	}

	public ObjectDefinition3(ByteBuffer2 buffer, AbstractValueTable table) {
		try {
			// Fields are read in a fixed wire order: the flags byte, sizeX as an unsigned short,
			// then four ints for offsetY, sizeZ, offsetX and sizeY.
			this.flags = buffer.readByte(188678207);
			this.sizeX = buffer.readUnsignedShort((byte) -33) * -1047937413;
			this.offsetY = buffer.readIntBE((byte) 1) * -1885861669;
			this.sizeZ = buffer.readIntBE((byte) 1) * 7558263;
			this.offsetX = buffer.readIntBE((byte) 1) * -513668931;
			this.sizeY = buffer.readIntBE((byte) 1) * 223736695;
			if(table != null) {
				// With a table, the trailing value groups are parsed so the buffer position ends
				// past them.
				ObjectDefinition3.readOpcodes(buffer, table);
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "po.<init>(" + ')');
		}
	}

	static final void pushLevel(ScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1413888621 * ColourSource.cachedSprite.worldId;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "po.vv(" + ')');
		}
	}

	static final void sendLoginRequest(ScriptState state, int dummy) {
		try {
			String first = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			// The second pop takes the string that lay beneath the first. Both are written in pop
			// order, after a length equal to their combined encoded lengths.
			String second = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			OutgoingPacket packet = ActionType.createLoader(PacketType.STRING_PAIR, client.connection.cipher, (byte) 110);
			packet.buffer.putFlags(StringCodec.encodedLength(first, -1826748180) + StringCodec.encodedLength(second, -1504728622), -2009627552);
			packet.buffer.writeString(first, 341560924);
			packet.buffer.writeString(second, 341560924);
			client.connection.enqueue(packet, (short) 19308);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "po.xr(" + ')');
		}
	}

	static final boolean isAllowedChar(char c, int dummy) {
		try {
			// Control characters are rejected before the lists are checked, so listing one in
			// extraChars has no effect.
			if(Character.isISOControl(c)) {
				return false;
			} else if(SpriteStore.isAlphanumeric(c, (byte) 24)) {
				return true;
			} else {
				char[] chars = InputRules.extraChars;
				int index = 0;
				char current = 0;
				char candidate = 0;

				for (index = 0; index < chars.length; ++index) {
					current = chars[index];
					if(current == c) {
						return true;
					}
				}

				chars = InputRules.symbolChars;

				for (index = 0; index < chars.length; ++index) {
					candidate = chars[index];
					if(candidate == c) {
						return true;
					}
				}

				return false;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "po.t(" + ')');
		}
	}

	static final void stripPrefixHash(ScriptState state, int dummy) {
		try {
			String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			// drops a known seven-character prefix before hashing
			if(text.startsWith(StringTable.get(0, 2113224927)) || text.startsWith(StringTable.get(1, 1369072029))) {
				text = text.substring(7);
			}

			// Pops one string and pushes its hash onto the int stack.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = PacketSender.hashString(text, 1545983014);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "po.ya(" + ')');
		}
	}
}
