/*
 * Layer whose opacity follows the user's opacity setting, together with static helpers used by the
 * script engine. executeScript is the interpreter loop: it resets a ScriptState, fills in its
 * context values, then fetches and dispatches opcodes until it meets END at depth zero or passes
 * the step limit. The handlers pop operands from the state's int and object stacks and push
 * results back, changing the encoded stack size before each access. blendColor and validateBuffer
 * are standalone helpers for packed colors and for incoming update packets.
 */
package unnamed;

/**
 * Configurable opacity, read from the `opacity` setting. Division by 255
 * maps the 0-255 channel byte to the 0.0-1.0 range.
 */
class OpacitySource implements Layer {

    final ProjectileManager owner;

    OpacitySource(ProjectileManager owner) {
        this.owner = owner;
    }

    @Override
    public float getOpacity(int unused) {
        try {
            // A setting of 128 gives about 0.502 and a setting of 255 gives 1.0.
            return CachePersistence.preferences.opacity.getValue(-1678914803) / 255.0F;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ej.v(" + ')');
        }
    }

    @Override
    public float getOpacity() {
        return CachePersistence.preferences.opacity.getValue(-1678914803) / 255.0F;
    }

    static String formatName(NodeCache node, int unused) {
        try {
            // Puts a color tag for 0xFFFFFF after the label, then " >".
            return node.label + TextUtil.formatColorTag(16777215, -1451738796) + " >";
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ej.be(" + ')');
        }
    }

    static final void pushItemName(ScriptState state, byte unused) {
        try {
            int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            // A name is pushed only when the sprite array is loaded and the id is below the member
            // count; otherwise an empty string is pushed, which keeps the stacks balanced.
            if (WorldSelector.sprites != null && id < ClanData.memberCount * -508178979)
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = WorldSelector.sprites[id].name;
            else
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ej.yc(" + ')');
        }
    }

    static final int blendColor(int srcRgb, int dstRgb, int alpha, int unused) {
        try {
            // Equal colors skip the arithmetic.
            if (dstRgb == srcRgb)
                return srcRgb;
            // Each packed field (bits 0xfc00, 0x380 and 0x7f) is mixed as (inv*src + alpha*dst) >>
            // 7, so alpha runs from 0 to 128: 0 keeps src and 128 gives dst; with alpha 64, a src
            // low field of 127 and a dst low field of 1, the result is (64*127 + 64*1) >> 7 = 64.
            int inv = 128 - alpha;
            return inv * (srcRgb & 0xfc00) + alpha * (dstRgb & 0xfc00) >> 7 & 0xfc00
                    | alpha * (dstRgb & 0x380) + inv * (srcRgb & 0x380) >> 7 & 0x380
                    | alpha * (dstRgb & 0x7f) + inv * (srcRgb & 0x7f) >> 7 & 0x7f;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ej.i(" + ')');
        }
    }

    static void executeScript(ObjectDecoder script, int maxOps, ScriptState state, int unused) {
        try {
            // Both stacks and the call depth start empty on each run.
            state.intStackSize = 0;
            state.objectStackSize = 0;
            // The first subtraction in the loop brings this to 0, so the first op read is ops[0].
            state.programCounter = 926470487;
            state.script = script;
            state.ops = state.script.ops;
            state.intOperands = state.script.intOperands;
            IdConstant opcode = null;
            state.depth = 0;
            // Context values are cleared and refilled on every run; the owner, target and current
            // group entries are added only when present, and a Player target goes into
            // playerValues rather than actionValues.
            state.actionValues.clear();
            state.actionValues.put(ActionType.GROUP_FIVE, Constants2.activeContext.index);
            state.actionValues.put(ActionType.GROUP_FOUR, StoreFile.renderState);
            state.actionValues.put(ActionType.GROUP_SEVEN, ConfigHolder.defaultValue);
            if (null != state.owner)
                state.actionValues.put(ActionType.GROUP_NINE, Mover.createHandler(state.owner, -2024868161));
            if (state.target instanceof NpcEntity)
                state.actionValues.put(ActionType.GROUP_SIX, ((Actor) state.target).reference);
            if (state.target instanceof Player)
                state.playerValues.put(ActionType.GROUP_FIVE, ((Actor) state.target).reference);
            if (null != PersistentLruCache.currentGroup)
                state.actionValues.put(ActionType.GROUP_TEN, PersistentLruCache.currentGroup.newHandle(1497456978));
            try {
                DebugFlags.steps = 0;
                while (true) {
                    // The step counter is checked against maxOps on each op; exceeding it throws,
                    // and the catch below reports the error instead of passing it on.
                    DebugFlags.steps -= 549026233;
                    if (-1193983113 * DebugFlags.steps > maxOps) {
                        throw new RuntimeException("");
                    }
                    opcode = state.ops[(state.programCounter -= 926470487) * 2015319449];
                    if (DebugFlags.trace && (null == DebugFlags.traceFilter || state.script.name != null && state.script.name.indexOf(DebugFlags.traceFilter) != -1))
                        System.out.println(state.script.name + ": " + opcode);
                    // An operand of 1 at the current index sets useSecondary for this op only.
                    if (state.intOperands[state.programCounter * 2015319449] == 1)
                        state.useSecondary = true;
                    else
                        state.useSecondary = false;
                    // END ends the run only at depth 0; at a nested depth it goes to the
                    // dispatcher like any other op.
                    if (IdConstant.END == opcode && 0 == -1428701651 * state.depth)
                        return;
                    ScriptDispatcher.executeOpcode(opcode, state, 941160100);
                }
            } catch (Exception ex) {
                // Any exception builds a trace of the script key, then each frame's key from index
                // depth-1 down to 0, then the failing opcode id, and reports it; the method then
                // returns normally.
                StringBuilder builder = new StringBuilder(30);
                builder.append("").append(state.script.key * -1217890216061950703L).append(" ");
                for (int i = state.depth * -1428701651 - 1; i >= 0; --i)
                    builder.append("").append(state.frames[i].decoder.key * -1217890216061950703L).append(" ");
                builder.append("").append(Integer.valueOf(181329 * opcode.id));
                FileStore2.reportError(builder.toString(), ex, -296244775);
            } finally {
                // Runs on a normal return, on a step-limit failure and after any reported
                // exception alike.
                QueuedEventSink.decrementCounter((byte) 3);
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ej.d(" + ')');
        }
    }

    static final void validateBuffer(PacketBuffer buffer, int minExpected, byte unused) {
        try {
            // Resets the pending count before the two readers consume the buffer; the final
            // position must equal minExpected, so ending at 40 with 42 expected throws with the
            // message "40 42".
            PlayerSync.pendingCount = 0;
            PriorityLevel.rebuildPlayerLists(buffer, (byte) -53);
            CollisionSweep.readEntityUpdates(buffer, 165462515);
            if (minExpected != 1704009187 * buffer.position)
                throw new RuntimeException(1704009187 * buffer.position + " " + minExpected);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ej.t(" + ')');
        }
    }

    static final void pushTransformed(ScriptState state, byte unused) {
        try {
            // Pops a count and pushes SceneRenderer.countMissingItems for it, with the flag set to
            // false.
            int count = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = SceneRenderer.countMissingItems(count, false, 1323816545);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "ej.vd(" + ')');
        }
    }

}
