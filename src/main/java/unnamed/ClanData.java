package unnamed;

/**
 * How many entries of the clan channel member list (WorldSelector.sprites) are in use.
 */
public class ClanData {

	// Kept multiplied: read back through -508178979.
	static int memberCount;

	/** The skills the server changed (SKILL_UPDATE), marked before their values are stored. */
	static final SkillTracker skillTracker = new SkillTracker();
}
