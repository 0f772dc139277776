/*
 * Decodes a definition from a byte buffer as a run of opcode-tagged fields ending at a 0 opcode,
 * storing each value through its own multiplier; the constructor sets defaults for timeout and
 * delay. Static script operations take operands from a ScriptState's int stack, call into other
 * client code and push results back. drawMarkers and drawBorders paint directly: the first blinks
 * sprites for hint arrows of type 2, the second fills black strips around the canvas. setLabel
 * replaces the text of a cached task.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;

public class ScriptOps2 {
   public int timeout;
   public int offsetZ;
   public int colorRed;
   public int colorGreen;
   public int frameIndex;
   public boolean flagged;
   public int delay;
   public int widthHint;
   public int offsetY;
   public int offsetX;
   public int colorBlue;

   /**
    * Opcode 1 reads an unsigned short, 2 carries no payload and sets flagged, 3 and 7 each read
    * three signed shorts, 4 an unsigned byte, 5 a big smart and 6 a medium. Any other opcode reads
    * nothing, so the byte after it is taken as the next opcode.
    */
   void readField(ByteBuffer2 buffer, int opcode, short ignored) {
      try {
         if(opcode == 1) {
            this.timeout = buffer.readUnsignedShort((byte)7) * -1111926643;
         } else if(opcode == 2) {
            this.flagged = true;
         } else if(3 == opcode) {
            // Red, green and blue come from three consecutive shorts in that order.
            this.colorRed = buffer.readShortSigned2((byte)8) * 164773023;
            this.colorGreen = buffer.readShortSigned2((byte)8) * -421322497;
            this.colorBlue = buffer.readShortSigned2((byte)8) * -1759921105;
         } else if(opcode == 4) {
            this.frameIndex = buffer.readUnsignedByte(-1435770137) * -1121128167;
         } else if(opcode == 5) {
            this.widthHint = buffer.readBigSmart2(-1935637507) * 2011473199;
         } else if(opcode == 6) {
            this.delay = buffer.readMediumB(-1305831153) * -460970649;
         } else if(7 == opcode) {
            this.offsetX = buffer.readShortSigned2((byte)8) * 1127655317;
            this.offsetY = buffer.readShortSigned2((byte)8) * 964665303;
            this.offsetZ = buffer.readShortSigned2((byte)8) * -896565003;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hb.t(" + ')');
      }
   }

   /**
    * Fields may come in any order and may repeat; a later occurrence overwrites the earlier value.
    */
   void readFieldLoop(ByteBuffer2 buffer, byte ignored) {
      try {
         int opcode;
         // opcode 0 terminates the definition
         while((opcode = buffer.readUnsignedByte(-1405427617)) != 0) {
            this.readField(buffer, opcode, (short) -7801);
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hb.v(" + ')');
      }
   }

   void readAllFields(ByteBuffer2 buffer) {
      int opcode;
      // Same loop as readFieldLoop without the wrapping; it stops only at a 0 byte.
      while((opcode = buffer.readUnsignedByte(205053167)) != 0) {
         this.readField(buffer, opcode, (short) -2982);
      }

   }

   /**
    * Decodes exactly as readField does, with the same multipliers; a change to a field's format
    * must be made in all four variants so they keep consuming the same bytes.
    */
   void readFieldStepOne(ByteBuffer2 buffer, int opcode) {
      if(opcode == 1) {
         this.timeout = buffer.readUnsignedShort((byte)-39) * -1111926643;
      } else if(opcode == 2) {
         this.flagged = true;
      } else if(3 == opcode) {
         this.colorRed = buffer.readShortSigned2((byte)8) * 164773023;
         this.colorGreen = buffer.readShortSigned2((byte)8) * -421322497;
         this.colorBlue = buffer.readShortSigned2((byte)8) * -1759921105;
      } else if(opcode == 4) {
         this.frameIndex = buffer.readUnsignedByte(-2131516059) * -1121128167;
      } else if(opcode == 5) {
         this.widthHint = buffer.readBigSmart2(-1935637507) * 2011473199;
      } else if(opcode == 6) {
         this.delay = buffer.readMediumB(-1305831153) * -460970649;
      } else if(7 == opcode) {
         this.offsetX = buffer.readShortSigned2((byte)8) * 1127655317;
         this.offsetY = buffer.readShortSigned2((byte)8) * 964665303;
         this.offsetZ = buffer.readShortSigned2((byte)8) * -896565003;
      }

   }

   void readFieldStepTwo(ByteBuffer2 buffer, int opcode) {
      if(opcode == 1) {
         this.timeout = buffer.readUnsignedShort((byte)-27) * -1111926643;
      } else if(opcode == 2) {
         this.flagged = true;
      } else if(3 == opcode) {
         this.colorRed = buffer.readShortSigned2((byte)8) * 164773023;
         this.colorGreen = buffer.readShortSigned2((byte)8) * -421322497;
         this.colorBlue = buffer.readShortSigned2((byte)8) * -1759921105;
      } else if(opcode == 4) {
         this.frameIndex = buffer.readUnsignedByte(-951588806) * -1121128167;
      } else if(opcode == 5) {
         this.widthHint = buffer.readBigSmart2(-1935637507) * 2011473199;
      } else if(opcode == 6) {
         this.delay = buffer.readMediumB(-1305831153) * -460970649;
      } else if(7 == opcode) {
         this.offsetX = buffer.readShortSigned2((byte)8) * 1127655317;
         this.offsetY = buffer.readShortSigned2((byte)8) * 964665303;
         this.offsetZ = buffer.readShortSigned2((byte)8) * -896565003;
      }

   }

   void readFieldStepThree(ByteBuffer2 buffer, int opcode) {
      if(opcode == 1) {
         this.timeout = buffer.readUnsignedShort((byte) -124) * -1111926643;
      } else if(opcode == 2) {
         this.flagged = true;
      } else if(3 == opcode) {
         this.colorRed = buffer.readShortSigned2((byte)8) * 164773023;
         this.colorGreen = buffer.readShortSigned2((byte)8) * -421322497;
         this.colorBlue = buffer.readShortSigned2((byte)8) * -1759921105;
      } else if(opcode == 4) {
         this.frameIndex = buffer.readUnsignedByte(-65470330) * -1121128167;
      } else if(opcode == 5) {
         this.widthHint = buffer.readBigSmart2(-1935637507) * 2011473199;
      } else if(opcode == 6) {
         this.delay = buffer.readMediumB(-1305831153) * -460970649;
      } else if(7 == opcode) {
         this.offsetX = buffer.readShortSigned2((byte)8) * 1127655317;
         this.offsetY = buffer.readShortSigned2((byte)8) * 964665303;
         this.offsetZ = buffer.readShortSigned2((byte)8) * -896565003;
      }

   }

   ScriptOps2() {
      try {
         // Defaults kept when the definition has no opcode 1 or opcode 6.
         this.timeout = -305478552;
         this.delay = -2105943399;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hb.<init>(" + ')');
      }
   }

   static final void runStackOpOne(ScriptState state, int ignored) {
      try {
         // The upper 16 bits of the taken code pick the group, so 0x00050003 selects
         // KeyCodec.groups[5], while the whole code resolves the definition.
         int code = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         NpcDefinition engine = AbstractEngine.resolve(code, -966790805);
         Physics.opSetFlag(engine, KeyCodec.groups[code >> 16], state, -1868637810);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hb.dn(" + ')');
      }
   }

   static final void getWidgetPosition(NpcDefinition npc, ScriptState state, int ignored) {
      try {
         ArrayUtil metrics = npc.getSequenceData(ScriptHandler2.sharedQueue, TextFormatter.fontSource, (byte) -86);
         // One int is taken and two are pushed, x then y, so y ends on top.
         int value = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
         Point point = metrics.cursorPosition(npc.examineText, npc.tileX * 2003669791, 1962490741 * npc.walkAnimA, value, CollisionMap.nameModels, (byte) -7);
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = point.x;
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = point.y;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hb.qy(" + ')');
      }
   }

   static final void pushNegativeOne(ScriptState state, byte ignored) {
      try {
         // Drops the top int and pushes -1 in its place, leaving the stack size unchanged.
         state.intStackSize -= 1649055365;
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hb.agz(" + ')');
      }
   }

   static final void runLayoutOp(ScriptState state, byte ignored) {
      try {
         // Same frame choice as runLayoutPush in FlagState, passed on to
         // TaskRunner.setTargetIndex.
         WorldSelector selector = state.useSecondary?state.secondaryFrame:state.primaryFrame;
         TaskRunner.setTargetIndex(selector.location, selector.region, state, -1025233120);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hb.hp(" + ')');
      }
   }

   static final void drawMarkers(int baseX, int baseY, int ignored2, int ignored3, int ignored4, int ignored5, int ignored6) {
      try {
         Caches[] entries = client.hintArrows;

         for(int index = 0; index < entries.length; ++index) {
            Caches entry = entries[index];
            // Null slots and arrows of any other type are skipped.
            if(null != entry && 2 == 1476500155 * entry.type) {
               ClientPackets.computeMinimapOffset(160390295 * entry.plane, -1861986463 * entry.x, -1280798039 * entry.y, 0, entry.height * 652454618, false, false, (byte)0);
               // blink the marker: visible for 10 of every 20 cycles
               if(client.screenPoint[0] > -1.0F && client.cycle % 20 < 10) {
                  // The sprite is drawn 12 left and 28 up from the point: base x 100 with point x
                  // 50 gives 138, base y 20 with point y 40 gives 32.
                  EntitySlot.widgets[1872350453 * entry.spriteIndex].drawAt((int)((float)baseX + client.screenPoint[0] - 12.0F), (int)((float)baseY + client.screenPoint[1] - 28.0F));
               }
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hb.ib(" + ')');
      }
   }

   /**
    * Paints black strips over any gap between the container and the canvas. Nothing is painted
    * while the full-screen frame (FullScreen.frame) is up.
    */
   public static void drawBorders(int ignored) {
      try {
         if(null != FullScreen.frame) {
            return;
         }

         int left = client.canvasX * 570907223;
         int top = 1457255869 * client.canvasY;
         // left and top are the canvas offsets; right and bottom are what remains of the viewport
         // after the other offset and that side, so width 800, LoaderState.baseOffset 765 and left
         // 10 give right 25.
         int right = 2031119709 * client.viewportWidth - -317090421 * LoaderState.baseOffset - left;
         int bottom = ScriptParser.viewportHeight * -1808990081 - -1727786011 * ScriptOpcodes.sessionCount - top;
         // Nothing is painted when no side has a positive gap.
         if(left > 0 || right > 0 || top > 0 || bottom > 0) {
            try {
               Container container = ComponentFactory.findContainer((byte)8);
               int insetLeft = 0;
               int insetTop = 0;
               // On the applet frame the strips are shifted by its insets so they start inside the
               // frame's decorations.
               if(container == SoundEffect.appletFrame) {
                  Insets insets = SoundEffect.appletFrame.getInsets();
                  insetLeft = insets.left;
                  insetTop = insets.top;
               }

               Graphics graphics = container.getGraphics();
               graphics.setColor(Color.black);
               // Left and right strips span the full viewport height, top and bottom the full
               // width, so corners may be painted twice.
               if(left > 0) {
                  graphics.fillRect(insetLeft, insetTop, left, -1808990081 * ScriptParser.viewportHeight);
               }

               if(top > 0) {
                  graphics.fillRect(insetLeft, insetTop, 2031119709 * client.viewportWidth, top);
               }

               if(right > 0) {
                  // Starts right pixels before the viewport's right edge: with width 800 and right
                  // 25 it begins at 775 plus the left inset.
                  graphics.fillRect(client.viewportWidth * 2031119709 + insetLeft - right, insetTop, right, ScriptParser.viewportHeight * -1808990081);
               }

               if(bottom > 0) {
                  graphics.fillRect(insetLeft, -1808990081 * ScriptParser.viewportHeight + insetTop - bottom, client.viewportWidth * 2031119709, bottom);
               }

               // Releases the Graphics obtained from getGraphics.
               graphics.dispose();
            } catch (Exception ex) {
               // Any failure while painting, including a null container, is ignored, so the gaps
               // just stay unpainted for this call.
               ;
            }

         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hb.fx(" + ')');
      }
   }

   static void setLabel(int id, String text, int ignored) {
      try {
         QueuedTask task = EntityUpdate.lookupCacheEntry(3, id);
         // The entry is detached before its text is replaced; if the lookup gave null, this throws
         // NullPointerException, which is wrapped.
         task.detach(-1003628794);
         task.text = text;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "hb.am(" + ')');
      }
   }
}
