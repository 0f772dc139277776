/*
 * Abstract base for an element drawn on a LoadingScreen at an offset, with subclasses painting
 * content, layers and overlays onto an AWT Graphics. Static helpers open a URL through the desktop
 * or a platform launcher, and serve script operations that push a string, a resource checksum or
 * an inventory slot value.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.Graphics;
import java.net.URI;

public abstract class PaintableElement {
    int yOffset;
    int xOffset;
    final LoadingScreen loadingScreen;

    abstract void paintContent(Graphics graphics);

    abstract void paintLayer(Graphics graphics, int layer);

    abstract void paintOverlay(Graphics graphics);

    PaintableElement(LoadingScreen loadingScreen, int xOffset, int yOffset) {
        try {
            this.loadingScreen = loadingScreen;
            // The offsets are stored multiplied by fixed constants rather than as given.
            this.xOffset = xOffset * 1590455895;
            this.yOffset = yOffset * -377962461;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iv.<init>(" + ')');
        }
    }

    public static void openUrl(String url, boolean openExternally, String target, boolean avoidDesktop, byte unused) {
        try {
            // When openExternally is false, everything below is skipped and matchesOpenJs is
            // called with mode 3.
            if (openExternally) {
                // Desktop browsing is tried first unless avoidDesktop is set. A bad URI or a
                // browse failure is caught, and the platform launchers below run instead.
                if (!avoidDesktop && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                    try {
                        Desktop.getDesktop().browse(new URI(url));
                        return;
                    } catch (Exception ignored) {
                        // fall through to the platform-specific launchers
                    }
                }

                // The launcher is chosen by the prefix of ObjectDefinition.defaultName: win with
                // avoidDesktop false gives mode 0, and mac gives MacBrowser with mode 1, the only
                // path that uses target. Anything else gives mode 2, so a win name with
                // avoidDesktop true also ends in mode 2.
                if (ObjectDefinition.defaultName.startsWith("win") && !avoidDesktop) {
                    UiEventQueue.matchesOpenJs(url, 0, (byte) 37);
                } else if (ObjectDefinition.defaultName.startsWith("mac")) {
                    MacBrowser.open(url, 1, target, -1535015311);
                } else {
                    UiEventQueue.matchesOpenJs(url, 2, (byte) -23);
                }
            } else {
                UiEventQueue.matchesOpenJs(url, 3, (byte) 59);
            }

        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iv.h(" + ')');
        }
    }

    /**
     * Pops an index and pushes the string at it. An index outside stringValues throws.
     */
    static final void pushStringVarc(ScriptState state, int unused) {
        try {
            int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            state.stringStack[-237077345 * (state.objectStackSize += 727162719) - 1] = state.owner.stringValues[index];
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iv.aau(" + ')');
        }
    }

    static final void pushParamValue(ScriptState state, byte unused) {
        try {
            int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // Pushes the loaded entry's checksum into the slot the pop freed, and a null entry
            // throws and is wrapped.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = OutgoingPacket.resourceStore.loadEntry(id, 816495520).checksum * -74563869;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iv.aew(" + ')');
        }
    }

    /**
     * The item id in slot index of the inventory (keys, whose empty slots hold -1; the counts are
     * ActionType.getArrayValue's). Returns -1 when there is no mapping or the index is outside
     * 0..length-1. A stored -1 looks the same as a miss.
     */
    public static int getArrayValue(int id, int index, boolean flag, int unused) {
        try {
            IntArrayCache mapping = UpdateRecord.getMapping(id, flag, -464345932);
            if (null == mapping) {
                return -1;
            } else {
                return index >= 0 && index < mapping.keys.length ? mapping.keys[index] : -1;
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "iv.v(" + ')');
        }
    }
}
