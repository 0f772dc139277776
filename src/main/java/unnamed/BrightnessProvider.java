/*
 * Supplies a layer opacity taken from the brightness preference, and holds static script
 * operations that read and write ScriptState stacks or client fields. The two getOpacity methods
 * compute the same value; only the flags overload wraps failures. cancelPendingUse is guarded by
 * client.sceneReady and clears that flag itself, so a second call in a row returns at once.
 */
package unnamed;

class BrightnessProvider implements Layer {
    final ProjectileManager manager;

    @Override
    public float getOpacity() {
        // The stored brightness is divided by 255, so 255 gives 1.0 and 51 gives 0.2; values
        // outside 0..255 are not clamped.
        return CachePersistence.preferences.brightness.getValue(-1678914803) / 255.0F;
    }

    @Override
    public float getOpacity(int flags) {
        try {
            return CachePersistence.preferences.brightness.getValue(-1678914803) / 255.0F;
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException leaves through SegmentState.wrapException, tagged with a label
            // for this method; the other methods in this class do the same.
            throw SegmentState.wrapException(
                    runtimeexception,
                    "eb.v(" + ')'
            );
        }
    }

    BrightnessProvider(ProjectileManager manager) {
        this.manager = manager;
    }

    static final void opRaiseError(ScriptState state, short flags) {
        try {
            // The throw always lands in its own catch, so every call ends in the wrapped
            // exception.
            throw new RuntimeException("");
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "eb.agi(" + ')'
            );
        }
    }

    static final void opPushWidgetName(ScriptState state, int flags) {
        try {
            // The widget id comes from the int stack slot that intStackSize indexes after it is
            // updated.
            int widgetId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            EntityDefinition2 def = Controls.cacheManager.fetchFile(
                            widgetId,
                            -519006347
                    );
            // A null displayName is pushed as an empty string, so the string stack never receives
            // null from this operation.
            if (def.displayName == null) {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
            } else {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1
                        ] = def.displayName;
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "eb.ast(" + ')'
            );
        }
    }

    static final void opStopMusic(ScriptState state, short flags) {
        try {
            // The stop request is sent only while client.musicActive is set; otherwise nothing
            // happens.
            if (client.musicActive) {
                TrackedUpdater.cache.stopSound(
                        -1569173449
                );
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "eb.atq(" + ')'
            );
        }
    }

    public static void cancelPendingUse(int flags) {
        try {
            // Nothing is reset when the scene is not ready.
            if (!client.sceneReady) {
                return;
            }

            NpcDefinition npc = SceneUtil.getEntry(
                    CacheManager.flags * 1625430733,
                    -1451029533 * client.selectedItemId,
                    (byte) 20
            );
            // An event is sent only when an entry was found and it has paramObjectsA; a null entry
            // skips both this step and the invalidate below.
            if (
                    null != npc && npc.paramObjectsA != null
            ) {
                WidgetEvent event = new WidgetEvent();
                event.source = npc;
                event.args = npc.paramObjectsA;
                HostPinger.flushPacket(
                        event,
                        (short) -15612
                );
            }

            // The reset happens whether or not an entry was found, and clearing sceneReady makes
            // the next call stop at the first check.
            client.targetOption = 1475752273;
            client.selectedSlot = 613916965;
            client.sceneReady = false;
            // The entry is invalidated only after the client fields have been reset.
            if (null != npc) {
                PlayerMover.invalidate(
                        npc,
                        -1799760779
                );
            }

        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(
                    runtimeexception,
                    "eb.jf(" + ')'
            );
        }
    }
}
