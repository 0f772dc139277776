package unnamed;

/**
 * Queues a script's text for the server (Mover.queueMessage).
 */
public class MessageQueue {
	/**
	 * Pops the script's top string and queues it on connection in the message packet, as
	 * AudioMixer2.sendMessage builds it; an empty text sends nothing.
	 */
	static void add(PacketSender connection, ScriptState state, byte guard) {
		String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
		if (text.equals("")) {
			return;
		}
		OutgoingPacket packet = ActionType.createLoader(PacketType.MESSAGE, connection.cipher, (byte) 117);
		packet.buffer.writeByte(StringCodec.encodedLength(text, -1988057265), (byte) -79);
		packet.buffer.writeString(text, 341560924);
		connection.enqueue(packet, (short) 29627);
	}
}
