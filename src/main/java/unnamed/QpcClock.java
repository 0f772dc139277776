/*
 * Measures frame timing from the QueryPerformanceCounter nanosecond clock, smoothed over a ring of
 * the last ten intervals. currentTime, getTick, getTimestamp and pollDelay add the averaged
 * interval to accumulated and report the milliseconds left until target. calcSleep and
 * computeDelay move target forward by a caller-given step and report how many steps they took. The
 * start, stop, flush and reset methods clear the interval baseline and set accumulated from target
 * when target is still ahead. Every field is read and written through fixed multiplier constants,
 * so any new access must use the same constants as the existing ones.
 */
package unnamed;

import jaclib.nanotime.QueryPerformanceCounter;

public class QpcClock extends GameTimer {
   /**
    * Running clock position in nanoseconds, grown by one averaged interval on each query.
    */
   long accumulated;
   /**
    * Next deadline in nanoseconds, moved forward in steps by calcSleep and computeDelay.
    */
   long target;
   /**
    * Previous counter reading, used as the baseline for the next interval; zero means no baseline.
    */
   long lastNanos;
   /**
    * Ring buffer of the last ten accepted intervals, written at sampleIndex and read backwards
    * from it.
    */
   long[] samples;
   int sampleCount;
   int sampleIndex;

   @Override
   long currentTime() {
      this.accumulated += 1779858042828566619L * this.averageSample((byte)-9);
      // Returns the remaining gap only while target is ahead, so the result is never negative. For
      // example, with target 16,000,000 ns past accumulated, the division gives 16 ms.
      if (-5011965466605382545L * this.target > -5544905905342087213L * this.accumulated) {
         return (this.target * -5011965466605382545L - -5544905905342087213L * this.accumulated) / 1000000L;
      } else {
         return 0L;
      }
   }

