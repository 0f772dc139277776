/*
 * Decodes a slot index, a packed frame position and two region bytes, then applies them to
 * WorldDataLoader.blocks at that slot. applyParameter, resetEffect and updateEffect make the same
 * configure call, passing width, frameX, frameY and height in that order. The static helpers tear
 * down the client session and build a Model from a scene tile.
 */
package unnamed;

import java.io.IOException;

public class SpriteJob extends EffectBase {

	@Override
	public void applyParameter(int i) {
		try {
			WorldDataLoader.blocks[374779973 * slotIndex].configure(regionWidth * 1047646839,
					frameX * -858670155, 1900224289 * frameY,
					regionHeight * -2131357699, -1558531749);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("adz.t(").append(')').toString());
		}
	}

	final int regionWidth;

	final int frameX;

	final int frameY;

	@Override
	public void resetEffect() {
		WorldDataLoader.blocks[374779973 * slotIndex].configure(1047646839 * regionWidth,
				-858670155 * frameX, 1900224289 * frameY, -2131357699
						* regionHeight, -1264516539);
	}

	final int slotIndex;

	final int regionHeight;

	SpriteJob(ByteBuffer2 buffer) {
		super(buffer);
		try {
			slotIndex = 1146413709 * buffer.readUnsignedShort((byte) -14);
			// Packed frame position: high 16 bits and low 16 bits
			int i = buffer.readIntBE((byte) 1);
			// For a packed value 0x00030010, the frame values come from 3 and 16, each then
			// multiplied by its own constant.
			frameX = (i >>> 16) * 29465245;
			frameY = ((-729733919) * (i & 0xffff));
			// The two region bytes are unsigned, so each lies in 0..255 before scaling; they
			// follow the packed int in the stream.
			regionWidth = 1622517575 * buffer.readUnsignedByte(2123052538);
			regionHeight = (buffer.readUnsignedByte(-19954546) * -1632909995);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("adz.<init>(").append(')')
							.toString());
		}
	}

	@Override
	public void updateEffect() {
		WorldDataLoader.blocks[slotIndex * 374779973].configure(regionWidth * 1047646839,
				frameX * -858670155, 1900224289 * frameY, regionHeight
						* -2131357699, -1798421085);
	}

	public static final void resetClientState(boolean flag, int i) {
		try {
			PacketSender[] sessions = client.io;
			// Each sender is flushed and then closed. A flush IOException is ignored, so closing
			// still happens, and an empty io array skips the loop.
			for (int index = 0; index < sessions.length; index++) {
				PacketSender request = sessions[index];
				try {
					request.flush((short) 7875);
				} catch (IOException ioexception) {
				}
				request.closeStream((byte) -27);
			}
			SessionManager.resetAllState();
			ImageSprite.clearSession(false, (short) 17755);
			client.connection.clearQueueTry((byte) -124);
			client.connection.dropStream(1852883574);
			client.connection.resetBuffers((byte) 85);
			PaletteRenderer.resetState(1549000954);
			GroupType.resetNameCache(953648415);
			Dispatcher.releaseCachedModels(true, -2028594009);
			ValueTag.resetState(-2030602439);
			BufferedStreamWriter.resetClient(-900682037);
			// All subsystem resets run before the new client state is chosen. With flag false the
			// state is 9 and the browser notification runs, with any Throwable from it swallowed.
			client.localIndex = 1817333287;
			if (flag)
				ClientController.setClientState(1, (byte) 33);
			else {
				ClientController.setClientState(9, (byte) 80);
				try {
					BrowserCalls.call(AppletHolder.applet, "loggedout", (byte) 72);
				} catch (Throwable throwable) {
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("adz.fq(").append(')')
							.toString());
		}
	}

	static Model createSprite(int originX, int originY, int originZ,
			SceneTile model, int i) {
		try {
			// A null model yields null rather than a Model.
			if (model == null) {
				return null;
			}
			// Position comes from the three origin arguments, while offsets, sizes and type are
			// copied from the tile.
			return new Model(originX, originY, originZ, model.getOffsetX(),
					model.getOffsetY(), model.getOffsetZ(), model.getSizeX(), model.getSizeY(),
					model.getSizeZ(), model.getType());
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("adz.gx(").append(')')
							.toString());
		}
	}

}
