/*
 * Parses a signed table of checksum entries. The layout is a count byte, then fixed-size entry
 * records, then a signature whose decrypted bytes must match a 64-byte digest of the data before
 * any entry is built.
 */
package unnamed;

import java.math.BigInteger;

public class RsaKeyTable {

	ChecksumEntry[] entries;

	// Decrypts the trailing signature, checks it against the digest of the entry block, then reads the entries.
	RsaKeyTable(ByteBuffer2 reader, BigInteger exponent, BigInteger modulus) {
		try {
			reader.position = 1147883255;
			int count = reader.readUnsignedByte(-813554242);
			reader.position += 1186262896 * count;
			byte[] signature = new byte[reader.data.length - 1704009187 * reader.position];
			reader.readBytes(signature, 0, signature.length, 1547628139);
			byte[] decrypted;
			// When both exponent and modulus are given, the signature is read as a signed
			// big-endian number and decrypted with modPow. If either is null, its raw bytes are
			// compared instead.
			if (null != exponent && null != modulus) {
				BigInteger encryptedValue = new BigInteger(signature);
				BigInteger decryptedValue = encryptedValue.modPow(exponent, modulus);
				decrypted = decryptedValue.toByteArray();
			} else {
				decrypted = signature;
			}

			if (65 != decrypted.length) {
				throw new RuntimeException();
			} else {
				// After the signature read, position sits at the end of the data, so the hashed
				// range runs from offset 5 up to where the signature starts. Byte 0 of the
				// decrypted block is never compared.
				byte[] digest = ScriptUtil.hashBytes(reader.data, 5, 1704009187 * reader.position - signature.length - 5, (byte) -119);

				int index;
				for (index = 0; index < 64; ++index) {
					if (digest[index] != decrypted[1 + index]) {
						throw new RuntimeException();
					}
				}

				this.entries = new ChecksumEntry[count];

				for (index = 0; index < count; ++index) {
					reader.position = 1377459906 + index * 1186262896;
					// Each record is four big-endian ints followed by a 64-byte hash. The
					// ChecksumEntry constructor takes file count before revision, unlike the read
					// order.
					int checksum = reader.readIntBE((byte) 1);
					int revision = reader.readIntBE((byte) 1);
					int fileCount = reader.readIntBE((byte) 1);
					int totalSize = reader.readIntBE((byte) 1);
					byte[] hash = new byte[64];
					reader.readBytes(hash, 0, 64, 1944383092);
					this.entries[index] = new ChecksumEntry(checksum, fileCount, revision, totalSize, hash);
				}

			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "on.<init>(" + ')');
		}
	}
}
