/*
 * Defines three PriorityLevel constants that implement EnumValue through a rank and a weight,
 * together with static helpers. Several helpers are script opcode handlers that read from or write
 * to a ScriptState's int stack. The others build the login phase array, send a four-slot int
 * update, and rebuild the PlayerSync index lists from a bit-packed PacketBuffer. The methods with
 * a try block rethrow any RuntimeException through SegmentState.wrapException, tagged with a short
 * method label.
 */
package unnamed;

import java.util.Arrays;

public class PriorityLevel implements EnumValue {
   /**
    * Constants are built as (rank, weight): RIGHT (2, 1), LEFT (0, 2) and CENTER (1, 0); values
    * lists them in rank order LEFT, CENTER, RIGHT.
    */
   public static final PriorityLevel RIGHT = new PriorityLevel(2, 1);

   final int weight;

   static final PriorityLevel LEFT = new PriorityLevel(0, 2);

   public final int rank;

   static final PriorityLevel CENTER = new PriorityLevel(1, 0);

   public static int lineCount = 0;

   /**
    * Gives the same result as getId; the argument is not read.
    */
   @Override
   public int getIdFor(int dummy) {
      try {
         return 2117663581 * this.weight;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "td.t(" + ')');
      }
   }

   @Override
   public int getId() {
      return 2117663581 * this.weight;
   }

   static PriorityLevel[] values() {
      return new PriorityLevel[]{LEFT, CENTER, RIGHT};
   }

   /**
    * Pops one int as the component id. Its upper 16 bits pick the handler entry, so id 0x00030005
    * uses KeyCodec.groups[3].
    */
   static final void opCallScript(ScriptState state, int dummy) {
      try {
         // The id is read at the lowered intStackSize. The resolved component and its handler
         // group go to GameTimer.applyComponentDefinition.
         int componentId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         GameTimer.applyComponentDefinition(AbstractEngine.resolve(componentId, -877294459), KeyCodec.groups[componentId >> 16], false, 0, state, (byte)-77);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "td.gl(" + ')');
      }
   }

   PriorityLevel(int rank, int weight) {
      try {
         this.rank = -919947743 * rank;
         this.weight = weight * -967954187;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "td.<init>(" + ')');
      }
   }

   static final void opIsMember(ScriptState state, short dummy) {
      try {
         // Writes 1 when the hideRoofs preference equals 1, and 0 for any other value.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.hideRoofs.getValue(-1236098450) == 1 ? 1 : 0;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "td.aop(" + ')');
      }
   }

   static final void opPushDaysSinceEpoch(ScriptState state, int dummy) {
      try {
         // Taking now as milliseconds, dividing by 86400000, the milliseconds in a day, truncates
         // to whole days before the base is subtracted. For example, a time 11746 days after the
         // epoch writes 1.
         long now = Clock.now(-1564271931);
         // whole days since the epoch, offset by a fixed base day
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = (int)(now / 86400000L) - 11745;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "td.aqa(" + ')');
      }
   }

   /**
    * Builds a new 19-element array on every call, PHASE_1 to PHASE_19 in order.
    */
   public static LoginPhase[] getLoginPhases(byte dummy) {
      try {
         return new LoginPhase[]{
            LoginPhase.PHASE_1,
            LoginPhase.PHASE_2,
            LoginPhase.PHASE_3,
            LoginPhase.PHASE_4,
            LoginPhase.PHASE_5,
            LoginPhase.PHASE_6,
            LoginPhase.PHASE_7,
            LoginPhase.PHASE_8,
            LoginPhase.PHASE_9,
            LoginPhase.PHASE_10,
            LoginPhase.PHASE_11,
            LoginPhase.PHASE_12,
            LoginPhase.PHASE_13,
            LoginPhase.PHASE_14,
            LoginPhase.PHASE_15,
            LoginPhase.PHASE_16,
            LoginPhase.PHASE_17,
            LoginPhase.PHASE_18,
            LoginPhase.PHASE_19
         };
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "td.v(" + ')');
      }
   }

   /**
    * Fills all four slots with value, so 7 gives {7, 7, 7, 7}, and passes them with index and
    * false to ActionType2.updateSlots.
    */
   public static void fillIntArrayAndSend(Player player, int value, int index, int dummy) {
      try {
         int[] values = new int[4];
         Arrays.fill(values, 0, values.length, value);
         ActionType2.updateSlots(player, values, index, false, -1276622838);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "td.hx(" + ')');
      }
   }

   // Four bit-packed passes; a run of skipped entries is read as a count and each skipped entry gets flag 2.
   static final void rebuildPlayerLists(PacketBuffer buffer, byte dummy) {
      try {
         // skip counts the qualifying entries still to pass over after a skip marker; it must be
         // back at 0 when each pass ends.
         int skip = 0;
         buffer.beginBitAccess(-73552907);

         int i;
         int index;
         // Pass 1 covers active indices whose flag bit 0 is clear and pass 2 the active ones with
         // bit 0 set. Passes 3 and 4 split the inactive indices the same way, set first, then
         // clear.
         for(i = 0; i < PlayerSync.activeCount * 1672499419; ++i) {
            index = PlayerSync.activeIndices[i];
            if (0 == (PlayerSync.flags[index] & 1)) {
               if (skip > 0) {
                  --skip;
                  PlayerSync.flags[index] |= 2;
               } else if (buffer.readBits(1, 63283659) == 0) {
                  skip = PlayerSync.readVarCount(buffer);
                  PlayerSync.flags[index] |= 2;
               } else {
                  // A 1 bit means the entry carries an update, which EntitySlot.applyUpdate reads
                  // from the buffer.
                  EntitySlot.applyUpdate(buffer, index, 1958954739);
               }
            }
         }

         buffer.endBitAccess(737205);
         // A nonzero skip means the run outlasted the entries of the pass, so the buffer does not
         // fit the lists and the method throws.
         if (0 != skip) {
            throw new RuntimeException();
         } else {
            buffer.beginBitAccess(1972753410);

            for(i = 0; i < 1672499419 * PlayerSync.activeCount; ++i) {
               index = PlayerSync.activeIndices[i];
               if (0 != (PlayerSync.flags[index] & 1)) {
                  if (skip > 0) {
                     --skip;
                     PlayerSync.flags[index] |= 2;
                  } else if (buffer.readBits(1, 63283659) == 0) {
                     skip = PlayerSync.readVarCount(buffer);
                     PlayerSync.flags[index] |= 2;
                  } else {
                     EntitySlot.applyUpdate(buffer, index, 1635642000);
                  }
               }
            }

            buffer.endBitAccess(-1079585464);
            if (0 != skip) {
               throw new RuntimeException();
            } else {
               buffer.beginBitAccess(158499681);

               for(i = 0; i < -1693529425 * PlayerSync.inactiveCount; ++i) {
                  index = PlayerSync.inactiveIndices[i];
                  if ((PlayerSync.flags[index] & 1) != 0) {
                     if (skip > 0) {
                        --skip;
                        PlayerSync.flags[index] |= 2;
                     } else if (0 == buffer.readBits(1, 63283659)) {
                        skip = PlayerSync.readVarCount(buffer);
                        PlayerSync.flags[index] |= 2;
                     } else if (PlayerSync.readNpcSpawn(buffer, index)) {
                        PlayerSync.flags[index] |= 2;
                     }
                  }
               }

               buffer.endBitAccess(-40519553);
               if (0 != skip) {
                  throw new RuntimeException();
               } else {
                  buffer.beginBitAccess(1615623584);

                  for(i = 0; i < -1693529425 * PlayerSync.inactiveCount; ++i) {
                     index = PlayerSync.inactiveIndices[i];
                     if ((PlayerSync.flags[index] & 1) == 0) {
                        if (skip > 0) {
                           --skip;
                           PlayerSync.flags[index] |= 2;
                        } else if (0 == buffer.readBits(1, 63283659)) {
                           skip = PlayerSync.readVarCount(buffer);
                           PlayerSync.flags[index] |= 2;
                        } else if (PlayerSync.readNpcSpawn(buffer, index)) {
                           PlayerSync.flags[index] |= 2;
                        }
                     }
                  }

                  buffer.endBitAccess(-1224089746);
                  if (0 != skip) {
                     throw new RuntimeException();
                  } else {
                     // Prepares for the next call: both lists are rebuilt from scratch and every
                     // flag shifts right, so flag 2 becomes bit 0 and picks the entry's pass group
                     // next time. For example, a skipped entry at 0 becomes 2 and then 1, while an
                     // updated entry at 1 becomes 0.
                     PlayerSync.activeCount = 0;
                     PlayerSync.inactiveCount = 0;

                     // Indices 1 to 2047 are sorted into the active list when client.players[i] is
                     // non-null and into the inactive list otherwise; index 0 is never listed.
                     for(i = 1; i < 2048; ++i) {
                        PlayerSync.flags[i] >>= 1;
                        if (client.players[i] != null) {
                           PlayerSync.activeIndices[(PlayerSync.activeCount += 806562643) * 1672499419 - 1] = i;
                        } else {
                           PlayerSync.inactiveIndices[(PlayerSync.inactiveCount -= 1126904753) * -1693529425 - 1] = i;
                        }
                     }

                  }
               }
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "td.h(" + ')');
      }
   }
}
