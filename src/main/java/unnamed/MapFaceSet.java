/*
 * Holds line entries decoded from a ByteBuffer2, each with a start point, an end point, a type
 * value for each end and one shared flags value, kept in seven parallel arrays of equal length.
 * The constructor fills the arrays once. Any of the four build methods then flattens them into a
 * table with two rows per entry and replaces client.faceTables[faceIdx] with it. The file also has
 * static script handlers that pop or push values on ScriptState.intStack, and a search over
 * Runtime.actorQueue for the first entry whose definition passes its checks.
 */
package unnamed;

/**
 * Pairs of points read from a buffer; each entry is expanded into two rows of
 * {x, type, y, flags} and stored in {@code client.faceTables}.
 */
public class MapFaceSet {

    /**
     * All seven arrays are sized by the count read in the constructor, and index i in each belongs
     * to the same entry.
     */
    final int[] startX;
    final int[] endX;

    final int[] startY;
    final int[] endY;
    /**
     * flags is copied into both rows of an entry by the build methods.
     */
    final int[] flags;
    final int[] typeA;
    final int[] typeB;

    static int counter;

    void buildFaceTable(int faceIdx) {
        // Row 2i holds {startX, typeA, startY, flags} and row 2i+1 holds {endX, typeB, endY,
        // flags}. Three entries give a 6-by-4 table, and zero entries give an empty one.
        int[][] faceVertices = new int[startX.length << 1][4];
        for (int i = 0; i < startX.length; ++i) {
            faceVertices[i*2][0] = this.startX[i];
            faceVertices[i*2][1] = this.typeA[i];
            faceVertices[i*2][2] = this.startY[i];
            faceVertices[i*2][3] = this.flags[i];
            faceVertices[i*2+1][0] = this.endX[i];
            faceVertices[i*2+1][1] = this.typeB[i];
            faceVertices[i*2+1][2] = this.endY[i];
            faceVertices[i*2+1][3] = this.flags[i];
        }
        // The whole slot is replaced, not merged. A faceIdx outside client.faceTables throws
        // ArrayIndexOutOfBoundsException, which is not wrapped here.
        client.faceTables[faceIdx] = faceVertices;
    }

