/*
 * Decodes camera update blocks from a ByteBuffer2 into camera state inherited from
 * CameraController2. It also keeps a small wrapping cycle counter and checks a name against the
 * client's friend list. Each block is read strictly in sequence, because no part carries its own
 * length: a header byte, optional tier and view-type bytes, an optional 16-bit section mask with
 * the sections it enables, then optional controller and view-controller payloads. Every decoder
 * ends by comparing the span it read with the caller's expected length. Sections absent from a
 * block leave the matching fields at the values earlier blocks wrote.
 */
package unnamed;

/**
 * The client's camera (CameraController.cameraState, and the free camera CameraController3.scene,
 * made there and in ModelLoadTask's copy of the same set-up): it
 * reads camera update blocks from a ByteBuffer2 into the CameraController2 state. The five read
 * methods below decode the same wire layout in the same order, so a format change must be made in
 * all of them.
 */
public class UpdateBlockReader extends CameraController2 {
    /**
     * Held in a scaled form: the tick methods step it and read it back only through fixed
     * multipliers, so any other code that reads it must apply the same multiplier.
     */
    int	cycle;
    
    /**
     * Any RuntimeException, including the length mismatch at the end, is rethrown through
     * SegmentState.wrapException with a tag naming this method. The other decoders let such
     * exceptions reach the caller unchanged.
     */
    public void readMaskedUpdate(ByteBuffer2 playerBuffer, int expectedLength, byte guard) {
        try {
            // start is taken through the same multiplier as the final check, so the difference
            // between the two is in the units the caller uses for expectedLength.
            int start = playerBuffer.position * 1704009187;
            // Header flags: bit 0 sets the flag kind, bit 3 carries a tier byte, bit 4 a view-type
            // byte, bit 5 a controller payload, bit 6 a view controller payload, and bit 7 a 16-bit
            // section mask.
            int flags = playerBuffer.readUnsignedByte(-1570820490);
            // Only bit 0 picks the camera type, so forId always receives 0 or 1. The type is set
            // on every block, even one with no other header bit set.
            this.setCameraType(FlagState.forId(flags & 1), (byte) 0);
            if (0 != (flags & 8)) {
                // The tier byte is consumed before the comparison, so the buffer stays aligned
                // whether or not the tier changes.
                MemberTier tier = TierLookup.of(playerBuffer.readUnsignedByte(1559850095), -237389787);
                // The comparison is by reference, so setControllerType is not called again when
                // the block repeats the current tier.
                if (tier != this.controllerType) {
                    try {
                        this.setControllerType(tier, true, 16711935);
                    } catch (ScriptException ex) {
                        // A ScriptException from the setter is printed and swallowed, so decoding
                        // goes on with the rest of the block. Its byte has already been consumed.
                        ex.printStackTrace();
                    }
                }
            }
            if ((flags & 0x10) != 0) {
                ViewType kind = ViewTypeLookup.of(playerBuffer.readUnsignedByte(808293320), 1659308671);
                // As with the tier, setViewType runs only when the lookup returns a different
                // ViewType object than the one held.
                if (this.viewType != kind) {
                    try {
                        this.setViewType(kind, true, -912829841);
                    } catch (ScriptException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            if ((flags >> 7 & 1) == 1) {
                // The mask is read only when bit 7 of the header is set. With that bit clear, none
                // of the sections below are read and their fields keep their earlier values.
                int mask = playerBuffer.readUnsignedShort((byte)63);
                // Each test shifts mask by a position computed from the matching UpdateMasks entry
                // and checks the lowest bit. Sections are read in this fixed order whatever their
                // bit positions are, so the sender must write them in the same order.
                if (1 == (mask >> 2029650387 * UpdateMasks.MASK_V.bit & 1))
                    this.eyePosition.readFrom(playerBuffer);
                if ((mask >> 2029650387 * UpdateMasks.MASK_T.bit & 1) == 1)
                    this.altPosition.readFrom(playerBuffer);
                if ((mask >> UpdateMasks.MASK_H.bit * 2029650387 & 1) == 1)
                    this.targetPoint.readFrom(playerBuffer);
                if ((mask >> UpdateMasks.MASK_A.bit * 2029650387 & 1) == 1)
                    this.lookAtPoint.readFrom(playerBuffer);
                if ((mask >> 2029650387 * UpdateMasks.MASK_N.bit & 1) == 1) {
                    // minDistance and maxDistance share one mask bit and always arrive together as
                    // two floats. Neither can be sent without the other.
                    this.minDistance = playerBuffer.readFloat(-618003034);
                    this.maxDistance = playerBuffer.readFloat(-1386793662);
                }
                if (1 == (mask >> UpdateMasks.MASK_E.bit * 2029650387 & 1)) {
                    this.yaw = playerBuffer.readFloat(-39139358);
                    this.pitch = playerBuffer.readFloat(973223554);
                }
                if ((mask >> 2029650387 * UpdateMasks.MASK_Y.bit & 1) == 1)
                    this.projection = OuterCodec.lookupType(playerBuffer.readUnsignedByte(1576078981), 1802809201);
                if ((mask >> UpdateMasks.MASK_B.bit * 2029650387 & 1) == 1) {
                    // rotationStep is stored through a fixed multiplier. The unsigned byte after
                    // it is read and dropped so that the next section starts at the right place.
                    this.rotationStep = playerBuffer.readMediumB(-1305831153) * -2012359091;
                    playerBuffer.readUnsignedByte(-749189322);
                }
                if (1 == (mask >> UpdateMasks.MASK_K.bit * 2029650387 & 1)) {
                    // Bit 0 sets invertX and bit 1 sets invertY. Other bits of this byte are ignored.
                    int bits = playerBuffer.readUnsignedByte(1977236287);
                    this.invertX = 1 == (bits & 1);
                    this.invertY = 2 == (bits & 2);
                }
                if (1 == (mask >> UpdateMasks.MASK_J.bit * 2029650387 & 1)) {
                    // The entry count is one unsigned byte, so a block carries at most 255
                    // entries. A count of 0 reads nothing more.
                    int count = playerBuffer.readUnsignedByte(-2026992114);
                    for (int ix = 0; ix < count; ix++) {
                        // Each entry starts with an id byte and an index byte. A zero id means
                        // removal and carries no further bytes: entry (0, 5) calls disposeObjectAt
                        // for index 5 and moves on to the next entry.
                        int id = playerBuffer.readUnsignedByte(-49061419);
                        int index = playerBuffer.readUnsignedByte(-765830305);
                        if (id != 0) {
                            // Every non-zero id takes this branch. A type byte always follows and
                            // is read before the search, though it is used only if a new channel
                            // has to be created.
                            ClientState2 type = PlayerSync.forId(playerBuffer.readUnsignedByte(-615137362), 1661855350);
                            int flag = 1;
                            // Searches cameraObjects for a channel whose scaled frameCount equals
                            // index. The first match reads its update from the buffer and sets
                            // flag to 0, which ends the search.
                            for (AnimationChannel channel : (Iterable<AnimationChannel>) this.cameraObjects) {
                                if (index == -1190654357 * channel.frameCount) {
                                    channel.readFrom(playerBuffer, (byte)-52);
                                    flag = 0;
                                    break;
                                }
                            }
                            // flag still being 1 means no channel matched. A new channel is then
                            // built from the index, the type and the buffer positioned right after
                            // the type byte.
                            if (0 != flag)
                                this.addObject(AnimationChannel.create(index, type, playerBuffer), -1712723494);
                        } else
                            this.disposeObjectAt(index, 1478771057);
                    }
                }
                if (1 == (mask >> 2029650387 * UpdateMasks.MASK_O.bit & 1)) {
                    // trackedIndex comes from an unsigned short and is followed by one speed float.
                    this.trackedIndex = playerBuffer.readUnsignedShort((byte)-69) * 502147407;
                    this.trackSpeed = playerBuffer.readFloat(-104875634);
                }
                if (1 == (mask >> UpdateMasks.MASK_P.bit * 2029650387 & 1))
                    this.state = PoolEntry.fromId(playerBuffer.readUnsignedByte(-1221473530), (byte)46);
                if ((mask >> UpdateMasks.MASK_D.bit * 2029650387 & 1) == 1) {
                    // The two sections are read before fieldOfView and zoomFactor, in this order.
                    this.cameraEye.readFrom(playerBuffer);
                    this.cameraFocus.readFrom(playerBuffer);
                    this.fieldOfView = playerBuffer.readFloat(-1847042201);
                    this.zoomFactor = playerBuffer.readFloat(-666061766);
                }
                if ((mask >> 2029650387 * UpdateMasks.MASK_Q.bit & 1) == 1)
                    playerBuffer.readFloat(-449599827);
                if (1 == (mask >> UpdateMasks.MASK_F.bit * 2029650387 & 1))
                    this.zoomRate = playerBuffer.readFloat(1951485461);
            }
            // The controller payload is read only when controller is not null. If bit 5 is set
            // while it is null, the payload stays unread and is not counted in the span compared
            // below.
            if (null != this.controller && 1 == (flags >> 5 & 1))
                this.controller.readState(playerBuffer, -1905281771);
            // Bit 6 follows the same rule for the view controller. The controller payload, when
            // read, always comes before this one.
            if (null != this.viewController && (flags >> 6 & 1) == 1)
                this.viewController.applyDefinition(playerBuffer, -1547426358);
            // Compares the span actually read with expectedLength. A mismatch throws with a
            // message of the form "read,expected", for example "12,14" when two expected units
            // were left unread.
            if (expectedLength != playerBuffer.position * 1704009187 - start)
                throw new RuntimeException(playerBuffer.position * 1704009187 - start + "," + expectedLength);
        } catch (RuntimeException e) {
            // The ScriptExceptions from the two setters never reach this point, since they are
            // caught where the setters are called.
            throw SegmentState.wrapException(e, "ado.fx(" + ')');
        }
    }
    
    /**
     * Follows the same steps as readMaskedUpdate without its wrapper, so any RuntimeException,
     * including the length mismatch, reaches the caller unwrapped.
     */
    public void readUpdateBlock(ByteBuffer2 playerBuffer, int expectedLength) {
        int start = playerBuffer.position * 1704009187;
        // Bits 1 and 2 of the header are never tested, so their values do not change what is read.
        int flags = playerBuffer.readUnsignedByte(-1376814616);
        this.setCameraType(FlagState.forId(flags & 1), (byte) 0);
        if (0 != (flags & 8)) {
            MemberTier tier = TierLookup.of(playerBuffer.readUnsignedByte(2089500100), -1002759206);
            if (tier != this.controllerType) {
                try {
                    this.setControllerType(tier, true, 16711935);
                } catch (ScriptException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if ((flags & 0x10) != 0) {
            ViewType kind = ViewTypeLookup.of(playerBuffer.readUnsignedByte(903593959), 29761035);
            if (this.viewType != kind) {
                try {
                    this.setViewType(kind, true, 108887345);
                } catch (ScriptException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // A block without bit 7 can still carry controller payloads; only the mask sections are
        // skipped.
        if ((flags >> 7 & 1) == 1) {
            int mask = playerBuffer.readUnsignedShort((byte)29);
            if (1 == (mask >> 2029650387 * UpdateMasks.MASK_V.bit & 1))
                this.eyePosition.readFrom(playerBuffer);
            if ((mask >> 2029650387 * UpdateMasks.MASK_T.bit & 1) == 1)
                this.altPosition.readFrom(playerBuffer);
            if ((mask >> UpdateMasks.MASK_H.bit * 2029650387 & 1) == 1)
                this.targetPoint.readFrom(playerBuffer);
            if ((mask >> UpdateMasks.MASK_A.bit * 2029650387 & 1) == 1)
                this.lookAtPoint.readFrom(playerBuffer);
            if ((mask >> 2029650387 * UpdateMasks.MASK_N.bit & 1) == 1) {
                this.minDistance = playerBuffer.readFloat(-198420526);
                this.maxDistance = playerBuffer.readFloat(1894607471);
            }
            if (1 == (mask >> UpdateMasks.MASK_E.bit * 2029650387 & 1)) {
                this.yaw = playerBuffer.readFloat(-1698824667);
                this.pitch = playerBuffer.readFloat(169100122);
            }
            if ((mask >> 2029650387 * UpdateMasks.MASK_Y.bit & 1) == 1)
                this.projection = OuterCodec.lookupType(playerBuffer.readUnsignedByte(-50518453), 716247453);
            if ((mask >> UpdateMasks.MASK_B.bit * 2029650387 & 1) == 1) {
                this.rotationStep = playerBuffer.readMediumB(-1305831153) * -2012359091;
                playerBuffer.readUnsignedByte(2096137965);
            }
            if (1 == (mask >> UpdateMasks.MASK_K.bit * 2029650387 & 1)) {
                int bits = playerBuffer.readUnsignedByte(1173591883);
                this.invertX = 1 == (bits & 1);
                this.invertY = 2 == (bits & 2);
            }
            // Entries are applied one at a time in wire order. A removal and a later entry for the
            // same index in one block are processed in that order.
            if (1 == (mask >> UpdateMasks.MASK_J.bit * 2029650387 & 1)) {
                int count = playerBuffer.readUnsignedByte(1933733537);
                for (int ix = 0; ix < count; ix++) {
                    int id = playerBuffer.readUnsignedByte(43426442);
                    int index = playerBuffer.readUnsignedByte(-1386717530);
                    if (id != 0) {
                        ClientState2 type = PlayerSync.forId(playerBuffer.readUnsignedByte(-652371735), 1661855350);
                        int flag = 1;
                        for (AnimationChannel channel : (Iterable<AnimationChannel>) this.cameraObjects) {
                            if (index == -1190654357 * channel.frameCount) {
                                channel.readFrom(playerBuffer, (byte)-50);
                                flag = 0;
                                break;
                            }
                        }
                        // The buffer is passed to AnimationChannel.create, so the new channel can
                        // take its data from the same position an existing channel's readFrom
                        // would use.
                        if (0 != flag)
                            this.addObject(AnimationChannel.create(index, type, playerBuffer), 1880151913);
                    } else
                        this.disposeObjectAt(index, 2002003179);
                }
            }
            if (1 == (mask >> 2029650387 * UpdateMasks.MASK_O.bit & 1)) {
                this.trackedIndex = playerBuffer.readUnsignedShort((byte)28) * 502147407;
                this.trackSpeed = playerBuffer.readFloat(1044771029);
            }
            if (1 == (mask >> UpdateMasks.MASK_P.bit * 2029650387 & 1))
                this.state = PoolEntry.fromId(playerBuffer.readUnsignedByte(835808549), (byte)-77);
            if ((mask >> UpdateMasks.MASK_D.bit * 2029650387 & 1) == 1) {
                this.cameraEye.readFrom(playerBuffer);
                this.cameraFocus.readFrom(playerBuffer);
                this.fieldOfView = playerBuffer.readFloat(-172196823);
                this.zoomFactor = playerBuffer.readFloat(1090818053);
            }
            if ((mask >> 2029650387 * UpdateMasks.MASK_Q.bit & 1) == 1)
                playerBuffer.readFloat(1337249037);
            if (1 == (mask >> UpdateMasks.MASK_F.bit * 2029650387 & 1))
                this.zoomRate = playerBuffer.readFloat(-1593097514);
        }
        if (null != this.controller && 1 == (flags >> 5 & 1))
            this.controller.readState(playerBuffer, -1977778196);
        if (null != this.viewController && (flags >> 6 & 1) == 1)
            this.viewController.applyDefinition(playerBuffer, -1547541834);
        // The check runs only after every optional part. A block that was read too far fails here,
        // and so does one that leaves trailing units unread.
        if (expectedLength != playerBuffer.position * 1704009187 - start)
            throw new RuntimeException(playerBuffer.position * 1704009187 - start + "," + expectedLength);
    }
    
    /**
     * Steps the counter exactly as tickCycle does and returns the same value. A RuntimeException
     * is wrapped with a tag naming this method.
     */
    public int tickCycleChecked(byte guard) {
        try {
            // The step is applied to the stored scaled field. The value compared and returned is
            // that field read back through the multiplier.
            this.cycle -= 1516463445;
            // When the read-back value equals 126, the field is cleared, so that call returns 0
            // rather than 126 and the next call continues from zero.
            if (this.cycle * -2004971517 == 126)
                this.cycle = 0;
            return this.cycle * -2004971517;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ado.fa(" + ')');
        }
    }

    /**
     * Unwrapped twin of tickCycleChecked, with the same step and the same reset at 126.
     */
    public int tickCycle() {
        this.cycle -= 1516463445;
        // Only exact equality with 126 clears the field. A read-back value that passes 126 without
        // equalling it is not reset.
        if (this.cycle * -2004971517 == 126)
            this.cycle = 0;
        return this.cycle * -2004971517;
    }
    
    /**
     * Reads the same parts in the same order into the same fields as readUpdateBlock. Only the
     * constants passed to the buffer and setter calls differ.
     */
    public void readUpdateBlockAlt(ByteBuffer2 playerBuffer, int expectedLength) {
        int start = playerBuffer.position * 1704009187;
        int flags = playerBuffer.readUnsignedByte(-186893441);
        // setCameraType runs before any optional part, so the new type is already in place when
        // setControllerType or setViewType is called.
        this.setCameraType(FlagState.forId(flags & 1), (byte) 0);
        if (0 != (flags & 8)) {
            MemberTier tier = TierLookup.of(playerBuffer.readUnsignedByte(1119395427), -1073257943);
            if (tier != this.controllerType) {
                try {
                    this.setControllerType(tier, true, 16711935);
                } catch (ScriptException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if ((flags & 0x10) != 0) {
            ViewType kind = ViewTypeLookup.of(playerBuffer.readUnsignedByte(-182981215), -224334421);
            if (this.viewType != kind) {
                try {
                    this.setViewType(kind, true, -853381839);
                } catch (ScriptException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The mask is an unsigned short, so a section can be enabled only through one of its low
        // 16 bits.
        if ((flags >> 7 & 1) == 1) {
            int mask = playerBuffer.readUnsignedShort((byte)83);
            if (1 == (mask >> 2029650387 * UpdateMasks.MASK_V.bit & 1))
                this.eyePosition.readFrom(playerBuffer);
            if ((mask >> 2029650387 * UpdateMasks.MASK_T.bit & 1) == 1)
                this.altPosition.readFrom(playerBuffer);
            if ((mask >> UpdateMasks.MASK_H.bit * 2029650387 & 1) == 1)
                this.targetPoint.readFrom(playerBuffer);
            if ((mask >> UpdateMasks.MASK_A.bit * 2029650387 & 1) == 1)
                this.lookAtPoint.readFrom(playerBuffer);
            if ((mask >> 2029650387 * UpdateMasks.MASK_N.bit & 1) == 1) {
                this.minDistance = playerBuffer.readFloat(-1691494496);
                this.maxDistance = playerBuffer.readFloat(-233683332);
            }
            if (1 == (mask >> UpdateMasks.MASK_E.bit * 2029650387 & 1)) {
                this.yaw = playerBuffer.readFloat(2072163441);
                this.pitch = playerBuffer.readFloat(1396858441);
            }
            if ((mask >> 2029650387 * UpdateMasks.MASK_Y.bit & 1) == 1)
                this.projection = OuterCodec.lookupType(playerBuffer.readUnsignedByte(-1393881780), -305223615);
            if ((mask >> UpdateMasks.MASK_B.bit * 2029650387 & 1) == 1) {
                this.rotationStep = playerBuffer.readMediumB(-1305831153) * -2012359091;
                playerBuffer.readUnsignedByte(-243009545);
            }
            if (1 == (mask >> UpdateMasks.MASK_K.bit * 2029650387 & 1)) {
                int bits = playerBuffer.readUnsignedByte(-542241531);
                // Both flags are recomputed from each such section, so a bit left clear turns the
                // matching inversion off again.
                this.invertX = 1 == (bits & 1);
                this.invertY = 2 == (bits & 2);
            }
            if (1 == (mask >> UpdateMasks.MASK_J.bit * 2029650387 & 1)) {
                int count = playerBuffer.readUnsignedByte(-635114358);
                for (int ix = 0; ix < count; ix++) {
                    int id = playerBuffer.readUnsignedByte(-388246659);
                    int index = playerBuffer.readUnsignedByte(-632538160);
                    if (id != 0) {
                        ClientState2 type = PlayerSync.forId(playerBuffer.readUnsignedByte(132529404), 1661855350);
                        int flag = 1;
                        // Only the first channel with a matching index is updated. The loop stops
                        // there, so a later channel with the same index is left untouched.
                        for (AnimationChannel channel : (Iterable<AnimationChannel>) this.cameraObjects) {
                            if (index == -1190654357 * channel.frameCount) {
                                channel.readFrom(playerBuffer, (byte)-63);
                                flag = 0;
                                break;
                            }
                        }
                        if (0 != flag)
                            this.addObject(AnimationChannel.create(index, type, playerBuffer), 1857758051);
                    } else
                        this.disposeObjectAt(index, -821266568);
                }
            }
            if (1 == (mask >> 2029650387 * UpdateMasks.MASK_O.bit & 1)) {
                this.trackedIndex = playerBuffer.readUnsignedShort((byte)92) * 502147407;
                this.trackSpeed = playerBuffer.readFloat(-1429026403);
            }
            if (1 == (mask >> UpdateMasks.MASK_P.bit * 2029650387 & 1))
                this.state = PoolEntry.fromId(playerBuffer.readUnsignedByte(1449003717), (byte)64);
            if ((mask >> UpdateMasks.MASK_D.bit * 2029650387 & 1) == 1) {
                this.cameraEye.readFrom(playerBuffer);
                this.cameraFocus.readFrom(playerBuffer);
                this.fieldOfView = playerBuffer.readFloat(1286567109);
                this.zoomFactor = playerBuffer.readFloat(1100511830);
            }
            if ((mask >> 2029650387 * UpdateMasks.MASK_Q.bit & 1) == 1)
                playerBuffer.readFloat(620903860);
            if (1 == (mask >> UpdateMasks.MASK_F.bit * 2029650387 & 1))
                this.zoomRate = playerBuffer.readFloat(2140225400);
        }
        // Both the header bit and a non-null controller are needed. The bit alone consumes nothing
        // from the buffer.
        if (null != this.controller && 1 == (flags >> 5 & 1))
            this.controller.readState(playerBuffer, -2006065539);
        if (null != this.viewController && (flags >> 6 & 1) == 1)
            this.viewController.applyDefinition(playerBuffer, -128747852);
        if (expectedLength != playerBuffer.position * 1704009187 - start)
            throw new RuntimeException(playerBuffer.position * 1704009187 - start + "," + expectedLength);
    }
    
    /**
     * Same block layout and field assignments as readUpdateBlock, with RuntimeExceptions left
     * unwrapped.
     */
    public void readUpdateBlockB(ByteBuffer2 playerBuffer, int expectedLength) {
        int start = playerBuffer.position * 1704009187;
        int flags = playerBuffer.readUnsignedByte(72890546);
        this.setCameraType(FlagState.forId(flags & 1), (byte) 0);
        if (0 != (flags & 8)) {
            MemberTier tier = TierLookup.of(playerBuffer.readUnsignedByte(1797544436), 1919325328);
            // TierLookup.of turns the byte into a MemberTier before the reference comparison
            // below.
            if (tier != this.controllerType) {
                try {
                    this.setControllerType(tier, true, 16711935);
                } catch (ScriptException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if ((flags & 0x10) != 0) {
            ViewType kind = ViewTypeLookup.of(playerBuffer.readUnsignedByte(-1938330040), -224588836);
            if (this.viewType != kind) {
                try {
                    this.setViewType(kind, true, 842254561);
                } catch (ScriptException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if ((flags >> 7 & 1) == 1) {
            int mask = playerBuffer.readUnsignedShort((byte)76);
            if (1 == (mask >> 2029650387 * UpdateMasks.MASK_V.bit & 1))
                this.eyePosition.readFrom(playerBuffer);
            if ((mask >> 2029650387 * UpdateMasks.MASK_T.bit & 1) == 1)
                this.altPosition.readFrom(playerBuffer);
            if ((mask >> UpdateMasks.MASK_H.bit * 2029650387 & 1) == 1)
                this.targetPoint.readFrom(playerBuffer);
            if ((mask >> UpdateMasks.MASK_A.bit * 2029650387 & 1) == 1)
                this.lookAtPoint.readFrom(playerBuffer);
            if ((mask >> 2029650387 * UpdateMasks.MASK_N.bit & 1) == 1) {
                this.minDistance = playerBuffer.readFloat(-811603667);
                this.maxDistance = playerBuffer.readFloat(1829026074);
            }
            if (1 == (mask >> UpdateMasks.MASK_E.bit * 2029650387 & 1)) {
                // yaw and pitch are stored as the raw floats read, with no range check here.
                this.yaw = playerBuffer.readFloat(-1350568023);
                this.pitch = playerBuffer.readFloat(-457094885);
            }
            if ((mask >> 2029650387 * UpdateMasks.MASK_Y.bit & 1) == 1)
                this.projection = OuterCodec.lookupType(playerBuffer.readUnsignedByte(1687391625), 2017732087);
            if ((mask >> UpdateMasks.MASK_B.bit * 2029650387 & 1) == 1) {
                this.rotationStep = playerBuffer.readMediumB(-1305831153) * -2012359091;
                playerBuffer.readUnsignedByte(-550458253);
            }
            if (1 == (mask >> UpdateMasks.MASK_K.bit * 2029650387 & 1)) {
                int bits = playerBuffer.readUnsignedByte(1645569632);
                this.invertX = 1 == (bits & 1);
                this.invertY = 2 == (bits & 2);
            }
            if (1 == (mask >> UpdateMasks.MASK_J.bit * 2029650387 & 1)) {
                int count = playerBuffer.readUnsignedByte(-1030573957);
                for (int ix = 0; ix < count; ix++) {
                    int id = playerBuffer.readUnsignedByte(1353743385);
                    int index = playerBuffer.readUnsignedByte(-1362897192);
                    if (id != 0) {
                        // PlayerSync.forId turns the type byte into a ClientState2 even when an
                        // existing channel ends up being updated instead.
                        ClientState2 type = PlayerSync.forId(playerBuffer.readUnsignedByte(-1733081054), 1661855350);
                        int flag = 1;
                        for (AnimationChannel channel : (Iterable<AnimationChannel>) this.cameraObjects) {
                            if (index == -1190654357 * channel.frameCount) {
                                channel.readFrom(playerBuffer, (byte)-74);
                                flag = 0;
                                break;
                            }
                        }
                        if (0 != flag)
                            this.addObject(AnimationChannel.create(index, type, playerBuffer), -1534935518);
                    } else
                        this.disposeObjectAt(index, -74932137);
                }
            }
            if (1 == (mask >> 2029650387 * UpdateMasks.MASK_O.bit & 1)) {
                this.trackedIndex = playerBuffer.readUnsignedShort((byte)-14) * 502147407;
                this.trackSpeed = playerBuffer.readFloat(-1009697006);
            }
            if (1 == (mask >> UpdateMasks.MASK_P.bit * 2029650387 & 1))
                this.state = PoolEntry.fromId(playerBuffer.readUnsignedByte(496518325), (byte)-56);
            if ((mask >> UpdateMasks.MASK_D.bit * 2029650387 & 1) == 1) {
                // cameraEye and cameraFocus take their own bytes through readFrom, so how much
                // this section spans is decided there and not in this method.
                this.cameraEye.readFrom(playerBuffer);
                this.cameraFocus.readFrom(playerBuffer);
                this.fieldOfView = playerBuffer.readFloat(2080229040);
                this.zoomFactor = playerBuffer.readFloat(714092751);
            }
            if ((mask >> 2029650387 * UpdateMasks.MASK_Q.bit & 1) == 1)
                playerBuffer.readFloat(1991826172);
            if (1 == (mask >> UpdateMasks.MASK_F.bit * 2029650387 & 1))
                this.zoomRate = playerBuffer.readFloat(188838109);
        }
        if (null != this.controller && 1 == (flags >> 5 & 1))
            this.controller.readState(playerBuffer, -1852465060);
        if (null != this.viewController && (flags >> 6 & 1) == 1)
            this.viewController.applyDefinition(playerBuffer, -1356658418);
        if (expectedLength != playerBuffer.position * 1704009187 - start)
            throw new RuntimeException(playerBuffer.position * 1704009187 - start + "," + expectedLength);
    }

    /**
     * Starts the cycle counter at 0 before any tick. The kind is FIRST (editable while ON): the
     * free camera's set-up switches it ON and then sets its limits, which only a FIRST camera
     * takes while ON.
     */
    public UpdateBlockReader(SourceFactory provider) {
        // Passes CameraKind.FIRST and the provider to CameraController2 before the counter is set.
        super(CameraKind.FIRST, provider);
        try {
            // A RuntimeException raised here is wrapped with a tag naming the constructor.
            cycle = 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "ado.<init>(" + ')');
        }
    }
    
    /**
     * Reads the same sequence of parts into the same fields as readUpdateBlock and, like it,
     * throws the length mismatch unwrapped.
     */
    public void readUpdateBlockC(ByteBuffer2 playerBuffer, int expectedLength) {
        int start = playerBuffer.position * 1704009187;
        int flags = playerBuffer.readUnsignedByte(1978323402);
        this.setCameraType(FlagState.forId(flags & 1), (byte) 0);
        if (0 != (flags & 8)) {
            MemberTier tier = TierLookup.of(playerBuffer.readUnsignedByte(-1581835638), 2050491118);
            if (tier != this.controllerType) {
                try {
                    this.setControllerType(tier, true, 16711935);
                } catch (ScriptException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if ((flags & 0x10) != 0) {
            ViewType kind = ViewTypeLookup.of(playerBuffer.readUnsignedByte(534645589), 900226116);
            if (this.viewType != kind) {
                try {
                    this.setViewType(kind, true, 1718429047);
                } catch (ScriptException ex) {
                    ex.printStackTrace();
                }
            }
        }
        if ((flags >> 7 & 1) == 1) {
            // A section enabled in the mask but missing from the data would shift every later
            // read. The length check at the end is the only place in this method where such a
            // mismatch is detected.
            int mask = playerBuffer.readUnsignedShort((byte)-32);
            if (1 == (mask >> 2029650387 * UpdateMasks.MASK_V.bit & 1))
                this.eyePosition.readFrom(playerBuffer);
            if ((mask >> 2029650387 * UpdateMasks.MASK_T.bit & 1) == 1)
                this.altPosition.readFrom(playerBuffer);
            if ((mask >> UpdateMasks.MASK_H.bit * 2029650387 & 1) == 1)
                this.targetPoint.readFrom(playerBuffer);
            if ((mask >> UpdateMasks.MASK_A.bit * 2029650387 & 1) == 1)
                this.lookAtPoint.readFrom(playerBuffer);
            if ((mask >> 2029650387 * UpdateMasks.MASK_N.bit & 1) == 1) {
                this.minDistance = playerBuffer.readFloat(1042781848);
                this.maxDistance = playerBuffer.readFloat(-769339943);
            }
            if (1 == (mask >> UpdateMasks.MASK_E.bit * 2029650387 & 1)) {
                this.yaw = playerBuffer.readFloat(-330444762);
                this.pitch = playerBuffer.readFloat(459647502);
            }
            if ((mask >> 2029650387 * UpdateMasks.MASK_Y.bit & 1) == 1)
                this.projection = OuterCodec.lookupType(playerBuffer.readUnsignedByte(-560578650), 1820040977);
            if ((mask >> UpdateMasks.MASK_B.bit * 2029650387 & 1) == 1) {
                this.rotationStep = playerBuffer.readMediumB(-1305831153) * -2012359091;
                playerBuffer.readUnsignedByte(-335024126);
            }
            if (1 == (mask >> UpdateMasks.MASK_K.bit * 2029650387 & 1)) {
                int bits = playerBuffer.readUnsignedByte(1568495297);
                this.invertX = 1 == (bits & 1);
                // invertY is true only when bit 1 is set. For a byte of 3 both flags become true;
                // for 2 only invertY does.
                this.invertY = 2 == (bits & 2);
            }
            if (1 == (mask >> UpdateMasks.MASK_J.bit * 2029650387 & 1)) {
                int count = playerBuffer.readUnsignedByte(-1080331482);
                for (int ix = 0; ix < count; ix++) {
                    int id = playerBuffer.readUnsignedByte(-1002869875);
                    int index = playerBuffer.readUnsignedByte(-637710284);
                    if (id != 0) {
                        ClientState2 type = PlayerSync.forId(playerBuffer.readUnsignedByte(-382473913), 1661855350);
                        int flag = 1;
                        for (AnimationChannel channel : (Iterable<AnimationChannel>) this.cameraObjects) {
                            if (index == -1190654357 * channel.frameCount) {
                                channel.readFrom(playerBuffer, (byte)-75);
                                flag = 0;
                                break;
                            }
                        }
                        // Either way the entry's channel data is taken from the buffer right after
                        // its type byte, so the next entry starts after it.
                        if (0 != flag)
                            this.addObject(AnimationChannel.create(index, type, playerBuffer), 686644114);
                    } else
                        this.disposeObjectAt(index, -1078702754);
                }
            }
            if (1 == (mask >> 2029650387 * UpdateMasks.MASK_O.bit & 1)) {
                this.trackedIndex = playerBuffer.readUnsignedShort((byte)33) * 502147407;
                this.trackSpeed = playerBuffer.readFloat(1291049954);
            }
            if (1 == (mask >> UpdateMasks.MASK_P.bit * 2029650387 & 1))
                this.state = PoolEntry.fromId(playerBuffer.readUnsignedByte(-1378825262), (byte)-9);
            if ((mask >> UpdateMasks.MASK_D.bit * 2029650387 & 1) == 1) {
                this.cameraEye.readFrom(playerBuffer);
                this.cameraFocus.readFrom(playerBuffer);
                this.fieldOfView = playerBuffer.readFloat(-955325045);
                this.zoomFactor = playerBuffer.readFloat(-1714017232);
            }
            if ((mask >> 2029650387 * UpdateMasks.MASK_Q.bit & 1) == 1)
                playerBuffer.readFloat(2061064495);
            if (1 == (mask >> UpdateMasks.MASK_F.bit * 2029650387 & 1))
                this.zoomRate = playerBuffer.readFloat(790915886);
        }
        if (null != this.controller && 1 == (flags >> 5 & 1))
            this.controller.readState(playerBuffer, -1922551715);
        // applyDefinition is given the buffer at the position right after any controller payload.
        if (null != this.viewController && (flags >> 6 & 1) == 1)
            this.viewController.applyDefinition(playerBuffer, -768575722);
        // A mismatch here leaves every field already assigned by this block in place. Only the
        // exception tells the caller the block was malformed.
        if (expectedLength != playerBuffer.position * 1704009187 - start)
            throw new RuntimeException(playerBuffer.position * 1704009187 - start + "," + expectedLength);
    }
    
    /**
     * Returns true when name matches, ignoring case, one of the first friendCount entries of
     * client.friends or the display name held by PackedRecordTable.instance, and false otherwise.
     */
    public static boolean isListedName(String name, int guard) {
        try {
            // A null name returns false before any lookup, so the friend list is not touched.
            if (name == null) {
                return false;
            }
            // The loop bound is friendCount read through a multiplier, so only that many leading
            // slots are searched, however long the array is.
            for (int i = 0; i < client.friendCount * 1209341549; i++) {
                // equalsIgnoreCase returns false for a null argument, so a slot whose value is
                // null does not match. For example, "abc" matches a stored "ABC".
                if (name.equalsIgnoreCase(client.friends[i].value)) {
                    return true;
                }
            }
            // Checked after the friend list, so a name found there returns true before this
            // comparison.
            if (name.equalsIgnoreCase(PackedRecordTable.instance.displayName)) {
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            // Any RuntimeException from the lookups is wrapped with a tag naming this method.
            throw SegmentState.wrapException(e, "ado.li(" + ')');
        }
    }
}
