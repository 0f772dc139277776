package unnamed;

/**
 * Holds the height of the open submenu.
 */
public class EffectEngine {
	static int submenuHeight;
}
