package unnamed;

/**
 * The type of ActionSender.shared. The tree declares that field and uses neither it nor any
 * member of this type, so the type holds nothing.
 */
public class SharedResource {
}
