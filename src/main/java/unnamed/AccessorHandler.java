package unnamed;

public class AccessorHandler {
}
