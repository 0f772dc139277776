/*
 * Defines an effect that launches a moving object from a start point to an end point and queues it
 * on client.projectiles. Each endpoint is either a packed tile coordinate read from the buffer or
 * the position of an actor taken from WorldDataLoader.groups. The constructor's two mode arguments
 * choose the source for each endpoint. updateEffect, applyParameter and resetEffect compute the
 * same endpoints and plane, build a FollowingObject, send it toward the end height and append it.
 * isEnabled, canRemove and isVisible each report whether the definition's page and that page's
 * model definition are both loaded.
 */
package unnamed;

public class SpawnLocationTask extends EffectBase {
    final int offsetY;
    final int definitionId;
    final int level;
    final int planeIndex;
    final int widthTiles;
    /**
     * With MODE_ZERO an endpoint is read as a packed coordinate. Any other mode reads an actor
     * index instead.
     */
    static final int MODE_ONE = 1;
    final int widthScale;
    final int planeAlt;
    static final int MODE_ZERO = 0;
    final int originY;
    final int originX;
    final int offsetX;
    final int clipOffset;
    final int extent;
    final int tileSize;
    
    @Override
	public void updateEffect() {
        int startX;
        int startY;
        int startPlane;
        // A non-negative origin selects the coordinate start: tile values scaled and offset by
        // 256, with the plane taken from level. Otherwise the start actor's x and z and its plane
        // are used.
        if (originX * -1717266231 >= 0) {
            startX = originX * 1227985408 + 256;
            startY = 1859654144 * originY + 256;
            startPlane = level * 1537231763;
        } else {
            Actor actor = WorldDataLoader.groups[planeIndex * 22765119].getModel(25240908);
            ColorVector point = actor.getState().position;
            startX = (int) point.x;
            startY = (int) point.z;
            startPlane = actor.plane;
        }
        int endX;
        int endY;
        if (offsetX * -2106859903 >= 0) {
            endX = offsetX * -675479040 + 256;
            endY = 256 + -331432448 * offsetY;
        } else {
            Actor actor = WorldDataLoader.groups[planeAlt * 481008389].getModel(-1552093215);
            ColorVector point = actor.getState().position;
            endX = (int) point.x;
            endY = (int) point.z;
            // A negative start plane is replaced by the end actor's plane. This way the plane can
            // come from whichever endpoint is an actor.
            if (startPlane < 0) startPlane = actor.plane;
        }
        SceneData player = client.scene.getScene(-1245863069);
        // The value is shifted left two bits, so a value of 5 gives 20.
        int boost = tileSize * -1886613725 << 2;
        // Start and end plane both take startPlane. The start cycle and the widthTiles term here
        // must match those passed to applyPosition below, or the two calls describe different
        // arrivals.
        FollowingObject spawn = new FollowingObject(player, definitionId * -1701283579, startPlane, startPlane, startX, startY, widthScale * -1019382571 << 2, client.cycle, -990836133 * clipOffset + client.cycle, -233663253 * extent, boost, 22765119 * planeIndex + 1, 1 + 481008389 * planeAlt, widthTiles * -143717287 << 2, false, 0, 0);
        // The end height is the tile value at the end point on startPlane, minus the widthTiles
        // term shifted left two bits.
        spawn.moveTowardsChecked(endX, endY, Sentinel.getTileValue(endX, endY, startPlane, -974398881) - (-143717287 * widthTiles << 2), client.cycle, 1099999614);
        client.projectiles.addLast(new AppHolder(spawn), -562547311);
    }
    
