package unnamed;

public class Ground {
}
