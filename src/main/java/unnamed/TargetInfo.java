package unnamed;

public class TargetInfo {
}
