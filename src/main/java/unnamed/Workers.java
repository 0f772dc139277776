package unnamed;

public class Workers {
}
