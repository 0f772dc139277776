/*
 * Plays one animation sequence over time: a definition loaded by id from the shared resource
 * store, a frame cursor with the ticks spent in that frame, an optional start delay and a loop
 * counter. The set methods all end in applySequence, which starts a sequence; advanceBy then
 * consumes ticks, wraps into the looped tail of frames and marks the end. isFrameValid has the
 * primary loader, and the secondary one if it exists, resolve the current and next frames, which
 * the render methods hand to a SceneTile. Every start, copy, reset and moving advance resets both
 * loaders through advanceChildren so they resolve afresh.
 */
package unnamed;

public class SequencePlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    // Integer fields are stored scaled by odd multipliers and decoded at each use.
    final SceneTileLoader primaryState;
    /**
     * The second frame loader exists only when the constructor's flag is set and is null
     * otherwise. The code here checks hasSecondary before using it, and it resolves frames from
     * the definition's altModelIds rather than modelIds.
     */
    final SceneTileLoader secondaryState;
    /**
     * The playing definition, or null when nothing plays. Its hashCodeValue, read through
     * 1943550497, is the id the getSequenceId methods report; modelIds gives the frame count and
     * fileChecksums the number of ticks each frame lasts.
     */
    ModelDefinition sequence;
    /**
     * Ticks still to wait before the sequence starts moving, kept multiplied by 1849155795 and
     * read through -667191461; advanceBy spends this delay before any frame takes ticks.
     */
    int delay;
    /**
     * Completed loops, kept multiplied by -1801051257 and read through 724709943; advanceBy ends
     * play once this reaches the definition's specular value, which is read through 1686606263.
     */
    int elapsed;
    /**
     * Index of the current frame, kept multiplied by -198139207 and read through 188138377, so
     * subtracting 198139207 from the stored value moves it on by one frame.
     */
    int frameCursor;
    /**
     * The frame after the cursor, kept multiplied by 1372061913 and read through 1231847273. It is
     * -1 when there is no next frame; after the last frame it steps back into the looped tail, or
     * goes to 0 for a looping definition.
     */
    int frameIndex;
    /**
     * Ticks already spent in the current frame, kept multiplied by 1353479359 and read through
     * 1055456063. advanceBy leaves its remainder here, and the render methods pass it along with
     * the frame's length.
     */
    int subOffset;
    /**
     * Set by advanceBy when the loop limit is reached or the cursor cannot return into the frame
     * range; every start and reset clears it.
     */
    boolean finished = false;
    boolean hasSecondary = false;
    /**
     * Kept multiplied by -1924265219 and read through 568320597. In advanceBy, mode 0 wraps and
     * counts each wrap as a loop, mode 2 never wraps so play ends after the last frame, and other
     * values wrap without counting.
     */
    int mode = 0;
    /**
     * The forceReset flag of the last start. When it is set and the definition's width is -1, the
     * next-frame index after the last frame becomes 0 instead of -1.
     */
    boolean looping = false;

    /**
     * The flag fixes for good whether a second loader is made; both loaders are created here once
     * and are reset, never replaced.
     */
    SequencePlayer(boolean hasSecondary) {
        try {
            this.hasSecondary = hasSecondary;
            this.primaryState = new SceneTileLoader();
            if (this.hasSecondary) {
                this.secondaryState = new SceneTileLoader();
            } else {
                this.secondaryState = null;
            }
        } catch (RuntimeException ex) {
            // Failures are rethrown through SegmentState.wrapException with a tag naming the
            // method, the pattern every wrapped method in this class follows.
            throw SegmentState.wrapException(ex, "xg.<init>(" + ')');
        }
    }

    /**
     * Runs the script op at the location of whichever of the state's two component slots
     * useSecondary selects, with this state as the running context.
     */
    static final void dispatchWidgetEvent(ScriptState scriptState, int dummy) {
        try {
            CacheFetchTask.runScriptOp((scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame).location, scriptState, 1344522212);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.kh(" + ')');
        }
    }

    /**
     * Checks in priority order, as OverlayData.isReady: a saved session first, then a set world id,
     * and otherwise a login with the stored credentials.
     */
    static boolean isReadyToPlay(int dummy) {
        try {
            if (null != client.savedSession) {
                return LoginManager.loginWithSession();
            } else if (-340039313 * LoginManager.worldId != -1) {
                return SteeringVector.checkLoginReady(-118351060);
            } else {
                return ItemSync.loginWithCredentials(LoginManager.username, LoginManager.password, -2010013657);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.v(" + ')');
        }
    }

    public final ModelDefinition getSequenceC(int dummy) {
        try {
            return this.sequence;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.a(" + ')');
        }
    }

    public final void resetWithDelayB(int newDelay) {
        this.frameCursor = 0;
        // The next frame is 1 when the definition has more than one frame and -1 otherwise, since
        // a one-frame sequence has no following frame.
        this.frameIndex = (this.sequence.modelIds.length > 1 ? 1 : -1) * 1372061913;
        this.subOffset = 0;
        this.finished = false;
        this.delay = newDelay * 1849155795;
        this.elapsed = 0;
        // The frame hook and the loader reset run only when a definition with a frame list is
        // present.
        if (((null != this.sequence ? 1 : 0) & (null != this.sequence.modelIds ? 1 : 0)) != 0) {
            this.onFrameChanged(this.sequence, 188138377 * this.frameCursor, -1690254055);
            this.advanceChildren(-417925827);
        }
    }

    /**
     * One of several aliases that start a sequence with no delay, mode 0 and frame 0. Each goes
     * through applySequenceAt, which passes forceReset false, so none of them sets looping.
     */
    public final void setSequenceV(int sequenceId) {
        this.applySequenceAt(sequenceId, 0, 0, false, (byte) 2);
    }

    public final void applySequenceT(int sequenceId, int delayVal, int modeVal, boolean randomStart) {
        this.applySequence(sequenceId, delayVal, modeVal, randomStart, false, (byte) 31);
    }

    /**
     * Same steps as applySequence, without the exception wrapping.
     */
    final void applySequenceP(int sequenceId, int delayVal, int modeVal, boolean randomStart, boolean forceReset) {
        if (sequenceId != this.getSequenceIdC((short) 18318)) {
            if (sequenceId != -1) {
                if (null != this.sequence && sequenceId == this.sequence.hashCodeValue * 1943550497) {
                    if (this.sequence.depth * 1597510721 == 0) {
                        return;
                    }
                } else {
                    this.sequence = OutgoingPacket.resourceStore.loadEntry(sequenceId, 1154927537);
                }

                this.elapsed = 0;
                this.delay = 1849155795 * delayVal;
                this.mode = modeVal * -1924265219;
                this.looping = forceReset;
                if (randomStart) {
                    this.frameCursor = (int) (Math.random() * (double) this.sequence.modelIds.length) * -198139207;
                    this.subOffset = (int) (Math.random() * (double) this.sequence.fileChecksums[this.frameCursor * 188138377]) * 1353479359;
                } else {
                    this.frameCursor = 0;
                    this.subOffset = 0;
                }

                this.frameIndex = 1372061913 + -1653358815 * this.frameCursor;
                if (this.frameIndex * 1231847273 < 0 || 1231847273 * this.frameIndex >= this.sequence.modelIds.length) {
                    this.frameIndex = -1372061913;
                }

                if (this.delay * -667191461 == 0) {
                    this.onFrameChanged(this.sequence, 188138377 * this.frameCursor, 1012733078);
                }

                this.finished = false;
            } else {
                this.sequence = null;
            }

            this.advanceChildren(-375414708);
        }
    }

    public final void setSequenceF(int sequenceId, byte dummy) {
        try {
            this.applySequenceAt(sequenceId, 0, 0, false, (byte) 2);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.e(" + ')');
        }
    }

    /**
     * Starts the sequence with a start delay: the first frame's hook then waits until advanceBy
     * has used up that many ticks.
     */
    public final void setSequenceH(int sequenceId, int delayVal) {
        this.applySequenceAt(sequenceId, delayVal, 0, false, (byte) 2);
    }

    public final void setSequenceQ(int sequenceId) {
        this.applySequenceAt(sequenceId, 0, 0, false, (byte) 2);
    }

    public final void setSequenceZ(int sequenceId, int delayVal) {
        this.applySequenceAt(sequenceId, delayVal, 0, false, (byte) 2);
    }

    /**
     * Same as setSequenceH, with the exception wrapping and an ignored extra argument.
     */
    public final void setSequenceArg(int sequenceId, int delayVal, int dummy) {
        try {
            this.applySequenceAt(sequenceId, delayVal, 0, false, (byte) 2);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.y(" + ')');
        }
    }

    public final void setSequenceSimple(int sequenceId) {
        this.applySequenceAt(sequenceId, 0, 0, false, (byte) 2);
    }

    public final void setSequenceWithArg(int sequenceId, int delayVal) {
        this.applySequenceAt(sequenceId, delayVal, 0, false, (byte) 2);
    }

    /**
     * Consumes ticks and reports movement: true if a frame boundary was crossed, the tail shortcut
     * ran, or the definition's smooth flag or the global verbose flag is set. With no sequence or
     * zero ticks nothing changes and the result is false.
     */
    public final boolean advanceBy(int ticks, byte dummy) {
        try {
            if (null == this.sequence) {
                return false;
            } else if (ticks == 0) {
                return false;
            } else {
                // A pending delay absorbs ticks first. With a delay of 5 and 3 ticks, the delay
                // drops to 2 and false is returned. With 7 ticks the delay ends, 2 ticks carry on,
                // and the first frame's hook fires, because applySequence skipped it while
                // delayed.
                if (this.delay * -667191461 > 0) {
                    if (-667191461 * this.delay > ticks) {
                        this.delay -= 1849155795 * ticks;
                        return false;
                    }

                    ticks -= this.delay * -667191461;
                    this.delay = 0;
                    this.onFrameChanged(this.sequence, 188138377 * this.frameCursor, 1850722952);
                }

                // The ticks available are those already spent in the current frame plus the new
                // ones; frames are consumed while this total is larger than the current frame's
                // length.
                int remainingTicks = this.subOffset * 1055456063 + ticks;
                boolean moved = this.sequence.smooth | ModelDefinition.verbose;
                int currentFrameDuration;
                // Shortcut for jumps of more than 100 ticks when the definition loops its last
                // width frames. Instead of stepping through many loops one frame at a time, it
                // walks up to the start of the looped tail and reduces the rest modulo the tail's
                // total length.
                if (remainingTicks > 100 && 768746361 * this.sequence.width > 0) {
                    int virtualFrameStart = this.sequence.modelIds.length - 768746361 * this.sequence.width;

                    // Consumes whole frames in front of the tail. No frame hook fires here, unlike
                    // the step loop below.
                    while (188138377 * this.frameCursor < virtualFrameStart && remainingTicks > this.sequence.fileChecksums[this.frameCursor * 188138377]) {
                        remainingTicks -= this.sequence.fileChecksums[this.frameCursor * 188138377];
                        this.frameCursor -= 198139207;
                    }

                    // Example: 10 frames of 5 ticks, width 4, and 153 ticks from frame 0. Six
                    // frames use 30 ticks and reach frame 6; the tail of frames 6 to 9 lasts 20
                    // ticks, so mode 0 counts 123 / 20 = 6 loops and 3 ticks remain in frame 6.
                    if (this.frameCursor * 188138377 >= virtualFrameStart) {
                        int virtualFrameLength = 0;

                        for (currentFrameDuration = virtualFrameStart; currentFrameDuration < this.sequence.modelIds.length; ++currentFrameDuration) {
                            virtualFrameLength += this.sequence.fileChecksums[currentFrameDuration];
                        }

                        if (568320597 * this.mode == 0) {
                            this.elapsed += remainingTicks / virtualFrameLength * -1801051257;
                        }

                        remainingTicks %= virtualFrameLength;
                    }

                    // The next frame becomes cursor plus one. Past the end it becomes 0 for a
                    // looping definition with width -1, otherwise it steps back by width; an index
                    // still outside the frame range becomes -1.
                    this.frameIndex = 1372061913 + -1653358815 * this.frameCursor;
                    if (1231847273 * this.frameIndex >= this.sequence.modelIds.length) {
                        if (768746361 * this.sequence.width == -1 && this.looping) {
                            this.frameIndex = 0;
                        } else {
                            this.frameIndex -= -693628527 * this.sequence.width;
                        }

                        if (this.frameIndex * 1231847273 < 0 || 1231847273 * this.frameIndex >= this.sequence.modelIds.length) {
                            this.frameIndex = -1372061913;
                        }
                    }

                    moved = true;
                }

                // Frame-by-frame stepping: each pass moves the cursor on and subtracts the length
                // of the frame just left, which is the index after the increment minus one.
                while (remainingTicks > this.sequence.fileChecksums[188138377 * this.frameCursor]) {
                    moved = true;
                    remainingTicks -= this.sequence.fileChecksums[(this.frameCursor -= 198139207) * 188138377 - 1];
                    // Past the last frame the cursor steps back by width to replay the tail,
                    // unless width is -1 or mode is 2; mode 0 also counts a loop. Example: with 10
                    // frames and width 4, leaving frame 9 lands on 10 and goes back to 6.
                    if (this.frameCursor * 188138377 >= this.sequence.modelIds.length) {
                        if (-1 != 768746361 * this.sequence.width && 568320597 * this.mode != 2) {
                            this.frameCursor -= 301872241 * this.sequence.width;
                            if (568320597 * this.mode == 0) {
                                this.elapsed -= 1801051257;
                            }
                        }

                        // Play ends when the loop count reaches the definition's limit or when the
                        // cursor could not be brought back into range. The break stops stepping
                        // and leaves the remaining ticks to be stored in subOffset.
                        if (this.elapsed * 724709943 >= 1686606263 * this.sequence.specular || this.frameCursor * 188138377 < 0 || this.frameCursor * 188138377 >= this.sequence.modelIds.length) {
                            this.finished = true;
                            break;
                        }
                    }

                    // The hook fires for every frame entered, so a large step fires it once for
                    // each frame it crosses.
                    this.onFrameChanged(this.sequence, this.frameCursor * 188138377, -719783910);
                    this.frameIndex = 1372061913 + -1653358815 * this.frameCursor;
                    if (this.frameIndex * 1231847273 >= this.sequence.modelIds.length) {
                        if (768746361 * this.sequence.width == -1 && this.looping) {
                            this.frameIndex = 0;
                        } else {
                            this.frameIndex -= -693628527 * this.sequence.width;
                        }

                        if (this.frameIndex * 1231847273 < 0 || this.frameIndex * 1231847273 >= this.sequence.modelIds.length) {
                            this.frameIndex = -1372061913;
                        }
                    }
                }

                // The leftover ticks count as time already spent in the current frame on the next
                // call.
                this.subOffset = remainingTicks * 1353479359;
                // The loaders are reset only on movement, so they resolve the new pair of frames
                // the next time they are used.
                if (moved) {
                    this.advanceChildren(164456706);
                }

                return moved;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.u(" + ')');
        }
    }

    /**
     * Predicts without changing anything whether ticks would cross the current frame: the ticks
     * left after the delay plus those already spent must exceed the frame's length, or the
     * definition must be smooth. Example: delay 2, 5 ticks, 4 spent and a frame of 6 give 3 + 4 =
     * 7 > 6, so the result is true.
     */
    public final boolean canStepB(int ticks) {
        int remainingTicks = ticks - -667191461 * this.delay;
        if (((null == this.sequence ? 1 : 0) | (remainingTicks <= 0 ? 1 : 0)) != 0) {
            return false;
        } else {
            return this.sequence.smooth | 1055456063 * this.subOffset + remainingTicks > this.sequence.fileChecksums[this.frameCursor * 188138377];
        }
    }

    /**
     * Id of the playing definition, or -1 when none plays; applySequence compares a requested id
     * against this value.
     */
    public final int getSequenceIdC(short dummy) {
        try {
            return null != this.sequence ? this.sequence.hashCodeValue * 1943550497 : -1;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.n(" + ')');
        }
    }

    /**
     * True while a start delay is still pending.
     */
    public final boolean hasDelay(int dummy) {
        try {
            return 0 != -667191461 * this.delay;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.p(" + ')');
        }
    }

    /**
     * Same resolve as isFrameValid, without the exception wrapping.
     */
    final boolean advanceC() {
        if (this.sequence != null) {
            boolean primaryResolved = this.primaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.modelIds, (byte) 11);
            if (primaryResolved && this.hasSecondary && null != this.sequence.altModelIds) {
                this.secondaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.altModelIds, (byte) 33);
            }

            return primaryResolved;
        } else {
            return false;
        }
    }

    public final void clearElapsedB() {
        this.elapsed = 0;
    }

    public final int getSequenceIdB() {
        return null != this.sequence ? this.sequence.hashCodeValue * 1943550497 : -1;
    }

    /**
     * Takes over another player's position. The stored values are copied as they are because both
     * players use the same multipliers; mode and looping keep this player's values, and the
     * loaders are reset so they resolve the copied frames.
     */
    public final void copyState(SequencePlayer fs) {
        this.sequence = fs.sequence;
        this.finished = fs.finished;
        this.hasSecondary = fs.hasSecondary;
        this.delay = 1 * fs.delay;
        this.elapsed = 1 * fs.elapsed;
        this.frameCursor = 1 * fs.frameCursor;
        this.frameIndex = 1 * fs.frameIndex;
        this.subOffset = 1 * fs.subOffset;
        this.advanceChildren(-416301787);
    }

    public final void copyStateFrom(SequencePlayer fs, int dummy) {
        try {
            this.sequence = fs.sequence;
            this.finished = fs.finished;
            this.hasSecondary = fs.hasSecondary;
            this.delay = 1 * fs.delay;
            this.elapsed = 1 * fs.elapsed;
            this.frameCursor = 1 * fs.frameCursor;
            this.frameIndex = 1 * fs.frameIndex;
            this.subOffset = 1 * fs.subOffset;
            this.advanceChildren(-1527876341);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.t(" + ')');
        }
    }

    public final ModelDefinition getSequenceB() {
        return this.sequence;
    }

    public final boolean isFinishedB() {
        return this.finished;
    }

    public final void restart(int dummy) {
        try {
            this.resetToStart(0, 2141546075);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.s(" + ')');
        }
    }

    public final boolean isFinishedC() {
        return this.finished;
    }

    public final void clearElapsedC() {
        this.elapsed = 0;
    }

    public final void clearElapsedD() {
        this.elapsed = 0;
    }

    public final int getSequenceIdD() {
        return null != this.sequence ? this.sequence.hashCodeValue * 1943550497 : -1;
    }

    /**
     * ORs the flags of the primary loader, read through 1255804205, with those of the secondary
     * when it exists and the definition has alternate ids; the result is 0 when the current frames
     * do not resolve.
     */
    public final int getFlagsB() {
        if (this.isFrameValid(-1953064333)) {
            int flags = 0;
            if (this.isFrameValid(-1953064333)) {
                flags |= this.primaryState.flags * 1255804205;
                if (this.hasSecondary && this.sequence.altModelIds != null) {
                    flags |= 1255804205 * this.secondaryState.flags;
                }
            }

            return flags;
        } else {
            return 0;
        }
    }

    public final int getFlagsC() {
        if (this.isFrameValid(-1953064333)) {
            int flags = 0;
            if (this.isFrameValid(-1953064333)) {
                flags |= this.primaryState.flags * 1255804205;
                if (this.hasSecondary && this.sequence.altModelIds != null) {
                    flags |= 1255804205 * this.secondaryState.flags;
                }
            }

            return flags;
        } else {
            return 0;
        }
    }

    /**
     * Starts with no delay and mode 0, and passes randomStart and forceReset through, so this
     * start can set looping.
     */
    public final void setSequenceB(int sequenceId, boolean randomStart, boolean forceReset) {
        this.applySequence(sequenceId, 0, 0, randomStart, forceReset, (byte) 48);
    }

    /**
     * Resets both loaders so the next isFrameValid resolves the frame pair afresh; the secondary
     * is touched only when it exists.
     */
    final void advanceChildren(int dummy) {
        try {
            this.primaryState.resetGuarded((byte) -92);
            if (this.hasSecondary) {
                this.secondaryState.resetGuarded((byte) -126);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.al(" + ')');
        }
    }

    final boolean advanceF() {
        if (this.sequence != null) {
            boolean primaryResolved = this.primaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.modelIds, (byte) 21);
            if (primaryResolved && this.hasSecondary && null != this.sequence.altModelIds) {
                this.secondaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.altModelIds, (byte) -13);
            }

            return primaryResolved;
        } else {
            return false;
        }
    }

    final boolean advanceD() {
        if (this.sequence != null) {
            boolean primaryResolved = this.primaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.modelIds, (byte) -8);
            if (primaryResolved && this.hasSecondary && null != this.sequence.altModelIds) {
                this.secondaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.altModelIds, (byte) 16);
            }

            return primaryResolved;
        } else {
            return false;
        }
    }

    public final int getSequenceIdA() {
        return null != this.sequence ? this.sequence.hashCodeValue * 1943550497 : -1;
    }

    public final void clearElapsedE() {
        this.elapsed = 0;
    }

    /**
     * Replaces only the pending delay; the cursor, frames and loop count stay as they are.
     */
    public final void setDelayF(int newDelay) {
        this.delay = newDelay * 1849155795;
    }

    public final void setDelayG(int newDelay) {
        this.delay = newDelay * 1849155795;
    }

    public final int getDelayD(int dummy) {
        try {
            return this.delay * -667191461;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.d(" + ')');
        }
    }

    public final void resetSequence(int sequenceId) {
        this.applySequenceAt(sequenceId, 0, 0, false, (byte) 2);
    }

    /**
     * Rewinds the current definition to frame 0 with no ticks spent, zero loops and the given
     * delay, then fires the frame hook and resets the loaders. Unlike applySequence, it fires the
     * hook at once even when a delay is set.
     */
    public final void resetToStart(int newDelay, int dummy) {
        try {
            this.frameCursor = 0;
            this.frameIndex = (this.sequence.modelIds.length > 1 ? 1 : -1) * 1372061913;
            this.subOffset = 0;
            this.finished = false;
            this.delay = newDelay * 1849155795;
            this.elapsed = 0;
            if (((null != this.sequence ? 1 : 0) & (null != this.sequence.modelIds ? 1 : 0)) != 0) {
                this.onFrameChanged(this.sequence, this.frameCursor * 188138377, 587964424);
                this.advanceChildren(-922371777);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.z(" + ')');
        }
    }

    public final void resetWithDelay(int newDelay) {
        this.frameCursor = 0;
        this.frameIndex = (this.sequence.modelIds.length > 1 ? 1 : -1) * 1372061913;
        this.subOffset = 0;
        this.finished = false;
        this.delay = newDelay * 1849155795;
        this.elapsed = 0;
        if (((null != this.sequence ? 1 : 0) & (null != this.sequence.modelIds ? 1 : 0)) != 0) {
            this.onFrameChanged(this.sequence, 188138377 * this.frameCursor, 726902117);
            this.advanceChildren(-952954042);
        }
    }

    public final void setDelay(int newDelay, int dummy) {
        try {
            this.delay = newDelay * 1849155795;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.q(" + ')');
        }
    }

    /**
     * Called with each frame entered. It does nothing here; the method is not final, so a subclass
     * can override it.
     */
    void onFrameChanged(ModelDefinition seqDef, int frame, int dummy) {
        try {
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.x(" + ')');
        }
    }

    public final int getFlagsE() {
        if (this.isFrameValid(-1953064333)) {
            int flags = 0;
            if (this.isFrameValid(-1953064333)) {
                flags |= this.primaryState.flags * 1255804205;
                if (this.hasSecondary && this.sequence.altModelIds != null) {
                    flags |= 1255804205 * this.secondaryState.flags;
                }
            }

            return flags;
        } else {
            return 0;
        }
    }

    public final int getFlagsD() {
        if (this.isFrameValid(-1953064333)) {
            int flags = 0;
            if (this.isFrameValid(-1953064333)) {
                flags |= this.primaryState.flags * 1255804205;
                if (this.hasSecondary && this.sequence.altModelIds != null) {
                    flags |= 1255804205 * this.secondaryState.flags;
                }
            }

            return flags;
        } else {
            return 0;
        }
    }

    public final int getDelayB() {
        return this.delay * -667191461;
    }

    public final int getDelayC() {
        return this.delay * -667191461;
    }

    final boolean advanceWithFlag() {
        if (this.sequence != null) {
            boolean primaryResolved = this.primaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.modelIds, (byte) -76);
            if (primaryResolved && this.hasSecondary && null != this.sequence.altModelIds) {
                this.secondaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.altModelIds, (byte) 67);
            }

            return primaryResolved;
        } else {
            return false;
        }
    }

    public final void setDelayC(int newDelay) {
        this.delay = newDelay * 1849155795;
    }

    public final void setDelayD(int newDelay) {
        this.delay = newDelay * 1849155795;
    }

    public final void setDelayE(int newDelay) {
        this.delay = newDelay * 1849155795;
    }

    public final boolean hasSequence(int dummy) {
        try {
            return null != this.sequence;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.h(" + ')');
        }
    }

    /**
     * Starting point of all the set methods. Requesting the id already playing changes nothing,
     * not even the loaders; when nothing plays, -1 is that id. Otherwise -1 stops play by dropping
     * the definition, and any other id loads the definition from the shared resource store and
     * starts it fresh.
     */
    final void applySequence(int sequenceId, int delayVal, int modeVal, boolean randomStart, boolean forceReset, byte dummy) {
        try {
            if (sequenceId != this.getSequenceIdC((short) 359)) {
                if (sequenceId != -1) {
                    if (null != this.sequence && sequenceId == this.sequence.hashCodeValue * 1943550497) {
                        if (this.sequence.depth * 1597510721 == 0) {
                            return;
                        }
                    } else {
                        this.sequence = OutgoingPacket.resourceStore.loadEntry(sequenceId, 1152861262);
                    }

                    // Start state: zero loops, the given delay and mode, and forceReset kept as
                    // looping.
                    this.elapsed = 0;
                    this.delay = 1849155795 * delayVal;
                    this.mode = modeVal * -1924265219;
                    this.looping = forceReset;
                    // A random start picks a frame in [0, frame count) and a tick offset below
                    // that frame's length. Example: 8 frames and a draw of 0.5 give frame 4; a
                    // 10-tick frame and a draw of 0.3 then give 3 ticks already spent.
                    if (randomStart) {
                        this.frameCursor = (int) (Math.random() * (double) this.sequence.modelIds.length) * -198139207;
                        this.subOffset = (int) (Math.random() * (double) this.sequence.fileChecksums[this.frameCursor * 188138377]) * 1353479359;
                    } else {
                        this.frameCursor = 0;
                        this.subOffset = 0;
                    }

                    // The next frame is cursor plus one, or -1 when the cursor is on the last
                    // frame.
                    this.frameIndex = 1372061913 + -1653358815 * this.frameCursor;
                    if (1231847273 * this.frameIndex < 0 || 1231847273 * this.frameIndex >= this.sequence.modelIds.length) {
                        this.frameIndex = -1372061913;
                    }

                    // With a delay, the first frame's hook waits until advanceBy has used up the
                    // delay.
                    if (0 == this.delay * -667191461) {
                        this.onFrameChanged(this.sequence, 188138377 * this.frameCursor, -913973671);
                    }

                    this.finished = false;
                } else {
                    this.sequence = null;
                }

                // Runs after a new start and after a clear alike, so the loaders never keep frames
                // of the old definition.
                this.advanceChildren(-2123080312);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.o(" + ')');
        }
    }

    /**
     * Hook with the definition and a model index; it does nothing here.
     */
    void onStart(ModelDefinition seqDef, int modelIndex) {
    }

    void onEnd(ModelDefinition seqDef, int modelIndex) {
    }

    void onStep(ModelDefinition seqDef, int modelIndex) {
    }

    public final void setSequenceG(int sequenceId, boolean randomStart) {
        this.applySequenceAt(sequenceId, 0, 0, randomStart, (byte) 2);
    }

    public final void setSequenceC(int sequenceId, boolean randomStart) {
        this.applySequenceAt(sequenceId, 0, 0, randomStart, (byte) 2);
    }

    public final void setSequenceO(int sequenceId, boolean randomStart) {
        this.applySequenceAt(sequenceId, 0, 0, randomStart, (byte) 2);
    }

    public final void setSequenceK(int sequenceId, int delayVal) {
        this.applySequenceAt(sequenceId, delayVal, 0, false, (byte) 2);
    }

    public final void setDelayB(int newDelay) {
        this.delay = newDelay * 1849155795;
    }

    /**
     * Applies the resolved frames to the tile: each loader's locations and indices, the ticks into
     * the current frame and that frame's length, the scene position and the definition's
     * castsShadow flag. isFrameValid resolves the frames first, so nothing is applied while they
     * are not ready, and the secondary pair only when that loader resolved.
     */
    public final void renderFrame(SceneTile sceneTile, int sceneX, int sceneY, byte dummy) {
        try {
            if (this.sequence.modelIds != null) {
                if (this.isFrameValid(-1953064333)) {
                    sceneTile.applyFrames(this.primaryState.primaryLoc, -545180563 * this.primaryState.index, this.primaryState.secondaryLoc, this.primaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, sceneY, this.sequence.castsShadow, null);
                    if (this.hasSecondary && this.sequence.altModelIds != null && this.secondaryState.resolved) {
                        sceneTile.applyFrames(this.secondaryState.primaryLoc, this.secondaryState.index * -545180563, this.secondaryState.secondaryLoc, this.secondaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, sceneY, this.sequence.castsShadow, null);
                    }
                }

            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.l(" + ')');
        }
    }

    /**
     * Same as renderFrame, without the exception wrapping.
     */
    public final void renderFrameB(SceneTile sceneTile, int sceneX, int sceneY) {
        if (this.sequence.modelIds != null) {
            if (this.isFrameValid(-1953064333)) {
                sceneTile.applyFrames(this.primaryState.primaryLoc, -545180563 * this.primaryState.index, this.primaryState.secondaryLoc, this.primaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, sceneY, this.sequence.castsShadow,
                        null);
                if (this.hasSecondary && this.sequence.altModelIds != null && this.secondaryState.resolved) {
                    sceneTile.applyFrames(this.secondaryState.primaryLoc, this.secondaryState.index * -545180563, this.secondaryState.secondaryLoc, this.secondaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, sceneY, this.sequence.castsShadow,
                            null);
                }
            }
        }
    }

    public final void renderFrameC(SceneTile sceneTile, int sceneX, int sceneY) {
        if (this.sequence.modelIds != null) {
            if (this.isFrameValid(-1953064333)) {
                sceneTile.applyFrames(this.primaryState.primaryLoc, -545180563 * this.primaryState.index, this.primaryState.secondaryLoc, this.primaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, sceneY, this.sequence.castsShadow,
                        null);
                if (this.hasSecondary && this.sequence.altModelIds != null && this.secondaryState.resolved) {
                    sceneTile.applyFrames(this.secondaryState.primaryLoc, this.secondaryState.index * -545180563, this.secondaryState.secondaryLoc, this.secondaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, sceneY, this.sequence.castsShadow,
                            null);
                }
            }
        }
    }

    public final void renderFrameD(SceneTile sceneTile, int sceneX, int sceneY) {
        if (this.sequence.modelIds != null) {
            if (this.isFrameValid(-1953064333)) {
                sceneTile.applyFrames(this.primaryState.primaryLoc, -545180563 * this.primaryState.index, this.primaryState.secondaryLoc, this.primaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, sceneY, this.sequence.castsShadow,
                        null);
                if (this.hasSecondary && this.sequence.altModelIds != null && this.secondaryState.resolved) {
                    sceneTile.applyFrames(this.secondaryState.primaryLoc, this.secondaryState.index * -545180563, this.secondaryState.secondaryLoc, this.secondaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, sceneY, this.sequence.castsShadow,
                            null);
                }
            }
        }
    }

    /**
     * Like renderFrame, but through applyFramesAt with only the x position, and it returns at once
     * when nothing plays.
     */
    public final void renderOverlay(SceneTile sceneTile, int sceneX, int sceneY) {
        try {
            if (null == this.sequence) {
                return;
            }

            if (this.sequence.modelIds != null) {
                if (this.isFrameValid(-1953064333)) {
                    sceneTile.applyFramesAt(this.primaryState.primaryLoc, this.primaryState.index * -545180563, this.primaryState.secondaryLoc, this.primaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, this.sequence.castsShadow);
                    if (this.hasSecondary && this.sequence.altModelIds != null && this.secondaryState.resolved) {
                        sceneTile.applyFramesAt(this.secondaryState.primaryLoc, this.secondaryState.index * -545180563, this.secondaryState.secondaryLoc, this.secondaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, this.sequence.castsShadow);
                    }
                }

            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.r(" + ')');
        }
    }

    /**
     * Applies only each loader's first location and index through applyBaseFrame, with no timing;
     * sceneX is not passed on.
     */
    public final void renderBase(SceneTile sceneTile, int sceneX) {
        try {
            if (null != this.sequence.modelIds) {
                if (this.isFrameValid(-1953064333)) {
                    sceneTile.applyBaseFrame(this.primaryState.primaryLoc, -545180563 * this.primaryState.index);
                    if (this.hasSecondary && null != this.sequence.altModelIds && this.secondaryState.resolved) {
                        sceneTile.applyBaseFrame(this.secondaryState.primaryLoc, this.secondaryState.index * -545180563);
                    }
                }

            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.c(" + ')');
        }
    }

    /**
     * Same steps as renderOverlay, without the wrapping.
     */
    public final void renderBaseB(SceneTile sceneTile, int sceneX) {
        if (null == this.sequence) {
            return;
        }

        if (this.sequence.modelIds != null) {
            if (this.isFrameValid(-1953064333)) {
                sceneTile.applyFramesAt(this.primaryState.primaryLoc, this.primaryState.index * -545180563, this.primaryState.secondaryLoc, this.primaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, this.sequence.castsShadow);
                if (this.hasSecondary && this.sequence.altModelIds != null && this.secondaryState.resolved) {
                    sceneTile.applyFramesAt(this.secondaryState.primaryLoc, this.secondaryState.index * -545180563, this.secondaryState.secondaryLoc, this.secondaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, this.sequence.castsShadow);
                }
            }
        }
    }

    public final void renderBaseC(SceneTile sceneTile, int sceneX) {
        if (null == this.sequence) {
            return;
        }

        if (this.sequence.modelIds != null) {
            if (this.isFrameValid(-1953064333)) {
                sceneTile.applyFramesAt(this.primaryState.primaryLoc, this.primaryState.index * -545180563, this.primaryState.secondaryLoc, this.primaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, this.sequence.castsShadow);
                if (this.hasSecondary && this.sequence.altModelIds != null && this.secondaryState.resolved) {
                    sceneTile.applyFramesAt(this.secondaryState.primaryLoc, this.secondaryState.index * -545180563, this.secondaryState.secondaryLoc, this.secondaryState.secondaryIndex * -1254371655, this.subOffset * 1055456063, this.sequence.fileChecksums[this.frameCursor * 188138377], sceneX, this.sequence.castsShadow);
                }
            }
        }
    }

    /**
     * Same as renderBase, without the position argument and without the wrapping.
     */
    public final void renderBaseD(SceneTile sceneTile) {
        if (null != this.sequence.modelIds) {
            if (this.isFrameValid(-1953064333)) {
                sceneTile.applyBaseFrame(this.primaryState.primaryLoc, -545180563 * this.primaryState.index);
                if (this.hasSecondary && null != this.sequence.altModelIds && this.secondaryState.resolved) {
                    sceneTile.applyBaseFrame(this.secondaryState.primaryLoc, this.secondaryState.index * -545180563);
                }
            }
        }
    }

    public final void renderBaseE(SceneTile sceneTile) {
        if (null != this.sequence.modelIds) {
            if (this.isFrameValid(-1953064333)) {
                sceneTile.applyBaseFrame(this.primaryState.primaryLoc, -545180563 * this.primaryState.index);
                if (this.hasSecondary && null != this.sequence.altModelIds && this.secondaryState.resolved) {
                    sceneTile.applyBaseFrame(this.secondaryState.primaryLoc, this.secondaryState.index * -545180563);
                }
            }
        }
    }

    public final void setSequenceE(int sequenceId, boolean randomStart, boolean forceReset) {
        this.applySequence(sequenceId, 0, 0, randomStart, forceReset, (byte) 40);
    }

    public final void setSequenceW(int sequenceId, boolean randomStart, boolean forceReset) {
        this.applySequence(sequenceId, 0, 0, randomStart, forceReset, (byte) 93);
    }

    /**
     * Same prediction as canStepB.
     */
    public final boolean canStep(int ticks) {
        int remainingTicks = ticks - -667191461 * this.delay;
        if (((null == this.sequence ? 1 : 0) | (remainingTicks <= 0 ? 1 : 0)) != 0) {
            return false;
        } else {
            return this.sequence.smooth | 1055456063 * this.subOffset + remainingTicks > this.sequence.fileChecksums[this.frameCursor * 188138377];
        }
    }

    /**
     * Same resolve as isFrameValid, without the wrapping.
     */
    final boolean advanceE() {
        if (this.sequence != null) {
            boolean primaryResolved = this.primaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.modelIds, (byte) 43);
            if (primaryResolved && this.hasSecondary && null != this.sequence.altModelIds) {
                this.secondaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.altModelIds, (byte) -43);
            }

            return primaryResolved;
        } else {
            return false;
        }
    }

    public final void clearElapsed(int dummy) {
        try {
            this.elapsed = 0;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.i(" + ')');
        }
    }

    public final boolean isFinished(byte dummy) {
        try {
            return this.finished;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.m(" + ')');
        }
    }

    public final boolean hasSequenceB() {
        return null != this.sequence;
    }

    public final ModelDefinition getSequence() {
        return this.sequence;
    }

    public final int getSequenceIdE() {
        return null != this.sequence ? this.sequence.hashCodeValue * 1943550497 : -1;
    }

    public final int getSequenceIdF() {
        return null != this.sequence ? this.sequence.hashCodeValue * 1943550497 : -1;
    }

    public final int getDelay() {
        return this.delay * -667191461;
    }

    public final boolean hasSequenceC() {
        return null != this.sequence;
    }

    /**
     * Same result as getFlagsB, with the exception wrapping.
     */
    public final int getFlags(int dummy) {
        try {
            if (this.isFrameValid(-1953064333)) {
                int flags = 0;
                if (this.isFrameValid(-1953064333)) {
                    flags |= this.primaryState.flags * 1255804205;
                    if (this.hasSecondary && this.sequence.altModelIds != null) {
                        flags |= 1255804205 * this.secondaryState.flags;
                    }
                }

                return flags;
            } else {
                return 0;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.f(" + ')');
        }
    }

    /**
     * Sets the shared store from which every player loads definitions and resolves frames;
     * applySequence and isFrameValid read it directly, so it has to be set before any sequence
     * starts.
     */
    public static void setLoaderA(ResourceStore loader) {
        OutgoingPacket.resourceStore = loader;
    }

    public static void setLoaderB(ResourceStore loader) {
        OutgoingPacket.resourceStore = loader;
    }

    /**
     * Stops the cutscene the client is leaving (game mode 4, ClientState2's tick): each of its
     * effects gets its stop hook and the music saved on entry plays again, as WorldDataLoader's
     * exit does; the mode becomes 3 (left) and no exit packet is sent.
     */
    static void stop(byte guard) {
        if (null != DefinitionCache.locales) {
            for (EffectBase effect : DefinitionCache.locales) {
                effect.onHit(-970361321);
            }
        }
        // The music handle saved on entry is read through 1639022147; -1 means none was saved, so
        // nothing is replayed.
        if (-1 != 1639022147 * WorldDataLoader.savedHandle) {
            TrackedUpdater.cache.playIdDefault(1639022147 * WorldDataLoader.savedHandle, 255, (short) 27002);
        }
        client.gameMode = -1220672287;
        client.worldActive = false;
    }

    public final void setSequenceO(int sequenceId, boolean randomStart, int dummy) {
        try {
            this.applySequenceAt(sequenceId, 0, 0, randomStart, (byte) 2);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.b(" + ')');
        }
    }

    public final void setSequenceE(int sequenceId, boolean randomStart, boolean forceReset, short dummy) {
        try {
            this.applySequence(sequenceId, 0, 0, randomStart, forceReset, (byte) 26);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.k(" + ')');
        }
    }

    /**
     * Passes forceReset false, so starts through this route never set looping.
     */
    public final void applySequenceAt(int sequenceId, int delayVal, int modeVal, boolean randomStart, byte dummy) {
        try {
            this.applySequence(sequenceId, delayVal, modeVal, randomStart, false, (byte) 44);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.j(" + ')');
        }
    }

    /**
     * Same steps as applySequence, without the exception wrapping.
     */
    final void applySequenceI(int sequenceId, int delayVal, int modeVal, boolean randomStart, boolean forceReset) {
        if (sequenceId != this.getSequenceIdC((short) 1263)) {
            if (sequenceId != -1) {
                if (null != this.sequence && sequenceId == this.sequence.hashCodeValue * 1943550497) {
                    if (this.sequence.depth * 1597510721 == 0) {
                        return;
                    }
                } else {
                    this.sequence = OutgoingPacket.resourceStore.loadEntry(sequenceId, 1297769189);
                }

                this.elapsed = 0;
                this.delay = 1849155795 * delayVal;
                this.mode = modeVal * -1924265219;
                this.looping = forceReset;
                if (randomStart) {
                    this.frameCursor = (int) (Math.random() * (double) this.sequence.modelIds.length) * -198139207;
                    this.subOffset = (int) (Math.random() * (double) this.sequence.fileChecksums[this.frameCursor * 188138377]) * 1353479359;
                } else {
                    this.frameCursor = 0;
                    this.subOffset = 0;
                }

                this.frameIndex = 1372061913 + -1653358815 * this.frameCursor;
                if (1231847273 * this.frameIndex < 0 || 1231847273 * this.frameIndex >= this.sequence.modelIds.length) {
                    this.frameIndex = -1372061913;
                }

                if (0 == this.delay * -667191461) {
                    this.onFrameChanged(this.sequence, 188138377 * this.frameCursor, 1147317271);
                }

                this.finished = false;
            } else {
                this.sequence = null;
            }

            this.advanceChildren(-1887897078);
        }
    }

    public final int getSequenceIdC() {
        return null != this.sequence ? this.sequence.hashCodeValue * 1943550497 : -1;
    }

    /**
     * Same prediction as canStepB, with the exception wrapping.
     */
    public final boolean canStepBy(int ticks, int dummy) {
        try {
            int remainingTicks = ticks - -667191461 * this.delay;
            if (((null == this.sequence ? 1 : 0) | (remainingTicks <= 0 ? 1 : 0)) != 0) {
                return false;
            } else {
                return this.sequence.smooth | 1055456063 * this.subOffset + remainingTicks > this.sequence.fileChecksums[this.frameCursor * 188138377];
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.g(" + ')');
        }
    }

    /**
     * Asks the primary loader to resolve the current and next frames from modelIds through the
     * shared store. Only when that succeeds, and a secondary exists with alternate ids, does the
     * secondary resolve the same pair from altModelIds. The result reflects the primary alone, so
     * callers check the secondary's resolved flag themselves.
     */
    final boolean isFrameValid(int anim) {
        boolean valid = false;

        try {
            if (this.sequence != null) {
                valid = this.primaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.modelIds, (byte) 36);
                if (valid && this.hasSecondary && null != this.sequence.altModelIds) {
                    this.secondaryState.resolveGuarded(OutgoingPacket.resourceStore, this.sequence, this.frameCursor * 188138377, this.frameIndex * 1231847273, this.sequence.altModelIds, (byte) -17);
                }

                return valid;
            } else {
                return false;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "xg.ar(" + ')');
        }
    }
}
