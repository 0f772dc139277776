/*
 * Supplies the decoding context: ModelLoader, AbstractValueTable and EntryTable instances, some
 * fixed and some looked up by id or index. ObjectGroup's constructor uses lookupInt to build its
 * value store and fill it.
 */
package unnamed;

public interface ResourceProvider {
	public ModelLoader getDefault();

	public ModelLoader lookupShort(short id);

	public AbstractValueTable getPrimary();

	public EntryTable getDisplay();

	public AbstractValueTable getSecondary();

	public ModelLoader getQuaternary();

	public EntryTable getAux();

	public AbstractValueTable getTertiary();

	public ModelLoader getFallback();

	public ModelLoader getOptional();

	public AbstractValueTable lookupInt(int id);

	public AbstractValueTable getByIndex(int index);

	public EntryTable getAtIndex(int id);

	public EntryTable getQueue();
}
