/*
 * Resolves one renderable in the current scene for a fixed anchor tile, a shape index and an
 * expected id. Each lookup subtracts the scene base tile from the anchor, rejects coordinates
 * outside the scene size and dispatches on the client.sceneIds entry: wall, wall decoration, game
 * object or floor decoration. The matching methods add one more check, that the found renderable's
 * id equals level. The static helpers grow a keyed int array cache and run a bit-set script
 * operation.
 */
package unnamed;

/**
 * Finds the renderable at an anchor tile. It converts the anchor to scene-relative coordinates,
 * checks bounds, then chooses a lookup from the scene layer of its loc shape (client.sceneIds[plane]).
 */
public class SceneTileLocator {
    /**
     * World tile whose position, made relative to the scene base, selects the tile to search.
     */
    final Tile anchor;
    /**
     * Stored multiplied by a constant and used only as an index into client.sceneIds.
     */
    final int plane;
    /**
     * Stored multiplied by a constant and compared against the renderable's getId result.
     */
    final int level;

    /**
     * If the products give 3205 for the anchor x and 3200 for the base x, sizeRelativeX is 5,
     * which is accepted only while below getSizeX. Any negative or too-large offset returns null
     * before the scene is touched.
     */
    Renderable2 getSceneTile() {
        // The anchor's plane product is passed as the first argument to every layer getter.
        int planeIndex = anchor.plane * 87860745;
        Tile origin = client.scene.getBaseTile(-1830913569);
        int sizeRelativeX = anchor.x * -223336775 - origin.x * -223336775;
        int sizeRelativeY = anchor.y * 2078507111 - origin.y * 2078507111;
        if (sizeRelativeX < 0 || sizeRelativeY < 0 || sizeRelativeX >= client.scene.getSizeX((byte) -43) || sizeRelativeY >= client.scene.getHeight((byte) 0))
            return null;
        SceneData layer = client.scene.getScene(1102131991);
        // No scene data means nothing can be looked up, so null is returned.
        if (null == layer) return null;
        // sceneIds values 0 to 3 pick a layer getter; any other value returns null.
        switch (getPlaneChecked(991218926)) {
            case 0:
                return (Renderable2) client.scene.getScene(-437291493).getWall(planeIndex, sizeRelativeX, sizeRelativeY, (byte) 3);
            case 1:
                return (Renderable2) client.scene.getScene(-1483855311).getWallDecoration(planeIndex, sizeRelativeX, sizeRelativeY, 2080968111);
            case 2:
                // Only the type 2 lookup also takes client.objectFilter.
                return (Renderable2) client.scene.getScene(-598648429).getGameObject(planeIndex, sizeRelativeX, sizeRelativeY, client.objectFilter, (short) 30417);
            case 3:
                return (Renderable2) client.scene.getScene(105204202).getFloorDecoration(planeIndex, sizeRelativeX, sizeRelativeY, 1373598444);
            default:
                return null;
        }
    }

