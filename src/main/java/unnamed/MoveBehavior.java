package unnamed;

public class MoveBehavior {
}
