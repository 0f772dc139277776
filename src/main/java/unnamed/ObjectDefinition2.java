/*
 * Holds one decoded definition record. Its attributes are read from an archive entry as a stream
 * of opcode-tagged fields, and a second pass then computes per-byte channel steps and
 * midpoint-relative ratios from them. fetch and lookup check the shared static cache first. On a
 * miss they take the entry from the static archive set by setArchive, decode it with decodeAll
 * (which loops over decodeOp until opcode 0), run updateDerived and cache the result. Most int
 * fields are stored multiplied by a fixed constant and are multiplied by another constant wherever
 * they are read, so a raw field value is not the decoded number. Two static helpers at the end do
 * not touch the definition's fields: one sets a target's cached value from a script stack, and one
 * renders tone samples.
 */
package unnamed;

public class ObjectDefinition2
{
	public int shadeD;
	/**
	 * Paired with saturation. The derived pass splits both into their four bytes and combines them
	 * byte by byte.
	 */
	int hue;
	public int originY;
	public boolean solid;
	public int lightA;
	/**
	 * Opcode value 0 ends an attribute list in decodeAll and decodeLoop. fetch and lookup also
	 * pass it as the first argument of getFileData.
	 */
	static final int TYPE_NONE = 0;
	public int widthB;
	public int shadeE;
	public int contrastD;
	/**
	 * Matches opcode 2 directly and serves as the base of opcode 29 (TYPE_TWO + 27).
	 */
	public static final int TYPE_TWO = 2;
	public int shadeI;
	/**
	 * sizeA to sizeD hold the four opcode-1 values after the shift by 3, narrowed back to short.
	 */
	public short sizeA;
	public int contrastC;
	int animationB;
	int tintC;
	public int originX;
	public int transformB;
	int weightC;
	/**
	 * Filled by opcode 25. It stays null when that opcode is absent.
	 */
	public int[] faceIndices;
	public int shadeG;
	int transformD;
	public int transformC;
	public int shadeB;
	public boolean hasOverlay;
	public int mixA;
	int saturation;
	int fadeStart;
	public int shadeH;
	public int tintA;
	int lightD;
	public int shadeF;
	public short sizeD;
	public int tintB;
	public int[] offsets;
	public int scale;
	public int lightAlpha;
	/**
	 * Matches opcode 1 and is the base of opcodes 30 to 33 (TYPE_ONE + 29 to TYPE_ONE + 32).
	 */
	public static final int TYPE_ONE = 1;
	int lightF;
	public int widthA;
	public int shadeMid;
	public boolean visibleOnMinimap;
	public short sizeB;
	public int threshold;
	public int limit;
	public boolean blocksPath;
	public static final int NO_VALUE = -1;
	public int ambientB;
	public int weightB;
	public int lightC;
	/**
	 * Shared by fetch and lookup, keyed by definition id. It is created in the static initializer
	 * and passed to purgeTable by the three clear methods.
	 */
	static CacheTable cache;
	public boolean enabled;
	public int transformE;
	int weightA;
	public int brightnessA;
	public boolean clipped;
	/**
	 * Starts false in the constructor and is only ever set to true, by the derived pass when
	 * ambientA or brightnessB reads back above -2.
	 */
	public boolean dirty;
	/**
	 * Stays null until setArchive runs. A cache miss in fetch or lookup before that throws
	 * NullPointerException.
	 */
	static FileStore2 archive;
	int transformA;
	/**
	 * Filled by opcode 9 with one unsigned short per entry. It stays null when that opcode is
	 * absent.
	 */
	public int[] vertexIndices;
	/**
	 * Set only by opcode 18. While it is 0 the derived pass skips the four channel steps.
	 */
	public int flags;
	public int lightE;
	public int shadeC;
	public int animationA;
	public int rangeA;
	public int lightG;
	public int rangeB;
	public int brightnessB;
	public short sizeC;
	public int minimapX;
	public boolean castShadow;
	public boolean replaceable;
	int shadeA;
	public boolean interactable;
	public int contrastB;
	public int contrastA;
	public int heightB;
	/**
	 * Filled by opcode 10 in the same count-then-shorts layout as vertexIndices.
	 */
	public int[] colours;
	public int heightA;
	public int ambientA;
	public int lightB;
	
