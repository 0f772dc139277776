/*
 * Holds one linked-list entry made of two ints, five strings and a priority, together with a type
 * id drawn from InputState.nextSeed and the client cycle at the moment it was filled. The
 * constructor, reset and assign write every field in the same way, so an existing entry can be
 * refilled in place instead of a new one being allocated.
 */
package unnamed;

public class ActionEntry extends LinkNode {

	static int counter;

	public int slot;
	public int index;
	public String key;
	public String label;
	public String name;
	public String value;
	public String description;
	public int typeId;
	public int sourceId;
	public int priority;

	ActionEntry(int slot, int index, String key, String label, String name, String value, int priority, String description) {
		try {
			this.typeId = InputState.nextSeed((byte)71) * -1561092693;
			// sourceId records client.cycle as of this fill, so a refilled entry carries its
			// latest cycle, not the one from when it was first built.
			this.sourceId = client.cycle * 109691803;
			this.slot = slot * 1260746055;
			this.index = index * -296895211;
			this.key = key;
			this.label = label;
			this.name = name;
			this.value = value;
			this.priority = 1772171341 * priority;
			this.description = description;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("anl.<init>(").append(')').toString());
		}
	}

	/**
	 * Refills an existing entry; failures are rethrown through SegmentState.wrapException, tagged
	 * with this method.
	 */
	void reset(int slot, int index, String key, String label, String name, String value, int priority, String description, int unused) {
		try {
			this.typeId = InputState.nextSeed((byte)77) * -1561092693;
			this.sourceId = client.cycle * 109691803;
			this.slot = slot * 1260746055;
			this.index = index * -296895211;
			this.key = key;
			this.label = label;
			this.name = name;
			this.value = value;
			this.priority = 1772171341 * priority;
			this.description = description;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("anl.v(").append(')').toString());
		}
	}

	/**
	 * Does the same writes as reset, but any RuntimeException escapes unwrapped.
	 */
	void assign(int slot, int index, String key, String label, String name, String value, int priority, String description) {
		this.typeId = InputState.nextSeed((byte)-35) * -1561092693;
		this.sourceId = client.cycle * 109691803;
		this.slot = slot * 1260746055;
		this.index = index * -296895211;
		this.key = key;
		this.label = label;
		this.name = name;
		this.value = value;
		this.priority = priority * 1772171341;
		this.description = description;
	}
}
