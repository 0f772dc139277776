package unnamed;

public class StringKeySorter {
}
