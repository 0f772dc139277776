/*
 * Defines ten fixed PacketType2 instances built with the values 1 through 10, each stored as a
 * scaled id. It also has static script handlers that act on a ScriptState. They pick its secondary
 * or primary frame, pop or push ints, and forward to scene, preference and object lookups. The
 * instances exist only in the static block, because the constructor is package-private.
 */
package unnamed;

public class PacketType2 {
   static final PacketType2 CLOSE;
   public static final PacketType2 OPEN;
   static final PacketType2 SET;
   public final int id;
   static final PacketType2 CLEAR;
   static final PacketType2 ADD;
   static final PacketType2 REMOVE;
   static final PacketType2 UPDATE;
   static final PacketType2 REFRESH;
   static final PacketType2 RESET;
   public static final PacketType2 NONE;
   public static ViewState viewState;

   static {
      NONE = new PacketType2(1);
      CLOSE = new PacketType2(2);
      SET = new PacketType2(3);
      OPEN = new PacketType2(4);
      CLEAR = new PacketType2(5);
      ADD = new PacketType2(6);
      REMOVE = new PacketType2(7);
      UPDATE = new PacketType2(8);
      REFRESH = new PacketType2(9);
      RESET = new PacketType2(10);
   }

   PacketType2(int value) {
      try {
         // The id is kept scaled. Readers such as LocDefinition multiply it by 1489786023 before
         // using it as a file id.
         this.id = value * -1992027369;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uh.<init>(" + ')');
      }
   }

   static final void dispatchPanel(ScriptState state, byte guard) {
      try {
         WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         // Forwards the chosen frame's location widget and region to TrackedUpdater.applyMovement
         // together with the state.
         TrackedUpdater.applyMovement(frame.location, frame.region, state, 1748338953);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uh.bz(" + ')');
      }
   }

   static final void handleKeyEvent(ScriptState state, int guard) {
      try {
         ItemTypeTable.runTimer((state.useSecondary ? state.secondaryFrame : state.primaryFrame).location, state, (byte)-94);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uh.ks(" + ')');
      }
   }

   static final void pushObjectId(ScriptState state, int guard) {
      try {
         int packed = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         // packed coordinate: 14 bits each
         int x = (packed >> 14 & '\u3fff') * 1;
         // Example: packed 49157, which is (3 << 14) | 5, gives x 3 and y 5. Bits above 27 are
         // dropped.
         int y = (packed & '\u3fff') * 1;
         Annotation object = ClientConfig3.findObjectAt(x, y);
         if(null == object) {
            // Pushes -1 when no object sits at the coordinate, so scripts must check for -1 before
            // using the result as a group id.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
         } else {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = object.groupId * 303345873;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uh.ago(" + ')');
      }
   }

   static final void pushCounters(ScriptState state, byte guard) {
      try {
         // Pushes two values, the X-based one first, so a script pops the Y value first.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1697973019 * EntityDefinition2.instanceCount + Runtime.regionBaseX;
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = FalloffEvaluator.cacheVersion * -638568149 + Runtime.regionBaseY;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uh.age(" + ')');
      }
   }

   static final void resetInterface(ScriptState state, int guard) {
      try {
         // A popped 1 selects option value 2, and any other value selects 0. The input refresh and
         // Refresher run only after the option changes, and the preferences are marked unsent last.
         CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1?2:0, -688800107);
         // Resets scene interaction, saves world data and clears refreshPending, in that order,
         // after the option changes.
         client.scene.resetInteraction(-1401576989);
         ClientSync.saveWorldData();
         client.refreshPending = false;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uh.and(" + ')');
      }
   }

   static boolean checkSetting(int guard) {
      try {
         // Uses the primaryTexture of the pending update to decide the result.
         return FlagHolder.canInteract(TaskRunner2.pendingUpdate.primaryTexture, (byte)-72);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uh.t(" + ')');
      }
   }
}
