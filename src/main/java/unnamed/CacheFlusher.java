package unnamed;

public class CacheFlusher {
}
