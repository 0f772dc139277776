/*
 * An OptionFilter that accepts a target only when its type equals an expected value, its depth is
 * at least a bound, and every listed key is down on the DisplayPort. A null target passes only
 * when the expected value is -1. Conditions are decoded from unsigned bytes. The class also hosts
 * sendUpdates, which processes pending input, flushes two UI handlers and queues up to four
 * packets, and a script handler.
 */
package unnamed;

public class RuleCondition implements OptionFilter {
	
	/**
	 * Works as a minimum: matching fails when this derived value is greater than
	 * target.getDepthAt.
	 */
	final int maxValue;
	
	final int expectedValue;
	
	final int[] requiredIds;

	/**
	 * Checks run in the order type, depth, keys, and stop at the first failure; an empty
	 * requiredIds passes the key check. For example, with a derived type of 3, a derived bound of
	 * 2 and ids {5}, a type-3 target at depth 2 with key 5 down passes, and the same target at
	 * depth 1 fails. flag is not used.
	 */
	@Override
	public boolean matchesWithFlag(Target target, Source[] sources, int index,
						  DisplayPort port, int flag) {
		try {
			if (null == target) {
				if (-1 != expectedValue * 1553000211) {
					return false;
				}
			} else {
				if (expectedValue * 1553000211 != target.getType(1589246224)) {
					return false;
				}

				if (maxValue * 279874561 > target.getDepthAt(1810955087)) {
					return false;
				}

				int[] requiredIds = this.requiredIds;
				for (int k = 0; k < requiredIds.length; ++k) {
					if (!port.isKeyDown(requiredIds[k], -8827855)) {
						return false;
					}
				}
			}

			return true;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tk.v(" + ')');
		}
	}
	
	/**
	 * Runs the same checks as matchesWithFlag. Keep the two in step when changing either.
	 */
	@Override
	public boolean matches(Target target, Source[] sources, int index,
						  DisplayPort port) {
		if (null == target) {
			if (-1 != expectedValue * 1553000211) {
				return false;
			}
		} else {
			if (expectedValue * 1553000211 != target.getType(1589246224)) {
				return false;
			}

			if (maxValue * 279874561 > target.getDepthAt(-962992104)) {
				return false;
			}

			int[] requiredIds = this.requiredIds;
			for (int k = 0; k < requiredIds.length; ++k) {
				if (!port.isKeyDown(requiredIds[k], 167475635)) {
					return false;
				}
			}
		}

		return true;
	}
	
	static String tag;

	/**
	 * Reads the expected value, the bound and a count as unsigned bytes, then count more unsigned
	 * bytes as key ids, so there are at most 255 ids of 0 to 255 each. The bytes 1, 4, 2, 9, 10
	 * give ids {9, 10}. decodeFromBuffer reads the same layout, so keep the two in step.
	 */
	static RuleCondition decode(ByteBuffer2 buffer) {
		int expected = buffer.readUnsignedByte(1002142383);
		int max = buffer.readUnsignedByte(-1100379492);
		int count = buffer.readUnsignedByte(691497942);
		int[] ids = new int[count];
		for (int index = 0; index < count; ++index) {
			ids[index] = buffer.readUnsignedByte(2112565674);
		}

		return new RuleCondition(expected, max, ids);
	}

	/**
	 * requiredIds is kept by reference, not copied.
	 */
	RuleCondition(int expected, int max, int[] requiredIds) {
		try {
			this.expectedValue = -1439106277 * expected;
			this.maxValue = -874417151 * max;
			this.requiredIds = requiredIds;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tk.<init>(" + ')');
		}
	}

	static RuleCondition decodeFromBuffer(ByteBuffer2 buffer) {
		int expected = buffer.readUnsignedByte(741277311);
		int max = buffer.readUnsignedByte(94400631);
		int count = buffer.readUnsignedByte(-321974985);
		int[] ids = new int[count];

		for (int index = 0; index < count; ++index) {
			ids[index] = buffer.readUnsignedByte(920722612);
		}

		return new RuleCondition(expected, max, ids);
	}

	public static void sendUpdates(byte flag) {
		try {
			InputState.processPendingEvents(2019242278);
			UiEventQueue.primaryHandler.flushUpdates((byte) -77);
			UiEventQueue.secondaryHandler.flush((byte) -78);
			// The batch holds a short count, then for each source one byte from readIntH and a
			// 24-bit delta. Each delta is measured from the timestamp saved after the previous
			// source, and this carries over between calls.
			if (372998995 * client.sourceCount > 0) {
				OutgoingPacket packet = ActionType.createLoader(PacketType.EVENT_BATCH, client.connection.cipher, (byte) 116);
				packet.buffer.writeShort(client.sourceCount * 1491995980, -733964093);
				for (int index = 0; index < 372998995 * client.sourceCount; ++index) {
					Source source = client.sources[index];
					long delta = source.getLongA((byte) 42) - 7161358724738462909L * UiEventQueue.timestamp;
					// the delta is sent as a 24-bit value
					if (delta > 16777215L) {
						delta = 16777215L;
					}

					UiEventQueue.timestamp = source.getLongA((byte) -10) * 8846231805791594133L;
					packet.buffer.writeByte(source.readIntH(-144531409), (byte) -3);
					packet.buffer.writeMediumBE((int) delta, -740562796);
				}

				client.connection.enqueue(packet, (short) -3395);
			}

			// eventCount counts down while positive. The camera packet goes out only once it has
			// run out and syncPending is set, after which the count is reloaded and syncPending is
			// cleared.
			if (UiEventQueue.eventCount * -1328514897 > 0) {
				UiEventQueue.eventCount -= 602791503;
			}

			if (client.syncPending && UiEventQueue.eventCount * -1328514897 <= 0) {
				UiEventQueue.eventCount = -829071828;
				client.syncPending = false;
				int sceneX;
				int sceneY;
				// When the derived threadCount is 5, the angles come from the first-person actor's
				// facing, or are zero for other view types; otherwise they come from cameraPitch
				// and cameraYaw. Every angle is shifted right by 3, which divides it by 8.
				if (5 == 700615679 * OpcodeHelper.threadCount) {
					if (CameraController.cameraState.getViewType(1068383593) == ViewType.FIRST) {
						AnimatedActor actor = (AnimatedActor) CameraController.cameraState.getViewController((byte) -26);
						sceneX = MathUtils.toSceneX(actor.facing, (short) 592) >> 3;
						int base = 1024;
						// sceneY is (3072 minus the shifted value) mod 2048: a shifted value of
						// 512 gives 2560 % 2048 = 512, and 0 gives 1024.
						sceneY = (base * 3 - (SceneMath.toSceneY(actor.facing, -134667750) >> 3)) % (2 * base);
					} else {
						sceneX = 0;
						sceneY = 0;
					}
				} else {
					sceneX = client.cameraPitch >> 3;
					sceneY = client.cameraYaw >> 3;
				}

				OutgoingPacket packet = ActionType.createLoader(PacketType.CAMERA_POSITION, client.connection.cipher, (byte) 37);
				packet.buffer.writeShortLE5(sceneY, (byte) -14);
				packet.buffer.writeShortOffset2(sceneX, -22117560);
				client.connection.enqueue(packet, (short) -9710);
			}

			// WINDOW_MODE is sent only when debugEnabled differs from the copy saved at the last
			// send, and that copy is updated before sending.
			if (UiEventQueue.enabled != NodeTable.debugEnabled) {
				UiEventQueue.enabled = NodeTable.debugEnabled;
				OutgoingPacket packet = ActionType.createLoader(PacketType.WINDOW_MODE, client.connection.cipher, (byte) 46);
				packet.buffer.writeByte(NodeTable.debugEnabled ? 1 : 0, (byte) -106);
				client.connection.enqueue(packet, (short) -2611);
			}

			// The frame writes a zero byte, records the position after it as start, appends the
			// serialized preference bytes, and passes writeByteBack the number of bytes written
			// since start.
			if (!client.refreshPending) {
				OutgoingPacket packet = ActionType.createLoader(PacketType.STREAM_INIT, client.connection.cipher, (byte) 50);
				packet.buffer.writeByte(0, (byte) -45);
				int start = 1704009187 * packet.buffer.position;
				ByteBuffer2 cacheBuffer = CachePersistence.preferences.serialize(-2139789047);
				packet.buffer.writeBytes(cacheBuffer.data, 0, cacheBuffer.position * 1704009187, -1467785308);
				packet.buffer.writeByteBack(1704009187 * packet.buffer.position - start, 1775160834);
				client.connection.enqueue(packet, (short) 1407);
				// Set after the send so that later calls skip this block until a changed preference is saved.
				client.refreshPending = true;
			}

		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tk.y(" + ')');
		}
	}

	/**
	 * Writes maxFriends, scaled by a constant, without reading anything from the stack first.
	 */
	static final void pushSharedCount(ScriptState state, byte flag) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1492322143 * SessionLimits.maxFriends;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "tk.asr(" + ')');
		}
	}
}
