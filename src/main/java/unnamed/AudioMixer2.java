/*
 * Mixes queued PCM sources into a shared ring buffer and writes the result to one javax.sound
 * SourceDataLine. A refresh step records how many bytes the line can take, a mix pass adds each
 * source's bytes onto the buffer at writePos, and a flush pass writes the mixed bytes to the line
 * and zeroes them. Mixing, refresh and flush all share writePos, pendingBytes and availableBytes,
 * so the refresh must run before a flush or the mix produces nothing. Several static helpers push
 * values onto a script state's stacks or send a chat packet.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * Sources are added and removed through the list-editing methods, and each mix pass iterates the
 * list under this object's lock.
 */
public class AudioMixer2 {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 archive;

	/**
	 * Removes one source from the mix; any RuntimeException is rethrown through
	 * SegmentState.wrapException tagged with a short method label, the same pattern every try
	 * block below uses.
	 */
	void removeChecked(SoundSource source, byte dummy) {
		try {
			sources.remove(source);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "rs.n(" + ')');
		}
	}

	/**
	 * Records how many bytes the line can accept without blocking, but only once the constructor
	 * has opened it.
	 */
	void updateAvailable(int dummy) {
		try {
			if (open) {
				if (null != line) {
					// Every mix pass clamps its length to this value, so it stays zero and mixing
					// does nothing until this or refreshAvailable has run.
					availableBytes = 231531949 * line.available();
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "rs.v(" + ')');
		}
	}

	/**
	 * Computes one common byte length that every active source can supply, adds that many bytes
	 * from each source onto outBuffer starting at writePos, and leaves the length in pendingBytes
	 * for the flush.
	 */
	void mixEntries(int dummy) {
		try {
			// 按需将可用样本混音到输出缓冲区中。
			synchronized (this) {
				int minLength = Integer.MAX_VALUE;
				// Bytes per output frame (sample bytes times channels); resampled lengths are
				// rounded up to a multiple of it so a source is never cut mid-frame.
				double d = -2106429513 * bitsPerSample / 8 * (channelCount * 337207711);
				boolean hasSource = false;
				for (SoundSource source : (List<SoundSource>) sources) {
					// Bytes of the source not yet consumed, counted from readPos rather than from
					// the wrapping offset.
					int remaining = source.samples.length - source.readPos * 1041537117;
					// Scales a mismatched source to output bytes, e.g. with a 4-byte frame a
					// source at half the output rate with 1000 bytes left counts as 2000.
					if (source.sampleRate != sampleRate)
						remaining = (int) (d * Math
								.ceil((int) (remaining * (sampleRate / source.sampleRate)) / d));
					source.pendingCount = remaining * -1237196577;
					// Takes the smallest positive remainder; sources with nothing left neither
					// lower the length nor set hasSource.
					if (remaining > 0 && remaining < minLength) {
						minLength = remaining;
						hasSource = true;
					}
				}
				if (minLength > 1486603813 * availableBytes) {
					minLength = 1486603813 * availableBytes;
				}
				// Returning here leaves pendingBytes as it was, which is why the flush methods
				// zero it before calling the mix.
				if (0 == minLength || !hasSource)
					return;
				int stride = -2106429513 * bitsPerSample / 8;
				for (SoundSource source : (List<SoundSource>) sources) {
					// Since the length is the smallest positive remainder, possibly clamped lower,
					// this test only skips sources whose remainder is zero or less.
					if (source.pendingCount * -1623598305 >= minLength) {
						// Each source starts from the same writePos, so all sources are summed
						// into the same span of the buffer.
						int pos = -1427885311 * writePos;
						int bps = -1369910357 * source.bitsPerSample / 8;
						double orT = 0.0;
						int srcDelta = 0;
						double outputRate = sampleRate;
						double realRate = source.sampleRate;
						// Captured once, so resampled reads are relative to where the source stood
						// at the start of the pass; offset itself only moves after the loop.
						int playbackOffset = -705484057 * source.offset;
						for (int written = 0; source.pendingCount * -1623598305 > 0
								&& written < minLength; written += bps) {
							short leftSample = 0;
							short rightSample = 0;
							// Reads the value already mixed at pos as a little-endian sample, so
							// each source adds onto earlier ones.
							for (int index = 0; index < scratch.length; index++) {
								scratch[index] = outBuffer[index + pos];
								leftSample |= (scratch[index] & 0xff) << index * 8;
							}
							if (sampleRate != source.sampleRate) { // 源采样率不是输出采样率，需要调整数据
								byte[] sb = source.buffer;
								// Position in source frames for output frame orT, e.g. source
								// 11025 Hz, output 22050 Hz and orT 3 give t 1.5, so frames 1 and
								// 2 are blended with mu 0.5.
								float t = (float) (realRate * (orT / outputRate));
								float t1 = (float) Math.floor(t);
								short nearest0Left = 0;
								short nearest0Right = 0;
								int newTPrevIndex0 = (int) Math.floor(t);
								int newTNextIndex0 = (int) Math.ceil(t);
								// Byte offset of the channel's sample in a frame: frame index
								// times channels times sample bytes, plus channel times sample
								// bytes.
								int interpolatedOffset1 = (79332785 * source.channelCount
										* sb.length * newTPrevIndex0 + sb.length * srcDelta);
								int interpolatedOffset2 = (newTNextIndex0 * (sb.length
										* (79332785 * source.channelCount))
										+ sb.length * srcDelta);
								int rewindOffset1 = interpolatedOffset1 + playbackOffset;
								int rewindOffset2 = interpolatedOffset2 + playbackOffset;
								// Wraps both read positions into samples so interpolation reading
								// past the end takes bytes from the start.
								rewindOffset1 %= source.samples.length;
								rewindOffset2 %= source.samples.length;
								for (int index = 0; index < sb.length; index++) {
									sb[index] = source.samples[index + rewindOffset1];
									nearest0Left |= (sb[index] & 0xff) << 8 * index;
								}
								for (int index = 0; index < sb.length; index++) {
									sb[index] = source.samples[rewindOffset2 + index];
									nearest0Right |= (sb[index] & 0xff) << 8 * index;
								}
								float mu = t - t1;
								if (mu < 0.0F || mu > 1.0F) {
									throw new RuntimeException("");
								}
								// Linear interpolation between the two neighbouring source samples
								// of the same channel.
								rightSample = (short) (int) (nearest0Left + mu * (nearest0Right - nearest0Left));
								// channel index cycles through the source's channels, and the
								// output frame counter advances only after a full frame, so every
								// channel of a frame shares one t.
								srcDelta++;
								srcDelta %= source.channelCount * 79332785;
								if (0 == srcDelta)
									orT += 1.0;
							} else {
								// Same-rate path copies the sample at offset directly and moves
								// the source forward one sample at a time.
								byte[] sb = source.buffer;
								for (int index = 0; index < sb.length; index++) {
									sb[index] = source.samples[index + -705484057
											* source.offset];
									rightSample |= (sb[index] & 0xff) << index * 8;
								}
								source.offset += bps * -52803369;
								// offset wraps around samples, while readPos keeps counting up and
								// so drives the remainder test at the start of each pass.
								source.offset = (-52803369 * (source.offset * -705484057 % source.samples.length));
								source.readPos += 236190709 * bps;
							}
							// Sums the existing and new samples and saturates to the signed 16-bit
							// range, e.g. 30000 plus 10000 is stored as 32767.
							int mixed = rightSample + leftSample;
							if (mixed > 32767)
								mixed = 32767;
							if (mixed < -32768)
								mixed = -32768;
							// Stored low byte first, matching the little-endian format the line
							// was opened with.
							outBuffer[pos] = (byte) mixed;
							outBuffer[1 + pos] = (byte) (mixed >> 8);
							// Steps by one output sample and wraps, so outBuffer acts as a ring.
							pos = (pos + stride) % outBuffer.length;
						}
						// 按重采样比例推进源的读取位置
						if (source.sampleRate != sampleRate) {
							// Advances a resampled source by the source-rate equivalent of the
							// mixed length, rounded up to whole frames, e.g. 400 output bytes at
							// half rate with a 4-byte frame move it 200 bytes.
							int downsampledDataSize = (int) (d * Math
									.ceil(minLength * (realRate / outputRate) / d));
							source.offset += downsampledDataSize * -52803369;
							source.offset = (-52803369 * (source.offset * -705484057 % source.samples.length));
							source.readPos += 236190709 * downsampledDataSize;
						}
					}
				}
				// Tells the flush loop how many bytes from writePos are now ready.
				this.pendingBytes = 1086850259 * minLength;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "rs.h(" + ')');
		}
	}

	/**
	 * Same refresh as updateAvailable without the exception relabelling.
	 */
	void refreshAvailable() {
		if (!open)
			return;
		if (null != line)
			availableBytes = 231531949 * line.available();
	}

	/**
	 * Adds a source to the list; it takes part from the next mix pass on.
	 */
	void addChecked(SoundSource soundsource, short dummy) {
		try {
			sources.add(soundsource);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "rs.a(" + ')');
		}
	}

	/**
	 * Adds a source without the exception relabelling; the list accepts the same source twice.
	 */
	void addSource(SoundSource soundsource) {
		sources.add(soundsource);
	}

	/**
	 * Sets the output format fields, then tries to get, open and start a line of bufferSize bytes;
	 * on any failure to get or open a line it returns with open still false and no outBuffer.
	 */
	AudioMixer2(AudioMixer owner, float sampleRate, int bufferSize) {
		try {
			this.mixer = owner;
			bitsPerSample = -1756766096;
			channelCount = -215812930;
			sources = new ArrayList<>();
			if (!open) {
				this.sampleRate = sampleRate;
				// Rejects formats wider than 16 bits, since the mix writes two bytes per sample.
				if (-2106429513 * bitsPerSample > 16)
					throw new RuntimeException("");
				try {
					// Signed, little-endian PCM at the requested rate, matching how the mix reads
					// and writes sample bytes.
					AudioFormat audioformat = (new AudioFormat(this.sampleRate,
							-2106429513 * bitsPerSample, channelCount * 337207711, true,
							false));
					try {
						line = ((SourceDataLine) AudioSystem
								.getLine(new DataLine.Info(SourceDataLine.class, audioformat,
										bufferSize)));
					} catch (IllegalArgumentException illegalargumentexception) {
						// No matching line: the mixer stays closed, and refreshAvailable then
						// leaves availableBytes at zero.
						return;
					}
					// The line is opened and started before the buffers exist; if open throws,
					// line stays set but open stays false.
					line.open(audioformat, bufferSize);
					line.start();
				} catch (LineUnavailableException lineunavailableexception) {
					return;
				}
				// 根据缓冲区大小进行初始化
				outBuffer = new byte[bufferSize];
				// One output sample's worth of bytes, used by the mix to read the value already at
				// pos.
				scratch = new byte[bitsPerSample * -2106429513 / 8];
				writePos = 0;
				// Set last, so only a mixer whose line and buffers all exist reports open.
				open = true;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "rs.<init>(" + ')');
		}
	}

	/**
	 * Runs one mix pass, then writes the pending bytes to the line from writePos, splitting the
	 * write where the ring buffer ends.
	 */
	void flushToLine() {
		// Reset first, so a mix pass that returns early leaves nothing to write.
		pendingBytes = 0;
		mixEntries(-2130642432);
		while (pendingBytes * -416877733 > 0) {
			int length = pendingBytes * -416877733;
			// Splits at the end of the ring, e.g. a 4096-byte buffer with writePos 4000 and 200
			// pending writes 96 bytes, wraps to 0, then writes 104.
			if (-1427885311 * writePos + length >= outBuffer.length)
				length = outBuffer.length - -1427885311 * writePos;
			line.write(outBuffer, -1427885311 * writePos, length);
			// Written bytes are zeroed because the next mix adds onto whatever is already in the
			// buffer.
			for (int index = 0; index < length; index++)
				outBuffer[-1427885311 * writePos + index] = (byte) 0;
			writePos += 205835521 * length;
			// Wraps writePos to the buffer start after a write that reached the end.
			writePos = 205835521 * (-1427885311 * writePos % outBuffer.length);
			pendingBytes -= 1086850259 * length;
		}
	}

	/**
	 * Performs the same mix pass as mixEntries, without relabelling exceptions; its length and
	 * pendingBytes results are identical.
	 */
	void mixToLine() {
		synchronized (this) {
			int i = Integer.MAX_VALUE;
			double d = (-2106429513 * bitsPerSample / 8) * (channelCount * 337207711);
			boolean bool = false;
			for (SoundSource entry : (List<SoundSource>) sources) {
				int remaining = entry.samples.length - entry.readPos * 1041537117;
				if (entry.sampleRate != sampleRate)
					remaining = ((int) (d * Math
							.ceil((int) (remaining * (sampleRate / entry.sampleRate)) / d)));
				entry.pendingCount = remaining * -1237196577;
				if (remaining > 0 && remaining < i) {
					i = remaining;
					bool = true;
				}
			}
			if (i > 1486603813 * availableBytes)
				i = 1486603813 * availableBytes;
			if (0 == i || !bool)
				return;
			int stride = -2106429513 * bitsPerSample / 8;
			for (SoundSource task : (List<SoundSource>) sources) {
				// Skips only sources with no bytes left, as in mixEntries.
				if (task.pendingCount * -1623598305 < i)
					continue;
				int pos = -1427885311 * writePos;
				int bytesPerSample = (task.bitsPerSample * -1369910357 / 8);
				double orT = 0.0;
				int channelIndex = 0;
				double realOutInRationo = sampleRate;
				double realInOutRation = task.sampleRate;
				int playbackOffset = -705484057 * task.offset;
				for (int count = 0; task.pendingCount * -1623598305 > 0 && count < i; count += bytesPerSample) {
					short leftSample = 0;
					short rightSample = 0;
					for (int filledLen = 0; filledLen < scratch.length; filledLen++) {
						scratch[filledLen] = outBuffer[filledLen + pos];
						leftSample |= (scratch[filledLen] & 0xff) << filledLen * 8;
					}
					if (sampleRate != task.sampleRate) { // 源采样率不是输出采样率，需要调整数据
						byte[] buf = task.buffer;
						float nowT = (float) (realInOutRation * (orT / realOutInRationo));
						float nowTFloor = (float) Math.floor(nowT);
						short leftAdditionValue = 0;
						short rightAdditionValue = 0;
						int prevIndex = (int) Math.floor(nowT);
						int nextIndex = (int) Math.ceil(nowT);
						int leftDataOffset = (79332785 * task.channelCount * buf.length * prevIndex
								+ buf.length * channelIndex);
						int previousIntPartOffset = (nextIndex * (buf.length * (79332785 * task.channelCount))
								+ buf.length * channelIndex);
						leftDataOffset += playbackOffset;
						previousIntPartOffset += playbackOffset;
						leftDataOffset %= task.samples.length;
						previousIntPartOffset %= task.samples.length;
						for (int index = 0; index < buf.length; index++) {
							// 小端读取
							buf[index] = task.samples[index + leftDataOffset]; // 取左边。
							leftAdditionValue |= (buf[index] & 0xff) << 8 * index;
						}
						for (int index = 0; index < buf.length; index++) {
							buf[index] = task.samples[previousIntPartOffset + index]; // 取右边。
							rightAdditionValue |= (buf[index] & 0xff) << 8 * index;
						}
						// 这里开始线性插值
						float mu = nowT - nowTFloor;
						if (mu < 0.0F || mu > 1.0F) {
							throw new RuntimeException("");
						}
						rightSample = (short) (int) (leftAdditionValue + mu
								* (rightAdditionValue - leftAdditionValue));
						channelIndex++;
						channelIndex %= task.channelCount * 79332785;
						if (0 == channelIndex) // 代表本次采样的数据已经消费完。
							orT += 1.0;
					} else {
						byte[] buf = task.buffer;
						for (int index = 0; index < buf.length; index++) {
							buf[index] = task.samples[index + -705484057 * task.offset];
							rightSample |= (buf[index] & 0xff) << index * 8;
						}
						task.offset += bytesPerSample * -52803369;
						task.offset = (-52803369 * (task.offset * -705484057 % task.samples.length));
						task.readPos += 236190709 * bytesPerSample;
					}
					int mixed = rightSample + leftSample;
					if (mixed > 32767)
						mixed = 32767;
					if (mixed < -32768)
						mixed = -32768;
					outBuffer[pos] = (byte) mixed;
					outBuffer[1 + pos] = (byte) (mixed >> 8);
					pos = (pos + stride) % outBuffer.length;
				}
				// Moves the source forward by whole frames once the output span is done, as in
				// mixEntries.
				if (task.sampleRate != sampleRate) {
					int downsampledDataSize = ((int) (d * Math
							.ceil(i * (realInOutRation / realOutInRationo) / d)));
					task.offset += downsampledDataSize * -52803369;
					task.offset = (-52803369 * (task.offset * -705484057 % task.samples.length));
					task.readPos += 236190709 * downsampledDataSize;
				}
			}
			pendingBytes = 1086850259 * i;
		}
	}

	/**
	 * A third copy of the mix pass, also without exception relabelling, kept in step with
	 * mixEntries and mixToLine.
	 */
	void mixToBuffer() {
		// 按需将可用样本混音到输出缓冲区中。
		synchronized (this) { // 首先计算这一次到底读多长，就按最少的那个来。
			int i = Integer.MAX_VALUE;
			double d = (-2106429513 * bitsPerSample / 8) * (channelCount * 337207711);
			boolean bool = false;
			for (SoundSource entry : (List<SoundSource>) sources) {
				int remaining = entry.samples.length - entry.readPos * 1041537117;
				if (entry.sampleRate != sampleRate)
					remaining = ((int) (d * Math
							.ceil((int) (remaining * (sampleRate / entry.sampleRate)) / d)));

				entry.pendingCount = remaining * -1237196577;
				if (remaining > 0 && remaining < i) {
					i = remaining;
					bool = true;
				}
			}
			if (i > 1486603813 * availableBytes)
				i = 1486603813 * availableBytes;
			if (0 == i || !bool)
				return;
			int stride = -2106429513 * bitsPerSample / 8;
			// Every source with bytes left adds onto the same span starting at writePos.
			for (SoundSource task : (List<SoundSource>) sources) {
				if (task.pendingCount * -1623598305 < i)
					continue;
				int pos = -1427885311 * writePos;
				int bytesPerSample = (task.bitsPerSample * -1369910357 / 8);
				double orT = 0.0;
				int channelIndex = 0;
				double realOutInRationo = sampleRate;
				double realInOutRation = task.sampleRate;
				int playbackOffset = -705484057 * task.offset;
				for (int count = 0; task.pendingCount * -1623598305 > 0 && count < i; count += bytesPerSample) {
					short leftSample = 0;
					short rightSample = 0;
					for (int filledLen = 0; filledLen < scratch.length; filledLen++) {
						scratch[filledLen] = outBuffer[filledLen + pos];
						leftSample |= (scratch[filledLen] & 0xff) << filledLen * 8;
					}
					if (sampleRate != task.sampleRate) { // 源采样率不是输出采样率，需要调整数据
						byte[] buf = task.buffer;
						float nowT = (float) (realInOutRation * (orT / realOutInRationo));
						float nowTFloor = (float) Math.floor(nowT);
						short leftAdditionValue = 0;
						short rightAdditionValue = 0;
						int prevIndex = (int) Math.floor(nowT);
						int nextIndex = (int) Math.ceil(nowT);
						int leftDataOffset = (79332785 * task.channelCount * buf.length * prevIndex
								+ buf.length * channelIndex);
						int previousIntPartOffset = (nextIndex * (buf.length * (79332785 * task.channelCount))
								+ buf.length * channelIndex);
						leftDataOffset += playbackOffset;
						previousIntPartOffset += playbackOffset;
						leftDataOffset %= task.samples.length;
						previousIntPartOffset %= task.samples.length;
						for (int index = 0; index < buf.length; index++) {
							// 小端读取
							buf[index] = task.samples[index + leftDataOffset]; // 取左边。
							leftAdditionValue |= (buf[index] & 0xff) << 8 * index;
						}
						for (int index = 0; index < buf.length; index++) {
							buf[index] = task.samples[previousIntPartOffset + index]; // 取右边。
							rightAdditionValue |= (buf[index] & 0xff) << 8 * index;
						}
						// 这里开始线性插值
						float mu = nowT - nowTFloor;
						if (mu < 0.0F || mu > 1.0F) {
							throw new RuntimeException("");
						}
						rightSample = (short) (int) (leftAdditionValue + mu
								* (rightAdditionValue - leftAdditionValue));
						channelIndex++;
						channelIndex %= task.channelCount * 79332785;
						if (0 == channelIndex) {
							// 代表本次采样的数据已经消费完。
							orT += 1.0;
						}
					}
					else {
						byte[] buf = task.buffer;
						for (int index = 0; index < buf.length; index++) {
							buf[index] = task.samples[index + -705484057 * task.offset];
							rightSample |= (buf[index] & 0xff) << index * 8;
						}
						task.offset += bytesPerSample * -52803369;
						task.offset = (-52803369 * (task.offset * -705484057 % task.samples.length));
						task.readPos += 236190709 * bytesPerSample;
					}
					int mixed = rightSample + leftSample;
					if (mixed > 32767)
						mixed = 32767;
					if (mixed < -32768)
						mixed = -32768;
					outBuffer[pos] = (byte) mixed;
					outBuffer[1 + pos] = (byte) (mixed >> 8);
					pos = (pos + stride) % outBuffer.length;
				}
				if (task.sampleRate != sampleRate) {
					int downsampledDataSize = ((int) (d * Math
							.ceil(i * (realInOutRation / realOutInRationo) / d)));
					task.offset += downsampledDataSize * -52803369;
					task.offset = (-52803369 * (task.offset * -705484057 % task.samples.length));
					task.readPos += 236190709 * downsampledDataSize;
				}
			}
			pendingBytes = 1086850259 * i;
		}
	}

	/**
	 * Adds a source to the mixed list; duplicates are kept.
	 */
	void enqueueSource(SoundSource task) {
		sources.add(task);
	}

	/**
	 * Adds a source to the mixed list, as enqueueSource does.
	 */
	void queueSource(SoundSource task) {
		sources.add(task);
	}

	/**
	 * Same mix-then-write loop as flushToLine, with exceptions relabelled.
	 */
	void drainToLine(int dummy) {
		try {
			pendingBytes = 0;
			mixEntries(-2066245158);
			while (pendingBytes * -416877733 > 0) {
				int length = pendingBytes * -416877733;
				if (-1427885311 * writePos + length >= outBuffer.length)
					length = outBuffer.length - -1427885311 * writePos;
				line.write(outBuffer, -1427885311 * writePos, length);
				for (int index = 0; index < length; index++)
					outBuffer[-1427885311 * writePos + index] = (byte) 0;
				writePos += 205835521 * length;
				writePos = 205835521 * (-1427885311 * writePos % outBuffer.length);
				pendingBytes -= 1086850259 * length;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "rs.t(" + ')');
		}
	}

	/**
	 * Removes the first matching entry from the mixed list; an absent source leaves the list
	 * unchanged.
	 */
	void removeSource(SoundSource task) {
		sources.remove(task);
	}

	/**
	 * Same removal as removeSource.
	 */
	void removeSourceAlt(SoundSource task) {
		sources.remove(task);
	}

	/**
	 * Same removal as removeSource.
	 */
	void removeSourceFlag(SoundSource task) {
		sources.remove(task);
	}

	/**
	 * Stays null when the constructor found no matching line.
	 */
	SourceDataLine line;
	float sampleRate;
	/**
	 * Bytes mixed in the last pass and not yet written to the line.
	 */
	int pendingBytes;
	byte[] scratch;
	boolean open;
	/**
	 * Ring buffer of mixed output, sized to the line buffer; unwritten regions hold the running
	 * sum of all sources.
	 */
	byte[] outBuffer;
	/**
	 * Ring position where the next mix starts and the next write reads from.
	 */
	int writePos;
	/**
	 * Bytes the line reported it could take, refreshed before each flush and used to cap the mix
	 * length.
	 */
	int availableBytes;
	int bitsPerSample;
	int channelCount;
	/**
	 * Raw list of SoundSource entries read by every mix pass.
	 */
	List sources;
	final AudioMixer mixer;
	static int instanceCount;
	/** Audio output flags, read through 1765990841; only bit 0 goes into the login block. */
	static int outputFlags;
	public static FileStore2 mixerConfig;

	/**
	 * Picks the secondary frame when useSecondary is set, otherwise the primary one, and runs
	 * ScriptOps4.execute on its location and region.
	 */
	static final void executeFrame(ScriptState script, byte dummy) {
		try {
			WorldSelector frame = script.useSecondary ? script.secondaryFrame : script.primaryFrame;
			ScriptOps4.execute(frame.location, frame.region, script, 1176841167);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"rs.os(" + ')');
		}
	}

	/**
	 * Pushes the morphStepC field of the selected frame's location onto the int stack.
	 */
	static final void pushActorField(ScriptState state, int dummy) {
		try {
			NpcDefinition entity = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).location;
			// The size field is advanced first and the slot just below the new size is written,
			// which is how every push in these helpers works.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1288931583 * entity.morphStepC;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"rs.pi(" + ')');
		}
	}

	/**
	 * Passes the selected frame's location and the script to BlockDecoder.writeOpcode.
	 */
	static final void writeOpcodeFrame(ScriptState script, int dummy) {
		try {
			BlockDecoder.writeOpcode((script.useSecondary ? script.secondaryFrame : script.primaryFrame).location, script, 1649055365);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "rs.kz(" + ')');
		}
	}

	/**
	 * Builds a MESSAGE packet with the active connection's cipher, writes a length byte and the
	 * string, and queues it on that connection.
	 */
	public static final void sendMessage(String message, int dummy) {
		try {
			// Empty messages are dropped before any packet is created.
			if (message.equals(""))
				return;
			PacketSender session = ClientSelector.getActiveConnection(-2146769283);
			OutgoingPacket packet = (ActionType.createLoader(PacketType.MESSAGE,
					session.cipher, (byte) 117));
			// The length byte comes from StringCodec.encodedLength and precedes the string in the
			// packet body.
			packet.buffer.writeByte(StringCodec.encodedLength(message, -1988057265), (byte) -79);
			packet.buffer.writeString(message, 341560924);
			session.enqueue(packet, (short) 29627);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"rs.lq(" + ')');
		}
	}

	/**
	 * Polls one PlayerInfo and pushes five ints and three strings in a fixed interleaved order.
	 */
	static final void pushPlayerInfo(ScriptState state, int dummy) {
		try {
			PlayerInfo player = SceneRegion.pollPool(-182215071);
			if (player != null) {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = player.id * 429641587;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -689590839 * player.flags;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = player.name;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = player.getLevel((byte) 0);
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = player
						.getName(-1067717567);
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1160354719 * player.count;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = player.latency * -101291987;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = player.label;
			} else {
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "rs.ars(" + ')');
		}
	}
}
