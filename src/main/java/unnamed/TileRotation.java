package unnamed;

/**
 * Static helpers that map a coordinate inside a square grid by a two-bit rotation. The constructor
 * always throws, so the class is only used through its static methods.
 */
public class TileRotation {

	/**
	 * Picks a coordinate inside an 8-unit square by the low two bits of rotation:
	 * x, y, 7 - x or 7 - y.
	 */
    public static int wrapX8(int x, int y, int rotation) {
	// Only the low two bits count, so rotation 5 acts as 1 and -1 acts as 3.
	rotation &= 0x3;
	if (rotation == 0)
	    return x;
	if (rotation == 1)
	    return y;
	if (rotation == 2)
	    return 7 - x;
	// Rotation 3 gives the mirrored y. In an 8-unit square, y = 2 gives 5.
	return 7 - y;
    }

    /**
     * Picks a coordinate inside an 8-unit square by the low two bits of rotation:
     * x, y, 7 - x or 7 - y.
     */
    public static int wrapY8(int x, int y, int rotation) {
	rotation &= 0x3;
	if (rotation == 0)
	    return x;
	if (rotation == 1)
	    return y;
	if (rotation == 2)
	    return 7 - x;
	return 7 - y;
    }

    /**
     * Picks a coordinate inside a 4096-unit square by the low two bits of rotation:
     * x, y, 4095 - x or 4095 - y.
     */
    public static int wrapX12(int x, int y, int rotation) {
	rotation &= 0x3;
	if (rotation == 0)
	    return x;
	if (rotation == 1)
	    return y;
	if (2 == rotation)
	    return 4095 - x;
	return 4095 - y;
    }

    /**
     * Picks a coordinate inside an 8-unit square by the low two bits of rotation:
     * x, y, 7 - x or 7 - y.
     */
    public static int mirrorX8(int x, int y, int rotation) {
	rotation &= 0x3;
	if (rotation == 0)
	    return x;
	if (rotation == 1)
	    return y;
	if (rotation == 2) {
	    return 7 - x;
	}
	return 7 - y;
    }

    /**
     * Picks a coordinate inside an 8-unit square by the low two bits of rotation:
     * y, 7 - x, 7 - y or x.
     */
    public static int rotateCw8(int x, int y, int rotation) {
	rotation &= 0x3;
	if (rotation == 0)
	    return y;
	if (1 == rotation)
	    return 7 - x;
	if (2 == rotation)
	    return 7 - y;
	return x;
    }

    /**
     * Like {@link TileRotation#wrapX8}, but the flipped results are shifted back by the
     * object's size; the sizes are swapped when orientation is odd.
     */
    public static int rotateBounded8(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
	// An odd orientation swaps the footprint, so a 3x1 object is handled as 1x3 before flipping.
	if (1 == (orientation & 0x1)) {
	    int swap = sizeX;
	    sizeX = sizeY;
	    sizeY = swap;
	}
	rotation &= 0x3;
	if (rotation == 0)
	    return x;
	if (rotation == 1)
	    return y;
	// The flip is taken from the object's far edge so it still covers the same cells. For x = 2
	// and sizeX = 3 (cells 2..4) the result is 3, giving cells 3..5.
	if (rotation == 2)
	    return 7 - x - (sizeX - 1);
	return 7 - y - (sizeY - 1);
    }

    /**
     * Picks a coordinate inside an 8-unit square by the low two bits of rotation:
     * y, 7 - x, 7 - y or x.
     */
    public static int rotateCcw8(int x, int y, int rotation) {
	rotation &= 0x3;
	if (rotation == 0)
	    return y;
	if (1 == rotation)
	    return 7 - x;
	if (2 == rotation)
	    return 7 - y;
	return x;
    }

    /**
     * Picks a coordinate inside an 8-unit square by the low two bits of rotation:
     * y, 7 - x, 7 - y or x.
     */
    public static int rotateCcwAlt8(int x, int y, int rotation) {
	rotation &= 0x3;
	if (rotation == 0)
	    return y;
	if (1 == rotation)
	    return 7 - x;
	if (2 == rotation)
	    return 7 - y;
	return x;
    }

