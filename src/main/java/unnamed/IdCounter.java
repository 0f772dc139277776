package unnamed;

/**
 * Hands out instance ids to the actors the interface models build: each build takes the next one.
 * The count is stored multiplied; ModelHolder steps it with -= 1413751283 and reads it as
 * current * 549363909.
 */
public class IdCounter {
	static int current;
}
