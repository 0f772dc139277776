package unnamed;

public class ByteChecksum {
}
