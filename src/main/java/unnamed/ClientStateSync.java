/*
 * Effect that starts a screen colour fade. Each of its three hooks marks the current cycle as the
 * fade start and sets the end delta cycles later. It then copies the current four fade channels
 * into previous-value statics (green goes into StackOps.sharedCounter) and unpacks its own packed
 * colour into client.fadeAlpha, fadeRed, fadeGreen and fadeBlue. The static clearScene is
 * separate: it tears down the loaded scene and every cached model, and only does so while a scene
 * cache exists.
 */
package unnamed;

public class ClientStateSync extends EffectBase {
   /**
    * Fade length in client cycles, read as an unsigned short (0-65535).
    */
   final int delta;
   /**
    * Packed colour read as a big-endian 32-bit int, with alpha in bits 24-31 down to blue in bits
    * 0-7.
    */
   final int flags;

   ClientStateSync(ByteBuffer2 buf) {
      super(buf);

      try {
         this.delta = buf.readUnsignedShort((byte)-66) * -882722523;
         this.flags = buf.readIntBE((byte)1) * 1965822083;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adq.<init>(" + ')');
      }
   }

   @Override
   public void applyParameter(int unused) {
      try {
         // The end is the current cycle plus delta, so a delta of 0 ends the fade in the cycle it
         // starts.
         client.fadeStartCycle = client.cycle * 1855440341;
         client.fadeEndCycle = -667827439 * (-2089502035 * this.delta + client.cycle);
         // The current channels are copied out before the new colour overwrites them; in the
         // reverse order the saved previous values would equal the new colour.
         SceneFade.previousFadeAlpha = 1191251789 * client.fadeAlpha;
         Clock.previousFadeRed = -999033063 * client.fadeRed;
         StackOps.sharedCounter = -80454885 * client.fadeGreen;
         ScreenTint.previousFadeBlue = client.fadeBlue * -1574900751;
         // Split the packed colour into its four byte channels.
         client.fadeAlpha = (this.flags * -1110917589 >>> 24) * 1109847969;
         // The unsigned shift for alpha keeps it in 0-255 even when the top bit is set. For
         // example, 0x80FF4000 gives alpha 128, red 255, green 64 and blue 0.
         client.fadeRed = (this.flags * -1110917589 >>> 16 & 255) * -646328301;
         client.fadeGreen = (this.flags * -1110917589 >>> 8 & 255) * -1814712067;
         client.fadeBlue = ((this.flags * -1110917589 & 255)) * 711753803;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adq.t(" + ')');
      }
   }

   @Override
   public void updateEffect() {
      // Same steps as applyParameter, without the exception wrapping.
      client.fadeStartCycle = client.cycle * 1855440341;
      client.fadeEndCycle = -667827439 * (-2089502035 * this.delta + client.cycle);
      SceneFade.previousFadeAlpha = 1191251789 * client.fadeAlpha;
      Clock.previousFadeRed = -999033063 * client.fadeRed;
      StackOps.sharedCounter = -80454885 * client.fadeGreen;
      ScreenTint.previousFadeBlue = client.fadeBlue * -1574900751;
      client.fadeAlpha = (this.flags * -1110917589 >>> 24) * 1109847969;
      client.fadeRed = (this.flags * -1110917589 >>> 16 & 255) * -646328301;
      client.fadeGreen = (this.flags * -1110917589 >>> 8 & 255) * -1814712067;
      client.fadeBlue = ((this.flags * -1110917589 & 255)) * 711753803;
   }

   @Override
   public void resetEffect() {
      client.fadeStartCycle = client.cycle * 1855440341;
      client.fadeEndCycle = -667827439 * (-2089502035 * this.delta + client.cycle);
      SceneFade.previousFadeAlpha = 1191251789 * client.fadeAlpha;
      Clock.previousFadeRed = -999033063 * client.fadeRed;
      StackOps.sharedCounter = -80454885 * client.fadeGreen;
      ScreenTint.previousFadeBlue = client.fadeBlue * -1574900751;
      client.fadeAlpha = (this.flags * -1110917589 >>> 24) * 1109847969;
      client.fadeRed = (this.flags * -1110917589 >>> 16 & 255) * -646328301;
      client.fadeGreen = (this.flags * -1110917589 >>> 8 & 255) * -1814712067;
      client.fadeBlue = ((this.flags * -1110917589 & 255)) * 711753803;
   }

   /**
    * Does nothing unless SceneBase.activeCache is set. Otherwise it unloads and resets
    * client.scene and resets many client subsystems in a fixed order. It then drops the cached
    * models of world entities, players and NPCs, clears pending entities, and finally releases the
    * cache and sets it to null, so a second call returns at once.
    */
   static void clearScene(int unused) {
      try {
         if(null != SceneBase.activeCache) {
            client.scene.unload((byte)-62);
            CategoryType.resetClientState(-216501391);
            PositionKey.clearState((short)-11962);
            LoadingScreen.resetStack(-970023892);
            client.scene.reset(true, -1962517583);
            CategoryType.flushCaches(-1096695600);
            ResourceLoader.initRegions((byte)18);
            ImageSprite.clearSession(false, (short)52);
            ScriptCommandTask.clearLoginHandlers(2086400589);
            DefinitionLoader2.clearCache((byte)14);
            ResourceDecoder.updateAll(-1126481169);

            int index;
            int slot;
            for(index = 0; index < client.worldEntities.length; ++index) {
               if(client.worldEntities[index] != null) {
                  client.worldEntities[index].mapModel = null;
               }
            }

            // Only the first 2048 entries of the player table are walked, and null slots are
            // skipped.
            for(index = 0; index < 2048; ++index) {
               Player player = client.players[index];
               if(null != player) {
                  for(slot = 0; slot < player.models.length; ++slot) {
                     player.models[slot] = null;
                  }
               }
            }

            // Only the first npcNodeCount entries of client.npcs are visited. Each of those
            // entries must hold a node, though the node's value may be null.
            for(index = 0; index < client.npcNodeCount * -969970667; ++index) {
               NpcEntity npc = (NpcEntity)client.npcs[index].value;
               if(npc != null) {
                  for(slot = 0; slot < npc.models.length; ++slot) {
                     npc.models[slot] = null;
                  }
               }
            }

            client.pendingEntities.clear((byte)-3);
            // The cache is released only after every model reference has been cleared, then nulled
            // so the check at the top guards against a repeat.
            SceneBase.activeCache.release(-2046257165);
            SceneBase.activeCache = null;
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "adq.ek(" + ')');
      }
   }
}
