package unnamed;

public class LongParam {
}
