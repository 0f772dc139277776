package unnamed;

/**
 * A model's bounding box placed in the scene: the point it stands on, the box's offset from that
 * point and its size on each axis, and the model's type.
 */
public class Model {
	int x;
	int y;
	int z;
	int offsetX;
	int offsetY;
	int offsetZ;
	int sizeX;
	int sizeY;
	int sizeZ;
	int type;

	Model(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int sizeX, int sizeY, int sizeZ, int type) {
		set(x, y, z, offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, type);
	}

	void set(int x, int y, int z, int offsetX, int offsetY, int offsetZ, int sizeX, int sizeY, int sizeZ, int type) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.sizeZ = sizeZ;
		this.type = type;
	}
}
