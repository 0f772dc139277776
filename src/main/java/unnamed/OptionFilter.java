package unnamed;

/**
 * Predicate over an option and its arguments; the second form adds a flag.
 */
public interface OptionFilter {
   boolean matches(EntityRef op, Source[] args, int index, DisplayPort port);

   boolean matchesWithFlag(EntityRef op, Source[] args, int index, DisplayPort port, int flag);
}
