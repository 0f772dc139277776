package unnamed;

/**
 * A model's mesh as stored in the model archive: vertices and triangles, each triangle with a
 * colour and a texture (-1 for none). Meshes are loaded, changed in place (recoloured, moved,
 * scaled) and merged before a toolkit builds a drawable model from them.
 *
 * The stored layout read here: a version byte; vertex and triangle counts as unsigned shorts;
 * then x, y and z of each vertex as signed shorts; then for each triangle its three vertex
 * indices and its colour as unsigned shorts and its texture as a signed short.
 */
public class MeshPart {
	/** Meshes below version 13 hold coordinates at a quarter of the current scale. */
	int version;
	int vertexCount;
	int[] vertexX;
	int[] vertexY;
	int[] vertexZ;
	int faceCount;
	int[] faceA;
	int[] faceB;
	int[] faceC;
	short[] faceColour;
	short[] faceTexture;

	/** Loads and decodes a stored mesh; null while its file is not there. */
	static MeshPart load(FileStore2 store, int group, int file) {
		byte[] data = store.getFileData(group, file, 0);
		return data == null ? null : new MeshPart(data);
	}

	/**
	 * Reads a definition's recolour or retexture list: a count (u8), then count pairs of u16 from
	 * and to. The froms come first in the answer, the tos second.
	 */
	static short[][] readPairs(ByteBuffer2 buffer) {
		int count = buffer.readUnsignedByte(0);
		short[][] pairs = new short[2][count];
		for (int i = 0; i < count; i++) {
			pairs[0][i] = (short) buffer.readUnsignedShort((byte) 0);
			pairs[1][i] = (short) buffer.readUnsignedShort((byte) 0);
		}
		return pairs;
	}

	/**
	 * Builds the drawable model of stored mesh modelId (group modelId, file 0; upgraded below version 13),
	 * recoloured and retextured by the pairs given (null for none), with flags set; null while the file is
	 * not there. The build asks for recolouring (0x4000) and retexturing (0x8000) where pairs are given.
	 */
	static SceneTile buildModel(Graphics2 graphics, FileStore2 store, int modelId, int flags, int lightFlags, int ambient,
			int contrast, short[] recolorFrom, short[] recolorTo, short[] retextureFrom, short[] retextureTo) {
		int buildFlags = flags;
		if (recolorFrom != null) {
			buildFlags |= 0x4000;
		}
		if (retextureFrom != null) {
			buildFlags |= 0x8000;
		}
		MeshPart mesh = load(store, modelId, 0);
		if (mesh == null) {
			return null;
		}
		if (mesh.version < 13) {
			mesh.upgrade(2);
		}
		SceneTile model = graphics.createModel(mesh, buildFlags, lightFlags, ambient, contrast);
		if (recolorFrom != null) {
			for (int i = 0; i < recolorFrom.length; i++) {
				model.recolor(recolorFrom[i], recolorTo[i]);
			}
		}
		if (retextureFrom != null) {
			for (int i = 0; i < retextureFrom.length; i++) {
				model.retexture(retextureFrom[i], retextureTo[i]);
			}
		}
		model.setFlags(flags);
		return model;
	}

