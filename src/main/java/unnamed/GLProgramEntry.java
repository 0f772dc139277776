package unnamed;

public class GLProgramEntry {
}
