package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** CLIENT_CHECK's 24 bytes, followed by their CRC-32, reach uid.dat (KeyState.storeFile), which the next login sends back (UpdateRecord.writeRandomSeed). */
class ClientCheckPacketTest {

	@Test
	void theCheckedBytesAreTheSeedTheLoginSendsBack() throws Exception {
		// Only the first byte is not zero: still a seed (UpdateRecord 171-176 count the leading zeros).
		byte[] seed = new byte[24];
		seed[0] = 1;
		java.util.zip.CRC32 crc = new java.util.zip.CRC32();
		crc.update(seed);
		int[] seeds = { 41, 42, 43, 44 };
		// Opcode 64, then the body as its handler reads it: the 24 bytes and their checksum, no length.
		java.nio.ByteBuffer packet = java.nio.ByteBuffer.allocate(29);
		packet.put((byte) (64 + new SeededRandom(seeds).nextInt())).put(seed).putInt((int) crc.getValue());
		PacketSender sender = new PacketSender();
		sender.pool.setCipher(new SeededRandom(seeds), 0);
		sender.bindStream(new FriendListTest.Bytes(packet.array()), "localhost", 0);
		File file = Files.createTempFile("uid", ".dat").toFile();
		StoreFile held = KeyState.storeFile;
		KeyState.storeFile = new StoreFile(file, "rw", 25L);
		try {
			assertTrue(PersistentLruCache.processPacket(sender, 0));
			ByteBuffer2 login = new ByteBuffer2(24);
			UpdateRecord.writeRandomSeed(login, (byte) 0);
			assertArrayEquals(seed, login.data);
			// A file of 24 zeros is no seed: the login sends 24 bytes of -1.
			KeyState.storeFile.seek(0L);
			KeyState.storeFile.write(new byte[24], 0, 24, 0);
			login.position = 0;
			UpdateRecord.writeRandomSeed(login, (byte) 0);
			byte[] none = new byte[24];
			java.util.Arrays.fill(none, (byte) -1);
			assertArrayEquals(none, login.data);
		} finally {
			KeyState.storeFile.close(0);
			KeyState.storeFile = held;
			file.delete();
		}
	}
}
