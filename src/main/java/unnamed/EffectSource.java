package unnamed;

/**
 * A sound source loaded from the effect archive, or streamed from the music archive. The
 * manager files each source by id, updates it every tick and makes effects (voices) that play
 * it.
 */
public abstract class EffectSource {

	public abstract int getId(short guard);

	/** True for a source streamed from the music archive. */
	public abstract boolean isStreamed(byte guard);

	/** Advances loading or streaming by one tick. */
	public abstract void update(int guard);

	/** A new effect that plays this source. */
	public abstract ActorStateMachine createEffect(int guard);
}
