package unnamed;

public class SharedConstants {
	
	/**
	 * Always fails with an Error, so no instance can be created and the class is used only through
	 * its static members.
	 */
	SharedConstants() throws Throwable {
		try {
			throw new Error();
		}catch(RuntimeException th) {
			
			throw SegmentState.wrapException(th, new StringBuilder().append("ts.<init>(").append(')').toString());
		}
	
	}

	public static final int MASK_511 = 0x1ff;
	public static final int SIZE_256 = 0x100;
	public static final int SIZE_512 = 0x200;
	public static final int FLAG_2 = 0x2;
	public static final int SIZE_1024 = 0x400;
	public static final int SHIFT_8 = 0x8;
	public static final int SHIFT_9 = 0x9;
	public static final int SIZE_128 = 0x80;

	public static final int SHIFT_7 = 0x7;

	static ModelHandle[] tables;



	/**
	 * Writes 24 bytes of the buffer, starting at the given offset, to the start of the store file.
	 * Write failures are ignored.
	 * @param buffer The buffer to write
	 * @param offset The offset in the buffer's data
	 */
	static void saveToFile(ByteBuffer2 buffer, int offset, byte dummy) {
		try {
			if (KeyState.storeFile != null) {
				try {
					KeyState.storeFile.seek(0L);
					// buffer.data must hold at least offset + 24 bytes.
					KeyState.storeFile.write(buffer.data, offset, 24, 1559867305);
				} catch (Exception ignored) {
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("ts.o(").append(')').toString());
		}

	}

	static final void pushPlayerLevel(ScriptState state, int dummy) {
		try {
			// Requires state.source to be an NpcEntity; any other source fails the cast, and the
			// exception is rethrown wrapped.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ((NpcEntity) state.target).definition.modelKey * -2144552721;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					new StringBuilder().append("ts.avb(").append(')').toString());
		}
	}

	static {
		double d = java.lang.Math.sqrt(131072.0);
	}



}
