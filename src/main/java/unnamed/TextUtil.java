package unnamed;

public class TextUtil {
    public static void processQueue(final int guard) {

        try {
            // Packets are sent only in game state 6 or 7 with a connection present. Otherwise the
            // queue is left untouched for a later call.
            if (6 != client.gameState * 2088456883 && 7 != 2088456883 * client.gameState || null == client.connection) {
                return;
            }

            // Drains the whole queue in one call.
            while (true) {
                final PacketSender2 sender = (PacketSender2) PacketDispatch.pendingQueue.poll();
                if (null == sender) {
                    break;
                }

                sender.sendSelect(929526727);
            }


        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "aq.y(" + ')');
        }
    }


    /**
     * Decodes length bytes of array from offset. The result can be shorter than length, for example bytes
     * 0x41, 0x00, 0x42 give "AB".
     */
    public static String decodeWindows1252(final byte[] array, int offset, int length, final int guard) {
        try {
            char[] buffer = new char[length];
            int count = 0;
            for (int i = 0; i < length; ++i) {
                int ch = array[i + offset] & 255;
                // Zero bytes are skipped; bytes 128-159 go through the lookup table.
                if (ch != 0) {
                    if (ch >= 128 && ch < 160) {
                        char c = Cp1252Table.highChars[ch - 128];
                        // A zero table entry becomes '?'.
                        if (c == 0) {
                            c = '?';
                        }

                        ch = c;
                    }
                    buffer[count++] = (char) ch;
                }
            }

            return new String(buffer, 0, count);

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aq.b(" + ')');
        }
    }

    public static String formatColorTag(int color, int guard) {
        try {
            // Integer.toHexString gives lowercase hex without leading zeros: 0xff0000 gives
            // "<col=ff0000>" and 0x00ff00 gives "<col=ff00>".
            return "<col=" + Integer.toHexString(color) + ">";

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "aq.t(" + ')');
        }
    }

    /** text with every occurrence of target, left to right and not overlapping, replaced by replacement. */
    public static String replace(String text, String target, String replacement, int guard) {
        StringBuilder out = new StringBuilder(text.length());
        int from = 0;
        for (int at = text.indexOf(target); at != -1 && !target.isEmpty(); at = text.indexOf(target, from)) {
            out.append(text, from, at).append(replacement);
            from = at + target.length();
        }
        return out.append(text, from, text.length()).toString();
    }

    /** How many times c occurs in text. */
    public static int countChar(String text, char c, int guard) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

    /**
     * Always throws, so the class is never instantiated.
     */
    TextUtil() throws Throwable {
        throw new Error();
    }
}
