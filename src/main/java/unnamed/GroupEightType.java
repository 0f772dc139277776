package unnamed;

public class GroupEightType {
}
