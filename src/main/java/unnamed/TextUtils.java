/*
 * Builds colour and image markup tags, holds shared text constants, draws map markers for eligible
 * NPCs and packs RGB colours into 16-bit HSL values. All of its methods are static, and its
 * constructor always throws.
 */
package unnamed;

public class TextUtils {
   static String TRUE_STR = "true";
   static String SEPARATOR = ",";
   static String OPEN_PAREN = " (";
   static String CLOSE_PAREN = ")";
   static String ARROW = "->";
   static String LOCALHOST = "127.0.0.1";
   public static String LINE_BREAK = "<br>";
   static String COLOR_END = "</col>";

   /**
    * Hex digits are lowercase and unpadded: 255 gives "<col=ff>", and a negative value gives eight
    * digits taken from its two's-complement form.
    */
   public static String colorTag(int value) {
      return "<col=" + Integer.toHexString(value) + ">";
   }

   /**
    * Error is not a RuntimeException, so the catch never applies and any attempt to create an
    * instance fails.
    */
   TextUtils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("t.<init>(").append(')').toString());
      }
   }

   /**
    * An index of 3 gives "<img=3>".
    */
   public static String imgTag(int index) {
      return "<img=" + index + ">";
   }

   /**
    * Walks the first npcCount entries of npcIndices. It skips missing nodes, NPCs that fail
    * isValid and NPCs whose plane differs from PackedRecordTable.instance.
    */
   static void drawPlayerMarkers(Graphics2 renderer, int originX, int originZ, NpcDefinition actor, MaskData collisionMap, int screenX, int screenY, byte unused) {
      try {
         for(int idx = 0; idx < 117223419 * client.npcCount; ++idx) {
            EntityNode node = (EntityNode)client.npcTable.findNode(client.npcIndices[idx]);
            if (node != null) {
               NpcEntity npc = (NpcEntity)node.value;
               if (npc.isValid(1738018175) && PackedRecordTable.instance.plane == npc.plane) {
                  LocType def = npc.definition;
                  // A definition with variants is resolved first; if the result is null, the NPC
                  // is skipped.
                  if (null != def && null != def.variantIds) {
                     def = def.resolveVariant(Constants2.activeContext, Constants2.activeContext, 936674425);
                  }

                  if (null != def && def.shadowed && def.interactive) {
                     ColorVector vec = npc.getState().position;
                     // offsets in tiles from the origin
                     int offsetX = (int)vec.x / 128 - originX / 128;
                     int offsetZ = (int)vec.z / 128 - originZ / 128;
                     // When fogDistance is set, a map element is drawn with that value; otherwise
                     // marker sprite 1 is drawn.
                     if (def.fogDistance * 339703357 != -1) {
                        WorldRenderer.drawMapElement(renderer, collisionMap, actor, screenX, screenY, offsetX, offsetZ, def.fogDistance * 339703357);
                     } else {
                        WorldRenderer.drawSpriteAt(actor, collisionMap, screenX, screenY, offsetX, offsetZ, MarkerSprites.sprites[1]);
                     }
                  }
               }
            }
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("t.f(").append(')').toString());
      }

   }

   // Converts an RGB colour to a packed 16-bit HSL value.
   public static int packHsl(int argb, int unused) {
      try {
         // Dividing by 256 rather than 255 keeps each channel below 1; a full channel becomes
         // 0.996.
         double r = (double)(argb >> 16 & 255) / 256.0D;
         double g = (double)(argb >> 8 & 255) / 256.0D;
         double b = (double)(argb & 255) / 256.0D;
         double min = r;
         if (g < r) {
            min = g;
         }

         if (b < min) {
            min = b;
         }

         double max = r;
         if (g > r) {
            max = g;
         }

         if (b > max) {
            max = b;
         }

         double h = 0.0D;
         double s = 0.0D;
         double l = (min + max) / 2.0D;
         if (min != max) {
            if (l < 0.5D) {
               s = (max - min) / (max + min);
            }

            if (l >= 0.5D) {
               s = (max - min) / (2.0D - max - min);
            }

            // Hue is measured in sixths from the largest channel. When red is largest and blue
            // exceeds green, the hue comes out negative.
            if (r == max) {
               h = (g - b) / (max - min);
            } else if (max == g) {
               h = 2.0D + (b - r) / (max - min);
            } else if (max == b) {
               h = 4.0D + (r - g) / (max - min);
            }
         }

         h = h / 6.0D;
         // A negative hue casts to a negative int, which the & 255 below wraps. A hue of -0.5 / 6
         // gives -21, which becomes 235.
         int hInt = (int)(h * 256.0D);
         int sInt = (int)(s * 256.0D);
         int lInt = (int)(l * 256.0D);
         if (sInt < 0) {
            sInt = 0;
         } else if (sInt > 255) {
            sInt = 255;
         }

         if (lInt < 0) {
            lInt = 0;
         } else if (lInt > 255) {
            lInt = 255;
         }

         // reduce saturation for very light colours
         if (lInt > 243) {
            sInt = sInt >> 4;
         } else if (lInt > 217) {
            sInt = sInt >> 3;
         } else if (lInt > 192) {
            sInt = sInt >> 2;
         } else if (lInt > 179) {
            sInt = sInt >> 1;
         }

         // Packs 6 bits of hue, 3 bits of saturation and 7 bits of lightness. Pure red 0xFF0000
         // gives hue 0, saturation 255 and lightness 127, so the result is 7 << 7 | 63 = 959.
         return (hInt & 255) >> 2 << 10 | sInt >> 5 << 7 | lInt >> 1;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("t.j(").append(')').toString());
      }
   }
}
