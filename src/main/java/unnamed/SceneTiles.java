/*
 * Keeps a grid of per-cell frame states, picks the cell under the local player (or under the
 * camera on login and loading screens) and eases the current frame toward that cell's frame over
 * time. The update methods run in a fixed order: findTileAt picks the cell, moveToTile retargets,
 * updateMovement blends current, and then the draw and apply methods send brightness, lighting,
 * fog, skin, atmosphere, colour grading and texture blends from current to the Graphics2 renderer.
 * Skins, models and textures are cached per instance by integer keys. Static helpers also push
 * entry data onto a script stack, choose the renderer implementation and redraw the root
 * interface.
 */
package unnamed;

public class SceneTiles {
	/** Made by the start-up loader; the variables a client script names are resolved through it (DefinitionLoader.parseDefinition). */
	static SceneLoader sceneLoader;
   /**
    * Indexed [x][y] and sized by the constructor; cells start null and are read as emptyTile by
    * findTileAt, so a null cell and an emptyTile cell look the same to callers.
    */
   final AnimationFrame[][] tiles;
   /**
    * Static, so every instance shares it; in this class only the constructor assigns it, and each
    * new instance whose skyTextureId check passes replaces it.
    */
   static Skin skyTexture;
   /**
    * Each construction clears this static to null.
    */
   static SceneNode2 sharedModel;
   /** The stored authenticator codes by account key (store file "3"), read at start-up. */
   static PersistentLruCache nodes;
   /**
    * The update methods multiply it by 560321423 and use the product as the transition duration
    * when no entity is focused.
    */
   static int defaultTransitionTime;
   /**
    * When true, the texture blend methods use overrideTextureIds and overrideTextureWeights
    * instead of the current frame's slots.
    */
   boolean textureOverride;
   /**
    * Skins keyed by their int id widened to long; the constructor creates the table with 8.
    */
   final CacheTable skinCache;
   /**
    * Source that SpriteFactory.load reads texture images from when the texture cache misses.
    */
   final FileStore2 textureArchive;
   /**
    * Time left in the running transition, kept in scaled form; updateMovement works on it only
    * while the scaled value is non-negative, and it is reset to the constructor's value when a
    * transition ends.
    */
   int transitionRemaining;
   /**
    * Clock reading from the last retarget or updateMovement step, kept in scaled form; each step
    * subtracts only the time since this reading.
    */
   long lastTransitionTime;
   final Graphics2 renderer;
   final AnimationFrame emptyTile;
   /**
    * The frame every draw and apply method reads; updateMovement blends it between transitionStart
    * and transitionTarget.
    */
   final AnimationFrame current;
   /**
    * Snapshot of current taken when a transition with a non-zero duration starts; it is the lerp's
    * starting point.
    */
   final AnimationFrame transitionStart;
   final AnimationFrame transitionTarget;
   /**
    * Created by setFocus whenever a focus entity is set; renderUpdate, updateView and refreshView
    * copy into it without a null check, relying on that.
    */
   AnimationFrame entityTile;
   EntityUpdate focusEntity;
   /**
    * Starts at (-50, -60, -50) and is replaced by a grid cell's direction in the release and drop
    * methods; drawCurrent multiplies each component by four.
    */
   final ColorVector lightDirection;
   /**
    * The constructor multiplies this by -565031857 and loads a sky skin only when the product is
    * not -1.
    */
   public static int skyTextureId = -1654737583;
   /**
    * Total transition length in scaled form; updateMovement divides by it to get the blend
    * fraction, and a zero value means no start snapshot was taken.
    */
   int transitionDuration;
   float gradeOffsetB;
   /**
    * Consumed by the next moveToTile call, which clears it and uses a duration of zero.
    */
   boolean skipTransition;
   final CacheTable textureCache;
   /**
    * Three slots where -1 means no texture; only read while textureOverride is set.
    */
   int[] overrideTextureIds;
   float[] overrideTextureWeights;
   /**
    * When true, colour grading uses the gradeScale and gradeOffset fields instead of the current
    * frame's multipliers and offsets; the reset methods put them back to scale 1 and offset 0.
    */
   boolean gradingOverride;
   float gradeScaleA;
   float gradeOffsetA;
   float gradeScaleB;
   /**
    * Models keyed by the 64-bit value packed from four 16-bit parameters in fetchModel,
    * lookupModel and getModel.
    */
   final CacheTable modelCache;
   float gradeScaleC;
   public static GameConstants gameConstants;
   public static ArchiveSource2 archiveSource;

   static {
      defaultTransitionTime = -1074343175;
   }

   /**
    * Brightness is (0.7 + preset value 43 x 0.1 + gamma offset) x brightness, so a preset value of
    * 3 with a zero offset gives exactly the given brightness; the light coordinates are multiplied
    * by four, so 50 becomes 200.
    */
   public void drawTileModel(float brightness, float sunIntensity, float shadowIntensity, int sunColor, int lightX, int lightY, int lightZ, int skinId, int check) {
      try {
         this.renderer.setBrightness((0.7F + CachePersistence.preferences.preset.getValue(43) * 0.1F + client.gammaSetting.getOffset(666543720)) * brightness);
         this.renderer.setLighting(sunColor, sunIntensity, shadowIntensity, lightX << 2, lightY << 2, lightZ << 2);
         this.renderer.setSkin(this.getTextureByKey(skinId, (byte)-13));
      } catch (RuntimeException ex) {
         // Any RuntimeException from the body is rethrown wrapped by SegmentState.wrapException
         // with a fixed tag string; the other wrapped methods follow the same pattern.
         throw SegmentState.wrapException(ex, "uf.w(" + ')');
      }
   }

