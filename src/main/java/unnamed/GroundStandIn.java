// Stand-in: the toolkit's ground of one plane (the tiles drawn between the corner heights). The
// toolkits here draw no 3D scene (SceneContext, RenderContext), so this ground draws nothing: it
// keeps the corner heights it is made over, which the scene samples (InterpolatedGrid's own
// lookups).
package unnamed;

/**
 * Every override below has an empty body or returns null or false, so only the constructor does
 * work; nothing in this class writes to the corner heights, and drawing, marking or shading calls
 * leave the grid as it was built.
 */
public class GroundStandIn extends InterpolatedGrid {

	/**
	 * A ground of width by length tiles of tileSize world units over heights, the corner heights
	 * ([width + 1][length + 1]) it shares with the map builder.
	 */
	GroundStandIn(int width, int length, int tileSize, int[][] heights) {
		// The heights array goes to InterpolatedGrid as it was passed in; this class keeps no
		// field of its own, so every height sample comes from the superclass.
		super(width, length, tileSize, heights);
	}

	/**
	 * Ignored: value is not recorded anywhere, so a caller cannot read it back through this class.
	 */
	@Override
	public void setCell(int x, int y, int value) {
	}

	/**
	 * No tile is drawn; none of the arrays or location is read or changed.
	 */
	@Override
	public void drawTile(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, Location location, boolean flag) {
	}

	/**
	 * Empty, like end below, so begin and end can come in any order or be left unpaired without
	 * any effect here.
	 */
	@Override
	public void begin() {
	}

	@Override
	public void end() {
	}

	/**
	 * The region flags are left untouched; no cell in region is set or cleared.
	 */
	@Override
	public void markRegion(int x, int y, int z, boolean[][] region, boolean flag, int value) {
	}

	@Override
	public void drawTileLit(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, Location location, boolean flag) {
	}

	/**
	 * colors is neither read nor written, so whatever the caller put in it stays there.
	 */
	@Override
	public void shadeSpan(ActorMovement movement, int[] colors) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public AbstractSlotBase getLayer(int x, int y, AbstractSlotBase base) {
		// Returns null, not the base passed in, so a caller that uses the result must handle null.
		return null;
	}

	@Override
	public void drawLayer(AbstractSlotBase base, int x, int y, int w, int h, boolean flag) {
	}

	@Override
	public void drawTileShaded(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, Location location, boolean flag) {
	}

	@Override
	public void drawLayerA(AbstractSlotBase base, int x, int y, int w, int h, boolean flag) {
	}

	@Override
	public AbstractSlotBase getLayerAlt(int x, int y, AbstractSlotBase base) {
		// Null as well, whatever base or coordinates are given.
		return null;
	}

	@Override
	public void setCellB(int x, int y, int value) {
	}

	@Override
	public void markRegionAlt(int x, int y, int z, boolean[][] region, boolean flag, int value) {
	}

	@Override
	public void setCellC(int x, int y, int value) {
	}

	@Override
	public void drawTileMasked(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, Location location, boolean flag) {
	}

	@Override
	public void shadeSpanAlt(ActorMovement movement, int[] colors) {
	}

	@Override
	public void drawTileBlend(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, Location location, boolean flag) {
	}

	@Override
	public void drawLayerB(AbstractSlotBase base, int x, int y, int w, int h, boolean flag) {
	}

	/**
	 * The level is not stored; a later lookup through this class is not affected by it.
	 */
	@Override
	public void setLevel(int x, int y, int level) {
	}

	@Override
	public void drawTileEdge(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, Location location, boolean flag) {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void markRegionFlag(int x, int y, int z, boolean[][] region, boolean flag, int value) {
	}

	@Override
	public void markAreaA(int x, int y, int z, int w, int h, int d, int e, boolean[][] region) {
	}

	@Override
	public void markAreaB(int x, int y, int z, int w, int h, int d, int e, boolean[][] region) {
	}

	@Override
	public void markAreaC(int x, int y, int z, int w, int h, int d, int e, boolean[][] region) {
	}

	@Override
	public AbstractSlotBase getLayerSub(int x, int y, AbstractSlotBase base) {
		// Null as well; base is not copied or changed.
		return null;
	}

	@Override
	public AbstractSlotBase getLayerCopy(int x, int y, AbstractSlotBase base) {
		// Null as well, so no copy of base is made.
		return null;
	}

	@Override
	public void drawLayerE(AbstractSlotBase base, int x, int y, int w, int h, boolean flag) {
	}

	@Override
	public boolean drawLayerChecked(AbstractSlotBase base, int x, int y, int w, int h, boolean flag) {
		// Always false, whatever base and area are passed.
		return false;
	}

	@Override
	public void shadeSpanBatch(ActorMovement movement, int[] colors) {
	}

	/**
	 * Empty: this class holds nothing of its own to free beyond what InterpolatedGrid keeps.
	 */
	@Override
	public void release() {
	}

	@Override
	public void drawLayerF(AbstractSlotBase base, int x, int y, int w, int h, boolean flag) {
	}

	@Override
	public void shadeSpanFast(ActorMovement movement, int[] colors) {
	}

	@Override
	public void drawTileOverlay(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, Location location, boolean flag) {
	}

	/**
	 * No area is marked; region keeps the values it had.
	 */
	@Override
	public void markArea(int x, int y, int z, int w, int h, int d, int e, boolean[][] region) {
	}

	@Override
	public void drawLayerD(AbstractSlotBase base, int x, int y, int w, int h, boolean flag) {
	}

	@Override
	public void drawLayerG(AbstractSlotBase base, int x, int y, int w, int h, boolean flag) {
	}

	@Override
	public void drawLayerC(AbstractSlotBase base, int x, int y, int w, int h, boolean flag) {
	}

	@Override
	public void setCellD(int x, int y, int value) {
	}

	@Override
	public boolean drawLayerH(AbstractSlotBase base, int x, int y, int w, int h, boolean flag) {
		// Always false, the same answer as drawLayerChecked.
		return false;
	}
}
