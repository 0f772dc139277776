package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The cache's 64-byte digest (SHA-512) over part of an array, used for the master table's
 * signature and for the per-file hashes of the reference tables.
 */
public class ScriptUtil {

	static byte[] hashBytes(byte[] data, int offset, int length, byte unused) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-512");
			digest.update(data, offset, length);
			return digest.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