	MeshPart(byte[] data) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		this.version = buffer.readUnsignedByte(0);
		this.vertexCount = buffer.readUnsignedShort((byte) 0);
		this.faceCount = buffer.readUnsignedShort((byte) 0);
		this.vertexX = new int[this.vertexCount];
		this.vertexY = new int[this.vertexCount];
		this.vertexZ = new int[this.vertexCount];
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] = buffer.readShortSigned();
			this.vertexY[vertex] = buffer.readShortSigned();
			this.vertexZ[vertex] = buffer.readShortSigned();
		}
		this.faceA = new int[this.faceCount];
		this.faceB = new int[this.faceCount];
		this.faceC = new int[this.faceCount];
		this.faceColour = new short[this.faceCount];
		this.faceTexture = new short[this.faceCount];
		for (int face = 0; face < this.faceCount; face++) {
			this.faceA[face] = buffer.readUnsignedShort((byte) 0);
			this.faceB[face] = buffer.readUnsignedShort((byte) 0);
			this.faceC[face] = buffer.readUnsignedShort((byte) 0);
			this.faceColour[face] = (short) buffer.readUnsignedShort((byte) 0);
			this.faceTexture[face] = (short) buffer.readShortSigned();
		}
	}

	/**
	 * Merges the first count parts into one mesh. Null parts are skipped; each part's triangles
	 * keep pointing at its own vertices.
	 */
	MeshPart(MeshPart[] parts, int count) {
		for (int index = 0; index < count; index++) {
			MeshPart part = parts[index];
			if (part != null) {
				this.vertexCount += part.vertexCount;
				this.faceCount += part.faceCount;
				this.version = Math.max(this.version, part.version);
			}
		}
		this.vertexX = new int[this.vertexCount];
		this.vertexY = new int[this.vertexCount];
		this.vertexZ = new int[this.vertexCount];
		this.faceA = new int[this.faceCount];
		this.faceB = new int[this.faceCount];
		this.faceC = new int[this.faceCount];
		this.faceColour = new short[this.faceCount];
		this.faceTexture = new short[this.faceCount];
		int vertexBase = 0;
		int faceBase = 0;
		for (int index = 0; index < count; index++) {
			MeshPart part = parts[index];
			if (part == null) {
				continue;
			}
			System.arraycopy(part.vertexX, 0, this.vertexX, vertexBase, part.vertexCount);
			System.arraycopy(part.vertexY, 0, this.vertexY, vertexBase, part.vertexCount);
			System.arraycopy(part.vertexZ, 0, this.vertexZ, vertexBase, part.vertexCount);
			for (int face = 0; face < part.faceCount; face++) {
				this.faceA[faceBase + face] = part.faceA[face] + vertexBase;
				this.faceB[faceBase + face] = part.faceB[face] + vertexBase;
				this.faceC[faceBase + face] = part.faceC[face] + vertexBase;
			}
			System.arraycopy(part.faceColour, 0, this.faceColour, faceBase, part.faceCount);
			System.arraycopy(part.faceTexture, 0, this.faceTexture, faceBase, part.faceCount);
			vertexBase += part.vertexCount;
			faceBase += part.faceCount;
		}
	}

	/** Brings an old mesh to the current scale by shifting every coordinate left. */
	void upgrade(int shift) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] <<= shift;
			this.vertexY[vertex] <<= shift;
			this.vertexZ[vertex] <<= shift;
		}
		this.version = 13;
	}

	/** Gives every triangle of colour from the colour to. */
	void recolor(short from, short to) {
		for (int face = 0; face < this.faceCount; face++) {
			if (this.faceColour[face] == from) {
				this.faceColour[face] = to;
			}
		}
	}

	/** Gives every triangle of texture from the texture to. */
	void retexture(short from, short to) {
		for (int face = 0; face < this.faceCount; face++) {
			if (this.faceTexture[face] == from) {
				this.faceTexture[face] = to;
			}
		}
	}

	void translate(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] += x;
			this.vertexY[vertex] += y;
			this.vertexZ[vertex] += z;
		}
	}

	/**
	 * Scales each axis by its factor over 128, so 128 leaves the axis as it is. All three 0 leaves the
	 * part as it is: the frame transforms skip an all-zero scale as they skip an all-zero move, and a
	 * model override made from a definition (ModelData2) holds zeroed vectors that the builds apply.
	 */
	void scale(int x, int y, int z) {
		if (x == 0 && y == 0 && z == 0) {
			return;
		}
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] = this.vertexX[vertex] * x / 128;
			this.vertexY[vertex] = this.vertexY[vertex] * y / 128;
			this.vertexZ[vertex] = this.vertexZ[vertex] * z / 128;
		}
	}

	/**
	 * Scales every vertex by a float factor (1.0 keeps the size), as a worn part's per-part size
	 * read as a float from the appearance block.
	 */
	void scaleUniform(float factor) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] = (int) (this.vertexX[vertex] * factor);
			this.vertexY[vertex] = (int) (this.vertexY[vertex] * factor);
			this.vertexZ[vertex] = (int) (this.vertexZ[vertex] * factor);
		}
	}
}
