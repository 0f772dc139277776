/*
 * Keeps a HashMap of settings. Every reset method replaces it with a fresh map holding only
 * ModeFlag.ONE mapped to 50, and the class also keeps the ScriptOps5 passed to its constructor.
 * The static handlers read and write ScriptState stacks and shared static fields. One tests an
 * open interface's slot, one loads a custom layout and drops cached objects, and one sizes and
 * places a box using the customLayout flag that the layout handler sets.
 */
package unnamed;

import java.util.HashMap;

public class SettingsStore {
   /**
    * Each reset replaces this map rather than clearing it, so a reference taken before a reset
    * keeps the old entries.
    */
   public HashMap settings;
   ScriptOps5 comp;

   void initDefaults() {
      this.settings = new HashMap();
      this.settings.put(ModeFlag.ONE, Integer.valueOf(50));
   }

   void resetDefaults(int dummy) {
      try {
         this.settings = new HashMap();
         this.settings.put(ModeFlag.ONE, Integer.valueOf(50));
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "vw.v(" + ')');
      }
   }

   /**
    * Defaults are in place before comp is stored, and comp is kept exactly as passed in.
    */
   public SettingsStore(ScriptOps5 comp) {
      try {
         this.resetDefaults(-640059285);
         this.comp = comp;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "vw.<init>(" + ')');
      }
   }

   void resetSettings() {
      this.settings = new HashMap();
      this.settings.put(ModeFlag.ONE, Integer.valueOf(50));
   }

   void resetSettingsAlt() {
      this.settings = new HashMap();
      this.settings.put(ModeFlag.ONE, Integer.valueOf(50));
   }

   void resetSettingsAlt2() {
      this.settings = new HashMap();
      this.settings.put(ModeFlag.ONE, Integer.valueOf(50));
   }

   /**
    * Reads widgetId and expected from the lowered stack top and looks up the ChatLog node in
    * client.openInterfaces. It writes 1 only when the node exists and its slot times a constant
    * equals expected, and 0 otherwise, including when no node is found.
    */
   static final void checkWidgetVisible(ScriptState state, int dummy) {
      try {
         state.intStackSize -= -996856566;
         int widgetId = state.intStack[state.intStackSize * 2086400589];
         int expected = state.intStack[1 + state.intStackSize * 2086400589];
         ChatLog widget = (ChatLog)client.openInterfaces.findNode(widgetId);
         if (widget != null && -1354129053 * widget.slot == expected) {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 1;
         } else {
            state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "vw.se(" + ')');
      }
   }

   // Pops twelve layout values, loads the assets they name and drops the cached objects.
   static final void setLayoutState(ScriptState state, byte dummy) {
      try {
         state.intStackSize -= -1686172100;
         // LayoutCache and ValueKind caches are cleared before any of the new values are stored.
         LayoutCache.reset((byte)-122);
         ValueKind.clearCaches(603519306);
         ValueKind.sharedCount = -834630375 * state.intStack[state.intStackSize * 2086400589];
         DialogState.fadeStart = state.intStack[1 + state.intStackSize * 2086400589] * 1732750531;
         DisplayHost.highlightColor = state.intStack[2 + state.intStackSize * 2086400589] * -30761217;
         AnimationFrame.fadeTimer = state.intStack[3 + state.intStackSize * 2086400589] * 1555510697;
         NameSettings.nameSpriteId = state.intStack[4 + state.intStackSize * 2086400589] * -1589599575;
         Codec.layoutAssetId = state.intStack[5 + state.intStackSize * 2086400589] * -1050193109;
         ChatMessages.generation = state.intStack[6 + state.intStackSize * 2086400589] * -718685417;
         ConfigCache.instanceCount = -2034954381 * state.intStack[7 + state.intStackSize * 2086400589];
         SlotTable2.tableCount = 1083920663 * state.intStack[8 + state.intStackSize * 2086400589];
         Settings.textColor = 103445495 * state.intStack[9 + state.intStackSize * 2086400589];
         Orientation.selectedIndex = -1531842285 * state.intStack[10 + state.intStackSize * 2086400589];
         ObjectFieldOps.bcCount = -522917861 * state.intStack[11 + state.intStackSize * 2086400589];
         // Six of the stored ids are checked against fontSource, and bcCount is also checked
         // against FontLoader.archive.
         TextFormatter.fontSource.isFileReady(1468998041 * NameSettings.nameSpriteId, 1292098836);
         TextFormatter.fontSource.isFileReady(-507718781 * Codec.layoutAssetId, 1180904757);
         TextFormatter.fontSource.isFileReady(ChatMessages.generation * 1052322983, 1184476772);
         TextFormatter.fontSource.isFileReady(-1958761029 * ConfigCache.instanceCount, 1451418126);
         TextFormatter.fontSource.isFileReady(SlotTable2.tableCount * 1619981991, 1751133234);
         TextFormatter.fontSource.isFileReady(-512708077 * ObjectFieldOps.bcCount, 965739674);
         FontLoader.archive.isFileReady(-512708077 * ObjectFieldOps.bcCount, 1841778265);
         DialogState.cachedAsset = null;
         ScriptHandler.sharedCache = null;
         PaletteRenderer.pageCache = null;
         SlotType2.handler = null;
         BaseComponent.config = null;
         PeriodicUpdater.entityPool = null;
         AreaType.cachedAsset = null;
         AssetHolder.cachedAsset = null;
         // customLayout, set last, switches updateTooltipPosition to its +26 height pad and its
         // fixed rise of 20 above anchorY.
         DialogState.customLayout = true;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "vw.ais(" + ')');
      }
   }

   // Sizes the box to its widest entry and keeps it inside the screen bounds.
   static void updateTooltipPosition(NodeCache cache, int anchorY, int dummy) {
      try {
         // Nothing is computed or stored unless DialogState.active is true.
         if (!DialogState.active) {
            return;
         }

         ArrayUtil metrics = ModeType2.resolveBuild((byte)-65);
         // width starts at 0, so an empty node list gives a width of 8 once the padding is added.
         int width = 0;
         for (TimedConfig entry = (TimedConfig)cache.nodes.first(2109219473); entry != null; entry = (TimedConfig)cache.nodes.nextCursor((byte)0)) {
            int entryWidth = ScriptHelpers.measureText(entry, metrics, (short)-23790);
            if (entryWidth > width) {
               width = entryWidth;
            }
         }

         width += 8;
         // Example: a row height product of 15 and a countdown product of 4 give a height of 81.
         // submenuHeight stores 60 plus 26 (with customLayout) or 22, times a constant.
         int height = 640222027 * DialogState.rowHeight * (1133978087 * cache.countdown) + 21;
         EffectEngine.submenuHeight = 2055984903 * (640222027 * DialogState.rowHeight * (cache.countdown * 1133978087) + (DialogState.customLayout ? 26 : 22));
         int x = MoveBehavior.x * 1938752811 + -1687017691 * ScoreComparator.counter;
         // If the box's right edge would pass baseOffset, it flips to end at the anchor x instead.
         // It is then clamped at 0.
         if(x + width > -317090421 * LoaderState.baseOffset) {
            x = MoveBehavior.x * 1938752811 - width;
         }

         if(x < 0) {
            x = 0;
         }

         // With customLayout, y works out to anchorY - 20. Without it, y is anchorY - 30 + ascent,
         // so an ascent of 12 gives anchorY - 18.
         int y = anchorY - (DialogState.customLayout ? -1649229601 * metrics.ascent + 20 + 1 : 31) + metrics.ascent * -1649229601 + 1;
         if(height + y > ScriptOpcodes.sessionCount * -1727786011) {
            y = -1727786011 * ScriptOpcodes.sessionCount - height;
         }

         // This top clamp runs after the bottom clamp, so a box taller than the bound ends at y =
         // 0.
         if(y < 0) {
            y = 0;
         }

         // The results go into shared statics, each stored with its constant factor, and the cache
         // becomes DialogState.current.
         SubmenuBounds.x = x * -909394465;
         ActorStateMachine.nextIndex = 418450435 * y;
         SpawnQueue.submenuWidth = 1999890387 * width;
         DialogState.current = cache;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "vw.o(" + ')');
      }
   }
}
