package unnamed;

public class DebugText {
}
