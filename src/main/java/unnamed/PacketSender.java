/*
 * Queues outgoing packets and writes them to a connection in batches. Each enqueue method appends
 * a packet to the queue, records its length from the packet buffer's position, rewinds that buffer
 * and adds to a running byte total. The flush methods copy queued packets, in order, into one
 * staging buffer until the next one does not fit, write that buffer to the stream and recycle the
 * packets sent. Byte counters are sampled every 50 client cycles, and a daemon HostPinger thread
 * started by the constructor is given the host whenever a stream is bound or dropped. Many int
 * fields hold values multiplied by fixed constants and are read back the same way.
 */
package unnamed;

import java.io.IOException;

public class PacketSender {
   boolean active;
   /**
    * Scaled total of bytes in queued packets. Each enqueue adds -1168047697 * length and each
    * flushed packet subtracts the same amount, so the total returns to zero when the queue drains;
    * both clear methods set it to 0.
    */
   public int queuedBytes;
   public boolean stopped;
   /**
    * Only the constructor writes flushCount, chunkIndex, active and stopped, and nothing here
    * reads them.
    */
   ServerPacket lastPacket;
   /**
    * Staging buffer refilled from position 0 on every flush; the length of its data array bounds
    * how much one flush can send.
    */
   ByteBuffer2 buffer;
   PacketBuffer pool;
   ServerPacket secondLastPacket;
   ServerPacket thirdLastPacket;
   /**
    * Packets waiting to be sent, in enqueue order; the flush methods take them from the front.
    */
   CacheStore queue;
   /**
    * Null when no connection is bound; the flush methods then do nothing and leave the queue
    * intact.
    */
   Connection stream;
   int chunkIndex;
   /**
    * Scaled running count of bytes written, copied into lastBytesPerWindow and reset every 50
    * cycles.
    */
   int bytesSent;
   int lastWindowBytes;
   /**
    * Runs on its own daemon thread started by the constructor. The bind methods pass it the host,
    * and the detach, close and drop methods pass null.
    */
   HostPinger worker;
   public SeededRandom cipher;
   int bytesWindow;
   /**
    * Set to 0 after every write by a flush method.
    */
   public int pendingBytes;
   SeededRandom spareWriter;
   static final int BUFFER_CAPACITY = 15000;
   ServerPacket currentPacket;
   int lastBytesPerWindow;
   int flushCount;
   // Stored scaled: the length of the packet being read is packetSize * -838541501; -1 and -2
   // stand for a length byte or short still to come.
   public int packetSize;
   // Stored scaled: bytes received, counted in steps of 4654125.
   public int receivedBytes;
   // Stored scaled: cycles since bytes last arrived, idleCycles * -1775870943; reset to 0 whenever
   // bytes arrive.
   public int idleCycles;
   // True while the first byte of the next opcode is still to be read.
   public boolean opcodePending = true;
   // Set when a write failed or the connection was dropped; the game loop handles it once and
   // clears it, and keep-alive polls skip this sender meanwhile.
   public boolean connectionLost;

