package unnamed;

public class IdCounter {
}
