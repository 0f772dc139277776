/*
 * Drives one playback request through a series of ImageLoader phases and owns the SoundPlayer
 * instances it starts. A target is assigned (state ONE), checkDormant or the delay countdown marks
 * the request pending, and each updateTasks or runUpdate call moves TWO to THREE once the target's
 * slot is LOADED, asks the host for a player and, when loadSource succeeds, moves to FOUR and
 * records the player in tasks. settleState and its twins end playback either at once (SIX) or
 * through a fade to zero (FIVE) that later update sweeps finish, while stopAndReset and its twins
 * force a stop, clear the fields and park the machine in NINE. All of these share the tasks list,
 * and each sweep first drops players whose getOwner no longer returns this machine. Any new access
 * to seed, delay, priority, counter or state codes must reuse the factor already paired with that
 * field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActorStateMachine {
    // int fields and state codes are stored multiplied by fixed constants and multiplied back on read
    ImageLoader state;
    /**
     * Source the machine plays; updateTasks and runUpdate dereference it without a null check
     * whenever state is TWO or THREE, so it must be set before either phase is reached.
     */
    ClientAccess target;
    float speed;
    /**
     * Request flag: checkDormant sets it to ask the next update to start a player, and it is
     * cleared when a player loads or when settling ends playback before any load.
     */
    boolean pending;
    /**
     * Countdown in stored form, written with -1943602605 and read with 565926363; tickDelay steps
     * it down to zero and then to -1, where it stays.
     */
    int delay;
    Object data;
    ColorVector path;
    /**
     * Stored seed; reads multiply by -1438423853 and writes by -1669164197, and the read value is
     * passed to loadSource.
     */
    int seed;
    boolean paused;
    int priority;
    /**
     * Volume level applied to owned players, and the level a newly loaded player starts at unless
     * counter holds a pending fade time.
     */
    float progress;
    FloatOperation effect;
    /**
     * Supplies SoundPlayer instances for the target's entry; set once by the constructor and left
     * alone by reset.
     */
    ScriptHandler host;
    float threshold;
    Object extra;
    /**
     * While true, tickDelay leaves delay unchanged; every delay query (consumeDelay, isDelayed,
     * hasDelay, isPending) clears it as a side effect.
     */
    boolean locked;
    /**
     * Players started by this machine; a listed player can later report a different owner, so each
     * sweep removes such entries before acting on the rest.
     */
    List tasks;
    /**
     * Fade time saved by setProgress when no player was there to receive it; a positive read value
     * makes the next loaded player start at 0.0 and fade up to progress over that time.
     */
    int counter;
    /**
     * Playback scale passed to loadSource; setScale and its twins reject negatives, and reset
     * restores 1.0.
     */
    float scale;
    static int nextIndex;
    static FileStore2 pool;


    public ColorVector getPath(byte guard) {
        try {
            return this.path;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.i(" + ')');
        }
    }
    /**
     * Returns every field except host to its starting value: state ZERO, an emptied tasks list,
     * the stored seed default, scale 1.0 and the rest zero, false or null. Players are only
     * dropped from the list here, not reset, which is why the stop methods call requestReset on
     * each owned player first.
     */
    void reset(int guard) {
        try {
            this.target = null;
            this.state = ImageLoader.ZERO;
            this.pending = false;
            this.tasks.clear();
            this.data = null;
            this.path = null;
            // Stored-form default for seed, written directly rather than through the write factor
            // used by setSeedValue.
            this.seed = 1669164197;
            this.paused = false;
            this.priority = 0;
            this.progress = 0.0F;
            this.effect = null;
            this.speed = 0.0F;
            this.threshold = 0.0F;
            this.delay = 0;
            this.locked = false;
            this.extra = null;
            this.counter = 0;
            this.scale = 1.0F;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.v(" + ')');
        }
    }
    /**
     * Switches to a new target and restarts at ONE with progress 0.0; players already in tasks are
     * left untouched and keep playing under the old setup.
     */
    public void setTarget(ClientAccess newTarget, int guard) {
        try {
            this.target = newTarget;
            this.progress = 0.0F;
            this.state = ImageLoader.ONE;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.t(" + ')');
        }
    }
    /**
     * Moves to TWO and calls clearSuspended on each owned player; players reporting another owner
     * are skipped but, unlike in the sweeps, left in the list. Counterpart of pauseTasks.
     */
    public void releaseTasks(int guard) {
        try {
            Iterator iterator = this.tasks.iterator();
            this.state = ImageLoader.TWO;
            while (iterator.hasNext()) {
                SoundPlayer task = (SoundPlayer) iterator.next();
                if (task.getOwner(1532755551) == this) {
                    task.clearSuspended((byte) 98);
                }
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.b(" + ')');
        }
    }
    /**
     * Same steps as settleState, without exception wrapping.
     */
    public void adjustStateIndex(int fadeTime) {
        if (785407361 * this.state.code >= 785407361 * ImageLoader.SIX.code) {
            return;
        }
        if (785407361 * this.state.code < ImageLoader.FOUR.code * 785407361) {
            this.state = ImageLoader.SIX;
            this.pending = false;
        } else if (fadeTime <= 0) {
            Iterator iterator = this.tasks.iterator();
            while (iterator.hasNext()) {
                SoundPlayer task = (SoundPlayer) iterator.next();
                if (task.getOwner(1693378673) != this) {
                    iterator.remove();
                } else {
                    task.requestPlay(-918473191);
                }
            }
            this.state = ImageLoader.SIX;
            this.pending = false;
        } else {
            this.state = ImageLoader.FIVE;
            Iterator fadeIterator = this.tasks.iterator();
            while (fadeIterator.hasNext()) {
                SoundPlayer task = (SoundPlayer) fadeIterator.next();
                if (task.getOwner(1620333262) != this) {
                    fadeIterator.remove();
                } else {
                    task.setTargetVolume(0.0F, fadeTime, 1713016866);
                }
            }
        }
    }
    /**
     * Requests playback: nothing happens in EIGHT, NINE, ZERO or FIVE; in TWO or THREE without a
     * request only pending is set; in any other case it returns if the scaled code is already in
     * [TWO, SIX), and otherwise restarts at TWO with pending set.
     */
    public void checkDormant(byte guard) {
        try {
            if (ImageLoader.EIGHT == this.state || this.state == ImageLoader.NINE || this.state == ImageLoader.ZERO || this.state == ImageLoader.FIVE) {
                return;
            }
            // TWO or THREE with pending already true also enters this branch; those codes fall in
            // [TWO, SIX), so the state is left unchanged below.
            if ((this.state != ImageLoader.TWO && ImageLoader.THREE != this.state) || this.pending) {
                if (785407361 * this.state.code >= 785407361 * ImageLoader.TWO.code && this.state.code * 785407361 < 785407361 * ImageLoader.SIX.code) {
                    return;
                }
                this.state = ImageLoader.TWO;
                this.pending = true;
            } else {
                this.pending = true;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.n(" + ')');
        }
    }
    /**
     * Ends playback. Once the scaled state code reaches SIX's there is nothing to end; below
     * FOUR's no player has loaded, so the phase jumps to SIX; otherwise fadeTime chooses between
     * finishing now and fading owned players out.
     */
    public void settleStateWith(int fadeTime, int guard) {
        try {
            if (785407361 * this.state.code >= 785407361 * ImageLoader.SIX.code) {
                return;
            }
            // No player has been loaded yet, so ending needs only the phase change, and clearing
            // pending stops the update from trying to load one.
            if (785407361 * this.state.code < ImageLoader.FOUR.code * 785407361) {
                this.state = ImageLoader.SIX;
                this.pending = false;
            } else if (fadeTime <= 0) {
                Iterator iterator = this.tasks.iterator();
                while (iterator.hasNext()) {
                    SoundPlayer task = (SoundPlayer) iterator.next();
                    if (task.getOwner(1873878388) != this) {
                        iterator.remove();
                    } else {
                        task.requestPlay(1734091217);
                    }
                }
                this.state = ImageLoader.SIX;
                this.pending = false;
            } else {
                // A positive fadeTime enters FIVE and sets every owned player to fade toward 0.0
                // over fadeTime; later sweeps call requestPlay on each player that has reached 0.0
                // and move to SIX on a sweep in which every owned player was at 0.0 and got
                // removed. Example: settleStateWith(30, g) in FOUR leaves the machine in FIVE now,
                // and SIX only after that sweep.
                this.state = ImageLoader.FIVE;
                Iterator fadeIterator = this.tasks.iterator();
                while (fadeIterator.hasNext()) {
                    SoundPlayer task = (SoundPlayer) fadeIterator.next();
                    if (task.getOwner(1779787351) != this) {
                        fadeIterator.remove();
                    } else {
                        task.setTargetVolume(0.0F, fadeTime, 1997207596);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.e(" + ')');
        }
    }
    /**
     * Moves to SIX and calls markSuspended on each owned player, keeping them listed; since SIX
     * lies outside [FOUR, SIX), later sweeps never change this state but still remove players that
     * report isStateStub or isPlaying.
     */
    public void pauseTasks(int guard) {
        try {
            Iterator iterator = this.tasks.iterator();
            this.state = ImageLoader.SIX;
            while (iterator.hasNext()) {
                SoundPlayer task = (SoundPlayer) iterator.next();
                if (task.getOwner(1993387716) == this) {
                    task.markSuspended((byte) -27);
                }
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.y(" + ')');
        }
    }
    /**
     * Returns an idle machine to TWO without setting pending. It acts only when no request is
     * pending, the state is not EIGHT, NINE, ZERO or FIVE, and the scaled code is not strictly
     * between ONE's and SIX's, so ONE itself or SIX qualify. From TWO the next update can reach
     * THREE, but no player loads until pending is set.
     */
    public void resetIdleState() {
        if (this.pending) {
            return;
        }
        if (this.state == ImageLoader.EIGHT || this.state == ImageLoader.NINE || ImageLoader.ZERO == this.state || this.state == ImageLoader.FIVE) {
            return;
        }
        if (785407361 * this.state.code > 785407361 * ImageLoader.ONE.code && 785407361 * this.state.code < ImageLoader.SIX.code * 785407361) {
            return;
        }
        this.state = ImageLoader.TWO;
    }
    public ClientAccess getTarget() {
        return this.target;
    }
    public ImageLoader getState() {
        return this.state;
    }
    public ImageLoader peekState(int guard) {
        try {
            return this.state;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.o(" + ')');
        }
    }
    /**
     * Starts a countdown of newDelay steps for tickDelay; a true newLocked freezes it until one of
     * the delay queries clears locked.
     */
    public void setLockedDelay(int newDelay, boolean newLocked, int guard) {
        try {
            this.locked = newLocked;
            this.delay = newDelay * -1943602605;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.x(" + ')');
        }
    }
    public Object getData(int guard) {
        try {
            return this.data;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.d(" + ')');
        }
    }
    public void setExtra(Object newExtra, byte guard) {
        try {
            this.extra = newExtra;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.q(" + ')');
        }
    }
    public Object getExtra(int guard) {
        try {
            return this.extra;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.f(" + ')');
        }
    }
    public int getSeed(int guard) {
        try {
            return this.seed * -1438423853;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.r(" + ')');
        }
    }
    public ColorVector fetchPath() {
        return this.path;
    }
    public Object obtainExtra() {
        return this.extra;
    }
    /**
     * Same checks and result as resetIdleState, with exception wrapping.
     */
    public void tryIdle(int guard) {
        try {
            if (this.pending) {
                return;
            }
            if (this.state == ImageLoader.EIGHT || this.state == ImageLoader.NINE || ImageLoader.ZERO == this.state || this.state == ImageLoader.FIVE) {
                return;
            }
            if (785407361 * this.state.code > 785407361 * ImageLoader.ONE.code && 785407361 * this.state.code < ImageLoader.SIX.code * 785407361) {
                return;
            }
            this.state = ImageLoader.TWO;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.a(" + ')');
        }
    }
    public void setPath(ColorVector newPath, int guard) {
        try {
            this.path = newPath;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.m(" + ')');
        }
    }
    public void assignEffect(FloatOperation newEffect, int guard) {
        try {
            this.effect = newEffect;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.k(" + ')');
        }
    }
    public void setEffect(FloatOperation newEffect) {
        this.effect = newEffect;
    }
    void clearFields() {
        this.target = null;
        this.state = ImageLoader.ZERO;
        this.pending = false;
        this.tasks.clear();
        this.data = null;
        this.path = null;
        this.seed = 1669164197;
        this.paused = false;
        this.priority = 0;
        this.progress = 0.0F;
        this.effect = null;
        this.speed = 0.0F;
        this.threshold = 0.0F;
        this.delay = 0;
        this.locked = false;
        this.extra = null;
        this.counter = 0;
        this.scale = 1.0F;
    }
    /**
     * Per-tick driver in three stages: advance TWO to THREE once the target's slot is LOADED; in
     * THREE with pending set, try to start a player; then sweep tasks and, when every owned player
     * has finished, close a FOUR or FIVE phase as SEVEN or SIX.
     */
    public void updateTasks(int guard) {
        try {
            if (this.state == ImageLoader.TWO && this.target.getSlot(1482398736) == TaskState.LOADED) {
                this.state = ImageLoader.THREE;
            }
            // A load is tried only while pending is set; after a failure state stays THREE and
            // pending stays true, so the next call retries with a fresh player.
            if (this.state == ImageLoader.THREE && true == this.pending) {
                // A null player from the host means none is available now; this stage is skipped
                // and retried on the next call.
                SoundPlayer player = this.host.obtainPlayer(this.target.getEntry(-1990261462), (byte) 12);
                if (null != player) {
                    // An active target is fed through a CacheReader wrapping this machine,
                    // otherwise through bytes from readBytes; exactly one of the two source
                    // arguments is non-null.
                    boolean active = this.target.isActive((byte) 1);
                    CacheReader reader = new CacheReader(this);
                    // Start volume is 0.0 while counter reads positive so the player can fade up.
                    // Example: setProgress(0.8, 50) with no players leaves counter at 50, so the
                    // player starts silent and the setTargetVolume call below ramps it to 0.8 over
                    // 50.
                    if (player.loadSource(active ? null : this.target.readBytes(0, (byte) 97), active ? reader : null, this.seed * -1438423853, 0 < this.counter * -2043124853 ? 0.0F : this.progress, false, this.paused, this.priority * 1358007969, this.scale, this, 519472197)) {
                        // On success the player is set up in this order before it is listed, and
                        // pending is cleared so the same request does not start a second player.
                        this.state = ImageLoader.FOUR;
                        player.setListener(this.effect, -1955553668);
                        player.setTargetVolume(this.progress, -2043124853 * this.counter, 940611819);
                        player.pauseVoices(-633731984);
                        this.tasks.add(player);
                        this.pending = false;
                    } else {
                        // A player reporting InputState.SEVEN after a failed load moves the
                        // machine to SEVEN, which ends the THREE retries; in every failure case
                        // the player is handed back through requestReset.
                        if (player.getState((byte) -67) == InputState.SEVEN) {
                            this.state = ImageLoader.SEVEN;
                        }
                        player.requestReset(887299270);
                    }
                }
            }
            // allDone starts true, so an empty tasks list counts as finished; for example FOUR
            // with no owned players becomes SEVEN in this call.
            boolean allDone = true;
            Iterator iterator = this.tasks.iterator();
            while (iterator.hasNext()) {
                SoundPlayer task = (SoundPlayer) iterator.next();
                // Players now reporting another owner are dropped without any call on them.
                if (task.getOwner(1990075852) != this) {
                    iterator.remove();
                } else {
                    // During a fade-out a player already at 0.0 gets requestPlay; one still above
                    // 0.0 keeps the phase open.
                    if (ImageLoader.FIVE == this.state) {
                        if (0.0F == task.getVolume(-1082240348)) {
                            task.requestPlay(80705493);
                        } else {
                            allDone = false;
                        }
                    }
                    // Players reporting isStateStub or isPlaying are reset and removed; any other
                    // player stays listed and keeps allDone false.
                    if (task.isStateStub((byte) 65) || task.isPlaying(-1222205933)) {
                        task.requestReset(-1150140117);
                        iterator.remove();
                    } else {
                        allDone = false;
                    }
                }
            }
            // Closes the phase only from a scaled code in [FOUR, SIX): a finished fade gives SIX
            // and any other finished phase gives SEVEN; states outside that range are left as they
            // are.
            if (allDone && 785407361 * this.state.code >= ImageLoader.FOUR.code * 785407361 && this.state.code * 785407361 < 785407361 * ImageLoader.SIX.code) {
                if (ImageLoader.FIVE == this.state) {
                    this.state = ImageLoader.SIX;
                } else {
                    this.state = ImageLoader.SEVEN;
                }
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.j(" + ')');
        }
    }
    public void setSpeed(float newSpeed, int guard) {
        try {
            this.speed = newSpeed;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.u(" + ')');
        }
    }
    public void setThresholdValue(float newThreshold, byte guard) {
        try {
            this.threshold = newThreshold;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.g(" + ')');
        }
    }
    public Object peekExtra() {
        return this.extra;
    }
    /**
     * Reports whether the countdown reads anything but zero, so the -1 it rests at after running
     * out also gives true; the call clears locked, letting later ticks resume the countdown.
     */
    public boolean consumeDelay(int guard) {
        try {
            this.locked = false;
            return 0 != this.delay * 565926363;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.ar(" + ')');
        }
    }
    /**
     * Lowers the delay by one read unit per call while it reads 0 or more and is unlocked, then
     * calls checkDormant when it reads exactly 0. Example: delay 2 becomes 1, then 0 with a
     * checkDormant call, then -1, after which it no longer moves; a locked delay reading 0 calls
     * checkDormant on every tick.
     */
    public void tickDelay(int guard) {
        try {
            if (this.delay * 565926363 > -1 && !this.locked) {
                // Subtracting the write factor lowers the read value by exactly one.
                this.delay -= -1943602605;
            }
            if (0 == 565926363 * this.delay) {
                this.checkDormant((byte) 17);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.al(" + ')');
        }
    }
    public void ignoreFlag(boolean flag, byte guard) {
        try {
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.c(" + ')');
        }
    }
    /**
     * Same steps as releaseTasks, without exception wrapping.
     */
    public void abortTasks() {
        Iterator iterator = this.tasks.iterator();
        this.state = ImageLoader.TWO;
        while (iterator.hasNext()) {
            SoundPlayer task = (SoundPlayer) iterator.next();
            if (task.getOwner(1679589451) == this) {
                task.clearSuspended((byte) 111);
            }
        }
    }
    /**
     * Negative scales are ignored and the previous value is kept; 0.0 is accepted.
     */
    public void setScale(float newScale, int guard) {
        try {
            if (newScale < 0.0F) {
                return;
            }
            this.scale = newScale;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.at(" + ')');
        }
    }
    /**
     * Same as setLockedDelay, without exception wrapping.
     */
    public void configureDelay(int newDelay, boolean newLocked) {
        this.locked = newLocked;
        this.delay = newDelay * -1943602605;
    }
    void resetFields() {
        this.target = null;
        this.state = ImageLoader.ZERO;
        this.pending = false;
        this.tasks.clear();
        this.data = null;
        this.path = null;
        this.seed = 1669164197;
        this.paused = false;
        this.priority = 0;
        this.progress = 0.0F;
        this.effect = null;
        this.speed = 0.0F;
        this.threshold = 0.0F;
        this.delay = 0;
        this.locked = false;
        this.extra = null;
        this.counter = 0;
        this.scale = 1.0F;
    }
    /**
     * Same as setTarget, without exception wrapping.
     */
    public void assignTarget(ClientAccess newTarget) {
        this.target = newTarget;
        this.progress = 0.0F;
        this.state = ImageLoader.ONE;
    }
    /**
     * Hard stop: unless the state is already SIX or SEVEN, settles with fadeTime 0 so owned
     * players get requestPlay at once; then resets each owned player, clears every field through
     * reset and parks in NINE, a state that checkDormant and the idle methods leave alone until a
     * new target is set.
     */
    public void stopAndReset() {
        if (ImageLoader.SIX != this.state && ImageLoader.SEVEN != this.state) {
            this.settleStateWith(0, 389859933);
        }
        Iterator iterator = this.tasks.iterator();
        while (iterator.hasNext()) {
            SoundPlayer task = (SoundPlayer) iterator.next();
            if (task.getOwner(1631417245) != this) {
                iterator.remove();
            } else {
                task.requestReset(1051186541);
            }
        }
        // reset leaves state at ZERO, so NINE has to be written after it to mark the stopped
        // machine.
        this.reset(132328004);
        this.state = ImageLoader.NINE;
    }
    /**
     * Starts in ZERO with an empty tasks list; the other fields keep Java defaults, so seed and
     * scale begin at 0 and 0.0 rather than the stored seed default and 1.0 that reset writes.
     */
    public ActorStateMachine(ScriptHandler handler) {
        try {
            this.state = ImageLoader.ZERO;
            this.pending = false;
            this.counter = 0;
            this.host = handler;
            this.tasks = new ArrayList();
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.<init>(" + ')');
        }
    }
    public float getSpeed(int guard) {
        try {
            return this.speed;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.s(" + ')');
        }
    }
    public void checkIdleState() {
        if (this.pending) {
            return;
        }
        if (this.state == ImageLoader.EIGHT || this.state == ImageLoader.NINE || ImageLoader.ZERO == this.state || this.state == ImageLoader.FIVE) {
            return;
        }
        if (785407361 * this.state.code > 785407361 * ImageLoader.ONE.code && 785407361 * this.state.code < ImageLoader.SIX.code * 785407361) {
            return;
        }
        this.state = ImageLoader.TWO;
    }
    public void checkIdleState2() {
        if (this.pending) {
            return;
        }
        if (this.state == ImageLoader.EIGHT || this.state == ImageLoader.NINE || ImageLoader.ZERO == this.state || this.state == ImageLoader.FIVE) {
            return;
        }
        if (785407361 * this.state.code > 785407361 * ImageLoader.ONE.code && 785407361 * this.state.code < ImageLoader.SIX.code * 785407361) {
            return;
        }
        this.state = ImageLoader.TWO;
    }
    /**
     * Stores newSeed with the write factor so getSeed and the load call read newSeed back.
     */
    public void setSeedValue(int newSeed, byte guard) {
        try {
            this.seed = -1669164197 * newSeed;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.l(" + ')');
        }
    }
    /**
     * Same steps as stopAndReset.
     */
    public void haltAndClear() {
        if (ImageLoader.SIX != this.state && ImageLoader.SEVEN != this.state) {
            this.settleStateWith(0, 1431277102);
        }
        Iterator iterator = this.tasks.iterator();
        while (iterator.hasNext()) {
            SoundPlayer task = (SoundPlayer) iterator.next();
            if (task.getOwner(1483338761) != this) {
                iterator.remove();
            } else {
                task.requestReset(2016618094);
            }
        }
        this.reset(53629429);
        this.state = ImageLoader.NINE;
    }
    /**
     * Same steps as settleStateWith, without exception wrapping.
     */
    public void settleState(int fadeTime) {
        if (785407361 * this.state.code >= 785407361 * ImageLoader.SIX.code) {
            return;
        }
        if (785407361 * this.state.code < ImageLoader.FOUR.code * 785407361) {
            this.state = ImageLoader.SIX;
            this.pending = false;
        } else if (fadeTime <= 0) {
            Iterator iterator = this.tasks.iterator();
            while (iterator.hasNext()) {
                SoundPlayer task = (SoundPlayer) iterator.next();
                if (task.getOwner(1448507860) != this) {
                    iterator.remove();
                } else {
                    task.requestPlay(1716912085);
                }
            }
            this.state = ImageLoader.SIX;
            this.pending = false;
        } else {
            this.state = ImageLoader.FIVE;
            Iterator fadeIterator = this.tasks.iterator();
            while (fadeIterator.hasNext()) {
                SoundPlayer task = (SoundPlayer) fadeIterator.next();
                if (task.getOwner(1854519144) != this) {
                    fadeIterator.remove();
                } else {
                    task.setTargetVolume(0.0F, fadeTime, 1146795254);
                }
            }
        }
    }
    public float getThreshold(int guard) {
        try {
            return this.threshold;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.z(" + ')');
        }
    }
    /**
     * Sets the paused flag and priority given to the next loadSource; players already in tasks are
     * not updated.
     */
    public void setPaused(boolean newPaused, int newPriority, byte guard) {
        try {
            this.paused = newPaused;
            this.priority = 917362017 * newPriority;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.ad(" + ')');
        }
    }
    /**
     * Same three stages as updateTasks, without exception wrapping.
     */
    public void runUpdate() {
        if (this.state == ImageLoader.TWO && this.target.getSlot(951720956) == TaskState.LOADED) {
            this.state = ImageLoader.THREE;
        }
        if (this.state == ImageLoader.THREE && true == this.pending) {
            SoundPlayer player = this.host.obtainPlayer(this.target.getEntry(-1980956011), (byte) 21);
            if (null != player) {
                boolean active = this.target.isActive((byte) 1);
                CacheReader reader = new CacheReader(this);
                if (player.loadSource(active ? null : this.target.readBytes(0, (byte) 95), active ? reader : null, this.seed * -1438423853, 0 < this.counter * -2043124853 ? 0.0F : this.progress, false, this.paused, this.priority * 1358007969, this.scale, this, -1754570164)) {
                    this.state = ImageLoader.FOUR;
                    player.setListener(this.effect, -1997197106);
                    player.setTargetVolume(this.progress, -2043124853 * this.counter, 1465140282);
                    player.pauseVoices(509928024);
                    this.tasks.add(player);
                    this.pending = false;
                } else {
                    if (player.getState((byte) -103) == InputState.SEVEN) {
                        this.state = ImageLoader.SEVEN;
                    }
                    player.requestReset(47379236);
                }
            }
        }
        boolean allDone = true;
        Iterator iterator = this.tasks.iterator();
        while (iterator.hasNext()) {
            SoundPlayer task = (SoundPlayer) iterator.next();
            if (task.getOwner(1659394878) != this) {
                iterator.remove();
            } else {
                if (ImageLoader.FIVE == this.state) {
                    if (0.0F == task.getVolume(-53169672)) {
                        task.requestPlay(2059899390);
                    } else {
                        allDone = false;
                    }
                }
                if (task.isStateStub((byte) 56) || task.isPlaying(586234074)) {
                    task.requestReset(-1708001605);
                    iterator.remove();
                } else {
                    allDone = false;
                }
            }
        }
        if (allDone && 785407361 * this.state.code >= ImageLoader.FOUR.code * 785407361 && this.state.code * 785407361 < 785407361 * ImageLoader.SIX.code) {
            if (ImageLoader.FIVE == this.state) {
                this.state = ImageLoader.SIX;
            } else {
                this.state = ImageLoader.SEVEN;
            }
        }
    }
    /**
     * Same steps as checkDormant, without exception wrapping.
     */
    public void markDormant() {
        if (ImageLoader.EIGHT == this.state || this.state == ImageLoader.NINE || this.state == ImageLoader.ZERO || this.state == ImageLoader.FIVE) {
            return;
        }
        if ((this.state != ImageLoader.TWO && ImageLoader.THREE != this.state) || this.pending) {
            if (785407361 * this.state.code >= 785407361 * ImageLoader.TWO.code && this.state.code * 785407361 < 785407361 * ImageLoader.SIX.code) {
                return;
            }
            this.state = ImageLoader.TWO;
            this.pending = true;
        } else {
            this.pending = true;
        }
    }
    public ImageLoader currentState() {
        return this.state;
    }
    public ImageLoader activeState() {
        return this.state;
    }
    public void setData(Object newData) {
        this.data = newData;
    }
    public void replaceData(Object newData) {
        this.data = newData;
    }
    public Object peekData() {
        return this.data;
    }
    public void setExtraObject(Object newExtra) {
        this.extra = newExtra;
    }
    public void setLimit(float newThreshold) {
        this.threshold = newThreshold;
    }
    /**
     * Same as consumeDelay: clears locked and reports a nonzero delay, including the resting -1.
     */
    public boolean isDelayed() {
        this.locked = false;
        return 0 != this.delay * 565926363;
    }
    public void setCeiling(float newThreshold) {
        this.threshold = newThreshold;
    }
    public int seedValue() {
        return this.seed * -1438423853;
    }
    public int currentSeed() {
        return this.seed * -1438423853;
    }
    public int baseSeed() {
        return this.seed * -1438423853;
    }
    public void assignSeed(int newSeed) {
        this.seed = -1669164197 * newSeed;
    }
    public ClientAccess fetchTarget(int guard) {
        try {
            return this.target;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.w(" + ')');
        }
    }
    public void discardFlag(boolean flag) {
    }
    public ClientAccess peekTarget() {
        return this.target;
    }
    public void assignPath(ColorVector newPath) {
        this.path = newPath;
    }

    public void storeData(Object newData, int guard) {
        try {
            this.data = newData;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.p(" + ')');
        }
    }
    public void ignoreAlt(boolean flag) {
    }
    public float getSpeedValue() {
        return this.speed;
    }
    public float getThresholdValue() {
        return this.threshold;
    }
    public void assignSpeed(float newSpeed) {
        this.speed = newSpeed;
    }
    public Object readExtra() {
        return this.extra;
    }
    /**
     * Same steps as stopAndReset, with exception wrapping.
     */
    public void stopSequence(int guard) {
        try {
            if (ImageLoader.SIX != this.state && ImageLoader.SEVEN != this.state) {
                this.settleStateWith(0, -337084496);
            }
            Iterator iterator = this.tasks.iterator();
            while (iterator.hasNext()) {
                SoundPlayer task = (SoundPlayer) iterator.next();
                if (task.getOwner(1462656248) != this) {
                    iterator.remove();
                } else {
                    task.requestReset(1026460166);
                }
            }
            this.reset(361379395);
            this.state = ImageLoader.NINE;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.h(" + ')');
        }
    }
    public void updateThreshold(float newThreshold) {
        this.threshold = newThreshold;
    }
    public void applyDelay(int newDelay, boolean newLocked) {
        this.locked = newLocked;
        this.delay = newDelay * -1943602605;
    }
    public void storeDelay(int newDelay, boolean newLocked) {
        this.locked = newLocked;
        this.delay = newDelay * -1943602605;
    }
    public void setSeedDirect(int newSeed) {
        this.seed = -1669164197 * newSeed;
    }
    public boolean hasDelay() {
        this.locked = false;
        return 0 != this.delay * 565926363;
    }
    /**
     * Records the new level and fades every owned player toward it over fadeTime, dropping players
     * owned elsewhere as it goes. When no owned player received the level, fadeTime is saved in
     * counter so the next loaded player starts at 0.0 and ramps up; when at least one did, counter
     * keeps its previous value.
     */
    public void setProgress(float newProgress, int fadeTime, byte guard) {
        try {
            this.progress = newProgress;
            int updated = 0;
            Iterator<SoundPlayer> iterator = ((List<SoundPlayer>) this.tasks).iterator();
            while (iterator.hasNext()) {
                SoundPlayer task = iterator.next();
                if (task.getOwner(1842240466) != this) {
                    iterator.remove();
                } else {
                    task.setTargetVolume(this.progress, fadeTime, 652944848);
                    ++updated;
                }
            }
            // Example: no owned players and fadeTime 40 store a counter reading of 40; a later
            // call that reaches one player leaves that 40 in place until reset.
            if (0 == updated) {
                this.counter = fadeTime * 1130081315;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.ae(" + ')');
        }
    }
    public boolean isPending() {
        this.locked = false;
        return 0 != this.delay * 565926363;
    }
    /**
     * Same countdown as tickDelay, without exception wrapping.
     */
    public void advanceDelay() {
        if (this.delay * 565926363 > -1 && !this.locked) {
            this.delay -= -1943602605;
        }
        if (0 == 565926363 * this.delay) {
            this.checkDormant((byte) 9);
        }
    }
    /**
     * Same countdown as tickDelay, without exception wrapping.
     */
    public void stepDelay() {
        if (this.delay * 565926363 > -1 && !this.locked) {
            this.delay -= -1943602605;
        }
        if (0 == 565926363 * this.delay) {
            this.checkDormant((byte) 95);
        }
    }
    /**
     * Same as setProgress, without exception wrapping.
     */
    public void updateProgress(float newProgress, int fadeTime) {
        this.progress = newProgress;
        int updated = 0;
        Iterator<SoundPlayer> iterator = ((List<SoundPlayer>) this.tasks).iterator();
        while (iterator.hasNext()) {
            SoundPlayer task = iterator.next();
            if (task.getOwner(1909179340) != this) {
                iterator.remove();
            } else {
                task.setTargetVolume(this.progress, fadeTime, 783099379);
                ++updated;
            }
        }
        if (0 == updated) {
            this.counter = fadeTime * 1130081315;
        }
    }
    public void applyPaused(boolean newPaused, int newPriority) {
        this.paused = newPaused;
        this.priority = 917362017 * newPriority;
    }
    public void storePaused(boolean newPaused, int newPriority) {
        this.paused = newPaused;
        this.priority = 917362017 * newPriority;
    }
    /**
     * Same negative check as setScale.
     */
    public void limitScale(float newScale) {
        if (newScale < 0.0F) {
            return;
        }
        this.scale = newScale;
    }
    /**
     * Same negative check as setScale.
     */
    public void clampScale(float newScale) {
        if (newScale < 0.0F) {
            return;
        }
        this.scale = newScale;
    }
    /**
     * Pops one int from the script's int stack: the stored size is decreased first and its scaled
     * new value is the index read. The resolved entry, the KeyCodec group chosen by the id's upper
     * 16 bits and the script are then passed to SceneScript.applyPlayerMove; a negative id gives a
     * negative group index, and the resulting exception comes back wrapped.
     */
    static final void executeOp(ScriptState script, int guard) {
        try {
            int id = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
            SceneScript.applyPlayerMove(AbstractEngine.resolve(id, -743734170), KeyCodec.groups[id >> 16], script, -745795472);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.dv(" + ')');
        }
    }
    /**
     * Delegates to ByteChecksum.compute over bytes from index 0 for length bytes.
     */
    public static int computeHash(byte[] bytes, int length, int guard) {
        try {
            return ByteChecksum.compute(bytes, 0, length, (byte) 126);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "py.t(" + ')');
        }
    }
}
