/*
 * Draws camera-facing textured sprite quads from a circular list of sprite entries, ordered by a
 * coarse depth sort. A pass (renderBucketed, renderBucketedShifted or renderBucketedSmall) first
 * computes an integer depth key for every entry. It then cuts the list into runs of consecutive
 * entries that share a texture id and brightness flag, and drops each run's entries into
 * fixed-size depth slots backed by a shared pool of overflow rows. Each run goes to emitQuads,
 * which walks the slots from the highest down, writes four vertices per sprite into the staging
 * stream, and uploads and draws them in one call. A buffer set-up method must have created
 * vertexBuffer and its three attributes before emitting, and beginRender and endRender bracket
 * every pass through the static savedBrightness. The bucket tables, counters and stream are
 * instance fields reused by every run, so one instance can serve only one pass at a time.
 */
package unnamed;

import prinevio.OpenGL;

/**
 * Instances are plain state holders built by the no-argument constructor. No method is
 * synchronised, and every render and emit method reads and writes the same instance arrays.
 */
public class SpriteRenderer {
   /**
    * Depth key of each list entry, stored by list position in the first pass and read back by the
    * same running index in the second. Its length of 8191 is also the factor behind the vertex
    * buffer and stream sizes.
    */
   int[] depths;
   /**
    * CPU-side staging bytes for one run's vertices. Each emit method rewinds its position to 0,
    * fills it and uploads its data array into vertexBuffer.
    */
   VertexStream stream;
   /**
    * Vertex buffer that receives the staged bytes before each draw. It and the three attributes
    * below are replaced together by any of the buffer set-up methods.
    */
   DataStream vertexBuffer;
   /**
    * Three position components at byte offset 8 of each 24-byte vertex, right after the two
    * texture coordinates.
    */
   VertexAttribute positionAttrib;
   /**
    * Four colour components at byte offset 20, the last four bytes of each vertex, written in red,
    * green, blue, alpha order.
    */
   VertexAttribute colorAttrib;
   /**
    * Direct entries per depth slot: 1600 rows of 64. They are filled in list order and drawn
    * newest first.
    */
   SpriteEntry[][] buckets;
   /**
    * Holds 64, the same value that the bucketing and emit code write as a literal for per-slot
    * capacity.
    */
   final int bucketCapacity;
   /**
    * Holds 768, equal to the literal limit that the bucketing loops place on each overflow row.
    */
   final int overflowCapacity;
   /**
    * Holds 1600, equal to the literal slot limit used when bucketing and to the number of rows in
    * buckets.
    */
   final int bucketCount;
   /**
    * highestBit of 1600. The render methods subtract it when the depth range is too wide, so the
    * shift depends on how far the range's highestBit exceeds it.
    */
   final int bucketShift;
   /**
    * Per-slot counter for the current run. Values 0 to 64 count direct entries. A value of 65 + k
    * marks a full slot whose further entries go to overflow row k, so the counter alone also
    * serves as the pointer to that row.
    */
   int[] bucketSizes;
   /**
    * Two texture components at byte offset 0, the first eight bytes of every vertex.
    */
   VertexAttribute texCoordAttrib;
   /**
    * Holds 64. The bucketing code compares overflowUsed with the literal 64, which is this value.
    */
   final int batchLimit;
   /**
    * Fill count of each of the 64 overflow rows, indexed by row number k. The bucketing loop stops
    * adding to a row once its count reaches 768.
    */
   int[] overflowSizes;
   /**
    * Scratch array for the 16 floats of the modelview matrix, overwritten at the start of every
    * emit call.
    */
   float[] modelView;
   /**
    * 64 overflow rows of 768 entries each, lent out one row per slot to slots that fill up within
    * one run.
    */
   SpriteEntry[][] overflowBuckets;
   /**
    * Number of overflow rows claimed so far in the current run, from 0 to 64. It is reset at the
    * start of each run, and its old value is the row number the next filling slot receives.
    */
   int overflowUsed;
   /**
    * Brightness captured when a pass begins and restored when it ends. It is static, so every
    * instance shares it: a second pass begun on another instance before the first ends replaces
    * the value the first will restore.
    */
   static float savedBrightness;

   /**
    * Prepares GL state for a sprite pass and records the brightness to return to. Lights 0 and 1
    * are switched off and lighting is disabled through the context. The normal is then fixed for
    * the vertices drawn in the pass, because the vertex layout carries no normal of its own.
    * endRender reverses each step.
    */
   void beginRender(RenderContext context) {
      // Captured before resetState, so the saved value is the brightness in effect before the
      // pass, whatever resetState does to it.
      savedBrightness = context.brightness;
      context.resetState();
      // 16384 and 16385 are GL_LIGHT0 and GL_LIGHT1. endRender enables both again unconditionally.
      OpenGL.glDisable(16384);
      OpenGL.glDisable(16385);
      // Lighting is switched off through the context rather than by a direct GL call, and
      // endRender switches it back on the same way.
      context.setLightingEnabled(false);
      // The current normal stays (0, −1, 0) until other code sets a normal, because nothing in the
      // sprite vertices overrides it.
      OpenGL.glNormal3f(0.0F, -1.0F, 0.0F);
   }

