package unnamed;

public class ChannelSorter {
}
