package unnamed;

/**
 * The graphics toolkit: the one surface the client draws through. Each back end (the GL
 * renderer, the software scene context) extends it. rendererId tells the back ends apart and
 * goes into the keys of every cache that holds toolkit-made models, so a model built by one
 * back end is never handed to another.
 */
public abstract class Graphics2 {
	public int rendererId;

	public abstract boolean isReady(int guard);

	/** True while the back end can take work (its device is present). */
	public abstract boolean isAvailable();

	public abstract boolean isInitialized();

	public abstract boolean isOpen();

	/** True when settings changed since the last flush, so the device needs refreshing. */
	public abstract boolean isDirty();

	/** True when drawing goes to an offscreen target rather than the canvas. */
	public abstract boolean isOffscreen();

	/** True while uploads are queued that flushCache would submit. */
	public abstract boolean hasPending();

	public abstract void flushCache();

	/** A capacity the back end reports; callers only test it for being above 0. */
	public abstract int size();

	/** What the device reports about itself, for error reports and settings. */
	public abstract CharNormalizer getDeviceInfo();

	/** Any further device detail for error reports. */
	public abstract String getExtraInfo();

	/** Turns debug drawing on or off. */
	public abstract void setEnabled(boolean enabled);

	public abstract void resizeCanvas(java.awt.Canvas canvas, int width, int height, int guard);

	/** A vertex buffer of the given size in bytes, for setBuffer. */
	public abstract SceneUtil createBuffer(int size);

	public abstract void setBuffer(SceneUtil buffer);

	/** How long, in milliseconds, to wait for the device before giving up. */
	public abstract void setTimeout(int millis);

	public abstract void setMode(int mode);

	/** The depth range that projected points are mapped to. */
	public abstract void setRange(float near, float far);

	public abstract void setDepthEnabled(boolean enabled);

	public abstract void setCamera(ModelTransform2 camera);

	/** Puts back the lighting that was in force before the last setLighting. */
	public abstract void restoreLight();

	/** Back to the default render state. */
	public abstract void resetState();

	/** Projects (x, y, z) with the current transform and projection into out (x, y, depth); clipped points give no result. */
	public abstract void project(int x, int y, int z, float[] out);

	/** As project, but points behind the near plane are projected too. */
	public abstract void projectUnclipped(int x, int y, int z, float[] out);

	public abstract void release(int guard);

	/** Draws what was batched since the last flush. */
	public abstract void flush();

	/** Shows the finished frame. */
	public abstract void present(int guard);

	public abstract void fillRect(int x, int y, int width, int height, int colour, int mode);

	public abstract void drawRect(int x, int y, int width, int height, int colour, int mode);

	public abstract void drawLine(int x1, int y1, int x2, int y2, int colour, int mode);

	public abstract void drawHorizontalLine(int x, int y, int length, int colour, int mode);

	public abstract void drawVerticalLine(int x, int y, int length, int colour, int mode);

	/**
	 * Fills a circle of the given radius around (x, y) row by row, blending colour by its alpha
	 * byte.
	 */
	public void drawLine(int x, int y, int radius, int colour, byte guard) {
		for (int dy = -radius; dy <= radius; dy++) {
			int half = (int) Math.sqrt(radius * radius - dy * dy);
			this.drawHorizontalLine(x - half, y + dy, 2 * half + 1, colour, 1);
		}
	}

