/*
 * Drives a set of SoundPlayer arrays on a loop, draws a menu, and runs a few script stack
 * operations. run and runUpdateLoop repeat the same cycle until the outer EnergyMath sets
 * stopRequested: take a snapshot map of ModeFlag keys to SoundPlayer arrays, call yieldIfReady on
 * each channel under a key whose members flag is false, then call DefinitionEntry.advance with 50.
 * renderEntityLayer reads the menu's position, size, rows and fade from shared statics and paints
 * it in two passes: highlights first, then borders and text. The push methods pop arguments from a
 * ScriptState's stacks and push one result.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

class PeriodicUpdater implements Runnable {

    public static ModelHandle entityPool;

    /**
     * Supplies the stop flag and the snapshot. Both are read on every cycle, so setting
     * stopRequested ends the loop after the current pass.
     */
    final EnergyMath outer;

    PeriodicUpdater(EnergyMath outer) {
        this.outer = outer;
    }

    /**
     * Any exception ends the loop and goes to FileStore2.reportError with no message, so the
     * thread finishes instead of retrying.
     */
    @Override
    public void run() {
        try {
            try {
                while(!this.outer.stopRequested) {
                    HashMap map = this.outer.snapshot(2119552104);
                    Iterator iterator = map.keySet().iterator();

                    while(iterator.hasNext()) {
                        ModeFlag key = (ModeFlag)iterator.next();
                        // Channels under keys whose members flag is set are skipped on this pass.
                        if (!key.members) {
                            SoundPlayer[] channels = (SoundPlayer[])map.get(key);

                            for(int i = 0; i < channels.length; ++i) {
                                channels[i].yieldIfReady(677275667);
                            }
                        }
                    }

                    DefinitionEntry.advance(50L);
                }
            } catch (Exception e) {
                FileStore2.reportError((String)null, e, 1591253380);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cc.run(" + ')');
        }

    }

    /**
     * Runs the same cycle as run on the calling thread, without the RuntimeException wrapper.
     */
    public void runUpdateLoop() {
        try {
            while(!this.outer.stopRequested) {
                HashMap map = this.outer.snapshot(2142612279);
                Iterator iterator = map.keySet().iterator();

                while(iterator.hasNext()) {
                    ModeFlag key = (ModeFlag)iterator.next();
                    if (!key.members) {
                        SoundPlayer[] channels = (SoundPlayer[])map.get(key);

                        for(int i = 0; i < channels.length; ++i) {
                            channels[i].yieldIfReady(411278365);
                        }
                    }
                }

                DefinitionEntry.advance(50L);
            }
        } catch (Exception e) {
            FileStore2.reportError((String)null, e, 307920718);
        }

    }

    /**
     * Draws the menu frame, hover highlights, borders and row text; in queue mode it also draws
     * the submenu of DialogState.current. All geometry comes from shared statics, and every draw
     * call goes to the renderer argument.
     */
    static void renderEntityLayer(Graphics2 renderer, int unused) {
        try {
            int menuX = 1938752811 * MoveBehavior.x;
            int menuY = -1227758455 * StatusHolder.menuY;
            int menuWidth = -1687017691 * ScoreComparator.counter;
            int menuHeight = -831535341 * MenuFrame.height;
            int headerHeight = 20;
            // When either font piece is missing, both are reloaded; if both now load, the menu is
            // reopened at a recomputed spot and nothing is drawn this frame.
            if (null == client.menuFont || null == ScriptHandler.activeScript) {
                client.menuFont = ScriptHandler2.sharedQueue.loadFont(TextFormatter.fontSource, -512708077 * ObjectFieldOps.bcCount, true, true, 2086319464);
                ScriptHandler.activeScript = ScriptHandler2.sharedQueue.loadFontData(TextFormatter.fontSource, ObjectFieldOps.bcCount * -512708077, (byte)50);
                if (null != client.menuFont && ScriptHandler.activeScript != null) {
                    ModeType2.resolveBuild((byte)2);
                    // The new left edge is the old one plus half the width, pulled back so the
                    // right edge stays within the base offset, then raised to at least zero: x
                    // 100, width 80 and limit 150 give 140, then 70.
                    int x = menuX + menuWidth / 2;
                    if (x + menuWidth > LoaderState.baseOffset * -317090421) {
                        x = -317090421 * LoaderState.baseOffset - menuWidth;
                    }

                    if (x < 0) {
                        x = 0;
                    }

                    Lookups.openMenuAt(x, -1227758455 * StatusHolder.menuY, (byte)-22);
                    return;
                }
            }

            Font2 font;
            // Falls back to StartupArgs.labelFont when the menu font is not loaded.
            if (client.menuFont != null && ScriptHandler.activeScript != null) {
                font = client.menuFont;
            } else {
                font = StartupArgs.labelFont;
            }

            ArrayUtil metrics = ModeType2.resolveBuild((byte)-109);
            MapHints.drawLabelBar(renderer, 1938752811 * MoveBehavior.x, -1227758455 * StatusHolder.menuY, -1687017691 * ScoreComparator.counter, -831535341 * MenuFrame.height, headerHeight, font, metrics, Strings.menuTitle.get(EffectBase.sharedCache, 2037972277), 1957904894);
            // Highlight alpha drops as the fade values grow and is clamped at zero, then shifted
            // into the top byte of the fill colour.
            int alpha = 255 - AnimationFrame.fadeTimer * -1464713575 - -1397419469 * DialogState.fadeEnd;
            if (alpha < 0) {
                alpha = 0;
            }

            int mouseX = TextureTarget.mouse.getX(1705292643);
            int mouseY = TextureTarget.mouse.getY(780937145);
            int row;
            // Flat mode lists rows bottom-up: entry number row sits at slot optionCount - 1 - row,
            // so with three options the first entry lands at slot 2 and the last at slot 0.
            if (!DialogState.useQueue) {
                row = 0;

                for(TimedConfig entry = (TimedConfig)DialogState.rows.first(1505994061); entry != null; entry = (TimedConfig)DialogState.rows.next(1326512720)) {
                    int rowY = menuY + headerHeight + -1649229601 * metrics.ascent + 1 + 640222027 * DialogState.rowHeight * (DialogState.optionCount * -1938889763 - 1 - row);
                    // A row highlights only while the pointer is strictly inside the menu's
                    // horizontal span, between one pixel above the ascent and the descent, and the
                    // entry is visible.
                    if (mouseX > MoveBehavior.x * 1938752811 && mouseX < ScoreComparator.counter * -1687017691 + MoveBehavior.x * 1938752811 && mouseY > rowY - -1649229601 * metrics.ascent - 1 && mouseY < rowY + 2052964617 * metrics.descent && entry.visible) {
                        renderer.fillRect(MoveBehavior.x * 1938752811, rowY - -1649229601 * metrics.ascent, -1687017691 * ScoreComparator.counter, 640222027 * DialogState.rowHeight, alpha << 24 | -1810603777 * DisplayHost.highlightColor, 1);
                    }

                    ++row;
                }
            } else {
                row = 0;
                // Queue mode lists groups top-down; a group highlights when its countdown exceeds
                // 1 or its first node is visible.
                NodeCache group = (NodeCache)DialogState.queue.first(-344865304);

                while(null != group) {
                    int rowY = menuY + headerHeight + -1649229601 * metrics.ascent + 1 + 640222027 * DialogState.rowHeight * row;
                    if (mouseX > MoveBehavior.x * 1938752811 && mouseX < ScoreComparator.counter * -1687017691 + MoveBehavior.x * 1938752811 && mouseY > rowY - -1649229601 * metrics.ascent - 1 && mouseY < rowY + 2052964617 * metrics.descent && (group.countdown * 1133978087 > 1 || ((TimedConfig)group.nodes.head.next).visible)) {
                        renderer.fillRect(MoveBehavior.x * 1938752811, rowY - -1649229601 * metrics.ascent, -1687017691 * ScoreComparator.counter, 640222027 * DialogState.rowHeight, alpha << 24 | -1810603777 * DisplayHost.highlightColor, 1);
                    }

                    ++row;
                    group = (NodeCache)DialogState.queue.nextCursor((byte)0);
                }

                // The submenu of the current group gets its own title bar, highlights and border
                // at the SubmenuBounds position.
                if (DialogState.current != null) {
                    MapHints.drawLabelBar(renderer, 581451295 * SubmenuBounds.x, -150536533 * ActorStateMachine.nextIndex, -424015781 * SpawnQueue.submenuWidth, 1059055287 * EffectEngine.submenuHeight, headerHeight, font, metrics, DialogState.current.label, 211961803);
                    row = 0;

                    for(TimedConfig member = (TimedConfig)DialogState.current.nodes.first(1577233609); null != member; member = (TimedConfig)DialogState.current.nodes.nextCursor((byte)0)) {
                        int rowY = headerHeight + -150536533 * ActorStateMachine.nextIndex + -1649229601 * metrics.ascent + 1 + 640222027 * DialogState.rowHeight * row;
                        if (mouseX > SubmenuBounds.x * 581451295 && mouseX < 581451295 * SubmenuBounds.x + -424015781 * SpawnQueue.submenuWidth && mouseY > rowY - -1649229601 * metrics.ascent - 1 && mouseY < rowY + 2052964617 * metrics.descent && member.visible) {
                            renderer.fillRect(581451295 * SubmenuBounds.x, rowY - -1649229601 * metrics.ascent, -424015781 * SpawnQueue.submenuWidth, 640222027 * DialogState.rowHeight, alpha << 24 | -1810603777 * DisplayHost.highlightColor, 1);
                        }

                        ++row;
                    }

                    StatusHolder.drawBorder(renderer, 581451295 * SubmenuBounds.x, -150536533 * ActorStateMachine.nextIndex, -424015781 * SpawnQueue.submenuWidth, 1059055287 * EffectEngine.submenuHeight, headerHeight, 1827815347);
                }
            }

            // Borders and text come after all the highlights, so the fills lie beneath them.
            StatusHolder.drawBorder(renderer, 1938752811 * MoveBehavior.x, -1227758455 * StatusHolder.menuY, -1687017691 * ScoreComparator.counter, -831535341 * MenuFrame.height, headerHeight, -636911243);
            if (!DialogState.useQueue) {
                row = 0;

                for(TimedConfig entry = (TimedConfig)DialogState.rows.first(821220742); entry != null; entry = (TimedConfig)DialogState.rows.next(-966977298)) {
                    MenuRowRenderer.drawRow(mouseX, mouseY, menuX, menuY, menuWidth, menuHeight, 1 + headerHeight + menuY + -1649229601 * metrics.ascent + 640222027 * DialogState.rowHeight * (DialogState.optionCount * -1938889763 - 1 - row), entry, font, metrics, -1877852729 * Settings.textColor | -16777216, 1197179163 * Orientation.selectedIndex | -16777216, 1424915925);
                    ++row;
                }
            } else {
                row = 0;

                for(NodeCache group = (NodeCache)DialogState.queue.first(211620128); null != group; group = (NodeCache)DialogState.queue.nextCursor((byte)0)) {
                    int rowY = 1 + headerHeight + -1227758455 * StatusHolder.menuY + -1649229601 * metrics.ascent + 640222027 * DialogState.rowHeight * row;
                    // A group whose countdown is 1 draws as its first entry alone; any other group
                    // draws through ZoneUtil.drawGroupRow.
                    if (1 == 1133978087 * group.countdown) {
                        MenuRowRenderer.drawRow(mouseX, mouseY, 1938752811 * MoveBehavior.x, -1227758455 * StatusHolder.menuY, -1687017691 * ScoreComparator.counter, -831535341 * MenuFrame.height, rowY, (TimedConfig)group.nodes.head.next, font, metrics, -1877852729 * Settings.textColor | -16777216, 1197179163 * Orientation.selectedIndex | -16777216, 1424915925);
                    } else {
                        ZoneUtil.drawGroupRow(mouseX, mouseY, 1938752811 * MoveBehavior.x, -1227758455 * StatusHolder.menuY, -1687017691 * ScoreComparator.counter, -831535341 * MenuFrame.height, rowY, group, font, metrics, -1877852729 * Settings.textColor | -16777216, 1197179163 * Orientation.selectedIndex | -16777216, -172394545);
                    }

                    ++row;
                }

                if (DialogState.current != null) {
                    row = 0;

                    // Submenu rows run top-down from the submenu's own top edge.
                    for(TimedConfig member = (TimedConfig)DialogState.current.nodes.first(-415833040); null != member; member = (TimedConfig)DialogState.current.nodes.nextCursor((byte)0)) {
                        int rowY = headerHeight + -150536533 * ActorStateMachine.nextIndex + -1649229601 * metrics.ascent + 1 + 640222027 * DialogState.rowHeight * row;
                        MenuRowRenderer.drawRow(mouseX, mouseY, 581451295 * SubmenuBounds.x, -150536533 * ActorStateMachine.nextIndex, -424015781 * SpawnQueue.submenuWidth, 1059055287 * EffectEngine.submenuHeight, rowY, member, font, metrics, -1877852729 * Settings.textColor | -16777216, 1197179163 * Orientation.selectedIndex | -16777216, 1424915925);
                        ++row;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cc.bc(" + ')');
        }
    }

    /**
     * Replaces the top two ints with Hashing.mix of them, with the deeper value as the first
     * argument.
     */
    static final void pushHashResult(ScriptState state, int unused) {
        try {
            state.intStackSize -= -996856566;
            int first = state.intStack[2086400589 * state.intStackSize];
            int second = state.intStack[state.intStackSize * 2086400589 + 1];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = Hashing.mix(first, second, true, (short)-27051);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cc.vz(" + ')');
        }
    }

    /**
     * Takes a table id, an entry id and a flag in which only 1 selects the cached value, then
     * pushes the chosen value from that entry's part.
     */
    static final void pushLookupResult(ScriptState state, int unused) {
        try {
            state.intStackSize -= 652198799;
            int tableId = state.intStack[state.intStackSize * 2086400589];
            int entryId = state.intStack[2086400589 * state.intStackSize + 1];
            boolean cached = state.intStack[2086400589 * state.intStackSize + 2] == 1;
            ScrollLimiter limiter = PersistentLruCache.currentGroup.getItem(tableId, (byte)-88).getPartAt(entryId, -1033373023);
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = cached ? limiter.getCachedValue(-888091134) : limiter.getValue(445801628);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cc.zy(" + ')');
        }
    }

    /**
     * Takes a table id and a type id. A type that passes isSpecialChecked pushes a string from the
     * record, defaulting to the type's label; any other type pushes an int defaulting to its
     * scaled level. Which stack grows therefore depends on the type.
     */
    static final void pushAccountField(ScriptState state, byte unused) {
        try {
            state.intStackSize -= -996856566;
            int tableId = state.intStack[2086400589 * state.intStackSize];
            int typeId = state.intStack[state.intStackSize * 2086400589 + 1];
            TypeEntry type = ModelLoader2.sharedFactory.loadModel(typeId, -2038149347);
            if (type.isSpecialChecked(595699602)) {
                state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = AbstractValueTable.definitionCache.getRecord(tableId, (byte)36).getStringWithDefault(typeId, type.label, -839882062);
            } else {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = AbstractValueTable.definitionCache.getRecord(tableId, (byte)9).getIntOrDefault(typeId, 2105777711 * type.level, -927756414);
            }

        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cc.ael(" + ')');
        }
    }

    /**
     * Formats an epoch-millisecond time as weekday, day-month-year, 24-hour time and zone name
     * through DateFormatter.formatLondon.
     */
    static String formatDate(long time) {
        try {
            return DateFormatter.formatLondon(new Date(time), "EEE dd-MMM-yyyy HH:mm:ss zzz", 1163391149);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cc.ms(" + ')');
        }
    }

    /**
     * Returns the shared Runtime.currentScene as it stands.
     */
    public static Annotation getSharedAnn(byte unused) {
        try {
            return Runtime.currentScene;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "cc.ed(" + ')');
        }
    }
}
