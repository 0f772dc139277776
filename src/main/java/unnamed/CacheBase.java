package unnamed;

import java.util.Map;

/**
 * Where an archive's reference table and raw groups come from. FileStore2 reads through it: it
 * asks for the table, then for each group's raw bytes, and polls progress while a group is on its
 * way.
 */
public abstract class CacheBase {

	// The config tables by key, built once the six tables exist and handed to the model loaders.
	static Map sources;

	// The reference table, or null while it is not available yet.
	abstract ReferenceTable loadReferenceTable(int unused);

	abstract ReferenceTable loadTable();

	abstract ReferenceTable loadTableCopy();

	// The raw (still compressed) bytes of a group, or null while it is not available yet.
	abstract byte[] readRaw(int group, int unused);

	abstract byte[] readRecord(int group);

	abstract byte[] readRecordBytes(int group);

	// How far a group has come, 0 to 100.
	abstract int progressOf(int group, int unused);

	abstract int getNodeSize(int group);

	abstract int getNodeValue(int group);

	// Asks for a group ahead of use.
	abstract void release(int group, int unused);

	abstract void enqueueRecord(int group);

	abstract void enqueueKey(int group);
}
