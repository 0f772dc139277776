package unnamed;

/**
 * One queued voice of a SoundPlayer: a block of sound data (listener, filled up to its position)
 * and the range of it that is played. startTick and endTick are byte offsets into the block; -1
 * means from the start and to the end. The player releases the block through reset once the voice
 * has been played or dropped.
 */
public class ActionState {
	final SoundPlayer owner;
	ByteBuffer2 listener;
	final boolean flag;
	/** Stored times 1618464313, read with 169328649; -1 when the voice plays from its start. */
	int startTick = -1618464313;
	/** Stored times -1685298439, read with -937377975; -1 when the voice plays to its end. */
	int endTick = 1685298439;

	ActionState(SoundPlayer owner, ByteBuffer2 listener, boolean flag) {
		this.owner = owner;
		this.listener = listener;
		this.flag = flag;
	}

	/** Gives the block's array back to the shared pool; the voice holds no data afterwards. */
	void reset(int guard) {
		if (this.listener != null) {
			this.listener.release((byte) 0);
			this.listener = null;
		}
	}
}
