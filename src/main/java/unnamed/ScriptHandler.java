/*
 * Declares, without bodies, a back end that opens, writes to and releases Object handles, hands
 * out SoundPlayer and SlotTable2 objects, and builds the per-entry state that SlotTable2 stores in
 * each new DefLoader. The class also holds static script-opcode helpers. They pop arguments from a
 * ScriptState's stacks and either push a result or act on client state. Each of them rethrows any
 * RuntimeException through SegmentState.wrapException with a short tag.
 */
package unnamed;

public abstract class ScriptHandler {

	protected static DisplayHost cachedFrame;
	static ArrayUtil activeScript;
	public static ModelHandle sharedCache;

	public abstract void shutdown();

	public abstract void updateChannels(int index);

	public abstract Object openStream(int count, int offset, SampleType type, ChannelMode mode, int length, float speed, byte fade);

	public abstract void closeStream(Object handle, byte fade);

	public abstract void writeData(Object handle, byte[] data, int offset, int length, int speed);

	public abstract int streamAvailable(Object handle, byte fade);

	public abstract void writeChunk(Object handle, byte[] data, int offset, int length);

	/**
	 * SlotTable2 calls this when it adds an entry, passing the parent loader or null, and keeps
	 * the result as the new DefLoader's state.
	 */
	abstract Object createEntryState(DefLoader loader, int flag);

	public abstract SlotTable2 getController(int index);

	public abstract SoundPlayer obtainPlayer(ModeFlag mode, byte fade);

	public abstract void processChannels();

	public abstract Object openStreamUnsynced(int index, int group, SampleType type, ChannelMode mode, int size, float speed);

	ScriptHandler() {
		try {
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ki.<init>(" + ')');
		}
	}

	public abstract void releaseAlt(Object handle);

	public abstract Object createStream(int index, int low, SampleType type, ChannelMode mode, int high, float speed);

	public abstract void release(Object handle);

	public abstract void releaseQuiet(Object handle);

	public abstract void processChannelsAlt();

	public abstract void writeBuffer(Object handle, byte[] data, int offset, int length);

	public abstract void writeBufferAlt(Object handle, byte[] data, int offset, int length);

	public abstract SoundPlayer acquireIdleChannel(ModeFlag mode);

	public abstract SoundPlayer acquireFreeChannel(ModeFlag mode);

	public abstract SoundPlayer acquireChannelAlt(ModeFlag mode);

	public abstract SoundPlayer acquireChannelIdle(ModeFlag mode);

	public abstract void stopAndDrain();

	public abstract SlotTable2 getControllerAlt();

	abstract Object resolveTrack(DefLoader loader);

	public abstract void stopAndWait();

	abstract Object resolveSeek(DefLoader loader);

	public abstract void stopAndJoin(int limit);

	public abstract SoundPlayer acquireChannelQuiet(ModeFlag mode);

	public abstract Object openStreamAlt(int index, int low, SampleType type, ChannelMode mode, int size, float speed);

	public abstract SlotTable2 getControllerSecondary();

	public abstract SlotTable2 getControllerPrimary();

	public abstract void shutdownAlt();

	public abstract void stopAndJoinAlt();

	abstract Object resolveEntry(DefLoader loader);

	public abstract int getStreamPositionAlt(Object handle);

	/**
	 * Pops one int and sets the NPC's interactive flag from it, then invalidates the NPC through
	 * PlayerMover. When the scaled childIndex is -1 and the model list isn't writable, it also
	 * calls ModelRequests.request with the NPC's scaled hashSaltA.
	 */
	static final void applyScriptFlags(NpcDefinition npc, ModelList models, ScriptState state, int dummy) {
		try {
			// Only exactly 1 sets the flag; 0, 2 or -1 all clear it.
			npc.isInteractive = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] == 1;
			PlayerMover.invalidate(npc, 1325835589);
			if((1853260671 * npc.childIndex == -1) && !models.writable) {
				ModelRequests.request(npc.hashSaltA * -1462015615, -1901052240);
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ki.gs(" + ')');
		}
	}

	/**
	 * Pops a string and parses it with NumberParser only when TimedName.isValidNumber accepts it;
	 * otherwise 0 is sent. For example, "abc" sends 0. The int is written into a NUMBER_INPUT
	 * packet built with the connection's cipher, and the packet is queued on client.connection.
	 */
	static final void sendStringToServer(ScriptState state, int dummy) {
		try {
			String str = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			int value = 0;
			if(TimedName.isValidNumber(str, (byte) -4)) {
				value = NumberParser.parseInt(str, (byte) 0);
			}

			OutgoingPacket packet = ActionType.createLoader(PacketType.NUMBER_INPUT, client.connection.cipher, (byte) 72);
			packet.buffer.writeInt(value, (byte) 29);
			client.connection.enqueue(packet, (short) 24684);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ki.sc(" + ')');
		}
	}

	/**
	 * Pops an int key and looks it up in client.openInterfaces. Only a found node whose scaled
	 * type is 3 gets its widget tree updated, with both flags true. A missing key does nothing.
	 */
	static final void openInterfaceFromStack(ScriptState state, int dummy) {
		try {
			state.intStackSize -= 1649055365;
			int index = state.intStack[state.intStackSize * 2086400589];
			ChatLog chat = (ChatLog) client.openInterfaces.findNode(index);
			if((chat != null) && (chat.type * -2036667325 == 3)) {
				WidgetHelper.updateWidgetTree(chat, true, true, 2021172677);
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ki.tv(" + ')');
		}
	}

	/**
	 * Pushes the scaled LoginManager.retryDelay onto the int stack.
	 */
	static final void pushHoverIndex(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -2113699385 * LoginManager.retryDelay;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ki.amu(" + ')');
		}
	}

	/**
	 * Pushes -1 when ScriptHelpers.shortTable is null or the scaled AnimationChannel.version has
	 * reached the scaled FlagResult.lastValue. Otherwise it updates AnimationChannel.version while
	 * indexing the table, so each call changes shared state.
	 */
	static final void pushCachedShortValue(ScriptState state, int dummy) {
		try {
			if((ScriptHelpers.shortTable == null) || (-672215241 * AnimationChannel.version >= FlagResult.lastValue * 1349750371)) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
			} else {
				// The & 65535 reads the short as unsigned, so a stored -1 is pushed as 65535, not
				// as a negative int.
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ScriptHelpers.shortTable[(AnimationChannel.version -= 1949428089) * -672215241 - 1] & 65535;
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "ki.afz(" + ')');
		}
	}
}
