/*
 * Declares a match test over an operation, arguments, index and port.
 */
package unnamed;

public interface OptionFilter {
   boolean matches(Target op, Source[] args, int index, DisplayPort port);

   boolean matchesWithFlag(Target op, Source[] args, int index, DisplayPort port, int flag);
}
