package unnamed;

public class ActionQueue {
}
