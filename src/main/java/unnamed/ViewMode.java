/*
 * Defines three ViewMode constants with ids 0, 1 and 2, along with unrelated static helpers. The
 * helpers are script ops that pop or push ints on a ScriptState, an AWT component wrapper, and a
 * routine that starts a single background service thread. The ids are stored multiplied by a
 * constant and read back through getId or getIdFor.
 */
package unnamed;

import java.awt.Component;

public class ViewMode implements EnumValue {
   final int value;

   ViewMode(int value) {
      try {
         this.value = value * 1843417323;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oa.<init>(" + ')');
      }
   }

   @Override
   public int getId() {
      return this.value * 726128579;
   }

   @Override
   public int getIdFor(int dummy) {
      try {
         return this.value * 726128579;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oa.t(" + ')');
      }
   }

   public static ViewMode[] values() {
      // The order is DEFAULT, ALT, SCALED, which is not id order, since ALT has id 2.
      return new ViewMode[]{DEFAULT, ALT, SCALED};
   }

   static final void pushStackLookupItem(ScriptState state, int dummy) {
      try {
         NpcDefinition actor = AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -1007935514);
         // Pushes regionY when the resolved index, read through the multiplier, is not -1, else 0;
         // the push reuses the slot just popped.
         if(-1 != actor.index * -420816793) {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = actor.regionY * 1637421651;
         } else {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oa.sr(" + ')');
      }
   }

   static final void pushStackHashOf(ScriptState state, int dummy) {
      try {
         int key = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         // Replaces the top int (a stat) with that stat's stored level.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = Constants2.activeContext.readSlotSize(key, -74517855);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oa.ua(" + ')');
      }
   }

   static final void pushChatEnabled(ScriptState state, int dummy) {
      try {
         // Pushes 1 when Region.isSpecialType holds for the current gameState, else 0.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = Region.isSpecialType(2088456883 * client.gameState, -469793297)?1:0;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oa.ajd(" + ')');
      }
   }

   static final void pushFlagOn(ScriptState state, int dummy) {
      try {
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = Preferences.flagOn?1:0;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oa.asx(" + ')');
      }
   }

   public static DisplayPort wrapComponent(Component component, int dummy) {
      try {
         return new AwtDisplayPort(component);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oa.v(" + ')');
      }
   }

   static final void invokeScriptOp(ScriptState state, int dummy) {
      try {
         int componentId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         // The high 16 bits of componentId pick the group, while the whole id resolves the
         // component; for example 327683 (0x50003) selects group 5.
         ConditionAll.setLinkedText(AbstractEngine.resolve(componentId, -1359013814), KeyCodec.groups[componentId >> 16], state, 1582549410);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oa.pp(" + ')');
      }
   }

   static {
      // The constants are assigned here even though their fields are declared below; static final
      // fields without initializers take their values from this block.
      DEFAULT = new ViewMode(0);
      SCALED = new ViewMode(1);
      ALT = new ViewMode(2);
   }

   static final ViewMode DEFAULT;
   static final ViewMode SCALED;
   static final ViewMode ALT;

   public static boolean startDaemonThread(int dummy) {
      try {
         try {
            // Returns false when the service is unavailable or when checking throws anything,
            // Errors included.
            if(!BackgroundService.available()) {
               return false;
            }
         } catch (Throwable ignored) {
            return false;
         }

         // A second call after a successful start throws, since instance stays set. The instance
         // is assigned before the thread starts, and the thread is a daemon, so it does not keep
         // the JVM running.
         if(BackgroundService.instance != null) {
            throw new IllegalStateException("");
         } else {
            BackgroundService.instance = new BackgroundService();
            Thread thread = new Thread(new TaskRunner2());
            thread.setDaemon(true);
            thread.start();
            return true;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oa.e(" + ')');
      }
   }
}
