/*
 * Moves a scene object from a source actor toward a target on a per-tick schedule, and draws it
 * from a definition model. Until its first advance, the object is pinned to the actor named by
 * targetId, shifted by an optional slot offset. Once it is moving, moveTowards solves velocities
 * that reach the target position by the end cycle. advance then integrates those velocities: the
 * object hugs the terrain, follows a parabola when arc is set, or changes height linearly. The
 * finished flag, set by advance, switches the object from following to flying, while the render
 * and pose paths load the model for definitionId, apply the current transform, and keep a map
 * overlay and the sequence value current. Several scene-node operations are unsupported and throw
 * IllegalStateException.
 */
package unnamed;

public class FollowingObject extends SceneObject {
   /**
    * Vertical velocity per tick, added to position y; in arc mode advance also adds acceleration
    * to it on each step.
    */
   double velocityZ;
   public final int spawnFlags;
   /**
    * Starts false and is set by advance or moveBy; no method here clears it. Once it is true, the
    * followTarget methods do nothing, and moveTowards skips its first straight step and keeps the
    * existing arc launch velocity.
    */
   boolean finished;
   public final int size;
   /**
    * Arc value: -1 selects straight-line height change, and any other value selects a parabola
    * whose launch pitch moveTowards derives from it.
    */
   final int arc;
   /**
    * Attachment slot on the source actor; a negative value skips the slot offset in followTarget.
    */
   final int slot;
   /**
    * Distance moved straight toward the target in moveTowards before the first advance.
    */
   final int speed;
   /**
    * Source actor id in the form findActor reads; 0 means there is no source to follow.
    */
   final int targetId;
   public final int layer;
   /**
    * Subtracted from terrain height wherever this object's y is derived from the ground.
    */
   final int heightOffset;
   /**
    * When true, y is taken from the terrain on every step instead of from vertical velocity.
    */
   final boolean grounded;
   public final int duration;
   /**
    * Per-tick velocity along x.
    */
   double velocityX;
   /**
    * Per-tick velocity along the position's z axis (the targetY direction in moveTowards); height
    * uses velocityZ instead.
    */
   double velocityY;
   /**
    * Length of (velocityX, velocityY); advance takes its pitch from it, and moveTowards its arc
    * launch velocity.
    */
   double horizontalSpeed;
   /**
    * Key into RequirementPair.spriteCache for this object's model and its starting animation.
    */
   final int definitionId;
   /**
    * Vertical acceleration per tick squared, used only when arc is not -1.
    */
   double acceleration;
   /**
    * Animation player built in the constructor; advance steps it one frame per call and restarts
    * it when it ends, so the animation loops.
    */
   final SequencePlayer controller;
   /**
    * Value copied from the model's getSequenceId on each pose or render; getRawAngle and getSize
    * return it.
    */
   int sequenceId;
   /**
    * Readiness of the last rendered model; isOpen, isBusy and isSolid all report it.
    */
   boolean busy;
   /**
    * Overlay for the model's regions and textures, obtained lazily in applyModel and paused when
    * the object is removed.
    */
   EntityManager mapOverlay;
   /**
    * Set in the constructor; getHealth and getMaxHealth both return it.
    */
   int health;

