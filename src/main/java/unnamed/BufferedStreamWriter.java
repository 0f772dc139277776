/*
 * Passes bytes from callers to an output stream through a fixed ring buffer, which a daemon thread
 * started by the constructor empties. Callers copy data in while holding the object's monitor and
 * then notify. The thread, running run, counts the pending bytes under the lock, writes them with
 * the lock released, then moves the read position forward. The first write, flush or close failure
 * is kept in error; it ends the thread and makes later enqueues throw. Shutdown sets closed, wakes
 * the thread and joins it, and the thread closes the stream before it returns.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class BufferedStreamWriter implements Runnable {

	/**
	 * Read and write positions into buffer. Equal positions mean the buffer is empty, and enqueues
	 * always leave one slot free, so a full buffer never looks empty.
	 */
	int readPos;
	OutputStream out;
	/**
	 * Every use reads this as capacity * -908254175, which is the same expression the constructor
	 * uses for buffer.length.
	 */
	int capacity;
	byte[] buffer;
	/**
	 * The first failure seen. Once it is set, both drain loops return and every enqueue throws an
	 * IOException that carries its text.
	 */
	IOException error;
	int writePos;
	Thread thread;
	boolean closed;

	// Drains the ring buffer into the stream until an error occurs or the writer is closed.
	public void flushLoop() {
		// Runs the same cycle as run, without the RuntimeException handler; the steps are
		// explained in run.
		while (true) {
			int pending;
			synchronized (this) {
				while (true) {
					if (null != this.error) {
						return;
					}

					if (-1836994029 * this.readPos <= 1074486325 * this.writePos) {
						pending = 1074486325 * this.writePos - -1836994029 * this.readPos;
					} else {
						pending = 1074486325 * this.writePos + (this.capacity * -908254175 - -1836994029 * this.readPos);
					}

					if (pending > 0) {
						break;
					}

					try {
						this.out.flush();
					} catch (IOException flushError) {
						this.error = flushError;
						return;
					}

					if (this.isClosed(1092312823)) {
						return;
					}

					try {
						this.wait();
					} catch (InterruptedException interrupted) {
					}
				}
			}

			try {
				if (this.readPos * -1836994029 + pending <= this.capacity * -908254175) {
					this.out.write(this.buffer, this.readPos * -1836994029, pending);
				} else {
					int tail = this.capacity * -908254175 - this.readPos * -1836994029;
					this.out.write(this.buffer, this.readPos * -1836994029, tail);
					this.out.write(this.buffer, 0, pending - tail);
				}
			} catch (IOException writeError) {
				synchronized (this) {
					this.error = writeError;
				}
				return;
			}

			synchronized (this) {
				this.readPos = -1217664997 * ((this.readPos * -1836994029 + pending) % (this.capacity * -908254175));
			}

			if (this.isClosed(-1363052250)) {
				return;
			}
		}
	}

	BufferedStreamWriter(OutputStream out, int size) {
		try {
			this.readPos = 0;
			this.writePos = 0;
			this.out = out;
			this.capacity = 484138977 * (1 + size);
			this.buffer = new byte[this.capacity * -908254175];
			this.thread = new Thread(this);
			this.thread.setDaemon(true);
			this.thread.start();
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rv.<init>(" + ')');
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				int pending;
				// The pending count is taken under the lock, so both positions come from one
				// consistent state. The writes below run after the lock is released, so enqueuers
				// are not held up by slow I/O.
				synchronized (this) {
					while (true) {
						if (null != this.error) {
							return;
						}

						// When read <= write the data is one run; otherwise it wraps past the end.
						// Example with an 8-byte buffer, read 6 and write 2: 2 + (8 - 6) = 4 bytes
						// pending.
						if (-1836994029 * this.readPos <= 1074486325 * this.writePos) {
							pending = 1074486325 * this.writePos - -1836994029 * this.readPos;
						} else {
							pending = 1074486325 * this.writePos + (this.capacity * -908254175 - -1836994029 * this.readPos);
						}

						if (pending > 0) {
							break;
						}

						// The flush happens only when nothing is pending, so all queued data
						// reaches the stream before the thread waits or closes.
						try {
							this.out.flush();
						} catch (IOException flushError) {
							this.error = flushError;
							return;
						}

						// Closed is checked after the flush, so a shutdown with an empty buffer
						// flushes first and then closes the stream inside isClosed.
						if (this.isClosed(252523943)) {
							return;
						}

						try {
							// Woken by notifyAll from an enqueue or a shutdown. An interrupt is
							// ignored and the loop checks every condition again.
							this.wait();
						} catch (InterruptedException interrupted) {
						}
					}
				}

				try {
					// Continuing the example, 6 + 4 is past 8, so bytes 6..7 are written first,
					// then the other 2 from index 0.
					if (this.readPos * -1836994029 + pending <= this.capacity * -908254175) {
						this.out.write(this.buffer, this.readPos * -1836994029, pending);
					} else {
						int tail = this.capacity * -908254175 - this.readPos * -1836994029;
						this.out.write(this.buffer, this.readPos * -1836994029, tail);
						this.out.write(this.buffer, 0, pending - tail);
					}
				} catch (IOException writeError) {
					// The error is set under the lock, so enqueuers see it on their next call.
					synchronized (this) {
						this.error = writeError;
					}
					return;
				}

				synchronized (this) {
					// The position moves only after the write succeeds. In the example, (6 + 4) %
					// 8 = 2 equals write, so the buffer is empty again. Only this thread moves the
					// read position.
					this.readPos = -1217664997 * ((this.readPos * -1836994029 + pending) % (this.capacity * -908254175));
				}

				// Closed is checked after each batch. After a shutdown, bytes queued beyond the
				// batch already taken are not written.
				if (this.isClosed(-1445399990)) {
					return;
				}
			}
		} catch (RuntimeException exception) {
			// Runtime failures are rethrown through SegmentState.wrapException with a tag for the
			// method.
			throw SegmentState.wrapException(exception, "rv.run(" + ')');
		}
	}

	// Copies bytes into the ring buffer; fails if there is not enough free space.
	void enqueueBytes(byte[] data, int offset, int length, byte key) throws IOException {
		try {
			// A negative offset or length, or a range past the end of data, fails with a bare
			// IOException.
			if (length >= 0 && offset >= 0 && offset + length <= data.length) {
				synchronized (this) {
					if (null != this.error) {
						throw new IOException(this.error.toString());
					}

					int free;
					// Free space keeps one slot unused. Example with an 8-byte buffer, read 2 and
					// write 5: 8 - 5 + 2 - 1 = 4 bytes free.
					if (this.readPos * -1836994029 <= 1074486325 * this.writePos) {
						free = -908254175 * this.capacity - 1074486325 * this.writePos + this.readPos * -1836994029 - 1;
					} else {
						free = this.readPos * -1836994029 - 1074486325 * this.writePos - 1;
					}

					// There are no partial writes: a request larger than the free space fails
					// whole and nothing is copied.
					if (free < length) {
						throw new IOException("");
					}

					// Example: 4 bytes at write 5 in an 8-byte buffer pass the end, so tail = 3
					// bytes go to 5..7 and the last byte goes to index 0.
					if (length + 1074486325 * this.writePos <= -908254175 * this.capacity) {
						System.arraycopy(data, offset, this.buffer, this.writePos * 1074486325, length);
					} else {
						int tail = -908254175 * this.capacity - this.writePos * 1074486325;
						System.arraycopy(data, offset, this.buffer, 1074486325 * this.writePos, tail);
						System.arraycopy(data, tail + offset, this.buffer, 0, length - tail);
					}

					// The write position wraps modulo the buffer length: (5 + 4) % 8 = 1. Then
					// notifyAll wakes the drain thread.
					this.writePos = (length + this.writePos * 1074486325) % (this.capacity * -908254175) * -1495132643;
					this.notifyAll();
				}

			} else {
				throw new IOException();
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rv.t(" + ')');
		}
	}

	/**
	 * Marks the writer closed and wakes the drain thread, then blocks until that thread ends. An
	 * interrupt stops the join early and is swallowed.
	 */
	void shutdown(int key) {
		try {
			synchronized (this) {
				this.closed = true;
				this.notifyAll();
			}

			try {
				this.thread.join();
			} catch (InterruptedException interrupted) {
				;
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rv.h(" + ')');
		}
	}

	/**
	 * Swaps in a stream that discards what it is given. Queued bytes still pass through the ring
	 * buffer but produce no output.
	 */
	void discardStream(byte key) {
		try {
			this.out = OutputStream.nullOutputStream();
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rv.a(" + ')');
		}
	}

	// Closes the stream once a close was requested and reports whether the writer is closed.
	boolean isClosed(int key) {
		try {
			if(this.closed) {
				try {
					this.out.close();
					// After a normal close, an error with an empty message is stored, so later
					// enqueues throw and the drain loops return.
					if(null == this.error) {
						this.error = new IOException("");
					}
				} catch (IOException closeError) {
					// A close failure is stored only when there is no earlier error, so the first
					// cause is kept.
					if(this.error == null) {
						this.error = new IOException(closeError);
					}
				}

				return true;
			} else {
				return false;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rv.v(" + ')');
		}
	}

	/**
	 * The same checks, copy and wrap as enqueueBytes, without the RuntimeException handler.
	 */
	void enqueueRange(byte[] data, int offset, int length) throws IOException {
		if(length >= 0 && offset >= 0 && offset + length <= data.length) {
			synchronized (this) {
				if(null != this.error) {
					throw new IOException(this.error.toString());
				} else {
					int free;
					if (this.readPos * -1836994029 <= 1074486325 * this.writePos) {
						free = -908254175 * this.capacity - 1074486325 * this.writePos + this.readPos * -1836994029 - 1;
					} else {
						free = this.readPos * -1836994029 - 1074486325 * this.writePos - 1;
					}

					if(free < length) {
						throw new IOException("");
					} else {
						if (length + 1074486325 * this.writePos <= -908254175 * this.capacity) {
							System.arraycopy(data, offset, this.buffer, this.writePos * 1074486325, length);
						} else {
							int tail = -908254175 * this.capacity - this.writePos * 1074486325;
							System.arraycopy(data, offset, this.buffer, 1074486325 * this.writePos, tail);
							System.arraycopy(data, tail + offset, this.buffer, 0, length - tail);
						}

						this.writePos = (length + this.writePos * 1074486325) % (this.capacity * -908254175) * -1495132643;
						this.notifyAll();
					}
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * The same sequence as shutdown, without the handler; stopAndJoinB and stopAndJoinY repeat it.
	 */
	void stopAndJoin() {
		synchronized (this) {
			this.closed = true;
			this.notifyAll();
		}

		try {
			this.thread.join();
		} catch (InterruptedException interrupted) {
			;
		}
	}

	void stopAndJoinB() {
		synchronized (this) {
			this.closed = true;
			this.notifyAll();
		}

		try {
			this.thread.join();
		} catch (InterruptedException interrupted) {
			;
		}
	}

	void stopAndJoinY() {
		synchronized (this) {
			this.closed = true;
			this.notifyAll();
		}

		try {
			this.thread.join();
		} catch (InterruptedException interrupted) {
			;
		}
	}

	/**
	 * The same swap to a discarding stream as discardStream; resetStreamJ matches it.
	 */
	void resetStream() {
		this.out = OutputStream.nullOutputStream();
	}

	void resetStreamJ() {
		this.out = OutputStream.nullOutputStream();
	}

	/**
	 * Lowers the string stack by count, where count comes from the current instruction's int
	 * operand. It joins the strings from the new top with TaskRunner.joinStrings, then pushes the
	 * single result.
	 */
	static final void runJoinStrings(ScriptState script, int key) {
		try {
			int count = script.intOperands[2015319449 * script.programCounter];
			script.objectStackSize -= 727162719 * count;
			String joined = TaskRunner.joinStrings(script.stringStack, -237077345 * script.objectStackSize, count, (byte) -80);
			// The size is raised before indexing, so the result lands in the slot that held the
			// first joined string.
			script.stringStack[(script.objectStackSize += 727162719) * -237077345 - 1] = joined;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rv.ac(" + ')');
		}
	}

	/**
	 * Reads left at the lowered top and right just above it. It then raises the size and stores
	 * left | right in the new top slot, which is left's old slot.
	 */
	static final void runBitwiseOr(ScriptState script, int key) {
		try {
			script.intStackSize -= -996856566;
			int left = script.intStack[script.intStackSize * 2086400589];
			int right = script.intStack[1 + script.intStackSize * 2086400589];
			script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = left | right;
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rv.abv(" + ')');
		}
	}

	/**
	 * Pops one int. When it is zero, the current instruction's operand is added to the program
	 * counter as a relative jump; otherwise execution falls through.
	 */
	static final void runBranchIfZero(ScriptState script, int key) {
		try {
			if(script.intStack[(script.intStackSize -= 1649055365) * 2086400589] == 0) {
				script.programCounter += script.intOperands[2015319449 * script.programCounter] * -926470487;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rv.bw(" + ')');
		}
	}

	static final void resetClient(int key) {
		try {
			EffectBase.resetClientFields(265946358);
			LoginData.current.clear(1790187985);

			int index;
			// Entries are nulled one by one, so the same array objects stay in use.
			for (index = 0; index < PlayerSync.primaryData.length; ++index) {
				PlayerSync.primaryData[index] = null;
			}

			for (index = 0; index < PlayerSync.secondaryData.length; ++index) {
				PlayerSync.secondaryData[index] = null;
			}

			SpriteEntry2.resetSlots((byte) -81);

			// Clears a fixed 2048 slots, not players.length, so the array must hold at least that
			// many.
			for (index = 0; index < 2048; ++index) {
				client.players[index] = null;
			}

			client.playerCount = 0;
			client.eventQueue.clear((byte) -40);
			client.eventCount = 0;
			client.taskQueue.clear((byte) -12);
			ModelCache.resetClientState(MiscUtil.getLayoutMode((byte) 124), 1123323905);
			client.taskCount = 0;
			Constants2.manager.pool.release((byte) 0);
			SpawnTarget.recordTable = null;
			Options.ownChannel = null;
			ClanChannels.guestChannel = null;
			LocType.sharedCache = null;
			PersistentLruCache.currentGroup = null;
			InterfaceSetup.guestClanSettings = null;
			PingTask.lastPing = 0L;
			GlBufferCallbacks.resetState((byte) -39);
			ScaleMode.clearCaches(1604325564);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rv.fr(" + ')');
		}
	}

	// Returns the packed absolute position (x << 14 | y) of the closest marker of the given type, or -2.
	public static int findNearest(int typeId, int x, int y, short key) {
		try {
			// No search runs until loadProgress reaches 100, and -2 is returned, the same value as
			// when no marker matches.
			if (799680781 * Runtime.loadProgress < 100) {
				return -2;
			} else {
				int nearest = -2;
				int bestDistance = Integer.MAX_VALUE;
				// The target is made region-relative once, so it compares directly with each
				// marker's local position.
				int relativeX = x - Runtime.regionBaseX;
				int relativeY = y - Runtime.regionBaseY;

				for (ActorInfo info = (ActorInfo) Runtime.actors.first(583163614); null != info; info = (ActorInfo) Runtime.actors.next(1767086745)) {
					if (typeId == info.objectId * 1695489401) {
						int localX = info.worldX * 1997127321;
						int localY = info.worldY * 372616041;
						// By operator precedence this is ((baseX + localX) << 14) | (localY +
						// baseY).
						int packed = Runtime.regionBaseX + localX << 14 | localY + Runtime.regionBaseY;
						// Squared distance is enough to rank markers. Example: base (100, 200) and
						// target (110, 205) give relative (10, 5). A marker at local (12, 5) then
						// has distance 4 and packs as (112 << 14) | 205.
						int distance = (relativeX - localX) * (relativeX - localX) + (relativeY - localY) * (relativeY - localY);
						// nearest < 0 accepts the first match. Later matches replace it only when
						// strictly closer, so ties keep the earlier marker in list order.
						if (nearest < 0 || distance < bestDistance) {
							bestDistance = distance;
							nearest = packed;
						}
					}
				}

				return nearest;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "rv.ea(" + ')');
		}
	}

}
