package unnamed;

/**
 * The environment the client runs against (WidgetSyncEntry.widgetCache holds the current one).
 * Outside LIVE the world ports are derived from the world id; the test environments also get
 * their own server subdomains (ProgressWidget.buildServerUrl).
 */
public class ScriptOps10 {
	static final ScriptOps10 LIVE = new ScriptOps10("live", 0);
	static final ScriptOps10 RC = new ScriptOps10("rc", 1);
	static final ScriptOps10 QA = new ScriptOps10("qa", 2);
	static final ScriptOps10 WIP = new ScriptOps10("wip", 3);
	static final ScriptOps10 INTERNAL = new ScriptOps10("internal", 4);
	static final ScriptOps10 DEMO = new ScriptOps10("demo", 5);
	static final ScriptOps10 LOCAL = new ScriptOps10("local", 6);
	static final ScriptOps10 OFFLINE = new ScriptOps10("offline", 7);
	static final ScriptOps10 STAGING = new ScriptOps10("staging", 8);

	final String name;
	final int id;

	ScriptOps10(String name, int id) {
		this.name = name;
		this.id = id;
	}
}
