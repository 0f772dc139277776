package unnamed;

/**
 * One sound stream played through an output (AudioMixer2). The stream's bytes wait in a ring
 * buffer, samples; offset is where the output reads next, and readPos counts the bytes of the ring
 * that are free, so samples.length - readPos bytes are waiting. The output mixes the waiting bytes
 * and resamples them when the stream's rate differs from its own.
 */
public class SoundSource {
	final AudioMixer2 owner;
	final byte[] samples;
	/** Read index into samples: read through -705484057, stored through -52803369. */
	int offset;
	/** Free bytes of samples: read through 1041537117, stored through 236190709. */
	int readPos;
	/** Bytes the output may mix from this stream in the current pass, read through -1623598305. */
	int pendingCount;
	final float sampleRate;
	/** Read through -1369910357. */
	final int bitsPerSample;
	/** Read through 79332785. */
	final int channelCount;
	/** One sample's bytes, as the output reads them. */
	final byte[] buffer;

	SoundSource(AudioMixer mixer, AudioMixer2 owner, int bufferSize, float sampleRate, int bitsPerSample, int channelCount,
			boolean signed, boolean bigEndian) {
		this.owner = owner;
		this.samples = new byte[bufferSize];
		this.offset = 0;
		this.readPos = bufferSize * 236190709;
		this.sampleRate = sampleRate;
		this.bitsPerSample = bitsPerSample * 1529581315;
		this.channelCount = channelCount * 647799633;
		this.buffer = new byte[bitsPerSample / 8];
	}

	/**
	 * Queues up to length bytes of data from start, as many as the ring has room for, after the
	 * bytes already waiting. A resampled pass of the output moves offset a rounded-up frame, which
	 * can pass the last byte written (waiting below 0): the index still wraps into the ring.
	 */
	void write(byte[] data, int start, int length, int guard) {
		int free = this.readPos * 1041537117;
		if (length > free) {
			length = free;
		}
		int waiting = this.samples.length - free;
		int index = Math.floorMod(this.offset * -705484057 + waiting, this.samples.length);
		for (int i = 0; i < length; i++) {
			this.samples[index] = data[start + i];
			index = (index + 1) % this.samples.length;
		}
		this.readPos -= length * 236190709;
	}

	/** The bytes that can be written now: the free part of the ring. */
	int position(int guard) {
		return this.readPos * 1041537117;
	}
}
