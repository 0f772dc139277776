package unnamed;

/**
 * A script's view of an actor's variables (OpacitySource puts it under the npc domain, or the
 * player domain of the other map, when a script runs with an actor as target): it reads and writes
 * the actor's attributes, the same values the update blocks set. A variable the actor does not hold
 * reads as its definition's default; a bit range (FileEntry) is read from and written into its base
 * variable.
 */
public class ActorVars extends AbstractVarAccessor {
	final FieldSet values;

	ActorVars(FieldSet values) {
		this.values = values;
	}

	@Override
	Object readVar(BaseComponent component) {
		AbstractEngine node = this.values.values.findNode(-770259789 * component.hashId);
		return node == null ? component.resolve((byte) 0) : ((EntityNode) node).value;
	}

	@Override
	void writeVar(BaseComponent component, Object value) {
		this.values.put(-770259789 * component.hashId, value, (byte) 0);
	}
}
