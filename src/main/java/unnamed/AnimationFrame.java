/*
 * Holds one set of scene appearance values: two colours, x and y offsets, a scale, a direction
 * vector, an angle, a texture, an effect node, three speeds, five multiplier and offset floats and
 * three weighted slots. A frame is filled with defaults by reset, from a flag-prefixed record by
 * decode, from an EntityUpdate, or by blending two other frames. Reset and decode each assign a
 * fresh direction vector, and the copy and update methods then write into that vector in place, so
 * they depend on it already being set. Blending moves the numbers linearly by progress, passes
 * colours to ModelCache.toScaled and textures to Graphics2.blendSkin, and merges the slots of both
 * frames so that at most three remain. Several groups of methods have identical bodies and differ
 * only in whether they wrap failures through SegmentState.wrapException. The class also has three
 * static script helpers that work on a ScriptState int stack or on an entry found through
 * EntityUpdate.
 */
package unnamed;

/**
 * Each instance owns its own three-element slotIds and slotWeights arrays, which the constructors
 * allocate. The copy methods write into these arrays one element at a time and never share them
 * between frames.
 */
public class AnimationFrame {
   /**
    * How far the right-click menu has faded out (read through -1464713575); set with the other
    * menu style values.
    */
   static int fadeTimer;
   /**
    * Stored multiplied by 1220489429, and every read in this class multiplies it by 1071941757
    * first, in blend, in the equality checks and in the angle interpolation.
    */
   int angle;
   float speedX;
   float offsetY;
   float scale;
   float thirdMultiplier;
   /**
    * Stored multiplied by -443238295, and read back by multiplying by 530864089, as
    * getSecondaryColour and the blend methods do.
    */
   int secondaryColour;
   float offsetX;
   /**
    * Stored multiplied by -437441587, and read back by multiplying by -745293563 before it is
    * compared or blended.
    */
   int primaryColour;
   float speedZ;
   /**
    * May be null, for example after the decoding constructor, which never assigns it. The blend
    * methods check for null before they call setDepth.
    */
   SceneNode2 effect;
   float speedY;
   /**
    * Three slot ids. The value -1 marks an empty slot, and the blend methods treat any id above -1
    * as present. readSlot fills an id from an unsigned short, so ids read from a buffer are in the
    * range 0 to 65535.
    */
   int[] slotIds;
   float firstMultiplier;
   float firstOffset;
   float secondMultiplier;
   float secondOffset;
   /**
    * Parallel to slotIds. An empty slot keeps weight 0 after reset and after blending.
    */
   float[] slotWeights;
   /**
    * reset and decode replace this reference with a new vector. copyFrom, copyValues, assign and
    * the update methods instead copy into the existing vector, so those methods need it to be
    * non-null.
    */
   ColorVector direction;
   /**
    * Compared by reference in the blend and equality methods, so two separate but equal Skin
    * objects count as different.
    */
   Skin texture;
   public static int sharedValue;

   /**
    * Overwrites only the id and weight of slot 0 from the buffer, and leaves slots 1 and 2
    * unchanged.
    */
   public void readPrimarySlot(ByteBuffer2 buffer) {
      this.readSlot(buffer, 0, 1553083325);
   }

