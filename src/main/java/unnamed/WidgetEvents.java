package unnamed;

public class WidgetEvents {
}
