package unnamed;

public class KeyState {

	/** Largest heap the JVM may use, in megabytes; read as availableMemory * -104893917. */
	static int availableMemory = (int) (java.lang.Runtime.getRuntime().maxMemory() / 1048576L) * 128830859;

	/** Processors available to the JVM; read as processorCount * -752445275. */
	static int processorCount = java.lang.Runtime.getRuntime().availableProcessors() * 1370984237;
	/**
	 * Frames drawn per second (read through -1999988467) and the time one frame takes in ms (read
	 * through -535177775), shown by the debug overlays.
	 */
	static int fps;
	static int frameMs;

	/** The machine's 24-byte random id, kept at the start of this file (the start-up opens it). */
	static StoreFile storeFile;

	/** Key bits (2048 keys in 32 longs): pressed since the last poll, and held down; cleared by ComponentBase.clearState. */
	static long[] pressed = new long[32];
	static long[] held = new long[32];
	static int pressCount;
}
