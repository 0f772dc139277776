package unnamed;

public class ScriptChecks {
}
