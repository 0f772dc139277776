/*
 * Builds the terrain's colour, detail and normal-map textures from procedurally generated byte
 * sources. Each kind is uploaded either as one 128x128x16 volume texture or as sixteen separate
 * 128x128 textures. The constructor makes that choice from the owner's capabilities, makes sure
 * the static diffuse and detail sources exist, and uploads them. The normal map is built lazily
 * from a noise heightmap on the first call to one of three identical methods. The byte sources are
 * static, so they are generated once and reused by every instance.
 */
package unnamed;

public class TerrainTextures {

	/**
	 * Shared noise heightmap, created by the first normal-map build and kept for all later
	 * instances; the loops that read it expect 16 layers of 128x128 bytes.
	 */
	static Object heightmapSource;
	static Object diffuseSource;
	/**
	 * Sixteen 2D textures, one per layer; set only when singleTexture is false.
	 */
	Rasterizer[] diffuseTiles = null;
	/**
	 * One volume texture holding all 16 layers; set only when singleTexture is true.
	 */
	MenuProvider diffuseTexture = null;
	/**
	 * Four bytes per texel: the encoded normal's x, y and z, then the height.
	 */
	public MenuProvider normalMap = null;
	public MenuProvider detailTexture = null;
	static Object detailSource;
	static final int tileWidth = 128;
	static final int tileHeight = 128;
	public static final int COLOUR_TILE_COUNT = 16;
	public Rasterizer[] detailTiles;
	/**
	 * True only if the owner supports volume textures, has them enabled and accepts the
	 * colour/byte volume format; decided once in the constructor.
	 */
	public boolean singleTexture;
	ComponentContext owner;

	/**
	 * Checks whichever representation singleTexture selects; false when the constructor created
	 * neither.
	 */
	public boolean isLoaded() {
		return this.singleTexture ? this.diffuseTexture != null : this.diffuseTiles != null;
	}

	/**
	 * Same check as isLoaded.
	 */
	public boolean hasTextures() {
		return this.singleTexture ? this.diffuseTexture != null : this.diffuseTiles != null;
	}

	/**
	 * Same check as isLoaded.
	 */
	public boolean hasTiles() {
		return this.singleTexture ? this.diffuseTexture != null : this.diffuseTiles != null;
	}

