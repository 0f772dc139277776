/*
 * Tick state whose logical value is normalised to 0 or 1 and whose answers depend on whether the
 * save state's context is ClientContext.ACTIVE. The integer lives in the inherited value field.
 * Writes multiply by -390274079 and reads multiply by 1484431393, and every accessor here uses
 * that same pair. The validation methods force the stored value back into range, and the mode
 * queries return 3 outside ACTIVE, otherwise 1 or 2 from three other save-state settings. Two
 * static helpers work on a ScriptState's stacks.
 */
package unnamed;

public class PathState extends Ticker {

    public static final int STATE_OPEN = 0;

    public static final int STATE_CLOSED = 1;

    public PathState(final int index, final SaveState state) {
        super(index, state);
    }

    public PathState(final SaveState state) {
        super(state);
    }

    @Override
    int getDefaultValue(int flag) {
        try {
            return 1;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                    ex, "ajn.v(" + ')');
        }
    }

    @Override
    int resetValue() {
        return 1;
    }

    public void validateState(int flag) {
        try {
            if (saveState.getContext(-1171885471) != ClientContext.ACTIVE) {
                // Outside ACTIVE the field is set to -390274079 * 1, the stored form of 1, before
                // the range check runs.
                value = -390274079;
            }

            // Any logical value other than 0 or 1 is replaced with getDefaultValue, which is 1
            // here. For example, a logical 5 becomes 1 and a logical 0 is kept.
            if (0 != 1484431393 * value) {
                if (1 != value * 1484431393) {
                    value = -390274079 * getDefaultValue(727043693);
                }
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                    ex, "ajn.f(" + ')');
        }
    }

    public boolean isActive() {
        if (saveState.getContext(-282008370) == ClientContext.ACTIVE) {
            return true;
        }

        return false;
    }

    @Override
    int defaultValue() {
        return 1;
    }

    public boolean isPassable(int flag) {
        try {
            if (saveState.getContext(-1525378347) == ClientContext.ACTIVE) {
                return true;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                    ex, "ajn.r(" + ')');
        }

        return false;
    }

    public int getIndex(int flag) {
        try {
            return value * 1484431393;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                    ex, "ajn.l(" + ')');
        }
    }

    public boolean isFull() {
        if (saveState.getContext(-1455370378) == ClientContext.ACTIVE) {
            return true;
        }

        return false;
    }

    public int getCount() {
        return value * 1484431393;
    }

    @Override
    public int getModeFor(int mode) {
        if (saveState.getContext(164383969) == ClientContext.ACTIVE) {
            // Mode 0 yields 2 when ground blending is 1, detail level is 1 or display mode is
            // above 0. Any other mode, or mode 0 with none of these, yields 1.
            if (0 == mode) {
                if (saveState.groundBlending.getValue(1953094016) == 1) {
                    return 2;
                }

                if (saveState.detailLevel.getValue(1147949931) == 1) {
                    return 2;
                }

                if (saveState.displayMode.getValue(-1537553279) > 0) {
                    return 2;
                }
            }

            return 1;
        } else {
            // 3 whenever the context is not ACTIVE, whatever mode is asked for.
            return 3;
        }
    }

    @Override
    void setValue(int newValue, byte flag) {
        try {
            value = newValue * -390274079;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                    ex, "ajn.a(" + ')');
        }
    }

    @Override
    void assignValue(int newValue) {
        value = newValue * -390274079;
    }

    @Override
    public int checkState(int mode) {
        if (saveState.getContext(-1795525558) == ClientContext.ACTIVE) {
            if (0 == mode) {
                if (saveState.groundBlending.getValue(-673478765) == 1) {
                    return 2;
                }

                if (saveState.detailLevel.getValue(1147949931) == 1) {
                    return 2;
                }

                if (saveState.displayMode.getValue(502753900) > 0) {
                    return 2;
                }
            }

            return 1;
        } else {
            return 3;
        }
    }

    @Override
    int initialValue() {
        return 1;
    }

    @Override
    void storeValue(int newValue) {
        value = newValue * -390274079;
    }

    public int getCountAlt() {
        return value * 1484431393;
    }

    /**
     * Same two-step rule as validateState: force 1 outside ACTIVE, then pull anything other than 0
     * or 1 back to the default.
     */
    public void resetState() {
        if (saveState.getContext(-51149164) != ClientContext.ACTIVE) {
            value = -390274079;
        }

        if (0 != 1484431393 * value) {
            if (1 != value * 1484431393) {
                value = -390274079 * getDefaultValue(727043693);
            }
        }
    }

    @Override
    public int getMode(final int mode, final int flag) {
        try {
            // Same rule as checkState and getModeFor, with the context test inverted.
            if (saveState.getContext(-1772491935) != ClientContext.ACTIVE) {
                return 3;
            } else {
                if (0 == mode) {
                    if (saveState.groundBlending.getValue(-1361726111) == 1) {
                        return 2;
                    }

                    if (saveState.detailLevel.getValue(1147949931) == 1) {
                        return 2;
                    }

                    if (saveState.displayMode.getValue(1858470557) > 0) {
                        return 2;
                    }
                }

                return 1;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                    ex, "ajn.t(" + ')');
        }
    }

    public boolean isEmpty() {
        if (saveState.getContext(-557119462) == ClientContext.ACTIVE) {
            return true;
        }

        return false;
    }

    static final void pushCoordinates(final ScriptState state, final int flag) {
        try {
            // Pops one int and resolves it into client.resolvedCoords, then pushes entries 0, 1
            // and 2 in that order. Each pop or push moves the size counter by the same step, so
            // the stack ends two entries larger.
            CoordinateResolver.resolve(state.scriptContext,
                    state.intStack[2086400589 * (state.intStackSize -= 1649055365)], true, -1903455579);
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = (int) client.resolvedCoords
                    [0];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = (int) client.resolvedCoords
                    [1];
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = (int) client.resolvedCoords
                    [2];
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                    ex, "ajn.ave(" + ')');
        }
    }

    static final void drawFrame(ScriptState state, int flag) {
        try {
            WorldSelector frame = null;
            // useSecondary selects which frame's location and region are pushed as text.
            if (state.useSecondary) {
                frame = state.secondaryFrame;
            } else {
                frame = state.primaryFrame;
            }

            ComponentScripts.pushText(frame.location, frame.region, state, 286072211);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(
                    ex, "ajn.df(" + ')');
        }
    }

}
