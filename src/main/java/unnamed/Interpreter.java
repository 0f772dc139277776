package unnamed;

public class Interpreter {
}
