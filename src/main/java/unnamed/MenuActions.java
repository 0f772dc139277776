package unnamed;

/**
 * Adds right-click menu options: each option is one TimedConfig row handed to
 * HostPinger.registerNode, which files it into the menu rows and their label groups.
 */
public class MenuActions {
	/**
	 * The arguments follow the TimedConfig constructor: option text, target name, icon, the action
	 * code that selecting the row sends (queueEvent reads 1008..1012), the action's three values,
	 * the two flags, the hash that groups rows of one target, and the enabled flag.
	 */
	static void addOption(String option, String target, int icon, int actionCode, int first, long second, int third, int fourth,
			boolean visible, boolean forward, long hash, boolean enabled, short guard) {
		HostPinger.registerNode(new TimedConfig(option, target, icon, actionCode, first, second, third, fourth, visible, forward,
				hash, enabled), -1);
	}
}
