package unnamed;

public class School {
}
