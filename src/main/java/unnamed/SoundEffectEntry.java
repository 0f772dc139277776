/*
 * Decodes an effect record from a buffer and applies it to the Actor held in
 * WorldDataLoader.groups at the record's streamSlot. applyParameter, resetEffect and updateEffect
 * run the same branch. A zero sampleCount product sends bufferData, four copies of the sampleRate
 * product, to ActionType2.updateSlots; a nonzero one sends single-element arrays to
 * MapSceneBuilder.applyOverlayConfig. isEnabled, canRemove and isVisible all report whether the
 * loader entry for the sampleRate product is loaded. The static helpers parse a widget descriptor,
 * open a preferences file and apply script operands.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class SoundEffectEntry extends EffectBase {

	@Override
	boolean isEnabled(byte b) {
		try {
			return ScriptLoader.loader.loadEntry(1047776521 * sampleRate, 2128808327).isLoaded(-606636712);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("ady.a(").append(')').toString());
		}
	}

	final int sampleCount;

	final int[] bufferData;

	@Override
	public void applyParameter(int i) {
		try {
			Actor actor = WorldDataLoader.groups[-1039416023 * streamSlot].getModel(1169096695);
			// Only sampleCount chooses the branch. Both paths use the same actor and the
			// sampleRate product, with 0 as the second array value.
			if (0 == sampleCount * -315501083)
				ActionType2.updateSlots(actor, bufferData, 0, false, -109083957);
			else
				MapSceneBuilder.applyOverlayConfig(actor, new int[] { sampleRate * 1047776521 },
						new int[] { 0 }, new int[] { -315501083 * sampleCount },
						(byte) 58);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, new StringBuilder().append("ady.t(").append(')').toString());
		}
	}

	final int streamSlot;

	final int sampleRate;

	@Override
	public void resetEffect() {
		Actor actor = WorldDataLoader.groups[-1039416023 * streamSlot].getModel(1152225324);
		if (0 == sampleCount * -315501083)
			ActionType2.updateSlots(actor, bufferData, 0, false, -1321926265);
		else
			MapSceneBuilder.applyOverlayConfig(actor, new int[] { sampleRate * 1047776521 },
					new int[] { 0 }, new int[] { -315501083 * sampleCount },
					(byte) 94);
	}

	/**
	 * Fields are read in stream order after EffectBase's constructor has run: unsigned short, big
	 * smart, then big-endian int.
	 */
	SoundEffectEntry(ByteBuffer2 buffer) {
		super(buffer);
		try {
			streamSlot = buffer.readUnsignedShort((byte) 47) * 1893508889;
			bufferData = new int[4];
			sampleRate = (buffer.readBigSmart2(-1935637507) * -688139975);
			// Fills all four entries with the same sampleRate product; a product of 7 gives {7, 7,
			// 7, 7}.
			Arrays.fill(bufferData, 0, bufferData.length, 1047776521 * sampleRate);
			sampleCount = 2025414637 * buffer.readIntBE((byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("ady.<init>(").append(')')
							.toString());
		}
	}

	@Override
	public void updateEffect() {
		Actor actor = WorldDataLoader.groups[streamSlot * -1039416023].getModel(-612648384);
		if (0 == sampleCount * -315501083)
			ActionType2.updateSlots(actor, bufferData, 0, false, 1947052098);
		else
			MapSceneBuilder.applyOverlayConfig(actor, new int[] { sampleRate * 1047776521 },
					new int[] { 0 }, new int[] { sampleCount * -315501083 },
					(byte) 65);
	}

	@Override
	boolean canRemove() {
		return ScriptLoader.loader.loadEntry(sampleRate * 1047776521, 1661581825).isLoaded(-1302154324);
	}

	@Override
	boolean isVisible() {
		return ScriptLoader.loader.loadEntry(sampleRate * 1047776521, 1070761676).isLoaded(-1277515048);
	}

	static final void pushStringOperand(NpcDefinition actor2,
			ModelList clientcontext, ScriptState scriptstate, byte i) {
		try {
			String string = (String) scriptstate.stringStack[(scriptstate.objectStackSize -= 727162719)
					* -237077345];
			// When ScriptParser.findSuffix returns non-null, the last character is dropped, so a
			// five-character string becomes its first four before the arguments are parsed.
			if (ScriptParser.findSuffix(string, scriptstate, (byte) -76) != null)
				string = string.substring(0, string.length() - 1);
			// usesScripts is set after handlerArgs, so a parse failure leaves the flag unchanged.
			actor2.handlerArgs = XpTable.popScriptArgs(string, scriptstate, (byte) 76);
			actor2.usesScripts = true;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("ady.nw(").append(')').toString());
		}
	}

	static WidgetContext readDescriptor(ByteBuffer2 buffer, int i) {
		try {
			// Each leading byte indexes a type table, so a byte beyond the table length throws and
			// is wrapped. The seven following fields are read in a fixed order, with x, y and
			// depth signed.
			GameContext eventcontext = (KeyType.getTypes(918500318))[buffer
					.readUnsignedByte(306688447)];
			Canvas2 canvaspixel = (ShapeTypes.getTypes(2070625180))[buffer
					.readUnsignedByte(-1386232763)];
			int x = buffer.readShortSigned2((byte) 8);
			int y = buffer.readShortSigned2((byte) 8);
			int width = buffer.readUnsignedShort((byte) -20);
			int height = buffer.readUnsignedShort((byte) -4);
			int depth = buffer.readShortSigned2((byte) 8);
			int sceneryId = buffer.readBigSmart2(-1935637507);
			int animIndex = buffer.readIntBE((byte) 1);
			return new WidgetContext(eventcontext, canvaspixel, x, y, width,
					height, depth, sceneryId, animIndex);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("ady.v(").append(')').toString());
		}
	}

	public static StoreFile openPreferences(String suffix, String accountType,
			boolean fallback, int i) {
		try {
			File primaryCandidate = new File(ClientSync.cacheFile,
					"preferences" + suffix + ".dat");
			// The primary file in the cache directory wins when it exists and opens. An
			// IOException falls through silently to the next candidate.
			if (primaryCandidate.exists()) {
				try {
					return new StoreFile(primaryCandidate, "rw", 10000L);
				} catch (IOException ioexception) {
				}
			}
			String buildSuffix = "";
			// Picks a build suffix. With suffix "_x", a pendingCount product of 33 gives a name
			// ending in preferences_x_rc.dat, 34 gives _wip, and any other value adds nothing.
			if ((33 == 677277471 * ComponentBase.pendingCount))
				buildSuffix = "_rc";
			else if (34 == 677277471 * ComponentBase.pendingCount)
				buildSuffix = "_wip";
			File secondaryCandidate = new File(ClientUtils.defaultLabel,
					"northwind_" + accountType + "_preferences" + suffix
							+ buildSuffix + ".dat");
			// With fallback true the secondary file is skipped entirely, even when it exists.
			if (!fallback && secondaryCandidate.exists()) {
				try {
					return new StoreFile(secondaryCandidate, "rw", 10000L);
				} catch (IOException ioexception) {
				}
			}
			// Neither file could be opened as it was: create the primary one
			try {
				return new StoreFile(primaryCandidate, "rw", 10000L);
			} catch (IOException ioexception) {
				throw new RuntimeException();
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("ady.b(").append(')').toString());
		}
	}

	/**
	 * Sets client.dateCookiePending and then calls ContextState.setDateCookie; the script state is
	 * not read.
	 */
	static final void onLogout(ScriptState scriptstate, int i) {
		try {
			client.dateCookiePending = true;
			ContextState.setDateCookie(689905478);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("ady.anq(").append(')')
							.toString());
		}
	}

}
