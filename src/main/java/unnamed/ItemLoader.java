package unnamed;

/**
 * The item definitions: decoded from the item archive on first use and kept, together with the
 * models and icon sprites made from them. Item ids are split over groups of 256 files.
 */
public class ItemLoader {
	final ComponentInfo language;
	final FileStore2 itemArchive;
	final FileStore2 modelArchive;
	boolean members;
	/** Lighting passed when item models are built, read through 38405493. */
	int meshDetail;
	/** The number of item ids: full groups of 256 plus the last group's files; read through 1661955467. */
	int size;

	CacheTable definitions = new CacheTable(64);
	CacheTable modelCache = new CacheTable(50);
	CacheTable iconCache = new CacheTable(100);
	/** Locks for the two tables, which setCacheLimit replaces: a replaced table would leave its lock behind. */
	private final Object definitionsLock = new Object();
	private final Object modelCacheLock = new Object();

	public ItemLoader(ClientContext context, ComponentInfo language, boolean members, ModelCache textures,
			FileStore2 itemArchive, FileStore2 modelArchive) {
		this.language = language;
		this.members = members;
		this.itemArchive = itemArchive;
		this.modelArchive = modelArchive;
		if (itemArchive != null) {
			int lastGroup = itemArchive.getGroupSize(0) - 1;
			if (lastGroup >= 0) {
				this.size = (lastGroup * 256 + itemArchive.getFileCountOf(lastGroup, 0)) * -1743203805;
			}
		}
	}

	/** The item with the id, decoded on first use; an id the archive lacks gives a default item. */
	public SpriteSpec getDefinition(int id, int guard) {
		SpriteSpec definition;
		synchronized (this.definitionsLock) {
			definition = (SpriteSpec) this.definitions.lookup(id);
		}
		if (definition != null) {
			return definition;
		}
		byte[] data;
		synchronized (this.itemArchive) {
			data = this.itemArchive.getFileData(id >>> 8, id & 0xff, guard);
		}
		definition = new SpriteSpec();
		definition.cacheSalt = id * -754680103;
		definition.loader = this;
		// The decoder fills the ground options (opcodes 30-34) and the inventory actions (35-39) in place
		// and the script ops read slots 1-5 of both: each item gets its own five (the defaults' texts are
		// not in the tree), as DefinitionCache2 and TextEncoder hand each definition its own array.
		definition.options = new String[5];
		definition.actions = new String[5];
		if (data != null) {
			definition.readOpcodes(new ByteBuffer2(data), 0);
		}
		// A note (opcode 98 names its template, 97 the item noted): looks of the template, name and
		// the rest of the noted item, as renderIcon draws it (the noted item's icon over the template).
		// The other templates renderIcon draws alike (template first, the item drawn with it second): 122 and 121,
		// 140 and 139 (the general copy; which of its two modes goes with which pair is not shown), 162 and 161.
		if (definition.minimapIcon * 366032021 != -1) {
			definition.copyFromA(this.getDefinition(definition.minimapIcon * 366032021, guard),
					this.getDefinition(definition.rotation * -218500851, guard), (byte) 0);
		} else if (definition.stride * -244567639 != -1) {
			definition.copyFromC(this.getDefinition(definition.stride * -244567639, guard),
					this.getDefinition(definition.heightMod * -1726289473, guard), 0);
		} else if (definition.headIconB * 597946811 != -1) {
			definition.copyFromB(this.getDefinition(definition.headIconB * 597946811, guard),
					this.getDefinition(definition.headIconC * -389802405, guard), 0);
		} else if (definition.headIconA * -1891174431 != -1) {
			definition.copyFromI(this.getDefinition(definition.headIconA * -1891174431, guard),
					this.getDefinition(definition.headIconD * 1357811015, guard), 0);
		}
		synchronized (this.definitionsLock) {
			this.definitions.put(definition, id);
		}
		return definition;
	}

