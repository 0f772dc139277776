package unnamed;

public class ChatGuard {
}
