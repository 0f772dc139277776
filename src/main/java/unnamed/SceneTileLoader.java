/*
 * Resolves and caches up to two location records from a ResourceStore, then combines the model's
 * and the records' properties into one flag word. The resolve methods share one state. The first
 * successful call fills primaryLoc, secondaryLoc, both packed indexes and flags, and sets
 * resolved. Every later call then returns true at once until reset, resetGuarded or clearState
 * clears it. Static helpers rebuild the active display for a given id, falling back to the earlier
 * stored renderer value on failure. Others pick the largest actor covering a tile and rebuild the
 * object stack drawn on a tile.
 */
package unnamed;

public class SceneTileLoader {
	/**
	 * Once this is true, every resolve method returns true without touching the store. Only the
	 * constructor and the three clearing methods set it to false.
	 */
	boolean resolved = false;

	/**
	 * Holds the low 16 bits of the primary id. Every write multiplies by -1979517595, and every
	 * read multiplies by -545180563.
	 */
	int index;

	/**
	 * Bit flags collected while resolving; stored multiplied by an odd constant,
	 * so each update decodes, ORs in the bit and re-encodes.
	 */
	int flags;
	/**
	 * Holds the low 16 bits of the secondary id, stored in the same multiplied way as index. It
	 * only means something when secondaryLoc was looked up.
	 */
	int secondaryIndex;
	ResourceLoader2 primaryLoc;
	ResourceLoader2 secondaryLoc;
	static int sharedState;
	/**
	 * The camera height (read through 1820829721).
	 */
	static int pendingCount;

	/**
	 * Clears the cached result so the next resolve call looks everything up again. index and
	 * secondaryIndex are left as they are, but that call rewrites them.
	 */
	final void reset() {
		this.resolved = false;
		this.flags = 0;
		this.secondaryLoc = null;
		this.primaryLoc = null;
	}

