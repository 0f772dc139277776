package unnamed;

/**
 * Writes queued desktop events (EventQueue) into an EVENT_DATA packet. Each event is one 5-byte
 * record: the event's kind (the service's button value) as a byte, then its x and y on the canvas
 * as unsigned shorts. At most 50 records go in one packet, so the byte size the caller writes back
 * holds; what is left goes in the next packet.
 */
public class EventEncoder {

	static final int MAX_RECORDS = 50;

	static void encode(ByteBuffer2 buffer, byte guard) {
		for (int count = 0; count < MAX_RECORDS; count++) {
			Target event = EventQueue.poll();
			if (null == event) {
				return;
			}
			buffer.writeByte(event.getType(1589246224), (byte) 0);
			buffer.writeShort(Math.max(0, Math.min(event.getX((byte) 0), '\uffff')), 0);
			buffer.writeShort(Math.max(0, Math.min(event.getY(-691892499), '\uffff')), 0);
			event.release(-1963020944);
		}
	}
}
