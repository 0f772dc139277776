package unnamed;

public class GroupTwoType {
}
