/*
 * Holds a selection made of a ModelList region and an NpcDefinition entry, and draws the 3D world
 * view into a screen rectangle. The select methods look up an entry either by scene coordinates
 * through SceneUtil.getEntry, taking the region from KeyCodec.groups, or inside a region the
 * caller passes in. On a miss they clear both fields, and the load methods then query the chosen
 * region using the selected entry. drawWorld is a self-contained frame pass: it decides whether to
 * blank the rectangle, positions and shakes the camera, draws the sky and the scene, then restores
 * the camera globals it changed. findDefinition and allModes are static lookups.
 */
package unnamed;

public class WorldSelector {




   /**
    * Set together with region on a successful select and cleared together with it, so after any
    * select call both are null or both are non-null.
    */
   NpcDefinition location;
   ModelList region;
   static NpcDefinition cachedLocation;
   /** The interface mode in which a dragged component (client.dragSource) may cover the whole canvas (SceneTiles). */
   static int dragMode = 1;
   public static ViewConfig[] sprites;

   /**
    * Looks up an entry at scene coordinates. On success the region comes from KeyCodec.groups
    * indexed by the upper 16 bits of scenePx, so scenePx 0x30005 picks group 3. A miss clears the
    * selection so no stale region stays paired with an old entry.
    */
   boolean trySelect(int scenePx, int scenePy) {
      NpcDefinition found = SceneUtil.getEntry(scenePx, scenePy, (byte) -49);
      if(null != found) {
         this.region = KeyCodec.groups[scenePx >> 16];
         this.location = found;
         return true;
      } else {
         this.clearSelection((byte) -102);
         return false;
      }
   }

   void reset() {
      this.region = null;
      this.location = null;
   }

