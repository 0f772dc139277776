/*
 * Holds a value kept within a range, together with a level derived from it through an XpTable. The
 * range is 0 to 2,000,000,000 when capped and 0 to 200,000,000 when not. Every setter clamps the
 * value and then recomputes cachedValue, so the two stay in step only if the value field is
 * changed through those setters. Getters that take a ByteChecksum may cap their result further.
 * They do so only for LIMITED when the source reports isMembers and hasTarget. The stored field is
 * separate, and neither the clamping nor the recalculation uses it.
 */
package unnamed;

public class ScrollLimiter {
   final boolean capped;
   int cachedValue;
   /**
    * Equals the capped ceiling, but the setters compare against the literal and do not read this
    * constant.
    */
   static final int MAX_LIMIT = 2000000000;
   int value;
   final XpTable source;
   int stored;

   /**
    * Capped limiters use levelForXpScaled and uncapped ones use levelForXp, both fed the decoded
    * value. recalcNow and recalcAlt do the same thing without the exception wrapping.
    */
   void recalc(int guard) {
      try {
         if(this.capped) {
            this.cachedValue = this.source.levelForXpScaled(997949233 * this.value, 1143939320) * 1323366945;
         } else {
            this.cachedValue = this.source.levelForXp(997949233 * this.value, 72427810) * 1323366945;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.b(" + ')');
      }
   }

   public int getValue(int guard) {
      try {
         return this.value * 997949233;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.v(" + ')');
      }
   }

   /**
    * Example for an uncapped limiter: a target index of 135 becomes 13 through integer division. A
    * value of 20 then returns 13, and a value of 9 returns 9. For any checksum other than LIMITED
    * the value is returned unchanged.
    */
   public int getClamped(ByteChecksum checksum, int guard) {
      try {
         if(checksum == ByteChecksum.LIMITED && this.source.isMembers((byte)15) && this.source.hasTarget((byte)-56)) {
            int limit = this.source.getTargetIndex((short)1959);
            if(!this.capped) {
               limit /= 10;
            }

            if(997949233 * this.value > limit) {
               return limit;
            }
         }

         return 997949233 * this.value;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.t(" + ')');
      }
   }

   public void setValue(int newValue, int guard) {
      try {
         this.value = 71268817 * newValue;
         // Checks negatives first, so a negative input becomes 0 whatever capped is. Example for
         // an uncapped limiter: 250,000,000 is above 200,000,000, so the field is replaced by that
         // branch's fixed constant.
         if(this.value * 997949233 < 0) {
            this.value = 0;
         } else if(this.capped && 997949233 * this.value > 2000000000) {
            this.value = 296866816;
         } else if(!this.capped && 997949233 * this.value > 200000000) {
            this.value = -399810048;
         }

         // Without this call cachedValue would still hold the level derived from the old value.
         this.recalc(-2064034411);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.h(" + ')');
      }
   }

   public int getStored(byte guard) {
      try {
         return this.stored * 213523257;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.e(" + ')');
      }
   }

   public int getRaw() {
      return this.value * 997949233;
   }

   /**
    * Unlike getClamped, this caps the derived level rather than the value. It compares against
    * getXpValue and never divides that limit by 10.
    */
   public int getCachedClamped(ByteChecksum checksum, int guard) {
      try {
         if(ByteChecksum.LIMITED == checksum && this.source.isMembers((byte)16) && this.source.hasTarget((byte)-114)) {
            int limit = this.source.getXpValue(-173657520);
            if(240716257 * this.cachedValue > limit) {
               return limit;
            }
         }

         return 240716257 * this.cachedValue;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.n(" + ')');
      }
   }

   public void setStored(int newValue, int guard) {
      try {
         this.stored = 1180590857 * newValue;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.y(" + ')');
      }
   }

   /**
    * The initial field constants are the scaled forms the getters read back, so the value starts
    * at 0 and cachedValue and stored keep their preset contents until set.
    */
   public ScrollLimiter(XpTable source, boolean capped) {
      try {
         this.value = 0;
         this.cachedValue = 1323366945;
         this.stored = 1180590857;
         this.source = source;
         this.capped = capped;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.<init>(" + ')');
      }
   }

   public int getCachedValue(int guard) {
      try {
         return this.cachedValue * 240716257;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.a(" + ')');
      }
   }

   /**
    * Does the same as getClamped without the exception wrapping, as do clampForAlt and
    * clampForBase. Only the guard argument passed to the source differs.
    */
   public int clampFor(ByteChecksum checksum) {
      if(checksum == ByteChecksum.LIMITED && this.source.isMembers((byte)-62) && this.source.hasTarget((byte)-119)) {
         int limit = this.source.getTargetIndex((short)16731);
         if(!this.capped) {
            limit /= 10;
         }

         if(997949233 * this.value > limit) {
            return limit;
         }
      }

      return 997949233 * this.value;
   }

   public int clampForAlt(ByteChecksum checksum) {
      if(checksum == ByteChecksum.LIMITED && this.source.isMembers((byte)-63) && this.source.hasTarget((byte)-44)) {
         int limit = this.source.getTargetIndex((short)9764);
         if(!this.capped) {
            limit /= 10;
         }

         if(997949233 * this.value > limit) {
            return limit;
         }
      }

      return 997949233 * this.value;
   }

   public int clampForBase(ByteChecksum checksum) {
      if(checksum == ByteChecksum.LIMITED && this.source.isMembers((byte)-125) && this.source.hasTarget((byte)-53)) {
         int limit = this.source.getTargetIndex((short)2384);
         if(!this.capped) {
            limit /= 10;
         }

         if(997949233 * this.value > limit) {
            return limit;
         }
      }

      return 997949233 * this.value;
   }

   /**
    * Same clamping and recalculation as setValue, without the exception wrapping.
    */
   public void setValueChecked(int newValue) {
      this.value = 71268817 * newValue;
      if(this.value * 997949233 < 0) {
         this.value = 0;
      } else if(this.capped && 997949233 * this.value > 2000000000) {
         this.value = 296866816;
      } else if(!this.capped && 997949233 * this.value > 200000000) {
         this.value = -399810048;
      }

      this.recalc(-2046673796);
   }

   public int getCached() {
      return this.cachedValue * 240716257;
   }

   public int getCachedFor(ByteChecksum checksum) {
      if(ByteChecksum.LIMITED == checksum && this.source.isMembers((byte)71) && this.source.hasTarget((byte)-10)) {
         int limit = this.source.getXpValue(2112100614);
         if(240716257 * this.cachedValue > limit) {
            return limit;
         }
      }

      return 240716257 * this.cachedValue;
   }

   public void setPending(int newValue) {
      this.stored = 1180590857 * newValue;
   }

   void recalcNow() {
      if(this.capped) {
         this.cachedValue = this.source.levelForXpScaled(997949233 * this.value, 642324316) * 1323366945;
      } else {
         this.cachedValue = this.source.levelForXp(997949233 * this.value, 497715970) * 1323366945;
      }

   }

   void recalcAlt() {
      if(this.capped) {
         this.cachedValue = this.source.levelForXpScaled(997949233 * this.value, 829301495) * 1323366945;
      } else {
         this.cachedValue = this.source.levelForXp(997949233 * this.value, -84320717) * 1323366945;
      }

   }

   /**
    * Pops two ints into scrollX and scrollY. Each is limited above by the content extent minus the
    * tile size and then raised to 0 if negative. So when the extent is smaller than the tile, the
    * result is 0. Example: a scroll of 500 with an extent of 300 and a tile of 100 becomes 200.
    */
   static final void applyMovement(NpcDefinition widget, ModelList context, ScriptState state, int guard) {
      try {
         state.intStackSize -= -996856566;
         widget.scrollX = state.intStack[2086400589 * state.intStackSize] * -947139031;
         if(-124670439 * widget.scrollX > 955209565 * widget.animBaseA - 2003669791 * widget.tileX) {
            widget.scrollX = 1897976805 * widget.animBaseA - 1204060663 * widget.tileX;
         }

         if(widget.scrollX * -124670439 < 0) {
            widget.scrollX = 0;
         }

         widget.scrollY = 403173653 * state.intStack[1 + 2086400589 * state.intStackSize];
         if(widget.scrollY * 1967445565 > widget.animBaseB * -286059349 - 218097133 * widget.tileY) {
            widget.scrollY = 152218887 * widget.animBaseB - widget.tileY * 2045573489;
         }

         if(widget.scrollY * 1967445565 < 0) {
            widget.scrollY = 0;
         }

         // Invalidates the widget after both axes are set. A top-level widget (child index -1) in
         // a context that is not writable also sends a request for its hashSaltA.
         PlayerMover.invalidate(widget, 725303652);
         if(widget.childIndex * 1853260671 == -1 && !context.writable) {
            ClientRequest.sendRequest(-1462015615 * widget.hashSaltA, -1376909309);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.cd(" + ')');
      }
   }

   static final void applyRenderFlags(ScriptState state, int guard) {
      try {
         WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         // Forwards the chosen frame's location and region to EntryComparator.setTextValue.
         EntryComparator.setTextValue(frame.location, frame.region, state, (byte)62);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.my(" + ')');
      }
   }

   static final void applyPair(ScriptState state, int guard) {
      try {
         state.intStackSize -= -996856566;
         // Reads a track id and a volume from the stack and plays that track (the audio manager's playIdDefault).
         TrackedUpdater.cache.playIdDefault(state.intStack[state.intStackSize * 2086400589], state.intStack[1 + 2086400589 * state.intStackSize], (short)-2021);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.tu(" + ')');
      }
   }

   /**
    * With more than one entry, runs each command in turn through RefreshTask.execute, stopping at
    * the first entry that starts with pause. With one entry, appends it to the current input and
    * moves the cursor by its length. An empty array reaches commands[0] and throws.
    */
   static void main(String[] commands, int guard) {
      try {
         if(commands.length > 1) {
            for(int i = 0; i < commands.length; ++i) {
               int pauseSeconds;
               if(commands[i].startsWith("pause")) {
                  pauseSeconds = 5;

                  try {
                     // Takes the text after the first six characters, so pause 10 gives 10. A bare
                     // pause or text that is not a number throws here, and the default of 5
                     // seconds stays.
                     pauseSeconds = Integer.parseInt(commands[i].substring(6));
                  } catch (Exception ignored) {
                     ;
                  }

                  // remember the remaining commands and resume them once the pause has elapsed
                  Logger.print("Pausing for " + pauseSeconds + " seconds...", (byte)86);
                  DebugLog.args = commands;
                  // Stores the index after the pause command, so a resume starts with the next
                  // command.
                  DebugLog.argIndex = -619390719 * (1 + i);
                  Location.resumeAt = (Clock.now(1964746852) + pauseSeconds * 1000) * -8183265993396132407L;
                  break;
               }

               DebugLog.input = commands[i];
               RefreshTask.execute(false, -1403119682);
            }
         } else {
            DebugLog.input = DebugLog.input + commands[0];
            DebugLog.cursorPos += commands[0].length() * 1660645499;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.y(" + ')');
      }
   }

   /**
    * Action 1 runs the pending dialog's menu action at the point and action 2 opens a menu there.
    * Either way the action and dialog are cleared afterwards, so each pending action fires at most
    * once, and any other value just clears them.
    */
   static void clearDialog(int x, int y, int guard) {
      try {
         if(1 == ClientState2.pendingAction * -220825497) {
            PlayerUpdate.handleMenuAction(ActiveDialog.pending, x, y, -2012403719);
         } else if(ClientState2.pendingAction * -220825497 == 2) {
            Lookups.openMenuAt(x, y, (byte)119);
         }

         ClientState2.pendingAction = 0;
         ActiveDialog.pending = null;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "uk.b(" + ')');
      }
   }
}
