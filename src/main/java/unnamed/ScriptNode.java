package unnamed;

public class ScriptNode {
}
