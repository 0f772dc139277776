package unnamed;

/**
 * The buffer of the game and login streams. Beyond ByteBuffer2 it holds the stream cipher that
 * masks opcodes, bit access for the player and npc updates, and the transformed byte orders the
 * server's packets use. Byte transforms: "Add" stores value + 128, "Neg" stores -value, "Sub"
 * stores 128 - value; "ME" ints carry bytes 8-15, 0-7, 24-31, 16-23 in that order, "IME" ints
 * bytes 16-23, 24-31, 0-7, 8-15.
 */
public class PacketBuffer extends ByteBuffer2 {
	SeededRandom cipher;
	int bitPosition;
	int markedPosition;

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

	/**
	 * Remembers where the current update block starts.
	 */
	public void mark(byte guard) {
		this.markedPosition = this.position * 1704009187;
	}

	// Plain bytes.
	public int readUByteB(int guard) {
		return this.next() & 255;
	}

	public int readUnsignedByteAlt(int guard) {
		return this.next() & 255;
	}

	public int readByteC(int guard) {
		return this.next() & 255;
	}

	public int readByteD(int guard) {
		return this.next() & 255;
	}

	public int readLength(int guard) {
		return this.next() & 255;
	}

	public int readCount(int guard) {
		return this.next() & 255;
	}

	public int readRawByte(byte guard) {
		return this.next() & 255;
	}

	public int readByteValue(byte guard) {
		return (byte) this.next();
	}

	// Stored value + 128.
	public int readUnsignedByteAdd(int guard) {
		return this.next() - 128 & 255;
	}

	public int readUnsignedByteAdded(int guard) {
		return this.next() - 128 & 255;
	}

	public int readUByteAdd(int guard) {
		return this.next() - 128 & 255;
	}

	public byte readByteAdd(int guard) {
		return (byte) (this.next() - 128);
	}

	public byte readByteAdded(int guard) {
		return (byte) (this.next() - 128);
	}

	// Stored -value.
	public int readUnsignedByteNeg(int guard) {
		return -this.next() & 255;
	}

	public int readUnsignedByteNegated(int guard) {
		return -this.next() & 255;
	}

	public int readUByteNeg(int guard) {
		return -this.next() & 255;
	}

	public byte readByteNeg(int guard) {
		return (byte) -this.next();
	}

	public byte readByteNegated(int guard) {
		return (byte) -this.next();
	}

	// Stored 128 - value.
	public int readUnsignedByteSub(int guard) {
		return 128 - this.next() & 255;
	}

	public int readUnsignedByteSubtracted(int guard) {
		return 128 - this.next() & 255;
	}

	public int readUByteSub(int guard) {
		return 128 - this.next() & 255;
	}

	public int readUnsignedByteInv(int guard) {
		return 128 - this.next() & 255;
	}

	public byte readByteSub(int guard) {
		return (byte) (128 - this.next());
	}

	public byte readByteSubtracted(int guard) {
		return (byte) (128 - this.next());
	}

	public void readBytesAdd(byte[] target, int offset, int length, int guard) {
		for (int i = offset; i < offset + length; i++) {
			target[i] = (byte) (this.next() - 128);
		}
	}

	// Shorts, big-endian.
	private int shortBE() {
		int high = this.next() & 255;
		return (high << 8) + (this.next() & 255);
	}

	private int shortLE() {
		int low = this.next() & 255;
		return low + ((this.next() & 255) << 8);
	}

	private static int signed(int value) {
		return value > 32767 ? value - 65536 : value;
	}

	public int readUnsignedShortB(int guard) {
		return this.shortBE();
	}

	public int readUnsignedShortC(int guard) {
		return this.shortBE();
	}

	public int readShortValue(int guard) {
		return this.shortBE();
	}

	public int readShort(int guard) {
		return signed(this.shortBE());
	}

	public int readShort(byte guard) {
		return signed(this.shortBE());
	}

	public int readSignedShort(int guard) {
		return signed(this.shortBE());
	}

	public int readUShortLE(int guard) {
		return this.shortLE();
	}

