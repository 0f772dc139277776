/*
 * Wraps an EntityRenderer (the state field) and forwards almost every query, lifecycle hook and
 * angle or size getter to it. Three frame-building methods (getWorldModel, getFrame and
 * getAnimationOverride) share one sequence. Each loads a frame and draws it at the entity's tile.
 * It then renders the frame with tiles[0], or renders it bare and draws the definition's shape
 * with tiles[0]. It binds the manager's draw cache when there is one, and finally refreshes
 * visible and cachedModel. The pose accessors return that cached model, and isOpen, isLocked and
 * isSolid return visible. Hit tests use the definition's shape when it has one, or else pick
 * against a separately loaded frame.
 */
package unnamed;

public class LocEntity extends BlockedTileEntity implements Renderable2 {

   /**
    * The renderer built in the constructor with this entity as an argument; it holds the
    * definition, frames, manager and the tile key and size fields read below.
    */
   public EntityRenderer state;
   /**
    * Starts true in the constructor. After each frame build it holds whether that frame has
    * transparency or the renderer has a manager.
    */
   boolean visible;
   /**
    * Created by SpriteJob.createSprite on the first frame build and passed to
    * LoginManager.drawSpriteEntry on later builds; getPose, getAnimation, getPoseFrame and
    * getLocalModel return it as it stands.
    */
   Model cachedModel;
   /**
    * Set once in the constructor and passed to PathChecker.obtain on every frame build.
    */
   boolean clickable;


   @Override
   public int getTurn(int check) {
      try {
         return this.state.getInvCounter(128979233);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.bq(" + ')');
      }
   }

   @Override
   boolean isFlagged(int check) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.bn(" + ')');
      }
   }

