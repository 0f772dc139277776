package unnamed;

/**
 * The second pointer tracker (UiEventQueue.secondaryHandler), for the events of the platform's
 * event service that fall on the canvas (InputState/UiEventQueue.processPendingEvents): moves
 * (type -1) are batched like WaypointTask's into the same byte-length movement packet; button
 * events wait in their own queue and go out one at a time in WaypointTask's click form.
 */
public class EventDispatcher extends TrackedUpdater {

	/** Button events not sent yet, oldest first. */
	final CacheStore clicks = new CacheStore();

	EventDispatcher() {
	}

	/** A move: batched with the others at the next flush. */
	void dispatchDefault(Target event, int guard) {
		this.processEntry(event, guard);
	}

	/** A button event: sent, one per flush, after the movement batch. */
	void dispatchFlagged(Target event, int guard) {
		this.clicks.addLast(event, guard);
	}

	void flush(byte guard) {
		this.flushUpdates(guard);
	}

	/** Drops what is queued and returns to the no-sample state. */
	void reset(byte guard) {
		for (Target event = (Target) this.clicks.peekFirst(0); null != event; event = (Target) this.clicks.peekFirst(0)) {
			event.unlink(-595587098);
			event.release(-1963020944);
		}
		this.resetTracker(guard);
	}

	Target getSelected() {
		return (Target) this.clicks.peekFirst(0);
	}

	@Override
	void onFlushed(int guard) {
		this.clearState();
	}

	/** Sends the oldest button event as WaypointTask.onFlushed does, then releases it. */
	@Override
	void clearState() {
		Target event = this.getSelected();
		if (null == event) {
			return;
		}
		event.unlink(-595587098);
		int delta = this.readCappedDelta(event, 32767, 0);
		int x = Math.max(0, Math.min(event.getY(-691892499), '\uffff'));
		int y = Math.max(0, Math.min(event.getX((byte) 0), '\uffff'));
		// Second-button events set bit 15 of the first field.
		int flag = event.getType(1589246224) == 2 ? 1 : 0;
		OutgoingPacket packet = ActionType.createLoader(PacketType.POSITION_UPDATE, client.connection.cipher, (byte) 66);
		packet.buffer.writeShortOffset2(delta | flag << 15, 1533953699);
		packet.buffer.writeInt(y | x << 16, (byte) -19);
		client.connection.enqueue(packet, (short) -2530);
		event.release(-1963020944);
	}

	@Override
	OutgoingPacket createPacket(byte guard) {
		return ActionType.createLoader(PacketType.IDLE_UPDATE, client.connection.cipher, (byte) 124);
	}

	@Override
	OutgoingPacket getPacket() {
		return this.createPacket((byte) 0);
	}

	/** Nothing beyond the position is written per entry. */
	@Override
	void writeEntry(ByteBuffer2 buffer, Target event, int guard) {
	}

	@Override
	void writeRecord(ByteBuffer2 buffer, Target event) {
	}

	@Override
	int getRegionIndex(int guard) {
		return 0;
	}

	/** Pending, as WaypointTask's, when a button event waits or 2 s have passed since the last move sent. */
	@Override
	boolean hasPending(int guard) {
		return this.getSelected() != null || -2380995827401763577L * this.lastTick < Clock.now(0) - 2000L;
	}

	@Override
	boolean isReady() {
		return this.hasPending(0);
	}

	@Override
	boolean isEnabled() {
		return this.hasPending(0);
	}

	@Override
	boolean isActive() {
		return this.hasPending(0);
	}

	@Override
	int getLimit() {
		return 0;
	}

	@Override
	int getIndex() {
		return 0;
	}

	@Override
	int getWidth() {
		return 0;
	}

	@Override
	int getHeight() {
		return 0;
	}
}
