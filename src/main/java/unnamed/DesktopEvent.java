package unnamed;

import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * A pointer event from the platform's event service (BackgroundService, via QueuedEventSink): the
 * packed position, the service's own third value, the button (-1 for a move) and the clock at
 * queueing. CollisionSweep.acquireFromPool takes one from the array pool that PageCache.initArrays
 * sizes (Settings.poolSize capacity, Context.poolSize in use); release puts it back.
 */
public final class DesktopEvent extends Target {

	/** The array pool; also the lock of every take and put. */
	static DesktopEvent[] pool = new DesktopEvent[0];

	// Stored multiplied, read back through the inverses: code x-1702725175, x x2144514737,
	// y x1322719191, width x-1142170809, timestamp x226420934064643637L.
	int code;
	int x;
	int y;
	int width;
	long timestamp;

	DesktopEvent() {
	}

	@Override
	public long getTimestamp(int guard) {
		return this.timestamp * 226420934064643637L;
	}

	/** The high half of the packed position. */
	@Override
	public int getX(byte guard) {
		return this.code * -1702725175;
	}

	/** The low half of the packed position. */
	@Override
	public int getY(int guard) {
		return this.x * 2144514737;
	}

	@Override
	public void translate(Point origin, int guard) {
		this.code = (this.code * -1702725175 - origin.x) * 149483641;
		this.x = (this.x * 2144514737 - origin.y) * -223455663;
	}

	/** The button the service reported; -1 for a move. */
	@Override
	public int getType(int guard) {
		return this.width * -1142170809;
	}

	/**
	 * Whether AWT has already handed this input to the client itself: while the canvas's window is
	 * the active one, MouseHandler receives the same pointer events from the canvas.
	 */
	@Override
	public boolean isConsumed(int guard) {
		Window window = SwingUtilities.getWindowAncestor(ClientHolder.canvas);
		return null != window && window == KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}

	/** The third value the service gave with the event. */
	@Override
	public int getDepthAt(int guard) {
		return this.y * 1322719191;
	}

	/** Back into the array pool while it has room; otherwise left to the collector. */
	@Override
	public void release(int guard) {
		synchronized (pool) {
			if (Context.poolSize * 602350213 < Settings.poolSize * -1868392625 && Context.poolSize * 602350213 < pool.length) {
				pool[(Context.poolSize += -1600813491) * 602350213 - 1] = this;
			}
		}
	}

	@Override
	public void release() {
		this.release(0);
	}

	@Override
	public void discard() {
		this.release(0);
	}

	@Override
	public int getTag() {
		return this.getX((byte) 0);
	}

	@Override
	public int getKind() {
		return this.getType(0);
	}

	@Override
	public int getDepth() {
		return this.getDepthAt(0);
	}

	@Override
	public int getSize() {
		return this.getY(0);
	}

	@Override
	public int getSlot() {
		return this.getX((byte) 0);
	}

	@Override
	public int getDepthValue() {
		return this.getDepthAt(0);
	}

	@Override
	public int getRank() {
		return this.getX((byte) 0);
	}

	@Override
	public int getLevel() {
		return this.getX((byte) 0);
	}

	@Override
	public int getDepthLimit() {
		return this.getDepthAt(0);
	}

	@Override
	public int getDepthSpan() {
		return this.getDepthAt(0);
	}

	@Override
	public int getDepthIndex() {
		return this.getDepthAt(0);
	}

	@Override
	public long getTimestampValue() {
		return this.getTimestamp(0);
	}

	@Override
	public int getFlagsValue() {
		return this.getType(0);
	}

	@Override
	public int getFlagBits() {
		return this.getType(0);
	}

	@Override
	public int getFlagMask() {
		return this.getType(0);
	}
}
