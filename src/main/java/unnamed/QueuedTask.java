/*
 * Keeps a keyed set of pending tasks and moves them through two static pools. Each task is found
 * or made by lookupOrCreate from a kind, held in the top 8 key bits, and an id held below it.
 * enqueueDelayed stamps a task with a due time 500 ms ahead and appends it to releasedPool. detach
 * sets the stamp's top bit and, for a task with no due time, appends it to readyPool. The many
 * queue helpers only pick a kind and call one of these two; the value-carrying ones fill valueX,
 * valueY, sizeY or text after detach. takeReady drains readyPool first and then due entries of
 * releasedPool.
 */
package unnamed;

public class QueuedTask extends LinkNode {
   /**
    * Set by the text helpers after detach; a later call for the same kind and id replaces the
    * string on the same task.
    */
   String text;
   static final int KIND_SEVENTEEN = 17;
   /**
    * Stored scaled: writers multiply the size by -1743553861.
    */
   int sizeY;
   static final int KIND_TWENTY_TWO = 22;
   /**
    * Holds tasks whose stamp had no due time when they were detached; takeReady serves these
    * before anything in releasedPool.
    */
   static NodeList2 readyPool = new NodeList2();
   static final int KIND_SEVEN = 7;
   static final int KIND_FIFTEEN = 15;
   static final int KIND_ELEVEN = 11;
   static final int KIND_THREE = 3;
   static final int KIND_TWELVE = 12;
   static final int KIND_TEN = 10;
   static final int KIND_TWO = 2;
   static final int KIND_EIGHT = 8;
   static final int KIND_FOUR = 4;
   static final int KIND_NINE = 9;
   /**
    * Stored scaled by 661271399; applyLinkedValue reads it back by multiplying with -1295632297.
    */
   int valueX;
   /**
    * Each lookupOrCreate variant sets this: false when the key was found, true when a new task was
    * made. applyLinkedValue reads it right after its lookup, so any lookup in between would change
    * what it sees.
    */
   static boolean created;
   /**
    * Stored scaled: writers multiply by -1744685543.
    */
   int valueY;
   // stamp (LinkNode's): due time in its low bits, detached flag in the top bit.
   static final long MIN_STAMP = -9223372036854775808L;
   static final long DELAY_MILLIS = 500L;
   static final int KIND_ONE = 1;
   static final int KIND_FIVE = 5;
   static final int KIND_SIX = 6;
   static final int KIND_FOURTEEN = 14;
   static final int KIND_TWENTY_ONE = 21;
   static final int KIND_THIRTEEN = 13;
   static final long MAX_STAMP = 9223372036854775807L;
   /**
    * Filled by enqueueDelayed at the tail. takeReady only looks at the front entry's due time, so
    * it relies on front entries falling due first.
    */
   static NodeList2 releasedPool = new NodeList2();
   static final int KIND_TWENTY = 20;
   static final int KIND_TWENTY_THREE = 23;
   /**
    * Maps each full key to a single task. Repeated calls with the same kind and id therefore reuse
    * and reschedule one object instead of queuing copies.
    */
   static NodeHashTable lookupTable = new NodeHashTable(16);

   static {
      created = false;
   }

   /**
    * Packs two ints into the id: high goes into bits 32–63, and low is masked to 32 bits so a
    * negative low does not sign-extend over high. For example, low = -1 and high = 2 give the id
    * 0x2_FFFFFFFF before kind 20 is ORed into the top byte.
    */
   public static void queueTimedTwenty(int low, int high) {
      QueuedTask.lookupOrCreate(20, (long)high << 32 | (low & 0xFFFFFFFFL)).enqueueDelayed(564034482);
   }

   // The top bit of the stamp marks the task as detached; a task without a pending time goes straight to the ready pool.
   void detach(int dummy) {
      try {
         // Reads the plain stamp, ORs in Long.MIN_VALUE and stores the result back in scaled form,
         // so the low bits, including any due time, are kept.
         this.stamp = -2432605506953385697L * (this.stamp * -3342956530422656289L | Long.MIN_VALUE);
         // getStamp masks off the top bit, so zero here means enqueueDelayed never set a due time.
         // A task that already has one is not added here; takeReady picks it from releasedPool
         // once it is due.
         if(this.getStamp(-1868127063) == 0L) {
            readyPool.append2(this, (byte)6);
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "amq.ai(" + ')');
      }
   }

