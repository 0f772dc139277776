/*
 * Defines three fixed ColourWeight constants that implement EnumValue through a rank and a weight,
 * alongside unrelated static helpers. Two helpers are script opcode handlers working on a
 * ScriptState's int and string stacks. The others build the shared HSL colour tables in
 * ColourTables, compute bit lengths, set a CollisionMap flag and quicksort two arrays together.
 * The methods with a try block rethrow any RuntimeException through SegmentState.wrapException,
 * tagged with a short method label.
 */
package unnamed;

public class ColourWeight implements EnumValue {
   /**
    * Constants are built as (rank, weight): MEDIUM (1, 1), HIGH (0, 2) and LOW (2, 0).
    */
   public static final ColourWeight MEDIUM = new ColourWeight(1, 1);

   static final ColourWeight HIGH = new ColourWeight(0, 2);

   public final int rank;

   static final ColourWeight LOW = new ColourWeight(2, 0);

   final int weight;

   public static int outputTotal = 0;

   /**
    * Returns a new array on every call, so a caller may change it without affecting anyone else.
    * The order HIGH, MEDIUM, LOW follows the rank arguments 0, 1, 2; valuesCopy and valuesList
    * build the same array.
    */
   static ColourWeight[] values() {
      return new ColourWeight[]{HIGH, MEDIUM, LOW};
   }

