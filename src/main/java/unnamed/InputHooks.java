package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Hooks run before a script writes a string to a GROUP_FOUR (synced settings) variable
 * (ScriptRunner2.executeScriptOp), as InputRules.intChangeHooks for ints; empty until something
 * registers one.
 */
public class InputHooks {
	static final List<Consumer<BaseComponent>> objectChangeHooks = new ArrayList<>();

	static void beforeObjectChange(BaseComponent variable, int guard) {
		for (Consumer<BaseComponent> hook : objectChangeHooks) {
			hook.accept(variable);
		}
	}
}
