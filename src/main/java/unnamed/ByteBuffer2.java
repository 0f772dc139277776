/*
 * Reads and writes integers, strings, variable-length numbers and raw byte runs in a byte array
 * under a moving cursor, and applies XTEA rounds, RSA modPow and checksums to spans of that array.
 * Every sequential access goes through the scaled position field: a call adds one step per byte
 * and indexes the array at the offset the cursor held before that step, so consecutive calls lay
 * bytes back to back. Readers and writers come in matching byte orders (big-endian, little-endian,
 * mixed orders, and forms with 128 added or the value negated), and a stream must be read back in
 * the order and forms it was written. The cipher, RSA and checksum methods move the cursor
 * themselves, so callers must account for where each one leaves it. Methods with a try block pass
 * any RuntimeException to SegmentState.wrapException with a short tag and throw what it returns;
 * the others let the exception escape unchanged.
 */
package unnamed;

import java.math.BigInteger;

public class ByteBuffer2 extends AbstractEngine {
	/**
	 * Backing array. The byte[] constructor stores the caller's array itself, so writes land in
	 * that array. The release methods set it to null, and any later read or write then throws
	 * NullPointerException. Moving past either end throws ArrayIndexOutOfBoundsException.
	 */
	public byte[] data;
	// Stored scaled: the byte offset is position * 1704009187, one step is 229576651.
	public int position;
	// CRC-32 lookup table
	static int[] crc32Table = new int[256];
	// CRC-64 lookup table
	public static long[] crc64Table;
	public static final int SMALL_LIMIT = 100;
	public static final int LARGE_LIMIT = 5000;
	static final long SEED_HASH = -3932672073523589310L;
	static int instanceCount;
	static final int XOR_KEY = -306674912;

	static {
		// Builds the reflected CRC-32 table: each index is shifted right eight times, and whenever
		// the bit shifted out is 1 the constant is XORed in. Index 0 has no set bits, so
		// crc32Table[0] ends as 0.
		for (int index = 0; index < 256; ++index) {
			int crc = index;
			for (int bit = 0; bit < 8; ++bit) {
				if (1 == (crc & 1)) {
					crc = crc >>> 1 ^ -306674912;
				} else {
					crc >>>= 1;
				}
			}
			crc32Table[index] = crc;
		}
		// The 64-bit table is built by the same eight-shift loop. The unsigned >>> and the 1L mask
		// keep all 64 bits in play.
		crc64Table = new long[256];
		for (int index = 0; index < 256; ++index) {
			long crc = index;
			for (int bit = 0; bit < 8; ++bit) {
				if (1L == (crc & 1L)) {
					crc = crc >>> 1 ^ -3932672073523589310L;
				} else {
					crc >>>= 1;
				}
			}
			crc64Table[index] = crc;
		}
	}

