package unnamed;

import java.util.HashMap;

/**
 * Holds the buffer the world list is gathered in until it is complete.
 *
 * An instance is the font cache the start-up loader builds (ScriptHandler2.sharedQueue): fonts made by
 * the bound toolkit from a font's metrics (the metrics archive) and its glyph sprites (the sprite
 * archive the loader hands in), kept by font id.
 */
public class Buffers {
	static ByteBuffer2 entryBuffer;

	/** The sprite archive the loader hands in. */
	final FileStore2 sprites;

	/** The font metrics archive; its groups are the fonts the loader waits for. */
	final FileStore2 metrics;

	/** The HSL to RGB table the loader hands in. */
	final int[] colours;

	/** The toolkit the fonts are made by; fonts made by another one are dropped. */
	Graphics2 toolkit;

	final HashMap<Integer, Font2> fonts = new HashMap<>();
	final HashMap<Integer, ArrayUtil> fontData = new HashMap<>();

	Buffers(FileStore2 sprites, FileStore2 metrics, int[] colours) {
		this.sprites = sprites;
		this.metrics = metrics;
		this.colours = colours;
	}

	/**
	 * The number of fonts: the groups of the metrics archive that hold files (0 while its index is not
	 * ready). A font's group id is its sprite group's (MapHints.loadModels), so the ids may have gaps.
	 */
	int getTotal(int guard) {
		int total = 0;
		for (int id = 0; id < metrics.getGroupCount(); id++) {
			if (metrics.index.fileCounts[id] > 0) {
				total++;
			}
		}
		return total;
	}

	/** The number of fonts whose metrics have arrived; requests the others. */
	int getLoaded(int guard) {
		return countReady(false, guard);
	}

	/** Like getLoaded; with glyphs, a font counts only once its sprite group has arrived too. */
	int countReady(boolean glyphs, int guard) {
		int ready = 0;
		for (int id = 0; id < metrics.getGroupCount(); id++) {
			if (metrics.isFileReady(id, guard) && (!glyphs || sprites.isFileReady(id, guard))) {
				ready++;
			}
		}
		return ready;
	}

	/** Binds the cache to a toolkit; fonts made by the previous one are dropped. */
	void setKey(Graphics2 toolkit, int guard) {
		if (this.toolkit != toolkit) {
			fonts.clear();
		}
		this.toolkit = toolkit;
	}

	/** Releases the fonts of the bound toolkit before it goes away. */
	void resolveState(byte guard) {
		fonts.clear();
		toolkit = null;
	}

	/** Drops every cached font and metrics; they are made again on their next use. */
	void clearQueue(byte guard) {
		fonts.clear();
		fontData.clear();
	}

	/**
	 * Keeps the cache within limit fonts when memory runs short (ToneSynth's trim, the twin of
	 * GlBufferCallbacks.resetSubsystems' clearQueue): past the limit, everything is dropped and made
	 * again on its next use.
	 */
	void setQueueSize(int limit, int guard) {
		if (fonts.size() > limit) {
			fonts.clear();
		}
		if (fontData.size() > limit) {
			fontData.clear();
		}
	}

	/** Drops the cached metrics; the fonts already made keep theirs. */
	void drain(byte guard) {
		fontData.clear();
	}

	/** The metrics of font id, or null while its group has not arrived. */
	ArrayUtil loadFontData(FileStore2 archive, int id, byte guard) {
		ArrayUtil data = fontData.get(id);
		if (data == null) {
			data = ArrayUtil.load(metrics, id);
			if (data != null) {
				fontData.put(id, data);
			}
		}
		return data;
	}

	/**
	 * A component's font (NpcDefinition.getFont, which caches it by id, style, size and flags): font id
	 * made from its metrics and the glyph sprites in glyphs. The toolkit's fonts are the archive's
	 * bitmap fonts, drawn at their own size, so style, size and flags select nothing further.
	 */
	Font2 load(int id, int style, int size, int flags, FileStore2 glyphs, byte guard) {
		return loadFont(glyphs, id, true, false, 0);
	}

	/**
	 * The font id made by the bound toolkit from its metrics and its glyphs in the cache's sprite
	 * archive, or null while either has not arrived. The ids are resolved in the sprite archive the
	 * loader hands in (ModelDimensions.loadSizes); the archive callers name (as for loadFontData) is
	 * not read, and is not yet loaded at the loader's stage FOUR. alpha is handed to the toolkit;
	 * keep caches the font for the next call.
	 */
	Font2 loadFont(FileStore2 archive, int id, boolean alpha, boolean keep, int guard) {
		Font2 font = fonts.get(id);
		if (font != null) {
			return font;
		}
		ArrayUtil data = loadFontData(archive, id, (byte) 0);
		FontEntry[] glyphs = SpriteFactory.loadSprites(sprites, id, 0);
		if (data == null || glyphs == null || toolkit == null) {
			return null;
		}
		font = toolkit.createFontRenderer(data, glyphs, alpha);
		if (keep) {
			fonts.put(id, font);
		}
		return font;
	}
}
