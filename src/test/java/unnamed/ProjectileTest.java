package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A projectile from the zone update (or PROJECTILE) flies one tick at a time to its end point and leaves after its end cycle, also across the tick that stops a cutscene. */
class ProjectileTest {

	@AfterEach
	void clear() {
		client.projectiles.clear(0);
		client.connection = null;
		RequirementPair.spriteCache = null;
		client.cycle = 0;
	}

	/**
	 * A climbing projectile is turned as FollowingObject.advance writes it: its pitch first, then its
	 * heading, so its nose (the model's -z, the half turn advance takes off) points along its velocity; it
	 * stands over its end tile on its end cycle and leaves.
	 */
	@Test
	void aProjectileArrivesOnItsEndCycleAndLeaves() {
		client.scene = LocalWorld.emptyScene();
		client.connection = new PacketSender();
		// Spot animation 3: no sequence.
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(3, (byte) 0), null);
		FollowingObject projectile = launchAndStep();
		// It set out from tile (2, 3)'s centre at its start height (10 * 16; -247 a tick on) and flies straight toward (6, 5),
		// its first step slope * 4 long (64, as the zone's other projectile update passes it): x 1699 a tick on.
		ColorVector at = projectile.getState().position;
		assertEquals((3 << 9) + 256 + (at.x - ((2 << 9) + 256)) / 2, at.z, 0.01);
		assertEquals(-247, Math.round(at.y));
		assertEquals(1699, Math.round(at.x));
		ColorVector nose = ColorVector.create(0.0F, 0.0F, -1.0F);
		nose.rotate(projectile.getState().transform);
		double speed = Math.sqrt(projectile.velocityX * projectile.velocityX + projectile.velocityY * projectile.velocityY
				+ projectile.velocityZ * projectile.velocityZ);
		assertEquals(projectile.velocityX / speed, nose.x, 1e-4);
		assertEquals(projectile.velocityZ / speed, nose.y, 1e-4);
		assertEquals(projectile.velocityY / speed, nose.z, 1e-4);
		flyToTile65(-640);
		FollowingObject.stepAll();
		assertNull(client.projectiles.peekFirst(0));
		// The same projectile by (-4, +2) would end off the area (x -2): it is not launched.
		client.connection.pool.data[1] = -4;
		client.connection.pool.position = 0;
		UpdateHandler.decodeSceneUpdate(Loaders.LOC_MOVE, 0);
		assertNull(client.projectiles.peekFirst(0));
	}

	/**
	 * PROJECTILE (30) launches the zone's projectile as the zone update does (its fields in their own order
	 * and forms), from the centre of world tile (2002, 2003) of an area based at 2000, 2000: it flies to (6, 5) of the area.
	 */
	@Test
	void aProjectilePacketFliesAsTheZonesOne() throws Exception {
		client.scene = LocalWorld.emptyScene(2000);
		client.connection = new PacketSender();
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(3, (byte) 0), null);
		client.cycle = 100;
		// Projectile 3; slope 16; no source; no arc (255, + 128); in half tiles, by (+8, +4) from x 4005 (+ 128), y 4007
		// (+ 128); no target; heights 10, 40 (negated); cycles +2..+12.
		ChatModePacketTest.bind(client.connection, new int[] { 30, 0, 3, 16, 0, 0, 0, 127, 4, 0xa7 + 128, 15, 8, 0, 0, 0, 0, -10 & 255, 12, 0, 0,
				-40 & 255, 0xa5 + 128, 15, 0, 2 });
		assertTrue(PersistentLruCache.processPacket(client.connection, 0));
		assertEquals(-247, Math.round(stepTo103().getState().position.y));
		flyToTile65(-640);
	}

	/**
	 * A scene-sequence projectile from an actor to a fixed tile (start mode 1, end mode 0) flies to that tile; its start
	 * and end heights are over the ground under each point, here a slope rising 64 a tile along x.
	 */
	@Test
	void aSequenceProjectileFromAnActorEndsOnItsTile() {
		client.scene = LocalWorld.emptyScene();
		LocalWorld.risingGround();
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(3, (byte) 0), null);
		client.cycle = 100;
		ModelHolder holder = new ModelHolder(new ByteBuffer2(new byte[] { 1, 0 }), 0);
		// The actor's defaults: no hit slots, no slot kinds (opcode 1 with none).
		ContextState loader = ObjectDefinition4.sharedLoader;
		LocDefinition layout = Constants.layout;
		ObjectDefinition4.sharedLoader = new ContextState(MemoryArchive.withFile(PacketType2.SET.id * 1489786023, (byte) 0));
		Constants.layout = new LocDefinition(MemoryArchive.withFile(PacketType2.ADD.id * 1489786023, (byte) 1, (byte) 0, (byte) 0));
		holder.fallbackModel = new Player(client.scene.getScene(0));
		holder.fallbackModel.placeAt((2 << 9) + 256, 0, (3 << 9) + 256);
		WorldDataLoader.groups = new ModelHolder[] { holder };
		// Effect 0; from group 0 to tile (6, 5); projectile 3; heights 10, 10; 12 cycles; no arc; slope 16.
		byte[] body = { 0, 0, 0, 0, 0, 6, 0, 5, 0, 3, 10, 10, 0, 0, 12, 0, 0, 16 };
		new SpawnLocationTask(new ByteBuffer2(body), 1, 0).applyParameter(0);
		WorldDataLoader.groups = null;
		ObjectDefinition4.sharedLoader = loader;
		Constants.layout = layout;
		// It leaves 40 up (the start height byte times 4) over the ground at the centre of the actor's tile (2, 3)
		// (2.5 * 64), from there stepped its speed (slope * 4: 64) toward (6, 5), 2 on x for 1 on z.
		ColorVector start = ((AppHolder) client.projectiles.peekFirst(0)).owner.getState().position;
		assertEquals(160 - 40, Math.round(start.y));
		assertEquals((2 << 9) + 256 + 64 * 2 / Math.sqrt(5), start.x, 0.01);
		assertEquals((3 << 9) + 256 + 64 / Math.sqrt(5), start.z, 0.01);
		// It ends 40 over the ground at (6, 5)'s centre, 6.5 * 64.
		flyToTile65(416 - 40);
	}

	/**
	 * A region rebuild ends any cutscene (EffectBase.resetClientFields: game mode 4); the game tick that
	 * then stops it still steps the projectile in flight, which stands over its end tile on its end cycle.
	 */
	@Test
	void aProjectileStepsInTheTickThatStopsACutscene() {
		RequirementPair.spriteCache = new PageCache(ClientContext.DEFAULT, ComponentInfo.DEFAULT, MemoryArchive.withFile(3, (byte) 0), null);
		CameraShakePacketTest.inGame(() -> {
			launchAndStep();
			EffectBase.resetClientFields(0);
			ClientState2.processFrame(0);
			flyToTile65(-640);
		});
	}

	/**
	 * At cycle 100 the zone's projectile from tile (2, 3) by (+4, +2); no target; projectile 3; heights
	 * 10, 40 (climbing); cycles +2..+12; no arc; slope 16; then stepped to cycle 103.
	 */
	static FollowingObject launchAndStep() {
		client.cycle = 100;
		byte[] body = {2 << 3 | 3, 4, 2, 0, 0, 0, 3, 10, 40, 0, 2, 0, 12, (byte) 255, 0, 16, 0, 0};
		System.arraycopy(body, 0, client.connection.pool.data, 0, body.length);
		UpdateHandler.decodeSceneUpdate(Loaders.LOC_MOVE, 0);
		return stepTo103();
	}

	/** Steps the queued projectile to cycle 103. */
	static FollowingObject stepTo103() {
		FollowingObject projectile = ((AppHolder) client.projectiles.peekFirst(0)).owner;
		for (; client.cycle <= 103; client.cycle++) {
			FollowingObject.stepAll();
		}
		return projectile;
	}

	/** Steps the queued projectile to cycle 112, its end: it stands over tile (6, 5) at the given height. */
	static void flyToTile65(int height) {
		FollowingObject projectile = ((AppHolder) client.projectiles.peekFirst(0)).owner;
		for (; client.cycle <= 112; client.cycle++) {
			FollowingObject.stepAll();
		}
		ColorVector at = projectile.getState().position;
		assertEquals((6 << 9) + 256, Math.round(at.x));
		assertEquals((5 << 9) + 256, Math.round(at.z));
		assertEquals(height, Math.round(at.y));
	}
}
