/*
 * Defines six fixed rank constants, each carrying an id, an icon id and two flags, and exposes
 * them through three lister methods and values in one fixed order. The class also holds unrelated
 * static helpers: a quicksort over parallel key and value arrays, and script operations that pop
 * from or push to the ScriptState int stack. Others pick a font and set the row height, queue a
 * looked-up task, and probe renderer modes by timing them. The probe encodes the results as bits
 * and slot values in a StateSender.
 */
package unnamed;

public class ModeType2 implements EnumValue {

    static final ModeType2 MODE_A;

    /**
     * Taken from the fifth constructor argument.
     */
    public final boolean ignorable;

    final int rankBase;

    static final ModeType2 MODE_E;

    static final ModeType2 MODE_N;

    static final ModeType2 MODE_V;

    static final ModeType2 MODE_T;

    /**
     * Taken from the fourth constructor argument.
     */
    public final boolean staffChat;

    public final int iconId;

    static final ModeType2 MODE_H;

    static {
        // Ids run 0 to 5 in construction order; for example, MODE_V has id 0, icon id -1,
        // staffChat false and ignorable true.
        MODE_V = new ModeType2(0, -1, true, false, true);
        MODE_T = new ModeType2(1, 0, true, true, true);
        MODE_H = new ModeType2(2, 1, true, true, false);
        MODE_A = new ModeType2(3, 8, false, true, true);
        MODE_N = new ModeType2(4, 9, false, false, true);
        MODE_E = new ModeType2(5, 10, false, true, true);
    }

    @Override
    public int getId() {
        // Returns the same value as getIdFor, read back from rankBase.
        return this.rankBase * 1871067425;
    }

