package unnamed;

public class ScriptHolder {
}
