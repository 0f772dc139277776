/*
 * Active-but-not-locked test; both query methods agree, and reset restarts secondary if set and
 * clears active.
 */
package unnamed;

public class ScrollState {

	boolean locked;
	boolean active;
	TileController primary;
	TileController secondary;

	ScrollState(boolean locked) {
		this.locked = locked;
	}

	void reset() {
		if(this.secondary != null) {
			this.secondary.start();
		}

		this.active = false;
	}

	boolean isActive() {
		return this.active && !this.locked;
	}

	boolean isActiveFlag() {
		return this.active && !this.locked;
	}
}
