/*
 * Configures texture stage state on the shared renderer, then draws the pass's inherited texture
 * and index range in one indexed call. Every setup hook sets stage 0 colour to MODE_ONE and stage
 * 1 colour and alpha to MODE_ZERO. Hooks then differ in one of two ways: stage 0 alpha MODE_ONE
 * with wrap FIRST/FIRST, or stage 0 alpha MODE_ZERO with wrap FIRST/THIRD. Each setup hook ends in
 * applyLayoutA, and the start, reset and finish hooks all reuse setupBase(0). The pose hooks
 * forward a matrix together with the renderer's surface size.
 */
package unnamed;

public class AnimationStateView extends RenderPass {

	/**
	 * Binds the inherited texture, loads its transform into the renderer's texture transform and
	 * draws drawCount items from drawOffset. Callers set the combiner and wrap state first and
	 * call this last.
	 */
	void applyLayoutA() {
		renderer.bindTexture(texture);
		renderer.getTextureTransform().copyFrom(textureTransform);
		renderer.setTextureCoordSource(Phase.EARLY);
		renderer.drawIndexed(Kind.TWO, drawOffset, drawCount,
				indexOffset, primitiveCount);
	}

	/**
	 * Only forwards the component context to RenderPass; the renderer, texture, transform and
	 * draw-range fields used below are all inherited.
	 */
	public AnimationStateView(ComponentContext component) {
		super(component);
	}

	/**
	 * The flag is ignored. The state matches setupBase, except that the wrap is set after the
	 * combiner operations instead of before them.
	 */
	@Override
	public void setupDefault(boolean bool) {
		renderer.setTextureUnit(0);
		renderer.setColorOperation(0, Mode2.MODE_ONE);
		renderer.setAlphaOperation(0, Mode2.MODE_ONE);
		renderer.setColorOperation(1, Mode2.MODE_ZERO);
		renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
		renderer.setTextureWrap(Mode3.FIRST, Mode3.FIRST);
		applyLayoutA();
	}

	/**
	 * Alpha variant: stage 0 alpha is MODE_ZERO and the second wrap mode is THIRD. setupNext and
	 * the setupStep E, O, D, P and Ar hooks set exactly the same state.
	 */
	@Override
	public void setupAlt(int i) {
		renderer.setTextureUnit(0);
		renderer.setTextureWrap(Mode3.FIRST, Mode3.THIRD);
		renderer.setColorOperation(0, Mode2.MODE_ONE);
		renderer.setAlphaOperation(0, Mode2.MODE_ZERO);
		renderer.setColorOperation(1, Mode2.MODE_ZERO);
		renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
		applyLayoutA();
	}

	/**
	 * Reference configuration, reused with argument 0 by every start, reset and finish hook. The
	 * argument itself is never read, so any value gives the same state.
	 */
	@Override
	public void setupBase(int i) {
		renderer.setTextureUnit(0);
		renderer.setTextureWrap(Mode3.FIRST, Mode3.FIRST);
		renderer.setColorOperation(0, Mode2.MODE_ONE);
		renderer.setAlphaOperation(0, Mode2.MODE_ONE);
		renderer.setColorOperation(1, Mode2.MODE_ZERO);
		renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
		applyLayoutA();
	}

	@Override
	public void setupNext(int i) {
		renderer.setTextureUnit(0);
		renderer.setTextureWrap(Mode3.FIRST, Mode3.THIRD);
		renderer.setColorOperation(0, Mode2.MODE_ONE);
		renderer.setAlphaOperation(0, Mode2.MODE_ZERO);
		renderer.setColorOperation(1, Mode2.MODE_ZERO);
		renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
		applyLayoutA();
	}

	/**
	 * Same body as applyLayoutA: binding, transform copy, coordinate source and the indexed draw,
	 * in that order.
	 */
	void applyLayoutB() {
		renderer.bindTexture(texture);
		renderer.getTextureTransform().copyFrom(textureTransform);
		renderer.setTextureCoordSource(Phase.EARLY);
		renderer.drawIndexed(Kind.TWO, drawOffset, drawCount,
				indexOffset, primitiveCount);
	}

	@Override
	public void onStartA() {
		setupBase(0);
	}

	@Override
	public void onStartB() {
		setupBase(0);
	}

	@Override
	public void setupFlagged(boolean bool) {
		renderer.setTextureUnit(0);
		renderer.setColorOperation(0, Mode2.MODE_ONE);
		renderer.setAlphaOperation(0, Mode2.MODE_ONE);
		renderer.setColorOperation(1, Mode2.MODE_ZERO);
		renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
		renderer.setTextureWrap(Mode3.FIRST, Mode3.FIRST);
		applyLayoutA();
	}

