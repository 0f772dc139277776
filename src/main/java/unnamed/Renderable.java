package unnamed;

/**
 * An element of the loading screen. load fetches its sprites and fonts once they are ready,
 * draw paints it (highlighted while the mouse is over it), and the ready checks tell whether its
 * files have arrived.
 */
public interface Renderable {
	void renderBar(boolean highlighted, byte guard);

	void drawProgress(boolean highlighted);

	void drawProgressOverlay(boolean highlighted);

	void drawHighlight(boolean highlighted);

	void loadSprite(int guard);

	void reloadSprite();

	void reloadSpriteSecond();

	void reloadSpriteThird();

	boolean isReady(int guard);

	boolean isSpritesReady();

	boolean isAssetsReady();

	boolean isAllReady();
}
