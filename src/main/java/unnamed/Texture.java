/*
 * Records, beside a TextureBase allocation, the image size and the coordinate scales needed to
 * address that image within it. Every static factory applies the same test: with the context's
 * npotSupported set or both sides powers of two it builds a full-size texture on target 3553;
 * failing that, with rectangleSupported it builds one on the rectangle target 34037; otherwise it
 * builds a target-3553 texture at the sizes nextPowerOfTwo returns and puts the image in part of
 * it. The factories differ only in the constructor family they call: int pixels, byte data, or no
 * data. Each constructor sets the final fields once, and setFlipped and setMirrored read
 * isCompressed.
 */
package unnamed;

public class Texture extends TextureBase {

	/**
	 * Int-pixel factory. Example: a 256 by 100 image fails the height test, so without
	 * npotSupported it goes to the rectangle target if that is supported, and otherwise to the
	 * padded constructor.
	 */
	static Texture fromPixels(final RenderContext context, final int width, final int height,
			final boolean mipmapped, final int[] pixels, final int offset, final int stride) {
		// && binds tighter than ||, so this reads npotSupported || (width is a power of two &&
		// height is a power of two); npot support alone is enough.
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, 1731492279)
				&& OpcodeHelper.isPowerOfTwo(height, -588774665)) {
			// Full-size on target 3553: the image fills the allocation, so the constructor leaves
			// both scales at 1.0.
			return new Texture(context, 3553, width, height, mipmapped, pixels, offset, stride);
		}
		// Reached only when npot support is off and at least one side is not a power of two.
		if (context.rectangleSupported) {
			// Rectangle target at the exact size; the constructor sets scaleU and scaleV to the
			// width and height in texels.
			return new Texture(context, 34037, width, height, mipmapped, pixels, offset, stride);
		}
		// no rectangle or non-power-of-two support: pad to power-of-two dimensions
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -64);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -38);
		// Worked case: a 100 by 60 image padded to 128 by 64 gets a 128 by 64 allocation with the
		// image at y offset 4, scaleU 100 / 128 = 0.78125 and scaleV 60 / 64 = 0.9375.
		return new Texture(context, width, height, paddedWidth, paddedHeight, pixels);
	}

	/**
	 * Same three-way choice and same constructors as fromPixels.
	 */
	static Texture createFromPixels(final RenderContext context, final int width, final int height,
			final boolean mipmapped, final int[] pixels, final int offset, final int stride) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, -1567992425)
				&& OpcodeHelper.isPowerOfTwo(height, -170768010)) {
			return new Texture(context, 3553, width, height, mipmapped, pixels, offset, stride);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, width, height, mipmapped, pixels, offset, stride);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -96);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -13);
		return new Texture(context, width, height, paddedWidth, paddedHeight, pixels);
	}

	/**
	 * Byte-data factory: format, type, data and dataFormat pass unchanged to whichever constructor
	 * is chosen, and mipmapped reaches only the two full-size ones.
	 */
	static Texture fromBytes(final RenderContext context, final TextureTarget format,
			final ScriptRunner type, final int width, final int height, final boolean mipmapped,
			final byte[] data, final TextureTarget dataFormat) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, -2070876015)
				&& OpcodeHelper.isPowerOfTwo(height, 516551214)) {
			return new Texture(context, 3553, format, type, width, height, mipmapped, data, dataFormat);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, format, type, width, height, mipmapped, data, dataFormat);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -8);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -85);
		return new Texture(context, format, type, width, height, paddedWidth, paddedHeight, data, dataFormat);
	}

	/**
	 * Data-free factory taking int format and type; the last constructor argument is true on every
	 * path.
	 */
	static Texture createEmpty(final RenderContext context, final int format, final int type,
			final int width, final int height) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, 371357310)
				&& OpcodeHelper.isPowerOfTwo(height, 336293619)) {
			return new Texture(context, 3553, format, type, width, height, true);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, format, type, width, height, true);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -106);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -76);
		// Padded path without data: the base allocates the padded size and no pixels are written.
		return new Texture(context, format, type, width, height, paddedWidth, paddedHeight, true);
	}
	/**
	 * Height and width of the image itself; on the padded path they are smaller than the
	 * allocation the base class holds.
	 */
	final int height;
	final int width;
	/**
	 * True only for the four padded constructors; setFlipped and setMirrored then pass false to
	 * the base class.
	 */
	final boolean isCompressed;
	/**
	 * True only for full-size textures on target 3553, false on the rectangle and padded paths.
	 */
	final boolean isNonPowerOfTwo;

	/**
	 * Horizontal coordinate scale: 1.0 for full-size target 3553, the texel width for the
	 * rectangle target, and width / paddedWidth when padded.
	 */
	final float scaleU;

	/**
	 * Vertical counterpart of scaleU, using height and paddedHeight.
	 */
	final float scaleV;

	Texture(final RenderContext context, final int width, final int height, final int paddedWidth,
			final int paddedHeight, final int[] pixels) {
		// The base allocates the padded size on target 3553, with TextureTarget.DEFAULT and
		// ScriptRunner.BYTE as format and type.
		super(context, 3553, TextureTarget.DEFAULT, ScriptRunner.BYTE, paddedWidth, paddedHeight);
		this.height = height;
		this.width = width;
		// The image goes in as a sub-region at x 0 and y paddedHeight - height, so it sits against
		// the far edge in y: height 60 in 64 rows starts at row 4.
		this.uploadPixels(0, paddedHeight - this.height, this.width, this.height, pixels, 0, 0, true);
		// The cast forces float division; integer division would give 0 for every width smaller
		// than paddedWidth.
		this.scaleU = (float) this.width / paddedWidth;
		this.scaleV = (float) this.height / paddedHeight;
		this.isNonPowerOfTwo = false;
		this.isCompressed = true;
		// Filtering is set with both flags false in every padded constructor and in none of the
		// full-size ones.
		this.setFilter(false, false);
	}

	Texture(final RenderContext context, final int glTarget, final int width, final int height,
			final boolean mipmapped, final int[] pixels, final int offset, final int stride) {
		// The base receives the pixels at the factory-chosen target, with true as its last
		// argument.
		super(context, glTarget, width, height, mipmapped, pixels, offset, stride, true);
		this.height = height;
		this.width = width;
		// rectangle textures use unnormalized texture coordinates
		if (this.target == 34037) {
			// For a 300 by 200 rectangle texture, scaleU is 300 and scaleV 200.
			this.scaleU = this.width;
			this.scaleV = this.height;
			this.isNonPowerOfTwo = false;
		} else {
			// From the factories this branch means target 3553, where coordinates 0 to 1 already
			// span the image, so the scale is 1.0.
			this.scaleU = 1.0F;
			this.scaleV = 1.0F;
			this.isNonPowerOfTwo = true;
		}
		this.isCompressed = false;
	}

	/** As the constructor above, with the upload's flag given (TextureCache passes false). */
	Texture(final RenderContext context, final int glTarget, final int width, final int height,
			final boolean mipmapped, final int[] pixels, final int offset, final int stride, final boolean flag) {
		super(context, glTarget, width, height, mipmapped, pixels, offset, stride, flag);
		this.height = height;
		this.width = width;
		if (this.target == 34037) {
			this.scaleU = this.width;
			this.scaleV = this.height;
			this.isNonPowerOfTwo = false;
		} else {
			this.scaleU = 1.0F;
			this.scaleV = 1.0F;
			this.isNonPowerOfTwo = true;
		}
		this.isCompressed = false;
	}

	Texture(final RenderContext context, final int format, final int type, final int width,
			final int height, final int paddedWidth, final int paddedHeight, final boolean flag) {
		// Padded allocation with no image data: only the padded size is allocated, from int format
		// and type, and the scales record where the image area lies.
		super(context, 3553, format, type, paddedWidth, paddedHeight);
		this.height = height;
		this.width = width;
		this.scaleU = (float) this.width / paddedWidth;
		// With width 100 in a paddedWidth of 128 this gives 0.78125, as in the int-pixel case.
		this.scaleV = (float) this.height / paddedHeight;
		this.isNonPowerOfTwo = false;
		this.isCompressed = true;
		this.setFilter(false, false);
	}

	Texture(final RenderContext context, final int glTarget, final TextureTarget format,
			final ScriptRunner type, final int width, final int height, final boolean mipmapped,
			final byte[] data, final TextureTarget dataFormat) {
		// Full-size byte constructor; data and dataFormat go to the base along with the target the
		// factory chose.
		super(context, glTarget, format, type, width, height, mipmapped, data, dataFormat, true);
		this.height = height;
		this.width = width;
		if (this.target == 34037) {
			this.scaleU = this.width;
			this.scaleV = this.height;
			this.isNonPowerOfTwo = false;
		} else {
			this.scaleU = 1.0F;
			this.scaleV = 1.0F;
			this.isNonPowerOfTwo = true;
		}
		this.isCompressed = false;
	}

	/** The float-data form of the constructor above (TextureCache's high-detail textures). */
	Texture(final RenderContext context, final int glTarget, final TextureTarget format,
			final ScriptRunner type, final int width, final int height, final boolean mipmapped,
			final float[] data, final TextureTarget dataFormat) {
		super(context, glTarget, format, type, width, height, mipmapped, data, dataFormat, true);
		this.height = height;
		this.width = width;
		if (this.target == 34037) {
			this.scaleU = this.width;
			this.scaleV = this.height;
			this.isNonPowerOfTwo = false;
		} else {
			this.scaleU = 1.0F;
			this.scaleV = 1.0F;
			this.isNonPowerOfTwo = true;
		}
		this.isCompressed = false;
	}

	Texture(final RenderContext context, final TextureTarget format,
			final ScriptRunner type, final int width, final int height,
			final int paddedWidth, final int paddedHeight) {
		// Padded allocation with no data, for TextureTarget and ScriptRunner formats; the scales
		// match the padded int-pixel case.
		super(context, 3553, format, type, paddedWidth, paddedHeight);
		this.height = height;
		this.width = width;
		this.scaleU = (float) this.width / paddedWidth;
		this.scaleV = (float) this.height / paddedHeight;
		this.isNonPowerOfTwo = false;
		this.isCompressed = true;
		this.setFilter(false, false);
	}

	Texture(final RenderContext context, final int glTarget, final TextureTarget format,
			final ScriptRunner type, final int width, final int height) {
		// Full-size allocation with no data; the scale branch below is the same as in the data
		// constructors.
		super(context, glTarget, format, type, width, height);
		this.height = height;
		this.width = width;
		if (this.target == 34037) {
			this.scaleU = this.width;
			this.scaleV = this.height;
			this.isNonPowerOfTwo = false;
		} else {
			this.scaleU = 1.0F;
			this.scaleV = 1.0F;
			this.isNonPowerOfTwo = true;
		}
		this.isCompressed = false;
	}

	Texture(final RenderContext context, final int glTarget, final int format,
			final int type, final int width, final int height, final boolean flag) {
		// Same as the constructor above but for int format and type.
		super(context, glTarget, format, type, width, height);
		this.height = height;
		this.width = width;
		if (this.target == 34037) {
			this.scaleU = this.width;
			this.scaleV = this.height;
			this.isNonPowerOfTwo = false;
		} else {
			this.scaleU = 1.0F;
			this.scaleV = 1.0F;
			this.isNonPowerOfTwo = true;
		}
		this.isCompressed = false;
	}

	Texture(final RenderContext context, final TextureTarget format,
			final ScriptRunner type, final int width, final int height, final int paddedWidth,
			final int paddedHeight, final byte[] data, final TextureTarget dataFormat) {
		super(context, 3553, format, type, paddedWidth, paddedHeight);
		this.height = height;
		this.width = width;
		// Writes the byte image into the same sub-region as the padded int-pixel constructor, from
		// y paddedHeight - height, passing dataFormat through.
		this.uploadBytes(0, paddedHeight - this.height, this.width, this.height, data, dataFormat, 0, 0, true);
		this.scaleU = (float) this.width / paddedWidth;
		this.scaleV = (float) this.height / paddedHeight;
		this.isNonPowerOfTwo = false;
		this.isCompressed = true;
		this.setFilter(false, false);
	}

	/**
	 * Data-free factory for TextureTarget and ScriptRunner formats; on the padded path nothing is
	 * uploaded, only the padded size allocated.
	 */
	static Texture createBlank(final RenderContext context, final TextureTarget format,
			final ScriptRunner type, final int width, final int height) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, 980318793)
				&& OpcodeHelper.isPowerOfTwo(height, -232991385)) {
			return new Texture(context, 3553, format, type, width, height);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, format, type, width, height);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -126);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -119);
		return new Texture(context, format, type, width, height, paddedWidth, paddedHeight);
	}

	/**
	 * Same choice and constructors as createBlank.
	 */
	static Texture ofSize(final RenderContext context, final TextureTarget format,
			final ScriptRunner type, final int width, final int height) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, -932094774)
				&& OpcodeHelper.isPowerOfTwo(height, 2098924042)) {
			return new Texture(context, 3553, format, type, width, height);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, format, type, width, height);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -18);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -49);
		return new Texture(context, format, type, width, height, paddedWidth, paddedHeight);
	}

	/**
	 * Same choice and int-pixel constructors as fromPixels.
	 */
	static Texture create(final RenderContext context, final int width,
			final int height, final boolean mipmapped, final int[] pixels, final int offset,
			final int stride) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, -114078156)
				&& OpcodeHelper.isPowerOfTwo(height, 564545292)) {
			return new Texture(context, 3553, width, height, mipmapped, pixels, offset, stride);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, width, height, mipmapped, pixels, offset, stride);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -41);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -66);
		return new Texture(context, width, height, paddedWidth, paddedHeight, pixels);
	}

	/**
	 * Same choice and constructors as fromPixels.
	 */
	static Texture ofPixels(final RenderContext context, final int width, final int height,
			final boolean mipmapped, final int[] pixels, final int offset, final int stride) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, -629013419)
				&& OpcodeHelper.isPowerOfTwo(height, 382720095)) {
			return new Texture(context, 3553, width, height, mipmapped, pixels, offset, stride);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, width, height, mipmapped, pixels, offset, stride);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -94);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -94);
		return new Texture(context, width, height, paddedWidth, paddedHeight, pixels);
	}

	/**
	 * Same choice and constructors as fromPixels.
	 */
	static Texture newFromPixels(final RenderContext context, final int width, final int height,
			final boolean mipmapped, final int[] pixels, final int offset, final int stride) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, 1089342848)
				&& OpcodeHelper.isPowerOfTwo(height, 1924421267)) {
			return new Texture(context, 3553, width, height, mipmapped, pixels, offset, stride);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, width, height, mipmapped, pixels, offset, stride);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -84);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -23);
		return new Texture(context, width, height, paddedWidth, paddedHeight, pixels);
	}

	/**
	 * Same choice and constructors as createEmpty.
	 */
	static Texture newEmpty(final RenderContext context, final int format, final int type,
			final int width, final int height) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, -1933061821)
				&& OpcodeHelper.isPowerOfTwo(height, 2102214081)) {
			return new Texture(context, 3553, format, type, width, height, true);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, format, type, width, height, true);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -8);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -97);
		return new Texture(context, format, type, width, height, paddedWidth, paddedHeight, true);
	}

	/**
	 * Same choice and byte constructors as fromBytes.
	 */
	static Texture createFromBytes(final RenderContext context, final TextureTarget format,
			final ScriptRunner type, final int width, final int height, final boolean mipmapped,
			final byte[] data, final TextureTarget dataFormat) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, 1297741251)
				&& OpcodeHelper.isPowerOfTwo(height, -1175814691)) {
			return new Texture(context, 3553, format, type, width, height, mipmapped, data, dataFormat);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, format, type, width, height, mipmapped, data, dataFormat);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -54);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -39);
		return new Texture(context, format, type, width, height, paddedWidth, paddedHeight, data, dataFormat);
	}

	/**
	 * Same choice and constructors as createBlank.
	 */
	static Texture withSize(final RenderContext context, final TextureTarget format,
			final ScriptRunner type, final int width, final int height) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, 1294855560)
				&& OpcodeHelper.isPowerOfTwo(height, 530725028)) {
			return new Texture(context, 3553, format, type, width, height);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, format, type, width, height);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -66);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -29);
		return new Texture(context, format, type, width, height, paddedWidth, paddedHeight);
	}

	/**
	 * Same choice and constructors as createEmpty.
	 */
	static Texture allocateEmpty(final RenderContext context, final int format, final int type,
			final int width, final int height) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, 405522413)
				&& OpcodeHelper.isPowerOfTwo(height, -614545708)) {
			return new Texture(context, 3553, format, type, width, height, true);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, format, type, width, height, true);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -28);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -7);
		return new Texture(context, format, type, width, height, paddedWidth, paddedHeight, true);
	}

	/**
	 * Same choice and byte constructors as fromBytes.
	 */
	static Texture ofBytes(final RenderContext context, final TextureTarget format,
			final ScriptRunner type, final int width, final int height, final boolean mipmapped,
			final byte[] data, final TextureTarget dataFormat) {
		if (context.npotSupported || OpcodeHelper.isPowerOfTwo(width, 2062462787)
				&& OpcodeHelper.isPowerOfTwo(height, 1723526468)) {
			return new Texture(context, 3553, format, type, width, height, mipmapped, data, dataFormat);
		}
		if (context.rectangleSupported) {
			return new Texture(context, 34037, format, type, width, height, mipmapped, data, dataFormat);
		}
		final int paddedWidth = ModelDefinition.nextPowerOfTwo(width, (byte) -56);
		final int paddedHeight = ModelDefinition.nextPowerOfTwo(height, (byte) -99);
		return new Texture(context, format, type, width, height, paddedWidth, paddedHeight, data, dataFormat);
	}

	@Override
	void setFlipped(final boolean flipped) {
		// A padded texture always forwards false, whatever is requested; full-size textures
		// forward the request as given.
		super.setFlipped(flipped && !this.isCompressed);
	}

	@Override
	void setMirrored(final boolean mirrored) {
		// Same rule as setFlipped: padded textures always forward false.
		super.setMirrored(mirrored && !this.isCompressed);
	}
}
