package unnamed;

public class SharedResource {
}
