package unnamed;

public class WidgetEntry {
}
