package unnamed;

public class Input {
}
