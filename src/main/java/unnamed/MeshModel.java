// Stand-in: a drawable model for the toolkits. It keeps its own copy of the mesh's vertices, applies
// the moves, scales and turns asked of it to that copy and reports the bounds of the result;
// animation frames are recorded, and nothing is drawn, recoloured or picked.
package unnamed;

public class MeshModel extends SceneTile {
	/** The capability flags the model was built with; callers test and change them. */
	int flags;
	/** The kind a derived copy was made as; 0 for a model built from a mesh. */
	int type;
	int vertexCount;
	int[] vertexX;
	int[] vertexY;
	int[] vertexZ;
	/** Per-face transparency, null when every face is opaque. */
	byte[] faceAlpha;
	byte alpha;
	/** The frame last applied, -1 before any. */
	int frameIndex = -1;
	int frameCount;
	/** Bounds of the vertices, valid after computeBounds. */
	int minX;
	int maxX;
	int minY;
	int maxY;
	int minZ;
	int maxZ;
	int extent;
	int radius;
	boolean finished;

	MeshModel(MeshPart mesh, int flags, int flagKey, int ambient, int contrast) {
		this.flags = flags;
		this.vertexCount = mesh.vertexCount;
		this.vertexX = mesh.vertexX.clone();
		this.vertexY = mesh.vertexY.clone();
		this.vertexZ = mesh.vertexZ.clone();
		this.computeBounds();
	}

	private MeshModel(MeshModel source, int type, int flags) {
		this.flags = flags;
		this.type = type;
		this.vertexCount = source.vertexCount;
		this.vertexX = source.vertexX.clone();
		this.vertexY = source.vertexY.clone();
		this.vertexZ = source.vertexZ.clone();
		this.faceAlpha = source.faceAlpha == null ? null : source.faceAlpha.clone();
		this.alpha = source.alpha;
		this.frameIndex = source.frameIndex;
		this.frameCount = source.frameCount;
		this.computeBounds();
	}

	@Override
	public int getFlags() {
		return this.flags;
	}

	@Override
	public void setFlags(int flags) {
		this.flags = flags;
	}

	/** A copy that can be changed without touching this model. */
	@Override
	public SceneTile derive(byte kind, int flags, boolean shareAll) {
		return new MeshModel(this, kind, flags);
	}

	@Override
	public void recolor(short from, short to) {
	}

	@Override
	public void retexture(short from, short to) {
	}

	@Override
	public void setColorOverlay(int hue, int saturation, int lightness, int amount) {
	}

	@Override
	public void setAlpha(byte alpha, byte[] faces) {
		this.alpha = alpha;
		this.faceAlpha = faces;
	}

