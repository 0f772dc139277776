/*
 * Mixes sound for a set of SoundPlayer channels and for SoundSource streams, and runs a reader
 * thread and a writer thread that the constructor starts once everything else is built. The
 * constructor maps each ModeFlag to a fixed-size SoundPlayer array and fills a list with two
 * AudioMixer2 outputs, 44100 then 22050; each stream opened later is attached to the output whose
 * rate is nearest to sampleRate * speed. The acquire methods lock the channel map and hand out the
 * first player in state ONE, while the process and update passes refresh, re-sort and restart
 * players, walking each array from its tail. The shutdown methods reset every busy player, poll
 * until all report ONE, then set stopRequested and join both threads, so they need the constructor
 * to have started those threads. Adding, writing, removing and reading the position of a stream
 * all lock that SoundSource's owner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Several groups of overrides here run the same steps, with or without exception wrapping, so a
 * change to one body usually has to be made in each of its copies to keep them in step.
 */
public class AudioMixer extends ScriptHandler {
    /**
     * Runs readerTask; created and started in the constructor, and joined by each shutdown method
     * after stopRequested is set.
     */
    Thread readerThread;
    /**
     * A TaskRunner built around this mixer; it is handed to readerThread in the constructor.
     */
    Runnable readerTask;
    /**
     * Runs writerTask; started right after readerThread and joined right after it during shutdown.
     */
    Thread writerThread;
    /**
     * A WriterTask built around this mixer; it is handed to writerThread in the constructor.
     */
    Runnable writerTask;
    /**
     * Created in the constructor; every getController variant returns this same object, and each
     * process or update pass refreshes it first when it is not null.
     */
    SlotTable2 controller;
    static final float VOLUME_SCALE = 2.0f;
    /**
     * Maps each ModeFlag to its SoundPlayer array. Lengths come from the settings at construction;
     * the passes sort the arrays in place but never replace them, and the map object is the lock
     * used by the acquire and shutdown methods.
     */
    HashMap channels;
    /**
     * AudioMixer2 outputs kept in insertion order, 44100 then 22050; the nearest-rate search
     * breaks ties in favour of the earlier entry, so this order matters.
     */
    List outputs;
    /**
     * Starts false and is set true by each shutdown method just before the joins; volatile, so the
     * write is visible to other threads without a lock.
     */
    volatile boolean stopRequested;
    
    /**
     * Returns the same SlotTable2 as getController, getControllerSecondary and
     * getControllerPrimary.
     */
    @Override
    public SlotTable2 getControllerAlt() {
        return this.controller;
    }
    
    /**
     * Detaches a SoundSource from its owner while holding the owner's lock; null or any other type
     * is ignored. release, releaseQuiet and closeStream run the same step.
     */
    @Override
    public void releaseAlt(Object o) {
        if (o != null && o instanceof SoundSource) {
            final SoundSource soundSource = (SoundSource)o;
            synchronized (soundSource.owner) {
                soundSource.owner.removeChecked(soundSource, (byte)1);
            }
        }
    }
    
    /**
     * Reads the stream's position under the owner's lock, the same lock taken by adds, writes and
     * removals on that owner; returns 0 for null or anything that is not a SoundSource.
     */
    @Override
    public int getStreamPositionAlt(final Object o) {
        if (o != null && o instanceof SoundSource) {
            final SoundSource soundSource = (SoundSource)o;
            synchronized (soundSource.owner) {
                return soundSource.position(-813891113);
            }
        }
        return 0;
    }
    
    @Override
    public SlotTable2 getControllerSecondary() {
        return this.controller;
    }
    
