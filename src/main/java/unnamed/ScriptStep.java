package unnamed;

public class ScriptStep {
}
