/*
 * drawMinimap returns false, with no sprite built, while the graphics backend is not ready or any
 * tile it would draw is not yet loaded, so callers can retry later. Otherwise it draws the region
 * block by block, either into an offscreen sprite target or by copying screen areas into a
 * pixel-backed sprite. It then restores clip and render mode and queues the map markers that lie
 * in or overlap the region. resetFrame only delegates to CategoryType.resetClientState.
 */
package unnamed;

/**
 * Builds the minimap image for the current map region into MinimapCache.sprite. Each map tile
 * becomes a 4x4 pixel square, inside a 48 pixel margin.
 */
public class MinimapRenderer extends AbstractEngine {

	public CacheStore drawBuffer;

	MinimapRenderer() {
		super();
		try {
			this.drawBuffer = new CacheStore();
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ago.<init>(" + ')');
		}
	}

	static final void resetFrame(ScriptState script, short flag) {
		try {
			CategoryType.resetClientState(-730775529);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ago.anl(" + ')');
		}
	}

	/**
	 * level is the viewed plane: planes below it are always drawn, planes from it upward only
	 * where levelFlags.isShown allows.
	 */
	static boolean drawMinimap(Graphics2 graphics, int level, int flag) {
		try {
			graphics.flush();
			Clock.now(-663496049);
			if (!graphics.isReady(-2141272136)) {
				return false;
			}

			int width = client.scene.getSizeX((byte) -43);
			int height = client.scene.getHeight((byte) 0);
			Utf8Reader levelFlags = client.scene.getTileFlags(1578122978);
			SceneData scene = client.scene.getScene(747061412);
			int startLevel = level;
			// If the chunk of the first path point (coordinate >> 3, so pathX 100 gives chunk 12)
			// is flagged in CollisionMap.chunkFlags, drawing starts at plane 0 instead of level.
			// The bounds checks keep the array lookup in range.
			if (null != PackedRecordTable.instance) {
				int regionX = PackedRecordTable.instance.pathX[0] >> 3;
				int regionY = PackedRecordTable.instance.pathZ[0] >> 3;
				if (regionX >= 0 && regionX < CollisionMap.chunkFlags.length && regionY >= 0 && regionY < CollisionMap.chunkFlags[regionX].length && CollisionMap.chunkFlags[regionX][regionY]) {
					startLevel = 0;
				}
			}

			int step = width / 2;
			int originX = 0;
			int originY = 0;
			boolean ready = true;

			// every tile that will be drawn has to be loaded first
			for (int tileX = originX; tileX < width + originX; ++tileX) {
				for (int tileY = originY; tileY < originY + height; ++tileY) {
					for (int plane = startLevel; plane <= 3; ++plane) {
						if (plane < level || levelFlags.isShown(level, plane, tileX, tileY, -656893914)) {
							int drawPlane = plane;
							// A bridge tile is drawn one plane lower; a bridge on plane 0 gives -1
							// and is skipped.
							if (levelFlags.isBridge(tileX, tileY, 2083022920)) {
								--drawPlane;
							}

							if (drawPlane >= 0) {
								ready &= LoaderState.allAvailable(drawPlane, tileX, tileY, -1442448588);
							}
						}
					}
				}
			}

			// One unloaded tile is enough to abandon the whole draw, so a partly loaded region
			// never yields a sprite.
			if (!ready) {
				return false;
			}

			// The image is square, with a 48 pixel margin on each side. Example: width 104 gives
			// 48 + 416 + 48 = 512 pixels per side.
			int size = 48 + 4 * width + 48;
			int[] pixels = new int[size * size];

			for (int i = 0; i < pixels.length; ++i) {
				pixels[i] = 0;
			}

			DrawTarget camera = null;
			int offsetX = 0;
			int offsetY = 0;
			// Offscreen mode draws the whole region as one block (step = width) into the sprite,
			// with a depth buffer and the margin as draw offset. Otherwise blocks are half the
			// width, drawn at the screen origin and copied into the sprite.
			if (WorldRenderer.offscreenMode) {
				MinimapCache.sprite = graphics.createSprite(size, size, false, true);
				camera = graphics.createTarget();
				camera.attachColor(0, MinimapCache.sprite.asTarget());
				camera.attachDepth(graphics.createDepthBuffer(size, size));
				graphics.pushTarget(camera, -1558121714);
				step = width;
				offsetX = 48;
				offsetY = 48;
				graphics.setRenderMode(1, 0);
			} else {
				MinimapCache.sprite = graphics.createSprite(pixels, 0, size, size, size, (byte) 72);
			}

			client.scene.getMapView(-392356420).reset(456008850);
			// Each channel of baseColor gets 238 plus a random 0..19 minus 10, so 228..247, with
			// full alpha. redColor sets only red in that range. noiseColor has a random 0..7 per
			// channel and no alpha.
			int baseColor = -16777216 | -10 + (238 + (int) (Math.random() * 20.0D)) << 16;
			baseColor |= -10 + (238 + (int) (Math.random() * 20.0D)) << 8;
			baseColor |= -10 + (238 + (int) (Math.random() * 20.0D));
			int redColor = -16777216 | 238 + (int) (Math.random() * 20.0D) - 10 << 16;
			int noiseColor = (int) (Math.random() * 8.0D) << 16;
			noiseColor |= (int) (Math.random() * 8.0D) << 8;
			noiseColor |= (int) (Math.random() * 8.0D);
			// One visibility flag per tile of a block plus border, step + 3 on each side, refilled
			// for every plane.
			boolean[][] visible = new boolean[step + 1 + 2][2 + (step + 1)];
			graphics.saveClip(WorldRenderer.viewport);
			graphics.resetClip();

			for (int blockX = originX; blockX < width + originX; blockX += step) {
				for (int blockY = originY; blockY < originY + height; blockY += step) {
					int drawX = offsetX;
					int drawY = offsetY;
					int startX = blockX;
					// Blocks after the first column and row start one tile early so neighbouring
					// blocks overlap at the seams. The extra column moves drawX right by one tile,
					// 4 pixels.
					if (startX > 0) {
						--startX;
						drawX += 4;
					}

					int startY = blockY;
					if (startY > 0) {
						--startY;
					}

					int endX = blockX + step;
					if (endX < width) {
						++endX;
					}

					// the y axis is flipped, so the extra border row goes on the draw offset here
					int endY = step + blockY;
					if (endY < height) {
						++endY;
						drawY += 4;
					}

					if (WorldRenderer.clearFrame) {
						graphics.resetClip();
					} else {
						graphics.setClip(0, 0, drawX + 4 * step, drawY + 4 * step);
					}

					graphics.setRenderMode(3, -16777216);
					// span is capped at width - 1, so the visibility fill stays inside the region
					// when one block covers the full width.
					int span = step;
					if (span > width - 1) {
						span = width - 1;
					}

					for (int plane = startLevel; plane <= 3; ++plane) {
						for (int dx = 0; dx <= span; ++dx) {
							for (int dy = 0; dy <= span; ++dy) {
								visible[dx][dy] = plane < level || levelFlags.isShown(level, plane, startX + dx, startY + dy, -528117767);
							}
						}

						scene.levels[plane].markArea(offsetX, offsetY, 1024, startX, startY, endX, endY, visible);

						// dx and dy start at -4, so each block also draws up to four tiles with
						// lower coordinates than its own. Coordinates below the origin are
						// skipped.
						for (int dx = -4; dx < step; ++dx) {
							for (int dy = -4; dy < step; ++dy) {
								int tileX = dx + blockX;
								int tileY = dy + blockY;
								if (tileX >= originX && tileY >= originY && (plane < level || levelFlags.isShown(level, plane, tileX, tileY, 965500390))) {
									int drawPlane = plane;
									if (levelFlags.isBridge(tileX, tileY, 1854102327)) {
										--drawPlane;
									}

									if (drawPlane >= 0) {
										// Rows are flipped on screen: tile row dy lands at drawY +
										// (step - dy - 1) * 4, so with step 52 row 0 is at drawY +
										// 204.
										PersistentLruCache.drawMapSquare(graphics, drawPlane, tileX, tileY, 4 * dx + drawX, drawY + (step - dy) * 4 - 4, baseColor, redColor, (byte) 84);
									}
								}
							}
						}
					}

					graphics.fillRect(drawX, drawY, 4 * step, 4 * step, noiseColor, 2);
					graphics.flush();
					if (!WorldRenderer.offscreenMode) {
						// The source rectangle is placed in the sprite by tile column plus margin,
						// with y counted down from the bottom of the region image because rows are
						// flipped.
						MinimapCache.sprite.copyFromScreen(4 * (blockX - originX) + 48, 48 + height * 4 - 4 * (blockY - originY) - step * 4, 4 * step, step * 4, drawX, drawY);
						if (WorldRenderer.clearFrame) {
							// show the block just drawn and pause
							MinimapCache.sprite.drawAt(256, 0);

							try {
								graphics.present(-1228015565);
								ConfigHandler.processTicks(2000L);
							} catch (Exception ignored) {
								;
							}
						}
					}
				}
			}

			if (WorldRenderer.offscreenMode) {
				graphics.popTarget(camera, (byte) 4);
				if (WorldRenderer.clearFrame) {
					MinimapCache.sprite.drawAt(256, 0);

					try {
						graphics.present(-1228015565);
						ConfigHandler.processTicks(2000L);
					} catch (Exception ignored) {
						;
					}
				}
			}

			// Puts back the viewport clip and render mode that drawing replaced, before the marker
			// pass.
			graphics.resetClip();
			graphics.setClip(WorldRenderer.viewport[0], WorldRenderer.viewport[1], WorldRenderer.viewport[2], WorldRenderer.viewport[3]);
			graphics.setRenderMode(1, 1);
			NewsLoader.setAllFlags(-1641814544);
			WorldRenderer.itemCount = 0;
			WorldRenderer.pendingRequests.clear(911797315);
			if (!WorldRenderer.hideObjects) {
				WorldRenderer.updateVisibility(level);
				TileSet markers = client.scene.getTileSet(-894257659);
				if (null != markers) {
					// The cache is resized to 1024 while marker definitions are fetched and set
					// back to 128 after the loop.
					Controls.cacheManager.resize(1024, 64, (short) 169);
					Tile origin = client.scene.getBaseTile(-75295974);

					for (int index = 0; index < 313074405 * markers.count; ++index) {
						int packed = markers.coords[index];
						// Each marker coordinate packs plane in the top 4 bits, x in bits 14..27
						// and y in the low 14 bits. Only markers on PackedRecordTable.instance's
						// plane are considered.
						if (packed >> 28 == PackedRecordTable.instance.plane) {
							int localX = (packed >> 14 & 16383) - origin.x * -223336775;
							int localY = (packed & 16383) - 2078507111 * origin.y;
							// Markers inside the region are queued directly. Markers outside it
							// are queued only when their definition has bounds and that box
							// overlaps the region.
							if (localX >= 0 && localX < width && localY >= 0 && localY < height) {
								WorldRenderer.pendingRequests.addLast(new IntParam(index), -533351527);
							} else {
								EntityDefinition2 definition = Controls.cacheManager.fetchFile(markers.elementIds[index], -1659140244);
								if (null != definition.bounds && localX + -670023627 * definition.boundsMaxX >= 0 && localX + 1278233317 * definition.boundsMinX < width && 363235403 * definition.boundsMaxY + localY >= 0 && definition.boundsMinY * -459000547 + localY < height) {
									WorldRenderer.pendingRequests.addLast(new IntParam(index), 1739932298);
								}
							}
						}
					}

					Controls.cacheManager.resize(128, 64, (short) 169);
				}
			}

			return true;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ago.y(" + ')');
		}
	}
}