   /**
    * Same lookup as trySelect, but any RuntimeException is rethrown through
    * SegmentState.wrapException with a tag naming this method.
    */
   boolean trySelectChecked(int scenePx, int scenePy, byte dummy) {
      try {
         NpcDefinition found = SceneUtil.getEntry(scenePx, scenePy, (byte) -13);
         if(null != found) {
            this.region = KeyCodec.groups[scenePx >> 16];
            this.location = found;
            return true;
         } else {
            this.clearSelection((byte) -108);
            return false;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ws.t(" + ')');
      }
   }

   WorldSelector() {
      try {
         ;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ws.<init>(" + ')');
      }
   }

   /**
    * Every failed select ends here, leaving both fields null.
    */
   void clearSelection(byte dummy) {
      try {
         this.region = null;
         this.location = null;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ws.a(" + ')');
      }
   }

   /**
    * Searches only the given region by x. A null region or no match clears the selection and
    * returns false.
    */
   boolean trySelectInRegion(ModelList region, int x, int y) {
      if(null != region) {
         NpcDefinition found = region.findItem(x, -1360104314);
         if(null != found) {
            this.region = region;
            this.location = found;
            return true;
         }
      }

      this.clearSelection((byte) -71);
      return false;
   }

   /**
    * Needs a prior successful select, since a null region or location throws NullPointerException.
    * The key passed to findItem is derived from the selected entry's hashSaltA.
    */
   NpcDefinition loadCurrent() {
      return this.region.findItem(-1462015615 * this.location.hashSaltA, -729720444);
   }

   boolean trySelectAt(int scenePx, int scenePy) {
      NpcDefinition found = SceneUtil.getEntry(scenePx, scenePy, (byte) 21);
      if(null != found) {
         this.region = KeyCodec.groups[scenePx >> 16];
         this.location = found;
         return true;
      } else {
         this.clearSelection((byte) -38);
         return false;
      }
   }

   /**
    * Region-scoped select as above, with RuntimeExceptions wrapped and tagged by
    * SegmentState.wrapException.
    */
   boolean trySelectInRegionChecked(ModelList region, int x, int y, byte dummy) {
      try {
         if(null != region) {
            NpcDefinition found = region.findItem(x, -1691657792);
            if(null != found) {
               this.region = region;
               this.location = found;
               return true;
            }
         }

         this.clearSelection((byte) -1);
         return false;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ws.h(" + ')');
      }
   }

   /**
    * Same lookup as loadCurrent, with a NullPointerException from an empty selection wrapped and
    * tagged like the other checked variants.
    */
   NpcDefinition loadCurrentChecked(int dummy) {
      try {
         return this.region.findItem(-1462015615 * this.location.hashSaltA, -230218944);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ws.v(" + ')');
      }
   }

   boolean trySelectAlternate(ModelList region, int x, int y) {
      if(null != region) {
         NpcDefinition found = region.findItem(x, -2086316991);
         if(null != found) {
            this.region = region;
            this.location = found;
            return true;
         }
      }

      this.clearSelection((byte) 1);
      return false;
   }

   boolean trySelectOther(ModelList region, int x, int y) {
      if(null != region) {
         NpcDefinition found = region.findItem(x, -2007974524);
         if(null != found) {
            this.region = region;
            this.location = found;
            return true;
         }
      }

      this.clearSelection((byte) -112);
      return false;
   }

   /**
    * Performs the same region lookup from the selected entry's hashSaltA as loadCurrent, so it has
    * the same need for a prior successful select.
    */
   NpcDefinition loadNext() {
      return this.region.findItem(-1462015615 * this.location.hashSaltA, -1269093975);
   }

   /**
    * Linear scan of the array returned by CodecBase.getDefinitions. It returns the first entry
    * whose decoded id equals id, or null when nothing matches or the array is empty.
    */
   public static ClientVars findDefinition(int id, int dummy) {
         try {
            ClientVars[] definitions = CodecBase.getDefinitions(1067398303);

            for(int index = 0; index < definitions.length; ++index) {
               ClientVars definition = definitions[index];
               if(id == -134681555 * definition.id) {
                  return definition;
               }
            }

            return null;
         } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ws.t(" + ')');
         }
      }

   /**
    * The stack size is decremented before the read, so the read index is the former top.
    * PlayerMover.invalidate runs after scaleY is written, so it sees the new value.
    */
   static final void applyParams(NpcDefinition npc, ModelList list, ScriptState script, int dummy) {
      try {
         // pops the top of the script's int stack into the definition
         npc.scaleY = script.intStack[(script.intStackSize -= 1649055365) * 2086400589] * 1713402615;
         PlayerMover.invalidate(npc, 1462526612);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ws.ca(" + ')');
      }
   }

   /**
    * Fills the rectangle with opaque black when there is no scene or when the blank checks below
    * fail. Otherwise the frame clears a reached walk flag, prepares entities, hints and lights,
    * and finishes loading entity models. It then sets the viewport and camera, applies shake,
    * draws the sky or clears, and draws the scene. Finally it restores the camera globals and sets
    * the screen projection.
    */
   static final void drawWorld(int x, int y, int width, int height, boolean skipHints, int dummy) {
         try {
            if(client.scene.getScene(2021376946) == null) {
               SceneBase.activeCache.fillRect(x, y, width, height, -16777216, 669882514);
            } else {
               ColorVector position = PackedRecordTable.instance.getState().position;
               boolean blank = false;
               // Outside game mode 4 only the loaded flag matters. In mode 4 the view is blanked
               // when the camera position lies outside the scene at 512 units per tile, so a scene
               // 104 tiles wide accepts x from 0 to 53247.
               if(-1666531997 * client.gameMode != 4) {
                  if(!client.sceneLoaded) {
                     blank = true;
                  }
               } else {
                  if((int)position.x < 0 || (int)position.x >= client.scene.getSizeX((byte)71) * 512 || (int)position.z < 0 || (int)position.z >= client.scene.getHeight((byte)0) * 512) {
                     blank = true;
                  }

                  // With mode value 5 the camera controller must also report ready before the
                  // scene is drawn.
                  if(5 == OpcodeHelper.threadCount * 700615679 && !CameraController.cameraState.isReady(-1820102172)) {
                     blank = true;
                  }
               }

               if(blank) {
                  SceneBase.activeCache.fillRect(x, y, width, height, -16777216, 669882514);
               } else {
                  client.frameCounter += 1896452271;
                  // Subtracting (size - 1) * 256 before the shift offsets the position by half of
                  // (size - 1) tiles. For size 2 at x 1280 this gives (1280 - 256) >> 9 = 2. When
                  // both tiles equal the flag tile, the flag and the destination are cleared.
                  if(null != PackedRecordTable.instance && ((int)position.x - (PackedRecordTable.instance.getSize(-1790651073) - 1) * 256 >> 9 == WorldRenderer.flagX * -737809879 && ((int)position.z - (PackedRecordTable.instance.getSize(-1491156162) - 1) * 256 >> 9) == WorldRenderer.flagY * -989593859)) {
                     WorldRenderer.flagX = -1181962777;
                     WorldRenderer.flagY = 1846768043;
                     SizeState.clearDestination((byte)-73);
                  }

                  EntityRenderer.prepareEntities(660674035);
                  if(!skipHints) {
                     HintRenderer.updateHints(1572836220);
                  }

                  SceneLights.updateLights((byte)78);

                  // Entities whose models were not ready get another load attempt each frame. Only
                  // those whose load succeeds are added to the scene.
                  for(int index = 0; index < client.worldEntities.length; ++index) {
                     if(null != client.worldEntities[index] && !client.worldEntities[index].isReady(-2021382739) && client.worldEntities[index].tryLoadModel(SceneBase.activeCache, (short)-19982)) {
                        client.worldEntities[index].populateScene(client.scene.getScene(-1970886993), (short)866);
                     }
                  }

                  ScaleMode.updateViewport(x, y, width, height, true, 2006040154);
                  int viewX = -599734149 * client.viewportX;
                  int viewY = client.viewportY * 1636392885;
                  int viewWidth = -1622824915 * client.viewportSize;
                  int viewHeight = -557902393 * client.viewportHeight;
                  StartupArgs.setViewportOrigin(viewX, viewY, 1196237330);
                  // The lower pitch bound is minimumPitch >> 8, raised to shake amplitude plus 128
                  // when shake axis 4 is on. Distance grows with pitch because the shift applies
                  // to the whole sum: pitch 256 gives (600 + 32 * 3) << 2 = 2784.
                  if(3 == 700615679 * OpcodeHelper.threadCount) {
                     int pitch = client.cameraPitch;
                     if(113502949 * client.minimumPitch >> 8 > pitch) {
                        pitch = 113502949 * client.minimumPitch >> 8;
                     }

                     if(client.shakeEnabled[4] && client.shakeAmplitude[4] + 128 > pitch) {
                        pitch = client.shakeAmplitude[4] + 128;
                     }

                     // Yaw is masked with 16383 so it wraps into 0..16383 after the jitter is
                     // added.
                     int yaw = client.cameraYaw + -1322028075 * client.cameraJitterZ & 16383;
                     ChannelMode.positionCamera(-611909063 * PriorityLevel.lineCount, Sentinel.getTileValue((int)position.x, (int)position.z, ClientVars.plane * 1613935135, -974398881) - client.cameraHeightOffset * -730775529, 164842417 * MapPosition.lineIndex, pitch, yaw, 600 + (pitch >> 3) * 3 << 2, viewHeight, (byte)30);
                  } else if(OpcodeHelper.threadCount * 700615679 == 4) {
                     int pitch = client.cameraPitch;
                     if(pitch < client.minimumPitch * 113502949 >> 8) {
                        pitch = 113502949 * client.minimumPitch >> 8;
                     }

                     if(client.shakeEnabled[4]) {
                        if(pitch < client.shakeAmplitude[4] + 128) {
                           pitch = client.shakeAmplitude[4] + 128;
                        }
                     }

                     int yaw = client.cameraYaw & 16383;
                     ChannelMode.positionCamera(-611909063 * PriorityLevel.lineCount, Sentinel.getTileValue(client.cameraX * -1811041741, client.cameraY * -1717747471, ClientVars.plane * 1613935135, -974398881) - client.cameraHeightOffset * -730775529, MapPosition.lineIndex * 164842417, pitch, yaw, 3 * (pitch >> 3) + 600 << 2, viewHeight, (byte)30);
                  } else if(OpcodeHelper.threadCount * 700615679 == 6) {
                     TileRotation.updateCameraShake(viewHeight, 2128798017);
                  }

                  // camera values are saved here and restored after drawing, so shaking stays per frame
                  int savedX = MapEdgeSettings.cameraX * -1521821679;
                  int savedY = SceneTileLoader.pendingCount * 1820829721;
                  int savedZ = 300002571 * CameraPosition.z;
                  int savedPitch = CacheTable.sharedMarker * -125998903;
                  int savedYaw = 1553083325 * ViewConfig.cameraYaw;

                  int axis;
                  // Each enabled axis gets a random term from -jitter up to jitter + 1 plus a sine
                  // wave of its cycle; jitter 2 gives Math.random() * 5 - 2. Axes 0 to 2 move the
                  // camera position by offset << 2, axis 3 turns yaw and wraps it, and axis 4
                  // tilts pitch.
                  for(axis = 0; axis < 5; ++axis) {
                     if(client.shakeEnabled[axis]) {
                        int offset = (int)(Math.random() * (double)(client.shakeJitter[axis] * 2 + 1) - (double)client.shakeJitter[axis] + Math.sin((double)client.shakeCycle[axis] / 100.0D * (double)client.shakeSpeed[axis]) * (double)client.shakeAmplitude[axis]);
                        if(axis == 0) {
                           MapEdgeSettings.cameraX += (offset << 2) * 2092505329;
                        }

                        if(axis == 1) {
                           SceneTileLoader.pendingCount += 1229534249 * (offset << 2);
                        }

                        if(axis == 2) {
                           CameraPosition.z += 410760867 * (offset << 2);
                        }

                        if(axis == 3) {
                           ViewConfig.cameraYaw = 68806549 * (1553083325 * ViewConfig.cameraYaw + offset & 16383);
                        }

                        if(axis == 4) {
                           CacheTable.sharedMarker += offset * -1093455495;
                           // A pitch that leaves the range 1024 to 3072 is reset to a fixed value
                           // rather than kept.
                           if(-125998903 * CacheTable.sharedMarker < 1024) {
                              CacheTable.sharedMarker = 1288037376;
                           } else if(CacheTable.sharedMarker * -125998903 > 3072) {
                              CacheTable.sharedMarker = -430855168;
                           }
                        }
                     }
                  }

                  // Shake may push the camera off the scene, so x and z are clamped to 0..(size <<
                  // 9) - 1. The vertical axis gets no clamp.
                  if(-1521821679 * MapEdgeSettings.cameraX < 0) {
                     MapEdgeSettings.cameraX = 0;
                  }

                  if(-1521821679 * MapEdgeSettings.cameraX > (client.scene.getScene(774542873).sizeX * 2021172677 << 9) - 1) {
                     MapEdgeSettings.cameraX = ((client.scene.getScene(-646451926).sizeX * 2021172677 << 9) - 1) * 2092505329;
                  }

                  if(300002571 * CameraPosition.z < 0) {
                     CameraPosition.z = 0;
                  }

                  if(CameraPosition.z * 300002571 > (client.scene.getScene(1434857615).sizeZ * -983121215 << 9) - 1) {
                     CameraPosition.z = ((client.scene.getScene(129053929).sizeZ * -983121215 << 9) - 1) * 410760867;
                  }

                  ClientResetHandler.refreshCamera((byte)-19);
                  SceneBase.activeCache.setViewport(viewX, viewY, viewWidth, viewHeight);
                  SceneBase.activeCache.setDepthEnabled(true);
                  SceneBase.activeCache.setClip(viewX, viewY, viewX + viewWidth, viewY + viewHeight);
                  // The active environment tile supplies the background colour, which is used both
                  // for the sky layers and for the plain clear.
                  AnimationFrame frame = client.scene.getEnvironment(-53577508).getActiveTile((short)1421);
                  int backgroundColor = frame.getSecondaryColour(717783673);
                  OpcodeHelper cameraOrigin = new OpcodeHelper();
                  Tile baseTile = client.scene.getBaseTile(386138082);
                  // When the ValueTag check passes or mode 5 is active, the camera controller
                  // builds the view and fills cameraOrigin. Otherwise the matrix is built here: it
                  // translates by the negated camera position, then rotates by yaw, pitch and
                  // roll, each negated and wrapped with 16383.
                  if(ValueTag.isEnabled(156289701)) {
                     CameraController3.scene.draw(cameraOrigin, client.camera, client.projection, baseTile.x * -223336775 << 9, 2078507111 * baseTile.y << 9, 2028762003);
                  } else if(5 == 700615679 * OpcodeHelper.threadCount) {
                     CameraController.cameraState.draw(cameraOrigin, client.camera, client.projection, -223336775 * baseTile.x << 9, 2078507111 * baseTile.y << 9, 2028762003);
                  } else {
                     client.camera.translate(-(-1521821679 * MapEdgeSettings.cameraX), -(SceneTileLoader.pendingCount * 1820829721), -(300002571 * CameraPosition.z));
                     client.camera.rotate(0.0F, -1.0F, 0.0F, TrigTables.toRadians(-(1553083325 * ViewConfig.cameraYaw) & 16383));
                     client.camera.rotate(-1.0F, 0.0F, 0.0F, TrigTables.toRadians(-(CacheTable.sharedMarker * -125998903) & 16383));
                     client.camera.rotate(0.0F, 0.0F, -1.0F, TrigTables.toRadians(-(OuterCodec.scriptCount * 505787893) & 16383));
                     Projections.configure(client.projection, true, viewWidth / 2, viewHeight / 2, -2114731417 * client.viewScale << 1, client.viewScale * -2114731417 << 1, viewWidth, viewHeight, (byte)20);
                  }

                  SceneBase.activeCache.setCamera(client.camera);
                  SceneBase.activeCache.setProjection(client.projection);
                  // With a sky effect, lighting is set to full white for the sky layers and
                  // restored afterwards. Without one, the buffers are simply cleared to the
                  // background colour.
                  if(frame.getEffect(2095492609) != null) {
                     SceneBase.activeCache.setAmbientIntensity(1.0F);
                     SceneBase.activeCache.setLighting(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
                     // In mode 5 the sky angles come from the camera controller, because the
                     // shaken globals are not what that camera uses.
                     if(OpcodeHelper.threadCount * 700615679 == 5) {
                        int skyPitch = (int)(CameraController.cameraState.getAngleX(-1187094500) * 2607.5945876176133D);
                        int skyYaw = (int)(CameraController.cameraState.getYawAngle((byte)15) * 2607.5945876176133D);
                        frame.getEffect(2113400524).drawLayers(SceneBase.activeCache, -403453775 * CS2Executor.modelVariant << 3, viewX, viewY, viewWidth, viewHeight, skyPitch, skyYaw, 0, backgroundColor, true, false, (byte)85);
                     } else {
                        frame.getEffect(2120066055).drawLayers(SceneBase.activeCache, -403453775 * CS2Executor.modelVariant << 3, viewX, viewY, viewWidth, viewHeight, CacheTable.sharedMarker * -125998903, ViewConfig.cameraYaw * 1553083325, OuterCodec.scriptCount * 505787893, backgroundColor, true, false, (byte)21);
                     }

                     SceneBase.activeCache.restoreLight();
                  } else {
                     SceneBase.activeCache.clearBuffers(3, backgroundColor);
                  }

                  SceneBase.activeCache.setDepthEnabled(false);
                  ActionType.setCurrentScene(client.camera, client.projection, viewWidth, viewHeight, -983121215);
                  client.scene.getEnvironment(-1112744239).refreshView(client.scene, 1829687205);
                  byte animationFrame;
                  // At texture detail 2 the frame counter drives texture animation; otherwise the
                  // animation frame is fixed at 1.
                  if(CachePersistence.preferences.textureDetail.getValue(-2039523331) == 2) {
                     animationFrame = (byte)(client.frameCounter * 1902888527);
                  } else {
                     animationFrame = 1;
                  }

                  int tileX = (int)position.x >> 9;
                  int tileY = (int)position.z >> 9;
                  // The eye position comes from the shaken camera globals in the default path and
                  // from cameraOrigin when the controller built the camera. This must match the
                  // branch chosen above.
                  if(!ValueTag.isEnabled(156289701) && OpcodeHelper.threadCount * 700615679 != 5) {
                     client.scene.getScene(309096105).draw(SceneBase.activeCache, -1521821679 * MapEdgeSettings.cameraX, SceneTileLoader.pendingCount * 1820829721, CameraPosition.z * 300002571, client.scene.getLighting(-11538064), client.mouseX, client.mouseY, client.hoverEntities, client.hoverCount, client.hoverFlags, 1 + PackedRecordTable.instance.plane, animationFrame, tileX, tileY, CachePersistence.preferences.hideRoofs.getValue(-1236098450) == 0, true, 0, true);
                  } else {
                     client.scene.getScene(891246245).draw(SceneBase.activeCache, -530433207 * cameraOrigin.sizeX, cameraOrigin.sizeY * 459688037, cameraOrigin.sizeZ * 1954290231, client.scene.getLighting(-495071485), client.mouseX, client.mouseY, client.hoverEntities, client.hoverCount, client.hoverFlags, PackedRecordTable.instance.plane + 1, animationFrame, tileX, tileY, CachePersistence.preferences.hideRoofs.getValue(-1236098450) == 0, true, 0, true);
                  }

                  client.lagFrames += 1281805249;
                  // Region loading at game state 6 runs only when drawing to the screen, not
                  // offscreen.
                  if(!SceneBase.activeCache.isOffscreen()) {
                     if(2088456883 * client.gameState == 6) {
                        SceneManager.loadRegion(viewX, viewY, viewWidth, viewHeight, (byte)8);
                     }
                  }

                  client.scene.getScene(591865993).finishFrame((byte)4);
                  // The restore follows finishFrame so the whole scene draw used the shaken
                  // camera. Values saved before shaking then come back unchanged for the next
                  // frame.
                  MapEdgeSettings.cameraX = savedX * 2092505329;
                  SceneTileLoader.pendingCount = savedY * 1229534249;
                  CameraPosition.z = savedZ * 410760867;
                  CacheTable.sharedMarker = savedPitch * -1093455495;
                  ViewConfig.cameraYaw = savedYaw * 68806549;
                  // The loading overlay is dismissed once the cache reports no priority requests.
                  // While it stays, the viewport is covered with black and the status text.
                  if(client.loadingMessageVisible && CacheHolder.cache.getPriorityCount(-556577402) == 0) {
                     client.loadingMessageVisible = false;
                  }

                  if(client.loadingMessageVisible) {
                     SceneBase.activeCache.fillRect(viewX, viewY, viewWidth, viewHeight, -16777216, 669882514);
                     StreamDecoder.drawTextBox(Strings.statusText.get(EffectBase.sharedCache, 1466576303), false, SceneBase.activeCache, OutgoingPacket.iconFont, TileEntry.defaultType, -1758841536);
                  }

                  // The projection is reconfigured, centred at the viewport's absolute screen
                  // position rather than its local middle, and pushed to the cache before
                  // ClientState2.dispatch receives it.
                  Projections.configure(client.projection, false, viewX + viewWidth / 2, viewY + viewHeight / 2, -2114731417 * client.viewScale << 1, client.viewScale * -2114731417 << 1, viewWidth, viewHeight, (byte)52);
                  SceneBase.activeCache.setProjection(client.projection);
                  ClientState2.dispatch(client.projection, -2024216202);
               }
            }
         } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ws.hn(" + ')');
         }
      }

   /**
    * Builds a new array on every call. The order is fixed and differs from the numbering in the
    * tag names, so any caller that indexes into it depends on this exact order.
    */
   public static ValueTag[] allModes(int dummy) {
         try {
            return new ValueTag[]{ValueTag.TAG_12, ValueTag.TAG_30, ValueTag.TAG_29, ValueTag.TAG_38, ValueTag.TAG_17, ValueTag.TAG_3, ValueTag.TAG_15, ValueTag.TAG_18, ValueTag.TAG_14, ValueTag.TAG_21, ValueTag.TAG_25, ValueTag.TAG_39, ValueTag.TAG_40, ValueTag.TAG_33, ValueTag.TAG_22, ValueTag.TAG_1, ValueTag.TAG_34, ValueTag.TAG_6, ValueTag.TAG_11, ValueTag.TAG_42, ValueTag.TAG_31, ValueTag.TAG_36, ValueTag.TAG_10, ValueTag.TAG_32, ValueTag.TAG_5, ValueTag.TAG_27, ValueTag.TAG_16, ValueTag.TAG_35, ValueTag.TAG_20, ValueTag.TAG_7, ValueTag.TAG_26, ValueTag.TAG_24, ValueTag.TAG_37, ValueTag.TAG_9, ValueTag.TAG_13, ValueTag.TAG_2, ValueTag.TAG_4, ValueTag.TAG_23, ValueTag.TAG_41, ValueTag.TAG_8, ValueTag.TAG_28};
         } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ws.v(" + ')');
         }
      }
}
