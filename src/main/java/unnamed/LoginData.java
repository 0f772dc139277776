package unnamed;

/**
 * The account's synced values as the game login reply sends them (read through
 * Messages.valueTable). They are dropped when the client resets and when a game login succeeds,
 * before the new values arrive.
 */
public class LoginData {
	static LoginData current = new LoginData();

	FieldSet attributes = new FieldSet(Messages.valueTable);

	void clear(int guard) {
		this.attributes = new FieldSet(Messages.valueTable);
	}
}