    /**
     * The int argument is not read.
     */
    int getPlaneChecked(int ignored) {
        try {
            // A shape outside sceneIds throws, and the exception is wrapped here.
            return client.sceneIds[2087866423 * plane];
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wr.v(" + ')');
        }
    }

    /**
     * Same array read as getPlaneChecked but without wrapping, so an out-of-range plane throws a
     * bare ArrayIndexOutOfBoundsException.
     */
    int getPlaneIndex() {
        return client.sceneIds[2087866423 * plane];
    }

    /**
     * Same bounds check and layer dispatch as getSceneTile, with any RuntimeException rethrown
     * wrapped with a method tag.
     */
    Renderable2 getSceneTileChecked(byte ignored) {
        try {
            int planeIndex = anchor.plane * 87860745;
            Tile origin = client.scene.getBaseTile(62438569);
            int sizeRelativeX = anchor.x * -223336775 - origin.x * -223336775;
            int sizeRelativeY = anchor.y * 2078507111 - origin.y * 2078507111;
            if (sizeRelativeX < 0 || sizeRelativeY < 0 || sizeRelativeX >= client.scene.getSizeX((byte) 17) || sizeRelativeY >= client.scene.getHeight((byte) 0))
                return null;
            SceneData layer = client.scene.getScene(-1160147224);
            if (null == layer) return null;
            switch (getPlaneChecked(1479733269)) {
                case 0:
                    return (Renderable2) client.scene.getScene(945491678).getWall(planeIndex, sizeRelativeX, sizeRelativeY, (byte) 3);
                case 1:
                    return (Renderable2) client.scene.getScene(-574250905).getWallDecoration(planeIndex, sizeRelativeX, sizeRelativeY, -1438578081);
                case 2:
                    return (Renderable2) client.scene.getScene(-1311675990).getGameObject(planeIndex, sizeRelativeX, sizeRelativeY, client.objectFilter, (short) 25533);
                case 3:
                    return (Renderable2) client.scene.getScene(1638826437).getFloorDecoration(planeIndex, sizeRelativeX, sizeRelativeY, 1199708414);
                default:
                    return null;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wr.h(" + ')');
        }
    }

    /**
     * Identical to getPlaneIndex.
     */
    int getPlaneOffset() {
        return client.sceneIds[2087866423 * plane];
    }

    /**
     * Identical to getPlaneIndex.
     */
    int getPlaneBase() {
        return client.sceneIds[2087866423 * plane];
    }

    /**
     * A null result covers two cases: no renderable at the tile, or one whose id differs from the
     * level product.
     */
    public Renderable2 getMatchingTile() {
        Renderable2 tile = getSceneTileChecked((byte) 10);
        if (tile == null) return null;
        if (tile.getId((byte) 70) != -710634531 * level) return null;
        return tile;
    }

    /**
     * Same check as getMatchingTile; only the byte passed to getId differs.
     */
    public Renderable2 getMatchingTileAlt() {
        Renderable2 tile = getSceneTileChecked((byte) 10);
        if (tile == null) return null;
        if (tile.getId((byte) -36) != -710634531 * level) return null;
        return tile;
    }

    /**
     * Same id match as getMatchingTile, with the exception wrapped.
     */
    public Renderable2 getMatchingTileChecked(byte ignored) {
        try {
            Renderable2 tile = getSceneTileChecked((byte) 10);
            if (tile == null) return null;
            if (tile.getId((byte) -73) != -710634531 * level) return null;
            return tile;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wr.t(" + ')');
        }
    }

    /**
     * Same dispatch as getSceneTile, unwrapped.
     */
    Renderable2 getSceneTileRaw() {
        int planeIndex = anchor.plane * 87860745;
        Tile origin = client.scene.getBaseTile(804931339);
        int sizeRelativeX = anchor.x * -223336775 - origin.x * -223336775;
        int sizeRelativeY = anchor.y * 2078507111 - origin.y * 2078507111;
        if (sizeRelativeX < 0 || sizeRelativeY < 0 || sizeRelativeX >= client.scene.getSizeX((byte) -75) || sizeRelativeY >= client.scene.getHeight((byte) 0))
            return null;
        SceneData layer = client.scene.getScene(1255523087);
        if (null == layer) return null;
        switch (getPlaneChecked(1606812963)) {
            case 0:
                return (Renderable2) client.scene.getScene(-1041610198).getWall(planeIndex, sizeRelativeX, sizeRelativeY, (byte) 3);
            case 1:
                return (Renderable2) client.scene.getScene(731617788).getWallDecoration(planeIndex, sizeRelativeX, sizeRelativeY, 1634274123);
            case 2:
                return (Renderable2) client.scene.getScene(903582275).getGameObject(planeIndex, sizeRelativeX, sizeRelativeY, client.objectFilter, (short) 20877);
            case 3:
                return (Renderable2) client.scene.getScene(-30456311).getFloorDecoration(planeIndex, sizeRelativeX, sizeRelativeY, 1777963226);
            default:
                return null;
        }
    }

    /**
     * The third argument is not stored; plane and level are kept multiplied by constants.
     */
    public SceneTileLocator(Tile anchor, int plane, int ignored, int level) {
        try {
            this.anchor = anchor;
            this.plane = plane * 226387335;
            this.level = level * 1164532853;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wr.<init>(" + ')');
        }
    }

    /**
     * Finds or creates the IntArrayCache for the combined key and writes key and value at
     * slotIndex, growing both arrays when needed. Writing to a slot that is already used
     * overwrites it.
     */
    static void storeLevelData(int groupKey, int slotIndex, int key, int value, boolean highBit, int ignored) {
        try {
            // int-level OR, then sign-extended to long
            long combined = groupKey | (highBit ? Integer.MIN_VALUE : 0);
            // A miss creates an empty cache and registers it under the same combined key, so later
            // calls find it.
            IntArrayCache cache = (IntArrayCache) IntArrayCache.cache.findNode(combined);
            if (cache == null) {
                cache = new IntArrayCache();
                IntArrayCache.cache.insertNode(cache, combined);
            }
            if (cache.keys.length <= slotIndex) {
                // With length 2 and slotIndex 4, the new arrays have length 5, slots 2 and 3 get
                // key -1 and value 0, and slot 4 is written below.
                int[] newKeys = new int[slotIndex + 1];
                int[] newValues = new int[slotIndex + 1];
                for (int i = 0; i < cache.keys.length; i++) {
                    newKeys[i] = cache.keys[i];
                    newValues[i] = cache.values[i];
                }
                for (int i = cache.keys.length; i < slotIndex; i++) {
                    newKeys[i] = -1;
                    newValues[i] = 0;
                }
                cache.keys = newKeys;
                cache.values = newValues;
            }
            // A negative slotIndex skips the growth step and throws here, and the exception is
            // rethrown wrapped.
            cache.keys[slotIndex] = key;
            cache.values[slotIndex] = value;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wr.b(" + ')');
        }
    }

    static final void stackBitSet(ScriptState state, int ignored) {
        try {
            state.intStackSize -= -996856566;
            int bits = state.intStack[state.intStackSize * 2086400589];
            int bitIndex = state.intStack[2086400589 * state.intStackSize + 1];
            // The shift uses only the low five bits of bitIndex, so 33 sets bit 1. For example,
            // bits 1 with bitIndex 3 gives 9.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = bits | 1 << bitIndex;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "wr.abt(" + ')');
        }
    }
}
