/*
 * Decodes a byte array into a compact list of per-slot values, using owner.types to give each slot
 * a type. A header reader walks one flag byte per slot while a second body reader, placed after
 * those flag bytes, pulls the values each flag asks for. Slots with a nonzero flag are gathered
 * into static 500-entry scratch arrays shared by every instance. They are then copied into this
 * instance's own arrays once the body has been checked to end exactly at the array end. Any
 * exception leaves count at 0.
 */
package unnamed;

public class FrameDecoder {
	short[] shiftX;
	short[] shiftZ;
	static short[] weightY;
	boolean hasPolygons;
	static short[] links;
	static short[] weightX;
	TileFlagData owner = null;
	int count = 0;
	short[] typeIds;
	short[] shiftY;
	static final int MODE_DEFAULT = 1;
	boolean hasRotation;
	/**
	 * Per emitted entry, the anchor slot it is linked to, or -1 when it has none.
	 */
	short[] parentIndex;
	byte[] pathType;
	boolean hasOverlay = false;
	static byte[] subtypes;
	static short[] weightZ;
	static short[] indices = new short[500];
	static final int LEVEL_COUNT = 2;
	static final int SLOT_COUNT = 2;
	static {
		weightX = new short[500];
		weightY = new short[500];
		weightZ = new short[500];
		links = new short[500];
		subtypes = new byte[500];
	}

	FrameDecoder(byte[] bytes, TileFlagData data) {
		this.hasRotation = false;
		this.hasPolygons = false;
		this.owner = data;
		try {
			ByteBuffer2 headerBuffer = new ByteBuffer2(bytes);
			ByteBuffer2 bodyBuffer = new ByteBuffer2(bytes);
			int version = headerBuffer.readUnsignedByte(211371619);
			headerBuffer.position += 459153302;
			int headerSize = headerBuffer.readUnsignedShort((byte) -28);
			int out = 0;
			// lastAnchor is the latest type-0 slot seen; activeAnchor is the latest one already
			// emitted or linked, so each anchor is linked at most once.
			int lastAnchor = -1;
			int activeAnchor = -1;
			bodyBuffer.position = ((headerBuffer.position * 1704009187) + headerSize) * 229576651;
			for (int i3 = 0; i3 < headerSize; i3++) {
				int type = this.owner.types[i3];
				if (type == 0) {
					lastAnchor = i3;
				}
				int flagBits = headerBuffer.readUnsignedByte(-697837999);
				if (flagBits > 0) {
					if (type == 0) {
						activeAnchor = i3;
					}
					indices[out] = (short) i3;
					int defaultVal = 0;
					// Absent components of type 3 and 10 default to 128, all other types to 0.
					if (type == 3 || type == 10) {
						defaultVal = 128;
					}
					// From version 2, each present type-7 component is followed by a second value
					// that is read only to keep the body reader aligned.
					if (version >= 2 && type == 7) {
						if ((flagBits & 1) != 0) {
							weightX[out] = (short) bodyBuffer.readSmart(182572993);
							bodyBuffer.readSmart(182572993);
						} else {
							weightX[out] = (short) defaultVal;
						}
						if ((flagBits & 2) != 0) {
							weightY[out] = (short) bodyBuffer.readSmart(182572993);
							bodyBuffer.readSmart(182572993);
						} else {
							weightY[out] = (short) defaultVal;
						}
						if ((flagBits & 4) != 0) {
							weightZ[out] = (short) bodyBuffer.readSmart(182572993);
							bodyBuffer.readSmart(182572993);
						} else {
							weightZ[out] = (short) defaultVal;
						}
					} else {
						if ((flagBits & 1) != 0) {
							weightX[out] = (short) bodyBuffer.readSmart(182572993);
						} else {
							weightX[out] = (short) defaultVal;
						}
						if ((flagBits & 2) != 0) {
							weightY[out] = (short) bodyBuffer.readSmart(182572993);
						} else {
							weightY[out] = (short) defaultVal;
						}
						if ((flagBits & 4) != 0) {
							weightZ[out] = (short) bodyBuffer.readSmart(182572993);
						} else {
							weightZ[out] = (short) defaultVal;
						}
					}
					// Bits 3 and 4 of the flag give a subtype from 0 to 3.
					FrameDecoder.subtypes[out] = (byte) (flagBits >>> 3 & 3);
					if (type == 2 || type == 9) {
						// Type 2 and 9 values are multiplied by 4 and kept to 14 bits: 100 becomes
						// 400, while 4096 becomes 0.
						weightX[out] = (short) (weightX[out] << 2 & 16383);
						weightY[out] = (short) (weightY[out] << 2 & 16383);
						weightZ[out] = (short) (weightZ[out] << 2 & 16383);
					}
					links[out] = -1;
					// Example: slot 0 of type 0 with flag 0, then slot 1 of type 1 gets link 0; a
					// later type-2 slot gets -1 because activeAnchor already equals 0.
					if (type == 1 || type == 2 || type == 3) {
						if (lastAnchor > activeAnchor) {
							links[out] = (short) lastAnchor;
							activeAnchor = lastAnchor;
						}
					} else if (type == 5) {
						this.hasOverlay = true;
					} else if (type == 7) {
						this.hasRotation = true;
					} else if (type == 9 || type == 10 || type == 8) {
						this.hasPolygons = true;
					}
					out++;
				}
			}
			// A body that stops short of or runs past the end throws here and ends in the catch;
			// more than 500 emitted entries also throws into the catch.
			if (bodyBuffer.position * 1704009187 != bytes.length) {
				throw new RuntimeException();
			}
			this.count = out;
			this.typeIds = new short[out];
			this.shiftX = new short[out];
			this.shiftY = new short[out];
			this.shiftZ = new short[out];
			this.parentIndex = new short[out];
			this.pathType = new byte[out];
			for (int i3 = 0; i3 < out; i3++) {
				this.typeIds[i3] = indices[i3];
				this.shiftX[i3] = weightX[i3];
				this.shiftY[i3] = weightY[i3];
				this.shiftZ[i3] = weightZ[i3];
				this.parentIndex[i3] = links[i3];
				this.pathType[i3] = FrameDecoder.subtypes[i3];
			}
		} catch (Exception e) {
			this.count = 0;
			this.hasOverlay = false;
			this.hasRotation = false;
		}

	}
}
