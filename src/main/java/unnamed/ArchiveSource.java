package unnamed;

public class ArchiveSource {
}
