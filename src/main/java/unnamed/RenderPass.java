package unnamed;

/**
 * A fixed-function draw pass of a renderer: the texture it binds, that texture's matrix and the
 * range of indexed primitives it draws. Subclasses set the combiner state in their setup and
 * start/reset/finish steps and then draw through the renderer.
 */
public abstract class RenderPass {
	protected final ComponentContext renderer;
	Rasterizer texture;
	final Matrix4 textureTransform = new Matrix4();
	int drawOffset;
	int drawCount;
	int indexOffset;
	int primitiveCount;

	RenderPass(ComponentContext renderer) {
		this.renderer = renderer;
	}

	public abstract void setupDefault(boolean flag);

	public abstract void setupAlt(int step);

	public abstract void setupBase(int step);

	public abstract void setupNext(int step);

	public abstract void onStartA();

	public abstract void onStartB();

	public abstract void setupFlagged(boolean flag);

	public abstract void onResetA();

	public abstract void setupStepE(int step);

	public abstract void setupStepJ(int step);

	public abstract void onResetB();

	public abstract void setupStepO(int step);

	public abstract void setupStepD(int step);

	public abstract void applyInput(Matrix4 pose);

	public abstract void onFinishA();

	public abstract void onFinishB();

	public abstract void onFinishC();

	public abstract void onFinishD();

	public abstract void applyInputU(Matrix4 pose);

	public abstract void applyInputG(Matrix4 pose);

	public abstract void setupStepP(int step);

	public abstract void setupStepAr(int step);

}
