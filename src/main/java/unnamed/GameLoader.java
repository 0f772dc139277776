/*
 * Runs the client's staged start-up as a static state machine over the KeyType stages held in
 * ItemCursor.current. processState does the work of the current stage; it returns early with a
 * percent while it waits on data, and otherwise ends in ToggleState.advanceCursor. update and its
 * two copies turn the stage and the elapsed time into label text and a percent, push them to a
 * Worker running on its own thread, and hand Controllable loaders to that worker in order. A
 * worker must exist before those pushes, so each update starts one when none is set, and stage
 * SIXTEEN stops and joins it. Small opcode readers and script-operation handlers sit alongside.
 */
package unnamed;

public class GameLoader {

	/**
	 * Weight of each client.slots index in the SIX stage's overall percent. The 41 entries add up
	 * to 100, and index 7 alone is 50. With integer division a slot of weight w adds the full w
	 * only at 100%, so as long as no slot reports more than 100 the sum reaches 100 only when
	 * every weighted slot is complete. Example: slot 7 at 60% adds 60 * 50 / 100 = 30. Index i
	 * here must line up with client.slots[i].
	 */
	static final int[] weights = new int[] { 6, 4, 1, 2, 0, 4, 0, 50, 2, 2, 2, 0, 2, 1, 5, 0, 2, 1, 1, 1, 1, 1, 0, 1,
			1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 3 };

	/**
	 * Stage list from KeyType.getValuesForId, loaded lazily by the update methods. Null means the
	 * sequence has not started, so reset clears it; the next update then reloads the list,
	 * restarts at states[0] and re-stamps lastTick.
	 */
	static KeyType[] states;

	/**
	 * Loaders built in stage ONE, one per entry of the chosen file list. The update methods hand
	 * them to the worker in order, and stage FOUR waits on the first one or two. The field is set
	 * to null when a loader's setMode throws during hand-over, and again in SIXTEEN.
	 */
	static Controllable[] loaders;

	/**
	 * Position of the last loader handed to the worker, kept in stored form: every read multiplies
	 * it by -199068603 and every hand-over subtracts 816021875. The hand-over loop resets it after
	 * reaching the end of loaders.
	 */
	static int cursor;

	/**
	 * Set by reset and consumed once in the SEVENTEEN branch of the update methods, where the
	 * credentials that reset saved are passed to CollisionSweep.setCredentials.
	 */
	static boolean notifyPending;

	/**
	 * Start time of the current timed stage in stored form, taken from Clock.now times
	 * 7315752819006586647L. The worker receives it multiplied by -2056211737964451673L on every
	 * push. It is re-stamped when states is first loaded and whenever a stage change involves a
	 * timed stage.
	 */
	static long lastTick;

	/**
	 * Goes between the label and the percent while a stage is in progress. The finished-stage text
	 * in the other branch appends the percent directly.
	 */
	static final String SEPARATOR = " - ";

	/**
	 * ObjectIndex over ViewConfig.archive, built in stage ONE and nulled in SIXTEEN. Its isSeeded
	 * result decides where the loader hand-over wraps to and whether stage FOUR also waits on the
	 * second loader.
	 */
	static ObjectIndex loader;

	/**
	 * Baseline for the SIX stage percent, in stored form. The stage reads it multiplied by
	 * -186915783, and while that read value is negative it records the current weighted sum as the
	 * new baseline.
	 */
	static int threshold;

	static {
		// In low memory mode these slots count towards the first weight
		if (Settings.lowMemory) {
			// Example: weights[0] goes from 6 to 6 + 5 + 3 = 14 while indexes 14 and 40 drop to 0,
			// so the table still sums to 100 and the SIX stage still completes at 100.
			weights[0] += weights[14];
			weights[14] = 0;
			weights[0] += weights[40];
			weights[40] = 0;
		}
		// The same stored value that the hand-over loop resets cursor to when isSeeded is false,
		// since -1 * -816021875 equals 816021875.
		cursor = 816021875;
		notifyPending = false;
		// Initial stored baseline for the SIX stage. That stage replaces it only while its read
		// value is negative, so whatever it holds after the first SIX call is kept.
		threshold = 743388663;
	}

	/**
	 * Asks the worker to stop, then waits for its thread to end. An interrupt restarts the join,
	 * so the method returns only after the thread has finished. Both references stay set; stage
	 * SIXTEEN is where they are cleared.
	 */
	public static void stopWorker() {
		if (ValueAdapter.defaultInstance != null)
			ValueAdapter.defaultInstance.stop(42216366);
		if (ModelLoader.worker != null) {
			while (true) {
				try {
					ModelLoader.worker.join();
					break;
				} catch (InterruptedException ex) {
				}
			}
		}
	}

