/*
 * Orders SoundPlayer objects by master volume, loudest first, through the Comparator interface.
 * The static routines that follow are separate from sorting. One runs a script for the active
 * frame, and one totals an int parameter over a mapping's keys. Another queues a log packet on the
 * active connection, and the last builds the base server address.
 */
package unnamed;

import java.util.Comparator;

class ScoreComparator implements Comparator {

    final AudioMixer mixer;

    public static ResourceHandle sharedHandle;
    public static DefinitionCache definitionCache;
    public static final WeightedValueTable sharedSf = new WeightedValueTable();

    static int counter;

    @Override
    public boolean equals(Object other) {
        try {
            return super.equals(other);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rk.equals(" + ')');
        }
    }

    int compareByValue(SoundPlayer first, SoundPlayer second, byte guard) {
        try {
            float firstVolume = first.getMasterVolumeAlt(1113529609);
            float secondVolume = second.getMasterVolumeAlt(1113529609);
            // Returns 1 when the second player is louder, so a sort puts louder players first. For
            // example, volumes 0.2 and 0.8 give 1, and the second sorts ahead. Equal volumes, or a
            // NaN on either side, give 0.
            return secondVolume > firstVolume ? 1 : (secondVolume < firstVolume ? -1 : 0);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rk.v(" + ')');
        }
    }

    @Override
    public int compare(Object first, Object second) {
        try {
            // The raw Comparator casts both arguments, so an object that is not a SoundPlayer
            // throws ClassCastException, which is then wrapped.
            return this.compareByValue((SoundPlayer)first, (SoundPlayer)second, (byte) 28);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rk.compare(" + ')');
        }
    }

    public int compareEntries(Object first, Object second) {
        return this.compareByValue((SoundPlayer) first, (SoundPlayer) second, (byte) 56);
    }

    ScoreComparator(AudioMixer mixer) {
        this.mixer = mixer;
    }

    public boolean equalsSuper(Object other) {
        return super.equals(other);
    }

    public boolean equalsSuperAlt(Object other) {
        return super.equals(other);
    }

    static final void processRequest(ScriptState state, byte guard) {
        try {
            WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ScriptRunner.run(frame.location, frame.region, state, 1793443714);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rk.me(" + ')');
        }
    }

    /**
     * A null mapping gives 0, and keys outside the definition table are skipped. With weighted
     * set, each param value is multiplied by the mapping value at the same index. For example,
     * values 5 and 7 with weights 2 and 3 give 31, or 12 unweighted. Sums use plain int arithmetic
     * and wrap on overflow.
     */
    public static int sumSpriteWeights(int mappingId, int paramId, boolean weighted, boolean alternate, byte guard) {
        try {
            IntArrayCache mapping = UpdateRecord.getMapping(mappingId, alternate, 812980760);
            if (null == mapping) {
                return 0;
            } else {
                int total = 0;

                for(int index = 0; index < mapping.keys.length; ++index) {
                    if (mapping.keys[index] >= 0 && mapping.keys[index] < ObjectTypeTable.defs.size * 1661955467) {
                        // The default passed to getParamInt comes from the level of the model
                        // loaded for paramId, and that model is looked up again for each key.
                        int value = ObjectTypeTable.defs.getDefinition(mapping.keys[index], -1946454597).getParamInt(paramId, ModelLoader2.sharedFactory.loadModel(paramId, -2080244590).level * 2105777711, -1644449193);
                        if (weighted) {
                            total += mapping.values[index] * value;
                        } else {
                            total += value;
                        }
                    }
                }

                return total;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rk.n(" + ')');
        }
    }

    static void submitLog(String first, String second, String third, boolean firstFlag, boolean secondFlag, int guard) {
        try {
            PacketSender session = ClientSelector.getActiveConnection(-2146769283);
            // Without a stream, the log is dropped and nothing is written.
            if (session.getStream(-1084501960) != null) {
                OutgoingPacket packet = ActionType.createLoader(PacketType.SUBMIT_LOG, session.cipher, (byte) 80);
                // The leading short is the sum of the three encoded string lengths plus 1 for the
                // flags byte written last.
                packet.buffer.writeShort(StringCodec.encodedLength(first, -2105420879) + StringCodec.encodedLength(second, -1648614482) + StringCodec.encodedLength(third, -1558456922) + 1, -1520001964);
                packet.buffer.writeString(first, 341560924);
                packet.buffer.writeString(second, 341560924);
                packet.buffer.writeString(third, 341560924);
                // firstFlag sets bit 1 and secondFlag sets bit 2, so both together give 3.
                int flags = 0;
                if (firstFlag) {
                    flags |= 1;
                }

                if (secondFlag) {
                    flags |= 2;
                }

                packet.buffer.writeByte(flags, (byte) -99);
                session.enqueue(packet, (short) 13773);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rk.l(" + ')');
        }
    }

    public static String getBaseUrl(int guard) {
        try {
            return ProgressWidget.buildServerUrl("www", false, -1088389946);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "rk.mg(" + ')');
        }
    }
}
