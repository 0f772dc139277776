/*
 * Holds a username, password and token set once at construction, together with static script
 * operations and a login starter. The script operations pick the active frame or pop values from a
 * ScriptState and hand them to widget, tooltip and script handlers. login copies its arguments
 * into LoginManager and rejects an empty name or password unless a login is pending. Otherwise it
 * resets the login counters and state and reports success.
 */
package unnamed;

public class ScriptOpcodes {
	/** Made by the start-up loader. */
	static DataLookup dataLookup;
    final String token;
    final String password;
    final String username;
    public static int sessionCount;
    public static DataLookup logBuffer;
    static int lastStatus;

    ScriptOpcodes(String username, String password, String token) {
        try {
            this.username = username;
            this.password = password;
            this.token = token;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ip.<init>(" + ')');
        }
    }

    static final void executeScriptCommand(NpcDefinition npc, ModelList models, ScriptState state, short unused) {
        try {
            // Lowers the stack size and reads the two slots at and after it: the lower one goes to
            // menuIndex and the next to tooltipIndex.
            state.intStackSize -= -996856566;
            npc.menuIndex = state.intStack[state.intStackSize * 2086400589] * -1765314459;
            npc.tooltipIndex = state.intStack[2086400589 * state.intStackSize + 1] * -358834169;
            PlayerMover.invalidate(npc, -336588005);
            SpriteSpec.updateWidgetOverlay(models, npc, 1704009187);
            // The widget group is redrawn only when the NPC's definitionType works out to 0;
            // invalidation and the overlay update always run first.
            if (npc.definitionType * -93945175 == 0) {
                SpawnTarget.drawWidgetGroup(models, npc, false, 2086400589);
            }
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ip.ck(" + ')');
        }
    }

    static final void popStringInto(NpcDefinition npc, ModelList models, ScriptState state, byte unused) {
        try {
            npc.label = (String) state.stringStack[-237077345 * (state.objectStackSize -= 727162719)];
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ip.ic(" + ')');
        }
    }

    static final void invokeNativeCall(ScriptState state, int unused) {
        try {
            state.intStackSize -= 959739831;
            GameContext[] contexts = KeyType.getTypes(1841244316);
            Canvas2[] canvases = ShapeTypes.getTypes(1703515966);
            // Reads eleven slots starting at the lowered size. The first two index the three
            // GameContext values and the Canvas2 types, so an out-of-range value throws and is
            // wrapped; the other nine pass through unchanged.
            TooltipRenderer.configure(contexts[state.intStack[2086400589 * state.intStackSize]], canvases[state.intStack[1 + 2086400589 * state.intStackSize]], state.intStack[state.intStackSize * 2086400589 + 2], state.intStack[2086400589 * state.intStackSize + 3], state.intStack[4 + state.intStackSize * 2086400589], state.intStack[2086400589 * state.intStackSize + 5], state.intStack[6 + state.intStackSize * 2086400589], state.intStack[7 + 2086400589 * state.intStackSize], state.intStack[8 + 2086400589 * state.intStackSize], state.intStack[2086400589 * state.intStackSize + 9], state.intStack[state.intStackSize * 2086400589 + 10]);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ip.ts(" + ')');
        }
    }

    static final void runWidgetScript(ScriptState state, int unused) {
        try {
            WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ScriptRunner.runScript(frame.location, frame.region, state, 453892124);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ip.oc(" + ')');
        }
    }

    static boolean login(boolean members, boolean pendingLogin, String username, String password, long token) {
        try {
            LoginManager.members = members;
            // A fresh login resets worldId, while a pending one keeps it.
            if (!pendingLogin) {
                LoginManager.worldId = -2130056591;
            }

            LoginManager.pendingLogin = pendingLogin;
            LoginManager.username = username;
            LoginManager.password = password;
            LoginManager.sessionToken = token * -7885976953957242593L;
            // Every argument is already stored when this check fails, so LoginManager keeps the
            // rejected name and password. A pending login skips the check, and otherwise a null
            // username throws here and is wrapped.
            if (!LoginManager.pendingLogin && (LoginManager.username.equals("") || LoginManager.password.equals(""))) {
                SaveState.setSlotIndex(3, (byte) 70);
                LoginScreen.onLoginFailed((byte) -2);
                return false;
            }

            // The status, retry delay and session stamp are reset unless the mode works out to
            // 185.
            if (185 != LoginManager.mode * -421079407) {
                LoginManager.lastStatus = 0;
                LoginManager.retryDelay = -602140663;
                LoginManager.sessionStamp = -1527914409;
            }

            // On the success path the connection is marked inactive and the idle and retry
            // counters restart at zero before true is returned.
            LoginManager.loginConnection.active = false;
            SaveState.setSlotIndex(-3, (byte) 14);
            LoginManager.loginState = 1194418189;
            LoginManager.idleCounter = 0;
            LoginManager.retryCount = 0;
            return true;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "ip.m(" + ')');
        }
    }
}
