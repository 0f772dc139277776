package unnamed;

/**
 * What is shown over an actor's head: text with its colour and effect, how long it shows in all and
 * how many ticks of that remain (the counts are kept multiplied, as Actor sets and reads them); the
 * text is null once the count has run out.
 */
public class HintMarker {
	public String text;
	public int color;
	public int effect;
	public int duration;
	public int remaining;
}
