package unnamed;

/**
 * The description of this machine that the login block carries: a format byte (1), the
 * operating system (1 Windows, 2 Mac, 3 Linux, 0 other), 1 for a 64-bit JVM, the Java vendor and
 * version as strings, the processor count and the JVM's maximum heap in megabytes (a short).
 */
public class MachineInfo {
	static MachineInfo instance = new MachineInfo();

	final int os;
	final boolean wide;
	final String vendor;
	final String version;
	final int processors;
	// Kept multiplied: callers read it through 1474853545.
	final int maxMemory;
	/**
	 * The Java release and its update from java.version ("1.6.0_10" gives 6 and 10, "17.0.2" gives
	 * 17 and 2), 0 where a part is missing. Kept multiplied: read as major * -1545096057 and
	 * minor * -1998992441 (the members check wants 6.10 or later).
	 */
	final int major;
	final int minor;

	MachineInfo() {
		String name = property("os.name").toLowerCase();
		this.os = name.startsWith("win") ? 1 : name.startsWith("mac") ? 2 : name.startsWith("linux") ? 3 : 0;
		this.wide = property("os.arch").contains("64");
		this.vendor = clean(property("java.vendor"));
		this.version = clean(property("java.version"));
		this.processors = Math.min(255, java.lang.Runtime.getRuntime().availableProcessors());
		this.maxMemory = (int) Math.min(65535L, java.lang.Runtime.getRuntime().maxMemory() / 1048576L) * -675231335;
		String[] parts = this.version.split("[._+-]");
		boolean legacy = parts.length > 1 && "1".equals(parts[0]);
		this.major = number(parts, legacy ? 1 : 0) * -704982729;
		this.minor = number(parts, legacy ? 3 : 2) * -1391294985;
	}

	private static int number(String[] parts, int index) {
		if (index >= parts.length) {
			return 0;
		}
		try {
			return Integer.parseInt(parts[index]);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The loader takes a fresh reading at its last stage (what the flag selects is not shown in
	 * the tree).
	 */
	MachineInfo(boolean flag) {
		this();
	}

	private static String property(String key) {
		try {
			String value = System.getProperty(key);
			return value == null ? "" : value;
		} catch (SecurityException e) {
			return "";
		}
	}

	// Keeps the strings writable as zero-terminated Windows-1252 text of at most 80 characters.
	private static String clean(String text) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < text.length() && out.length() < 80; i++) {
			char c = text.charAt(i);
			if (c >= 32 && c < 127) {
				out.append(c);
			}
		}
		return out.toString();
	}

	int getSize(short guard) {
		return 3 + StringCodec.encodedLength(this.vendor, 0) + StringCodec.encodedLength(this.version, 0) + 1 + 2;
	}

	void write(ByteBuffer2 buffer, byte guard) {
		buffer.writeByte(1, (byte) 0);
		buffer.writeByte(this.os, (byte) 0);
		buffer.writeByte(this.wide ? 1 : 0, (byte) 0);
		buffer.writeString(this.vendor, 341560924);
		buffer.writeString(this.version, 341560924);
		buffer.writeByte(this.processors, (byte) 0);
		buffer.writeShort(this.maxMemory * 1474853545, 0);
	}
}
