package unnamed;

/**
 * Something a draw target can draw into, such as a render buffer or a texture: it has a size and
 * attaches itself to the bound frame buffer at an attachment point.
 */
public interface InputSink extends Clickable, Sprite {

	int getWidth();

	int getHeight();

	void attachColor(int attachment);

	void attachDepth(int attachment);
}
