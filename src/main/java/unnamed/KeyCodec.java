package unnamed;

/**
 * The type of one variable slot of a chat phrase (GroupDefinition): how many config words a slot
 * of this type carries, and how many bytes its value takes in a packet when written and when
 * read. Each type is registered under its id when made; KeyCodecLoader.lookup finds it.
 *
 * groups holds the loaded interface groups, indexed by the upper 16 bits of a component id.
 */
public class KeyCodec {
	public static ModelList[] groups;

	/** The type id, stored times 1927451483 (read back with -1394383661, as DateFormatter and IdConstant read it). */
	final int id;
	int valueCount;
	int writeSize;
	int readSize;

	KeyCodec(int id, int valueCount, int writeSize, int readSize) {
		this.id = id * 1927451483;
		this.valueCount = valueCount * 1110703907;
		this.writeSize = writeSize * -1127435433;
		this.readSize = readSize * -690949857;
		KeyCodecLoader.register(this);
	}
}
