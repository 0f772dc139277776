/*
 * Decouples reading from a blocking InputStream by prefetching its bytes into a ring buffer on a
 * daemon thread. The constructor allocates the buffer and starts the thread. The thread's run loop
 * waits for free space, reads from the stream into the buffer and advances writePosition. The read
 * methods copy buffered bytes out without blocking and advance readPosition, while the
 * availability checks report whether enough bytes are waiting. The two positions, the stored
 * exception and the wait/notifyAll handshake are all guarded by this object's monitor. A stored
 * exception, coming from a stream failure, end of stream or close, stops the producer and is
 * rethrown to readers once the buffer has drained. The file also holds static script and loading
 * handlers that drive other client classes.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class PrefetchInputStream implements Runnable {
   static String label;
   /**
    * Read by the producer loop; discardStream can swap it for an empty stream.
    */
   InputStream stream;
   Thread thread;
   int bufferSize;
   /**
    * Null while the producer is running normally. Once set, it is never cleared here: the producer
    * returns, and readers get an IOException built from its toString after the buffered bytes are
    * gone.
    */
   IOException exception;
   /**
    * Index of the next byte to hand to a reader, changed only by the read methods. Like
    * writePosition and bufferSize, it is always read through the constant factor seen at each use
    * and stored through a different one, so new code must reuse the same factors.
    */
   int readPosition;
   /**
    * Index where the producer writes next; the buffer counts as empty when it equals readPosition.
    */
   int writePosition;
   byte[] buffer;

   /**
    * Returns true once at least count bytes are buffered. count must be positive and below the
    * array length, otherwise IOException is thrown. When too little is buffered, it throws if an
    * error is stored; otherwise it wakes the producer and returns false, so callers poll rather
    * than block. Because the error is checked only in the short case, bytes left over after a
    * failure are still reported.
    */
   boolean isAvailable(int count) throws IOException {
      if(count > 0 && count < this.bufferSize * -322196455) {
         synchronized(this) {
            int buffered;
            // Buffered count, with wrap: with an array length of 10, read 7 and write 2 give 2 +
            // (10 - 7) = 5, while read 3 and write 8 give 5.
            if(-1447314323 * this.readPosition <= this.writePosition * 284513299) {
               buffered = this.writePosition * 284513299 - -1447314323 * this.readPosition;
            } else {
               buffered = 284513299 * this.writePosition + (-322196455 * this.bufferSize - this.readPosition * -1447314323);
            }

            if(buffered < count) {
               if(null != this.exception) {
                  throw new IOException(this.exception.toString());
               }

               this.notifyAll();
               return false;
            }

            return true;
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Producer loop run by the thread started in the constructor: wait for free space, read
    * straight into the buffer outside the lock, then publish the new write position. It ends when
    * an exception is stored. A RuntimeException is passed to SegmentState.wrapException with a
    * method tag, and whatever that returns is thrown.
    */
   @Override
   public void run() {
      try {
         while(true) {
            int length;
            synchronized(this) {
               while(true) {
                  if(this.exception != null) {
                     return;
                  }

                  // Free space in the ring buffer, keeping one slot empty when the reader is at the start.
                  if(this.readPosition * -1447314323 == 0) {
                     // With an array length of 10, read 0 and write 3 give 6 bytes, so write can
                     // reach 9 but never wrap onto 0, where write == read would look empty.
                     length = -322196455 * this.bufferSize - 284513299 * this.writePosition - 1;
                  } else if(this.readPosition * -1447314323 <= 284513299 * this.writePosition) {
                     // The reader is past 0 and behind the writer, so the free space is filled up
                     // to the array end in one contiguous read, and the wrap to 0 happens on the
                     // next pass. Read 4 and write 7 give 3.
                     length = this.bufferSize * -322196455 - 284513299 * this.writePosition;
                  } else {
                     // The writer has wrapped behind the reader, so it stops one short of it: read
                     // 7 and write 2 give 4, filling slots 2 to 5.
                     length = -1447314323 * this.readPosition - this.writePosition * 284513299 - 1;
                  }

                  if(length > 0) {
                     break;
                  }

                  try {
                     // Woken by notifyAll from the read and check methods when space frees up, or
                     // by close.
                     this.wait();
                  } catch (InterruptedException e) {
                     // ignored; the loop checks the state again
                  }
               }
            }

            int read;
            try {
               // Done outside the monitor, so readers are not held up while the stream blocks;
               // readers can only enlarge the free range computed above.
               read = this.stream.read(this.buffer, this.writePosition * 284513299, length);
               if(read == -1) {
                  // End of stream is stored like any other failure, as an EOFException.
                  throw new EOFException();
               }
            } catch (IOException e) {
               synchronized(this) {
                  this.exception = e;
               }

               return;
            }

            synchronized(this) {
               // Advances by the bytes read, wrapping to 0 at the array end: write 7 plus 3 bytes
               // in an array of 10 gives 0.
               this.writePosition = (read + this.writePosition * 284513299) % (-322196455 * this.bufferSize) * 122656283;
            }
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "rg.run(" + ')');
      }
   }

   /**
    * Same check as isAvailable, with RuntimeExceptions passed through SegmentState.wrapException;
    * the second int is not read.
    */
   boolean checkAvailable(int count, int unused) throws IOException {
      try {
         if(count > 0 && count < this.bufferSize * -322196455) {
            synchronized(this) {
               int buffered;
               if(-1447314323 * this.readPosition <= this.writePosition * 284513299) {
                  buffered = this.writePosition * 284513299 - -1447314323 * this.readPosition;
               } else {
                  buffered = 284513299 * this.writePosition + (-322196455 * this.bufferSize - this.readPosition * -1447314323);
               }

               if(buffered < count) {
                  if(null != this.exception) {
                     throw new IOException(this.exception.toString());
                  }

                  this.notifyAll();
                  return false;
               }

               return true;
            }
         } else {
            throw new IOException();
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "rg.v(" + ')');
      }
   }

   /**
    * Returns the number of buffered bytes, but unlike the read methods it throws as soon as an
    * error is stored, even if bytes remain. It also wakes the producer. The int is not read.
    */
   int available(int unused) throws IOException {
      try {
         int result;
         synchronized(this) {
            int buffered;
            if(this.readPosition * -1447314323 <= this.writePosition * 284513299) {
               buffered = 284513299 * this.writePosition - this.readPosition * -1447314323;
            } else {
               buffered = this.bufferSize * -322196455 - -1447314323 * this.readPosition + this.writePosition * 284513299;
            }

            if(this.exception != null) {
               throw new IOException(this.exception.toString());
            }

            this.notifyAll();
            result = buffered;
         }

         return result;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "rg.t(" + ')');
      }
   }

   /**
    * Copies up to length buffered bytes into dest at offset and returns how many were copied, or 0
    * when nothing is buffered; it never waits for the producer. A bad range throws IOException
    * before the lock is taken. The trailing int is not read.
    */
   int read(byte[] dest, int offset, int length, int unused) throws IOException {
      try {
         if(length >= 0 && offset >= 0 && length + offset <= dest.length) {
            int result;
            synchronized(this) {
               int buffered;
               if(this.readPosition * -1447314323 <= 284513299 * this.writePosition) {
                  buffered = 284513299 * this.writePosition - this.readPosition * -1447314323;
               } else {
                  buffered = this.writePosition * 284513299 + (this.bufferSize * -322196455 - -1447314323 * this.readPosition);
               }

               if(length > buffered) {
                  length = buffered;
               }

               // The error surfaces only when nothing is left to return, so every byte read before
               // a failure or end of stream is delivered first.
               if(0 == length && null != this.exception) {
                  throw new IOException(this.exception.toString());
               }

               if(-1447314323 * this.readPosition + length <= this.bufferSize * -322196455) {
                  System.arraycopy(this.buffer, this.readPosition * -1447314323, dest, offset, length);
               } else {
                  // Wrapped copy: with an array length of 10, read 8 and length 5, it copies 2
                  // bytes from slots 8..9, then 3 from slots 0..2, and readPosition becomes (8 +
                  // 5) % 10 = 3.
                  int firstPart = -322196455 * this.bufferSize - -1447314323 * this.readPosition;
                  System.arraycopy(this.buffer, -1447314323 * this.readPosition, dest, offset, firstPart);
                  System.arraycopy(this.buffer, 0, dest, firstPart + offset, length - firstPart);
               }

               this.readPosition = (length + -1447314323 * this.readPosition) % (this.bufferSize * -322196455) * 861777253;
               // Wakes the producer if it was waiting for free space.
               this.notifyAll();
               result = length;
            }

            return result;
         } else {
            throw new IOException();
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "rg.h(" + ')');
      }
   }

   /**
    * Same as the four-argument read, without the exception wrapping.
    */
   int read(byte[] dest, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && length + offset <= dest.length) {
         int result;
         synchronized(this) {
            int buffered;
            if(this.readPosition * -1447314323 <= 284513299 * this.writePosition) {
               buffered = 284513299 * this.writePosition - this.readPosition * -1447314323;
            } else {
               buffered = this.writePosition * 284513299 + (this.bufferSize * -322196455 - -1447314323 * this.readPosition);
            }

            if(length > buffered) {
               length = buffered;
            }

            if(0 == length && null != this.exception) {
               throw new IOException(this.exception.toString());
            }

            if(-1447314323 * this.readPosition + length <= this.bufferSize * -322196455) {
               System.arraycopy(this.buffer, this.readPosition * -1447314323, dest, offset, length);
            } else {
               int firstPart = -322196455 * this.bufferSize - -1447314323 * this.readPosition;
               System.arraycopy(this.buffer, -1447314323 * this.readPosition, dest, offset, firstPart);
               System.arraycopy(this.buffer, 0, dest, firstPart + offset, length - firstPart);
            }

            this.readPosition = (length + -1447314323 * this.readPosition) % (this.bufferSize * -322196455) * 861777253;
            this.notifyAll();
            result = length;
         }

         return result;
      } else {
         throw new IOException();
      }
   }

   /**
    * Replaces the source with an empty stream, so the producer's next read returns -1; that is
    * stored as an EOFException and ends the thread. A read already blocked on the old stream is
    * not interrupted by this.
    */
   void discardStream(int unused) {
      try {
         this.stream = InputStream.nullInputStream();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "rg.n(" + ')');
      }
   }

   /**
    * Same as the three-argument read.
    */
   int readBytes(byte[] dest, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && length + offset <= dest.length) {
         int result;
         synchronized(this) {
            int buffered;
            if(this.readPosition * -1447314323 <= 284513299 * this.writePosition) {
               buffered = 284513299 * this.writePosition - this.readPosition * -1447314323;
            } else {
               buffered = this.writePosition * 284513299 + (this.bufferSize * -322196455 - -1447314323 * this.readPosition);
            }

            if(length > buffered) {
               length = buffered;
            }

            if(0 == length && null != this.exception) {
               throw new IOException(this.exception.toString());
            }

            if(-1447314323 * this.readPosition + length <= this.bufferSize * -322196455) {
               System.arraycopy(this.buffer, this.readPosition * -1447314323, dest, offset, length);
            } else {
               int firstPart = -322196455 * this.bufferSize - -1447314323 * this.readPosition;
               System.arraycopy(this.buffer, -1447314323 * this.readPosition, dest, offset, firstPart);
               System.arraycopy(this.buffer, 0, dest, firstPart + offset, length - firstPart);
            }

            this.readPosition = (length + -1447314323 * this.readPosition) % (this.bufferSize * -322196455) * 861777253;
            this.notifyAll();
            result = length;
         }

         return result;
      } else {
         throw new IOException();
      }
   }

   /**
    * Same check as isAvailable.
    */
   boolean hasAvailable(int count) throws IOException {
      if(count > 0 && count < this.bufferSize * -322196455) {
         synchronized(this) {
            int buffered;
            if(-1447314323 * this.readPosition <= this.writePosition * 284513299) {
               buffered = this.writePosition * 284513299 - -1447314323 * this.readPosition;
            } else {
               buffered = 284513299 * this.writePosition + (-322196455 * this.bufferSize - this.readPosition * -1447314323);
            }

            if(buffered < count) {
               if(null != this.exception) {
                  throw new IOException(this.exception.toString());
               }

               this.notifyAll();
               return false;
            }

            return true;
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Same check as isAvailable.
    */
   boolean canRead(int count) throws IOException {
      if(count > 0 && count < this.bufferSize * -322196455) {
         synchronized(this) {
            int buffered;
            if(-1447314323 * this.readPosition <= this.writePosition * 284513299) {
               buffered = this.writePosition * 284513299 - -1447314323 * this.readPosition;
            } else {
               buffered = 284513299 * this.writePosition + (-322196455 * this.bufferSize - this.readPosition * -1447314323);
            }

            if(buffered < count) {
               if(null != this.exception) {
                  throw new IOException(this.exception.toString());
               }

               this.notifyAll();
               return false;
            }

            return true;
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Same producer loop as run, without the RuntimeException wrapping.
    */
   public void readLoop() {
      while(true) {
         int length;
         synchronized(this) {
            while(true) {
               if(this.exception != null) {
                  return;
               }

               if(this.readPosition * -1447314323 == 0) {
                  length = -322196455 * this.bufferSize - 284513299 * this.writePosition - 1;
               } else if(this.readPosition * -1447314323 <= 284513299 * this.writePosition) {
                  length = this.bufferSize * -322196455 - 284513299 * this.writePosition;
               } else {
                  length = -1447314323 * this.readPosition - this.writePosition * 284513299 - 1;
               }

               if(length > 0) {
                  break;
               }

               try {
                  this.wait();
               } catch (InterruptedException e) {
                  // ignored; the loop checks the state again
               }
            }
         }

         int read;
         try {
            read = this.stream.read(this.buffer, this.writePosition * 284513299, length);
            if(read == -1) {
               throw new EOFException();
            }
         } catch (IOException e) {
            synchronized(this) {
               this.exception = e;
            }

            return;
         }

         synchronized(this) {
            this.writePosition = (read + this.writePosition * 284513299) % (-322196455 * this.bufferSize) * 122656283;
         }
      }
   }

   /**
    * Same as the three-argument read.
    */
   int readChunk(byte[] dest, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && length + offset <= dest.length) {
         int result;
         synchronized(this) {
            int buffered;
            if(this.readPosition * -1447314323 <= 284513299 * this.writePosition) {
               buffered = 284513299 * this.writePosition - this.readPosition * -1447314323;
            } else {
               buffered = this.writePosition * 284513299 + (this.bufferSize * -322196455 - -1447314323 * this.readPosition);
            }

            if(length > buffered) {
               length = buffered;
            }

            if(0 == length && null != this.exception) {
               throw new IOException(this.exception.toString());
            }

            if(-1447314323 * this.readPosition + length <= this.bufferSize * -322196455) {
               System.arraycopy(this.buffer, this.readPosition * -1447314323, dest, offset, length);
            } else {
               int firstPart = -322196455 * this.bufferSize - -1447314323 * this.readPosition;
               System.arraycopy(this.buffer, -1447314323 * this.readPosition, dest, offset, firstPart);
               System.arraycopy(this.buffer, 0, dest, firstPart + offset, length - firstPart);
            }

            this.readPosition = (length + -1447314323 * this.readPosition) % (this.bufferSize * -322196455) * 861777253;
            this.notifyAll();
            result = length;
         }

         return result;
      } else {
         throw new IOException();
      }
   }

   /**
    * Stops the producer. It stores a plain IOException if no error is stored yet, so readers get
    * an error after draining, wakes the thread if it is waiting, then joins it. The join lasts
    * until any stream.read in progress returns, and an interrupt ends the wait early without
    * rethrowing. The int is not read.
    */
   void close(int unused) {
      try {
         synchronized(this) {
            if(null == this.exception) {
               this.exception = new IOException("");
            }

            this.notifyAll();
         }

         try {
            this.thread.join();
         } catch (InterruptedException e) {
            // ignored
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "rg.a(" + ')');
      }
   }

   PrefetchInputStream(InputStream stream, int size) {
      try {
         this.readPosition = 0;
         this.writePosition = 0;
         this.stream = stream;
         // The array below is sized from the stored bufferSize through the same factor that every
         // capacity check uses.
         this.bufferSize = (size + 1) * -744820695;
         this.buffer = new byte[this.bufferSize * -322196455];
         this.thread = new Thread(this);
         // Daemon, so a prefetch thread still blocked in read does not keep the JVM alive.
         this.thread.setDaemon(true);
         // Started last, after every field is set, so the thread sees the initialised buffer and
         // positions.
         this.thread.start();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "rg.<init>(" + ')');
      }
   }

   /**
    * Same as close(int), without the wrapping.
    */
   void close() {
      synchronized(this) {
         if(null == this.exception) {
            this.exception = new IOException("");
         }

         this.notifyAll();
      }

      try {
         this.thread.join();
      } catch (InterruptedException e) {
         // ignored
      }
   }

   /**
    * Same as close(int), without the wrapping.
    */
   void shutdown() {
      synchronized(this) {
         if(null == this.exception) {
            this.exception = new IOException("");
         }

         this.notifyAll();
      }

      try {
         this.thread.join();
      } catch (InterruptedException e) {
         // ignored
      }
   }

   /**
    * The int parameter is not read; a RuntimeException is passed to SegmentState.wrapException and
    * its result is thrown.
    */
   static final void popAndProcessString(ScriptState state, int unused) {
      try {
         // Pops the top entry of the script's string stack and passes it to
         // AudioMixer2.sendMessage.
         AudioMixer2.sendMessage((String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345], 1999198833);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "rg.yo(" + ')');
      }
   }

   static final void applySelectorComponent(ScriptState state, int unused) {
      try {
         // Uses the secondary frame when useSecondary is set, otherwise the primary, and applies
         // that frame's location and region.
         WorldSelector selector = state.useSecondary?state.secondaryFrame:state.primaryFrame;
         GameTimer.applyComponentDefinition(selector.location, selector.region, false, 0, state, (byte) -17);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "rg.gp(" + ')');
      }
   }

   /**
    * Advances a staged scene load each time it is called, keyed on Runtime.loadProgress read
    * through its constant factor. Below 10 it waits for the scene file; 10 sets up the region,
    * start position, zoom, lighting and caches; 20 updates widgets; 60 loads static elements; and
    * 70 and above load fonts slot by slot. A stage that must wait returns early and is retried on
    * the next call. Nothing happens at 100 or when there is no current scene.
    */
   static final void updateLoading(Graphics2 graphics, LocDefinitionTable locations, byte unused) {
      try {
         if(Runtime.loadProgress * 799680781 != 100 && Runtime.currentScene != null) {
            Clock.tick(1027759394);
            Clock.tick(-445951609);
            if(799680781 * Runtime.loadProgress < 10) {
               // Before the scene file is ready, the groups for every fontCache slot are cleared
               // in both archives.
               for(int row = 0; row < Runtime.fontCache.length; ++row) {
                  for(int col = 0; col < Runtime.fontCache[row].length; ++col) {
                     TextFormatter.fontSource.clearGroup(ClientConfig3.entityDefs.models[row][col], 1188477670);
                     FontLoader.archive.clearGroup(ClientConfig3.entityDefs.models[row][col], 1584910113);
                  }
               }

               if(!Runtime.archive.isNamedLoaded(Runtime.currentScene.name, (byte) -42)) {
                  // Progress reported while waiting is the file's own load progress divided by 10.
                  Runtime.loadProgress = Runtime.archive.getNamedFileProgress(Runtime.currentScene.name, (short) -28335) / 10 * 1378602437;
                  return;
               }

               Runtime.loadProgress = 901122482;
            }

            if(10 == Runtime.loadProgress * 799680781) {
               // Region edges snap down to multiples of 64: an origin of 1000 gives 960.
               Runtime.regionBaseX = Runtime.currentScene.originTileX * 457630321 >> 6 << 6;
               Runtime.regionBaseY = -432361639 * Runtime.currentScene.originTileY >> 6 << 6;
               // The width runs from the snapped origin to the snapped end, plus one 64 block: a
               // base of 960 and an end of 1100 (snapped to 1088) give 1088 - 960 + 64 = 192.
               Runtime.regionWidth = 64 + ((Runtime.currentScene.widthTiles * 436721191 >> 6 << 6) - Runtime.regionBaseX);
               Runtime.regionHeight = 64 + ((-1917135919 * Runtime.currentScene.heightTiles >> 6 << 6) - Runtime.regionBaseY);
               int[] position = new int[3];
               int localX = -1;
               int localY = -1;
               ColorVector origin = PackedRecordTable.instance.getState().position;
               Tile baseTile = client.scene.getBaseTile(-1901911930);
               // The player tile is the base tile plus the world position shifted right by 9; if
               // it resolves, position[1] and position[2] become region-relative coordinates.
               if(Runtime.currentScene.resolvePath(PackedRecordTable.instance.plane, -223336775 * baseTile.x + ((int)origin.x >> 9), 2078507111 * baseTile.y + ((int)origin.z >> 9), position, -960123202)) {
                  localX = position[1] - Runtime.regionBaseX;
                  localY = position[2] - Runtime.regionBaseY;
               }

               if(!Runtime.pendingFlag && localX >= 0 && localX < Runtime.regionWidth && localY >= 0 && localY < Runtime.regionHeight) {
                  // Offsets each axis by -5..4, since (int)(random*10) is 0..9.
                  int jitteredX = localX + ((int)(Math.random() * 10.0D) - 5);
                  int jitteredY = localY + ((int)(Math.random() * 10.0D) - 5);
                  EntityDefinition2.instanceCount = jitteredX * 1872338707;
                  FalloffEvaluator.cacheVersion = jitteredY * 882556291;
               } else if(968826449 * Runtime.pendingX != -1 && -1 != Runtime.pendingY * 1531823197) {
                  Runtime.currentScene.resolveTile(968826449 * Runtime.pendingX, Runtime.pendingY * 1531823197, position, -1768521578);
                  if(null != position) {
                     EntityDefinition2.instanceCount = 1872338707 * (position[1] - Runtime.regionBaseX);
                     FalloffEvaluator.cacheVersion = (position[2] - Runtime.regionBaseY) * 882556291;
                  }

                  Runtime.pendingY = -1564356597;
                  Runtime.pendingX = 414782799;
                  Runtime.pendingFlag = false;
               } else {
                  // Falls back to the scene centre, packed as two 14-bit fields: (100 << 14) | 200
                  // gives 100 and 200.
                  Runtime.currentScene.resolveTile(Runtime.currentScene.centerX * 435659187 >> 14 & 16383, 435659187 * Runtime.currentScene.centerX & 16383, position, 1850606866);
                  EntityDefinition2.instanceCount = 1872338707 * (position[1] - Runtime.regionBaseX);
                  FalloffEvaluator.cacheVersion = 882556291 * (position[2] - Runtime.regionBaseY);
               }

               // Scene zoom levels 25, 37, 50, 75, 100 and 200 map to 2, 3, 4, 6, 8 and 16; any
               // other value gets 8.
               if(-1876829139 * Runtime.currentScene.zoomLevel == 25) {
                  Runtime.currentZoom = 2.0F;
                  Runtime.targetZoom = 2.0F;
               } else if(-1876829139 * Runtime.currentScene.zoomLevel == 37) {
                  Runtime.currentZoom = 3.0F;
                  Runtime.targetZoom = 3.0F;
               } else if(50 == Runtime.currentScene.zoomLevel * -1876829139) {
                  Runtime.currentZoom = 4.0F;
                  Runtime.targetZoom = 4.0F;
               } else if(75 == Runtime.currentScene.zoomLevel * -1876829139) {
                  Runtime.currentZoom = 6.0F;
                  Runtime.targetZoom = 6.0F;
               } else if(-1876829139 * Runtime.currentScene.zoomLevel == 100) {
                  Runtime.currentZoom = 8.0F;
                  Runtime.targetZoom = 8.0F;
               } else if(200 == -1876829139 * Runtime.currentScene.zoomLevel) {
                  Runtime.currentZoom = 16.0F;
                  Runtime.targetZoom = 16.0F;
               } else {
                  Runtime.currentZoom = 8.0F;
                  Runtime.targetZoom = 8.0F;
               }

               // Half of the whole zoom picks the table: zoom 6 gives 3, and zoom 3 gives 1.
               Runtime.zoomHalf = (int)Runtime.targetZoom >> 1;
               Runtime.zoomTable = ZoomTables.forLevel(Runtime.zoomHalf, -1945892644);
               ComponentDef.clampScrollPositions(1457743494);
               Runtime.updateVisibility();
               ConfigReader.activeSource = new CacheStore();
               // Random walk of -2..2 per load, clamped to -8..8; the pitch below walks the same
               // way within -16..16.
               Runtime.yawOffset += (int)(Math.random() * 5.0D) - 2;
               if(Runtime.yawOffset < -8) {
                  Runtime.yawOffset = -8;
               }

               if(Runtime.yawOffset > 8) {
                  Runtime.yawOffset = 8;
               }

               Runtime.pitchOffset += (int)(Math.random() * 5.0D) - 2;
               if(Runtime.pitchOffset < -16) {
                  Runtime.pitchOffset = -16;
               }

               if(Runtime.pitchOffset > 16) {
                  Runtime.pitchOffset = 16;
               }

               // Arithmetic shifts round down: a yaw of 7 gives 1 << 10 = 1024, and a pitch of -5
               // gives -3.
               Runtime.applyLighting(locations, Runtime.yawOffset >> 2 << 10, Runtime.pitchOffset >> 1);
               Runtime.definitions.resize(1024, 256, (short) 169);
               Runtime.resourceCache.reinit(256, 256, (byte) 1);
               Runtime.loginManager.resizeCache(4096, (byte) -53);
               ModelData.assetLoader.resizeCache(256, 1054343455);
               Runtime.loadProgress = 1802244964;
            } else {
               if(20 == Runtime.loadProgress * 799680781) {
                  if(Runtime.sceneDirty) {
                     // With the dirty flag set, this stage repeats until updateWidgets returns
                     // true; otherwise it runs once and moves on.
                     if(Runtime.updateWidgets(graphics, Runtime.yawOffset, Runtime.pitchOffset, Runtime.sceneDirty)) {
                        Runtime.loadProgress = 1111767596;
                     }
                  } else {
                     SoundPlayer.update(true, (byte) -105);
                     Runtime.updateWidgets(graphics, Runtime.yawOffset, Runtime.pitchOffset, Runtime.sceneDirty);
                     Runtime.loadProgress = 1111767596;
                     SoundPlayer.update(true, (byte) -22);
                     ComponentBase.clearState(2118078986);
                  }
               } else {
                  if(799680781 * Runtime.loadProgress == 60) {
                     // If the scene has a _staticelements group, loading waits until that group is
                     // loaded; if not, an empty tile set is used.
                     if(Runtime.archive.hasNamedGroup(Runtime.currentScene.name + "_staticelements", -111104808)) {
                        if(!Runtime.archive.isNamedLoaded(Runtime.currentScene.name + "_staticelements", (byte) -17)) {
                           return;
                        }

                        Runtime.tileSet = TileRotation.loadTileSet(Runtime.archive, Runtime.currentScene.name + "_staticelements", client.showLabels, 144143801);
                     } else {
                        Runtime.tileSet = new TileSet(0);
                     }

                     Runtime.releaseTileBuffers();
                     Runtime.loadProgress = 2012890078;
                     SoundPlayer.update(true, (byte) -19);
                     ComponentBase.clearState(971205792);
                     return;
                  }

                  if(Runtime.loadProgress * 799680781 >= 70) {
                     // Loads each of the 3 by 5 font slots still missing a font or its metrics. A
                     // slot that is not ready yet stops the pass, and slots already filled are
                     // skipped on the next call. Each slot loaded raises the progress.
                     for(int row = 0; row < 3; ++row) {
                        for(int col = 0; col < 5; ++col) {
                           if(null == Runtime.fontCache[row][col] || Runtime.metricsCache[row][col] == null) {
                              Runtime.fontCache[row][col] = ScriptHandler2.sharedQueue.loadFont(TextFormatter.fontSource, ClientConfig3.entityDefs.models[row][col], true, true, 2132859168);
                              Runtime.metricsCache[row][col] = ArrayUtil.load(FontLoader.archive, ClientConfig3.entityDefs.models[row][col], (byte) -11);
                              if(null == Runtime.fontCache[row][col] || Runtime.metricsCache[row][col] == null) {
                                 return;
                              }

                              Runtime.loadProgress += 1378602437;
                           }
                        }
                     }

                     Runtime.loadProgress = 421290228;
                     // Once all slots are present, the final progress value is stored and a
                     // garbage collection is requested.
                     System.gc();
                  }

               }
            }
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "rg.dd(" + ')');
      }
   }

   static void testTopInt(ScriptState state, int unused) {
      try {
         // Replaces the top int, used as a component id, with 1 or 0 from meetsBaseRequirement;
         // the stack size is unchanged.
         state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) -27857).meetsBaseRequirement(Constants2.activeContext, (byte) 0)?1:0;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "rg.s(" + ')');
      }
   }
}
