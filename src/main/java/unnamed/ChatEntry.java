package unnamed;

import java.util.Calendar;

public class ChatEntry {
    public String label;
    public boolean enabled;
    public int width;
    public String value;
    public int count;
    public int index;
    public boolean visible;
    public String title;
    public String description;
    public int level;
    /** Friend-list record fields (PersistentLruCache's friend list packet; scripts read world and worldFlags). */
    /** World, stored times -1381699609, read with -874204201; 0 when offline. */
    public int world;
    public String worldActivity;
    /** Stored times -1719370093, read with 174608283. */
    public int rank;
    /** Stored times -557493879, read with 390493369. */
    public int worldFlags;
    public boolean referred;
    public boolean referrer;
    public String note;
    /** Stored times 1981207045, read with 1178675917. */
    public int joinTime;

    ChatEntry() {
        try {
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "i.<init>(" + ')');
        }
    }

    /**
     * Returns null when the type's flag is off and there is no opScript. Otherwise returns a
     * non-blank string param at that index, else "Hidden-" plus type when showHiddenNames is set,
     * else null.
     */
    static String getPlayerDisplayName(NpcDefinition player, int type, int unused) {
        try {
            if (!client.getFlags(player).isEnabled(type, -370783389) && player.opScript == null) {
                return null;
            } else if (null != player.stringParams && player.stringParams.length > type && null != player.stringParams[type] && player.stringParams[type].trim().length() != 0) {
                return player.stringParams[type];
            } else {
                return client.showHiddenNames ? "Hidden-" + type : null;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "i.bm(" + ')');
        }
    }

    /**
     * Formats as dd/MM/yy HH:mm, zero-padding with /10 and %10. The calendars are shared statics,
     * so their time is set just before reading.
     */
    static String formatDateTime(long time, int unusedInt, boolean dst, byte unusedByte) {
        try {
            Calendar calendar;
            if (dst) {
                ConditionAll.setCurrentTime(time);
                calendar = DateUtil.utcCalendar;
            } else {
                UpdateRecord.setCalendarTime(time);
                calendar = DateUtil.calendar;
            }

            int day = calendar.get(5);
            // Calendar months are zero-based, hence the +1.
            int month = calendar.get(2) + 1;
            int year = calendar.get(1);
            int hour = calendar.get(11);
            int minute = calendar.get(12);
            return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10 + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "i.h(" + ')');
        }
    }

    /**
     * Passes the full index range; an empty array gives 0 to -1.
     */
    public static void sortByKeys(int[] keys, float[] first, float[] second, int unused) {
        try {
            ClientBootstrap.sortByKeys(keys, first, second, 0, keys.length - 1, -343408940);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "i.k(" + ')');
        }
    }
}
