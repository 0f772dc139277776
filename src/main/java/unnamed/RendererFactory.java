/*
 * Creates the OpenGL RenderContext that serves as a Graphics2 for an AWT Canvas, through either
 * public factory method. A zero handle from OpenGL.init counts as failure, and any Throwable that
 * is not a RuntimeException is replaced by a new RuntimeException that keeps neither the cause nor
 * its message, so callers only ever see unchecked exceptions.
 */
package unnamed;

import prinevio.OpenGL;

import java.awt.Canvas;

/**
 * Both factories run the same steps. The prinevio native library must be loaded before OpenGL is
 * constructed, and repaint is turned off on the canvas before the context is attached.
 */
public class RendererFactory {
	public static Graphics2 createRenderer(Canvas canvas, LocDefinitionTable config, LightingSource lightingProvider,
			FileStore2 fileSystem, int multiSampling) {
		try {
			ComponentContext.ensureInitialized();
			NativeLibraryLoader.get(33984).load("prinevio", -1462191336);
			SteerEffect.disableRepaint(canvas, 912785475);
			OpenGL newInstance = new OpenGL();
			long h = newInstance.init(canvas, 8, 8, 8, 24, 0, multiSampling);
			if (h == 0L) {
				throw new RuntimeException("");
			}
			RenderContext d3d = new RenderContext(newInstance, canvas, h, config, lightingProvider, fileSystem, multiSampling);
			// initialize runs before the context is handed out, and its failures propagate to the
			// caller.
			d3d.initialize();
			return d3d;
		} catch (RuntimeException t) {
			throw t;
		} catch (Throwable t) {
			throw new RuntimeException("");
		}
	}

	/**
	 * Always throws, so the class is never instantiated.
	 */
	RendererFactory() throws Throwable {
		throw new Error();
	}

	/**
	 * Runs the same steps as createRenderer; only the integer arguments passed to load and
	 * disableRepaint differ.
	 */
	public static Graphics2 createRendererChecked(Canvas canvas, LocDefinitionTable config, LightingSource lightingProvider,
			FileStore2 fileSystem, int multiSampling) {
		try {
			ComponentContext.ensureInitialized();
			NativeLibraryLoader.get(33984).load("prinevio", -4099423);
			SteerEffect.disableRepaint(canvas, 1352336639);
			OpenGL newInstance = new OpenGL();
			long h = newInstance.init(canvas, 8, 8, 8, 24, 0, multiSampling);
			if (h == 0L) {
				throw new RuntimeException("");
			}
			RenderContext d3d = new RenderContext(newInstance, canvas, h, config, lightingProvider, fileSystem, multiSampling);
			d3d.initialize();
			return d3d;
		} catch (RuntimeException t) {
			throw t;
		} catch (Throwable t) {
			throw new RuntimeException("");
		}
	}

}
