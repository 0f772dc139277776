package unnamed;

public class ModeGuard {
}
