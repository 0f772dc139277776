/*
 * Supplies a Layer opacity taken from the opacity preference and divided by 255 to give a float
 * fraction. The file also adds static helpers that push preference or record values onto a
 * script's stacks and send an option's label to the server. Both getOpacity overloads compute the
 * same value; the guarded one only wraps failures.
 */
package unnamed;

class OpacitySource2 implements Layer {

    final ProjectileManager owner;

    @Override
    public float getOpacity() {
        // A stored 255 yields 1.0 and 128 yields about 0.502; casting to float before dividing
        // keeps the fraction from truncating to 0.
        return (float) CachePersistence.preferences.opacity.getValue(-1678914803) / 255.0F;
    }

    @Override
    public float getOpacity(int guard) {
        try {
            return (float) CachePersistence.preferences.opacity.getValue(-1678914803) / 255.0F;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ez.v(" + ')');
        }
    }

    OpacitySource2(ProjectileManager owner) {
        this.owner = owner;
    }

    static final void pushOpacity(ScriptState state, int guard) {
        try {
            // Grows intStackSize and stores the overlay opacity preference at the slot the new
            // size ends at.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.overlayOpacity.getValue(-1678914803);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ez.apj(" + ')');
        }
    }

    static final void pushItemValue(ScriptState state, int guard) {
        try {
            state.intStackSize -= -996856566;
            int holderId = state.intStack[state.intStackSize * 2086400589];
            int entryId = state.intStack[2086400589 * state.intStackSize + 1];
            TypeEntry entry = ModelLoader2.sharedFactory.loadModel(entryId, -2059953580);
            // Exactly one stack grows: a special-checked entry pushes a string that defaults to
            // entry.label, and any other entry pushes an int that defaults to the scaled
            // entry.level.
            if (entry.isSpecialChecked(1117414357)) {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = AbstractValueTable.definitionCache.getRecord(holderId, (byte) -1833785821).getStringWithDefault(entryId, entry.label, -427964003);
            } else {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = AbstractValueTable.definitionCache.getRecord(holderId, (byte) -1960569765).getIntOrDefault(entryId, entry.level * 2105777711, 694598814);
            }

        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ez.asm(" + ')');
        }
    }

    public static final void sendItemAction(int index, short guard) {
        try {
            if (null == LocType.sharedCache) {
                return;
            }
            // A missing cache, an index outside the cache's scaled count, or an option whose mode
            // is not -1 means no packet is sent.
            if (index >= 0 && index < -1365556533 * LocType.sharedCache.count) {
                ClientOptions options = LocType.sharedCache.entries[index];
                if (-1 != options.mode) {
                    return;
                }
                PacketSender sender = ClientSelector.getActiveConnection(-2146769283);
                OutgoingPacket packet = ActionType.createLoader(PacketType.OPTION_TEXT, sender.cipher, (byte) 3);
                // The size byte counts the 2-byte index plus the encoded label, so a label that
                // encodes to 6 bytes gives 8.
                packet.buffer.writeByte(2 + StringCodec.encodedLength(options.label, -2131995028), (byte) -55);
                packet.buffer.writeShort(index, -1655047624);
                packet.buffer.writeString(options.label, 341560924);
                sender.enqueue(packet, (short) -14764);
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ez.lp(" + ')');
        }
    }

    public static void resetCounter(int guard) {
        try {
            WorldRenderer.plane = -944842799;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ez.a(" + ')');
        }
    }

}
