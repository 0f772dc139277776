package unnamed;

/**
 * The message the login reply carries for the login screen.
 */
public class InterfaceStore {
	static String serverMessage;
}
