package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jaclib.ping.Ping;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Ping: the background pinger measures the round trip to a world's host. */
class PingTest {

	@BeforeAll
	static void loadPing() {
		Ping.init();
	}

	@Test
	void aReachableHostGetsARoundTrip() {
		HostPinger pinger = new HostPinger();
		pinger.setHostname("localhost", 0);
		pinger.pingOnce(0);
		assertTrue(pinger.getLatencyValue() >= 0);
	}

	@Test
	void aHostThatDoesNotResolveKeepsNoResult() {
		HostPinger pinger = new HostPinger();
		pinger.setHostname("no-such-world.invalid", 0);
		pinger.pingOnce(0);
		assertEquals(-1, pinger.getLatencyValue());
	}
}
