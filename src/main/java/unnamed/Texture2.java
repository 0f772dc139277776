package unnamed;

public class Texture2 {
}
