/*
 * Holds a text and value pair and offers static helpers for number formatting, range checks,
 * counting matched entries and forwarding a script frame to a field reader. The helpers share no
 * state with the instance fields.
 */
package unnamed;

public class TextUtil3 {
   String text;
   int value;

   TextUtil3() {
      try {

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uj.<init>(" + ')');
      }
   }

   public static String formatNumber(int number, boolean grouped, byte guard) {
      try {
         // Only non-negative numbers with grouped set go through toRadixString in base 10.
         // Negative numbers and ungrouped requests fall back to Integer.toString.
         return grouped && number >= 0?LabelResolver.toRadixString(number, 10, grouped, 1458976976):Integer.toString(number);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uj.b(" + ')');
      }
   }

   static final void openWidget(ScriptState state, int guard) {
      try {
         WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         DefinitionLoader.readFieldsFromStack(frame.location, frame.region, state, (short)-26742);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uj.hh(" + ')');
      }
   }

   public static boolean isInRange(int value, byte guard) {
      try {
         // Both bounds are inclusive and come from the ROOF_EDGE and ROOF_EDGE_LAST flags.
         return value >= Flags.ROOF_EDGE.value * -1431049271 && value <= -1431049271 * Flags.ROOF_EDGE_LAST.value;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uj.y(" + ')');
      }
   }

   /**
    * Returns 0 when no mapping exists. Otherwise it sums the array value at each position whose
    * key is non-negative and whose definition's scaled brightness equals category, so negative
    * keys never count.
    */
   public static int countMatching(int id, int category, boolean alternate, int guard) {
      try {
         int total = 0;
         IntArrayCache mapping = UpdateRecord.getMapping(id, alternate, -1616111043);
         if(null == mapping) {
            return 0;
         } else {
            for(int i = 0; i < mapping.keys.length; ++i) {
               if(mapping.keys[i] >= 0 && ObjectTypeTable.defs.getDefinition(mapping.keys[i], -1248395343).brightness * 114206893 == category) {
                  total += ActionType.getArrayValue(id, i, alternate, -2069073049);
               }
            }

            return total;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uj.a(" + ')');
      }
   }
}
