package unnamed;

/**
 * An NPC's eight server-set slot entries (NPC update flag 0x40000): per slot an id and a colour,
 * both -1 for a slot the update leaves empty.
 */
public class SlotOverride {
	final int[] ids;
	final short[] colors;

	SlotOverride(int[] ids, short[] colors) {
		this.ids = ids;
		this.colors = colors;
	}
}
