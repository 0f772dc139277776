package unnamed;

import java.io.FileOutputStream;

/**
 * State of the developer console: its text lines, newest first, and how far it is scrolled.
 */
public class DebugLog {

	/** The console lines; index 0 is the newest and is drawn lowest. */
	static String[] lines = new String[100];

	/** Read as lineCount * 1291768133. */
	static int lineCount;

	/** Lines scrolled back from the newest; read as scrollPos * -1405756767. */
	static int scrollPos;

	/** The command being typed. */
	static String input = "";

	/** Caret position in input; read as cursorPos * 930803379. */
	static int cursorPos;

	/**
	 * Opacity of the console's tinted background and scroll thumb, 0 to 255 (UpdateRecord.drawOverlay
	 * puts it in the top byte of the fill colour); 192, mostly opaque. Read as alpha * -1416859017.
	 */
	static int alpha = -1580894912;

	/**
	 * Height in pixels of one console line, the step between the lines drawn with the p12 font
	 * (OutgoingPacket.iconFont): 14, so the 350-pixel console shows 25 lines. Read as
	 * lineHeight * 1312020447.
	 */
	static int lineHeight = -1669006926;

	/**
	 * Height of the input area under the lines (the "-->" prompt drawn in the b12 font, with its
	 * 12-pixel cursor): 14, one line. Read as inputHeight * -1386532335.
	 */
	static int inputHeight = -1932791506;

	/** Where console lines are also written after an output command; null when not logging. */
	static FileOutputStream output;

	/**
	 * The commands a "pause" in a command list left to run, and the index of the first of them
	 * (written as index * -619390719; ScrollLimiter.main). Nothing in the tree resumes them yet.
	 */
	static String[] args;

	static int argIndex;
}
