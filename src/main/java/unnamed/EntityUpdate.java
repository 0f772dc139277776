/*
 * Holds the values of one update record read from a ByteBuffer2, plus some static helpers that
 * work on ScriptState stacks. Each readUpdate method reads an unsigned-short mask. It then reads,
 * in a fixed order, only the fields whose mask bit is set, so fields left out keep whatever value
 * they already had. resetState, clearState and clearStateCopy restore the same defaults: -1.0F
 * floats, a null targetNode, slot ids of -1 and weights of 0.0F. Several int fields hold the read
 * value times one constant, and their getters multiply by another constant, so a raw field is not
 * the number a getter returns.
 */
package unnamed;

/**
 * Holds the values of one masked update: ids, floats, path values and three weighted slots.
 */
public class EntityUpdate
{
	/**
	 * speedX, speedY, speedZ, offsetX, offsetY and scale are all -1.0F after any reset. Each one
	 * changes only when its own mask bit is set in a read.
	 */
	float speedY;
	float offsetX;
	float offsetY;
	float speedZ;
	float speedX;
	int chatId;
	int animFrame;
	/**
	 * This is null after a reset and is replaced by ColorVector.read only when the TARGET_NODE bit
	 * is set, so code that reads it must handle null.
	 */
	ColorVector targetNode;
	/**
	 * The five path fields are read together under the single PATH bit. pathStartX, pathStartY and
	 * pathFlags come from signed short reads, and pathLength and pathCount come from unsigned
	 * ones.
	 */
	int pathStartX;
	int pathStartY;
	int turnRate;
	int pathLength;
	int modelIndex;
	int pathFlags;
	float scale;
	int pathCount;
	/**
	 * slotIds and slotWeights are parallel arrays of three entries created by the constructor.
	 * Entry i of one pairs with entry i of the other, and each pair is filled by the SLOT_0,
	 * SLOT_1 or SLOT_2 bit.
	 */
	int[] slotIds;
	float[] slotWeights;
	/**
	 * The sequence id is read last in every readUpdate call, including when the mask is zero.
	 */
	int sequenceId;
	static boolean flag;

