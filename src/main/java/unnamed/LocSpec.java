package unnamed;

public class LocSpec {
}