   /**
    * Same steps as detach, without the exception wrapping.
    */
   void detachNow() {
      this.stamp = -2432605506953385697L * (this.stamp * -3342956530422656289L | Long.MIN_VALUE);
      if(this.getStamp(-1829369453) == 0L) {
         readyPool.append2(this, (byte) -18);
      }

   }

   /**
    * The flag is stored in valueX as 1 or 0, scaled by 661271399.
    */
   static void queueFlagTwentyThree(int id, boolean flag) {
      QueuedTask task = QueuedTask.lookupOrCreate(23, id);
      task.detach(-1040092587);
      task.valueX = 661271399 * (flag?1:0);
   }

   /**
    * Reads the key back by multiplying with -1217890216061950703 and returns its top 8 bits, the
    * kind given to lookupOrCreate. getKindB through getKindE compute the same value.
    */
   int getKind(int dummy) {
      try {
         return (int)(this.key * -1217890216061950703L >>> 56 & 255L);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "amq.az(" + ')');
      }
   }

   /**
    * Returns the low 56 bits of the read-back key, which is the id part laid out by
    * lookupOrCreate.
    */
   long getKeyLow(int dummy) {
      try {
         return -1217890216061950703L * this.key & 72057594037927935L;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "amq.bo(" + ')');
      }
   }

   int getKindB() {
      return (int)(this.key * -1217890216061950703L >>> 56 & 255L);
   }

   int getKindC() {
      return (int)(this.key * -1217890216061950703L >>> 56 & 255L);
   }

   int getKindD() {
      return (int)(this.key * -1217890216061950703L >>> 56 & 255L);
   }

   int getKindE() {
      return (int)(this.key * -1217890216061950703L >>> 56 & 255L);
   }

   /**
    * Each public single-id helper like this finds or creates the task for its kind and id and sets
    * its due time 500 ms ahead. Helpers sharing a kind differ only in the int they pass to
    * enqueueDelayed.
    */
   public static void queueKindSeven(int id) {
      QueuedTask.lookupOrCreate(7, id).enqueueDelayed(-169444064);
   }

   public static void queueKindSevenB(int id) {
      QueuedTask.lookupOrCreate(7, id).enqueueDelayed(-1748945709);
   }

   public static void queueKindEight(int id) {
      QueuedTask.lookupOrCreate(8, id).enqueueDelayed(-1646218680);
   }

   public static void queueKindSevenC(int id) {
      QueuedTask.lookupOrCreate(7, id).enqueueDelayed(570612972);
   }

   /**
    * Detaches first and then writes the payload. The three values are stored scaled by 661271399,
    * -1744685543 and -1743553861.
    */
   static void queueFourWithValues(int id, int x, int y, int size) {
      QueuedTask task = QueuedTask.lookupOrCreate(4, id);
      task.detach(-444056672);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
      task.sizeY = size * -1743553861;
   }

   public static void queueKindFour(int id) {
      QueuedTask.lookupOrCreate(4, id).enqueueDelayed(-400153234);
   }

   public static void queueKindFourB(int id) {
      QueuedTask.lookupOrCreate(4, id).enqueueDelayed(752875596);
   }

   // Schedules the task to become due after the delay, keeping the detached flag.
   void enqueueDelayed(int dummy) {
      try {
         // Worked example: with Clock.now at 1000, the plain stamp becomes 1500 ORed with the old
         // top bit. Calling this again on the same task rewrites the due time from the new now.
         this.stamp = (Clock.now(40053280) + 500L | this.stamp * -3342956530422656289L & Long.MIN_VALUE) * -2432605506953385697L;
         // The task goes to the tail, so takeReady reaches it only after entries appended earlier.
         releasedPool.append2(this, (byte)93);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "amq.ak(" + ')');
      }
   }

   public static void queueKindTwentyThree(int id) {
      QueuedTask.lookupOrCreate(23, id).enqueueDelayed(1042160526);
   }

   // The key holds the kind in its top 8 bits and the id in the low 56 bits.
   static QueuedTask lookupOrCreate(int kind, long id) {
      // Cleared first so that created reports only this lookup's outcome.
      created = false;
      // Example: kind 7 with id 42 gives the full key 0x0700_0000_0000_002A.
      long fullKey = (long)kind << 56 | id;
      QueuedTask task = (QueuedTask)lookupTable.findNode(fullKey);
      if(null == task) {
         task = new QueuedTask(kind, id);
         // Inserted under the key read back from the stored field, the same form getKind and
         // getKeyLow work on.
         lookupTable.insertNode(task, -1217890216061950703L * task.key);
         created = true;
      }

      return task;
   }

   public static void queueKindSix(int id) {
      QueuedTask.lookupOrCreate(6, id).enqueueDelayed(-919670932);
   }

   long getKeyMasked() {
      return -1217890216061950703L * this.key & 72057594037927935L;
   }

   public static void queueKindThree(int id) {
      QueuedTask.lookupOrCreate(3, id).enqueueDelayed(-159680665);
   }

   public static void queueKindElevenB(int id) {
      QueuedTask.lookupOrCreate(11, id).enqueueDelayed(238585106);
   }

   /**
    * Prefers readyPool. Otherwise it walks releasedPool from the front and returns null as soon as
    * that list is empty or its front task is not yet due.
    */
   static QueuedTask takeReady() {
      QueuedTask ready = (QueuedTask)readyPool.first(988424863);
      if(null != ready) {
         // Both unlink overloads run on the task before it is returned, matching the releasedPool
         // branch.
         ready.unlink(-595587098);
         ready.unlink((byte) -113);
         return ready;
      } else {
         QueuedTask released;
         do {
            released = (QueuedTask)releasedPool.first(1898156988);
            if(null == released) {
               return null;
            }

            // Example: a task queued at now = 1000 is due at 1500. At now = 1499 this returns
            // null; at 1500 the task is removed.
            if(released.getStamp(-1696160771) > Clock.now(-948387480)) {
               return null;
            }

            released.unlink(-595587098);
            released.unlink((byte) 14);
         } while((released.stamp * -3342956530422656289L & Long.MIN_VALUE) == 0L);

         return released;
      }
   }

   static void resetPools() {
      lookupTable.clearAll((byte) -36);
      releasedPool.clear(1079698547);
      readyPool.clear(1079698547);
   }

   /**
    * Every kind-14 helper here uses id 0, so they all share one task.
    */
   static void queueKindFourteen() {
      QueuedTask.lookupOrCreate(14, 0L).enqueueDelayed(-295205459);
   }

   /**
    * Writes text on the one task for kind 2 and this id. A second call with the same id replaces
    * the earlier string rather than queuing another task.
    */
   static void queueTextTwo(int id, String value) {
      QueuedTask task = QueuedTask.lookupOrCreate(2, id);
      task.detach(-2068843231);
      task.text = value;
   }

   static void queueTextTwoB(int id, String value) {
      QueuedTask task = QueuedTask.lookupOrCreate(2, id);
      task.detach(441122538);
      task.text = value;
   }

   static void queueThirteenWithValue(int id, int value) {
      QueuedTask task = QueuedTask.lookupOrCreate(13, id);
      task.detach(-2044108089);
      task.valueX = value * 661271399;
   }

   /**
    * The id is packed from low and high as in queueTimedTwenty; x and y are stored scaled after
    * detach.
    */
   static void queueTwentyWithValuesB(int low, int high, int x, int y) {
      QueuedTask task = QueuedTask.lookupOrCreate(20, (long)high << 32 | (low & 0xFFFFFFFFL));
      task.detach(1758548904);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
   }

   public static void queueKindThreeD(int id) {
      QueuedTask.lookupOrCreate(3, id).enqueueDelayed(484954780);
   }

   /**
    * The payload goes to the single kind-14 task with id 0, so a second call overwrites both x and
    * y.
    */
   static void queueFourteenWithValues(int x, int y) {
      QueuedTask task = QueuedTask.lookupOrCreate(14, 0L);
      task.detach(556704392);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
   }

   public static void queueKindTwentyTwo(int id) {
      QueuedTask.lookupOrCreate(22, id).enqueueDelayed(-1432526833);
   }

   static void queueTextTwoC(int id, String value) {
      QueuedTask task = QueuedTask.lookupOrCreate(2, id);
      task.detach(-343988166);
      task.text = value;
   }

   /**
    * Same payload layout as queueFourWithValues, but under kind 10.
    */
   static void queueTenWithValuesB(int id, int x, int y, int size) {
      QueuedTask task = QueuedTask.lookupOrCreate(10, id);
      task.detach(-1548207247);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
      task.sizeY = size * -1743553861;
   }

   /**
    * Same steps as lookupOrCreate, including the created flag.
    */
   static QueuedTask lookupOrCreateShared(int kind, long id) {
      created = false;
      long fullKey = (long)kind << 56 | id;
      QueuedTask task = (QueuedTask)lookupTable.findNode(fullKey);
      if(null == task) {
         task = new QueuedTask(kind, id);
         lookupTable.insertNode(task, -1217890216061950703L * task.key);
         created = true;
      }

      return task;
   }

   public static void queueTimedTwentyB(int low, int high) {
      QueuedTask.lookupOrCreate(20, (long)high << 32 | (low & 0xFFFFFFFFL)).enqueueDelayed(503816844);
   }

   public static void queueTimedTwentyC(int low, int high) {
      QueuedTask.lookupOrCreate(20, (long)high << 32 | (low & 0xFFFFFFFFL)).enqueueDelayed(287420704);
   }

   /**
    * Plain stamp with the top bit masked off: the due time written by enqueueDelayed.
    */
   long getStampCopy() {
      return this.stamp * -3342956530422656289L & Long.MAX_VALUE;
   }

   static void queueFifteenWithValueB(int id, int value) {
      QueuedTask task = QueuedTask.lookupOrCreate(15, id);
      task.detach(1436215108);
      task.valueX = value * 661271399;
   }

   static void queueTwelveWithValue(int id, int value) {
      QueuedTask task = QueuedTask.lookupOrCreate(12, id);
      task.detach(1534885006);
      task.valueX = 661271399 * value;
   }

   static void queueThirteenWithValueB(int id, int value) {
      QueuedTask task = QueuedTask.lookupOrCreate(13, id);
      task.detach(1835938207);
      task.valueX = value * 661271399;
   }

   public static void queueSeventeen(int low, int high) {
      QueuedTask.lookupOrCreate(17, (long)high << 32 | (low & 0xFFFFFFFFL)).enqueueDelayed(970481103);
   }

   public static void queueTimedTwentyD(int low, int high) {
      QueuedTask.lookupOrCreate(20, (long)high << 32 | (low & 0xFFFFFFFFL)).enqueueDelayed(959190087);
   }

   public static void queueKindFifteen(int id) {
      QueuedTask.lookupOrCreate(15, id).enqueueDelayed(-390391858);
   }

   /**
    * Same steps as lookupOrCreate, including the created flag.
    */
   static QueuedTask lookupOrCreateAlt(int kind, long id) {
      created = false;
      long fullKey = (long)kind << 56 | id;
      QueuedTask task = (QueuedTask)lookupTable.findNode(fullKey);
      if(null == task) {
         task = new QueuedTask(kind, id);
         lookupTable.insertNode(task, -1217890216061950703L * task.key);
         created = true;
      }

      return task;
   }

   static void queueElevenWithValues(int id, int x, int y) {
      QueuedTask task = QueuedTask.lookupOrCreate(11, id);
      task.detach(1199683211);
      task.valueX = 661271399 * x;
      task.valueY = y * -1744685543;
   }

   static void queueEightWithValues(int id, int x, int y, int size) {
      QueuedTask task = QueuedTask.lookupOrCreate(8, id);
      task.detach(1295005776);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
      task.sizeY = size * -1743553861;
   }

   void detachNowB() {
      this.stamp = -2432605506953385697L * (this.stamp * -3342956530422656289L | Long.MIN_VALUE);
      if(this.getStamp(-1963957439) == 0L) {
         readyPool.append2(this, (byte)68);
      }

   }

   public static void queueTimedTwentyE(int low, int high) {
      QueuedTask.lookupOrCreate(20, (long)high << 32 | (low & 0xFFFFFFFFL)).enqueueDelayed(-272667303);
   }

   public static void queueKindTwentyTwoB(int id) {
      QueuedTask.lookupOrCreate(22, id).enqueueDelayed(-57389809);
   }

   /**
    * Same steps as takeReady.
    */
   static QueuedTask takeReadyAlt() {
      QueuedTask ready = (QueuedTask)readyPool.first(1121392867);
      if(null != ready) {
         ready.unlink(-595587098);
         ready.unlink((byte) -59);
         return ready;
      } else {
         QueuedTask released;
         do {
            released = (QueuedTask)releasedPool.first(1444439680);
            if(null == released) {
               return null;
            }

            if(released.getStamp(-2117817543) > Clock.now(-1211174597)) {
               return null;
            }

            released.unlink(-595587098);
            released.unlink((byte) 59);
         } while((released.stamp * -3342956530422656289L & Long.MIN_VALUE) == 0L);

         return released;
      }
   }

   static void queueTextThreeB(int id, String value) {
      QueuedTask task = QueuedTask.lookupOrCreate(3, id);
      task.detach(1902758760);
      task.text = value;
   }

   static void queueTextThree(int id, String value) {
      QueuedTask task = QueuedTask.lookupOrCreate(3, id);
      task.detach(-1561678870);
      task.text = value;
   }

   public static void queueKindThreeB(int id) {
      QueuedTask.lookupOrCreate(3, id).enqueueDelayed(-724236495);
   }

   static void queueFourteenWithValuesC(int x, int y) {
      QueuedTask task = QueuedTask.lookupOrCreate(14, 0L);
      task.detach(-1850244780);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
   }

   public static void queueKindTen(int id) {
      QueuedTask.lookupOrCreate(10, id).enqueueDelayed(-1769311044);
   }

   static void queueTenWithValuesC(int id, int x, int y, int size) {
      QueuedTask task = QueuedTask.lookupOrCreate(10, id);
      task.detach(-1165840798);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
      task.sizeY = size * -1743553861;
   }

   static void queueFlagTwentyTwo(int id, boolean flag) {
      QueuedTask task = QueuedTask.lookupOrCreate(22, id);
      task.detach(1592780167);
      task.valueX = (flag?1:0) * 661271399;
   }

   static void queueFlagTwentyTwoC(int id, boolean flag) {
      QueuedTask task = QueuedTask.lookupOrCreate(22, id);
      task.detach(1597813112);
      task.valueX = 661271399 * (flag?1:0);
   }

   /**
    * Stores the packed key scaled by -3685036439743271951; every reader multiplies it by
    * -1217890216061950703.
    */
   QueuedTask(int kind, long id) {
      try {
         this.key = -3685036439743271951L * ((long)kind << 56 | id);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "amq.<init>(" + ')');
      }
   }

   /**
    * Returns the plain stamp without its top bit; detach treats zero as having no due time.
    */
   long getStamp(int dummy) {
      try {
         return this.stamp * -3342956530422656289L & Long.MAX_VALUE;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "amq.bc(" + ')');
      }
   }

   static void queueSixWithValueB(int id, int value) {
      QueuedTask task = QueuedTask.lookupOrCreate(6, id);
      task.detach(-493848669);
      task.valueX = 661271399 * value;
   }

   public static void queueKindTwentyTwoD(int id) {
      QueuedTask.lookupOrCreate(22, id).enqueueDelayed(1075816293);
   }

   static void queueSevenWithValue(int id, int value) {
      QueuedTask task = QueuedTask.lookupOrCreate(7, id);
      task.detach(1928446574);
      task.valueX = 661271399 * value;
   }

   /**
    * Same steps as applyLinkedValue.
    */
   static void applyLinkedValueB(int index, int value) {
      FileEntry resolved = ModelData.assetLoader.loadFileCopy(index, (byte) -112);
      long bindingKey = resolved.baseVar.hashId * -770259789;
      QueuedTask task = QueuedTask.lookupOrCreate(1, bindingKey);

      try {
         if(created) {
            task.valueX = Constants2.activeContext.getComponentY(resolved.baseVar, -2119195364) * 661271399;
         }

         task.valueX = resolved.resolveValue(task.valueX * -1295632297, value, -1573995859) * 661271399;
         task.detach(-488623482);
      } catch (ResolveException ex) {
         FileStore2.reportError("" + index, ex, 79927730);
      }

   }

   void detachNowC() {
      this.stamp = -2432605506953385697L * (this.stamp * -3342956530422656289L | Long.MIN_VALUE);
      if(this.getStamp(-1749355920) == 0L) {
         readyPool.append2(this, (byte) -21);
      }

   }

   public static void queueKindTwentyOne(int id) {
      QueuedTask.lookupOrCreate(21, id).enqueueDelayed(-646514095);
   }

   public static void queueSeventeenB(int low, int high) {
      QueuedTask.lookupOrCreate(17, (long)high << 32 | (low & 0xFFFFFFFFL)).enqueueDelayed(-704870209);
   }

   /**
    * Same id packing as queueTimedTwenty, under kind 17, with x and y written after detach.
    */
   static void queueSeventeenWithValues(int low, int high, int x, int y) {
      QueuedTask task = QueuedTask.lookupOrCreate(17, (long)high << 32 | (low & 0xFFFFFFFFL));
      task.detach(606241725);
      task.valueX = 661271399 * x;
      task.valueY = y * -1744685543;
   }

   static void queueSeventeenWithValuesB(int low, int high, int x, int y) {
      QueuedTask task = QueuedTask.lookupOrCreate(17, (long)high << 32 | (low & 0xFFFFFFFFL));
      task.detach(-993393018);
      task.valueX = 661271399 * x;
      task.valueY = y * -1744685543;
   }

   public static void queueKindTwelve(int id) {
      QueuedTask.lookupOrCreate(12, id).enqueueDelayed(-1205076600);
   }

   static void queueTenWithValues(int id, int x, int y, int size) {
      QueuedTask task = QueuedTask.lookupOrCreate(10, id);
      task.detach(-1007574706);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
      task.sizeY = size * -1743553861;
   }

   static void queueFlagTwentyTwoB(int id, boolean flag) {
      QueuedTask task = QueuedTask.lookupOrCreate(22, id);
      task.detach(-921932511);
      task.valueX = 661271399 * (flag?1:0);
   }

   static void queueThreeWithValues(int id, int x, int y) {
      QueuedTask task = QueuedTask.lookupOrCreate(9, id);
      task.detach(1991984761);
      task.valueX = 661271399 * x;
      task.valueY = y * -1744685543;
   }

   public static void queueKindElevenC(int id) {
      QueuedTask.lookupOrCreate(11, id).enqueueDelayed(-929318766);
   }

   public static void queueKindNine(int id) {
      QueuedTask.lookupOrCreate(9, id).enqueueDelayed(-809184070);
   }

   public static void queueKindEightB(int id) {
      QueuedTask.lookupOrCreate(8, id).enqueueDelayed(-224575085);
   }

   long getStampMasked() {
      return -3342956530422656289L * this.stamp & Long.MAX_VALUE;
   }

   static void queueTwelveWithValueC(int id, int value) {
      QueuedTask task = QueuedTask.lookupOrCreate(12, id);
      task.detach(-1439781777);
      task.valueX = 661271399 * value;
   }

   public static void queueKindFive(int id) {
      QueuedTask.lookupOrCreate(5, id).enqueueDelayed(-118136164);
   }

   public static void queueKindFiveB(int id) {
      QueuedTask.lookupOrCreate(5, id).enqueueDelayed(318684091);
   }

   public static void queueKindThirteen(int id) {
      QueuedTask.lookupOrCreate(13, id).enqueueDelayed(362553764);
   }

   void detachNowD() {
      this.stamp = -2432605506953385697L * (this.stamp * -3342956530422656289L | Long.MIN_VALUE);
      if(this.getStamp(-1791036253) == 0L) {
         readyPool.append2(this, (byte) -124);
      }

   }

   public static void queueKindNineB(int id) {
      QueuedTask.lookupOrCreate(9, id).enqueueDelayed(-1617007077);
   }

   static void queueEightWithValuesB(int id, int x, int y, int size) {
      QueuedTask task = QueuedTask.lookupOrCreate(8, id);
      task.detach(-1336507991);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
      task.sizeY = size * -1743553861;
   }

   static void queueFifteenWithValue(int id, int value) {
      QueuedTask task = QueuedTask.lookupOrCreate(15, id);
      task.detach(643613205);
      task.valueX = value * 661271399;
   }

   static void queueTwentyWithValues(int low, int high, int x, int y) {
      QueuedTask task = QueuedTask.lookupOrCreate(20, (long)high << 32 | (low & 0xFFFFFFFFL));
      task.detach(-795185286);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
   }

   static void queueSixWithValue(int id, int value) {
      QueuedTask task = QueuedTask.lookupOrCreate(6, id);
      task.detach(833567784);
      task.valueX = 661271399 * value;
   }

   public static void queueKindEleven(int id) {
      QueuedTask.lookupOrCreate(11, id).enqueueDelayed(-1107526496);
   }

   public static void queueKindSixB(int id) {
      QueuedTask.lookupOrCreate(6, id).enqueueDelayed(-380093121);
   }

   static void queueTwelveWithValueB(int id, int value) {
      QueuedTask task = QueuedTask.lookupOrCreate(12, id);
      task.detach(-2076395658);
      task.valueX = 661271399 * value;
   }

   public static void queueKindThreeC(int id) {
      QueuedTask.lookupOrCreate(3, id).enqueueDelayed(-1126102695);
   }

   public static void queueKindTwelveB(int id) {
      QueuedTask.lookupOrCreate(12, id).enqueueDelayed(759113345);
   }

   public static void queueKindTwelveC(int id) {
      QueuedTask.lookupOrCreate(12, id).enqueueDelayed(-1223712588);
   }

   /**
    * Uses the binding's hashId scaled by -770259789 as the id, the same key applyLinkedValue
    * builds for kind 1.
    */
   public static void queueKindOne(BaseComponent binding) {
      QueuedTask.lookupOrCreate(1, binding.hashId * -770259789).enqueueDelayed(78399470);
   }

   public static void queueKindTwo(BaseComponent binding) {
      QueuedTask.lookupOrCreate(2, binding.hashId * -770259789).enqueueDelayed(203030523);
   }

   public static void queueKindTwelveD(int id) {
      QueuedTask.lookupOrCreate(12, id).enqueueDelayed(1081453563);
   }

   public static void queueKindTwelveE(int id) {
      QueuedTask.lookupOrCreate(12, id).enqueueDelayed(765097855);
   }

   public static void queueKindTwentyThreeB(int id) {
      QueuedTask.lookupOrCreate(23, id).enqueueDelayed(1078389972);
   }

   static void queueFourWithValuesB(int id, int x, int y, int size) {
      QueuedTask task = QueuedTask.lookupOrCreate(4, id);
      task.detach(728783333);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
      task.sizeY = size * -1743553861;
   }

   public static void queueKindThreeE(int id) {
      QueuedTask.lookupOrCreate(3, id).enqueueDelayed(-1820541833);
   }

   /**
    * Advances intStackSize, which is kept scaled, and writes ModeType.scratch to the slot just
    * below the new read-back size, which is the new top of the stack.
    */
   static final void resetSlot(ScriptState state, int dummy) {
      try {
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = ModeType.scratch;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "amq.yg(" + ')');
      }
   }

   static void queueFourteenWithValuesB(int x, int y) {
      QueuedTask task = QueuedTask.lookupOrCreate(14, 0L);
      task.detach(151598633);
      task.valueX = x * 661271399;
      task.valueY = y * -1744685543;
   }

   public static void queueKindTwentyTwoC(int id) {
      QueuedTask.lookupOrCreate(22, id).enqueueDelayed(582903328);
   }

   public static void queueKindTwentyTwoE(int id) {
      QueuedTask.lookupOrCreate(22, id).enqueueDelayed(583690141);
   }

   /**
    * Loads the FileEntry for index and keys a kind-1 task by its baseVar.hashId scaled by
    * -770259789. It then folds value into that task's valueX.
    */
   static void applyLinkedValue(int index, int value) {
      FileEntry resolved = ModelData.assetLoader.loadFileCopy(index, (byte) -97);
      long bindingKey = resolved.baseVar.hashId * -770259789;
      QueuedTask task = QueuedTask.lookupOrCreate(1, bindingKey);

      try {
         // Only a newly created task is seeded from the active context, so an existing task keeps
         // the value it has built up.
         if(created) {
            task.valueX = Constants2.activeContext.getComponentY(resolved.baseVar, -2087208855) * 661271399;
         }

         // The old value is read back with -1295632297 and passed to resolveValue with the new
         // argument, and the result is stored scaled again. Detach comes last, so the task is
         // queued only once its value is set.
         task.valueX = resolved.resolveValue(task.valueX * -1295632297, value, -1346630904) * 661271399;
         task.detach(-2112564179);
      } catch (ResolveException ex) {
         FileStore2.reportError("" + index, ex, 1861188720);
      }

   }

   public static void queueKindNineC(int id) {
      QueuedTask.lookupOrCreate(9, id).enqueueDelayed(-47258356);
   }
}
