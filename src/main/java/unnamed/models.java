package unnamed;

public class models {
}
