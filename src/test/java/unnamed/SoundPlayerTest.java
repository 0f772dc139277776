package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.sound.sampled.SourceDataLine;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Sound: a SoundPlayer loads a JAGA sound, feeds its blocks to the device and fades its volume. */
class SoundPlayerTest {

	/** The blocks the device was handed. */
	final List<byte[]> fed = new ArrayList<>();

	SoundPlayer player;

	@BeforeEach
	void makePlayer() throws Exception {
		// Stand-in for the sound device: keeps what readInto gets, answers every other call with 0/false/null.
		EntityStore device = (EntityStore) Proxy.newProxyInstance(EntityStore.class.getClassLoader(),
				new Class<?>[] { EntityStore.class }, (proxy, method, args) -> {
					if (method.getName().equals("readInto") && args[0] != null) {
						ByteBuffer2 chunk = (ByteBuffer2) args[0];
						fed.add(Arrays.copyOf(chunk.data, chunk.position * 1704009187));
					}
					Class<?> type = method.getReturnType();
					return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
				});
		// The mixer without its threads and output lines: only the sound settings table is used.
		Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		Object theUnsafe = unsafe.get(null);
		AudioMixer mixer = (AudioMixer) theUnsafe.getClass().getMethod("allocateInstance", Class.class).invoke(theUnsafe, AudioMixer.class);
		mixer.controller = new SlotTable2(mixer);
		player = new SoundPlayer(ModeFlag.ONE, 8192, 3, device, mixer);
		// An output stream already made, so the load opens none.
		player.stream = new Object();
	}

