package unnamed;

public class OverviewState {
}
