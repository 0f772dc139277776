/*
 * Decodes a table of XpTable records from one file of a FileStore2 and keeps them in an array,
 * each record at the slot its getPointsCount gives. The constructor fetches the file and hands it
 * to readEntries, and a missing file yields an empty array instead. readEntries, parseEntries,
 * loadEntries, decodeEntries and readEntryTable all share one opcode format, and each replaces the
 * array whenever it meets a table block. The length, lookup and iterator methods read whichever
 * array was assigned last.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EntryTable implements Iterable {
   /**
    * The tile x the camera is moved to (CAMERA_MOVE, SpawnTarget.setCameraTarget; read through 819681871).
    */
   static int targetX;

   /**
    * Sized one past the largest id decoded, so slots whose id never appeared in the file hold
    * null.
    */
   XpTable[] entries;
   public static int tableCount = 0;


   public int getLength() {
      return this.entries.length;
   }

   /**
    * Reads opcodes until a 0 byte. Opcode 1 starts a block: a count byte, then for each record an
    * id byte, an unsigned short value, a flags byte, an optional extra byte and an enabled byte.
    * Any other opcode is consumed as a lone byte and the loop reads on. Runtime failures are
    * rethrown through SegmentState.wrapException with this method's label.
    */
   void readEntries(ByteBuffer2 buffer, byte dummy) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte(-937356902);
            if(0 == opcode) {
               return;
            }

            if(opcode == 1) {
               int count = buffer.readUnsignedByte(-1180731439);
               int maxId = 0;
               List list = new LinkedList();

               for(int index = 0; index < count; ++index) {
                  int id = buffer.readUnsignedByte(-2128335641);
                  int value = buffer.readUnsignedShort((byte)-44);
                  int flags = buffer.readUnsignedByte(427457691);
                  // Bit 0 of flags becomes firstFlag, and bit 1 says an extra byte follows, so a
                  // record is 5 or 6 bytes long. Example: bytes 05 00 0A 03 07 01 give id 5, value
                  // 10, flags 3 (firstFlag true, extra 7) and enabled true.
                  boolean firstFlag = (flags & 1) != 0;
                  int extra = 0;
                  if(0 != (flags & 2)) {
                     extra = buffer.readUnsignedByte(-1969762338);
                  }

                  // Only a byte of exactly 1 counts as enabled; 2 or 255 read as false.
                  boolean enabled = buffer.readUnsignedByte(2037463578) == 1;
                  list.add(new XpTable(id, value, firstFlag, enabled, extra));
                  // maxId tracks the largest id so the array can be sized once the block is read.
                  // With a count of 0 it stays 0, and the table gets a single null slot.
                  if(id > maxId) {
                     maxId = id;
                  }
               }

               // Built only after all records are collected, because its size depends on the
               // largest id. A second opcode-1 block replaces the whole array. With ids 5 and 2
               // the array has 6 slots.
               this.entries = new XpTable[maxId + 1];
               Iterator it = list.iterator();

               while(it.hasNext()) {
                  XpTable entry = (XpTable)it.next();
                  // The slot comes from getPointsCount, not from the id read above, so that result
                  // must lie in 0..maxId. When two records share a slot, the later one in stream
                  // order wins because the list keeps insertion order.
                  this.entries[entry.getPointsCount((byte)-22)] = entry;
               }
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ur.v(").append(')').toString());
      }
   }

   /**
    * Same stream format and result as readEntries, but runtime failures propagate without
    * wrapping.
    */
   void parseEntries(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(-214607598);
         if(0 == opcode) {
            return;
         }

         if(opcode == 1) {
            int count = buffer.readUnsignedByte(-1436581037);
            int maxId = 0;
            List list = new LinkedList();

            for(int index = 0; index < count; ++index) {
               int id = buffer.readUnsignedByte(-1243713813);
               int value = buffer.readUnsignedShort((byte)60);
               int flags = buffer.readUnsignedByte(194126906);
               boolean firstFlag = (flags & 1) != 0;
               int extra = 0;
               if(0 != (flags & 2)) {
                  extra = buffer.readUnsignedByte(-1035232385);
               }

               boolean enabled = buffer.readUnsignedByte(-452801522) == 1;
               list.add(new XpTable(id, value, firstFlag, enabled, extra));
               if(id > maxId) {
                  maxId = id;
               }
            }

            this.entries = new XpTable[maxId + 1];
            Iterator it = list.iterator();

            while(it.hasNext()) {
               XpTable entry = (XpTable)it.next();
               this.entries[entry.getPointsCount((byte)-6)] = entry;
            }
         }
      }
   }

   /**
    * Returns null for a slot whose id was absent from the file. An index outside 0..length-1
    * throws and is rethrown wrapped.
    */
   public XpTable getEntry(int index, int dummy) {
      try {
         return this.entries[index];
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ur.h(").append(')').toString());
      }
   }

   public EntryTable(FileStore2 store) {
      try {
         // A null file gives a zero-length array, so the length methods return 0 and a lookup at
         // any index throws.
         byte[] data = store.getFile(1489786023 * PacketType2.REFRESH.id, -237077345);
         if(data == null) {
            this.entries = new XpTable[0];
         } else {
            this.readEntries(new ByteBuffer2(data), (byte)-53);
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ur.<init>(").append(')').toString());
      }

   }

   @Override
   public Iterator iterator() {
      try {
         // Each call builds a new ArrayIterator over the array held at that moment.
         return new ArrayIterator(this.entries);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ur.iterator(").append(')').toString());
      }
   }

   /**
    * Another decoder of the readEntries format without exception wrapping. The five decoders must
    * change together to stay consistent.
    */
   void loadEntries(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(2131208465);
         if(0 == opcode) {
            return;
         }

         if(opcode == 1) {
            int count = buffer.readUnsignedByte(414573777);
            int maxId = 0;
            List list = new LinkedList();

            for(int index = 0; index < count; ++index) {
               int id = buffer.readUnsignedByte(1679709816);
               int value = buffer.readUnsignedShort((byte)2);
               int flags = buffer.readUnsignedByte(-152765102);
               boolean firstFlag = (flags & 1) != 0;
               int extra = 0;
               if(0 != (flags & 2)) {
                  extra = buffer.readUnsignedByte(-864529660);
               }

               boolean enabled = buffer.readUnsignedByte(1188061265) == 1;
               list.add(new XpTable(id, value, firstFlag, enabled, extra));
               if(id > maxId) {
                  maxId = id;
               }
            }

            this.entries = new XpTable[maxId + 1];
            Iterator it = list.iterator();

            while(it.hasNext()) {
               XpTable entry = (XpTable)it.next();
               this.entries[entry.getPointsCount((byte)-7)] = entry;
            }
         }
      }
   }

   void decodeEntries(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(562965808);
         if(0 == opcode) {
            return;
         }

         if(opcode == 1) {
            int count = buffer.readUnsignedByte(-1682880588);
            int maxId = 0;
            List list = new LinkedList();

            for(int index = 0; index < count; ++index) {
               int id = buffer.readUnsignedByte(-952002929);
               int value = buffer.readUnsignedShort((byte)-29);
               int flags = buffer.readUnsignedByte(379538592);
               boolean firstFlag = (flags & 1) != 0;
               int extra = 0;
               if(0 != (flags & 2)) {
                  extra = buffer.readUnsignedByte(1841421406);
               }

               boolean enabled = buffer.readUnsignedByte(1610316430) == 1;
               list.add(new XpTable(id, value, firstFlag, enabled, extra));
               if(id > maxId) {
                  maxId = id;
               }
            }

            this.entries = new XpTable[maxId + 1];
            Iterator it = list.iterator();

            while(it.hasNext()) {
               XpTable entry = (XpTable)it.next();
               this.entries[entry.getPointsCount((byte)61)] = entry;
            }
         }
      }
   }

   void readEntryTable(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(143340624);
         if(0 == opcode) {
            return;
         }

         if(opcode == 1) {
            int count = buffer.readUnsignedByte(-1319136729);
            int maxId = 0;
            List list = new LinkedList();

            for(int index = 0; index < count; ++index) {
               int id = buffer.readUnsignedByte(1884576853);
               int value = buffer.readUnsignedShort((byte)-15);
               int flags = buffer.readUnsignedByte(955879043);
               boolean firstFlag = (flags & 1) != 0;
               int extra = 0;
               if(0 != (flags & 2)) {
                  extra = buffer.readUnsignedByte(-2019573100);
               }

               boolean enabled = buffer.readUnsignedByte(-606297391) == 1;
               list.add(new XpTable(id, value, firstFlag, enabled, extra));
               if(id > maxId) {
                  maxId = id;
               }
            }

            this.entries = new XpTable[maxId + 1];
            Iterator it = list.iterator();

            while(it.hasNext()) {
               XpTable entry = (XpTable)it.next();
               this.entries[entry.getPointsCount((byte)-69)] = entry;
            }
         }
      }
   }

   /**
    * Same value as getLength, getSize, getEntryCount and getSlotCount: the array length, which is
    * one past the largest id rather than the number of records read. Example: ids 5 and 2 give 6.
    */
   public int getCount(int dummy) {
      try {
         return this.entries.length;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ur.t(").append(')').toString());
      }
   }

   /**
    * Counterpart of getEntry without wrapping; findEntry is identical.
    */
   public XpTable getEntryByIndex(int index) {
      return this.entries[index];
   }

   public int getSize() {
      return this.entries.length;
   }

   public int getEntryCount() {
      return this.entries.length;
   }

   public int getSlotCount() {
      return this.entries.length;
   }

   public XpTable findEntry(int index) {
      return this.entries[index];
   }

   public Iterator createIterator() {
      return new ArrayIterator(this.entries);
   }

   /**
    * Pops one int: exactly 1 enables persistence, and any other value disables it. Settings are
    * applied and synced links flushed before the preferences are marked unsent (client.refreshPending).
    */
   static final void clearSession(ScriptState script, int dummy) {
      try {
         CachePersistence.preferences.setOption(CachePersistence.preferences.detailLevel, script.intStack[(script.intStackSize -= 1649055365) * 2086400589] == 1 ? 1 : 0, -802918998);
         ClientSync.saveWorldData();
         ViewMode2.applySettings(1466995971);
         ObjectLinkSync.flushSynced(892780887);
         // Cleared only after every earlier call returns; if one of them throws, the flag keeps
         // its old value.
         client.refreshPending = false;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ur.aol(").append(')').toString());
      }
   }

   /**
    * Uses the diagonal table diagStepX when range equals either scaled flag value,
    * DECOR_DIAGONAL_OFFSET or WALL_DIAGONAL, and stepX otherwise. rotation & 3 keeps the index in
    * 0..3 even for large or negative rotations: rotation 5 reads index 1 and rotation -1 reads
    * index 3.
    */
   static int selectFrame(int range, int rotation, int dummy) {
      try {
         return Flags.DECOR_DIAGONAL_OFFSET.value * -1431049271 != range && -1431049271 * Flags.WALL_DIAGONAL.value != range?MapSceneBuilder.stepX[rotation & 3]:MapSceneBuilder.diagStepX[rotation & 3];
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("ur.by(").append(')').toString());
      }
   }
}
