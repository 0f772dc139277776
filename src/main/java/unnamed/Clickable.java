/*
 * Narrows Touchable by redeclaring its press and release callbacks unchanged.
 */
package unnamed;

public interface Clickable extends Touchable {
	@Override
	void onPress();

	@Override
	void onRelease();
}
