/*
 * Defines three ScaleMode constants, each holding a code and a size; getId and getIdFor derive
 * their result from the size, so lookups by id through EnumValue go by size. The static helpers
 * serve the client and the script engine. They choose a detail level from memory and a drawing
 * benchmark, and fit the viewport into an area, with side or top and bottom bars where needed.
 * They also read object params, push viewport and array sizes, and clear QueuedTask pools. The
 * script-op helpers consume operands by lowering intStackSize or objectStackSize and push results
 * by raising it, indexing the stack arrays through the scaled size.
 */
package unnamed;

public class ScaleMode implements EnumValue {
    /**
     * values, allValues and copyValues each build a new array ordered Normal, Alternate, Wide,
     * which differs from the declaration order.
     */
    public static final ScaleMode Alternate = new ScaleMode(1, 0);
    public static final ScaleMode Wide = new ScaleMode(2, 2);
    public static final ScaleMode Normal = new ScaleMode(0, 1);
    static ClientSource sharedCache;

    public static ScaleMode[] values() {
        return new ScaleMode[]{Normal, Alternate, Wide};
    }

    /**
     * code and size are both stored scaled; getId and getIdFor read only size, never code.
     */
    final int code;
    final int size;

    ScaleMode(int code, int size) {
        try {
            this.code = code * 1227422061;
            this.size = -751824059 * size;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.<init>(" + ')');
        }
    }

    public static ScaleMode[] allValues(short guard) {
        try {
            return new ScaleMode[]{Normal, Alternate, Wide};
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.v(" + ')');
        }
    }

    @Override
    public int getId() {
        return -89356403 * this.size;
    }

    @Override
    public int getIdFor(int guard) {
        try {
            return -89356403 * this.size;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.t(" + ')');
        }
    }

    // Picks a detail level from a timing measurement and applies the matching preset.
    static void encodeFrame(StateSender state, byte guard) {
        int value;
        try {
            state.setWeightValue(0, -75523144);
            int level;
            // When availableMemory as read is below 96, the benchmark is skipped: level 1 defaults
            // apply, 64 is ORed into the buttons, and no slot value is recorded.
            if (!(-104893917 * KeyState.availableMemory >= 96)) {
                NodeList.applyDefaults(true, 1019460335);
                level = 1;
                state.orButtons(64, (byte) 17);
            } else {
                // The elapsed value picks the level: 80 gives 4, 300 gives 3, 800 gives 2, and
                // 1500 gives 1 with the same defaults as the low-memory path.
                int elapsed = ClientLogic.benchmarkDrawing(97161482);
                if (elapsed <= 103) {
                    ResourceDecoder.setupDefaults((byte) 3);
                    value = elapsed;
                    level = 4;
                } else if (elapsed <= 504) {
                    LoadingScreen.loadSettings(1611911285);
                    value = elapsed;
                    level = 3;
                } else if (elapsed <= 1000) {
                    ClientSync.resetSettingsA();
                    value = elapsed;
                    level = 2;
                } else {
                    value = elapsed;
                    level = 1;
                    NodeList.applyDefaults(true, -1620388146);
                }

                // Slot 0 receives the measured time only on the benchmark path.
                state.setSlotValue(0, value, (byte) 1);
            }

            // If the active renderer reads nonzero, rendererChoice is set to 0 and setting 0 is
            // sent; otherwise the active renderer option is reapplied.
            if (CachePersistence.preferences.activeRenderer.getValue(1526939581) != 0) {
                CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, -206163736);
                RecycledNode.sendSetting(0, false, 402529453);
            } else {
                CachePersistence.preferences.reapplyOption(CachePersistence.preferences.activeRenderer, true, (short) -8365);
            }

            // World data is saved before the chosen level is written as the width, so the level is
            // the last thing set.
            ClientSync.saveWorldData();
            state.setWidth(level, (byte) 5);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.n(" + ')');
        }
    }

    static final void executeArrayOp(ScriptState state, int guard) {
        try {
            state.intStackSize -= -996856566;
            // After intStackSize is lowered, the entry at the new top index is the object id and
            // the one after it is the param id.
            int objectId = state.intStack[2086400589 * state.intStackSize];
            int paramId = state.intStack[state.intStackSize * 2086400589 + 1];
            TypeEntry param = ModelLoader2.sharedFactory.loadModel(paramId, -2080652385);
            // The param's type decides the result: a special-checked param pushes a string param,
            // passing param.label, onto stringStack; any other pushes an int param, passing the
            // param's level, onto intStack.
            if (param.isSpecialChecked(1799251508)) {
                state.stringStack[-237077345 * (state.objectStackSize += 727162719) - 1] = OutgoingPacket.resourceStore.loadEntry(objectId, 1748660560).getStringParam(paramId, param.label, (byte) 81);
            } else {
                state.intStack[2086400589 * (state.intStackSize += 1649055365) - 1] = OutgoingPacket.resourceStore.loadEntry(objectId, 2046726967).getIntParam(paramId, 2105777711 * param.level, -932048473);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.aej(" + ')');
        }
    }

    static boolean hasPending(int guard) {
        try {
            // True only when the option count as read is positive.
            return DialogState.optionCount * -1938889763 > 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.x(" + ')');
        }
    }

    // Fits the viewport into the given area, drawing black borders when the aspect ratio is out of range.
    public static final void updateViewport(int x, int y, int width, int height, boolean drawBorders, int guard) {
        try {
            // Width and height are clamped to at least 1 so the divisions by width and height
            // below never divide by zero.
            if (width < 1) {
                width = 1;
            }

            if (height < 1) {
                height = 1;
            }

            // heightFactor is height minus 334, clamped to 0..100, and zoom interpolates linearly
            // from minHeightZoom to maxHeightZoom; height 384 gives factor 50 and a zoom halfway
            // between the two.
            int heightFactor = height - 334;
            if (heightFactor < 0) {
                heightFactor = 0;
            } else if (heightFactor > 100) {
                heightFactor = 100;
            }

            int zoom = (client.maxHeightZoom - client.minHeightZoom) * heightFactor / 100 + client.minHeightZoom;
            // aspect scales height over width by zoom; width 668, height 334 and zoom 512 give
            // 334*512*512/(668*334) = 392.
            int aspect = height * zoom * 512 / (width * 334);
            int border;
            // An aspect below minAspect raises zoom to reach it; only if that passes maxZoom is
            // zoom capped and the leftover width split into two equal side borders that narrow the
            // viewport.
            if (aspect < client.minAspect) {
                zoom = width * client.minAspect * 334 / (height * 512);
                if (zoom > client.maxZoom) {
                    zoom = client.maxZoom;
                    border = (width - 512 * (height * zoom) / (334 * client.minAspect)) / 2;
                    if (drawBorders) {
                        // The clip is reset before both bars are filled; with drawBorders false,
                        // only x and width change.
                        SceneBase.activeCache.resetClip();
                        SceneBase.activeCache.fillRect(x, y, border, height, -16777216, 669882514);
                        SceneBase.activeCache.fillRect(width + x - border, y, border, height, -16777216, 669882514);
                    }

                    x += border;
                    width -= border * 2;
                }
            } else if (aspect > client.maxAspect) {
                zoom = width * client.maxAspect * 334 / (height * 512);
                if (zoom < client.minZoom) {
                    zoom = client.minZoom;
                    border = (height - width * client.maxAspect * 334 / (zoom * 512)) / 2;
                    if (drawBorders) {
                        SceneBase.activeCache.resetClip();
                        SceneBase.activeCache.fillRect(x, y, width, border, -16777216, 669882514);
                        SceneBase.activeCache.fillRect(x, y + height - border, width, border, -16777216, 669882514);
                    }

                    y += border;
                    height -= border * 2;
                }
            }

            // viewScale is zoom scaled by height/334, and width and height are narrowed to short
            // before they are stored.
            client.viewScale = -987743913 * (zoom * height / 334);
            client.viewportX = -1488464205 * x;
            client.viewportY = y * 388224669;
            client.viewportSize = 16967589 * (short) width;
            client.viewportHeight = (short) height * 117054455;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.hp(" + ')');
        }
    }

    static final void resetCameraAngles(int pitch, int yaw, int guard) {
        try {
            WorldRenderer.flagX = pitch * 1181962777;
            WorldRenderer.flagY = yaw * -1846768043;
            CameraTarget.tracking = false;
            SizeState.update((byte) -94);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.ii(" + ')');
        }
    }

    static final void pushViewport(ScriptState state, byte guard) {
        try {
            // Recomputes the viewport for the viewport component's size at origin 0,0 without
            // drawing borders, then pushes the resulting width and then the height.
            updateViewport(0, 0, 2003669791 * client.viewportComponent.tileX, 218097133 * client.viewportComponent.tileY, false, -1051228517);
            state.intStack[2086400589 * (state.intStackSize += 1649055365) - 1] = -1622824915 * client.viewportSize;
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -557902393 * client.viewportHeight;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.aqo(" + ')');
        }
    }

    static final void pushArrayLength(ScriptState state, int guard) {
        try {
            // Consumes the array id; a missing array pushes 0 instead of failing, and otherwise
            // the length of its values is pushed.
            int arrayId = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
            if (ArrayStore.arrays[arrayId] == null) {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
            } else {
                state.intStack[2086400589 * (state.intStackSize += 1649055365) - 1] = ArrayStore.arrays[arrayId].values.length;
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.arh(" + ')');
        }
    }

    static void clearCaches(int guard) {
        try {
            // Empties the QueuedTask lookup table and both the released and ready pools together.
            QueuedTask.lookupTable.clearAll((byte) -37);
            QueuedTask.releasedPool.clear(1079698547);
            QueuedTask.readyPool.clear(1079698547);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.t(" + ')');
        }
    }

    static void pushMatchResult(ScriptState state, byte guard) {
        try {
            // Replaces the top int in place, with no pop or push: 1 if the component for that id
            // meets all requirements in the active context, else 0.
            state.intStack[2086400589 * state.intStackSize - 1] = DefinitionRegistry.registry.getComponent(state.intStack[2086400589 * state.intStackSize - 1], (short) -25702).meetsAllRequirements(Constants2.activeContext, (byte) -19) ? 1 : 0;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, "fg.z(" + ')');
        }
    }

    public static ScaleMode[] copyValues() {
        return new ScaleMode[]{Normal, Alternate, Wide};
    }
}
