/*
 * Unchecked argument exception whose constructor takes a game entry and message text.
 */
package unnamed;

public class BadArgumentException extends IllegalArgumentException {
   public BadArgumentException(GameEntry instance, String message) {
      super("");
   }
}
