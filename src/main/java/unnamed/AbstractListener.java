package unnamed;

/**
 * The base of the toolkits' drawing surfaces: a surface is made current, resized, presented and
 * released through these members, and each toolkit's surface says how.
 */
public abstract class AbstractListener {
	/** The sprite tiled behind tooltip panels; loaded on first use. */
	static Buffer2 panelBuffer;

	abstract boolean onEnable();

	abstract boolean onDisable();

	abstract boolean onRestore();

	abstract void onValueChanged(int newWidth, int newHeight);

	abstract void onTextureChanged(int newWidth, int newHeight);

	abstract void onScaleChanged(int newWidth, int newHeight);

	abstract void onOffsetChanged(int newWidth, int newHeight);

	abstract void onModeChanged(int newWidth, int newHeight);

	abstract boolean canResize();

	public abstract void releaseSurfaceOne();

	public abstract void releaseSurfaceTwo();

	public abstract void releaseSurfaceThree();

	public abstract void releaseSurfaceFour();

	public abstract void releaseSurfaceFive();

	public abstract int getDrawableWidth();

	public abstract int getDrawableHeight();

	public abstract int present();

	abstract boolean canRender();

	abstract boolean canPresent();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getSurfaceWidth();

	public abstract int queryFormat(int format, int flags);

	abstract boolean isAvailable();

	public abstract int queryOption(int option, int value);

	public abstract int swapFrame();
}