	/**
	 * The thrown Error is not a RuntimeException, so the catch does not take it and every
	 * construction attempt ends by throwing that Error.
	 */
	GameLoader() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ig.<init>(").append(')').toString());
		}
	}

	/**
	 * Prepares a restart of the start-up sequence. It saves the login username and password for
	 * the SEVENTEEN branch, resets client state, and clears states and Range.regionLookup so that
	 * the next update and the NONE stage rebuild them. Only then is the client state switched to
	 * 2.
	 */
	public static void reset() {
		// Arms the one-time credential hand-off that happens when the stage list reaches
		// SEVENTEEN.
		notifyPending = true;
		ItemCursor.savedMode = LoginManager.username;
		SessionHolder.current = LoginManager.password;
		SpriteJob.resetClientState(false, 2030993812);
		Startup.begin(1362943698);
		states = null;
		Range.regionLookup = null;
		ClientController.setClientState(2, (byte) 92);
	}

	/**
	 * Does nothing without a current stage. Otherwise it creates a Worker seeded with lastTick,
	 * the current stage's active label for both texts and its start percent, then runs it on a new
	 * thread. The update methods call IdConstant.startWorker only when no worker instance is set.
	 */
	static void startWorker() {
		if (null == ItemCursor.current) {
			return;
		}
		ValueAdapter.defaultInstance = new Worker();
		ValueAdapter.defaultInstance.update(
				lastTick * -2056211737964451673L,
				ItemCursor.current.activeLabel.get(EffectBase.sharedCache, 1756254776),
				ItemCursor.current.activeLabel.get(EffectBase.sharedCache, -910567032),
				ItemCursor.current.startPercent * 1968181635, ItemCursor.current, -1635350143);
		// The worker itself is the thread's Runnable; the empty string is only the thread name.
		ModelLoader.worker = new Thread(ValueAdapter.defaultInstance, "");
		ModelLoader.worker.start();
	}

	/**
	 * One frame of the loading screen. It loads the stage list on the first call, makes sure a
	 * worker exists, and lets LoaderState.updateLoadState report elapsed progress and possibly
	 * advance the stage. From that outcome it builds ServerRequest.text, Display.text and
	 * LoadingProgress.percent, then pushes them to the worker and hands over any ready loaders.
	 */
	public static void update() {
		if (null == states) {
			// The first stage becomes current and lastTick marks its start, so elapsed time for a
			// timed first stage counts from this call.
			states = KeyType.getValuesForId(-1438638147);
			ItemCursor.current = states[0];
			lastTick = Clock.now(30987093) * 7315752819006586647L;
		}
		if (null == ValueAdapter.defaultInstance) {
			// Must come before the push further down. If no worker results, the null check at the
			// end skips both the push and the loader hand-over.
			IdConstant.startWorker(2143763055);
		}
		KeyType state = ItemCursor.current;
		// updateLoadState runs between capturing the state and comparing it. The other two branches run
		// only when that call has moved ItemCursor.current on.
		int elapsed = LoaderState.updateLoadState(-1398793771);
		// Stage unchanged: show its active label, and for timed stages interpolate the percent.
		if (state == ItemCursor.current) {
			ServerRequest.text = ItemCursor.current.activeLabel.get(EffectBase.sharedCache,
					130790211);
			Display.text = ServerRequest.text;
			if (ItemCursor.current.timed) {
				// Linear progress between the stage's start and end percents as read from the
				// stage: start + (end - start) * elapsed / 100. Example: start 20, end 60 and
				// elapsed 50 give 20 + 40 * 50 / 100 = 40. The result is multiplied by 566175935
				// before being stored.
				LoadingProgress.percent = 566175935
						* (1968181635 * ItemCursor.current.startPercent
								+ (-1650684309 * ItemCursor.current.endPercent
										- 1968181635 * ItemCursor.current.startPercent)
										* elapsed / 100);
			}
			// Only Display.text gains SEPARATOR and the percent; ServerRequest.text keeps the bare
			// label, and the worker receives both.
			if (ItemCursor.current.showPercent) {
				Display.text = Display.text + SEPARATOR
						+ 1415071551 * LoadingProgress.percent + "%";
			}
		} else if (ItemCursor.current == KeyType.SEVENTEEN) {
			// Reaching SEVENTEEN ends the loading screen. Dropping the worker reference makes the
			// push and loader hand-over below skip, and the client state becomes 9.
			ValueAdapter.defaultInstance = null;
			ClientController.setClientState(9, (byte) 26);
			// Runs at most once per reset and passes on the credentials that reset saved.
			if (notifyPending) {
				notifyPending = false;
				CollisionSweep.setCredentials(ItemCursor.savedMode, SessionHolder.current,
						"", false, 1890323979);
			}
		} else {
			// The state changed during updateLoadState. Show the finished label of the old state and
			// pin the percent to its end value.
			ServerRequest.text = state.doneLabel.get(EffectBase.sharedCache, -1951369801);
			Display.text = ServerRequest.text;
			// The showPercent flag comes from the new stage, while the percent shown is the old
			// stage's end percent.
			if (ItemCursor.current.showPercent) {
				Display.text = Display.text + -1650684309 * state.endPercent + "%";
			}
			// The percent is pinned to the old stage's end value even when the new stage is not
			// timed, so a plain stage starts from where the previous one finished.
			LoadingProgress.percent = 451148245 * state.endPercent;
			// Re-stamping when either stage is timed makes the next timed stage measure its
			// elapsed time from this frame rather than from an older start.
			if (ItemCursor.current.timed || state.timed) {
				lastTick = Clock.now(-1413305828) * 7315752819006586647L;
			}
		}
		// Sends this frame's texts, percent and stage to the worker. This is skipped when no
		// worker was created or when the SEVENTEEN branch dropped it.
		if (ValueAdapter.defaultInstance != null) {
			ValueAdapter.defaultInstance.update(lastTick * -2056211737964451673L,
					ServerRequest.text, Display.text, 1415071551 * LoadingProgress.percent,
					ItemCursor.current, -1319052017);
			if (loaders != null) {
				// Starts just past the stored position. Together with the condition below, this
				// lets only the loader directly after the current position through, so loaders
				// reach the worker strictly in array order.
				for (int i = cursor * -199068603 + 1; i < loaders.length; i++) {
					// A loader is handed over only when its readFlag reports at least 100, it
					// directly follows the stored position, the game state read through 2088456883
					// is not 2, and the worker reports ready. A loader that fails any test blocks
					// every later one.
					if (loaders[i].readFlag((byte) 5) >= 100
							&& cursor * -199068603 == i - 1
							&& 2088456883 * client.gameState != 2
							&& ValueAdapter.defaultInstance.isReady(-200773781)) {
						// If setMode throws, the whole loader list is dropped and the frame ends,
						// so no later loader is handed over and stage FOUR finds no loaders to
						// wait on.
						try {
							loaders[i].setMode(1298940730);
						} catch (Exception e) {
							loaders = null;
							return;
						}
						ValueAdapter.defaultInstance.enqueue(loaders[i], (byte) 1);
						// Moves the stored position onto the loader just enqueued, which is what
						// lets the next index pass the check above.
						cursor -= 816021875;
						// Once the position reaches the last loader of a list longer than one, it
						// wraps: to stored 0 when the ObjectIndex is seeded, otherwise to
						// 816021875, the static block's starting value. A one-entry list never
						// wraps.
						if (-199068603 * cursor >= loaders.length - 1
								&& loaders.length > 1) {
							cursor = (loader.isSeeded(16079206) ? 0 : -1)
									* -816021875;
						}
					}
				}
			}
		}

	}

	/**
	 * Same steps as update with different pass-through arguments. The three update methods do not
	 * share code, so a change to the stage text or hand-over logic has to be made in each.
	 */
	public static void updateSecondary() {
		if (null == states) {
			states = KeyType.getValuesForId(96894017);
			ItemCursor.current = states[0];
			lastTick = Clock.now(-581059515) * 7315752819006586647L;
		}
		if (null == ValueAdapter.defaultInstance) {
			IdConstant.startWorker(2112412199);
		}
		KeyType state = ItemCursor.current;
		// The stage is captured before this call, so comparing afterwards tells whether the call
		// advanced the stage.
		int elapsed = LoaderState.updateLoadState(-1398793771);
		if (state == ItemCursor.current) {
			ServerRequest.text = ItemCursor.current.activeLabel.get(EffectBase.sharedCache,
					-415531761);
			Display.text = ServerRequest.text;
			if (ItemCursor.current.timed) {
				LoadingProgress.percent = 566175935
						* (1968181635 * ItemCursor.current.startPercent
								+ (-1650684309 * ItemCursor.current.endPercent
										- 1968181635 * ItemCursor.current.startPercent)
										* elapsed / 100);
			}
			if (ItemCursor.current.showPercent) {
				Display.text = Display.text + SEPARATOR + 1415071551
						* LoadingProgress.percent + "%";
			}
		} else if (ItemCursor.current == KeyType.SEVENTEEN) {
			// As in update, the worker is only dropped here, not stopped; the hand-over below is
			// skipped from this frame on.
			ValueAdapter.defaultInstance = null;
			ClientController.setClientState(9, (byte) 75);
			if (notifyPending) {
				notifyPending = false;
				CollisionSweep.setCredentials(ItemCursor.savedMode, SessionHolder.current,
						"", false, 1890323979);
			}
		} else {
			ServerRequest.text = state.doneLabel.get(EffectBase.sharedCache, -862107554);
			Display.text = ServerRequest.text;
			if (ItemCursor.current.showPercent) {
				Display.text = Display.text + -1650684309 * state.endPercent + "%";
			}
			// The old stage's end percent becomes the displayed percent, and it is also what the
			// worker receives in the push below.
			LoadingProgress.percent = 451148245 * state.endPercent;
			if (ItemCursor.current.timed || state.timed) {
				lastTick = Clock.now(402244476) * 7315752819006586647L;
			}
		}
		if (ValueAdapter.defaultInstance != null) {
			ValueAdapter.defaultInstance.update(lastTick * -2056211737964451673L,
					ServerRequest.text, Display.text, 1415071551 * LoadingProgress.percent,
					ItemCursor.current, -2064812495);
			if (loaders != null) {
				// Same in-order hand-over as in update: only the loader right after the stored
				// position can pass the condition.
				for (int i = cursor * -199068603 + 1; i < loaders.length; i++) {
					if (loaders[i].readFlag((byte) 5) >= 100
							&& cursor * -199068603 == i - 1
							&& 2088456883 * client.gameState != 2
							&& ValueAdapter.defaultInstance.isReady(-815215931)) {
						try {
							loaders[i].setMode(1298940730);
						} catch (Exception e) {
							loaders = null;
							return;
						}
						ValueAdapter.defaultInstance.enqueue(loaders[i], (byte) 1);
						// After this step the wrap check compares the new read position with
						// loaders.length - 1.
						cursor -= 816021875;
						if (-199068603 * cursor >= loaders.length - 1
								&& loaders.length > 1) {
							cursor = (loader.isSeeded(16079206) ? 0 : -1)
									* -816021875;
						}
					}
				}
			}
		}
	}

	/**
	 * Third copy of update's frame logic. Because states is shared, whichever of the three runs
	 * first loads the stage list, and the others reuse it.
	 */
	public static void updateTertiary() {
		if (null == states) {
			states = KeyType.getValuesForId(-463446471);
			ItemCursor.current = states[0];
			lastTick = Clock.now(1620505458) * 7315752819006586647L;
		}
		if (null == ValueAdapter.defaultInstance) {
			IdConstant.startWorker(2130692750);
		}
		KeyType state = ItemCursor.current;
		// elapsed is used only in the unchanged-stage branch, scaled by /100 against the stage's
		// percent range.
		int elapsed = LoaderState.updateLoadState(-1398793771);
		if (state == ItemCursor.current) {
			ServerRequest.text = ItemCursor.current.activeLabel.get(EffectBase.sharedCache,
					1972794418);
			Display.text = ServerRequest.text;
			if (ItemCursor.current.timed) {
				LoadingProgress.percent = 566175935
						* (1968181635 * ItemCursor.current.startPercent
								+ (-1650684309 * ItemCursor.current.endPercent
										- 1968181635 * ItemCursor.current.startPercent)
										* elapsed / 100);
			}
			if (ItemCursor.current.showPercent) {
				Display.text = Display.text + SEPARATOR + 1415071551
						* LoadingProgress.percent + "%";
			}
		} else if (ItemCursor.current == KeyType.SEVENTEEN) {
			ValueAdapter.defaultInstance = null;
			// Client state 9 is set from whichever update copy first sees SEVENTEEN, and
			// notifyPending makes the credential hand-off happen once among them.
			ClientController.setClientState(9, (byte) 115);
			if (notifyPending) {
				notifyPending = false;
				CollisionSweep.setCredentials(ItemCursor.savedMode, SessionHolder.current,
						"", false, 1890323979);
			}
		} else {
			ServerRequest.text = state.doneLabel.get(EffectBase.sharedCache, -570395759);
			Display.text = ServerRequest.text;
			if (ItemCursor.current.showPercent) {
				Display.text = Display.text + -1650684309 * state.endPercent + "%";
			}
			LoadingProgress.percent = 451148245 * state.endPercent;
			if (ItemCursor.current.timed || state.timed) {
				// Re-stamping here affects all three update methods, since lastTick is shared.
				lastTick = Clock.now(-1381458052) * 7315752819006586647L;
			}
		}
		if (ValueAdapter.defaultInstance != null) {
			ValueAdapter.defaultInstance.update(lastTick * -2056211737964451673L,
					ServerRequest.text, Display.text, 1415071551 * LoadingProgress.percent,
					ItemCursor.current, -1600281497);
			if (loaders != null) {
				for (int i = cursor * -199068603 + 1; i < loaders.length; i++) {
					if (loaders[i].readFlag((byte) 5) >= 100
							&& cursor * -199068603 == i - 1
							&& 2088456883 * client.gameState != 2
							&& ValueAdapter.defaultInstance.isReady(1145361617)) {
						try {
							loaders[i].setMode(1298940730);
						} catch (Exception e) {
							loaders = null;
							return;
						}
						ValueAdapter.defaultInstance.enqueue(loaders[i], (byte) 1);
						// The stored position changes only after enqueue, so a loader whose
						// setMode threw is never counted as handed over.
						cursor -= 816021875;
						if (-199068603 * cursor >= loaders.length - 1
								&& loaders.length > 1) {
							cursor = (loader.isSeeded(16079206) ? 0 : -1)
									* -816021875;
						}
					}
				}
			}
		}
	}

	/**
	 * Reads one-byte opcodes until a 0 byte, which must be present because the loop has no other
	 * exit. Opcode 1 carries an unsigned short that goes to SceneTiles.skyTextureId, and the last one
	 * wins. Any other opcode is treated as having no payload.
	 */
	static void readConfig(byte[] data) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		while (true) {
			int opcode = buffer.readUnsignedByte(752879287);
			if (opcode == 0) {
				break;
			} else if (1 == opcode) {
				SceneTiles.skyTextureId = buffer.readUnsignedShort((byte) -104)
						* 1654737583;
			}
		}
	}

	/**
	 * Same format as readConfig. Example: bytes 5, 1, x, y, 0 skip opcode 5, read x and y as the
	 * unsigned short for SceneTiles.skyTextureId, then stop.
	 */
	static void readConfigAlt(byte[] data) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		while (true) {
			int opcode = buffer.readUnsignedByte(-1326056742);
			if (opcode == 0) {
				break;
			} else if (1 == opcode) {
				SceneTiles.skyTextureId = buffer.readUnsignedShort((byte) -23)
						* 1654737583;
			}
		}
	}

	/**
	 * pause is reached only after the null check has let IdConstant.startWorker set defaultInstance. If
	 * init leaves it null, a true flag throws.
	 */
	public static void sendPrimary(boolean flag) {
		if (null == ValueAdapter.defaultInstance) {
			IdConstant.startWorker(2104314928);
		}
		if (flag) {
			ValueAdapter.defaultInstance.pause(-1152286522);
		}
	}

	/**
	 * Same as sendPrimary. It makes sure a worker exists through IdConstant.startWorker, then
	 * pauses it only when flag is true; false only ensures the worker.
	 */
	public static void sendSecondary(boolean flag) {
		if (null == ValueAdapter.defaultInstance) {
			IdConstant.startWorker(2110095725);
		}
		if (flag) {
			ValueAdapter.defaultInstance.pause(-936460448);
		}
	}

	/**
	 * Index version of WorldStore.store recorded in stage ONE, stored multiplied by 212882221;
	 * getTotal applies -1852672859 when reading it.
	 */
	static int cache_total;

	/**
	 * Asks the current worker for its percentage. defaultInstance must be set, and it is null
	 * before the first start and after the SEVENTEEN branch or SIXTEEN stage drop it.
	 */
	public static int getProgress() {
		return ValueAdapter.defaultInstance.getPercentage(1578280002);
	}

	/**
	 * Calls setMode on every loader, the same call the hand-over makes before enqueueing. The
	 * array itself stays in place, so the update methods can still hand these loaders over
	 * afterwards.
	 */
	public static void disposeLoaders() {
		if (null != loaders) {
			// The local copy keeps the loop on this array even if the field is reassigned while it
			// runs.
			Controllable[] loaders = GameLoader.loaders;
			for (int i = 0; i < loaders.length; i++) {
				loaders[i].setMode(1298940730);
			}
		}

	}

	/**
	 * Does the work of the current start-up stage and returns a progress percent. Each if-block
	 * tests ItemCursor.current. Blocks that must wait return early with 0, a partial percent or
	 * 99, and any call not cut short ends in ToggleState.advanceCursor, whose result is returned.
	 * A block that returns early is run again on the next call, so waiting blocks only check or
	 * load until their data is ready.
	 */
	static int processState() {

		// Runs on every call while the store option reads 0. The first entity whose readChar is
		// 's' or 'S' sets the option to 1, flags a pending reconnect and queues a TYPE_8 request;
		// the break limits this to one request per scan. SIXTEEN later reads the reconnect flag.
		if (CachePersistence.preferences.store.getValue(-1510293923) == 0) {
			for (int i = 0; i < 1614668075 * client.entityCount; i++) {
				if (client.entities[i].readChar(1079698547) == 's'
						|| client.entities[i]
								.readChar(1079698547) == 'S') {
					CachePersistence.preferences.setOption(
							CachePersistence.preferences.store, 1, -253838158);
					client.reconnectPending = true;
					PacketDispatch.enqueueRequest(SlotType2.TYPE_8);
					break;
				}
			}
		}

		// NONE builds the region lookup only once, then waits for it. Returning 0 leaves the stage
		// in place, so the next call checks again without rebuilding.
		if (KeyType.NONE == ItemCursor.current) {
			if (null == Range.regionLookup) {
				Range.regionLookup = new RegionLookup(
						CacheHolder.cache, CameraController.camera,
						SceneNode2.sharedCache, Defaults.first,
						Defaults.second);
			}
			if (!Range.regionLookup.isReady(-1462015615)) {
				return 0;
			}
			SceneTileLoader.enterRegion(0, null,
					true, (byte) 122);
			// The flag picks which world store id is loaded, and stage ONE reads the progress of
			// the slot chosen by the same flag. It must not change between the two stages.
			ScriptOpsHi.useAlternate = !Platform.check(-505487919);
			// The three archives loaded in this block are exactly the ones stage ONE measures.
			WorldStore.store = ArchiveLoader
					.load(ScriptOpsHi.useAlternate ? GameLoaderIds.WORLD_STORE_ALT
							: GameLoaderIds.WORLD_STORE, false,
							1, true, true, 979297663);
			ViewConfig.archive = ArchiveLoader.load(GameLoaderIds.VIEW_CONFIG,
					false, 1, true, true,
					1279573170);
			FontLoader.archive = ArchiveLoader.load(GameLoaderIds.FONT_LOADER,
					false, 1, true, true,
					1233205495);
		}
		if (KeyType.ONE == ItemCursor.current) {
			boolean ready = ViewConfig.archive.ensureAllLoaded((byte) -61);
			// Sums four progress values of up to 100 each: the three slots loaded in NONE plus
			// ViewConfig's own progress, which counts as 100 once ensureAllLoaded succeeds. Only
			// 400 counts as done; otherwise the average is returned. Example: 100 + 100 + 50 + 30
			// = 280 gives 70.
			int i = client.slots[
					GameLoaderIds.VIEW_CONFIG.getIndex(-934662759)].getPreloadPercent((byte) -36)
					+ client.slots[
							ScriptOpsHi.useAlternate ? GameLoaderIds.WORLD_STORE_ALT
									.getIndex(-1814427378)
									: GameLoaderIds.WORLD_STORE.getIndex(
											-1173343991)]
									.getPreloadPercent((byte) 17)
					+ client.slots[
							GameLoaderIds.FONT_LOADER.getIndex(-1057865871)].getPreloadPercent((byte) -37)
					+ (ready ? 100 : ViewConfig.archive.getTotalProgress(-1017134734));
			if (i != 400) {
				return i / 4;
			} else {
				// Records the index versions of both archives for getTotal and getCachedValue
				// before the loaders are built.
				GameLoader.cache_total = WorldStore.store
						.getIndexVersion(-1071888890)
						* 212882221;
				EntityLoader.archiveIndex = ViewConfig.archive.getIndexVersion(-1071888890)
						* -197830777;
				ModelDimensions.loadSizes(WorldStore.store, -114171168);
				int index = CachePersistence.preferences.loadingSetting.getIndex((byte) -17);
				ModelDimensions[] dims;
				GameLoader.loader = new ObjectIndex(client.context,
						EffectBase.sharedCache,
						ViewConfig.archive);
				// Files are chosen by the loading-setting preference index, and an empty result
				// falls back to index 0. If that is also empty, no loaders are made and the field
				// keeps whatever it held.
				dims = GameLoader.loader.getShuffledFilesSeeded(index, 2086400589);
				if (dims.length == 0) {
					dims = GameLoader.loader.getShuffledFilesSeeded(0, 2086400589);
				}
				ComponentFactory factory = new ComponentFactory(
						WorldStore.store, FontLoader.archive);
				if (dims.length > 0) {
					// One ItemCursor per chosen file, built from that file's group data and its
					// other two dimension fields. All of them share one ComponentFactory over
					// WorldStore.store and FontLoader.archive.
					loaders = new Controllable[dims.length];
					for (int i1 = 0; i1 < loaders.length; i1++) {
						loaders[i1] = new ItemCursor(
								GameLoader.loader.loadGroupDataChecked(
										dims[i1].width * -787522115,
										(byte) -24),
								dims[i1].height * 993026477,
								-277610627 * dims[i1].depth, factory);
					}
				}
			}
		}
		if (KeyType.TWO == ItemCursor.current) {
			// A queue over WorldStore.store and FontLoader.archive, which THREE measures; stage
			// SIX later replaces it with one over TextFormatter.fontSource.
			ScriptHandler2.sharedQueue = new Buffers(WorldStore.store, FontLoader.archive,
					ColourTables.get((byte) -24));
		}
		if (ItemCursor.current == KeyType.THREE) {
			// Returns the percent of the queue already loaded. When loaded reaches the total, or
			// the total is 0, the stage falls through to advanceCursor, and the division is never
			// reached.
			int loadedCount = ScriptHandler2.sharedQueue
					.getLoaded(-1768620352);
			int totalCount = ScriptHandler2.sharedQueue.getTotal(741474877);
			if (loadedCount < totalCount) {
				return loadedCount * 100 / totalCount;
			}
		}
		if (ItemCursor.current == KeyType.FOUR) {
			// Waits for the first loader, and also the second when the ObjectIndex is seeded, to
			// report 100. With a null or empty loader list there is nothing to wait for.
			if (null != loaders && loaders.length > 0) {
				if (loaders[0].readFlag((byte) 5) < 100) {
					return 0;
				}
				if (loaders.length > 1 && GameLoader.loader.isSeeded(16079206)
						&& loaders[1].readFlag((byte) 5) < 100) {
					return 0;
				}
			}
			// Once the loaders are ready, the queue gets SceneBase.activeCache, the assets are
			// loaded and the client state becomes 8.
			ScriptHandler2.sharedQueue.setKey(SceneBase.activeCache, -740412293);
			AnimatedActor.loadAssets(SceneBase.activeCache, -1462015615);
			ClientController.setClientState(8, (byte) 108);
		}
		if (ItemCursor.current == KeyType.FIVE) {
			// This block only assigns archive handles. Stage SIX waits on their slots' progress
			// through weights, and stages NINE to SIXTEEN read from the archives themselves.
			TextFormatter.fontSource = ArchiveLoader.load(
					GameLoaderIds.MAIN, false, 1, false, true,
					442611395);
			SessionHolder.sceneArchive = ArchiveLoader.load(
					GameLoaderIds.SCENE, false, 1, false, true,
					-331121088);
			SceneTexture.archive = ArchiveLoader.load(
					GameLoaderIds.SCENE_TEXTURE, false, 1, false, true,
					454456072);
			HandlerState.configArchive = ArchiveLoader.load(
					GameLoaderIds.CONFIG, false, 1, true, true,
					-1111178256);
			FontHolder.archive = ArchiveLoader.load(
					GameLoaderIds.FONT_HOLDER, false, 1, true, true,
					-972569482);
			Orientation.archive = ArchiveLoader.load(
					GameLoaderIds.ORIENTATION, true, 1, false, true,
					-920436121);
			DefinitionLoader.archive = ArchiveLoader.load(
					GameLoaderIds.DEFINITIONS, false, 1, false, true,
					2038725496);
			ModelDimensions.archive = ArchiveLoader.load(
					GameLoaderIds.MODEL_DIMENSIONS, true, 1, false, true,
					-679702692);
			Sources.archive = ArchiveLoader.load(
					GameLoaderIds.SOURCES, true, 1, false, true,
					278801400);
			Constants.archive = ArchiveLoader.load(
					GameLoaderIds.CONSTANTS, false, 1, false, true,
					2111011438);
			Archives.files = ArchiveLoader
					.load(GameLoaderIds.ARCHIVES, false, 1, true, true,
							-2029108111);
			if (!Settings.lowMemory) {
				Font2.archive = ArchiveLoader.load(
						GameLoaderIds.FONT2, true, 1, false, false,
						787292856);
				Loader.archive = ArchiveLoader.load(
						GameLoaderIds.LOADER, true, 1, false, false,
						1169917439);
			}
			Profiles.archive = ArchiveLoader.load(
					GameLoaderIds.PROFILES, false, 1, true, true,
					448779612);
			StateHolder.archive = ArchiveLoader.load(
					GameLoaderIds.STATE, false, 1, true, true,
					-773526161);
			AudioMixer2.archive = ArchiveLoader.load(
					GameLoaderIds.AUDIO, false, 1, true, true,
					1512523030);
			Kind.archive = ArchiveLoader.load(
					GameLoaderIds.KIND, false, 1, true, true,
					-633856689);
			Kinds.archive = ArchiveLoader.load(
					GameLoaderIds.KINDS, false, 1, true, true,
					859482827);
			NewsLoader.pageArchive = ArchiveLoader.load(
					GameLoaderIds.PAGES, false, 1, true, true,
					292182269);
			EntryWrapper.archive = ArchiveLoader.load(
					GameLoaderIds.ENTRY_WRAPPER, false, 1, true, true,
					567959320);
			Entries.archive = ArchiveLoader.load(
					GameLoaderIds.ENTRIES, true, 1, false, true,
					239870139);
			FrameField.archive = ArchiveLoader.load(
					GameLoaderIds.FRAME_FIELD, false, 1, true, true,
					1238596835);
			SlotTable.archive = ArchiveLoader.load(
					GameLoaderIds.SLOT_TABLE, false, 1, true, true,
					-1228898631);
			DefinitionEntry.archive = ArchiveLoader.load(
					GameLoaderIds.DEFINITION_ENTRY, true, 1, true, true,
					626072812);
			Renderer2.archive = ArchiveLoader.load(
					GameLoaderIds.RENDERER, false, 1, true, true,
					-830335702);
			ArchiveHolder.archive = ArchiveLoader.load(
					GameLoaderIds.ARCHIVE_HOLDER, true, 1, true, true,
					1278982748);
			LogSource.archive = ArchiveLoader.load(
					GameLoaderIds.LOG_SOURCE, false, 1, true, true,
					1831927119);
			client.gameArchive = ArchiveLoader
					.load(GameLoaderIds.GAME, true, 1, false,
							true, 1352683604);
			SpriteSpec.archive = ArchiveLoader.load(
					GameLoaderIds.SPRITE_SPEC, true, 1, false, true,
					-1044019314);
			NewsLoader.newsArchive = ArchiveLoader.load(
					GameLoaderIds.NEWS, true, 1, true, true,
					-1438531457);
		}
		if (ItemCursor.current == KeyType.SIX) {
			// Weighted overall progress: each non-null slot adds percent * weight / 100. Until the
			// sum reaches 100, it is rescaled from the first sum seen, so this stage's bar starts
			// at 0. Example: a baseline of 40 and a sum of 70 give (70 - 40) * 100 / (100 - 40) =
			// 50.
			int i = 0;
			for (int i1 = 0; i1 < client.slots.length; i1++) {
				if (null != client.slots[i1]) {
					i += client.slots[i1].getPreloadPercent((byte) 13) * weights[i1]
							/ 100;
				}
			}
			if (i != 100) {
				// Only a call that finds a negative read value records the baseline; later calls
				// keep it until something resets the field.
				if (-186915783 * threshold < 0) {
					threshold = -743388663 * i;
				}
				return (i - threshold * -186915783) * 100
						/ (100 - -186915783 * threshold);
			} else {
				// At 100, the settings are loaded from TextFormatter.fontSource and the queue is
				// rebuilt over it; ELEVEN later counts that queue's ready entries.
				ClientOptions.loadSettings(TextFormatter.fontSource, (short) -23267);
				ScriptHandler2.sharedQueue = new Buffers(
						TextFormatter.fontSource, FontLoader.archive,
						ColourTables.get((byte) 63));
			}
		}
		if (ItemCursor.current == KeyType.SEVEN) {
			// Reads the file for PacketType2.OPEN's id from ArchiveHolder.archive. Null means it
			// is not available yet, so the stage returns 0 and retries on the next call.
			byte[] data = ArchiveHolder.archive.getFile(
					1489786023 * PacketType2.OPEN.id,
					-237077345);
			if (data == null) {
				return 0;
			}
			// The cache must exist before readExtras applies variants to it. In low memory mode it
			// is created without the initOnce call.
			TrackedUpdater.cache = new ProjectileManager();
			if (!Settings.lowMemory) {
				TrackedUpdater.cache.initOnce(50, 7340032, 896569535);
			}
			Dispatcher.readOpcodes(data, (byte) 4);
			// Client state 11 is set only after the opcode data has been read.
			ClientController.setClientState(11, (byte) 89);
		}
		// EIGHT builds the menu source only once; the null check keeps later calls from installing
		// a second one.
		if (KeyType.EIGHT == ItemCursor.current
				&& null == ConfigReader.menuSource) {
			ConfigReader.menuSource = new MenuSource(
					SpriteSpec.archive);
			Controls.install(ConfigReader.menuSource, -992521945);
		}
		if (KeyType.NINE == ItemCursor.current) {
			// Waits on ClientBootstrap's progress and returns it directly while it is below 100.
			int i = ClientBootstrap.getLoadProgress(2080990653);
			if (i < 100) {
				return i;
			}
			Region2
					.readConfig(
							ArchiveHolder.archive.getFile(
									1489786023 * PacketType2.NONE.id,
									-237077345),
							1803535729);
			// ContextState supplies the overlay and underlay tables and the canvas size. The
			// canvas is resized only when both read values differ from -1, so one missing value
			// keeps the current size.
			ObjectDefinition4.sharedLoader = new ContextState(
					ArchiveHolder.archive);
			AnimFrameSet.recolorSource = ObjectDefinition4.sharedLoader.tileOverlays;
			CachePersistence.frameTable = ObjectDefinition4.sharedLoader.tileUnderlays;
			if (ObjectDefinition4.sharedLoader.modelOffset
					* -916145479 != -1
					&& -1 != ObjectDefinition4.sharedLoader.groupSize
							* 1045132887) {
				client.canvasWidth = ObjectDefinition4.sharedLoader.modelOffset
						* -1644865163;
				client.canvasHeight = ObjectDefinition4.sharedLoader.groupSize
						* 1630604599;
			}
			// These readers of ArchiveHolder.archive feed stage TEN: Constants.layout goes into
			// the DefinitionCache, and CacheReader.sharedSource's count sizes the SlotTable.
			Constants.layout = new LocDefinition(ArchiveHolder.archive);
			CacheReader.sharedSource = new EntryTable(
					ArchiveHolder.archive);
			TaskRunner2.pendingUpdate = new ObjectDefinition4(
					ArchiveHolder.archive);
			FieldHolder.fieldOps = new ObjectFieldOps(
					ArchiveHolder.archive);
			ClientConfig3.entityDefs = new EntityDef2(
					ArchiveHolder.archive);
		}
		if (KeyType.TEN == ItemCursor.current) {
			// Returns 99 while the file named by offsetIndex is not ready in
			// DefinitionLoader.archive. An offsetIndex that reads -1 skips the wait.
			if (1585713317 * ObjectDefinition4.sharedLoader.offsetIndex != -1
					&& !DefinitionLoader.archive.isFileReady(
							ObjectDefinition4.sharedLoader.offsetIndex * 1585713317,
							0, 2113187227)) {
				return 99;
			}
			// Construction order matters below: ModelLoader2.sharedFactory feeds ItemLoader,
			// ScriptOpcodes.dataLookup feeds ResourceStore, ImageSprite.source feeds SyncBase, the
			// six sources feed indexByKey, and CacheBase.sources feeds ModelLoader. Moving any of
			// these earlier passes null.
			PacketWriter.defaultCache = new LocDefinitionTable(
					DefinitionEntry.archive);
			Build.scriptDispatcher = new ScriptDispatcher(
					ModelDimensions.archive, Sources.archive);
			ModelLoader2.sharedFactory = new ModelCache(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			ScoreComparator.definitionCache = new DefinitionCache(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive, Constants.layout);
			SpriteStore.zoneLoader = new SpriteLoader(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive, TextFormatter.fontSource);
			DataLookup.worldStore = new WorldStore(client.context,
					EffectBase.sharedCache,
					StateHolder.archive);
			PacketType2.viewState = new ViewState(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive);
			ConditionGate.objectLoader = new GameObjectLoader(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive);
			ArchiveSource2.sceneLoader = new SceneLoaderB(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive, TextFormatter.fontSource);
			Tasks.taskFactory = new TaskFactory(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive, TextFormatter.fontSource);
			ServerRequest.configCache = new ConfigCache(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive,
					DefinitionLoader.archive);
			DataType.configLoader = new ConfigLoader(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive);
			SceneTiles.archiveSource = new ArchiveSource2(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			EffectVariant27.definitionCache = new DefinitionCache2(
					client.context, EffectBase.sharedCache,
					true, Profiles.archive,
					DefinitionLoader.archive);
			// The map area the client views: a 104-tile square of four planes, 512 world units (1 << 9) a tile.
			client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, null, new TileSet(0), new Utf8Reader(new byte[4][104][104]));
			client.scene.setDefinitionCache(
					EffectVariant27.definitionCache, -97502924);
			// The registry gets its own DefinitionCache2 built with the same arguments as the
			// scene's, not the same object.
			SceneRef.registry.setValue(
					new DefinitionCache2(client.context,
							EffectBase.sharedCache, true,
							Profiles.archive,
							DefinitionLoader.archive),
					(byte) -52);
			Controls.cacheManager = new CacheManager(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive,
					TextFormatter.fontSource);
			SpriteStore.cursorStore = new CursorLoader(HandlerState.configArchive, TextFormatter.fontSource);
			ConfigStore.areas = new ConfigStore(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			WidgetTable.table = new WidgetEntryTable(HandlerState.configArchive);
			Mover.resourceCache = new ResourceCache(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive, TextFormatter.fontSource);
			ResolvedValue.definitions = new TextEncoder(
					client.context, EffectBase.sharedCache,
					true, AudioMixer2.archive,
					DefinitionLoader.archive);
			ObjectTypeTable.defs = new ItemLoader(
					client.context, EffectBase.sharedCache,
					true,
					ModelLoader2.sharedFactory,
					Kind.archive,
					DefinitionLoader.archive);
			DefinitionRegistry.registry = new ResourceIndex(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive, true);
			ScriptOpcodes.dataLookup = new DataLookup(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive);
			ScriptLoader.loader = new ResourceStore(
					client.context, EffectBase.sharedCache,
					Kinds.archive,
					SessionHolder.sceneArchive,
					SceneTexture.archive,
					ScriptOpcodes.dataLookup);
			Mover.sharedRegistry = new Registry(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			AbstractEngine.resourceCache = new ResourceCache2(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive);
			RequirementPair.spriteCache = new PageCache(
					client.context, EffectBase.sharedCache,
					NewsLoader.pageArchive,
					DefinitionLoader.archive);
			AbstractValueTable.definitionCache = new DefinitionLoader2(
					client.context, EffectBase.sharedCache,
					EntryWrapper.archive, true);
			Messages.valueTable = new ClientSource(client.context,
					ActionType.GROUP_FOUR,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			Loaders.source = new ClientSourceB(client.context,
					ActionType.GROUP_FIVE,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			BlendTier.source = new ClientSource(client.context,
					ActionType.GROUP_SIX,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			ImageSprite.source = new ClientSource(client.context,
					ActionType.GROUP_SEVEN,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			ConfigHolder.defaultValue = new SyncBase(ImageSprite.source);
			SlotTable2.source = new ClientSource(client.context,
					ActionType.GROUP_NINE,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			VariableAccessor.source = new ClientSource(
					client.context, ActionType.GROUP_TEN,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			// Groups the six value sources by key for ModelLoader below, so all six must be
			// assigned before this point.
			CacheBase.sources = UrlResource
					.indexByKey(
							new AbstractValueTable[] {
									Messages.valueTable,
									Loaders.source,
									BlendTier.source,
									ImageSprite.source,
									SlotTable2.source,
									VariableAccessor.source },
							(byte) -57);
			ModelData.assetLoader = new ModelLoader(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive,
					CacheBase.sources);
			SceneTiles.sceneLoader = new SceneLoader();
			ListenerAdapter
					.init(FontHolder.archive, DefinitionLoader.archive,
							TextFormatter.fontSource,
							FontLoader.archive, (byte) -61);
			AuthState.setup(LogSource.archive, (byte) 106);
			TypeTableHolder.table = new TypeTable(EffectBase.sharedCache,
					FrameField.archive,
					SlotTable.archive);
			ChatFormats.registry = new DefinitionStore(
					EffectBase.sharedCache, FrameField.archive,
					SlotTable.archive,
					new LabelResolver());
			Constants2.activeContext = new SlotTable(
					Loaders.source, ModelData.assetLoader,
					CacheReader.sharedSource.getCount(-1254837104));
			ViewMode2.applySettings(1172544475);
			PageCache.setSource(ScriptLoader.loader, 2093101469);
			ObjectDefinition2.setArchive(Renderer2.archive);
			SceneNode2.setupResources(DefinitionLoader.archive,
					PacketWriter.defaultCache,
					Build.scriptDispatcher);
			// Builds the message codec from the archive file named "huffman" with an empty second
			// name.
			PacketWriter.setHandler(new HuffmanCodec(Constants.archive
							.getNamedFileData("huffman", "",
									-2038962618)));
			ComponentSet.sharedStore = ComponentFactory.createRenderer((byte) -45);
			MachineInfo.instance = new MachineInfo(true);
		}
		// Compares the ready counts from two sources with their totals. Once the ready count
		// reaches the total the stage advances, and a total of 0 never reaches the division.
		if (ItemCursor.current == KeyType.ELEVEN) {
			int i = ArrayIterator.count(TextFormatter.fontSource,
					(byte) -119)
					+ ScriptHandler2.sharedQueue.countReady(true, 2049705198);
			int i1 = SpriteData.total(-1669277530)
					+ ScriptHandler2.sharedQueue.getTotal(538502994);
			if (i < i1) {
				return i * 100 / i1;
			}
		}
		if (KeyType.TWELVE == ItemCursor.current) {
			// Relies on PacketType2.viewState, ConditionGate.objectLoader, client.scene,
			// Controls.cacheManager, Mover.resourceCache and Constants2.activeContext, all built
			// in TEN.
			ClientConfig3.setup(Entries.archive,
					PacketType2.viewState, ConditionGate.objectLoader,
					client.scene.getDefinitions(-2072705901),
					Controls.cacheManager, Mover.resourceCache,
					Constants2.activeContext, Constants2.activeContext);
		}
		if (KeyType.THIRTEEN == ItemCursor.current) {
			// After renderState is set, the index data of four archives is cleared, with
			// Orientation's first flag false and the others true, and then client.ready is raised.
			StoreFile.renderState = new DirtyFieldSync(Messages.valueTable);
			ActionType.sendClientMessage(-466766190);
			SceneTiles.nodes = NodeList.loadArchive(-2034283048);
			Orientation.archive.clearIndexData(false, true, (byte) 37);
			TextFormatter.fontSource.clearIndexData(true, true, (byte) 29);
			FontLoader.archive.clearIndexData(true, true, (byte) 97);
			Constants.archive.clearIndexData(true, true, (byte) 110);
			client.ready = true;
		}
		// Skipped when priority reads -1. Otherwise it waits until the group is loaded, then
		// checks every item: a type-5 definition whose model id is not -1 must have its model file
		// ready in TextFormatter.fontSource.
		if (KeyType.FOURTEEN == ItemCursor.current
				&& ObjectDefinition4.sharedLoader.priority
						* 503106127 != -1) {
			if (!SceneUtil.loadIntoCache(
					ObjectDefinition4.sharedLoader.priority * 503106127,
					null, -107165255)) {
				return 0;
			}
			// Used as a flag: it stays 1 only if no item is missing its model. The scan does not
			// stop at the first miss.
			int i = 1;
			for (int i1 = 0; i1 < KeyCodec.groups[503106127
					* ObjectDefinition4.sharedLoader.priority].items.length; i1++) {
				NpcDefinition def = KeyCodec.groups[503106127
						* ObjectDefinition4.sharedLoader.priority].items[i1];
				if (def.definitionType * -93945175 == 5
						&& 1977867215 * def.modelIdA != -1
						&& !TextFormatter.fontSource.isFileReady(
								def.modelIdA * 1977867215, 0,
								2129828547)) {
					i = 0;
				}
			}
			if (i == 0) {
				return 0;
			}
		}
		if (ItemCursor.current == KeyType.FIFTEEN) {
			LoadingTask.resetLocalPlayers(true, 1034577724);
		}
		// Stops the loading worker and applies the stored settings
		if (ItemCursor.current == KeyType.SIXTEEN) {
			// Stops the worker and waits for its thread before dropping both references. An
			// interrupt returns 0 with them still set, so the next call repeats the stop and join.
			ValueAdapter.defaultInstance.stop(42216366);
			try {
				ModelLoader.worker.join();
			} catch (InterruptedException ex) {
				return 0;
			}
			ValueAdapter.defaultInstance = null;
			ModelLoader.worker = null;
			// Releases the start-up-only archives, the ObjectIndex and the loaders, which is why
			// the hand-over and stage FOUR must not run after this.
			WorldStore.store = null;
			ViewConfig.archive = null;
			GameLoader.loader = null;
			loaders = null;
			MaskType.resetFlags((byte) 88);
			// startupFlag is read from the store option before setOption writes 1 to it, so it
			// reflects the value the option held up to now, including the entity scan at the top.
			client.startupFlag = CachePersistence.preferences.store
					.getValue(-868186950) == 1;
			CachePersistence.preferences.setOption(
					CachePersistence.preferences.store, 1, 1895914085);
			// The renderer option goes to 0 when startupFlag is set, or when the active renderer
			// runs with a maximum memory that reads under 512. A maxMemory that reads 0 leaves it
			// unchanged.
			if (client.startupFlag)
				CachePersistence.preferences.setOption(
						CachePersistence.preferences.activeRenderer, 0, 536852174);
			else if (CachePersistence.preferences.activeRenderer.active
					&& 1474853545 * MachineInfo.instance.maxMemory < 512
					&& MachineInfo.instance.maxMemory * 1474853545 != 0)
				CachePersistence.preferences.setOption(
						CachePersistence.preferences.activeRenderer, 0,
						-917119830);
			ClientSync.saveWorldData();
			// With startupFlag, setting 0 is sent and TYPE_9 is queued unless the entity scan
			// flagged a pending reconnect. Otherwise the stored renderer value is sent, and
			// TYPE_10 is queued when that value is 0.
			if (client.startupFlag) {
				RecycledNode.sendSetting(0, false, 402529453);
				if (!client.reconnectPending)
					PacketDispatch.enqueueRequest(SlotType2.TYPE_9);
			} else {
				RecycledNode.sendSetting(
						CachePersistence.preferences.activeRenderer.getValue(1526939581),
						false, 402529453);
				if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 0)
					PacketDispatch.enqueueRequest(SlotType2.TYPE_10);
			}
			ClientRequest.setupWindow(
					CachePersistence.preferences.config.getIndex((byte) 86), -1,
					-1, false, 1837578802);
			ScriptHandler2.sharedQueue.setKey(SceneBase.activeCache, -740412293);
			AnimatedActor.loadAssets(SceneBase.activeCache, -1462015615);
			NewsLoader.loadModels(SceneBase.activeCache,
					TextFormatter.fontSource, (byte) 4);
			SessionReset.apply(client.loginScreen, -891796036);
		}
		// Reached by any call not cut short above; its result becomes the returned percent.
		return ToggleState.advanceCursor(-1448581239);
	}

	/**
	 * Same stages, order and waits as processState; only the pass-through arguments differ, so a
	 * change to one stage has to be made in both.
	 */
	static int processStateAlt() {

		if (CachePersistence.preferences.store.getValue(-1718058610) == 0) {
			for (int i = 0; i < 1614668075 * client.entityCount; i++) {
				if (client.entities[i].readChar(1079698547) == 's'
						|| client.entities[i]
								.readChar(1079698547) == 'S') {
					CachePersistence.preferences.setOption(
							CachePersistence.preferences.store, 1, -1922543523);
					client.reconnectPending = true;
					PacketDispatch.enqueueRequest(SlotType2.TYPE_8);
					break;
				}
			}
		}

		// As in processState, the lookup survives across calls, and only its readiness is
		// rechecked.
		if (KeyType.NONE == ItemCursor.current) {
			if (null == Range.regionLookup) {
				Range.regionLookup = new RegionLookup(
						CacheHolder.cache, CameraController.camera,
						SceneNode2.sharedCache, Defaults.first,
						Defaults.second);
			}
			if (!Range.regionLookup.isReady(-1462015615)) {
				return 0;
			}
			SceneTileLoader.enterRegion(0, null,
					true, (byte) 118);
			ScriptOpsHi.useAlternate = !Platform.check(-760197566);
			WorldStore.store = ArchiveLoader
					.load(ScriptOpsHi.useAlternate ? GameLoaderIds.WORLD_STORE_ALT
							: GameLoaderIds.WORLD_STORE, false,
							1, true, true, 355789947);
			ViewConfig.archive = ArchiveLoader.load(GameLoaderIds.VIEW_CONFIG,
					false, 1, true, true,
					-519040352);
			FontLoader.archive = ArchiveLoader.load(GameLoaderIds.FONT_LOADER,
					false, 1, true, true,
					-204079378);
		}

		if (KeyType.ONE == ItemCursor.current) {
			boolean ready = ViewConfig.archive.ensureAllLoaded((byte) -30);
			int i = client.slots[
					GameLoaderIds.VIEW_CONFIG.getIndex(-117491242)].getPreloadPercent((byte) -41)
					+ client.slots[
							ScriptOpsHi.useAlternate ? GameLoaderIds.WORLD_STORE_ALT
									.getIndex(-581624362)
									: GameLoaderIds.WORLD_STORE.getIndex(
											483264883)]
									.getPreloadPercent((byte) -91)
					+ client.slots[
							GameLoaderIds.FONT_LOADER.getIndex(-736959694)].getPreloadPercent((byte) 63)
					+ (ready ? 100 : ViewConfig.archive.getTotalProgress(-2070610806));
			// Example: three finished parts and one at 0 give 300, which is returned as 75.
			if (i != 400) {
				return i / 4;
			} else {
				GameLoader.cache_total = WorldStore.store
						.getIndexVersion(-1071888890)
						* 212882221;
				EntityLoader.archiveIndex = ViewConfig.archive.getIndexVersion(-1071888890)
						* -197830777;
				ModelDimensions.loadSizes(WorldStore.store, -1317553221);
				int index = CachePersistence.preferences.loadingSetting.getIndex((byte) -66);
				ModelDimensions[] dims;
				GameLoader.loader = new ObjectIndex(client.context,
						EffectBase.sharedCache,
						ViewConfig.archive);
				dims = GameLoader.loader.getShuffledFilesSeeded(index, 2086400589);
				if (dims.length == 0) {
					// Falling back to index 0 means a preference index with no files still yields
					// loaders when index 0 has any.
					dims = GameLoader.loader.getShuffledFilesSeeded(0, 2086400589);
				}
				ComponentFactory factory = new ComponentFactory(
						WorldStore.store, FontLoader.archive);
				if (dims.length > 0) {
					loaders = new Controllable[dims.length];
					for (int i1 = 0; i1 < loaders.length; i1++) {
						loaders[i1] = new ItemCursor(
								GameLoader.loader.loadGroupDataChecked(
										dims[i1].width * -787522115,
										(byte) -36),
								dims[i1].height * 993026477,
								-277610627 * dims[i1].depth, factory);
					}
				}
			}
		}

		if (KeyType.TWO == ItemCursor.current) {
			ScriptHandler2.sharedQueue = new Buffers(WorldStore.store, FontLoader.archive,
					ColourTables.get((byte) -53));
		}

		if (ItemCursor.current == KeyType.THREE) {
			int loadedCount = ScriptHandler2.sharedQueue
					.getLoaded(-691258699);
			int totalCount = ScriptHandler2.sharedQueue.getTotal(-1317275386);
			if (loadedCount < totalCount) {
				return loadedCount * 100 / totalCount;
			}
		}

		if (ItemCursor.current == KeyType.FOUR) {
			if (null != loaders && loaders.length > 0) {
				if (loaders[0].readFlag((byte) 5) < 100) {
					return 0;
				}
				// isSeeded is asked again here, so its answer must stay the same as when the
				// hand-over loop wraps.
				if (loaders.length > 1 && GameLoader.loader.isSeeded(16079206)
						&& loaders[1].readFlag((byte) 5) < 100) {
					return 0;
				}
			}
			ScriptHandler2.sharedQueue.setKey(SceneBase.activeCache, -740412293);
			AnimatedActor.loadAssets(SceneBase.activeCache, -1462015615);
			ClientController.setClientState(8, (byte) 29);
		}

		if (ItemCursor.current == KeyType.FIVE) {
			TextFormatter.fontSource = ArchiveLoader.load(
					GameLoaderIds.MAIN, false, 1, false, true,
					2087329061);
			SessionHolder.sceneArchive = ArchiveLoader.load(
					GameLoaderIds.SCENE, false, 1, false, true,
					1441066763);
			SceneTexture.archive = ArchiveLoader.load(
					GameLoaderIds.SCENE_TEXTURE, false, 1, false, true,
					751249073);
			HandlerState.configArchive = ArchiveLoader.load(
					GameLoaderIds.CONFIG, false, 1, true, true,
					744894045);
			FontHolder.archive = ArchiveLoader.load(
					GameLoaderIds.FONT_HOLDER, false, 1, true, true,
					934219957);
			Orientation.archive = ArchiveLoader.load(
					GameLoaderIds.ORIENTATION, true, 1, false, true,
					-1852209958);
			DefinitionLoader.archive = ArchiveLoader.load(
					GameLoaderIds.DEFINITIONS, false, 1, false, true,
					-71263497);
			ModelDimensions.archive = ArchiveLoader.load(
					GameLoaderIds.MODEL_DIMENSIONS, true, 1, false, true,
					-1003526402);
			Sources.archive = ArchiveLoader.load(
					GameLoaderIds.SOURCES, true, 1, false, true,
					-1796321240);
			Constants.archive = ArchiveLoader.load(
					GameLoaderIds.CONSTANTS, false, 1, false, true,
					-612131627);
			Archives.files = ArchiveLoader
					.load(GameLoaderIds.ARCHIVES, false, 1, true, true,
							-116151437);
			if (!Settings.lowMemory) {
				Font2.archive = ArchiveLoader.load(
						GameLoaderIds.FONT2, true, 1, false, false,
						-1438561783);
				Loader.archive = ArchiveLoader.load(
						GameLoaderIds.LOADER, true, 1, false, false,
						-1685256440);
			}
			Profiles.archive = ArchiveLoader.load(
					GameLoaderIds.PROFILES, false, 1, true, true,
					2097506041);
			StateHolder.archive = ArchiveLoader.load(
					GameLoaderIds.STATE, false, 1, true, true,
					-1667898444);
			AudioMixer2.archive = ArchiveLoader.load(
					GameLoaderIds.AUDIO, false, 1, true, true,
					1289075393);
			Kind.archive = ArchiveLoader.load(
					GameLoaderIds.KIND, false, 1, true, true,
					668604780);
			Kinds.archive = ArchiveLoader.load(
					GameLoaderIds.KINDS, false, 1, true, true,
					-1433180591);
			NewsLoader.pageArchive = ArchiveLoader.load(
					GameLoaderIds.PAGES, false, 1, true, true,
					-438337315);
			EntryWrapper.archive = ArchiveLoader.load(
					GameLoaderIds.ENTRY_WRAPPER, false, 1, true, true,
					972099705);
			Entries.archive = ArchiveLoader.load(
					GameLoaderIds.ENTRIES, true, 1, false, true,
					-826890755);
			FrameField.archive = ArchiveLoader.load(
					GameLoaderIds.FRAME_FIELD, false, 1, true, true,
					954581756);
			SlotTable.archive = ArchiveLoader.load(
					GameLoaderIds.SLOT_TABLE, false, 1, true, true,
					1522144156);
			DefinitionEntry.archive = ArchiveLoader.load(
					GameLoaderIds.DEFINITION_ENTRY, true, 1, true, true,
					-1927903079);
			Renderer2.archive = ArchiveLoader.load(
					GameLoaderIds.RENDERER, false, 1, true, true,
					-1458780172);
			ArchiveHolder.archive = ArchiveLoader.load(
					GameLoaderIds.ARCHIVE_HOLDER, true, 1, true, true,
					1950473252);
			LogSource.archive = ArchiveLoader.load(
					GameLoaderIds.LOG_SOURCE, false, 1, true, true,
					-201235916);
			client.gameArchive = ArchiveLoader
					.load(GameLoaderIds.GAME, true, 1, false,
							true, -1604781935);
			SpriteSpec.archive = ArchiveLoader.load(
					GameLoaderIds.SPRITE_SPEC, true, 1, false, true,
					1520212247);
			NewsLoader.newsArchive = ArchiveLoader.load(
					GameLoaderIds.NEWS, true, 1, true, true,
					-1398531578);
		}

		if (ItemCursor.current == KeyType.SIX) {
			int i = 0;
			for (int i1 = 0; i1 < client.slots.length; i1++) {
				if (null != client.slots[i1]) {
					i += client.slots[i1].getPreloadPercent((byte) 64) * weights[i1]
							/ 100;
				}
			}
			// Example: with no baseline yet, a first sum of 25 becomes the baseline and returns
			// (25 - 25) * 100 / 75 = 0; a later 55 returns 30 * 100 / 75 = 40.
			if (i != 100) {
				if (-186915783 * threshold < 0) {
					threshold = -743388663 * i;
				}
				return (i - threshold * -186915783) * 100
						/ (100 - -186915783 * threshold);
			} else {
				ClientOptions.loadSettings(TextFormatter.fontSource, (short) -20174);
				ScriptHandler2.sharedQueue = new Buffers(
						TextFormatter.fontSource, FontLoader.archive,
						ColourTables.get((byte) 88));
			}
		}

		if (ItemCursor.current == KeyType.SEVEN) {
			byte[] data = ArchiveHolder.archive.getFile(
					1489786023 * PacketType2.OPEN.id,
					-237077345);
			// The stage returns 0 until the file arrives, and creates the cache only once it has.
			if (data == null) {
				return 0;
			}
			TrackedUpdater.cache = new ProjectileManager();
			if (!Settings.lowMemory) {
				TrackedUpdater.cache.initOnce(50, 7340032, 874354821);
			}
			Dispatcher.readOpcodes(data, (byte) -114);
			ClientController.setClientState(11, (byte) 87);
		}

		if (KeyType.EIGHT == ItemCursor.current
				&& null == ConfigReader.menuSource) {
			ConfigReader.menuSource = new MenuSource(
					SpriteSpec.archive);
			Controls.install(ConfigReader.menuSource, -1573691181);
		}

		if (KeyType.NINE == ItemCursor.current) {
			int i = ClientBootstrap.getLoadProgress(2080990653);
			if (i < 100) {
				return i;
			}
			Region2
					.readConfig(
							ArchiveHolder.archive.getFile(
									1489786023 * PacketType2.NONE.id,
									-237077345),
							2000827365);
			ObjectDefinition4.sharedLoader = new ContextState(
					ArchiveHolder.archive);
			AnimFrameSet.recolorSource = ObjectDefinition4.sharedLoader.tileOverlays;
			CachePersistence.frameTable = ObjectDefinition4.sharedLoader.tileUnderlays;
			if (ObjectDefinition4.sharedLoader.modelOffset
					* -916145479 != -1
					&& -1 != ObjectDefinition4.sharedLoader.groupSize
							* 1045132887) {
				client.canvasWidth = ObjectDefinition4.sharedLoader.modelOffset
						* -1644865163;
				client.canvasHeight = ObjectDefinition4.sharedLoader.groupSize
						* 1630604599;
			}
			Constants.layout = new LocDefinition(ArchiveHolder.archive);
			CacheReader.sharedSource = new EntryTable(
					ArchiveHolder.archive);
			TaskRunner2.pendingUpdate = new ObjectDefinition4(
					ArchiveHolder.archive);
			FieldHolder.fieldOps = new ObjectFieldOps(
					ArchiveHolder.archive);
			ClientConfig3.entityDefs = new EntityDef2(
					ArchiveHolder.archive);
		}

		if (KeyType.TEN == ItemCursor.current) {
			if (1585713317 * ObjectDefinition4.sharedLoader.offsetIndex != -1
					&& !DefinitionLoader.archive.isFileReady(
							ObjectDefinition4.sharedLoader.offsetIndex * 1585713317,
							0, 2104697940)) {
				// 99 rather than 0 keeps the reported percent near complete while the single
				// definition file is fetched.
				return 99;
			}
			PacketWriter.defaultCache = new LocDefinitionTable(
					DefinitionEntry.archive);
			Build.scriptDispatcher = new ScriptDispatcher(
					ModelDimensions.archive, Sources.archive);
			ModelLoader2.sharedFactory = new ModelCache(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			ScoreComparator.definitionCache = new DefinitionCache(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive, Constants.layout);
			SpriteStore.zoneLoader = new SpriteLoader(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive, TextFormatter.fontSource);
			DataLookup.worldStore = new WorldStore(client.context,
					EffectBase.sharedCache,
					StateHolder.archive);
			PacketType2.viewState = new ViewState(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive);
			ConditionGate.objectLoader = new GameObjectLoader(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive);
			ArchiveSource2.sceneLoader = new SceneLoaderB(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive, TextFormatter.fontSource);
			Tasks.taskFactory = new TaskFactory(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive, TextFormatter.fontSource);
			ServerRequest.configCache = new ConfigCache(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive,
					DefinitionLoader.archive);
			DataType.configLoader = new ConfigLoader(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive);
			SceneTiles.archiveSource = new ArchiveSource2(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			EffectVariant27.definitionCache = new DefinitionCache2(
					client.context, EffectBase.sharedCache,
					true, Profiles.archive,
					DefinitionLoader.archive);
			// The map area the client views: a 104-tile square of four planes, 512 world units (1 << 9) a tile.
			client.scene = new SceneView(new SceneData(4, 104, 104, 9), new Tile(0, 0, 0), 104, 104, null, new TileSet(0), new Utf8Reader(new byte[4][104][104]));
			client.scene.setDefinitionCache(
					EffectVariant27.definitionCache, 1435695081);
			SceneRef.registry.setValue(
					new DefinitionCache2(client.context,
							EffectBase.sharedCache, true,
							Profiles.archive,
							DefinitionLoader.archive),
					(byte) 2);
			Controls.cacheManager = new CacheManager(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive,
					TextFormatter.fontSource);
			SpriteStore.cursorStore = new CursorLoader(HandlerState.configArchive, TextFormatter.fontSource);
			ConfigStore.areas = new ConfigStore(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			WidgetTable.table = new WidgetEntryTable(HandlerState.configArchive);
			Mover.resourceCache = new ResourceCache(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive, TextFormatter.fontSource);
			ResolvedValue.definitions = new TextEncoder(
					client.context, EffectBase.sharedCache,
					true, AudioMixer2.archive,
					DefinitionLoader.archive);
			ObjectTypeTable.defs = new ItemLoader(
					client.context, EffectBase.sharedCache,
					true,
					ModelLoader2.sharedFactory,
					Kind.archive,
					DefinitionLoader.archive);
			DefinitionRegistry.registry = new ResourceIndex(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive, true);
			ScriptOpcodes.dataLookup = new DataLookup(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive);
			ScriptLoader.loader = new ResourceStore(
					client.context, EffectBase.sharedCache,
					Kinds.archive,
					SessionHolder.sceneArchive,
					SceneTexture.archive,
					ScriptOpcodes.dataLookup);
			Mover.sharedRegistry = new Registry(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			AbstractEngine.resourceCache = new ResourceCache2(
					client.context, EffectBase.sharedCache,
					HandlerState.configArchive);
			RequirementPair.spriteCache = new PageCache(
					client.context, EffectBase.sharedCache,
					NewsLoader.pageArchive,
					DefinitionLoader.archive);
			AbstractValueTable.definitionCache = new DefinitionLoader2(
					client.context, EffectBase.sharedCache,
					EntryWrapper.archive, true);
			Messages.valueTable = new ClientSource(client.context,
					ActionType.GROUP_FOUR,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			Loaders.source = new ClientSourceB(client.context,
					ActionType.GROUP_FIVE,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			BlendTier.source = new ClientSource(client.context,
					ActionType.GROUP_SIX,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			ImageSprite.source = new ClientSource(client.context,
					ActionType.GROUP_SEVEN,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			ConfigHolder.defaultValue = new SyncBase(ImageSprite.source);
			SlotTable2.source = new ClientSource(client.context,
					ActionType.GROUP_NINE,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			VariableAccessor.source = new ClientSource(
					client.context, ActionType.GROUP_TEN,
					EffectBase.sharedCache,
					HandlerState.configArchive);
			CacheBase.sources = UrlResource
					.indexByKey(
							new AbstractValueTable[] {
									Messages.valueTable,
									Loaders.source,
									BlendTier.source,
									ImageSprite.source,
									SlotTable2.source,
									VariableAccessor.source },
							(byte) -102);
			ModelData.assetLoader = new ModelLoader(client.context,
					EffectBase.sharedCache,
					HandlerState.configArchive,
					CacheBase.sources);
			SceneTiles.sceneLoader = new SceneLoader();
			ListenerAdapter
					.init(FontHolder.archive, DefinitionLoader.archive,
							TextFormatter.fontSource,
							FontLoader.archive, (byte) -58);
			AuthState.setup(LogSource.archive, (byte) 22);
			TypeTableHolder.table = new TypeTable(EffectBase.sharedCache,
					FrameField.archive,
					SlotTable.archive);
			ChatFormats.registry = new DefinitionStore(
					EffectBase.sharedCache, FrameField.archive,
					SlotTable.archive,
					new LabelResolver());
			Constants2.activeContext = new SlotTable(
					Loaders.source, ModelData.assetLoader,
					CacheReader.sharedSource.getCount(-1254837104));
			ViewMode2.applySettings(-798372366);
			PageCache.setSource(ScriptLoader.loader, 1601665418);
			ObjectDefinition2.setArchive(Renderer2.archive);
			SceneNode2.setupResources(DefinitionLoader.archive,
					PacketWriter.defaultCache,
					Build.scriptDispatcher);
			PacketWriter.setHandler(new HuffmanCodec(Constants.archive
							.getNamedFileData("huffman", "",
									1272925836)));
			ComponentSet.sharedStore = ComponentFactory.createRenderer((byte) -117);
			MachineInfo.instance = new MachineInfo(true);
		}

		if (ItemCursor.current == KeyType.ELEVEN) {
			int i = ArrayIterator.count(TextFormatter.fontSource,
					(byte) -35)
					+ ScriptHandler2.sharedQueue.countReady(true, 1944272408);
			int i1 = SpriteData.total(-330211777)
					+ ScriptHandler2.sharedQueue.getTotal(795244626);
			if (i < i1) {
				return i * 100 / i1;
			}
		}

		if (KeyType.TWELVE == ItemCursor.current) {
			ClientConfig3.setup(Entries.archive,
					PacketType2.viewState, ConditionGate.objectLoader,
					client.scene.getDefinitions(1022617690),
					Controls.cacheManager, Mover.resourceCache,
					Constants2.activeContext, Constants2.activeContext);
		}

		if (KeyType.THIRTEEN == ItemCursor.current) {
			StoreFile.renderState = new DirtyFieldSync(Messages.valueTable);
			ActionType.sendClientMessage(-114439931);
			SceneTiles.nodes = NodeList.loadArchive(861776170);
			Orientation.archive.clearIndexData(false, true, (byte) 115);
			TextFormatter.fontSource.clearIndexData(true, true, (byte) 83);
			FontLoader.archive.clearIndexData(true, true, (byte) 107);
			Constants.archive.clearIndexData(true, true, (byte) 117);
			client.ready = true;
		}

		if (KeyType.FOURTEEN == ItemCursor.current
				&& ObjectDefinition4.sharedLoader.priority
						* 503106127 != -1) {
			// loadIntoCache reporting false returns 0 and repeats the check on the next call.
			if (!SceneUtil.loadIntoCache(
					ObjectDefinition4.sharedLoader.priority * 503106127,
					null, -1022386666)) {
				return 0;
			}
			int i = 1;
			for (int i1 = 0; i1 < KeyCodec.groups[503106127
					* ObjectDefinition4.sharedLoader.priority].items.length; i1++) {
				NpcDefinition def = KeyCodec.groups[503106127
						* ObjectDefinition4.sharedLoader.priority].items[i1];
				if (def.definitionType * -93945175 == 5
						&& 1977867215 * def.modelIdA != -1
						&& !TextFormatter.fontSource.isFileReady(
								def.modelIdA * 1977867215, 0,
								2097647126)) {
					i = 0;
				}
			}
			if (i == 0) {
				return 0;
			}
		}
		if (ItemCursor.current == KeyType.FIFTEEN) {
			LoadingTask.resetLocalPlayers(true, 1034577724);
		}
		// Stops the loading worker and applies the stored settings
		if (ItemCursor.current == KeyType.SIXTEEN) {
			ValueAdapter.defaultInstance.stop(42216366);
			try {
				ModelLoader.worker.join();
			} catch (InterruptedException ex) {
				// Same as in processState: the interrupt leaves the worker references set for the
				// next attempt.
				return 0;
			}
			ValueAdapter.defaultInstance = null;
			ModelLoader.worker = null;
			WorldStore.store = null;
			ViewConfig.archive = null;
			GameLoader.loader = null;
			loaders = null;
			MaskType.resetFlags((byte) 53);
			client.startupFlag = CachePersistence.preferences.store
					.getValue(1824245441) == 1;
			CachePersistence.preferences.setOption(
					CachePersistence.preferences.store, 1, -968616790);
			// The same renderer rule as processState: forced to 0 with startupFlag, or when the
			// active renderer has a known maximum memory below 512.
			if (client.startupFlag)
				CachePersistence.preferences.setOption(
						CachePersistence.preferences.activeRenderer, 0, 138388922);
			else if (CachePersistence.preferences.activeRenderer.active
					&& 1474853545 * MachineInfo.instance.maxMemory < 512
					&& MachineInfo.instance.maxMemory * 1474853545 != 0)
				CachePersistence.preferences.setOption(
						CachePersistence.preferences.activeRenderer, 0,
						-889174889);
			ClientSync.saveWorldData();
			if (client.startupFlag) {
				RecycledNode.sendSetting(0, false, 402529453);
				if (!client.reconnectPending)
					PacketDispatch.enqueueRequest(SlotType2.TYPE_9);
			} else {
				RecycledNode.sendSetting(
						CachePersistence.preferences.activeRenderer.getValue(1526939581),
						false, 402529453);
				if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 0)
					PacketDispatch.enqueueRequest(SlotType2.TYPE_10);
			}
			ClientRequest.setupWindow(
					CachePersistence.preferences.config.getIndex((byte) 103), -1,
					-1, false, -1618486030);
			ScriptHandler2.sharedQueue.setKey(SceneBase.activeCache, -740412293);
			AnimatedActor.loadAssets(SceneBase.activeCache, -1462015615);
			NewsLoader.loadModels(SceneBase.activeCache,
					TextFormatter.fontSource, (byte) 4);
			SessionReset.apply(client.loginScreen, -891796036);
		}
		// Every stage that does not return early ends here, including the stages that only build
		// objects.
		return ToggleState.advanceCursor(-1035156421);
	}

	/**
	 * StoreFile.renderState is assigned in the THIRTEEN stage. This method and the three open*Page
	 * methods depend on it being set.
	 */
	static void startupFirst() {
		// Opens the preferences file "2" under client.context.cacheName and applies its payload to
		// renderState through the checked path.
		StoreFile source = SoundEffectEntry.openPreferences("2", client.context.cacheName, false,
				-776030431);
		StoreFile.renderState.applyPayloadChecked(source, -1685331591);
	}

	/**
	 * Returns EntityLoader.archiveIndex, set from ViewConfig's index version in stage ONE, read
	 * with -1093878217.
	 */
	public static int getCachedValue() {
		return EntityLoader.archiveIndex * -1093878217;
	}

	/**
	 * Third copy of the same opcode reader: 0 ends, 1 sets SceneTiles.skyTextureId from an
	 * unsigned short, and other bytes carry no payload.
	 */
	static void readConfigThird(byte[] data) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		while (true) {
			int opcode = buffer.readUnsignedByte(231972772);
			if (opcode == 0) {
				break;
			} else if (1 == opcode) {
				SceneTiles.skyTextureId = buffer.readUnsignedShort((byte) -30)
						* 1654737583;
			}
		}
	}

	/**
	 * Same opcode format, but opcode 1's unsigned short goes to TrackedUpdater.cache.setVariant,
	 * so the cache created in stage SEVEN must exist first. Each opcode 1 makes its own call, so
	 * every value is applied in order instead of the last one replacing the others.
	 */
	static void readExtras(byte[] data) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		while (true) {
			int opcode = buffer.readUnsignedByte(-128879712);
			if (opcode == 0) {
				break;
			} else if (opcode == 1) {
				int value = buffer.readUnsignedShort((byte) -77);
				TrackedUpdater.cache.setVariant(value, (byte) -7);
			}
		}
	}

	/**
	 * Same steps as startupFirst with different pass-through arguments, and the same dependency on
	 * renderState.
	 */
	static void openSecondPage() {
		StoreFile source = SoundEffectEntry.openPreferences("2", client.context.cacheName, false,
				10985639);
		StoreFile.renderState.applyPayloadChecked(source, -1702977507);
	}

	/**
	 * Identical steps again: the same file is opened and applied to renderState.
	 */
	static void openThirdPage() {
		StoreFile source = SoundEffectEntry.openPreferences("2", client.context.cacheName, false,
				572339641);
		StoreFile.renderState.applyPayloadChecked(source, -1688358804);
	}

	/**
	 * Identical steps again. Calling more than one of these applies the same preferences payload
	 * more than once.
	 */
	static void openFourthPage() {
		StoreFile source = SoundEffectEntry.openPreferences("2", client.context.cacheName, false,
				-1573795040);
		StoreFile.renderState.applyPayloadChecked(source, -1737097691);
	}

	/**
	 * Same as startWorker: no worker is created without a current stage, and any existing worker
	 * reference is replaced by the new one.
	 */
	static void restartWorker() {
		if (null == ItemCursor.current) {
			return;
		}
		ValueAdapter.defaultInstance = new Worker();
		ValueAdapter.defaultInstance.update(
				lastTick * -2056211737964451673L,
				ItemCursor.current.activeLabel.get(EffectBase.sharedCache, 1074498312),
				ItemCursor.current.activeLabel.get(EffectBase.sharedCache, 703137615),
				ItemCursor.current.startPercent * 1968181635, ItemCursor.current, -192081875);
		ModelLoader.worker = new Thread(ValueAdapter.defaultInstance, "");
		ModelLoader.worker.start();
	}

	/**
	 * Returns cache_total, recorded from WorldStore.store's index version in stage ONE, read with
	 * -1852672859.
	 */
	public static int getTotal() {
		return GameLoader.cache_total * -1852672859;
	}

	/**
	 * Same as stopWorker: stop first, then join until the thread has ended, retrying after each
	 * interrupt.
	 */
	public static void stopWorkerAlt() {
		if (ValueAdapter.defaultInstance != null)
			ValueAdapter.defaultInstance.stop(42216366);
		if (ModelLoader.worker != null) {
			while (true) {
				try {
					ModelLoader.worker.join();
					break;
				} catch (InterruptedException ex) {
				}
			}
		}
	}

	/**
	 * True from reset until an update method has passed the saved credentials on at SEVENTEEN.
	 */
	public static boolean isNotifyPending() {
		return notifyPending;
	}

	/**
	 * Pops one int id, resolves it with AbstractEngine.resolve and runs the script with the group
	 * selected by the id's upper 16 bits; for example, 196613 >> 16 selects group 3. Any
	 * RuntimeException is rethrown wrapped with the tag ig.ov().
	 */
	static final void execCall(ScriptState state, int dummy) {
		try {
			// The size field is updated first, and the new size then indexes the stack, so the
			// value read is the one at the new top.
			int i1 = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			ScriptRunner.runScript(AbstractEngine.resolve(i1, 58498736),
					KeyCodec.groups[i1 >> 16], state,
					453892124);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ig.ov(").append(')').toString());
		}
	}

	/**
	 * Pops four ints in one step: two characters that must match the entry's firstChar and
	 * secondChar, the entry id passed to DataLookup.worldStore.getEntry, and a key. A mismatch
	 * throws with the entry id and key. Otherwise a secondChar of 's' pushes pr.getString(key)
	 * onto the string stack, and anything else pushes pr.getIntOrDefault(key) onto the int stack.
	 */
	static final void execCompare(ScriptState state, byte dummy) {
		try {
			state.intStackSize -= -1993713132;
			int i1 = state.intStack[state.intStackSize * 2086400589];
			int i2 = state.intStack[1 + state.intStackSize * 2086400589];
			int i3 = state.intStack[state.intStackSize * 2086400589 + 2];
			int i4 = state.intStack[3 + state.intStackSize * 2086400589];
			ConfigEntry pr = DataLookup.worldStore.getEntry(i3, (byte) -102);

			if (i1 == pr.firstChar && pr.secondChar == i2) {
				if (i2 == 's') {
					state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = pr.getString(i4, 1430800966);
				} else {
					state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = pr.getIntOrDefault(i4, -676220699);
				}
			} else {
				throw new RuntimeException(i3 + " " + i4);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ig.wd(").append(')').toString());
		}
	}

	/**
	 * Pops a string. When ScriptParser.findSuffix returns non-null, the last character is cut
	 * before XpTable.popScriptArgs parses the string into the definition's script arguments, and
	 * usesScripts is then set. Example: a 5-character string with a suffix is parsed from its
	 * first 4 characters.
	 */
	static final void execStringAssign(NpcDefinition definition, ModelList models, ScriptState state, int meta) {
		try {
			String string = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			// An empty string with a suffix makes substring throw, and that exception is wrapped
			// like any other RuntimeException.
			if (ScriptParser.findSuffix(string, state, (byte) -84) != null) {
				string = string.substring(0, string.length() - 1);
			}
			definition.scriptArgs = XpTable.popScriptArgs(string, state, (byte) -35);
			definition.usesScripts = true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ig.ni(").append(')').toString());
		}
	}

	/**
	 * Runs the block at the location and region of the secondary frame when useSecondary is set,
	 * and of the primary frame otherwise.
	 */
	static final void execBranch(ScriptState state, byte dummy) {
		try {
			WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ScriptRunner.runBlock(frame.location, frame.region, state, 407613937);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ig.nb(").append(')').toString());
		}
	}

	/**
	 * Pops one id like execCall, but passes the resolved value, the group from the id's upper 16
	 * bits and the state to OuterCodec.popTwoInts instead of running a script.
	 */
	static final void execJump(ScriptState state, int dummy) {
		try {
			int i1 = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			OuterCodec.popTwoInts(AbstractEngine.resolve(i1, 1814687198),
					KeyCodec.groups[i1 >> 16], state,
					(byte) 74);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("ig.jn(").append(')').toString());
		}
	}
}
