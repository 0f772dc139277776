package unnamed;

/**
 * The definition of a shader effect (WidgetGroup): its name, the definitions of its parameters in
 * two tables, and one source per program the effect can run.
 */
public class TypeFactory {
	String name;
	UpdateRecord[] primaryEntries;
	UpdateRecord[] secondaryEntries;
	ShaderSource[] childDefs;
}