	/**
	 * Applies one attribute opcode to this definition, reading exactly the bytes that opcode owns;
	 * the opcode byte itself must already have been consumed. It matches decodeOp case for case
	 * but lets exceptions pass unwrapped. An opcode with no branch, such as 11 or anything above
	 * 36, reads nothing, so a caller that loops would take the following byte as the next opcode.
	 */
	void decodeBlock(ByteBuffer2 buffer, int opcode) {
		if (TYPE_ONE == opcode) {
			// Each value is an unsigned short cast to short, so values from 32768 to 65535 become
			// negative at this cast.
			this.sizeA = (short)buffer.readUnsignedShort((byte)-40);
			this.sizeB = (short)buffer.readUnsignedShort((byte)7);
			this.sizeC = (short)buffer.readUnsignedShort((byte)-7);
			this.sizeD = (short)buffer.readUnsignedShort((byte)-15);
			// Shifting by 3 multiplies by 8, and the compound assignment narrows the result back
			// to short. So 1000 becomes 8000, but 5000 becomes 40000, which wraps to -25536.
			int shift = 3;
			this.sizeA <<= shift;
			this.sizeB <<= shift;
			this.sizeC <<= shift;
			this.sizeD <<= shift;
		} else if (opcode == TYPE_TWO) {
			// Opcode 2 carries one byte that is read only to keep the stream aligned. No field
			// changes.
			buffer.readUnsignedByte(749353839);
		} else if (TYPE_NONE + 3 == opcode) {
			// Two big-endian ints. When threshold is set, the derived pass uses the midpoint
			// between originX and originY.
			this.originX = buffer.readIntBE((byte)1) * 286866951;
			this.originY = buffer.readIntBE((byte)1) * -1246327489;
		} else if (TYPE_NONE + 4 == opcode) {
			this.minimapX = buffer.readUnsignedByte(-1517593571) * 401571459;
			this.scale = buffer.readByte(188678207) * 717388241;
		} else if (opcode == 5) {
			// One unsigned short shifted left by 14 (12, then 2) goes into rangeB and, through a
			// second multiplier, into rangeA, so both ends start from the same read value; for
			// example, 3 becomes 49152. Opcode 31 overwrites both fields, and whichever opcode
			// comes later in the stream wins.
			this.rangeA = (this.rangeB = (buffer.readUnsignedShort((byte)-92) << 12 << 2) * 1550518049) * -943494205;
		} else if (TYPE_NONE + 6 == opcode) {
			// Full 32-bit values. The derived pass takes their bytes apart, so every bit position
			// matters.
			this.hue = buffer.readIntBE((byte)1) * 1638556343;
			this.saturation = buffer.readIntBE((byte)1) * -651201621;
		} else if (opcode == 7) {
			this.widthA = buffer.readUnsignedShort((byte)-66) * -516230309;
			this.widthB = buffer.readUnsignedShort((byte)64) * 1205571759;
		} else if (TYPE_NONE + 8 == opcode) {
			this.heightA = buffer.readUnsignedShort((byte)-31) * -1969617805;
			this.heightB = buffer.readUnsignedShort((byte)-101) * 689236197;
		} else if (opcode == 9) {
			// The count is one unsigned byte, so at most 255 entries follow. A count of 0 leaves
			// an empty array, and a repeated opcode 9 replaces the earlier array rather than
			// appending to it.
			int count = buffer.readUnsignedByte(-1122824794);
			this.vertexIndices = new int[count];
			for (int index = 0; index < count; ++index) {
				this.vertexIndices[index] = buffer.readUnsignedShort((byte)64);
			}
		} else if (TYPE_NONE + 10 == opcode) {
			int count = buffer.readUnsignedByte(-389129082);
			this.colours = new int[count];
			for (int index = 0; index < count; ++index) {
				this.colours[index] = buffer.readUnsignedShort((byte)-54);
			}
		} else if (TYPE_NONE + 12 == opcode) {
			this.ambientA = buffer.readByte(188678207) * -640236285;
		} else if (TYPE_NONE + 13 == opcode) {
			this.brightnessB = buffer.readByte(188678207) * -997922803;
		} else if (TYPE_NONE + 14 == opcode) {
			this.contrastA = buffer.readUnsignedShort((byte)25) * -533260055;
		} else if (TYPE_NONE + 15 == opcode) {
			this.weightB = buffer.readUnsignedShort((byte)-13) * -721629921;
		} else if (opcode == 16) {
			// Opcode 16 packs four values in order: a flag byte, two unsigned shorts and another
			// flag byte. A flag is true only when its byte is exactly 1, so a byte of 2 reads as
			// false.
			this.castShadow = buffer.readUnsignedByte(963241299) == 1;
			this.contrastB = buffer.readUnsignedShort((byte)68) * 1337206425;
			this.contrastC = buffer.readUnsignedShort((byte)-9) * -46556097;
			this.interactable = buffer.readUnsignedByte(1870366820) == 1;
		} else if (opcode == 17) {
			this.contrastD = buffer.readUnsignedShort((byte)-57) * -1312366095;
		} else if (TYPE_NONE + 18 == opcode) {
			// Each byte of flags is later compared against a channel built from the matching hue
			// and saturation bytes.
			this.flags = buffer.readIntBE((byte)1) * 40560283;
		} else if (TYPE_NONE + 19 == opcode) {
			// animationB (opcode 20) and weightA (opcode 21) later become the percentages of
			// widthB that form the divisors brightnessA and shadeB.
			this.animationA = buffer.readUnsignedByte(36794487) * 1956197023;
		} else if (opcode == 20) {
			this.animationB = buffer.readUnsignedByte(1137593849) * 1244459491;
		} else if (opcode == 21) {
			this.weightA = buffer.readUnsignedByte(-790720102) * -1906235193;
		} else if (TYPE_NONE + 22 == opcode) {
			// Any value other than the -1 sentinel enables the originX/originY midpoint
			// computation in the derived pass.
			this.threshold = buffer.readIntBE((byte)1) * -1342773429;
		} else if (TYPE_NONE + 23 == opcode) {
			// fadeStart is one unsigned byte. Later it is the percentage of widthB that divides
			// the distance between threshold and the origin midpoint.
			this.fadeStart = buffer.readUnsignedByte(1757872570) * -987895763;
		} else if (opcode == TYPE_NONE + 24) {
			// Opcodes 24, 26, 32 and 34 carry no payload and clear a flag that the constructor
			// sets true. Opcodes 30, 33 and 36 likewise carry nothing and set a flag that the
			// constructor leaves false.
			this.enabled = false;
		} else if (opcode == TYPE_NONE + 25) {
			int count = buffer.readUnsignedByte(-553222302);
			this.faceIndices = new int[count];
			for (int index = 0; index < count; ++index) {
				this.faceIndices[index] = buffer.readUnsignedShort((byte)-32);
			}
		} else if (TYPE_NONE + 26 == opcode) {
			this.solid = false;
		} else if (TYPE_NONE + 27 == opcode) {
			// Shifted left by 14 like the range values. Any value other than the -1 sentinel
			// enables the rangeA/rangeB midpoint computation.
			this.limit = (buffer.readUnsignedShort((byte)-44) << 12 << 2) * 1611928941;
		} else if (opcode == TYPE_NONE + 28) {
			// weightC plays for limit the role that fadeStart plays for threshold: it is a
			// percentage of widthB used as a divisor.
			this.weightC = buffer.readUnsignedByte(-816746401) * -1377482121;
		} else if (opcode == TYPE_TWO + 27) {
			// A mode byte of 0 means one signed short is shared by transformD and transformC. Any
			// other mode reads two separate shorts, C first and then D.
			int mode = buffer.readUnsignedByte(-85635813);
			if (mode == 0) {
				this.transformC = (this.transformD = buffer.readShortSigned2((byte)8) * -1029979768) * -1814526859;
			} else {
				this.transformC = buffer.readShortSigned2((byte)8) * -1548119256;
				this.transformD = buffer.readShortSigned2((byte)8) * -1029979768;
			}
		} else if (TYPE_ONE + 29 == opcode) {
			this.blocksPath = true;
		} else if (TYPE_ONE + 30 == opcode) {
			// Opcode 31 sets the two range ends independently, each shifted left by 14; for
			// example, 1 and 2 give 16384 and 32768.
			this.rangeA = (buffer.readUnsignedShort((byte)88) << 12 << 2) * 916732195;
			this.rangeB = (buffer.readUnsignedShort((byte)-17) << 12 << 2) * 1550518049;
		} else if (TYPE_ONE + 31 == opcode) {
			this.clipped = false;
		} else if (opcode == TYPE_ONE + 32) {
			this.hasOverlay = true;
		} else if (opcode == TYPE_NONE + 34) {
			this.visibleOnMinimap = false;
		} else if (opcode == 35) {
			// As in opcode 29, mode 0 shares one short between transformA and transformE. Any
			// other mode reads E, then A, then an extra byte for transformB, which mode 0 leaves
			// untouched.
			int mode = buffer.readUnsignedByte(2026406379);
			if (mode == 0) {
				this.transformE = (this.transformA = buffer.readShortSigned2((byte)8) * -788775816) * -879744341;
			} else {
				this.transformE = buffer.readShortSigned2((byte)8) * 635966504;
				this.transformA = buffer.readShortSigned2((byte)8) * -788775816;
				this.transformB = buffer.readUnsignedByte(968518731) * 136797951;
			}
		} else if (opcode == 36) {
			this.replaceable = true;
		}
	}

	/**
	 * Reads opcode bytes and hands each one to decodeOp until the terminator, so one call consumes
	 * exactly one definition's attribute list from the buffer's current position. Any
	 * RuntimeException raised along the way is rethrown through SegmentState.wrapException, tagged
	 * with a fixed label.
	 */
	void decodeAll(ByteBuffer2 buffer, int check) {
		try {
			// Opcode 0 terminates the attribute list
			while (true) {
				int opcode = buffer.readUnsignedByte(1123088943);
				if (TYPE_NONE == opcode) {
					break;
				}
				this.decodeOp(buffer, opcode, 1866493887);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, 
					(new StringBuilder()).append("lo.h(").append(')')
							.toString());
		}
	}

	/**
	 * Returns the cached definition for id, or builds one. On a miss, the archive entry for group
	 * 0 and this id is decoded if present, the derived values are computed and the result is
	 * stored under id. When the archive has no data, the definition keeps its constructor defaults
	 * but is still derived and cached, so later calls are answered from the cache while it holds
	 * the entry.
	 */
	public static ObjectDefinition2 fetch(int id) {
		ObjectDefinition2 definition = (ObjectDefinition2)cache.lookup(id);
		if (definition != null) {
			return definition;
		} else {
			// A null result is allowed and only skips decoding below.
			byte[] data = archive.getFileData(TYPE_NONE, id, -740655979);
			definition = new ObjectDefinition2();
			if (data != null) {
				ByteBuffer2 buffer = new ByteBuffer2(data);
				definition.decodeAll(buffer, -1522688790);
			}

			// The derived pass must follow decoding, because it reads the decoded hue, saturation,
			// flags, widthB, threshold and limit values.
			definition.updateDerived(525667089);
			cache.put(definition, id);
			return definition;
		}
	}

