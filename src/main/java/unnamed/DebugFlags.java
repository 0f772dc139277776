package unnamed;

/**
 * Script run counters and tracing. steps counts the ops of the running script, stored multiplied:
 * each op does steps -= 549026233 and it is read as steps * -1193983113. With trace on, each op is
 * printed, only for scripts whose name holds traceFilter when that is set.
 */
public class DebugFlags {
	static int steps;
	static boolean trace;
	static String traceFilter;
}
