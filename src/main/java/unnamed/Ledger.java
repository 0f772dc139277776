package unnamed;

public class Ledger {
}
