package unnamed;

/**
 * A weighted value definition (SpawnEffect.pushMaxWeightedValue): values with one weight each, and the value
 * used when there are none. Name settled from its one use; nothing in the tree decodes these records.
 */
public class FBase {
	int[] values;
	int[] weights;
	int defaultValue;
}
