package unnamed;

public class Cast {
}
