package unnamed;

public class ShortTableLimit {
}
