package unnamed;

public class Utf8Reader {
}
