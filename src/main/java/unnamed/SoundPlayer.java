/*
 * Plays one sound. A loadSource method parses a source whose header holds a fixed signature, loop
 * bounds and a block table; serviceBlocks hands its blocks to audioDevice, serviceVoices turns
 * buffers from audioDevice or the owner into ActionState voices in a ring, and pumpStream scales
 * each voice by channel and gain and writes it to a stream opened through sampleCache. An
 * InputState field tracks progress: request methods move it, update runs fades and feeding from
 * THREE on, and EIGHT leads to resetIfReady and resetState. Loading, feeding, pumping and
 * resetting lock this. Static helpers at the end queue positional sound effects, decode sprite
 * bounds and push a sample count for scripts.
 */
package unnamed;

public class SoundPlayer {

	/**
	 * Current gain. Every fade step clamps it to [0, 1], but an immediate set through
	 * setTargetVolume stores the value as given. It scales samples in scaleSamples and the volume
	 * in updateGain.
	 */
	float gain;
	/**
	 * Key under which updateGain looks up the sound's config entry in sampleCache.
	 */
	int soundId;
	/**
	 * Playback stage. Most checks compare ordinals, so the declaration order of InputState decides
	 * what counts as at or past a stage.
	 */
	InputState state;
	/**
	 * Last volume computed by updateGain. A value of -1 marks the sound as inaudible, and
	 * serviceVoices reaches FIVE only while this is not negative.
	 */
	float masterVolume;
	/**
	 * In-memory source, header included. When non-null, serviceBlocks copies chunks out of it;
	 * loadSource clears it when a ByteSource is given instead.
	 */
	byte[] sourceData;
	/**
	 * Ring of decoded voices sized from voiceCount at load. serviceVoices fills the slot at
	 * voiceCursor and pumpStream drains the slot at voiceIndex.
	 */
	ActionState[] voices;
	/**
	 * Table entry of the next block to request from dataSource; loadSource zeroes it before
	 * reading the header block.
	 */
	int sourceOffset;

	/**
	 * Position inside the current in-memory block; restarts at zero whenever serviceBlocks
	 * finishes that block.
	 */
	int blockPosition;

	/**
	 * Repeat limit given to loadSource. A negative value lets the loop repeat without limit, since
	 * the loop checks in serviceVoices accept loopEnd below zero.
	 */
	int loopEnd;

	/**
	 * Volume handed to sampleCache.openStream when a stream is created; resetState puts it back to
	 * 1.
	 */
	float volumeBase;
	/**
	 * Block source used when no in-memory bytes are given; serviceBlocks fetches at most one block
	 * from it per call.
	 */
	ByteSource dataSource;
	/**
	 * First header int. Once loopCount is above zero, serviceVoices drops or trims voices that
	 * fall before this point.
	 */
	int loopStart;
	/**
	 * Turns on loop trimming and pass counting in serviceVoices, and selects the repeat limit
	 * handed to audioDevice.updateState.
	 */
	boolean looping;

	/**
	 * Device that receives blocks through readInto and returns buffers, head status, counts and
	 * capacity to serviceVoices.
	 */
	EntityStore audioDevice;
	/**
	 * Second header int. It is passed to audioDevice.updateState after loopStart, and
	 * serviceVoices compares bytesWritten with it as the point where a loop pass ends.
	 */
	int channelCount;
	/**
	 * Header value passed with fileLength to sampleCache.openStream when the stream is first
	 * created.
	 */
	int totalSamples;
	/**
	 * Gate for serviceBlocks. Each chunk handoff clears it through setOwnerReady(false), so at
	 * most one chunk goes out per time it is set true.
	 */
	boolean ready;
	/**
	 * Supplies per-sound config to updateGain, and opens, fills and closes the output stream.
	 */
	ScriptHandler sampleCache;

	/**
	 * Opposite of streaming, set alongside it in loadSource. resetState does not touch it.
	 */
	boolean notStreaming;

	/**
	 * Ring slot that serviceVoices fills next.
	 */
	int voiceCursor;
	/**
	 * Per-channel multipliers: two entries, both set to 1 at load. scaleSamples cycles through
	 * them as interleaved channels, and listener.applyRange receives the array.
	 */
	float[] channelGains;

	/**
	 * Bytes already written from the voice at voiceIndex. pumpStream restarts it at zero when that
	 * voice is done.
	 */
	int pendingBytes;

	/**
	 * Config ratio from updateGain, 1 when no config entry exists. scaleSamples multiplies it into
	 * every sample's factor.
	 */
	float pitchScale;

	/**
	 * Set in loadSource from the owner's target. While true, serviceVoices takes buffers from the
	 * owner when it has data pending, and serviceBlocks may hold off feeding.
	 */
	boolean streaming;
	
	/**
	 * Set when serviceVoices enters FIVE. pumpStream writes nothing until it is true, and only the
	 * reset methods clear it.
	 */
	boolean finished;
	
	int fileLength;
	
	/**
	 * Number of table entries read from the header. It sizes the three block arrays and bounds
	 * both feeding paths in serviceBlocks.
	 */
	int blockCount;
	
	/**
	 * Raised by updateGain whenever masterVolume changes; only the reset methods clear it.
	 */
	boolean volumeChanged;
	
	/**
	 * Read position just after the block table. A ByteSource load hands everything after it in the
	 * first block straight to audioDevice.
	 */
	int headerEnd;
	
	/**
	 * Offset in sourceData where the chunk serviceBlocks is copying starts.
	 */
	int bufferedPosition;
	
	/**
	 * Running total of units read from audioDevice buffers in serviceVoices. A new voice is kept
	 * only while this total exceeds bytesWritten.
	 */
	int readAhead;
	
	/**
	 * Object the sound is attached to. Only an ActorStateMachine owner supplies streamed buffers,
	 * pending checks and write-back. Each request method that sets EIGHT clears it.
	 */
	Object owner;
	
	/**
	 * Clock.now when the current fade began; zero when no fade is running.
	 */
	long fadeStartTime;
	
	/**
	 * While true, the pumpStream methods return at once.
	 */
	boolean suspended;
	
	/**
	 * Index of the next owner buffer to take while streaming; restarts at zero on each loop wrap.
	 */
	int pendingCount;
	
	/**
	 * Output stream from sampleCache. loadSource opens it only when none exists, resetState keeps
	 * it, and only resetIfReady or resetPlayback close it.
	 */
	Object stream;

	/**
	 * Table entry that serviceBlocks copies from next on the in-memory path; rewinds to zero after
	 * the last entry.
	 */
	int blockIndex;
	
	/**
	 * Ring size. It allocates voices, and serviceVoices uses it as the count of filled slots at
	 * which it may enter FIVE.
	 */
	int voiceCount;
	
	/**
	 * Completed loop passes. Checked against loopEnd; once above zero it turns on trimming at
	 * loopStart.
	 */
	int loopCount;
	
	/**
	 * Set by requestPause and requestFade so that notifyListener reports to the listener; cleared
	 * on reaching SEVEN.
	 */
	boolean stopping;
	/**
	 * Start of each block within sourceData, built by summing block lengths from the end of the
	 * table.
	 */
	int[] blockOffsets;

    /**
     * Units queued in the current loop pass, summed over voices and compared with loopStart and
     * the loop end point.
     */
    int bytesWritten;
    /**
     * Ring slot that pumpStream is draining.
     */
    int voiceIndex;
	/**
	 * Length of each block in sourceData, taken from the first value of each table entry.
	 */
	int[] blockLengths;

	/**
	 * While true, serviceVoices reads no new buffers from audioDevice and may move to SEVEN.
	 */
	boolean paused;
	
	/**
	 * Gain a fade is heading for. It equals gain when no fade runs, which is also a condition for
	 * notifyListener to report.
	 */
	float targetGain;
	
	/**
	 * Second value of each table entry. The ByteSource path passes it to getBlock as the key of
	 * the block to fetch.
	 */
	int[] blockSizes;
	
	/**
	 * Value of gain when the fade began; the origin of the interpolation in update.
	 */
	float fadeStartGain;
	
	/**
	 * Receives owner and channelGains through applyRange, once when it is set and later from
	 * notifyListener while stopping.
	 */
	FloatOperation listener;
	
	/**
	 * fadeStartTime plus the fade length. Once Clock.now passes it, update snaps gain to
	 * targetGain.
	 */
	long fadeEndTime;
	
	/**
	 * Buffer length from the constructor. Used to open the stream, as the index source for
	 * audioDevice reads in serviceVoices, and as the amount the stream must report before
	 * resetIfReady closes it.
	 */
	int bufferSize;

