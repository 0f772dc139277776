package unnamed;

import java.awt.Canvas;

public class ClientHolder {

   public static Canvas canvas;

   /**
    * The instance can be set only once. A second call throws instead of replacing the first.
    */
   public static void setInstance(ClientContext instance) {
      if(ContextSlot.instance != null) {
         throw new IllegalStateException("");
      } else {
         ContextSlot.instance = instance;
      }
   }

   public static ClientContext getInstance() {
      // Throws until setInstance has run. Callers that cannot be sure should check hasInstance
      // first.
      if(null == ContextSlot.instance) {
         throw new IllegalStateException("");
      } else {
         return ContextSlot.instance;
      }
   }

   public static ClientContext getMainInstance() {
      if(null == ContextSlot.instance) {
         throw new IllegalStateException("");
      } else {
         return ContextSlot.instance;
      }
   }

   public static ClientContext getActiveInstance() {
      if(null == ContextSlot.instance) {
         throw new IllegalStateException("");
      } else {
         return ContextSlot.instance;
      }
   }

   ClientHolder() throws Throwable {
      try {
         // Always throws, so this class is never instantiated.
         throw new Error();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qw.<init>(").append(')').toString());
      }
   }

   public static boolean hasInstance() {
      return null != ContextSlot.instance;
   }
}
