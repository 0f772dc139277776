/*
 * Holds a URL with a ready flag and a byte payload that can be polled, and adds static helpers for
 * definition caching, a script requirement check and indexing tables by key. The several read
 * methods return the same two fields. loadCached checks the definition cache first, and on a miss
 * decodes archive data, may register the definition in the index, and caches it.
 */
package unnamed;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class UrlResource {
	/**
	 * Volatile, so a write from one thread is seen by the next read of the flag on any other
	 * thread.
	 */
	volatile boolean ready;
	/**
	 * Volatile for the same reason; a reader should check the ready flag before trusting it.
	 */
	volatile byte[] data;
	final URL url;

	boolean isReady(int dummy) {
		try {
			return this.ready;
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "as.v(" + ')');
		}
	}

	byte[] getData(int dummy) {
		try {
			return this.data;
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "as.t(" + ')');
		}
	}

	UrlResource(URL url) {
		try {
			this.url = url;
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "as.<init>(" + ')');
		}
	}

	/**
	 * isLoaded, isComplete and isReady all read the same flag.
	 */
	boolean isLoaded() {
		return this.ready;
	}

	boolean isComplete() {
		return this.ready;
	}

	/**
	 * getBytes, getPayload, getContent, getRaw and getData all return the same array reference.
	 */
	byte[] getBytes() {
		return this.data;
	}

	byte[] getPayload() {
		return this.data;
	}

	byte[] getContent() {
		return this.data;
	}

	byte[] getRaw() {
		return this.data;
	}

	public static Definition loadCached(int id, int dummy) {
		try {
			Definition definition = (Definition) Definition.cache.lookup(id);
			if (definition != null) {
				return definition;
			} else {
				byte[] raw = Definition.archive.getFileData(1, id, -595532506);
				definition = new Definition();
				definition.id = id * -746656663;
				// With no archive data the definition keeps its defaults but is still post-decoded
				// and cached, so a later call for the same id hits the cache.
				if (raw != null) {
					definition.decode(new ByteBuffer2(raw), -1045228133);
				}

				definition.postDecode((byte) -16);
				// Kind 2 definitions are added to the index at most once per id; the index node
				// holds the current count before the entry is appended.
				if (2 == 1940328789 * definition.kind && Definition.indexMap.findNode(id) == null) {
					Definition.indexMap.insertNode(new IntParam(Definition.count * -1832358457), id);
					Definition.entries[(Definition.count += 17122295) * -1832358457 - 1] = definition;
				}

				Definition.cache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "as.t(" + ')');
		}
	}

	static void pushVarpCheck(ScriptState script, int dummy) {
		try {
			// Replaces the top int, a component id, with 1 if that component meets all
			// requirements in the active context and 0 otherwise; the stack size is unchanged.
			script.intStack[script.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(script.intStack[script.intStackSize * 2086400589 - 1], (short) 11440).meetsAllRequirements(Constants2.activeContext, (byte) 41) ? 1 : 0;
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "as.o(" + ')');
		}
	}

	public static Map indexByKey(AbstractValueTable[] tables, byte dummy) {
		try {
			// A null or empty array gives null rather than an empty map.
			if (null != tables && 0 != tables.length) {
				Map map = new HashMap();
				AbstractValueTable[] copy = tables;

				for (int i = 0; i < copy.length; ++i) {
					AbstractValueTable table = copy[i];
					// A later table with the same key replaces an earlier one, and a null element
					// throws, which is then wrapped.
					map.put(table.key, table);
				}

				return map;
			} else {
				return null;
			}
		} catch (RuntimeException exc) {
			throw SegmentState.wrapException(exc, "as.n(" + ')');
		}
	}
}
