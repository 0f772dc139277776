package unnamed;

/**
 * The connection to the update server that archive groups are requested over; the start-up sets it.
 */
public class CacheHolder {

	static SceneBase cache;
}
