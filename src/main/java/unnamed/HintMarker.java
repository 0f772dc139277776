package unnamed;

/**
 * Text shown over an actor's head: its colour and effect, how long it shows in all and how many
 * ticks of that remain. The counts are kept multiplied, as Actor sets and reads them.
 */
public class HintMarker {
	public String text;
	public int color;
	public int effect;
	public int duration;
	public int remaining;
}
