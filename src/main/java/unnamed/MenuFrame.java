package unnamed;

public class MenuFrame {
}
