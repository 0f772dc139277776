package unnamed;

import java.util.HashMap;

/**
 * The item containers the server sends (INVENTORY_FULL / _PARTIAL / _CLEAR), by inventory id. The
 * packets' flag picks one of two sets: false the player's own containers, true the other set.
 * Each container holds an item id (-1 for an empty slot) and an amount per slot.
 */
public class Inventories {
	static final HashMap<Integer, Inventories> own = new HashMap<Integer, Inventories>();
	static final HashMap<Integer, Inventories> other = new HashMap<Integer, Inventories>();

	int[] itemIds = new int[0];
	int[] amounts = new int[0];

	/** The container id of the set the flag picks, created empty on first use. */
	static Inventories get(int inventoryId, boolean flag) {
		HashMap<Integer, Inventories> set = flag ? other : own;
		Inventories inventory = set.get(inventoryId);
		if (inventory == null) {
			inventory = new Inventories();
			set.put(inventoryId, inventory);
		}
		return inventory;
	}

	/** Drops every container of both sets (a logout or world change; the server sends them again). */
	static void clearAll(int guard) {
		own.clear();
		other.clear();
	}

	/** Empties every slot of the container; its size stays. */
	static void clear(int inventoryId, boolean flag, int guard) {
		Inventories inventory = (flag ? other : own).get(inventoryId);
		if (inventory == null) {
			return;
		}
		for (int slot = 0; slot < inventory.itemIds.length; ++slot) {
			inventory.itemIds[slot] = -1;
			inventory.amounts[slot] = 0;
		}
	}

	/** Puts itemId and amount in slot, growing the container to hold it. */
	void set(int slot, int itemId, int amount) {
		if (slot >= this.itemIds.length) {
			int size = this.itemIds.length;
			int[] ids = new int[slot + 1];
			int[] counts = new int[slot + 1];
			System.arraycopy(this.itemIds, 0, ids, 0, size);
			System.arraycopy(this.amounts, 0, counts, 0, size);
			for (int index = size; index < ids.length; ++index) {
				ids[index] = -1;
			}
			this.itemIds = ids;
			this.amounts = counts;
		}
		this.itemIds[slot] = itemId;
		this.amounts[slot] = amount;
	}
}
