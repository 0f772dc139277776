package unnamed;

/**
 * Loads one of the maker's native libraries for a start-up step. The libraries are Java stand-ins
 * under stubs/, so loading one means finding its classes; a library that cannot be found counts
 * as disabled and the step still completes, so the client falls back to what it has.
 */
public class NativeLibraryLoader extends ProgressStep {

	static NativeLibraryLoader shared;

	final String name;

	boolean disabled;

	boolean attempted;

	boolean loaded;

	NativeLibraryLoader(String name) {
		this.name = name;
	}

	/** The loader RendererFactory loads libraries through by name. */
	static NativeLibraryLoader get(int guard) {
		if (null == shared) {
			shared = new NativeLibraryLoader(null);
		}
		return shared;
	}

	/** Loads the named library, or throws when it is not there. */
	void load(String name, int guard) {
		if (!find(name)) {
			throw new RuntimeException(name);
		}
	}

	static boolean find(String name) {
		String probe;
		if ("jaclib".equals(name)) {
			probe = "jaclib.memory.Buffer";
		} else if ("jagdx".equals(name)) {
			probe = "jagdx.IDirect3DDevice";
		} else if ("prinevio".equals(name)) {
			probe = "prinevio.OpenGL";
		} else {
			return false;
		}
		try {
			Class.forName(probe);
			return true;
		} catch (ClassNotFoundException | LinkageError ex) {
			return false;
		}
	}

	void disable(int guard) {
		disabled = true;
	}

	/** True when the library is switched off or could not be loaded. */
	boolean isDisabled(int guard) {
		return disabled || attempted && !loaded;
	}

	/** 100 once the load has been tried (or the library is switched off). */
	@Override
	int progress() {
		if (!disabled && !attempted) {
			loaded = find(name);
			attempted = true;
		}
		return 100;
	}
}
