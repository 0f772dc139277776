/*
 * Holds a list of entries decoded from a ByteBuffer2, each a small type id plus two 16-bit
 * coordinates packed into one int, and writes them onto a model's path. The six apply methods run
 * the same steps and differ only in the constants passed to drawTinted and getModel. Each draws at
 * the first entry's coordinates, resets the Actor's path, then copies every entry into pathX,
 * pathZ and pathTypes from last to first. The class also carries static helpers that share no
 * state with the entries: a numeric command dispatcher, a camera easing step, a choice between
 * three login calls, a chat packet writer that encrypts part of its payload, and removal of an
 * NPC's sound node.
 */
package unnamed;

public class OverlayData {

	static final int TYPE_FLOOR = 0;

	static final int TYPE_WALL = 2;

	/**
	 * Parallel arrays set once in the constructor, so index i of each describes the same entry.
	 */
	final int[] typeIds;
	final int[] packedCoords;

	/**
	 * Reads a count, then for each entry one unsigned byte for the type and two unsigned shorts
	 * for the high and low halves of the packed coordinate. A count of zero yields empty arrays,
	 * which the apply methods cannot use because they read index 0.
	 */
	OverlayData(ByteBuffer2 reader) {
		try {
			int count = reader.readSmartOffset2(1359439714);
			typeIds = new int[count];
			packedCoords = new int[count];

			for (int i = 0; i < count; i++) {
				int typeId = reader.readUnsignedByte(-1880772266);
				typeIds[i] = typeId;

				int packedHigh = reader.readUnsignedShort((byte) 107);
				int packedLow = reader.readUnsignedShort((byte) -62);
				// Adding gives the same result as OR here because packedLow is at most 0xFFFF; for
				// example, high 3 and low 5 give 196613 (0x30005).
				packedCoords[i] = (packedHigh << 16) + packedLow;
			}

		} catch (RuntimeException e) {
			// Any runtime failure while reading is rethrown through wrapException, tagged with
			// this constructor.
			throw SegmentState.wrapException(e, "er.<init>(" + ')');
		}
	}

	/**
	 * Needs at least one entry: index 0 is read before the loop, and with zero entries that read
	 * throws ArrayIndexOutOfBoundsException.
	 */
	void applyCliff(ModelHolder holder, int level) {
		int packedCoord = packedCoords[0];
		// The unsigned shift takes the high half and the mask takes the low half; for 196613 that
		// gives 3 and 5.
		holder.drawTinted(level, packedCoord >>> 16, packedCoord & 0xffff, 444804003);

		Actor actor = holder.getModel(-365590428);
		// The path length is reset before refilling, so earlier contents are overwritten from the start
		// rather than appended to.
		actor.pathLength = 0;

		// Walks entries from last to first, so the last entry decoded is written first, at index
		// 0, and the first entry is written last.
		for (int i = typeIds.length - 1; i >= 0; i--) {
			int typeId = typeIds[i];
			int packedCoord2 = packedCoords[i];

			// X and Z go to the same index as the type written below, which keeps the three arrays
			// aligned per entry.
			actor.pathX[actor.pathLength * -12262019] = packedCoord2 >> 16;
			actor.pathZ[actor.pathLength * -12262019] = packedCoord2 & 0xffff;

			// Type 0 and type 2 each get their own setting byte, and every other type id falls
			// back to DEFAULT.
			byte settings = PlayerSettings.DEFAULT.value;

			if (0 == typeId) {
				settings = PlayerSettings.TYPE_ZERO_SETTINGS.value;
			} else if (typeId == 2) {
				settings = PlayerSettings.TYPE_TWO_SETTINGS.value;
			}

			actor.pathTypes[-12262019 * actor.pathLength] = settings;
			// pathLength is adjusted once per entry, after all three writes, so an entry's X, Z
			// and type share one index.
			actor.pathLength -= 1691190315;
		}

	}

