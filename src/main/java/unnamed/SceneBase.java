/*
 * Abstract base for a request scheduler that keeps four node lists. readyQueue and urgentQueue
 * together count toward a priority limit of 100, while waitQueue and activeQueue count toward a
 * normal limit of 20. The four request builders share one body: pack archive and file into a
 * 64-bit key, stamp a new BufferLoader, then append it to readyQueue or waitQueue after checking
 * the matching limit. Connection, polling and shutdown are abstract methods that subclasses must
 * implement. The class also holds static helpers for a terrain ray test and for script ops that
 * push preference and registry values.
 */
package unnamed;

public abstract class SceneBase {

	int idleTicks;

	static final int MAX_PRIORITY_REQUESTS = 100;

	byte xorKey;

	static final int BLOCK_SIZE = 512;

	static final int HEADER_LENGTH = 5;

	NodeList2 waitQueue;

	static final int BLOCK_HEADER_LENGTH = 3;

	NodeList2 urgentQueue;

	NodeList2 readyQueue;

	NodeList2 activeQueue;

	int fillCount;

	BufferLoader currentRequest;

	ByteBuffer2 writeBuffer;

	long lastTickTime;

	static final int RESPONSE_HEADER_LENGTH = 5;

	static final int MAX_NORMAL_REQUESTS = 20;

	public volatile int sessionKeyA;

	public volatile int retryCount;

	ByteBuffer2 headerBuffer;

	ByteBuffer2 dataBuffer;

	public volatile int state2;

	public volatile int sessionKeyB;

	public static Graphics2 activeCache;
	/** The display's vertical sync switch (SortOrder.applyToggle keeps the vsync option in step). */
	static final Toggle display = new Toggle(false);

	abstract void requestArchive(int archive, int file);

