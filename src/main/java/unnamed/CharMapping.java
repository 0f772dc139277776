package unnamed;

public class CharMapping {
}
