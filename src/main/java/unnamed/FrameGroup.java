package unnamed;

public class FrameGroup {
}
