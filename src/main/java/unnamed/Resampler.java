package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

// Stand-in: the sound decoding device; the codec is not rebuilt, fed blocks are taken as PCM already in the output format.
/**
 * The device a SoundPlayer feeds its sound's blocks to (readInto, null marking the end of the
 * data) and takes sample blocks from (getBufferAt). Output is 1:1 with the input, so frame and
 * byte conversions are plain. Head status: DONE while nothing has reached the end mark (a new or
 * reset device too: SoundPlayer.resetIfReady gives a stopped player back only once its reset device
 * reports DONE), ACTIVE once the end mark is reached and all output is taken (setActive(true) goes
 * on past it, for a loop). Listeners hear onValue each time a block is used up (the player then
 * sends the next one).
 * The player sends the sound again from its first block after each end mark; a pass ends at an end
 * mark. Loops, as SoundPlayer.loadSource hands them (updateState: not streaming, loop limit, loop
 * start, loop end; frames; limit 0 with looping off, negative for no end): while looping, a pass
 * ends at the loop end (the player counts what follows as the next pass from its first frame). A
 * player that is not streaming leaves the loop to the device (none of its loop lines run then): the
 * device goes on with the next pass limit times, each repeat from the loop start on. A streaming
 * player trims the passes itself and lets the next one in with setActive(true).
 */
final class Resampler implements EntityStore {
	SampleType sampleType = SampleType.DEFAULT;
	ChannelMode channelMode = ChannelMode.DEFAULT;
	int channels = 2;
	final ArrayDeque<ByteBuffer2> input = new ArrayDeque<>();
	/** The end mark in the input (readInto(null)). */
	static final ByteBuffer2 END = new ByteBuffer2(new byte[0]);
	byte[] output = new byte[0];
	int outputLength;
	final List<Callback> listeners = new ArrayList<>();
	final List<Callback> callbacks = new ArrayList<>();
	boolean open;
	boolean endOfInput;
	boolean atEnd;
	boolean blocked;
	int loopLimit;
	int length;
	int loopStart;
	boolean deviceLoops;
	int loopsDone;
	int passBytes;
	int bytesUsed;
	int framesOut;

	Resampler(float rate) {
	}

	private void configure(SampleType type, ChannelMode mode, int channelCount) {
		sampleType = type;
		channelMode = mode;
		channels = channelCount;
	}

	private void notifyValue(int value) {
		for (Callback c : new ArrayList<>(listeners))
			c.onValue(value);
		for (Callback c : new ArrayList<>(callbacks))
			c.onValue(value);
	}

	/**
	 * Moves the fed blocks of the pass to the output, up to its end mark; each block used up is
	 * reported to the listeners. What the player sends on after an end mark (it starts the sound
	 * again from its first block) waits there for the next pass.
	 */
	private void decode() {
		if (blocked)
			return;
		while (!endOfInput && !input.isEmpty()) {
			ByteBuffer2 block = input.poll();
			if (block == END) {
				endOfInput = true;
				break;
			}
			int n = Math.min(block.position * 1704009187, block.data.length);
			int from = 0;
			int to = n;
			if (loopLimit != 0) {
				to = Math.max(0, Math.min(n, length * getCount() - passBytes));
				if (deviceLoops && loopsDone > 0)
					from = Math.max(0, Math.min(to, loopStart * getCount() - passBytes));
			}
			if (outputLength + to - from > output.length) {
				byte[] grown = new byte[Math.max(outputLength + to - from, output.length * 2)];
				System.arraycopy(output, 0, grown, 0, outputLength);
				output = grown;
			}
			System.arraycopy(block.data, from, output, outputLength, to - from);
			outputLength += to - from;
			passBytes += n;
			bytesUsed += n;
			notifyValue(n);
		}
		if (endOfInput && outputLength == 0)
			passEnded();
	}

	/** The end mark is reached and all output taken: the device's next pass of a loop, else the end. */
	private void passEnded() {
		if (deviceLoops && loopLimit != 0 && (loopLimit < 0 || loopsDone < loopLimit)) {
			loopsDone++;
			passBytes = 0;
			endOfInput = false;
		} else
			atEnd = true;
	}

	private ByteBuffer2 take(int frames, boolean remove) {
		decode();
		int n = Math.min(frames * getCount(), outputLength);
		n -= n % getCount();
		if (n <= 0)
			return null;
		ByteBuffer2 buffer = new ByteBuffer2(n, true);
		System.arraycopy(output, 0, buffer.data, 0, n);
		buffer.position = n * 229576651;
		if (remove) {
			System.arraycopy(output, n, output, 0, outputLength - n);
			outputLength -= n;
			framesOut += n / getCount();
			if (endOfInput && outputLength == 0)
				passEnded();
		}
		return buffer;
	}

	@Override
	public int getSlotCount(int index) {
		return channels;
	}

	/** No linked node is held by this stand-in. */
	@Override
	public LinkNode getPrimaryLink() {
		return null;
	}

	@Override
	public ChannelMode getHeadMode() {
		return channelMode;
	}

	@Override
	public void addListener(Callback listener) {
		listeners.add(listener);
	}

