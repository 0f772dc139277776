/*
 * Static client routines over shared client state: keepalive sending on each connection in
 * client.io, projection of a world point into client.screenPoint through the active scene
 * transform, drawing of a name label rotated with the camera, a script op that sets an NPC outline
 * flag, and insertion of a node into DialogState.queue. All methods except pollPendingRequests
 * rewrap a RuntimeException through SegmentState.wrapException with a tag naming the method.
 */
package unnamed;

import java.io.IOException;

public class ClientPackets {
	static ModelHandle cameraState;

	/**
	 * The catch only takes RuntimeException, so the Error always escapes and no instance can be
	 * built.
	 */
	ClientPackets() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					(new StringBuilder()).append("px.<init>(").append(')').toString());
		}
	}

	public static void pollPendingRequests(boolean force) {
		TrackedUpdater.cache.tickEffects(1907792788);
		if (!Region.isSpecialType(client.gameState * 2088456883, 423685287)) {
			return;
		}
		PacketSender[] senders = client.io;
		for (int i = 0; i < senders.length; ++i) {
			PacketSender sender = senders[i];
			sender.pendingBytes += 1469778439;
			// This return leaves the whole method, not just this loop step: without force, the
			// first sender whose counter is still below 50 ends the scan, so later senders and the
			// closing tickEffects call are skipped.
			if (sender.pendingBytes * -602651721 < 50 && !force) {
				return;
			}
			sender.pendingBytes = 0;
			if (!sender.connectionLost && sender.getStream(-1285809351) != null) {
				sender.enqueue(ActionType.createLoader(PacketType.KEEPALIVE, sender.cipher, (byte) 122),
						(short) -3970);
				try {
					sender.flush((short) 1174);
				} catch (IOException ex) {
					// A failed flush marks the sender lost, and the check above then keeps later
					// calls from writing to it.
					sender.connectionLost = true;
				}
			}
		}
		TrackedUpdater.cache.tickEffects(2101084669);
	}

	static final void computeMinimapOffset(int z, int x, int y, int yaw, int heightOffset, boolean unbounded,
			boolean keepViewportOffset, byte b) {
		try {
			// Unless unbounded is set, points within 512 units of any scene edge are rejected; for
			// a getSizeX of 104, for example, x must lie in 512..52224.
			if (!unbounded && (x < 512 || y < 512 || x > (client.scene.getSizeX((byte) -3) - 2) * 512
					|| y > (client.scene.getHeight((byte) 0) - 2) * 512)) {
				client.screenPoint[0] = client.screenPoint[1] = -1.0F;
			} else {
				// The z argument is replaced by the tile value at x, y minus heightOffset.
				z = Sentinel.getTileValue(x, y, z, -974398881) - heightOffset;
				// The yaw rotation is applied to activeCache only for the projection and then
				// turned back by -yaw, so the cache keeps the orientation it had before the call.
				client.cameraTransform.set(SceneBase.activeCache.getTransform());
				client.cameraTransform.rotate(yaw, 0.0F, 0.0F);
				SceneBase.activeCache.setTransform(client.cameraTransform);
				if (unbounded) {
					SceneBase.activeCache.projectUnclipped(x, z, y, client.screenPoint);
				} else {
					SceneBase.activeCache.project(x, z, y, client.screenPoint);
				}
				client.cameraTransform.rotate(-yaw, 0.0F, 0.0F);
				SceneBase.activeCache.setTransform(client.cameraTransform);
				if (!keepViewportOffset) {
					client.screenPoint[0] -= -599734149 * client.viewportX;
					client.screenPoint[1] -= 1636392885 * client.viewportY;
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					(new StringBuilder()).append("px.ie(").append(')').toString());
		}
	}

	static void drawLabel(NpcDefinition npc, MaskData scene, int xPos, int yPos, int offsetX, int offsetY,
			int heightOffset, String name, Font2 boldFont, ArrayUtil metrics, int flags, byte slotKey) {
		try {
			// Mode 5 of OpcodeHelper.threadCount takes the scaled floating yaw of
			// CameraController.cameraState, mode 4 uses cameraYaw without yawOffset, and other
			// modes add yawOffset; the & 16383 keeps each angle in 0..16383 for the TrigTables
			// lookup.
			int angle = 0;
			if (700615679 * OpcodeHelper.threadCount == 5) {
				angle = (int) (CameraController.cameraState.getYawAngle((byte) -3) * 2607.5945876176133D)
						+ client.yawOffset * 670964467 & 16383;
			} else if (700615679 * OpcodeHelper.threadCount == 4) {
				angle = client.cameraYaw & 16383;
			} else {
				angle = client.cameraYaw + 670964467 * client.yawOffset & 16383;
			}

			int max = Math.max(2003669791 * npc.tileX / 2, 218097133 * npc.tileY / 2);
			int margin = max + 10;
			// With a scaled tileX of 200 and tileY of 100 the margin is 110, so an offset of (80,
			// 80), where 12800 > 12100, is skipped.
			if (offsetX * offsetX + offsetY * offsetY > margin * margin) {
				return;
			}
			int sin = TrigTables.sin[angle];
			int cos = TrigTables.cos[angle];
			// Outside mode 4, sine and cosine are scaled by 256 / (256 + zoom term); mode 4
			// ignores the zoom.
			if (4 != OpcodeHelper.threadCount * 700615679) {
				sin = 256 * sin / (-1005747027 * client.minimapZoom + 256);
				cos = cos * 256 / (256 + -1005747027 * client.minimapZoom);
			}

			int rotatedX = offsetY * sin + offsetX * cos >> 14;
			int rotatedY = -offsetX * sin + offsetY * cos >> 14;
			int textWidth = metrics.measureMaxLineWidth(name, 100, null, 1375114605);
			int textHeight = metrics.computeHeight(name, 100, 0, null, 546958482);
			int left = rotatedX - textWidth / 2;
			// Draws only when the left edge and rotated y lie within plus or minus the full scaled
			// tileX and tileY; rotatedY is subtracted, so larger values give a smaller screen y.
			if (left >= -(2003669791 * npc.tileX) && left <= 2003669791 * npc.tileX
					&& rotatedY >= -(218097133 * npc.tileY) && rotatedY <= 218097133 * npc.tileY) {
				boldFont.drawTextBox(name, left + 2003669791 * npc.tileX / 2 + xPos, yPos + 218097133 * npc.tileY / 2
						- rotatedY - heightOffset - textHeight, textWidth, 50, flags, 0, 1, 0, 0, null, null, scene,
						xPos, yPos, -1765049082);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					(new StringBuilder()).append("px.s(").append(')').toString());
		}
	}

	static final void setOutlineFlag(NpcDefinition npc, ModelList models, ScriptState state, byte b) {
		try {
			// Only exactly 1 turns the outline on; any other popped value turns it off.
			int flag = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			npc.hasOutline = flag == 1;
			PlayerMover.invalidate(npc, -66477052);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					(new StringBuilder()).append("px.ec(").append(')').toString());
		}
	}

	static void addOrMergeEntry(NodeCache item, int b) {
		try {
			item.unlink((byte) 97);

			boolean merged = false;
			// Nothing is combined: the item goes before the first node whose first key pairs with
			// its own under isAllowedPair, or else at the tail, which is also where it lands in an
			// empty queue.
			for (NodeCache cache = (NodeCache) DialogState.queue.first(302476294); null != cache; cache = (NodeCache) DialogState.queue
					.nextCursor((byte) 0)) {
				if (ClientSelector.isAllowedPair(item.peekFirstKey(-458766891),
						cache.peekFirstKey(-458766891), (byte) 18)) {
					NodeList2.insertBefore(item, cache);
					merged = true;
					break;
				}
			}
			if (!merged) {
				DialogState.queue.append2(item, (byte) -15);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					(new StringBuilder()).append("px.l(").append(')').toString());
		}
	}
}