   /**
    * Creates the vertex buffer and three attribute views over it. Each vertex is 24 bytes: texture
    * coordinates at offset 0 with two components, position at offset 8 with three, and colour at
    * offset 20 with four. This matches the order in which the emit methods write two floats, three
    * floats and four bytes for every vertex. Calling it replaces any earlier buffer, and the old
    * attributes are replaced too, so nothing keeps pointing at the previous buffer.
    */
   void initBuffers(RenderContext context) {
      // 196584 equals 24 × 8191, one 24-byte vertex per entry of depths. The stream allocated in
      // the constructor is four times this size, enough for four vertices per entry.
      this.vertexBuffer = context.createVertexBuffer(24, (byte[])null, 196584, true);
      this.texCoordAttrib = new VertexAttribute(this.vertexBuffer, 5126, 2, 0);
      // Offset 8 skips the two texture floats at the start of each vertex.
      this.positionAttrib = new VertexAttribute(this.vertexBuffer, 5126, 3, 8);
      // Offset 20 is 8 bytes of texture coordinates plus 12 bytes of position. That leaves the
      // last 4 bytes of the 24-byte stride for the colour bytes.
      this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4, 20);
   }

   // Sorts the sprites into depth buckets and draws each run that shares texture and brightness mode.
   void renderBucketed(RenderContext context, ModelRenderer renderer) {
      // A missing view matrix skips the whole pass, including beginRender and endRender, so no GL
      // state or brightness is touched.
      if(context.viewMatrix != null) {
         this.beginRender(context);
         // Elements 2, 6, 10 and 14 of the view matrix make the depth key a linear function of
         // position, with element 14 as the constant term. The key is truncated to int below, so
         // with shift 0 two sprites whose keys truncate to the same integer share a slot.
         float depthX = context.viewMatrix.values[2];
         float depthY = context.viewMatrix.values[6];
         float depthZ = context.viewMatrix.values[10];
         float depthOffset = context.viewMatrix.values[14];

         // Keying, bucketing and emitting all run inside this try. An exception ends the pass
         // early, and the runs already drawn stay drawn.
         try {
            int depthCount = 0;
            // minDepth starts at Integer.MAX_VALUE, so the first entry's key always replaces it.
            int minDepth = 2147483647;
            int maxDepth = 0;
            // The cache list is circular with a sentinel node: walks start at sentinel.next and
            // stop on returning to the sentinel. An empty list therefore runs neither loop and
            // draws nothing. Both passes walk the list in the same order, which is what lets the
            // second pass read depths by a running index.
            ListNode head = renderer.cache.sentinel;

            // First pass: only keys, minimum and maximum are gathered. Nothing can be bucketed
            // yet, because the slot width depends on the full range.
            for(ListNode node = head.next; node != head; node = node.next) {
               SpriteEntry entry = (SpriteEntry)node;
               // Positions are fixed-point with 12 fractional bits, and >> 12 floors them to whole
               // units before the dot product. Example: posX 40960, posY 8192 and posZ −4096
               // become 10, 2 and −1. With coefficients 0, 0, 1 and offset 50, the key is (int)(−1
               // + 50) = 49.
               int depth = (int)(depthX * (entry.posX >> 12) + depthY * (entry.posY >> 12) + depthZ * (entry.posZ >> 12) + depthOffset);
               if(depth > maxDepth) {
                  maxDepth = depth;
               }

               if(depth < minDepth) {
                  minDepth = depth;
               }

               // The count here indexes depths by list position, which has 8191 places.
               depths[depthCount++] = depth;
            }

            // A slot is (key − minDepth) >> shift, so the lowest key lands in slot 0. range
            // becomes the slot count that emitQuads walks, and the added 2 keeps the slot of the
            // highest key inside it. Example with shift 0: keys from 100 to 900 give range 800,
            // then 802 slots, and key 900 goes to slot 800.
            int range = maxDepth - minDepth;
            int shift;
            // Ranges up to 1598 keep one slot per integer key. Wider ranges are coarsened by a
            // right shift, and several keys then share a slot, keeping list order within it.
            if(range + 2 > 1600) {
               // The shift comes from highestBit of the range minus bucketShift, which the
               // constructor sets from highestBit of 1600. A slot that still comes out at 1600 or
               // more is discarded by the check in the bucketing loop.
               shift = 1 + ColourWeight.highestBit(range, (byte) -126) - this.bucketShift;
               range = (range >> shift) + 2;
            } else {
               // With no shift, slot equals key minus minDepth exactly.
               shift = 0;
               // The added 2 matches the shifted branch, so in both branches every slot the loop
               // can assign is at most range − 2.
               range += 2;
            }

            // Second pass. node, index and the run state carry over between runs, so each run
            // resumes exactly where the previous one broke off.
            ListNode node = head.next;
            int index = 0;
            // −2 and true are only starting values: startSequence makes the first entry of every
            // run overwrite both before they are compared or used.
            int textureId = -2;
            boolean useBrightness = true;

            boolean startSequence = true;
            int slot;
            // Each iteration handles one run. It clears the counters, fills slots until the
            // texture or brightness flag changes or the list ends, then binds state and emits.
            // Every iteration consumes at least one entry, because the entry that opens a run
            // always matches its own values, so the loop ends.
            while(node != head) {
               // Overflow rows are handed out afresh for each run, so any run may claim all 64 of
               // them.
               this.overflowUsed = 0;

               // Only the first range counters need clearing. emitQuads reads slots 0 to range −
               // 1, and the loop below never assigns a slot beyond range − 2.
               for(slot = 0; slot < range; ++slot) {
                  bucketSizes[slot] = 0;
               }

               // All 64 overflow row counters are cleared, because any of them may be claimed
               // during this run.
               for(slot = 0; slot < 64; ++slot) {
                  overflowSizes[slot] = 0;
               }

               while(node != head) {
                  SpriteEntry entry = (SpriteEntry)node;
                  // The first entry of a run fixes the texture id and brightness flag that every
                  // later entry of the run must share.
                  if(startSequence) {
                     textureId = entry.textureId;
                     useBrightness = entry.useBrightness;
                     startSequence = false;
                  }

                  // A mismatch ends the run before index advances or the entry is bucketed. The
                  // same entry, keeping its depths position, then opens the next run. The index >
                  // 0 test only matters for the very first entry, which matches itself anyway.
                  if(index > 0 && (textureId != entry.textureId || useBrightness != entry.useBrightness)) {
                     startSequence = true;
                     break;
                  }

                  // Subtraction binds tighter than >>, so this is (key − minDepth) >> shift.
                  // Example: minDepth 100, shift 2, key 117 gives 17 >> 2 = 4. index advances here
                  // for every entry that reaches this line, keeping the skip path below aligned
                  // with depths.
                  slot = depths[index++] - minDepth >> shift;
                  // Slots of 1600 or more would index past the 1600 bucket rows, so such entries
                  // are left out of this run.
                  if(slot < 1600) {
                     // A slot holds up to 64 entries directly. Its counter only goes past 64 to
                     // encode an overflow row, as below.
                     if(bucketSizes[slot] < 64) {
                        buckets[slot][bucketSizes[slot]++] = entry;
                     } else {
                        // A counter of exactly 64 means the slot has just filled and has no
                        // overflow row yet.
                        if(bucketSizes[slot] == 64) {
                           // With all 64 overflow rows lent to other slots in this run, the entry
                           // is skipped.
                           if(this.overflowUsed == 64) {
                              // The node is advanced here because continue bypasses the advance at
                              // the bottom of the loop. index was already advanced above.
                              node = node.next;
                              continue;
                           }

                           // Claims row k = overflowUsed for this slot and stores it in the
                           // counter as 64 + 1 + k. From then on the counter stays above 64, this
                           // block is bypassed, and the slot keeps pointing at row k. Example: the
                           // second slot to fill in a run sees overflowUsed 1, so its counter goes
                           // from 64 to 66 and overflowUsed becomes 2.
                           bucketSizes[slot] += 1 + this.overflowUsed++;
                        }

                        // Both subscripts reduce to bucketSizes[slot] - 65, the row claimed above.
                        // The counter for that row is overflowSizes, not bucketSizes. Each row has
                        // 768 columns, so one overflowing depth slot holds at most 64 + 768
                        // sprites and any more are left out of this run.
                        if(overflowSizes[bucketSizes[slot] - 64 - 1] < 768) {
                           overflowBuckets[bucketSizes[slot] - 64 - 1][overflowSizes[-64 + bucketSizes[slot] - 1]++] = entry;
                        }
                     }
                  }

                  // Reached for bucketed, overflowed and dropped entries alike, so each entry
                  // except a run-ending one is consumed here exactly once.
                  node = node.next;
               }

               // Binding happens once per run, after its entries are bucketed. Any negative id
               // binds −1.
               if(textureId >= 0) {
                  context.setTexture(textureId);
               } else {
                  context.setTexture(-1);
               }

               // Runs flagged useBrightness draw at the brightness captured by beginRender, and
               // other runs draw at exactly 1.0. setBrightness is only called on a change, so
               // consecutive runs with the same flag cost no state call.
               if(useBrightness) {
                  if(context.brightness != savedBrightness) {
                     context.setBrightness(savedBrightness);
                  }
               } else if(context.brightness != 1.0F) {
                  context.setBrightness(1.0F);
               }

               // range is passed as the slot count. emitQuads reads the same bucket arrays, so it
               // has to finish before the next run clears them.
               this.emitQuads(context, range);
            }
         } catch (Exception exception) {
         }

         // Placed after the catch, so lighting, both lights and savedBrightness are restored after
         // a normal finish and after a swallowed exception alike.
         this.endRender(context);
      }
   }

   /**
    * Builds one vertex array for the current run's slots and draws it in a single call. Slots are
    * visited from usedBuckets − 1 down to 0. Within a slot, the up to 64 direct entries go newest
    * first, followed by the slot's overflow row, also newest first. Unrotated sprites use camera
    * axes read from the modelview matrix, and rotated ones build their own axes through
    * spriteMatrix.
    */
   void emitQuads(RenderContext context, int usedBuckets) {
      // 2982 is GL_MODELVIEW_MATRIX. The matrix current on the GL side at draw time is read, in
      // OpenGL's column-major order, into the reused 16-float array.
      OpenGL.glGetFloatv(2982, modelView, 0);
      // Elements 0, 4 and 8 form row 0 of the upper 3×3, and elements 1, 5 and 9 form row 1. For a
      // rotation-only view, these rows are the world-space directions of the screen's x and y
      // axes, which is why quads built from them face the viewer.
      float m0 = this.modelView[0];
      float m4 = this.modelView[4];
      float m8 = this.modelView[8];
      float m1 = this.modelView[1];
      float m5 = this.modelView[5];
      float m9 = this.modelView[9];
      // Corners relative to the centre are −(a+b), (b−a), (a+b) and (a−b) times size, where a is
      // row 0 and b is row 1. sum, rev and diff precompute these once per call. Example with an
      // identity modelview: a = (1,0,0) and b = (0,1,0), giving sum (1,1,0), rev (−1,1,0) and diff
      // (1,−1,0).
      float sumX = m0 + m1;
      float sumY = m4 + m5;
      float sumZ = m8 + m9;
      float diffX = m0 - m1;
      float diffY = m4 - m5;
      float diffZ = m8 - m9;
      float revX = m1 - m0;
      float revY = m5 - m4;
      float revZ = m9 - m8;
      // Scratch vectors for the rotated path, shared by all sprites in this call. Each rotated
      // sprite overwrites both before reading them.
      float[] right = new float[3];
      float[] up = new float[3];
      // workMatrix is refreshed from the camera matrix once, before any rotated sprite in this
      // call uses it.
      context.workMatrix.copyFrom(context.cameraMatrix);
      // Restarting at position 0 discards the previous run's vertices, so the upload below carries
      // only this call's sprites.
      this.stream.position = 0;
      int bucket;
      int count;
      int index;
      int colour;
      byte red;
      SpriteEntry entry;
      float x;
      float y;
      float z;
      int size;
      // Both halves perform the same walk and the same vertex math. This half writes floats with
      // putFloat and the other with putFloatReversed, chosen by the context's directFloatOrder
      // flag.
      if(context.directFloatOrder) {
         // Slots run from the highest down, and a slot's direct and overflow entries are written
         // together before the next lower slot starts.
         for(bucket = usedBuckets - 1; bucket >= 0; --bucket) {
            // A counter above 64 encodes an overflow row number rather than a size, so only the 64
            // direct entries are read from such a slot here. A counter of 0 skips the slot.
            count = this.bucketSizes[bucket] > 64?64:this.bucketSizes[bucket];
            if(count > 0) {
               // Newest first: the entry added last to this slot is written first.
               for(index = count - 1; index >= 0; --index) {
                  entry = this.buckets[bucket][index];
                  colour = entry.colour;
                  // Colour is packed with alpha in bits 24–31, red in 16–23, green in 8–15 and
                  // blue in 0–7. Example: 0x80FF4020 gives red 0xFF, green 0x40, blue 0x20 and
                  // alpha 0x80.
                  red = (byte)(colour >> 16);
                  byte green = (byte)(colour >> 8);
                  byte blue = (byte)colour;
                  byte alpha = (byte)(colour >>> 24);
                  // Position and size are fixed-point with 12 fractional bits, and >> 12 floors
                  // them to whole units, so fractions are lost. Example: posX 10240 (2.5 units)
                  // becomes 2.0, and posX −1 becomes −1.0.
                  x = entry.posX >> 12;
                  y = entry.posY >> 12;
                  z = entry.posZ >> 12;
                  // size is the quad's half-extent: every corner is one size step along each axis
                  // from the centre. A size of 8192 becomes 2, giving a quad 4 units across when
                  // the axes have unit length.
                  size = entry.size >> 12;
                  // A rotation of 0 takes the cheaper path that reuses the per-call axes. Any
                  // other value builds this sprite's own axes.
                  if(entry.rotation != 0) {
                     // size goes into setRotationScale for both axes. The corners below add right
                     // and up without multiplying by size, so the half-extent reaches the vertices
                     // only through these transformed vectors.
                     context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                     context.spriteMatrix.multiply(context.workMatrix);
                     // The unit x and y vectors, taken through the combined matrix, become this
                     // sprite's right and up offsets.
                     context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                     context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                     // First vertex: texture (0,0) at centre − right − up. The four corners follow
                     // the same order and texture mapping as the unrotated path, so both kinds of
                     // sprite share winding.
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(0.0F);
                     // Position follows the two texture floats, matching offset 8 of the position
                     // attribute.
                     this.stream.putFloat(x - right[0] - up[0]);
                     this.stream.putFloat(y - right[1] - up[1]);
                     this.stream.putFloat(z - right[2] - up[2]);
                     // The four colour bytes close the 24-byte vertex, in red, green, blue, alpha
                     // order.
                     this.stream.writeByte(red, (byte) -55);
                     this.stream.writeByte(green, (byte) -112);
                     this.stream.writeByte(blue, (byte) -26);
                     this.stream.writeByte(alpha, (byte) -23);
                     // Second vertex: texture (0,1) at centre − right + up.
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x - right[0] + up[0]);
                     this.stream.putFloat(y - right[1] + up[1]);
                     this.stream.putFloat(z - right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -58);
                     this.stream.writeByte(green, (byte) -23);
                     this.stream.writeByte(blue, (byte) -74);
                     this.stream.writeByte(alpha, (byte) -62);
                     // Third vertex: texture (1,1) at centre + right + up.
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x + right[0] + up[0]);
                     this.stream.putFloat(y + right[1] + up[1]);
                     this.stream.putFloat(z + right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -45);
                     this.stream.writeByte(green, (byte) -87);
                     this.stream.writeByte(blue, (byte) -115);
                     this.stream.writeByte(alpha, (byte) -96);
                     // Fourth vertex: texture (1,0) at centre + right − up.
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x + right[0] - up[0]);
                     this.stream.putFloat(y + right[1] - up[1]);
                     this.stream.putFloat(z + right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -114);
                     this.stream.writeByte(green, (byte) -84);
                     this.stream.writeByte(blue, (byte) -46);
                     this.stream.writeByte(alpha, (byte) -42);
                  } else {
                     // Unrotated sprite. Example with an identity modelview, centre (10,5,0) and
                     // size 2: (8,3,0) with texture (0,0), (8,7,0) with (0,1), (12,7,0) with (1,1)
                     // and (12,3,0) with (1,0).
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(0.0F);
                     // −size negates before multiplying, so this corner is centre − (row0 + row1)
                     // × size.
                     this.stream.putFloat(x + sumX * -size);
                     this.stream.putFloat(y + sumY * -size);
                     this.stream.putFloat(z + sumZ * -size);
                     this.stream.writeByte(red, (byte) -40);
                     this.stream.writeByte(green, (byte) -39);
                     this.stream.writeByte(blue, (byte) -112);
                     this.stream.writeByte(alpha, (byte) -91);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(1.0F);
                     // rev is row1 − row0, putting this corner one size step up and one step left
                     // of the centre.
                     this.stream.putFloat(x + revX * size);
                     this.stream.putFloat(y + revY * size);
                     this.stream.putFloat(z + revZ * size);
                     this.stream.writeByte(red, (byte) -4);
                     this.stream.writeByte(green, (byte) -74);
                     this.stream.writeByte(blue, (byte) -128);
                     this.stream.writeByte(alpha, (byte) -6);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(1.0F);
                     // The opposite corner of the first: centre + (row0 + row1) × size.
                     this.stream.putFloat(x + sumX * size);
                     this.stream.putFloat(y + sumY * size);
                     this.stream.putFloat(z + sumZ * size);
                     this.stream.writeByte(red, (byte) -21);
                     this.stream.writeByte(green, (byte) -59);
                     this.stream.writeByte(blue, (byte) -74);
                     this.stream.writeByte(alpha, (byte) -106);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(0.0F);
                     // diff is row0 − row1: one step right and one step down, closing the quad.
                     this.stream.putFloat(x + diffX * size);
                     this.stream.putFloat(y + diffY * size);
                     this.stream.putFloat(z + diffZ * size);
                     this.stream.writeByte(red, (byte) -12);
                     this.stream.writeByte(green, (byte) -78);
                     this.stream.writeByte(blue, (byte) -118);
                     this.stream.writeByte(alpha, (byte) -100);
                  }
               }

               // The overflow row comes right after the slot's 64 direct entries, so the whole
               // slot is drawn before the next lower one.
               if(this.bucketSizes[bucket] > 64) {
                  // Undoes the 65 + k encoding from the bucketing loop: count becomes row number
                  // k, and overflowSizes[k] gives how many of the row's up to 768 places are
                  // filled.
                  count = this.bucketSizes[bucket] - 64 - 1;

                  // The row is read newest first, like the direct entries.
                  for(index = this.overflowSizes[count] - 1; index >= 0; --index) {
                     entry = this.overflowBuckets[count][index];
                     colour = entry.colour;
                     red = (byte)(colour >> 16);
                     byte green = (byte)(colour >> 8);
                     byte blue = (byte)colour;
                     byte alpha = (byte)(colour >>> 24);
                     x = entry.posX >> 12;
                     y = entry.posY >> 12;
                     z = entry.posZ >> 12;
                     size = entry.size >> 12;
                     // Same rotated-corner construction as for direct entries. Only the source
                     // array differs.
                     if(entry.rotation != 0) {
                        context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                        context.spriteMatrix.multiply(context.workMatrix);
                        context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                        context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x - right[0] - up[0]);
                        this.stream.putFloat(y - right[1] - up[1]);
                        this.stream.putFloat(z - right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -60);
                        this.stream.writeByte(green, (byte) -7);
                        this.stream.writeByte(blue, (byte) -73);
                        this.stream.writeByte(alpha, (byte) -81);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x - right[0] + up[0]);
                        this.stream.putFloat(y - right[1] + up[1]);
                        this.stream.putFloat(z - right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -52);
                        this.stream.writeByte(green, (byte) -50);
                        this.stream.writeByte(blue, (byte) -109);
                        this.stream.writeByte(alpha, (byte) -116);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + right[0] + up[0]);
                        this.stream.putFloat(y + right[1] + up[1]);
                        this.stream.putFloat(z + right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -5);
                        this.stream.writeByte(green, (byte) -46);
                        this.stream.writeByte(blue, (byte) -90);
                        this.stream.writeByte(alpha, (byte) -123);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + right[0] - up[0]);
                        this.stream.putFloat(y + right[1] - up[1]);
                        this.stream.putFloat(z + right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -84);
                        this.stream.writeByte(green, (byte) -95);
                        this.stream.writeByte(blue, (byte) -30);
                        this.stream.writeByte(alpha, (byte) -44);
                     } else {
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + sumX * -size);
                        this.stream.putFloat(y + sumY * -size);
                        this.stream.putFloat(z + sumZ * -size);
                        this.stream.writeByte(red, (byte) -17);
                        this.stream.writeByte(green, (byte) -34);
                        this.stream.writeByte(blue, (byte) -102);
                        this.stream.writeByte(alpha, (byte) -14);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + revX * size);
                        this.stream.putFloat(y + revY * size);
                        this.stream.putFloat(z + revZ * size);
                        this.stream.writeByte(red, (byte) -55);
                        this.stream.writeByte(green, (byte) -121);
                        this.stream.writeByte(blue, (byte) -3);
                        this.stream.writeByte(alpha, (byte) -2);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + sumX * size);
                        this.stream.putFloat(y + sumY * size);
                        this.stream.putFloat(z + sumZ * size);
                        this.stream.writeByte(red, (byte) -10);
                        this.stream.writeByte(green, (byte) -42);
                        this.stream.writeByte(blue, (byte) -126);
                        this.stream.writeByte(alpha, (byte) -69);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + diffX * size);
                        this.stream.putFloat(y + diffY * size);
                        this.stream.putFloat(z + diffZ * size);
                        this.stream.writeByte(red, (byte) -120);
                        this.stream.writeByte(green, (byte) -45);
                        this.stream.writeByte(blue, (byte) -88);
                        this.stream.writeByte(alpha, (byte) -35);
                     }
                  }
               }
            }
         }
      } else {
         // The putFloatReversed half. Any change to the vertex layout or corner math has to be
         // made in both halves, and in the matching halves of the other emit methods.
         for(bucket = usedBuckets - 1; bucket >= 0; --bucket) {
            // Same clamp as above: only the first 64 entries of a slot live in buckets.
            count = this.bucketSizes[bucket] > 64?64:this.bucketSizes[bucket];
            if(count > 0) {
               for(index = count - 1; index >= 0; --index) {
                  entry = this.buckets[bucket][index];
                  colour = entry.colour;
                  red = (byte)(colour >> 16);
                  byte green = (byte)(colour >> 8);
                  byte blue = (byte)colour;
                  byte alpha = (byte)(colour >>> 24);
                  x = entry.posX >> 12;
                  y = entry.posY >> 12;
                  z = entry.posZ >> 12;
                  size = entry.size >> 12;
                  // Rotated sprites again build right and up per sprite. Only the float writer
                  // differs from the other half.
                  if(entry.rotation != 0) {
                     context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                     context.spriteMatrix.multiply(context.workMatrix);
                     context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                     context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x - right[0] - up[0]);
                     this.stream.putFloatReversed(y - right[1] - up[1]);
                     this.stream.putFloatReversed(z - right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -31);
                     this.stream.writeByte(green, (byte) -111);
                     this.stream.writeByte(blue, (byte) -30);
                     this.stream.writeByte(alpha, (byte) -120);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x - right[0] + up[0]);
                     this.stream.putFloatReversed(y - right[1] + up[1]);
                     this.stream.putFloatReversed(z - right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -74);
                     this.stream.writeByte(green, (byte) -95);
                     this.stream.writeByte(blue, (byte) -110);
                     this.stream.writeByte(alpha, (byte) 0);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + right[0] + up[0]);
                     this.stream.putFloatReversed(y + right[1] + up[1]);
                     this.stream.putFloatReversed(z + right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -103);
                     this.stream.writeByte(green, (byte) -27);
                     this.stream.writeByte(blue, (byte) -78);
                     this.stream.writeByte(alpha, (byte) -33);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + right[0] - up[0]);
                     this.stream.putFloatReversed(y + right[1] - up[1]);
                     this.stream.putFloatReversed(z + right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -88);
                     this.stream.writeByte(green, (byte) -29);
                     this.stream.writeByte(blue, (byte) -26);
                     this.stream.writeByte(alpha, (byte) -110);
                  } else {
                     // Unrotated corners use the same sum, rev and diff offsets as the other half.
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + sumX * -size);
                     this.stream.putFloatReversed(y + sumY * -size);
                     this.stream.putFloatReversed(z + sumZ * -size);
                     this.stream.writeByte(red, (byte) -57);
                     this.stream.writeByte(green, (byte) -4);
                     this.stream.writeByte(blue, (byte) -38);
                     this.stream.writeByte(alpha, (byte) -114);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + revX * size);
                     this.stream.putFloatReversed(y + revY * size);
                     this.stream.putFloatReversed(z + revZ * size);
                     this.stream.writeByte(red, (byte) -72);
                     this.stream.writeByte(green, (byte) -73);
                     this.stream.writeByte(blue, (byte) -32);
                     this.stream.writeByte(alpha, (byte) -81);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + sumX * size);
                     this.stream.putFloatReversed(y + sumY * size);
                     this.stream.putFloatReversed(z + sumZ * size);
                     this.stream.writeByte(red, (byte) -31);
                     this.stream.writeByte(green, (byte) -28);
                     this.stream.writeByte(blue, (byte) -70);
                     this.stream.writeByte(alpha, (byte) -2);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + diffX * size);
                     this.stream.putFloatReversed(y + diffY * size);
                     this.stream.putFloatReversed(z + diffZ * size);
                     this.stream.writeByte(red, (byte) -88);
                     this.stream.writeByte(green, (byte) -30);
                     this.stream.writeByte(blue, (byte) -27);
                     this.stream.writeByte(alpha, (byte) -111);
                  }
               }

               // Overflow entries of a full slot follow its direct ones here too.
               if(this.bucketSizes[bucket] > 64) {
                  count = this.bucketSizes[bucket] - 64 - 1;

                  // count now holds the row number, so overflowSizes[count] bounds the walk.
                  for(index = this.overflowSizes[count] - 1; index >= 0; --index) {
                     entry = this.overflowBuckets[count][index];
                     colour = entry.colour;
                     red = (byte)(colour >> 16);
                     byte green = (byte)(colour >> 8);
                     byte blue = (byte)colour;
                     byte alpha = (byte)(colour >>> 24);
                     x = entry.posX >> 12;
                     y = entry.posY >> 12;
                     z = entry.posZ >> 12;
                     size = entry.size >> 12;
                     if(entry.rotation != 0) {
                        context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                        context.spriteMatrix.multiply(context.workMatrix);
                        context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                        context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x - right[0] - up[0]);
                        this.stream.putFloatReversed(y - right[1] - up[1]);
                        this.stream.putFloatReversed(z - right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -19);
                        this.stream.writeByte(green, (byte) -83);
                        this.stream.writeByte(blue, (byte) -2);
                        this.stream.writeByte(alpha, (byte) -4);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x - right[0] + up[0]);
                        this.stream.putFloatReversed(y - right[1] + up[1]);
                        this.stream.putFloatReversed(z - right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -101);
                        this.stream.writeByte(green, (byte) -60);
                        this.stream.writeByte(blue, (byte) -32);
                        this.stream.writeByte(alpha, (byte) -15);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + right[0] + up[0]);
                        this.stream.putFloatReversed(y + right[1] + up[1]);
                        this.stream.putFloatReversed(z + right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -112);
                        this.stream.writeByte(green, (byte) -14);
                        this.stream.writeByte(blue, (byte) -7);
                        this.stream.writeByte(alpha, (byte) -49);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + right[0] - up[0]);
                        this.stream.putFloatReversed(y + right[1] - up[1]);
                        this.stream.putFloatReversed(z + right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -125);
                        this.stream.writeByte(green, (byte) -52);
                        this.stream.writeByte(blue, (byte) -74);
                        this.stream.writeByte(alpha, (byte) -64);
                     } else {
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + sumX * -size);
                        this.stream.putFloatReversed(y + sumY * -size);
                        this.stream.putFloatReversed(z + sumZ * -size);
                        this.stream.writeByte(red, (byte) -21);
                        this.stream.writeByte(green, (byte) -127);
                        this.stream.writeByte(blue, (byte) -7);
                        this.stream.writeByte(alpha, (byte) -32);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + revX * size);
                        this.stream.putFloatReversed(y + revY * size);
                        this.stream.putFloatReversed(z + revZ * size);
                        this.stream.writeByte(red, (byte) -34);
                        this.stream.writeByte(green, (byte) -105);
                        this.stream.writeByte(blue, (byte) -43);
                        this.stream.writeByte(alpha, (byte) -66);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + sumX * size);
                        this.stream.putFloatReversed(y + sumY * size);
                        this.stream.putFloatReversed(z + sumZ * size);
                        this.stream.writeByte(red, (byte) -93);
                        this.stream.writeByte(green, (byte) -56);
                        this.stream.writeByte(blue, (byte) -118);
                        this.stream.writeByte(alpha, (byte) -8);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + diffX * size);
                        this.stream.putFloatReversed(y + diffY * size);
                        this.stream.putFloatReversed(z + diffZ * size);
                        this.stream.writeByte(red, (byte) -31);
                        this.stream.writeByte(green, (byte) -2);
                        this.stream.writeByte(blue, (byte) -26);
                        this.stream.writeByte(alpha, (byte) -19);
                     }
                  }
               }
            }
         }
      }

      // The draw below treats this value as a count of bytes making up whole 24-byte vertices.
      // Zero, as for a run whose entries were all dropped, skips the upload and the draw.
      int byteCount = this.stream.position * 1704009187;
      if(byteCount != 0) {
         // The filled part of the stream's array goes into vertexBuffer first, because the draw
         // reads from that buffer.
         this.vertexBuffer.readBytesA(24, this.stream.data, byteCount);
         // Binds position, colour and texture coordinates. The second slot is passed null, and no
         // data for it is written into the vertices.
         context.setVertexAttributes(this.positionAttrib, null, this.colorAttrib, this.texCoordAttrib);
         // The vertex count is bytes / 24. Example: a run of 10 sprites writes 40 vertices, 960
         // bytes, and draws vertices 0 to 39.
         context.drawArrays(7, 0, byteCount / 24);
      }

   }

   /**
    * Same steps as initBuffers: creates a new buffer and rebuilds all three attributes over it, so
    * none of them refers to a previous buffer. Calling it between runs changes the buffer that the
    * next emit uploads into.
    */
   void rebuildBuffers(RenderContext context) {
      this.vertexBuffer = context.createVertexBuffer(24, (byte[])null, 196584, true);
      this.texCoordAttrib = new VertexAttribute(this.vertexBuffer, 5126, 2, 0);
      this.positionAttrib = new VertexAttribute(this.vertexBuffer, 5126, 3, 8);
      this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4, 20);
   }

   /**
    * Undoes beginRender. Lighting and lights 0 and 1 are turned back on unconditionally, so
    * callers find them enabled afterwards whatever their state before the pass.
    */
   void endRender(RenderContext context) {
      context.setLightingEnabled(true);
      OpenGL.glEnable(16384);
      OpenGL.glEnable(16385);
      // Brightness goes back only if the last run left it different. Example: a final run drawn at
      // 1.0 while savedBrightness is 0.8 triggers one setBrightness(0.8).
      if(context.brightness != savedBrightness) {
         context.setBrightness(savedBrightness);
      }

   }

   /**
    * Does the same bucket walk, vertex writes, upload and draw as emitQuads, differing only in the
    * second argument passed to each writeByte. It reads the same counters and entry arrays, so it
    * has to run after a run is bucketed and before those counters are cleared for the next run.
    */
   void emitQuadsAlt(RenderContext context, int usedBuckets) {
      // The matrix is read afresh here, so it reflects the GL transform current when this call
      // runs.
      OpenGL.glGetFloatv(2982, this.modelView, 0);
      float m0 = this.modelView[0];
      float m4 = this.modelView[4];
      float m8 = this.modelView[8];
      float m1 = this.modelView[1];
      float m5 = this.modelView[5];
      float m9 = this.modelView[9];
      // These three offsets per unit of size are shared by every unrotated sprite in the call.
      // Only the rotated path computes axes per sprite.
      float sumX = m0 + m1;
      float sumY = m4 + m5;
      float sumZ = m8 + m9;
      float diffX = m0 - m1;
      float diffY = m4 - m5;
      float diffZ = m8 - m9;
      float revX = m1 - m0;
      float revY = m5 - m4;
      float revZ = m9 - m8;
      float[] right = new float[3];
      float[] up = new float[3];
      // Copying the camera matrix before the walk gives every rotated sprite in this call the same
      // starting matrix.
      context.workMatrix.copyFrom(context.cameraMatrix);
      this.stream.position = 0;
      int bucket;
      int count;
      int index;
      int colour;
      byte red;
      SpriteEntry entry;
      float x;
      float y;
      float z;
      int size;
      // The flag only picks which stream writer stores the floats. Vertex order and content are
      // the same in both halves.
      if(context.directFloatOrder) {
         for(bucket = usedBuckets - 1; bucket >= 0; --bucket) {
            // Counters above 64 are clamped because they carry an overflow row number, not a size.
            count = this.bucketSizes[bucket] > 64?64:this.bucketSizes[bucket];
            if(count > 0) {
               for(index = count - 1; index >= 0; --index) {
                  entry = this.buckets[bucket][index];
                  colour = entry.colour;
                  red = (byte)(colour >> 16);
                  byte green = (byte)(colour >> 8);
                  byte blue = (byte)colour;
                  // The unsigned shift keeps only the top byte. Because the cast keeps the low
                  // eight bits, the sign of colour does not affect alpha.
                  byte alpha = (byte)(colour >>> 24);
                  x = entry.posX >> 12;
                  y = entry.posY >> 12;
                  z = entry.posZ >> 12;
                  size = entry.size >> 12;
                  // Sprites with rotation 0 skip the matrix work below and use the per-call axes
                  // instead.
                  if(entry.rotation != 0) {
                     context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                     context.spriteMatrix.multiply(context.workMatrix);
                     context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                     context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x - right[0] - up[0]);
                     this.stream.putFloat(y - right[1] - up[1]);
                     this.stream.putFloat(z - right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -33);
                     this.stream.writeByte(green, (byte) -85);
                     this.stream.writeByte(blue, (byte) -21);
                     this.stream.writeByte(alpha, (byte) -70);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x - right[0] + up[0]);
                     this.stream.putFloat(y - right[1] + up[1]);
                     this.stream.putFloat(z - right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -106);
                     this.stream.writeByte(green, (byte) -56);
                     this.stream.writeByte(blue, (byte) -68);
                     this.stream.writeByte(alpha, (byte) -44);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x + right[0] + up[0]);
                     this.stream.putFloat(y + right[1] + up[1]);
                     this.stream.putFloat(z + right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -62);
                     this.stream.writeByte(green, (byte) -80);
                     this.stream.writeByte(blue, (byte) -55);
                     this.stream.writeByte(alpha, (byte) -126);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x + right[0] - up[0]);
                     this.stream.putFloat(y + right[1] - up[1]);
                     this.stream.putFloat(z + right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -124);
                     this.stream.writeByte(green, (byte) -25);
                     this.stream.writeByte(blue, (byte) -74);
                     this.stream.writeByte(alpha, (byte) -96);
                  } else {
                     // Four vertices per sprite, with texture corners (0,0), (0,1), (1,1) and
                     // (1,0) in that order, matching the rotated path.
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x + sumX * -size);
                     this.stream.putFloat(y + sumY * -size);
                     this.stream.putFloat(z + sumZ * -size);
                     this.stream.writeByte(red, (byte) -58);
                     this.stream.writeByte(green, (byte) -108);
                     this.stream.writeByte(blue, (byte) -71);
                     this.stream.writeByte(alpha, (byte) -93);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x + revX * size);
                     this.stream.putFloat(y + revY * size);
                     this.stream.putFloat(z + revZ * size);
                     this.stream.writeByte(red, (byte) -93);
                     this.stream.writeByte(green, (byte) -118);
                     this.stream.writeByte(blue, (byte) -23);
                     this.stream.writeByte(alpha, (byte) -12);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x + sumX * size);
                     this.stream.putFloat(y + sumY * size);
                     this.stream.putFloat(z + sumZ * size);
                     this.stream.writeByte(red, (byte) -63);
                     this.stream.writeByte(green, (byte) -111);
                     this.stream.writeByte(blue, (byte) -45);
                     this.stream.writeByte(alpha, (byte) -102);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x + diffX * size);
                     this.stream.putFloat(y + diffY * size);
                     this.stream.putFloat(z + diffZ * size);
                     this.stream.writeByte(red, (byte) -51);
                     this.stream.writeByte(green, (byte) -120);
                     this.stream.writeByte(blue, (byte) -74);
                     this.stream.writeByte(alpha, (byte) -85);
                  }
               }

               // This slot's overflow entries are drawn right after its direct ones, before moving
               // to the next lower slot.
               if(this.bucketSizes[bucket] > 64) {
                  // count is reused as the overflow row number. A counter of 67, for example,
                  // means row 2.
                  count = this.bucketSizes[bucket] - 64 - 1;

                  for(index = this.overflowSizes[count] - 1; index >= 0; --index) {
                     entry = this.overflowBuckets[count][index];
                     colour = entry.colour;
                     red = (byte)(colour >> 16);
                     byte green = (byte)(colour >> 8);
                     byte blue = (byte)colour;
                     byte alpha = (byte)(colour >>> 24);
                     x = entry.posX >> 12;
                     y = entry.posY >> 12;
                     z = entry.posZ >> 12;
                     size = entry.size >> 12;
                     if(entry.rotation != 0) {
                        context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                        context.spriteMatrix.multiply(context.workMatrix);
                        context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                        context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x - right[0] - up[0]);
                        this.stream.putFloat(y - right[1] - up[1]);
                        this.stream.putFloat(z - right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -80);
                        this.stream.writeByte(green, (byte) -121);
                        this.stream.writeByte(blue, (byte) -79);
                        this.stream.writeByte(alpha, (byte) -64);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x - right[0] + up[0]);
                        this.stream.putFloat(y - right[1] + up[1]);
                        this.stream.putFloat(z - right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -24);
                        this.stream.writeByte(green, (byte) -45);
                        this.stream.writeByte(blue, (byte) -1);
                        this.stream.writeByte(alpha, (byte) -39);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + right[0] + up[0]);
                        this.stream.putFloat(y + right[1] + up[1]);
                        this.stream.putFloat(z + right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -83);
                        this.stream.writeByte(green, (byte) -70);
                        this.stream.writeByte(blue, (byte) -49);
                        this.stream.writeByte(alpha, (byte) -100);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + right[0] - up[0]);
                        this.stream.putFloat(y + right[1] - up[1]);
                        this.stream.putFloat(z + right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -103);
                        this.stream.writeByte(green, (byte) -14);
                        this.stream.writeByte(blue, (byte) -31);
                        this.stream.writeByte(alpha, (byte) -1);
                     } else {
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + sumX * -size);
                        this.stream.putFloat(y + sumY * -size);
                        this.stream.putFloat(z + sumZ * -size);
                        this.stream.writeByte(red, (byte) -73);
                        this.stream.writeByte(green, (byte) -112);
                        this.stream.writeByte(blue, (byte) -99);
                        this.stream.writeByte(alpha, (byte) -13);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + revX * size);
                        this.stream.putFloat(y + revY * size);
                        this.stream.putFloat(z + revZ * size);
                        this.stream.writeByte(red, (byte) -32);
                        this.stream.writeByte(green, (byte) -116);
                        this.stream.writeByte(blue, (byte) -41);
                        this.stream.writeByte(alpha, (byte) -62);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + sumX * size);
                        this.stream.putFloat(y + sumY * size);
                        this.stream.putFloat(z + sumZ * size);
                        this.stream.writeByte(red, (byte) -64);
                        this.stream.writeByte(green, (byte) -2);
                        this.stream.writeByte(blue, (byte) -20);
                        this.stream.writeByte(alpha, (byte) -94);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + diffX * size);
                        this.stream.putFloat(y + diffY * size);
                        this.stream.putFloat(z + diffZ * size);
                        this.stream.writeByte(red, (byte) -97);
                        this.stream.writeByte(green, (byte) -46);
                        this.stream.writeByte(blue, (byte) -52);
                        this.stream.writeByte(alpha, (byte) -82);
                     }
                  }
               }
            }
         }
      } else {
         // putFloatReversed half. It has to stay in step with the half above.
         for(bucket = usedBuckets - 1; bucket >= 0; --bucket) {
            count = this.bucketSizes[bucket] > 64?64:this.bucketSizes[bucket];
            if(count > 0) {
               for(index = count - 1; index >= 0; --index) {
                  entry = this.buckets[bucket][index];
                  colour = entry.colour;
                  red = (byte)(colour >> 16);
                  byte green = (byte)(colour >> 8);
                  byte blue = (byte)colour;
                  byte alpha = (byte)(colour >>> 24);
                  x = entry.posX >> 12;
                  y = entry.posY >> 12;
                  z = entry.posZ >> 12;
                  size = entry.size >> 12;
                  if(entry.rotation != 0) {
                     context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                     context.spriteMatrix.multiply(context.workMatrix);
                     context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                     context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x - right[0] - up[0]);
                     this.stream.putFloatReversed(y - right[1] - up[1]);
                     this.stream.putFloatReversed(z - right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -85);
                     this.stream.writeByte(green, (byte) -7);
                     this.stream.writeByte(blue, (byte) -67);
                     this.stream.writeByte(alpha, (byte) -39);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x - right[0] + up[0]);
                     this.stream.putFloatReversed(y - right[1] + up[1]);
                     this.stream.putFloatReversed(z - right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -38);
                     this.stream.writeByte(green, (byte) -110);
                     this.stream.writeByte(blue, (byte) -35);
                     this.stream.writeByte(alpha, (byte) -83);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + right[0] + up[0]);
                     this.stream.putFloatReversed(y + right[1] + up[1]);
                     this.stream.putFloatReversed(z + right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -12);
                     this.stream.writeByte(green, (byte) -28);
                     this.stream.writeByte(blue, (byte) -49);
                     this.stream.writeByte(alpha, (byte) -22);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + right[0] - up[0]);
                     this.stream.putFloatReversed(y + right[1] - up[1]);
                     this.stream.putFloatReversed(z + right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -29);
                     this.stream.writeByte(green, (byte) -95);
                     this.stream.writeByte(blue, (byte) -82);
                     this.stream.writeByte(alpha, (byte) -109);
                  } else {
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + sumX * -size);
                     this.stream.putFloatReversed(y + sumY * -size);
                     this.stream.putFloatReversed(z + sumZ * -size);
                     this.stream.writeByte(red, (byte) -35);
                     this.stream.writeByte(green, (byte) -115);
                     this.stream.writeByte(blue, (byte) -46);
                     this.stream.writeByte(alpha, (byte) -100);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + revX * size);
                     this.stream.putFloatReversed(y + revY * size);
                     this.stream.putFloatReversed(z + revZ * size);
                     this.stream.writeByte(red, (byte) -13);
                     this.stream.writeByte(green, (byte) -99);
                     this.stream.writeByte(blue, (byte) -73);
                     this.stream.writeByte(alpha, (byte) -114);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + sumX * size);
                     this.stream.putFloatReversed(y + sumY * size);
                     this.stream.putFloatReversed(z + sumZ * size);
                     this.stream.writeByte(red, (byte) -69);
                     this.stream.writeByte(green, (byte) -20);
                     this.stream.writeByte(blue, (byte) -71);
                     this.stream.writeByte(alpha, (byte) -20);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + diffX * size);
                     this.stream.putFloatReversed(y + diffY * size);
                     this.stream.putFloatReversed(z + diffZ * size);
                     this.stream.writeByte(red, (byte) -69);
                     this.stream.writeByte(green, (byte) -38);
                     this.stream.writeByte(blue, (byte) -80);
                     this.stream.writeByte(alpha, (byte) -96);
                  }
               }

               if(this.bucketSizes[bucket] > 64) {
                  count = this.bucketSizes[bucket] - 64 - 1;

                  for(index = this.overflowSizes[count] - 1; index >= 0; --index) {
                     entry = this.overflowBuckets[count][index];
                     colour = entry.colour;
                     red = (byte)(colour >> 16);
                     byte green = (byte)(colour >> 8);
                     byte blue = (byte)colour;
                     byte alpha = (byte)(colour >>> 24);
                     x = entry.posX >> 12;
                     y = entry.posY >> 12;
                     z = entry.posZ >> 12;
                     size = entry.size >> 12;
                     if(entry.rotation != 0) {
                        context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                        context.spriteMatrix.multiply(context.workMatrix);
                        context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                        context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x - right[0] - up[0]);
                        this.stream.putFloatReversed(y - right[1] - up[1]);
                        this.stream.putFloatReversed(z - right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -39);
                        this.stream.writeByte(green, (byte) -9);
                        this.stream.writeByte(blue, (byte) -20);
                        this.stream.writeByte(alpha, (byte) -32);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x - right[0] + up[0]);
                        this.stream.putFloatReversed(y - right[1] + up[1]);
                        this.stream.putFloatReversed(z - right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -95);
                        this.stream.writeByte(green, (byte) -34);
                        this.stream.writeByte(blue, (byte) -46);
                        this.stream.writeByte(alpha, (byte) -64);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + right[0] + up[0]);
                        this.stream.putFloatReversed(y + right[1] + up[1]);
                        this.stream.putFloatReversed(z + right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -37);
                        this.stream.writeByte(green, (byte) -121);
                        this.stream.writeByte(blue, (byte) -119);
                        this.stream.writeByte(alpha, (byte) -85);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + right[0] - up[0]);
                        this.stream.putFloatReversed(y + right[1] - up[1]);
                        this.stream.putFloatReversed(z + right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -13);
                        this.stream.writeByte(green, (byte) -10);
                        this.stream.writeByte(blue, (byte) -69);
                        this.stream.writeByte(alpha, (byte) -12);
                     } else {
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + sumX * -size);
                        this.stream.putFloatReversed(y + sumY * -size);
                        this.stream.putFloatReversed(z + sumZ * -size);
                        this.stream.writeByte(red, (byte) -26);
                        this.stream.writeByte(green, (byte) -34);
                        this.stream.writeByte(blue, (byte) -74);
                        this.stream.writeByte(alpha, (byte) -2);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + revX * size);
                        this.stream.putFloatReversed(y + revY * size);
                        this.stream.putFloatReversed(z + revZ * size);
                        this.stream.writeByte(red, (byte) -121);
                        this.stream.writeByte(green, (byte) -14);
                        this.stream.writeByte(blue, (byte) -1);
                        this.stream.writeByte(alpha, (byte) -45);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + sumX * size);
                        this.stream.putFloatReversed(y + sumY * size);
                        this.stream.putFloatReversed(z + sumZ * size);
                        this.stream.writeByte(red, (byte) -103);
                        this.stream.writeByte(green, (byte) -3);
                        this.stream.writeByte(blue, (byte) -18);
                        this.stream.writeByte(alpha, (byte) -8);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + diffX * size);
                        this.stream.putFloatReversed(y + diffY * size);
                        this.stream.putFloatReversed(z + diffZ * size);
                        this.stream.writeByte(red, (byte) -36);
                        this.stream.writeByte(green, (byte) -17);
                        this.stream.writeByte(blue, (byte) -16);
                        this.stream.writeByte(alpha, (byte) -9);
                     }
                  }
               }
            }
         }
      }

      // A run whose entries were all dropped leaves the position at 0, so nothing is uploaded or
      // drawn.
      int byteCount = this.stream.position * 1704009187;
      if(byteCount != 0) {
         this.vertexBuffer.readBytesA(24, this.stream.data, byteCount);
         // Attributes are rebound on every call, pointing at the buffer filled just above.
         context.setVertexAttributes(this.positionAttrib, null, this.colorAttrib, this.texCoordAttrib);
         context.drawArrays(7, 0, byteCount / 24);
      }

   }

   /**
    * Same steps as initBuffers: a new 24-byte-stride buffer with texture, position and colour
    * attributes at offsets 0, 8 and 20. The fields are overwritten, so whichever set-up method ran
    * last determines the buffer that every emit method uploads into.
    */
   void allocBuffers(RenderContext context) {
      this.vertexBuffer = context.createVertexBuffer(24, (byte[])null, 196584, true);
      this.texCoordAttrib = new VertexAttribute(this.vertexBuffer, 5126, 2, 0);
      this.positionAttrib = new VertexAttribute(this.vertexBuffer, 5126, 3, 8);
      this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4, 20);
   }

   /**
    * Again creates the buffer and the three attributes with the same sizes and offsets as
    * initBuffers. The emit methods depend on this layout, since they write texture floats,
    * position floats and colour bytes in that order for every vertex.
    */
   void createBuffers(RenderContext context) {
      this.vertexBuffer = context.createVertexBuffer(24, (byte[])null, 196584, true);
      this.texCoordAttrib = new VertexAttribute(this.vertexBuffer, 5126, 2, 0);
      this.positionAttrib = new VertexAttribute(this.vertexBuffer, 5126, 3, 8);
      this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4, 20);
   }

   /**
    * Replaces vertexBuffer and its attributes with new ones using the same 196584 size and 24-byte
    * layout as the other set-up methods. The attributes must be rebuilt together with the buffer,
    * because each is constructed over the buffer instance passed to it.
    */
   void setupBuffers(RenderContext context) {
      this.vertexBuffer = context.createVertexBuffer(24, (byte[])null, 196584, true);
      this.texCoordAttrib = new VertexAttribute(this.vertexBuffer, 5126, 2, 0);
      this.positionAttrib = new VertexAttribute(this.vertexBuffer, 5126, 3, 8);
      this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4, 20);
   }

   /**
    * Same pass as renderBucketed: key every entry, split the list into texture and brightness
    * runs, bucket each run by depth and hand it to emitQuads. It differs only in the second
    * argument given to highestBit. It uses the same instance arrays, so it must not overlap
    * another pass on this instance.
    */
   void renderBucketedShifted(RenderContext context, ModelRenderer renderer) {
      // Without a view matrix there is no depth key to compute, and the method returns before
      // touching any state.
      if(context.viewMatrix != null) {
         this.beginRender(context);
         float depthX = context.viewMatrix.values[2];
         float depthY = context.viewMatrix.values[6];
         float depthZ = context.viewMatrix.values[10];
         float depthOffset = context.viewMatrix.values[14];

         // Exceptions anywhere in keying, bucketing or emitting are swallowed here, and runs
         // already emitted stay drawn.
         try {
            int depthCount = 0;
            int minDepth = 2147483647;
            int maxDepth = 0;
            ListNode head = renderer.cache.sentinel;

            // depthCount and the later index both follow list order, so depths[i] is always the
            // key of the i-th node.
            for(ListNode node = head.next; node != head; node = node.next) {
               SpriteEntry entry = (SpriteEntry)node;
               // Each coordinate is floored to whole units (>> 12) before weighting. Example: posY
               // 12288 contributes depthY × 3.
               int depth = (int)(depthX * (entry.posX >> 12) + depthY * (entry.posY >> 12) + depthZ * (entry.posZ >> 12) + depthOffset);
               if(depth > maxDepth) {
                  maxDepth = depth;
               }

               if(depth < minDepth) {
                  minDepth = depth;
               }

               depths[depthCount++] = depth;
            }

            int range = maxDepth - minDepth;
            int shift;
            // 1600 is the number of slot rows. Ranges up to 1598 keep shift 0 and one slot per
            // integer key.
            if(range + 2 > 1600) {
               shift = 1 + ColourWeight.highestBit(range, (byte) -39) - this.bucketShift;
               // After shifting, the slot count is the shifted range plus the same margin of 2 as
               // the narrow case.
               range = (range >> shift) + 2;
            } else {
               shift = 0;
               range += 2;
            }

            ListNode node = head.next;
            int index = 0;
            int textureId = -2;
            boolean useBrightness = true;

            // startSequence is true whenever the next entry to be read opens a new run: at the
            // start, and after each break.
            boolean startSequence = true;
            int slot;
            while(node != head) {
               this.overflowUsed = 0;

               // Counters past range are left as they were, and neither the bucketing below nor
               // emitQuads reads them in this run.
               for(slot = 0; slot < range; ++slot) {
                  bucketSizes[slot] = 0;
               }

               for(slot = 0; slot < 64; ++slot) {
                  overflowSizes[slot] = 0;
               }

               while(node != head) {
                  SpriteEntry entry = (SpriteEntry)node;
                  if(startSequence) {
                     textureId = entry.textureId;
                     useBrightness = entry.useBrightness;
                     startSequence = false;
                  }

                  // Both the texture id and the brightness flag must match. Either change starts a
                  // new draw call with its own bind.
                  if(index > 0 && (textureId != entry.textureId || useBrightness != entry.useBrightness)) {
                     startSequence = true;
                     break;
                  }

                  // (key − minDepth) >> shift. Example: minDepth −40, shift 0 and key −13 give
                  // slot 27.
                  slot = depths[index++] - minDepth >> shift;
                  if(slot < 1600) {
                     if(bucketSizes[slot] < 64) {
                        buckets[slot][bucketSizes[slot]++] = entry;
                     } else {
                        if(bucketSizes[slot] == 64) {
                           // The 64 overflow rows form one pool for the whole run. Once all are
                           // lent, each further entry for a newly filled slot is skipped.
                           if(this.overflowUsed == 64) {
                              node = node.next;
                              continue;
                           }

                           // Row numbers go out in the order slots fill. The first slot to receive
                           // a 65th entry gets row 0, stored as counter 65.
                           bucketSizes[slot] += 1 + this.overflowUsed++;
                        }

                        // An overflow row stops taking entries at 768. Later entries for that slot
                        // are consumed by the advance below without being drawn.
                        if(overflowSizes[bucketSizes[slot] - 64 - 1] < 768) {
                           overflowBuckets[bucketSizes[slot] - 64 - 1][overflowSizes[-64 + bucketSizes[slot] - 1]++] = entry;
                        }
                     }
                  }

                  // Advancing here, and not at the top of the loop, leaves node on the run-ending
                  // entry when the loop breaks.
                  node = node.next;
               }

               // The texture is bound once per run, after its entries are bucketed and before its
               // vertices are emitted.
               if(textureId >= 0) {
                  context.setTexture(textureId);
               } else {
                  context.setTexture(-1);
               }

               // Brightness is switched only when it differs from what this run needs.
               if(useBrightness) {
                  if(context.brightness != savedBrightness) {
                     context.setBrightness(savedBrightness);
                  }
               } else if(context.brightness != 1.0F) {
                  context.setBrightness(1.0F);
               }

               // emitQuads runs once per run, so a non-empty list takes one draw call more than
               // the number of texture or brightness changes along it.
               this.emitQuads(context, range);
            }
         } catch (Exception exception) {
         }

         // Reached after success or after a caught exception. Lighting, lights 0 and 1 and
         // brightness are restored either way.
         this.endRender(context);
      }
   }

   /**
    * Same pass as renderBucketed, differing only in the second argument given to highestBit. Keys,
    * runs, slots and the call to emitQuads are handled identically, so changes to the bucketing
    * rules must be made in all three render methods.
    */
   void renderBucketedSmall(RenderContext context, ModelRenderer renderer) {
      // A null view matrix leaves the method without calling beginRender, so the static
      // savedBrightness is not refreshed either.
      if(context.viewMatrix != null) {
         this.beginRender(context);
         float depthX = context.viewMatrix.values[2];
         float depthY = context.viewMatrix.values[6];
         float depthZ = context.viewMatrix.values[10];
         float depthOffset = context.viewMatrix.values[14];

         try {
            int depthCount = 0;
            int minDepth = 2147483647;
            int maxDepth = 0;
            ListNode head = renderer.cache.sentinel;

            // The circular walk ends when it reaches the sentinel again. For an empty list, no key
            // is computed and no run is drawn.
            for(ListNode node = head.next; node != head; node = node.next) {
               SpriteEntry entry = (SpriteEntry)node;
               int depth = (int)(depthX * (entry.posX >> 12) + depthY * (entry.posY >> 12) + depthZ * (entry.posZ >> 12) + depthOffset);
               if(depth > maxDepth) {
                  maxDepth = depth;
               }

               if(depth < minDepth) {
                  minDepth = depth;
               }

               depths[depthCount++] = depth;
            }

            // The range spans from the lowest key to the recorded maximum. Slot numbers are
            // measured from minDepth, so the lowest key always lands in slot 0.
            int range = maxDepth - minDepth;
            int shift;
            // Example of the narrow case: keys 0 to 1598 give range 1598, and 1600 slots without
            // shifting.
            if(range + 2 > 1600) {
               shift = 1 + ColourWeight.highestBit(range, (byte) -11) - this.bucketShift;
               range = (range >> shift) + 2;
            } else {
               shift = 0;
               range += 2;
            }

            ListNode node = head.next;
            int index = 0;
            int textureId = -2;
            boolean useBrightness = true;

            boolean startSequence = true;
            int slot;
            while(node != head) {
               // A run claims its overflow rows from zero, whatever earlier runs used.
               this.overflowUsed = 0;

               for(slot = 0; slot < range; ++slot) {
                  bucketSizes[slot] = 0;
               }

               for(slot = 0; slot < 64; ++slot) {
                  overflowSizes[slot] = 0;
               }

               // Entries are placed in list order, and emitQuads later reverses that order within
               // each slot.
               while(node != head) {
                  SpriteEntry entry = (SpriteEntry)node;
                  if(startSequence) {
                     textureId = entry.textureId;
                     useBrightness = entry.useBrightness;
                     startSequence = false;
                  }

                  if(index > 0 && (textureId != entry.textureId || useBrightness != entry.useBrightness)) {
                     startSequence = true;
                     break;
                  }

                  // index is advanced before the slot checks, so every path below keeps depths and
                  // the list in step.
                  slot = depths[index++] - minDepth >> shift;
                  // Entries whose slot reaches 1600 are advanced past and never drawn.
                  if(slot < 1600) {
                     if(bucketSizes[slot] < 64) {
                        buckets[slot][bucketSizes[slot]++] = entry;
                     } else {
                        // This check runs only once per slot per run: the claim below pushes the
                        // counter past 64.
                        if(bucketSizes[slot] == 64) {
                           if(this.overflowUsed == 64) {
                              node = node.next;
                              continue;
                           }

                           bucketSizes[slot] += 1 + this.overflowUsed++;
                        }

                        // The row index is the counter minus 65. Writes stop once that row holds
                        // 768 entries.
                        if(overflowSizes[bucketSizes[slot] - 64 - 1] < 768) {
                           overflowBuckets[bucketSizes[slot] - 64 - 1][overflowSizes[-64 + bucketSizes[slot] - 1]++] = entry;
                        }
                     }
                  }

                  node = node.next;
               }

               // The texture bind covers the entire emit call below.
               if(textureId >= 0) {
                  context.setTexture(textureId);
               } else {
                  context.setTexture(-1);
               }

               // savedBrightness is the value captured at the start of the pass, shared through
               // the static field.
               if(useBrightness) {
                  if(context.brightness != savedBrightness) {
                     context.setBrightness(savedBrightness);
                  }
               } else if(context.brightness != 1.0F) {
                  context.setBrightness(1.0F);
               }

               // emitQuads reads only slots below range, which is also the number of counters
               // cleared for this run.
               this.emitQuads(context, range);
            }
         } catch (Exception exception) {
         }

         // Restores state whether the loop ended normally or by an exception.
         this.endRender(context);
      }
   }

   /**
    * Allocates every array that the bucketing and emit code indexes: 8191 depth keys, 1600 slots
    * of 64 entries, and 64 overflow rows of 768 entries with counters for both. These sizes have
    * to agree with the literals 64, 768 and 1600 written in the render and emit methods, which do
    * not read the final fields.
    */
   SpriteRenderer() {
      try {
         this.modelView = new float[16];
         // 786336 is 4 × 196584, room for four 24-byte vertices for each of the 8191 depths
         // entries, exactly one quad per keyed sprite.
         this.stream = new VertexStream(786336);
         this.batchLimit = 64;
         this.overflowCapacity = 768;
         this.bucketCount = 1600;
         // Fixed once here. The render methods subtract it when choosing the shift for a wide
         // depth range.
         this.bucketShift = ColourWeight.highestBit(1600, (byte) -90);
         this.bucketCapacity = 64;
         // This length caps how many list entries one pass can key.
         this.depths = new int[8191];
         this.bucketSizes = new int[1600];
         this.overflowSizes = new int[64];
         // 1600 × 64 direct places plus 64 × 768 overflow places give 102400 + 49152 positions per
         // run, more than the 8191 entries one pass can key.
         this.buckets = new SpriteEntry[1600][64];
         // Each overflow row is wider than a slot, because one row takes all further entries of a
         // single full slot.
         this.overflowBuckets = new SpriteEntry[64][768];
         // Starts at 0 even before the first pass. Each run resets it again.
         this.overflowUsed = 0;
      } catch (RuntimeException exception) {
         // A RuntimeException during allocation is rethrown after passing through
         // SegmentState.wrapException.
         throw SegmentState.wrapException(exception, "bv.<init>(" + ')');
      }
   }

   /**
    * Same vertex generation, upload and draw as emitQuads, differing only in the second argument
    * of each writeByte. Slots are read from usedBuckets − 1 down to 0, using the counters and
    * entry arrays left by the last bucketing run.
    */
   void emitQuadsAlt2(RenderContext context, int usedBuckets) {
      // The 16 floats come back column-major. Elements 0, 4, 8 and 1, 5, 9 below are the first two
      // rows of the rotation part.
      OpenGL.glGetFloatv(2982, this.modelView, 0);
      float m0 = this.modelView[0];
      float m4 = this.modelView[4];
      float m8 = this.modelView[8];
      float m1 = this.modelView[1];
      float m5 = this.modelView[5];
      float m9 = this.modelView[9];
      float sumX = m0 + m1;
      float sumY = m4 + m5;
      float sumZ = m8 + m9;
      float diffX = m0 - m1;
      float diffY = m4 - m5;
      float diffZ = m8 - m9;
      float revX = m1 - m0;
      float revY = m5 - m4;
      float revZ = m9 - m8;
      // Allocated on each call and reused for every rotated sprite in it.
      float[] right = new float[3];
      float[] up = new float[3];
      // The camera matrix is copied before any sprite is processed, so rotated sprites start from
      // the camera transform current at this call.
      context.workMatrix.copyFrom(context.cameraMatrix);
      this.stream.position = 0;
      int bucket;
      int count;
      int index;
      int colour;
      byte red;
      SpriteEntry entry;
      float x;
      float y;
      float z;
      int size;
      // putFloat in this half, putFloatReversed in the other. The byte writes are the same call in
      // both.
      if(context.directFloatOrder) {
         for(bucket = usedBuckets - 1; bucket >= 0; --bucket) {
            // Clamped to 64, because a larger counter names an overflow row.
            count = this.bucketSizes[bucket] > 64?64:this.bucketSizes[bucket];
            if(count > 0) {
               for(index = count - 1; index >= 0; --index) {
                  entry = this.buckets[bucket][index];
                  // Channels are pulled out by shifting and truncating to a byte. Example: colour
                  // 0x00112233 gives red 0x11, green 0x22, blue 0x33 and alpha 0.
                  colour = entry.colour;
                  red = (byte)(colour >> 16);
                  byte green = (byte)(colour >> 8);
                  byte blue = (byte)colour;
                  byte alpha = (byte)(colour >>> 24);
                  // Whole units after dropping 12 fractional bits. Example: posZ 4095 becomes 0.
                  x = entry.posX >> 12;
                  y = entry.posY >> 12;
                  z = entry.posZ >> 12;
                  size = entry.size >> 12;
                  // Nonzero rotation means the quad turns within the view plane, so its axes can
                  // no longer come straight from the modelview rows.
                  if(entry.rotation != 0) {
                     // Scale is folded into the matrix here, so right and up already carry the
                     // half-extent.
                     context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                     context.spriteMatrix.multiply(context.workMatrix);
                     context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                     context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                     // Each vertex begins with its texture coordinates, matching offset 0 of the
                     // texture attribute.
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x - right[0] - up[0]);
                     this.stream.putFloat(y - right[1] - up[1]);
                     this.stream.putFloat(z - right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -33);
                     this.stream.writeByte(green, (byte) -49);
                     this.stream.writeByte(blue, (byte) -10);
                     this.stream.writeByte(alpha, (byte) -73);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x - right[0] + up[0]);
                     this.stream.putFloat(y - right[1] + up[1]);
                     this.stream.putFloat(z - right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -55);
                     this.stream.writeByte(green, (byte) -30);
                     this.stream.writeByte(blue, (byte) -18);
                     this.stream.writeByte(alpha, (byte) -106);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x + right[0] + up[0]);
                     this.stream.putFloat(y + right[1] + up[1]);
                     this.stream.putFloat(z + right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -46);
                     this.stream.writeByte(green, (byte) -50);
                     this.stream.writeByte(blue, (byte) -112);
                     this.stream.writeByte(alpha, (byte) -4);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x + right[0] - up[0]);
                     this.stream.putFloat(y + right[1] - up[1]);
                     this.stream.putFloat(z + right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -121);
                     this.stream.writeByte(green, (byte) -22);
                     this.stream.writeByte(blue, (byte) -93);
                     this.stream.writeByte(alpha, (byte) -89);
                  } else {
                     // Example corner with an identity modelview, centre (0,0,0) and size 1:
                     // (−1,−1,0) with texture (0,0).
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x + sumX * -size);
                     this.stream.putFloat(y + sumY * -size);
                     this.stream.putFloat(z + sumZ * -size);
                     this.stream.writeByte(red, (byte) -45);
                     this.stream.writeByte(green, (byte) -29);
                     this.stream.writeByte(blue, (byte) -11);
                     this.stream.writeByte(alpha, (byte) -112);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x + revX * size);
                     this.stream.putFloat(y + revY * size);
                     this.stream.putFloat(z + revZ * size);
                     this.stream.writeByte(red, (byte) -37);
                     this.stream.writeByte(green, (byte) -98);
                     this.stream.writeByte(blue, (byte) -126);
                     this.stream.writeByte(alpha, (byte) -39);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x + sumX * size);
                     this.stream.putFloat(y + sumY * size);
                     this.stream.putFloat(z + sumZ * size);
                     this.stream.writeByte(red, (byte) -14);
                     this.stream.writeByte(green, (byte) -106);
                     this.stream.writeByte(blue, (byte) -104);
                     this.stream.writeByte(alpha, (byte) -84);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x + diffX * size);
                     this.stream.putFloat(y + diffY * size);
                     this.stream.putFloat(z + diffZ * size);
                     this.stream.writeByte(red, (byte) -57);
                     this.stream.writeByte(green, (byte) -45);
                     this.stream.writeByte(blue, (byte) -91);
                     this.stream.writeByte(alpha, (byte) -89);
                  }
               }

               // A counter above 64 means this slot also owns an overflow row, drawn now.
               if(this.bucketSizes[bucket] > 64) {
                  // Row number k = counter − 65. Example: counter 65 reads row 0.
                  count = this.bucketSizes[bucket] - 64 - 1;

                  // Only the filled part of the row is read, as counted in overflowSizes.
                  for(index = this.overflowSizes[count] - 1; index >= 0; --index) {
                     entry = this.overflowBuckets[count][index];
                     colour = entry.colour;
                     red = (byte)(colour >> 16);
                     byte green = (byte)(colour >> 8);
                     byte blue = (byte)colour;
                     byte alpha = (byte)(colour >>> 24);
                     x = entry.posX >> 12;
                     y = entry.posY >> 12;
                     z = entry.posZ >> 12;
                     size = entry.size >> 12;
                     if(entry.rotation != 0) {
                        context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                        context.spriteMatrix.multiply(context.workMatrix);
                        context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                        context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x - right[0] - up[0]);
                        this.stream.putFloat(y - right[1] - up[1]);
                        this.stream.putFloat(z - right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -87);
                        this.stream.writeByte(green, (byte) -104);
                        this.stream.writeByte(blue, (byte) -37);
                        this.stream.writeByte(alpha, (byte) -45);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x - right[0] + up[0]);
                        this.stream.putFloat(y - right[1] + up[1]);
                        this.stream.putFloat(z - right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -72);
                        this.stream.writeByte(green, (byte) -88);
                        this.stream.writeByte(blue, (byte) -87);
                        this.stream.writeByte(alpha, (byte) -52);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + right[0] + up[0]);
                        this.stream.putFloat(y + right[1] + up[1]);
                        this.stream.putFloat(z + right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -5);
                        this.stream.writeByte(green, (byte) -110);
                        this.stream.writeByte(blue, (byte) -11);
                        this.stream.writeByte(alpha, (byte) -42);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + right[0] - up[0]);
                        this.stream.putFloat(y + right[1] - up[1]);
                        this.stream.putFloat(z + right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -122);
                        this.stream.writeByte(green, (byte) -67);
                        this.stream.writeByte(blue, (byte) -9);
                        this.stream.writeByte(alpha, (byte) -128);
                     } else {
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + sumX * -size);
                        this.stream.putFloat(y + sumY * -size);
                        this.stream.putFloat(z + sumZ * -size);
                        this.stream.writeByte(red, (byte) -59);
                        this.stream.writeByte(green, (byte) -75);
                        this.stream.writeByte(blue, (byte) -113);
                        this.stream.writeByte(alpha, (byte) -36);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + revX * size);
                        this.stream.putFloat(y + revY * size);
                        this.stream.putFloat(z + revZ * size);
                        this.stream.writeByte(red, (byte) -24);
                        this.stream.writeByte(green, (byte) -92);
                        this.stream.writeByte(blue, (byte) -42);
                        this.stream.writeByte(alpha, (byte) -125);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + sumX * size);
                        this.stream.putFloat(y + sumY * size);
                        this.stream.putFloat(z + sumZ * size);
                        this.stream.writeByte(red, (byte) -30);
                        this.stream.writeByte(green, (byte) -82);
                        this.stream.writeByte(blue, (byte) -87);
                        this.stream.writeByte(alpha, (byte) -38);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + diffX * size);
                        this.stream.putFloat(y + diffY * size);
                        this.stream.putFloat(z + diffZ * size);
                        this.stream.writeByte(red, (byte) -63);
                        this.stream.writeByte(green, (byte) -21);
                        this.stream.writeByte(blue, (byte) -126);
                        this.stream.writeByte(alpha, (byte) -42);
                     }
                  }
               }
            }
         }
      } else {
         // Same walk with floats written by putFloatReversed.
         for(bucket = usedBuckets - 1; bucket >= 0; --bucket) {
            count = this.bucketSizes[bucket] > 64?64:this.bucketSizes[bucket];
            if(count > 0) {
               for(index = count - 1; index >= 0; --index) {
                  entry = this.buckets[bucket][index];
                  colour = entry.colour;
                  red = (byte)(colour >> 16);
                  byte green = (byte)(colour >> 8);
                  byte blue = (byte)colour;
                  byte alpha = (byte)(colour >>> 24);
                  x = entry.posX >> 12;
                  y = entry.posY >> 12;
                  z = entry.posZ >> 12;
                  size = entry.size >> 12;
                  if(entry.rotation != 0) {
                     context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                     context.spriteMatrix.multiply(context.workMatrix);
                     context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                     context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x - right[0] - up[0]);
                     this.stream.putFloatReversed(y - right[1] - up[1]);
                     this.stream.putFloatReversed(z - right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -88);
                     this.stream.writeByte(green, (byte) -37);
                     this.stream.writeByte(blue, (byte) -39);
                     this.stream.writeByte(alpha, (byte) -82);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x - right[0] + up[0]);
                     this.stream.putFloatReversed(y - right[1] + up[1]);
                     this.stream.putFloatReversed(z - right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -92);
                     this.stream.writeByte(green, (byte) -108);
                     this.stream.writeByte(blue, (byte) -39);
                     this.stream.writeByte(alpha, (byte) -6);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + right[0] + up[0]);
                     this.stream.putFloatReversed(y + right[1] + up[1]);
                     this.stream.putFloatReversed(z + right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -113);
                     this.stream.writeByte(green, (byte) -85);
                     this.stream.writeByte(blue, (byte) -56);
                     this.stream.writeByte(alpha, (byte) -119);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + right[0] - up[0]);
                     this.stream.putFloatReversed(y + right[1] - up[1]);
                     this.stream.putFloatReversed(z + right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -76);
                     this.stream.writeByte(green, (byte) -112);
                     this.stream.writeByte(blue, (byte) -113);
                     this.stream.writeByte(alpha, (byte) -33);
                  } else {
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + sumX * -size);
                     this.stream.putFloatReversed(y + sumY * -size);
                     this.stream.putFloatReversed(z + sumZ * -size);
                     this.stream.writeByte(red, (byte) -39);
                     this.stream.writeByte(green, (byte) -50);
                     this.stream.writeByte(blue, (byte) -60);
                     this.stream.writeByte(alpha, (byte) -123);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + revX * size);
                     this.stream.putFloatReversed(y + revY * size);
                     this.stream.putFloatReversed(z + revZ * size);
                     this.stream.writeByte(red, (byte) -14);
                     this.stream.writeByte(green, (byte) -56);
                     this.stream.writeByte(blue, (byte) -23);
                     this.stream.writeByte(alpha, (byte) -118);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + sumX * size);
                     this.stream.putFloatReversed(y + sumY * size);
                     this.stream.putFloatReversed(z + sumZ * size);
                     this.stream.writeByte(red, (byte) -70);
                     this.stream.writeByte(green, (byte) -38);
                     this.stream.writeByte(blue, (byte) -14);
                     this.stream.writeByte(alpha, (byte) -10);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + diffX * size);
                     this.stream.putFloatReversed(y + diffY * size);
                     this.stream.putFloatReversed(z + diffZ * size);
                     this.stream.writeByte(red, (byte) -12);
                     this.stream.writeByte(green, (byte) -110);
                     this.stream.writeByte(blue, (byte) -15);
                     this.stream.writeByte(alpha, (byte) -21);
                  }
               }

               if(this.bucketSizes[bucket] > 64) {
                  count = this.bucketSizes[bucket] - 64 - 1;

                  for(index = this.overflowSizes[count] - 1; index >= 0; --index) {
                     entry = this.overflowBuckets[count][index];
                     colour = entry.colour;
                     red = (byte)(colour >> 16);
                     byte green = (byte)(colour >> 8);
                     byte blue = (byte)colour;
                     byte alpha = (byte)(colour >>> 24);
                     x = entry.posX >> 12;
                     y = entry.posY >> 12;
                     z = entry.posZ >> 12;
                     size = entry.size >> 12;
                     if(entry.rotation != 0) {
                        context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                        context.spriteMatrix.multiply(context.workMatrix);
                        context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                        context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x - right[0] - up[0]);
                        this.stream.putFloatReversed(y - right[1] - up[1]);
                        this.stream.putFloatReversed(z - right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -74);
                        this.stream.writeByte(green, (byte) -61);
                        this.stream.writeByte(blue, (byte) -54);
                        this.stream.writeByte(alpha, (byte) -11);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x - right[0] + up[0]);
                        this.stream.putFloatReversed(y - right[1] + up[1]);
                        this.stream.putFloatReversed(z - right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -61);
                        this.stream.writeByte(green, (byte) -21);
                        this.stream.writeByte(blue, (byte) -116);
                        this.stream.writeByte(alpha, (byte) -105);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + right[0] + up[0]);
                        this.stream.putFloatReversed(y + right[1] + up[1]);
                        this.stream.putFloatReversed(z + right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -45);
                        this.stream.writeByte(green, (byte) -108);
                        this.stream.writeByte(blue, (byte) -81);
                        this.stream.writeByte(alpha, (byte) -3);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + right[0] - up[0]);
                        this.stream.putFloatReversed(y + right[1] - up[1]);
                        this.stream.putFloatReversed(z + right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -85);
                        this.stream.writeByte(green, (byte) -8);
                        this.stream.writeByte(blue, (byte) -87);
                        this.stream.writeByte(alpha, (byte) -70);
                     } else {
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + sumX * -size);
                        this.stream.putFloatReversed(y + sumY * -size);
                        this.stream.putFloatReversed(z + sumZ * -size);
                        this.stream.writeByte(red, (byte) -104);
                        this.stream.writeByte(green, (byte) -123);
                        this.stream.writeByte(blue, (byte) -7);
                        this.stream.writeByte(alpha, (byte) -24);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + revX * size);
                        this.stream.putFloatReversed(y + revY * size);
                        this.stream.putFloatReversed(z + revZ * size);
                        this.stream.writeByte(red, (byte) -22);
                        this.stream.writeByte(green, (byte) -8);
                        this.stream.writeByte(blue, (byte) -118);
                        this.stream.writeByte(alpha, (byte) -102);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + sumX * size);
                        this.stream.putFloatReversed(y + sumY * size);
                        this.stream.putFloatReversed(z + sumZ * size);
                        this.stream.writeByte(red, (byte) -38);
                        this.stream.writeByte(green, (byte) -101);
                        this.stream.writeByte(blue, (byte) -126);
                        this.stream.writeByte(alpha, (byte) -58);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + diffX * size);
                        this.stream.putFloatReversed(y + diffY * size);
                        this.stream.putFloatReversed(z + diffZ * size);
                        this.stream.writeByte(red, (byte) -46);
                        this.stream.writeByte(green, (byte) -23);
                        this.stream.writeByte(blue, (byte) -56);
                        this.stream.writeByte(alpha, (byte) -47);
                     }
                  }
               }
            }
         }
      }

      // Zero means no sprite was written, and the GL calls below are skipped.
      int byteCount = this.stream.position * 1704009187;
      if(byteCount != 0) {
         // The upload must precede the draw, which reads vertexBuffer.
         this.vertexBuffer.readBytesA(24, this.stream.data, byteCount);
         context.setVertexAttributes(this.positionAttrib, null, this.colorAttrib, this.texCoordAttrib);
         // Four vertices per sprite, so the vertex count is always a multiple of four.
         context.drawArrays(7, 0, byteCount / 24);
      }

   }

   /**
    * Another emitter with the same bucket walk, vertex layout, upload and draw as emitQuads,
    * differing only in the second argument of each writeByte. Like the others, it expects
    * bucketSizes, buckets, overflowSizes and overflowBuckets as left by the last bucketing run,
    * and vertexBuffer to exist.
    */
   void emitQuadsAlt3(RenderContext context, int usedBuckets) {
      OpenGL.glGetFloatv(2982, this.modelView, 0);
      float m0 = this.modelView[0];
      float m4 = this.modelView[4];
      float m8 = this.modelView[8];
      float m1 = this.modelView[1];
      float m5 = this.modelView[5];
      float m9 = this.modelView[9];
      // Sum, difference and reverse difference of the two view axes give the corner offsets per
      // unit of size, computed once for all unrotated sprites in the call.
      float sumX = m0 + m1;
      float sumY = m4 + m5;
      float sumZ = m8 + m9;
      float diffX = m0 - m1;
      float diffY = m4 - m5;
      float diffZ = m8 - m9;
      float revX = m1 - m0;
      float revY = m5 - m4;
      float revZ = m9 - m8;
      float[] right = new float[3];
      float[] up = new float[3];
      context.workMatrix.copyFrom(context.cameraMatrix);
      this.stream.position = 0;
      int bucket;
      int count;
      int index;
      int colour;
      byte red;
      SpriteEntry entry;
      float x;
      float y;
      float z;
      int size;
      // The same layout is produced by both branches, so the attributes bound at the end do not
      // depend on this flag.
      if(context.directFloatOrder) {
         for(bucket = usedBuckets - 1; bucket >= 0; --bucket) {
            count = this.bucketSizes[bucket] > 64?64:this.bucketSizes[bucket];
            if(count > 0) {
               for(index = count - 1; index >= 0; --index) {
                  entry = this.buckets[bucket][index];
                  colour = entry.colour;
                  red = (byte)(colour >> 16);
                  byte green = (byte)(colour >> 8);
                  byte blue = (byte)colour;
                  byte alpha = (byte)(colour >>> 24);
                  // Example: posX −4097 floors to −2, since >> rounds towards negative infinity.
                  x = entry.posX >> 12;
                  y = entry.posY >> 12;
                  z = entry.posZ >> 12;
                  size = entry.size >> 12;
                  // Rotated and unrotated sprites interleave freely within a slot. Each chooses
                  // its path independently.
                  if(entry.rotation != 0) {
                     context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                     context.spriteMatrix.multiply(context.workMatrix);
                     context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                     context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x - right[0] - up[0]);
                     this.stream.putFloat(y - right[1] - up[1]);
                     this.stream.putFloat(z - right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -4);
                     this.stream.writeByte(green, (byte) -91);
                     this.stream.writeByte(blue, (byte) -112);
                     this.stream.writeByte(alpha, (byte) -28);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x - right[0] + up[0]);
                     this.stream.putFloat(y - right[1] + up[1]);
                     this.stream.putFloat(z - right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -39);
                     this.stream.writeByte(green, (byte) -11);
                     this.stream.writeByte(blue, (byte) -35);
                     this.stream.writeByte(alpha, (byte) -119);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x + right[0] + up[0]);
                     this.stream.putFloat(y + right[1] + up[1]);
                     this.stream.putFloat(z + right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -115);
                     this.stream.writeByte(green, (byte) -127);
                     this.stream.writeByte(blue, (byte) -21);
                     this.stream.writeByte(alpha, (byte) -15);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x + right[0] - up[0]);
                     this.stream.putFloat(y + right[1] - up[1]);
                     this.stream.putFloat(z + right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -107);
                     this.stream.writeByte(green, (byte) -5);
                     this.stream.writeByte(blue, (byte) -98);
                     this.stream.writeByte(alpha, (byte) -61);
                  } else {
                     // Unrotated quad: first corner at centre − (row0 + row1) × size, texture
                     // (0,0).
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x + sumX * -size);
                     this.stream.putFloat(y + sumY * -size);
                     this.stream.putFloat(z + sumZ * -size);
                     this.stream.writeByte(red, (byte) -5);
                     this.stream.writeByte(green, (byte) -14);
                     this.stream.writeByte(blue, (byte) -92);
                     this.stream.writeByte(alpha, (byte) -59);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x + revX * size);
                     this.stream.putFloat(y + revY * size);
                     this.stream.putFloat(z + revZ * size);
                     this.stream.writeByte(red, (byte) -122);
                     this.stream.writeByte(green, (byte) -5);
                     this.stream.writeByte(blue, (byte) -27);
                     this.stream.writeByte(alpha, (byte) -73);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(x + sumX * size);
                     this.stream.putFloat(y + sumY * size);
                     this.stream.putFloat(z + sumZ * size);
                     this.stream.writeByte(red, (byte) -51);
                     this.stream.writeByte(green, (byte) -58);
                     this.stream.writeByte(blue, (byte) -106);
                     this.stream.writeByte(alpha, (byte) -10);
                     this.stream.putFloat(1.0F);
                     this.stream.putFloat(0.0F);
                     this.stream.putFloat(x + diffX * size);
                     this.stream.putFloat(y + diffY * size);
                     this.stream.putFloat(z + diffZ * size);
                     this.stream.writeByte(red, (byte) -80);
                     this.stream.writeByte(green, (byte) -53);
                     this.stream.writeByte(blue, (byte) -21);
                     this.stream.writeByte(alpha, (byte) -111);
                  }
               }

               // Overflow entries belong to the same depth slot, so they are drawn before lower
               // slots, just like direct entries.
               if(this.bucketSizes[bucket] > 64) {
                  count = this.bucketSizes[bucket] - 64 - 1;

                  // Newest first within the row, matching the order used for direct entries.
                  for(index = this.overflowSizes[count] - 1; index >= 0; --index) {
                     entry = this.overflowBuckets[count][index];
                     colour = entry.colour;
                     red = (byte)(colour >> 16);
                     byte green = (byte)(colour >> 8);
                     byte blue = (byte)colour;
                     byte alpha = (byte)(colour >>> 24);
                     x = entry.posX >> 12;
                     y = entry.posY >> 12;
                     z = entry.posZ >> 12;
                     size = entry.size >> 12;
                     if(entry.rotation != 0) {
                        context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                        context.spriteMatrix.multiply(context.workMatrix);
                        context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                        context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x - right[0] - up[0]);
                        this.stream.putFloat(y - right[1] - up[1]);
                        this.stream.putFloat(z - right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -34);
                        this.stream.writeByte(green, (byte) -65);
                        this.stream.writeByte(blue, (byte) -59);
                        this.stream.writeByte(alpha, (byte) -27);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x - right[0] + up[0]);
                        this.stream.putFloat(y - right[1] + up[1]);
                        this.stream.putFloat(z - right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -5);
                        this.stream.writeByte(green, (byte) -87);
                        this.stream.writeByte(blue, (byte) -68);
                        this.stream.writeByte(alpha, (byte) -47);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + right[0] + up[0]);
                        this.stream.putFloat(y + right[1] + up[1]);
                        this.stream.putFloat(z + right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -79);
                        this.stream.writeByte(green, (byte) -88);
                        this.stream.writeByte(blue, (byte) -86);
                        this.stream.writeByte(alpha, (byte) -34);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + right[0] - up[0]);
                        this.stream.putFloat(y + right[1] - up[1]);
                        this.stream.putFloat(z + right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -113);
                        this.stream.writeByte(green, (byte) -120);
                        this.stream.writeByte(blue, (byte) -23);
                        this.stream.writeByte(alpha, (byte) -11);
                     } else {
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + sumX * -size);
                        this.stream.putFloat(y + sumY * -size);
                        this.stream.putFloat(z + sumZ * -size);
                        this.stream.writeByte(red, (byte) -90);
                        this.stream.writeByte(green, (byte) -48);
                        this.stream.writeByte(blue, (byte) -45);
                        this.stream.writeByte(alpha, (byte) -68);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + revX * size);
                        this.stream.putFloat(y + revY * size);
                        this.stream.putFloat(z + revZ * size);
                        this.stream.writeByte(red, (byte) -97);
                        this.stream.writeByte(green, (byte) -88);
                        this.stream.writeByte(blue, (byte) -91);
                        this.stream.writeByte(alpha, (byte) -34);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(x + sumX * size);
                        this.stream.putFloat(y + sumY * size);
                        this.stream.putFloat(z + sumZ * size);
                        this.stream.writeByte(red, (byte) -2);
                        this.stream.writeByte(green, (byte) -29);
                        this.stream.writeByte(blue, (byte) -60);
                        this.stream.writeByte(alpha, (byte) -102);
                        this.stream.putFloat(1.0F);
                        this.stream.putFloat(0.0F);
                        this.stream.putFloat(x + diffX * size);
                        this.stream.putFloat(y + diffY * size);
                        this.stream.putFloat(z + diffZ * size);
                        this.stream.writeByte(red, (byte) -87);
                        this.stream.writeByte(green, (byte) -39);
                        this.stream.writeByte(blue, (byte) -22);
                        this.stream.writeByte(alpha, (byte) -106);
                     }
                  }
               }
            }
         }
      } else {
         // putFloatReversed half. It has to stay in step with the one above.
         for(bucket = usedBuckets - 1; bucket >= 0; --bucket) {
            count = this.bucketSizes[bucket] > 64?64:this.bucketSizes[bucket];
            if(count > 0) {
               for(index = count - 1; index >= 0; --index) {
                  entry = this.buckets[bucket][index];
                  colour = entry.colour;
                  red = (byte)(colour >> 16);
                  byte green = (byte)(colour >> 8);
                  byte blue = (byte)colour;
                  byte alpha = (byte)(colour >>> 24);
                  x = entry.posX >> 12;
                  y = entry.posY >> 12;
                  z = entry.posZ >> 12;
                  size = entry.size >> 12;
                  if(entry.rotation != 0) {
                     context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                     context.spriteMatrix.multiply(context.workMatrix);
                     context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                     context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x - right[0] - up[0]);
                     this.stream.putFloatReversed(y - right[1] - up[1]);
                     this.stream.putFloatReversed(z - right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -54);
                     this.stream.writeByte(green, (byte) -93);
                     this.stream.writeByte(blue, (byte) -33);
                     this.stream.writeByte(alpha, (byte) -77);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x - right[0] + up[0]);
                     this.stream.putFloatReversed(y - right[1] + up[1]);
                     this.stream.putFloatReversed(z - right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -13);
                     this.stream.writeByte(green, (byte) -65);
                     this.stream.writeByte(blue, (byte) -61);
                     this.stream.writeByte(alpha, (byte) -109);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + right[0] + up[0]);
                     this.stream.putFloatReversed(y + right[1] + up[1]);
                     this.stream.putFloatReversed(z + right[2] + up[2]);
                     this.stream.writeByte(red, (byte) -96);
                     this.stream.writeByte(green, (byte) -31);
                     this.stream.writeByte(blue, (byte) -125);
                     this.stream.writeByte(alpha, (byte) -103);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + right[0] - up[0]);
                     this.stream.putFloatReversed(y + right[1] - up[1]);
                     this.stream.putFloatReversed(z + right[2] - up[2]);
                     this.stream.writeByte(red, (byte) -4);
                     this.stream.writeByte(green, (byte) -101);
                     this.stream.writeByte(blue, (byte) -61);
                     this.stream.writeByte(alpha, (byte) -62);
                  } else {
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + sumX * -size);
                     this.stream.putFloatReversed(y + sumY * -size);
                     this.stream.putFloatReversed(z + sumZ * -size);
                     this.stream.writeByte(red, (byte) -42);
                     this.stream.writeByte(green, (byte) -65);
                     this.stream.writeByte(blue, (byte) -37);
                     this.stream.writeByte(alpha, (byte) -70);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + revX * size);
                     this.stream.putFloatReversed(y + revY * size);
                     this.stream.putFloatReversed(z + revZ * size);
                     this.stream.writeByte(red, (byte) -23);
                     this.stream.writeByte(green, (byte) -55);
                     this.stream.writeByte(blue, (byte) -20);
                     this.stream.writeByte(alpha, (byte) -36);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(x + sumX * size);
                     this.stream.putFloatReversed(y + sumY * size);
                     this.stream.putFloatReversed(z + sumZ * size);
                     this.stream.writeByte(red, (byte) -46);
                     this.stream.writeByte(green, (byte) -112);
                     this.stream.writeByte(blue, (byte) -43);
                     this.stream.writeByte(alpha, (byte) -100);
                     this.stream.putFloatReversed(1.0F);
                     this.stream.putFloatReversed(0.0F);
                     this.stream.putFloatReversed(x + diffX * size);
                     this.stream.putFloatReversed(y + diffY * size);
                     this.stream.putFloatReversed(z + diffZ * size);
                     this.stream.writeByte(red, (byte) -22);
                     this.stream.writeByte(green, (byte) -90);
                     this.stream.writeByte(blue, (byte) -57);
                     this.stream.writeByte(alpha, (byte) -11);
                  }
               }

               // The same overflow lookup as in the other half: the counter minus 65 gives the
               // row.
               if(this.bucketSizes[bucket] > 64) {
                  count = this.bucketSizes[bucket] - 64 - 1;

                  for(index = this.overflowSizes[count] - 1; index >= 0; --index) {
                     entry = this.overflowBuckets[count][index];
                     colour = entry.colour;
                     red = (byte)(colour >> 16);
                     byte green = (byte)(colour >> 8);
                     byte blue = (byte)colour;
                     byte alpha = (byte)(colour >>> 24);
                     x = entry.posX >> 12;
                     y = entry.posY >> 12;
                     z = entry.posZ >> 12;
                     size = entry.size >> 12;
                     if(entry.rotation != 0) {
                        context.spriteMatrix.setRotationScale(entry.rotation, size, size, 0.0F, 0.0F, 0.0F);
                        context.spriteMatrix.multiply(context.workMatrix);
                        context.spriteMatrix.transformVector(1.0F, 0.0F, 0.0F, right);
                        context.spriteMatrix.transformVector(0.0F, 1.0F, 0.0F, up);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x - right[0] - up[0]);
                        this.stream.putFloatReversed(y - right[1] - up[1]);
                        this.stream.putFloatReversed(z - right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -105);
                        this.stream.writeByte(green, (byte) -118);
                        this.stream.writeByte(blue, (byte) -124);
                        this.stream.writeByte(alpha, (byte) -12);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x - right[0] + up[0]);
                        this.stream.putFloatReversed(y - right[1] + up[1]);
                        this.stream.putFloatReversed(z - right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -41);
                        this.stream.writeByte(green, (byte) -45);
                        this.stream.writeByte(blue, (byte) -42);
                        this.stream.writeByte(alpha, (byte) -124);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + right[0] + up[0]);
                        this.stream.putFloatReversed(y + right[1] + up[1]);
                        this.stream.putFloatReversed(z + right[2] + up[2]);
                        this.stream.writeByte(red, (byte) -55);
                        this.stream.writeByte(green, (byte) -42);
                        this.stream.writeByte(blue, (byte) -106);
                        this.stream.writeByte(alpha, (byte) -49);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + right[0] - up[0]);
                        this.stream.putFloatReversed(y + right[1] - up[1]);
                        this.stream.putFloatReversed(z + right[2] - up[2]);
                        this.stream.writeByte(red, (byte) -55);
                        this.stream.writeByte(green, (byte) -50);
                        this.stream.writeByte(blue, (byte) -80);
                        this.stream.writeByte(alpha, (byte) -75);
                     } else {
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + sumX * -size);
                        this.stream.putFloatReversed(y + sumY * -size);
                        this.stream.putFloatReversed(z + sumZ * -size);
                        this.stream.writeByte(red, (byte) -6);
                        this.stream.writeByte(green, (byte) -3);
                        this.stream.writeByte(blue, (byte) -36);
                        this.stream.writeByte(alpha, (byte) -71);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + revX * size);
                        this.stream.putFloatReversed(y + revY * size);
                        this.stream.putFloatReversed(z + revZ * size);
                        this.stream.writeByte(red, (byte) -84);
                        this.stream.writeByte(green, (byte) -113);
                        this.stream.writeByte(blue, (byte) -40);
                        this.stream.writeByte(alpha, (byte) -47);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(x + sumX * size);
                        this.stream.putFloatReversed(y + sumY * size);
                        this.stream.putFloatReversed(z + sumZ * size);
                        this.stream.writeByte(red, (byte) -37);
                        this.stream.writeByte(green, (byte) -2);
                        this.stream.writeByte(blue, (byte) -25);
                        this.stream.writeByte(alpha, (byte) -54);
                        this.stream.putFloatReversed(1.0F);
                        this.stream.putFloatReversed(0.0F);
                        this.stream.putFloatReversed(x + diffX * size);
                        this.stream.putFloatReversed(y + diffY * size);
                        this.stream.putFloatReversed(z + diffZ * size);
                        this.stream.writeByte(red, (byte) -43);
                        this.stream.writeByte(green, (byte) -27);
                        this.stream.writeByte(blue, (byte) -58);
                        this.stream.writeByte(alpha, (byte) -6);
                     }
                  }
               }
            }
         }
      }

      // A nonzero value leads to an upload of exactly that many bytes of the stream.
      int byteCount = this.stream.position * 1704009187;
      if(byteCount != 0) {
         // The upload targets the buffer from the most recent set-up call.
         this.vertexBuffer.readBytesA(24, this.stream.data, byteCount);
         context.setVertexAttributes(this.positionAttrib, null, this.colorAttrib, this.texCoordAttrib);
         context.drawArrays(7, 0, byteCount / 24);
      }

   }

   /**
    * Same steps as beginRender: captures brightness into the shared static field, resets context
    * state, switches off lights 0 and 1 and lighting, and fixes the normal at (0, −1, 0).
    * restoreState reverses it.
    */
   void saveAndDisable(RenderContext context) {
      // Read before resetState, so the value saved is the one in effect before this call.
      savedBrightness = context.brightness;
      context.resetState();
      OpenGL.glDisable(16384);
      OpenGL.glDisable(16385);
      context.setLightingEnabled(false);
      OpenGL.glNormal3f(0.0F, -1.0F, 0.0F);
   }

   /**
    * Same steps as endRender: lighting and lights 0 and 1 are enabled unconditionally, and
    * brightness returns to the saved value only if it differs.
    */
   void restoreState(RenderContext context) {
      context.setLightingEnabled(true);
      OpenGL.glEnable(16384);
      OpenGL.glEnable(16385);
      // Skipping an equal value avoids a redundant setBrightness call.
      if(context.brightness != savedBrightness) {
         context.setBrightness(savedBrightness);
      }

   }
}
