// Stand-in: the software toolkit. It draws the 2D calls (rectangles, lines, triangles, sprites,
// text) into an ARGB pixel buffer and shows it on the canvas; it keeps the projection and transform
// its callers set and builds the stand-in models (MeshModel), but no textures or sound samplers, and draws no 3D
// scene.
package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * The software toolkit: every 2D call writes straight into the pixels of the current target,
 * clipped to the clip rectangle, so flush has nothing batched and present copies the canvas
 * target to the screen.
 */
public class SceneContext extends Graphics2 {
	final Canvas canvas;

	Surface screen;
	Surface current;
	final ArrayList targetStack = new ArrayList();
	BufferedImage image;
	volatile Surface resized;

	int clipLeft;
	int clipTop;
	int clipRight;
	int clipBottom;

	Matrix4 projection = new Matrix4();
	ModelTransform2 transform = new ModelTransform2();

	final ArrayList savedStates = new ArrayList();

	SceneContext(Canvas canvas, LocDefinitionTable table, LightingSource lighting, int width, int height) {
		this.canvas = canvas;
		this.rendererId = 0;
		int w = Math.max(1, width);
		int h = Math.max(1, height);
		this.screen = new Surface(w, h);
		this.current = this.screen;
		this.image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		this.resetClip();
	}

	/** A pixel surface that can be drawn to; the canvas is one, render targets are others. */
	static final class Surface extends DrawTarget {
		final int width;
		final int height;
		final int[] pixels;

		Surface(int width, int height) {
			this.width = width;
			this.height = height;
			this.pixels = new int[width * height];
		}

		@Override
		public void attachColor(int slot, InputSink buffer) {
		}

		@Override
		public void attachDepth(InputSink buffer) {
		}

		@Override
		public int getWidth() {
			return this.width;
		}

		@Override
		public int getHeight() {
			return this.height;
		}
	}

	/** A depth buffer: this toolkit draws no 3D, so it only keeps its size. */
	static final class DepthBuffer implements InputSink {
		final int width;
		final int height;

		DepthBuffer(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return this.width;
		}

		public int getHeight() {
			return this.height;
		}

		public void attachColor(int attachment) {
		}

		public void attachDepth(int attachment) {
		}

		public void attachStencil(int attachment) {
		}

		public int getSampleWidth() {
			return this.width;
		}

		public int getSampleHeight() {
			return this.height;
		}

		/** As the device buffers report it: the height. */
		public int getSampleDepth() {
			return this.height;
		}

		/** Nothing is held on a device, so pressing or releasing has nothing to detach. */
		public void onPress() {
		}

		public void onRelease() {
		}
	}

	static final class SkyBox extends Skin {
		final int id;

		SkyBox(int id) {
			this.id = id;
		}
	}

	/** An ARGB sprite drawn into the toolkit's current target. */
	final class SoftSprite extends ModelHandle {
		final Surface surface;

		SoftSprite(int width, int height) {
			this.surface = new Surface(Math.max(1, width), Math.max(1, height));
		}

		@Override
		public int getWidth() {
			return this.surface.width;
		}

		@Override
		public int getHeight() {
			return this.surface.height;
		}

		@Override
		public int cropWidth() {
			return this.surface.width;
		}

		@Override
		public int cropHeight() {
			return this.surface.height;
		}

		@Override
		public void drawAt(int x, int y) {
			drawStretched(x, y, this.surface.width, this.surface.height);
		}

		@Override
		public void drawStretched(int x, int y, int width, int height) {
			for (int row = 0; row < height; row++) {
				int sy = row * this.surface.height / height;
				for (int column = 0; column < width; column++) {
					int sx = column * this.surface.width / width;
					blendPixel(x + column, y + row, this.surface.pixels[sy * this.surface.width + sx]);
				}
			}
		}

		/** Repeats the sprite at its own size over the area, tinted (the tooltip panel; StreamDecoder's twin names it fillTiled). */
		@Override
		public void fillArea(int x, int y, int width, int height, int flags, int colour, int blend) {
			for (int row = 0; row < height; row++) {
				for (int column = 0; column < width; column++) {
					int argb = this.surface.pixels[(row % this.surface.height) * this.surface.width + column % this.surface.width];
					blendPixel(x + column, y + row, tint(argb, colour, blend));
				}
			}
		}

