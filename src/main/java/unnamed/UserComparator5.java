package unnamed;

public class UserComparator5 {
	public static SlotTable variables;
}