	/**
	 * Floats are stored exactly as read, with no constant factor, so this returns the field as is.
	 */
	public float getSpeedZ(int dummy) {
		try {
			return this.speedZ;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.p(" + ')');
		}
	}

	/**
	 * Restores every field to its default before a fresh read. The slot loop relies on both arrays
	 * already existing with equal length, which the constructor sets up as 3 before calling this.
	 */
	void resetState(byte dummy) {
		try {
			this.modelIndex = -54657225;
			this.offsetX = -1.0F;
			this.offsetY = -1.0F;
			this.scale = -1.0F;
			this.targetNode = null;
			this.chatId = -1644314485;
			this.animFrame = 249080257;
			this.speedX = -1.0F;
			this.speedY = -1.0F;
			this.speedZ = -1.0F;
			this.turnRate = 1202836557;
			this.pathLength = -81657865;
			this.pathStartX = -1747524851;
			this.pathStartY = 128000211;
			this.pathFlags = -1421689815;
			this.pathCount = 891975963;

			for (int slot = 0; slot < this.slotIds.length; ++slot) {
				this.slotIds[slot] = -1;
				this.slotWeights[slot] = 0.0F;
			}

			this.sequenceId = -1303760088;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.v(" + ')');
		}
	}

	// Reads a field mask, then each field whose bit is set; the sequence id always comes last.
	public boolean readUpdateMasked(ByteBuffer2 buffer, int dummy) {
		// Each check below ANDs flags with a field's mask times a constant. The checks run in the
		// exact order the values appear in the buffer, so reordering or dropping one would
		// misalign every later read.
		try {
			int flags = buffer.readUnsignedShort((byte) -91);
			// A zero mask means only the sequence id follows. The method returns false and leaves
			// every other field untouched.
			if(0 == flags) {
				this.sequenceId = buffer.readUnsignedShort((byte) 13) * -148007627;
				return false;
			} else {
				if((flags & AnimationFactory.MODEL_INDEX.mask * 1333236737) != 0) {
					// The stored modelIndex is the read int times this constant; getModelIndex
					// applies its own factor when reading it back.
					this.modelIndex = buffer.readIntBE((byte) 1) * 54657225;
				}

				if((flags & 1333236737 * AnimationFactory.OFFSET_X.mask) != 0) {
					this.offsetX = buffer.readFloat(-1002580185);
				}

				if((flags & 1333236737 * AnimationFactory.OFFSET_Y.mask) != 0) {
					this.offsetY = buffer.readFloat(998304873);
				}

				if((flags & AnimationFactory.SCALE.mask * 1333236737) != 0) {
					this.scale = buffer.readFloat(-964027507);
				}

				if(0 != (flags & 1333236737 * AnimationFactory.TARGET_NODE.mask)) {
					// ColorVector.read takes its bytes from the same buffer, so every later field
					// is read after them.
					this.targetNode = ColorVector.read(buffer);
				}

				if((flags & AnimationFactory.CHAT_ID.mask * 1333236737) != 0) {
					this.chatId = buffer.readIntBE((byte) 1) * 1644314485;
				}

				if((flags & 1333236737 * AnimationFactory.ANIM_FRAME.mask) != 0) {
					this.animFrame = buffer.readUnsignedShort((byte) -53) * -249080257;
				}

				if(0 != (flags & AnimationFactory.TURN_RATE.mask * 1333236737)) {
					this.turnRate = buffer.readUnsignedShort((byte) -5) * -1202836557;
				}

				if(0 != (flags & AnimationFactory.SPEED_X.mask * 1333236737)) {
					this.speedX = buffer.readFloat(1673174256);
				}

				if(0 != (flags & 1333236737 * AnimationFactory.SPEED_Y.mask)) {
					this.speedY = buffer.readFloat(942007657);
				}

				if(0 != (flags & AnimationFactory.SPEED_Z.mask * 1333236737)) {
					this.speedZ = buffer.readFloat(1941767912);
				}

				if(0 != (flags & 1333236737 * AnimationFactory.PATH.mask)) {
					// All five path values are consumed together whenever the PATH bit is set, so
					// a sender must supply all of them.
					this.pathLength = buffer.readUnsignedShort((byte) -56) * 81657865;
					this.pathStartX = buffer.readShortSigned2((byte) 8) * 1747524851;
					this.pathStartY = buffer.readShortSigned2((byte) 8) * -128000211;
					this.pathFlags = buffer.readShortSigned2((byte) 8) * 1421689815;
					this.pathCount = buffer.readUnsignedShort((byte) 11) * -891975963;
				}

				// Example: a mask with only the SLOT_1 bit reads an unsigned short into
				// slotIds[1], then a float into slotWeights[1], then the sequence id. Slots 0 and
				// 2 keep their earlier values.
				if((flags & 1333236737 * AnimationFactory.SLOT_0.mask) != 0) {
					this.slotIds[0] = buffer.readUnsignedShort((byte) -43);
					this.slotWeights[0] = buffer.readFloat(1179615866);
				}

				if((flags & 1333236737 * AnimationFactory.SLOT_1.mask) != 0) {
					this.slotIds[1] = buffer.readUnsignedShort((byte) -32);
					this.slotWeights[1] = buffer.readFloat(-402291634);
				}

				if((flags & AnimationFactory.SLOT_2.mask * 1333236737) != 0) {
					this.slotIds[2] = buffer.readUnsignedShort((byte) -10);
					this.slotWeights[2] = buffer.readFloat(-297090208);
				}

				this.sequenceId = buffer.readUnsignedShort((byte) 12) * -148007627;
				// The result is true for any nonzero mask, even one whose bits match none of the
				// checks above.
				return true;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.t(" + ')');
		}
	}

	/**
	 * Returns modelIndex times a constant. getModelIndexAlt and getModelIndexAlt2 compute the same
	 * product.
	 */
	public int getModelIndex(int dummy) {
		try {
			return -320202375 * this.modelIndex;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.h(" + ')');
		}
	}

	public float getOffsetX(byte dummy) {
		try {
			return this.offsetX;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.a(" + ')');
		}
	}

	public float getOffsetY(int dummy) {
		try {
			return this.offsetY;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.n(" + ')');
		}
	}

	/**
	 * index must be 0, 1 or 2, since the arrays have three entries. Any other value throws
	 * ArrayIndexOutOfBoundsException, and unlike getSlotIdIndexed this method does not pass it
	 * through wrapException.
	 */
	public int getSlotId(int index) {
		return this.slotIds[index];
	}

	public ColorVector getTargetNode(int dummy) {
		try {
			return this.targetNode;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.y(" + ')');
		}
	}

	public int getChatId(byte dummy) {
		try {
			return 1147361501 * this.chatId;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.b(" + ')');
		}
	}

	public int getAnimFrame(int dummy) {
		try {
			return 1713740223 * this.animFrame;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.k(" + ')');
		}
	}

	public float getSpeedX(int dummy) {
		try {
			return this.speedX;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.j(" + ')');
		}
	}

	public float getSpeedY(int dummy) {
		try {
			return this.speedY;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.o(" + ')');
		}
	}

	public int getPathStartX() {
		return 321215547 * this.pathStartX;
	}

	/**
	 * The arrays are allocated before resetState because its loop reads slotIds.length and writes
	 * both arrays. Calling it first would throw a NullPointerException.
	 */
	public EntityUpdate() {
		try {
			this.slotIds = new int[3];
			this.slotWeights = new float[3];
			this.resetState((byte) -1);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.<init>(" + ')');
		}
	}

	public float getSpeedZAlt() {
		return this.speedZ;
	}

	public int getPathStartXAlt(int dummy) {
		try {
			return 321215547 * this.pathStartX;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.f(" + ')');
		}
	}

	public int getPathStartYScaled(int dummy) {
		try {
			return 98289829 * this.pathStartY;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.r(" + ')');
		}
	}

	public int getPathLengthScaled(int dummy) {
		try {
			return 1801817657 * this.pathLength;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.q(" + ')');
		}
	}

	public int getPathFlagsScaled(int dummy) {
		try {
			return -1712496665 * this.pathFlags;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.l(" + ')');
		}
	}

	public int getSlotIdIndexed(int index, int dummy) {
		try {
			return this.slotIds[index];
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.w(" + ')');
		}
	}

	public int getModelIndexAlt() {
		return -320202375 * this.modelIndex;
	}

	public int getSequenceIdScaled(int dummy) {
		try {
			return 1661850909 * this.sequenceId;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.i(" + ')');
		}
	}

	/**
	 * Sets the same defaults, in the same order, as resetState, but without the exception
	 * wrapping.
	 */
	void clearState() {
		this.modelIndex = -54657225;
		this.offsetX = -1.0F;
		this.offsetY = -1.0F;
		this.scale = -1.0F;
		this.targetNode = null;
		this.chatId = -1644314485;
		this.animFrame = 249080257;
		this.speedX = -1.0F;
		this.speedY = -1.0F;
		this.speedZ = -1.0F;
		this.turnRate = 1202836557;
		this.pathLength = -81657865;
		this.pathStartX = -1747524851;
		this.pathStartY = 128000211;
		this.pathFlags = -1421689815;
		this.pathCount = 891975963;

		for(int slot = 0; slot < this.slotIds.length; ++slot) {
			this.slotIds[slot] = -1;
			this.slotWeights[slot] = 0.0F;
		}

		this.sequenceId = -1303760088;
	}

	/**
	 * Identical assignments to clearState.
	 */
	void clearStateCopy() {
		this.modelIndex = -54657225;
		this.offsetX = -1.0F;
		this.offsetY = -1.0F;
		this.scale = -1.0F;
		this.targetNode = null;
		this.chatId = -1644314485;
		this.animFrame = 249080257;
		this.speedX = -1.0F;
		this.speedY = -1.0F;
		this.speedZ = -1.0F;
		this.turnRate = 1202836557;
		this.pathLength = -81657865;
		this.pathStartX = -1747524851;
		this.pathStartY = 128000211;
		this.pathFlags = -1421689815;
		this.pathCount = 891975963;

		for(int slot = 0; slot < this.slotIds.length; ++slot) {
			this.slotIds[slot] = -1;
			this.slotWeights[slot] = 0.0F;
		}

		this.sequenceId = -1303760088;
	}

	public float getScale() {
		return this.scale;
	}

    /**
     * Consumes the same buffer layout with the same masks as readUpdateMasked and gives the same
     * false result for a zero mask. The difference is that a RuntimeException leaves this method
     * unwrapped.
     */
    public boolean readUpdateFull(ByteBuffer2 buffer) {
       int flags = buffer.readUnsignedShort((byte)13);
       if(0 == flags) {
          this.sequenceId = buffer.readUnsignedShort((byte) 39) * -148007627;
          return false;
       } else {
          if((flags & AnimationFactory.MODEL_INDEX.mask * 1333236737) != 0) {
             this.modelIndex = buffer.readIntBE((byte) 1) * 54657225;
          }

          if((flags & 1333236737 * AnimationFactory.OFFSET_X.mask) != 0) {
             this.offsetX = buffer.readFloat(602976933);
          }

          if((flags & 1333236737 * AnimationFactory.OFFSET_Y.mask) != 0) {
             this.offsetY = buffer.readFloat(1073231101);
          }

          if((flags & AnimationFactory.SCALE.mask * 1333236737) != 0) {
             this.scale = buffer.readFloat(-1366035260);
          }

          if(0 != (flags & 1333236737 * AnimationFactory.TARGET_NODE.mask)) {
             this.targetNode = ColorVector.read(buffer);
          }

          if((flags & AnimationFactory.CHAT_ID.mask * 1333236737) != 0) {
             this.chatId = buffer.readIntBE((byte) 1) * 1644314485;
          }

          if((flags & 1333236737 * AnimationFactory.ANIM_FRAME.mask) != 0) {
             this.animFrame = buffer.readUnsignedShort((byte) 20) * -249080257;
          }

          if(0 != (flags & AnimationFactory.TURN_RATE.mask * 1333236737)) {
             this.turnRate = buffer.readUnsignedShort((byte) 49) * -1202836557;
          }

          if(0 != (flags & AnimationFactory.SPEED_X.mask * 1333236737)) {
             this.speedX = buffer.readFloat(-1841788684);
          }

          if(0 != (flags & 1333236737 * AnimationFactory.SPEED_Y.mask)) {
             this.speedY = buffer.readFloat(-1095137550);
          }

          if(0 != (flags & AnimationFactory.SPEED_Z.mask * 1333236737)) {
             this.speedZ = buffer.readFloat(1050067915);
          }

          if(0 != (flags & 1333236737 * AnimationFactory.PATH.mask)) {
             this.pathLength = buffer.readUnsignedShort((byte) 42) * 81657865;
             this.pathStartX = buffer.readShortSigned2((byte) 8) * 1747524851;
             this.pathStartY = buffer.readShortSigned2((byte) 8) * -128000211;
             this.pathFlags = buffer.readShortSigned2((byte) 8) * 1421689815;
             this.pathCount = buffer.readUnsignedShort((byte) -48) * -891975963;
          }

          if((flags & 1333236737 * AnimationFactory.SLOT_0.mask) != 0) {
             this.slotIds[0] = buffer.readUnsignedShort((byte) 87);
             this.slotWeights[0] = buffer.readFloat(279501597);
          }

          if((flags & 1333236737 * AnimationFactory.SLOT_1.mask) != 0) {
             this.slotIds[1] = buffer.readUnsignedShort((byte) -31);
             this.slotWeights[1] = buffer.readFloat(723103309);
          }

          if((flags & AnimationFactory.SLOT_2.mask * 1333236737) != 0) {
             this.slotIds[2] = buffer.readUnsignedShort((byte) -82);
             this.slotWeights[2] = buffer.readFloat(-877109351);
          }

          this.sequenceId = buffer.readUnsignedShort((byte) -74) * -148007627;
          return true;
       }
    }

	public int getTurnRateScaled(int dummy) {
		try {
			return 231111547 * this.turnRate;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.d(" + ')');
		}
	}

	public int getModelIndexAlt2() {
		return -320202375 * this.modelIndex;
	}

	public float getOffsetXAlt() {
		return this.offsetX;
	}

    /**
     * Same layout and results as readUpdateFull.
     */
    public boolean readUpdateAlt(ByteBuffer2 buffer) {
       int flags = buffer.readUnsignedShort((byte)65);
       if(0 == flags) {
          this.sequenceId = buffer.readUnsignedShort((byte) -45) * -148007627;
          return false;
       } else {
          if((flags & AnimationFactory.MODEL_INDEX.mask * 1333236737) != 0) {
             this.modelIndex = buffer.readIntBE((byte) 1) * 54657225;
          }

          if((flags & 1333236737 * AnimationFactory.OFFSET_X.mask) != 0) {
             this.offsetX = buffer.readFloat(248571753);
          }

          if((flags & 1333236737 * AnimationFactory.OFFSET_Y.mask) != 0) {
             this.offsetY = buffer.readFloat(519481517);
          }

          if((flags & AnimationFactory.SCALE.mask * 1333236737) != 0) {
             this.scale = buffer.readFloat(-851306921);
          }

          if(0 != (flags & 1333236737 * AnimationFactory.TARGET_NODE.mask)) {
             this.targetNode = ColorVector.read(buffer);
          }

          if((flags & AnimationFactory.CHAT_ID.mask * 1333236737) != 0) {
             this.chatId = buffer.readIntBE((byte) 1) * 1644314485;
          }

          if((flags & 1333236737 * AnimationFactory.ANIM_FRAME.mask) != 0) {
             this.animFrame = buffer.readUnsignedShort((byte) -4) * -249080257;
          }

          if(0 != (flags & AnimationFactory.TURN_RATE.mask * 1333236737)) {
             this.turnRate = buffer.readUnsignedShort((byte) 14) * -1202836557;
          }

          if(0 != (flags & AnimationFactory.SPEED_X.mask * 1333236737)) {
             this.speedX = buffer.readFloat(-1380527886);
          }

          if(0 != (flags & 1333236737 * AnimationFactory.SPEED_Y.mask)) {
             this.speedY = buffer.readFloat(-1217605725);
          }

          if(0 != (flags & AnimationFactory.SPEED_Z.mask * 1333236737)) {
             this.speedZ = buffer.readFloat(-1802782766);
          }

          if(0 != (flags & 1333236737 * AnimationFactory.PATH.mask)) {
             this.pathLength = buffer.readUnsignedShort((byte) -71) * 81657865;
             this.pathStartX = buffer.readShortSigned2((byte) 8) * 1747524851;
             this.pathStartY = buffer.readShortSigned2((byte) 8) * -128000211;
             this.pathFlags = buffer.readShortSigned2((byte) 8) * 1421689815;
             this.pathCount = buffer.readUnsignedShort((byte) 46) * -891975963;
          }

          if((flags & 1333236737 * AnimationFactory.SLOT_0.mask) != 0) {
             this.slotIds[0] = buffer.readUnsignedShort((byte) -8);
             this.slotWeights[0] = buffer.readFloat(1623074764);
          }

          if((flags & 1333236737 * AnimationFactory.SLOT_1.mask) != 0) {
             this.slotIds[1] = buffer.readUnsignedShort((byte) -58);
             this.slotWeights[1] = buffer.readFloat(1473631760);
          }

          if((flags & AnimationFactory.SLOT_2.mask * 1333236737) != 0) {
             this.slotIds[2] = buffer.readUnsignedShort((byte) 65);
             this.slotWeights[2] = buffer.readFloat(-29012001);
          }

          this.sequenceId = buffer.readUnsignedShort((byte) 24) * -148007627;
          return true;
       }
    }

	public float getOffsetYAlt() {
		return this.offsetY;
	}

	public float getOffsetYAlt2() {
		return this.offsetY;
	}

	public int getPathCountScaled(int dummy) {
		try {
			return 1429849837 * this.pathCount;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.c(" + ')');
		}
	}

	public float getScaleAlt() {
		return this.scale;
	}

	public float getScaleAlt2() {
		return this.scale;
	}

	public float getSpeedXAlt() {
		return this.speedX;
	}

	public ColorVector getTargetNodeAlt() {
		return this.targetNode;
	}

	public ColorVector getTargetNodeAlt2() {
		return this.targetNode;
	}

	public float getSpeedXAlt2() {
		return this.speedX;
	}

	public int getChatIdAlt() {
		return 1147361501 * this.chatId;
	}

	public int getChatIdAlt2() {
		return 1147361501 * this.chatId;
	}

	public int getAnimFrameAlt() {
		return 1713740223 * this.animFrame;
	}

	public int getAnimFrameAlt2() {
		return 1713740223 * this.animFrame;
	}

	public int getPathLengthAlt() {
		return 1801817657 * this.pathLength;
	}

	public int getPathStartXAlt2() {
		return 321215547 * this.pathStartX;
	}

	public float getSpeedXAlt3() {
		return this.speedX;
	}

	public int getPathFlagsAlt() {
		return -1712496665 * this.pathFlags;
	}

	public float getSpeedYAlt() {
		return this.speedY;
	}

	public float getSpeedYAlt2() {
		return this.speedY;
	}

	public int getPathStartYAlt() {
		return 98289829 * this.pathStartY;
	}

	public float getSpeedYAlt3() {
		return this.speedY;
	}

	public float getSpeedZAlt2() {
		return this.speedZ;
	}

	public int getTurnRateAlt() {
		return 231111547 * this.turnRate;
	}

	public int getPathLengthAlt2() {
		return 1801817657 * this.pathLength;
	}

	public int getPathLengthAlt3() {
		return 1801817657 * this.pathLength;
	}

	public int getPathLengthAlt4() {
		return 1801817657 * this.pathLength;
	}

	/**
	 * Returns the weight paired with slotIds[index], which is 0.0F after a reset. An index outside
	 * 0..2 throws, and the exception is passed through wrapException.
	 */
	public float getSlotWeight(int index, int dummy) {
		try {
			return this.slotWeights[index];
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.m(" + ')');
		}
	}

	public float getSlotWeightAlt(int index) {
		return this.slotWeights[index];
	}

	public int getPathStartXAlt3() {
		return 321215547 * this.pathStartX;
	}

	public ColorVector getTargetNodeAlt3() {
		return this.targetNode;
	}

	public int getPathStartYAlt2() {
		return 98289829 * this.pathStartY;
	}

	public int getPathCountAlt() {
		return 1429849837 * this.pathCount;
	}

	public float getOffsetYAlt3() {
		return this.offsetY;
	}

	public int getPathFlagsAlt2() {
		return -1712496665 * this.pathFlags;
	}

	public int getPathFlagsAlt3() {
		return -1712496665 * this.pathFlags;
	}

	public int getSequenceIdAlt() {
		return 1661850909 * this.sequenceId;
	}

	public int getPathCountAlt2() {
		return 1429849837 * this.pathCount;
	}

	public int getPathCountAlt3() {
		return 1429849837 * this.pathCount;
	}

	public int getPathCountAlt4() {
		return 1429849837 * this.pathCount;
	}

	public float getScaleIndexed(int dummy) {
		try {
			return this.scale;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.e(" + ')');
		}
	}

	public float getSpeedXAlt4() {
		return this.speedX;
	}

	public float getScaleAlt3() {
		return this.scale;
	}

	/**
	 * Lowers intStackSize and reads three ints upward from the new top: group id, entry id and
	 * index. It then lowers objectStackSize and reads the key string at that new top.
	 */
	static final void executeArrayLookup(ScriptState state, int dummy) {
		try {
			state.intStackSize -= 652198799;
			int groupId = state.intStack[state.intStackSize * 2086400589];
			int entryId = state.intStack[1 + state.intStackSize * 2086400589];
			int index = state.intStack[2 + state.intStackSize * 2086400589];
			String key = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			// An entry id of -1 is rejected before any store lookup.
			if(-1 == entryId) {
				throw new RuntimeException();
			} else {
				ConfigEntry entry = DataLookup.worldStore.getEntry(entryId, (byte) -71);
				// The entry's firstChar must equal groupId and its secondChar must equal the fixed
				// value 115. Either mismatch throws.
				if(entry.firstChar != groupId) {
					throw new RuntimeException();
				} else if(entry.secondChar != 115) {
					throw new RuntimeException();
				} else {
					int[] indices = entry.getIndices(key, -52243714);
					// index must lie in 0..length-1 of the array returned for key. For example, an
					// array of length 4 accepts 0 to 3, while 4, a negative index or a null array
					// throws. The element found is written just below the raised int stack size.
					if(index >= 0 && null != indices && indices.length > index) {
						state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = indices[index];
					} else {
						throw new RuntimeException();
					}
				}
			}
		} catch (RuntimeException ex) {
			// Every RuntimeException from this method, including the ones thrown on purpose above,
			// is rethrown as what SegmentState.wrapException returns, tagged with this method's
			// label.
			throw SegmentState.wrapException(ex, "vv.xv(" + ')');
		}
	}

	static final void getPlayerNameAt(ScriptState state, int dummy) {
		try {
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// A friend name is written only when entryListState equals 2 and index is below
			// friendCount. Otherwise an empty string is written, so both branches raise
			// objectStackSize by the same step.
			if(-131171419 * client.entryListState == 2 && index < client.friendCount * 1209341549) {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = client.friends[index].value;
			} else {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.xg(" + ')');
		}
	}

	/**
	 * Reads two ints from the lowered stack top and writes back the smaller. For example, 7 and 3
	 * yield 3, and two equal values yield that value.
	 */
	static final void pushMinOfTwo(ScriptState state, int dummy) {
		try {
			state.intStackSize -= -996856566;
			int first = state.intStack[state.intStackSize * 2086400589];
			int second = state.intStack[1 + state.intStackSize * 2086400589];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = first < second?first:second;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.or(" + ')');
		}
	}

	static final void dispatchHandler(ScriptState state, int dummy) {
		try {
			// Reads one int, turns it into an object through AbstractEngine.resolve, and passes
			// that object with the same state to ScriptOps2.getWidgetPosition.
			ScriptOps2.getWidgetPosition(AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], 461982601), state, 1233199371);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.qg(" + ')');
		}
	}

	static QueuedTask lookupCacheEntry(int group, long id) {
		try {
			// created is cleared first so callers can check it after the return. It is true only
			// when this call made a new task.
			QueuedTask.created = false;
			// the group fills the top byte of the lookup key
			QueuedTask task = (QueuedTask)QueuedTask.lookupTable.findNode((long)group << 56 | id);
			// Example: group 3 and id 10 look up (3 << 56) | 10. On a miss, a new QueuedTask is
			// built and inserted into lookupTable under a value derived from task.key, then marked
			// as created.
			if(null == task) {
				task = new QueuedTask(group, id);
				QueuedTask.lookupTable.insertNode(task, -1217890216061950703L * task.key);
				QueuedTask.created = true;
			}

			return task;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "vv.v(" + ')');
		}
	}
}
