/*
 * Provides a doubly linked node that can detach itself, plus three static client helpers. The
 * first queues an entry on client.projectiles, with its height corrected for the source actor's
 * slot offsets. The second sends a component action for the entry found at a widget position. The
 * third redraws the minimap when the local player's plane changes. Every method rethrows runtime
 * failures through SegmentState.wrapException with a tag.
 */
package unnamed;

public class ListNode extends AbstractEngine {
	public ListNode prev;
	public ListNode next;

	public void unlink(int marker) {
		try {
			// A null prev marks a node that is not linked, so unlinking twice does nothing. A
			// linked node must also have next set; otherwise the rewiring throws and the error is
			// rethrown wrapped.
			if(this.prev == null) {
				return;
			}

			this.prev.next = this.next;
			this.next.prev = this.prev;
			// Clearing both links lets the prev-null check recognise the node as detached
			// afterwards.
			this.next = null;
			this.prev = null;
		} catch(RuntimeException e) {
			throw (SegmentState.wrapException(e, "agb.h(" + ')'));
		}
	}

	static void enqueueRenderEntry(final int kind, final int entityIndex, final int targetIndex, final int slot, int height, final int depth, final int extentX, final int extentZ, final int x, final int z, final int startCycle, final int endCycle, final int minDepth, final int maxDepth, final boolean bl, final int variant, final int flags) {
		try {
			// Height is corrected only when a source entity is given (nonzero) and a slot is
			// chosen (not -1).
			if (entityIndex != 0 && slot != -1) {
				Actor actor = null;
				// Negative indices name players, so -5 maps to player slot 4. The local player's
				// own slot resolves to PackedRecordTable.instance instead of the players array.
				if (entityIndex < 0) {
					final int npcIndex = -entityIndex - 1;
					if (-990134679 * client.localIndex == npcIndex) {
						actor = PackedRecordTable.instance;
					} else {
						actor = client.players[npcIndex];
					}
				} else {
					// Positive indices name NPCs looked up under entityIndex - 1, so 3 finds key
					// 2. A missing node leaves actor null and height unchanged.
					final EntityNode entityNode = (EntityNode) client.npcTable.findNode(entityIndex - 1);
					if (null != entityNode) {
						actor = (Actor) entityNode.value;
					}
				}

				if (null != actor) {
					final DefinitionEntry definition = actor.getRenderDefinition((byte) -117);
					// Both per-slot tables are optional and may have null rows. Where present,
					// their second component is subtracted, so offsets 10 and 4 turn height 100
					// into 86.
					if (definition.slotOffsets != null && definition.slotOffsets[slot] != null) {
						height -= definition.slotOffsets[slot][1];
					}

					if (definition.slotTranslations != null && null != definition.slotTranslations[slot]) {
						height -= definition.slotTranslations[slot][1];
					}
				}
			}

			// Start and end cycles are passed in relative to now and made absolute by adding the
			// current client cycle.
			final FollowingObject entry = new FollowingObject(client.scene.getScene(-143953505), kind, 501902561 * ModelCache.counter, 501902561 * ModelCache.counter, extentX, extentZ, height, startCycle + client.cycle, endCycle + client.cycle, minDepth, maxDepth, entityIndex, targetIndex, depth, bl, slot, variant);
			// The first target is the ground height at (x, z) minus depth, to be reached at the
			// absolute start cycle.
			entry.moveTowardsChecked(x, z, Sentinel.getTileValue(x, z, ModelCache.counter * 501902561, -974398881) - depth, client.cycle + startCycle, 1049394890);
			client.projectiles.addLast(new AppHolder(entry), 547678301);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "agb.mr(" + ')');
		}
	}

	public static void sendWidgetAction(final int slot, final int x, final int y, final String actionText, int marker) {
		try {
			// The entry is found from the (x, y) pair; when there is none, nothing happens at all.
			final NpcDefinition npc = SceneUtil.getEntry(x, y, (byte) -33);
			if (null == npc) {
				return;
			}

			// The script event fires before the flag and game-state checks, so it runs even when
			// no packet is sent.
			if (null != npc.opScript) {
				final WidgetEvent packet = new WidgetEvent();
				packet.source = npc;
				packet.opIndex = -1282362065 * slot;
				packet.opBase = actionText;
				packet.args = npc.opScript;
				HostPinger.flushPacket(packet, (short) -1729);
			}

			// Flags are indexed from zero while slots start at one, hence slot - 1.
			if (!client.getFlags(npc).isEnabled(slot - 1, -370783389)) {
				return;
			}

			final PacketSender packetSender = ClientSelector.getActiveConnection(-2146769283);
			// Packets go out only while the game state reads 16, 6 or 14.
			if (16 != 2088456883 * client.gameState && 2088456883 * client.gameState != 6 && 14 != client.gameState * 2088456883) {
				return;
			}

			if (null != npc.targetName && npc.targetKey != null) {
				final OutgoingPacket outgoing = ActionType.createLoader(PacketType.componentAction, packetSender.cipher, (byte) 25);
				// The leading byte is a size: a target name encoding to 5 bytes gives 7 + 5 + 1 =
				// 13.
				outgoing.buffer.writeByte(7 + StringCodec.encodedLength(npc.targetName, -1382113482) + 1, (byte) -118);
				outgoing.buffer.writeNegByte(npc.targetKey.toIntValue(-659234325), -1726201751);
				outgoing.buffer.writeShort(y, -825072080);
				outgoing.buffer.writeInt(x, (byte) 58);
				outgoing.buffer.writeNegatedByteOffset(slot, 1952321944);
				outgoing.buffer.writeString(npc.targetName, 341560924);
				packetSender.enqueue(outgoing, (short) 15581);
			} else {
				// Without both a target name and key, sending is handed to
				// SpriteEntry2.drawSpriteByType with the same slot and position.
				SpriteEntry2.drawSpriteByType(packetSender, npc, slot, x, y, 30342547);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "agb.jo(" + ')');
		}
	}

	static void updatePlayerPosition(Graphics2 g, int marker) {
		try {
			// Nothing to do while the recorded plane already matches the local player's plane.
			if(289742543 * WorldRenderer.plane == PackedRecordTable.instance.plane) {
				return;
			}

			if(client.scene.getScene(-1157709683) == null) {
				return;
			}

			Clock.tick(1532722379);
			// The plane is recorded only after the minimap draws successfully, so a failed draw is
			// retried on the next call.
			if(MinimapRenderer.drawMinimap(g, PackedRecordTable.instance.plane, 616699628)) {
				WorldRenderer.plane = 944842799 * PackedRecordTable.instance.plane;
			}

		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "agb.e(" + ')');
		}
	}
}
