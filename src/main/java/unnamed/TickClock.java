/*
 * Measures frame timing from System.nanoTime, smoothed over a ring of the last ten intervals.
 * currentTime, getTick, getTimestamp and pollDelay add the averaged interval to accumulated and
 * return the whole milliseconds left before target. calcSleep and computeDelay push target forward
 * by a caller-given step and return how many steps were needed, capped at ten. The start, stop,
 * flush and reset methods drop the interval baseline and set accumulated from target if target is
 * ahead. Fields are always accessed through fixed multiplier constants, which must match across
 * every method that reads or writes them. The static helpers at the end rotate grid coordinates
 * and carry out script operations on a ScriptState.
 */
package unnamed;

public class TickClock extends GameTimer {
   /**
    * Number of valid entries in samples, growing to at most ten.
    */
   int sampleCount;
   /**
    * Deadline in nanoseconds, advanced in steps by calcSleep and computeDelay.
    */
   long target;
   /**
    * Counter reading from the previous sample; zero means the next delta has no real baseline.
    */
   long lastNanos;
   /**
    * Running clock position in nanoseconds, advanced by the averaged interval on each query.
    */
   long accumulated;
   /**
    * Slot in samples that the next accepted interval will overwrite.
    */
   int sampleIndex;
   long[] samples;