	@Override
	public void translate(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] += x;
			this.vertexY[vertex] += y;
			this.vertexZ[vertex] += z;
		}
		this.computeBounds();
	}

	/** Scales each axis by its factor over 128. */
	@Override
	public void scale(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] = this.vertexX[vertex] * x / 128;
			this.vertexY[vertex] = this.vertexY[vertex] * y / 128;
			this.vertexZ[vertex] = this.vertexZ[vertex] * z / 128;
		}
		this.computeBounds();
	}

	/** Turns the vertices about the x axis; a full turn is 16384. */
	@Override
	public void rotateX(int angle) {
		double radians = angle * Math.PI / 8192.0;
		double sin = Math.sin(radians);
		double cos = Math.cos(radians);
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int y = this.vertexY[vertex];
			int z = this.vertexZ[vertex];
			this.vertexY[vertex] = (int) (y * cos - z * sin);
			this.vertexZ[vertex] = (int) (y * sin + z * cos);
		}
		this.computeBounds();
	}

	@Override
	public void rotateY(int angle) {
		double radians = angle * Math.PI / 8192.0;
		double sin = Math.sin(radians);
		double cos = Math.cos(radians);
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int x = this.vertexX[vertex];
			int z = this.vertexZ[vertex];
			this.vertexX[vertex] = (int) (x * cos + z * sin);
			this.vertexZ[vertex] = (int) (z * cos - x * sin);
		}
		this.computeBounds();
	}

	@Override
	public void rotateZ(int angle) {
		double radians = angle * Math.PI / 8192.0;
		double sin = Math.sin(radians);
		double cos = Math.cos(radians);
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int x = this.vertexX[vertex];
			int y = this.vertexY[vertex];
			this.vertexX[vertex] = (int) (x * cos - y * sin);
			this.vertexY[vertex] = (int) (x * sin + y * cos);
		}
		this.computeBounds();
	}

	@Override
	public void applyTransform(ModelTransform2 transform) {
	}

	@Override
	public void applyTransform(ModelTransform2 transform, int partMask, boolean before) {
	}

	@Override
	public void applyFrames(ResourceLoader2 current, int currentIndex, ResourceLoader2 next, int nextIndex,
			int progress, int duration, int base, int partMask, boolean smooth, boolean[] skipParts) {
		this.frameIndex = currentIndex;
		this.frameCount++;
	}

	@Override
	public void applyFramesAt(ResourceLoader2 current, int currentIndex, ResourceLoader2 next, int nextIndex,
			int progress, int duration, int partMask, boolean smooth) {
		this.frameIndex = currentIndex;
		this.frameCount++;
	}

	@Override
	public void applyBaseFrame(ResourceLoader2 frames, int index) {
		this.frameIndex = index;
		this.frameCount++;
	}

	@Override
	public void applyFrame(byte state, byte[] frame) {
		this.frameCount++;
	}

	@Override
	public void finishBuild() {
		this.computeBounds();
	}

	@Override
	public void finish() {
		this.finished = true;
	}

	@Override
	public void computeBounds() {
		this.minX = this.minY = this.minZ = Integer.MAX_VALUE;
		this.maxX = this.maxY = this.maxZ = Integer.MIN_VALUE;
		int extentSquared = 0;
		int radiusSquared = 0;
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int x = this.vertexX[vertex];
			int y = this.vertexY[vertex];
			int z = this.vertexZ[vertex];
			this.minX = Math.min(this.minX, x);
			this.maxX = Math.max(this.maxX, x);
			this.minY = Math.min(this.minY, y);
			this.maxY = Math.max(this.maxY, y);
			this.minZ = Math.min(this.minZ, z);
			this.maxZ = Math.max(this.maxZ, z);
			extentSquared = Math.max(extentSquared, x * x + z * z);
			radiusSquared = Math.max(radiusSquared, x * x + y * y + z * z);
		}
		if (this.vertexCount == 0) {
			this.minX = this.maxX = this.minY = this.maxY = this.minZ = this.maxZ = 0;
		}
		this.extent = (int) Math.ceil(Math.sqrt(extentSquared));
		this.radius = (int) Math.ceil(Math.sqrt(radiusSquared));
	}

	/** The farthest any vertex lies from the vertical axis. */
	@Override
	public int getExtent() {
		return this.extent;
	}

	@Override
	public int getHeight() {
		return this.maxY - this.minY;
	}

	@Override
	public int getTop() {
		return this.minY;
	}

	/**
	 * The top of the bounding sphere as a y value, up being negative as in getTop: Actor keeps it
	 * as customHeight and stands overhead items at its negation.
	 */
	@Override
	public int getRadius() {
		return -this.radius;
	}

	@Override
	public int getHeightOffset() {
		return this.maxY;
	}

	@Override
	public int getOffsetX() {
		return (this.minX + this.maxX) / 2;
	}

	@Override
	public int getOffsetY() {
		return (this.minY + this.maxY) / 2;
	}

	@Override
	public int getOffsetZ() {
		return (this.minZ + this.maxZ) / 2;
	}

	@Override
	public int getSizeX() {
		return (this.maxX - this.minX) / 2;
	}

	@Override
	public int getSizeY() {
		return (this.maxY - this.minY) / 2;
	}

	@Override
	public int getSizeZ() {
		return (this.maxZ - this.minZ) / 2;
	}

	@Override
	public int getType() {
		return this.type;
	}

	@Override
	public boolean hasTransparency() {
		return this.faceAlpha != null || this.alpha != 0;
	}

	/** Nothing is drawn, so no point of the screen lies on the model. */
	@Override
	public boolean pick(int x, int y, ModelTransform2 transform, boolean fullBox, int margin) {
		return false;
	}

	@Override
	public void render(ModelTransform2 transform, TileCell cell, int pass) {
	}

	/** The stored mesh carries no emitters, effectors or separate parts: null, as callers test for none. */
	@Override
	public Region2[] getRegions() {
		return null;
	}

	@Override
	public Texture2[] getTextures() {
		return null;
	}

	/** The per-face transparency, or null when every face is opaque. */
	@Override
	public byte[] getData() {
		return this.faceAlpha;
	}

	@Override
	public int getSequenceId() {
		return this.frameIndex;
	}

	@Override
	public void commit() {
		this.computeBounds();
	}

	/** The mesh is decoded before the model is made, so it is ready at once. */
	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	@Override
	public int getFrameCount() {
		return this.frameCount;
	}

	@Override
	public boolean isFinished() {
		return this.finished;
	}

	@Override
	public void release() {
		this.vertexCount = 0;
		this.computeBounds();
	}

	@Override
	public AbstractSlotBase updateKey(AbstractSlotBase key) {
		return key;
	}
}
