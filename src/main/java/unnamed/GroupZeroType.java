package unnamed;

public class GroupZeroType {
}
