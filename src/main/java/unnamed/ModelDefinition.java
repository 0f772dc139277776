/*
 * Holds definition data decoded from an opcode stream: model id lists with checksums, scalar
 * fields, sound groups with per-group volumes and rate pairs, a base model, and a keyed param
 * table. readOpcodes and its copies read one unsigned byte at a time and pass each nonzero byte to
 * decodeOpcode as the opcode. A zero byte ends the loop. After decoding, refreshDerived and its
 * copies fill animationFrame and animationSpeed from baseModel when they still hold their unset
 * marker, and they sum fileChecksums into checksum. isLoaded and allModelsLoaded query loader per
 * model id. The param getters read params with a fallback, and two static handlers work on a
 * ScriptState stack.
 */
package unnamed;

public class ModelDefinition
{

	/**
	 * A null modelIds counts as loaded. The loop does not stop at the first miss, so every id
	 * still gets its getTemplateD call. Only the upper 16 bits go to getTemplateD. Example: low
	 * half 7 and high half 3 pack to 196615, which queries 3.
	 */
	public boolean allModelsLoaded() {
		if (null == this.modelIds) {
			return true;
		}
		boolean allLoaded = true;
		int[] modelIds = this.modelIds;
		for (int i = 0; i < modelIds.length; i++) {
			int id = modelIds[i];
			if (loader.getTemplateD(id >>> 16, (byte) -93) == null) {
				allLoaded = false;
			}
		}
		return allLoaded;
	}
	
	/**
	 * Needs baseModel to be settled first, since opcode 24 sets it. When the animationFrame test
	 * against -1 passes, one of two constants is stored, picked by whether baseModel and its flags
	 * are both non-null. animationSpeed is handled the same way.
	 */
	void refreshDerived() {
		if (-1 == animationFrame * 510501815) {
			if (null != baseModel && baseModel.flags != null) {
				animationFrame = -44018;
			} else {
				animationFrame = 0;
			}
		}

		if (animationSpeed * 480681049 == -1) {
			if (baseModel != null && baseModel.flags != null) {
				animationSpeed = 2106447826;
			} else {
				animationSpeed = 0;
			}
		}

		// Runs only if opcode 1 supplied fileChecksums. checksum is reset and each entry is added
		// after a constant multiply, and int overflow wraps without error.
		if (fileChecksums != null) {
			checksum = 0;

			for (int index = 0; index < fileChecksums.length; ++index) {
				checksum += fileChecksums[index] * -939329845;
			}
		}

	}
	
	/**
	 * Gives the same result as allModelsLoaded, with failures wrapped by
	 * SegmentState.wrapException.
	 */
	public boolean isLoaded(int dummy) {
		try {
			if (null == this.modelIds) {
				return true;
			} else {
				boolean allLoaded = true;
				int[] modelIds = this.modelIds;
				for (int index = 0; index < modelIds.length; ++index) {
					int id = modelIds[index];
					if (loader.getTemplateD(id >>> 16, (byte) -69) == null) {
						allLoaded = false;
					}
				}
				return allLoaded;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "se.a(" + ')');
		}
	}
	
	/**
	 * Returns defaultValue when there are no params or the key is absent. The key must hold an
	 * integer param; a string param fails the IntParam cast.
	 */
	public int getIntParam(int key, int defaultValue, int dummy) {
		try {
			if (null == params) {
				return defaultValue;
			} else {
				IntParam node = (IntParam)params.findNode(key);
				return node == null ? defaultValue : node.value * 1732386047;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "se.n(" + ')');
		}
	}
	
	/**
	 * Returns defaultValue when params is null or has no node for key. Otherwise it returns the
	 * node's value cast to String.
	 */
	public String getStringParam(int key, String defaultValue, byte dummy) {
		try {
			if (null == params) {
				return defaultValue;
			} else {
				EntityNode node = (EntityNode)params.findNode(key);
				return null == node ? defaultValue : (String)node.value;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "se.e(" + ')');
		}
	}
	
