package unnamed;

/**
 * The site code the login block sends, set by the start.
 */
public class SiteSettings {
	static String siteCode;
}
