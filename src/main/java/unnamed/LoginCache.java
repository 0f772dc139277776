package unnamed;

public class LoginCache {
}
