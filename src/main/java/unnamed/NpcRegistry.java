package unnamed;

public class NpcRegistry {
}