   /**
    * Reads an id from the script's int stack, looks up its ActionEntry and pushes the entry's
    * fields in a fixed interleaving of ints and strings: slot, sourceId, index, key, label, name,
    * value, priority, description. A missing entry pushes the same number of values in the same
    * order, so the script reads one layout either way.
    */
   static final void pushObjectInfo(ScriptState state, byte check) {
      try {
         // Lowering the int stack size first makes the next line read the argument at the new top,
         // consuming it.
         state.intStackSize -= 1649055365;
         ActionEntry entry = EntitySlot.getDefinition(state.intStack[state.intStackSize * 2086400589], -524553943);
         if(null != entry) {
            // Each push raises the stack size and then writes just below the new size, so the
            // values land in the order written.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -2006735753 * entry.slot;
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -27530605 * entry.sourceId;
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = entry.index * -1765627331;
            // A null string field is pushed as an empty string, so the script never receives null.
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = entry.key != null?entry.key:"";
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = null != entry.label?entry.label:"";
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = null != entry.name?entry.name:"";
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = null != entry.value?entry.value:"";
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = entry.priority * -2005038971;
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = entry.description != null?entry.description:"";
         } else {
            // The missing-entry case pushes -1 where slot would go and zeros or empty strings
            // everywhere else.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.aex(" + ')');
      }
   }

   /**
    * Consumes one widget id from the int stack and passes both the resolved widget and the group
    * picked by its upper 16 bits to executeMoveOp; for example, id (5 << 16) | 3 = 327683 selects
    * groups[5].
    */
   static final void executeComponentOp(ScriptState state, byte check) {
      try {
         int widgetId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         MapFaceSet.executeMoveOp(AbstractEngine.resolve(widgetId, -32895221), KeyCodec.groups[widgetId >> 16], state, 1032729451);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.gz(" + ')');
      }
   }

   /**
    * Pushes a value derived from the owner's freeHead onto the int stack without consuming
    * anything.
    */
   static final void pushSourceId(ScriptState state, short check) {
      try {
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -218579733 * state.owner.freeHead;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.aaf(" + ')');
      }
   }

   /**
    * Returns the blended current frame, not the grid cell under the player.
    */
   public AnimationFrame getPlayerTile() {
      return this.current;
   }

   /**
    * Returns the cached skin for the id; on a miss it asks the renderer to create one and stores
    * it under the same key, so repeated calls get that object while it stays cached.
    */
   Skin getTextureSkin(int id) {
      Skin skin = (Skin)this.skinCache.lookup((long)id);
      if(skin != null) {
         return skin;
      } else {
         skin = this.renderer.createSkin(id);
         this.skinCache.put(skin, (long)id);
         return skin;
      }
   }

   /**
    * Takes the same cache-or-create path as getTextureSkin.
    */
   Skin loadSkin(int id) {
      Skin skin = (Skin)this.skinCache.lookup((long)id);
      if(skin != null) {
         return skin;
      } else {
         skin = this.renderer.createSkin(id);
         this.skinCache.put(skin, (long)id);
         return skin;
      }
   }

   /**
    * An index outside the grid throws ArrayIndexOutOfBoundsException, which the catch wraps.
    */
   public void setTile(int x, int y, AnimationFrame tile, byte check) {
      try {
         this.tiles[x][y] = tile;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.o(" + ')');
      }
   }

   // Advances the running transition from the start state towards the target state.
   void updateMovement(int check) {
      try {
         // A scaled value below zero means no transition is running, so the clock is not read.
         if(this.transitionRemaining * 1714462565 >= 0) {
            long now = Clock.now(-379022730);
            // Subtracts the scaled time elapsed since the previous step from the remaining time.
            this.transitionRemaining = (int)((long)this.transitionRemaining - (now - this.lastTransitionTime * -8886326910670116531L) * -1650558355L);
            if(1714462565 * this.transitionRemaining > 0) {
               // The blend fraction is (duration - remaining) / duration on the scaled values;
               // with a duration of 1000 and 250 remaining, current sits three quarters of the way
               // from start to target.
               this.current.lerp(this.renderer, this.transitionStart, this.transitionTarget, (float)(-500370583 * this.transitionDuration - 1714462565 * this.transitionRemaining) / (float)(-500370583 * this.transitionDuration), 1663154835);
            } else {
               // Once time runs out, current becomes an exact copy of the target instead of a last
               // partial blend, and any effect on it has its state cleared.
               this.current.copyFrom(this.transitionTarget, -1846147048);
               if(null != this.current.effect) {
                  this.current.effect.clearStateWith(1371377632);
               }

               // Stores the constructor's value so later calls take the idle path until moveToTile
               // starts another transition.
               this.transitionRemaining = 1650558355;
            }

            // Recording now on each step keeps the next subtraction to the time since this call.
            this.lastTransitionTime = -3157844096666175611L * now;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.r(" + ')');
      }
   }

   /**
    * Picks the cell the same way findTileAt does, without exception wrapping.
    */
   AnimationFrame findTileByPlayer(SceneView scene) {
      AnimationFrame tile = null;
      int tileX = -1;
      int tileY = -1;
      if(!TextEncoder.isLoginScreen(client.gameState * 2088456883, (byte)71) && !Build.isLoadingScreen(client.gameState * 2088456883, (byte)0)) {
         if(null != PackedRecordTable.instance) {
            tileX = PackedRecordTable.instance.pathX[0] >> 3;
            tileY = PackedRecordTable.instance.pathZ[0] >> 3;
         }

         if(tileX < 0 || tileX >= scene.getSizeX((byte)-40) >> 3 || tileY < 0 || tileY >= scene.getHeight((byte)0) >> 3) {
            tileX = scene.getSizeX((byte)-78) >> 4;
            tileY = scene.getHeight((byte)0) >> 4;
         }
      } else {
         tileX = -1521821679 * MapEdgeSettings.cameraX >> 12;
         tileY = 300002571 * CameraPosition.z >> 12;
      }

      tile = this.tiles[tileX][tileY];
      if(null == tile) {
         tile = this.emptyTile;
      }

      return tile;
   }

   /**
    * The next moveToTile call then ignores its duration and uses zero.
    */
   public void triggerReset() {
      this.skipTransition = true;
   }

   /**
    * Fills cells with emptyTile rather than null.
    */
   public void clearTilesAlt() {
      for(int x = 0; x < this.tiles.length; ++x) {
         for(int y = 0; y < this.tiles[x].length; ++y) {
            this.tiles[x][y] = this.emptyTile;
         }
      }

   }

   /**
    * Fog distance is (scaled angle + 256) x 4, since + binds before <<; an angle of 100 gives
    * 1424. When the fog preference is not 1, -1 is passed instead of the distance.
    */
   public void drawOverlay(int check) {
      try {
         int fogDistance = 0 + (1071941757 * this.current.angle + 256 << 2);
         this.renderer.setFog(530864089 * this.current.secondaryColour, CachePersistence.preferences.fog.getValue(1542012973) == 1?fogDistance:-1, 0);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.m(" + ')');
      }
   }

   /**
    * Only the light direction comes from the cell, and only when the cell is non-null; brightness,
    * colour and skin still come from current through drawCurrent.
    */
   public void dropTile(int x, int y) {
      AnimationFrame tile = this.tiles[x][y];
      if(tile != null) {
         this.lightDirection.copyFrom(tile.direction);
      }

      this.drawCurrent(222129183);
   }

   public void dropTileAlt(int x, int y) {
      AnimationFrame tile = this.tiles[x][y];
      if(tile != null) {
         this.lightDirection.copyFrom(tile.direction);
      }

      this.drawCurrent(-1041554872);
   }

   /**
    * Copies current, start and target through each frame's copyFrom into this instance's own frame
    * objects, plus the timing fields, so this instance carries on the same transition; the grid,
    * focus entity, reset flag and overrides are not copied.
    */
   public void copyStateFrom(SceneTiles other, short check) {
      try {
         this.current.copyFrom(other.current, -2116477878);
         this.transitionStart.copyFrom(other.transitionStart, -1988305748);
         this.transitionTarget.copyFrom(other.transitionTarget, -986611813);
         this.lastTransitionTime = 1L * other.lastTransitionTime;
         this.transitionDuration = other.transitionDuration * 1;
         this.transitionRemaining = 1 * other.transitionRemaining;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.e(" + ')');
      }
   }

   /**
    * Copies the same transition state as copyStateFrom, without exception wrapping.
    */
   public void copyFrom(SceneTiles other) {
      this.current.copyFrom(other.current, -1351432911);
      this.transitionStart.copyFrom(other.transitionStart, -998761251);
      this.transitionTarget.copyFrom(other.transitionTarget, -1812380617);
      this.lastTransitionTime = 1L * other.lastTransitionTime;
      this.transitionDuration = other.transitionDuration * 1;
      this.transitionRemaining = 1 * other.transitionRemaining;
   }

   /**
    * Turns the grading override off and sets the identity values: scales of 1 and offsets of 0.
    */
   void clearColorGrading() {
      this.gradingOverride = false;
      this.gradeScaleA = 1.0F;
      this.gradeOffsetA = 0.0F;
      this.gradeScaleB = 1.0F;
      this.gradeOffsetB = 0.0F;
      this.gradeScaleC = 1.0F;
   }

   /**
    * Sets the same identity values as clearColorGrading, inside the wrapping catch.
    */
   void resetColorGrading(int check) {
      try {
         this.gradingOverride = false;
         this.gradeScaleA = 1.0F;
         this.gradeOffsetA = 0.0F;
         this.gradeScaleB = 1.0F;
         this.gradeOffsetB = 0.0F;
         this.gradeScaleC = 1.0F;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.z(" + ')');
      }
   }

   /**
    * Stores the focus entity, which may be null, and retargets right away with the given duration;
    * later update calls take their duration from the entity instead.
    */
   public void setFocus(SceneView scene, EntityUpdate entity, int duration, int check) {
      try {
         this.focusEntity = entity;
         AnimationFrame tile = this.findTileAt(scene, 385223289);
         if(this.focusEntity != null) {
            if(this.entityTile == null) {
               this.entityTile = new AnimationFrame();
            }

            // Copying the cell first means applyUpdate works on entityTile, leaving the grid's
            // frame as it was.
            this.entityTile.copyFrom(tile, -1974733057);
            this.entityTile.applyUpdate(this, this.focusEntity, (byte)2);
            this.moveToTile(this.entityTile, duration, 1995161966);
         } else {
            this.moveToTile(tile, duration, 1995161966);
            // Dropped after retargeting, and the update methods then take the no-entity branch
            // because focusEntity is null.
            this.entityTile = null;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.h(" + ')');
      }
   }

   /**
    * Uses fixed lighting and fog that do not depend on the current frame; brightness uses preset
    * value 53 scaled by 1.1523438, and the skin is the static skyTexture.
    */
   public void drawSkyBackground(int check) {
      try {
         this.renderer.setBrightness((0.7F + CachePersistence.preferences.preset.getValue(53) * 0.1F + client.gammaSetting.getOffset(666543720)) * 1.1523438F);
         this.renderer.setLighting(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
         this.renderer.setFog(13156520, -1, 0);
         this.renderer.setSkin(skyTexture);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.x(" + ')');
      }
   }

   /**
    * Despite its name, copies the transition state (current, start, target and timing), not the
    * grid.
    */
   public void copyTiles(SceneTiles other) {
      this.current.copyFrom(other.current, -1701216891);
      this.transitionStart.copyFrom(other.transitionStart, -1761096142);
      this.transitionTarget.copyFrom(other.transitionTarget, -784370547);
      this.lastTransitionTime = 1L * other.lastTransitionTime;
      this.transitionDuration = other.transitionDuration * 1;
      this.transitionRemaining = 1 * other.transitionRemaining;
   }

   /**
    * Copies the same transition state as copyStateFrom.
    */
   public void copyTransition(SceneTiles other) {
      this.current.copyFrom(other.current, -1469554892);
      this.transitionStart.copyFrom(other.transitionStart, -2110406363);
      this.transitionTarget.copyFrom(other.transitionTarget, -1484772406);
      this.lastTransitionTime = 1L * other.lastTransitionTime;
      this.transitionDuration = other.transitionDuration * 1;
      this.transitionRemaining = 1 * other.transitionRemaining;
   }

   public AnimationFrame getCurrentTile() {
      return this.current;
   }

   /**
    * Field order matters: skinCache and renderer are assigned before the sky skin is fetched
    * through getTextureByKey, and the frames are built before the reset calls that use the flag
    * and override arrays.
    */
   public SceneTiles(Graphics2 renderer, FileStore2 textureArchive, int width, int height) {
      try {
         this.transitionDuration = 0;
         // Starts at the value updateMovement stores when a transition ends, so nothing blends
         // until the first retarget.
         this.transitionRemaining = 1650558355;
         this.lastTransitionTime = 0L;
         this.skipTransition = false;
         // Default light direction until a release or drop call copies one from a cell.
         this.lightDirection = new ColorVector(-50.0F, -60.0F, -50.0F);
         this.skinCache = new CacheTable(8);
         this.modelCache = new CacheTable(8);
         this.textureCache = new CacheTable(9);
         this.textureOverride = false;
         this.overrideTextureIds = new int[]{-1, -1, -1};
         this.overrideTextureWeights = new float[]{0.0F, 0.0F, 0.0F};
         this.gradingOverride = false;
         this.renderer = renderer;
         this.textureArchive = textureArchive;
         // All cells start null; findTileAt reads them as emptyTile.
         this.tiles = new AnimationFrame[width][height];
         if(-565031857 * skyTextureId != -1) {
            skyTexture = this.getTextureByKey(skyTextureId * -565031857, (byte)-118);
         }

         sharedModel = null;
         this.emptyTile = new AnimationFrame();
         this.current = new AnimationFrame();
         this.transitionStart = new AnimationFrame();
         this.transitionTarget = new AnimationFrame();
         // Sets the flag so the first target is taken with zero duration.
         this.requestReset(-1869214378);
         // Turns off the texture override and sets colour grading to the identity values.
         this.resetTextureState((byte)-9);
         this.resetColorGrading(1100262116);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.<init>(" + ')');
      }
   }

   public void putTile(int x, int y, AnimationFrame tile) {
      this.tiles[x][y] = tile;
   }

   /**
    * Picks the cell the same way findTileAt does.
    */
   AnimationFrame findTileAlt(SceneView scene) {
      AnimationFrame tile = null;
      int tileX = -1;
      int tileY = -1;
      if(!TextEncoder.isLoginScreen(client.gameState * 2088456883, (byte)15) && !Build.isLoadingScreen(client.gameState * 2088456883, (byte)0)) {
         if(null != PackedRecordTable.instance) {
            tileX = PackedRecordTable.instance.pathX[0] >> 3;
            tileY = PackedRecordTable.instance.pathZ[0] >> 3;
         }

         if(tileX < 0 || tileX >= scene.getSizeX((byte)-83) >> 3 || tileY < 0 || tileY >= scene.getHeight((byte)0) >> 3) {
            tileX = scene.getSizeX((byte)-1) >> 4;
            tileY = scene.getHeight((byte)0) >> 4;
         }
      } else {
         tileX = -1521821679 * MapEdgeSettings.cameraX >> 12;
         tileY = 300002571 * CameraPosition.z >> 12;
      }

      tile = this.tiles[tileX][tileY];
      if(null == tile) {
         tile = this.emptyTile;
      }

      return tile;
   }

   /**
    * Uses the same fixed values as drawSkyBackground, except that brightness reads preset value
    * -23.
    */
   public void drawSkyBox() {
      this.renderer.setBrightness((0.7F + CachePersistence.preferences.preset.getValue(-23) * 0.1F + client.gammaSetting.getOffset(666543720)) * 1.1523438F);
      this.renderer.setLighting(16777215, 0.69921875F, 1.2F, -200.0F, -240.0F, -200.0F);
      this.renderer.setFog(13156520, -1, 0);
      this.renderer.setSkin(skyTexture);
   }

   /**
    * Runs one frame: pick the cell, retarget (which does nothing while the target is unchanged),
    * advance the blend, then send atmosphere, colour grading and texture blends from current.
    * Light, fog and skin are not sent here; updateView and refreshView do that instead.
    */
   public void renderUpdate(SceneView scene, short check) {
      try {
         AnimationFrame tile = this.findTileAt(scene, 385223289);
         if(this.focusEntity != null) {
            // Relies on setFocus having created entityTile whenever focusEntity is non-null.
            this.entityTile.copyFrom(tile, -1182853336);
            this.entityTile.applyUpdate(this, this.focusEntity, (byte)69);
            // With an entity in focus, its getSequenceIdScaled result is the transition duration.
            this.moveToTile(this.entityTile, this.focusEntity.getSequenceIdScaled(1065322299), 1995161966);
         } else {
            this.moveToTile(tile, defaultTransitionTime * 560321423, 1995161966);
         }

         this.updateMovement(390987703);
         this.applyAtmosphere((byte)127);
         this.applyColorGrading((byte)3);
         this.drawTextures((byte)-80);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.t(" + ')');
      }
   }

   /**
    * Accepts only 256 x 16 images; a missing or differently sized image, or a null renderer
    * result, returns null and is not cached, so the next call tries loading again.
    */
   Texture loadTexture(int id) {
      Texture texture = (Texture)this.textureCache.lookup((long)id);
      if(texture != null) {
         return texture;
      } else {
         Buffer2 image = SpriteFactory.load(this.textureArchive, id);
         if(image != null && image.getWidth() == 256 && image.getHeight() == 16) {
            int[] pixels = image.getPixels(false);
            texture = this.renderer.createTexture(pixels);
            if(texture != null) {
               this.textureCache.put(texture, (long)id);
            }
         }

         return texture;
      }
   }

   /**
    * Takes the same load-and-cache path as loadTexture.
    */
   Texture findTexture(int id) {
      Texture texture = (Texture)this.textureCache.lookup((long)id);
      if(texture != null) {
         return texture;
      } else {
         Buffer2 image = SpriteFactory.load(this.textureArchive, id);
         if(image != null && image.getWidth() == 256 && image.getHeight() == 16) {
            int[] pixels = image.getPixels(false);
            texture = this.renderer.createTexture(pixels);
            if(texture != null) {
               this.textureCache.put(texture, (long)id);
            }
         }

         return texture;
      }
   }

   /**
    * Empties all three caches, so later lookups recreate their objects through the renderer or
    * registry.
    */
   public void clearCaches(int check) {
      try {
         this.skinCache.purgeTable(274292343);
         this.modelCache.purgeTable(-42411351);
         this.textureCache.purgeTable(-217111215);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.y(" + ')');
      }
   }

   /**
    * Takes the light direction from the cell, if it is non-null, and then applies current through
    * drawCurrent.
    */
   public void releaseTileAt(int x, int y, byte check) {
      try {
         AnimationFrame tile = this.tiles[x][y];
         if(tile != null) {
            this.lightDirection.copyFrom(tile.direction);
         }

         this.drawCurrent(-504907621);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.d(" + ')');
      }
   }

   // The four 16-bit parameters are packed into one cache key.
   SceneNode2 fetchModel(int first, int second, int third, int fourth) {
      // Packs second into bits 48 to 63, third into 32 to 47, fourth into 16 to 31 and first into
      // 0 to 15, so (1, 2, 3, 4) becomes 0x0002000300040001; each value is masked to 16 bits, so 1
      // and 65537 give the same key.
      long key = ((long)second & 65535L) << 48 | ((long)third & 65535L) << 32 | ((long)fourth & 65535L) << 16 | (long)first & 65535L;
      SceneNode2 model = (SceneNode2)this.modelCache.lookup(key);
      if(model == null) {
         // On a miss the shared registry builds the model in the active context, and the result is
         // cached under the packed key.
         model = Mover.sharedRegistry.createModel(first, second, third, fourth, Constants2.activeContext, (byte)-37);
         this.modelCache.put(model, key);
      }

      return model;
   }

   /**
    * Packs the key and fills the cache the same way fetchModel does.
    */
   SceneNode2 lookupModel(int first, int second, int third, int fourth) {
      long key = ((long)second & 65535L) << 48 | ((long)third & 65535L) << 32 | ((long)fourth & 65535L) << 16 | (long)first & 65535L;
      SceneNode2 model = (SceneNode2)this.modelCache.lookup(key);
      if(model == null) {
         model = Mover.sharedRegistry.createModel(first, second, third, fourth, Constants2.activeContext, (byte)-52);
         this.modelCache.put(model, key);
      }

      return model;
   }

   public EntityUpdate getSelectedEntity() {
      return this.focusEntity;
   }

   /**
    * Returns current, not a grid cell.
    */
   public AnimationFrame getSelectedTile() {
      return this.current;
   }

   public EntityUpdate getFocusEntity(byte check) {
      try {
         return this.focusEntity;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.a(" + ')');
      }
   }

   /**
    * Does nothing if the renderer cannot blend textures; otherwise it sends three texture and
    * weight pairs.
    */
   void drawTextures(byte check) {
      try {
         if(!this.renderer.supportsTextureBlending()) {
            return;
         }

         Texture first = null;
         Texture second = null;
         Texture third = null;
         // With the override on, the override ids and weights fully replace the current frame's
         // slots.
         if(this.textureOverride) {
            // A slot id of -1 or below leaves that texture null, but its weight is still passed.
            if(this.overrideTextureIds[0] > -1) {
               // getTexture can return null for an id whose image is missing or not 256 x 16, and
               // that null is passed on.
               first = this.getTexture(this.overrideTextureIds[0], (byte)19);
            }

            if(this.overrideTextureIds[1] > -1) {
               second = this.getTexture(this.overrideTextureIds[1], (byte)112);
            }

            if(this.overrideTextureIds[2] > -1) {
               third = this.getTexture(this.overrideTextureIds[2], (byte)76);
            }

            this.renderer.setTextureBlend(first, this.overrideTextureWeights[0], second, this.overrideTextureWeights[1], third, this.overrideTextureWeights[2]);
         } else {
            if(this.current.slotIds[0] > -1) {
               first = this.getTexture(this.current.slotIds[0], (byte)61);
            }

            if(this.current.slotIds[1] > -1) {
               second = this.getTexture(this.current.slotIds[1], (byte)9);
            }

            if(this.current.slotIds[2] > -1) {
               third = this.getTexture(this.current.slotIds[2], (byte)50);
            }

            this.renderer.setTextureBlend(first, this.current.slotWeights[0], second, this.current.slotWeights[1], third, this.current.slotWeights[2]);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.u(" + ')');
      }
   }

   /**
    * Follows updateView's order: retarget, advance, then light and fog.
    */
   public void updateViewAlt(SceneView scene) {
      AnimationFrame tile = this.findTileAt(scene, 385223289);
      if(this.focusEntity != null) {
         this.entityTile.copyFrom(tile, -1250495824);
         this.entityTile.applyUpdate(this, this.focusEntity, (byte)125);
         this.moveToTile(this.entityTile, this.focusEntity.getSequenceIdScaled(-1660374770), 1995161966);
      } else {
         this.moveToTile(tile, 560321423 * defaultTransitionTime, 1995161966);
      }

      this.updateMovement(1131245405);
      this.drawCurrent(-1192937475);
      this.drawOverlay(-990562813);
   }

   public void releaseTile(int x, int y) {
      AnimationFrame tile = this.tiles[x][y];
      if(tile != null) {
         this.lightDirection.copyFrom(tile.direction);
      }

      this.drawCurrent(-1348218885);
   }

   /**
    * Picks the renderer implementation from config.comp: INSTANCE gets an AudioMixer and DEFAULT
    * gets an EnergyMath; any other value throws, and the catch wraps it.
    */
   public static void chooseRenderer(SettingsStore config, int check) {
      try {
         if(ScriptOps5.INSTANCE == config.comp) {
            Renderer3.renderer = new AudioMixer(config);
         } else {
            if(ScriptOps5.DEFAULT != config.comp) {
               throw new RuntimeException();
            }

            Renderer3.renderer = new EnergyMath(config);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.v(" + ')');
      }
   }

   /**
    * Sets the flag read by the next moveToTile, which then uses zero duration.
    */
   public void requestReset(int check) {
      try {
         this.skipTransition = true;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.l(" + ')');
      }
   }

   /**
    * Runs updateView's steps (retarget, advance, light, fog) inside the wrapping catch.
    */
   public void refreshView(SceneView scene, int check) {
      try {
         AnimationFrame tile = this.findTileAt(scene, 385223289);
         if(this.focusEntity != null) {
            this.entityTile.copyFrom(tile, -1263775184);
            this.entityTile.applyUpdate(this, this.focusEntity, (byte)56);
            this.moveToTile(this.entityTile, this.focusEntity.getSequenceIdScaled(-1310063054), 1995161966);
         } else {
            this.moveToTile(tile, 560321423 * defaultTransitionTime, 1995161966);
         }

         this.updateMovement(440495523);
         this.drawCurrent(-488087021);
         this.drawOverlay(1753807444);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.v(" + ')');
      }
   }

   /**
    * Returns the cached skin or creates it through the renderer on a miss; the constructor and
    * drawTileModel use it.
    */
   Skin getTextureByKey(int id, byte check) {
      try {
         Skin skin = (Skin)this.skinCache.lookup((long)id);
         if(skin != null) {
            return skin;
         } else {
            skin = this.renderer.createSkin(id);
            this.skinCache.put(skin, (long)id);
            return skin;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.b(" + ')');
      }
   }

   // Picks the tile under the local player, falling back to the scene centre or the camera position.
   AnimationFrame findTileAt(SceneView scene, int check) {
      try {
         AnimationFrame tile = null;
         int tileX = -1;
         int tileY = -1;
         // Outside the login and loading screens the cell comes from the local player's first path
         // point.
         if(!TextEncoder.isLoginScreen(client.gameState * 2088456883, (byte)117) && !Build.isLoadingScreen(client.gameState * 2088456883, (byte)0)) {
            // With no player record both coordinates stay -1, which fails the range check below
            // and falls back to the centre.
            if(null != PackedRecordTable.instance) {
               // Each grid cell spans eight path units, so a path x of 100 maps to cell 12.
               tileX = PackedRecordTable.instance.pathX[0] >> 3;
               tileY = PackedRecordTable.instance.pathZ[0] >> 3;
            }

            // The grid bound is the scene size shifted right by 3, and the fallback is that size
            // shifted right by 4, which is half the bound; a scene 104 wide gives a bound of 13
            // and a centre of 6.
            if(tileX < 0 || tileX >= scene.getSizeX((byte)110) >> 3 || tileY < 0 || tileY >= scene.getHeight((byte)0) >> 3) {
               tileX = scene.getSizeX((byte)66) >> 4;
               tileY = scene.getHeight((byte)0) >> 4;
            }
         } else {
            // On the login and loading screens the cell comes from the scaled camera position
            // shifted right by 12.
            tileX = -1521821679 * MapEdgeSettings.cameraX >> 12;
            tileY = 300002571 * CameraPosition.z >> 12;
         }

         // The return value is never null, because an empty cell yields emptyTile.
         tile = this.tiles[tileX][tileY];
         if(null == tile) {
            tile = this.emptyTile;
         }

         return tile;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.q(" + ')');
      }
   }

   /**
    * Returns current, wrapped in the catch.
    */
   public AnimationFrame getActiveTile(short check) {
      try {
         return this.current;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.n(" + ')');
      }
   }

   /**
    * Sets the flag read by the next moveToTile.
    */
   public void flagReset() {
      this.skipTransition = true;
   }

   public void setTileAlt(int x, int y, AnimationFrame tile) {
      this.tiles[x][y] = tile;
   }

   public void clearTiles() {
      for(int x = 0; x < this.tiles.length; ++x) {
         for(int y = 0; y < this.tiles[x].length; ++y) {
            this.tiles[x][y] = this.emptyTile;
         }
      }

   }

   /**
    * Runs the same retargeting steps as moveToTile, without exception wrapping.
    */
   void moveToAlt(AnimationFrame target, int duration) {
      if(this.skipTransition) {
         this.skipTransition = false;
         duration = 0;
      }

      if(!this.transitionTarget.matches(target, 674464874)) {
         this.transitionTarget.copyFrom(target, -1077564870);
         this.lastTransitionTime = Clock.now(-430015527) * -3157844096666175611L;
         this.transitionDuration = (this.transitionRemaining = duration * -1650558355) * 20027549;
         if(this.transitionDuration * -500370583 != 0) {
            this.transitionStart.copyFrom(this.current, -1310844779);
            if(this.current.effect != null) {
               if(this.current.effect.isActiveShort((short)132)) {
                  this.current.effect = this.transitionStart.effect = this.current.effect.getParentIndexed(1129129710);
               }

               if(this.current.effect != null && this.transitionTarget.effect != this.current.effect) {
                  this.current.effect.attachTo(this.transitionTarget.effect, -288170951);
               }
            }
         }
      }

   }

   /**
    * Unlike renderUpdate, this sends light, skin and fog from current instead of atmosphere,
    * grading and textures.
    */
   public void updateView(SceneView scene) {
      AnimationFrame tile = this.findTileAt(scene, 385223289);
      if(this.focusEntity != null) {
         this.entityTile.copyFrom(tile, -1957711819);
         this.entityTile.applyUpdate(this, this.focusEntity, (byte)22);
         this.moveToTile(this.entityTile, this.focusEntity.getSequenceIdScaled(-1967934894), 1995161966);
      } else {
         this.moveToTile(tile, 560321423 * defaultTransitionTime, 1995161966);
      }

      this.updateMovement(1123447581);
      this.drawCurrent(951198630);
      this.drawOverlay(-1511689969);
   }

   /**
    * Sets the flag read by the next moveToTile.
    */
   public void queueReset() {
      this.skipTransition = true;
   }

   /**
    * Builds the same packed key as fetchModel and fills the model cache on a miss.
    */
   SceneNode2 getModel(int first, int second, int third, int fourth, int check) {
      try {
         long key = ((long)second & 65535L) << 48 | ((long)third & 65535L) << 32 | ((long)fourth & 65535L) << 16 | (long)first & 65535L;
         SceneNode2 model = (SceneNode2)this.modelCache.lookup(key);
         if(model == null) {
            model = Mover.sharedRegistry.createModel(first, second, third, fourth, Constants2.activeContext, (byte)-40);
            this.modelCache.put(model, key);
         }

         return model;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.k(" + ')');
      }
   }

   /**
    * Runs the same retargeting steps as moveToTile.
    */
   void moveTo(AnimationFrame target, int duration) {
      if(this.skipTransition) {
         this.skipTransition = false;
         duration = 0;
      }

      if(!this.transitionTarget.matches(target, 674464874)) {
         this.transitionTarget.copyFrom(target, -790225865);
         this.lastTransitionTime = Clock.now(1597977101) * -3157844096666175611L;
         this.transitionDuration = (this.transitionRemaining = duration * -1650558355) * 20027549;
         if(this.transitionDuration * -500370583 != 0) {
            this.transitionStart.copyFrom(this.current, -922737093);
            if(this.current.effect != null) {
               if(this.current.effect.isActiveShort((short)132)) {
                  this.current.effect = this.transitionStart.effect = this.current.effect.getParentIndexed(1129129710);
               }

               if(this.current.effect != null && this.transitionTarget.effect != this.current.effect) {
                  this.current.effect.attachTo(this.transitionTarget.effect, -1838536284);
               }
            }
         }
      }

   }

   /**
    * Turns the override off, sets all three ids to -1 and all three weights to 0.
    */
   void resetTextureState(byte check) {
      try {
         this.textureOverride = false;
         this.overrideTextureIds[0] = this.overrideTextureIds[1] = this.overrideTextureIds[2] = -1;
         this.overrideTextureWeights[0] = this.overrideTextureWeights[1] = this.overrideTextureWeights[2] = 0.0F;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.g(" + ')');
      }
   }

   /**
    * Returns the cached texture or loads a 256 x 16 image and caches the result only if it is
    * non-null; the texture blend methods call this.
    */
   Texture getTexture(int id, byte check) {
      try {
         Texture texture = (Texture)this.textureCache.lookup((long)id);
         if(texture != null) {
            return texture;
         } else {
            Buffer2 image = SpriteFactory.load(this.textureArchive, id);
            if(image != null && image.getWidth() == 256 && image.getHeight() == 16) {
               int[] pixels = image.getPixels(false);
               texture = this.renderer.createTexture(pixels);
               if(texture != null) {
                  this.textureCache.put(texture, (long)id);
               }
            }

            return texture;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.j(" + ')');
      }
   }

   // Starts a transition towards the given state unless it is already the target.
   void moveToTile(AnimationFrame target, int duration, int check) {
      try {
         // The flag is cleared even when the target matches below, so a reset requested while the
         // target is unchanged produces no jump.
         if(this.skipTransition) {
            this.skipTransition = false;
            duration = 0;
         }

         // Retargeting to the frame already in use does nothing, so calling this every frame does
         // not restart a running transition, and its duration is ignored.
         if(!this.transitionTarget.matches(target, 674464874)) {
            this.transitionTarget.copyFrom(target, -1961214354);
            // Stamps the start time that updateMovement measures elapsed time from.
            this.lastTransitionTime = Clock.now(-1546071333) * -3157844096666175611L;
            // Remaining and total are set from the same duration, so the blend fraction starts at
            // 0.
            this.transitionDuration = (this.transitionRemaining = duration * -1650558355) * 20027549;
            // With a zero duration no start snapshot is taken and no effect is linked.
            if(this.transitionDuration * -500370583 != 0) {
               this.transitionStart.copyFrom(this.current, -1067229932);
               if(this.current.effect != null) {
                  // When the current effect reports it is active, both current and start take the
                  // effect returned by getParentIndexed.
                  if(this.current.effect.isActiveShort((short)132)) {
                     this.current.effect = this.transitionStart.effect = this.current.effect.getParentIndexed(1129129710);
                  }

                  // Links current's effect to the target's, unless they are already the same
                  // object.
                  if(this.current.effect != null && this.transitionTarget.effect != this.current.effect) {
                     this.current.effect.attachTo(this.transitionTarget.effect, -1556015355);
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.f(" + ')');
      }
   }

   /**
    * Fills every cell with emptyTile, inside the wrapping catch.
    */
   public void resetTiles(byte check) {
      try {
         for(int x = 0; x < this.tiles.length; ++x) {
            for(int y = 0; y < this.tiles[x].length; ++y) {
               this.tiles[x][y] = this.emptyTile;
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.p(" + ')');
      }
   }

   /**
    * Sends texture blends the same way drawTextures does, without exception wrapping.
    */
   void drawTextureLayersAlt() {
      if(!this.renderer.supportsTextureBlending()) {
         return;
      } else {
         Texture first = null;
         Texture second = null;
         Texture third = null;
         if(this.textureOverride) {
            if(this.overrideTextureIds[0] > -1) {
               first = this.getTexture(this.overrideTextureIds[0], (byte)40);
            }

            if(this.overrideTextureIds[1] > -1) {
               second = this.getTexture(this.overrideTextureIds[1], (byte)76);
            }

            if(this.overrideTextureIds[2] > -1) {
               third = this.getTexture(this.overrideTextureIds[2], (byte)27);
            }

            this.renderer.setTextureBlend(first, this.overrideTextureWeights[0], second, this.overrideTextureWeights[1], third, this.overrideTextureWeights[2]);
         } else {
            if(this.current.slotIds[0] > -1) {
               first = this.getTexture(this.current.slotIds[0], (byte)60);
            }

            if(this.current.slotIds[1] > -1) {
               second = this.getTexture(this.current.slotIds[1], (byte)62);
            }

            if(this.current.slotIds[2] > -1) {
               third = this.getTexture(this.current.slotIds[2], (byte)7);
            }

            this.renderer.setTextureBlend(first, this.current.slotWeights[0], second, this.current.slotWeights[1], third, this.current.slotWeights[2]);
         }
      }
   }

   void drawCurrent(int check) {
      try {
         // Brightness is (0.7 + preset value 65 x 0.1 + gamma offset) scaled by current.offsetX;
         // current.offsetY and current.scale go to setLighting as its second and third values.
         this.renderer.setBrightness((0.7F + CachePersistence.preferences.preset.getValue(65) * 0.1F + client.gammaSetting.getOffset(666543720)) * this.current.offsetX);
         // The light direction is truncated to int and multiplied by four, so the default (-50,
         // -60, -50) becomes (-200, -240, -200), the same direction drawSkyBox uses.
         this.renderer.setLighting(this.current.primaryColour * -745293563, this.current.offsetY, this.current.scale, (int)this.lightDirection.x << 2, (int)this.lightDirection.y << 2, (int)this.lightDirection.z << 2);
         this.renderer.setSkin(this.current.texture);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.c(" + ')');
      }
   }

   /**
    * Returns at once when the scaled root interface id is -1. Otherwise it draws the root
    * interface at the origin with the pointer position, then updates the cursor when a cursor
    * entity is set.
    */
   static final void refreshWorldView(int check) {
      try {
         if(-498080891 * client.rootInterface == -1) {
            return;
         }

         int mouseX = TextureTarget.mouse.getX(1799099506);
         int mouseY = TextureTarget.mouse.getY(780937145);
         // The last queued pointer target, if there is one, overrides the live mouse position.
         Target pointer = (Target)client.targetQueue.peekLast(-76343859);
         if(pointer != null) {
            mouseX = pointer.getX((byte)0);
            mouseY = pointer.getY(-691892499);
         }

         // A drag in the drag mode is marked active with zero offsets and a size taken from the
         // same values that size the interface drawn below.
         if(client.dragSource != null && client.activeMode == WorldSelector.dragMode) {
            client.dragActive = true;
            client.dragOffsetX = 0;
            client.dragOffsetY = 0;
            client.dragWidth = 1887350791 * LoaderState.baseOffset;
            client.dragHeight = -79932023 * ScriptOpcodes.sessionCount;
         }

         Dispatcher.drawInterface(null, client.rootInterface * -498080891, 0, 0, LoaderState.baseOffset * -317090421, -1727786011 * ScriptOpcodes.sessionCount, 0, 0, mouseX, mouseY, 1187916502);
         if(null != ClientController.cursorEntity) {
            EffectVariant04.updateCursor(mouseX, mouseY, 166819902);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.ka(" + ')');
      }
   }

   /**
    * Does nothing if the renderer lacks colour grading; otherwise the override values, when
    * enabled, replace the current frame's multipliers and offsets.
    */
   void applyColorGrading(byte check) {
      try {
         if(!this.renderer.supportsColorGrading()) {
            return;
         }

         if(this.gradingOverride) {
            this.renderer.setColorGrading(this.gradeScaleA, this.gradeOffsetA, this.gradeScaleB, this.gradeOffsetB, this.gradeScaleC);
         } else {
            this.renderer.setColorGrading(this.current.firstMultiplier, this.current.firstOffset, this.current.secondMultiplier, this.current.secondOffset, this.current.thirdMultiplier);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.s(" + ')');
      }
   }

   /**
    * Sends colour grading the same way applyColorGrading does, without exception wrapping.
    */
   void updateColorGrading() {
      if(!this.renderer.supportsColorGrading()) {
         return;
      }

      if(this.gradingOverride) {
         this.renderer.setColorGrading(this.gradeScaleA, this.gradeOffsetA, this.gradeScaleB, this.gradeOffsetB, this.gradeScaleC);
      } else {
         this.renderer.setColorGrading(this.current.firstMultiplier, this.current.firstOffset, this.current.secondMultiplier, this.current.secondOffset, this.current.thirdMultiplier);
      }
   }

   /**
    * Passes current's speeds in the order Z, X, Y.
    */
   void applyAtmosphere(byte check) {
      try {
         this.renderer.setAtmosphere(this.current.speedZ, this.current.speedX, this.current.speedY, (byte)-113);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "uf.i(" + ')');
      }
   }

   /**
    * Sends the same atmosphere values as applyAtmosphere.
    */
   void updateAtmosphere() {
      this.renderer.setAtmosphere(this.current.speedZ, this.current.speedX, this.current.speedY, (byte)4);
   }

   /**
    * Sets the same values as resetTextureState.
    */
   void clearTextureOverride() {
      this.textureOverride = false;
      this.overrideTextureIds[0] = this.overrideTextureIds[1] = this.overrideTextureIds[2] = -1;
      this.overrideTextureWeights[0] = this.overrideTextureWeights[1] = this.overrideTextureWeights[2] = 0.0F;
   }

   /**
    * Sends texture blends the same way drawTextures does, without exception wrapping.
    */
   void drawTextureLayers() {
      if(!this.renderer.supportsTextureBlending()) {
         return;
      } else {
         Texture first = null;
         Texture second = null;
         Texture third = null;
         if(this.textureOverride) {
            if(this.overrideTextureIds[0] > -1) {
               first = this.getTexture(this.overrideTextureIds[0], (byte)76);
            }

            if(this.overrideTextureIds[1] > -1) {
               second = this.getTexture(this.overrideTextureIds[1], (byte)63);
            }

            if(this.overrideTextureIds[2] > -1) {
               third = this.getTexture(this.overrideTextureIds[2], (byte)57);
            }

            this.renderer.setTextureBlend(first, this.overrideTextureWeights[0], second, this.overrideTextureWeights[1], third, this.overrideTextureWeights[2]);
         } else {
            if(this.current.slotIds[0] > -1) {
               first = this.getTexture(this.current.slotIds[0], (byte)41);
            }

            if(this.current.slotIds[1] > -1) {
               second = this.getTexture(this.current.slotIds[1], (byte)32);
            }

            if(this.current.slotIds[2] > -1) {
               third = this.getTexture(this.current.slotIds[2], (byte)18);
            }

            this.renderer.setTextureBlend(first, this.current.slotWeights[0], second, this.current.slotWeights[1], third, this.current.slotWeights[2]);
         }
      }
   }
}
