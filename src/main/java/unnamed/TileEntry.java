/*
 * Reads one entry from a ByteBuffer2: a CompressionType chosen by an unsigned byte, an id int, and
 * for kinds other than UNCOMPRESSED a further offset int. For UNCOMPRESSED the offset is derived
 * from the id instead of being read. Fields are stored multiplied by one constant, and the getters
 * multiply by another before returning. Static helpers run script steps on a ScriptState and
 * sample a height from the loaded scene.
 */
package unnamed;

public class TileEntry {

	final int offset;
	
    final CompressionType kind;
    final int id;
    public static ArrayUtil defaultType;

    TileEntry(ByteBuffer2 data) {
	try {
	    this.kind = ((CompressionType) EnumLookup.forId(CompressionType.allValues((short) -10845), data.readUnsignedByte(1178940112), 606773058));
	    this.id = data.readIntBE((byte) 1) * -525922563;
	    // An UNCOMPRESSED entry reads no second int, so it consumes one byte and one int from the
	    // buffer, against one byte and two ints for the other kinds.
	    if (CompressionType.UNCOMPRESSED != this.kind)
		this.offset = data.readIntBE((byte) 1) * 358812033;
	    else
		this.offset = this.id * 1240278485;
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, "og.<init>(" + ')');
	}
    }

    /**
     * These id getters all return the same value; some also wrap runtime exceptions.
     */
    int getTileIndex() {
	return this.id * 1495137877;
    }

    int getTileIndexAlt() {
	return this.id * 1495137877;
    }

    int getTileIdFor(int i) {
	try {
	    return this.id * 1495137877;
	} catch (RuntimeException runtimeexception) {
	    throw (SegmentState.wrapException(runtimeexception, "og.t(" + ')'));
	}
    }

    int getTileIndexRaw() {
	return this.id * 1495137877;
    }

    CompressionType getKindFor(int i) {
	try {
	    return this.kind;
	} catch (RuntimeException runtimeexception) {
	    throw (SegmentState.wrapException(runtimeexception, "og.v(" + ')'));
	}
    }

    CompressionType getKind() {
	return this.kind;
    }

    CompressionType getKindAlt() {
	return this.kind;
    }

    CompressionType getKindRaw() {
	return this.kind;
    }

    /**
     * For an UNCOMPRESSED entry this value comes from the id, not from the buffer.
     */
    int getOffset(int i) {
	try {
	    return -1164495231 * this.offset;
	} catch (RuntimeException runtimeexception) {
	    throw (SegmentState.wrapException(runtimeexception, "og.h(" + ')'));
	}
    }

    int getOffsetNeg() {
	return -1164495231 * this.offset;
    }

    // Pops two ints and jumps by the current operand when they are equal.
    static final void stepLoopCounter(ScriptState script_state, int i) {
	try {
	    script_state.intStackSize -= -996856566;
	    // The two compared values sit at the lowered stack size and one above it; the jump amount
	    // is read from intOperands at the current programCounter.
	    if (script_state.intStack[1 + script_state.intStackSize * 2086400589] == script_state.intStack[2086400589 * script_state.intStackSize])
		script_state.programCounter += script_state.intOperands[2015319449 * script_state.programCounter] * -926470487;
	} catch (RuntimeException runtimeexception) {
	    throw (SegmentState.wrapException(runtimeexception, ("og.x(" + ')')));
	}
    }

    static final void runLeftTile(ScriptState script_state, int i) {
	try {
	    // useSecondary chooses which frame supplies the location and region that are passed on.
	    WorldSelector worldselector = (script_state.useSecondary) ? script_state.secondaryFrame : script_state.primaryFrame;
	    ScriptOpcodes.executeScriptCommand((worldselector.location), (worldselector.region), script_state, (byte) -43);
	} catch (RuntimeException runtimeexception) {
	    throw (SegmentState.wrapException(runtimeexception, ("og.cw(" + ')')));
	}
    }

    static final void runRightTile(ScriptState script_state, int i) {
	try {
	    WorldSelector worldselector = (script_state.useSecondary) ? script_state.secondaryFrame : script_state.primaryFrame;
	    SceneScript.applyPlayerMove((worldselector.location), (worldselector.region), script_state, 997656947);
	} catch (RuntimeException runtimeexception) {
	    throw (SegmentState.wrapException(runtimeexception, ("og.du(" + ')')));
	}
    }
    
    /**
     * Returns the height map value at the given world position on the given plane,
     * moving one plane up where bit 2 of the plane-1 tile flags is set.
     */
    public static final int sampleTileCost(int worldX, int worldY, int tileX, int tileY, int plane, int unused) {
	try {
	    // With no scene loaded there is nothing to sample, so the result is 0.
	    if (client.scene.getScene(258290972) == null)
		return 0;
	    // Only planes below 3 can be raised by one; higher planes are sampled as given.
	    if (plane < 3) {
		Utf8Reader tileflagmap = client.scene.getTileFlags(-335698725);
		// Shifting by 9 divides by 512, so worldX 1536 gives sector 3.
		int sectorX = worldX >> 9;
		int sectorY = worldY >> 9;
		// Sectors must also be at least 1, because the edge checks below read index sector - 1.
		if ((tileX < 0 || tileY < 0 || tileX > client.scene.getSizeX((byte) -18) - 1 || tileY > client.scene.getHeight((byte) 0) - 1)
		    || (sectorX < 1 || sectorY < 1 || sectorX > client.scene.getSizeX((byte) -63) - 1 || sectorY > client.scene.getHeight((byte) 0) - 1))
		    return 0;
		boolean occupied = ((tileflagmap.tileFlags[1][worldX >> 9][worldY >> 9]) & 0x2) != 0;
		// When worldX lies exactly on a tile edge (for example 1024), the flags of the two tiles
		// either side are compared, and if they differ, the flag of tileX, tileY decides.
		if (0 == (worldX & 0x1ff)) {
		    boolean wallH = (tileflagmap.tileFlags[1][sectorX - 1][worldY >> 9] & 0x2) != 0;
		    boolean wallH2 = (tileflagmap.tileFlags[1][sectorX][worldY >> 9] & 0x2) != 0;
		    if (wallH != wallH2)
			occupied = (tileflagmap.tileFlags[1][tileX][tileY] & 0x2) != 0;
		}
		// The same edge rule is applied along Y.
		if (0 == (worldY & 0x1ff)) {
		    boolean wallV = (tileflagmap.tileFlags[1][worldX >> 9][sectorY - 1] & 0x2) != 0;
		    boolean wallV2 = (tileflagmap.tileFlags[1][worldX >> 9][sectorY] & 0x2) != 0;
		    if (wallV != wallV2)
			occupied = (tileflagmap.tileFlags[1][tileX][tileY] & 0x2) != 0;
		}
		if (occupied)
		    plane++;
	    }
	    return client.scene.getScene(614274519).levels[plane].sampleBounded(worldX, worldY, (byte) -1);
	} catch (RuntimeException runtimeexception) {
	    throw (SegmentState.wrapException(runtimeexception, ("og.im(" + ')')));
	}
    }
}
