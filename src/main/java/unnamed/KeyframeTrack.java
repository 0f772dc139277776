/*
 * Plays a path made of curve segments over time. A count byte, then for each segment a
 * CurveSegment and a float start delay, is read from a ByteBuffer2 by any of four parse methods
 * with the same steps, which also rewind playback; subclasses read their own trailing data in
 * readParams. The render methods spend elapsed time first on the current segment's delay and then
 * on moving position along it in fixed steps, with the subclass's interpolate choosing each step's
 * advance, and go on to later segments. Every getter samples the current segment at position for a
 * point, value or angle, so segments must be set before any of them is called.
 */
package unnamed;

public abstract class KeyframeTrack extends ModelLoader2 {
   /**
    * Stored scaled: the segment slot used everywhere is 844774959 * index, so 0 is the first
    * segment, and each move on to the next segment subtracts 318912305.
    */
   int index;
   /**
    * Per-segment start delays, in the same units as elapsed. The render methods count the current
    * entry down and leave it at 0 once spent, so a delay is consumed rather than kept; parsing
    * loads fresh values.
    */
   float[] durations;
   /**
    * Advance per step last returned by interpolate. It is fed back into the next interpolate call
    * and reset to 0 on each new segment and on each parse.
    */
   float currentValue;
   /**
    * Distance travelled along the current segment, from 0 up to that segment's length();
    * advanceClamped never lets it pass that length.
    */
   float position;
   /**
    * Null until a parse or addSegment runs, and must be non-null before any getter or render
    * method; isVisible, isEnabled and isDirty report whether it is.
    */
   CurveSegment[] segments;
   /**
    * Ids parallel to segments, written only by addSegment and appendSegment; the parse methods do
    * not fill it.
    */
   int[] segmentIds;

   @Override
   public float getWidth() {
      // Angle of the current segment at position. getScale, getAlpha, getDepth, getRotation and
      // getSpeed return this same sample.
      return this.segments[844774959 * this.index].angleAt(this.position);
   }

   @Override
   public void applyDefinition(ByteBuffer2 buffer, int unused) {
      try {
         // Rewinds playback before reading, so a reparsed track starts at its first segment with
         // no position or step carried over.
         this.position = 0.0F;
         this.currentValue = 0.0F;
         this.index = 0;
         // The count is one unsigned byte, so 0 to 255 segments. With 0 the arrays are empty, and
         // a later getter or render call finds no slot 0 and throws
         // ArrayIndexOutOfBoundsException.
         int count = buffer.readUnsignedByte(-1922029303);
         this.segments = new CurveSegment[count];
         this.durations = new float[count];

         // Each entry is a curve segment followed by its float start delay, read in that order for
         // every segment before any subclass data.
         for (int i = 0; i < count; i++) {
            this.segments[i] = new CurveSegment(buffer);
            this.durations[i] = buffer.readFloat(2001531578);
         }

         // The subclass reads data that follows the segment list, so it relies on the buffer
         // sitting just past the last delay.
         this.readParams(buffer, count, (short)21892);
      } catch (RuntimeException e) {
         // Rethrows through SegmentState.wrapException with a tag string; the other try blocks in
         // this class follow the same pattern.
         throw SegmentState.wrapException(e, "aez.b(" + ')');
      }
   }

   @Override
   public void attachDefinition(ByteBuffer2 buffer) {
      // Same steps as applyDefinition without wrapping exceptions; attachExtra and attachOverride
      // below repeat them as well.
      this.position = 0.0F;
      this.currentValue = 0.0F;
      this.index = 0;
      int count = buffer.readUnsignedByte(959690561);
      this.segments = new CurveSegment[count];
      this.durations = new float[count];

      for (int i = 0; i < count; i++) {
         this.segments[i] = new CurveSegment(buffer);
         this.durations[i] = buffer.readFloat(293067950);
      }

      this.readParams(buffer, count, (short)20219);
   }

   @Override
   public Item getCurrentBounds() {
      // The int casts truncate toward zero: a point of (3.9, -3.9, 0.5) gives an Item of (0, 3,
      // -3, 0). getSubBounds, getBounds, getMaxBounds and getBoundsCopy build the same Item.
      ColorVector point = this.getLayer(-1448564665);
      return new Item(0, (int)point.x, (int)point.y, (int)point.z);
   }

