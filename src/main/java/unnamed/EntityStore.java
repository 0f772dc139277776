package unnamed;

/**
 * Store contract with many methods that share a signature, so a call to the wrong one still
 * compiles.
 */
public interface EntityStore {
   int getSlotCount(int index);

   LinkNode getPrimaryLink();

   ChannelMode getHeadMode();

   /** Registers a listener for the device's events (SoundPlayer registers one when it is made). */
   void addListener(Callback listener);

   void clearAll();

   ChannelMode getTailMode();

   /**
    * insertAt, insertFirst, insertLast and insertBefore take identical parameters. Only the name
    * tells them apart.
    */
   void insertAt(int index, SampleType type, ChannelMode mode, int value);

   /** Bytes per sample frame; SoundPlayer divides byte lengths by it. */
   int getCount();

   void reset();

   int getTotal();

   ByteBuffer2 getBufferAt(int index);

   ChannelMode getCursorMode();

   /** Maps a count in the units lookupIndex gives, times getCount, to what SoundPlayer keeps as a voice's start or end tick. */
   int getIndexOf(int index);

   boolean isWaiting();

   void setActive(boolean active);

   /**
    * updateState, refreshState and applyState share the (flag, x, y, z) signature.
    */
   // SoundPlayer passes (not streaming, loop limit, loop start, loop end: the header int it keeps as channelCount and its own loop lines end a pass at) once the header is read.
   void updateState(boolean flag, int x, int y, int z);

   /** What the device reports about the data fed to it (SoundPlayer waits on ACTIVE and DONE). */
   LoadStatus getHeadStatus();

   void setBlocked(boolean blocked);

   void clearPending();

   boolean isReady();

   void removeListener(Callback listener);

   /**
    * readInto, readFrom and readNext each take only a ByteBuffer2.
    */
   void readInto(ByteBuffer2 buffer);

   void addCallback(Callback listener);

   void clearQueue();

   void removeCallback(Callback listener);

   LinkNode getSecondaryLink();

   int getOffset(int index);

   /** The format of the decoded samples (the sound stream is made with it). */
   SampleType getSampleType();

   int getLength(int index);

   int getPosition(int index);

   int getLimit(int index);

   int getStride(int index);

   int getMask(int index);

   SampleType getNextSampleType();

   SampleType getDefaultSampleType();

   void refreshState(boolean flag, int x, int y, int z);

   boolean isClosed();

   /** The channel layout of the decoded samples (the sound stream is made with it). */
   ChannelMode getCurrentMode();

   void insertFirst(int index, SampleType type, ChannelMode mode, int value);

   void insertLast(int index, SampleType type, ChannelMode mode, int value);

   void insertBefore(int index, SampleType type, ChannelMode mode, int value);

   /** Sample frames the device can take now; SoundPlayer reads a block only when it is above 0. */
   int getCapacity();

   ByteBuffer2 peekBufferAt(int index);

   boolean isConnected();

   /** Byte length to sample frames (SoundPlayer: a voice's length, the buffer size). */
   int lookupIndex(int index);

   void readFrom(ByteBuffer2 buffer);

   void readNext(ByteBuffer2 buffer);

   void flush();

   void applyState(boolean flag, int x, int y, int z);
}