		/**
		 * Stretches the sprite over the area, tinted: the map scene icon's tinted draw, whose untinted twin
		 * branch (WorldRenderer.drawLocIcon) is drawStretched over the same box; the sky layer's texture, one
		 * copy a box (SceneNode2 lays the boxes).
		 */
		@Override
		public void drawTinted(int x, int y, int width, int height, int flags, int colour, int blend) {
			for (int row = 0; row < height; row++) {
				int sy = row * this.surface.height / height;
				for (int column = 0; column < width; column++) {
					int argb = this.surface.pixels[sy * this.surface.width + column * this.surface.width / width];
					blendPixel(x + column, y + row, tint(argb, colour, blend));
				}
			}
		}

		@Override
		public void drawBlended(int x, int y, int flags, int colour, int blend) {
			for (int row = 0; row < this.surface.height; row++) {
				for (int column = 0; column < this.surface.width; column++) {
					int argb = this.surface.pixels[row * this.surface.width + column];
					blendPixel(x + column, y + row, tint(argb, colour, blend));
				}
			}
		}

		/**
		 * Draws the sprite centred on (centreX, centreY), scaled by scale/4096 and turned by angle (65536 a full
		 * turn, as ModelHandle and its callers count it) anticlockwise on the screen, as the minimap's callers
		 * turn it: its sprite by -yaw against its dots turned by +yaw, the edge arrows by -(their bearing).
		 */
		@Override
		public void drawRotated(float centreX, float centreY, int scale, int angle) {
			drawRotated(centreX, centreY, this.surface.width / 2.0F, this.surface.height / 2, scale, angle);
		}

		/**
		 * As drawRotated about a pivot: the sprite's point (radius, distance) lands on (centreX, centreY). The
		 * minimap's edge arrow ("point an arrow at the view edge towards the target") passes half the arrow's
		 * width and the distance from the centre to the edge along the arrow's bearing.
		 */
		@Override
		public void drawRotated(float centreX, float centreY, float radius, int distance, int scale, int angle) {
			double radians = -angle * Math.PI * 2.0 / 65536.0;
			double cos = Math.cos(radians) * 4096.0 / Math.max(1, scale);
			double sin = Math.sin(radians) * 4096.0 / Math.max(1, scale);
			int reach = (int) Math.ceil((Math.hypot(this.surface.width, this.surface.height) + Math.hypot(radius, distance))
					* Math.max(1, scale) / 4096.0);
			for (int dy = -reach; dy <= reach; dy++) {
				for (int dx = -reach; dx <= reach; dx++) {
					int sx = (int) (dx * cos + dy * sin) + (int) radius;
					int sy = (int) (dy * cos - dx * sin) + distance;
					if (sx >= 0 && sy >= 0 && sx < this.surface.width && sy < this.surface.height) {
						blendPixel((int) centreX + dx, (int) centreY + dy, this.surface.pixels[sy * this.surface.width + sx]);
					}
				}
			}
		}

		@Override
		public void drawRotated(float centreX, float centreY, int pivotX, int pivotY, int scale, int angle, int flags,
				int colour, int blend) {
			this.drawPivoted(centreX, centreY, pivotX, pivotY, scale, angle, null, 0, 0, colour, blend);
		}

		@Override
		public void drawRotatedMasked(float centreX, float centreY, int pivotX, int pivotY, int scale, int angle,
				MaskData mask, int maskX, int maskY) {
			this.drawPivoted(centreX, centreY, pivotX, pivotY, scale, angle, mask, maskX, maskY, 0, 0);
		}

		/**
		 * Draws the sprite scaled by scale/4096 and turned by angle (65536 a full turn) so that its point
		 * (pivotX, pivotY) lands on (centreX, centreY); tinted when blend is set, limited to the mask when
		 * one is given.
		 */
		private void drawPivoted(float centreX, float centreY, int pivotX, int pivotY, int scale, int angle,
				MaskData mask, int maskX, int maskY, int colour, int blend) {
			double radians = -angle * Math.PI * 2.0 / 65536.0;
			double cos = Math.cos(radians) * 4096.0 / Math.max(1, scale);
			double sin = Math.sin(radians) * 4096.0 / Math.max(1, scale);
			int reach = (int) Math.ceil((Math.hypot(this.surface.width, this.surface.height) + 1)
					* Math.max(1, scale) / 4096.0);
			for (int dy = -reach; dy <= reach; dy++) {
				for (int dx = -reach; dx <= reach; dx++) {
					int sx = (int) (dx * cos + dy * sin) + pivotX;
					int sy = (int) (dy * cos - dx * sin) + pivotY;
					int px = (int) centreX + dx;
					int py = (int) centreY + dy;
					if (sx >= 0 && sy >= 0 && sx < this.surface.width && sy < this.surface.height
							&& (mask == null || insideMask(mask, px - maskX, py - maskY))) {
						int argb = this.surface.pixels[sy * this.surface.width + sx];
						blendPixel(px, py, blend != 0 ? tint(argb, colour, blend) : argb);
					}
				}
			}
		}