   public float getMinValue() {
      // Scalar value of the current segment at position. getMaxValue, getValue, getEndValue and
      // getStartValue return this same sample.
      return this.segments[844774959 * this.index].valueAt(this.position);
   }

   public float getMaxValue() {
      return this.segments[844774959 * this.index].valueAt(this.position);
   }

   @Override
   public void attachExtra(ByteBuffer2 buffer) {
      this.position = 0.0F;
      this.currentValue = 0.0F;
      this.index = 0;
      int count = buffer.readUnsignedByte(-1714625298);
      this.segments = new CurveSegment[count];
      this.durations = new float[count];

      for (int i = 0; i < count; i++) {
         this.segments[i] = new CurveSegment(buffer);
         this.durations[i] = buffer.readFloat(1260224991);
      }

      this.readParams(buffer, count, (short)31081);
   }

   @Override
   public void attachOverride(ByteBuffer2 buffer) {
      this.position = 0.0F;
      this.currentValue = 0.0F;
      this.index = 0;
      int count = buffer.readUnsignedByte(1220328996);
      this.segments = new CurveSegment[count];
      this.durations = new float[count];

      for (int i = 0; i < count; i++) {
         this.segments[i] = new CurveSegment(buffer);
         this.durations[i] = buffer.readFloat(120495427);
      }

      this.readParams(buffer, count, (short)2363);
   }

