/*
 * Decodes a definition from an opcode stream and tests a ValueResolver against the requirements it
 * carries. A reader loop takes one unsigned byte at a time and passes each nonzero code to
 * decodeOpcode. That method fills the requirement arrays, the scalar fields and a NodeHashTable of
 * int or string params, and a 0 byte ends the record. A fill-name method then copies name into
 * altName when opcode 2 never set it. The check methods read current values through the resolver,
 * cast to TileSource or StatSource, and compare them with the decoded thresholds, either all
 * together or one indexed entry at a time. The three static methods at the end work on shared
 * global state, not on a definition.
 */
package unnamed;

public class ComponentDef {
	public String name;
	public String altName;
	/**
	 * Each row is {id, first threshold, second threshold}. The id is read as an unsigned short and
	 * resolved through getObjectAt2D with ActionType.GROUP_FIVE. Column 1 feeds the min checks and
	 * column 2 feeds the max checks.
	 */
	int[][] skillReqs;
	/**
	 * Same row layout as skillReqs, but the id is resolved through getTileAt2D and read with
	 * getRowStride.
	 */
	int[][] varpReqs;
	/**
	 * Inclusive upper bound for each varbitIds entry, whatever its name suggests. Opcode 19 fills
	 * it together with varbitIds and minValues, so all three have one length.
	 */
	int[] minCounts;
	/**
	 * Inclusive lower bound for each statIds entry, parallel to statIds and maxLevels.
	 */
	int[] minLevels;
	public int sizeY;
	public int sizeX;
	/**
	 * Multiplied by a fixed constant to form the threshold that requirementTable's match size must
	 * reach. It stays 0 when opcode 15 is absent.
	 */
	public int rankScale;
	/**
	 * Created only by opcode 249. While it is null, every param lookup returns the caller's
	 * default.
	 */
	NodeHashTable paramMap;
	public int[] itemIds;
	/**
	 * Never assigned in this class, yet the rank checks and item checks dereference it, so it must
	 * be set before they run.
	 */
	ResourceIndex requirementTable;
	/**
	 * Set only by opcode 8, which has no operand; nothing here clears it afterwards.
	 */
	public boolean interactable;
	public int[] statIds;
	int[] extraInts;
	int[] maxLevels;
	public int tier;
	public int[] varbitIds;
	/**
	 * Inclusive lower bound for each varbitIds entry.
	 */
	int[] minValues;
	/**
	 * Strings read alongside each statIds entry by opcode 18; no check here reads them.
	 */
	public String[] variantNames;
	public String[] stringValues;
	/**
	 * Rows of {stat id, required level}. Both are single unsigned bytes, so each lies in 0..255.
	 */
	public int[][] statPairs;
	public int weight;