    /**
     * Builds the same table as buildFaceTable; only this variant wraps a RuntimeException, such as
     * a bad faceIdx, with a tag.
     */
    void buildFaceTableChecked(int faceIdx, int unused) {
        try {
            int[][] faceVertices = new int[startX.length << 1][4];
            for (int i = 0; i < startX.length; ++i) {
                faceVertices[i*2][0] = this.startX[i];
                faceVertices[i*2][1] = this.typeA[i];
                faceVertices[i*2][2] = this.startY[i];
                faceVertices[i*2][3] = this.flags[i];
                faceVertices[i*2+1][0] = this.endX[i];
                faceVertices[i*2+1][1] = this.typeB[i];
                faceVertices[i*2+1][2] = this.endY[i];
                faceVertices[i*2+1][3] = this.flags[i];
            }
            client.faceTables[faceIdx] = faceVertices;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eg.v(" + ')');
        }
    }

    /**
     * Builds the same table as buildFaceTable, without exception wrapping.
     */
    void buildFaceTableAlt(int faceIdx) {
        int[][] resolved = new int[this.startX.length << 1][4];
        for (int j = 0; j < this.startX.length; ++j) {
            resolved[j*2][0] = this.startX[j];
            resolved[j*2][1] = this.typeA[j];
            resolved[j*2][2] = this.startY[j];
            resolved[j*2][3] = this.flags[j];
            resolved[j*2+1][0] = this.endX[j];
            resolved[j*2+1][1] = this.typeB[j];
            resolved[j*2+1][2] = this.endY[j];
            resolved[j*2+1][3] = this.flags[j];
        }
        client.faceTables[faceIdx] = resolved;
    }

    MapFaceSet(ByteBuffer2 buffer) {
        try {
            // This count sets every array size, so the loop must read exactly that many entries.
            int faceCount = buffer.readSmartOffset2(102082704);
            this.startX = new int[faceCount];
            this.typeA = new int[faceCount];
            this.startY = new int[faceCount];
            this.flags = new int[faceCount];
            this.endX = new int[faceCount];
            this.typeB = new int[faceCount];
            this.endY = new int[faceCount];
            // Fields are read in the order startX, startY, typeA, endX, endY, typeB, flags, which
            // differs from the allocation order above; the buffer layout depends on this order.
            for (int faceIdx = 0; faceIdx < faceCount; ++faceIdx) {
                // Coordinates are unsigned shorts shifted down by 5120, giving -5120 to 60415: raw
                // 5120 becomes 0 and raw 0 becomes -5120.
                this.startX[faceIdx] = buffer.readUnsignedShort((byte) 20) - 5120;
                this.startY[faceIdx] = buffer.readUnsignedShort((byte) -117) - 5120;
                this.typeA[faceIdx] = buffer.readShortSigned2((byte) 8);
                this.endX[faceIdx] = buffer.readUnsignedShort((byte) 38) - 5120;
                this.endY[faceIdx] = buffer.readUnsignedShort((byte) 19) - 5120;
                this.typeB[faceIdx] = buffer.readShortSigned2((byte) 8);
                this.flags[faceIdx] = buffer.readShortSigned2((byte) 8);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eg.<init>(" + ')');
        }
    }

    /**
     * Also builds the same table as buildFaceTable.
     */
    void buildFaceTableFallback(int faceIdx) {
        int[][] faceVertices = new int[startX.length << 1][4];
        for (int i = 0; i < startX.length; ++i) {
            faceVertices[i*2][0] = this.startX[i];
            faceVertices[i*2][1] = this.typeA[i];
            faceVertices[i*2][2] = this.startY[i];
            faceVertices[i*2][3] = this.flags[i];
            faceVertices[i*2+1][0] = this.endX[i];
            faceVertices[i*2+1][1] = this.typeB[i];
            faceVertices[i*2+1][2] = this.endY[i];
            faceVertices[i*2+1][3] = this.flags[i];
        }
        client.faceTables[faceIdx] = faceVertices;
    }

    static final void executeMoveOp(NpcDefinition npcDef, ModelList modelList, ScriptState scriptState,
                                    int unknown) {
        try {
            // pops three ints: slot index (0..4), x and y
            scriptState.intStackSize -= 652198799;
            int moveIndex = scriptState.intStack[2086400589 * scriptState.intStackSize];
            int x = scriptState.intStack[1 + scriptState.intStackSize * 2086400589];
            int y = scriptState.intStack[scriptState.intStackSize * 2086400589 + 2];
            // An index outside 0..4 is ignored, but its three values have already been popped.
            if (moveIndex >= 0 && moveIndex < 5) {
                // The short casts keep only the low 16 bits, so 70000 becomes 4464.
                npcDef.setRetextureEntry(moveIndex, (short) x, (short) y, -474285302);
                PlayerMover.invalidate(npcDef, 804065429);
                // The timed task is queued only when the childIndex expression evaluates to -1 and
                // modelList is not writable.
                if (-1 == npcDef.childIndex * 1853260671 && !modelList.writable) {
                    QueuedTask.queueTimedTwentyB(-1462015615 * npcDef.hashSaltA, moveIndex);
                }

            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eg.gv(" + ')');
        }
    }


    static final void pushIsModeThree(ScriptState scriptState, int unknown) {
        try {
            // Pushes 1 when the threadCount expression equals 3, otherwise 0.
            scriptState.intStack[(scriptState.intStackSize += 1649055365) * 2086400589 - 1] = OpcodeHelper.threadCount * 700615679 == 3 ? 1 : 0;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eg.aks(" + ')');
        }
    }

    static final void pushClientCoords(ScriptState scriptState, int unknown) {
        try {
            // There are two separate pushes, so coordY ends on top and is the first value a caller
            // pops.
            scriptState.intStack[(scriptState.intStackSize += 1649055365) * 2086400589 - 1] = client.coordX;
            scriptState.intStack[(scriptState.intStackSize += 1649055365) * 2086400589 - 1] = client.coordY;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eg.aqu(" + ')');
        }
    }

    /**
     * Returns null if either Runtime.actors or Runtime.actorQueue is null. Otherwise it advances
     * Runtime.actorQueue with next() and returns the first entry that has a definition, casts a
     * shadow and matches the cursor. The returned entry is consumed from the iteration as well.
     */
    public static ActorInfo findHoveredEntry(byte unused) {
        try {
            if (null == Runtime.actors || null == Runtime.actorQueue) {
                return null;
            } else {
                ActorInfo renderables = (ActorInfo) Runtime.actorQueue.next();

                while (true) {
                    // A null from next() means the queue is exhausted, and the loop returns that
                    // null.
                    if (null != renderables) {
                        EntityDefinition2 definition = Controls.cacheManager.fetchFile(renderables.objectId * 1695489401, -1529248850);
                        // Entries rejected here are consumed too, so a later call continues after
                        // them rather than checking them again.
                        if (null == definition || !definition.castsShadow || !definition.matchesConditions(Constants2.activeContext, Constants2.activeContext, (byte) 14)) {
                            renderables = (ActorInfo) Runtime.actorQueue.next();
                            continue;
                        }
                    }

                    return renderables;
                }
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "eg.ey(" + ')');
        }
    }
}
