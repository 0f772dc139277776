package unnamed;

public class ViewportState {
}
