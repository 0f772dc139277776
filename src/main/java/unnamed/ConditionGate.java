/*
 * Abstract effect keyed by a page in RequirementPair.spriteCache. isEnabled, canRemove and
 * isVisible each report true only when that page is loaded and the ScriptLoader entry named by the
 * page's animationId is loaded too. The class also holds shared static state for other code and a
 * script operation that allocates one of the two face tables.
 */
package unnamed;

public abstract class ConditionGate extends EffectBase {
   final int groupId;
   public static GameObjectLoader objectLoader;
   /** The gate handed to every map builder (ClientResetHandler.gate); nothing sets it yet. */
   public static ConditionGate instance;
   final int slotIndex;
   public static int pendingCount;
   /** The x of the flagged point (BlendTier.tickCount is its y), stored as value * -1892442087. */
   public static int timerTicks;
   final int key;

   @Override
   boolean isEnabled(byte unused) {
      try {
         CachedPage def = RequirementPair.spriteCache.getPageChecked(1903033689 * this.key, -1183413013);
         // The non-short-circuit & means loadEntry runs, and animationId is read, even when the
         // page itself is not loaded yet.
         return (def.isLoaded((byte)-69) & ScriptLoader.loader.loadEntry(def.animationId * -1547443421, 1865405289).isLoaded(-1582985357));
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ads.a(" + ')');
      }
   }

   @Override
   boolean canRemove() {
      CachedPage def = RequirementPair.spriteCache.getPageChecked(1903033689 * this.key, -1301800706);
      return (def.isLoaded((byte)-72) & ScriptLoader.loader.loadEntry(def.animationId * -1547443421, 1715905323).isLoaded(-1942926899));
   }

   ConditionGate(ByteBuffer2 buf) {
      super(buf);

      try {
         // Stream order is key and groupId as unsigned shorts, then slotIndex as one byte (0-255).
         this.key = buf.readUnsignedShort((byte)43) * 1281915625;
         this.groupId = buf.readUnsignedShort((byte)-68) * 1378406151;
         this.slotIndex = buf.readUnsignedByte(374438181) * -206694937;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ads.<init>(" + ')');
      }
   }

   @Override
   boolean isVisible() {
      CachedPage def = RequirementPair.spriteCache.getPageChecked(1903033689 * this.key, -993352991);
      return (def.isLoaded((byte)-105) & ScriptLoader.loader.loadEntry(def.animationId * -1547443421, 1938784196).isLoaded(-649127384));
   }

   /**
    * Takes an index and a count from the script stack. For index 0 or 1, client.faceTables[index]
    * is replaced with count*2 rows of four ints; any other index is ignored. A count of 3 gives a
    * 6x4 table, and a negative count throws NegativeArraySizeException.
    */
   static final void allocateSlots(ScriptState state, byte unused) {
      try {
         state.intStackSize -= -996856566;
         int index = state.intStack[state.intStackSize * 2086400589];
         int count = state.intStack[1 + 2086400589 * state.intStackSize];
         if(index >= 0 && index < 2) {
            client.faceTables[index] = new int[count << 1][4];
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ads.aiw(" + ')');
      }
   }
}
