package unnamed;

public class CameraTarget {
}
