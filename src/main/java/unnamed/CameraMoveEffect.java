package unnamed;

/**
 * Cutscene event (code 28): moves the camera to a tile at a height (SpawnTarget.setCameraTarget, the
 * smooth camera mode), jumping there when the acceleration is 100 or more. Record after the start
 * time: x, y (unsigned shorts, local tiles), height (unsigned short, shifted left by 2 when used
 * as the CAMERA_MOVE packet and the script op shift theirs), speed, acceleration (unsigned bytes).
 */
public class CameraMoveEffect extends EffectBase {
	final int x;
	final int y;
	final int height;
	final int speed;
	final int acceleration;

	CameraMoveEffect(ByteBuffer2 buffer) {
		super(buffer);
		this.x = buffer.readUnsignedShort((byte) 1);
		this.y = buffer.readUnsignedShort((byte) 1);
		this.height = buffer.readUnsignedShort((byte) 1);
		this.speed = buffer.readUnsignedByte(1);
		this.acceleration = buffer.readUnsignedByte(1);
	}

	@Override
	public void applyParameter(int unused) {
		SpawnTarget.setCameraTarget(this.x, this.y, this.height << 2, this.speed, this.acceleration, true, 0);
	}

	@Override
	public void updateEffect() {
		this.applyParameter(0);
	}

	@Override
	public void resetEffect() {
		this.applyParameter(0);
	}
}
