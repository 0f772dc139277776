package unnamed;

public class MacBrowser {
}
