package unnamed;

/**
 * A hash table node that holds one object: a string param of a definition, or an entity kept in
 * an index table.
 */
public class EntityNode extends AbstractEngine {
	public Object value;

	public EntityNode(Object value) {
		this.value = value;
	}
}
