package unnamed;

public class AreaEvents {
}
