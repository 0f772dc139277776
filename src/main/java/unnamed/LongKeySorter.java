package unnamed;

public class LongKeySorter {
}
