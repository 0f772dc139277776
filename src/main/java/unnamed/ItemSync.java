/*
 * Effect holding one unsigned 16-bit index into WorldDataLoader.groups; reset, apply and update
 * each call reset on that ModelHolder. The class also carries a tier test and a helper that starts
 * a lobby login.
 */
package unnamed;

public class ItemSync extends EffectBase {
   final int itemSlot;

   ItemSync(ByteBuffer2 buf) {
      super(buf);

      try {
         this.itemSlot = buf.readUnsignedShort((byte)-49) * -2127716123;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adw.<init>(" + ')');
      }
   }

   @Override
   public void applyParameter(int unused) {
      try {
         WorldDataLoader.groups[-1326113555 * this.itemSlot].reset(673688);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adw.t(" + ')');
      }
   }

   @Override
   public void resetEffect() {
      WorldDataLoader.groups[-1326113555 * this.itemSlot].reset(-1392696153);
   }

   @Override
   public void updateEffect() {
      WorldDataLoader.groups[-1326113555 * this.itemSlot].reset(-1394133736);
   }

   /**
    * True only for tiers 15 and 16.
    */
   static boolean isSpecialTier(int tier, byte unused) {
      try {
         return tier == 16 || 15 == tier;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adw.em(" + ')');
      }
   }

   /**
    * Sets the login mode and points LoginManager at the lobby connection before calling
    * ScriptOpcodes.login, with both flags false and -1 as the long argument. The call's boolean
    * result is returned unchanged.
    */
   static boolean loginWithCredentials(String username, String password, int unused) {
      try {
         LoginManager.mode = -814601303;
         LoginManager.loginConnection = client.lobbyConnection;
         return ScriptOpcodes.login(false, false, username, password, -1L);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adw.q(" + ')');
      }
   }
}
