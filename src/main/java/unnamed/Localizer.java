package unnamed;

public class Localizer {
}
