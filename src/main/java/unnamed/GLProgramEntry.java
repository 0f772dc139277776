// Stand-in: a parameter of a GL shader program, found by the name in its record. It keeps the
// program's binding and the record; nothing is sent to a device.
package unnamed;

public class GLProgramEntry extends GameEntry {
	final ShaderProgramBinding binding;
	final UpdateRecord record;

	GLProgramEntry(ShaderProgramBinding binding, UpdateRecord record) {
		this.binding = binding;
		this.record = record;
	}
}
