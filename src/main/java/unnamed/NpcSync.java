package unnamed;

/**
 * The NPC update: which NPCs stay in view, their steps, those removed and those added, then the
 * flag blocks Mover.readPlayerUpdates reads. It comes as ServerPacket.VAR_BATCH: of the 178
 * handlers only VAR_BATCH, PLAYER_INFO and SOCIAL_UPDATE hand the body and its size to a decoder;
 * PLAYER_INFO's is the player update and SOCIAL_UPDATE's call fits the camera's update block
 * (UpdateBlockReader.readMaskedUpdate), and VAR_BATCH's static call has the player update's form
 * (its name is the namer's: its class also hosts setTradeMode). The layout below is a GUESS. The
 * NPCs in view are listed in client.npcIndices (client.npcCount of them), found by index in
 * client.npcTable and kept in client.npcs (client.npcNodeCount of them); the NPCs whose flag
 * block follows are listed in client.npcUpdateIndices (client.npcUpdateCount).
 *
 * The bit section, in the order read: the number of NPCs kept from the last list (8 bits), then
 * for each of them one bit (0: unchanged) or, after a 1, a 2-bit type: 0 a flag block follows, 1
 * a walk step (3-bit direction), 2 a run (two 3-bit directions), each step followed by a 1-bit
 * flag-block marker, 3 removed. Then the added NPCs: a 15-bit index (32767 ends the list), the
 * 16-bit definition id, the 30-bit position (plane in bits 28-29, x in bits 14-27, y in bits
 * 0-13, as the local player's first position) and a 1-bit flag-block marker. The NPCs past the
 * count kept, and every other NPC no longer listed, leave the table.
 */
public class NpcSync {

	/** The step directions by the wire code, row by row as the player update's (EntitySlot.applyUpdate): 0 is (-1,-1), 4 (+1,0). */
	static final MoveDirection[] DIRECTIONS = {MoveDirection.SOUTH_WEST, MoveDirection.SOUTH, MoveDirection.SOUTH_EAST,
			MoveDirection.WEST, MoveDirection.EAST, MoveDirection.NORTH_WEST, MoveDirection.NORTH,
			MoveDirection.NORTH_EAST};

	/** Reads one NPC update of size bytes; a body read to another length throws, as the player update does. */
	static final void readNpcInfo(PacketBuffer buffer, int size, byte guard) {
		client.npcUpdateCount = 0;
		buffer.startBitAccess(-155216085);
		int known = buffer.readBits(8, 63283659);
		if (known > 117223419 * client.npcCount) {
			throw new RuntimeException();
		}

		// The list is rebuilt in place: an NPC kept never moves to a later slot than it had.
		client.npcCount = 0;
		for (int i = 0; i < known; ++i) {
			int index = client.npcIndices[i];
			NpcEntity npc = (NpcEntity) ((EntityNode) client.npcTable.findNode(index)).value;
			if (buffer.readBits(1, 63283659) != 0) {
				int type = buffer.readBits(2, 63283659);
				if (type == 3) {
					continue;
				}

				boolean pending = true;
				if (type == 1) {
					npc.pushWaypoint(DIRECTIONS[buffer.readBits(3, 63283659)], PlayerSettings.DEFAULT.value, -1558390937);
					pending = buffer.readBits(1, 63283659) == 1;
				} else if (type == 2) {
					npc.pushWaypoint(DIRECTIONS[buffer.readBits(3, 63283659)], PlayerSettings.TYPE_TWO_SETTINGS.value, -1558390937);
					npc.pushWaypoint(DIRECTIONS[buffer.readBits(3, 63283659)], PlayerSettings.TYPE_TWO_SETTINGS.value, -1558390937);
					pending = buffer.readBits(1, 63283659) == 1;
				}

				if (pending) {
					client.npcUpdateIndices[(client.npcUpdateCount += 2003225257) * 1257208217 - 1] = index;
				}
			}

			client.npcIndices[(client.npcCount += -931462349) * 117223419 - 1] = index;
		}

		Tile base = client.scene.getBaseTile(-2008945277);
		while (true) {
			int index = buffer.readBits(15, 63283659);
			if (index == 32767) {
				break;
			}

			int definitionId = buffer.readBits(16, 63283659);
			int position = buffer.readBits(30, 63283659);
			boolean pending = buffer.readBits(1, 63283659) == 1;
			EntityNode node = (EntityNode) client.npcTable.findNode(index);
			if (node != null) {
				removeNpc(node);
			}

			NpcEntity npc = new NpcEntity(client.scene.getScene(456245944));
			npc.index = index * 1129949669;
			node = new EntityNode(npc);
			client.npcTable.insertNode(node, index);
			client.npcs[(client.npcNodeCount += -1082981571) * -969970667 - 1] = node;
			// The definition is taken as the flag block 0x1 takes a changed one.
			npc.applyDefinition(ResolvedValue.definitions.loadComponent(definitionId, 1514005773), true, true, true, (byte) 71);
			npc.setSize(npc.definition.scale * -638158213, 1543011190);
			npc.turnSpeed = (602431853 * npc.definition.ambientDistance << 3) * -2078140419;
			npc.teleportTo(position >> 28 & 3, (position >> 14 & 16383) - base.x * -223336775, (position & 16383) - base.y * 2078507111, true, npc.getSize(-244132690), (short) -32012);
			if (npc.definition.hasRecolors(-1445203498)) {
				SoundPlayer.addSound(npc.plane, npc.pathX[0], npc.pathZ[0], 0, null, npc, null, -1239942223);
			}

			if (pending) {
				client.npcUpdateIndices[(client.npcUpdateCount += 2003225257) * 1257208217 - 1] = index;
			}

			client.npcIndices[(client.npcCount += -931462349) * 117223419 - 1] = index;
		}

		buffer.endBitAccess(-1474016084);
		// Every NPC no longer listed leaves the table: those removed, those past the count kept, and
		// those of a session a game login ended (its reset empties client.npcs, not the table,
		// SceneScript.resetGameState).
		boolean[] listed = new boolean[32768];
		for (int i = 0; i < 117223419 * client.npcCount; ++i) {
			listed[client.npcIndices[i]] = true;
		}

		for (java.util.Iterator it = client.npcTable.iterator(); it.hasNext();) {
			EntityNode node = (EntityNode) it.next();
			if (!listed[(int) (node.key * -1217890216061950703L)]) {
				removeNpc(node);
			}
		}

		Mover.readPlayerUpdates(-1);
		if (size != 1704009187 * buffer.position) {
			throw new RuntimeException(1704009187 * buffer.position + " " + size);
		}
	}

	/** Takes the NPC out of the table and out of client.npcs, with the sounds its definition plays. */
	static void removeNpc(EntityNode node) {
		NpcEntity npc = (NpcEntity) node.value;
		if (npc.definition != null && npc.definition.hasRecolors(-1425490470)) {
			OverlayData.removeEntry(npc, 2092389985);
		}

		node.unlink(-595587098);
		int count = -969970667 * client.npcNodeCount;
		for (int i = 0; i < count; ++i) {
			if (client.npcs[i] == node) {
				client.npcs[i] = client.npcs[count - 1];
				client.npcs[count - 1] = null;
				client.npcNodeCount -= -1082981571;
				break;
			}
		}
	}
}
