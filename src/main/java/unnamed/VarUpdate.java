package unnamed;

/**
 * The trade request filter the server last set, and the in-game batch of the account's synced
 * values (VAR_BATCH).
 */
public class VarUpdate {
	static TradeChatMode tradeChatMode = TradeChatMode.DEFAULT;

	static void setTradeMode(TradeChatMode mode, int guard) {
		tradeChatMode = mode;
	}

	/**
	 * Reads synced values (Messages.valueTable's format) until size bytes of the body are used and
	 * stores them in the account's set, as the game login reply's chunks do (LoginData.current).
	 */
	static void readBatch(PacketBuffer buffer, int size, byte guard) {
		int start = buffer.position * 1704009187;
		while (buffer.position * 1704009187 - start < size) {
			FieldUpdate update = Messages.valueTable.readValueAt(buffer, 666578638);
			LoginData.current.attributes.put(1970713351 * update.index, update.value, (byte) 0);
		}
	}
}
