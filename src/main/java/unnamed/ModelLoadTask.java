/*
 * Defines an effect that reads a group index, a string, an int and a short. When triggered, it
 * asks the model of that WorldDataLoader group to show a hint built from the string, the int, a
 * zero and the short. Two static helpers sit alongside it. loadModelScene replaces and configures
 * the CameraController3 scene for an item, then records the mouse position. popIntValue moves a
 * value from the script int stack into an int local.
 */
package unnamed;

public class ModelLoadTask extends EffectBase {
    final int sceneId;
    final String modelName;
    int animationIndex;
    final int frameCount;
    
    @Override
	public void applyParameter(int index) {
        try {
            // The third showHint argument is always 0. resetEffect and updateEffect make the same
            // call without exception wrapping.
            WorldDataLoader.groups[-1627956095 * animationIndex].getModel(-521988010).showHint(modelName, -1898094145 * sceneId, 0, frameCount * 2061959125, -756478295);
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adl.t(" + ')');
        }
    }
    
    @Override
	public void resetEffect() {
        WorldDataLoader.groups[-1627956095 * animationIndex].getModel(1420395487).showHint(modelName, -1898094145 * sceneId, 0, frameCount * 2061959125, 582149453);
    }
    
    @Override
	public void updateEffect() {
        WorldDataLoader.groups[-1627956095 * animationIndex].getModel(-607445003).showHint(modelName, -1898094145 * sceneId, 0, frameCount * 2061959125, -691970690);
    }
    
    ModelLoadTask(ByteBuffer2 buffer) {
        super(buffer);
        try {
            // The read order is: unsigned short, string, big-endian int, unsigned short.
            animationIndex = buffer.readUnsignedShort((byte) 115) * 877978497;
            modelName = buffer.readString(1968822080);
            sceneId = buffer.readIntBE((byte) 1) * 2113113663;
            frameCount = buffer.readUnsignedShort((byte) 52) * 1564492157;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adl.<init>(" + ')');
        }
    }
    
    static void loadModelScene(Item item, int unused) {
        try {
            // A new scene is created and assigned before it is configured, so any earlier scene is
            // dropped even if configuration fails.
            CameraController3.scene = new UpdateBlockReader(client.renderContext);
            CameraController3.scene.setCameraType(FlagState.ON, (byte) 0);

            // A ScriptException in this setup is swallowed. The mouse bases and the initialized
            // flag below are still set after a partial setup.
            try {
                PositionTracker position = (PositionTracker) CameraController3.scene.setViewType(ViewType.DEFAULT, false, -1968289479);
                CameraNode scene = (CameraNode) CameraController3.scene.setControllerType(MemberTier.THIRD, false, 16711935);
                position.applyStateWithTime(item, 2134774575);
                scene.setTransform(new Matrix(0.0F, 0.0F, 0.0F), (byte) 121);
                // The look-at and target points use 99999 on every axis. The eye and focus points
                // use positive infinity.
                CameraController3.scene.setLookAtPoint(ColorVector.create(99999.0F, 99999.0F, 99999.0F), (short) 255);
                CameraController3.scene.setEyePosition(ColorVector.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), (byte) 104);
                CameraController3.scene.setTargetPoint(ColorVector.create(99999.0F, 99999.0F, 99999.0F), (byte) -23);
                CameraController3.scene.setFocusOnly(ColorVector.create(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY), (byte) 1);
            } catch (ScriptException ignored) {}

            // Both bases are taken from the mouse position at load time.
            CameraController3.tickBase = TextureTarget.mouse.getX(1752784498) * 837236085;
            CameraController3.frameBase = TextureTarget.mouse.getY(780937145) * 350107315;
            CameraController3.initialized = true;
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adl.v(" + ')');
        }
    }
    
    static final void popIntValue(ScriptState state, byte unused) {
        try {
            // The stack size is updated before it indexes the stack array. The destination local
            // is chosen by the operand at the current program counter.
            state.intLocals[state.intOperands[state.programCounter * 2015319449]] = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
        } catch (RuntimeException exception) {
            throw SegmentState.wrapException(exception, "adl.aw(" + ')');
        }
    }
}
