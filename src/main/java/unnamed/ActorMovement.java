/*
 * Holds an actor's position, size and speed, plus a frame value that moves from a start frame to a
 * target frame over a set time. setTarget or reset starts a transition: it records the current
 * frame as the start, the time as both duration and timer, and stamps lastTick from Clock.now.
 * After that, each call to tickPhase, tickAnimation, advance or tickSpeed subtracts the elapsed
 * clock time from the timer. The current frame is blended between start and target until the timer
 * runs out, then set from the target.
 */
package unnamed;

public class ActorMovement extends AbstractEngine {

	/**
	 * size, the frame fields, duration and timer are stored multiplied by one fixed constant and
	 * read back multiplied by another. New code must reuse exactly the constants of the existing
	 * getters and setters instead of reading or writing these fields directly.
	 */
	int size;

	int currentFrame;

	float speed;

	int initialFrame;

	int startFrame;

	int duration;

	int timer;

	/**
	 * Clock value of the last setTarget, reset or tick, stored through a long multiplier. Ticks
	 * subtract it from the current time to get the elapsed time.
	 */
	long lastTick;

	int targetFrame;

	/**
	 * Position of the actor; the int getters truncate its float components toward zero.
	 */
	public ColorVector transform;

	ActorMovement(int posX, int posY, int posZ, int size, int initialFrame, float speed) {
		super();
		try {
			this.transform = new ColorVector();
			this.transform.set(posX, posY, posZ);
			this.size = size * -1460250435;
			this.initialFrame = 1954821181 * initialFrame;
			// currentFrame and targetFrame are both derived from initialFrame here, before any
			// transition is started.
			this.currentFrame = this.initialFrame * -2133636159;
			this.targetFrame = this.initialFrame * -479775891;
			this.speed = speed;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.<init>(" + ')');
		}
	}

	/**
	 * Returns x truncated toward zero. The flag argument is never read, here or in any other
	 * flag-taking method of this class.
	 */
	public final int getPosX(int flag) {
		try {
			return (int) this.transform.x;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.v(" + ')');
		}
	}

	public final int getPosY(short flag) {
		try {
			return (int) this.transform.y;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.t(" + ')');
		}
	}

	/**
	 * Returns the stored size read through its multiplier; getWidth, getHeight, getDepth and
	 * getLength return the same value.
	 */
	public final int getSize(int flag) {
		try {
			return 1319002773 * this.size;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.a(" + ')');
		}
	}

	public final int getCurrentFrame(int flag) {
		try {
			return this.currentFrame * -1570382763;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.n(" + ')');
		}
	}

	public final float getSpeed(int flag) {
		try {
			return this.speed;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.e(" + ')');
		}
	}

	public void setSpeed(float speed, byte flag) {
		try {
			this.speed = speed;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.y(" + ')');
		}
	}

	public void place(int x, int y, int z, byte flag) {
		try {
			this.transform.set(x, y, z);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.b(" + ')');
		}
	}

	public void moveTo(int x, int y, int z) {
		this.transform.set(x, y, z);
	}

	public final int getWidth() {
		return 1319002773 * this.size;
	}

	public void setCurrentFrame(int frame, int flag) {
		try {
			this.currentFrame = frame * 557859069;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.r(" + ')');
		}
	}

	/**
	 * Returns the truncated z coordinate, as getSpanZ, getCapacity and getSpanY also do.
	 */
	public final int getSpanX(int flag) {
		try {
			return (int) this.transform.z;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.h(" + ')');
		}
	}

	public final int getSpanZ() {
		return (int) this.transform.z;
	}

	public final int getCapacity() {
		return (int) this.transform.z;
	}

	public final int getSpanY() {
		return (int) this.transform.z;
	}

	public int getTimerCount(int flag) {
		try {
			return 821305015 * this.timer;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.j(" + ')');
		}
	}

	public int getTargetFrame(int flag) {
		try {
			return this.targetFrame * 1979587913;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.k(" + ')');
		}
	}

	/**
	 * Starts a transition from the current frame toward target over time clock units. reset(int,
	 * int) runs the same steps without the exception wrapping.
	 */
	public void setTarget(int target, int time, int flag) {
		try {
			this.targetFrame = target * 238904569;
			this.startFrame = 2143488153 * this.currentFrame;
			this.duration = -1550843563 * time;
			// When the target would read back as -1 through getTargetFrame, it is replaced by one
			// derived from the initial frame.
			if (this.targetFrame * 1979587913 == -1) {
				this.targetFrame = this.initialFrame * -479775891;
			}

			this.timer = time * 2017271559;
			// Stamping the clock here makes the first tick measure its elapsed time from this
			// call.
			this.lastTick = Clock.now(-1057081345) * -4109098292224568003L;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.l(" + ')');
		}
	}

	public int getRemainingTime() {
		return 821305015 * this.timer;
	}

	/**
	 * Does nothing while target and current frame read back equal. Otherwise it charges the
	 * elapsed time to the timer, then either blends or sets the frame. tickAnimation, advance and
	 * tickSpeed contain the same steps.
	 */
	public void tickPhase() {
		if (this.targetFrame * 1979587913 != this.currentFrame * -1570382763) {
			long currentTick = Clock.now(1908513548);
			long tickDelta = currentTick - -8024596608580113899L * this.lastTick;
			this.timer = (int) ((long) this.timer - tickDelta * 2017271559L);
			if (this.timer * 821305015 > 0) {
				// progress is the elapsed share of the duration. Example: duration 200 with 50
				// left gives (200 - 50) / 200 = 0.75, so alphaF is 191.25 on the 0..255 scale that
				// ModelCache.toScaled receives.
				float progress = (float) (this.duration * -4197379 - 821305015 * this.timer) / (float) (-4197379 * this.duration);
				float alphaF = progress * 255.0F;
				this.currentFrame = 557859069 * ModelCache.toScaled(560716573 * this.startFrame, 1979587913 * this.targetFrame, alphaF, -1857810395);
			} else {
				// The timer is zero or below, so the current frame is taken from the target
				// instead of blended.
				this.currentFrame = -558550747 * this.targetFrame;
			}

			// lastTick only moves while a transition runs, so a later transition measures from its
			// own setTarget or reset stamp.
			this.lastTick = -4109098292224568003L * currentTick;
		}
	}

	public void tickAnimation() {
		if (this.targetFrame * 1979587913 != this.currentFrame * -1570382763) {
			long currentTick = Clock.now(880764353);
			long tickDelta = currentTick - -8024596608580113899L * this.lastTick;
			this.timer = (int) ((long) this.timer - tickDelta * 2017271559L);
			if (this.timer * 821305015 > 0) {
				float progress = (float) (this.duration * -4197379 - 821305015 * this.timer) / (float) (-4197379 * this.duration);
				float alphaF = progress * 255.0F;
				this.currentFrame = 557859069 * ModelCache.toScaled(560716573 * this.startFrame, 1979587913 * this.targetFrame, alphaF, -1857810395);
			} else {
				this.currentFrame = -558550747 * this.targetFrame;
			}

			this.lastTick = -4109098292224568003L * currentTick;
		}
	}

	public void advance(int flag) {
		try {
			if (1979587913 * this.targetFrame != this.currentFrame * -1570382763) {
				long currentTick = Clock.now(-1151401141);
				long tickDelta = currentTick - -8024596608580113899L * this.lastTick;
				this.timer = (int) ((long) this.timer - tickDelta * 2017271559L);
				if (821305015 * this.timer > 0) {
					float progress = (float) (this.duration * -4197379 - 821305015 * this.timer) / (float) (-4197379 * this.duration);
					float alphaF = progress * 255.0F;
					this.currentFrame = 557859069 * ModelCache.toScaled(560716573 * this.startFrame, 1979587913 * this.targetFrame, alphaF, -1857810395);
				} else {
					this.currentFrame = -558550747 * this.targetFrame;
				}

				this.lastTick = -4109098292224568003L * currentTick;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.c(" + ')');
		}
	}

	public void tickSpeed() {
		if (this.targetFrame * 1979587913 != this.currentFrame * -1570382763) {
			long currentTick = Clock.now(-2053358843);
			long tickDelta = currentTick - -8024596608580113899L * this.lastTick;
			this.timer = (int) ((long) this.timer - tickDelta * 2017271559L);
			if (this.timer * 821305015 > 0) {
				float progress = (float) (this.duration * -4197379 - 821305015 * this.timer) / (float) (-4197379 * this.duration);
				float alphaF = progress * 255.0F;
				this.currentFrame = 557859069 * ModelCache.toScaled(560716573 * this.startFrame, 1979587913 * this.targetFrame, alphaF, -1857810395);
			} else {
				this.currentFrame = -558550747 * this.targetFrame;
			}

			this.lastTick = -4109098292224568003L * currentTick;
		}
	}

	/**
	 * intStackSize is lowered inside the index expression, so the element read is the one just
	 * above the new size.
	 */
	static final void playSequence(ScriptState script, int flag) {
		try {
			// Pops one int from the script stack and passes its definition to runScriptOp (the slot setter SequencePlayer runs on the frame component).
			CacheFetchTask.runScriptOp(AbstractEngine.resolve(script.intStack[(script.intStackSize -= 1649055365) * 2086400589], 455886507), script, 1987024869);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ags.jw(" + ')');
		}
	}

	public final int getHeight() {
		return 1319002773 * this.size;
	}

	public final int getDepth() {
		return 1319002773 * this.size;
	}

	public final int getLength() {
		return 1319002773 * this.size;
	}

	public final float getSpeedValue() {
		return this.speed;
	}

	/**
	 * placeAt, placeWithOffset, moveTo and place all pass the coordinates unchanged to
	 * transform.set.
	 */
	public void placeAt(int x, int y, int z) {
		this.transform.set(x, y, z);
	}

	public void placeWithOffset(int x, int y, int z) {
		this.transform.set(x, y, z);
	}

	public final int getBaseX() {
		return (int) this.transform.x;
	}

	public void reset(int target, int time) {
		this.targetFrame = target * 238904569;
		this.startFrame = 2143488153 * this.currentFrame;
		this.duration = -1550843563 * time;
		if (this.targetFrame * 1979587913 == -1) {
			this.targetFrame = this.initialFrame * -479775891;
		}

		this.timer = time * 2017271559;
		this.lastTick = Clock.now(1808921286) * -4109098292224568003L;
	}

	/**
	 * getTimerValue, getRemaining, getRemainingTime and getTimerCount all return the remaining
	 * timer through the same multiplier.
	 */
	public int getTimerValue() {
		return 821305015 * this.timer;
	}

	public int getRemaining() {
		return 821305015 * this.timer;
	}
}
