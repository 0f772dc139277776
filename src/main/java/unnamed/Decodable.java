package unnamed;

public class Decodable {
}
