/*
 * Defines a buffer-read effect that, when applied, updated or reset, passes its two stored values
 * to the shared cache's startLockedEffect. Static script handlers take a widget id from the int
 * stack and forward the resolved widget and its group, and a helper returns a fixed list of sort
 * orders.
 */
package unnamed;

/**
 * Plays a jingle (targetId) at a volume (frame) through the shared sound manager. The three
 * effect methods are identical.
 */
public class SpawnAnimation extends EffectBase {

   final int targetId;
   final int frame;

   public void applyParameter(int unused) {
      try {
         TrackedUpdater.cache.startLockedEffect(this.targetId * 1443290645, this.frame * 1935581717, 446971132);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "adg.t(" + ')');
      }
   }

   public void updateEffect() {
      TrackedUpdater.cache.startLockedEffect(this.targetId * 1443290645, this.frame * 1935581717, 809344711);
   }

   public void resetEffect() {
      TrackedUpdater.cache.startLockedEffect(this.targetId * 1443290645, this.frame * 1935581717, 302475919);
   }

   SpawnAnimation(ByteBuffer2 buffer) {
      super(buffer);

      try {
         // An unsigned short is read first and then an unsigned byte; swapping the two reads would
         // misread both fields and every field after them in the buffer.
         this.targetId = buffer.readUnsignedShort((byte)-37) * 1916993853;
         this.frame = buffer.readUnsignedByte(-1790149297) * -1032118979;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "adg.<init>(" + ')');
      }
   }

   static final void handleWidgetOp(ScriptState state, int unused) {
      try {
         // The id is read from the int stack at the index given by the updated stack size. The
         // same id is passed to resolve to get the widget, and is also used to pick its group.
         int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         // The top 16 bits of the id index KeyCodec.groups. Because >> keeps the sign, a negative
         // id gives a negative index.
         ObjectLoader.runSetSlot(AbstractEngine.resolve(id, 1819553354), KeyCodec.groups[id >> 16], state, -1637972323);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "adg.gh(" + ')');
      }
   }

   static final void handleNameOption(ScriptState state, byte unused) {
      try {
         int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         // Takes the id the same way as handleWidgetOp, but passes the resolved widget and its
         // group to parseNameOption instead of runSetSlot.
         Renderer2.parseNameOption(AbstractEngine.resolve(id, -735694861), KeyCodec.groups[id >> 16], state, (byte)0);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "adg.md(" + ')');
      }
   }

   static SortOrder[] sortOrders(short unused) {
      try {
         // Each call builds a new array, so a caller can change the result without affecting other
         // callers; the order is FIRST, SECOND, NONE.
         return new SortOrder[]{SortOrder.FIRST, SortOrder.SECOND, SortOrder.NONE};
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "adg.v(" + ')');
      }
   }
}
