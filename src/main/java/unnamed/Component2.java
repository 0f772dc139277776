package unnamed;

/**
 * An entry of a NodeTable: linked into the table's name index by the hash of its name, and held
 * in a slot by its index (kept multiplied, read through -665316253).
 */
public class Component2 extends AbstractEngine {
	int index;
	String name;
}
