package unnamed;

public class SampleType {
}
