/*
 * Holds the values for one STATE_UPDATE packet and enqueues that packet on client.connection.
 * Setters clamp and store slot values, the width, a button mask and a weight, each multiplied by a
 * per-field constant. sendFirst, sendSecond, sendThird and sendSelect each build the same packet
 * from these fields. No send method changes a field, so repeated sends carry the same content
 * until a setter runs.
 */
package unnamed;

public class StateSender extends BaseWidget implements PacketSender2 {

    /**
     * Slot 0 is capped at 32767 and every other slot at 0x7fffff (8,388,607). Only the upper bound
     * is checked, so negative values pass unchanged. Slot 0 goes to depthLevel, 1 to rankValue, 3
     * to originY and 5 to originX, and any other slot, 2 and 4 included, is ignored. Example: slot
     * 0 with 40000 stores 32767, slot 1 with 9,000,000 stores 8,388,607, and slot 2 stores
     * nothing.
     */
    public void applySlotValue(int slot, int value) {
        if (slot == 0 && value > 32767) {
            value = 32767;
        } else if (value > 0x7fffff) {
            value = 0x7fffff;
        }
        switch (slot) {
            default:
                break;

            case 0: // '\0'
                depthLevel = value * -1344830657;
                break;

            case 1: // '\001'
                rankValue = value * -1087491621;
                break;

            case 5: // '\005'
                originX = -1686683475 * value;
                break;

            case 3: // '\003'
                originY = -891219961 * value;
                break;
        }
    }

    /**
     * setRank, setWeightValue, setMode and setIndex all write weightValue the same way, and the
     * value leaves in the packet through writeByte.
     */
    public void setRank(int rank) {
        weightValue = rank * -1934178819;
    }

