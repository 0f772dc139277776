package unnamed;

public class Identifiable {
}
