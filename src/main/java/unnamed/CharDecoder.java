package unnamed;

public class CharDecoder {
}
