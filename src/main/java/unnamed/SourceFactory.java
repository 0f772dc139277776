/*
 * Creates ModelSource instances from a ToggleState and an id, in three variants.
 */
package unnamed;

public interface SourceFactory {
    ModelSource createSource(ToggleState state, int id);

    ModelSource createSourceFlagged(ToggleState state, int id, byte flag);

    ModelSource createSourceDefault(ToggleState state, int id);
}
