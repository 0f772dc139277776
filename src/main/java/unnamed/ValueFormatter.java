/*
 * Declares six callbacks, each building a String from the same inputs: a KeyCodec entity, an int
 * array of selections and a long key.
 */
package unnamed;

public interface ValueFormatter {

    String formatName(KeyCodec entity, int[] selected, long keyValue);

    String formatValue(KeyCodec entity, int[] selected, long keyValue);

    String formatHint(KeyCodec entity, int[] selected, long keyValue);

    String formatTitle(KeyCodec entity, int[] selected, long keyValue);

    String formatNote(KeyCodec entity, int[] selected, long keyValue);

    String formatExtra(KeyCodec entity, int[] selected, long keyValue);
}
