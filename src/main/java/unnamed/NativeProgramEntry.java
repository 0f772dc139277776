package unnamed;

/**
 * A shader parameter of an effect run by the native toolkit: the effect it belongs to and the
 * parameter's definition.
 */
public class NativeProgramEntry extends GameEntry {
	final ItemSelector owner;
	final UpdateRecord record;

	NativeProgramEntry(ItemSelector owner, UpdateRecord record) {
		this.owner = owner;
		this.record = record;
	}
}
