/*
 * Defines the client's fixed set of outgoing packet types as static constants, each built once at
 * class load from an opcode and a payload size. The constructor stores both numbers multiplied, so
 * code reads them back only through the multipliers the field comments give. A sender picks a
 * constant here and takes its opcode and size from it; the size decides whether the body is fixed
 * or carries its own length. The class also hosts apply, a static helper that edits the morph
 * slots of an NpcDefinition and has no part in packets.
 */
package unnamed;

/**
 * A client-to-server packet type: its opcode and its size. A size of -1 means a length byte
 * follows the opcode, -2 a length short; the senders write that length themselves. The opcode
 * numbers are this client's own table (see the stand-in server's notes); the order below is the
 * opcode order.
 */
public class PacketType {
	/**
	 * Opcodes run upward in declaration order and every one is below 128, so
	 * PacketBuffer.ensureCapacity writes each as a single masked byte.
	 */
	public static final PacketType ADD_FRIEND = new PacketType(0, -1);
	public static final PacketType CAMERA_POSITION = new PacketType(1, 4);
	public static final PacketType CHAT = new PacketType(2, -2);
	public static final PacketType CLIENT_EVENT = new PacketType(3, 4);
	public static final PacketType COMMAND = new PacketType(4, -1);
	/**
	 * Size 0 means the packet is the opcode alone, as with KEEPALIVE, handshake and stateReset.
	 */
	public static final PacketType DISCONNECT = new PacketType(5, 0);
	public static final PacketType EVENT_BATCH = new PacketType(6, -2);
	public static final PacketType EVENT_DATA = new PacketType(7, -1);
	/**
	 * The six ground-item options share one 7-byte body and differ only in opcode, 8 to 13; the
	 * loc, NPC and player option runs below follow the same pattern.
	 */
	public static final PacketType GROUND_ITEM_OP1 = new PacketType(8, 7);
	public static final PacketType GROUND_ITEM_OP2 = new PacketType(9, 7);
	public static final PacketType GROUND_ITEM_OP3 = new PacketType(10, 7);
	public static final PacketType GROUND_ITEM_OP4 = new PacketType(11, 7);
	public static final PacketType GROUND_ITEM_OP5 = new PacketType(12, 7);
	public static final PacketType GROUND_ITEM_OP6 = new PacketType(13, 7);
	public static final PacketType GROUND_ITEM_TARGET = new PacketType(14, 15);
	public static final PacketType IDLE_UPDATE = new PacketType(15, -1);
	public static final PacketType KEEPALIVE = new PacketType(16, 0);
	public static final PacketType LEAVE_WORLD = new PacketType(17, 1);
	/**
	 * Loc options take 9 bytes and their targeted form 17; in the same way the NPC options take 3
	 * and NPC_TARGET 11.
	 */
	public static final PacketType LOC_OP1 = new PacketType(18, 9);
	public static final PacketType LOC_OP2 = new PacketType(19, 9);
	public static final PacketType LOC_OP3 = new PacketType(20, 9);
	public static final PacketType LOC_OP4 = new PacketType(21, 9);
	public static final PacketType LOC_OP5 = new PacketType(22, 9);
	public static final PacketType LOC_OP6 = new PacketType(23, 9);
	public static final PacketType LOC_TARGET = new PacketType(24, 17);
	public static final PacketType MESSAGE = new PacketType(25, -1);
	public static final PacketType NAME_REQUEST = new PacketType(26, -2);
	public static final PacketType NPC_OP1 = new PacketType(27, 3);
	public static final PacketType NPC_OP2 = new PacketType(28, 3);
	public static final PacketType NPC_OP3 = new PacketType(29, 3);
	public static final PacketType NPC_OP4 = new PacketType(30, 3);
	public static final PacketType NPC_OP5 = new PacketType(31, 3);
	public static final PacketType NPC_OP6 = new PacketType(32, 3);
	public static final PacketType NPC_TARGET = new PacketType(33, 11);
	public static final PacketType NUMBER_INPUT = new PacketType(34, 4);
	public static final PacketType OPTION_STATE = new PacketType(35, -1);
	public static final PacketType OPTION_TEXT = new PacketType(36, -1);
	public static final PacketType PERFORMANCE_REPORT = new PacketType(37, 4);
	public static final PacketType PING_REPLY = new PacketType(38, 9);
	/**
	 * Player options 1 to 10 take opcodes 39 to 48, and the PLAYER_OPTION_ constants carry on at
	 * 49 to 54 with the same 3-byte body.
	 */
	public static final PacketType PLAYER_OP1 = new PacketType(39, 3);
	public static final PacketType PLAYER_OP2 = new PacketType(40, 3);
	public static final PacketType PLAYER_OP3 = new PacketType(41, 3);
	public static final PacketType PLAYER_OP4 = new PacketType(42, 3);
	public static final PacketType PLAYER_OP5 = new PacketType(43, 3);
	public static final PacketType PLAYER_OP6 = new PacketType(44, 3);
	public static final PacketType PLAYER_OP7 = new PacketType(45, 3);
	public static final PacketType PLAYER_OP8 = new PacketType(46, 3);
	public static final PacketType PLAYER_OP9 = new PacketType(47, 3);
	public static final PacketType PLAYER_OP10 = new PacketType(48, 3);
	public static final PacketType PLAYER_OPTION_1 = new PacketType(49, 3);
	public static final PacketType PLAYER_OPTION_4 = new PacketType(50, 3);
	public static final PacketType PLAYER_OPTION_5 = new PacketType(51, 3);
	public static final PacketType PLAYER_OPTION_6 = new PacketType(52, 3);
	public static final PacketType PLAYER_OPTION_7 = new PacketType(53, 3);
	public static final PacketType PLAYER_OPTION_9 = new PacketType(54, 3);
	public static final PacketType PLAYER_TARGET = new PacketType(55, 11);
	public static final PacketType POSITION_UPDATE = new PacketType(56, 6);
	public static final PacketType PRIVATE_MESSAGE = new PacketType(57, -2);
	public static final PacketType REMOVE_IGNORE = new PacketType(58, -1);
	public static final PacketType REPORT = new PacketType(59, -2);
	public static final PacketType SCRIPT_ARGS = new PacketType(60, -1);
	public static final PacketType SCRIPT_STRING = new PacketType(61, -1);
	public static final PacketType SET_MUSIC = new PacketType(62, 2);
	public static final PacketType SPRITE_A = new PacketType(63, 8);
	public static final PacketType SPRITE_B = new PacketType(64, 8);
	public static final PacketType SPRITE_C = new PacketType(65, 8);
	public static final PacketType SPRITE_D = new PacketType(66, 8);
	public static final PacketType SPRITE_E = new PacketType(67, 8);
	public static final PacketType SPRITE_F = new PacketType(68, 8);
	public static final PacketType SPRITE_G = new PacketType(69, 8);
	public static final PacketType SPRITE_H = new PacketType(70, 8);
	public static final PacketType SPRITE_I = new PacketType(71, 8);
	public static final PacketType SPRITE_J = new PacketType(72, 8);
	/**
	 * The fixed 19-byte body matches the field list that PacketBuffer's put methods give for this
	 * packet.
	 */
	public static final PacketType STATE_UPDATE = new PacketType(73, 19);
	public static final PacketType STOP_MUSIC = new PacketType(74, 2);
	public static final PacketType STREAM_INIT = new PacketType(75, -1);
	public static final PacketType STRING_INPUT = new PacketType(76, -1);
	// Two strings from a script (ObjectDefinition3.sendLoginRequest); its length goes out through putFlags, a short.
	public static final PacketType STRING_PAIR = new PacketType(77, -2);
	public static final PacketType SUBMIT_LOG = new PacketType(78, -2);
	public static final PacketType SYNC_UPDATE = new PacketType(79, -2);
	public static final PacketType TARGET_POSITION = new PacketType(80, 4);
	public static final PacketType TILE_CLICK = new PacketType(81, 4);
	public static final PacketType TILE_TARGET = new PacketType(82, 12);
	public static final PacketType TOKEN = new PacketType(83, -1);
	public static final PacketType WINDOW_MODE = new PacketType(84, 1);
	/**
	 * No constant takes opcode 85, and none below takes 94, so this table never sends those
	 * values.
	 */
	public static final PacketType WORLD_SELECT = new PacketType(86, 4);
	public static final PacketType addName = new PacketType(87, -1);
	public static final PacketType componentAction = new PacketType(88, -1);
	public static final PacketType consoleCommand = new PacketType(89, -1);
	public static final PacketType errorReport = new PacketType(90, -1);
	public static final PacketType handshake = new PacketType(91, 0);
	public static final PacketType message = new PacketType(92, -1);
	public static final PacketType nameQuery = new PacketType(93, -1);
	public static final PacketType scriptString = new PacketType(95, -1);
	public static final PacketType slotAction = new PacketType(96, 1);
	public static final PacketType specialMessage = new PacketType(97, -2);
	public static final PacketType stateReset = new PacketType(98, 0);
	public static final PacketType stringCommand = new PacketType(99, -1);
	/**
	 * From here on the size again gives a fixed body: 5 bytes for a walk, 18 for a minimap walk
	 * and 6 to resume a dialog.
	 */
	public static final PacketType WALK = new PacketType(100, 5);
	public static final PacketType MINIMAP_WALK = new PacketType(101, 18);
	public static final PacketType RESUME_DIALOG = new PacketType(102, 6);
	// An id and two strings from a script (DefinitionLoader2.submit); opcode settled here.
	public static final PacketType SCRIPT_STRING_PAIR = new PacketType(103, -2);