	/**
	 * Writes the low 16 bits, low byte first, so 0x1234 is stored as 0x34 then 0x12. The byte
	 * casts drop any higher bits.
	 */
	public void writeShortLE(int value, int dummy) {
		try {
			// The += is evaluated before the multiply, so the store goes to the pre-step offset n.
			// The next line then writes offset n + 1.
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.e(" + ')');
		}
	}

	/**
	 * Negates the stored byte and casts the result back to byte. A stored 5 reads as -5, and a
	 * stored -128 reads as -128, because +128 wraps in the cast.
	 */
	public byte readNegatedByte() {
		return (byte) (0 - this.data[(this.position += 229576651) * 1704009187 - 1]);
	}

	/**
	 * Wraps the given array without copying it and starts the cursor at offset 0.
	 */
	public ByteBuffer2(byte[] data) {
		super();
		try {
			this.data = data;
			this.position = 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.<init>(" + ')');
		}
	}

	/**
	 * Passes the array to ArrayUtil.release and drops the reference. When data is already null the
	 * release is skipped, so a repeated call only reassigns null.
	 */
	public void release(byte dummy) {
		try {
			if (null != this.data) {
				ArrayUtil.release(this.data, (byte) 0);
			}
			this.data = null;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.h(" + ')');
		}
	}

	/**
	 * Stores the low 8 bits of value and advances one byte, so 300 is stored as 44.
	 */
	public void writeByte(int value, byte dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.a(" + ')');
		}
	}

	/**
	 * Writes big-endian 16 bits, high byte first. writeSmart and rsaEncrypt depend on this order
	 * for their two-byte forms.
	 */
	public void writeShort(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.n(" + ')');
		}
	}

	/**
	 * Writes bytes in the order bits 16-23, 24-31, 0-7, 8-15, so 0x11223344 is stored as 22 11 44
	 * 33. readIntMixed2, readIntMixed8 and readIntMixed12 rebuild a value from this order.
	 */
	public void writeMiddleEndianInt(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
	}

	/**
	 * Reads a signed big-endian 16-bit value whose low byte was stored with 128 added. 459153302
	 * is two steps, so the cursor jumps two bytes and both bytes are read behind it. Bytes 01 85
	 * give 256 + (0x85 - 128) = 261. Results above 32767 have 65536 subtracted to restore the
	 * sign.
	 */
	public int readShortMixed() {
		this.position += 459153302;
		int result = ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] - 128 & 255);
		if (result > 32767) {
			result -= 65536;
		}
		return result;
	}

	/**
	 * Jumps four steps (918306604) and combines the four bytes behind the cursor least significant
	 * first, so bytes 44 33 22 11 give 0x11223344.
	 */
	public int readIntLE(int dummy) {
		try {
			this.position += 918306604;
			return (this.data[this.position * 1704009187 - 4] & 255) + ((this.data[this.position * 1704009187 - 3] & 255) << 8) + ((this.data[this.position * 1704009187 - 2] & 255) << 16) + ((this.data[this.position * 1704009187 - 1] & 255) << 24);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ag(" + ')');
		}
	}

	/**
	 * Reads an unsigned big-endian 24-bit value. The byte three behind the cursor goes to bits
	 * 16-23 and the last byte to bits 0-7, even though the terms are listed out of order. The
	 * range is 0 to 16777215.
	 */
	public int readMedium() {
		this.position += 688729953;
		return (this.data[this.position * 1704009187 - 1] & 255) + ((this.data[this.position * 1704009187 - 3] & 255) << 16) + ((this.data[this.position * 1704009187 - 2] & 255) << 8);
	}

	/**
	 * Stores only the low 40 bits as five big-endian bytes, so bits 40 and up are lost.
	 * readLongHigh reads this layout back.
	 */
	public void writeLong(long value) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> 32));
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 24);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 16);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.j(" + ')');
		}
	}

	/**
	 * Stores the low 48 bits as six big-endian bytes. readLongLow, readLongSmart and readLong2 to
	 * readLong4 read this layout back.
	 */
	public void writeLong48(long value) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> 40));
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 32);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 24);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 16);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.r(" + ')');
		}
	}

	/**
	 * Stores -value. readNegatedByte returns the original for values in byte range.
	 */
	public void writeNegatedByte(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (0 - value);
	}

	/**
	 * Stores the low 24 bits big-endian. readMedium and readMediumSigned read this order.
	 */
	public void writeMedium(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Rejects text containing char 0, because readString stops at the first 0 byte. The text is
	 * encoded with ResourceCache2.encodeWindows1252 at the current byte offset. The encoder's
	 * return value is scaled by one step and added to the cursor, so it must be the number of
	 * bytes written. One 0 terminator follows.
	 */
	public void writeString(String text, int dummy) {
		try {
			if (text.indexOf(0) >= 0) {
				throw new IllegalArgumentException("");
			}
			this.position += ResourceCache2.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1704009187, (byte) -57) * 229576651;
			this.data[(this.position += 229576651) * 1704009187 - 1] = 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.m(" + ')');
		}
	}

	/**
	 * Writes the same bytes as writeString with an extra 0 in front. The result is the 0, text, 0
	 * layout that readCString checks for; empty text gives just two zero bytes.
	 */
	public void writeStringMarked(String text, int dummy) {
		try {
			if (text.indexOf(0) >= 0) {
				throw new IllegalArgumentException("");
			}
			this.data[(this.position += 229576651) * 1704009187 - 1] = 0;
			this.position += ResourceCache2.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1704009187, (byte) -6) * 229576651;
			this.data[(this.position += 229576651) * 1704009187 - 1] = 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.s(" + ')');
		}
	}

	/**
	 * Writes little-endian 32 bits. readIntLE reads it back.
	 */
	public void writeIntLE(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
	}

	/**
	 * Copies arr[offset] through arr[offset + length - 1] in order; a length of zero or less
	 * writes nothing. The step is taken before the source element is read, so if either array runs
	 * out, the cursor has already moved past the byte that failed.
	 */
	public void writeBytes(byte[] arr, int offset, int length, int dummy) {
		try {
			for (int index = offset; index < offset + length; ++index) {
				this.data[(this.position += 229576651) * 1704009187 - 1] = arr[index];
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.u(" + ')');
		}
	}

	/**
	 * Appends the bytes buf has written so far, buf.data[0] up to buf's cursor. buf's own cursor
	 * is not changed.
	 */
	public void writeBuffer(ByteBuffer2 buf, byte dummy) {
		try {
			this.writeBytes(buf.data, 0, buf.position * 1704009187, -1158200774);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.g(" + ')');
		}
	}

	/**
	 * Fills a two-byte placeholder that precedes a body of value bytes, without moving the cursor.
	 * With the placeholder at 10 and 11 and a 300-byte body, the cursor is at 312, and 312 - 300 -
	 * 2 = 10. The body must be fully written first, because the offset is derived from it.
	 */
	public void writeShortBack(int value, byte dummy) {
		try {
			this.data[this.position * 1704009187 - value - 2] = (byte) (value >> 8);
			this.data[this.position * 1704009187 - value - 1] = (byte) value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.x(" + ')');
		}
	}

	/**
	 * One-byte form of the placeholder fill. With the placeholder at 10 and a 5-byte body, the
	 * cursor is at 16, so offset 16 - 5 - 1 = 10 receives 5. A body over 255 bytes keeps only the
	 * low 8 bits of its length.
	 */
	public void writeByteBack(int value, int dummy) {
		try {
			this.data[this.position * 1704009187 - value - 1] = (byte) value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ar(" + ')');
		}
	}

	/**
	 * Writes 0 to 127 as one byte. Writes 128 to 32767 as the two bytes of value + 32768, which
	 * sets the top bit of the first byte so a reader can tell the forms apart; 300 becomes 33068,
	 * bytes 0x81 0x2C. Negative values and values from 32768 up throw IllegalArgumentException.
	 * readSmartOffset2 and readSmart4 decode this form.
	 */
	public void writeSmart(int value, int dummy) {
		try {
			if (value < 0 || value >= 128) {
				if (value < 0 || value >= 32768) {
					throw new IllegalArgumentException();
				}
				this.writeShort(value + 32768, -1667355106);
			} else {
				this.writeByte(value, (byte) -93);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.al(" + ')');
		}
	}

	/**
	 * Requires a 0 byte at the cursor and throws IllegalStateException otherwise, then reads up to
	 * the next 0 as readString does; this is the layout writeStringMarked produces. With no try
	 * block here, an unterminated string escapes as a plain ArrayIndexOutOfBoundsException.
	 */
	public String readCString() {
		if (this.data[(this.position += 229576651) * 1704009187 - 1] != 0) {
			throw new IllegalStateException("");
		}
		int start = this.position * 1704009187;
		while (this.data[(this.position += 229576651) * 1704009187 - 1] != 0) {
			;
		}
		// When the loop ends the cursor is one past the terminator, so subtracting 1 leaves out
		// both the marker and the terminator.
		int length = this.position * 1704009187 - start - 1;
		if (length == 0) {
			return "";
		}
		return TextUtil.decodeWindows1252(this.data, start, length, -1760927775);
	}

	/**
	 * Masks with 255 so that stored bytes 128 to 255 come back as positive ints, not negative
	 * bytes.
	 */
	public int readUnsignedByte(int dummy) {
		try {
			return this.data[(this.position += 229576651) * 1704009187 - 1] & 255;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ad(" + ')');
		}
	}

	public byte readByte(int dummy) {
		try {
			return this.data[(this.position += 229576651) * 1704009187 - 1];
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.at(" + ')');
		}
	}

	/**
	 * Reads big-endian unsigned 16 bits, 0 to 65535. The smart readers call it after peeking at
	 * the first byte.
	 */
	public int readUnsignedShort(byte dummy) {
		try {
			this.position += 459153302;
			return ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] & 255);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.an(" + ')');
		}
	}

	/**
	 * Copies the same span as writeBuffer: buf.data[0] up to buf's cursor.
	 */
	public void appendBuffer(ByteBuffer2 buf) {
		this.writeBytes(buf.data, 0, buf.position * 1704009187, -2068092122);
	}

	/**
	 * Reads the same big-endian 24-bit layout as readMedium, inside the exception wrapper.
	 */
	public int readMediumB(int dummy) {
		try {
			this.position += 688729953;
			return (this.data[this.position * 1704009187 - 1] & 255) + ((this.data[this.position * 1704009187 - 3] & 255) << 16) + ((this.data[this.position * 1704009187 - 2] & 255) << 8);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.as(" + ')');
		}
	}

	/**
	 * Reads big-endian 24 bits and restores the sign: results above 8388607 have 16777216
	 * subtracted, so bytes FF FF FF give -1.
	 */
	public int readMediumSigned(int dummy) {
		try {
			this.position += 688729953;
			int result = ((this.data[this.position * 1704009187 - 3] & 255) << 16) + ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] & 255);
			if (result > 8388607) {
				result -= 16777216;
			}
			return result;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.aw(" + ')');
		}
	}

	/**
	 * Reads little-endian unsigned 16 bits: the first byte is the low half.
	 */
	public int readUnsignedShortLE() {
		this.position += 459153302;
		return (this.data[this.position * 1704009187 - 2] & 255) + ((this.data[this.position * 1704009187 - 1] & 255) << 8);
	}

	/**
	 * Stores value + 128. readByteOffset and readUnsignedByteOffset subtract the 128 again.
	 */
	public void writeByteOffset(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (128 + value);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bh(" + ')');
		}
	}

	/**
	 * Reads writeLong's 40-bit layout: one unsigned byte for bits 32-39, then a big-endian int.
	 * The & with the long mask widens each part to long before the shift, because an int shifted
	 * by 32 comes back unchanged. The same mask stops a negative int from sign-extending over the
	 * high part. Bytes 01 FF FF FF FF give 0x1FFFFFFFF.
	 */
	public long readLongHigh(int dummy) {
		try {
			long high = this.readUnsignedByte(-141172989) & 4294967295L;
			return (high << 32) + (this.readIntBE((byte) 1) & 4294967295L);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ac(" + ')');
		}
	}

	/**
	 * Writes big-endian 24 bits, the same order as writeMedium.
	 */
	public void writeMediumBE(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.y(" + ')');
		}
	}

	/**
	 * Reads the 48-bit layout: an unsigned short for bits 32-47, then a big-endian int. It matches
	 * writeLong48.
	 */
	public long readLongLow(int dummy) {
		try {
			long high = this.readUnsignedShort((byte) -59) & 4294967295L;
			return (high << 32) + (this.readIntBE((byte) 1) & 4294967295L);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.af(" + ')');
		}
	}

	/**
	 * Reads byteCount bytes big-endian into an unsigned long. byteCount must be 1 to 8; 0 or 9
	 * throw IllegalArgumentException before any byte is consumed. With 3 the shifts run 16, 8, 0,
	 * so bytes 01 02 03 give 66051.
	 */
	public long readLongVar(int byteCount, int dummy) {
		try {
			--byteCount;
			if (byteCount < 0 || byteCount > 7) {
				throw new IllegalArgumentException();
			}
			long result = 0L;
			for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
				// The cast to long before the shift lets shifts of 32 and above reach the high
				// bits instead of wrapping at the int width.
				result |= ((long) this.data[(this.position += 229576651) * 1704009187 - 1] & 255L) << shift;
			}
			return result;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.aa(" + ')');
		}
	}

	/**
	 * Reinterprets the next big-endian int as float bits, consuming four bytes.
	 */
	public float readFloat(int dummy) {
		try {
			return Float.intBitsToFloat(this.readIntBE((byte) 1));
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.au(" + ')');
		}
	}

	/**
	 * Writes the same 48-bit big-endian layout as writeLong48.
	 */
	public void writeLong48B(long value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> 40));
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 32);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) value;
	}

	/**
	 * Moves past one zero-terminated text field without keeping it (the name closing a cutscene
	 * actor record, which the client does not show).
	 */
	public void skipValue(int guard) {
		// readString ignores its argument, so the guard value has no effect. The cursor ends one
		// past the terminating 0.
		this.readString(guard);
	}

	/**
	 * Reads from the cursor up to a 0 byte and decodes the bytes before it with
	 * TextUtil.decodeWindows1252; the terminator is consumed but not included. For 'a', 'b', 0 at
	 * offset 10 the loop reads offsets 10 to 12, the cursor ends at 13, and the length is 13 - 10
	 * - 1 = 2. A lone 0 returns the empty string without calling the decoder.
	 */
	public String readString(int dummy) {
		try {
			int start = this.position * 1704009187;
			while (this.data[(this.position += 229576651) * 1704009187 - 1] != 0) {
				;
			}
			int length = this.position * 1704009187 - start - 1;
			if (0 == length) {
				return "";
			}
			return TextUtil.decodeWindows1252(this.data, start, length, 582916172);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.aj(" + ')');
		}
	}

	/**
	 * Writes the same 48-bit big-endian layout as writeLong48.
	 */
	public void writeLong48C(long value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> 40));
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 32);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) value;
	}

	/**
	 * Reads the layout writeCharSequence writes: a 0 marker, a length in readVarLength's 7-bit
	 * groups, then that many bytes passed to Utf8Reader.decode. A missing marker, or a length that
	 * would run past the array, throws IllegalStateException before decoding. The cursor then
	 * moves past the body.
	 */
	public String readPrefixedString(int dummy) {
		try {
			if (0 != this.data[(this.position += 229576651) * 1704009187 - 1]) {
				throw new IllegalStateException("");
			}
			int length = this.readVarLength(1586057993);
			if (this.position * 1704009187 + length > this.data.length) {
				throw new IllegalStateException("");
			}
			String text = Utf8Reader.decode(this.data, this.position * 1704009187, length, -1622082472);
			this.position += length * 229576651;
			return text;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ao(" + ')');
		}
	}

	/**
	 * Copies length bytes from the cursor into arr starting at offset, and advances the cursor by
	 * length.
	 */
	public void readBytes(byte[] arr, int offset, int length, int dummy) {
		try {
			for (int index = offset; index < offset + length; ++index) {
				arr[index] = this.data[(this.position += 229576651) * 1704009187 - 1];
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.aq(" + ')');
		}
	}

	/**
	 * Peeks at the current byte without consuming it (no step, no -1) to choose the form. Below
	 * 128 it reads one byte minus 64, giving -64 to 63. Otherwise it reads two big-endian bytes
	 * minus 49152, giving -16384 to 16383. Byte 05 gives -59; bytes 80 00 give 32768 - 49152 =
	 * -16384.
	 */
	public int readSmart(int dummy) {
		try {
			if ((this.data[this.position * 1704009187] & 255) < 128) {
				return this.readUnsignedByte(-274895469) - 64;
			}
			return this.readUnsignedShort((byte) 39) - 49152;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.av(" + ')');
		}
	}

	/**
	 * Writes the low byte plus 128, then the high byte. readShortOffset3 reads this back.
	 */
	public void writeShortOffset(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value + 128);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
	}

	/**
	 * Peeks at the top bit of the current byte. If it is clear, one byte minus 1 gives -1 to 126;
	 * if it is set, two big-endian bytes minus 32769 give -1 to 32766. A single 0 byte reads as
	 * -1.
	 */
	public int readSmartSigned(int dummy) {
		try {
			if ((this.data[this.position * 1704009187] & 255) < 128) {
				return this.readUnsignedByte(2072868677) - 1;
			}
			return this.readUnsignedShort((byte) 46) - 32769;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ak(" + ')');
		}
	}

	/**
	 * Adds up readSmartOffset2 values while each equals 32767 and stops at the first smaller one,
	 * so bytes FF FF 0A give 32767 + 10 = 32777. A large value is therefore encoded as repeated
	 * 32767 pieces plus a remainder below 32767.
	 */
	public int readLargeSmart(int dummy) {
		try {
			int total = 0;
			int part;
			for (part = this.readSmartOffset2(1511069371); part == 32767; part = this.readSmartOffset2(113136092)) {
				total += 32767;
			}
			return total + part;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ai(" + ')');
		}
	}

	/**
	 * A current byte that is negative as a Java byte (top bit set) selects a four-byte big-endian
	 * int. The mask clears that flag bit, giving 0 to 2147483647. Otherwise an unsigned short is
	 * read.
	 */
	public int readSmartNonNegative(int dummy) {
		try {
			if (this.data[this.position * 1704009187] < 0) {
				return this.readIntBE((byte) 1) & 2147483647;
			}
			return this.readUnsignedShort((byte) -53);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.az(" + ')');
		}
	}

	/**
	 * Decrypts start up to end in place with 32 XTEA rounds per 8-byte block, then restores the
	 * cursor. Only whole blocks are processed, so start 0 and end 20 gives two blocks and leaves
	 * bytes 16 to 19 untouched.
	 */
	public void xteaDecryptRange(int[] key, int start, int end, byte dummy) {
		try {
			// The cursor is saved as a byte offset, and start is scaled by one step, because
			// position holds the scaled form.
			int savedPosition = this.position * 1704009187;
			this.position = start * 229576651;
			int blockCount = (end - start) / 8;
			for (int block = 0; block < blockCount; ++block) {
				int v0 = this.readIntBE((byte) 1);
				int v1 = this.readIntBE((byte) 1);
				// Decryption starts from the sum that encryption ends with: 32 times delta, which
				// wraps modulo 2^32 to -957401312. Subtracting delta each round brings it back to
				// 0.
				int sum = -957401312;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					// Undoes one encryption round in reverse order: v1 first with key word (sum
					// >>> 11) & 3, then v0 with key word sum & 3. In Java + binds tighter than ^,
					// so each line XORs the shifted mix with key plus sum.
					v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
					sum -= delta;
					v0 -= (v1 << 4 ^ v1 >>> 5) + v1 ^ key[sum & 3] + sum;
				}
				// Steps back eight bytes (1836613208 is eight steps) so the two writeInt calls
				// overwrite the block just read. The cursor is left at the next block.
				this.position -= 1836613208;
				this.writeInt(v0, (byte) -30);
				this.writeInt(v1, (byte) 63);
			}
			// Converts the saved byte offset back to scaled form.
			this.position = savedPosition * 229576651;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ba(" + ')');
		}
	}

	/**
	 * Decodes the big-endian 7-bit-group form written by writeSmartInt3. Each byte that is
	 * negative as a Java byte (top bit set) contributes its low 7 bits, and the total is shifted
	 * left 7. The first non-negative byte supplies the last 7 bits. Bytes 0x82 0x2C give (2 << 7)
	 * | 44 = 300.
	 */
	int readVarLength(int dummy) {
		try {
			int result = 0;
			byte current = this.data[(this.position += 229576651) * 1704009187 - 1];
			while (current < 0) {
				// & binds tighter than |, so the low 7 bits are ORed in before the shift.
				result = (result | current & 127) << 7;
				current = this.data[(this.position += 229576651) * 1704009187 - 1];
			}
			result |= current;
			return result;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bc(" + ')');
		}
	}

	/**
	 * Runs XTEA encryption rounds in place over every whole 8-byte block from offset 0 to the
	 * cursor; sum starts at 0 and rises by delta each round. The cursor is reset to 0 and ends
	 * after the last whole block. With 20 bytes written it ends at 16, and bytes 16 to 19 stay in
	 * the array past the cursor, where a later write overwrites them.
	 */
	public void xteaDecrypt(int[] key, int dummy) {
		try {
			// The block count comes from the cursor, so the data must be written first. The
			// integer division drops a partial block.
			int blockCount = this.position * 1704009187 / 8;
			this.position = 0;
			for (int block = 0; block < blockCount; ++block) {
				int v0 = this.readIntBE((byte) 1);
				int v1 = this.readIntBE((byte) 1);
				int sum = 0;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
					sum += delta;
					v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
				}
				this.position -= 1836613208;
				this.writeInt(v0, (byte) -106);
				this.writeInt(v1, (byte) -93);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bg(" + ')');
		}
	}

	/**
	 * Applies the inverse rounds over the written span. The cursor handling is the same as
	 * xteaDecrypt: reset to 0, then left after the last whole block.
	 */
	public void xteaDecryptAll(int[] key, byte dummy) {
		try {
			int blockCount = this.position * 1704009187 / 8;
			this.position = 0;
			for (int block = 0; block < blockCount; ++block) {
				int v0 = this.readIntBE((byte) 1);
				int v1 = this.readIntBE((byte) 1);
				int sum = -957401312;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
					sum -= delta;
					v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
				}
				this.position -= 1836613208;
				this.writeInt(v0, (byte) -67);
				this.writeInt(v1, (byte) 4);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.be(" + ')');
		}
	}

	/**
	 * Encrypts start up to end in place with 32 XTEA rounds per block. The cursor is saved and
	 * restored, and a trailing partial block is left as is.
	 */
	public void xteaEncryptRange(int[] key, int start, int end, byte dummy) {
		try {
			int savedPosition = this.position * 1704009187;
			this.position = start * 229576651;
			int blockCount = (end - start) / 8;
			for (int block = 0; block < blockCount; ++block) {
				int v0 = this.readIntBE((byte) 1);
				int v1 = this.readIntBE((byte) 1);
				int sum = 0;
				int delta = -1640531527;
				int rounds = 32;
				while (rounds-- > 0) {
					// v0 is mixed with key word sum & 3 before delta is added, and v1 with key
					// word (sum >>> 11) & 3 after. This is the reverse of the order used in the
					// decryption rounds.
					v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
					sum += delta;
					v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
				}
				this.position -= 1836613208;
				this.writeInt(v0, (byte) -95);
				this.writeInt(v1, (byte) 35);
			}
			this.position = savedPosition * 229576651;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bw(" + ')');
		}
	}

	/**
	 * Fills the same two-byte placeholder as writeShortBack, without the exception wrapper.
	 */
	public void writeShortBack2(int value) {
		this.data[this.position * 1704009187 - value - 2] = (byte) (value >> 8);
		this.data[this.position * 1704009187 - value - 1] = (byte) value;
	}

	/**
	 * Reads the bytes from offset 0 to the cursor as a big-endian two's-complement BigInteger and
	 * raises it to exponent modulo modulus. The buffer is then rewritten from offset 0 as a
	 * two-byte big-endian length followed by the result's bytes, and the cursor ends at 2 plus
	 * that length. If the first byte has its top bit set, the input counts as negative. An empty
	 * span makes the BigInteger constructor throw NumberFormatException, which is wrapped here.
	 */
	public void rsaEncrypt(BigInteger exponent, BigInteger modulus, int dummy) {
		try {
			int length = this.position * 1704009187;
			this.position = 0;
			byte[] plain = new byte[length];
			this.readBytes(plain, 0, length, 1535133924);
			byte[] encrypted = new BigInteger(plain).modPow(exponent, modulus).toByteArray();
			// The result overwrites the input region in the array; the encrypted value comes from
			// the separate plain copy.
			this.position = 0;
			this.writeShort(encrypted.length, -1485830100);
			this.writeBytes(encrypted, 0, encrypted.length, -303138202);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bt(" + ')');
		}
	}

	/**
	 * Checksums data from start up to the cursor with ByteChecksum.compute, appends the result as
	 * a big-endian int, and returns it. verifyChecksum checks this layout only when start was 0,
	 * because it always checksums from offset 0.
	 */
	public int writeChecksum(int start, int dummy) {
		try {
			int checksum = ByteChecksum.compute(this.data, start, this.position * 1704009187, (byte) 125);
			this.writeInt(checksum, (byte) -24);
			return checksum;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bi(" + ')');
		}
	}

	/**
	 * Expects the cursor just past a trailing four-byte checksum. It steps back four bytes,
	 * checksums offset 0 up to that point, then reads the stored big-endian int, which returns the
	 * cursor to where it started. Returns whether the two values match.
	 */
	public boolean verifyChecksum(int dummy) {
		try {
			this.position -= 918306604;
			int computed = ByteChecksum.compute(this.data, 0, this.position * 1704009187, (byte) 106);
			int stored = this.readIntBE((byte) 1);
			return computed == stored;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bp(" + ')');
		}
	}

	/**
	 * Subtracts the 128 added by writeByteOffset, and the byte cast wraps the result; a stored
	 * 0x85 gives 5.
	 */
	public byte readByteOffset(int dummy) {
		try {
			return (byte) (this.data[(this.position += 229576651) * 1704009187 - 1] - 128);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bs(" + ')');
		}
	}

	/**
	 * Stores -value, the same byte writeNegatedByte writes.
	 */
	public void writeNegatedByteOffset(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (0 - value);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bb(" + ')');
		}
	}

	/**
	 * Allocates through ArrayUtil.allocate and passes the flag on. position is not assigned, so it
	 * keeps its default of 0.
	 */
	public ByteBuffer2(int size, boolean flag) {
		super();
		try {
			this.data = ArrayUtil.allocate(size, flag, 2025571973);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.<init>(" + ')');
		}
	}

	/**
	 * Unsigned form of readByteOffset, in the range 0 to 255.
	 */
	public int readUnsignedByteOffset(int dummy) {
		try {
			return this.data[(this.position += 229576651) * 1704009187 - 1] - 128 & 255;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bl(" + ')');
		}
	}

	/**
	 * Negates the byte and then masks it. A stored 0xFB (-5) gives 5; a stored 5 gives 251.
	 */
	public int readNegatedUnsignedByte(int dummy) {
		try {
			return 0 - this.data[(this.position += 229576651) * 1704009187 - 1] & 255;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bf(" + ')');
		}
	}

	/**
	 * Returns (128 - stored) & 255, which undoes writeNegByteOffset: value 10 was stored as 118,
	 * and 128 - 118 = 10.
	 */
	public int readUnsignedByteInverse(int dummy) {
		try {
			return 128 - this.data[(this.position += 229576651) * 1704009187 - 1] & 255;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bm(" + ')');
		}
	}

	/**
	 * If the current byte has its top bit set, reads a four-byte int with that bit cleared.
	 * Otherwise reads an unsigned short and returns -1 when it is 32767, so the short form yields
	 * 0 to 32766 or -1.
	 */
	public int readBigSmartNullable() {
		if (this.data[this.position * 1704009187] < 0) {
			return this.readIntBE((byte) 1) & 2147483647;
		}
		int value = this.readUnsignedShort((byte) 7);
		if (value == 32767) {
			return -1;
		}
		return value;
	}

	/**
	 * Writes four bytes in the order bits 8-15, 0-7, 24-31, 16-23. readIntMixed3 and
	 * readIntMixed11 rebuild a value from this order.
	 */
	public void writeShortPlus(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
	}

	/**
	 * Writes little-endian 32 bits, like writeIntLE.
	 */
	public void writeIntLEb(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
	}

	/**
	 * Reads a signed big-endian 16-bit value with no offset; bytes FF FE give 65534 - 65536 = -2.
	 */
	public int readShortOffset() {
		this.position += 459153302;
		int result = (this.data[this.position * 1704009187 - 1] & 255) + ((this.data[this.position * 1704009187 - 2] & 255) << 8);
		if (result > 32767) {
			result -= 65536;
		}
		return result;
	}

	/**
	 * Writes the high byte, then the low byte plus 128. readShortOffset2 and readShortOffset5 read
	 * it unsigned; readShortMixed and its variants read it signed.
	 */
	public void writeShortOffset2(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value + 128);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bq(" + ')');
		}
	}

	/**
	 * Writes the low byte plus 128, then the high byte, the same layout as writeShortOffset.
	 * readShortOffset3 reads it.
	 */
	public void writeByteOffset2(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value + 128);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.by(" + ')');
		}
	}

	/**
	 * Reads the same n-byte big-endian layout as readLongVar, with the same 1-to-8 check, but
	 * without the exception wrapper.
	 */
	public long readLongVar2(int byteCount) {
		--byteCount;
		if (byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		}
		long result = 0L;
		for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
			result |= ((long) this.data[(this.position += 229576651) * 1704009187 - 1] & 255L) << shift;
		}
		return result;
	}

	/**
	 * Reads an unsigned big-endian 16-bit value whose low byte had 128 added; 01 85 gives 256 + 5
	 * = 261.
	 */
	public int readShortOffset2(int dummy) {
		try {
			this.position += 459153302;
			return ((this.data[this.position * 1704009187 - 1] - 128 & 255)) + ((this.data[this.position * 1704009187 - 2] & 255) << 8);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.br(" + ')');
		}
	}

	/**
	 * Reads an unsigned little-endian 16-bit value whose first (low) byte had 128 added.
	 */
	public int readShortOffset3(int dummy) {
		try {
			this.position += 459153302;
			return ((this.data[this.position * 1704009187 - 2] - 128 & 255)) + ((this.data[this.position * 1704009187 - 1] & 255) << 8);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bj(" + ')');
		}
	}

	/**
	 * Reads a signed little-endian 16-bit value: the second byte is the high half.
	 */
	public int readShortLE2(int dummy) {
		try {
			this.position += 459153302;
			int result = ((this.data[this.position * 1704009187 - 1] & 255) << 8) + (this.data[this.position * 1704009187 - 2] & 255);
			if (result > 32767) {
				result -= 65536;
			}
			return result;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bx(" + ')');
		}
	}

	/**
	 * Signed form of readShortOffset3; results above 32767 have 65536 subtracted.
	 */
	public int readShortOffset4(int dummy) {
		try {
			this.position += 459153302;
			int result = ((this.data[this.position * 1704009187 - 2] - 128 & 255)) + ((this.data[this.position * 1704009187 - 1] & 255) << 8);
			if (result > 32767) {
				result -= 65536;
			}
			return result;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.cn(" + ')');
		}
	}

	/**
	 * Writes the low 24 bits, least significant byte first.
	 */
	public void writeMediumLE(int value, byte dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.cr(" + ')');
		}
	}

	/**
	 * Writes bytes in the order bits 8-15, 16-23, 0-7.
	 */
	public void writeMediumLE2(int value, byte dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ck(" + ')');
		}
	}

	/**
	 * Writes the high byte first, the same order as writeShort.
	 */
	public void writeShortLE3(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Writes little-endian 32 bits.
	 */
	public void writeIntLE2(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.cm(" + ')');
		}
	}

	/**
	 * Writes bytes in the order bits 8-15, 0-7, 24-31, 16-23, the same order as writeShortPlus.
	 */
	public void writeIntMixed(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.cp(" + ')');
		}
	}

	/**
	 * Decodes the same way as readSmart: one byte minus 64, or two bytes minus 49152.
	 */
	public int readSmartOffset() {
		if ((this.data[this.position * 1704009187] & 255) < 128) {
			return this.readUnsignedByte(-1497302710) - 64;
		}
		return this.readUnsignedShort((byte) 59) - 49152;
	}

	/**
	 * Reads little-endian 32 bits, the same as readIntLE.
	 */
	public int readIntLE3(byte dummy) {
		try {
			this.position += 918306604;
			return (this.data[this.position * 1704009187 - 4] & 255) + ((this.data[this.position * 1704009187 - 3] & 255) << 8) + ((this.data[this.position * 1704009187 - 2] & 255) << 16) + ((this.data[this.position * 1704009187 - 1] & 255) << 24);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.cg(" + ')');
		}
	}

	/**
	 * Allocates size bytes through ArrayUtil.allocate and starts the cursor at 0.
	 */
	public ByteBuffer2(int size) {
		super();
		try {
			this.data = ArrayUtil.allocate(size, -1229049748);
			this.position = 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.<init>(" + ')');
		}
	}

	/**
	 * Rebuilds the order writeMiddleEndianInt writes: bytes 22 11 44 33 give 0x11223344.
	 */
	public int readIntMixed2(int dummy) {
		try {
			this.position += 918306604;
			return (this.data[this.position * 1704009187 - 2] & 255) + ((this.data[this.position * 1704009187 - 1] & 255) << 8) + ((this.data[this.position * 1704009187 - 4] & 255) << 16) + ((this.data[this.position * 1704009187 - 3] & 255) << 24);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.cs(" + ')');
		}
	}

	/**
	 * Writes big-endian 32 bits, the form readIntBE reads. The XTEA loops and the checksum writers
	 * store their results through it.
	 */
	public void writeInt(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.b(" + ')');
		}
	}

	/**
	 * Returns (128 - stored) & 255, the same as readUnsignedByteInverse.
	 */
	public int readNegatedUnsignedByte2() {
		return 128 - this.data[(this.position += 229576651) * 1704009187 - 1] & 255;
	}

	/**
	 * Computes a table-driven reflected CRC over arr[start] to arr[end - 1]. The register starts
	 * at -1 (all ones), each byte is folded into the low 8 bits to pick a table entry, and the
	 * result is complemented. An empty range returns ~(-1) = 0.
	 */
	static int crc32(byte[] arr, int start, int end) {
		int crc = -1;
		for (int index = start; index < end; ++index) {
			// Only the low 8 bits of (crc ^ arr[index]) choose the entry, so the sign extension of
			// negative bytes does not affect the result.
			crc = crc >>> 8 ^ crc32Table[(crc ^ arr[index]) & 255];
		}
		return ~crc;
	}

	/**
	 * Same computation as crc32, including 0 for an empty range.
	 */
	static int crc32Alt(byte[] arr, int start, int end) {
		int crc = -1;
		for (int index = start; index < end; ++index) {
			crc = crc >>> 8 ^ crc32Table[(crc ^ arr[index]) & 255];
		}
		return ~crc;
	}

	/**
	 * Same marker check and decoding as readCString.
	 */
	public String readCString2() {
		if (this.data[(this.position += 229576651) * 1704009187 - 1] != 0) {
			throw new IllegalStateException("");
		}
		int start = this.position * 1704009187;
		while (this.data[(this.position += 229576651) * 1704009187 - 1] != 0) {
			;
		}
		int length = this.position * 1704009187 - start - 1;
		if (length == 0) {
			return "";
		}
		return TextUtil.decodeWindows1252(this.data, start, length, 421401359);
	}

	/**
	 * Runs ByteChecksum.compute over arr[0] up to length.
	 */
	public static int checksum(byte[] arr, int length) {
		return ByteChecksum.compute(arr, 0, length, (byte) 126);
	}

	/**
	 * A 0 byte at the cursor means null: it is consumed and null is returned. Otherwise readString
	 * reads the text. Text whose encoding is empty leaves only the terminator, so it reads back as
	 * null here.
	 */
	public String readNullableString(int dummy) {
		try {
			if (this.data[this.position * 1704009187] == 0) {
				this.position += 229576651;
				return null;
			}
			return this.readString(-759179412);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ax(" + ')');
		}
	}

	/**
	 * Releases the array the same way as release(byte).
	 */
	public void clear() {
		if (null != this.data) {
			ArrayUtil.release(this.data, (byte) 0);
		}
		this.data = null;
	}

	/**
	 * Releases the array the same way as release(byte).
	 */
	public void discard() {
		if (null != this.data) {
			ArrayUtil.release(this.data, (byte) 0);
		}
		this.data = null;
	}

	/**
	 * Writes the high byte, then the low byte plus 128, like writeShortOffset2.
	 */
	public void writeShortOffset3(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value + 128);
	}

	/**
	 * Reads signed big-endian 24 bits, the same as readMediumSigned without the wrapper.
	 */
	public int readMediumSigned2() {
		this.position += 688729953;
		int result = ((this.data[this.position * 1704009187 - 3] & 255) << 16) + ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] & 255);
		if (result > 8388607) {
			result -= 16777216;
		}
		return result;
	}

	/**
	 * Stores the low 8 bits, like writeByte without the wrapper.
	 */
	public void writeByteLow(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Returns (128 - stored) & 255, the inverse of writeNegByteOffset.
	 */
	public int readNegatedUnsignedByte3() {
		return 128 - this.data[(this.position += 229576651) * 1704009187 - 1] & 255;
	}

	/**
	 * Writes the high byte first: plain big-endian 16 bits.
	 */
	public void writeShortLE4(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Writes the low byte, then the high byte, with no offset: plain little-endian 16 bits.
	 */
	public void writeShortOffset4(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
	}

	/**
	 * Same as writeChecksum: checksums start up to the cursor, appends the value big-endian and
	 * returns it.
	 */
	public int checksumRange(int start) {
		int checksum = ByteChecksum.compute(this.data, start, this.position * 1704009187, (byte) 122);
		this.writeInt(checksum, (byte) 2);
		return checksum;
	}

	/**
	 * Returns the negated stored byte, like readNegatedByte.
	 */
	public byte readNegatedByte2(int dummy) {
		try {
			return (byte) (0 - this.data[(this.position += 229576651) * 1704009187 - 1]);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bd(" + ')');
		}
	}

	/**
	 * Writes big-endian 24 bits.
	 */
	public void writeMediumBE2(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Writes big-endian 32 bits, like writeInt.
	 */
	public void writeIntBE(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Reads big-endian unsigned 16 bits.
	 */
	public int readUnsignedShort2() {
		this.position += 459153302;
		return ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] & 255);
	}

	/**
	 * Writes little-endian 32 bits.
	 */
	public void writeIntLE3(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
	}

	/**
	 * Writes little-endian 32 bits.
	 */
	public void writeIntLE4(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
	}

	/**
	 * Stores -value.
	 */
	public void writeNegatedByte2(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (0 - value);
	}

	/**
	 * Writes the low 40 bits as five big-endian bytes, like writeLong.
	 */
	public void writeLongBE(long value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) value;
	}

	/**
	 * Writes the low 40 bits as five big-endian bytes, like writeLong.
	 */
	public void writeLong5(long value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> 32));
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) value;
	}

	/**
	 * Sums readSmartOffset2 pieces the same way as readLargeSmart.
	 */
	public int readSmartSum() {
		int total = 0;
		int part;
		for (part = this.readSmartOffset2(-735745475); part == 32767; part = this.readSmartOffset2(795072179)) {
			total += 32767;
		}
		return total + part;
	}

	/**
	 * Reads bytes in the order bits 8-15, 0-7, 24-31, 16-23, matching writeShortPlus and
	 * writeIntMixed.
	 */
	public int readIntMixed3(int dummy) {
		try {
			this.position += 918306604;
			return (this.data[this.position * 1704009187 - 3] & 255) + ((this.data[this.position * 1704009187 - 2] & 255) << 24) + ((this.data[this.position * 1704009187 - 1] & 255) << 16) + ((this.data[this.position * 1704009187 - 4] & 255) << 8);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.cd(" + ')');
		}
	}

	/**
	 * Writes all 64 bits big-endian. readLong5, readLong6 and readLong7 read it back.
	 */
	public void writeLong8(long value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> 56));
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 48);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 40);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 32);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) value;
	}

	/**
	 * Runs encryption rounds over start up to end with the same cursor save and restore as
	 * xteaEncryptRange.
	 */
	public void xteaDecryptRange2(int[] key, int start, int end) {
		int savedPosition = this.position * 1704009187;
		this.position = start * 229576651;
		int blockCount = (end - start) / 8;
		for (int block = 0; block < blockCount; ++block) {
			int v0 = this.readIntBE((byte) 1);
			int v1 = this.readIntBE((byte) 1);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
				sum += delta;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
			}
			this.position -= 1836613208;
			this.writeInt(v0, (byte) -111);
			this.writeInt(v1, (byte) -34);
		}
		this.position = savedPosition * 229576651;
	}

	/**
	 * Writes the low byteCount bytes of value big-endian. byteCount must be 1 to 8; other counts
	 * throw before anything is written. readLongVar reads the bytes back as unsigned.
	 */
	public void writeLongVar(long value, int byteCount) {
		--byteCount;
		if (byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		}
		for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> shift));
		}
	}

	/**
	 * Same n-byte big-endian write and count check as writeLongVar.
	 */
	public void writeLongVar2(long value, int byteCount) {
		--byteCount;
		if (byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		}
		for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> shift));
		}
	}

	/**
	 * Same text-plus-terminator layout as writeString.
	 */
	public void writeString2(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		this.position += ResourceCache2.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1704009187, (byte) -47) * 229576651;
		this.data[(this.position += 229576651) * 1704009187 - 1] = 0;
	}

	/**
	 * Same text-plus-terminator layout as writeString.
	 */
	public void writeString3(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		this.position += ResourceCache2.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1704009187, (byte) 83) * 229576651;
		this.data[(this.position += 229576651) * 1704009187 - 1] = 0;
	}

	/**
	 * Same text-plus-terminator layout as writeString.
	 */
	public void writeString4(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		this.position += ResourceCache2.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1704009187, (byte) 45) * 229576651;
		this.data[(this.position += 229576651) * 1704009187 - 1] = 0;
	}

	/**
	 * Same text-plus-terminator layout as writeString.
	 */
	public void writeString5(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		this.position += ResourceCache2.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1704009187, (byte) -10) * 229576651;
		this.data[(this.position += 229576651) * 1704009187 - 1] = 0;
	}

	/**
	 * Same 0, text, 0 layout as writeStringMarked.
	 */
	public void writeStringMarked2(String text) {
		if (text.indexOf(0) >= 0) {
			throw new IllegalArgumentException("");
		}
		this.data[(this.position += 229576651) * 1704009187 - 1] = 0;
		this.position += ResourceCache2.encodeWindows1252(text, 0, text.length(), this.data, this.position * 1704009187, (byte) 24) * 229576651;
		this.data[(this.position += 229576651) * 1704009187 - 1] = 0;
	}

	/**
	 * Writes a 0 marker, then the length from MaskType.utf8Length in writeSmartInt3's 7-bit
	 * groups, then the text through Mover.writeUtf8. The writer's return value is added to the
	 * cursor as a byte count. readPrefixedString reads this layout.
	 */
	public void writeCharSequence(CharSequence text) {
		int length = MaskType.utf8Length(text, (byte) -15);
		this.data[(this.position += 229576651) * 1704009187 - 1] = 0;
		this.writeSmartInt3(length, 1534898072);
		this.position += Mover.writeUtf8(this.data, this.position * 1704009187, text, (short) 9824) * 229576651;
	}

	/**
	 * Reads a four-byte int with the top bit cleared when the current byte is negative, otherwise
	 * an unsigned short, like readSmartNonNegative.
	 */
	public int readSignedSmart() {
		if (this.data[this.position * 1704009187] < 0) {
			return this.readIntBE((byte) 1) & 2147483647;
		}
		return this.readUnsignedShort((byte) 37);
	}

	/**
	 * Copies arr[offset] through arr[offset + length - 1], like writeBytes without the wrapper.
	 */
	public void writeBytes2(byte[] arr, int offset, int length) {
		for (int index = offset; index < offset + length; ++index) {
			this.data[(this.position += 229576651) * 1704009187 - 1] = arr[index];
		}
	}

	/**
	 * Appends buf.data[0] up to buf's cursor.
	 */
	public void appendBuffer2(ByteBuffer2 buf) {
		this.writeBytes(buf.data, 0, buf.position * 1704009187, 1985567296);
	}

	/**
	 * Writes bytes in the order bits 8-15, 16-23, 0-7.
	 */
	public void writeMediumLE3(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Returns the negated stored byte.
	 */
	public byte readNegatedByte3() {
		return (byte) (0 - this.data[(this.position += 229576651) * 1704009187 - 1]);
	}

	/**
	 * Fills a one-byte placeholder, like writeByteBack.
	 */
	public void writeByteBack2(int value) {
		this.data[this.position * 1704009187 - value - 1] = (byte) value;
	}

	/**
	 * Writes little-endian 32 bits.
	 */
	public void writeIntLE5(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
	}

	/**
	 * Writes value in 7-bit groups, most significant first, and sets bit 7 on every byte except
	 * the last. Each mask tests for bits above 7, 14, 21 or 28, and each nested level adds one
	 * leading byte. 300 gives 0x82 0x2C; values below 128 take one byte, and negative values take
	 * five. readVarLength and readSmartVar decode this form.
	 */
	void writeSmartInt(int value) {
		if ((value & -128) != 0) {
			if ((value & -16384) != 0) {
				if ((value & -2097152) != 0) {
					if (0 != (value & -268435456)) {
						this.writeByte(value >>> 28 | 128, (byte) -100);
					}
					this.writeByte(value >>> 21 | 128, (byte) -120);
				}
				this.writeByte(value >>> 14 | 128, (byte) -12);
			}
			this.writeByte(value >>> 7 | 128, (byte) -95);
		}
		this.writeByte(value & 127, (byte) -21);
	}

	/**
	 * Reads one unsigned byte, 0 to 255.
	 */
	public int readUnsignedByte2() {
		return this.data[(this.position += 229576651) * 1704009187 - 1] & 255;
	}

	/**
	 * Reads one unsigned byte, 0 to 255.
	 */
	public int readUnsignedByte3() {
		return this.data[(this.position += 229576651) * 1704009187 - 1] & 255;
	}

	/**
	 * Reads one signed byte.
	 */
	public byte readByte2() {
		return this.data[(this.position += 229576651) * 1704009187 - 1];
	}

	/**
	 * Reads big-endian unsigned 16 bits.
	 */
	public int readUnsignedShort3() {
		this.position += 459153302;
		return ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] & 255);
	}

	/**
	 * Reads big-endian unsigned 16 bits.
	 */
	public int readUnsignedShort4() {
		this.position += 459153302;
		return ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] & 255);
	}

	/**
	 * Reads big-endian unsigned 16 bits.
	 */
	public int readUnsignedShort5() {
		this.position += 459153302;
		return ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] & 255);
	}

	/**
	 * Reads the 48-bit layout: an unsigned short high part, then a big-endian int, as in
	 * readLongLow.
	 */
	public long readLongSmart() {
		long high = this.readUnsignedShort((byte) 48) & 4294967295L;
		return (high << 32) + (this.readIntBE((byte) 1) & 4294967295L);
	}

	/**
	 * Writes the order of writeMiddleEndianInt: bits 16-23, 24-31, 0-7, 8-15.
	 */
	public void writeIntMixed2(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.cv(" + ')');
		}
	}

	/**
	 * Reads signed big-endian 16 bits.
	 */
	public int readShortSigned() {
		this.position += 459153302;
		int result = (this.data[this.position * 1704009187 - 1] & 255) + ((this.data[this.position * 1704009187 - 2] & 255) << 8);
		if (result > 32767) {
			result -= 65536;
		}
		return result;
	}

	/**
	 * Reads signed big-endian 16 bits, inside the wrapper.
	 */
	public int readShortSigned2(byte dummy) {
		try {
			this.position += 459153302;
			int result = (this.data[this.position * 1704009187 - 1] & 255) + ((this.data[this.position * 1704009187 - 2] & 255) << 8);
			if (result > 32767) {
				result -= 65536;
			}
			return result;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.am(" + ')');
		}
	}

	/**
	 * Reads unsigned big-endian 24 bits.
	 */
	public int readMedium2() {
		this.position += 688729953;
		return (this.data[this.position * 1704009187 - 1] & 255) + ((this.data[this.position * 1704009187 - 3] & 255) << 16) + ((this.data[this.position * 1704009187 - 2] & 255) << 8);
	}

	/**
	 * Reads the same byte order as readIntMixed3.
	 */
	public int readIntMixed4() {
		this.position += 918306604;
		return (this.data[this.position * 1704009187 - 3] & 255) + ((this.data[this.position * 1704009187 - 2] & 255) << 24) + ((this.data[this.position * 1704009187 - 1] & 255) << 16) + ((this.data[this.position * 1704009187 - 4] & 255) << 8);
	}

	/**
	 * Reads unsigned big-endian 24 bits.
	 */
	public int readMedium3() {
		this.position += 688729953;
		return (this.data[this.position * 1704009187 - 1] & 255) + ((this.data[this.position * 1704009187 - 3] & 255) << 16) + ((this.data[this.position * 1704009187 - 2] & 255) << 8);
	}

	/**
	 * Peeks at the current byte. Below 128, that byte is the whole value, 0 to 127. Otherwise two
	 * big-endian bytes minus 32768 give 0 to 32767. This inverts writeSmart: 0x81 0x2C gives 33068
	 * - 32768 = 300.
	 */
	public int readSmartOffset2(int dummy) {
		try {
			if ((this.data[this.position * 1704009187] & 255) < 128) {
				return this.readUnsignedByte(461751947);
			}
			return this.readUnsignedShort((byte) -40) - 32768;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ah(" + ')');
		}
	}

	/**
	 * Reads big-endian 32 bits, the same result as readIntBE.
	 */
	public int readIntMixed5() {
		this.position += 918306604;
		return ((this.data[this.position * 1704009187 - 2] & 255) << 8) + ((this.data[this.position * 1704009187 - 4] & 255) << 24) + ((this.data[this.position * 1704009187 - 3] & 255) << 16) + (this.data[this.position * 1704009187 - 1] & 255);
	}

	/**
	 * Reads little-endian unsigned 16 bits.
	 */
	public int readUnsignedShort6(int dummy) {
		try {
			this.position += 459153302;
			return (this.data[this.position * 1704009187 - 2] & 255) + ((this.data[this.position * 1704009187 - 1] & 255) << 8);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bz(" + ')');
		}
	}

	/**
	 * Reads little-endian 32 bits.
	 */
	public int readIntMixed6() {
		this.position += 918306604;
		return (this.data[this.position * 1704009187 - 4] & 255) + ((this.data[this.position * 1704009187 - 3] & 255) << 8) + ((this.data[this.position * 1704009187 - 2] & 255) << 16) + ((this.data[this.position * 1704009187 - 1] & 255) << 24);
	}

	/**
	 * Reads little-endian 32 bits.
	 */
	public int readIntMixed7() {
		this.position += 918306604;
		return (this.data[this.position * 1704009187 - 4] & 255) + ((this.data[this.position * 1704009187 - 3] & 255) << 8) + ((this.data[this.position * 1704009187 - 2] & 255) << 16) + ((this.data[this.position * 1704009187 - 1] & 255) << 24);
	}

	/**
	 * Decodes like readSmartSigned: one byte minus 1, or two bytes minus 32769.
	 */
	public int readSmartSigned2() {
		if ((this.data[this.position * 1704009187] & 255) < 128) {
			return this.readUnsignedByte(-1835043958) - 1;
		}
		return this.readUnsignedShort((byte) -45) - 32769;
	}

	/**
	 * Reads the 48-bit layout, as in readLongLow.
	 */
	public long readLong2() {
		long high = this.readUnsignedShort((byte) -51) & 4294967295L;
		return (high << 32) + (this.readIntBE((byte) 1) & 4294967295L);
	}

	/**
	 * Reads the 48-bit layout, as in readLongLow.
	 */
	public long readLong3() {
		long high = this.readUnsignedShort((byte) -54) & 4294967295L;
		return (high << 32) + (this.readIntBE((byte) 1) & 4294967295L);
	}

	/**
	 * Reads the 48-bit layout, as in readLongLow.
	 */
	public long readLong4() {
		long high = this.readUnsignedShort((byte) 3) & 4294967295L;
		return (high << 32) + (this.readIntBE((byte) 1) & 4294967295L);
	}

	/**
	 * Reads two big-endian ints, high first. The masks keep the low int from sign-extending into
	 * the high half.
	 */
	public long readLong5() {
		return ((this.readIntBE((byte) 1) & 4294967295L) << 32) + (this.readIntBE((byte) 1) & 4294967295L);
	}

	/**
	 * Copies arr[offset] through arr[offset + length - 1] into the buffer.
	 */
	public void writeBytes3(byte[] arr, int offset, int length) {
		for (int index = offset; index < offset + length; ++index) {
			this.data[(this.position += 229576651) * 1704009187 - 1] = arr[index];
		}
	}

	/**
	 * Reads the same marker, length and body layout as readPrefixedString, without the wrapper.
	 */
	public String readPrefixedString2() {
		if (0 != this.data[(this.position += 229576651) * 1704009187 - 1]) {
			throw new IllegalStateException("");
		}
		int length = this.readVarLength(529251811);
		if (this.position * 1704009187 + length > this.data.length) {
			throw new IllegalStateException("");
		}
		String text = Utf8Reader.decode(this.data, this.position * 1704009187, length, -1298760756);
		this.position += length * 229576651;
		return text;
	}

	/**
	 * Reads n-byte big-endian with the same 1-to-8 check as readLongVar.
	 */
	public long readLongVar3(int byteCount) {
		--byteCount;
		if (byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		}
		long result = 0L;
		for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
			result |= ((long) this.data[(this.position += 229576651) * 1704009187 - 1] & 255L) << shift;
		}
		return result;
	}

	/**
	 * Reads n-byte big-endian with the same 1-to-8 check as readLongVar.
	 */
	public long readLongVar4(int byteCount) {
		--byteCount;
		if (byteCount < 0 || byteCount > 7) {
			throw new IllegalArgumentException();
		}
		long result = 0L;
		for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
			result |= ((long) this.data[(this.position += 229576651) * 1704009187 - 1] & 255L) << shift;
		}
		return result;
	}

	/**
	 * Reads signed big-endian 16 bits whose low byte had 128 added, as readShortMixed does.
	 */
	public int readShortSigned3(int dummy) {
		try {
			this.position += 459153302;
			int result = ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] - 128 & 255);
			if (result > 32767) {
				result -= 65536;
			}
			return result;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bv(" + ')');
		}
	}

	/**
	 * Returns null and consumes the byte when it is 0, otherwise delegates to readString, as
	 * readNullableString does.
	 */
	public String readNullableString2() {
		if (this.data[this.position * 1704009187] == 0) {
			this.position += 229576651;
			return null;
		}
		return this.readString(-1745878967);
	}

	/**
	 * Writes n-byte big-endian with the 1-to-8 check, inside the wrapper.
	 */
	public void writeLongVar5(long value, int byteCount, byte dummy) {
		try {
			--byteCount;
			if (byteCount < 0 || byteCount > 7) {
				throw new IllegalArgumentException();
			}
			for (int shift = byteCount * 8; shift >= 0; shift -= 8) {
				this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> shift));
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.c(" + ')');
		}
	}

	/**
	 * Checks no leading marker, unlike readCString; it reads to the terminator just as readString
	 * does.
	 */
	public String readCString3() {
		int start = this.position * 1704009187;
		while (this.data[(this.position += 229576651) * 1704009187 - 1] != 0) {
			;
		}
		int length = this.position * 1704009187 - start - 1;
		if (0 == length) {
			return "";
		}
		return TextUtil.decodeWindows1252(this.data, start, length, -1189163899);
	}

	/**
	 * Checks no leading marker; it reads to the terminator just as readString does.
	 */
	public String readCString4() {
		int start = this.position * 1704009187;
		while (this.data[(this.position += 229576651) * 1704009187 - 1] != 0) {
			;
		}
		int length = this.position * 1704009187 - start - 1;
		if (0 == length) {
			return "";
		}
		return TextUtil.decodeWindows1252(this.data, start, length, 151652383);
	}

	/**
	 * Requires the leading 0 marker, then reads to the terminator, as readCString does.
	 */
	public String readCString5() {
		if (this.data[(this.position += 229576651) * 1704009187 - 1] != 0) {
			throw new IllegalStateException("");
		}
		int start = this.position * 1704009187;
		while (this.data[(this.position += 229576651) * 1704009187 - 1] != 0) {
			;
		}
		int length = this.position * 1704009187 - start - 1;
		if (length == 0) {
			return "";
		}
		return TextUtil.decodeWindows1252(this.data, start, length, -393153131);
	}

	/**
	 * Returns (byte)(128 - stored), the signed inverse of writeNegByteOffset.
	 */
	public byte readByte3() {
		return (byte) (128 - this.data[(this.position += 229576651) * 1704009187 - 1]);
	}

	/**
	 * Writes all 64 bits big-endian.
	 */
	public void writeLong8B(long value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> 56));
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 48);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 40);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 32);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) value;
	}

	/**
	 * Reads the same marker, length and body layout as readPrefixedString.
	 */
	public String readPrefixedString3() {
		if (0 != this.data[(this.position += 229576651) * 1704009187 - 1]) {
			throw new IllegalStateException("");
		}
		int length = this.readVarLength(1388049661);
		if (this.position * 1704009187 + length > this.data.length) {
			throw new IllegalStateException("");
		}
		String text = Utf8Reader.decode(this.data, this.position * 1704009187, length, -1948630647);
		this.position += length * 229576651;
		return text;
	}

	/**
	 * Reads the same marker, length and body layout as readPrefixedString.
	 */
	public String readPrefixedString4() {
		if (0 != this.data[(this.position += 229576651) * 1704009187 - 1]) {
			throw new IllegalStateException("");
		}
		int length = this.readVarLength(-436436339);
		if (this.position * 1704009187 + length > this.data.length) {
			throw new IllegalStateException("");
		}
		String text = Utf8Reader.decode(this.data, this.position * 1704009187, length, -2146542895);
		this.position += length * 229576651;
		return text;
	}

	/**
	 * Copies length bytes from the cursor into arr from offset, without the wrapper.
	 */
	public void readBytes2(byte[] arr, int offset, int length) {
		for (int index = offset; index < offset + length; ++index) {
			arr[index] = this.data[(this.position += 229576651) * 1704009187 - 1];
		}
	}

	/**
	 * Decodes like readSmart: one byte minus 64, or two bytes minus 49152.
	 */
	public int readSmart2() {
		if ((this.data[this.position * 1704009187] & 255) < 128) {
			return this.readUnsignedByte(-803871457) - 64;
		}
		return this.readUnsignedShort((byte) 60) - 49152;
	}

	/**
	 * Subtracts 128 from the stored byte, undoing writeByteOffset.
	 */
	public byte readByte4() {
		return (byte) (this.data[(this.position += 229576651) * 1704009187 - 1] - 128);
	}

	/**
	 * Decodes like readSmart.
	 */
	public int readSmart3() {
		if ((this.data[this.position * 1704009187] & 255) < 128) {
			return this.readUnsignedByte(650312899) - 64;
		}
		return this.readUnsignedShort((byte) -88) - 49152;
	}

	/**
	 * Decodes like readSmartOffset2, the inverse of writeSmart.
	 */
	public int readSmart4() {
		if ((this.data[this.position * 1704009187] & 255) < 128) {
			return this.readUnsignedByte(-1325556966);
		}
		return this.readUnsignedShort((byte) 76) - 32768;
	}

	/**
	 * Writes the same 7-bit-group form as writeSmartInt.
	 */
	void writeSmartInt2(int value) {
		if ((value & -128) != 0) {
			if ((value & -16384) != 0) {
				if ((value & -2097152) != 0) {
					if (0 != (value & -268435456)) {
						this.writeByte(value >>> 28 | 128, (byte) -98);
					}
					this.writeByte(value >>> 21 | 128, (byte) -13);
				}
				this.writeByte(value >>> 14 | 128, (byte) -14);
			}
			this.writeByte(value >>> 7 | 128, (byte) -81);
		}
		this.writeByte(value & 127, (byte) -47);
	}

	/**
	 * Runs ByteChecksum.compute over arr[0] up to length.
	 */
	public static int checksum2(byte[] arr, int length) {
		return ByteChecksum.compute(arr, 0, length, (byte) 103);
	}

	/**
	 * Reads a 64-bit value as two big-endian ints, high first.
	 */
	public long readLong6(int dummy) {
		try {
			long high = this.readIntBE((byte) 1) & 4294967295L;
			return (high << 32) + (this.readIntBE((byte) 1) & 4294967295L);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ap(" + ')');
		}
	}

	/**
	 * Sums readSmartOffset2 pieces the same way as readLargeSmart.
	 */
	public int readSmartSum2() {
		int total = 0;
		int part;
		for (part = this.readSmartOffset2(-1601609375); part == 32767; part = this.readSmartOffset2(-1811329785)) {
			total += 32767;
		}
		return total + part;
	}

	/**
	 * Releases the array the same way as release(byte).
	 */
	public void dispose() {
		if (null != this.data) {
			ArrayUtil.release(this.data, (byte) 0);
		}
		this.data = null;
	}

	/**
	 * Writes bytes in the order bits 8-15, 16-23, 0-7.
	 */
	public void writeMediumLE4(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Reads a four-byte int with the top bit cleared when the current byte is negative; otherwise
	 * reads an unsigned short and maps 32767 to -1.
	 */
	public int readBigSmart() {
		if (this.data[this.position * 1704009187] < 0) {
			return this.readIntBE((byte) 1) & 2147483647;
		}
		int value = this.readUnsignedShort((byte) -45);
		if (value == 32767) {
			return -1;
		}
		return value;
	}

	/**
	 * Decodes like readSmartSigned.
	 */
	public int readSmartSigned3() {
		if ((this.data[this.position * 1704009187] & 255) < 128) {
			return this.readUnsignedByte(858913063) - 1;
		}
		return this.readUnsignedShort((byte) 32) - 32769;
	}

	/**
	 * Decodes the same 7-bit-group form as readVarLength, without the wrapper.
	 */
	int readSmartVar() {
		int result = 0;
		byte current = this.data[(this.position += 229576651) * 1704009187 - 1];
		while (current < 0) {
			result = (result | current & 127) << 7;
			current = this.data[(this.position += 229576651) * 1704009187 - 1];
		}
		result |= current;
		return result;
	}

	/**
	 * Writes the same marker, length and body layout as writeCharSequence, inside the wrapper.
	 */
	public void writeCharSequence2(CharSequence text, int dummy) {
		try {
			int length = MaskType.utf8Length(text, (byte) 22);
			this.data[(this.position += 229576651) * 1704009187 - 1] = 0;
			this.writeSmartInt3(length, 1534898072);
			this.position += Mover.writeUtf8(this.data, this.position * 1704009187, text, (short) -8648) * 229576651;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.z(" + ')');
		}
	}

	/**
	 * Runs encryption rounds over every whole block from offset 0 to the cursor, with the cursor
	 * handling of xteaDecrypt.
	 */
	public void xteaDecryptAll2(int[] key) {
		int blockCount = this.position * 1704009187 / 8;
		this.position = 0;
		for (int block = 0; block < blockCount; ++block) {
			int v0 = this.readIntBE((byte) 1);
			int v1 = this.readIntBE((byte) 1);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
				sum += delta;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
			}
			this.position -= 1836613208;
			this.writeInt(v0, (byte) -47);
			this.writeInt(v1, (byte) 86);
		}
	}

	/**
	 * Runs encryption rounds over start up to end and restores the cursor, as xteaEncryptRange
	 * does.
	 */
	public void xteaDecryptRange3(int[] key, int start, int end) {
		int savedPosition = this.position * 1704009187;
		this.position = start * 229576651;
		int blockCount = (end - start) / 8;
		for (int block = 0; block < blockCount; ++block) {
			int v0 = this.readIntBE((byte) 1);
			int v1 = this.readIntBE((byte) 1);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
				sum += delta;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
			}
			this.position -= 1836613208;
			this.writeInt(v0, (byte) 44);
			this.writeInt(v1, (byte) 26);
		}
		this.position = savedPosition * 229576651;
	}

	/**
	 * Runs encryption rounds over start up to end and restores the cursor, as xteaEncryptRange
	 * does.
	 */
	public void xteaDecryptRange4(int[] key, int start, int end) {
		int savedPosition = this.position * 1704009187;
		this.position = start * 229576651;
		int blockCount = (end - start) / 8;
		for (int block = 0; block < blockCount; ++block) {
			int v0 = this.readIntBE((byte) 1);
			int v1 = this.readIntBE((byte) 1);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
				sum += delta;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
			}
			this.position -= 1836613208;
			this.writeInt(v0, (byte) 91);
			this.writeInt(v1, (byte) 47);
		}
		this.position = savedPosition * 229576651;
	}

	/**
	 * Wrapped form of writeSmartInt. writeCharSequence uses it for the length.
	 */
	void writeSmartInt3(int value, int dummy) {
		try {
			if ((value & -128) != 0) {
				if ((value & -16384) != 0) {
					if ((value & -2097152) != 0) {
						if (0 != (value & -268435456)) {
							this.writeByte(value >>> 28 | 128, (byte) -20);
						}
						this.writeByte(value >>> 21 | 128, (byte) -115);
					}
					this.writeByte(value >>> 14 | 128, (byte) -56);
				}
				this.writeByte(value >>> 7 | 128, (byte) -34);
			}
			this.writeByte(value & 127, (byte) -9);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ae(" + ')');
		}
	}

	/**
	 * Reads signed big-endian 16 bits.
	 */
	public int readSmartSigned4() {
		this.position += 459153302;
		int result = (this.data[this.position * 1704009187 - 1] & 255) + ((this.data[this.position * 1704009187 - 2] & 255) << 8);
		if (result > 32767) {
			result -= 65536;
		}
		return result;
	}

	/**
	 * Runs decryption rounds over start up to end and restores the cursor, as xteaDecryptRange
	 * does.
	 */
	public void xteaDecryptRange5(int[] key, int start, int end) {
		int savedPosition = this.position * 1704009187;
		this.position = start * 229576651;
		int blockCount = (end - start) / 8;
		for (int block = 0; block < blockCount; ++block) {
			int v0 = this.readIntBE((byte) 1);
			int v1 = this.readIntBE((byte) 1);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
				sum -= delta;
				v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
			}
			this.position -= 1836613208;
			this.writeInt(v0, (byte) -47);
			this.writeInt(v1, (byte) -19);
		}
		this.position = savedPosition * 229576651;
	}

	/**
	 * Same RSA rewrite as rsaEncrypt: the cursor ends at 2 plus the result length.
	 */
	public void rsaEncrypt2(BigInteger exponent, BigInteger modulus) {
		int length = this.position * 1704009187;
		this.position = 0;
		byte[] plain = new byte[length];
		this.readBytes(plain, 0, length, 1767192946);
		byte[] encrypted = new BigInteger(plain).modPow(exponent, modulus).toByteArray();
		this.position = 0;
		this.writeShort(encrypted.length, -1011896800);
		this.writeBytes(encrypted, 0, encrypted.length, 1914923162);
	}

	/**
	 * Same RSA rewrite as rsaEncrypt.
	 */
	public void rsaEncrypt3(BigInteger exponent, BigInteger modulus) {
		int length = this.position * 1704009187;
		this.position = 0;
		byte[] plain = new byte[length];
		this.readBytes(plain, 0, length, 1524235858);
		byte[] encrypted = new BigInteger(plain).modPow(exponent, modulus).toByteArray();
		this.position = 0;
		this.writeShort(encrypted.length, -1441429726);
		this.writeBytes(encrypted, 0, encrypted.length, 2000880208);
	}

	/**
	 * Checksums start up to the cursor, appends the value big-endian and returns it.
	 */
	public int writeChecksum2(int start) {
		int checksum = ByteChecksum.compute(this.data, start, this.position * 1704009187, (byte) 10);
		this.writeInt(checksum, (byte) -2);
		return checksum;
	}

	/**
	 * Wrapped form of readBigSmart, with 32767 in the short form returned as -1.
	 */
	public int readBigSmart2(int dummy) {
		try {
			if (this.data[this.position * 1704009187] < 0) {
				return this.readIntBE((byte) 1) & 2147483647;
			}
			int value = this.readUnsignedShort((byte) -52);
			if (value == 32767) {
				return -1;
			}
			return value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bo(" + ')');
		}
	}

	/**
	 * Checksums start up to the cursor, appends the value big-endian and returns it.
	 */
	public int writeChecksum3(int start) {
		int checksum = ByteChecksum.compute(this.data, start, this.position * 1704009187, (byte) 80);
		this.writeInt(checksum, (byte) -56);
		return checksum;
	}

	/**
	 * Same check as verifyChecksum: steps back four bytes, compares, and leaves the cursor where
	 * it started.
	 */
	public boolean verifyChecksum2() {
		this.position -= 918306604;
		int computed = ByteChecksum.compute(this.data, 0, this.position * 1704009187, (byte) 8);
		int stored = this.readIntBE((byte) 1);
		return computed == stored;
	}

	/**
	 * Stores value + 128.
	 */
	public void writeByteOffset3(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (128 + value);
	}

	/**
	 * Runs ByteChecksum.compute over arr[0] up to length.
	 */
	public static int checksum3(byte[] arr, int length) {
		return ByteChecksum.compute(arr, 0, length, (byte) 32);
	}

	/**
	 * Reads big-endian 32 bits: the byte four behind the cursor becomes bits 24-31. The long,
	 * float, smart and XTEA code in this class builds on it.
	 */
	public int readIntBE(byte dummy) {
		try {
			this.position += 918306604;
			return ((this.data[this.position * 1704009187 - 2] & 255) << 8) + ((this.data[this.position * 1704009187 - 4] & 255) << 24) + ((this.data[this.position * 1704009187 - 3] & 255) << 16) + (this.data[this.position * 1704009187 - 1] & 255);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ay(" + ')');
		}
	}

	/**
	 * Stores 128 - value. readUnsignedByteInverse and readByte3 get the value back.
	 */
	public void writeNegByteOffset(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (128 - value);
	}

	/**
	 * Stores 128 - value.
	 */
	public void writeNegByteOffset2(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (128 - value);
	}

	/**
	 * Stores 128 - value.
	 */
	public void writeNegByteOffset3(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (128 - value);
	}

	/**
	 * Stores 128 - value.
	 */
	public void writeNegByteOffset4(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (128 - value);
	}

	/**
	 * Negates the stored byte and masks it to 0 to 255.
	 */
	public int readNegatedUnsignedByte4() {
		return 0 - this.data[(this.position += 229576651) * 1704009187 - 1] & 255;
	}

	/**
	 * Writes big-endian 32 bits.
	 */
	public void writeIntBE2(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Writes little-endian 32 bits, inside the wrapper.
	 */
	public void writeIntLE6(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.k(" + ')');
		}
	}

	/**
	 * Reads the byte order of writeMiddleEndianInt.
	 */
	public int readIntMixed8() {
		this.position += 918306604;
		return (this.data[this.position * 1704009187 - 2] & 255) + ((this.data[this.position * 1704009187 - 1] & 255) << 8) + ((this.data[this.position * 1704009187 - 4] & 255) << 16) + ((this.data[this.position * 1704009187 - 3] & 255) << 24);
	}

	/**
	 * Subtracts 128 from the stored byte.
	 */
	public byte readByteOffset2() {
		return (byte) (this.data[(this.position += 229576651) * 1704009187 - 1] - 128);
	}

	/**
	 * Reinterprets the next big-endian int as float bits.
	 */
	public float readFloat2() {
		return Float.intBitsToFloat(this.readIntBE((byte) 1));
	}

	/**
	 * Requires the leading 0 marker and reads to the terminator, as readCString does, inside the
	 * wrapper.
	 */
	public String readCString6(int dummy) {
		try {
			if (this.data[(this.position += 229576651) * 1704009187 - 1] != 0) {
				throw new IllegalStateException("");
			}
			int start = this.position * 1704009187;
			while (this.data[(this.position += 229576651) * 1704009187 - 1] != 0) {
				;
			}
			int length = this.position * 1704009187 - start - 1;
			if (length == 0) {
				return "";
			}
			return TextUtil.decodeWindows1252(this.data, start, length, 180095316);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ab(" + ')');
		}
	}

	/**
	 * Reads bytes in the order bits 16-23, 0-7, 8-15.
	 */
	public int readMediumMixed() {
		this.position += 688729953;
		return (this.data[this.position * 1704009187 - 2] & 255) + ((this.data[this.position * 1704009187 - 3] & 255) << 16) + ((this.data[this.position * 1704009187 - 1] & 255) << 8);
	}

	/**
	 * Returns (byte)(128 - stored).
	 */
	public byte readNegatedByte4() {
		return (byte) (128 - this.data[(this.position += 229576651) * 1704009187 - 1]);
	}

	/**
	 * Runs encryption rounds over every whole block from offset 0 to the cursor, with the cursor
	 * handling of xteaDecrypt.
	 */
	public void xteaDecryptAll3(int[] key) {
		int blockCount = this.position * 1704009187 / 8;
		this.position = 0;
		for (int block = 0; block < blockCount; ++block) {
			int v0 = this.readIntBE((byte) 1);
			int v1 = this.readIntBE((byte) 1);
			int sum = 0;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v0 += v1 + (v1 << 4 ^ v1 >>> 5) ^ sum + key[sum & 3];
				sum += delta;
				v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ key[sum >>> 11 & 3] + sum;
			}
			this.position -= 1836613208;
			this.writeInt(v0, (byte) -64);
			this.writeInt(v1, (byte) -128);
		}
	}

	/**
	 * Runs decryption rounds over start up to end and restores the cursor.
	 */
	public void xteaDecryptRange6(int[] key, int start, int end) {
		int savedPosition = this.position * 1704009187;
		this.position = start * 229576651;
		int blockCount = (end - start) / 8;
		for (int block = 0; block < blockCount; ++block) {
			int v0 = this.readIntBE((byte) 1);
			int v1 = this.readIntBE((byte) 1);
			int sum = -957401312;
			int delta = -1640531527;
			int rounds = 32;
			while (rounds-- > 0) {
				v1 -= v0 + (v0 << 4 ^ v0 >>> 5) ^ key[sum >>> 11 & 3] + sum;
				sum -= delta;
				v0 -= v1 + (v1 << 4 ^ v1 >>> 5) ^ key[sum & 3] + sum;
			}
			this.position -= 1836613208;
			this.writeInt(v0, (byte) 67);
			this.writeInt(v1, (byte) -95);
		}
		this.position = savedPosition * 229576651;
	}

	/**
	 * Writes the low byte plus 128, then the high byte; readShortOffset3 reads it.
	 */
	public void writeShortPlus2(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value + 128);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
	}

	/**
	 * Writes big-endian 24 bits.
	 */
	public void writeMediumBE3(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Writes the low byte plus 128, then the high byte.
	 */
	public void writeShortPlus3(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value + 128);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
	}

	/**
	 * Reads a 64-bit value as two big-endian ints, high first.
	 */
	public long readLong7() {
		return ((this.readIntBE((byte) 1) & 4294967295L) << 32) + (this.readIntBE((byte) 1) & 4294967295L);
	}

	/**
	 * Reads little-endian unsigned 16 bits: the second byte is the high half.
	 */
	public int readShortBE() {
		this.position += 459153302;
		return (this.data[this.position * 1704009187 - 2] & 255) + ((this.data[this.position * 1704009187 - 1] & 255) << 8);
	}

	/**
	 * Reads little-endian unsigned 16 bits.
	 */
	public int readShortBE2() {
		this.position += 459153302;
		return (this.data[this.position * 1704009187 - 2] & 255) + ((this.data[this.position * 1704009187 - 1] & 255) << 8);
	}

	/**
	 * Reads unsigned big-endian 16 bits with the low byte offset by 128, like readShortOffset2.
	 */
	public int readShortOffset5() {
		this.position += 459153302;
		return ((this.data[this.position * 1704009187 - 1] - 128 & 255)) + ((this.data[this.position * 1704009187 - 2] & 255) << 8);
	}

	/**
	 * Reads signed little-endian 16 bits.
	 */
	public int readShortSigned5() {
		this.position += 459153302;
		int result = ((this.data[this.position * 1704009187 - 1] & 255) << 8) + (this.data[this.position * 1704009187 - 2] & 255);
		if (result > 32767) {
			result -= 65536;
		}
		return result;
	}

	/**
	 * Reads signed little-endian 16 bits.
	 */
	public int readShortSigned6() {
		this.position += 459153302;
		int result = ((this.data[this.position * 1704009187 - 1] & 255) << 8) + (this.data[this.position * 1704009187 - 2] & 255);
		if (result > 32767) {
			result -= 65536;
		}
		return result;
	}

	/**
	 * Reads signed little-endian 16 bits.
	 */
	public int readShortSigned7() {
		this.position += 459153302;
		int result = ((this.data[this.position * 1704009187 - 1] & 255) << 8) + (this.data[this.position * 1704009187 - 2] & 255);
		if (result > 32767) {
			result -= 65536;
		}
		return result;
	}

	/**
	 * Reads signed big-endian 16 bits with the low byte offset by 128.
	 */
	public int readShortMixed2() {
		this.position += 459153302;
		int result = ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] - 128 & 255);
		if (result > 32767) {
			result -= 65536;
		}
		return result;
	}

	public int readIntMixed9() {
		this.position += 918306604;
		return ((this.data[this.position * 1704009187 - 2] & 255) << 8) + ((this.data[this.position * 1704009187 - 4] & 255) << 24) + ((this.data[this.position * 1704009187 - 3] & 255) << 16) + (this.data[this.position * 1704009187 - 1] & 255);
	}

	/**
	 * Reads signed big-endian 16 bits with the low byte offset by 128.
	 */
	public int readShortMixed3() {
		this.position += 459153302;
		int result = ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] - 128 & 255);
		if (result > 32767) {
			result -= 65536;
		}
		return result;
	}

	/**
	 * Reads signed big-endian 16 bits with the low byte offset by 128.
	 */
	public int readShortMixed4() {
		this.position += 459153302;
		int result = ((this.data[this.position * 1704009187 - 2] & 255) << 8) + (this.data[this.position * 1704009187 - 1] - 128 & 255);
		if (result > 32767) {
			result -= 65536;
		}
		return result;
	}

	/**
	 * Reads signed little-endian 16 bits with the first byte offset by 128, like readShortOffset4.
	 */
	public int readShortMixed5() {
		this.position += 459153302;
		int result = ((this.data[this.position * 1704009187 - 2] - 128 & 255)) + ((this.data[this.position * 1704009187 - 1] & 255) << 8);
		if (result > 32767) {
			result -= 65536;
		}
		return result;
	}

	/**
	 * Writes the low 24 bits, least significant byte first.
	 */
	public void writeMediumLE5(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
	}

	/**
	 * Returns the negated stored byte.
	 */
	public byte readNegatedByte5() {
		return (byte) (0 - this.data[(this.position += 229576651) * 1704009187 - 1]);
	}

	/**
	 * Writes bytes in the order bits 8-15, 16-23, 0-7.
	 */
	public void writeShortMedium(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Fills arr from arr[offset + length - 1] down to arr[offset] and subtracts 128 from each
	 * byte, so the first byte read lands last. A length of 0 reads nothing.
	 */
	public void readBytesReverse(byte[] arr, int offset, int length, int dummy) {
		try {
			for (int index = length + offset - 1; index >= offset; --index) {
				arr[index] = (byte) (this.data[(this.position += 229576651) * 1704009187 - 1] - 128);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.ci(" + ')');
		}
	}

	/**
	 * Writes bytes in the order bits 8-15, 16-23, 0-7.
	 */
	public void writeMediumBE4(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
	}

	/**
	 * Reads bytes in the order bits 16-23, 0-7, 8-15, inside the wrapper.
	 */
	public int readMediumMixed2(byte dummy) {
		try {
			this.position += 688729953;
			return (this.data[this.position * 1704009187 - 2] & 255) + ((this.data[this.position * 1704009187 - 3] & 255) << 16) + ((this.data[this.position * 1704009187 - 1] & 255) << 8);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.cz(" + ')');
		}
	}

	/**
	 * Releases the array the same way as release(byte).
	 */
	public void recycle() {
		if (null != this.data) {
			ArrayUtil.release(this.data, (byte) 0);
		}
		this.data = null;
	}

	/**
	 * Stores 128 - value, inside the wrapper.
	 */
	public void writeNegByte(int value, int dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (128 - value);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bu(" + ')');
		}
	}

	/**
	 * Writes bytes in the order bits 8-15, 0-7, 24-31, 16-23.
	 */
	public void writeIntMixed3(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
	}

	/**
	 * Writes the low byte first: little-endian 16 bits.
	 */
	public void writeShortLE5(int value, byte dummy) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bk(" + ')');
		}
	}

	/**
	 * Writes bytes in the order bits 8-15, 0-7, 24-31, 16-23.
	 */
	public void writeIntMixed4(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
	}

	/**
	 * Writes the order of writeMiddleEndianInt: bits 16-23, 24-31, 0-7, 8-15.
	 */
	public void writeIntMixed5(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
	}

	/**
	 * Decodes like readSmartSigned: one byte minus 1, or two bytes minus 32769.
	 */
	public int readBigSmart3() {
		if ((this.data[this.position * 1704009187] & 255) < 128) {
			return this.readUnsignedByte(-1552161882) - 1;
		}
		return this.readUnsignedShort((byte) 61) - 32769;
	}

	/**
	 * Writes the order of writeMiddleEndianInt.
	 */
	public void writeIntMixed6(int value) {
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 16);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 24);
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) value;
		this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (value >> 8);
	}

	/**
	 * Reads little-endian 32 bits.
	 */
	public int readIntMixed10() {
		this.position += 918306604;
		return (this.data[this.position * 1704009187 - 4] & 255) + ((this.data[this.position * 1704009187 - 3] & 255) << 8) + ((this.data[this.position * 1704009187 - 2] & 255) << 16) + ((this.data[this.position * 1704009187 - 1] & 255) << 24);
	}

	/**
	 * Reads the byte order of readIntMixed3.
	 */
	public int readIntMixed11() {
		this.position += 918306604;
		return (this.data[this.position * 1704009187 - 3] & 255) + ((this.data[this.position * 1704009187 - 2] & 255) << 24) + ((this.data[this.position * 1704009187 - 1] & 255) << 16) + ((this.data[this.position * 1704009187 - 4] & 255) << 8);
	}

	/**
	 * Returns (byte)(128 - stored), inside the wrapper.
	 */
	public byte readNegatedByte6(int dummy) {
		try {
			return (byte) (128 - this.data[(this.position += 229576651) * 1704009187 - 1]);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.bn(" + ')');
		}
	}

	/**
	 * Reads the byte order of writeMiddleEndianInt.
	 */
	public int readIntMixed12() {
		this.position += 918306604;
		return (this.data[this.position * 1704009187 - 2] & 255) + ((this.data[this.position * 1704009187 - 1] & 255) << 8) + ((this.data[this.position * 1704009187 - 4] & 255) << 16) + ((this.data[this.position * 1704009187 - 3] & 255) << 24);
	}

	/**
	 * Writes all 64 bits big-endian, inside the wrapper.
	 */
	public void writeLong9(long value) {
		try {
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) ((int) (value >> 56));
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 48);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 40);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 32);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 24);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 16);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) (value >> 8);
			this.data[(this.position += 229576651) * 1704009187 - 1] = (byte) (int) value;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ahe.l(" + ')');
		}
	}

	/**
	 * Fills arr backwards with each byte minus 128, like readBytesReverse.
	 */
	public void readBytesReverse2(byte[] arr, int offset, int length) {
		for (int index = length + offset - 1; index >= offset; --index) {
			arr[index] = (byte) (this.data[(this.position += 229576651) * 1704009187 - 1] - 128);
		}
	}

	/**
	 * Fills arr backwards with each byte minus 128.
	 */
	public void readBytesReverse3(byte[] arr, int offset, int length) {
		for (int index = length + offset - 1; index >= offset; --index) {
			arr[index] = (byte) (this.data[(this.position += 229576651) * 1704009187 - 1] - 128);
		}
	}

	/**
	 * Fills arr backwards with each byte minus 128.
	 */
	public void readBytesReverse4(byte[] arr, int offset, int length) {
		for (int index = length + offset - 1; index >= offset; --index) {
			arr[index] = (byte) (this.data[(this.position += 229576651) * 1704009187 - 1] - 128);
		}
	}
}