    /**
     * Stores rank as the id and priority as the icon id; the last two booleans become staffChat
     * and ignorable.
     */
    ModeType2(int rank, int priority, boolean flag, boolean enabledK, boolean enabledJ) {
        try {
            this.rankBase = rank * 750553825;
            this.iconId = priority * 1795370943;
            this.staffChat = enabledK;
            this.ignorable = enabledJ;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "mb.<init>(" + ')');
        }
    }

    public static ModeType2[] listAll() {
        // Returns a new array on each call, in reverse id order: MODE_E (id 5) first and MODE_V
        // (id 0) last, so the entry at index i has id 5 - i.
        return new ModeType2[]{MODE_E, MODE_N, MODE_A, MODE_H, MODE_T, MODE_V};
    }

    /**
     * Same order as listAll, also in a new array on each call.
     */
    public static ModeType2[] listAllAgain() {
        return new ModeType2[]{MODE_E, MODE_N, MODE_A, MODE_H, MODE_T, MODE_V};
    }

    @Override
    public int getIdFor(int check) {
        try {
            return this.rankBase * 1871067425;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "mb.t(" + ')');
        }
    }

    /** The ranks a chat packet's rank byte is looked up in (EnumLookup.forId). */
    static ModeType2[] values(int guard) {
        // Delegates to listAll, so it shares its reverse id order.
        return listAll();
    }

    public  static  ModeType2[] listAllThird(){
        // A third lister with the same order as listAll.
        return new ModeType2[]{MODE_E, MODE_N, MODE_A, MODE_H,MODE_T, MODE_V};
    }
    // 辅助排序方法
    static void sortByKey(String[] keys, short[] values, int left, int right, int cmpMode) {
        // In-place quicksort of keys that moves each value along with its key. The middle element
        // is the pivot; it is parked at right, elements are partitioned in front of index p, and
        // then the pivot is put at p before both sides recurse. A range with left >= right is left
        // as is.
        try {
            if (left < right) {
                int p = left;
                String keyPivot = keys[(left + right) / 2];
                keys[(left + right) / 2] = keys[right];
                keys[right] = keyPivot;
                short valPivot = values[(left + right) / 2];
                values[(left + right) / 2] = values[right];
                values[right] = valPivot;

                for (int j = left; j < right; j++) {
                    // A null pivot moves every element left. Otherwise null keys stay right, and
                    // at even j only keys strictly below the pivot move, while at odd j equal keys
                    // move too (compareTo < 1). For example, a key equal to the pivot at index 3
                    // moves left, but at index 4 it stays.
                    if (null == keyPivot || keys[j] != null && keys[j].compareTo(keyPivot) < (j & 1)) {
                        String tmpKey = keys[j];
                        keys[j] = keys[p];
                        keys[p] = tmpKey;
                        short tmpVal = values[j];
                        values[j] = values[p];
                        values[p++] = tmpVal;
                    }
                }

                // Moves the pivot key and its value into slot p, its final sorted position, before
                // recursing on each side of it.
                keys[right] = keys[p];
                keys[p] = keyPivot;
                values[right] = values[p];
                values[p] = valPivot;
                sortByKey(keys, values, left, p - 1, -839108663);
                sortByKey(keys, values, p + 1, right, -839108663);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "mb.t(" + ')');
        }
    }

    static final void spawnObject(ScriptState state, byte check) {
        try {
            // Drops the stack by a block of six ints and reads them at offsets 0 to 5 from the new
            // top: id, x, level, y, delay, slot.
            state.intStackSize -= 1304397598;
            int spawnId = state.intStack[state.intStackSize * 2086400589];
            int spawnX = state.intStack[2086400589 * state.intStackSize + 1];
            int insertLevel = state.intStack[state.intStackSize * 2086400589 + 2];
            int spawnY = state.intStack[2086400589 * state.intStackSize + 3];
            int spawnDelay = state.intStack[state.intStackSize * 2086400589 + 4];
            int insertSlot = state.intStack[2086400589 * state.intStackSize + 5];
            // Builds an area-masked effect at (spawnX, spawnY) with the popped delay. It is added
            // to the group at the popped slot and level only when the build returns non-null.
            ActorStateMachine spawned = TrackedUpdater.cache.buildEffect(ScriptOps.AREA_SOUND, TrackedUpdater.cache, spawnId, spawnX, spawnY, MaskType.AREA.getMaskedBits(1249786889), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, spawnDelay, false, 1483730057);
            if (null != spawned) {
                TrackedUpdater.cache.addToGroup(spawned, insertSlot, insertLevel, 1994045239);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "mb.tf(" + ')');
        }
    }

    static final void pushConstant(ScriptState state, byte check) {
        try {
            // Pushes the current LoginManager.lastRequestB as one int.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = LoginManager.lastRequestB * -196265307;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "mb.amk(" + ')');
        }
    }

    static ArrayUtil resolveBuild(byte check) {
        try {
            ArrayUtil selected;
            // The active script is used only when DialogState.customLayout is set and both the menu font and the
            // script exist; otherwise the spare is used.
            if (DialogState.customLayout) {
                if (null != client.menuFont && ScriptHandler.activeScript != null) {
                    selected = ScriptHandler.activeScript;
                } else {
                    selected = PlayerSync.spare;
                }
            } else {
                selected = PlayerSync.spare;
            }

            // Sets DialogState.rowHeight from the chosen font's descent and ascent on every call,
            // as a side effect of returning the font.
            DialogState.rowHeight = -1001126789 * selected.descent + selected.ascent * 959703101;
            return selected;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "mb.p(" + ')');
        }
    }

    public static void setConfigValue(int id, int check) {
        try {
            // Looks up or creates the task with kind 5 and the given id, and queues it for delayed
            // processing.
            QueuedTask entry = QueuedTask.lookupOrCreate(5, id);
            entry.enqueueDelayed(-1524072931);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "mb.k(" + ')');
        }
    }

    static StateSender buildCapabilityMask(int check) {
        // Decides which renderer modes to try and probes each one, then encodes the outcome into
        // the mask. Mode 3 is only tried when defaultName starts with "win"; the noAudio, noVideo
        // and sparseMode flags set bits 16, 32 and 16384 and skip modes 1, 3 and 5. If neither
        // mode 1 nor mode 3 remains, the frame is encoded without probing.
        try {
            StateSender mask = new StateSender();
            boolean tryMode1 = true;
            boolean tryMode3 = false;
            boolean tryMode5 = true;
            if (ObjectDefinition.defaultName.startsWith("win")) {
                tryMode1 = true;
                tryMode3 = true;
                tryMode5 = true;
            }

            if (ClientSync.noAudio) {
                mask.orButtons(16, (byte) 18);
                tryMode1 = false;
            }

            if (ClientSync.noVideo) {
                mask.orButtons(32, (byte) -53);
                tryMode3 = false;
            }

            if (ClientSync.sparseMode) {
                mask.orButtons(16384, (byte) 28);
                tryMode5 = false;
            }

            if (!tryMode1 && !tryMode3) {
                ScaleMode.encodeFrame(mask, (byte) 51);
                return mask;
            }

            int rate1 = -1;
            int rate3 = -1;
            int rate5 = -1;
            int value;
            // Mode 3 is probed first because its driver check can rule out mode 1 before mode 1 is
            // tried. Each probe selects the mode, saves, times it over 1000 and sets a success bit
            // (4, 8192 or 2) only if that renderer actually became active. An exception sets a
            // failure bit instead (4096, 32768 or 2048).
            if (tryMode3) {
                try {
                    CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 3, 1180145530);
                    ClientSync.saveWorldData();
                    rate3 = SlotTable.measureFrameRate(3, 1000, 2081296898);
                    if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 3) {
                        mask.orButtons(4, (byte) 4);
                        CharNormalizer current = SceneBase.activeCache.getDeviceInfo();
                        long version = current.driverVersion * 3513754279522989041L & 281474976710655L;
                        value = current.vendor * -2096110517;
                        boolean supported;
                        // older drivers of these two vendors leave mode 1 out
                        switch (value) {
                            // A driver below the threshold sets bit 512, or bit 256 for the second
                            // vendor, and clears tryMode1. Any other vendor value leaves tryMode1
                            // as it was.
                            case 4098 -> {
                                supported = version >= 60129613779L;
                                tryMode1 &= supported;
                                if (!supported) {
                                    mask.orButtons(512, (byte) -29);
                                }
                            }
                            case 4318 -> {
                                supported = version >= 64425238954L;
                                tryMode1 &= supported;
                                if (!supported) {
                                    mask.orButtons(256, (byte) -59);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    mask.orButtons(4096, (byte) 30);
                }
            }

            if (tryMode5) {
                try {
                    CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 5, -919325895);
                    ClientSync.saveWorldData();
                    rate5 = SlotTable.measureFrameRate(5, 1000, -167697530);
                    if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 5) {
                        mask.orButtons(8192, (byte) 38);
                    }
                } catch (Exception e) {
                    mask.orButtons(32768, (byte) 5);
                }
            }

            if (tryMode1) {
                try {
                    CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 1, 2143172841);
                    ClientSync.saveWorldData();
                    rate1 = SlotTable.measureFrameRate(1, 1000, 800816249);
                    if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 1) {
                        mask.orButtons(2, (byte) -60);
                    }
                } catch (Exception e) {
                    mask.orButtons(2048, (byte) 14);
                }
            }

            // Renderer choice goes back to 0 after all probes, whichever ones ran.
            CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, -493694347);
            // Rates are written only if mode 1 or mode 3 produced one; a mode 5 rate alone leads
            // to the plain frame encoding.
            if (-1 != rate1 || -1 != rate3) {
                mask.setSlotValue(3, rate3, (byte) 1);
                mask.setSlotValue(1, rate1, (byte) 1);
                mask.setSlotValue(5, rate5, (byte) 1);
                // rate3 is scaled by 1.3 before comparison. With rate3 50 and rate1 60, value 65 >
                // 60 writes mode 3 with 60. With rate3 40 and rate1 60, value 52 writes mode 1
                // with 52. With rate3 -1, value (int)(-1.3) = -1, so mode 1 is written with rate1.
                // With rate1 -1 and rate3 50, mode 3 is written with 65.
                value = (int) (rate3 * 1.3F);
                if (value > 100000 && rate1 > 100000 || value > rate1) {
                    ClientSync.writeRangeData(mask, 3, -1 == rate1 ? value : rate1);
                } else {
                    ClientSync.writeRangeData(mask, 1, -1 == value ? rate1 : value);
                }

                return mask;
            } else {
                ScaleMode.encodeFrame(mask, (byte) 83);
                return mask;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "mb.a(" + ')');
        }
    }
}
