package unnamed;

/**
 * A script run for an interface event: the script id and its arguments, the component it comes
 * from, and the event's values that reserved argument values stand for (see
 * LoadingScreen.dispatchEvent).
 */
public class WidgetEvent extends LinkNode {

	/** args[0] is the script id, the rest its arguments. */
	Object[] args;

	/** The component the event comes from, and the one it is aimed at (drag target). */
	NpcDefinition source;

	NpcDefinition target;

	/** Read as mouseX * -2081486065. */
	int mouseX;

	/** Read as mouseY * -1432416053. */
	int mouseY;

	/** The menu option chosen; read as opIndex * 214479311. */
	int opIndex;

	/** The text of the menu option chosen. */
	String opBase;

	/** Read as keyCode * -1967002147. */
	int keyCode;

	/** Read as keyChar * 452779015. */
	int keyChar;

	/** Read as eventValue * -1952007809. */
	int eventValue;
}
