package unnamed;

/**
 * The server's colour change of a component given as a 15-bit colour (SET_COMPONENT_TEXT_COLOR).
 */
public class ComponentTextColor {

	/**
	 * Widens the 5-5-5 colour to 24-bit RGB (each channel shifted to the top of its byte) and
	 * sets it as the component's colour through ComponentColors.
	 */
	static void set(int componentId, int color, byte guard) {
		int red = color >> 10 & 31;
		int green = color >> 5 & 31;
		int blue = color & 31;
		ComponentColors.setColor(componentId, red << 19 | green << 11 | blue << 3, guard);
	}
}
