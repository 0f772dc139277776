package unnamed;

public class LoadingText {
}
