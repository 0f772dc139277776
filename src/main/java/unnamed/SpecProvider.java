package unnamed;

public class SpecProvider {
}
