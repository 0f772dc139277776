package unnamed;

/**
 * A loading screen built from the cache: one group of the loading-screen archive, its components
 * made into elements by a ComponentFactory. The loader hands it to the loading worker once every
 * element's files are there (readFlag reaches 100) and its sprites are loaded (setMode); the
 * worker shows it for at least its display time before the next one may replace it. Also tracks
 * the start-up stage the loader is in.
 */
public class ItemCursor implements Controllable {

	/** The stage being run; null until the loader first updates. */
	static KeyType current;

	/** The login name kept by GameLoader.reset, given back once loading has finished again. */
	static String savedMode;

	/** One element per component of the group, null where the factory makes none. */
	final Renderable[] elements;

	/** How long the screen stays up at least, in milliseconds (the group entry's second value). */
	final int displayTime;

	/** Clock.now when the worker started showing it; 0 before. */
	long shownAt;

	/** The third value of the group entry is passed in too; what it sets is not shown in the tree. */
	ItemCursor(ComponentSet set, int displayTime, int unused, ComponentFactory factory) {
		this.displayTime = displayTime;
		this.elements = new Renderable[set.components.length];
		for (int i = 0; i < this.elements.length; i++) {
			this.elements[i] = factory.createComponent(set.components[i], 0);
		}
	}

	/** The share of elements whose files are ready, 0 to 100. */
	int readyPercent() {
		int count = 0;
		int ready = 0;
		for (Renderable element : this.elements) {
			if (null != element) {
				count++;
				if (element.isReady(0)) {
					ready++;
				}
			}
		}
		return 0 == count ? 100 : ready * 100 / count;
	}

	void loadSprites() {
		for (Renderable element : this.elements) {
			if (null != element) {
				element.loadSprite(0);
			}
		}
	}

	void show() {
		this.shownAt = Clock.now(0);
	}

	boolean shownLongEnough(long time) {
		return time - this.shownAt >= (long) this.displayTime;
	}

	/** Draws every element with the toolkit and shows the frame; full asks for a complete redraw. */
	void draw(boolean full) {
		Graphics2 toolkit = SceneBase.activeCache;
		if (null == toolkit) {
			return;
		}
		for (Renderable element : this.elements) {
			if (null != element) {
				element.renderBar(full, (byte) 0);
			}
		}
		toolkit.present(-1228015565);
	}

	@Override
	public int readFlag(byte setting) {
		return this.readyPercent();
	}

	@Override
	public int getState() {
		return this.readyPercent();
	}

	@Override
	public int getValue() {
		return this.readyPercent();
	}

	@Override
	public int getCount() {
		return this.readyPercent();
	}

	@Override
	public int getLimit() {
		return this.readyPercent();
	}

	@Override
	public void setMode(int setting) {
		this.loadSprites();
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.loadSprites();
	}

	@Override
	public void start() {
		this.show();
	}

	@Override
	public void reset() {
		this.show();
	}

	@Override
	public void setLevel(byte level) {
		this.show();
	}

	@Override
	public void stop() {
	}

	@Override
	public boolean isExpired(long time) {
		return this.shownLongEnough(time);
	}

	@Override
	public boolean hasElapsed(long time) {
		return this.shownLongEnough(time);
	}

	@Override
	public void setVisible(boolean visible, short settings) {
		this.draw(visible);
	}

	@Override
	public int getIndexOf(int value) {
		return 0;
	}

	@Override
	public int getOffset() {
		return 0;
	}

	@Override
	public int getAlpha() {
		return 0;
	}
}
