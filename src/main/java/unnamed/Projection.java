package unnamed;

public class Projection {
}
