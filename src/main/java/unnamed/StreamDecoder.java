/*
 * Decodes an opcode stream into a 400-entry boolean flag table. The read loops each read
 * unsigned-byte opcodes until a 0 and hand every other opcode to readFlags. readFlags sets flags
 * for opcode 2, and for opcode 3 reads past the data and discards it. Opcodes other than 2 and 3
 * consume no further bytes, so the next byte is read as the next opcode. The class also carries
 * static script operations and drawTextBox. drawTextBox draws a text box either with loaded frame
 * sprites or as a plain rectangle, then optionally presents it.
 */
package unnamed;

public class StreamDecoder {

   /**
    * Null until an opcode 2 is decoded; each opcode 2 replaces it with a fresh array, so flags set
    * by an earlier opcode 2 are lost.
    */
   public boolean[] flags;

   /**
    * Same decoding as readFlags, but runtime exceptions are not wrapped.
    */
   void readFlagsA(ByteBuffer2 buffer, int mode) {
      int count;
      if (2 == mode) {
         this.flags = new boolean[400];
         count = buffer.readSmartOffset2(-1372462868);

         for (int i = 0; i < count; i++) {
            int just_an_int = buffer.readSmartOffset2(1853052601);
            // Indices are not range-checked here; one of 400 or more throws
            // ArrayIndexOutOfBoundsException.
            this.flags[just_an_int] = true;
         }
      } else if (3 == mode) {
         // Mode 3 reads one byte, a count, then count pairs of a smart value and a byte, all
         // discarded, so the buffer stays aligned for the next opcode.
         buffer.readUnsignedByte(1914484437);
         count = buffer.readSmartOffset2(-911690212);

         for (int i = 0; i < count; i++) {
            buffer.readSmartOffset2(-1524527610);
            buffer.readUnsignedByte(1035438010);
         }
      }
   }

