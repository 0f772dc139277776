package unnamed;

public class Register {
}
