/*
 * Decodes a bit-packed update for one player index and applies it to client.players. A pending bit
 * comes first, then a 2-bit type: 0 removes the player and saves its coordinates, yaw, animation,
 * mode and hidden flag in an EntitySlot, 1 and 2 walk one or two tiles, and 3 reads one more bit
 * to choose a short or a long jump. Jumps also move the plane and keep ClientVars.plane in line
 * for the local player. getDefinition separately casts an entry from ChatMessages.nodeCache.
 */
package unnamed;

public class EntitySlot
{

	ScaleMode state;
	int yaw;
	int animationId;
	int packedCoords;
	boolean hidden;
	static ModelHandle[] widgets;


	/**
	 * A new snapshot starts in ScaleMode.Alternate until applyUpdate copies in the player's mode.
	 */
	EntitySlot() {
		try {
			state = ScaleMode.Alternate;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "j.<init>(" + ')');
		}
	}

	public static ActionEntry getDefinition(int id, int unused) {
		try {
			return (ActionEntry)ChatMessages.nodeCache.findNode(id);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "j.y(" + ')');
		}
	}

	static void applyUpdate(PacketBuffer buffer, int index, int unused) {
		try {
			Tile base = client.scene.getBaseTile(805255955);
			boolean pending = buffer.readBits(1, 63283659) == 1;
			if (pending) {
				// Pending players are added to PlayerSync.pendingIndices; the counter changes
				// before it forms the index.
				PlayerSync.pendingIndices[(PlayerSync.pendingCount -= 1847880729) * 472502231 - 1] = index;
			}

			int type = buffer.readBits(2, 63283659);
			Player player = client.players[index];
			if (type == 0) {
				// Player leaves the local list; keep a snapshot of its state
				if (pending) {
					// A pending removal returns early, so the player stays in client.players and
					// no snapshot is made.
					return;
				}

				// The local player must never be removed this way; the exception gets wrapped
				// below.
				if (client.localIndex * -990134679 == index) {
					throw new RuntimeException();
				}

				EntitySlot slot = PlayerSync.snapshots[index] = new EntitySlot();
				StreamDecoder.getModes(1905260965);
				// Packs plane in bits 28 and up, absolute x >> 6 from bit 14, and absolute z >> 6
				// below that; an absolute x of 3222 gives 50 in the x field.
				slot.packedCoords = 2052781033 * ((player.pathZ[0] + base.y * 2078507111 >> 6) + (((player.pathX[0] + base.x * -223336775 >> 6) << 14) + (player.plane << 28)));
				// A set idleTicks is used as the yaw; otherwise the yaw mover's current position
				// is used.
				if (-1235315517 * player.idleTicks != -1) {
					slot.yaw = 2008174803 * player.idleTicks;
				} else {
					slot.yaw = player.yawMover.getPosition((byte) 1) * -229813583;
				}

				slot.animationId = player.animationId * 2031675217;
				slot.state = player.mode;
				slot.hidden = player.hidden;
				if (204639113 * player.updateFlag > 0) {
					ClientSync.releaseCachedNode(player, -1623543298);
				}

				// Cleared only after the snapshot has read every field it needs from the player.
				client.players[index] = null;
				// A trailing bit says whether a spawn record for this index follows in the buffer.
				if (buffer.readBits(1, 63283659) != 0) {
					PlayerSync.readNpcSpawn(buffer, index);
				}
			} else {
				int dir;
				int value;
				int targetX;
				if (1 == type) {
					// Single step in one of eight directions
					dir = buffer.readBits(3, 63283659);
					int moved = buffer.readBits(1, 63283659);
					int x = player.pathX[0];
					value = player.pathZ[0];
					switch (moved) {
						case 1:
							// A further 2-bit code picks a cardinal step: 0 gives z+1, 1 gives
							// x-1, 2 gives x+1, 3 gives z-1.
							switch (buffer.readBits(2, 63283659)) {
								case 0:
									player.moveTo(x, 1 + value, PlayerSync.planes[index], -1212628867);
									break;
								case 1:
									player.moveTo(x - 1, value, PlayerSync.planes[index], -1401422938);
									break;
								case 2:
									player.moveTo(1 + x, value, PlayerSync.planes[index], 325862503);
									break;
								case 3:
									player.moveTo(x, value - 1, PlayerSync.planes[index], -1117404532);
							}
						default:
							// Codes run row by row from (x-1, z-1) to (x+1, z+1) and skip the
							// centre; for example, 6 gives z+1.
							if (0 == dir) {
								--x;
								--value;
							} else if (1 == dir) {
								--value;
							} else if (2 == dir) {
								++x;
								--value;
							} else if (3 == dir) {
								--x;
							} else if (4 == dir) {
								++x;
							} else if (5 == dir) {
								--x;
								++value;
							} else if (6 == dir) {
								++value;
							} else if (7 == dir) {
								++x;
								++value;
							}

							player.moveTo(x, value, PlayerSync.planes[index], -1152434558);
					}
				} else if (2 == type) {
					// Two-tile step in one of sixteen directions
					dir = buffer.readBits(4, 63283659);
					int x = player.pathX[0];
					value = player.pathZ[0];
					// Codes trace the edge of the 5x5 square around the tile: 0 to 4 along z-2, 5
					// to 10 on the sides, 11 to 15 along z+2; for example, 12 gives x-1, z+2.
					if (0 == dir) {
						x -= 2;
						value -= 2;
					} else if (dir == 1) {
						--x;
						value -= 2;
					} else if (2 == dir) {
						value -= 2;
					} else if (3 == dir) {
						++x;
						value -= 2;
					} else if (4 == dir) {
						x += 2;
						value -= 2;
					} else if (5 == dir) {
						x -= 2;
						--value;
					} else if (6 == dir) {
						x += 2;
						--value;
					} else if (dir == 7) {
						x -= 2;
					} else if (8 == dir) {
						x += 2;
					} else if (9 == dir) {
						x -= 2;
						++value;
					} else if (10 == dir) {
						x += 2;
						++value;
					} else if (dir == 11) {
						x -= 2;
						value += 2;
					} else if (dir == 12) {
						--x;
						value += 2;
					} else if (13 == dir) {
						value += 2;
					} else if (dir == 14) {
						++x;
						value += 2;
					} else if (dir == 15) {
						x += 2;
						value += 2;
					}

					player.moveTo(x, value, PlayerSync.planes[index], -302346989);
				} else if (0 == buffer.readBits(1, 63283659)) {
					// Short jump: signed 5-bit offsets relative to the current tile
					dir = buffer.readBits(15, 63283659);
					// Bits 12 to 14 hold the move code, bits 10 and 11 the plane delta, bits 5 to
					// 9 the x offset and bits 0 to 4 the z offset.
					value = dir >> 12 & 7;
					int planeDelta = (byte) (dir >> 10) & 3;
					targetX = dir >> 5 & 31;
					// Values above 15 wrap to negative, so 31 becomes -1 and the range is -16 to
					// 15.
					if (targetX > 15) {
						targetX -= 32;
					}

					int targetY = dir & 31;
					if (targetY > 15) {
						targetY -= 32;
					}

					targetX += player.pathX[0];
					targetY += player.pathZ[0];
					// The teleport code places the player directly; any other code minus one is
					// stored in PlayerSync.planes and used as the move type.
					if (value == PlayerSettings.TELEPORT.id * 1254789349) {
						player.teleportToTile(targetX, targetY, -482900024);
					} else {
						PlayerSync.planes[index] = (byte) (value - 1);
						player.moveTo(targetX, targetY, PlayerSync.planes[index], -1352721407);
					}

					// The plane wraps within 0 to 3, so plane 3 plus delta 2 gives 1.
					player.plane = ((SceneNode) player).mode = (byte) (planeDelta + player.plane & 3);
					// On a bridge tile the scene mode sits one above the player's plane.
					if (client.scene.getTileFlags(-607410622).isBridge(targetX, targetY, 1877687316)) {
						++((SceneNode) player).mode;
					}

					if (index == -990134679 * client.localIndex && player.plane != 1613935135 * ClientVars.plane) {
						ClientVars.plane = -680244769 * player.plane;
					}
				} else {
					// Long jump: 14-bit coordinates wrapped around the region base
					dir = buffer.readBits(3, 63283659);
					// Holds the plane delta in bits 28 and 29, x in bits 14 to 27 and z in bits 0
					// to 13.
					value = buffer.readBits(30, 63283659);
					int planeDelta = value >> 28 & 3;
					targetX = value >> 14 & 16383;
					int targetY = value & 16383;
					// Adds to the absolute coordinate, wraps to 14 bits, then makes it
					// scene-relative again; 16380 plus 10 wraps to 6.
					targetX = targetX + (player.pathX[0] + -223336775 * base.x) & 16383;
					targetX -= -223336775 * base.x;
					targetY = targetY + (player.pathZ[0] + base.y * 2078507111) & 16383;
					targetY -= 2078507111 * base.y;
					if (PlayerSettings.TELEPORT.id * 1254789349 == dir) {
						player.teleportToTile(targetX, targetY, 106895306);
					} else {
						PlayerSync.planes[index] = (byte) (dir - 1);
						player.moveTo(targetX, targetY, PlayerSync.planes[index], -1391143521);
					}

					player.plane = ((SceneNode) player).mode = (byte) (planeDelta + player.plane & 3);
					if (client.scene.getTileFlags(1740070251).isBridge(targetX, targetY, 2065031783)) {
						++((SceneNode) player).mode;
					}

					// Unlike the short jump, this updates the local plane even when it has not
					// changed.
					if (index == -990134679 * client.localIndex) {
						ClientVars.plane = -680244769 * player.plane;
					}
				}

			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "j.n(" + ')');
		}
	}

}
