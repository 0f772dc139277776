/*
 * Holds one entry decoded from a ByteBuffer2: an optional key and name, active and visible flags,
 * one ScrollLimiter per definition supplied by a ResourceProvider, a FieldSet of field values, and
 * count, slot, model and rank. The constructor reads these in a fixed order, which is therefore
 * the exact byte layout expected. The scaled int and long fields are written and read through
 * constant multipliers in their setters and getters. The copy methods bring parts, fields and
 * active across from another instance. Many accessors come in pairs that differ only by an unused
 * extra argument and exception wrapping.
 */
package unnamed;

public class ObjectDefinition {

	/** The operating system's name in lower case, such as "windows 10" or "linux". */
	static String defaultName = System.getProperty("os.name", "").toLowerCase();

	/**
	 * Bit masks for the flags byte read in the constructor: the bit worth 1 sets active and the
	 * bit worth 2 sets visible.
	 */
	static final int FLAG_VISIBLE = 2;

	static final int FLAG_ACTIVE = 1;

	/**
	 * Stored scaled; getKey, getKey(int) and getCacheKey multiply it back by one shared factor.
	 */
	final long key;

	final FieldSet fields;

	/**
	 * Holds one ScrollLimiter per entry of the provider's index, and the array length is fixed at
	 * construction. The copy methods index other.parts with this length, so other needs at least
	 * as many parts.
	 */
	final ScrollLimiter[] parts;

	/**
	 * slot, count and rank are kept scaled. Go through their setters and getters rather than the
	 * raw fields so the factors stay paired.
	 */
	int slot;

	int count;

	int rank;

	boolean active;

	boolean visible;

	String name;

	/**
	 * Stays null until initOverlay creates it.
	 */
	FieldSet overlay;
	
	ItemState model;

	public static String lastText;