   final void clearQueueTry(byte unused) {
      try {
         this.queue.clear(911797315);
         this.queuedBytes = 0;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "af.v(" + ')');
      }
   }

   public final void enqueueTail(OutgoingPacket packet) {
      this.queue.addLast(packet, 1350643597);
      // The length is taken from how far the packet was written, then the position is rewound, so
      // a packet must be fully written before it is queued; bytes added later are not counted.
      // enqueueLast, enqueueFirst, enqueueNext and enqueue all append at the tail in the same way.
      packet.length = -1345432165 * packet.buffer.position;
      packet.buffer.position = 0;
      this.queuedBytes += -1168047697 * packet.length;
   }

   void updateWindow(byte unused) {
      try {
         // Runs its body only when client.cycle is a multiple of 50, such as 0, 50 or 100, so the
         // last* fields hold the totals of the previous 50-cycle window; updateWindowStats does
         // the same without wrapping.
         if (0 == client.cycle % 50) {
            this.lastBytesPerWindow = 1671292223 * this.bytesSent;
            this.bytesSent = 0;
            this.lastWindowBytes = 1043219467 * this.bytesWindow;
            this.bytesWindow = 0;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "af.a(" + ')');
      }
   }

   public final void enqueueLast(OutgoingPacket packet) {
      this.queue.addLast(packet, 1851868491);
      packet.length = -1345432165 * packet.buffer.position;
      packet.buffer.position = 0;
      this.queuedBytes += -1168047697 * packet.length;
   }

   public final void enqueueFirst(OutgoingPacket packet) {
      this.queue.addLast(packet, 1467591448);
      packet.length = -1345432165 * packet.buffer.position;
      packet.buffer.position = 0;
      this.queuedBytes += -1168047697 * packet.length;
   }

   public final void enqueueNext(OutgoingPacket packet) {
      this.queue.addLast(packet, 920525019);
      packet.length = -1345432165 * packet.buffer.position;
      packet.buffer.position = 0;
      this.queuedBytes += -1168047697 * packet.length;
   }

   void bindStream(Connection connection, String host, int unused) {
      try {
         this.stream = connection;
         // Points the pinger at the same host as the stream; attach does the same without
         // wrapping.
         this.worker.setHostname(host, 389185067);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "af.n(" + ')');
      }
   }

   void attach(Connection connection, String host) {
      this.stream = connection;
      this.worker.setHostname(host, -615292674);
   }

   final void clearQueue() {
      this.queue.clear(911797315);
      this.queuedBytes = 0;
   }

   // Packs as many queued packets as fit into the buffer and writes them in one go.
   public final void flush(short unused) throws IOException {
      try {
         // Nothing is sent and the queue is kept while there is no stream or no queued bytes.
         if (null != this.stream && 1201624951 * this.queuedBytes > 0) {
            this.buffer.position = 0;

            OutgoingPacket packet;
            // Takes packets strictly from the front and stops at the first one that does not fit
            // the buffer's remaining space, so order is kept and later, smaller packets wait.
            // Packets not sent stay queued for the next flush.
            while (null != (packet = (OutgoingPacket)this.queue.peekFirst(-1042731366))) {
               if (packet.length * 794509657 > this.buffer.data.length - this.buffer.position * 1704009187) {
                  break;
               }

               this.buffer.writeBytes(packet.buffer.data, 0, 794509657 * packet.length, 869854803);
               this.queuedBytes -= -1168047697 * packet.length;
               // Each sent packet is unlinked from the queue before its buffer is released and the
               // packet recycled, so it is never copied twice.
               packet.unlink(-595587098);
               packet.buffer.release((byte)95);
               packet.recycle((short)-9761);
            }

            // One write carries every packet copied in this pass. An IOException from it reaches
            // the caller after those packets have already left the queue.
            this.stream.write(this.buffer.data, 0, this.buffer.position * 1704009187, 847687281);
            this.bytesSent = this.bytesSent + -2001579851 * this.buffer.position;
            this.pendingBytes = 0;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "af.t(" + ')');
      }
   }

   public final void flushPending() throws IOException {
      // Same flush as flush(short) without exception wrapping, as are flushNow, flushChunks,
      // flushFully and flushBlock.
      if (null != this.stream && 1201624951 * this.queuedBytes > 0) {
         this.buffer.position = 0;

         OutgoingPacket packet;
         while (null != (packet = (OutgoingPacket)this.queue.peekFirst(-201219478))) {
            if (packet.length * 794509657 > this.buffer.data.length - this.buffer.position * 1704009187) {
               break;
            }

            this.buffer.writeBytes(packet.buffer.data, 0, 794509657 * packet.length, -883240246);
            this.queuedBytes -= -1168047697 * packet.length;
            packet.unlink(-595587098);
            packet.buffer.release((byte)50);
            packet.recycle((short)-3936);
         }

         this.stream.write(this.buffer.data, 0, this.buffer.position * 1704009187, -841129121);
         this.bytesSent = this.bytesSent + -2001579851 * this.buffer.position;
         this.pendingBytes = 0;
      }
   }

   void updateWindowStats() {
      if (0 == client.cycle % 50) {
         this.lastBytesPerWindow = 1671292223 * this.bytesSent;
         this.bytesSent = 0;
         this.lastWindowBytes = 1043219467 * this.bytesWindow;
         this.bytesWindow = 0;
      }
   }

   void detach() {
      // Closes and forgets the stream if there is one; the pinger's host is cleared even when
      // there was none. closeStream does the same with wrapping.
      if (this.stream != null) {
         this.stream.close((byte)-66);
         this.stream = null;
      }

      this.worker.setHostname(null, 1822078777);
   }

   public final void flushNow() throws IOException {
      if (null != this.stream && 1201624951 * this.queuedBytes > 0) {
         this.buffer.position = 0;

         OutgoingPacket packet;
         while (null != (packet = (OutgoingPacket)this.queue.peekFirst(-2025516689))) {
            if (packet.length * 794509657 > this.buffer.data.length - this.buffer.position * 1704009187) {
               break;
            }

            this.buffer.writeBytes(packet.buffer.data, 0, 794509657 * packet.length, 68504023);
            this.queuedBytes -= -1168047697 * packet.length;
            packet.unlink(-595587098);
            packet.buffer.release((byte)14);
            packet.recycle((short)22206);
         }

         this.stream.write(this.buffer.data, 0, this.buffer.position * 1704009187, 661004034);
         this.bytesSent = this.bytesSent + -2001579851 * this.buffer.position;
         this.pendingBytes = 0;
      }
   }

   public final void flushChunks() throws IOException {
      if (null != this.stream && 1201624951 * this.queuedBytes > 0) {
         this.buffer.position = 0;

         OutgoingPacket packet;
         while (null != (packet = (OutgoingPacket)this.queue.peekFirst(-1790018763))) {
            if (packet.length * 794509657 > this.buffer.data.length - this.buffer.position * 1704009187) {
               break;
            }

            this.buffer.writeBytes(packet.buffer.data, 0, 794509657 * packet.length, -1801277130);
            this.queuedBytes -= -1168047697 * packet.length;
            packet.unlink(-595587098);
            packet.buffer.release((byte)54);
            packet.recycle((short)-8623);
         }

         this.stream.write(this.buffer.data, 0, this.buffer.position * 1704009187, -38155758);
         this.bytesSent = this.bytesSent + -2001579851 * this.buffer.position;
         this.pendingBytes = 0;
      }
   }

   public Connection getStream(int unused) {
      try {
         return this.stream;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "af.b(" + ')');
      }
   }

   public final void flushFully() throws IOException {
      if (null != this.stream && 1201624951 * this.queuedBytes > 0) {
         this.buffer.position = 0;

         OutgoingPacket packet;
         while (null != (packet = (OutgoingPacket)this.queue.peekFirst(-870540080))) {
            if (packet.length * 794509657 > this.buffer.data.length - this.buffer.position * 1704009187) {
               break;
            }

            this.buffer.writeBytes(packet.buffer.data, 0, 794509657 * packet.length, -670914090);
            this.queuedBytes -= -1168047697 * packet.length;
            packet.unlink(-595587098);
            packet.buffer.release((byte)115);
            packet.recycle((short)-25299);
         }

         this.stream.write(this.buffer.data, 0, this.buffer.position * 1704009187, -17874048);
         this.bytesSent = this.bytesSent + -2001579851 * this.buffer.position;
         this.pendingBytes = 0;
      }
   }

   void clearStream() {
      // Forgets the stream without closing it and clears the pinger's host; dropStream and
      // releaseStream do the same.
      this.stream = null;
      this.worker.setHostname(null, 68264449);
   }

   void dropStream(int unused) {
      try {
         this.stream = null;
         this.worker.setHostname(null, 6115475);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "af.y(" + ')');
      }
   }

   void closeStream(byte unused) {
      try {
         if (this.stream != null) {
            this.stream.close((byte)-125);
            this.stream = null;
         }

         this.worker.setHostname(null, -841171454);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "af.e(" + ')');
      }
   }

   // Same as hash * 31 + encoded character, over the whole sequence.
   public static int hashString(CharSequence text, int unused) {
      try {
         // Overflow wraps in int arithmetic and empty text gives 0. Each character goes through
         // PlayerMover.encodeChar before it is added.
         int length = text.length();
         int hash = 0;

         for (int i = 0; i < length; i++) {
            hash = (hash << 5) - hash + PlayerMover.encodeChar(text.charAt(i), -1786027333);
         }

         return hash;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "af.j(" + ')');
      }
   }

   /**
    * Works in place on the int stack; because the stored size is scaled, the top slot is
    * intStackSize * 2086400589 - 1.
    */
   static final void remapIndex(ScriptState state, byte unused) {
      try {
         // Replaces the top of the int stack with the clan settings' name-sorted member index at
         // that index and leaves the stack size unchanged. An out-of-range index throws and is wrapped.
         state.intStack[state.intStackSize * 2086400589 - 1] = state.owner.getSortedIndices(1831761377)[state.intStack[state.intStackSize * 2086400589 - 1]];
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "af.aal(" + ')');
      }
   }

   public final void enqueue(OutgoingPacket packet, short unused) {
      try {
         this.queue.addLast(packet, 1644149388);
         packet.length = -1345432165 * packet.buffer.position;
         packet.buffer.position = 0;
         this.queuedBytes += -1168047697 * packet.length;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "af.h(" + ')');
      }
   }

   void releaseStream() {
      this.stream = null;
      this.worker.setHostname(null, -1369862668);
   }

   public final void flushBlock() throws IOException {
      if (null != this.stream && 1201624951 * this.queuedBytes > 0) {
         this.buffer.position = 0;

         OutgoingPacket packet;
         while (null != (packet = (OutgoingPacket)this.queue.peekFirst(-516603421))) {
            if (packet.length * 794509657 > this.buffer.data.length - this.buffer.position * 1704009187) {
               break;
            }

            this.buffer.writeBytes(packet.buffer.data, 0, 794509657 * packet.length, 171907258);
            this.queuedBytes -= -1168047697 * packet.length;
            packet.unlink(-595587098);
            packet.buffer.release((byte)41);
            packet.recycle((short)3494);
         }

         this.stream.write(this.buffer.data, 0, this.buffer.position * 1704009187, 210788552);
         this.bytesSent = this.bytesSent + -2001579851 * this.buffer.position;
         this.pendingBytes = 0;
      }
   }

   PacketSender() {
      try {
         // Starts with an empty queue and no stream, so a connection must be bound before any
         // flush writes anything.
         this.queue = new CacheStore();
         this.queuedBytes = 0;
         this.buffer = new ByteBuffer2(1700);
         this.pool = new PacketBuffer(15000);
         this.currentPacket = null;
         this.flushCount = 0;
         this.active = true;
         this.chunkIndex = 0;
         this.pendingBytes = 0;
         this.stopped = false;
         this.worker = new HostPinger();
         // The pinger thread is a daemon, so it does not keep the JVM alive, and it runs at
         // priority 1, the lowest Java allows.
         Thread thread = new Thread(this.worker);
         thread.setDaemon(true);
         thread.setPriority(1);
         thread.start();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "af.<init>(" + ')');
      }
   }

   /**
    * Drops every queued packet, empties the outgoing buffer and has the next read start at an
    * opcode's first byte, so a new session starts clean.
    */
   final void resetBuffers(byte guard) {
      // clearQueue also zeroes queuedBytes, so no flush sends anything until new packets are
      // queued.
      this.clearQueue();
      this.buffer.position = 0;
      this.opcodePending = true;
   }

   /**
    * Wraps the freshly opened socket and makes it this sender's stream; the pinger follows host.
    */
   final void connect(java.net.Socket socket, String host, int guard) throws IOException {
      // Opens the connection with BUFFER_CAPACITY (15000) as its size argument and binds it
      // through bindStream.
      this.bindStream(ConfigCache.openConnection(socket, BUFFER_CAPACITY, (byte) 0), host, guard);
   }

   /**
    * The tile grids of the world this connection shows (Constants.initWidgets resets their tile
    * animations once): the tiles of the scene in view; this client keeps no second grid.
    */
   SceneGrids getActiveContext(int guard) {
      // Builds a new SceneGrids from the current scene's tiles on every call, with null in the
      // second slot.
      return new SceneGrids(client.scene.getScene(guard).tiles, null);
   }
}
