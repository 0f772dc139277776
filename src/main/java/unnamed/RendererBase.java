// Stand-in: the base of the device toolkit's shader-driven drawers (WaterRenderer). It keeps the toolkit and
// the effect, sets the effect up once through the subclass; nothing is drawn.
package unnamed;

/**
 * A drawer that runs a shader effect of its toolkit. The effect (a WidgetGroup: programs and parameters) is
 * handed over by whoever loads the device toolkit's effects, which is not in the tree (the toolkit is a
 * stand-in); without it the drawer reports no technique and draws nothing. The subclass looks its parameter handles up in loadEffect, once the effect is there.
 */
public abstract class RendererBase {
	/** The toolkit drawn through: its light, clock and environment map feed the effect. */
	final ComponentContext toolkit;
	/** The effect this drawer runs; null, as nothing hands one over. */
	WidgetGroup effect;
	/** Whether loadEffect has found everything it needs. */
	boolean effectLoaded;
	/** The texture coordinate transform set for the next draw. */
	final Matrix4 textureMatrix = new Matrix4();

	RendererBase(ComponentContext owner) throws ShaderLoadException {
		this.toolkit = owner;
	}

	/** Whether the effect has a shown program of this name. */
	boolean isTechniqueSupported(String name) {
		if (this.effect == null) {
			return false;
		}
		try {
			return this.effect.findChild(name, 0) != null;
		} catch (ShaderLoadException exception) {
			return false;
		}
	}

	/** Looks up the effect's parameters and picks its program; false while something it needs is not loaded. */
	abstract boolean loadEffect() throws ShaderLoadException;

	boolean initEffect() throws ShaderLoadException {
		return this.loadEffect();
	}

	boolean prepareEffect() throws ShaderLoadException {
		return this.loadEffect();
	}

	boolean setupEffect() throws ShaderLoadException {
		return this.loadEffect();
	}

	boolean compileEffect() throws ShaderLoadException {
		return this.loadEffect();
	}

	/** Sets the effect up on first use; false while it cannot be. */
	boolean ensureLoaded() {
		if (!this.effectLoaded && this.effect != null) {
			try {
				this.effectLoaded = this.loadEffect();
			} catch (ShaderLoadException exception) {
				this.effectLoaded = false;
			}
		}
		return this.effectLoaded;
	}

	/** Draws with the effect's current program when enabled and the effect is set up. */
	void render(boolean enabled) {
		if (enabled && this.ensureLoaded()) {
			this.effect.onUpdate();
			this.toolkit.drawBatch();
		}
	}

	void renderScaled(boolean enabled) {
		this.render(enabled);
	}

	void renderSurface(boolean enabled) {
		this.render(enabled);
	}

	void renderLayer(boolean enabled) {
		this.render(enabled);
	}

	void renderPass(boolean enabled) {
		this.render(enabled);
	}

	void renderFrame(boolean enabled) {
		this.render(enabled);
	}

	/** Sets the texture coordinate transform of the next draw. */
	void setTextureMatrix(Matrix4 matrix) {
		this.textureMatrix.copyFrom(matrix);
	}

	void applyTextureMatrix(Matrix4 matrix) {
		this.setTextureMatrix(matrix);
	}

	void loadTextureMatrix(Matrix4 matrix) {
		this.setTextureMatrix(matrix);
	}
}