	/**
	 * Same steps as applyCliff with its own drawTinted and getModel arguments, and it likewise
	 * needs at least one entry.
	 */
	void applyBridge(ModelHolder holder, int level) {
		int packedCoord = packedCoords[0];
		holder.drawTinted(level, packedCoord >>> 16, packedCoord & 0xffff, 1945067699);

		Actor actor = holder.getModel(-907059721);
		actor.pathLength = 0;

		for (int i = typeIds.length - 1; i >= 0; i--) {
			int typeId = typeIds[i];
			int packedCoord2 = packedCoords[i];

			actor.pathX[actor.pathLength * -12262019] = packedCoord2 >> 16;
			actor.pathZ[actor.pathLength * -12262019] = packedCoord2 & 0xffff;

			byte settings = PlayerSettings.DEFAULT.value;

			if (0 == typeId) {
				settings = PlayerSettings.TYPE_ZERO_SETTINGS.value;
			} else if (typeId == 2) {
				settings = PlayerSettings.TYPE_TWO_SETTINGS.value;
			}

			actor.pathTypes[-12262019 * actor.pathLength] = settings;
			actor.pathLength -= 1691190315;
		}

	}

	/**
	 * Same steps as applyCliff with its own constants, and it needs at least one entry.
	 */
	void applyRoof(ModelHolder holder, int level) {
		int packedCoord = packedCoords[0];
		holder.drawTinted(level, packedCoord >>> 16, packedCoord & 0xffff, -1439821498);

		Actor actor = holder.getModel(-1292133397);
		actor.pathLength = 0;

		for (int i = typeIds.length - 1; i >= 0; i--) {
			int typeId = typeIds[i];
			int packedCoord2 = packedCoords[i];

			actor.pathX[actor.pathLength * -12262019] = packedCoord2 >> 16;
			actor.pathZ[actor.pathLength * -12262019] = packedCoord2 & 0xffff;

			byte settings = PlayerSettings.DEFAULT.value;

			if (0 == typeId) {
				settings = PlayerSettings.TYPE_ZERO_SETTINGS.value;
			} else if (typeId == 2) {
				settings = PlayerSettings.TYPE_TWO_SETTINGS.value;
			}

			actor.pathTypes[-12262019 * actor.pathLength] = settings;
			actor.pathLength -= 1691190315;
		}

	}

	/**
	 * Same steps as applyCliff with its own constants, and it needs at least one entry.
	 */
	void applyBase(ModelHolder holder, int level) {
		int packedCoord = packedCoords[0];
		holder.drawTinted(level, packedCoord >>> 16, packedCoord & 0xffff, 1656546228);

		Actor actor = holder.getModel(-1899389747);
		actor.pathLength = 0;

		for (int i = typeIds.length - 1; i >= 0; i--) {
			int typeId = typeIds[i];
			int packedCoord2 = packedCoords[i];

			actor.pathX[actor.pathLength * -12262019] = packedCoord2 >> 16;
			actor.pathZ[actor.pathLength * -12262019] = packedCoord2 & 0xffff;

			byte settings = PlayerSettings.DEFAULT.value;

			if (0 == typeId) {
				settings = PlayerSettings.TYPE_ZERO_SETTINGS.value;
			} else if (typeId == 2) {
				settings = PlayerSettings.TYPE_TWO_SETTINGS.value;
			}

			actor.pathTypes[-12262019 * actor.pathLength] = settings;
			actor.pathLength -= 1691190315;
		}

	}

	/**
	 * Same steps as applyCliff with its own constants, and it needs at least one entry.
	 */
	void applyWater(ModelHolder holder, int level) {
		int packedCoord = packedCoords[0];
		holder.drawTinted(level, packedCoord >>> 16, packedCoord & 0xffff, 25225142);

		Actor actor = holder.getModel(1185207408);
		actor.pathLength = 0;

		for (int i = typeIds.length - 1; i >= 0; i--) {
			int typeId = typeIds[i];
			int packedCoord2 = packedCoords[i];

			actor.pathX[actor.pathLength * -12262019] = packedCoord2 >> 16;
			actor.pathZ[actor.pathLength * -12262019] = packedCoord2 & 0xffff;

			byte settings = PlayerSettings.DEFAULT.value;

			if (0 == typeId) {
				settings = PlayerSettings.TYPE_ZERO_SETTINGS.value;
			} else if (typeId == 2) {
				settings = PlayerSettings.TYPE_TWO_SETTINGS.value;
			}

			actor.pathTypes[-12262019 * actor.pathLength] = settings;
			actor.pathLength -= 1691190315;
		}

	}

