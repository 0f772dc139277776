/*
 * Defines an effect that reads six unsigned shorts from a buffer and restarts a client camera
 * transition. The effect can be triggered through applyParameter, updateEffect or resetEffect, and
 * all three do the same work. First, two entries of WorldDataLoader.sources rebuild their face
 * tables, slotA as table 0 and slotB as table 1. Then the client's transition fields are written
 * from the stored values. The camera is refreshed only after every field is written, and the
 * active flag is set last.
 */
package unnamed;

public class ClientResetTask extends EffectBase {
    final int flagY;
    final int slotB;
    final int lastIndex;
    final int delayTicks;
    final int slotA;
    final int flagE;
    
	@Override
	public void applyParameter(int index) {
        try {
            // If the stored slot is outside the sources array, the lookup throws before any camera
            // field changes.
            WorldDataLoader.sources[slotA * -1901883433].buildFaceTableChecked(0, 2109877211);
            WorldDataLoader.sources[-878358641 * slotB].buildFaceTableChecked(1, 2109877211);
            // Step and tick are reset to zero so the transition starts from its beginning. Start,
            // end, last index and delay come from the stored fields.
            client.cameraTransitionStep = 0;
            client.cameraTransitionLastIndex = lastIndex * -1457214031;
            client.cameraTransitionTick = 0;
            client.cameraTransitionStart = this.flagE * -2091621873;
            client.cameraTransitionEnd = flagY * -1881609023;
            client.cameraTransitionRate = -447363833;
            client.cameraTransitionDelay = -754897497 * delayTicks;
            OpcodeHelper.threadCount = -1716685825;
            Clock.refreshCamera(-775829555);
            client.cameraTransitionActive = true;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adi.t(" + ')');
        }
    }
	
	@Override
	public void updateEffect() {
        // This body matches applyParameter but does not wrap exceptions. A change to one of the
        // three entry points must be copied to the other two.
        WorldDataLoader.sources[slotA * -1901883433].buildFaceTableChecked(0, 2109877211);
        WorldDataLoader.sources[-878358641 * slotB].buildFaceTableChecked(1, 2109877211);
        client.cameraTransitionStep = 0;
        client.cameraTransitionLastIndex = lastIndex * -1457214031;
        client.cameraTransitionTick = 0;
        client.cameraTransitionStart = flagE * -2091621873;
        client.cameraTransitionEnd = flagY * -1881609023;
        client.cameraTransitionRate = -447363833;
        client.cameraTransitionDelay = -754897497 * delayTicks;
        OpcodeHelper.threadCount = -1716685825;
        Clock.refreshCamera(-1269076992);
        client.cameraTransitionActive = true;
    }
	
	@Override
	public void resetEffect() {
        WorldDataLoader.sources[slotA * -1901883433].buildFaceTableChecked(0, 2109877211);
        WorldDataLoader.sources[-878358641 * slotB].buildFaceTableChecked(1, 2109877211);
        client.cameraTransitionStep = 0;
        client.cameraTransitionLastIndex = lastIndex * -1457214031;
        client.cameraTransitionTick = 0;
        client.cameraTransitionStart = flagE * -2091621873;
        client.cameraTransitionEnd = flagY * -1881609023;
        client.cameraTransitionRate = -447363833;
        client.cameraTransitionDelay = -754897497 * delayTicks;
        OpcodeHelper.threadCount = -1716685825;
        Clock.refreshCamera(-535201949);
        client.cameraTransitionActive = true;
    }
	
    /**
     * The six shorts are read in a fixed order: slotA, slotB, lastIndex, delayTicks, flagE, flagY.
     * The buffer must be laid out in that same order.
     */
    ClientResetTask(ByteBuffer2 buffer) {
        super(buffer);
        try {
            slotA = buffer.readUnsignedShort((byte) 80) * 1553847271;
            slotB = buffer.readUnsignedShort((byte) -24) * -80416913;
            lastIndex = buffer.readUnsignedShort((byte) -30) * -288454665;
            delayTicks = buffer.readUnsignedShort((byte) 84) * -1840513563;
            this.flagE = buffer.readUnsignedShort((byte) 48) * 1051595633;
            flagY = buffer.readUnsignedShort((byte) -37) * -1367715723;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adi.<init>(" + ')');
        }
    }
}
