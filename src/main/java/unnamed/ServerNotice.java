package unnamed;

/**
 * The notice the server last set (SET_NOTICE); its icon is client.noticeIcon.
 */
public class ServerNotice {

	/** The notice text; null before any notice. */
	static String text;
}
