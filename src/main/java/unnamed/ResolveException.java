package unnamed;

public class ResolveException {
}
