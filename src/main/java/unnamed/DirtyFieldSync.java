/*
 * Tracks changes to the fields of a value store and moves them two ways: tracked fields go to the
 * active connection in size-limited packets, and direct fields are saved to and loaded from a
 * StoreFile. Each overridden setter looks up the field's mode in fieldModes. A write to a direct
 * field only raises fullSyncNeeded, while a tracked field whose new value differs from the stored
 * one has its index added to dirtyIndices. flushPending later snapshots those indices into
 * pendingUpdates and sends them in chunks starting at cursor, at most one packet per clock gate.
 * The writeChanges methods save direct fields behind a one-byte format and two-byte count header,
 * and the applyPayload methods read that layout back.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashSet;
import java.util.Set;

public final class DirtyFieldSync extends SyncBase {
   /**
    * Set when a tracked field really changes value; flushPending builds a new snapshot only while
    * this is true, and clears it once the snapshot is taken.
    */
   boolean dirty;
   /**
    * Mode of each field, copied from the table definitions in the constructor and indexed by the
    * field index the setters derive from component.hashId. The mode decides whether a write marks
    * the field dirty, raises fullSyncNeeded, or does neither.
    */
   final FieldMode[] fieldModes;
   /**
    * Snapshot of tracked values waiting to be sent, or null when none is in flight. While it is
    * non-null, flushPending keeps sending from it and takes no new snapshot, so changes made
    * meanwhile wait in dirtyIndices.
    */
   FieldUpdate[] pendingUpdates;
   /**
    * Indices of tracked fields changed since the last snapshot; as a set, several writes to one
    * field still yield one update.
    */
   Set dirtyIndices;
   /**
    * Time gate for flushPending, kept in the scaled form that the clock comparison multiplies out;
    * set after each packet and restored by the reset methods.
    */
   long nextSyncTime = 234969301402775263L;
   /**
    * Position of the next update to send in pendingUpdates. It is only ever read through the
    * 1215294173 factor, so any code that moves it must use the matching step constant, not a plain
    * increment.
    */
   int cursor = 0;
   /**
    * Raised by any setter call on a direct field; the writeChanges methods clear it after saving.
    */
   public boolean fullSyncNeeded = false;
   /**
    * Time of the last save in scaled form, set by the writeChanges methods.
    */
   public long lastUpdateTime = 8396461902232943551L;
   static final int FLAG_ENABLED = 1;

   /**
    * Rewinds sending to the first pending update, so a later flushPending sends the current
    * snapshot again from its start.
    */
   public void zeroCursor() {
      this.cursor = 0;
   }

   /**
    * Same effect as zeroCursor, with runtime exceptions wrapped through
    * SegmentState.wrapException.
    */
   public void resetCursor(int marker) {
      try {
         this.cursor = 0;
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "abt.i(" + ')');
      }
   }

   public void rewindCursor() {
      cursor = 0;
   }

   public void resetState() {
      // Only fields in RESET_ON_CLEAR or TRACKED mode are reset; direct fields keep their stored
      // values.
      for(int index = 0; index < this.fieldModes.length; ++index) {
         if(FieldMode.RESET_ON_CLEAR == this.fieldModes[index] || this.fieldModes[index] == FieldMode.TRACKED) {
            this.values.resetEntry(index, -44064173);
         }
      }

      // Dropping the dirty set and the in-flight snapshot together means nothing changed before
      // the reset is sent after it.
      this.dirtyIndices.clear();
      this.dirty = false;
      this.pendingUpdates = null;
      // Restores the same gate value the constructor sets.
      this.nextSyncTime = 234969301402775263L;
   }

   public void trimPendingIfDone() {
      // Once the cursor has passed the last pending update the snapshot is finished, and clearing
      // it lets the next flushPending take a new one. With 4 pending updates and the cursor at 4,
      // both the array and the cursor are reset.
      if(this.pendingUpdates != null && this.cursor * 1215294173 >= this.pendingUpdates.length) {
         this.pendingUpdates = null;
         this.cursor = 0;
      }

   }

   public void clearCursor() {
      this.cursor = 0;
   }

   public void flushPending() {
      // Nothing happens until the clock reaches nextSyncTime, which is pushed one second ahead
      // after every packet.
      if(Clock.now(-2014349504) >= -2503990093777947935L * this.nextSyncTime) {
         // flushPending never nulls pendingUpdates itself, so after the last chunk
         // trimPendingIfDone or trimPending must run before a new snapshot can be taken.
         if(this.pendingUpdates == null) {
            if(!this.dirty) {
               return;
            }

            // Each dirty index is copied with its current value, so later writes do not alter this
            // snapshot. Three dirty fields give a three-entry array in set iteration order.
            this.pendingUpdates = new FieldUpdate[this.dirtyIndices.size()];
            int fillIndex = 0;

            for(Integer dirtyIndex : (Set<Integer>)this.dirtyIndices) {
               int fieldIndex = dirtyIndex;
               this.pendingUpdates[fillIndex++] = new FieldUpdate(fieldIndex, this.values.getEntry(fieldIndex, 780562468));
            }

            // Taking the snapshot consumes the dirty state, and new changes start collecting for
            // the next snapshot.
            this.cursor = 0;
            this.dirty = false;
            this.dirtyIndices.clear();
         }

         if(this.pendingUpdates != null && 1215294173 * this.cursor < this.pendingUpdates.length) {
            PacketSender sender = ClientSelector.getActiveConnection(-2146769283);
            // Backs off while the connection's queued size is over 1200; the snapshot and cursor
            // stay as they are, so the next call retries.
            if(sender.queuedBytes * 1201624951 > 1200) {
               return;
            }

            OutgoingPacket packet = ActionType.createLoader(PacketType.SYNC_UPDATE, sender.cipher, (byte)52);
            // Placeholder for the size short, patched once the updates are written.
            packet.buffer.writeShort(0, -945335200);
            // flagOffset marks where the last-chunk flag byte goes, and the position step that
            // follows moves past that slot before any update is written.
            int flagOffset = packet.buffer.position * 1704009187;
            packet.buffer.position += 229576651;

            // fill the packet until the size budget is reached
            while(1215294173 * this.cursor < this.pendingUpdates.length) {
               FieldUpdate update = this.pendingUpdates[1215294173 * this.cursor];
               // The budget adds the packet so far, the connection's queued size and this update's
               // size. With 1000 queued, position 40 and a 470-byte update, the total of 1510
               // exceeds 1500, so the update waits for a later packet and the cursor stays on it.
               if(packet.buffer.position * 1704009187 + sender.queuedBytes * 1201624951 + Messages.valueTable.sizeOf(update, -127338103) > 1500) {
                  break;
               }

               Messages.valueTable.writeValue(packet.buffer, update, -276715991);
               // Steps the cursor past the update just written, using the same encoding that
               // indexing into pendingUpdates reads.
               this.cursor -= 1950401163;
            }

            // Writes back into the placeholder the number of bytes from the flag byte to the end
            // of the packet.
            packet.buffer.writeShortBack(packet.buffer.position * 1704009187 - flagOffset, (byte)111);
            // 1 marks the last chunk of the pending updates
            if(1215294173 * this.cursor >= this.pendingUpdates.length) {
               packet.buffer.data[flagOffset] = 1;
            } else {
               packet.buffer.data[flagOffset] = 0;
            }

            sender.enqueue(packet, (short)10118);
            // The next packet may leave no sooner than DateFormatter.MILLIS_PER_SECOND after now.
            this.nextSyncTime = (Clock.now(1318195136) + DateFormatter.MILLIS_PER_SECOND) * -234969301402775263L;
            return;
         }
      }

   }

   /**
    * Saves the direct fields of this.values in two passes. The first pass counts them and sums
    * their encoded sizes, so the buffer is allocated exactly. The second pass writes them after
    * the header. Both passes must see the same fields, or the count and size would not match the
    * data.
    */
   public void writeChanges(StoreFile transport) {
      try {
         // The 3 covers the header, one format byte plus a two-byte count. Two direct fields of 5
         // and 7 bytes give a 15-byte buffer.
         int size = 3;
         int count = 0;

         for(FieldUpdate update : (Iterable<FieldUpdate>)this.values) {
            if(FieldMode.DIRECT == this.fieldModes[update.index * 1970713351]) {
               size += Messages.valueTable.sizeOf(update, -127338103);
               ++count;
            }
         }

         ByteBuffer2 buffer = new ByteBuffer2(size);
         // Format byte 1, one of the two values (0 or 1) the applyPayload methods accept.
         buffer.writeByte(1, (byte)-48);
         buffer.writeShort(count, -1106265041);

         for(FieldUpdate update : (Iterable<FieldUpdate>)this.values) {
            if(FieldMode.DIRECT == this.fieldModes[update.index * 1970713351]) {
               Messages.valueTable.writeValue(buffer, update, -432165445);
            }
         }

         // Only the bytes actually written are handed to the transport.
         transport.write(buffer.data, 0, buffer.position * 1704009187, 1187455380);
      } catch (Exception exception) {
         // Any failure while sizing or writing is dropped here, and the finally block still closes
         // the transport.
         ;
      } finally {
         try {
            transport.close(1931352875);
         } catch (Exception exception) {
            ;
         }

      }

      // This runs after the try statement, so the time is recorded and fullSyncNeeded cleared
      // whether or not the write succeeded.
      this.lastUpdateTime = Clock.now(858017896) * -8396461902232943551L;
      this.fullSyncNeeded = false;
   }

   /**
    * Same save and bookkeeping as writeChanges, with runtime exceptions from the bookkeeping
    * wrapped through SegmentState.wrapException.
    */
   public void writeChangesChecked(StoreFile transport, short marker) {
      try {
         try {
            int size = 3;
            int count = 0;

            for(FieldUpdate update : (Iterable<FieldUpdate>)this.values) {
               if(FieldMode.DIRECT == this.fieldModes[update.index * 1970713351]) {
                  size += Messages.valueTable.sizeOf(update, -127338103);
                  ++count;
               }
            }

            ByteBuffer2 buffer = new ByteBuffer2(size);
            buffer.writeByte(1, (byte)-14);
            buffer.writeShort(count, -1753279065);

            for(FieldUpdate update : (Iterable<FieldUpdate>)this.values) {
               if(FieldMode.DIRECT == this.fieldModes[update.index * 1970713351]) {
                  Messages.valueTable.writeValue(buffer, update, -480296628);
               }
            }

            transport.write(buffer.data, 0, buffer.position * 1704009187, 1633298452);
         } catch (Exception exception) {
            ;
         } finally {
            try {
               transport.close(1931352875);
            } catch (Exception exception) {
               ;
            }

         }

         this.lastUpdateTime = Clock.now(-1240588180) * -8396461902232943551L;
         this.fullSyncNeeded = false;
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "abt.z(" + ')');
      }
   }

   /**
    * Same save, header and bookkeeping as writeChanges.
    */
   public void sendChanges(StoreFile transport) {
      try {
         int size = 3;
         int count = 0;

         for(FieldUpdate update : (Iterable<FieldUpdate>)this.values) {
            if(FieldMode.DIRECT == this.fieldModes[update.index * 1970713351]) {
               size += Messages.valueTable.sizeOf(update, -127338103);
               ++count;
            }
         }

         ByteBuffer2 buffer = new ByteBuffer2(size);
         buffer.writeByte(1, (byte)-3);
         buffer.writeShort(count, -1806755364);

         for(FieldUpdate update : (Iterable<FieldUpdate>)this.values) {
            if(FieldMode.DIRECT == this.fieldModes[update.index * 1970713351]) {
               Messages.valueTable.writeValue(buffer, update, -1402541775);
            }
         }

         transport.write(buffer.data, 0, buffer.position * 1704009187, 875808371);
      } catch (Exception exception) {
         ;
      } finally {
         try {
            transport.close(1931352875);
         } catch (Exception exception) {
            ;
         }

      }

      this.lastUpdateTime = Clock.now(-1456759184) * -8396461902232943551L;
      this.fullSyncNeeded = false;
   }

   /**
    * Loads direct fields from the layout the writeChanges methods produce, with runtime exceptions
    * wrapped.
    */
   public void applyPayloadChecked(StoreFile transport, int marker) {
      try {
         try {
            // Reads the whole transport into one array. The loop repeats because read may return
            // fewer bytes than asked. A -1 before the array is full raises EOFException, which the
            // catch below drops before any field is applied.
            byte[] bytes = new byte[(int)transport.length(-1197914925)];

            int read;
            for(int offset = 0; offset < bytes.length; offset += read) {
               read = transport.read(bytes, offset, bytes.length - offset, (byte)3);
               if(read == -1) {
                  throw new EOFException();
               }
            }

            ByteBuffer2 buffer = new ByteBuffer2(bytes);
            // Each header check returns quietly when data is short or the format byte is not 0 or
            // 1, leaving every field unchanged.
            if(buffer.data.length - 1704009187 * buffer.position < 1) {
               return;
            }

            int format = buffer.readUnsignedByte(1868371902);
            if(format < 0 || format > 1) {
               return;
            }

            if(buffer.data.length - 1704009187 * buffer.position < 2) {
               return;
            }

            int count = buffer.readUnsignedShort((byte)-73);
            // Rejects a count whose entries could not fit at six bytes each; a count of 10 needs
            // at least 60 bytes after the header.
            if(buffer.data.length - 1704009187 * buffer.position < count * 6) {
               return;
            }

            for(int entry = 0; entry < count; ++entry) {
               FieldUpdate update = Messages.valueTable.readValueAt(buffer, 666578638);
               // An entry is applied only if its field is in direct mode and its value's class
               // fits the Java type its definition declares. Entries that fail are still read from
               // the buffer, so the entries after them stay aligned.
               if(this.fieldModes[1970713351 * update.index] == FieldMode.DIRECT && Messages.valueTable.getDefinition(update.index * 1970713351, 420240598).handler.dataType((byte)29).javaType.isAssignableFrom(update.value.getClass())) {
                  this.values.setEntry(update.index * 1970713351, update.value, (byte)-20);
               }
            }
         } catch (Exception exception) {
            ;
         } finally {
            try {
               transport.close(1931352875);
            } catch (Exception exception) {
               ;
            }

         }
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "abt.s(" + ')');
      }

   }

   /**
    * Same load and checks as applyPayloadChecked, without the wrapping.
    */
   public void applyPayloadSecond(StoreFile transport) {
      try {
         byte[] bytes = new byte[(int)transport.length(215835310)];

         int read;
         for(int offset = 0; offset < bytes.length; offset += read) {
            read = transport.read(bytes, offset, bytes.length - offset, (byte)3);
            if(read == -1) {
               throw new EOFException();
            }
         }

         ByteBuffer2 buffer = new ByteBuffer2(bytes);
         if(buffer.data.length - 1704009187 * buffer.position < 1) {
            return;
         }

         int format = buffer.readUnsignedByte(1311062243);
         if(format < 0 || format > 1) {
            return;
         }

         if(buffer.data.length - 1704009187 * buffer.position < 2) {
            return;
         }

         int count = buffer.readUnsignedShort((byte)-84);
         // Same six-bytes-per-entry floor; a count of 0 passes and applies nothing.
         if(buffer.data.length - 1704009187 * buffer.position < count * 6) {
            return;
         }

         for(int entry = 0; entry < count; ++entry) {
            FieldUpdate update = Messages.valueTable.readValueAt(buffer, 666578638);
            if(this.fieldModes[1970713351 * update.index] == FieldMode.DIRECT && Messages.valueTable.getDefinition(update.index * 1970713351, 420240598).handler.dataType((byte)18).javaType.isAssignableFrom(update.value.getClass())) {
               this.values.setEntry(update.index * 1970713351, update.value, (byte)-77);
            }
         }
      } catch (Exception exception) {
         ;
      } finally {
         try {
            transport.close(1931352875);
         } catch (Exception exception) {
            ;
         }

      }

   }

   /**
    * Same load as applyPayloadChecked, without the wrapping.
    */
   public void applyPayloadThird(StoreFile transport) {
      try {
         byte[] bytes = new byte[(int)transport.length(440682589)];

         int read;
         for(int offset = 0; offset < bytes.length; offset += read) {
            read = transport.read(bytes, offset, bytes.length - offset, (byte)3);
            if(read == -1) {
               throw new EOFException();
            }
         }

         ByteBuffer2 buffer = new ByteBuffer2(bytes);
         if(buffer.data.length - 1704009187 * buffer.position < 1) {
            return;
         }

         int format = buffer.readUnsignedByte(-1238104274);
         if(format < 0 || format > 1) {
            return;
         }

         if(buffer.data.length - 1704009187 * buffer.position < 2) {
            return;
         }

         int count = buffer.readUnsignedShort((byte)-32);
         if(buffer.data.length - 1704009187 * buffer.position < count * 6) {
            return;
         }

         for(int entry = 0; entry < count; ++entry) {
            FieldUpdate update = Messages.valueTable.readValueAt(buffer, 666578638);
            // Fields in tracked or other modes are never set from a saved payload.
            if(this.fieldModes[1970713351 * update.index] == FieldMode.DIRECT && Messages.valueTable.getDefinition(update.index * 1970713351, 420240598).handler.dataType((byte)83).javaType.isAssignableFrom(update.value.getClass())) {
               this.values.setEntry(update.index * 1970713351, update.value, (byte)-115);
            }
         }
      } catch (Exception exception) {
         ;
      } finally {
         try {
            transport.close(1931352875);
         } catch (Exception exception) {
            ;
         }

      }

   }

   /**
    * Same load as applyPayloadChecked, without the wrapping.
    */
   public void applyPayload(StoreFile transport) {
      try {
         byte[] bytes = new byte[(int)transport.length(1899909454)];

         int read;
         for(int offset = 0; offset < bytes.length; offset += read) {
            read = transport.read(bytes, offset, bytes.length - offset, (byte)3);
            if(read == -1) {
               throw new EOFException();
            }
         }

         ByteBuffer2 buffer = new ByteBuffer2(bytes);
         if(buffer.data.length - 1704009187 * buffer.position < 1) {
            return;
         }

         int format = buffer.readUnsignedByte(-1972034915);
         if(format < 0 || format > 1) {
            return;
         }

         if(buffer.data.length - 1704009187 * buffer.position < 2) {
            return;
         }

         int count = buffer.readUnsignedShort((byte)-63);
         if(buffer.data.length - 1704009187 * buffer.position < count * 6) {
            return;
         }

         for(int entry = 0; entry < count; ++entry) {
            FieldUpdate update = Messages.valueTable.readValueAt(buffer, 666578638);
            if(this.fieldModes[1970713351 * update.index] == FieldMode.DIRECT && Messages.valueTable.getDefinition(update.index * 1970713351, 420240598).handler.dataType((byte)64).javaType.isAssignableFrom(update.value.getClass())) {
               this.values.setEntry(update.index * 1970713351, update.value, (byte)-68);
            }
         }
      } catch (Exception exception) {
         ;
      } finally {
         try {
            transport.close(1931352875);
         } catch (Exception exception) {
            ;
         }

      }

   }

   /**
    * Same load as applyPayloadChecked, without the wrapping.
    */
   public void applyPayloadAlt(StoreFile transport) {
      try {
         byte[] bytes = new byte[(int)transport.length(-1600121665)];

         int read;
         for(int offset = 0; offset < bytes.length; offset += read) {
            read = transport.read(bytes, offset, bytes.length - offset, (byte)3);
            if(read == -1) {
               throw new EOFException();
            }
         }

         ByteBuffer2 buffer = new ByteBuffer2(bytes);
         if(buffer.data.length - 1704009187 * buffer.position < 1) {
            return;
         }

         int format = buffer.readUnsignedByte(-1533860278);
         if(format < 0 || format > 1) {
            return;
         }

         if(buffer.data.length - 1704009187 * buffer.position < 2) {
            return;
         }

         int count = buffer.readUnsignedShort((byte)-20);
         if(buffer.data.length - 1704009187 * buffer.position < count * 6) {
            return;
         }

         for(int entry = 0; entry < count; ++entry) {
            FieldUpdate update = Messages.valueTable.readValueAt(buffer, 666578638);
            if(this.fieldModes[1970713351 * update.index] == FieldMode.DIRECT && Messages.valueTable.getDefinition(update.index * 1970713351, 420240598).handler.dataType((byte)81).javaType.isAssignableFrom(update.value.getClass())) {
               this.values.setEntry(update.index * 1970713351, update.value, (byte)-32);
            }
         }
      } catch (Exception exception) {
         ;
      } finally {
         try {
            transport.close(1931352875);
         } catch (Exception exception) {
            ;
         }

      }

   }

   /**
    * Same finished-snapshot check as trimPendingIfDone, with runtime exceptions wrapped.
    */
   public void trimPending(int marker) {
      try {
         if(this.pendingUpdates != null && this.cursor * 1215294173 >= this.pendingUpdates.length) {
            this.pendingUpdates = null;
            this.cursor = 0;
         }

      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "abt.g(" + ')');
      }
   }

   /**
    * Same snapshot and send steps as flushPending, with runtime exceptions wrapped through
    * SegmentState.wrapException.
    */
   public void flushPendingChecked(short marker) {
      try {
         if(Clock.now(-1488491343) >= -2503990093777947935L * this.nextSyncTime) {
            if(this.pendingUpdates == null) {
               if(!this.dirty) {
                  return;
               }

               this.pendingUpdates = new FieldUpdate[this.dirtyIndices.size()];
               int fillIndex = 0;

               for(Integer dirtyIndex : (Set<Integer>)this.dirtyIndices) {
                  int fieldIndex = dirtyIndex;
                  this.pendingUpdates[fillIndex++] = new FieldUpdate(fieldIndex, this.values.getEntry(fieldIndex, 895003211));
               }

               this.cursor = 0;
               this.dirty = false;
               this.dirtyIndices.clear();
            }

            if(this.pendingUpdates != null && 1215294173 * this.cursor < this.pendingUpdates.length) {
               PacketSender sender = ClientSelector.getActiveConnection(-2146769283);
               // A full connection leaves the snapshot and cursor as they are for the next call.
               if(sender.queuedBytes * 1201624951 > 1200) {
                  return;
               }

               OutgoingPacket packet = ActionType.createLoader(PacketType.SYNC_UPDATE, sender.cipher, (byte)70);
               packet.buffer.writeShort(0, -1157801583);
               int flagOffset = packet.buffer.position * 1704009187;
               packet.buffer.position += 229576651;

               while(1215294173 * this.cursor < this.pendingUpdates.length) {
                  FieldUpdate update = this.pendingUpdates[1215294173 * this.cursor];
                  // Same 1500 budget: the update that would overflow stays under the cursor.
                  if(packet.buffer.position * 1704009187 + sender.queuedBytes * 1201624951 + Messages.valueTable.sizeOf(update, -127338103) > 1500) {
                     break;
                  }

                  Messages.valueTable.writeValue(packet.buffer, update, -1289574055);
                  this.cursor -= 1950401163;
               }

               packet.buffer.writeShortBack(packet.buffer.position * 1704009187 - flagOffset, (byte)48);
               // The flag is 1 only when this packet carried the last pending update.
               if(1215294173 * this.cursor >= this.pendingUpdates.length) {
                  packet.buffer.data[flagOffset] = 1;
               } else {
                  packet.buffer.data[flagOffset] = 0;
               }

               sender.enqueue(packet, (short)8295);
               this.nextSyncTime = (Clock.now(-1196642390) + DateFormatter.MILLIS_PER_SECOND) * -234969301402775263L;
               return;
            }

            return;
         }

      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "abt.u(" + ')');
      }
   }

   @Override
   public void setLongField(BaseComponent component, long value) {
      // Any write to a direct field, even of the same value, raises fullSyncNeeded so the whole
      // set is saved later. A tracked field is marked only when its value actually differs, and
      // fields in other modes are simply stored.
      if(FieldMode.DIRECT == this.fieldModes[-770259789 * component.hashId]) {
         this.fullSyncNeeded = true;
      } else if(this.fieldModes[-770259789 * component.hashId] == FieldMode.TRACKED) {
         // The current value is read before super stores the new one; comparing afterwards would
         // always find them equal.
         if(this.getLongByIndex(component, 2142118085) != value) {
            this.dirty = true;
            this.dirtyIndices.add(-770259789 * component.hashId);
         }
      }

      // The store is written for every mode, after the bookkeeping.
      super.setLongValue(component, value);
   }

   @Override
   public void setIntField(BaseComponent component, int value) {
      // Same mode rules as setLongField, applied to int values.
      if(FieldMode.DIRECT == this.fieldModes[-770259789 * component.hashId]) {
         this.fullSyncNeeded = true;
      } else if(this.fieldModes[component.hashId * -770259789] == FieldMode.TRACKED) {
         if(this.getComponentY(component, -2019364440) != value) {
            this.dirty = true;
            this.dirtyIndices.add(-770259789 * component.hashId);
         }
      }

      // Stores through the parent's setIntPair.
      super.setIntPair(component, value, 1189386629);
   }

   @Override
   public void setObjectValue(BaseComponent component, Object value) {
      if(FieldMode.DIRECT == this.fieldModes[component.hashId * -770259789]) {
         this.fullSyncNeeded = true;
      } else if(this.fieldModes[-770259789 * component.hashId] == FieldMode.TRACKED) {
         // For tracked fields only, strings over 80 characters are cut to 80 before comparing and
         // storing, so a 100-character string is kept as its first 80.
         if(value instanceof String) {
            String text = (String)value;
            if(text.length() > 80) {
               value = text.substring(0, 80);
            }
         }

         Object current = this.getShortValue(component, (short)9300);
         // A change is either two non-null values that differ by equals, or exactly one of them
         // null; two nulls count as unchanged.
         if(null != value && current != null && !value.equals(current)) {
            this.dirty = true;
            this.dirtyIndices.add(component.hashId * -770259789);
         } else if((null == value) != (current == null)) {
            this.dirty = true;
            this.dirtyIndices.add(component.hashId * -770259789);
         }
      }

      // The possibly shortened value is what gets stored.
      super.setObjectSlot(component, value, -2091813466);
   }

   @Override
   public void setLongC(BaseComponent component, long value) {
      // Same mode rules and parent store call as setLongField.
      if(FieldMode.DIRECT == this.fieldModes[-770259789 * component.hashId]) {
         this.fullSyncNeeded = true;
      } else if(this.fieldModes[-770259789 * component.hashId] == FieldMode.TRACKED) {
         if(this.getLongByIndex(component, 2092308903) != value) {
            this.dirty = true;
            this.dirtyIndices.add(-770259789 * component.hashId);
         }
      }

      super.setLongValue(component, value);
   }

   /**
    * Same TRACKED and DIRECT rules as setObjectValue, with runtime exceptions wrapped.
    */
   @Override
   public void setObjectSlot(BaseComponent component, Object value, int marker) {
      try {
         // Stores through the parent's setObjectSlot, so the parent's slot logic applies after the
         // bookkeeping.
         if(FieldMode.DIRECT == this.fieldModes[component.hashId * -770259789]) {
            this.fullSyncNeeded = true;
         } else if(this.fieldModes[-770259789 * component.hashId] == FieldMode.TRACKED) {
            if(value instanceof String) {
               String text = (String)value;
               if(text.length() > 80) {
                  value = text.substring(0, 80);
               }
            }

            Object current = this.getShortValue(component, (short)-6105);
            if(null != value && current != null && !value.equals(current)) {
               this.dirty = true;
               this.dirtyIndices.add(component.hashId * -770259789);
            } else if((null == value) != (current == null)) {
               this.dirty = true;
               this.dirtyIndices.add(component.hashId * -770259789);
            }
         }

         super.setObjectSlot(component, value, -2123672699);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "abt.n(" + ')');
      }
   }

   @Override
   public void setIntPair(BaseComponent component, int value, int marker) {
      try {
         // Same rules as setIntField, with runtime exceptions wrapped.
         if(FieldMode.DIRECT == this.fieldModes[-770259789 * component.hashId]) {
            this.fullSyncNeeded = true;
         } else if(this.fieldModes[component.hashId * -770259789] == FieldMode.TRACKED) {
            if(this.getComponentY(component, -2103094469) != value) {
               this.dirty = true;
               this.dirtyIndices.add(-770259789 * component.hashId);
            }
         }

         super.setIntPair(component, value, -1435824109);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "abt.v(" + ')');
      }
   }

   /**
    * Same TRACKED and DIRECT rules as setObjectValue.
    */
   @Override
   public void setObjectC(BaseComponent component, Object value) {
      // Truncation happens before the compare, so an over-long string equal in its first 80
      // characters to the stored one is not marked dirty.
      if(FieldMode.DIRECT == this.fieldModes[component.hashId * -770259789]) {
         this.fullSyncNeeded = true;
      } else if(this.fieldModes[-770259789 * component.hashId] == FieldMode.TRACKED) {
         if(value instanceof String) {
            String text = (String)value;
            if(text.length() > 80) {
               value = text.substring(0, 80);
            }
         }

         Object current = this.getShortValue(component, (short)-29410);
         if(null != value && current != null && !value.equals(current)) {
            this.dirty = true;
            this.dirtyIndices.add(component.hashId * -770259789);
         } else if((null == value) != (current == null)) {
            this.dirty = true;
            this.dirtyIndices.add(component.hashId * -770259789);
         }
      }

      super.setObjectSlot(component, value, -2126682726);
   }

   /**
    * Same reset as resetState, with runtime exceptions wrapped.
    */
   public void resetAll(short marker) {
      try {
         for(int index = 0; index < this.fieldModes.length; ++index) {
            if(FieldMode.RESET_ON_CLEAR == this.fieldModes[index] || this.fieldModes[index] == FieldMode.TRACKED) {
               this.values.resetEntry(index, -1846070724);
            }
         }

         this.dirtyIndices.clear();
         this.dirty = false;
         this.pendingUpdates = null;
         this.nextSyncTime = 234969301402775263L;
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "abt.m(" + ')');
      }
   }

   @Override
   public void setLongValue(BaseComponent component, long value) {
      try {
         // Same rules as setLongField; the store call goes to the parent, so it does not run this
         // override again.
         if(FieldMode.DIRECT == this.fieldModes[-770259789 * component.hashId]) {
            this.fullSyncNeeded = true;
         } else if(this.fieldModes[-770259789 * component.hashId] == FieldMode.TRACKED) {
            if(this.getLongByIndex(component, 2147409331) != value) {
               this.dirty = true;
               this.dirtyIndices.add(-770259789 * component.hashId);
            }
         }

         super.setLongValue(component, value);
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "abt.h(" + ')');
      }
   }

   @Override
   public void setLongD(BaseComponent component, long value) {
      // Same mode rules and parent store call as setLongField.
      if(FieldMode.DIRECT == this.fieldModes[-770259789 * component.hashId]) {
         this.fullSyncNeeded = true;
      } else if(this.fieldModes[-770259789 * component.hashId] == FieldMode.TRACKED) {
         if(this.getLongByIndex(component, 2114587278) != value) {
            this.dirty = true;
            this.dirtyIndices.add(-770259789 * component.hashId);
         }
      }

      super.setLongValue(component, value);
   }

   /**
    * fieldModes and dirtyIndices are set up here, before any setter can index them.
    */
   public DirtyFieldSync(AbstractValueTable table) {
      super(table);

      try {
         this.fullSyncNeeded = false;
         this.lastUpdateTime = 8396461902232943551L;
         this.dirty = false;
         this.nextSyncTime = 234969301402775263L;
         this.cursor = 0;
         // One mode per table entry, taken from each definition's status. fieldModes is final, so
         // its length stays at the table length it has here.
         this.fieldModes = new FieldMode[table.getLength(-573261368)];

         for(int index = 0; index < table.getLength(-573261368); ++index) {
            this.fieldModes[index] = table.getDefinition(index, 420240598).status;
         }

         // Sized to the table length, which is the most distinct field indices the set can hold.
         this.dirtyIndices = new HashSet(table.getLength(-573261368));
      } catch (RuntimeException exception) {
         throw SegmentState.wrapException(exception, "abt.<init>(" + ')');
      }
   }
}
