package unnamed;

/**
 * Holds a client flag a script reads (ViewMode.pushFlagOn pushes 1 while it is set).
 */
public class Preferences {

	static boolean flagOn;
}
