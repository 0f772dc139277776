package unnamed;

/**
 * The buffer of the game and login streams. Beyond ByteBuffer2 it holds the stream cipher that
 * masks opcodes and bit access for the player and npc updates; the transformed byte orders
 * ("Add" stores value + 128, "Neg" -value, "Sub" 128 - value) are ByteBuffer2's. "ME" ints carry
 * bytes 8-15, 0-7, 24-31, 16-23 in that order.
 */
public class PacketBuffer extends ByteBuffer2 {
	SeededRandom cipher;
	int bitPosition;

	public PacketBuffer(int size) {
		super(size);
	}

	private int next() {
		return this.data[(this.position += 229576651) * 1704009187 - 1];
	}

	public void setCipher(SeededRandom random, int guard) {
		this.cipher = random;
	}

	/**
	 * Writes the opcode, masked with the cipher: below 128 in one byte, otherwise in two with the
	 * top bit of the first set.
	 */
	public void ensureCapacity(int opcode, int guard) {
		if (opcode >= 128) {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((opcode >> 8) + 128 + this.cipher.nextInt());
		}
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (opcode + this.cipher.nextInt());
	}

	/**
	 * True when the opcode at the cursor takes two bytes. Only peeks, so the cipher does not move.
	 */
	public boolean hasLargeOpcode(int guard) {
		int first = this.data[this.position * 1704009187] - this.cipher.peek(-1) & 255;
		return first >= 128;
	}

	public boolean hasExtendedOpcode(int guard) {
		return this.hasLargeOpcode(guard);
	}

	public int readOpcode(int guard) {
		int first = this.next() - this.cipher.nextInt() & 255;
		if (first < 128) {
			return first;
		}
		return (first - 128 << 8) + (this.next() - this.cipher.nextInt() & 255);
	}

	public void startBitAccess(int guard) {
		this.bitPosition = this.position * 1704009187 * 8;
	}

	public void beginBitAccess(int guard) {
		this.startBitAccess(guard);
	}

	public void endBitAccess(int guard) {
		this.position = (this.bitPosition + 7) / 8 * 229576651;
	}

	/**
	 * Reads count bits, most significant first, from the bit cursor.
	 */
	public int readBits(int count, int guard) {
		int byteIndex = this.bitPosition >> 3;
		int bitOffset = 8 - (this.bitPosition & 7);
		int value = 0;
		this.bitPosition += count;
		for (; count > bitOffset; bitOffset = 8) {
			value += (this.data[byteIndex++] & (1 << bitOffset) - 1) << count - bitOffset;
			count -= bitOffset;
		}
		if (count == bitOffset) {
			value += this.data[byteIndex] & (1 << bitOffset) - 1;
		} else {
			value += this.data[byteIndex] >> bitOffset - count & (1 << count) - 1;
		}
		return value;
	}

	public int readRawByte(byte guard) {
		return this.readUnsignedByte(guard);
	}

	public byte readByteSubtracted(int guard) {
		return this.readNegatedByte6(guard);
	}

	// B is little-endian and C carries its low byte + 128, as their player-update twin
	// (MapSceneBuilder.applyPlayerInfoBits) reads the same fields.
	public int readUnsignedShortB(int guard) {
		return this.readUnsignedShort6(guard);
	}

	public int readUnsignedShortC(int guard) {
		return this.readShortOffset2(guard);
	}

	// Unsigned, unlike readSignedShort: the first commit's callers read item ids, a pile count (as LOC_ANIM, the
	// pile change, reads it) and a colour with it.
	public int readShort(int guard) {
		return this.readUnsignedShort((byte) guard);
	}

	public int readSignedShort(int guard) {
		return this.readShortSigned2((byte) guard);
	}

	public int readInt(int guard) {
		return this.readIntBE((byte) guard);
	}

	// Not readIntMixed3: Mover reads the X of the same call with it (its readIntLE); see NpcSyncTest.
	public int readIntMixed(byte guard) {
		return this.readMediumMixed2(guard);
	}

	// Writes.
	public void write(int value, byte guard) {
		this.writeShort(value, guard);
	}

	// The fields of StateSender's STATE_UPDATE packet: two 3-byte origins, the button flags short
	// (bits up to 32768, BaseWidget), the width short, the depth short, the weight byte and two
	// 3-byte values (19 bytes).
	public void putWidth(int value, int guard) {
		this.writeShort(value, guard);
	}

	public void putCoordinate(int value, byte guard) {
		this.writeMediumBE(value, guard);
	}

	public void putMedium(int value, byte guard) {
		this.writeMediumBE(value, guard);
	}

	public void putFlags(int value, int guard) {
		this.writeShort(value, guard);
	}
}