	/**
	 * Stores the collaborators and sizes, puts the player in ONE and registers callbacks before
	 * clearing the playback fields. Any RuntimeException is rewrapped by
	 * SegmentState.wrapException with a method tag, as in every wrapped method here.
	 */
	public SoundPlayer(ModeFlag settingKey, int bufferLength, int maxVoices, EntityStore taskMgr, ScriptHandler cache) {
		try {
			pendingBytes = 0;
			bytesWritten = 0;
			readAhead = 0;
			blockIndex = 0;
			voiceCursor = 0;
			blockPosition = 0;
			targetGain = 0.0F;
			fadeEndTime = 0L;
			fadeStartTime = 0L;
			fadeStartGain = 0.0F;
			pendingCount = 0;
			loopCount = 0;
			sampleCache = cache;
			setStateC(InputState.ONE, 526803814);
			bufferSize = bufferLength * -199074007;
			voiceCount = maxVoices * -1411351273;
			audioDevice = taskMgr;
			voiceIndex = 0;
			ready = false;
			// resetState runs last and calls audioDevice.reset, so audioDevice must be assigned
			// before it; the GlBufferCallbacks object keeps a reference to this player.
			audioDevice.addListener(new GlBufferCallbacks(this));
			resetState(-1542477196);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.<init>(" + ')');
		}
	}

	/**
	 * Sends the owner's target handle a fresh array holding bytes zero up to position, so later
	 * writes to the original buffer do not reach it. Does nothing unless owner is an
	 * ActorStateMachine. forwardBufferAlt and forwardBufferB do the same.
	 */
	void forwardBuffer(ByteBuffer2 buffer) {
		if (null != owner && owner instanceof ActorStateMachine) {
			ClientAccess handle = ((ActorStateMachine) owner).fetchTarget(1225983991);
			byte[] data = new byte[buffer.position * 1704009187];
			System.arraycopy(buffer.data, 0, data, 0, buffer.position * 1704009187);
			ByteBuffer2 copy = new ByteBuffer2(data);
			copy.position = 1 * buffer.position;
			handle.writeState(copy, (byte) -68);
		}
	}

	public InputState getState(byte b) {
		try {
			return state;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.v(" + ')');
		}
	}

	/**
	 * Audible when some channel gain scaled by gain beats the running value. Failing that, it is
	 * audible when both a channel gain and targetGain are at least 1e-5, so a fade up from silence
	 * still counts. Example: gain 0, targetGain 0.5, gains {1,1}: every product is 0 and f stays
	 * 0, but maxGain 1 and targetGain 0.5 give true. Before any load, channelGains is null and the
	 * answer is false.
	 */
	boolean isAudible() {
		if (channelGains == null)
			return false;
		float f = 0.0F;
		float maxGain = 0.0F;
		for (int i = 0; i < channelGains.length; i++) {
			float channelGain = channelGains[i];
			if (channelGain * gain > f)
				f = channelGain;
			if (channelGain > maxGain)
				maxGain = channelGain;
		}
		if (f < 1.0E-5F) {
			if (maxGain >= 1.0E-5F && targetGain >= 1.0E-5F)
				return true;
			return false;
		}
		return true;
	}

	/**
	 * Allowed only before TWO: a player already at or past TWO throws, and the catch rewraps it.
	 * Otherwise the player moves to TWO. requestLoadAlt repeats this without the wrapping.
	 */
	public void requestLoad(int i) {
		try {
			if (getState((byte) -22).ordinal * 216747721 >= InputState.TWO.ordinal * 216747721)
				throw new RuntimeException("");
			setStateC(InputState.TWO, -1870338822);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.n(" + ')');
		}
	}

	/**
	 * Runs one update step under the lock on this; refreshPlayback, refreshAlt, refreshAlt2 and
	 * refreshAlt3 do the same.
	 */
	public void refresh() {
		synchronized (this) {
			update((byte) 1);
		}
	}

	/**
	 * Same feeding step as serviceBlocks without the exception wrapping; serviceBlocksAlt repeats
	 * it too.
	 */
	void serviceStream() {
		synchronized (this) {
			int availableCapacity = getAvailable(-434035278);
			if (streaming && availableCapacity > pendingCount * 934940731 && audioDevice.isWaiting())
				return;
			LoadStatus headStatus = audioDevice.getHeadStatus();
			if (ready && headStatus != LoadStatus.IDLE) {
				if (null != sourceData) {
					if (blockIndex * 1130028505 >= blockCount * -1914174473) {
						audioDevice.readInto(null);
						blockIndex = 0;
					} else {
						if (bufferedPosition * -1045670915 < 433256255 * headerEnd)
							bufferedPosition = headerEnd * 1985787627;
						bufferedPosition = -1750163115
								* (blockPosition * -76841945 + blockOffsets[1130028505 * blockIndex]);
						int blockLengthCommitedAmount = blockLengths[1130028505 * blockIndex];
						int amount = blockLengthCommitedAmount;
						int blockLengthEndPosition = blockPosition * -76841945 + amount > blockLengthCommitedAmount
								? blockOffsets[1130028505 * blockIndex] + blockLengthCommitedAmount
								: amount + -1045670915 * bufferedPosition;
						blockPosition += (bufferedPosition * -1045670915 + amount > sourceData.length
								? sourceData.length - bufferedPosition * -1045670915 : amount) * -873319529;
						ByteBuffer2 chunk = new ByteBuffer2(
								blockLengthEndPosition - -1045670915 * bufferedPosition, true);
						if (sourceData == null)
							throw new RuntimeException("");
						if (null == chunk.data)
							throw new RuntimeException("");
						chunk.writeBytes(sourceData, -1045670915 * bufferedPosition,
								blockLengthEndPosition - bufferedPosition * -1045670915, -291001276);
						audioDevice.readInto(chunk);
						setOwnerReady(false, (byte) -87);
						if (-76841945 * blockPosition >= blockLengthCommitedAmount) {
							blockIndex += 1498927721;
							blockPosition = 0;
						}
					}
				} else if (dataSource != null) {
					if (sourceOffset * -1811109587 >= blockCount * -1914174473) {
						sourceOffset = 0;
						audioDevice.readInto(null);
					} else {
						byte[] data = dataSource.getBlock(blockSizes[sourceOffset * -1811109587], 1853798567);
						if (data != null) {
							ByteBuffer2 chunk = new ByteBuffer2(data);
							chunk.position = 229576651 * data.length;
							audioDevice.readInto(chunk);
							setOwnerReady(false, (byte) -127);
							sourceOffset -= 2046783835;
						}
					}
				}
			}
		}
	}

	/**
	 * Needs a state at or past TWO, or it throws. It detaches the owner and sets EIGHT, which the
	 * next update passes to resetIfReady. requestStopAll, requestStopLoad and requestStopAlt have
	 * the same body.
	 */
	public void requestReset(int i) {
		try {
			if (getState((byte) -63).ordinal * 216747721 < InputState.TWO.ordinal * 216747721)
				throw new RuntimeException("");
			owner = null;
			setStateC(InputState.EIGHT, 782962927);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.e(" + ')');
		}
	}

	/**
	 * A duration i of zero or less applies f at once and clears the fade window. A positive
	 * duration starts a linear fade from the current gain to f that ends i time units after
	 * Clock.now, and update walks it. Example: gain 0.2, f 1.0 and i 400 reach 0.6 after 200
	 * units.
	 */
	void setTargetVolume(float f, int i, int c) {
	    try {
	        if (i <= 0) {
	            this.gain = f;
	            targetGain = this.gain;
	            fadeStartTime = 0L;
	            fadeEndTime = 0L;
	        } else {
	            fadeStartGain = this.gain;
	            targetGain = f;
	            fadeStartTime = Clock.now(29965808) * 4939280814945581447L;
	            fadeEndTime = 3244307963449038211L * (i + fadeStartTime * -4941996075738940361L);
	        }
	    } catch (RuntimeException exception) {
	        throw SegmentState.wrapException(exception, "pc.y(" + ')');
	    }
	}

	float getVolume(int i) {
		try {
			return gain;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.b(" + ')');
		}
	}

	/**
	 * Parses the header from bytes, or from the first block of source, then prepares the block
	 * table, voice ring and output stream. Returns false when no header is available or the stream
	 * cannot be opened, true otherwise; a bad signature throws. loadSourceA, loadSourceB and
	 * loadSourceC repeat these steps without the wrapping.
	 */
	boolean loadSource(byte[] bytes, ByteSource source, int id, float initialGain, boolean flag, boolean loop, int loopLimit,
			float volume, Object newOwner, int check) {
		try {
			synchronized (this) {
				// A ByteSource takes precedence over bytes. serviceBlocks checks sourceData first,
				// so clearing it here is what selects the ByteSource path.
				if (source != null) {
					sourceData = null;
					dataSource = source;
				} else
					sourceData = bytes;
				owner = newOwner;
				soundId = id * -1358685863;
				gain = initialGain;
				looping = loop;
				loopEnd = loopLimit * 744832625;
				volumeBase = volume;
				byte[] header = null;
				if (sourceData != null)
					header = sourceData;
				else if (dataSource != null) {
					// With sourceOffset at zero, the header comes from the source's first block.
					sourceOffset = 0;
					header = dataSource.getBlock(-1811109587 * sourceOffset, 1853798567);
				}
				// Without a header (no bytes, or the first block not yet available), all setup is
				// skipped and the method returns false, leaving state as it was.
				if (null != header) {
					ByteBuffer2 buffer = new ByteBuffer2(header);
					// The first four bytes must match a fixed signature; any other value throws,
					// and the catch rewraps the exception.
					if (buffer.readByte(-1284806163) != 74 || buffer.readByte(-697783188) != 65
							|| buffer.readByte(-1133662703) != 71 || buffer.readByte(346449447) != 65)
						throw new RuntimeException("");
					// Five big-endian ints follow, in this order: loopStart, the value kept in
					// channelCount, fileLength, totalSamples and blockCount.
					loopStart = -1731834457 * buffer.readIntBE((byte) 1);
					channelCount = buffer.readIntBE((byte) 1) * -980560287;
					fileLength = -629515005 * buffer.readIntBE((byte) 1);
					totalSamples = -1518336581 * buffer.readIntBE((byte) 1);
					blockCount = buffer.readIntBE((byte) 1) * -1375621689;
					// A stream left open by an earlier load is reused. Only when none exists is
					// one opened, with the header sizes, the device's sample type and mode,
					// bufferSize and volumeBase. If that fails, the player moves to SEVEN and
					// returns before any block array is built.
					if (null == stream) {
						stream = sampleCache.openStream(-1685915789 * totalSamples, 297858475 * fileLength,
								audioDevice.getSampleType(), audioDevice.getCurrentMode(), bufferSize * 1684450585, volumeBase,
								(byte) 0 );
						if (stream == null) {
							setStateC(InputState.SEVEN, 98927059);
							return false;
						}
					}
					blockOffsets = new int[-1914174473 * blockCount];
					blockLengths = new int[-1914174473 * blockCount];
					blockSizes = new int[-1914174473 * blockCount];
					// Offsets start past the table, derived from the current read position and
					// blockCount, and grow by each block's length. Example: with a start S and
					// lengths 100 and 50, blockOffsets is {S, S+100}.
					int offset = buffer.position * 1704009187 + blockCount * 1866473400;
					for (int block = 0; block < blockCount * -1914174473; block++) {
						blockOffsets[block] = offset;
						blockLengths[block] = buffer.readIntBE((byte) 1);
						blockSizes[block] = buffer.readIntBE((byte) 1);
						offset += blockLengths[block];
					}
					headerEnd = -1179929507 * buffer.position;
					voices = new ActionState[voiceCount * 2145421991];
					// Two channel gains, both 1, so scaleSamples applies no per-channel change
					// until something alters them.
					channelGains = new float[2];
					for (int channel = 0; channel < channelGains.length; channel++)
						channelGains[channel] = 1.0F;
					// streaming comes from the owner's target. For any other owner, both flags
					// keep their earlier values.
					if (owner instanceof ActorStateMachine) {
						streaming = (((ActorStateMachine) owner).fetchTarget(1794134349).hasItem(1938808224));
						notStreaming = !streaming;
					}
					// A non-looping sound passes 0 as the repeat limit.
					audioDevice.updateState(notStreaming, looping ? loopEnd * 230081169 : 0,
							loopStart * 1702201879, -1477358175 * channelCount);
					// For a ByteSource, the first block's bytes after the table go to audioDevice
					// at once as a fresh array, and sourceOffset is stepped so serviceBlocks asks
					// for a later block; ready is left as it was. For in-memory data, ready
					// becomes true so serviceBlocks starts copying chunks.
					if (null != dataSource) {
						int remaining = buffer.data.length - headerEnd * 433256255;
						byte[] body = ArrayUtil.allocate(remaining, true, 2120663866);
						System.arraycopy(buffer.data, 433256255 * headerEnd, body, 0, remaining);
						buffer.data = body;
						buffer.position = remaining * 229576651;
						audioDevice.readInto(buffer);
						sourceOffset -= 2046783835;
					} else
						ready = true;
					return true;
				}
				// Reached only without a header, so the result is false.
				return header != null;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"pc.k(" + ')');
		}
	}

	/**
	 * Calls requestPause under the lock on this; requestPauseA, requestPauseB and requestPauseC do
	 * the same.
	 */
	void pauseVoices(int i) {
		try {
			synchronized (this) {
				requestPause((byte) 94);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.j(" + ')');
		}
	}

	/**
	 * Moves to SIX from any state at or past TWO; before TWO, or when already in SIX, it does
	 * nothing. requestStopA, requestStopB, requestStopC and requestPlayAlt share this body.
	 */
	public void requestPlay(int i) {
		try {
			synchronized (this) {
				if (getState((byte) -92) != InputState.SIX && (getState((byte) -28).ordinal * 216747721 >= InputState.TWO.ordinal * 216747721))
					setStateC(InputState.SIX, -1905334362);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.o(" + ')');
		}
	}

	/**
	 * Stores the listener and, if it is non-null, hands it owner and channelGains right away; a
	 * null argument just removes it.
	 */
	void setListener(FloatOperation floatconsumer, int i) {
		try {
			listener = floatconsumer;
			if (listener != null)
				listener.applyRange(owner, channelGains, null, -2097769887);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.p(" + ')');
		}
	}

	/**
	 * Same test as isAudible, wrapped for exceptions; checkAudible repeats it. Example: gain 0.5
	 * with gains {1,1}: the first product 0.5 beats 0, so f becomes 1 and the result is true.
	 */
	boolean isAudibleNow(int i) {
		try {
			if (channelGains == null)
				return false;
			float f = 0.0F;
			float maxGain = 0.0F;
			for (int channel = 0; channel < channelGains.length; channel++) {
				float channelGain = channelGains[channel];
				if (channelGain * gain > f)
					f = channelGain;
				if (channelGain > maxGain)
					maxGain = channelGain;
			}
			if (f < 1.0E-5F) {
				if (maxGain >= 1.0E-5F && targetGain >= 1.0E-5F)
					return true;
				return false;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.d(" + ')');
		}
	}

	/**
	 * Recomputes pitchScale and masterVolume from the config entry for soundId, gain and the
	 * loudest channel. Example: gain ratio 0.5, gain 0.8 and gains {1,1} give 0.4; with no config
	 * entry, 0.1 × 0.8 gives 0.08. updateGainAlt and updateGainAlt2 repeat it.
	 */
	void updateGain(int i) {
		try {
			DefLoader config = sampleCache.getController(2142287071).getEntry(1184931561 * soundId, (byte) 0);
			pitchScale = (null != config) ? config.getPitchRatio(1652640188) : 1.0F;
			float f = ((null != config) ? config.getGainRatio(-67565057) : 0.1F) * gain;
			// With no channels, maxGain starts at 1 and the volume is just f; otherwise it is the
			// largest channel gain and never below 0.
			float maxGain = channelGains.length > 0 ? 0.0F : 1.0F;
			for (int channel = 0; channel < channelGains.length; channel++) {
				if (channelGains[channel] > maxGain)
					maxGain = channelGains[channel];
			}
			float volume = f * maxGain;
			// -1 is the silent marker, which keeps serviceVoices from entering FIVE.
			if (!isAudibleNow(-1197356983))
				volume = -1.0F;
			// Only a real change writes masterVolume and raises volumeChanged, so repeated calls
			// with the same inputs leave the flag as it is.
			if (getMasterVolumeAlt(1113529609) != volume) {
				setMasterVolume(volume, 1932102482);
				volumeChanged = true;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.q(" + ')');
		}
	}

	public InputState getPlayState() {
		return state;
	}

	/**
	 * Opens or closes the gate serviceBlocks checks before sending a chunk; setReadyFlag,
	 * setReadyAlt, setReadyB, setReadyC and setOwnerReady write the same field.
	 */
	void setReady(boolean bool) {
		ready = bool;
	}

	public boolean isVolumeChanged(byte b) {
		try {
			return volumeChanged;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.l(" + ')');
		}
	}

	public void refreshPlayback(int i) {
		try {
			synchronized (this) {
				update((byte) 1);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.c(" + ')');
		}
	}

	/**
	 * Called around a long step of the game thread (the world map's load stages): gives the audio
	 * threads, which keep the players fed, the processor before and after it.
	 */
	static void update(boolean longStep, byte guard) {
		if (longStep) {
			Thread.yield();
		}
	}

	/**
	 * One tick of playback. It does nothing before THREE and passes EIGHT to resetIfReady.
	 * Otherwise it feeds a block, advances any fade, recomputes the volume and, below SIX,
	 * notifies the listener. serviceFade, serviceFadeAlt and serviceFadeB run the same steps
	 * without the wrapping.
	 */
	void update(byte i) {
		try {
			if (getState((byte) -21).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721) {
				// A stop request ends the tick here, and resetIfReady clears the playback fields
				// even when the stream stays open.
				if (getState((byte) -46) == InputState.EIGHT) {
					resetIfReady(1227893829);
					return;
				}
				serviceBlocks(-1929634994);
				// A fade runs only while gain differs from targetGain. Past fadeEndTime, gain
				// snaps to the target without clamping.
				if (targetGain != gain) {
					long l = Clock.now(1080503165);
					if (l > fadeEndTime * -8575538423712194261L)
						gain = targetGain;
					else {
						// Linear interpolation: the slope is the gain change over the fade length,
						// and gain is the start gain plus elapsed time times the slope. Example:
						// start 0.2, target 1.0, a 400-unit fade with 100 elapsed give a slope of
						// 0.002 and a gain of 0.4.
						float f = (targetGain - fadeStartGain) / (float) ((fadeEndTime * -8575538423712194261L
								- fadeStartTime * -4941996075738940361L));
						gain = fadeStartGain + (l - fadeStartTime * -4941996075738940361L) * f;
						// The clamp keeps an out-of-range start or target from pushing gain
						// outside [0, 1] partway through the fade.
						gain = Math.max(0.0F, Math.min(1.0F, gain));
					}
				}
				updateGain(-626808627);
				// notifyListener itself reports only from THREE up to before SEVEN while stopping;
				// this check also skips it from SIX on.
				if (getState((byte) -16).ordinal * 216747721 < InputState.SIX.ordinal * 216747721)
					notifyListener(-1823022522);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.w(" + ')');
		}
	}

	/**
	 * Feeds audioDevice at most one chunk per call: a piece of sourceData, or the next block
	 * fetched from dataSource. When the table is used up, readInto(null) is sent and the index
	 * rewinds to the first entry.
	 */
	void serviceBlocks(int i) {
		try {
			synchronized (this) {
				int availableCapacity = getAvailable(-434035278);
				// While streaming, feeding stops for this call when the owner reports more
				// available than pendingCount and the device is waiting.
				if (streaming && availableCapacity > pendingCount * 934940731 && audioDevice.isWaiting())
					return;
				LoadStatus headStatus = audioDevice.getHeadStatus();
				// Nothing is sent unless ready is set and the head is not IDLE. Each chunk clears
				// ready through setOwnerReady(false), so the next chunk waits until it is set
				// again.
				if (ready && headStatus != LoadStatus.IDLE) {
					if (null != sourceData) {
						if (blockIndex * 1130028505 >= blockCount * -1914174473) {
							audioDevice.readInto(null);
							blockIndex = 0;
						} else {
							if (bufferedPosition * -1045670915 < 433256255 * headerEnd)
								bufferedPosition = headerEnd * 1985787627;
							// The chunk starts blockPosition bytes into the current block.
							bufferedPosition = -1750163115
									* (blockPosition * -76841945 + blockOffsets[1130028505 * blockIndex]);
							int blockLengthCommitedAmount = blockLengths[1130028505 * blockIndex];
							int amount = blockLengthCommitedAmount;
							// With amount equal to the block length, the first branch applies only
							// once blockPosition is past zero; from the start of a block, the
							// chunk covers the whole block. Example: a block at offset 64 with
							// length 100 and blockPosition 0 gives a chunk spanning bytes 64 to
							// 164.
							int blockLengthEndPosition = blockPosition * -76841945 + amount > blockLengthCommitedAmount
									? blockOffsets[1130028505 * blockIndex] + blockLengthCommitedAmount
									: amount + -1045670915 * bufferedPosition;
							// blockPosition grows by the chunk length, clipped so it never counts
							// bytes past the end of sourceData.
							blockPosition += (bufferedPosition * -1045670915 + amount > sourceData.length
									? sourceData.length - bufferedPosition * -1045670915 : amount) * -873319529;
							ByteBuffer2 chunk = new ByteBuffer2(
									blockLengthEndPosition - -1045670915 * bufferedPosition, true);
							if (sourceData == null)
								throw new RuntimeException("");
							if (null == chunk.data)
								throw new RuntimeException("");
							chunk.writeBytes(sourceData, -1045670915 * bufferedPosition,
									blockLengthEndPosition - bufferedPosition * -1045670915, 2003106858);
							audioDevice.readInto(chunk);
							setOwnerReady(false, (byte) -104);
							// Once the whole block is covered, the index steps on and the position
							// restarts at zero, so the example above finishes its block in a
							// single call.
							if (-76841945 * blockPosition >= blockLengthCommitedAmount) {
								blockIndex += 1498927721;
								blockPosition = 0;
							}
						}
					} else if (dataSource != null) {
						// When every table entry has been fetched, sourceOffset rewinds and
						// readInto(null) is sent.
						if (sourceOffset * -1811109587 >= blockCount * -1914174473) {
							sourceOffset = 0;
							audioDevice.readInto(null);
						} else {
							// The table's second value for the entry picks the block getBlock
							// returns. A null result sends nothing and leaves sourceOffset in
							// place, so the same block is asked for again on the next call.
							byte[] data = (dataSource.getBlock(blockSizes[sourceOffset * -1811109587], 1853798567));
							if (data != null) {
								ByteBuffer2 chunk = new ByteBuffer2(data);
								chunk.position = 229576651 * data.length;
								audioDevice.readInto(chunk);
								setOwnerReady(false, (byte) -95);
								sourceOffset -= 2046783835;
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"pc.m(" + ')');
		}
	}

	/**
	 * Same as setTargetVolume without the exception wrapping; setVolumeOverTimeAlt repeats it.
	 */
	void setVolumeOverTime(float f, int i) {
		if (i <= 0) {
			gain = f;
			targetGain = gain;
			fadeStartTime = 0L;
			fadeEndTime = 0L;
		} else {
			fadeStartGain = gain;
			targetGain = f;
			fadeStartTime = Clock.now(419104926) * 4939280814945581447L;
			fadeEndTime = 3244307963449038211L * (i + fadeStartTime * -4941996075738940361L);
		}
	}

	/**
	 * Acts only from states before THREE, and never in SIX. It moves to THREE, where update starts
	 * servicing, marks stopping, then notifies and recomputes the volume at once. A player already
	 * at THREE or later is left alone.
	 */
	void requestPause(byte b) {
		try {
			if (getState((byte) -21) != InputState.SIX) {
				if (getState((byte) -49).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721)
					return;
				setStateC(InputState.THREE, 603409162);
				stopping = true;
				notifyListener(-1823022522);
				updateGain(-626808627);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.s(" + ')');
		}
	}

	/**
	 * Reports owner and channelGains to the listener only while stopping, in a state from THREE up
	 * to before SEVEN, and once any fade has reached its target; in every other case it does
	 * nothing. notifyListenerAlt checks the same conditions.
	 */
	void notifyListener(int i) {
		try {
			if (stopping) {
				if (getState((byte) -66).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721
						&& getState((byte) -124).ordinal * 216747721 < InputState.SEVEN.ordinal * 216747721 && listener != null
						&& gain == targetGain)
					listener.applyRange(owner, channelGains, null, -1119766924);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.z(" + ')');
		}
	}

	/**
	 * Keeps pumpStream from writing until clearSuspended runs; markSuspendedAlt and markSuspendedB
	 * set the same flag, and clearSuspendedAlt clears it.
	 */
	void markSuspended(byte i) {
		try {
			suspended = true;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.u(" + ')');
		}
	}

	void clearSuspended(byte i) {
		try {
			suspended = false;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.g(" + ')');
		}
	}

	/**
	 * For a state from THREE up to before SIX and an audible sound, it clears the device and runs
	 * serviceVoices under the lock, then yields the thread after releasing the lock. yieldThread,
	 * yieldIfReadyAlt and yieldIfReadyB do the same.
	 */
	public void yieldIfReady(int i) {
		try {
			if (getState((byte) -45).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721
					&& getState((byte) -40).ordinal * 216747721 < InputState.SIX.ordinal * 216747721 && isAudibleNow(-1197356983)) {
				synchronized (this) {
					audioDevice.clearAll();
					serviceVoices(1108605175);
				}
				Thread.yield();
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.x(" + ')');
		}
	}

	/**
	 * Fills the voice ring. While the device is waiting, it takes the next buffer from the owner
	 * (streaming with data pending) or from audioDevice, wraps it in an ActionState and applies
	 * loop trimming. It then counts filled slots to decide on FIVE and, once everything has
	 * drained, SEVEN. serviceVoicesAlt and serviceVoicesB run the same steps.
	 */
	void serviceVoices(int i) {
		try {
			// Before a load has built the ring, there is nothing to do.
			if (null == voices)
				return;
			boolean currentVoiceEmpty = true;
			LoadStatus headStatus = audioDevice.getHeadStatus();
			if (audioDevice.isWaiting()) {
				// Streaming path: the owner's buffer at pendingCount fills the slot at
				// voiceCursor, and only when that slot is free.
				if (streaming && hasPendingData(934940731 * pendingCount, -2143451258)) {
					if (voices[-1364832955 * voiceCursor] == null) {
						ByteBuffer2 data = fetchBlock(934940731 * pendingCount, 539017208);
						if (null != data) {
							voices[-1364832955 * voiceCursor] = new ActionState(this, data, false);
							// The voice length divided by the device's count, passed through
							// lookupIndex, gives this voice's units, which are added to the pass
							// total in bytesWritten.
							int blockCount = audioDevice.getCount();
							int blockIndex = audioDevice.lookupIndex(1704009187 * voices[voiceCursor * -1364832955].listener.position / blockCount);
							bytesWritten += blockIndex * -744935931;
							// On repeated passes, a voice wholly before loopStart is dropped, and
							// one that straddles it gets a startTick at the loopStart point.
							// Example: a 100-unit voice that takes bytesWritten from 150 to 250,
							// with loopStart 180, starts 100 - (250 - 180) = 30 units in, so
							// startTick is getIndexOf(30 times the count).
							if (!notStreaming && looping && loopCount * 980293905 > 0) {
								if (bytesWritten * -548376883 <= loopStart * 1702201879)
									voices[voiceCursor * -1364832955] = null;
								else if (bytesWritten * -548376883 >= loopStart * 1702201879
										&& bytesWritten * -548376883 - blockIndex < loopStart * 1702201879)
									voices[voiceCursor * -1364832955].startTick = (audioDevice.getIndexOf(
											blockCount * (blockIndex - (bytesWritten * -548376883 - loopStart * 1702201879))) * 1618464313);
							}
							// pendingCount steps to the next owner buffer even when the voice was
							// dropped.
							pendingCount -= 698988301;
							// Reaching the end point ends a pass while repeats remain (loopCount
							// below loopEnd, or loopEnd negative). endTick marks the end inside
							// this voice, the pass counters restart and loopCount grows. Example:
							// a 100-unit voice that brings bytesWritten to 520, with the end at
							// 500, ends 100 - 20 = 80 units in.
							if (false == notStreaming && looping && bytesWritten * -548376883 >= -1477358175 * channelCount
									&& (980293905 * loopCount < loopEnd * 230081169 || loopEnd * 230081169 < 0)) {
								int loopRemainder = blockIndex - (bytesWritten * -548376883 - -1477358175 * channelCount);
								voices[-1364832955 * voiceCursor].endTick = (audioDevice.getIndexOf(loopRemainder * blockCount)
										* -1685298439);
								pendingCount = 0;
								bytesWritten = 0;
								loopCount += 695990257;
							}
							// The cursor moves around the ring only when the slot kept a voice; a
							// dropped voice leaves the slot free for the next buffer.
							if (voices[-1364832955 * voiceCursor] != null) {
								voiceCursor -= 622445171;
								voiceCursor = -622445171 * (-1364832955 * voiceCursor % voices.length);
							}
						}
					}
				} else if (!isOwnerPaused((short) 11130) || !streaming) {
					int samplesAvailable = audioDevice.getCapacity();
					int sampleOffset = audioDevice.lookupIndex(1684450585 * bufferSize);
					if (false == paused && voices[-1364832955 * voiceCursor] == null) {
						// A buffer is read only while the head is not ACTIVE and the device
						// reports capacity. With the head ACTIVE and repeats left, the device is
						// set active again instead.
						if (headStatus != LoadStatus.ACTIVE && samplesAvailable > 0) {
							ByteBuffer2 data = readBlock(sampleOffset, -1987781137);
							voices[-1364832955 * voiceCursor] = null != data ? new ActionState(this, data, false) : null;
							int dataLength = (null != voices[-1364832955 * voiceCursor] ? (1704009187
									* voices[voiceCursor * -1364832955].listener.position) : 0);
							int blockCount = audioDevice.getCount();
							int blockIndex = audioDevice.lookupIndex(dataLength / blockCount);
							// readAhead grows by the units read, but the voice is kept only while
							// readAhead stays ahead of bytesWritten; otherwise the slot is cleared
							// again.
							readAhead += blockIndex * -562907995;
							if (readAhead * 2002129709 > -548376883 * bytesWritten) {
								bytesWritten += -744935931 * blockIndex;
								int remaining = samplesAvailable - blockIndex;
								if (false == notStreaming && looping && loopCount * 980293905 > 0) {
									if (-548376883 * bytesWritten <= 1702201879 * loopStart)
										voices[voiceCursor * -1364832955] = null;
									else if (bytesWritten * -548376883 >= loopStart * 1702201879
											&& bytesWritten * -548376883 - blockIndex < 1702201879 * loopStart)
										voices[-1364832955 * voiceCursor].startTick = (audioDevice
												.getIndexOf((blockIndex - (-548376883 * bytesWritten - 1702201879 * loopStart))
														* blockCount)
												* 1618464313);
								}
								if (voices[-1364832955 * voiceCursor] != null) {
									// When streaming and the owner has no data pending at
									// pendingCount, a copy of this voice's bytes goes back to the
									// owner's target.
									if (streaming && !hasPendingData(pendingCount * 934940731, -2146066853))
										forwardVoiceData(voices[voiceCursor * -1364832955].listener, (byte) 59);
									// Same end-of-pass handling as the streaming path, except that
									// this limit check also accepts loopCount equal to loopEnd.
									// When it does not fire, pendingCount steps instead.
									if (false == notStreaming && looping
											&& bytesWritten * -548376883 >= channelCount * -1477358175
											&& (loopCount * 980293905 <= loopEnd * 230081169 || 230081169 * loopEnd < 0)) {
										int loopRemainder = (blockIndex - (-548376883 * bytesWritten - -1477358175 * channelCount));
										voices[voiceCursor * -1364832955].endTick = (audioDevice.getIndexOf(blockCount * loopRemainder)
												* -1685298439);
										pendingCount = 0;
										loopCount += 695990257;
										bytesWritten = 0;
									} else
										pendingCount -= 698988301;
									voiceCursor -= 622445171;
									voiceCursor = -622445171
											* (-1364832955 * voiceCursor % voices.length);
								}
							} else
								voices[-1364832955 * voiceCursor] = null;
						} else if (headStatus == LoadStatus.ACTIVE && looping && !notStreaming
								&& (loopCount * 980293905 < 230081169 * loopEnd || 230081169 * loopEnd < 0))
							audioDevice.setActive(true);
					}
				}
			}
			// Any voice still present means the ring has not drained.
			int activeVoices = 0;
			for (int slot = 0; slot < voices.length; slot++) {
				if (null != voices[slot]) {
					activeVoices++;
					currentVoiceEmpty = false;
				}
			}
			// FIVE is entered once, guarded by finished, when the volume is not the silent -1 and
			// either the ring is full or the head is ACTIVE or IDLE; pumpStream waits for finished
			// before writing.
			if (!finished && getMasterVolumeAlt(1113529609) >= 0.0F && (activeVoices >= 2145421991 * voiceCount
					|| LoadStatus.ACTIVE == headStatus || headStatus == LoadStatus.IDLE)) {
				finished = true;
				setStateC(InputState.FIVE, 1445050301);
			}
			// SEVEN needs a waiting device, an empty ring, a pause or an ACTIVE head, and no
			// repeats left (not looping, or a finite loopEnd that loopCount has reached). stopping
			// is then cleared, and a streaming owner's handle is made visible.
			if (audioDevice.isWaiting() && currentVoiceEmpty && (isOwnerPaused((short) -21409) || paused
					|| headStatus == LoadStatus.ACTIVE)
					&& (!looping || (!notStreaming && loopCount * 980293905 >= loopEnd * 230081169 && loopEnd * 230081169 >= 0))) {
				setStateC(InputState.SEVEN, 492467783);
				stopping = false;
				if (streaming)
					flushOwner((byte) 15);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.ar(" + ')');
		}
	}

	void setReadyFlag(boolean bool) {
		ready = bool;
	}

	/**
	 * Moves samples from the voice at voiceIndex into the stream, up to the amount the stream
	 * reports available, honouring the voice's startTick and endTick; a finished voice is reset
	 * and its slot freed. pumpStreamSynced and pumpStreamAlt share this body.
	 */
	public void pumpStream(int i) {
		try {
			synchronized (this) {
				if (!suspended) {
					if (stream == null)
						return;
					int available = sampleCache.streamAvailable(stream, (byte) -73);
					if (available <= 0)
						return;
					if (null != voices) {
						// Writing waits for the slot to hold a voice and for serviceVoices to have
						// set finished.
						if (voices[-1452036517 * voiceIndex] != null && finished) {
							// The chunk is the smaller of what the stream takes and what remains
							// of the voice past pendingBytes.
							int chunkLength = (pendingBytes * -49926519 + available > 1704009187
									* voices[-1452036517 * voiceIndex].listener.position)
											? (voices[-1452036517 * voiceIndex].listener.position * 1704009187
													- -49926519 * pendingBytes)
											: available;
							// If the chunk would cross a non-negative startTick, pendingBytes
							// jumps to startTick and the chunk is recomputed from there, skipping
							// the bytes before the loop start. Example: a 1000-byte voice,
							// pendingBytes 0, 400 available and startTick 100: the write covers
							// bytes 100 to 500 and pendingBytes ends at 500.
							if (pendingBytes * -49926519 < voices[voiceIndex * -1452036517].startTick * 169328649
									&& pendingBytes * -49926519 + chunkLength > (voices[-1452036517 * voiceIndex].startTick
											* 169328649)
									&& voices[voiceIndex * -1452036517].startTick * 169328649 >= 0) {
								pendingBytes += (voices[voiceIndex
										* -1452036517].startTick * -14899839 - 1 * pendingBytes);
								chunkLength = (available + pendingBytes * -49926519 > (voices[voiceIndex
										* -1452036517].listener.position * 1704009187)
												? (voices[voiceIndex * -1452036517].listener.position * 1704009187
														- pendingBytes * -49926519)
												: available);
							}
							// A non-negative endTick caps the chunk, so no byte at or after it is
							// written.
							if (pendingBytes * -49926519 + chunkLength > (voices[voiceIndex
									* -1452036517].endTick * -937377975)
									&& -937377975 * voices[-1452036517 * voiceIndex].endTick >= 0)
								chunkLength = -937377975 * voices[voiceIndex * -1452036517].endTick - -49926519 * pendingBytes;
							// Scaling happens in place on the voice's own array, just before the
							// same range goes to the stream.
							scaleSamples(
									voices[-1452036517 * voiceIndex].listener.data, -49926519 * pendingBytes,
									chunkLength + -49926519 * pendingBytes, (byte) 3);
							sampleCache.writeData(stream, voices[voiceIndex * -1452036517].listener.data,
									pendingBytes * -49926519, chunkLength, -1627256138);
							pendingBytes += 696625081 * chunkLength;
							int leftover = available - chunkLength;
							// The voice is done when pendingBytes reaches its length or a set
							// endTick. The voice is reset, its slot emptied, voiceIndex moves
							// around the ring and pendingBytes restarts at zero.
							if (pendingBytes * -49926519 >= 1704009187
									* voices[voiceIndex * -1452036517].listener.position
									|| pendingBytes * -49926519 >= voices[-1452036517 * voiceIndex].endTick * -937377975
											&& voices[-1452036517 * voiceIndex].endTick * -937377975 >= 0) {
								voices[voiceIndex * -1452036517].reset(121264572);
								voices[voiceIndex * -1452036517] = null;
								voiceIndex -= 1407331885;
								voiceIndex = -1452036517
										* voiceIndex % voices.length * -1407331885;
								pendingBytes = 0;
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"pc.ae(" + ')');
		}
	}

	/**
	 * Scales bytes from start up to end, and never past the array, in place by the gain of the
	 * channel each sample belongs to, times pitchScale and gain. Channels are interleaved, so the
	 * channel index cycles through channelGains after every sample.
	 */
	void scaleSamples(byte[] bs, int start, int end, byte b) {
		try {
			int pos = start;
			int channel = 0;
			int bits = audioDevice.getSampleType().sizeFactor * 771283709;
			while (pos < bs.length && pos < end) {
				float f = channelGains[channel] * (pitchScale * gain);
				if (16 == bits) {
					// A 16-bit sample is read as little-endian, with the low byte unsigned and the
					// high byte signed, multiplied by the square of the factor and written back.
					// Example: bytes 0x10, 0x02 form 528; a factor of 0.5 squares to 0.25, giving
					// 132, stored as 0x84, 0x00.
					int sample = (int) (((bs[pos] & 0xff) + (bs[pos + 1] << 8)) * (f * f));
					bs[pos++] = (byte) sample;
					bs[pos++] = (byte) (sample >> 8);
				} else {
					// Only 8 and 16 bits are handled; any other size throws. An 8-bit sample is a
					// signed byte multiplied by the factor itself, not its square.
					if (8 != bits)
						throw new RuntimeException("");
					byte scaled = (byte) (int) (bs[pos] * f);
					bs[pos++] = scaled;
				}
				channel++;
				channel %= channelGains.length;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.ad(" + ')');
		}
	}

	/**
	 * Returns the device buffer at index i; readBlockAlt does the same.
	 */
	ByteBuffer2 readBlock(int i, int check) {
		try {
			return audioDevice.getBufferAt(i);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.at(" + ')');
		}
	}

	/**
	 * Same write-back as forwardBuffer, wrapped for exceptions.
	 */
	void forwardVoiceData(ByteBuffer2 buffer, byte i) {
		try {
			if (null != owner && owner instanceof ActorStateMachine) {
				ClientAccess handle = ((ActorStateMachine) owner).fetchTarget(-46286295);
				byte[] ds = new byte[buffer.position * 1704009187];
				System.arraycopy(buffer.data, 0, ds, 0, buffer.position * 1704009187);
				ByteBuffer2 copy = new ByteBuffer2(ds);
				copy.position = 1 * buffer.position;
				handle.writeState(copy, (byte) 51);
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.an(" + ')');
		}
	}

	/**
	 * Writes the owner's buffer at index i into a new buffer whose capacity is that buffer's
	 * filled length; returns null unless the owner is an ActorStateMachine. readOwnerBlockAlt,
	 * readOwnerBlockB, readOwnerBlockC, readOwnerBlockD and readOwnerBlockAltB repeat it.
	 */
	ByteBuffer2 fetchBlock(int i, int check) {
		try {
			if (owner != null && owner instanceof ActorStateMachine) {
				ByteBuffer2 source = ((ActorStateMachine) owner).fetchTarget(-224455423).getBuffer(i,
						-664505384);
				ByteBuffer2 copy = new ByteBuffer2(source.position * 1704009187, true);
				copy.writeBuffer(source, (byte) 102);
				return copy;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception,
					"pc.am(" + ')');
		}
	}

	/**
	 * Returns the owner target's isPaused answer for index i, or false without an
	 * ActorStateMachine owner; hasPendingDataAlt is the same. serviceVoices uses it to choose
	 * between the owner and the device.
	 */
	boolean hasPendingData(int i, int check) {
		try {
			if (null != owner && owner instanceof ActorStateMachine)
				return ((ActorStateMachine) owner).fetchTarget(231035897).isPaused(i, (byte) -1);
			return false;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.as(" + ')');
		}
	}

	/**
	 * Returns the owner target's getIndex, or 0 without an ActorStateMachine owner; serviceBlocks
	 * compares it with pendingCount.
	 */
	int getAvailable(int i) {
		try {
			if (null != owner && owner instanceof ActorStateMachine)
				return ((ActorStateMachine) owner).fetchTarget(543728995).getIndex((short) -4413);
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.aw(" + ')');
		}
	}

	public float getMasterVolume() {
		return masterVolume;
	}

	/**
	 * Makes the owner target's handle visible, under the lock; serviceVoices calls it on reaching
	 * SEVEN while streaming.
	 */
	void flushOwner(byte i) {
		try {
			synchronized (this) {
				if (null != owner && owner instanceof ActorStateMachine) {
					ClientAccess handle = ((ActorStateMachine) owner).fetchTarget(1721287727);
					if (null != handle)
						handle.setVisible(true, (byte) -12);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.ag(" + ')');
		}
	}

	Object getOwner(int i) {
		try {
			return owner;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.ac(" + ')');
		}
	}

	/**
	 * Returns the playback fields to their unloaded values and resets every live voice and
	 * audioDevice. It leaves state, stream, channelGains, notStreaming and suspended alone, so an
	 * open stream is reused by the next load. resetStateAlt and resetStateB repeat it.
	 */
	void resetState(int i) {
		try {
			synchronized (this) {
				sourceData = null;
				soundId = 0;
				gain = 0.0F;
				pitchScale = 0.0F;
				looping = false;
				loopEnd = 0;
				volumeBase = 1.0F;
				dataSource = null;
				sourceOffset = 0;
				bufferedPosition = 0;
				if (null != voices) {
					for (int slot = 0; slot < voices.length; slot++) {
						if (null != voices[slot])
							voices[slot].reset(121264572);
					}
				}
				voices = null;
				streaming = false;
				voiceIndex = 0;
				loopStart = 0;
				channelCount = 0;
				totalSamples = 0;
				fileLength = 0;
				blockCount = 0;
				blockOffsets = null;
				blockLengths = null;
				blockSizes = null;
				headerEnd = 0;
				stopping = false;
				audioDevice.reset();
				ready = false;
				listener = null;
				owner = null;
				pendingBytes = 0;
				bytesWritten = 0;
				readAhead = 0;
				paused = false;
				blockIndex = 0;
				voiceCursor = 0;
				finished = false;
				blockPosition = 0;
				// masterVolume goes to the silent -1, so FIVE cannot be reached until updateGain
				// computes an audible volume.
				setMasterVolume(-1.0F, 1932102482);
				volumeChanged = false;
				targetGain = 0.0F;
				fadeEndTime = 0L;
				fadeStartTime = 0L;
				fadeStartGain = 0.0F;
				pendingCount = 0;
				loopCount = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "pc.af(" + ')');
		}
	}


	public void yieldThread() {
        if (getState((byte) -33).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721
                && getState((byte) -36).ordinal * 216747721 < InputState.SIX.ordinal * 216747721) {
            if (isAudibleNow(-1197356983)) {
                synchronized (this) {
                    audioDevice.clearAll();
                    serviceVoices(-949068354);
                }

                Thread.yield();
            }
        }
    }

    public InputState getPlayStateAlt() {
        return state;
    }

    public InputState getPlayStateAlt2() {
        return state;
    }

    ByteBuffer2 readOwnerBlockAlt(int index) {
        if (owner != null && owner instanceof ActorStateMachine) {
            ByteBuffer2 source = (((ActorStateMachine) owner).fetchTarget(779922903)
                    .getBuffer(index, -1368804841));
            ByteBuffer2 copy = new ByteBuffer2(1704009187 * source.position, true);
            copy.writeBuffer(source, (byte) 102);
            return copy;
        }
        return null;
    }

    /**
     * setState, setStateB, setStateRaw, setStateB2 and setStateC all assign state without any
     * ordering check; the request methods hold the transition rules.
     */
    void setState(InputState state) {
        this.state = state;
    }

    void setStateB(InputState state) {
        this.state = state;
    }

    ByteBuffer2 readBlockAlt(int i) {
        return audioDevice.getBufferAt(i);
    }

    /**
     * True only in SIX; isStatePlayingAlt, isStatePlayingAlt2 and isPlaying test the same.
     */
    boolean isStatePlaying() {
        return InputState.SIX == state;
    }

    boolean isStatePlayingAlt() {
        return InputState.SIX == state;
    }

    boolean isStatePlayingAlt2() {
        return InputState.SIX == state;
    }

    /**
     * True only in SEVEN, which serviceVoices sets after draining and a load sets when the stream
     * cannot be opened; isStateReadyAlt and isStateStub are the same.
     */
    boolean isStateReady() {
        return InputState.SEVEN == state;
    }

    /**
     * Same steps as pumpStream, written as early returns and without the exception wrapping.
     */
    public void pumpStreamSynced() {
        synchronized (this) {
            if (suspended)
                return;
            if (stream == null)
                return;
            int available = sampleCache.streamAvailable(stream, (byte) -29);
            if (available <= 0)
                return;
            if (null == voices)
                return;
            if (voices[-1452036517 * voiceIndex] != null && finished) {
                int chunkLength = (pendingBytes * -49926519 + available > 1704009187
                        * voices[-1452036517 * voiceIndex].listener.position)
                                ? voices[-1452036517 * voiceIndex].listener.position * 1704009187
                                        - -49926519 * pendingBytes
                                : available;
                if (pendingBytes * -49926519 < voices[voiceIndex * -1452036517].startTick * 169328649
                        && pendingBytes * -49926519 + chunkLength > (voices[-1452036517 * voiceIndex].startTick
                                * 169328649)
                        && voices[voiceIndex * -1452036517].startTick * 169328649 >= 0) {
                    pendingBytes += (voices[voiceIndex
                            * -1452036517].startTick * -14899839 - 1 * pendingBytes);
                    chunkLength = (available + pendingBytes * -49926519 > (voices[voiceIndex
                            * -1452036517].listener.position * 1704009187)
                                    ? (voices[voiceIndex * -1452036517].listener.position * 1704009187
                                            - pendingBytes * -49926519)
                                    : available);
                }
                if (pendingBytes * -49926519 + chunkLength > (voices[voiceIndex
                        * -1452036517].endTick * -937377975)
                        && -937377975 * voices[-1452036517 * voiceIndex].endTick >= 0)
                    chunkLength = -937377975 * voices[voiceIndex * -1452036517].endTick - -49926519 * pendingBytes;
                scaleSamples(voices[-1452036517 * voiceIndex].listener.data, -49926519 * pendingBytes,
                        chunkLength + -49926519 * pendingBytes, (byte) 3);
                sampleCache.writeData(stream, voices[voiceIndex * -1452036517].listener.data,
                        pendingBytes * -49926519, chunkLength, -2047730658);
                pendingBytes += 696625081 * chunkLength;
                int leftover = available - chunkLength;
                if (pendingBytes * -49926519 >= 1704009187
                        * voices[voiceIndex * -1452036517].listener.position
                        || pendingBytes * -49926519 >= voices[-1452036517 * voiceIndex].endTick * -937377975
                                && voices[-1452036517 * voiceIndex].endTick * -937377975 >= 0) {
                    voices[voiceIndex * -1452036517].reset(121264572);
                    voices[voiceIndex * -1452036517] = null;
                    voiceIndex -= 1407331885;
                    voiceIndex = (-1452036517
                            * voiceIndex % voices.length * -1407331885);
                    pendingBytes = 0;
                }
            }
        }
    }

    /**
     * Writes masterVolume under the lock on this; setMasterVolumeA, setMasterVolumeB and
     * setMasterVolumeC do the same without the wrapping.
     */
    void setMasterVolume(float f, int i) {
        try {
            synchronized (this) {
                masterVolume = f;
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.r(" + ')');
        }
    }

    public void requestStopAll() {
        if (getState((byte) -41).ordinal * 216747721 < InputState.TWO.ordinal * 216747721)
            throw new RuntimeException("");
        owner = null;
        setStateC(InputState.EIGHT, -563541249);
    }

    /**
     * Same steps as requestPause without the wrapping; requestFadeAlt repeats them.
     */
    void requestFade() {
        if (getState((byte) -127) == InputState.SIX)
            return;
        if (getState((byte) -60).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721)
            return;
        setStateC(InputState.THREE, -119258436);
        stopping = true;
        notifyListener(-1823022522);
        updateGain(-626808627);
    }

    public void requestStopLoad() {
        if (getState((byte) -29).ordinal * 216747721 < InputState.TWO.ordinal * 216747721)
            throw new RuntimeException("");
        owner = null;
        setStateC(InputState.EIGHT, 1654782828);
    }

    void serviceVoicesAlt() {
        if (null == voices)
            return;
        boolean bool = true;
        LoadStatus loadstatus = audioDevice.getHeadStatus();
        if (audioDevice.isWaiting()) {
            if (streaming && hasPendingData(pendingCount * 934940731, -2143241048)) {
                if (voices[voiceCursor * -1364832955] == null) {
                    ByteBuffer2 data = fetchBlock(934940731 * pendingCount, 810576822);
                    if (null != data) {
                        voices[-1364832955 * voiceCursor] = new ActionState(this, data, false);
                        int blockCount = audioDevice.getCount();
                        int blockIndex = audioDevice.lookupIndex(1704009187 * voices[voiceCursor * -1364832955].listener.position / blockCount);
                        bytesWritten += blockIndex * -744935931;
                        if (!notStreaming && looping && loopCount * 980293905 > 0) {
                            if (bytesWritten * -548376883 <= loopStart * 1702201879)
                                voices[voiceCursor * -1364832955] = null;
                            else if (bytesWritten * -548376883 >= loopStart * 1702201879
                                    && bytesWritten * -548376883 - blockIndex < loopStart * 1702201879)
                                voices[voiceCursor * -1364832955].startTick = (audioDevice.getIndexOf(
                                        blockCount * (blockIndex - (bytesWritten * -548376883 - loopStart * 1702201879))) * 1618464313);
                        }
                        pendingCount -= 698988301;
                        if (false == notStreaming && looping && bytesWritten * -548376883 >= -1477358175 * channelCount
                                && (980293905 * loopCount < loopEnd * 230081169 || loopEnd * 230081169 < 0)) {
                            int loopRemainder = blockIndex - (bytesWritten * -548376883 - -1477358175 * channelCount);
                            voices[voiceCursor * -1364832955].endTick = (audioDevice.getIndexOf(loopRemainder * blockCount)
                                    * -1685298439);
                            pendingCount = 0;
                            bytesWritten = 0;
                            loopCount += 695990257;
                        }
                        if (voices[voiceCursor * -1364832955] != null) {
                            voiceCursor -= 622445171;
                            voiceCursor = (-622445171
                                    * (voiceCursor * -1364832955 % voices.length));
                        }
                    }
                }
            } else if (!isOwnerPaused((short) 10072) || !streaming) {
                int samplesAvailable = audioDevice.getCapacity();
                int sampleOffset = audioDevice.lookupIndex(bufferSize * 1684450585);
                if (false == paused && voices[voiceCursor * -1364832955] == null) {
                    if (loadstatus != LoadStatus.ACTIVE && samplesAvailable > 0) {
                        ByteBuffer2 data = readBlock(sampleOffset, 253162513);
                        voices[voiceCursor * -1364832955] = null != data
                                ? new ActionState(this, data, false) : null;
                        int dataLength = (null != voices[voiceCursor * -1364832955]
                                ? 1704009187 * voices[voiceCursor * -1364832955].listener.position : 0);
                        int blockCount = audioDevice.getCount();
                        int blockIndex = audioDevice.lookupIndex(dataLength / blockCount);
                        readAhead += blockIndex * -562907995;
                        if (readAhead * 2002129709 > bytesWritten * -548376883) {
                            bytesWritten += -744935931 * blockIndex;
                            int remaining = samplesAvailable - blockIndex;
                            if (false == notStreaming && looping && loopCount * 980293905 > 0) {
                                if (-548376883 * bytesWritten <= loopStart * 1702201879)
                                    voices[voiceCursor * -1364832955] = null;
                                else if (bytesWritten * -548376883 >= loopStart * 1702201879
                                        && bytesWritten * -548376883 - blockIndex < loopStart * 1702201879)
                                    voices[voiceCursor * -1364832955].startTick = (audioDevice.getIndexOf(
                                            (blockIndex - (bytesWritten * -548376883 - 1702201879 * loopStart)) * blockCount) * 1618464313);
                            }
                            if (voices[voiceCursor * -1364832955] != null) {
                                if (streaming && !hasPendingData(pendingCount * 934940731, -2145013709))
                                    forwardVoiceData(voices[voiceCursor * -1364832955].listener, (byte) 89);
                                if (false == notStreaming && looping && bytesWritten * -548376883 >= channelCount * -1477358175
                                        && (loopCount * 980293905 <= loopEnd * 230081169 || 230081169 * loopEnd < 0)) {
                                    int loopRemainder = blockIndex - (-548376883 * bytesWritten - -1477358175 * channelCount);
                                    voices[voiceCursor * -1364832955].endTick = (audioDevice.getIndexOf(blockCount * loopRemainder)
                                            * -1685298439);
                                    pendingCount = 0;
                                    loopCount += 695990257;
                                    bytesWritten = 0;
                                } else
                                    pendingCount -= 698988301;
                                voiceCursor -= 622445171;
                                voiceCursor = (-622445171
                                        * (voiceCursor * -1364832955 % voices.length));
                            }
                        } else
                            voices[voiceCursor * -1364832955] = null;
                    } else if (loadstatus == LoadStatus.ACTIVE && looping && !notStreaming
                            && (loopCount * 980293905 < 230081169 * loopEnd || 230081169 * loopEnd < 0))
                        audioDevice.setActive(true);
                }
            }
        }
        int activeVoices = 0;
        for (int slot = 0; slot < voices.length; slot++) {
            if (null != voices[slot]) {
                activeVoices++;
                bool = false;
            }
        }
        if (!finished && getMasterVolumeAlt(1113529609) >= 0.0F && (activeVoices >= 2145421991 * voiceCount
                || LoadStatus.ACTIVE == loadstatus || loadstatus == LoadStatus.IDLE)) {
            finished = true;
            setStateC(InputState.FIVE, 1064849246);
        }
        if (audioDevice.isWaiting() && bool
                && (isOwnerPaused((short) 26252) || paused || loadstatus == LoadStatus.ACTIVE)
                && (!looping || (!notStreaming && loopCount * 980293905 >= loopEnd * 230081169 && loopEnd * 230081169 >= 0))) {
            setStateC(InputState.SEVEN, -728880144);
            stopping = false;
            if (streaming)
                flushOwner((byte) 57);
        }
    }

    public void requestStopAlt() {
        if (getState((byte) -90).ordinal * 216747721 < InputState.TWO.ordinal * 216747721)
            throw new RuntimeException("");
        owner = null;
        setStateC(InputState.EIGHT, -561137117);
    }

    void serviceFade() {
        if (getState((byte) -31).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721) {
            if (getState((byte) -78) == InputState.EIGHT) {
                resetIfReady(1968465154);
                return;
            }
            serviceBlocks(-1160870442);
            if (targetGain != gain) {
                long l = Clock.now(-696075611);
                if (l > fadeEndTime * -8575538423712194261L)
                    gain = targetGain;
                else {
                    float f = (targetGain - fadeStartGain) / (float) ((fadeEndTime * -8575538423712194261L
                            - fadeStartTime * -4941996075738940361L));
                    gain = fadeStartGain + (l - fadeStartTime * -4941996075738940361L) * f;
                    gain = Math.max(0.0F, Math.min(1.0F, gain));
                }
            }
            updateGain(-626808627);
            if (getState((byte) -65).ordinal * 216747721 < InputState.SIX.ordinal * 216747721)
                notifyListener(-1823022522);
        }
    }

    float getGain() {
        return gain;
    }

    float getGainAlt() {
        return gain;
    }

    /**
     * serviceBlocks calls this with false after each chunk, which closes its gate until ready is
     * set again.
     */
    void setOwnerReady(boolean bool, byte i) {
        try {
            ready = bool;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.al(" + ')');
        }
    }

    boolean loadSourceA(byte[] bytes, ByteSource source, int id, float initialGain, boolean flag, boolean loop, int loopLimit,
            float volume, Object newOwner) {
        synchronized (this) {
            if (source != null) {
                sourceData = null;
                dataSource = source;
            } else
                sourceData = bytes;
            owner = newOwner;
            soundId = id * -1358685863;
            gain = initialGain;
            looping = loop;
            loopEnd = loopLimit * 744832625;
            volumeBase = volume;
            byte[] header = null;
            if (sourceData != null)
                header = sourceData;
            else if (dataSource != null) {
                sourceOffset = 0;
                header = dataSource.getBlock(-1811109587 * sourceOffset, 1853798567);
            }
            if (null != header) {
                ByteBuffer2 buffer = new ByteBuffer2(header);
                if (buffer.readByte(377232177) != 74 || buffer.readByte(-163456449) != 65
                        || buffer.readByte(1172263438) != 71 || buffer.readByte(-1440485493) != 65)
                    throw new RuntimeException("");
                loopStart = -1731834457 * buffer.readIntBE((byte) 1);
                channelCount = buffer.readIntBE((byte) 1) * -980560287;
                fileLength = -629515005 * buffer.readIntBE((byte) 1);
                totalSamples = -1518336581 * buffer.readIntBE((byte) 1);
                blockCount = buffer.readIntBE((byte) 1) * -1375621689;
                if (null == stream) {
                    stream = sampleCache.openStream(-1685915789 * totalSamples, 297858475 * fileLength,
                            audioDevice.getSampleType(), audioDevice.getCurrentMode(), bufferSize * 1684450585, volumeBase,
                            (byte) 0 );
                    if (stream == null) {
                        setStateC(InputState.SEVEN, 1072564329);
                        return false;
                    }
                }
                blockOffsets = new int[-1914174473 * blockCount];
                blockLengths = new int[-1914174473 * blockCount];
                blockSizes = new int[-1914174473 * blockCount];
                int offset = buffer.position * 1704009187 + blockCount * 1866473400;
                for (int block = 0; block < blockCount * -1914174473; block++) {
                    blockOffsets[block] = offset;
                    blockLengths[block] = buffer.readIntBE((byte) 1);
                    blockSizes[block] = buffer.readIntBE((byte) 1);
                    offset += blockLengths[block];
                }
                headerEnd = -1179929507 * buffer.position;
                voices = new ActionState[voiceCount * 2145421991];
                channelGains = new float[2];
                for (int channel = 0; channel < channelGains.length; channel++)
                    channelGains[channel] = 1.0F;
                if (owner instanceof ActorStateMachine) {
                    streaming = (((ActorStateMachine) owner).fetchTarget(-288827480).hasItem(1314035496));
                    notStreaming = !streaming;
                }
                audioDevice.updateState(notStreaming, looping ? loopEnd * 230081169 : 0,
                        loopStart * 1702201879, -1477358175 * channelCount);
                if (null != dataSource) {
                    int remaining = buffer.data.length - headerEnd * 433256255;
                    byte[] body = ArrayUtil.allocate(remaining, true, 2027335984);
                    System.arraycopy(buffer.data, 433256255 * headerEnd, body, 0, remaining);
                    buffer.data = body;
                    buffer.position = remaining * 229576651;
                    audioDevice.readInto(buffer);
                    sourceOffset -= 2046783835;
                } else
                    ready = true;
                return true;
            }
            return header != null;
        }
    }

    boolean loadSourceB(byte[] bytes, ByteSource source, int id, float initialGain, boolean flag, boolean loop, int loopLimit,
            float volume, Object newOwner) {
        synchronized (this) {
            if (source != null) {
                sourceData = null;
                dataSource = source;
            } else
                sourceData = bytes;
            owner = newOwner;
            soundId = id * -1358685863;
            gain = initialGain;
            looping = loop;
            loopEnd = loopLimit * 744832625;
            volumeBase = volume;
            byte[] header = null;
            if (sourceData != null)
                header = sourceData;
            else if (dataSource != null) {
                sourceOffset = 0;
                header = dataSource.getBlock(-1811109587 * sourceOffset, 1853798567);
            }
            if (null != header) {
                ByteBuffer2 buffer = new ByteBuffer2(header);
                if (buffer.readByte(-1572056065) != 74 || buffer.readByte(1813079849) != 65
                        || buffer.readByte(469454887) != 71 || buffer.readByte(-1307375120) != 65)
                    throw new RuntimeException("");
                loopStart = -1731834457 * buffer.readIntBE((byte) 1);
                channelCount = buffer.readIntBE((byte) 1) * -980560287;
                fileLength = -629515005 * buffer.readIntBE((byte) 1);
                totalSamples = -1518336581 * buffer.readIntBE((byte) 1);
                blockCount = buffer.readIntBE((byte) 1) * -1375621689;
                if (null == stream) {
                    stream = sampleCache.openStream(-1685915789 * totalSamples, 297858475 * fileLength,
                            audioDevice.getSampleType(), audioDevice.getCurrentMode(), bufferSize * 1684450585, volumeBase,
                            (byte) 0 );
                    if (stream == null) {
                        setStateC(InputState.SEVEN, -106038303);
                        return false;
                    }
                }
                blockOffsets = new int[-1914174473 * blockCount];
                blockLengths = new int[-1914174473 * blockCount];
                blockSizes = new int[-1914174473 * blockCount];
                int offset = buffer.position * 1704009187 + blockCount * 1866473400;
                for (int block = 0; block < blockCount * -1914174473; block++) {
                    blockOffsets[block] = offset;
                    blockLengths[block] = buffer.readIntBE((byte) 1);
                    blockSizes[block] = buffer.readIntBE((byte) 1);
                    offset += blockLengths[block];
                }
                headerEnd = -1179929507 * buffer.position;
                voices = new ActionState[voiceCount * 2145421991];
                channelGains = new float[2];
                for (int channel = 0; channel < channelGains.length; channel++)
                    channelGains[channel] = 1.0F;
                if (owner instanceof ActorStateMachine) {
                    streaming = (((ActorStateMachine) owner).fetchTarget(-136114920).hasItem(-1764584913));
                    notStreaming = !streaming;
                }
                audioDevice.updateState(notStreaming, looping ? loopEnd * 230081169 : 0,
                        loopStart * 1702201879, -1477358175 * channelCount);
                if (null != dataSource) {
                    int remaining = buffer.data.length - headerEnd * 433256255;
                    byte[] body = ArrayUtil.allocate(remaining, true, 2130147474);
                    System.arraycopy(buffer.data, 433256255 * headerEnd, body, 0, remaining);
                    buffer.data = body;
                    buffer.position = remaining * 229576651;
                    audioDevice.readInto(buffer);
                    sourceOffset -= 2046783835;
                } else
                    ready = true;
                return true;
            }
            return header != null;
        }
    }

    void setStateRaw(InputState state) {
        this.state = state;
    }

    void requestPauseA() {
        synchronized (this) {
            requestPause((byte) 89);
        }
    }

    void requestPauseB() {
        synchronized (this) {
            requestPause((byte) 84);
        }
    }

    public void requestStopA() {
        synchronized (this) {
            if (getState((byte) -100) != InputState.SIX && (getState((byte) -72).ordinal * 216747721 >= InputState.TWO.ordinal * 216747721))
                setStateC(InputState.SIX, -342463867);
        }
    }

    public void requestStopB() {
        synchronized (this) {
            if (getState((byte) -81) != InputState.SIX && (getState((byte) -90).ordinal * 216747721 >= InputState.TWO.ordinal * 216747721))
                setStateC(InputState.SIX, -581111411);
        }
    }

    public void requestStopC() {
        synchronized (this) {
            if (getState((byte) -95) != InputState.SIX && (getState((byte) -76).ordinal * 216747721 >= InputState.TWO.ordinal * 216747721))
                setStateC(InputState.SIX, 1445133324);
        }
    }

    boolean isPlaying(int i) {
        try {
            return InputState.SIX == state;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.h(" + ')');
        }
    }

    void notifyListenerAlt() {
        if (stopping) {
            if (getState((byte) -81).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721
                    && getState((byte) -22).ordinal * 216747721 < InputState.SEVEN.ordinal * 216747721) {
                if (listener != null && gain == targetGain)
                    listener.applyRange(owner, channelGains, null, -1070295756);
            }
        }
    }

    /**
     * Same test as isAudible.
     */
    boolean checkAudible() {
        if (channelGains == null)
            return false;
        float f = 0.0F;
        float maxGain = 0.0F;
        for (int i = 0; i < channelGains.length; i++) {
            float channelGain = channelGains[i];
            if (channelGain * gain > f)
                f = channelGain;
            if (channelGain > maxGain)
                maxGain = channelGain;
        }
        if (f < 1.0E-5F) {
            if (maxGain >= 1.0E-5F && targetGain >= 1.0E-5F)
                return true;
            return false;
        }
        return true;
    }

    public float getMasterVolumeAlt(int i) {
        try {
            return masterVolume;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.f(" + ')');
        }
    }

    void updateGainAlt() {
        DefLoader config = sampleCache.getController(2104301485).getEntry(1184931561 * soundId, (byte) 0);
        pitchScale = (null != config) ? config.getPitchRatio(-1439947967) : 1.0F;
        float f = ((null != config) ? config.getGainRatio(1554593683) : 0.1F) * gain;
        float maxGain = channelGains.length > 0 ? 0.0F : 1.0F;
        for (int channel = 0; channel < channelGains.length; channel++) {
            if (channelGains[channel] > maxGain)
                maxGain = channelGains[channel];
        }
        float volume = f * maxGain;
        if (!isAudibleNow(-1197356983))
            volume = -1.0F;
        if (getMasterVolumeAlt(1113529609) != volume) {
            setMasterVolume(volume, 1932102482);
            volumeChanged = true;
        }
    }

    public float getMasterVolumeAlt2() {
        return masterVolume;
    }

    void serviceFadeAlt() {
        if (getState((byte) -84).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721) {
            if (getState((byte) -78) == InputState.EIGHT) {
                resetIfReady(1596003220);
                return;
            }
            serviceBlocks(-1476410093);
            if (targetGain != gain) {
                long l = Clock.now(-965122595);
                if (l > fadeEndTime * -8575538423712194261L)
                    gain = targetGain;
                else {
                    float f = (targetGain - fadeStartGain) / (float) ((fadeEndTime * -8575538423712194261L
                            - fadeStartTime * -4941996075738940361L));
                    gain = fadeStartGain + (l - fadeStartTime * -4941996075738940361L) * f;
                    gain = Math.max(0.0F, Math.min(1.0F, gain));
                }
            }
            updateGain(-626808627);
            if (getState((byte) -90).ordinal * 216747721 < InputState.SIX.ordinal * 216747721)
                notifyListener(-1823022522);
        }
    }

    public float getMasterVolumeAlt3() {
        return masterVolume;
    }

    void setMasterVolumeA(float f) {
        synchronized (this) {
            masterVolume = f;
        }
    }

    void setMasterVolumeB(float f) {
        synchronized (this) {
            masterVolume = f;
        }
    }

    void setMasterVolumeC(float f) {
        synchronized (this) {
            masterVolume = f;
        }
    }

    public boolean isVolumeChangedAlt() {
        return volumeChanged;
    }

    public void refreshAlt() {
        synchronized (this) {
            update((byte) 1);
        }
    }

    public void refreshAlt2() {
        synchronized (this) {
            update((byte) 1);
        }
    }

    public void requestLoadAlt() {
        if (getState((byte) -16).ordinal * 216747721 >= InputState.TWO.ordinal * 216747721)
            throw new RuntimeException("");
        setStateC(InputState.TWO, -1443690829);
    }

    public void refreshAlt3() {
        synchronized (this) {
            update((byte) 1);
        }
    }

    void forwardBufferAlt(ByteBuffer2 buffer) {
        if (null != owner && owner instanceof ActorStateMachine) {
            ClientAccess handle = ((ActorStateMachine) owner).fetchTarget(-225495990);
            byte[] ds = new byte[buffer.position * 1704009187];
            System.arraycopy(buffer.data, 0, ds, 0, buffer.position * 1704009187);
            ByteBuffer2 copy = new ByteBuffer2(ds);
            copy.position = 1 * buffer.position;
            handle.writeState(copy, (byte) 3);
        }
    }

    public void requestPlayAlt() {
        synchronized (this) {
            if (getState((byte) -32) != InputState.SIX && (getState((byte) -63).ordinal * 216747721 >= InputState.TWO.ordinal * 216747721))
                setStateC(InputState.SIX, -810421617);
        }
    }

    boolean isStateReadyAlt() {
        return InputState.SEVEN == state;
    }

    void serviceBlocksAlt() {
        synchronized (this) {
            int availableCapacity = getAvailable(-434035278);
            if (streaming && availableCapacity > pendingCount * 934940731 && audioDevice.isWaiting())
                return;
            LoadStatus loadstatus = audioDevice.getHeadStatus();
            if (ready && loadstatus != LoadStatus.IDLE) {
                if (null != sourceData) {
                    if (blockIndex * 1130028505 >= blockCount * -1914174473) {
                        audioDevice.readInto(null);
                        blockIndex = 0;
                    } else {
                        if (bufferedPosition * -1045670915 < 433256255 * headerEnd)
                            bufferedPosition = headerEnd * 1985787627;
                        bufferedPosition = -1750163115
                                * (blockPosition * -76841945 + blockOffsets[1130028505 * blockIndex]);
                        int blockLength = blockLengths[1130028505 * blockIndex];
                        int amount = blockLength;
                        int endPosition = blockPosition * -76841945 + amount > blockLength
                                ? blockOffsets[1130028505 * blockIndex] + blockLength
                                : amount + -1045670915 * bufferedPosition;
                        blockPosition += (bufferedPosition * -1045670915 + amount > sourceData.length
                                ? sourceData.length - bufferedPosition * -1045670915 : amount) * -873319529;
                        ByteBuffer2 chunk = new ByteBuffer2(
                                endPosition - -1045670915 * bufferedPosition, true);
                        if (sourceData == null)
                            throw new RuntimeException("");
                        if (null == chunk.data)
                            throw new RuntimeException("");
                        chunk.writeBytes(sourceData, -1045670915 * bufferedPosition,
                                endPosition - bufferedPosition * -1045670915, 598275937);
                        audioDevice.readInto(chunk);
                        setOwnerReady(false, (byte) -100);
                        if (-76841945 * blockPosition >= blockLength) {
                            blockIndex += 1498927721;
                            blockPosition = 0;
                        }
                    }
                } else if (dataSource != null) {
                    if (sourceOffset * -1811109587 >= blockCount * -1914174473) {
                        sourceOffset = 0;
                        audioDevice.readInto(null);
                    } else {
                        byte[] data = (dataSource.getBlock(blockSizes[sourceOffset * -1811109587], 1853798567));
                        if (data != null) {
                            ByteBuffer2 chunk = new ByteBuffer2(data);
                            chunk.position = 229576651 * data.length;
                            audioDevice.readInto(chunk);
                            setOwnerReady(false, (byte) -110);
                            sourceOffset -= 2046783835;
                        }
                    }
                }
            }
        }
    }

    boolean isStateStub(byte b) {
        try {
            return InputState.SEVEN == state;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.a(" + ')');
        }
    }

    public void yieldIfReadyAlt() {
        if (getState((byte) -88).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721
                && getState((byte) -14).ordinal * 216747721 < InputState.SIX.ordinal * 216747721) {
            if (isAudibleNow(-1197356983)) {
                synchronized (this) {
                    audioDevice.clearAll();
                    serviceVoices(-1333277872);
                }

                Thread.yield();
            }
        }
    }

    void requestFadeAlt() {
        if (getState((byte) -17) == InputState.SIX)
            return;
        if (getState((byte) -91).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721)
            return;
        setStateC(InputState.THREE, -1085538729);
        stopping = true;
        notifyListener(-1823022522);
        updateGain(-626808627);
    }

    void markSuspendedAlt() {
        suspended = true;
    }

    ByteBuffer2 readOwnerBlockC(int i) {
        if (owner != null && owner instanceof ActorStateMachine) {
            ByteBuffer2 source = (((ActorStateMachine) owner).fetchTarget(201471364).getBuffer(i, 1097579385));
            ByteBuffer2 copy = new ByteBuffer2(1704009187 * source.position, true);
            copy.writeBuffer(source, (byte) 102);
            return copy;
        }
        return null;
    }

    void setStateB2(InputState inputstate) {
        state = inputstate;
    }

    void clearSuspendedAlt() {
        suspended = false;
    }

    /**
     * Returns the owner target handle's isValid answer under the lock, or false when there is no
     * ActorStateMachine owner or no handle. hasOwnerDataAlt, hasOwnerDataB and isOwnerPaused give
     * the same answer.
     */
    boolean hasOwnerData() {
        synchronized (this) {
            if (owner != null && owner instanceof ActorStateMachine) {
                ClientAccess handle = ((ActorStateMachine) owner).fetchTarget(748628672);
                if (handle != null)
                    return handle.isValid((byte) 64);
            }
            return false;
        }
    }

    void setVolumeOverTimeAlt(float f, int i) {
        if (i <= 0) {
            gain = f;
            targetGain = gain;
            fadeStartTime = 0L;
            fadeEndTime = 0L;
        } else {
            fadeStartGain = gain;
            targetGain = f;
            fadeStartTime = Clock.now(107193512) * 4939280814945581447L;
            fadeEndTime = 3244307963449038211L * (i + fadeStartTime * -4941996075738940361L);
        }
    }

    /**
     * Same steps as resetIfReady without the wrapping.
     */
    void resetPlayback() {
        synchronized (this) {
            if (audioDevice.getHeadStatus() == LoadStatus.DONE) {
                if (stream != null) {
                    if (sampleCache.streamAvailable(stream, (byte) -65) >= bufferSize * 1684450585) {
                        sampleCache.closeStream(stream, (byte) -22);
                        stream = null;
                        setStateC(InputState.ONE, 1635185694);
                    }
                } else
                    setStateC(InputState.ONE, -638856890);
            }
        }
        resetState(711612550);
    }

    void setReadyAlt(boolean ready) {
        this.ready = ready;
    }

    boolean hasOwnerDataAlt() {
        synchronized (this) {
            if (owner != null && owner instanceof ActorStateMachine) {
                ClientAccess handle = ((ActorStateMachine) owner).fetchTarget(-371428668);
                if (handle != null)
                    return handle.isValid((byte) 64);
            }
            return false;
        }
    }

    boolean isOwnerPaused(short i) {
        try {
            synchronized (this) {
                if (owner != null && owner instanceof ActorStateMachine) {
                    ClientAccess handle = ((ActorStateMachine) owner).fetchTarget(1901420661);
                    if (handle != null)
                        return handle.isValid((byte) 64);
                }
                return false;
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.ay(" + ')');
        }
    }

    void setReadyB(boolean bool) {
        ready = bool;
    }

    void setReadyC(boolean bool) {
        ready = bool;
    }

    boolean loadSourceC(byte[] bytes, ByteSource source, int id, float initialGain, boolean flag, boolean loop, int loopLimit,
            float volume, Object newOwner) {
        synchronized (this) {
            if (source != null) {
                sourceData = null;
                dataSource = source;
            } else
                sourceData = bytes;
            owner = newOwner;
            soundId = id * -1358685863;
            gain = initialGain;
            looping = loop;
            loopEnd = loopLimit * 744832625;
            volumeBase = volume;
            byte[] header = null;
            if (sourceData != null)
                header = sourceData;
            else if (dataSource != null) {
                sourceOffset = 0;
                header = dataSource.getBlock(-1811109587 * sourceOffset, 1853798567);
            }
            if (null != header) {
                ByteBuffer2 buffer = new ByteBuffer2(header);
                if (buffer.readByte(-1371797764) != 74 || buffer.readByte(1772672835) != 65
                        || buffer.readByte(-1240813200) != 71 || buffer.readByte(-236817011) != 65)
                    throw new RuntimeException("");
                loopStart = -1731834457 * buffer.readIntBE((byte) 1);
                channelCount = buffer.readIntBE((byte) 1) * -980560287;
                fileLength = -629515005 * buffer.readIntBE((byte) 1);
                totalSamples = -1518336581 * buffer.readIntBE((byte) 1);
                blockCount = buffer.readIntBE((byte) 1) * -1375621689;
                if (null == stream) {
                    stream = sampleCache.openStream(-1685915789 * totalSamples, 297858475 * fileLength,
                            audioDevice.getSampleType(), audioDevice.getCurrentMode(), bufferSize * 1684450585, volumeBase,
                            (byte) 0 );
                    if (stream == null) {
                        setStateC(InputState.SEVEN, 1843362534);
                        return false;
                    }
                }
                blockOffsets = new int[-1914174473 * blockCount];
                blockLengths = new int[-1914174473 * blockCount];
                blockSizes = new int[-1914174473 * blockCount];
                int offset = buffer.position * 1704009187 + blockCount * 1866473400;
                for (int block = 0; block < blockCount * -1914174473; block++) {
                    blockOffsets[block] = offset;
                    blockLengths[block] = buffer.readIntBE((byte) 1);
                    blockSizes[block] = buffer.readIntBE((byte) 1);
                    offset += blockLengths[block];
                }
                headerEnd = -1179929507 * buffer.position;
                voices = new ActionState[voiceCount * 2145421991];
                channelGains = new float[2];
                for (int channel = 0; channel < channelGains.length; channel++)
                    channelGains[channel] = 1.0F;
                if (owner instanceof ActorStateMachine) {
                    streaming = (((ActorStateMachine) owner).fetchTarget(-86246065).hasItem(-242164424));
                    notStreaming = !streaming;
                }
                audioDevice.updateState(notStreaming, looping ? loopEnd * 230081169 : 0,
                        loopStart * 1702201879, -1477358175 * channelCount);
                if (null != dataSource) {
                    int remaining = buffer.data.length - headerEnd * 433256255;
                    byte[] body = ArrayUtil.allocate(remaining, true, 2099199977);
                    System.arraycopy(buffer.data, 433256255 * headerEnd, body, 0, remaining);
                    buffer.data = body;
                    buffer.position = remaining * 229576651;
                    audioDevice.readInto(buffer);
                    sourceOffset -= 2046783835;
                } else
                    ready = true;
                return true;
            }
            return header != null;
        }
    }

    void serviceFadeB() {
        if (getState((byte) -72).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721) {
            if (getState((byte) -95) == InputState.EIGHT) {
                resetIfReady(423711350);
                return;
            }
            serviceBlocks(-280228353);
            if (targetGain != gain) {
                long l = Clock.now(1853835333);
                if (l > fadeEndTime * -8575538423712194261L)
                    gain = targetGain;
                else {
                    float f = (targetGain - fadeStartGain) / (float) ((fadeEndTime * -8575538423712194261L
                            - fadeStartTime * -4941996075738940361L));
                    gain = fadeStartGain + (l - fadeStartTime * -4941996075738940361L) * f;
                    gain = Math.max(0.0F, Math.min(1.0F, gain));
                }
            }
            updateGain(-626808627);
            if (getState((byte) -124).ordinal * 216747721 < InputState.SIX.ordinal * 216747721)
                notifyListener(-1823022522);
        }
    }

    public void pumpStreamAlt() {
        synchronized (this) {
            if (suspended)
                return;
            if (stream == null)
                return;
            int available = sampleCache.streamAvailable(stream, (byte) -12);
            if (available <= 0)
                return;
            if (null == voices)
                return;
            if (voices[-1452036517 * voiceIndex] != null && finished) {
                int chunkLength = (pendingBytes * -49926519 + available > 1704009187
                        * voices[-1452036517 * voiceIndex].listener.position)
                                ? voices[-1452036517 * voiceIndex].listener.position * 1704009187
                                        - -49926519 * pendingBytes
                                : available;
                if (pendingBytes * -49926519 < voices[voiceIndex * -1452036517].startTick * 169328649
                        && pendingBytes * -49926519 + chunkLength > (voices[-1452036517 * voiceIndex].startTick
                                * 169328649)
                        && voices[voiceIndex * -1452036517].startTick * 169328649 >= 0) {
                    pendingBytes += (voices[voiceIndex
                            * -1452036517].startTick * -14899839 - 1 * pendingBytes);
                    chunkLength = (available + pendingBytes * -49926519 > (voices[voiceIndex
                            * -1452036517].listener.position * 1704009187)
                                    ? (voices[voiceIndex * -1452036517].listener.position * 1704009187
                                            - pendingBytes * -49926519)
                                    : available);
                }
                if (pendingBytes * -49926519 + chunkLength > (voices[voiceIndex
                        * -1452036517].endTick * -937377975)
                        && -937377975 * voices[-1452036517 * voiceIndex].endTick >= 0)
                    chunkLength = -937377975 * voices[voiceIndex * -1452036517].endTick - -49926519 * pendingBytes;
                scaleSamples(voices[-1452036517 * voiceIndex].listener.data, -49926519 * pendingBytes,
                        chunkLength + -49926519 * pendingBytes, (byte) 3);
                sampleCache.writeData(stream, voices[voiceIndex * -1452036517].listener.data,
                        pendingBytes * -49926519, chunkLength, -2082618501);
                pendingBytes += 696625081 * chunkLength;
                int leftover = available - chunkLength;
                if (pendingBytes * -49926519 >= 1704009187
                        * voices[voiceIndex * -1452036517].listener.position
                        || pendingBytes * -49926519 >= voices[-1452036517 * voiceIndex].endTick * -937377975
                                && voices[-1452036517 * voiceIndex].endTick * -937377975 >= 0) {
                    voices[voiceIndex * -1452036517].reset(121264572);
                    voices[voiceIndex * -1452036517] = null;
                    voiceIndex -= 1407331885;
                    voiceIndex = (-1452036517
                            * voiceIndex % voices.length * -1407331885);
                    pendingBytes = 0;
                }
            }
        }
    }

    void updateGainAlt2() {
        DefLoader config = sampleCache.getController(2133606981).getEntry(1184931561 * soundId, (byte) 0);
        pitchScale = (null != config) ? config.getPitchRatio(867072259) : 1.0F;
        float f = ((null != config) ? config.getGainRatio(-97280096) : 0.1F) * gain;
        float maxGain = channelGains.length > 0 ? 0.0F : 1.0F;
        for (int channel = 0; channel < channelGains.length; channel++) {
            if (channelGains[channel] > maxGain)
                maxGain = channelGains[channel];
        }
        float volume = f * maxGain;
        if (!isAudibleNow(-1197356983))
            volume = -1.0F;
        if (getMasterVolumeAlt(1113529609) != volume) {
            setMasterVolume(volume, 1932102482);
            volumeChanged = true;
        }
    }

    /**
     * Handles EIGHT for update. Once the head is DONE, it closes the stream if it reports at least
     * bufferSize available and returns to ONE; the playback fields are cleared by resetState in
     * every case.
     */
    void resetIfReady(int i) {
        try {
            synchronized (this) {
                if (audioDevice.getHeadStatus() == LoadStatus.DONE) {
                    if (stream != null) {
                        // With less than bufferSize available, the stream stays open and the state
                        // stays EIGHT, so the next update comes back here. With no stream, the
                        // move to ONE is immediate.
                        if (sampleCache.streamAvailable(stream, (byte) -21) >= bufferSize * 1684450585) {
                            sampleCache.closeStream(stream, (byte) -91);
                            stream = null;
                            setStateC(InputState.ONE, 1343565211);
                        }
                    } else
                        setStateC(InputState.ONE, -987787296);
                }
            }
            resetState(1424217960);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.i(" + ')');
        }
    }

    void forwardBufferB(ByteBuffer2 buffer) {
        if (null != owner && owner instanceof ActorStateMachine) {
            ClientAccess handle = ((ActorStateMachine) owner).fetchTarget(987875581);
            byte[] ds = new byte[buffer.position * 1704009187];
            System.arraycopy(buffer.data, 0, ds, 0, buffer.position * 1704009187);
            ByteBuffer2 copy = new ByteBuffer2(ds);
            copy.position = 1 * buffer.position;
            handle.writeState(copy, (byte) 40);
        }
    }

    /**
     * The setter the transition code uses; it assigns without checks.
     */
    void setStateC(InputState inputstate, int i) {
        try {
            state = inputstate;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.t(" + ')');
        }
    }

    public void yieldIfReadyB() {
        if (getState((byte) -123).ordinal * 216747721 >= InputState.THREE.ordinal * 216747721
                && getState((byte) -86).ordinal * 216747721 < InputState.SIX.ordinal * 216747721) {
            if (isAudibleNow(-1197356983)) {
                synchronized (this) {
                    audioDevice.clearAll();
                    serviceVoices(-1361830421);
                }

                Thread.yield();
            }
        }
    }

    ByteBuffer2 readOwnerBlockB(int index) {
        if (owner != null && owner instanceof ActorStateMachine) {
            ByteBuffer2 source = (((ActorStateMachine) owner).fetchTarget(1502007464)
                    .getBuffer(index, -1008166789));
            ByteBuffer2 copy = new ByteBuffer2(1704009187 * source.position, true);
            copy.writeBuffer(source, (byte) 102);
            return copy;
        }
        return null;
    }

    void requestPauseC() {
        synchronized (this) {
            requestPause((byte) 85);
        }
    }

    ByteBuffer2 readOwnerBlockD(int index) {
        if (owner != null && owner instanceof ActorStateMachine) {
            ByteBuffer2 source = (((ActorStateMachine) owner).fetchTarget(-74302716).getBuffer(index, -659075451));
            ByteBuffer2 copy = new ByteBuffer2(1704009187 * source.position, true);
            copy.writeBuffer(source, (byte) 102);
            return copy;
        }
        return null;
    }

    boolean hasPendingDataAlt(int index) {
        if (null != owner && owner instanceof ActorStateMachine)
            return ((ActorStateMachine) owner).fetchTarget(-65805251).isPaused(index, (byte) -1);
        return false;
    }

    void resetStateAlt() {
        synchronized (this) {
            sourceData = null;
            soundId = 0;
            gain = 0.0F;
            pitchScale = 0.0F;
            looping = false;
            loopEnd = 0;
            volumeBase = 1.0F;
            dataSource = null;
            sourceOffset = 0;
            bufferedPosition = 0;
            if (null != voices) {
                for (int slot = 0; slot < voices.length; slot++) {
                    if (null != voices[slot])
                        voices[slot].reset(121264572);
                }
            }
            voices = null;
            streaming = false;
            voiceIndex = 0;
            loopStart = 0;
            channelCount = 0;
            totalSamples = 0;
            fileLength = 0;
            blockCount = 0;
            blockOffsets = null;
            blockLengths = null;
            blockSizes = null;
            headerEnd = 0;
            stopping = false;
            audioDevice.reset();
            ready = false;
            listener = null;
            owner = null;
            pendingBytes = 0;
            bytesWritten = 0;
            readAhead = 0;
            paused = false;
            blockIndex = 0;
            voiceCursor = 0;
            finished = false;
            blockPosition = 0;
            setMasterVolume(-1.0F, 1932102482);
            volumeChanged = false;
            targetGain = 0.0F;
            fadeEndTime = 0L;
            fadeStartTime = 0L;
            fadeStartGain = 0.0F;
            pendingCount = 0;
            loopCount = 0;
        }
    }

    ByteBuffer2 readOwnerBlockAltB(int index) {
        if (owner != null && owner instanceof ActorStateMachine) {
            ByteBuffer2 source = ((ActorStateMachine) owner).fetchTarget(1336702657).getBuffer(index, 390783469);
            ByteBuffer2 copy = new ByteBuffer2(1704009187 * source.position, true);
            copy.writeBuffer(source, (byte) 102);
            return copy;
        }
        return null;
    }

    Object getOwnerAlt() {
        return owner;
    }

    boolean hasOwnerDataB() {
        synchronized (this) {
            if (owner != null && owner instanceof ActorStateMachine) {
                ClientAccess handle = ((ActorStateMachine) owner).fetchTarget(132422022);
                if (handle != null)
                    return handle.isValid((byte) 64);
            }
            return false;
        }
    }

    void markSuspendedB() {
        suspended = true;
    }

    void resetStateB() {
        synchronized (this) {
            sourceData = null;
            soundId = 0;
            gain = 0.0F;
            pitchScale = 0.0F;
            looping = false;
            loopEnd = 0;
            volumeBase = 1.0F;
            dataSource = null;
            sourceOffset = 0;
            bufferedPosition = 0;
            if (null != voices) {
                for (int slot = 0; slot < voices.length; slot++) {
                    if (null != voices[slot])
                        voices[slot].reset(121264572);
                }
            }
            voices = null;
            streaming = false;
            voiceIndex = 0;
            loopStart = 0;
            channelCount = 0;
            totalSamples = 0;
            fileLength = 0;
            blockCount = 0;
            blockOffsets = null;
            blockLengths = null;
            blockSizes = null;
            headerEnd = 0;
            stopping = false;
            audioDevice.reset();
            ready = false;
            listener = null;
            owner = null;
            pendingBytes = 0;
            bytesWritten = 0;
            readAhead = 0;
            paused = false;
            blockIndex = 0;
            voiceCursor = 0;
            finished = false;
            blockPosition = 0;
            setMasterVolume(-1.0F, 1932102482);
            volumeChanged = false;
            targetGain = 0.0F;
            fadeEndTime = 0L;
            fadeStartTime = 0L;
            fadeStartGain = 0.0F;
            pendingCount = 0;
            loopCount = 0;
        }
    }

    void serviceVoicesB() {
        if (null == voices)
            return;
        boolean bool = true;
        LoadStatus loadstatus = audioDevice.getHeadStatus();
        if (audioDevice.isWaiting()) {
            if (streaming && hasPendingData(934940731 * pendingCount, -2141674001)) {
                if (voices[voiceCursor * -1364832955] == null) {
                    ByteBuffer2 data = fetchBlock(934940731 * pendingCount, 985621237);
                    if (null != data) {
                        voices[voiceCursor * -1364832955] = new ActionState(this, data, false);
                        int blockCount = audioDevice.getCount();
                        int blockIndex = audioDevice.lookupIndex(1704009187 * voices[voiceCursor * -1364832955].listener.position / blockCount);
                        bytesWritten += blockIndex * -744935931;
                        if (!notStreaming && looping && loopCount * 980293905 > 0) {
                            if (bytesWritten * -548376883 <= loopStart * 1702201879)
                                voices[voiceCursor * -1364832955] = null;
                            else if (bytesWritten * -548376883 >= loopStart * 1702201879
                                    && bytesWritten * -548376883 - blockIndex < loopStart * 1702201879)
                                voices[voiceCursor * -1364832955].startTick = (audioDevice.getIndexOf(
                                        blockCount * (blockIndex - (bytesWritten * -548376883 - loopStart * 1702201879))) * 1618464313);
                        }
                        pendingCount -= 698988301;
                        if (false == notStreaming && looping && bytesWritten * -548376883 >= -1477358175 * channelCount
                                && (980293905 * loopCount < loopEnd * 230081169 || loopEnd * 230081169 < 0)) {
                            int loopRemainder = blockIndex - (bytesWritten * -548376883 - -1477358175 * channelCount);
                            voices[voiceCursor * -1364832955].endTick = (audioDevice.getIndexOf(loopRemainder * blockCount)
                                    * -1685298439);
                            pendingCount = 0;
                            bytesWritten = 0;
                            loopCount += 695990257;
                        }
                        if (voices[voiceCursor * -1364832955] != null) {
                            voiceCursor -= 622445171;
                            voiceCursor = (-622445171
                                    * (voiceCursor * -1364832955 % voices.length));
                        }
                    }
                }
            } else if (!isOwnerPaused((short) 29418) || !streaming) {
                int samplesAvailable = audioDevice.getCapacity();
                int sampleOffset = audioDevice.lookupIndex(bufferSize * 1684450585);
                if (false == paused && voices[voiceCursor * -1364832955] == null) {
                    if (loadstatus != LoadStatus.ACTIVE && samplesAvailable > 0) {
                        ByteBuffer2 data = readBlock(sampleOffset, 407779656);
                        voices[voiceCursor * -1364832955] = null != data
                                ? new ActionState(this, data, false) : null;
                        int dataLength = (null != voices[voiceCursor * -1364832955]
                                ? 1704009187 * voices[voiceCursor * -1364832955].listener.position : 0);
                        int blockCount = audioDevice.getCount();
                        int blockIndex = audioDevice.lookupIndex(dataLength / blockCount);
                        readAhead += blockIndex * -562907995;
                        if (readAhead * 2002129709 > bytesWritten * -548376883) {
                            bytesWritten += -744935931 * blockIndex;
                            int remaining = samplesAvailable - blockIndex;
                            if (false == notStreaming && looping && loopCount * 980293905 > 0) {
                                if (-548376883 * bytesWritten <= loopStart * 1702201879)
                                    voices[voiceCursor * -1364832955] = null;
                                else if (bytesWritten * -548376883 >= loopStart * 1702201879
                                        && bytesWritten * -548376883 - blockIndex < loopStart * 1702201879)
                                    voices[voiceCursor * -1364832955].startTick = (audioDevice.getIndexOf(
                                            (blockIndex - (bytesWritten * -548376883 - 1702201879 * loopStart)) * blockCount) * 1618464313);
                            }
                            if (voices[voiceCursor * -1364832955] != null) {
                                if (streaming && !hasPendingData(pendingCount * 934940731, -2141940226))
                                    forwardVoiceData(voices[voiceCursor * -1364832955].listener, (byte) 42);
                                if (false == notStreaming && looping && bytesWritten * -548376883 >= channelCount * -1477358175
                                        && (loopCount * 980293905 <= loopEnd * 230081169 || 230081169 * loopEnd < 0)) {
                                    int loopRemainder = blockIndex - (-548376883 * bytesWritten - -1477358175 * channelCount);
                                    voices[voiceCursor * -1364832955].endTick = (audioDevice.getIndexOf(blockCount * loopRemainder)
                                            * -1685298439);
                                    pendingCount = 0;
                                    loopCount += 695990257;
                                    bytesWritten = 0;
                                } else
                                    pendingCount -= 698988301;
                                voiceCursor -= 622445171;
                                voiceCursor = (-622445171
                                        * (voiceCursor * -1364832955 % voices.length));
                            }
                        } else
                            voices[voiceCursor * -1364832955] = null;
                    } else if (loadstatus == LoadStatus.ACTIVE && looping && !notStreaming
                            && (loopCount * 980293905 < 230081169 * loopEnd || 230081169 * loopEnd < 0))
                        audioDevice.setActive(true);
                }
            }
        }
        int activeVoices = 0;
        for (int slot = 0; slot < voices.length; slot++) {
            if (null != voices[slot]) {
                activeVoices++;
                bool = false;
            }
        }
        if (!finished && getMasterVolumeAlt(1113529609) >= 0.0F && (activeVoices >= 2145421991 * voiceCount
                || LoadStatus.ACTIVE == loadstatus || loadstatus == LoadStatus.IDLE)) {
            finished = true;
            setStateC(InputState.FIVE, 475962839);
        }
        if (audioDevice.isWaiting() && bool
                && (isOwnerPaused((short) -709) || paused || loadstatus == LoadStatus.ACTIVE)
                && (!looping || (!notStreaming && loopCount * 980293905 >= loopEnd * 230081169 && loopEnd * 230081169 >= 0))) {
            setStateC(InputState.SEVEN, -1182170046);
            stopping = false;
            if (streaming)
                flushOwner((byte) 51);
        }
    }

    /**
     * Resets both input handlers, the event time and the focus flag last sent (enabled, back to true). Only static state is touched.
     */
    public static void initStatics(short i) {
        try {
            UiEventQueue.primaryHandler.resetTracker( (byte) -3);
            UiEventQueue.secondaryHandler.reset( (byte) -71);
            UiEventQueue.timestamp = -8846231805791594133L;
            UiEventQueue.enabled = true;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.h(" + ')');
        }
    }

    /**
     * Builds one SpriteData from every four ints read from host, in the order width, height, kind,
     * bottom. A count not divisible by four drops the trailing ints. Example: ten ints give two
     * entries and the last two are ignored.
     */
    public static SpriteData[] decodeBlocks(DisplayHost host, byte b) {
        try {
            int[] is = host.readInts( -1980238927);
            SpriteData[] texturebounds = new SpriteData[is.length >> 2];
            for (int index = 0; index < texturebounds.length; index++) {
                SpriteData bounds = new SpriteData();
                texturebounds[index] = bounds;
                bounds.width = is[index << 2] * 879166985;
                bounds.height = is[1 + (index << 2)] * -1112175171;
                bounds.kind = is[(index << 2) + 2] * -593020887;
                bounds.bottom = is[3 + (index << 2)] * 1713817361;
            }
            return texturebounds;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.v(" + ')');
        }
    }

    /**
     * Builds an EffectQueue entry at tile (x, y) and queues it by its emitter: an object
     * definition, else an NPC, else a player. Tile coordinates are shifted left by 9 into fine
     * units. With all three null, the entry is built but queued nowhere.
     */
    public static void addSound(int sound, int x, int y, int rotation, EntityDef definition, NpcEntity subEntity, Player player, int i) {
        try {
            EffectQueue graphics = new EffectQueue();
            graphics.effectId = sound * -1380501875;
            graphics.baseX = (x << 9) * 632507793;
            graphics.baseY = (y << 9) * -304662573;
            if (definition != null) {
                graphics.definition = definition;
                int width = definition.sizeX * 2084799723;
                int length = definition.sizeY * -1874345899;
                // Rotations 1 and 3 swap the footprint's width and length. Example: a 2 by 3
                // object at rotation 1 spans 3 tiles along x and 2 along y.
                if (1 == rotation || 3 == rotation) {
                    width = definition.sizeY * -1874345899;
                    length = definition.sizeX * 2084799723;
                }
                // Shift binds looser than addition, so the far corner is (x + width) << 9; for x
                // 10 and width 2, that is 12 << 9 = 6144.
                graphics.posX = (x + width << 9) * 936901203;
                graphics.posY = (y + length << 9) * 1364183375;
                graphics.type = definition.spriteId * -2087205895;
                graphics.radius = (definition.baseX * 1443716585 << 9) * -2128979525;
                graphics.durationA = definition.offsetX * -539352297;
                graphics.minFrame = definition.renderMode * -1603458191;
                graphics.maxFrame = definition.lightLevel * -1239639029;
                graphics.sound = definition.animFrame;
                graphics.sizeA = definition.shadow * 209207345;
                graphics.sizeB = definition.alpha * -858060623;
                graphics.height = (definition.baseY * -1969175115 << 9) * 1498226623;
                // An object with transforms is marked animated and restarted at once.
                if (null != definition.transforms) {
                    graphics.animated = true;
                    graphics.restart((byte) 13);
                }
                // A random starting frame between minFrame and maxFrame is drawn only when a sound
                // list is present.
                if (graphics.sound != null) {
                    graphics.frameSeed = (graphics.minFrame * 1795688523 + (int) (Math.random() * (graphics.maxFrame * -266003927 - graphics.minFrame * 1795688523))) * -1190738523;
                }
                // The entry joins objectSounds, then its type and every id in its sound list are
                // passed to TrackedUpdater.cache.
                EffectQueue.objectSounds.addLast(graphics, 333172188);
                TrackedUpdater.cache.cancelIfNegative(-2052686697 * graphics.type, -1362435903);
                TrackedUpdater.cache.addAllIdsSafe(graphics.sound, (byte) 2);
            } else if (subEntity != null) {
                graphics.npc = subEntity;
                LocType entityConfig = subEntity.definition;
                // An NPC with variants is marked animated and resolved against
                // Constants2.activeContext. A null result leaves position and sizes unset, but the
                // entry is still queued.
                if (entityConfig.variantIds != null) {
                    graphics.animated = true;
                    entityConfig = entityConfig.resolveVariant(Constants2.activeContext, Constants2.activeContext, 1531811192);
                }
                // The NPC footprint uses the resolved scale on both axes, and its four bounds
                // values go to the cache.
                if (null != entityConfig) {
                    graphics.posX = (x + entityConfig.scale * -638158213 << 9) * 936901203;
                    graphics.posY = (y + entityConfig.scale * -638158213 << 9) * 1364183375;
                    graphics.type = Resolver.resolveKind(subEntity, 114444968) * 1319420711;
                    graphics.radius = (entityConfig.boundsZ * -1003788499 << 9) * -2128979525;
                    graphics.durationA = entityConfig.fadeStart * -633588305;
                    graphics.sizeA = entityConfig.lightZ * -497351369;
                    graphics.sizeB = entityConfig.lightY * 649524913;
                    graphics.height = (entityConfig.cullDistance * -1267064033 << 9) * 1498226623;
                    TrackedUpdater.cache.cancelIfNegative(entityConfig.boundsX1 * -221008909, -1943727840);
                    TrackedUpdater.cache.cancelIfNegative(entityConfig.boundsY1 * 1220013279, -1761272964);
                    TrackedUpdater.cache.cancelIfNegative(entityConfig.boundsX2 * 1997667901, -1369267194);
                    TrackedUpdater.cache.cancelIfNegative(entityConfig.boundsY2 * -1156062445, -1913143563);
                }
                EffectQueue.npcSounds.addLast(graphics, 39402588);
            } else if (player != null) {
                // A player uses getSize on both axes, fixed sizeA and sizeB and a zero height. It
                // is keyed in playerSounds by player index, while objects and NPCs are appended to
                // lists.
                graphics.player = player;
                graphics.posX = (x + player.getSize( -1171932619) << 9) * 936901203;
                graphics.posY = (y + player.getSize( -96931235) << 9) * 1364183375;
                graphics.type = ClientState2.getLevelForAnimation(player, 1794997035) * 1319420711;
                graphics.radius = (player.updateFlag * 204639113 << 9) * -2128979525;
                graphics.durationA = player.prayerLevel * -373831315;
                graphics.sizeA = 1874969344;
                graphics.sizeB = 1876333824;
                graphics.height = 0;
                EffectQueue.playerSounds.insertNode(graphics, (long) (player.index * -1604359187));
                TrackedUpdater.cache.cancelIfNegative(player.strengthLevel * -2128101189, -1869857702);
                TrackedUpdater.cache.cancelIfNegative(player.attackLevel * -1462443371, -1434641084);
                TrackedUpdater.cache.cancelIfNegative(player.defenceLevel * -2063246581, -1276825230);
                TrackedUpdater.cache.cancelIfNegative(player.magicLevel * 460493083, -1622112636);
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.a(" + ')');
        }
    }

    /**
     * Pushes client.sampleCount onto the script's int stack: intStackSize grows first, and the
     * value goes into the slot just claimed.
     */
    static final void writeSampleCount(ScriptState state, byte b) {
        try {
            state.intStack[(state.intStackSize += 1649055365)
                    * 2086400589 - 1] = client.sampleCount * 1508908325;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, "pc.ve(" + ')');
        }
    }

}
