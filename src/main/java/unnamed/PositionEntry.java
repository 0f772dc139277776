/*
 * Holds one scene-script entry that reads an origin pair from a buffer. When applied, it writes
 * originY into the ObjectGroup item slot for originX and then reads that same item's key.
 * SceneScript builds it when a parsed category code selects it, and calls apply on it in list
 * order; process makes the same two calls without the exception wrapper. The static helpers act on
 * a ScriptState or on client globals: sending a string packet, copying an actor's target state,
 * dispatching an operand, and queuing a task by id.
 */
package unnamed;

public class PositionEntry implements Handler {
    /**
     * originX is read as an unsigned short and originY as an unsigned byte; each is multiplied by
     * a constant when stored and by another wherever it is used.
     */
    final int originX;
    final int originY;
    final SceneScript sceneScript;

    @Override
    public void apply(ObjectGroup group, int guard) {
        // Any RuntimeException is rethrown through SegmentState.wrapException with a short tag
        // string for this method; every method in the class that has a try block follows the same
        // pattern.
        try {
            // Writes originY into the slot for originX, then reads that same slot; the key that
            // comes back is not kept.
            group.setItemValueAt(originX * 192854279, -1700391101 * originY, -2029186528);
            group.getItem(originX * 192854279, (byte) -57).getKey(-48447341);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fh.v(" + ')');
        }
    }

    @Override
    public void process(ObjectGroup group) {
        group.setItemValueAt(originX * 192854279, -1700391101 * originY, -2029186528);
        group.getItem(originX * 192854279, (byte) -123).getKey(-781593448);
    }

    PositionEntry(SceneScript sceneScript, ByteBuffer2 buf) {
        try {
            this.sceneScript = sceneScript;
            // The short is read before the byte, and reversing them would misalign every later
            // entry that SceneScript parses from the same buffer.
            originX = buf.readUnsignedShort((byte) 9) * 1023763639;
            originY = buf.readUnsignedByte(956186457) * -1846235797;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fh.<init>(" + ')');
        }
    }

    static final void runWithState(ScriptState state, byte guard) {
        try {
            // Takes the secondary frame only when useSecondary is set, and passes that frame's
            // location and region on to applyScriptFlags.
            WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ScriptHandler.applyScriptFlags(frame.location, frame.region, state, (short) -26290);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fh.fh(" + ')');
        }
    }

    static final void sendStringMessage(ScriptState state, int guard) {
        try {
            // Lowers objectStackSize and reads the string at the new top of stringStack, so the
            // text is consumed from the script's stack.
            String text = (String) state.stringStack[-237077345 * (state.objectStackSize -= 727162719)];
            OutgoingPacket packet = ActionType.createLoader(PacketType.STRING_INPUT, client.connection.cipher, (byte) 53);
            // The prefix byte is the text length plus one, so a 10-character text is preceded by
            // 11.
            packet.buffer.writeByte(text.length() + 1, (byte) -14);
            packet.buffer.writeString(text, 341560924);
            client.connection.enqueue(packet, (short) 18045);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fh.tn(" + ')');
        }
    }

    public static void applyPlayerState(NpcDefinition actor, int x, int y, int guard) {
        try {
            // A null actor makes the call a no-op: no event fires and no global changes.
            if (null == actor) {
                return;
            }

            // The actor's onTargetEnter args are dispatched as a WidgetEvent before any of the
            // target globals below are updated.
            if (null != actor.onTargetEnter) {
                WidgetEvent event = new WidgetEvent();
                event.source = actor;
                event.args = actor.onTargetEnter;
                HostPinger.flushPacket(event, (short) 19354);
            }

            // Copies the actor's fields and the given x and y into client-wide target globals,
            // then invalidates the actor through PlayerMover.
            client.sceneReady = true;
            CacheManager.flags = actor.hashSaltA * 1506505093;
            client.selectedItemId = actor.childIndex * -1760086859;
            ScriptOpcodes.lastStatus = -904664521 * x;
            CursorState.targetY = y * 431807229;
            client.selectedSlot = -852168163 * actor.index;
            TargetInfo.param = -466598565 * actor.targetParam;
            client.targetOption = -1464690349 * actor.minimapColorB;
            PlayerMover.invalidate(actor, -1723411450);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fh.js(" + ')');
        }
    }

    static final void callHandler(ScriptState state, int guard) {
        try {
            ScriptOps.execute(state.operand, state, -24111713);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fh.avx(" + ')');
        }
    }

    public static void openInterface(int id, int guard) {
        try {
            // Looks up or creates the queued task for the first argument 8 and this id, then
            // schedules it with a delay.
            QueuedTask.lookupOrCreate(8, id).enqueueDelayed(-1375630581);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fh.l(" + ')');
        }
    }
}
