package unnamed;

public class LinkOpener {
}
