package unnamed;

/**
 * Whether the login reply enabled the account's chat flag (bit 2 of its flags byte).
 */
public class ChatFlags {
	static boolean enabled;
}
