package unnamed;

public class CustomHandle {
}
