/*
 * Effect holding one unsigned 16-bit index into WorldDataLoader.blocks. Reset, apply and update
 * each call refresh((byte)0) on that block, so the three hooks behave the same; applyParameter is
 * the only one that wraps failures through SegmentState.wrapException.
 */
package unnamed;

public class ActionSync extends EffectBase {
   final int actionSlot;

   @Override
   public void resetEffect() {
      // No bounds check is made, so an index outside blocks throws ArrayIndexOutOfBoundsException.
      WorldDataLoader.blocks[-18853499 * this.actionSlot].refresh((byte)0);
   }

   @Override
   public void applyParameter(int unused) {
      try {
         WorldDataLoader.blocks[-18853499 * this.actionSlot].refresh((byte)0);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adx.t(" + ')');
      }
   }

   ActionSync(ByteBuffer2 buf) {
      super(buf);

      try {
         this.actionSlot = buf.readUnsignedShort((byte)-84) * -1505427635;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adx.<init>(" + ')');
      }
   }

   @Override
   public void updateEffect() {
      WorldDataLoader.blocks[-18853499 * this.actionSlot].refresh((byte)0);
   }
}
