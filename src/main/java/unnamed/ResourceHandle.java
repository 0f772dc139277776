package unnamed;

public class ResourceHandle {
}
