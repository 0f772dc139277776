/*
 * Declares an abstract base whose subclasses supply input, output, render and state-setting
 * methods, while the base only holds shared state. The constructor creates fresh transform and
 * bounds objects, starts alpha at zero and keeps the given context; commands is created where it
 * is declared.
 */
package unnamed;

public abstract class AbstractAnimator {
    public final Vector4 transform;
    protected ComponentContext renderer;
    public final Matrix4 commands = new Matrix4();
    public int flags;
    public final ColorVector bounds;
    public Rasterizer handler;
    public float alpha;

    AbstractAnimator(ComponentContext context) {
        this.transform = new Vector4();
        this.bounds = new ColorVector();
        this.alpha = 0.0F;
        this.renderer = context;
    }

    public abstract void processInput(Matrix4 matrix);

    public abstract void processOutput(Matrix4 matrix);

    public abstract void setVisible(boolean visible);

    public abstract void setFrame(int frame, boolean flag);

    public abstract void setEnabled(boolean enabled);

    public abstract void render(Matrix4 matrix);

    public abstract void setMode(int mode, boolean flag);
}
