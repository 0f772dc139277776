package unnamed;

public class GroupOneType {
}
