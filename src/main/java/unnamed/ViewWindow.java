package unnamed;

public class ViewWindow {
}
