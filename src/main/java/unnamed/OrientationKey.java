package unnamed;

public class OrientationKey {
}
