package unnamed;

public class ScriptAction {
}
