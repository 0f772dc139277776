package unnamed;

public class OutgoingPacketFactory {
}
