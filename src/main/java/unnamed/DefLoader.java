package unnamed;

/**
 * A sound bus: a node of the mixing tree that SlotTable2 keeps by id. It has one level of its own:
 * the level it is registered with (ProjectileManager.registerDefaults: "the effects bus starts at
 * 0.2", spawnIfFree) until setVolume replaces it (applyScale, the music's 0.75); getVolume reads it
 * (modifierScale multiplies it up the parents). The pitch ratio, which SoundPlayer scales the
 * samples by, is that level times the parent's pitch ratio (the chain); the gain is the level times
 * the level of the setting it follows (its layer) times its parent's gain. update recomputes the
 * gain (SlotTable2 updates every bus once per mixing pass).
 */
public class DefLoader {
	final Layer layer;
	final DefLoader parent;
	float volume;
	float gain = 1.0F;

	DefLoader(int id, float level, Object state, SlotTable2 table, Layer layer, DefLoader parent) {
		this.volume = level;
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

	/** Replaces this bus's own level; the gain follows on the next update. */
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
		return this.parent == null ? this.volume : this.volume * this.parent.getPitchRatio(guard);
	}
}
