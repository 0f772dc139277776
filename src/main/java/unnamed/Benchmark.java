package unnamed;

public class Benchmark {
}
