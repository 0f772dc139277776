package unnamed;

/**
 * Turns the bytes of a client script file into its decoded form. The script's typed operands are
 * resolved against the loader's tables of every variable domain (SceneTiles.sceneLoader), as
 * DefinitionLoader.parseDefinition does.
 */
public class DefinitionDecoder {

	static ObjectDecoder decode(byte[] data, int guard) {
		return new ObjectDecoder(new ByteBuffer2(data), SceneTiles.sceneLoader);
	}
}
