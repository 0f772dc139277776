package unnamed;

public class LoginState {
}
