package unnamed;

/**
 * How an actor's body is put together and moves: the movement animations, the per-slot offsets
 * and adjustments of its equipment models, how fast it turns, leans while turning and tilts
 * over the ground. DefinitionCache decodes and caches these; an actor picks one by its render id.
 *
 * The record layout is not shown by any caller in this tree: decode reads one opcode per field
 * group, in the order the fields are declared here, ended by opcode 0.
 */
public class DefinitionEntry {
	public static FileStore2 archive;

	public DefinitionCache owner;
	public int walkAnimation = 1639231957;
	public int walkBackAnimation = 1037913939;
	public int walkLeftAnimation = 1583834397;
	public int walkRightAnimation = 1075208971;
	public int runAnimation = -1558472263;
	public int runBackAnimation = -1738397101;
	public int runLeftAnimation = 2111056449;
	public int runRightAnimation = -427263935;
	/** Per slot: x, y, z offset of the slot's model, or null. */
	public int[][] slotOffsets;
	/** Per slot: a further x, y, z translation of the slot's model, or null. */
	public int[][] slotTranslations;
	/** Per slot: x, y, z translation and x, y, z scale (in eighths) of the slot's mesh, or null. */
	public int[][] adjustments;
	/** Per slot: the step a slot turns by each tick; 0 or less takes the default. */
	public int[] slotTurnRates;
	/** Per slot: pitch, yaw and roll (16384 a turn) applied to that part, or null. */
	int[][] slotRotations;
	ModelTransform2[] transforms;
	public int yawSpeed;
	public int yawAccel;
	public int pitchTarget;
	public int pitchSpeed;
	public int pitchAccel;
	public int rollTarget;
	public int rollSpeed;
	public int rollAccel;
	/** Height of the actor's top, -1 (the actor's own) until opcode 10; kept multiplied: read through 1246217893. */
	public int height = -683847981;
	public int footprintX;
	public int footprintZ;
	public int alignX;
	public int alignZ;
	/** Speed change per tick of a smooth move (MoveState), -1 for none; kept multiplied: read through -1225949959. */
	public int turnRate = 274037431;
	public boolean castsShadow = true;

