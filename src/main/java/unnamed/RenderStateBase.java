/*
 * Abstract render-state contract. Subclasses implement switches for depth test, blending, culling,
 * alpha test, scissor and wireframe, along with texture binding, viewport and polygon offset, and
 * the enable, disable, apply, flush and reset lifecycle. The RenderContext given to the
 * constructor is kept for subclasses to use.
 */
package unnamed;

public abstract class RenderStateBase {
	abstract void setTexture(GlTexture tex, int slot);

	abstract void setDepthTest(boolean on);

	abstract void setBlend(boolean on);

	abstract void setCulling(boolean on);

	abstract void setViewport(int x, int y);

	abstract void bindTexture(GlTexture tex, int slot);

	abstract void setAlphaTest(boolean on);

	abstract void setScissor(boolean on);

	final RenderContext renderer;

	abstract boolean isReady();

	abstract void setWireframe(boolean on);

	abstract void enable();

	abstract void reset();

	RenderStateBase(RenderContext renderer) {
		this.renderer = renderer;
	}

	abstract void flush();

	abstract void disable();

	abstract boolean isEnabled();

	abstract void setPolygonOffset(int factor, int units);

	abstract boolean isDirty();

	abstract void apply();
}