	// The opcode; stored scaled, read back as defaultSize * 1208571899.
	int defaultSize;
	// The size; stored scaled, read back (through OutgoingPacket.expectedSize) as
	// payloadSize * 1508356069.
	int payloadSize;

	/**
	 * The opcode comes first and the size second; a size of -1 or -2 marks a length the sender
	 * writes, and any other value is a fixed body length.
	 */
	PacketType(int opcode, int size) {
		// The product wraps in 32-bit arithmetic: for opcode 2 the field holds 2 * 181672755 =
		// 363345510, and code reads 2 back only through the multiplier given above.
		this.defaultSize = opcode * 181672755;
		// Negative sizes are scaled the same way, so a stored -1 does not read as -1 in the field;
		// compare only after multiplying back.
		this.payloadSize = size * -1715669523;
	}

	/**
	 * Sets the morph index of the npc's slot and keeps hasAnimSeq in step: it holds while any
	 * slot has front bytes or a positive index. Creates the slot arrays on first use; a value of 0
	 * or less before they exist changes nothing.
	 */
	static final void apply(NpcDefinition npc, int slot, int value, ScriptState state, int guard) {
		// With no slot arrays yet, a value of 0 or less has nothing to clear, so the call returns
		// without allocating.
		if (npc.morphFrontBytes == null) {
			if (value <= 0) {
				return;
			}
			// All four arrays made here get 11 entries, so slot must then lie in 0 to 10 or the
			// store below throws ArrayIndexOutOfBoundsException.
			npc.morphFrontBytes = new byte[11][];
			npc.morphBackBytes = new byte[11][];
			npc.morphIndexB = new int[11];
			npc.morphIndexTable = new int[11];
		}
		// The index is stored before hasAnimSeq is settled, so the scan below already sees the new
		// value for this slot.
		npc.morphIndexTable[slot] = value;
		// A positive value alone makes the flag true; value 5 at slot 2, for example, sets it
		// without any scan.
		if (value > 0) {
			npc.hasAnimSeq = true;
			return;
		}
		// The flag is cleared, then set again if any slot still qualifies: after value 0 at slot
		// 2, a front-byte array left in slot 7 keeps the flag true.
		npc.hasAnimSeq = false;
		// The scan runs over the length of morphFrontBytes, so morphIndexTable must be at least as
		// long.
		for (int n = 0; n < npc.morphFrontBytes.length; n++) {
			if (npc.morphFrontBytes[n] != null || npc.morphIndexTable[n] > 0) {
				npc.hasAnimSeq = true;
				break;
			}
		}
	}
}
