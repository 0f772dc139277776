package unnamed;

public class ScriptContext {
}
