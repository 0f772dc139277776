/*
 * Defines an abstract input-device type whose subclasses answer state queries (checkStateA/N/E,
 * getX/getY, node lookups and counters), with create building a MouseHandler on a component.
 * isAnyFlagSet and isAnyFlagSetDefault combine three of those abstract checks. The class also
 * holds static helpers: script operations that pop a string from a ScriptState and push a result
 * or fill an NpcDefinition, a two-key sort of EntryTable2.entries, a per-index flag clear, and
 * drawEntities, which draws every RegionDescriptor in SceneManager.cacheStore and unlinks each
 * one.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;

public abstract class Renderer2 {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 archive;

    public static FileStore2 fileStore;

    /**
     * Each call builds a fresh MouseHandler on the component; resetDisplay uses this to replace
     * the handler after clearListeners has detached the old one.
     */
    public static Renderer2 create(final Component component, final boolean flag) {
        return new MouseHandler(component, flag);
    }

    /** Text the input device carries (LinkMode.pushStringValue); a mouse carries none. */
    public String getText(int guard) {
        return null;
    }

    public abstract boolean checkStateA(byte flag);

    public abstract boolean isActiveM();

    public abstract Target getNextNode();

    public abstract Target getNodeAs();

    public abstract boolean isActiveC();

    public abstract boolean isActiveL();

    public abstract void advance();

    public abstract boolean checkStateN(byte flag);

    public abstract int getX(int value);

    public abstract void flipFrames(int level);

    public abstract int getValueZ();

    public abstract Target getCurrentNode();

    public abstract void rewind();

    public abstract void reset();

    public abstract boolean isActiveW();

    public abstract Target getNodeAt();

    public abstract boolean checkStateE(int flag);

    public abstract int getY(int value);

    public abstract Target getNodeAt(int index);

    public abstract int getValueX();

    public abstract int getLevel();

    public abstract int getValueU();

    public abstract int getValueS();

    public abstract void setCounter(int counter);

    public abstract int getValueAl();

    public abstract int getValueAr();

    /** Stops listening to the component; the handler reads as idle afterwards. */
    abstract void clearListeners(int guard);

    /**
     * True when any of checkStateA, checkStateN or checkStateE holds; || stops at the first true,
     * so later checks run only when earlier ones are false. A RuntimeException from a subclass is
     * rethrown through SegmentState.wrapException with a tag naming this method.
     */
    public boolean isAnyFlagSet(final int dummy) {
        try {
            return this.checkStateA(((byte) -16)) || this.checkStateN(((byte) 86)) || this.checkStateE(-2121613171);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "rw.y(" + ')');
        }
    }

    /**
     * Same three-way check as isAnyFlagSet but with other arguments and no exception wrapping.
     */
    public boolean isAnyFlagSetDefault() {
        return this.checkStateA(((byte) -3)) || this.checkStateN(((byte) 120)) || this.checkStateE(-1726821997);
    }

    /**
     * resetIndexA, resetIndexB and resetIndexC all forward to Caches.resetIndex with the same
     * second argument, so they behave identically.
     */
    public static void resetIndexA(final int index) {
        Caches.resetIndex(index, 2097384912);
    }

    public static void resetIndexB(final int index) {
        Caches.resetIndex(index, 2097384912);
    }

    public static void resetIndexC(final int index) {
        Caches.resetIndex(index, 2097384912);
    }

    /**
     * Sorts the whole EntryTable2.entries array from index 0 to its last element by a primary key
     * and a secondary key, each with its own direction. sortDepth and lastEntry are cleared only
     * after the sort finishes; if quickSort throws, both keep their old values.
     */
    public static void resetSceneState(final int sortKey, final boolean ascending, final int secondaryKey, final boolean secondaryAscending, final int dummy) {
        try {
            MaskType.quickSort(0, EntryTable2.entries.length - 1, sortKey, ascending, secondaryKey, secondaryAscending, 1671783386);
            EntryTable2.sortDepth = 0;
            EntryTable2.lastEntry = null;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "rw.j(" + ')');
        }
    }

    /**
     * Clears the flag before removing the entry, so the flag already reads false during removal.
     * An index outside CollisionSweep.flags throws before removeEntry runs.
     */
    public static void clearFlagAt(final int index, final byte dummy) {
        try {
            CollisionSweep.flags[index] = false;
            ModelRenderer.removeEntry(index, ((byte) -34));
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "rw.b(" + ')');
        }
    }

    Renderer2() {
    }

    static final void parseBooleanOption(final ScriptState state, final byte dummy) {
        try {
            // Pops the string operand: the stack size is decremented before it is used as an
            // index.
            String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
            // Either known prefix is 7 characters long and is dropped before the lookup
            if (text.startsWith(StringTable.get(0, -1740733229)) || text.startsWith(StringTable.get(1, 1037459555))) {
                text = text.substring(7);
            }
            // Pushes 1 when containsPlayerName accepts the (possibly shortened) text, otherwise 0;
            // the increment happens first and the "- 1" addresses the slot just reserved.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ObjectDefinition4.containsPlayerName(text, 1609232233) ? 1 : 0;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "rw.yn(" + ')');
        }
    }

    static final void parseNameOption(final NpcDefinition definition, final ModelList models, final ScriptState state, final byte dummy) {
        try {
            // Pops a signature string; when ScriptParser.findSuffix returns non-null, its last
            // character is dropped before XpTable.popScriptArgs reads the remaining arguments from
            // the same state.
            String signature = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
            if (null != ScriptParser.findSuffix(signature, state, ((byte) -58))) {
                signature = signature.substring(0, signature.length() - 1);
            }
            definition.scriptArgs = XpTable.popScriptArgs(signature, state, ((byte) -29));
            // Set only after popScriptArgs returns, so a failure while popping leaves usesScripts
            // unchanged.
            definition.usesScripts = true;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "rw.mo(" + ')');
        }
    }

    /**
     * Draws and unlinks every queued RegionDescriptor; an empty store returns at once, so no
     * offscreen display is created for nothing. Only mode 0 ends with NewsLoader.setAllFlags.
     */
    static void drawEntities(final Graphics2 graphics, final byte dummy) {
        try {
            if (0 == SceneManager.cacheStore.size(1763795454)) {
                return;
            }
            // Render mode 0 draws straight onto the given graphics, any other mode through a small offscreen canvas
            if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 0) {
                for (RegionDescriptor region = (RegionDescriptor) SceneManager.cacheStore
                    .first(284513610); null != region; region = (RegionDescriptor) SceneManager.cacheStore
                    .next(-6851426)) {
                    // Each region asks for an item icon; one not marked visible gets no player appearance.
                    ObjectTypeTable.defs.getIconSprite(graphics, graphics, region.x * 224193003, region.y * -2005242411,
                        -487909941 * region.width, region.height * -507956101, false, false,
                        region.depth * -1319032203, MapHints.mapModel,
                        region.visible ? PackedRecordTable.instance.appearance : null,
                        ObjectDefinition4.sharedLoader, 906837268);
                    region.unlink(-595587098);
                }
                NewsLoader.setAllFlags(-1842940193);
            } else {
                // The offscreen display and its font renderer are built once, on the first
                // non-zero-mode call, and reused on later calls; both read the same
                // MapHints.p11Full-derived index from their archives.
                if (null == SceneManager.scene) {
                    final Canvas canvas = new Canvas();
                    canvas.setSize(36, 32);
                    SceneManager.scene = GraphicsFactory
                        .createDisplay(0, canvas, PacketWriter.defaultCache, Build.scriptDispatcher,
                            NewsLoader.newsArchive, 0, (byte) 95);
                    LoaderState.sharedHandler = SceneManager.scene.createFontRenderer(
                        ArrayUtil.load(FontLoader.archive, -1782002931 * MapHints.p11Full, 0, -1717851247),
                        SpriteFactory.loadSprites(TextFormatter.fontSource, -1782002931 * MapHints.p11Full, 0), true);
                }
                for (RegionDescriptor region = (RegionDescriptor) SceneManager.cacheStore
                    .first(-958573946); null != region; region = (RegionDescriptor) SceneManager.cacheStore
                    .next(1241709578)) {
                    ObjectTypeTable.defs
                        .getIconSprite(SceneManager.scene, graphics, region.x * 224193003, -2005242411 * region.y,
                            -487909941 * region.width, -507956101 * region.height, false, false,
                            -1319032203 * region.depth, LoaderState.sharedHandler,
                            region.visible ? PackedRecordTable.instance.appearance : null,
                            ObjectDefinition4.sharedLoader, 906837268);
                    region.unlink(-595587098);
                }
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "rw.t(" + ')');
        }
    }

}
