/*
 * Loads every ParamDefinition file of one FileStore2 archive into an array and serves entries by
 * index. The other static methods format dates, remove a friends-list entry and tell the server,
 * send a script string pair, forward a script op and drop font caches. A getter given a
 * non-negative index needs the constructor to have run with load true, since entries stays null
 * otherwise. Each archive read holds the archive's lock.
 */
package unnamed;

import java.util.Calendar;

public class DefinitionLoader2 {

	// The scene-local base y (a multiple of 8) of the zone the server's zone updates apply to,
	// kept multiplied: read back through 401176407.
	static int baseY;


	int entryCount;

	ParamDefinition[] entries;

	final FileStore2 archive;

	public DefinitionLoader2(final ClientContext context, final ComponentInfo info, final FileStore2 archive, boolean load) {
		try {
			int lastGroup;
			byte[] data;
			ParamDefinition definition;
			this.archive = archive;
			lastGroup = this.archive.getGroupSize(1407481157) - 1;
			// Every group before the last counts as full, plus the files in the last group. For
			// example, 3 groups of 256 with 10 in the last give 2 * 256 + 10 = 522 entries.
			this.entryCount = -857018379 * (lastGroup * Build.current.filesPerGroup((byte) -88) + this.archive.getFileCountOf(lastGroup, -606727651));
			if(load) {
				this.entries = new ParamDefinition[entryCount * 166397021];

				for(int i = 0; i < entryCount * 166397021; ++i) {
					synchronized(this.archive) {
						data = this.archive.getFileData(Build.current.getGroupId(i, (byte) 0), Build.current.getFileId(i, (byte) 22), -1886370516);
					}

					definition = new ParamDefinition();
					// A file with no data still yields a default ParamDefinition, so no slot of
					// entries is null after loading.
					if(data != null) {
						definition.readAll(new ByteBuffer2(data), (byte) 5);
					}

					this.entries[i] = definition;
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zw.<init>(").append(')').toString());
		}

	}

	/**
	 * Each getter here returns a new, unstored ParamDefinition for a negative index, so changes to
	 * it are lost. An index at or past the count throws.
	 */
	public ParamDefinition getEntry(int index) {
		return index < 0 ? new ParamDefinition() : this.entries[index];
	}

	public ParamDefinition getEntryOrNew(int index) {
		return index < 0 ? new ParamDefinition() : this.entries[index];
	}

	public ParamDefinition getSlot(int index) {
		return index < 0 ? new ParamDefinition() : this.entries[index];
	}

	public ParamDefinition getItem(int index) {
		return index < 0 ? new ParamDefinition() : this.entries[index];
	}

	public ParamDefinition getEntryAt(int index) {
		return index < 0 ? new ParamDefinition() : this.entries[index];
	}

	public ParamDefinition getRecord(int index, byte unused) {
		try {
			return index < 0 ? new ParamDefinition() : this.entries[index];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zw.v(").append(')').toString());
		}
	}

	/**
	 * Calendar fields 5, 2, 1, 11 and 12 are day of month, zero-based month, year, hour of day and
	 * minute. isLocalTime picks utcCalendar after ConditionAll.setCurrentTime, otherwise calendar
	 * after UpdateRecord.setCalendarTime.
	 */
	public static String formatDate(long time, int index, boolean isLocalTime, byte unused) {
		try {
			Calendar calendar;
			if(isLocalTime) {
				ConditionAll.setCurrentTime(time);
				calendar = DateUtil.utcCalendar;
			} else {
				UpdateRecord.setCalendarTime(time);
				calendar = DateUtil.calendar;
			}

			int day = calendar.get(5);
			int month = calendar.get(2);
			int year = calendar.get(1);
			int hour = calendar.get(11);
			int minute = calendar.get(12);
			// Index 3 goes whole to ChatEntry.formatDateTime; any other index selects a row of
			// monthNames and must lie within it.
			if(index == 3) {
				return ChatEntry.formatDateTime(time, index, isLocalTime, (byte) 71);
			} else {
				// Starting from Integer.toString makes each later + a string join rather than int
				// addition. /10 and %10 pad to two digits, so day 7 and minute 5 print as 07 and
				// 05.
				return Integer.toString(day / 10) + day % 10 + "-" + DateUtil.monthNames[index][month] + "-" + year + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zw.t(").append(')').toString());
		}
	}

	/**
	 * Removes only the first entry of client.friends that matches after normalization, shifting
	 * later entries down. It then stamps friendListCycle and sends REMOVE_IGNORE with the name as
	 * given. A null name, or one that normalizes to null, changes nothing.
	 */
	public static final void removeIgnore(String name, int unused) {
		try {
			if(null != name) {
				String normalizedName = TextUtil2.normalize(name, StateEntry.sharedRef, (byte) 71);
				if(null != normalizedName) {
					for(int i = 0; i < client.friendCount * 1209341549; ++i) {
						String entryName = client.friends[i].value;
						String normalizedEntry = TextUtil2.normalize(entryName, StateEntry.sharedRef, (byte) 31);
						if(NodeIterator.namesMatch(name, normalizedName, entryName, normalizedEntry, 1996935185)) {
							client.friendCount -= -825597083;

							for(int j = i; j < client.friendCount * 1209341549; ++j) {
								client.friends[j] = client.friends[j + 1];
							}

							client.friendListCycle = -781553919 * client.cycle;
							PacketSender sender = ClientSelector.getActiveConnection(-2146769283);
							OutgoingPacket packet = ActionType.createLoader(PacketType.REMOVE_IGNORE, sender.cipher, (byte) 48);
							packet.buffer.writeByte(StringCodec.encodedLength(name, -1198322603), (byte) -71);
							packet.buffer.writeString(name, 341560924);
							sender.enqueue(packet, (short) 1825);
							break;
						}
					}

				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zw.lr(").append(')').toString());
		}
	}

	/**
	 * Sends an id and two strings a script hands over (ListenerAdapter.runSendPair), in a packet
	 * with a short length (each string may hold 500 characters): the int id, then both strings.
	 */
	static void submit(int id, String first, String second, int guard) {
		PacketSender sender = ClientSelector.getActiveConnection(guard);
		OutgoingPacket packet = ActionType.createLoader(PacketType.SCRIPT_STRING_PAIR, sender.cipher, (byte) 48);
		// The length is 4 bytes for the int plus both encoded strings.
		packet.buffer.writeShort(4 + StringCodec.encodedLength(first, -1198322603) + StringCodec.encodedLength(second, -1198322603), -1650703167);
		packet.buffer.writeInt(id, -1);
		packet.buffer.writeString(first, 341560924);
		packet.buffer.writeString(second, 341560924);
		sender.enqueue(packet, (short) 1825);
	}

	static final void runScript(ScriptState state, int unused) {
		try {
			WorldSelector selector = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			Physics.opSetFlag(selector.location, selector.region, state, -414650899);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zw.da(").append(')').toString());
		}
	}

	/**
	 * Reads groupId before Runtime.currentScene is nulled, because the viewport call at the end
	 * needs it, and makes that call only if a scene existed. In between it clears all 3 by 5 font
	 * and metrics slots.
	 */
	static void clearCache(byte unused) {
		try {
			int activeId = -1;
			if(null != Runtime.currentScene) {
				activeId = Runtime.currentScene.groupId * 303345873;
			}

			PaletteRenderer.resetState(-452164037);

			for(int j = 0; j < 3; ++j) {
				for(int k = 0; k < 5; ++k) {
					Runtime.fontCache[j][k] = null;
					Runtime.metricsCache[j][k] = null;
				}
			}

			Runtime.currentScene = null;
			if(activeId != -1) {
				LabelWidget.setViewport(activeId, -1, -1, false, -1975660657);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zw.ds(").append(')').toString());
		}

	}
}
