package unnamed;

public class EntryTimes {
}
