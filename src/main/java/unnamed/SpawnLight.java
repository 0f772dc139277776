/*
 * Defines a buffer-read effect that applies a loc object at a block's origin. It uses the block's
 * source group, source value and mode together with its own definition id, and its three effect
 * methods make the same call. Three readiness methods report whether that definition's resource
 * entry has loaded, and unsupportedOp always throws.
 */
package unnamed;

public class SpawnLight extends EffectBase {

   final int blockIndex;
   final int definitionId;

   public void resetEffect() {
      // The block is looked up each time the effect runs, so the stored index must still be inside
      // WorldDataLoader.blocks at that moment.
      BlockDefinition block = WorldDataLoader.blocks[-294766351 * this.blockIndex];
      ToggleState.applyLocObject(block.originX * 1602197301, block.originY * 300517053, block.originZ * 2128951483, block.source.group * -164536929, -1431049271 * block.source.value, -1799439967 * block.mode, this.definitionId * -930987833, 0, -185448435);
   }

   /**
    * isReady, isEnabled and isAvailable all return the same test on the same definition.
    */
   boolean isReady() {
      // The entry is fetched on each call, and the answer is its isLoaded result at that moment.
      return OutgoingPacket.resourceStore.loadEntry(this.definitionId * -930987833, 2046850658).isLoaded(-1766799432);
   }

   boolean isEnabled(byte unused) {
      try {
         return OutgoingPacket.resourceStore.loadEntry(this.definitionId * -930987833, 723829981).isLoaded(-601386013);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ade.a(" + ')');
      }
   }

   SpawnLight(ByteBuffer2 buffer) {
      super(buffer);

      try {
         // The block index comes first in the buffer and the definition id follows it, so these
         // two reads must stay in this order.
         this.blockIndex = buffer.readUnsignedShort((byte)-47) * -976111599;
         // definitionId is read with readBigSmart2, which has a variable width, while blockIndex
         // is always a fixed short.
         this.definitionId = buffer.readBigSmart2(-1935637507) * 915439863;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ade.<init>(" + ')');
      }
   }

   public void updateEffect() {
      BlockDefinition block = WorldDataLoader.blocks[-294766351 * this.blockIndex];
      ToggleState.applyLocObject(block.originX * 1602197301, block.originY * 300517053, block.originZ * 2128951483, block.source.group * -164536929, -1431049271 * block.source.value, -1799439967 * block.mode, this.definitionId * -930987833, 0, 547248399);
   }

   boolean isAvailable() {
      return OutgoingPacket.resourceStore.loadEntry(this.definitionId * -930987833, 1635717871).isLoaded(-768735011);
   }

   public void applyParameter(int unused) {
      try {
         BlockDefinition block = WorldDataLoader.blocks[-294766351 * this.blockIndex];
         ToggleState.applyLocObject(block.originX * 1602197301, block.originY * 300517053, block.originZ * 2128951483, block.source.group * -164536929, -1431049271 * block.source.value, -1799439967 * block.mode, this.definitionId * -930987833, 0, -856696773);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ade.t(" + ')');
      }
   }

   static final void unsupportedOp(ScriptState state, int unused) {
      try {
         // Always throws: the RuntimeException is caught at once and rethrown wrapped with this
         // method's tag, so callers only ever see the wrapped form.
         throw new RuntimeException("");
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ade.agm(" + ')');
      }
   }
}
