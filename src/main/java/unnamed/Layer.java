package unnamed;

public interface Layer {
}
