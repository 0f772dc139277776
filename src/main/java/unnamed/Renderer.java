/*
 * Abstract base declaring state queries and lifecycle operations for subclasses, with a
 * package-private constructor, plus two static script helpers. updateSprites walks an
 * NpcDefinition array and picks out entries in a given block. It resizes and repositions each one,
 * clamps its scroll offsets, and passes type-0 entries to PersistentLruCache.resizeComponents
 * together with the whole array.
 */
package unnamed;

abstract public class Renderer {
	abstract boolean isReady();

	abstract public int getWidth();

	abstract public void draw();

	Renderer() {
	}

	abstract boolean isVisible();

	abstract public int getHeight();

	abstract boolean isEnabled();

	abstract public int getX();

	abstract public int getY();

	abstract boolean isActive();

	abstract boolean isLocked();

	abstract public void reset();

	abstract boolean isHidden();

	abstract public int getDepth();

	abstract boolean isDirty();

	abstract public void update();

	abstract public void refresh();

	abstract public void release();

	static final void drawFrame(ScriptState state, byte dummy) {
		WorldSelector frame;
		if (state.useSecondary) {
			frame = state.secondaryFrame;
		} else {
			frame = state.primaryFrame;
		}
		ModelHolder.loadPosition(frame.location, frame.region, state, -996856566);
	}

	public static void updateSprites(NpcDefinition[] definitions, int block, int x, int y, boolean flag, byte dummy) {
		for (int index = 0; index < definitions.length; ++index) {
			NpcDefinition definition = definitions[index];
			// Null slots, and entries whose priorityBlock differs from block, are skipped.
			if (null != definition && block == definition.priorityBlock * 1570457513) {
				Painter2.resize(definition, x, y, flag, -1408377880);
				IntParam.reposition(definition, x, y, 1381173600);
				// Keep both levels between zero and their computed upper bounds
				if (definition.scrollX * -124670439 > definition.animBaseA * 955209565 - definition.tileX * 2003669791) {
					definition.scrollX = 1897976805 * definition.animBaseA - definition.tileX * 1204060663;
				}

				if (-124670439 * definition.scrollX < 0) {
					definition.scrollX = 0;
				}

				if (definition.scrollY * 1967445565 > -286059349 * definition.animBaseB - 218097133 * definition.tileY) {
					definition.scrollY = definition.animBaseB * 152218887 - 2045573489 * definition.tileY;
				}

				if (definition.scrollY * 1967445565 < 0) {
					definition.scrollY = 0;
				}

				if (definition.definitionType * -93945175 == 0) {
					PersistentLruCache.resizeComponents(definitions, definition, flag, (byte) 16);
				}
			}
		}

	}
}