	/**
	 * Same steps as applyCliff, but inside a try, so any RuntimeException is rethrown through
	 * wrapException, including the one raised by an empty entry list; the byte argument is not
	 * read.
	 */
	void applyShadow(ModelHolder holder, int level, byte unused) {
		try {
			int packedCoord = packedCoords[0];
			holder.drawTinted(level, packedCoord >>> 16, packedCoord & 0xffff, 285373050);

			Actor actor = holder.getModel(-1019890378);
			actor.pathLength = 0;

			for (int i = typeIds.length - 1; i >= 0; i--) {
				int typeId = typeIds[i];
				int packedCoord2 = packedCoords[i];

				actor.pathX[actor.pathLength * -12262019] = packedCoord2 >> 16;
				actor.pathZ[actor.pathLength * -12262019] = packedCoord2 & 0xffff;

				byte settings = PlayerSettings.DEFAULT.value;

				if (0 == typeId) {
					settings = PlayerSettings.TYPE_ZERO_SETTINGS.value;
				} else if (typeId == 2) {
					settings = PlayerSettings.TYPE_TWO_SETTINGS.value;
				}

				actor.pathTypes[-12262019 * actor.pathLength] = settings;
				actor.pathLength -= 1691190315;
			}

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "er.v(" + ')');
		}
	}

	/**
	 * Maps a numeric command to one action, and numbers with no branch do nothing. Commands 1 and
	 * 29 throw outside the inner catch, and because Error is not a RuntimeException, they also
	 * pass the outer catch unwrapped.
	 */
	static void handleCommand(int command, short unused) {
		try {
			if (1 == command) {
				throw new Error();
			} else if (command == 29) {
				throw new OutOfMemoryError();
			} else {
				// Any Exception from the actions below is caught here and reported by printing the
				// commandError string instead of propagating.
				try {
					if (command == 4) {
						GlBufferCallbacks.resetSubsystems(-1270959366);
					} else if (command == 11) {
						Logger.print("" + -1999988467 * KeyState.fps, (byte) 112);
					} else if (command == 9) {
						SceneEntry entry = client.scene.getScene(-1554912814).entry;
						// Toggles the flag, so sending 9 twice restores the original visibility.
						entry.visible = !entry.visible;
					} else if (command == 8) {
						client.flagA = true;
					} else if (command == 6) {
						client.flagA = false;
					} else if (22 == command) {
						client.okHandler.clear((byte) 41);
					} else {
						int realIndex;
						// Commands 28 and 17 request ten garbage collections after resetSubsystems
						// and before measuring. Used memory is total minus free, divided by 1024;
						// for example, 64 MiB total and 16 MiB free prints 49152.
						if (command == 28) {
							GlBufferCallbacks.resetSubsystems(326601537);

							for (realIndex = 0; realIndex < 10; realIndex++) {
								System.gc();
							}

							java.lang.Runtime runtime = java.lang.Runtime.getRuntime();
							realIndex = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
							Logger.print("" + realIndex, (byte) 125);
						} else if (command == 17) {
							// Command 17 prints used memory twice, once after the first reset and
							// again after initWidgets, a second reset and more collection
							// requests, so the two figures can be compared.
							GlBufferCallbacks.resetSubsystems(1242487407);

							for (realIndex = 0; realIndex < 10; realIndex++) {
								System.gc();
							}

							java.lang.Runtime runtime = java.lang.Runtime.getRuntime();
							realIndex = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
							Logger.print("" + realIndex, (byte) 18);
							Constants.initWidgets(-1563426423);
							GlBufferCallbacks.resetSubsystems(1246963150);

							for (realIndex = 0; realIndex < 10; realIndex++) {
								System.gc();
							}

							realIndex = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
							Logger.print("" + realIndex, (byte) 88);
						} else if (14 == command) {
							// Prints Success or Failure depending on whether the menu source
							// reports itself enabled.
							Logger.print(ConfigReader.menuSource.isEnabled(-1817136402) ? "Success" : "Failure", (byte) 125);
						} else if (command == 3) {
							ColourSource.cachedSprite.switchPort(-875541071);
						} else if (13 == command) {
							client.connection.flush((short) -5691);
						} else if (23 == command) {
							client.connection.dropStream(1322775874);
						} else if (25 == command) {
							// Command 25 moves the canvas to (50, 50), and command 5 puts it back
							// at the position derived from client.canvasX and canvasY.
							ClientHolder.canvas.setLocation(50, 50);
						} else if (command == 5) {
							ClientHolder.canvas.setLocation(570907223 * client.canvasX, client.canvasY * 1457255869);
						} else if (command == 21) {
							EntityDef.rebuild(-1397382159);
						} else if (2 == command) {
							// Before rebuilding, command 2 stamps the scene's lastTime from the
							// clock and marks the scene dirty, while command 21 rebuilds without
							// either step.
							client.scene.lastTime = Clock.now(1129456304) * -3261159400052593983L;
							client.scene.dirty = true;
							EntityDef.rebuild(-1567267403);
						} else if (16 == command) {
							ColorVector position = PackedRecordTable.instance.getState().position;
							// Shifting by 9 divides by 512 and drops the remainder; for example,
							// an x of 3200 prints 6.
							Logger.print(((int) position.x >> 9) + " " + ((int) position.z >> 9), (byte) 97);
						} else if (24 == command) {
							ColorVector position = PackedRecordTable.instance.getState().position;
							// Reads the value at the same shifted x and z from the level of the
							// current plane.
							Logger.print("" + client.scene.getScene(1276055753).levels[PackedRecordTable.instance.plane].getValue((int) position.x >> 9, (int) position.z >> 9, 65536), (byte) 78);
						} else if (command == 27) {
							// Prints the hits and misses of both model caches, then the count and
							// capacity of the primary component store, one pair per line.
							Logger.print(NpcDefinition.modelCache.getHits(-354484059) + " " + NpcDefinition.modelCache.getMisses(1006347004), (byte) 48);
							Logger.print(NpcDefinition.modelInstanceCache.getHits(-354484059) + " " + NpcDefinition.modelInstanceCache.getMisses(1100248359), (byte) 87);
							Logger.print(ComponentRegistry.primary.store.getCount() + " " + ComponentRegistry.primary.store.getCapacity(), (byte) 53);
						} else if (command == 15) {
							ImageSprite.clearSession(false, (short) 23342);
						} else if (26 != command) {
							if (command == 10) {
								client.timerMode = 0;
								client.scene.resetInteraction(-1401576989);
							} else if (20 == command) {
								client.timerMode = -1343590707;
								client.scene.resetInteraction(-1401576989);
							} else if (7 == command) {
								client.timerMode = 1607785882;
								client.scene.resetInteraction(-1401576989);
							}
						} else {
							// Flips debugMode and passes the new value to the active cache before
							// applying settings.
							client.debugMode = !client.debugMode;
							SceneBase.activeCache.setEnabled(client.debugMode);
							ViewMode2.applySettings(638720462);
						}
					}
				} catch (Exception e) {
					Logger.print(Strings.commandError.get(EffectBase.sharedCache, -1610354900), (byte) 70);
				}

			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "er.l(" + ')');
		}
	}

	/**
	 * Pushes SessionQuota.quota, read through its multiplier, onto the script int stack.
	 * intStackSize is adjusted first, and the value goes into the slot one below the derived size.
	 */
	static final void pushGlobalInt(ScriptState state, byte unused) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1399626655 * SessionQuota.quota;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "er.asp(" + ')');
		}
	}

	/**
	 * Eases the camera position toward a target point, then turns the camera's pitch and yaw
	 * toward a look point. Each value moves by a share of its remaining distance per call and is
	 * clamped so it never passes its target.
	 */
	static final void updateCameraSmooth(byte unused) {
		try {
			// Target X and Z add 256 to the scaled coordinate, and target Y is the tile value at
			// that point minus a derived offset.
			int targetWorldX = EntryTable.targetX * -1229677056 + 256;
			int targetWorldZ = 256 + ViewTable.offset * -2085651968;
			int targetY = Sentinel.getTileValue(targetWorldX, targetWorldZ, 1613935135 * ClientVars.plane, -974398881) - NpcDefinition.groupCounterB * 584596939;
			// At a derived speed of 100 or more, the position is set directly from the target
			// instead of easing.
			if (EffectVariant04.speedScale * -867885491 >= 100) {
				MapEdgeSettings.cameraX = -1189547776 + EntryTable.targetX * 483966464;
				CameraPosition.z = ViewTable.offset * 930524672 + 2075566848;
				SceneTileLoader.pendingCount = (Sentinel.getTileValue(-1521821679 * MapEdgeSettings.cameraX, CameraPosition.z * 300002571, ClientVars.plane * 1613935135, -974398881) - 584596939 * NpcDefinition.groupCounterB) * 1229534249;
			} else {
				// Each move is the distance times speed over 1000, plus a per-tick step; for
				// example, a distance of 1000 at speed 50 moves 50 plus the step. A move that
				// overshoots is clamped back to the target.
				if (-1521821679 * MapEdgeSettings.cameraX < targetWorldX) {
					MapEdgeSettings.cameraX += ((targetWorldX - MapEdgeSettings.cameraX * -1521821679) * (-867885491 * EffectVariant04.speedScale) / 1000 + -66998569 * PageState.tickDelta) * 2092505329;
					if (-1521821679 * MapEdgeSettings.cameraX > targetWorldX) {
						MapEdgeSettings.cameraX = targetWorldX * 2092505329;
					}
				}

				if (MapEdgeSettings.cameraX * -1521821679 > targetWorldX) {
					MapEdgeSettings.cameraX -= (PageState.tickDelta * -66998569 + ((-1521821679 * MapEdgeSettings.cameraX - targetWorldX) * (-867885491 * EffectVariant04.speedScale) / 1000)) * 2092505329;
					if (MapEdgeSettings.cameraX * -1521821679 < targetWorldX) {
						MapEdgeSettings.cameraX = targetWorldX * 2092505329;
					}
				}

				// Y and then Z follow the same ease-and-clamp pattern as X.
				if (SceneTileLoader.pendingCount * 1820829721 < targetY) {
					SceneTileLoader.pendingCount += ((targetY - 1820829721 * SceneTileLoader.pendingCount) * (-867885491 * EffectVariant04.speedScale) / 1000 + PageState.tickDelta * -66998569) * 1229534249;
					if (1820829721 * SceneTileLoader.pendingCount > targetY) {
						SceneTileLoader.pendingCount = targetY * 1229534249;
					}
				}

				if (1820829721 * SceneTileLoader.pendingCount > targetY) {
					SceneTileLoader.pendingCount -= 1229534249 * ((1820829721 * SceneTileLoader.pendingCount - targetY) * (EffectVariant04.speedScale * -867885491) / 1000 + -66998569 * PageState.tickDelta);
					if (1820829721 * SceneTileLoader.pendingCount < targetY) {
						SceneTileLoader.pendingCount = targetY * 1229534249;
					}
				}

				if (CameraPosition.z * 300002571 < targetWorldZ) {
					CameraPosition.z += 410760867 * ((targetWorldZ - 300002571 * CameraPosition.z) * (EffectVariant04.speedScale * -867885491) / 1000 + -66998569 * PageState.tickDelta);
					if (CameraPosition.z * 300002571 > targetWorldZ) {
						CameraPosition.z = targetWorldZ * 410760867;
					}
				}

				if (300002571 * CameraPosition.z > targetWorldZ) {
					CameraPosition.z -= 410760867 * (EffectVariant04.speedScale * -867885491 * (300002571 * CameraPosition.z - targetWorldZ) / 1000 + -66998569 * PageState.tickDelta);
					if (CameraPosition.z * 300002571 < targetWorldZ) {
						CameraPosition.z = 410760867 * targetWorldZ;
					}
				}
			}

			// The look point uses the same +256 and tile-height form as the target, with its own
			// offset.
			int interpolatedX = 104101376 * DisplayHost.lookX + 256;
			int interpolatedZ = 256 + -1098249728 * FileUtil.lookZ;
			int interpolatedY = Sentinel.getTileValue(interpolatedX, interpolatedZ, 1613935135 * ClientVars.plane, -974398881) - Counts.pending * -968748537;
			int dx = interpolatedX - MapEdgeSettings.cameraX * -1521821679;
			int dy = interpolatedY - SceneTileLoader.pendingCount * 1820829721;
			int dz = interpolatedZ - CameraPosition.z * 300002571;
			// Pitch is measured against this ground distance, so a far-off look point gives a
			// flatter angle for the same height gap.
			int horizontal = (int) Math.sqrt(dx * dx + dz * dz);
			// The mask keeps both angles in 0..16383, the range the yaw wrap below works in.
			int pitch = (int) (Math.atan2(dy, horizontal) * 2607.5945876176133) & 16383;
			int yaw = (int) (Math.atan2(dx, dz) * -2607.5945876176133) & 16383;
			// Pitch is clamped to 1024..3072 before easing, so the eased value also stays within
			// those bounds.
			if (pitch < 1024) {
				pitch = 1024;
			}

			if (pitch > 3072) {
				pitch = 3072;
			}

			// Each pitch step is (gap >> 3) times speed over 1000, plus turnSpeed, with the sum
			// then multiplied by 8 through the shift, and the result is clamped at the target.
			if (-125998903 * CacheTable.sharedMarker < pitch) {
				CacheTable.sharedMarker += (Build.turnSpeed * 78517415 + (pitch - -125998903 * CacheTable.sharedMarker >> 3) * (HostPinger.unusedCounter * -1471616887) / 1000 << 3) * -1093455495;
				if (-125998903 * CacheTable.sharedMarker > pitch) {
					CacheTable.sharedMarker = pitch * -1093455495;
				}
			}

			if (-125998903 * CacheTable.sharedMarker > pitch) {
				CacheTable.sharedMarker -= -1093455495 * ((-125998903 * CacheTable.sharedMarker - pitch >> 3) * (-1471616887 * HostPinger.unusedCounter) / 1000 + Build.turnSpeed * 78517415 << 3);
				if (-125998903 * CacheTable.sharedMarker < pitch) {
					CacheTable.sharedMarker = -1093455495 * pitch;
				}
			}

			// wrap the yaw difference into the range -8192..8192 (half of a full 16384 turn)
			int yawDelta = yaw - 1553083325 * ViewConfig.cameraYaw;
			if (yawDelta > 8192) {
				yawDelta -= 16384;
			}

			// For example, a yaw of 100 against a camera yaw of 16000 gives -15900, which becomes
			// 484, so the camera turns the short way.
			if (yawDelta < -8192) {
				yawDelta += 16384;
			}

			// The wrapped gap is shifted right by 3; positive gaps below 8 give 0 and leave the
			// yaw unchanged this call.
			int stepY = yawDelta >> 3;
			if (stepY > 0) {
				ViewConfig.cameraYaw += 68806549 * (78517415 * Build.turnSpeed + (stepY * (-1471616887 * HostPinger.unusedCounter) / 1000) << 3);
				// Re-masking keeps the stored yaw within one turn after the addition.
				ViewConfig.cameraYaw = 68806549 * (ViewConfig.cameraYaw * 1553083325 & 16383);
			}

			if (stepY < 0) {
				ViewConfig.cameraYaw -= (Build.turnSpeed * 78517415 + (-1471616887 * HostPinger.unusedCounter * -stepY / 1000) << 3) * 68806549;
				ViewConfig.cameraYaw = 68806549 * (ViewConfig.cameraYaw * 1553083325 & 16383);
			}

			// The gap is recomputed and wrapped again after the move, so the overshoot test below
			// compares signs on the same scale.
			int finalyaw = yaw - ViewConfig.cameraYaw * 1553083325;
			if (finalyaw > 8192) {
				finalyaw -= 16384;
			}

			if (finalyaw < -8192) {
				finalyaw += 16384;
			}

			// snap to the target when the step overshot it
			if (finalyaw < 0 && stepY > 0 || finalyaw > 0 && stepY < 0) {
				ViewConfig.cameraYaw = yaw * 68806549;
			}

			OuterCodec.scriptCount = 0;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "er.gm(" + ')');
		}
	}

	/**
	 * Picks one of three login calls in order. A saved session wins, then a world id other than
	 * -1, and only when neither applies are the stored username and password used.
	 */
	static boolean isReady(int unused) {
		try {
			if (null != client.savedSession) {
				return LoginManager.loginWithSession();
			} else if (-1 != -340039313 * LoginManager.worldId) {
				return LoginManager.loginPending();
			} else {
				return ItemSync.loginWithCredentials(LoginManager.username, LoginManager.password, -896314495);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "er.t(" + ')');
		}
	}

	public static void sendMessage(String name, String text, int type, boolean flag, String info, byte unused) {
		try {
			// Sends nothing unless the derived game state equals 14.
			if (client.gameState * 2088456883 != 14) {
				return;
			}

			OutgoingPacket packet = ActionType.createLoader(PacketType.CHAT, client.connection.cipher, (byte) 52);
			// The zero short reserves the length slot, and start marks where the body begins, so
			// the encrypted range and the length cover only the fields written after it.
			packet.buffer.writeShort(0, -1524272292);
			int start = 1704009187 * packet.buffer.position;
			packet.buffer.writeString(name, 341560924);
			packet.buffer.writeString(text, 341560924);
			packet.buffer.writeByte(type, (byte) -106);
			packet.buffer.writeByte(flag ? 1 : 0, (byte) -64);
			packet.buffer.writeString(info, 341560924);
			// position is moved forward by this constant before encryption, and both the encrypted
			// range and the length end at the new position.
			packet.buffer.position += 1607036557;
			packet.buffer.xteaEncryptRange(SessionManager.keys, start, 1704009187 * packet.buffer.position, (byte) 8);
			// The length is computed after encryption, from the same start and end positions that
			// were encrypted.
			packet.buffer.writeShortBack(1704009187 * packet.buffer.position - start, (byte) 68);
			client.connection.enqueue(packet, (short) -15777);
			// Only types below 13 mark chat as open and set the date cookie, while every sent
			// message sets loginPhase to READY.
			if (type < 13) {
				client.chatOpen = true;
				ContextState.setDateCookie(-264775919);
			}

			SessionManager.loginPhase = LoginPhase.READY;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "er.y(" + ')');
		}
	}

	/**
	 * Passes index straight to expireAged on the definition cache and does nothing else.
	 */
	static void selectWorld(int index, int unused) {
		try {
			ObjectDefinition2.cache.expireAged(index, (byte) 90);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "er.a(" + ')');
		}
	}

	/**
	 * Removes only the first node whose npc is the target, matched by reference; if no node
	 * matches, the list is untouched.
	 */
	public static void removeEntry(NpcEntity target, int unused) {
		try {
			for (EffectQueue node = (EffectQueue) EffectQueue.npcSounds.first(-1822864949); null != node; node = (EffectQueue) EffectQueue.npcSounds.next(599127004)) {
				if (node.npc == target) {
					if (null != node.handle) {
						// A live handle is settled and handed to the updater cache before the node
						// drops its reference to it.
						node.handle.settleStateWith(100, 1715507624);
						TrackedUpdater.cache.addEffect(node.handle, (byte) -107);
						node.handle = null;
					}

					node.unlink(-595587098);
					// Stops after the first match, so any later node for the same npc stays in the
					// list.
					break;
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "er.e(" + ')');
		}
	}
}
