/*
 * Keeps a single ClientContext in the static client.context field. setInstance stores it once and
 * throws IllegalStateException if one is already stored, and each getter throws the same exception
 * while none is set, so setInstance must run first; hasInstance lets callers check beforehand.
 */
package unnamed;

import java.awt.Canvas;

public class ClientHolder {

   public static Canvas canvas;

   public static void setInstance(ClientContext instance) {
      if(client.context != null) {
         throw new IllegalStateException("");
      } else {
         client.context = instance;
      }
   }

   public static ClientContext getInstance() {
      if(null == client.context) {
         throw new IllegalStateException("");
      } else {
         return client.context;
      }
   }

   public static ClientContext getMainInstance() {
      if(null == client.context) {
         throw new IllegalStateException("");
      } else {
         return client.context;
      }
   }

   public static ClientContext getActiveInstance() {
      if(null == client.context) {
         throw new IllegalStateException("");
      } else {
         return client.context;
      }
   }

   /**
    * Always throws an Error, which the RuntimeException handler does not catch, so construction
    * never completes.
    */
   ClientHolder() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("qw.<init>(").append(')').toString());
      }
   }

   public static boolean hasInstance() {
      return null != client.context;
   }
}
