/*
 * Static helpers: reordering definition lists so one entry comes first, script operations on the
 * integer stack, a 31-based string hash, a day-to-millisecond conversion, the add-friend flow with
 * its duplicate and ignore checks before a packet is sent, and building a tone table row by row.
 * Most methods catch RuntimeException and throw what SegmentState.wrapException returns for it,
 * tagged with a short method label.
 */
package unnamed;

public class MiscUtil {

	static int counter = 0;
	static LoadingStep[] slots;
	static int index = 0;

	/**
	 * Zeroes counter and index. resetAll does the same, and neither touches slots.
	 */
	public static void resetState() {
		counter = 0;
		index = 0;
	}

	public static void resetAll() {
		counter = 0;
		index = 0;
	}

	/**
	 * Throws on construction, so the class is used only through its static members.
	 */
	MiscUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Moves npc to the front of the list it belongs to and keeps the others in order. A null npc,
	 * a missing parent or an npc that is not found leaves everything unchanged.
	 */
	static void addToFront(ModelList modelList, NpcDefinition npc, int b) {
		try {
			if (npc != null) {
				// A child index other than -1 means npc has a parent, found in modelList.items by
				// the low 16 bits of priorityBlock. Otherwise it is reordered within the array
				// from getCachedItems.
				if (1853260671 * npc.childIndex != -1) {
					NpcDefinition parent = modelList.items[1570457513 * npc.priorityBlock & 65535];
					if (null != parent) {
						// While childDefinitions is the very same array as children, a separate
						// array is built so children keeps its order. npc goes to slot 0, entries
						// before childIndex move up one, and entries after it keep their slots,
						// which drops npc's old slot. For children [A, B, N, C] with childIndex 2,
						// this gives [N, A, B, C].
						if (parent.childDefinitions == parent.children) {
							parent.childDefinitions = new NpcDefinition[parent.children.length];
							parent.childDefinitions[0] = npc;
							ArrayUtil.copy(parent.children, 0, parent.childDefinitions, 1, 1853260671 * npc.childIndex);
							ArrayUtil.copy(parent.children, 1 + 1853260671 * npc.childIndex, parent.childDefinitions, 1 + 1853260671 * npc.childIndex, parent.children.length - 1 - 1853260671 * npc.childIndex);
						} else {
							// Once the arrays differ, npc is found by identity instead of by
							// childIndex. The entries before it are copied one slot later, over
							// its old slot, before npc goes first.
							int position = 0;
							NpcDefinition[] children = parent.childDefinitions;
							for (; position < children.length && children[position] != npc; ++position) {
							}
	
							if (position >= children.length) {
								return;
							}
	
							ArrayUtil.copy(children, 0, children, 1, position);
							children[0] = npc;
						}
					}
				} else {
					NpcDefinition[] cached = modelList.getCachedItems(604469038);
					int position = 0;
					for (; position < cached.length && npc != cached[position]; ++position) {
					}

					if (position >= cached.length) {
						return;
					}

					ArrayUtil.copy(cached, 0, cached, 1, position);
					cached[0] = npc;
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "no.r(" + ')');
		}
	}

	/**
	 * Takes the two integers at the new stack top, lower slot first, and passes them in that order
	 * to the camera state's setDistanceRange.
	 */
	static final void popPairAndCall(ScriptState state, int dummy) throws ScriptException {
		try {
			state.intStackSize -= -996856566;
			int first = state.intStack[state.intStackSize * 2086400589];
			int second = state.intStack[1 + state.intStackSize * 2086400589];
			CameraController.cameraState.setDistanceRange(first, second, -945104446);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "no.aki(" + ')');
		}
	}

