package unnamed;

public class MenuRowRenderer {
}
