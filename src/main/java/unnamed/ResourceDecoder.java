/*
 * Turns raw bytes into a resource. Each of the three ByteDecoder methods converts the bytes with
 * BattleSlot.fromBytes and passes them, with the segment state and flag, to
 * SceneBase.activeCache.loadResource. The methods differ only in exception wrapping. Static
 * helpers in the same class reset the preferences to a fixed profile, switch each registered
 * loader's mode, run script stack operations and set SourceHolder's source.
 */
package unnamed;

final class ResourceDecoder implements ByteDecoder {

    @Override
    public java.lang.Object decode(byte[] data, SegmentState state, boolean flag) {
        // Reads SceneBase.activeCache on every call, so swapping that cache changes the target of
        // later decodes.
        return SceneBase.activeCache.loadResource(state, BattleSlot.fromBytes(data), flag);
    }

    @Override
    public java.lang.Object decodeChecked(byte[] data, SegmentState state, boolean flag, int dummy) {
        try {
            return SceneBase.activeCache.loadResource(state, BattleSlot.fromBytes(data), flag);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "a.v(" + ')');
        }
    }

    @Override
    public java.lang.Object decodeRaw(byte[] data, SegmentState state, boolean flag) {
        return SceneBase.activeCache.loadResource(state, BattleSlot.fromBytes(data), flag);
    }

    /**
     * Writes the options in a fixed order through setOption. The screen size comes from the active
     * window mode's id multiplied by 504275651 rather than from a constant. Display mode and view
     * settings are applied only after their options are written. The map view is then invalidated
     * and settingsChanged is raised, so the rest of the client picks up the new values.
     */
    public static void setupDefaults(byte dummy) {
        try {
            CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 2,   673108524);
            CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 2, -1167578525);
            CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1,  2079967255);
            CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, -1615859148);

            CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 1, -627585773);
            CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 1, -1393721548);
            CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 1, -1091013150);
            CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 1, -1664987907);
            CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 2,   458842599);
            CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 1, -2138265902);
            CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 2,  1516642427);
            CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 1,  1510069622);
            CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0,  -750838980);
            CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0,   355162616);
            CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 2, -2069703330);

            CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, WindowModes.active.id * 504275651, -422902396);
            CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, -487993350);
            // The null test comes first, so when there is no active cache the availability and
            // pending checks are skipped and nothing is flushed.
            if (null != SceneBase.activeCache && SceneBase.activeCache.isAvailable() && SceneBase.activeCache.hasPending()) {
                SceneBase.activeCache.flushCache();
            }

            CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 1, 2107031089);
            CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 1, 1832543067);
            StreamDecoder.applyDisplayMode(241657339);
            CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 0, -117849897);
            CachePersistence.preferences.setOption(CachePersistence.preferences.preset,      4, 1566498134);
            ViewMode2.applySettings(-566071020);
            client.scene.getMapView(956807553).invalidate(-1578735415);
            client.settingsChanged = true;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "a.y(" + ')');
        }
    }

    /**
     * A null loader array does nothing. Otherwise each loader gets the same setMode call in array
     * order, and an exception from one loader stops the rest and is rewrapped.
     */
    public static void updateAll(int dummy) {
        try {
            if(null != GameLoader.loaders) {
                Controllable[] loaders = GameLoader.loaders;

                for(int index = 0; index < loaders.length; ++index) {
                    Controllable loader = loaders[index];
                    loader.setMode(1298940730);
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "a.y(" + ')');
        }
    }

    /**
     * Subtracts and then adds the same constant, so the stack size ends where it began and the
     * popped value is replaced in the same slot by lightDetail's mode for it.
     */
    static final void popChecked(ScriptState state, int dummy) {
        try {
            int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.lightDetail.getMode(value, -498080891);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "a.aus(" + ')');
        }
    }

    /**
     * The first operand comes from the lowered top slot and the second from the slot above it. The
     * pushed result then takes the place of the first.
     */
    static final void popCompare(ScriptState state, int dummy) {
        try {
            state.intStackSize -= -996856566;
            int first = state.intStack[state.intStackSize * 2086400589];
            int second = state.intStack[state.intStackSize * 2086400589 + 1];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = PaintableElement.getArrayValue(first, second, true, 770742327);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "a.vn(" + ')');
        }
    }

    /**
     * Uses client.findActor's result when it is non-null and falls back to the definition's
     * parentDefinition otherwise, so the result can still be null if both are.
     */
    static NpcDefinition resolveComponent(NpcDefinition definition, byte dummy) {
        NpcDefinition resolved;
        try {
            resolved = client.findActor(definition);
            if(null == resolved) {
                resolved = definition.parentDefinition;
            }

            return resolved;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "a.kn(" + ')');
        }
    }

    public static void setCurrentSource(FileStore2 source, int dummy) {
        try {
            SourceHolder.source = source;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "a.v(" + ')');
        }
    }

    /**
     * Pops a bound and pushes Math.random times that bound, truncated toward zero. For a bound of
     * 10, a draw of 0.37 gives 3, so positive bounds give 0 up to bound minus one, and a bound of
     * 0 always gives 0.
     */
    static final void pushRandom(ScriptState state, int dummy) {
        try {
            int bound = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = (int) (Math.random() * bound);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "a.aby(" + ')');
        }
    }

}
