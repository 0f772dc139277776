package unnamed;

public class ChannelMode {
}
