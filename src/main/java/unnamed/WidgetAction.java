package unnamed;

public class WidgetAction {
}
