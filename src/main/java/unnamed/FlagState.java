/*
 * Defines two shared flag values, OFF built from 0 and ON built from 1, and lookups that map an
 * int back to one of them or to null. It also holds script operations that take values from a
 * ScriptState's int stack, query client tables and push int or string results back.
 */
package unnamed;

public class FlagState {
   public static final FlagState ON;
   public int id;
   /**
    * Its initializer comes before the static block, so OFF is created before ON.
    */
   static final FlagState OFF = new FlagState(0);

   static {
      ON = new FlagState(1);
   }

   static FlagState forId(int value) {
      // OFF is tested first; its stored id is 0, so forId(0) returns OFF. ON matches when value
      // equals 318858093 times ON's stored id, and any other value gives null.
      return 318858093 * OFF.id == value?OFF:(value == 318858093 * ON.id?ON:null);
   }

   static FlagState forIdLegacy(int value) {
      return 318858093 * OFF.id == value?OFF:(value == 318858093 * ON.id?ON:null);
   }

   static FlagState forIdAlt(int value) {
      return 318858093 * OFF.id == value?OFF:(value == 318858093 * ON.id?ON:null);
   }

   FlagState(int value) {
      try {
         this.id = value * 1155604069;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hc.<init>(" + ')');
      }
   }

   static void reset(int ignored, int ignored2) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hc.z(" + ')');
      }
   }

   static final void runLayoutPush(ScriptState state, int ignored) {
      try {
         // useSecondary selects which frame supplies the location and region.
         WorldSelector selector = state.useSecondary?state.secondaryFrame:state.primaryFrame;
         PathChecker.opSetPosition(selector.location, selector.region, state, -1618185868);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hc.fg(" + ')');
      }
   }

   static final void getPlayerName(ScriptState state, byte ignored) {
      try {
         // Takes the group index from the int stack; an out-of-range index throws and is wrapped.
         int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         // Each path pushes exactly one string: empty for a missing group or missing text,
         // otherwise the text before the first colon, so "Iron:bar" gives "Iron" and text with no
         // colon is pushed whole.
         if(null == KeyCodec.groups[index]) {
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
         } else {
            String text = KeyCodec.groups[index].items[0].examineText;
            if(text == null) {
               state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
            } else {
               // keep the part before the first ':'
               int colon = text.indexOf(58);
               state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = colon < 0 ? text : text.substring(0, colon);
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hc.ari(" + ')');
      }
   }

   static final void checkExists(ScriptState state, int ignored) {
      try {
         int key = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         // Pushes 1 if paramTable holds a node for key and 0 otherwise, including when the table
         // is unset, so the stack ends at the size it began with.
         if(null != Runtime.paramTable) {
            AbstractEngine engine = Runtime.paramTable.findNode(key);
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = null != engine?1:0;
         } else {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hc.ahx(" + ')');
      }
   }

   static final void pushFlag(ScriptState state, int ignored) {
      try {
         // Pushes the active script's id as stored, with no multiplier applied.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = state.activeScript.id;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hc.aaz(" + ')');
      }
   }
}