	@Override
	public void onResetA() {
		setupBase(0);
	}

	void applyLayoutD() {
		renderer.bindTexture(texture);
		renderer.getTextureTransform().copyFrom(textureTransform);
		renderer.setTextureCoordSource(Phase.EARLY);
		renderer.drawIndexed(Kind.TWO, drawOffset, drawCount,
				indexOffset, primitiveCount);
	}

	@Override
	public void setupStepE(int i) {
		renderer.setTextureUnit(0);
		renderer.setTextureWrap(Mode3.FIRST, Mode3.THIRD);
		renderer.setColorOperation(0, Mode2.MODE_ONE);
		renderer.setAlphaOperation(0, Mode2.MODE_ZERO);
		renderer.setColorOperation(1, Mode2.MODE_ZERO);
		renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
		applyLayoutA();
	}

	/**
	 * Same state as setupBase, not the alpha variant used by the neighbouring step hooks.
	 */
	@Override
	public void setupStepJ(int i) {
		renderer.setTextureUnit(0);
		renderer.setTextureWrap(Mode3.FIRST, Mode3.FIRST);
		renderer.setColorOperation(0, Mode2.MODE_ONE);
		renderer.setAlphaOperation(0, Mode2.MODE_ONE);
		renderer.setColorOperation(1, Mode2.MODE_ZERO);
		renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
		applyLayoutA();
	}

	@Override
	public void onResetB() {
		setupBase(0);
	}

	@Override
	public void setupStepO(int i) {
		renderer.setTextureUnit(0);
		renderer.setTextureWrap(Mode3.FIRST, Mode3.THIRD);
		renderer.setColorOperation(0, Mode2.MODE_ONE);
		renderer.setAlphaOperation(0, Mode2.MODE_ZERO);
		renderer.setColorOperation(1, Mode2.MODE_ZERO);
		renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
		applyLayoutA();
	}

	@Override
	public void setupStepD(int i) {
		renderer.setTextureUnit(0);
		renderer.setTextureWrap(Mode3.FIRST, Mode3.THIRD);
		renderer.setColorOperation(0, Mode2.MODE_ONE);
		renderer.setAlphaOperation(0, Mode2.MODE_ZERO);
		renderer.setColorOperation(1, Mode2.MODE_ZERO);
		renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
		applyLayoutA();
	}

	/**
	 * Passes the pose with the renderer's surface width and height as they are at call time;
	 * applyInputU and applyInputG do the same.
	 */
	@Override
	public void applyInput(Matrix4 pose) {
		renderer.applyPose(pose, renderer.surfaceWidth, renderer.surfaceHeight);
	}

	@Override
	public void onFinishA() {
		setupBase(0);
	}

	void applyLayoutC() {
		renderer.bindTexture(texture);
		renderer.getTextureTransform().copyFrom(textureTransform);
		renderer.setTextureCoordSource(Phase.EARLY);
		renderer.drawIndexed(Kind.TWO, drawOffset, drawCount,
				indexOffset, primitiveCount);
	}

	@Override
	public void onFinishB() {
		setupBase(0);
	}

	@Override
	public void onFinishC() {
		setupBase(0);
	}

	@Override
	public void onFinishD() {
		setupBase(0);
	}

	@Override
	public void applyInputU(Matrix4 pose) {
		renderer.applyPose(pose, renderer.surfaceWidth, renderer.surfaceHeight);
	}

	@Override
	public void applyInputG(Matrix4 pose) {
		renderer.applyPose(pose, renderer.surfaceWidth, renderer.surfaceHeight);
	}

	@Override
	public void setupStepP(int i) {
		renderer.setTextureUnit(0);
		renderer.setTextureWrap(Mode3.FIRST, Mode3.THIRD);
		renderer.setColorOperation(0, Mode2.MODE_ONE);
		renderer.setAlphaOperation(0, Mode2.MODE_ZERO);
		renderer.setColorOperation(1, Mode2.MODE_ZERO);
		renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
		applyLayoutA();
	}

	@Override
	public void setupStepAr(int i) {
		renderer.setTextureUnit(0);
		renderer.setTextureWrap(Mode3.FIRST, Mode3.THIRD);
		renderer.setColorOperation(0, Mode2.MODE_ONE);
		renderer.setAlphaOperation(0, Mode2.MODE_ZERO);
		renderer.setColorOperation(1, Mode2.MODE_ZERO);
		renderer.setAlphaOperation(1, Mode2.MODE_ZERO);
		applyLayoutA();
	}

}
