package unnamed;

public class ByteBuffer2Pool {
}
