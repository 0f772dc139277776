package unnamed;

public class MeshData {
}
