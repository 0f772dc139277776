package unnamed;

public class ParamMapIterator {
}