    public void setWeightValue(int value, int i) {
        try {
            weightValue = value * -1934178819;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aif.k(").append(')').toString());
        }
    }

    /**
     * The clamp and slot rules are the same as in applySlotValue, and forceSlotValue matches them
     * too.
     */
    public void setSlotValue(int slot, int value, byte b) {
        try {
            if (slot == 0 && value > 32767) {
                value = 32767;
            } else if (value > 0x7fffff) {
                value = 0x7fffff;
            }
            switch (slot) {
                default:
                    break;

                case 0: // '\0'
                    depthLevel = value * -1344830657;
                    break;

                case 1: // '\001'
                    rankValue = value * -1087491621;
                    break;

                case 5: // '\005'
                    originX = -1686683475 * value;
                    break;

                case 3: // '\003'
                    originY = -891219961 * value;
                    break;
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aif.j(").append(')').toString());
        }
    }

    @Override
    public void sendSecond() {
        // The write order fixes the packet layout: originX, originY, buttonMask, widthPx,
        // depthLevel, weightValue, rankValue, priorityValue. Each read uses a multiplier paired
        // with the one its setter applied, so changing only one side changes what is sent.
        OutgoingPacket packet = ActionType.createLoader(PacketType.STATE_UPDATE, client.connection.cipher, (byte) 12);
        packet.buffer.putCoordinate(-1558437083 * originX, (byte) 49);
        packet.buffer.putCoordinate(245194167 * originY, (byte) -40);
        packet.buffer.putFlags(-1029570883 * buttonMask, 2067390018);
        packet.buffer.putWidth(238880753 * widthPx, -185675199);
        // depthLevel goes out through write, which is why slot 0 is clamped to 32767 and not
        // 0x7fffff.
        packet.buffer.write(2081025215 * depthLevel, (byte) 15);
        packet.buffer.writeByte(-1759297707 * weightValue, (byte) -4);
        packet.buffer.putMedium(1775264339 * rankValue, (byte) -51);
        packet.buffer.putMedium(222288657 * priorityValue, (byte) -27);
        client.connection.enqueue(packet, (short) -11132);
    }

    public void forceSlotValue(int slot, int value) {
        if (slot == 0 && value > 32767) {
            value = 32767;
        } else if (value > 0x7fffff) {
            value = 0x7fffff;
        }
        switch (slot) {
            default:
                break;

            case 0: // '\0'
                depthLevel = value * -1344830657;
                break;

            case 1: // '\001'
                rankValue = value * -1087491621;
                break;

            case 5: // '\005'
                originX = -1686683475 * value;
                break;

            case 3: // '\003'
                originY = -891219961 * value;
                break;
        }
    }

    /**
     * The width is stored without any clamp and is sent through putWidth.
     */
    public void setWidth(int width, byte b) {
        try {
            widthPx = 1985677585 * width;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "aif.y(" + ')');
        }
    }

    /**
     * orButtons, setModifierMask and addButtonBits only OR bits in, and none of them clears a bit;
     * for example, a mask of 1 followed by 4 sends flags 5.
     */
    public void orButtons(int bits, byte b) {
        try {
            buttonMask = -1733596011 * (buttonMask * -1029570883 | bits);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aif.b(").append(')').toString());
        }
    }

    public void setModifierMask(int mask) {
        buttonMask = -1733596011 * (buttonMask * -1029570883 | mask);
    }

    public void addButtonBits(int bits) {
        buttonMask = -1733596011 * (buttonMask * -1029570883 | bits);
    }

    @Override
    public void sendSelect(int level) {
        try {
            // The level argument is ignored, and the content matches sendFirst, sendSecond and
            // sendThird.
            OutgoingPacket packet = ActionType.createLoader(PacketType.STATE_UPDATE, client.connection.cipher, (byte) 70);
            packet.buffer.putCoordinate(-1558437083 * originX, (byte) 33);
            packet.buffer.putCoordinate(245194167 * originY, (byte) -1);
            packet.buffer.putFlags(-1029570883 * buttonMask, 1947182982);
            packet.buffer.putWidth(238880753 * widthPx, 1447894656);
            packet.buffer.write(2081025215 * depthLevel, (byte) -1);
            packet.buffer.writeByte(-1759297707 * weightValue, (byte) -68);
            packet.buffer.putMedium(1775264339 * rankValue, (byte) -107);
            packet.buffer.putMedium(222288657 * priorityValue, (byte) -55);
            client.connection.enqueue(packet, (short) 19673);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, (new StringBuilder()).append("aif.v(").append(')').toString());
        }
    }

    public void setMode(int mode) {
        weightValue = mode * -1934178819;
    }

    @Override
    public void sendFirst() {
        OutgoingPacket packet = ActionType.createLoader(PacketType.STATE_UPDATE, client.connection.cipher, (byte) 103);
        packet.buffer.putCoordinate(-1558437083 * originX, (byte) 11);
        packet.buffer.putCoordinate(245194167 * originY, (byte) -17);
        packet.buffer.putFlags(-1029570883 * buttonMask, -1459395798);
        packet.buffer.putWidth(238880753 * widthPx, 411297033);
        packet.buffer.write(2081025215 * depthLevel, (byte) 12);
        packet.buffer.writeByte(-1759297707 * weightValue, (byte) -72);
        packet.buffer.putMedium(1775264339 * rankValue, (byte) -67);
        packet.buffer.putMedium(222288657 * priorityValue, (byte) -94);
        client.connection.enqueue(packet, (short) -16612);
    }

    @Override
    public void sendThird() {
        OutgoingPacket packet = ActionType.createLoader(PacketType.STATE_UPDATE, client.connection.cipher, (byte) 4);
        packet.buffer.putCoordinate(-1558437083 * originX, (byte) -31);
        packet.buffer.putCoordinate(245194167 * originY, (byte) 2);
        packet.buffer.putFlags(-1029570883 * buttonMask, -1382151880);
        packet.buffer.putWidth(238880753 * widthPx, 177994774);
        packet.buffer.write(2081025215 * depthLevel, (byte) -16);
        packet.buffer.writeByte(-1759297707 * weightValue, (byte) -48);
        packet.buffer.putMedium(1775264339 * rankValue, (byte) -58);
        packet.buffer.putMedium(222288657 * priorityValue, (byte) -102);
        client.connection.enqueue(packet, (short) -369);
    }

    public void setIndex(int index) {
        weightValue = index * -1934178819;
    }
}
