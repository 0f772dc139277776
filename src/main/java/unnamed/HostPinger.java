/*
 * Keeps a latency reading for one host up to date and also holds several static handlers for the
 * script engine. A host name is resolved with InetAddress.getByName, and the loop in run or
 * pingLoop then pings that address again and again while isRunning is set. Each result is stored,
 * in scaled form, in the volatile lastPingResult, which other threads read through getLatency or
 * getLatencyValue. Every stop-style method just clears isRunning, and the loop exits at its next
 * check. The static handlers pop their arguments from a ScriptState's intStack or stringStack and
 * push any result back, rethrowing RuntimeExceptions through SegmentState.wrapException with a
 * tag.
 */
package unnamed;

import jaclib.ping.Ping;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostPinger implements Runnable
{
	InetAddress address;
	String hostname;
	static int sharedValue;
	// The smooth camera's turn step toward its look-at point: CameraTarget.lookAt sets it (stored
	// * 1631129017), OverlayData reads it as unusedCounter * -1471616887, the resets set it to 0.
	static int unusedCounter;

	/**
	 * isRunning starts true, so a thread running this object loops as soon as it starts and only
	 * ends after one of the stop methods clears the flag.
	 */
	HostPinger() {
		try {
			this.lastPingResult = 1504872506177421821L;
			this.isRunning = true;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.<init>(" + ')');
		}
	}

	volatile boolean isRunning;
	
	/**
	 * Resolution happens on the calling thread and may block on DNS. An unknown host leaves
	 * address null, so later ping calls skip sending but still call ConfigHandler.processTicks.
	 */
	void setHostname(String hostname, int unused) {
		try {
			this.hostname = hostname;
			this.address = null;
			// The stored result is reset before the new name is resolved, so no reading from the
			// old host outlives the switch, even when resolution fails.
			lastPingResult = 1504872506177421821L;

			if (this.hostname != null) {
				try {
					this.address = InetAddress.getByName(hostname);
				} catch (UnknownHostException unknownhostexception) {
					// Ignore
				}
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.v(" + ')');
		}
	}
	
	/**
	 * Same steps as setHostname, without the exception wrapper.
	 */
	void resetHost(String hostname) {
		this.hostname = hostname;
		this.address = null;
		this.lastPingResult = 1504872506177421821L;

		if (this.hostname != null) {
			try {
				this.address = InetAddress.getByName(hostname);
			}
			catch (UnknownHostException unknownhostexception) {
				// Ignore
			}
		}
	}

	void changeHost(String hostname) {
		this.hostname = hostname;
		this.address = null;
		this.lastPingResult = 1504872506177421821L;

		if (this.hostname != null) {
			try {
				this.address = InetAddress.getByName(hostname);
			}
			catch (UnknownHostException unknownhostexception) {
				// Ignore
			}
		}
	}

	/**
	 * Writers multiply Ping.v's result by one constant and both getters multiply by another, so
	 * any new reader or writer must use the same pair.
	 */
	long getLatencyValue() {
		return this.lastPingResult * 7756746134447463595L;
	}

	void pingHost() {
		if (null != this.address) {
			try {
				byte[] octets = this.address.getAddress();
				// Only the first four bytes of the address go to Ping.v, with a 10000 timeout. Any
				// Throwable is swallowed, which keeps the previous reading in place.
				this.lastPingResult = Ping.v(octets[0], octets[1], octets[2], octets[3], 10000L) * -1504872506177421821L;
			} catch (Throwable ignored) {
				; // Ignore
			}
		}
		// Runs after every attempt, whether or not an address was resolved.
		ConfigHandler.processTicks(1000L);
	}

	void stop() {
		this.isRunning = false;
	}

	void pingAgain() {
		if (null != this.address) {
			try {
				byte[] octets = this.address.getAddress();
				this.lastPingResult = Ping.v(octets[0], octets[1], octets[2], octets[3], 10000L) * -1504872506177421821L;
			} catch (Throwable ignored) {
			}
		}
		ConfigHandler.processTicks(1000L);
	}

	/**
	 * Volatile, like isRunning, so the pinging thread's writes are seen by readers on other
	 * threads without locking.
	 */
	volatile long lastPingResult;

	void halt() {
		this.isRunning = false;
	}

	void shutdown() {
		this.isRunning = false;
	}

	void cancel() {
		this.isRunning = false;
	}

	void terminate() {
		this.isRunning = false;
	}

	void pingRetry() {
		if (null != this.address) {
			try {
				byte[] octets = this.address.getAddress();
				this.lastPingResult = Ping.v(octets[0], octets[1], octets[2], octets[3], 10000L) * -1504872506177421821L;
			} catch (Throwable ignored) {
				; // Ignore
			}
		}
		ConfigHandler.processTicks(1000L);
	}

	void finish() {
		this.isRunning = false;
	}

	long getLatency(int unused) {
		try {
			return this.lastPingResult * 7756746134447463595L;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.t(" + ')');
		}
	}

	void pingOnce(int unused) {
		try {
			if (null != this.address) {
				try {
					byte[] octets = this.address.getAddress();
					this.lastPingResult = Ping.v(octets[0], octets[1], octets[2], octets[3], 10000L) * -1504872506177421821L;
				} catch (Throwable ignored) {
					;
				}
			}
			ConfigHandler.processTicks(1000L);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.a(" + ')');
		}
	}

	/**
	 * Each pass through the loop does one full pingOnce cycle, so a cleared isRunning takes effect
	 * only after the ping and processTicks call in progress have returned.
	 */
	@Override
	public void run() {
		try {
			while (this.isRunning) {
				this.pingOnce(-625314884);
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.run(" + ')');
		}
	}

	public void pingLoop() {
		while (this.isRunning) {
			this.pingOnce(-592691021);
		}
	}

	void stopQuietly(byte unused) {
		try {
			this.isRunning = false;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.h(" + ')');
		}
	}

	static void initStaticDefaults(int unused) {
		try {
			SessionManager.session = Sentinel.FIRST;
			StateHolder.state = ValueKind.minusThree;
			SessionManager.loginPhase = LoginPhase.NONE;
			SessionManager.subState = SubState.NONE;
			SessionManager.gameState = Constants3.NONE;
			QueuedEventSink.activeSource = AuthState.NONE;
			StatusHolder.statusText = null;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.t(" + ')');
		}
	}

	static void registerNode(TimedConfig config, int unused) {
		try {
			if (config == null) {
				return;
			}

			// Every non-null config is appended to rows and counted, whichever branch below
			// supplies its cache.
			DialogState.rows.addLast(config, 2037133619);

			DialogState.optionCount += 1790545013;

			NodeCache cache = null;
			// Only a disabled config with a non-empty label shares a cache: the key comes from
			// config.interval, and a stored cache is reused only when its label matches. Any other
			// config gets a fresh NodeCache.
			if (!config.enabled && !"".equals(config.label)) {
				long hash = config.interval * 7979307382753748011L;

				// Walk the entries stored under this hash until one has a matching label
				for (cache = (NodeCache) DialogState.nodeMap.findNode(hash); null != cache && !cache.label.equals(config.label); cache = (NodeCache) DialogState.nodeMap.pollMatching(2067714647)) {
					;
				}

				if (null == cache) {
					// When no match is found in nodeMap, nodeTable is tried under the same hash.
					// Its entry is kept only if the label matches, and otherwise a new cache is
					// built. Whichever one results is then inserted into nodeMap.
					cache = (NodeCache) DialogState.nodeTable.lookup(hash);
					if (null != cache && !cache.label.equals(config.label)) {
						cache = null;
					}

					if (cache == null) {
						cache = new NodeCache(config.label);
					}

					DialogState.nodeMap.insertNode(cache, hash);
					DialogState.queueCount -= 1821980279;
				}
			} else {
				cache = new NodeCache(config.label);
				DialogState.queueCount -= 1821980279;
			}

			// The cache is passed to ClientPackets.addOrMergeEntry only when insertAtOffset
			// reports true.
			if (cache.insertAtOffset(config, (short) 15750)) {
				ClientPackets.addOrMergeEntry(cache, -519114705);
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.r(" + ')');
		}
	}

	public static void flushPacket(WidgetEvent event, short unused) {
		try {
			LoadingScreen.dispatchEvent(event, 200000, -1723239146);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.h(" + ')');
		}
	}

	static final void runComponentScript(ScriptState state, byte unused) {
		try {
			// The popped value does two jobs: its high 16 bits index KeyCodec.groups, and the
			// whole value goes to AbstractEngine.resolve. For example, 0x00050003 selects
			// groups[5].
			int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			EffectHandle.setMouseOrigin(AbstractEngine.resolve(value, -690229018), KeyCodec.groups[value >> 16], state, 729484777);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.fu(" + ')');
		}
	}

	static final void runWidgetScript(ScriptState state, byte unused) {
		try {
			int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			WidgetScripts.runWidgetOp(AbstractEngine.resolve(value, -914948824), KeyCodec.groups[value >> 16], state, 987352285);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.oa(" + ')');
		}
	}

	static final void pushModeValue(ScriptState state, byte unused) {
		try {
			// Rights below 2 are pushed as 0. For example, a rights value of 1 pushes 0 and a
			// value of 3 pushes 3.
			if (-947659515 * client.rights >= 2) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -947659515 * client.rights;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.vc(" + ')');
		}
	}

	static final void pushStatCount(ScriptState state, short unused) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -709073767 * LoginManager.statusCode;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.amv(" + ')');
		}
	}

	static final void setToggled(NpcDefinition npc, ModelList modelList, ScriptState state, int unused) {
		try {
			// Only a popped value of exactly 1 sets toggled; 0, 2 or -1 all clear it.
			// PlayerMover.invalidate is then called for the definition.
			npc.toggled = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1;
			PlayerMover.invalidate(npc, 583711729);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.em(" + ')');
		}
	}

	static final void pushHasEntry(ScriptState state, int unused) {
		try {
			state.intStackSize -= -996856566;
			// The two arguments sit side by side at the new stack top, the first below the second.
			int first = state.intStack[2086400589 * state.intStackSize];
			int second = state.intStack[2086400589 * state.intStackSize + 1];
			WorldSelector context;
			// useSecondary picks which frame answers the query; the same rule picks the frame in
			// pushEntryPair.
			if (state.useSecondary) {
				context = state.secondaryFrame;
			} else {
				context = state.primaryFrame;
			}
			// A second value of -1 pushes 0 without calling trySelectChecked.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = second != -1 && context.trySelectChecked(first, second, (byte) 116) ? 1 : 0;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.bp(" + ')');
		}
	}

	static final void pushEntryPair(ScriptState state, byte unused) {
		try {
			NpcDefinition npc = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).location;
			int first = -1;
			int second = -1;
			SpriteMask pair = npc.getSpriteMask(SceneBase.activeCache, (byte) 50);
			// When getSpriteMask returns null, both pushed values stay -1.
			if (null != pair) {
				first = pair.width * 491729853;
				second = -1911194165 * pair.height;
			}
			// first is pushed before second, so second ends up on top of the stack.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = first;
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = second;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "v.ql(" + ')');
		}
	}
}
