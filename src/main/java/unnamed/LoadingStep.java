package unnamed;

/**
 * One step of the second start-up phase: a native library to load or an archive (or a named part
 * of one) to fetch whole. ClientBootstrap gives each step its loader and reports the weighted
 * progress of all of them. Every step weighs the same.
 */
public class LoadingStep {

	static final LoadingStep STARTUP = new LoadingStep();
	static final LoadingStep JACLIB = new LoadingStep();
	static final LoadingStep PRINEVIO = new LoadingStep();
	static final LoadingStep JAGDX = new LoadingStep();
	static final LoadingStep SW3D = new LoadingStep();
	static final LoadingStep HW3D = new LoadingStep();
	static final LoadingStep SECONDARY_ARCHIVE = new LoadingStep();
	static final LoadingStep DEFINITIONS = new LoadingStep();
	static final LoadingStep MODE_ARCHIVE = new LoadingStep();
	static final LoadingStep CACHE_SLOTS = new LoadingStep();
	static final LoadingStep STATE = new LoadingStep();
	static final LoadingStep AUDIO = new LoadingStep();
	static final LoadingStep KINDS = new LoadingStep();
	static final LoadingStep REGISTRY = new LoadingStep();
	static final LoadingStep PRIMARY_ARCHIVE = new LoadingStep();
	static final LoadingStep SHARED_CACHE = new LoadingStep();
	static final LoadingStep FRAMES = new LoadingStep();
	static final LoadingStep FONT_CACHE = new LoadingStep();
	static final LoadingStep DEFAULT_FONT = new LoadingStep();
	static final LoadingStep LOG = new LoadingStep();
	static final LoadingStep HUFFMAN = new LoadingStep();
	static final LoadingStep INDEX_STORE = new LoadingStep();
	static final LoadingStep ARCHIVES = new LoadingStep();
	static final LoadingStep FONTS = new LoadingStep();
	static final LoadingStep DETAILS = new LoadingStep();

	IndexedSource loader;

	void setLoader(IndexedSource loader, byte guard) {
		this.loader = loader;
	}

	IndexedSource getLoader(int guard) {
		return this.loader;
	}

	int getWeight(byte guard) {
		return 1;
	}

	static LoadingStep[] all(int guard) {
		return new LoadingStep[] { STARTUP, JACLIB, PRINEVIO, JAGDX, SW3D, HW3D, SECONDARY_ARCHIVE, DEFINITIONS, MODE_ARCHIVE, CACHE_SLOTS, STATE, AUDIO, KINDS, REGISTRY, PRIMARY_ARCHIVE, SHARED_CACHE, FRAMES, FONT_CACHE, DEFAULT_FONT, LOG, HUFFMAN, INDEX_STORE, ARCHIVES, FONTS, DETAILS };
	}
}
