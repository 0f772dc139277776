package unnamed;

/**
 * How a login proves the second factor, sent as one byte ahead of its payload: NONE sends no
 * code, CODE_TRUSTED and CODE_ONLY send a typed six-digit code (trusting the computer or not),
 * SAVED sends the code stored for the account. The byte sent is the type.
 */
public class AuthMode {
	static final AuthMode NONE = new AuthMode(0);
	static final AuthMode CODE_TRUSTED = new AuthMode(1);
	static final AuthMode CODE_ONLY = new AuthMode(2);
	static final AuthMode SAVED = new AuthMode(3);

	/** Payload kind, stored times -1496717173 (read back with 1625374499). */
	final int type;

	AuthMode(int type) {
		this.type = type * -1496717173;
	}

	int getId(int guard) {
		return this.type * 1625374499;
	}
}
