package unnamed;

public class WidgetScripts {
}