	/**
	 * (hash << 5) - hash is 31 * hash, so this is the String.hashCode recurrence over UTF-16
	 * units, with int overflow wrapping. Empty input gives 0, and "ab" gives 97 * 31 + 98 = 3105.
	 */
	public static int stringHash(CharSequence cs, byte b) {
		try {
			int length = cs.length();
			int hash = 0;

			for (int i = 0; i < length; ++i) {
				hash = (hash << 5) - hash + cs.charAt(i);
			}

			return hash;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "no.o("
					+ ')');
		}
	}

	/**
	 * The offset is added in int arithmetic and the multiply by 86400000, the milliseconds in a
	 * day, is done in long, so days = 0 gives 1014768000000.
	 */
	public static long daysToMillis(int days, int dummy) {
		try {
			return (days + 11745) * 86400000L;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "no.j("
					+ ')');
		}
	}

	public static final void addFriend(String name, int dummy) {
		try {
			// The cap is 400 when client.restricted is set and 200 otherwise. It is checked before
			// normalizing, so a full list is reported even for a name that would not normalize. A
			// null name, or one that normalizes to null, returns with no message.
			int limit = client.restricted ? 400 : 200;
			if (name == null) {
				return;
			}

			if (client.friendCount * 1209341549 >= limit) {
				ChatMessages.sendTypedMessage(4, client.restricted ? Strings.friendsFullMember.get(EffectBase.sharedCache, 750727529) : Strings.friendsFull.get(EffectBase.sharedCache, 515782748));
				return;
			}

			String normalized = TextUtil2.normalize(name, StateEntry.sharedRef, (byte) 101);
			if (normalized == null) {
				return;
			}

			// Matches normalized forms against each friend's value and, when set, its title.
			for (int i = 0; i < 1209341549 * client.friendCount; ++i) {
				ChatEntry friend = client.friends[i];
				String friendName = TextUtil2.normalize(friend.value, StateEntry.sharedRef, (byte) 106);
				if (null != friendName && friendName.equals(normalized)) {
					ChatMessages.sendTypedMessage(4, name + Strings.alreadyInList.get(EffectBase.sharedCache, -1284012979));
					return;
				}

				if (friend.title != null) {
					friendName = TextUtil2.normalize(friend.title, StateEntry.sharedRef, (byte) 62);
					if (null != friendName && friendName.equals(normalized)) {
						ChatMessages.sendTypedMessage(4, name + Strings.alreadyInList.get(EffectBase.sharedCache, 695950950));
						return;
					}
				}
			}

			// Ignore-list entries are matched the same way through version and path, and the reply
			// wraps the name in the colorOpen and colorClose strings.
			for (int i = 0; i < -468441927 * client.ignoreCount; ++i) {
				ClientBootstrap ignored = client.ignores[i];
				String ignoredName = TextUtil2.normalize(ignored.version, StateEntry.sharedRef, (byte) 103);
				if (ignoredName != null && ignoredName.equals(normalized)) {
					ChatMessages.sendTypedMessage(4, Strings.colorOpen.get(EffectBase.sharedCache, 951529442) + name + Strings.colorClose.get(EffectBase.sharedCache, -1114554871));
					return;
				}

				if (ignored.path != null) {
					ignoredName = TextUtil2.normalize(ignored.path, StateEntry.sharedRef, (byte) 101);
					if (ignoredName != null && ignoredName.equals(normalized)) {
						ChatMessages.sendTypedMessage(4, Strings.colorOpen.get(EffectBase.sharedCache, -888118464) + name + Strings.colorClose.get(EffectBase.sharedCache, -1236139021));
						return;
					}
				}
			}

			// A name equal to the local display name after normalizing gets the notFound string
			// instead of a packet.
			if (TextUtil2.normalize(PackedRecordTable.instance.displayName, StateEntry.sharedRef, (byte) 28).equals(normalized)) {
				ChatMessages.sendTypedMessage(4, Strings.notFound.get(EffectBase.sharedCache, -1427362097));
			} else {
				PacketSender connection = ClientSelector.getActiveConnection(-2146769283);
				OutgoingPacket packet = ActionType.createLoader(PacketType.ADD_FRIEND, connection.cipher, (byte) 45);
				// The size byte (the name's encoded length) goes first, then the name as a string.
				packet.buffer.writeByte(StringCodec.encodedLength(name, -1657267738), (byte) -91);
				packet.buffer.writeString(name, 341560924);
				connection.enqueue(packet, (short) 13204);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "no.ly(" + ')');
		}
	}

	/**
	 * Returns 5 when the current layout is extended and 3 otherwise.
	 */
	public static int getLayoutMode(byte dummy) {
		try {
			return LayoutSettings.current.extended ? 5 : 3;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "no.ma("
					+ ')');
		}
	}

	/**
	 * Fills a height-by-width table with one renderSamples call per row on a single generator.
	 * level is scaled by 4096 and truncated, so 0.5 becomes 2048 before it is stored.
	 */
	public static int[][] buildTable(int width, int height, int ignored, int phase, int envelope, int stages, float level, boolean looping, int dummy) {
		try {
			int[][] table = new int[height][width];
			ToneGenerator generator = new ToneGenerator();
			generator.looping = looping;
			generator.phaseStep = phase * 1862538963;
			generator.envelopeLength = envelope * -1607958133;
			generator.stageCount = stages * 788667727;
			generator.startLevel = (int) (level * 4096.0F) * 425840487;
			// All generator fields are set before initState, and SampleGrid.prepare gets the table
			// size, both ahead of the row loop.
			generator.initState((byte) 11);
			SampleGrid.prepare(width, height, (byte) -29);

			for (int row = 0; row < height; ++row) {
				generator.renderSamples(row, table[row], (byte) 56);
			}

			return table;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "no.e(" + ')');
		}
	}
}
