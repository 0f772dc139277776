package unnamed;

public class Buffer3 {
}
