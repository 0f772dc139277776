package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SceneEffectReadyTest {

	/** The world data loader waits on each effect's isEnabled: a loc animation (type 22) is not ready while its animation's frames are missing, and ready once they are at hand. */
	@Test
	void aLocAnimationWaitsForItsFrames() {
		ResourceStore store = OutgoingPacket.resourceStore;
		FileStore2 frames = ArchiveSource2.store;
		FileStore2 bases = ViewMode2.cache;
		try {
			// Animation 5: opcode 1, one frame (checksum 0, id 7); the frame archive is empty.
			FileStore2 animations = MemoryArchive.withFile(5, (byte) 1, (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 0, (byte) 7, (byte) 0, (byte) 0, (byte) 0);
			OutgoingPacket.resourceStore = new ResourceStore(ClientContext.DEFAULT, ComponentInfo.DEFAULT, animations, MemoryArchive.empty(), null, null);
			// Type 22, effect type 0, block 0, animation 5.
			EffectBase effect = EffectFactory.createEffect(new ByteBuffer2(new byte[] { 22, 0, 0, 0, 0, 0, 5 }), (byte) 1);
			assertFalse(effect.isEnabled((byte) 1));
			// Frame 7 at hand but not its base 3 (ResourceLoader2.tryLoad checks every frame's base): not ready.
			OutgoingPacket.resourceStore = new ResourceStore(ClientContext.DEFAULT, ComponentInfo.DEFAULT, animations,
					MemoryArchive.withFile(7, (byte) 0, (byte) 0, (byte) 3, (byte) 0, (byte) 0), MemoryArchive.empty(), null);
			assertFalse(effect.isEnabled((byte) 1));
			// Frame 7 (version 0, base 3, no transforms) and base 3 (no transforms) at hand: ready.
			OutgoingPacket.resourceStore = new ResourceStore(ClientContext.DEFAULT, ComponentInfo.DEFAULT, animations,
					MemoryArchive.withFile(7, (byte) 0, (byte) 0, (byte) 3, (byte) 0, (byte) 0), MemoryArchive.withFile(3, (byte) 0, (byte) 0), null);
			assertTrue(effect.isEnabled((byte) 1));
		} finally {
			OutgoingPacket.resourceStore = store;
			ArchiveSource2.store = frames;
			ViewMode2.cache = bases;
		}
	}
}