   @Override
   void startTimer(byte guard) {
      try {
         this.lastNanos = 0L;
         // Only a target still in the future is copied into accumulated, so stopping or restarting
         // never moves the clock backwards.
         if (this.target * -6517321811520083887L > 2195739701737244925L * this.accumulated) {
            this.accumulated += -5720266711867509019L * this.target - 1L * this.accumulated;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afx.h(" + ')');
      }
   }

   @Override
   long getDuration() {
      return 2195739701737244925L * this.accumulated;
   }

   @Override
   long getLastTime() {
      return this.accumulated * 2195739701737244925L;
   }

   // Records the time since the previous call and returns the average of the stored intervals.
   long averageSample(byte guard) {
      try {
         long now = System.nanoTime();
         // Right after construction or a start, stop, flush or reset call, lastNanos is zero, so
         // the delta equals the raw nanoTime value and is kept only if it lies inside the window
         // below.
         long delta = now - 8827552587462283109L * this.lastNanos;
         this.lastNanos = -8312876083437598099L * now;
         // Deltas of five seconds or more in either direction are discarded, for example after a
         // long pause, and the average then uses only the intervals already stored.
         if (delta > -5000000000L && delta < 5000000000L) {
            this.samples[this.sampleIndex * -366779629] = delta;
            // Moves the write slot forward modulo 10, so slot 9 is followed by slot 0.
            this.sampleIndex = (1 + this.sampleIndex * -366779629) % 10 * 554557211;
            if (this.sampleCount * -385603511 < 10) {
               this.sampleCount += 2142783993;
            }
         }

         long total = 0L;

         for (int i = 1; i <= -385603511 * this.sampleCount; ++i) {
            // Reads the newest sampleCount entries going backwards. Adding 10 keeps the index in
            // range: with sampleIndex 2 and i 3 it reads slot 9.
            total += this.samples[(10 + (this.sampleIndex * -366779629 - i)) % 10];
         }

         return total / (-385603511 * this.sampleCount);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afx.z(" + ')');
      }
   }

   @Override
   long getElapsed(int guard) {
      try {
         return 2195739701737244925L * this.accumulated;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afx.e(" + ')');
      }
   }

   TickClock() {
      try {
         this.accumulated = 0L;
         this.target = 0L;
         this.lastNanos = 0L;
         this.samples = new long[10];
         this.sampleIndex = 0;
         this.sampleCount = 2142783993;
         // Seeds accumulated and target from two separate nanoTime readings, so target may start
         // slightly after accumulated.
         this.accumulated = System.nanoTime() * -9119431817258658731L;
         this.target = 1553818592176873649L * System.nanoTime();
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afx.<init>(" + ')');
      }
   }

   @Override
   void stopTimer() {
      this.lastNanos = 0L;
      if (-6517321811520083887L * this.target > this.accumulated * 2195739701737244925L) {
         this.accumulated += -5720266711867509019L * this.target - 1L * this.accumulated;
      }

   }

   @Override
   void flushTimer() {
      this.lastNanos = 0L;
      if (-6517321811520083887L * this.target > 2195739701737244925L * this.accumulated) {
         this.accumulated += -5720266711867509019L * this.target - 1L * this.accumulated;
      }

   }

   @Override
   void resetTimer() {
      this.lastNanos = 0L;
      if (-6517321811520083887L * this.target > 2195739701737244925L * this.accumulated) {
         this.accumulated += -5720266711867509019L * this.target - 1L * this.accumulated;
      }

   }

   @Override
   int calcSleep(long step) {
      // If target has not been reached yet, lastNanos is shifted by the remaining gap, accumulated
      // is set from target, target is advanced one step, and 1 is returned.
      if (-6517321811520083887L * this.target > 2195739701737244925L * this.accumulated) {
         this.lastNanos += this.target * 8784754884966569085L - 2086785087537706425L * this.accumulated;
         this.accumulated += -5720266711867509019L * this.target - 1L * this.accumulated;
         this.target += step * 1553818592176873649L;
         return 1;
      } else {
         int count = 0;

         // Otherwise target is advanced in steps until it passes accumulated, at most ten times.
         // With a 20 ms step and target 300 ms behind, ten steps still leave it 100 ms behind, so
         // target is reset below and 10 is returned.
         do {
            ++count;
            this.target += 1553818592176873649L * step;
         } while(count < 10 && -6517321811520083887L * this.target < 2195739701737244925L * this.accumulated);

         if (-6517321811520083887L * this.target < 2195739701737244925L * this.accumulated) {
            // Resynchronises target from accumulated so a long stall does not cause many immediate
            // catch-up frames.
            this.target = this.accumulated * 4590470751705536237L;
         }

         return count;
      }
   }

   @Override
   long currentTime() {
      // Adds one averaged interval before comparing, so each call advances the clock by the
      // smoothed frame time, not by the real time since the last call.
      this.accumulated += -9119431817258658731L * this.averageSample((byte)-118);
      if (-6517321811520083887L * this.target > 2195739701737244925L * this.accumulated) {
         // Converts the remaining nanoseconds to whole milliseconds by integer division, so a gap
         // under 1,000,000 ns returns 0, the same result as an expired deadline.
         return (this.target * -6517321811520083887L - 2195739701737244925L * this.accumulated) / 1000000L;
      } else {
         return 0L;
      }
   }

   @Override
   long getTick() {
      this.accumulated += -9119431817258658731L * this.averageSample((byte)-116);
      if (-6517321811520083887L * this.target > 2195739701737244925L * this.accumulated) {
         return (this.target * -6517321811520083887L - 2195739701737244925L * this.accumulated) / 1000000L;
      } else {
         return 0L;
      }
   }

   @Override
   long pollDelay(byte guard) {
      try {
         this.accumulated += -9119431817258658731L * this.averageSample((byte)-128);
         if (-6517321811520083887L * this.target > 2195739701737244925L * this.accumulated) {
            return (this.target * -6517321811520083887L - 2195739701737244925L * this.accumulated) / 1000000L;
         } else {
            return 0L;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afx.a(" + ')');
      }
   }

   @Override
   int computeDelay(long step) {
      try {
         // Behaves exactly like calcSleep, but wraps any runtime failure with this method's tag.
         if (-6517321811520083887L * this.target > 2195739701737244925L * this.accumulated) {
            this.lastNanos += this.target * 8784754884966569085L - 2086785087537706425L * this.accumulated;
            this.accumulated += -5720266711867509019L * this.target - 1L * this.accumulated;
            this.target += step * 1553818592176873649L;
            return 1;
         } else {
            int count = 0;

            do {
               ++count;
               this.target += 1553818592176873649L * step;
            } while(count < 10 && -6517321811520083887L * this.target < this.accumulated * 2195739701737244925L);

            if (-6517321811520083887L * this.target < 2195739701737244925L * this.accumulated) {
               this.target = this.accumulated * 4590470751705536237L;
            }

            return count;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afx.n(" + ')');
      }
   }

   /**
    * Takes a sample and returns the average exactly as averageSample does, without exception
    * wrapping. Each call also changes lastNanos and the ring buffer.
    */
   long updateSamples() {
      long now = System.nanoTime();
      long delta = now - 8827552587462283109L * this.lastNanos;
      this.lastNanos = -8312876083437598099L * now;
      if (delta > -5000000000L && delta < 5000000000L) {
         this.samples[this.sampleIndex * -366779629] = delta;
         this.sampleIndex = (1 + this.sampleIndex * -366779629) % 10 * 554557211;
         if (-385603511 * this.sampleCount < 10) {
            this.sampleCount += 2142783993;
         }
      }

      long total = 0L;

      for (int i = 1; i <= -385603511 * this.sampleCount; ++i) {
         total += this.samples[(10 + (this.sampleIndex * -366779629 - i)) % 10];
      }

      return total / (-385603511 * this.sampleCount);
   }

   /**
    * Also identical to averageSample. Calling any of these sampling methods consumes the interval
    * since the previous call, so calling two in a row leaves the second with a tiny delta.
    */
   long pollSamples() {
      long now = System.nanoTime();
      long delta = now - 8827552587462283109L * this.lastNanos;
      this.lastNanos = -8312876083437598099L * now;
      if (delta > -5000000000L && delta < 5000000000L) {
         this.samples[this.sampleIndex * -366779629] = delta;
         this.sampleIndex = (1 + this.sampleIndex * -366779629) % 10 * 554557211;
         if (-385603511 * this.sampleCount < 10) {
            this.sampleCount += 2142783993;
         }
      }

      long total = 0L;

      for (int i = 1; i <= -385603511 * this.sampleCount; ++i) {
         total += this.samples[(10 + (this.sampleIndex * -366779629 - i)) % 10];
      }

      return total / (-385603511 * this.sampleCount);
   }

   @Override
   long getTimestamp() {
      this.accumulated += -9119431817258658731L * this.averageSample((byte)-96);
      if (-6517321811520083887L * this.target > this.accumulated * 2195739701737244925L) {
         return (this.target * -6517321811520083887L - 2195739701737244925L * this.accumulated) / 1000000L;
      } else {
         return 0L;
      }
   }

   /**
    * Maps a coordinate pair on a 0 to 7 grid to one output coordinate under a quarter-turn
    * rotation. Only the low two bits of rotation count, so rotation 5 acts as 1 and returns 7 - x.
    * Rotations 0, 1, 2 and 3 return y, 7 - x, 7 - y and x respectively.
    */
   public static int transformFace(int x, int y, int rotation, byte guard) {
      try {
         rotation &= 3;
         if (rotation == 0) {
            return y;
         } else {
            return 1 == rotation ? 7 - x : (2 == rotation ? 7 - y : x);
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afx.t(" + ')');
      }
   }

   static final void renderSlot(ScriptState state, byte guard) {
      try {
         // The useSecondary flag picks which frame supplies the location and region passed to
         // setOutlineFlag.
         WorldSelector selector = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
         ClientPackets.setOutlineFlag(selector.location, selector.region, state, (byte)-50);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afx.dy(" + ')');
      }
   }

   static final void resetInterface(ScriptState state, byte guard) {
      try {
         // Pops the top int from the script stack and stores it as the brightness preference. The
         // scene interaction is then reset, world data is saved and refreshPending is cleared, in
         // that order.
         CachePersistence.preferences.setOption(CachePersistence.preferences.brightness, state.intStack[(state.intStackSize -= 1649055365) * 2086400589], 376798512);
         client.scene.resetInteraction(-1401576989);
         ClientSync.saveWorldData();
         client.refreshPending = false;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afx.anw(" + ')');
      }
   }

   static final void drawColorOverlay(ScriptState state, int guard) throws ScriptException {
      try {
         // Pops two ints at once: the lower slot holds the colour value and the slot above it
         // holds a duration in milliseconds.
         state.intStackSize -= -996856566;
         int value = state.intStack[state.intStackSize * 2086400589];
         int millis = state.intStack[1 + 2086400589 * state.intStackSize];
         // The same value fills all three components. Any component equal to -1 is replaced with
         // positive infinity before the vector is used.
         ColorVector vector = ColorVector.create(value, value, value);
         if (-1.0F == vector.x) {
            vector.x = Float.POSITIVE_INFINITY;
         }

         if (-1.0F == vector.y) {
            vector.y = Float.POSITIVE_INFINITY;
         }

         if (-1.0F == vector.z) {
            vector.z = Float.POSITIVE_INFINITY;
         }

         CameraController.cameraState.setEyePosition(vector, (byte)102);
         // Converts the duration to seconds for ensureEditable, so 1500 becomes 1.5F. The vector
         // is released only after both camera calls have used it.
         CameraController.cameraState.ensureEditable(millis / 1000.0F, -1759509088);
         vector.release();
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afx.akk(" + ')');
      }
   }
}
