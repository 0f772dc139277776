/*
 * Keeps one Connection to a remote server, sends it fixed-format control packets and request
 * announcements, and rebuilds the server's responses byte by byte into each BufferLoader's buffer.
 * The usual sequence is connect or open (swap in the socket, send the header, mode and key
 * packets, and put every pending request back in line), then repeated calls to isConnected, isIdle
 * or process. Those calls announce waiting requests, then read and XOR-unmask whatever bytes have
 * arrived. Every method works on shared state: the queues, headerBuffer, dataBuffer,
 * currentRequest, fillCount, idleTicks and lastTickTime. Any IOException closes the link, nulls
 * connection and records the failure in retryCount and state2 for SceneBase.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class ResourceLoader extends SceneBase
{
	/**
	 * The single live link; null means disconnected. Every send path checks it first, and every IO
	 * failure path closes it and sets it back to null.
	 */
	Connection connection;

	@Override
	public void clear()
	{
		// Closes the link but leaves the field set, so connection is still non-null after this
		// call.
		if (null != this.connection)
			this.connection.close((byte) -25);

	}

	@Override
	void applyRegion(int keyA, int keyB, int dummy)
	{
		// Drops the current link and starts a new session: it records a retry, sets state2 to the
		// value used on this path, draws a fresh xorKey and stores both keys.
		try
		{
			try
			{
				// If connection is already null, the NullPointerException from this call is also
				// absorbed by the catch below, so the reset still completes.
				this.connection.close((byte) -111);
			} catch (Exception ignored)
			{
				;
			}
			this.connection = null;
			this.retryCount += 1873142129;
			this.state2 = -242224645;
			// Math.random() is in [0,1), so the int is 1 to 255 and xorKey is never zero. For
			// example, 0.78 gives 199.9, which truncates to 199 and casts to the byte -57. Because
			// the key is nonzero, connect will always send the key packet afterwards.
			this.xorKey = (byte) (int) (Math.random() * 255.0D + 1.0D);
			this.sessionKeyA = keyA * 1163543295;
			this.sessionKeyB = keyB * -2057043373;
		} catch (RuntimeException e)
		{
			throw SegmentState.wrapException(e, "afk.e(" + ')');
		}
	}

	@Override
	public void connect(Object socket, boolean enabled, int dummy)
	{
		try
		{
			// Any previous link is closed first so that only one connection is ever held.
			if (this.connection != null)
			{
				try
				{
					this.connection.close((byte) -34);
				} catch (Exception ignored)
				{
					;
				}
				this.connection = null;
			}
			// A socket that is not a Connection throws ClassCastException here, which is rethrown
			// through wrapException below.
			this.connection = (Connection) socket;
			// The header packet goes out before the mode packet from reset, and both go before the
			// key packet, so the server sees them in that order.
			sendHeader(963297069);
			reset(enabled, (byte) 25);
			// Clears partial header and data progress from the old link so stale bytes are not
			// mixed with the new stream.
			this.headerBuffer.position = 0;
			this.dataBuffer.position = 0;
			this.currentRequest = null;
			// requeue every outstanding request so it is sent again on the new connection
			BufferLoader request;
			while ((request = (BufferLoader) this.urgentQueue.unlinkFirst(-1729668337)) != null)
			{
				// Discarding the half-filled buffer makes the read loop begin this request again
				// with a fresh 5-byte data header.
				request.buffer = null;
				// Requests that were in urgentQueue return to readyQueue so the next poll
				// announces them again with opcode 1.
				this.readyQueue.append2(request, (byte) -25);
			}
			while ((request = (BufferLoader) this.activeQueue.unlinkFirst(-1563261277)) != null)
			{
				request.buffer = null;
				// Requests that were in activeQueue return to waitQueue so they are announced
				// again with opcode 0.
				this.waitQueue.append2(request, (byte) -104);
			}
			// The connection check is needed because sendHeader or reset may have just nulled
			// connection after a write failure.
			if (this.xorKey != 0 && this.connection != null)
			{
				try
				{
					this.writeBuffer.position = 0;
					this.writeBuffer.writeByte(4, (byte) -10);
					this.writeBuffer.writeByte(this.xorKey, (byte) -110);
					this.writeBuffer.writeInt(0, (byte) 104);
					// The whole writeBuffer array is sent, not just the bytes written, so every
					// control packet has the same fixed length.
					this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, -1747820657);
				} catch (IOException e)
				{
					try
					{
						this.connection.close((byte) -76);
					} catch (Exception ignored)
					{
						;
					}
					this.connection = null;
					this.retryCount += 1873142129;
					this.state2 = -484449290;
				}
			}
			// The idle counter and the timestamp restart, so time spent before this call is not
			// counted against the new link.
			this.idleTicks = 0;
			this.lastTickTime = Clock.now(-813008594) * -9160238686939450125L;
		} catch (RuntimeException e)
		{
			throw SegmentState.wrapException(e, "afk.b(" + ')');
		}
	}

	/**
	 * Sends the opcode 6 packet: one byte 6, a 3-byte big-endian 3, and a short 0. It does nothing
	 * when there is no connection.
	 */
	void sendHeader(int dummy)
	{
		try
		{
			// A write failure is handled here rather than thrown, so callers such as connect must
			// check connection again afterwards.
			if (this.connection == null)
				return;
			try
			{
				this.writeBuffer.position = 0;
				this.writeBuffer.writeByte(6, (byte) -26);
				this.writeBuffer.writeMediumBE(3, -686342296);
				this.writeBuffer.writeShort(0, -903980646);
				this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, 381525336);
			} catch (IOException e)
			{
				try
				{
					this.connection.close((byte) -56);
				} catch (Exception ignored)
				{
					;
				}
				this.connection = null;
				this.retryCount += 1873142129;
				this.state2 = -484449290;
			}
		} catch (RuntimeException e)
		{
			throw SegmentState.wrapException(e, "afk.ag(" + ')');
		}
	}

	@Override
	public void reset(boolean enabled, byte dummy)
	{
		try
		{
			// Sends a mode packet with opcode 2 when enabled and 3 otherwise, followed by a zero
			// long.
			if (null == this.connection)
				return;

			try
			{
				this.writeBuffer.position = 0;
				this.writeBuffer.writeByte(enabled ? 2 : 3, (byte) -62);
				this.writeBuffer.writeLong(0L);
				this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, 1415874521);
			} catch (IOException e)
			{
				try
				{
					this.connection.close((byte) -13);
				} catch (Exception ignored)
				{
					;
				}

				this.connection = null;
				this.retryCount += 1873142129;
				this.state2 = -484449290;
			}
		} catch (RuntimeException e)
		{
			throw SegmentState.wrapException(e, "afk.k(" + ')');
		}
	}

	@Override
	public void disconnect(short dummy)
	{
		try
		{
			// Closes without clearing the field, the same as clear.
			if (null != this.connection)
				this.connection.close((byte) 6);

		} catch (RuntimeException e)
		{
			throw SegmentState.wrapException(e, "afk.o(" + ')');
		}
	}

	@Override
	public boolean isConnected()
	{
		// Advances idle time by the gap since the last call and drops the link once too much has
		// built up. It then either reports that no work is left (when disconnected) or pumps one
		// round of sends and reads.
		if (this.connection != null)
		{
			long now = Clock.now(823781606);
			int elapsed = (int) (now - -8991034924539624389L * this.lastTickTime);
			this.lastTickTime = -9160238686939450125L * now;
			// The clamp limits one call to 200, so a long pause between calls cannot end the link
			// on its own. At 200 per call, at least 151 calls without data are needed to pass
			// 30000.
			if (elapsed > 200)
				elapsed = 200;

			// drop the connection after too long without incoming data
			this.idleTicks += 292010125 * elapsed;
			// This timeout only closes and nulls the link. Unlike IO failures, it does not touch
			// retryCount or state2.
			if (1746717253 * this.idleTicks > 30000)
			{
				try
				{
					this.connection.close((byte) -56);
				} catch (Exception ignored)
				{
					;
				}
				this.connection = null;
			}
		}
		if (null == this.connection)
		{
			// Without a connection, true means nothing is left waiting: both the priority count
			// and the normal count are zero.
			return this.getPriorityCount(-1428310339) == 0 && this.getNormalCount(1943659126) == 0;
		} else
		{
			try
			{
				BufferLoader request;

				// Each request in readyQueue is announced with opcode 1 and its stamp, then
				// appended to urgentQueue.
				for (request = (BufferLoader) this.readyQueue.first(105132602); null != request; request = (BufferLoader) this.readyQueue.nextCursor((byte) 0))
				{
					this.writeBuffer.position = 0;
					this.writeBuffer.writeByte(1, (byte) -75);
					this.writeBuffer.writeLong(-3342956530422656289L * request.stamp);
					this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, 1190551698);
					this.urgentQueue.append2(request, (byte) 23);
				}

				// Each request in waitQueue is announced with opcode 0 and its stamp, then
				// appended to activeQueue.
				for (request = (BufferLoader) this.waitQueue.first(229955152); request != null; request = (BufferLoader) this.waitQueue.nextCursor((byte) 0))
				{
					this.writeBuffer.position = 0;
					this.writeBuffer.writeByte(0, (byte) -59);
					this.writeBuffer.writeLong(-3342956530422656289L * request.stamp);
					this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, -498343110);
					this.activeQueue.append2(request, (byte) 38);
				}

				// At most 100 read steps happen per call, so a fast stream cannot keep this method
				// running without end.
				for (int attempt = 0; attempt < 100; ++attempt)
				{
					int available = this.connection.available(1443421705);
					// A negative count from available is treated as a broken link and handled by
					// the IOException catch below.
					if (available < 0)
						throw new IOException();
					if (available == 0)
						return true;

					// Any incoming bytes reset the idle total, so only silence can trigger the
					// timeout.
					this.idleTicks = 0;
					if (null == this.currentRequest)
					{
						// read the 5-byte response header that identifies the request
						int toRead = 5 - 1704009187 * this.headerBuffer.position;
						// The header may arrive over several calls. headerBuffer.position keeps
						// the progress until all 5 bytes are in.
						if (toRead > available)
							toRead = available;

						this.connection.read(this.headerBuffer.data, 1704009187 * this.headerBuffer.position, toRead, 389001132);
						// Each byte is unmasked at its own offset, as soon as it is read.
						if (this.xorKey != 0)
						{
							for (int index = 0; index < toRead; ++index)
								this.headerBuffer.data[index + 1704009187 * this.headerBuffer.position] ^= this.xorKey;
						}

						this.headerBuffer.position += 229576651 * toRead;
						if (1704009187 * this.headerBuffer.position >= 5)
						{
							this.headerBuffer.position = 0;
							int archiveId = this.headerBuffer.readUnsignedByte(-1787714624);
							int groupValue = this.headerBuffer.readIntBE((byte) 1);
							// The top bit of the 4-byte value chooses which queue to search, and
							// the low 31 bits form the group. For example, archiveId 2 with value
							// 0x80000010 searches activeQueue for key 2<<32 plus 16, which is
							// 8589934608.
							boolean inActiveQueue = (groupValue & -2147483648) != 0;
							long key = ((long) archiveId << 32) + (long) (groupValue & 2147483647);
							if (inActiveQueue)
							{
								Iterator iterator = this.activeQueue.iterator();

								while (iterator.hasNext())
								{
									BufferLoader candidate = (BufferLoader) iterator.next();

									if (key == -3342956530422656289L * candidate.stamp)
									{
										this.currentRequest = candidate;
										break;
									}
								}
							} else
							{
								Iterator iterator = this.urgentQueue.iterator();

								while (iterator.hasNext())
								{
									BufferLoader candidate = (BufferLoader) iterator.next();

									if (key == -3342956530422656289L * candidate.stamp)
									{
										this.currentRequest = candidate;
										break;
									}
								}
							}

							// A response that matches no announced request is fatal: it goes to
							// the catch, which closes the link.
							if (this.currentRequest == null)
								throw new IOException();

							// Seeds the block byte counter and clears both small buffers, so the
							// next bytes are read as this request's data header.
							this.fillCount = 741965153;
							this.headerBuffer.position = 0;
							this.dataBuffer.position = 0;
						}
					} else
					{
						ByteBuffer2 buffer = this.currentRequest.buffer;
						if (buffer == null)
						{
							// The first 5 data bytes hold a compression byte and a big-endian
							// length. They are gathered in dataBuffer before any buffer is
							// allocated.
							int toRead = 5 - 1704009187 * this.dataBuffer.position;
							if (toRead > available)
								toRead = available;

							this.connection.read(this.dataBuffer.data, 1704009187 * this.dataBuffer.position, toRead, 1539823347);
							if (this.xorKey != 0)
							{
								for (int index = 0; index < toRead; ++index)
									this.dataBuffer.data[index + 1704009187 * this.dataBuffer.position] ^= this.xorKey;
							}

							this.dataBuffer.position += toRead * 229576651;
							if (this.dataBuffer.position * 1704009187 >= 5)
							{
								this.dataBuffer.position = 0;
								int compression = this.dataBuffer.readUnsignedByte(-808830733);
								int length = this.dataBuffer.readIntBE((byte) 1);
								int headerSize = 5;
								// Any compression id other than UNCOMPRESSED reserves 9 header
								// bytes instead of 5, which leaves room for 4 more bytes after the
								// compression byte and length.
								if (compression != CompressionType.UNCOMPRESSED.getIdFor(1324344776))
									headerSize = 9;

								// Rejects negative lengths, and lengths whose total size would
								// overflow int once headerSize and padding are added.
								if (length < 0 || length > Integer.MAX_VALUE - headerSize - this.currentRequest.padding)
									throw new IOException();

								// For example, a compressed length of 1000 with padding 2
								// allocates 1000 + 9 + 2 = 1011 bytes. The compression byte and
								// length are written first, so buffer.position starts at 5.
								buffer = this.currentRequest.buffer = new ByteBuffer2(length + headerSize + this.currentRequest.padding);
								buffer.writeByte(compression, (byte) -127);
								buffer.writeInt(length, (byte) -63);
								this.fillCount += 741965153;
							}
						} else
						{
							// Reads stop before the padding bytes, so those trailing bytes are
							// never filled from the stream.
							int total = buffer.data.length - this.currentRequest.padding;
							// A block holds at most 512 bytes. toRead is capped by the room left
							// in the block, then by what the request still needs, then by what is
							// available.
							int toRead = 512 - -2023522011 * this.fillCount;
							if (toRead > total - 1704009187 * buffer.position)
								toRead = total - 1704009187 * buffer.position;

							if (toRead > available)
								toRead = available;

							this.connection.read(buffer.data, buffer.position * 1704009187, toRead, 323848579);
							if (0 != this.xorKey)
							{
								for (int index = 0; index < toRead; ++index)
									buffer.data[index + 1704009187 * buffer.position] ^= this.xorKey;
							}

							buffer.position += toRead * 229576651;
							this.fillCount += 1866379949 * toRead;
							// Once the buffer is full up to total, the request is removed from its
							// queue, marked not open, and the reader goes back to expecting a
							// header.
							if (total == 1704009187 * buffer.position)
							{
								this.currentRequest.unlink((byte) 32);
								this.currentRequest.open = false;
								this.currentRequest = null;
							} else
							{
								// At a 512-byte block boundary with data still missing,
								// currentRequest is cleared. The next 5 bytes are then read as a
								// header naming the request again, and that lookup finds the same
								// BufferLoader with its buffer already set, so reading continues
								// where it stopped.
								if (512 == this.fillCount * -2023522011)
								{
									this.fillCount = 0;
									this.currentRequest = null;
								}
							}
						}
					}
				}

				// Reached after 100 read steps while bytes were still arriving. The rest is left
				// for the next call.
				return true;
			} catch (IOException e)
			{
				// Close failures are ignored, so the cleanup always finishes.
				try
				{
					this.connection.close((byte) -93);
				} catch (Exception ignored)
				{
					;
				}

				this.connection = null;
				this.retryCount += 1873142129;
				this.state2 = -484449290;
				// After a failure the result follows the same rule as when disconnected: true only
				// when no requests are counted.
				return this.getPriorityCount(-863579465) == 0 && this.getNormalCount(2038426240) == 0;
			}
		}
	}

	@Override
	public void pulse(byte dummy)
	{
		try
		{
			// Flushes buffered output. Nothing is sent when there is no link.
			if (null != this.connection) {
				Connection connection = this.connection;
				int token = 1257984758;
				connection.flush(token);
			}
		} catch (RuntimeException e)
		{
			throw SegmentState.wrapException(e, "afk.p(" + ')');
		}
	}

	@Override
	void requestArchive(int keyA, int keyB)
	{
		try
		{
			// Same session reset as applyRegion, except that a runtime error here is not wrapped.
			this.connection.close((byte) -85);
		} catch (Exception ignored)
		{
			;
		}
		this.connection = null;
		this.retryCount += 1873142129;
		this.state2 = -242224645;
		this.xorKey = (byte) (int) (Math.random() * 255.0D + 1.0D);
		this.sessionKeyA = keyA * 1163543295;
		this.sessionKeyB = keyB * -2057043373;
	}

	@Override
	public void shutdown(boolean enabled)
	{
		// Sends the opcode 2 or 3 mode packet, the same as reset.
		if (null == this.connection)
			return;

		try
		{
			this.writeBuffer.position = 0;
			this.writeBuffer.writeByte(enabled ? 2 : 3, (byte) -76);
			this.writeBuffer.writeLong(0L);
			this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, -1793690084);
		} catch (IOException e)
		{
			try
			{
				this.connection.close((byte) -8);
			} catch (Exception ignored)
			{
				;
			}

			this.connection = null;
			this.retryCount += 1873142129;
			this.state2 = -484449290;
		}
	}

	@Override
	public void tick(int dummy)
	{
		try
		{
			// Sends an opcode 7 packet followed by a zero long.
			if (this.connection == null)
				return;

			try
			{
				this.writeBuffer.position = 0;
				this.writeBuffer.writeByte(7, (byte) -97);
				this.writeBuffer.writeLong(0L);
				this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, 1197370330);
			} catch (IOException e)
			{
				try
				{
					this.connection.close((byte) -82);
				} catch (Exception ignored)
				{
					;
				}

				this.connection = null;
				this.retryCount += 1873142129;
				this.state2 = -484449290;
			}
		} catch (RuntimeException e)
		{
			throw SegmentState.wrapException(e, "afk.j(" + ')');
		}
	}

	@Override
	void prefetchArchive(int keyA, int keyB)
	{
		try
		{
			// Same session reset as requestArchive.
			this.connection.close((byte) -84);
		} catch (Exception ignored)
		{
			;
		}
		this.connection = null;
		this.retryCount += 1873142129;
		this.state2 = -242224645;
		this.xorKey = (byte) (int) (Math.random() * 255.0D + 1.0D);
		this.sessionKeyA = keyA * 1163543295;
		this.sessionKeyB = keyB * -2057043373;
	}

	@Override
	public void open(Object socket, boolean enabled)
	{
		// Same sequence as connect, without the runtime-exception wrapping.
		if (this.connection != null)
		{
			try
			{
				this.connection.close((byte) -55);
			} catch (Exception ignored)
			{
				;
			}
			this.connection = null;
		}
		this.connection = (Connection) socket;
		sendHeader(423731008);
		reset(enabled, (byte) 84);
		this.headerBuffer.position = 0;
		this.dataBuffer.position = 0;
		this.currentRequest = null;
		BufferLoader request;
		// Partly received requests go back to readyQueue and waitQueue with their buffers
		// discarded, so they are announced again.
		while ((request = (BufferLoader) this.urgentQueue.unlinkFirst(-1849684160)) != null)
		{
			request.buffer = null;
			this.readyQueue.append2(request, (byte) -37);
		}
		while ((request = (BufferLoader) this.activeQueue.unlinkFirst(-1938878118)) != null)
		{
			request.buffer = null;
			this.waitQueue.append2(request, (byte) 62);
		}
		// Checked again because the header or mode write may have failed and nulled connection.
		if (this.xorKey != 0 && this.connection != null)
		{
			try
			{
				this.writeBuffer.position = 0;
				this.writeBuffer.writeByte(4, (byte) -39);
				this.writeBuffer.writeByte(this.xorKey, (byte) -57);
				this.writeBuffer.writeInt(0, (byte) -39);
				this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, -538200234);
			} catch (IOException e)
			{
				try
				{
					this.connection.close((byte) 4);
				} catch (Exception ignored)
				{
					;
				}
				this.connection = null;
				this.retryCount += 1873142129;
				this.state2 = -484449290;
			}
		}
		this.idleTicks = 0;
		this.lastTickTime = Clock.now(363525535) * -9160238686939450125L;
	}

	@Override
	public void stop(boolean enabled)
	{
		// Sends the opcode 2 or 3 mode packet, the same as reset and shutdown.
		if (null == this.connection)
			return;

		try
		{
			this.writeBuffer.position = 0;
			this.writeBuffer.writeByte(enabled ? 2 : 3, (byte) -17);
			this.writeBuffer.writeLong(0L);
			this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, -1824471490);
		} catch (IOException e)
		{
			try
			{
				this.connection.close((byte) 2);
			} catch (Exception ignored)
			{
				;
			}

			this.connection = null;
			this.retryCount += 1873142129;
			this.state2 = -484449290;
		}
	}

	@Override
	public void update()
	{
		// Flushes the link, the same as pulse.
		if (null != this.connection) {
			Connection connection = this.connection;
			int token = -353489105;
			connection.flush(token);
		}
	}

	@Override
	public void flush(boolean enabled)
	{
		// Sends the opcode 2 or 3 mode packet, the same as stop.
		if (null == this.connection)
			return;

		try
		{
			this.writeBuffer.position = 0;
			this.writeBuffer.writeByte(enabled ? 2 : 3, (byte) -106);
			this.writeBuffer.writeLong(0L);
			this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, -1144301164);
		} catch (IOException e)
		{
			try
			{
				this.connection.close((byte) -18);
			} catch (Exception ignored)
			{
				;
			}

			this.connection = null;
			this.retryCount += 1873142129;
			this.state2 = -484449290;
		}
	}

	@Override
	public boolean isIdle()
	{
		// Same idle accounting, announcing and reading loop as isConnected, and shares all of its
		// state.
		if (this.connection != null)
		{
			long now = Clock.now(1643989119);
			int elapsed = (int) (now - -8991034924539624389L * this.lastTickTime);
			this.lastTickTime = -9160238686939450125L * now;
			if (elapsed > 200)
				elapsed = 200;

			this.idleTicks += 292010125 * elapsed;
			if (1746717253 * this.idleTicks > 30000)
			{
				try
				{
					this.connection.close((byte) -43);
				} catch (Exception ignored)
				{
					;
				}
				this.connection = null;
			}
		}
		if (null == this.connection)
		{
			return this.getPriorityCount(-1476535125) == 0 && this.getNormalCount(2052768613) == 0;
		} else
		{
			try
			{
				BufferLoader request;

				for (request = (BufferLoader) this.readyQueue.first(38655516); null != request; request = (BufferLoader) this.readyQueue.nextCursor((byte) 0))
				{
					this.writeBuffer.position = 0;
					this.writeBuffer.writeByte(1, (byte) -35);
					this.writeBuffer.writeLong(-3342956530422656289L * request.stamp);
					this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, -2122964830);
					this.urgentQueue.append2(request, (byte) -54);
				}

				for (request = (BufferLoader) this.waitQueue.first(1541528739); request != null; request = (BufferLoader) this.waitQueue.nextCursor((byte) 0))
				{
					this.writeBuffer.position = 0;
					this.writeBuffer.writeByte(0, (byte) -114);
					this.writeBuffer.writeLong(-3342956530422656289L * request.stamp);
					this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, 1410166028);
					this.activeQueue.append2(request, (byte) 22);
				}

				// Bounded to 100 read steps per call, the same as isConnected.
				for (int attempt = 0; attempt < 100; ++attempt)
				{
					int available = this.connection.available(-956574347);
					if (available < 0)
						throw new IOException();
					if (available == 0)
						return true;

					this.idleTicks = 0;
					if (null == this.currentRequest)
					{
						int toRead = 5 - 1704009187 * this.headerBuffer.position;
						if (toRead > available)
							toRead = available;

						this.connection.read(this.headerBuffer.data, 1704009187 * this.headerBuffer.position, toRead, 927219144);
						if (this.xorKey != 0)
						{
							for (int index = 0; index < toRead; ++index)
								this.headerBuffer.data[index + 1704009187 * this.headerBuffer.position] ^= this.xorKey;
						}

						this.headerBuffer.position += 229576651 * toRead;
						if (1704009187 * this.headerBuffer.position >= 5)
						{
							this.headerBuffer.position = 0;
							int archiveId = this.headerBuffer.readUnsignedByte(1454648779);
							int groupValue = this.headerBuffer.readIntBE((byte) 1);
							boolean inActiveQueue = (groupValue & -2147483648) != 0;
							// The key is built from archiveId and the low 31 bits, and must equal
							// the candidate's stamp for a match.
							long key = ((long) archiveId << 32) + (long) (groupValue & 2147483647);
							if (inActiveQueue)
							{
								Iterator iterator = this.activeQueue.iterator();

								while (iterator.hasNext())
								{
									BufferLoader candidate = (BufferLoader) iterator.next();

									if (key == -3342956530422656289L * candidate.stamp)
									{
										this.currentRequest = candidate;
										break;
									}
								}
							} else
							{
								Iterator iterator = this.urgentQueue.iterator();

								while (iterator.hasNext())
								{
									BufferLoader candidate = (BufferLoader) iterator.next();

									if (key == -3342956530422656289L * candidate.stamp)
									{
										this.currentRequest = candidate;
										break;
									}
								}
							}

							if (this.currentRequest == null)
								throw new IOException();

							this.fillCount = 741965153;
							this.headerBuffer.position = 0;
							this.dataBuffer.position = 0;
						}
					} else
					{
						ByteBuffer2 buffer = this.currentRequest.buffer;
						if (buffer == null)
						{
							int toRead = 5 - 1704009187 * this.dataBuffer.position;
							if (toRead > available)
								toRead = available;

							this.connection.read(this.dataBuffer.data, 1704009187 * this.dataBuffer.position, toRead, 1868800926);
							if (this.xorKey != 0)
							{
								for (int index = 0; index < toRead; ++index)
									this.dataBuffer.data[index + 1704009187 * this.dataBuffer.position] ^= this.xorKey;
							}

							this.dataBuffer.position += toRead * 229576651;
							if (this.dataBuffer.position * 1704009187 >= 5)
							{
								this.dataBuffer.position = 0;
								int compression = this.dataBuffer.readUnsignedByte(951999012);
								int length = this.dataBuffer.readIntBE((byte) 1);
								int headerSize = 5;
								if (compression != CompressionType.UNCOMPRESSED.getIdFor(-8298981))
									headerSize = 9;

								if (length < 0 || length > Integer.MAX_VALUE - headerSize - this.currentRequest.padding)
									throw new IOException();

								// The buffer size is length plus headerSize plus padding. The
								// header bytes written here count toward buffer.position.
								buffer = this.currentRequest.buffer = new ByteBuffer2(length + headerSize + this.currentRequest.padding);
								buffer.writeByte(compression, (byte) -1);
								buffer.writeInt(length, (byte) 55);
								this.fillCount += 741965153;
							}
						} else
						{
							int total = buffer.data.length - this.currentRequest.padding;
							int toRead = 512 - -2023522011 * this.fillCount;
							if (toRead > total - 1704009187 * buffer.position)
								toRead = total - 1704009187 * buffer.position;

							if (toRead > available)
								toRead = available;

							this.connection.read(buffer.data, buffer.position * 1704009187, toRead, 2113261014);
							if (0 != this.xorKey)
							{
								for (int index = 0; index < toRead; ++index)
									buffer.data[index + 1704009187 * buffer.position] ^= this.xorKey;
							}

							buffer.position += toRead * 229576651;
							this.fillCount += 1866379949 * toRead;
							// A request is finished only when buffer.position reaches total
							// exactly.
							if (total == 1704009187 * buffer.position)
							{
								this.currentRequest.unlink((byte) 37);
								this.currentRequest.open = false;
								this.currentRequest = null;
							} else
							{
								// Block boundary: the next 5 bytes are read as a fresh response
								// header.
								if (512 == this.fillCount * -2023522011)
								{
									this.fillCount = 0;
									this.currentRequest = null;
								}
							}
						}
					}
				}

				return true;
			} catch (IOException e)
			{
				try
				{
					this.connection.close((byte) -16);
				} catch (Exception ignored)
				{
					;
				}

				this.connection = null;
				this.retryCount += 1873142129;
				this.state2 = -484449290;
				return this.getPriorityCount(-886632752) == 0 && this.getNormalCount(2018935769) == 0;
			}
		}
	}

	/**
	 * Same work as isConnected and isIdle, with runtime failures wrapped by
	 * SegmentState.wrapException.
	 */
	@Override
	public boolean process(int dummy)
	{
		try
		{
			if (this.connection != null)
			{
				long now = Clock.now(-785007079);
				int elapsed = (int) (now - -8991034924539624389L * this.lastTickTime);
				this.lastTickTime = -9160238686939450125L * now;
				if (elapsed > 200)
					elapsed = 200;

				this.idleTicks += 292010125 * elapsed;
				if (1746717253 * this.idleTicks > 30000)
				{
					try
					{
						this.connection.close((byte) -98);
					} catch (Exception ignored)
					{
						;
					}
					this.connection = null;
				}
			}
			if (null == this.connection)
			{
				// True when disconnected and both request counts are zero.
				return this.getPriorityCount(-1009784317) == 0 && this.getNormalCount(1872638885) == 0;
			} else
			{
				try
				{
					BufferLoader request;

					for (request = (BufferLoader) this.readyQueue.first(1374451117); null != request; request = (BufferLoader) this.readyQueue.nextCursor((byte) 0))
					{
						this.writeBuffer.position = 0;
						this.writeBuffer.writeByte(1, (byte) -8);
						this.writeBuffer.writeLong(-3342956530422656289L * request.stamp);
						this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, 1722051696);
						this.urgentQueue.append2(request, (byte) -107);
					}

					for (request = (BufferLoader) this.waitQueue.first(262540037); request != null; request = (BufferLoader) this.waitQueue.nextCursor((byte) 0))
					{
						this.writeBuffer.position = 0;
						this.writeBuffer.writeByte(0, (byte) -64);
						this.writeBuffer.writeLong(-3342956530422656289L * request.stamp);
						this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, 1057301389);
						this.activeQueue.append2(request, (byte) -37);
					}

					for (int attempt = 0; attempt < 100; ++attempt)
					{
						int available = this.connection.available(-1453821116);
						// A negative count from available means the link is broken.
						if (available < 0)
							throw new IOException();
						if (available == 0)
							return true;

						this.idleTicks = 0;
						if (null == this.currentRequest)
						{
							int toRead = 5 - 1704009187 * this.headerBuffer.position;
							if (toRead > available)
								toRead = available;

							this.connection.read(this.headerBuffer.data, 1704009187 * this.headerBuffer.position, toRead, 452085932);
							if (this.xorKey != 0)
							{
								for (int index = 0; index < toRead; ++index)
									this.headerBuffer.data[index + 1704009187 * this.headerBuffer.position] ^= this.xorKey;
							}

							this.headerBuffer.position += 229576651 * toRead;
							if (1704009187 * this.headerBuffer.position >= 5)
							{
								this.headerBuffer.position = 0;
								int archiveId = this.headerBuffer.readUnsignedByte(-430238571);
								int groupValue = this.headerBuffer.readIntBE((byte) 1);
								boolean inActiveQueue = (groupValue & -2147483648) != 0;
								// archiveId fills the upper 32 bits and the 31-bit group fills the
								// lower bits, so the two never overlap.
								long key = ((long) archiveId << 32) + (long) (groupValue & 2147483647);
								if (inActiveQueue)
								{
									Iterator iterator = this.activeQueue.iterator();

									while (iterator.hasNext())
									{
										BufferLoader candidate = (BufferLoader) iterator.next();

										if (key == -3342956530422656289L * candidate.stamp)
										{
											this.currentRequest = candidate;
											break;
										}
									}
								} else
								{
									Iterator iterator = this.urgentQueue.iterator();

									while (iterator.hasNext())
									{
										BufferLoader candidate = (BufferLoader) iterator.next();

										if (key == -3342956530422656289L * candidate.stamp)
										{
											this.currentRequest = candidate;
											break;
										}
									}
								}

								// If the header names no announced request, the connection is
								// dropped.
								if (this.currentRequest == null)
									throw new IOException();

								this.fillCount = 741965153;
								this.headerBuffer.position = 0;
								this.dataBuffer.position = 0;
							}
						} else
						{
							ByteBuffer2 buffer = this.currentRequest.buffer;
							if (buffer == null)
							{
								int toRead = 5 - 1704009187 * this.dataBuffer.position;
								if (toRead > available)
									toRead = available;

								this.connection.read(this.dataBuffer.data, 1704009187 * this.dataBuffer.position, toRead, 1833412437);
								if (this.xorKey != 0)
								{
									for (int index = 0; index < toRead; ++index)
										this.dataBuffer.data[index + 1704009187 * this.dataBuffer.position] ^= this.xorKey;
								}

								this.dataBuffer.position += toRead * 229576651;
								if (this.dataBuffer.position * 1704009187 >= 5)
								{
									this.dataBuffer.position = 0;
									int compression = this.dataBuffer.readUnsignedByte(724704268);
									int length = this.dataBuffer.readIntBE((byte) 1);
									int headerSize = 5;
									if (compression != CompressionType.UNCOMPRESSED.getIdFor(1621761527))
										headerSize = 9;

									// Overflow guard before the allocation below.
									if (length < 0 || length > Integer.MAX_VALUE - headerSize - this.currentRequest.padding)
										throw new IOException();

									buffer = this.currentRequest.buffer = new ByteBuffer2(length + headerSize + this.currentRequest.padding);
									buffer.writeByte(compression, (byte) -87);
									buffer.writeInt(length, (byte) 89);
									this.fillCount += 741965153;
								}
							} else
							{
								int total = buffer.data.length - this.currentRequest.padding;
								int toRead = 512 - -2023522011 * this.fillCount;
								if (toRead > total - 1704009187 * buffer.position)
									toRead = total - 1704009187 * buffer.position;

								if (toRead > available)
									toRead = available;

								this.connection.read(buffer.data, buffer.position * 1704009187, toRead, 787462258);
								if (0 != this.xorKey)
								{
									for (int index = 0; index < toRead; ++index)
										buffer.data[index + 1704009187 * buffer.position] ^= this.xorKey;
								}

								buffer.position += toRead * 229576651;
								this.fillCount += 1866379949 * toRead;
								// Completes the request and clears currentRequest.
								if (total == 1704009187 * buffer.position)
								{
									this.currentRequest.unlink((byte) -5);
									this.currentRequest.open = false;
									this.currentRequest = null;
								} else
								{
									// Block boundary: currentRequest is cleared so the next 5
									// bytes are treated as a header.
									if (512 == this.fillCount * -2023522011)
									{
										this.fillCount = 0;
										this.currentRequest = null;
									}
								}
							}
						}
					}

					return true;
				} catch (IOException e)
				{
					try
					{
						this.connection.close((byte) -50);
					} catch (Exception ignored)
					{
						;
					}

					this.connection = null;
					this.retryCount += 1873142129;
					this.state2 = -484449290;
					return this.getPriorityCount(-1257072734) == 0 && this.getNormalCount(1910387895) == 0;
				}
			}
		} catch (RuntimeException e)
		{
			throw SegmentState.wrapException(e, "afk.y(" + ')');
		}
	}

	@Override
	public void release(boolean enabled)
	{
		// Sends the opcode 2 or 3 mode packet, the same as flush.
		if (null == this.connection)
			return;

		try
		{
			this.writeBuffer.position = 0;
			this.writeBuffer.writeByte(enabled ? 2 : 3, (byte) -89);
			this.writeBuffer.writeLong(0L);
			this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, 771516405);
		} catch (IOException e)
		{
			try
			{
				this.connection.close((byte) 2);
			} catch (Exception ignored)
			{
				;
			}

			this.connection = null;
			this.retryCount += 1873142129;
			this.state2 = -484449290;
		}
	}

	@Override
	public void poll()
	{
		// Does nothing when there is no link. Otherwise it sends the opcode 7 packet, the same as
		// tick.
		if (this.connection == null)
		{
			;
		} else
		{
			try
			{
				this.writeBuffer.position = 0;
				this.writeBuffer.writeByte(7, (byte) -125);
				this.writeBuffer.writeLong(0L);
				this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, 347125828);
			} catch (IOException e)
			{
				try
				{
					this.connection.close((byte) -40);
				} catch (Exception ignored)
				{
					;
				}

				this.connection = null;
				this.retryCount += 1873142129;
				this.state2 = -484449290;
			}
		}
	}

	/**
	 * Sends the same opcode 6 packet as sendHeader, with the same failure handling.
	 */
	void sendHeartbeat()
	{
		if (this.connection == null)
			return;

		try
		{
			this.writeBuffer.position = 0;
			this.writeBuffer.writeByte(6, (byte) -58);
			this.writeBuffer.writeMediumBE(3, 712672970);
			this.writeBuffer.writeShort(0, -1982807481);
			this.connection.write(this.writeBuffer.data, 0, this.writeBuffer.data.length, 121803761);
		} catch (IOException e)
		{
			try
			{
				this.connection.close((byte) -75);
			} catch (Exception ignored)
			{
				;
			}
			this.connection = null;
			this.retryCount += 1873142129;
			this.state2 = -484449290;
		}
	}

	@Override
	public void drop()
	{
		// Closes without nulling the field, the same as clear.
		if (null != this.connection)
			this.connection.close((byte) -16);

	}

	@Override
	void cancelRequest(int keyA, int keyB)
	{
		try
		{
			// Same session reset as removeRequest: it records a retry, draws a new nonzero xorKey,
			// and stores both keys.
			this.connection.close((byte) 1);
		} catch (Exception ignored)
		{
			;
		}
		this.connection = null;
		this.retryCount += 1873142129;
		this.state2 = -242224645;
		this.xorKey = (byte) (int) (Math.random() * 255.0D + 1.0D);
		this.sessionKeyA = keyA * 1163543295;
		this.sessionKeyB = keyB * -2057043373;
	}

	@Override
	public void destroy()
	{
		if (null != this.connection) {
			// Flushes the link and leaves it open.
			this.connection.flush(-1474600744);
		}

	}

	@Override
	void removeRequest(int keyA, int keyB)
	{
		try
		{
			// The catch absorbs close errors, including the case of a null connection, before the
			// session state is reset.
			this.connection.close((byte) -68);
		} catch (Exception ignored)
		{
			;
		}
		this.connection = null;
		this.retryCount += 1873142129;
		this.state2 = -242224645;
		this.xorKey = (byte) (int) (Math.random() * 255.0D + 1.0D);
		this.sessionKeyA = keyA * 1163543295;
		this.sessionKeyB = keyB * -2057043373;
	}

	public static void initRegions(byte dummy)
	{
		try
		{
			// Allocates one flag per 8-by-8 area of the scene. For example, a size of 104 by 104
			// gives 104 >> 3 = 13, so the array is 13 by 13, and any remainder under 8 is dropped.
			CollisionMap.chunkFlags = new boolean[client.scene.getSizeX((byte) -89) >> 3][client.scene.getHeight((byte) 0) >> 3];
		} catch (RuntimeException e)
		{
			throw SegmentState.wrapException(e, "afk.n(" + ')');
		}
	}
}
