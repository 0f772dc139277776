package unnamed;

/**
 * The type of NpcDefinition.textLayout. No file sets or reads the field, so it has no members.
 */
public class TextLayout {
}
