/*
 * Holds a scene entity whose look and numbers come from a LocType definition, resolved through the
 * definition's variant table in the active context when variantIds is set. The step, teleport,
 * jump and warp methods keep a path history in pathX, pathZ and pathTypes with the newest tile at
 * index 0, and each first stops any attachment or slot sequence whose animationSpeed check yields
 * 1. The draw and hit-test methods fill the models array through buildRenderModel, which applies
 * tilt, highlight and fade; some draw methods skip the rebuild while modelsCached is set, and all
 * of them clear the model slots when done. Definitions are swapped through applyDefinition, which
 * may close an open menu and resets the renderer. The say, shout and yell methods pass text to
 * showHint.
 */
package unnamed;

/**
 * Many of the getters below read the definition with no null check, so they need applyDefinition
 * to have set one first; the draw, hit-test and getOffset paths check for null themselves.
 */
public class NpcEntity extends Actor {

   /** The point block 0x80 of the NPC update gives it to face (Mover's names; units not shown); -1 until set, read by nothing. */
   public int faceX;
   /**
    * Second coordinate of the face point, set in the constructors next to faceX.
    */
   public int faceY;
   public static int seedKeyA = -2020345513;
   public static int seedKeyB = -488531783;
   /**
    * Copied from definition.name by applyDefinition only when copyName is true, so a later
    * definition applied with copyName false leaves the old name in place.
    */
   public String definitionName;
   /**
    * Taken from the new definition's lightScale by applyDefinition when copyAux is true; like
    * definitionName, it keeps its old value otherwise.
    */
   public int definitionAux;
   /**
    * Base definition for this entity; null until applyDefinition sets it, and it can be set back
    * to null the same way.
    */
   public LocType definition;
   /**
    * Cleared by applyDefinition when clearHover is true and the new definition is non-null.
    */
   public HoverTarget hoverTarget;
   /**
    * When the value read from it is not -1, it wins over both the variant's and the definition's
    * animationId in getAnimationIndex, getRenderId and the other sequence-id getters.
    */
   public int overrideSequenceId;
   /**
    * Passed as is to definition.buildModel on each build.
    */
   public ModelData2 animController;
   /**
    * The four animSpeed fields hold the random tint components; the draw paths pass them to
    * setColorOverlay only when the definition is flagged dynamic.
    */
   int animSpeedC;
   int animSpeedD;
   int animSpeedB;
   int animSpeedA;
   /**
    * Six slots in each array, allocated in both constructors and read or written by the offset
    * accessors; an index outside 0 to 5 throws ArrayIndexOutOfBoundsException, which some
    * accessors wrap and some do not.
    */
   int[] offsetsX;
   int[] offsetsY;
   /**
    * Fade opacity. resetFade and resetHitSplat arm it and stamp fadeStart; buildRenderModel
    * recomputes it on each build until the fade period ends and then sets it to 0, which stops the
    * fade.
    */
   int fadeAlpha;
   /** The server's eight slot entries for this NPC (Mover, update flag 0x40000); null until sent. */
   public SlotOverride slotOverride;


    @Override
    public ToggleState getAnimation() {
        return ToggleState.ONE;
    }

   /**
    * Sets up an entity with an index: the face point and override sequence get their start values,
    * both offset arrays get six slots, and the random tint is rolled so a dynamic definition has
    * colour from its first frame.
    */
   public NpcEntity(SceneData scene, int index) {
      super(scene, index, ImageSprite.source);
      this.faceX = 1390283993;
      this.faceY = -797461769;
      this.overrideSequenceId = -36846031;
      this.offsetsX = new int[6];
      this.offsetsY = new int[6];
      this.initAnimTiming(1994390687);
   }

   /**
    * Same setup as the indexed constructor, but through Actor's constructor that takes no index.
    */
   public NpcEntity(SceneData scene) {
      super(scene, ImageSprite.source);
      this.faceX = 1390283993;
      this.faceY = -797461769;
      this.overrideSequenceId = -36846031;
      this.offsetsX = new int[6];
      this.offsetsY = new int[6];
      this.initAnimTiming(1994390687);
   }

   /**
    * Pushes one tile step from the current head of the path in the given direction, with speed
    * stored as the step type. Direction 5 from a head of (10, 20) pushes (11, 20). Before the path
    * changes, a running attachment sequence and any equipment slot effect whose animation passes
    * the speed check are stopped.
    */
   public final void pushWaypoint(MoveDirection direction, int speed, int unused) {
      try {
         int x = this.pathX[0];
         int y = this.pathZ[0];
         // Values 0 to 7 pick the eight neighbour tiles: 0 is (-1, +1), 1 is (0, -1), 2 is (0,
         // +1), 3 is (-1, 0), 4 is (+1, -1), 5 is (+1, 0), 6 is (-1, -1) and 7 is (+1, +1). Any
         // other value falls to default and pushes the current head tile again.
         switch(direction.value * 1527516159) {
         case 0:
            --x;
            ++y;
            break;
         case 1:
            --y;
            break;
         case 2:
            ++y;
            break;
         case 3:
            --x;
            break;
         case 4:
            ++x;
            --y;
            break;
         case 5:
            ++x;
            break;
         case 6:
            --x;
            --y;
            break;
         case 7:
            ++x;
            ++y;
            break;
         default:
            break;
         }

         // Stepping interrupts the attachment sequence only when its animationSpeed check gives 1:
         // its params are cleared and the sequence is set to -1.
         if(this.attachment.hasSequence(808939422) && this.attachment.getSequenceC(-709193497).animationSpeed * 480681049 == 1) {
            this.animationParams = null;
            this.attachment.setSequenceF(-1, (byte)103);
         }

         // Applies the same rule to each equipment slot. An itemId other than -1 is looked up in
         // spriteCache, and when the entry is replayable, has an animation and that animation
         // passes the same speed check, the slot's animator is stopped and its itemId reset.
         for(int slot = 0; slot < this.equipmentSlots.length; ++slot) {
            if(-1 != -375040989 * this.equipmentSlots[slot].itemId) {
               CachedPage spotAnim = RequirementPair.spriteCache.getPageChecked(this.equipmentSlots[slot].itemId * -375040989, -1392700651);
               if(spotAnim.replayable && -1 != -1547443421 * spotAnim.animationId && OutgoingPacket.resourceStore.loadEntry(-1547443421 * spotAnim.animationId, 1156737704).animationSpeed * 480681049 == 1) {
                  this.equipmentSlots[slot].animator.setSequenceF(-1, (byte)-43);
                  this.equipmentSlots[slot].itemId = 1734345845;
               }
            }
         }

         // The stored length changes only while it is below pathX.length - 1, so once the arrays
         // are full the shift below drops the oldest waypoint instead of growing.
         if(-12262019 * this.pathLength < this.pathX.length - 1) {
            this.pathLength -= 1691190315;
         }

         // Copies from the top down, from index length - 1 into index length and so on to index 0
         // into 1, so no entry is overwritten before it is copied; index 0 is then free for the
         // new step.
         for(int step = -12262019 * this.pathLength; step > 0; --step) {
            this.pathX[step] = this.pathX[step - 1];
            this.pathZ[step] = this.pathZ[step - 1];
            this.pathTypes[step] = this.pathTypes[step - 1];
         }

         // The new tile becomes the head at index 0. The cast keeps only the low 8 bits of speed,
         // so 300 would be stored as 44.
         this.pathX[0] = x;
         this.pathZ[0] = y;
         this.pathTypes[0] = (byte)speed;
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through wrapException with a tag for this method; the
         // other wrapped methods in this class do the same with their own tags.
         throw SegmentState.wrapException(e, "ali.ia(" + ')');
      }
   }

   /**
    * Called by both constructors; resetAnimTiming and rollAnimTiming roll the same values again.
    */
   void initAnimTiming(int unused) {
      try {
         // Rolls a per-instance tint used when the definition is dynamic (the random tint flag). The first value is
         // 32 to 35, the second 3 to 4 and the third 16 to 18.
         this.animSpeedA = (32 + (int)(Math.random() * 4.0)) * 196947791;
         this.animSpeedB = (3 + (int)(Math.random() * 2.0)) * -1976864713;
         this.animSpeedC = (16 + (int)(Math.random() * 3.0)) * -873134913;
         // The fourth component is 0 to 5 when the detail level reads 1, and 0 to 11 at any other
         // level.
         if(CachePersistence.preferences.detailLevel.getValue(1147949931) == 1) {
            this.animSpeedD = (int)(Math.random() * 6.0) * 421505999;
         } else {
            this.animSpeedD = (int)(Math.random() * 12.0) * 421505999;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.hs(" + ')');
      }
   }

   /**
    * Rolls the four tint components again with the same ranges as initAnimTiming, without the
    * exception wrapping.
    */
   void resetAnimTiming() {
      this.animSpeedA = (32 + (int)(Math.random() * 4.0)) * 196947791;
      this.animSpeedB = (3 + (int)(Math.random() * 2.0)) * -1976864713;
      this.animSpeedC = (16 + (int)(Math.random() * 3.0)) * -873134913;
      if(CachePersistence.preferences.detailLevel.getValue(1147949931) == 1) {
         this.animSpeedD = (int)(Math.random() * 6.0) * 421505999;
      } else {
         this.animSpeedD = (int)(Math.random() * 12.0) * 421505999;
      }

   }

   /**
    * Same rolls and ranges as resetAnimTiming.
    */
   void rollAnimTiming() {
      this.animSpeedA = (32 + (int)(Math.random() * 4.0)) * 196947791;
      this.animSpeedB = (3 + (int)(Math.random() * 2.0)) * -1976864713;
      this.animSpeedC = (16 + (int)(Math.random() * 3.0)) * -873134913;
      if(CachePersistence.preferences.detailLevel.getValue(1147949931) == 1) {
         this.animSpeedD = (int)(Math.random() * 6.0) * 421505999;
      } else {
         this.animSpeedD = (int)(Math.random() * 12.0) * 421505999;
      }
   }

   /**
    * Returns shadowDistance, taking the resolved variant's value unless there is no variant or its
    * value reads -1; then the base definition's value is used. With a variant reading -1 and a
    * base reading 64, the result is 64. Throws if no definition is set.
    */
   @Override
   public int getRenderIndex(int unused) {
      try {
         if(this.definition.variantIds != null) {
            // resolveVariant may return null for the active context, so the result is checked
            // before its value is read.
            LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -1424510055);
            if(null != variant && variant.shadowDistance * 1426234903 != -1) {
               return 1426234903 * variant.shadowDistance;
            }
         }

         return 1426234903 * this.definition.shadowDistance;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.cn(" + ')');
      }
   }

   /**
    * Same lookup and fallback as getRenderIndex.
    */
   @Override
   public int getLevel() {
      if(this.definition.variantIds != null) {
         LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, 1675579397);
         if(null != variant && variant.shadowDistance * 1426234903 != -1) {
            return 1426234903 * variant.shadowDistance;
         }
      }

      return 1426234903 * this.definition.shadowDistance;
   }

   /**
    * Same lookup and fallback as getRenderIndex.
    */
   @Override
   public int getGroupId() {
      if(this.definition.variantIds != null) {
         LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -474761103);
         if(null != variant && variant.shadowDistance * 1426234903 != -1) {
            return 1426234903 * variant.shadowDistance;
         }
      }

      return 1426234903 * this.definition.shadowDistance;
   }

