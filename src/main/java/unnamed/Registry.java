package unnamed;

/**
 * Loads the sky boxes (Mover.sharedRegistry): SceneTiles asks it for the sky of an environment by
 * id and origin, and gets a SceneNode2 made of the box's background and its SceneElements. The
 * records live in the config archive, boxes in group Build.skyBoxes and elements in group
 * Build.skyElements, one file per id; decoded records are cached.
 * <p>
 * The record layouts are not shown by any caller, so they are settled here (opcode records,
 * opcode 0 ends a record; a missing file gives the defaults):
 * <pre>
 * box:     1 ushort background texture definition (65535 = none, the default)
 *          2 big smart model file (default -1 = none)
 *          3 (no payload) the background does not wrap vertically (MoveState.SECOND)
 *          4 ubyte count, then count x ushort element id
 *          5 ubyte anchor element index (default none)
 * element: 1 ushort texture, 2 three signed shorts x, y, z (offset from the sky's origin),
 *          3 ubyte size (sixteenths of the sky's tile), 4 medium rgb tint (default 0xffffff)
 * </pre>
 */
public class Registry {

	final FileStore2 archive;
	final CacheTable boxes = new CacheTable(16);

	/** One decoded sky box. */
	static final class Box {
		int background = -1;
		int fileId = -1;
		MoveState type = MoveState.FIRST;
		int[] elementIds = new int[0];
		int anchor = -1;
	}

	Registry(ClientContext context, ComponentInfo info, FileStore2 archive) {
		this.archive = archive;
	}

	/**
	 * The sky of box id placed at origin (x, y, z). A fresh node each call (SceneTiles caches it
	 * by the four values); the variables (vars) are not consulted by these records.
	 */
	SceneNode2 createModel(int id, int x, int y, int z, SlotTable vars, byte guard) {
		Box box = this.box(id);
		SceneElement[] elements = new SceneElement[box.elementIds.length];
		for (int i = 0; i < elements.length; i++) {
			elements[i] = this.element(box.elementIds[i]);
		}
		int anchor = box.anchor < elements.length ? box.anchor : -1;
		return new SceneNode2(box.background, elements.length == 0 ? null : elements, anchor, x, z, y, box.type,
				box.fileId);
	}

	private Box box(int id) {
		Box box;
		synchronized (this.boxes) {
			box = (Box) this.boxes.lookup(id);
		}
		if (box != null) {
			return box;
		}
		box = new Box();
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(Build.skyBoxes.revision * -889377757, id, -1757925394);
		}
		if (data != null) {
			ByteBuffer2 buffer = new ByteBuffer2(data);
			for (int opcode = buffer.readUnsignedByte(0); opcode != 0; opcode = buffer.readUnsignedByte(0)) {
				if (opcode == 1) {
					int background = buffer.readUnsignedShort((byte) 0);
					box.background = background == 65535 ? -1 : background;
				} else if (opcode == 2) {
					box.fileId = buffer.readBigSmart2(-1935637507);
				} else if (opcode == 3) {
					box.type = MoveState.SECOND;
				} else if (opcode == 4) {
					box.elementIds = new int[buffer.readUnsignedByte(0)];
					for (int i = 0; i < box.elementIds.length; i++) {
						box.elementIds[i] = buffer.readUnsignedShort((byte) 0);
					}
				} else if (opcode == 5) {
					box.anchor = buffer.readUnsignedByte(0);
				}
			}
		}
		synchronized (this.boxes) {
			this.boxes.put(box, id);
		}
		return box;
	}

	private SceneElement element(int id) {
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFileData(Build.skyElements.revision * -889377757, id, -1757925394);
		}
		int texture = -1;
		int x = 0;
		int y = 0;
		int z = 0;
		int size = 16;
		int colour = 0xffffff;
		if (data != null) {
			ByteBuffer2 buffer = new ByteBuffer2(data);
			for (int opcode = buffer.readUnsignedByte(0); opcode != 0; opcode = buffer.readUnsignedByte(0)) {
				if (opcode == 1) {
					texture = buffer.readUnsignedShort((byte) 0);
				} else if (opcode == 2) {
					x = buffer.readShortSigned2((byte) 8);
					y = buffer.readShortSigned2((byte) 8);
					z = buffer.readShortSigned2((byte) 8);
				} else if (opcode == 3) {
					size = buffer.readUnsignedByte(0);
				} else if (opcode == 4) {
					colour = buffer.readMedium();
				}
			}
		}
		return new SceneElement(texture, x, y, z, size, colour);
	}

	/**
	 * Drops every cached box (the toolkit or the session changed), and the element sprites the old
	 * toolkit made (SceneElement.sprites).
	 */
	void reset(int guard) {
		synchronized (this.boxes) {
			this.boxes.purgeTable(0);
		}
		SceneElement.reset();
	}

	/** Drops the cached boxes older than age. */
	void limitCache(int age, byte guard) {
		synchronized (this.boxes) {
			this.boxes.expireAged(age, (byte) 0);
		}
	}
}