   /**
    * Applies ticks of motion to a new state and stores it with applyState. In arc mode with ticks
    * 2, velocityZ 3 and acceleration -1, y grows by 0.5*(-1)*4 + 3*2 = 4 and velocityZ becomes 1.
    * This is the exact constant-acceleration step, so two calls of 1 tick give the same result as
    * one call of 2.
    */
   public final void advance(int ticks) {
      // Set before anything else, so that from now on followTarget no longer snaps the object back
      // to its source.
      this.finished = true;
      EntityState state = new EntityState(this.getState());
      ColorVector pos = state.position;
      pos.x = (float)((double)pos.x + this.velocityX * (double)ticks);
      pos = state.position;
      pos.z = (float)((double)pos.z + this.velocityY * (double)ticks);
      // Grounded objects ignore vertical velocity. Their height (y) is the terrain value at the new x,z
      // less heightOffset, taken again every tick.
      if(this.grounded) {
         state.position.y = Sentinel.getTileValue((int)state.position.x, (int)state.position.z, this.plane, -974398881) - this.heightOffset * -110365189;
      } else if(1785318157 * this.arc != -1) {
         pos = state.position;
         pos.y = (float)((double)pos.y + (0.5D * this.acceleration * (double)ticks * (double)ticks + this.velocityZ * (double)ticks));
         this.velocityZ += this.acceleration * (double)ticks;
      } else {
         pos = state.position;
         pos.y = (float)((double)pos.y + this.velocityZ * (double)ticks);
      }

      // Pitch is set first, from the climb angle atan2(velocityZ, horizontalSpeed) about the x
      // axis; the yaw is then multiplied into the same transform.
      state.transform.setAxisAngle(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.velocityZ, this.horizontalSpeed));
      Matrix rotation = Matrix.create();
      // Yaw about the y axis points the object along its x,z travel direction, turned by half a
      // turn.
      rotation.setAxisAngle(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityY) - 3.1415927F);
      state.transform.multiply(rotation);
      // The temporary matrix from Matrix.create is released once it has been multiplied in.
      rotation.release();
      this.applyState(state);
      // Advances one animation frame per call whatever ticks is, and restarts a sequence that has
      // ended.
      if(this.controller.advanceBy(1, (byte)44) && this.controller.isFinished((byte)-6)) {
         this.controller.restart(1903665030);
      }

   }

   @Override
   boolean isFlagged(int flag) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.bn(" + ')');
      }
   }

   @Override
   boolean isOpen(byte flag) {
      try {
         return this.busy;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.bk(" + ')');
      }
   }

   /**
    * Returns the sequence value last recorded from the model, as getSize does.
    */
   @Override
   public int getRawAngle(byte flag) {
      try {
         return 2029751037 * this.sequenceId;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.bd(" + ')');
      }
   }

   public int getHealth(int flag) {
      try {
         return this.health * 1028781801;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.v(" + ')');
      }
   }

   @Override
   boolean isBusy() {
      return this.busy;
   }

   @Override
   public Model getLocalModel(Graphics2 gfx, int flag) {
      try {
         return null;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.fo(" + ')');
      }
   }

   @Override
   boolean canPlace(Graphics2 gfx, int localX, int localY, byte flag) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.fg(" + ')');
      }
   }

   /**
    * Same motion step as advance, with any RuntimeException wrapped by SegmentState.wrapException.
    */
   public final void moveBy(int ticks, int extra) {
      try {
         this.finished = true;
         EntityState state = new EntityState(this.getState());
         ColorVector pos = state.position;
         pos.x = (float)((double)pos.x + this.velocityX * (double)ticks);
         pos = state.position;
         pos.z = (float)((double)pos.z + this.velocityY * (double)ticks);
         if(this.grounded) {
            state.position.y = Sentinel.getTileValue((int)state.position.x, (int)state.position.z, this.plane, -974398881) - this.heightOffset * -110365189;
         } else if(1785318157 * this.arc != -1) {
            pos = state.position;
            pos.y = (float)((double)pos.y + (0.5D * this.acceleration * (double)ticks * (double)ticks + this.velocityZ * (double)ticks));
            this.velocityZ += this.acceleration * (double)ticks;
         } else {
            pos = state.position;
            pos.y = (float)((double)pos.y + this.velocityZ * (double)ticks);
         }

         state.transform.setAxisAngle(1.0F, 0.0F, 0.0F, (float)Math.atan2(this.velocityZ, this.horizontalSpeed));
         Matrix rotation = Matrix.create();
         rotation.setAxisAngle(0.0F, 1.0F, 0.0F, (float)Math.atan2(this.velocityX, this.velocityY) - 3.1415927F);
         state.transform.multiply(rotation);
         rotation.release();
         this.applyState(state);
         if(this.controller.advanceBy(1, (byte)103) && this.controller.isFinished((byte)-43)) {
            this.controller.restart(1789263419);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.a(" + ')');
      }
   }

   /**
    * Looks up the definition for definitionId and builds its model, posed by controller. Pose
    * updates pass flags 0 and the render paths pass 2048. Every caller treats null as nothing to
    * draw and returns early.
    */
   SceneTile loadDefinition(Graphics2 gfx, int flags, int unused) {
      try {
         return RequirementPair.spriteCache.getPageChecked(this.definitionId * 1567412331, -1116025070).getBoneModel(gfx, flags, this.controller, (byte)2, -528793125);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.n(" + ')');
      }
   }

   @Override
   final boolean isLocked() {
      return false;
   }

   @Override
   void applyPose(Graphics2 gfx, byte flag) {
      try {
         SceneTile tile = this.loadDefinition(gfx, 0, 2043726145);
         // With no model yet, sequenceId, the tile and the overlay are all left as they were.
         if(null == tile) {
            return;
         }

         ModelTransform2 transform = this.getTransform();
         // The sequence value is read from the model before commit.
         this.sequenceId = tile.getSequenceId() * 1614701141;
         tile.commit();
         this.applyModel(gfx, tile, transform, (byte)69);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.fj(" + ')');
      }
   }

   @Override
   void updateBounds(int flag) {
      try {
         ColorVector pos = this.getState().position;
         // Tiles are 512 world units wide here: x 1300 gives tile 2 (2.54, truncated). Min and max
         // are set equal, so the object covers a single tile.
         this.minTileX = this.maxTileX = (short)((int)(pos.x / 512.0F));
         this.minTileZ = this.maxTileZ = (short)((int)(pos.z / 512.0F));
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.by(" + ')');
      }
   }

   void applyModel(Graphics2 gfx, SceneTile tile, ModelTransform2 transform, byte flag) {
      try {
         tile.applyTransform(transform);
         Region2[] regions = tile.getRegions();
         Texture2[] actors = tile.getTextures();
         // A new overlay is obtained only when there is none or the old one is finished, and only
         // if the model has regions or textures; a live overlay is reused.
         if((null == this.mapOverlay || this.mapOverlay.finished) && (regions != null || null != actors)) {
            this.mapOverlay = EntityManager.obtainInstance(client.cycle, true);
         }

         // A live overlay is updated even when the model has no regions or textures. Its depth
         // uses the tile bounds as last computed by the bounds methods.
         if(this.mapOverlay != null) {
            this.mapOverlay.updateState(gfx, client.cycle, regions, actors, false);
            this.mapOverlay.setDepth(this.plane, this.minTileX, this.maxTileX, this.minTileZ, this.maxTileZ);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.e(" + ')');
      }
   }

   /**
    * Pauses the overlay, if any; stepAll calls this just before it unlinks an expired object.
    */
   public void refreshModel(int flag) {
      try {
         if(this.mapOverlay != null) {
            this.mapOverlay.pause();
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.y(" + ')');
      }
   }

   /**
    * Pins the object to its source actor on each call until the first advance. Nothing happens
    * when targetId is 0 or no actor is found for it.
    */
   public void followTarget() {
      if(!this.finished) {
         if(this.targetId * -175132869 != 0) {
            Actor actor = null;
            // Resolves the actor in the same way as findActor.
            if(1 == -1666531997 * client.gameMode) {
               actor = WorldDataLoader.groups[this.targetId * -175132869 - 1].getModel(-336862586);
            } else if(this.targetId * -175132869 < 0) {
               int index = -(this.targetId * -175132869) - 1;
               if(index == -990134679 * client.localIndex) {
                  actor = PackedRecordTable.instance;
               } else {
                  actor = client.players[index];
               }
            } else {
               int index = this.targetId * -175132869 - 1;
               EntityNode node = (EntityNode)client.npcTable.findNode(index);
               if(null != node) {
                  actor = (Actor)node.value;
               }
            }

            if(null != actor) {
               ColorVector targetPos = actor.getState().position;
               // Takes the source's x and z, with y set to the terrain height there less
               // heightOffset, whether or not grounded is set.
               this.placeAt(targetPos.x, Sentinel.getTileValue((int)targetPos.x, (int)targetPos.z, this.plane, -974398881) - -110365189 * this.heightOffset, targetPos.z);
               if(239557985 * this.slot >= 0) {
                  DefinitionEntry definition = actor.getRenderDefinition((byte)-108);
                  int offsetX = 0;
                  int offsetY = 0;
                  // Offsets from slotOffsets and slotTranslations are summed. Only elements 0 and
                  // 2 of each entry are read, as x and z.
                  if(definition.slotOffsets != null && definition.slotOffsets[this.slot * 239557985] != null) {
                     offsetX += definition.slotOffsets[this.slot * 239557985][0];
                     offsetY += definition.slotOffsets[this.slot * 239557985][2];
                  }

                  if(null != definition.slotTranslations && null != definition.slotTranslations[this.slot * 239557985]) {
                     offsetX += definition.slotTranslations[this.slot * 239557985][0];
                     offsetY += definition.slotTranslations[this.slot * 239557985][2];
                  }

                  if(0 != offsetX || 0 != offsetY) {
                     int baseAngle = actor.yawMover.getPosition((byte)1);
                     int angle = baseAngle;
                     // With no slotYaws array, or a slot yaw of -1, the angle stays equal to
                     // baseAngle, and the rotation below uses a difference of 0.
                     if(actor.slotYaws != null && actor.slotYaws[this.slot * 239557985] != -1) {
                        angle = actor.slotYaws[this.slot * 239557985];
                     }

                     // The yaw difference is wrapped into 0..16383: a slot yaw of 100 with a base
                     // of 200 gives -100 & 16383 = 16284.
                     angle = angle - baseAngle & 16383;
                     int sin = TrigTables.sin[angle];
                     int cos = TrigTables.cos[angle];
                     // Fixed-point rotation of the offset by the table sine and cosine; >> 14
                     // divides each product by 16384.
                     int rotatedX = offsetX * cos + offsetY * sin >> 14;
                     int rotatedY = offsetY * cos - sin * offsetX >> 14;
                     offsetX = rotatedX;
                     offsetY = rotatedY;
                     // The offset is added to the position placeAt just set, then passed to
                     // setPosition.
                     ColorVector newPos = ColorVector.copy(this.getState().position);
                     newPos.x += (float)offsetX;
                     newPos.z += (float)offsetY;
                     this.setPosition(newPos);
                     newPos.release();
                  }
               }
            }
         }
      }
   }

   /**
    * Same steps as followTarget.
    */
   public void followTargetFast() {
      if(!this.finished) {
         if(this.targetId * -175132869 != 0) {
            Actor actor = null;
            if(1 == -1666531997 * client.gameMode) {
               actor = WorldDataLoader.groups[this.targetId * -175132869 - 1].getModel(1332771067);
            } else if(this.targetId * -175132869 < 0) {
               int index = -(this.targetId * -175132869) - 1;
               if(index == -990134679 * client.localIndex) {
                  actor = PackedRecordTable.instance;
               } else {
                  actor = client.players[index];
               }
            } else {
               int index = this.targetId * -175132869 - 1;
               EntityNode node = (EntityNode)client.npcTable.findNode(index);
               if(null != node) {
                  actor = (Actor)node.value;
               }
            }

            if(null != actor) {
               ColorVector targetPos = actor.getState().position;
               this.placeAt(targetPos.x, Sentinel.getTileValue((int)targetPos.x, (int)targetPos.z, this.plane, -974398881) - -110365189 * this.heightOffset, targetPos.z);
               if(239557985 * this.slot >= 0) {
                  DefinitionEntry definition = actor.getRenderDefinition((byte)9);
                  int offsetX = 0;
                  int offsetY = 0;
                  if(definition.slotOffsets != null && definition.slotOffsets[this.slot * 239557985] != null) {
                     offsetX += definition.slotOffsets[this.slot * 239557985][0];
                     offsetY += definition.slotOffsets[this.slot * 239557985][2];
                  }

                  if(null != definition.slotTranslations && null != definition.slotTranslations[this.slot * 239557985]) {
                     offsetX += definition.slotTranslations[this.slot * 239557985][0];
                     offsetY += definition.slotTranslations[this.slot * 239557985][2];
                  }

                  if(0 != offsetX || 0 != offsetY) {
                     int baseAngle = actor.yawMover.getPosition((byte)1);
                     int angle = baseAngle;
                     if(actor.slotYaws != null && actor.slotYaws[this.slot * 239557985] != -1) {
                        angle = actor.slotYaws[this.slot * 239557985];
                     }

                     angle = angle - baseAngle & 16383;
                     int sin = TrigTables.sin[angle];
                     int cos = TrigTables.cos[angle];
                     int rotatedX = offsetX * cos + offsetY * sin >> 14;
                     int rotatedY = offsetY * cos - sin * offsetX >> 14;
                     offsetX = rotatedX;
                     offsetY = rotatedY;
                     ColorVector newPos = ColorVector.copy(this.getState().position);
                     newPos.x += (float)offsetX;
                     newPos.z += (float)offsetY;
                     this.setPosition(newPos);
                     newPos.release();
                  }
               }
            }
         }
      }
   }

   /**
    * Pose-only refresh, as in applyPose: model built with flags 0, sequence value recorded, model
    * committed, overlay updated.
    */
   @Override
   void update(Graphics2 gfx) {
      SceneTile tile = this.loadDefinition(gfx, 0, 1415579476);
      if(null == tile) {
         return;
      }

      ModelTransform2 transform = this.getTransform();
      this.sequenceId = tile.getSequenceId() * 1614701141;
      tile.commit();
      this.applyModel(gfx, tile, transform, (byte)108);
   }

   /**
    * Not supported for this object: it always throws, wrapped by SegmentState.wrapException.
    */
   @Override
   final void setState(byte flag) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.ff(" + ')');
      }
   }

   @Override
   boolean isEmpty() {
      return false;
   }

   @Override
   boolean isHidden() {
      return false;
   }

   @Override
   boolean isSolid() {
      return this.busy;
   }

   @Override
   final boolean isRunnable(byte flag) {
      try {
         return false;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.fz(" + ')');
      }
   }

   @Override
   public int getSize() {
      return 2029751037 * this.sequenceId;
   }

   @Override
   public Model getPose(Graphics2 gfx) {
      return null;
   }

   @Override
   public Model getAnimation(Graphics2 gfx) {
      return null;
   }

   @Override
   public Model getPoseFrame(Graphics2 gfx) {
      return null;
   }

   /**
    * Full render path. It loads the model with flags 2048, updates the overlay, renders into
    * tiles[0] (created by initTiles in the constructor) and binds the overlay's draw cache. It
    * then reads readiness into busy before committing the model. With no model it returns null and
    * changes nothing.
    */
   @Override
   PathChecker getWorldModel(Graphics2 gfx) {
      SceneTile tile = this.loadDefinition(gfx, 2048, -1259996396);
      if(null == tile) {
         return null;
      }

      ModelTransform2 transform = this.getTransform();
      this.applyModel(gfx, tile, transform, (byte)94);
      PathChecker bounds = PathChecker.obtain(false);
      tile.render(transform, this.tiles[0], 0);
      if(this.mapOverlay != null) {
         gfx.bindDrawCache(this.mapOverlay.getDrawCacheFor());
      }

      this.busy = tile.isReady();
      tile.commit();
      this.sequenceId = tile.getSequenceId() * 1614701141;
      return bounds;
   }

   @Override
   PathChecker getAnimationOverride(Graphics2 gfx) {
      SceneTile tile = this.loadDefinition(gfx, 2048, -1228242400);
      if(null == tile) {
         return null;
      }

      ModelTransform2 transform = this.getTransform();
      this.applyModel(gfx, tile, transform, (byte)59);
      PathChecker bounds = PathChecker.obtain(false);
      tile.render(transform, this.tiles[0], 0);
      if(this.mapOverlay != null) {
         gfx.bindDrawCache(this.mapOverlay.getDrawCacheFor());
      }

      this.busy = tile.isReady();
      tile.commit();
      this.sequenceId = tile.getSequenceId() * 1614701141;
      return bounds;
   }

   /**
    * Same as refreshModel.
    */
   public void clearOverlay() {
      if(this.mapOverlay != null) {
         this.mapOverlay.pause();
      }

   }

   /**
    * Same pose-only refresh as update.
    */
   @Override
   void finish(Graphics2 gfx) {
      SceneTile tile = this.loadDefinition(gfx, 0, -825803891);
      if(null == tile) {
         return;
      }

      ModelTransform2 transform = this.getTransform();
      this.sequenceId = tile.getSequenceId() * 1614701141;
      tile.commit();
      this.applyModel(gfx, tile, transform, (byte)31);
   }

   /**
    * Same pose-only refresh as update.
    */
   @Override
   void prepare(Graphics2 gfx) {
      SceneTile tile = this.loadDefinition(gfx, 0, 1878276321);
      if(null == tile) {
         return;
      }

      ModelTransform2 transform = this.getTransform();
      this.sequenceId = tile.getSequenceId() * 1614701141;
      tile.commit();
      this.applyModel(gfx, tile, transform, (byte)37);
   }

   @Override
   boolean canEnter(Graphics2 gfx, int x, int y) {
      return false;
   }

   @Override
   boolean canExit(Graphics2 gfx, int x, int y) {
      return false;
   }

   /**
    * Not supported; always throws IllegalStateException.
    */
   @Override
   final void attachTo(Graphics2 gfx, SceneNode node, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   /**
    * Not supported; always throws IllegalStateException.
    */
   @Override
   final void reset() {
      throw new IllegalStateException();
   }

   /**
    * Not supported; always throws IllegalStateException.
    */
   @Override
   final void clearLinks() {
      throw new IllegalStateException();
   }

   /**
    * Not supported; always throws, wrapped by SegmentState.wrapException.
    */
   @Override
   final void copyTo(Graphics2 gfx, SceneNode node, int x, int y, int z, boolean flag, int extra) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.fv(" + ')');
      }
   }

   /**
    * Same render path as getWorldModel, with any RuntimeException wrapped.
    */
   @Override
   PathChecker getFrame(Graphics2 gfx, byte flag) {
      try {
         SceneTile tile = this.loadDefinition(gfx, 2048, -1217389788);
         if(null == tile) {
            return null;
         } else {
            ModelTransform2 transform = this.getTransform();
            this.applyModel(gfx, tile, transform, (byte)67);
            PathChecker bounds = PathChecker.obtain(false);
            tile.render(transform, this.tiles[0], 0);
            if(this.mapOverlay != null) {
               gfx.bindDrawCache(this.mapOverlay.getDrawCacheFor());
            }

            this.busy = tile.isReady();
            tile.commit();
            this.sequenceId = tile.getSequenceId() * 1614701141;
            return bounds;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.fi(" + ')');
      }
   }

   /**
    * Same single-tile bounds as updateBounds.
    */
   @Override
   void computeBounds() {
      ColorVector pos = this.getState().position;
      this.minTileX = this.maxTileX = (short)((int)(pos.x / 512.0F));
      this.minTileZ = this.maxTileZ = (short)((int)(pos.z / 512.0F));
   }

   /**
    * Same single-tile bounds as updateBounds.
    */
   @Override
   void recalcBounds() {
      ColorVector pos = this.getState().position;
      this.minTileX = this.maxTileX = (short)((int)(pos.x / 512.0F));
      this.minTileZ = this.maxTileZ = (short)((int)(pos.z / 512.0F));
   }

   /**
    * Not supported; always throws IllegalStateException.
    */
   @Override
   final void clearAll() {
      throw new IllegalStateException();
   }

   public int getMaxHealth() {
      return this.health * 1028781801;
   }

   /**
    * Aims the object at a target. targetX and targetY are matched against position x and z, and
    * targetZ against height y, all to be reached after the remaining ticks. stepAll passes
    * client.cycle as steps, so this method re-aims on every tick.
    */
   public final void moveTowards(int targetX, int targetY, int targetZ, int steps) {
      ColorVector pos = ColorVector.copy(this.getState().position);
      // Before the first advance, the object first steps speed units straight toward the target in
      // x,z. A zero distance skips the step instead of dividing by zero.
      if(!this.finished) {
         float dx = (float)targetX - pos.x;
         float dy = (float)targetY - pos.z;
         float dist = (float)Math.sqrt((double)(dx * dx + dy * dy));
         if(0.0F != dist) {
            pos.x += (float)(this.speed * -1291017233) * dx / dist;
            pos.z += (float)(-1291017233 * this.speed) * dy / dist;
         }

         if(this.grounded) {
            pos.y = Sentinel.getTileValue((int)pos.x, (int)pos.z, this.plane, -974398881) - -110365189 * this.heightOffset;
         }

         this.setPosition(pos);
      }

      // Ticks left up to and including the end cycle: duration 100 at cycle 90 gives 11. stepAll
      // drops the object once the cycle passes duration, so there this value is at least 1 and the
      // divisions stay finite.
      double remaining = (double)(446394121 * this.duration + 1 - steps);
      // Constant horizontal velocities that cover the rest of the distance exactly: 220 units over
      // 11 ticks gives 20 per tick.
      this.velocityX = (targetX - pos.x) / remaining;
      this.velocityY = (targetY - pos.z) / remaining;
      this.horizontalSpeed = Math.sqrt(this.velocityY * this.velocityY + this.velocityX * this.velocityX);
      if(1785318157 * this.arc != -1) {
         if(!this.finished) {
            // Launch velocity derived from arc and horizontal speed, set only before the first
            // advance; later calls keep the vertical velocity that advance has been updating.
            this.velocityZ = -this.horizontalSpeed * Math.tan(0.02454369 * (double)(1785318157 * this.arc));
         }

         // Picks the acceleration that makes y + v*r + a*r*r/2 equal targetZ after r ticks. With y
         // 0, targetZ 100, v -10 and r 10, a = 2*(100 + 100)/100 = 4, and 0 - 100 + 200 = 100.
         this.acceleration = (targetZ - pos.y - this.velocityZ * remaining) * 2.0D / (remaining * remaining);
      } else {
         // Without an arc, height changes linearly and arrives at targetZ together with the
         // horizontal motion.
         this.velocityZ = (targetZ - pos.y) / remaining;
      }

      // pos came from ColorVector.copy and is released once the velocities are derived from it.
      pos.release();
   }

   @Override
   void refreshBounds() {
      ColorVector pos = this.getState().position;
      this.minTileX = this.maxTileX = (short)((int)(pos.x / 512.0F));
      this.minTileZ = this.maxTileZ = (short)((int)(pos.z / 512.0F));
   }

   /**
    * Same as moveTowards, with any RuntimeException wrapped.
    */
   public final void moveTowardsChecked(int targetX, int targetY, int targetZ, int steps, int extra) {
      try {
         ColorVector pos = ColorVector.copy(this.getState().position);
         if(!this.finished) {
            float dx = (float)targetX - pos.x;
            float dy = (float)targetY - pos.z;
            float dist = (float)Math.sqrt((double)(dx * dx + dy * dy));
            if(0.0F != dist) {
               pos.x += (float)(this.speed * -1291017233) * dx / dist;
               pos.z += (float)(-1291017233 * this.speed) * dy / dist;
            }

            if(this.grounded) {
               pos.y = Sentinel.getTileValue((int)pos.x, (int)pos.z, this.plane, -974398881) - -110365189 * this.heightOffset;
            }

            this.setPosition(pos);
         }

         double remaining = (double)(446394121 * this.duration + 1 - steps);
         this.velocityX = (targetX - pos.x) / remaining;
         this.velocityY = (targetY - pos.z) / remaining;
         this.horizontalSpeed = Math.sqrt(this.velocityY * this.velocityY + this.velocityX * this.velocityX);
         if(1785318157 * this.arc != -1) {
            if(!this.finished) {
               this.velocityZ = -this.horizontalSpeed * Math.tan(0.02454369 * (double)(1785318157 * this.arc));
            }

            this.acceleration = (targetZ - pos.y - this.velocityZ * remaining) * 2.0D / (remaining * remaining);
         } else {
            this.velocityZ = (targetZ - pos.y) / remaining;
         }

         pos.release();
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.t(" + ')');
      }
   }

   /**
    * Same steps as followTarget, with any RuntimeException wrapped.
    */
   public void followTargetTimed(int ticks) {
      try {
         if(!this.finished) {
            if(this.targetId * -175132869 != 0) {
               Actor actor = null;
               if(1 == -1666531997 * client.gameMode) {
                  actor = WorldDataLoader.groups[this.targetId * -175132869 - 1].getModel(-408823291);
               } else if(this.targetId * -175132869 < 0) {
                  int index = -(this.targetId * -175132869) - 1;
                  if(index == -990134679 * client.localIndex) {
                     actor = PackedRecordTable.instance;
                  } else {
                     actor = client.players[index];
                  }
               } else {
                  int index = this.targetId * -175132869 - 1;
                  EntityNode node = (EntityNode)client.npcTable.findNode(index);
                  if(null != node) {
                     actor = (Actor)node.value;
                  }
               }

               if(null != actor) {
                  ColorVector targetPos = actor.getState().position;
                  this.placeAt(targetPos.x, Sentinel.getTileValue((int)targetPos.x, (int)targetPos.z, this.plane, -974398881) - -110365189 * this.heightOffset, targetPos.z);
                  if(239557985 * this.slot >= 0) {
                     DefinitionEntry definition = actor.getRenderDefinition((byte)17);
                     int offsetX = 0;
                     int offsetY = 0;
                     if(definition.slotOffsets != null && definition.slotOffsets[this.slot * 239557985] != null) {
                        offsetX += definition.slotOffsets[this.slot * 239557985][0];
                        offsetY += definition.slotOffsets[this.slot * 239557985][2];
                     }

                     if(null != definition.slotTranslations && null != definition.slotTranslations[this.slot * 239557985]) {
                        offsetX += definition.slotTranslations[this.slot * 239557985][0];
                        offsetY += definition.slotTranslations[this.slot * 239557985][2];
                     }

                     if(0 != offsetX || 0 != offsetY) {
                        int baseAngle = actor.yawMover.getPosition((byte)1);
                        int angle = baseAngle;
                        if(actor.slotYaws != null && actor.slotYaws[this.slot * 239557985] != -1) {
                           angle = actor.slotYaws[this.slot * 239557985];
                        }

                        angle = angle - baseAngle & 16383;
                        int sin = TrigTables.sin[angle];
                        int cos = TrigTables.cos[angle];
                        int rotatedX = offsetX * cos + offsetY * sin >> 14;
                        int rotatedY = offsetY * cos - sin * offsetX >> 14;
                        offsetX = rotatedX;
                        offsetY = rotatedY;
                        ColorVector newPos = ColorVector.copy(this.getState().position);
                        newPos.x += (float)offsetX;
                        newPos.z += (float)offsetY;
                        this.setPosition(newPos);
                        newPos.release();
                     }
                  }
               }
            }

         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.h(" + ')');
      }
   }

   /**
    * Same steps as followTarget.
    */
   public void followTargetSlow() {
      if(!this.finished) {
         if(this.targetId * -175132869 != 0) {
            Actor actor = null;
            if(1 == -1666531997 * client.gameMode) {
               actor = WorldDataLoader.groups[this.targetId * -175132869 - 1].getModel(-1396215921);
            } else if(this.targetId * -175132869 < 0) {
               int index = -(this.targetId * -175132869) - 1;
               if(index == -990134679 * client.localIndex) {
                  actor = PackedRecordTable.instance;
               } else {
                  actor = client.players[index];
               }
            } else {
               int index = this.targetId * -175132869 - 1;
               EntityNode node = (EntityNode)client.npcTable.findNode(index);
               if(null != node) {
                  actor = (Actor)node.value;
               }
            }

            if(null != actor) {
               ColorVector targetPos = actor.getState().position;
               this.placeAt(targetPos.x, Sentinel.getTileValue((int)targetPos.x, (int)targetPos.z, this.plane, -974398881) - -110365189 * this.heightOffset, targetPos.z);
               if(239557985 * this.slot >= 0) {
                  DefinitionEntry definition = actor.getRenderDefinition((byte)21);
                  int offsetX = 0;
                  int offsetY = 0;
                  if(definition.slotOffsets != null && definition.slotOffsets[this.slot * 239557985] != null) {
                     offsetX += definition.slotOffsets[this.slot * 239557985][0];
                     offsetY += definition.slotOffsets[this.slot * 239557985][2];
                  }

                  if(null != definition.slotTranslations && null != definition.slotTranslations[this.slot * 239557985]) {
                     offsetX += definition.slotTranslations[this.slot * 239557985][0];
                     offsetY += definition.slotTranslations[this.slot * 239557985][2];
                  }

                  if(0 != offsetX || 0 != offsetY) {
                     int baseAngle = actor.yawMover.getPosition((byte)1);
                     int angle = baseAngle;
                     if(actor.slotYaws != null && actor.slotYaws[this.slot * 239557985] != -1) {
                        angle = actor.slotYaws[this.slot * 239557985];
                     }

                     angle = angle - baseAngle & 16383;
                     int sin = TrigTables.sin[angle];
                     int cos = TrigTables.cos[angle];
                     int rotatedX = offsetX * cos + offsetY * sin >> 14;
                     int rotatedY = offsetY * cos - sin * offsetX >> 14;
                     offsetX = rotatedX;
                     offsetY = rotatedY;
                     ColorVector newPos = ColorVector.copy(this.getState().position);
                     newPos.x += (float)offsetX;
                     newPos.z += (float)offsetY;
                     this.setPosition(newPos);
                     newPos.release();
                  }
               }
            }
         }

      }
   }

   /**
    * Same definition lookup and model build as loadDefinition, using the given flags.
    */
   SceneTile loadModelDef(Graphics2 gfx, int flags) {
      return RequirementPair.spriteCache.getPageChecked(this.definitionId * 1567412331, -327171080).getBoneModel(gfx, flags, this.controller, (byte)2, 66692924);
   }

   /**
    * Same as refreshModel.
    */
   public void dismissOverlay() {
      if(this.mapOverlay != null) {
         this.mapOverlay.pause();
      }

   }

   /**
    * The game tick's step of client.projectiles. One whose end cycle (duration) has passed leaves
    * the list. Until its first advance it keeps to its source (followTarget); from its start cycle
    * (size) on it is aimed again at its target actor (layer, an id in targetId's form), at the
    * ground there less the end height (spawnFlags) as at the spawn, and moves one tick.
    */
   static void stepAll() {
      for(AppHolder holder = (AppHolder)client.projectiles.first(0); null != holder; holder = (AppHolder)client.projectiles.next(0)) {
         FollowingObject projectile = holder.owner;
         if(client.cycle > 446394121 * projectile.duration) {
            // As the zone update removes a spot animation: its overlay paused, then unlinked.
            projectile.refreshModel(0);
            holder.unlink(0);
            continue;
         }

         projectile.followTarget();
         // Before its start cycle the object only follows its source and never moves on its own.
         if(client.cycle >= -1702107449 * projectile.size) {
            // If the target actor is gone, moveTowards is skipped; the last velocities stand and
            // the object keeps moving along them.
            Actor target = findActor(-252712985 * projectile.layer);
            if(null != target) {
               ColorVector pos = target.getState().position;
               // The target height is the terrain at the target less spawnFlags, and client.cycle
               // becomes steps, so the ticks left shrink by one each cycle.
               projectile.moveTowards((int)pos.x, (int)pos.z, Sentinel.getTileValue((int)pos.x, (int)pos.z, projectile.plane, -974398881) - 1472606485 * projectile.spawnFlags, client.cycle);
            }

            // Moves one tick per game tick; the first call sets finished, which ends following.
            projectile.advance(1);
         }
      }
   }

   /**
    * The actor an id names, as followTarget reads targetId: none for 0; in game mode 1 group
    * id - 1; else -n the player n - 1 (the local one its own instance), n the npc n - 1.
    */
   static Actor findActor(int id) {
      if(0 == id) {
         return null;
      } else if(1 == -1666531997 * client.gameMode) {
         return WorldDataLoader.groups[id - 1].getModel(-336862586);
      } else if(id < 0) {
         int index = -id - 1;
         // The local player is taken from PackedRecordTable.instance rather than from the players
         // array.
         return index == -990134679 * client.localIndex ? PackedRecordTable.instance : client.players[index];
      }

      // The npc table is keyed by the id less one, passed as a long.
      EntityNode node = (EntityNode)client.npcTable.findNode((long)(id - 1));
      return null == node ? null : (Actor)node.value;
   }

   public FollowingObject(SceneData sceneData, int definitionId, int plane, int group, int x, int y, int heightOffset, int size, int duration, int arc, int speed, int targetId, int layer, int spawnFlags, boolean grounded, int slot, int health) {
      // The starting height is the terrain at (x, y) on the plane less heightOffset, so y is the
      // horizontal z coordinate here. x >> 9 and y >> 9 give the first single-tile bounds: x 1300
      // lands on tile 2.
      super(sceneData, plane, group, x, Sentinel.getTileValue(x, y, plane, -974398881) - heightOffset, y, x >> 9, x >> 9, y >> 9, y >> 9, false, (byte)0);

      try {
         this.finished = false;
         this.sequenceId = 0;
         this.busy = false;
         this.health = 0;
         this.definitionId = -526558141 * definitionId;
         this.size = size * 1630206711;
         this.duration = -1967337671 * duration;
         this.arc = 1212545989 * arc;
         this.speed = 1452993295 * speed;
         this.targetId = -103722509 * targetId;
         this.layer = layer * 2032024535;
         this.heightOffset = 1867304243 * heightOffset;
         this.spawnFlags = spawnFlags * -1175153091;
         this.grounded = grounded;
         this.finished = false;
         this.slot = slot * -2119301471;
         this.health = 1179664729 * health;
         // The definition's animationId seeds the controller's sequence, so the model animates
         // from creation.
         int count = RequirementPair.spriteCache.getPageChecked(1567412331 * this.definitionId, -1596744714).animationId * -1547443421;
         this.controller = new MoveBehavior(this, false);
         this.controller.setSequenceF(count, (byte)72);
         // Creates one tile slot; the render paths draw into tiles[0].
         this.initTiles(1, -2026882931);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "app.<init>(" + ')');
      }
   }
}
