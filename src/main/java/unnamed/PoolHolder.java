package unnamed;

public class PoolHolder {
}
