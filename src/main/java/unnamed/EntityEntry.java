package unnamed;

public class EntityEntry {
	EntityEntry(Graphics2 graphics, Region2 region, EntityManager manager, long timestamp) {
	}
}
