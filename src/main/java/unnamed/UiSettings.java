package unnamed;

/**
 * The public chat filter the server last set.
 */
public class UiSettings {
	static PublicChatMode publicChatMode = PublicChatMode.DEFAULT;

	static void setPublicChatMode(PublicChatMode mode, int guard) {
		publicChatMode = mode;
	}

	/**
	 * The server's 15-bit colour of a component (SET_COMPONENT_COLOR_VALUE): slot 0 is the
	 * component's colour, widened and set as ComponentTextColor does; the packet sends no other slot.
	 */
	static void setComponentColor(int componentId, int color, int slot, int guard) {
		if (slot == 0) {
			ComponentTextColor.set(componentId, color, (byte) guard);
		}
	}
}
