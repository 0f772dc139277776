package unnamed;

/**
 * Marks which skills the server has changed. Nothing in the tree takes the marks (the frame reads
 * client.changedSkills).
 */
public class SkillTracker {

	private final java.util.BitSet dirty = new java.util.BitSet();

	/** Marks the skill as changed. */
	void markDirty(int skill, int guard) {
		this.dirty.set(skill);
	}
}
