package unnamed;

/**
 * Draws the screen fade over the world view: the colour ClientStateSync sets, blended from the
 * previous colour over the cycles fadeStartCycle..fadeEndCycle.
 */
public class RegionFill {
	/** Fills the view (x, y, width, height) with the current fade colour; nothing while it is clear. */
	static void fill(int x, int y, int width, int height, int boundsX, int boundsY, byte guard) {
		Graphics2 toolkit = SceneBase.activeCache;
		if (toolkit == null) {
			return;
		}
		int start = client.fadeStartCycle * -508343427;
		int end = client.fadeEndCycle * -2025353743;
		int alpha = client.fadeAlpha * 2139272289;
		int red = client.fadeRed * 1556773403;
		int green = client.fadeGreen * 1096805461;
		int blue = client.fadeBlue * 524241251;
		if (client.cycle < end && end > start) {
			// Part way: each channel moves linearly from its previous value to the new one.
			int done = client.cycle - start;
			int span = end - start;
			alpha = blend(SceneFade.previousFadeAlpha * -701048987, alpha, done, span);
			red = blend(Clock.previousFadeRed * -1788287661, red, done, span);
			green = blend(StackOps.sharedCounter * -263365297, green, done, span);
			blue = blend(ScreenTint.previousFadeBlue * 664448659, blue, done, span);
		}
		if (alpha <= 0) {
			return;
		}
		toolkit.fillRect(x, y, width, height, alpha << 24 | red << 16 | green << 8 | blue, 1);
	}

	static int blend(int from, int to, int done, int span) {
		return from + (to - from) * done / span;
	}
}
