/*
 * Declares the abstract clock that concrete timers implement, plus static helpers for login seeds,
 * script stack operations, child components and compressed data. create returns a QpcClock, or a
 * TickClock when that fails. Each final wait method asks pollDelay for a tick count under its own
 * mode byte, passes any positive count to ConfigHandler.processTicks, and returns computeDelay for
 * the requested milliseconds.
 */
package unnamed;

import java.security.SecureRandom;

/** Abstract timing facility. */
public abstract class GameTimer {

   abstract long currentTime();

   /**
    * Polls with mode 81; only a count above zero reaches ConfigHandler.processTicks, and the
    * returned value always comes from computeDelay(durationMillis).
    */
   final int sleepFor(long durationMillis) {
      try {
         long ticks = this.pollDelay((byte)81);
         if(ticks > 0L) {
            ConfigHandler.processTicks(ticks);
         }

         return this.computeDelay(durationMillis);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qx.t(").append(')').toString());
      }
   }

   abstract void startTimer(byte mode);

   abstract long pollDelay(byte mode);

   abstract int computeDelay(long time);

   abstract long getElapsed(int mode);

   abstract long getTick();

   abstract void stopTimer();

   GameTimer() {
      try {
         return;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qx.<init>(").append(')').toString());
      }
   }

   abstract long getTimestamp();

   abstract void resetTimer();

   /**
    * Any Throwable raised while constructing QpcClock, errors included and not only exceptions,
    * makes it fall back to a TickClock, so callers always get a clock.
    */
   public static GameTimer create() {
      try {
         return new QpcClock();
      } catch (Throwable e) {
         return new TickClock();
      }
   }

   abstract long getDuration();

   abstract long getLastTime();

   abstract int calcSleep(long time);

   /**
    * Same poll-then-compute sequence as sleepFor; the waitFor methods below differ only in the
    * mode byte handed to pollDelay.
    */
   final int waitForMillis(long millis) {
      long ticks = this.pollDelay((byte)120);
      if(ticks > 0L) {
         ConfigHandler.processTicks(ticks);
      }

      return this.computeDelay(millis);
   }

   final int waitForFrame(long millis) {
      long ticks = this.pollDelay((byte)109);
      if(ticks > 0L) {
         ConfigHandler.processTicks(ticks);
      }

      return this.computeDelay(millis);
   }

   final int waitForTick(long millis) {
      long ticks = this.pollDelay((byte)119);
      if(ticks > 0L) {
         ConfigHandler.processTicks(ticks);
      }

      return this.computeDelay(millis);
   }

   final int waitForSignal(long millis) {
      long ticks = this.pollDelay((byte)35);
      if(ticks > 0L) {
         ConfigHandler.processTicks(ticks);
      }

      return this.computeDelay(millis);
   }

   abstract void flushTimer();

   final int waitForEvent(long millis) {
      long ticks = this.pollDelay((byte)97);
      if(ticks > 0L) {
         ConfigHandler.processTicks(ticks);
      }

      return this.computeDelay(millis);
   }

   final int waitForInput(long millis) {
      long ticks = this.pollDelay((byte)31);
      if(ticks > 0L) {
         ConfigHandler.processTicks(ticks);
      }

      return this.computeDelay(millis);
   }

   /**
    * Returns a 518-byte buffer holding the value 10 followed by four ints, and replaces
    * SessionKeys.seeds with those same four values, so the buffer and the stored seeds match.
    */
   static ByteBuffer2 newLoginBuffer(int opcode) {
      try {
         ByteBuffer2 buffer = new ByteBuffer2(518);
         SecureRandom random = new SecureRandom();
         // A new array is assigned on each call, so code still holding the previous array keeps
         // the old seeds.
         SessionKeys.seeds = new int[4];
         // nextInt(99999999) yields values from 0 to 99999998 inclusive.
         SessionKeys.seeds[0] = random.nextInt(99999999);
         SessionKeys.seeds[1] = random.nextInt(99999999);
         SessionKeys.seeds[2] = random.nextInt(99999999);
         SessionKeys.seeds[3] = random.nextInt(99999999);
         buffer.writeByte(10, (byte)-117);
         buffer.writeInt(SessionKeys.seeds[0], (byte)82);
         buffer.writeInt(SessionKeys.seeds[1], (byte)77);
         buffer.writeInt(SessionKeys.seeds[2], (byte)83);
         buffer.writeInt(SessionKeys.seeds[3], (byte)-68);
         return buffer;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qx.u(").append(')').toString());
      }
   }

   /**
    * Pops two ints, the definition id and a parameter, and applies them to the component passed as
    * string; an id of -1 clears its shadowLevel, interactionId and index fields instead of loading
    * a definition.
    */
   static final void applyComponentDefinition(NpcDefinition string, ModelList struct, boolean bool, int lvl, ScriptState state, byte name) {
      try {
         state.intStackSize -= -996856566;
         int definitionId = state.intStack[state.intStackSize * 2086400589];
         int definitionParam = state.intStack[state.intStackSize * 2086400589 + 1];
         // With a child index value of -1 and a struct that is not writable, three calls keyed by
         // the component's hashSaltA run before the definition is applied.
         if(-1 == 1853260671 * string.childIndex && !struct.writable) {
            ClientRequest.sendRequest(-1462015615 * string.hashSaltA, -1636037045);
            PositionEntry.openInterface(string.hashSaltA * -1462015615, -2053933353);
            QueuedTask.queueKindTwelve(string.hashSaltA * -1462015615);
         }

         if(definitionId == -1) {
            string.shadowLevel = -1708237755;
            string.interactionId = 101472897;
            string.index = -295093079;
         } else {
            string.index = definitionId * 295093079;
            string.regionY = 1236861403 * definitionParam;
            string.highlighted = bool;
            // Angles, offsets and zoom are copied from the looked-up definition, and lvl goes into
            // layer.
            SpriteSpec sprite = ObjectTypeTable.defs.getDefinition(definitionId, -1571980358);
            string.morphSeedE = 1566799621 * sprite.angleX;
            string.morphStepA = 584843737 * sprite.pitch;
            string.morphStepB = 694016065 * sprite.angleZ;
            string.spriteOffsetY = sprite.offsetX * 1515742979;
            string.spriteAngle = sprite.offsetZ * 1523876259;
            string.morphStepC = sprite.zoom * 1122821569;
            string.layer = lvl * 1107262981;
            // The divisor is morphCountA when positive, otherwise sizeZ when positive; if neither
            // is positive, morphStepC keeps the value set from zoom and no division takes place.
            if(-460703243 * string.morphCountA > 0) {
               string.morphStepC = -987461375 * (string.morphStepC * 1703862304 / (-460703243 * string.morphCountA));
            } else if(string.sizeZ * -354734303 > 0) {
               string.morphStepC = -987461375 * (string.morphStepC * 1703862304 / (string.sizeZ * -354734303));
            }

         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qx.gc(").append(')').toString());
      }
   }

   /**
    * Grows the int stack by one slot and stores context.getIntValue in the new top slot.
    */
   static final void pushInterfaceValue(ScriptState state, byte name) {
      try {
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = state.context.getIntValue(-1365751316);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qx.avq(").append(')').toString());
      }
   }

   /**
    * Returns the negation of ToggleState.isFlagType for the current client.gameState.
    */
   static boolean canConnect(int maxPlayers) {
      try {
         return ToggleState.isFlagType(client.gameState * 2088456883, (byte)0)?false:true;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qx.v(").append(')').toString());
      }
   }

   /**
    * Creates a child component at childIndex under struct.items[index], with lvl as its type, then
    * points the chosen script frame at it; an lvl of 0 is rejected with a RuntimeException.
    */
   static void addChildComponent(ModelList struct, int index, int lvl, int childIndex, boolean secondary, ScriptState state, int game) {
      try {
         if(lvl == 0) {
            throw new RuntimeException();
         } else {
            NpcDefinition parent = struct.items[index];
            // A parent without children gets one array of size childIndex + 1 shared by children
            // and childDefinitions.
            if(null == parent.children) {
               parent.children = new NpcDefinition[childIndex + 1];
               parent.childDefinitions = parent.children;
            }

            if(parent.children.length <= childIndex) {
               NpcDefinition[] children;
               int slot;
               // When both fields share one array, growth keeps them sharing a single copy; when
               // they differ, each is grown separately so they stay distinct.
               if(parent.children == parent.childDefinitions) {
                  children = new NpcDefinition[childIndex + 1];

                  for(slot = 0; slot < parent.children.length; ++slot) {
                     children[slot] = parent.children[slot];
                  }

                  parent.childDefinitions = children;
                  parent.children = children;
               } else {
                  children = new NpcDefinition[childIndex + 1];
                  NpcDefinition[] definitions = new NpcDefinition[1 + childIndex];

                  for(slot = 0; slot < parent.children.length; ++slot) {
                     children[slot] = parent.children[slot];
                     definitions[slot] = parent.childDefinitions[slot];
                  }

                  parent.children = children;
                  parent.childDefinitions = definitions;
               }
            }

            // Children must be added in order: with children of length 3 and childIndex 5, the
            // arrays grow to 6 but slot 4 is empty, so a RuntimeException with message 4 is thrown
            // and then wrapped by the catch block.
            if(childIndex > 0 && null == parent.children[childIndex - 1]) {
               throw new RuntimeException("" + (childIndex - 1));
            } else {
               NpcDefinition child = new NpcDefinition();
               child.definitionType = lvl * 225919385;
               child.priorityBlock = (child.hashSaltA = 1 * parent.hashSaltA) * -243246567;
               child.childIndex = childIndex * -115524481;
               parent.children[childIndex] = child;
               // Needed only when the arrays are distinct; when shared, the line above already
               // stored the child.
               if(parent.childDefinitions != parent.children) {
                  parent.childDefinitions[childIndex] = child;
               }

               WorldSelector selector;
               // The chosen frame's region and location become struct and the new child before
               // PlayerMover.invalidate runs on the parent.
               if(secondary) {
                  selector = state.secondaryFrame;
               } else {
                  selector = state.primaryFrame;
               }

               selector.region = struct;
               selector.location = child;
               PlayerMover.invalidate(parent, 213341189);
            }
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qx.q(").append(')').toString());
      }
   }

   /**
    * True only for 10 and 15.
    */
   static boolean isLoggedInState(int value, int mode) {
      try {
         return 15 == value || value == 10;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qx.ee(").append(')').toString());
      }
   }

   /**
    * Reads a header through TileEntry giving the compression type and stored length; a negative
    * length, or one above FileStore2.maxSize while that limit is non-zero, throws, and
    * uncompressed data is copied as is.
    */
   static final byte[] decompressBuffer(byte[] bytes, byte count) {
      try {
         ByteBuffer2 buffer = new ByteBuffer2(bytes);
         TileEntry entry = new TileEntry(buffer);
         CompressionType type = entry.getKindFor(-885094486);
         int length = entry.getTileIdFor(-1377246366);
         if(length >= 0 && (0 == FileStore2.maxSize * 1930394661 || length <= FileStore2.maxSize * 1930394661)) {
            if(type == CompressionType.UNCOMPRESSED) {
               byte[] output = new byte[length];
               buffer.readBytes(output, 0, length, 2076998541);
               return output;
            } else {
               // For compressed data a second length sizes the output and gets the same checks;
               // BZIP2 goes through Bzip2Codec with the stored length, any other type through the
               // shared decompressor.
               int decompressedLength = entry.getOffset(-1452075108);
               if(decompressedLength >= 0 && (0 == 1930394661 * FileStore2.maxSize || decompressedLength <= 1930394661 * FileStore2.maxSize)) {
                  byte[] output = new byte[decompressedLength];
                  if(CompressionType.BZIP2 == type) {
                     Bzip2Codec.decode(output, decompressedLength, bytes, length, 9);
                  } else {
                     // The decompressor is a single static object, so the lock keeps concurrent
                     // calls from using it at the same time.
                     synchronized(FileStore2.decompressor) {
                        FileStore2.decompressor.decompressInto(buffer, output, (byte)75);
                     }
                  }

                  return output;
               } else {
                  throw new RuntimeException();
               }
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qx.an(").append(')').toString());
      }
   }

   /**
    * Sets preference widgetFive to 0, saves world data through ClientSync, then clears
    * client.refreshPending.
    */
   static final void resetUiState(ScriptState state, int count) {
      try {
         CachePersistence.preferences.setOption(CachePersistence.preferences.widgetFive, 0, -1034327641);
         ClientSync.saveWorldData();
         client.refreshPending = false;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qx.atv(").append(')').toString());
      }
   }
}
