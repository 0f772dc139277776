/*
 * Effect that builds an ActorStateMachine through TrackedUpdater.cache.buildEffect when it is
 * constructed, then puts the machine into its idle state. While the machine exists, each of the
 * three update hooks calls checkDormant on it. onHit and onRelease settle the machine, hand it
 * back to the cache with addEffect and clear the field, so only the first of them returns it. The
 * class also carries three unrelated static helpers: a chat logger, a group-table initialiser and
 * a script stack operation.
 */
package unnamed;

public class AnimatedLoc extends EffectBase {
   final int width;
   final int height;
   /**
    * Null when buildEffect returned null, and again after onHit or onRelease has given the machine
    * back; every use checks for null first.
    */
   ActorStateMachine animator;
   final int animSlot;
   public static int activeCount = 0;
   final int locId;

   @Override
   public void applyParameter(int unused) {
      try {
         if(null != this.animator) {
            this.animator.checkDormant((byte)41);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adv.t(" + ')');
      }
   }

   @Override
   public void resetEffect() {
      if(null != this.animator) {
         this.animator.checkDormant((byte)21);
      }

   }

   AnimatedLoc(ByteBuffer2 buf) {
      super(buf);

      try {
         this.locId = buf.readUnsignedShort((byte)-59) * 1878004483;
         // Stream order is the loc id as an unsigned short, then height, slot and width as single
         // bytes, so each of those three is 0-255.
         this.height = buf.readUnsignedByte(404400607) * 1307307479;
         this.animSlot = buf.readUnsignedByte(-664367060) * 264146177;
         this.width = buf.readUnsignedByte(571942204) * 1158286937;
         // Width is passed before height, together with the area mask bits, delta mode, two zero
         // floats and the slot. A null result leaves the effect without an animator, and every
         // hook then does nothing.
         this.animator = TrackedUpdater.cache.buildEffect(ScriptOps.DEFAULT_KIND, this, this.locId * -998805589, this.width * -29599255, this.height * 1249662439, MaskType.AREA.getMaskedBits(579975284), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, this.animSlot * 1961521921, false, 422078619);
         if(null != this.animator) {
            this.animator.tryIdle(1919308573);
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adv.<init>(" + ')');
      }
   }

   @Override
   void onHit(int unused) {
      try {
         if(null != this.animator) {
            // Settle with 50, return the machine to the cache, then drop the reference, so a later
            // onHit or onRelease finds null and does nothing.
            this.animator.settleStateWith(50, 1085031275);
            TrackedUpdater.cache.addEffect(this.animator, (byte) -16);
            this.animator = null;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adv.h(" + ')');
      }
   }

   @Override
   public void updateEffect() {
      if(null != this.animator) {
         this.animator.checkDormant((byte)115);
      }

   }

   @Override
   void onRelease() {
      if(null != this.animator) {
         this.animator.settleStateWith(50, 1312236135);
         TrackedUpdater.cache.addEffect(this.animator, (byte)78);
         this.animator = null;
      }

   }

   /**
    * Adds message as a chat entry with both ints 0 and the three other string fields empty.
    */
   public static void logMessage(String message, int unused) {
      try {
         ChatMessages.addTextEntryTwo(0, 0, "", "", "", message);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adv.t(" + ')');
      }
   }

   /**
    * When both arrays are given, groupIds takes the maxValues reference itself, a fresh int buffer
    * of the same length is made, and each index gets a byte[][] of sizes[index] rows. sizes must
    * be at least as long as maxValues, or the loop throws. If either array is null, all three
    * tables are set to null together.
    */
   public static void initSceneArrays(int[] maxValues, int[] sizes, int unused) {
      try {
         if(null != maxValues && null != sizes) {
            GroupTable.groupIds = maxValues;
            ObjectFieldOps.buffer = new int[maxValues.length];
            ArrayUtil.groupData = new byte[maxValues.length][][];

            for(int index = 0; index < GroupTable.groupIds.length; ++index) {
               ArrayUtil.groupData[index] = new byte[sizes[index]][];
            }
         } else {
            GroupTable.groupIds = null;
            ObjectFieldOps.buffer = null;
            ArrayUtil.groupData = (byte[][][])null;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adv.v(" + ')');
      }
   }

   /**
    * Takes the top int from the script stack, maps it with TileData.mapIconType and writes the
    * result back into the same slot, so the stack depth ends unchanged.
    */
   static final void pushComputedValue(ScriptState state, byte mode) {
      try {
         state.intStackSize -= 1649055365;
         int value = state.intStack[state.intStackSize * 2086400589];
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = TileData.mapIconType(value, 1620803442);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adv.afd(" + ')');
      }
   }
}