    /**
     * The read is wrapped so any RuntimeException is rethrown tagged with this method's tag, as
     * the other try blocks in this class do.
     */
    @Override
    public SlotTable2 getController(final int dummy) {
        try {
            return this.controller;
        }
        catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "afu.b(" + ')');
        }
    }
    
    /**
     * Opens a SoundSource on the output nearest to sampleRate * speed. For example, 30000 is 7950 from 22050
     * and 14100 from 44100, so the 22050 output is used.
     */
    @Override
    public Object openStream(final int channelCount, final int sampleRate, final SampleType sampleType, final ChannelMode channelMode, final int bufferSize, final float speed, final byte b) {
        try {
            // The target rate is a float product. For example, sampleRate 8000 at speed 1.0 gives
            // 8000, which is 14050 from 22050 and 36100 from 44100, so the 22050 output is chosen.
            final AudioMixer2 nearestOutput = this.findNearestOutput(sampleRate * speed, -1470384806);
            // channelCount is raised to at least 2, so 0 or 1 becomes 2. The boolean is true for SampleType
            // DEFAULT or EXTENDED. The last argument is true only for ChannelMode REVERSED.
            final SoundSource soundSource = new SoundSource(this, nearestOutput, bufferSize, sampleRate * speed, sampleType.sizeFactor * 771283709, (channelCount >= 2) ? channelCount : 2, sampleType == SampleType.DEFAULT || sampleType == SampleType.EXTENDED, channelMode == ChannelMode.REVERSED);
            // Adding under the owner's lock keeps the add from interleaving with writes, position
            // reads or removals on that owner, which all take the same lock.
            synchronized (soundSource.owner) {
                soundSource.owner.addChecked(soundSource, (short)29932);
            }
            // Returned as a plain Object; callers pass it back to the write, position and release
            // methods, which act only when it is a SoundSource.
            return soundSource;
        }
        catch (RuntimeException ex) {
            // Any RuntimeException from the search, the constructor or the add is rethrown wrapped
            // with this method's tag.
            throw SegmentState.wrapException(ex, "afu.t(" + ')');
        }
    }
    
    /**
     * Same steps as openStream, without the exception wrapping.
     */
    @Override
    public Object openStreamUnsynced(final int channelCount, final int sampleRate, final SampleType sampleType, final ChannelMode channelMode, final int bufferSize, final float speed) {
        final AudioMixer2 nearestOutput = this.findNearestOutput(sampleRate * speed, 1834800340);
        final SoundSource soundSource = new SoundSource(this, nearestOutput, bufferSize, sampleRate * speed, sampleType.sizeFactor * 771283709, (channelCount >= 2) ? channelCount : 2, sampleType == SampleType.DEFAULT || sampleType == SampleType.EXTENDED, channelMode == ChannelMode.REVERSED);
        synchronized (soundSource.owner) {
            soundSource.owner.addChecked(soundSource, (short)24016);
        }
        return soundSource;
    }
    
    /**
     * Hands out the first player, in array order, whose state is ONE, calling requestLoad on it
     * first. Returns null when the flag has no array or no player is in ONE. The state check and
     * requestLoad both happen while holding the channels lock, so no other acquire or shutdown
     * step on this mixer can run between them.
     */
    @Override
    public SoundPlayer acquireIdleChannel(final ModeFlag modeFlag) {
        synchronized (this.channels) {
            final SoundPlayer[] array = (SoundPlayer[])this.channels.get(modeFlag);
            if (array == null) {
                return null;
            }
            // Scan order is the current array order, which the process and update passes may have
            // changed by sorting, so the player handed out follows the latest sort.
            for (int i = 0; i < array.length; ++i) {
                final SoundPlayer soundPlayer;
                if ((soundPlayer = array[i]).getState((byte)(-81)) == InputState.ONE) {
                    soundPlayer.requestLoad(2042174391);
                    return soundPlayer;
                }
            }
            return null;
        }
    }
    
    /**
     * Same steps as acquireIdleChannel.
     */
    @Override
    public SoundPlayer acquireFreeChannel(final ModeFlag modeFlag) {
        synchronized (this.channels) {
            final SoundPlayer[] array = (SoundPlayer[])this.channels.get(modeFlag);
            if (array == null) {
                return null;
            }
            for (int i = 0; i < array.length; ++i) {
                final SoundPlayer soundPlayer;
                if ((soundPlayer = array[i]).getState((byte)(-121)) == InputState.ONE) {
                    soundPlayer.requestLoad(2042174391);
                    return soundPlayer;
                }
            }
            return null;
        }
    }
    
    /**
     * Works in two phases. First, under the channel map's lock, each player not in ONE gets
     * requestPlay and then requestReset. Then it polls: each pass refreshes every player still not
     * in ONE and waits through processTicks(10L) after dropping the lock, repeating until one pass
     * finds all players in ONE. Only then does it set stopRequested and join both threads.
     */
    @Override
    public void stopAndDrain() {
        // getChannelMapSync returns the channels map itself, so locking hashMap here holds back
        // the acquire methods for as long as the lock is held.
        final HashMap hashMap = this.getChannelMapSync((byte)(-48));
        boolean b = false;
        synchronized (hashMap) {
            for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                final SoundPlayer[] array3;
                int i = (array3 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                int j = 0;
                while (j < i) {
                    final SoundPlayer soundPlayer = array3[j];
                    // Players already in ONE are left alone; every other player gets both
                    // requests, play before reset.
                    if (soundPlayer.getState((byte)(-93)) != InputState.ONE) {
                        soundPlayer.requestPlay(194810469);
                        soundPlayer.requestReset(234600214);
                    }
                    ++j;
                }
            }
        }
        // The loop has no other exit: it ends only after a pass sees every player in ONE, and
        // processTicks still runs once on that final pass.
        while (!b) {
            b = true;
            // The lock is taken once per pass and dropped before processTicks, so acquire calls
            // can run between passes.
            synchronized (hashMap) {
                for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                    final SoundPlayer[] array5;
                    int k = (array5 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                    int l = 0;
                    while (l < k) {
                        final SoundPlayer soundPlayer2 = array5[l];
                        if (soundPlayer2.getState((byte)(-29)) != InputState.ONE) {
                            soundPlayer2.refreshPlayback(-1271452833);
                            b = false;
                        }
                        ++l;
                    }
                }
            }
            ConfigHandler.processTicks(10L);
        }
        // Reached only after every player reports ONE, so both threads are asked to stop only once
        // playback has settled.
        this.stopRequested = true;
        try {
            // An interrupted join is printed and the method goes on to join the writer;
            // stopRequested stays true either way.
            this.readerThread.join();
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        try {
            this.writerThread.join();
        }
        catch (InterruptedException ex2) {
            ex2.printStackTrace();
        }
    }
    
    /**
     * Same steps as releaseAlt.
     */
    @Override
    public void release(final Object o) {
        if (o != null && o instanceof SoundSource) {
            final SoundSource soundSource = (SoundSource)o;
            synchronized (soundSource.owner) {
                soundSource.owner.removeChecked(soundSource, (byte)1);
            }
        }
    }
    
    /**
     * Same steps as stopAndDrain.
     */
    @Override
    public void stopAndWait() {
        final HashMap hashMap = this.getChannelMapSync((byte)28);
        boolean b = false;
        synchronized (hashMap) {
            for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                final SoundPlayer[] array3;
                int i = (array3 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                int j = 0;
                while (j < i) {
                    final SoundPlayer soundPlayer = array3[j];
                    if (soundPlayer.getState((byte)(-91)) != InputState.ONE) {
                        soundPlayer.requestPlay(1321825678);
                        soundPlayer.requestReset(1504496499);
                    }
                    ++j;
                }
            }
        }
        while (!b) {
            b = true;
            synchronized (hashMap) {
                for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                    final SoundPlayer[] array5;
                    int k = (array5 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                    int l = 0;
                    while (l < k) {
                        final SoundPlayer soundPlayer2 = array5[l];
                        if (soundPlayer2.getState((byte)(-16)) != InputState.ONE) {
                            soundPlayer2.refreshPlayback(-1271452833);
                            b = false;
                        }
                        ++l;
                    }
                }
            }
            ConfigHandler.processTicks(10L);
        }
        this.stopRequested = true;
        try {
            this.readerThread.join();
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        try {
            this.writerThread.join();
        }
        catch (InterruptedException ex2) {
            ex2.printStackTrace();
        }
    }
    
    /**
     * Same steps as stopAndDrain.
     */
    @Override
    public void shutdownAlt() {
        final HashMap hashMap = this.getChannelMapSync((byte)(-37));
        boolean b = false;
        synchronized (hashMap) {
            for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                final SoundPlayer[] array3;
                int i = (array3 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                int j = 0;
                while (j < i) {
                    final SoundPlayer soundPlayer = array3[j];
                    if (soundPlayer.getState((byte)(-22)) != InputState.ONE) {
                        soundPlayer.requestPlay(1197446757);
                        soundPlayer.requestReset(-1319259829);
                    }
                    ++j;
                }
            }
        }
        while (!b) {
            b = true;
            synchronized (hashMap) {
                for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                    final SoundPlayer[] array5;
                    int k = (array5 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                    int l = 0;
                    while (l < k) {
                        final SoundPlayer soundPlayer2 = array5[l];
                        if (soundPlayer2.getState((byte)(-83)) != InputState.ONE) {
                            soundPlayer2.refreshPlayback(-1271452833);
                            b = false;
                        }
                        ++l;
                    }
                }
            }
            ConfigHandler.processTicks(10L);
        }
        this.stopRequested = true;
        try {
            this.readerThread.join();
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        try {
            this.writerThread.join();
        }
        catch (InterruptedException ex2) {
            ex2.printStackTrace();
        }
    }
    
    /**
     * Same steps as stopAndDrain.
     */
    @Override
    public void stopAndJoinAlt() {
        final HashMap hashMap = this.getChannelMapSync((byte)(-32));
        boolean b = false;
        synchronized (hashMap) {
            for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                final SoundPlayer[] array3;
                int i = (array3 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                int j = 0;
                while (j < i) {
                    final SoundPlayer soundPlayer = array3[j];
                    if (soundPlayer.getState((byte)(-44)) != InputState.ONE) {
                        soundPlayer.requestPlay(1431030251);
                        soundPlayer.requestReset(-1414973944);
                    }
                    ++j;
                }
            }
        }
        while (!b) {
            b = true;
            synchronized (hashMap) {
                for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                    final SoundPlayer[] array5;
                    int k = (array5 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                    int l = 0;
                    while (l < k) {
                        final SoundPlayer soundPlayer2 = array5[l];
                        if (soundPlayer2.getState((byte)(-34)) != InputState.ONE) {
                            soundPlayer2.refreshPlayback(-1271452833);
                            b = false;
                        }
                        ++l;
                    }
                }
            }
            ConfigHandler.processTicks(10L);
        }
        this.stopRequested = true;
        try {
            this.readerThread.join();
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        try {
            this.writerThread.join();
        }
        catch (InterruptedException ex2) {
            ex2.printStackTrace();
        }
    }
    
    /**
     * Same steps as openStreamUnsynced.
     */
    @Override
    public Object createStream(final int channelCount, final int sampleRate, final SampleType sampleType, final ChannelMode channelMode, final int bufferSize, final float speed) {
        final AudioMixer2 nearestOutput = this.findNearestOutput(sampleRate * speed, -1429314761);
        final SoundSource soundSource = new SoundSource(this, nearestOutput, bufferSize, sampleRate * speed, sampleType.sizeFactor * 771283709, (channelCount >= 2) ? channelCount : 2, sampleType == SampleType.DEFAULT || sampleType == SampleType.EXTENDED, channelMode == ChannelMode.REVERSED);
        synchronized (soundSource.owner) {
            soundSource.owner.addChecked(soundSource, (short)15349);
        }
        return soundSource;
    }
    
    /**
     * Same search as findNearestOutput, without the exception wrapping. With the constructor's
     * outputs, a target of 40000 is 4100 from 44100 and 17950 from 22050, so the 44100 output is
     * returned.
     */
    AudioMixer2 findNearestRate(final float targetRate) {
        AudioMixer2 nearest = null;
        float nearestRate = -1.0f;
        float abs = Float.MAX_VALUE;
        for (final AudioMixer2 audioMixer2 : (List<AudioMixer2>)this.outputs) {
            final float rate = audioMixer2.sampleRate;
            final float abs2 = Math.abs(rate - targetRate);
            if (nearestRate < 0.0f || abs2 < abs) {
                nearestRate = rate;
                abs = abs2;
                nearest = audioMixer2;
            }
        }
        return nearest;
    }
    
    /**
     * One mixing pass over every ModeFlag. For flags whose members is false, every player is
     * refreshed and the array is re-sorted with ScoreComparator if any player reports a volume
     * change; every array then goes through the two tail loops.
     */
    @Override
    public void processChannels() {
        if (this.controller != null) {
            this.controller.refreshEntriesBy(-682090286);
        }
        for (final ModeFlag modeFlag : (Set<ModeFlag>)this.channels.keySet()) {
            final SoundPlayer[] array2 = (SoundPlayer[])this.channels.get(modeFlag);
            // Flags with members set skip the refresh and the sort but still go through the tail
            // loops below.
            if (!modeFlag.members) {
                boolean b = false;
                for (int i = 0; i < array2.length; ++i) {
                    array2[i].refreshPlayback(-1271452833);
                    // With |=, b becomes true if any player reports a change, and the loop never
                    // exits early, so every player is still refreshed.
                    b |= array2[i].isVolumeChanged((byte)115);
                }
                if (b) {
                    // Sorting in place changes which player each index holds, and with it the
                    // order the acquire methods scan and the players the tail loops reach. When no
                    // volume changed, the order from the previous pass is kept.
                    Arrays.sort(array2, new ScoreComparator(this));
                }
            }
            final int tailLength = 6;
            boolean b2 = false;
            int slot = array2.length - 1;
            // Walks down from the last slot while players report a negative master volume, asking
            // those in FIVE, THREE or FOUR to play. The first non-negative volume ends the walk,
            // but slot is still decremented, so that player is skipped by the next loop. This
            // expects at least one player for the flag, since it reads index length - 1 before any
            // check.
            while (!b2) {
                final float masterVolumeAlt = array2[slot].getMasterVolumeAlt(1113529609);
                final InputState state = array2[slot].getState((byte)(-108));
                if (masterVolumeAlt < 0.0f) {
                    // Only FIVE, THREE and FOUR get requestPlay; a player in any other state with
                    // a negative volume is passed over but does not end the walk.
                    if (state == InputState.FIVE || InputState.THREE == state || InputState.FOUR == state) {
                        array2[slot].requestPlay(-1818633398);
                    }
                }
                else {
                    b2 = true;
                }
                if (--slot < 0) {
                    b2 = true;
                }
            }
            // Only the last six slots, indices length - 6 and up, are checked here, starting where
            // the walk above stopped. With 10 players, if the walk stops on index 7, slot is 6 and
            // indices 6, 5 and 4 are checked for FIVE.
            if (slot >= array2.length - tailLength) {
                while (slot >= array2.length - tailLength) {
                    // In this loop volume is not checked, and only players in FIVE are asked to
                    // play.
                    if (array2[slot].getState((byte)(-32)) == InputState.FIVE) {
                        array2[slot].requestPlay(1787909422);
                    }
                    --slot;
                }
            }
        }
    }
    
    /**
     * Returns null for any DefLoader; the try block wraps a RuntimeException with this method's
     * tag.
     */
    @Override
    Object createEntryState(final DefLoader defLoader, final int b) {
        try {
            return null;
        }
        catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "afu.y(" + ')');
        }
    }
    
    /**
     * Hands array, offset and length to SoundSource.write under the owner's lock; nothing happens
     * for null or a non-SoundSource, and a RuntimeException from the write is rethrown wrapped
     * with this method's tag.
     */
    @Override
    public void writeData(final Object o, final byte[] array, final int offset, final int length, final int dummy) {
        try {
            if (o != null && o instanceof SoundSource) {
                final SoundSource soundSource = (SoundSource)o;
                synchronized (soundSource.owner) {
                    soundSource.write(array, offset, length, -438994318);
                }
            }
        }
        catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "afu.a(" + ')');
        }
    }
    
    /**
     * Same steps as acquireIdleChannel.
     */
    @Override
    public SoundPlayer acquireChannelAlt(final ModeFlag modeFlag) {
        synchronized (this.channels) {
            final SoundPlayer[] array = (SoundPlayer[])this.channels.get(modeFlag);
            if (array == null) {
                return null;
            }
            for (int i = 0; i < array.length; ++i) {
                final SoundPlayer soundPlayer;
                if ((soundPlayer = array[i]).getState((byte)(-108)) == InputState.ONE) {
                    soundPlayer.requestLoad(2042174391);
                    return soundPlayer;
                }
            }
            return null;
        }
    }
    
    /**
     * Same steps as writeData, without the exception wrapping.
     */
    @Override
    public void writeBufferAlt(final Object o, final byte[] array, final int offset, final int length) {
        if (o != null && o instanceof SoundSource) {
            final SoundSource soundSource = (SoundSource)o;
            synchronized (soundSource.owner) {
                soundSource.write(array, offset, length, -857576989);
            }
        }
    }
    
    /**
     * Same steps as acquireIdleChannel.
     */
    @Override
    public SoundPlayer acquireChannelIdle(final ModeFlag modeFlag) {
        synchronized (this.channels) {
            final SoundPlayer[] array = (SoundPlayer[])this.channels.get(modeFlag);
            if (array == null) {
                return null;
            }
            for (int i = 0; i < array.length; ++i) {
                final SoundPlayer soundPlayer;
                if ((soundPlayer = array[i]).getState((byte)(-59)) == InputState.ONE) {
                    soundPlayer.requestLoad(2042174391);
                    return soundPlayer;
                }
            }
            return null;
        }
    }
    
    /**
     * Same steps as writeData, without the exception wrapping.
     */
    @Override
    public void writeBuffer(final Object o, final byte[] array, final int offset, final int length) {
        if (o != null && o instanceof SoundSource) {
            final SoundSource soundSource = (SoundSource)o;
            synchronized (soundSource.owner) {
                soundSource.write(array, offset, length, 2104832102);
            }
        }
    }
    
    /**
     * Same steps as acquireIdleChannel.
     */
    @Override
    public SoundPlayer acquireChannelQuiet(final ModeFlag modeFlag) {
        synchronized (this.channels) {
            final SoundPlayer[] array = (SoundPlayer[])this.channels.get(modeFlag);
            if (array == null) {
                return null;
            }
            for (int i = 0; i < array.length; ++i) {
                final SoundPlayer soundPlayer;
                if ((soundPlayer = array[i]).getState((byte)(-27)) == InputState.ONE) {
                    soundPlayer.requestLoad(2042174391);
                    return soundPlayer;
                }
            }
            return null;
        }
    }
    
    /**
     * Same steps as getStreamPositionAlt, with a RuntimeException rethrown wrapped with this
     * method's tag.
     */
    @Override
    public int streamAvailable(final Object o, final byte b) {
        try {
            if (o != null && o instanceof SoundSource) {
                final SoundSource soundSource = (SoundSource)o;
                synchronized (soundSource.owner) {
                    return soundSource.position(-600186570);
                }
            }
            return 0;
        }
        catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "afu.n(" + ')');
        }
    }
    
    /**
     * Same steps as writeData, without the exception wrapping.
     */
    @Override
    public void writeChunk(final Object o, final byte[] array, final int offset, final int length) {
        if (o != null && o instanceof SoundSource) {
            final SoundSource soundSource = (SoundSource)o;
            synchronized (soundSource.owner) {
                soundSource.write(array, offset, length, 1942246243);
            }
        }
    }
    
    /**
     * Returns the live map, not a copy; code that walks or edits it should hold its lock, as the
     * acquire and shutdown methods do.
     */
    HashMap getChannelMap() {
        return this.channels;
    }
    
    /**
     * Same steps as processChannels. As a worked case, with 8 players where indices 7 and 6 report
     * a negative volume and 5 does not, the walk ends with slot at 4, and since 8 - 6 is 2 the
     * second loop checks indices 4, 3 and 2 for FIVE.
     */
    @Override
    public void processChannelsAlt() {
        if (this.controller != null) {
            this.controller.refreshEntriesBy(1970010305);
        }
        for (final ModeFlag modeFlag : (Set<ModeFlag>)this.channels.keySet()) {
            final SoundPlayer[] array2 = (SoundPlayer[])this.channels.get(modeFlag);
            if (!modeFlag.members) {
                boolean b = false;
                for (int i = 0; i < array2.length; ++i) {
                    array2[i].refreshPlayback(-1271452833);
                    b |= array2[i].isVolumeChanged((byte)101);
                }
                if (b) {
                    Arrays.sort(array2, new ScoreComparator(this));
                }
            }
            final int tailLength = 6;
            boolean b2 = false;
            int slot = array2.length - 1;
            while (!b2) {
                final float masterVolumeAlt = array2[slot].getMasterVolumeAlt(1113529609);
                final InputState state = array2[slot].getState((byte)(-107));
                if (masterVolumeAlt < 0.0f) {
                    if (state == InputState.FIVE || InputState.THREE == state || InputState.FOUR == state) {
                        array2[slot].requestPlay(-798396733);
                    }
                }
                else {
                    b2 = true;
                }
                if (--slot < 0) {
                    b2 = true;
                }
            }
            if (slot >= array2.length - tailLength) {
                while (slot >= array2.length - tailLength) {
                    if (array2[slot].getState((byte)(-104)) == InputState.FIVE) {
                        array2[slot].requestPlay(-724394280);
                    }
                    --slot;
                }
            }
        }
    }
    
    /**
     * Returns the same map as getChannelMap; the shutdown methods lock what it returns.
     */
    HashMap getChannelMapSync(final byte b) {
        try {
            return this.channels;
        }
        catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "afu.ac(" + ')');
        }
    }
    
    /**
     * Returns the same SlotTable2 as the other getController variants.
     */
    @Override
    public SlotTable2 getControllerPrimary() {
        return this.controller;
    }
    
    /**
     * Picks the output whose sampleRate is closest to targetRate. nearestRate starts at -1, so the first output is
     * always taken. After that only a strictly smaller distance replaces it, so ties keep the
     * earlier one in list order. Returns null only when outputs is empty.
     */
    AudioMixer2 findNearestOutput(final float targetRate, final int dummy) {
        try {
            AudioMixer2 nearest = null;
            float nearestRate = -1.0f;
            float abs = Float.MAX_VALUE;
            for (final AudioMixer2 audioMixer2 : (List<AudioMixer2>)this.outputs) {
                final float rate = audioMixer2.sampleRate;
                final float abs2 = Math.abs(rate - targetRate);
                // Tie example with the constructor's outputs: a target of 33075 takes 44100 first
                // at distance 11025; 22050 is also 11025 away, which is not strictly smaller, so
                // 44100 is returned.
                if (nearestRate < 0.0f || abs2 < abs) {
                    nearestRate = rate;
                    abs = abs2;
                    nearest = audioMixer2;
                }
            }
            return nearest;
        }
        catch (RuntimeException ex) {
            // A RuntimeException during the search is rethrown wrapped with this method's tag.
            throw SegmentState.wrapException(ex, "afu.af(" + ')');
        }
    }
    
    /**
     * Returns null for any DefLoader.
     */
    @Override
    Object resolveTrack(final DefLoader defLoader) {
        return null;
    }
    
    /**
     * Returns null for any DefLoader.
     */
    @Override
    Object resolveSeek(final DefLoader defLoader) {
        return null;
    }
    
    /**
     * Returns null for any DefLoader.
     */
    @Override
    Object resolveEntry(final DefLoader defLoader) {
        return null;
    }
    
    /**
     * Same steps as stopAndDrain.
     */
    @Override
    public void shutdown() {
        final HashMap hashMap = this.getChannelMapSync((byte)(-35));
        boolean b = false;
        synchronized (hashMap) {
            for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                final SoundPlayer[] array3;
                int i = (array3 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                int j = 0;
                while (j < i) {
                    final SoundPlayer soundPlayer = array3[j];
                    if (soundPlayer.getState((byte)(-85)) != InputState.ONE) {
                        soundPlayer.requestPlay(-1730741694);
                        soundPlayer.requestReset(55608992);
                    }
                    ++j;
                }
            }
        }
        while (!b) {
            b = true;
            synchronized (hashMap) {
                for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                    final SoundPlayer[] array5;
                    int k = (array5 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                    int l = 0;
                    while (l < k) {
                        final SoundPlayer soundPlayer2 = array5[l];
                        if (soundPlayer2.getState((byte)(-89)) != InputState.ONE) {
                            soundPlayer2.refreshPlayback(-1271452833);
                            b = false;
                        }
                        ++l;
                    }
                }
            }
            ConfigHandler.processTicks(10L);
        }
        this.stopRequested = true;
        try {
            this.readerThread.join();
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        try {
            this.writerThread.join();
        }
        catch (InterruptedException ex2) {
            ex2.printStackTrace();
        }
    }
    
    /**
     * Same steps as openStreamUnsynced.
     */
    @Override
    public Object openStreamAlt(final int channelCount, final int sampleRate, final SampleType sampleType, final ChannelMode channelMode, final int bufferSize, final float speed) {
        final AudioMixer2 nearestOutput = this.findNearestOutput(sampleRate * speed, -1074692167);
        final SoundSource soundSource = new SoundSource(this, nearestOutput, bufferSize, sampleRate * speed, sampleType.sizeFactor * 771283709, (channelCount >= 2) ? channelCount : 2, sampleType == SampleType.DEFAULT || sampleType == SampleType.EXTENDED, channelMode == ChannelMode.REVERSED);
        synchronized (soundSource.owner) {
            soundSource.owner.addChecked(soundSource, (short)30288);
        }
        return soundSource;
    }
    
    /**
     * Same steps as stopAndDrain, but a RuntimeException from any step is rethrown wrapped with
     * this method's tag; if one is thrown before the joins, stopRequested is not set and neither
     * thread is joined.
     */
    @Override
    public void stopAndJoin(final int dummy) {
        try {
            final HashMap hashMap = this.getChannelMapSync((byte)68);
            boolean b = false;
            synchronized (hashMap) {
                for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                    final SoundPlayer[] array3;
                    int i = (array3 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                    int j = 0;
                    while (j < i) {
                        final SoundPlayer soundPlayer = array3[j];
                        if (soundPlayer.getState((byte)(-34)) != InputState.ONE) {
                            soundPlayer.requestPlay(-1175023972);
                            soundPlayer.requestReset(1495953083);
                        }
                        ++j;
                    }
                }
            }
            while (!b) {
                b = true;
                synchronized (hashMap) {
                    for (final ModeFlag modeFlag : (Set<ModeFlag>)hashMap.keySet()) {
                        final SoundPlayer[] array5;
                        int k = (array5 = (SoundPlayer[])hashMap.get(modeFlag)).length;
                        int l = 0;
                        while (l < k) {
                            final SoundPlayer soundPlayer2 = array5[l];
                            if (soundPlayer2.getState((byte)(-29)) != InputState.ONE) {
                                soundPlayer2.refreshPlayback(-1271452833);
                                b = false;
                            }
                            ++l;
                        }
                    }
                }
                ConfigHandler.processTicks(10L);
            }
            this.stopRequested = true;
            try {
                this.readerThread.join();
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            try {
                this.writerThread.join();
            }
            catch (InterruptedException ex2) {
                ex2.printStackTrace();
            }
        }
        catch (RuntimeException ex3) {
            throw SegmentState.wrapException(ex3, "afu.k(" + ')');
        }
    }
    
    /**
     * Returns the string's length plus 2, so "ab" gives 4. A null string throws
     * NullPointerException, which the catch rethrows wrapped with this method's tag.
     */
    public static int measureName(final String s, final int dummy) {
        try {
            return s.length() + 2;
        }
        catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "afu.i(" + ')');
        }
    }
    
    /**
     * Same steps as processChannels, with a RuntimeException from any step rethrown wrapped with
     * this method's tag.
     */
    @Override
    public void updateChannels(final int dummy) {
        try {
            if (this.controller != null) {
                this.controller.refreshEntriesBy(791021513);
            }
            for (final ModeFlag modeFlag : (Set<ModeFlag>)this.channels.keySet()) {
                final SoundPlayer[] array2 = (SoundPlayer[])this.channels.get(modeFlag);
                if (!modeFlag.members) {
                    boolean b = false;
                    for (int i = 0; i < array2.length; ++i) {
                        array2[i].refreshPlayback(-1271452833);
                        b |= array2[i].isVolumeChanged((byte)55);
                    }
                    if (b) {
                        Arrays.sort(array2, new ScoreComparator(this));
                    }
                }
                final int tailLength = 6;
                boolean b2 = false;
                int slot = array2.length - 1;
                while (!b2) {
                    final float masterVolumeAlt = array2[slot].getMasterVolumeAlt(1113529609);
                    final InputState state = array2[slot].getState((byte)(-80));
                    if (masterVolumeAlt < 0.0f) {
                        if (state == InputState.FIVE || InputState.THREE == state || InputState.FOUR == state) {
                            array2[slot].requestPlay(-1763587469);
                        }
                    }
                    else {
                        b2 = true;
                    }
                    if (--slot < 0) {
                        b2 = true;
                    }
                }
                if (slot >= array2.length - tailLength) {
                    while (slot >= array2.length - tailLength) {
                        if (array2[slot].getState((byte)(-121)) == InputState.FIVE) {
                            array2[slot].requestPlay(-888914902);
                        }
                        --slot;
                    }
                }
            }
        }
        catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "afu.v(" + ')');
        }
    }
    
    /**
     * Same search as findNearestRate and findNearestOutput, without the exception wrapping.
     */
    AudioMixer2 findNearestOutputAlt(final float targetRate) {
        AudioMixer2 nearest = null;
        float nearestRate = -1.0f;
        float abs = Float.MAX_VALUE;
        for (final AudioMixer2 audioMixer2 : (List<AudioMixer2>)this.outputs) {
            final float rate = audioMixer2.sampleRate;
            final float abs2 = Math.abs(rate - targetRate);
            if (nearestRate < 0.0f || abs2 < abs) {
                nearestRate = rate;
                abs = abs2;
                nearest = audioMixer2;
            }
        }
        return nearest;
    }
    
    /**
     * Sets every field before creating and starting the threads, so by the time readerTask and
     * writerTask run, the outputs, channel arrays and controller already exist.
     */
    public AudioMixer(final SettingsStore settingsStore) {
        try {
            this.stopRequested = false;
            this.outputs = new ArrayList();
            this.writerTask = new WriterTask(this);
            this.readerTask = new TaskRunner(this);
            this.controller = new SlotTable2(this);
            this.channels = new HashMap();
            // Each settings entry's Integer value becomes the array length for its flag; a value
            // of 4 gives four slots, all null until the next loop fills them.
            for (final ModeFlag modeFlag : (Set<ModeFlag>)settingsStore.settings.keySet()) {
                this.channels.put(modeFlag, new SoundPlayer[((Integer)settingsStore.settings.get(modeFlag)).intValue()]);
            }
            // Fills every slot, so after construction no array holds null. Each player gets its
            // own Resampler, set up with one DEFAULT sample type and DEFAULT channel mode entry at
            // index 0.
            for (final ModeFlag modeFlag : (Set<ModeFlag>)this.channels.keySet()) {
                final SoundPlayer[] array2 = (SoundPlayer[])this.channels.get(modeFlag);
                for (int i = 0; i < array2.length; ++i) {
                    final EntityStore resampler = new Resampler(2.0f);
                    resampler.insertAt(0, SampleType.DEFAULT, ChannelMode.DEFAULT, 2);
                    array2[i] = new SoundPlayer(modeFlag, 8192, 3, resampler, this);
                }
            }
            // Added 44100 first, so it wins rate ties in the nearest-rate search; a stream never
            // gets an output other than these two from the constructor.
            final AudioMixer2 audioMixer2 = new AudioMixer2(this, 44100.0f, 32768);
            final AudioMixer2 audioMixer3 = new AudioMixer2(this, 22050.0f, 16384);
            this.outputs.add((Object)audioMixer2);
            this.outputs.add((Object)audioMixer3);
            this.readerThread = new Thread(this.readerTask);
            this.writerThread = new Thread(this.writerTask);
            // Priority 10 equals Thread.MAX_PRIORITY for both threads.
            this.readerThread.setPriority(10);
            this.writerThread.setPriority(10);
            // Started last, after every field has been set; the shutdown methods join these
            // threads.
            this.readerThread.start();
            this.writerThread.start();
        }
        catch (RuntimeException ex) {
            // A RuntimeException anywhere during construction is rethrown wrapped with this
            // method's tag.
            throw SegmentState.wrapException(ex, "afu.<init>(" + ')');
        }
    }
    
    /**
     * Same steps as acquireIdleChannel, with a RuntimeException rethrown wrapped with this
     * method's tag.
     */
    @Override
    public SoundPlayer obtainPlayer(final ModeFlag modeFlag, final byte b) {
        try {
            synchronized (this.channels) {
                final SoundPlayer[] array = (SoundPlayer[])this.channels.get(modeFlag);
                if (array == null) {
                    return null;
                }
                for (int i = 0; i < array.length; ++i) {
                    final SoundPlayer soundPlayer;
                    if ((soundPlayer = array[i]).getState((byte)(-102)) == InputState.ONE) {
                        soundPlayer.requestLoad(2042174391);
                        return soundPlayer;
                    }
                }
                return null;
            }
        }
        catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "afu.e(" + ')');
        }
    }
    
    /**
     * Same steps as releaseAlt.
     */
    @Override
    public void releaseQuiet(final Object o) {
        if (o != null && o instanceof SoundSource) {
            final SoundSource soundSource = (SoundSource)o;
            synchronized (soundSource.owner) {
                soundSource.owner.removeChecked(soundSource, (byte)1);
            }
        }
    }
    
    /**
     * Same steps as releaseAlt, with a RuntimeException rethrown wrapped; the return inside the
     * synchronized block releases the owner's lock on the way out.
     */
    @Override
    public void closeStream(final Object o, final byte b) {
        try {
            if (o != null && o instanceof SoundSource) {
                final SoundSource soundSource = (SoundSource)o;
                synchronized (soundSource.owner) {
                    soundSource.owner.removeChecked(soundSource, (byte)1);
                    return;
                }
            }
        }
        catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "afu.h(" + ')');
        }
    }
}
