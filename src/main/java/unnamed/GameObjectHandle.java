package unnamed;

public class GameObjectHandle {
}
