package unnamed;

/**
 * A level between 0 and 1 that a sound or effect entry follows, read from a setting.
 */
public interface Layer {

	float getOpacity(int guard);

	float getOpacity();
}
