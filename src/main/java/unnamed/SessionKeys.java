package unnamed;

/**
 * The four random seeds of one login attempt. They go to the server in the RSA block, key the
 * XTEA-encrypted part of the login and seed both stream ciphers (incoming with each seed + 50);
 * the login drops them once the ciphers exist.
 */
public class SessionKeys {
	static int[] seeds;
}
