/*
 * Defines a buffer-read effect that places its text, colour and duration at a tile on the current
 * plane, passing along the value Sentinel.getTileValue gives for that tile. Static helpers do
 * three other jobs: build and cache the list of supported display modes; answer a script request
 * by pushing a status value and, at most once while the dirty flag is set, queueing a client event
 * to the lobby; and push a definition's highest-weighted value onto the script stack.
 */
package unnamed;

/**
 * Effect that shows text in a colour at a tile (TileTexts). applyParameter, resetEffect and updateEffect make the
 * same call, so a change to one must be made in all three.
 */
public class SpawnEffect extends EffectBase {

   final int x;
   final int y;
   final int duration;
   final String text;
   final int color;

   SpawnEffect(ByteBuffer2 buffer) {
      super(buffer);

      try {
         // The buffer holds x, y, text, colour and then duration, even though duration is declared
         // before text; changing the read order would misparse the record.
         this.x = buffer.readUnsignedShort((byte)-12) * 1213241003;
         this.y = buffer.readUnsignedShort((byte)-50) * -2065138063;
         this.text = buffer.readString(222235505);
         this.color = buffer.readIntBE((byte)1) * 869742603;
         this.duration = buffer.readUnsignedShort((byte)-46) * -1253735695;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ada.<init>(" + ')');
      }
   }

   public void applyParameter(int unused) {
      try {
         // The plane is read when the effect runs, not at construction, so the text lands on
         // whatever plane is current at that moment.
         TileTexts.add(ClientVars.plane * 1613935135, this.x * -1889881085, this.y * -313818479, Sentinel.getTileValue(this.x * -1889881085, this.y * -313818479, 1613935135 * ClientVars.plane, -974398881), this.duration * 1619734033, this.color * 586912675, this.text, 2065661375);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ada.t(" + ')');
      }
   }

   public void resetEffect() {
      TileTexts.add(ClientVars.plane * 1613935135, this.x * -1889881085, this.y * -313818479, Sentinel.getTileValue(this.x * -1889881085, this.y * -313818479, 1613935135 * ClientVars.plane, -974398881), this.duration * 1619734033, this.color * 586912675, this.text, 2065661375);
   }

   public void updateEffect() {
      TileTexts.add(ClientVars.plane * 1613935135, this.x * -1889881085, this.y * -313818479, Sentinel.getTileValue(this.x * -1889881085, this.y * -313818479, 1613935135 * ClientVars.plane, -974398881), this.duration * 1619734033, this.color * 586912675, this.text, 2065661375);
   }

   public static SpriteData[] getSupportedModes(int unused) {
      try {
         // The list is built only once and kept in SortOrder.cachedObjects, so later calls return
         // the same array even if the display-mode preference has changed since.
         if(SortOrder.cachedObjects == null) {
            SpriteData[] all = SoundPlayer.decodeBlocks(ScriptHandler.cachedFrame, (byte)125);
            SpriteData[] filtered = new SpriteData[all.length];
            int count = 0;
            int displayMode = CachePersistence.preferences.displayMode.getValue((byte)-92);

            for(int index = 0; index < all.length; ++index) {
               SpriteData candidate = all[index];
               // A mode is kept if its kind is 0 or below, or 24 or above, and it is at least 800
               // by 600, and it fits the preference cap. Display mode 2 caps it at 800 by 600, so
               // only exactly 800x600 passes; display mode 1 caps it at 1024 by 768, so 1280x1024
               // is dropped there.
               if((candidate.kind * -917511143 <= 0 || candidate.kind * -917511143 >= 24) && -1396938695 * candidate.width >= 800 && candidate.height * -1664871019 >= 600 && (2 != displayMode || candidate.width * -1396938695 <= 800 && -1664871019 * candidate.height <= 600) && (1 != displayMode || -1396938695 * candidate.width <= 1024 && -1664871019 * candidate.height <= 768)) {
                  int existingIndex = 0;

                  // one entry per size, keeping the one with the higher kind value
                  while(true) {
                     if(existingIndex < count) {
                        SpriteData existing = filtered[existingIndex];
                        if(candidate.width * -1396938695 != -1396938695 * existing.width || -1664871019 * existing.height != -1664871019 * candidate.height) {
                           ++existingIndex;
                           continue;
                        }

                        // For a size already in the list, the entry is replaced only when the new
                        // kind is strictly higher, so on a tie the mode seen first stays.
                        if(candidate.kind * -917511143 > -917511143 * existing.kind) {
                           filtered[existingIndex] = candidate;
                        }
                     } else {
                        filtered[count] = candidate;
                        ++count;
                     }
                     break;
                  }
               }
            }

            // filtered was sized to hold every mode, so only its first count entries are copied
            // out.
            SortOrder.cachedObjects = new SpriteData[count];
            System.arraycopy(filtered, 0, SortOrder.cachedObjects, 0, count);
            int[] areas = new int[SortOrder.cachedObjects.length];

            for(int index = 0; index < SortOrder.cachedObjects.length; ++index) {
               SpriteData mode = SortOrder.cachedObjects[index];
               // Each mode's area becomes its sort key, for example 1024x768 gives 786432; the
               // sorter reorders the modes together with these keys.
               areas[index] = mode.width * -1396938695 * (mode.height * -1664871019);
            }

            ParallelArraySorter.sortIntKeysWithObjectsAll(areas, SortOrder.cachedObjects);
         }

         return SortOrder.cachedObjects;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ada.gz(" + ')');
      }
   }

   static final void sendClientEvent(ScriptState state, int unused) {
      try {
         // Exactly one int is pushed on each path. The value is 1 when the game state is not 16,
         // when a login is busy, or when loadedAt is within MILLIS_PER_SECOND of now. The value is
         // 0 when the dirty flag is already set, or after the packet has been sent.
         if(16 == 2088456883 * client.gameState && !LoginManager.isBusy()) {
            if(EntryTable2.dirty) {
               state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
            } else if(6914690202328903467L * EntryTimes.loadedAt > Clock.now(1074240546) - DateFormatter.MILLIS_PER_SECOND) {
               state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
            } else {
               // dirty is set before the packet is queued, so later calls push 0 without sending
               // again for as long as it stays set.
               EntryTable2.dirty = true;
               OutgoingPacket packet = ActionType.createLoader(PacketType.CLIENT_EVENT, client.lobbyConnection.cipher, (byte)12);
               packet.buffer.writeInt(CacheManager.count * 1157302451, (byte)111);
               client.lobbyConnection.enqueue(packet, (short)-12796);
               state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
            }
         } else {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ada.aqb(" + ')');
      }
   }

   static final void pushMaxWeightedValue(ScriptState state, byte unused) {
      try {
         int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         FBase definition = ScoreComparator.sharedSf.lookup(id, 735050268);
         // definition must not be null, since it is dereferenced here, and weights must be at
         // least as long as values. Ties keep the earlier index because only a strictly larger
         // weight replaces the best: weights 3, 7, 7 choose index 1.
         if(null != definition.values && definition.values.length > 0) {
            int bestIndex = 0;
            int bestWeight = definition.weights[0];

            // pick the value with the highest weight
            for(int index = 1; index < definition.values.length; ++index) {
               if(definition.weights[index] > bestWeight) {
                  bestIndex = index;
                  bestWeight = definition.weights[index];
               }
            }

            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = definition.values[bestIndex];
         } else {
            // A null or empty values array falls back to the definition's default value.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = definition.defaultValue * -795286465;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "ada.aee(" + ')');
      }
   }
}
