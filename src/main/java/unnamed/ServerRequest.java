/*
 * Sends one slot-action packet for a SlotType2 source, and hosts a few script-stack operations.
 * Each of the four send methods builds a PacketType.slotAction packet with the connection's
 * cipher. Each writes the source's id with writeNegByte and enqueues the packet on
 * client.connection. sendSelect is the send method that PacketDispatch's flush loops call. The
 * remaining static methods pop operands from a ScriptState or decode a SpawnInfo from a buffer.
 */
package unnamed;

public class ServerRequest implements PacketSender2 {
	/** Made by the start-up loader. */
	static ConfigCache configCache;

   static String text;
   final SlotType2 source;
   public static ConfigCache window;

   @Override
   public void sendFirst() {
      // Needs client.connection to be set. flushQueue checks this before it calls
      // sendSelect.
      OutgoingPacket packet = ActionType.createLoader(PacketType.slotAction, client.connection.cipher, (byte) 91);
      packet.buffer.writeNegByte(source.getIdFor(1114811667), -1726201751);
      client.connection.enqueue(packet, (short) 8509);
   }

   ServerRequest(SlotType2 source) {
       try {
           // source is final and set only here; every send method reads its id at send time, not
           // at construction.
           this.source = source;
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("sr.<init>(").append(')').toString());
       }
   }

   @Override
   public void sendSecond() {
      // Builds the same packet as sendFirst and likewise needs client.connection to be non-null.
      OutgoingPacket packet = ActionType.createLoader(PacketType.slotAction, client.connection.cipher, (byte) 15);
      packet.buffer.writeNegByte(source.getIdFor(-1719474111), -1726201751);
      client.connection.enqueue(packet, (short) -8087);
   }

   @Override
   public void sendSelect(int unused) {
      try {
         // Unlike the other send methods, failures here are wrapped; this is the path taken when
         // PacketDispatch drains its queue.
         OutgoingPacket packet = ActionType.createLoader(PacketType.slotAction, client.connection.cipher, (byte) 33);
         packet.buffer.writeNegByte(source.getIdFor(-1206079570), -1726201751);
         client.connection.enqueue(packet, (short) 22124);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("sr.v(").append(')').toString());
      }
   }

   @Override
   public void sendThird() {
      OutgoingPacket packet = ActionType.createLoader(PacketType.slotAction, client.connection.cipher, (byte) 36);
      packet.buffer.writeNegByte(source.getIdFor(2141365922), -1726201751);
      client.connection.enqueue(packet, (short) 8288);
   }

   static final void dispatchCommand(ScriptState state, int unused) {
       try {
           int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
           // The id's bits above 16 index KeyCodec.groups, while the whole id goes to
           // AbstractEngine.resolve; an upper part outside the array throws and is wrapped.
           Dispatcher.resetTargetState(AbstractEngine.resolve(id, 1211148952), KeyCodec.groups[id >> 16], state, (byte) -1);
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("sr.dc(").append(')').toString());
       }
   }

   static final void triggerEvent(ScriptState state, int unused) {
       try {
           // Pops one int and passes it to clearGroupEffects; nothing is pushed back.
           TrackedUpdater.cache.clearGroupEffects(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], 655048106);
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("sr.tr(").append(')').toString());
       }
   }

   // Pushes value increased by the given percentage.
   static final void scaleValue(ScriptState state, int unused) {
       try {
           state.intStackSize -= -996856566;
           // Both operands are widened to long so value * scale cannot overflow before the
           // division. With value 200 and scale 15 the result is 200*15/100 + 200 = 230. With
           // value 7 and scale 50 it is 3 + 7 = 10, because the division truncates. The final cast
           // keeps only the low 32 bits.
           long value = state.intStack[2086400589 * state.intStackSize];
           long scale = state.intStack[state.intStackSize * 2086400589 + 1];
           state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = (int)(value * scale / 100L + value);
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("sr.aba(").append(')').toString());
       }
   }

   public static SpawnInfo readSpawnInfo(ByteBuffer2 buffer, int unused) {
       try {
           // Fields are read in a fixed order: the id, two unsigned-byte indices into the type
           // tables, then x and y; an index past a table's end throws and is wrapped.
           int bigId = buffer.readBigSmart2(-1935637507);
           GameContext context = KeyType.getTypes(-1624966736)[buffer.readUnsignedByte(-670266698)];
           Canvas2 canvas = ShapeTypes.getTypes(1938917145)[buffer.readUnsignedByte(-1660610538)];
           int x = buffer.readShortSigned2((byte) 8);
           int y = buffer.readShortSigned2((byte) 8);
           return new SpawnInfo(bigId, context, canvas, x, y);
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("sr.v(").append(')').toString());
       }
   }
}
