/*
 * Draws one terrain block from packed 16-bit indices, textured with a 128 by 128 shade map built
 * from TerrainMap cells. The constructor gathers the indices of every grid tile in a square block
 * into vertexBuffer and makes an empty indexBuffer for later uploads. Each draw path rebuilds the
 * shade texture when dirty is set, binds it, then calls drawElements. The shade bytes are staged
 * in gl.scratchBuffer, which this class overwrites.
 */
package unnamed;

public class TerrainTileMesh {

	final int indexCount;
	final RenderContext gl;
	final TerrainMap terrainMap;
	/**
	 * offset and row locate the window's first cell in terrainMap.cells at offset + row *
	 * terrainMap.width.
	 */
	final int offset;
	final int row;
	/**
	 * Starts true so the first draw builds the texture; a rebuild clears it, and nothing in this
	 * class sets it again.
	 */
	boolean dirty = true;
	int lastHash = -1;
	static final int TILE_SIZE = 128;

	/**
	 * Draws count indices from buffer with the shade texture bound; a zero count returns before
	 * the texture is touched.
	 */
	void drawRange(DataChannel buffer, int count) {
		if (count == 0) {
			return;
		}
		rebuildMesh();
		gl.bindTexture(mesh);
		gl.drawElements(buffer, 4, 0, count);
	}

	/**
	 * With indexCount 0 the zero-count check returns before the null vertexBuffer is used.
	 */
	void drawFull() {
		drawBuffer(vertexBuffer, indexCount);
	}

	/**
	 * Uploads count indices of two bytes each into indexBuffer and draws them; indexBuffer exists
	 * only when the constructor found at least one index.
	 */
	void uploadIndexData(byte[] data, int count) {
		indexBuffer.upload(5123, data, count * 2);
		drawBuffer(indexBuffer, count);
	}

	/**
	 * Same steps as drawRange.
	 */
	void drawBuffer(DataChannel buffer, int count) {
		if (count == 0) {
			return;
		}
		rebuildMesh();
		gl.bindTexture(mesh);
		gl.drawElements(buffer, 4, 0, count);
	}

	/**
	 * Builds the shade texture for the 128 by 128 window. A row-by-row hash of occupied cells
	 * decides whether the upload can be skipped. Otherwise each occupied cell gets 68, and each
	 * empty cell gets 17 per occupied edge neighbour, from 0 to 68. The neighbour reads reach one
	 * cell beyond the window on every side, so the window must not touch the edges of cells.
	 */
	void rebuildMesh() {
		if (!dirty) {
			return;
		}
		dirty = false;
		byte[] cells = terrainMap.cells;
		byte[] shades = gl.scratchBuffer;
		int hash = 0;
		int stride = terrainMap.width;
		int cellIndex = offset + row * terrainMap.width;
		for (int dy = -TILE_SIZE; dy < 0; dy++) {
			// Multiplies the running hash by 255 before adding this row's occupied count; rows
			// with 3 and then 2 occupied cells give 3 * 255 + 2 = 767, and overflow wraps.
			hash = (hash << 8) - hash;
			for (int dx = -TILE_SIZE; dx < 0; dx++) {
				if (cells[cellIndex++] != 0) {
					hash++;
				}
			}
			cellIndex += stride - TILE_SIZE;
		}
		// the shading only changes when the occupied cells change
		if (mesh != null && lastHash == hash) {
			dirty = false;
			return;
		}
		lastHash = hash;
		int shadeIndex = 0;
		int cursor = offset + row * stride;
		for (int dy = -TILE_SIZE; dy < 0; dy++) {
			for (int dx = -TILE_SIZE; dx < 0; dx++) {
				if (cells[cursor] != 0) {
					shades[shadeIndex++] = 68;
				} else {
					int neighbours = 0;
					if (cells[cursor - 1] != 0) {
						neighbours++;
					}
					if (cells[cursor + 1] != 0) {
						neighbours++;
					}
					if (cells[cursor - stride] != 0) {
						neighbours++;
					}
					if (cells[cursor + stride] != 0) {
						neighbours++;
					}
					// Example: an empty cell with two occupied neighbours gets 34.
					shades[shadeIndex++] = (byte) (neighbours * 17);
				}
				cursor++;
			}
			cursor += terrainMap.width - TILE_SIZE;
		}
		// The first build creates the texture from the scratch bytes with filtering off and
		// flipped; later builds upload over the same texture.
		if (mesh == null) {
			mesh = new Texture(gl, 3553, TextureTarget.defaultFormat, ScriptRunner.BYTE, TILE_SIZE, TILE_SIZE, false, gl.scratchBuffer, TextureTarget.defaultFormat);
			mesh.setFilter(false, false);
			mesh.setFlipped(true);
		} else {
			mesh.uploadBytes(0, 0, TILE_SIZE, TILE_SIZE, gl.scratchBuffer, TextureTarget.defaultFormat, 0, 0, false);
		}
	}

