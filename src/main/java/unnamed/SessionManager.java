/*
 * Keeps the client's login and session status in static fields and sends the session-related
 * requests to the server. Each report, name, chat and token sender returns at once unless the
 * product of client.gameState and a constant equals 14. It then builds a packet with
 * ActionType.createLoader, XTEA-encrypts the string payload with keys, patches in the payload
 * length, enqueues the packet on client.connection, and sets its matching status field to PENDING.
 * Getters map a null status to NONE, and the setters and reset methods write the status back.
 * buildKeyedPacket RSA-wraps four random key words, the reconnect methods choose between retrying
 * and dropping the session, and the last helpers hit-test the open menu and push values onto a
 * script stack.
 */
package unnamed;

import java.security.SecureRandom;

public class SessionManager {
    /**
     * Status of the game connection; disconnect methods set it to PENDING, the message setters set
     * it to MESSAGE, and the reset methods set it to NONE.
     */
    static Constants3 gameState;
    /**
     * XTEA key words passed to xteaEncryptRange by every sender that encrypts a payload; it must
     * be set before those senders run.
     */
    static int[] keys;
    /**
     * Cleared to 0 whenever a reconnect attempt is started.
     */
    static int idleTicks = 0;
    /**
     * Counts reconnect attempts; it is compared, after multiplication by a constant, against 2 to
     * choose between retrying and giving up.
     */
    static int retryCount = 0;
    static final int retryLimit = 3;
    /**
     * Status of the last report; each of the four report senders sets it to PENDING.
     */
    static LoginPhase loginPhase;
    /**
     * Status of the last name or chat request; read through getSubState and getPhaseState, which
     * return NONE for null.
     */
    static SubState subState;
    /**
     * Null means no session; the reset methods and a retry set it to Sentinel.FIRST, and giving up
     * on reconnecting sets it back to null.
     */
    static Sentinel session;

    /**
     * A single shared generator supplies both the session key words and the random padding in
     * buildKeyedPacket.
     */
    private static final SecureRandom KEY_RANDOM = new SecureRandom();

    /**
     * This and the other four session checks below run the same test, so they always agree.
     */
    static boolean isSessionActive() { return session != null; }

    /**
     * Returns the shared status text, which stays null unless a MESSAGE setter stored text.
     */
    public static String getStatusText() { return StatusHolder.statusText; }

    /**
     * Acts only when the product of client.gameState and a constant equals 9; otherwise it does
     * nothing.
     */
    public static void verifyClientState() {
        if (9 != client.gameState * 2088456883) return;

        // The client state changes to 5 only when both checks fail; if either reports ready, the
        // method returns without a change.
        if (!LoadCheck.isReady((byte) -121) && !SlotTable2.loadSpriteArrays((byte) 1)) {
            ClientController.setClientState(5, (byte) 86);
            return;
        }
    }

    public static String getStatusMessage() { return StatusHolder.statusText; }

    static boolean isSessionOpen() { return session != null; }

    static boolean hasActiveSession() { return session != null; }

    static boolean isSessionSet() { return session != null; }

    public static String getErrorText() { return StatusHolder.statusText; }

    /**
     * Does nothing outside the state checked here; otherwise it sends one REPORT packet with an
     * encrypted body.
     */
    public static void sendUserReport(String name, String contact, int category, boolean includeLogs, String description) {
        if (client.gameState * 2088456883 != 14) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.REPORT, client.connection.cipher, (byte) 31);
        // A zero short holds the length slot, which writeShortBack fills in once the payload size
        // is known.
        packet.buffer.writeShort(0, -1810988099);
        // Marks where the encrypted payload begins, just after the length slot; both the
        // encryption range and the length are measured from here.
        int savedPos = 1704009187 * packet.buffer.position;

