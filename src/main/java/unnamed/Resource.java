package unnamed;

/**
 * The element type of SortOrder.resources. The tree declares that array and uses neither it nor
 * any member of this type, so the type holds nothing.
 */
public class Resource {
}
