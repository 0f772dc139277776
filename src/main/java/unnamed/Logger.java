package unnamed;

import java.io.IOException;

/**
 * Writes lines to the developer console.
 */
public class Logger {

	/**
	 * Adds a line as the newest, dropping the oldest once the console is full, and copies it to the
	 * output file when one is open.
	 */
	static void print(String text, byte guard) {
		String[] lines = DebugLog.lines;
		if (DebugLog.lineCount * 1291768133 < lines.length) {
			DebugLog.lineCount += 776673677;
		}
		for (int i = DebugLog.lineCount * 1291768133 - 1; i > 0; i--) {
			lines[i] = lines[i - 1];
		}
		lines[0] = text;
		if (DebugLog.output != null) {
			try {
				DebugLog.output.write((text + "\n").getBytes("ISO-8859-1"));
			} catch (IOException ex) {
				// A failed write leaves the line on screen only.
			}
		}
	}
}
