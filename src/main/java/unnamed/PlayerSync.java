/*
 * Keeps per-slot tables for 2048 player slots and decodes the sync data that updates them and
 * client.players. initLocalPlayer seeds the tables: the local slot becomes the only active one,
 * and each other slot from 1 to 2047 gets a packed region snapshot. Each frame readPlayerFlags
 * walks the active and inactive lists in bit mode. It hands active slots to EntitySlot.applyUpdate
 * and inactive ones to readNpcSpawn, which either creates a Player from the slot's snapshot or
 * moves the snapshot. Slots whose record sets a queued bit collect in pendingIndices, and
 * applyExtendedInfo later reads one byte-aligned mask for each of them; the five identical
 * apply*Info methods decode the blocks a mask selects and cache two of them per slot for replay.
 * The remaining methods are small state lookups, script stack handlers and a loader that reads a
 * whole file into a SaveState.
 */
package unnamed;

import java.io.IOException;

/**
 * All state and behaviour are static, and the constructor always throws, so the class is only ever
 * used through its static tables and methods.
 */
public class PlayerSync {
	/**
	 * Per-slot flag bits used by readPlayerFlags. Bit 1 is set when a slot is skipped in a run, or
	 * when its Player is created in an inactive pass. At the end of the frame every entry is
	 * shifted right once, so bit 0 then records whether that happened in the previous frame and
	 * decides which pass pair handles the slot.
	 */
	static byte[] flags;
	/**
	 * Per-slot byte written as a decoded plane field minus one, by the 20-bit snapshot update and
	 * by both long move forms, so a field of 0 stores -1. It is passed to every moveTo call for
	 * the slot and copied into pathTypes[0] when a Player is created. resetAll sets every entry
	 * back to PlayerSettings.DEFAULT.value.
	 */
	static byte[] planes;
	/**
	 * Last block read under info mask bit 1 for each slot. It stays here after the slot's Player
	 * is removed, so a Player created later for the same slot can replay it through readUpdate
	 * before any new info arrives.
	 */
	static ByteBuffer2[] primaryData;
	/**
	 * Last block read under info mask bit 4096 for each slot, kept for the same replay as
	 * primaryData but fed to readSlots instead of readUpdate.
	 */
	static ByteBuffer2[] secondaryData;
	/**
	 * Number of entries in pendingIndices, held in encoded form: every read multiplies by
	 * 472502231 and every enqueue subtracts 1847880729, so new code must use that same pair.
	 * Setting it to 0 is valid in either form, which is how the four sync entry points empty the
	 * queue.
	 */
	static int pendingCount;
	/**
	 * Slots that had no Player at the last list rebuild, in ascending slot order; the third and
	 * fourth passes of readPlayerFlags walk it.
	 */
	static int[] inactiveIndices;
	/**
	 * Slots that had a Player at the last list rebuild, in ascending slot order; the first two
	 * passes of readPlayerFlags walk it.
	 */
	static int[] activeIndices;
	/**
	 * Size of activeIndices in encoded form: reads multiply by 1672499419 and additions add
	 * 806562643. Assigning 0 clears it directly.
	 */
	public static int activeCount;
	/**
	 * Queue of slots whose bit record carried the queued bit, in the order those bits were read.
	 * applyExtendedInfo and applyExtendedFlags consume it in the same order, so the byte section
	 * of a frame must list info blocks in that order too.
	 */
	static int[] pendingIndices;
	/**
	 * State kept for a slot while it has no Player: packed location, yaw, animation id, mode and
	 * hidden flag. packedCoords holds the level from bit 28 up, region x in bits 14 to 21 and
	 * region y in bits 0 to 7. The entry is made on removal or by initLocalPlayer, changed by
	 * region records, and set to null when a Player is created from it.
	 */
	static EntitySlot[] snapshots;
	/**
	 * Size of inactiveIndices in encoded form: reads multiply by -1693529425 and additions
	 * subtract 1126904753. Assigning 0 clears it directly.
	 */
	static int inactiveCount;
	static ArrayUtil spare;
	static int spareCounter;
	static final int ONE = 1;
	/**
	 * True when assertions are disabled for this class; the plane range checks in the snapshot
	 * readers run only when it is false.
	 */
	static final boolean assertionsOff;
	static final int TWO = 2;
	static {
		// Every table is indexed by slot number 0 to 2047. Neither readPlayerFlags nor
		// initLocalPlayer ever puts slot 0 in a list, so that index is never visited by a pass.
		flags = new byte[2048];
		planes = new byte[2048];
		primaryData = new ByteBuffer2[2048];
		secondaryData = new ByteBuffer2[2048];
		activeCount = 0;
		activeIndices = new int[2048];
		inactiveCount = 0;
		inactiveIndices = new int[2048];
		snapshots = new EntitySlot[2048];
		pendingCount = 0;
		pendingIndices = new int[2048];
		assertionsOff = !PlayerSync.class.desiredAssertionStatus();
	}

