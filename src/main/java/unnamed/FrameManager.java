package unnamed;

public class FrameManager {
}
