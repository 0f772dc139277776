package unnamed;

public class PositionTrackerKey {
}
