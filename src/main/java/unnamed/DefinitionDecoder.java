package unnamed;

/**
 * Turns the bytes of a client script file into its decoded form. The script's typed operands are
 * resolved against the active variable context.
 */
public class DefinitionDecoder {

	static ObjectDecoder decode(byte[] data, int guard) {
		return new ObjectDecoder(new ByteBuffer2(data), Constants2.activeContext);
	}
}
