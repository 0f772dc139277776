package unnamed;

/**
 * The entity under the mouse, cleared when the client resets.
 */
public class HoverState {
	static Object hoveredEntity;
}
