/*
 * Holds the component definitions of one definition group, read from a file store, and runs script
 * and window operations that share the same wrapped-exception handling. The constructor sets the
 * entry count from the store and, when preloading, decodes every entry. The summing methods then
 * walk those entries, and the two lookups index into them directly. The static methods work on a
 * ScriptState's stacks, or on the client's window, canvas and viewport state.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;

public class ResourceIndex {

    /**
     * Filled only when the constructor preloads. Each entry points back to this index through its
     * requirementTable.
     */
    ComponentDef[] entries;
    /**
     * Stored in scaled form: every loop bound multiplies it by the same constant to get the number
     * of entries.
     */
    int count;
    final FileStore2 store;

    /**
     * Adds up the scaled tier of every entry whose hasAnyMaxRequirement check passes for the
     * resolver. If count is zero the result is zero. The int sum wraps silently on overflow.
     */
    int totalSizeOfMatches(ValueResolver resolver) {
        int total = 0;
        for (int index = 0; index < count * 1192184683; index++) {
            ComponentDef def = getComponent(index, (short) -23616);
            if (def.hasAnyMaxRequirement(resolver, (byte)14)) {
                total += 1202734831 * def.tier;
            }
        }
        return total;
    }

    /**
     * Same sum as totalSizeOfMatches; only the constants passed to getComponent and
     * hasAnyMaxRequirement differ.
     */
    int totalSizeOfMatchesAlt(ValueResolver resolver) {
        int total = 0;
        for (int index = 0; index < count * 1192184683; index++) {
            ComponentDef def = getComponent(index, (short) -23067);
            if (def.hasAnyMaxRequirement(resolver, (byte)35)) {
                total += 1202734831 * def.tier;
            }
        }
        return total;
    }

    /**
     * Same sum again, but any RuntimeException, such as reading entries that were never preloaded,
     * is rethrown wrapped with this method's label.
     */
    int totalSizeOfMatchesChecked(ValueResolver resolver, int unused) {
        try {
            int total = 0;
            for (int index = 0; index < count * 1192184683; index++) {
                ComponentDef def = getComponent(index, (short) 11584);
                if (def.hasAnyMaxRequirement(resolver, (byte)89)) {
                    total += 1202734831 * def.tier;
                }
            }
            return total;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "vu.t(" + ')');
        }
    }

    public ResourceIndex(ClientContext clientContext, ComponentInfo componentInfo, FileStore2 store, boolean preload) {
        try {
            this.store = store;
            if (null != this.store) {
                // The file count comes from the store for the definition group's revision. A null
                // store leaves the index empty, so every summing loop returns zero.
                count = this.store.getFileCountOf(Build.definitionGroup.revision * -889377757, -606727651) * -894858941;
            } else {
                count = 0;
            }

            // Without preload, entries stays null, and getComponent throws for any index once count is
            // above zero.
            if (preload) {
                entries = new ComponentDef[count * 1192184683];
                for (int i = 0; i < 1192184683 * count; i++) {
                    byte[] bs;
                    // Reads are serialised on the store object, so other threads that lock the
                    // same store cannot read at the same time.
                    synchronized (store) {
                        bs = store.getFileData(Build.definitionGroup.revision * -889377757, i, -1656546373);
                    }
                    ComponentDef definition = new ComponentDef();
                    // Missing file data still yields a default definition, so every slot gets
                    // filled and no slot is left null.
                    if (bs != null) {
                        definition.readAllOpcodesChecked(new ByteBuffer2(bs), (short) -13266);
                    }

                    // The name fill runs after decoding, so it sees any fields the opcodes set.
                    definition.fillNameChecked(1356012740);
                    entries[i] = definition;
                    entries[i].requirementTable = this;
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "vu.<init>(" + ')');
        }
    }

    /**
     * The guard argument is ignored. An out-of-range index throws, wrapped with this method's
     * label.
     */
    public ComponentDef getComponent(int index, int unused) {
        try {
            return entries[index];
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "vu.v(" + ')');
        }
    }

    /**
     * Same lookup as getComponent, but exceptions are not wrapped.
     */
    public ComponentDef getEntryAt(int index) {
        return entries[index];
    }

    /**
     * Same sum as totalSizeOfMatches with different passed constants.
     */
    int totalSizeOfMatchesThird(ValueResolver resolver) {
        int total = 0;
        for (int index = 0; index < count * 1192184683; index++) {
            ComponentDef def = getComponent(index, (short) -5016);
            if (def.hasAnyMaxRequirement(resolver, (byte)16)) {
                total += 1202734831 * def.tier;
            }
        }
        return total;
    }

    /**
     * Same sum as totalSizeOfMatches with different passed constants.
     */
    int totalSizeOfMatchesFourth(ValueResolver resolver) {
        int total = 0;
        for (int index = 0; index < count * 1192184683; index++) {
            ComponentDef def = getComponent(index, (short) -8164);
            if (def.hasAnyMaxRequirement(resolver, (byte)30)) {
                total += 1202734831 * def.tier;
            }
        }
        return total;
    }

    /**
     * Same sum as totalSizeOfMatches with different passed constants.
     */
    int totalSizeOfMatchesFifth(ValueResolver resolver) {
        int total = 0;
        for (int index = 0; index < count * 1192184683; index++) {
            ComponentDef def = getComponent(index, (short) -5967);
            if (def.hasAnyMaxRequirement(resolver, (byte)-2)) {
                total += 1202734831 * def.tier;
            }
        }
        return total;
    }

    /**
     * Uses the int operand at the current program counter as an index into the string locals, and
     * pushes that string by raising the object stack size and writing one slot below it.
     */
    static final void pushIndexedValue(ScriptState state, int arg) {
        try {
            state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = state.stringLocals[state.intOperands[state.programCounter * 2015319449]];
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "vu.ay(" + ')');
        }
    }

    /**
     * Decodes the whole array, from offset 0 to its length, with Utf8Reader. A null array throws
     * and is wrapped.
     */
    public static String bytesToString(byte[] bytes, byte unused) {
        try {
            return Utf8Reader.decode(bytes, 0, bytes.length, (byte) -65);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "vu.t(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so callers may change it without affecting others; the
     * order is fixed as listed.
     */
    public static Priority[] allKinds(byte unused) {
        try {
            return new Priority[]{Priority.NONE, Priority.HIGH, Priority.LOW, Priority.HIGHEST, Priority.LOWEST};
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "vu.v(" + ')');
        }
    }

    /**
     * Pops day, month and year as three consecutive int stack slots, converts that calendar date
     * to a day number, and pushes the result back.
     */
    static final void pushDateValue(ScriptState state, int arg) {
        try {
            state.intStackSize -= 652198799;
            int day = state.intStack[2086400589 * state.intStackSize];
            int month = state.intStack[1 + 2086400589 * state.intStackSize];
            int year = state.intStack[2 + state.intStackSize * 2086400589];
            int dayNumber = CategoryType.toDayNumber(GameFrame.dateTimeMillis(0, 0, 12, day, month, year, 65535));
            // For years before 1970 the converted day number is lowered by one before it is
            // pushed.
            if (year < 1970) {
                dayNumber--;
            }

            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = dayNumber;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "vu.aqq(" + ')');
        }
    }

    /**
     * The useSecondary flag decides whose location and region feed the string-field pop.
     */
    static final void dispatchLayout(ScriptState state, int arg) {
        try {
            WorldSelector selection = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            RegionArray.popStringField(selection.location, selection.region, state, (byte) 87);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "vu.lj(" + ')');
        }
    }

    /**
     * Moves the client between window modes, where mode 3 asks for full screen. It then recomputes
     * the viewport and canvas geometry and marks every widget for redraw.
     */
    static void resizeWindow(int ignored, int mode, int width, int height, boolean deferred, int ignoredTwo) {
        try {
            // An existing full-screen frame is disposed when leaving mode 3 or when the requested
            // size differs from the recorded full-screen size.
            if (DisplaySupport.fullScreenSupported && null != FullScreen.frame && (3 != mode || width != -682491927 * RefreshTask.fullScreenWidth || height != 1672617303 * RegionDescriptor.counter)) {
                Envelope.dispose(ScriptHandler.cachedFrame, FullScreen.frame, 1313249462);
                FullScreen.frame = null;
            }

            if (DisplaySupport.fullScreenSupported && 3 == mode && null == FullScreen.frame) {
                // The new size is recorded only if frame creation succeeds, so a failed attempt
                // leaves the old size in place.
                FullScreen.frame = XpTable.createFullScreenFrame(ScriptHandler.cachedFrame, width, height, 0, 0, -599393689);
                if (FullScreen.frame != null) {
                    RefreshTask.fullScreenWidth = width * -1508849575;
                    RegionDescriptor.counter = -2054545817 * height;
                    ClientSync.saveWorldData();
                }
            }

            // Full screen could not be entered: fall back to the configured window mode
            if (3 == mode && (!DisplaySupport.fullScreenSupported || FullScreen.frame == null)) {
                // Recurses with the configured mode, no explicit size and deferred set, then
                // returns so the rest of this call does not run with a failed mode 3.
                resizeWindow(ignored, CachePersistence.preferences.config.getIndex((byte)41), -1, -1, true, -51630826);
                return;
            }

            Container container = ComponentFactory.findContainer((byte)42);
            // Viewport size comes from the requested full-screen size, else the applet frame's
            // size minus its insets, else the container's size.
            if (null != FullScreen.frame) {
                client.viewportWidth = width * 628707061;
                ScriptParser.viewportHeight = height * 1857208191;
            } else if (null != SoundEffect.appletFrame) {
                Insets insets = SoundEffect.appletFrame.getInsets();
                client.viewportWidth = (SoundEffect.appletFrame.getSize().width - (insets.left + insets.right)) * 628707061;
                ScriptParser.viewportHeight = (SoundEffect.appletFrame.getSize().height - (insets.top + insets.bottom)) * 1857208191;
            } else {
                client.viewportWidth = container.getSize().width * 628707061;
                ScriptParser.viewportHeight = container.getSize().height * 1857208191;
            }

            // Zero or negative viewport dimensions are replaced with a fixed minimum, so later
            // layout never divides or centres against an empty area.
            if (client.viewportWidth * 2031119709 <= 0) {
                client.viewportWidth = 628707061;
            }

            if (ScriptParser.viewportHeight * -1808990081 <= 0) {
                ScriptParser.viewportHeight = 1857208191;
            }

            if (1 != mode) {
                SceneRenderer.applyCanvasSize((byte)93);
            } else {
                // In mode 1 the canvas keeps its own size and is centred horizontally at the top.
                // For example, a viewport 1024 wide and a canvas 765 wide give an x offset of
                // (1024 - 765) / 2 = 129.
                LoaderState.baseOffset = client.canvasWidth * -579700801;
                client.canvasX = -1757400729 * ((2031119709 * client.viewportWidth - 1635790773 * client.canvasWidth) / 2);
                ScriptOpcodes.sessionCount = client.canvasHeight * -659987379;
                client.canvasY = 0;
            }

            if (ScriptOps10.LIVE != WidgetSyncEntry.widgetCache && LoaderState.baseOffset * -317090421 < 1024 && ScriptOpcodes.sessionCount * -1727786011 < 768) {
                // do nothing
            }

            // When not deferred, the canvas is resized and placed at once; otherwise KeyCodec
            // schedules the resize for later.
            if (!deferred) {
                ClientHolder.canvas.setSize(-317090421 * LoaderState.baseOffset, ScriptOpcodes.sessionCount * -1727786011);
                SceneBase.activeCache.resizeCanvas(ClientHolder.canvas, LoaderState.baseOffset * -317090421, ScriptOpcodes.sessionCount * -1727786011, -380663509);
                // Inside the applet frame the canvas position is shifted by the frame's left and
                // top insets, so it sits clear of the borders.
                if (container == SoundEffect.appletFrame) {
                    Insets insets = SoundEffect.appletFrame.getInsets();
                    ClientHolder.canvas.setLocation(insets.left + client.canvasX * 570907223, insets.top + 1457255869 * client.canvasY);
                } else {
                    ClientHolder.canvas.setLocation(client.canvasX * 570907223, client.canvasY * 1457255869);
                }
            } else {
                KeyCodec.scheduleResize(1852822696);
            }

            // Modes 2 and above are flagged resizable; modes 0 and 1 are not.
            if (mode >= 2) {
                client.resizable = true;
            } else {
                client.resizable = false;
            }

            InterfaceLayout.relayout((byte)-43);
            // The script parser is reset only when a root interface is set, meaning the field is
            // not -1 after scaling.
            if (-1 != client.rootInterface * -498080891) {
                ScriptParser.resetParser(true, (byte)-30);
            }

            // A reset is sent over the active connection only if it has a stream and the game
            // state is a special or transition state.
            if (ClientSelector.getActiveConnection(-2146769283).getStream(-1790529801) != null && (Region.isSpecialType(client.gameState * 2088456883, 1894698255) || Build.isTransitionState(client.gameState * 2088456883, (byte) 0))) {
                ClientResetHandler.handleReset(ClientSelector.getActiveConnection(-2146769283), (byte)-29);
            }

            // All 100 widget-dirty flags are set, together with redrawAll, so the next frame
            // repaints everything at the new size.
            for (int index = 0; index < 100; index++) {
                client.widgetDirty[index] = true;
            }

            client.redrawAll = true;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "vu.fw(" + ')');
        }
    }
}