	public abstract void fillTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3,
			int colour1, int colour2, int colour3, int mode);

	/** Draws the line only over the pixels that the mask, placed at (maskX, maskY), marks. */
	public void drawPolyLineMasked(int x1, int y1, int x2, int y2, int colour, int mode, MaskData mask, int maskX,
			int maskY) {
		this.traceLine(x1, y1, x2, y2, colour, mode, mask, maskX, maskY, 0, 0, 0);
	}

	/**
	 * Draws the line in dashes: dash pixels drawn, then gap pixels skipped, the pattern starting offset
	 * pixels in.
	 */
	public void drawDashedLine(int x1, int y1, int x2, int y2, int colour, int mode, int dash, int gap, int offset) {
		this.traceLine(x1, y1, x2, y2, colour, mode, null, 0, 0, dash, gap, offset);
	}

	/** drawDashedLine limited to the pixels that the mask, placed at (maskX, maskY), marks. */
	public void drawDashedLineMasked(int x1, int y1, int x2, int y2, int colour, int mode, MaskData mask, int maskX,
			int maskY, int dash, int gap, int offset) {
		this.traceLine(x1, y1, x2, y2, colour, mode, mask, maskX, maskY, dash, gap, offset);
	}

	private void traceLine(int x1, int y1, int x2, int y2, int colour, int mode, MaskData mask, int maskX, int maskY,
			int dash, int gap, int offset) {
		int dx = Math.abs(x2 - x1);
		int dy = -Math.abs(y2 - y1);
		int sx = x1 < x2 ? 1 : -1;
		int sy = y1 < y2 ? 1 : -1;
		int error = dx + dy;
		int period = dash + gap;
		for (int step = 0;; step++) {
			boolean on = dash <= 0 || period <= 0 || (step + offset) % period < dash;
			if (on && mask != null) {
				int row = y1 - maskY;
				int start = row >= 0 && row < mask.height ? maskX + mask.lineStarts[row] : 0;
				on = row >= 0 && row < mask.height && x1 >= start && x1 < start + mask.lineWidths[row];
			}
			if (on) {
				this.drawHorizontalLine(x1, y1, 1, colour, mode);
			}
			if (x1 == x2 && y1 == y2) {
				break;
			}
			int e2 = 2 * error;
			if (e2 >= dy) {
				error += dy;
				x1 += sx;
			}
			if (e2 <= dx) {
				error += dx;
				y1 += sy;
			}
		}
	}

	/** Fills colour over every pixel that the mask marks, the mask placed at (x, y). */
	public abstract void fillMasked(int colour, MaskData mask, int x, int y);

	public abstract void setClip(int left, int top, int right, int bottom);

	/** Opens the clip to the whole target. */
	public abstract void resetClip();

	/** Stores the current clip as left, top, right, bottom. */
	public abstract void saveClip(int[] clip);

	public abstract void setViewport(int x, int y, int width, int height);

	public abstract void setViewport(int mode, int flags);

	public abstract void setRenderMode(int mode, int flags);

	public abstract void setRenderOptions(int mode, int colour, int flags);

	public abstract void clearBuffers(int mask, int colour);

	public abstract void setDepthWrite(boolean enabled);

	public abstract void pushState();

	public abstract void popState();

	public abstract DrawTarget createTarget();

	/** The target drawn into now; guard is ignored. */
	public abstract DrawTarget getTarget(int guard);

	public abstract void pushTarget(DrawTarget target, int guard);

	public abstract void popTarget(DrawTarget target, int guard);

	public abstract InputSink createDepthBuffer(int width, int height);

	public Matrix4 createProjection() {
		return new Matrix4();
	}

	public abstract Matrix4 getProjection();

	public abstract void setProjection(Matrix4 projection);

	public ModelTransform2 createTransform() {
		return new ModelTransform2();
	}

	public abstract ModelTransform2 getTransform();

	public abstract void setTransform(ModelTransform2 transform);

	/** Draws the box of a shape-only definition at transform, noting in cell where it went (NpcEntity). */
	public abstract void drawSimpleShape(ModelTransform2 transform, TileCell cell, BoundingBox box);

	/** True when screen point (x, y) lies on the box drawn at transform (NpcEntity's picking). */
	public abstract boolean hitTestShape(int x, int y, ModelTransform2 transform, BoundingBox box, int guard);

	public abstract void setLighting(int colour, float ambient, float contrast, float x, float y, float z);

	public abstract void setAmbientIntensity(float intensity);

	public abstract void setBrightness(float brightness);

	/** The sky box drawn behind the scene. */
	public abstract void setSkin(Skin skin);

	/**
	 * A sky box part way from one to another (0 gives from, 1 gives to); reuse may be filled in
	 * and returned instead of a new one.
	 */
	public abstract Skin blendSkin(Skin from, Skin to, float progress, Skin reuse);

	public abstract void setFog(int colour, int start, int end);

	/** Atmospheric fog of the current environment: density, and where it starts and ends (fractions of the view depth). */
	float atmosphereDensity;
	float atmosphereStart;
	float atmosphereEnd;

	/** Sets the atmospheric fog the toolkit applies to the scene (kept for the toolkit's scene pass). */
	public void setAtmosphere(float density, float start, float end, byte guard) {
		this.atmosphereDensity = density;
		this.atmosphereStart = start;
		this.atmosphereEnd = end;
	}

	public abstract boolean supportsColorGrading();

	public abstract void setColorGrading(float scaleA, float offsetA, float scaleB, float offsetB, float scaleC);

	public abstract boolean supportsTextureBlending();

	public abstract void setTextureBlend(Texture first, float firstWeight, Texture second, float secondWeight,
			Texture third, float thirdWeight);

	public abstract boolean supportsShadows();

	public abstract boolean hasModelSupport();

	/** How many ambient sound channels the back end can play; 0 when it plays none. */
	public abstract int getAmbientVolume();

	/** A sprite built from an image. */
	public abstract ModelHandle getSpriteRenderer(Buffer2 image, boolean alpha);

	public abstract ModelHandle createSprite(int[] pixels, int offset, int scanWidth, int width, int height, byte guard);

	public abstract ModelHandle createSprite(int width, int height, boolean alpha, boolean target);

	/** Copies a region of the current target into a new sprite. */
	public abstract ModelHandle captureRegion(int x, int y, int width, int height, boolean alpha);

	public abstract int[] readPixels(int x, int y, int width, int height);

	public MaskData createMask(int width, int height, int[] lineStarts, int[] lineWidths) {
		return new MaskData(width, height, lineStarts, lineWidths);
	}

	public abstract Font2 createFontRenderer(ArrayUtil metrics, FontEntry[] glyphs, boolean alpha);

	public abstract SceneTile createModel(MeshPart mesh, int flags, int lightFlags, int ambient, int contrast);

	public abstract void bindDrawCache(ModelRenderer cache);

	/** The model flags this back end needs for a model asked for with requested and built with present. */
	public int mergeFlags(int requested, int present) {
		return requested | present;
	}

	/** Nonzero when a model built with present flags must be rebuilt to serve requested. */
	public int isStale(int present, int requested) {
		return requested & ~present;
	}

	public abstract Skin createSkin(int id);

	public abstract Texture createTexture(int[] pixels);

	/** A texture of the given format and size from texels in that format (TerrainTextures' ground tiles). */
	public abstract Rasterizer createTexture(TextureTarget format, int width, int height, boolean mipmapped, byte[] texels);

	public abstract ActorMovement newSampler(int params, int rate, int windowA, int windowB, int volume, float scale);

	/**
	 * Takes a resource read from the cache (ResourceDecoder) for the given state. The stand-in back
	 * ends build nothing from it and hand the resource back as it is; null stays null.
	 */
	public Object loadResource(SegmentState state, BattleSlot resource, boolean flag) {
		return resource;
	}
}
