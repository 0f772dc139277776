/*
 * Defines three SortOrder constants, NONE, FIRST and SECOND, built from codes 0, 1 and 2, which
 * implement EnumValue through a code field, plus two static helpers. One is a script handler that
 * writes a value from the current frame's location to the int stack. The other switches
 * SceneBase.display on or off and saves the outcome as the vsync preference.
 */
package unnamed;

public class SortOrder implements EnumValue {
   /** The supported full-screen modes, largest last; null until first listed. */
   static SpriteData[] cachedObjects;
   final int code;

   @Override
   public int getId() {
      return 1774762879 * this.code;
   }

   /**
    * Gives the same result as getId; the argument is not read.
    */
   @Override
   public int getIdFor(int dummy) {
      try {
         return 1774762879 * this.code;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "te.t(" + ')');
      }
   }

   SortOrder(int value) {
      try {
         this.code = -805108609 * value;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "te.<init>(" + ')');
      }
   }

   static SortOrder[] values() {
      return new SortOrder[]{FIRST, SECOND, NONE};
   }

   static final SortOrder FIRST = new SortOrder(1);

   public static final SortOrder SECOND = new SortOrder(2);

   static final SortOrder NONE = new SortOrder(0);

   static Resource[] resources;

   static SortOrder[] copyValues() {
      return new SortOrder[]{FIRST, SECOND, NONE};
   }

   static final void opPushObjectIndex(ScriptState state, byte dummy) {
      try {
         NpcDefinition actor;
         // useSecondary picks which frame's location supplies scaleX.
         if (state.useSecondary) {
            actor = state.secondaryFrame.location;
         } else {
            actor = state.primaryFrame.location;
         }

         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = actor.scaleX * -1585883895;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "te.ps(" + ')');
      }
   }

   /**
    * Returns true when nothing needs changing or the change took effect, and false when activation
    * fails; only a real change is written to the vsync option and saved. For example, with the
    * display inactive and enable true, a failing activate() sets enable to false, which matches
    * active, so false is returned and nothing is saved.
    */
   public static boolean applyToggle(boolean enable, int dummy) {
      try {
         boolean active = SceneBase.display.isActive();
         if (enable != active) {
            if (enable) {
               if (!SceneBase.display.activate()) {
                  enable = false;
               }
            } else {
               SceneBase.display.release();
            }

            if (enable != active) {
               CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, enable ? 1 : 0, -2028936386);
               ClientSync.saveWorldData();
               return true;
            } else {
               return false;
            }
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "te.ft(" + ')');
      }
   }
}
