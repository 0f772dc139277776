/*
 * Orders PrioritizedPair objects by their priority field as a java.util.Comparator and holds
 * several static script handlers plus a routine that acts on a named player. compare,
 * compareObjects and every compareHash variant compare the two priorities after the same
 * multiplication and return 1, -1 or 0. The script handlers read from and write to ScriptState
 * stacks by first moving the stack size, then indexing the slot next to the new size. The
 * comparator keeps a reference to the PrioritizedStore it was built for.
 */
package unnamed;

import java.util.Comparator;

class EntryComparator implements Comparator {
   final PrioritizedStore outer;
   static ArrayUtil screenCache;

   int compareHash(PrioritizedPair first, PrioritizedPair second, int dummy) {
      try {
         // Both priorities are multiplied by the same constant before comparing. Long
         // multiplication wraps, so the order follows the products, not the raw stored longs.
         if(7702413537591754613L * first.priority > 7702413537591754613L * second.priority) {
            return 1;
         } else if(7702413537591754613L * first.priority < 7702413537591754613L * second.priority) {
            return -1;
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oe.v(" + ')');
      }
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         // Raw Comparator: an argument that is not a PrioritizedPair fails the cast, and the
         // ClassCastException is rethrown wrapped.
         return this.compareHash((PrioritizedPair)first, (PrioritizedPair)second, 983775580);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oe.compare(" + ')');
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         // Keeps Object identity, so two comparators for the same store are not equal.
         return super.equals(other);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oe.equals(" + ')');
      }
   }

   public int compareObjects(Object first, Object second) {
      return this.compareHash((PrioritizedPair)first, (PrioritizedPair)second, 966525342);
   }

   EntryComparator(PrioritizedStore outer) {
      this.outer = outer;
   }

   int compareHashAsc(PrioritizedPair first, PrioritizedPair second) {
      if(7702413537591754613L * first.priority > 7702413537591754613L * second.priority) {
         return 1;
      } else if(7702413537591754613L * first.priority < 7702413537591754613L * second.priority) {
         return -1;
      } else {
         return 0;
      }
   }

   /**
    * Despite its name, this gives the same ascending result as compareHash, as does
    * compareHashCopy; swap the arguments to get descending order.
    */
   int compareHashDesc(PrioritizedPair first, PrioritizedPair second) {
      if(7702413537591754613L * first.priority > 7702413537591754613L * second.priority) {
         return 1;
      } else if(7702413537591754613L * first.priority < 7702413537591754613L * second.priority) {
         return -1;
      } else {
         return 0;
      }
   }

   public boolean identityEqualsAlt(Object other) {
      return super.equals(other);
   }

   int compareHashCopy(PrioritizedPair first, PrioritizedPair second) {
      if(7702413537591754613L * first.priority > 7702413537591754613L * second.priority) {
         return 1;
      } else if(7702413537591754613L * first.priority < 7702413537591754613L * second.priority) {
         return -1;
      } else {
         return 0;
      }
   }

   public boolean identityEquals(Object other) {
      return super.equals(other);
   }

   static final void setTextValue(NpcDefinition actor, ModelList context, ScriptState state, byte dummy) {
      try {
         // Pops one string: objectStackSize is lowered first, then the entry at the new size is
         // read.
         String text = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
         // When findSuffix returns non-null, the last character is removed before popScriptArgs
         // reads the text.
         if(ScriptParser.findSuffix(text, state, (byte)-4) != null) {
            text = text.substring(0, text.length() - 1);
         }

         actor.textValue = XpTable.popScriptArgs(text, state, (byte)35);
         // Set together with textValue so the actor is marked as using scripts whenever its text
         // is replaced here.
         actor.usesScripts = true;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oe.mc(" + ')');
      }
   }

   static final void pushHasMembership(ScriptState state, int dummy) {
      try {
         // Pushes 1 when the clan chat preference is enabled, else 0; the size is raised first, so
         // the value lands one slot below the new size.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.clanChat.isEnabled(93091258)?1:0;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oe.ath(" + ')');
      }
   }

   /**
    * Acts on the first active player, other than PackedRecordTable.instance, whose name matches ignoring
    * case. Actions 1, 4, 5, 6, 7 and 9 send a packet. Other actions send nothing but still count
    * as found, so no message is logged for them.
    */
   public static void handleFriendAction(int action, String name, int dummy) {
      try {
         boolean found = false;
         // Only the active-player index list is scanned, in order, and the loop stops at the first
         // match.
         int count = 1672499419 * PlayerSync.activeCount;
         int[] indices = PlayerSync.activeIndices;

         for(int i = 0; i < count; ++i) {
            Player player = client.players[indices[i]];
            if(null != player && player != PackedRecordTable.instance && null != player.name && player.name.equalsIgnoreCase(name)) {
               PacketType type = null;
               if(1 == action) {
                  type = PacketType.PLAYER_OPTION_1;
               } else if(action == 4) {
                  type = PacketType.PLAYER_OPTION_4;
               } else if(5 == action) {
                  type = PacketType.PLAYER_OPTION_5;
               } else if(action == 6) {
                  type = PacketType.PLAYER_OPTION_6;
               } else if(7 == action) {
                  type = PacketType.PLAYER_OPTION_7;
               } else if(9 == action) {
                  type = PacketType.PLAYER_OPTION_9;
               }

               if(type != null) {
                  OutgoingPacket packet = ActionType.createLoader(type, client.connection.cipher, (byte)90);
                  // The payload is a zero byte written with writeNegByte, followed by the matched
                  // player's index as a short.
                  packet.buffer.writeNegByte(0, -1726201751);
                  packet.buffer.writeShort(indices[i], -1926962961);
                  client.connection.enqueue(packet, (short)14376);
               }

               found = true;
               break;
            }
         }

         if(found == false) {
            ChatMessages.sendTypedMessage(4, Strings.playerNotFound.get(EffectBase.sharedCache, -485109631) + name);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oe.ji(" + ')');
      }
   }

   static final void setEditIndex(NpcDefinition actor, ModelList context, ScriptState state, int dummy) {
      try {
         // Pops one int and stores it in widthScale multiplied by a constant.
         actor.widthScale = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] * 1825807761;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "oe.im(" + ')');
      }
   }
}
