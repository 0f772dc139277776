package unnamed;

public class HookRunner {
}
