package unnamed;

public class Painter2 {
}
