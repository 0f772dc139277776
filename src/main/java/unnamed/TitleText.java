package unnamed;

public class TitleText {
}
