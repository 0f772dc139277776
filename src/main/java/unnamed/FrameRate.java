package unnamed;

/**
 * The rate the client's loop runs its ticks at: 50 a second, one every 20 ms.
 */
public class FrameRate {

	static final int TARGET = 50;

	static int getTarget(short guard) {
		return TARGET;
	}
}
