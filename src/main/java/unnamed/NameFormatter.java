package unnamed;

public class NameFormatter {
}