	/**
	 * Same upload-and-draw as uploadIndexData.
	 */
	void uploadVertexData(byte[] data, int count) {
		indexBuffer.upload(5123, data, count * 2);
		drawBuffer(indexBuffer, count);
	}

	/**
	 * Same upload-and-draw as uploadIndexData.
	 */
	void uploadTileData(byte[] data, int count) {
		indexBuffer.upload(5123, data, count * 2);
		drawBuffer(indexBuffer, count);
	}

	DataChannel vertexBuffer;

	/**
	 * Covers a square block of side 1 << shift that starts at (tileX << shift, tileY << shift) in
	 * grid. A first pass counts the indices so the byte buffer is sized at exactly two bytes per
	 * index, and a second pass writes them. With no indices, neither buffer is made and mesh stays
	 * null.
	 */
	TerrainTileMesh(RenderContext gl, TerrainMap terrainMap, TileGrid grid, int tileX, int tileY, int shift, int flipX, int mirrorIndex) {
		this.gl = gl;
		this.terrainMap = terrainMap;
		offset = flipX;
		row = mirrorIndex;
		int size = 1 << shift;
		int total = 0;
		int originX = tileX << shift;
		int originY = tileY << shift;
		int dy = 0;
		while (dy < size) {
			int index = (originY + dy) * (grid.width * 845687023) + originX;
			for (int dx = 0; dx < size; dx++) {
				short[] slice = grid.tileIndices[index++];
				if (slice != null) {
					total += slice.length;
				}
			}
			dy++;
		}
		indexCount = total;
		if (total > 0) {
			ByteBuffer2 buffer = new ByteBuffer2(total * 2);
			// The index bytes follow gl.bigEndian so the buffer matches the context's byte order.
			if (gl.bigEndian) {
				dy = 0;
				while (dy < size) {
					int index = (originY + dy) * (grid.width * 845687023) + originX;
					for (int dx = 0; dx < size; dx++) {
						short[] slice = grid.tileIndices[index++];
						if (slice != null) {
							for (int k = 0; k < slice.length; k++) {
								buffer.writeShort(slice[k] & 0xffff, -2117842171);
							}
						}
					}
					dy++;
				}
			} else {
				dy = 0;
				while (dy < size) {
					int index = (originY + dy) * (grid.width * 845687023) + originX;
					for (int dx = 0; dx < size; dx++) {
						short[] slice = grid.tileIndices[index++];
						if (slice != null) {
							for (int k = 0; k < slice.length; k++) {
								buffer.writeShortLE(slice[k] & 0xffff, 824545383);
							}
						}
					}
					dy++;
				}
			}
			vertexBuffer = gl.createBuffer(5123, buffer.data, buffer.position * 1704009187, false);
			indexBuffer = new GlElementBuffer(gl, 5123, null, 1);
		} else {
			mesh = null;
		}
	}
	Texture mesh;

	void drawCached() {
		drawBuffer(vertexBuffer, indexCount);
	}

	/**
	 * Same steps as drawRange.
	 */
	void drawIndexed(DataChannel buffer, int count) {
		if (count == 0) {
			return;
		}
		rebuildMesh();
		gl.bindTexture(mesh);
		gl.drawElements(buffer, 4, 0, count);
	}

	GlElementBuffer indexBuffer;

