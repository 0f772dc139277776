package unnamed;

public class MenuColors {
}
