package unnamed;

public class PrioritizedStore {
}