	BufferLoader createEntry(int archive, int file, byte type, boolean priority, byte unused) {
		try {
			// The archive is widened to long before the shift, because an int shifted by 32 would
			// not move at all. Archive 2 with file 5 gives the key 2 * 2^32 + 5 = 8589934597.
			long key = (long)file + ((long)archive << 32);
			BufferLoader request = new BufferLoader();
			request.stamp = key * -2432605506953385697L;
			request.padding = type;
			request.ready = priority;
			if (priority) {
				// A full queue throws RuntimeException, which the catch below rethrows through
				// SegmentState.wrapException. Priority requests are refused at 100 queued entries,
				// normal ones at 20.
				if (this.getPriorityCount(-1500204892) >= 100) {
					throw new RuntimeException();
				}

				this.readyQueue.append2(request, (byte) 21);
			} else {
				if (this.getNormalCount(1954125316) >= 20) {
					throw new RuntimeException();
				}

				this.waitQueue.append2(request, (byte) 90);
			}

			return request;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.v(" + ')');
		}
	}

	public boolean isReady(short unused) {
		try {
			// True once waitQueue and activeQueue together hold 20 or more entries, the same test
			// that normalQueueFull and normalLimitReached make.
			return this.getNormalCount(1947170653) >= 20;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.t(" + ')');
		}
	}

	public int getPriorityCount(int unused) {
		try {
			// Sums the slot counts of readyQueue and urgentQueue; priorityCount returns the same
			// sum without the exception wrapping.
			return this.readyQueue.countSlots(1064574835) + this.urgentQueue.countSlots(1553811064);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.n(" + ')');
		}
	}

	public int priorityCount() {
		return this.readyQueue.countSlots(1686162088) + this.urgentQueue.countSlots(881837729);
	}

	public abstract void shutdown(boolean flag);

	abstract void applyRegion(int archive, int file, int extra);

	public abstract void connect(Object target, boolean flag, int value);

	public boolean hasOverflow(int unused) {
		try {
			// True when the priority queues hold 100 or more entries, the point at which the
			// builders refuse a priority request.
			return this.getPriorityCount(-1848366820) >= 100;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.h(" + ')');
		}
	}

	public abstract void reset(boolean flag, byte unused);

	int getNormalCount(int unused) {
		try {
			// waitQueue and activeQueue together form the normal budget; normalCount computes the
			// same sum.
			return this.waitQueue.countSlots(2113735726) + this.activeQueue.countSlots(1839466312);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.a(" + ')');
		}
	}

	public abstract void disconnect(short unused);

	public abstract void pulse(byte unused);

	BufferLoader enqueueRequest(int archive, int file, byte type, boolean priority) {
		// Same steps as createEntry but without the exception wrapping; addRequest and
		// submitRequest repeat them as well.
		long key = (long)file + ((long)archive << 32);
		BufferLoader request = new BufferLoader();
		request.stamp = key * -2432605506953385697L;
		request.padding = type;
		request.ready = priority;
		if (priority) {
			if (this.getPriorityCount(-737328691) >= 100) {
				throw new RuntimeException();
			}

			this.readyQueue.append2(request, (byte) 69);
		} else {
			if (this.getNormalCount(1950496348) >= 20) {
				throw new RuntimeException();
			}

			this.waitQueue.append2(request, (byte) -93);
		}

		return request;
	}

	public boolean normalQueueFull() {
		return this.getNormalCount(1887453579) >= 20;
	}

	abstract void prefetchArchive(int archive, int file);

	public boolean normalLimitReached() {
		return this.getNormalCount(2129275254) >= 20;
	}

	public abstract void stop(boolean flag);

	public boolean priorityLimitReached() {
		return this.getPriorityCount(-782979433) >= 100;
	}

	int normalCount() {
		return this.waitQueue.countSlots(999986196) + this.activeQueue.countSlots(1831605148);
	}

	BufferLoader addRequest(int archive, int file, byte type, boolean priority) {
		long key = (long)file + ((long)archive << 32);
		BufferLoader request = new BufferLoader();
		request.stamp = key * -2432605506953385697L;
		request.padding = type;
		request.ready = priority;
		if (priority) {
			if (this.getPriorityCount(-1578394218) >= 100) {
				throw new RuntimeException();
			}

			this.readyQueue.append2(request, (byte) 70);
		} else {
			if (this.getNormalCount(1940305582) >= 20) {
				throw new RuntimeException();
			}

			this.waitQueue.append2(request, (byte) -55);
		}

		return request;
	}

	public abstract void tick(int value);

	abstract void cancelRequest(int archive, int file);

	abstract void removeRequest(int archive, int file);

	public abstract void flush(boolean flag);

	public abstract boolean isConnected();

	public abstract boolean isIdle();

	public abstract void open(Object target, boolean flag);

	public abstract void clear();

	BufferLoader submitRequest(int archive, int file, byte type, boolean priority) {
		long key = (long)file + ((long)archive << 32);
		BufferLoader request = new BufferLoader();
		request.stamp = key * -2432605506953385697L;
		request.padding = type;
		request.ready = priority;
		if (priority) {
			if (this.getPriorityCount(-570474832) >= 100) {
				throw new RuntimeException();
			}

			this.readyQueue.append2(request, (byte) -92);
		} else {
			if (this.getNormalCount(1977586599) >= 20) {
				throw new RuntimeException();
			}

			this.waitQueue.append2(request, (byte) 29);
		}

		return request;
	}

	public abstract void release(boolean flag);

	SceneBase() {
		try {
			// All four queues must exist before any request builder or count method runs, since
			// those methods use them directly.
			this.readyQueue = new NodeList2();
			this.urgentQueue = new NodeList2();
			this.waitQueue = new NodeList2();
			this.activeQueue = new NodeList2();
			this.writeBuffer = new ByteBuffer2(6);
			this.xorKey = 0;
			this.state2 = 0;
			this.retryCount = 0;
			this.sessionKeyA = -1163543295;
			this.sessionKeyB = 2057043373;
			// The two 5-byte buffers are the same size as HEADER_LENGTH and
			// RESPONSE_HEADER_LENGTH; writeBuffer gets 6 bytes.
			this.headerBuffer = new ByteBuffer2(5);
			this.dataBuffer = new ByteBuffer2(5);
			this.idleTicks = 0;
			this.currentRequest = null;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.<init>(" + ')');
		}
	}

	public abstract void update();

	public abstract void poll();

	public abstract void drop();

	public abstract boolean process(int value);

	public abstract void destroy();

	// Steps along the segment in tenths and returns the fraction at which it first falls below
	// the terrain height, refining between the last two samples while depth allows; -1 if never.
	static float traceTerrainHit(float startX, float startY, float startZ, float endX, float endY, float endZ, int depth, byte unused) {
		try {
			float deltaX = endX - startX;
			float deltaY = endY - startY;
			float deltaZ = endZ - startZ;
			float previousX = 0.0F;
			float previousY = 0.0F;
			float previousZ = 0.0F;
			SceneData world = client.scene.getScene(-527111462);

			// Samples start at fraction 0 and advance by 0.1 while below 1.1, so the end point
			// itself is sampled. The previous* values hold the last sampled point for refinement.
			for (float step = 0.0F; step < 1.1F; step += 0.1F) {
				float currentX = startX + deltaX * step;
				float currentY = deltaY * step + startY;
				float currentZ = step * deltaZ + startZ;
				// Shifting by 9 turns world units into tile indexes at 512 units per tile. Points
				// on tile 0, or at or beyond the scene size, are skipped without a height test.
				int tileX = (int)currentX >> 9;
				int tileZ = (int)currentZ >> 9;
				if (tileX > 0 && tileZ > 0 && tileX < client.scene.getSizeX((byte) -9) && tileZ < client.scene.getHeight((byte) 0)) {
					int plane = PackedRecordTable.instance.plane;
					// When tileFlags[1] marks this tile with bit 2 and the plane is below 3,
					// heights are sampled from the next plane up.
					if (plane < 3 && (client.scene.getTileFlags(222639466).tileFlags[1][tileX][tileZ] & 2) != 0) {
						++plane;
					}

					if (world.levels[plane].sampleBounded((int) currentX, (int) currentZ, (byte) -45) < currentY) {
						if (depth >= 2) {
							// Refinement reruns the trace between the previous and current points
							// with one less depth, then scales that fraction into the last 0.1
							// step. A hit at 0.5 with a sub-result of 0.3 gives 0.4 + 0.03 = 0.43.
							return step - 0.1F + traceTerrainHit(previousX, previousY, previousZ, currentX, currentY, currentZ, depth - 1, (byte) 91) * 0.1F;
						}

						return step;
					}
				}

				previousX = currentX;
				previousY = currentY;
				previousZ = currentZ;
			}

			return -1.0F;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.by(" + ')');
		}
	}

	static final void pushInterfaceValue(ScriptState state, int unused) {
		try {
			// Pushes the anti-aliasing preference's value onto the int stack.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.antiAliasing.getValue((short) 27208);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.apb(" + ')');
		}
	}

	public static int findLast(CharSequence sequence, int radix, int unused) {
		try {
			// Delegates to ArrayMath.parseIntRadix with its flag set to true and returns its
			// result unchanged.
			return ArrayMath.parseIntRadix(sequence, radix, true, (byte) 0);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.e(" + ')');
		}
	}

	static boolean isInRange(int value, int unused) {
		try {
			// Inclusive range check between the ROOF_EDGE and ROOF_EDGE_LAST flag values, both
			// scaled by the same multiplier.
			return value >= Flags.ROOF_EDGE.value * -1431049271 && value <= -1431049271 * Flags.ROOF_EDGE_LAST.value;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.n(" + ')');
		}
	}

	static void createSprite(int id, int x, int y, int size, byte unused) {
		try {
			// Fetches or creates the type-8 task for this id and detaches it before setting its x,
			// y and size fields.
			QueuedTask task = QueuedTask.lookupOrCreate(8, id);
			task.detach(-798644978);
			task.valueX = x * 661271399;
			task.valueY = y * -1744685543;
			task.sizeY = -1743553861 * size;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.af(" + ')');
		}
	}

	static final void pushStackValue(ScriptState state, int unused) {
		try {
			// Reads one int from the int stack as an index and writes back the draw-distance
			// preference's mode for that index.
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.drawDistance.getMode(index, -498080891);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.aux(" + ')');
		}
	}

	static final void pushPooledString(ScriptState state, int unused) {
		try {
			int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// Reads an index from the int stack, looks up that entry in the ChatFormats registry
			// and writes its dotted-string form to the string stack.
			state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = ChatFormats.registry.get(index, 1072252168).toDottedString((byte) -16);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "oi.afc(" + ')');
		}
	}
}
