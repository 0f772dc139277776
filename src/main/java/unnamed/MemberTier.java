/*
 * Defines seven fixed MemberTier constants, each pairing a number from 0 to 6 with a members flag,
 * and offers three accessors that all return that flag. The number is stored multiplied by
 * 677019879, so any reader must account for that scaling. Two static script handlers read values
 * off a ScriptState's int stack.
 */
package unnamed;

public class MemberTier {

  public static final MemberTier THIRD;
  public static final MemberTier FIRST;
  public static final MemberTier DEFAULT;
  static final MemberTier SECOND;
  static final MemberTier FIFTH;
  static final MemberTier FOURTH;
  static final MemberTier SIXTH;
  public final int index;
  final boolean members;

  static {
    // Tiers 2, 4, 5 and 6 are flagged as members; tiers 0, 1 and 3 are not.
    DEFAULT = new MemberTier(0, false);
    FIRST = new MemberTier(1, false);
    SECOND = new MemberTier(2, true);
    THIRD = new MemberTier(3, false);
    FOURTH = new MemberTier(4, true);
    FIFTH = new MemberTier(5, true);
    SIXTH = new MemberTier(6, true);
  }

  public boolean isMembersAt(int unused) {
    try {
      return this.members;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hh.t(").append(')').toString());
    }
  }

  MemberTier(int index, boolean members) {
    try {
      this.index = index * 677019879;
      this.members = members;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hh.<init>(").append(')').toString());
    }
  }

  public boolean isMembers() {
    return this.members;
  }

  public boolean isMembersFlag() {
    return this.members;
  }

  static final void executeSpecialOp(ScriptState state, int unused) {
    try {
      // Lowers the int stack size first, then passes the values at the new top position and the
      // one above it to fillIntArrayAndSend, in that order.
      state.intStackSize -= -996856566;
      PriorityLevel.fillIntArrayAndSend(PackedRecordTable.instance, state.intStack[state.intStackSize * 2086400589], state.intStack[1 + 2086400589 * state.intStackSize], 2098892286);
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hh.sf(").append(')').toString());
    }
  }

  static final void pushStringField(ScriptState state, byte unused) {
    try {
      // Pops an id and pushes the label of the context entry at that id onto the string stack. An
      // id outside the entries array throws, and the error is wrapped.
      int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
      state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = state.context.entries[id].label;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hh.aat(").append(')').toString());
    }
  }

}
