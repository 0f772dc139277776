/*
 * Builds and queues error-report packets, and also holds static helpers for the script interpreter
 * and the developer console. An ErrorReport keeps a source context, an error name, a scaled error
 * code and an optional message taken from a throwable, and each of its send methods turns them
 * into one packet on the client's connection. The script helpers read and write ScriptState stacks
 * or client globals directly. processCommand runs console input through three stages in order:
 * commands any user may run, a gated group of window, toolkit, login and file commands, and
 * finally forwarding to the server or an unknown-command notice.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Sends an error report to the server. All four send methods write the same payload: a size byte,
 * the source id byte, the error name, the error code short, the client info string, a flag byte, and
 * the message string only when the flag is 1. A change to the layout must be made in all four.
 */
public class ErrorReport implements PacketSender2 {

    /**
     * Null when the constructor got no throwable, or when the throwable's getMessage returned
     * null; in both cases the send methods write flag byte 0 and no message string.
     */
    final String errorMessage;

    /**
     * Written as a string right after the source id byte; it is not truncated, unlike the message.
     */
    final String errorName;

    /**
     * Kept as the constructor's argument times a constant; each send multiplies it by a second
     * constant before writeShort, so the stored value and the written short are not the raw code.
     */
    final int errorCode;

    /**
     * Only its getId result goes into the packet, as the first byte after the reserved size byte.
     */
    final Context source;

    /**
     * Writes the report into a fresh errorReport packet and enqueues it; unlike sendSelect it has
     * no try/catch, so a RuntimeException leaves unwrapped.
     */
    @Override
    public void sendFirst() {
        // The packet uses the cipher of client.connection, and the packet is queued on that same
        // connection at the end.
        OutgoingPacket packet = ActionType.createLoader(PacketType.errorReport, client.connection.cipher, (byte) 82);
        // reserves the size byte, written once the payload is complete
        int start = (packet.buffer.position += 229576651) * 1704009187;
        packet.buffer.writeByte(this.source.getId(-43983579), (byte) -73);
        packet.buffer.writeString(this.errorName, 341560924);
        packet.buffer.writeShort(this.errorCode * -730340879, -1462964144);
        packet.buffer.writeString(PacketDispatch.clientInfo, 341560924);
        // The flag byte tells the reader whether a message string follows: 1 with the string, 0
        // with nothing after it.
        if(null != this.errorMessage) {
            packet.buffer.writeByte(1, (byte) -86);
            String message = this.errorMessage;
            // Caps the message at 100 characters: a 250-character message sends only its first
            // 100, and a message of exactly 100 is sent whole.
            if(message.length() > 100) {
                message = message.substring(0, 100);
            }
            packet.buffer.writeString(message, 341560924);
        } else {
            packet.buffer.writeByte(0, (byte) -104);
        }
        // Writes the byte count since the reserved slot back into it; if the fields after it took
        // 20 bytes, 20 lands in the size byte.
        packet.buffer.writeByteBack(1704009187 * packet.buffer.position - start, 392597437);
        // Queuing happens only after the size byte is filled, so the packet is complete when it
        // joins the queue.
        client.connection.enqueue(packet, (short) -10457);
    }

    /**
     * Same payload as the other send methods; the int argument is ignored, and any
     * RuntimeException is rethrown wrapped with a tag naming this class and method.
     */
    @Override
    public void sendSelect(int unused) {
        try {
            // Each call builds its own packet, so calling more than one send method queues the
            // report more than once.
            OutgoingPacket packet = ActionType.createLoader(PacketType.errorReport, client.connection.cipher, (byte) 16);
            int start = (packet.buffer.position += 229576651) * 1704009187;
            packet.buffer.writeByte(this.source.getId(1782706718), (byte) -65);
            packet.buffer.writeString(this.errorName, 341560924);
            packet.buffer.writeShort(this.errorCode * -730340879, -1720375698);
            packet.buffer.writeString(PacketDispatch.clientInfo, 341560924);
            if(null != this.errorMessage) {
                packet.buffer.writeByte(1, (byte) -127);
                String message = this.errorMessage;
                if(message.length() > 100) {
                    message = message.substring(0, 100);
                }
                packet.buffer.writeString(message, 341560924);
            } else {
                packet.buffer.writeByte(0, (byte) -53);
            }
            // Closes the size field just as sendFirst does; every byte written after the reserved
            // slot is counted.
            packet.buffer.writeByteBack(1704009187 * packet.buffer.position - start, 859295121);
            client.connection.enqueue(packet, (short) -12536);
        } catch (RuntimeException e) {
            // The wrapper keeps the original exception and adds a short tag; callers get the
            // wrapped exception, never the raw one.
            throw SegmentState.wrapException(e, "sx.v(" + ')');
        }
    }

