package unnamed;

import java.util.Random;

/**
 * The Random shared by callers that pass none, installed once under randomLock.
 */
public class BitMath {
	static Random sharedRandom;
	static final Object randomLock = new Object();
}
