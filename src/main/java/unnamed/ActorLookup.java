package unnamed;

public class ActorLookup {
}
