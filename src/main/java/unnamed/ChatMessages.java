/*
 * Keeps message entries built from a type, flags, names, channel and text. addEntry puts each new
 * entry in three places: a per-type EntryRing, nodeCache under a key derived from its typeId, and
 * the end of linkList, so it can be found by key or walked in insertion order. The many send and
 * addTextEntry helpers all reach addEntry with null extra text and an extra value of -1. The
 * neighbour lookups return keys of the same form as the cache keys, and each reset method empties
 * all three structures together.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ChatMessages {
   /**
    * Entries by key, where the key is the entry's typeId times 1312978179, the same expression the
    * neighbour lookups return.
    */
   static final NodeHashTable nodeCache = new NodeHashTable(1024);
   /**
    * One EntryRing per message type, created on first use; a raw Map keyed by boxed Integer.
    */
   static final Map pendingByIndex = new HashMap();
   /**
    * All entries in the order they were added; reaching its head node from either side ends a
    * neighbour lookup with -1.
    */
   static final NodeList2 linkList = new NodeList2();
   static int counter = 0;
   public static int generation;

   /**
    * Returns the key of the entry after the one stored under id, or -1 when id is unknown or the
    * next node is the list head. The result is computed with the same multiplication used at
    * insertion, so it can be passed straight back in to step forward.
    */
   public static int getNextId(int id) {
      ActionEntry entry = (ActionEntry)nodeCache.findNode((long)id);
      if(null == entry) {
         return -1;
      } else {
         return entry.next == linkList.head?-1:((ActionEntry)entry.next).typeId * 1312978179;
      }
   }

   public static void addEntry(int type, int flags, String name, String altName, String channel, String text, String extra, int extraValue) {
      // The ring must exist before pushEntryChecked runs, so a type seen for the first time gets
      // an empty ring here.
      EntryRing ring = (EntryRing)pendingByIndex.get(Integer.valueOf(type));
      if(null == ring) {
         ring = new EntryRing();
         pendingByIndex.put(Integer.valueOf(type), ring);
      }

      ActionEntry entry = ring.pushEntryChecked(type, flags, name, altName, channel, text, extra, extraValue, -2037765376);
      // Indexed only after the ring has produced the entry, because the key comes from the entry's
      // own typeId.
      nodeCache.insertNode(entry, (long)(entry.typeId * 1312978179));
      linkList.append2(entry, (byte)13);
      // Every add marks a refresh as pending, taken from the client's refresh counter.
      client.pendingRefresh = -630077819 * client.refreshCounter;
   }

   public static void sendPlainMessage(String text) {
      // Type 0 with empty names and channel; like the other wrappers it reaches addEntry with null
      // extra text and -1.
      addTextEntryTwo(0, 0, "", "", "", text);
   }

   public static void sendTypedMessage(int type, String text) {
      addTextEntryTwo(type, 0, "", "", "", text);
   }

   public static void sendSystemMessage(int type, String text) {
      addTextEntryTwo(type, 0, "", "", "", text);
   }

   public static void sendNotice(int type, String text) {
      addTextEntryTwo(type, 0, "", "", "", text);
   }

   public static void addTextEntryTwo(int type, int flags, String name, String altName, String channel, String text) {
      addEntry(type, flags, name, altName, channel, text, null, -1);
   }

   public static void addTextEntryAlt(int type, int flags, String name, String altName, String channel, String text) {
      addEntry(type, flags, name, altName, channel, text, null, -1);
   }

   /**
    * The reverse of getNextId: the key of the previous entry, or -1 at the list head or for an
    * unknown id.
    */
   public static int getLinkId(int id) {
      ActionEntry entry = (ActionEntry)nodeCache.findNode((long)id);
      if(entry == null) {
         return -1;
      } else {
         return entry.prev == linkList.head?-1:((ActionEntry)entry.prev).typeId * 1312978179;
      }
   }

   public static void addTextEntryThree(int type, int flags, String name, String altName, String channel, String text) {
      addEntry(type, flags, name, altName, channel, text, null, -1);
   }

   /**
    * Same steps as addEntry; only the constants passed to pushEntryChecked and append2 differ.
    */
   public static void addEntryWithLabel(int type, int flags, String name, String altName, String channel, String text, String extra, int extraValue) {
      EntryRing ring = (EntryRing)pendingByIndex.get(Integer.valueOf(type));
      if(null == ring) {
         ring = new EntryRing();
         pendingByIndex.put(Integer.valueOf(type), ring);
      }

      ActionEntry entry = ring.pushEntryChecked(type, flags, name, altName, channel, text, extra, extraValue, -287785951);
      nodeCache.insertNode(entry, (long)(entry.typeId * 1312978179));
      linkList.append2(entry, (byte) -31);
      client.pendingRefresh = -630077819 * client.refreshCounter;
   }

   /**
    * Returns the previous entry's key or -1, exactly as getLinkId does.
    */
   public static int getHeadId(int id) {
      ActionEntry entry = (ActionEntry)nodeCache.findNode((long)id);
      if(entry == null) {
         return -1;
      } else {
         return entry.prev == linkList.head?-1:((ActionEntry)entry.prev).typeId * 1312978179;
      }
   }

   /**
    * No null check here: if no ring exists for type, the map returns null and this throws
    * NullPointerException. The int is autoboxed, so it finds rings stored under
    * Integer.valueOf(type).
    */
   public static ActionEntry getHashEntry(int type, int index) {
      return ((EntryRing)pendingByIndex.get(type)).getEntry(index, (byte)2);
   }

   public static void addTextEntryThreeB(int type, int flags, String name, String altName, String channel, String text) {
      addEntry(type, flags, name, altName, channel, text, null, -1);
   }

   public static int getCount(int type) {
      EntryRing ring = (EntryRing)pendingByIndex.get(Integer.valueOf(type));
      // 0 when no entry of this type has been added since the last reset, otherwise the ring's own
      // count.
      return ring == null?0:ring.getCount((byte) -59);
   }

   public static int getCountOrZero(int type) {
      EntryRing ring = (EntryRing)pendingByIndex.get(Integer.valueOf(type));
      return ring == null?0:ring.getCount((byte) -2);
   }

   public static void clearAll() {
      // Clears the ring map, the key cache and the ordered list, and zeroes counter; the reset
      // methods differ only in the constant passed to nodeCache.clearAll.
      pendingByIndex.clear();
      nodeCache.clearAll((byte) -12);
      linkList.clear(1079698547);
      counter = 0;
   }

   public static int getTailId(int id) {
      ActionEntry entry = (ActionEntry)nodeCache.findNode((long)id);
      if(entry == null) {
         return -1;
      } else {
         return entry.prev == linkList.head?-1:((ActionEntry)entry.prev).typeId * 1312978179;
      }
   }

   public static void clearCache() {
      pendingByIndex.clear();
      nodeCache.clearAll((byte) 30);
      linkList.clear(1079698547);
      counter = 0;
   }

   /**
    * Returns the next entry's key or -1, as getNextId does.
    */
   public static int getPrevId(int id) {
      ActionEntry entry = (ActionEntry)nodeCache.findNode((long)id);
      if(null == entry) {
         return -1;
      } else {
         return entry.next == linkList.head?-1:((ActionEntry)entry.next).typeId * 1312978179;
      }
   }

   public static int getIndexId(int id) {
      ActionEntry entry = (ActionEntry)nodeCache.findNode((long)id);
      if(entry == null) {
         return -1;
      } else {
         return entry.prev == linkList.head?-1:((ActionEntry)entry.prev).typeId * 1312978179;
      }
   }

   public static ActionEntry getNode(int id) {
      return (ActionEntry)nodeCache.findNode((long)id);
   }

   public static int getChainId(int id) {
      ActionEntry entry = (ActionEntry)nodeCache.findNode((long)id);
      if(null == entry) {
         return -1;
      } else {
         return entry.next == linkList.head?-1:((ActionEntry)entry.next).typeId * 1312978179;
      }
   }

   public static void flushAll() {
      pendingByIndex.clear();
      nodeCache.clearAll((byte) 93);
      linkList.clear(1079698547);
      counter = 0;
   }

   ChatMessages() throws Throwable {
      try {
         // Construction always throws Error; the handler catches only RuntimeException, so the
         // Error passes through unwrapped.
         throw new Error();
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hd.<init>(" + ')');
      }
   }

   public static void resetAll() {
      pendingByIndex.clear();
      nodeCache.clearAll((byte) -14);
      linkList.clear(1079698547);
      counter = 0;
   }

   public static int getRootId(int id) {
      ActionEntry entry = (ActionEntry)nodeCache.findNode((long)id);
      if(null == entry) {
         return -1;
      } else {
         return entry.next == linkList.head?-1:((ActionEntry)entry.next).typeId * 1312978179;
      }
   }

   static final void allocateArrays(int size, int ignored) {
      try {
         // Replaces all five client arrays with new zero-filled arrays of this size; a negative
         // size throws NegativeArraySizeException, which is then wrapped.
         client.arrayA = new int[size];
         client.arrayB = new int[size];
         client.arrayC = new int[size];
         client.arrayD = new int[size];
         client.arrayE = new int[size];
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hd.ha(" + ')');
      }
   }
}
