/*
 * Supplies a layer opacity taken from the stored opacity preference, and holds static helpers for
 * HSL shading and for script operations that read frames or pop strings.
 */
package unnamed;

class ColourSource implements Layer {

	final ProjectileManager manager;

	public static PageState cachedSprite;

	@Override
	public float getOpacity(int dummy) {
		try {
			// The preference is divided by 255, so 255 gives 1.0 and 128 gives about 0.502; this
			// overload wraps failures while the no-argument one does not.
			return (float) CachePersistence.preferences.opacity.getValue(-1678914803) / 255.0F;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fl.v(" + ')');
		}
	}

	ColourSource(ProjectileManager manager) {
		this.manager = manager;
	}

	@Override
	public float getOpacity() {
		return (float) CachePersistence.preferences.opacity.getValue(-1678914803) / 255.0F;
	}

	public static int scaleShade(int hsl, int scale, int dummy) {
		try {
			// Only the low seven bits are scaled, then clamped to 2..126; hsl 0x1234 with scale 64
			// gives lum 52 * 64 >> 7 = 26 and a result of 4608 + 26 = 4634. Bits above 15 are
			// dropped.
			int lum = (hsl & 127) * scale >> 7;
			if(lum < 2) lum = 2;
			else if(lum > 126) lum = 126;
			return (hsl & 65408) + lum;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fl.e(" + ')');
		}
	}

	static final void renderPanel(ScriptState state, byte dummy) {
		try {
			// useSecondary picks which frame's location and region are passed on.
			WorldSelector selector = state.useSecondary?state.secondaryFrame:state.primaryFrame;
			LoaderState.setNameFromStack(selector.location, selector.region, state, (byte)-6);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fl.mw(" + ')');
		}
	}

	static final void compareLabels(ScriptState state, int dummy) {
		try {
			state.objectStackSize -= 1454325438;
			String first = (String)state.stringStack[state.objectStackSize * -237077345];
			String second = (String)state.stringStack[state.objectStackSize * -237077345 + 1];
			// The lower stack string is the first argument, the upper one the second.
			AppearanceData.addFriend(first, second, 75);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fl.xc(" + ')');
		}
	}
}