		@Override
		public void drawMasked(int x, int y, MaskData mask, int maskX, int maskY) {
			for (int row = 0; row < this.surface.height; row++) {
				for (int column = 0; column < this.surface.width; column++) {
					int px = x + column;
					int py = y + row;
					if (insideMask(mask, px - maskX, py - maskY)) {
						blendPixel(px, py, this.surface.pixels[row * this.surface.width + column]);
					}
				}
			}
		}

		/**
		 * Repeats the sprite at its own size over the rectangle from its top-left corner, untinted (white,
		 * opaque): the loading bar's edges and fills (SplitPanel), whose twin in ShoreRenderer is named
		 * drawRepeated and shifts the tiles by less than one sprite width.
		 */
		@Override
		public void setBounds(int x, int y, int width, int height) {
			fillArea(x, y, width, height, 0, -1, 0);
		}

		@Override
		public void copyFromScreen(int x, int y, int width, int height, int srcX, int srcY) {
			for (int row = 0; row < height; row++) {
				for (int column = 0; column < width; column++) {
					int sx = srcX + column;
					int sy = srcY + row;
					int tx = x + column;
					int ty = y + row;
					if (sx >= 0 && sy >= 0 && sx < SceneContext.this.current.width && sy < SceneContext.this.current.height
							&& tx >= 0 && ty >= 0 && tx < this.surface.width && ty < this.surface.height) {
						this.surface.pixels[ty * this.surface.width + tx] = SceneContext.this.current.pixels[sy * SceneContext.this.current.width + sx];
					}
				}
			}
		}

		@Override
		public InputSink asTarget() {
			return new DepthBuffer(this.surface.width, this.surface.height);
		}
	}

	/** Text drawn from the glyph images and advances of one font. */
	final class TextFont extends Font2 {
		final ArrayUtil metrics;
		final FontEntry[] glyphs;

		TextFont(ArrayUtil metrics, FontEntry[] glyphs) {
			this.metrics = metrics;
			this.glyphs = glyphs;
		}

		int lineHeight() {
			return this.metrics.lineHeight * -877464383;
		}

		/**
		 * Width of text as its metrics measure it (ArrayUtil.measureWidth: the entities, kerning and
		 * icons counted), so a text is drawn as wide as its callers lay it out.
		 */
		int width(String text, ModelHandle[] icons) {
			return this.metrics.measureWidth(text, icons, (byte) 0);
		}

		/** The character an entity tag stands for (as ArrayUtil reads them), or 0. */
		char entity(String tag) {
			return tag.equals("lt") ? '<' : tag.equals("gt") ? '>' : tag.equals("nbsp") ? '\u00a0'
					: tag.equals("shy") ? '\u00ad' : tag.equals("times") ? '\u00d7' : tag.equals("euro") ? '\u20ac'
					: tag.equals("copy") ? '\u00a9' : tag.equals("reg") ? '\u00ae' : 0;
		}