    @Override
	public void applyParameter(int index) {
        try {
            if (this.originX * -1717266231 >= 0) {
                int startX = this.originX * 1227985408 + 256;
                int startY = 1859654144 * originY + 256;
                int startPlane = level * 1537231763;
                int endX;
                int endY;
                if (offsetX * -2106859903 >= 0) {
                    endX = offsetX * -675479040 + 256;
                    endY = 256 + -331432448 * offsetY;
                } else {
                    Actor actor = WorldDataLoader.groups[planeAlt * 481008389].getModel(-2145787899);
                    ColorVector point = actor.getState().position;
                    endX = (int) point.x;
                    endY = (int) point.z;
                    if (startPlane < 0) startPlane = actor.plane;
                }
                SceneData player = client.scene.getScene(1896212036);
                int boost = tileSize * -1886613725 << 2;
                FollowingObject spawn = new FollowingObject(player, definitionId * -1701283579, startPlane, startPlane, startX, startY, widthScale * -1019382571 << 2, client.cycle, -990836133 * clipOffset + client.cycle, -233663253 * extent, boost, 22765119 * planeIndex + 1, 1 + 481008389 * planeAlt, widthTiles * -143717287 << 2, false, 0, 0);
                spawn.moveTowardsChecked(endX, endY, Sentinel.getTileValue(endX, endY, startPlane, -974398881) - (-143717287 * widthTiles << 2), client.cycle, -510407261);
                client.projectiles.addLast(new AppHolder(spawn), 426994987);
            } else {
                Actor actor = WorldDataLoader.groups[planeIndex * 22765119].getModel(251252263);
                ColorVector point = actor.getState().position;
                int startX = (int) point.x;
                int startY = (int) point.z;
                int startPlane = actor.plane;
                int endX;
                int endY;
                if (offsetX * -2106859903 >= 0) {
                    endX = offsetX * -675479040 + 256;
                    endY = 256 + -331432448 * offsetY;
                } else {
                    actor = WorldDataLoader.groups[planeAlt * 481008389].getModel(-2145787899);
                    point = actor.getState().position;
                    endX = (int) point.x;
                    endY = (int) point.z;
                    if (startPlane < 0) startPlane = actor.plane;
                }
                SceneData player = client.scene.getScene(1896212036);
                int boost = tileSize * -1886613725 << 2;
                FollowingObject spawn = new FollowingObject(player, definitionId * -1701283579, startPlane, startPlane, startX, startY, widthScale * -1019382571 << 2, client.cycle, -990836133 * clipOffset + client.cycle, -233663253 * extent, boost, 22765119 * planeIndex + 1, 1 + 481008389 * planeAlt, widthTiles * -143717287 << 2, false, 0, 0);
                spawn.moveTowardsChecked(endX, endY, Sentinel.getTileValue(endX, endY, startPlane, -974398881) - (-143717287 * widthTiles << 2), client.cycle, -510407261);
                client.projectiles.addLast(new AppHolder(spawn), 426994987);
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adh.t(" + ')');
        }
    }
    
    @Override
	boolean isEnabled(byte unused) {
        try {
            CachedPage page = RequirementPair.spriteCache.getPageChecked(-1701283579 * definitionId, -461402602);
            // The non-short-circuit & means the model definition is loaded and queried even when
            // the page itself is not loaded yet.
            boolean ready = page.isLoaded((byte) -100);
            ModelDefinition descriptor = ScriptLoader.loader.loadEntry(page.animationId * -1547443421, 2114343506);
            boolean result = ready & descriptor.isLoaded(-889955558);
            return result;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adh.a(" + ')');
        }
    }
    
    @Override
	public void resetEffect() {
        int startX;
        int startY;
        int startPlane;
        if (originX * -1717266231 >= 0) {
            startX = originX * 1227985408 + 256;
            startY = 1859654144 * originY + 256;
            startPlane = level * 1537231763;
        } else {
            Actor actor = WorldDataLoader.groups[planeIndex * 22765119].getModel(-747156301);
            ColorVector point = actor.getState().position;
            startX = (int) point.x;
            startY = (int) point.z;
            startPlane = actor.plane;
        }
        int endX;
        int endY;
        if (offsetX * -2106859903 >= 0) {
            endX = offsetX * -675479040 + 256;
            endY = 256 + -331432448 * offsetY;
        } else {
            Actor actor = WorldDataLoader.groups[planeAlt * 481008389].getModel(798588823);
            ColorVector point = actor.getState().position;
            endX = (int) point.x;
            endY = (int) point.z;
            if (startPlane < 0) startPlane = actor.plane;
        }
        SceneData player = client.scene.getScene(1821761138);
        int boost = tileSize * -1886613725 << 2;
        FollowingObject spawn = new FollowingObject(player, definitionId * -1701283579, startPlane, startPlane, startX, startY, widthScale * -1019382571 << 2, client.cycle, -990836133 * clipOffset + client.cycle, -233663253 * extent, boost, 22765119 * planeIndex + 1, 1 + 481008389 * planeAlt, widthTiles * -143717287 << 2, false, 0, 0);
        spawn.moveTowardsChecked(endX, endY, Sentinel.getTileValue(endX, endY, startPlane, -974398881) - (-143717287 * widthTiles << 2), client.cycle, 1098292861);
        client.projectiles.addLast(new AppHolder(spawn), 462250112);
    }

    /**
     * mode picks the start encoding and mode2 picks the end encoding. The number of bytes consumed
     * depends on both.
     */
    SpawnLocationTask(ByteBuffer2 buffer, int mode, int mode2) {
        super(buffer);
        try {
            if (mode == MODE_ZERO) {
                // x in the high 16 bits, y in the low 16 bits
                int packed = buffer.readIntBE((byte) 1);
                // The high 16 bits become the x tile and the low 16 bits the y tile. Example:
                // packed 196613, which is 3·65536+5, gives x 3 and y 5.
                this.originX = (packed >>> 16) * -1069350535;
                originY = (packed & 65535) * -2067668423;
                // No start actor is read in this mode, so a fixed value is stored in planeIndex.
                planeIndex = -1020105151;
            } else {
                // A fixed value stands in for the coordinate here. The >= 0 test in the effect
                // methods then decides between the coordinate start and the actor start.
                this.originX = 1069350535;
                originY = 2067668423;
                planeIndex = buffer.readUnsignedShort((byte) 26) * 1020105151;
            }
            if (mode2 == MODE_ZERO) {
                int packed = buffer.readIntBE((byte) 1);
                offsetX = 693526913 * (packed >>> 16);
                offsetY = (packed & 65535) * 1994390687;
                planeAlt = 1456866867;
            } else {
                offsetX = -693526913;
                offsetY = -1994390687;
                planeAlt = buffer.readUnsignedShort((byte) -25) * -1456866867;
            }
            // The level byte is present only when both endpoints are coordinates. Otherwise a
            // fixed value is stored without reading.
            if (MODE_ZERO == mode && mode2 == MODE_ZERO) {
                level = buffer.readUnsignedByte(-391536037) * 1092061851;
            } else {
                level = -1092061851;
            }
            // These fields are always read, in this order: short, byte, byte, 3-byte medium,
            // short, byte.
            definitionId = buffer.readUnsignedShort((byte) 78) * 1823108045;
            widthScale = buffer.readUnsignedByte(-1883949145) * 1951409277;
            widthTiles = buffer.readUnsignedByte(-911108698) * 1561820137;
            clipOffset = buffer.readMediumB(-1305831153) * -513731117;
            extent = buffer.readUnsignedShort((byte) 72) * 672756675;
            tileSize = buffer.readUnsignedByte(1370821464) * -1755244405;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adh.<init>(" + ')');
        }
    }
    
    @Override
	boolean canRemove() {
        CachedPage page = RequirementPair.spriteCache.getPageChecked(-1701283579 * definitionId, -1260461126);
        boolean ready = page.isLoaded((byte) -92);
        ModelDefinition descriptor = ScriptLoader.loader.loadEntry(page.animationId * -1547443421, 2136297516);
        boolean result = ready & descriptor.isLoaded(-1801646709);
        return result;
    }
    
    @Override
	boolean isVisible() {
        CachedPage page = RequirementPair.spriteCache.getPageChecked(-1701283579 * definitionId, -1798339154);
        boolean ready = page.isLoaded((byte) -119);
        ModelDefinition descriptor = ScriptLoader.loader.loadEntry(page.animationId * -1547443421, 1475910219);
        boolean result = ready & descriptor.isLoaded(-761594409);
        return result;
    }
    
    public static void resetLoadState(int unused) {
        try {
            // Resets the whole DefinitionLoader cache.
            DefinitionLoader.cache.resetCache((short) 8192);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adh.v(" + ')');
        }
    }
    
    static final void pushSettingState(ScriptState state, int unused) {
        try {
            // Pushes 1 when the custom cursor preference equals 1, and 0 for any other value.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.customCursor.getValue(-1842046024) == 1 ? 1 : 0;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adh.aps(" + ')');
        }
    }
    
    static void setVarcValue(int index, int value, int unused) {
        try {
            // The entry is looked up with kind 6 and detached before valueX is overwritten.
            QueuedTask varbit = EntityUpdate.lookupCacheEntry(6, index);
            varbit.detach(422083956);
            varbit.valueX = 661271399 * value;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adh.ag(" + ')');
        }
    }
    
    static final void printError(String message, short unused) {
        try {
            // Each "%0a" in the message becomes a newline before printing. For example, "a%0ab"
            // prints "Error: a" and then "b".
            System.out.println("Error: " + TextUtil.replace(message, "%0a", "\n", -1984326621));
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adh.a(" + ')');
        }
    }
}