	/**
	 * Returns false without any work when volume textures are unsupported. Otherwise it builds the
	 * normal map once and returns whether createVolumeTexture produced one; a null result leaves
	 * normalMap null, so the next call builds it again.
	 */
	public boolean ensureNormalMap() {
		if (!this.owner.volumeTexturesSupported) {
			return false;
		} else {
			if (this.normalMap == null) {
				if (null == heightmapSource) {
					heightmapSource = ValueAdapter
							.wrapBytes(NoiseGenerator.generate(128, 128, 16, 8,
									new RandomSource(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F),
									false, (byte) 1);
				}


				// wrapBytes must have produced a byte[] or ByteBuffer, because toByteArray rejects
				// anything else; with clone false a byte[] is read in place rather than copied.
				byte[] heightmap = ModelLoader2.toByteArray(TerrainTextures.heightmapSource, false, -750609372);
				// Four output bytes per height byte, so 128*128*16 heights become 1,048,576 bytes.
				byte[] normals = new byte[heightmap.length * 4];
				int outIdx = 0;

				for (int j = 0; j < 16; j++) {
					// Start of layer j. rowOffset keeps this value while tileOffset advances one
					// byte per texel, so heightmap[tileOffset] is always the texel at (x, y).
					int tileOffset = 128 * 128 * j;
					int rowOffset = tileOffset;

					for (int y = 0; y < 128; y++) {
						int curRow = rowOffset + y * 128;
						// The & 127 wraps rows inside the layer: for y = 0 the previous row is
						// 127, and for y = 127 the next row is 0, so neighbours never come from
						// another layer.
						int prevRow = rowOffset + 128 * (y - 1 & 127);
						int nextRow = rowOffset + 128 * (y + 1 & 127);

						for (int x = 0; x < 128; x++) {
							// central differences with wrap-around; the height goes into the fourth byte
							int intensity = heightmap[x + prevRow] & 255;
							int yIntensity = heightmap[x + nextRow] & 255;
							float dy = (intensity - yIntensity);
							int prevCol = heightmap[curRow + (x - 1 & 127)] & 255;
							int nextCol = heightmap[curRow + (x + 1 & 127)] & 255;
							float dx = (prevCol - nextCol);
							// 16384 is 128 squared, so the vector (dx, 128, dy) is scaled to
							// length 128. Flat ground (dx = dy = 0) gives scale 1 and bytes 127,
							// 255, 127; a slope with dx = 128 and dy = 0 gives scale about 0.707,
							// so the first two bytes are about 217 and the third is 127.
							float scale = (float) (128.0 / Math.sqrt(dx * dx + 16384.0F + dy * dy));
							normals[outIdx++] = (byte) (int) (dx * scale + 127.0F);
							normals[outIdx++] = (byte) (int) (128.0F * scale + 127.0F);
							normals[outIdx++] = (byte) (int) (dy * scale + 127.0F);
							normals[outIdx++] = heightmap[tileOffset++];
						}
					}
				}

				// Always uploaded as a single 128x128x16 volume, even when the colour textures
				// were split into tiles, since this path is reached only with volume support.
				this.normalMap = this.owner.createVolumeTexture(TextureTarget.DEFAULT,
						128, 128, 16, true, normals);
			}

			return this.normalMap != null;
		}
	}

	/**
	 * Identical to ensureNormalMap, including the lazy build and the caching.
	 */
	public boolean refreshNormalMap() {
		if (!this.owner.volumeTexturesSupported) {
			return false;
		} else {
			if (this.normalMap == null) {
				if (null == heightmapSource) {
					heightmapSource = ValueAdapter
							.wrapBytes(NoiseGenerator.generate(128, 128, 16, 8,
									new RandomSource(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F),
									false, (byte) -104);
				}


				byte[] heightmap = ModelLoader2.toByteArray(TerrainTextures.heightmapSource, false, -559743021);
				byte[] normals = new byte[heightmap.length * 4];
				int outIdx = 0;

				for (int j = 0; j < 16; j++) {
					int tileOffset = 128 * 128 * j;
					int rowOffset = tileOffset;

					for (int y = 0; y < 128; y++) {
						int curRow = rowOffset + y * 128;
						int prevRow = rowOffset + 128 * (y - 1 & 127);
						int nextRow = rowOffset + 128 * (y + 1 & 127);

						for (int x = 0; x < 128; x++) {
							int intensity = heightmap[x + prevRow] & 255;
							int yIntensity = heightmap[x + nextRow] & 255;
							float dy = (intensity - yIntensity);
							int prevCol = heightmap[curRow + (x - 1 & 127)] & 255;
							int nextCol = heightmap[curRow + (x + 1 & 127)] & 255;
							float dx = (prevCol - nextCol);
							float scale = (float) (128.0 / Math.sqrt(dx * dx + 16384.0F + dy * dy));
							normals[outIdx++] = (byte) (int) (dx * scale + 127.0F);
							normals[outIdx++] = (byte) (int) (128.0F * scale + 127.0F);
							normals[outIdx++] = (byte) (int) (dy * scale + 127.0F);
							normals[outIdx++] = heightmap[tileOffset++];
						}
					}
				}

				this.normalMap = this.owner.createVolumeTexture(TextureTarget.DEFAULT,
						128, 128, 16, true, normals);
			}

			return this.normalMap != null;
		}
	}

	/**
	 * Identical to ensureNormalMap, including the lazy build and the caching.
	 */
	public boolean rebuildNormalMap() {
		if (!this.owner.volumeTexturesSupported) {
			return false;
		} else {
			if (this.normalMap == null) {
				if (null == heightmapSource) {
					heightmapSource = ValueAdapter
							.wrapBytes(NoiseGenerator.generate(128, 128, 16, 8,
									new RandomSource(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F),
									false, (byte) -15);
				}


				byte[] heightmap = ModelLoader2.toByteArray(TerrainTextures.heightmapSource, false, -641595244);
				byte[] normals = new byte[heightmap.length * 4];
				int outIdx = 0;

				for (int j = 0; j < 16; j++) {
					int tileOffset = 128 * 128 * j;
					int rowOffset = tileOffset;

					for (int y = 0; y < 128; y++) {
						int curRow = rowOffset + y * 128;
						int prevRow = rowOffset + 128 * (y - 1 & 127);
						int nextRow = rowOffset + 128 * (y + 1 & 127);

						for (int x = 0; x < 128; x++) {
							int intensity = heightmap[x + prevRow] & 255;
							int yIntensity = heightmap[x + nextRow] & 255;
							float dy = (intensity - yIntensity);
							int prevCol = heightmap[curRow + (x - 1 & 127)] & 255;
							int nextCol = heightmap[curRow + (x + 1 & 127)] & 255;
							float dx = (prevCol - nextCol);
							float scale = (float) (128.0 / Math.sqrt(dx * dx + 16384.0F + dy * dy));
							normals[outIdx++] = (byte) (int) (dx * scale + 127.0F);
							normals[outIdx++] = (byte) (int) (128.0F * scale + 127.0F);
							normals[outIdx++] = (byte) (int) (dy * scale + 127.0F);
							normals[outIdx++] = heightmap[tileOffset++];
						}
					}
				}

				this.normalMap = this.owner.createVolumeTexture(TextureTarget.DEFAULT,
						128, 128, 16, true, normals);
			}

			return this.normalMap != null;
		}
	}

	TerrainTextures(ComponentContext context) {
		this.detailTiles = null;
		this.detailTexture = null;
		this.normalMap = null;
		this.owner = context;
		// Starts from volume support; each check below can only turn singleTexture off, never back
		// on.
		this.singleTexture = this.owner.volumeTexturesSupported;

		if (this.singleTexture && !this.owner.volumeTexturesEnabled) {
			this.singleTexture = false;
		}

		if (this.singleTexture && !this.owner.supportsVolumeFormat(TextureTarget.COLOUR, ScriptRunner.BYTE)) {
			this.singleTexture = false;
		}

		// Without the volume path the 2D colour/byte format must be supported; if neither is, no
		// textures are created and isLoaded stays false. The sources must exist before they are
		// sliced or uploaded, so loadSources runs first.
		if (this.singleTexture || this.owner.supportsFormat(TextureTarget.COLOUR, ScriptRunner.BYTE)) {
			loadSources();
            if (!this.singleTexture) {
                this.diffuseTiles = new Rasterizer[16];

                for (int i = 0; i < 16; i++) {
                    // Layer i takes 32768 bytes (128*128 texels at 2 bytes each) starting at
                    // 32768*i; for i = 3 that is bytes 98304 to 131071.
                    byte[] pixels = ByteSlicer.toByteArray(diffuseSource, 16384 * 2 * i, 32768, (byte) -104);
                    this.diffuseTiles[i] = this.owner.createTexture(TextureTarget.COLOUR, 128, 128, true, pixels);
                }

                this.detailTiles = new Rasterizer[16];

                for (int i = 0; i < 16; i++) {
                    byte[] pixels = ByteSlicer.toByteArray(detailSource, 16384 * 2 * i, 32768, (byte) -5);
                    this.detailTiles[i] = this.owner.createTexture(TextureTarget.COLOUR, 128, 128, true, pixels);
                }
            } else {
                // The whole source becomes one 16-layer volume texture, with no slicing.
                byte[] pixels = ModelLoader2.toByteArray(diffuseSource, false, -228437646);
                this.diffuseTexture = this.owner.createVolumeTexture(TextureTarget.COLOUR, 128, 128, 16, true, pixels);
                byte[] detailPixels = ModelLoader2.toByteArray(detailSource, false, 1150144694);
                this.detailTexture = this.owner.createVolumeTexture(TextureTarget.COLOUR, 128, 128, 16, true, detailPixels);
            }

		}
	}

	/**
	 * Generates each colour source only while it is still null, so repeated construction reuses
	 * the same bytes.
	 */
	static void loadSources() {
		if (diffuseSource == null) {
			diffuseSource = ValueAdapter
					.wrapBytes((new PixelQuantizer()).allocPixels(128, 128, 16),
							false, (byte) -75);
		}

		if (detailSource == null) {
			detailSource = ValueAdapter.wrapBytes(
					(new ScanlineDoubler()).generateBuffer(128, 128, 16), false, (byte) -6);
		}

	}

	/**
	 * Same lazy, generate-once creation as loadSources.
	 */
	static void prepareSources() {
		if (diffuseSource == null) {
			diffuseSource = ValueAdapter
					.wrapBytes((new PixelQuantizer()).allocPixels(128, 128, 16),
							false, (byte) -126);
		}

		if (detailSource == null) {
			detailSource = ValueAdapter.wrapBytes(
					(new ScanlineDoubler()).generateBuffer(128, 128, 16), false, (byte) -12);
		}

	}

}
