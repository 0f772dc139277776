/*
 * Formats dates through pooled SimpleDateFormat instances and hands out cached TimeZone objects.
 * The three public format methods fix the zone to Europe/London and the locale variant to
 * ComponentInfo.DEFAULT, then go through formatInZone. formatPooled and formatWithPool take the
 * same steps without the exception wrapper. The pool map and the zone cache are static and shared
 * by all callers, and the map is built on first use. The remaining methods are script handlers
 * that read from or push to the ScriptState integer stack.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DateFormatter {

   public static final long MILLIS_PER_SECOND = 1000L;
   public static final long MILLIS_PER_MINUTE = 60000L;
   /**
    * Maps a zone id to its TimeZone; every access is synchronized on the map itself because
    * HashMap is not thread-safe.
    */
   static final HashMap zoneCache = new HashMap();
   /**
    * Maps each ComponentInfo to a queue of idle formats; it is volatile and assigned only after it
    * is filled, so readers never see a half-built map.
    */
   static volatile Map formatPools;
   static int formatCount;

   static {
      // Resolves the London zone when the class loads, which also stores it in zoneCache; the
      // Calendar instance itself is discarded.
      Calendar.getInstance(getZone("Europe/London", (byte) -71));
   }

   /**
    * Always throws Error, which the RuntimeException catch does not intercept, so the class is
    * used only through its static members.
    */
   DateFormatter() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "gz.<init>(" + ')');
      }
   }
   
   public static String formatDefault(Date date, String pattern) {
	      return formatInZone(date, pattern, londonZone((short) -11186), ComponentInfo.DEFAULT, (byte) -10);
	   }
   public static String formatAlt(Date date, String pattern) {
	      return formatInZone(date, pattern, londonZone((short) 15978), ComponentInfo.DEFAULT, (byte) -109);
	   }
   public static String formatLondon(Date date, String pattern, int guard) {
	      try {
	         return formatInZone(date, pattern, londonZone((short) -1878), ComponentInfo.DEFAULT, (byte) -125);
	      } catch (RuntimeException ex) {
	         throw SegmentState.wrapException(ex, "gz.v(" + ')');
	      }
	   }

   /**
    * Polling removes a format from its locale's queue, so no two threads use one SimpleDateFormat
    * at the same time, and the format goes back on the queue after use. When the queue is empty, a
    * new instance is made. An info value that is not among ComponentInfo.all() finds no queue and
    * throws NullPointerException at poll.
    */
   static String formatPooled(Date date, String pattern, TimeZone zone, ComponentInfo info) {
      // Formats are pooled in one queue per locale variant
      if(null == formatPools) {
         HashMap pools = new HashMap(7);
         ComponentInfo[] all = ComponentInfo.all(-357406185);
         for(int i = 0; i < all.length; ++i) {
            ComponentInfo entry = all[i];
            pools.put(entry, new ConcurrentLinkedQueue());
         }
         formatPools = pools;
      }

      ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)formatPools.get(info);
      SimpleDateFormat format = (SimpleDateFormat)queue.poll();
      if(null == format) {
         format = new SimpleDateFormat(pattern, info.getLocale(2142257224));
      } else {
         // A reused format takes the new pattern but keeps the locale of its queue. If
         // applyPattern or format throws, this instance is not re-added, so the pool loses it.
         format.applyPattern(pattern);
      }

      // The zone is set on every use because a pooled instance may still carry the zone of an
      // earlier caller.
      format.setTimeZone(zone);
      String result = format.format(date);
      queue.add(format);
      return result;
   }

   /**
    * Takes the same pooling steps as formatPooled, but a RuntimeException such as a bad pattern or
    * a missing queue comes out wrapped by wrapException.
    */
   static String formatInZone(Date date, String pattern, TimeZone zone, ComponentInfo info, byte guard) {
      try {
         if(null == formatPools) {
            HashMap pools = new HashMap(7);
            ComponentInfo[] all = ComponentInfo.all(-357406185);
            for(int i = 0; i < all.length; ++i) {
               ComponentInfo entry = all[i];
               pools.put(entry, new ConcurrentLinkedQueue());
            }
            formatPools = pools;
         }

         ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)formatPools.get(info);
         SimpleDateFormat format = (SimpleDateFormat)queue.poll();
         if(null == format) {
            format = new SimpleDateFormat(pattern, info.getLocale(1646882688));
         } else {
            format.applyPattern(pattern);
         }

         format.setTimeZone(zone);
         String result = format.format(date);
         queue.add(format);
         return result;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "gz.t(" + ')');
      }
   }

   static String formatWithPool(Date date, String pattern, TimeZone zone, ComponentInfo info) {
      if(null == formatPools) {
         HashMap pools = new HashMap(7);
         ComponentInfo[] all = ComponentInfo.all(-357406185);
         for(int i = 0; i < all.length; ++i) {
            ComponentInfo entry = all[i];
            pools.put(entry, new ConcurrentLinkedQueue());
         }
         formatPools = pools;
      }

      ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)formatPools.get(info);
      SimpleDateFormat format = (SimpleDateFormat)queue.poll();
      if(null == format) {
         format = new SimpleDateFormat(pattern, info.getLocale(2115834931));
      } else {
         format.applyPattern(pattern);
      }

      format.setTimeZone(zone);
      String result = format.format(date);
      queue.add(format);
      return result;
   }

   static TimeZone londonZone(short guard) {
      try {
         return getZone("Europe/London", (byte) -28);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "gz.h(" + ')');
      }
   }

   /**
    * Unknown ids are cached too: TimeZone.getTimeZone returns GMT for an id it cannot resolve, and
    * that zone is stored under the given id.
    */
   static TimeZone getZone(String id, byte guard) {
      try {
         TimeZone result;
         synchronized(zoneCache) {
            TimeZone zone = (TimeZone)zoneCache.get(id);
            if(null == zone) {
               zone = TimeZone.getTimeZone(id);
               zoneCache.put(id, zone);
            }
            result = zone;
         }
         return result;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "gz.a(" + ')');
      }
   }

   static TimeZone londonZoneK() {
      return getZone("Europe/London", (byte) -40);
   }

   static TimeZone londonZoneJ() {
      return getZone("Europe/London", (byte) -29);
   }

   static TimeZone londonZoneO() {
      return getZone("Europe/London", (byte) -76);
   }

   static TimeZone lookupZone(String id) {
      synchronized(zoneCache) {
         TimeZone zone = (TimeZone)zoneCache.get(id);
         if(null == zone) {
            zone = TimeZone.getTimeZone(id);
            zoneCache.put(id, zone);
         }

         return zone;
      }
   }

   /**
    * Takes a variant id and a frame id from the stack, resolves the registry entry and its slot
    * entry, and pushes the slot's scaled id.
    */
   static final void pushSceneValue(ScriptState state, int guard) {
      try {
         // Shrinks the size by a different step than the single-value handlers do, then reads two
         // neighbouring entries starting at the scaled index.
         state.intStackSize -= -996856566;
         int variantId = state.intStack[state.intStackSize * 2086400589];
         int frameId = state.intStack[state.intStackSize * 2086400589 + 1];
         int value = ChatFormats.registry.get(variantId, 1072252168).getSlotEntry(frameId, 568496316).id * -1394383661;
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = value;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "gz.afa(" + ')');
      }
   }

   static final void pushMembersCheck(ScriptState state, int guard) {
      try {
         // Pushes 1 only for version 6.10 or later
         if(MachineInfo.instance.major * -1545096057 < 6) {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
         } else if(6 == MachineInfo.instance.major * -1545096057 && MachineInfo.instance.minor * -1998992441 < 10) {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
         } else {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "gz.ajc(" + ')');
      }
   }

   static final void pushCapability(ScriptState state, byte guard) {
      try {
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.store.getValue(-1678914803);

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "gz.apc(" + ')');
      }
   }

   static final void pushPackedCoordinates(ScriptState state, int guard) {
      try {
         state.intStackSize -= 1649055365;
         int packed = state.intStack[state.intStackSize * 2086400589];
         // Unpacks two 14-bit fields, each in 0..16383: bits 14 to 27 give x and bits 0 to 13 give
         // y. For packed = 1638600 (100 * 16384 + 200), x = 100 and y = 200. The masks drop the
         // higher bits, so even a negative packed value yields non-negative x and y.
         int x = packed >> 14 & 16383;
         int y = packed & 16383;
         Runtime.setCursorPos(x, y);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "gz.ahh(" + ')');
      }
   }

}