	// Derives the per-channel colour steps from the decoded values
	void updateDerived(int i) {
		// Any RuntimeException in the computation is rethrown through SegmentState.wrapException
		// with a fixed label, as in decodeAll.
		try {
			// dirty is raised when the read-back value of ambientA or brightnessB exceeds -2. Once
			// true it stays true, since only the constructor sets it false.
			if (ambientA * 183356843 > -2 || brightnessB * -1962563899 > -2) {
				dirty = true;
			}
			// The next twelve assignments split hue and saturation into their bytes in the order
			// bits 16-23, 8-15, 0-7 and 24-31, and combine each saturation byte with the matching
			// hue byte. For a read-back hue of 0x00FF8040, the hue bytes in that order are 255,
			// 128, 64 and 0.
			tintB = (hue * -1652417785 >> 16 & 0xff) * -2137404985;
			tintC = (saturation * -1319112957 >> 16 & 0xff) * -1094968775;
			tintA = tintC * -1765471175 - tintB * 1082986439;
			lightA = (hue * -1652417785 >> 8 & 0xff) * 1938961617;
			shadeA = (saturation * -1319112957 >> 8 & 0xff) * 341414029;
			lightB = shadeA * 250900673 - lightA * 682028221;
			lightC = (hue * -1652417785 & 0xff) * 775065431;
			lightD = (saturation * -1319112957 & 0xff) * -356279857;
			lightE = lightD * 1609867761 - lightC * -982801479;
			lightAlpha = (hue * -1652417785 >> 24 & 0xff) * 1999935667;
			lightF = (saturation * -1319112957 >> 24 & 0xff) * 1506756461;
			lightG = lightF * -1034918249 - lightAlpha * 1524796169;
			// The channel steps are computed only when flags is non-zero. Otherwise brightnessA,
			// shadeB, shadeC, shadeMid, shadeD and shadeE keep whatever values they held before.
			if (flags * 2008518547 != 0) {
				// brightnessA and shadeB are percentages of widthB: with read-back widthB 200 and
				// animationB 50, 200 * 50 / 100 gives 100. The product is computed in int before
				// the division, so large operands can overflow first.
				brightnessA = widthB * -1277573553 * (animationB * -1778000949)
						/ 100 * -1302696053;
				shadeB = 244919503 * (weightA * 790173943
						* (widthB * -1277573553) / 100);
				// A zero read-back divisor is replaced by a fixed constant before the three
				// divisions below use it.
				if (0 == brightnessA * 1027620899) {
					brightnessA = -1302696053;
				}

				// Each step takes one flags byte, subtracts the hue byte plus half the combined
				// byte, shifts the difference left by 8 and divides by brightnessA. With flags
				// byte 200, hue byte 100, combined value 40 and divisor 100: 200 - (100 + 20) =
				// 80, 80 << 8 = 20480, and 20480 / 100 = 204, truncated toward zero.
				shadeC = ((flags * 2008518547 >> 16 & 0xff) - (tintB
						* -1156110345 + tintA * 741705297 / 2) << 8)
						/ (brightnessA * 1027620899) * -870773987;
				shadeMid = ((flags * 2008518547 >> 8 & 0xff) - (lightA
						* 130982961 + lightB * 418225797 / 2) << 8)
						/ (brightnessA * 1027620899) * -1030281577;
				shadeD = ((flags * 2008518547 & 0xff) - (430558311 * lightC + -83410657 * lightE / 2) << 8)
						/ (brightnessA * 1027620899) * 117326771;
				// The top-byte step divides by shadeB instead of brightnessA, so shadeB gets its
				// own zero guard just before that use.
				if (1306548783 * shadeB == 0) {
					shadeB = 244919503;
				}

				shadeE = ((flags * 2008518547 >> 24 & 0xff) - (-837298565 * lightAlpha + 1941308003 * lightG / 2) << 8)
						/ (1306548783 * shadeB) * -1213352317;
				// Each step is then shifted by one of two fixed constants that are negatives of
				// each other, chosen by whether its read-back value is positive. A zero value
				// takes the non-positive branch.
				if (shadeC * 833752885 > 0) {
					shadeC += -870773987 * -4;
				} else {
					shadeC += 4 * -870773987;
				}

				if (-916801241 * shadeMid > 0) {
					shadeMid += -1030281577 * -4;
				} else {
					shadeMid += 4 * -1030281577;
				}

				if (589046651 * shadeD > 0) {
					shadeD += 117326771 * -4;
				} else {
					shadeD += 4 * 117326771;
				}

				if (shadeE * -1894463445 > 0) {
					shadeE += -4 * -1213352317;
				} else {
					shadeE += 4 * -1213352317;
				}
			}

			// Runs unless threshold reads back as -1. The constructor default 1342773429 equals
			// what opcode 22 stores for a read value of -1, since -1 * -1342773429 = 1342773429.
			if (-1 != 437185123 * threshold) {
				// shadeF is fadeStart percent of widthB. A zero result is replaced by a fixed
				// constant so that shadeF can serve as the divisor below.
				shadeF = (fadeStart * 1557440421 * (widthB * -1277573553) / 100) * -844940765;
				if (0 == shadeF * 951862667) {
					shadeF = -844940765;
				}

				// shadeG divides the distance between threshold and the midpoint of originX and
				// originY by shadeF. With originX 10, originY 30, threshold 120 and divisor 50,
				// the midpoint is 10 + (30 - 10) / 2 = 20, and (120 - 20) / 50 = 2.
				shadeG = (threshold * 437185123 - (originX * -796143689 + (originY
						* -1507466561 - originX * -796143689) / 2))
						/ (951862667 * shadeF) * -2131030855;
			}

			// The same pattern applied to limit, measured against the midpoint of rangeA and
			// rangeB and divided by weightC percent of widthB. The constructor default -1611928941
			// equals -1 times the multiplier that opcode 27 applies.
			if (-1 != 1552301157 * limit) {
				shadeH = (weightC * 1137160007 * (widthB * -1277573553) / 100)
						* 1784590675;
				if (0 == -1372013861 * shadeH) {
					shadeH = 1784590675;
				}

				shadeI = ((limit * 1552301157 - (rangeA * 120569483 + (rangeB
						* -1629274911 - rangeA * 120569483) / 2))
						/ (-1372013861 * shadeH))
						* -1749964647;
			}

			// These two are recomputed on every call from the transform pairs of opcodes 35 and
			// 29, whether or not those opcodes appeared, in which case the constructor's zeros
			// feed them.
			mixA = transformA * 1097746173 - transformE * 570381559;
			ambientB = transformD * -1632129667 - transformC * -1166359575;

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, 
					(new StringBuilder()).append("lo.n(").append(')')
							.toString());
		}
	}

	/**
	 * Supplies the store that fetch and lookup read definition data from. It has to be called
	 * before the first cache miss.
	 */
	public static void setArchive(FileStore2 store) {
		archive = store;
	}

	/**
	 * Sets the defaults a definition keeps for any opcode absent from its data. castShadow,
	 * enabled, interactable, solid, clipped and visibleOnMinimap start true, while blocksPath,
	 * hasOverlay, replaceable and dirty start false. weightB, contrastB, contrastC and contrastD
	 * start at -1 times the multiplier their opcodes apply. Fields not assigned here, such as hue,
	 * saturation, flags and the three arrays, keep the Java defaults of 0 and null.
	 */
	ObjectDefinition2() {
		try {
			this.castShadow = true;
			this.minimapX = 0;
			this.threshold = 1342773429;
			this.fadeStart = -5328492;
			this.limit = -1611928941;
			this.weightC = -309258628;
			this.enabled = true;
			this.animationB = -108102484;
			this.weightA = -1644958276;
			this.weightB = 721629921;
			this.ambientA = 1280472570;
			this.brightnessB = 1995845606;
			this.contrastA = 0;
			this.interactable = true;
			this.contrastB = -1337206425;
			this.contrastC = 46556097;
			this.animationA = 0;
			this.solid = true;
			this.contrastD = 1312366095;
			this.transformE = 0;
			this.transformA = 0;
			this.transformB = 0;
			this.transformC = 0;
			this.transformD = 0;
			this.blocksPath = false;
			this.clipped = true;
			this.hasOverlay = false;
			this.visibleOnMinimap = true;
			this.replaceable = false;
			this.dirty = false;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, 
					(new StringBuilder()).append("lo.<init>(").append(')')
							.toString());
		}
	}

	/**
	 * Repeats updateDerived's computation step for step, but without the exception wrapping, so a
	 * RuntimeException reaches the caller unchanged.
	 */
	void refreshDerived() {
		if (ambientA * 183356843 > -2 || brightnessB * -1962563899 > -2) {
			dirty = true;
		}
		tintB = (hue * -1652417785 >> 16 & 0xff) * -2137404985;

		tintC = (saturation * -1319112957 >> 16 & 0xff) * -1094968775;

		tintA = tintC * -1765471175 - tintB * 1082986439;

		lightA = (hue * -1652417785 >> 8 & 0xff) * 1938961617;

		shadeA = (saturation * -1319112957 >> 8 & 0xff) * 341414029;

		lightB = shadeA * 250900673 - lightA * 682028221;

		lightC = (hue * -1652417785 & 0xff) * 775065431;

		lightD = (saturation * -1319112957 & 0xff) * -356279857;

		lightE = lightD * 1609867761 - lightC * -982801479;

		lightAlpha = (hue * -1652417785 >> 24 & 0xff) * 1999935667;

		lightF = (saturation * -1319112957 >> 24 & 0xff) * 1506756461;

		lightG = lightF * -1034918249 - lightAlpha * 1524796169;
		if (flags * 2008518547 != 0) {
			brightnessA = widthB * -1277573553 * (animationB * -1778000949)
					/ 100 * -1302696053;

			// shadeB is weightA percent of widthB. Its zero guard runs after the three brightnessA
			// divisions but before its own first use as a divisor, in the top-byte step.
			shadeB = 244919503 * (weightA * 790173943
					* (widthB * -1277573553) / 100);

			if (0 == brightnessA * 1027620899) {
				brightnessA = -1302696053;
			}

			shadeC = ((flags * 2008518547 >> 16 & 0xff) - (tintB
					* -1156110345 + tintA * 741705297 / 2) << 8)
					/ (brightnessA * 1027620899) * -870773987;

			shadeMid = ((flags * 2008518547 >> 8 & 0xff) - (lightA
					* 130982961 + lightB * 418225797 / 2) << 8)
					/ (brightnessA * 1027620899) * -1030281577;


			shadeD = ((flags * 2008518547 & 0xff) - (430558311 * lightC + -83410657 * lightE / 2) << 8)
					/ (brightnessA * 1027620899) * 117326771;
			if (1306548783 * shadeB == 0) {
				shadeB = 244919503;
			}

			shadeE = ((flags * 2008518547 >> 24 & 0xff) - (-837298565 * lightAlpha + 1941308003 * lightG / 2) << 8)
					/ (1306548783 * shadeB) * -1213352317;
			if (shadeC * 833752885 > 0) {
				shadeC += -870773987 * -4;
			} else {
				shadeC += 4 * -870773987;
			}

			if (-916801241 * shadeMid > 0) {
				shadeMid += -1030281577 * -4;
			} else {
				shadeMid += 4 * -1030281577;
			}

			if (589046651 * shadeD > 0) {
				shadeD += 117326771 * -4;
			} else {
				shadeD += 4 * 117326771;
			}

			if (shadeE * -1894463445 > 0) {
				shadeE += -4 * -1213352317;
			} else {
				shadeE += 4 * -1213352317;
			}
		}

		if (-1 != 437185123 * threshold) {
			shadeF = (fadeStart * 1557440421 * (widthB * -1277573553) / 100) * -844940765;
			if (0 == shadeF * 951862667) {
				shadeF = -844940765;
			}

			shadeG = (threshold * 437185123 - (originX * -796143689 + (originY
					* -1507466561 - originX * -796143689) / 2))
					/ (951862667 * shadeF) * -2131030855;
		}

		if (-1 != 1552301157 * limit) {
			shadeH = (weightC * 1137160007 * (widthB * -1277573553) / 100)
					* 1784590675;
			if (0 == -1372013861 * shadeH) {
				shadeH = 1784590675;
			}

			shadeI = ((limit * 1552301157 - (rangeA * 120569483 + (rangeB
					* -1629274911 - rangeA * 120569483) / 2))
					/ (-1372013861 * shadeH))
					* -1749964647;
		}

		mixA = transformA * 1097746173 - transformE * 570381559;
		ambientB = transformD * -1632129667 - transformC * -1166359575;
	}

	/**
	 * Passes the shared cache to purgeTable. clearCacheAlt and clearCacheBase make the same call
	 * with a different argument.
	 */
	public static void clearCache() {
		cache.purgeTable(-1531852350);
	}

	/** Drops the definitions the cache no longer holds strongly (ImageSprite.clearSession's trim list). */
	public static void trimCache() {
		cache.dropLinked((byte) 0);
	}

	/**
	 * Another copy of decodeBlock's opcode switch, with the same byte layout per opcode and no
	 * exception wrapping.
	 */
	void decodeAlt(ByteBuffer2 buffer, int opcode) {
		if (TYPE_ONE == opcode) {
			this.sizeA = (short)buffer.readUnsignedShort((byte)5);
			this.sizeB = (short)buffer.readUnsignedShort((byte)18);
			this.sizeC = (short)buffer.readUnsignedShort((byte)87);
			this.sizeD = (short)buffer.readUnsignedShort((byte)89);
			int shift = 3;
			this.sizeA <<= shift;
			this.sizeB <<= shift;
			this.sizeC <<= shift;
			this.sizeD <<= shift;
		} else if (opcode == TYPE_TWO) {
			buffer.readUnsignedByte(49615557);
		} else if (TYPE_NONE + 3 == opcode) {
			this.originX = buffer.readIntBE((byte)1) * 286866951;
			this.originY = buffer.readIntBE((byte)1) * -1246327489;
		} else if (TYPE_NONE + 4 == opcode) {
			// minimapX comes from an unsigned byte (0 to 255) and scale from a signed byte (-128
			// to 127).
			this.minimapX = buffer.readUnsignedByte(-505750873) * 401571459;
			this.scale = buffer.readByte(188678207) * 717388241;
		} else if (opcode == 5) {
			this.rangeA = (this.rangeB = (buffer.readUnsignedShort((byte)-111) << 12 << 2) * 1550518049) * -943494205;
		} else if (TYPE_NONE + 6 == opcode) {
			this.hue = buffer.readIntBE((byte)1) * 1638556343;
			this.saturation = buffer.readIntBE((byte)1) * -651201621;
		} else if (opcode == 7) {
			this.widthA = buffer.readUnsignedShort((byte)-40) * -516230309;
			this.widthB = buffer.readUnsignedShort((byte)33) * 1205571759;
		} else if (TYPE_NONE + 8 == opcode) {
			this.heightA = buffer.readUnsignedShort((byte)-29) * -1969617805;
			this.heightB = buffer.readUnsignedShort((byte)8) * 689236197;
		} else if (opcode == 9) {
			int count = buffer.readUnsignedByte(854934223);
			this.vertexIndices = new int[count];
			for (int index = 0; index < count; ++index) {
				this.vertexIndices[index] = buffer.readUnsignedShort((byte)17);
			}
		} else if (TYPE_NONE + 10 == opcode) {
			int count = buffer.readUnsignedByte(82540550);
			this.colours = new int[count];
			for (int index = 0; index < count; ++index) {
				this.colours[index] = buffer.readUnsignedShort((byte)28);
			}
		} else if (TYPE_NONE + 12 == opcode) {
			this.ambientA = buffer.readByte(188678207) * -640236285;
		} else if (TYPE_NONE + 13 == opcode) {
			this.brightnessB = buffer.readByte(188678207) * -997922803;
		} else if (TYPE_NONE + 14 == opcode) {
			this.contrastA = buffer.readUnsignedShort((byte)-55) * -533260055;
		} else if (TYPE_NONE + 15 == opcode) {
			this.weightB = buffer.readUnsignedShort((byte)-4) * -721629921;
		} else if (opcode == 16) {
			this.castShadow = buffer.readUnsignedByte(-52789873) == 1;
			this.contrastB = buffer.readUnsignedShort((byte)5) * 1337206425;
			this.contrastC = buffer.readUnsignedShort((byte)-61) * -46556097;
			this.interactable = buffer.readUnsignedByte(-388301173) == 1;
		} else if (opcode == 17) {
			this.contrastD = buffer.readUnsignedShort((byte)26) * -1312366095;
		} else if (TYPE_NONE + 18 == opcode) {
			this.flags = buffer.readIntBE((byte)1) * 40560283;
		} else if (TYPE_NONE + 19 == opcode) {
			this.animationA = buffer.readUnsignedByte(-1417530877) * 1956197023;
		} else if (opcode == 20) {
			this.animationB = buffer.readUnsignedByte(-1030239176) * 1244459491;
		} else if (opcode == 21) {
			this.weightA = buffer.readUnsignedByte(1385367767) * -1906235193;
		} else if (TYPE_NONE + 22 == opcode) {
			this.threshold = buffer.readIntBE((byte)1) * -1342773429;
		} else if (TYPE_NONE + 23 == opcode) {
			this.fadeStart = buffer.readUnsignedByte(339333801) * -987895763;
		} else if (opcode == TYPE_NONE + 24) {
			this.enabled = false;
		} else if (opcode == TYPE_NONE + 25) {
			int count = buffer.readUnsignedByte(954543736);
			this.faceIndices = new int[count];
			for (int index = 0; index < count; ++index) {
				this.faceIndices[index] = buffer.readUnsignedShort((byte)-12);
			}
		} else if (TYPE_NONE + 26 == opcode) {
			this.solid = false;
		} else if (TYPE_NONE + 27 == opcode) {
			this.limit = (buffer.readUnsignedShort((byte)-45) << 12 << 2) * 1611928941;
		} else if (opcode == TYPE_NONE + 28) {
			this.weightC = buffer.readUnsignedByte(1789761443) * -1377482121;
		} else if (opcode == TYPE_TWO + 27) {
			int mode = buffer.readUnsignedByte(-945082841);
			if (mode == 0) {
				this.transformC = (this.transformD = buffer.readShortSigned2((byte)8) * -1029979768) * -1814526859;
			} else {
				this.transformC = buffer.readShortSigned2((byte)8) * -1548119256;
				this.transformD = buffer.readShortSigned2((byte)8) * -1029979768;
			}
		} else if (TYPE_ONE + 29 == opcode) {
			this.blocksPath = true;
		} else if (TYPE_ONE + 30 == opcode) {
			this.rangeA = (buffer.readUnsignedShort((byte)33) << 12 << 2) * 916732195;
			this.rangeB = (buffer.readUnsignedShort((byte)67) << 12 << 2) * 1550518049;
		} else if (TYPE_ONE + 31 == opcode) {
			this.clipped = false;
		} else if (opcode == TYPE_ONE + 32) {
			this.hasOverlay = true;
		} else if (opcode == TYPE_NONE + 34) {
			this.visibleOnMinimap = false;
		} else if (opcode == 35) {
			int mode = buffer.readUnsignedByte(1946463906);
			if (mode == 0) {
				this.transformE = (this.transformA = buffer.readShortSigned2((byte)8) * -788775816) * -879744341;
			} else {
				this.transformE = buffer.readShortSigned2((byte)8) * 635966504;
				this.transformA = buffer.readShortSigned2((byte)8) * -788775816;
				this.transformB = buffer.readUnsignedByte(-1405915645) * 136797951;
			}
		} else if (opcode == 36) {
			this.replaceable = true;
		}
	}

	public static ObjectDefinition2 lookup(int id) {
		ObjectDefinition2 definition = (ObjectDefinition2)cache.lookup(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data = archive.getFileData(TYPE_NONE, id, -1682597870);
			definition = new ObjectDefinition2();
			if (data != null) {
				ByteBuffer2 buffer = new ByteBuffer2(data);
				definition.decodeAll(buffer, -456767856);
			}

			definition.updateDerived(-498081663);
			cache.put(definition, id);
			return definition;
		}
	}

	/**
	 * Same opcode layout as decodeBlock and decodeAlt. Errors propagate unwrapped.
	 */
	void decodeOther(ByteBuffer2 buffer, int opcode) {
		if (TYPE_ONE == opcode) {
			this.sizeA = (short)buffer.readUnsignedShort((byte)70);
			this.sizeB = (short)buffer.readUnsignedShort((byte)16);
			this.sizeC = (short)buffer.readUnsignedShort((byte)-87);
			this.sizeD = (short)buffer.readUnsignedShort((byte)79);
			int shift = 3;
			this.sizeA <<= shift;
			this.sizeB <<= shift;
			this.sizeC <<= shift;
			this.sizeD <<= shift;
		} else if (opcode == TYPE_TWO) {
			buffer.readUnsignedByte(301399498);
		} else if (TYPE_NONE + 3 == opcode) {
			this.originX = buffer.readIntBE((byte)1) * 286866951;
			this.originY = buffer.readIntBE((byte)1) * -1246327489;
		} else if (TYPE_NONE + 4 == opcode) {
			this.minimapX = buffer.readUnsignedByte(1489090367) * 401571459;
			this.scale = buffer.readByte(188678207) * 717388241;
		} else if (opcode == 5) {
			this.rangeA = (this.rangeB = (buffer.readUnsignedShort((byte)-98) << 12 << 2) * 1550518049) * -943494205;
		} else if (TYPE_NONE + 6 == opcode) {
			this.hue = buffer.readIntBE((byte)1) * 1638556343;
			this.saturation = buffer.readIntBE((byte)1) * -651201621;
		} else if (opcode == 7) {
			this.widthA = buffer.readUnsignedShort((byte)2) * -516230309;
			this.widthB = buffer.readUnsignedShort((byte)100) * 1205571759;
		} else if (TYPE_NONE + 8 == opcode) {
			this.heightA = buffer.readUnsignedShort((byte)17) * -1969617805;
			this.heightB = buffer.readUnsignedShort((byte)-2) * 689236197;
		} else if (opcode == 9) {
			int count = buffer.readUnsignedByte(-1448706092);
			this.vertexIndices = new int[count];
			for (int index = 0; index < count; ++index) {
				this.vertexIndices[index] = buffer.readUnsignedShort((byte)5);
			}
		} else if (TYPE_NONE + 10 == opcode) {
			int count = buffer.readUnsignedByte(1500026017);
			this.colours = new int[count];
			for (int index = 0; index < count; ++index) {
				this.colours[index] = buffer.readUnsignedShort((byte)29);
			}
		} else if (TYPE_NONE + 12 == opcode) {
			// Opcodes 12 and 13 each read one signed byte, so a stored byte of 0xFF reads as -1.
			this.ambientA = buffer.readByte(188678207) * -640236285;
		} else if (TYPE_NONE + 13 == opcode) {
			this.brightnessB = buffer.readByte(188678207) * -997922803;
		} else if (TYPE_NONE + 14 == opcode) {
			this.contrastA = buffer.readUnsignedShort((byte)55) * -533260055;
		} else if (TYPE_NONE + 15 == opcode) {
			this.weightB = buffer.readUnsignedShort((byte)-59) * -721629921;
		} else if (opcode == 16) {
			this.castShadow = buffer.readUnsignedByte(1808707171) == 1;
			this.contrastB = buffer.readUnsignedShort((byte)106) * 1337206425;
			this.contrastC = buffer.readUnsignedShort((byte)82) * -46556097;
			this.interactable = buffer.readUnsignedByte(-1513634817) == 1;
		} else if (opcode == 17) {
			this.contrastD = buffer.readUnsignedShort((byte)-17) * -1312366095;
		} else if (TYPE_NONE + 18 == opcode) {
			this.flags = buffer.readIntBE((byte)1) * 40560283;
		} else if (TYPE_NONE + 19 == opcode) {
			this.animationA = buffer.readUnsignedByte(1334296929) * 1956197023;
		} else if (opcode == 20) {
			this.animationB = buffer.readUnsignedByte(-933010588) * 1244459491;
		} else if (opcode == 21) {
			this.weightA = buffer.readUnsignedByte(1258580571) * -1906235193;
		} else if (TYPE_NONE + 22 == opcode) {
			this.threshold = buffer.readIntBE((byte)1) * -1342773429;
		} else if (TYPE_NONE + 23 == opcode) {
			this.fadeStart = buffer.readUnsignedByte(-960774685) * -987895763;
		} else if (opcode == TYPE_NONE + 24) {
			this.enabled = false;
		} else if (opcode == TYPE_NONE + 25) {
			int count = buffer.readUnsignedByte(-687329906);
			this.faceIndices = new int[count];
			for (int index = 0; index < count; ++index) {
				this.faceIndices[index] = buffer.readUnsignedShort((byte)23);
			}
		} else if (TYPE_NONE + 26 == opcode) {
			this.solid = false;
		} else if (TYPE_NONE + 27 == opcode) {
			this.limit = (buffer.readUnsignedShort((byte)-41) << 12 << 2) * 1611928941;
		} else if (opcode == TYPE_NONE + 28) {
			this.weightC = buffer.readUnsignedByte(1381135142) * -1377482121;
		} else if (opcode == TYPE_TWO + 27) {
			int mode = buffer.readUnsignedByte(1401961465);
			if (mode == 0) {
				this.transformC = (this.transformD = buffer.readShortSigned2((byte)8) * -1029979768) * -1814526859;
			} else {
				this.transformC = buffer.readShortSigned2((byte)8) * -1548119256;
				this.transformD = buffer.readShortSigned2((byte)8) * -1029979768;
			}
		} else if (TYPE_ONE + 29 == opcode) {
			this.blocksPath = true;
		} else if (TYPE_ONE + 30 == opcode) {
			this.rangeA = (buffer.readUnsignedShort((byte)17) << 12 << 2) * 916732195;
			this.rangeB = (buffer.readUnsignedShort((byte)-38) << 12 << 2) * 1550518049;
		} else if (TYPE_ONE + 31 == opcode) {
			this.clipped = false;
		} else if (opcode == TYPE_ONE + 32) {
			this.hasOverlay = true;
		} else if (opcode == TYPE_NONE + 34) {
			this.visibleOnMinimap = false;
		} else if (opcode == 35) {
			int mode = buffer.readUnsignedByte(-1334802429);
			if (mode == 0) {
				this.transformE = (this.transformA = buffer.readShortSigned2((byte)8) * -788775816) * -879744341;
			} else {
				this.transformE = buffer.readShortSigned2((byte)8) * 635966504;
				this.transformA = buffer.readShortSigned2((byte)8) * -788775816;
				this.transformB = buffer.readUnsignedByte(1253432938) * 136797951;
			}
		} else if (opcode == 36) {
			this.replaceable = true;
		}
	}

	/**
	 * Same opcode layout as decodeBlock. Like the other unwrapped copies, it assumes the opcode
	 * byte has already been consumed.
	 */
	void decodeExtra(ByteBuffer2 buffer, int opcode) {
		if (TYPE_ONE == opcode) {
			this.sizeA = (short)buffer.readUnsignedShort((byte)26);
			this.sizeB = (short)buffer.readUnsignedShort((byte)9);
			this.sizeC = (short)buffer.readUnsignedShort((byte)93);
			this.sizeD = (short)buffer.readUnsignedShort((byte)15);
			int shift = 3;
			this.sizeA <<= shift;
			this.sizeB <<= shift;
			this.sizeC <<= shift;
			this.sizeD <<= shift;
		} else if (opcode == TYPE_TWO) {
			buffer.readUnsignedByte(1731391494);
		} else if (TYPE_NONE + 3 == opcode) {
			this.originX = buffer.readIntBE((byte)1) * 286866951;
			this.originY = buffer.readIntBE((byte)1) * -1246327489;
		} else if (TYPE_NONE + 4 == opcode) {
			this.minimapX = buffer.readUnsignedByte(-1103986289) * 401571459;
			this.scale = buffer.readByte(188678207) * 717388241;
		} else if (opcode == 5) {
			this.rangeA = (this.rangeB = (buffer.readUnsignedShort((byte)45) << 12 << 2) * 1550518049) * -943494205;
		} else if (TYPE_NONE + 6 == opcode) {
			this.hue = buffer.readIntBE((byte)1) * 1638556343;
			this.saturation = buffer.readIntBE((byte)1) * -651201621;
		} else if (opcode == 7) {
			// Opcodes 7 and 8 each read two unsigned shorts ranging from 0 to 65535. widthB is
			// later the base of every percentage in the derived pass.
			this.widthA = buffer.readUnsignedShort((byte)-22) * -516230309;
			this.widthB = buffer.readUnsignedShort((byte)68) * 1205571759;
		} else if (TYPE_NONE + 8 == opcode) {
			this.heightA = buffer.readUnsignedShort((byte)-31) * -1969617805;
			this.heightB = buffer.readUnsignedShort((byte)4) * 689236197;
		} else if (opcode == 9) {
			int count = buffer.readUnsignedByte(-148103161);
			this.vertexIndices = new int[count];
			for (int index = 0; index < count; ++index) {
				this.vertexIndices[index] = buffer.readUnsignedShort((byte)65);
			}
		} else if (TYPE_NONE + 10 == opcode) {
			int count = buffer.readUnsignedByte(-799116531);
			this.colours = new int[count];
			for (int index = 0; index < count; ++index) {
				this.colours[index] = buffer.readUnsignedShort((byte)9);
			}
		} else if (TYPE_NONE + 12 == opcode) {
			this.ambientA = buffer.readByte(188678207) * -640236285;
		} else if (TYPE_NONE + 13 == opcode) {
			this.brightnessB = buffer.readByte(188678207) * -997922803;
		} else if (TYPE_NONE + 14 == opcode) {
			this.contrastA = buffer.readUnsignedShort((byte)8) * -533260055;
		} else if (TYPE_NONE + 15 == opcode) {
			this.weightB = buffer.readUnsignedShort((byte)-3) * -721629921;
		} else if (opcode == 16) {
			this.castShadow = buffer.readUnsignedByte(1161968053) == 1;
			this.contrastB = buffer.readUnsignedShort((byte)38) * 1337206425;
			this.contrastC = buffer.readUnsignedShort((byte)57) * -46556097;
			this.interactable = buffer.readUnsignedByte(1946443652) == 1;
		} else if (opcode == 17) {
			this.contrastD = buffer.readUnsignedShort((byte)-35) * -1312366095;
		} else if (TYPE_NONE + 18 == opcode) {
			this.flags = buffer.readIntBE((byte)1) * 40560283;
		} else if (TYPE_NONE + 19 == opcode) {
			this.animationA = buffer.readUnsignedByte(-2124783575) * 1956197023;
		} else if (opcode == 20) {
			this.animationB = buffer.readUnsignedByte(-1342922330) * 1244459491;
		} else if (opcode == 21) {
			this.weightA = buffer.readUnsignedByte(-2066037388) * -1906235193;
		} else if (TYPE_NONE + 22 == opcode) {
			this.threshold = buffer.readIntBE((byte)1) * -1342773429;
		} else if (TYPE_NONE + 23 == opcode) {
			this.fadeStart = buffer.readUnsignedByte(-857443766) * -987895763;
		} else if (opcode == TYPE_NONE + 24) {
			this.enabled = false;
		} else if (opcode == TYPE_NONE + 25) {
			int count = buffer.readUnsignedByte(-1592393423);
			this.faceIndices = new int[count];
			for (int index = 0; index < count; ++index) {
				this.faceIndices[index] = buffer.readUnsignedShort((byte)97);
			}
		} else if (TYPE_NONE + 26 == opcode) {
			this.solid = false;
		} else if (TYPE_NONE + 27 == opcode) {
			this.limit = (buffer.readUnsignedShort((byte)-59) << 12 << 2) * 1611928941;
		} else if (opcode == TYPE_NONE + 28) {
			this.weightC = buffer.readUnsignedByte(-422180493) * -1377482121;
		} else if (opcode == TYPE_TWO + 27) {
			int mode = buffer.readUnsignedByte(-95731693);
			if (mode == 0) {
				this.transformC = (this.transformD = buffer.readShortSigned2((byte)8) * -1029979768) * -1814526859;
			} else {
				this.transformC = buffer.readShortSigned2((byte)8) * -1548119256;
				this.transformD = buffer.readShortSigned2((byte)8) * -1029979768;
			}
		} else if (TYPE_ONE + 29 == opcode) {
			this.blocksPath = true;
		} else if (TYPE_ONE + 30 == opcode) {
			this.rangeA = (buffer.readUnsignedShort((byte)22) << 12 << 2) * 916732195;
			this.rangeB = (buffer.readUnsignedShort((byte)45) << 12 << 2) * 1550518049;
		} else if (TYPE_ONE + 31 == opcode) {
			this.clipped = false;
		} else if (opcode == TYPE_ONE + 32) {
			this.hasOverlay = true;
		} else if (opcode == TYPE_NONE + 34) {
			this.visibleOnMinimap = false;
		} else if (opcode == 35) {
			int mode = buffer.readUnsignedByte(1476903016);
			if (mode == 0) {
				this.transformE = (this.transformA = buffer.readShortSigned2((byte)8) * -788775816) * -879744341;
			} else {
				this.transformE = buffer.readShortSigned2((byte)8) * 635966504;
				this.transformA = buffer.readShortSigned2((byte)8) * -788775816;
				this.transformB = buffer.readUnsignedByte(-1055925129) * 136797951;
			}
		} else if (opcode == 36) {
			this.replaceable = true;
		}
	}

	/**
	 * Same computation as updateDerived, with no exception wrapping. Calling it again after any
	 * decoded input changes recomputes every derived field that its gates allow.
	 */
	void refreshFlags() {
		if (ambientA * 183356843 > -2 || brightnessB * -1962563899 > -2) {
			dirty = true;
		}

		// For example, for a read-back saturation of 0x10203040, bits 16-23 give 0x20, which is
		// 32.
		tintB = (hue * -1652417785 >> 16 & 0xff) * -2137404985;

		tintC = (saturation * -1319112957 >> 16 & 0xff) * -1094968775;
		tintA = tintC * -1765471175 - tintB * 1082986439;
		lightA = (hue * -1652417785 >> 8 & 0xff) * 1938961617;
		shadeA = (saturation * -1319112957 >> 8 & 0xff) * 341414029;
		lightB = shadeA * 250900673 - lightA * 682028221;
		lightC = (hue * -1652417785 & 0xff) * 775065431;
		lightD = (saturation * -1319112957 & 0xff) * -356279857;
		lightE = lightD * 1609867761 - lightC * -982801479;
		lightAlpha = (hue * -1652417785 >> 24 & 0xff) * 1999935667;
		lightF = (saturation * -1319112957 >> 24 & 0xff) * 1506756461;
		lightG = lightF * -1034918249 - lightAlpha * 1524796169;
		if (flags * 2008518547 != 0) {

			brightnessA = widthB * -1277573553 * (animationB * -1778000949)
					/ 100 * -1302696053;

			shadeB = 244919503 * (weightA * 790173943
					* (widthB * -1277573553) / 100);

			if (0 == brightnessA * 1027620899) {
				brightnessA = -1302696053;
			}

			shadeC = ((flags * 2008518547 >> 16 & 0xff) - (tintB
					* -1156110345 + tintA * 741705297 / 2) << 8)
					/ (brightnessA * 1027620899) * -870773987;

			shadeMid = ((flags * 2008518547 >> 8 & 0xff) - (lightA
					* 130982961 + lightB * 418225797 / 2) << 8)
					/ (brightnessA * 1027620899) * -1030281577;

			shadeD = ((flags * 2008518547 & 0xff) - (430558311 * lightC + -83410657 * lightE / 2) << 8)
					/ (brightnessA * 1027620899) * 117326771;
			if (shadeB * 1306548783 == 0) {
				shadeB = 244919503;
			}

			shadeE = ((flags * 2008518547 >> 24 & 0xff) - (-837298565 * lightAlpha + 1941308003 * lightG / 2) << 8)
					/ (shadeB * 1306548783) * -1213352317;

			if (shadeC * 833752885 > 0) {
				shadeC += -870773987 * -4;
			} else {
				shadeC += 4 * -870773987;
			}

			if (-916801241 * shadeMid > 0) {
				shadeMid += -1030281577 * -4;
			} else {
				shadeMid += 4 * -1030281577;
			}

			if (589046651 * shadeD > 0) {
				shadeD += 117326771 * -4;
			} else {
				shadeD += 4 * 117326771;
			}

			if (shadeE * -1894463445 > 0) {
				shadeE += -4 * -1213352317;
			} else {
				shadeE += 4 * -1213352317;
			}
		}

		if (-1 != 437185123 * threshold) {
			shadeF = (fadeStart * 1557440421 * (widthB * -1277573553) / 100) * -844940765;
			if (0 == shadeF * 951862667) {
				shadeF = -844940765;
			}

			shadeG = (threshold * 437185123 - (originX * -796143689
					+ (originY * -1507466561 - originX * -796143689) / 2))
					/ (951862667 * shadeF) * -2131030855;
		}

		if (-1 != 1552301157 * limit) {

			shadeH = (weightC * 1137160007 * (widthB * -1277573553) / 100)
					* 1784590675;
			if (0 == -1372013861 * shadeH) {
				shadeH = 1784590675;
			}

			shadeI = ((limit * 1552301157 - (rangeA * 120569483 + (rangeB
					* -1629274911 - rangeA * 120569483) / 2))
					/ (-1372013861 * shadeH))
					* -1749964647;
		}

		mixA = transformA * 1097746173 - transformE * 570381559;
		ambientB = transformD * -1632129667 - transformC * -1166359575;
	}

	/**
	 * Like decodeAll, feeds opcodes to decodeOp until it reads 0, but adds no wrapper of its own.
	 * decodeOp still wraps failures inside an opcode, so only a failure while reading the opcode
	 * byte itself escapes unwrapped.
	 */
	void decodeLoop(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(1013531764);
			if (TYPE_NONE == opcode) {
				return;
			}

			this.decodeOp(buffer, opcode, 1759383333);
		}
	}

	void refreshLight() {
		if (ambientA * 183356843 > -2 || brightnessB * -1962563899 > -2) {
			dirty = true;
		}

		tintB = (hue * -1652417785 >> 16 & 0xff) * -2137404985;

		tintC = (saturation * -1319112957 >> 16 & 0xff) * -1094968775;
		tintA = tintC * -1765471175 - tintB * 1082986439;
		lightA = (hue * -1652417785 >> 8 & 0xff) * 1938961617;
		shadeA = (saturation * -1319112957 >> 8 & 0xff) * 341414029;
		lightB = shadeA * 250900673 - lightA * 682028221;
		lightC = (hue * -1652417785 & 0xff) * 775065431;
		lightD = (saturation * -1319112957 & 0xff) * -356279857;
		lightE = lightD * 1609867761 - lightC * -982801479;
		lightAlpha = (hue * -1652417785 >> 24 & 0xff) * 1999935667;
		lightF = (saturation * -1319112957 >> 24 & 0xff) * 1506756461;
		lightG = lightF * -1034918249 - lightAlpha * 1524796169;
		if (flags * 2008518547 != 0) {

			brightnessA = widthB * -1277573553 * (animationB * -1778000949)
					/ 100 * -1302696053;

			shadeB = 244919503 * (weightA * 790173943
					* (widthB * -1277573553) / 100);

			if (0 == brightnessA * 1027620899) {
				brightnessA = -1302696053;
			}

			shadeC = ((flags * 2008518547 >> 16 & 0xff) - (tintB
					* -1156110345 + tintA * 741705297 / 2) << 8)
					/ (brightnessA * 1027620899) * -870773987;

			shadeMid = ((flags * 2008518547 >> 8 & 0xff) - (lightA
					* 130982961 + lightB * 418225797 / 2) << 8)
					/ (brightnessA * 1027620899) * -1030281577;

			shadeD = ((flags * 2008518547 & 0xff) - (430558311 * lightC + -83410657 * lightE / 2) << 8)
					/ (brightnessA * 1027620899) * 117326771;
			if (shadeB * 1306548783 == 0) {
				shadeB = 244919503;
			}

			shadeE = ((flags * 2008518547 >> 24 & 0xff) - (-837298565 * lightAlpha + 1941308003 * lightG / 2) << 8)
					/ (shadeB * 1306548783) * -1213352317;

			if (shadeC * 833752885 > 0) {
				shadeC += -870773987 * -4;
			} else {
				shadeC += 4 * -870773987;
			}

			if (-916801241 * shadeMid > 0) {
				shadeMid += -1030281577 * -4;
			} else {
				shadeMid += 4 * -1030281577;
			}

			if (589046651 * shadeD > 0) {
				shadeD += 117326771 * -4;
			} else {
				shadeD += 4 * 117326771;
			}

			if (shadeE * -1894463445 > 0) {
				shadeE += -4 * -1213352317;
			} else {
				shadeE += 4 * -1213352317;
			}
		}

		if (-1 != 437185123 * threshold) {
			// With fadeStart still at its constructor default, this percentage is taken from that
			// constant, not from any decoded value.
			shadeF = (fadeStart * 1557440421 * (widthB * -1277573553) / 100) * -844940765;
			if (0 == shadeF * 951862667) {
				shadeF = -844940765;
			}

			shadeG = (threshold * 437185123 - (originX * -796143689
					+ (originY * -1507466561 - originX * -796143689) / 2))
					/ (951862667 * shadeF) * -2131030855;
		}

		if (-1 != 1552301157 * limit) {

			shadeH = (weightC * 1137160007 * (widthB * -1277573553) / 100)
					* 1784590675;
			if (0 == -1372013861 * shadeH) {
				shadeH = 1784590675;
			}

			// Integer division truncates toward zero, so a distance of -7 over a divisor of 2
			// gives -3, not -4.
			shadeI = ((limit * 1552301157 - (rangeA * 120569483 + (rangeB
					* -1629274911 - rangeA * 120569483) / 2))
					/ (-1372013861 * shadeH))
					* -1749964647;
		}

		mixA = transformA * 1097746173 - transformE * 570381559;
		ambientB = transformD * -1632129667 - transformC * -1166359575;
	}

	/**
	 * Same purgeTable call as clearCache, with a different argument.
	 */
	public static void clearCacheAlt() {
		cache.purgeTable(-36466104);
	}

	// Reads the values that belong to one attribute opcode
	void decodeOp(ByteBuffer2 buffer, int opcode, int check) {
		// A failure inside any branch is rethrown through SegmentState.wrapException with this
		// method's own fixed label.
		try {
			if (TYPE_ONE == opcode) {
				this.sizeA = (short)buffer.readUnsignedShort((byte)-58);
				this.sizeB = (short)buffer.readUnsignedShort((byte)77);
				this.sizeC = (short)buffer.readUnsignedShort((byte)-121);
				this.sizeD = (short)buffer.readUnsignedShort((byte)54);
				int shift = 3;
				this.sizeA <<= shift;
				this.sizeB <<= shift;
				this.sizeC <<= shift;
				this.sizeD <<= shift;
			} else if (opcode == TYPE_TWO) {
				buffer.readUnsignedByte(1489288877);
			} else if (TYPE_NONE + 3 == opcode) {
				this.originX = buffer.readIntBE((byte)1) * 286866951;
				this.originY = buffer.readIntBE((byte)1) * -1246327489;
			} else if (TYPE_NONE + 4 == opcode) {
				this.minimapX = buffer.readUnsignedByte(153141634) * 401571459;
				this.scale = buffer.readByte(188678207) * 717388241;
			} else if (opcode == 5) {
				this.rangeA = (this.rangeB = (buffer.readUnsignedShort((byte)-54) << 12 << 2) * 1550518049) * -943494205;
			} else if (TYPE_NONE + 6 == opcode) {
				this.hue = buffer.readIntBE((byte)1) * 1638556343;
				this.saturation = buffer.readIntBE((byte)1) * -651201621;
			} else if (opcode == 7) {
				this.widthA = buffer.readUnsignedShort((byte)48) * -516230309;
				this.widthB = buffer.readUnsignedShort((byte)-32) * 1205571759;
			} else if (TYPE_NONE + 8 == opcode) {
				this.heightA = buffer.readUnsignedShort((byte)10) * -1969617805;
				this.heightB = buffer.readUnsignedShort((byte)-32) * 689236197;
			} else if (opcode == 9) {
				int count = buffer.readUnsignedByte(-1766897125);
				this.vertexIndices = new int[count];
				for (int index = 0; index < count; ++index) {
					this.vertexIndices[index] = buffer.readUnsignedShort((byte)6);
				}
			} else if (TYPE_NONE + 10 == opcode) {
				int count = buffer.readUnsignedByte(1806155767);
				this.colours = new int[count];
				for (int index = 0; index < count; ++index) {
					this.colours[index] = buffer.readUnsignedShort((byte)78);
				}
			} else if (TYPE_NONE + 12 == opcode) {
				this.ambientA = buffer.readByte(188678207) * -640236285;
			} else if (TYPE_NONE + 13 == opcode) {
				this.brightnessB = buffer.readByte(188678207) * -997922803;
			} else if (TYPE_NONE + 14 == opcode) {
				this.contrastA = buffer.readUnsignedShort((byte)-75) * -533260055;
			} else if (TYPE_NONE + 15 == opcode) {
				this.weightB = buffer.readUnsignedShort((byte)-47) * -721629921;
			} else if (opcode == 16) {
				this.castShadow = buffer.readUnsignedByte(1018836930) == 1;
				this.contrastB = buffer.readUnsignedShort((byte)-30) * 1337206425;
				this.contrastC = buffer.readUnsignedShort((byte)-12) * -46556097;
				this.interactable = buffer.readUnsignedByte(-1105219710) == 1;
			} else if (opcode == 17) {
				this.contrastD = buffer.readUnsignedShort((byte)80) * -1312366095;
			} else if (TYPE_NONE + 18 == opcode) {
				// flags stays 0 unless opcode 18 appears, and a 0 value makes the derived pass
				// skip the four channel steps.
				this.flags = buffer.readIntBE((byte)1) * 40560283;
			} else if (TYPE_NONE + 19 == opcode) {
				this.animationA = buffer.readUnsignedByte(705444697) * 1956197023;
			} else if (opcode == 20) {
				this.animationB = buffer.readUnsignedByte(154357148) * 1244459491;
			} else if (opcode == 21) {
				this.weightA = buffer.readUnsignedByte(-750135870) * -1906235193;
			} else if (TYPE_NONE + 22 == opcode) {
				this.threshold = buffer.readIntBE((byte)1) * -1342773429;
			} else if (TYPE_NONE + 23 == opcode) {
				this.fadeStart = buffer.readUnsignedByte(-158700837) * -987895763;
			} else if (opcode == TYPE_NONE + 24) {
				this.enabled = false;
			} else if (opcode == TYPE_NONE + 25) {
				int count = buffer.readUnsignedByte(1426282279);
				this.faceIndices = new int[count];
				for (int index = 0; index < count; ++index) {
					this.faceIndices[index] = buffer.readUnsignedShort((byte)13);
				}
			} else if (TYPE_NONE + 26 == opcode) {
				this.solid = false;
			} else if (TYPE_NONE + 27 == opcode) {
				this.limit = (buffer.readUnsignedShort((byte)-34) << 12 << 2) * 1611928941;
			} else if (opcode == TYPE_NONE + 28) {
				this.weightC = buffer.readUnsignedByte(-1308793991) * -1377482121;
			} else if (opcode == TYPE_TWO + 27) {
				int mode = buffer.readUnsignedByte(1250357754);
				if (mode == 0) {
					this.transformC = (this.transformD = buffer.readShortSigned2((byte)8) * -1029979768) * -1814526859;
				} else {
					this.transformC = buffer.readShortSigned2((byte)8) * -1548119256;
					this.transformD = buffer.readShortSigned2((byte)8) * -1029979768;
				}
			} else if (TYPE_ONE + 29 == opcode) {
				this.blocksPath = true;
			} else if (TYPE_ONE + 30 == opcode) {
				this.rangeA = (buffer.readUnsignedShort((byte)23) << 12 << 2) * 916732195;
				this.rangeB = (buffer.readUnsignedShort((byte)-25) << 12 << 2) * 1550518049;
			} else if (TYPE_ONE + 31 == opcode) {
				this.clipped = false;
			} else if (opcode == TYPE_ONE + 32) {
				this.hasOverlay = true;
			} else if (opcode == TYPE_NONE + 34) {
				this.visibleOnMinimap = false;
			} else if (opcode == 35) {
				int mode = buffer.readUnsignedByte(-1602383635);
				if (mode == 0) {
					this.transformE = (this.transformA = buffer.readShortSigned2((byte)8) * -788775816) * -879744341;
				} else {
					this.transformE = buffer.readShortSigned2((byte)8) * 635966504;
					this.transformA = buffer.readShortSigned2((byte)8) * -788775816;
					this.transformB = buffer.readUnsignedByte(-1113133289) * 136797951;
				}
			} else if (opcode == 36) {
				this.replaceable = true;
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, 
					(new StringBuilder()).append("lo.a(").append(')')
							.toString());
		}
	}

	/**
	 * Same purgeTable call as clearCache, with a different argument.
	 */
	public static void clearCacheBase() {
		cache.purgeTable(116620607);
	}


	/**
	 * Pops one int from the script state's int stack and uses it as an index into a source chosen
	 * by mode, storing the value found in target.cachedValue. Only after a successful assignment
	 * is target.lightGroup set to mode.
	 */
	static final void applyTransform(NpcDefinition target,
			ModelList models, ScriptState state, TransformMode mode, int check)
	{
		try {

			// The stack size field is lowered by a fixed step, and its new value, read back,
			// indexes the stack. The popped slot itself is left as it was.
			int index = state.intStack[(state.intStackSize -= 1649055365)
					* 2086400589];

			switch (-2109466179 * mode.mode) {
			case 0:
				// Mode 0 assigns only when client.entryListState reads back as 2 and the index is
				// below client.friendCount. Otherwise it returns early, leaving both cachedValue
				// and lightGroup unchanged. A negative index passes this check and then fails on
				// the array access.
				if (2 == client.entryListState * -131171419
						&& index < client.friendCount * 1209341549) {
					target.cachedValue = client.friends[index].value;
					break;
				}

				return;
			case 1:
				// Mode 1 looks the index up in the entry list of PersistentLruCache.currentGroup
				// and casts the element to LoaderState. An element of another type throws
				// ClassCastException, which the catch below wraps.
				target.cachedValue = ((LoaderState)PersistentLruCache.currentGroup
						.getEntries((short)15103).get(index)
						).getTextAt(-311330076);
				break;
			case 2:
				// Mode 2 asks the same current group for the item at this index and stores its
				// name.
				target.cachedValue = PersistentLruCache.currentGroup
						.getItem(index, (byte)-89).getName(-979308748);
				break;
			case 3:
			// Modes 3 and 4 read the same table. An index outside state.context.entries throws
			// ArrayIndexOutOfBoundsException, which is wrapped like any other RuntimeException.
			case 4:
				target.cachedValue = state.context.entries[index].label;
				break;
			default:
				// Any mode value outside 0 to 4 throws IllegalStateException, which the catch
				// below wraps.
				throw new IllegalStateException();
			}

			// Reached after modes 1 to 4, and after mode 0 only when its check passed.
			target.lightGroup = mode;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, 
					(new StringBuilder()).append("lo.hk(").append(')')
							.toString());
		}
	}

	/**
	 * Renders sampleCount samples from a ToneGenerator configured with the given delay, phase
	 * step, envelope length, stage count, start level and looping flag, and returns them in a new
	 * array. All configuration happens before initState, and SampleGrid.prepare runs with the same
	 * sampleCount before renderSamples fills the array from offset 0.
	 */
	public static int[] rasterize(int sampleCount, int delay, int phase,
			int envelope, int stages, float level, boolean looping, int check)
	{
		try {
			// A negative sampleCount throws NegativeArraySizeException here, which is wrapped like
			// any other RuntimeException.
			int[] samples = new int[sampleCount];
			ToneGenerator generator = new ToneGenerator();
			generator.delaySamples = delay * 358861293;
			generator.looping = looping;
			generator.phaseStep = phase * 1862538963;
			generator.envelopeLength = -1607958133 * envelope;
			generator.stageCount = stages * 788667727;
			// The float level is scaled by 4096 and truncated toward zero, so 0.5 becomes 2048 and
			// 0.3 becomes 1228.
			generator.startLevel = 425840487 * (int)(level * 4096.0F);
			generator.initState((byte)-100);
			SampleGrid.prepare(sampleCount, 1, (byte)-29);
			generator.renderSamples(0, samples, (byte)-110);
			return samples;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, 
					(new StringBuilder()).append("lo.n(").append(')')
							.toString());
		}
	}

	static
	{
		// Creates the shared cache when the class initialises, so fetch and lookup can use it at
		// once. Only the archive has to be supplied separately.
		cache = new CacheTable(64);
	}
}
