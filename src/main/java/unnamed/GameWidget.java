/*
 * Abstract base for a widget whose subclasses provide advancing, positioning, drawing, clicking
 * and lifecycle changes. It owns three Matrix4 objects, one made in the constructor and two at
 * declaration, and keeps the given host context; the rasterizers, listener and renderer start
 * null.
 */
package unnamed;

public abstract class GameWidget {
    public Rasterizer primary;
    public Rasterizer secondary;
    public final Matrix4 queue;
    public final Matrix4 queueA = new Matrix4();
    public final Matrix4 queueB = new Matrix4();
    public GameListener listener;
    public TileController renderer;
    public int state;
    protected ComponentContext host;

    public abstract void advance();

    public abstract void setPosition(int x, int y);

    public abstract void reset();

    public abstract void draw();

    public abstract void onClick(int x, int y);

    public abstract void finish();

    public abstract void pause();

    GameWidget(ComponentContext host) {
        this.queue = new Matrix4();
        this.host = host;
    }

    public abstract void stop();
}
