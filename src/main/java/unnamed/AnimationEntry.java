/*
 * Decodes a two-value handler record that refreshes an item in an ObjectGroup, and hosts static
 * script operations that pop operands from a ScriptState's int and object stacks and push results
 * back. The constructor must run first, reading originX and then encodeTo from the buffer. process
 * and apply then use both fields the same way, with apply rethrowing failures through
 * SegmentState.wrapException. The static helpers share the script stacks, so each must pop exactly
 * what its caller pushed, while getImagePixels turns a BufferedImage into one ARGB int per pixel.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class AnimationEntry implements Handler {

	public static short[] scratchShorts;

	/**
	 * Second unsigned short of the record; passed as the second argument of refreshItem.
	 */
	final int encodeTo;

	final SceneScript scene;

	/**
	 * First unsigned short of the record; selects the item both to refresh and to fetch
	 * afterwards.
	 */
	final int originX;

	@Override
	public void process(ObjectGroup group) {
		// Unlike apply, failures here propagate without being wrapped. The item is refreshed
		// before it is fetched, so getItem sees the updated entry; the getKey result is discarded.
		group.refreshItem(this.originX * 187290721, 96586211 * this.encodeTo, (short) 17576);
		ObjectDefinition item = group.getItem(this.originX * 187290721, (byte)-57);
		item.getKey(-1382483154);
	}

	AnimationEntry(SceneScript scene, ByteBuffer2 buffer) {
		try {
			this.scene = scene;
			// Read order is fixed: the first short goes to originX, the second to encodeTo.
			this.originX = buffer.readUnsignedShort((byte)-13) * -615002207;
			this.encodeTo = buffer.readUnsignedShort((byte)-47) * 1557119947;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fk.<init>(" + ')');
		}
	}

	@Override
	public void apply(ObjectGroup group, int dummy) {
		try {
			group.refreshItem(this.originX * 187290721, 96586211 * this.encodeTo, (short) 10489);
			ObjectDefinition item = group.getItem(this.originX * 187290721, (byte)-102);
			item.getKey(1066834979);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fk.v(" + ')');
		}
	}

	// Combines four stack values; the last one is added without a shift.
	static final void readPackedInt(ScriptState state, int dummy) {
		try {
			state.intStackSize -= -1993713132;
			// Example with stack values 1, 1, 0, 2: 1 + (1 << 14) + (0 << 28) + 2 = 16387. A third
			// value of 8 or more shifts into the sign bit, so the sum wraps to a negative int.
			int value = (state.intStack[state.intStackSize * 2086400589] << 0) + (state.intStack[state.intStackSize * 2086400589 + 1] << 14) + (state.intStack[2 + state.intStackSize * 2086400589] << 28) + state.intStack[3 + state.intStackSize * 2086400589];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = value;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fk.wy(" + ')');
		}
	}

	static final void handleWidgetClick(ScriptState state, byte dummy) {
		try {
			// Pops one object and casts it to Item; a value of another type throws
			// ClassCastException, which is wrapped like any other failure.
			Item item = (Item) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			// The controller object is cast to RopeEntity only when its type is
			// MemberTier.DEFAULT; any other type aborts with a bare RuntimeException before
			// repaintNeeded is set.
			if (CameraController.cameraState.getControllerType(2091319319) != MemberTier.DEFAULT) {
				throw new RuntimeException();
			} else {
				((RopeEntity) CameraController.cameraState.getControllerObject(55767729)).applyState(item, -1071266972);
				client.repaintNeeded = true;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fk.akc(" + ')');
		}
	}

	static final void ensureAccountState(ScriptState state, int dummy) {
		try {
			// The menu opens only when SessionCheck reports unavailable; the state argument is not
			// read.
			if (!SessionCheck.isAvailable((byte) -6)) {
				QuickActions.openMenu((byte) -79);
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fk.amj(" + ')');
		}
	}

	static final void stringIndexOf(ScriptState state, int dummy) {
		try {
			String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			state.intStackSize -= -996856566;
			int character = state.intStack[state.intStackSize * 2086400589];
			int fromIndex = state.intStack[1 + state.intStackSize * 2086400589];
			// String.indexOf returns -1 when the character is absent and treats a negative
			// fromIndex as 0; for "abcb", character 98 and fromIndex 2 the pushed value is 3.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = text.indexOf(character, fromIndex);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fk.ade(" + ')');
		}
	}

	static final void applyBytePair(ScriptState state, int dummy) {
		try {
			state.intStackSize -= 652198799;
			// The int-to-byte casts keep only the low eight bits, so 300 becomes 44.
			byte first = (byte) state.intStack[state.intStackSize * 2086400589];
			byte second = (byte) state.intStack[state.intStackSize * 2086400589 + 1];
			NpcDefinition key = AbstractEngine.resolve(state.intStack[2 + state.intStackSize * 2086400589], -93389984);
			PacketWriter.executeSwitch(key, new byte[] { first }, new byte[] { second }, state, (byte) -60);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fk.kx(" + ')');
		}
	}

	static final void pushActorReference(ScriptState state, short dummy) {
		try {
			TimedConfig config = ViewState.hoveredEntry;
			// target is set and 1 pushed only when the kind is 7, the index is within
			// 0..activeCount inclusive and the slot holds a player. Every other path pushes 0.
			if(ScriptHelper.getKind(config, -441893703) == 7) {
				int index = (int) config.getInterval((byte)-54);
				if (index >= 0 && index <= 1672499419 * PlayerSync.activeCount) {
					Player player = client.players[index];
					if (null != player) {
						state.target = player;
						state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
						return;
					}
				}
			}
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fk.wb(" + ')');
		}
	}

	static final void dispatchVarp(ScriptState state, int dummy) {
		try {
			int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			NpcDefinition key = AbstractEngine.resolve(id, 1156919363);
			// The high 16 bits of the id choose the group, so 0x00030005 reads groups[3]; a
			// negative id gives a negative index and an exception.
			ModelList layer = KeyCodec.groups[id >> 16];
			LayerDispatch.dispatchLayer(key, layer, state, -558322785);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fk.la(" + ')');
		}
	}

	// Single-band (type 10) and two-band (type 0) rasters are expanded to ARGB by hand.
	public static int[] getImagePixels(BufferedImage image, short dummy) {
		try {
			if (image.getType() != 10 && image.getType() != 0) {
				// Any other image type goes through getRGB, which returns default-ARGB pixels row
				// by row with a scansize equal to the width.
				return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
			} else {
				int[] pixels = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
				int[] result = new int[image.getWidth() * image.getHeight()];
				int i;
				if (image.getType() == 10) {
					for (i = 0; i < result.length; ++i) {
						// p + (p << 8) + (p << 16) repeats the grey level in all three channels,
						// and subtracting 16777216 wraps the top byte to 0xFF; p = 128 gives
						// 0xFF808080.
						result[i] = pixels[i] + ((pixels[i] << 8) + (pixels[i] << 16)) - 16777216;
					}
				} else {
					for (i = 0; i < result.length; ++i) {
						// Even entries hold the grey level and odd entries the alpha: grey 0x40
						// with alpha 0x80 gives 0x80404040.
						result[i] = pixels[i * 2] + (pixels[i * 2 + 1] << 24) + ((pixels[i * 2] << 16) + (pixels[i * 2] << 8));
					}
				}
				return result;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fk.j(" + ')');
		}
	}
}
