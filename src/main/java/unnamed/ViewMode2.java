/*
 * Defines three ViewMode2 constants with encoded ids, and findById searches the array from
 * GameUtils.getSpriteTypes for a matching one. The static applySettings builds a render flag mask
 * from preferences and sends it to many subsystems. Two script handlers push a random value or a
 * hint flag onto the int stack.
 */
package unnamed;

public class ViewMode2 {

	static final ViewMode2 NONE = new ViewMode2(0);
	public static final ViewMode2 SINGLE = new ViewMode2(1);
	static final ViewMode2 DOUBLE = new ViewMode2(2);

	// stored multiplied by an obfuscation key
	public final int id;
	static ClientResource resource;

	// The archive of frame bases the animation frame loaders (ResourceLoader2) read.
	static FileStore2 cache;

	/**
	 * Compares id against each stored field multiplied by a constant, and returns null when
	 * nothing matches.
	 */
	public static ViewMode2 findById(int id) {
		ViewMode2[] modes = GameUtils.getSpriteTypes(257398912);

		for (int index = 0; index < modes.length; ++index) {
			ViewMode2 mode = modes[index];
			if(id == mode.id * -341317405) {
				return mode;
			}
		}

		return null;
	}

	static ViewMode2[] values() {
		return new ViewMode2[]{NONE, SINGLE, DOUBLE};
	}

	ViewMode2(int id) {
		try {
			this.id = id * 592485579;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xk.<init>(" + ')');
		}
	}

	static final void pushRandomValue(ScriptState state, byte guard) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = RenderTarget.nextValue(1701948246);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xk.apz(" + ')');
		}
	}

	/**
	 * An entityDetail of 1 sets bits 0x1, 0x2, 0x4, 0x10 and 0x20, and a detailLevel of 0 adds
	 * 0x40. Both together give 0x77, and neither gives 0. The same mask goes to the NPC, scene,
	 * object, sprite and particle systems before the interaction state is reset.
	 */
	public static void applySettings(int guard) {
		try {
			int flags = 0;
			if(CachePersistence.preferences.entityDetail.getValue(-198432531) == 1) {
				flags = flags | 1 | 0x10 | 0x20 | 2 | 4;
			}

			if(CachePersistence.preferences.detailLevel.getValue(1147949931) == 0) {
				flags |= 0x40;
			}

			NpcDefinition.setModelDetail(flags);
			client.scene.getDefinitions(-1418467411).setStampAndReset(flags, (byte) 0);
			SceneRef.registry.value.setStampAndReset(flags, (byte) 0);
			ObjectTypeTable.defs.setRenderFlags(flags, 1927561299);
			ResolvedValue.definitions.setPendingIndex(flags, (byte) 0);
			RequirementPair.spriteCache.setSize(flags, -1671169806);
			Settings.setRenderFlags(flags, (byte) 110);
			ParticleSystem.setRenderFlags(flags, (byte) -1);
			SceneRegion.setFlags(flags);
			PacketWriter.resetSyncState(flags, 1895528500);
			SubState.setRenderFlags(flags, (byte) 117);
			client.scene.resetInteraction(-1401576989);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xk.fm(" + ')');
		}
	}

	static final void pushBooleanFlag(ScriptState state, int guard) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = Runtime.keepHints?1:0;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xk.ahn(" + ')');
		}
	}
}