		/**
		 * Draws one line, read as ArrayUtil.measureWidth reads it: entities, kerning, the glyph of
		 * each character's code, icons of img tags; col tags draw what follows in their colour (the
		 * caller's alpha kept where the tag has none) up to /col.
		 */
		void drawLine(String text, int x, int y, int colour, int shadow, ModelHandle[] icons, MaskData mask, int maskX, int maskY) {
			int base = colour;
			int tagStart = -1;
			int last = -1;
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (c == '<') {
					tagStart = i;
					continue;
				}
				if (c == '>' && tagStart != -1) {
					String tag = text.substring(tagStart + 1, i);
					tagStart = -1;
					c = entity(tag);
					if (c == 0) {
						try {
							if (tag.startsWith("col=")) {
								int value = (int) Long.parseLong(tag.substring(4), 16);
								colour = value >>> 24 == 0 ? base & 0xff000000 | value : value;
							} else if (tag.equals("/col")) {
								colour = base;
							} else if (tag.startsWith("img=") && icons != null) {
								ModelHandle icon = icons[Integer.parseInt(tag.substring(4))];
								icon.drawAt(x, y - icon.getHeight());
								x += icon.getWidth();
								last = -1;
							}
						} catch (Exception e) {
						}
						continue;
					}
				} else if (tagStart != -1) {
					continue;
				}
				int code = PlayerMover.encodeChar(c, 0) & 255;
				if (last != -1) {
					x += this.metrics.kerningAt(last, (char) code, (byte) 0);
				}
				if (shadow != -1) {
					drawGlyph(code, x + 1, y + 1, shadow, mask, maskX, maskY);
				}
				drawGlyph(code, x, y, colour, mask, maskX, maskY);
				x += this.metrics.glyphWidth(code, (byte) 0);
				last = code;
			}
		}

		void drawGlyph(int index, int x, int y, int colour, MaskData mask, int maskX, int maskY) {
			if (this.glyphs == null || index >= this.glyphs.length || this.glyphs[index] == null) {
				return;
			}
			// A colour with no alpha byte (the 24-bit colours most callers pass: the FPS line, the
			// map labels, the status text) is drawn opaque.
			int argb = colour >>> 24 == 0 ? colour | 0xff000000 : colour;
			FontEntry glyph = this.glyphs[index];
			int top = y - (this.metrics.ascent * -1649229601) + glyph.offsetY;
			int left = x + glyph.offsetX;
			for (int row = 0; row < glyph.height; row++) {
				for (int column = 0; column < glyph.width; column++) {
					if (glyph.pixels[row * glyph.width + column] != 0) {
						int px = left + column;
						int py = top + row;
						if (mask == null || insideMask(mask, px - maskX, py - maskY)) {
							blendPixel(px, py, argb);
						}
					}
				}
			}
		}

		@Override
		public void drawString(String text, int x, int y, int colour, int shadow, int guard) {
			if (text != null) {
				drawLine(text, x, y, colour, shadow, null, null, 0, 0);
			}
		}

		@Override
		public void drawCentered(String text, int x, int y, int colour, int shadow, int guard) {
			if (text != null) {
				drawLine(text, x - width(text, null) / 2, y, colour, shadow, null, null, 0, 0);
			}
		}

		@Override
		public void drawStringRight(String text, int x, int y, int colour, int shadow, int guard) {
			if (text != null) {
				drawLine(text, x - width(text, null), y, colour, shadow, null, null, 0, 0);
			}
		}

