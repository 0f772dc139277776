/*
 * Holds a small shared queue of pending outgoing senders, plus a few script-stack operations.
 * Every enqueue method hands a PacketSender2 to addBounded, either directly or wrapped in an
 * ErrorReport, ActionSender or ServerRequest. addBounded trims pendingQueue before appending.
 * flushQueue and flushQueueAlt later drain the queue by polling each entry and calling sendSelect,
 * but only while the game state check passes and client.connection is set. Entries added while
 * that gate is closed wait there, and the oldest are discarded as new ones arrive. The remaining
 * static methods pop operands from a ScriptState's stacks and forward them.
 */
package unnamed;

import java.util.LinkedList;

public class PacketDispatch {

   /**
    * Raw, unsynchronized list shared by all the enqueue methods and both flush methods; it holds
    * PacketSender2 entries, which the flush loops cast back on poll.
    */
   static LinkedList pendingQueue = new LinkedList<>();

   /**
    * The Java runtime the client runs on, vendor and version (the pair FileStore2.reportError
    * sends), written into every ErrorReport.
    */
   static String clientInfo = runtimeInfo();

   /**
    * Reading a system property can throw, for instance a SecurityException under a restrictive
    * security manager; any exception yields the fixed fallback string instead.
    */
   static String runtimeInfo() {
      try {
         return System.getProperty("java.vendor") + " " + System.getProperty("java.version");
      } catch (Exception e) {
         return "Unknown 1.1";
      }
   }

   public static void enqueueFrame(StateSender state) {
      addBounded(state);
   }

   public static void enqueueMessage(StateSender state) {
      addBounded(state);
   }

   public static void enqueueUpdate(StateSender state) {
      addBounded(state);
   }

   public static void enqueueError(Context context, String text, int code, Throwable cause) {
      addBounded(new ErrorReport(context, text, code, cause));
   }

   public static void enqueueNotice(StateSender state) {
      addBounded(state);
   }

   public static void enqueueIndex(int index) {
      addBounded(new ActionSender(index));
   }

   /**
    * Always throws: Error is not a RuntimeException, so the catch never runs and the Error
    * propagates, leaving only the static members usable.
    */
   PacketDispatch() throws Throwable {
       try {
           throw new Error();
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("sq.<init>(").append(')').toString());
       }
   }

   public static void enqueueRequest(SlotType2 slot) {
      addBounded(new ServerRequest(slot));
   }

   public static void enqueueSlot(int index) {
      addBounded(new ActionSender(index));
   }

   public static void enqueueRequestR(SlotType2 slot) {
      addBounded(new ServerRequest(slot));
   }

   public static void enqueueCount(int index) {
      addBounded(new ActionSender(index));
   }

   public static void enqueueRequestC(SlotType2 slot) {
      addBounded(new ServerRequest(slot));
   }

   public static void enqueueRequestL(SlotType2 slot) {
      addBounded(new ServerRequest(slot));
   }

   public static void enqueueFault(Context context, String text, int code, Throwable cause) {
      addBounded(new ErrorReport(context, text, code, cause));
   }

   public static void enqueueFailure(Context context, String text, int code, Throwable cause) {
      addBounded(new ErrorReport(context, text, code, cause));
   }

   // Drops the oldest entries so the pending queue stays small.
   static void addBounded(PacketSender2 sender) {
      // Trimming happens before the add, so after a call the queue holds at most 11 entries: with
      // 12 present, two are removed to reach 10 and then one is added.
      while (pendingQueue.size() > 10) {
         pendingQueue.remove();
      }

      pendingQueue.add(sender);
   }

   static void addBoundedCopy(PacketSender2 sender) {
      while (pendingQueue.size() > 10) {
         pendingQueue.remove();
      }

      pendingQueue.add(sender);
   }

   // Sends every pending request once the client is in state 6 or 7 and has a connection.
   public static void flushQueue() {
      // When this check fails the queue is left untouched, so its entries wait for a later call.
      if ((6 == client.gameState * 2088456883 || 7 == 2088456883 * client.gameState) && null != client.connection) {
         PacketSender2 sender;
         do {
            // poll returns null on an empty queue, which is the only normal exit from this loop;
            // if sendSelect throws, the entries not yet polled stay queued.
            sender = (PacketSender2)pendingQueue.poll();
            if (null == sender) {
               return;
            }

            sender.sendSelect(1500996623);
         } while(0 == 0);
      }

   }

   public static void flushQueueAlt() {
      if ((6 == client.gameState * 2088456883 || 7 == 2088456883 * client.gameState) && null != client.connection) {
         PacketSender2 sender;
         do {
            sender = (PacketSender2)pendingQueue.poll();
            if (null == sender) {
               return;
            }

            sender.sendSelect(-246983575);
         } while(0 == 0);
      }

   }

   static final void runEvent(ScriptState state, int unused) {
       try {
           // useSecondary decides whose location and region are passed on.
           WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
           HostPinger.setToggled(frame.location, frame.region, state, -1750330276);
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("sq.ev(").append(')').toString());
       }
   }

   static final void applyOp(NpcDefinition npc, ModelList models, ScriptState state, int unused) {
       try {
           // The first pop gives value and the second gives count, so a script pushes count before
           // value.
           int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
           int count = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
           // Only counts 1 to 10 are applied, as zero-based slots 0 to 9; a count of 3 writes
           // value into slot 2, and any other count is popped and ignored.
           if (count >= 1 && count <= 10) {
               npc.setIntParam(count - 1, value, (byte) 57);
           }
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("sq.jf(").append(')').toString());
       }
   }

   static final void evalStringOp(ScriptState state, byte unused) {
       try {
           String text = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
           // One decrement lowers intStackSize past both int operands, which sit in adjacent slots
           // with first below fontId.
           state.intStackSize -= -996856566;
           int first = state.intStack[2086400589 * state.intStackSize];
           int fontId = state.intStack[state.intStackSize * 2086400589 + 1];
           ArrayUtil metrics = ArrayUtil.load(FontLoader.archive, fontId, 0, -2039034682);
           // The line count is pushed back, so the op consumes one string and two ints and leaves
           // one int.
           state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = metrics.countLines(text, first, CollisionMap.nameModels, -1069826160);
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("sq.acv(").append(')').toString());
       }
   }

   public static AuthState getActiveState(int unused) {
       try {
           // Falls back to AuthState.NONE when QueuedEventSink.activeSource is null, so a null
           // state is never returned.
           if (QueuedEventSink.activeSource == null) {
               return AuthState.NONE;
           } else {
               return QueuedEventSink.activeSource;
           }
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("sq.p(").append(')').toString());
       }
   }
}
