package unnamed;

public class CountdownState {
}
