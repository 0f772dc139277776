/*
 * Steps a one-dimensional position toward a target once per call, speeding up by a fixed step each
 * call and braking early enough to stop near the target. The position and velocity are stored
 * encoded, as the field comment describes, and the position can be read or folded into the range
 * 0..16383. The class also holds static helpers: a UTF-8 encoder, a reader that applies flagged
 * update blocks from the connection buffer to listed entities, a bounded lookup into
 * Range.regions, and small wrappers that queue a script state or build an accessor. Each try block
 * rethrows any RuntimeException through SegmentState.wrapException with a fixed label for its
 * method.
 */
package unnamed;

public class Mover {
	/** Made by the start-up loader. */
	static ResourceCache resourceCache;
    public static ResourceCache sharedCache;
    public static Registry sharedRegistry;
    // Both instance fields are stored multiplied by a constant; reads multiply by its inverse.
    int velocity;
    /**
     * Decoded, this is an unbounded signed int. The getters report it reduced to 0..16383, and
     * normalize or wrapPosition fold the stored value into that range.
     */
    public int position;

    /**
     * Hands the script state to MessageQueue.add, together with the connection that ClientSelector
     * reports as active.
     */
    static final void queueMessage(ScriptState state, int limit) {
        try {
            MessageQueue.add(ClientSelector.getActiveConnection(528924301), state, (byte) -1);
        } catch (RuntimeException ex) {
            // A runtime failure from the connection lookup or from the queue comes back wrapped by
            // SegmentState.wrapException, under a fixed label for this method.
            throw SegmentState.wrapException(ex, new StringBuilder().append("o.wt(").append(')').toString());
        }
    }

