package unnamed;

public class SequencePlayer {
}