	public int readShortLE(int guard) {
		return this.shortLE();
	}

	public int readSignedShortLE(int guard) {
		return signed(this.shortLE());
	}

	// Shorts whose low byte is stored + 128.
	private int shortAdd() {
		int high = this.next() & 255;
		return (high << 8) + (this.next() - 128 & 255);
	}

	private int shortLEAdd() {
		int low = this.next() - 128 & 255;
		return low + ((this.next() & 255) << 8);
	}

	public int readUnsignedShortAdd(int guard) {
		return this.shortAdd();
	}

	public int readUnsignedShortAdded(int guard) {
		return this.shortAdd();
	}

	public int readUShortAdd(int guard) {
		return this.shortAdd();
	}

	public int readShortAdd(int guard) {
		return signed(this.shortAdd());
	}

	public int readUnsignedShortAddLE(int guard) {
		return this.shortLEAdd();
	}

	public int readUnsignedShortLEAdded(int guard) {
		return this.shortLEAdd();
	}

	public int readTriByte(byte guard) {
		int high = this.next() & 255;
		int middle = this.next() & 255;
		return (high << 16) + (middle << 8) + (this.next() & 255);
	}

	// Ints.
	private int intBE() {
		int value = (this.next() & 255) << 24;
		value += (this.next() & 255) << 16;
		value += (this.next() & 255) << 8;
		return value + (this.next() & 255);
	}

	private int intME() {
		int value = (this.next() & 255) << 8;
		value += this.next() & 255;
		value += (this.next() & 255) << 24;
		return value + ((this.next() & 255) << 16);
	}

	private int intIME() {
		int value = (this.next() & 255) << 16;
		value += (this.next() & 255) << 24;
		value += this.next() & 255;
		return value + ((this.next() & 255) << 8);
	}

	public int readInt(int guard) {
		return this.intBE();
	}

	public int readIntValue(byte guard) {
		return this.intBE();
	}

	public int readIntME(int guard) {
		return this.intME();
	}

	public int readIntMixed(byte guard) {
		return this.intME();
	}

	public int readIntAlt(byte guard) {
		return this.intME();
	}

	public int readIntIME(int guard) {
		return this.intIME();
	}

	public int readIntAlt2(int guard) {
		return this.intIME();
	}

	public int readIntAddLE(byte guard) {
		int value = this.next() & 255;
		value += (this.next() & 255) << 8;
		value += (this.next() & 255) << 16;
		return value + ((this.next() & 255) << 24);
	}

	// Eight-byte big-endian times.
	private long longBE() {
		long high = this.intBE() & 4294967295L;
		return (high << 32) + (this.intBE() & 4294967295L);
	}

	public long readTimestamp(int guard) {
		return this.longBE();
	}

	public long readTimeOffset(int guard) {
		return this.longBE();
	}

	public long readDuration(int guard) {
		return this.longBE();
	}

	// Writes.
	public void write(int value, byte guard) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	public void writeSignedByte(int value, int guard) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	public void writeByteAlt(int value, int guard) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value + 128);
	}

	public void writeShortAlt(int value, int guard) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
	}

	public void writeIntAlt(int value, byte guard) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
	}

	/**
	 * The length byte of a var-byte packet.
	 */
	public void writeLength(int value, int guard) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Reads length bytes and stores them from the end of the range backwards.
	 */
	public void readBytesReversed(byte[] target, int offset, int length, int guard) {
		for (int i = offset + length - 1; i >= offset; i--) {
			target[i] = (byte) this.next();
		}
	}

	// The fields of StateSender's STATE_UPDATE packet: two 3-byte origins, the button flags byte,
	// the width short, the depth short, the weight byte and two 3-byte values (18 bytes).
	private void medium(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	public void putCoordinate(int value, byte guard) {
		this.medium(value);
	}

	public void putMedium(int value, byte guard) {
		this.medium(value);
	}

	public void putFlags(int value, int guard) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	public void putWeight(int value, byte guard) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	public void putWidth(int value, int guard) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	public void putShort(int value, byte guard) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}
}
