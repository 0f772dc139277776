package unnamed;

public class Toggle {

	boolean active;
	boolean locked;
	Controller handler;
	Controller secondaryHandler;

	/**
	 * Active counts only while unlocked, and locked is assigned only in the constructor.
	 */
	boolean isActive() {
		return this.active && !this.locked;
	}

	/**
	 * Starts the handler, if there is one, before clearing active. clear and release do the same.
	 */
	void reset() {
		if (this.handler != null) {
			this.handler.start();
		}

		this.active = false;
	}

	void clear() {
		if (this.handler != null) {
			this.handler.start();
		}

		this.active = false;
	}

	/**
	 * Turns the toggle on, starting the second handler if there is one; a locked toggle stays off
	 * and false is returned.
	 */
	boolean activate() {
		if (this.locked) {
			return false;
		}
		if (this.secondaryHandler != null) {
			this.secondaryHandler.start();
		}
		this.active = true;
		return true;
	}

	boolean canActivate() {
        return this.active && !this.locked;
    }

	Toggle(boolean locked) {
		this.locked = locked;
	}

	void release() {
		if (this.handler != null) {
			this.handler.start();
		}

		this.active = false;
	}
}
