package unnamed;

public class WidgetCache {
}
