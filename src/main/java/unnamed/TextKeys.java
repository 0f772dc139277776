package unnamed;

public class TextKeys {
}
