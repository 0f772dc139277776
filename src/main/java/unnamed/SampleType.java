package unnamed;

/**
 * The sample format of a sound stream. sizeFactor is the bits per sample, stored multiplied: read
 * it as sizeFactor * 771283709. Both formats are signed. DEFAULT, the format AudioMixer sets on every
 * player's device, is 16-bit: AudioMixer2 adds a stream's samples into its own 16-bit ones as they
 * come, one output sample per stream sample, with no change of width. No caller picks EXTENDED.
 */
public class SampleType {
	public static final SampleType DEFAULT = new SampleType(16);
	public static final SampleType EXTENDED = new SampleType(16);

	final int sizeFactor;

	SampleType(int bits) {
		this.sizeFactor = bits * 165122645;
	}
}