		@Override
		public int drawTextBox(String text, int x, int y, int width, int height, int colour, int shadow, int alignX,
				int alignY, int lineHeight, ModelHandle[] icons, int[] iconOffsets, MaskData mask, int maskX, int maskY,
				int guard) {
			if (text == null) {
				return 0;
			}
			if (lineHeight == 0) {
				lineHeight = lineHeight();
			}
			// Wrapped by the metrics' own split and placed as they measure the text (computeHeight,
			// cursorPosition): the first baseline an ascent below the top, a descent under the last.
			String[] lines = new String[ArrayUtil.lines.length];
			int count = this.metrics.split(text, new int[] { width }, lines, icons, 0);
			int total = this.metrics.ascent * -1649229601 + (count - 1) * lineHeight + this.metrics.descent * 2052964617;
			int top = alignY == 1 ? y + (height - total) / 2 : alignY == 2 ? y + height - total : y;
			for (int i = 0; i < count; i++) {
				int lineWidth = width(lines[i], icons);
				int left = alignX == 1 ? x + (width - lineWidth) / 2 : alignX == 2 ? x + width - lineWidth : x;
				drawLine(lines[i], left, top + this.metrics.ascent * -1649229601 + i * lineHeight, colour, shadow, icons, mask,
						maskX, maskY);
			}
			return count;
		}
	}

	static boolean insideMask(MaskData mask, int x, int y) {
		if (y < 0 || y >= mask.height) {
			return false;
		}
		int start = mask.lineStarts[y];
		return x >= start && x < start + mask.lineWidths[y];
	}

	/**
	 * argb multiplied by colour, its alpha too (white, opaque keeps argb): the callers pass the
	 * see-through amount in colour's alpha and blend as the mode, 1 where that alpha is below 255
	 * (SceneNode2's tiles, the hint arrow's fade, the tinted map icons "forced opaque by the alpha bits").
	 */
	static int tint(int argb, int colour, int blend) {
		int a = (argb >>> 24) * (colour >>> 24) / 255;
		int r = (argb >> 16 & 0xff) * (colour >> 16 & 0xff) / 255;
		int g = (argb >> 8 & 0xff) * (colour >> 8 & 0xff) / 255;
		int b = (argb & 0xff) * (colour & 0xff) / 255;
		return a << 24 | r << 16 | g << 8 | b;
	}

	void setPixel(int x, int y, int argb) {
		if (x >= this.clipLeft && x < this.clipRight && y >= this.clipTop && y < this.clipBottom) {
			this.current.pixels[y * this.current.width + x] = argb;
		}
	}

	/** Draws argb over the pixel by its alpha (255 covers it). */
	void blendPixel(int x, int y, int argb) {
		int alpha = argb >>> 24;
		if (alpha == 0 || x < this.clipLeft || x >= this.clipRight || y < this.clipTop || y >= this.clipBottom) {
			return;
		}
		int index = y * this.current.width + x;
		if (alpha == 255) {
			this.current.pixels[index] = argb;
			return;
		}
		int dst = this.current.pixels[index];
		int r = ((argb >> 16 & 0xff) * alpha + (dst >> 16 & 0xff) * (255 - alpha)) / 255;
		int g = ((argb >> 8 & 0xff) * alpha + (dst >> 8 & 0xff) * (255 - alpha)) / 255;
		int b = ((argb & 0xff) * alpha + (dst & 0xff) * (255 - alpha)) / 255;
		this.current.pixels[index] = 0xff000000 | r << 16 | g << 8 | b;
	}

	/** Mode 0 writes the colour as it is; mode 1 blends it by its alpha. */
	void plot(int x, int y, int colour, int mode) {
		if (mode == 0) {
			setPixel(x, y, colour | 0xff000000);
		} else {
			blendPixel(x, y, colour);
		}
	}

	@Override
	public boolean isReady(int guard) {
		return true;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public boolean isInitialized() {
		return true;
	}

	@Override
	public boolean isOpen() {
		return this.canvas.isDisplayable();
	}

	/** Nothing is ever left waiting here, so there is never anything to refresh. */
	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isOffscreen() {
		return this.current != this.screen;
	}

	@Override
	public boolean hasPending() {
		return false;
	}

	/** Every call draws at once, so there are no uploads to submit; this shows the frame instead. */
	@Override
	public void flushCache() {
		present(0);
	}

	@Override
	public int size() {
		return 0;
	}

	/** The software toolkit has no device: it names itself, with no vendor, version or driver (0). */
	@Override
	public CharNormalizer getDeviceInfo() {
		CharNormalizer info = new CharNormalizer();
		info.name = "software";
		info.device = "";
		return info;
	}

	@Override
	public String getExtraInfo() {
		return "software " + this.screen.width + "x" + this.screen.height;
	}

	@Override
	public void setEnabled(boolean enabled) {
	}

	/**
	 * The screen takes the size its callers give the canvas (ResourceIndex.resizeWindow sets the canvas
	 * to it first) and lay the frame out at. A resize may come from the event thread
	 * (KeyCodec.scheduleResize), so the new, blank screen is taken at the next present, on the thread
	 * that draws.
	 */
	@Override
	public void resizeCanvas(Canvas canvas, int width, int height, int guard) {
		synchronized (this) {
			this.resized = new Surface(Math.max(1, width), Math.max(1, height));
		}
	}

	@Override
	public void release(int guard) {
		this.targetStack.clear();
		this.current = this.screen;
	}

	/**
	 * Draws happen at once, so nothing is batched; present shows the frame (the minimap's passes flush
	 * before each copy off the canvas and show it only through present).
	 */
	@Override
	public void flush() {
	}

	@Override
	public void present(int guard) {
		this.image.setRGB(0, 0, this.screen.width, this.screen.height, this.screen.pixels, 0, this.screen.width);
		Graphics g = this.canvas.getGraphics();
		if (g != null) {
			g.drawImage(this.image, 0, 0, this.canvas.getWidth(), this.canvas.getHeight(), null);
			g.dispose();
		}
		Surface next;
		synchronized (this) {
			next = this.resized;
			this.resized = null;
		}
		if (next != null) {
			if (this.current == this.screen) {
				this.current = next;
			}
			this.screen = next;
			this.image = new BufferedImage(next.width, next.height, BufferedImage.TYPE_INT_RGB);
			resetClip();
		}
	}

	@Override
	public void fillRect(int x, int y, int width, int height, int colour, int mode) {
		for (int row = y; row < y + height; row++) {
			for (int column = x; column < x + width; column++) {
				plot(column, row, colour, mode);
			}
		}
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int colour, int mode) {
		drawHorizontalLine(x, y, width, colour, mode);
		drawHorizontalLine(x, y + height - 1, width, colour, mode);
		drawVerticalLine(x, y + 1, height - 2, colour, mode);
		drawVerticalLine(x + width - 1, y + 1, height - 2, colour, mode);
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2, int colour, int mode) {
		int dx = Math.abs(x2 - x1);
		int dy = -Math.abs(y2 - y1);
		int sx = x1 < x2 ? 1 : -1;
		int sy = y1 < y2 ? 1 : -1;
		int error = dx + dy;
		while (true) {
			plot(x1, y1, colour, mode);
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

	@Override
	public void drawHorizontalLine(int x, int y, int length, int colour, int mode) {
		for (int i = 0; i < length; i++) {
			plot(x + i, y, colour, mode);
		}
	}

	@Override
	public void drawVerticalLine(int x, int y, int length, int colour, int mode) {
		for (int i = 0; i < length; i++) {
			plot(x, y + i, colour, mode);
		}
	}

	/** Fills the triangle with the first corner's colour; the depths are not used. */
	@Override
	public void fillTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3,
			int colour1, int colour2, int colour3, int mode) {
		int minX = Math.min(x1, Math.min(x2, x3));
		int maxX = Math.max(x1, Math.max(x2, x3));
		int minY = Math.min(y1, Math.min(y2, y3));
		int maxY = Math.max(y1, Math.max(y2, y3));
		long area = (long) (x2 - x1) * (y3 - y1) - (long) (x3 - x1) * (y2 - y1);
		if (area == 0) {
			return;
		}
		for (int y = minY; y <= maxY; y++) {
			for (int x = minX; x <= maxX; x++) {
				long w1 = (long) (x2 - x) * (y3 - y) - (long) (x3 - x) * (y2 - y);
				long w2 = (long) (x3 - x) * (y1 - y) - (long) (x1 - x) * (y3 - y);
				long w3 = (long) (x1 - x) * (y2 - y) - (long) (x2 - x) * (y1 - y);
				if (area > 0 ? w1 >= 0 && w2 >= 0 && w3 >= 0 : w1 <= 0 && w2 <= 0 && w3 <= 0) {
					plot(x, y, colour1, mode);
				}
			}
		}
	}

	@Override
	public void fillMasked(int colour, MaskData mask, int x, int y) {
		for (int row = 0; row < mask.height; row++) {
			int start = mask.lineStarts[row];
			for (int i = 0; i < mask.lineWidths[row]; i++) {
				blendPixel(x + start + i, y + row, colour);
			}
		}
	}

	@Override
	public void setClip(int left, int top, int right, int bottom) {
		this.clipLeft = Math.max(0, left);
		this.clipTop = Math.max(0, top);
		this.clipRight = Math.min(this.current.width, right);
		this.clipBottom = Math.min(this.current.height, bottom);
	}

	@Override
	public void resetClip() {
		this.clipLeft = 0;
		this.clipTop = 0;
		this.clipRight = this.current.width;
		this.clipBottom = this.current.height;
	}

	@Override
	public void saveClip(int[] clip) {
		clip[0] = this.clipLeft;
		clip[1] = this.clipTop;
		clip[2] = this.clipRight;
		clip[3] = this.clipBottom;
	}

	@Override
	public void setViewport(int x, int y, int width, int height) {
		setClip(x, y, x + width, y + height);
	}

	@Override
	public void setViewport(int mode, int flags) {
	}

	@Override
	public void setRenderMode(int mode, int flags) {
	}

	@Override
	public void setRenderOptions(int mode, int colour, int flags) {
	}

	/**
	 * Clears the colour of the current target (mask bit 2) to colour inside the clip, which its callers
	 * set first (SpriteSpec's icon, WorldSelector's view); there is no depth buffer.
	 */
	@Override
	public void clearBuffers(int mask, int colour) {
		if ((mask & 2) != 0) {
			fillRect(this.clipLeft, this.clipTop, this.clipRight - this.clipLeft, this.clipBottom - this.clipTop, colour, 0);
		}
	}

	@Override
	public void setDepthWrite(boolean enabled) {
	}

	@Override
	public void setDepthEnabled(boolean enabled) {
	}

	@Override
	public void pushState() {
		this.savedStates.add(new int[] { this.clipLeft, this.clipTop, this.clipRight, this.clipBottom });
	}

	@Override
	public void popState() {
		if (!this.savedStates.isEmpty()) {
			int[] state = (int[]) this.savedStates.remove(this.savedStates.size() - 1);
			this.clipLeft = state[0];
			this.clipTop = state[1];
			this.clipRight = state[2];
			this.clipBottom = state[3];
		}
	}

	@Override
	public void resetState() {
		this.savedStates.clear();
		resetClip();
	}

	@Override
	public DrawTarget createTarget() {
		return new Surface(this.screen.width, this.screen.height);
	}

	@Override
	public DrawTarget getTarget(int guard) {
		return this.current;
	}

	@Override
	public void pushTarget(DrawTarget target, int guard) {
		this.targetStack.add(this.current);
		this.current = (Surface) target;
		resetClip();
	}

	@Override
	public void popTarget(DrawTarget target, int guard) {
		if (!this.targetStack.isEmpty()) {
			this.current = (Surface) this.targetStack.remove(this.targetStack.size() - 1);
		}
		resetClip();
	}

	@Override
	public InputSink createDepthBuffer(int width, int height) {
		return new DepthBuffer(width, height);
	}

	@Override
	public Matrix4 getProjection() {
		return Matrix4.copyOf(this.projection);
	}

	@Override
	public void setProjection(Matrix4 projection) {
		this.projection = projection;
	}

	@Override
	public ModelTransform2 getTransform() {
		return this.transform;
	}

	@Override
	public void setTransform(ModelTransform2 transform) {
		this.transform = transform;
	}

	@Override
	public void setCamera(ModelTransform2 camera) {
	}

	@Override
	public void setLighting(int colour, float ambient, float contrast, float x, float y, float z) {
	}

	@Override
	public void restoreLight() {
	}

	@Override
	public void setAmbientIntensity(float intensity) {
	}

	@Override
	public void setBrightness(float brightness) {
	}

	@Override
	public void setSkin(Skin skin) {
	}

	/** The nearer of the two sky boxes; this toolkit does not mix them. */
	@Override
	public Skin blendSkin(Skin from, Skin to, float progress, Skin reuse) {
		return progress < 0.5F ? from : to;
	}

	@Override
	public void setFog(int colour, int start, int end) {
	}

	@Override
	public boolean supportsColorGrading() {
		return false;
	}

	@Override
	public void setColorGrading(float scaleA, float offsetA, float scaleB, float offsetB, float scaleC) {
	}

	@Override
	public boolean supportsTextureBlending() {
		return false;
	}

	/** Not supported here (supportsTextureBlending is false), so callers do not get this far. */
	@Override
	public void setTextureBlend(Texture first, float firstWeight, Texture second, float secondWeight, Texture third,
			float thirdWeight) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean supportsShadows() {
		return false;
	}

	@Override
	public boolean hasModelSupport() {
		return false;
	}

	@Override
	public int getAmbientVolume() {
		return 0;
	}

	@Override
	public void setTimeout(int millis) {
	}

	@Override
	public void setMode(int mode) {
	}

	@Override
	public void setRange(float near, float far) {
	}

	/** Projects with the current projection matrix into pixels of the current target. */
	@Override
	public void project(int x, int y, int z, float[] out) {
		projectUnclipped(x, y, z, out);
		if (out[2] < 0.0F) {
			out[0] = out[1] = -1.0F;
		}
	}

	@Override
	public void projectUnclipped(int x, int y, int z, float[] out) {
		float[] m = this.projection.values;
		float cx = m[0] * x + m[4] * y + m[8] * z + m[12];
		float cy = m[1] * x + m[5] * y + m[9] * z + m[13];
		float cz = m[2] * x + m[6] * y + m[10] * z + m[14];
		float cw = m[3] * x + m[7] * y + m[11] * z + m[15];
		if (cw == 0.0F) {
			cw = 1.0F;
		}
		out[0] = (cx / cw + 1.0F) * this.current.width / 2.0F;
		out[1] = (1.0F - cy / cw) * this.current.height / 2.0F;
		out[2] = cz / cw;
	}

	/** A sprite of the image's full frame, its drawn part at its offset (SpriteImage.toArray). */
	@Override
	public ModelHandle getSpriteRenderer(Buffer2 image, boolean alpha) {
		int[] pixels = image.toArray(alpha);
		if (alpha) {
			SoftSprite sprite = new SoftSprite(image.getFullWidth(), image.getFullHeight());
			System.arraycopy(pixels, 0, sprite.surface.pixels, 0, image.getFullWidth() * image.getFullHeight());
			return sprite;
		}
		return createSprite(pixels, 0, image.getFullWidth(), image.getFullWidth(), image.getFullHeight(), (byte) 0);
	}

	@Override
	public ModelHandle createSprite(int[] pixels, int offset, int scanWidth, int width, int height, byte guard) {
		SoftSprite sprite = new SoftSprite(width, height);
		for (int row = 0; row < height; row++) {
			for (int column = 0; column < width; column++) {
				int argb = pixels[offset + row * scanWidth + column];
				sprite.surface.pixels[row * sprite.surface.width + column] = argb == 0 ? 0 : argb | 0xff000000;
			}
		}
		return sprite;
	}

	@Override
	public ModelHandle createSprite(int width, int height, boolean alpha, boolean target) {
		return new SoftSprite(width, height);
	}

	@Override
	public ModelHandle captureRegion(int x, int y, int width, int height, boolean alpha) {
		SoftSprite sprite = new SoftSprite(width, height);
		sprite.copyFromScreen(0, 0, width, height, x, y);
		return sprite;
	}

	@Override
	public int[] readPixels(int x, int y, int width, int height) {
		int[] out = new int[width * height];
		for (int row = 0; row < height; row++) {
			for (int column = 0; column < width; column++) {
				int sx = x + column;
				int sy = y + row;
				if (sx >= 0 && sy >= 0 && sx < this.current.width && sy < this.current.height) {
					out[row * width + column] = this.current.pixels[sy * this.current.width + sx];
				}
			}
		}
		return out;
	}

	@Override
	public Font2 createFontRenderer(ArrayUtil metrics, FontEntry[] glyphs, boolean alpha) {
		return new TextFont(metrics, glyphs);
	}

	/**
	 * The model the loc, actor and item definitions build their meshes into (LocType.buildModel uses
	 * it at once); the stand-in model, as the GL toolkit's. hasModelSupport (false) is the sky
	 * layers' own test and does not stop this.
	 */
	@Override
	public SceneTile createModel(MeshPart mesh, int flags, int lightFlags, int ambient, int contrast) {
		return new MeshModel(mesh, flags, lightFlags, ambient, contrast);
	}

	@Override
	public void bindDrawCache(ModelRenderer cache) {
	}

	@Override
	public Skin createSkin(int id) {
		return new SkyBox(id);
	}

	/** This toolkit keeps no textures. */
	@Override
	public Texture createTexture(int[] pixels) {
		return null;
	}

	/** Lights are not drawn by this toolkit; the light object only keeps its place, radius and colour. */
	@Override
	public ActorMovement newSampler(int params, int rate, int windowA, int windowB, int volume, float scale) {
		return new ActorMovement(params, rate, windowA, windowB, volume, scale);
	}

	@Override
	public SceneUtil createBuffer(int size) {
		return null;
	}

	@Override
	public void setBuffer(SceneUtil buffer) {
	}

	/** No 3D scene is drawn, so the box is not drawn either and its cell is left unseen. */
	@Override
	public void drawSimpleShape(ModelTransform2 transform, TileCell cell, BoundingBox box) {
		cell.visible = false;
	}

	/** Nothing is drawn, so no point of the screen lies on the box. */
	@Override
	public boolean hitTestShape(int x, int y, ModelTransform2 transform, BoundingBox box, int guard) {
		return false;
	}

	@Override
	public Rasterizer createTexture(TextureTarget format, int width, int height, boolean mipmapped, byte[] texels) {
		return new PixelTexture(format, width, height, mipmapped, texels);
	}
}
