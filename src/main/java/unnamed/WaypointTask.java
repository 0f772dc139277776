/*
 * Reports a pointer position to the server from the head of client.targetQueue. onFlushed and
 * clearState each build a POSITION_UPDATE packet from that head, holding a capped delta with a
 * type flag and then both coordinates in one int, and enqueue it on client.connection; with a null
 * head nothing is sent. isReady, hasPending, isEnabled and isActive apply one test for when work
 * is due. createPacket and getPacket return IDLE_UPDATE packets, and the per-target writers add no
 * bytes.
 */
package unnamed;

public class WaypointTask extends TrackedUpdater {
	
	WaypointTask() {
	}
	
	/**
	 * getNext, getCurrent, getSelectedHit and getSelected all return the same queue head cast to
	 * Target.
	 */
	Target getNext() {
		return (Target) client.targetQueue.peekFirst(-806696098);
	}
	
	@Override
	void onFlushed(int unused) {
		try {
			Target target = getSelected((byte) -6);
			if (null != target) {
				int delta = this.readCappedDelta(target, 32767, -1484211383);
				int x = target.getY(-691892499);
				// x and y are clamped to 0..65535 so that each fits 16 bits of the int, with x in
				// the high half: x holds the event's y (getY) and y its x, so the int is the
				// pointer's x in the low half and its y in the high half, as in the absolute forms
				// of TrackedUpdater.flushUpdates.
				if (x < 0) {
					x = 0;
				} else if (x > '\uffff') {
					x = '\uffff';
				}
				
				int y = target.getX((byte) 0);
				if (y < 0) {
					y = 0;
				} else if (y > '\uffff') {
					y = '\uffff';
				}
				
				int flag = 0;
				if (target.getType(1589246224) == 2) {
					flag = 1;
				}
				
				OutgoingPacket packet = ActionType.createLoader(PacketType.POSITION_UPDATE, client.connection.cipher, (byte) 66);
				// A target of type 2 sets bit 15 over the delta: delta 100 writes 100 | 1 << 15 =
				// 32868, while any other type writes 100.
				packet.buffer.writeShortOffset2(delta | flag << 15, 1533953699);
				// e.g. getX 300 and getY 200 give 300 | 200 << 16 = 13107500.
				packet.buffer.writeInt(y | x << 16, (byte) -19);
				client.connection.enqueue(packet, (short) -2530);
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ain.y(" + ')');
		}
	}
	
	@Override
	void writeEntry(ByteBuffer2 buffer, Target target, int unused) {
		try {
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ain.e(" + ')');
		}
	}
	
	Target getCurrent() {
		return (Target) client.targetQueue.peekFirst(-788886084);
	}
	
	@Override
	OutgoingPacket createPacket(byte unused) {
		try {
			return ActionType.createLoader(PacketType.IDLE_UPDATE, client.connection.cipher, (byte) 124);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ain.k(" + ')');
		}
	}
	
	@Override
	boolean isReady() {
		// Due when a target is queued, or, with none queued, once lastTick read back through
		// -2380995827401763577 is more than 2000 below Clock.now; e.g. a read-back 1000 against
		// now 3500 passes because 1000 < 1500.
		return this.getSelected((byte) -4) != null || -2380995827401763577L * this.lastTick < Clock.now(-910501485) - 2000L;
	}
	
	@Override
	boolean hasPending(int unused) {
		try {
			return this.getSelected((byte) -35) != null || -2380995827401763577L * this.lastTick < Clock.now(1749775874) - 2000L;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ain.b(" + ')');
		}
	}
	
	Target getSelectedHit() {
		return (Target) client.targetQueue.peekFirst(-66684273);
	}
	
	@Override
	void clearState() {
		Target target = getSelected((byte) -44);
		if (null != target) {
			// Builds and queues the same packet as onFlushed, in the same steps.
			int delta = this.readCappedDelta(target, 32767, -971826538);
			int x = target.getY(-691892499);
			if (x < 0) {
				x = 0;
			} else if (x > '\uffff') {
				x = '\uffff';
			}
			
			int y = target.getX((byte) 0);
			if (y < 0) {
				y = 0;
			} else if (y > '\uffff') {
				y = '\uffff';
			}
			
			int flag = 0;
			if (target.getType(1589246224) == 2) {
				flag = 1;
			}
			
			OutgoingPacket packet = ActionType.createLoader(PacketType.POSITION_UPDATE, client.connection.cipher, (byte) 30);
			packet.buffer.writeShortOffset2(delta | flag << 15, 825152487);
			packet.buffer.writeInt(y | x << 16, (byte) 57);
			client.connection.enqueue(packet, (short) 8241);
		}
	}
	
	Target getSelected(byte unused) {
		try {
			return (Target) client.targetQueue.peekFirst(933580609);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ain.ar(" + ')');
		}
	}
	
	@Override
	OutgoingPacket getPacket() {
		return ActionType.createLoader(PacketType.IDLE_UPDATE, client.connection.cipher, (byte) 122);
	}
	
	@Override
	void writeRecord(ByteBuffer2 buffer, Target target) {
	}
	
	@Override
	int getIndex() {
		return 0;
	}
	
	@Override
	int getHeight() {
		return 0;
	}
	
	@Override
	boolean isEnabled() {
		return this.getSelected((byte) -37) != null || -2380995827401763577L * this.lastTick < Clock.now(-567023872) - 2000L;
	}
	
	@Override
	boolean isActive() {
		return this.getSelected((byte) 48) != null || -2380995827401763577L * this.lastTick < Clock.now(713147365) - 2000L;
	}
	
	@Override
	int getWidth() {
		return 0;
	}
	
	@Override
	int getLimit() {
		return 0;
	}
	
	@Override
	int getRegionIndex(int unused) {
		try {
			return 0;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "ain.n(" + ')');
		}
	}
}
