package unnamed;

public class ActorEntry extends LinkNode {
	ActorEntry(Texture2 texture, EntityManager manager) {
	}
}
