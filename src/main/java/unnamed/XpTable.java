/*
 * Holds a shared table of cumulative experience thresholds and converts between levels and
 * experience, capped at each instance's level count, with tenths-scaled variants that multiply or
 * divide by 10. Instances record a level count, a points value, a members flag and, for members
 * tables, a level and ten times its experience as a target; the level count must be set before any
 * conversion reads it. The static methods are script handlers that pop arguments from ScriptState
 * stacks and push results, using the standard table among others. The class also orders two char
 * sequences in a locale-aware way and builds a full-screen frame after choosing a display mode.
 */
package unnamed;

import java.awt.Frame;

public class XpTable {

    /**
     * Entry k holds the experience at which level k + 2 is reached; it is filled once by the
     * static block below.
     */
    static final int[] xpTable = new int[120];

    /**
     * Highest level this table allows, stored scaled; it caps both level and experience
     * conversions.
     */
    final int levelCount;
    final int points;
    final int targetIndex;
    /**
     * For members tables this stores the level passed to the constructor.
     */
    final int xpAccum;
    /**
     * Chooses in the constructor whether a target is derived from the level.
     */
    boolean members;

    public int levelForXpTenth(int i) {
        // Input is experience in tenths; the integer division drops the fraction before the
        // lookup.
        return levelForXp(i / 10, 1687873996);
    }

    // experience needed for each level from 2 upwards
    static {
        // The running sum stays undivided and only each stored entry is divided by 4, so rounding
        // never accumulates. Level 1 adds (int)(1 + 300 * 2^(1/7)) = 332, giving entry 0 = 83;
        // level 2 adds 367, the sum becomes 699 and entry 1 = 174.
        int xp = 0;
        for (int i = 0; i < 120; i++) {
            int level = 1 + i;
            xp += (int) (level + 300.0 * Math.pow(2.0, level / 7.0));
            xpTable[i] = xp / 4;
        }
    }

    /**
     * The whole table with no members limit (levels 1 to 121): what the scripts' experience
     * conversions read (level to experience, experience to level, tenths to level).
     */
    static final XpTable standard = new XpTable(0, 121, false, false, 0);

