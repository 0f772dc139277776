/*
 * Nine fixed SlotMode constants, built in a static block from the values 0 to 8, each keeping a
 * single id field. The class also holds script ops that push a frame's selection, push an actor's
 * sprite size, finish group effects and send a handshake packet.
 */
package unnamed;

public class SlotMode {

	public static final SlotMode FIRST;

	public static final SlotMode SECOND;

	public static final SlotMode THIRD;

	public static final SlotMode FOURTH;

	public static final SlotMode FIFTH;

	static final SlotMode SIXTH;

	static final SlotMode SEVENTH;

	static final SlotMode EIGHTH;

	static final SlotMode NINTH;

	public final int id;

	static {
		FIRST = new SlotMode(0);
		SECOND = new SlotMode(1);
		THIRD = new SlotMode(2);
		FOURTH = new SlotMode(3);
		FIFTH = new SlotMode(4);
		SIXTH = new SlotMode(5);
		SEVENTH = new SlotMode(6);
		EIGHTH = new SlotMode(7);
		NINTH = new SlotMode(8);
	}

	SlotMode(int value) {
		try {
			this.id = value * -1017691427;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oj.<init>(" + ')');
		}
	}

	static final void dispatchSelection(ScriptState state, byte unused) {
		try {
			// useSecondary picks which of the two WorldSelector frames supplies the location and
			// region.
			WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			SoundEffectEntry.pushStringOperand(frame.location, frame.region, state, (byte) 13);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oj.nf(" + ')');
		}
	}

	static final void pushWidgetSlot(ScriptState state, int unused) {
		try {
			NpcDefinition actor = AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -1004459823);
			// Both results start at -1 and stay there when no sprite mask exists, so the script
			// always receives two values.
			int first = -1;
			int second = -1;
			SpriteMask result = actor.getSpriteMask(SceneBase.activeCache, (byte) 70);
			if (null != result) {
				first = result.width * 491729853;
				second = -1911194165 * result.height;
			}

			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = first;
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = second;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oj.sl(" + ')');
		}
	}

	static final void popAndClose(ScriptState state, int unused) {
		try {
			state.intStackSize -= 1649055365;
			int value = state.intStack[state.intStackSize * 2086400589];
			// Reads one int and hands it to finishGroupEffects on the shared cache.
			TrackedUpdater.cache.finishGroupEffects(value, -595317875);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oj.uu(" + ')');
		}
	}

	static final void sendHandshake(ScriptState state, short unused) {
		try {
			// Acts only when the game state check gives 12; in any other state nothing is sent.
			if (client.gameState * 2088456883 != 12) {
				return;
			}

			// The packet is built with the lobby connection's cipher and queued on that same
			// connection.
			OutgoingPacket packet = ActionType.createLoader(PacketType.handshake, client.lobbyConnection.cipher, (byte) 5);
			client.lobbyConnection.enqueue(packet, (short) -14270);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oj.ame(" + ')');
		}
	}
}
