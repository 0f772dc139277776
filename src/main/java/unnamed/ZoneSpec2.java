package unnamed;

public class ZoneSpec2 {
}