	public ItemState getModel(int x) {
		try {
			return model;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.b(").append(')').toString());
		}
	}

	public ItemState getCurrentModel() {
		return model;
	}

	public ItemState getActiveModel() {
		return model;
	}

	public FieldSet getActiveOverlay() {
		return overlay;
	}

	ObjectDefinition(ByteBuffer2 buf, boolean parseKey, boolean parseName, ResourceProvider provider) {
		try {
			if (parseKey) {
				// Without a key on the wire, a fixed constant is stored in its place.
				key = buf.readLong6(-124601271) * -3073610602604884037L;
			} else {
				key = 3073610602604884037L;
			}

			if (parseName) {
				name = buf.readNullableString(1016604);
			}

			// Only the bits worth 1 and 2 are read; any other bits in the flags byte are ignored.
			int flags = buf.readUnsignedByte(611418401);
			active = 0 != (flags & FLAG_ACTIVE);
			visible = (flags & FLAG_VISIBLE) != 0;

			// The part count comes from the provider, not from the buffer. The buffer's entryCount
			// may be at most that count, or an IllegalStateException, wrapped, ends decoding.
			parts = new ScrollLimiter[provider.getAtIndex(-139375141).getCount(-1254837104)];
			int entryCount = buf.readUnsignedByte(-1245156548);
			if (entryCount > parts.length) {
				throw new IllegalStateException("");
			}

			for (int i = 0; i < parts.length; i++) {
				ScrollLimiter limiter = parts[i] = new ScrollLimiter(provider.getAtIndex(-701245354).getEntry(i, -2082159792), true);
				// Only the first entryCount parts read a big-endian int from the buffer; the rest
				// start at 0. Example: with 5 parts and entryCount 2, two ints are read and parts
				// 2 to 4 are set to 0.
				if (i < entryCount) {
					limiter.setValue(buf.readIntBE((byte) 1), -1675977827);
				} else {
					limiter.setValue(0, -1675977827);
				}
				// Stored is set from the cached value straight after setValue, so both start in
				// step; the copy methods repeat this pairing.
				limiter.setStored(limiter.getCachedValue(1661004097), -180291705);
			}

			int fieldCount = buf.readUnsignedShort((byte) 39);
			fields = new FieldSet(provider.getByIndex(-1211077757));

			// Each update is decoded by the provider's reader, which consumes its own bytes from
			// buf before the next one is read.
			for (int i = 0; i < fieldCount; i++) {
				FieldUpdate update = provider.getByIndex(-658596982).readValueAt(buf, 666578638);
				fields.put(update.index * 1970713351, update.value, (byte) -108);
			}

			count = buf.readUnsignedShort((byte) 88) * 786934749;
			// When the count, as getCount would return it, equals 65535, it is replaced by the
			// value setCount(-1) would store.
			if (count * 331023477 == 65535) {
				count = -786934749;
			}

			slot = buf.readUnsignedByte(-972630221) * 476509199;

			// The model is picked by looking up the next unsigned byte among the ItemState values;
			// rank is the last byte read.
			model = (ItemState) EnumLookup.forId(ItemState.create(2093942535), buf.readUnsignedByte(-298179286), 355318936);

			rank = buf.readUnsignedByte(-1068891039) * 2019689575;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.<init>(").append(')').toString());
		}
	}

	public int getSlot() {
		return 2084403951 * slot;
	}

	void setModel(ItemState model) {
		this.model = model;
	}

	/**
	 * Same result as getSlot(), with wrapping added.
	 */
	public int getSlot(byte dummy) {
		try {
			return 2084403951 * slot;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.t(").append(')').toString());
		}
	}

	void setSlot(int value) {
		slot = value * 476509199;
	}

	void setCount(int value) {
		count = value * 786934749;
	}

	public int getCount() {
		return count * 331023477;
	}

	void setVisible(boolean visible) {
		this.visible = visible;
	}

	void setVisible(boolean visible, int dummy) {
		try {
			this.visible = visible;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.y(").append(')').toString());
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public String getDisplayName() {
		return name;
	}

	long getKey() {
		return 1172705690604920179L * key;
	}

	public String getName() {
		return name;
	}

	void setRank(int value) {
		rank = value * 2019689575;
	}

	public int getCount(short dummy) {
		try {
			return count * 331023477;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.a(").append(')').toString());
		}
	}

	public FieldSet getOverlay() {
		return overlay;
	}

	public FieldSet getOverlay(int dummy) {
		try {
			return overlay;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.l(").append(')').toString());
		}
	}

	public int getRank() {
		return 1146279767 * rank;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isActive(int dummy) {
		try {
			return active;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.d(").append(')').toString());
		}
	}

	void setSlot(int value, int dummy) {
		try {
			slot = 476509199 * value;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.h(").append(')').toString());
		}
	}

	public int getTotalCount() {
		return count * 331023477;
	}

	void setModel(ItemState model, int dummy) {
		try {
			this.model = model;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.k(").append(')').toString());
		}
	}

	/**
	 * Copies each part's value by index from other and resyncs its stored value. It then clears
	 * fields and refills it with other's entries, and copies active. Name, key, count, slot, rank,
	 * visible, model and overlay are left unchanged.
	 */
	void copyFrom(ObjectDefinition other) {
		for (int i = 0; i < parts.length; i++) {
			parts[i].setValue(other.parts[i].getValue(-50269374), -1675977827);
			parts[i].setStored(parts[i].getCachedValue(282278679), -1107166891);
		}
		fields.clear((byte) 103);

		// fields is cleared first, so after the loop it holds exactly other's entries.
		for (FieldUpdate update : (Iterable<FieldUpdate>) other.fields) {
			fields.put(1970713351 * update.index, update.value, (byte) -53);
		}
		active = other.active;
	}

	void resetCount(int value) {
		count = value * 786934749;
	}

	long getCacheKey() {
		return 1172705690604920179L * key;
	}

	public boolean isShown() {
		return visible;
	}

	void setCount(int value, int dummy) {
		try {
			count = 786934749 * value;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.n(").append(')').toString());
		}
	}

	/**
	 * Performs the same steps as copyFrom(ObjectDefinition).
	 */
	void assignFrom(ObjectDefinition other) {
		for (int i = 0; i < parts.length; i++) {
			parts[i].setValue(other.parts[i].getValue(1023980527), -1675977827);
			parts[i].setStored(parts[i].getCachedValue(955072115), -809064238);
		}
		fields.clear((byte) 56);

		for (FieldUpdate update : (Iterable<FieldUpdate>) other.fields) {
			fields.put(1970713351 * update.index, update.value, (byte) -116);
		}
		active = other.active;
	}

	/**
	 * Performs the same steps as copyFrom(ObjectDefinition).
	 */
	void copyStateFrom(ObjectDefinition other) {
		for (int i = 0; i < parts.length; i++) {
			parts[i].setValue(other.parts[i].getValue(-1690682787), -1675977827);
			parts[i].setStored(parts[i].getCachedValue(1613381771), 247716185);
		}
		fields.clear((byte) 88);

		for (FieldUpdate update : (Iterable<FieldUpdate>) other.fields) {
			fields.put(1970713351 * update.index, update.value, (byte) -128);
		}
		active = other.active;
	}

	public ScrollLimiter getPartAt(int index) {
		return parts[index];
	}

	public ScrollLimiter getPart(int index) {
		return parts[index];
	}

	void updateModel(ItemState model) {
		this.model = model;
	}

	void assignModel(ItemState model) {
		this.model = model;
	}

	void updateVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible(int dummy) {
		try {
			return visible;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.e(").append(')').toString());
		}
	}

	/**
	 * Performs the same steps as copyFrom(ObjectDefinition), with wrapping added.
	 */
	void copyFrom(ObjectDefinition other, int dummy) {
		try {
			for (int i = 0; i < parts.length; i++) {
				parts[i].setValue(other.parts[i].getValue(120140159), -1675977827);
				parts[i].setStored(parts[i].getCachedValue(1328252620), -25459215);
			}
			fields.clear((byte) 75);

			for (FieldUpdate update : (Iterable<FieldUpdate>) other.fields) {
				fields.put(1970713351 * update.index, update.value, (byte) -61);
			}
			active = other.active;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.f(").append(')').toString());
		}
	}

	void setRank(int rank, int dummy) {
		try {
			this.rank = rank * 2019689575;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.o(").append(')').toString());
		}
	}

	public FieldSet getOverlayRef() {
		return overlay;
	}

	long getKey(int dummy) {
		try {
			return 1172705690604920179L * key;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.p(").append(')').toString());
		}
	}

	/**
	 * Creates the overlay on the first call and only empties it on later calls, so the same
	 * FieldSet object is kept and reused.
	 */
	public void initOverlay(ResourceProvider provider, int dummy) {
		try {
			if (null == overlay) {
				overlay = new FieldSet(provider.getByIndex(-654384760));
			} else {
				overlay.clear((byte) 18);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.r(").append(')').toString());
		}
	}

	public ScrollLimiter getPartAt(int index, int dummy) {
		try {
			return parts[index];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.q(").append(')').toString());
		}
	}

	public int getRank(int dummy) {
		try {
			return 1146279767 * rank;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.j(").append(')').toString());
		}
	}

	public String getName(int dummy) {
		try {
			return name;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.v(").append(')').toString());
		}
	}

	void updateRank(int rank) {
		this.rank = rank * 2019689575;
	}

	void resetVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Empties the static ChatMessages collections and zeroes their counter, so the reset is seen
	 * by every user of those statics.
	 */
	public static void resetStatics(byte dummy) {
		try {
			ChatMessages.pendingByIndex.clear();
			ChatMessages.nodeCache.clearAll((byte) 89);
			ChatMessages.linkList.clear(1079698547);
			ChatMessages.counter = 0;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.k(").append(')').toString());
		}
	}

	static final void executeScript(NpcDefinition subject, ScriptState state, int dummy) {
		try {
			// Delegates to ErrorReport.resetSlot with a fixed argument of 10.
			ErrorReport.resetSlot(subject, 10, state, (byte) 75);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.kd(").append(')').toString());
		}
	}

	static final void pushActiveIndex(ScriptState state, int dummy) {
		try {
			// timer and count hold the current width and height that each supported mode is
			// compared against.
			int timer = -682491927 * RefreshTask.fullScreenWidth;
			int count = RegionDescriptor.counter * 1672617303;

			// Stays -1 when full screen is unsupported or when no mode matches; otherwise the
			// first matching index wins.
			int index = -1;
			if (DisplaySupport.fullScreenSupported) {
				SpriteData[] modes = SpawnEffect.getSupportedModes(581677840);
				for (int i = 0; i < modes.length; i++) {
					SpriteData mode = modes[i];
					if (timer == mode.width * -1396938695 && count == mode.height * -1664871019) {
						index = i;
						break;
					}
				}
			}

			// intStackSize is raised before the write, and the index subtracts one from the scaled
			// size, so the value goes into the slot the increment opened.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = index;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("fp.aij(").append(')').toString());
		}
	}
}
