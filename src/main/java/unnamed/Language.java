package unnamed;

public class Language {
}
