/*
 * A Handler that, when it holds an item, writes a loaded value and slot pair into a new handle on
 * each ObjectGroup it is given. The class also holds the menu-action dispatcher and some static
 * script operations. The constructor reads an unsigned short from a ByteBuffer2, and reads the
 * slot int only when that short is not 65535. process and apply then take the same path and do
 * nothing when no item was read. handleMenuAction turns a chosen menu entry into client state
 * changes and outgoing packets. It picks the packet by opcode and adds the scene's base tile to
 * local coordinates to get world positions. The other static methods read arguments from a
 * ScriptState's stacks and push results or call into the client.
 */
package unnamed;

public class PlayerUpdate implements Handler
{
    /**
     * The constructor multiplies this by a constant, and process and apply multiply it again
     * before writing it. It is zero when the wire value was 65535.
     */
    final int slot;

    /**
     * Gives the context whose lookup loads the item's value in process and apply.
     */
    final SceneScript scene;

    // Stored encoded; decodes to -1 when no item is set (65535 on the wire)
    final int itemId;

    /**
     * Reads an unsigned short and, only when it is not 65535, a big-endian int as well. So how
     * much this record takes from the buffer depends on that first value.
     */
    PlayerUpdate(SceneScript skySprite, ByteBuffer2 buf)
    {
        try
        {
            scene = skySprite;
            int packet = buf.readUnsignedShort((byte) 70);
            if (packet != 65535)
            {
                itemId = packet * -517608949;
                slot = buf.readIntBE((byte) 1) * -1939839669;
             }
             else
             {
                itemId = 517608949;
                slot = 0;
             }

        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fx.<init>(" + ')');
        }
    }

    /**
     * Loads the value for itemId and writes it, with the slot, into a new handle on the unit. When
     * there is no item, nothing is written.
     */
    @Override
    public void process(ObjectGroup unit)
    {
        if ((itemId * -1459891805) != -1)
        {
            try
            {
                // A value the variable's bits cannot hold (ResolveException) is skipped silently,
                // and the unit keeps what it had.
                unit.newHandle(1385730018).writeIntPair(scene.context.lookupShort((short) 22927).loadFileCopy(itemId * -1459891805, (byte) -118), -1909851037 * slot, -751512371);
            }
            catch (ResolveException exception)
            {
            }
        }
    }

    /**
     * Makes the same write as process. timeDelta is not read, so any interval gives the same
     * result. Unlike process, other runtime failures are wrapped with a method tag.
     */
    @Override
    public void apply(ObjectGroup unit, int timeDelta)
    {
        try
        {
            if ((itemId * -1459891805) != -1)
            {
                try
                {
                    unit.newHandle(-636788204).writeIntPair(scene.context.lookupShort((short) 23766).loadFileCopy(itemId * -1459891805, (byte) -73), -1909851037 * slot, -1723965560);
                }
                catch (ResolveException exception)
                {
                }
            }
        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fx.v(" + ')');
        }
    }

    /**
     * Returns the default ValueAdapter's percentage unchanged.
     */
    public static int getLimit(byte unused)
    {
        try
        {
            return ValueAdapter.defaultInstance.getPercentage(1578280002);
        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fx.e(" + ')');
        }
    }

    /**
     * Reads a component id whose high 16 bits pick the group in KeyCodec.groups; for example,
     * 0x00050003 selects group 5. The resolved component, that group and the state then go to
     * setEditIndex. A group index at or beyond the array size set by ListenerAdapter.init throws
     * and is wrapped.
     */
    static final void runScriptOp(ScriptState state, int unused)
    {
        try
        {
            int componentId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            EntryComparator.setEditIndex(AbstractEngine.resolve(componentId, 2125150903), KeyCodec.groups[componentId >> 16], state, -1441031921);
        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fx.nc(" + ')');
        }
    }

    /**
     * Reads two ints, with id below flag, and one string. Only a flag of 1 enables, so 0 or 2 both
     * pass false to reloadScene.
     */
    static final void runShowDialog(ScriptState state, byte unused)
    {
        try
        {
            state.intStackSize -= -996856566;
            int id = state.intStack[2086400589 * state.intStackSize];
            int flag = state.intStack[1 + state.intStackSize * 2086400589];
            String text = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
            boolean enabled = flag == 1;
            ArrayUtil.reloadScene(id, text, enabled, -921334158);
        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fx.anb(" + ')');
        }
    }

    /**
     * Does nothing for a null action, or for one that is already the current selection's action.
     * Otherwise every opcode test below runs in turn, but because opcode is a single value and no
     * two blocks share one, at most one block acts. The closing steps then run after it unless
     * opcode 25 returned early. Most sending branches first record the click position and reset
     * markerTimer, then build the packet with the connection's cipher, enqueue it, and pass the
     * target's coordinates to resetCameraAngles.
     */
    static void handleMenuAction(TimedConfig action, int mouseX, int mouseY, int unused)
    {
        try
        {
            if (action != null && DialogState.selection.action != action)
            {
                int localX = action.lengthB * 822108901;
                int localY = action.depth * -2052979723;
                int opcode = action.cursor * 412912007;
                // id is the low 32 bits of the 64-bit key, taken by the int cast. Location
                // branches send the key's high half instead.
                int id = (int) (action.delay * -2055204166892663731L);
                long key = action.delay * -2055204166892663731L;
                // Opcodes of 2000 and above are folded onto the base table, so 2018 becomes 18 and
                // sends GROUND_ITEM_OP1. Only one subtraction happens, so 4018 drops only to 2018
                // and matches no branch.
                if (opcode >= 2000)
                {
                    opcode -= 2000;
                }

                // Each world coordinate sent below is the base tile's position plus the local
                // offset, so the base tile must be read before any packet is built.
                Tile base = client.scene.getBaseTile(815330782);

                // Ground-item opcodes 18 to 22 map to the first five options, and 1004 maps to the
                // sixth. A match sends the world x, a flag byte from checkBitFlag, the item id and
                // the world y, in that order.
                PacketType packetType = null;
                if (opcode == 18)
                {
                    packetType = PacketType.GROUND_ITEM_OP1;
                }
                else if (opcode == 19)
                {
                    packetType = PacketType.GROUND_ITEM_OP2;
                }
                else if (opcode == 20)
                {
                    packetType = PacketType.GROUND_ITEM_OP3;
                }
                else if (opcode == 21)
                {
                    packetType = PacketType.GROUND_ITEM_OP4;
                }
                else if (opcode == 22)
                {
                    packetType = PacketType.GROUND_ITEM_OP5;
                }
                else if (1004 == opcode)
                {
                    packetType = PacketType.GROUND_ITEM_OP6;
                }

                if (packetType != null)
                {
                    // Every sending branch records the click this way. markerState gets this
                    // constant here and a different one in the tile branches for opcodes 59, 60
                    // and 23.
                    client.clickX = mouseX * 1274057203;
                    client.clickY = mouseY * -2054991421;
                    client.markerState = -969693514;
                    client.markerTimer = 0;
                    OutgoingPacket packet = ActionType.createLoader(packetType, client.connection.cipher, (byte) 103);
                    packet.buffer.writeShort(base.x * -223336775 + localX, -1240594225);
                    packet.buffer.writeByteOffset(SessionManager.checkBitFlag(-658013437) ? 1 : 0, 247901712);
                    packet.buffer.writeShortLE5(id, (byte) 41);
                    packet.buffer.writeByteOffset2(2078507111 * base.y + localY, 2051513514);
                    client.connection.enqueue(packet, (short) 3874);
                    ScaleMode.resetCameraAngles(localX, localY, -706990855);
                }

                // Opcodes 1008 to 1012 go straight to playEffect with the id and the local x, and
                // send nothing.
                if (1008 == opcode || 1009 == opcode || 1010 == opcode || 1011 == opcode || 1012 == opcode)
                {
                    EntityRenderer.playEffect(opcode, id, localX, (byte) 51);
                }

                // Tile-target use sends the world x, the flags, the world y, and then the selected
                // item id and slot.
                if (opcode == 59)
                {
                    client.clickX = mouseX * 1274057203;
                    client.clickY = mouseY * -2054991421;
                    client.markerState = -484846757;
                    client.markerTimer = 0;
                    OutgoingPacket packet = ActionType.createLoader(PacketType.TILE_TARGET, client.connection.cipher, (byte) 33);
                    packet.buffer.writeShortOffset2(localX + -223336775 * base.x, 1123717445);
                    packet.buffer.writeIntMixed2(CacheManager.flags * 1625430733, -1489200929);
                    packet.buffer.writeByteOffset2(localY + 2078507111 * base.y, 2051513514);
                    packet.buffer.writeShortLE5(-1451029533 * client.selectedItemId, (byte) 89);
                    packet.buffer.writeByteOffset2(-1842188973 * client.selectedSlot, 2051513514);
                    client.connection.enqueue(packet, (short) -13784);
                    ScaleMode.resetCameraAngles(localX, localY, 460973285);
                }

                // Looks up the entity at the local tile and sends its state only if one is found.
                if (opcode == 58)
                {
                    NpcDefinition entity = SceneUtil.getEntry(localY, localX, (byte) -118);
                    if (null != entity)
                    {
                        BitMath.sendEntityState(entity, (byte) -115);
                    }
                }

                Player player;
                // Targets a player by index with the selected item. An empty slot in
                // client.players sends nothing. The camera call uses the player's first path point
                // rather than the clicked tile.
                if (15 == opcode)
                {
                    player = client.players[id];
                    if (null != player)
                    {
                        client.clickX = mouseX * 1274057203;
                        client.clickY = mouseY * -2054991421;
                        client.markerState = -969693514;
                        client.markerTimer = 0;
                        OutgoingPacket packet = ActionType.createLoader(PacketType.PLAYER_TARGET, client.connection.cipher, (byte) 9);
                        packet.buffer.writeShort(-1842188973 * client.selectedSlot, -1091106836);
                        packet.buffer.writeInt(1625430733 * CacheManager.flags, (byte) 97);
                        packet.buffer.writeByteOffset2(id, 2051513514);
                        packet.buffer.writeNegByte(SessionManager.checkBitFlag(-776756765) ? 1 : 0, -1726201751);
                        packet.buffer.writeShortLE5(-1451029533 * client.selectedItemId, (byte) -23);
                        client.connection.enqueue(packet, (short) 21054);
                        ScaleMode.resetCameraAngles(player.pathX[0], player.pathZ[0], 570301412);
                    }
                }

                // packetType is cleared before each option table, so a type chosen by an earlier
                // table cannot trigger this table's send.
                packetType = null;
                // Player opcodes 44 to 53 map in order to PLAYER_OP1 to PLAYER_OP10.
                if (44 == opcode)
                {
                    packetType = PacketType.PLAYER_OP1;
                }
                else if (45 == opcode)
                {
                    packetType = PacketType.PLAYER_OP2;
                }
                else if (opcode == 46)
                {
                    packetType = PacketType.PLAYER_OP3;
                }
                else if (opcode == 47)
                {
                    packetType = PacketType.PLAYER_OP4;
                }
                else if (opcode == 48)
                {
                    packetType = PacketType.PLAYER_OP5;
                }
                else if (opcode == 49)
                {
                    packetType = PacketType.PLAYER_OP6;
                }
                else if (50 == opcode)
                {
                    packetType = PacketType.PLAYER_OP7;
                }
                else if (51 == opcode)
                {
                    packetType = PacketType.PLAYER_OP8;
                }
                else if (52 == opcode)
                {
                    packetType = PacketType.PLAYER_OP9;
                }
                else if (53 == opcode)
                {
                    packetType = PacketType.PLAYER_OP10;
                }

                // Player options send only the flag byte and the player index, and only when that
                // player slot is filled.
                if (packetType != null)
                {
                    player = client.players[id];
                    if (player != null)
                    {
                        client.clickX = mouseX * 1274057203;
                        client.clickY = mouseY * -2054991421;
                        client.markerState = -969693514;
                        client.markerTimer = 0;
                        OutgoingPacket packet = ActionType.createLoader(packetType, client.connection.cipher, (byte) 44);
                        packet.buffer.writeNegByte(SessionManager.checkBitFlag(-253162940) ? 1 : 0, -1726201751);
                        packet.buffer.writeShortOffset2(id, 1999948315);
                        client.connection.enqueue(packet, (short) 8891);
                        ScaleMode.resetCameraAngles(player.pathX[0], player.pathZ[0], 815590202);
                    }
                }

                // Sends TILE_CLICK with the world coordinates. But when rights is above 0 and the
                // modifier is held, it calls printTeleport for that world tile instead and sends
                // no packet or click record.
                if (60 == opcode)
                {
                    if (client.rights * -947659515 > 0 && ModifierKeys.isHeld(1906849954))
                    {
                        CompressionType.printTeleport(PackedRecordTable.instance.plane, -223336775 * base.x + localX, localY + 2078507111 * base.y, (byte) -103);
                    }
                    else
                    {
                        client.clickX = mouseX * 1274057203;
                        client.clickY = mouseY * -2054991421;
                        client.markerState = -484846757;
                        client.markerTimer = 0;
                        OutgoingPacket packet = ActionType.createLoader(PacketType.TILE_CLICK, client.connection.cipher, (byte) 85);
                        packet.buffer.writeShort(localX + base.x * -223336775, -1319131246);
                        packet.buffer.writeByteOffset2(2078507111 * base.y + localY, 2051513514);
                        client.connection.enqueue(packet, (short) 8944);
                    }
                }

                // The location id is the key's high 32 bits masked to non-negative; for example, a
                // high half of 0xFFFFFFFF is sent as 0x7FFFFFFF.
                if (2 == opcode)
                {
                    client.clickX = mouseX * 1274057203;
                    client.clickY = mouseY * -2054991421;
                    client.markerState = -969693514;
                    client.markerTimer = 0;
                    OutgoingPacket packet = ActionType.createLoader(PacketType.LOC_TARGET, client.connection.cipher, (byte) 108);
                    packet.buffer.writeInt((int) (key >>> 32) & 0x7fffffff, (byte) -121);
                    packet.buffer.writeByteOffset2(localY + base.y * 2078507111, 2051513514);
                    packet.buffer.writeShortLE5(-1451029533 * client.selectedItemId, (byte) 5);
                    packet.buffer.writeNegByte(SessionManager.checkBitFlag(-525673978) ? 1 : 0, -1726201751);
                    packet.buffer.writeShort(localX + base.x * -223336775, -1999467079);
                    packet.buffer.writeShortLE5(-1842188973 * client.selectedSlot, (byte) -33);
                    packet.buffer.writeIntLE2(CacheManager.flags * 1625430733, -1702152773);
                    client.connection.enqueue(packet, (short) -12523);
                    ScaleMode.resetCameraAngles(localX, localY, 72619834);
                }

                // Builds the packet through WalkRequests.create and takes the same
                // rights-and-modifier teleport shortcut as opcode 60.
                if (23 == opcode)
                {
                    if (client.rights * -947659515 > 0 && ModifierKeys.isHeld(1762417252))
                    {
                        CompressionType.printTeleport(PackedRecordTable.instance.plane, -223336775 * base.x + localX, base.y * 2078507111 + localY, (byte) -45);
                    }
                    else
                    {
                        OutgoingPacket packet = WalkRequests.create(localX, localY, id, -2037308425);
                        // When id is 1, camera yaw, yaw offset, minimap zoom and a position are
                        // appended and no click is recorded. Any other id records the click
                        // instead. The packet is enqueued in both cases.
                        if (1 == id)
                        {
                            packet.buffer.writeByte(-1, (byte) -2);
                            packet.buffer.writeByte(-1, (byte) -79);
                            packet.buffer.writeShort(client.cameraYaw, -1691721910);
                            packet.buffer.writeByte(57, (byte) -76);
                            packet.buffer.writeByte(670964467 * client.yawOffset, (byte) -11);
                            packet.buffer.writeByte(-1005747027 * client.minimapZoom, (byte) -117);
                            packet.buffer.writeByte(89, (byte) -74);
                            // The position's x and z are cast to int, which drops any fractional
                            // part.
                            ColorVector vector = PackedRecordTable.instance.getState().position;
                            packet.buffer.writeShort((int) vector.x, -873523825);
                            packet.buffer.writeShort((int) vector.z, -1825132631);
                            packet.buffer.writeByte(63, (byte) -116);
                        }
                        else
                        {
                            client.clickX = mouseX * 1274057203;
                            client.clickY = mouseY * -2054991421;
                            client.markerState = -484846757;
                            client.markerTimer = 0;
                        }

                        client.connection.enqueue(packet, (short) 13524);
                        ScaleMode.resetCameraAngles(localX, localY, -1071309772);
                    }
                }

                // Location opcodes 3 to 6 map to the first four options, and 1001 and 1002 to the
                // fifth and sixth. Each sends the world x, the masked high half of the key, the
                // world y and the flag.
                packetType = null;
                if (opcode == 3)
                {
                    packetType = PacketType.LOC_OP1;
                }
                else if (4 == opcode)
                {
                    packetType = PacketType.LOC_OP2;
                }
                else if (opcode == 5)
                {
                    packetType = PacketType.LOC_OP3;
                }
                else if (opcode == 6)
                {
                    packetType = PacketType.LOC_OP4;
                }
                else if (opcode == 1001)
                {
                    packetType = PacketType.LOC_OP5;
                }
                else if (1002 == opcode)
                {
                    packetType = PacketType.LOC_OP6;
                }

                if (packetType != null)
                {
                    client.clickX = mouseX * 1274057203;
                    client.clickY = mouseY * -2054991421;
                    client.markerState = -969693514;
                    client.markerTimer = 0;
                    OutgoingPacket packet = ActionType.createLoader(packetType, client.connection.cipher, (byte) 114);
                    packet.buffer.writeShort(localX + -223336775 * base.x, -1879855429);
                    packet.buffer.writeInt((int) (key >>> 32) & 0x7fffffff, (byte) -94);
                    packet.buffer.writeShort(localY + base.y * 2078507111, -1237661010);
                    packet.buffer.writeByteOffset(SessionManager.checkBitFlag(-1546837043) ? 1 : 0, 977409032);
                    client.connection.enqueue(packet, (short) 30107);
                    ScaleMode.resetCameraAngles(localX, localY, -1382686178);
                }

                // Focuses only when nothing is focused yet, so an existing focus is kept. The tile
                // is highlighted even when no entity is found there.
                if (30 == opcode && client.focusedEntity == null)
                {
                    TileSet.highlight(localY, localX, 954096957);
                    client.focusedEntity = SceneUtil.getEntry(localY, localX, (byte) 21);
                    if (null != client.focusedEntity)
                    {
                        PlayerMover.invalidate(client.focusedEntity, 1130194986);
                    }
                }

                // Sends PLAYER_TARGET for the index held at PackedRecordTable.instance.index
                // rather than for id, with no player lookup and no camera call.
                if (16 == opcode)
                {
                    client.clickX = mouseX * 1274057203;
                    client.clickY = mouseY * -2054991421;
                    client.markerState = -969693514;
                    client.markerTimer = 0;
                    OutgoingPacket packet = ActionType.createLoader(PacketType.PLAYER_TARGET, client.connection.cipher, (byte) 84);
                    packet.buffer.writeShort(-1842188973 * client.selectedSlot, -1217956938);
                    packet.buffer.writeInt(1625430733 * CacheManager.flags, (byte) -3);
                    packet.buffer.writeByteOffset2(-1604359187 * PackedRecordTable.instance.index, 2051513514);
                    packet.buffer.writeNegByte(SessionManager.checkBitFlag(-1078858080) ? 1 : 0, -1726201751);
                    packet.buffer.writeShortLE5(-1451029533 * client.selectedItemId, (byte) 1);
                    client.connection.enqueue(packet, (short) -3704);
                }

                // NPC-target use finds the NPC by id in npcTable, and a missing node sends
                // nothing.
                if (8 == opcode)
                {
                    EntityNode node = (EntityNode) client.npcTable.findNode(id);
                    if (null != node)
                    {
                        NpcEntity npc = (NpcEntity) node.value;
                        client.clickX = mouseX * 1274057203;
                        client.clickY = mouseY * -2054991421;
                        client.markerState = -969693514;
                        client.markerTimer = 0;
                        OutgoingPacket packet = ActionType.createLoader(PacketType.NPC_TARGET, client.connection.cipher, (byte) 60);
                        packet.buffer.writeShortLE5(-1842188973 * client.selectedSlot, (byte) -113);
                        packet.buffer.writeByteOffset(SessionManager.checkBitFlag(-540208282) ? 1 : 0, -1456148127);
                        packet.buffer.writeShortOffset2(id, -1260134003);
                        packet.buffer.writeShortOffset2(-1451029533 * client.selectedItemId, -1891665346);
                        packet.buffer.writeIntMixed(1625430733 * CacheManager.flags, 887051668);
                        client.connection.enqueue(packet, (short) 530);
                        ScaleMode.resetCameraAngles(npc.pathX[0], npc.pathZ[0], 1076811783);
                    }
                }

                // Opcodes 57 and 1007 pass the id, the tile and the action's label to
                // sendWidgetAction.
                if (57 == opcode || 1007 == opcode)
                {
                    ListNode.sendWidgetAction(id, localY, localX, action.label, 1649055365);
                }

                // Sets up a use selection on the entity at the tile: any pending use is cancelled,
                // the entity's flags set the player state, and the selected name and label are
                // filled in.
                if (25 == opcode)
                {
                    NpcDefinition entity = SceneUtil.getEntry(localY, localX, (byte) -11);
                    if (entity != null)
                    {
                        BrightnessProvider.cancelPendingUse(938035047);
                        ComponentEvents models = client.getFlags(entity);
                        int primary = models.getPrimary((byte) -59);
                        int secondary = models.opMask * 379622085;
                        PositionEntry.applyPlayerState(entity, primary, secondary, 828631415);
                        client.selectedName = EntityDef.getName(entity, (byte) 0);
                        // A missing name is stored as the text "Null", so selectedName is never
                        // left null by this branch.
                        if (null == client.selectedName)
                        {
                            client.selectedName = "Null";
                        }

                        client.selectedLabel = entity.label + TextUtil.formatColorTag(16777215, 7874635);
                    }

                    // Returning here skips the closing cancelPendingUse and invalidate steps, even
                    // when no entity was found.
                    return;
                }

                // Ground-item target use writes the y coordinate first, unlike the ground-item
                // options, followed by the flag, slot, item, id and flags.
                if (17 == opcode)
                {
                    client.clickX = mouseX * 1274057203;
                    client.clickY = mouseY * -2054991421;
                    client.markerState = -969693514;
                    client.markerTimer = 0;
                    OutgoingPacket packet = ActionType.createLoader(PacketType.GROUND_ITEM_TARGET, client.connection.cipher, (byte) 30);
                    packet.buffer.writeShort(base.y * 2078507111 + localY, -1479718217);
                    packet.buffer.writeShortLE5(base.x * -223336775 + localX, (byte) -101);
                    packet.buffer.writeByte(SessionManager.checkBitFlag(-191380906) ? 1 : 0, (byte) -102);
                    packet.buffer.writeByteOffset2(client.selectedSlot * -1842188973, 2051513514);
                    packet.buffer.writeByteOffset2(client.selectedItemId * -1451029533, 2051513514);
                    packet.buffer.writeShort(id, -939951159);
                    packet.buffer.writeInt(CacheManager.flags * 1625430733, (byte) 102);
                    client.connection.enqueue(packet, (short) -17405);
                    ScaleMode.resetCameraAngles(localX, localY, 2021059975);
                }

                // NPC opcodes 9 to 13 map to the first five options and 1003 to the sixth. The NPC
                // must be present in npcTable for anything to be sent.
                packetType = null;
                if (opcode == 9)
                {
                    packetType = PacketType.NPC_OP1;
                }
                else if (opcode == 10)
                {
                    packetType = PacketType.NPC_OP2;
                }
                else if (opcode == 11)
                {
                    packetType = PacketType.NPC_OP3;
                }
                else if (opcode == 12)
                {
                    packetType = PacketType.NPC_OP4;
                }
                else if (13 == opcode)
                {
                    packetType = PacketType.NPC_OP5;
                }
                else if (opcode == 1003)
                {
                    packetType = PacketType.NPC_OP6;
                }

                if (packetType != null)
                {
                    EntityNode node = (EntityNode) client.npcTable.findNode(id);
                    if (node != null)
                    {
                        NpcEntity npc = (NpcEntity) node.value;
                        client.clickX = mouseX * 1274057203;
                        client.clickY = mouseY * -2054991421;
                        client.markerState = -969693514;
                        client.markerTimer = 0;
                        OutgoingPacket packet = ActionType.createLoader(packetType, client.connection.cipher, (byte) 35);
                        packet.buffer.writeShortOffset2(id, 2145740825);
                        packet.buffer.writeNegatedByteOffset(SessionManager.checkBitFlag(-1302758004) ? 1 : 0, 1952321944);
                        client.connection.enqueue(packet, (short) -16690);
                        ScaleMode.resetCameraAngles(npc.pathX[0], npc.pathZ[0], 666574144);
                    }
                }

                // These closing steps run for every handled opcode except 25. A ready scene
                // cancels any pending use, and the current player is invalidated only while
                // releaseTimer is zero.
                if (client.sceneReady)
                {
                    BrightnessProvider.cancelPendingUse(1014687713);
                }

                if (null != ConfigHandler.currentPlayer && client.releaseTimer * 1978857427 == 0)
                {
                    PlayerMover.invalidate(ConfigHandler.currentPlayer, 759547863);
                }

            }
        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fx.bd(" + ')');
        }
    }

    /**
     * Uses the secondary frame's location when useSecondary is set and the primary frame's
     * otherwise, then pushes that entity's scaleY field onto the int stack.
     */
    static final void pushLocationId(ScriptState state, int unused)
    {
        try
        {
            NpcDefinition entity;
            if (!state.useSecondary)
            {
                entity = state.primaryFrame.location;
            }
            else
            {
                entity = state.secondaryFrame.location;
            }

            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = entity.scaleY * 1862528711;
        }
        catch (RuntimeException exception)
        {
            throw SegmentState.wrapException(exception, "fx.pf(" + ')');
        }
    }
}
