package unnamed;

public interface Definable {
}