   /**
    * Builds a frame straight from a record. decode leaves the speeds and effect alone, so they
    * keep their Java defaults of 0 and null, and the slots stay empty until one of the slot
    * readers runs.
    */
   public AnimationFrame(ByteBuffer2 buffer, SceneTiles tiles) {
      try {
         this.firstMultiplier = 1.0F;
         this.firstOffset = 0.0F;
         this.secondMultiplier = 1.0F;
         this.secondOffset = 0.0F;
         this.thirdMultiplier = 1.0F;
         // The arrays must exist before reset or decode runs, because reset writes into their
         // elements and the copy methods index them.
         this.slotIds = new int[]{-1, -1, -1};
         this.slotWeights = new float[]{0.0F, 0.0F, 0.0F};
         this.decode(buffer, tiles, (byte)115);
      } catch(RuntimeException exception) {
         // Any runtime failure is rethrown through wrapException together with a short label
         // string for this method.
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.<init>(").append(')').toString());
      }
   }

   /**
    * Returns every instance field to its default. The texture and effect come from SceneTiles
    * statics, so they are shared by reference and not copied.
    */
   void reset(byte dummy) {
      try {
         this.primaryColour = -418196429;
         // A new vector is created on each reset, so any other frame that was holding the old
         // vector no longer sees this frame's direction.
         this.direction = ColorVector.create(-50.0F, -60.0F, -50.0F);
         this.offsetX = 1.1523438F;
         this.offsetY = 0.69921875F;
         this.scale = 1.2F;
         this.secondaryColour = 1173341416;
         this.angle = 0;
         this.texture = SceneTiles.skyTexture;
         this.speedZ = 1.0F;
         this.speedX = 0.25F;
         this.speedY = 1.0F;
         this.effect = SceneTiles.sharedModel;
         this.firstMultiplier = 1.0F;
         this.firstOffset = 0.0F;
         this.secondMultiplier = 1.0F;
         this.secondOffset = 0.0F;
         this.thirdMultiplier = 1.0F;
         // The chained assignment empties all three slots at once, and the next line gives all
         // three a weight of 0.
         this.slotIds[0] = this.slotIds[1] = this.slotIds[2] = -1;
         this.slotWeights[0] = this.slotWeights[1] = this.slotWeights[2] = 0.0F;
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.v(").append(')').toString());
      }
   }

   /**
    * Makes this frame take on every instance field of other. Numbers and slot entries are copied,
    * the direction is copied into this frame's own vector, and the texture and effect are shared
    * by reference.
    */
   void copyFrom(AnimationFrame other, int dummy) {
      try {
         // Multiplying by 1 leaves the stored form unchanged, so the value is copied without being
         // read back.
         this.primaryColour = other.primaryColour * 1;
         this.offsetX = other.offsetX;
         this.offsetY = other.offsetY;
         this.scale = other.scale;
         this.direction.copyFrom(other.direction);
         this.secondaryColour = other.secondaryColour * 1;
         this.angle = 1 * other.angle;
         this.texture = other.texture;
         this.speedZ = other.speedZ;
         this.speedX = other.speedX;
         this.speedY = other.speedY;
         this.effect = other.effect;
         this.firstMultiplier = other.firstMultiplier;
         this.firstOffset = other.firstOffset;
         this.secondMultiplier = other.secondMultiplier;
         this.secondOffset = other.secondOffset;
         this.thirdMultiplier = other.thirdMultiplier;
         this.slotIds[0] = other.slotIds[0];
         this.slotIds[1] = other.slotIds[1];
         this.slotIds[2] = other.slotIds[2];
         this.slotWeights[0] = other.slotWeights[0];
         this.slotWeights[1] = other.slotWeights[1];
         this.slotWeights[2] = other.slotWeights[2];
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.t(").append(')').toString());
      }
   }

   /**
    * Sets this frame to the point at progress between from and to, where 0 gives from and 1 gives
    * to. For example, offsetX values of 1.0 and 2.0 at a progress of 0.25 give 1.25. The texture
    * and effect are changed only when the two frames differ, and the slots are merged by weight.
    */
   void blend(Graphics2 graphics, AnimationFrame from, AnimationFrame to, float progress) {
      // The two read colours and a 0 to 255 amount go to toScaled. A progress of 0.5 passes 127.5,
      // and the result is stored back in multiplied form.
      this.primaryColour = ModelCache.toScaled(-745293563 * from.primaryColour, -745293563 * to.primaryColour, progress * 255.0F, -1857810395) * -437441587;
      this.offsetY = progress * (to.offsetY - from.offsetY) + from.offsetY;
      this.scale = progress * (to.scale - from.scale) + from.scale;
      this.offsetX = from.offsetX + progress * (to.offsetX - from.offsetX);
      this.speedY = from.speedY + progress * (to.speedY - from.speedY);
      this.speedZ = from.speedZ + (to.speedZ - from.speedZ) * progress;
      this.speedX = (to.speedX - from.speedX) * progress + from.speedX;
      this.secondaryColour = ModelCache.toScaled(530864089 * from.secondaryColour, 530864089 * to.secondaryColour, progress * 255.0F, -1857810395) * -443238295;
      // The angle is interpolated from its read values and then cast to int, which truncates. Read
      // angles of 100 and 200 at a progress of 0.3 give 130, and the result is then stored in
      // multiplied form.
      this.angle = 1220489429 * (int)(from.angle * 1071941757 + progress * (1071941757 * to.angle - 1071941757 * from.angle));
      // When both frames hold the same texture, this.texture is left as it is and is not set to
      // from.texture. The current texture is passed to blendSkin along with the two others.
      if(from.texture != to.texture) {
         this.texture = graphics.blendSkin(from.texture, to.texture, progress, this.texture);
      }

      // When the effects differ, the non-null one is kept and its depth is set from progress, with
      // 0 or 255 as the second argument depending on which side it came from. At a progress of 0.4
      // that passes 102. When the effects are the same, this.effect is left unchanged.
      if(from.effect != to.effect) {
         if(null == from.effect) {
            this.effect = to.effect;
            if(this.effect != null) {
               this.effect.setDepth((int)(255.0F * progress), 0, -1562902499);
            }
         } else {
            this.effect = from.effect;
            if(null != this.effect) {
               this.effect.setDepth((int)(255.0F * progress), 255, -1360858974);
            }
         }
      }

      this.firstMultiplier = progress * (to.firstMultiplier - from.firstMultiplier) + from.firstMultiplier;
      this.firstOffset = (to.firstOffset - from.firstOffset) * progress + from.firstOffset;
      this.secondMultiplier = from.secondMultiplier + progress * (to.secondMultiplier - from.secondMultiplier);
      this.secondOffset = progress * (to.secondOffset - from.secondOffset) + from.secondOffset;
      this.thirdMultiplier = (to.thirdMultiplier - from.thirdMultiplier) * progress + from.thirdMultiplier;
      // The total slot weight of from is used below to test whether the interpolated total is
      // exactly zero.
      float fromTotal = from.slotWeights[2] + (from.slotWeights[1] + from.slotWeights[0]);
      // If both totals are 0, or the interpolated total lands exactly on 0 at this progress, every
      // slot is cleared and no merging happens.
      if(0.0F == progress * (to.slotWeights[0] + to.slotWeights[1] + to.slotWeights[2] - fromTotal) + fromTotal) {
         this.slotIds[0] = this.slotIds[1] = this.slotIds[2] = -1;
         this.slotWeights[0] = this.slotWeights[1] = this.slotWeights[2] = 0.0F;
      } else if(from.slotIds[0] == -1 && -1 == from.slotIds[1] && -1 == from.slotIds[2]) {
         for(int slot = 0; slot < 3; ++slot) {
            this.slotIds[slot] = to.slotIds[slot];
            if(-1 == this.slotIds[slot]) {
               this.slotWeights[slot] = 0.0F;
            } else {
               this.slotWeights[slot] = progress * to.slotWeights[slot];
            }
         }
      } else if(to.slotIds[0] == -1 && -1 == to.slotIds[1] && to.slotIds[2] == -1) {
         for(int slot = 0; slot < 3; ++slot) {
            this.slotIds[slot] = from.slotIds[slot];
            if(-1 == this.slotIds[slot]) {
               this.slotWeights[slot] = 0.0F;
            } else {
               this.slotWeights[slot] = (1.0F - progress) * from.slotWeights[slot];
            }
         }
      } else {
         // Merge the slots of both frames, summing the weights of ids present in both
         float remaining = 1.0F - progress;
         // Six entries are enough for up to three ids from each frame. The count records how many
         // are in use.
         int count = 0;
         int[] ids = {-1, -1, -1, -1, -1, -1};
         float[] weights = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
         for(int slot = 0; slot < 3; ++slot) {
            // Only ids above -1 count as present. Their weights are scaled by what remains of
            // from, that is 1 - progress.
            if(from.slotIds[slot] > -1) {
               ids[count] = from.slotIds[slot];
               weights[count++] = from.slotWeights[slot] * remaining;
            }
         }

         // Only the entries that came from from are searched for matches, so two equal ids that
         // both come from to are never merged with each other.
         int fromCount = count;
         for(int slot = 0; slot < 3; ++slot) {
            if(to.slotIds[slot] > -1) {
               float weight = to.slotWeights[slot] * progress;
               for(int index = 0; index < fromCount; ++index) {
                  if(ids[index] == to.slotIds[slot]) {
                     weights[index] += weight;
                     break;
                  }

                  // An id is appended only after the last of from's entries has been checked
                  // without a match. For example, from {5} with weight 1 and to {5, 7} with
                  // weights 0.5 and 0.5 at a progress of 0.5 give ids {5, 7} with weights 0.75 and
                  // 0.25.
                  if(fromCount - 1 == index) {
                     ids[count] = to.slotIds[slot];
                     weights[count++] = weight;
                  }
               }
            }
         }

         // With more than three slots, keep the first three after sorting and rescale them to the full total
         if(count > 3) {
            float total = 0.0F;
            float keptTotal = 0.0F;
            for(int index = 0; index < count; ++index) {
               total += weights[index];
            }

            // The weights and ids are reordered together between indices 0 and count - 1, so each
            // id stays paired with its own weight.
            ResourceLoader3.sortByKey(weights, ids, 0, count - 1, (byte)93);
            for(int index = 0; index < 3; ++index) {
               keptTotal += weights[index];
            }

            // The three kept weights are scaled up so their sum equals the full total. If the
            // weights 0.4, 0.3 and 0.2 are kept out of a total of 1.0, the factor is about 1.111
            // and they become about 0.444, 0.333 and 0.222.
            float factor = total / keptTotal;
            for(int index = 0; index < 3; ++index) {
               weights[index] *= factor;
            }
         }

         // When count is 3 or less, the entries after count are still -1 and 0, so the unused
         // slots come out empty.
         for(int slot = 0; slot < 3; ++slot) {
            this.slotIds[slot] = ids[slot];
            this.slotWeights[slot] = weights[slot];
         }
      }
   }

   /**
    * Reads a flag byte, then reads the optional fields in a fixed order: primary colour as an int,
    * offsetX, offsetY and scale as unsigned shorts, direction as three signed shorts, secondary
    * colour as an int, angle as a short and texture key as a short. A field whose bit is clear is
    * set to its default. The speeds, effect, multipliers and slots are not changed.
    */
   public void decode(ByteBuffer2 buffer, SceneTiles tiles, byte dummy) {
      try {
         int flags = buffer.readUnsignedByte(-1305138830);
         // Colour and scale values are only applied when the setting is enabled; otherwise they are skipped
         if(CachePersistence.preferences.entityDetail.getValue(-198432531) == 1 && SceneBase.activeCache.size() > 0) {
            // Each field's bit is found by multiplying the AnimationFactory mask by 1333236737 and
            // ANDing the result with the flag byte.
            if(0 != (flags & AnimationFactory.MODEL_INDEX.mask * 1333236737)) {
               this.primaryColour = buffer.readIntBE((byte)1) * -437441587;
            } else {
               this.primaryColour = -418196429;
            }

            if(0 != (flags & AnimationFactory.OFFSET_X.mask * 1333236737)) {
               // The short is divided by 256, so a stored 384 becomes 1.5 and a stored 256 becomes
               // 1.0.
               this.offsetX = buffer.readUnsignedShort((byte)46) / 256.0F;
            } else {
               this.offsetX = 1.1523438F;
            }

            if((flags & 1333236737 * AnimationFactory.OFFSET_Y.mask) != 0) {
               this.offsetY = buffer.readUnsignedShort((byte)-32) / 256.0F;
            } else {
               this.offsetY = 0.69921875F;
            }

            if((flags & 1333236737 * AnimationFactory.SCALE.mask) != 0) {
               this.scale = buffer.readUnsignedShort((byte)13) / 256.0F;
            } else {
               this.scale = 1.2F;
            }
         } else {
            // Fields that are present are still read and then discarded, which keeps the buffer
            // position correct for the fields that follow.
            if((flags & 1333236737 * AnimationFactory.MODEL_INDEX.mask) != 0) {
               buffer.readIntBE((byte)1);
            }

            if((flags & AnimationFactory.OFFSET_X.mask * 1333236737) != 0) {
               buffer.readUnsignedShort((byte)94);
            }

            if((flags & AnimationFactory.OFFSET_Y.mask * 1333236737) != 0) {
               buffer.readUnsignedShort((byte)-61);
            }

            if(0 != (flags & 1333236737 * AnimationFactory.SCALE.mask)) {
               buffer.readUnsignedShort((byte)-12);
            }

            this.primaryColour = -418196429;
            this.scale = 1.2F;
            this.offsetY = 0.69921875F;
            this.offsetX = 1.1523438F;
         }

         // The direction is replaced with a new vector made from three signed shorts, or from the
         // default (-50, -60, -50) when its bit is clear.
         if((flags & 1333236737 * AnimationFactory.TARGET_NODE.mask) != 0) {
            this.direction = ColorVector.create(buffer.readShortSigned2((byte)8), buffer.readShortSigned2((byte)8), buffer.readShortSigned2((byte)8));
         } else {
            this.direction = ColorVector.create(-50.0F, -60.0F, -50.0F);
         }

         if((flags & AnimationFactory.CHAT_ID.mask * 1333236737) != 0) {
            this.secondaryColour = buffer.readIntBE((byte)1) * -443238295;
         } else {
            this.secondaryColour = 1173341416;
         }

         if((flags & 1333236737 * AnimationFactory.ANIM_FRAME.mask) != 0) {
            this.angle = buffer.readUnsignedShort((byte)-25) * 1220489429;
         } else {
            this.angle = 0;
         }

         if((flags & AnimationFactory.TURN_RATE.mask * 1333236737) != 0) {
            // The short is a key that is looked up through tiles. When the bit is clear, the
            // texture falls back to SceneTiles.skyTexture.
            this.texture = tiles.getTextureByKey(buffer.readUnsignedShort((byte)90), (byte)-67);
         } else {
            this.texture = SceneTiles.skyTexture;
         }
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.a(").append(')').toString());
      }
   }

   /**
    * Reads three floats in the order Z, X, Y. Buffers written in any other order would mix up the
    * axes.
    */
   public void readSpeeds(ByteBuffer2 buffer, int dummy) {
      try {
         this.speedZ = buffer.readFloat(1815732266);
         this.speedX = buffer.readFloat(799801241);
         this.speedY = buffer.readFloat(319250115);
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.n(").append(')').toString());
      }
   }

   /**
    * Does the same as readPrimarySlot, but a failure in readSlot is wrapped a second time with
    * this method's label.
    */
   public void loadPrimarySlot(ByteBuffer2 buffer, int dummy) {
      try {
         this.readSlot(buffer, 0, 1553083325);
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.e(").append(')').toString());
      }
   }

   /**
    * The slot index must be 0, 1 or 2, or the array access throws. The id is read before the
    * weight, so the buffer must hold an unsigned short followed by a float.
    */
   void readSlot(ByteBuffer2 buffer, int slot, int dummy) {
      try {
         this.slotIds[slot] = buffer.readUnsignedShort((byte)93);
         this.slotWeights[slot] = buffer.readFloat(-1071790464);
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.y(").append(')').toString());
      }
   }

   /**
    * Reads a model id, three signed shorts and one more unsigned short. The last value is written
    * to the static CS2Executor.modelVariant before the effect is fetched from tiles.
    */
   public void readEffect(ByteBuffer2 buffer, SceneTiles tiles, byte dummy) {
      try {
         int modelId = buffer.readUnsignedShort((byte)36);
         int x = buffer.readShortSigned2((byte)8);
         int y = buffer.readShortSigned2((byte)8);
         int z = buffer.readShortSigned2((byte)8);
         // This static field is global and is written before getModel is called. A call made from
         // another frame in between would overwrite it.
         CS2Executor.modelVariant = -1860861871 * buffer.readUnsignedShort((byte)68);
         this.effect = tiles.getModel(modelId, x, y, z, -1841164725);
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.b(").append(')').toString());
      }
   }

   /**
    * Compares every instance field except the direction. Colours and angle are compared through
    * their read multipliers. Floats are compared with ==, so a NaN value never matches. The
    * texture and effect are compared by reference.
    */
   boolean matches(AnimationFrame other, int dummy) {
      try {
         return other.primaryColour * -745293563 == this.primaryColour * -745293563 && other.offsetX == this.offsetX && other.offsetY == this.offsetY && this.scale == other.scale && other.speedX == this.speedX && this.speedZ == other.speedZ && this.speedY == other.speedY && other.secondaryColour * 530864089 == this.secondaryColour * 530864089 && 1071941757 * other.angle == 1071941757 * this.angle && this.texture == other.texture && other.effect == this.effect && other.firstMultiplier == this.firstMultiplier && this.firstOffset == other.firstOffset && other.secondMultiplier == this.secondMultiplier && other.secondOffset == this.secondOffset && other.thirdMultiplier == this.thirdMultiplier && other.slotIds[0] == this.slotIds[0] && other.slotIds[1] == this.slotIds[1] && other.slotIds[2] == this.slotIds[2] && this.slotWeights[0] == other.slotWeights[0] && this.slotWeights[1] == other.slotWeights[1] && other.slotWeights[2] == this.slotWeights[2];
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.k(").append(')').toString());
      }
   }

   /**
    * Applies the parts of an update that are set. A field is skipped when its getter returns -1,
    * -1.0F or null. This differs from decode, which writes defaults for absent fields.
    */
   void applyUpdate(SceneTiles tiles, EntityUpdate update, byte dummy) {
      try {
         // When this gate is off, the colour, offsets and scale keep their current values instead
         // of being reset.
         if(CachePersistence.preferences.entityDetail.getValue(-198432531) == 1 && SceneBase.activeCache.size() > 0) {
            if(update.getModelIndex(-538898513) != -1) {
               this.primaryColour = update.getModelIndex(-538898513) * -437441587;
            }

            if(update.getOffsetX((byte)79) != -1.0F) {
               this.offsetX = update.getOffsetX((byte)14);
            }

            if(update.getOffsetY(183814967) != -1.0F) {
               this.offsetY = update.getOffsetY(1328938612);
            }

            if(update.getScaleIndexed(981894430) != -1.0F) {
               this.scale = update.getScaleIndexed(1089938394);
            }
         }

         if(update.getTargetNode(-1188926819) != null) {
            // The update's vector is copied into the existing direction, so this.direction must
            // already be non-null.
            this.direction.copyFrom(update.getTargetNode(-774269294));
         }

         if(update.getChatId((byte)4) != -1) {
            this.secondaryColour = update.getChatId((byte)4) * -443238295;
         }

         if(update.getAnimFrame(903312142) != -1) {
            this.angle = update.getAnimFrame(746482279) * 1220489429;
         }

         if(update.getSpeedX(-234162149) != -1.0F) {
            this.speedX = update.getSpeedX(-919790692);
         }

         if(update.getSpeedY(-2116627546) != -1.0F) {
            this.speedY = update.getSpeedY(-2065240198);
         }

         if(update.getSpeedZ(-2129362788) != -1.0F) {
            this.speedZ = update.getSpeedZ(-940843288);
         }

         if(update.getTurnRateScaled(795980233) != -1) {
            this.texture = tiles.getTextureByKey(update.getTurnRateScaled(527070661), (byte)-108);
         }

         // The path getters supply the model id and the three coordinates for getModel. The path
         // count is written to the shared modelVariant first, in the same order readEffect uses.
         if(update.getPathLengthScaled(-1486555589) != -1) {
            int pathLength = update.getPathLengthScaled(-1486555589);
            int startX = update.getPathStartXAlt(1889283832);
            int startY = update.getPathStartYScaled(2113456589);
            int pathFlags = update.getPathFlagsScaled(-45452717);
            CS2Executor.modelVariant = update.getPathCountScaled(453721141) * -1860861871;
            this.effect = tiles.getModel(pathLength, startX, startY, pathFlags, -1695968895);
         }

         // A slot's id and weight are replaced together, and only when the update gives that slot
         // an id other than -1. Slots without an id keep their current entry.
         if(update.getSlotIdIndexed(0, 2146049476) != -1) {
            this.slotIds[0] = update.getSlotIdIndexed(0, 2125458560);
            this.slotWeights[0] = update.getSlotWeight(0, 1818125476);
         }

         if(update.getSlotIdIndexed(1, 2108843505) != -1) {
            this.slotIds[1] = update.getSlotIdIndexed(1, 2133316775);
            this.slotWeights[1] = update.getSlotWeight(1, 182707474);
         }

         if(update.getSlotIdIndexed(2, 2142922408) != -1) {
            this.slotIds[2] = update.getSlotIdIndexed(2, 2139479193);
            this.slotWeights[2] = update.getSlotWeight(2, -1020986875);
         }
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.j(").append(')').toString());
      }
   }

   /**
    * Returns the secondary colour in its read form, multiplied by 530864089.
    */
   public int getSecondaryColour(int dummy) {
      try {
         return 530864089 * this.secondaryColour;
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.o(").append(')').toString());
      }
   }

   /**
    * May return null when no effect has been set, as with a frame built from a buffer.
    */
   public SceneNode2 getEffect(int dummy) {
      try {
         return this.effect;
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.p(").append(')').toString());
      }
   }

   /**
    * Has the same body as copyFrom, but failures such as a null other or a null direction
    * propagate without being wrapped.
    */
   void copyValues(AnimationFrame other) {
      this.primaryColour = other.primaryColour * 1;
      this.offsetX = other.offsetX;
      this.offsetY = other.offsetY;
      this.scale = other.scale;
      this.direction.copyFrom(other.direction);
      this.secondaryColour = other.secondaryColour * 1;
      this.angle = 1 * other.angle;
      this.texture = other.texture;
      this.speedZ = other.speedZ;
      this.speedX = other.speedX;
      this.speedY = other.speedY;
      this.effect = other.effect;
      this.firstMultiplier = other.firstMultiplier;
      this.firstOffset = other.firstOffset;
      this.secondMultiplier = other.secondMultiplier;
      this.secondOffset = other.secondOffset;
      this.thirdMultiplier = other.thirdMultiplier;
      this.slotIds[0] = other.slotIds[0];
      this.slotIds[1] = other.slotIds[1];
      this.slotIds[2] = other.slotIds[2];
      this.slotWeights[0] = other.slotWeights[0];
      this.slotWeights[1] = other.slotWeights[1];
      this.slotWeights[2] = other.slotWeights[2];
   }

   /**
    * Returns the same effect reference as getEffect, without exception wrapping.
    */
   public SceneNode2 currentEffect() {
      return this.effect;
   }

   /**
    * Runs the same steps as blend on the same inputs. this may be the same object as from or to,
    * because each field is read before it is written, apart from the slot arrays in the merge
    * branch.
    */
   void interpolate(Graphics2 graphics, AnimationFrame from, AnimationFrame to, float progress) {
      this.primaryColour = ModelCache.toScaled(-745293563 * from.primaryColour, -745293563 * to.primaryColour, progress * 255.0F, -1857810395) * -437441587;
      this.offsetY = progress * (to.offsetY - from.offsetY) + from.offsetY;
      this.scale = progress * (to.scale - from.scale) + from.scale;
      this.offsetX = from.offsetX + progress * (to.offsetX - from.offsetX);
      this.speedY = from.speedY + progress * (to.speedY - from.speedY);
      this.speedZ = from.speedZ + (to.speedZ - from.speedZ) * progress;
      this.speedX = (to.speedX - from.speedX) * progress + from.speedX;
      this.secondaryColour = ModelCache.toScaled(530864089 * from.secondaryColour, 530864089 * to.secondaryColour, progress * 255.0F, -1857810395) * -443238295;
      this.angle = 1220489429 * (int)(from.angle * 1071941757 + progress * (1071941757 * to.angle - 1071941757 * from.angle));
      if(from.texture != to.texture) {
         this.texture = graphics.blendSkin(from.texture, to.texture, progress, this.texture);
      }

      if(from.effect != to.effect) {
         if(null == from.effect) {
            this.effect = to.effect;
            if(this.effect != null) {
               this.effect.setDepth((int)(255.0F * progress), 0, 1373593283);
            }
         } else {
            this.effect = from.effect;
            if(null != this.effect) {
               this.effect.setDepth((int)(255.0F * progress), 255, -1248697387);
            }
         }
      }

      this.firstMultiplier = progress * (to.firstMultiplier - from.firstMultiplier) + from.firstMultiplier;
      this.firstOffset = (to.firstOffset - from.firstOffset) * progress + from.firstOffset;
      this.secondMultiplier = from.secondMultiplier + progress * (to.secondMultiplier - from.secondMultiplier);
      this.secondOffset = progress * (to.secondOffset - from.secondOffset) + from.secondOffset;
      this.thirdMultiplier = (to.thirdMultiplier - from.thirdMultiplier) * progress + from.thirdMultiplier;
      float fromTotal = from.slotWeights[2] + (from.slotWeights[1] + from.slotWeights[0]);
      // Progress scales the difference between the two totals. With a from total of 1 and a to
      // total of 0, a progress of exactly 1 clears the slots.
      if(0.0F == progress * (to.slotWeights[0] + to.slotWeights[1] + to.slotWeights[2] - fromTotal) + fromTotal) {
         this.slotIds[0] = this.slotIds[1] = this.slotIds[2] = -1;
         this.slotWeights[0] = this.slotWeights[1] = this.slotWeights[2] = 0.0F;
      } else if(from.slotIds[0] == -1 && -1 == from.slotIds[1] && -1 == from.slotIds[2]) {
         for(int slot = 0; slot < 3; ++slot) {
            this.slotIds[slot] = to.slotIds[slot];
            if(-1 == this.slotIds[slot]) {
               this.slotWeights[slot] = 0.0F;
            } else {
               this.slotWeights[slot] = progress * to.slotWeights[slot];
            }
         }
      } else if(to.slotIds[0] == -1 && -1 == to.slotIds[1] && to.slotIds[2] == -1) {
         for(int slot = 0; slot < 3; ++slot) {
            this.slotIds[slot] = from.slotIds[slot];
            if(-1 == this.slotIds[slot]) {
               this.slotWeights[slot] = 0.0F;
            } else {
               this.slotWeights[slot] = (1.0F - progress) * from.slotWeights[slot];
            }
         }
      } else {
         // Merge the slots of both frames, summing the weights of ids present in both
         float remaining = 1.0F - progress;
         int count = 0;
         int[] ids = {-1, -1, -1, -1, -1, -1};
         float[] weights = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
         for(int slot = 0; slot < 3; ++slot) {
            if(from.slotIds[slot] > -1) {
               ids[count] = from.slotIds[slot];
               weights[count++] = from.slotWeights[slot] * remaining;
            }
         }

         int fromCount = count;
         for(int slot = 0; slot < 3; ++slot) {
            if(to.slotIds[slot] > -1) {
               // A weight from to is scaled by progress before it is added to a matching from
               // entry or appended as a new one.
               float weight = to.slotWeights[slot] * progress;
               for(int index = 0; index < fromCount; ++index) {
                  if(ids[index] == to.slotIds[slot]) {
                     weights[index] += weight;
                     break;
                  }

                  if(fromCount - 1 == index) {
                     ids[count] = to.slotIds[slot];
                     weights[count++] = weight;
                  }
               }
            }
         }

         // With more than three slots, keep the first three after sorting and rescale them to the full total
         if(count > 3) {
            float total = 0.0F;
            float keptTotal = 0.0F;
            for(int index = 0; index < count; ++index) {
               total += weights[index];
            }

            // The label byte passed here differs from the one in blend, and the sort range covers
            // all count entries.
            ResourceLoader3.sortByKey(weights, ids, 0, count - 1, (byte)15);
            for(int index = 0; index < 3; ++index) {
               keptTotal += weights[index];
            }

            float factor = total / keptTotal;
            for(int index = 0; index < 3; ++index) {
               weights[index] *= factor;
            }
         }

         for(int slot = 0; slot < 3; ++slot) {
            this.slotIds[slot] = ids[slot];
            this.slotWeights[slot] = weights[slot];
         }
      }
   }

   /**
    * Has the same body as applyUpdate, but failures from the update getters or from tiles
    * propagate without being wrapped.
    */
   void apply(SceneTiles tiles, EntityUpdate update) {
      // This is the same preference and cache-size gate that decodeSettings uses.
      if(CachePersistence.preferences.entityDetail.getValue(-198432531) == 1 && SceneBase.activeCache.size() > 0) {
         if(update.getModelIndex(-538898513) != -1) {
            this.primaryColour = update.getModelIndex(-538898513) * -437441587;
         }

         if(update.getOffsetX((byte)65) != -1.0F) {
            this.offsetX = update.getOffsetX((byte)69);
         }

         if(update.getOffsetY(28759201) != -1.0F) {
            this.offsetY = update.getOffsetY(-238947924);
         }

         if(update.getScaleIndexed(933920024) != -1.0F) {
            this.scale = update.getScaleIndexed(1721545630);
         }
      }

      if(update.getTargetNode(-1626390321) != null) {
         this.direction.copyFrom(update.getTargetNode(-1992959815));
      }

      if(update.getChatId((byte)4) != -1) {
         this.secondaryColour = update.getChatId((byte)4) * -443238295;
      }

      if(update.getAnimFrame(1315916612) != -1) {
         this.angle = update.getAnimFrame(-677205705) * 1220489429;
      }

      if(update.getSpeedX(-268427633) != -1.0F) {
         this.speedX = update.getSpeedX(-505827243);
      }

      if(update.getSpeedY(-1966290582) != -1.0F) {
         this.speedY = update.getSpeedY(-2100070222);
      }

      if(update.getSpeedZ(400943381) != -1.0F) {
         this.speedZ = update.getSpeedZ(479752889);
      }

      if(update.getTurnRateScaled(58233243) != -1) {
         this.texture = tiles.getTextureByKey(update.getTurnRateScaled(-1795746872), (byte)-76);
      }

      // The effect is replaced only when a path length other than -1 is present. Otherwise the
      // current effect is kept.
      if(update.getPathLengthScaled(-1486555589) != -1) {
         int pathLength = update.getPathLengthScaled(-1486555589);
         int startX = update.getPathStartXAlt(1094102081);
         int startY = update.getPathStartYScaled(2100537983);
         int pathFlags = update.getPathFlagsScaled(-989110219);
         CS2Executor.modelVariant = update.getPathCountScaled(-1130341287) * -1860861871;
         this.effect = tiles.getModel(pathLength, startX, startY, pathFlags, -986065132);
      }

      if(update.getSlotIdIndexed(0, 2142668496) != -1) {
         this.slotIds[0] = update.getSlotIdIndexed(0, 2111887036);
         this.slotWeights[0] = update.getSlotWeight(0, -237279097);
      }

      if(update.getSlotIdIndexed(1, 2108230235) != -1) {
         this.slotIds[1] = update.getSlotIdIndexed(1, 2109175371);
         this.slotWeights[1] = update.getSlotWeight(1, -1405488818);
      }

      if(update.getSlotIdIndexed(2, 2126588523) != -1) {
         this.slotIds[2] = update.getSlotIdIndexed(2, 2120633978);
         this.slotWeights[2] = update.getSlotWeight(2, -1336715631);
      }
   }

   /**
    * Reads the same record layout as decode, in the same order and with the same defaults, without
    * exception wrapping.
    */
   public void decodeSettings(ByteBuffer2 buffer, SceneTiles tiles) {
      int flags = buffer.readUnsignedByte(1669710137);
      // Colour and scale values are only applied when the setting is enabled; otherwise they are skipped
      if(CachePersistence.preferences.entityDetail.getValue(-198432531) == 1 && SceneBase.activeCache.size() > 0) {
         if(0 != (flags & AnimationFactory.MODEL_INDEX.mask * 1333236737)) {
            this.primaryColour = buffer.readIntBE((byte)1) * -437441587;
         } else {
            this.primaryColour = -418196429;
         }

         if(0 != (flags & AnimationFactory.OFFSET_X.mask * 1333236737)) {
            this.offsetX = buffer.readUnsignedShort((byte)-57) / 256.0F;
         } else {
            this.offsetX = 1.1523438F;
         }

         if((flags & 1333236737 * AnimationFactory.OFFSET_Y.mask) != 0) {
            this.offsetY = buffer.readUnsignedShort((byte)6) / 256.0F;
         } else {
            this.offsetY = 0.69921875F;
         }

         if((flags & 1333236737 * AnimationFactory.SCALE.mask) != 0) {
            this.scale = buffer.readUnsignedShort((byte)77) / 256.0F;
         } else {
            this.scale = 1.2F;
         }
      } else {
         // Absent from the gate, but a present field's bytes are still read, so the direction and
         // later fields line up.
         if((flags & 1333236737 * AnimationFactory.MODEL_INDEX.mask) != 0) {
            buffer.readIntBE((byte)1);
         }

         if((flags & AnimationFactory.OFFSET_X.mask * 1333236737) != 0) {
            buffer.readUnsignedShort((byte)-56);
         }

         if((flags & AnimationFactory.OFFSET_Y.mask * 1333236737) != 0) {
            buffer.readUnsignedShort((byte)7);
         }

         if(0 != (flags & 1333236737 * AnimationFactory.SCALE.mask)) {
            buffer.readUnsignedShort((byte)-38);
         }

         this.primaryColour = -418196429;
         this.scale = 1.2F;
         this.offsetY = 0.69921875F;
         this.offsetX = 1.1523438F;
      }

      // A new vector replaces the old one, so other frames that shared the old reference are not
      // affected.
      if((flags & 1333236737 * AnimationFactory.TARGET_NODE.mask) != 0) {
         this.direction = ColorVector.create(buffer.readShortSigned2((byte)8), buffer.readShortSigned2((byte)8), buffer.readShortSigned2((byte)8));
      } else {
         this.direction = ColorVector.create(-50.0F, -60.0F, -50.0F);
      }

      if((flags & AnimationFactory.CHAT_ID.mask * 1333236737) != 0) {
         this.secondaryColour = buffer.readIntBE((byte)1) * -443238295;
      } else {
         this.secondaryColour = 1173341416;
      }

      if((flags & 1333236737 * AnimationFactory.ANIM_FRAME.mask) != 0) {
         this.angle = buffer.readUnsignedShort((byte)20) * 1220489429;
      } else {
         this.angle = 0;
      }

      // The texture key is an unsigned short that tiles resolves. With the bit clear, the texture
      // is SceneTiles.skyTexture.
      if((flags & AnimationFactory.TURN_RATE.mask * 1333236737) != 0) {
         this.texture = tiles.getTextureByKey(buffer.readUnsignedShort((byte)37), (byte)-17);
      } else {
         this.texture = SceneTiles.skyTexture;
      }
   }

   /**
    * Same reads as readEffect, without exception wrapping. It writes the static modelVariant
    * before calling getModel.
    */
   public void decodeEffect(ByteBuffer2 buffer, SceneTiles tiles) {
      int modelId = buffer.readUnsignedShort((byte)-14);
      int x = buffer.readShortSigned2((byte)8);
      int y = buffer.readShortSigned2((byte)8);
      int z = buffer.readShortSigned2((byte)8);
      CS2Executor.modelVariant = -1860861871 * buffer.readUnsignedShort((byte)-23);
      this.effect = tiles.getModel(modelId, x, y, z, -1933130436);
   }

   /**
    * Same field-by-field copy as copyValues. The texture and effect end up shared by reference
    * with other.
    */
   void assign(AnimationFrame other) {
      this.primaryColour = other.primaryColour * 1;
      this.offsetX = other.offsetX;
      this.offsetY = other.offsetY;
      this.scale = other.scale;
      this.direction.copyFrom(other.direction);
      this.secondaryColour = other.secondaryColour * 1;
      this.angle = 1 * other.angle;
      this.texture = other.texture;
      this.speedZ = other.speedZ;
      this.speedX = other.speedX;
      this.speedY = other.speedY;
      this.effect = other.effect;
      this.firstMultiplier = other.firstMultiplier;
      this.firstOffset = other.firstOffset;
      this.secondMultiplier = other.secondMultiplier;
      this.secondOffset = other.secondOffset;
      this.thirdMultiplier = other.thirdMultiplier;
      this.slotIds[0] = other.slotIds[0];
      this.slotIds[1] = other.slotIds[1];
      this.slotIds[2] = other.slotIds[2];
      this.slotWeights[0] = other.slotWeights[0];
      this.slotWeights[1] = other.slotWeights[1];
      this.slotWeights[2] = other.slotWeights[2];
   }

   /**
    * Returns the current effect reference, which may be null.
    */
   public SceneNode2 fetchEffect() {
      return this.effect;
   }

   /**
    * Reads slot 0 through readSlot, so a failure is wrapped with readSlot's label.
    */
   public void decodePrimarySlot(ByteBuffer2 buffer) {
      this.readSlot(buffer, 0, 1553083325);
   }

   /**
    * Same read sequence as decodeEffect: a model id, three signed shorts, then a modelVariant
    * short before getModel.
    */
   public void loadEffect(ByteBuffer2 buffer, SceneTiles tiles) {
      int modelId = buffer.readUnsignedShort((byte)11);
      int x = buffer.readShortSigned2((byte)8);
      int y = buffer.readShortSigned2((byte)8);
      int z = buffer.readShortSigned2((byte)8);
      CS2Executor.modelVariant = -1860861871 * buffer.readUnsignedShort((byte)49);
      this.effect = tiles.getModel(modelId, x, y, z, -2105771260);
   }

   /**
    * Allocates the slot arrays first and then runs reset. The resulting frame has every default,
    * including a non-null direction, the sky texture and the shared effect model.
    */
   public AnimationFrame() {
      try {
         this.firstMultiplier = 1.0F;
         this.firstOffset = 0.0F;
         this.secondMultiplier = 1.0F;
         this.secondOffset = 0.0F;
         this.thirdMultiplier = 1.0F;
         this.slotIds = new int[]{-1, -1, -1};
         this.slotWeights = new float[]{0.0F, 0.0F, 0.0F};
         this.reset((byte)-100);
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.<init>(").append(')').toString());
      }
   }

   /**
    * Reads slot 0 through readSlot. Slots 1 and 2 are unchanged.
    */
   public void parsePrimarySlot(ByteBuffer2 buffer) {
      this.readSlot(buffer, 0, 1553083325);
   }

   /**
    * Does the same as parsePrimarySlot and reads slot 0 only.
    */
   public void readSlotZero(ByteBuffer2 buffer) {
      this.readSlot(buffer, 0, 1553083325);
   }

   /**
    * Does the same as readSlotZero and reads slot 0 only.
    */
   public void loadSlotZero(ByteBuffer2 buffer) {
      this.readSlot(buffer, 0, 1553083325);
   }

   /**
    * Same reads as readSlot, but an index outside 0 to 2 throws ArrayIndexOutOfBoundsException
    * without being wrapped.
    */
   void decodeSlot(ByteBuffer2 buffer, int slot) {
      this.slotIds[slot] = buffer.readUnsignedShort((byte)-63);
      this.slotWeights[slot] = buffer.readFloat(-301002483);
   }

   /**
    * Same read sequence as readEffect, without wrapping. The previous effect reference is replaced
    * with whatever getModel returns.
    */
   public void parseEffect(ByteBuffer2 buffer, SceneTiles tiles) {
      int modelId = buffer.readUnsignedShort((byte)-22);
      int x = buffer.readShortSigned2((byte)8);
      int y = buffer.readShortSigned2((byte)8);
      int z = buffer.readShortSigned2((byte)8);
      CS2Executor.modelVariant = -1860861871 * buffer.readUnsignedShort((byte)10);
      this.effect = tiles.getModel(modelId, x, y, z, -1212340156);
   }

   /**
    * Reads the speeds in the order Z, X, Y, the same order readSpeeds uses.
    */
   public void decodeSpeeds(ByteBuffer2 buffer) {
      this.speedZ = buffer.readFloat(-179257510);
      this.speedX = buffer.readFloat(-1576372703);
      this.speedY = buffer.readFloat(103888131);
   }

   /**
    * Same read sequence as parseEffect. Five values are read from the buffer on each call.
    */
   public void readEffectData(ByteBuffer2 buffer, SceneTiles tiles) {
      int modelId = buffer.readUnsignedShort((byte)5);
      int x = buffer.readShortSigned2((byte)8);
      int y = buffer.readShortSigned2((byte)8);
      int z = buffer.readShortSigned2((byte)8);
      CS2Executor.modelVariant = -1860861871 * buffer.readUnsignedShort((byte)-55);
      this.effect = tiles.getModel(modelId, x, y, z, -2095633228);
   }

   /**
    * Same comparison as matches without wrapping. The direction is not compared.
    */
   boolean isSameAs(AnimationFrame other) {
      return other.primaryColour * -745293563 == this.primaryColour * -745293563 && other.offsetX == this.offsetX && other.offsetY == this.offsetY && this.scale == other.scale && other.speedX == this.speedX && this.speedZ == other.speedZ && this.speedY == other.speedY && other.secondaryColour * 530864089 == this.secondaryColour * 530864089 && 1071941757 * other.angle == 1071941757 * this.angle && this.texture == other.texture && other.effect == this.effect && other.firstMultiplier == this.firstMultiplier && this.firstOffset == other.firstOffset && other.secondMultiplier == this.secondMultiplier && other.secondOffset == this.secondOffset && other.thirdMultiplier == this.thirdMultiplier && other.slotIds[0] == this.slotIds[0] && other.slotIds[1] == this.slotIds[1] && other.slotIds[2] == this.slotIds[2] && this.slotWeights[0] == other.slotWeights[0] && this.slotWeights[1] == other.slotWeights[1] && other.slotWeights[2] == this.slotWeights[2];
   }

   /**
    * Reads slot 0 through readSlot.
    */
   public void decodeSlotZero(ByteBuffer2 buffer) {
      this.readSlot(buffer, 0, 1553083325);
   }

   /**
    * Reads the speeds in the order Z, X, Y, without wrapping.
    */
   public void parseSpeeds(ByteBuffer2 buffer) {
      this.speedZ = buffer.readFloat(1437527749);
      this.speedX = buffer.readFloat(1852416705);
      this.speedY = buffer.readFloat(-1602465463);
   }

   /**
    * Has the same body as apply. Fields whose getter returns a sentinel keep their current values.
    */
   void mergeUpdate(SceneTiles tiles, EntityUpdate update) {
      // When the preference is not 1 or SceneBase.activeCache is empty, the update's colour,
      // offsets and scale are ignored.
      if(CachePersistence.preferences.entityDetail.getValue(-198432531) == 1 && SceneBase.activeCache.size() > 0) {
         if(update.getModelIndex(-538898513) != -1) {
            this.primaryColour = update.getModelIndex(-538898513) * -437441587;
         }

         if(update.getOffsetX((byte)102) != -1.0F) {
            this.offsetX = update.getOffsetX((byte)74);
         }

         if(update.getOffsetY(-213429714) != -1.0F) {
            this.offsetY = update.getOffsetY(-1128407892);
         }

         if(update.getScaleIndexed(-412169063) != -1.0F) {
            this.scale = update.getScaleIndexed(516216206);
         }
      }

      if(update.getTargetNode(-716309810) != null) {
         this.direction.copyFrom(update.getTargetNode(-459271311));
      }

      if(update.getChatId((byte)4) != -1) {
         this.secondaryColour = update.getChatId((byte)4) * -443238295;
      }

      if(update.getAnimFrame(852405220) != -1) {
         this.angle = update.getAnimFrame(-1787486167) * 1220489429;
      }

      if(update.getSpeedX(-1009049317) != -1.0F) {
         this.speedX = update.getSpeedX(-1927507980);
      }

      if(update.getSpeedY(-2028692429) != -1.0F) {
         this.speedY = update.getSpeedY(-1953993732);
      }

      if(update.getSpeedZ(-2078651230) != -1.0F) {
         this.speedZ = update.getSpeedZ(-464978048);
      }

      if(update.getTurnRateScaled(-1313603402) != -1) {
         this.texture = tiles.getTextureByKey(update.getTurnRateScaled(-1569951300), (byte)-107);
      }

      // The path length getter is called twice, once to test it and once to use it, with the same
      // argument.
      if(update.getPathLengthScaled(-1486555589) != -1) {
         int pathLength = update.getPathLengthScaled(-1486555589);
         int startX = update.getPathStartXAlt(-516278711);
         int startY = update.getPathStartYScaled(2087098731);
         int pathFlags = update.getPathFlagsScaled(-1478271031);
         CS2Executor.modelVariant = update.getPathCountScaled(793894759) * -1860861871;
         this.effect = tiles.getModel(pathLength, startX, startY, pathFlags, -1606610948);
      }

      if(update.getSlotIdIndexed(0, 2088195656) != -1) {
         this.slotIds[0] = update.getSlotIdIndexed(0, 2130559804);
         this.slotWeights[0] = update.getSlotWeight(0, 316951942);
      }

      if(update.getSlotIdIndexed(1, 2145713177) != -1) {
         this.slotIds[1] = update.getSlotIdIndexed(1, 2141795989);
         this.slotWeights[1] = update.getSlotWeight(1, -699597932);
      }

      if(update.getSlotIdIndexed(2, 2102181237) != -1) {
         this.slotIds[2] = update.getSlotIdIndexed(2, 2126568424);
         this.slotWeights[2] = update.getSlotWeight(2, -453492129);
      }
   }

   /**
    * Runs the same blend as blend and interpolate, and wraps failures with this method's label.
    */
   void lerp(Graphics2 graphics, AnimationFrame from, AnimationFrame to, float progress, int dummy) {
      try {
         this.primaryColour = ModelCache.toScaled(-745293563 * from.primaryColour, -745293563 * to.primaryColour, progress * 255.0F, -1857810395) * -437441587;
         this.offsetY = progress * (to.offsetY - from.offsetY) + from.offsetY;
         this.scale = progress * (to.scale - from.scale) + from.scale;
         this.offsetX = from.offsetX + progress * (to.offsetX - from.offsetX);
         this.speedY = from.speedY + progress * (to.speedY - from.speedY);
         this.speedZ = from.speedZ + (to.speedZ - from.speedZ) * progress;
         this.speedX = (to.speedX - from.speedX) * progress + from.speedX;
         this.secondaryColour = ModelCache.toScaled(530864089 * from.secondaryColour, 530864089 * to.secondaryColour, progress * 255.0F, -1857810395) * -443238295;
         this.angle = 1220489429 * (int)(from.angle * 1071941757 + progress * (1071941757 * to.angle - 1071941757 * from.angle));
         if(from.texture != to.texture) {
            this.texture = graphics.blendSkin(from.texture, to.texture, progress, this.texture);
         }

         if(from.effect != to.effect) {
            if(null == from.effect) {
               this.effect = to.effect;
               if(this.effect != null) {
                  this.effect.setDepth((int)(255.0F * progress), 0, 669498748);
               }
            } else {
               this.effect = from.effect;
               if(null != this.effect) {
                  this.effect.setDepth((int)(255.0F * progress), 255, 1159268583);
               }
            }
         }

         this.firstMultiplier = progress * (to.firstMultiplier - from.firstMultiplier) + from.firstMultiplier;
         this.firstOffset = (to.firstOffset - from.firstOffset) * progress + from.firstOffset;
         this.secondMultiplier = from.secondMultiplier + progress * (to.secondMultiplier - from.secondMultiplier);
         this.secondOffset = progress * (to.secondOffset - from.secondOffset) + from.secondOffset;
         this.thirdMultiplier = (to.thirdMultiplier - from.thirdMultiplier) * progress + from.thirdMultiplier;
         float fromTotal = from.slotWeights[2] + (from.slotWeights[1] + from.slotWeights[0]);
         // The slots are cleared only on an exact float zero. A very small non-zero total goes on
         // to the merge branches.
         if(0.0F == progress * (to.slotWeights[0] + to.slotWeights[1] + to.slotWeights[2] - fromTotal) + fromTotal) {
            this.slotIds[0] = this.slotIds[1] = this.slotIds[2] = -1;
            this.slotWeights[0] = this.slotWeights[1] = this.slotWeights[2] = 0.0F;
         } else if(from.slotIds[0] == -1 && -1 == from.slotIds[1] && -1 == from.slotIds[2]) {
            for(int slot = 0; slot < 3; ++slot) {
               this.slotIds[slot] = to.slotIds[slot];
               if(-1 == this.slotIds[slot]) {
                  this.slotWeights[slot] = 0.0F;
               } else {
                  this.slotWeights[slot] = progress * to.slotWeights[slot];
               }
            }
         } else if(to.slotIds[0] == -1 && -1 == to.slotIds[1] && to.slotIds[2] == -1) {
            for(int slot = 0; slot < 3; ++slot) {
               this.slotIds[slot] = from.slotIds[slot];
               if(-1 == this.slotIds[slot]) {
                  this.slotWeights[slot] = 0.0F;
               } else {
                  this.slotWeights[slot] = (1.0F - progress) * from.slotWeights[slot];
               }
            }
         } else {
            // Merge the slots of both frames, summing the weights of ids present in both
            float remaining = 1.0F - progress;
            int count = 0;
            int[] ids = {-1, -1, -1, -1, -1, -1};
            float[] weights = {0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};
            for(int slot = 0; slot < 3; ++slot) {
               if(from.slotIds[slot] > -1) {
                  ids[count] = from.slotIds[slot];
                  weights[count++] = from.slotWeights[slot] * remaining;
               }
            }

            int fromCount = count;
            for(int slot = 0; slot < 3; ++slot) {
               if(to.slotIds[slot] > -1) {
                  float weight = to.slotWeights[slot] * progress;
                  for(int index = 0; index < fromCount; ++index) {
                     if(ids[index] == to.slotIds[slot]) {
                        weights[index] += weight;
                        break;
                     }

                     // The test is whether this is the final from entry, which is why nothing is
                     // appended when fromCount is 0.
                     if(fromCount - 1 == index) {
                        ids[count] = to.slotIds[slot];
                        weights[count++] = weight;
                     }
                  }
               }
            }

            // With more than three slots, keep the first three after sorting and rescale them to the full total
            if(count > 3) {
               float total = 0.0F;
               float keptTotal = 0.0F;
               for(int index = 0; index < count; ++index) {
                  total += weights[index];
               }

               ResourceLoader3.sortByKey(weights, ids, 0, count - 1, (byte)44);
               for(int index = 0; index < 3; ++index) {
                  keptTotal += weights[index];
               }

               // If all three kept weights are 0 while the total is not, the factor becomes
               // infinite by float division, and a 0 total with 0 kept weights gives NaN.
               float factor = total / keptTotal;
               for(int index = 0; index < 3; ++index) {
                  weights[index] *= factor;
               }
            }

            for(int slot = 0; slot < 3; ++slot) {
               this.slotIds[slot] = ids[slot];
               this.slotWeights[slot] = weights[slot];
            }
         }
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.h(").append(')').toString());
      }
   }

   /**
    * Returns the current effect reference, which may be null.
    */
   public SceneNode2 effectNode() {
      return this.effect;
   }

   /**
    * Same comparison as isSameAs. It is reflexive except when a float field holds NaN.
    */
   boolean equalsFrame(AnimationFrame other) {
      return other.primaryColour * -745293563 == this.primaryColour * -745293563 && other.offsetX == this.offsetX && other.offsetY == this.offsetY && this.scale == other.scale && other.speedX == this.speedX && this.speedZ == other.speedZ && this.speedY == other.speedY && other.secondaryColour * 530864089 == this.secondaryColour * 530864089 && 1071941757 * other.angle == 1071941757 * this.angle && this.texture == other.texture && other.effect == this.effect && other.firstMultiplier == this.firstMultiplier && this.firstOffset == other.firstOffset && other.secondMultiplier == this.secondMultiplier && other.secondOffset == this.secondOffset && other.thirdMultiplier == this.thirdMultiplier && other.slotIds[0] == this.slotIds[0] && other.slotIds[1] == this.slotIds[1] && other.slotIds[2] == this.slotIds[2] && this.slotWeights[0] == other.slotWeights[0] && this.slotWeights[1] == other.slotWeights[1] && other.slotWeights[2] == this.slotWeights[2];
   }

   /**
    * Reads slot 0 through readSlot.
    */
   public void parseSlotZero(ByteBuffer2 buffer) {
      this.readSlot(buffer, 0, 1553083325);
   }

   /**
    * Treats the script target as an NpcEntity, and a target of another type throws inside the try.
    * The definition is resolved through the active context when it has variant ids, and the script
    * pushes 1 if the result is non-null or 0 otherwise.
    */
   static final void pushHasDefinition(ScriptState state, int dummy) {
      try {
         LocType definition = ((NpcEntity)state.target).definition;
         if(definition.variantIds != null) {
            definition = definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -1988218289);
         }

         // The push advances intStackSize by its step and then writes at the slot just below the
         // new size in read form.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = null != definition?1:0;
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.avs(").append(')').toString());
      }
   }

   /**
    * Pops one int key from the script stack and pushes the mode that the shop preference gives for
    * that key.
    */
   static final void pushTableLookup(ScriptState state, int dummy) {
      try {
         int key = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.shop.getMode(key, -498080891);
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.aun(").append(')').toString());
      }
   }

   /**
    * Looks up the entry for slot with the first argument 2, detaches it, and then sets its text.
    * If the lookup gives null, the call to detach throws and the exception is wrapped.
    */
   static void setSlotText(int slot, String text, int dummy) {
      try {
         QueuedTask task = EntityUpdate.lookupCacheEntry(2, slot);
         task.detach(-706610353);
         task.text = text;
      } catch(RuntimeException exception) {
         throw SegmentState.wrapException(exception, new StringBuilder().append("ui.an(").append(')').toString());
      }
   }
}
