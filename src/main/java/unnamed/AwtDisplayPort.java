package unnamed;

public class AwtDisplayPort {
}
