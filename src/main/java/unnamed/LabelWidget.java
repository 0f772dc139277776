/*
 * Draws one line of loading-screen text, and also holds static helpers that switch the viewport
 * scene, return a path checker to a bounded pool and set a status URL. A label gets its font,
 * colour and font metrics once, in the constructor. Each paint call then reads only the screen's
 * current status and progress strings and asks the screen for its x and y offsets. setViewport
 * resets palette state only when the scene object actually changes, and it records the pending
 * position and flag on every call.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Draws loading-screen text. paintContent, paintLayer and paintOverlay draw the same thing and
 * must be kept in step.
 */
public class LabelWidget extends PaintableElement {

   final LoadingScreen screen;
   boolean centered;
   Font font;
   FontMetrics metrics;
   Color color;

   /**
    * In centered mode only the progress text is drawn; otherwise status and progress are joined
    * with one space, so status "Loading" and progress "done" give "Loading done". The width passed
    * to horizontalOffsetSafe is measured on that exact string, so the x position follows the final
    * text. The label's own offsets are then added to the screen's offsets.
    */
   void paintContent(Graphics graphics) {
      String text;
      if(this.centered) {
         text = this.screen.progressText;
      } else {
         text = this.screen.statusText + " " + this.screen.progressText;
      }

      graphics.setFont(this.font);
      graphics.setColor(this.color);
      graphics.drawString(text, this.screen.horizontalOffsetSafe(this.metrics.stringWidth(text), (byte)57) + this.xOffset * -949592729, this.screen.verticalOffset(0, 6523925) + -1994002549 * this.yOffset);
   }

   /**
    * Draws exactly what paintContent draws, but a RuntimeException from any step is wrapped with a
    * tag naming this method before it propagates.
    */
   void paintLayer(Graphics graphics, int unused) {
      try {
         String text;
         if(this.centered) {
            text = this.screen.progressText;
         } else {
            text = this.screen.statusText + " " + this.screen.progressText;
         }

         graphics.setFont(this.font);
         graphics.setColor(this.color);
         graphics.drawString(text, this.screen.horizontalOffsetSafe(this.metrics.stringWidth(text), (byte)11) + this.xOffset * -949592729, this.screen.verticalOffset(0, -2022593834) + -1994002549 * this.yOffset);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "adc.v(" + ')');
      }
   }

   void paintOverlay(Graphics graphics) {
      String text;
      if(this.centered) {
         text = this.screen.progressText;
      } else {
         text = this.screen.statusText + " " + this.screen.progressText;
      }

      graphics.setFont(this.font);
      graphics.setColor(this.color);
      graphics.drawString(text, this.screen.horizontalOffsetSafe(this.metrics.stringWidth(text), (byte)112) + this.xOffset * -949592729, this.screen.verticalOffset(0, -1860379629) + -1994002549 * this.yOffset);
   }

   /**
    * Font style 0 is Font.PLAIN. Color(int) uses only the low 24 bits, so the colour is always
    * opaque. Metrics come from ClientHolder.canvas, which must already exist.
    */
   LabelWidget(LoadingScreen screen, boolean centered, String fontName, int fontSize, int rgb, int x, int y) {
      super(screen, x, y);

      try {
         this.screen = screen;
         this.centered = centered;
         this.font = new Font(fontName, 0, fontSize);
         // The font must be assigned before this line because getFontMetrics measures it; the
         // paint methods reuse these metrics instead of measuring again.
         this.metrics = ClientHolder.canvas.getFontMetrics(this.font);
         this.color = new Color(rgb);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "adc.<init>(" + ')');
      }
   }

   public static void setViewport(int mode, int x, int y, boolean fullscreen, int unused) {
      try {
         // The current scene is captured before setScene so that the reference comparison below
         // can tell whether the call really switched scenes.
         Annotation previous = Runtime.currentScene;
         Runtime.setScene(mode);
         // sceneDirty is cleared on every call, whether or not the scene changed.
         Runtime.sceneDirty = false;
         if(Runtime.currentScene != previous) {
            PaletteRenderer.resetState(186772076);
         }

         Runtime.pendingX = x * -414782799;
         Runtime.pendingY = y * 1564356597;
         Runtime.pendingFlag = fullscreen;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "adc.ew(" + ')');
      }
   }

   static void release(PathChecker checker, int unused) {
      try {
         // The world reference is dropped before pooling, so no pooled checker holds a world; once
         // the pool holds 200 entries, the checker is simply not kept.
         checker.world = null;
         // The size check and the push happen under the pool's lock, so two concurrent releases
         // cannot both pass the check and push past the limit.
         synchronized(PathChecker.pool) {
            if(PathChecker.pool.size() < 200) {
               PathChecker.pool.push(checker);
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "adc.t(" + ')');
      }
   }

   static void setStatusUrl(String url, int unused) {
      try {
         // The game state is switched and the URL stored in one step; this method does nothing
         // else with the URL.
         SessionManager.gameState = Constants3.HIGH;
         StatusHolder.url = url;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "adc.w(" + ')');
      }
   }
}
