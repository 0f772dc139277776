package unnamed;

public class BaseData {
}