   @Override
   void startTimer(byte guard) {
      try {
         this.lastNanos = 0L;
         // Sets accumulated from target only when target is ahead, so the clock never moves
         // backwards here.
         if (-5011965466605382545L * this.target > -5544905905342087213L * this.accumulated) {
            this.accumulated += -5028339860059778187L * this.target - 1L * this.accumulated;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afz.h(" + ')');
      }
   }

   @Override
   long getDuration() {
      return -5544905905342087213L * this.accumulated;
   }

   @Override
   int computeDelay(long step) {
      try {
         // While target is still ahead, one step is enough: lastNanos is shifted by the gap,
         // accumulated is set from target, and target moves on one step.
         if (-5011965466605382545L * this.target > -5544905905342087213L * this.accumulated) {
            this.lastNanos = this.lastNanos + -448208339903472599L * this.target - -325435508776610971L * this.accumulated;
            this.accumulated += -5028339860059778187L * this.target - 1L * this.accumulated;
            this.target += step * -5273183131014935921L;
            return 1;
         } else {
            int count = 0;

            // When behind, target takes up to ten steps until it passes accumulated. For example,
            // with a 20 ms step and target 50 ms behind, it ends 10 ms ahead after three steps and
            // 3 is returned.
            do {
               ++count;
               this.target += -5273183131014935921L * step;
            } while(count < 10 && -5011965466605382545L * this.target < -5544905905342087213L * this.accumulated);

            // After ten steps that still leave target behind, target is set from accumulated so
            // the backlog is dropped rather than carried forward.
            if (this.target * -5011965466605382545L < -5544905905342087213L * this.accumulated) {
               this.target = this.accumulated * 3385839295431763165L;
            }

            return count;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afz.n(" + ')');
      }
   }

   @Override
   long getElapsed(int guard) {
      try {
         return -5544905905342087213L * this.accumulated;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afz.e(" + ')');
      }
   }

   QpcClock() {
      try {
         this.accumulated = 0L;
         this.target = 0L;
         this.lastNanos = 0L;
         this.samples = new long[10];
         this.sampleIndex = 0;
         this.sampleCount = 1384473083;
         // Seeds accumulated and target from the current counter reading. A zero reading makes the
         // constructor fail with a wrapped RuntimeException.
         this.accumulated = QueryPerformanceCounter.nanoTime() * 1779858042828566619L;
         this.target = this.accumulated * 3385839295431763165L;
         if (0L == -5544905905342087213L * this.accumulated) {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afz.<init>(" + ')');
      }
   }

   @Override
   long getTick() {
      this.accumulated += 1779858042828566619L * this.averageSample((byte)40);
      if (-5011965466605382545L * this.target > -5544905905342087213L * this.accumulated) {
         return (this.target * -5011965466605382545L - -5544905905342087213L * this.accumulated) / 1000000L;
      } else {
         return 0L;
      }
   }

   @Override
   void flushTimer() {
      this.lastNanos = 0L;
      if (this.target * -5011965466605382545L > -5544905905342087213L * this.accumulated) {
         this.accumulated += -5028339860059778187L * this.target - 1L * this.accumulated;
      }

   }

   @Override
   void resetTimer() {
      this.lastNanos = 0L;
      if (this.target * -5011965466605382545L > -5544905905342087213L * this.accumulated) {
         this.accumulated += -5028339860059778187L * this.target - 1L * this.accumulated;
      }

   }

   @Override
   long getTimestamp() {
      this.accumulated += 1779858042828566619L * this.averageSample((byte)23);
      if (-5011965466605382545L * this.target > -5544905905342087213L * this.accumulated) {
         return (this.target * -5011965466605382545L - -5544905905342087213L * this.accumulated) / 1000000L;
      } else {
         return 0L;
      }
   }

   @Override
   void stopTimer() {
      this.lastNanos = 0L;
      if (-5011965466605382545L * this.target > -5544905905342087213L * this.accumulated) {
         this.accumulated += -5028339860059778187L * this.target - 1L * this.accumulated;
      }

   }

   @Override
   long pollDelay(byte guard) {
      try {
         this.accumulated += 1779858042828566619L * this.averageSample((byte)-65);
         if (-5011965466605382545L * this.target > -5544905905342087213L * this.accumulated) {
            return (this.target * -5011965466605382545L - -5544905905342087213L * this.accumulated) / 1000000L;
         } else {
            return 0L;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afz.a(" + ')');
      }
   }

   // Records the time since the previous call and returns the average of the stored intervals.
   long averageSample(byte guard) {
      try {
         long now = QueryPerformanceCounter.nanoTime();
         // When lastNanos is zero, after construction or any start, stop, flush or reset call, the
         // delta is the raw counter value and is stored only if it passes the window check.
         long delta = now - 749097439690505943L * this.lastNanos;
         this.lastNanos = -3700966075763157785L * now;
         // Intervals of five seconds or more either way are dropped, so a stall or a clock jump
         // does not skew the average. The average is then taken over the samples already stored.
         if (delta > -5000000000L && delta < 5000000000L) {
            this.samples[this.sampleIndex * -204861593] = delta;
            // Advances the write position modulo 10, wrapping from 9 back to 0. The count stops
            // growing at ten, so at most ten samples are averaged.
            this.sampleIndex = (1 + this.sampleIndex * -204861593) % 10 * 641637463;
            if (-875921101 * this.sampleCount < 10) {
               this.sampleCount += 1384473083;
            }
         }

         long total = 0L;

         for (int i = 1; i <= -875921101 * this.sampleCount; ++i) {
            // Walks backwards from the newest entry. Adding 10 before the modulo keeps the index
            // non-negative: for sampleIndex 0 and i 1 it reads slot 9.
            total += this.samples[(this.sampleIndex * -204861593 - i + 10) % 10];
         }

         return total / (-875921101 * this.sampleCount);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "afz.z(" + ')');
      }
   }

   @Override
   long getLastTime() {
      return -5544905905342087213L * this.accumulated;
   }

   @Override
   int calcSleep(long step) {
      // Same stepping rule as computeDelay: one step while target is ahead, otherwise up to ten
      // catch-up steps followed by a reset of target if it is still behind.
      if (-5011965466605382545L * this.target > -5544905905342087213L * this.accumulated) {
         this.lastNanos = this.lastNanos + -448208339903472599L * this.target - -325435508776610971L * this.accumulated;
         this.accumulated += -5028339860059778187L * this.target - 1L * this.accumulated;
         this.target += step * -5273183131014935921L;
         return 1;
      } else {
         int count = 0;

         do {
            ++count;
            this.target += -5273183131014935921L * step;
         } while(count < 10 && -5011965466605382545L * this.target < -5544905905342087213L * this.accumulated);

         if (this.target * -5011965466605382545L < -5544905905342087213L * this.accumulated) {
            this.target = this.accumulated * 3385839295431763165L;
         }

         return count;
      }
   }

   /**
    * Takes and averages a sample exactly as averageSample does, but without the exception
    * wrapping.
    */
   long updateSamples() {
      long now = QueryPerformanceCounter.nanoTime();
      long delta = now - 749097439690505943L * this.lastNanos;
      this.lastNanos = -3700966075763157785L * now;
      if (delta > -5000000000L && delta < 5000000000L) {
         this.samples[this.sampleIndex * -204861593] = delta;
         this.sampleIndex = (1 + this.sampleIndex * -204861593) % 10 * 641637463;
         if (-875921101 * this.sampleCount < 10) {
            this.sampleCount += 1384473083;
         }
      }

      long total = 0L;

      for (int i = 1; i <= -875921101 * this.sampleCount; ++i) {
         total += this.samples[(this.sampleIndex * -204861593 - i + 10) % 10];
      }

      return total / (-875921101 * this.sampleCount);
   }
}
