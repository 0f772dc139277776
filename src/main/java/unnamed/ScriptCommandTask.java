/*
 * Defines an effect that holds a message string and a widget id. When a root interface is set, it
 * runs a script with them. The three entry points share one guard: a root interface id of -1 means
 * nothing runs. Static helpers are also defined here. One clears a set of static model, font and
 * sprite references. One pushes an animation sequence id onto the script stack. One tests a value
 * against the ROOF flag range. One writes bounds into a cached entry.
 */
package unnamed;

public class ScriptCommandTask extends EffectBase {
    final int widgetId;
    final String message;
    
    @Override
	public void resetEffect() {
        // With no root interface, which is id -1, this does nothing.
        if (-1706855353 * client.rootInterfaceId != -1) ScriptRunner.run(-1706855353 * client.rootInterfaceId, message, widgetId * -1422114067, -1515315311);
    }
    
    @Override
	public void applyParameter(int index) {
        try {
            if (-1706855353 * client.rootInterfaceId != -1) ScriptRunner.run(-1706855353 * client.rootInterfaceId, message, widgetId * -1422114067, 1948825577);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adk.t(" + ')');
        }
    }

    ScriptCommandTask(ByteBuffer2 buffer) {
        super(buffer);
        try {
            // The string is read before the short. This is the reverse of ModelLoadTask's order,
            // and it must match this effect's buffer layout.
            message = buffer.readString(636946448);
            widgetId = buffer.readUnsignedShort((byte) -48) * 1722444517;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adk.<init>(" + ')');
        }
    }
    
    @Override
	public void updateEffect() {
        if (-1706855353 * client.rootInterfaceId != -1) ScriptRunner.run(-1706855353 * client.rootInterfaceId, message, widgetId * -1422114067, -1094246134);
    }
    
    static void clearLoginHandlers(int unused) {
        try {
            // Each reference is set to null. Code that reads these fields afterwards sees null
            // until they are assigned again.
            MapHints.mapModel = null;
            OutgoingPacket.iconFont = null;
            StartupArgs.labelFont = null;
            EntitySlot.widgets = null;
            MapHints.mapModels = null;
            SharedConstants.tables = null;
            CrossModels.models = null;
            MarkerSprites.sprites = null;
            CollisionMap.nameModels = null;
            ComponentSet.cacheFile = null;
            MoveBehavior.otherLevelModel = null;
            Display.hintModels = null;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adk.b(" + ')');
        }
    }
    
    static final void pushLoginCount(ScriptState state, byte unused) {
        try {
            NpcDefinition def;
            // useSecondary picks which frame's location supplies the animation id.
            if (state.useSecondary) {
                def = state.secondaryFrame.location;
            } else {
                def = state.primaryFrame.location;
            }
            // The stack size is raised before indexing, and the value is written one slot below
            // the new size.
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = def.animSeqId * -889799159;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adk.qo(" + ')');
        }
    }
    
    public static boolean isInRange(int lowerBound, byte unused) {
        try {
			// Both bounds are inclusive, so values equal to ROOF or ROOF_LAST return true.
			return lowerBound >= -1431049271 * Flags.ROOF.value && lowerBound <= -1431049271 * Flags.ROOF_LAST.value;
		} catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adk.e(" + ')');
        }
	}
    
    static void setWidgetBounds(int widget, int x, int y, int w, int h) {
        try {
            // The entry is looked up with kind 10 and detached before its x, y and sizeY values
            // are overwritten.
            QueuedTask varbit = EntityUpdate.lookupCacheEntry(10, widget);
            varbit.detach(-1560647041);
            varbit.valueX = x * 661271399;
            varbit.valueY = -1744685543 * y;
            varbit.sizeY = -1743553861 * w;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adk.aa(" + ')');
        }
    }
}
