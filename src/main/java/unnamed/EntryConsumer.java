package unnamed;

public class EntryConsumer {
}