	// Four bit-packed passes (active/inactive, by flag bit), then the index lists are rebuilt.
	static final void readPlayerFlags(PacketBuffer buffer) {
		// Remaining length of the current skip run. It carries across the slots of one pass but
		// must be back at zero when each pass ends, or the whole frame is rejected.
		int off = 0;
		// Pass one covers active slots with flag bit 0 clear, meaning they were neither skipped
		// nor created in the previous frame. Bit access stays open for the whole pass and is
		// closed before the run check.
		buffer.startBitAccess(-155216085);
		for (int index = 0; index < 1672499419 * activeCount; ++index) {
			int playerIndex = activeIndices[index];
			if (0 == (flags[playerIndex] & 1)) {
				// Inside a run the slot reads no bits at all; it is only marked in bit 1, so the
				// next frame handles it in pass two.
				if (off > 0) {
					--off;
					flags[playerIndex] |= 2;
				} else if (buffer.readBits(1, 63283659) == 0) {
					off = readVarCount(buffer);
					flags[playerIndex] |= 2;
				} else {
					// A 1 bit means an update record for this active slot follows in the bit
					// stream; EntitySlot.applyUpdate reads it from the current bit position.
					EntitySlot.applyUpdate(buffer, playerIndex, 1513014516);
				}
			}
		}
		buffer.endBitAccess(-1474016084);
		// A run that is still open here counted past the last slot of the pass. Runs cannot cross
		// into the next pass, so the frame is treated as malformed.
		if (0 != off) {
			throw new RuntimeException();
		} else {
			// Pass two covers active slots with flag bit 0 set, the ones skipped or created last
			// frame, using the same run encoding as pass one.
			buffer.startBitAccess(-7305545);
			for (int index = 0; index < 1672499419 * activeCount; ++index) {
				int playerIndex = activeIndices[index];
				if (0 != (flags[playerIndex] & 1)) {
					if (off > 0) {
						--off;
						flags[playerIndex] |= 2;
					} else if (buffer.readBits(1, 63283659) == 0) {
						off = readVarCount(buffer);
						flags[playerIndex] |= 2;
					} else {
						EntitySlot.applyUpdate(buffer, playerIndex, 2037883888);
					}
				}
			}
			buffer.endBitAccess(441542860);
			if (0 != off) {
				throw new RuntimeException();
			} else {
				// Pass three covers inactive slots with flag bit 0 set. Here a 1 bit hands the
				// slot to readNpcSpawn instead of applyUpdate.
				buffer.startBitAccess(974250335);
				for (int index = 0; index < -1693529425 * inactiveCount; ++index) {
					int playerIndex = inactiveIndices[index];
					if ((flags[playerIndex] & 1) != 0) {
						if (off > 0) {
							--off;
							flags[playerIndex] |= 2;
						} else if (0 == buffer.readBits(1, 63283659)) {
							off = readVarCount(buffer);
							flags[playerIndex] |= 2;
						} else if (readNpcSpawn(buffer, playerIndex)) {
							flags[playerIndex] |= 2;
						}
					}
				}
				buffer.endBitAccess(-2064730309);
				if (0 != off) {
					throw new RuntimeException();
				} else {
					// Pass four covers the remaining inactive slots, those with flag bit 0 clear,
					// with the same handling as pass three.
					buffer.startBitAccess(1837547732);
					for (int index = 0; index < -1693529425 * inactiveCount; ++index) {
						int start = inactiveIndices[index];
						if ((flags[start] & 1) == 0) {
							if (off > 0) {
								--off;
								flags[start] |= 2;
							} else if (0 == buffer.readBits(1, 63283659)) {
								off = readVarCount(buffer);
								flags[start] |= 2;
							} else if (readNpcSpawn(buffer, start)) {
								flags[start] |= 2;
							}
						}
					}
					buffer.endBitAccess(-791996440);
					if (0 != off) {
						throw new RuntimeException();
					} else {
						// Both lists are refilled from client.players, so a slot's list next frame
						// depends only on whether it holds a Player now. Slots removed during the
						// passes move to the inactive list and created ones to the active list.
						activeCount = 0;
						inactiveCount = 0;
						// The loop starts at 1 and walks up, which gives both lists ascending slot
						// order and leaves slot 0 out.
						for (int index = 1; index < 2048; ++index) {
							// The right shift moves this frame's bit 1 into bit 0 and drops the
							// old bit 0. Example: a skipped slot with flags 2 becomes 1 and goes
							// to pass two or three next frame; a slot with flags 1 and no skip
							// becomes 0.
							flags[index] >>= 1;
							if (client.players[index] != null) {
								// The count is changed and then read back through its constant
								// inside the index expression; the new slot lands at the position
								// just below the updated count.
								activeIndices[(activeCount += 806562643) * 1672499419 - 1] = index;
							} else {
								inactiveIndices[(inactiveCount -= 1126904753) * -1693529425 - 1] = index;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Decodes one inactive index. Type 0 creates the Player and returns true. Types 1 to 3 only
	 * move the packed location held in snapshots[playerIndex] and return false. The branch layout is the
	 * same as readPlayerSpawn, readObjectSpawn, readSpawnPacket and readNpcSpawnB, so all five
	 * copies must change together.
	 */
	static boolean readNpcSpawn(PacketBuffer buffer, int playerIndex) {
		// Two type bits: 0 creates the Player from the stored snapshot, while 1, 2 and 3 change
		// only the snapshot's packed location.
		int bits = buffer.readBits(2, 63283659);
		if (bits == 0) {
			// An optional nested record, flagged by one bit, is read first. Because it can change
			// the snapshot, it must come before the snapshot is unpacked below.
			if (buffer.readBits(1, 63283659) != 0) {
				readNpcSpawn(buffer, playerIndex);
			}
			// Tile offsets inside the snapshot's 64-tile region, each read as 6 bits, so 0 to 63.
			int offsetX = buffer.readBits(6, 63283659);
			int offsetY = buffer.readBits(6, 63283659);
			// The queued bit puts the slot in pendingIndices, so its info block is read later in
			// the same order as these bits.
			boolean queued = buffer.readBits(1, 63283659) == 1;
			if (queued) {
				pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = playerIndex;
			}
			// Creating a Player over an occupied slot is rejected, which stops two objects from
			// sharing one index.
			if (client.players[playerIndex] != null) {
				throw new RuntimeException();
			}
			// This read needs a snapshot; one exists when the slot's Player was removed by
			// readPlayerMove or its copies, or when initLocalPlayer seeded the slot.
			EntitySlot snapshot = snapshots[playerIndex];
			Player player = client.players[playerIndex] = new Player(client.scene.getScene(456245944));
			player.index = playerIndex * 1129949669;
			// Cached blocks from earlier info updates are replayed first, so the new Player starts
			// with the data last sent for this slot even before a fresh info block arrives.
			if (primaryData[playerIndex] != null) {
				player.readUpdate(primaryData[playerIndex], -113528231);
			}
			if (secondaryData[playerIndex] != null) {
				player.readSlots(secondaryData[playerIndex], -139082225);
			}
			// Yaw, animation, mode and hidden come from the snapshot: either the values saved on
			// removal or the defaults set by initLocalPlayer.
			player.setTargetYaw(577746513 * snapshot.yaw, true, 989229127);
			player.animationId = snapshot.animationId * 2015674801;
			// Unpack the snapshot: the level is the value from bit 28 up, region x sits in bits 14
			// to 21 and region y in bits 0 to 7.
			int packed = snapshot.packedCoords * 1004213337;
			int level = packed >> 28;
			int regionX = packed >> 14 & 255;
			int regionY = packed & 255;
			Tile base = client.scene.getBaseTile(-2008945277);
			// A scene-relative tile is the region times 64, plus the offset, minus the scene base.
			// Example: region x 50, offset 10 and a base x of 3136 give 3200 + 10 - 3136 = 74.
			int tileX = (regionX << 6) + offsetX - base.x * -223336775;
			int tileY = (regionY << 6) + offsetY - base.y * 2078507111;
			player.mode = snapshot.state;
			player.hidden = snapshot.hidden;
			// The slot's planes value becomes the first path entry, the same value later moveTo
			// calls receive for this slot.
			player.pathTypes[0] = planes[playerIndex];
			// Both fields take the level from the snapshot. The draw plane (mode) is then raised by
			// one on a bridge tile.
			((SceneNode) player).mode = player.plane = (byte) level;
			if (client.scene.getTileFlags(-1590615342).isBridge(tileX, tileY, 1686515404)) {
				((SceneNode) player).mode++;
			}
			player.teleportToTile(tileX, tileY, 404825965);
			// The snapshot is consumed here; if the Player is removed again, a fresh snapshot is
			// built from its state at that moment.
			snapshots[playerIndex] = null;
			return true;
		} else if (bits == 1) {
			// Level-only record: two bits are added to the level modulo 4 while the low 28 bits,
			// which hold region x and y, are kept as they are. Example: level 3 plus 2 gives (3 +
			// 2) & 3 = 1.
			bits = buffer.readBits(2, 63283659);
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			snapshots[playerIndex].packedCoords = 2052781033 * ((packed & 268435455) + ((bits + (packed >> 28) & 3) << 28));
			return false;
		} else if (bits == 2) {
			// Five bits: bits 3 and 4 add to the level modulo 4, and bits 0 to 2 pick one of the
			// eight neighbouring regions.
			bits = buffer.readBits(5, 63283659);
			int levelDelta = bits >> 3 & 3;
			int direction = bits & 7;
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			if (!assertionsOff && (planes[playerIndex] < 0 || planes[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				int level = (packed >> 28) + levelDelta & 3;
				int regionX = packed >> 14 & 255;
				int regionY = packed & 255;
				// Direction codes in region x and y: 0 is (-1,-1), 1 (0,-1), 2 (+1,-1), 3 (-1,0),
				// 4 (+1,0), 5 (-1,+1), 6 (0,+1), 7 (+1,+1). readPlayerMove and its copies use the
				// same table for single tile steps.
				if (0 == direction) {
					--regionX;
					--regionY;
				}
				if (direction == 1) {
					--regionY;
				}
				if (2 == direction) {
					++regionX;
					--regionY;
				}
				if (3 == direction) {
					--regionX;
				}
				if (4 == direction) {
					++regionX;
				}
				if (5 == direction) {
					--regionX;
					++regionY;
				}
				if (direction == 6) {
					++regionY;
				}
				if (7 == direction) {
					++regionX;
					++regionY;
				}
				EnumLookup.forId(StreamDecoder.getModes(1908254624), planes[playerIndex], 1758998226);
				// The new location is packed back in the same layout it was read from, so the next
				// record or a spawn unpacks it the same way.
				snapshots[playerIndex].packedCoords = ((regionY + (regionX << 14) + (level << 28)) * 2052781033);
				return false;
			}
		} else {
			// Twenty bits: bits 18 and 19 hold a plane field, bits 16 and 17 a level delta, bits 8
			// to 15 a region x delta and bits 0 to 7 a region y delta.
			bits = buffer.readBits(20, 63283659);
			int planeField = bits >> 18 & 3;
			int levelDelta = bits >> 16 & 3;
			int dx = bits >> 8 & 255;
			int dy = bits & 255;
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			// The plane field is stored minus one, so a field of 0 stores -1 and a field of 3
			// stores 2.
			planes[playerIndex] = (byte) (planeField - 1);
			if (!assertionsOff && (planes[playerIndex] < 0 || planes[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				int level = levelDelta + (packed >> 28) & 3;
				// Region deltas wrap modulo 256, so large values move backwards. Example: region x
				// 250 plus a delta of 10 gives 4, and a delta of 255 moves one region back.
				int regionX = (packed >> 14) + dx & 255;
				int regionY = packed + dy & 255;
				EnumLookup.forId(StreamDecoder.getModes(2127901860), planeField - 1, 1625378366);
				snapshots[playerIndex].packedCoords = ((level << 28) + (regionX << 14) + regionY) * 2052781033;
				return false;
			}
		}
	}

	/**
	 * Order matters: the queue is cleared, then the lists and bit section are read, then the
	 * queued extended info. A fully decoded frame must stop exactly at position expectedEnd.
	 */
	static final void readLocalSync(PacketBuffer buffer, int expectedEnd) {
		// The queue is emptied before anything is read, so only slots queued by this frame's bit
		// records get an info block.
		pendingCount = 0;
		PriorityLevel.rebuildPlayerLists(buffer, (byte) -47);
		CollisionSweep.readEntityUpdates(buffer, -1730949845);
		// The check runs after every read; stopping short or reading too far both throw, with the
		// actual position first in the message and the expected end second.
		if (expectedEnd != 1704009187 * buffer.position) {
			throw new RuntimeException(1704009187 * buffer.position + " " + expectedEnd);
		}
	}

	/**
	 * Reads one info block for each queued slot in queue order. client.players is read without a
	 * null check, so every queued slot is expected to hold a Player by the time this runs.
	 */
	static final void applyExtendedInfo(PacketBuffer buffer) {
		for (int i = 0; i < 472502231 * pendingCount; ++i) {
			// An unsigned short is consumed before each mask, so the mask is taken from the bytes
			// that follow it.
			buffer.readUnsignedShort((byte) -44);
			int playerIndex = pendingIndices[i];
			Player player = client.players[playerIndex];
			// The mask grows from one to three bytes. Example: bytes 4, 8 and 5 give 4, then 4 +
			// (8 << 8) = 2052, which has bit 2048, then 2052 + (5 << 16) = 329732, selecting
			// blocks 262144 and 65536.
			int mask = buffer.readUnsignedByte(1314407366);
			if ((mask & 4) != 0) {
				mask += buffer.readUnsignedByte(1184819740) << 8;
			}
			// Bit 2048 can only come from the second byte, so a third byte is present only after a
			// second one. Since the three bytes fill separate bit ranges, adding them gives the
			// same result as OR.
			if (0 != (mask & 2048)) {
				mask += buffer.readUnsignedByte(801961163) << 16;
			}
			// The slot index, its Player and the combined mask are handed on together, so the
			// block reader can update both the Player and the per-slot caches.
			MapSceneBuilder.applyPlayerInfoBits(buffer, playerIndex, player, mask, -946376648);
		}
	}

	/**
	 * Same three steps and the same end-position check as readLocalSync; only the extra arguments
	 * passed to the two helpers differ.
	 */
	static final void readRemoteSync(PacketBuffer buffer, int expectedEnd) {
		pendingCount = 0;
		PriorityLevel.rebuildPlayerLists(buffer, (byte) -101);
		CollisionSweep.readEntityUpdates(buffer, -1879163525);
		// A mismatch means the helpers read a different amount than the caller announced, so the
		// frame is rejected instead of leaving later reads misaligned.
		if (expectedEnd != 1704009187 * buffer.position) {
			throw new RuntimeException(1704009187 * buffer.position + " " + expectedEnd);
		}
	}

	/**
	 * Another copy of readLocalSync's steps and end check, differing only in the extra helper
	 * arguments.
	 */
	static final void readSyncTail(PacketBuffer buffer, int expectedEnd) {
		pendingCount = 0;
		PriorityLevel.rebuildPlayerLists(buffer, (byte) -29);
		CollisionSweep.readEntityUpdates(buffer, -1265681926);
		if (expectedEnd != 1704009187 * buffer.position) {
			throw new RuntimeException(1704009187 * buffer.position + " " + expectedEnd);
		}
	}

	/**
	 * Construction always ends in an Error. The catch only takes RuntimeException, and Error is
	 * not one, so the Error reaches the caller without being wrapped.
	 */
	PlayerSync() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ad.<init>(" + ')');
		}
	}

	/**
	 * A fourth copy of the readLocalSync steps; any change to the order or the check has to be
	 * made in all four.
	 */
	static final void readSyncFrame(PacketBuffer buffer, int expectedEnd) {
		pendingCount = 0;
		PriorityLevel.rebuildPlayerLists(buffer, (byte) -71);
		CollisionSweep.readEntityUpdates(buffer, 1148155112);
		if (expectedEnd != 1704009187 * buffer.position) {
			throw new RuntimeException(1704009187 * buffer.position + " " + expectedEnd);
		}
	}

	/**
	 * Returns how many further slots a skip run covers. A 2-bit selector chooses a count of 0, a
	 * 5-bit count, an 8-bit count or an 11-bit count, so up to 2047 extra slots can be covered.
	 * Example: selector 1 followed by the bits 00110 gives 6.
	 */
	static int readVarCount(PacketBuffer buffer) {
		int selector = buffer.readBits(2, 63283659);
		int count;
		if (selector == 0) {
			count = 0;
		} else if (1 == selector) {
			count = buffer.readBits(5, 63283659);
		} else if (selector == 2) {
			count = buffer.readBits(8, 63283659);
		} else {
			// Selector 3 is the only remaining case here, because readBits(2) can only return
			// values from 0 to 3.
			count = buffer.readBits(11, 63283659);
		}
		return count;
	}

	/**
	 * Decodes the record for one slot that holds a Player. A queued bit comes first, then a 2-bit
	 * type: 0 keeps the slot still or removes its Player, 1 is a one-tile step with an optional
	 * extra step, 2 is a two-tile step, and 3 is a long move or teleport.
	 */
	static void readPlayerMove(PacketBuffer buffer, int playerIndex) {
		// The base tile converts between scene-relative path coordinates and absolute ones, for
		// the snapshot on removal and for the far move form.
		Tile base = client.scene.getBaseTile(701189361);
		// This bit is read before the type, so a slot can be queued for an info block whatever the
		// type turns out to be.
		boolean queued = buffer.readBits(1, 63283659) == 1;
		if (queued) {
			pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = playerIndex;
		}
		// The Player is looked up here without a null check, so callers must only pass slots that
		// currently hold one.
		int type = buffer.readBits(2, 63283659);
		Player player = client.players[playerIndex];
		// With the queued bit set, type 0 means the Player stays where it is and only its info
		// block follows; nothing else is read for the slot.
		if (type == 0) {
			if (queued) {
				return;
			}
			// Removing the local player's own slot is rejected, because that Player has to stay
			// present.
			if (client.localIndex * -990134679 == playerIndex) {
				throw new RuntimeException();
			}
			// The departing Player's state is saved into a new snapshot, so readNpcSpawn can later
			// create it again in the same place with the same look.
			EntitySlot snapshot = snapshots[playerIndex] = new EntitySlot();
			StreamDecoder.getModes(1929639408);
			// Absolute tile coordinates shifted right by 6 give the region. Example: pathX 74 with
			// a base x of 3136 is absolute 3210, region 50; this is packed as the plane shifted
			// left by 28, plus 50 shifted left by 14, plus region y.
			snapshot.packedCoords = ((player.pathZ[0] + base.y * 2078507111 >> 6) + ((player.pathX[0] + base.x * -223336775 >> 6 << 14) + (player.plane << 28))) * 2052781033;
			// The saved yaw is taken from idleTicks when that holds a value, otherwise from the
			// current position of yawMover.
			if (-1235315517 * player.idleTicks != -1) {
				snapshot.yaw = player.idleTicks * 2008174803;
			} else {
				snapshot.yaw = player.yawMover.getPosition((byte) 1) * -229813583;
			}
			snapshot.animationId = player.animationId * 2031675217;
			snapshot.state = player.mode;
			snapshot.hidden = player.hidden;
			// A Player with a positive updateFlag also has its cached node released before the
			// slot is cleared.
			if (204639113 * player.updateFlag > 0) {
				ClientSync.releaseCachedNode(player, -1623543298);
			}
			// Clearing the slot is what moves it to the inactive list when readPlayerFlags
			// rebuilds the lists at the end of the frame.
			client.players[playerIndex] = null;
			// One more bit says whether a readNpcSpawn record for the same slot follows straight
			// away, read right after the snapshot has been made.
			if (buffer.readBits(1, 63283659) != 0) {
				readNpcSpawn(buffer, playerIndex);
			}
		} else {
			int x;
			int flag;
			int y;
			if (1 == type) {
				// A 3-bit direction using the same eight-way table as the region steps in
				// readNpcSpawn.
				int direction = buffer.readBits(3, 63283659);
				flag = buffer.readBits(1, 63283659);
				x = player.pathX[0];
				y = player.pathZ[0];
				// With the extra bit set, a 2-bit code first moves the Player one tile: 0 to y+1,
				// 1 to x-1, 2 to x+1, 3 to y-1.
				if (flag == 1) {
					switch (buffer.readBits(2, 63283659)) {
						case 0:
							player.moveTo(x, 1 + y, planes[playerIndex], -1929470644);
							break;
						case 1:
							player.moveTo(x - 1, y, planes[playerIndex], -1327462758);
							break;
						case 2:
							player.moveTo(x + 1, y, planes[playerIndex], -1932246605);
							break;
						case 3:
							player.moveTo(x, y - 1, planes[playerIndex], -659326800);
					}
				}
				// x and y were captured before the extra step, so the main step is applied to the
				// starting tile and not to the tile reached above.
				if (0 == direction) {
					--x;
					--y;
				} else if (1 == direction) {
					--y;
				} else if (2 == direction) {
					++x;
					--y;
				} else if (3 == direction) {
					--x;
				} else if (direction == 4) {
					++x;
				} else if (direction == 5) {
					--x;
					++y;
				} else if (direction == 6) {
					++y;
				} else if (7 == direction) {
					++x;
					++y;
				}
				player.moveTo(x, y, planes[playerIndex], 616991018);
			} else if (2 == type) {
				// The 4-bit code picks one of the 16 tiles on the ring two steps out in a 5-by-5
				// square. Codes 0 to 4 run along y-2 from x-2 to x+2; 5 and 6 are (-2,-1) and
				// (+2,-1); 7 and 8 are (-2,0) and (+2,0); 9 and 10 are (-2,+1) and (+2,+1); 11 to
				// 15 run along y+2.
				flag = buffer.readBits(4, 63283659);
				x = player.pathX[0];
				y = player.pathZ[0];
				if (0 == flag) {
					x -= 2;
					y -= 2;
				} else if (flag == 1) {
					--x;
					y -= 2;
				} else if (2 == flag) {
					y -= 2;
				} else if (3 == flag) {
					++x;
					y -= 2;
				} else if (4 == flag) {
					x += 2;
					y -= 2;
				} else if (5 == flag) {
					x -= 2;
					--y;
				} else if (6 == flag) {
					x += 2;
					--y;
				} else if (flag == 7) {
					x -= 2;
				} else if (8 == flag) {
					x += 2;
				} else if (9 == flag) {
					x -= 2;
					++y;
				} else if (10 == flag) {
					x += 2;
					++y;
				} else if (flag == 11) {
					x -= 2;
					y += 2;
				} else if (flag == 12) {
					--x;
					y += 2;
				} else if (13 == flag) {
					y += 2;
				} else if (flag == 14) {
					++x;
					y += 2;
				} else if (flag == 15) {
					x += 2;
					y += 2;
				}
				player.moveTo(x, y, planes[playerIndex], -254943306);
			} else if (0 == buffer.readBits(1, 63283659)) {
				flag = buffer.readBits(15, 63283659);
				x = flag >> 12 & 7;
				// Despite its name, y holds the level delta in this form; x holds the plane field.
				y = (byte) (flag >> 10) & 3;
				int dx = flag >> 5 & 31;
				// A 5-bit value above 15 is negative. Example: 30 becomes -2, and 16 becomes -16,
				// the lowest reachable delta.
				if (dx > 15) {
					dx -= 32;
				}
				int dy = flag & 31;
				if (dy > 15) {
					dy -= 32;
				}
				int tileX = dx + player.pathX[0];
				int tileY = dy + player.pathZ[0];
				// A plane field equal to TELEPORT.id places the Player directly and leaves planes
				// as it was. Any other field is stored minus one and passed to moveTo.
				if (x == PlayerSettings.TELEPORT.id * 1254789349) {
					player.teleportToTile(tileX, tileY, -651193739);
				} else {
					planes[playerIndex] = (byte) (x - 1);
					player.moveTo(tileX, tileY, planes[playerIndex], -802738055);
				}
				// The level delta is added modulo 4. The draw plane (mode) starts from the new level
				// and rises by one on a bridge tile.
				((SceneNode) player).mode = player.plane = (byte) (y + player.plane & 3);
				if (client.scene.getTileFlags(529721405).isBridge(tileX, tileY, 1880373415)) {
					++((SceneNode) player).mode;
				}
				// The client's plane is only written for the local slot, and only when it differs
				// from the new level.
				if (playerIndex == -990134679 * client.localIndex && player.plane != 1613935135 * ClientVars.plane) {
					ClientVars.plane = -680244769 * player.plane;
				}
			} else {
				// Type 3 with a 1 bit is a far move: a 3-bit plane field, then 30 bits holding the
				// level delta in bits 28 and 29 and 14-bit tile deltas in bits 14 to 27 and 0 to
				// 13.
				flag = buffer.readBits(3, 63283659);
				x = buffer.readBits(30, 63283659);
				y = x >> 28 & 3;
				int dx = x >> 14 & 16383;
				int dy = x & 16383;
				// Each delta is added to the absolute coordinate modulo 16384 and the base is
				// taken off again, so large deltas move backwards. Example: absolute x 3210 plus
				// 16383 gives 3209, one tile west.
				int tileX = (dx + (player.pathX[0] + -223336775 * base.x) & 16383) - -223336775 * base.x;
				int tileY = (player.pathZ[0] + 2078507111 * base.y + dy & 16383) - base.y * 2078507111;
				if (1254789349 * PlayerSettings.TELEPORT.id == flag) {
					player.teleportToTile(tileX, tileY, -1121351335);
				} else {
					// As in the near move, a plane field other than TELEPORT.id is stored minus
					// one for this slot before moveTo uses it.
					planes[playerIndex] = (byte) (flag - 1);
					player.moveTo(tileX, tileY, planes[playerIndex], 317241569);
				}
				((SceneNode) player).mode = player.plane = (byte) (player.plane + y & 3);
				if (client.scene.getTileFlags(751426421).isBridge(tileX, tileY, 2087172394)) {
					++((SceneNode) player).mode;
				}
				// In the far form the client's plane is written whenever the slot is the local
				// one, even when the value is unchanged.
				if (-990134679 * client.localIndex == playerIndex) {
					ClientVars.plane = -680244769 * player.plane;
				}
			}
		}
	}

	/**
	 * Same record layout and effects as readPlayerMove, with different extra arguments only. A
	 * change to the layout has to be made in all three copies, or the bit stream goes out of step.
	 */
	static void readPlayerRun(PacketBuffer buffer, int playerIndex) {
		Tile base = client.scene.getBaseTile(-1567168527);
		boolean queued = buffer.readBits(1, 63283659) == 1;
		if (queued) {
			pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = playerIndex;
		}
		int type = buffer.readBits(2, 63283659);
		Player player = client.players[playerIndex];
		if (type == 0) {
			// An info-only record: the queued bit was set, so returning here leaves the Player in
			// place with no further bits read.
			if (queued) {
				return;
			}
			if (client.localIndex * -990134679 == playerIndex) {
				throw new RuntimeException();
			}
			EntitySlot snapshot = snapshots[playerIndex] = new EntitySlot();
			StreamDecoder.getModes(1862067235);
			// Snapshot packing as in readPlayerMove. Example: plane 1, absolute x 3264 and
			// absolute y 3200 give regions 51 and 50, packed as (1 << 28) + (51 << 14) + 50.
			snapshot.packedCoords = ((player.pathZ[0] + base.y * 2078507111 >> 6) + ((player.pathX[0] + base.x * -223336775 >> 6 << 14) + (player.plane << 28))) * 2052781033;
			if (-1235315517 * player.idleTicks != -1) {
				snapshot.yaw = player.idleTicks * 2008174803;
			} else {
				snapshot.yaw = player.yawMover.getPosition((byte) 1) * -229813583;
			}
			snapshot.animationId = player.animationId * 2031675217;
			snapshot.state = player.mode;
			snapshot.hidden = player.hidden;
			if (204639113 * player.updateFlag > 0) {
				ClientSync.releaseCachedNode(player, -1623543298);
			}
			client.players[playerIndex] = null;
			if (buffer.readBits(1, 63283659) != 0) {
				readNpcSpawn(buffer, playerIndex);
			}
		} else {
			int x;
			int flag;
			int y;
			if (1 == type) {
				// Direction code 7 adds one to both coordinates, and code 0 subtracts one from
				// both.
				int direction = buffer.readBits(3, 63283659);
				flag = buffer.readBits(1, 63283659);
				x = player.pathX[0];
				y = player.pathZ[0];
				if (flag == 1) {
					// The optional extra tile is applied through moveTo before the main step is
					// computed from the untouched x and y.
					switch (buffer.readBits(2, 63283659)) {
						case 0:
							player.moveTo(x, 1 + y, planes[playerIndex], -2048490900);
							break;
						case 1:
							player.moveTo(x - 1, y, planes[playerIndex], -18139892);
							break;
						case 2:
							player.moveTo(x + 1, y, planes[playerIndex], -1100019329);
							break;
						case 3:
							player.moveTo(x, y - 1, planes[playerIndex], -1863838656);
					}
				}
				if (0 == direction) {
					--x;
					--y;
				} else if (1 == direction) {
					--y;
				} else if (2 == direction) {
					++x;
					--y;
				} else if (3 == direction) {
					--x;
				} else if (direction == 4) {
					++x;
				} else if (direction == 5) {
					--x;
					++y;
				} else if (direction == 6) {
					++y;
				} else if (7 == direction) {
					++x;
					++y;
				}
				player.moveTo(x, y, planes[playerIndex], 180477837);
			} else if (2 == type) {
				// Example: code 12 moves from (10,10) to (9,12), and code 6 to (12,9).
				flag = buffer.readBits(4, 63283659);
				x = player.pathX[0];
				y = player.pathZ[0];
				if (0 == flag) {
					x -= 2;
					y -= 2;
				} else if (flag == 1) {
					--x;
					y -= 2;
				} else if (2 == flag) {
					y -= 2;
				} else if (3 == flag) {
					++x;
					y -= 2;
				} else if (4 == flag) {
					x += 2;
					y -= 2;
				} else if (5 == flag) {
					x -= 2;
					--y;
				} else if (6 == flag) {
					x += 2;
					--y;
				} else if (flag == 7) {
					x -= 2;
				} else if (8 == flag) {
					x += 2;
				} else if (9 == flag) {
					x -= 2;
					++y;
				} else if (10 == flag) {
					x += 2;
					++y;
				} else if (flag == 11) {
					x -= 2;
					y += 2;
				} else if (flag == 12) {
					--x;
					y += 2;
				} else if (13 == flag) {
					y += 2;
				} else if (flag == 14) {
					++x;
					y += 2;
				} else if (flag == 15) {
					x += 2;
					y += 2;
				}
				player.moveTo(x, y, planes[playerIndex], 414493771);
			} else if (0 == buffer.readBits(1, 63283659)) {
				// The 15 bits of the near form split as 3 + 2 + 5 + 5 bits, read from the top
				// down.
				flag = buffer.readBits(15, 63283659);
				x = flag >> 12 & 7;
				// The level delta is added to the current plane modulo 4 further down. Example:
				// plane 3 plus delta 2 gives 1.
				y = (byte) (flag >> 10) & 3;
				int dx = flag >> 5 & 31;
				if (dx > 15) {
					dx -= 32;
				}
				int dy = flag & 31;
				if (dy > 15) {
					dy -= 32;
				}
				int tileX = dx + player.pathX[0];
				int tileY = dy + player.pathZ[0];
				if (x == PlayerSettings.TELEPORT.id * 1254789349) {
					player.teleportToTile(tileX, tileY, -1454445724);
				} else {
					planes[playerIndex] = (byte) (x - 1);
					player.moveTo(tileX, tileY, planes[playerIndex], -43466602);
				}
				((SceneNode) player).mode = player.plane = (byte) (y + player.plane & 3);
				if (client.scene.getTileFlags(266656603).isBridge(tileX, tileY, 1711484591)) {
					++((SceneNode) player).mode;
				}
				if (playerIndex == -990134679 * client.localIndex && player.plane != 1613935135 * ClientVars.plane) {
					ClientVars.plane = -680244769 * player.plane;
				}
			} else {
				// The 3-bit plane field comes before the 30-bit value, so its bits must be read
				// first.
				flag = buffer.readBits(3, 63283659);
				x = buffer.readBits(30, 63283659);
				y = x >> 28 & 3;
				int dx = x >> 14 & 16383;
				int dy = x & 16383;
				// The modulo 16384 wraps both the forward and the backward range of the 14-bit
				// delta. Example: delta 2 from absolute x 16383 gives 1.
				int tileX = (dx + (player.pathX[0] + -223336775 * base.x) & 16383) - -223336775 * base.x;
				int tileY = (player.pathZ[0] + 2078507111 * base.y + dy & 16383) - base.y * 2078507111;
				if (1254789349 * PlayerSettings.TELEPORT.id == flag) {
					player.teleportToTile(tileX, tileY, 296292566);
				} else {
					// For every plane field other than TELEPORT.id, planes is updated before
					// moveTo so the step uses the new value.
					planes[playerIndex] = (byte) (flag - 1);
					player.moveTo(tileX, tileY, planes[playerIndex], -63735039);
				}
				((SceneNode) player).mode = player.plane = (byte) (player.plane + y & 3);
				if (client.scene.getTileFlags(926460731).isBridge(tileX, tileY, 1919373441)) {
					++((SceneNode) player).mode;
				}
				if (-990134679 * client.localIndex == playerIndex) {
					ClientVars.plane = -680244769 * player.plane;
				}
			}
		}
	}

	/**
	 * A third copy of readPlayerMove; the record layout, removal path and move forms match it bit
	 * for bit.
	 */
	static void readPlayerWalk(PacketBuffer buffer, int playerIndex) {
		Tile base = client.scene.getBaseTile(648931663);
		boolean queued = buffer.readBits(1, 63283659) == 1;
		if (queued) {
			pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = playerIndex;
		}
		int type = buffer.readBits(2, 63283659);
		Player player = client.players[playerIndex];
		if (type == 0) {
			// Type 0 with the queued bit means the slot neither moves nor is removed; its info
			// block follows later.
			if (queued) {
				return;
			}
			if (client.localIndex * -990134679 == playerIndex) {
				throw new RuntimeException();
			}
			EntitySlot snapshot = snapshots[playerIndex] = new EntitySlot();
			StreamDecoder.getModes(2141707569);
			// The region is the absolute tile divided by 64 through the shift. Example: absolute y
			// 3199 gives 49, and 3200 gives 50.
			snapshot.packedCoords = ((player.pathZ[0] + base.y * 2078507111 >> 6) + ((player.pathX[0] + base.x * -223336775 >> 6 << 14) + (player.plane << 28))) * 2052781033;
			if (-1235315517 * player.idleTicks != -1) {
				snapshot.yaw = player.idleTicks * 2008174803;
			} else {
				snapshot.yaw = player.yawMover.getPosition((byte) 1) * -229813583;
			}
			snapshot.animationId = player.animationId * 2031675217;
			snapshot.state = player.mode;
			snapshot.hidden = player.hidden;
			if (204639113 * player.updateFlag > 0) {
				ClientSync.releaseCachedNode(player, -1623543298);
			}
			client.players[playerIndex] = null;
			if (buffer.readBits(1, 63283659) != 0) {
				readNpcSpawn(buffer, playerIndex);
			}
		} else {
			int x;
			int flag;
			int y;
			if (1 == type) {
				// The direction is read before the extra-step bit, so the bits come in that order:
				// 3 direction bits, then 1 flag bit, then 2 more bits if the flag is set.
				int direction = buffer.readBits(3, 63283659);
				flag = buffer.readBits(1, 63283659);
				x = player.pathX[0];
				y = player.pathZ[0];
				if (flag == 1) {
					switch (buffer.readBits(2, 63283659)) {
						case 0:
							player.moveTo(x, 1 + y, planes[playerIndex], 606551320);
							break;
						case 1:
							player.moveTo(x - 1, y, planes[playerIndex], -625862798);
							break;
						case 2:
							player.moveTo(x + 1, y, planes[playerIndex], -1270287888);
							break;
						case 3:
							player.moveTo(x, y - 1, planes[playerIndex], 588736003);
					}
				}
				if (0 == direction) {
					--x;
					--y;
				} else if (1 == direction) {
					--y;
				} else if (2 == direction) {
					++x;
					--y;
				} else if (3 == direction) {
					--x;
				} else if (direction == 4) {
					++x;
				} else if (direction == 5) {
					--x;
					++y;
				} else if (direction == 6) {
					++y;
				} else if (7 == direction) {
					++x;
					++y;
				}
				player.moveTo(x, y, planes[playerIndex], 554892827);
			} else if (2 == type) {
				// Each of the 16 codes moves exactly two steps in x, in y or in both; there is no
				// code for staying in place.
				flag = buffer.readBits(4, 63283659);
				x = player.pathX[0];
				y = player.pathZ[0];
				if (0 == flag) {
					x -= 2;
					y -= 2;
				} else if (flag == 1) {
					--x;
					y -= 2;
				} else if (2 == flag) {
					y -= 2;
				} else if (3 == flag) {
					++x;
					y -= 2;
				} else if (4 == flag) {
					x += 2;
					y -= 2;
				} else if (5 == flag) {
					x -= 2;
					--y;
				} else if (6 == flag) {
					x += 2;
					--y;
				} else if (flag == 7) {
					x -= 2;
				} else if (8 == flag) {
					x += 2;
				} else if (9 == flag) {
					x -= 2;
					++y;
				} else if (10 == flag) {
					x += 2;
					++y;
				} else if (flag == 11) {
					x -= 2;
					y += 2;
				} else if (flag == 12) {
					--x;
					y += 2;
				} else if (13 == flag) {
					y += 2;
				} else if (flag == 14) {
					++x;
					y += 2;
				} else if (flag == 15) {
					x += 2;
					y += 2;
				}
				player.moveTo(x, y, planes[playerIndex], 574762525);
			} else if (0 == buffer.readBits(1, 63283659)) {
				// Example: 15 bits with a plane field of 2, a delta of 0, x bits 3 and y bits 29
				// move by (+3,-3) and store 1 in planes.
				flag = buffer.readBits(15, 63283659);
				x = flag >> 12 & 7;
				y = (byte) (flag >> 10) & 3;
				int dx = flag >> 5 & 31;
				if (dx > 15) {
					dx -= 32;
				}
				int dy = flag & 31;
				if (dy > 15) {
					dy -= 32;
				}
				int tileX = dx + player.pathX[0];
				int tileY = dy + player.pathZ[0];
				// A teleport keeps the current planes value and places the Player on the tile
				// without moveTo.
				if (x == PlayerSettings.TELEPORT.id * 1254789349) {
					player.teleportToTile(tileX, tileY, 764696405);
				} else {
					planes[playerIndex] = (byte) (x - 1);
					player.moveTo(tileX, tileY, planes[playerIndex], -521589840);
				}
				((SceneNode) player).mode = player.plane = (byte) (y + player.plane & 3);
				if (client.scene.getTileFlags(-1754127317).isBridge(tileX, tileY, 1839418035)) {
					++((SceneNode) player).mode;
				}
				if (playerIndex == -990134679 * client.localIndex && player.plane != 1613935135 * ClientVars.plane) {
					ClientVars.plane = -680244769 * player.plane;
				}
			} else {
				// The 3-bit plane field of the far form is compared with TELEPORT.id just like the
				// one in the near form.
				flag = buffer.readBits(3, 63283659);
				x = buffer.readBits(30, 63283659);
				y = x >> 28 & 3;
				int dx = x >> 14 & 16383;
				int dy = x & 16383;
				// Base and path are added before the wrap, so the modulo applies to the absolute
				// coordinate, not the scene-relative one.
				int tileX = (dx + (player.pathX[0] + -223336775 * base.x) & 16383) - -223336775 * base.x;
				int tileY = (player.pathZ[0] + 2078507111 * base.y + dy & 16383) - base.y * 2078507111;
				if (1254789349 * PlayerSettings.TELEPORT.id == flag) {
					player.teleportToTile(tileX, tileY, -581210602);
				} else {
					planes[playerIndex] = (byte) (flag - 1);
					player.moveTo(tileX, tileY, planes[playerIndex], -2114553692);
				}
				((SceneNode) player).mode = player.plane = (byte) (player.plane + y & 3);
				if (client.scene.getTileFlags(987687255).isBridge(tileX, tileY, 2103888170)) {
					++((SceneNode) player).mode;
				}
				if (-990134679 * client.localIndex == playerIndex) {
					// The local slot's level is copied into the client's plane through its
					// constant on every far move.
					ClientVars.plane = -680244769 * player.plane;
				}
			}
		}
	}

	/**
	 * Same record layout as readNpcSpawn, whose comment lists the copies; its optional nested
	 * record is also read through readNpcSpawn.
	 */
	static boolean readPlayerSpawn(PacketBuffer buffer, int playerIndex) {
		int bits = buffer.readBits(2, 63283659);
		if (bits == 0) {
			// The nested record may move or re-level the snapshot before it is unpacked for
			// creation.
			if (buffer.readBits(1, 63283659) != 0) {
				readNpcSpawn(buffer, playerIndex);
			}
			int offsetX = buffer.readBits(6, 63283659);
			int offsetY = buffer.readBits(6, 63283659);
			boolean queued = buffer.readBits(1, 63283659) == 1;
			if (queued) {
				pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = playerIndex;
			}
			// An occupied slot rejects creation here exactly as in readNpcSpawn.
			if (client.players[playerIndex] != null) {
				throw new RuntimeException();
			}
			EntitySlot snapshot = snapshots[playerIndex];
			Player player = client.players[playerIndex] = new Player(client.scene.getScene(1325553570));
			player.index = playerIndex * 1129949669;
			// Replaying both cached blocks gives the new Player the last data this slot received.
			if (primaryData[playerIndex] != null) {
				player.readUpdate(primaryData[playerIndex], -113528231);
			}
			if (secondaryData[playerIndex] != null) {
				player.readSlots(secondaryData[playerIndex], -1747142483);
			}
			player.setTargetYaw(577746513 * snapshot.yaw, true, 1684973452);
			player.animationId = snapshot.animationId * 2015674801;
			int packed = snapshot.packedCoords * 1004213337;
			int level = packed >> 28;
			int regionX = packed >> 14 & 255;
			int regionY = packed & 255;
			Tile base = client.scene.getBaseTile(268273043);
			// Example: region x 49, offset 63 and a base x of 3072 give 3136 + 63 - 3072 = 127.
			int tileX = (regionX << 6) + offsetX - base.x * -223336775;
			int tileY = (regionY << 6) + offsetY - base.y * 2078507111;
			player.mode = snapshot.state;
			player.hidden = snapshot.hidden;
			player.pathTypes[0] = planes[playerIndex];
			((SceneNode) player).mode = player.plane = (byte) level;
			if (client.scene.getTileFlags(1927875653).isBridge(tileX, tileY, 1928375971)) {
				((SceneNode) player).mode++;
			}
			player.teleportToTile(tileX, tileY, 994577653);
			snapshots[playerIndex] = null;
			return true;
		} else if (bits == 1) {
			// Only the level bits change; region x and y are masked through unchanged with
			// 268435455.
			bits = buffer.readBits(2, 63283659);
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			snapshots[playerIndex].packedCoords = 2052781033 * ((packed & 268435455) + ((bits + (packed >> 28) & 3) << 28));
			return false;
		} else if (bits == 2) {
			// Example: bits 10110 give a level delta of 2 and direction 6, which adds one to
			// region y.
			bits = buffer.readBits(5, 63283659);
			int levelDelta = bits >> 3 & 3;
			int direction = bits & 7;
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			if (!assertionsOff && (planes[playerIndex] < 0 || planes[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				int level = (packed >> 28) + levelDelta & 3;
				int regionX = packed >> 14 & 255;
				int regionY = packed & 255;
				if (0 == direction) {
					--regionX;
					--regionY;
				}
				if (direction == 1) {
					--regionY;
				}
				if (2 == direction) {
					++regionX;
					--regionY;
				}
				if (3 == direction) {
					--regionX;
				}
				if (4 == direction) {
					++regionX;
				}
				if (5 == direction) {
					--regionX;
					++regionY;
				}
				if (direction == 6) {
					++regionY;
				}
				if (7 == direction) {
					++regionX;
					++regionY;
				}
				EnumLookup.forId(StreamDecoder.getModes(2103187910), planes[playerIndex], 1602879538);
				snapshots[playerIndex].packedCoords = ((regionY + (regionX << 14) + (level << 28)) * 2052781033);
				return false;
			}
		} else {
			// Example: bits with a plane field of 1, a level delta of 0, dx 1 and dy 0 store 0 in
			// planes and move one region along x.
			bits = buffer.readBits(20, 63283659);
			int planeField = bits >> 18 & 3;
			int levelDelta = bits >> 16 & 3;
			int dx = bits >> 8 & 255;
			int dy = bits & 255;
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			// The stored plane is the field minus one, written before the assertion check below
			// runs.
			planes[playerIndex] = (byte) (planeField - 1);
			if (!assertionsOff && (planes[playerIndex] < 0 || planes[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				int level = levelDelta + (packed >> 28) & 3;
				int regionX = (packed >> 14) + dx & 255;
				// Adding dy to the whole packed value is fine because the mask keeps only the low
				// 8 bits.
				int regionY = packed + dy & 255;
				EnumLookup.forId(StreamDecoder.getModes(2042341165), planeField - 1, -161085445);
				snapshots[playerIndex].packedCoords = ((level << 28) + (regionX << 14) + regionY) * 2052781033;
				return false;
			}
		}
	}

	/**
	 * Sets up the sync tables: creates the local Player, then reads one 18-bit region record for
	 * every slot from 1 to 2047 other than the local one. All those slots start inactive with a
	 * snapshot.
	 */
	static final void initLocalPlayer(PacketBuffer buffer) {
		buffer.startBitAccess(1298239025);
		// The local slot comes from client.localIndex and is used as both the array index and the
		// Player's own index.
		int localPlayerIndex = -990134679 * client.localIndex;
		Player[] allPlayers = client.players;
		Player localPlayer = new Player(client.scene.getScene(-1626290586));
		allPlayers[localPlayerIndex] = localPlayer;
		// PackedRecordTable.instance is the Player the 32768 info block checks against before
		// adding its text to the chat messages.
		PackedRecordTable.instance = localPlayer;
		Player player = localPlayer;
		player.index = 1129949669 * localPlayerIndex;
		// Thirty bits: level in bits 28 and 29, absolute x in bits 14 to 27, absolute y in bits 0
		// to 13.
		int packed = buffer.readBits(30, 63283659);
		byte level = (byte) (packed >> 28);
		int absoluteX = packed >> 14 & 16383;
		int absoluteY = packed & 16383;
		Tile base = client.scene.getBaseTile(-601087096);
		// The absolute coordinates are made scene-relative by taking off the base tile.
		player.pathX[0] = absoluteX - -223336775 * base.x;
		player.pathZ[0] = absoluteY - base.y * 2078507111;
		// The fine position is the tile times 512 plus the size times 256. Example: tile 74 with
		// size 1 gives 37888 + 256 = 38144.
		player.placeAt((player.pathX[0] << 9) + (player.getSize(650341212) << 8), player.getState().position.y, (player.pathZ[0] << 9) + (player.getSize(-1874453132) << 8));
		((SceneNode) player).mode = level;
		player.plane = level;
		// The client's plane is set directly from the received level, without the bridge
		// adjustment that mode gets.
		ClientVars.plane = level * -680244769;
		// On a bridge tile only mode, the drawing plane, is raised; plane keeps the received
		// level.
		if (client.scene.getTileFlags(673981731).isBridge(player.pathX[0], player.pathZ[0], 2082946179)) {
			++((SceneNode) player).mode;
		}
		// Cached blocks are replayed here too, so data kept for the local slot applies to the
		// newly built Player.
		if (null != primaryData[localPlayerIndex]) {
			player.readUpdate(primaryData[localPlayerIndex], -113528231);
		}
		if (null != secondaryData[localPlayerIndex]) {
			player.readSlots(secondaryData[localPlayerIndex], -1439636071);
		}
		// Only the local slot is active. Its flag starts at 0, so the first pass of the next
		// readPlayerFlags call handles it.
		activeCount = 0;
		activeIndices[(activeCount += 806562643) * 1672499419 - 1] = localPlayerIndex;
		flags[localPlayerIndex] = 0;
		inactiveCount = 0;
		// Records come in ascending slot order and the local slot has no record, so the reader
		// must skip the same index.
		for (int playerIndex = 1; playerIndex < 2048; ++playerIndex) {
			if (localPlayerIndex != playerIndex) {
				// Eighteen bits: level in bits 16 and 17, region x in bits 8 to 15, region y in
				// bits 0 to 7. They are repacked into the 28, 14 and 0 layout of snapshots.
				// Example: 78387 gives level 1, region x 50 and region y 51.
				int packedRegion = buffer.readBits(18, 63283659);
				int regionLevel = packedRegion >> 16 & 3;
				int regionX = packedRegion >> 8 & 255;
				int regionY = packedRegion & 255;
				EntitySlot snapshot = snapshots[playerIndex] = new EntitySlot();
				// The snapshot uses a wider layout than the 18-bit record, so regions from
				// different records stay comparable with later packed values.
				snapshot.packedCoords = 2052781033 * ((regionX << 14) + (regionLevel << 28) + regionY);
				snapshot.yaw = 0;
				// Yaw, mode and hidden start from fixed defaults, because the record carries only
				// a location.
				snapshot.animationId = -1205062197;
				snapshot.state = ScaleMode.Alternate;
				snapshot.hidden = false;
				// The inactive list fills in ascending slot order, the same order readPlayerFlags
				// uses when it rebuilds it.
				inactiveIndices[(inactiveCount -= 1126904753) * -1693529425 - 1] = playerIndex;
				flags[playerIndex] = 0;
			}
		}
		// Bit access closes after exactly 30 bits plus 18 bits for each other slot.
		buffer.endBitAccess(-1215194018);
		// ViewType.FIRST views through an AnimatedActor and MemberTier.FIRST controls through an
		// AnchoredLink (see CameraController2.setViewType and setControllerType).
		ViewType viewType = CameraController.cameraState.getViewType(1068383593);
		if (ViewType.FIRST == viewType) {
			((AnimatedActor) CameraController.cameraState.getViewController((byte) -15)).updateModelShort((short) 255);
		}
		if (CameraController.cameraState.getControllerType(1262224862) == MemberTier.FIRST) {
			((AnchoredLink) CameraController.cameraState.getControllerObject(-107384509)).releaseTarget(541400685);
		}
	}

	/**
	 * Another copy of the readNpcSpawn layout; the shape of each of the four record types must
	 * match across every copy.
	 */
	static boolean readObjectSpawn(PacketBuffer buffer, int playerIndex) {
		int bits = buffer.readBits(2, 63283659);
		if (bits == 0) {
			if (buffer.readBits(1, 63283659) != 0) {
				readNpcSpawn(buffer, playerIndex);
			}
			// Offsets are always read as 6 bits each, so the created Player always lands inside
			// the snapshot's region.
			int offsetX = buffer.readBits(6, 63283659);
			int offsetY = buffer.readBits(6, 63283659);
			boolean queued = buffer.readBits(1, 63283659) == 1;
			if (queued) {
				pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = playerIndex;
			}
			// Throwing before the Player is built leaves the slot's snapshot untouched.
			if (client.players[playerIndex] != null) {
				throw new RuntimeException();
			}
			EntitySlot snapshot = snapshots[playerIndex];
			Player player = client.players[playerIndex] = new Player(client.scene.getScene(-1956907913));
			player.index = playerIndex * 1129949669;
			if (primaryData[playerIndex] != null) {
				player.readUpdate(primaryData[playerIndex], -113528231);
			}
			if (secondaryData[playerIndex] != null) {
				player.readSlots(secondaryData[playerIndex], -1460283382);
			}
			// The snapshot's yaw is passed with true, as in every other creation path.
			player.setTargetYaw(577746513 * snapshot.yaw, true, 1090880452);
			player.animationId = snapshot.animationId * 2015674801;
			int packed = snapshot.packedCoords * 1004213337;
			int level = packed >> 28;
			int regionX = packed >> 14 & 255;
			int regionY = packed & 255;
			Tile base = client.scene.getBaseTile(-2106721857);
			// Example: region x 52, offset 0 and a base x of 3328 give 3328 - 3328 = 0, the
			// scene's first column.
			int tileX = (regionX << 6) + offsetX - base.x * -223336775;
			int tileY = (regionY << 6) + offsetY - base.y * 2078507111;
			player.mode = snapshot.state;
			player.hidden = snapshot.hidden;
			player.pathTypes[0] = planes[playerIndex];
			((SceneNode) player).mode = player.plane = (byte) level;
			if (client.scene.getTileFlags(1233923606).isBridge(tileX, tileY, 2083758226)) {
				((SceneNode) player).mode++;
			}
			player.teleportToTile(tileX, tileY, -1678462466);
			snapshots[playerIndex] = null;
			return true;
		} else if (bits == 1) {
			bits = buffer.readBits(2, 63283659);
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			// Example: level 2 plus bits 1 gives 3, shifted back into bits 28 and up.
			snapshots[playerIndex].packedCoords = 2052781033 * ((packed & 268435455) + ((bits + (packed >> 28) & 3) << 28));
			return false;
		} else if (bits == 2) {
			bits = buffer.readBits(5, 63283659);
			int levelDelta = bits >> 3 & 3;
			int direction = bits & 7;
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			if (!assertionsOff && (planes[playerIndex] < 0 || planes[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				// The level delta wraps modulo 4. Example: level 2 plus 3 gives 1.
				int level = (packed >> 28) + levelDelta & 3;
				int regionX = packed >> 14 & 255;
				int regionY = packed & 255;
				if (0 == direction) {
					--regionX;
					--regionY;
				}
				if (direction == 1) {
					--regionY;
				}
				if (2 == direction) {
					++regionX;
					--regionY;
				}
				if (3 == direction) {
					--regionX;
				}
				if (4 == direction) {
					++regionX;
				}
				if (5 == direction) {
					--regionX;
					++regionY;
				}
				if (direction == 6) {
					++regionY;
				}
				if (7 == direction) {
					++regionX;
					++regionY;
				}
				EnumLookup.forId(StreamDecoder.getModes(1910833927), planes[playerIndex], -4003277);
				snapshots[playerIndex].packedCoords = ((regionY + (regionX << 14) + (level << 28)) * 2052781033);
				return false;
			}
		} else {
			bits = buffer.readBits(20, 63283659);
			int planeField = bits >> 18 & 3;
			int levelDelta = bits >> 16 & 3;
			int dx = bits >> 8 & 255;
			int dy = bits & 255;
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			planes[playerIndex] = (byte) (planeField - 1);
			if (!assertionsOff && (planes[playerIndex] < 0 || planes[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				int level = levelDelta + (packed >> 28) & 3;
				// The region x wrap ignores the level bits above bit 21, because the mask keeps
				// only the low 8 bits after the shift.
				int regionX = (packed >> 14) + dx & 255;
				int regionY = packed + dy & 255;
				EnumLookup.forId(StreamDecoder.getModes(2067252419), planeField - 1, -1570288286);
				snapshots[playerIndex].packedCoords = ((level << 28) + (regionX << 14) + regionY) * 2052781033;
				return false;
			}
		}
	}

	/**
	 * A further copy of the readNpcSpawn record reader. It returns true only for type 0, when a
	 * Player was created.
	 */
	static boolean readSpawnPacket(PacketBuffer buffer, int playerIndex) {
		int bits = buffer.readBits(2, 63283659);
		if (bits == 0) {
			// The nested record reads a complete second record for the same slot before this one's
			// creation fields.
			if (buffer.readBits(1, 63283659) != 0) {
				readNpcSpawn(buffer, playerIndex);
			}
			int offsetX = buffer.readBits(6, 63283659);
			int offsetY = buffer.readBits(6, 63283659);
			boolean queued = buffer.readBits(1, 63283659) == 1;
			if (queued) {
				// Queueing happens before the occupancy check, so a rejected frame may still have
				// added this slot to the queue.
				pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = playerIndex;
			}
			if (client.players[playerIndex] != null) {
				throw new RuntimeException();
			}
			EntitySlot snapshot = snapshots[playerIndex];
			Player player = client.players[playerIndex] = new Player(client.scene.getScene(-1615790535));
			player.index = playerIndex * 1129949669;
			if (primaryData[playerIndex] != null) {
				player.readUpdate(primaryData[playerIndex], -113528231);
			}
			if (secondaryData[playerIndex] != null) {
				player.readSlots(secondaryData[playerIndex], -547455648);
			}
			player.setTargetYaw(577746513 * snapshot.yaw, true, 1927580327);
			player.animationId = snapshot.animationId * 2015674801;
			int packed = snapshot.packedCoords * 1004213337;
			int level = packed >> 28;
			int regionX = packed >> 14 & 255;
			int regionY = packed & 255;
			Tile base = client.scene.getBaseTile(787680404);
			// Example: region y 50, offset 5 and a base y of 3136 give 3200 + 5 - 3136 = 69.
			int tileX = (regionX << 6) + offsetX - base.x * -223336775;
			int tileY = (regionY << 6) + offsetY - base.y * 2078507111;
			player.mode = snapshot.state;
			player.hidden = snapshot.hidden;
			player.pathTypes[0] = planes[playerIndex];
			((SceneNode) player).mode = player.plane = (byte) level;
			if (client.scene.getTileFlags(1248824489).isBridge(tileX, tileY, 1903237133)) {
				((SceneNode) player).mode++;
			}
			player.teleportToTile(tileX, tileY, -56960544);
			snapshots[playerIndex] = null;
			return true;
		} else if (bits == 1) {
			bits = buffer.readBits(2, 63283659);
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			// Only bits 28 and up change, so region x and y survive any number of level-only
			// records.
			snapshots[playerIndex].packedCoords = 2052781033 * ((packed & 268435455) + ((bits + (packed >> 28) & 3) << 28));
			return false;
		} else if (bits == 2) {
			bits = buffer.readBits(5, 63283659);
			int levelDelta = bits >> 3 & 3;
			int direction = bits & 7;
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			if (!assertionsOff && (planes[playerIndex] < 0 || planes[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				// The neighbour step uses region coordinates, so one step moves a whole 64-tile
				// region.
				int level = (packed >> 28) + levelDelta & 3;
				int regionX = packed >> 14 & 255;
				int regionY = packed & 255;
				if (0 == direction) {
					--regionX;
					--regionY;
				}
				if (direction == 1) {
					--regionY;
				}
				if (2 == direction) {
					++regionX;
					--regionY;
				}
				if (3 == direction) {
					--regionX;
				}
				if (4 == direction) {
					++regionX;
				}
				if (5 == direction) {
					--regionX;
					++regionY;
				}
				if (direction == 6) {
					++regionY;
				}
				if (7 == direction) {
					++regionX;
					++regionY;
				}
				EnumLookup.forId(StreamDecoder.getModes(2029274211), planes[playerIndex], 1444717578);
				snapshots[playerIndex].packedCoords = ((regionY + (regionX << 14) + (level << 28)) * 2052781033);
				return false;
			}
		} else {
			bits = buffer.readBits(20, 63283659);
			int planeField = bits >> 18 & 3;
			int levelDelta = bits >> 16 & 3;
			int dx = bits >> 8 & 255;
			int dy = bits & 255;
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			planes[playerIndex] = (byte) (planeField - 1);
			if (!assertionsOff && (planes[playerIndex] < 0 || planes[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				int level = levelDelta + (packed >> 28) & 3;
				// Example: region y 3 plus dy 254 gives 257 & 255 = 1, two regions back.
				int regionX = (packed >> 14) + dx & 255;
				int regionY = packed + dy & 255;
				EnumLookup.forId(StreamDecoder.getModes(2110324051), planeField - 1, 654396924);
				snapshots[playerIndex].packedCoords = ((level << 28) + (regionX << 14) + regionY) * 2052781033;
				return false;
			}
		}
	}

	/**
	 * Same loop as applyExtendedInfo, reading an unsigned short, then a one- to three-byte mask,
	 * for each queued slot in queue order.
	 */
	static final void applyExtendedFlags(PacketBuffer buffer) {
		for (int i = 0; i < 472502231 * pendingCount; ++i) {
			// The unsigned short is read but its value is not kept, which keeps the mask bytes
			// aligned.
			buffer.readUnsignedShort((byte) -46);
			int playerIndex = pendingIndices[i];
			Player player = client.players[playerIndex];
			// Example: a first byte of 2 has no bit 4, so the mask is 2 and no further mask bytes
			// are read.
			int mask = buffer.readUnsignedByte(2032240365);
			if ((mask & 4) != 0) {
				mask += buffer.readUnsignedByte(1266165511) << 8;
			}
			if (0 != (mask & 2048)) {
				mask += buffer.readUnsignedByte(1727843895) << 16;
			}
			MapSceneBuilder.applyPlayerInfoBits(buffer, playerIndex, player, mask, -654086544);
		}
	}

	static boolean readNpcSpawnB(PacketBuffer buffer, int playerIndex) {
		int bits = buffer.readBits(2, 63283659);
		if (bits == 0) {
			if (buffer.readBits(1, 63283659) != 0) {
				readNpcSpawn(buffer, playerIndex);
			}
			int offsetX = buffer.readBits(6, 63283659);
			int offsetY = buffer.readBits(6, 63283659);
			boolean queued = buffer.readBits(1, 63283659) == 1;
			if (queued) {
				pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = playerIndex;
			}
			if (client.players[playerIndex] != null) {
				throw new RuntimeException();
			}
			EntitySlot snapshot = snapshots[playerIndex];
			Player player = client.players[playerIndex] = new Player(client.scene.getScene(-599900733));
			player.index = playerIndex * 1129949669;
			if (primaryData[playerIndex] != null) {
				player.readUpdate(primaryData[playerIndex], -113528231);
			}
			if (secondaryData[playerIndex] != null) {
				player.readSlots(secondaryData[playerIndex], -1608500429);
			}
			player.setTargetYaw(577746513 * snapshot.yaw, true, 2117013338);
			player.animationId = snapshot.animationId * 2015674801;
			int packed = snapshot.packedCoords * 1004213337;
			int level = packed >> 28;
			int regionX = packed >> 14 & 255;
			int regionY = packed & 255;
			Tile base = client.scene.getBaseTile(732707871);
			int tileX = (regionX << 6) + offsetX - base.x * -223336775;
			int tileY = (regionY << 6) + offsetY - base.y * 2078507111;
			player.mode = snapshot.state;
			player.hidden = snapshot.hidden;
			player.pathTypes[0] = planes[playerIndex];
			((SceneNode) player).mode = player.plane = (byte) level;
			if (client.scene.getTileFlags(-1397068488).isBridge(tileX, tileY, 2095949842)) {
				((SceneNode) player).mode++;
			}
			player.teleportToTile(tileX, tileY, -669402917);
			snapshots[playerIndex] = null;
			return true;
		} else if (bits == 1) {
			bits = buffer.readBits(2, 63283659);
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			snapshots[playerIndex].packedCoords = 2052781033 * ((packed & 268435455) + ((bits + (packed >> 28) & 3) << 28));
			return false;
		} else if (bits == 2) {
			bits = buffer.readBits(5, 63283659);
			int levelDelta = bits >> 3 & 3;
			int direction = bits & 7;
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			if (!assertionsOff && (planes[playerIndex] < 0 || planes[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				int level = (packed >> 28) + levelDelta & 3;
				int regionX = packed >> 14 & 255;
				int regionY = packed & 255;
				if (0 == direction) {
					--regionX;
					--regionY;
				}
				if (direction == 1) {
					--regionY;
				}
				if (2 == direction) {
					++regionX;
					--regionY;
				}
				if (3 == direction) {
					--regionX;
				}
				if (4 == direction) {
					++regionX;
				}
				if (5 == direction) {
					--regionX;
					++regionY;
				}
				if (direction == 6) {
					++regionY;
				}
				if (7 == direction) {
					++regionX;
					++regionY;
				}
				EnumLookup.forId(StreamDecoder.getModes(2120695067), planes[playerIndex], 1600764882);
				snapshots[playerIndex].packedCoords = ((regionY + (regionX << 14) + (level << 28)) * 2052781033);
				return false;
			}
		} else {
			bits = buffer.readBits(20, 63283659);
			int planeField = bits >> 18 & 3;
			int levelDelta = bits >> 16 & 3;
			int dx = bits >> 8 & 255;
			int dy = bits & 255;
			int packed = snapshots[playerIndex].packedCoords * 1004213337;
			planes[playerIndex] = (byte) (planeField - 1);
			if (!assertionsOff && (planes[playerIndex] < 0 || planes[playerIndex] > 3)) {
				throw new AssertionError();
			} else {
				int level = levelDelta + (packed >> 28) & 3;
				int regionX = (packed >> 14) + dx & 255;
				int regionY = packed + dy & 255;
				EnumLookup.forId(StreamDecoder.getModes(1979815732), planeField - 1, -1148696809);
				snapshots[playerIndex].packedCoords = ((level << 28) + (regionX << 14) + regionY) * 2052781033;
				return false;
			}
		}
	}

	/**
	 * Applies one info block to player at index playerIndex. Blocks are read in a fixed order
	 * (4194304, 8388608, 1048576, 524288, 128, 16, 8, 512, 32, 1, 2, 16384, 65536, 2097152, 4096,
	 * 64, 131072, 8192, 262144, 1024, 32768) that is not bit order, and it must match the writer.
	 * Bits 4 and 2048 are the mask continuation bits and have no block of their own.
	 * applyLocalInfo, applyObjInfo, applyExtraInfo and applyRemoteInfo are identical copies.
	 */
	static final void applyPlayerInfo(PacketBuffer buffer, int playerIndex, Player player, int mask) {
		if ((mask & 4194304) != 0) {
			// This block replaces the whole attribute list, while the 524288 block below only adds to
			// it.
			player.attributes.clear((byte) 83);
			// The count byte is read straight from data after the position is moved forward, and
			// is masked to the range 0 to 255.
			buffer.position += 459153302;
			// A count of 0 leaves the attribute list empty, because it was cleared just above.
			int count = buffer.data[(buffer.position += 229576651) * 1704009187 - 1] & 255;
			for (int i = 0; i < count; ++i) {
				// Each entry is a type id looked up in DataType, then a value read by
				// Loaders.source for that type and stored under its index. This block reads the id
				// with readNegatedUnsignedByte; the 524288 block uses readUnsignedByte.
				int typeId = buffer.readNegatedUnsignedByte(-1621490554);
				// The type found here tells readTypedValue how many bytes the value takes, so an
				// id that maps wrongly misaligns every later block.
				DataType dataType = (DataType) EnumLookup.forId(DataType.values((short) -17807), typeId, -537103107);
				FieldUpdate update = Loaders.source.readTypedValue(buffer, dataType, 2078831797);
				player.attributes.put(update.index * 1970713351, update.value, (byte) -12);
			}
		}
		if (0 != (mask & 8388608)) {
			// Slot block for setSlot slot 3: an id, a value from readIntLE3, then a flags byte.
			int itemId = buffer.readUnsignedShortC(801385687);
			int heightAndDelay = buffer.readIntLE3((byte) -84);
			// 65535 is the unsigned short that stands for no id, turned into -1.
			if (itemId == 65535) {
				itemId = -1;
			}
			// Flags byte: bits 0 to 2 are the rotation, bits 3 to 6 the bone index with 15 meaning
			// -1, and bit 7 the boolean argument. Example: 165 gives rotation 5, bone 4 and true.
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			// A bone value of 15 is the only one that maps to -1; 0 to 14 pass through unchanged.
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			// The second-to-last argument picks the slot; the five slot blocks pass 3, 0, 1, 4 and
			// 2.
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 3, (byte) 26);
		}
		if (0 != (mask & 1048576)) {
			// Hue is read as a signed byte; saturation and lightness use the offset byte reader.
			player.tintHue = buffer.readByte(188678207);
			player.tintSaturation = buffer.readByteOffset(-234216368);
			player.tintLightness = buffer.readByteOffset(-1391866085);
			// The amount is read unsigned and then cast to byte, so values above 127 are stored
			// negative. Example: 200 becomes -56.
			player.tintAmount = (byte) buffer.readUnsignedByte(-809174052);
			// Both cycles are offsets from client.cycle, so they are absolute once stored.
			player.tintStart = (client.cycle + buffer.readUnsignedShortB(-1776896634)) * 2056746539;
			player.tintEnd = (client.cycle + buffer.readUnsignedShortB(1162926224)) * 2128272989;
		}
		// This block only adds or replaces entries; the list is not cleared first, unlike the
		// 4194304 block.
		if (0 != (mask & 524288)) {
			buffer.position += 459153302;
			int count = buffer.data[(buffer.position += 229576651) * 1704009187 - 1] & 255;
			for (int i = 0; i < count; ++i) {
				// The type id is read with the plain unsigned reader here, which differs from the
				// other attribute block's reader.
				int typeId = buffer.readUnsignedByte(-169117692);
				DataType dataType = (DataType) EnumLookup.forId(DataType.values((short) -30444), typeId, -2049009545);
				FieldUpdate update = Loaders.source.readTypedValue(buffer, dataType, 2025474392);
				player.attributes.put(update.index * 1970713351, update.value, (byte) -70);
			}
		}
		// Slot block for slot 0: the id comes from readUnsignedShortB and the flags from
		// readUnsignedByteOffset. The field layout matches the slot 3 block.
		if ((mask & 128) != 0) {
			int itemId = buffer.readUnsignedShortB(-1218362951);
			int heightAndDelay = buffer.readIntLE3((byte) -29);
			if (itemId == 65535) {
				itemId = -1;
			}
			// The flags byte has the same bit split as in the slot 3 block; only the byte reader
			// differs.
			int bits = buffer.readUnsignedByteOffset(-2135663172);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (15 == boneIndex) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 0, (byte) 30);
		}
		if (0 != (mask & 16)) {
			// Four big smart values are read into the array first, then one more byte is read as
			// the call's argument, in that order.
			int[] slotValues = new int[4];
			for (int i = 0; i < 4; ++i) {
				slotValues[i] = buffer.readBigSmart2(-1935637507);
			}
			// The byte read as the third argument comes after all four big smart values.
			ActionType2.updateSlots(player, slotValues, buffer.readUnsignedByteInverse(-752273496), false, 1696730092);
		}
		if ((mask & 8) != 0) {
			// 65535 means no animation and is stored as -1.
			int animation = buffer.readUnsignedShort((byte) -114);
			if (65535 == animation) {
				animation = -1;
			}
			player.animationId = -1672166491 * animation;
		}
		if (0 != (mask & 512)) {
			// An id with no matching ScaleMode falls back to Alternate, so mode is never left
			// null.
			player.mode = (ScaleMode) EnumLookup.forId(ScaleMode.allValues((short) -19276), buffer.readNegatedUnsignedByte(-1621490554), 1045545403);
			if (null == player.mode) {
				player.mode = ScaleMode.Alternate;
			}
		}
		if ((mask & 32) != 0) {
			player.idleTicks = buffer.readUnsignedShortC(1550139842) * -1455309845;
			// The value is applied at once through turnToward only when pathLength is zero, and then
			// the field is overwritten with a fixed value.
			if (0 == player.pathLength * -12262019) {
				player.turnToward(-1235315517 * player.idleTicks, -2073864915);
				player.idleTicks = 1455309845;
			}
		}
		if ((mask & 1) != 0) {
			// A length byte, then that many raw bytes copied into a new buffer. The buffer is kept
			// in primaryData so a Player created later for this slot replays it.
			int length = buffer.readUnsignedByteOffset(-2137053776);
			byte[] bytes = new byte[length];
			ByteBuffer2 block = new ByteBuffer2(bytes);
			buffer.readBytes(bytes, 0, length, 1742950697);
			// The cache is updated before readUpdate runs, so it holds the block even if
			// readUpdate throws.
			primaryData[playerIndex] = block;
			player.readUpdate(block, -113528231);
		}
		if ((mask & 2) != 0) {
			// A hit count of 0 reads no hit entries, but the spot animation count byte still
			// follows.
			int hitCount = buffer.readUnsignedByte(1035381845);
			if (hitCount > 0) {
				for (int i = 0; i < hitCount; ++i) {
					int hitFlags = -1;
					int unused = -1;
					int hitPriority = -1;
					// Hitsplat entry: a first smart of 32767 means an extended form with four more
					// smarts, 32766 means an id of -1 with the value read from readUnsignedByteInverse, and any
					// other value is followed by one smart. A delay smart always follows.
					int hitType = buffer.readSmartOffset2(1824709583);
					int hitValue;
					if (hitType == 32767) {
						hitType = buffer.readSmartOffset2(1794449918);
						hitValue = buffer.readSmartOffset2(-1013513119);
						hitFlags = buffer.readSmartOffset2(-1727732512);
						hitPriority = buffer.readSmartOffset2(1791862919);
					} else if (32766 != hitType) {
						hitValue = buffer.readSmartOffset2(679309618);
					} else {
						hitType = -1;
						hitValue = buffer.readUnsignedByteInverse(-413616244);
					}
					int hitDelay = buffer.readSmartOffset2(628397863);
					// addHit receives -1 for both flags and priority unless the 32767 form
					// supplied them.
					player.addHit(hitType, hitValue, hitFlags, hitPriority, client.cycle, hitDelay, -1490978480);
				}
			}
			// The spot animation count uses the offset byte reader, not the plain one used for the
			// hit count.
			int spotAnimCount = buffer.readUnsignedByteOffset(-2136199602);
			if (spotAnimCount > 0) {
				for (int i = 0; i < spotAnimCount; ++i) {
					int spotAnimId = buffer.readSmartOffset2(449036072);
					int slot = buffer.readSmartOffset2(-1648506194);
					// A slot value of 32767 removes the spot animation with this id and reads
					// nothing more for the entry; any other value carries extra fields.
					if (slot != 32767) {
						int extraDelay = buffer.readSmartOffset2(-1390040858);
						int height = buffer.readUnsignedByteOffset(-2136020120);
						// When slot is zero or less, no extra value is sent and height is reused.
						int rotation = slot > 0 ? buffer.readUnsignedByteInverse(-1225307061) : height;
						player.addSpotAnimation(spotAnimId, client.cycle, slot, extraDelay, height, rotation, 401737467);
					} else {
						player.removeSpotAnimation(spotAnimId, (byte) 110);
					}
				}
			}
		}
		if (0 != (mask & 16384)) {
			// Entries are interleaved: id, delay and mask for each entry, not three runs of values
			// one after another.
			int count = buffer.readUnsignedByte(1900454686);
			int[] ids = new int[count];
			int[] delays = new int[count];
			int[] masks = new int[count];
			for (int i = 0; i < count; ++i) {
				ids[i] = buffer.readBigSmart2(-1935637507);
				delays[i] = buffer.readUnsignedByteInverse(-380664199);
				masks[i] = buffer.readUnsignedShortC(1949706186);
			}
			MapSceneBuilder.applyOverlayConfig(player, ids, delays, masks, (byte) 93);
		}
		if ((mask & 65536) != 0) {
			// The text is always shown as a speech bubble; bit 0 of the flag byte also adds it to
			// the chat messages.
			String text = buffer.readString(1570934556);
			int textFlags = buffer.readUnsignedByteOffset(-2135550005);
			// The full flag byte is passed along to the chat entry, not only bit 0.
			if ((textFlags & 1) != 0) {
				ChatMessages.addTextEntryTwo(2, textFlags, player.getFullName(true, (byte) -45), player.getName(false, (byte) 1), player.displayName, text);
			}
			player.showSpeechBubbleLong(text, 0, 0, 1557098346);
		}
		if (0 != (mask & 2097152)) {
			// The entry count uses the inverse byte reader, and a count of 0 passes two empty
			// arrays.
			int count = buffer.readUnsignedByteInverse(-890259244);
			int[] entryValues = new int[count];
			int[] masks = new int[count];
			for (int i = 0; i < count; ++i) {
				// A short whose top two bits are both set, 49152 or more, is the high half of a
				// 32-bit value and a second short follows. Example: 49153 then 2 gives 0xC0010002,
				// a negative int.
				int raw = buffer.readUnsignedShortB(861325471);
				if (49152 == (raw & 49152)) {
					entryValues[i] = raw << 16 | buffer.readUnsignedShort((byte) -4);
				} else {
					entryValues[i] = raw;
				}
				masks[i] = buffer.readUnsignedShortC(1595197336);
			}
			player.updateSkillkMasks(entryValues, masks, (byte) 10);
		}
		if (0 != (mask & 4096)) {
			// Same scheme as the mask 1 block: the raw bytes are cached in secondaryData for
			// replay, then fed to readSlots.
			int length = buffer.readUnsignedByteOffset(-2128336584);
			byte[] bytes = new byte[length];
			ByteBuffer2 block = new ByteBuffer2(bytes);
			buffer.readBytes(bytes, 0, length, 1742950697);
			secondaryData[playerIndex] = block;
			player.readSlots(block, -1471761364);
		}
		if ((mask & 64) != 0) {
			// Start and end offsets are signed bytes, read with four different readers. They are
			// relative to the tile in pathX[0] and pathZ[0] and are made absolute below.
			player.moveStartX = buffer.readByte(188678207) * 1996889657;
			player.moveStartY = buffer.readNegatedByte2(-256919193) * 692635305;
			player.moveEndX = buffer.readByte(188678207) * 2122544223;
			player.moveEndY = buffer.readNegatedByte6(-2106429513) * -690379215;
			player.moveStartCycle = (buffer.readUnsignedShort((byte) 85) + client.cycle) * 151570861;
			player.moveEndCycle = (buffer.readUnsignedShortC(-387186270) + client.cycle) * 1400039195;
			player.moveDirection = buffer.readUnsignedShortC(-896787043) * 630117339;
			// The offsets become scene tiles by adding the current first path tile. Example: a
			// start x offset of -3 at pathX 40 gives 37.
			player.moveStartX += player.pathX[0] * 1996889657;
			player.moveStartY += player.pathZ[0] * 692635305;
			player.moveEndX += player.pathX[0] * 2122544223;
			player.moveEndY += player.pathZ[0] * -690379215;
			player.pathLength = -1691190315;
			player.pathProgress = 0;
		}
		if (0 != (mask & 131072)) {
			// Only a byte of exactly 1 hides the Player; every other value shows it.
			player.hidden = buffer.readUnsignedByteInverse(-426978599) == 1;
		}
		if (0 != (mask & 8192)) {
			// Slot block for slot 1; its middle value comes from readIntMixed3 instead of
			// readIntLE3.
			int itemId = buffer.readUnsignedShort((byte) 40);
			int heightAndDelay = buffer.readIntMixed3(-1592110966);
			if (65535 == itemId) {
				itemId = -1;
			}
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 1, (byte) 89);
		}
		if (0 != (mask & 262144)) {
			// Slot block for slot 4: a plain short id and the offset flags reader.
			int itemId = buffer.readUnsignedShort((byte) 13);
			int heightAndDelay = buffer.readIntLE3((byte) -7);
			if (itemId == 65535) {
				itemId = -1;
			}
			int bits = buffer.readUnsignedByteOffset(-2134778148);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (15 == boneIndex) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 4, (byte) 125);
		}
		if ((mask & 1024) != 0) {
			// Slot block for slot 2, read with the same readers as the slot 3 block.
			int itemId = buffer.readUnsignedShortC(-2143586708);
			int heightAndDelay = buffer.readIntLE3((byte) -115);
			if (65535 == itemId) {
				itemId = -1;
			}
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 2, (byte) 48);
		}
		if ((mask & 32768) != 0) {
			// Unlike the 65536 block there is no flag byte; the text goes to chat only when this
			// Player is the one initLocalPlayer stored.
			String string = buffer.readString(1147910718);
			if (PackedRecordTable.instance == player) {
				ChatMessages.addTextEntryTwo(2, 0, player.getFullName(true, (byte) -37), player.getName(false, (byte) 1), player.displayName, string);
			}
			player.showSpeechBubbleLong(string, 0, 0, 1557098346);
		}
	}

	/**
	 * Identical copy of applyPlayerInfo; the blocks, their order and their readers must stay the
	 * same in all five.
	 */
	static final void applyLocalInfo(PacketBuffer buffer, int playerIndex, Player player, int mask) {
		if ((mask & 4194304) != 0) {
			// Clearing before the loop makes this block a full replacement of the attribute list.
			player.attributes.clear((byte) 36);
			buffer.position += 459153302;
			int count = buffer.data[(buffer.position += 229576651) * 1704009187 - 1] & 255;
			for (int i = 0; i < count; ++i) {
				int typeId = buffer.readNegatedUnsignedByte(-1621490554);
				DataType dataType = (DataType) EnumLookup.forId(DataType.values((short) -29677), typeId, -987373072);
				FieldUpdate update = Loaders.source.readTypedValue(buffer, dataType, 1973440786);
				player.attributes.put(update.index * 1970713351, update.value, (byte) -70);
			}
		}
		if (0 != (mask & 8388608)) {
			int itemId = buffer.readUnsignedShortC(-1464610052);
			int heightAndDelay = buffer.readIntLE3((byte) -7);
			if (itemId == 65535) {
				itemId = -1;
			}
			// Example: 15 gives rotation 7 and bone 1; 127 gives rotation 7, bone -1 and false.
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 3, (byte) 85);
		}
		if (0 != (mask & 1048576)) {
			player.tintHue = buffer.readByte(188678207);
			player.tintSaturation = buffer.readByteOffset(-2118266472);
			player.tintLightness = buffer.readByteOffset(-720074252);
			// Example: an unsigned 255 is stored as -1 after the cast.
			player.tintAmount = (byte) buffer.readUnsignedByte(1569483914);
			player.tintStart = (client.cycle + buffer.readUnsignedShortB(-1447708031)) * 2056746539;
			player.tintEnd = (client.cycle + buffer.readUnsignedShortB(-1929511444)) * 2128272989;
		}
		if (0 != (mask & 524288)) {
			buffer.position += 459153302;
			int count = buffer.data[(buffer.position += 229576651) * 1704009187 - 1] & 255;
			for (int i = 0; i < count; ++i) {
				int typeId = buffer.readUnsignedByte(1279590042);
				DataType dataType = (DataType) EnumLookup.forId(DataType.values((short) -11674), typeId, -1392300872);
				FieldUpdate update = Loaders.source.readTypedValue(buffer, dataType, 2141115727);
				player.attributes.put(update.index * 1970713351, update.value, (byte) -32);
			}
		}
		if ((mask & 128) != 0) {
			int itemId = buffer.readUnsignedShortB(537156774);
			int heightAndDelay = buffer.readIntLE3((byte) -33);
			if (itemId == 65535) {
				itemId = -1;
			}
			int bits = buffer.readUnsignedByteOffset(-2133824939);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (15 == boneIndex) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 0, (byte) 59);
		}
		if (0 != (mask & 16)) {
			int[] slotValues = new int[4];
			for (int i = 0; i < 4; ++i) {
				slotValues[i] = buffer.readBigSmart2(-1935637507);
			}
			ActionType2.updateSlots(player, slotValues, buffer.readUnsignedByteInverse(-1543129092), false, -635308433);
		}
		if ((mask & 8) != 0) {
			// An animation id of 0 is kept as 0; only 65535 is treated as none.
			int animation = buffer.readUnsignedShort((byte) 63);
			if (65535 == animation) {
				animation = -1;
			}
			player.animationId = -1672166491 * animation;
		}
		if (0 != (mask & 512)) {
			player.mode = (ScaleMode) EnumLookup.forId(ScaleMode.allValues((short) -3921), buffer.readNegatedUnsignedByte(-1621490554), 133947647);
			if (null == player.mode) {
				player.mode = ScaleMode.Alternate;
			}
		}
		if ((mask & 32) != 0) {
			player.idleTicks = buffer.readUnsignedShortC(1224007125) * -1455309845;
			if (0 == player.pathLength * -12262019) {
				player.turnToward(-1235315517 * player.idleTicks, -2073864915);
				player.idleTicks = 1455309845;
			}
		}
		if ((mask & 1) != 0) {
			int length = buffer.readUnsignedByteOffset(-2130294696);
			byte[] bytes = new byte[length];
			ByteBuffer2 block = new ByteBuffer2(bytes);
			buffer.readBytes(bytes, 0, length, 1742950697);
			// The primaryData entry is replaced on every mask 1 block, so only the latest block is
			// replayed.
			primaryData[playerIndex] = block;
			player.readUpdate(block, -113528231);
		}
		if ((mask & 2) != 0) {
			int hitCount = buffer.readUnsignedByte(-1685115080);
			if (hitCount > 0) {
				for (int i = 0; i < hitCount; ++i) {
					int hitFlags = -1;
					int unused = -1;
					int hitPriority = -1;
					// Example: a first smart of 5 reads one more smart for the value, then the
					// delay smart.
					int hitType = buffer.readSmartOffset2(-1265434603);
					int hitValue;
					if (hitType == 32767) {
						hitType = buffer.readSmartOffset2(-1505132543);
						hitValue = buffer.readSmartOffset2(-164516103);
						hitFlags = buffer.readSmartOffset2(-2015925216);
						hitPriority = buffer.readSmartOffset2(1280602791);
					} else if (32766 != hitType) {
						hitValue = buffer.readSmartOffset2(-443538819);
					} else {
						hitType = -1;
						hitValue = buffer.readUnsignedByteInverse(-1515024883);
					}
					int hitDelay = buffer.readSmartOffset2(-1347423186);
					player.addHit(hitType, hitValue, hitFlags, hitPriority, client.cycle, hitDelay, -795737085);
				}
			}
			int spotAnimCount = buffer.readUnsignedByteOffset(-2143773832);
			if (spotAnimCount > 0) {
				for (int i = 0; i < spotAnimCount; ++i) {
					int spotAnimId = buffer.readSmartOffset2(414025341);
					int slot = buffer.readSmartOffset2(-153459349);
					if (slot != 32767) {
						int extraDelay = buffer.readSmartOffset2(-1918713028);
						// The height byte is always read when the slot is not 32767, even when
						// slot is 0 or less.
						int height = buffer.readUnsignedByteOffset(-2137977898);
						int rotation = slot > 0 ? buffer.readUnsignedByteInverse(-1839623250) : height;
						player.addSpotAnimation(spotAnimId, client.cycle, slot, extraDelay, height, rotation, 1986363562);
					} else {
						player.removeSpotAnimation(spotAnimId, (byte) 67);
					}
				}
			}
		}
		if (0 != (mask & 16384)) {
			int count = buffer.readUnsignedByte(446923223);
			int[] ids = new int[count];
			int[] delays = new int[count];
			int[] masks = new int[count];
			for (int i = 0; i < count; ++i) {
				ids[i] = buffer.readBigSmart2(-1935637507);
				delays[i] = buffer.readUnsignedByteInverse(-1576289524);
				masks[i] = buffer.readUnsignedShortC(204641765);
			}
			MapSceneBuilder.applyOverlayConfig(player, ids, delays, masks, (byte) 86);
		}
		if ((mask & 65536) != 0) {
			String text = buffer.readString(970870735);
			int textFlags = buffer.readUnsignedByteOffset(-2144724874);
			if ((textFlags & 1) != 0) {
				ChatMessages.addTextEntryTwo(2, textFlags, player.getFullName(true, (byte) -116), player.getName(false, (byte) 1), player.displayName, text);
			}
			player.showSpeechBubbleLong(text, 0, 0, 1557098346);
		}
		if (0 != (mask & 2097152)) {
			int count = buffer.readUnsignedByteInverse(-150106916);
			int[] entryValues = new int[count];
			int[] masks = new int[count];
			for (int i = 0; i < count; ++i) {
				int raw = buffer.readUnsignedShortB(-2132465785);
				// Example: 0x3FFF is below 49152, so it is stored as is and no second short is
				// read.
				if (49152 == (raw & 49152)) {
					entryValues[i] = raw << 16 | buffer.readUnsignedShort((byte) -14);
				} else {
					entryValues[i] = raw;
				}
				masks[i] = buffer.readUnsignedShortC(1283040312);
			}
			player.updateSkillkMasks(entryValues, masks, (byte) 10);
		}
		if (0 != (mask & 4096)) {
			int length = buffer.readUnsignedByteOffset(-2130999168);
			byte[] bytes = new byte[length];
			ByteBuffer2 block = new ByteBuffer2(bytes);
			buffer.readBytes(bytes, 0, length, 1742950697);
			secondaryData[playerIndex] = block;
			player.readSlots(block, -698929505);
		}
		if ((mask & 64) != 0) {
			player.moveStartX = buffer.readByte(188678207) * 1996889657;
			player.moveStartY = buffer.readNegatedByte2(2104153080) * 692635305;
			player.moveEndX = buffer.readByte(188678207) * 2122544223;
			player.moveEndY = buffer.readNegatedByte6(-2106429513) * -690379215;
			player.moveStartCycle = (buffer.readUnsignedShort((byte) -20) + client.cycle) * 151570861;
			player.moveEndCycle = (buffer.readUnsignedShortC(-1369474267) + client.cycle) * 1400039195;
			player.moveDirection = buffer.readUnsignedShortC(-471382859) * 630117339;
			player.moveStartX += player.pathX[0] * 1996889657;
			player.moveStartY += player.pathZ[0] * 692635305;
			player.moveEndX += player.pathX[0] * 2122544223;
			player.moveEndY += player.pathZ[0] * -690379215;
			player.pathLength = -1691190315;
			player.pathProgress = 0;
		}
		if (0 != (mask & 131072)) {
			// The inverse byte reader must be used here to match the writer; a plain read would
			// give a different value.
			player.hidden = buffer.readUnsignedByteInverse(-1036791161) == 1;
		}
		if (0 != (mask & 8192)) {
			int itemId = buffer.readUnsignedShort((byte) -34);
			int heightAndDelay = buffer.readIntMixed3(-1592110966);
			if (65535 == itemId) {
				itemId = -1;
			}
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 1, (byte) 75);
		}
		if (0 != (mask & 262144)) {
			int itemId = buffer.readUnsignedShort((byte) -33);
			int heightAndDelay = buffer.readIntLE3((byte) -13);
			if (itemId == 65535) {
				itemId = -1;
			}
			int bits = buffer.readUnsignedByteOffset(-2127389258);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (15 == boneIndex) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 4, (byte) 28);
		}
		if ((mask & 1024) != 0) {
			int itemId = buffer.readUnsignedShortC(-1851314511);
			int heightAndDelay = buffer.readIntLE3((byte) -90);
			if (65535 == itemId) {
				itemId = -1;
			}
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 2, (byte) 114);
		}
		if ((mask & 32768) != 0) {
			String string = buffer.readString(-1096136489);
			if (PackedRecordTable.instance == player) {
				ChatMessages.addTextEntryTwo(2, 0, player.getFullName(true, (byte) -112), player.getName(false, (byte) 1), player.displayName, string);
			}
			player.showSpeechBubbleLong(string, 0, 0, 1557098346);
		}
	}

	/**
	 * Identical copy of applyPlayerInfo for another caller; keep the block order in step with the
	 * other four.
	 */
	static final void applyObjInfo(PacketBuffer buffer, int playerIndex, Player player, int mask) {
		if ((mask & 4194304) != 0) {
			player.attributes.clear((byte) 81);
			buffer.position += 459153302;
			// Reading the count straight from data moves past the normal readers, so the position
			// update must stay exactly as written.
			int count = buffer.data[(buffer.position += 229576651) * 1704009187 - 1] & 255;
			for (int i = 0; i < count; ++i) {
				int typeId = buffer.readNegatedUnsignedByte(-1621490554);
				DataType dataType = (DataType) EnumLookup.forId(DataType.values((short) -26026), typeId, 627035009);
				FieldUpdate update = Loaders.source.readTypedValue(buffer, dataType, 2094734449);
				player.attributes.put(update.index * 1970713351, update.value, (byte) -97);
			}
		}
		if (0 != (mask & 8388608)) {
			int itemId = buffer.readUnsignedShortC(-1115827143);
			int heightAndDelay = buffer.readIntLE3((byte) -8);
			if (itemId == 65535) {
				itemId = -1;
			}
			// Example: 8 gives rotation 0, bone 1 and false.
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 3, (byte) 22);
		}
		if (0 != (mask & 1048576)) {
			player.tintHue = buffer.readByte(188678207);
			player.tintSaturation = buffer.readByteOffset(516097344);
			player.tintLightness = buffer.readByteOffset(-747697116);
			player.tintAmount = (byte) buffer.readUnsignedByte(1093675879);
			player.tintStart = (client.cycle + buffer.readUnsignedShortB(299868360)) * 2056746539;
			player.tintEnd = (client.cycle + buffer.readUnsignedShortB(-1075053950)) * 2128272989;
		}
		if (0 != (mask & 524288)) {
			buffer.position += 459153302;
			int count = buffer.data[(buffer.position += 229576651) * 1704009187 - 1] & 255;
			for (int i = 0; i < count; ++i) {
				int typeId = buffer.readUnsignedByte(-1481768921);
				DataType dataType = (DataType) EnumLookup.forId(DataType.values((short) -2921), typeId, -867828702);
				FieldUpdate update = Loaders.source.readTypedValue(buffer, dataType, 2111733582);
				player.attributes.put(update.index * 1970713351, update.value, (byte) -124);
			}
		}
		if ((mask & 128) != 0) {
			int itemId = buffer.readUnsignedShortB(1646362605);
			int heightAndDelay = buffer.readIntLE3((byte) -57);
			if (itemId == 65535) {
				itemId = -1;
			}
			// Example: 248 gives rotation 0, bone -1 and true.
			int bits = buffer.readUnsignedByteOffset(-2141073557);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (15 == boneIndex) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 0, (byte) 35);
		}
		if (0 != (mask & 16)) {
			int[] slotValues = new int[4];
			for (int i = 0; i < 4; ++i) {
				slotValues[i] = buffer.readBigSmart2(-1935637507);
			}
			ActionType2.updateSlots(player, slotValues, buffer.readUnsignedByteInverse(-347165583), false, 311870202);
		}
		if ((mask & 8) != 0) {
			int animation = buffer.readUnsignedShort((byte) -19);
			if (65535 == animation) {
				animation = -1;
			}
			player.animationId = -1672166491 * animation;
		}
		if (0 != (mask & 512)) {
			// The id is read with the negated byte reader before the lookup.
			player.mode = (ScaleMode) EnumLookup.forId(ScaleMode.allValues((short) -14582), buffer.readNegatedUnsignedByte(-1621490554), -632447942);
			if (null == player.mode) {
				player.mode = ScaleMode.Alternate;
			}
		}
		if ((mask & 32) != 0) {
			player.idleTicks = buffer.readUnsignedShortC(-1609982666) * -1455309845;
			if (0 == player.pathLength * -12262019) {
				player.turnToward(-1235315517 * player.idleTicks, -2073864915);
				player.idleTicks = 1455309845;
			}
		}
		if ((mask & 1) != 0) {
			int length = buffer.readUnsignedByteOffset(-2126575842);
			byte[] bytes = new byte[length];
			ByteBuffer2 block = new ByteBuffer2(bytes);
			buffer.readBytes(bytes, 0, length, 1742950697);
			primaryData[playerIndex] = block;
			player.readUpdate(block, -113528231);
		}
		if ((mask & 2) != 0) {
			int hitCount = buffer.readUnsignedByte(-462407689);
			if (hitCount > 0) {
				for (int i = 0; i < hitCount; ++i) {
					int hitFlags = -1;
					int unused = -1;
					int hitPriority = -1;
					// Example: a first smart of 32767 reads four more smarts for type, value,
					// flags and priority, then the delay.
					int hitType = buffer.readSmartOffset2(286629152);
					int hitValue;
					if (hitType == 32767) {
						hitType = buffer.readSmartOffset2(-1944424927);
						hitValue = buffer.readSmartOffset2(820306940);
						hitFlags = buffer.readSmartOffset2(-1368767891);
						hitPriority = buffer.readSmartOffset2(-438795597);
					} else if (32766 != hitType) {
						hitValue = buffer.readSmartOffset2(-274922040);
					} else {
						hitType = -1;
						hitValue = buffer.readUnsignedByteInverse(-187031077);
					}
					int hitDelay = buffer.readSmartOffset2(931799303);
					player.addHit(hitType, hitValue, hitFlags, hitPriority, client.cycle, hitDelay, 1877596429);
				}
			}
			int spotAnimCount = buffer.readUnsignedByteOffset(-2140829645);
			if (spotAnimCount > 0) {
				for (int i = 0; i < spotAnimCount; ++i) {
					int spotAnimId = buffer.readSmartOffset2(2125211090);
					int slot = buffer.readSmartOffset2(-563739172);
					// Example: slot 2 reads the delay smart, a height byte and an inverse byte for
					// rotation; slot 0 reuses the height as the rotation.
					if (slot != 32767) {
						int extraDelay = buffer.readSmartOffset2(730570424);
						int height = buffer.readUnsignedByteOffset(-2126942553);
						int rotation = slot > 0 ? buffer.readUnsignedByteInverse(-437705913) : height;
						player.addSpotAnimation(spotAnimId, client.cycle, slot, extraDelay, height, rotation, 226365480);
					} else {
						player.removeSpotAnimation(spotAnimId, (byte) 119);
					}
				}
			}
		}
		if (0 != (mask & 16384)) {
			int count = buffer.readUnsignedByte(1194809050);
			int[] ids = new int[count];
			int[] delays = new int[count];
			int[] masks = new int[count];
			for (int i = 0; i < count; ++i) {
				ids[i] = buffer.readBigSmart2(-1935637507);
				delays[i] = buffer.readUnsignedByteInverse(-1386883454);
				masks[i] = buffer.readUnsignedShortC(-1664471659);
			}
			MapSceneBuilder.applyOverlayConfig(player, ids, delays, masks, (byte) 47);
		}
		if ((mask & 65536) != 0) {
			String text = buffer.readString(-886353750);
			int textFlags = buffer.readUnsignedByteOffset(-2136627573);
			if ((textFlags & 1) != 0) {
				ChatMessages.addTextEntryTwo(2, textFlags, player.getFullName(true, (byte) -14), player.getName(false, (byte) 1), player.displayName, text);
			}
			player.showSpeechBubbleLong(text, 0, 0, 1557098346);
		}
		if (0 != (mask & 2097152)) {
			int count = buffer.readUnsignedByteInverse(-1276489309);
			int[] entryValues = new int[count];
			int[] masks = new int[count];
			for (int i = 0; i < count; ++i) {
				int raw = buffer.readUnsignedShortB(1101656320);
				// Example: raw 52000 has both top bits set, so the next short becomes its low
				// half.
				if (49152 == (raw & 49152)) {
					entryValues[i] = raw << 16 | buffer.readUnsignedShort((byte) -61);
				} else {
					entryValues[i] = raw;
				}
				masks[i] = buffer.readUnsignedShortC(-400644438);
			}
			player.updateSkillkMasks(entryValues, masks, (byte) 10);
		}
		if (0 != (mask & 4096)) {
			int length = buffer.readUnsignedByteOffset(-2145984048);
			byte[] bytes = new byte[length];
			ByteBuffer2 block = new ByteBuffer2(bytes);
			buffer.readBytes(bytes, 0, length, 1742950697);
			secondaryData[playerIndex] = block;
			player.readSlots(block, -1790631962);
		}
		if ((mask & 64) != 0) {
			// The end offsets are read right after the start offsets, then the two cycles and the
			// direction.
			player.moveStartX = buffer.readByte(188678207) * 1996889657;
			player.moveStartY = buffer.readNegatedByte2(1421463825) * 692635305;
			player.moveEndX = buffer.readByte(188678207) * 2122544223;
			player.moveEndY = buffer.readNegatedByte6(-2106429513) * -690379215;
			player.moveStartCycle = (buffer.readUnsignedShort((byte) -30) + client.cycle) * 151570861;
			player.moveEndCycle = (buffer.readUnsignedShortC(-963850614) + client.cycle) * 1400039195;
			player.moveDirection = buffer.readUnsignedShortC(157903325) * 630117339;
			player.moveStartX += player.pathX[0] * 1996889657;
			player.moveStartY += player.pathZ[0] * 692635305;
			player.moveEndX += player.pathX[0] * 2122544223;
			player.moveEndY += player.pathZ[0] * -690379215;
			player.pathLength = -1691190315;
			player.pathProgress = 0;
		}
		if (0 != (mask & 131072)) {
			player.hidden = buffer.readUnsignedByteInverse(-1798686342) == 1;
		}
		if (0 != (mask & 8192)) {
			int itemId = buffer.readUnsignedShort((byte) -1);
			int heightAndDelay = buffer.readIntMixed3(-1592110966);
			if (65535 == itemId) {
				itemId = -1;
			}
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 1, (byte) 66);
		}
		if (0 != (mask & 262144)) {
			int itemId = buffer.readUnsignedShort((byte) -71);
			int heightAndDelay = buffer.readIntLE3((byte) -51);
			if (itemId == 65535) {
				itemId = -1;
			}
			int bits = buffer.readUnsignedByteOffset(-2144038154);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (15 == boneIndex) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 4, (byte) 16);
		}
		if ((mask & 1024) != 0) {
			int itemId = buffer.readUnsignedShortC(1171748315);
			int heightAndDelay = buffer.readIntLE3((byte) -15);
			if (65535 == itemId) {
				itemId = -1;
			}
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 2, (byte) 24);
		}
		if ((mask & 32768) != 0) {
			String string = buffer.readString(1079296753);
			if (PackedRecordTable.instance == player) {
				ChatMessages.addTextEntryTwo(2, 0, player.getFullName(true, (byte) -42), player.getName(false, (byte) 1), player.displayName, string);
			}
			player.showSpeechBubbleLong(string, 0, 0, 1557098346);
		}
	}

	/**
	 * Identical copy of applyPlayerInfo; a block added to one copy must be added at the same
	 * position in every copy.
	 */
	static final void applyExtraInfo(PacketBuffer buffer, int playerIndex, Player player, int mask) {
		if ((mask & 4194304) != 0) {
			player.attributes.clear((byte) 72);
			buffer.position += 459153302;
			int count = buffer.data[(buffer.position += 229576651) * 1704009187 - 1] & 255;
			for (int i = 0; i < count; ++i) {
				int typeId = buffer.readNegatedUnsignedByte(-1621490554);
				DataType dataType = (DataType) EnumLookup.forId(DataType.values((short) -7901), typeId, 264556790);
				FieldUpdate update = Loaders.source.readTypedValue(buffer, dataType, 2122120645);
				player.attributes.put(update.index * 1970713351, update.value, (byte) -33);
			}
		}
		if (0 != (mask & 8388608)) {
			int itemId = buffer.readUnsignedShortC(1001044233);
			int heightAndDelay = buffer.readIntLE3((byte) -16);
			if (itemId == 65535) {
				itemId = -1;
			}
			// The flag bit 7 becomes the boolean passed to setSlot. Example: 128 gives rotation 0,
			// bone 0 and true.
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 3, (byte) 120);
		}
		if (0 != (mask & 1048576)) {
			player.tintHue = buffer.readByte(188678207);
			player.tintSaturation = buffer.readByteOffset(-258130876);
			player.tintLightness = buffer.readByteOffset(-569942154);
			player.tintAmount = (byte) buffer.readUnsignedByte(-713600977);
			player.tintStart = (client.cycle + buffer.readUnsignedShortB(-48860902)) * 2056746539;
			player.tintEnd = (client.cycle + buffer.readUnsignedShortB(-1476924858)) * 2128272989;
		}
		if (0 != (mask & 524288)) {
			buffer.position += 459153302;
			int count = buffer.data[(buffer.position += 229576651) * 1704009187 - 1] & 255;
			for (int i = 0; i < count; ++i) {
				int typeId = buffer.readUnsignedByte(-1444123564);
				DataType dataType = (DataType) EnumLookup.forId(DataType.values((short) -13370), typeId, 245586411);
				FieldUpdate update = Loaders.source.readTypedValue(buffer, dataType, 1962560008);
				player.attributes.put(update.index * 1970713351, update.value, (byte) -47);
			}
		}
		if ((mask & 128) != 0) {
			int itemId = buffer.readUnsignedShortB(1378922454);
			int heightAndDelay = buffer.readIntLE3((byte) -40);
			if (itemId == 65535) {
				itemId = -1;
			}
			// Example: 120 gives rotation 0 and bone 15, which becomes -1.
			int bits = buffer.readUnsignedByteOffset(-2132963401);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (15 == boneIndex) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 0, (byte) 62);
		}
		if (0 != (mask & 16)) {
			int[] slotValues = new int[4];
			for (int i = 0; i < 4; ++i) {
				slotValues[i] = buffer.readBigSmart2(-1935637507);
			}
			ActionType2.updateSlots(player, slotValues, buffer.readUnsignedByteInverse(-470611401), false, 1560025575);
		}
		if ((mask & 8) != 0) {
			int animation = buffer.readUnsignedShort((byte) -93);
			if (65535 == animation) {
				animation = -1;
			}
			player.animationId = -1672166491 * animation;
		}
		if (0 != (mask & 512)) {
			player.mode = (ScaleMode) EnumLookup.forId(ScaleMode.allValues((short) -31661), buffer.readNegatedUnsignedByte(-1621490554), -1690867453);
			if (null == player.mode) {
				player.mode = ScaleMode.Alternate;
			}
		}
		if ((mask & 32) != 0) {
			player.idleTicks = buffer.readUnsignedShortC(460100187) * -1455309845;
			if (0 == player.pathLength * -12262019) {
				player.turnToward(-1235315517 * player.idleTicks, -2073864915);
				player.idleTicks = 1455309845;
			}
		}
		if ((mask & 1) != 0) {
			// The length is a single byte, so a block holds at most 255 bytes.
			int length = buffer.readUnsignedByteOffset(-2131530911);
			byte[] bytes = new byte[length];
			ByteBuffer2 block = new ByteBuffer2(bytes);
			buffer.readBytes(bytes, 0, length, 1742950697);
			primaryData[playerIndex] = block;
			player.readUpdate(block, -113528231);
		}
		if ((mask & 2) != 0) {
			int hitCount = buffer.readUnsignedByte(1486213457);
			if (hitCount > 0) {
				for (int i = 0; i < hitCount; ++i) {
					int hitFlags = -1;
					int unused = -1;
					int hitPriority = -1;
					// The 32766 form reads its value with the inverse byte reader, not as a smart.
					int hitType = buffer.readSmartOffset2(713967689);
					int hitValue;
					if (hitType == 32767) {
						hitType = buffer.readSmartOffset2(-1606174021);
						hitValue = buffer.readSmartOffset2(-2031746655);
						hitFlags = buffer.readSmartOffset2(-1770177846);
						hitPriority = buffer.readSmartOffset2(1596166285);
					} else if (32766 != hitType) {
						hitValue = buffer.readSmartOffset2(1369274377);
					} else {
						hitType = -1;
						hitValue = buffer.readUnsignedByteInverse(-517027929);
					}
					int hitDelay = buffer.readSmartOffset2(615120149);
					player.addHit(hitType, hitValue, hitFlags, hitPriority, client.cycle, hitDelay, -1398747647);
				}
			}
			int spotAnimCount = buffer.readUnsignedByteOffset(-2138677143);
			if (spotAnimCount > 0) {
				for (int i = 0; i < spotAnimCount; ++i) {
					int spotAnimId = buffer.readSmartOffset2(-539423128);
					int slot = buffer.readSmartOffset2(-270889551);
					if (slot != 32767) {
						int extraDelay = buffer.readSmartOffset2(-1703108564);
						int height = buffer.readUnsignedByteOffset(-2130443766);
						// A slot above zero reads a separate rotation byte; otherwise the height
						// is reused.
						int rotation = slot > 0 ? buffer.readUnsignedByteInverse(-312993839) : height;
						player.addSpotAnimation(spotAnimId, client.cycle, slot, extraDelay, height, rotation, 298851502);
					} else {
						player.removeSpotAnimation(spotAnimId, (byte) 6);
					}
				}
			}
		}
		if (0 != (mask & 16384)) {
			int count = buffer.readUnsignedByte(171839515);
			int[] ids = new int[count];
			int[] delays = new int[count];
			int[] masks = new int[count];
			for (int i = 0; i < count; ++i) {
				ids[i] = buffer.readBigSmart2(-1935637507);
				delays[i] = buffer.readUnsignedByteInverse(-446636246);
				masks[i] = buffer.readUnsignedShortC(1566328669);
			}
			MapSceneBuilder.applyOverlayConfig(player, ids, delays, masks, (byte) 19);
		}
		if ((mask & 65536) != 0) {
			String text = buffer.readString(-1651877403);
			int textFlags = buffer.readUnsignedByteOffset(-2136559188);
			if ((textFlags & 1) != 0) {
				ChatMessages.addTextEntryTwo(2, textFlags, player.getFullName(true, (byte) -38), player.getName(false, (byte) 1), player.displayName, text);
			}
			player.showSpeechBubbleLong(text, 0, 0, 1557098346);
		}
		if (0 != (mask & 2097152)) {
			int count = buffer.readUnsignedByteInverse(-1104320315);
			int[] entryValues = new int[count];
			int[] masks = new int[count];
			for (int i = 0; i < count; ++i) {
				int raw = buffer.readUnsignedShortB(-533087288);
				// Example: raw 49152 with a next short of 0 gives 0xC0000000.
				if (49152 == (raw & 49152)) {
					entryValues[i] = raw << 16 | buffer.readUnsignedShort((byte) 7);
				} else {
					entryValues[i] = raw;
				}
				masks[i] = buffer.readUnsignedShortC(1410110204);
			}
			player.updateSkillkMasks(entryValues, masks, (byte) 10);
		}
		if (0 != (mask & 4096)) {
			int length = buffer.readUnsignedByteOffset(-2141436238);
			byte[] bytes = new byte[length];
			ByteBuffer2 block = new ByteBuffer2(bytes);
			buffer.readBytes(bytes, 0, length, 1742950697);
			// The secondaryData entry is overwritten by each 4096 block, so only the newest is
			// replayed on creation.
			secondaryData[playerIndex] = block;
			player.readSlots(block, -1472454028);
		}
		if ((mask & 64) != 0) {
			player.moveStartX = buffer.readByte(188678207) * 1996889657;
			player.moveStartY = buffer.readNegatedByte2(-1025171967) * 692635305;
			player.moveEndX = buffer.readByte(188678207) * 2122544223;
			player.moveEndY = buffer.readNegatedByte6(-2106429513) * -690379215;
			player.moveStartCycle = (buffer.readUnsignedShort((byte) 8) + client.cycle) * 151570861;
			player.moveEndCycle = (buffer.readUnsignedShortC(1686577045) + client.cycle) * 1400039195;
			player.moveDirection = buffer.readUnsignedShortC(1728980965) * 630117339;
			player.moveStartX += player.pathX[0] * 1996889657;
			player.moveStartY += player.pathZ[0] * 692635305;
			player.moveEndX += player.pathX[0] * 2122544223;
			player.moveEndY += player.pathZ[0] * -690379215;
			player.pathLength = -1691190315;
			player.pathProgress = 0;
		}
		if (0 != (mask & 131072)) {
			player.hidden = buffer.readUnsignedByteInverse(-542691368) == 1;
		}
		if (0 != (mask & 8192)) {
			int itemId = buffer.readUnsignedShort((byte) -104);
			int heightAndDelay = buffer.readIntMixed3(-1592110966);
			if (65535 == itemId) {
				itemId = -1;
			}
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 1, (byte) 74);
		}
		if (0 != (mask & 262144)) {
			int itemId = buffer.readUnsignedShort((byte) 87);
			int heightAndDelay = buffer.readIntLE3((byte) -5);
			if (itemId == 65535) {
				itemId = -1;
			}
			int bits = buffer.readUnsignedByteOffset(-2137788883);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (15 == boneIndex) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 4, (byte) 123);
		}
		if ((mask & 1024) != 0) {
			int itemId = buffer.readUnsignedShortC(-1010764924);
			int heightAndDelay = buffer.readIntLE3((byte) -61);
			if (65535 == itemId) {
				itemId = -1;
			}
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 2, (byte) 124);
		}
		if ((mask & 32768) != 0) {
			String string = buffer.readString(-1805887472);
			if (PackedRecordTable.instance == player) {
				ChatMessages.addTextEntryTwo(2, 0, player.getFullName(true, (byte) -44), player.getName(false, (byte) 1), player.displayName, string);
			}
			player.showSpeechBubbleLong(string, 0, 0, 1557098346);
		}
	}

	/**
	 * Identical copy of applyPlayerInfo; the readers for each field differ from block to block, so
	 * copy them exactly.
	 */
	static final void applyRemoteInfo(PacketBuffer buffer, int playerIndex, Player player, int mask) {
		if ((mask & 4194304) != 0) {
			player.attributes.clear((byte) 127);
			// The count byte position is moved by hand, unlike the other blocks, which use buffer
			// readers.
			buffer.position += 459153302;
			int count = buffer.data[(buffer.position += 229576651) * 1704009187 - 1] & 255;
			for (int i = 0; i < count; ++i) {
				int typeId = buffer.readNegatedUnsignedByte(-1621490554);
				DataType dataType = (DataType) EnumLookup.forId(DataType.values((short) -29378), typeId, 1420379602);
				FieldUpdate update = Loaders.source.readTypedValue(buffer, dataType, 1986727792);
				player.attributes.put(update.index * 1970713351, update.value, (byte) -14);
			}
		}
		if (0 != (mask & 8388608)) {
			int itemId = buffer.readUnsignedShortC(-1654684548);
			int heightAndDelay = buffer.readIntLE3((byte) -95);
			if (itemId == 65535) {
				itemId = -1;
			}
			// Example: 7 gives rotation 7, bone 0 and false.
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 3, (byte) 29);
		}
		if (0 != (mask & 1048576)) {
			player.tintHue = buffer.readByte(188678207);
			player.tintSaturation = buffer.readByteOffset(-1466013966);
			player.tintLightness = buffer.readByteOffset(-992334448);
			player.tintAmount = (byte) buffer.readUnsignedByte(2062680360);
			player.tintStart = (client.cycle + buffer.readUnsignedShortB(14638023)) * 2056746539;
			player.tintEnd = (client.cycle + buffer.readUnsignedShortB(-2066365635)) * 2128272989;
		}
		if (0 != (mask & 524288)) {
			buffer.position += 459153302;
			int count = buffer.data[(buffer.position += 229576651) * 1704009187 - 1] & 255;
			for (int i = 0; i < count; ++i) {
				int typeId = buffer.readUnsignedByte(-456209439);
				DataType dataType = (DataType) EnumLookup.forId(DataType.values((short) -29683), typeId, -737481841);
				FieldUpdate update = Loaders.source.readTypedValue(buffer, dataType, 2110220607);
				player.attributes.put(update.index * 1970713351, update.value, (byte) -45);
			}
		}
		if ((mask & 128) != 0) {
			int itemId = buffer.readUnsignedShortB(-2075262663);
			int heightAndDelay = buffer.readIntLE3((byte) -95);
			if (itemId == 65535) {
				itemId = -1;
			}
			// The flags byte of the slot 0 block uses the offset reader; the slot 3 block uses the
			// negated reader.
			int bits = buffer.readUnsignedByteOffset(-2136239689);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (15 == boneIndex) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 0, (byte) 69);
		}
		if (0 != (mask & 16)) {
			int[] slotValues = new int[4];
			for (int i = 0; i < 4; ++i) {
				slotValues[i] = buffer.readBigSmart2(-1935637507);
			}
			ActionType2.updateSlots(player, slotValues, buffer.readUnsignedByteInverse(-1600043106), false, 1282357721);
		}
		if ((mask & 8) != 0) {
			int animation = buffer.readUnsignedShort((byte) 99);
			// The stored value goes through the animationId constant; -1 is kept as none.
			if (65535 == animation) {
				animation = -1;
			}
			player.animationId = -1672166491 * animation;
		}
		if (0 != (mask & 512)) {
			player.mode = (ScaleMode) EnumLookup.forId(ScaleMode.allValues((short) -326), buffer.readNegatedUnsignedByte(-1621490554), 1511732657);
			if (null == player.mode) {
				player.mode = ScaleMode.Alternate;
			}
		}
		if ((mask & 32) != 0) {
			player.idleTicks = buffer.readUnsignedShortC(-1136339800) * -1455309845;
			if (0 == player.pathLength * -12262019) {
				player.turnToward(-1235315517 * player.idleTicks, -2073864915);
				player.idleTicks = 1455309845;
			}
		}
		if ((mask & 1) != 0) {
			int length = buffer.readUnsignedByteOffset(-2132141540);
			byte[] bytes = new byte[length];
			ByteBuffer2 block = new ByteBuffer2(bytes);
			buffer.readBytes(bytes, 0, length, 1742950697);
			primaryData[playerIndex] = block;
			player.readUpdate(block, -113528231);
		}
		if ((mask & 2) != 0) {
			int hitCount = buffer.readUnsignedByte(-1480757865);
			if (hitCount > 0) {
				for (int i = 0; i < hitCount; ++i) {
					int hitFlags = -1;
					int unused = -1;
					int hitPriority = -1;
					int hitType = buffer.readSmartOffset2(-1953456804);
					int hitValue;
					// Only the extended form supplies flags and priority; the others keep -1.
					if (hitType == 32767) {
						hitType = buffer.readSmartOffset2(940851848);
						hitValue = buffer.readSmartOffset2(1737147041);
						hitFlags = buffer.readSmartOffset2(991109924);
						hitPriority = buffer.readSmartOffset2(-576366676);
					} else if (32766 != hitType) {
						hitValue = buffer.readSmartOffset2(-433719627);
					} else {
						hitType = -1;
						hitValue = buffer.readUnsignedByteInverse(-723807118);
					}
					int hitDelay = buffer.readSmartOffset2(1442542425);
					player.addHit(hitType, hitValue, hitFlags, hitPriority, client.cycle, hitDelay, -1326149639);
				}
			}
			int spotAnimCount = buffer.readUnsignedByteOffset(-2134026854);
			if (spotAnimCount > 0) {
				for (int i = 0; i < spotAnimCount; ++i) {
					int spotAnimId = buffer.readSmartOffset2(-42745725);
					int slot = buffer.readSmartOffset2(675570505);
					// A slot of 32767 ends the entry after two smarts.
					if (slot != 32767) {
						int extraDelay = buffer.readSmartOffset2(-491158778);
						int height = buffer.readUnsignedByteOffset(-2147327797);
						int rotation = slot > 0 ? buffer.readUnsignedByteInverse(-259626207) : height;
						player.addSpotAnimation(spotAnimId, client.cycle, slot, extraDelay, height, rotation, 1929112639);
					} else {
						player.removeSpotAnimation(spotAnimId, (byte) 117);
					}
				}
			}
		}
		if (0 != (mask & 16384)) {
			int count = buffer.readUnsignedByte(1460843935);
			int[] ids = new int[count];
			int[] delays = new int[count];
			int[] masks = new int[count];
			for (int i = 0; i < count; ++i) {
				ids[i] = buffer.readBigSmart2(-1935637507);
				delays[i] = buffer.readUnsignedByteInverse(-1177683993);
				masks[i] = buffer.readUnsignedShortC(719303287);
			}
			MapSceneBuilder.applyOverlayConfig(player, ids, delays, masks, (byte) 12);
		}
		if ((mask & 65536) != 0) {
			String text = buffer.readString(-1301442283);
			int textFlags = buffer.readUnsignedByteOffset(-2146880599);
			if ((textFlags & 1) != 0) {
				ChatMessages.addTextEntryTwo(2, textFlags, player.getFullName(true, (byte) -126), player.getName(false, (byte) 1), player.displayName, text);
			}
			player.showSpeechBubbleLong(text, 0, 0, 1557098346);
		}
		if (0 != (mask & 2097152)) {
			int count = buffer.readUnsignedByteInverse(-1876083815);
			int[] entryValues = new int[count];
			int[] masks = new int[count];
			for (int i = 0; i < count; ++i) {
				int raw = buffer.readUnsignedShortB(1075415468);
				// Entries with both top bits set use four bytes before the mask; all others use
				// two.
				if (49152 == (raw & 49152)) {
					entryValues[i] = raw << 16 | buffer.readUnsignedShort((byte) -31);
				} else {
					entryValues[i] = raw;
				}
				masks[i] = buffer.readUnsignedShortC(-1495997003);
			}
			player.updateSkillkMasks(entryValues, masks, (byte) 10);
		}
		if (0 != (mask & 4096)) {
			int length = buffer.readUnsignedByteOffset(-2136262812);
			byte[] bytes = new byte[length];
			ByteBuffer2 block = new ByteBuffer2(bytes);
			buffer.readBytes(bytes, 0, length, 1742950697);
			secondaryData[playerIndex] = block;
			player.readSlots(block, -395236529);
		}
		if ((mask & 64) != 0) {
			player.moveStartX = buffer.readByte(188678207) * 1996889657;
			player.moveStartY = buffer.readNegatedByte2(-1042782403) * 692635305;
			player.moveEndX = buffer.readByte(188678207) * 2122544223;
			player.moveEndY = buffer.readNegatedByte6(-2106429513) * -690379215;
			player.moveStartCycle = (buffer.readUnsignedShort((byte) -43) + client.cycle) * 151570861;
			player.moveEndCycle = (buffer.readUnsignedShortC(-1176500754) + client.cycle) * 1400039195;
			player.moveDirection = buffer.readUnsignedShortC(6001961) * 630117339;
			player.moveStartX += player.pathX[0] * 1996889657;
			player.moveStartY += player.pathZ[0] * 692635305;
			player.moveEndX += player.pathX[0] * 2122544223;
			player.moveEndY += player.pathZ[0] * -690379215;
			player.pathLength = -1691190315;
			player.pathProgress = 0;
		}
		if (0 != (mask & 131072)) {
			// Example: a byte of 2 leaves the Player visible, because only 1 hides it.
			player.hidden = buffer.readUnsignedByteInverse(-1871380220) == 1;
		}
		if (0 != (mask & 8192)) {
			int itemId = buffer.readUnsignedShort((byte) -5);
			int heightAndDelay = buffer.readIntMixed3(-1592110966);
			if (65535 == itemId) {
				itemId = -1;
			}
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 1, (byte) 79);
		}
		if (0 != (mask & 262144)) {
			int itemId = buffer.readUnsignedShort((byte) 42);
			int heightAndDelay = buffer.readIntLE3((byte) -24);
			if (itemId == 65535) {
				itemId = -1;
			}
			int bits = buffer.readUnsignedByteOffset(-2127315398);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (15 == boneIndex) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 4, (byte) 85);
		}
		if ((mask & 1024) != 0) {
			int itemId = buffer.readUnsignedShortC(462340716);
			int heightAndDelay = buffer.readIntLE3((byte) -64);
			if (65535 == itemId) {
				itemId = -1;
			}
			int bits = buffer.readNegatedUnsignedByte(-1621490554);
			int rotation = bits & 7;
			int boneIndex = bits >> 3 & 15;
			if (boneIndex == 15) {
				boneIndex = -1;
			}
			player.setSlot(itemId, heightAndDelay, rotation, boneIndex, 1 == (bits >> 7 & 1), 2, (byte) 38);
		}
		if ((mask & 32768) != 0) {
			String string = buffer.readString(118501979);
			// The chat entry uses 0 as the flag value because this block carries none.
			if (PackedRecordTable.instance == player) {
				ChatMessages.addTextEntryTwo(2, 0, player.getFullName(true, (byte) -22), player.getName(false, (byte) 1), player.displayName, string);
			}
			player.showSpeechBubbleLong(string, 0, 0, 1557098346);
		}
	}

