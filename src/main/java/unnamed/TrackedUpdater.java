/*
 * Queues tracked targets and turns their movement into compact delta records inside outgoing
 * packets; the same class also holds several static script-stack operations and two log-formatting
 * helpers. processEntry adds targets to the queue, and flushUpdates or flushAll drain it. For each
 * target, a flush clamps its position, compares position and timestamp with the last encoded
 * target, picks one of four record formats, lets the subclass append per-entry data through
 * writeEntry, and finally enqueues the packet on the client connection. The fields nextTick,
 * lastTick, lastX and lastY are state shared across calls: flushes and the read methods advance
 * them, and the reset methods restore the constructor values. Subclasses supply the pending check,
 * packet creation, the size allowance and the post-flush hook.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public abstract class TrackedUpdater {

    /**
     * Queue of targets waiting to be encoded; processEntry appends to it, a flush unlinks what it
     * consumes, and the reset methods clear it.
     */
    final CacheStore entries;
    /**
     * Timestamp of the last target passed to a read method, kept scaled. Every read multiplies it
     * by one fixed constant and every write by another, so any new write must use the same
     * multiplier as the existing writes.
     */
    long nextTick;
    /**
     * Scaled timestamp of the last target actually encoded by a flush; the per-record time delta
     * is measured from it.
     */
    long lastTick;
    /**
     * Scaled x and y of the last encoded target. A target whose clamped position equals these is
     * dropped from the flush without producing a record.
     */
    int lastX;
    int lastY;
    public static ProjectileManager cache;

    /**
     * Returns the time since nextTick, capped at limit, or limit itself when nextTick reads as -1;
     * nextTick then moves to this entry's timestamp. For example, with nextTick 1000 and limit 20,
     * a timestamp of 1010 gives 10 and 1030 gives 20. A negative gap is not raised to zero.
     */
    int readDelta(Target entry, int limit) {
        long delta;
        if (nextTick * -1296512019071572929L == -1L) {
            delta = (long)limit;
        } else {
            delta = entry.getTimestamp(-1331899332) - nextTick * -1296512019071572929L;
            if (delta > (long)limit) {
                delta = (long)limit;
            }
        }

        // Advancing nextTick unconditionally means each call measures from the previous call's
        // entry, so calling any read method twice for the same entry makes the second call return
        // 0.
        nextTick = entry.getTimestamp(-1631436122) * 7888383662268550079L;
        return (int)delta;
    }


    /**
     * Same encoding loop as flushAll, except that RuntimeExceptions are rethrown through
     * SegmentState.wrapException with a tag string.
     */
    void flushUpdates(byte unused) {
        try {
            boolean pending = hasPending(747080084);

            if (pending) {
                OutgoingPacket packet = null;
                int offset = 0;
                int timeExtra = 0;
                int batchSize = 0;

                for (Target entry : (Iterable<Target>) entries) {
                    if (null != packet) {
                        // Stops before the packet outgrows its budget: once the bytes written
                        // since offset reach 252 minus 6 minus getRegionIndex, no more targets are
                        // taken. Targets left unvisited stay queued, because unlink only runs
                        // after this check.
                        if (1704009187 * (packet.buffer).position - offset >= 252 - (6 + getRegionIndex(945249431))) {
                            break;
                        }
                    }

                    entry.unlink(-595587098);
                    int measuredY = (entry).getY(-691892499);
                    // Clamping both axes to the range -1..65534 lets each fit in 16 bits for the
                    // absolute formats below, while -1 stays free as the missing-coordinate
                    // marker.
                    if (measuredY < -1) {
                        measuredY = -1;
                    } else if (measuredY > '\ufffe') {
                        measuredY = '\ufffe';
                    }

                    int measuredX = (entry).getX((byte) 0);
                    if (measuredX < -1) {
                        measuredX = -1;
                    } else if (measuredX > '\ufffe') {
                        measuredX = '\ufffe';
                    }

                    boolean unchanged = measuredX == lastX * -1043366175 && measuredY == lastY * -2122237395;
                    if (unchanged) {
                        entry.release(-1963020944);
                    } else {
                        // The packet is created lazily, so a flush in which every target is
                        // unchanged sends nothing. Its header byte is written first and offset is
                        // recorded before the two reserved bytes are skipped.
                        if (null == packet) {
                            packet = createPacket((byte) 0);
                            packet.buffer.writeByte(0, (byte) -21);
                            offset = packet.buffer.position * 1704009187;
                            packet.buffer.position += 459153302;
                            timeExtra = 0;
                            batchSize = 0;
                        }

                        int deltaTicks;
                        int deltaX;
                        int deltaY;
                        // Time is split into whole steps of 20 plus a remainder. For example, an
                        // elapsed time of 47 gives deltaTicks 2 and adds 7 to timeExtra.
                        if (lastTick * -2380995827401763577L != -1L) {
                            deltaX = measuredX - -1043366175 * lastX;
                            deltaY = measuredY - -2122237395 * lastY;
                            deltaTicks = (int) ((entry.getTimestamp(-1318121440) - -2380995827401763577L * lastTick) / 20L);
                            timeExtra = (int) ((long) timeExtra + (entry.getTimestamp(-1988825458) - lastTick * -2380995827401763577L) % 20L);
                        } else {
                            // With no previous encoded target, the deltas are the absolute
                            // coordinates, and Integer.MAX_VALUE forces the last, widest format.
                            deltaX = measuredX;
                            deltaY = measuredY;
                            deltaTicks = Integer.MAX_VALUE;
                        }

                        lastX = -1093778143 * measuredX;
                        lastY = measuredY * -727636571;
                        // Use the smallest encoding that fits the time and position deltas
                        if (deltaTicks < 8 && deltaX >= -32 && deltaX <= 31 && deltaY >= -32 && deltaY <= 31) {
                            deltaX += 32;
                            deltaY += 32;
                            packet.buffer.writeShort(deltaY + ((deltaX << 6) + (deltaTicks << 12)), -1203172594);
                        } else if (deltaTicks < 32 && deltaX >= -128 && deltaX <= 127 && deltaY >= -128 && deltaY <= 127) {
                            deltaX += 128;
                            deltaY += 128;
                            packet.buffer.writeByte(deltaTicks + 128, (byte) -18);
                            packet.buffer.writeShort((deltaX << 8) + deltaY, -1314318259);
                        } else if (deltaTicks < 32) {
                            // Coordinates too far apart for a delta are sent whole, x in the low
                            // 16 bits and y in the high 16 bits; x 100 and y 200 give 13107300. If
                            // either coordinate is -1, Integer.MIN_VALUE is sent instead.
                            packet.buffer.writeByte(192 + deltaTicks, (byte) -31);
                            if (measuredX != -1 && measuredY != -1) {
                                packet.buffer.writeInt(measuredX | measuredY << 16, (byte) 102);
                            } else {
                                packet.buffer.writeInt(Integer.MIN_VALUE, (byte) -49);
                            }
                        } else {
                            // Only the low 13 bits of deltaTicks survive here, so the
                            // Integer.MAX_VALUE used for a first record becomes 8191.
                            packet.buffer.writeShort((deltaTicks & 8191) + '\ue000', -1221857703);
                            if (measuredX != -1 && measuredY != -1) {
                                packet.buffer.writeInt(measuredX | measuredY << 16, (byte) -98);
                            } else {
                                packet.buffer.writeInt(Integer.MIN_VALUE, (byte) 94);
                            }
                        }

                        ++batchSize;
                        // The subclass payload follows each movement record; lastTick is updated
                        // only after it, so the next delta measures from this entry.
                        writeEntry((packet.buffer), entry, 1313842736);
                        lastTick = entry.getTimestamp(433371896) * 9189883001925634231L;
                        entry.release(-1963020944);
                    }
                }

                if (packet != null) {
                    // Writes the count of bytes since offset through writeByteBack. batchSize is
                    // at least 1 here, because the packet only exists once a record has been
                    // counted, so the division that follows is safe. For example, a timeExtra of
                    // 25 over 4 records stores 6 and 1.
                    packet.buffer.writeByteBack(packet.buffer.position * 1704009187 - offset, -452304842);
                    // Fill in the two reserved bytes with the average sub-tick remainder
                    int finalPostion = 1704009187 * (packet.buffer).position;
                    (packet.buffer).position = offset * 229576651;
                    (packet.buffer).writeByte(timeExtra / batchSize, (byte) -80);
                    (packet.buffer).writeByte(timeExtra % batchSize, (byte) -35);
                    (packet.buffer).position = finalPostion * 229576651;
                    client.connection.enqueue(packet, (short) -7810);
                }
            }

            // Runs after every flush that does not throw, whether or not a packet was sent.
            onFlushed(-903684398);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.v(").append(')').toString());
        }
    }

    abstract int getLimit();

    /**
     * Appends the target to the end of the queue, so flushes encode targets in the order they were
     * added.
     */
    void processEntry(Target entry, int unused) {
        try {
            this.entries.addLast(entry, -61786606);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.h(").append(')').toString());
        }
    }

    /**
     * Same capped-elapsed calculation as readDelta, and it also advances nextTick to the entry's
     * timestamp.
     */
    int readOffset(Target entry, int limit) {
        long delta;
        if (nextTick * -1296512019071572929L == -1L) {
            delta = (long)limit;
        } else {
            delta = entry.getTimestamp(-1781059164) - nextTick * -1296512019071572929L;
            if (delta > (long)limit) {
                delta = (long)limit;
            }
        }

        nextTick = entry.getTimestamp(478591857) * 7888383662268550079L;
        return (int)delta;
    }

    abstract boolean isActive();

    /**
     * Identical to readDelta: it returns limit when nextTick reads as -1, otherwise the elapsed
     * time capped at limit, and then stores the entry's timestamp.
     */
    int readTimeDelta(Target entry, int limit) {
        long delta;
        if (nextTick * -1296512019071572929L == -1L) {
            delta = (long)limit;
        } else {
            delta = entry.getTimestamp(-1039394856) - nextTick * -1296512019071572929L;
            if (delta > (long)limit) {
                delta = (long)limit;
            }
        }

        nextTick = entry.getTimestamp(-245708918) * 7888383662268550079L;
        return (int)delta;
    }

    /**
     * Hook called at the end of both flush methods.
     */
    abstract void onFlushed(int flag);

    /**
     * Starts with an empty queue and the same scaled field values that the reset methods restore.
     */
    TrackedUpdater() {
        try {
            entries = new CacheStore();
            nextTick = -7888383662268550079L;
            lastTick = -9189883001925634231L;
            lastX = 1093778143;
            lastY = 727636571;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.<init>(").append(')').toString());
        }
    }

    /**
     * Supplies the packet that a flush fills; the flush writes the header byte at its buffer's
     * current position.
     */
    abstract OutgoingPacket createPacket(byte flag);

    /**
     * Its result lowers the per-packet byte allowance used in the flush loops' break test; a
     * larger value means fewer records per packet.
     */
    abstract int getRegionIndex(int flag);

    /**
     * Appends the subclass's data for one target right after that target's movement record.
     */
    abstract void writeEntry(ByteBuffer2 buffer, Target entry, int flag);

    abstract boolean isReady();

    abstract boolean isEnabled();

    abstract OutgoingPacket getPacket();

    abstract int getWidth();

    abstract int getHeight();

    abstract void clearState();

    abstract int getIndex();

    abstract void writeRecord(ByteBuffer2 buffer, Target entity);

    /**
     * Drains queued targets into at most one packet per call. This works exactly like
     * flushUpdates, but without the exception wrapping.
     */
    void flushAll() {
        boolean pending = hasPending(-1510367915);

        if (pending) {
            OutgoingPacket packet = null;
            int offset = 0;
            int timeExtra = 0;
            int batchSize = 0;

            for (Target entry : (Iterable<Target>) entries) {
                if (null != packet) {
                    // Uses the same size test as flushUpdates: targets past the byte allowance
                    // wait in the queue for a later flush.
                    if (1704009187 * (packet.buffer).position - offset >= 252 - (6 + getRegionIndex(303820716))) {
                        break;
                    }
                }

                entry.unlink(-595587098);
                int measuredY = (entry).getY(-691892499);
                if (measuredY < -1) {
                    measuredY = -1;
                } else if (measuredY > '\ufffe') {
                    measuredY = '\ufffe';
                }

                int measuredX = (entry).getX((byte) 0);
                if (measuredX < -1) {
                    measuredX = -1;
                } else if (measuredX > '\ufffe') {
                    measuredX = '\ufffe';
                }

                boolean unchanged = measuredX == lastX * -1043366175 && measuredY == lastY * -2122237395;
                if (unchanged) {
                    // An unchanged target is unlinked and released, so it is removed from the
                    // queue even though no record is written for it.
                    entry.release(-1963020944);
                } else {
                    if (null == packet) {
                        packet = createPacket((byte) 0);
                        packet.buffer.writeByte(0, (byte) -95);
                        offset = packet.buffer.position * 1704009187;
                        packet.buffer.position += 459153302;
                        timeExtra = 0;
                        batchSize = 0;
                    }

                    int deltaTicks;
                    int deltaX;
                    int deltaY;
                    // The remainder of each elapsed time is summed into timeExtra, and its average
                    // across the batch is written into the reserved bytes after the loop.
                    if (lastTick * -2380995827401763577L != -1L) {
                        deltaX = measuredX - -1043366175 * lastX;
                        deltaY = measuredY - -2122237395 * lastY;
                        deltaTicks = (int) ((entry.getTimestamp(-1771022921) - -2380995827401763577L * lastTick) / 20L);
                        timeExtra = (int) ((long) timeExtra + (entry.getTimestamp(-2122355167) - lastTick * -2380995827401763577L) % 20L);
                    } else {
                        deltaX = measuredX;
                        deltaY = measuredY;
                        deltaTicks = Integer.MAX_VALUE;
                    }

                    lastX = -1093778143 * measuredX;
                    lastY = measuredY * -727636571;
                    // Use the smallest encoding that fits the time and position deltas
                    if (deltaTicks < 8 && deltaX >= -32 && deltaX <= 31 && deltaY >= -32 && deltaY <= 31) {
                        deltaX += 32;
                        deltaY += 32;
                        packet.buffer.writeShort(deltaY + ((deltaX << 6) + (deltaTicks << 12)), -1238103430);
                    } else if (deltaTicks < 32 && deltaX >= -128 && deltaX <= 127 && deltaY >= -128 && deltaY <= 127) {
                        deltaX += 128;
                        deltaY += 128;
                        packet.buffer.writeByte(deltaTicks + 128, (byte) -19);
                        packet.buffer.writeShort((deltaX << 8) + deltaY, -1387369932);
                    } else if (deltaTicks < 32) {
                        packet.buffer.writeByte(192 + deltaTicks, (byte) -54);
                        if (measuredX != -1 && measuredY != -1) {
                            packet.buffer.writeInt(measuredX | measuredY << 16, (byte) -118);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, (byte) -80);
                        }
                    } else {
                        // The widest format is chosen when deltaTicks is 32 or more, whatever the
                        // coordinate deltas are.
                        packet.buffer.writeShort((deltaTicks & 8191) + '\ue000', -1114442077);
                        if (measuredX != -1 && measuredY != -1) {
                            packet.buffer.writeInt(measuredX | measuredY << 16, (byte) 8);
                        } else {
                            packet.buffer.writeInt(Integer.MIN_VALUE, (byte) -7);
                        }
                    }

                    ++batchSize;
                    writeEntry((packet.buffer), entry, -571823328);
                    lastTick = entry.getTimestamp(-1660183034) * 9189883001925634231L;
                    entry.release(-1963020944);
                }
            }

            if (packet != null) {
                // Once the length byte is written, the position is moved back to offset for the
                // two averaged bytes and then restored, so the buffer ends where the last record
                // ended.
                packet.buffer.writeByteBack(packet.buffer.position * 1704009187 - offset, 1488529739);
                // Fill in the two reserved bytes with the average sub-tick remainder
                int finalPostion = 1704009187 * (packet.buffer).position;
                (packet.buffer).position = offset * 229576651;
                (packet.buffer).writeByte(timeExtra / batchSize, (byte) -73);
                (packet.buffer).writeByte(timeExtra % batchSize, (byte) -48);
                (packet.buffer).position = finalPostion * 229576651;
                client.connection.enqueue(packet, (short) 3840);
            }
        }

        onFlushed(-2000450710);
    }

    /**
     * Empties the queue and puts every tracking field back to its constructor value, so the next
     * flush behaves as it would on a fresh tracker.
     */
    void clearTracking() {
        entries.clear(911797315);
        nextTick = -7888383662268550079L;
        lastTick = -9189883001925634231L;
        lastX = 1093778143;
        lastY = 727636571;
    }

    /**
     * Gate for both flush methods: when false, no target is dequeued, but onFlushed still runs.
     */
    abstract boolean hasPending(int flag);

    /**
     * Same capped-elapsed rule as readDelta; because nextTick is overwritten, alternating between
     * read methods still measures from the most recent call of any of them.
     */
    int readTimeLeft(Target entry, int limit) {
        long delta;
        if (nextTick * -1296512019071572929L == -1L) {
            delta = (long)limit;
        } else {
            delta = entry.getTimestamp(-583357472) - nextTick * -1296512019071572929L;
            if (delta > (long)limit) {
                delta = (long)limit;
            }
        }

        nextTick = entry.getTimestamp(511684822) * 7888383662268550079L;
        return (int)delta;
    }

    /**
     * Same as readDelta, with RuntimeExceptions rethrown through SegmentState.wrapException.
     */
    int readCappedDelta(Target entry, int limit, int unused) {
        try {
            long delta;
            if (nextTick * -1296512019071572929L == -1L) {
                delta = (long)limit;
            } else {
                delta = entry.getTimestamp(-467091778) - nextTick * -1296512019071572929L;
                if (delta > (long)limit) {
                    delta = (long)limit;
                }
            }

            nextTick = entry.getTimestamp(-103086629) * 7888383662268550079L;
            return (int)delta;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.a(").append(')').toString());
        }
    }

    /**
     * Same reset as clearTracking, with exception wrapping.
     */
    void resetTracker(byte unused) {
        try {
            entries.clear(911797315);
            nextTick = -7888383662268550079L;
            lastTick = -9189883001925634231L;
            lastX = 1093778143;
            lastY = 727636571;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.t(").append(')').toString());
        }
    }

    /**
     * Another copy of the clearTracking reset; after it, queued targets are gone, and none of them
     * reaches a packet.
     */
    void resetTrackingState() {
        entries.clear(911797315);
        nextTick = -7888383662268550079L;
        lastTick = -9189883001925634231L;
        lastX = 1093778143;
        lastY = 727636571;
    }

    /**
     * Script operation that reads four ints from the top of the int stack and applies them to npc:
     * priority, sizeY and two flags clamped to 0..5 (for example, 9 becomes 5 and -3 becomes 0).
     * It then refreshes dependent state through the calls that follow.
     */
    static final void applyMovement(NpcDefinition npc, ModelList models, ScriptState state, int unused) {
        try {
            // Lowers intStackSize first, so the four operands are read at the new top index and
            // upward.
            state.intStackSize -= -1993713132;
            npc.priority = state.intStack[2086400589 * state.intStackSize] * -2132285535;
            npc.sizeY = state.intStack[state.intStackSize * 2086400589 + 1] * 1200123679;
            int flagsC = state.intStack[2086400589 * state.intStackSize + 2];
            if (flagsC < 0) {
                flagsC = 0;
            } else if (flagsC > 5) {
                flagsC = 5;
            }

            int flagsD = state.intStack[2086400589 * state.intStackSize + 3];
            if (flagsD < 0) {
                flagsD = 0;
            } else if (flagsD > 5) {
                flagsD = 5;
            }

            npc.mapFlagsC = (byte)flagsC;
            npc.mapFlagsD = (byte)flagsD;
            PlayerMover.invalidate(npc, 1202595666);
            SpriteSpec.updateWidgetOverlay(models, npc, 1704009187);
            // The widget group is redrawn only when definitionType reads as 0.
            if (0 == npc.definitionType * -93945175) {
                SpawnTarget.drawWidgetGroup(models, npc, false, 2086400589);
            }

            // A request is sent only when the npc has no child index (-1) and models is not
            // writable.
            if (-1 == npc.childIndex * 1853260671 && !models.writable) {
                ClientRequest.sendRequest(npc.hashSaltA * -1462015615, -1426382629);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.bq(").append(')').toString());
        }
    }

    static final void pushZero(ScriptState state, int unused) {
        try {
            // Grows intStackSize by one slot and writes 0 into the new top slot.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.aqe(").append(')').toString());
        }
    }

    static final void pushLocalStat(ScriptState state, int unused) {
        try {
            // Pushes the value of the script state's current entry onto the int stack.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = state.current.value;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.zd(").append(')').toString());
        }
    }

    public static void processExpired(int unused) {
        try {
            EffectQueue effect;
            // Both lists are scanned, and only sources flagged animated (varbit or variant) are resolved again.
            for(effect = (EffectQueue)EffectQueue.objectSounds.first(185977585); null != effect; effect = (EffectQueue)EffectQueue.objectSounds.next(1719940578)) {
                if(effect.animated) {
                    effect.restart((byte)-59);
                }
            }

            for(effect = (EffectQueue)EffectQueue.npcSounds.first(-1748617196); effect != null; effect = (EffectQueue)EffectQueue.npcSounds.next(-165936283)) {
                if(effect.animated) {
                    effect.restart((byte)-54);
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.t(").append(')').toString());
        }
    }

    /**
     * Reads two ints from the top of the int stack. When the lower one is greater than the upper
     * one, the operand at the current program counter is added to programCounter; otherwise
     * execution falls through.
     */
    static final void jumpIfGreater(ScriptState state, byte unused) {
        try {
            state.intStackSize -= -996856566;
            if(state.intStack[state.intStackSize * 2086400589] > state.intStack[state.intStackSize * 2086400589 + 1]) {
                state.programCounter += -926470487 * state.intOperands[state.programCounter * 2015319449];
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.al(").append(')').toString());
        }
    }

    /**
     * Reads an object id and a slot from the int stack, then pushes that definition's option
     * string for slot 1 to 5 onto the string stack. For example, slot 3 gives options[2]. An
     * out-of-range slot or a null option pushes an empty string, so exactly one string is always
     * pushed.
     */
    static final void pushStringParam(ScriptState state, byte unused) {
        try {
            state.intStackSize -= -996856566;
            int id = state.intStack[state.intStackSize * 2086400589];
            int slot = state.intStack[state.intStackSize * 2086400589 + 1];
            SpriteSpec spec = ObjectTypeTable.defs.getDefinition(id, -908220992);
            if(slot >= 1 && slot <= 5 && null != spec.options[slot - 1]) {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = spec.options[slot - 1];
            } else {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.adt(").append(')').toString());
        }
    }

    // Replaces the password argument of a logged "directlogin" command with asterisks
    static String maskPassword(String line, byte unused) {
        try {
            String prefix = null;
            // Any text up to and including the first "--> " is kept as it is and added back in
            // front of the result.
            int index = line.indexOf("--> ");
            if(index >= 0) {
                prefix = line.substring(0, index + 4);
                line = line.substring(index + 4);
            }

            if(line.startsWith("directlogin ")) {
                // Searches for the space after the first argument. If there is none, the line is
                // returned unmasked; otherwise each character after that space becomes one
                // asterisk, so "directlogin name pass12" becomes "directlogin name ******".
                index = line.indexOf(" ", "directlogin ".length());
                if(index >= 0) {
                    int length = line.length();
                    line = line.substring(0, index) + " ";

                    for(int i = index + 1; i < length; ++i) {
                        line = line + "*";
                    }
                }
            }

            return null != prefix?prefix + line:line;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.q(").append(')').toString());
        }
    }

    /**
     * Builds a one-line trace summary: the details of an optional WrappedException and " | ", then
     * one "method:line" token per stack frame separated by spaces, then "| " and the trace's first
     * line.
     */
    static String formatStackTrace(Throwable throwable, int unused) throws IOException {
        try {
            String result = "";
            // Only one level is unwrapped: the details are kept and the inner throwable's trace is
            // formatted.
            if(throwable instanceof WrappedException) {
                WrappedException wrapped = (WrappedException)throwable;
                result = wrapped.details + " | ";
                throwable = wrapped.wrapped;
            }

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            printWriter.close();
            String trace = stringWriter.toString();
            BufferedReader reader = new BufferedReader(new StringReader(trace));
            // The first line of a printed trace holds the exception class and message; it is held
            // back and added only at the end.
            String firstLine = reader.readLine();

            while(true) {
                String line = reader.readLine();
                if(null == line) {
                    result = result + "| " + firstLine;
                    return result;
                }

                // 40 and 41 are the character codes of '(' and ')'. The method name is the text
                // before '(', cut after the last space (32) and the last tab (9), so "\tat
                // a.b.c(Foo.java:42)" yields "a.b.c".
                int openParen = line.indexOf(40);
                int closeParen = line.indexOf(41, openParen + 1);
                String method = openParen != -1?line.substring(0, openParen):line;
                method = method.trim();
                method = method.substring(method.lastIndexOf(32) + 1);
                method = method.substring(method.lastIndexOf(9) + 1);
                result = result + method;
                if(openParen != -1 && closeParen != -1) {
                    int lineIndex = line.indexOf(".java:", openParen);
                    if(lineIndex >= 0) {
                        // Starting five characters past ".java:" lands on its colon, so ":42" is
                        // appended. A frame without ".java:", such as a native method, gets only
                        // its name.
                        result = result + line.substring(lineIndex + 5, closeParen);
                    }
                }

                result = result + ' ';
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("vt.h(").append(')').toString());
        }
    }
}
