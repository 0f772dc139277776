package unnamed;

/**
 * Sizes an interface component against its parent (SpriteSpec.updateWidgetOverlay,
 * Renderer.updateSprites); IntParam.reposition places it afterwards. The base size is sizeZ
 * (width) and contourLevel (height), as the decoder and the set-size op (Tile.opInitWidget) store
 * them, each with a mode 0..4 (mapFlagsA, mapFlagsB). The result goes to tileX / tileY, which the
 * scroll clamps and the child layout read. The modes are not shown by any file and are settled
 * here: 0 the base as it is, 1 the parent's size less the base, 2 the base in 1/16384ths of the
 * parent's size, 3 the base in 1/16384ths of the parent's other side, 4 the base in 1/16384ths of
 * the component's own other side (kept in proportion).
 */
public class Painter2 extends LoadingElement {

	/**
	 * An instance is the RENDER kind of loading-screen element (LayoutRecord), which uses no store:
	 * a square of side id pixels at its placed position filled with colour extra (24-bit RGB).
	 */
	final LayoutRecord spec;

	Painter2(LayoutRecord spec) {
		this.spec = spec;
	}

	@Override
	void draw(boolean full) {
		if (!full) {
			return;
		}
		int size = this.spec.widthA * 1253678633;
		int x = placeX(this.spec.heightA, size, this.spec.offsetA * 1583677639);
		int y = placeY(this.spec.depthA, size, this.spec.spanA * 1703137657);
		SceneBase.activeCache.fillRect(x, y, size, size, 0xff000000 | this.spec.extra, 0);
	}

	@Override
	void load() {
	}

	@Override
	boolean ready() {
		return true;
	}

	static void resize(NpcDefinition component, int parentWidth, int parentHeight, boolean force, int guard) {
		int widthMode = component.mapFlagsA;
		int heightMode = component.mapFlagsB;
		int baseWidth = component.sizeZ * -354734303;
		int baseHeight = component.contourLevel * -1659521377;
		int width = size(baseWidth, widthMode, parentWidth, parentHeight);
		int height = size(baseHeight, heightMode, parentHeight, parentWidth);
		// A proportional side follows the other one, which is fixed first; both proportional
		// leaves the base sizes.
		if (widthMode == 4 && heightMode != 4) {
			width = height * baseWidth >> 14;
		} else if (heightMode == 4 && widthMode != 4) {
			height = width * baseHeight >> 14;
		}
		component.tileX = Math.max(0, width) * 628107487;
		component.tileY = Math.max(0, height) * -884326427;
	}

	private static int size(int base, int mode, int parentSize, int otherParentSize) {
		switch (mode) {
		case 1:
			return parentSize - base;
		case 2:
			return parentSize * base >> 14;
		case 3:
			return otherParentSize * base >> 14;
		default:
			return base;
		}
	}
}