	/**
	 * Follows the same steps as resolveFlagsH, E, A and N, but wraps any RuntimeException with a
	 * tag. It returns false when the primary slot is out of range or its record is missing, and
	 * leaves resolved false so a later call retries.
	 */
	final boolean resolveGuarded(ResourceStore store, ModelDefinition model, int twoPrim, int secondarySecondary, int[] ids, byte dummy) {
		try {
			if (!resolved) {
				// Only the upper bound is checked. A negative slot throws
				// ArrayIndexOutOfBoundsException, which the catch then wraps.
				if (twoPrim >= ids.length) {
					return false;
				}

				// The id's bits above 16 pick the group passed to getTemplateD, and its low 16
				// bits are kept in index. For example, id 0x30005 looks up group 3 and keeps entry
				// 5.
				index = -1979517595 * ids[twoPrim];
				primaryLoc = store.getTemplateD(-545180563 * index >> 16, (byte) 37);
				index = (-545180563 * index & 0xFFFF) * -1979517595;

				// By this point primaryLoc already holds the lookup result, null or not. flags are
				// untouched on the null path, so a failed call sets no bits.
				if (null != primaryLoc) {
					// secondaryLoc is only assigned on this path. Otherwise it keeps whatever
					// value it had, which is null after a reset.
					if (model.smooth && secondarySecondary != -1 && secondarySecondary < ids.length) {
						secondaryIndex = ids[secondarySecondary] * -1293297783;
						secondaryLoc = store.getTemplateD(-1254371655 * secondaryIndex >> 16, (byte) -119);
						secondaryIndex = -1293297783 * (-1254371655 * secondaryIndex & 0xFFFF);
					}

					// The shadow bit comes from the model alone. The three bits below are ORed in
					// from the primary record and, when present, the secondary record, so either
					// one can set them.
					if (model.castsShadow) {
						flags = (1255804205 * flags | 0x200) * 156289701;
					}

					if (primaryLoc.isTransparentAt(-545180563 * index, (byte) 0)) {
						flags = (1255804205 * flags | 0x80) * 156289701;
					}

					if (primaryLoc.isLoadedAt(-545180563 * index, -1894262453)) {
						flags = (1255804205 * flags | 0x100) * 156289701;
					}

					if (primaryLoc.isLockedAt(-545180563 * index, 714843167)) {
						flags = (1255804205 * flags | 0x400) * 156289701;
					}

					if (null != secondaryLoc) {
						if (secondaryLoc.isTransparentAt(-1254371655 * secondaryIndex, (byte) 0)) {
							flags = (1255804205 * flags | 0x80) * 156289701;
						}

						if (secondaryLoc.isLoadedAt(-1254371655 * secondaryIndex, -1478092195)) {
							flags = (1255804205 * flags | 0x100) * 156289701;
						}

						if (secondaryLoc.isLockedAt(-1254371655 * secondaryIndex, 1771130951)) {
							flags = (1255804205 * flags | 0x400) * 156289701;
						}
					}

					// 0x20 is set on every successful resolve. Example: a shadow-casting model
					// whose primary record is only transparent ends with decoded flags 0x200 |
					// 0x80 | 0x20 = 0x2A0.
					flags = (1255804205 * flags | 0x20) * 156289701;
					resolved = true;
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xf.v(" + ')');
		}
	}

	/**
	 * Does the same clearing as reset, inside the exception wrapper.
	 */
	final void resetGuarded(byte dummy) {
		try {
			this.resolved = false;
			this.flags = 0;
			this.secondaryLoc = null;
			this.primaryLoc = null;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xf.t(" + ')');
		}
	}

	/**
	 * Copies resolveGuarded without the exception wrapper, so a RuntimeException escapes
	 * unwrapped. Only the constant arguments passed to the store and record calls differ.
	 */
	final boolean resolveFlagsH(ResourceStore store, ModelDefinition model, int primarySlot, int secondarySlot, int[] ids) {
		if (!resolved) {
			if (primarySlot >= ids.length) {
				return false;
			}

			index = -1979517595 * ids[primarySlot];
			primaryLoc = store.getTemplateD(-545180563 * index >> 16, (byte) -35);
			index = (-545180563 * index & 0xFFFF) * -1979517595;

			if (null != primaryLoc) {
				if (model.smooth && secondarySlot != -1 && secondarySlot < ids.length) {
					secondaryIndex = ids[secondarySlot] * -1293297783;
					secondaryLoc = store.getTemplateD(-1254371655 * secondaryIndex >> 16, (byte) -9);
					secondaryIndex = -1293297783 * (-1254371655 * secondaryIndex & 0xFFFF);
				}

				if (model.castsShadow) {
					flags = (1255804205 * flags | 0x200) * 156289701;
				}

				if (primaryLoc.isTransparentAt(-545180563 * index, (byte) 0)) {
					flags = (1255804205 * flags | 0x80) * 156289701;
				}

				if (primaryLoc.isLoadedAt(-545180563 * index, -1033518507)) {
					flags = (1255804205 * flags | 0x100) * 156289701;
				}

				if (primaryLoc.isLockedAt(-545180563 * index, 1202623089)) {
					flags = (1255804205 * flags | 0x400) * 156289701;
				}

				if (null != secondaryLoc) {
					if (secondaryLoc.isTransparentAt(-1254371655 * secondaryIndex, (byte) 0)) {
						flags = (1255804205 * flags | 0x80) * 156289701;
					}

					if (secondaryLoc.isLoadedAt(-1254371655 * secondaryIndex, -182835907)) {
						flags = (1255804205 * flags | 0x100) * 156289701;
					}

					if (secondaryLoc.isLockedAt(-1254371655 * secondaryIndex, 1538331294)) {
						flags = (1255804205 * flags | 0x400) * 156289701;
					}
				}

				flags = (1255804205 * flags | 0x20) * 156289701;
				resolved = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * resolved is already false from its initializer, so a new object starts with no records and
	 * zero flags.
	 */
	SceneTileLoader() {
		try {
			resolved = false;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xf.<init>(" + ')');
		}
	}

	/**
	 * Follows the same steps and returns the same results as resolveFlagsH. Only the constant
	 * arguments passed on differ.
	 */
	final boolean resolveFlagsE(ResourceStore store, ModelDefinition model, int primarySlot, int secondarySlot, int[] ids) {
		if (!resolved) {
			if (primarySlot >= ids.length) {
				return false;
			}

			index = -1979517595 * ids[primarySlot];
			primaryLoc = store.getTemplateD(-545180563 * index >> 16, (byte) 18);
			index = (-545180563 * index & 0xFFFF) * -1979517595;

			if (null != primaryLoc) {
				if (model.smooth && secondarySlot != -1 && secondarySlot < ids.length) {
					secondaryIndex = ids[secondarySlot] * -1293297783;
					secondaryLoc = store.getTemplateD(-1254371655 * secondaryIndex >> 16, (byte) 0);
					secondaryIndex = -1293297783 * (-1254371655 * secondaryIndex & 0xFFFF);
				}

				if (model.castsShadow) {
					flags = (1255804205 * flags | 0x200) * 156289701;
				}

				if (primaryLoc.isTransparentAt(-545180563 * index, (byte) 0)) {
					flags = (1255804205 * flags | 0x80) * 156289701;
				}

				if (primaryLoc.isLoadedAt(-545180563 * index, 1273667622)) {
					flags = (1255804205 * flags | 0x100) * 156289701;
				}

				if (primaryLoc.isLockedAt(-545180563 * index, 584611912)) {
					flags = (1255804205 * flags | 0x400) * 156289701;
				}

				if (null != secondaryLoc) {
					if (secondaryLoc.isTransparentAt(-1254371655 * secondaryIndex, (byte) 0)) {
						flags = (1255804205 * flags | 0x80) * 156289701;
					}

					if (secondaryLoc.isLoadedAt(-1254371655 * secondaryIndex, 1037809343)) {
						flags = (1255804205 * flags | 0x100) * 156289701;
					}

					if (secondaryLoc.isLockedAt(-1254371655 * secondaryIndex, 1493758324)) {
						flags = (1255804205 * flags | 0x400) * 156289701;
					}
				}

				flags = (1255804205 * flags | 0x20) * 156289701;
				resolved = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Follows the same steps and returns the same results as resolveFlagsH. Only the constant
	 * arguments passed on differ.
	 */
	final boolean resolveFlagsA(ResourceStore store, ModelDefinition model, int primarySlot, int secondarySlot, int[] ids) {
		if (!resolved) {
			if (primarySlot >= ids.length) {
				return false;
			}

			index = -1979517595 * ids[primarySlot];
			primaryLoc = store.getTemplateD(-545180563 * index >> 16, (byte) -20);
			index = (-545180563 * index & 0xFFFF) * -1979517595;

			if (null != primaryLoc) {
				if (model.smooth && secondarySlot != -1 && secondarySlot < ids.length) {
					secondaryIndex = ids[secondarySlot] * -1293297783;
					secondaryLoc = store.getTemplateD(-1254371655 * secondaryIndex >> 16, (byte) 9);
					secondaryIndex = -1293297783 * (-1254371655 * secondaryIndex & 0xFFFF);
				}

				if (model.castsShadow) {
					flags = (1255804205 * flags | 0x200) * 156289701;
				}

				if (primaryLoc.isTransparentAt(-545180563 * index, (byte) 0)) {
					flags = (1255804205 * flags | 0x80) * 156289701;
				}

				if (primaryLoc.isLoadedAt(-545180563 * index, -974538697)) {
					flags = (1255804205 * flags | 0x100) * 156289701;
				}

				if (primaryLoc.isLockedAt(-545180563 * index, 1434558787)) {
					flags = (1255804205 * flags | 0x400) * 156289701;
				}

				if (null != secondaryLoc) {
					if (secondaryLoc.isTransparentAt(-1254371655 * secondaryIndex, (byte) 0)) {
						flags = (1255804205 * flags | 0x80) * 156289701;
					}

					if (secondaryLoc.isLoadedAt(-1254371655 * secondaryIndex, 1602009645)) {
						flags = (1255804205 * flags | 0x100) * 156289701;
					}

					if (secondaryLoc.isLockedAt(-1254371655 * secondaryIndex, 1632372064)) {
						flags = (1255804205 * flags | 0x400) * 156289701;
					}
				}

				flags = (1255804205 * flags | 0x20) * 156289701;
				resolved = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Follows the same steps and returns the same results as resolveFlagsH. Only the constant
	 * arguments passed on differ.
	 */
	final boolean resolveFlagsN(ResourceStore store, ModelDefinition model, int primarySlot, int secondarySlot, int[] ids) {
		if (!resolved) {
			if (primarySlot >= ids.length) {
				return false;
			}

			index = -1979517595 * ids[primarySlot];
			primaryLoc = store.getTemplateD(-545180563 * index >> 16, (byte) -48);
			index = (-545180563 * index & 0xFFFF) * -1979517595;

			if (null != primaryLoc) {
				if (model.smooth && secondarySlot != -1 && secondarySlot < ids.length) {
					secondaryIndex = ids[secondarySlot] * -1293297783;
					secondaryLoc = store.getTemplateD(-1254371655 * secondaryIndex >> 16, (byte) 12);
					secondaryIndex = -1293297783 * (-1254371655 * secondaryIndex & 0xFFFF);
				}

				if (model.castsShadow) {
					flags = (1255804205 * flags | 0x200) * 156289701;
				}

				if (primaryLoc.isTransparentAt(-545180563 * index, (byte) 0)) {
					flags = (1255804205 * flags | 0x80) * 156289701;
				}

				if (primaryLoc.isLoadedAt(-545180563 * index, 257346626)) {
					flags = (1255804205 * flags | 0x100) * 156289701;
				}

				if (primaryLoc.isLockedAt(-545180563 * index, 1178130300)) {
					flags = (1255804205 * flags | 0x400) * 156289701;
				}

				if (null != secondaryLoc) {
					if (secondaryLoc.isTransparentAt(-1254371655 * secondaryIndex, (byte) 0)) {
						flags = (1255804205 * flags | 0x80) * 156289701;
					}

					if (secondaryLoc.isLoadedAt(-1254371655 * secondaryIndex, -444911549)) {
						flags = (1255804205 * flags | 0x100) * 156289701;
					}

					if (secondaryLoc.isLockedAt(-1254371655 * secondaryIndex, 847672639)) {
						flags = (1255804205 * flags | 0x400) * 156289701;
					}
				}

				flags = (1255804205 * flags | 0x20) * 156289701;
				resolved = true;
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Does the same clearing as reset.
	 */
	final void clearState() {
		resolved = false;
		flags = 0;
		secondaryLoc = null;
		primaryLoc = null;
	}

	/**
	 * Replaces SceneBase.activeCache with a display created for regionId, optionally drawing
	 * loadingText first. It then stores regionId as the activeRenderer preference and readies the
	 * scene. For a non-zero id, any Throwable during creation is caught and the method calls
	 * itself again with the earlier stored value. Id 0 has no such fallback.
	 */
	public static void enterRegion(int regionId, String loadingText, boolean cache, byte hwc) {
		try {
			if (regionId != 0) {
				Graphics2 displayFunc = null;
				// A temporary display of type 0 draws the loading text while the real display is
				// built. It is released straight away, and the finally block releases it again
				// only if that release threw.
				if (loadingText != null) {
					displayFunc = GraphicsFactory.createDisplay(0, ClientHolder.canvas, PacketWriter.defaultCache, Build.scriptDispatcher, NewsLoader.newsArchive, 0,
					                                  (byte) -51);
					displayFunc.setViewport(1, 0);

					ArrayUtil font;

					font = ArrayUtil.load(FontLoader.archive, MapHints.p12Full * -1330684837, 0, -1486467828);

					Font2 font_Large = displayFunc.createFontRenderer(font, SpriteFactory.loadSprites(TextFormatter.fontSource, -1330684837 * MapHints.p12Full, 0), true);

					ScriptOps2.drawBorders(370258141);
					StreamDecoder.drawTextBox(loadingText, true, displayFunc, font_Large, font, -1214475227);

					try {
						displayFunc.release(-2046257165);
						displayFunc = null;
					} catch (Throwable e) {
					}
				}
				try {
					ClientStateSync.clearScene(-219339708);
					// Collection is requested after the old scene is cleared and before the new
					// display is allocated.
					System.gc();
					SceneBase.activeCache = GraphicsFactory.createDisplay(regionId,
					                                            ClientHolder.canvas,
					                                            PacketWriter.defaultCache,
					                                            Build.scriptDispatcher,
					                                            NewsLoader.newsArchive,
					                                            CachePersistence.preferences.screenSize.getValue((short) 149) * 2,
					                                            (byte) -30);
					if (SceneBase.activeCache.isAvailable()) {
						boolean moreThan256Mb = true;
						try {
							// If the registry cannot be read, moreThan256Mb stays true and the
							// larger buffer is chosen.
							moreThan256Mb = 1474853545 * MachineInfo.instance.maxMemory > 256;
						} catch (Throwable ignored) {
						}
						SceneUtil buffer;
						if (moreThan256Mb) {
							buffer = SceneBase.activeCache.createBuffer(146800640);
						} else {
							buffer = SceneBase.activeCache.createBuffer(104857600);
						}
						SceneBase.activeCache.setBuffer(buffer);
					}
				} catch (Throwable error) {
					// Ids 1 and 3 queue a request before the fallback. Other ids queue nothing.
					switch (regionId) {
						case 1:
							PacketDispatch.enqueueRequest(SlotType2.TYPE_3);
							break;
						case 3:
							PacketDispatch.enqueueRequest(SlotType2.TYPE_4);
					}

					// A LightTables failure also resets ambientOcclusion and screenSize to 0.
					// screenSize feeds the size argument of the retried createDisplay call.
					if (error instanceof LightTables) {
						CachePersistence.preferences.ambientOcclusion.setValue(0, (byte) -36);
						CachePersistence.preferences.screenSize.setValue(0, (byte) -37);
					}

					// fallbackMode is read before activeRenderer is overwritten with 0, so the
					// retry uses the value stored before this catch ran. The return skips the rest
					// of this call, and the retry performs those steps itself.
					int fallbackMode = CachePersistence.preferences.activeRenderer.getValue(1526939581);
					CachePersistence.preferences.setOption(CachePersistence.preferences.activeRenderer, 0, 1114380007);
					if (null != displayFunc) {
						try {
							displayFunc.release(-2046257165);
							displayFunc = null;
						} catch (Throwable ignored) {
						}
					}
					ClientStateSync.clearScene(-1221181213);
					System.gc();
					enterRegion(fallbackMode, loadingText, cache, (byte) 81);
					return;
				}
				finally {
					// displayFunc is only non-null here if a release above threw or was never
					// reached.
					if (displayFunc != null) {
						try {
							displayFunc.release(-2046257165);
						} catch (Throwable ignored) {
						}
					}
				}
			} else {
				// With id 0, the loading text is drawn on the new active display itself. A failure
				// here is only wrapped, never retried.
				SceneBase.activeCache = GraphicsFactory.createDisplay(0,
				                                            ClientHolder.canvas,
				                                            PacketWriter.defaultCache,
				                                            Build.scriptDispatcher,
				                                            NewsLoader.newsArchive,
				                                            CachePersistence.preferences.screenSize.getValue((short) 149) * 2,
				                                            (byte) 49);
				if (loadingText != null) {
					SceneBase.activeCache.setViewport(1, 0);

					ArrayUtil metrics;

					metrics = ArrayUtil.load(FontLoader.archive, -1330684837 * MapHints.p12Full, 0, -571859574);

					Font2 largeFont = SceneBase.activeCache.createFontRenderer(metrics, SpriteFactory.loadSprites(TextFormatter.fontSource, -1330684837 * MapHints.p12Full, 0), true);


					ScriptOps2.drawBorders(-503845483);
					StreamDecoder.drawTextBox(loadingText, true, SceneBase.activeCache, largeFont, metrics, -1723301164);
				}
			}

			// When cache is true, reapplyOption runs before the new value is stored. When cache is
			// false, it runs after. Either way it is passed !cache.
			if (cache) {
				CachePersistence.preferences.reapplyOption(CachePersistence.preferences.activeRenderer, !cache, (short) 734);
			}

			CachePersistence.preferences.setOption(CachePersistence.preferences.activeRenderer, regionId, 389918851);

			if (!cache) {
				CachePersistence.preferences.reapplyOption(CachePersistence.preferences.activeRenderer, !cache, (short) -1171);
			}

			GameUtil.clearState((short) 298);
			// Both branches finish the same way from here. The display is configured, vsync is
			// applied only if the display reports ready, the scene and map view are refreshed, and
			// the loading state is cleared.
			SceneBase.activeCache.setTimeout(20000);
			SceneBase.activeCache.setMode(32);
			client.scene.prepare((short) -5475);
			if (SceneBase.activeCache.isReady(0)) {
				SortOrder.applyToggle(1 == CachePersistence.preferences.vsync.getValue((byte) -8), 2087059933);
			}

			client.scene.setRefresh(true, -1179793860);
			client.scene.getMapView(-89048585).invalidate(-831182930);

			ResourceLoader.initRegions((byte) -51);

			client.loadingFlag = false;
			client.repaint = true;
			SortOrder.cachedObjects = null;

			SceneBase.activeCache.setRange(0.0F, 1.0F);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xf.eh(" + ')');
		}
	}

	/**
	 * Returns the actor on the tile's object list whose footprint covers (x, y) and whose span
	 * from that tile to the footprint's far corner is largest. It returns null for an empty tile
	 * or one with no covering actor. On a tie the earlier node wins, because the test is strictly
	 * greater.
	 */
	static Actor findLargestLocAt(int plane, int x, int y, short unused) {
		try {
			ScriptOps8 tile = client.scene.getScene(13438587).tiles[plane][x][y];
			if (null == tile) {
				return null;
			} else {
				Actor best = null;
				int bestArea = -1;

				for (RecycledNode node = tile.handler; null != node; node = node.nextFree) {
					SceneObject entity = node.payload;
					if (entity instanceof Actor) {
						Actor actor = (Actor) entity;
						// Positions use 512 units per tile, so >> 9 gives tile numbers, and
						// subtraction binds tighter than the shift. Size 1 gives halfSize 252: a
						// centre at 1280 yields minX (1280 - 252) >> 9 = 2 and maxX (1280 + 252)
						// >> 9 = 2, one tile. Size 2 gives halfSize 508 and, at 1536, tiles 2 to
						// 3.
						int halfSize = (actor.getSize(-553495601) - 1) * 256 + 252;
						// span.x is the x centre and span.z is the y centre.
						ColorVector span = actor.getState().position;
						int minX = (int) span.x - halfSize >> 9;
						int minY = (int) span.z - halfSize >> 9;
						int maxX = halfSize + (int) span.x >> 9;
						int maxY = (int) span.z + halfSize >> 9;
						if (minX <= x && minY <= y && maxX >= x && maxY >= y) {
							// Only the tiles from (x, y) to the max corner are counted, not the
							// whole footprint. A 2 by 2 actor covering tiles 2 to 3 scores 4 at
							// tile (2, 2) but 1 at (3, 3).
							int area = (1 + maxX - x) * (maxY + 1 - y);
							if (area > bestArea) {
								best = actor;
								bestArea = area;
							}
						}
					}
				}

				return best;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xf.if(" + ')');
		}
	}

	/**
	 * Rebuilds the object shown at a local tile from the stack stored under its world coordinates.
	 * A missing or empty stack removes the object. Otherwise up to three distinct ids are chosen,
	 * and models are carried over where an id stayed or moved slot. The object is then placed
	 * again at the tile's sampled height. Nothing happens outside the scene's bounds, or when the
	 * scene is missing or its mode is NONE.
	 */
	public static void updateTileObjects(int plane, int x, int y, int unused) {
		try {
			Tile base = client.scene.getBaseTile(64111712);
			int worldX = x + base.x * -223336775;
			int worldY = y + 2078507111 * base.y;
			if (client.scene.getScene(444592723) != null && client.scene.getMode(1997995794) != ModeConstants.NONE &&
			    x >= 0 && y >= 0 && x < client.scene.getSizeX((byte) -44) && y < client.scene.getHeight((byte) 0)) {
				// The key packs plane from bit 28 up, worldY in bits 14 to 27 and worldX below.
				// Plane 1, worldX 3200 and worldY 3201 give 268435456 + 52445184 + 3200 =
				// 320883840. The fields stay apart only while both coordinates are below 16384.
				MinimapRenderer entry = (MinimapRenderer) client.groundItems.findNode(plane << 28 |
				                                                                   worldY << 14 | worldX);
				if (entry == null) {
					client.scene.getScene(-318593500).clearAt(plane, x, y, (byte) -4);
				} else {
					IndexedSlot slot = (IndexedSlot) entry.drawBuffer.first(1186596068);
					if (slot == null) {
						client.scene.getScene(742889789).clearAt(plane, x, y, (byte) -112);
					} else {
						int oldPrimaryId = -1;
						int oldSecondaryId = -1;
						int oldTertiaryId = -1;

						ModelTransform2 oldPrimaryModel = null;
						ModelTransform2 oldSecondaryModel = null;
						ModelTransform2 oldTertiaryModel = null;

						// clearAt removes the current object and returns it. An existing object is
						// reused this way, and its old ids and models are kept for the comparisons
						// below.
						SpriteEntity sprite = (SpriteEntity) client.scene.getScene(-1098549371).clearAt(plane, x, y, (byte) -66);
						if (sprite == null) {
							// Java uses only the low five bits of an int shift count, so x << 265
							// equals x << 9, which is x times 512.
							sprite = new SpriteEntity(client.scene.getScene(-772181411),
							                         x << 265,
							                         client.scene.getScene(79321309).levels[plane].sampleBilinear(x, y, 0x10000),
							                         y << 265, plane, plane);
						} else {
							oldPrimaryId = 1350703245 * sprite.primaryId;
							oldSecondaryId = sprite.secondaryId * 1023809391;
							oldTertiaryId = -721078973 * sprite.tertiaryId;

							oldPrimaryModel = sprite.primaryModel;
							oldSecondaryModel = sprite.secondaryModel;
							oldTertiaryModel = sprite.tertiaryModel;

							sprite.secondaryId = 655808625;
							sprite.tertiaryId = -1331167083;

							sprite.world = client.scene.getScene(825217235);
						}

						// The first stack entry always becomes primary. The loops below take the
						// first later entry with a different index as secondary. Every remaining
						// entry that differs from both then overwrites tertiary, so indexes 5, 5,
						// 7, 9, 11 give primary 5, secondary 7 and tertiary 11.
						sprite.primaryId = slot.index * 1651550691;
						sprite.primaryOffset = slot.count * 92830561;

						while (true) {
							slot = (IndexedSlot) entry.drawBuffer.next(620717465);
							if (slot == null) {
								break;
							}

							if (1350703245 * sprite.primaryId != slot.index * -46081529) {
								sprite.secondaryId = slot.index * -1328555287;
								sprite.secondaryOffset = slot.count * 1088593201;
								while (true) {
									slot = (IndexedSlot) entry.drawBuffer.next(-2118429675);
									if (slot == null) {
										break;
									}

									if (sprite.primaryId * 1350703245 != slot.index * -46081529 &&
									    1023809391 * sprite.secondaryId != slot.index * -46081529) {
										sprite.tertiaryId = slot.index * -1263986195;
										sprite.tertiaryOffset = slot.count * 844520981;
									}
								}

								// Once a secondary is found, the inner loop has already drained
								// the stack, so the outer loop stops too.
								break;
							}
						}

						// Height is sampled at the tile centre, 256 units in from its corner on
						// each axis.
						int height = Sentinel.getTileValue((x << 9) + 256, (y << 9) + 256, plane, -974398881);
						sprite.setPosition(new ColorVector(x << 265, height, y << 265));

						// An unchanged primary keeps its model, and one that moved from another
						// slot takes that slot's old model. Otherwise a new transform is created
						// only when the definition has hasAltHead, and null is stored if not.
						if (sprite.primaryId * 1350703245 != oldPrimaryId) {
							if (sprite.primaryId * 1350703245 == oldSecondaryId) {
								sprite.primaryModel = oldSecondaryModel;
							} else if (1350703245 * sprite.primaryId == oldTertiaryId) {
								sprite.primaryModel = oldTertiaryModel;
							} else if (ObjectTypeTable.defs.getDefinition(sprite.primaryId * 1350703245, -1231588581).hasAltHead) {
								sprite.primaryModel = TransformCache.create(1975818045);
							} else {
								sprite.primaryModel = null;
							}
						}

						// A secondary or tertiary id of -1 always drops its model. Otherwise the
						// same carry-over rules as for primary apply.
						if (sprite.secondaryId * 1023809391 == -1) {
							sprite.secondaryModel = null;
						} else if (1023809391 * sprite.secondaryId != oldSecondaryId) {
							if (1023809391 * sprite.secondaryId == oldPrimaryId) {
								sprite.secondaryModel = oldPrimaryModel;
							} else if (sprite.secondaryId * 1023809391 == oldTertiaryId) {
								sprite.secondaryModel = oldTertiaryModel;
							} else if (ObjectTypeTable.defs.getDefinition(1023809391 * sprite.secondaryId, -1777999302).hasAltHead) {
								sprite.secondaryModel = TransformCache.create(1538135315);
							} else {
								sprite.secondaryModel = null;
							}
						}

						if (-721078973 * sprite.tertiaryId == -1) {
							sprite.tertiaryModel = null;
						} else if (-721078973 * sprite.tertiaryId != oldTertiaryId) {
							if (oldPrimaryId == sprite.tertiaryId * -721078973) {
								sprite.tertiaryModel = oldPrimaryModel;
							} else if (-721078973 * sprite.tertiaryId == oldSecondaryId) {
								sprite.tertiaryModel = oldSecondaryModel;
							} else if (ObjectTypeTable.defs.getDefinition(-721078973 * sprite.tertiaryId, -1325397949).hasAltHead) {
								sprite.tertiaryModel = TransformCache.create(1984637082);
							} else {
								sprite.tertiaryModel = null;
							}
						}

						sprite.heightLevel = 0;
						sprite.plane = (byte) plane;
						sprite.mode = (byte) plane;
						// mode is one above plane where the collision map marks this tile.
						if (client.scene.getTileFlags(-72718597).isBridge(x, y, 1935467864)) {
							sprite.mode++;
						}

						// The object is placed at the same height used for its position.
						client.scene.getScene(1151510565).placeSprite(plane, x, y, height, sprite, -1775234998);
					}
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xf.jd(" + ')');
		}
	}
}
