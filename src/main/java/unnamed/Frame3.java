package unnamed;

public class Frame3 {
}
