// Stand-in for the maker's native jaclib library: the high-resolution clock.
package jaclib.nanotime;

public class QueryPerformanceCounter {
	public static long nanoTime() {
		return System.nanoTime();
	}
}
