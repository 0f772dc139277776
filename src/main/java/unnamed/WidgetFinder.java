package unnamed;

public class WidgetFinder {
}