	/** "JAGA", loop start, channels, length, samples, block count, the (length, size) table, the blocks. */
	static byte[] twoBlockSound() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeBytes("JAGA");
		out.writeInt(0);
		out.writeInt(1);
		out.writeInt(22050);
		out.writeInt(5);
		out.writeInt(2);
		out.writeInt(3);
		out.writeInt(0);
		out.writeInt(2);
		out.writeInt(0);
		out.write(new byte[] { 1, 2, 3, 4, 5 });
		return bytes.toByteArray();
	}

	void play(float gain) throws IOException {
		player.requestLoad(0);
		assertTrue(player.loadSource(twoBlockSound(), null, 0, gain, false, false, 0, 1.0F, null, 0));
		player.requestPlay(0);
	}

	@Test
	void aPlayingSoundFeedsItsBlocksToTheDeviceInTurn() throws IOException {
		play(1.0F);
		player.update((byte) 0);
		assertEquals(1, fed.size());
		assertArrayEquals(new byte[] { 1, 2, 3 }, fed.get(0));
		// The device asks for more (as its callback, GlBufferCallbacks, does): the second block follows.
		player.setOwnerReady(true, (byte) 0);
		player.update((byte) 0);
		assertArrayEquals(new byte[] { 4, 5 }, fed.get(1));
	}

	@Test
	void aFadeMovesTheGainLinearlyFromItsStartTowardTheTarget() throws Exception {
		play(0.2F);
		// 0.8 more over 2 s: at least half-way through, the gain is at least 0.6, and not yet 1.
		player.setTargetVolume(1.0F, 2000, 0);
		Thread.sleep(1000);
		player.update((byte) 0);
		assertTrue(player.gain >= 0.6F && player.gain < 1.0F, "gain " + player.gain);
		// Without a sound setting the volume is a tenth of the gain on full channels.
		assertEquals(0.1F * player.gain, player.getMasterVolumeAlt(0), 1e-6F);
		// A fade whose window has run out (down to 0.2 over 1 ms) stops at its target, not on past it toward 0.
		player.setTargetVolume(0.2F, 1, 0);
		Thread.sleep(20);
		player.update((byte) 0);
		assertEquals(0.2F, player.gain);
	}

	/** A track of the given id, as the audio manager's effects play it. */
	static ClientAccess track(int id) {
		return (ClientAccess) Proxy.newProxyInstance(ClientAccess.class.getClassLoader(), new Class<?>[] { ClientAccess.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getIndex")) {
						return id;
					}
					Class<?> type = method.getReturnType();
					return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
				});
	}

	/** Track id of the kind given, stored in the manager's pool and playing, and settled: played to its end. */
	private static ActorStateMachine playedOut(ProjectileManager manager, int id, ScriptOps kind) {
		ActorStateMachine sound = new ActorStateMachine(null);
		sound.setTarget(track(id), 0);
		sound.setExtra(kind, (byte) 0);
		sound.storeData(manager, 0);
		sound.settleStateWith(0, 0);
		manager.pending.add(sound);
		manager.active.add(sound);
		return sound;
	}

	/** A jingle's end looks in the effect pool for the music it held back; a track stopped earlier is free, not music; the current track, ended, goes with its stop told. */
	@Test
	void aJingleEndingPassesOverAStoppedTrackInThePool() {
		// The game's preferences: a mixer an earlier test left (Renderer3.renderer) reads them each tick.
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		ProjectileManager manager = new ProjectileManager();
		manager.ready = true;
		ActorStateMachine stopped = new ActorStateMachine(null);
		stopped.setTarget(track(1), 0);
		stopped.setExtra(ScriptOps.MUSIC, (byte) 0);
		stopped.stopSequence(0);
		manager.pending.add(stopped);
		ActorStateMachine jingle = playedOut(manager, 2, ScriptOps.JINGLE);
		// The lock as playing jingle 2 sets it.
		manager.locked = true;
		manager.pendingId = -1591968287 * 2;
		manager.tickEffects(0);
		assertFalse(manager.locked);
		assertEquals(-1, 527468065 * manager.pendingId);
		assertFalse(manager.active.contains(jingle));
		// The current track 3, ended: with no lock it is released, and in the game its stop is told to the server.
		playedOut(manager, 3, ScriptOps.MUSIC);
		manager.currentId = -472073707 * 3;
		PacketSender connection = client.connection;
		int state = client.gameState;
		client.connection = new PacketSender();
		client.connection.cipher = new SeededRandom(new int[4]);
		client.connection.bindStream(new FriendListTest.Bytes(new byte[0]), "localhost", 0);
		client.gameState = 6 * -2120897413;
		try {
			manager.tickEffects(0);
			KeyEventBatchTest.assertFramed(KeyEventBatchTest.last(PacketType.STOP_MUSIC));
		} finally {
			client.connection = connection;
			client.gameState = state;
		}
	}

	/**
	 * The effect pool hands a retired slot on (a pool of one here): an area sound's slot, once the sound
	 * tick retires it, comes back to a plain sound (MODE_DELTA) without the area sound's mover and place,
	 * and starts.
	 */
	@Test
	void aPlainSoundInARetiredAreaSoundsSlotIsNotPlaced() throws Exception {
		ProjectileManager manager = new ProjectileManager();
		manager.capacity = 1 * -1395846367;
		manager.primaryCache = new CacheTable(100, 100);
		manager.ready = true;
		// The sound tick's listener follows the local player's x and z: 512 from it, the area sound is in range.
		Player local = PackedRecordTable.instance;
		PlayerSyncTest.defaults();
		PackedRecordTable.instance = new Player(LocalWorld.emptyScene().getScene(0));
		PackedRecordTable.instance.getState().position.x = PackedRecordTable.instance.getState().position.z = 4096;
		try {
			manager.tickEffects(0);
		} finally {
			PackedRecordTable.instance = local;
		}
		ActorStateMachine area = manager.buildEffect(ScriptOps.AREA_SOUND, manager, 5, 1, 255, 0, Mode.DEFAULT, 0.0F, 1024.0F,
				new ColorVector(4096 + 512, 0, 4096), 0, 255, false, 0);
		assertNotNull(area.effect);
		area.stopSequence(0);
		ActorStateMachine plain = manager.buildEffect(ScriptOps.EFFECT, manager, 6, 1, 255, 0, Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 255, false, 0);
		assertSame(area, plain);
		assertNull(plain.effect);
		assertNull(plain.getPath((byte) 0));
		// Started as spawnEffectQuiet starts a sound with no delay: the slot handed on starts again.
		plain.checkDormant((byte) 61);
		assertSame(ImageLoader.TWO, plain.peekState(0));
	}

	/**
	 * A pooled effect loads as the sound tick does (updateTasks): its host hands it a free player; a fade set
	 * while it had no player (setProgress, as a track's fade-in) starts that player silent; a stop with a fade
	 * (settleStateWith, as an area sound's) fades the playing effect out (FIVE) rather than ending it, and its tick
	 * ends it as stopped (SIX, not SEVEN as played out) once its player is silent.
	 */
	@Test
	void aFadeSetBeforeAnEffectsPlayerLoadsStartsThePlayerSilent() throws IOException {
		ActorStateMachine effect = effectOf(MemoryArchive.withFile(0, twoBlockSound()));
		effect.setProgress(0.5F, 50, (byte) 0);
		effect.checkDormant((byte) 0);
		effect.updateTasks(0);
		assertSame(ImageLoader.FOUR, effect.peekState(0));
		assertEquals(0.0F, player.gain);
		effect.settleStateWith(150, 0);
		assertSame(ImageLoader.FIVE, effect.peekState(0));
		// Its player still silent, the next tick stops it and the faded effect ends (SIX).
		effect.updateTasks(0);
		assertSame(ImageLoader.SIX, effect.peekState(0));
	}

	/**
	 * The sound tick's mixer pass (EffectHandle.flushPendingRequest) sorts each player array loudest first, then walks
	 * it from its end while the players are not audible: a loaded one (THREE, an effect's faded to 0) is ended (SIX),
	 * idle ones are left, the walk stops at an audible one; the
	 * effect's next tick then finds its player done and ends (SEVEN). Six players, as the pass reads six slots back.
	 */
	@Test
	void theMixerPassEndsALoadedPlayerThatIsNotAudible() throws IOException {
		ScriptHandler renderer = Renderer3.renderer;
		ActorStateMachine effect = effectOf(MemoryArchive.withFile(0, twoBlockSound()));
		effect.setProgress(0.0F, 0, (byte) 0);
		effect.checkDormant((byte) 0);
		effect.updateTasks(0);
		SoundPlayer[] players = new SoundPlayer[11];
		players[0] = player;
		for (int i = 1; i < players.length; i++)
			players[i] = new SoundPlayer(ModeFlag.ONE, 8192, 3, player.audioDevice, player.sampleCache);
		// One loaded at gain 1 (audible) on sound 0, which no bus names (a tenth of its gain).
		SoundPlayer loud = loadedPaused(players[5], true, 0);
		// One loaded at gain 1 with no target set (0): audible until the pass refreshes it, which ends its fade.
		SoundPlayer fading = loadedPaused(players[4], false, 0);
		AudioMixer mixer = (AudioMixer) player.sampleCache;
		SoundPlayer idle = players[2];
		mixer.channels.put(ModeFlag.ONE, players);
		Renderer3.renderer = mixer;
		SaveState options = CachePersistence.preferences;
		try {
			// The buses, under the options: the music's (brightness) at 45 of 255, the theme's (scale) at 215, the effects', ambience's
			// and voice's (opacity) at 204.
			CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
			CachePersistence.preferences.setOption(CachePersistence.preferences.brightness, 45, 0);
			CachePersistence.preferences.setOption(CachePersistence.preferences.opacity, 204, 0);
			CachePersistence.preferences.setOption(CachePersistence.preferences.scale, 215, 0);
			new ProjectileManager().registerDefaults((short) 0);
			// More at gain 1, each at its bus chain's levels times its option: an interface sound (0.2 x 0.8), the music (0.75 x 0.18),
			// an ambient loop (0.8 x 0.8), a voice (0.8) and the theme (0.84).
			SoundPlayer[] buses = { loadedPaused(players[6], true, MaskType.INTERFACE.getMaskedBits(0)), loadedPaused(players[7], true, MaskType.MUSIC.getMaskedBits(0)),
					loadedPaused(players[8], true, MaskType.AMBIENT_LOOP.getMaskedBits(0)), loadedPaused(players[9], true, MaskType.VOICE.getMaskedBits(0)),
					loadedPaused(players[10], true, BlendTier.THEME.computeHash(0)) };
			EffectHandle.flushPendingRequest(0);
			// The pass sorts the array loudest first (by bus level times option times gain) before its walk.
			assertEquals(Arrays.asList(buses[4], buses[3], buses[2], buses[0], buses[1], loud), Arrays.asList(players).subList(0, 6));
		} finally {
			Renderer3.renderer = renderer;
			CachePersistence.preferences = options;
		}
		assertSame(InputState.SIX, player.getState((byte) 0));
		assertSame(InputState.ONE, idle.getState((byte) 0));
		assertSame(InputState.THREE, loud.getState((byte) 0));
		assertSame(InputState.SIX, fading.getState((byte) 0));
		effect.updateTasks(0);
		assertSame(ImageLoader.SEVEN, effect.peekState(0));
		assertSame(InputState.EIGHT, player.getState((byte) 0));
	}

	/** The player given loaded with the two-block sound as sound id at gain 1 (its target 1 too, or left 0) and paused ready (THREE). */
	static SoundPlayer loadedPaused(SoundPlayer player, boolean targetSet, int id) throws IOException {
		player.stream = new Object();
		player.requestLoad(0);
		player.loadSource(twoBlockSound(), null, id, 1.0F, false, false, 0, 1.0F, null, 0);
		if (targetSet)
			player.setTargetVolume(1.0F, 0, 0);
		player.requestPause((byte) 0);
		return player;
	}

	/** The pooled effect of the archive's sound 0, loaded on the mixer whose one free player is this test's. */
	ActorStateMachine effectOf(FileStore2 sounds) {
		AudioMixer mixer = (AudioMixer) player.sampleCache;
		mixer.channels = new java.util.HashMap<>(java.util.Map.of(ModeFlag.ONE, new SoundPlayer[] { player }));
		LoadingTask sound = new LoadingTask(sounds, 0, mixer, null);
		sound.setMode(0);
		return sound.getView(0);
	}

	/** A sound missing from its archive fails its load: the effect stays THREE (tried again next tick), the player is reset (EIGHT). */
	@Test
	void aMissingSoundKeepsItsEffectWaitingAndResetsThePlayer() {
		ActorStateMachine effect = effectOf(MemoryArchive.empty());
		effect.checkDormant((byte) 0);
		effect.updateTasks(0);
		assertSame(ImageLoader.THREE, effect.peekState(0));
		assertSame(InputState.EIGHT, player.getState((byte) 0));
	}

	/** A loc with an ambient sound (opcode 78: sound 7, range 3, delays 5 to 9, random sound 12) queues a source that reads them back. */
	@Test
	void aLocSoundSourceKeepsItsSoundAndDelays() {
		EntityDef loc = new EntityDef();
		loc.decodeOpcode(new ByteBuffer2(new byte[] { 0, 7, 3, 0, 0, 5, 0, 9, 0, 0, 0, 1, 0, 12 }), 78);
		ProjectileManager manager = TrackedUpdater.cache;
		TrackedUpdater.cache = new ProjectileManager();
		SoundPlayer.addSound(0, 10, 20, 0, loc, null, null, 0);
		TrackedUpdater.cache = manager;
		EffectQueue source = (EffectQueue) EffectQueue.objectSounds.peekLast(0);
		source.unlink(0);
		// As SoundPlayer.addSound reads them: the sound it preloads and the bounds of the random delay.
		assertEquals(7, -2052686697 * source.type);
		assertEquals(5, source.minFrame * 1795688523);
		assertEquals(9, source.maxFrame * -266003927);
		assertArrayEquals(new int[] { 12 }, source.sound);
	}

	/** Two loud streams on one output add up past the 16-bit range: the mix is clipped to 32767, not wrapped. */
	@Test
	void twoLoudStreamsMixClippedNotWrapped() {
		AudioMixer2 output = new AudioMixer2(null, 44100.0F, 64);
		output.outBuffer = new byte[64];
		output.scratch = new byte[2];
		output.writePos = 0;
		output.availableBytes = 231531949 * 4;
		for (int i = 0; i < 2; i++) {
			SoundSource stream = new SoundSource(null, output, 16, 44100.0F, 16, 2, true, false);
			// One stereo frame of 30000, little-endian.
			stream.write(new byte[] { 0x30, 0x75, 0x30, 0x75 }, 0, 4, 0);
			output.sources.add(stream);
		}
		output.mixEntries(0);
		assertEquals(32767, (short) (output.outBuffer[0] & 0xff | output.outBuffer[1] << 8));
	}

	/**
	 * A sound at rate 204 (0.8 of its 22050 Hz) is resampled on the 22050 output; a pass that mixes
	 * all 8188 bytes waiting moves the stream a frame further (the advance is rounded up), and the
	 * next bytes written still go into the ring.
	 */
	@Test
	void aResampledStreamTakesBytesAfterAPassRoundedUpPastThem() {
		AudioMixer mixer = (AudioMixer) player.sampleCache;
		AudioMixer2 output = new AudioMixer2(mixer, 22050.0F, 16384);
		Object stream = resampledStream(mixer, output);
		mixer.writeData(stream, new byte[8188], 0, 8188, 0);
		output.availableBytes = 231531949 * 16384;
		output.mixEntries(0);
		int free = mixer.streamAvailable(stream, (byte) 0);
		mixer.writeData(stream, new byte[free], 0, free, 0);
		assertEquals(0, mixer.streamAvailable(stream, (byte) 0));
	}

	/** Makes output the mixer's one output and opens on it a stream at rate 204 (0.8 of its 22050 Hz). */
	private static Object resampledStream(AudioMixer mixer, AudioMixer2 output) {
		output.outBuffer = new byte[16384];
		output.scratch = new byte[2];
		mixer.outputs = new ArrayList<>(List.of(output));
		return mixer.openStream(2, 22050, SampleType.DEFAULT, ChannelMode.DEFAULT, 8192, 204 / 255.0F, (byte) 0);
	}

	/**
	 * The same resampled sound holding one level (1000 on both channels) plays that level, on frame 1 too
	 * (0.8 of the way from the stream's frame 0 to its frame 1), and a second pass reads on from where the
	 * first left the stream (1640 bytes in). Nothing drains the output between the passes, so the second adds
	 * onto the first: 2000.
	 */
	@Test
	void aResampledStreamPlaysItsLevelPassAfterPass() {
		AudioMixer mixer = (AudioMixer) player.sampleCache;
		AudioMixer2 output = new AudioMixer2(mixer, 22050.0F, 16384);
		Object stream = resampledStream(mixer, output);
		byte[] level = new byte[4096];
		for (int i = 0; i < level.length; i += 2) {
			level[i] = (byte) 0xe8;
			level[i + 1] = 3;
		}
		mixer.writeData(stream, level, 0, level.length, 0);
		for (int pass = 1; pass <= 2; pass++) {
			output.availableBytes = 231531949 * 2048;
			output.mixEntries(0);
			assertEquals(1000 * pass, (short) (output.outBuffer[0] & 0xff | output.outBuffer[1] << 8));
			assertEquals(1000 * pass, (short) (output.outBuffer[4] & 0xff | output.outBuffer[5] << 8));
		}
	}

	/**
	 * Frames 1 to 8 (left 100 a frame, right silent) of sound setting id, cut into two blocks at the
	 * given frame, with the given loop start, end and limit (0: no loop) and owner, through the device
	 * and an output as the mixer sets them up; the left samples the output's line gets.
	 */
	int[] playedLeft(int id, int cut, int loopStart, int loopEnd, int limit, Object owner) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		AudioMixer mixer = (AudioMixer) player.sampleCache;
		AudioMixer2 output = new AudioMixer2(mixer, 44100.0F, 4096);
		output.outBuffer = new byte[4096];
		output.scratch = new byte[2];
		output.open = true;
		output.line = (SourceDataLine) Proxy.newProxyInstance(SourceDataLine.class.getClassLoader(), new Class<?>[] { SourceDataLine.class },
				(proxy, method, args) -> {
					if (method.getName().equals("write"))
						line.write((byte[]) args[0], (int) args[1], (int) args[2]);
					return method.getName().equals("available") ? 4096 : method.getName().equals("write") ? args[2] : null;
				});
		mixer.outputs = new ArrayList<>(List.of(output));
		Resampler device = new Resampler(2.0F);
		device.insertAt(0, SampleType.DEFAULT, ChannelMode.DEFAULT, 2);
		SoundPlayer looped = new SoundPlayer(ModeFlag.ONE, 8192, 3, device, mixer);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeBytes("JAGA");
		for (int value : frameBlocks ? new int[] { loopStart, loopEnd, 44100, 2, 8, 4, 0, 4, 0, 4, 0, 4, 0, 4, 0, 4, 0, 4, 0, 4, 0 }
				: new int[] { loopStart, loopEnd, 44100, 2, 2, cut * 4, 0, 32 - cut * 4, 0 })
			out.writeInt(value);
		for (int frame = 1; frame <= 8; frame++)
			out.write(new byte[] { (byte) (frame * 100), (byte) (frame * 100 >> 8), 0, 0 });
		looped.requestLoad(0);
		assertTrue(looped.loadSource(bytes.toByteArray(), null, id, 1.0F, false, limit != 0, limit, 1.0F, owner, 0));
		looped.setTargetVolume(1.0F, 0, 0);
		looped.pauseVoices(0);
		for (int pass = 0; pass < 12; pass++) {
			if (readerFirst)
				looped.yieldIfReady(0);
			looped.update((byte) 0);
			for (int pass2 = 0; pass2 < (frameBlocks ? 2 : 1); pass2++) {
				looped.yieldIfReady(0);
				looped.pumpStream(0);
				output.refreshAvailable();
				output.flushToLine();
			}
		}
		byte[] played = line.toByteArray();
		int[] left = new int[played.length / 4];
		for (int i = 0; i < left.length; i++)
			left[i] = (short) (played[4 * i] & 0xff | played[4 * i + 1] << 8);
		return left;
	}

	/** Whether the reader thread's pass (yieldIfReady) runs before each update, as it may after a load. */
	boolean readerFirst;

	/** Each frame a block of its own (cut unused), and the reader's and writer's passes twice a cycle, as their threads run. */
	boolean frameBlocks;

	/**
	 * An effect loaded by the game cycle (an owner whose sound is all at hand, as a LoadingTask's): the player
	 * hands the device one block a cycle; the reader thread's pass before its first block or between two
	 * blocks, once the writer has played every voice, does not end the sound.
	 */
	@Test
	void aSoundOfManyBlocksIsNotEndedBetweenTwoBlocks() throws IOException {
		ActorStateMachine owner = new ActorStateMachine(null);
		owner.setTarget(new LoadingTask(MemoryArchive.empty(), 0, null, null), 0);
		readerFirst = true;
		frameBlocks = true;
		assertArrayEquals(new int[] { 100, 200, 300, 400, 500, 600, 700, 800 }, playedLeft(0, 0, 0, 8, 0, owner));
	}

	/** A looped sound reaches the output as it is, then again from its loop start, whether a block crosses the start or ends on it (what follows the last pass is not checked). */
	@Test
	void aLoopedSoundReplaysFromItsLoopStartToTheOutput() throws IOException {
		int[] twice = { 100, 200, 300, 400, 500, 600, 300, 400, 500, 600 };
		assertArrayEquals(twice, Arrays.copyOf(playedLeft(0, 5, 2, 6, 2, null), 10));
		assertArrayEquals(twice, Arrays.copyOf(playedLeft(0, 2, 2, 6, 2, null), 10));
	}

	/** A sound effect sent with a delay of 2 (PLAY_SOUND_EFFECT's delay) is asked to start on the second tick, not before. */
	@Test
	void aDelayedEffectStartsWhenItsDelayRunsOut() {
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		ProjectileManager manager = readyManager();
		manager.spawnEffectShort(ScriptOps.EFFECT, 3, 1, 255, MaskType.AREA.getMaskedBits(0), Mode.MODE_DELTA, 0.0F, 0.0F, null, 0, 256, 2, (short) 8192);
		ActorStateMachine effect = (ActorStateMachine) manager.active.get(manager.active.size() - 1);
		manager.tickEffects(0);
		assertFalse(effect.pending);
		manager.tickEffects(0);
		assertTrue(effect.pending);
	}

	/** An audio manager as its init makes it (a pool of 50, its caches), ready; its buses wait for a mixer. */
	static ProjectileManager readyManager() {
		ProjectileManager manager = new ProjectileManager();
		manager.capacity = 50 * -1395846367;
		manager.primaryCache = new CacheTable(100, 100);
		manager.secondaryCache = new CacheTable(10);
		manager.currentId = 472073707;
		manager.ready = true;
		return manager;
	}

	/**
	 * The three track packets go to the manager's methods of the guard type their first-commit calls
	 * pass: opcode 4 (track 7, byte guard) prefetches, opcode 13 (volume 100, track 9, short guard)
	 * makes the track current, opcode 19 (track 11, volume 50, int guard) plays a jingle over it; a sound
	 * effect sent after them with loops 2 is looped once; a scheduled one (opcode 76) is held in its group.
	 */
	@Test
	void theTrackPacketsPrefetchPlayAndPlayAJingle() throws IOException {
		ScriptHandler renderer = Renderer3.renderer;
		ProjectileManager cache = TrackedUpdater.cache;
		PacketSender connection = client.connection;
		int state = client.gameState;
		FileStore2 effects = Font2.archive, music = Loader.archive;
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		Renderer3.renderer = (AudioMixer) player.sampleCache;
		TrackedUpdater.cache = readyManager();
		try {
			ProjectileManager manager = TrackedUpdater.cache;
			manager.registerDefaults((short) 0);
			// In the game (6) on a live connection, so the server is told of the track made current.
			client.connection = new PacketSender();
			client.connection.cipher = new SeededRandom(new int[4]);
			client.connection.bindStream(new FriendListTest.Bytes(new byte[0]), "localhost", 0);
			client.gameState = 6 * -2120897413;
			Font2.archive = MemoryArchive.empty();
			Loader.archive = MemoryArchive.empty();
			int[] seeds = { 5, 6, 7, 8 };
			SeededRandom keys = new SeededRandom(seeds);
			PacketSender sender = new PacketSender();
			sender.pool.setCipher(new SeededRandom(seeds), 0);
			sender.bindStream(new FriendListTest.Bytes(new byte[] { (byte) (4 + keys.nextInt()), 0, (byte) (7 + 128),
					(byte) (13 + keys.nextInt()), 100, 9, 0, (byte) (19 + keys.nextInt()), 0, (byte) (11 + 128), 50,
					(byte) (128 + keys.nextInt()), (byte) (155 + keys.nextInt()), 0, 3, 2, 0, 0, (byte) 255, 1, 0,
					(byte) (76 + keys.nextInt()), 0, 4, 3, 0, 2, (byte) 255, 1, 0, 0, 5, (byte) (4 + keys.nextInt()), (byte) 255,
					(byte) (255 + 128) }), "localhost", 0);
			for (int packet = 0; packet < 3; packet++)
				assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(7, manager.activeEffect.fetchTarget(0).getIndex((short) 0));
			// Prefetched: its load begun (state TWO).
			assertEquals(ImageLoader.TWO, manager.activeEffect.state);
			assertEquals(9, 759186749 * manager.currentId);
			assertTrue(manager.locked);
			assertEquals(11, 527468065 * manager.pendingId);
			KeyEventBatchTest.assertFramed(KeyEventBatchTest.last(PacketType.SET_MUSIC));
			// The jingle is asked to start at once.
			assertTrue(((ActorStateMachine) manager.active.get(manager.active.size() - 1)).pending);
			// PLAY_SOUND_EFFECT (155, in two bytes): sound 3 played twice (loops 2), no delay, volume 255, rate 256: it loops once
			// more, the flag and count updateTasks hands to the player's loadSource.
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			ActorStateMachine effect = (ActorStateMachine) manager.active.get(manager.active.size() - 1);
			assertTrue(effect.paused);
			assertEquals(1, effect.priority * 1358007969);
			// With no delay it is asked to start at once (the start a delayed effect waits for).
			assertTrue(effect.pending);
			// SOUND_SCHEDULED (76): sound 4 played three times, delay 2, volume 255, rate 256, filed under group 5 with its
			// delay locked (a script's group start unlocks it), so the ticks below do not count it down.
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			ActorStateMachine scheduled = (ActorStateMachine) ((EffectGroup) manager.groupsById.get(5)).getEffects(0).get(0);
			assertEquals(4, scheduled.fetchTarget(0).getIndex((short) 0));
			assertEquals(2, scheduled.priority * 1358007969);
			// A tick finds the prefetched track's load done (READY), not yet told; the next tells the server of it (the
			// short 7), once.
			((AudioMixer) Renderer3.renderer).channels = new java.util.HashMap<>(); // no players: the pass updates the buses
			manager.tickEffects(0);
			assertEquals(1, SettingsTest.queued(PacketType.SET_MUSIC));
			manager.tickEffects(0);
			manager.tickEffects(0);
			assertEquals(7, KeyEventBatchTest.last(PacketType.SET_MUSIC).buffer.data[2]);
			assertEquals(2, SettingsTest.queued(PacketType.SET_MUSIC));
			assertEquals(2, scheduled.delay * 565926363);
			// Opcode 4 with track 65535 asks for no track (-1) in place of the prefetched one.
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertEquals(-1, manager.activeEffect.fetchTarget(0).getIndex((short) 0));
		} finally {
			Renderer3.renderer = renderer;
			TrackedUpdater.cache = cache;
			client.connection = connection;
			client.gameState = state;
			Font2.archive = effects;
			Loader.archive = music;
		}
	}

	/**
	 * SET_MUSIC_VOLUME 32768 (half) sets the music channel's level, which the music's samples are scaled by (squared for 16 bits);
	 * SET_SOUND_VOLUME 32768 sets the effects bus (an interface sound's parent, 0.2 before), not the music's; the buses and
	 * links are those ProjectileManager.registerDefaults makes.
	 */
	@Test
	void theMusicVolumePacketScalesTheMusicSamples() throws IOException {
		ScriptHandler renderer = Renderer3.renderer;
		ProjectileManager cache = TrackedUpdater.cache;
		CachePersistence.preferences = new SaveState(ClientContext.DEFAULT, 0);
		Renderer3.renderer = (AudioMixer) player.sampleCache;
		TrackedUpdater.cache = new ProjectileManager();
		try {
			TrackedUpdater.cache.registerDefaults((short) 0);
			// Before the packets an area sound (effects bus, 0.2) plays at 0.2 squared.
			assertArrayEquals(new int[] { 4, 8, 12, 16, 20, 24, 28, 32 }, playedLeft(MaskType.AREA.getMaskedBits(0), 4, 0, 8, 0, null));
			int[] seeds = { 5, 6, 7, 8 };
			PacketSender sender = new PacketSender();
			sender.pool.setCipher(new SeededRandom(seeds), 0);
			SeededRandom keys = new SeededRandom(seeds);
			sender.bindStream(new FriendListTest.Bytes(new byte[] { (byte) (17 + keys.nextInt()), (byte) 0x80, 0, (byte) (33 + keys.nextInt()), (byte) 0x80, 0 }), "localhost", 0);
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			assertArrayEquals(new int[] { 25, 50, 75, 100, 125, 150, 175, 200 }, playedLeft(MaskType.MUSIC.getMaskedBits(0), 4, 0, 8, 0, null));
			// Every effects-bus sound alike; the ambient loops and effects (ambient, under the ambience bus at 0.8) at 0.8 squared.
			for (MaskType effect : new MaskType[] { MaskType.INTERFACE, MaskType.LOCAL, MaskType.COMBAT, MaskType.ENVIRONMENT })
				assertArrayEquals(new int[] { 25, 50, 75, 100, 125, 150, 175, 200 }, playedLeft(effect.getMaskedBits(0), 4, 0, 8, 0, null));
			for (MaskType ambient : new MaskType[] { MaskType.AMBIENT_LOOP, MaskType.AMBIENT_EFFECT })
				assertArrayEquals(new int[] { 64, 128, 192, 256, 320, 384, 448, 512 }, playedLeft(ambient.getMaskedBits(0), 4, 0, 8, 0, null));
		} finally {
			Renderer3.renderer = renderer;
			TrackedUpdater.cache = cache;
		}
	}
}
