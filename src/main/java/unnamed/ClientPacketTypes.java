package unnamed;

public class ClientPacketTypes {
}
