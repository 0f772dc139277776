package unnamed;

public class WidgetContext {
}
