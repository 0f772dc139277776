/*
 * Small script-command handlers that pop arguments from a ScriptState's int stack, consult lookup
 * tables or preferences, and then push results or trigger actions, plus a text-width helper and an
 * array copy. Ids popped for dispatch carry a group in their upper 16 bits, which picks an entry
 * from KeyCodec.groups alongside a resolved target. Each handler rethrows runtime failures through
 * SegmentState.wrapException with its own tag.
 */
package unnamed;

public class ScriptHelpers {
   public static short[] shortTable;

   ScriptHelpers() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wz.<init>(" + ')');
      }
   }

   /**
    * Returns a fresh array of equal length, so changes to the copy leave the source untouched;
    * null stays null and an empty array gives a new empty array.
    */
   public static short[] copyShorts(short[] source) {
      if(null == source) {
         return null;
      } else {
         short[] copy = new short[source.length];
         System.arraycopy(source, 0, copy, 0, source.length);
         return copy;
      }
   }

   /**
    * After the stack shrinks, three consecutive slots from the new top are read. The first two are
    * packed into one int, the first in the upper 16 bits and the second in the lower. The third is
    * passed on separately, together with action 2 and an empty string. For values 3 and 7 the
    * packed int is 3 << 16 | 7 = 196615.
    */
   static final void runCommandTwo(ScriptState state, int check) {
      try {
         state.intStackSize -= 652198799;
         ListNode.sendWidgetAction(2, state.intStack[0 + state.intStackSize * 2086400589] << 16 | state.intStack[1 + state.intStackSize * 2086400589], (state.intStack[1 + state.intStackSize * 2086400589 + 1]), "", 1649055365);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wz.arv(" + ')');
      }
   }

   /**
    * Pops an id, looks up its world entry and pushes that entry's count into the slot just freed,
    * so the stack size ends where it started.
    */
   static final void pushLookupResult(ScriptState state, byte check) {
      try {
         int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         ConfigEntry entry = DataLookup.worldStore.getEntry(id, (byte) -127);
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = entry.getCountFor(1903536947);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wz.wj(" + ')');
      }
   }

   static final void dispatchLookup(ScriptState state, byte check) {
      try {
         int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         // the upper 16 bits of the id select the group
         DefinitionLoader.runLookup(AbstractEngine.resolve(id, -1862576579), KeyCodec.groups[id >> 16], state, -1652276756);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wz.lp(" + ')');
      }
   }

   static final void dispatchBranch(ScriptState state, int check) {
      try {
         int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         // Splits the id the same way as dispatchLookup but hands it to the branch runner instead
         // of the lookup runner.
         TilePoint.runBranch(AbstractEngine.resolve(id, 1707809390), KeyCodec.groups[id >> 16], state, (byte)74);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wz.bj(" + ')');
      }
   }

   /**
    * Gives the width of the entry's formatted text, with its extra ids appended when present,
    * measured with the name font. Forward entries add the other-level icon width plus a gap of 4,
    * so text 50 wide and an icon 12 wide give 66.
    */
   static int measureText(TimedConfig node, ArrayUtil measurer, short check) {
      try {
         String text = EffectVariant27.formatEntry(node, -83805885);
         int[] ids = EntryDetails.getExtraIds(node, 1704954734);
         if(ids != null) {
            text = text + IdFormatter.format(ids, (byte) 93);
         }

         int width = measurer.measureWidth(text, CollisionMap.nameModels, (byte) -109);
         if(node.forward) {
            width += MoveBehavior.otherLevelModel.getWidth() + 4;
         }

         return width;
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wz.ba(" + ')');
      }
   }

   static final void flushOutput(ScriptState state, int check) {
      try {
         // Pops one value and stores it as the brightness option; the option is set before the
         // save call runs.
         CachePersistence.preferences.setOption(CachePersistence.preferences.brightness, state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -1388846313);
         ClientSync.saveWorldData();
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "wz.aok(" + ')');
      }
   }
}