	/**
	 * Each byte read is an opcode, not a size. The loop ends only on a zero byte, so decodeOpcode
	 * runs once per nonzero byte, in stream order.
	 */
	void readOpcodes(ByteBuffer2 buffer) {
		while (true) {
			int size = buffer.readUnsignedByte(-1286168541);
			if (size == 0) {
				return;
			}

			decodeOpcode(buffer, size, -380050494);
		}
	}
	
	/**
	 * checksum starts at 0, the scalar fields at fixed constants and both flags at false. The
	 * arrays, baseModel and params stay null until opcodes set them.
	 */
	ModelDefinition()
    {
		try {
			this.checksum = 0;
			this.width = 1787570487;
			this.priority = -1273688897;
			this.contrast = -1384549651;
			this.ambient = 1802146777;
			this.specular = -1369319755;
			this.animationFrame = 22009;
			this.animationSpeed = 1094259735;
			this.depth = 524023682;
			this.castsShadow = false;
			this.smooth = false;
			this.shadowLevel = -218589799;
			
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "se.<init>(" + ')');
		}
    }
	
	
	
	void readOpcodesLoop(ByteBuffer2 buffer) {
		while (true) {
			int size = buffer.readUnsignedByte(1493055414);
			if (size == 0) {
				return;
			}

			decodeOpcode(buffer, size, 644056131);
		}
	}
	
	
	
	/**
	 * Same loop as readOpcodes, but a RuntimeException from reading or decoding is rethrown
	 * wrapped.
	 */
	void readOpcodesWrapped(ByteBuffer2 buffer, int dummy) {
		try {
			while (true) {
				int size = buffer.readUnsignedByte(-1208178451);
				if (size == 0) {
					return;
				}

				decodeOpcode(buffer, size, -82827757);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "se.v(" + ')');
		}
	}
	
	public static boolean verbose = false;
	
	static final void pushLookup(ScriptState state, int dummy) {
		try {
			// Pops one int, passes it to XpTable.standard.levelForXp, and pushes the result, so
			// the stack depth is unchanged.
			int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = XpTable.standard.levelForXp(id,
					-1696515830);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "se.us(" + ')');
		}
	}
	
	
	
	
	
	static final void pushIsOne(ScriptState state, byte dummy) {
		try {
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// The popped value indexes client.slots directly. Only a getState result of exactly 1
			// pushes 1. Any other result pushes 0.
			int result = client.slots[index].getState((byte) 13);
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1 == result ? 1 : 0;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "se.abu(" + ')');
		}
	}
	
	void refreshDerivedCopy() {
		if (-1 == animationFrame * 510501815) {
			if (null != baseModel && baseModel.flags != null) {
				animationFrame = -44018;
			} else {
				animationFrame = 0;
			}
		}

		if (animationSpeed * 480681049 == -1) {
			if (baseModel != null && baseModel.flags != null) {
				animationSpeed = 2106447826;
			} else {
				animationSpeed = 0;
			}
		}

		if (fileChecksums != null) {
			checksum = 0;

			for (int index = 0; index < fileChecksums.length; ++index) {
				checksum += fileChecksums[index] * -939329845;
			}
		}

	}
	
	/**
	 * Unwrapped copy of getStringParam.
	 */
	public String lookupStringParam(int key, String defaultValue) {
		if (null == params) {
			return defaultValue;
		} else {
			EntityNode node = (EntityNode)params.findNode(key);
			return null == node ? defaultValue : (String)node.value;
		}
	}
	
	/**
	 * Has the same opcode table as decodeOpcode, without exception wrapping. Opcodes 16 and 18 are
	 * matched but read nothing, and any unlisted opcode also consumes no bytes.
	 */
	void decodeOpcodeUnchecked(ByteBuffer2 buffer, int opcode) {
		if (1 == opcode) {
			// Layout: a count, then count checksums, then count low halves, then count high
			// halves. Each model id becomes low + (high << 16), which keeps both arrays the same
			// length.
			int count = buffer.readUnsignedShort((byte) -30);
			fileChecksums = new int[count];

			int index;
			for (index = 0; index < count; ++index) {
				fileChecksums[index] = buffer.readUnsignedShort((byte) -12);
			}

			modelIds = new int[count];

			for (index = 0; index < count; ++index) {
				modelIds[index] = buffer.readUnsignedShort((byte) 52);
			}

			for (index = 0; index < count; ++index) {
				modelIds[index] += buffer.readUnsignedShort((byte) -47) << 16;
			}
		} else if (2 == opcode) {
			this.width = buffer.readUnsignedShort((byte) -57) * -1787570487;
		} else if (5 == opcode) {
			priority = buffer.readUnsignedByte(1133144646) * 1463249139;
		} else if (6 == opcode) {
			this.contrast = buffer.readUnsignedShort((byte) -11) * 1384549651;
		} else if (opcode == 7) {
			this.ambient = buffer.readUnsignedShort((byte) 44) * -1802146777;
		} else if (opcode == 8) {
			this.specular = buffer.readUnsignedByte(458634908) * -360899577;
		} else if (9 == opcode) {
			this.animationFrame = buffer.readUnsignedByte(-1118725228) * -22009;
		} else if (10 == opcode) {
			this.animationSpeed = buffer.readUnsignedByte(-1207920701) * -1094259735;
		} else if (11 == opcode) {
			this.depth = buffer.readUnsignedByte(33425611) * 262011841;
		} else if (12 == opcode) {
			// Uses the same low and high split as opcode 1, but the count is one byte, so at most
			// 255 ids, and no checksums are read.
			int size = buffer.readUnsignedByte(668138020);
			this.altModelIds = new int[size];

			int index;
			for (index = 0; index < size; ++index) {
				altModelIds[index] = buffer.readUnsignedShort((byte) 9);
			}

			for (index = 0; index < size; ++index) {
				altModelIds[index] += buffer.readUnsignedShort((byte) 53) << 16;
			}
		} else if (13 == opcode) {
			int count = buffer.readUnsignedShort((byte) 27);
			soundIds = new int[count][];

			int size;
			for (size = 0; size < count; ++size) {
				// A group with length 0 stays null in soundIds. Otherwise the first element is a
				// 3-byte value and the rest are unsigned shorts.
				int length = buffer.readUnsignedByte(-850818081);
				if (length > 0) {
					soundIds[size] = new int[length];
					soundIds[size][0] = buffer.readMediumB(-1305831153);

					for (int sub = 1; sub < length; ++sub) {
						soundIds[size][sub] = buffer.readUnsignedShort((byte) 80);
					}
				}
			}
		} else if (14 == opcode) {
			this.castsShadow = true;
		} else if (15 == opcode) {
			this.smooth = true;
		} else if (opcode != 16 && 18 != opcode) {
			if (opcode == 19) {
				// Needs soundIds from opcode 13 earlier in the stream. On first use, every group
				// defaults to 255. The index byte must be below soundIds.length.
				if (null == volumes) {
					volumes = new int[soundIds.length];

					for (int index = 0; index < soundIds.length; ++index) {
						volumes[index] = 255;
					}
				}
				volumes[buffer.readUnsignedByte(299981589)] = buffer.readUnsignedByte(1519550095);
			} else if (opcode == 20) {
				// Needs soundIds as well. Both scales default to 256 per group, and one entry is
				// overwritten per opcode.
				if (this.minRates == null || maxRates == null) {
					this.minRates = new int[soundIds.length];
					maxRates = new int[soundIds.length];

					for (int facegroupsIndex = 0; facegroupsIndex < soundIds.length; ++facegroupsIndex) {
						this.minRates[facegroupsIndex] = 256;
						maxRates[facegroupsIndex] = 256;
					}
				}

				// The group index byte must be below soundIds.length. Example: group 2 followed by
				// the shorts 100 and 300 sets minRates[2] to 100 and maxRates[2] to 300.
				int size = buffer.readUnsignedByte(605420384);
				this.minRates[size] = buffer.readUnsignedShort((byte) -77);
				maxRates[size] = buffer.readUnsignedShort((byte) 94);
			} else if (opcode == 22) {
				this.shadowLevel = buffer.readUnsignedByte(-803516941) * 218589799;
			} else if (opcode == 23) {
				// The short is read and dropped, so the next opcode byte is read from the right
				// position.
				buffer.readUnsignedShort((byte) -22);
			} else if (24 == opcode) {
				int count = buffer.readUnsignedShort((byte) -43);
				// The short is an entry id for loader.archive.loadEntry. The baseModel it returns
				// decides the defaults later chosen by refreshDerived.
				baseModel = loader.archive.loadEntry(count, 1212838484);
			} else if (249 == opcode) {
				int size = buffer.readUnsignedByte(570983758);
				if (params == null) {
					// The table size comes from the first 249 block's count rounded up to a power
					// of two. Example: 5 entries give capacity 8, and a count of 0 gives capacity
					// 0.
					int capacity = nextPowerOfTwo(size, (byte) -8);
					params = new NodeHashTable(capacity);
				}

				for (int index = 0; index < size; ++index) {
					// Each entry is a flag byte (1 means string, anything else means int), a key
					// read by readMediumB, then either a string or an int read by readIntBE.
					boolean strings = buffer.readUnsignedByte(1120253707) == 1;
					int key = buffer.readMediumB(-1305831153);
					AbstractEngine param;
					if (strings) {
						param = new EntityNode(buffer.readString(-1496400760));
					} else {
						param = new IntParam(buffer.readIntBE((byte) 1));
					}

					params.insertNode(param, key);
				}
			}
		}
	}
	
	/**
	 * Copy of refreshDerived with the same two defaults and the same checksum sum.
	 */
	void recomputeDerived() {
		if (-1 == animationFrame * 510501815) {
			if (null != baseModel && baseModel.flags != null) {
				animationFrame = -44018;
			} else {
				animationFrame = 0;
			}
		}

		if (animationSpeed * 480681049 == -1) {
			if (baseModel != null && baseModel.flags != null) {
				animationSpeed = 2106447826;
			} else {
				animationSpeed = 0;
			}
		}

		if (fileChecksums != null) {
			checksum = 0;

			for (int index = 0; index < fileChecksums.length; ++index) {
				checksum += fileChecksums[index] * -939329845;
			}
		}

	}
	
	/**
	 * Unwrapped copy of getIntParam. The same defaults and the same IntParam cast apply.
	 */
	public int lookupIntParam(int key, int defaultValue) {
		if (null == params) {
			return defaultValue;
		} else {
			IntParam node = (IntParam)params.findNode(key);
			return node == null ? defaultValue : node.value * 1732386047;
		}
	}
	
	/**
	 * A further unwrapped copy of getIntParam.
	 */
	public int findIntParam(int key, int defaultValue) {
		if (null == params) {
			return defaultValue;
		} else {
			IntParam node = (IntParam)params.findNode(key);
			return node == null ? defaultValue : node.value * 1732386047;
		}
	}
	
	/**
	 * Unwrapped copy of getStringParam.
	 */
	public String findStringParam(int key, String defaultValue) {
		if (null == params) {
			return defaultValue;
		} else {
			EntityNode node = (EntityNode)params.findNode(key);
			return null == node ? defaultValue : (String)node.value;
		}
	}
	
	/**
	 * Copy of refreshDerived with failures wrapped by SegmentState.wrapException.
	 */
	void refreshDerivedSafe(int dummy) {
		try {
			if (-1 == animationFrame * 510501815) {
				if (null != baseModel && baseModel.flags != null) {
					animationFrame = -44018;
				} else {
					animationFrame = 0;
				}
			}

			if (animationSpeed * 480681049 == -1) {
				if (baseModel != null && baseModel.flags != null) {
					animationSpeed = 2106447826;
				} else {
					animationSpeed = 0;
				}
			}

			if (this.fileChecksums != null) {
				checksum = 0;

				for (int index = 0; index < this.fileChecksums.length; ++index) {
					checksum += this.fileChecksums[index] * -939329845;
				}
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "se.h(" + ')');
		}
	}
	
	/**
	 * Decodes one opcode's payload into fields. Opcodes 19 and 20 depend on opcode 13 having set
	 * soundIds.
	 */
	void decodeOpcode(ByteBuffer2 buffer, int opcode, int dummy) {
		try {
			if (1 == opcode) {
				int count = buffer.readUnsignedShort((byte) 5);
				// A second opcode 1 replaces both fileChecksums and modelIds with new arrays,
				// discarding the earlier lists.
				fileChecksums = new int[count];

				int index;
				for (index = 0; index < count; ++index) {
					fileChecksums[index] = buffer.readUnsignedShort((byte) 13);
				}

				modelIds = new int[count];

				for (index = 0; index < count; ++index) {
					modelIds[index] = buffer.readUnsignedShort((byte) -73);
				}

				for (index = 0; index < count; ++index) {
					modelIds[index] += buffer.readUnsignedShort((byte) 81) << 16;
				}
			} else if (2 == opcode) {
				this.width = buffer.readUnsignedShort((byte) 61) * -1787570487;
			} else if (5 == opcode) {
				priority = buffer.readUnsignedByte(1516059188) * 1463249139;
			} else if (6 == opcode) {
				this.contrast = buffer.readUnsignedShort((byte) 22) * 1384549651;
			} else if (opcode == 7) {
				this.ambient = buffer.readUnsignedShort((byte) 80) * -1802146777;
			} else if (opcode == 8) {
				this.specular = buffer.readUnsignedByte(1849907948) * -360899577;
			} else if (9 == opcode) {
				this.animationFrame = buffer.readUnsignedByte(1930907042) * -22009;
			} else if (10 == opcode) {
				this.animationSpeed = buffer.readUnsignedByte(299605996) * -1094259735;
			} else if (11 == opcode) {
				this.depth = buffer.readUnsignedByte(-408943124) * 262011841;
			} else if (12 == opcode) {
				int size = buffer.readUnsignedByte(505445335);
				this.altModelIds = new int[size];

				int index;
				for (index = 0; index < size; ++index) {
					altModelIds[index] = buffer.readUnsignedShort((byte) -24);
				}

				for (index = 0; index < size; ++index) {
					altModelIds[index] += buffer.readUnsignedShort((byte) -62) << 16;
				}
			} else if (13 == opcode) {
				int count = buffer.readUnsignedShort((byte) 56);
				// A later opcode 13 replaces soundIds, but volumes and the rate arrays are not
				// rebuilt once created, so they keep the length of the earlier soundIds.
				soundIds = new int[count][];

				int size;
				for (size = 0; size < count; ++size) {
					int length = buffer.readUnsignedByte(1623803681);
					if (length > 0) {
						soundIds[size] = new int[length];
						soundIds[size][0] = buffer.readMediumB(-1305831153);

						for (int sub = 1; sub < length; ++sub) {
							soundIds[size][sub] = buffer.readUnsignedShort((byte) -14);
						}
					}
				}
			} else if (14 == opcode) {
				this.castsShadow = true;
			} else if (15 == opcode) {
				this.smooth = true;
			} else if (opcode != 16 && 18 != opcode) {
				if (opcode == 19) {
					if (null == volumes) {
						volumes = new int[soundIds.length];

						for (int index = 0; index < soundIds.length; ++index) {
							volumes[index] = 255;
						}
					}
					volumes[buffer.readUnsignedByte(-715712025)] = buffer.readUnsignedByte(1381493828);
				} else if (opcode == 20) {
					if (this.minRates == null || maxRates == null) {
						this.minRates = new int[soundIds.length];
						maxRates = new int[soundIds.length];

						for (int facegroupsIndex = 0; facegroupsIndex < soundIds.length; ++facegroupsIndex) {
							this.minRates[facegroupsIndex] = 256;
							maxRates[facegroupsIndex] = 256;
						}
					}

					int size = buffer.readUnsignedByte(1131501609);
					this.minRates[size] = buffer.readUnsignedShort((byte) 46);
					maxRates[size] = buffer.readUnsignedShort((byte) -72);
				} else if (opcode == 22) {
					this.shadowLevel = buffer.readUnsignedByte(1279436119) * 218589799;
				} else if (opcode == 23) {
					buffer.readUnsignedShort((byte) 26);
				} else if (24 == opcode) {
					int count = buffer.readUnsignedShort((byte) -35);
					baseModel = loader.archive.loadEntry(count, 829989590);
				} else if (249 == opcode) {
					int size = buffer.readUnsignedByte(-1954317288);
					// params is created only while null, so a second 249 block adds to the first
					// table, and its sizing ignores the new count.
					if (params == null) {
						int capacity = nextPowerOfTwo(size, (byte) -12);
						params = new NodeHashTable(capacity);
					}

					for (int index = 0; index < size; ++index) {
						boolean strings = buffer.readUnsignedByte(1325835882) == 1;
						int key = buffer.readMediumB(-1305831153);
						AbstractEngine param;
						if (strings) {
							param = new EntityNode(buffer.readString(788544992));
						} else {
							param = new IntParam(buffer.readIntBE((byte) 1));
						}

						params.insertNode(param, key);
					}
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					"se.t(" + ')');
		}
	}
    
	
	/**
	 * Copies the highest set bit of value - 1 into every lower bit, then adds 1. Example: 5
	 * becomes 4, then 7, then 8, and 8 becomes 7, then 8. Zero and any negative input above
	 * Integer.MIN_VALUE give 0. Inputs above 2^30 overflow to Integer.MIN_VALUE.
	 */
	public static int nextPowerOfTwo(int value, byte dummy) {
		try {
			value--;
			int step1 = value | value >>> 1;
			int step2 = step1 | step1 >>> 2;
			int step3 = step2 | step2 >>> 4;
			int step4 = step3 | step3 >>> 8;
			return 1 + (step4 | step4 >>> 16);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "se.v(" + ')');
		}
	}

	public int hashCodeValue;
	/**
	 * Must be non-null before isLoaded, allModelsLoaded or opcode 24 run. This class never assigns
	 * it.
	 */
	ResourceStore loader;
	public int animationFrame;
	public int animationSpeed;
	/**
	 * Set by opcode 1. Each id packs a low short with a high short shifted left by 16.
	 */
	public int[] modelIds;
	/**
	 * Set by opcode 12, with the same low and high packing as modelIds.
	 */
	public int[] altModelIds;
	/**
	 * Matches modelIds index for index because opcode 1 fills both from one count. It is summed
	 * into checksum.
	 */
	public int[] fileChecksums;
	public int checksum;
	/**
	 * Set by opcode 24. Whether its flags are null picks the animation defaults.
	 */
	public StreamDecoder baseModel;
	/**
	 * One entry per soundIds group, defaulting to 256, and paired with maxRates at the same index.
	 */
	public int[] minRates;
	public int width;
	public int depth;
	public int shadowLevel;
	public int specular;
	public int ambient;
	public int contrast;
	public int priority;
	public boolean smooth;
	/**
	 * One entry per soundIds group, defaulting to 255 when opcode 19 first runs.
	 */
	public int[] volumes;
    public int[] maxRates;
	/**
	 * Filled by opcode 13. A group read with length 0 stays null.
	 */
	public int[][] soundIds;
	public boolean castsShadow;
    /**
     * Maps keys to IntParam or EntityNode nodes. While null, every param getter returns its
     * default.
     */
    NodeHashTable params;
	
}
