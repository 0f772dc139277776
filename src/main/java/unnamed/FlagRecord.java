/*
 * Holds one flag record, an index and an on/off state, read from a ByteBuffer2 and then pushed
 * into a PackedRecordTable through setFlag. Its read, decode, parse and load methods read the same
 * two fields in the same order. Its applyTo, apply and copyTo methods all make the same setFlag
 * call.
 */
package unnamed;

public class FlagRecord extends Codec {
   final OuterCodec outer;
   /**
    * True only when the flag byte read is exactly 1; any other byte, such as 2, gives false.
    */
   boolean enabled;
   /**
    * Stored scaled: readers write it multiplied by -1925824765, and every use multiplies it by
    * 859284395 before passing it to setFlag.
    */
   int index;

   @Override
   void applyTo(PackedRecordTable table) {
      table.setFlag(859284395 * this.index, this.enabled, -915666379);
   }

   @Override
   void read(ByteBuffer2 buffer) {
      // The index must come before the flag byte, because that is the order the bytes are read
      // from the buffer.
      this.index = -1925824765 * buffer.readUnsignedShort((byte)21);
      this.enabled = buffer.readUnsignedByte(725364141) == 1;
   }

   @Override
   void apply(PackedRecordTable table, int dummy) {
      try {
         table.setFlag(859284395 * this.index, this.enabled, -1320054496);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ams.t(" + ')');
      }
   }

   @Override
   void copyTo(PackedRecordTable table) {
      table.setFlag(859284395 * this.index, this.enabled, -602533892);
   }

   FlagRecord(OuterCodec loader) {
      try {
         this.outer = loader;
         // Presets index's stored form, so an apply call made before any read still passes a
         // defined index to setFlag.
         this.index = 1925824765;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ams.<init>(" + ')');
      }
   }

   @Override
   void decode(ByteBuffer2 buffer, short dummy) {
      try {
         this.index = -1925824765 * buffer.readUnsignedShort((byte)21);
         this.enabled = buffer.readUnsignedByte(1593338425) == 1;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ams.v(" + ')');
      }
   }

   @Override
   void parse(ByteBuffer2 buffer) {
      this.index = -1925824765 * buffer.readUnsignedShort((byte)57);
      this.enabled = buffer.readUnsignedByte(12267284) == 1;
   }

   @Override
   void load(ByteBuffer2 buffer) {
      this.index = -1925824765 * buffer.readUnsignedShort((byte)9);
      this.enabled = buffer.readUnsignedByte(-2084772068) == 1;
   }

   static short SHORT_CACHE;
}
