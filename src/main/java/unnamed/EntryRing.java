/*
 * Keeps up to 100 ActionEntry objects newest-first in a fixed array and reuses the oldest object
 * once the array is full. Each push variant saves slot 99 and shifts every stored entry one slot
 * toward the end. It then either builds a new ActionEntry or unlinks and resets the saved one,
 * writes it to slot 0, and advances the count until it reaches 100. The count field is stored
 * scaled, and every reader multiplies it by -1066869159 before using it as the filled length.
 */
package unnamed;

public class EntryRing {

  /**
   * Slot 0 holds the most recent push and higher indexes hold older ones; slots not yet reached
   * stay null.
   */
  ActionEntry[] entries;
  static final int CAPACITY = 100;
  /**
   * Only -1066869159 * count is read, as the number of filled slots, and pushes stop advancing it
   * once that reaches 100.
   */
  int count;

  ActionEntry pushEntry(int sourceId, int typeId, String name, String key, String label, String value, String extra,
                        int priority) {
    // This slot is read before the shift because, when the array is full, the shift writes over
    // slot 99. While fewer than 100 entries exist it is still null, so a fresh entry is built.
    ActionEntry entry = this.entries[99];

    // Walks from the filled length down to 1, moving each entry up one slot. With 3 filled, slots
    // 3, 2 and 1 take the old 2, 1 and 0, which frees slot 0.
    for (int index = -1066869159 * this.count; index > 0; index--) {
      // With 100 stored, the loop starts at 100, which is past the end of the array. That step is
      // skipped, so slot 99 simply takes slot 98.
      if (100 != index) {
        this.entries[index] = this.entries[index - 1];
      }
    }

    if (null == entry) {
      entry = new ActionEntry(sourceId, typeId, name, key, label, extra, priority, value);
    } else {
      // A reused entry goes through both unlink calls and then reset with the new values, so it is
      // not reallocated.
      entry.unlink(-595587098);
      entry.unlink((byte) -55);
      entry.reset(sourceId, typeId, name, key, label, extra, priority, value, -1762353706);
    }

    this.entries[0] = entry;
    // The cap keeps the filled length at no more than 100, the array size that the shift loop and
    // getEntry rely on.
    if (-1066869159 * this.count < 100) {
      this.count += 1007716841;
    }

    return entry;
  }

  /**
   * Same steps as pushEntry, but any RuntimeException is rethrown through
   * SegmentState.wrapException with this method's tag.
   */
  ActionEntry pushEntryChecked(int sourceId, int typeId, String name, String key, String label, String value, String extra, int priority, int unused) {
    try {
      ActionEntry entry = this.entries[99];

      for (int index = -1066869159 * this.count; index > 0; index--) {
        if (100 != index) {
          this.entries[index] = this.entries[index - 1];
        }
      }

      if (null == entry) {
        entry = new ActionEntry(sourceId, typeId, name, key, label, extra, priority, value);
      } else {
        entry.unlink(-595587098);
        entry.unlink((byte) 39);
        entry.reset(sourceId, typeId, name, key, label, extra, priority, value, -1491375179);
      }

      this.entries[0] = entry;
      if (-1066869159 * this.count < 100) {
        this.count += 1007716841;
      }

      return entry;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hj.v(").append(')').toString());
    }
  }

  /**
   * Index 0 is the newest entry. A negative index, or one not below the filled length, returns
   * null instead of reading an empty slot.
   */
  ActionEntry getEntry(int index, byte unused) {
    try {
      if (index >= 0 && index < -1066869159 * this.count) {
        return this.entries[index];
      }

      return null;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hj.t(").append(')').toString());
    }
  }

  int getCount(byte unused) {
    try {
      return -1066869159 * this.count;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hj.h(").append(')').toString());
    }
  }

  ActionEntry pushEntryAlt(int sourceId, int typeId, String name, String key, String label, String value, String extra,
                           int priority) {
    ActionEntry entry = this.entries[99];

    for (int index = -1066869159 * this.count; index > 0; index--) {
      if (100 != index) {
        this.entries[index] = this.entries[index - 1];
      }
    }

    if (null == entry) {
      entry = new ActionEntry(sourceId, typeId, name, key, label, extra, priority, value);
    } else {
      entry.unlink(-595587098);
      entry.unlink((byte) -3);
      entry.reset(sourceId, typeId, name, key, label, extra, priority, value, -1401309739);
    }

    this.entries[0] = entry;
    if (-1066869159 * this.count < 100) {
      this.count += 1007716841;
    }

    return entry;
  }

  EntryRing() {
    try {
      this.entries = new ActionEntry[100];
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hj.<init>(").append(')').toString());
    }
  }

  ActionEntry pushEntryFast(int sourceId, int typeId, String name, String key, String label, String value, String extra,
                            int priority) {
    ActionEntry entry = this.entries[99];

    for (int index = -1066869159 * this.count; index > 0; index--) {
      if (100 != index) {
        this.entries[index] = this.entries[index - 1];
      }
    }

    if (null == entry) {
      entry = new ActionEntry(sourceId, typeId, name, key, label, extra, priority, value);
    } else {
      entry.unlink(-595587098);
      entry.unlink((byte) -76);
      entry.reset(sourceId, typeId, name, key, label, extra, priority, value, -1495078401);
    }

    this.entries[0] = entry;
    if (-1066869159 * this.count < 100) {
      this.count += 1007716841;
    }

    return entry;
  }

  int size() {
    return -1066869159 * this.count;
  }

}
