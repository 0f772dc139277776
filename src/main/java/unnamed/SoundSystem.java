package unnamed;

/**
 * The base of a surface's action states (AbstractToggleState): each of the three actions reports
 * whether the state handled it.
 */
public abstract class SoundSystem {

	abstract boolean onPrimaryAction();

	abstract boolean onSecondaryAction();

	abstract boolean onTertiaryAction();
}
