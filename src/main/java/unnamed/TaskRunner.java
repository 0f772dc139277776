/*
 * Services an AudioMixer until its stopRequested flag is set: each pass fetches the channel map,
 * skips keys whose ModeFlag has members set, calls yieldIfReady on each SoundPlayer of the rest,
 * then calls ConfigHandler.processTicks(10L). run does this on the thread it is given;
 * processQueue runs the same loop on the caller's thread. Static helpers for string joining,
 * script stack updates and input-handler replacement share the class.
 */
package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Set;

class TaskRunner implements Runnable {

    final AudioMixer     mixer;

    TaskRunner(final AudioMixer mixer) {
        this.mixer = mixer;
    }

    @Override
    public void run() {
        try {
            try {
                // stopRequested is read only at the top of a pass, so a stop takes effect after
                // the current players and the tick call finish.
                while (!this.mixer.stopRequested) {
                    final HashMap channels = this.mixer.getChannelMapSync(((byte) -29));
                    for (ModeFlag flag : (Set<ModeFlag>) channels.keySet()) {
                        if (flag.members) {
                            continue;
                        }

                        SoundPlayer[] players = (SoundPlayer[]) channels.get(flag);

                        for (int i = 0; i < players.length; ++i) {
                            players[i].yieldIfReady(-941934960);
                        }
                    }

                    ConfigHandler.processTicks(10L);
                }
            } catch (Exception error) {
                FileStore2.reportError((String) null, error, 1766531337);
                error.printStackTrace();
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "rx.run(" + ')');
        }
    }

    public void processQueue() {
        try {
            while (!this.mixer.stopRequested) {
                final HashMap channels = this.mixer.getChannelMapSync(((byte) -43));
                for (ModeFlag flag : (Set<ModeFlag>) channels.keySet()) {
                    if (flag.members) {
                        continue;
                    }

                    SoundPlayer[] players = (SoundPlayer[]) channels.get(flag);

                    for (int i = 0; i < players.length; ++i) {
                        players[i].yieldIfReady(-941934960);
                    }
                }

                ConfigHandler.processTicks(10L);
            }
        } catch (Exception error) {
            FileStore2.reportError((String) null, error, 319333584);
            error.printStackTrace();
        }
    }

    /**
     * Concatenates parts[offset] through parts[offset + length - 1], writing null elements as
     * "null". The first pass sizes the builder; for example {"ab", null, "c"} with offset 0 and
     * length 3 gives 2 + 4 + 1 = 7 and returns "abnullc". An element that is not a CharSequence
     * throws ClassCastException, rethrown wrapped.
     */
    public static String joinStrings(final Object[] parts, final int offset, final int length,
        final byte dummy) {
        try {
            if (length == 0) {
                return "";
            } else if (length == 1) {
                CharSequence seq = (CharSequence) parts[offset];
                return seq == null ? "null" : seq.toString();
            } else {
                int totalLength = 0;
                final int end = length + offset;
                for (int i = offset; i < end; i++) {
                    CharSequence seq = (CharSequence) parts[i];
                    if (seq == null) {
                        totalLength += 4;
                    } else {
                        totalLength += seq.length();
                    }
                }
                final StringBuilder sb = new StringBuilder(totalLength);
                for (int i = offset; i < end; i++) {
                    CharSequence seq = (CharSequence) parts[i];
                    if (seq == null) {
                        sb.append("null");
                    } else {
                        sb.append(seq);
                    }
                }
                return sb.toString();
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "rx.t(" + ')');
        }
    }

    /**
     * Reads the config value first, then pushes two ints: one derived from the active renderer's
     * value (also stored in SceneObjectHeader.instanceCount), then the status. The flush,
     * interaction reset and world save follow the pushes, and refreshPending is cleared last.
     */
    static final void saveLoginState(final ScriptState state, final int dummy) {
        try {
            final int status = ClientSync.readConfigInt();
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = (SceneObjectHeader.instanceCount =
                CachePersistence.preferences.activeRenderer.getValue(1526939581) * 1904542021) * 2087020941;
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = status;
            ObjectLinkSync.flushSynced(-487348401);
            client.scene.resetInteraction(-1401576989);
            ClientSync.saveWorldData();
            client.refreshPending = false;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "rx.atb(" + ')');
        }
    }

    /**
     * The old keyboard is closed and the old mouse handler's listeners cleared before pending
     * input is flushed, so no events from the old handlers survive; new handlers are then attached
     * to the same canvas.
     */
    static void resetDisplay(final int dummy) {
        try {
            ClientContext.keyboard.close();
            TextureTarget.mouse.clearListeners(1557812469);
            InputBuffer.flush(-1722584299);
            ClientHolder.canvas.setBackground(Color.black);
            client.cursorId = -303535239;
            ClientContext.keyboard = ViewMode.wrapComponent(ClientHolder.canvas, -498080891);
            TextureTarget.mouse = Renderer2
                .create(ClientHolder.canvas, true);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "rx.ec(" + ')');
        }
    }

    /**
     * Pops the top int into interactionId after fixing shadowLevel. The request is sent only when
     * childIndex, multiplied as shown, equals -1 and models is not writable.
     */
    static final void setTargetIndex(final NpcDefinition definition, final ModelList models,
        final ScriptState state, final int dummy) {
        try {
            definition.shadowLevel = 48745817;
            definition.interactionId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] * -101472897;
            if (-1 == definition.childIndex * 1853260671 && !models.writable) {
                ClientRequest.sendRequest(-1462015615 * definition.hashSaltA, -1435144696);
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "rx.hi(" + ')');
        }
    }
}