   StreamDecoder() {
       try {
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("st.<init>(").append(')').toString());
       }
   }

   /**
    * Stops only at opcode 0. For example, opcode 2 with a count of 2 and indices 5 and 7, then 0,
    * leaves flags[5] and flags[7] true and all other flags false.
    */
   void readAll(ByteBuffer2 buffer, int unused) {
      try {
         while (true) {
            int opcode = buffer.readUnsignedByte(-1289256005);
            if (0 == opcode) {
               return;
            }

            this.readFlags(buffer, opcode, (byte) -23);
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("st.v(").append(')').toString());
      }
   }

   /**
    * Same loop as readAll, without wrapping runtime exceptions; readOpcodes and readRecords below
    * are the same loop.
    */
   void readUntilEnd(ByteBuffer2 buffer) {
      while (true) {
         int opcode = buffer.readUnsignedByte(1962763334);
         if (0 == opcode) {
            return;
         }

         this.readFlags(buffer, opcode, (byte) 10);
      }
   }

   void readOpcodes(ByteBuffer2 buffer) {
      while (true) {
         int opcode = buffer.readUnsignedByte(-18747981);
         if (0 == opcode) {
            return;
         }

         this.readFlags(buffer, opcode, (byte) 35);
      }
   }

   void readRecords(ByteBuffer2 buffer) {
      while (true) {
         int opcode = buffer.readUnsignedByte(-453947128);
         if (0 == opcode) {
            return;
         }

         this.readFlags(buffer, opcode, (byte) 7);
      }
   }

   /**
    * Same decoding as readFlags, but runtime exceptions are not wrapped.
    */
   void readFlagsB(ByteBuffer2 buffer, int mode) {
      int count;
      if (2 == mode) {
         this.flags = new boolean[400];
         count = buffer.readSmartOffset2(-1321509628);

         for (int i = 0; i < count; i++) {
            int just_an_int = buffer.readSmartOffset2(-508066977);
            this.flags[just_an_int] = true;
         }
      } else if (3 == mode) {
         buffer.readUnsignedByte(2147135321);
         count = buffer.readSmartOffset2(405203911);

         for (int i = 0; i < count; i++) {
            buffer.readSmartOffset2(-1691952529);
            buffer.readUnsignedByte(614678745);
         }
      }
   }

   /**
    * Same decoding as readFlags, but runtime exceptions are not wrapped.
    */
   void readFlagsC(ByteBuffer2 buffer, int mode) {
      int count;
      if (2 == mode) {
         this.flags = new boolean[400];
         count = buffer.readSmartOffset2(-1533232476);

         for (int i = 0; i < count; i++) {
            int just_an_int = buffer.readSmartOffset2(-181797080);
            this.flags[just_an_int] = true;
         }
      } else if (3 == mode) {
         buffer.readUnsignedByte(-45326651);
         count = buffer.readSmartOffset2(858008705);

         for (int i = 0; i < count; i++) {
            buffer.readSmartOffset2(-2009204340);
            buffer.readUnsignedByte(1288147438);
         }
      }
   }

   void readFlags(ByteBuffer2 buffer, int mode, byte unused) {
       try {
           int count;
           if (2 == mode) {
               // A fresh array means every flag not listed by this opcode reads false afterwards.
               this.flags = new boolean[400];
               count = buffer.readSmartOffset2(1641949368);

               for (int i = 0; i < count; i++) {
                   int just_an_int = buffer.readSmartOffset2(1714613391);
                   this.flags[just_an_int] = true;
               }
           } else if (3 == mode) {
               // The leading byte and each pair's values are read only to advance the buffer.
               buffer.readUnsignedByte(-910476208);
               count = buffer.readSmartOffset2(-717231992);

               for (int i = 0; i < count; i++) {
                   buffer.readSmartOffset2(885003830);
                   buffer.readUnsignedByte(1567111716);
               }
           }
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("st.t(").append(')').toString());
       }
   }

   static final void openLink(ScriptState state, int unused) {
       try {
           // Pops one string and passes it on with both boolean arguments false; nothing is pushed
           // back.
           ErrorReport.processCommand((String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345], false, false, 932078873);
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("st.aix(").append(')').toString());
       }
   }

   public static PlayerSettings[] getModes(int unused) {
       try {
           // Builds a new array on each call, so changing it does not affect later calls; the
           // element order is fixed.
           return new PlayerSettings[]{PlayerSettings.first, PlayerSettings.TYPE_ZERO_SETTINGS, PlayerSettings.DEFAULT, PlayerSettings.TYPE_TWO_SETTINGS, PlayerSettings.TELEPORT};
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("st.v(").append(')').toString());
       }
   }

   public static SubState getFallbackState(int unused) {
       try {
           // Falls back to SubState.NONE when SessionManager.subState is null.
           if (null == SessionManager.subState) {
               return SubState.NONE;
           } else {
               return SessionManager.subState;
           }
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("st.o(").append(')').toString());
       }
   }

   static void applyDisplayMode(int unused) {
       try {
           // A processorCount above 1 sets workerThreads option 4; any other value sets 2.
           if (KeyState.processorCount * -752445275 > 1) {
               CachePersistence.preferences.setOption(CachePersistence.preferences.workerThreads, 4, -121104270);
           } else {
               CachePersistence.preferences.setOption(CachePersistence.preferences.workerThreads, 2, -1094692405);
           }
       } catch (RuntimeException e) {
           throw SegmentState.wrapException(e, new StringBuilder().append("st.o(").append(')').toString());
       }
   }

   public static void drawTextBox(String text, boolean present, Graphics2 dest, Font2 blackOutlined, ArrayUtil shadow, int y) {
      try {
         // state is false only when the sprites are marked loaded but loadSpriteArrays fails, and
         // then nothing is drawn; when the sprites are not marked loaded, state is true and the
         // plain box is drawn.
         boolean state = RotatingSprite.loaded && !SlotTable2.loadSpriteArrays((byte) 3) ? false : true;
         if (!state) {
            return;
         }

         // Past the return, state is always true, so this branch is taken exactly when
         // RotatingSprite.loaded is set.
         if (RotatingSprite.loaded && state) {
            // Sprite-framed box placed next to the anchor
            ArrayUtil metrics = ModelHolder.cache;
            Font2 font = dest.createFontRenderer(metrics, ProgressWidget.sharedCache, true);
            int textWidth = metrics.measureMaxLineWidth(text, 250, null, -365361929);
            int textHeight = metrics.computeHeight(text, 250, metrics.lineHeight * -877464383, null, 591305584);
            int edge = ResourceStore.sharedStore.getHash();
            // Padding is the border edge plus 4 on each side; textWidth 100 with edge 6 gives
            // padding 10 and boxWidth 120, before the minimum size applies.
            int padding = edge + 4;
            int boxWidth = textWidth + padding * 2;
            int boxHeight = textHeight + padding * 2;
            // Width and height are only ever raised to the TooltipRenderer minimums, never
            // lowered.
            if (boxWidth < TooltipRenderer.minWidth * -584975401) {
               boxWidth = -584975401 * TooltipRenderer.minWidth;
            }

            if (boxHeight < 1613175559 * TooltipRenderer.minHeight) {
               boxHeight = 1613175559 * TooltipRenderer.minHeight;
            }

            // The position depends on the box size, so both clamps must happen before it.
            int boxX = TooltipRenderer.context.alignX(boxWidth, 1635790773 * client.canvasWidth, 933294314) + 843433947 * TooltipRenderer.offsetX;
            int boxY = RenderTarget.canvas.alignY(boxHeight, -131305503 * client.canvasHeight, 457857380) + 1192079271 * LayoutState.layoutY;
            // The fill is inset on each side by borderSprite.getHash horizontally and getAvailable
            // vertically.
            dest.getSpriteRenderer(AbstractListener.panelBuffer, false).fillArea(boxX + TooltipRenderer.borderSprite.getHash(), boxY + TooltipRenderer.borderSprite.getAvailable(), boxWidth - TooltipRenderer.borderSprite.getHash() * 2, boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2, 1, -1, 0);
            dest.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(boxX, boxY);
            // compact and rewind alternate between the corner draws, and each corner is drawn in
            // whatever state the previous call left the sprite, so this order must be kept.
            TooltipRenderer.borderSprite.compact();
            dest.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(boxX + boxWidth - edge, boxY);
            TooltipRenderer.borderSprite.rewind();
            dest.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(boxWidth + boxX - edge, boxHeight + boxY - edge);
            TooltipRenderer.borderSprite.compact();
            dest.getSpriteRenderer(TooltipRenderer.borderSprite, true).drawAt(boxX, boxHeight + boxY - edge);
            TooltipRenderer.borderSprite.rewind();
            dest.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(boxX, boxY + TooltipRenderer.borderSprite.getAvailable(), edge, boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2);
            // Each stretched edge is followed by flush before the same sprite is drawn again.
            ResourceStore.sharedStore.flush();
            dest.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(boxX + TooltipRenderer.borderSprite.getHash(), boxY, boxWidth - TooltipRenderer.borderSprite.getHash() * 2, edge);
            ResourceStore.sharedStore.flush();
            dest.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(boxX + boxWidth - edge, boxY + TooltipRenderer.borderSprite.getAvailable(), edge, boxHeight - TooltipRenderer.borderSprite.getAvailable() * 2);
            ResourceStore.sharedStore.flush();
            dest.getSpriteRenderer(ResourceStore.sharedStore, true).drawStretched(boxX + TooltipRenderer.borderSprite.getHash(), boxY + boxHeight - edge, boxWidth - TooltipRenderer.borderSprite.getHash() * 2, edge);
            ResourceStore.sharedStore.flush();
            // ORing 0xff000000 forces the top eight bits of the colour on, whatever
            // ComponentBase.color holds.
            font.drawTextBox(text, boxX + padding, padding + boxY, boxWidth - padding * 2, boxHeight - padding * 2, ComponentBase.color * 1463490135 | 0xff000000, -1, 1, 1, 0, null, null, null, 0, 0, -470674565);
            InterfaceType.markVisibleAreas(boxX, boxY, boxWidth, boxHeight, (byte) 11);
         } else {
            // Plain black box in the top-left corner
            int textWidth = shadow.measureMaxLineWidth(text, 250, null, 1754144679);
            // Height uses a fixed 13 pixels per line, so three lines give 39.
            int textHeight = shadow.countLines(text, 250, null, 1423433189) * 13;
            int padding = 4;
            // Text starts at (10, 10), so the rectangle sits at (6, 6) and measures textWidth + 8
            // by textHeight + 8; three lines give a height of 47.
            int textX = padding + 6;
            int textY = 6 + padding;
            dest.fillRect(textX - padding, textY - padding, padding + textWidth + padding, padding + (textHeight + padding), -16777216, 0);
            dest.drawRect(textX - padding, textY - padding, padding + (textWidth + padding), padding + (textHeight + padding), -1, 0);
            blackOutlined.drawTextBox(text, textX, textY, textWidth, textHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, -316457899);
            InterfaceType.markVisibleAreas(textX - padding, textY - padding, padding + textWidth + padding, textHeight + padding + padding, (byte) 11);
         }

         if (present) {
            try {
               dest.flush();
               // A GraphicsException from flushing or presenting is ignored, so the method still
               // returns normally.
               dest.present(-1228015565);
            } catch (GraphicsException ignored) {
            }
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, new StringBuilder().append("st.h(").append(')').toString());
      }
   }

}
