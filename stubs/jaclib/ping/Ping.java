// Stand-in for the maker's native jaclib library: pings an IPv4 host and measures the round trip.
package jaclib.ping;

import java.net.InetAddress;

public class Ping {
	private static boolean ready;

	public static void init() {
		ready = true;
	}

	/** The round trip to a.b.c.d in milliseconds, or -1 when no answer came within timeout ms. */
	public static long v(int a, int b, int c, int d, long timeout) throws Exception {
		if (!ready) {
			throw new IllegalStateException();
		}
		InetAddress host = InetAddress.getByAddress(new byte[] { (byte) a, (byte) b, (byte) c, (byte) d });
		long start = System.nanoTime();
		if (!host.isReachable((int) timeout)) {
			return -1L;
		}
		return (System.nanoTime() - start) / 1000000L;
	}
}
