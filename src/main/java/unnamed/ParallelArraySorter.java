/*
 * Sorts parallel arrays in place by one key array with a recursive quicksort, and also holds a few
 * operations that read from and write to a ScriptState's int stack. Each range sorter takes the
 * middle element as pivot, parks it at high, and scans low..high-1. Keys that pass the test move
 * down to a growing boundary j, and every companion array is swapped at the same slots. The pivot
 * is then placed at j and the two sides are sorted either by the method itself or by a sorter in
 * another class. The partition puts lower int, long and String keys to the left and higher float
 * keys to the left. Whole-array entry points pass 0 and length - 1, and companion arrays must
 * reach at least index high.
 */
package unnamed;

public class ParallelArraySorter {

    /**
     * Construction always fails: the thrown Error is not a RuntimeException, so the catch clause
     * never runs and the Error reaches the caller.
     */
    ParallelArraySorter() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, ("vg.<init>(" + ')'));
        }
    }

    /**
     * Partitions keys[low..high] around its middle element, moving each value together with its
     * key, then passes the two sides to ResourceStore.sortPairs. A range with low >= high is left
     * as it is, including the range 0..-1 that a zero-length array gives.
     */
    public static void sortIntKeysWithObjects(int[] keys, Object[] values, int low, int high) {
        if (low < high) {
            int index = (high + low) / 2;
            // j is the boundary: every slot in [low, j) holds a key that passed the test in the
            // loop below.
            int j = low;
            // The middle key and its value are swapped to high, so the scan over low..high-1 never
            // meets the pivot and the pivot can be dropped at j afterwards.
            int oKey = keys[index];
            keys[index] = keys[high];
            keys[high] = oKey;
            Object oValue = values[index];
            values[index] = values[high];
            values[high] = oValue;

            // keys equal to the pivot go left or right by index parity
            int extra = (Integer.MAX_VALUE == oKey ? 0 : 1);

            // Worked example with pivot 7: a key 7 at odd i tests 7 < 8 and moves left, while at
            // even i it tests 7 < 7 and stays right, so a run of equal keys splits roughly in
            // half. extra is 0 for an Integer.MAX_VALUE pivot because oKey + 1 would wrap to
            // Integer.MIN_VALUE, and then no key at odd i would pass.
            for (int i = low; i < high; i++) {
                if (keys[i] < oKey + (i & extra)) {
                    int swapKey = keys[i];
                    keys[i] = keys[j];
                    keys[j] = swapKey;
                    Object swapValue = values[i];
                    values[i] = values[j];
                    // j advances only after the value swap, so keys and values exchange the same
                    // two slots.
                    values[j++] = swapValue;
                }
            }

            // The pivot goes from high to j, and the key that sat at j goes to high. That key
            // failed the test, or j equals high, so the right side still holds only keys that did
            // not pass.
            keys[high] = keys[j];
            keys[j] = oKey;
            values[high] = values[j];
            values[j] = oValue;

            // The pivot at j is already between both sides, so it is left out of both ranges. When
            // j is low or high, one side comes out empty, for example low..low-1.
            ResourceStore.sortPairs(keys, values, low, j - 1, (byte) -104);
            ResourceStore.sortPairs(keys, values, 1 + j, high, (byte) -15);
        }
    }

    /**
     * Same partition for String keys carrying short values, ordered by String.compareTo. Both
     * sides go to ModeType2.sortByKey with the same constant.
     */
    static void sortStringKeysWithShorts(String[] strings, short[] shorts, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            String oString = strings[index];
            strings[index] = strings[high];
            strings[high] = oString;
            short oShort = shorts[index];
            shorts[index] = shorts[high];
            shorts[high] = oShort;

            for (int i = low; i < high; i++) {
                // A null pivot lets every element through, so j reaches high and the pivot stays
                // at the top. With a non-null pivot, a null element never passes and stays right.
                // For equal strings compareTo gives 0, which is below 1 at odd i but not below 0
                // at even i, so ties split by parity as the int keys do.
                if (null == oString || (strings[i] != null && strings[i].compareTo(oString) < (i & 1))) {
                    String swapString = strings[i];
                    strings[i] = strings[j];
                    strings[j] = swapString;
                    short swapShort = shorts[i];
                    shorts[i] = shorts[j];
                    shorts[j++] = swapShort;
                }
            }

            strings[high] = strings[j];
            strings[j] = oString;
            shorts[high] = shorts[j];
            shorts[j] = oShort;

            ModeType2.sortByKey(strings, shorts, low, j - 1, -839108663);
            ModeType2.sortByKey(strings, shorts, j + 1, high, -839108663);
        }
    }

    /**
     * Sorts both whole arrays through sortStringKeysWithInts. A zero-length strings array gives
     * high -1, and nothing happens.
     */
    public static void sortStringsWithInts(String[] strings, int[] values) {
        sortStringKeysWithInts(strings, values, 0, strings.length - 1);
    }

    /**
     * Makes the same call with the same arguments as sortStringsWithInts, so the result is
     * identical.
     */
    public static void sortStringsWithIntsCopy(String[] strings, int[] values) {
        sortStringKeysWithInts(strings, values, 0, strings.length - 1);
    }

    /**
     * Int keys with int values. The partition and the parity split on ties match
     * sortIntKeysWithObjects, and the two sides go to ColourWeight.sortParallel.
     */
    public static void sortIntKeysWithInts(int[] keys, int[] values, int low, int high) {
        if (low < high) {
            int index = (high + low) / 2;
            int j = low;
            int oKey = keys[index];
            keys[index] = keys[high];
            keys[high] = oKey;
            int oValue = values[index];
            values[index] = values[high];
            values[high] = oValue;

            // As in the other int sorters, extra is 0 only for an Integer.MAX_VALUE pivot. Without
            // it, oKey + 1 would wrap to a value that no key is below.
            int extra = (Integer.MAX_VALUE == oKey ? 0 : 1);

            for (int i = low; i < high; i++) {
                if (keys[i] < oKey + (i & extra)) {
                    int swapKey = keys[i];
                    keys[i] = keys[j];
                    keys[j] = swapKey;
                    int swapValue = values[i];
                    values[i] = values[j];
                    values[j++] = swapValue;
                }
            }

            keys[high] = keys[j];
            keys[j] = oKey;
            values[high] = values[j];
            values[j] = oValue;

            ColourWeight.sortParallel(keys, values, low, j - 1, (byte) 2);
            ColourWeight.sortParallel(keys, values, 1 + j, high, (byte) 2);
        }
    }

    /**
     * Recurses on itself, so it ends with strings[low..high] ascending by compareTo, each int
     * value still beside its string, and null keys after all non-null ones. Worked example on
     * ["c","a","b"] with range 0..2: the pivot "a" is swapped to the end, giving ["c","b","a"].
     * Neither "c" nor "b" passes, so j stays 0 and the final swap gives ["a","b","c"]. The
     * recursion then covers 0..-1 and 1..2.
     */
    static void sortStringKeysWithInts(String[] strings, int[] values, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            String oString = strings[index];
            strings[index] = strings[high];
            strings[high] = oString;
            int oInt = values[index];
            values[index] = values[high];
            values[high] = oInt;

            for (int i = low; i < high; i++) {
                // Same test as in sortStringKeysWithShorts: a null pivot accepts all, null
                // elements never pass a non-null pivot, and ties split by index parity.
                if (null == oString || (strings[i] != null && strings[i].compareTo(oString) < (i & 1))) {
                    String swapString = strings[i];
                    strings[i] = strings[j];
                    strings[j] = swapString;
                    int swapInt = values[i];
                    values[i] = values[j];
                    values[j++] = swapInt;
                }
            }

            // The pivot string and its int are moved to j together, keeping the pair aligned.
            strings[high] = strings[j];
            strings[j] = oString;
            values[high] = values[j];
            values[j] = oInt;

            // Each call returns at once when low >= high, which ends the recursion on empty and
            // single-element sides.
            sortStringKeysWithInts(strings, values, low, j - 1);
            sortStringKeysWithInts(strings, values, 1 + j, high);
        }
    }

    /**
     * Long keys with Object values, recursing on itself; several long/Object sorters below also
     * send their sides here. Ties split by parity, and extra is 0 for a Long.MAX_VALUE pivot to
     * keep oKey + 1 from wrapping.
     */
    static void sortLongKeysWithObjects(long[] longs, Object[] values, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            long oKey = longs[index];
            longs[index] = longs[high];
            longs[high] = oKey;
            Object oValue = values[index];
            values[index] = values[high];
            values[high] = oValue;

            int extra = (oKey == Long.MAX_VALUE ? 0 : 1);

            for (int i = low; i < high; i++) {
                // (i & extra) is an int widened to long before the add. Example: with pivot 10, a
                // key 10 at i = 5 tests 10 < 11 and moves left, and at i = 4 it tests 10 < 10 and
                // stays right.
                if (longs[i] < (i & extra) + oKey) {
                    long swapKey = longs[i];
                    longs[i] = longs[j];
                    longs[j] = swapKey;
                    Object swapValue = values[i];
                    values[i] = values[j];
                    values[j++] = swapValue;
                }
            }

            longs[high] = longs[j];
            longs[j] = oKey;
            values[high] = values[j];
            values[j] = oValue;

            // Both sides recurse here; a range of one or zero elements stops at the low < high
            // check.
            sortLongKeysWithObjects(longs, values, low, j - 1);
            sortLongKeysWithObjects(longs, values, 1 + j, high);
        }
    }

    /**
     * Float keys with int values. The test is floats[i] > oFloat, so larger keys move left and
     * keys equal to the pivot always stay right, with no parity rule. The sides go to
     * ResourceLoader3.sortByKey.
     */
    public static void sortFloatKeysWithInts(float[] floats, int[] values, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            float oFloat = floats[index];
            floats[index] = floats[high];
            floats[high] = oFloat;
            int oInt = values[index];
            values[index] = values[high];
            values[high] = oInt;

            for (int i = low; i < high; i++) {
                // Any comparison with NaN is false, so NaN keys never move left, and a NaN pivot
                // moves nothing and leaves j at low. Under >, -0.0f and 0.0f count as equal.
                if (floats[i] > oFloat) {
                    float swapFloat = floats[i];
                    floats[i] = floats[j];
                    floats[j] = swapFloat;
                    int swapInt = values[i];
                    values[i] = values[j];
                    values[j++] = swapInt;
                }
            }

            // The pivot float and its int go to j together; the float at j, which did not pass,
            // moves to high.
            floats[high] = floats[j];
            floats[j] = oFloat;
            values[high] = values[j];
            values[j] = oInt;

            ResourceLoader3.sortByKey(floats, values, low, j - 1, (byte) 44);
            ResourceLoader3.sortByKey(floats, values, j + 1, high, (byte) 9);
        }
    }

    /**
     * Whole-array entry: passes 0 and longs.length - 1 to SpriteSpec.sortByKeys; an empty array
     * gives high -1.
     */
    public static void sortLongKeysWithIntsFull(long[] longs, int[] values) {
        SpriteSpec.sortByKeys(longs, values, 0, longs.length - 1, (byte) -12);
    }

    /**
     * Long keys with int values. The partition is the same as in sortLongKeysWithObjects, but the
     * sides go to SpriteSpec.sortByKeys.
     */
    static void sortLongKeysPartitionInts(long[] longs, int[] values, int low, int high) {
        if (low < high) {
            int index = (high + low) / 2;
            int j = low;
            long oKey = longs[index];
            longs[index] = longs[high];
            longs[high] = oKey;
            int oValue = values[index];
            values[index] = values[high];
            values[high] = oValue;

            int extra = (oKey == Long.MAX_VALUE ? 0 : 1);

            for (int i = low; i < high; i++) {
                // The parentheses only group the sum; the test is the same as in the other long
                // sorters.
                if (longs[i] < (oKey + (i & extra))) {
                    long swapKey = longs[i];
                    longs[i] = longs[j];
                    longs[j] = swapKey;
                    int swapValue = values[i];
                    values[i] = values[j];
                    values[j++] = swapValue;
                }
            }

            // The key and its int value are placed at j in the same two-step swap with high.
            longs[high] = longs[j];
            longs[j] = oKey;
            values[high] = values[j];
            values[j] = oValue;

            SpriteSpec.sortByKeys(longs, values, low, j - 1, (byte) -59);
            SpriteSpec.sortByKeys(longs, values, 1 + j, high, (byte) -62);
        }
    }

    /**
     * Same partition as sortLongKeysPartitionInts; only the constants passed to
     * SpriteSpec.sortByKeys differ.
     */
    static void sortLongKeysPartitionIntsSecond(long[] longs, int[] values, int low, int high) {
        if (low < high) {
            int index = (high + low) / 2;
            int j = low;
            long oKey = longs[index];
            longs[index] = longs[high];
            longs[high] = oKey;
            int oValue = values[index];
            values[index] = values[high];
            values[high] = oValue;

            int extra = (oKey == Long.MAX_VALUE ? 0 : 1);

            for (int i = low; i < high; i++) {
                if (longs[i] < oKey + (i & extra)) {
                    long swapKey = longs[i];
                    longs[i] = longs[j];
                    longs[j] = swapKey;
                    int swapValue = values[i];
                    values[i] = values[j];
                    values[j++] = swapValue;
                }
            }

            longs[high] = longs[j];
            longs[j] = oKey;
            values[high] = values[j];
            values[j] = oValue;

            SpriteSpec.sortByKeys(longs, values, low, j - 1, (byte) -5);
            SpriteSpec.sortByKeys(longs, values, 1 + j, high, (byte) -1);
        }
    }

    /**
     * Same partition again, with its own constants for the two SpriteSpec.sortByKeys calls.
     */
    static void sortLongKeysPartitionIntsThird(long[] longs, int[] values, int low, int high) {
        if (low < high) {
            int index = (high + low) / 2;
            int j = low;
            long oKey = longs[index];
            longs[index] = longs[high];
            longs[high] = oKey;
            int oValue = values[index];
            values[index] = values[high];
            values[high] = oValue;

            int extra = (oKey == Long.MAX_VALUE ? 0 : 1);

            for (int i = low; i < high; i++) {
                if (longs[i] < oKey + (i & extra)) {
                    long swapKey = longs[i];
                    longs[i] = longs[j];
                    longs[j] = swapKey;
                    int swapValue = values[i];
                    values[i] = values[j];
                    values[j++] = swapValue;
                }
            }

            longs[high] = longs[j];
            longs[j] = oKey;
            values[high] = values[j];
            values[j] = oValue;

            SpriteSpec.sortByKeys(longs, values, low, j - 1, (byte) -26);
            SpriteSpec.sortByKeys(longs, values, j + 1, high, (byte) -95);
        }
    }

    /**
     * Same float partition as sortFloatKeysWithInts: larger keys go left and ties stay right. Only
     * the constants passed to ResourceLoader3.sortByKey differ.
     */
    public static void sortFloatKeysWithIntsRange(float[] floats, int[] values, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            float oFloat = floats[index];
            floats[index] = floats[high];
            floats[high] = oFloat;
            int oInt = values[index];
            values[index] = values[high];
            values[high] = oInt;

            for (int i = low; i < high; i++) {
                if (floats[i] > oFloat) {
                    float swapFloat = floats[i];
                    floats[i] = floats[j];
                    floats[j] = swapFloat;
                    int swapInt = values[i];
                    values[i] = values[j];
                    values[j++] = swapInt;
                }
            }

            floats[high] = floats[j];
            floats[j] = oFloat;
            values[high] = values[j];
            values[j] = oInt;

            ResourceLoader3.sortByKey(floats, values, low, j - 1, (byte) 63);
            ResourceLoader3.sortByKey(floats, values, 1 + j, high, (byte) 116);
        }
    }

    /**
     * Int keys carrying two float arrays. Every swap touches all three arrays at the same pair of
     * slots, so the three entries at each index stay together. The sides go to
     * ClientBootstrap.sortByKeys.
     */
    static void sortIntKeysWithTwoFloats(int[] keys, float[] floats1, float[] floats2, int low, int high) {
        if (low < high) {
            int index = (high + low) / 2;
            int j = low;
            int oKey = keys[index];
            keys[index] = keys[high];
            keys[high] = oKey;
            float oFloat1 = floats1[index];
            floats1[index] = floats1[high];
            floats1[high] = oFloat1;
            // floatExtra holds the second float array's pivot entry; it is put back at j along
            // with the key.
            float floatExtra = floats2[index];
            floats2[index] = floats2[high];
            floats2[high] = floatExtra;

            int extra = (Integer.MAX_VALUE == oKey ? 0 : 1);

            for (int i = low; i < high; i++) {
                // Parity tie rule as in sortIntKeysWithObjects: an equal key moves left only at
                // odd i, unless the pivot is Integer.MAX_VALUE.
                if (keys[i] < oKey + (i & extra)) {
                    int swapKey = keys[i];
                    keys[i] = keys[j];
                    keys[j] = swapKey;
                    float swapFloat1 = floats1[i];
                    floats1[i] = floats1[j];
                    floats1[j] = swapFloat1;
                    float swapFloat2 = floats2[i];
                    floats2[i] = floats2[j];
                    floats2[j++] = swapFloat2;
                }
            }

            // All three arrays get the same exchange between high and j, so the pivot triple ends
            // at j.
            keys[high] = keys[j];
            keys[j] = oKey;
            floats1[high] = floats1[j];
            floats1[j] = oFloat1;
            floats2[high] = floats2[j];
            floats2[j] = floatExtra;

            ClientBootstrap.sortByKeys(keys, floats1, floats2, low, j - 1, 1026943767);
            ClientBootstrap.sortByKeys(keys, floats1, floats2, 1 + j, high, 1026139397);
        }
    }

    /**
     * Whole-array entry for the int/two-float sorter; keys.length sets the range, so both float
     * arrays must be at least that long.
     */
    public static void sortIntKeysWithTwoFloatsAll(int[] keys, float[] floats1, float[] floats2) {
        ClientBootstrap.sortByKeys(keys, floats1, floats2, 0, keys.length - 1, 675214974);
    }

    /**
     * Partitions like sortLongKeysWithObjects, then calls sortLongKeysWithObjects, not itself, on
     * both sides.
     */
    static void sortLongKeysWithObjectsPartition(long[] longs, Object[] values, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            long oKey = longs[index];
            longs[index] = longs[high];
            longs[high] = oKey;
            Object oValue = values[index];
            values[index] = values[high];
            values[high] = oValue;

            int extra = (oKey == Long.MAX_VALUE ? 0 : 1);

            for (int i = low; i < high; i++) {
                if (longs[i] < (i & extra) + oKey) {
                    long swapKey = longs[i];
                    longs[i] = longs[j];
                    longs[j] = swapKey;
                    Object swapValue = values[i];
                    values[i] = values[j];
                    values[j++] = swapValue;
                }
            }

            longs[high] = longs[j];
            longs[j] = oKey;
            values[high] = values[j];
            values[j] = oValue;

            sortLongKeysWithObjects(longs, values, low, j - 1);
            sortLongKeysWithObjects(longs, values, 1 + j, high);
        }
    }

    /**
     * Same three-array partition as sortIntKeysWithTwoFloats, with its own constants for
     * ClientBootstrap.sortByKeys.
     */
    static void sortIntKeysWithTwoFloatsRangeB(int[] keys, float[] floats1, float[] floats2, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            int oKey = keys[index];
            keys[index] = keys[high];
            keys[high] = oKey;
            float oFloat1 = floats1[index];
            floats1[index] = floats1[high];
            floats1[high] = oFloat1;
            float floatExtra = floats2[index];
            floats2[index] = floats2[high];
            floats2[high] = floatExtra;

            int extra = (Integer.MAX_VALUE == oKey ? 0 : 1);

            for (int i = low; i < high; i++) {
                if (keys[i] < oKey + (i & extra)) {
                    int swapKey = keys[i];
                    keys[i] = keys[j];
                    keys[j] = swapKey;
                    float swapFloat1 = floats1[i];
                    floats1[i] = floats1[j];
                    floats1[j] = swapFloat1;
                    float swapFloat2 = floats2[i];
                    floats2[i] = floats2[j];
                    floats2[j++] = swapFloat2;
                }
            }

            keys[high] = keys[j];
            keys[j] = oKey;
            floats1[high] = floats1[j];
            floats1[j] = oFloat1;
            floats2[high] = floats2[j];
            floats2[j] = floatExtra;

            ClientBootstrap.sortByKeys(keys, floats1, floats2, low, j - 1, 737195501);
            ClientBootstrap.sortByKeys(keys, floats1, floats2, 1 + j, high, 1936254380);
        }
    }

    /**
     * Same three-array partition again; the names differ, but each swap still moves keys, floats1
     * and floats2 at matching slots.
     */
    static void sortIntKeysWithTwoFloatsRangeC(int[] keys, float[] floats1, float[] floats2, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            int oKey = keys[index];
            keys[index] = keys[high];
            keys[high] = oKey;
            float oFloat = floats1[index];
            floats1[index] = floats1[high];
            floats1[high] = oFloat;
            float floatExtra = floats2[index];
            floats2[index] = floats2[high];
            floats2[high] = floatExtra;

            int extra = (Integer.MAX_VALUE == oKey ? 0 : 1);

            for (int i = low; i < high; i++) {
                if (keys[i] < oKey + (i & extra)) {
                    int swapKey = keys[i];
                    keys[i] = keys[j];
                    keys[j] = swapKey;
                    float swapFloat = floats1[i];
                    floats1[i] = floats1[j];
                    floats1[j] = swapFloat;
                    float swapExtra = floats2[i];
                    floats2[i] = floats2[j];
                    floats2[j++] = swapExtra;
                }
            }

            keys[high] = keys[j];
            keys[j] = oKey;
            floats1[high] = floats1[j];
            floats1[j] = oFloat;
            floats2[high] = floats2[j];
            floats2[j] = floatExtra;

            ClientBootstrap.sortByKeys(keys, floats1, floats2, low, j - 1, 844208261);
            ClientBootstrap.sortByKeys(keys, floats1, floats2, 1 + j, high, -957649657);
        }
    }

    /**
     * Same long/Object partition, with both sides finished by sortLongKeysWithObjects.
     */
    static void sortLongKeysWithObjectsRangeC(long[] longs, Object[] values, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            long oKey = longs[index];
            longs[index] = longs[high];
            longs[high] = oKey;
            Object oValue = values[index];
            values[index] = values[high];
            values[high] = oValue;

            int extra = (oKey == Long.MAX_VALUE ? 0 : 1);

            for (int i = low; i < high; i++) {
                if (longs[i] < (i & extra) + oKey) {
                    long swapKey = longs[i];
                    longs[i] = longs[j];
                    longs[j] = swapKey;
                    Object swapValue = values[i];
                    values[i] = values[j];
                    values[j++] = swapValue;
                }
            }

            longs[high] = longs[j];
            longs[j] = oKey;
            values[high] = values[j];
            values[j] = oValue;

            sortLongKeysWithObjects(longs, values, low, j - 1);
            sortLongKeysWithObjects(longs, values, 1 + j, high);
        }
    }

    /**
     * Whole-array entry: passes 0 and keys.length - 1 to ResourceStore.sortPairs.
     */
    public static void sortIntKeysWithObjectsAll(int[] keys, Object[] values) {
        ResourceStore.sortPairs(keys, values, 0, keys.length - 1, (byte) 44);
    }

    /**
     * Same whole-array call as sortIntKeysWithObjectsAll, apart from the constant argument.
     */
    public static void sortIntKeysWithObjectsWhole(int[] keys, Object[] values) {
        ResourceStore.sortPairs(keys, values, 0, keys.length - 1, (byte) 8);
    }

    /**
     * Whole-array entry for three parallel arrays, bounded by keys.length.
     */
    public static void sortIntKeysWithTwoFloatsWhole(int[] keys, float[] floats1, float[] floats2) {
        ClientBootstrap.sortByKeys(keys, floats1, floats2, 0, keys.length - 1, 349170941);
    }

    /**
     * Same int/Object partition as sortIntKeysWithObjects; only the constants passed to
     * ResourceStore.sortPairs differ.
     */
    public static void sortIntKeysWithObjectsRange(int[] keys, Object[] values, int low, int high) {
        if (low < high) {
            int index = (high + low) / 2;
            int j = low;
            int oKey = keys[index];
            keys[index] = keys[high];
            keys[high] = oKey;
            Object oValue = values[index];
            values[index] = values[high];
            values[high] = oValue;

            int extra = (Integer.MAX_VALUE == oKey ? 0 : 1);

            for (int i = low; i < high; i++) {
                if (keys[i] < oKey + (i & extra)) {
                    int swapKey = keys[i];
                    keys[i] = keys[j];
                    keys[j] = swapKey;
                    Object swapValue = values[i];
                    values[i] = values[j];
                    values[j++] = swapValue;
                }
            }

            keys[high] = keys[j];
            keys[j] = oKey;
            values[high] = values[j];
            values[j] = oValue;

            ResourceStore.sortPairs(keys, values, low, j - 1, (byte) 15);
            ResourceStore.sortPairs(keys, values, 1 + j, high, (byte) -76);
        }
    }

    /**
     * Sorts the whole arrays through the self-recursive sortLongKeysWithObjects, so the result is
     * ascending by key with each value beside its key.
     */
    public static void sortLongKeysWithObjectsAll(long[] longs, Object[] values) {
        sortLongKeysWithObjects(longs, values, 0, longs.length - 1);
    }

    /**
     * Same String/int partition as sortStringKeysWithInts, then hands both sides to that method.
     */
    static void sortStringKeysWithIntsRange(String[] strings, int[] values, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            String oString = strings[index];
            strings[index] = strings[high];
            strings[high] = oString;
            int oInt = values[index];
            values[index] = values[high];
            values[high] = oInt;

            for (int i = low; i < high; i++) {
                if (null == oString || (strings[i] != null && strings[i].compareTo(oString) < (i & 1))) {
                    String swapString = strings[i];
                    strings[i] = strings[j];
                    strings[j] = swapString;
                    int swapInt = values[i];
                    values[i] = values[j];
                    values[j++] = swapInt;
                }
            }

            strings[high] = strings[j];
            strings[j] = oString;
            values[high] = values[j];
            values[j] = oInt;

            sortStringKeysWithInts(strings, values, low, j - 1);
            sortStringKeysWithInts(strings, values, 1 + j, high);
        }
    }

    /**
     * Same String/short partition as sortStringKeysWithShorts, with both sides going to
     * ModeType2.sortByKey.
     */
    static void sortStringKeysWithShortsRange(String[] strings, short[] shorts, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            String oString = strings[index];
            strings[index] = strings[high];
            strings[high] = oString;
            short oShort = shorts[index];
            shorts[index] = shorts[high];
            shorts[high] = oShort;

            for (int i = low; i < high; i++) {
                if (null == oString || (strings[i] != null && strings[i].compareTo(oString) < (i & 1))) {
                    String swapString = strings[i];
                    strings[i] = strings[j];
                    strings[j] = swapString;
                    short swapShort = shorts[i];
                    shorts[i] = shorts[j];
                    shorts[j++] = swapShort;
                }
            }

            strings[high] = strings[j];
            strings[j] = oString;
            shorts[high] = shorts[j];
            shorts[j] = oShort;

            ModeType2.sortByKey(strings, shorts, low, j - 1, -839108663);
            ModeType2.sortByKey(strings, shorts, j + 1, high, -839108663);
        }
    }

    /**
     * Same long/Object partition, with both sides going to sortLongKeysWithObjects.
     */
    static void sortLongKeysWithObjectsSpan(long[] longs, Object[] values, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            long oKey = longs[index];
            longs[index] = longs[high];
            longs[high] = oKey;
            Object oValue = values[index];
            values[index] = values[high];
            values[high] = oValue;

            int extra = (oKey == Long.MAX_VALUE ? 0 : 1);

            for (int i = low; i < high; i++) {
                if (longs[i] < (i & extra) + oKey) {
                    long swapKey = longs[i];
                    longs[i] = longs[j];
                    longs[j] = swapKey;
                    Object swapValue = values[i];
                    values[i] = values[j];
                    values[j++] = swapValue;
                }
            }

            longs[high] = longs[j];
            longs[j] = oKey;
            values[high] = values[j];
            values[j] = oValue;

            sortLongKeysWithObjects(longs, values, low, j - 1);
            sortLongKeysWithObjects(longs, values, 1 + j, high);
        }
    }

    /**
     * Same again: the partition here, and the finish in sortLongKeysWithObjects.
     */
    static void sortLongKeysWithObjectsSpanB(long[] longs, Object[] values, int low, int high) {
        if (low < high) {
            int index = (low + high) / 2;
            int j = low;
            long oKey = longs[index];
            longs[index] = longs[high];
            longs[high] = oKey;
            Object oValue = values[index];
            values[index] = values[high];
            values[high] = oValue;

            int extra = (oKey == Long.MAX_VALUE ? 0 : 1);

            for (int i = low; i < high; i++) {
                if (longs[i] < (i & extra) + oKey) {
                    long swapKey = longs[i];
                    longs[i] = longs[j];
                    longs[j] = swapKey;
                    Object swapValue = values[i];
                    values[i] = values[j];
                    values[j++] = swapValue;
                }
            }

            longs[high] = longs[j];
            longs[j] = oKey;
            values[high] = values[j];
            values[j] = oValue;

            sortLongKeysWithObjects(longs, values, low, j - 1);
            sortLongKeysWithObjects(longs, values, 1 + j, high);
        }
    }

    /**
     * Whole-array entry: passes 0 and longs.length - 1 to SpriteSpec.sortByKeys with its own
     * constant.
     */
    public static void sortLongKeysWithIntsAll(long[] longs, int[] values) {
        SpriteSpec.sortByKeys(longs, values, 0, longs.length - 1, (byte) -57);
    }

    /**
     * Reads the int at the current stack position as keyIndex and looks it up with
     * PersistentLruCache.currentGroup.getItem. The item's getCount result is written back to the
     * stack. intStackSize is lowered and then raised by the same constant, so, with int arithmetic
     * wrapping, it ends unchanged.
     */
    static final void convertStackTop(ScriptState state, int dummy) {
        try {
            int index = state.intStackSize -= 1649055365;
            // Each stack index is the stored size times a fixed factor; every op in this class
            // uses the same factor.
            int keyIndex = state.intStack[index * 2086400589];
            // The size is restored inside the index expression before the multiply, and the write
            // goes one below the scaled value, the same form used by pushWidgetValue.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = PersistentLruCache.currentGroup.getItem(keyIndex, (byte) -103).getCount((short) 888);
        } catch (RuntimeException exception) {
            // A RuntimeException from any step is passed to SegmentState.wrapException with a
            // label for this method, and whatever that returns is thrown.
            throw SegmentState.wrapException(exception, ("vg.zx(" + ')'));
        }
    }

    /**
     * Pops one value into the clanChat option, refreshes the view and clears
     * client.refreshPending. The pointer is decremented before the read.
     */
    static final void closeDialogOp(ScriptState state, int dummy) {
        try {
            int clearField = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // The int read from the stack goes to setOption unchanged, with no range check here.
            CachePersistence.preferences.setOption(CachePersistence.preferences.clanChat, clearField, -486851454);
            ClientSync.saveWorldData();
            // refreshPending is cleared only after saveWorldData returns; an exception before this
            // point leaves it as it was.
            client.refreshPending = false;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, ("vg.aoz(" + ')'));
        }
    }

    static final void setDialogFlag(ScriptState state, byte dummy) {
        try {
            // This adjustment happens before both reads below, and intStackSize is not restored
            // afterwards.
            state.intStackSize -= -996856566;
            // field is read at the scaled size, and the flag is read from the next slot up.
            int field = state.intStack[2086400589 * state.intStackSize];
            // Only a stored 1 counts as enabled. Any other value makes the farming option be reset to 0
            // below.
            boolean enabled = 1 == state.intStack[state.intStackSize * 2086400589 + 1];
            // The quests option is set whatever the flag holds; only the farming reset depends on
            // it.
            CachePersistence.preferences.setOption(CachePersistence.preferences.quests, field, -975646888);
            if (enabled == false) {
                CachePersistence.preferences.setOption(CachePersistence.preferences.farming, 0, 1643787449);
            }
            // The option updates come before saveWorldData and before refreshPending is cleared,
            // in the same order as closeDialogOp.
            ClientSync.saveWorldData();
            client.refreshPending = false;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, ("vg.aoy(" + ')'));
        }
    }

    /**
     * Writes state.context.resolveValue onto the script stack. intStackSize is raised inside the
     * index expression before the multiply, so the store uses the new size, minus one after
     * scaling.
     */
    static final void pushWidgetValue(ScriptState state, byte dummy) {
        try {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = state.context.resolveValue(-1949539950);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, ("vg.avj(" + ')'));
        }
    }

    /**
     * Uses the same store form as pushWidgetValue: the size is raised first, and the value goes
     * one below the scaled new size.
     */
    static final void pushDialogState(ScriptState state, byte dummy) {
        try {
            // Pushes 1 when the clanChat option is enabled and 0 otherwise.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.clanChat.isEnabled(850792298) ? 1 : 0;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, ("vg.ata(" + ')'));
        }
    }
}