    /**
     * Picks a coordinate inside a 4096-unit square by the low two bits of rotation:
     * x, y, 4095 - x or 4095 - y.
     */
    public static int mirrorX12(int x, int y, int rotation) {
	rotation &= 0x3;
	if (rotation == 0)
	    return x;
	if (rotation == 1)
	    return y;
	if (2 == rotation)
	    return 4095 - x;
	return 4095 - y;
    }

    /**
     * Error is not a RuntimeException, so the catch never runs and every construction attempt ends
     * with the Error.
     */
    TileRotation() throws Throwable {
	try {
	    throw new Error();
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, "of.<init>(" + ')');
	}
    }

    /**
     * Picks a coordinate inside a 4096-unit square by the low two bits of rotation:
     * x, y, 4095 - x or 4095 - y.
     */
    public static int wrapX12Alt(int x, int y, int rotation) {
	rotation &= 0x3;
	if (rotation == 0)
	    return x;
	if (rotation == 1)
	    return y;
	if (2 == rotation)
	    return 4095 - x;
	return 4095 - y;
    }

    /**
     * Picks a coordinate inside a 4096-unit square by the low two bits of rotation:
     * y, 4095 - x, 4095 - y or x.
     */
    public static int rotateCw12(int x, int y, int rotation) {
	rotation &= 0x3;
	if (rotation == 0)
	    return y;
	if (rotation == 1)
	    return 4095 - x;
	if (rotation == 2)
	    return 4095 - y;
	return x;
    }

    /**
     * Picks a coordinate inside a 4096-unit square by the low two bits of rotation:
     * y, 4095 - x, 4095 - y or x.
     */
    public static int rotateCw12Alt(int x, int y, int rotation) {
	rotation &= 0x3;
	if (rotation == 0)
	    return y;
	if (rotation == 1)
	    return 4095 - x;
	if (rotation == 2)
	    return 4095 - y;
	return x;
    }

    /**
     * Picks a coordinate inside an 8-unit square by the low two bits of rotation:
     * y, 7 - x, 7 - y or x.
     */
    public static int rotateCcw8Alt(int x, int y, int rotation) {
	rotation &= 0x3;
	if (rotation == 0)
	    return y;
	if (1 == rotation)
	    return 7 - x;
	if (2 == rotation)
	    return 7 - y;
	return x;
    }

    /**
     * Like {@link TileRotation#rotateCw8}, but the flipped results are shifted back by the
     * object's size; the sizes are swapped when orientation is odd.
     */
    public static int rotateBoundedAlt(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
	// Same swap as in rotateBounded8, but here rotations 1 and 2 are the flipped cases.
	if (1 == (orientation & 0x1)) {
	    int swap = sizeX;
	    sizeX = sizeY;
	    sizeY = swap;
	}
	rotation &= 0x3;
	if (0 == rotation)
	    return y;
	// Worked example: x = 0 and sizeX = 2 give 6, so cells 0..1 map to 6..7.
	if (rotation == 1)
	    return 7 - x - (sizeX - 1);
	if (2 == rotation)
	    return 7 - y - (sizeY - 1);
	return x;
    }

    /**
     * Like {@link TileRotation#rotateCw8}, but the flipped results are shifted back by the
     * object's size; the sizes are swapped when orientation is odd.
     * note this method yields the same result as {@link TileRotation#rotateBoundedAlt}
     */
    public static int rotateBoundedAlt2(int x, int y, int rotation, int sizeX, int sizeY, int orientation) {
	if (1 == (orientation & 0x1)) {
	    int swap = sizeX;
	    sizeX = sizeY;
	    sizeY = swap;
	}
	rotation &= 0x3;
	if (0 == rotation)
	    return y;
	if (rotation == 1)
	    return 7 - x - (sizeX - 1);
	if (2 == rotation)
	    return 7 - y - (sizeY - 1);
	return x;
    }

    /**
     * Builds a new array on every call, so a caller may change it freely. The argument is not
     * used.
     */
    public static FieldMode[] typeList(int i) {
	try {
	    return (new FieldMode[] { FieldMode.DIRECT, FieldMode.TRACKED, FieldMode.RESET_ON_CLEAR });
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, "of.v(" + ')');
	}
    }

    /**
     * A name that does not resolve (-1) gives an empty set rather than an error.
     */
    public static TileSet loadTileSet(FileStore2 filestore, String name, boolean includeFlagged, int i) {
	try {
	    int groupId = filestore.resolveName(name, (byte) -70);
	    if (-1 == groupId)
		return new TileSet(0);
	    int[] fileIds = filestore.getFileIds(groupId, 51510461);
	    TileSet tileset = new TileSet(fileIds.length);
	    // Each file is read once, in order. Kept entries are packed from index 0, and a skipped
	    // file lowers the count instead of using a slot.
	    for (int entryIndex = 0, fileIndex = 0; entryIndex < tileset.count * 313074405;) {
		ByteBuffer2 bytebuffer2 = new ByteBuffer2(filestore.getFileData(groupId, fileIds[fileIndex++], -1129094823));
		int id = bytebuffer2.readIntBE((byte) 1);
		int value = bytebuffer2.readUnsignedShort((byte) -41);
		int flag = bytebuffer2.readUnsignedByte(1081810808);
		// Entries with flag 1 are dropped unless includeFlagged is set. Any other flag value is
		// always kept.
		if (includeFlagged || 1 != flag) {
		    tileset.coords[entryIndex] = id;
		    tileset.elementIds[entryIndex] = value;
		    entryIndex++;
		} else
		    tileset.count -= 742050541;
	    }
	    return tileset;
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, "of.v(" + ')');
	}
    }

    /**
     * Eases the camera from its start values toward its target over 100 game cycles. From 100
     * cycles on, the transition fields are reset instead.
     */
    static final void updateCameraShake(int i, int unused) {
	try {
	    int elapsed = (client.cycle - 140078041 * client.cameraTransitionStart);
	    if (elapsed >= 100) {
		OpcodeHelper.threadCount = MiscUtil.getLayoutMode((byte) 117) * -1716685825;
		BlendTier.tickCount = 2099069843;
		ConditionGate.timerTicks = 1892442087;
	    } else {
		// cubic ease-out over 100 cycles
		float f = 1.0F - (100 - elapsed) * (100 - elapsed) * (100 - elapsed) / 1E06F;
		int delta;
		if (MiscUtil.getLayoutMode((byte) 25) == 5) {
		    Item item = (CameraController.cameraState.getViewController((byte) -103).getSubBounds(-1727786011));
		    Tile tile = client.scene.getBaseTile(-629783893);
		    // 2607.59 is 16384 / (2 * pi), which turns radians into units where 0x3fff masks one
		    // full turn. Yaw uses the negated factor.
		    CacheTable.sharedMarker = ((int) (CameraController.cameraState.getAngleX(-214759097) * 2607.5945876176133) & 0x3fff) * -1093455495;
		    ViewConfig.cameraYaw = ((int) (CameraController.cameraState.getYawAngle((byte) -44) * -2607.5945876176133) & 0x3fff) * 68806549;
		    OuterCodec.scriptCount = 0;
		    // The target zoom comes from the field of view: viewport / (4 * tan(fov / 2)).
		    delta = ((int) (client.viewportSize * -1622824915 / (4.0 * Math.tan(CameraController.cameraState.getAtAngleAlt(-784622175) / 2.0F))) - 2075642241 * CameraStartZoom.startZoom);
		    client.viewScale = (int) (2075642241 * CameraStartZoom.startZoom + f * delta) * -987743913;
		    delta = -225615565 * item.x - 1615688192 * tile.x - 2080095013 * CameraStartPosition.startX;
		    MapEdgeSettings.cameraX = (int) (2080095013 * CameraStartPosition.startX + f * delta) * 2092505329;
		    delta = -(item.y * -1595048173) - (-1449147941 * ActionType.tickCount);
		    SceneTileLoader.pendingCount = (int) (-1449147941 * ActionType.tickCount + f * delta) * 1229534249;
		    delta = item.z * -2070437997 - tile.y * -956248576 - -1677953135 * AbstractValueTable.typeCount;
		    CameraPosition.z = (int) (-1677953135 * AbstractValueTable.typeCount + f * delta) * 410760867;
		    // The masked difference lies in 0..16383, so only the upper wrap can apply. A
		    // difference of 15000 becomes -1384, which turns the short way round.
		    delta = 1553083325 * ViewConfig.cameraYaw - 2081863189 * CameraStartRotation.startYaw & 0x3fff;
		    if (delta > 8192)
			delta -= 16384;
		    else if (delta < -8192)
			delta += 16384;
		} else {
		    // Pitch is held at or above the minimum pitch shifted down by 8. While shake slot 4 is
		    // on, it is also held at or above 128 plus that slot's amount.
		    int pitch = client.cameraPitch;
		    if (113502949 * client.minimumPitch >> 8 > pitch)
			pitch = 113502949 * client.minimumPitch >> 8;
		    if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > pitch)
			pitch = 128 + client.shakeAmplitude[4];
		    int yaw = (-1322028075 * client.cameraJitterZ + client.cameraYaw & 0x3fff);
		    ColorVector colorvector = (PackedRecordTable.instance.getState().position);
		    // The distance grows with pitch. Pitch 256 gives (600 + 32 * 3) << 2 = 2784.
		    ChannelMode.positionCamera(-611909063 * PriorityLevel.lineCount, (Sentinel.getTileValue((int) colorvector.x, (int) colorvector.z, 1613935135 * ClientVars.plane, -974398881) - (-730775529 * client.cameraHeightOffset)), MapPosition.lineIndex * 164842417, pitch, (yaw), (600 + (pitch >> 3) * 3) << 2, i, (byte) 30);
		    delta = (int) (CameraStartPosition.startX * 2080095013 + f * (-1521821679 * MapEdgeSettings.cameraX - 2080095013 * CameraStartPosition.startX));
		    MapEdgeSettings.cameraX = 2092505329 * delta;
		    delta = (int) (ActionType.tickCount * -1449147941 + f * (1820829721 * SceneTileLoader.pendingCount - -1449147941 * ActionType.tickCount));
		    SceneTileLoader.pendingCount = 1229534249 * delta;
		    delta = (int) (-1677953135 * AbstractValueTable.typeCount + f * (300002571 * CameraPosition.z - -1677953135 * AbstractValueTable.typeCount));
		    CameraPosition.z = 410760867 * delta;
		    delta = (int) (SceneScript.tickCounter * 469838591 + f * (-125998903 * CacheTable.sharedMarker - SceneScript.tickCounter * 469838591));
		    CacheTable.sharedMarker = -1093455495 * delta;
		    // Not masked here, so both wrap checks below can fire.
		    delta = ViewConfig.cameraYaw * 1553083325 - CameraStartRotation.startYaw * 2081863189;
		    if (delta > 8192)
			delta -= 16384;
		    else if (delta < -8192)
			delta += 16384;
		}
		// The yaw is interpolated along the wrapped delta and then masked back into 0..16383 on
		// the next line.
		ViewConfig.cameraYaw = 68806549 * (int) (CameraStartRotation.startYaw * 2081863189 + f * delta);
		ViewConfig.cameraYaw = 68806549 * (ViewConfig.cameraYaw * 1553083325 & 0x3fff);
		client.viewScale = (int) (CameraStartZoom.startZoom * 2075642241 + f * (client.viewScale * -2114731417 - CameraStartZoom.startZoom * 2075642241)) * -987743913;
	    }
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, "of.gh(" + ')');
	}
    }

    /**
     * Returns a new two-element array on each call. The argument is not used.
     */
    static MoveState[] rjTypeList(int i) {
	try {
	    return (new MoveState[] { MoveState.FIRST, MoveState.SECOND });
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, "of.v(" + ')');
	}
    }
}
