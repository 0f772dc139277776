package unnamed;

public class OrientationComponent {
}
