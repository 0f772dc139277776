/*
 * Holds ten fixed ImageLoader instances, each storing a code derived from its id, plus static
 * helpers the client calls directly. decodeImage turns encoded image bytes into a sprite through
 * AWT. Several helpers act as script opcodes that read values from a ScriptState's int stack, and
 * scaleColor adjusts the low seven bits of a packed colour. Each method and the constructor
 * rethrow any RuntimeException wrapped by SegmentState.wrapException with a short tag.
 */
package unnamed;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;

public class ImageLoader {

	static final ImageLoader ZERO = new ImageLoader(0);
	public static final ImageLoader ONE = new ImageLoader(1);
	public static final ImageLoader TWO = new ImageLoader(2);
	public static final ImageLoader THREE = new ImageLoader(3);
	public static final ImageLoader FOUR = new ImageLoader(4);
	public static final ImageLoader FIVE = new ImageLoader(5);
	public static final ImageLoader SIX = new ImageLoader(6);
	public static final ImageLoader SEVEN = new ImageLoader(7);
	static final ImageLoader EIGHT = new ImageLoader(8);
	public static final ImageLoader NINE = new ImageLoader(9);
	public final int code;

	ImageLoader(int id) {
		try {
			this.code = id * -84548991;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pm.<init>(" + ')');
		}
	}

	static ModelHandle decodeImage(byte[] data, int dummy) {
		try {
			if(null == data) {
				throw new RuntimeException("");
			} else {
				// retries until loading finishes without being interrupted
				while (true) {
					try {
						Image image = Toolkit.getDefaultToolkit().createImage(data);
						MediaTracker tracker = new MediaTracker(ClientHolder.canvas);
						tracker.addImage(image, 0);
						// Blocks until the image is fully decoded or has failed, so the width and
						// height read next are final values rather than -1 placeholders.
						tracker.waitForAll();
						int width = image.getWidth(ClientHolder.canvas);
						int height = image.getHeight(ClientHolder.canvas);
						if(tracker.isErrorAny() || width < 0 || height < 0) {
							throw new RuntimeException("");
						}

						// Pixels are grabbed row by row with a scan size equal to the width, so
						// pixel (x, y) lands at index y * width + x.
						int[] pixels = new int[height * width];
						PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
						grabber.grabPixels();
						return SceneBase.activeCache.createSprite(pixels, 0, width, width, height, (byte) 9);
					} catch (InterruptedException ignored) {
					}
				}
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pm.n(" + ')');
		}
	}

	/**
	 * Lowers the int stack size once, then reads three consecutive slots from the new top into the
	 * definition's animation fields before PlayerMover.invalidate is told of the change.
	 */
	static final void readPosition(NpcDefinition definition, ModelList models, ScriptState state, int dummy) {
		try {
			state.intStackSize -= 652198799;
			definition.walkAnimB = state.intStack[2086400589 * state.intStackSize] * 568551015;
			definition.turnAnimA = -612722039 * state.intStack[state.intStackSize * 2086400589 + 1];
			definition.walkAnimA = -109085475 * state.intStack[2086400589 * state.intStackSize + 2];
			PlayerMover.invalidate(definition, 23995580);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pm.eo(" + ')');
		}
	}

	static final void runSoundCommand(ScriptState state, int dummy) {
		try {
			SceneData.runForEntity(state, state.target, 115102251);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pm.akw(" + ')');
		}
	}

	public static void notifyChange(Player player, int dummy) {
		try {
			// Looks for an existing sound queue keyed by the player's index. A new sound is added
			// at the player's plane and first path tile only when none exists; otherwise the
			// existing queue is restarted.
			EffectQueue queue = (EffectQueue) EffectQueue.playerSounds.findNode((long) (player.index * -1604359187));
			if(null == queue) {
				SoundPlayer.addSound(player.plane, player.pathX[0], player.pathZ[0], 0, null, null, player, -1364197524);
			} else {
				queue.restart((byte) -35);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pm.b(" + ')');
		}
	}

	static final void setDisplayMode(ScriptState state, int dummy) {
		try {
			// The mode is popped even when it lies outside 1..2, and such values leave the window
			// untouched.
			int mode = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			if(mode >= 1 && mode <= 2) {
				ClientRequest.setupWindow(mode, -1, -1, false, -1121386951);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pm.aia(" + ')');
		}
	}

	public static final int scaleColor(int color, int scale, int dummy) {
		try {
			if(-1 == color) {
				// -1 bypasses scaling and returns a fixed marker value instead of a colour.
				return 12345678;
			} else {
				// scales the low seven bits, clamped to 2..126
				int lightness = scale * (color & 127) >> 7;
				if(lightness < 2) {
					lightness = 2;
				} else if(lightness > 126) {
					lightness = 126;
				}

				// Example: color 4660 and scale 256 give lightness 52 * 256 >> 7 = 104, plus 4660
				// & 65408 = 4608, so 4712. Scale 0 gives 0, clamped to 2, so 4610. Bits above the
				// sixteenth are dropped by the mask.
				return lightness + (color & 65408);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "pm.o(" + ')');
		}
	}
}
