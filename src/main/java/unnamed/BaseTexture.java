// Stand-in: the Direct3D toolkit's texture base. It registers each texture with its device and
// keeps the data type the texture was made with; no texels are drawn.
package unnamed;

public abstract class BaseTexture {
	final DxRenderContext device;
	final ScriptRunner format;
	/** The jagdx texture handle; 0 once released. */
	long handle;

	BaseTexture(DxRenderContext device, TextureTarget type, ScriptRunner format, boolean dynamic, int texelCount) {
		this.device = device;
		this.format = format;
		device.register(this);
	}

	abstract long getHandle();

	abstract long getHandleAlt();

	/** Drops the texture from its device and forgets its handle. */
	public void onAttach(NullMarker marker) {
		this.device.unregister(this);
		this.handle = 0L;
	}

	/** Puts the texture back on its device's list if it was dropped. */
	public void onTick() {
		if (!this.device.resources.contains(this)) {
			this.device.register(this);
		}
	}
}
