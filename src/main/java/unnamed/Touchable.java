package unnamed;

/**
 * Something that takes presses: told when a press starts and when it ends.
 */
public interface Touchable {
	void onPress();

	void onRelease();
}
