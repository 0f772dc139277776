package unnamed;

/**
 * Holds one unsigned 16-bit value read from the stream for KIND_1 entries.
 */
public class ConfigHandler extends BaseComponent {
	
	public int packedValue;

	static NpcDefinition currentPlayer;
	
	ConfigHandler(ActionType action, int index) {
		super(action, index);
	}
	
	/**
	 * Every read hook follows the same rule: the key is resolved to an InterfaceType, and only
	 * KIND_1 reads an unsigned short from buf. Any other kind leaves packedValue and buf
	 * untouched, so the stream advances only for KIND_1.
	 */
	@Override
	void readHeader(ByteBuffer2 buf, int key) {
		// Decode the key and check the kind
		InterfaceType kind = (InterfaceType) EnumLookup.forId(InterfaceType.getAll(), key,
				1481175209);
		
		// If the kind matches KIND_1, proceed
		if (InterfaceType.KIND_1 == kind) {
			// Read the packed value from the buffer using the readUnsignedShort method
			this.packedValue = buf.readUnsignedShort(
					(byte) -89)
					* -1646434003;
		}
	}
	
	/**
	 * Same rule as readHeader, but lookup and read failures are wrapped.
	 */
	@Override
	void readVariant(ByteBuffer2 buf, int key, int extra) {
		try {
			// Decode the key and check the kind
			InterfaceType kind = (InterfaceType) EnumLookup.forId(InterfaceType.getAll(), key,
					554517171);
			
			// If the kind matches KIND_1, proceed
			if (InterfaceType.KIND_1 == kind) {
				// Read the packed value from the buffer using the readUnsignedShort method
				this.packedValue = buf.readUnsignedShort(
						(byte) -4)
						* -1646434003;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aba.t(" + ')');
		}
		
	}
	
	/**
	 * Same rule as readHeader.
	 */
	@Override
	void readExtra(ByteBuffer2 buf, int key) {
		// Decode the key and check the kind
		InterfaceType kind = (InterfaceType) EnumLookup.forId(InterfaceType.getAll(), key,
				-19221030);
		
		// If the kind matches KIND_1, proceed
		if (InterfaceType.KIND_1 == kind) {
			// Read the packed value from the buffer using the readUnsignedShort method
			this.packedValue = buf.readUnsignedShort(
					(byte) 6)
					* -1646434003;
		}
	}
	
	/**
	 * Same rule as readHeader.
	 */
	@Override
	void readFooter(ByteBuffer2 buf, int key) {
		// Decode the key and check the kind
		InterfaceType kind = (InterfaceType) EnumLookup.forId(InterfaceType.getAll(), key,
				-466464554);
		
		// If the kind matches KIND_1, proceed
		if (InterfaceType.KIND_1 == kind) {
			// Read the packed value from the buffer using the readUnsignedShort method
			this.packedValue = buf.readUnsignedShort(
					(byte) 75)
					* -1646434003;
		}
	}
	
	/**
	 * Same rule as readHeader.
	 */
	@Override
	void readBody(ByteBuffer2 buf, int key) {
		// Decode the key and check the kind
		InterfaceType kind = (InterfaceType) EnumLookup.forId(InterfaceType.getAll(), key,
				1571499642);
		
		// If the kind matches KIND_1, proceed
		if (InterfaceType.KIND_1 == kind) {
			// Read the packed value from the buffer using the readUnsignedShort method
			this.packedValue = buf.readUnsignedShort(
					(byte) 12)
					* -1646434003;
		}
	}
	
	/**
	 * Zero or negative ticks are ignored. A multiple of ten is passed as two advances, all but one
	 * tick and then a single tick. For example, 20 becomes 19 then 1, while 23 goes in one call.
	 */
	public static final void processTicks(long ticks) {
		try {
			if (ticks <= 0L) {
				// No ticks to process, exit early
				return;
			} else {
				if (ticks % 10L == 0L) {
					// Multiples of 10 are split into two calls
					DefinitionEntry.advance(ticks - 1L);
					DefinitionEntry.advance(1L);
				} else {
					// Otherwise, pass the whole amount in one call
					DefinitionEntry.advance(ticks);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aba.v(" + ')');
		}
	}

	/**
	 * Pushes 1 when fullscreen, otherwise 0.
	 */
	static final void pushIsFullscreen(ScriptState state, byte b) {
		try {
			(state.intStack)[(state.intStackSize += 1649055365) * 2086400589 - 1] = client.isFullscreen ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "aba.vq(" + ')');
		}
	}
	
	/**
	 * Pops two ints and pushes first % second. Java's remainder keeps the dividend's sign, so -7 %
	 * 3 is -1. A zero divisor throws ArithmeticException, which is wrapped.
	 */
	static final void pushModulo(ScriptState scriptStateItem, byte b) {
		try {
			// Decrement the stack pointer and retrieve the top two values from the stack
			scriptStateItem.intStackSize -= -996856566;
			int operand1 = (scriptStateItem.intStack)[2086400589 * scriptStateItem.intStackSize];
			int operand2 = (scriptStateItem.intStack)[1 + scriptStateItem.intStackSize * 2086400589];
			
			// Increment the stack pointer and store the result (operand1 % operand2) at the new top of the stack
			(scriptStateItem.intStack)[(scriptStateItem.intStackSize += 1649055365) * 2086400589 - 1] = operand1 % operand2;
		} catch (RuntimeException runtimeexception) {
			// Wrap any runtime exceptions and throw
			throw SegmentState.wrapException(runtimeexception, "aba.abm(" + ')');
		}
	}
	
}
