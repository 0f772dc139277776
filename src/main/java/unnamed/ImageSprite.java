/*
 * Draws one AWT image on a LoadingScreen and holds a static routine that clears shared session
 * state. Each of the three paint hooks finds the image's top-left corner the same way: the parent
 * returns a base offset for the image's width or height, and the element's xOffset or yOffset,
 * multiplied by a fixed constant, is added to it. clearSession resets a long chain of shared
 * static caches, loaders, sources and queues in a fixed order. Any RuntimeException it meets is
 * wrapped with a tag and rethrown.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;

public class ImageSprite extends PaintableElement {
    /**
     * Loading screen that supplies the base offsets in every paint hook; the constructor also
     * passes it to the superclass.
     */
    final LoadingScreen parent;
    /**
     * Read with a null ImageObserver, so getWidth and getHeight return -1 while the image's size
     * is not yet known, and that -1 goes into the offset calls.
     */
    Image image;
	/** Made by the start-up loader. */
    public static ClientSource source;
    @Override
    void paintContent(Graphics graphics) {
		// Left edge is the parent's horizontal offset for the image width plus xOffset multiplied
		// by a fixed constant; the top edge on the next line is built the same way from the
		// height.
		int x = parent.horizontalOffsetSafe(image.getWidth(null), (byte) 51) + -949592729 * xOffset;
		int y = parent.verticalOffset(image.getHeight(null), 299279683) + -1994002549 * yOffset;
        // With a null observer, nothing is notified when more of a partly loaded image arrives.
        graphics.drawImage(image, x, y, null);
    }

    ImageSprite(LoadingScreen parent, Image image, int x, int y) {
        // The superclass call must come first; only then are the two fields set, and a
        // RuntimeException there is rethrown wrapped with a constructor tag.
        super(parent, x, y);
        try {
            this.parent = parent;
            this.image = image;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aeu.<init>(")
                    .append(')').toString());
        }
    }

    @Override
    void paintLayer(Graphics g, int width) {
        try {
            // Same placement formula as paintContent; a RuntimeException from the parent or from
            // drawImage is rethrown wrapped with a method tag.
            int x = parent.horizontalOffsetSafe(image.getWidth(null), (byte) 21) + -949592729 * xOffset;
            int y = parent.verticalOffset(image.getHeight(null), 497653362) + -1994002549 * yOffset;
            g.drawImage(image, x, y, null);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aeu.v(").append(')').toString());
        }
    }

    @Override
    void paintOverlay(Graphics g) {
        // Same placement formula as paintContent, without the exception wrapping.
        int x = parent.horizontalOffsetSafe(image.getWidth(null), (byte) 64) + -949592729 * xOffset;
        int y = parent.verticalOffset(image.getHeight(null), -698002898) + -1994002549 * yOffset;
        g.drawImage(image, x, y, null);
    }

    /**
     * When webMode is false, this flushes and resets a fixed list of shared caches, loaders and
     * queues, then empties the five shared pools. The last two resets run in both modes.
     */
    public static final void clearSession(boolean webMode, short sound) {
        try {
            // In web mode this whole block is skipped.
            if (!webMode) {
                PacketType2.viewState.checkSetting((byte) 80);
                ConditionGate.objectLoader.apply((byte) 92);
                ServerRequest.configCache.reset(772511582);
                client.scene.getDefinitions(-1449234769).resetCaches(-163693196);
                ResolvedValue.definitions.clearAllCaches(1726580520);
                ObjectTypeTable.defs.clear(-1901225421);
                ScriptLoader.loader.clearCaches((byte) 8);
                RequirementPair.spriteCache.resetPages(-367854113);
                ModelData.assetLoader.trimEntry(-1506761138);
                // Four of these sources receive update with the same argument; Loaders.source gets
                // a different one.
                Loaders.source.update(-361518211);
                BlendTier.source.update(-1883723748);
                ImageSprite.source.update(-1883723748);
                SlotTable2.source.update(-1883723748);
                VariableAccessor.source.update(-1883723748);
                ScoreComparator.definitionCache.trimToSize(-237077345);
                Mover.resourceCache.flush((byte) 2);
                Controls.cacheManager.clearAll((byte) 0);
                ModelLoader2.sharedFactory.discard(1915210257);
                Mover.sharedRegistry.reset(1424472906);
                AbstractEngine.resourceCache.reset(1132386212);
                DataLookup.worldStore.apply((byte) 53);
                SpriteStore.zoneLoader.apply((byte) 7);
                ArchiveSource2.sceneLoader.apply(-1977394523);
                DataType.configLoader.apply(16777215);
                AnimFrameSet.clearCaches();
                NodeCache2.clearNpcDefinitionCaches(1854954940);
                ScriptHandler2.sharedQueue.drain((byte) 52);
                ObjectDefinition2.trimCache();
                // Compares references, not equals; the reserve slots are set to null and the frame
                // counter zeroed only when the widget cache is not the LIVE instance.
                if (ScriptOps10.LIVE != WidgetSyncEntry.widgetCache) {
                    for (int i = 0; i < RecordReader.reserve.length; i++) {
                        RecordReader.reserve[i] = null;
                    }
                    client.frameCounter = 0;
                }
                client.scene.getMapView(851232550).invalidate(-303505394);
                ClientSync.saveWorldData();
                ObjectLinkSync.flushSynced(-682946106);
                ClientRequest.flushLoader((byte) -6);
                HostPinger.initStaticDefaults(735841719);
                // The five shared pools are emptied last, after every flush and reset above.
                PoolHolder.cache.purgeTable(531603631);
                client.sharedCache.purgeTable(-202790390);
                client.renderCache.purgeTable(-1066393017);
                DialogState.cache.purgeTable(-834234858);
                client.entityCache.purgeTable(-1342204538);
            }
            SpawnLocationTask.resetLoadState(829981712);
            GameUtil.clearState((short) 298);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder()
                    .append("aeu.fj(").append(')').toString());
        }
    }
}
