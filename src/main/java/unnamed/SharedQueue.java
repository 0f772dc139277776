package unnamed;

public class SharedQueue {
}