   @Override
   public double[] getCoefficients(int unused) {
      try {
         // Returns the array exactly as pointAt gives it; getRawData and getParameters return the
         // same thing.
         return this.segments[844774959 * this.index].pointAt(this.position);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aez.a(" + ')');
      }
   }

   /**
    * Called last by each parse method, with the segment count, to read data that follows the
    * segment list.
    */
   abstract void readParams(ByteBuffer2 buffer, int count, short unused);

   abstract float ease(float first, float second, float third);

   abstract void attachDefinitionAlt(ByteBuffer2 buffer, int unused);

   @Override
   public ColorVector getLayer(int unused) {
      try {
         // Narrows the first three doubles from pointAt to float x, y and z, so pointAt must
         // return at least three values. getCurrentLayer repeats this without wrapping exceptions.
         ColorVector point = ColorVector.create();
         double[] coords = this.segments[844774959 * this.index].pointAt(this.position);
         point.x = (float)coords[0];
         point.y = (float)coords[1];
         point.z = (float)coords[2];
         return point;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aez.h(" + ')');
      }
   }

   @Override
   public boolean isVisible() {
      // True once segments exists, whether it came from a parse or from addSegment; isEnabled and
      // isDirty test the same thing.
      return this.segments != null;
   }

   @Override
   public float getScale(byte unused) {
      try {
         return this.segments[844774959 * this.index].angleAt(this.position);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aez.e(" + ')');
      }
   }

   @Override
   public void drawSprite(OpcodeHelper target, int baseX, int baseY, int unused) {
      try {
         // Writes the offset of the current point from the base into target's scaled size fields:
         // x minus baseX, y negated with no base, and z minus baseY. For x = 10.7 and baseX = 4
         // the offset is 10 - 4 = 6 before scaling. drawAt does the same without wrapping.
         ColorVector point = this.getLayer(-1371448349);
         target.sizeX = -1830050055 * ((int)point.x - baseX);
         target.sizeY = (int)(-point.y) * -415291027;
         target.sizeZ = 467188615 * ((int)point.z - baseY);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aez.y(" + ')');
      }
   }

   /**
    * Called each time playback moves on to a following segment, before position and currentValue
    * are reset.
    */
   abstract void onSegmentChange(int unused);

   @Override
   public void drawAt(OpcodeHelper target, int baseX, int baseY) {
      ColorVector point = this.getLayer(594614371);
      target.sizeX = -1830050055 * ((int)point.x - baseX);
      target.sizeY = (int)(-point.y) * -415291027;
      target.sizeZ = 467188615 * ((int)point.z - baseY);
   }

   @Override
   public void renderShadow(float elapsed, int[][][] heights, Utf8Reader reader, int baseX, int baseY) {
      // Same steps as renderFrame, and renderOverlay repeats them too; each break here ends the
      // method just as renderFrame's return does.
      CurveSegment segment = this.segments[844774959 * this.index];
      if (this.durations[this.index * 844774959] > 0.0F) {
         if (this.durations[this.index * 844774959] >= elapsed) {
            this.durations[this.index * 844774959] -= elapsed;
            return;
         }

         elapsed -= this.durations[this.index * 844774959];
         this.durations[this.index * 844774959] = 0.0F;
      }

      float step = 1.0F / FrameRate.getTarget((short)12073);

      while (elapsed > 0.0F) {
         float segmentLength = segment.length();
         if (this.position >= segmentLength) {
            if (this.segments.length == 1 + 844774959 * this.index) {
               break;
            }

            if (this.durations[1 + this.index * 844774959] >= elapsed) {
               this.durations[this.index * 844774959 + 1] -= elapsed;
               break;
            }

            this.index -= 318912305;
            elapsed -= this.durations[this.index * 844774959];
            this.durations[this.index * 844774959] = 0.0F;
            this.onSegmentChange(2078718648);
            this.position = 0.0F;
            this.currentValue = 0.0F;
            segment = this.segments[844774959 * this.index];
            segmentLength = segment.length();
         }

         while (elapsed > 0.0F && this.position < segmentLength) {
            this.currentValue = this.interpolate(segmentLength, this.currentValue, Math.min(elapsed, step), -1192661234);
            elapsed -= step;
            this.advanceClamped(this.currentValue, segmentLength, -1800230575);
         }
      }
   }

   @Override
   public void renderOverlay(float elapsed, int[][][] heights, Utf8Reader reader, int baseX, int baseY) {
      CurveSegment segment = this.segments[844774959 * this.index];
      if (this.durations[this.index * 844774959] > 0.0F) {
         if (this.durations[this.index * 844774959] >= elapsed) {
            this.durations[this.index * 844774959] -= elapsed;
            return;
         }

         elapsed -= this.durations[this.index * 844774959];
         this.durations[this.index * 844774959] = 0.0F;
      }

      float step = 1.0F / FrameRate.getTarget((short)5570);

      while (elapsed > 0.0F) {
         float segmentLength = segment.length();
         if (this.position >= segmentLength) {
            if (this.segments.length == 1 + 844774959 * this.index) {
               break;
            }

            if (this.durations[1 + this.index * 844774959] >= elapsed) {
               this.durations[this.index * 844774959 + 1] -= elapsed;
               break;
            }

            this.index -= 318912305;
            elapsed -= this.durations[this.index * 844774959];
            this.durations[this.index * 844774959] = 0.0F;
            this.onSegmentChange(2020463715);
            this.position = 0.0F;
            this.currentValue = 0.0F;
            segment = this.segments[844774959 * this.index];
            segmentLength = segment.length();
         }

         while (elapsed > 0.0F && this.position < segmentLength) {
            this.currentValue = this.interpolate(segmentLength, this.currentValue, Math.min(elapsed, step), -1148170069);
            elapsed -= step;
            this.advanceClamped(this.currentValue, segmentLength, -2117542758);
         }
      }
   }

   // Consumes the elapsed time: first the current segment's start delay, then movement along
   // the segment, moving on to the next segment once the end is reached.
   @Override
   public void renderFrame(float elapsed, int[][][] heights, Utf8Reader reader, int baseX, int baseY, byte unused) {
      try {
         CurveSegment segment = this.segments[844774959 * this.index];
         // A positive delay absorbs elapsed first. With a delay of 0.5, elapsed 0.2 leaves 0.3 and
         // returns at once, while elapsed 0.7 zeroes the delay and carries 0.2 into movement.
         if (this.durations[844774959 * this.index] > 0.0F) {
            if (this.durations[844774959 * this.index] >= elapsed) {
               this.durations[844774959 * this.index] -= elapsed;
               return;
            }

            elapsed -= this.durations[this.index * 844774959];
            this.durations[844774959 * this.index] = 0.0F;
         }

         // One interpolation step lasts 1 divided by the target frame rate, so a target of 50
         // gives steps of 0.02.
         float step = 1.0F / FrameRate.getTarget((short)28828);

         while (elapsed > 0.0F) {
            float segmentLength = segment.length();
            // Playback looks ahead only at the end of the current segment. The next segment's
            // delay is spent here, so movement on that segment starts only once its delay reaches
            // 0.
            if (this.position >= segmentLength) {
               // On the last segment the track stays at its end and the leftover time is dropped.
               if (this.segments.length == 844774959 * this.index + 1) {
                  return;
               }

               // If the next delay covers the remaining time, only that delay shrinks, and the
               // track stays at the end of the current segment.
               if (this.durations[1 + this.index * 844774959] >= elapsed) {
                  this.durations[this.index * 844774959 + 1] -= elapsed;
                  return;
               }

               // Moves on to the next segment, spends what is left of its delay, and restarts
               // position and currentValue at 0 after calling onSegmentChange.
               this.index -= 318912305;
               elapsed -= this.durations[844774959 * this.index];
               this.durations[this.index * 844774959] = 0.0F;
               this.onSegmentChange(1431461970);
               this.position = 0.0F;
               this.currentValue = 0.0F;
               segment = this.segments[844774959 * this.index];
               segmentLength = segment.length();
            }

            // Consumes time in steps. With elapsed 0.05 and step 0.02, interpolate gets 0.02, 0.02
            // and then 0.01, after which elapsed is -0.01 and both loops end. If position reaches
            // segmentLength first, the outer loop goes on to the next segment with the time still
            // left.
            while (elapsed > 0.0F && this.position < segmentLength) {
               this.currentValue = this.interpolate(segmentLength, this.currentValue, Math.min(elapsed, step), -1652592331);
               elapsed -= step;
               this.advanceClamped(this.currentValue, segmentLength, -479062011);
            }
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aez.v(" + ')');
      }
   }

   @Override
   public float getAlpha() {
      return this.segments[844774959 * this.index].angleAt(this.position);
   }

   public float getValue(short unused) {
      try {
         return this.segments[844774959 * this.index].valueAt(this.position);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aez.am(" + ')');
      }
   }

   /**
    * Returns the advance for one step, given the segment length, the previous advance and the
    * step's time; the render methods add the result to position.
    */
   abstract float interpolate(float segmentLength, float current, float step, int unused);

   /**
    * Appends a segment with its id and start delay by growing all three arrays by one and copying
    * the old entries, so each call costs time in proportion to the length. The first call on a
    * track with no segments makes one-element arrays. appendSegment does the same without wrapping
    * exceptions.
    */
   public void addSegment(CurveSegment segment, int segmentId, float duration, int unused) {
      try {
         if (this.segments == null) {
            this.segments = new CurveSegment[]{segment};
            this.durations = new float[]{duration};
            this.segmentIds = new int[]{segmentId};
         } else {
            CurveSegment[] grownSegments = new CurveSegment[1 + this.segments.length];
            float[] grownDurations = new float[1 + this.segments.length];
            int[] grownIds = new int[1 + this.segments.length];
            System.arraycopy(this.segments, 0, grownSegments, 0, this.segments.length);
            System.arraycopy(this.durations, 0, grownDurations, 0, this.segments.length);
            // Ids missing from segmentIds, as after a parse, stay 0: two parsed segments plus one
            // added one give ids {0, 0, segmentId}.
            if (this.segmentIds != null) {
               System.arraycopy(this.segmentIds, 0, grownIds, 0, Math.min(this.segmentIds.length, this.segments.length));
            }
            this.segments = grownSegments;
            this.durations = grownDurations;
            this.segmentIds = grownIds;
            this.segments[this.segments.length - 1] = segment;
            this.durations[this.durations.length - 1] = duration;
            this.segmentIds[this.segmentIds.length - 1] = segmentId;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aez.ae(" + ')');
      }
   }

   /**
    * Adds amount to position and caps it at limit only from above, so a negative amount can take
    * position below 0. advanceClamped does the same with exception wrapping.
    */
   void advanceLimited(float amount, float limit) {
      this.position += amount;
      if (this.position > limit) {
         this.position = limit;
      }
   }

   public float getEndValue() {
      return this.segments[844774959 * this.index].valueAt(this.position);
   }

   abstract void decodeSegments(ByteBuffer2 buffer, int unused);

   void advanceClamped(float amount, float limit, int unused) {
      try {
         this.position += amount;
         if (this.position > limit) {
            this.position = limit;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aez.ad(" + ')');
      }
   }

   @Override
   public boolean isEnabled(int unused) {
      try {
         return this.segments != null;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aez.t(" + ')');
      }
   }

   @Override
   public ColorVector getCurrentLayer() {
      ColorVector point = ColorVector.create();
      double[] coords = this.segments[844774959 * this.index].pointAt(this.position);
      point.x = (float)coords[0];
      point.y = (float)coords[1];
      point.z = (float)coords[2];
      return point;
   }

   @Override
   public double[] getRawData() {
      return this.segments[844774959 * this.index].pointAt(this.position);
   }

   @Override
   public Item getSubBounds(int unused) {
      try {
         ColorVector point = this.getLayer(-413961360);
         return new Item(0, (int)point.x, (int)point.y, (int)point.z);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aez.n(" + ')');
      }
   }

   @Override
   public Item getBounds() {
      ColorVector point = this.getLayer(-571621762);
      return new Item(0, (int)point.x, (int)point.y, (int)point.z);
   }

   @Override
   public double[] getParameters() {
      return this.segments[844774959 * this.index].pointAt(this.position);
   }

   public void appendSegment(CurveSegment segment, int segmentId, float duration) {
      if (this.segments == null) {
         this.segments = new CurveSegment[]{segment};
         this.durations = new float[]{duration};
         this.segmentIds = new int[]{segmentId};
      } else {
         CurveSegment[] grownSegments = new CurveSegment[1 + this.segments.length];
         float[] grownDurations = new float[1 + this.segments.length];
         int[] grownIds = new int[1 + this.segments.length];
         System.arraycopy(this.segments, 0, grownSegments, 0, this.segments.length);
         System.arraycopy(this.durations, 0, grownDurations, 0, this.segments.length);
         if (this.segmentIds != null) {
            System.arraycopy(this.segmentIds, 0, grownIds, 0, Math.min(this.segmentIds.length, this.segments.length));
         }
         this.segments = grownSegments;
         this.durations = grownDurations;
         this.segmentIds = grownIds;
         this.segments[this.segments.length - 1] = segment;
         this.durations[this.durations.length - 1] = duration;
         this.segmentIds[this.segmentIds.length - 1] = segmentId;
      }
   }

   public float getStartValue() {
      return this.segments[844774959 * this.index].valueAt(this.position);
   }

   @Override
   public float getDepth() {
      return this.segments[844774959 * this.index].angleAt(this.position);
   }

   /**
    * Starts at the first segment with nothing travelled and no segments; a parse or addSegment
    * must run before playback.
    */
   KeyframeTrack(CameraController2 camera) {
      super(camera);
      this.index = 0;
      this.position = 0.0F;
      this.currentValue = 0.0F;
   }

   /**
    * Looks up entry id in cache table 23 through EntityUpdate and queues it with enqueueDelayed; a
    * failure is wrapped as in the instance methods.
    */
   public static void playEffect(int id, int unused) {
      try {
         EntityUpdate.lookupCacheEntry(23, id).enqueueDelayed(-1212935374);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "aez.y(" + ')');
      }
   }

   @Override
   public boolean isDirty() {
      return this.segments != null;
   }

   abstract void reset();

   @Override
   public float getRotation() {
      return this.segments[844774959 * this.index].angleAt(this.position);
   }

   @Override
   public Item getMaxBounds() {
      ColorVector point = this.getLayer(492467181);
      return new Item(0, (int)point.x, (int)point.y, (int)point.z);
   }

   @Override
   public Item getBoundsCopy() {
      ColorVector point = this.getLayer(467484407);
      return new Item(0, (int)point.x, (int)point.y, (int)point.z);
   }

   @Override
   public float getSpeed() {
      return this.segments[844774959 * this.index].angleAt(this.position);
   }
}