	/**
	 * Sleeps for the given milliseconds; an interrupt only cuts the sleep short.
	 */
	public static void advance(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	void decode(ByteBuffer2 buffer, int guard) {
		while (true) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode);
		}
	}

	void decodeOpcode(ByteBuffer2 buffer, int opcode) {
		if (opcode == 1) {
			this.walkAnimation = readAnimation(buffer) * -1639231957;
			this.walkBackAnimation = readAnimation(buffer) * -1037913939;
			this.walkLeftAnimation = readAnimation(buffer) * -1583834397;
			this.walkRightAnimation = readAnimation(buffer) * -1075208971;
		} else if (opcode == 2) {
			this.runAnimation = readAnimation(buffer) * 1558472263;
			this.runBackAnimation = readAnimation(buffer) * 1738397101;
			this.runLeftAnimation = readAnimation(buffer) * -2111056449;
			this.runRightAnimation = readAnimation(buffer) * 427263935;
		} else if (opcode == 3) {
			this.slotOffsets = readSlotTable(buffer, 3);
		} else if (opcode == 4) {
			this.slotTranslations = readSlotTable(buffer, 3);
		} else if (opcode == 5) {
			this.adjustments = readSlotTable(buffer, 6);
		} else if (opcode == 6) {
			this.slotTurnRates = new int[buffer.readUnsignedByte(0)];
			for (int slot = 0; slot < this.slotTurnRates.length; slot++) {
				this.slotTurnRates[slot] = buffer.readUnsignedShort((byte) 0);
			}
		} else if (opcode == 7) {
			this.yawSpeed = buffer.readUnsignedShort((byte) 0) * 1116478117;
			this.yawAccel = buffer.readUnsignedShort((byte) 0) * 1288732409;
		} else if (opcode == 8) {
			this.pitchTarget = (short) buffer.readUnsignedShort((byte) 0) * -436666721;
			this.pitchSpeed = buffer.readUnsignedShort((byte) 0) * -1357532183;
			this.pitchAccel = buffer.readUnsignedShort((byte) 0) * -668716229;
		} else if (opcode == 9) {
			this.rollTarget = (short) buffer.readUnsignedShort((byte) 0) * -1706444473;
			this.rollSpeed = buffer.readUnsignedShort((byte) 0) * 348610623;
			this.rollAccel = buffer.readUnsignedShort((byte) 0) * 811760813;
		} else if (opcode == 10) {
			this.height = (short) buffer.readUnsignedShort((byte) 0) * 683847981;
		} else if (opcode == 11) {
			this.footprintX = buffer.readUnsignedShort((byte) 0) * 1545048713;
			this.footprintZ = buffer.readUnsignedShort((byte) 0) * -1881870243;
		} else if (opcode == 12) {
			this.alignX = (short) buffer.readUnsignedShort((byte) 0) * 1495942029;
			this.alignZ = (short) buffer.readUnsignedShort((byte) 0) * 1769270293;
		} else if (opcode == 13) {
			this.castsShadow = false;
		} else if (opcode == 14) {
			this.slotRotations = readSlotTable(buffer, 3);
		} else if (opcode == 15) {
			this.turnRate = readAnimation(buffer) * -274037431;
		}
	}

	static int readAnimation(ByteBuffer2 buffer) {
		int id = buffer.readUnsignedShort((byte) 0);
		return id == 65535 ? -1 : id;
	}

	/** A slot count, then per slot a presence byte and, when present, width signed shorts. */
	static int[][] readSlotTable(ByteBuffer2 buffer, int width) {
		int[][] table = new int[buffer.readUnsignedByte(0)][];
		for (int slot = 0; slot < table.length; slot++) {
			if (buffer.readUnsignedByte(0) != 0) {
				table[slot] = new int[width];
				for (int i = 0; i < width; i++) {
					table[slot][i] = (short) buffer.readUnsignedShort((byte) 0);
				}
			}
		}
		return table;
	}

	/** Whether sequence is one of the movement animations of this definition. */
	public boolean allows(int sequence, byte guard) {
		return sequence == -1176174461 * this.walkAnimation || sequence == 1580348197 * this.walkBackAnimation
				|| sequence == -1951434037 * this.walkLeftAnimation || sequence == 1349332829 * this.walkRightAnimation
				|| sequence == 671179639 * this.runAnimation || sequence == -16230875 * this.runBackAnimation
				|| sequence == 1992235583 * this.runLeftAnimation || sequence == 1871734847 * this.runRightAnimation;
	}

	/** The movement animations that are set (not -1), each listed once. */
	public int[] getIds(int guard) {
		int[] all = { -1176174461 * this.walkAnimation, 1580348197 * this.walkBackAnimation,
				-1951434037 * this.walkLeftAnimation, 1349332829 * this.walkRightAnimation, 671179639 * this.runAnimation,
				-16230875 * this.runBackAnimation, 1992235583 * this.runLeftAnimation, 1871734847 * this.runRightAnimation };
		int[] ids = new int[all.length];
		int count = 0;
		next: for (int id : all) {
			if (id == -1) {
				continue;
			}
			for (int i = 0; i < count; i++) {
				if (ids[i] == id) {
					continue next;
				}
			}
			ids[count++] = id;
		}
		return java.util.Arrays.copyOf(ids, count);
	}

	/** The per-part rotations, built once from slotRotations; null when there are none. */
	public ModelTransform2[] getTransforms(int guard) {
		if (this.transforms == null && this.slotRotations != null) {
			ModelTransform2[] built = new ModelTransform2[this.slotRotations.length];
			for (int slot = 0; slot < built.length; slot++) {
				int[] angles = this.slotRotations[slot];
				if (angles != null) {
					ModelTransform2 transform = new ModelTransform2();
					if (angles[0] != 0) {
						transform.rotate(1.0F, 0.0F, 0.0F, TrigTables.toRadians(angles[0]));
					}
					if (angles[1] != 0) {
						transform.rotate(0.0F, 1.0F, 0.0F, TrigTables.toRadians(angles[1]));
					}
					if (angles[2] != 0) {
						transform.rotate(0.0F, 0.0F, 1.0F, TrigTables.toRadians(angles[2]));
					}
					built[slot] = transform;
				}
			}
			this.transforms = built;
		}
		return this.transforms;
	}
}