    public boolean isMembers(byte signlink) {
        try {
            return this.members;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.t(").append(')').toString());
        }
    }

    public int getXpTotal() {
        return -1900809357 * this.xpAccum;
    }

    int getPointsBase() {
        return -658203503 * this.points;
    }

    public int getXpCounter() {
        return -1900809357 * this.xpAccum;
    }

    public int levelForXp(int i, int dummy) {
        try {
            int level = 1;
            // The loop stops one short of levelCount, so the result never exceeds levelCount;
            // below entry 0 (83) the level stays 1. Example: 100 experience passes entry 0 (83),
            // giving level 2, then stops at entry 1 (174).
            int maxIterations = levelCount * -1757390747 - 1;

            for (int idx = 0; idx < maxIterations && i >= xpTable[idx]; ++idx)
                level = 2 + idx;

            return level;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.e(").append(')').toString());
        }
    }

    public int getTargetIndex(short signlink) {
        try {
            return -1316157961 * this.targetIndex;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.h(").append(')').toString());
        }
    }

    int xpForLevel(int level, byte dummy) {
        try {
            // Clamps the level into 0..levelCount before indexing; levels 0 and 1 need no
            // experience, and level 2 maps to entry 0 (83).
            if (level < 0)
                level = 0;
            if (level > levelCount * -1757390747)
                level = levelCount * -1757390747;

            if (level < 2)
                return 0;
            return xpTable[level - 2];
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.b(").append(')').toString());
        }
    }

    int xpForLevelTimes(int i, int dummy) {
        try {
            // Multiplies by 10, the inverse of the division in the tenths conversions.
            return xpForLevel(i, (byte)10) * 10;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.k(").append(')').toString());
        }
    }

    int getPointsCount(byte dummy) {
        try {
            return points * -658203503;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.v(").append(')').toString());
        }
    }

    int getPointsTotal() {
        return points * -658203503;
    }

    int xpForLevelScaled(int level) {
        return xpForLevel(level, (byte)10) * 10;
    }

    public int levelForXpRaw(int i) {
        // Same lookup as levelForXp without the wrapping handler.
        int level = 1;
        int maxIterations = levelCount * -1757390747 - 1;

        for (int idx = 0; idx < maxIterations && i >= xpTable[idx]; ++idx)
            level = 2 + idx;

        return level;
    }

    int getPointsValue() {
        return -658203503 * this.points;
    }

    int getPointsRaw() {
        return -658203503 * this.points;
    }

    public boolean isMembersFlag() {
        return members;
    }

    public boolean isMembersOnly() {
        return members;
    }

    public boolean isMemberWorld() {
        return members;
    }

    public boolean isMembersRegion() {
        return members;
    }

    int getPointsScaled() {
        return -658203503 * this.points;
    }

    public int getTargetSlot() {
        return -1316157961 * this.targetIndex;
    }

    public int getTargetCode() {
        return -1316157961 * this.targetIndex;
    }

    public int getTargetKey() {
        return -1316157961 * this.targetIndex;
    }

    public int levelForXpScaled(int i, int dummy) {
        try {
            return levelForXp(i / 10, -67672773);
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.y(").append(')').toString());
        }
    }

    public int getTargetId() {
        return -1316157961 * this.targetIndex;
    }

    public int getXpSum() {
        return -1900809357 * this.xpAccum;
    }

    public boolean hasTargetSet() {
        // -1 is the value that means no target.
        return -1 != this.targetIndex * -1316157961;
    }

    public boolean hasTargetFlag() {
        return -1 != this.targetIndex * -1316157961;
    }

    public boolean hasTargetValid() {
        return -1 != this.targetIndex * -1316157961;
    }

    public int levelForXpAlt(int i) {
        int level = 1;
        int maxIterations = levelCount * -1757390747 - 1;

        for (int idx = 0; idx < maxIterations && i >= xpTable[idx]; ++idx)
            level = 2 + idx;

        return level;
    }

    XpTable(int points, int levelCount, boolean members, boolean extraFlag, int level) {
        try {
            // levelCount must be stored before the members branch, because xpForLevelTimes clamps
            // against it; for a members table the target is then ten times the experience of the
            // level, so level 2 gives 830.
            this.points = points * -347429775;
            this.levelCount = -28403347 * levelCount;
            this.members = members;
            if (members) {
                this.xpAccum = level * 1858169275;
                this.targetIndex = xpForLevelTimes(level, 838741566) * -836285497;
            } else {
                // Non-members tables get fixed stored values instead of a level-derived target.
                this.xpAccum = -1858169275;
                this.targetIndex = 836285497;
            }
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.<init>(").append(')').toString());
        }
    }

    public boolean hasTarget(byte dummy) {
        try {
            return -1 != this.targetIndex * -1316157961;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.n(").append(')').toString());
        }
    }

    public int levelForStoredXp(int i) {
        return levelForXp(i / 10, 555149825);
    }

    int xpAtLevelA(int i) {
        // Same clamped lookup as xpForLevel without the wrapping handler.
        if (i < 0)
            i = 0;
        if (i > levelCount * -1757390747)
            i = levelCount * -1757390747;

        if (i < 2)
            return 0;
        return xpTable[i - 2];
    }

    int xpAtLevelB(int i) {
        if (i < 0)
            i = 0;
        if (i > levelCount * -1757390747)
            i = levelCount * -1757390747;

        if (i < 2)
            return 0;
        return xpTable[i - 2];
    }

    int xpAtLevelC(int i) {
        if (i < 0)
            i = 0;
        if (i > levelCount * -1757390747)
            i = levelCount * -1757390747;

        if (i < 2)
            return 0;
        return xpTable[i - 2];
    }

    int xpAtLevelD(int i) {
        if (i < 0)
            i = 0;
        if (i > levelCount * -1757390747)
            i = levelCount * -1757390747;

        if (i < 2)
            return 0;
        return xpTable[i - 2];
    }

    int xpForLevelAlt(int i) {
        return xpForLevel(i, (byte)10) * 10;
    }

    public int getXpValue(int dummy) {
        try {
            return -1900809357 * this.xpAccum;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.a(").append(')').toString());
        }
    }

    // 's' pops a string, '\u00a7' a long, anything else an int; null when the leading int is -1
    static final Object[] popScriptArgs(String outputTypeList, ScriptState scriptState, byte dummy) {
        try {
            // One slot per type character plus slot 0 for the leading int.
            Object[] outputList = new Object[outputTypeList.length() + 1];

            // Fills from the last slot down, because the last argument was pushed last and is
            // popped first; for "si", slot 2 gets a popped int, slot 1 a popped string, and the
            // leading int is popped after both.
            for (int args = outputList.length - 1; args >= 1; --args) {
                if (outputTypeList.charAt(args - 1) == 's') {
                    scriptState.objectStackSize -= 727162719;
                    outputList[args] = scriptState.stringStack[-237077345 * scriptState.objectStackSize];
                } else if (outputTypeList.charAt(args - 1) == '\u00a7') {
                    scriptState.longSp -= -641685569;
                    outputList[args] = new Long(scriptState.longStack[-405321665 * scriptState.longSp]);
                } else {
                    scriptState.intStackSize -= 1649055365;
                    outputList[args] = new Integer(scriptState.intStack[2086400589 * scriptState.intStackSize]);
                }
            }
            scriptState.intStackSize -= 1649055365;
            int first = scriptState.intStack[2086400589 * scriptState.intStackSize];
            // The arguments are already popped when -1 is seen, so the stacks shrink even when
            // null is returned.
            if (-1 != first)
                outputList[0] = new Integer(first);
            else
                outputList = null;
            return outputList;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.lh(").append(')').toString());
        }
    }

    static final void pushConvertedValue(ScriptState script_state, byte dummy) {
        try {
            script_state.intStackSize -= 1649055365;
            // The popped value is read as experience in tenths and converted with the standard
            // table; 1000 becomes 100, which pushes level 2.
            int i = script_state.intStack[script_state.intStackSize * 2086400589];
            script_state.intStack[(script_state.intStackSize += 1649055365) * 2086400589 - 1] = XpTable.standard.levelForXpScaled(i, -1926581721);
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.uy(").append(')').toString());
        }
    }

    static final void pushEntryValue(ScriptState script_state, byte dummy) {
        try {
            script_state.intStackSize -= 1649055365;
            int i = script_state.intStack[2086400589 * script_state.intStackSize];
            // Pushes the entry's world flags only when the list state reads 2 and the index lies
            // within 0..friendCount-1, otherwise 0.
            if (-131171419 * client.entryListState == 2 && i >= 0 && i < 1209341549 * client.friendCount) {
                script_state.intStack[(script_state.intStackSize += 1649055365) * 2086400589 - 1] = client.friends[i].worldFlags * 390493369;
            } else
                script_state.intStack[(script_state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.yb(").append(')').toString());
        }
    }

    static final void pushRandom(ScriptState script_state, byte dummy) {
        try {
            script_state.intStackSize -= 1649055365;
            int i = script_state.intStack[script_state.intStackSize * 2086400589];
            // Math.random is below 1, so the result runs from 0 to i inclusive; i = 5 gives 0..5.
            script_state.intStack[(script_state.intStackSize += 1649055365) * 2086400589 - 1] = (int) (Math.random() * (1 + i));
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.abi(").append(')').toString());
        }
    }

    static final void pushEntryAltValue(ScriptState script_state, byte dummy) {
        try {
            script_state.intStackSize -= 1649055365;
            int i = script_state.intStack[2086400589 * script_state.intStackSize];
            // Same checks as pushEntryValue, but pushes the entry's world instead of its flags.
            if (-131171419 * client.entryListState == 2 && i >= 0 && i < 1209341549 * client.friendCount)
                script_state.intStack[(script_state.intStackSize += 1649055365) * 2086400589 - 1] = client.friends[i].world * -874204201;
            else
                script_state.intStack[(script_state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.xw(").append(')').toString());
        }
    }

    // compares case-insensitively first, then by length, then by case
    public static int compareLocalized(CharSequence left, CharSequence right, ComponentInfo componentinfo, byte dummy) {
        try {
            int len1 = left.length();
            int len2 = right.length();
            int idx1 = 0;
            int idx2 = 0;
            // prev holds a pending character produced by CollationTable.fold; while it is nonzero
            // it is used before the next character of the string, and subtracting it in the loop
            // test keeps the string counted as unfinished until it is consumed.
            char prev1 = Character.MIN_VALUE;
            char prev2 = Character.MIN_VALUE;

            while (idx1 - prev1 < len1 || idx2 - prev2 < len2) {
                // Whichever side runs out first sorts first.
                if (idx1 - prev1 >= len1)
                    return -1;
                if (idx2 - prev2 >= len2)
                    return 1;

                char curr1;
                if (Character.MIN_VALUE != prev1) {
                    curr1 = prev1;
                    prev1 = Character.MIN_VALUE;
                } else
                    curr1 = left.charAt(idx1++);

                char curr2;
                if (Character.MIN_VALUE != prev2) {
                    curr2 = prev2;
                    prev2 = Character.MIN_VALUE;
                } else
                    curr2 = right.charAt(idx2++);

                prev1 = CollationTable.fold(curr1, -1953610191);
                prev2 = CollationTable.fold(curr2, -2035569166);
                char c1 = CharMapping.mapChar(curr1, componentinfo, 1626469121);
                char c2 = CharMapping.mapChar(curr2, componentinfo, 2005089696);

                // Mapped characters that differ only in case do not stop the scan; others are
                // lower-cased and compared by collation weight.
                if (c1 != c2 && Character.toUpperCase(c1) != Character.toUpperCase(c2)) {
                    c1 = Character.toLowerCase(c1);
                    c2 = Character.toLowerCase(c2);

                    if (c2 != c1)
                        return CollationTable.collationWeight(c1, componentinfo, (byte)37) - CollationTable.collationWeight(c2, componentinfo, (byte)79);
                }
            }

            // Second pass on the raw characters, walking from the end when componentinfo is
            // REVERSE.
            int minLen = Math.min(len1, len2);

            for (int idx = 0; idx < minLen; idx++) {
                int i1;
                int i2;

                if (componentinfo == ComponentInfo.REVERSE) {
                    i1 = len1 - 1 - idx;
                    i2 = len2 - 1 - idx;
                } else {
                    i1 = idx;
                    i2 = idx;
                }

                char a1 = left.charAt(i1);
                char a2 = right.charAt(i2);

                if (a2 != a1 && Character.toUpperCase(a1) != Character.toUpperCase(a2)) {
                    a1 = Character.toLowerCase(a1);
                    a2 = Character.toLowerCase(a2);

                    if (a1 != a2)
                        return CollationTable.collationWeight(a1, componentinfo, (byte)98) - CollationTable.collationWeight(a2, componentinfo, (byte)16);
                }
            }

            // Reached only when no pass found a difference beyond case; the shorter string sorts
            // first.
            int diff = len1 - len2;

            if (0 != diff)
                return diff;

            // Final pass is case-sensitive, so strings that differ only in case still get a
            // nonzero order.
            for (int cmp = 0; cmp < minLen; cmp++) {
                char a1 = left.charAt(cmp);
                char a2 = right.charAt(cmp);

                if (a2 != a1)
                    return CollationTable.collationWeight(a1, componentinfo, (byte)89) - CollationTable.collationWeight(a2, componentinfo, (byte)22);
            }

            return 0;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.v(").append(')').toString());
        }
    }

    public static Frame createFullScreenFrame(DisplayHost displayhost, int file, int bit, int xor, int size, int dummy) {
        try {
            boolean valid = false;

            // A zero xor asks for a mode to be chosen: among decoded entries with width file and
            // height bit, and bottom size unless size is 0, the one with the largest kind wins and
            // replaces xor.
            if (0 == xor) {
                SpriteData[] fsdata = SoundPlayer.decodeBlocks(displayhost, (byte)6);
                // Returns null when the entries can't be decoded or none match.
                if (null == fsdata)
                    return null;

                for (int i = 0; i < fsdata.length; i++) {
                    if (file == -1396938695 * fsdata[i].width && bit == -1664871019 * fsdata[i].height && (0 == size || size == -426833423 * fsdata[i].bottom) && (!valid || fsdata[i].kind * -917511143 > xor)) {
                        valid = true;
                        xor = -917511143 * fsdata[i].kind;
                    }
                }
                if (!valid)
                    return null;
            }

            Frame frame = new Frame("Acme Full Screen");
            // The frame is handed to attachFrame with the chosen values.
            frame.setResizable(false);
            displayhost.attachFrame(frame, file, bit, xor, size, (byte)-82);
            return frame;
        } catch (RuntimeException runtime_exception) {
            throw SegmentState.wrapException(runtime_exception, new StringBuilder().append("um.t(").append(')').toString());
        }
    }
}
