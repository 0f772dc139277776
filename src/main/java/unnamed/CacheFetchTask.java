/*
 * Opens a connection to a URL inside a Callable task and hands the resulting input stream, or null
 * after a failed connect, to a new ResourceLoader3 together with the owner, loader and URL. Static
 * helpers read shared cache state and apply one script operation to an NPC definition. Every
 * method rethrows any RuntimeException wrapped by SegmentState.wrapException with a short tag.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

public class CacheFetchTask implements Callable {
    FutureLoader loader;
    final CachePersistence owner;
    URL url;

    CacheFetchTask(CachePersistence owner, URL url, FutureLoader loader) {
	try {
	    this.owner = owner;
	    this.url = url;
	    this.loader = loader;
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, "oh.<init>(" + ')');
	}
    }

    @Override
    public Object call() throws Exception {
	try {
	    URLConnection urlconnection = this.url.openConnection();
	    // URLConnection timeouts are in milliseconds, so connecting may take up to 10 seconds and
	    // each read up to 60 seconds.
	    urlconnection.setConnectTimeout(10000);
	    urlconnection.setReadTimeout(60000);
	    boolean connected = true;
	    try {
		urlconnection.connect();
	    } catch (IOException ioexception) {
		// A failed connect does not end the task: the owner gets a failure time derived from the
		// clock, and a loader is still returned.
		this.owner.failureTime = 3204221750497895167L * Clock.now(-1363805928);
		connected = false;
	    }
	    // getInputStream is called only after connect succeeded; otherwise the loader is given a
	    // null stream.
	    return new ResourceLoader3(this.owner, connected ? urlconnection.getInputStream() : null, this.loader, this.url);
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, "oh.call(" + ')');
	}
    }

    /**
     * The argument is ignored and the shared cache file from ClientSync is returned.
     */
    public static File getCacheDir(byte i) {
	try {
	    return ClientSync.cacheFile;
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, "oh.y(" + ')');
	}
    }

    public static int getCounterValue(int i) {
	try {
	    // The unused count is read while holding the cache's monitor, so other code synchronized
	    // on it cannot change it in the meantime.
	    synchronized (AnimFrameSet.smallModelCache) {
		return AnimFrameSet.smallModelCache.countUnused(1383246700);
	    }
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, "oh.j(" + ')');
	}
    }

    static final void runScriptOp(NpcDefinition npc_definition, ScriptState script_state, int i) {
	try {
	    script_state.intStackSize -= 652198799;
	    // The stack size is lowered first, and then three consecutive entries from that point are
	    // read as slot, key and value, with the slot shifted down by one.
	    int slot = script_state.intStack[2086400589 * script_state.intStackSize] - 1;
	    int key = script_state.intStack[1 + script_state.intStackSize * 2086400589];
	    int value = script_state.intStack[2 + script_state.intStackSize * 2086400589];
	    // Only shifted slots 0 to 9 are accepted, so a stored value of 1 gives slot 0 and 10 gives
	    // slot 9; anything else throws and is wrapped below.
	    if (0 <= slot && slot <= 9)
		Mode.setArrayEntry(npc_definition, slot, key, value, script_state, 2049465092);
	    else
		throw new RuntimeException();
	} catch (RuntimeException runtimeexception) {
	    throw SegmentState.wrapException(runtimeexception, ("oh.kt(" + ')'));
	}
    }
}
