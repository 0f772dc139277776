/*
 * Holds one record read from a PacketBuffer: a Kind, an owner Kind and a timeout for LINKED kinds,
 * two strings, and parallel keys and values arrays. The class also carries static helpers that do
 * not touch the record. They draw a scrolling console panel with an input line, open a URL, write
 * a 24-byte seed taken from a store file, set a calendar's time, look up a cached int mapping, and
 * act on a ScriptState as script handlers.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;

public class UpdateRecord {
    /**
     * Set to a fixed value at construction and replaced only when a LINKED record is read.
     */
    int timeout;
    Kind kind;
    Kind owner;
    /**
     * keys[i] pairs with values[i]; each read rebuilds both arrays with the same length.
     */
    public int[] keys;
    public int[] values;
    String text;
    String secondaryText;
    static int counter;

    UpdateRecord() {
        try {
            this.timeout = 2070654823;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "hz.<init>(" + ')');
        }
    }

    /**
     * Reads in this order: kind index; then owner index and timeout only if the kind is LINKED;
     * text; secondaryText; a count; then count interleaved key/value pairs. A kind index outside
     * Kinds.all() throws ArrayIndexOutOfBoundsException, which is wrapped here. A count of 0
     * leaves both arrays empty, and a negative count throws NegativeArraySizeException.
     */
    void readUpdate(PacketBuffer reader, byte unused) {
        try {
            int value = reader.readInt(1521598404);
            this.kind = Kinds.all(1175324429)[value];
            if (Kind.LINKED == this.kind) {
                value = reader.readInt(-895747739);
                this.owner = Kinds.all(1175324429)[value];
                this.timeout = reader.readInt(-1534300002) * -2070654823;
            }

            this.text = reader.readString(2083615557);
            this.secondaryText = reader.readString(2083615557);
            value = reader.readInt(723579469);
            this.keys = new int[value];
            this.values = new int[value];

            for (int i = 0; i < value; ++i) {
                this.keys[i] = reader.readInt(-910496257);
                this.values[i] = reader.readInt(-906332026);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "hz.v(" + ')');
        }
    }

    /**
     * Reads the same layout as readUpdate, but exceptions propagate unwrapped.
     */
    void readState(PacketBuffer record) {
        int caLevel = record.readInt(-1195644578);
        this.kind = Kinds.all(1175324429)[caLevel];
        if (Kind.LINKED == this.kind) {
            caLevel = record.readInt(1194583987);
            this.owner = Kinds.all(1175324429)[caLevel];
            this.timeout = record.readInt(-429761425) * -2070654823;
        }

        this.text = record.readString(2083615557);
        this.secondaryText = record.readString(2083615557);
        caLevel = record.readInt(1922877473);
        this.keys = new int[caLevel];
        this.values = new int[caLevel];

        for (int i = 0; i < caLevel; ++i) {
            this.keys[i] = record.readInt(-1676268486);
            this.values[i] = record.readInt(1353338966);
        }
    }

    static void drawOverlay(Graphics2 target, int rgb) {
        try {
            target.setClip(0, 0, -317090421 * LoaderState.baseOffset, 350);
            // DebugLog.alpha is shifted into the top byte of the fill colour, and the panel spans
            // the full baseOffset width and 350 pixels down.
            target.fillRect(0, 0, -317090421 * LoaderState.baseOffset, 350, DebugLog.alpha * -1416859017 << 24 | 3355511, 1);
            // For example, a line height of 14 fits 350/14 = 25 lines.
            int visibleLines = 350 / (1312020447 * DebugLog.lineHeight);
            if (1291768133 * DebugLog.lineCount > 0) {
                // With line height 14 the scrollbar track is 346-14-4 = 328. With 26 lines and 25
                // visible, the thumb is 25*328/(26+25-1) = 164.
                int trackHeight = 346 - DebugLog.lineHeight * 1312020447 - 4;
                int thumbHeight = visibleLines * trackHeight / (1291768133 * DebugLog.lineCount + visibleLines - 1);
                int thumbY = 4;
                // The offset grows as scrollPos falls. With 26 lines, scrollPos 0 gives
                // 4+(328-164)*25/25 = 168 (thumb at the bottom) and scrollPos 25 gives 4. The
                // lineCount > 1 guard keeps the divisor lineCount-1 non-zero.
                if (1291768133 * DebugLog.lineCount > 1) {
                    thumbY += (trackHeight - thumbHeight) * (1291768133 * DebugLog.lineCount - 1 - DebugLog.scrollPos * -1405756767) / (1291768133 * DebugLog.lineCount - 1);
                }

                target.fillRect(-317090421 * LoaderState.baseOffset - 16, thumbY, 12, thumbHeight, DebugLog.alpha * -1416859017 << 24 | 3355511, 2);

                // Line scrollPos sits just above the input line and each later line one lineHeight
                // higher. Drawing stops at the visible count or at lineCount, whichever comes
                // first.
                for (int line = -1405756767 * DebugLog.scrollPos; line < DebugLog.scrollPos * -1405756767 + visibleLines && line < DebugLog.lineCount * 1291768133; ++line) {
                    // Each line is split on backspace characters into columns of equal width
                    // across the panel less its margins. Each column is clipped, and its text
                    // passes through TrackedUpdater.maskPassword before drawing.
                    String[] columns = ModelHolder.split(DebugLog.lines[line], '\b', 1187221005);
                    int columnWidth = (-317090421 * LoaderState.baseOffset - 8 - 16) / columns.length;

                    for (int column = 0; column < columns.length; ++column) {
                        int columnX = 8 + column * columnWidth;
                        target.setClip(columnX, 0, columnWidth + columnX - 8, 350);
                        OutgoingPacket.iconFont.drawString(TrackedUpdater.maskPassword(columns[column], (byte) -75), columnX, 350 - DebugLog.inputHeight * -1386532335 - 2 - 2052964617 * TileEntry.defaultType.descent - (line - -1405756767 * DebugLog.scrollPos) * (DebugLog.lineHeight * 1312020447), -1, -16777216, -159969053);
                    }
                }
            }

            // Draws a fixed string right-aligned near the bottom right, then restores the full
            // panel clip for the input separator.
            MapHints.mapModel.drawStringRight("811 1", LoaderState.baseOffset * -317090421 - 25, 330, -1, -16777216, -823908434);
            target.setClip(0, 0, -317090421 * LoaderState.baseOffset, 350);
            target.drawHorizontalLine(0, 350 - -1386532335 * DebugLog.inputHeight, LoaderState.baseOffset * -317090421, -1, (byte) 70);
            StartupArgs.labelFont.drawString("--> " + TrackedUpdater.maskPassword(DebugLog.input, (byte) -83), 10, 350 - 2052964617 * PlayerSync.spare.descent - 1, -1, -16777216, 219265803);
            // The cursor sits after the prompt plus the first cursorPos characters of the masked
            // input. It is -1 when frameCounter % 30 is at most 15 and 16777215 otherwise, so
            // frame 20 gives 16777215 and frame 10 gives -1.
            if (NodeTable.debugEnabled) {
                int cursorColor = -1;
                if (client.frameCounter % 30 > 15) {
                    cursorColor = 16777215;
                }

                target.drawVerticalLine(10 + PlayerSync.spare.measureWidthSimple("--> " + TrackedUpdater.maskPassword(DebugLog.input, (byte) -83).substring(0, DebugLog.cursorPos * 930803379), 723592433), 350 - 2052964617 * PlayerSync.spare.descent - 11, 12, cursorColor, 914851695);
            }

            // The clip is reset and the target flushed only on success; an exception skips both.
            target.resetClip();
            target.flush();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "hz.d(" + ')');
        }
    }

    /**
     * Forwards to PaintableElement.openUrl, with the fixed string "openjs" placed between the two
     * flags.
     */
    public static void openUrl(String url, boolean primaryFlag, boolean secondaryFlag, int unused) {
        try {
            PaintableElement.openUrl(url, primaryFlag, "openjs", secondaryFlag, (byte) -116);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "hz.t(" + ')');
        }
    }

    /**
     * Always writes exactly 24 bytes: the first 24 bytes of KeyState.storeFile, or 24 bytes of -1
     * when reading fails or every byte read is zero. The IOException raised in the all-zero case
     * lands in the same handler as read failures. That handler overwrites all 24 bytes, even ones
     * a partial read already filled.
     */
    public static void writeRandomSeed(ByteBuffer2 buffer, byte unused) {
        try {
            byte[] seed = new byte[24];

            try {
                KeyState.storeFile.seek(0L);
                KeyState.storeFile.readFully(seed, 455373370);

                int i;
                for (i = 0; i < 24 && seed[i] == 0; ++i) {
                }

                if (i >= 24) {
                    throw new IOException();
                }
            } catch (Exception e) {
                for (int i = 0; i < 24; ++i) {
                    seed[i] = -1;
                }
            }

            buffer.writeBytes(seed, 0, 24, 1401345689);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "hz.j(" + ')');
        }
    }

    /**
     * Uses secondaryFrame when useSecondary is set, else primaryFrame, and passes its location and
     * region with the state to EntryTable2.restoreState.
     */
    static final void runTransfer(ScriptState state, int unused) {
        try {
            WorldSelector selector = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            EntryTable2.restoreState(selector.location, selector.region, state, 1525785129);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "hz.cg(" + ')');
        }
    }

    /**
     * Acts only when full-screen is supported and FullScreen.frame exists. It calls
     * ClientRequest.setupWindow with the preferences' config index, -1 for three of its arguments,
     * and false.
     */
    static final void runTaskIfReady(ScriptState state, int unused) {
        try {
            if (DisplaySupport.fullScreenSupported && FullScreen.frame != null) {
                ClientRequest.setupWindow(CachePersistence.preferences.config.getIndex((byte) 80), -1, -1, false, -1529788700);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "hz.aiv(" + ')');
        }
    }

    /**
     * Sets DateUtil.calendar from epoch milliseconds. ChatEntry.formatDateTime calls this before
     * reading calendar fields when dst is false.
     */
    static void setCalendarTime(long time) {
        try {
            DateUtil.calendar.setTime(new Date(time));
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "hz.y(" + ')');
        }
    }

    /**
     * The lookup key is id with the sign bit set when flag is true, so id 5 with flag gives
     * 0x80000005, and flagged and unflagged ids are separate entries. Returns whatever findNode
     * yields, cast to IntArrayCache.
     */
    static IntArrayCache getMapping(int id, boolean flag, int unused) {
        try {
            return (IntArrayCache) IntArrayCache.cache.findNode(id | (flag ? Integer.MIN_VALUE : 0));
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "hz.y(" + ')');
        }
    }

    /**
     * True exactly for codes 0, 1 and 2.
     */
    public static boolean isSimpleFlag(int code, int unused) {
        try {
            return code == 0 ? true : (1 == code ? true : code == 2);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "hz.e(" + ')');
        }
    }
}
