/*
 * Two shared instances, DISABLED and ENABLED, stand for a coded on/off state, and the class also
 * holds static scene state: the last drawn pose, a pending click action and scene offsets.
 * processFrame runs one client frame: it reads incoming packets, and while gameState is 6 it sends
 * queued events and performance reports, moves the camera, steps actors and scene objects, drains
 * the widget event queues, applies drift, and finally flushes the connection. A lost connection,
 * or too many idle cycles, ends the frame early through SceneData.onConnectionLost. Each method
 * rethrows any RuntimeException through SegmentState.wrapException, tagged with a short method
 * label.
 */
package unnamed;

import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;

/**
 * Each instance carries one coded value; the only instances are the two shared constants, looked
 * up through fromCode.
 */
public class ClientState2 {
	/** While set, ScaleSource.getNameOrEmpty gives empty names; nothing sets it yet. */
	static boolean guard;

	static final ClientState2 DISABLED = new ClientState2(0);
	static final ClientState2 ENABLED = new ClientState2(1);
	/** The projection and the camera transform of the last scene drawn, and its viewport size (ActionType.setCurrentScene). */
	static Matrix4 currentPose;
	/**
	 * What ScrollLimiter.clearDialog does at the click point: 1 runs ActiveDialog.pending, 2 hands the
	 * point to Lookups.openMenuAt (opens the right-click menu there); 0 nothing. Stored times -138337449 (read x-220825497).
	 */
	static int pendingAction;
	static ModelTransform2 sceneFrame = new ModelTransform2();
	static int sceneOffsetX;
	static int sceneOffsetY;

	final int code;

	/**
	 * Compares the argument with each constant's stored code times -36833093, so callers pass the
	 * value as it reads back, not the raw constructor argument; any other value gives null.
	 */
	public static ClientState2 fromCode(int code) {
		if (code == DISABLED.code * -36833093)
			return DISABLED;
		if (code == ENABLED.code * -36833093)
			return ENABLED;
		return null;
	}

