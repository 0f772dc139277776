/*
 * Writes and reads length-prefixed strings through a shared HuffmanCodec, and holds several static
 * script handlers and a model-cache reset. A string becomes Windows-1252 bytes, its byte count is
 * written as a smart value, and handler.write packs the bytes into buffer.data at the current
 * position. Reading reverses this with handler.read and TextUtil.decodeWindows1252. handler is
 * static and is set only through setHandler, which must run before any string is written or read.
 * The script handlers pop their arguments from a ScriptState's stacks or push results onto them.
 */
package unnamed;

public class PacketWriter {
   static HuffmanCodec handler;
   /** The texture definitions, made by the start-up loader. */
   public static LocDefinitionTable defaultCache;

   /**
    * Returns how many bytes the call added: the smart length prefix plus the packed data, measured
    * as the position after minus the position before.
    */
   public static int writeStringPrefixed(ByteBuffer2 buffer, String text) {
      int start = buffer.position * 1704009187;
      byte[] bytes = ResourceCache2.encodeWindows1252Bytes(text, -1572559824);
      buffer.writeSmart(bytes.length, 1176731745);
      buffer.position += handler.write(bytes, 0, bytes.length, buffer.data, 1704009187 * buffer.position, 1282937833) * 229576651;
      return buffer.position * 1704009187 - start;
   }

   /**
    * Identical to writeStringPrefixed; only the constant passed to writeSmart differs.
    */
   public static int writeStringPrefixedAlt(ByteBuffer2 buffer, String text) {
      int start = buffer.position * 1704009187;
      byte[] bytes = ResourceCache2.encodeWindows1252Bytes(text, -1572559824);
      buffer.writeSmart(bytes.length, 1468095516);
      buffer.position += handler.write(bytes, 0, bytes.length, buffer.data, 1704009187 * buffer.position, 1282937833) * 229576651;
      return buffer.position * 1704009187 - start;
   }

   public static String readString(ByteBuffer2 buffer) {
      // readString and readText both cap a string at 32767 bytes.
      return readCappedString(buffer, 32767);
   }

   public static String readText(ByteBuffer2 buffer) {
      return readCappedString(buffer, 32767);
   }

   public static void setHandler(HuffmanCodec newHandler) {
      handler = newHandler;
   }

   /**
    * Reads a smart length and caps it at maxLength, so a larger prefix decodes only maxLength
    * bytes. It unpacks those bytes into a fresh array and decodes them. Any Exception, including
    * the NullPointerException when setHandler was never called, returns the fixed string "Cabbage"
    * instead of propagating. If handler.read fails, the position stays just after the length
    * prefix.
    */
   static String readCappedString(ByteBuffer2 buffer, int maxLength) {
      try {
         int length = buffer.readSmartOffset2(-1714950861);
         if(length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         buffer.position += handler.read(buffer.data, 1704009187 * buffer.position, bytes, 0, length, -146848157) * 229576651;
         return TextUtil.decodeWindows1252(bytes, 0, length, 2002156997);
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   /**
    * Same as readCappedString apart from the constants passed to the buffer, the codec and the
    * decoder.
    */
   static String readCappedStringAlt(ByteBuffer2 buffer, int maxLength) {
      try {
         int length = buffer.readSmartOffset2(-1409945676);
         if(length > maxLength) {
            length = maxLength;
         }

         byte[] bytes = new byte[length];
         buffer.position += handler.read(buffer.data, 1704009187 * buffer.position, bytes, 0, length, 312745691) * 229576651;
         return TextUtil.decodeWindows1252(bytes, 0, length, -501326);
      } catch (Exception e) {
         return "Cabbage";
      }
   }

   /**
    * Stores cycle, after its multiplier, in AnimFrameSet.cycleKey, then purges the large and then
    * the small model cache. Each purge holds only its own cache's lock.
    */
   public static void resetSyncState(int cycle, int unused) {
      try {
         AnimFrameSet.cycleKey = 2133046845 * cycle;
         synchronized(AnimFrameSet.largeModelCache) {
            AnimFrameSet.largeModelCache.purgeTable(-1825950181);
         }

         synchronized(AnimFrameSet.smallModelCache) {
            AnimFrameSet.smallModelCache.purgeTable(-1702493588);
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "hy.o(" + ')');
      }
   }

   /**
    * Takes three strings and two ints from the tops of the stacks and passes them to
    * OverlayData.sendMessage. The second int counts as true only when it equals 1, so 2 gives
    * false.
    */
   static final void runDialog(ScriptState state, int unused) {
      try {
         state.objectStackSize -= -2113479139;
         state.intStackSize -= -996856566;
         OverlayData.sendMessage((String)state.stringStack[state.objectStackSize * -237077345], (String)state.stringStack[state.objectStackSize * -237077345 + 1], state.intStack[state.intStackSize * 2086400589], 1 == state.intStack[state.intStackSize * 2086400589 + 1], (String)state.stringStack[state.objectStackSize * -237077345 + 2], (byte)84);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "hy.amo(" + ')');
      }
   }

   /**
    * Reads three ints. The first two are packed as first << 16 | second (5 and 3 give 0x50003) and
    * sent to ListNode.sendWidgetAction with action 9, the third int and an empty string.
    */
   static final void runPlaySound(ScriptState state, int unused) {
      try {
         state.intStackSize -= 652198799;
         ListNode.sendWidgetAction(9, state.intStack[state.intStackSize * 2086400589] << 16 | state.intStack[state.intStackSize * 2086400589 + 1], state.intStack[state.intStackSize * 2086400589 + 2], "", 1649055365);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "hy.ard(" + ')');
      }
   }

   /**
    * Pushes KeyState.fps twice and then the constant 1, so 1 ends on top.
    */
   static final void pushDefaultInts(ScriptState state, int unused) {
      try {
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1999988467 * KeyState.fps;
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1999988467 * KeyState.fps;
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "hy.awj(" + ')');
      }
   }

   static final void pushItemCount(ScriptState state, int unused) {
      try {
         // When useSecondary is set, secondaryFrame is read, otherwise primaryFrame.
         NpcDefinition definition = (state.useSecondary?state.secondaryFrame:state.primaryFrame).location;
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 2003669791 * definition.tileX;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "hy.pr(" + ')');
      }
   }

   /**
    * Always throws Error, which the RuntimeException handler does not catch, so the class is used
    * only through its static members.
    */
   PacketWriter() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "hy.<init>(" + ')');
      }
   }

   /**
    * Pops a value and subtracts 1. Only popped values 1 to 10 (index 0 to 9) reach
    * Constants.setBlockData. Any other value throws a RuntimeException, which the catch block
    * passes through SegmentState.wrapException.
    */
   static final void executeSwitch(NpcDefinition definition, byte[] first, byte[] second, ScriptState state, byte unused) {
      try {
         int index = state.intStack[(state.intStackSize -= 1649055365) * 2086400589] - 1;
         if(index >= 0 && index <= 9) {
            Constants.setBlockData(definition, index, first, second, state, 2078513530);
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "hy.kk(" + ')');
      }
   }
}
