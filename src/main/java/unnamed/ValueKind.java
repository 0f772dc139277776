/*
 * Defines ten fixed constants, each wrapping an int id stored multiplied by 1533377253 and read
 * back through getId or getIdFor. Two static helpers sit alongside them. One drops a set of shared
 * cached references. The other removes the first matching name from the client's ignore list and
 * sends that name in a packet.
 */
package unnamed;

public class ValueKind implements EnumValue {
	/**
	 * The background colour of the right-click menu (read through 171605801); set with the other
	 * menu style values.
	 */
	static int sharedCount;
	public static final ValueKind minusTwo;
	public static final ValueKind minusThree;
	static final ValueKind minusFour;
	public static final ValueKind minusFive;
	public static final ValueKind two;
	static final ValueKind three;
	static final ValueKind seven;
	/**
	 * This one is set before the static block, because Java runs static initialisers in textual
	 * order. The rest are set inside the block.
	 */
	static final ValueKind minusOne = new ValueKind(-1);
	static final ValueKind nine;
	static final ValueKind thirtySeven;
	final int value;
	public static int sharedValue;

	static {
		minusTwo = new ValueKind(-2);
		minusThree = new ValueKind(-3);
		minusFour = new ValueKind(-4);
		minusFive = new ValueKind(-5);
		two = new ValueKind(2);
		three = new ValueKind(3);
		seven = new ValueKind(7);
		nine = new ValueKind(9);
		thirtySeven = new ValueKind(37);
	}

	ValueKind(int id) {
		try {
			this.value = id * 1533377253;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xi.<init>(" + ')');
		}
	}

	@Override
	public int getIdFor(int unused) {
		try {
			return this.value * -107826451;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xi.t(" + ')');
		}
	}

	public static ValueKind[] values() {
		// Builds a new array on each call, so callers may change it. The order is 7, -1, 2, 9, -5,
		// -4, -2, 3, -3, 37, not sorted by value.
		return new ValueKind[] {seven, minusOne, two, nine, minusFive, minusFour, minusTwo, three, minusThree, thirtySeven};
	}

	@Override
	public int getId() {
		return -107826451 * this.value;
	}

	/**
	 * Sets ten shared references to null, doing nothing beyond dropping them.
	 */
	public static void clearCaches(int unused) {
		try {
			BaseComponent.config = null;
			SlotType2.handler = null;
			PeriodicUpdater.entityPool = null;
			DialogState.cachedAsset = null;
			AreaType.cachedAsset = null;
			AssetHolder.cachedAsset = null;
			PaletteRenderer.pageCache = null;
			ScriptHandler.sharedCache = null;
			client.menuFont = null;
			ScriptHandler.activeScript = null;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xi.ad(" + ')');
		}
	}

	public static final void removeFriend(String name, int unused) {
		try {
			if (name != null) {
				String normalized = TextUtil2.normalize(name, StateEntry.sharedRef, (byte) 15);
				if (null != normalized) {
					for(int index = 0; index < client.ignoreCount * -468441927; ++index) {
						String entryName = client.ignores[index].version;
						// Both the raw and normalized form of each stored name go to namesMatch.
						// Only the first match is removed, because of the break.
						if (NodeIterator.namesMatch(name, normalized, entryName, TextUtil2.normalize(entryName, StateEntry.sharedRef, (byte) 93), -312932483)) {
							client.ignoreCount -= -1491033719;

							// Later entries move down one place. The former last slot keeps its
							// old reference but now lies beyond ignoreCount.
							for(int shift = index; shift < client.ignoreCount * -468441927; ++shift) {
								client.ignores[shift] = client.ignores[1 + shift];
							}

							client.friendListCycle = -781553919 * client.cycle;
							PacketSender sender = ClientSelector.getActiveConnection( -2146769283);
							OutgoingPacket packet = ActionType.createLoader(PacketType.COMMAND, sender.cipher,(byte) 19);
							// The packet holds the encoded length as one byte, followed by the
							// name as given rather than its normalized form.
							packet.buffer.writeByte(StringCodec.encodedLength(name,-1504007598),(byte) -99);
							packet.buffer.writeString(name,341560924);
							sender.enqueue(packet,(short) 11942);
							break;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "xi.lw(" + ')');
		}
	}
}
