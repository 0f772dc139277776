/*
 * Ties a SoundSystem subclass to a ComponentContext owner: all three action overrides make the
 * owner consume the action and return true, and the three helpers clear the owner's state only
 * when getState returns this same instance.
 */
package unnamed;

public abstract class AbstractToggleState extends SoundSystem {

	ComponentContext owner;

	AbstractToggleState(ComponentContext owner) {
		this.owner = owner;
	}

	@Override
	boolean onPrimaryAction() {
		this.owner.consumeAction();
		return true;
	}

	@Override
	boolean onSecondaryAction() {
		this.owner.consumeAction();
		return true;
	}

	@Override
	boolean onTertiaryAction() {
		this.owner.consumeAction();
		return true;
	}

	void selectIfCurrent() {
		if (this == this.owner.getState(748551919)) {
			this.owner.clearState();
		}
	}

	void deselectIfCurrent() {
		if (this == this.owner.getState(-1508899989)) {
			this.owner.clearState();
		}
	}

	void hideIfCurrent() {
		if (this == this.owner.getState(1271362076)) {
			this.owner.clearState();
		}
	}
}
