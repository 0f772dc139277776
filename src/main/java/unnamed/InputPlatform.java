package unnamed;

public class InputPlatform {
}
