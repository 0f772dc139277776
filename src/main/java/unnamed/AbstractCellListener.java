/*
 * Relays lifecycle and property-change callbacks to a shared ComponentContext owner. Enable,
 * disable and restore each make the owner reset its listeners and then report success. Each change
 * callback refreshes the owner's active listener only when the owner names this instance as active
 * for that callback's own key, so listeners that are not active do nothing.
 */
package unnamed;

public abstract class AbstractCellListener extends AbstractListener {

	ComponentContext owner;

	@Override
	boolean onEnable() {
		this.owner.resetListeners();
		return true;
	}

	AbstractCellListener(final ComponentContext owner) {
		this.owner = owner;
	}

	@Override
	void onValueChanged(final int index, final int value) {
		// This is a reference comparison, so only the exact instance the owner returns triggers a
		// refresh.
		if (this == this.owner.getActiveListener(276789296)) {
			this.owner.refreshActiveListener();
		}
	}

	@Override
	void onTextureChanged(final int index, final int value) {
		if (this == this.owner.getActiveListener(96743804)) {
			this.owner.refreshActiveListener();
		}
	}

	@Override
	boolean onDisable() {
		this.owner.resetListeners();
		return true;
	}

	@Override
	boolean onRestore() {
		this.owner.resetListeners();
		return true;
	}

	@Override
	void onScaleChanged(final int index, final int value) {
		if (this == this.owner.getActiveListener(-1206842509)) {
			this.owner.refreshActiveListener();
		}
	}

	@Override
	void onOffsetChanged(final int index, final int value) {
		if (this == this.owner.getActiveListener(-1516074019)) {
			this.owner.refreshActiveListener();
		}
	}

	@Override
	void onModeChanged(final int index, final int value) {
		if (this == this.owner.getActiveListener(888353726)) {
			this.owner.refreshActiveListener();
		}
	}
}
