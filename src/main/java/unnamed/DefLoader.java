package unnamed;

/**
 * A sound bus: a node of the mixing tree that SlotTable2 keeps by id. Its gain is its own volume
 * times the level of the setting it follows (its layer) times its parent's gain; its pitch is its
 * own speed times its parent's pitch. update recomputes the gain (SlotTable2 updates every bus
 * once per mixing pass).
 */
public class DefLoader {
	final float speed;
	final Layer layer;
	final DefLoader parent;
	float volume = 1.0F;
	float gain = 1.0F;

	DefLoader(int id, float speed, Object state, SlotTable2 table, Layer layer, DefLoader parent) {
		this.speed = speed;
		this.layer = layer;
		this.parent = parent;
		this.gain = this.computeGain();
	}

	float computeGain() {
		float level = this.volume;
		if (this.layer != null) {
			level *= this.layer.getOpacity();
		}
		return this.parent == null ? level : level * this.parent.computeGain();
	}

	/** Recomputes the gain from the volumes and settings now in force. */
	void update(byte guard) {
		this.gain = this.computeGain();
	}

	/** Sets this bus's own volume, 1.0 being unchanged; the gain follows on the next update. */
	void setVolume(float volume, byte guard) {
		this.volume = volume;
	}

	float getVolume(int guard) {
		return this.volume;
	}

	DefLoader getParent(int guard) {
		return this.parent;
	}

	float getGainRatio(int guard) {
		return this.gain;
	}

	float getPitchRatio(int guard) {
		return this.parent == null ? this.speed : this.speed * this.parent.getPitchRatio(guard);
	}
}