   /**
    * Same lookup and fallback as getRenderIndex.
    */
   @Override
   public int getVariant() {
      if(this.definition.variantIds != null) {
         LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -1260350784);
         if(null != variant && variant.shadowDistance * 1426234903 != -1) {
            return 1426234903 * variant.shadowDistance;
         }
      }

      return 1426234903 * this.definition.shadowDistance;
   }

   /**
    * Same lookup and fallback as getRenderIndex.
    */
   @Override
   public int getFlags() {
      if(this.definition.variantIds != null) {
         LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, 252039122);
         if(null != variant && variant.shadowDistance * 1426234903 != -1) {
            return 1426234903 * variant.shadowDistance;
         }
      }

      return 1426234903 * this.definition.shadowDistance;
   }

   @Override
   void prepare(Graphics2 graphics) {
      if(null != this.definition) {
         // When modelsCached is set, the rebuild is skipped and the current models are drawn as
         // they are. The slots are then cleared so nothing stale carries into the next frame.
         if(this.modelsCached || this.buildRenderModel(graphics, 0, (byte)-32)) {
            ModelTransform2 transform = graphics.createTransform();
            transform.set(this.getTransform());
            transform.translate(0.0F, -5.0F, 0.0F);
            prepareRenderer(graphics, this.models, transform, this.modelsCached, 758324398);

            for(int index = 0; index < this.models.length; ++index) this.models[index] = null;

         }
      }
   }

   /**
    * Returns no local model for this entity; callers receive null.
    */
   @Override
   public Model getLocalModel(Graphics2 graphics, int unused) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.fo(" + ')');
      }
   }

    /**
     * Returns the index as read. getHeight, getDepth, getSubmesh and getFaceCount return the same
     * value, while getTypeId and its two matching getters add 1.
     */
    @Override
    public int getWidth() {
        return this.index * -1604359187;
    }

   /**
    * Index must be 0 to 5; out-of-range access throws and is wrapped with this method's tag.
    */
   public int getOffsetX(int index, int unused) {
      try {
         return this.offsetsX[index];
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.iu(" + ')');
      }
   }

   /**
    * Same range rule as getOffsetX, for the y array.
    */
   public int getOffsetY(int index, int unused) {
      try {
         return this.offsetsY[index];
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.iw(" + ')');
      }
   }

   /**
    * Writes both arrays at the same index; if the index is out of range the first write throws, so
    * neither array is changed.
    */
   public void setOffset(int index, int offsetX, int offsetY, int unused) {
      try {
         this.offsetsX[index] = offsetX;
         this.offsetsY[index] = offsetY;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.ib(" + ')');
      }
   }

    @Override
    final boolean isSkipped() {
        return false;
    }

    /**
     * Builds models[0] from the definition for this frame and sets up tilt, highlight, fade and
     * slot models on it. Returns false, with models[0] null, when buildModel gives no model;
     * callers then skip drawing or report no hit. It needs a definition, so callers check for one
     * first.
     */
    boolean buildRenderModel(Graphics2 graphics, int flags, byte unused) {
        try {
            // The caller's flags are kept apart here because updateSlotModels at the end receives
            // the original value, not the bits added below.
            int requestedFlags = flags;
            DefinitionEntry entry = this.getRenderDefinition((byte)-53);
            // The attachment counts only when it has a sequence and is not in its delay; otherwise
            // null is passed in its place.
            SequencePlayer activeAttachment = this.attachment.hasSequence(527292234) && !this.attachment.hasDelay(5950011)?this.attachment:null;
            // The movement animation counts when it has a sequence and is either not active or has
            // no attachment beside it, so an active movement animation yields to a running
            // attachment.
            MoveBehavior activeOverlay = this.movementAnimation.hasSequence(-608257076) && (!this.movementAnimation.active || null == activeAttachment)?this.movementAnimation:null;
            int width = entry.footprintX * -127695943;
            int length = -987077643 * entry.footprintZ;
            // A non-zero footprint on either axis, or a non-zero pitch or roll target, adds the
            // value 7 to the flags for this build only.
            if(width != 0 || 0 != length || 0 != entry.pitchTarget * -1605460641 || 0 != -203546505 * entry.rollTarget) {
               flags |= 7;
            }

            // The highlight applies from tintStart inclusive up to tintEnd exclusive,
            // and only while tintAmount is nonzero.
            boolean highlighted = this.tintAmount != 0 && client.cycle >= this.tintStart * -1518364541 && client.cycle < -736041483 * this.tintEnd;
            if(highlighted) {
               flags |= 524288;
            }

            boolean fading = false;
            // A fade runs only while fadeAlpha is non-zero. Its length comes from the resolved
            // definition's minimapPriority, counted from fadeStart.
            if(1143286723 * this.fadeAlpha != 0) {
               LocType resolved = this.definition.variantIds != null?this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -123373472):this.definition;
               if(resolved != null && client.cycle < 1265516763 * this.fadeStart + -619952735 * resolved.minimapPriority) {
                  // Opacity falls in a straight line from 255. With a period of 50 cycles, 25
                  // cycles in gives 255 - 25 * 255 / 50 = 255 - 127 = 128 under integer division.
                  // Once the period has passed, or no definition resolves, fadeAlpha drops to 0
                  // and no fade bit is added.
                  this.fadeAlpha = 1922211051 * (255 - (client.cycle - 1265516763 * this.fadeStart) * 255 / (-619952735 * resolved.minimapPriority));
                  fading = true;
               } else {
                  this.fadeAlpha = 0;
               }
            }

            if(fading) {
               flags |= 256;
            }

            // One yaw reading is used for the model, the tilt and the slot models below, so all
            // three agree on the angle.
            int angle = this.yawMover.getPosition((byte)1);
            // Stores the built model straight into models[0]. The call gets the selected
            // sequences, the slots and their yaws, the animController and getRenderId's sequence
            // id.
            SceneTile model = this.models[0] = this.definition.buildModel(graphics, flags, ScoreComparator.definitionCache, Constants2.activeContext, Constants2.activeContext, activeAttachment, activeOverlay, this.slots, this.slotYaws, angle, this.animController, this.getRenderId(1101630421), false, 2086400589);
            if(null == model) {
               return false;
            } else {
               // Top and radius are taken from the new model before applyTilt and the rotations
               // below change it.
               this.verticalOffset = model.getTop() * 1451200093;
               this.customHeight = model.getRadius() * 1357929413;
               model.computeBounds();
               this.applyTilt(model, (byte)-25);
               // A zero footprint falls back to the entity size in tiles, shifted by 9 into world
               // units. A size of 2 gives 1024. The pitch, roll and height offsets are applied only
               // when a footprint is set.
               if(0 == width && 0 == length) {
                  this.computeTilt(angle, this.getSize(489651809) << 9, this.getSize(-1902893350) << 9, 0, 0, -382652293);
               } else {
                  // With a footprint set, tilt is computed from its size and the entry's
                  // alignment, and each non-zero pitch, roll or height result is then applied to
                  // models[0] in that order.
                  this.computeTilt(angle, width, length, -1189431483 * entry.alignX, entry.alignZ * -180255939, -262580808);
                  if(0 != this.tiltPitch * 1577234835) {
                     this.models[0].rotateX(this.tiltPitch * 1577234835);
                  }

                  if(this.tiltRoll * 1328782449 != 0) {
                     this.models[0].rotateZ(1328782449 * this.tiltRoll);
                  }

                  if(0 != this.tiltHeight * -1680741503) {
                     this.models[0].translate(0, this.tiltHeight * -1680741503, 0);
                  }
               }

               if(highlighted) {
                  // Only the low 8 bits of tintAmount are passed as the tint strength.
                  model.setColorOverlay(this.tintHue, this.tintSaturation, this.tintLightness, this.tintAmount & 255);
               }

               if(fading) {
                  // The opacity is cast to a byte, so values from 128 to 255 are passed as
                  // negative bytes with the same low 8 bits.
                  model.setAlpha((byte)(this.fadeAlpha * 1143286723), null);
               }

               // Slot models get the caller's original flags, not the tilt, highlight or fade bits
               // added above.
               this.updateSlotModels(graphics, entry, requestedFlags, width, length, angle, (byte)1);
               return true;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ali.if(" + ')');
        }
    }

    /**
     * Same steps and results as buildRenderModel but without the exception wrapping. The true or
     * false result depends only on whether buildModel returns a model.
     */
    boolean prepareRenderModel(Graphics2 graphics, int flags) {
        int requestedFlags = flags;
        DefinitionEntry entry = this.getRenderDefinition((byte)70);
        SequencePlayer activeAttachment = this.attachment.hasSequence(1474970566) && !this.attachment.hasDelay(5950011)?this.attachment:null;
        MoveBehavior activeOverlay = this.movementAnimation.hasSequence(-811644630) && (!this.movementAnimation.active || null == activeAttachment)?this.movementAnimation:null;
        int width = entry.footprintX * -127695943;
        int length = -987077643 * entry.footprintZ;
        if(width != 0 || 0 != length || 0 != entry.pitchTarget * -1605460641 || 0 != -203546505 * entry.rollTarget) {
           flags |= 7;
        }

        boolean highlighted = this.tintAmount != 0 && client.cycle >= this.tintStart * -1518364541 && client.cycle < -736041483 * this.tintEnd;
        if(highlighted) {
           flags |= 524288;
        }

        boolean fading = false;
        if(1143286723 * this.fadeAlpha != 0) {
           LocType resolved = this.definition.variantIds != null?this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -400701530):this.definition;
           if(resolved != null && client.cycle < 1265516763 * this.fadeStart + -619952735 * resolved.minimapPriority) {
              this.fadeAlpha = 1922211051 * (255 - (client.cycle - 1265516763 * this.fadeStart) * 255 / (-619952735 * resolved.minimapPriority));
              fading = true;
           } else {
              this.fadeAlpha = 0;
           }
        }

        if(fading) {
           flags |= 256;
        }

        int angle = this.yawMover.getPosition((byte)1);
        SceneTile model = this.models[0] = this.definition.buildModel(graphics, flags, ScoreComparator.definitionCache, Constants2.activeContext, Constants2.activeContext, activeAttachment, activeOverlay, this.slots, this.slotYaws, angle, this.animController, this.getRenderId(1168870617), false, 2086400589);
        if(null == model) {
           return false;
        }
        this.verticalOffset = model.getTop() * 1451200093;
        this.customHeight = model.getRadius() * 1357929413;
        model.computeBounds();
        this.applyTilt(model, (byte)-88);
        if(0 == width && 0 == length) {
           this.computeTilt(angle, this.getSize(259877420) << 9, this.getSize(-1711711361) << 9, 0, 0, -1212189923);
        } else {
           this.computeTilt(angle, width, length, -1189431483 * entry.alignX, entry.alignZ * -180255939, -25813253);
           if(0 != this.tiltPitch * 1577234835) {
              this.models[0].rotateX(this.tiltPitch * 1577234835);
           }

           if(this.tiltRoll * 1328782449 != 0) {
              this.models[0].rotateZ(1328782449 * this.tiltRoll);
           }

           if(0 != this.tiltHeight * -1680741503) {
              this.models[0].translate(0, this.tiltHeight * -1680741503, 0);
           }
        }

        if(highlighted) {
           model.setColorOverlay(this.tintHue, this.tintSaturation, this.tintLightness, this.tintAmount & 255);
        }

        if(fading) {
           model.setAlpha((byte)(this.fadeAlpha * 1143286723), null);
        }

        this.updateSlotModels(graphics, entry, requestedFlags, width, length, angle, (byte)1);
        return true;
    }

   /**
    * True exactly when a definition is set.
    */
   public final boolean hasDefinition(int unused) {
      try {
         if(null == this.definition) {
            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.in(" + ')');
      }
   }

   @Override
   public HintMarker getHint(byte unused) {
      try {
         // A marker that exists but has no text is reported as no marker at all. A null marker
         // is returned as null.
         return null != this.hint && this.hint.text == null?null:this.hint;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.cz(" + ')');
      }
   }

   /**
    * Same rule as getHint: a marker with no text is treated as absent.
    */
   @Override
   public HintMarker getHintMarker() {
      return null != this.hint && this.hint.text == null?null:this.hint;
   }

   /**
    * Same rule as getHint.
    */
   @Override
   public HintMarker currentHint() {
      return null != this.hint && this.hint.text == null?null:this.hint;
   }

   /**
    * Same rule as getHint.
    */
   @Override
   public HintMarker activeHint() {
      return null != this.hint && this.hint.text == null?null:this.hint;
   }

   /**
    * Same rule as getHint.
    */
   @Override
   public HintMarker pendingHint() {
      return null != this.hint && this.hint.text == null?null:this.hint;
   }

   @Override
   public Matrix getVertexSet(int unused) {
      try {
         Matrix matrix = Matrix.create();
         matrix.rotate(TrigTables.toRadians(-976215411 * this.yawMover.position), 0.0F, 0.0F);
         return matrix;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.a(" + ')');
      }
   }

   /**
    * Same rotation matrix as getVertexSet, without the exception wrapping.
    */
   @Override
   public Matrix getColors() {
      Matrix matrix = Matrix.create();
      matrix.rotate(TrigTables.toRadians(-976215411 * this.yawMover.position), 0.0F, 0.0F);
      return matrix;
   }

   /**
    * Same rotation matrix as getVertexSet.
    */
   @Override
   public Matrix getLighting() {
      Matrix matrix = Matrix.create();
      matrix.rotate(TrigTables.toRadians(-976215411 * this.yawMover.position), 0.0F, 0.0F);
      return matrix;
   }

   /**
    * Same rotation matrix as getVertexSet.
    */
   @Override
   public Matrix getAlpha() {
      Matrix matrix = Matrix.create();
      matrix.rotate(TrigTables.toRadians(-976215411 * this.yawMover.position), 0.0F, 0.0F);
      return matrix;
   }

   /**
    * No pose model is supplied for this entity; callers get null.
    */
   @Override
   public Model getPose(Graphics2 graphics) {
      return null;
   }

   @Override
   public Model getPoseFrame(Graphics2 graphics) {
      return null;
   }

   @Override
   public Model getAnimation(Graphics2 graphics) {
      return null;
   }

   @Override
   public ColorVector getBoneSet(byte unused) {
      try {
         return ColorVector.create();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.n(" + ')');
      }
   }

   /**
    * Reads a single static shared loader, so every instance of this class gives the same answer.
    */
   @Override
   public boolean isValid() {
      return ObjectDefinition4.sharedLoader.hidden;
   }

   @Override
   public boolean usesSharedSettings() {
      return ObjectDefinition4.sharedLoader.hidden;
   }

   /**
    * Returns lightFalloff, preferring the resolved variant's value unless it reads -1, then the
    * base definition's value, and falls back to Actor's getTurn only when both read -1. Throws if
    * no definition is set.
    */
   @Override
   public int getTurn(int unused) {
      try {
         if(this.definition.variantIds != null) {
            LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -576057251);
            if(variant != null && -1 != 182838981 * variant.lightFalloff) {
               return variant.lightFalloff * 182838981;
            }
         }

         return -1 != this.definition.lightFalloff * 182838981?182838981 * this.definition.lightFalloff:super.getTurn(-811550498);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.bq(" + ')');
      }
   }

   /**
    * Same priority and fallback as getTurn.
    */
   @Override
   public int getYaw() {
      if(this.definition.variantIds != null) {
         LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -37693020);
         if(variant != null && -1 != 182838981 * variant.lightFalloff) {
            return variant.lightFalloff * 182838981;
         }
      }

      return -1 != this.definition.lightFalloff * 182838981?182838981 * this.definition.lightFalloff:super.getTurn(-238962834);
   }

   /**
    * Same priority and fallback as getTurn.
    */
   @Override
   public int getPitch() {
      if(this.definition.variantIds != null) {
         LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, 184959273);
         if(variant != null && -1 != 182838981 * variant.lightFalloff) {
            return variant.lightFalloff * 182838981;
         }
      }

      return -1 != this.definition.lightFalloff * 182838981?182838981 * this.definition.lightFalloff:super.getTurn(530214318);
   }

   /**
    * Same priority and fallback as getTurn.
    */
   @Override
   public int getHeading() {
      if(this.definition.variantIds != null) {
         LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -694727990);
         if(variant != null && -1 != 182838981 * variant.lightFalloff) {
            return variant.lightFalloff * 182838981;
         }
      }

      return -1 != this.definition.lightFalloff * 182838981?182838981 * this.definition.lightFalloff:super.getTurn(172358845);
   }

   /**
    * Same priority and fallback as getTurn.
    */
   @Override
   public int getRoll() {
      if(this.definition.variantIds != null) {
         LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -1224016268);
         if(variant != null && -1 != 182838981 * variant.lightFalloff) {
            return variant.lightFalloff * 182838981;
         }
      }

      return -1 != this.definition.lightFalloff * 182838981?182838981 * this.definition.lightFalloff:super.getTurn(-1425710437);
   }

   /**
    * One more than the index read in getWidth, so an index of 4 gives 5 here.
    */
   @Override
   public int getTypeId() {
      return 1 + this.index * -1604359187;
   }

   /**
    * Same value as getTypeId.
    */
   @Override
   public int getSlotIndex() {
      return 1 + this.index * -1604359187;
   }

   /**
    * Same value as getTypeId, with the exception wrapping.
    */
   @Override
   public int getIdentifier(int unused) {
      try {
         return 1 + this.index * -1604359187;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.cc(" + ')');
      }
   }

   /**
    * Returns the index as read, like getWidth.
    */
   @Override
   public int getHeight() {
      return this.index * -1604359187;
   }

   @Override
   public int getSubmesh(int unused) {
      try {
         return this.index * -1604359187;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.t(" + ')');
      }
   }

   @Override
   public int getDepth() {
      return this.index * -1604359187;
   }

    /**
     * Returns 0 when no definition is set, and otherwise the definition's lightIntensity; unlike
     * most getters here, it does not need a definition.
     */
    @Override
    int getOffset(int unused) {
        try {
            if (this.definition == null)
            {
                return 0;
            }
            else
            {
                return this.definition.lightIntensity * 1971505595;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ali.gk(" + ')');
        }
    }

    /**
     * Same null handling and value as getOffset.
     */
    @Override
    int getBaseLevel() {
        if (this.definition == null)
        {
            return 0;
        }
        else
        {
            return this.definition.lightIntensity * 1971505595;
        }
    }

    @Override
    public int getFaceCount() {
        return this.index * -1604359187;
    }

   /**
    * Turns the scene position into an absolute point on this plane. The scene base tile's
    * coordinates, scaled, are added to x and z, and y is negated. Each getState call reads the
    * current state, so all three coordinates come from the same position only if nothing moves it
    * meanwhile.
    */
   @Override
   public Item getSkin(byte unused) {
      try {
         Tile base = client.scene.getBaseTile(-49331487);
         return new Item(this.plane, (int)this.getState().position.x + base.x * 1615688192, -((int)this.getState().position.y), (int)this.getState().position.z + -956248576 * base.y);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.h(" + ')');
      }
   }

   /**
    * Same conversion as getSkin.
    */
   @Override
   public Item getFrames() {
      Tile base = client.scene.getBaseTile(-2043259855);
      return new Item(this.plane, (int)this.getState().position.x + base.x * 1615688192, -((int)this.getState().position.y), (int)this.getState().position.z + -956248576 * base.y);
   }

   /**
    * Same conversion as getSkin.
    */
   @Override
   public Item getTextures() {
      Tile base = client.scene.getBaseTile(527853139);
      return new Item(this.plane, (int)this.getState().position.x + base.x * 1615688192, -((int)this.getState().position.y), (int)this.getState().position.z + -956248576 * base.y);
   }

   @Override
   void finish(Graphics2 graphics) {
      if(null != this.definition) {
         if(!this.modelsCached && !this.buildRenderModel(graphics, 0, (byte)-92)) {
            return;
         }

         ModelTransform2 transform = graphics.createTransform();
         transform.set(this.getTransform());
         transform.translate(0.0F, -5.0F, 0.0F);
         prepareRenderer(graphics, this.models, transform, this.modelsCached, 758324398);

         for(int index = 0; index < this.models.length; ++index) this.models[index] = null;

      }
   }

   @Override
   void applyPose(Graphics2 graphics, byte unused) {
      try {
         if(null != this.definition) {
            if(!this.modelsCached && !this.buildRenderModel(graphics, 0, (byte)35)) {
               return;
            }

            ModelTransform2 transform = graphics.createTransform();
            transform.set(this.getTransform());
            transform.translate(0.0F, -5.0F, 0.0F);
            prepareRenderer(graphics, this.models, transform, this.modelsCached, 758324398);

            for(int index = 0; index < this.models.length; ++index) this.models[index] = null;

         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.fj(" + ')');
      }
   }

    @Override
    int getAnimationIndex() {
        if (-1 != -553505489 * this.overrideSequenceId) {
            return this.overrideSequenceId * -553505489;
        }
        if (null != this.definition.variantIds) {
            LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -1301863548);
            if (variant != null && -1 != -2010206569 * variant.animationId) {
                return -2010206569 * variant.animationId;
            }
        }
        return this.definition.animationId * -2010206569;
    }

    /**
     * Same priority as getAnimationIndex. buildRenderModel passes this value to buildModel as the
     * sequence to show.
     */
    @Override
    int getRenderId(int unused) {
        try {
            if (-1 != -553505489 * this.overrideSequenceId) {
                return this.overrideSequenceId * -553505489;
            } else if (null != this.definition.variantIds) {
                LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, 385362289);
                if (variant != null && -1 != -2010206569 * variant.animationId) {
                    return -2010206569 * variant.animationId;
                } else {
                    return this.definition.animationId * -2010206569;
                }
            } else {
                return this.definition.animationId * -2010206569;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ali.bv(" + ')');
        }
    }

    /**
     * Same priority as getAnimationIndex.
     */
    @Override
    int getDefinitionId() {
        if (-1 != -553505489 * this.overrideSequenceId) {
            return this.overrideSequenceId * -553505489;
        }
        if (null != this.definition.variantIds) {
            LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, 659701940);
            if (variant != null && -1 != -2010206569 * variant.animationId) {
                return -2010206569 * variant.animationId;
            }
        }
        return this.definition.animationId * -2010206569;
    }

    /**
     * Same priority as getAnimationIndex.
     */
    @Override
    int getBaseId() {
        if (-1 != -553505489 * this.overrideSequenceId) {
            return this.overrideSequenceId * -553505489;
        }
        if (null != this.definition.variantIds) {
            LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -730740435);
            if (variant != null && -1 != -2010206569 * variant.animationId) {
                return -2010206569 * variant.animationId;
            }
        }
        return this.definition.animationId * -2010206569;
    }

    /**
     * Same priority as getAnimationIndex.
     */
    @Override
    int getNodeId() {
        if (-1 != -553505489 * this.overrideSequenceId) {
            return this.overrideSequenceId * -553505489;
        }
        if (null != this.definition.variantIds) {
            LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -1100525485);
            if (variant != null && -1 != -2010206569 * variant.animationId) {
                return -2010206569 * variant.animationId;
            }
        }
        return this.definition.animationId * -2010206569;
    }

    /**
     * Same priority as getAnimationIndex.
     */
    @Override
    int getSequenceId() {
        if (-1 != -553505489 * this.overrideSequenceId) {
            return this.overrideSequenceId * -553505489;
        }
        if (null != this.definition.variantIds) {
            LocType variant = this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -868981876);
            if (variant != null && -1 != -2010206569 * variant.animationId) {
                return -2010206569 * variant.animationId;
            }
        }
        return this.definition.animationId * -2010206569;
    }

    @Override
    public ColorVector getNormals() {
        return ColorVector.create();
    }

   /**
    * Arms a fade: fadeAlpha gets its start value and fadeStart is stamped with the current cycle.
    * buildRenderModel counts the fade from that stamp.
    */
   public void resetHitSplat(byte unused) {
      try {
         this.fadeAlpha = 537546261;
         this.fadeStart = client.cycle * -151798957;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.hc(" + ')');
      }
   }

   /**
    * Same as resetHitSplat, without the exception wrapping.
    */
   public void resetFade() {
      this.fadeAlpha = 537546261;
      this.fadeStart = client.cycle * -151798957;
   }

    /**
     * Draws the shadow, the simple shape or tiles and the models for this frame, then clears
     * the model slots.
     */
    @Override
    PathChecker getFrame(Graphics2 graphics, byte unused) {
        try {
            // Builds with flags 526336. Returns null without drawing when there is no definition
            // or the build fails; otherwise it returns a PathChecker taken from the pool.
            if (this.definition != null && this.buildRenderModel(graphics, 526336, (byte) 5)) {
                ModelTransform2 baseTransform = this.getTransform();
                EntityState state = this.getState();
                ModelTransform2 transform = graphics.createTransform();
                int angle = this.yawMover.getPosition((byte) 1);
                // The tile is found by shifting world x and z right by 9, so 512 world units make
                // one tile: x = 1300 falls on tile 2.
                ScriptOps8 tile = PaletteRenderer.tiles[this.plane][(int) state.position.x >> 9][(int) state.position.z >> 9];
                if (tile != null && null != tile.animation) {
                    int delta = this.heightOffset * -1276403105 - tile.animation.heightOffset;
                    // Eases heightOffset a tenth of the way toward the ground object's heightOffset
                    // on each call. Starting at 100 with a heightOffset of 0, it becomes 100 - 10
                    // = 90, then 81, and so on. The result is truncated to int, so small
                    // differences stop changing it.
                    this.heightOffset = 1826699679 * (int) (-1276403105 * this.heightOffset - delta / 10.0F);
                } else {
                    // With no ground object on the tile, the offset eases toward 0 by a tenth on
                    // each call: 100 becomes 90, then 81.
                    this.heightOffset = 1826699679 * (int) (-1276403105 * this.heightOffset - -1276403105 * this.heightOffset / 10.0F);
                }

                transform.set(baseTransform);
                // The draw transform is moved by -20 minus the eased offset on y, so the model
                // follows the height that was just eased.
                transform.translate(0.0F, -20 - -1276403105 * this.heightOffset, 0.0F);
                DefinitionEntry entry = this.getRenderDefinition((byte) 79);
                LocType resolved = null != this.definition.variantIds ? this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -857618098) : this.definition;
                // A resolved definition with a label is drawn as a simple shape through
                // drawSimpleShape instead of through tiles. This method needs the definition to
                // resolve, since resolved is read without a null check.
                int simpleShape = null != resolved.label ? 1 : 0;
                // frozen starts false and becomes true if a shadow is drawn or any model reports
                // transparency.
                this.frozen = false;
                PathChecker result = null;
                // Shadows are drawn only when the characterShadows setting reads 1 and both the
                // resolved definition and the render entry allow them.
                if (CachePersistence.preferences.characterShadows.getValue(-1231489169) == 1 && resolved.castsShadow && entry.castsShadow) {
                    SequencePlayer activeAttachment = this.attachment.hasSequence(-1582590365) && this.attachment.hasDelay(5950011) ? this.attachment : null;
                    // The shadow uses the movement animation when one is selected here, and
                    // otherwise the attachment.
                    MoveBehavior activeOverlay = this.movementAnimation.hasSequence(2072968497) && (!this.movementAnimation.active || activeAttachment == null) ? this.movementAnimation : null;
                    // The shared loader's shadow id and size are the default; the definition's
                    // ambient pair replaces them when its ambientIndexShort is 0 or more.
                    short shadowId = ObjectDefinition4.sharedLoader.flagValue;
                    byte shadowSize = ObjectDefinition4.sharedLoader.rotation;
                    if (this.definition.ambientIndexShort > -1) {
                        shadowId = this.definition.ambientIndexShort;
                        shadowSize = this.definition.ambientIndex;
                    }

                    SceneTile shadow;
                    // A textured shadow needs a shadow id of 0 or more and a detail level of 1.
                    // Otherwise Target.createShadow builds one from the definition's scale, its
                    // sprite values masked to 16 bits and its alpha values masked to 8 bits.
                    if (shadowId > -1 && CachePersistence.preferences.detailLevel.getValue(1147949931) == 1) {
                        shadow = TexturedShadow.create(graphics, angle, this.tiltPitch * 1577234835, this.tiltRoll * 1328782449, this.tiltHeight * -1680741503, this.models[0], shadowId, shadowSize, activeOverlay != null ? activeOverlay : activeAttachment, (byte) -127);
                    } else {
                        shadow = Target.createShadow(graphics, angle, 1577234835 * this.tiltPitch, this.tiltRoll * 1328782449, this.tiltHeight * -1680741503, this.definition.scale * -638158213, this.models[0], this.definition.spriteX & 0xffff, this.definition.spriteY & 0xffff, this.definition.alphaA & 0xff, this.definition.alphaB & 0xff, activeOverlay != null ? activeOverlay : activeAttachment, -528738562);
                    }

                    if (shadow != null) {
                        // When a shadow exists, the result is taken from the pool at once, using
                        // the definition's interactive flag.
                        result = PathChecker.obtain(this.isInteractive(-775620121));
                        this.frozen = true;
                        // Depth writing is off only while the shadow renders and is turned back on
                        // right after it.
                        graphics.setDepthWrite(false);
                        if (simpleShape != 0) {
                            shadow.render(transform, null, 0);
                        } else {
                            // Tiled mode keeps one extra tile after the model tiles, at index
                            // models.length, for the shadow. The array is rebuilt when it is
                            // missing or shorter than that.
                            if (this.tiles == null || this.tiles.length < this.models.length + 1) {
                                this.initTiles(this.models.length + 1, -1930941446);
                            }

                            shadow.render(transform, this.tiles[this.models.length], 0);
                        }

                        graphics.setDepthWrite(true);
                    }
                }

                if (simpleShape != 0) {
                    // A simple shape uses exactly one tile, so an array that is longer is rebuilt
                    // too, not only a missing one.
                    if (this.tiles == null || this.tiles.length > 1) {
                        this.initTiles(1, -2082447135);
                    }

                    graphics.drawSimpleShape(transform, this.tiles[0], resolved.label);
                } else if (null == this.tiles || this.tiles.length < this.models.length) {
                    this.initTiles(this.models.length, -1911337763);
                }

                // When no shadow was drawn, the result is taken here instead, so a successful
                // build returns a non-null result either way.
                if (result == null) {
                    result = PathChecker.obtain(this.isInteractive(-775620121));
                }

                // Passes false for the cached flag, since these models were just built.
                prepareRenderer(graphics, this.models, transform, false, 758324398);

                // Each model present renders into its own tile in tiled mode. An empty slot hides
                // its tile, so a tile left over from an earlier frame is not shown.
                for (int index = 0; index < this.models.length; ++index) {
                    if (this.models[index] != null) {
                        // The random tint rolled in initAnimTiming is reapplied each frame, only
                        // for definitions flagged dynamic (the random tint flag).
                        if (this.definition.dynamic) {
                            this.models[index].setColorOverlay(this.animSpeedA * -802781265, this.animSpeedB * 1785677191, -263689409 * this.animSpeedC, this.animSpeedD * 1408072495);
                        }

                        if (simpleShape != 0) {
                            this.models[index].render(transform, null, 0);
                        } else {
                            this.models[index].render(transform, this.tiles[index], 0);
                        }
                    } else if (simpleShape == 0) {
                        this.tiles[index].visible = false;
                    }
                }

                // The renderer's draw cache is bound after the models render and before the slots
                // are cleared.
                if (null != this.renderer) {
                    graphics.bindDrawCache(this.renderer.prepareDrawCache());
                }

                // Transparency is noted before each slot is cleared, so the next build starts from
                // empty slots.
                for (int index = 0; index < this.models.length; ++index) {
                    if (null != this.models[index]) {
                        this.frozen |= this.models[index].hasTransparency();
                    }

                    this.models[index] = null;
                }

                // Records the frame on which the entity was last drawn.
                this.lastDrawnCycle = -1981105103 * client.frameCycle;
                return result;
            }
            return null;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ali.fi(" + ')');
        }
    }

    @Override
    PathChecker getWorldModel(Graphics2 graphics) {
        if (this.definition != null && this.buildRenderModel(graphics, 526336, (byte) -24)) {
            ModelTransform2 baseTransform = this.getTransform();
            EntityState state = this.getState();
            ModelTransform2 transform = graphics.createTransform();
            int angle = this.yawMover.getPosition((byte) 1);
            ScriptOps8 tile = PaletteRenderer.tiles[this.plane][(int) state.position.x >> 9][(int) state.position.z >> 9];
            if (tile != null && null != tile.animation) {
                int delta = this.heightOffset * -1276403105 - tile.animation.heightOffset;
                this.heightOffset = 1826699679 * (int) (-1276403105 * this.heightOffset - delta / 10.0F);
            } else {
                this.heightOffset = 1826699679 * (int) (-1276403105 * this.heightOffset - -1276403105 * this.heightOffset / 10.0F);
            }

            transform.set(baseTransform);
            transform.translate(0.0F, -20 - -1276403105 * this.heightOffset, 0.0F);
            DefinitionEntry entry = this.getRenderDefinition((byte) 38);
            LocType resolved = null != this.definition.variantIds ? this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -766021695) : this.definition;
            // As in getFrame, a label on the resolved definition switches drawing to a single
            // simple shape.
            int simpleShape = null != resolved.label ? 1 : 0;
            this.frozen = false;
            PathChecker result = null;
            if (CachePersistence.preferences.characterShadows.getValue(-252311474) == 1 && resolved.castsShadow && entry.castsShadow) {
                SequencePlayer activeAttachment = this.attachment.hasSequence(-1640168256) && this.attachment.hasDelay(5950011) ? this.attachment : null;
                MoveBehavior activeOverlay = this.movementAnimation.hasSequence(-149105628) && (!this.movementAnimation.active || activeAttachment == null) ? this.movementAnimation : null;
                short shadowId = ObjectDefinition4.sharedLoader.flagValue;
                byte shadowSize = ObjectDefinition4.sharedLoader.rotation;
                if (this.definition.ambientIndexShort > -1) {
                    shadowId = this.definition.ambientIndexShort;
                    shadowSize = this.definition.ambientIndex;
                }

                SceneTile shadow;
                if (shadowId > -1 && CachePersistence.preferences.detailLevel.getValue(1147949931) == 1) {
                    shadow = TexturedShadow.create(graphics, angle, this.tiltPitch * 1577234835, this.tiltRoll * 1328782449, this.tiltHeight * -1680741503, this.models[0], shadowId, shadowSize, activeOverlay != null ? activeOverlay : activeAttachment, (byte) -12);
                } else {
                    shadow = Target.createShadow(graphics, angle, 1577234835 * this.tiltPitch, this.tiltRoll * 1328782449, this.tiltHeight * -1680741503, this.definition.scale * -638158213, this.models[0], this.definition.spriteX & 0xffff, this.definition.spriteY & 0xffff, this.definition.alphaA & 0xff, this.definition.alphaB & 0xff, activeOverlay != null ? activeOverlay : activeAttachment, 29813258);
                }

                if (shadow != null) {
                    result = PathChecker.obtain(this.isInteractive(-775620121));
                    this.frozen = true;
                    graphics.setDepthWrite(false);
                    if (simpleShape != 0) {
                        shadow.render(transform, null, 0);
                    } else {
                        // As in getFrame, the shadow tile sits one past the model tiles.
                        if (this.tiles == null || this.tiles.length < this.models.length + 1) {
                            this.initTiles(this.models.length + 1, -2042947163);
                        }

                        shadow.render(transform, this.tiles[this.models.length], 0);
                    }

                    graphics.setDepthWrite(true);
                }
            }

            if (simpleShape != 0) {
                if (this.tiles == null || this.tiles.length > 1) {
                    this.initTiles(1, -2035443731);
                }

                graphics.drawSimpleShape(transform, this.tiles[0], resolved.label);
            } else if (null == this.tiles || this.tiles.length < this.models.length) {
                this.initTiles(this.models.length, -2085321327);
            }

            if (result == null) {
                result = PathChecker.obtain(this.isInteractive(-775620121));
            }

            prepareRenderer(graphics, this.models, transform, false, 758324398);

            for (int index = 0; index < this.models.length; ++index) {
                if (this.models[index] != null) {
                    if (this.definition.dynamic) {
                        this.models[index].setColorOverlay(this.animSpeedA * -802781265, this.animSpeedB * 1785677191, -263689409 * this.animSpeedC, this.animSpeedD * 1408072495);
                    }

                    if (simpleShape != 0) {
                        this.models[index].render(transform, null, 0);
                    } else {
                        this.models[index].render(transform, this.tiles[index], 0);
                    }
                } else if (simpleShape == 0) {
                    this.tiles[index].visible = false;
                }
            }

            if (null != this.renderer) {
                graphics.bindDrawCache(this.renderer.prepareDrawCache());
            }

            for (int index = 0; index < this.models.length; ++index) {
                if (null != this.models[index]) {
                    this.frozen |= this.models[index].hasTransparency();
                }

                this.models[index] = null;
            }

            this.lastDrawnCycle = -1981105103 * client.frameCycle;
            return result;
        }
        return null;
    }

    @Override
    PathChecker getAnimationOverride(Graphics2 graphics) {
        if (this.definition != null && this.buildRenderModel(graphics, 526336, (byte) 16)) {
            ModelTransform2 baseTransform = this.getTransform();
            EntityState state = this.getState();
            ModelTransform2 transform = graphics.createTransform();
            int angle = this.yawMover.getPosition((byte) 1);
            ScriptOps8 tile = PaletteRenderer.tiles[this.plane][(int) state.position.x >> 9][(int) state.position.z >> 9];
            if (tile != null && null != tile.animation) {
                int delta = this.heightOffset * -1276403105 - tile.animation.heightOffset;
                this.heightOffset = 1826699679 * (int) (-1276403105 * this.heightOffset - delta / 10.0F);
            } else {
                this.heightOffset = 1826699679 * (int) (-1276403105 * this.heightOffset - -1276403105 * this.heightOffset / 10.0F);
            }

            transform.set(baseTransform);
            transform.translate(0.0F, -20 - -1276403105 * this.heightOffset, 0.0F);
            DefinitionEntry entry = this.getRenderDefinition((byte) -12);
            LocType resolved = null != this.definition.variantIds ? this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -1845344060) : this.definition;
            // As in getFrame, a label on the resolved definition selects the simple-shape path.
            int simpleShape = null != resolved.label ? 1 : 0;
            this.frozen = false;
            PathChecker result = null;
            if (CachePersistence.preferences.characterShadows.getValue(-1983457998) == 1 && resolved.castsShadow && entry.castsShadow) {
                SequencePlayer activeAttachment = this.attachment.hasSequence(35262404) && this.attachment.hasDelay(5950011) ? this.attachment : null;
                MoveBehavior activeOverlay = this.movementAnimation.hasSequence(2071217245) && (!this.movementAnimation.active || activeAttachment == null) ? this.movementAnimation : null;
                short shadowId = ObjectDefinition4.sharedLoader.flagValue;
                byte shadowSize = ObjectDefinition4.sharedLoader.rotation;
                if (this.definition.ambientIndexShort > -1) {
                    shadowId = this.definition.ambientIndexShort;
                    shadowSize = this.definition.ambientIndex;
                }

                SceneTile shadow;
                if (shadowId > -1 && CachePersistence.preferences.detailLevel.getValue(1147949931) == 1) {
                    shadow = TexturedShadow.create(graphics, angle, this.tiltPitch * 1577234835, this.tiltRoll * 1328782449, this.tiltHeight * -1680741503, this.models[0], shadowId, shadowSize, activeOverlay != null ? activeOverlay : activeAttachment, (byte) -17);
                } else {
                    shadow = Target.createShadow(graphics, angle, 1577234835 * this.tiltPitch, this.tiltRoll * 1328782449, this.tiltHeight * -1680741503, this.definition.scale * -638158213, this.models[0], this.definition.spriteX & 0xffff, this.definition.spriteY & 0xffff, this.definition.alphaA & 0xff, this.definition.alphaB & 0xff, activeOverlay != null ? activeOverlay : activeAttachment, 1264421861);
                }

                if (shadow != null) {
                    result = PathChecker.obtain(this.isInteractive(-775620121));
                    this.frozen = true;
                    graphics.setDepthWrite(false);
                    if (simpleShape != 0) {
                        shadow.render(transform, null, 0);
                    } else {
                        if (this.tiles == null || this.tiles.length < this.models.length + 1) {
                            this.initTiles(this.models.length + 1, -2109328675);
                        }

                        shadow.render(transform, this.tiles[this.models.length], 0);
                    }

                    graphics.setDepthWrite(true);
                }
            }

            if (simpleShape != 0) {
                if (this.tiles == null || this.tiles.length > 1) {
                    this.initTiles(1, -1940003846);
                }

                graphics.drawSimpleShape(transform, this.tiles[0], resolved.label);
            } else if (null == this.tiles || this.tiles.length < this.models.length) {
                this.initTiles(this.models.length, -1893044455);
            }

            if (result == null) {
                result = PathChecker.obtain(this.isInteractive(-775620121));
            }

            prepareRenderer(graphics, this.models, transform, false, 758324398);

            for (int index = 0; index < this.models.length; ++index) {
                if (this.models[index] != null) {
                    if (this.definition.dynamic) {
                        this.models[index].setColorOverlay(this.animSpeedA * -802781265, this.animSpeedB * 1785677191, -263689409 * this.animSpeedC, this.animSpeedD * 1408072495);
                    }

                    if (simpleShape != 0) {
                        this.models[index].render(transform, null, 0);
                    } else {
                        this.models[index].render(transform, this.tiles[index], 0);
                    }
                } else if (simpleShape == 0) {
                    this.tiles[index].visible = false;
                }
            }

            if (null != this.renderer) {
                graphics.bindDrawCache(this.renderer.prepareDrawCache());
            }

            for (int index = 0; index < this.models.length; ++index) {
                if (null != this.models[index]) {
                    this.frozen |= this.models[index].hasTransparency();
                }

                this.models[index] = null;
            }

            this.lastDrawnCycle = -1981105103 * client.frameCycle;
            return result;
        }
        return null;
    }

    @Override
    public ToggleState getPose(int unused) {
        try {
            return ToggleState.ONE;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ali.v(" + ')');
        }
    }

    /**
     * Reads the x array with the same range rule as getOffsetX but without the wrapping.
     */
    public int getOffsetXSingle(int index) {
        return this.offsetsX[index];
    }

   @Override
   boolean canEnter(Graphics2 graphics, int x, int y) {
      if(null == this.definition) {
         return false;
      } else if(this.definition.label != null) {
         return graphics.hitTestShape(x, y, this.getTransform(), this.definition.label, 1508288644);
      } else if(!this.buildRenderModel(graphics, 131072, (byte)18)) {
         return false;
      } else {
         ModelTransform2 transform = this.getTransform();
         boolean hit = false;

         for(int index = 0; index < this.models.length; ++index) {
            if(this.models[index] != null) {
               // The full box is used when lightIntensity is positive. Otherwise, when lightX
               // reads -1, the definition's scale decides, giving the box only when it reads 1; in
               // any other case lightX itself must read 1.
               boolean fullBox = 1971505595 * this.definition.lightIntensity > 0 || (this.definition.lightX * 375172431 == -1?this.definition.scale * -638158213 == 1:375172431 * this.definition.lightX == 1);
               if(this.models[index].pick(x, y, transform, fullBox, 1971505595 * this.definition.lightIntensity)) {
                  hit = true;
                  break;
               }
            }
         }

         // The slots are cleared even after a hit, because the break leaves the first loop early
         // and would otherwise leave models behind for the next build.
         for(int index = 0; index < this.models.length; ++index) {
            this.models[index] = null;
         }

         return hit;
      }
   }

   @Override
   boolean canExit(Graphics2 graphics, int x, int y) {
      if(null == this.definition) {
         return false;
      } else if(this.definition.label != null) {
         return graphics.hitTestShape(x, y, this.getTransform(), this.definition.label, -1938130810);
      } else if(!this.buildRenderModel(graphics, 131072, (byte)16)) {
         return false;
      } else {
         ModelTransform2 transform = this.getTransform();
         boolean hit = false;

         for(int index = 0; index < this.models.length; ++index) {
            if(this.models[index] != null) {
               boolean fullBox = 1971505595 * this.definition.lightIntensity > 0 || (this.definition.lightX * 375172431 == -1?this.definition.scale * -638158213 == 1:375172431 * this.definition.lightX == 1);
               if(this.models[index].pick(x, y, transform, fullBox, 1971505595 * this.definition.lightIntensity)) {
                  hit = true;
                  break;
               }
            }
         }

         for(int index = 0; index < this.models.length; ++index) {
            this.models[index] = null;
         }

         return hit;
      }
   }

   @Override
   boolean canPlace(Graphics2 graphics, int x, int y, byte unused) {
      try {
         if(null == this.definition) {
            return false;
         } else if(this.definition.label != null) {
            return graphics.hitTestShape(x, y, this.getTransform(), this.definition.label, -1217405247);
         } else if(!this.buildRenderModel(graphics, 131072, (byte)88)) {
            return false;
         } else {
            ModelTransform2 transform = this.getTransform();
            boolean hit = false;

            for(int index = 0; index < this.models.length; ++index) {
               if(this.models[index] != null) {
                  boolean fullBox = 1971505595 * this.definition.lightIntensity > 0 || (this.definition.lightX * 375172431 == -1?this.definition.scale * -638158213 == 1:375172431 * this.definition.lightX == 1);
                  if(this.models[index].pick(x, y, transform, fullBox, 1971505595 * this.definition.lightIntensity)) {
                     hit = true;
                     break;
                  }
               }
            }

            for(int index = 0; index < this.models.length; ++index) {
               this.models[index] = null;
            }

            return hit;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.fg(" + ')');
      }
   }

   /**
    * Same direction mapping, sequence stopping and path shift as pushWaypoint, without the
    * exception wrapping.
    */
   public final void pushDirectionStep(MoveDirection direction, int speed) {
      int x = this.pathX[0];
      int y = this.pathZ[0];
      switch(direction.value * 1527516159) {
      case 0:
         --x;
         ++y;
         break;
      case 1:
         --y;
         break;
      case 2:
         ++y;
         break;
      case 3:
         --x;
         break;
      case 4:
         ++x;
         --y;
         break;
      case 5:
         ++x;
         break;
      case 6:
         --x;
         --y;
         break;
      case 7:
         ++x;
         ++y;
         break;
      default:
         break;
      }

      if(this.attachment.hasSequence(638980434) && this.attachment.getSequenceC(-709193497).animationSpeed * 480681049 == 1) {
         this.animationParams = null;
         this.attachment.setSequenceF(-1, (byte)11);
      }

      for(int slot = 0; slot < this.equipmentSlots.length; ++slot) {
         if(-1 != -375040989 * this.equipmentSlots[slot].itemId) {
            CachedPage spotAnim = RequirementPair.spriteCache.getPageChecked(this.equipmentSlots[slot].itemId * -375040989, -1072239630);
            if(spotAnim.replayable && -1 != -1547443421 * spotAnim.animationId && OutgoingPacket.resourceStore.loadEntry(-1547443421 * spotAnim.animationId, 1733170818).animationSpeed * 480681049 == 1) {
               this.equipmentSlots[slot].animator.setSequenceF(-1, (byte)-46);
               this.equipmentSlots[slot].itemId = 1734345845;
            }
         }
      }

      if(-12262019 * this.pathLength < this.pathX.length - 1) {
         this.pathLength -= 1691190315;
      }

      for(int step = -12262019 * this.pathLength; step > 0; --step) {
         this.pathX[step] = this.pathX[step - 1];
         this.pathZ[step] = this.pathZ[step - 1];
         this.pathTypes[step] = this.pathTypes[step - 1];
      }

      this.pathX[0] = x;
      this.pathZ[0] = y;
      this.pathTypes[0] = (byte)speed;
   }

   /**
    * Same steps as pushDirectionStep.
    */
   public final void stepInDirection(MoveDirection direction, int speed) {
      int x = this.pathX[0];
      int y = this.pathZ[0];
      switch(direction.value * 1527516159) {
      case 0:
         --x;
         ++y;
         break;
      case 1:
         --y;
         break;
      case 2:
         ++y;
         break;
      case 3:
         --x;
         break;
      case 4:
         ++x;
         --y;
         break;
      case 5:
         ++x;
         break;
      case 6:
         --x;
         --y;
         break;
      case 7:
         ++x;
         ++y;
         break;
      default:
         break;
      }

      if(this.attachment.hasSequence(414255412) && this.attachment.getSequenceC(-709193497).animationSpeed * 480681049 == 1) {
         this.animationParams = null;
         this.attachment.setSequenceF(-1, (byte)106);
      }

      for(int slot = 0; slot < this.equipmentSlots.length; ++slot) {
         if(-1 != -375040989 * this.equipmentSlots[slot].itemId) {
            CachedPage spotAnim = RequirementPair.spriteCache.getPageChecked(this.equipmentSlots[slot].itemId * -375040989, -1586152278);
            if(spotAnim.replayable && -1 != -1547443421 * spotAnim.animationId && OutgoingPacket.resourceStore.loadEntry(-1547443421 * spotAnim.animationId, 1982459674).animationSpeed * 480681049 == 1) {
               this.equipmentSlots[slot].animator.setSequenceF(-1, (byte)51);
               this.equipmentSlots[slot].itemId = 1734345845;
            }
         }
      }

      if(-12262019 * this.pathLength < this.pathX.length - 1) {
         this.pathLength -= 1691190315;
      }

      for(int step = -12262019 * this.pathLength; step > 0; --step) {
         this.pathX[step] = this.pathX[step - 1];
         this.pathZ[step] = this.pathZ[step - 1];
         this.pathTypes[step] = this.pathTypes[step - 1];
      }

      this.pathX[0] = x;
      this.pathZ[0] = y;
      this.pathTypes[0] = (byte)speed;
   }

   /**
    * Shows text over the entity through showHint, with the colour and effect as given. The fourth
    * argument is FrameRate.getTarget times the shared loader's mapIcon value, so it follows the
    * current frame-rate target.
    */
   public void sayAt(String text, int colour, int effect) {
      this.showHint(text, colour, effect, FrameRate.getTarget((short) 8283) * (ObjectDefinition4.sharedLoader.mapIcon * -941305411), 183083713);
   }

   /**
    * Moves the entity to tile x, y on the given plane. When instant is false and the target is
    * within 8 tiles on both axes, it is queued as a default-speed waypoint and the entity walks
    * there. Otherwise the path is cleared and the position set at once. From (10, 10), a target of
    * (18, 5) is queued and (19, 10) is set at once.
    */
   public void teleportTo(int plane, int x, int y, boolean instant, int offset, short unused) {
      try {
         this.mode = (byte)plane;
         this.plane = this.mode;
         // On a bridge tile mode is one above plane, while plane keeps the value given.
         if(client.scene.getTileFlags(-725984917).isBridge(x, y, 2088399643)) {
            ++this.mode;
         }

         // Stops the attachment and slot sequences under the same rule as pushWaypoint, before
         // either kind of move.
         if(this.attachment.hasSequence(471825299) && this.attachment.getSequenceC(-709193497).animationSpeed * 480681049 == 1) {
            this.animationParams = null;
            this.attachment.setSequenceF(-1, (byte)-35);
         }

         for(int slot = 0; slot < this.equipmentSlots.length; ++slot) {
            if(this.equipmentSlots[slot].itemId * -375040989 != -1) {
               CachedPage spotAnim = RequirementPair.spriteCache.getPageChecked(-375040989 * this.equipmentSlots[slot].itemId, -1575454472);
               if(spotAnim.replayable && -1 != -1547443421 * spotAnim.animationId && OutgoingPacket.resourceStore.loadEntry(spotAnim.animationId * -1547443421, 1989622726).animationSpeed * 480681049 == 1) {
                  this.equipmentSlots[slot].animator.setSequenceF(-1, (byte)-26);
                  this.equipmentSlots[slot].itemId = 1734345845;
               }
            }
         }

         if(!instant) {
            int deltaX = x - this.pathX[0];
            int deltaY = y - this.pathZ[0];
            // Both deltas must lie in -8 to 8 inclusive; one axis out of range is enough to force
            // an immediate move.
            if(deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
               if(-12262019 * this.pathLength < this.pathX.length - 1) {
                  this.pathLength -= 1691190315;
               }

               for(int step = this.pathLength * -12262019; step > 0; --step) {
                  this.pathX[step] = this.pathX[step - 1];
                  this.pathZ[step] = this.pathZ[step - 1];
                  this.pathTypes[step] = this.pathTypes[step - 1];
               }

               this.pathX[0] = x;
               this.pathZ[0] = y;
               this.pathTypes[0] = PlayerSettings.DEFAULT.value;
               return;
            }
         }

         // An immediate move clears length, progress and delay, so no old waypoints are walked
         // after the jump.
         this.pathLength = 0;
         this.pathProgress = 0;
         this.pathDelay = 0;
         this.pathX[0] = x;
         this.pathZ[0] = y;
         ColorVector destination = ColorVector.copy(this.getState().position);
         // The world position is the tile times 512 plus offset times 256: tile 10 with offset 1
         // gives 5120 + 256 = 5376. The y coordinate keeps the value copied from the current
         // position.
         destination.x = (this.pathX[0] << 9) + (offset << 8);
         destination.z = (this.pathZ[0] << 9) + (offset << 8);
         this.setPosition(destination);
         // release is called on the copy only after setPosition has used it.
         destination.release();
         // The renderer, when present, is reset after an immediate move; the queued path returns
         // earlier without resetting it.
         if(this.renderer != null) {
            this.renderer.reset();
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.ij(" + ')');
      }
   }

   /**
    * Swaps the definition. With a non-null definition it may copy the name and lightScale and
    * clear hoverTarget, each under its own flag. The renderer is reset in every case, even when
    * the new definition is null or the same as before.
    */
   public void applyDefinition(LocType newDefinition, boolean copyName, boolean copyAux, boolean clearHover, byte unused) {
      try {
         // The open menu is closed only when the definition actually changes while the menu
         // is open and lists an entry on this NPC. Reassigning the same definition skips the
         // close.
         if(newDefinition != this.definition && DialogState.open && SceneUtil.hasMatchingEntry(this.index * -1604359187, -1722600902)) {
            DialogState.close((byte)-104);
         }

         this.definition = newDefinition;
         if(this.definition != null) {
            if(copyName) {
               this.definitionName = this.definition.name;
            }

            if(copyAux) {
               this.definitionAux = this.definition.lightScale * 245830581;
            }

            if(clearHover) {
               this.hoverTarget = null;
            }
         }

         if(this.renderer != null) {
            this.renderer.reset();
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.id(" + ')');
      }
   }

   /**
    * Applies a definition with all three flags set.
    */
   public void applyDefinitionDefault(LocType newDefinition) {
      this.applyDefinition(newDefinition, true, true, true, (byte)73);
   }

   @Override
   public boolean isVisible(byte unused) {
      try {
         return ObjectDefinition4.sharedLoader.hidden;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.ck(" + ')');
      }
   }

   @Override
   public ColorVector getTangents() {
      return ColorVector.create();
   }

   @Override
   public boolean isActive() {
      if(this.definition.variantIds != null && this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -345751611) == null) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Reads the x array with no wrapping; the index must be 0 to 5.
    */
   public int getOffsetXAlt(int index) {
      return this.offsetsX[index];
   }

    @Override
    public boolean isEnabled() {
        if (this.definition.variantIds != null && this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -1054531784) == null) {
            return false;
        } else {
            return true;
        }
    }

   /**
    * Reads the y array with no wrapping; the index must be 0 to 5.
    */
   public int getOffsetYAlt(int index) {
      return this.offsetsY[index];
   }

   /**
    * Same steps and 8-tile rule as teleportTo, without the exception wrapping.
    */
   public void jumpTo(int plane, int x, int y, boolean instant, int offset) {
      this.mode = (byte)plane;
      this.plane = this.mode;
      if(client.scene.getTileFlags(-1990624785).isBridge(x, y, 1968116115)) {
         ++this.mode;
      }

      if(this.attachment.hasSequence(1312267849) && this.attachment.getSequenceC(-709193497).animationSpeed * 480681049 == 1) {
         this.animationParams = null;
         this.attachment.setSequenceF(-1, (byte)-59);
      }

      for(int slot = 0; slot < this.equipmentSlots.length; ++slot) {
         if(this.equipmentSlots[slot].itemId * -375040989 != -1) {
            CachedPage spotAnim = RequirementPair.spriteCache.getPageChecked(-375040989 * this.equipmentSlots[slot].itemId, -408073610);
            if(spotAnim.replayable && -1 != -1547443421 * spotAnim.animationId && OutgoingPacket.resourceStore.loadEntry(spotAnim.animationId * -1547443421, 1999443805).animationSpeed * 480681049 == 1) {
               this.equipmentSlots[slot].animator.setSequenceF(-1, (byte)1);
               this.equipmentSlots[slot].itemId = 1734345845;
            }
         }
      }

      if(!instant) {
         int deltaX = x - this.pathX[0];
         int deltaY = y - this.pathZ[0];
         if(deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
            if(-12262019 * this.pathLength < this.pathX.length - 1) {
               this.pathLength -= 1691190315;
            }

            for(int step = this.pathLength * -12262019; step > 0; --step) {
               this.pathX[step] = this.pathX[step - 1];
               this.pathZ[step] = this.pathZ[step - 1];
               this.pathTypes[step] = this.pathTypes[step - 1];
            }

            this.pathX[0] = x;
            this.pathZ[0] = y;
            this.pathTypes[0] = PlayerSettings.DEFAULT.value;
            return;
         }
      }

      this.pathLength = 0;
      this.pathProgress = 0;
      this.pathDelay = 0;
      this.pathX[0] = x;
      this.pathZ[0] = y;
      ColorVector destination = ColorVector.copy(this.getState().position);
      destination.x = (this.pathX[0] << 9) + (offset << 8);
      destination.z = (this.pathZ[0] << 9) + (offset << 8);
      this.setPosition(destination);
      destination.release();
      if(this.renderer != null) {
         this.renderer.reset();
      }

   }

   @Override
   public boolean isReady() {
      if(this.definition.variantIds != null && this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -540516458) == null) {
         return false;
      } else {
         return true;
      }
   }

   /**
    * Writes both arrays at one index; an out-of-range index throws on the first write and changes
    * neither.
    */
   public void setOffsetCopy(int index, int offsetX, int offsetY) {
      this.offsetsX[index] = offsetX;
      this.offsetsY[index] = offsetY;
   }

   /**
    * Reads the y array with no wrapping.
    */
   public int getOffsetYSingle(int index) {
      return this.offsetsY[index];
   }

   /**
    * Applies a definition with all three flags set and the exception wrapping.
    */
   public void applyDefinitionSafe(LocType newDefinition, int unused) {
      try {
         this.applyDefinition(newDefinition, true, true, true, (byte)75);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.is(" + ')');
      }
   }

   /**
    * Same menu check, copying and renderer reset as applyDefinition, without the exception
    * wrapping.
    */
   public void applyDefinitionQuiet(LocType newDefinition, boolean copyName, boolean copyAux, boolean clearHover) {
      if(newDefinition != this.definition && DialogState.open && SceneUtil.hasMatchingEntry(this.index * -1604359187, 967535700)) {
         DialogState.close((byte)6);
      }

      this.definition = newDefinition;
      if(this.definition != null) {
         if(copyName) {
            this.definitionName = this.definition.name;
         }

         if(copyAux) {
            this.definitionAux = this.definition.lightScale * 245830581;
         }

         if(clearHover) {
            this.hoverTarget = null;
         }
      }

      if(this.renderer != null) {
         this.renderer.reset();
      }

   }

   @Override
   public boolean isValid(int unused) {
      try {
         if(this.definition.variantIds != null && this.definition.resolveVariant(Constants2.activeContext, Constants2.activeContext, -1785102184) == null) {
            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.gy(" + ')');
      }
   }

   @Override
   final void copyTo(Graphics2 graphics, SceneNode context, int x, int y, int z, boolean flag, int unused) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.fv(" + ')');
      }
   }

   @Override
   final void attachTo(Graphics2 graphics, SceneNode context, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   /**
    * Reads the definition's interactive flag; the draw paths pass it when taking a PathChecker
    * from the pool.
    */
   boolean isInteractive(int unused) {
      try {
         return this.definition.interactive;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.il(" + ')');
      }
   }

   @Override
   final void clearAll() {
      throw new IllegalStateException();
   }

   @Override
   final boolean isRunnable(byte unused) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.fz(" + ')');
      }
   }

   @Override
   final void setState(byte unused) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.ff(" + ')');
      }
   }

   @Override
   final void reset() {
      throw new IllegalStateException();
   }

   @Override
   final void clearLinks() {
      throw new IllegalStateException();
   }

   // Pops a string argument, trims a trailing marker if present and sets it as the widget's listener.
   static final void setWidgetListener(NpcDefinition widget, ModelList frame, ScriptState state, int unused) {
      try {
         // The stack size field is updated before the read, and the updated value indexes the
         // string stack.
         String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
         // When findSuffix reports a match, exactly one trailing character is removed before
         // parsing.
         if(ScriptParser.findSuffix(text, state, (byte)-115) != null) {
            text = text.substring(0, text.length() - 1);
         }
         // The arguments parsed from the text and the stack become the listener arguments, and
         // usesScripts is set so the widget is marked as using them.
         widget.listenerArgs = XpTable.popScriptArgs(text, state, (byte)82);
         widget.usesScripts = true;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.nn(" + ')');
      }
   }

   /**
    * Writes both offset arrays at one index, like setOffset, without the wrapping.
    */
   public void setOffsetAt(int index, int offsetX, int offsetY) {
      this.offsetsX[index] = offsetX;
      this.offsetsY[index] = offsetY;
   }

   @Override
   void update(Graphics2 graphics) {
      if(null == this.definition) {
         return;
      }
      if(this.modelsCached || this.buildRenderModel(graphics, 0, (byte)-61)) {
         ModelTransform2 transform = graphics.createTransform();
         transform.set(this.getTransform());
         transform.translate(0.0F, -5.0F, 0.0F);
         prepareRenderer(graphics, this.models, transform, this.modelsCached, 758324398);

         for(int index = 0; index < this.models.length; ++index) this.models[index] = null;

      }
   }

   /**
    * Same steps and 8-tile rule as teleportTo.
    */
   public void warpTo(int plane, int x, int y, boolean instant, int offset) {
      this.mode = (byte)plane;
      this.plane = this.mode;
      if(client.scene.getTileFlags(1504265955).isBridge(x, y, 1758924923)) {
         ++this.mode;
      }

      if(this.attachment.hasSequence(-1296343517) && this.attachment.getSequenceC(-709193497).animationSpeed * 480681049 == 1) {
         this.animationParams = null;
         this.attachment.setSequenceF(-1, (byte)-30);
      }

      for(int slot = 0; slot < this.equipmentSlots.length; ++slot) {
         if(this.equipmentSlots[slot].itemId * -375040989 != -1) {
            CachedPage spotAnim = RequirementPair.spriteCache.getPageChecked(-375040989 * this.equipmentSlots[slot].itemId, -1273103372);
            if(spotAnim.replayable && -1 != -1547443421 * spotAnim.animationId && OutgoingPacket.resourceStore.loadEntry(spotAnim.animationId * -1547443421, 770777341).animationSpeed * 480681049 == 1) {
               this.equipmentSlots[slot].animator.setSequenceF(-1, (byte)51);
               this.equipmentSlots[slot].itemId = 1734345845;
            }
         }
      }

      if(!instant) {
         int deltaX = x - this.pathX[0];
         int deltaY = y - this.pathZ[0];
         if(deltaX >= -8 && deltaX <= 8 && deltaY >= -8 && deltaY <= 8) {
            if(-12262019 * this.pathLength < this.pathX.length - 1) {
               this.pathLength -= 1691190315;
            }

            for(int step = this.pathLength * -12262019; step > 0; --step) {
               this.pathX[step] = this.pathX[step - 1];
               this.pathZ[step] = this.pathZ[step - 1];
               this.pathTypes[step] = this.pathTypes[step - 1];
            }

            this.pathX[0] = x;
            this.pathZ[0] = y;
            this.pathTypes[0] = PlayerSettings.DEFAULT.value;
            return;
         }
      }

      this.pathLength = 0;
      this.pathProgress = 0;
      this.pathDelay = 0;
      this.pathX[0] = x;
      this.pathZ[0] = y;
      ColorVector destination = ColorVector.copy(this.getState().position);
      destination.x = (this.pathX[0] << 9) + (offset << 8);
      destination.z = (this.pathZ[0] << 9) + (offset << 8);
      this.setPosition(destination);
      destination.release();
      if(this.renderer != null) {
         this.renderer.reset();
      }

   }

   /**
    * Same as sayAt, with a different FrameRate.getTarget argument, and with the exception
    * wrapping.
    */
   public void sayAtTimed(String text, int colour, int effect, short unused) {
      try {
         this.showHint(text, colour, effect, FrameRate.getTarget((short) 32012) * (ObjectDefinition4.sharedLoader.mapIcon * -941305411), -950291304);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ali.ig(" + ')');
      }
   }

   /**
    * Same as sayAt, with a different FrameRate.getTarget argument.
    */
   public void shoutAt(String text, int colour, int effect) {
      this.showHint(text, colour, effect, FrameRate.getTarget((short) 24780) * (ObjectDefinition4.sharedLoader.mapIcon * -941305411), -1292632030);
   }

   /**
    * Same as sayAt, with a different FrameRate.getTarget argument.
    */
   public void yellAt(String text, int colour, int effect) {
      this.showHint(text, colour, effect, FrameRate.getTarget((short) 9743) * (ObjectDefinition4.sharedLoader.mapIcon * -941305411), -644485750);
   }
}
