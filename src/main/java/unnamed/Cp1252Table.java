package unnamed;

import java.nio.charset.Charset;

/**
 * The characters of Windows-1252 bytes 128 to 159, the only range where that code page differs
 * from Latin-1; 0 where the code page leaves a byte undefined.
 */
public class Cp1252Table {

	static final char[] highChars = new char[32];

	static {
		Charset charset = Charset.forName("windows-1252");
		for (int i = 0; i < 32; i++) {
			char c = new String(new byte[] { (byte) (128 + i) }, charset).charAt(0);
			highChars[i] = c == '\ufffd' || c == 128 + i ? 0 : c;
		}
	}
}