	/**
	 * Clears the per-slot caches and snapshots for all 2048 slots and resets planes, so nothing
	 * from before the reset is replayed when a Player is created.
	 */
	static void resetAll() {
		activeCount = 0;
		for (int index = 0; index < 2048; ++index) {
			primaryData[index] = null;
			secondaryData[index] = null;
			// Each slot's planes entry returns to the default value, not to -1 or 0.
			planes[index] = PlayerSettings.DEFAULT.value;
			snapshots[index] = null;
		}
	}

	/**
	 * Maps an id to DISABLED or ENABLED by comparing it with each constant's code through the same
	 * constant; any other id gives null. The second argument is not read.
	 */
	public static ClientState2 forId(int id, int ignored) {
		try {
			if (id == ClientState2.DISABLED.code * -36833093) {
				return ClientState2.DISABLED;
			} else {
				// ENABLED is checked only after DISABLED did not match.
				return id == ClientState2.ENABLED.code * -36833093 ? ClientState2.ENABLED : null;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ad.v(" + ')');
		}
	}

	/**
	 * Pops the top int from the script stack, maps it through PoolEntry.fromId and sets the result
	 * as the camera state. An id with no match throws, and every RuntimeException is wrapped with
	 * a location tag.
	 */
	static final void addSelectedHandler(ScriptState arg, int ignored) throws ScriptException {
		try {
			// The stack size is lowered first and the entry at the new size is read, which is the
			// value being popped.
			ModeType mode = PoolEntry.fromId(arg.intStack[(arg.intStackSize -= 1649055365) * 2086400589], (byte) -15);
			// A null mode means the id has no match; throwing keeps the camera state unchanged.
			if (mode == null) {
				throw new RuntimeException();
			} else {
				CameraController.cameraState.setState(mode, -272556031);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ad.als(" + ')');
		}
	}

	/**
	 * Picks the secondary or primary frame by useSecondary and passes its location and region with
	 * the state to CollisionSweep.applyStackFlag.
	 */
	static final void runScriptOnWidget(ScriptState state, byte ignored) {
		try {
			// The choice depends only on useSecondary; both frames are expected to be non-null
			// when chosen.
			WorldSelector selector = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			CollisionSweep.applyStackFlag(selector.location, selector.region, state, -1760295862);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ad.ef(" + ')');
		}
	}

	/**
	 * Same frame choice as runScriptOnWidget, but the location and region go to
	 * ScriptOpcodes.executeScriptCommand.
	 */
	static final void runWidgetListener(ScriptState state, int ignored) {
		try {
			WorldSelector selector = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ScriptOpcodes.executeScriptCommand(selector.location, selector.region, state, (short) 145);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ad.cm(" + ')');
		}
	}

	/**
	 * Always returns a SaveState. If opening, reading or parsing fails, the default one built from
	 * client.context alone is kept.
	 */
	static SaveState loadArchive(byte ignored) {
		try {
			StoreFile file = null;
			// The default state is built first, so it is returned whenever any step below fails.
			SaveState save = new SaveState(client.context, 0);
			try {
				// Opening can throw too; that lands in the same catch and keeps the default.
				file = SoundEffectEntry.openPreferences("", client.context.cacheName, false, -870748262);
				// The buffer is sized to the file length cast to int, so the whole file is read in
				// one array.
				byte[] data = new byte[(int) file.length(-731150271)];
				int total;
				// read may return fewer bytes than asked, so the loop continues from n until the
				// array is full. A -1 before that throws IOException, which the catch below
				// absorbs, keeping the default.
				for (int n = 0; n < data.length; n += total) {
					total = file.read(data, n, data.length - n, (byte) 3);
					if (-1 == total) {
						throw new IOException();
					}
				}

				// The parsed state replaces the default only after a complete read and a
				// successful parse.
				save = new SaveState(new ByteBuffer2(data), client.context, 0);
			} catch (Exception ignored1) {
			}

			// Closing gets its own try, so a failure to close never discards a state that was
			// already loaded.
			try {
				if (null != file) {
					file.close(1931352875);
				}
			} catch (Exception ignored2) {
			}

			// The returned state is either the parsed file or the default one; null is never
			// returned here.
			return save;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ad.v(" + ')');
		}
	}
}
