package unnamed;

public class Targeting {
}
