/*
 * Serves the groups and files of one cache index. It loads each group's stored container through a
 * CacheBase when first needed and splits it into per-file byte arrays on demand. Almost every
 * method first calls ensureIndex, which loads the ReferenceTable once and sizes the buffers array
 * (one container per group) and the files array (one row of decoded files per group). A read goes
 * from group to file: loadEntry fills buffers[group], decodeFiles optionally decrypts,
 * decompresses and splits it into files[group], and readFile returns one file and then drops
 * entries as the mode directs. Name lookups hash lowercased strings against the table's name
 * indexes. Progress methods report 100 for a group whose container is present and otherwise ask
 * the loader, and the static members decode a standalone container, feed a script interpreter, set
 * the camera field of view and send error reports.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.URL;

public final class FileStore2 {

   /**
    * The constructor accepts only modes from MODE_NONE to MODE_MAX. Where the class tests its mode
    * against 0, 1 and 2, the result picks how decoded files are stored and when they are released.
    */
   static final int MODE_NONE = 0;
   public static final int MODE_FULL = 1;
   final static int MODE_MAX = 2;
   /**
    * When true, buffers keep whatever the loader returned and a group's container is cleared right
    * after it is decompressed, so a later decode must read it again. When false, the container
    * goes through ValueAdapter.wrapBytes and stays in place after decoding.
    */
   boolean discardRaw;
   /**
    * Supplies the reference table, each group's raw container, per-group progress and release;
    * callers treat a null table or an empty buffer slot after a read as not yet available.
    */
   CacheBase loader;
   /**
    * Null until ensureIndex succeeds; slot counts, file counts, file ids, name indexes, CRCs and
    * the version are all read from it.
    */
   ReferenceTable index;
   /**
    * Per group, the stored container; null means not loaded yet, or already dropped after decoding
    * when discardRaw is set.
    */
   Object[] buffers;
   /**
    * Per group, a row of decoded files indexed by file id and sized by slotCounts; a null row
    * means nothing has been decoded for that group or it was released.
    */
   Object[][] files;
   /**
    * Set once in the constructor from its mode argument and only compared, never changed,
    * afterwards.
    */
   int mode;

   /**
    * Returns 0 for an invalid group, 100 once the container is in buffers, and otherwise whatever
    * value the loader reports for that group.
    */
   synchronized int getProgress(int group) {
      if(!this.isValidFile(group, (byte)-80)) {
         return 0;
      } else {
         return this.buffers[group] != null?100:this.loader.progressOf(group, 496285028);
      }
   }

   /**
    * Loads the reference table on the first call that finds one and sizes both per-group arrays
    * from its group count. A null table leaves index null and returns false, so the next call
    * simply tries again; once loaded, later calls return true at once. Any method that touches
    * buffers or files must pass through this (or initIndex) first, because both arrays stay null
    * until then.
    */
   synchronized boolean ensureIndex(int dummy) {
      try {
         if(this.index == null) {
            this.index = this.loader.loadReferenceTable(-858276052);
            if(this.index == null) {
               return false;
            }

            // Both arrays are created together from the same count, which keeps buffers and files
            // aligned by group number.
            this.buffers = new Object[this.index.groupCount * 319019697];
            this.files = new Object[this.index.groupCount * 319019697][];
         }

         return true;
      } catch (RuntimeException ex) {
         // Exceptions leave through SegmentState.wrapException with a short method tag attached;
         // the same wrapping recurs across the class.
         throw SegmentState.wrapException(ex, "oc.v(" + ')');
      }
   }

   /**
    * Addresses a file by one id. When the table has exactly one group, the id is a file of group
    * 0; when the group named by id has exactly one slot, it is that group's file 0. Example: with
    * one group, id 7 checks group 0, file 7; with many groups and slotCounts[7] == 1, it checks
    * group 7, file 0. A group with several slots cannot be named by one id and raises a bare
    * RuntimeException.
    */
   public synchronized boolean ensureFileLoaded(int id) {
      if(!this.ensureIndex(1285476894)) {
         return false;
      } else if(this.index.slotCounts.length == 1) {
         return this.isFileReady(0, id, 2091111905);
      } else if(!this.isValidFile(id, (byte)-16)) {
         return false;
      } else if(1 == this.index.slotCounts[id]) {
         return this.isFileReady(id, 0, 2082398564);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * A group is valid when it lies inside slotCounts and has at least one slot; a table that is
    * not loaded yet also gives false. With debugMode set, an invalid group throws
    * IllegalArgumentException carrying the group number instead of returning false.
    */
   synchronized boolean isValidFile(int group, byte dummy) {
      try {
         if(!this.ensureIndex(309754636)) {
            return false;
         } else if(group >= 0 && group < this.index.slotCounts.length && 0 != this.index.slotCounts[group]) {
            return true;
         } else if(debugMode) {
            throw new IllegalArgumentException(Integer.toString(group));
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.h(" + ')');
      }
   }

   /**
    * Checks both coordinates against slotCounts, where the file bound is the group's slot count
    * rather than its file count. An id in range can still have no entry, because fileIds may map
    * the present files to only some of the slots. A miss throws IllegalArgumentException under
    * debugMode and returns false otherwise.
    */
   public synchronized boolean isValidSubFile(int group, int file, byte dummy) {
      try {
         if(!this.ensureIndex(1178559086)) {
            return false;
         } else if(group >= 0 && file >= 0 && group < this.index.slotCounts.length && file < this.index.slotCounts[group]) {
            return true;
         } else if(debugMode) {
            throw new IllegalArgumentException(group + " " + file);
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.a(" + ')');
      }
   }

   /**
    * Reads the group's container from the loader into buffers[group], replacing whatever was
    * there. Callers check buffers[group] afterwards to learn whether the read produced anything.
    */
   synchronized void loadEntry(int group, int dummy) {
      try {
         // With discardRaw the loader's result is stored as returned; otherwise it is wrapped
         // first, and ModelLoader2.toByteArray turns it back into bytes when decodeFiles needs it.
         if(this.discardRaw) {
            this.buffers[group] = this.loader.readRaw(group, -16777216);
         } else {
            this.buffers[group] = ValueAdapter.wrapBytes(this.loader.readRaw(group, -16777216), false, (byte)-52);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.n(" + ')');
      }
   }

   /**
    * Hands the release to the loader only; neither buffers nor files is cleared here.
    */
   public void releaseEntry(int group, int dummy) {
      try {
         this.loader.release(group, -157293887);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.e(" + ')');
      }
   }

   /**
    * Number of groups, taken as the length of slotCounts, or -1 while the table is not loaded.
    */
   public int getGroupSize(int dummy) {
      try {
         return !this.ensureIndex(1213390811)?-1:this.index.slotCounts.length;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.w(" + ')');
      }
   }

   /**
    * Reports whether the file can be read without waiting. It returns true when the file is
    * already decoded or its group container is present; otherwise it starts a load through
    * loadEntry and reports whether that filled the buffer. It never decodes, so true does not
    * promise that the file holds any bytes.
    */
   public synchronized boolean isFileReady(int group, int file, int dummy) {
      try {
         if(!this.isValidSubFile(group, file, (byte) 2)) {
            return false;
         } else if(null != this.files[group] && null != this.files[group][file]) {
            return true;
         } else if(null != this.buffers[group]) {
            return true;
         } else {
            this.loadEntry(group, 1871373249);
            return null != this.buffers[group];
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.k(" + ')');
      }
   }

   /**
    * Reads a file without decryption keys; readFile does the load, decode and release steps.
    */
   public byte[] getFileData(int group, int file, int dummy) {
      try {
         return this.readFile(group, file, (int[])null, -721676541);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.y(" + ')');
      }
   }

   /**
    * Same single-id addressing as ensureFileLoaded, with exceptions wrapped: a file of group 0
    * when there is one group, or file 0 of a one-slot group, and a RuntimeException for any other
    * group.
    */
   public synchronized boolean isFileReady(int id, int dummy) {
      try {
         if(!this.ensureIndex(1014640651)) {
            return false;
         } else if(this.index.slotCounts.length == 1) {
            return this.isFileReady(0, id, 2126318469);
         } else if(!this.isValidFile(id, (byte) -71)) {
            return false;
         } else if(1 == this.index.slotCounts[id]) {
            return this.isFileReady(id, 0, 2090165693);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.j(" + ')');
      }
   }

   /**
    * Looks a precomputed name hash up in the group name index. It returns the group, or -1 when
    * the table is not ready or the result fails isValidFile. With debugMode set, a result out of
    * range throws from isValidFile instead of giving -1.
    */
   public int resolveGroup(int nameHash) {
      if(!this.ensureIndex(2106155797)) {
         return -1;
      } else {
         int group = this.index.nameIndex.lookup(nameHash, (byte) -125);
         return !this.isValidFile(group, (byte) -121)?-1:group;
      }
   }

   /**
    * The name is lowercased before hashing, so lookups ignore case. Only a non-negative lookup
    * result is required here, with no range or slot check and no load.
    */
   public boolean hasNamedGroup(String name, int dummy) {
      try {
         if(!this.ensureIndex(1437659750)) {
            return false;
         } else {
            name = name.toLowerCase();
            int group = this.index.nameIndex.lookup(PacketSender.hashString(name, 751830885), (byte) -6);
            return group >= 0;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.g(" + ')');
      }
   }

   /**
    * Decodes one standalone container. The header gives the compression type and the stored
    * length, and a compressed container also gives its decoded length. Uncompressed data is copied
    * straight out, BZIP2 goes to Bzip2Codec, and every other type goes to the shared decompressor.
    * A negative length, or one above the maxSize bound while that bound is on, throws a bare
    * RuntimeException before any array is allocated.
    */
   static final byte[] decodeContainer(byte[] container) {
      ByteBuffer2 buffer = new ByteBuffer2(container);
      TileEntry header = new TileEntry(buffer);
      CompressionType compression = header.getKindFor(-840632205);
      int compressedLength = header.getTileIdFor(378529059);
      // Because maxSize is multiplied by an odd constant, the product is zero exactly when maxSize
      // is zero; in that case only the sign of the length is checked.
      if(compressedLength >= 0 && (0 == maxSize * 1930394661 || compressedLength <= maxSize * 1930394661)) {
         byte[] result;
         if(compression == CompressionType.UNCOMPRESSED) {
            result = new byte[compressedLength];
            buffer.readBytes(result, 0, compressedLength, 2089262920);
            return result;
         } else {
            // For compressed types the decoded length comes from the header and sizes the result;
            // the same bound applies to it.
            int length = header.getOffset(214910620);
            if(length >= 0 && (0 == 1930394661 * maxSize || length <= 1930394661 * maxSize)) {
               result = new byte[length];
               if(CompressionType.BZIP2 == compression) {
                  Bzip2Codec.decode(result, length, container, compressedLength, 9);
               } else {
                  // The decompressor is one static instance, so each use holds its lock and
                  // concurrent decodes take turns.
                  synchronized(decompressor) {
                     decompressor.decompressInto(buffer, result, (byte)57);
                  }
               }

               return result;
            } else {
               throw new RuntimeException();
            }
         }
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Averages per-group progress over the groups that have at least one file, counting each as out
    * of 100. Example: three such groups at 100, 50 and 0 give loaded 150 and total 300, so the
    * result is 50. Groups with zero files are left out, and when none qualify the result is 100.
    * It returns 0 while the table is not loaded.
    */
   public synchronized int getTotalProgress(int dummy) {
      try {
         if(!this.ensureIndex(-2074969907)) {
            return 0;
         } else {
            int total = 0;
            int loaded = 0;

            for(int group = 0; group < this.buffers.length; ++group) {
               if(this.index.fileCounts[group] > 0) {
                  total += 100;
                  loaded += this.getProgressChecked(group, -482956648);
               }
            }

            if(total == 0) {
               return 100;
            } else {
               return loaded * 100 / total;
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.q(" + ')');
      }
   }

   /**
    * The same lazy table load as ensureIndex without the exception wrapper; it returns false, and
    * tries again on the next call, while the loader has no table.
    */
   synchronized boolean initIndex() {
      if(this.index == null) {
         this.index = this.loader.loadReferenceTable(-1480894814);
         if(this.index == null) {
            return false;
         }

         this.buffers = new Object[this.index.groupCount * 319019697];
         this.files = new Object[this.index.groupCount * 319019697][];
      }

      return true;
   }

   /**
    * Decodes a standalone container exactly as decodeContainer does, with the same maxSize bound,
    * the same BZIP2 branch and the same lock on the shared decompressor.
    */
   static final byte[] decodeContainerSafe(byte[] container) {
      ByteBuffer2 buffer = new ByteBuffer2(container);
      TileEntry header = new TileEntry(buffer);
      CompressionType compression = header.getKindFor(-574379240);
      int compressedLength = header.getTileIdFor(1357387417);
      if(compressedLength >= 0 && (0 == maxSize * 1930394661 || compressedLength <= maxSize * 1930394661)) {
         byte[] result;
         if(compression == CompressionType.UNCOMPRESSED) {
            result = new byte[compressedLength];
            buffer.readBytes(result, 0, compressedLength, 1690474602);
            return result;
         } else {
            int length = header.getOffset(184472908);
            if(length >= 0 && (0 == 1930394661 * maxSize || length <= 1930394661 * maxSize)) {
               result = new byte[length];
               if(CompressionType.BZIP2 == compression) {
                  Bzip2Codec.decode(result, length, container, compressedLength, 9);
               } else {
                  synchronized(decompressor) {
                     decompressor.decompressInto(buffer, result, (byte)59);
                  }
               }

               return result;
            } else {
               throw new RuntimeException();
            }
         }
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Uses the single-id addressing of ensureFileLoaded but only checks the coordinates with
    * isValidSubFile, so nothing is loaded.
    */
   public boolean isLoaded(int id, byte dummy) {
      try {
         if(!this.ensureIndex(1929305324)) {
            return false;
         } else if(this.index.slotCounts.length == 1) {
            return this.isValidSubFile(0, id, (byte) 2);
         } else if(!this.isValidFile(id, (byte) -13)) {
            return false;
         } else if(1 == this.index.slotCounts[id]) {
            return this.isValidSubFile(id, 0, (byte) 2);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.l(" + ')');
      }
   }

   /**
    * Chooses how to read one name. If an empty group name resolves, the name is taken as a file
    * inside that group; otherwise it is taken as a group name with an empty file name. In both
    * cases ensureNamedSubFile checks readiness and may start a load.
    */
   public boolean ensureNamedGroup(String name) {
      return this.resolveName("", (byte) -97) != -1?this.ensureNamedSubFile("", name, -917621840):this.ensureNamedSubFile(name, "", -917621840);
   }

   /**
    * Group count from slotCounts, or -1 while the table is not loaded.
    */
   public int getGroupCount() {
      if(!this.ensureIndex(-1206844853)) {
         return -1;
      } else {
         return this.index.slotCounts.length;
      }
   }

   /**
    * Drops the decoded files of a valid group and keeps its container. The next read then decodes
    * again without reloading, unless discardRaw already cleared the container.
    */
   public synchronized void clearGroup(int group, int dummy) {
      try {
         if(!this.isValidFile(group, (byte) -77)) {
            return;
         }

         if(null != this.files) {
            this.files[group] = null;
            return;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.m(" + ')');
      }

   }

   /**
    * Frees name tables from the loaded index. clearGroups removes the group names and their lookup
    * index, and clearFiles removes the per-group file id and file name tables. Name-based methods
    * dereference these tables, so they must not run after the matching flag has been used.
    */
   public void clearIndexData(boolean clearGroups, boolean clearFiles, byte dummy) {
      try {
         if(!this.ensureIndex(-423273498)) {
            return;
         }

         if(clearGroups) {
            this.index.groupNames = null;
            this.index.nameIndex = null;
         }

         if(clearFiles) {
            this.index.fileIdsPerGroup = (int[][])null;
            this.index.fileNameIndex = null;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.i(" + ')');
      }
   }

   /**
    * Turns a group's container into decoded files in files[group]. It returns false only when the
    * group is invalid or its container is not loaded, so readFile knows to load and retry. It
    * returns true when every present file is already decoded, and after a completed decode. A
    * decode decrypts the container when usable keys are given, decompresses it with
    * GameTimer.decompressBuffer, and then stores a single file whole or splits a multi-file
    * payload using its trailing size table.
    */
   synchronized boolean decodeFiles(int group, int file, int[] keys, int dummy) {
      try {
         if(!this.isValidFile(group, (byte) -72)) {
            return false;
         } else if(null == this.buffers[group]) {
            return false;
         } else {
            // fileCount is the number of files actually present, while slotCounts sizes the entry
            // row. fileIds maps each present position to its id and is null when the ids run from
            // 0 to fileCount - 1.
            int fileCount = this.index.fileCounts[group];
            int[] fileIds = this.index.fileIds[group];
            if(null == this.files[group]) {
               this.files[group] = new Object[this.index.slotCounts[group]];
            }

            Object[] entries = this.files[group];
            boolean complete = true;

            // The container is left untouched when every present file already has an entry, so
            // repeated reads of a fully decoded group do not decompress again. A single missing
            // entry forces a decode of the whole group.
            for(int slot = 0; slot < fileCount; ++slot) {
               int fileId;
               if(fileIds == null) {
                  fileId = slot;
               } else {
                  fileId = fileIds[slot];
               }

               if(entries[fileId] == null) {
                  complete = false;
                  break;
               }
            }

            if(complete) {
               return true;
            } else {
               byte[] container;
               // Decryption runs only when keys is non-null and one of its first four words is
               // nonzero; otherwise the container is used as stored.
               if(keys != null && (0 != keys[0] || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
                  container = ModelLoader2.toByteArray(this.buffers[group], true, 98645002);
                  ByteBuffer2 header = new ByteBuffer2(container);
                  // The header is a type byte and a 4-byte stored length, plus 4 more bytes of
                  // decoded length when compressed, hence a header size of 5 or 9. The range
                  // passed to xteaDecryptRange starts at offset 5, so the type and stored length
                  // stay readable. Example: a compressed container with stored length 100 is given
                  // the range 5 to 109.
                  int compression = header.readUnsignedByte(-2142106396);
                  int compressedLength = header.readIntBE((byte) 1);
                  int headerSize = compression == CompressionType.UNCOMPRESSED.getIdFor(521159626)?5:9;
                  header.xteaDecryptRange(keys, 5, compressedLength + headerSize, (byte)54);
               } else {
                  container = ModelLoader2.toByteArray(this.buffers[group], false, 806626464);
               }

               byte[] data;
               try {
                  data = GameTimer.decompressBuffer(container, (byte)1);
               } catch (RuntimeException ex) {
                  // The wrapped message carries the key flag, the group, the container length,
                  // hashes over the whole container and over all but its last two bytes, the group's
                  // CRC and the index version. This lets a failed decode be matched against the
                  // stored data.
                  throw SegmentState.wrapException(ex, (keys != null) + " " + group + " " + container.length + " " + ActorStateMachine.computeHash(container, container.length, 1703532518) + " " + ActorStateMachine.computeHash(container, container.length - 2, 1491675869) + " " + this.index.crcs[group] + " " + this.index.version * -854580133);
               }

               // With discardRaw the container is dropped as soon as it is decompressed, so any
               // later decode of this group returns false until loadEntry runs again.
               if(this.discardRaw) {
                  this.buffers[group] = null;
               }

               // A multi-file payload ends with one byte giving the number of chunks (0 to 255).
               // That byte is preceded by a table of chunks * fileCount 4-byte sizes, and each
               // chunk holds one piece of every file in slot order.
               if(fileCount > 1) {
                  if(2 != 51059237 * this.mode) {
                     int length = data.length;
                     --length;
                     int chunks = data[length] & 255;
                     // Example: 2 files in 1 chunk with 25 data bytes make a 34-byte payload.
                     // length is 33 after the decrement, so tableStart is 33 - 1 * 2 * 4 = 25.
                     int tableStart = length - chunks * fileCount * 4;
                     ByteBuffer2 buffer = new ByteBuffer2(data);
                     int[] sizes = new int[fileCount];
                     buffer.position = 229576651 * tableStart;

                     // Table entries are deltas inside a chunk. chunkSize keeps adding across the
                     // slots, and each running value is that slot's piece size, so entries 10 and
                     // 5 give pieces of 10 and 15 bytes. chunkSize starts again at zero for each
                     // chunk.
                     for(int chunk = 0; chunk < chunks; ++chunk) {
                        int chunkSize = 0;

                        for(int slot = 0; slot < fileCount; ++slot) {
                           chunkSize += buffer.readIntBE((byte) 1);
                           sizes[slot] += chunkSize;
                        }
                     }

                     byte[][] fileData = new byte[fileCount][];

                     // Once the arrays are allocated, the sizes are reused as write cursors, so
                     // they are reset to 0 before the copy pass.
                     for(int slot = 0; slot < fileCount; ++slot) {
                        fileData[slot] = new byte[sizes[slot]];
                        sizes[slot] = 0;
                     }

                     // The second pass reads the same table again and copies the pieces in stored
                     // order, with offset walking the data from byte 0.
                     buffer.position = 229576651 * tableStart;
                     int offset = 0;

                     for(int chunk = 0; chunk < chunks; ++chunk) {
                        int chunkSize = 0;

                        for(int slot = 0; slot < fileCount; ++slot) {
                           chunkSize += buffer.readIntBE((byte) 1);
                           System.arraycopy(data, offset, fileData[slot], sizes[slot], chunkSize);
                           sizes[slot] += chunkSize;
                           offset += chunkSize;
                        }
                     }

                     for(int slot = 0; slot < fileCount; ++slot) {
                        int fileId;
                        if(fileIds == null) {
                           fileId = slot;
                        } else {
                           fileId = fileIds[slot];
                        }

                        // When the mode test here is 0, each file is stored through
                        // ValueAdapter.wrapBytes; in the other modes the byte array itself becomes
                        // the entry.
                        if(0 == this.mode * 51059237) {
                           entries[fileId] = ValueAdapter.wrapBytes(fileData[slot], false, (byte)10);
                        } else {
                           entries[fileId] = fileData[slot];
                        }
                     }
                  } else {
                     // When the mode test is 2, only the requested file is extracted. The first
                     // pass totals its piece sizes across all chunks, the second copies just those
                     // pieces while offset still advances past every piece, and the other files
                     // get no entries.
                     int length = data.length;
                     --length;
                     int chunks = data[length] & 255;
                     int tableStart = length - chunks * fileCount * 4;
                     ByteBuffer2 buffer = new ByteBuffer2(data);
                     int totalSize = 0;
                     int targetId = 0;
                     buffer.position = tableStart * 229576651;

                     for(int chunk = 0; chunk < chunks; ++chunk) {
                        int chunkSize = 0;

                        for(int slot = 0; slot < fileCount; ++slot) {
                           chunkSize += buffer.readIntBE((byte) 1);
                           int fileId;
                           if(null == fileIds) {
                              fileId = slot;
                           } else {
                              fileId = fileIds[slot];
                           }

                           if(file == fileId) {
                              totalSize += chunkSize;
                              targetId = fileId;
                           }
                        }
                     }

                     // A requested file with no bytes returns true without storing anything, so
                     // the read that follows finds no entry and returns null.
                     if(totalSize == 0) {
                        return true;
                     }

                     byte[] fileData = new byte[totalSize];
                     int written = 0;
                     buffer.position = tableStart * 229576651;
                     int offset = 0;

                     for(int chunk = 0; chunk < chunks; ++chunk) {
                        int chunkSize = 0;

                        for(int slot = 0; slot < fileCount; ++slot) {
                           chunkSize += buffer.readIntBE((byte) 1);
                           int fileId;
                           if(fileIds == null) {
                              fileId = slot;
                           } else {
                              fileId = fileIds[slot];
                           }

                           if(fileId == file) {
                              System.arraycopy(data, offset, fileData, written, chunkSize);
                              written += chunkSize;
                           }

                           offset += chunkSize;
                        }
                     }

                     // targetId is set only when a slot matches, and it then equals file.
                     entries[targetId] = fileData;
                  }
               } else {
                  // A single-file group stores the whole decompressed payload as its only entry,
                  // under fileIds[0] when ids are listed and under id 0 otherwise.
                  int fileId = 0;
                  if(fileIds != null) {
                     fileId = fileIds[0];
                  }

                  if(51059237 * this.mode == 0) {
                     entries[fileId] = ValueAdapter.wrapBytes(data, false, (byte)-45);
                  } else {
                     entries[fileId] = data;
                  }
               }

               return true;
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.s(" + ')');
      }
   }

   /**
    * Hashes the lowercased name with PacketSender.hashString and returns the matching group if
    * isValidFile accepts it, else -1. The name-choosing methods call it with an empty string.
    */
   public int resolveName(String name, byte dummy) {
      try {
         if(!this.ensureIndex(-574508754)) {
            return -1;
         } else {
            name = name.toLowerCase();
            int group = this.index.nameIndex.lookup(PacketSender.hashString(name, 751830885), (byte) -8);
            return !this.isValidFile(group, (byte) -64)?-1:group;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.z(" + ')');
      }
   }

   /**
    * Same lookup as resolveGroup, with exceptions wrapped, for a caller that already holds the
    * name hash.
    */
   public int resolveGroupId(int nameHash, int dummy) {
      try {
         if(!this.ensureIndex(2032493238)) {
            return -1;
         } else {
            int group = this.index.nameIndex.lookup(nameHash, (byte) -107);
            return !this.isValidFile(group, (byte) -46)?-1:group;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.u(" + ')');
      }
   }

   /**
    * The same hash-to-group lookup again: -1 when the table is not ready or the group fails
    * isValidFile.
    */
   public int resolveGroupIndex(int nameHash) {
      if(!this.ensureIndex(931681481)) {
         return -1;
      } else {
         int group = this.index.nameIndex.lookup(nameHash, (byte) -85);
         return !this.isValidFile(group, (byte) -121)?-1:group;
      }
   }

   /**
    * True when both case-insensitive names resolve to non-negative ids. The group picks its file
    * name index without isValidFile's range check, and no data is loaded.
    */
   public boolean hasNamedSubFile(String groupName, String fileName, short dummy) {
      try {
         if(!this.ensureIndex(-1847948706)) {
            return false;
         } else {
            groupName = groupName.toLowerCase();
            fileName = fileName.toLowerCase();
            int group = this.index.nameIndex.lookup(PacketSender.hashString(groupName, 751830885), (byte) -58);
            if(group < 0) {
               return false;
            } else {
               int file = this.index.fileNameIndex[group].lookup(PacketSender.hashString(fileName, 751830885), (byte) -49);
               return file >= 0;
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.x(" + ')');
      }
   }

   /**
    * The same lazy table load as ensureIndex, without the exception wrapper.
    */
   synchronized boolean initIndexSync() {
      if(this.index == null) {
         this.index = this.loader.loadReferenceTable(-1046257583);
         if(this.index == null) {
            return false;
         }

         this.buffers = new Object[this.index.groupCount * 319019697];
         this.files = new Object[this.index.groupCount * 319019697][];
      }

      return true;
   }

   /**
    * Resolves a group name and a file name to ids and asks isFileReady, which may start loading
    * the group. An invalid group returns false. The file id from fileNameIndex is passed on
    * unchecked and rejected by isValidSubFile if it is out of range.
    */
   boolean ensureNamedSubFile(String groupName, String fileName, int dummy) {
      try {
         if(!this.ensureIndex(1602400122)) {
            return false;
         } else {
            groupName = groupName.toLowerCase();
            fileName = fileName.toLowerCase();
            int group = this.index.nameIndex.lookup(PacketSender.hashString(groupName, 751830885), (byte) -48);
            if(!this.isValidFile(group, (byte) -53)) {
               return false;
            } else {
               int file = this.index.fileNameIndex[group].lookup(PacketSender.hashString(fileName, 751830885), (byte) -1);
               return this.isFileReady(group, file, 2094626025);
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.al(" + ')');
      }
   }

   /**
    * Makes the same choice between file name and group name as ensureNamedGroup, with exceptions
    * wrapped.
    */
   public boolean ensureNamed(String name, byte dummy) {
      try {
         return this.resolveName("", (byte) -106) != -1?this.ensureNamedSubFile("", name, -917621840):this.ensureNamedSubFile(name, "", -917621840);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.ae(" + ')');
      }
   }

   /**
    * Loads the named group's container if it is missing and reports whether it is present now;
    * ensureEntryLoaded validates the lookup result.
    */
   public boolean isNamedLoaded(String name, byte dummy) {
      try {
         if(!this.ensureIndex(2087315184)) {
            return false;
         } else {
            name = name.toLowerCase();
            int group = this.index.nameIndex.lookup(PacketSender.hashString(name, 751830885), (byte) -55);
            return this.ensureEntryLoaded(group, -346030780);
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.ad(" + ')');
      }
   }

   /**
    * Progress of the group with this case-insensitive name: 0 when the table is not ready or the
    * group is invalid.
    */
   public int getNamedFileProgress(String name, short dummy) {
      try {
         if(!this.ensureIndex(-98307377)) {
            return 0;
         } else {
            name = name.toLowerCase();
            int group = this.index.nameIndex.lookup(PacketSender.hashString(name, 751830885), (byte) -75);
            return this.getProgressChecked(group, 1778699049);
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.at(" + ')');
      }
   }

   /**
    * Off by default. When set, the validation methods throw IllegalArgumentException for bad
    * coordinates instead of returning false.
    */
   static boolean debugMode = false;
   /**
    * Shared by all instances and by both static container decoders, which is why every use locks
    * on it.
    */
   static Decompressor decompressor = new Decompressor();

   /**
    * Accepts only modes 0 to 2 and leaves the index unloaded, so the first call that needs the
    * table loads it through the loader.
    */
   public FileStore2(CacheBase loader, boolean discardRaw, int mode) {
      try {
         this.index = null;
         if(mode < 0 || mode > 2) {
            throw new IllegalArgumentException("");
         }

         this.loader = loader;
         this.discardRaw = discardRaw;
         this.mode = mode * -1936625235;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.<init>(" + ')');
      }
   }

   /**
    * Unwrapped copy of isValidSubFile: both coordinates must lie inside slotCounts, and debugMode
    * turns a miss into IllegalArgumentException.
    */
   public synchronized boolean isSubFileValid(int group, int file) {
      if(!this.ensureIndex(-1643066544)) {
         return false;
      } else if(group >= 0 && file >= 0 && group < this.index.slotCounts.length && file < this.index.slotCounts[group]) {
         return true;
      } else if(debugMode) {
         throw new IllegalArgumentException(group + " " + file);
      } else {
         return false;
      }
   }

   /**
    * Slot count of a valid group, which bounds its file ids, or 0 for an invalid group.
    */
   public int getFileCountOf(int group, int dummy) {
      try {
         return this.isValidFile(group, (byte) -81)?this.index.slotCounts[group]:0;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.c(" + ')');
      }
   }

   /**
    * Version of the loaded table. When the table is not ready it throws IllegalStateException
    * instead of returning a sentinel; the decode error messages report the same value.
    */
   public int getVersion() {
      if(!this.ensureIndex(652756978)) {
         throw new IllegalStateException("");
      } else {
         return -854580133 * this.index.version;
      }
   }

   /**
    * Makes sure the group's container is in buffers, loading it once if it is absent; true means
    * it is present now.
    */
   public synchronized boolean prefetchGroup(int group) {
      if(!this.isValidFile(group, (byte) -73)) {
         return false;
      } else if(null != this.buffers[group]) {
         return true;
      } else {
         this.loadEntry(group, 627242140);
         return null != this.buffers[group];
      }
   }

   /**
    * The same container read as loadEntry, without the exception wrapper; the caller must have
    * loaded the table so that buffers exists.
    */
   synchronized void loadRaw(int group) {
      if(this.discardRaw) {
         this.buffers[group] = this.loader.readRaw(group, -16777216);
      } else {
         this.buffers[group] = ValueAdapter.wrapBytes(this.loader.readRaw(group, -16777216), false, (byte)-7);
      }

   }

   /**
    * Reads the group's container again into buffers, replacing the current one, in the same way as
    * loadEntry.
    */
   synchronized void reloadEntry(int group) {
      if(this.discardRaw) {
         this.buffers[group] = this.loader.readRaw(group, -16777216);
      } else {
         this.buffers[group] = ValueAdapter.wrapBytes(this.loader.readRaw(group, -16777216), false, (byte)-64);
      }

   }

   /**
    * Another unwrapped copy of the loadEntry read; the buffer slot holds the fresh result
    * afterwards, null included.
    */
   synchronized void fetchEntry(int group) {
      if(this.discardRaw) {
         this.buffers[group] = this.loader.readRaw(group, -16777216);
      } else {
         this.buffers[group] = ValueAdapter.wrapBytes(this.loader.readRaw(group, -16777216), false, (byte)-29);
      }

   }

   /**
    * Same steps and release rules as readFile, without the outer exception wrapper: decode, load
    * and retry once, then return and release the entry according to the mode.
    */
   public synchronized byte[] getFileBytes(int group, int file, int[] keys) {
      if(!this.isValidSubFile(group, file, (byte) 2)) {
         return null;
      } else {
         byte[] result = null;
         if((this.files[group] == null || this.files[group][file] == null) && !this.decodeFiles(group, file, keys, -351765711)) {
            this.loadEntry(group, 1467934936);
            if(!this.decodeFiles(group, file, keys, 583388417)) {
               return null;
            }
         }

         if(null == this.files[group]) {
            throw new RuntimeException("");
         } else {
            if(this.files[group][file] != null) {
               result = ModelLoader2.toByteArray(this.files[group][file], false, 1285634762);
               if(null == result) {
                  throw new RuntimeException("");
               }
            }

            if(result != null) {
               if(1 == 51059237 * this.mode) {
                  this.files[group][file] = null;
                  if(this.index.slotCounts[group] == 1) {
                     this.files[group] = null;
                  }
               } else if(this.mode * 51059237 == 2) {
                  this.files[group] = null;
               }
            }

            return result;
         }
      }
   }

   /**
    * Table version with exceptions wrapped; it throws IllegalStateException while the table is not
    * ready.
    */
   public int getIndexVersion(int dummy) {
      try {
         if(!this.ensureIndex(1015335879)) {
            throw new IllegalStateException("");
         } else {
            return -854580133 * this.index.version;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.t(" + ')');
      }
   }

   /**
    * Same readiness check as isFileReady(group, file): true if the file is decoded or its
    * container is present, otherwise it loads and reports the outcome.
    */
   public synchronized boolean prefetchSubFile(int group, int file) {
      if(!this.isValidSubFile(group, file, (byte) 2)) {
         return false;
      } else if(null != this.files[group] && null != this.files[group][file]) {
         return true;
      } else if(null != this.buffers[group]) {
         return true;
      } else {
         this.loadEntry(group, 1750348366);
         return null != this.buffers[group];
      }
   }

   /**
    * Duplicate of prefetchSubFile; it returning true still does not mean the file holds bytes,
    * since nothing is decoded here.
    */
   public synchronized boolean prefetchSubFileAlt(int group, int file) {
      if(!this.isValidSubFile(group, file, (byte) 2)) {
         return false;
      } else if(null != this.files[group] && null != this.files[group][file]) {
         return true;
      } else if(null != this.buffers[group]) {
         return true;
      } else {
         this.loadEntry(group, 1378074180);
         return null != this.buffers[group];
      }
   }

   /**
    * Single-id readiness check with the same addressing as ensureFileLoaded, throwing
    * RuntimeException for a group with several slots.
    */
   public synchronized boolean ensureGroup(int id) {
      if(!this.ensureIndex(-47411616)) {
         return false;
      } else if(this.index.slotCounts.length == 1) {
         return this.isFileReady(0, id, 2114338037);
      } else if(!this.isValidFile(id, (byte) -115)) {
         return false;
      } else if(1 == this.index.slotCounts[id]) {
         return this.isFileReady(id, 0, 2081886796);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * File ids of a valid group. When the table lists ids, its own array is returned, so callers
    * must not change it; otherwise a fresh array 0 to fileCount - 1 is built on each call.
    * Example: fileCounts 3 with no listed ids gives [0, 1, 2]. An invalid group gives null.
    */
   public synchronized int[] getFileIds(int group, int dummy) {
      try {
         if(!this.isValidFile(group, (byte) -45)) {
            return null;
         } else {
            int[] ids = this.index.fileIds[group];
            if(ids == null) {
               ids = new int[this.index.fileCounts[group]];

               for(int slot = 0; slot < ids.length; ++slot) {
                  ids[slot] = slot;
               }
            }

            return ids;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.r(" + ')');
      }
   }

   /**
    * Another single-id readiness check that behaves like ensureFileLoaded.
    */
   public synchronized boolean ensureGroupFile(int id) {
      if(!this.ensureIndex(484212739)) {
         return false;
      } else if(this.index.slotCounts.length == 1) {
         return this.isFileReady(0, id, 2142642317);
      } else if(!this.isValidFile(id, (byte) -42)) {
         return false;
      } else if(1 == this.index.slotCounts[id]) {
         return this.isFileReady(id, 0, 2092895875);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Range check identical to isValidSubFile, without exception wrapping.
    */
   public synchronized boolean checkSubFileRange(int group, int file) {
      if(!this.ensureIndex(1896362713)) {
         return false;
      } else if(group >= 0 && file >= 0 && group < this.index.slotCounts.length && file < this.index.slotCounts[group]) {
         return true;
      } else if(debugMode) {
         throw new IllegalArgumentException(group + " " + file);
      } else {
         return false;
      }
   }

   /**
    * Same progress rule as getProgress: 0 if invalid, 100 with the container present, else the
    * loader's value.
    */
   synchronized int getFileProgress(int group) {
      if(!this.isValidFile(group, (byte) -66)) {
         return 0;
      } else {
         return this.buffers[group] != null?100:this.loader.progressOf(group, 496285028);
      }
   }

   /**
    * Copy of the same per-group progress rule.
    */
   synchronized int getGroupProgress(int group) {
      if(!this.isValidFile(group, (byte) -103)) {
         return 0;
      } else {
         return this.buffers[group] != null?100:this.loader.progressOf(group, 496285028);
      }
   }

   /**
    * Same result as getFileIds: the table's own id array, or a new 0-based sequence when ids are
    * not listed.
    */
   public synchronized int[] getFileIdsOf(int group) {
      if(!this.isValidFile(group, (byte) -117)) {
         return null;
      } else {
         int[] ids = this.index.fileIds[group];
         if(ids == null) {
            ids = new int[this.index.fileCounts[group]];

            for(int slot = 0; slot < ids.length; ++slot) {
               ids[slot] = slot;
            }
         }

         return ids;
      }
   }

   /**
    * Same average as getTotalProgress, without the wrapper: groups with files count 100 each, and
    * the result is 100 when none have files.
    */
   public synchronized int getOverallProgress() {
      if(!this.ensureIndex(526902123)) {
         return 0;
      } else {
         int total = 0;
         int loaded = 0;

         for(int group = 0; group < this.buffers.length; ++group) {
            if(this.index.fileCounts[group] > 0) {
               total += 100;
               loaded += this.getProgressChecked(group, -749295069);
            }
         }

         if(total == 0) {
            return 100;
         } else {
            return loaded * 100 / total;
         }
      }
   }

   /**
    * Single-id read with ensureFileLoaded's addressing, returning the file's bytes through
    * getFileData or null when the table or group is not valid.
    */
   public synchronized byte[] getGroupData(int id) {
      if(!this.ensureIndex(-1527176501)) {
         return null;
      } else if(this.index.slotCounts.length == 1) {
         return this.getFileData(0, id, -1004140407);
      } else if(!this.isValidFile(id, (byte) -13)) {
         return null;
      } else if(1 == this.index.slotCounts[id]) {
         return this.getFileData(id, 0, -2013146410);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * The progress rule the aggregate and named progress methods rely on. With discardRaw, a group
    * reads as not loaded again once it is decoded, because its buffer is cleared, so its progress
    * falls back to the loader's report.
    */
   synchronized int getProgressChecked(int group, int dummy) {
      try {
         if(!this.isValidFile(group, (byte) -49)) {
            return 0;
         } else {
            return this.buffers[group] != null?100:this.loader.progressOf(group, 496285028);
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.d(" + ')');
      }
   }

   /**
    * A third copy of the file id lookup, with the same sharing of the table's array.
    */
   public synchronized int[] getFileIdsFor(int group) {
      if(!this.isValidFile(group, (byte) -127)) {
         return null;
      } else {
         int[] ids = this.index.fileIds[group];
         if(ids == null) {
            ids = new int[this.index.fileCounts[group]];

            for(int slot = 0; slot < ids.length; ++slot) {
               ids[slot] = slot;
            }
         }

         return ids;
      }
   }

   /**
    * Single-id coordinate check like isLoaded; it validates only and loads nothing.
    */
   public boolean ensureGroupAt(int id) {
      if(!this.ensureIndex(1514433371)) {
         return false;
      } else if(this.index.slotCounts.length == 1) {
         return this.isValidSubFile(0, id, (byte) 2);
      } else if(!this.isValidFile(id, (byte) -94)) {
         return false;
      } else if(1 == this.index.slotCounts[id]) {
         return this.isValidSubFile(id, 0, (byte) 2);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same validation-only single-id check as ensureGroupAt.
    */
   public boolean ensureGroupReady(int id) {
      if(!this.ensureIndex(300298169)) {
         return false;
      } else if(this.index.slotCounts.length == 1) {
         return this.isValidSubFile(0, id, (byte) 2);
      } else if(!this.isValidFile(id, (byte) -107)) {
         return false;
      } else if(1 == this.index.slotCounts[id]) {
         return this.isValidSubFile(id, 0, (byte) 2);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Slot count of a valid group, else 0.
    */
   public int getFileCountFor(int group) {
      return !this.isValidFile(group, (byte) -40)?0:this.index.slotCounts[group];
   }

   /**
    * Same as readFile, including the decode, load, retry order and the mode-based release after a
    * read.
    */
   public synchronized byte[] getFileBytesAlt(int group, int file, int[] keys) {
      if(!this.isValidSubFile(group, file, (byte) 2)) {
         return null;
      } else {
         byte[] result = null;
         if((this.files[group] == null || this.files[group][file] == null) && !this.decodeFiles(group, file, keys, 389570491)) {
            this.loadEntry(group, 2046583920);
            if(!this.decodeFiles(group, file, keys, 1834261722)) {
               return null;
            }
         }

         if(null == this.files[group]) {
            throw new RuntimeException("");
         } else {
            if(this.files[group][file] != null) {
               result = ModelLoader2.toByteArray(this.files[group][file], false, -1446859738);
               if(null == result) {
                  throw new RuntimeException("");
               }
            }

            if(result != null) {
               if(1 == 51059237 * this.mode) {
                  this.files[group][file] = null;
                  if(this.index.slotCounts[group] == 1) {
                     this.files[group] = null;
                  }
               } else if(this.mode * 51059237 == 2) {
                  this.files[group] = null;
               }
            }

            return result;
         }
      }
   }

   /**
    * Group count or -1, the same as getGroupCount.
    */
   public int getGroupTotal() {
      return !this.ensureIndex(1630231347)?-1:this.index.slotCounts.length;
   }

   /**
    * Group count or -1, the same as getGroupCount.
    */
   public int getGroupNumber() {
      return !this.ensureIndex(1579107416)?-1:this.index.slotCounts.length;
   }

   /**
    * Group count or -1, the same as getGroupCount.
    */
   public int getGroupSizeTotal() {
      return !this.ensureIndex(1177401960)?-1:this.index.slotCounts.length;
   }

   /**
    * Case-insensitive name to group, -1 when the table is not ready or the group fails
    * isValidFile.
    */
   public int resolveNamedGroup(String name) {
      if(!this.ensureIndex(-1852714737)) {
         return -1;
      } else {
         name = name.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(name, 751830885), (byte) -63);
         return !this.isValidFile(group, (byte) -121)?-1:group;
      }
   }

   /**
    * Drops the decoded row of a valid group and keeps its container, like clearGroup.
    */
   public synchronized void clearFileData(int group) {
      if(!this.isValidFile(group, (byte) -46)) {
         return;
      }

      if(null != this.files) {
         this.files[group] = null;
      }

   }

   /**
    * Same freeing of name tables as clearIndexData, without the wrapper; name lookups that need
    * the cleared tables must not follow.
    */
   public void clearCaches(boolean clearGroups, boolean clearFiles) {
      if(!this.ensureIndex(-255838033)) {
         return;
      }

      if(clearGroups) {
         this.index.groupNames = null;
         this.index.nameIndex = null;
      }

      if(clearFiles) {
         this.index.fileIdsPerGroup = (int[][])null;
         this.index.fileNameIndex = null;
      }

   }

   /**
    * The same decode as decodeFiles without the outer wrapper. The trailing chunk table, the key
    * rule and the mode rules described there apply unchanged.
    */
   synchronized boolean decodeFilesAt(int group, int file, int[] keys) {
      if(!this.isValidFile(group, (byte) -123)) {
         return false;
      } else if(null == this.buffers[group]) {
         return false;
      } else {
         int fileCount = this.index.fileCounts[group];
         int[] fileIds = this.index.fileIds[group];
         if(null == this.files[group]) {
            this.files[group] = new Object[this.index.slotCounts[group]];
         }

         Object[] entries = this.files[group];
         boolean complete = true;

         for(int slot = 0; slot < fileCount; ++slot) {
            int fileId;
            if(fileIds == null) {
               fileId = slot;
            } else {
               fileId = fileIds[slot];
            }

            if(entries[fileId] == null) {
               complete = false;
               break;
            }
         }

         if(complete) {
            return true;
         } else {
            byte[] container;
            if(keys != null && (0 != keys[0] || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
               container = ModelLoader2.toByteArray(this.buffers[group], true, 837776091);
               ByteBuffer2 header = new ByteBuffer2(container);
               int compression = header.readUnsignedByte(-736193530);
               int compressedLength = header.readIntBE((byte) 1);
               int headerSize = compression == CompressionType.UNCOMPRESSED.getIdFor(1704100490)?5:9;
               header.xteaDecryptRange(keys, 5, compressedLength + headerSize, (byte)-58);
            } else {
               container = ModelLoader2.toByteArray(this.buffers[group], false, 456551856);
            }

            byte[] data;
            try {
               data = GameTimer.decompressBuffer(container, (byte)1);
            } catch (RuntimeException ex) {
               // A failed decompression is rethrown with the same diagnostic fields as in
               // decodeFiles.
               throw SegmentState.wrapException(ex, (keys != null) + " " + group + " " + container.length + " " + ActorStateMachine.computeHash(container, container.length, 2017051996) + " " + ActorStateMachine.computeHash(container, container.length - 2, 1626380972) + " " + this.index.crcs[group] + " " + this.index.version * -854580133);
            }

            if(this.discardRaw) {
               this.buffers[group] = null;
            }

            if(fileCount > 1) {
               if(2 != 51059237 * this.mode) {
                  int length = data.length;
                  --length;
                  int chunks = data[length] & 255;
                  int tableStart = length - chunks * fileCount * 4;
                  ByteBuffer2 buffer = new ByteBuffer2(data);
                  int[] sizes = new int[fileCount];
                  buffer.position = 229576651 * tableStart;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        sizes[slot] += chunkSize;
                     }
                  }

                  byte[][] fileData = new byte[fileCount][];

                  for(int slot = 0; slot < fileCount; ++slot) {
                     fileData[slot] = new byte[sizes[slot]];
                     sizes[slot] = 0;
                  }

                  buffer.position = 229576651 * tableStart;
                  int offset = 0;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        System.arraycopy(data, offset, fileData[slot], sizes[slot], chunkSize);
                        sizes[slot] += chunkSize;
                        offset += chunkSize;
                     }
                  }

                  for(int slot = 0; slot < fileCount; ++slot) {
                     int fileId;
                     if(fileIds == null) {
                        fileId = slot;
                     } else {
                        fileId = fileIds[slot];
                     }

                     if(0 == this.mode * 51059237) {
                        entries[fileId] = ValueAdapter.wrapBytes(fileData[slot], false, (byte)-90);
                     } else {
                        entries[fileId] = fileData[slot];
                     }
                  }
               } else {
                  int length = data.length;
                  --length;
                  int chunks = data[length] & 255;
                  int tableStart = length - chunks * fileCount * 4;
                  ByteBuffer2 buffer = new ByteBuffer2(data);
                  int totalSize = 0;
                  int targetId = 0;
                  buffer.position = tableStart * 229576651;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        int fileId;
                        if(null == fileIds) {
                           fileId = slot;
                        } else {
                           fileId = fileIds[slot];
                        }

                        if(file == fileId) {
                           totalSize += chunkSize;
                           targetId = fileId;
                        }
                     }
                  }

                  if(totalSize == 0) {
                     return true;
                  }

                  byte[] fileData = new byte[totalSize];
                  int written = 0;
                  buffer.position = tableStart * 229576651;
                  int offset = 0;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        int fileId;
                        if(fileIds == null) {
                           fileId = slot;
                        } else {
                           fileId = fileIds[slot];
                        }

                        if(fileId == file) {
                           System.arraycopy(data, offset, fileData, written, chunkSize);
                           written += chunkSize;
                        }

                        offset += chunkSize;
                     }
                  }

                  entries[targetId] = fileData;
               }
            } else {
               int fileId = 0;
               if(fileIds != null) {
                  fileId = fileIds[0];
               }

               if(51059237 * this.mode == 0) {
                  entries[fileId] = ValueAdapter.wrapBytes(data, false, (byte)-104);
               } else {
                  entries[fileId] = data;
               }
            }

            return true;
         }
      }
   }

   /**
    * Another unwrapped copy of decodeFiles; false still means the group is invalid or its
    * container is not loaded.
    */
   synchronized boolean decodeFilesChecked(int group, int file, int[] keys) {
      if(!this.isValidFile(group, (byte) -119)) {
         return false;
      } else if(null == this.buffers[group]) {
         return false;
      } else {
         int fileCount = this.index.fileCounts[group];
         int[] fileIds = this.index.fileIds[group];
         if(null == this.files[group]) {
            this.files[group] = new Object[this.index.slotCounts[group]];
         }

         Object[] entries = this.files[group];
         boolean complete = true;

         for(int slot = 0; slot < fileCount; ++slot) {
            int fileId;
            if(fileIds == null) {
               fileId = slot;
            } else {
               fileId = fileIds[slot];
            }

            if(entries[fileId] == null) {
               complete = false;
               break;
            }
         }

         if(complete) {
            return true;
         } else {
            byte[] container;
            if(keys != null && (0 != keys[0] || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
               container = ModelLoader2.toByteArray(this.buffers[group], true, -1508933866);
               ByteBuffer2 header = new ByteBuffer2(container);
               int compression = header.readUnsignedByte(-2397854);
               int compressedLength = header.readIntBE((byte) 1);
               int headerSize = compression == CompressionType.UNCOMPRESSED.getIdFor(1657657039)?5:9;
               header.xteaDecryptRange(keys, 5, compressedLength + headerSize, (byte)-16);
            } else {
               container = ModelLoader2.toByteArray(this.buffers[group], false, -83376560);
            }

            byte[] data;
            try {
               data = GameTimer.decompressBuffer(container, (byte)1);
            } catch (RuntimeException ex) {
               // Same diagnostic rethrow as in decodeFiles.
               throw SegmentState.wrapException(ex, (keys != null) + " " + group + " " + container.length + " " + ActorStateMachine.computeHash(container, container.length, 2107592133) + " " + ActorStateMachine.computeHash(container, container.length - 2, 1360581017) + " " + this.index.crcs[group] + " " + this.index.version * -854580133);
            }

            if(this.discardRaw) {
               this.buffers[group] = null;
            }

            if(fileCount > 1) {
               if(2 != 51059237 * this.mode) {
                  int length = data.length;
                  --length;
                  int chunks = data[length] & 255;
                  int tableStart = length - chunks * fileCount * 4;
                  ByteBuffer2 buffer = new ByteBuffer2(data);
                  int[] sizes = new int[fileCount];
                  buffer.position = 229576651 * tableStart;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        sizes[slot] += chunkSize;
                     }
                  }

                  byte[][] fileData = new byte[fileCount][];

                  for(int slot = 0; slot < fileCount; ++slot) {
                     fileData[slot] = new byte[sizes[slot]];
                     sizes[slot] = 0;
                  }

                  buffer.position = 229576651 * tableStart;
                  int offset = 0;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        System.arraycopy(data, offset, fileData[slot], sizes[slot], chunkSize);
                        sizes[slot] += chunkSize;
                        offset += chunkSize;
                     }
                  }

                  for(int slot = 0; slot < fileCount; ++slot) {
                     int fileId;
                     if(fileIds == null) {
                        fileId = slot;
                     } else {
                        fileId = fileIds[slot];
                     }

                     if(0 == this.mode * 51059237) {
                        entries[fileId] = ValueAdapter.wrapBytes(fileData[slot], false, (byte)-85);
                     } else {
                        entries[fileId] = fileData[slot];
                     }
                  }
               } else {
                  int length = data.length;
                  --length;
                  int chunks = data[length] & 255;
                  int tableStart = length - chunks * fileCount * 4;
                  ByteBuffer2 buffer = new ByteBuffer2(data);
                  int totalSize = 0;
                  int targetId = 0;
                  buffer.position = tableStart * 229576651;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        int fileId;
                        if(null == fileIds) {
                           fileId = slot;
                        } else {
                           fileId = fileIds[slot];
                        }

                        if(file == fileId) {
                           totalSize += chunkSize;
                           targetId = fileId;
                        }
                     }
                  }

                  if(totalSize == 0) {
                     return true;
                  }

                  byte[] fileData = new byte[totalSize];
                  int written = 0;
                  buffer.position = tableStart * 229576651;
                  int offset = 0;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        int fileId;
                        if(fileIds == null) {
                           fileId = slot;
                        } else {
                           fileId = fileIds[slot];
                        }

                        if(fileId == file) {
                           System.arraycopy(data, offset, fileData, written, chunkSize);
                           written += chunkSize;
                        }

                        offset += chunkSize;
                     }
                  }

                  entries[targetId] = fileData;
               }
            } else {
               int fileId = 0;
               if(fileIds != null) {
                  fileId = fileIds[0];
               }

               if(51059237 * this.mode == 0) {
                  entries[fileId] = ValueAdapter.wrapBytes(data, false, (byte)-97);
               } else {
                  entries[fileId] = data;
               }
            }

            return true;
         }
      }
   }

   /**
    * A further copy of decodeFiles with identical layout handling and the same false and true
    * results.
    */
   synchronized boolean decodeFilesSafe(int group, int file, int[] keys) {
      if(!this.isValidFile(group, (byte)-120)) {
         return false;
      } else if(null == this.buffers[group]) {
         return false;
      } else {
         int fileCount = this.index.fileCounts[group];
         int[] fileIds = this.index.fileIds[group];
         if(null == this.files[group]) {
            this.files[group] = new Object[this.index.slotCounts[group]];
         }

         Object[] entries = this.files[group];
         boolean complete = true;

         for(int slot = 0; slot < fileCount; ++slot) {
            int fileId;
            if(fileIds == null) {
               fileId = slot;
            } else {
               fileId = fileIds[slot];
            }

            if(entries[fileId] == null) {
               complete = false;
               break;
            }
         }

         if(complete) {
            return true;
         } else {
            byte[] container;
            if(keys != null && (0 != keys[0] || 0 != keys[1] || keys[2] != 0 || keys[3] != 0)) {
               container = ModelLoader2.toByteArray(this.buffers[group], true, 382751422);
               ByteBuffer2 header = new ByteBuffer2(container);
               int compression = header.readUnsignedByte(-937251593);
               int compressedLength = header.readIntBE((byte) 1);
               int headerSize = compression == CompressionType.UNCOMPRESSED.getIdFor(-842560465)?5:9;
               header.xteaDecryptRange(keys, 5, compressedLength + headerSize, (byte)5);
            } else {
               container = ModelLoader2.toByteArray(this.buffers[group], false, -654901622);
            }

            byte[] data;
            try {
               data = GameTimer.decompressBuffer(container, (byte)1);
            } catch (RuntimeException ex) {
               // Same diagnostic rethrow as in decodeFiles.
               throw SegmentState.wrapException(ex, (keys != null) + " " + group + " " + container.length + " " + ActorStateMachine.computeHash(container, container.length, 1945580791) + " " + ActorStateMachine.computeHash(container, container.length - 2, 1704176006) + " " + this.index.crcs[group] + " " + this.index.version * -854580133);
            }

            if(this.discardRaw) {
               this.buffers[group] = null;
            }

            if(fileCount > 1) {
               if(2 != 51059237 * this.mode) {
                  int length = data.length;
                  --length;
                  int chunks = data[length] & 255;
                  int tableStart = length - chunks * fileCount * 4;
                  ByteBuffer2 buffer = new ByteBuffer2(data);
                  int[] sizes = new int[fileCount];
                  buffer.position = 229576651 * tableStart;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        sizes[slot] += chunkSize;
                     }
                  }

                  byte[][] fileData = new byte[fileCount][];

                  for(int slot = 0; slot < fileCount; ++slot) {
                     fileData[slot] = new byte[sizes[slot]];
                     sizes[slot] = 0;
                  }

                  buffer.position = 229576651 * tableStart;
                  int offset = 0;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        System.arraycopy(data, offset, fileData[slot], sizes[slot], chunkSize);
                        sizes[slot] += chunkSize;
                        offset += chunkSize;
                     }
                  }

                  for(int slot = 0; slot < fileCount; ++slot) {
                     int fileId;
                     if(fileIds == null) {
                        fileId = slot;
                     } else {
                        fileId = fileIds[slot];
                     }

                     if(0 == this.mode * 51059237) {
                        entries[fileId] = ValueAdapter.wrapBytes(fileData[slot], false, (byte)-22);
                     } else {
                        entries[fileId] = fileData[slot];
                     }
                  }
               } else {
                  int length = data.length;
                  --length;
                  int chunks = data[length] & 255;
                  int tableStart = length - chunks * fileCount * 4;
                  ByteBuffer2 buffer = new ByteBuffer2(data);
                  int totalSize = 0;
                  int targetId = 0;
                  buffer.position = tableStart * 229576651;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        int fileId;
                        if(null == fileIds) {
                           fileId = slot;
                        } else {
                           fileId = fileIds[slot];
                        }

                        if(file == fileId) {
                           totalSize += chunkSize;
                           targetId = fileId;
                        }
                     }
                  }

                  if(totalSize == 0) {
                     return true;
                  }

                  byte[] fileData = new byte[totalSize];
                  int written = 0;
                  buffer.position = tableStart * 229576651;
                  int offset = 0;

                  for(int chunk = 0; chunk < chunks; ++chunk) {
                     int chunkSize = 0;

                     for(int slot = 0; slot < fileCount; ++slot) {
                        chunkSize += buffer.readIntBE((byte) 1);
                        int fileId;
                        if(fileIds == null) {
                           fileId = slot;
                        } else {
                           fileId = fileIds[slot];
                        }

                        if(fileId == file) {
                           System.arraycopy(data, offset, fileData, written, chunkSize);
                           written += chunkSize;
                        }

                        offset += chunkSize;
                     }
                  }

                  entries[targetId] = fileData;
               }
            } else {
               int fileId = 0;
               if(fileIds != null) {
                  fileId = fileIds[0];
               }

               if(51059237 * this.mode == 0) {
                  entries[fileId] = ValueAdapter.wrapBytes(data, false, (byte)-57);
               } else {
                  entries[fileId] = data;
               }
            }

            return true;
         }
      }
   }

   /**
    * Case-insensitive name to valid group, or -1.
    */
   public int resolveNamedIndex(String name) {
      if(!this.ensureIndex(-2063951905)) {
         return -1;
      } else {
         name = name.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(name, 751830885), (byte) -80);
         return !this.isValidFile(group, (byte) -70)?-1:group;
      }
   }

   /**
    * Ensures the container of a valid group is loaded, reading it once if it is absent, and
    * reports whether it is present afterwards; an invalid group gives false without a read.
    */
   public synchronized boolean ensureEntryLoaded(int group, int dummy) {
      try {
         if(!this.isValidFile(group, (byte) -109)) {
            return false;
         } else if(null != this.buffers[group]) {
            return true;
         } else {
            this.loadEntry(group, 2030953356);
            return null != this.buffers[group];
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.o(" + ')');
      }
   }

   /**
    * Case-insensitive name to valid group, or -1.
    */
   public int resolveNamedId(String name) {
      if(!this.ensureIndex(-1403698790)) {
         return -1;
      } else {
         name = name.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(name, 751830885), (byte) -27);
         return !this.isValidFile(group, (byte) -67)?-1:group;
      }
   }

   /**
    * Case-insensitive name to valid group, or -1.
    */
   public int resolveNamedSlot(String name) {
      if(!this.ensureIndex(1896844785)) {
         return -1;
      } else {
         name = name.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(name, 751830885), (byte) -43);
         return !this.isValidFile(group, (byte) -77)?-1:group;
      }
   }

   /**
    * Same as ensureNamedSubFile without the wrapper: resolve both names, then report readiness and
    * possibly start loading the group.
    */
   boolean ensureNamedPair(String groupName, String fileName) {
      if(!this.ensureIndex(1221103929)) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(groupName, 751830885), (byte) -87);
         if(!this.isValidFile(group, (byte) -38)) {
            return false;
         } else {
            int file = this.index.fileNameIndex[group].lookup(PacketSender.hashString(fileName, 751830885), (byte) -114);
            return this.isFileReady(group, file, 2143622240);
         }
      }
   }

   /**
    * Hash to valid group, or -1, the same as resolveGroup.
    */
   public int resolveIndex(int nameHash) {
      if(!this.ensureIndex(-1364820434)) {
         return -1;
      } else {
         int group = this.index.nameIndex.lookup(nameHash, (byte) -51);
         return !this.isValidFile(group, (byte) -110)?-1:group;
      }
   }

   /**
    * Returns one file's bytes, or null when the coordinates are invalid or the group cannot be
    * decoded yet. After a successful read the mode decides what is kept. When the mode test is 1,
    * this file's entry is dropped, and the whole row too if the group has one slot. When it is 2,
    * the group's row is dropped. When it is 0, everything stays.
    */
   public synchronized byte[] readFile(int group, int file, int[] keys, int dummy) {
      try {
         if(!this.isValidSubFile(group, file, (byte) 2)) {
            return null;
         } else {
            byte[] result = null;
            // Decoding comes first so that a container already in memory is reused. Only a false
            // result, meaning the container is missing, triggers loadEntry and one more attempt; a
            // second false returns null.
            if((this.files[group] == null || this.files[group][file] == null) && !this.decodeFiles(group, file, keys, 940062135)) {
               this.loadEntry(group, 1327636270);
               if(!this.decodeFiles(group, file, keys, -590697510)) {
                  return null;
               }
            }

            // Past the decode step the row normally exists, since decodeFiles allocates it before
            // decoding; a null row here throws a bare RuntimeException.
            if(null == this.files[group]) {
               throw new RuntimeException("");
            } else {
               // A null entry is allowed here, for example a file with no bytes when the mode test
               // is 2, and it makes the result null with nothing released.
               if(this.files[group][file] != null) {
                  result = ModelLoader2.toByteArray(this.files[group][file], false, 465975464);
                  if(null == result) {
                     throw new RuntimeException("");
                  }
               }

               if(result != null) {
                  if(1 == 51059237 * this.mode) {
                     this.files[group][file] = null;
                     if(this.index.slotCounts[group] == 1) {
                        this.files[group] = null;
                     }
                  } else if(this.mode * 51059237 == 2) {
                     this.files[group] = null;
                  }
               }

               return result;
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.b(" + ')');
      }
   }

   /**
    * Requests every group listed in activeGroups whose container is missing. It keeps going after
    * failures so that every load is started, and returns true only if every container is present
    * at the end.
    */
   public synchronized boolean ensureAllLoaded(byte dummy) {
      try {
         if(!this.ensureIndex(-709007988)) {
            return false;
         } else {
            boolean allLoaded = true;

            for(int slot = 0; slot < this.index.activeGroups.length; ++slot) {
               int group = this.index.activeGroups[slot];
               if(this.buffers[group] == null) {
                  this.loadEntry(group, 940103151);
                  if(this.buffers[group] == null) {
                     allLoaded = false;
                  }
               }
            }

            return allLoaded;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.p(" + ')');
      }
   }

   /**
    * True when the case-insensitive group name resolves to a non-negative id and the file name
    * resolves within that group's file name index; nothing is loaded.
    */
   public boolean hasNamedPair(String groupName, String fileName) {
      if(!this.ensureIndex(-2106521841)) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(groupName, 751830885), (byte) -41);
         if(group < 0) {
            return false;
         } else {
            int file = this.index.fileNameIndex[group].lookup(PacketSender.hashString(fileName, 751830885), (byte) -119);
            return file >= 0;
         }
      }
   }

   /**
    * Same name pair check as hasNamedPair.
    */
   public boolean hasNamedPairAlt(String groupName, String fileName) {
      if(!this.ensureIndex(-1691033679)) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(groupName, 751830885), (byte) -26);
         if(group < 0) {
            return false;
         } else {
            int file = this.index.fileNameIndex[group].lookup(PacketSender.hashString(fileName, 751830885), (byte) -66);
            return file >= 0;
         }
      }
   }

   /**
    * Slot count of a valid group, else 0.
    */
   public int getFileCountAt(int group) {
      return !this.isValidFile(group, (byte) -45)?0:this.index.slotCounts[group];
   }

   /**
    * Resolves both names and reads the file without keys. An invalid group gives null, while the
    * file id is passed on unchecked and readFile returns null for one out of range.
    */
   public synchronized byte[] getNamedFile(String groupName, String fileName) {
      if(!this.ensureIndex(-1532030866)) {
         return null;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(groupName, 751830885), (byte) -23);
         if(!this.isValidFile(group, (byte) -21)) {
            return null;
         } else {
            int file = this.index.fileNameIndex[group].lookup(PacketSender.hashString(fileName, 751830885), (byte) -30);
            return this.getFileData(group, file, -2130009716);
         }
      }
   }

   /**
    * Same as getNamedFile: case-insensitive names, no keys, and null for an invalid group.
    */
   public synchronized byte[] getNamedFileAlt(String groupName, String fileName) {
      if(!this.ensureIndex(-1593448001)) {
         return null;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(groupName, 751830885), (byte) -25);
         if(!this.isValidFile(group, (byte) -36)) {
            return null;
         } else {
            int file = this.index.fileNameIndex[group].lookup(PacketSender.hashString(fileName, 751830885), (byte) -59);
            return this.getFileData(group, file, -657739586);
         }
      }
   }

   /**
    * Same as ensureNamedPair: it reports readiness for the named file and may start loading its
    * group.
    */
   boolean ensureNamedPairAlt(String groupName, String fileName) {
      if(!this.ensureIndex(778974356)) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(groupName, 751830885), (byte) -43);
         if(!this.isValidFile(group, (byte) -69)) {
            return false;
         } else {
            int file = this.index.fileNameIndex[group].lookup(PacketSender.hashString(fileName, 751830885), (byte) -91);
            return this.isFileReady(group, file, 2094112540);
         }
      }
   }

   /**
    * Single-id read with exceptions wrapped, using ensureFileLoaded's addressing and throwing for
    * a group with several slots.
    */
   public synchronized byte[] getFile(int id, int dummy) {
      try {
         if(!this.ensureIndex(1325993070)) {
            return null;
         } else if(this.index.slotCounts.length == 1) {
            return this.getFileData(0, id, -543232923);
         } else if(!this.isValidFile(id, (byte) -53)) {
            return null;
         } else if(1 == this.index.slotCounts[id]) {
            return this.getFileData(id, 0, -1950902588);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.f(" + ')');
      }
   }

   /**
    * Same choice between file name and group name as ensureNamedGroup.
    */
   public boolean ensureNamedGroupAlt(String name) {
      return this.resolveName("", (byte) -6) != -1?this.ensureNamedSubFile("", name, -917621840):this.ensureNamedSubFile(name, "", -917621840);
   }

   /**
    * Same choice between file name and group name as ensureNamedGroup.
    */
   public boolean ensureNamedGroupSecond(String name) {
      return this.resolveName("", (byte) -37) != -1?this.ensureNamedSubFile("", name, -917621840):this.ensureNamedSubFile(name, "", -917621840);
   }

   /**
    * Progress of the named group, 0 when the table is not ready or the group is invalid.
    */
   public int getNamedGroupProgress(String name) {
      if(!this.ensureIndex(1864599591)) {
         return 0;
      } else {
         name = name.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(name, 751830885), (byte) -48);
         return this.getProgressChecked(group, -1895252606);
      }
   }

   /**
    * Progress of the named group, computed like getNamedGroupProgress.
    */
   public int getNamedLoadProgress(String name) {
      if(!this.ensureIndex(-1406803935)) {
         return 0;
      } else {
         name = name.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(name, 751830885), (byte) -93);
         return this.getProgressChecked(group, 514320635);
      }
   }

   /**
    * Named read with exceptions wrapped; it behaves like getNamedFile.
    */
   public synchronized byte[] getNamedFileData(String groupName, String fileName, int dummy) {
      try {
         if(!this.ensureIndex(-1102938325)) {
            return null;
         } else {
            groupName = groupName.toLowerCase();
            fileName = fileName.toLowerCase();
            int group = this.index.nameIndex.lookup(PacketSender.hashString(groupName, 751830885), (byte) -93);
            if(!this.isValidFile(group, (byte) -76)) {
               return null;
            } else {
               int file = this.index.fileNameIndex[group].lookup(PacketSender.hashString(fileName, 751830885), (byte) -115);
               return this.getFileData(group, file, -715475698);
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.ar(" + ')');
      }
   }

   /**
    * Same name pair check as hasNamedPair, with no load.
    */
   public boolean hasNamedEntry(String groupName, String fileName) {
      if(!this.ensureIndex(-53089505)) {
         return false;
      } else {
         groupName = groupName.toLowerCase();
         fileName = fileName.toLowerCase();
         int group = this.index.nameIndex.lookup(PacketSender.hashString(groupName, 751830885), (byte) -83);
         if(group < 0) {
            return false;
         } else {
            int file = this.index.fileNameIndex[group].lookup(PacketSender.hashString(fileName, 751830885), (byte) -26);
            return file >= 0;
         }
      }
   }

   /**
    * Pushes 1 onto the script's int stack when client.enableProbe is set, and 0 otherwise.
    */
   static final void pushClientFlag(ScriptState state, int dummy) {
      try {
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = client.enableProbe?1:0;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.ang(" + ')');
      }
   }

   /**
    * Pushes a value taken from the chosen frame's definition, from its animBaseA field, onto the
    * script's int stack.
    */
   static final void pushGroupSize(ScriptState state, int dummy) {
      try {
         // useSecondary selects secondaryFrame; otherwise primaryFrame supplies the definition.
         NpcDefinition definition = (state.useSecondary?state.secondaryFrame:state.primaryFrame).location;
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 955209565 * definition.animBaseA;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.pn(" + ')');
      }
   }

   /**
    * Takes three consecutive ints from the script stack, a width, a height and a focal length. It
    * turns each dimension into a full view angle in radians, 2 * atan(size / 2 / focal). Example:
    * width 512 with focal length 256 gives 2 * atan(1), about 1.571. Since the division is in
    * float, a zero focal length gives pi for a positive size instead of throwing. The horizontal
    * and vertical angles go to setPitchYaw in that order.
    */
   static final void setViewFov(ScriptState state, int dummy) throws ScriptException {
      try {
         state.intStackSize -= 652198799;
         int viewWidth = state.intStack[2086400589 * state.intStackSize];
         int viewHeight = state.intStack[1 + 2086400589 * state.intStackSize];
         int focalLength = state.intStack[2086400589 * state.intStackSize + 2];
         float horizontalFov = (float)(2.0D * Math.atan((double)((float)viewWidth / 2.0F / (float)focalLength)));
         float verticalFov = (float)(2.0D * Math.atan((double)((float)viewHeight / 2.0F / (float)focalLength)));
         CameraController.cameraState.setPitchYaw(horizontalFov, verticalFov, -405321665);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.akn(" + ')');
      }
   }

   /**
    * Builds a one-line report from the throwable's formatted stack trace and the message, joined
    * by " | " when both are present, and prints it. When an applet is present, it also opens a URL
    * relative to the applet's code base carrying the URL-encoded report with the tick counter,
    * client status, user identity and JVM vendor and version. Exceptions raised while reporting
    * are printed and not rethrown.
    */
   public static void reportError(String message, Throwable throwable, int dummy) {
      try {
         try {
            String report = "";
            if(throwable != null) {
               report = TrackedUpdater.formatStackTrace(throwable, 973957161);
            }

            if(message != null) {
               if(throwable != null) {
                  report = report + " | ";
               }

               report = report + message;
            }

            SpawnLocationTask.printError(report, (short)32012);
            report = CompressionType.urlEncode(report, 2145877798);
            // Without an applet there is no code base to build the URL from, so the report is only
            // printed.
            if(AppletHolder.applet == null) {
               return;
            }

            // These defaults stay in place when the system properties cannot be read, for example
            // when System.getProperty throws a SecurityException.
            String vendor = "Unknown";
            String version = "1.1";

            try {
               vendor = System.getProperty("java.vendor");
               version = System.getProperty("java.version");
            } catch (Exception ignored) {
               ;
            }

            // The user field is the encoded user name when one is set; otherwise it is a number
            // computed from the user id.
            URL url = new URL(AppletHolder.applet.getCodeBase(), "clienterror.ws?c=" + -955762703 * ItemTypeRegistry.tickCounter + "&cs=" + WrappedException.clientStatus * -234482715 + "&u=" + (WrappedException.userName != null?CompressionType.urlEncode(WrappedException.userName, 1363685368):"" + WrappedException.userId * 8751043112131044461L) + "&v1=" + CompressionType.urlEncode(vendor, 1604454062) + "&v2=" + CompressionType.urlEncode(version, 1524191501) + "&e=" + report);
            DataInputStream stream = new DataInputStream(url.openStream());
            try {
               // The single read waits for the server to answer; what it returns is ignored, and
               // the stream is closed even if the read fails.
               stream.read();
            } finally {
               stream.close();
            }
         } catch (Exception ex) {
            ex.printStackTrace();
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "oc.v(" + ')');
      }
   }

   /**
    * Upper length bound used by the static container decoders; zero turns the bound off.
    */
   static int maxSize = 0;
}
