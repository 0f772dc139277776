package unnamed;

public class WidgetNode {
}
