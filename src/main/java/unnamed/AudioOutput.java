package unnamed;

public class AudioOutput {
}
