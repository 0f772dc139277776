package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.util.LinkedList;

/**
 * Measures the round trip to hosts on a worker thread of its own, one request at a time. Each
 * request is a NamedValue whose revision (read through 1738472649) stays -1 until its ping has
 * ended; it then holds the round trip in milliseconds, or NO_ANSWER when the host gave no answer
 * within the 10000 ms the ping waits (its callers wait for a value other than -1, so a failure must
 * end the wait too; the world list's sort, EntryTable2.compareByKey key 8, takes 1000 and -1 alike
 * as "no ping").
 */
public class PingResolver implements Runnable {

	static final int TIMEOUT = 10000;
	static final int NO_ANSWER = 1000;

	final LinkedList<NamedValue> pending = new LinkedList<NamedValue>();
	Thread worker;

	public NamedValue resolve(String host, int guard) {
		NamedValue request = new NamedValue(host);
		synchronized (this.pending) {
			this.pending.add(request);
			this.pending.notifyAll();
			if (this.worker == null) {
				this.worker = new Thread(this, "");
				this.worker.setDaemon(true);
				this.worker.start();
			}
		}
		return request;
	}

	@Override
	public void run() {
		while (true) {
			NamedValue request;
			synchronized (this.pending) {
				while (this.pending.isEmpty()) {
					try {
						this.pending.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				request = this.pending.removeFirst();
			}
			long millis = -1L;
			try {
				byte[] octets = InetAddress.getByName(request.text).getAddress();
				millis = Ping.v(octets[0], octets[1], octets[2], octets[3], TIMEOUT);
			} catch (Throwable e) {
				// no answer: reported as NO_ANSWER below
			}
			if (millis < 0L || millis > TIMEOUT) {
				millis = NO_ANSWER;
			}
			request.revision = (int) millis * 1712971129;
		}
	}
}
