package unnamed;

import java.util.LinkedList;

/** Represents a renderable scene region with its static objects and metadata. */
public class SceneRegion {
    /** Static objects belonging to this region. */
    LinkedList sceneObjects;
    /** Mesh file identifier for the region. */
    final int fileId;
    /** Mesh flags passed to the renderer. */
    static int mapFlags = 0;
    /** X coordinates describing the footprint of the region. */
    final int[] tileXs;
    /** Number of coordinate pairs stored in {@link #tileXs} and {@link #tileYs}. */     
    final int pointCount;
    /** The cached scene mesh associated with the region. */
    public SceneTile mapModel;
    /** Y coordinates describing the footprint of the region. */     
    final int[] tileYs;
    /** Flag indicating whether the region is ready for rendering. */     
    boolean ready;

    /** Sets the mesh flags used when loading region models. */
    public static void setFlags(int flags) {
        // Both setters store the same value in the static field, so the flags are shared by every
        // region. They are read only when a region mesh is built.
        mapFlags = -1539326913 * flags;
    }

    /** Updates the shared mesh flags. */
    public static void updateFlags(int flags) {
        mapFlags = flags * -1539326913;
    }

    /** Creates a scene region from the footprint stored in the provided buffer. */
    public SceneRegion(Graphics2 renderer, ByteBuffer2 buffer, int fileId) {
        try {
            // The fields are final, so they are all assigned here. Any exception is rewrapped, and
            // no partly built region escapes.
            this.fileId = fileId * 1984158029;
            // The stream order is the point count, then the x base, then the y base, then one x
            // and y byte pair per point. Reads must stay in this order.
            pointCount = buffer.readSmart(182572993) * -409383697;
            tileXs = new int[pointCount * -1400937969];
            tileYs = new int[pointCount * -1400937969];
            // Each coordinate is its base plus a per-point byte. For example, base 3200 with byte
            // 5 gives 3205.
            int base0 = buffer.readUnsignedShort((byte)-20);
            int base1 = buffer.readUnsignedShort((byte)-76);
            for (int index = 0; index < pointCount * -1400937969; index++) {
                tileXs[index] = base0 + buffer.readByte(188678207);
                tileYs[index] = base1 + buffer.readByte(188678207);
            }
            // The mesh may still be null here when MeshPart.load has no data yet. ensureModel and
            // the other loaders can retry later.
            mapModel = loadModel(renderer, -272556031);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.<init>(").append(')').toString());
        }
    }

    /** Builds or reuses the region mesh and returns whether it is available. */
    public boolean ensureModel(Graphics2 renderer) {
        mapModel = loadModel(renderer, -272556031);
        return null != mapModel;
    }

    /** Loads the region mesh using the cached definition data. */
    SceneTile loadModel(Graphics2 renderer, int flags) {
        try {
            // A null result means the mesh is not available. Callers treat null as "not loaded"
            // and no exception is thrown.
            MeshPart mesh = MeshPart.load(DefinitionLoader.archive, fileId * 327878533, 0);
            if (mesh == null) {
                return null;
            }
            // Meshes with a version below 13 are upgraded in place before the tile is created.
            if (mesh.version < 13) {
                mesh.upgrade(2);
            }
            return renderer.createModel(mesh, 2048, mapFlags * -376556609, 64, 768);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.v(").append(')').toString());
        }
    }

    /** Loads the region mesh using the cached definition data. */
    SceneTile fetchModel(Graphics2 renderer) {
        MeshPart mesh = MeshPart.load(DefinitionLoader.archive, fileId * 327878533, 0);
        if (mesh == null) {
            return null;
        }
        if (mesh.version < 13) {
            mesh.upgrade(2);
        }
        return renderer.createModel(mesh, 2048, mapFlags * -376556609, 64, 768);
    }

    /** Loads the region mesh using the cached definition data. */
    SceneTile buildModel(Graphics2 renderer) {
        MeshPart mesh = MeshPart.load(DefinitionLoader.archive, fileId * 327878533, 0);
        if (mesh == null) {
            return null;
        }
        if (mesh.version < 13) {
            mesh.upgrade(2);
        }
        return renderer.createModel(mesh, 2048, mapFlags * -376556609, 64, 768);
    }

    /** Generates the scene objects contained within the region. */
    void computeLocations(SceneData sceneData) {
        // The previous list is discarded, so repeated calls rebuild it rather than append to it.
        sceneObjects = new LinkedList();
        Utf8Reader collisionMap = client.scene.getTileFlags(-1137645786);
        Tile origin = client.scene.getBaseTile(722871906);
        // Point 0 is only a starting position and is never added itself. This reads tileXs[0], so
        // an empty footprint throws here; populateScene checks for that first.
        Tile cursor = new Tile(ClientVars.plane * 1613935135, tileXs[0], tileYs[0]);
        for (int index = 1; index < pointCount * -1400937969; index++) {
            Tile node = new Tile(ClientVars.plane * 1613935135, tileXs[index], tileYs[index]);
            // The cursor moves one tile per axis per step, so a diagonal segment advances both
            // axes at once. Every tile after the start of a segment, up to and including its end
            // point, is visited.
            while (node.x * -223336775 != cursor.x * -223336775 || node.y * 2078507111 != cursor.y * 2078507111) {
                // The cursor is stepped before the bounds check. Because of that, continue below
                // still makes progress and cannot loop forever.
                if (-223336775 * cursor.x < node.x * -223336775) {
                    cursor.x += 1576140681;
                } else if (cursor.x * -223336775 > node.x * -223336775) {
                    cursor.x -= 1576140681;
                }
                if (2078507111 * cursor.y < node.y * 2078507111) {
                    cursor.y += 652712791;
                } else if (2078507111 * cursor.y > node.y * 2078507111) {
                    cursor.y -= 652712791;
                }
                int level = 1613935135 * ClientVars.plane;
                int localX = cursor.x * -223336775 - -223336775 * origin.x;
                int localZ = cursor.y * 2078507111 - origin.y * 2078507111;
                // Tiles outside the loaded scene are skipped, but walking carries on toward the
                // node.
                if (localX < 0 || localX >= sceneData.sizeX * 2021172677 || localZ < 0 || localZ >= -983121215 * sceneData.sizeZ) {
                    continue;
                }
                // Scene units are the local tile times 512 plus 256, which is the tile centre. For
                // example, local 3 gives 1536 + 256 = 1792.
                int x = (localX << 9) + 256;
                int z = (localZ << 9) + 256;
                // On a bridge tile only the level passed to StaticObject is raised by one. The
                // plane argument stays unchanged.
                if (collisionMap.isBridge(localX, localZ, 1748790727)) {
                    level++;
                }
                sceneObjects.add(new StaticObject(sceneData, this, ClientVars.plane * 1613935135, level, x, Sentinel.getTileValue(x, z, 1613935135 * ClientVars.plane, -974398881), z));
            }
            // The end of this segment becomes the start of the next, so shared vertices are not
            // added twice.
            cursor = node;
        }
    }

    /** Generates the scene objects contained within the region. */
    void computeLocationsSafe(SceneData sceneData) {
        sceneObjects = new LinkedList();
        Utf8Reader collisionMap = client.scene.getTileFlags(-1298264137);
        Tile origin = client.scene.getBaseTile(-987602074);
        Tile cursor = new Tile(ClientVars.plane * 1613935135, tileXs[0], tileYs[0]);
        for (int index = 1; index < pointCount * -1400937969; index++) {
            Tile node = new Tile(ClientVars.plane * 1613935135, tileXs[index], tileYs[index]);
            while (node.x * -223336775 != cursor.x * -223336775 || node.y * 2078507111 != cursor.y * 2078507111) {
                if (-223336775 * cursor.x < node.x * -223336775) {
                    cursor.x += 1576140681;
                } else if (cursor.x * -223336775 > node.x * -223336775) {
                    cursor.x -= 1576140681;
                }
                if (2078507111 * cursor.y < node.y * 2078507111) {
                    cursor.y += 652712791;
                } else if (2078507111 * cursor.y > node.y * 2078507111) {
                    cursor.y -= 652712791;
                }
                int level = 1613935135 * ClientVars.plane;
                int localX = cursor.x * -223336775 - -223336775 * origin.x;
                int localZ = cursor.y * 2078507111 - origin.y * 2078507111;
                if (localX < 0 || localX >= sceneData.sizeX * 2021172677 || localZ < 0 || localZ >= -983121215 * sceneData.sizeZ) {
                    continue;
                }
                int x = (localX << 9) + 256;
                int z = (localZ << 9) + 256;
                if (collisionMap.isBridge(localX, localZ, 1748836672)) {
                    level++;
                }
                sceneObjects.add(new StaticObject(sceneData, this, ClientVars.plane * 1613935135, level, x, Sentinel.getTileValue(x, z, 1613935135 * ClientVars.plane, -974398881), z));
            }
            cursor = node;
        }
    }

    /** Submits static objects to the provided {@link SceneData} collection. */
    public void attachObjects(SceneData sceneData, int flags) {
        try {
            // Nothing is added until an object list has been built. A null scene is ignored rather
            // than rejected.
            if (null == sceneData || null == sceneObjects) {
                return;
            }
            for (StaticObject sceneObject : (LinkedList<StaticObject>) sceneObjects) {
                // Every call wraps each object in a new StaticObjectRef, so calling twice submits
                // each object twice.
                sceneData.addTileObject(sceneObject.plane, sceneObject.minTileX, sceneObject.minTileZ, new StaticObjectRef(sceneObject), (byte)65);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.h(").append(')').toString());
        }
    }

    /** Adds static objects to the scene data structure. */
    public void registerObjects(SceneData sceneData) {
        if (null == sceneData || null == sceneObjects) {
            return;
        }
        for (StaticObject sceneObject : (LinkedList<StaticObject>) sceneObjects) {
            sceneData.addTileObject(sceneObject.plane, sceneObject.minTileX, sceneObject.minTileZ, new StaticObjectRef(sceneObject), (byte)65);
        }
    }

    /** Generates static objects using the default cache instance. */
    void buildObjectList(SceneData sceneData, byte mode) {
        try {
            sceneObjects = new LinkedList();
            Utf8Reader collisionMap = client.scene.getTileFlags(-1959396777);
            Tile origin = client.scene.getBaseTile(-1514199247);
            Tile cursor = new Tile(ClientVars.plane * 1613935135, tileXs[0], tileYs[0]);
            for (int index = 1; index < pointCount * -1400937969; index++) {
                Tile node = new Tile(ClientVars.plane * 1613935135, tileXs[index], tileYs[index]);
                while (node.x * -223336775 != cursor.x * -223336775 || node.y * 2078507111 != cursor.y * 2078507111) {
                    if (-223336775 * cursor.x < node.x * -223336775) {
                        cursor.x += 1576140681;
                    } else if (cursor.x * -223336775 > node.x * -223336775) {
                        cursor.x -= 1576140681;
                    }
                    if (2078507111 * cursor.y < node.y * 2078507111) {
                        cursor.y += 652712791;
                    } else if (2078507111 * cursor.y > node.y * 2078507111) {
                        cursor.y -= 652712791;
                    }
                    int level = 1613935135 * ClientVars.plane;
                    int localX = cursor.x * -223336775 - -223336775 * origin.x;
                    int localZ = cursor.y * 2078507111 - origin.y * 2078507111;
                    if (localX < 0 || localX >= sceneData.sizeX * 2021172677 || localZ < 0 || localZ >= -983121215 * sceneData.sizeZ) {
                        continue;
                    }
                    int x = (localX << 9) + 256;
                    int z = (localZ << 9) + 256;
                    if (collisionMap.isBridge(localX, localZ, 1754992293)) {
                        level++;
                    }
                    sceneObjects.add(new StaticObject(sceneData, this, ClientVars.plane * 1613935135, level, x, Sentinel.getTileValue(x, z, 1613935135 * ClientVars.plane, -974398881), z));
                }
                cursor = node;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.a(").append(')').toString());
        }
    }

    /** Returns whether the region has finished loading. */
    public boolean isReady(int flags) {
        try {
            return ready;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.y(").append(')').toString());
        }
    }

    /** Resets the loaded state so the region can be reprocessed. */
    public void reset() {
        ready = false;
        // Only the ready flag and the mesh are cleared. sceneObjects is kept until the next build
        // replaces it.
        mapModel = null;
    }

    /** Adds the region objects to the supplied scene data container. */
    public void submitObjects(SceneData sceneData) {
        if (null == sceneData || null == sceneObjects) {
            return;
        }
        for (StaticObject sceneObject : (LinkedList<StaticObject>) sceneObjects) {
            sceneData.addTileObject(sceneObject.plane, sceneObject.minTileX, sceneObject.minTileZ, new StaticObjectRef(sceneObject), (byte)65);
        }
    }

    /** Loads the region mesh and returns whether it is available. */
    public boolean requestModel(Graphics2 renderer) {
        mapModel = loadModel(renderer, -272556031);
        return null != mapModel;
    }

    /** Adds the region objects to the supplied scene data container. */
    public void addObjects(SceneData sceneData) {
        if (null == sceneData || null == sceneObjects) {
            return;
        }
        for (StaticObject sceneObject : (LinkedList<StaticObject>) sceneObjects) {
            sceneData.addTileObject(sceneObject.plane, sceneObject.minTileX, sceneObject.minTileZ, new StaticObjectRef(sceneObject), (byte)65);
        }
    }

    /** Same as {@link #attachObjects(SceneData, int)}. */
    public void submitObjectsDuplicate(SceneData sceneData) {
        if (null == sceneData || null == sceneObjects) {
            return;
        }
        for (StaticObject sceneObject : (LinkedList<StaticObject>) sceneObjects) {
            sceneData.addTileObject(sceneObject.plane, sceneObject.minTileX, sceneObject.minTileZ, new StaticObjectRef(sceneObject), (byte)65);
        }
    }

    /** Builds the scene objects, adds them to the scene and marks the region as ready. */
    public void populateScene(SceneData sceneData, short mode) {
        try {
            // An empty footprint returns early without setting ready. Such a region never reports
            // itself as loaded.
            if (sceneData == null || pointCount * -1400937969 <= 0) {
                return;
            }
            // This rebuilds the object list before adding, so objects from an earlier call are
            // replaced rather than merged.
            buildObjectList(sceneData, (byte)3);
            for (StaticObject sceneObject : (LinkedList<StaticObject>) sceneObjects) {
                sceneData.addObject(sceneObject, false, -1720008075);
            }
            // Set only after every object is added. An exception while building or adding leaves
            // ready false.
            ready = true;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.t(").append(')').toString());
        }
    }

    /** Builds the scene objects and marks the region as loaded. */
    public void populateSceneNoFlag(SceneData sceneData) {
        if (sceneData == null || pointCount * -1400937969 <= 0) {
            return;
        }
        buildObjectList(sceneData, (byte)50);
        for (StaticObject sceneObject : (LinkedList<StaticObject>) sceneObjects) {
            sceneData.addObject(sceneObject, false, 1864050631);
        }
        ready = true;
    }

    /** Clears any cached state ahead of reloading. */
    public void clearState(int flags) {
        try {
            ready = false;
            mapModel = null;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.e(").append(')').toString());
        }
    }

    /**
     * Takes the region's static objects out of sceneData again and marks the region not ready
     * (the server's world entity update replaces or empties its slot).
     */
    public void remove(SceneData sceneData, int flags) {
        if (null != sceneData && null != sceneObjects) {
            for (StaticObject sceneObject : (LinkedList<StaticObject>) sceneObjects) {
                TargetFilter same = new TargetFilter() {
                    public boolean matches(SceneObject entity) {
                        return entity == sceneObject;
                    }

                    public boolean matchesWithFlag(SceneObject entity, int flag) {
                        return entity == sceneObject;
                    }
                };
                sceneData.removeObject(sceneObject.plane, sceneObject.minTileX, sceneObject.minTileZ, same, (byte) 0);
            }
        }
        ready = false;
    }

    /** Returns whether the region is currently active. */
    public boolean isActive() {
        return ready;
    }

    /** Returns whether the region is ready. */
    public boolean isLoaded() {
        return ready;
    }

    /** Loads the region mesh and returns whether it is available. */
    public boolean tryLoadModel(Graphics2 renderer, short mode) {
        try {
            mapModel = loadModel(renderer, -272556031);
            return null != mapModel;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.b(").append(')').toString());
        }
    }

    /**
     * Returns the next pooled player info instance or {@code null} if the pool is
     * exhausted.
     */
    public static PlayerInfo pollPool(int flags) {
        try {
            // Returns null once the shared index reaches the array length, so the pool is never
            // read past its end.
            if (EntryTable2.entryIndex * 1082845347 < EntryTable2.entries.length) {
                // The shared index is advanced first, and the slot just before the new index is
                // returned. Each call hands out the next unused entry.
                return EntryTable2.entries[(EntryTable2.entryIndex += 962792203) * 1082845347 - 1];
            }
            return null;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.b(").append(')').toString());
        }
    }

    /** Executes integer based scripted callbacks. */
    static final void executeIntCommand(ScriptState state, int flags) {
        try {
            // Pops one int. Its upper 16 bits select the KeyCodec entry, and the full value goes
            // to resolve.
            int operand = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            InterpolatedGrid.applyFlag(AbstractEngine.resolve(operand, -287136528), KeyCodec.groups[operand >> 16], state, (byte)34);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.cn(").append(')').toString());
        }
    }

    /** Executes the operation associated with the script slot. */
    static final void executeScriptSlot(ScriptState state, int flags) {
        try {
            // useSecondary decides which selector's location and region the operation acts on.
            WorldSelector info = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            TextureTarget.handle(info.location, info.region, state, (byte)-72);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.lr(").append(')').toString());
        }
    }

    /** Executes a registered stack based command. */
    static final void executeStackCommand(ScriptState state, int flags) {
        try {
            int operand = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            ComponentCommands.run(AbstractEngine.resolve(operand, -108863911), KeyCodec.groups[operand >> 16], state, (byte)-112);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.oj(").append(')').toString());
        }
    }

    /** Pushes the state (ItemState id) of the current group's item at the popped index. */
    static final void pushLookupResult(ScriptState state, int flags) {
        try {
            // Pops the operand and pushes the result into the same slot, so the stack depth is
            // unchanged overall.
            int operation = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = PersistentLruCache.currentGroup.getItem(operation, (byte)-37).getModel(-1720178410).getIdFor(-1461122901);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("qv.zh(").append(')').toString());
        }
    }
}