	/**
	 * Tests one varbitIds entry. It returns false for a null array or an index outside
	 * 0..length-1. Otherwise it returns true only when the resolved value lies in
	 * [minValues[index], minCounts[index]]; bounds 3 and 7 accept both 3 and 7 and reject 8. Any
	 * RuntimeException, including a failed TileSource cast, is rethrown through
	 * SegmentState.wrapException.
	 */
	public boolean checkVarpRange(ValueResolver source, int index, int zeroHolder) {
		try {
			if (null == varbitIds || index < 0 || index >= varbitIds.length) {
				return false;
			}
			// The resolver must also be a TileSource. getTileAt2D turns the id into an object, and
			// getRowStride then reads its value.
			int v = source.getRowStride(((TileSource) source).getTileAt2D(varbitIds[index], -1274339389), -653611694);
			if (v < minValues[index] || v > minCounts[index]) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.d" + "(" + ')');
		}
	}

	/**
	 * Applies one opcode with the same field layout as decodeOpcode but without the exception
	 * wrapper. The reader loops in this class call decodeOpcode, not this method.
	 */
	void decodeOpcodeV1(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			name = buffer.readCString6(723317287);
		} else if (2 == opcode) {
			altName = buffer.readCString6(-1450769085);
		} else if (opcode == 3) {
			int count = buffer.readUnsignedByte(165185564);
			skillReqs = new int[count][3];
			for (int i = 0; i < count; i++) {
				skillReqs[i][0] = buffer.readUnsignedShort((byte) 19);
				skillReqs[i][1] = buffer.readIntBE((byte) 1);
				skillReqs[i][2] = buffer.readIntBE((byte) 1);
			}
		} else if (4 == opcode) {
			int count = buffer.readUnsignedByte(512938477);
			varpReqs = new int[count][3];
			for (int i = 0; i < count; i++) {
				varpReqs[i][0] = buffer.readUnsignedShort((byte) -50);
				varpReqs[i][1] = buffer.readIntBE((byte) 1);
				varpReqs[i][2] = buffer.readIntBE((byte) 1);
			}
		} else if (5 == opcode) {
			// The short is read only to move the buffer past it; without the read, every later
			// field would be taken from the wrong bytes.
			buffer.readUnsignedShort((byte) 10);
		} else if (6 == opcode) {
			// Stored as the byte times a fixed constant, and the int product wraps on overflow.
			sizeX = buffer.readUnsignedByte(47143417) * -25796885;
		} else if (opcode == 7) {
			sizeY = buffer.readUnsignedByte(-249231704) * -50559143;
		} else if (opcode == 8) {
			interactable = true;
		} else if (opcode == 9) {
			tier = buffer.readUnsignedByte(-1046198198) * 466724879;
		} else if (opcode == 10) {
			int count = buffer.readUnsignedByte(-505422675);
			extraInts = new int[count];
			for (int i = 0; i < count; i++) {
				extraInts[i] = buffer.readIntBE((byte) 1);
			}
		} else if (opcode == 12) {
			buffer.readIntBE((byte) 1);
		} else if (13 == opcode) {
			int count = buffer.readUnsignedByte(-661024908);
			itemIds = new int[count];
			for (int i = 0; i < count; i++) {
				itemIds[i] = buffer.readUnsignedShort((byte) -33);
			}
		} else if (opcode == 14) {
			int count = buffer.readUnsignedByte(-2062548572);
			statPairs = new int[count][2];
			for (int i = 0; i < count; i++) {
				statPairs[i][0] = buffer.readUnsignedByte(656479246);
				statPairs[i][1] = buffer.readUnsignedByte(2055211345);
			}
		} else if (opcode == 15) {
			rankScale = buffer.readUnsignedShort((byte) -3) * 1465343001;
		} else if (opcode == 17) {
			weight = buffer.readBigSmart2(-1935637507) * -187514147;
		} else if (opcode == 18) {
			int count = buffer.readUnsignedByte(195892460);
			statIds = new int[count];
			minLevels = new int[count];
			maxLevels = new int[count];
			variantNames = new String[count];
			for (int i = 0; i < count; i++) {
				statIds[i] = buffer.readIntBE((byte) 1);
				minLevels[i] = buffer.readIntBE((byte) 1);
				maxLevels[i] = buffer.readIntBE((byte) 1);
				variantNames[i] = buffer.readString(1445401744);
			}
		} else if (opcode == 19) {
			int count = buffer.readUnsignedByte(151393825);
			varbitIds = new int[count];
			minValues = new int[count];
			minCounts = new int[count];
			this.stringValues = new String[count];
			for (int i = 0; i < count; i++) {
				varbitIds[i] = buffer.readIntBE((byte) 1);
				minValues[i] = buffer.readIntBE((byte) 1);
				minCounts[i] = buffer.readIntBE((byte) 1);
				this.stringValues[i] = buffer.readString(-1821781283);
			}
		} else if (opcode == 249) {
			int count = buffer.readUnsignedByte(794816054);
			// A later opcode 249 reuses the existing table instead of resizing it.
			if (null == paramMap) {
				int capacity = ModelDefinition.nextPowerOfTwo(count, (byte) -76);
				paramMap = new NodeHashTable(capacity);
			}
			for (int i = 0; i < count; i++) {
				// Only a byte of exactly 1 selects a string value; 0 and every other byte select
				// an int.
				int flag = buffer.readUnsignedByte(-315000134) == 1 ? 1 : 0;
				int key = buffer.readMediumB(-1305831153);
				AbstractEngine node;
				if (flag != 0) {
					node = new EntityNode(buffer.readString(1072345651));
				} else {
					node = new IntParam(buffer.readIntBE((byte) 1));
				}
				paramMap.insertNode(node, key);
			}
		}
	}

	/**
	 * Keeps consuming bytes as opcodes until one reads as 0. An opcode that decodeOpcode does not
	 * list consumes no operand bytes, so its operands are then read as further opcodes.
	 */
	void readAllOpcodes(ByteBuffer2 buffer) {
		while (true) {
			int code = buffer.readUnsignedByte(532508608);
			if (code == 0) {
				break;
			}
			decodeOpcode(buffer, code, 1348947379);
		}
	}

