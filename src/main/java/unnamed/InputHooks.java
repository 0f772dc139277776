package unnamed;

public class InputHooks {
}
