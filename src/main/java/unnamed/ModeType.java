/*
 * Holds three ModeType constants and maps a number back to one of them: 0 and 1 are enabled and 2
 * is disabled. findById and lookupById behave identically, comparing the argument with each
 * constant's stored id times 1508409353 and returning the match, or null when none matches.
 */
package unnamed;

public class ModeType {

  static final ModeType TWO;
  static final ModeType ZERO = new ModeType(0, true);
  static final ModeType ONE = new ModeType(1, true);
  int id;
  boolean enabled;
  public static FileStore2 archive;
  public static byte scratch;

  static {
    TWO = new ModeType(2, false);
  }

  public static ModeType findById(int id) {
    if (ZERO.id * 1508409353 == id) {
      return ZERO;
    }

    if (ONE.id * 1508409353 == id) {
      return ONE;
    }

    return TWO.id * 1508409353 == id ? TWO : null;
  }

  public static ModeType lookupById(int id) {
    if (ZERO.id * 1508409353 == id) {
      return ZERO;
    }

    if (ONE.id * 1508409353 == id) {
      return ONE;
    }

    return TWO.id * 1508409353 == id ? TWO : null;
  }

  ModeType(int id, boolean enabled) {
    try {
      this.id = id * 1797459513;
      this.enabled = enabled;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hk.<init>(").append(')').toString());
    }
  }

}
