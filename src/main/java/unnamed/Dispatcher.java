package unnamed;

/**
 * Not meant to be instantiated: the constructor always throws.
 */
public class Dispatcher {

    Dispatcher() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch below never wraps it and it reaches
            // the caller as is.
            throw new Error();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cb.<init>(" + ')');
        }
    }

    /**
     * Reads opcodes until a 0. Only opcode 1 carries an operand, which is an unsigned short id to
     * load; any other opcode is read alone and skipped.
     */
    static void readOpcodes(byte[] data, byte unused) {
        try {
            ByteBuffer2 buffer = new ByteBuffer2(data);

            while(true) {
                int opcode = buffer.readUnsignedByte(-1158939587);
                if (opcode == 0) {
                    return;
                }

                if (opcode == 1) {
                    int id = buffer.readUnsignedShort((byte)-25);
                    TrackedUpdater.cache.setVariant(id, (byte)84);
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cb.o(" + ')');
        }
    }

    static void lookupStackValue(ScriptState state, byte unused) {
        try {
            // The enum id is the second slot from the top and the row index is the top slot.
            // Column 1 of that row overwrites the enum-id slot.
            state.intStack[state.intStackSize * 2086400589 - 2] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 2], (short)20808).statPairs[state.intStack[2086400589 * state.intStackSize - 1]][1];
            state.intStackSize -= 1649055365;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cb.q(" + ')');
        }
    }

    static final void resetTargetState(NpcDefinition actor, ModelList context, ScriptState state, int unused) {
        try {
            // Takes the top int as the new model zoom (morphStepC). PlayerMover.invalidate runs
            // whether or not the interface is opened below.
            actor.morphStepC = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] * -987461375;
            PlayerMover.invalidate(actor, 927058871);
            // The interface opens only when both tests pass; a suppressed context never opens it.
            if (-1 == actor.childIndex * 1853260671 && !context.writable) {
                PositionEntry.openInterface(-1462015615 * actor.hashSaltA, -1946691160);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cb.fa(" + ')');
        }
    }

    static final void executeStringCommand(ScriptState state, int unused) {
        try {
            // The top object-stack value must be a String; anything else throws a
            // ClassCastException, which is wrapped here.
            ErrorReport.sendFollowRequest((String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345], (byte)91);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cb.tw(" + ')');
        }
    }

    public static void sendChatMessage(String message, int unused) {
        try {
            if (2088456883 * client.gameState != 14) {
                return;
            }

            OutgoingPacket packet = ActionType.createLoader(PacketType.message, client.connection.cipher, (byte)23);
            // This zero byte sits ahead of the encrypted range and is not encrypted with it.
            packet.buffer.writeByte(0, (byte)-92);
            // Encryption starts here, after the leading byte, and runs to the end of the written
            // data.
            int start = 1704009187 * packet.buffer.position;
            packet.buffer.writeString(message, 341560924);
            packet.buffer.position += 1607036557;
            packet.buffer.xteaEncryptRange(SessionManager.keys, start, 1704009187 * packet.buffer.position, (byte)8);
            // The value written back is the byte count from start to the current end, after
            // encryption.
            packet.buffer.writeByteBack(packet.buffer.position * 1704009187 - start, -238625314);
            client.connection.enqueue(packet, (short)13074);
            // The pending state is set only after the packet has been handed to the connection.
            QueuedEventSink.activeSource = AuthState.PENDING;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cb.n(" + ')');
        }
    }

    /**
     * Detaches the entry and then notifies the group that holds it. The entry is removed and the
     * count lowered even when no group is found; nothing happens while the menu is open.
     */
    static void removeEntity(TimedConfig entry, int unused) {
        try {
            if (DialogState.open) {
                return;
            }

            entry.unlink(-595587098);
            DialogState.optionCount -= 1790545013;
            boolean found;
            NodeCache group;
            if (!entry.enabled) {
                long key = 7979307382753748011L * entry.interval;

                // Disabled entries are found by hashing their interval and then matching the label
                // among entries with that key.
                for(group = (NodeCache)DialogState.nodeMap.findNode(key); group != null && !group.label.equals(entry.label); group = (NodeCache)DialogState.nodeMap.pollMatching(1931725636)) {
                }

                if (group != null && group.advanceTickChecked(entry, -1667825490)) {
                    ClientPackets.addOrMergeEntry(group, 1569400811);
                }
            } else {
                found = false;

                // Enabled entries are found by a linear scan, matching on label and then on
                // identity. A group with the same label that lacks this entry is passed over, and
                // the scan stops at the first group that holds it.
                for(group = (NodeCache)DialogState.queue.first(861074169); null != group; group = (NodeCache)DialogState.queue.nextCursor((byte)0)) {
                    if (group.label.equals(entry.label)) {
                        for(TimedConfig member = (TimedConfig)group.nodes.first(-476428812); member != null; member = (TimedConfig)group.nodes.nextCursor((byte)0)) {
                            if (entry == member) {
                                if (group.advanceTickChecked(entry, -1667825490)) {
                                    ClientPackets.addOrMergeEntry(group, -1914929898);
                                }

                                found = true;
                                break;
                            }
                        }

                        if (found) {
                            return;
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cb.z(" + ')');
        }
    }

    public static void releaseCachedModels(boolean includeQueued, int unused) {
        try {
            // Active effects may hold two handles. Each is stopped and released, then nulled so it
            // is not released a second time.
            for(EffectQueue effect = (EffectQueue)EffectQueue.objectSounds.first(-929552406); effect != null; effect = (EffectQueue)EffectQueue.objectSounds.next(-755852952)) {
                if (null != effect.handle) {
                    effect.handle.settleStateWith(150, 963516046);
                    TrackedUpdater.cache.addEffect(effect.handle, (byte)-30);
                    effect.handle = null;
                }

                if (effect.secondary != null) {
                    effect.secondary.settleStateWith(150, 820940220);
                    TrackedUpdater.cache.addEffect(effect.secondary, (byte)29);
                    effect.secondary = null;
                }

                effect.unlink(-595587098);
            }

            // Pending and waiting effects are cleared only when asked, and only their primary
            // handle is released.
            if (includeQueued) {
                for(EffectQueue effect = (EffectQueue)EffectQueue.npcSounds.first(1233567984); effect != null; effect = (EffectQueue)EffectQueue.npcSounds.next(1936071216)) {
                    if (effect.handle != null) {
                        effect.handle.settleStateWith(150, 429560899);
                        TrackedUpdater.cache.addEffect(effect.handle, (byte)-42);
                        effect.handle = null;
                    }

                    effect.unlink(-595587098);
                }

                for(EffectQueue effect = (EffectQueue)EffectQueue.playerSounds.firstNodeAt(-1035822934); effect != null; effect = (EffectQueue)EffectQueue.playerSounds.nextNode(-1792054130)) {
                    if (effect.handle != null) {
                        effect.handle.settleStateWith(150, -1485793746);
                        TrackedUpdater.cache.addEffect(effect.handle, (byte)5);
                        effect.handle = null;
                    }

                    effect.unlink(-595587098);
                }
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cb.v(" + ')');
        }
    }

    public static void handleInterfaceEvent(PacketSender2 packet, byte unused) {
        try {
            PacketDispatch.addBounded(packet);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cb.v(" + ')');
        }
    }

    static final void pushFlagState(ScriptState state, int unused) {
        try {
            // Pushes 1 while key 86 is held on the client's keyboard, else 0.
            if (ClientContext.keyboard.isKeyDown(86, 1762411635)) {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
            } else {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cb.afv(" + ')');
        }
    }

    /**
     * Draws the root interface for the frame (SceneTiles): interfaceId's group over the canvas at
     * (x, y), width by height, through client.renderWidgetGroup, clipped to that rectangle. A null
     * group stands for the interface's own group, loaded here (SceneUtil.loadIntoCache, as
     * ScriptStack.openInterfaceSlot does) when it is not loaded: its opening found it not yet
     * downloaded, or a reset of the group tables dropped it while it stayed the root; loaded only
     * now, or by another lookup since a layout found it not in or since a close of the same interface
     * open as a sub-interface dropped it (the close's own refresh of the root), it is laid out to the canvas as its
     * opening does (ScriptParser.resetParser). Nothing is drawn while it is not loaded.
     * mouseX and mouseY are the pointer for the hover pass, which InterfaceRenderer does not make.
     */
    static void drawInterface(ModelList group, int interfaceId, int x, int y, int width, int height, int offsetX,
            int offsetY, int mouseX, int mouseY, int guard) {
        if (null == group) {
            if (null == KeyCodec.groups || interfaceId < 0 || interfaceId >= KeyCodec.groups.length) {
                return;
            }
            boolean loaded = CollisionSweep.flags[interfaceId];
            if (!SceneUtil.loadIntoCache(interfaceId, null, guard)) {
                return;
            }
            group = KeyCodec.groups[interfaceId];
            if (!loaded || ScriptParser.rootLayoutPending || ScriptParser.rootLaidOut != group) {
                ScriptParser.resetParser(false, (byte) 0);
            }
        }
        client.renderWidgetGroup(group, group.getItems((byte) 0), -1, x + offsetX, y + offsetY, width, height, x, y,
                x + width, y + height);
    }
}