    /**
     * Builds a new VariableAccessor over the given table on every call and returns it as a
     * ValueAccessor.
     */
    static ValueAccessor createHandler(PackedRecordTable table, int offset) {
        try {
            return new VariableAccessor(table);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, new StringBuilder().append("o.avd(").append(')').toString());
        }
    }

    /**
     * Decodes the position and keeps its low 14 bits, so the result is always in 0..16383. A
     * decoded 16390 gives 6. A decoded -1 gives 16383, because the mask works on two's-complement
     * bits.
     */
    public int getTile() {
        return this.position * -976215411 & 0x3fff;
    }

    /**
     * Jumps straight to target and clears the velocity, so the next moveTowards call starts from
     * rest rather than carrying earlier speed.
     */
    public void setPosition(int target) {
        this.position = target * 19755077;
        this.velocity = 0;
    }

    /**
     * Has the same effect as setPosition: the position becomes target and the velocity drops to
     * zero.
     */
    public void setPositionReset(int target) {
        this.position = target * 19755077;
        this.velocity = 0;
    }

    /**
     * Applies the same 14-bit reduction as getTile to the decoded position.
     */
    public int getSector() {
        return this.position * -976215411 & 0x3fff;
    }

    /**
     * Applies the same 14-bit reduction as getTile and getSector.
     */
    public int getSlot() {
        return this.position * -976215411 & 0x3fff;
    }

    /**
     * Takes one step toward limit by the same rules as moveTowards. The difference is that a
     * RuntimeException comes back wrapped by SegmentState.wrapException. One such exception is the
     * ArithmeticException from dividing by 2 * range when range is 0 and the velocity is not zero.
     */
    public boolean moveTowardsChecked(int limit, int range, int acceleration, byte dummy) {
        try {
            // The velocity from before this step is kept for two uses. The final position update
            // averages it with the new velocity, and the overshoot check can restore it.
            int startVelocity = this.velocity * -2077898849;
            int startPosition = this.position * -976215411;
            // When the mover already rests exactly on the target, nothing changes and the call
            // reports false.
            if (limit == startPosition && 0 == this.velocity * -2077898849) {
                return false;
            }
            else {
                boolean movingForward = false;
                if (this.velocity * -2077898849 == 0) {
                    // From rest, a target no more than range away on either side is reached in one
                    // jump. At position 10 with range 4, limit 12 fails the first test (12 > 10
                    // and 12 <= 14), so the position becomes 12 and false is returned. Limit 100
                    // passes both tests and starts acceleration.
                    if ((limit <= startPosition || limit > startPosition + range) && (limit >= startPosition || limit < startPosition - range)) {
                        movingForward = true;
                    }
                    else {
                        this.position = limit * 19755077;
                        return false;
                    }
                }
                else if (this.velocity * -2077898849 > 0 && limit > startPosition) {
                    // This is the braking distance: how far the current speed still carries if it
                    // falls by range on each call. For example, v=8 and range=4 give 64/8=8.
                    int duration = -2077898849 * this.velocity * (-2077898849 * this.velocity) / (2 * range);
                    int predictedPos = this.position * -976215411 + duration;
                    // Acceleration continues only while the mover would still stop short of limit.
                    // The second test rejects a negative distance, which appears if the squared
                    // velocity wraps past the int range.
                    if (predictedPos < limit && predictedPos >= this.position * -976215411) {
                        movingForward = true;
                    }
                }
                else if (this.velocity * -2077898849 < 0 && limit < startPosition) {
                    // This mirrors the check above for a negative velocity heading to a lower
                    // target. The squared speed is positive, so the distance is subtracted from
                    // the position.
                    int duration = -2077898849 * this.velocity * (this.velocity * -2077898849) / (range * 2);
                    int predictedPos = this.position * -976215411 - duration;
                    if (predictedPos > limit && predictedPos <= this.position * -976215411) {
                        movingForward = true;
                    }
                }
                // A true flag means accelerate or cruise toward limit in either direction, not a
                // positive direction. A false flag makes the velocity brake toward zero.
                if (movingForward) {
                    if (limit > this.position * -976215411) {
                        this.velocity += range * 1418564703;
                        // acceleration works as a speed cap. Zero means no cap; any other value
                        // clamps the speed to at most that value. For example, v=8 and range=4
                        // would give 12, which a cap of 10 clamps to 10.
                        if (0 != acceleration && -2077898849 * this.velocity > acceleration) {
                            this.velocity = 1418564703 * acceleration;
                        }
                    }
                    else {
                        this.velocity -= range * 1418564703;
                        if (0 != acceleration && this.velocity * -2077898849 < -acceleration) {
                            this.velocity = -acceleration * 1418564703;
                        }
                    }
                    // If the faster speed would carry the mover past limit while braking, the old
                    // velocity is restored, so the mover cruises instead. For example, at p=80
                    // with limit 95, raising v from 8 to 12 gives a distance of 144/8=18, and 98 >
                    // 95, so v stays 8.
                    if (-2077898849 * this.velocity != startVelocity) {
                        int duration = this.velocity * -2077898849 * (this.velocity * -2077898849) / (2 * range);
                        if (limit > this.position * -976215411) {
                            if (this.position * -976215411 + duration > limit) {
                                this.velocity = 1418564703 * startVelocity;
                            }
                        }
                        else if (limit < this.position * -976215411 && this.position * -976215411 - duration < limit) {
                            this.velocity = startVelocity * 1418564703;
                        }
                    }
                }
                else if (-2077898849 * this.velocity > 0) {
                    this.velocity -= range * 1418564703;
                    if (-2077898849 * this.velocity < 0) {
                        this.velocity = 0;
                    }
                }
                else {
                    this.velocity += 1418564703 * range;
                    if (-2077898849 * this.velocity > 0) {
                        this.velocity = 0;
                    }
                }
                // The position advances by the average of the old and new velocity. The arithmetic
                // shift rounds toward negative infinity: from 0 to 4 the mover moves 2, and an
                // average of -3 >> 1 gives -2.
                this.position += (this.velocity * -2077898849 + startVelocity >> 1) * 19755077;
                // Returns true for the accelerate-or-cruise branch and false when braking, so
                // callers can tell whether the mover is still closing in under power.
                return movingForward;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, new StringBuilder().append("o.v(").append(')').toString());
        }
    }

    public int getIndex() {
        return this.position * -976215411 & 0x3fff;
    }

    /**
     * Rewrites the stored position so that its decoded value lies in 0..16383, then re-encodes it.
     * A decoded -1 becomes 16383. The getters return the same values afterwards, but moveTowards
     * then compares limit with the folded value.
     */
    public void normalize() {
        this.position = ((this.position * -976215411 & 16383) * 19755077);
    }

    // Accelerates towards the target position, braking early enough not to overshoot it.
    public boolean moveTowards(int limit, int range, int acceleration) {
        int startVelocity = this.velocity * -2077898849;
        int startPosition = this.position * -976215411;
        // Returns at once, with no state change, when the mover is stopped on the target.
        if (limit == startPosition && 0 == this.velocity * -2077898849) {
            return false;
        }
        else {
            boolean movingForward = false;
            if (this.velocity * -2077898849 == 0) {
                // When range is larger than the gap, the target is snapped to directly. Neither
                // branch divides, so range may be 0 only while the mover is at rest.
                if ((limit <= startPosition || limit > startPosition + range) && (limit >= startPosition || limit < startPosition - range)) {
                    movingForward = true;
                }
                else {
                    this.position = limit * 19755077;
                    return false;
                }
            }
            else if (this.velocity * -2077898849 > 0 && limit > startPosition) {
                // The divisions here and at the overshoot check need range to be nonzero whenever
                // the velocity is nonzero.
                int duration = -2077898849 * this.velocity * (-2077898849 * this.velocity) / (2 * range);
                int predictedPos = this.position * -976215411 + duration;
                if (predictedPos < limit && predictedPos >= this.position * -976215411) {
                    movingForward = true;
                }
            }
            else if (this.velocity * -2077898849 < 0 && limit < startPosition) {
                int duration = -2077898849 * this.velocity * (this.velocity * -2077898849) / (range * 2);
                int predictedPos = this.position * -976215411 - duration;
                if (predictedPos > limit && predictedPos <= this.position * -976215411) {
                    movingForward = true;
                }
            }
            // A trace from p=0, v=0, limit=100, range=4, acceleration=10. The first call gives v=4
            // and p=2. The second gives v=8 and p=8. On the third call v would reach 12 but is
            // capped to 10, so p=17.
            if (movingForward) {
                if (limit > this.position * -976215411) {
                    this.velocity += range * 1418564703;
                    if (0 != acceleration && -2077898849 * this.velocity > acceleration) {
                        this.velocity = 1418564703 * acceleration;
                    }
                }
                else {
                    this.velocity -= range * 1418564703;
                    if (0 != acceleration && this.velocity * -2077898849 < -acceleration) {
                        this.velocity = -acceleration * 1418564703;
                    }
                }
                // The overshoot check runs only when the velocity actually changed. A velocity
                // already held at the cap skips it, and that speed is kept.
                if (-2077898849 * this.velocity != startVelocity) {
                    int duration = this.velocity * -2077898849 * (this.velocity * -2077898849) / (2 * range);
                    if (limit > this.position * -976215411) {
                        if (this.position * -976215411 + duration > limit) {
                            this.velocity = 1418564703 * startVelocity;
                        }
                    }
                    else if (limit < this.position * -976215411 && this.position * -976215411 - duration < limit) {
                        this.velocity = startVelocity * 1418564703;
                    }
                }
            }
            else if (-2077898849 * this.velocity > 0) {
                this.velocity -= range * 1418564703;
                if (-2077898849 * this.velocity < 0) {
                    this.velocity = 0;
                }
            }
            else {
                this.velocity += 1418564703 * range;
                if (-2077898849 * this.velocity > 0) {
                    this.velocity = 0;
                }
            }
            // Continuing the trace: at p=102 the velocity brakes to 0 and p becomes 103. A stop
            // can therefore land past limit. Once at rest within range of it, the next call snaps
            // onto it.
            this.position += (this.velocity * -2077898849 + startVelocity >> 1) * 19755077;
            return movingForward;
        }
    }

    /**
     * Takes one step toward limit by exactly the rules of moveTowards, without wrapping
     * exceptions. Callers may use either method interchangeably.
     */
    public boolean tryMove(int limit, int range, int acceleration) {
        int startVelocity = this.velocity * -2077898849;
        int startPosition = this.position * -976215411;
        if (limit == startPosition && 0 == this.velocity * -2077898849) {
            return false;
        }
        else {
            boolean movingForward = false;
            // A zero velocity reaches only this branch, so the later else branch always sees a
            // negative velocity.
            if (0 == this.velocity * -2077898849) {
                if ((limit <= startPosition || limit > startPosition + range) && (limit >= startPosition || limit < startPosition - range)) {
                    movingForward = true;
                }
                else {
                    this.position = limit * 19755077;
                    return false;
                }
            }
            else if (this.velocity * -2077898849 > 0 && limit > startPosition) {
                // The stopping distance uses integer division, so it rounds down. With v=6 and
                // range=4 it is 36/8=4.
                int duration = -2077898849 * this.velocity * (-2077898849 * this.velocity) / (2 * range);
                int predictedPos = this.position * -976215411 + duration;
                if (predictedPos < limit && predictedPos >= this.position * -976215411) {
                    movingForward = true;
                }
            }
            else if (this.velocity * -2077898849 < 0 && limit < startPosition) {
                int duration = -2077898849 * this.velocity * (this.velocity * -2077898849) / (range * 2);
                int predictedPos = this.position * -976215411 - duration;
                if (predictedPos > limit && predictedPos <= this.position * -976215411) {
                    movingForward = true;
                }
            }
            if (movingForward) {
                if (limit > this.position * -976215411) {
                    this.velocity += range * 1418564703;
                    if (0 != acceleration && -2077898849 * this.velocity > acceleration) {
                        this.velocity = 1418564703 * acceleration;
                    }
                }
                else {
                    this.velocity -= range * 1418564703;
                    if (0 != acceleration && this.velocity * -2077898849 < -acceleration) {
                        this.velocity = -acceleration * 1418564703;
                    }
                }
                // When the new speed would overshoot, the start velocity is restored.
                if (-2077898849 * this.velocity != startVelocity) {
                    int duration = this.velocity * -2077898849 * (this.velocity * -2077898849) / (2 * range);
                    if (limit > this.position * -976215411) {
                        if (this.position * -976215411 + duration > limit) {
                            this.velocity = 1418564703 * startVelocity;
                        }
                    }
                    else if (limit < this.position * -976215411 && this.position * -976215411 - duration < limit) {
                        this.velocity = startVelocity * 1418564703;
                    }
                }
            }
            else if (-2077898849 * this.velocity > 0) {
                this.velocity -= range * 1418564703;
                if (-2077898849 * this.velocity < 0) {
                    this.velocity = 0;
                }
            }
            else {
                this.velocity += 1418564703 * range;
                if (-2077898849 * this.velocity > 0) {
                    this.velocity = 0;
                }
            }
            // The same averaging update as in moveTowards. The position is re-encoded after adding
            // the decoded step.
            this.position += (this.velocity * -2077898849 + startVelocity >> 1) * 19755077;
            return movingForward;
        }
    }

    /**
     * Places the mover at target and stops it, as setPosition does. Any runtime failure is
     * wrapped.
     */
    public void resetTo(int target, int dx) {
        try {
            this.position = target * 19755077;
            this.velocity = 0;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, new StringBuilder().append("o.t(").append(')').toString());
        }
    }

    /**
     * Returns the decoded position reduced to 0..16383, like getTile.
     */
    public int getPosition(byte dummy) {
        try {
            return this.position * -976215411 & 0x3fff;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, new StringBuilder().append("o.h(").append(')').toString());
        }
    }

    /**
     * Folds the stored position into 0..16383 as normalize does. For example, a decoded 16390
     * becomes 6, and failures are wrapped.
     */
    public void wrapPosition(byte dummy) {
        try {
            this.position = ((this.position * -976215411 & 16383) * 19755077);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, new StringBuilder().append("o.a(").append(')').toString());
        }
    }

    /**
     * Encodes each char as one to three UTF-8 bytes into out starting at offset, and writes no
     * terminator. Surrogate halves are encoded separately as three bytes each, not as a combined
     * four-byte form. The caller must leave room for up to three bytes per char; a write past the
     * array end surfaces wrapped.
     */
    public static int writeUtf8(byte[] out, int offset, CharSequence text, short mode) {
        try {
            int len = text.length();
            int writePtr = offset;
            for (int i = 0; i < len; ++i) {
                char ch = text.charAt(i);
                // Code points 0 to 127 are written as a single byte with the same value.
                if (ch <= 127) {
                    out[writePtr++] = (byte) ch;
                }
                else if (ch <= 2047) {
                    out[writePtr++] = (byte) (192 | ch >> 6);
                    out[writePtr++] = (byte) (128 | ch & 63);
                }
                else {
                    out[writePtr++] = (byte) (224 | ch >> 12);
                    out[writePtr++] = (byte) (128 | ch >> 6 & 63);
                    out[writePtr++] = (byte) (128 | ch & 63);
                }
            }
            // Returns the number of bytes written, not the end index. Adding it to offset gives
            // the next free slot.
            return writePtr - offset;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, new StringBuilder().append("o.t(").append(')').toString());
        }
    }

    // Reads the update flags and their data blocks for every entity in the current update list.
    static final void readPlayerUpdates(int dummy) {
        try {
            // Every block is read from this one buffer without a length prefix. Each read below
            // must therefore match the sender's layout, width and block order, or all later blocks
            // and entities are misread.
            PacketBuffer buf = client.connection.pool;
            // The loop bound is the decoded count. The ids come from client.npcUpdateIndices, in
            // order.
            for (int listIdx = 0; listIdx < 1257208217 * client.npcUpdateCount; ++listIdx) {
                int entityId = client.npcUpdateIndices[listIdx];
                // The cast expects every listed id to map to a node in npcTable whose value is an
                // NpcEntity.
                NpcEntity player = (NpcEntity) ((EntityNode) client.npcTable.findNode(entityId)).value;
                // This unsigned short is read only to step past it.
                buf.readUnsignedShort((byte) 9);
                // The flag word grows one byte at a time. For example, if the first byte is 0x11,
                // bit 0x10 pulls in a second byte as bits 8-15. If that byte is 0x08, it sets
                // 0x800, which pulls in a third byte. Each test runs only after the byte that
                // carries its bit is added.
                int flags = buf.readUnsignedByte(838740597);
                if ((flags & 0x10) != 0) {
                    flags += buf.readUnsignedByte(441137315) << 8;
                }
                if (0 != (flags & 0x800)) {
                    flags += buf.readUnsignedByte(-1469107814) << 16;
                }
                if ((flags & 0x800000) != 0) {
                    flags += buf.readUnsignedByte(-1329991925) << 24;
                }
                if ((flags & 1) != 0) {
                    // Before the definition is replaced, an entity whose old definition reports
                    // recolors is removed from OverlayData.
                    if (player.definition.hasRecolors(-1425490470)) {
                        OverlayData.removeEntry(player, 2092389985);
                    }
                    int seqId = buf.readBigSmart2(-1935637507);
                    // The second and third flags are false when the 0x80000 name block or the
                    // 0x400000 block also appears later in this same update.
                    player.applyDefinition(ResolvedValue.definitions.loadComponent(seqId, 1514005773), (flags & 0x80000) == 0, (flags & 0x400000) == 0, true, (byte) 71);
                    player.setSize(player.definition.scale * -638158213, 1543011190);
                    // The turn speed is the new definition's ambientDistance times 8, re-encoded
                    // for the field.
                    player.turnSpeed = (602431853 * player.definition.ambientDistance << 3) * -2078140419;
                    if (player.definition.hasRecolors(-1445203498)) {
                        SoundPlayer.addSound(player.plane, player.pathX[0], player.pathZ[0], 0, null, player, null, -1239942223);
                    }
                }
                if (0 != (flags & 0x1000000)) {
                    int animId = buf.readShortOffset2(588036605);
                    int delay = buf.readIntBE((byte) 1);
                    // An id of 65535 means none and is turned into -1.
                    if (65535 == animId) {
                        animId = -1;
                    }
                    // The packed byte holds priority in bits 0-2 and volume in bits 3-6, with 15
                    // meaning -1, plus a flag in bit 7. For example, 250 gives priority 2, volume
                    // 15 (so -1) and flag 1.
                    int combined = buf.readUnsignedByteInverse(-1204063738);
                    int priority = combined & 0x7;
                    int volume = combined >> 3 & 0xF;
                    if (15 == volume) {
                        volume = -1;
                    }
                    int tile = combined >> 7 & 0x1;
                    // This block fills slot 2. The blocks 0x4000000, 0x2000000, 0x8 and 0x2000 use
                    // the same packing for slots 4, 3, 0 and 1, but each uses its own read
                    // methods.
                    player.setSlot(animId, delay, priority, volume, 1 == tile, 2, (byte) 126);
                }
                if (0 != (flags & 0x40)) {
                    int groupId = buf.readShortOffset2(1782854409);
                    player.animationId = groupId * -1672166491;
                    if (65535 == -212833235 * player.animationId) {
                        // The stored constant is what -1 encodes to under this field's multiplier,
                        // so 65535 becomes -1.
                        player.animationId = 1672166491;
                    }
                }
                if (0 != (flags & 0x100000)) {
                    // Skips two bytes. 459153302 is twice 229576651, the one-byte step used on the
                    // next line.
                    buf.position += 459153302;
                    // Reads one unsigned byte inline: the encoded position moves one step, and the
                    // byte just passed is indexed.
                    int count = buf.data[(buf.position += 229576651) * 1704009187 - 1] & 255;
                    for (int i = 0; i < count; ++i) {
                        int fieldId = buf.readUnsignedByteOffset(-2142840592);
                        // Each field id is mapped to a DataType, which decides how readTypedValue
                        // parses the value that follows.
                        DataType fieldType = (DataType) EnumLookup.forId(DataType.values((short) -4163), fieldId, 822472652);
                        FieldUpdate decoded = BlendTier.source.readTypedValue(buf, fieldType, 2020276415);
                        // This block merges into the existing attributes. The 0x200000 block below
                        // clears them first.
                        player.attributes.put(1970713351 * decoded.index, decoded.value, (byte) -14);
                    }
                }
                if (0 != (flags & 0x80000)) {
                    player.definitionName = buf.readString(-1374680364);
                    // An empty name, or one equal to the definition's name, falls back to the
                    // definition's own name.
                    if ("".equals(player.definitionName) || player.definitionName.equals(player.definition.name)) {
                        player.definitionName = player.definition.name;
                    }
                }
                if ((flags & 0x8000000) != 0) {
                    player.tintHue = buf.readByte(188678207);
                    player.tintSaturation = buf.readNegatedByte2(1750978581);
                    player.tintLightness = buf.readNegatedByte2(727597554);
                    player.tintAmount = (byte) buf.readUnsignedByteInverse(-943281612);
                    // Tint start and end become absolute cycles. For example, at client.cycle 1000
                    // an offset of 30 gives 1030.
                    player.tintStart = (client.cycle + buf.readUnsignedShort6(1406091959)) * 2056746539;
                    player.tintEnd = (client.cycle + buf.readShortOffset3(680826737)) * 2128272989;
                }
                // Four big-smart ids and one byte are handed to ActionType2.updateSlots.
                if ((flags & 4) != 0) {
                    int[] groups = new int[4];
                    for (int i = 0; i < 4; ++i) {
                        groups[i] = buf.readBigSmart2(-1935637507);
                    }
                    int flags2 = buf.readUnsignedByteInverse(-1820700455);
                    ActionType2.updateSlots(player, groups, flags2, true, 2095873438);
                }
                if (0 != (flags & 0x10000)) {
                    // The counts come from the current definition, so a 0x1 block earlier in this
                    // update changes how many entries are read here.
                    int headCount = player.definition.fallbackModelIds.length;
                    int colorCount = 0;
                    if (player.definition.recolorFrom != null) {
                        colorCount = player.definition.recolorFrom.length;
                    }
                    int textureCount = 0;
                    if (player.definition.retextureFrom != null) {
                        textureCount = player.definition.retextureFrom.length;
                    }
                    int mask = buf.readUnsignedByteOffset(-2137876649);
                    // When mask bit 0 is set, this block carries nothing more.
                    if ((mask & 0x1) != 1) {
                        buf.position += 459153302;
                        int[] groups = null;
                        // Bits 1, 2 and 3 of the mask each switch on one array. An absent array
                        // stays null.
                        if (2 == (mask & 0x2)) {
                            groups = new int[headCount];
                            for (int i = 0; i < headCount; ++i) {
                                groups[i] = buf.readBigSmart2(-1935637507);
                            }
                        }
                        short[] colors = null;
                        if (4 == (mask & 0x4)) {
                            colors = new short[colorCount];
                            for (int i = 0; i < colorCount; ++i) {
                                colors[i] = (short) buf.readUnsignedShort((byte) -27);
                            }
                        }
                        short[] styles = null;
                        if (8 == (mask & 0x8)) {
                            styles = new short[textureCount];
                            for (int i = 0; i < textureCount; ++i) {
                                styles[i] = (short) buf.readUnsignedShort6(1851572332);
                            }
                        }
                        // Each use decrements the shared NpcEntity.seedKeyB to derive an id. The
                        // 0x1000 block does the same with seedKeyA.
                        long overrideId = (NpcEntity.seedKeyB -= 488531783) * 1022553481 - 1;
                        new ModelData2(overrideId, groups, null, null, null, colors, styles);
                    }
                }
                if (0 != (flags & 0x200)) {
                    int count = buf.readUnsignedByte(582634720);
                    // count entries follow, each a big smart, a byte and a short, read in that
                    // order.
                    int[] keys = new int[count];
                    int[] values = new int[count];
                    int[] vars = new int[count];
                    for (int i = 0; i < count; ++i) {
                        keys[i] = buf.readBigSmart2(-1935637507);
                        values[i] = buf.readUnsignedByte(436440765);
                        vars[i] = buf.readUnsignedShort((byte) 93);
                    }
                    MapSceneBuilder.applyOverlayConfig(player, keys, values, vars, (byte) 89);
                }
                if ((flags & 0x8000) != 0) {
                    player.moveStartX = buf.readNegatedByte6(-2106429513) * 1996889657;
                    player.moveStartY = buf.readByteSubtracted(1390742622) * 692635305;
                    player.moveEndX = buf.readNegatedByte2(-589509727) * 2122544223;
                    player.moveEndY = buf.readByte(188678207) * -690379215;
                    player.moveStartCycle = (buf.readShortOffset2(-1610401393) + client.cycle) * 151570861;
                    player.moveEndCycle = (buf.readUnsignedShort6(722214971) + client.cycle) * 1400039195;
                    player.moveDirection = buf.readUnsignedShort((byte) -46) * 630117339;
                    player.moveStartX += player.pathX[0] * 1996889657;
                    player.moveStartY += 692635305 * player.pathZ[0];
                    player.moveEndX += 2122544223 * player.pathX[0];
                    player.moveEndY += -690379215 * player.pathZ[0];
                    player.pathLength = -1691190315;
                    // Restarts progress along the path, because this block replaces the entity's
                    // movement.
                    player.pathProgress = 0;
                }
                if (0 != (flags & 0x80)) {
                    // Sets the facing coordinates.
                    player.faceX = buf.readUnsignedShort6(1681777858) * -1390283993;
                    player.faceY = buf.readShortOffset2(-511843362) * 797461769;
                }
                if (0 != (flags & 0x200000)) {
                    // Clears the attributes before reading, so this block replaces them all,
                    // unlike 0x100000.
                    player.attributes.clear((byte) 55);
                    buf.position += 459153302;
                    int count = buf.data[(buf.position += 229576651) * 1704009187 - 1] & 255;
                    for (int i = 0; i < count; ++i) {
                        int fieldId = buf.readUnsignedByte(34239722);
                        DataType fieldType = (DataType) EnumLookup.forId(DataType.values((short) -30191), fieldId, -1463294719);
                        FieldUpdate decoded = BlendTier.source.readTypedValue(buf, fieldType, 2070993324);
                        player.attributes.put(1970713351 * decoded.index, decoded.value, (byte) -40);
                    }
                }
                if (0 != (flags & 0x4000000)) {
                    int animId = buf.readUnsignedShort6(1627648273);
                    int delay = buf.readIntBE((byte) 1);
                    if (65535 == animId) {
                        animId = -1;
                    }
                    int combined = buf.readUnsignedByteInverse(-982427910);
                    int priority = combined & 0x7;
                    int volume = combined >> 3 & 0xF;
                    if (volume == 15) {
                        volume = -1;
                    }
                    player.setSlot(animId, delay, priority, volume, 1 == (combined >> 7 & 0x1), 4, (byte) 21);
                }
                if ((flags & 0x20000) != 0) {
                    // The count byte comes directly, with no two-byte skip, unlike the other
                    // counted blocks.
                    int count = buf.data[(buf.position += 229576651) * 1704009187 - 1] & 255;
                    for (int i = 0; i < count; ++i) {
                        // Java evaluates arguments left to right, so the three reads happen in the
                        // order written. Reordering them would misread the stream.
                        player.setOffset(buf.readNegatedUnsignedByte(-1621490554), buf.readIntMixed3(-1592110966), buf.readIntMixed((byte) 48), 1426904629);
                    }
                }
                if ((flags & 0x2) != 0) {
                    int hitsplatCount = buf.readUnsignedByteOffset(-2146447572);
                    if (hitsplatCount > 0) {
                        for (int i = 0; i < hitsplatCount; ++i) {
                            int secondaryType = -1;
                            int reserved = -1;
                            int secondaryDamage = -1;
                            int type = buf.readSmartOffset2(-360743930);
                            int damage;
                            // Type 32767 marks an extended hit that carries a real type, damage, a
                            // secondary type and a secondary damage.
                            if (type == 32767) {
                                type = buf.readSmartOffset2(-550943353);
                                damage = buf.readSmartOffset2(2028580024);
                                secondaryType = buf.readSmartOffset2(-44959814);
                                secondaryDamage = buf.readSmartOffset2(1007219170);
                            }
                            else if (32766 != type) {
                                damage = buf.readSmartOffset2(1984112215);
                            }
                            else {
                                // Type 32766 marks a hit with type -1 and a one-byte damage.
                                type = -1;
                                damage = buf.readUnsignedByteOffset(-2138471590);
                            }
                            int delay = buf.readSmartOffset2(-875771712);
                            // Each hit is stamped with the current client.cycle plus its own
                            // delay.
                            player.addHit(type, damage, secondaryType, secondaryDamage, client.cycle, delay, 2108514877);
                        }
                    }
                    int barCount = buf.readUnsignedByteInverse(-916572124);
                    if (barCount > 0) {
                        for (int i = 0; i < barCount; ++i) {
                            int barId = buf.readSmartOffset2(-1088326961);
                            int duration = buf.readSmartOffset2(1375718939);
                            // A duration of 32767 removes the entry. Otherwise nextHealth is sent
                            // only when the duration is positive, and falls back to health.
                            if (32767 != duration) {
                                int delay = buf.readSmartOffset2(2039290635);
                                int health = buf.readUnsignedByte(487880307);
                                int nextHealth = duration > 0 ? buf.readUnsignedByteOffset(-2132426565) : health;
                                player.addSpotAnimation(barId, client.cycle, duration, delay, health, nextHealth, 51687524);
                            }
                            else {
                                player.removeSpotAnimation(barId, (byte) 107);
                            }
                        }
                    }
                }
                if ((flags & 0x2000000) != 0) {
                    int animId = buf.readShortOffset2(-1750064371);
                    int delay = buf.readIntMixed3(-1592110966);
                    if (animId == 65535) {
                        animId = -1;
                    }
                    int combined = buf.readNegatedUnsignedByte(-1621490554);
                    int priority = combined & 0x7;
                    int volume = combined >> 3 & 0xF;
                    if (volume == 15) {
                        volume = -1;
                    }
                    player.setSlot(animId, delay, priority, volume, 1 == (combined >> 7 & 0x1), 3, (byte) 16);
                }
                if (0 != (flags & 0x8)) {
                    int animId = buf.readShortOffset3(688727285);
                    int delay = buf.readIntBE((byte) 1);
                    if (animId == 65535) {
                        animId = -1;
                    }
                    int combined = buf.readUnsignedByteInverse(-2052176024);
                    int priority = combined & 0x7;
                    int volume = combined >> 3 & 0xF;
                    if (volume == 15) {
                        volume = -1;
                    }
                    int tile = combined >> 7 & 0x1;
                    player.setSlot(animId, delay, priority, volume, 1 == tile, 0, (byte) 80);
                }
                if ((flags & 0x2000) != 0) {
                    int animId = buf.readShortOffset3(1568246025);
                    int delay = buf.readIntMixed3(-1592110966);
                    if (65535 == animId) {
                        animId = -1;
                    }
                    int combined = buf.readUnsignedByte(-1601462523);
                    int priority = combined & 0x7;
                    int volume = combined >> 3 & 0xF;
                    if (volume == 15) {
                        volume = -1;
                    }
                    int tile = combined >> 7 & 0x1;
                    player.setSlot(animId, delay, priority, volume, 1 == tile, 1, (byte) 89);
                }
                if ((flags & 0x400) != 0) {
                    int count = buf.readUnsignedByte(1065304115);
                    int[] animIds = new int[count];
                    int[] delays = new int[count];
                    for (int i = 0; i < count; ++i) {
                        int value = buf.readShortOffset3(-29430961);
                        // When both top bits are set, the value is the high half of a 32-bit id.
                        // For example, 0xC001 followed by 0x0002 gives 0xC0010002.
                        if ((value & 0xC000) == 49152) {
                            animIds[i] = value << 16 | buf.readUnsignedShort6(2084402692);
                        }
                        else {
                            animIds[i] = value;
                        }
                        delays[i] = buf.readUnsignedShort6(2019455684);
                    }
                    player.updateSkillkMasks(animIds, delays, (byte) 10);
                }
                if ((flags & 0x40000) != 0) {
                    int mask = buf.readUnsignedByteInverse(-1938934175);
                    // Bit i of the mask says whether slot i is sent. A mask of 0x05 reads slots 0
                    // and 2 and leaves the rest at -1.
                    int[] slots = new int[8];
                    short[] slotColors = new short[8];
                    for (int i = 0; i < 8; ++i) {
                        if (0 != (mask & 1 << i)) {
                            slots[i] = buf.readBigSmart2(-1935637507);
                            slotColors[i] = (short) buf.readShort(-2036801443);
                        }
                        else {
                            slots[i] = -1;
                            slotColors[i] = -1;
                        }
                    }
                    // A new SlotOverride replaces any earlier one.
                    player.slotOverride = new SlotOverride(slots, slotColors);
                }
                if (0 != (flags & 0x1000)) {
                    int modelCount = player.definition.modelIds.length;
                    int colorCount = 0;
                    if (player.definition.recolorFrom != null) {
                        colorCount = player.definition.recolorFrom.length;
                    }
                    int textureCount = 0;
                    if (null != player.definition.retextureFrom) {
                        textureCount = player.definition.retextureFrom.length;
                    }
                    int mask = buf.readNegatedUnsignedByte(-1621490554);
                    // Bit 0 clears the animation controller, and nothing else of this block is
                    // read.
                    if (1 == (mask & 1)) {
                        player.animController = null;
                    }
                    else {
                        buf.position += 459153302;
                        int[] models = null;
                        float[] sizes = null;
                        int[][] offsets = null;
                        int[][] rotations = null;
                        if (2 == (mask & 0x2)) {
                            models = new int[modelCount];
                            // With bit 0x10, each model other than -1 also carries a float size,
                            // three offsets and three rotations. The arrays exist only under that
                            // bit.
                            if ((mask & 0x10) == 16) {
                                sizes = new float[modelCount];
                                offsets = new int[modelCount][3];
                                rotations = new int[modelCount][3];
                            }
                            for (int i = 0; i < modelCount; ++i) {
                                models[i] = buf.readBigSmart2(-1935637507);
                                if ((mask & 0x10) == 16 && models[i] != -1) {
                                    sizes[i] = buf.readFloat(-617789876);
                                    for (int j = 0; j < 3; ++j) {
                                        offsets[i][j] = buf.readSignedShort(689536905);
                                    }
                                    for (int j = 0; j < 3; ++j) {
                                        rotations[i][j] = buf.readShortLE2(-397135514);
                                    }
                                }
                            }
                        }
                        short[] colors = null;
                        if ((mask & 0x4) == 4) {
                            colors = new short[colorCount];
                            for (int i = 0; i < colorCount; ++i) {
                                colors[i] = (short) buf.readUnsignedShort((byte) -23);
                            }
                        }
                        short[] textures = null;
                        if (8 == (mask & 0x8)) {
                            textures = new short[textureCount];
                            for (int i = 0; i < textureCount; ++i) {
                                textures[i] = (short) buf.readShortOffset3(-15032569);
                            }
                        }
                        long overrideId = (NpcEntity.seedKeyA -= 2020345513) * 1780220519 - 1;
                        player.animController = new ModelData2(overrideId, models, sizes, offsets, rotations, colors, textures);
                    }
                }
                if (0 != (flags & 0x20)) {
                    // The text is passed to sayAtTimed with zero for both numeric arguments.
                    player.sayAtTimed(buf.readString(-2044304317), 0, 0, (short) 135);
                }
                if ((flags & 0x400000) != 0) {
                    int level = buf.readShortOffset2(-494889953);
                    player.definitionAux = level * 738949747;
                    // 65535 falls back to the definition's lightScale.
                    if (-1455244613 * player.definitionAux == 65535) {
                        player.definitionAux = 245830581 * player.definition.lightScale;
                    }
                }
                if (0 != (flags & 0x100)) {
                    int iconId = buf.readUnsignedShort((byte) 28);
                    player.overrideSequenceId = iconId * 36846031;
                    if (65535 == -553505489 * player.overrideSequenceId) {
                        // This stores the encoding of -1, the value used when the id is 65535.
                        player.overrideSequenceId = -36846031;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, new StringBuilder().append("o.jt(").append(')').toString());
        }
    }

    /**
     * Returns the regions entry only when Range.loaded is set and playerId lies within the decoded
     * bounds, both inclusive. The index is offset by the minimum, so min 100 and id 105 give
     * regions[5]. Otherwise it returns null.
     */
    public static PlayerInfo getCachedEntry(int playerId, int dummy) {
        try {
            return Range.loaded && playerId >= Range.regionMin * 787270179 && playerId <= Range.regionMax * -1588935459 ? Range.regions[playerId - Range.regionMin * 787270179] : null;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, new StringBuilder().append("o.v(").append(')').toString());
        }
    }
}