	/**
	 * Same loop as readAllOpcodes, but a RuntimeException from any read is rethrown through
	 * SegmentState.wrapException.
	 */
	void readAllOpcodesChecked(ByteBuffer2 buffer, short zeroHolder) {
		try {
			while (true) {
				int code = buffer.readUnsignedByte(1851555533);
				if (code == 0) {
					break;
				}
				decodeOpcode(buffer, code, 1620644837);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.v" + "(" + ')');
		}
	}

	/**
	 * Every reader loop in this class routes each opcode through here. Array opcodes read a count
	 * byte (0..255) and allocate fresh arrays, so a repeated opcode replaces the earlier rows
	 * rather than adding to them.
	 */
	void decodeOpcode(ByteBuffer2 buffer, int opcode, int zeroHolder) {
		try {
			if (opcode == 1) {
				name = buffer.readCString6(1153580128);
			} else if (2 == opcode) {
				altName = buffer.readCString6(-1006540458);
			} else if (opcode == 3) {
				int count = buffer.readUnsignedByte(45290364);
				skillReqs = new int[count][3];
				for (int i = 0; i < count; i++) {
					skillReqs[i][0] = buffer.readUnsignedShort((byte) -64);
					skillReqs[i][1] = buffer.readIntBE((byte) 1);
					skillReqs[i][2] = buffer.readIntBE((byte) 1);
				}
			} else if (4 == opcode) {
				int count = buffer.readUnsignedByte(-1301017477);
				varpReqs = new int[count][3];
				for (int i = 0; i < count; i++) {
					varpReqs[i][0] = buffer.readUnsignedShort((byte) -77);
					varpReqs[i][1] = buffer.readIntBE((byte) 1);
					varpReqs[i][2] = buffer.readIntBE((byte) 1);
				}
			} else if (5 == opcode) {
				// Read and dropped so that the next opcode byte is read from the right position.
				buffer.readUnsignedShort((byte) 52);
			} else if (6 == opcode) {
				this.sizeX = buffer.readUnsignedByte(-579787524) * -25796885;
			} else if (opcode == 7) {
				sizeY = buffer.readUnsignedByte(856674919) * -50559143;
			} else if (opcode == 8) {
				interactable = true;
			} else if (opcode == 9) {
				tier = buffer.readUnsignedByte(1467552090) * 466724879;
			} else if (opcode == 10) {
				int count = buffer.readUnsignedByte(1403415308);
				extraInts = new int[count];
				for (int i = 0; i < count; i++) {
					extraInts[i] = buffer.readIntBE((byte) 1);
				}
			} else if (opcode == 12) {
				// The int is consumed only to keep the buffer aligned.
				buffer.readIntBE((byte) 1);
			} else if (13 == opcode) {
				int count = buffer.readUnsignedByte(1407124400);
				itemIds = new int[count];
				for (int i = 0; i < count; i++) {
					itemIds[i] = buffer.readUnsignedShort((byte) 2);
				}
			} else if (opcode == 14) {
				int count = buffer.readUnsignedByte(604144517);
				statPairs = new int[count][2];
				for (int i = 0; i < count; i++) {
					statPairs[i][0] = buffer.readUnsignedByte(-582150879);
					statPairs[i][1] = buffer.readUnsignedByte(1662633122);
				}
			} else if (opcode == 15) {
				// readUnsignedShort yields 0..65535 before the value is scaled.
				rankScale = buffer.readUnsignedShort((byte) -3) * 1465343001;
			} else if (opcode == 17) {
				weight = buffer.readBigSmart2(-1935637507) * -187514147;
			} else if (opcode == 18) {
				// One count fills four parallel arrays. This is why the stat-range checks can
				// index minLevels and maxLevels after bounding the index only against statIds.
				int count = buffer.readUnsignedByte(1531151463);
				statIds = new int[count];
				minLevels = new int[count];
				maxLevels = new int[count];
				variantNames = new String[count];
				for (int i = 0; i < count; i++) {
					statIds[i] = buffer.readIntBE((byte) 1);
					minLevels[i] = buffer.readIntBE((byte) 1);
					maxLevels[i] = buffer.readIntBE((byte) 1);
					variantNames[i] = buffer.readString(1582179604);
				}
			} else if (opcode == 19) {
				// One count fills the four varbit arrays, so the varbit checks may bound the index
				// against varbitIds alone.
				int count = buffer.readUnsignedByte(-292602643);
				varbitIds = new int[count];
				minValues = new int[count];
				minCounts = new int[count];
				this.stringValues = new String[count];
				for (int i = 0; i < count; i++) {
					varbitIds[i] = buffer.readIntBE((byte) 1);
					minValues[i] = buffer.readIntBE((byte) 1);
					minCounts[i] = buffer.readIntBE((byte) 1);
					this.stringValues[i] = buffer.readString(-486747562);
				}
			} else if (opcode == 249) {
				int count = buffer.readUnsignedByte(1824183912);
				// The capacity comes from this record's count through
				// ModelDefinition.nextPowerOfTwo. If an earlier 249 already built the table, it
				// keeps its first size.
				if (null == paramMap) {
					int capacity = ModelDefinition.nextPowerOfTwo(count, (byte) -119);
					paramMap = new NodeHashTable(capacity);
				}
				for (int i = 0; i < count; i++) {
					int flag = buffer.readUnsignedByte(980966344) == 1 ? 1 : 0;
					// Keys are read with readMediumB, and the flag byte read just before picks the
					// value type.
					int key = buffer.readMediumB(-1305831153);
					AbstractEngine node;
					if (flag != 0) {
						node = new EntityNode(buffer.readString(-561793533));
					} else {
						node = new IntParam(buffer.readIntBE((byte) 1));
					}
					paramMap.insertNode(node, key);
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.t" + "(" + ')');
		}
	}

	/**
	 * Returns the string stored under key, or defaultValue when the table or the entry is absent.
	 * If the key holds an int param, the cast throws and the ClassCastException is rethrown
	 * through wrapException.
	 */
	public String getStringParam(int key, String defaultValue, int zeroHolder) {
		try {
			if (null == paramMap) {
				return defaultValue;
			}
			// The cast happens before the null check, but a null result casts without error and
			// leads to the default.
			EntityNode node = (EntityNode) paramMap.findNode(key);
			if (null == node) {
				return defaultValue;
			}
			return (String) node.value;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.n" + "(" + ')');
		}
	}

	/**
	 * Returns true as soon as any skillReqs row or any varpReqs row has a resolved value at or
	 * above its column-1 threshold. With both arrays null or empty it returns false. For example,
	 * the row {5,10,20} with a resolved value of 12 gives true, since 12 >= 10.
	 */
	public boolean hasAnyMinRequirement(ValueResolver source, byte zeroHolder) {
		try {
			if (null != skillReqs) {
				for (int i = 0; i < skillReqs.length; i++) {
					if (source.getComponentY(((TileSource) source).getObjectAt2D(ActionType.GROUP_FIVE, skillReqs[i][0], 1641547204), -2142844855) >= skillReqs[i][1]) {
						return true;
					}
				}
			}
			if (null != varpReqs) {
				for (int i = 0; i < varpReqs.length; i++) {
					if (source.getRowStride(((TileSource) source).getTileAt2D(varpReqs[i][0], -1274339389), -53617485) >= varpReqs[i][1]) {
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.e" + "(" + ')');
		}
	}

	/**
	 * Same scan as hasAnyMinRequirement but against column 2, so the row {5,10,20} with value 12
	 * gives false here. meetsAllRequirements and the item checks call this on the definitions they
	 * reference.
	 */
	public boolean hasAnyMaxRequirement(ValueResolver source, byte zeroHolder) {
		try {
			if (null != skillReqs) {
				for (int i = 0; i < skillReqs.length; i++) {
					if (source.getComponentY(((TileSource) source).getObjectAt2D(ActionType.GROUP_FIVE, skillReqs[i][0], 181090532), -2141211396) >= skillReqs[i][2]) {
						return true;
					}
				}
			}
			if (null != varpReqs) {
				for (int i = 0; i < varpReqs.length; i++) {
					if (source.getRowStride(((TileSource) source).getTileAt2D(varpReqs[i][0], -1274339389), -349649875) >= varpReqs[i][2]) {
						return true;
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.y" + "(" + ')');
		}
	}

	/**
	 * Applies every requirement group in this order and stops at the first failure: rank
	 * threshold, statPairs levels, referenced item definitions, statIds ranges, then varbit
	 * ranges. A null group is skipped, so a definition with only default fields passes once the
	 * rank test passes.
	 */
	public boolean meetsAllRequirements(ValueResolver source, byte zeroHolder) {
		try {
			int matchSize = requirementTable.totalSizeOfMatchesChecked(source, -851534568);
			// With rankScale left at 0 the threshold is 0, so any nonnegative match size passes.
			if (matchSize < 190595113 * rankScale) {
				return false;
			}
			if (null != statPairs) {
				for (int i = 0; i < statPairs.length; i++) {
					// A level below the stored value fails, and an equal level passes.
					if (((StatSource) source).getStatLevel(statPairs[i][0], -1178897303) < statPairs[i][1]) {
						return false;
					}
				}
			}
			if (null != itemIds) {
				for (int i = 0; i < itemIds.length; i++) {
					// Each item id is looked up in requirementTable and must meet at least one
					// column-2 threshold. A referenced definition with no skillReqs or varpReqs
					// rows returns false and so fails this check.
					if (!requirementTable.getComponent(itemIds[i], (short) 21321).hasAnyMaxRequirement(source, (byte) -25)) {
						return false;
					}
				}
			}
			if (null != statIds) {
				for (int i = 0; i < statIds.length; i++) {
					// The range is inclusive: minLevels 10 and maxLevels 20 accept 10 through 20
					// and reject 21.
					int v = source.getComponentY(((TileSource) source).getObjectAt2D(ActionType.GROUP_FIVE, statIds[i], 192704396), -2107881739);
					if (v < minLevels[i] || v > maxLevels[i]) {
						return false;
					}
				}
			}
			if (null != varbitIds) {
				for (int i = 0; i < varbitIds.length; i++) {
					// The bounds come from minValues and minCounts, the same pair that
					// checkVarpRange tests for a single entry.
					int v = source.getRowStride(((TileSource) source).getTileAt2D(varbitIds[i], -1274339389), 210011277);
					if (v < minValues[i] || v > minCounts[i]) {
						return false;
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.b" + "(" + ')');
		}
	}

	/**
	 * Only the rank part of meetsAllRequirements. meetsTierRequirement, meetsRankRequirement,
	 * meetsStageRequirement and meetsGradeRequirement compute the same test without the wrapper.
	 */
	public boolean meetsBaseRequirement(ValueResolver source, byte zeroHolder) {
		try {
			int matchSize = requirementTable.totalSizeOfMatchesChecked(source, 684052145);
			if (matchSize < 190595113 * rankScale) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.k" + "(" + ')');
		}
	}

	/**
	 * Single-entry form of the statPairs test. It returns false for a null array or an
	 * out-of-range index, and otherwise true when the StatSource level is at least the stored
	 * level. The source must implement StatSource. meetsPairRequirement does the same without the
	 * wrapper.
	 */
	public boolean meetsSkillRequirement(ValueResolver source, int index, byte zeroHolder) {
		try {
			if (null == statPairs || index < 0 || index >= statPairs.length) {
				return false;
			}
			if (((StatSource) source).getStatLevel(statPairs[index][0], 259598458) < statPairs[index][1]) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.j" + "(" + ')');
		}
	}

	/**
	 * Single-entry form of the item test. meetsItemRequirementB through meetsItemRequirementG
	 * repeat it without the wrapper and differ only in the constant arguments they pass on.
	 */
	public boolean meetsItemRequirement(ValueResolver source, int index, int zeroHolder) {
		try {
			if (null == itemIds || index < 0 || index >= itemIds.length) {
				return false;
			}
			if (!requirementTable.getComponent(itemIds[index], (short) -23600).hasAnyMaxRequirement(source, (byte) 7)) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.o" + "(" + ')');
		}
	}

	/**
	 * Single-entry form of the statIds range test. meetsRangeRequirement and
	 * meetsRangeRequirementB repeat it without the wrapper.
	 */
	public boolean meetsStatRangeRequirement(ValueResolver source, int index, int zeroHolder) {
		try {
			if (null == statIds || index < 0 || index >= statIds.length) {
				return false;
			}
			int v = source.getComponentY(((TileSource) source).getObjectAt2D(ActionType.GROUP_FIVE, statIds[index], 2082168979), -2062451754);
			if (v < minLevels[index] || v > maxLevels[index]) {
				return false;
			}
			return true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.p" + "(" + ')');
		}
	}

	/**
	 * Same test as checkVarpRange without the wrapper. meetsVarRequirement and
	 * meetsVarRequirementB apply the same inclusive bounds.
	 */
	public boolean meetsVarbitRequirement(ValueResolver source, int index) {
		if (null == varbitIds || index < 0 || index >= varbitIds.length) {
			return false;
		}
		int v = source.getRowStride(((TileSource) source).getTileAt2D(varbitIds[index], -1274339389), -241978312);
		if (v < minValues[index] || v > minCounts[index]) {
			return false;
		}
		return true;
	}

	/**
	 * Returns true when any skillReqs or varpReqs row reaches its column-2 threshold. This is the
	 * same result as hasAnyMaxRequirement, with no wrapper.
	 */
	public boolean hasAnyExtendedRequirement(ValueResolver source) {
		if (null != skillReqs) {
			for (int i = 0; i < skillReqs.length; i++) {
				if (source.getComponentY(((TileSource) source).getObjectAt2D(ActionType.GROUP_FIVE, skillReqs[i][0], 1191821197), -2068187877) >= skillReqs[i][2]) {
					return true;
				}
			}
		}
		if (null != varpReqs) {
			for (int i = 0; i < varpReqs.length; i++) {
				if (source.getRowStride(((TileSource) source).getTileAt2D(varpReqs[i][0], -1274339389), -211799836) >= varpReqs[i][2]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the stored int multiplied by a fixed constant, or defaultValue when the table or the
	 * entry is missing. The default is returned as given, not multiplied. An entry holding a
	 * string makes the cast throw ClassCastException to the caller.
	 */
	public int getIntParam(int key, int defaultValue) {
		if (null == paramMap) {
			return defaultValue;
		}
		IntParam node = (IntParam) paramMap.findNode(key);
		if (null == node) {
			return defaultValue;
		}
		return 1732386047 * node.value;
	}

	void readAllOpcodesQuiet(ByteBuffer2 buffer) {
		while (true) {
			int code = buffer.readUnsignedByte(-145279145);
			if (code == 0) {
				break;
			}
			decodeOpcode(buffer, code, 1440162355);
		}
	}

	/**
	 * Same lookup as getIntParam, with failures rethrown through wrapException.
	 */
	public int getIntParamChecked(int key, int defaultValue, int zeroHolder) {
		try {
			if (null == paramMap) {
				return defaultValue;
			}
			IntParam node = (IntParam) paramMap.findNode(key);
			if (null == node) {
				return defaultValue;
			}
			return 1732386047 * node.value;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.a" + "(" + ')');
		}
	}

	/**
	 * Same column-2 scan as hasAnyExtendedRequirement.
	 */
	public boolean hasAnyExtendedRequirementB(ValueResolver source) {
		if (null != skillReqs) {
			for (int i = 0; i < skillReqs.length; i++) {
				if (source.getComponentY(((TileSource) source).getObjectAt2D(ActionType.GROUP_FIVE, skillReqs[i][0], 468797788), -2028296264) >= skillReqs[i][2]) {
					return true;
				}
			}
		}
		if (null != varpReqs) {
			for (int i = 0; i < varpReqs.length; i++) {
				if (source.getRowStride(((TileSource) source).getTileAt2D(varpReqs[i][0], -1274339389), -726511570) >= varpReqs[i][2]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Copies name into altName only when opcode 2 left altName null. It must run after decoding,
	 * because before decoding it would copy a still-unset name and leave altName null.
	 * fillNameFallback, fillNameAlt and fillNameChecked do the same.
	 */
	void fillNameDefault() {
		if (null == altName) {
			altName = name;
		}
	}

	void fillNameFallback() {
		if (null == altName) {
			altName = name;
		}
	}

	void fillNameAlt() {
		if (null == altName) {
			altName = name;
		}
	}

	/**
	 * Same terminated loop as readAllOpcodes.
	 */
	void readAllOpcodesLegacy(ByteBuffer2 buffer) {
		while (true) {
			int code = buffer.readUnsignedByte(-178483854);
			if (code == 0) {
				break;
			}
			decodeOpcode(buffer, code, 1059343556);
		}
	}

	public int getIntParamSimple(int key, int defaultValue) {
		if (null == paramMap) {
			return defaultValue;
		}
		IntParam node = (IntParam) paramMap.findNode(key);
		if (null == node) {
			return defaultValue;
		}
		return 1732386047 * node.value;
	}

	/**
	 * Same column-1 scan as hasAnyMinRequirement, without the wrapper.
	 */
	public boolean hasAnyMinRequirementB(ValueResolver source) {
		if (null != skillReqs) {
			for (int i = 0; i < skillReqs.length; i++) {
				if (source.getComponentY(((TileSource) source).getObjectAt2D(ActionType.GROUP_FIVE, skillReqs[i][0], 619866479), -1974862161) >= skillReqs[i][1]) {
					return true;
				}
			}
		}
		if (null != varpReqs) {
			for (int i = 0; i < varpReqs.length; i++) {
				if (source.getRowStride(((TileSource) source).getTileAt2D(varpReqs[i][0], -1274339389), 1262298786) >= varpReqs[i][1]) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean hasAnyMaxRequirementB(ValueResolver source) {
		if (null != skillReqs) {
			for (int i = 0; i < skillReqs.length; i++) {
				if (source.getComponentY(((TileSource) source).getObjectAt2D(ActionType.GROUP_FIVE, skillReqs[i][0], 934043483), -2059886463) >= skillReqs[i][2]) {
					return true;
				}
			}
		}
		if (null != varpReqs) {
			for (int i = 0; i < varpReqs.length; i++) {
				if (source.getRowStride(((TileSource) source).getTileAt2D(varpReqs[i][0], -1274339389), 255836488) >= varpReqs[i][2]) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean meetsItemRequirementB(ValueResolver source, int index) {
		if (null == itemIds || index < 0 || index >= itemIds.length) {
			return false;
		}
		if (!requirementTable.getComponent(itemIds[index], (short) -30470).hasAnyMaxRequirement(source, (byte) -19)) {
			return false;
		}
		return true;
	}

	public boolean meetsItemRequirementC(ValueResolver source, int index) {
		if (null == itemIds || index < 0 || index >= itemIds.length) {
			return false;
		}
		if (!requirementTable.getComponent(itemIds[index], (short) 2776).hasAnyMaxRequirement(source, (byte) -14)) {
			return false;
		}
		return true;
	}

	/**
	 * fillNameDefault with failures rethrown through wrapException.
	 */
	void fillNameChecked(int zeroHolder) {
		try {
			if (null == altName) {
				altName = name;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.h" + "(" + ')');
		}
	}

	public boolean meetsTierRequirement(ValueResolver source) {
		int k = requirementTable.totalSizeOfMatchesChecked(source, -307154864);
		if (k < 190595113 * rankScale) {
			return false;
		}
		return true;
	}

	/**
	 * Decoder without the wrapper, with the same opcodes and field layout as decodeOpcode.
	 */
	void decodeOpcodeV2(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			name = buffer.readCString6(2104024070);
		} else if (2 == opcode) {
			altName = buffer.readCString6(-1083027860);
		} else if (opcode == 3) {
			int count = buffer.readUnsignedByte(1020984691);
			skillReqs = new int[count][3];
			for (int i = 0; i < count; i++) {
				skillReqs[i][0] = buffer.readUnsignedShort((byte) 85);
				skillReqs[i][1] = buffer.readIntBE((byte) 1);
				skillReqs[i][2] = buffer.readIntBE((byte) 1);
			}
		} else if (4 == opcode) {
			int count = buffer.readUnsignedByte(792126602);
			varpReqs = new int[count][3];
			for (int i = 0; i < count; i++) {
				varpReqs[i][0] = buffer.readUnsignedShort((byte) -75);
				varpReqs[i][1] = buffer.readIntBE((byte) 1);
				varpReqs[i][2] = buffer.readIntBE((byte) 1);
			}
		} else if (5 == opcode) {
			buffer.readUnsignedShort((byte) 19);
		} else if (6 == opcode) {
			sizeX = buffer.readUnsignedByte(1834858141) * -25796885;
		} else if (opcode == 7) {
			sizeY = buffer.readUnsignedByte(1630707544) * -50559143;
		} else if (opcode == 8) {
			interactable = true;
		} else if (opcode == 9) {
			tier = buffer.readUnsignedByte(2137455149) * 466724879;
		} else if (opcode == 10) {
			int count = buffer.readUnsignedByte(-1694400042);
			extraInts = new int[count];
			for (int i = 0; i < count; i++) {
				extraInts[i] = buffer.readIntBE((byte) 1);
			}
		} else if (opcode == 12) {
			buffer.readIntBE((byte) 1);
		} else if (13 == opcode) {
			int count = buffer.readUnsignedByte(823901232);
			itemIds = new int[count];
			for (int i = 0; i < count; i++) {
				itemIds[i] = buffer.readUnsignedShort((byte) -85);
			}
		} else if (opcode == 14) {
			int count = buffer.readUnsignedByte(-1766190293);
			statPairs = new int[count][2];
			for (int i = 0; i < count; i++) {
				statPairs[i][0] = buffer.readUnsignedByte(-1613296560);
				statPairs[i][1] = buffer.readUnsignedByte(-921142899);
			}
		} else if (opcode == 15) {
			rankScale = buffer.readUnsignedShort((byte) 81) * 1465343001;
		} else if (opcode == 17) {
			weight = buffer.readBigSmart2(-1935637507) * -187514147;
		} else if (opcode == 18) {
			int count = buffer.readUnsignedByte(-428306708);
			statIds = new int[count];
			minLevels = new int[count];
			maxLevels = new int[count];
			variantNames = new String[count];
			for (int i = 0; i < count; i++) {
				statIds[i] = buffer.readIntBE((byte) 1);
				minLevels[i] = buffer.readIntBE((byte) 1);
				maxLevels[i] = buffer.readIntBE((byte) 1);
				variantNames[i] = buffer.readString(1279484093);
			}
		} else if (opcode == 19) {
			int count = buffer.readUnsignedByte(107528645);
			varbitIds = new int[count];
			minValues = new int[count];
			minCounts = new int[count];
			this.stringValues = new String[count];
			for (int i = 0; i < count; i++) {
				varbitIds[i] = buffer.readIntBE((byte) 1);
				minValues[i] = buffer.readIntBE((byte) 1);
				minCounts[i] = buffer.readIntBE((byte) 1);
				this.stringValues[i] = buffer.readString(-2036498752);
			}
		} else if (opcode == 249) {
			int count = buffer.readUnsignedByte(-28870880);
			if (null == paramMap) {
				int capacity = ModelDefinition.nextPowerOfTwo(count, (byte) -43);
				paramMap = new NodeHashTable(capacity);
			}
			for (int i = 0; i < count; i++) {
				int flag = buffer.readUnsignedByte(-1553723446) == 1 ? 1 : 0;
				int key = buffer.readMediumB(-1305831153);
				AbstractEngine node;
				if (flag != 0) {
					node = new EntityNode(buffer.readString(430335441));
				} else {
					node = new IntParam(buffer.readIntBE((byte) 1));
				}
				paramMap.insertNode(node, key);
			}
		}
	}

	public boolean meetsRankRequirement(ValueResolver source) {
		int k = requirementTable.totalSizeOfMatchesChecked(source, -323905973);
		if (k < 190595113 * rankScale) {
			return false;
		}
		return true;
	}

	public boolean meetsPairRequirement(ValueResolver source, int index) {
		if (null == statPairs || index < 0 || index >= statPairs.length) {
			return false;
		}
		if (((StatSource) source).getStatLevel(statPairs[index][0], -910386446) < statPairs[index][1]) {
			return false;
		}
		return true;
	}

	/**
	 * Sets the scalar defaults. weight starts at a fixed nonzero constant rather than 0, so a
	 * record without opcode 17 keeps that value. The arrays and paramMap stay null until their
	 * opcodes run.
	 */
	ComponentDef() {
		try {
			sizeX = 0;
			sizeY = 0;
			interactable = false;
			weight = 187514147;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.<init>" + "(" + ')');
		}
	}

	public boolean meetsItemRequirementD(ValueResolver source, int index) {
		if (null == itemIds || index < 0 || index >= itemIds.length) {
			return false;
		}
		if (!requirementTable.getComponent(itemIds[index], (short) 9287).hasAnyMaxRequirement(source, (byte) -65)) {
			return false;
		}
		return true;
	}

	public boolean meetsItemRequirementE(ValueResolver source, int index) {
		if (null == itemIds || index < 0 || index >= itemIds.length) {
			return false;
		}
		if (!requirementTable.getComponent(itemIds[index], (short) -20738).hasAnyMaxRequirement(source, (byte) 79)) {
			return false;
		}
		return true;
	}

	public boolean meetsItemRequirementF(ValueResolver source, int index) {
		if (null == itemIds || index < 0 || index >= itemIds.length) {
			return false;
		}
		if (!requirementTable.getComponent(itemIds[index], (short) 8844).hasAnyMaxRequirement(source, (byte) 10)) {
			return false;
		}
		return true;
	}

	public boolean meetsItemRequirementG(ValueResolver source, int index) {
		if (null == itemIds || index < 0 || index >= itemIds.length) {
			return false;
		}
		if (!requirementTable.getComponent(itemIds[index], (short) 13080).hasAnyMaxRequirement(source, (byte) -10)) {
			return false;
		}
		return true;
	}

	public boolean meetsStageRequirement(ValueResolver source) {
		int matchSize = requirementTable.totalSizeOfMatchesChecked(source, 1692406542);
		if (matchSize < 190595113 * rankScale) {
			return false;
		}
		return true;
	}

	public boolean meetsRangeRequirement(ValueResolver source, int index) {
		if (null == statIds || index < 0 || index >= statIds.length) {
			return false;
		}
		int v = source.getComponentY(((TileSource) source).getObjectAt2D(ActionType.GROUP_FIVE, statIds[index], 956013361), -2036222978);
		if (v < minLevels[index] || v > maxLevels[index]) {
			return false;
		}
		return true;
	}

	public boolean meetsRangeRequirementB(ValueResolver source, int index) {
		if (null == statIds || index < 0 || index >= statIds.length) {
			return false;
		}
		int v = source.getComponentY(((TileSource) source).getObjectAt2D(ActionType.GROUP_FIVE, statIds[index], 1843735188), -2069472410);
		if (v < minLevels[index] || v > maxLevels[index]) {
			return false;
		}
		return true;
	}

	public boolean meetsVarRequirement(ValueResolver source, int index) {
		if (null == varbitIds || index < 0 || index >= varbitIds.length) {
			return false;
		}
		int v = source.getRowStride(((TileSource) source).getTileAt2D(varbitIds[index], -1274339389), 895846769);
		if (v < minValues[index] || v > minCounts[index]) {
			return false;
		}
		return true;
	}

	public boolean meetsGradeRequirement(ValueResolver source) {
		int k = requirementTable.totalSizeOfMatchesChecked(source, -344399478);
		if (k < 190595113 * rankScale) {
			return false;
		}
		return true;
	}

	public boolean meetsVarRequirementB(ValueResolver source, int index) {
		if (null == varbitIds || index < 0 || index >= varbitIds.length) {
			return false;
		}
		int v = source.getRowStride(((TileSource) source).getTileAt2D(varbitIds[index], -1274339389), 876871397);
		if (v < minValues[index] || v > minCounts[index]) {
			return false;
		}
		return true;
	}

	/**
	 * When the scaled lineTarget is positive, it finds the Nth line of DebugLog.lines that
	 * contains "--> " and stores the text starting two characters after that line's first '>'.
	 * Otherwise it clears selectedLine. With target 2 and lines "a --> x", "b", "c --> y", it
	 * selects "y". If fewer than N marked lines exist, selectedLine keeps its old value.
	 */
	static void selectDebugLine(int zeroHolder) {
		try {
			if (StartupArgs.lineTarget * -91384997 > 0) {
				int count = 0;
				for (int i = 0; i < DebugLog.lines.length; i++) {
					if (DebugLog.lines[i].indexOf("--> ") != -1) {
						count++;
						if (count == StartupArgs.lineTarget * -91384997) {
							// indexOf('>') finds the first '>' in the line, which may come before
							// the marker; the line "p> q --> r" yields "q --> r".
							StartupArgs.selectedLine = DebugLog.lines[i].substring(DebugLog.lines[i].indexOf('>') + 2);
							return;
						}
					}
				}
			} else {
				StartupArgs.selectedLine = "";
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.k" + "(" + ')');
		}
	}

	/**
	 * Consumes two ints from the script's int stack, a key and then a flag, and makes
	 * Runtime.paramTable hold key exactly when the flag is 1. The stack size is lowered before the
	 * null check, so both entries are consumed even when paramTable is null.
	 */
	static final void syncClientEntry(ScriptState state, int zeroHolder) {
		try {
			state.intStackSize -= -996856566;
			int key = state.intStack[2086400589 * state.intStackSize];
			// Only a value of exactly 1 counts as set.
			int flag = 1 == state.intStack[1 + 2086400589 * state.intStackSize] ? 1 : 0;
			if (Runtime.paramTable == null) {
				return;
			}
			AbstractEngine node = Runtime.paramTable.findNode(key);
			// If the node is present and the flag is 0, the node is unlinked. If it is absent and
			// the flag is set, an empty AbstractEngine is inserted as a marker. The other two
			// cases leave the table unchanged.
			if (node != null && flag == 0) {
				node.unlink(-595587098);
			} else if (node == null && flag != 0) {
				node = new AbstractEngine();
				Runtime.paramTable.insertNode(node, key);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.ahc" + "(" + ')');
		}
	}

	/**
	 * Keeps EntityDefinition2.instanceCount within 0..Runtime.regionWidth and
	 * FalloffEvaluator.cacheVersion within 0..Runtime.regionHeight, comparing each field after
	 * multiplying it by a constant. Every clamp also resets Runtime.targetX and targetY to fixed
	 * constants, so they change only when a value was corrected.
	 */
	static void clampScrollPositions(int zeroHolder) {
		try {
			if (1697973019 * EntityDefinition2.instanceCount < 0) {
				EntityDefinition2.instanceCount = 0;
				Runtime.targetX = -355844139;
				Runtime.targetY = -53574725;
			}
			// The lower clamp runs first. If regionWidth is negative, both clamps fire and the
			// value ends at the maximum, not at 0.
			if (EntityDefinition2.instanceCount * 1697973019 > Runtime.regionWidth) {
				EntityDefinition2.instanceCount = 1872338707 * Runtime.regionWidth;
				Runtime.targetX = -355844139;
				Runtime.targetY = -53574725;
			}
			// Applies the same two-step clamp to cacheVersion against regionHeight, in the same
			// order, so a negative regionHeight likewise leaves the maximum in place.
			if (-638568149 * FalloffEvaluator.cacheVersion < 0) {
				FalloffEvaluator.cacheVersion = 0;
				Runtime.targetX = -355844139;
				Runtime.targetY = -53574725;
			}
			if (FalloffEvaluator.cacheVersion * -638568149 > Runtime.regionHeight) {
				FalloffEvaluator.cacheVersion = 882556291 * Runtime.regionHeight;
				Runtime.targetX = -355844139;
				Runtime.targetY = -53574725;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "vn.dw" + "(" + ')');
		}
	}
}
