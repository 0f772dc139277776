/*
 * Collects static helpers around rendering and script execution: a timed triangle-fill benchmark
 * on a small offscreen canvas, dropping the current scene, drawing the hovered menu entry's status
 * text, decoding an op byte into a slot bit, and clearing a cached key/value mapping. Script
 * handlers push client state or pass popped arguments on. The constructor always throws an Error,
 * which its RuntimeException handler does not catch, so the class is never instantiated.
 */
package unnamed;

import java.awt.Canvas;

public class GameUtil {

	public static Renderer2 renderer;

	static void reset() {
	}

	GameUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "u.<init>(" + ')');
		}
	}

	static void init() {
	}

	static void dispose() {
	}

	/**
	 * Times 10,000 identical fillTriangle calls between two Clock.now reads and returns the
	 * difference cut to an int; the clearing fillRect and the release come after the second read,
	 * so they are not counted.
	 */
	public static int runBenchmark() {
		Canvas canvas = new Canvas();
		canvas.setSize(100, 100);
		Graphics2 graphics = GraphicsFactory.createDisplay(0, canvas, null, null, null, 0, (byte) 20);
		long start = Clock.now(-110629467);
		short triangleCount = 10000;

		for (int i = 0; i < triangleCount; ++i) {
			graphics.fillTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
		}

		long end = Clock.now(22780341);
		int elapsed = (int) (end - start);
		graphics.fillRect(0, 0, 100, 100, -16777216, 669882514);
		graphics.release(-2046257165);
		return elapsed;
	}

	static void clearState(short ignored) {
		try {
			// The null check makes a repeat call do nothing; the scene is released before both
			// references are dropped.
			if (null != SceneManager.scene) {
				SceneManager.scene.release(-2046257165);
				SceneManager.scene = null;
				LoaderState.sharedHandler = null;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "u.h(" + ')');
		}
	}

	static final void pushClientValue(ScriptState script, int dummy) {
		try {
			// Pushes client.statusCode as stored, without the scaling the other pushed fields get.
			script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = client.statusCode;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "u.uj(" + ')');
		}
	}

	static final void pushDisplayModeSize(ScriptState script, int dummy) {
		try {
			int systemIndex = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];

			// Without full-screen support two zeros are pushed, so the caller finds a width and a
			// height either way.
			if (DisplaySupport.fullScreenSupported) {

				SpriteData[] systems = SpawnEffect.getSupportedModes(1650659101);

				SpriteData target = systems[systemIndex];
				script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = target.width * -1396938695;
				script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = target.height * -1664871019;
			} else {
				script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "u.aie(" + ')');
		}
	}

	static void drawStatusText(Graphics2 graphics, short paneId) {
		try {
			// Skips drawing while an overlay is active, or when there are fewer than two options
			// and the scene is not ready.
			if (DialogState.optionCount * -1938889763 < 2 && !client.sceneReady
					|| client.activeOverlay != null) {
				return;
			}
			
			String text;
			// Exactly two options with the setting on falls to the last branch, since the middle
			// branch needs more than two.
			if (client.sceneReady && DialogState.optionCount * -1938889763 < 2) {

				text = client.selectedLabel + Strings.selectionText.translate(EffectBase.sharedCache, 1434041675)
						+ client.selectedName + " " + TextUtils.ARROW;

			} else if (PacketType2.checkSetting(1799343649) && -1938889763 * DialogState.optionCount > 2) {
				text = EffectVariant27.formatEntry(ViewState.hoveredEntry, -294940947);
			} else {
				TimedConfig def = ViewState.hoveredEntry;
				if (null == def) {
					return;
				}

				text = EffectVariant27.formatEntry(def, 226423902);
				int[] addons = EntryDetails.getExtraIds(def, 1704954734);

				if (null != addons) {
					text = text + IdFormatter.format(addons, (byte) 98);
				}
			}

			// Appends the count of options beyond two, so five options add " / 3" after the colour
			// tag.
			if (DialogState.optionCount * -1938889763 > 2) {
				text = text + TextUtil.formatColorTag(16777215, 1418296476) + " / "
						+ (DialogState.optionCount * -1938889763 - 2)
						+ Strings.moreOptionsText.translate(EffectBase.sharedCache, -1006870796);
			}

			// Nothing is drawn without a text component, and when its getFont returns null,
			// StartupArgs.labelFont is used instead.
			if (null != DialogState.textComponent) {
				Font2 font = DialogState.textComponent.getFont(ScriptHandler2.sharedQueue, TextFormatter.fontSource,
						-363376808);

				if (null == font) {
					font = StartupArgs.labelFont;
				}

				font.drawWrapped(text, DialogState.textX * 1490699251, DialogState.textY * -1822978675,
						2003669791 * DialogState.textComponent.tileX, DialogState.textComponent.tileY * 218097133,
						DialogState.textComponent.scaleX * -1585883895,
						DialogState.textComponent.tint * 1218206451,
						1284003159 * DialogState.textComponent.walkAnimB,
						2001927097 * DialogState.textComponent.turnAnimA, CollisionMap.nameModels,
						ClientController.loadProgress, client.textBounds, Priority.cache, FontSettings.current,
						-483192089);

				// Passes the four entries of client.textBounds, which were also handed to
				// drawWrapped, on to markVisibleAreas.
				InterfaceType.markVisibleAreas(client.textBounds[0], client.textBounds[1], client.textBounds[2],
						client.textBounds[3], (byte) 11);

			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "u.ao(" + ')');
		}
	}

	static final int getSlotMask(int op, int dummy) {
		try {
			// The low six bits pick the op type and the next two bits a mode from 0 to 3; op 146
			// gives type 18 and mode 2, hence 4. Type 18 maps the modes to 1 through 8, types 19
			// and 21 map them to 16 through 128, and any other type gives 0.
			int temp = op & 63;
			int mode = op >> 6 & 3;

			if (temp == 18) {
				if (0 == mode) {
					return 1;
				}

				if (1 == mode) {
					return 2;
				}

				if (2 == mode) {
					return 4;
				}

				if (3 == mode) {
					return 8;
				}
			} else if (19 == temp || 21 == temp) {
				if (mode == 0) {
					return 16;
				}

				if (1 == mode) {
					return 32;
				}

				if (mode == 2) {
					return 64;
				}

				if (3 == mode) {
					return 128;
				}
			}

			return 0;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "u.hq(" + ')');
		}
	}

	static void resetArrays(int id, boolean flip, byte ignored) {
		try {
			IntArrayCache cache = UpdateRecord.getMapping(id, flip, -964469711);
			if (null == cache) {
				return;
			}

			// The loop runs over keys.length, so values must be at least as long; afterwards every
			// key is -1 and every value 0.
			for (int index = 0; index < cache.keys.length; ++index) {
				cache.keys[index] = -1;
				cache.values[index] = 0;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "u.k(" + ')');
		}
	}

	static final void processSlot(ScriptState script, int slot) {
		try {
			// useSecondary decides which frame supplies the location and region passed on.
			WorldSelector frame = script.useSecondary ? script.secondaryFrame : script.primaryFrame;
			EntryComparator.setEditIndex(frame.location, frame.region, script, -2078305619);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "u.ny(" + ')');
		}
	}

	static final void setStringField(NpcDefinition definition, ModelList models, ScriptState script, int dummy) {
		try {
			String fieldValue = (String) script.stringStack[(script.objectStackSize -= 727162719) * -237077345];
			// When ScriptParser.findSuffix returns non-null, the last character is cut before the
			// string is parsed into script arguments.
			if (ScriptParser.findSuffix(fieldValue, script, (byte) 66) != null) {
				fieldValue = fieldValue.substring(0, fieldValue.length() - 1);
			}

			definition.scriptArgs = XpTable.popScriptArgs(fieldValue, script, (byte) -102);
			definition.usesScripts = true;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "u.om(" + ')');
		}
	}

	static final void runComponentQuery(ScriptState script, int dummy) {
		try {
			int opcode = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
			NpcDefinition operand = AbstractEngine.resolve(opcode, 1649091947);
			// The whole popped value resolves the definition, while its upper bits from >> 16 pick
			// the group; 0x00030007 picks KeyCodec.groups[3].
			int mode = opcode >> 16;
			ModelList op = KeyCodec.groups[mode];
			ComponentQueries.execute(operand, op, script, -1875484069);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "u.nj(" + ')');
		}
	}

	static final void runSetLabel(ScriptState script, int dummy) {
		try {
			WorldSelector frame = script.useSecondary ? script.secondaryFrame : script.primaryFrame;
			CacheManager.setLabelFromStack(frame.location, frame.region, script, -105939882);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "u.lm(" + ')');
		}
	}
}
