package unnamed;

import java.io.IOException;

/**
 * Per-index player sync state for 2048 slots. The rebuild and init loops start at 1, so slot 0 is
 * never placed in either index list.
 */
public class PlayerSync {
	/**
	 * Per-index skip bits. Bit 1 means the entry was skipped in the previous sync frame. Bit 2
	 * collects this frame's skips until readPlayerFlags shifts it down into bit 1.
	 */
	static byte[] flags;
	/**
	 * Per-index value that the assertions expect to be in 0..3. The stream writes it as a wire
	 * field minus one, so a field of 0 gives -1 and trips the assertion when assertions are
	 * enabled.
	 */
	static byte[] planes;
	/**
	 * Last block received under update bit 1 for each index. A spawn branch replays it onto the
	 * new Player, so resetAll must clear it, or a re-added index would get stale data.
	 */
	static ByteBuffer2[] primaryData;
	/**
	 * Same as primaryData, but for the bit 4096 block, which is replayed through readSlots.
	 */
	static ByteBuffer2[] secondaryData;
	/**
	 * Number of indices whose extended-info block follows the bit section. Every sync entry point
	 * resets it to zero before decoding, so last frame's queue is never replayed.
	 */
	static int pendingCount;
	static int[] inactiveIndices;
	static int[] activeIndices;
	/**
	 * These counts are only read as count times a fixed multiplier, and only grown by adding or
	 * subtracting a paired step. Anyone changing one constant of a pair must change the other, or
	 * the list indices go wrong.
	 */
	public static int activeCount;
	static int[] pendingIndices;
	/**
	 * Holds the packed location of an index only while no Player object exists for it. A removal
	 * creates it, and a spawn's add branch reads it and then nulls it.
	 */
	static EntitySlot[] snapshots;
	static int inactiveCount;
	static ArrayUtil spare;
	static int spareCounter;
	static final int ONE = 1;
	/**
	 * True when the JVM runs without -ea. All plane range checks below are skipped in that case.
	 */
	static final boolean assertionsOff;
	static final int TWO = 2;
	static {
		// Every per-index table has the same 2048 length. Indices read from the stream must stay
		// below it.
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
	static final void readPlayerFlags(PacketBuffer var0) {
		// Count of entries still to be skipped in the current run. It must be zero at the end of
		// every pass, so a run can never carry over into the next pass.
		int off = 0;
		// Each of the four passes opens and closes its own bit section around its loop.
		var0.startBitAccess(-155216085);
		for (int var2 = 0; var2 < 1672499419 * activeCount; ++var2) {
			int var3 = activeIndices[var2];
			// Pass 1 covers active entries that were not skipped last frame. The pass order
			// (active clear, active set, inactive set, inactive clear) must match the writer
			// exactly, or every following bit is misread.
			if (0 == (flags[var3] & 1)) {
				// Inside a skip run, the entry consumes no bits and is marked as skipped this
				// frame.
				if (off > 0) {
					--off;
					flags[var3] |= 2;
				} else if (var0.readBits(1, 63283659) == 0) {
					off = readVarCount(var0);
					flags[var3] |= 2;
				} else {
					// A 1 bit means an update for this active index follows in the bit stream.
					EntitySlot.applyUpdate(var0, var3, 1513014516);
				}
			}
		}
		var0.endBitAccess(-1474016084);
		// A non-zero leftover means the run claimed more entries than the pass had. The stream no
		// longer lines up, so decoding stops here.
		if (0 != off) {
			throw new RuntimeException();
		} else {
			var0.startBitAccess(-7305545);
			for (int index = 0; index < 1672499419 * activeCount; ++index) {
				int var3 = activeIndices[index];
				// Pass 2 covers active entries that were skipped last frame. It follows the same
				// run and skip rules as pass 1.
				if (0 != (flags[var3] & 1)) {
					if (off > 0) {
						--off;
						flags[var3] |= 2;
					} else if (var0.readBits(1, 63283659) == 0) {
						off = readVarCount(var0);
						flags[var3] |= 2;
					} else {
						EntitySlot.applyUpdate(var0, var3, 2037883888);
					}
				}
			}
			var0.endBitAccess(441542860);
			if (0 != off) {
				throw new RuntimeException();
			} else {
				var0.startBitAccess(974250335);
				for (int index = 0; index < -1693529425 * inactiveCount; ++index) {
					int var3 = inactiveIndices[index];
					// Pass 3 covers inactive entries that were skipped last frame. These entries
					// get a region update instead of an active update.
					if ((flags[var3] & 1) != 0) {
						if (off > 0) {
							--off;
							flags[var3] |= 2;
						} else if (0 == var0.readBits(1, 63283659)) {
							off = readVarCount(var0);
							flags[var3] |= 2;
						} else if (readNpcSpawn(var0, var3)) {
							flags[var3] |= 2;
						}
					}
				}
				var0.endBitAccess(-2064730309);
				if (0 != off) {
					throw new RuntimeException();
				} else {
					var0.startBitAccess(1837547732);
					for (int index = 0; index < -1693529425 * inactiveCount; ++index) {
						int start = inactiveIndices[index];
						// Pass 4 covers inactive entries that were not skipped last frame.
						if ((flags[start] & 1) == 0) {
							if (off > 0) {
								--off;
								flags[start] |= 2;
							} else if (0 == var0.readBits(1, 63283659)) {
								off = readVarCount(var0);
								flags[start] |= 2;
							} else if (readNpcSpawn(var0, start)) {
								flags[start] |= 2;
							}
						}
					}
					var0.endBitAccess(-791996440);
					if (0 != off) {
						throw new RuntimeException();
					} else {
						// The lists are rebuilt from scratch, so each index from 1 to 2047 lands
						// in exactly one list. An index goes to the active list if a Player object
						// exists for it, otherwise to the inactive list. Spawns and removals done
						// during the passes take effect from the next frame.
						activeCount = 0;
						inactiveCount = 0;
						for (int index = 1; index < 2048; ++index) {
							// Bit 2 (skipped this frame) becomes bit 1 for the next frame, and the
							// old bit 1 is discarded.
							flags[index] >>= 1;
							if (client.players[index] != null) {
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
	 * move the packed location held in snapshots[var1] and return false. The branch layout is the
	 * same as readPlayerSpawn, readObjectSpawn, readSpawnPacket and readNpcSpawnB, so all five
	 * copies must change together.
	 */
	static boolean readNpcSpawn(PacketBuffer var0, int var1) {
		// Two-bit type: 0 adds, 1 changes the level only, 2 takes one step to a neighbouring
		// region, 3 applies a wider region delta.
		int var2 = var0.readBits(2, 63283659);
		if (var2 == 0) {
			// An optional region update comes before the tile offsets within the same bit stream.
			if (var0.readBits(1, 63283659) != 0) {
				readNpcSpawn(var0, var1);
			}
			// Six-bit offsets from 0 to 63 locate the tile inside the 64-tile region stored in the
			// snapshot.
			int var3 = var0.readBits(6, 63283659);
			int var4 = var0.readBits(6, 63283659);
			// A set bit queues this index, and its extended-info block is read later in queue
			// order.
			boolean var5 = var0.readBits(1, 63283659) == 1;
			if (var5) {
				pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = var1;
			}
			// The slot must be empty before an add. An occupied slot means the stream and local
			// state disagree.
			if (client.players[var1] != null) {
				throw new RuntimeException();
			}
			// A snapshot must exist here. It comes from initLocalPlayer or from an earlier
			// removal.
			EntitySlot var6 = snapshots[var1];
			Player var7 = client.players[var1] = new Player(client.scene.getScene(456245944));
			var7.index = var1 * 1129949669;
			// Cached appearance blocks are replayed so the new Player does not start blank.
			if (primaryData[var1] != null) {
				var7.readUpdate(primaryData[var1], -113528231);
			}
			if (secondaryData[var1] != null) {
				var7.readSlots(secondaryData[var1], -139082225);
			}
			var7.setTargetYaw(577746513 * var6.plane, true, 989229127);
			var7.animationId = var6.facing * 2015674801;
			// Packed layout: the level is in bits 28 and up, the region x is in bits 14 to 21, and
			// the region y is in bits 0 to 7.
			int var8 = var6.packedCoords * 1004213337;
			int var9 = var8 >> 28;
			int var10 = var8 >> 14 & 255;
			int var11 = var8 & 255;
			Tile var12 = client.scene.getBaseTile(-2008945277);
			// Local tile = region times 64, plus the offset, minus the scene base. For example,
			// region x 50 with offset 10 and base x 3136 gives 3200 + 10 - 3136 = 74.
			int var13 = (var10 << 6) + var3 - var12.x * -223336775;
			int var14 = (var11 << 6) + var4 - var12.y * 2078507111;
			var7.mode = var6.state;
			var7.hidden = var6.hidden;
			var7.pathTypes[0] = planes[var1];
			// Both fields take the level from the snapshot. The draw plane (mode) is then raised by
			// one on a bridge tile.
			((SceneNode) var7).mode = var7.plane = (byte) var9;
			if (client.scene.getTileFlags(-1590615342).isBridge(var13, var14, 1686515404)) {
				((SceneNode) var7).mode++;
			}
			var7.teleportToTile(var13, var14, 404825965);
			// The snapshot is only valid while the slot is empty, so it is dropped once the Player
			// exists.
			snapshots[var1] = null;
			return true;
		} else if (var2 == 1) {
			// Type 1 keeps the region and adds a 2-bit delta to the level, modulo 4.
			var2 = var0.readBits(2, 63283659);
			int var3 = snapshots[var1].packedCoords * 1004213337;
			// The mask keeps the low 28 bits, which hold the region x and y. For example, level 3
			// plus a delta of 2 gives (3 + 2) & 3 = 1.
			snapshots[var1].packedCoords = 2052781033 * ((var3 & 268435455) + ((var2 + (var3 >> 28) & 3) << 28));
			return false;
		} else if (var2 == 2) {
			// Type 2 uses 5 bits: the top 2 bits are the level delta and the low 3 bits are the
			// direction of a one-region step.
			var2 = var0.readBits(5, 63283659);
			int var3 = var2 >> 3 & 3;
			int var4 = var2 & 7;
			int var5 = snapshots[var1].packedCoords * 1004213337;
			// This checks the current plane value only. The branch does not write it.
			if (!assertionsOff && (planes[var1] < 0 || planes[var1] > 3)) {
				throw new AssertionError();
			} else {
				int var6 = (var5 >> 28) + var3 & 3;
				int var7 = var5 >> 14 & 255;
				int var8 = var5 & 255;
				// Direction table for the step (x, y): 0 is (-1,-1), 1 is (0,-1), 2 is (+1,-1), 3
				// is (-1,0), 4 is (+1,0), 5 is (-1,+1), 6 is (0,+1), 7 is (+1,+1). The same table
				// is used by the one-tile move in readPlayerMove.
				if (0 == var4) {
					--var7;
					--var8;
				}
				if (var4 == 1) {
					--var8;
				}
				if (2 == var4) {
					++var7;
					--var8;
				}
				if (3 == var4) {
					--var7;
				}
				if (4 == var4) {
					++var7;
				}
				if (5 == var4) {
					--var7;
					++var8;
				}
				if (var4 == 6) {
					++var8;
				}
				if (7 == var4) {
					++var7;
					++var8;
				}
				EnumLookup.forId(StreamDecoder.getModes(1908254624), planes[var1], 1758998226);
				snapshots[var1].packedCoords = ((var8 + (var7 << 14) + (var6 << 28)) * 2052781033);
				return false;
			}
		} else {
			// Type 3 uses 20 bits: the plane field is in bits 18 to 19, the level delta in bits 16
			// to 17, the x delta in bits 8 to 15, and the y delta in bits 0 to 7.
			var2 = var0.readBits(20, 63283659);
			int var3 = var2 >> 18 & 3;
			int var4 = var2 >> 16 & 3;
			int var5 = var2 >> 8 & 255;
			int var6 = var2 & 255;
			int var7 = snapshots[var1].packedCoords * 1004213337;
			// The plane is stored as the field minus one, so a field of 1 to 3 gives 0 to 2.
			planes[var1] = (byte) (var3 - 1);
			if (!assertionsOff && (planes[var1] < 0 || planes[var1] > 3)) {
				throw new AssertionError();
			} else {
				int var8 = var4 + (var7 >> 28) & 3;
				// Region deltas wrap modulo 256. For example, region 250 plus a delta of 10 gives
				// 260 & 255 = 4.
				int var9 = (var7 >> 14) + var5 & 255;
				int var10 = var7 + var6 & 255;
				EnumLookup.forId(StreamDecoder.getModes(2127901860), var3 - 1, 1625378366);
				snapshots[var1].packedCoords = ((var8 << 28) + (var9 << 14) + var10) * 2052781033;
				return false;
			}
		}
	}

	/**
	 * Order matters: the queue is cleared, then the lists and bit section are read, then the
	 * queued extended info. A fully decoded frame must stop exactly at position var1, the expected
	 * end.
	 */
	static final void readLocalSync(PacketBuffer var0, int var1) {
		pendingCount = 0;
		PriorityLevel.rebuildPlayerLists(var0, (byte) -47);
		CollisionSweep.readEntityUpdates(var0, -1730949845);
		// A mismatch means some block was read with the wrong length. The message carries the
		// actual and expected positions.
		if (var1 != 1704009187 * var0.position) {
			throw new RuntimeException(1704009187 * var0.position + " " + var1);
		}
	}

	/**
	 * Reads one extended-info block per queued index, in the order the bit section queued them.
	 */
	static final void applyExtendedInfo(PacketBuffer var0) {
		for (int var1 = 0; var1 < 472502231 * pendingCount; ++var1) {
			// This leading short is consumed but not used. It must still be read to keep the block
			// aligned.
			var0.readUnsignedShort((byte) -44);
			int var2 = pendingIndices[var1];
			Player var3 = client.players[var2];
			// The mask can span up to three bytes. Bit 4 pulls in a second byte for bits 8 to 15,
			// and bit 2048 (inside that second byte) pulls in a third byte for bits 16 to 23. For
			// example, bytes 0x04, 0x08, 0x01 give 0x010804.
			int var4 = var0.readUnsignedByte(1314407366);
			if ((var4 & 4) != 0) {
				var4 += var0.readUnsignedByte(1184819740) << 8;
			}
			if (0 != (var4 & 2048)) {
				var4 += var0.readUnsignedByte(801961163) << 16;
			}
			MapSceneBuilder.applyPlayerInfoBits(var0, var2, var3, var4, -946376648);
		}
	}

	/**
	 * Same steps and end-position check as readLocalSync.
	 */
	static final void readRemoteSync(PacketBuffer var0, int var1) {
		pendingCount = 0;
		PriorityLevel.rebuildPlayerLists(var0, (byte) -101);
		CollisionSweep.readEntityUpdates(var0, -1879163525);
		if (var1 != 1704009187 * var0.position) {
			throw new RuntimeException(1704009187 * var0.position + " " + var1);
		}
	}

	/**
	 * Same steps and end-position check as readLocalSync.
	 */
	static final void readSyncTail(PacketBuffer var0, int var1) {
		pendingCount = 0;
		PriorityLevel.rebuildPlayerLists(var0, (byte) -29);
		CollisionSweep.readEntityUpdates(var0, -1265681926);
		if (var1 != 1704009187 * var0.position) {
			throw new RuntimeException(1704009187 * var0.position + " " + var1);
		}
	}

	/**
	 * Construction never completes. The Error thrown is not a RuntimeException, so the catch block
	 * never runs.
	 */
	PlayerSync() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException var3) {
			throw SegmentState.wrapException(var3, "ad.<init>(" + ')');
		}
	}

	/**
	 * Same steps and end-position check as readLocalSync.
	 */
	static final void readSyncFrame(PacketBuffer var0, int var1) {
		pendingCount = 0;
		PriorityLevel.rebuildPlayerLists(var0, (byte) -71);
		CollisionSweep.readEntityUpdates(var0, 1148155112);
		if (var1 != 1704009187 * var0.position) {
			throw new RuntimeException(1704009187 * var0.position + " " + var1);
		}
	}

	/**
	 * A 2-bit selector picks the width of the count that follows: 0 means no bits (count 0), 1
	 * means 5 bits, 2 means 8 bits, 3 means 11 bits (up to 2047). For example, selector 2 followed
	 * by 00001100 gives 12.
	 */
	static int readVarCount(PacketBuffer var0) {
		int var1 = var0.readBits(2, 63283659);
		int var2;
		if (var1 == 0) {
			var2 = 0;
		} else if (1 == var1) {
			var2 = var0.readBits(5, 63283659);
		} else if (var1 == 2) {
			var2 = var0.readBits(8, 63283659);
		} else {
			var2 = var0.readBits(11, 63283659);
		}
		return var2;
	}

	/**
	 * Decodes one active index. Type 0 removes the Player, 1 moves one tile, 2 moves two tiles,
	 * and 3 moves further or teleports. readPlayerRun and readPlayerWalk repeat this body and must
	 * be kept identical.
	 */
	static void readPlayerMove(PacketBuffer var0, int var1) {
		Tile var2 = client.scene.getBaseTile(701189361);
		// The index is queued for extended info before the type is known, so even a removal can
		// carry an info block.
		boolean var3 = var0.readBits(1, 63283659) == 1;
		if (var3) {
			pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = var1;
		}
		int var4 = var0.readBits(2, 63283659);
		Player var5 = client.players[var1];
		if (var4 == 0) {
			if (var3) {
				// A removal with queued info keeps the Player in place, because the info block
				// still needs a target.
				return;
			}
			// The local player's slot must never be emptied by a removal.
			if (client.localIndex * -990134679 == var1) {
				throw new RuntimeException();
			}
			EntitySlot var6 = snapshots[var1] = new EntitySlot();
			StreamDecoder.getModes(1929639408);
			// The snapshot stores the region, not the tile: (local tile + base) >> 6. For example,
			// local x 74 with base 3136 gives 3210 >> 6 = 50, which the add branch turns back into
			// a tile using the offsets it reads.
			var6.packedCoords = ((var5.pathZ[0] + var2.y * 2078507111 >> 6) + ((var5.pathX[0] + var2.x * -223336775 >> 6 << 14) + (var5.plane << 28))) * 2052781033;
			// The snapshot keeps idleTicks when it is set. Otherwise it falls back to the current
			// orientation.
			if (-1235315517 * var5.idleTicks != -1) {
				var6.plane = var5.idleTicks * 2008174803;
			} else {
				var6.plane = var5.yawMover.getPosition((byte) 1) * -229813583;
			}
			var6.facing = var5.animationId * 2031675217;
			var6.state = var5.mode;
			var6.hidden = var5.hidden;
			// Per-player resources are released before the slot is cleared.
			if (204639113 * var5.updateFlag > 0) {
				ClientSync.releaseCachedNode(var5, -1623543298);
			}
			client.players[var1] = null;
			// A region update may follow the removal in the same bit stream.
			if (var0.readBits(1, 63283659) != 0) {
				readNpcSpawn(var0, var1);
			}
		} else {
			int x;
			int flag;
			int y;
			if (1 == var4) {
				int direction = var0.readBits(3, 63283659);
				flag = var0.readBits(1, 63283659);
				x = var5.pathX[0];
				y = var5.pathZ[0];
				// An optional extra cardinal step comes first, from the original tile: 0 means
				// y+1, 1 means x-1, 2 means x+1, 3 means y-1. The main step below also starts from
				// the original tile, not from this one.
				if (flag == 1) {
					switch (var0.readBits(2, 63283659)) {
						case 0:
							var5.moveTo(x, 1 + y, planes[var1], -1929470644);
							break;
						case 1:
							var5.moveTo(x - 1, y, planes[var1], -1327462758);
							break;
						case 2:
							var5.moveTo(x + 1, y, planes[var1], -1932246605);
							break;
						case 3:
							var5.moveTo(x, y - 1, planes[var1], -659326800);
					}
				}
				// One-tile step using the same 8-direction table as the spawn type 2 branch.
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
				var5.moveTo(x, y, planes[var1], 616991018);
			} else if (2 == var4) {
				flag = var0.readBits(4, 63283659);
				x = var5.pathX[0];
				y = var5.pathZ[0];
				// The 4-bit code picks one of the 16 tiles on the ring at distance 2. Codes 0 to 4
				// are row y-2 with x from -2 to +2. Codes 5 and 6 are row y-1 with x at -2 and +2.
				// Codes 7 and 8 are row y with x at -2 and +2. Codes 9 and 10 are row y+1 with x
				// at -2 and +2. Codes 11 to 15 are row y+2 with x from -2 to +2.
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
				var5.moveTo(x, y, planes[var1], -254943306);
			} else if (0 == var0.readBits(1, 63283659)) {
				// The short form uses 15 bits: a 3-bit move type in bits 12 to 14, a level delta
				// in bits 10 to 11, and signed 5-bit x and y deltas in bits 5 to 9 and 0 to 4.
				flag = var0.readBits(15, 63283659);
				x = flag >> 12 & 7;
				y = (byte) (flag >> 10) & 3;
				int var11 = flag >> 5 & 31;
				// Five-bit two's complement gives a range of -16 to 15. For example, a field of 20
				// becomes 20 - 32 = -12.
				if (var11 > 15) {
					var11 -= 32;
				}
				int var12 = flag & 31;
				if (var12 > 15) {
					var12 -= 32;
				}
				int var13 = var11 + var5.pathX[0];
				int var14 = var12 + var5.pathZ[0];
				// The TELEPORT move type places the player directly. Any other type stores the
				// plane as the type minus one and moves along the path.
				if (x == PlayerSettings.TELEPORT.id * 1254789349) {
					var5.teleportToTile(var13, var14, -651193739);
				} else {
					planes[var1] = (byte) (x - 1);
					var5.moveTo(var13, var14, planes[var1], -802738055);
				}
				// The level delta is added modulo 4. The draw plane (mode) starts from the new level
				// and rises by one on a bridge tile.
				((SceneNode) var5).mode = var5.plane = (byte) (y + var5.plane & 3);
				if (client.scene.getTileFlags(529721405).isBridge(var13, var14, 1880373415)) {
					++((SceneNode) var5).mode;
				}
				// The cached local facing is rewritten only when it changed.
				if (var1 == -990134679 * client.localIndex && var5.plane != 1613935135 * ClientVars.plane) {
					ClientVars.plane = -680244769 * var5.plane;
				}
			} else {
				// The long form reads the move type as a separate 3 bits. The 30-bit value holds
				// the level delta in bits 28 to 29 and 14-bit x and y deltas.
				flag = var0.readBits(3, 63283659);
				x = var0.readBits(30, 63283659);
				y = x >> 28 & 3;
				int var8 = x >> 14 & 16383;
				int var9 = x & 16383;
				// The delta is applied to the absolute coordinate and wraps modulo 16384, then the
				// base is subtracted again. For example, absolute x 3200 plus 16380 gives 19580 &
				// 16383 = 3196, a step of 4 tiles west.
				int var10 = (var8 + (var5.pathX[0] + -223336775 * var2.x) & 16383) - -223336775 * var2.x;
				int var11 = (var5.pathZ[0] + 2078507111 * var2.y + var9 & 16383) - var2.y * 2078507111;
				if (1254789349 * PlayerSettings.TELEPORT.id == flag) {
					var5.teleportToTile(var10, var11, -1121351335);
				} else {
					planes[var1] = (byte) (flag - 1);
					var5.moveTo(var10, var11, planes[var1], 317241569);
				}
				((SceneNode) var5).mode = var5.plane = (byte) (var5.plane + y & 3);
				if (client.scene.getTileFlags(751426421).isBridge(var10, var11, 2087172394)) {
					++((SceneNode) var5).mode;
				}
				// Unlike the short form, this updates the local facing without comparing it first.
				if (-990134679 * client.localIndex == var1) {
					ClientVars.plane = -680244769 * var5.plane;
				}
			}
		}
	}

	/**
	 * Same decoding as readPlayerMove, and the bit layout must stay identical.
	 */
	static void readPlayerRun(PacketBuffer var0, int var1) {
		Tile var2 = client.scene.getBaseTile(-1567168527);
		boolean var3 = var0.readBits(1, 63283659) == 1;
		if (var3) {
			pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = var1;
		}
		int var4 = var0.readBits(2, 63283659);
		Player var5 = client.players[var1];
		if (var4 == 0) {
			if (var3) {
				return;
			}
			if (client.localIndex * -990134679 == var1) {
				throw new RuntimeException();
			}
			EntitySlot var6 = snapshots[var1] = new EntitySlot();
			StreamDecoder.getModes(1862067235);
			var6.packedCoords = ((var5.pathZ[0] + var2.y * 2078507111 >> 6) + ((var5.pathX[0] + var2.x * -223336775 >> 6 << 14) + (var5.plane << 28))) * 2052781033;
			if (-1235315517 * var5.idleTicks != -1) {
				var6.plane = var5.idleTicks * 2008174803;
			} else {
				var6.plane = var5.yawMover.getPosition((byte) 1) * -229813583;
			}
			var6.facing = var5.animationId * 2031675217;
			var6.state = var5.mode;
			var6.hidden = var5.hidden;
			if (204639113 * var5.updateFlag > 0) {
				ClientSync.releaseCachedNode(var5, -1623543298);
			}
			client.players[var1] = null;
			if (var0.readBits(1, 63283659) != 0) {
				readNpcSpawn(var0, var1);
			}
		} else {
			int x;
			int flag;
			int y;
			if (1 == var4) {
				int direction = var0.readBits(3, 63283659);
				flag = var0.readBits(1, 63283659);
				x = var5.pathX[0];
				y = var5.pathZ[0];
				if (flag == 1) {
					switch (var0.readBits(2, 63283659)) {
						case 0:
							var5.moveTo(x, 1 + y, planes[var1], -2048490900);
							break;
						case 1:
							var5.moveTo(x - 1, y, planes[var1], -18139892);
							break;
						case 2:
							var5.moveTo(x + 1, y, planes[var1], -1100019329);
							break;
						case 3:
							var5.moveTo(x, y - 1, planes[var1], -1863838656);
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
				var5.moveTo(x, y, planes[var1], 180477837);
			} else if (2 == var4) {
				flag = var0.readBits(4, 63283659);
				x = var5.pathX[0];
				y = var5.pathZ[0];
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
				var5.moveTo(x, y, planes[var1], 414493771);
			} else if (0 == var0.readBits(1, 63283659)) {
				flag = var0.readBits(15, 63283659);
				x = flag >> 12 & 7;
				y = (byte) (flag >> 10) & 3;
				int var7 = flag >> 5 & 31;
				if (var7 > 15) {
					var7 -= 32;
				}
				int var8 = flag & 31;
				if (var8 > 15) {
					var8 -= 32;
				}
				int var9 = var7 + var5.pathX[0];
				int var10 = var8 + var5.pathZ[0];
				if (x == PlayerSettings.TELEPORT.id * 1254789349) {
					var5.teleportToTile(var9, var10, -1454445724);
				} else {
					planes[var1] = (byte) (x - 1);
					var5.moveTo(var9, var10, planes[var1], -43466602);
				}
				((SceneNode) var5).mode = var5.plane = (byte) (y + var5.plane & 3);
				if (client.scene.getTileFlags(266656603).isBridge(var9, var10, 1711484591)) {
					++((SceneNode) var5).mode;
				}
				if (var1 == -990134679 * client.localIndex && var5.plane != 1613935135 * ClientVars.plane) {
					ClientVars.plane = -680244769 * var5.plane;
				}
			} else {
				flag = var0.readBits(3, 63283659);
				x = var0.readBits(30, 63283659);
				y = x >> 28 & 3;
				int var7 = x >> 14 & 16383;
				int var8 = x & 16383;
				int var9 = (var7 + (var5.pathX[0] + -223336775 * var2.x) & 16383) - -223336775 * var2.x;
				int var10 = (var5.pathZ[0] + 2078507111 * var2.y + var8 & 16383) - var2.y * 2078507111;
				if (1254789349 * PlayerSettings.TELEPORT.id == flag) {
					var5.teleportToTile(var9, var10, 296292566);
				} else {
					planes[var1] = (byte) (flag - 1);
					var5.moveTo(var9, var10, planes[var1], -63735039);
				}
				((SceneNode) var5).mode = var5.plane = (byte) (var5.plane + y & 3);
				if (client.scene.getTileFlags(926460731).isBridge(var9, var10, 1919373441)) {
					++((SceneNode) var5).mode;
				}
				if (-990134679 * client.localIndex == var1) {
					ClientVars.plane = -680244769 * var5.plane;
				}
			}
		}
	}

	/**
	 * Same decoding as readPlayerMove, and the bit layout must stay identical.
	 */
	static void readPlayerWalk(PacketBuffer var0, int var1) {
		Tile var2 = client.scene.getBaseTile(648931663);
		boolean var3 = var0.readBits(1, 63283659) == 1;
		if (var3) {
			pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = var1;
		}
		int var4 = var0.readBits(2, 63283659);
		Player var5 = client.players[var1];
		if (var4 == 0) {
			if (var3) {
				return;
			}
			if (client.localIndex * -990134679 == var1) {
				throw new RuntimeException();
			}
			EntitySlot var6 = snapshots[var1] = new EntitySlot();
			StreamDecoder.getModes(2141707569);
			var6.packedCoords = ((var5.pathZ[0] + var2.y * 2078507111 >> 6) + ((var5.pathX[0] + var2.x * -223336775 >> 6 << 14) + (var5.plane << 28))) * 2052781033;
			if (-1235315517 * var5.idleTicks != -1) {
				var6.plane = var5.idleTicks * 2008174803;
			} else {
				var6.plane = var5.yawMover.getPosition((byte) 1) * -229813583;
			}
			var6.facing = var5.animationId * 2031675217;
			var6.state = var5.mode;
			var6.hidden = var5.hidden;
			if (204639113 * var5.updateFlag > 0) {
				ClientSync.releaseCachedNode(var5, -1623543298);
			}
			client.players[var1] = null;
			if (var0.readBits(1, 63283659) != 0) {
				readNpcSpawn(var0, var1);
			}
		} else {
			int x;
			int flag;
			int y;
			if (1 == var4) {
				int direction = var0.readBits(3, 63283659);
				flag = var0.readBits(1, 63283659);
				x = var5.pathX[0];
				y = var5.pathZ[0];
				if (flag == 1) {
					switch (var0.readBits(2, 63283659)) {
						case 0:
							var5.moveTo(x, 1 + y, planes[var1], 606551320);
							break;
						case 1:
							var5.moveTo(x - 1, y, planes[var1], -625862798);
							break;
						case 2:
							var5.moveTo(x + 1, y, planes[var1], -1270287888);
							break;
						case 3:
							var5.moveTo(x, y - 1, planes[var1], 588736003);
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
				var5.moveTo(x, y, planes[var1], 554892827);
			} else if (2 == var4) {
				flag = var0.readBits(4, 63283659);
				x = var5.pathX[0];
				y = var5.pathZ[0];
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
				var5.moveTo(x, y, planes[var1], 574762525);
			} else if (0 == var0.readBits(1, 63283659)) {
				flag = var0.readBits(15, 63283659);
				x = flag >> 12 & 7;
				y = (byte) (flag >> 10) & 3;
				int var7 = flag >> 5 & 31;
				if (var7 > 15) {
					var7 -= 32;
				}
				int var8 = flag & 31;
				if (var8 > 15) {
					var8 -= 32;
				}
				int var9 = var7 + var5.pathX[0];
				int var10 = var8 + var5.pathZ[0];
				if (x == PlayerSettings.TELEPORT.id * 1254789349) {
					var5.teleportToTile(var9, var10, 764696405);
				} else {
					planes[var1] = (byte) (x - 1);
					var5.moveTo(var9, var10, planes[var1], -521589840);
				}
				((SceneNode) var5).mode = var5.plane = (byte) (y + var5.plane & 3);
				if (client.scene.getTileFlags(-1754127317).isBridge(var9, var10, 1839418035)) {
					++((SceneNode) var5).mode;
				}
				if (var1 == -990134679 * client.localIndex && var5.plane != 1613935135 * ClientVars.plane) {
					ClientVars.plane = -680244769 * var5.plane;
				}
			} else {
				flag = var0.readBits(3, 63283659);
				x = var0.readBits(30, 63283659);
				y = x >> 28 & 3;
				int var7 = x >> 14 & 16383;
				int var8 = x & 16383;
				int var9 = (var7 + (var5.pathX[0] + -223336775 * var2.x) & 16383) - -223336775 * var2.x;
				int var10 = (var5.pathZ[0] + 2078507111 * var2.y + var8 & 16383) - var2.y * 2078507111;
				if (1254789349 * PlayerSettings.TELEPORT.id == flag) {
					var5.teleportToTile(var9, var10, -581210602);
				} else {
					planes[var1] = (byte) (flag - 1);
					var5.moveTo(var9, var10, planes[var1], -2114553692);
				}
				((SceneNode) var5).mode = var5.plane = (byte) (var5.plane + y & 3);
				if (client.scene.getTileFlags(987687255).isBridge(var9, var10, 2103888170)) {
					++((SceneNode) var5).mode;
				}
				if (-990134679 * client.localIndex == var1) {
					ClientVars.plane = -680244769 * var5.plane;
				}
			}
		}
	}

	/**
	 * Same decoding as readNpcSpawn, and the bit layout must stay identical.
	 */
	static boolean readPlayerSpawn(PacketBuffer var0, int var1) {
		int var2 = var0.readBits(2, 63283659);
		if (var2 == 0) {
			if (var0.readBits(1, 63283659) != 0) {
				readNpcSpawn(var0, var1);
			}
			int var3 = var0.readBits(6, 63283659);
			int var4 = var0.readBits(6, 63283659);
			boolean var5 = var0.readBits(1, 63283659) == 1;
			if (var5) {
				pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = var1;
			}
			if (client.players[var1] != null) {
				throw new RuntimeException();
			}
			EntitySlot var6 = snapshots[var1];
			Player var7 = client.players[var1] = new Player(client.scene.getScene(1325553570));
			var7.index = var1 * 1129949669;
			if (primaryData[var1] != null) {
				var7.readUpdate(primaryData[var1], -113528231);
			}
			if (secondaryData[var1] != null) {
				var7.readSlots(secondaryData[var1], -1747142483);
			}
			var7.setTargetYaw(577746513 * var6.plane, true, 1684973452);
			var7.animationId = var6.facing * 2015674801;
			int var8 = var6.packedCoords * 1004213337;
			int var9 = var8 >> 28;
			int var10 = var8 >> 14 & 255;
			int var11 = var8 & 255;
			Tile var12 = client.scene.getBaseTile(268273043);
			int var13 = (var10 << 6) + var3 - var12.x * -223336775;
			int var14 = (var11 << 6) + var4 - var12.y * 2078507111;
			var7.mode = var6.state;
			var7.hidden = var6.hidden;
			var7.pathTypes[0] = planes[var1];
			((SceneNode) var7).mode = var7.plane = (byte) var9;
			if (client.scene.getTileFlags(1927875653).isBridge(var13, var14, 1928375971)) {
				((SceneNode) var7).mode++;
			}
			var7.teleportToTile(var13, var14, 994577653);
			snapshots[var1] = null;
			return true;
		} else if (var2 == 1) {
			var2 = var0.readBits(2, 63283659);
			int var3 = snapshots[var1].packedCoords * 1004213337;
			snapshots[var1].packedCoords = 2052781033 * ((var3 & 268435455) + ((var2 + (var3 >> 28) & 3) << 28));
			return false;
		} else if (var2 == 2) {
			var2 = var0.readBits(5, 63283659);
			int var3 = var2 >> 3 & 3;
			int var4 = var2 & 7;
			int var5 = snapshots[var1].packedCoords * 1004213337;
			if (!assertionsOff && (planes[var1] < 0 || planes[var1] > 3)) {
				throw new AssertionError();
			} else {
				int var6 = (var5 >> 28) + var3 & 3;
				int var7 = var5 >> 14 & 255;
				int var8 = var5 & 255;
				if (0 == var4) {
					--var7;
					--var8;
				}
				if (var4 == 1) {
					--var8;
				}
				if (2 == var4) {
					++var7;
					--var8;
				}
				if (3 == var4) {
					--var7;
				}
				if (4 == var4) {
					++var7;
				}
				if (5 == var4) {
					--var7;
					++var8;
				}
				if (var4 == 6) {
					++var8;
				}
				if (7 == var4) {
					++var7;
					++var8;
				}
				EnumLookup.forId(StreamDecoder.getModes(2103187910), planes[var1], 1602879538);
				snapshots[var1].packedCoords = ((var8 + (var7 << 14) + (var6 << 28)) * 2052781033);
				return false;
			}
		} else {
			var2 = var0.readBits(20, 63283659);
			int var3 = var2 >> 18 & 3;
			int var4 = var2 >> 16 & 3;
			int var5 = var2 >> 8 & 255;
			int var6 = var2 & 255;
			int var7 = snapshots[var1].packedCoords * 1004213337;
			planes[var1] = (byte) (var3 - 1);
			if (!assertionsOff && (planes[var1] < 0 || planes[var1] > 3)) {
				throw new AssertionError();
			} else {
				int var8 = var4 + (var7 >> 28) & 3;
				int var9 = (var7 >> 14) + var5 & 255;
				int var10 = var7 + var6 & 255;
				EnumLookup.forId(StreamDecoder.getModes(2042341165), var3 - 1, -161085445);
				snapshots[var1].packedCoords = ((var8 << 28) + (var9 << 14) + var10) * 2052781033;
				return false;
			}
		}
	}

	/**
	 * Starts a session. It creates the local Player from an absolute 30-bit location, then reads
	 * an 18-bit region location for every other index and puts all of them in the inactive list.
	 */
	static final void initLocalPlayer(PacketBuffer var0) {
		var0.startBitAccess(1298239025);
		int var1 = -990134679 * client.localIndex;
		Player[] var2 = client.players;
		Player var3 = new Player(client.scene.getScene(-1626290586));
		var2[var1] = var3;
		// Message handling in the info readers compares against this instance to recognise the
		// local player.
		PackedRecordTable.instance = var3;
		Player var4 = var3;
		var4.index = 1129949669 * var1;
		// Layout: the level is in bits 28 to 29, the absolute x in bits 14 to 27, and the absolute
		// y in bits 0 to 13.
		int var5 = var0.readBits(30, 63283659);
		byte var6 = (byte) (var5 >> 28);
		int var7 = var5 >> 14 & 16383;
		int var8 = var5 & 16383;
		Tile var9 = client.scene.getBaseTile(-601087096);
		var4.pathX[0] = var7 - -223336775 * var9.x;
		var4.pathZ[0] = var8 - var9.y * 2078507111;
		// Fine position = tile << 9 (512 units per tile) plus size << 8, which centres a
		// multi-tile body. For example, tile 10 with size 1 gives 5120 + 256 = 5376.
		var4.placeAt((var4.pathX[0] << 9) + (var4.getSize(650341212) << 8), var4.getState().position.y, (var4.pathZ[0] << 9) + (var4.getSize(-1874453132) << 8));
		((SceneNode) var4).mode = var6;
		var4.plane = var6;
		ClientVars.plane = var6 * -680244769;
		if (client.scene.getTileFlags(673981731).isBridge(var4.pathX[0], var4.pathZ[0], 2082946179)) {
			++((SceneNode) var4).mode;
		}
		// Cached blocks are replayed, the same as on a normal spawn.
		if (null != primaryData[var1]) {
			var4.readUpdate(primaryData[var1], -113528231);
		}
		if (null != secondaryData[var1]) {
			var4.readSlots(secondaryData[var1], -1439636071);
		}
		// The active list is reset to hold only the local player. Everyone else starts out
		// inactive.
		activeCount = 0;
		activeIndices[(activeCount += 806562643) * 1672499419 - 1] = var1;
		flags[var1] = 0;
		inactiveCount = 0;
		// Every index except the local one and 0 consumes exactly 18 bits, so the section length
		// depends only on the local index.
		for (int var10 = 1; var10 < 2048; ++var10) {
			if (var1 != var10) {
				int var11 = var0.readBits(18, 63283659);
				// The level is in bits 16 to 17, the region x in bits 8 to 15, and the region y in
				// bits 0 to 7. These are packed into the same layout the spawn readers decode.
				int var12 = var11 >> 16 & 3;
				int var13 = var11 >> 8 & 255;
				int var14 = var11 & 255;
				// A snapshot is created for every non-local index, so a later add branch always
				// finds one.
				EntitySlot var15 = snapshots[var10] = new EntitySlot();
				var15.packedCoords = 2052781033 * ((var13 << 14) + (var12 << 28) + var14);
				var15.plane = 0;
				var15.facing = -1205062197;
				var15.state = ScaleMode.Alternate;
				var15.hidden = false;
				inactiveIndices[(inactiveCount -= 1126904753) * -1693529425 - 1] = var10;
				flags[var10] = 0;
			}
		}
		var0.endBitAccess(-1215194018);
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
	 * Same decoding as readNpcSpawn, and the bit layout must stay identical.
	 */
	static boolean readObjectSpawn(PacketBuffer var0, int var1) {
		int var2 = var0.readBits(2, 63283659);
		if (var2 == 0) {
			if (var0.readBits(1, 63283659) != 0) {
				readNpcSpawn(var0, var1);
			}
			int var3 = var0.readBits(6, 63283659);
			int var4 = var0.readBits(6, 63283659);
			boolean var5 = var0.readBits(1, 63283659) == 1;
			if (var5) {
				pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = var1;
			}
			if (client.players[var1] != null) {
				throw new RuntimeException();
			}
			EntitySlot var6 = snapshots[var1];
			Player var7 = client.players[var1] = new Player(client.scene.getScene(-1956907913));
			var7.index = var1 * 1129949669;
			if (primaryData[var1] != null) {
				var7.readUpdate(primaryData[var1], -113528231);
			}
			if (secondaryData[var1] != null) {
				var7.readSlots(secondaryData[var1], -1460283382);
			}
			var7.setTargetYaw(577746513 * var6.plane, true, 1090880452);
			var7.animationId = var6.facing * 2015674801;
			int var8 = var6.packedCoords * 1004213337;
			int var9 = var8 >> 28;
			int var10 = var8 >> 14 & 255;
			int var11 = var8 & 255;
			Tile var12 = client.scene.getBaseTile(-2106721857);
			int var13 = (var10 << 6) + var3 - var12.x * -223336775;
			int var14 = (var11 << 6) + var4 - var12.y * 2078507111;
			var7.mode = var6.state;
			var7.hidden = var6.hidden;
			var7.pathTypes[0] = planes[var1];
			((SceneNode) var7).mode = var7.plane = (byte) var9;
			if (client.scene.getTileFlags(1233923606).isBridge(var13, var14, 2083758226)) {
				((SceneNode) var7).mode++;
			}
			var7.teleportToTile(var13, var14, -1678462466);
			snapshots[var1] = null;
			return true;
		} else if (var2 == 1) {
			var2 = var0.readBits(2, 63283659);
			int var3 = snapshots[var1].packedCoords * 1004213337;
			snapshots[var1].packedCoords = 2052781033 * ((var3 & 268435455) + ((var2 + (var3 >> 28) & 3) << 28));
			return false;
		} else if (var2 == 2) {
			var2 = var0.readBits(5, 63283659);
			int var3 = var2 >> 3 & 3;
			int var4 = var2 & 7;
			int var5 = snapshots[var1].packedCoords * 1004213337;
			if (!assertionsOff && (planes[var1] < 0 || planes[var1] > 3)) {
				throw new AssertionError();
			} else {
				int var6 = (var5 >> 28) + var3 & 3;
				int var7 = var5 >> 14 & 255;
				int var8 = var5 & 255;
				if (0 == var4) {
					--var7;
					--var8;
				}
				if (var4 == 1) {
					--var8;
				}
				if (2 == var4) {
					++var7;
					--var8;
				}
				if (3 == var4) {
					--var7;
				}
				if (4 == var4) {
					++var7;
				}
				if (5 == var4) {
					--var7;
					++var8;
				}
				if (var4 == 6) {
					++var8;
				}
				if (7 == var4) {
					++var7;
					++var8;
				}
				EnumLookup.forId(StreamDecoder.getModes(1910833927), planes[var1], -4003277);
				snapshots[var1].packedCoords = ((var8 + (var7 << 14) + (var6 << 28)) * 2052781033);
				return false;
			}
		} else {
			var2 = var0.readBits(20, 63283659);
			int var3 = var2 >> 18 & 3;
			int var4 = var2 >> 16 & 3;
			int var5 = var2 >> 8 & 255;
			int var6 = var2 & 255;
			int var7 = snapshots[var1].packedCoords * 1004213337;
			planes[var1] = (byte) (var3 - 1);
			if (!assertionsOff && (planes[var1] < 0 || planes[var1] > 3)) {
				throw new AssertionError();
			} else {
				int var8 = var4 + (var7 >> 28) & 3;
				int var9 = (var7 >> 14) + var5 & 255;
				int var10 = var7 + var6 & 255;
				EnumLookup.forId(StreamDecoder.getModes(2067252419), var3 - 1, -1570288286);
				snapshots[var1].packedCoords = ((var8 << 28) + (var9 << 14) + var10) * 2052781033;
				return false;
			}
		}
	}

	/**
	 * Same decoding as readNpcSpawn, and the bit layout must stay identical.
	 */
	static boolean readSpawnPacket(PacketBuffer var0, int var1) {
		int var2 = var0.readBits(2, 63283659);
		if (var2 == 0) {
			if (var0.readBits(1, 63283659) != 0) {
				readNpcSpawn(var0, var1);
			}
			int var3 = var0.readBits(6, 63283659);
			int var4 = var0.readBits(6, 63283659);
			boolean var5 = var0.readBits(1, 63283659) == 1;
			if (var5) {
				pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = var1;
			}
			if (client.players[var1] != null) {
				throw new RuntimeException();
			}
			EntitySlot var6 = snapshots[var1];
			Player var7 = client.players[var1] = new Player(client.scene.getScene(-1615790535));
			var7.index = var1 * 1129949669;
			if (primaryData[var1] != null) {
				var7.readUpdate(primaryData[var1], -113528231);
			}
			if (secondaryData[var1] != null) {
				var7.readSlots(secondaryData[var1], -547455648);
			}
			var7.setTargetYaw(577746513 * var6.plane, true, 1927580327);
			var7.animationId = var6.facing * 2015674801;
			int var8 = var6.packedCoords * 1004213337;
			int var9 = var8 >> 28;
			int var10 = var8 >> 14 & 255;
			int var11 = var8 & 255;
			Tile var12 = client.scene.getBaseTile(787680404);
			int var13 = (var10 << 6) + var3 - var12.x * -223336775;
			int var14 = (var11 << 6) + var4 - var12.y * 2078507111;
			var7.mode = var6.state;
			var7.hidden = var6.hidden;
			var7.pathTypes[0] = planes[var1];
			((SceneNode) var7).mode = var7.plane = (byte) var9;
			if (client.scene.getTileFlags(1248824489).isBridge(var13, var14, 1903237133)) {
				((SceneNode) var7).mode++;
			}
			var7.teleportToTile(var13, var14, -56960544);
			snapshots[var1] = null;
			return true;
		} else if (var2 == 1) {
			var2 = var0.readBits(2, 63283659);
			int var3 = snapshots[var1].packedCoords * 1004213337;
			snapshots[var1].packedCoords = 2052781033 * ((var3 & 268435455) + ((var2 + (var3 >> 28) & 3) << 28));
			return false;
		} else if (var2 == 2) {
			var2 = var0.readBits(5, 63283659);
			int var3 = var2 >> 3 & 3;
			int var4 = var2 & 7;
			int var5 = snapshots[var1].packedCoords * 1004213337;
			if (!assertionsOff && (planes[var1] < 0 || planes[var1] > 3)) {
				throw new AssertionError();
			} else {
				int var6 = (var5 >> 28) + var3 & 3;
				int var7 = var5 >> 14 & 255;
				int var8 = var5 & 255;
				if (0 == var4) {
					--var7;
					--var8;
				}
				if (var4 == 1) {
					--var8;
				}
				if (2 == var4) {
					++var7;
					--var8;
				}
				if (3 == var4) {
					--var7;
				}
				if (4 == var4) {
					++var7;
				}
				if (5 == var4) {
					--var7;
					++var8;
				}
				if (var4 == 6) {
					++var8;
				}
				if (7 == var4) {
					++var7;
					++var8;
				}
				EnumLookup.forId(StreamDecoder.getModes(2029274211), planes[var1], 1444717578);
				snapshots[var1].packedCoords = ((var8 + (var7 << 14) + (var6 << 28)) * 2052781033);
				return false;
			}
		} else {
			var2 = var0.readBits(20, 63283659);
			int var3 = var2 >> 18 & 3;
			int var4 = var2 >> 16 & 3;
			int var5 = var2 >> 8 & 255;
			int var6 = var2 & 255;
			int var7 = snapshots[var1].packedCoords * 1004213337;
			planes[var1] = (byte) (var3 - 1);
			if (!assertionsOff && (planes[var1] < 0 || planes[var1] > 3)) {
				throw new AssertionError();
			} else {
				int var8 = var4 + (var7 >> 28) & 3;
				int var9 = (var7 >> 14) + var5 & 255;
				int var10 = var7 + var6 & 255;
				EnumLookup.forId(StreamDecoder.getModes(2110324051), var3 - 1, 654396924);
				snapshots[var1].packedCoords = ((var8 << 28) + (var9 << 14) + var10) * 2052781033;
				return false;
			}
		}
	}

	/**
	 * Same as applyExtendedInfo: a discarded short, then a mask of one to three bytes.
	 */
	static final void applyExtendedFlags(PacketBuffer var0) {
		for (int var1 = 0; var1 < 472502231 * pendingCount; ++var1) {
			var0.readUnsignedShort((byte) -46);
			int var2 = pendingIndices[var1];
			Player var3 = client.players[var2];
			int var4 = var0.readUnsignedByte(2032240365);
			if ((var4 & 4) != 0) {
				var4 += var0.readUnsignedByte(1266165511) << 8;
			}
			if (0 != (var4 & 2048)) {
				var4 += var0.readUnsignedByte(1727843895) << 16;
			}
			MapSceneBuilder.applyPlayerInfoBits(var0, var2, var3, var4, -654086544);
		}
	}

	/**
	 * Same decoding as readNpcSpawn, and the bit layout must stay identical.
	 */
	static boolean readNpcSpawnB(PacketBuffer var0, int var1) {
		int var2 = var0.readBits(2, 63283659);
		if (var2 == 0) {
			if (var0.readBits(1, 63283659) != 0) {
				readNpcSpawn(var0, var1);
			}
			int var3 = var0.readBits(6, 63283659);
			int var4 = var0.readBits(6, 63283659);
			boolean var5 = var0.readBits(1, 63283659) == 1;
			if (var5) {
				pendingIndices[(pendingCount -= 1847880729) * 472502231 - 1] = var1;
			}
			if (client.players[var1] != null) {
				throw new RuntimeException();
			}
			EntitySlot var6 = snapshots[var1];
			Player var7 = client.players[var1] = new Player(client.scene.getScene(-599900733));
			var7.index = var1 * 1129949669;
			if (primaryData[var1] != null) {
				var7.readUpdate(primaryData[var1], -113528231);
			}
			if (secondaryData[var1] != null) {
				var7.readSlots(secondaryData[var1], -1608500429);
			}
			var7.setTargetYaw(577746513 * var6.plane, true, 2117013338);
			var7.animationId = var6.facing * 2015674801;
			int var8 = var6.packedCoords * 1004213337;
			int var9 = var8 >> 28;
			int var10 = var8 >> 14 & 255;
			int var11 = var8 & 255;
			Tile var12 = client.scene.getBaseTile(732707871);
			int var13 = (var10 << 6) + var3 - var12.x * -223336775;
			int var14 = (var11 << 6) + var4 - var12.y * 2078507111;
			var7.mode = var6.state;
			var7.hidden = var6.hidden;
			var7.pathTypes[0] = planes[var1];
			((SceneNode) var7).mode = var7.plane = (byte) var9;
			if (client.scene.getTileFlags(-1397068488).isBridge(var13, var14, 2095949842)) {
				((SceneNode) var7).mode++;
			}
			var7.teleportToTile(var13, var14, -669402917);
			snapshots[var1] = null;
			return true;
		} else if (var2 == 1) {
			var2 = var0.readBits(2, 63283659);
			int var3 = snapshots[var1].packedCoords * 1004213337;
			snapshots[var1].packedCoords = 2052781033 * ((var3 & 268435455) + ((var2 + (var3 >> 28) & 3) << 28));
			return false;
		} else if (var2 == 2) {
			var2 = var0.readBits(5, 63283659);
			int var3 = var2 >> 3 & 3;
			int var4 = var2 & 7;
			int var5 = snapshots[var1].packedCoords * 1004213337;
			if (!assertionsOff && (planes[var1] < 0 || planes[var1] > 3)) {
				throw new AssertionError();
			} else {
				int var6 = (var5 >> 28) + var3 & 3;
				int var7 = var5 >> 14 & 255;
				int var8 = var5 & 255;
				if (0 == var4) {
					--var7;
					--var8;
				}
				if (var4 == 1) {
					--var8;
				}
				if (2 == var4) {
					++var7;
					--var8;
				}
				if (3 == var4) {
					--var7;
				}
				if (4 == var4) {
					++var7;
				}
				if (5 == var4) {
					--var7;
					++var8;
				}
				if (var4 == 6) {
					++var8;
				}
				if (7 == var4) {
					++var7;
					++var8;
				}
				EnumLookup.forId(StreamDecoder.getModes(2120695067), planes[var1], 1600764882);
				snapshots[var1].packedCoords = ((var8 + (var7 << 14) + (var6 << 28)) * 2052781033);
				return false;
			}
		} else {
			var2 = var0.readBits(20, 63283659);
			int var3 = var2 >> 18 & 3;
			int var4 = var2 >> 16 & 3;
			int var5 = var2 >> 8 & 255;
			int var6 = var2 & 255;
			int var7 = snapshots[var1].packedCoords * 1004213337;
			planes[var1] = (byte) (var3 - 1);
			if (!assertionsOff && (planes[var1] < 0 || planes[var1] > 3)) {
				throw new AssertionError();
			} else {
				int var8 = var4 + (var7 >> 28) & 3;
				int var9 = (var7 >> 14) + var5 & 255;
				int var10 = var7 + var6 & 255;
				EnumLookup.forId(StreamDecoder.getModes(1979815732), var3 - 1, -1148696809);
				snapshots[var1].packedCoords = ((var8 << 28) + (var9 << 14) + var10) * 2052781033;
				return false;
			}
		}
	}

	/**
	 * Applies one info block to player var2 at index var1. Blocks are read in a fixed order
	 * (4194304, 8388608, 1048576, 524288, 128, 16, 8, 512, 32, 1, 2, 16384, 65536, 2097152, 4096,
	 * 64, 131072, 8192, 262144, 1024, 32768) that is not bit order, and it must match the writer.
	 * Bits 4 and 2048 are the mask continuation bits and have no block of their own.
	 * applyLocalInfo, applyObjInfo, applyExtraInfo and applyRemoteInfo are identical copies.
	 */
	static final void applyPlayerInfo(PacketBuffer var0, int var1, Player var2, int var3) {
		if ((var3 & 4194304) != 0) {
			// This block replaces the whole attribute list, while the 524288 block below only adds to
			// it.
			var2.attributes.clear((byte) 83);
			// This add is twice the one-byte step used by the read below, so two bytes are skipped
			// before the count byte.
			var0.position += 459153302;
			int var5 = var0.data[(var0.position += 229576651) * 1704009187 - 1] & 255;
			for (int var6 = 0; var6 < var5; ++var6) {
				int typeId = var0.readNegatedUnsignedByte(-1621490554);
				DataType var7 = (DataType) EnumLookup.forId(DataType.values((short) -17807), typeId, -537103107);
				FieldUpdate var8 = Loaders.source.readTypedValue(var0, var7, 2078831797);
				var2.attributes.put(var8.index * 1970713351, var8.value, (byte) -12);
			}
		}
		if (0 != (var3 & 8388608)) {
			int var5 = var0.readUnsignedShortC(801385687);
			int var6 = var0.readIntLE3((byte) -84);
			// 65535 means no id and is stored as -1.
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			// Packed byte: bits 0 to 2 hold a value, bits 3 to 6 hold a second value where 15
			// means -1, and bit 7 is a flag. For example, 251 (11111011) gives 3, -1 and true. The
			// last setSlot number (3 here) is different for each mask bit.
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 3, (byte) 26);
		}
		if (0 != (var3 & 1048576)) {
			var2.tintHue = var0.readByte(188678207);
			var2.tintSaturation = var0.readByteOffset(-234216368);
			var2.tintLightness = var0.readByteOffset(-1391866085);
			var2.tintAmount = (byte) var0.readUnsignedByte(-809174052);
			// Both cycles are offsets from client.cycle, so they are absolute once stored.
			var2.tintStart = (client.cycle + var0.readUnsignedShortB(-1776896634)) * 2056746539;
			var2.tintEnd = (client.cycle + var0.readUnsignedShortB(1162926224)) * 2128272989;
		}
		if (0 != (var3 & 524288)) {
			var0.position += 459153302;
			int var5 = var0.data[(var0.position += 229576651) * 1704009187 - 1] & 255;
			for (int var6 = 0; var6 < var5; ++var6) {
				int typeId = var0.readUnsignedByte(-169117692);
				DataType var7 = (DataType) EnumLookup.forId(DataType.values((short) -30444), typeId, -2049009545);
				FieldUpdate var8 = Loaders.source.readTypedValue(var0, var7, 2025474392);
				var2.attributes.put(var8.index * 1970713351, var8.value, (byte) -70);
			}
		}
		if ((var3 & 128) != 0) {
			int var5 = var0.readUnsignedShortB(-1218362951);
			int var6 = var0.readIntLE3((byte) -29);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readUnsignedByteOffset(-2135663172);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (15 == var9) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 0, (byte) 30);
		}
		if (0 != (var3 & 16)) {
			int[] var5 = new int[4];
			for (int var6 = 0; var6 < 4; ++var6) {
				var5[var6] = var0.readBigSmart2(-1935637507);
			}
			ActionType2.updateSlots(var2, var5, var0.readUnsignedByteInverse(-752273496), false, 1696730092);
		}
		if ((var3 & 8) != 0) {
			int var5 = var0.readUnsignedShort((byte) -114);
			if (65535 == var5) {
				var5 = -1;
			}
			var2.animationId = -1672166491 * var5;
		}
		if (0 != (var3 & 512)) {
			// An id not known to ScaleMode falls back to Alternate rather than leaving the mode
			// null.
			var2.mode = (ScaleMode) EnumLookup.forId(ScaleMode.allValues((short) -19276), var0.readNegatedUnsignedByte(-1621490554), 1045545403);
			if (null == var2.mode) {
				var2.mode = ScaleMode.Alternate;
			}
		}
		if ((var3 & 32) != 0) {
			var2.idleTicks = var0.readUnsignedShortC(1550139842) * -1455309845;
			// The value is applied at once through turnToward only when pathLength is zero, and then
			// the field is overwritten with a fixed value.
			if (0 == var2.pathLength * -12262019) {
				var2.turnToward(-1235315517 * var2.idleTicks, -2073864915);
				var2.idleTicks = 1455309845;
			}
		}
		if ((var3 & 1) != 0) {
			int var5 = var0.readUnsignedByteOffset(-2137053776);
			// The block gets its own buffer so it can be stored in primaryData and replayed on a
			// later spawn without holding the packet.
			byte[] var6 = new byte[var5];
			ByteBuffer2 var7 = new ByteBuffer2(var6);
			var0.readBytes(var6, 0, var5, 1742950697);
			primaryData[var1] = var7;
			var2.readUpdate(var7, -113528231);
		}
		if ((var3 & 2) != 0) {
			int var5 = var0.readUnsignedByte(1035381845);
			if (var5 > 0) {
				for (int var6 = 0; var6 < var5; ++var6) {
					int var7 = -1;
					int var8 = -1;
					int var9 = -1;
					// Hitsplat entry: a first smart of 32767 means an extended form with four more
					// smarts, 32766 means an id of -1 with the value read from readUnsignedByteInverse, and any
					// other value is followed by one smart. A delay smart always follows.
					int var10 = var0.readSmartOffset2(1824709583);
					int var11;
					if (var10 == 32767) {
						var10 = var0.readSmartOffset2(1794449918);
						var11 = var0.readSmartOffset2(-1013513119);
						var7 = var0.readSmartOffset2(-1727732512);
						var9 = var0.readSmartOffset2(1791862919);
					} else if (32766 != var10) {
						var11 = var0.readSmartOffset2(679309618);
					} else {
						var10 = -1;
						var11 = var0.readUnsignedByteInverse(-413616244);
					}
					int var12 = var0.readSmartOffset2(628397863);
					var2.addHit(var10, var11, var7, var9, client.cycle, var12, -1490978480);
				}
			}
			int var13 = var0.readUnsignedByteOffset(-2136199602);
			if (var13 > 0) {
				for (int var6 = 0; var6 < var13; ++var6) {
					int var7 = var0.readSmartOffset2(449036072);
					int var8 = var0.readSmartOffset2(-1648506194);
					// In the second list, 32767 means the entry with this id is removed, and
					// nothing else is read for that entry.
					if (var8 != 32767) {
						int var9 = var0.readSmartOffset2(-1390040858);
						int var10 = var0.readUnsignedByteOffset(-2136020120);
						// When var8 is zero or less, no extra value is sent and var10 is reused.
						int var11 = var8 > 0 ? var0.readUnsignedByteInverse(-1225307061) : var10;
						var2.addSpotAnimation(var7, client.cycle, var8, var9, var10, var11, 401737467);
					} else {
						var2.removeSpotAnimation(var7, (byte) 110);
					}
				}
			}
		}
		if (0 != (var3 & 16384)) {
			int var5 = var0.readUnsignedByte(1900454686);
			int[] var6 = new int[var5];
			int[] var7 = new int[var5];
			int[] var8 = new int[var5];
			for (int var9 = 0; var9 < var5; ++var9) {
				var6[var9] = var0.readBigSmart2(-1935637507);
				var7[var9] = var0.readUnsignedByteInverse(-380664199);
				var8[var9] = var0.readUnsignedShortC(1949706186);
			}
			MapSceneBuilder.applyOverlayConfig(var2, var6, var7, var8, (byte) 93);
		}
		if ((var3 & 65536) != 0) {
			String text = var0.readString(1570934556);
			int var5 = var0.readUnsignedByteOffset(-2135550005);
			// Bit 0 of the flags decides whether the text also goes to the message list. The
			// speech bubble is always shown.
			if ((var5 & 1) != 0) {
				ChatMessages.addTextEntryTwo(2, var5, var2.getFullName(true, (byte) -45), var2.getName(false, (byte) 1), var2.displayName, text);
			}
			var2.showSpeechBubbleLong(text, 0, 0, 1557098346);
		}
		if (0 != (var3 & 2097152)) {
			int var5 = var0.readUnsignedByteInverse(-890259244);
			int[] var6 = new int[var5];
			int[] var7 = new int[var5];
			for (int var8 = 0; var8 < var5; ++var8) {
				int var9 = var0.readUnsignedShortB(861325471);
				// An id with both top bits of the short set (0xC000) takes a second short and
				// becomes 32 bits. For example, 0xC012 followed by 0x0345 gives 0xC0120345.
				if (49152 == (var9 & 49152)) {
					var6[var8] = var9 << 16 | var0.readUnsignedShort((byte) -4);
				} else {
					var6[var8] = var9;
				}
				var7[var8] = var0.readUnsignedShortC(1595197336);
			}
			var2.updateSkillkMasks(var6, var7, (byte) 10);
		}
		if (0 != (var3 & 4096)) {
			int var5 = var0.readUnsignedByteOffset(-2128336584);
			byte[] var6 = new byte[var5];
			ByteBuffer2 var7 = new ByteBuffer2(var6);
			var0.readBytes(var6, 0, var5, 1742950697);
			secondaryData[var1] = var7;
			var2.readSlots(var7, -1471761364);
		}
		if ((var3 & 64) != 0) {
			var2.moveStartX = var0.readByte(188678207) * 1996889657;
			var2.moveStartY = var0.readNegatedByte2(-256919193) * 692635305;
			var2.moveEndX = var0.readByte(188678207) * 2122544223;
			var2.moveEndY = var0.readNegatedByte6(-2106429513) * -690379215;
			var2.moveStartCycle = (var0.readUnsignedShort((byte) 85) + client.cycle) * 151570861;
			var2.moveEndCycle = (var0.readUnsignedShortC(-387186270) + client.cycle) * 1400039195;
			var2.moveDirection = var0.readUnsignedShortC(-896787043) * 630117339;
			// The forced-move coordinates arrive relative to the current tile and are made
			// absolute here. The path state is then set and the path index restarted at 0.
			var2.moveStartX += var2.pathX[0] * 1996889657;
			var2.moveStartY += var2.pathZ[0] * 692635305;
			var2.moveEndX += var2.pathX[0] * 2122544223;
			var2.moveEndY += var2.pathZ[0] * -690379215;
			var2.pathLength = -1691190315;
			var2.pathProgress = 0;
		}
		if (0 != (var3 & 131072)) {
			var2.hidden = var0.readUnsignedByteInverse(-426978599) == 1;
		}
		if (0 != (var3 & 8192)) {
			int var5 = var0.readUnsignedShort((byte) 40);
			int var6 = var0.readIntMixed3(-1592110966);
			if (65535 == var5) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 1, (byte) 89);
		}
		if (0 != (var3 & 262144)) {
			int var5 = var0.readUnsignedShort((byte) 13);
			int var6 = var0.readIntLE3((byte) -7);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readUnsignedByteOffset(-2134778148);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (15 == var9) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 4, (byte) 125);
		}
		if ((var3 & 1024) != 0) {
			int var5 = var0.readUnsignedShortC(-2143586708);
			int var6 = var0.readIntLE3((byte) -115);
			if (65535 == var5) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 2, (byte) 48);
		}
		if ((var3 & 32768) != 0) {
			String string = var0.readString(1147910718);
			// This text reaches the message list only for the local player, but the bubble is
			// shown for anyone.
			if (PackedRecordTable.instance == var2) {
				ChatMessages.addTextEntryTwo(2, 0, var2.getFullName(true, (byte) -37), var2.getName(false, (byte) 1), var2.displayName, string);
			}
			var2.showSpeechBubbleLong(string, 0, 0, 1557098346);
		}
	}

	/**
	 * Identical to applyPlayerInfo, and the block order must stay the same.
	 */
	static final void applyLocalInfo(PacketBuffer var0, int var1, Player var2, int var3) {
		if ((var3 & 4194304) != 0) {
			var2.attributes.clear((byte) 36);
			var0.position += 459153302;
			int var5 = var0.data[(var0.position += 229576651) * 1704009187 - 1] & 255;
			for (int var6 = 0; var6 < var5; ++var6) {
				int typeId = var0.readNegatedUnsignedByte(-1621490554);
				DataType var7 = (DataType) EnumLookup.forId(DataType.values((short) -29677), typeId, -987373072);
				FieldUpdate var8 = Loaders.source.readTypedValue(var0, var7, 1973440786);
				var2.attributes.put(var8.index * 1970713351, var8.value, (byte) -70);
			}
		}
		if (0 != (var3 & 8388608)) {
			int var5 = var0.readUnsignedShortC(-1464610052);
			int var6 = var0.readIntLE3((byte) -7);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 3, (byte) 85);
		}
		if (0 != (var3 & 1048576)) {
			var2.tintHue = var0.readByte(188678207);
			var2.tintSaturation = var0.readByteOffset(-2118266472);
			var2.tintLightness = var0.readByteOffset(-720074252);
			var2.tintAmount = (byte) var0.readUnsignedByte(1569483914);
			var2.tintStart = (client.cycle + var0.readUnsignedShortB(-1447708031)) * 2056746539;
			var2.tintEnd = (client.cycle + var0.readUnsignedShortB(-1929511444)) * 2128272989;
		}
		if (0 != (var3 & 524288)) {
			var0.position += 459153302;
			int var5 = var0.data[(var0.position += 229576651) * 1704009187 - 1] & 255;
			for (int var6 = 0; var6 < var5; ++var6) {
				int typeId = var0.readUnsignedByte(1279590042);
				DataType var7 = (DataType) EnumLookup.forId(DataType.values((short) -11674), typeId, -1392300872);
				FieldUpdate var8 = Loaders.source.readTypedValue(var0, var7, 2141115727);
				var2.attributes.put(var8.index * 1970713351, var8.value, (byte) -32);
			}
		}
		if ((var3 & 128) != 0) {
			int var5 = var0.readUnsignedShortB(537156774);
			int var6 = var0.readIntLE3((byte) -33);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readUnsignedByteOffset(-2133824939);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (15 == var9) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 0, (byte) 59);
		}
		if (0 != (var3 & 16)) {
			int[] var5 = new int[4];
			for (int var6 = 0; var6 < 4; ++var6) {
				var5[var6] = var0.readBigSmart2(-1935637507);
			}
			ActionType2.updateSlots(var2, var5, var0.readUnsignedByteInverse(-1543129092), false, -635308433);
		}
		if ((var3 & 8) != 0) {
			int var5 = var0.readUnsignedShort((byte) 63);
			if (65535 == var5) {
				var5 = -1;
			}
			var2.animationId = -1672166491 * var5;
		}
		if (0 != (var3 & 512)) {
			var2.mode = (ScaleMode) EnumLookup.forId(ScaleMode.allValues((short) -3921), var0.readNegatedUnsignedByte(-1621490554), 133947647);
			if (null == var2.mode) {
				var2.mode = ScaleMode.Alternate;
			}
		}
		if ((var3 & 32) != 0) {
			var2.idleTicks = var0.readUnsignedShortC(1224007125) * -1455309845;
			if (0 == var2.pathLength * -12262019) {
				var2.turnToward(-1235315517 * var2.idleTicks, -2073864915);
				var2.idleTicks = 1455309845;
			}
		}
		if ((var3 & 1) != 0) {
			int var5 = var0.readUnsignedByteOffset(-2130294696);
			byte[] var6 = new byte[var5];
			ByteBuffer2 var7 = new ByteBuffer2(var6);
			var0.readBytes(var6, 0, var5, 1742950697);
			primaryData[var1] = var7;
			var2.readUpdate(var7, -113528231);
		}
		if ((var3 & 2) != 0) {
			int var5 = var0.readUnsignedByte(-1685115080);
			if (var5 > 0) {
				for (int var6 = 0; var6 < var5; ++var6) {
					int var7 = -1;
					int var8 = -1;
					int var9 = -1;
					int var10 = var0.readSmartOffset2(-1265434603);
					int var11;
					if (var10 == 32767) {
						var10 = var0.readSmartOffset2(-1505132543);
						var11 = var0.readSmartOffset2(-164516103);
						var7 = var0.readSmartOffset2(-2015925216);
						var9 = var0.readSmartOffset2(1280602791);
					} else if (32766 != var10) {
						var11 = var0.readSmartOffset2(-443538819);
					} else {
						var10 = -1;
						var11 = var0.readUnsignedByteInverse(-1515024883);
					}
					int var12 = var0.readSmartOffset2(-1347423186);
					var2.addHit(var10, var11, var7, var9, client.cycle, var12, -795737085);
				}
			}
			int var13 = var0.readUnsignedByteOffset(-2143773832);
			if (var13 > 0) {
				for (int var6 = 0; var6 < var13; ++var6) {
					int var7 = var0.readSmartOffset2(414025341);
					int var8 = var0.readSmartOffset2(-153459349);
					if (var8 != 32767) {
						int var9 = var0.readSmartOffset2(-1918713028);
						int var10 = var0.readUnsignedByteOffset(-2137977898);
						int var11 = var8 > 0 ? var0.readUnsignedByteInverse(-1839623250) : var10;
						var2.addSpotAnimation(var7, client.cycle, var8, var9, var10, var11, 1986363562);
					} else {
						var2.removeSpotAnimation(var7, (byte) 67);
					}
				}
			}
		}
		if (0 != (var3 & 16384)) {
			int var5 = var0.readUnsignedByte(446923223);
			int[] var6 = new int[var5];
			int[] var7 = new int[var5];
			int[] var8 = new int[var5];
			for (int var9 = 0; var9 < var5; ++var9) {
				var6[var9] = var0.readBigSmart2(-1935637507);
				var7[var9] = var0.readUnsignedByteInverse(-1576289524);
				var8[var9] = var0.readUnsignedShortC(204641765);
			}
			MapSceneBuilder.applyOverlayConfig(var2, var6, var7, var8, (byte) 86);
		}
		if ((var3 & 65536) != 0) {
			String text = var0.readString(970870735);
			int var5 = var0.readUnsignedByteOffset(-2144724874);
			if ((var5 & 1) != 0) {
				ChatMessages.addTextEntryTwo(2, var5, var2.getFullName(true, (byte) -116), var2.getName(false, (byte) 1), var2.displayName, text);
			}
			var2.showSpeechBubbleLong(text, 0, 0, 1557098346);
		}
		if (0 != (var3 & 2097152)) {
			int var5 = var0.readUnsignedByteInverse(-150106916);
			int[] var6 = new int[var5];
			int[] var7 = new int[var5];
			for (int var8 = 0; var8 < var5; ++var8) {
				int var9 = var0.readUnsignedShortB(-2132465785);
				if (49152 == (var9 & 49152)) {
					var6[var8] = var9 << 16 | var0.readUnsignedShort((byte) -14);
				} else {
					var6[var8] = var9;
				}
				var7[var8] = var0.readUnsignedShortC(1283040312);
			}
			var2.updateSkillkMasks(var6, var7, (byte) 10);
		}
		if (0 != (var3 & 4096)) {
			int var5 = var0.readUnsignedByteOffset(-2130999168);
			byte[] var6 = new byte[var5];
			ByteBuffer2 var7 = new ByteBuffer2(var6);
			var0.readBytes(var6, 0, var5, 1742950697);
			secondaryData[var1] = var7;
			var2.readSlots(var7, -698929505);
		}
		if ((var3 & 64) != 0) {
			var2.moveStartX = var0.readByte(188678207) * 1996889657;
			var2.moveStartY = var0.readNegatedByte2(2104153080) * 692635305;
			var2.moveEndX = var0.readByte(188678207) * 2122544223;
			var2.moveEndY = var0.readNegatedByte6(-2106429513) * -690379215;
			var2.moveStartCycle = (var0.readUnsignedShort((byte) -20) + client.cycle) * 151570861;
			var2.moveEndCycle = (var0.readUnsignedShortC(-1369474267) + client.cycle) * 1400039195;
			var2.moveDirection = var0.readUnsignedShortC(-471382859) * 630117339;
			var2.moveStartX += var2.pathX[0] * 1996889657;
			var2.moveStartY += var2.pathZ[0] * 692635305;
			var2.moveEndX += var2.pathX[0] * 2122544223;
			var2.moveEndY += var2.pathZ[0] * -690379215;
			var2.pathLength = -1691190315;
			var2.pathProgress = 0;
		}
		if (0 != (var3 & 131072)) {
			var2.hidden = var0.readUnsignedByteInverse(-1036791161) == 1;
		}
		if (0 != (var3 & 8192)) {
			int var5 = var0.readUnsignedShort((byte) -34);
			int var6 = var0.readIntMixed3(-1592110966);
			if (65535 == var5) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 1, (byte) 75);
		}
		if (0 != (var3 & 262144)) {
			int var5 = var0.readUnsignedShort((byte) -33);
			int var6 = var0.readIntLE3((byte) -13);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readUnsignedByteOffset(-2127389258);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (15 == var9) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 4, (byte) 28);
		}
		if ((var3 & 1024) != 0) {
			int var5 = var0.readUnsignedShortC(-1851314511);
			int var6 = var0.readIntLE3((byte) -90);
			if (65535 == var5) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 2, (byte) 114);
		}
		if ((var3 & 32768) != 0) {
			String var17 = var0.readString(-1096136489);
			if (PackedRecordTable.instance == var2) {
				ChatMessages.addTextEntryTwo(2, 0, var2.getFullName(true, (byte) -112), var2.getName(false, (byte) 1), var2.displayName, var17);
			}
			var2.showSpeechBubbleLong(var17, 0, 0, 1557098346);
		}
	}

	/**
	 * Identical to applyPlayerInfo, and the block order must stay the same.
	 */
	static final void applyObjInfo(PacketBuffer var0, int var1, Player var2, int var3) {
		if ((var3 & 4194304) != 0) {
			var2.attributes.clear((byte) 81);
			var0.position += 459153302;
			int var5 = var0.data[(var0.position += 229576651) * 1704009187 - 1] & 255;
			for (int var6 = 0; var6 < var5; ++var6) {
				int typeId = var0.readNegatedUnsignedByte(-1621490554);
				DataType var7 = (DataType) EnumLookup.forId(DataType.values((short) -26026), typeId, 627035009);
				FieldUpdate var8 = Loaders.source.readTypedValue(var0, var7, 2094734449);
				var2.attributes.put(var8.index * 1970713351, var8.value, (byte) -97);
			}
		}
		if (0 != (var3 & 8388608)) {
			int var5 = var0.readUnsignedShortC(-1115827143);
			int var6 = var0.readIntLE3((byte) -8);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 3, (byte) 22);
		}
		if (0 != (var3 & 1048576)) {
			var2.tintHue = var0.readByte(188678207);
			var2.tintSaturation = var0.readByteOffset(516097344);
			var2.tintLightness = var0.readByteOffset(-747697116);
			var2.tintAmount = (byte) var0.readUnsignedByte(1093675879);
			var2.tintStart = (client.cycle + var0.readUnsignedShortB(299868360)) * 2056746539;
			var2.tintEnd = (client.cycle + var0.readUnsignedShortB(-1075053950)) * 2128272989;
		}
		if (0 != (var3 & 524288)) {
			var0.position += 459153302;
			int var5 = var0.data[(var0.position += 229576651) * 1704009187 - 1] & 255;
			for (int var6 = 0; var6 < var5; ++var6) {
				int typeId = var0.readUnsignedByte(-1481768921);
				DataType var7 = (DataType) EnumLookup.forId(DataType.values((short) -2921), typeId, -867828702);
				FieldUpdate var8 = Loaders.source.readTypedValue(var0, var7, 2111733582);
				var2.attributes.put(var8.index * 1970713351, var8.value, (byte) -124);
			}
		}
		if ((var3 & 128) != 0) {
			int var5 = var0.readUnsignedShortB(1646362605);
			int var6 = var0.readIntLE3((byte) -57);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readUnsignedByteOffset(-2141073557);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (15 == var9) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 0, (byte) 35);
		}
		if (0 != (var3 & 16)) {
			int[] var5 = new int[4];
			for (int var6 = 0; var6 < 4; ++var6) {
				var5[var6] = var0.readBigSmart2(-1935637507);
			}
			ActionType2.updateSlots(var2, var5, var0.readUnsignedByteInverse(-347165583), false, 311870202);
		}
		if ((var3 & 8) != 0) {
			int var5 = var0.readUnsignedShort((byte) -19);
			if (65535 == var5) {
				var5 = -1;
			}
			var2.animationId = -1672166491 * var5;
		}
		if (0 != (var3 & 512)) {
			var2.mode = (ScaleMode) EnumLookup.forId(ScaleMode.allValues((short) -14582), var0.readNegatedUnsignedByte(-1621490554), -632447942);
			if (null == var2.mode) {
				var2.mode = ScaleMode.Alternate;
			}
		}
		if ((var3 & 32) != 0) {
			var2.idleTicks = var0.readUnsignedShortC(-1609982666) * -1455309845;
			if (0 == var2.pathLength * -12262019) {
				var2.turnToward(-1235315517 * var2.idleTicks, -2073864915);
				var2.idleTicks = 1455309845;
			}
		}
		if ((var3 & 1) != 0) {
			int var5 = var0.readUnsignedByteOffset(-2126575842);
			byte[] var6 = new byte[var5];
			ByteBuffer2 var7 = new ByteBuffer2(var6);
			var0.readBytes(var6, 0, var5, 1742950697);
			primaryData[var1] = var7;
			var2.readUpdate(var7, -113528231);
		}
		if ((var3 & 2) != 0) {
			int var5 = var0.readUnsignedByte(-462407689);
			if (var5 > 0) {
				for (int var6 = 0; var6 < var5; ++var6) {
					int var7 = -1;
					int var8 = -1;
					int var9 = -1;
					int var10 = var0.readSmartOffset2(286629152);
					int var11;
					if (var10 == 32767) {
						var10 = var0.readSmartOffset2(-1944424927);
						var11 = var0.readSmartOffset2(820306940);
						var7 = var0.readSmartOffset2(-1368767891);
						var9 = var0.readSmartOffset2(-438795597);
					} else if (32766 != var10) {
						var11 = var0.readSmartOffset2(-274922040);
					} else {
						var10 = -1;
						var11 = var0.readUnsignedByteInverse(-187031077);
					}
					int var12 = var0.readSmartOffset2(931799303);
					var2.addHit(var10, var11, var7, var9, client.cycle, var12, 1877596429);
				}
			}
			int var13 = var0.readUnsignedByteOffset(-2140829645);
			if (var13 > 0) {
				for (int var6 = 0; var6 < var13; ++var6) {
					int var7 = var0.readSmartOffset2(2125211090);
					int var8 = var0.readSmartOffset2(-563739172);
					if (var8 != 32767) {
						int var9 = var0.readSmartOffset2(730570424);
						int var10 = var0.readUnsignedByteOffset(-2126942553);
						int var11 = var8 > 0 ? var0.readUnsignedByteInverse(-437705913) : var10;
						var2.addSpotAnimation(var7, client.cycle, var8, var9, var10, var11, 226365480);
					} else {
						var2.removeSpotAnimation(var7, (byte) 119);
					}
				}
			}
		}
		if (0 != (var3 & 16384)) {
			int var5 = var0.readUnsignedByte(1194809050);
			int[] var6 = new int[var5];
			int[] var7 = new int[var5];
			int[] var8 = new int[var5];
			for (int var9 = 0; var9 < var5; ++var9) {
				var6[var9] = var0.readBigSmart2(-1935637507);
				var7[var9] = var0.readUnsignedByteInverse(-1386883454);
				var8[var9] = var0.readUnsignedShortC(-1664471659);
			}
			MapSceneBuilder.applyOverlayConfig(var2, var6, var7, var8, (byte) 47);
		}
		if ((var3 & 65536) != 0) {
			String text = var0.readString(-886353750);
			int var5 = var0.readUnsignedByteOffset(-2136627573);
			if ((var5 & 1) != 0) {
				ChatMessages.addTextEntryTwo(2, var5, var2.getFullName(true, (byte) -14), var2.getName(false, (byte) 1), var2.displayName, text);
			}
			var2.showSpeechBubbleLong(text, 0, 0, 1557098346);
		}
		if (0 != (var3 & 2097152)) {
			int var5 = var0.readUnsignedByteInverse(-1276489309);
			int[] var6 = new int[var5];
			int[] var7 = new int[var5];
			for (int var8 = 0; var8 < var5; ++var8) {
				int var9 = var0.readUnsignedShortB(1101656320);
				if (49152 == (var9 & 49152)) {
					var6[var8] = var9 << 16 | var0.readUnsignedShort((byte) -61);
				} else {
					var6[var8] = var9;
				}
				var7[var8] = var0.readUnsignedShortC(-400644438);
			}
			var2.updateSkillkMasks(var6, var7, (byte) 10);
		}
		if (0 != (var3 & 4096)) {
			int var5 = var0.readUnsignedByteOffset(-2145984048);
			byte[] var6 = new byte[var5];
			ByteBuffer2 var7 = new ByteBuffer2(var6);
			var0.readBytes(var6, 0, var5, 1742950697);
			secondaryData[var1] = var7;
			var2.readSlots(var7, -1790631962);
		}
		if ((var3 & 64) != 0) {
			var2.moveStartX = var0.readByte(188678207) * 1996889657;
			var2.moveStartY = var0.readNegatedByte2(1421463825) * 692635305;
			var2.moveEndX = var0.readByte(188678207) * 2122544223;
			var2.moveEndY = var0.readNegatedByte6(-2106429513) * -690379215;
			var2.moveStartCycle = (var0.readUnsignedShort((byte) -30) + client.cycle) * 151570861;
			var2.moveEndCycle = (var0.readUnsignedShortC(-963850614) + client.cycle) * 1400039195;
			var2.moveDirection = var0.readUnsignedShortC(157903325) * 630117339;
			var2.moveStartX += var2.pathX[0] * 1996889657;
			var2.moveStartY += var2.pathZ[0] * 692635305;
			var2.moveEndX += var2.pathX[0] * 2122544223;
			var2.moveEndY += var2.pathZ[0] * -690379215;
			var2.pathLength = -1691190315;
			var2.pathProgress = 0;
		}
		if (0 != (var3 & 131072)) {
			var2.hidden = var0.readUnsignedByteInverse(-1798686342) == 1;
		}
		if (0 != (var3 & 8192)) {
			int var5 = var0.readUnsignedShort((byte) -1);
			int var6 = var0.readIntMixed3(-1592110966);
			if (65535 == var5) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 1, (byte) 66);
		}
		if (0 != (var3 & 262144)) {
			int var5 = var0.readUnsignedShort((byte) -71);
			int var6 = var0.readIntLE3((byte) -51);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readUnsignedByteOffset(-2144038154);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (15 == var9) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 4, (byte) 16);
		}
		if ((var3 & 1024) != 0) {
			int var5 = var0.readUnsignedShortC(1171748315);
			int var6 = var0.readIntLE3((byte) -15);
			if (65535 == var5) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 2, (byte) 24);
		}
		if ((var3 & 32768) != 0) {
			String var19 = var0.readString(1079296753);
			if (PackedRecordTable.instance == var2) {
				ChatMessages.addTextEntryTwo(2, 0, var2.getFullName(true, (byte) -42), var2.getName(false, (byte) 1), var2.displayName, var19);
			}
			var2.showSpeechBubbleLong(var19, 0, 0, 1557098346);
		}
	}

	/**
	 * Identical to applyPlayerInfo, and the block order must stay the same.
	 */
	static final void applyExtraInfo(PacketBuffer var0, int var1, Player var2, int var3) {
		if ((var3 & 4194304) != 0) {
			var2.attributes.clear((byte) 72);
			var0.position += 459153302;
			int var5 = var0.data[(var0.position += 229576651) * 1704009187 - 1] & 255;
			for (int var6 = 0; var6 < var5; ++var6) {
				int typeId = var0.readNegatedUnsignedByte(-1621490554);
				DataType var7 = (DataType) EnumLookup.forId(DataType.values((short) -7901), typeId, 264556790);
				FieldUpdate var8 = Loaders.source.readTypedValue(var0, var7, 2122120645);
				var2.attributes.put(var8.index * 1970713351, var8.value, (byte) -33);
			}
		}
		if (0 != (var3 & 8388608)) {
			int var5 = var0.readUnsignedShortC(1001044233);
			int var6 = var0.readIntLE3((byte) -16);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 3, (byte) 120);
		}
		if (0 != (var3 & 1048576)) {
			var2.tintHue = var0.readByte(188678207);
			var2.tintSaturation = var0.readByteOffset(-258130876);
			var2.tintLightness = var0.readByteOffset(-569942154);
			var2.tintAmount = (byte) var0.readUnsignedByte(-713600977);
			var2.tintStart = (client.cycle + var0.readUnsignedShortB(-48860902)) * 2056746539;
			var2.tintEnd = (client.cycle + var0.readUnsignedShortB(-1476924858)) * 2128272989;
		}
		if (0 != (var3 & 524288)) {
			var0.position += 459153302;
			int var5 = var0.data[(var0.position += 229576651) * 1704009187 - 1] & 255;
			for (int var6 = 0; var6 < var5; ++var6) {
				int typeId = var0.readUnsignedByte(-1444123564);
				DataType var7 = (DataType) EnumLookup.forId(DataType.values((short) -13370), typeId, 245586411);
				FieldUpdate var8 = Loaders.source.readTypedValue(var0, var7, 1962560008);
				var2.attributes.put(var8.index * 1970713351, var8.value, (byte) -47);
			}
		}
		if ((var3 & 128) != 0) {
			int var5 = var0.readUnsignedShortB(1378922454);
			int var6 = var0.readIntLE3((byte) -40);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readUnsignedByteOffset(-2132963401);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (15 == var9) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 0, (byte) 62);
		}
		if (0 != (var3 & 16)) {
			int[] var5 = new int[4];
			for (int var6 = 0; var6 < 4; ++var6) {
				var5[var6] = var0.readBigSmart2(-1935637507);
			}
			ActionType2.updateSlots(var2, var5, var0.readUnsignedByteInverse(-470611401), false, 1560025575);
		}
		if ((var3 & 8) != 0) {
			int var5 = var0.readUnsignedShort((byte) -93);
			if (65535 == var5) {
				var5 = -1;
			}
			var2.animationId = -1672166491 * var5;
		}
		if (0 != (var3 & 512)) {
			var2.mode = (ScaleMode) EnumLookup.forId(ScaleMode.allValues((short) -31661), var0.readNegatedUnsignedByte(-1621490554), -1690867453);
			if (null == var2.mode) {
				var2.mode = ScaleMode.Alternate;
			}
		}
		if ((var3 & 32) != 0) {
			var2.idleTicks = var0.readUnsignedShortC(460100187) * -1455309845;
			if (0 == var2.pathLength * -12262019) {
				var2.turnToward(-1235315517 * var2.idleTicks, -2073864915);
				var2.idleTicks = 1455309845;
			}
		}
		if ((var3 & 1) != 0) {
			int var5 = var0.readUnsignedByteOffset(-2131530911);
			byte[] var6 = new byte[var5];
			ByteBuffer2 var7 = new ByteBuffer2(var6);
			var0.readBytes(var6, 0, var5, 1742950697);
			primaryData[var1] = var7;
			var2.readUpdate(var7, -113528231);
		}
		if ((var3 & 2) != 0) {
			int var5 = var0.readUnsignedByte(1486213457);
			if (var5 > 0) {
				for (int var6 = 0; var6 < var5; ++var6) {
					int var7 = -1;
					int var8 = -1;
					int var9 = -1;
					int var10 = var0.readSmartOffset2(713967689);
					int var11;
					if (var10 == 32767) {
						var10 = var0.readSmartOffset2(-1606174021);
						var11 = var0.readSmartOffset2(-2031746655);
						var7 = var0.readSmartOffset2(-1770177846);
						var9 = var0.readSmartOffset2(1596166285);
					} else if (32766 != var10) {
						var11 = var0.readSmartOffset2(1369274377);
					} else {
						var10 = -1;
						var11 = var0.readUnsignedByteInverse(-517027929);
					}
					int var12 = var0.readSmartOffset2(615120149);
					var2.addHit(var10, var11, var7, var9, client.cycle, var12, -1398747647);
				}
			}
			int var13 = var0.readUnsignedByteOffset(-2138677143);
			if (var13 > 0) {
				for (int var6 = 0; var6 < var13; ++var6) {
					int var7 = var0.readSmartOffset2(-539423128);
					int var8 = var0.readSmartOffset2(-270889551);
					if (var8 != 32767) {
						int var9 = var0.readSmartOffset2(-1703108564);
						int var10 = var0.readUnsignedByteOffset(-2130443766);
						int var11 = var8 > 0 ? var0.readUnsignedByteInverse(-312993839) : var10;
						var2.addSpotAnimation(var7, client.cycle, var8, var9, var10, var11, 298851502);
					} else {
						var2.removeSpotAnimation(var7, (byte) 6);
					}
				}
			}
		}
		if (0 != (var3 & 16384)) {
			int var5 = var0.readUnsignedByte(171839515);
			int[] var6 = new int[var5];
			int[] var7 = new int[var5];
			int[] var8 = new int[var5];
			for (int var9 = 0; var9 < var5; ++var9) {
				var6[var9] = var0.readBigSmart2(-1935637507);
				var7[var9] = var0.readUnsignedByteInverse(-446636246);
				var8[var9] = var0.readUnsignedShortC(1566328669);
			}
			MapSceneBuilder.applyOverlayConfig(var2, var6, var7, var8, (byte) 19);
		}
		if ((var3 & 65536) != 0) {
			String text = var0.readString(-1651877403);
			int var5 = var0.readUnsignedByteOffset(-2136559188);
			if ((var5 & 1) != 0) {
				ChatMessages.addTextEntryTwo(2, var5, var2.getFullName(true, (byte) -38), var2.getName(false, (byte) 1), var2.displayName, text);
			}
			var2.showSpeechBubbleLong(text, 0, 0, 1557098346);
		}
		if (0 != (var3 & 2097152)) {
			int var5 = var0.readUnsignedByteInverse(-1104320315);
			int[] var6 = new int[var5];
			int[] var7 = new int[var5];
			for (int var8 = 0; var8 < var5; ++var8) {
				int var9 = var0.readUnsignedShortB(-533087288);
				if (49152 == (var9 & 49152)) {
					var6[var8] = var9 << 16 | var0.readUnsignedShort((byte) 7);
				} else {
					var6[var8] = var9;
				}
				var7[var8] = var0.readUnsignedShortC(1410110204);
			}
			var2.updateSkillkMasks(var6, var7, (byte) 10);
		}
		if (0 != (var3 & 4096)) {
			int var5 = var0.readUnsignedByteOffset(-2141436238);
			byte[] var6 = new byte[var5];
			ByteBuffer2 var7 = new ByteBuffer2(var6);
			var0.readBytes(var6, 0, var5, 1742950697);
			secondaryData[var1] = var7;
			var2.readSlots(var7, -1472454028);
		}
		if ((var3 & 64) != 0) {
			var2.moveStartX = var0.readByte(188678207) * 1996889657;
			var2.moveStartY = var0.readNegatedByte2(-1025171967) * 692635305;
			var2.moveEndX = var0.readByte(188678207) * 2122544223;
			var2.moveEndY = var0.readNegatedByte6(-2106429513) * -690379215;
			var2.moveStartCycle = (var0.readUnsignedShort((byte) 8) + client.cycle) * 151570861;
			var2.moveEndCycle = (var0.readUnsignedShortC(1686577045) + client.cycle) * 1400039195;
			var2.moveDirection = var0.readUnsignedShortC(1728980965) * 630117339;
			var2.moveStartX += var2.pathX[0] * 1996889657;
			var2.moveStartY += var2.pathZ[0] * 692635305;
			var2.moveEndX += var2.pathX[0] * 2122544223;
			var2.moveEndY += var2.pathZ[0] * -690379215;
			var2.pathLength = -1691190315;
			var2.pathProgress = 0;
		}
		if (0 != (var3 & 131072)) {
			var2.hidden = var0.readUnsignedByteInverse(-542691368) == 1;
		}
		if (0 != (var3 & 8192)) {
			int var5 = var0.readUnsignedShort((byte) -104);
			int var6 = var0.readIntMixed3(-1592110966);
			if (65535 == var5) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 1, (byte) 74);
		}
		if (0 != (var3 & 262144)) {
			int var5 = var0.readUnsignedShort((byte) 87);
			int var6 = var0.readIntLE3((byte) -5);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readUnsignedByteOffset(-2137788883);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (15 == var9) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 4, (byte) 123);
		}
		if ((var3 & 1024) != 0) {
			int var5 = var0.readUnsignedShortC(-1010764924);
			int var6 = var0.readIntLE3((byte) -61);
			if (65535 == var5) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 2, (byte) 124);
		}
		if ((var3 & 32768) != 0) {
			String string = var0.readString(-1805887472);
			if (PackedRecordTable.instance == var2) {
				ChatMessages.addTextEntryTwo(2, 0, var2.getFullName(true, (byte) -44), var2.getName(false, (byte) 1), var2.displayName, string);
			}
			var2.showSpeechBubbleLong(string, 0, 0, 1557098346);
		}
	}

	/**
	 * Identical to applyPlayerInfo, and the block order must stay the same.
	 */
	static final void applyRemoteInfo(PacketBuffer var0, int var1, Player var2, int var3) {
		if ((var3 & 4194304) != 0) {
			var2.attributes.clear((byte) 127);
			var0.position += 459153302;
			int var5 = var0.data[(var0.position += 229576651) * 1704009187 - 1] & 255;
			for (int var6 = 0; var6 < var5; ++var6) {
				int typeId = var0.readNegatedUnsignedByte(-1621490554);
				DataType var7 = (DataType) EnumLookup.forId(DataType.values((short) -29378), typeId, 1420379602);
				FieldUpdate var8 = Loaders.source.readTypedValue(var0, var7, 1986727792);
				var2.attributes.put(var8.index * 1970713351, var8.value, (byte) -14);
			}
		}
		if (0 != (var3 & 8388608)) {
			int var5 = var0.readUnsignedShortC(-1654684548);
			int var6 = var0.readIntLE3((byte) -95);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 3, (byte) 29);
		}
		if (0 != (var3 & 1048576)) {
			var2.tintHue = var0.readByte(188678207);
			var2.tintSaturation = var0.readByteOffset(-1466013966);
			var2.tintLightness = var0.readByteOffset(-992334448);
			var2.tintAmount = (byte) var0.readUnsignedByte(2062680360);
			var2.tintStart = (client.cycle + var0.readUnsignedShortB(14638023)) * 2056746539;
			var2.tintEnd = (client.cycle + var0.readUnsignedShortB(-2066365635)) * 2128272989;
		}
		if (0 != (var3 & 524288)) {
			var0.position += 459153302;
			int var5 = var0.data[(var0.position += 229576651) * 1704009187 - 1] & 255;
			for (int var6 = 0; var6 < var5; ++var6) {
				int typeId = var0.readUnsignedByte(-456209439);
				DataType var7 = (DataType) EnumLookup.forId(DataType.values((short) -29683), typeId, -737481841);
				FieldUpdate var8 = Loaders.source.readTypedValue(var0, var7, 2110220607);
				var2.attributes.put(var8.index * 1970713351, var8.value, (byte) -45);
			}
		}
		if ((var3 & 128) != 0) {
			int var5 = var0.readUnsignedShortB(-2075262663);
			int var6 = var0.readIntLE3((byte) -95);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readUnsignedByteOffset(-2136239689);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (15 == var9) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 0, (byte) 69);
		}
		if (0 != (var3 & 16)) {
			int[] var5 = new int[4];
			for (int var6 = 0; var6 < 4; ++var6) {
				var5[var6] = var0.readBigSmart2(-1935637507);
			}
			ActionType2.updateSlots(var2, var5, var0.readUnsignedByteInverse(-1600043106), false, 1282357721);
		}
		if ((var3 & 8) != 0) {
			int var5 = var0.readUnsignedShort((byte) 99);
			if (65535 == var5) {
				var5 = -1;
			}
			var2.animationId = -1672166491 * var5;
		}
		if (0 != (var3 & 512)) {
			var2.mode = (ScaleMode) EnumLookup.forId(ScaleMode.allValues((short) -326), var0.readNegatedUnsignedByte(-1621490554), 1511732657);
			if (null == var2.mode) {
				var2.mode = ScaleMode.Alternate;
			}
		}
		if ((var3 & 32) != 0) {
			var2.idleTicks = var0.readUnsignedShortC(-1136339800) * -1455309845;
			if (0 == var2.pathLength * -12262019) {
				var2.turnToward(-1235315517 * var2.idleTicks, -2073864915);
				var2.idleTicks = 1455309845;
			}
		}
		if ((var3 & 1) != 0) {
			int var5 = var0.readUnsignedByteOffset(-2132141540);
			byte[] var6 = new byte[var5];
			ByteBuffer2 var7 = new ByteBuffer2(var6);
			var0.readBytes(var6, 0, var5, 1742950697);
			primaryData[var1] = var7;
			var2.readUpdate(var7, -113528231);
		}
		if ((var3 & 2) != 0) {
			int var5 = var0.readUnsignedByte(-1480757865);
			if (var5 > 0) {
				for (int var6 = 0; var6 < var5; ++var6) {
					int var7 = -1;
					int var8 = -1;
					int var9 = -1;
					int var10 = var0.readSmartOffset2(-1953456804);
					int var11;
					if (var10 == 32767) {
						var10 = var0.readSmartOffset2(940851848);
						var11 = var0.readSmartOffset2(1737147041);
						var7 = var0.readSmartOffset2(991109924);
						var9 = var0.readSmartOffset2(-576366676);
					} else if (32766 != var10) {
						var11 = var0.readSmartOffset2(-433719627);
					} else {
						var10 = -1;
						var11 = var0.readUnsignedByteInverse(-723807118);
					}
					int var12 = var0.readSmartOffset2(1442542425);
					var2.addHit(var10, var11, var7, var9, client.cycle, var12, -1326149639);
				}
			}
			int var13 = var0.readUnsignedByteOffset(-2134026854);
			if (var13 > 0) {
				for (int var6 = 0; var6 < var13; ++var6) {
					int var7 = var0.readSmartOffset2(-42745725);
					int var8 = var0.readSmartOffset2(675570505);
					if (var8 != 32767) {
						int var9 = var0.readSmartOffset2(-491158778);
						int var10 = var0.readUnsignedByteOffset(-2147327797);
						int var11 = var8 > 0 ? var0.readUnsignedByteInverse(-259626207) : var10;
						var2.addSpotAnimation(var7, client.cycle, var8, var9, var10, var11, 1929112639);
					} else {
						var2.removeSpotAnimation(var7, (byte) 117);
					}
				}
			}
		}
		if (0 != (var3 & 16384)) {
			int var5 = var0.readUnsignedByte(1460843935);
			int[] var6 = new int[var5];
			int[] var7 = new int[var5];
			int[] var8 = new int[var5];
			for (int var9 = 0; var9 < var5; ++var9) {
				var6[var9] = var0.readBigSmart2(-1935637507);
				var7[var9] = var0.readUnsignedByteInverse(-1177683993);
				var8[var9] = var0.readUnsignedShortC(719303287);
			}
			MapSceneBuilder.applyOverlayConfig(var2, var6, var7, var8, (byte) 12);
		}
		if ((var3 & 65536) != 0) {
			String text = var0.readString(-1301442283);
			int var5 = var0.readUnsignedByteOffset(-2146880599);
			if ((var5 & 1) != 0) {
				ChatMessages.addTextEntryTwo(2, var5, var2.getFullName(true, (byte) -126), var2.getName(false, (byte) 1), var2.displayName, text);
			}
			var2.showSpeechBubbleLong(text, 0, 0, 1557098346);
		}
		if (0 != (var3 & 2097152)) {
			int var5 = var0.readUnsignedByteInverse(-1876083815);
			int[] var6 = new int[var5];
			int[] var7 = new int[var5];
			for (int var8 = 0; var8 < var5; ++var8) {
				int var9 = var0.readUnsignedShortB(1075415468);
				if (49152 == (var9 & 49152)) {
					var6[var8] = var9 << 16 | var0.readUnsignedShort((byte) -31);
				} else {
					var6[var8] = var9;
				}
				var7[var8] = var0.readUnsignedShortC(-1495997003);
			}
			var2.updateSkillkMasks(var6, var7, (byte) 10);
		}
		if (0 != (var3 & 4096)) {
			int var5 = var0.readUnsignedByteOffset(-2136262812);
			byte[] var6 = new byte[var5];
			ByteBuffer2 var7 = new ByteBuffer2(var6);
			var0.readBytes(var6, 0, var5, 1742950697);
			secondaryData[var1] = var7;
			var2.readSlots(var7, -395236529);
		}
		if ((var3 & 64) != 0) {
			var2.moveStartX = var0.readByte(188678207) * 1996889657;
			var2.moveStartY = var0.readNegatedByte2(-1042782403) * 692635305;
			var2.moveEndX = var0.readByte(188678207) * 2122544223;
			var2.moveEndY = var0.readNegatedByte6(-2106429513) * -690379215;
			var2.moveStartCycle = (var0.readUnsignedShort((byte) -43) + client.cycle) * 151570861;
			var2.moveEndCycle = (var0.readUnsignedShortC(-1176500754) + client.cycle) * 1400039195;
			var2.moveDirection = var0.readUnsignedShortC(6001961) * 630117339;
			var2.moveStartX += var2.pathX[0] * 1996889657;
			var2.moveStartY += var2.pathZ[0] * 692635305;
			var2.moveEndX += var2.pathX[0] * 2122544223;
			var2.moveEndY += var2.pathZ[0] * -690379215;
			var2.pathLength = -1691190315;
			var2.pathProgress = 0;
		}
		if (0 != (var3 & 131072)) {
			var2.hidden = var0.readUnsignedByteInverse(-1871380220) == 1;
		}
		if (0 != (var3 & 8192)) {
			int var5 = var0.readUnsignedShort((byte) -5);
			int var6 = var0.readIntMixed3(-1592110966);
			if (65535 == var5) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 1, (byte) 79);
		}
		if (0 != (var3 & 262144)) {
			int var5 = var0.readUnsignedShort((byte) 42);
			int var6 = var0.readIntLE3((byte) -24);
			if (var5 == 65535) {
				var5 = -1;
			}
			int var7 = var0.readUnsignedByteOffset(-2127315398);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (15 == var9) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 4, (byte) 85);
		}
		if ((var3 & 1024) != 0) {
			int var5 = var0.readUnsignedShortC(462340716);
			int var6 = var0.readIntLE3((byte) -64);
			if (65535 == var5) {
				var5 = -1;
			}
			int var7 = var0.readNegatedUnsignedByte(-1621490554);
			int var8 = var7 & 7;
			int var9 = var7 >> 3 & 15;
			if (var9 == 15) {
				var9 = -1;
			}
			var2.setSlot(var5, var6, var8, var9, 1 == (var7 >> 7 & 1), 2, (byte) 38);
		}
		if ((var3 & 32768) != 0) {
			String string = var0.readString(118501979);
			if (PackedRecordTable.instance == var2) {
				ChatMessages.addTextEntryTwo(2, 0, var2.getFullName(true, (byte) -22), var2.getName(false, (byte) 1), var2.displayName, string);
			}
			var2.showSpeechBubbleLong(string, 0, 0, 1557098346);
		}
	}

	/**
	 * Drops all cached blocks, plane values and snapshots, so a new session cannot replay data
	 * from the previous one.
	 */
	static void resetAll() {
		activeCount = 0;
		for (int var0 = 0; var0 < 2048; ++var0) {
			primaryData[var0] = null;
			secondaryData[var0] = null;
			planes[var0] = PlayerSettings.DEFAULT.value;
			snapshots[var0] = null;
		}
	}

	/**
	 * Returns null for any code other than the two known states.
	 */
	public static ClientState2 forId(int var0, int var1) {
		try {
			if (var0 == ClientState2.DISABLED.code * -36833093) {
				return ClientState2.DISABLED;
			} else {
				return var0 == ClientState2.ENABLED.code * -36833093 ? ClientState2.ENABLED : null;
			}
		} catch (RuntimeException var3) {
			throw SegmentState.wrapException(var3, "ad.v(" + ')');
		}
	}

	static final void addSelectedHandler(ScriptState arg, int ignored) throws ScriptException {
		try {
			// Pops one int from the script stack. An id with no matching mode throws, and the
			// error is wrapped with this method's tag.
			ModeType var2 = PoolEntry.fromId(arg.intStack[(arg.intStackSize -= 1649055365) * 2086400589], (byte) -15);
			if (var2 == null) {
				throw new RuntimeException();
			} else {
				CameraController.cameraState.setState(var2, -272556031);
			}
		} catch (RuntimeException var4) {
			throw SegmentState.wrapException(var4, "ad.als(" + ')');
		}
	}

	static final void runScriptOnWidget(ScriptState var0, byte ignored) {
		try {
			// The alternate selector is used when the script state asks for it, and both calls
			// share this choice.
			WorldSelector var2 = var0.useSecondary ? var0.secondaryFrame : var0.primaryFrame;
			CollisionSweep.applyStackFlag(var2.location, var2.region, var0, -1760295862);
		} catch (RuntimeException var4) {
			throw SegmentState.wrapException(var4, "ad.ef(" + ')');
		}
	}

	static final void runWidgetListener(ScriptState var0, int ignored) {
		try {
			WorldSelector var2 = var0.useSecondary ? var0.secondaryFrame : var0.primaryFrame;
			ScriptOpcodes.executeScriptCommand(var2.location, var2.region, var0, (short) 145);
		} catch (RuntimeException var4) {
			throw SegmentState.wrapException(var4, "ad.cm(" + ')');
		}
	}

	/**
	 * Always returns a SaveState. If opening, reading or parsing fails, the default one built from
	 * client.context alone is kept.
	 */
	static SaveState loadArchive(byte ignored) {
		try {
			StoreFile var1 = null;
			SaveState save = new SaveState(client.context, 0);
			try {
				var1 = SoundEffectEntry.openPreferences("", client.context.cacheName, false, -870748262);
				byte[] var2 = new byte[(int) var1.length(-731150271)];
				int total;
				// read may return fewer bytes than requested, so the loop continues until the
				// array is full. -1 before that ends the attempt and falls back to the default
				// state.
				for (int n = 0; n < var2.length; n += total) {
					total = var1.read(var2, n, var2.length - n, (byte) 3);
					if (-1 == total) {
						throw new IOException();
					}
				}

				save = new SaveState(new ByteBuffer2(var2), client.context, 0);
			} catch (Exception ignored1) {
			}

			// Closing is tried whether or not the read succeeded, and close errors do not affect
			// the result.
			try {
				if (null != var1) {
					var1.close(1931352875);
				}
			} catch (Exception ignored2) {
			}

			return save;
		} catch (RuntimeException var6) {
			throw SegmentState.wrapException(var6, "ad.v(" + ')');
		}
	}
}