	/**
	 * Same steps as rebuildMesh.
	 */
	void refreshMesh() {
		if (!dirty) {
			return;
		}
		dirty = false;
		byte[] cells = terrainMap.cells;
		byte[] shades = gl.scratchBuffer;
		int hash = 0;
		int stride = terrainMap.width;
		int cellIndex = offset + row * terrainMap.width;
		for (int dy = -TILE_SIZE; dy < 0; dy++) {
			hash = (hash << 8) - hash;
			for (int dx = -TILE_SIZE; dx < 0; dx++) {
				if (cells[cellIndex++] != 0) {
					hash++;
				}
			}
			cellIndex += stride - TILE_SIZE;
		}
		// the shading only changes when the occupied cells change
		if (mesh != null && lastHash == hash) {
			dirty = false;
			return;
		}
		lastHash = hash;
		int shadeIndex = 0;
		int cursor = offset + row * stride;
		for (int dy = -TILE_SIZE; dy < 0; dy++) {
			for (int dx = -TILE_SIZE; dx < 0; dx++) {
				if (cells[cursor] != 0) {
					shades[shadeIndex++] = 68;
				} else {
					int neighbours = 0;
					if (cells[cursor - 1] != 0) {
						neighbours++;
					}
					if (cells[cursor + 1] != 0) {
						neighbours++;
					}
					if (cells[cursor - stride] != 0) {
						neighbours++;
					}
					if (cells[cursor + stride] != 0) {
						neighbours++;
					}
					shades[shadeIndex++] = (byte) (neighbours * 17);
				}
				cursor++;
			}
			cursor += terrainMap.width - TILE_SIZE;
		}
		if (mesh == null) {
			mesh = new Texture(gl, 3553, TextureTarget.defaultFormat, ScriptRunner.BYTE, TILE_SIZE, TILE_SIZE, false, gl.scratchBuffer, TextureTarget.defaultFormat);
			mesh.setFilter(false, false);
			mesh.setFlipped(true);
		} else {
			mesh.uploadBytes(0, 0, TILE_SIZE, TILE_SIZE, gl.scratchBuffer, TextureTarget.defaultFormat, 0, 0, false);
		}
	}
	static final int DEFAULT_LAYER = 7;

	/**
	 * Same steps as rebuildMesh.
	 */
	void refreshMeshLazy() {
		if (!dirty) {
			return;
		}
		dirty = false;
		byte[] cells = terrainMap.cells;
		byte[] shades = gl.scratchBuffer;
		int hash = 0;
		int stride = terrainMap.width;
		int cellIndex = offset + row * terrainMap.width;
		for (int dy = -TILE_SIZE; dy < 0; dy++) {
			hash = (hash << 8) - hash;
			for (int dx = -TILE_SIZE; dx < 0; dx++) {
				if (cells[cellIndex++] != 0) {
					hash++;
				}
			}
			cellIndex += stride - TILE_SIZE;
		}
		// the shading only changes when the occupied cells change
		if (mesh != null && lastHash == hash) {
			dirty = false;
			return;
		}
		lastHash = hash;
		int shadeIndex = 0;
		int cursor = offset + row * stride;
		for (int dy = -TILE_SIZE; dy < 0; dy++) {
			for (int dx = -TILE_SIZE; dx < 0; dx++) {
				if (cells[cursor] != 0) {
					shades[shadeIndex++] = 68;
				} else {
					int neighbours = 0;
					if (cells[cursor - 1] != 0) {
						neighbours++;
					}
					if (cells[cursor + 1] != 0) {
						neighbours++;
					}
					if (cells[cursor - stride] != 0) {
						neighbours++;
					}
					if (cells[cursor + stride] != 0) {
						neighbours++;
					}
					shades[shadeIndex++] = (byte) (neighbours * 17);
				}
				cursor++;
			}
			cursor += terrainMap.width - TILE_SIZE;
		}
		if (mesh == null) {
			mesh = new Texture(gl, 3553, TextureTarget.defaultFormat, ScriptRunner.BYTE, TILE_SIZE, TILE_SIZE, false, gl.scratchBuffer, TextureTarget.defaultFormat);
			mesh.setFilter(false, false);
			mesh.setFlipped(true);
		} else {
			mesh.uploadBytes(0, 0, TILE_SIZE, TILE_SIZE, gl.scratchBuffer, TextureTarget.defaultFormat, 0, 0, false);
		}
	}
}
