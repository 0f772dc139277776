package unnamed;

public class Selectability {
}
