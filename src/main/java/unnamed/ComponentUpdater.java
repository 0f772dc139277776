package unnamed;

public class ComponentUpdater {
}
