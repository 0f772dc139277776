/*
 * Effect that stores one int in WorldDataLoader.pool under a long key built from a 16-bit id. Each
 * of its three hooks looks the key up and either overwrites the existing IntParam's value or
 * inserts a new IntParam, so running a hook again leaves one node holding the same value. The
 * class also has a synchronized clear of the session message queue and a script operation that
 * sends a string packet.
 */
package unnamed;

public class ObjectLinkSync extends EffectBase {
   static FileStore2 linkCache;
   final int linkValue;
   final long linkKey;

   ObjectLinkSync(ByteBuffer2 buf, boolean extended) {
      super(buf);

      try {
         // An extended record sets bit 32 above the 16-bit id, so id 5 becomes key 4294967301
         // instead of 5, and the two kinds never share a key.
         int id = buf.readUnsignedShort((byte)30);
         if(extended) {
            this.linkKey = -9126587640664405045L * (4294967296L | (long)id);
         } else {
            this.linkKey = -9126587640664405045L * (long)id;
         }

         // The stored value is read as a big-endian 32-bit int.
         this.linkValue = buf.readIntBE((byte)1) * 317960261;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adu.<init>(" + ')');
      }
   }

   @Override
   public void applyParameter(int unused) {
      try {
         // Updating in place when a node is found means this effect never inserts a second node
         // for a key that already exists.
         IntParam param = (IntParam)WorldDataLoader.pool.findNode(this.linkKey * -756292312800624157L);
         if(param != null) {
            param.value = this.linkValue * -1508432781;
         } else {
            WorldDataLoader.pool.insertNode(new IntParam(this.linkValue * -1548754291), this.linkKey * -756292312800624157L);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adu.t(" + ')');
      }
   }

   @Override
   public void updateEffect() {
      IntParam param = (IntParam)WorldDataLoader.pool.findNode(this.linkKey * -756292312800624157L);
      if(param != null) {
         param.value = this.linkValue * -1508432781;
      } else {
         WorldDataLoader.pool.insertNode(new IntParam(this.linkValue * -1548754291), this.linkKey * -756292312800624157L);
      }

   }

   @Override
   public void resetEffect() {
      IntParam param = (IntParam)WorldDataLoader.pool.findNode(this.linkKey * -756292312800624157L);
      if(param != null) {
         param.value = this.linkValue * -1508432781;
      } else {
         WorldDataLoader.pool.insertNode(new IntParam(this.linkValue * -1548754291), this.linkKey * -756292312800624157L);
      }

   }

   /**
    * The clear runs while holding the queue's monitor, so it cannot interleave with other code
    * that synchronizes on the same queue.
    */
   public static void flushSynced(int unused) {
      try {
         synchronized(SessionData.messageQueue) {
            SessionData.messageQueue.clear(-1147721033);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adu.a(" + ')');
      }
   }

   /**
    * Takes a string from the object stack and sends it in a STRING_INPUT packet. The packet holds
    * a length byte of text.length() + 1 (4 for "abc"), then writeString's encoding of the text,
    * and is queued on client.connection.
    */
   static final void sendStringPacket(ScriptState state, int unused) {
      try {
         String text = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
         OutgoingPacket packet = ActionType.createLoader(PacketType.STRING_INPUT, client.connection.cipher, (byte)54);
         packet.buffer.writeByte(text.length() + 1, (byte) -71);
         packet.buffer.writeString(text, 341560924);
         client.connection.enqueue(packet, (short)14055);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adu.tt(" + ')');
      }
   }
}