        packet.buffer.writeString(name, 341560924);
        packet.buffer.writeString(contact, 341560924);
        packet.buffer.writeByte(category, (byte) -18);
        packet.buffer.writeByte(includeLogs ? 1 : 0, (byte) -55);
        packet.buffer.writeString(description, 341560924);
        packet.buffer.position += 1607036557;

        // Encrypts from savedPos to the current position with keys, so keys must already hold the
        // session key words.
        packet.buffer.xteaEncryptRange(keys, savedPos, packet.buffer.position * 1704009187, (byte) 8);
        // Writes back the payload byte count; for example, if savedPos is 3 and the payload ends
        // at 40, it writes 37.
        packet.buffer.writeShortBack(packet.buffer.position * 1704009187 - savedPos, (byte) 80);

        client.connection.enqueue(packet, (short) 9859);
        // Only categories below 13 set client.reportFlagged and call setDateCookie; 13 and above
        // only send the packet.
        if (category < 13) {
            client.reportFlagged = true;
            ContextState.setDateCookie(1405039825);
        }
        // Set after enqueueing, so the status shows PENDING only when a packet was actually
        // queued.
        loginPhase = LoginPhase.PENDING;
    }

    static boolean sessionExists() { return session != null; }

    /**
     * Sends the name in an encrypted NAME_REQUEST packet with a short length prefix and sets
     * subState to PENDING.
     */
    public static void sendNameRequest(String name) {
        if (2088456883 * client.gameState != 14) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.NAME_REQUEST, client.connection.cipher, (byte) 61);
        packet.buffer.writeShort(0, -1552768200);
        int start = packet.buffer.position * 1704009187;
        packet.buffer.writeString(name, 341560924);
        packet.buffer.position += 1607036557;
        packet.buffer.xteaEncryptRange(keys, start, packet.buffer.position * 1704009187, (byte) 8);
        packet.buffer.writeShortBack(packet.buffer.position * 1704009187 - start, (byte) 124);
        client.connection.enqueue(packet, (short) -1114);
        subState = SubState.PENDING;
    }

    /**
     * Builds the same kind of packet as sendNameRequest, also of type NAME_REQUEST, with the
     * message as its only string.
     */
    public static void sendChatRequest(String message) {
        if (2088456883 * client.gameState != 14) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.NAME_REQUEST, client.connection.cipher, (byte) 65);
        packet.buffer.writeShort(0, -1870458393);
        int start = packet.buffer.position * 1704009187;
        packet.buffer.writeString(message, 341560924);
        packet.buffer.position += 1607036557;
        packet.buffer.xteaEncryptRange(keys, start, packet.buffer.position * 1704009187, (byte) 8);
        packet.buffer.writeShortBack(packet.buffer.position * 1704009187 - start, (byte) 76);
        client.connection.enqueue(packet, (short) 921);
        subState = SubState.PENDING;
    }

    /**
     * Token packets use a one-byte length slot instead of a short, so the encrypted token length
     * is written back as a single byte.
     */
    public static void sendLoginToken(String token) {
        if (2088456883 * client.gameState != 14) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.TOKEN, client.connection.cipher, (byte) 10);
        packet.buffer.writeByte(0, (byte) -108);
        int start = 1704009187 * packet.buffer.position;
        packet.buffer.writeString(token, 341560924);
        packet.buffer.position += 1607036557;
        packet.buffer.xteaEncryptRange(keys, start, packet.buffer.position * 1704009187, (byte) 8);
        // Fills the one-byte slot with the byte count between start and the end of the encrypted
        // token.
        packet.buffer.writeByteBack(packet.buffer.position * 1704009187 - start, 1457317615);
        client.connection.enqueue(packet, (short) -148);
        // Token senders record their pending status in QueuedEventSink.activeSource, which
        // getAuthState and getLoginState read.
        QueuedEventSink.activeSource = AuthState.PENDING;
    }

    /**
     * Apart from the constants passed to the buffer and connection calls, this is the same as
     * sendLoginToken.
     */
    public static void sendSessionToken(String token) {
        if (2088456883 * client.gameState != 14) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.TOKEN, client.connection.cipher, (byte) 24);
        packet.buffer.writeByte(0, (byte) -27);
        int start = 1704009187 * packet.buffer.position;
        packet.buffer.writeString(token, 341560924);
        packet.buffer.position += 1607036557;
        packet.buffer.xteaEncryptRange(keys, start, packet.buffer.position * 1704009187, (byte) 8);
        packet.buffer.writeByteBack(packet.buffer.position * 1704009187 - start, -162299571);
        client.connection.enqueue(packet, (short) 12579);
        QueuedEventSink.activeSource = AuthState.PENDING;
    }

    /**
     * Apart from the constants passed to the buffer and connection calls, this is the same as
     * sendLoginToken.
     */
    public static void sendRefreshToken(String token) {
        if (2088456883 * client.gameState != 14) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.TOKEN, client.connection.cipher, (byte) 113);
        packet.buffer.writeByte(0, (byte) -11);
        int start = 1704009187 * packet.buffer.position;
        packet.buffer.writeString(token, 341560924);
        packet.buffer.position += 1607036557;
        packet.buffer.xteaEncryptRange(keys, start, packet.buffer.position * 1704009187, (byte) 8);
        packet.buffer.writeByteBack(packet.buffer.position * 1704009187 - start, 1661304724);
        client.connection.enqueue(packet, (short) 8483);
        QueuedEventSink.activeSource = AuthState.PENDING;
    }

    /**
     * Apart from the constants passed to the buffer and connection calls, this is the same as
     * sendLoginToken.
     */
    public static void sendLogoutToken(String token) {
        if (2088456883 * client.gameState != 14) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.TOKEN, client.connection.cipher, (byte) 83);
        packet.buffer.writeByte(0, (byte) -79);
        int start = 1704009187 * packet.buffer.position;
        packet.buffer.writeString(token, 341560924);
        packet.buffer.position += 1607036557;
        packet.buffer.xteaEncryptRange(keys, start, packet.buffer.position * 1704009187, (byte) 8);
        packet.buffer.writeByteBack(packet.buffer.position * 1704009187 - start, 2077081745);
        client.connection.enqueue(packet, (short) 2117);
        QueuedEventSink.activeSource = AuthState.PENDING;
    }

    /**
     * Queues a DISCONNECT packet with no payload, so no keys are needed, then marks gameState
     * PENDING and clears the status text.
     */
    public static void disconnectGame() {
        if (14 != client.gameState * 2088456883) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.DISCONNECT, client.connection.cipher, (byte) 73);
        client.connection.enqueue(packet, (short) 6096);
        gameState = Constants3.PENDING;
        StatusHolder.statusText = null;
    }

    /**
     * Apart from the constants passed to createLoader and enqueue, this is the same as
     * disconnectGame.
     */
    public static void disconnectLobby() {
        if (14 != client.gameState * 2088456883) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.DISCONNECT, client.connection.cipher, (byte) 19);
        client.connection.enqueue(packet, (short) 19509);
        gameState = Constants3.PENDING;
        StatusHolder.statusText = null;
    }

    /**
     * Construction always throws an Error; the catch clause handles only RuntimeException, so the
     * Error reaches the caller unwrapped.
     */
    SessionManager() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "f.<init>(" + ')');
        }
    }

    /**
     * Returns NONE instead of null, so callers can compare the result without a null check;
     * getPhaseState does the same thing.
     */
    public static SubState getSubState() { 
        if (null == subState) return SubState.NONE;
        return subState;
    }

    /**
     * Apart from the constants passed to the buffer, connection and setDateCookie calls, this is
     * the same as sendUserReport.
     */
    public static void sendAccountReport(String name, String contact, int category, boolean includeLogs, String description) {
        if (client.gameState * 2088456883 != 14) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.REPORT, client.connection.cipher, (byte) 64);
        packet.buffer.writeShort(0, -1354303455);
        int savedPos = 1704009187 * packet.buffer.position;

        packet.buffer.writeString(name, 341560924);
        packet.buffer.writeString(contact, 341560924);
        packet.buffer.writeByte(category, (byte) -41);
        packet.buffer.writeByte(includeLogs ? 1 : 0, (byte) -51);
        packet.buffer.writeString(description, 341560924);
        packet.buffer.position += 1607036557;
        packet.buffer.xteaEncryptRange(keys, savedPos, packet.buffer.position * 1704009187, (byte) 8);
        packet.buffer.writeShortBack(packet.buffer.position * 1704009187 - savedPos, (byte) 99);

        client.connection.enqueue(packet, (short) -16427);
        if (category < 13) {
            client.reportFlagged = true;
            ContextState.setDateCookie(358002745);
        }
        loginPhase = LoginPhase.PENDING;
    }

    /**
     * Maps a null gameState to NONE, as getCurrentGameState also does.
     */
    public static Constants3 getGameState() { 
        if (null == gameState) return Constants3.NONE;
        return gameState;
    }

    public static SubState getPhaseState() { 
        if (null == subState) return SubState.NONE;
        return subState;
    }

    /**
     * Apart from the constants passed to the buffer, connection and setDateCookie calls, this is
     * the same as sendUserReport.
     */
    public static void sendBugReport(String name, String contact, int category, boolean includeLogs, String description) {
        if (client.gameState * 2088456883 != 14) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.REPORT, client.connection.cipher, (byte) 103);
        packet.buffer.writeShort(0, -1083461547);
        int savedPos = 1704009187 * packet.buffer.position;

        packet.buffer.writeString(name, 341560924);
        packet.buffer.writeString(contact, 341560924);
        packet.buffer.writeByte(category, (byte) -17);
        packet.buffer.writeByte(includeLogs ? 1 : 0, (byte) -22);
        packet.buffer.writeString(description, 341560924);
        packet.buffer.position += 1607036557;
        packet.buffer.xteaEncryptRange(keys, savedPos, packet.buffer.position * 1704009187, (byte) 8);
        packet.buffer.writeShortBack(packet.buffer.position * 1704009187 - savedPos, (byte) 18);

        client.connection.enqueue(packet, (short) -3013);
        if (category < 13) {
            client.reportFlagged = true;
            ContextState.setDateCookie(139598111);
        }
        loginPhase = LoginPhase.PENDING;
    }

    /**
     * Reads the auth status stored in QueuedEventSink rather than in this class; getLoginState
     * returns the same value.
     */
    public static AuthState getAuthState() { 
        if (QueuedEventSink.activeSource == null) return AuthState.NONE;
        return QueuedEventSink.activeSource;
    }

    public static AuthState getLoginState() { 
        if (QueuedEventSink.activeSource == null) return AuthState.NONE;
        return QueuedEventSink.activeSource;
    }

    /**
     * MESSAGE is the only state these setters pair with status text; setting any other state
     * through setGameState clears the text.
     */
    static void setGameStateWithMessage(String message) {
        gameState = Constants3.MESSAGE;
        StatusHolder.statusText = message;
    }

    public static Constants3 getCurrentGameState() { 
        if (null == gameState) return Constants3.NONE;
        return gameState;
    }

    /**
     * Clears the status text so that a message left from an earlier MESSAGE state is not shown
     * with the new state.
     */
    static void setGameState(Constants3 state) {
        SessionManager.gameState = state;
        StatusHolder.statusText = null;
    }

    /**
     * Sets session to FIRST rather than null, so the session checks return true after a reset,
     * while every status field goes back to NONE.
     */
    static void resetAllState() {
        session = Sentinel.FIRST;
        StateHolder.state = ValueKind.minusThree;
        loginPhase = LoginPhase.NONE;
        subState = SubState.NONE;
        gameState = Constants3.NONE;
        QueuedEventSink.activeSource = AuthState.NONE;
        StatusHolder.statusText = null;
    }

    /**
     * This and the other auth-state setters below all write the same field with no checks.
     */
    static void setAuthState(AuthState state) {
        QueuedEventSink.activeSource = state;
    }

    static void setLoginPhase(LoginPhase phase) {
        SessionManager.loginPhase = phase;
    }

    static void setSubState(SubState state) {
        SessionManager.subState = state;
    }

    static void setSubStateForced(SubState state) {
        SessionManager.subState = state;
    }

    static void setAuthStateForced(AuthState state) {
        QueuedEventSink.activeSource = state;
    }

    /**
     * Same assignments as resetAllState.
     */
    static void resetAllFields() {
        session = Sentinel.FIRST;
        StateHolder.state = ValueKind.minusThree;
        loginPhase = LoginPhase.NONE;
        subState = SubState.NONE;
        gameState = Constants3.NONE;
        QueuedEventSink.activeSource = AuthState.NONE;
        StatusHolder.statusText = null;
    }

    static void setAuthStateAlt(AuthState state) {
        QueuedEventSink.activeSource = state;
    }

    static void setAuthStateCopy(AuthState state) {
        QueuedEventSink.activeSource = state;
    }

    /**
     * Apart from the constants passed to the buffer, connection and setDateCookie calls, this is
     * the same as sendUserReport.
     */
    public static void sendFeedbackReport(String name, String contact, int category, boolean includeLogs, String description) {
        if (client.gameState * 2088456883 != 14) return;

        OutgoingPacket packet = ActionType.createLoader(PacketType.REPORT, client.connection.cipher, (byte) 58);
        packet.buffer.writeShort(0, -913001465);
        int savedPos = 1704009187 * packet.buffer.position;

        packet.buffer.writeString(name, 341560924);
        packet.buffer.writeString(contact, 341560924);
        packet.buffer.writeByte(category, (byte) -4);
        packet.buffer.writeByte(includeLogs ? 1 : 0, (byte) -120);
        packet.buffer.writeString(description, 341560924);
        packet.buffer.position += 1607036557;
        packet.buffer.xteaEncryptRange(keys, savedPos, packet.buffer.position * 1704009187, (byte) 8);
        packet.buffer.writeShortBack(packet.buffer.position * 1704009187 - savedPos, (byte) 20);

        client.connection.enqueue(packet, (short) 3101);
        if (category < 13) {
            client.reportFlagged = true;
            ContextState.setDateCookie(1723757073);
        }
        loginPhase = LoginPhase.PENDING;
    }

    static void setGameStateCopy(Constants3 state) {
        SessionManager.gameState = state;
        StatusHolder.statusText = null;
    }

    /**
     * Same as setGameStateWithMessage; a null text leaves the state as MESSAGE with no status
     * text.
     */
    static void setGameStatusText(String text) {
        gameState = Constants3.MESSAGE;
        StatusHolder.statusText = text;
    }

    static void setGameStatusAlt(String text) {
        gameState = Constants3.MESSAGE;
        StatusHolder.statusText = text;
    }

    // Closes the connection; retries while fewer than two attempts were made, otherwise gives up
    static void handleReconnect() {
        // The stream is closed on both branches, so a retry always starts on a new stream.
        client.connection.closeStream((byte) -36);
        if (-341548403 * retryCount < 2) {
            EntryTable2.cursor.switchPort(268630544);
            idleTicks = 0;
            retryCount += 819146821;
            // Going back to FIRST puts the session back at its starting value, as after a reset,
            // and idleTicks was cleared just above.
            session = Sentinel.FIRST;
        } else {
            // Dropping the session makes every session check return false before the client state
            // is set to 9.
            session = null;
            StateHolder.state = ValueKind.minusFive;
            ClientController.setClientState(9, (byte) 113);
        }
    }

    // Generates four session keys and appends them, with random padding, as an RSA-encrypted block
    static int[] buildKeyedPacket(OutgoingPacket packet) {
        // The plaintext is 1 + 4×4 + 10×4 + 2 = 59 bytes, which fits in 518 bytes with room for
        // the RSA output.
        ByteBuffer2 buffer = new ByteBuffer2(518);
        int[] sessionKeys = new int[4];
        for (int i = 0; i < 4; ++i)
            sessionKeys[i] = (int) (KEY_RANDOM.nextDouble() * 9.9999999E7);
        buffer.writeByte(10, (byte) -7);
        buffer.writeInt(sessionKeys[0], (byte) 43);
        buffer.writeInt(sessionKeys[1], (byte) -42);
        buffer.writeInt(sessionKeys[2], (byte) -26);
        buffer.writeInt(sessionKeys[3], (byte) 96);
        // These ten ints and the short below are random filler that nothing here keeps.
        for (int i = 0; i < 10; ++i)
            buffer.writeInt((int) (KEY_RANDOM.nextDouble() * 9.9999999E7), (byte) 18);
        buffer.writeShort((int) (KEY_RANDOM.nextDouble() * 9.9999999E7), -1410038466);
        // Encrypts the buffer with the public exponent and modulus from RsaKey; the result
        // replaces the buffer contents and sets the position used below.
        buffer.rsaEncrypt(RsaKey.exponent, RsaKey.modulus, 1236523847);
        // Copies only the encrypted bytes, from 0 up to the buffer position, into the caller's
        // packet.
        packet.buffer.writeBytes(buffer.data, 0, buffer.position * 1704009187, -1060040688);
        // Returns the keys in plain form; the packet carries only their RSA-encrypted copy.
        return sessionKeys;
    }

    /**
     * Apart from the constants passed to closeStream, switchPort and setClientState, this is the
     * same as handleReconnect.
     */
    static void retryConnection() {
        client.connection.closeStream((byte) -127);
        if (-341548403 * retryCount < 2) {
            EntryTable2.cursor.switchPort(-953274478);
            idleTicks = 0;
            retryCount += 819146821;
            session = Sentinel.FIRST;
        } else {
            session = null;
            StateHolder.state = ValueKind.minusFive;
            ClientController.setClientState(9, (byte) 114);
        }
    }

    /**
     * Apart from the constants passed to closeStream, switchPort and setClientState, this is the
     * same as handleReconnect.
     */
    static void retryConnectionAlt() {
        client.connection.closeStream((byte) -63);
        if (-341548403 * retryCount < 2) {
            EntryTable2.cursor.switchPort(-224965887);
            idleTicks = 0;
            retryCount += 819146821;
            session = Sentinel.FIRST;
        } else {
            session = null;
            StateHolder.state = ValueKind.minusFive;
            ClientController.setClientState(9, (byte) 114);
        }
    }

    static boolean checkBitFlag(int flag) {
        // Returns the hasFlag result for the current task's flags, and runtime exceptions are
        // wrapped with a method tag like the helpers below.
        try { return FlagHolder.hasFlag(TaskRunner2.current.flags, (byte) 46); }
        catch (RuntimeException e) { throw SegmentState.wrapException(e, "f.v(" + ')'); }
    }

    // Returns the id of the entry under the mouse in the open menu, or -1
    static int findHoveredSlotId(byte b) {
        try {
            // With an overlay open, no branch is taken and the method returns -1.
            if (client.activeOverlay == null) {
                if (!DialogState.open) {
                    // With no menu open, it uses LayoutState.selected while the current task is
                    // active and ViewState.hoveredEntry otherwise; if the chosen entry is null it
                    // returns -1.
                    if (TaskRunner2.current.active) {
                        if (null != LayoutState.selected) return LayoutState.selected.count * -583320617;
                    } else if (ViewState.hoveredEntry != null) return ViewState.hoveredEntry.count * -583320617;
                } else {
                    ArrayUtil metrics = ModeType2.resolveBuild((byte) -3);
                    int mouseX = TextureTarget.mouse.getX(2036920768);
                    int mouseY = TextureTarget.mouse.getY(780937145);

                    // Three layouts are tested: the plain option list, the grouped queue, and a
                    // submenu that is checked only when the queue is in use and the mouse is
                    // outside the main menu's x range.
                    if (!DialogState.useQueue) {
                        // Both x bounds are strict, so a click on the exact left or right edge
                        // counts as a miss.
                        if (mouseX > MoveBehavior.x * 1938752811 && mouseX < -1687017691 * ScoreComparator.counter + MoveBehavior.x * 1938752811) {
                            int hit = -1;
                            // Every row is tested with no early exit, so if rows overlap, the last
                            // matching row wins.
                            for (int row = 0; row < -1938889763 * DialogState.optionCount; ++row) {
                                if (DialogState.customLayout) {
                                    // Rows are placed bottom-up: row 0 uses the highest multiplier
                                    // (optionCount − 1) and so lies lowest on screen. For example,
                                    // if optionCount reads as 3, rowHeight as 15 and menuY as 100,
                                    // the plain layout puts row 0's baseline at 161 and row 2's at
                                    // 131.
                                    int rowOffset = (-1938889763 * DialogState.optionCount - 1 - row) * (DialogState.rowHeight * 640222027) + (20 + -1227758455 * StatusHolder.menuY + -1649229601 * metrics.ascent + 1);
                                    // A row is hit when mouseY lies strictly between its baseline
                                    // minus the ascent minus 1 and its baseline plus the descent.
                                    if (mouseY > rowOffset - metrics.ascent * -1649229601 - 1 && mouseY < 2052964617 * metrics.descent + rowOffset) hit = row;
                                } else {
                                    // Without the custom layout, the baseline starts 31 pixels
                                    // below menuY instead of 21 pixels plus the font ascent.
                                    int rowOffset = 31 + StatusHolder.menuY * -1227758455 + (-1938889763 * DialogState.optionCount - 1 - row) * (DialogState.rowHeight * 640222027);
                                    if (mouseY > rowOffset - metrics.ascent * -1649229601 - 1 && mouseY < rowOffset + metrics.descent * 2052964617) hit = row;
                                }
                            }
                            // Walks DialogState.rows in list order to the hit index; if the list
                            // is shorter than the hit index, the loop ends and the method returns
                            // -1.
                            if (-1 != hit) {
                                int row = 0;
                                NodeIterator iter = new NodeIterator(DialogState.rows);
                                for (TimedConfig entry = (TimedConfig) iter.first((byte) 1); entry != null; entry = (TimedConfig) iter.next()) {
                                    if (row++ == hit) return -583320617 * entry.count;
                                }
                            }
                        }
                    } else if (mouseX > MoveBehavior.x * 1938752811 && mouseX < -1687017691 * ScoreComparator.counter + 1938752811 * MoveBehavior.x) {
                        int hit = -1;
                        // Queue rows are placed top-down, row 0 nearest menuY, unlike the
                        // bottom-up option list above.
                        for (int row = 0; row < DialogState.queueCount * -1815446343; ++row) {
                            if (DialogState.customLayout) {
                                int rowOffset = row * (640222027 * DialogState.rowHeight) + (-1227758455 * StatusHolder.menuY + 20 + -1649229601 * metrics.ascent + 1);
                                if (mouseY > rowOffset - -1649229601 * metrics.ascent - 1 && mouseY < rowOffset + 2052964617 * metrics.descent) hit = row;
                            } else {
                                int rowOffset = -1227758455 * StatusHolder.menuY + 31 + DialogState.rowHeight * 640222027 * row;
                                if (mouseY > rowOffset - -1649229601 * metrics.ascent - 1 && mouseY < rowOffset + 2052964617 * metrics.descent) hit = row;
                            }
                        }
                        if (-1 != hit) {
                            int row = 0;
                            NodeIterator iter = new NodeIterator(DialogState.queue);
                            for (NodeCache entry = (NodeCache) iter.first(1054103020); null != entry; entry = (NodeCache) iter.next()) {
                                // A group row gives the id of its first member, the entry after
                                // the list head.
                                if (row++ == hit) return -583320617 * ((TimedConfig) entry.nodes.head.next).count;
                            }
                        }
                    } else if (DialogState.current != null && mouseX > 581451295 * SubmenuBounds.x && mouseX < SpawnQueue.submenuWidth * -424015781 + SubmenuBounds.x * 581451295) {
                        // Submenu rows start from ActorStateMachine.nextIndex instead of menuY and
                        // are laid out top-down; each row maps to a node of DialogState.current.
                        int hit = -1;
                        for (int row = 0; row < 1133978087 * DialogState.current.countdown; ++row) {
                            if (DialogState.customLayout) {
                                int rowOffset = DialogState.rowHeight * 640222027 * row + (1 + (20 + -150536533 * ActorStateMachine.nextIndex + -1649229601 * metrics.ascent));
                                if (mouseY > rowOffset - -1649229601 * metrics.ascent - 1 && mouseY < 2052964617 * metrics.descent + rowOffset) hit = row;
                            } else {
                                int rowOffset = ActorStateMachine.nextIndex * -150536533 + 31 + row * (640222027 * DialogState.rowHeight);
                                if (mouseY > rowOffset - -1649229601 * metrics.ascent - 1 && mouseY < rowOffset + 2052964617 * metrics.descent) hit = row;
                            }
                        }
                        if (hit != -1) {
                            int row = 0;
                            NodeIterator iter = new NodeIterator(DialogState.current.nodes);
                            for (TimedConfig entry = (TimedConfig) iter.first(1054103020); null != entry; entry = (TimedConfig) iter.next()) {
                                if (row++ == hit) return -583320617 * entry.count;
                            }
                        }
                    }
                }
            }
            // -1 means nothing is hovered; it is also returned when a row is hit but no list entry
            // exists at that index.
            return -1;
        } catch (RuntimeException e) { throw SegmentState.wrapException(e, "f.aw(" + ')'); }
    }

    /**
     * Wraps the bytes in a new ByteBuffer2 and decodes them with the shared scene loader; each
     * call builds a new decoder.
     */
    static ObjectDecoder openArchive(byte[] bytes, int index) {
        try { return new ObjectDecoder(new ByteBuffer2(bytes), SceneTiles.sceneLoader); }
        catch (RuntimeException e) { throw SegmentState.wrapException(e, "f.a(" + ')'); }
    }

    /**
     * Pushes the current time in whole minutes onto the script's int stack.
     */
    static final void writeMinutesSinceEpoch(ScriptState scriptState, byte b) {
        try {
            long now = Clock.now(-701978899);
            // The stack size is raised first and the value goes into the new top slot; for
            // example, with 60000 ms per minute, a Clock.now of 120000 pushes 2.
            scriptState.intStack[(scriptState.intStackSize += 1649055365) * 2086400589 - 1] = (int) (now / DateFormatter.MILLIS_PER_MINUTE);
        } catch (RuntimeException e) { throw SegmentState.wrapException(e, "f.aqm(" + ')'); }
    }

    /**
     * Pushes 1 when client.scriptFlag is set and 0 otherwise, using the same stack push as
     * writeMinutesSinceEpoch.
     */
    static final void writeFlagValue(ScriptState scriptState, byte b) {
        try { scriptState.intStack[(scriptState.intStackSize += 1649055365) * 2086400589 - 1] = client.scriptFlag ? 1 : 0; }
        catch (RuntimeException e) { throw SegmentState.wrapException(e, "f.wh(" + ')'); }
    }

}
