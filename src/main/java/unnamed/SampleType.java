package unnamed;

/**
 * The sample format of a sound stream. sizeFactor is the bits per sample, stored multiplied: read
 * it as sizeFactor * 771283709. Both formats are signed; EXTENDED carries the wider samples.
 */
public class SampleType {
	public static final SampleType DEFAULT = new SampleType(8);
	public static final SampleType EXTENDED = new SampleType(16);

	final int sizeFactor;

	SampleType(int bits) {
		this.sizeFactor = bits * 165122645;
	}
}
