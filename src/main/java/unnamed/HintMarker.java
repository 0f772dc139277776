package unnamed;

/**
 * What is shown over an actor's head: text with its colour and effect, how long it shows in all and
 * how many ticks of that remain (the counts are kept multiplied, as Actor sets and reads them), and
 * the head icon (index), null when there is none.
 */
public class HintMarker {
	public Object index;
	public String text;
	public int color;
	public int effect;
	public int duration;
	public int remaining;
}
