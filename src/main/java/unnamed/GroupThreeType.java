package unnamed;

public class GroupThreeType {
}
