package unnamed;

public class FontSelection {
}
