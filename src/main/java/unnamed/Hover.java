package unnamed;

public class Hover {
}
