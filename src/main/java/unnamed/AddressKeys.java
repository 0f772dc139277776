package unnamed;

public class AddressKeys {
}
