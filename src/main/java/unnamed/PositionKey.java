/*
 * Holds a set of int fields that identify a position, along with other attributes. The three
 * comparison methods treat two keys as equal exactly when plane, localX and localY match, and they
 * ignore the other fields. The file also has static helpers: a script operation that maps an int
 * through the current group, setCursor, which swaps the custom canvas cursor, and clearState,
 * which drops two caches.
 */
package unnamed;

import java.awt.Point;

public class PositionKey {

    int flags;
    int type;
    int height;
    int angle;
    int count;
    int plane;
    int localY;
    int bound;
    int kind;
    int extra;
    int localX;
    int yaw;

    /**
     * Each side is multiplied by the same odd constant. Multiplying by an odd number is one-to-one
     * on 32-bit ints, so these tests are equivalent to comparing the raw fields. A null other
     * throws, and the error is rethrown wrapped.
     */
    boolean isKeyMatch(PositionKey other, int dummy) {
        try {
            if (other.plane * 1311863475 == plane * 1311863475 && other.localX * 605074843 == localX * 605074843
                    && other.localY * -468954997 == localY * -468954997) {
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("ux.v(" + ')'));
        }
    }

    PositionKey() {
        try {
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("ux.<init>(" + ')'));
        }
    }

    /**
     * Same test as isKeyMatch, but without the exception wrapping.
     */
    boolean sameKeyAs(PositionKey other) {
        if (other.plane * 1311863475 == plane * 1311863475 && other.localX * 605074843 == localX * 605074843
                && other.localY * -468954997 == localY * -468954997) {
            return true;
        }
        return false;
    }

    /**
     * Same test again, also unwrapped.
     */
    boolean isSameKey(PositionKey other) {
        if (other.plane * 1311863475 == plane * 1311863475 && other.localX * 605074843 == localX * 605074843
                && other.localY * -468954997 == localY * -468954997) {
            return true;
        }
        return false;
    }

    static final void stackConvertOp(ScriptState state, int dummy) {
        try {
            // Pops the input. The push that follows reuses the same slot, so the stack size ends
            // where it started.
            int input = state.intStack[((state.intStackSize -= 1649055365) * 2086400589)];
            state.intStack[(((state.intStackSize += 1649055365) * 2086400589) - 1)] = PersistentLruCache.currentGroup
                    .getItem(input, (byte) -92).getRank(2019731834);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("ux.zs(" + ')'));
        }
    }

    static void setCursor(int cursorId, int dummy) {
        try {
            // A customCursor preference of 0 forces the default cursor whatever id was asked for.
            if (CachePersistence.preferences.customCursor.getValue(-1881732528) == 0) {
                cursorId = -1;
            }
            // Returns at once if the requested cursor is already active, so the frame is not
            // updated again.
            if (cursorId == client.cursorId * -1476071113) {
                return;
            }
            if (cursorId != -1) {
                CacheFile cacheFile = SpriteStore.cursorStore.getCursorFile(cursorId, (byte) 0);
                Buffer2 buffer = cacheFile.getFrame(-1345220472);
                if (null != buffer) {
                    GameFrame.frame.setcustomcursor(ClientHolder.canvas, buffer.toArray(true), buffer.getCount(),
                            buffer.getCursor(), new Point(cacheFile.originX * 1934416241, cacheFile.originY * -1573321939));
                    client.cursorId = cursorId * 303535239;
                } else {
                    // A cursor file with no frame falls through to the reset branch below, as if
                    // -1 had been requested.
                    cursorId = -1;
                }
            }
            // Only resets when a custom cursor is currently set. An empty image with a -1 hotspot
            // restores the default cursor.
            if (cursorId == -1 && -1 != client.cursorId * -1476071113) {
                GameFrame.frame.setcustomcursor(ClientHolder.canvas, null, -1, -1, new Point());
                client.cursorId = -303535239;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("ux.fs(" + ')'));
        }
    }

    /**
     * Clears ValueKind's caches and drops Priority's cache reference. The dummy argument is not
     * used.
     */
    public static void clearState(short dummy) {
        try {
            ValueKind.clearCaches(-1025227024);
            Priority.cache = null;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, ("ux.at(" + ')'));
        }
    }
}
