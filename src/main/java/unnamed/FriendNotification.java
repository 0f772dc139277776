package unnamed;

/**
 * A queued "friend logged in / out" notice: the friend's name and the world they moved to (0 when
 * they logged out). The friend-list packet queues them in client.friendNotifications.
 */
public class FriendNotification extends AbstractEngine {
	final String name;
	final int world;

	FriendNotification(String name, int world) {
		this.name = name;
		this.world = world;
	}
}
