// Stand-in: the native (non-GL) device toolkit is not rebuilt; nothing constructs it. This holds
// the program state its program selector (ItemSelector) sets: the two shader handles in use and
// the current program.
package unnamed;

public abstract class NativeRenderer extends ComponentContext {
	/** The program whose handles are set; null when none is. */
	AbstractRenderer activeProgram;
	/** The next handle given to a new program; 0 means none. */
	long nextHandle = 1L;

	NativeRenderer(LocDefinitionTable stateTable, LightingSource lightingSource) {
		super(stateTable, lightingSource);
	}

	/** Sets the first (vertex) shader handle in use; 0 sets none. */
	void setPrimaryHandle(long handle) {
	}

	/** Sets the second (pixel) shader handle in use; 0 sets none. */
	void setSecondaryHandle(long handle) {
	}

	long createHandle() {
		return this.nextHandle++;
	}
}
