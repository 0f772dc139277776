package unnamed;

public class ViewScale {
}
