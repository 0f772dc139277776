package unnamed;

/**
 * Holds the chat phrase store the loader builds; formatted chat packets and payloads look their
 * phrase up here by id.
 */
public class ChatFormats {
	static DefinitionStore registry;
}
