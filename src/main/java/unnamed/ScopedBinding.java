package unnamed;

public class ScopedBinding {
}
