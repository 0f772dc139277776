package unnamed;

/**
 * Interval with long start and end, compared against other spans.
 */
public interface Span {

	boolean isAfter(Span other);

	boolean isBefore(Span other);

	long getStart();

	long getEnd();

	long getDuration();

	boolean overlaps(Span other);

	boolean contains(Span other);

	// The hash an ObjectCache files the key under, and whether two keys name the same entry.
	long hash();

	boolean matches(Span other);
}
