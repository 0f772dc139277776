package unnamed;

public class ItemContainers {
}