	/**
	 * The icon of the item as a sprite of the toolkit, or null while the item's model or sprites
	 * are not loaded yet. With cached an icon already made is taken; a new one always goes into
	 * the cache, where findMatching finds the icons Renderer2.drawEntities makes (it passes false).
	 */
	public ModelHandle getIconSprite(Graphics2 graphics, Graphics2 secondaryGraphics, int id, int quantity, int border,
			int shadowColor, boolean enlarged, boolean cached, int quantityMode, Font2 font, AnimFrameSet appearance,
			ContextState config, int guard) {
		long key = iconKey(id, quantity, border, shadowColor, enlarged, quantityMode, appearance);
		if (cached) {
			ModelHandle sprite = (ModelHandle) this.iconCache.lookup(key);
			if (sprite != null) {
				return sprite;
			}
		}
		// A stack is drawn as the item its size picks (opcodes 100-109, SpriteSpec.getVariantC), as the
		// model builds pick it by stackSize; renderIcon asks for a note's item at quantity 10 with no text.
		// renderIcon leaves the clip at its 36 x 32 area: put back the clip of the drawing it runs in.
		int[] clip = new int[4];
		graphics.saveClip(clip);
		int[] pixels = this.getDefinition(id, guard).getVariantC(quantity, (byte) 0).renderIcon(graphics, secondaryGraphics,
				quantity, border, shadowColor, enlarged, quantityMode, font, appearance, config, (byte) 0);
		graphics.setClip(clip[0], clip[1], clip[2], clip[3]);
		if (pixels == null) {
			return null;
		}
		ModelHandle sprite = graphics.createSprite(pixels, 0, 36, 36, 32, (byte) 0);
		this.iconCache.put(sprite, key);
		return sprite;
	}

	/**
	 * The icon already made for these arguments (getIconSprite's cache, not enlarged), or null when
	 * none is cached yet; SceneManager.spawnIfMissing queues the missing ones for drawing.
	 */
	public ModelHandle findMatching(Graphics2 graphics, int id, int quantity, int border, int shadowColor,
			int quantityMode, AnimFrameSet appearance, short guard) {
		return (ModelHandle) this.iconCache.lookup(iconKey(id, quantity, border, shadowColor, false, quantityMode, appearance));
	}

	/**
	 * The icon cache's key. The arguments take more than its 64 bits (an id, SET_COMPONENT_ITEM's 32-bit
	 * amount, the decoder's 24-bit shadow colour, outline, amount form, enlarged, and appearance: the local
	 * player's looks, which Renderer2 passes for a highlighted component only), so no packing keeps every
	 * two apart (fields side by side gave 34464 outlined and 100000 plain one key); each goes through the
	 * CRC-64 the looks' hash (AnimFrameSet.updateHash) keys the model caches with, four bytes highest first.
	 */
	static long iconKey(int id, int quantity, int border, int shadowColor, boolean enlarged, int quantityMode,
			AnimFrameSet appearance) {
		long key = -1L;
		for (int part : new int[] { id, quantity, border, shadowColor, enlarged ? 1 : 0, quantityMode, appearance != null ? 1 : 0 })
			for (int shift = 24; shift >= 0; shift -= 8)
				key = key >>> 8 ^ ByteBuffer2.crc64Table[(int) ((key ^ part >> shift) & 0xffL)];
		return key;
	}

	public void setMembers(boolean members, byte guard) {
		if (this.members != members) {
			this.members = members;
			this.clear(0);
		}
	}

	/** Drops every decoded item, model and icon; they are made again on next use. */
	public void clear(int guard) {
		synchronized (this.definitionsLock) {
			this.definitions.clearTable();
		}
		synchronized (this.modelCacheLock) {
			this.modelCache.clearTable();
		}
		this.iconCache.clearTable();
	}

	/**
	 * The graphics options changed (ViewMode2.applySettings): item models are built with the new
	 * flags from now on, so the models and icons made with the old ones are dropped.
	 */
	public void setRenderFlags(int flags, int guard) {
		this.meshDetail = flags * 656990941;
		this.clearCache((byte) 0);
	}

	/** Drops the built models and icons (they carry the local player's colours); the decoded items stay. */
	public void clearCache(byte guard) {
		synchronized (this.modelCacheLock) {
			this.modelCache.clearTable();
		}
		this.iconCache.clearTable();
	}

	/** Keeps at most limit items, models and icons from now on; what was kept is dropped. */
	public void setCacheLimit(int limit, int guard) {
		synchronized (this.definitionsLock) {
			this.definitions = new CacheTable(limit);
		}
		synchronized (this.modelCacheLock) {
			this.modelCache = new CacheTable(limit);
		}
		this.iconCache = new CacheTable(limit);
	}
}