    /**
     * Stores the fields and, when the throwable is non-null, takes only its getMessage text; the
     * throwable itself is not kept.
     */
    ErrorReport(Context source, String errorName, int errorCode, Throwable error) {
        try {
            this.source = source;
            this.errorName = errorName;
            // Scaled here and scaled back in every send; a direct read of errorCode elsewhere does
            // not give the caller's value.
            this.errorCode = errorCode * -1078268143;
            // A null throwable gives a null message, and so does a throwable built without one,
            // since getMessage then returns null.
            this.errorMessage = error != null?error.getMessage():null;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "sx.<init>(" + ')');
        }
    }

    /**
     * Writes the same fields in the same order as sendFirst; only the packet-creation and write
     * arguments differ.
     */
    @Override
    public void sendSecond() {
        OutgoingPacket packet = ActionType.createLoader(PacketType.errorReport, client.connection.cipher, (byte) 85);
        int start = (packet.buffer.position += 229576651) * 1704009187;
        packet.buffer.writeByte(this.source.getId(1059193346), (byte) -100);
        packet.buffer.writeString(this.errorName, 341560924);
        packet.buffer.writeShort(this.errorCode * -730340879, -1691235869);
        packet.buffer.writeString(PacketDispatch.clientInfo, 341560924);
        if(null != this.errorMessage) {
            packet.buffer.writeByte(1, (byte) -81);
            String message = this.errorMessage;
            if(message.length() > 100) {
                message = message.substring(0, 100);
            }
            packet.buffer.writeString(message, 341560924);
        } else {
            packet.buffer.writeByte(0, (byte) -35);
        }
        // The size byte counts the source id, name, code, client info, flag and optional message
        // written after the reserved slot.
        packet.buffer.writeByteBack(1704009187 * packet.buffer.position - start, 1931564938);
        client.connection.enqueue(packet, (short) -15844);
    }

    /**
     * A further copy of the same send steps; like sendFirst and sendSecond it lets a
     * RuntimeException pass unwrapped.
     */
    @Override
    public void sendThird() {
        OutgoingPacket packet = ActionType.createLoader(PacketType.errorReport, client.connection.cipher, (byte) 35);
        int start = (packet.buffer.position += 229576651) * 1704009187;
        packet.buffer.writeByte(this.source.getId(-654417468), (byte) -60);
        packet.buffer.writeString(this.errorName, 341560924);
        packet.buffer.writeShort(this.errorCode * -730340879, -1625355518);
        packet.buffer.writeString(PacketDispatch.clientInfo, 341560924);
        if(null != this.errorMessage) {
            packet.buffer.writeByte(1, (byte) -72);
            String message = this.errorMessage;
            if(message.length() > 100) {
                // The same 100-character limit as the other send methods; a shorter message passes
                // unchanged.
                message = message.substring(0, 100);
            }
            packet.buffer.writeString(message, 341560924);
        } else {
            packet.buffer.writeByte(0, (byte) -98);
        }
        packet.buffer.writeByteBack(1704009187 * packet.buffer.position - start, 946761268);
        client.connection.enqueue(packet, (short) -11843);
    }

    /**
     * Marks one slot of an NPC definition with Integer.MAX_VALUE. It requires morphFrontBytes to
     * be set, creates slotValues on first use, and ignores the state and byte arguments.
     */
    static final void resetSlot(NpcDefinition definition, int slot, ScriptState state, byte unused) {
        try {
            // A definition without morphFrontBytes cannot be reset; the bare exception thrown here
            // is caught below and rethrown wrapped with this method's tag.
            if(null == definition.morphFrontBytes) {
                throw new RuntimeException();
            } else {
                if(null == definition.slotValues) {
                    // slotValues is sized to morphFrontBytes only when it is first created; an
                    // existing array keeps its length, and a slot outside it throws an index
                    // exception that is wrapped below.
                    definition.slotValues = new int[definition.morphFrontBytes.length];
                }

                // Integer.MAX_VALUE is written regardless of the slot's previous value, so calling
                // this twice has the same effect as once.
                definition.slotValues[slot] = Integer.MAX_VALUE;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "sx.kl(" + ')');
        }
    }

    /**
     * Script op that reads a string and an int from the stacks, passes the string to queueMessage
     * with the int turned into a boolean, then writes FlagResult.lastValue onto the int stack.
     */
    static final void pushSetting(ScriptState state, int unused) {
        try {
            // The string index is computed before the int index, because Java evaluates arguments
            // from left to right; only an int equal to 1 counts as true, so 2 or -1 give false.
            OpcodeHelper.queueMessage((String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345], state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1, -1204124670);
            // The value written is whatever FlagResult.lastValue holds after queueMessage returns,
            // scaled by a constant before it is stored.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1349750371 * FlagResult.lastValue;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "sx.afx(" + ')');
        }
    }

    /**
     * Script op that lowers intStackSize once and reads two adjacent ints, the first as the zoom
     * width and the one after it as the zoom height.
     */
    static final void popScreenSize(ScriptState state, int unused) {
        try {
            state.intStackSize -= -996856566;
            // The cast to short wraps large values: 40000 becomes -25536, which the check below
            // then replaces with 256.
            client.zoomWidth = (short)state.intStack[state.intStackSize * 2086400589];
            // Zero or negative widths fall back to 256, so a script passing 0 gets the default
            // instead of a zero-sized view.
            if(client.zoomWidth <= 0) {
                client.zoomWidth = 256;
            }

            client.zoomHeight = (short)state.intStack[state.intStackSize * 2086400589 + 1];
            // The height is checked the same way, with 205 as its default; the two checks are
            // independent, so one value may be defaulted while the other is kept.
            if(client.zoomHeight <= 0) {
                client.zoomHeight = 205;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "sx.aqd(" + ')');
        }
    }

    /**
     * Script op that ignores its state and byte arguments and closes all interfaces through
     * InterfaceManager, wrapping any RuntimeException with this method's tag.
     */
    static final void closeInterfaces(ScriptState state, byte unused) {
        try {
            InterfaceManager.closeAll((byte) -12);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "sx.asc(" + ')');
        }
    }

    /**
     * Does nothing unless useActive is set and status bit 8 or 16 is on. Names match
     * case-insensitively. The first matching active player gets one PLAYER_TARGET packet and a
     * camera reset toward its first path point. With no match, the not-found text plus the name is
     * printed. Any pending use is cancelled either way.
     */
    public static void sendFollowRequest(String name, byte unused) {
        try {
            // Nothing at all happens, not even the pending-use cancel, when the scene is not ready
            // or neither status bit is set.
            if (client.sceneReady && (1761209223 * ScriptOpcodes.lastStatus & 24) != 0) {
                boolean found = false;
                // The active count and index array are read once before the loop; only the first
                // count entries of the array are scanned.
                int count = 1672499419 * PlayerSync.activeCount;
                int[] indices = PlayerSync.activeIndices;

                for (int index = 0; index < count; ++index) {
                    Player player = client.players[indices[index]];
                    // the local player only qualifies with status bit 16, others with bit 8
                    if (player.name != null && player.name.equalsIgnoreCase(name)
                            && (player == PackedRecordTable.instance && (ScriptOpcodes.lastStatus * 1761209223 & 16) != 0
                            || (ScriptOpcodes.lastStatus * 1761209223 & 8) != 0)) {
                        // The packet carries the selected slot, CacheManager.flags, the matched
                        // player's index, a zero byte and the selected item id, each in its own
                        // encoding.
                        OutgoingPacket packet = ActionType.createLoader(PacketType.PLAYER_TARGET, client.connection.cipher, (byte) 53);
                        packet.buffer.writeShort(client.selectedSlot * -1842188973, -1134068723);
                        packet.buffer.writeInt(CacheManager.flags * 1625430733, (byte) -43);
                        packet.buffer.writeByteOffset2(indices[index], 2051513514);
                        packet.buffer.writeNegByte(0, -1726201751);
                        packet.buffer.writeShortLE5(client.selectedItemId * -1451029533, (byte) -17);
                        client.connection.enqueue(packet, (short) 1567);
                        // The camera is turned toward the player's first path point, pathX[0] and
                        // pathZ[0].
                        ScaleMode.resetCameraAngles(player.pathX[0], player.pathZ[0], 1891973873);
                        found = true;
                        // Stops at the first match, so a second player with the same name is never
                        // targeted.
                        break;
                    }
                }

                if (!found) {
                    // Message type 4 carries the localized not-found text with the searched name
                    // appended exactly as typed.
                    ChatMessages.sendTypedMessage(4, Strings.playerNotFound.get(EffectBase.sharedCache, -379335000) + name);
                }

                if (client.sceneReady) {
                    BrightnessProvider.cancelPendingUse(2138341536);
                }

            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "sx.jn(" + ')');
        }
    }

    /**
     * Console dispatcher: the first matching branch handles the command and returns. Names tested
     * with equals or startsWith are case-sensitive, the others are not. Any exception inside a
     * handler prints the localized command-error text instead of propagating. Commands left
     * unhandled are forwarded with the scripted and silent flags, or reported as unknown.
     */
    public static void processCommand(String command, boolean scripted, boolean silent, int unused) {
        try {
            try {
                // "help" is an alias that prints the same list.
                if (command.equalsIgnoreCase("commands") || command.equalsIgnoreCase("help")) {
                    Logger.print("commands - This command", (byte) 124);
                    Logger.print("cls - Clear console", (byte) 79);
                    Logger.print("displayfps - Toggle FPS and other information", (byte) 102);
                    Logger.print("renderer - Print graphics renderer information", (byte) 19);
                    Logger.print("heap - Print java memory information", (byte) 77);
                    Logger.print("getcamerapos - Print location and direction of camera for use in bug reports", (byte) 24);
                    return;
                }

                if (command.equalsIgnoreCase("cls")) {
                    // Clearing only resets the line count and scroll position of DebugLog; no
                    // output file is touched.
                    DebugLog.lineCount = 0;
                    DebugLog.scrollPos = 0;
                    return;
                }

                if (command.equalsIgnoreCase("displayfps")) {
                    client.showFps = !client.showFps;
                    if (client.showFps) {
                        Logger.print("FPS on", (byte) 78);
                    } else {
                        Logger.print("FPS off", (byte) 34);
                    }
                    return;
                }

                // Matched with equals, so "Renderer" does not match here and goes on to the later
                // stages.
                if (command.equals("renderer")) {
                    CharNormalizer info = SceneBase.activeCache.getDeviceInfo();
                    Logger.print("Toolkit ID: " + CachePersistence.preferences.activeRenderer.getValue(1526939581), (byte) 113);
                    Logger.print("Vendor: " + -2096110517 * info.vendor, (byte) 36);
                    Logger.print("Name: " + info.name, (byte) 66);
                    Logger.print("Version: " + 1769450631 * info.version, (byte) 75);
                    Logger.print("Device: " + info.device, (byte) 110);
                    Logger.print("Driver Version: " + 3513754279522989041L * info.driverVersion, (byte) 85);
                    String extra = SceneBase.activeCache.getExtraInfo();
                    // The extra device text is printed only when it is non-empty.
                    if (extra.length() > 0) {
                        Logger.print(extra, (byte) 126);
                    }
                    return;
                }

                if (command.equals("heap")) {
                    Logger.print("Heap: " + KeyState.availableMemory * -104893917 + "MB", (byte) 64);
                    return;
                }

                if (command.equalsIgnoreCase("getcamerapos")) {
                    Tile base = client.scene.getBaseTile(-347597810);
                    String line;
                    // Chooses between two camera sources: when this value is 5 the positions come
                    // from the camera controller's vectors, otherwise from the global camera and
                    // look fields.
                    if (OpcodeHelper.threadCount * 700615679 == 5) {
                        ColorVector position = CameraController.cameraState.getViewPosition((byte) -30);
                        ColorVector lookAt = CameraController.cameraState.getController2((byte) -76);
                        // World units are turned into tiles by shifting right 9 (2560 >> 9 is 5);
                        // for the height lookup the base tile, shifted left 9, is first subtracted
                        // to give scene-local units.
                        line = "Pos: " + (new Tile(PackedRecordTable.instance.plane, (int) position.x >> 9, (int) position.z >> 9)).toString() + " Height: " + ((int) position.y + Sentinel.getTileValue((int) position.x - (base.x * -223336775 << 9), (int) position.z - (base.y * 2078507111 << 9), PackedRecordTable.instance.plane, -974398881));
                        Logger.print(line, (byte) 41);
                        line = "Look: " + (new Tile(PackedRecordTable.instance.plane, (int) lookAt.x >> 9, (int) lookAt.z >> 9)).toString() + " Height: " + ((int) lookAt.y + Sentinel.getTileValue((int) lookAt.x - (base.x * -223336775 << 9), (int) lookAt.z - (base.y * 2078507111 << 9), PackedRecordTable.instance.plane, -974398881));
                        Logger.print(line, (byte) 63);
                    } else {
                        // Prints plane, region x, region y, and the tile offsets inside the
                        // region: tile x 3222 gives 3222 >> 6 = 50 and 3222 & 63 = 22.
                        line = "Pos: " + PackedRecordTable.instance.plane + "," + ((-1521821679 * MapEdgeSettings.cameraX >> 9) + base.x * -223336775 >> 6) + "," + ((base.y * 2078507111 + (300002571 * CameraPosition.z >> 9)) >> 6) + "," + (((base.x * -223336775 + (-1521821679 * MapEdgeSettings.cameraX >> 9)) & 63)) + "," + ((base.y * 2078507111 + (300002571 * CameraPosition.z >> 9)) & 63) + " Height: " + (Sentinel.getTileValue(-1521821679 * MapEdgeSettings.cameraX, 300002571 * CameraPosition.z, PackedRecordTable.instance.plane, -974398881) - 1820829721 * SceneTileLoader.pendingCount);
                        Logger.print(line, (byte) 55);
                        // The look fields are added to the base tile directly, without the shift
                        // by 9 used for the camera position above.
                        line = "Look: " + PackedRecordTable.instance.plane + "," + ((base.x * -223336775 + 1476598331 * DisplayHost.lookX) >> 6) + "," + ((base.y * 2078507111 + -1503705851 * FileUtil.lookZ) >> 6) + "," + (((base.x * -223336775 + 1476598331 * DisplayHost.lookX) & 63)) + "," + ((base.y * 2078507111 + -1503705851 * FileUtil.lookZ) & 63) + " Height: " + (Sentinel.getTileValue(104101376 * DisplayHost.lookX + 256, 256 + -1098249728 * FileUtil.lookZ, PackedRecordTable.instance.plane, -974398881) - -968748537 * Counts.pending);
                        Logger.print(line, (byte) 126);
                    }
                    return;
                }
            } catch (Exception e) {
                // A failing local command stops here with the error text and is never forwarded to
                // the server.
                Logger.print(Strings.commandError.get(EffectBase.sharedCache, 1195900464), (byte) 117);
                return;
            }

            // The gated commands are reachable only when the widget cache is not LIVE or rights
            // are 2 or more; otherwise every command goes straight to forwarding.
            if (ScriptOps10.LIVE != WidgetSyncEntry.widgetCache || client.rights * -947659515 >= 2) {
                try {
                    if (command.equalsIgnoreCase("wm1")) {
                        // Success is judged by reading the display mode back after setupWindow,
                        // not by anything setupWindow returns.
                        ClientRequest.setupWindow(1, -1, -1, false, 2037105263);
                        if (GameUtils.getDisplayMode(1589286111) == 1) {
                            Logger.print("Success", (byte) 21);
                        } else {
                            Logger.print("Failure", (byte) 57);
                        }

                        return;
                    }

                    if (command.equalsIgnoreCase("wm2")) {
                        ClientRequest.setupWindow(2, -1, -1, false, -1972826653);
                        if (GameUtils.getDisplayMode(1589286111) == 2) {
                            Logger.print("Success", (byte) 100);
                        } else {
                            Logger.print("Failure", (byte) 97);
                        }

                        return;
                    }

                    // When full screen is unsupported, "wm3" matches nothing in this stage and is
                    // forwarded or reported as unknown.
                    if (DisplaySupport.fullScreenSupported && command.equalsIgnoreCase("wm3")) {
                        ClientRequest.setupWindow(3, 1024, 768, false, -1633806589);
                        if (GameUtils.getDisplayMode(1589286111) == 3) {
                            Logger.print("Success", (byte) 60);
                        } else {
                            Logger.print("Failure", (byte) 84);
                        }

                        return;
                    }

                    if (command.startsWith("setlobby ")) {
                        // Lobby changes are accepted only in game state 9; in any other state the
                        // command fails at once.
                        if (client.gameState * 2088456883 != 9) {
                            Logger.print("Failure", (byte) 24);
                            return;
                        }

                        int id = -1;
                        String host = null;
                        // Strips the 9-character prefix: "setlobby 12 world3" leaves "12 world3",
                        // the space sits at index 2, the id is 12 and the host part is "world3".
                        String arguments = command.substring(9);
                        int separator = arguments.indexOf(32);
                        if (-1 == separator) {
                            Logger.print("Failure", (byte) 107);
                            return;
                        }

                        try {
                            id = Integer.parseInt(arguments.substring(0, separator));
                        } catch (NumberFormatException e) {
                            // id stays -1 and is rejected below
                        }

                        // An explicit id of -1 is rejected just like text that does not parse as a
                        // number.
                        if (id == -1) {
                            Logger.print("Failure", (byte) 119);
                            return;
                        }

                        // The host part is trimmed and given a fixed domain suffix before it is
                        // passed on with the id.
                        DataFile.setLobbyAddress(arguments.substring(1 + separator).trim() + ".gameserver.example", id, -85060638);
                        Logger.print("Success", (byte) 101);
                        return;
                    }

                    if (command.startsWith("setmediastream ")) {
                        if (2088456883 * client.gameState != 9) {
                            Logger.print("Failure", (byte) 23);
                            return;
                        }

                        int id = -1;
                        String host = null;
                        // 15 is the length of "setmediastream ", space included; the arguments are
                        // parsed the same way as for setlobby.
                        String arguments = command.substring(15);
                        int separator = arguments.indexOf(32);
                        if (-1 == separator) {
                            Logger.print("Failure", (byte) 106);
                            return;
                        }

                        try {
                            id = Integer.parseInt(arguments.substring(0, separator));
                        } catch (NumberFormatException e) {
                            // id stays -1 and is rejected below
                        }

                        if (-1 == id) {
                            Logger.print("Failure", (byte) 79);
                            return;
                        }

                        EntryTable2.setPending(arguments.substring(separator + 1).trim() + ".gameserver.example", id);
                        // Reads EntryTable2.header after setPending has run, then refreshes the
                        // region lookup, so the new world id and port take effect in that order.
                        CacheHolder.cache.applyRegion(EntryTable2.header.worldId * -1413888621, EntryTable2.header.getPort(2090132324), 1103584706);
                        Range.regionLookup.refresh((byte) 25);
                        Logger.print("Success", (byte) 121);
                        return;
                    }

                    // The setting is sent first, then the toolkit value is read back. The last
                    // toolkit is saved and the preferences marked unsent only when the switch really
                    // happened. tk1, tk3 and tk5 follow the same steps.
                    if (command.equalsIgnoreCase("tk0")) {
                        RecycledNode.sendSetting(0, false, 402529453);
                        if (0 == CachePersistence.preferences.activeRenderer.getValue(1526939581)) {
                            Logger.print("Success", (byte) 114);
                            CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, 236022445);
                            ClientSync.saveWorldData();
                            client.refreshPending = false;
                        } else {
                            Logger.print("Failure", (byte) 66);
                        }

                        return;
                    }

                    if (command.equalsIgnoreCase("tk1")) {
                        RecycledNode.sendSetting(1, false, 402529453);
                        if (1 == CachePersistence.preferences.activeRenderer.getValue(1526939581)) {
                            Logger.print("Success", (byte) 93);
                            CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 1, 301757065);
                            ClientSync.saveWorldData();
                            client.refreshPending = false;
                        } else {
                            Logger.print("Failure", (byte) 117);
                        }

                        return;
                    }

                    if (command.equalsIgnoreCase("tk3")) {
                        RecycledNode.sendSetting(3, false, 402529453);
                        if (3 == CachePersistence.preferences.activeRenderer.getValue(1526939581)) {
                            Logger.print("Success", (byte) 83);
                            CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 3, 120050923);
                            ClientSync.saveWorldData();
                            client.refreshPending = false;
                        } else {
                            Logger.print("Failure", (byte) 53);
                        }

                        return;
                    }

                    if (command.equalsIgnoreCase("tk5")) {
                        RecycledNode.sendSetting(5, false, 402529453);
                        if (5 == CachePersistence.preferences.activeRenderer.getValue(1526939581)) {
                            Logger.print("Success", (byte) 95);
                            CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 5, -584362747);
                            ClientSync.saveWorldData();
                            client.refreshPending = false;
                        } else {
                            Logger.print("Failure", (byte) 76);
                        }

                        return;
                    }

                    if (command.equalsIgnoreCase("clientdrop")) {
                        // clientdrop acts in only two states: state 6 runs the connection-lost
                        // handling directly, state 7 only raises the connection's lost flag, and
                        // any other state does nothing.
                        if (2088456883 * client.gameState == 6) {
                            SceneData.onConnectionLost(-2067964541);
                        } else if (7 == 2088456883 * client.gameState) {
                            client.connection.connectionLost = true;
                        }

                        return;
                    }

                    if (command.equalsIgnoreCase("breakcon")) {
                        PacketSender[] connections = client.io;

                        // Only connections that currently have a stream are cut off. The update
                        // server connection is cut off afterwards in any case.
                        for (int index = 0; index < connections.length; ++index) {
                            PacketSender connection = connections[index];
                            if (connection.getStream(-1507113863) != null) {
                                // getStream is called a second time for the flush; the null check
                                // above it applies only to the first call.
                                connection.getStream(-979835871).flush(-1827676950);
                            }
                        }

                        CacheHolder.cache.pulse((byte) -85);
                        return;
                    }

                    // This branch must come before the "getclientvarp" check, because that name is
                    // a prefix of this one and would otherwise capture it.
                    if (command.startsWith("getclientvarpbit")) {
                        // 17 skips "getclientvarpbit " including the space; a non-numeric id
                        // throws and ends in the command-error text.
                        int id = Integer.parseInt(command.substring(17));
                        Logger.print("varpbit=" + Constants2.activeContext.getRowStride(Constants2.activeContext.getTileAt2D(id, -1274339389), 1834581520), (byte) 76);
                        return;
                    }

                    if (command.startsWith("getclientvarp")) {
                        int id = Integer.parseInt(command.substring(14));
                        Logger.print("varp=" + Constants2.activeContext.getComponentY(Constants2.activeContext.getObjectAt2D(ActionType.GROUP_FIVE, id, 728914753), -2096080664), (byte) 126);
                        return;
                    }

                    if (command.startsWith("directlogin")) {
                        String[] parts = ModelHolder.split(command.substring(12), ' ', 1187221005);
                        // Exactly two or three space-separated parts are needed; any other count
                        // returns with no message at all.
                        if (2 != parts.length && parts.length != 3) {
                            return;
                        }

                        // A missing third part is passed as an empty string.
                        CollisionSweep.setCredentials(parts[0], parts[1], parts.length > 2 ? parts[2] : "", true, 1890323979);
                        return;
                    }

                    if (command.startsWith("snlogin ")) {
                        String[] parts = ModelHolder.split(command.substring(8), ' ', 1187221005);
                        // The first part must parse as an int; a missing second part becomes an
                        // empty string.
                        LoginManager.requestWorldLogin(Integer.parseInt(parts[0]), parts.length > 1 ? parts[1] : "", true);
                        return;
                    }

                    if (command.startsWith("setoutput ")) {
                        File file = new File(command.substring(10));
                        // An existing file is never overwritten: a timestamped ".log" name is
                        // tried instead, and if that exists too the command stops.
                        if (file.exists()) {
                            file = new File(command.substring(10) + "." + Clock.now(-154336179) + ".log");
                            if (file.exists()) {
                                Logger.print("file already exists!", (byte) 73);
                                return;
                            }
                        }

                        if (null != DebugLog.output) {
                            // The previous output stream is closed before the new one is opened;
                            // if opening then fails, output stays null and logging to a file
                            // stops.
                            DebugLog.output.close();
                            DebugLog.output = null;
                        }

                        try {
                            DebugLog.output = new FileOutputStream(file);
                        } catch (FileNotFoundException e) {
                            Logger.print("Could not create " + file.getName(), (byte) 73);
                        } catch (SecurityException e) {
                            Logger.print("Cannot write to " + file.getName(), (byte) 33);
                        }

                        return;
                    }

                    if (command.equals("closeoutput")) {
                        // closeoutput matches case-sensitively and leaves output null whether or
                        // not a stream was open.
                        if (DebugLog.output != null) {
                            DebugLog.output.close();
                        }

                        DebugLog.output = null;
                        return;
                    }

                    if (command.startsWith("runscript ")) {
                        File file = new File(command.substring(10));
                        if (!file.exists()) {
                            Logger.print("No such file", (byte) 113);
                            return;
                        }

                        byte[] data = FileLoader.readFile(file);
                        if (data == null) {
                            Logger.print("Failed to read file", (byte) 25);
                            return;
                        }

                        // The file's bytes become a string, carriage returns are removed, and the
                        // text is split on line feeds, so CRLF and LF files give the same lines.
                        String[] lines = ModelHolder.split(ToneSynth.replaceChar(ResourceIndex.bytesToString(data, (byte) 1736689939), '\r', "", 1847183558), '\n', 1187221005);
                        ScrollLimiter.main(lines, 1815207416);
                        return;
                    }
                } catch (Exception e) {
                    Logger.print(Strings.commandError.get(EffectBase.sharedCache, 310416331), (byte) 76);
                    return;
                }
            }

            // unhandled commands are passed on to the server while in game
            if (2088456883 * client.gameState == 6 || 2088456883 * client.gameState == 16) {
                PacketSender connection = ClientSelector.getActiveConnection(-2146769283);
                OutgoingPacket packet = ActionType.createLoader(PacketType.consoleCommand, connection.cipher, (byte) 45);
                // The size byte is the command's char count plus 3: the command "kill" gives 7.
                packet.buffer.writeByte(command.length() + 3, (byte) -63);
                packet.buffer.writeByte(scripted ? 1 : 0, (byte) -9);
                packet.buffer.writeByte(silent ? 1 : 0, (byte) -73);
                packet.buffer.writeString(command, 341560924);
                connection.enqueue(packet, (short) -29223);
            } else {
                // In any other state the command is reported as unknown.
                Logger.print(Strings.unknownCommand.get(EffectBase.sharedCache, -1929690680) + command, (byte) 78);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "sx.r(" + ')');
        }
    }
}
