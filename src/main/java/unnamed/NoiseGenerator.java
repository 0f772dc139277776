/*
 * Builds a width×height×depth volume of byte noise by summing octaves from a NoiseSource, one
 * z-slice at a time. The public generate methods allocate a zeroed array and call fillVolume.
 * fillVolume walks the slices and hands each one to addOctaves, together with the slice's offset
 * in the flat array. For every octave, addOctaves gets a slice of samples from noise.fill and adds
 * them into the bytes, then doubles the three scales and multiplies the amplitude by persistence.
 * After the last octave, each byte of the slice is raised by 127.
 */
package unnamed;

public class NoiseGenerator {
   /**
    * Same per-slice octave sum as addOctaves; the volume loops in this class call addOctaves, not
    * this method.
    */
   static void accumulateSlice(int z, int width, int height, int depth, int octaves, NoiseSource noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] out, int offset) {
      int area = width * height;
      float[] samples = new float[area];

      for(int octave = 0; octave < octaves; ++octave) {
         int index = offset;
         noise.fill(z, width, height, depth, scaleX / (float)width, scaleY / (float)height, scaleZ / (float)depth, 127.0F * amplitude, samples, 0);
         int sample = 0;

         while(true) {
            if(sample >= area) {
               scaleX *= 2.0F;
               scaleY *= 2.0F;
               scaleZ *= 2.0F;
               amplitude *= persistence;
               break;
            }

            out[index] = (byte)((int)((float)out[index] + samples[sample]));
            ++index;
            ++sample;
         }
      }

      // shift the accumulated values by 127
      int position = offset;

      for(int i = 0; i < area; ++i) {
         out[position] += 127;
         ++position;
      }

   }

   /**
    * Adds octaves noise layers into the width*height bytes of out that start at offset, for slice
    * z. The scale and amplitude parameters are local copies, so the doubling below does not carry
    * over to the next slice, and fillVolume passes the same starting values for every z.
    */
   static void addOctaves(int z, int width, int height, int depth, int octaves, NoiseSource noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] out, int offset) {
      int area = width * height;
      // One scratch array per call, reused by every octave and passed to noise.fill with start
      // index 0 each time.
      float[] samples = new float[area];

      for(int octave = 0; octave < octaves; ++octave) {
         int index = offset;
         // Each scale is divided by the matching size, giving a per-cell step, and the amplitude
         // is pre-multiplied by 127. With amplitude 1 and persistence 0.5, the octaves are passed
         // 127, 63.5, 31.75 and so on, while the scales go s, 2s, 4s.
         noise.fill(z, width, height, depth, scaleX / (float)width, scaleY / (float)height, scaleZ / (float)depth, 127.0F * amplitude, samples, 0);
         int sample = 0;

         while(true) {
            if(sample >= area) {
               scaleX *= 2.0F;
               scaleY *= 2.0F;
               scaleZ *= 2.0F;
               amplitude *= persistence;
               break;
            }

            // The sum goes through int and then byte, so it truncates toward zero and wraps
            // outside the byte range: a stored 100 plus a sample of 50.7 gives 150, which is
            // stored as -106.
            out[index] = (byte)((int)((float)out[index] + samples[sample]));
            ++index;
            ++sample;
         }
      }

      // shift the accumulated values by 127
      int position = offset;

      // Runs once, after all octaves. A sum centred on zero moves to a centre of 127 when the byte
      // is read as unsigned: -20 becomes 107, and 10 becomes 137, which the signed byte holds as
      // -119.
      for(int i = 0; i < area; ++i) {
         out[position] += 127;
         ++position;
      }

   }

   /**
    * The new array starts zeroed, so the result is the octave sum alone; width*height*depth must
    * fit in an int.
    */
   public static byte[] generate(int width, int height, int depth, int octaves, NoiseSource noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence) {
      byte[] out = new byte[width * height * depth];
      fillVolume(width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, out, 0);
      return out;
   }

   /**
    * out must hold offset plus width*height*depth bytes. Each slice z lands width*height bytes
    * after the previous one, and existing bytes are added to, not replaced.
    */
   static void fillVolume(int width, int height, int depth, int octaves, NoiseSource noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] out, int offset) {
      for(int z = 0; z < depth; ++z) {
         addOctaves(z, width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, out, offset);
         offset += width * height;
      }

   }

   /**
    * Same slice walk as fillVolume.
    */
   static void fillSlices(int width, int height, int depth, int octaves, NoiseSource noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] out, int offset) {
      for(int z = 0; z < depth; ++z) {
         addOctaves(z, width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, out, offset);
         offset += width * height;
      }

   }

   /**
    * Identical in behaviour to addOctaves.
    */
   static void sumOctaves(int z, int width, int height, int depth, int octaves, NoiseSource noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] out, int offset) {
      int area = width * height;
      float[] samples = new float[area];

      for(int octave = 0; octave < octaves; ++octave) {
         int index = offset;
         noise.fill(z, width, height, depth, scaleX / (float)width, scaleY / (float)height, scaleZ / (float)depth, 127.0F * amplitude, samples, 0);
         int sample = 0;

         while(true) {
            if(sample >= area) {
               scaleX *= 2.0F;
               scaleY *= 2.0F;
               scaleZ *= 2.0F;
               amplitude *= persistence;
               break;
            }

            out[index] = (byte)((int)((float)out[index] + samples[sample]));
            ++index;
            ++sample;
         }
      }

      // shift the accumulated values by 127
      int position = offset;

      for(int i = 0; i < area; ++i) {
         out[position] += 127;
         ++position;
      }

   }

   /**
    * Same as generate.
    */
   public static byte[] generateVolume(int width, int height, int depth, int octaves, NoiseSource noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence) {
      byte[] out = new byte[width * height * depth];
      fillVolume(width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, out, 0);
      return out;
   }

   /**
    * Same as generate.
    */
   public static byte[] createVolume(int width, int height, int depth, int octaves, NoiseSource noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence) {
      byte[] out = new byte[width * height * depth];
      fillVolume(width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, out, 0);
      return out;
   }

   /**
    * Same slice walk as fillVolume.
    */
   static void writeVolume(int width, int height, int depth, int octaves, NoiseSource noise, float scaleX, float scaleY, float scaleZ, float amplitude, float persistence, byte[] out, int offset) {
      for(int z = 0; z < depth; ++z) {
         addOctaves(z, width, height, depth, octaves, noise, scaleX, scaleY, scaleZ, amplitude, persistence, out, offset);
         offset += width * height;
      }

   }

   /**
    * Any attempt to construct this class throws Error, leaving the static methods as the way in.
    */
   NoiseGenerator() throws Throwable {
      throw new Error();
   }
}
