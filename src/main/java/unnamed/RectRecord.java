/*
 * Holds one record of four ints read from a ByteBuffer2 and written into a PackedRecordTable
 * through writeBitsChecked. Its four read methods read the fields in the same order: x via
 * readUnsignedShort, y via readIntBE, then width and height via readUnsignedByte. The three apply
 * methods make the same writeBitsChecked call with x, y, width and height.
 */
package unnamed;

public class RectRecord extends Codec {
   int x;
   int y;
   final OuterCodec outer;
   int height;
   /**
    * Each field is stored scaled by its own constant. For example, width is written as the byte
    * times 722707201 and multiplied by 1941265665 before it is passed on.
    */
   int width;

   @Override
   void applyTo(PackedRecordTable table) {
      table.writeBitsChecked(821253967 * this.x, -1703857553 * this.y, 1941265665 * this.width, 1051924331 * this.height, (byte)0);
   }

   @Override
   void apply(PackedRecordTable table, int dummy) {
      try {
         table.writeBitsChecked(821253967 * this.x, -1703857553 * this.y, 1941265665 * this.width, 1051924331 * this.height, (byte)0);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "amr.t(" + ')');
      }
   }

   @Override
   void decode(ByteBuffer2 buffer, short dummy) {
      try {
         // This order is the buffer layout, so reordering these reads would shift every later
         // field.
         this.x = 1332699055 * buffer.readUnsignedShort((byte)0);
         this.y = -2057147249 * buffer.readIntBE((byte)1);
         this.width = 722707201 * buffer.readUnsignedByte(-685743401);
         this.height = 1100832067 * buffer.readUnsignedByte(-1427996820);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "amr.v(" + ')');
      }
   }

   RectRecord(OuterCodec loader) {
      try {
         this.outer = loader;
         // Presets only x's stored form. y, width and height stay at their default 0, which reads
         // back as 0, until a read method runs.
         this.x = -1332699055;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "amr.<init>(" + ')');
      }
   }

   @Override
   void copyTo(PackedRecordTable table) {
      table.writeBitsChecked(821253967 * this.x, -1703857553 * this.y, 1941265665 * this.width, 1051924331 * this.height, (byte)0);
   }

   @Override
   void read(ByteBuffer2 buffer) {
      this.x = 1332699055 * buffer.readUnsignedShort((byte) -50);
      this.y = -2057147249 * buffer.readIntBE((byte)1);
      this.width = 722707201 * buffer.readUnsignedByte(-2098121303);
      this.height = 1100832067 * buffer.readUnsignedByte(1572426262);
   }

   @Override
   void parse(ByteBuffer2 buffer) {
      this.x = 1332699055 * buffer.readUnsignedShort((byte)10);
      this.y = -2057147249 * buffer.readIntBE((byte)1);
      this.width = 722707201 * buffer.readUnsignedByte(1743247156);
      this.height = 1100832067 * buffer.readUnsignedByte(1015124091);
   }

   @Override
   void load(ByteBuffer2 buffer) {
      this.x = 1332699055 * buffer.readUnsignedShort((byte)105);
      this.y = -2057147249 * buffer.readIntBE((byte)1);
      this.width = 722707201 * buffer.readUnsignedByte(733760949);
      this.height = 1100832067 * buffer.readUnsignedByte(1297749874);
   }
}
