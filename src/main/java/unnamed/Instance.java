package unnamed;

public class Instance {
}
