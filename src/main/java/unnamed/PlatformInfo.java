package unnamed;

/**
 * The processor architecture the JVM reports, in lower case, such as "amd64" or "aarch64".
 */
public class PlatformInfo {

	static String osArch = System.getProperty("os.arch", "").toLowerCase();
}
