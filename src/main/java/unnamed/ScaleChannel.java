package unnamed;

public class ScaleChannel {
}
