package unnamed;

/**
 * Marks which skills the server has changed since the marks were last taken.
 */
public class SkillTracker {

	private final java.util.BitSet dirty = new java.util.BitSet();

	/** Marks the skill as changed. */
	void markDirty(int skill, int guard) {
		this.dirty.set(skill);
	}

	/** Whether the skill was marked since the last clear. */
	boolean isDirty(int skill) {
		return this.dirty.get(skill);
	}

	/** Drops every mark. */
	void clear() {
		this.dirty.clear();
	}
}
