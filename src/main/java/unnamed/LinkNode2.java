package unnamed;

/**
 * Two values handed back together, such as a built model and the key it was cached under.
 */
public class LinkNode2 {

	public Object first;

	public Object second;

	public LinkNode2(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