   /**
    * Gives the same result as getId; the argument is not read.
    */
   @Override
   public int getIdFor(int dummy) {
      try {
         return this.weight * -1084224721;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "th.t(" + ')');
      }
   }

   @Override
   public int getId() {
      return this.weight * -1084224721;
   }

   static ColourWeight[] valuesCopy() {
      return new ColourWeight[]{HIGH, MEDIUM, LOW};
   }

   ColourWeight(int rank, int weight) {
      try {
         this.rank = 447720313 * rank;
         this.weight = 1411849167 * weight;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "th.<init>(" + ')');
      }
   }

   static ColourWeight[] valuesList() {
      return new ColourWeight[]{HIGH, MEDIUM, LOW};
   }

   /**
    * Reads two ints from the int stack after lowering intStackSize: the lower slot is the config
    * id and the one above it the string index. It looks the entry up in DataLookup.worldStore and
    * stores entry.getString(index) in the string stack slot derived from the raised
    * objectStackSize.
    */
   static final void opReadStringArg(ScriptState state, int dummy) {
      try {
         state.intStackSize -= -996856566;
         int configId = state.intStack[state.intStackSize * 2086400589];
         int index = state.intStack[1 + state.intStackSize * 2086400589];
         ConfigEntry entry = DataLookup.worldStore.getEntry(configId, (byte)-32);
         if ('s' != entry.secondChar) {
            ;
         }

         state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = entry.getString(index, 1739266422);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "th.ww(" + ')');
      }
   }

   // Builds the HSL lookup tables with a slightly randomised gamma.
   static void initColourTables(byte dummy) {
      try {
         // Returns at once once the tables exist, so the random gamma is chosen only once and
         // repeat calls do no work.
         if (ColourTables.hslToRgb != null) {
            return;
         }

         // Each table has 65536 entries: hueSat runs 0 to 511, lightStep runs 0 to 127, and index
         // rises by one per inner step, so index = hueSat * 128 + lightStep. For example, hueSat 9
         // with lightStep 5 lands at 1157.
         ColourTables.hslToRgb = new int[65536];
         ColourTables.hslToBgr = new int[65536];
         // Gamma falls in [0.685, 0.715); raising a channel in [0, 1] to a power below 1 lifts its
         // value.
         double gamma = 0.7D + (Math.random() * 0.03D - 0.015D);
         int index = 0;

         for(int hueSat = 0; hueSat < 512; ++hueSat) {
            // The top six bits of hueSat pick one of 64 hue bands and the low three bits one of 8
            // saturation bands. Adding half a band (1/128 and 1/16) samples each band at its
            // centre, so saturation is never 0.
            double hue = (double)(hueSat >> 3) / 64.0D + 0.0078125D;
            double saturation = (double)(hueSat & 7) / 8.0D + 0.0625D;

            for(int lightStep = 0; lightStep < 128; ++lightStep) {
               double lightness = (double)lightStep / 128.0D;
               double red = lightness;
               double green = lightness;
               double blue = lightness;
               if (0.0D != saturation) {
                  double high;
                  // high is the largest channel value for this lightness and saturation, and low =
                  // 2 * lightness - high the smallest.
                  if (lightness < 0.5D) {
                     high = lightness * (1.0D + saturation);
                  } else {
                     high = lightness + saturation - lightness * saturation;
                  }

                  double low = 2.0D * lightness - high;
                  // Red samples the hue a third of a turn ahead and blue a third behind, each
                  // wrapped back into [0, 1]; green uses the hue itself.
                  double redHue = hue + 0.3333333333333333D;
                  if (redHue > 1.0D) {
                     --redHue;
                  }

                  double greenHue = hue;
                  double blueHue = hue - 0.3333333333333333D;
                  if (blueHue < 0.0D) {
                     ++blueHue;
                  }

                  // Each channel follows the same ramp: it rises from low to high over the first
                  // sixth of the turn, holds high until one half, and falls back to low by two
                  // thirds. For example, redHue 0.1 gives low + (high - low) * 0.6.
                  if (6.0D * redHue < 1.0D) {
                     red = low + (high - low) * 6.0D * redHue;
                  } else if (2.0D * redHue < 1.0D) {
                     red = high;
                  } else if (3.0D * redHue < 2.0D) {
                     red = (0.6666666666666666D - redHue) * (high - low) * 6.0D + low;
                  } else {
                     red = low;
                  }

                  if (6.0D * greenHue < 1.0D) {
                     green = low + (high - low) * 6.0D * greenHue;
                  } else if (2.0D * greenHue < 1.0D) {
                     green = high;
                  } else if (3.0D * greenHue < 2.0D) {
                     green = 6.0D * ((0.6666666666666666D - greenHue) * (high - low)) + low;
                  } else {
                     green = low;
                  }

                  if (6.0D * blueHue < 1.0D) {
                     blue = low + (high - low) * 6.0D * blueHue;
                  } else if (2.0D * blueHue < 1.0D) {
                     blue = high;
                  } else if (3.0D * blueHue < 2.0D) {
                     blue = low + (high - low) * (0.6666666666666666D - blueHue) * 6.0D;
                  } else {
                     blue = low;
                  }
               }

               // For example, lightStep 0 gives lightness 0, so high, low and every channel are 0
               // and both tables store 0 at that index.
               double redPow = Math.pow(red, gamma);
               double greenPow = Math.pow(green, gamma);
               double bluePow = Math.pow(blue, gamma);
               int redValue = (int)(256.0D * redPow);
               int greenValue = (int)(256.0D * greenPow);
               int blueValue = (int)(256.0D * bluePow);
               // hslToRgb packs the channels as 0xRRGGBB masked to 24 bits; hslToBgr packs the
               // same channels with blue in the high byte and red in the low byte.
               ColourTables.hslToRgb[index] = (redValue << 16) + (greenValue << 8) + blueValue & 16777215;
               ColourTables.hslToBgr[index] = (greenValue << 8) + (blueValue << 16) + redValue;
               ++index;
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "th.a(" + ')');
      }
   }

   /**
    * Returns the number of bits needed to hold value by testing windows of 16, 8, 4, 2 and 1 bits
    * and adding what is left. Traced for 5: only the 4 and 1 steps fire, leaving bits 3 and value
    * 0, so the result is 3. An input of 0 gives 0, and any negative value gives 32 because the
    * shifts are unsigned.
    */
   public static int highestBit(int value, byte dummy) {
      try {
         int bits = 0;
         if (value < 0 || value >= 65536) {
            value >>>= 16;
            bits += 16;
         }

         if (value >= 256) {
            value >>>= 8;
            bits += 8;
         }

         if (value >= 16) {
            value >>>= 4;
            bits += 4;
         }

         if (value >= 4) {
            value >>>= 2;
            bits += 2;
         }

         // Before this step value is 0 to 3; the step leaves 0 or 1, which the return adds as the
         // last bit.
         if (value >= 1) {
            value >>>= 1;
            ++bits;
         }

         return bits + value;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "th.a(" + ')');
      }
   }

   /**
    * An x or y outside CollisionMap.chunkFlags throws ArrayIndexOutOfBoundsException, which is
    * rethrown wrapped.
    */
   static void setCollisionFlag(int x, int y, boolean blocked, int dummy) {
      try {
         CollisionMap.chunkFlags[x][y] = blocked;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "th.z(" + ')');
      }
   }

   /**
    * Sorts keys[low..high] ascending by quicksort, with both ends inclusive. Every swap is
    * repeated in values, so each value stays paired with its key. A call with low >= high does
    * nothing.
    */
   public static void sortParallel(int[] keys, int[] values, int low, int high, byte dummy) {
      try {
         if (low < high) {
            int mid = (low + high) / 2;
            int store = low;
            // The middle element is the pivot. It is parked at high while partitioning and then
            // swapped into its final slot at store.
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // Keys equal to the pivot go left on odd i and right on even i, which spreads
            // duplicates over both halves. When the pivot is Integer.MAX_VALUE the tie break is 0,
            // so pivot + 1 never overflows.
            int tieBreak = Integer.MAX_VALUE == pivot ? 0 : 1;

            // For example, keys {3, 1, 2} over 0..2: pivot 1 moves to the end giving {3, 2, 1}, no
            // key passes the test, and store stays 0. The pivot then swaps into slot 0, giving {1,
            // 2, 3}.
            for(int i = low; i < high; ++i) {
               if (keys[i] < pivot + (i & tieBreak)) {
                  int tmpKey = keys[i];
                  keys[i] = keys[store];
                  keys[store] = tmpKey;
                  int tmpValue = values[i];
                  values[i] = values[store];
                  values[store++] = tmpValue;
               }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortParallel(keys, values, low, store - 1, (byte)2);
            sortParallel(keys, values, store + 1, high, (byte)2);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "th.n(" + ')');
      }
   }

   /**
    * Writes the constant 100 into the int stack slot just below the raised intStackSize.
    */
   static final void opPushHundred(ScriptState state, byte dummy) {
      try {
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 100;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "th.vu(" + ')');
      }
   }
}
