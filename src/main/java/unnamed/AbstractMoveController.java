/*
 * Abstract base for move controllers tied to a RenderContext. It keeps a single active flag that
 * several of its query methods report, and gives fixed defaults for a few other queries. All
 * lifecycle, range and pair operations are left abstract for subclasses.
 */
package unnamed;

public abstract class AbstractMoveController extends AbstractEngine {

	/**
	 * isRunning, isQueued, hasNext, isWaiting and isActive all return this flag. Nothing in this
	 * class assigns it, so it keeps Java's default of false until a subclass or other package code
	 * sets it.
	 */
	boolean active;

	/**
	 * Assigned once in the constructor and final afterwards, so a controller stays bound to the
	 * same RenderContext for its whole life.
	 */
	final RenderContext owner;

	AbstractMoveController(RenderContext owner) {
		this.owner = owner;
	}

	/**
	 * Both state getters return BYTE (the default data type) unless a subclass overrides them.
	 */
	ScriptRunner getState() {
		return ScriptRunner.BYTE;
	}

	ScriptRunner getStatus() {
		return ScriptRunner.BYTE;
	}

	abstract boolean isReady();

	abstract boolean isBusy();

	boolean isRunning() {
		return this.active;
	}

	boolean isQueued() {
		return this.active;
	}

	boolean hasNext() {
		return this.active;
	}

	boolean isWaiting() {
		return this.active;
	}

	boolean isActive() {
		return this.active;
	}

	/**
	 * isLocked and isFixed always report false here. A subclass has to override them to report
	 * anything else.
	 */
	boolean isLocked() {
		return false;
	}

	/**
	 * getFlags, getProgress, getPriority and getMode all return the constant 1 unless a subclass
	 * overrides them.
	 */
	int getFlags() {
		return 1;
	}

	boolean isFixed() {
		return false;
	}

	int getProgress() {
		return 1;
	}

	abstract boolean isClosed();

	abstract void setBounds(int x, int y);

	abstract boolean isEnabled();

	abstract boolean isPaused();

	abstract void selectIndex(int index, int value);

	abstract boolean isDone();

	abstract boolean isLoaded();

	abstract boolean isPending();

	abstract boolean isFinished();

	abstract int getCount();

	abstract int getLimit();

	abstract void reset();

	abstract void resume();

	abstract void end();

	abstract void begin();

	int getPriority() {
		return 1;
	}

	abstract boolean isVisible();

	int getMode() {
		return 1;
	}

	abstract void handleRange(int index, Texture low, Texture high);

	abstract void setLevel(int level);

	abstract void setRange(int index, Texture from, Texture to);

	abstract void applyPair(int first, int second);

	abstract void adjust(int amount, int unused);

	abstract void updatePair(int index, Texture low, Texture high);

	abstract boolean canMove();

	abstract void startPhase(int phase);

	abstract boolean isOpen();

	abstract void stop();

	abstract void setTimeout(int timeout);
}