	/**
	 * Keeps the code only after multiplying by -1616278413; fromCode relies on this stored form.
	 */
	ClientState2(int code) {
		try {
			this.code = code * -1616278413;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "hf.<init>(" + ')');
		}
	}

	/**
	 * Replaces currentPose with a copy from Matrix4.copyOf, so a caller that later changes its
	 * matrix does not change the stored pose.
	 */
	static void dispatch(Matrix4 matrix4f, int i) {
		try {
			currentPose = Matrix4.copyOf(matrix4f);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "hf.aj(" + ')');
		}
	}

	/**
	 * Pushes currentGroup's best index onto the script int stack: the size grows first, and the
	 * value is written at the new size minus one, the slot just reserved.
	 */
	static final void writeMarker(ScriptState scriptstate, byte i) {
		try {
			scriptstate.intStack[(scriptstate.intStackSize += 1649055365) * 2086400589 - 1] =
					PersistentLruCache.currentGroup.getBestIndex(1793706633);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "hf.ze(" + ')');
		}
	}

	static final void processFrame(int i) {
		try {
			// While the countdown reads above 1, each frame lowers it and stamps cameraUpdateCycle
			// from the current cycle.
			if (client.resetCountdown * 414846987 > 1) {
				client.resetCountdown -= -628622429;
				client.cameraUpdateCycle = client.cycle * 1105429453;
			}
			// A lost connection is handled once: the flag is cleared and the rest of the frame is
			// skipped.
			if (client.connection.connectionLost) {
				client.connection.connectionLost = false;
				SceneData.onConnectionLost(-2067964541);
			} else {
				if (!DialogState.active)
					ActionType2.advanceQueue(1386415401);
				int pktId;
				// Keeps reading while readPacket returns true, so at most 100 packets are handled
				// per frame and any backlog waits for later frames.
				for (pktId = 0; pktId < 100; pktId++) {
					boolean aborted = DataFile.readPacket(client.connection, (byte) -33);
					if (!aborted)
						break;
				}
				if (6 == client.gameState * 2088456883) {
					while (EventQueue.hasPending((byte) 1)) {
						OutgoingPacket outgoingpacket = ActionType.createLoader(PacketType.EVENT_DATA, client.connection.cipher, (byte) 24);
						// The zero byte is a placeholder; the positions before and after encoding
						// give the body length handed to writeByteBack.
						outgoingpacket.buffer.writeByte(0, (byte) -14);
						int oldSize = 1704009187 * outgoingpacket.buffer.position;
						EventEncoder.encode(outgoingpacket.buffer, (byte) 31);
						outgoingpacket.buffer.writeByteBack(1704009187 * outgoingpacket.buffer.position - oldSize, 421859162);
						client.connection.enqueue(outgoingpacket, (short) 18959);
					}
					// Reports the garbage collector load, then requests the next sample 30 seconds later
					if (null != StartupArgs.pingRequest) {
						if (-1 != 1738472649 * StartupArgs.pingRequest.revision) {
							OutgoingPacket outgoingpacket = ActionType.createLoader(PacketType.PERFORMANCE_REPORT, client.connection.cipher, (byte) 12);
							// When no valid collector bean is held, every valid bean found
							// replaces the last, so the final one in the list is kept, and both
							// samples are reset; a failure here is ignored and percent stays -1.
							if (null == CacheReader.collectorBean
									|| !CacheReader.collectorBean.isValid())
								try {
									for (GarbageCollectorMXBean garbagecollectormxbean : ManagementFactory.getGarbageCollectorMXBeans())
										if (garbagecollectormxbean.isValid()) {
											CacheReader.collectorBean = garbagecollectormxbean;
											client.gcSampleWallTime = 4070172851673267931L;
											client.gcSampleCollectionTime = 6007014112916471915L;
										}
								} catch (Throwable throwable) {
								}
							long systemtime = Clock.now(1853663770);
							int percent = -1;
							if (CacheReader.collectorBean != null) {
								long totalgctime = CacheReader.collectorBean.getCollectionTime();
								// The first report after the samples reset sends -1; later reports
								// send GC time as a share of wall time, e.g. 50 ms of collection
								// over 1000 ms gives 5.
								if (-1L != 6962489457264317373L * client.gcSampleCollectionTime) {
									long timedelta = totalgctime - client.gcSampleCollectionTime * 6962489457264317373L;
									long wallclockdelta = systemtime - client.gcSampleWallTime * 260152381009736365L;
									if (wallclockdelta != 0L)
										percent = (int) (timedelta * 100L / wallclockdelta);
								}
								client.gcSampleCollectionTime = -6007014112916471915L * totalgctime;
								client.gcSampleWallTime = systemtime * -4070172851673267931L;
							}
							outgoingpacket.buffer.writeNegatedByteOffset(-1999988467 * KeyState.fps, 1952321944);
							outgoingpacket.buffer.writeNegByte(percent, -1726201751);
							outgoingpacket.buffer.writeShortLE(1738472649 * StartupArgs.pingRequest.revision, -1288716129);
							client.connection.enqueue(outgoingpacket, (short) 8769);
							StartupArgs.pingRequest = null;
							StartupArgs.nextReportTime = 750549342736873237L * (systemtime + 30000L);
						}
					} else if (Clock.now(1326322585) >= -7324919637938429891L * StartupArgs.nextReportTime)
						StartupArgs.pingRequest = client.entryResolver.resolve(ColourSource.cachedSprite.text, 572162252);
					RuleCondition.sendUpdates((byte) 60);
					TextUtil.processQueue(-1215646463);
					Target scenenetobjectentity = (Target) client.targetQueue.peekFirst(400121021);
					if (client.scene.getFocus(-1642952970) != null) {
						// threadCount 1 smooths by the frame length, e.g. a target of 50 gives
						// 1000/50 = 20 ms.
						if (700615679 * OpcodeHelper.threadCount == 2)
							OverlayData.updateCameraSmooth((byte) 16);
						else if (700615679 * OpcodeHelper.threadCount == 1)
							PackedRecordTable.smoothCamera(1000 / FrameRate.getTarget((short) 19950));
					}
					// The held flag must be set again every frame; without input, each frame
					// halves the velocity, e.g. 8 then 4 then 2.
					if (client.yawInputHeld)
						client.yawInputHeld = false;
					else
						client.yawVelocity /= 2.0F;
					if (client.pitchInputHeld)
						client.pitchInputHeld = false;
					else
						client.pitchVelocity /= 2.0F;
					if (ValueTag.isEnabled(156289701))
						ProjectileManager.updateCamera(1372196303);
					else if (OpcodeHelper.threadCount * 700615679 == 5) {
						final Tile sceneposition = client.scene.getBaseTile(-1398237718);
						// Shifting by 9 turns tile coordinates into fine units, e.g. tile 10
						// becomes 5120.
						int mapx = sceneposition.x * -223336775 << 9;
						int mapy = 2078507111 * sceneposition.y << 9;
						// A lastUpdateTime that is not positive is set to now first, so the first
						// delta is near zero rather than the whole clock value.
						if (0L >= 7791470826056079429L * CameraTiming.lastUpdateTime)
							CameraTiming.lastUpdateTime = 4378305980680174221L * Clock.now(514028376);
						float delta = (float) (Clock.now(266988541) - 7791470826056079429L
								* CameraTiming.lastUpdateTime);
						final int maxstepmillis = (int) (1.25D * (1000 / FrameRate
								.getTarget((short) 19950)));
						// advance the camera in steps no longer than maxstepmillis
						while (delta > 0.0F) {
							// With a target of 50 fps, maxstepmillis is 1.25 × 20 = 25, so a 60 ms
							// delta runs steps of 25, 25 and 10.
							float stepmillis = Math.min(delta, maxstepmillis);
							CameraController.cameraState.render(stepmillis / 1000.0F, client.scene
									.getTerrain(1783943750).tileHeights, client.scene.getTileFlags(-528081935), mapx, mapy,
									(byte) 42);
							delta -= maxstepmillis;
						}
						CameraTiming.lastUpdateTime = 4378305980680174221L * Clock.now(-1252262184);
					}
					LocType.checkClientState((short) 182);
					// gameState is tested again after the calls above, so the world update runs
					// only if it is still 6.
					if (client.gameState * 2088456883 == 6) {
						client.scene.getEnvironment(-1549039458).refreshView(client.scene, 1829687205);
						LocationObject.processPending((byte) -109);
						// Lag beyond 10 frames counts toward idleCycles; past 2250 the connection
						// is treated as lost and the frame ends.
						if (client.lagFrames * 428295233 > 10)
							client.connection.idleCycles += 675293153;
						if (-1775870943 * client.connection.idleCycles > 2250) {
							SceneData.onConnectionLost(-2067964541);
							return;
						}
						// gameMode 4 stops the sequence and resets the loader; if canInteract
						// holds, the player leaves the world instead; otherwise modes 0, 2 and 1
						// are handled in that order, so one frame can pass through several of
						// them.
						if (client.gameMode * -1666531997 == 4) {
							SequencePlayer.stop((byte) -25);
							WorldDataLoader.resetAll();
						} else if (Mode.canInteract(TaskRunner2.pendingUpdate.firstModel, scenenetobjectentity,
								-568551864))
							AppearanceData.leaveWorld(false, 643288168);
						else {
							if (0 == -1666531997 * client.gameMode && CategoryType
									.loadCache(-1706855353 * client.rootInterfaceId, -696070779)) {
								client.scene.postEvent(new ScriptRunner2(SessionEventType.START, null),
										588876505);
								client.gameMode = 2049530006;
							}
							int groupIndex;
							// Entering the sequence clears the pool, records the start cycle,
							// rewinds the event index and clears sequenceEnded before saving
							// state.
							if (2 == client.gameMode * -1666531997 && 7 != 2088456883 * client.gameState) {
								WorldDataLoader.pool.clearAll((byte) 9);
								client.gameMode = 1024765003;
								client.sequenceStartTime = 380391733 * client.cycle;
								client.sequenceEventIndex = 0;
								client.sequenceEnded = false;
								WorldDataLoader.saveClientState();
							}
							if (1 == -1666531997 * client.gameMode) {
								int elapsed = client.cycle - -1852950243 * client.sequenceStartTime;
								// Applies events in order while their effectType, a cycle count,
								// is not past the elapsed cycles; it stops at the first later one
								// or when an effect moves gameMode off 1.
								if (1620132453 * client.sequenceEventIndex < DefinitionCache.locales.length) {
									do {
										EffectBase effect = DefinitionCache.locales[1620132453
												* client.sequenceEventIndex];
										if (-1466165995 * effect.effectType > elapsed)
											break;
										effect.applyParameter(-2143709327);
									} while ((1 == client.gameMode * -1666531997) && ((client.sequenceEventIndex
											-= 1365074067)
													* 1620132453 < DefinitionCache.locales.length));
								}
								if (1 == -1666531997 * client.gameMode) {
									for (groupIndex = 0; groupIndex < WorldDataLoader.groups.length; groupIndex++) {
										ModelHolder holder = WorldDataLoader.groups[groupIndex];
										if (holder.initialized)
											UpdateHandler.updateLocalPlayer(
													holder.getModel(
															8925743),
													true, (byte) 1);
									}
								}
							}
						}
						// Every player and npc in view takes its tick's step as the cutscene's models do
						// (nothing else moves or animates them); a step farther than two tiles is jumped.
						// Like the world updates below, this runs in every cutscene state.
						for (int groupIndex = 0; groupIndex < 2048; groupIndex++)
							if (client.players[groupIndex] != null)
								UpdateHandler.updateLocalPlayer(client.players[groupIndex], false, (byte) 1);
						// Only the first npcNodeCount entries are stepped, each through its node's
						// value as an Actor.
						for (int groupIndex = 0; groupIndex < -969970667 * client.npcNodeCount; groupIndex++)
							UpdateHandler.updateLocalPlayer((Actor) client.npcs[groupIndex].value, false, (byte) 1);
						// then the projectiles and the spot animations on tiles: each moves one tick, and
						// leaves after its end cycle or its sequence.
						FollowingObject.stepAll();
						AnimatedObject.stepAll();
						TrackedUpdater.processExpired(-1603086037);
						Actor.updateHints((byte) -1);
						SessionData.processMessages((byte) 2);
						PacketDispatch.flushQueue();
						PrefetchInputStream.updateLoading(SceneBase.activeCache,
								PacketWriter.defaultCache, (byte) 24);
						client.tickCounter += 1804129147;
						// A set marker times out: once its timer reads 400 or more, markerState is
						// cleared.
						if (client.markerState * 1180312787 != 0) {
							client.markerTimer -= 1603449812;
							if (client.markerTimer * 279700271 >= 400)
								client.markerState = 0;
						}
						if (null != ConfigHandler.currentPlayer) {
							client.releaseTimer += 1280145499;
							// After 15 ticks the held player is invalidated and released.
							if (client.releaseTimer * 1978857427 >= 15) {
								PlayerMover.invalidate(ConfigHandler.currentPlayer,
										-603384294);
								ConfigHandler.currentPlayer = null;
							}
						}
						// Selection and hover state is rebuilt each frame, so it is cleared before
						// the events below can set it again.
						client.selectedFrame = null;
						client.selectionActive = false;
						client.selectionChanged = false;
						ClientController.cursorEntity = null;
						BaseComponent.setContext(null, -1, -1, 1955185475);
						if (!client.keepHighlight)
							client.targetOption = 1475752273;
						SceneTiles.refreshWorldView(272826475);
						client.cycle += 1;
						if (client.sendTargetPosition) {
							OutgoingPacket outgoingpacket = ActionType.createLoader(PacketType.TARGET_POSITION, client.connection.cipher, (byte) 37);
							// Packs three values into one int: bufferCount from bit 28, targetX
							// from bit 14, and MoveTarget.y in the low bits, e.g. 1, 3200 and 3200
							// give (1<<28)|(3200<<14)|3200.
							outgoingpacket.buffer.writeIntLE2(
									((OuterCodec.bufferCount * -1137438625) << 28)
											| (PlayerMover.targetX * 1975950303 << 14)
											| (-1771279625 * MoveTarget.y),
									-1702152773);
							client.connection.enqueue(outgoingpacket, (short) 9005);
							client.sendTargetPosition = false;
						}
						WidgetEvent clientscriptwidgetevent;
						// Urgent, pending and deferred events are drained in that order. An event
						// whose source has a child index is dropped unless its parent, resolved
						// from priorityBlock, still holds that same object at that index; dropped
						// events are already unlinked and are lost.
						for (clientscriptwidgetevent = ((WidgetEvent) client.urgentEvents.unlinkFirst(1720281789)); clientscriptwidgetevent != null; clientscriptwidgetevent = ((WidgetEvent) client.urgentEvents.unlinkFirst(1720281789))) {
							NpcDefinition texttype = clientscriptwidgetevent.source;
							if (1853260671 * texttype.childIndex >= 0) {
								NpcDefinition widgettype = AbstractEngine.resolve(1570457513 * texttype.priorityBlock, 1730292173);
								if (null == widgettype || null == widgettype.children || 1853260671 * texttype.childIndex >= widgettype.children.length || texttype != widgettype.children[1853260671 * texttype.childIndex])
									continue;
							}
							HostPinger.flushPacket(clientscriptwidgetevent, (short) 21650);
						}
						for (clientscriptwidgetevent = ((WidgetEvent) client.pendingEvents.unlinkFirst(668552358)); clientscriptwidgetevent != null; clientscriptwidgetevent = (WidgetEvent) client.pendingEvents.unlinkFirst(668552358)) {
							NpcDefinition texttype = clientscriptwidgetevent.source;
							if (1853260671 * texttype.childIndex >= 0) {
								NpcDefinition widgettype = AbstractEngine.resolve(1570457513 * texttype.priorityBlock, -400647544);
								if (widgettype == null || null == widgettype.children || texttype.childIndex * 1853260671 >= widgettype.children.length || texttype != widgettype.children[1853260671 * texttype.childIndex])
									continue;
							}
							HostPinger.flushPacket(clientscriptwidgetevent, (short) -20366);
						}
						for (clientscriptwidgetevent = (WidgetEvent) client.deferredEvents.unlinkFirst(836088475); clientscriptwidgetevent != null; clientscriptwidgetevent = (WidgetEvent) client.deferredEvents.unlinkFirst(836088475)) {
							NpcDefinition texttype = clientscriptwidgetevent.source;
							if (1853260671 * texttype.childIndex >= 0) {
								NpcDefinition widgettype = AbstractEngine.resolve(1570457513 * texttype.priorityBlock, -1218006150);
								if (null == widgettype || widgettype.children == null || 1853260671 * texttype.childIndex >= widgettype.children.length || texttype != widgettype.children[1853260671 * texttype.childIndex])
									continue;
							}
							HostPinger.flushPacket(clientscriptwidgetevent, (short) 1744);
						}
						// cursorEntity was cleared above, so this resets cursorState only when no
						// event set a new one.
						if (null == ClientController.cursorEntity)
							client.cursorState = 0;
						if (client.activeOverlay != null)
							Caches.refresh(-287021189);
						NodeDispatcher.dispatchAll(328402580);
						int combatlevel;
						int teleportX;
						// keys 82 and 81 held together
						if (client.rights * -947659515 > 0 && ClientContext.keyboard.isKeyDown(82, 909012759) && ClientContext.keyboard.isKeyDown(81, -22051790) && 0 != -1606952995 * client.levelOffset) {
							// The level is plane minus levelOffset, clamped to 0..3, e.g. plane 1
							// with offset 2 gives -1, which becomes 0.
							combatlevel = PackedRecordTable.instance.plane - client.levelOffset * -1606952995;
							if (combatlevel < 0)
								combatlevel = 0;
							else if (combatlevel > 3)
								combatlevel = 3;
							final Tile sceneposition = client.scene.getBaseTile(-1106045830);
							teleportX = sceneposition.x * -223336775
									+ PackedRecordTable.instance.pathX[0];
							int teleportY = sceneposition.y * 2078507111
									+ PackedRecordTable.instance.pathZ[0];
							CompressionType.printTeleport(combatlevel, teleportX, teleportY, (byte) -34);
						}
						for (combatlevel = 0; combatlevel < 5; combatlevel++)
							client.shakeCycle[combatlevel]++;
						// A full sync still pending more than a minute after the last update opens
						// the frame.
						if (StoreFile.renderState.fullSyncNeeded && StoreFile.renderState.lastUpdateTime * 2115407029555170241L < Clock.now(
								324153365) - DateFormatter.MILLIS_PER_MINUTE)
							ScriptOps8.openFrame(1517102309);
						StoreFile.renderState.trimPendingIfDone();
						StoreFile.renderState.flushPendingChecked((short) -21594);
						for (TimedName timedName = (TimedName) client.timedNames.first(
								-622320238); timedName != null; timedName = (TimedName) client.timedNames
										.next(2112226631)) {
							// Entries older than 5 seconds are posted and unlinked: a positive
							// code adds the online notice, zero the offline notice, and a negative
							// code is removed with no message.
							if (timedName.timestamp * 1571175037 < Clock.now(
									1027506336) / DateFormatter.MILLIS_PER_SECOND - 5L) {
								if (timedName.code > 0)
									ChatMessages.addTextEntryTwo(5, 0, "", "",
											"", timedName.label + Strings.onlineNotice.get(EffectBase.sharedCache, -286538833));
								if (0 == timedName.code)
									ChatMessages.addTextEntryTwo(5, 0, "", "",
											"", timedName.label + Strings.offlineNotice.get(EffectBase.sharedCache, -38587048));
								timedName.unlink(-125716000);
							}
						}
						// random camera drift
						client.cameraJitterTimer -= 1204367763;
						if (client.cameraJitterTimer * 1323133797 > 501) {
							client.cameraJitterTimer = 0;
							// The three random bits choose the axes that step, e.g. 5 (binary 101)
							// moves X and Z; at each bound below, the step is set to one of a pair
							// of opposite constants.
							combatlevel = (int) (Math.random() * 8.0D);
							if ((combatlevel & 0x1) == 1)
								client.cameraJitterX += -1267879435 * client.cameraJitterXStep;
							if (2 == (combatlevel & 0x2))
								client.cameraJitterY += 1959567299 * client.cameraJitterYStep;
							if ((combatlevel & 0x4) == 4)
								client.cameraJitterZ += 764272407 * client.cameraJitterZStep;
						}
						if (client.cameraJitterX * 823448475 < -56)
							client.cameraJitterXStep = 1628846798;
						if (client.cameraJitterX * 823448475 > 52)
							client.cameraJitterXStep = -1628846798;
						if (client.cameraJitterY * 966306445 < -55)
							client.cameraJitterYStep = 285982382;
						if (966306445 * client.cameraJitterY > 62)
							client.cameraJitterYStep = -285982382;
						if (-1322028075 * client.cameraJitterZ < -40)
							client.cameraJitterZStep = 1339806859;
						if (client.cameraJitterZ * -1322028075 > 43)
							client.cameraJitterZStep = -1339806859;
						client.minimapJitterTimer += 2090501795;
						if (client.minimapJitterTimer * 1643207947 > 506) {
							client.minimapJitterTimer = 0;
							// Bit 1 steps the yaw offset and bit 2 the zoom; the bounds below bind
							// yaw to about -68..66 and zoom to -20..12.
							combatlevel = (int) (Math.random() * 8.0D);
							if ((combatlevel & 0x1) == 1)
								client.yawOffset += client.minimapAngleJitterStep * -271411629;
							if ((combatlevel & 0x2) == 2)
								client.minimapZoom += 1245317173 * client.minimapZoomJitterStep;
						}
						if (670964467 * client.yawOffset < -68)
							client.minimapAngleJitterStep = 668645106;
						if (670964467 * client.yawOffset > 66)
							client.minimapAngleJitterStep = -668645106;
						if (-1005747027 * client.minimapZoom < -20)
							client.minimapZoomJitterStep = -364193487;
						if (client.minimapZoom * -1005747027 > 12)
							client.minimapZoomJitterStep = 364193487;
						client.connection.pendingBytes += 1469778439;
						// Once the counter reads above 50, a KEEPALIVE packet is queued.
						if (-602651721 * client.connection.pendingBytes > 50) {
							OutgoingPacket outgoingpacket = ActionType.createLoader(PacketType.KEEPALIVE, client.connection.cipher, (byte) 125);
							client.connection.enqueue(outgoingpacket, (short) -3670);
						}
						if (client.modelPacketPending) {
							ModelData.sendPacket((byte) -2);
							client.modelPacketPending = false;
						}
						// A flush that fails with IOException is treated as a lost connection.
						try {
							client.connection.flush((short) 6841);
						} catch (IOException e) {
							SceneData.onConnectionLost(-2067964541);
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "hf.ff(" + ')');
		}
	}

	/**
	 * Picks the level by movement animation: defenceLevel by default, strengthLevel when there is
	 * no sequence or it is delayed, magicLevel for any of the four walk animations, and
	 * attackLevel for any of the four run animations.
	 */
	static int getLevelForAnimation(final Player player, int i) {
		try {
			int level = player.defenceLevel * -2063246581;
			DefinitionEntry playercombat = player.getRenderDefinition((byte) -62);
			int sequenceId = player.movementAnimation.getSequenceIdC((short) 12252);
			if (sequenceId == -1 || player.movementAnimation.hasDelay(0))
				level = -2128101189 * player.strengthLevel;
			else if (sequenceId == -1176174461 * playercombat.walkAnimation || 1580348197 * playercombat.walkBackAnimation == sequenceId || sequenceId == -1951434037 * playercombat.walkLeftAnimation || 1349332829 * playercombat.walkRightAnimation == sequenceId)
				level = 460493083 * player.magicLevel;
			else if (671179639 * playercombat.runAnimation == sequenceId || -16230875 * playercombat.runBackAnimation == sequenceId || 1992235583 * playercombat.runLeftAnimation == sequenceId || sequenceId == 1871734847 * playercombat.runRightAnimation)
				level = -1462443371 * player.attackLevel;
			return level;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "hf.j(" + ')');
		}
	}
}
