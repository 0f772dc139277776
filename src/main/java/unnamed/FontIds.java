package unnamed;

public class FontIds {
}
