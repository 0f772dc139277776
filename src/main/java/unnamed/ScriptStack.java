/*
 * Holds object, int and long stack arrays with a decoder and a stack pointer, plus static script
 * handlers that work on a ScriptState. Each handler pops its arguments by shrinking intStackSize
 * or objectStackSize and reading at the new top. It then applies them to client state and pushes
 * any result. For example, pushBitClear pops two ints and pushes one, and spawnSoundEffect pops
 * three and pushes one. RuntimeExceptions are rethrown through SegmentState.wrapException with a
 * per-method tag.
 */
package unnamed;

public class ScriptStack
{
	Object[] objectStack;
	int[] intStack;
	long[] longStack;
	ObjectDecoder decoder;
	int stackPointer;

	ScriptStack() {
		try {
			stackPointer = -1349687433;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "va.<init>(" + ')');
		}
	}
	
	static final void setScriptString(NpcDefinition npc, ModelList modelList, ScriptState state, int unused) {
		try {
			String scriptString = (String) state.stringStack[-237077345 * (state.objectStackSize -= 727162719)];
			// A non-null result from findSuffix means the string carries a trailing marker, which
			// is cut off before the arguments are parsed. For example, "abcX" becomes "abc".
			int[] coords = ScriptParser.findSuffix(scriptString, state, (byte) 28);
			if (coords != null) {
				scriptString = scriptString.substring(0, scriptString.length() - 1);
			}

			npc.extraArgs = XpTable.popScriptArgs(scriptString, state, (byte) 59);
			npc.argIndices = coords;
			npc.usesScripts = true;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "va.mz(" + ')');
		}
	}

	static final void pushPlayerName(ScriptState state, short unused) {
		try {
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// Pushes an empty string when there is no sprites array or the index is not below
			// memberCount, so each call pushes exactly one string.
			if (WorldSelector.sprites != null && index < -508178979 * ClanData.memberCount) {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = WorldSelector.sprites[index].name;
			} else {
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "va.yx(" + ')');
		}
	}

	static final void pushBitClear(ScriptState state, byte unused) {
		try {
			state.intStackSize -= -996856566;
			int value = state.intStack[state.intStackSize * 2086400589];
			int bitIndex = state.intStack[1 + 2086400589 * state.intStackSize];
			// Clears one bit: value 13 (binary 1101) with bitIndex 2 gives 9 (1001). Java uses
			// only the low five bits of the shift count, so bitIndex 34 acts like 2.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = value & ~(1 << bitIndex);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "va.abp(" + ')');
		}
	}
	
	static final void refreshSettingsOnce(ScriptState state, int unused) {
		try {
			int mode = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// Only modes 1 and 2 are applied, to both options, followed by a save. Any other value
			// is popped and ignored.
			if (mode >= 1 && mode <= 2) {
				CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, mode, -901199298);
				CachePersistence.preferences.setOption(CachePersistence.preferences.tradeListView, mode, -1891836314);
				ClientSync.saveWorldData();
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "va.air(" + ')');
		}
	}

	static final void spawnSoundEffect(ScriptState state, int unused) {
		try {
			state.intStackSize -= 652198799;
			int typeCode = state.intStack[2086400589 * state.intStackSize];
			int amount = state.intStack[1 + state.intStackSize * 2086400589];
			int timeValue = state.intStack[2 + state.intStackSize * 2086400589];
			MapEdgeSettings settings = LoaderState.fromCode(typeCode, 1385683130);
			float value = (float) amount;
			// For the three listed types, the amount is converted with TrigTables.toRadians; every
			// other type uses the raw amount as a float. The time is divided by 1000, so 1500
			// becomes 1.5.
			if (MapEdgeSettings.TYPE_A == settings || MapEdgeSettings.TYPE_N == settings || settings == MapEdgeSettings.TYPE_E) {
				value = TrigTables.toRadians(amount);
			}

			ScaleChannel channel = new ScaleChannel(CameraController.cameraState.tickCycleChecked((byte) 93), settings, value, (float) timeValue / 1000.0F);
			CameraController.cameraState.addChannel(channel, 288188328);
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1190654357 * channel.frameCount;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "va.ale(" + ')');
		}
	}

	static final void openInterfaceSlot(int interfaceId, int firstArg, int secondArg, int thirdArg, int fourthArg, int fifthArg, int sixthArg, int slot, byte unused) {
		try {
			// If loadIntoCache fails, widgets are flagged dirty instead: only the given slot, or
			// entries 0 to 99 when slot is -1.
			if (SceneUtil.loadIntoCache(interfaceId, (int[]) null, 1122683952)) {
				LayoutState.update(KeyCodec.groups[interfaceId].getItems((byte) 112), -1, firstArg, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, slot, slot < 0, (byte) 13);
			} else if (slot != -1) {
				client.widgetDirty[slot] = true;
			} else {
				for (int index = 0; index < 100; ++index) {
					client.widgetDirty[index] = true;
				}
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "va.jb(" + ')');
		}
	}

	static String colorTag(int color, int unused) {
		try {
			// toHexString gives lowercase digits without zero padding: 255 becomes "<col=ff>" and
			// 0xFF0000 becomes "<col=ff0000>".
			return "<col=" + Integer.toHexString(color) + ">";
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "va.f(" + ')');
		}
	}

}
