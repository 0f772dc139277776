package unnamed;

public class WidgetIds {
}
