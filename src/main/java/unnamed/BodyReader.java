package unnamed;

public class BodyReader {
}
