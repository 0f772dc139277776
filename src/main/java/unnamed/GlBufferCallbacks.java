/*
 * Adapts a SoundPlayer to the Callback interface: each of its four events calls
 * setOwnerReady(true) on it, and onValue ignores its argument. The static helpers are separate
 * routines: script operations that take arguments from the top of ScriptState.intStack and write
 * results back in place, a reset of the login text fields, and a sweep that empties a long list of
 * definition, model, sprite and loader caches. Runtime failures in the helpers are rewrapped
 * through SegmentState.wrapException with a tag naming the method.
 */
package unnamed;

class GlBufferCallbacks implements Callback {

	final SoundPlayer soundPlayer;

	@Override
	public void onClose() {
		this.soundPlayer.setOwnerReady(true, (byte) -67);
	}

	@Override
	public void onValue(int value) {
		try {
			this.soundPlayer.setOwnerReady(true, (byte) -65);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, (new StringBuilder()).append("pr.v(")
					.append(')').toString());
		}
	}

	GlBufferCallbacks(SoundPlayer soundPlayer) {
		this.soundPlayer = soundPlayer;
	}

	@Override
	public void onFlush() {
		this.soundPlayer.setOwnerReady(true, (byte) -40);
	}

	@Override
	public void onClear() {
		this.soundPlayer.setOwnerReady(true, (byte) -79);
	}

	static void resetState(byte b) {
		try {
			LoginManager.queuedText = "";
			LoginManager.password = "";
			LoginManager.username = "";
			// The three login strings are blanked before queuedFlag is raised.
			LoginManager.queuedFlag = true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, (new StringBuilder()).append("pr.d(").append(')')
					.toString());
		}
	}

	static final void copyBytesOp(NpcDefinition npc, ModelList models, ScriptState state, int op) {
		try {
			// The two arguments sit at and just above the lowered pointer, and nothing is pushed
			// back; the byte casts keep only the low 8 bits of each, so 300 becomes 44.
			state.intStackSize -= -996856566;
			int k = state.intStack[2086400589 * state.intStackSize];
			int v = state.intStack[1 + (state.intStackSize * 2086400589)];
			Constants.setBlockData(npc, 10, new byte[] { (byte) k }, new byte[] { (byte) v }, state, 2096449123);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, (new StringBuilder()).append("pr.ky(")
					.append(')').toString());
		}
	}

	static final void setAdjustedValue(ScriptState state, byte b) {
		try {
			int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// Negative inputs are clamped to 0 before the base term is added, so any negative
			// input gives the same offset as 0.
			if (value < 0) {
				value = 0;
			}
			client.cameraHeightOffset = (client.baseValue * 494588059 + value) * -1046480985;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, (new StringBuilder()).append("pr.ajz(")
					.append(')').toString());
		}
	}

	static final void pushItemKey(ScriptState state, int b) {
		try {
			// The pointer drops and rises by the same amount, so the key overwrites the index
			// argument in its own slot. An index outside slotDefinitions throws, and the exception
			// surfaces wrapped.
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = client.slotDefinitions[index].sizeY * 712824391;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, (new StringBuilder()).append("pr.abb(").append(')')
					.toString());
		}
	}

	static final void pushFromHashArray(ScriptState state, short b) {
		try {
			// Two arguments are taken and one result is written into the slot of the first, so the
			// stack ends one slot shorter; an entryKey outside values throws
			// ArrayIndexOutOfBoundsException, which comes out wrapped.
			state.intStackSize -= -996856566;
			int tableId = state.intStack[state.intStackSize * 2086400589];
			int entryKey = state.intStack[1 + (state.intStackSize * 2086400589)];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = WidgetTable.table
					.get(tableId, -15405580).values[entryKey];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, (new StringBuilder()).append("pr.afh(")
					.append(')').toString());
		}
	}

	static final void resetSubsystems(int b) {
		// The caches are cleared in this fixed order; a RuntimeException from any call stops the
		// sweep, leaves every later cache untouched and surfaces wrapped.
		try {
			PacketType2.viewState.clearCache((byte) 10);
			ConditionGate.objectLoader.clearCache(-803787625);
			ServerRequest.configCache.remove(900038814);
			client.scene.getDefinitions(-642612384).clearCaches(335409218);
			ResolvedValue.definitions.clearAllCaches(-386460349);
			ObjectTypeTable.defs.clear(99371757);
			ScriptLoader.loader.sweepCaches(1174631505);
			RequirementPair.spriteCache.resetPages(1775533146);
			ModelData.assetLoader.clearAll(2009401331);
			Loaders.source.purge((byte) -27);
			BlendTier.source.purge(273466364);
			ImageSprite.source.purge(-1332453404);
			SlotTable2.source.purge(-1905086413);
			VariableAccessor.source.purge(-861429246);
			ScoreComparator.definitionCache.clearMemory(820546012);
			Mover.resourceCache.softClear(1563339581);
			Controls.cacheManager.releaseAll((short) -7609);
			ModelLoader2.sharedFactory.clearEntry(-1218679331);
			Mover.sharedRegistry.reset(1801937861);
			AbstractEngine.resourceCache.clearSlot(1767995644);
			DataLookup.worldStore.clearCache(-1953924696);
			SpriteStore.zoneLoader.clearCache(-423650457);
			ArchiveSource2.sceneLoader.clearCache((byte) -31);
			DataType.configLoader.clearCache((byte) 36);
			ScreenRect.flushCaches(320928397);
			OpcodeHandler.clearCaches(-480081996);
			ScriptHandler2.sharedQueue.clearQueue((byte) -119);
			ObjectDefinition2.clearCache();
			ScriptOps5.flushSyncLock((byte) 15);
			client.sharedCache.dropLinked((byte) 78);
			client.renderCache.dropLinked((byte) -3);
			DialogState.cache.dropLinked((byte) -12);
			PoolHolder.cache.dropLinked((byte) 23);
			client.entityCache.dropLinked((byte) 33);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, (new StringBuilder()).append("pr.fi(")
					.append(')').toString());
		}
	}

	static final void pushItemValue(ScriptState state, byte b) {
		try {
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// This works like pushItemKey, except that it pushes the slot's flag-8 bit (0 or 1)
			// instead of its sizeY.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = client.slotDefinitions[index].hasFlag8(1282932745);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, (new StringBuilder()).append("pr.abw(")
					.append(')').toString());
		}
	}
}
