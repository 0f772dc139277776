/*
 * Four send callbacks; ActionSender implements each by queuing a slot packet.
 */
package unnamed;

public interface PacketSender2 {

	void sendFirst();

	void sendSelect(int index);

	void sendSecond();

	void sendThird();

}
