package unnamed;

public class OverviewBounds {
}