	/** One decoding step: the fed blocks become output. */
	@Override
	public void clearAll() {
		decode();
	}

	@Override
	public ChannelMode getTailMode() {
		return channelMode;
	}

	@Override
	public void insertAt(int index, SampleType type, ChannelMode mode, int value) {
		configure(type, mode, value);
	}

	@Override
	public int getCount() {
		return channels * (sampleType.sizeFactor * 771283709 / 8);
	}

	@Override
	public void reset() {
		input.clear();
		outputLength = 0;
		open = false;
		endOfInput = false;
		atEnd = false;
		bytesUsed = 0;
		framesOut = 0;
		loopsDone = 0;
		passBytes = 0;
	}

	@Override
	public int getTotal() {
		return framesOut;
	}

	@Override
	public ByteBuffer2 getBufferAt(int index) {
		return take(index, true);
	}

	@Override
	public ChannelMode getCursorMode() {
		return channelMode;
	}

	@Override
	public int getIndexOf(int index) {
		return index;
	}

	/**
	 * Open and holding some of the sound (a block not yet decoded, output not yet taken, or the end
	 * mark): before its first block, or between two blocks the player hands it one a cycle, a
	 * player's reader pass (SoundPlayer.serviceVoices) would take the empty device for a finished sound.
	 */
	@Override
	public boolean isWaiting() {
		return open && (endOfInput || !input.isEmpty() || outputLength > 0);
	}

	/** true goes on past the end mark (the player feeds the sound again for a loop). */
	@Override
	public void setActive(boolean active) {
		if (active && atEnd) {
			atEnd = false;
			endOfInput = false;
			passBytes = 0;
			notifyValue(0);
		} else if (!active)
			atEnd = true;
	}

	@Override
	public void updateState(boolean flag, int x, int y, int z) {
		deviceLoops = flag;
		loopLimit = x;
		loopStart = y;
		length = z;
		loopsDone = 0;
		passBytes = 0;
		open = true;
		atEnd = false;
		endOfInput = false;
	}

	@Override
	public LoadStatus getHeadStatus() {
		return atEnd ? LoadStatus.ACTIVE : LoadStatus.DONE;
	}

	@Override
	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	@Override
	public void clearPending() {
		input.clear();
	}

	@Override
	public boolean isReady() {
		return input.isEmpty();
	}

	@Override
	public void removeListener(Callback listener) {
		listeners.remove(listener);
	}

	@Override
	public void readInto(ByteBuffer2 buffer) {
		input.add(buffer == null ? END : buffer);
	}

	@Override
	public void addCallback(Callback listener) {
		callbacks.add(listener);
	}

	@Override
	public void clearQueue() {
		outputLength = 0;
		for (Callback c : new ArrayList<>(listeners))
			c.onClear();
	}

	@Override
	public void removeCallback(Callback listener) {
		callbacks.remove(listener);
	}

	/** No linked node is held by this stand-in. */
	@Override
	public LinkNode getSecondaryLink() {
		return null;
	}

	@Override
	public int getOffset(int index) {
		return bytesUsed;
	}

	@Override
	public SampleType getSampleType() {
		return sampleType;
	}

	@Override
	public int getLength(int index) {
		return length;
	}

	@Override
	public int getPosition(int index) {
		return framesOut;
	}

	@Override
	public int getLimit(int index) {
		return loopLimit;
	}

	@Override
	public int getStride(int index) {
		return getCount();
	}

	@Override
	public int getMask(int index) {
		return (1 << channels) - 1;
	}

	@Override
	public SampleType getNextSampleType() {
		return sampleType;
	}

	@Override
	public SampleType getDefaultSampleType() {
		return SampleType.DEFAULT;
	}

	@Override
	public void refreshState(boolean flag, int x, int y, int z) {
		updateState(flag, x, y, z);
	}

	@Override
	public boolean isClosed() {
		return !open;
	}

	@Override
	public ChannelMode getCurrentMode() {
		return channelMode;
	}

	@Override
	public void insertFirst(int index, SampleType type, ChannelMode mode, int value) {
		configure(type, mode, value);
	}

	@Override
	public void insertLast(int index, SampleType type, ChannelMode mode, int value) {
		configure(type, mode, value);
	}

	@Override
	public void insertBefore(int index, SampleType type, ChannelMode mode, int value) {
		configure(type, mode, value);
	}

	@Override
	public int getCapacity() {
		decode();
		return outputLength / getCount();
	}

	@Override
	public ByteBuffer2 peekBufferAt(int index) {
		return take(index, false);
	}

	@Override
	public boolean isConnected() {
		return open;
	}

	@Override
	public int lookupIndex(int index) {
		return index;
	}

	@Override
	public void readFrom(ByteBuffer2 buffer) {
		readInto(buffer);
	}

	@Override
	public void readNext(ByteBuffer2 buffer) {
		readInto(buffer);
	}

	@Override
	public void flush() {
		decode();
		for (Callback c : new ArrayList<>(listeners))
			c.onFlush();
	}

	@Override
	public void applyState(boolean flag, int x, int y, int z) {
		updateState(flag, x, y, z);
	}
}
