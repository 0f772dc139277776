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

	/** Where console lines are also written after an output command; null when not logging. */
	static FileOutputStream output;

	/**
	 * The commands a "pause" in a command list left to run, and the index of the first of them
	 * (written as index * -619390719; ScrollLimiter.main). Nothing in the tree resumes them yet.
	 */
	static String[] args;

	static int argIndex;
}
