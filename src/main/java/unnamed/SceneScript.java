/*
 * Parses a buffer into an ordered list of handler entries and replays them against an ObjectGroup.
 * The constructor reads an id and a revision, then reads type bytes until a zero, building one
 * entry per category code in stream order. Each entry reads its own fields from the same buffer.
 * apply and run require the id to match the group's hashSeed and the revision to match its
 * counter; they then apply every entry in order and advance the group's timer, and a mismatch
 * throws IllegalStateException. The static helpers stop a worker thread, reset client-wide game
 * state and run several script-stack operations.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class SceneScript {
    int revision;
    final ResourceProvider context;
    final long id;
    /**
     * entries is a raw LinkedList; apply and run cast every element to Handler, so each entry
     * class built below has to implement it or the cast throws.
     */
    LinkedList entries;

    public SceneScript(ByteBuffer2 buf, ResourceProvider context) {
        try {
            revision = -192633945;
            entries = new LinkedList();
            this.context = context;
            // The header is read in a fixed order: the id through readLong6, then the revision
            // through readIntBE, and then the entry stream.
            id = -245624671929535519L * buf.readLong6(252766327);
            revision = buf.readIntBE((byte) 1) * 192633945;

            // A type byte of 0 ends the list, so a script with no entries is the header followed
            // by a single zero byte.
            for (int type = buf.readUnsignedByte(-2097288090); type != 0; type = buf.readUnsignedByte(1518690832)) {
                Object entry;
                // Codes 5 and 12 build entries that read nothing more from the buffer; the rest
                // consume their own fields, so one entry that reads the wrong amount shifts every
                // entry after it.
                switch (((CategoryType) EnumLookup.forId(CategoryType.values(2136989855), type, -1260565220)).code * 659498191) {
                    case 0:
                        entry = new NameSettings(this, buf);
                        break;
                    case 1:
                        entry = new ClientRequest(this, buf);
                        break;
                    case 2:
                        entry = new EffectHandle(this, buf);
                        break;
                    case 3:
                        entry = new PositionEntry(this, buf);
                        break;
                    case 4:
                        entry = new PlayerUpdate(this, buf);
                        break;
                    case 5:
                        entry = new RenderTarget(this);
                        break;
                    case 6:
                        entry = new ScriptStep(this, buf);
                        break;
                    case 7:
                        entry = new ModelTransform(this, buf);
                        break;
                    case 8:
                        entry = new StateEntry(this, buf);
                        break;
                    case 9:
                        entry = new AnimationEntry(this, buf);
                        break;
                    case 10:
                        entry = new SpriteEntry2(this, buf);
                        break;
                    case 11:
                        entry = new EntryWrapper(this, buf);
                        break;
                    case 12:
                        entry = new SizeState(this);
                        break;
                    case 13:
                        entry = new ScriptAction(this, buf);
                        break;
                    default:
                        // A code outside 0..13 aborts parsing with IllegalStateException, which
                        // the catch below wraps.
                        throw new IllegalStateException("");
                }

                entries.add(entry);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fj.<init>(" + ')');
        }
    }

    public void apply(ObjectGroup group, int guard) {
        try {
            // Both checks must hold, id against hashSeed and revision against the counter value;
            // otherwise no entry is applied and the timer does not advance.
            if (id * 130073762849755169L == -6462911596510626701L * group.hashSeed && group.getCounterValue(-1088420830) == 925248489 * revision) {
                Iterator iterator = entries.iterator();

                while (iterator.hasNext()) {
                    Handler handler = (Handler) iterator.next();
                    handler.apply(group, -1214551285);
                }

                // The timer advances once per full pass, after all entries have run.
                group.advanceTimer(1971206774);
            } else {
                throw new IllegalStateException("");
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fj.v(" + ')');
        }
    }

    public void run(ObjectGroup group) {
        // Same as apply but without the wrapper; it too calls each entry's apply, not process.
        if (id * 130073762849755169L == -6462911596510626701L * group.hashSeed && group.getCounterValue(-1808655753) == 925248489 * revision) {
            Iterator iterator = entries.iterator();

            while (iterator.hasNext()) {
                Handler handler = (Handler) iterator.next();
                handler.apply(group, -1214551285);
            }

            group.advanceTimer(169711942);
        } else {
            throw new IllegalStateException("");
        }
    }

    static int frameCounter;
    static int tickCounter;

    public static void joinWorker(int guard) {
        try {
            // Stops the default ValueAdapter first, then waits for the ModelLoader worker thread
            // to finish.
            if (ValueAdapter.defaultInstance != null) {
                ValueAdapter.defaultInstance.stop(42216366);
            }

            if (ModelLoader.worker != null) {
                while (true) {
                    // InterruptedException is swallowed and the join retried, so the loop ends
                    // only once the worker has ended.
                    try {
                        ModelLoader.worker.join();
                        break;
                    } catch (InterruptedException ignored) {
                        ;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fj.f(" + ')');
        }
    }

    public static ModeType3[] getTypes(byte guard) {
        try {
            return new ModeType3[]{ModeType3.LOW, ModeType3.MEDIUM, ModeType3.HIGH};
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fj.v(" + ')');
        }
    }

    static void pushScaledValue(ScriptState state, int guard) {
        try {
            // Replaces the top int in place with the definition's rankScale.
            state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) 1338).rankScale * 190595113;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fj.j(" + ')');
        }
    }

    static final void executeWithLookup(ScriptState state, int guard) {
        try {
            // Consumes one int, resolves it through AbstractEngine.resolve, and runs the resolved
            // op against the same state.
            CacheFetchTask.runScriptOp(AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -1500197490), state, -2091639272);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fj.kw(" + ')');
        }
    }

    static final void flushBuffers(ScriptState state, int guard) {
        try {
            InputBuffer.flush(813783456);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fj.asq(" + ')');
        }
    }

    static void resetGameState(int guard) {
        try {
            // The client reset runs only when gameState reads as 0.
            if (0 == 2088456883 * client.gameState) {
                BufferedStreamWriter.resetClient(-900682037);
            }

            client.lobbyConnection.closeStream((byte) -9);
            MapLoader.reset((byte) 2);
            NodeTable.debugEnabled = true;
            ViewportReset.reset(-1552375211);

            int i;
            for (i = 0; i < client.hintArrows.length; ++i) {
                client.hintArrows[i] = null;
            }

            client.sceneReady = false;
            // Fresh random offsets: x in -50..49, y in -55..54, z in -40..39, yaw offset in
            // -60..59, and minimap zoom in -20..9.
            client.cameraJitterX = 357718675 * (((int) (Math.random() * 100.0D) - 50));
            client.cameraJitterY = 151267397 * (((int) (Math.random() * 110.0D) - 55));
            client.cameraJitterZ = 712256893 * (((int) (Math.random() * 80.0D) - 40));
            client.yawOffset = -1982886341 * (((int) (Math.random() * 120.0D) - 60));
            client.minimapZoom = 929201957 * (((int) (Math.random() * 30.0D) - 20));
            // The yaw ranges over -80..79 and is masked with 16383, so negatives wrap: -80 & 16383
            // gives 16304.
            client.cameraYaw = (int) (Math.random() * 160.0D) - 80 & 16383;
            ScriptState.resetAll((byte) 71);

            // All 2048 player slots are cleared and the counts zeroed before the location stores
            // are replaced with new CacheStores.
            for (i = 0; i < 2048; ++i) {
                client.players[i] = null;
            }

            PackedRecordTable.instance = null;
            client.playerCount = 0;
            client.npcNodeCount = 0;
            client.pendingSpawns.clear((byte) -92);
            client.spotAnims.clear(911797315);
            client.projectiles.clear((byte) 24);
            client.groundItems.clearAll((byte) -1);
            client.soundEffects.clear((byte) -19);
            LocationObject.activeLocations = new CacheStore();
            LocationObject.pendingLocations = new CacheStore();
            EntryTable.targetX = 0;
            ViewTable.offset = 0;
            NpcDefinition.groupCounterB = 0;
            PageState.tickDelta = 0;
            EffectVariant04.speedScale = 0;
            DisplayHost.lookX = 0;
            FileUtil.lookZ = 0;
            Counts.pending = 0;
            Build.turnSpeed = 0;
            HostPinger.unusedCounter = 0;
            if (-1 != -498080891 * client.rootInterface) {
                Renderer2.clearFlagAt(-498080891 * client.rootInterface, (byte) 8);
            }

            // Each node is checked before its widget tree is updated; an unlinked node sends the
            // walk back to the first node, and an empty table ends it.
            for (ChatLog node = (ChatLog) client.openInterfaces.firstNodeAt(-811782161);
                 node != null; node = (ChatLog) client.openInterfaces.nextNode(-1959211574)) {
                if (!node.isLinked((byte) 80)) {
                    node = (ChatLog) client.openInterfaces.firstNodeAt(-112698434);
                    if (node == null) {
                        break;
                    }
                }

                WidgetHelper.updateWidgetTree(node, true, false, 2021172677);
            }

            // The root interface and the open-interface table are replaced only after the walk, so
            // the walk above runs over the old ones.
            client.rootInterface = 1263493811;
            client.openInterfaces = new NodeHashTable(8);
            ScriptOps6.initStaticArrays((short) 23981);
            client.focusedWidget = null;

            // Each of the eight player option slots is reset to null, unprioritized, and index -1.
            for (i = 0; i < 8; ++i) {
                client.playerOptions[i] = null;
                client.playerOptionsPriority[i] = false;
                client.playerOptionIndices[i] = -1;
            }

            SceneRenderer.flushStore(296774262);
            client.fullRedraw = true;

            for (i = 0; i < 100; ++i) {
                client.widgetDirty[i] = true;
            }

            for (i = 0; i < 6; ++i) {
                client.slotDefinitions[i] = new ObjectDefinition3();
            }

            client.scene.getEnvironment(-2144647632).requestReset(-761013965);
            client.refreshPending = true;
            // One 256-entry short array is shared by four tables, so a write through any of them
            // is seen by all.
            short[] buffer = new short[256];
            SpriteSpec.recolorTable = buffer;
            LocType.colorTable = buffer;
            TextureLighting.shadeTable = buffer;
            AnimationEntry.scratchShorts = buffer;
            LocalizedText.current = Strings.statusText.get(EffectBase.sharedCache, -1239285010);
            CachePersistence.preferences.setOption(CachePersistence.preferences.tradeListView,
                    CachePersistence.preferences.shadows.getModeValue(-1484158965), -1280472117);
            client.loginCounter = 0;
            ObjectDefinition.resetStatics((byte) 49);
            HoverState.hoveredEntity = null;
            PingTask.lastPing = 0L;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fj.an(" + ')');
        }
    }

    static final void setExtraWeight(NpcDefinition actor, ModelList list, ScriptState state, int guard) {
        try {
            // Consumes one int from intStack and stores it as the actor's clickMask.
            actor.clickMask = -1155803641 * state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fj.jm(" + ')');
        }
    }

    static final void applyPlayerMove(NpcDefinition actor, ModelList list, ScriptState state, int guard) {
        try {
            actor.shadowLevel = -1708237755;
            // Consumes one int as interactionId and invalidates the actor; a request for hashSaltA
            // is sent only when childIndex reads as -1 and the list is not writable.
            actor.interactionId = -101472897 * state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            PlayerMover.invalidate(actor, -1456359610);
            if (-1 == 1853260671 * actor.childIndex && !list.writable) {
                ClientRequest.sendRequest(-1462015615 * actor.hashSaltA, 1706213474);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fj.dt(" + ')');
        }
    }

}
