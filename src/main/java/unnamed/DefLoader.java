package unnamed;

public class DefLoader {
}