   @Override
   boolean isOpen(byte check) {
      try {
         return this.visible;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.bk(" + ')');
      }
   }

   @Override
   boolean isEmpty() {
      return false;
   }

   @Override
   public int getRawAngle(byte check) {
      try {
         return this.state.getCounter((byte)-14);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.bd(" + ')');
      }
   }

   @Override
   public int getMinX() {
      // Returns the same product as getId and getOriginX.
      return 1260322703 * this.state.tileKey;
   }

   public void applyTarget(ModelData target, int check) {
      try {
         this.state.setCallback(target, 807276853);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.by(" + ')');
      }
   }

   @Override
   PathChecker getWorldModel(Graphics2 graphics) {
      // A null frame ends the build early and leaves visible and cachedModel as they were.
      SceneTile tile = this.state.loadFrame(graphics, 2048, false, true, (byte)2);
      if(null == tile) {
         return null;
      } else {
         // The draw runs on a transform created from the graphics object, set from this entity's
         // transform, then offset by height on the first axis and width on the third.
         ModelTransform2 transform = graphics.createTransform();
         transform.set(this.getTransform());
         transform.translate(this.height, 0.0F, this.width);
         EntityState entityState = this.getState();
         // The checker is obtained before any drawing, using the flag fixed at construction, and
         // it is the value returned.
         PathChecker checker = PathChecker.obtain(this.clickable);
         // Shifting right by 9 divides by 512 and rounds down. For example, x = 1536.0 gives tile
         // 3, and x = -100.0 gives -1 rather than 0.
         int tileX = (int)entityState.position.x >> 9;
         int tileZ = (int)entityState.position.z >> 9;
         // Each tile coordinate is passed twice, once per bound of its axis. The frame-building
         // paths pass true here, while update, applyPose, prepare and finish pass false.
         this.state.drawModel(graphics, tile, transform, tileX, tileX, tileZ, tileZ, true, -824676417);
         EntityDef definition = this.state.lookupTile((byte)-45);
         // With a shape, the frame is drawn with no config and the shape is then drawn with
         // tiles[0]. Without one, the frame itself gets tiles[0].
         if(null != definition.shape) {
            tile.render(transform, (TileCell)null, 0);
            graphics.drawSimpleShape(transform, this.tiles[0], definition.shape);
         } else {
            tile.render(transform, this.tiles[0], 0);
         }

         // The manager is optional; its draw cache is bound only when one exists.
         if(this.state.manager != null) {
            graphics.bindDrawCache(this.state.manager.prepareDrawCache());
         }

         // For example, a frame with no transparency and no manager sets this to false, so isOpen,
         // isLocked and isSolid then return false.
         this.visible = tile.hasTransparency() || null != this.state.manager;
         // Only the first successful build creates the model; every later one hands the same model
         // and the new position to drawSpriteEntry.
         if(this.cachedModel == null) {
            this.cachedModel = SpriteJob.createSprite((int)entityState.position.x, (int)entityState.position.y, (int)entityState.position.z, tile, -1106623591);
         } else {
            LoginManager.drawSpriteEntry(this.cachedModel, (int)entityState.position.x, (int)entityState.position.y, (int)entityState.position.z, tile, 2140314138);
         }

         return checker;
      }
   }

   @Override
   public void unlinkScene(Graphics2 graphics) {
      // unlinkScene, stopSound, detachAll, removeLink and removeFrom all call releaseKey and
      // differ only in the byte they pass.
      this.state.releaseKey(graphics, (byte)7);
   }

   @Override
   boolean canPlace(Graphics2 graphics, int x, int y, byte check) {
      try {
         // With a shape, the test runs against the shape at the entity's own transform and loads
         // no frame. Without one, it loads a frame with a different flag and false in place of the
         // draw path's true, and a missing frame means no hit. canExit and canEnter follow the
         // same steps.
         EntityDef definition = this.state.lookupTile((byte)-99);
         if(definition.shape != null) {
            return graphics.hitTestShape(x, y, this.getTransform(), definition.shape, 1108166532);
         } else {
            SceneTile tile = this.state.loadFrame(graphics, 131072, false, false, (byte)2);
            if(null == tile) {
               return false;
            } else {
               return tile.pick(x, y, this.getTransform(), false, 0);
            }
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.fg(" + ')');
      }
   }

   @Override
   public int getId(byte check) {
      try {
         return 1260322703 * this.state.tileKey;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.v(" + ')');
      }
   }

   @Override
   public int getType(byte check) {
      try {
         // This sizeX product is also returned by getOriginZ and getMaxY. The sizeY product in
         // getRotation is shared by getOriginY, getMaxX, getMaxZ and getExtentY.
         return this.state.sizeX * 1553854245;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.t(" + ')');
      }
   }

   @Override
   public int getRotation(int check) {
      try {
         return this.state.sizeY * -972800607;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.h(" + ')');
      }
   }

   @Override
   public void reset3() {
   }

   @Override
   public boolean isReady(short check) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.e(" + ')');
      }
   }

   @Override
   public boolean hasSound(byte check) {
      try {
         // hasLink returns the same call.
         return this.state.isActive((byte)1);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.n(" + ')');
      }
   }

   @Override
   public void startSound(Graphics2 graphics, byte check) {
      try {
         // unlinkFrom, dispose and clearFrom make this same refreshFrame call.
         this.state.refreshFrame(graphics, (byte)1);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.y(" + ')');
      }
   }

   @Override
   public void stopSound(Graphics2 graphics, byte check) {
      try {
         this.state.releaseKey(graphics, (byte)23);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.b(" + ')');
      }
   }

   @Override
   public int getOriginX() {
      return 1260322703 * this.state.tileKey;
   }

   @Override
   public int getOriginY() {
      return this.state.sizeY * -972800607;
   }

   @Override
   public int getOriginZ() {
      return this.state.sizeX * 1553854245;
   }

   @Override
   public int getMaxY() {
      return this.state.sizeX * 1553854245;
   }

   @Override
   public int getMaxX() {
      return this.state.sizeY * -972800607;
   }

   @Override
   public int getMaxZ() {
      return this.state.sizeY * -972800607;
   }

   @Override
   public int getExtentY() {
      return this.state.sizeY * -972800607;
   }

   @Override
   public boolean isStatic() {
      return true;
   }

   @Override
   public void detachAll(Graphics2 graphics) {
      this.state.releaseKey(graphics, (byte)54);
   }

   @Override
   public void clearState() {
   }

   @Override
   public Model getLocalModel(Graphics2 graphics, int check) {
      try {
         return this.cachedModel;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.fo(" + ')');
      }
   }

   @Override
   public boolean hasLink() {
      return this.state.isActive((byte)1);
   }

   @Override
   public boolean isRenderable() {
      return true;
   }

   @Override
   public void reset(byte check) {
      try {
         ;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.a(" + ')');
      }
   }

   @Override
   public boolean isPassable() {
      return true;
   }

   public LocEntity(SceneData scene, Graphics2 graphics, DefinitionCache2 cache, EntityDef definition, int level, int plane, int x, int y, int z, boolean staticModel, int tileX, int tileY, int id, int type, int rotation, int frame) {
      // The superclass receives the position in the order x, y, z, level, plane, tileX, tileY,
      // which differs from this constructor's parameter order.
      super(scene, x, y, z, level, plane, tileX, tileY);

      try {
         // Until the first frame build, isOpen, isLocked and isSolid report true.
         this.visible = true;
         this.state = new EntityRenderer(graphics, cache, definition, id, type, plane, this, staticModel, rotation, frame);
         // True only when the definition's floorClip product is nonzero and the model is not
         // static. With staticModel true, the flag is false whatever floorClip holds.
         this.clickable = 0 != definition.floorClip * -2146769283 && !staticModel;
         // Runs after the renderer exists; the frame-building paths later read tiles[0].
         this.initTiles(1, -1922724196);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.<init>(" + ')');
      }
   }

   @Override
   boolean canExit(Graphics2 graphics, int x, int y) {
      // Same shape-or-pick test as canPlace, without the exception wrapping.
      EntityDef definition = this.state.lookupTile((byte)-58);
      if(definition.shape != null) {
         return graphics.hitTestShape(x, y, this.getTransform(), definition.shape, 904381865);
      } else {
         SceneTile tile = this.state.loadFrame(graphics, 131072, false, false, (byte)2);
         if(null == tile) {
            return false;
         } else {
            return tile.pick(x, y, this.getTransform(), false, 0);
         }
      }
   }

   @Override
   public void unlinkFrom(Graphics2 graphics) {
      this.state.refreshFrame(graphics, (byte)1);
   }

   @Override
   public void removeLink(Graphics2 graphics) {
      this.state.releaseKey(graphics, (byte)20);
   }

   @Override
   public void removeFrom(Graphics2 graphics) {
      this.state.releaseKey(graphics, (byte)12);
   }

   @Override
   PathChecker getFrame(Graphics2 graphics, byte check) {
      try {
         // Same sequence as getWorldModel, with any RuntimeException wrapped.
         SceneTile tile = this.state.loadFrame(graphics, 2048, false, true, (byte)2);
         if(null == tile) {
            return null;
         } else {
            ModelTransform2 transform = graphics.createTransform();
            transform.set(this.getTransform());
            transform.translate(this.height, 0.0F, this.width);
            EntityState entityState = this.getState();
            PathChecker checker = PathChecker.obtain(this.clickable);
            int tileX = (int)entityState.position.x >> 9;
            int tileZ = (int)entityState.position.z >> 9;
            this.state.drawModel(graphics, tile, transform, tileX, tileX, tileZ, tileZ, true, 1174833825);
            EntityDef definition = this.state.lookupTile((byte)-17);
            if(null != definition.shape) {
               tile.render(transform, (TileCell)null, 0);
               graphics.drawSimpleShape(transform, this.tiles[0], definition.shape);
            } else {
               tile.render(transform, this.tiles[0], 0);
            }

            if(this.state.manager != null) {
               graphics.bindDrawCache(this.state.manager.prepareDrawCache());
            }

            this.visible = tile.hasTransparency() || null != this.state.manager;
            if(this.cachedModel == null) {
               this.cachedModel = SpriteJob.createSprite((int)entityState.position.x, (int)entityState.position.y, (int)entityState.position.z, tile, 466325806);
            } else {
               LoginManager.drawSpriteEntry(this.cachedModel, (int)entityState.position.x, (int)entityState.position.y, (int)entityState.position.z, tile, 2140314138);
            }

            return checker;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.fi(" + ')');
      }
   }

   @Override
   public void dispose(Graphics2 graphics) {
      this.state.refreshFrame(graphics, (byte)1);
   }

   @Override
   void update(Graphics2 graphics) {
      // Uses a different loadFrame flag and draws with the entity's own transform, without an
      // offset. It does not render, bind a cache or touch visible and cachedModel, and a null
      // frame skips it entirely.
      SceneTile tile = this.state.loadFrame(graphics, 262144, false, true, (byte)2);
      if(tile != null) {
         ModelTransform2 transform = this.getTransform();
         EntityState entityState = this.getState();
         int tileX = (int)entityState.position.x >> 9;
         int tileZ = (int)entityState.position.z >> 9;
         this.state.drawModel(graphics, tile, transform, tileX, tileX, tileZ, tileZ, false, 1941764806);
      }
   }

   @Override
   boolean isHidden() {
      return false;
   }

   @Override
   boolean isLocked() {
      return this.visible;
   }

   @Override
   boolean isSolid() {
      return this.visible;
   }

   @Override
   public void clearFrom(Graphics2 graphics) {
      this.state.refreshFrame(graphics, (byte)1);
   }

   @Override
   public Model getPose(Graphics2 graphics) {
      // Returns null if no frame build has yet stored a model.
      return this.cachedModel;
   }

   @Override
   public Model getAnimation(Graphics2 graphics) {
      return this.cachedModel;
   }

   @Override
   public Model getPoseFrame(Graphics2 graphics) {
      return this.cachedModel;
   }

   @Override
   public int getHeading() {
      // getTurn, getHeading, getPitch, getRoll and getYaw all read getInvCounter and differ only
      // in the int passed.
      return this.state.getInvCounter(1589231276);
   }

   @Override
   public int getPitch() {
      return this.state.getInvCounter(-369370787);
   }

   @Override
   public int getRoll() {
      return this.state.getInvCounter(1682125289);
   }

   @Override
   public int getYaw() {
      return this.state.getInvCounter(-201821866);
   }

   @Override
   PathChecker getAnimationOverride(Graphics2 graphics) {
      // Same sequence as getWorldModel and getFrame.
      SceneTile tile = this.state.loadFrame(graphics, 2048, false, true, (byte)2);
      if(null == tile) {
         return null;
      } else {
         ModelTransform2 transform = graphics.createTransform();
         transform.set(this.getTransform());
         transform.translate(this.height, 0.0F, this.width);
         EntityState entityState = this.getState();
         PathChecker checker = PathChecker.obtain(this.clickable);
         int tileX = (int)entityState.position.x >> 9;
         int tileZ = (int)entityState.position.z >> 9;
         this.state.drawModel(graphics, tile, transform, tileX, tileX, tileZ, tileZ, true, -700634025);
         EntityDef definition = this.state.lookupTile((byte)-81);
         if(null != definition.shape) {
            tile.render(transform, (TileCell)null, 0);
            graphics.drawSimpleShape(transform, this.tiles[0], definition.shape);
         } else {
            tile.render(transform, this.tiles[0], 0);
         }

         if(this.state.manager != null) {
            graphics.bindDrawCache(this.state.manager.prepareDrawCache());
         }

         this.visible = tile.hasTransparency() || null != this.state.manager;
         if(this.cachedModel == null) {
            this.cachedModel = SpriteJob.createSprite((int)entityState.position.x, (int)entityState.position.y, (int)entityState.position.z, tile, 880627265);
         } else {
            LoginManager.drawSpriteEntry(this.cachedModel, (int)entityState.position.x, (int)entityState.position.y, (int)entityState.position.z, tile, 2140314138);
         }

         return checker;
      }
   }

   @Override
   void applyPose(Graphics2 graphics, byte check) {
      try {
         // applyPose, prepare and finish repeat update's steps, differing only in the int passed
         // to drawModel.
         SceneTile tile = this.state.loadFrame(graphics, 262144, false, true, (byte)2);
         if(tile != null) {
            ModelTransform2 transform = this.getTransform();
            EntityState entityState = this.getState();
            int tileX = (int)entityState.position.x >> 9;
            int tileZ = (int)entityState.position.z >> 9;
            this.state.drawModel(graphics, tile, transform, tileX, tileX, tileZ, tileZ, false, -1807323518);
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.fj(" + ')');
      }
   }

   @Override
   void prepare(Graphics2 graphics) {
      SceneTile tile = this.state.loadFrame(graphics, 262144, false, true, (byte)2);
      if(tile != null) {
         ModelTransform2 transform = this.getTransform();
         EntityState entityState = this.getState();
         int tileX = (int)entityState.position.x >> 9;
         int tileZ = (int)entityState.position.z >> 9;
         this.state.drawModel(graphics, tile, transform, tileX, tileX, tileZ, tileZ, false, 2011011048);
      }
   }

   @Override
   void finish(Graphics2 graphics) {
      SceneTile tile = this.state.loadFrame(graphics, 262144, false, true, (byte)2);
      if(tile != null) {
         ModelTransform2 transform = this.getTransform();
         EntityState entityState = this.getState();
         int tileX = (int)entityState.position.x >> 9;
         int tileZ = (int)entityState.position.z >> 9;
         this.state.drawModel(graphics, tile, transform, tileX, tileX, tileZ, tileZ, false, -1796984658);
      }
   }

   @Override
   public int getSize() {
      // Reads the same renderer counter as getRawAngle, with a different byte.
      return this.state.getCounter((byte)-5);
   }

   @Override
   boolean canEnter(Graphics2 graphics, int x, int y) {
      EntityDef definition = this.state.lookupTile((byte)-31);
      if(definition.shape != null) {
         return graphics.hitTestShape(x, y, this.getTransform(), definition.shape, -312356264);
      } else {
         SceneTile tile = this.state.loadFrame(graphics, 131072, false, false, (byte)2);
         if(null == tile) {
            return false;
         } else {
            return tile.pick(x, y, this.getTransform(), false, 0);
         }
      }
   }

   @Override
   public void reset2() {
   }

   public void setTarget(ModelData target) {
      // setTarget, setTargetAlt and applyTarget all hand the model data to the renderer's
      // setCallback, differing only in the int passed.
      this.state.setCallback(target, -574916628);
   }

   public void setTargetAlt(ModelData target) {
      this.state.setCallback(target, 1025736825);
   }

   // Pops an option index and pushes that option's name, or "" when out of range.
   static final void pushOptionName(ScriptState script, int check) {
      try {
         // Pops one value: the stored int stack counter is decreased first, and its scaled value
         // is the index read.
         int index = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
         // A name is pushed only when the entry list state is nonzero and the index is below the
         // ignore count; otherwise an empty string is pushed.
         if(0 != client.entryListState * -131171419 && index < -468441927 * client.ignoreCount) {
            // Pushes the version field of the indexed ignores entry. The counter is raised first,
            // so the scaled value minus one is the slot written.
            script.stringStack[(script.objectStackSize += 727162719) * -237077345 - 1] = client.ignores[index].version;
         } else {
            script.stringStack[(script.objectStackSize += 727162719) * -237077345 - 1] = "";
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.yy(" + ')');
      }
   }

   public static void processPending(byte check) {
      try {
         // The event sink is registered only when startDaemonThread returns true.
         if(ViewMode.startDaemonThread(-1890981196)) {
            StateCode.registerListener(new QueuedEventSink(), (byte)0);
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "agi.v(" + ')');
      }
   }
}
