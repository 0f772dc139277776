package unnamed;

import java.util.Arrays;

public class SpriteSpec implements Definable {

	/**
	 * Closing tag that every formatLevel method appends after the number, pairing with the opening
	 * tag that ScriptStack.colorTag produces for the chosen color.
	 */
	static String colorEnd = "</col>";
	int	baseModelC;
	int tintGreen;
	int tintBlue;
	int heightMod;
	int offsetXB;
	int offsetYB;
	int offsetZB;
	int altModelB;
	public int priority;
	int offsetZA;
	public int footprint;
	int offsetXA;
	int offsetYA;
	String headText;
	public int interactType;
	public int lightIntensity;
	public int scaleFactor;
	/**
	 * Keyed extra values from opcode 249. Each entry is an EntityNode holding a String or an
	 * IntParam holding an int, stored under a key read with readMediumB. getParamString* cast the
	 * node under a key to EntityNode and getParamInt* cast it to IntParam, so a key has to be read
	 * with the accessor that matches the type it was decoded as. copyFields shares this table with
	 * the source by reference.
	 */
	NodeHashTable params;
	public int angleX;
	public int offsetZ;
	int altModelC;
	public int brightness;
	public int pitch;
	int fadeB;
	int modelLevelB;
	int tintRed;
	int baseModelA;
	public String name;
	/**
	 * Opcodes 30 to 34 fill indexes 0 to 4. copyFields assigns the source's array reference, so
	 * both definitions then see the same entries.
	 */
	public String[] options;
	public int minimapIcon;
	/**
	 * Opcodes 35 to 39 write indexes 0 to 4. copyFields replaces this with a fresh five-entry
	 * array whose last slot holds localized text from its Strings argument.
	 */
	public String[] actions;
	public int angleZ;
	public int lightLevel;
	int baseModelB;
	public int headIconD;
	public int headOffset;
	/**
	 * Built from the opcode 44 bit mask, with one entry per bit up to the highest set bit. Clear
	 * bits hold -1 and set bits hold the count of set bits below them. For mask 0b1011 the array
	 * is {0, 1, -1, 2}; a mask of 0 gives an empty array.
	 */
	byte[] maskIndexA;
	/**
	 * Six entries prefilled with -1, of which opcodes 142 to 146 write indexes 0 to 4. While the
	 * array is null, every getSlot accessor returns -1 for any index.
	 */
	int[] slots;
	/**
	 * Five entries prefilled with -1 and written by opcodes 150 to 154. A null array makes the
	 * getSlotSound accessors return -1.
	 */
	int[] slotSounds;
	/**
	 * Parallel with recolorTo: opcode 40 allocates both with the same length. Entry i names a
	 * color that is replaced by recolorTo[i], or by a palette color when recolorPaletteIndices
	 * covers index i.
	 */
	short[] recolorFrom;
	short[] recolorTo;
	int modelId;
	int fadeA;
	public boolean headOffsetSet;
	public int zoom;
	public int sizeX;
	public int headIconB;
	public boolean opcode16Flag;
	public int sortKey;
	public int headIconA;
	public int[] colTimeA;
	public int offsetX;
	public int headIconE;
	public int contrast;
	/**
	 * Combined with the renderer id to form the modelCache key in buildInstance*, so each
	 * definition and renderer pair owns one cache entry.
	 */
	int cacheSalt;
	public int stride;
	int modelLevelD;
	int modelLevelA;
	/**
	 * Set by opcode 42. In renderIcon and buildInstance*, each recolor index below this array's
	 * length takes its replacement from recolorTable at this byte masked to 0..255, not from
	 * recolorTo. Indexes past its end fall back to recolorTo. getCombinedModel* and getSimpleModel
	 * do not read this array.
	 */
	byte[] recolorPaletteIndices;
	public boolean hasAltHead;
	/**
	 * Up to ten alternative definition ids set by opcodes 100 to 109, paired index by index with
	 * variantLevels. A level of 0 marks a slot as unused, and both arrays are allocated together
	 * the first time any of these opcodes appears.
	 */
	int[] variantIds;
	short[] retextureFrom;
	public int rotation;
	int modelLevelC;
	int[] variantLevels;
	int altModelA;
	public boolean showOnMinimap;
	short[] retextureTo;
	byte[] maskIndexB;
	int headIconC;
	/**
	 * Source of modelArchive, modelCache, language, meshDetail and getDefinition. renderIcon,
	 * buildInstance*, the readiness checks, the model getters, the variant lookups and the
	 * non-second copyFields branches all dereference it.
	 */
	ItemLoader loader;
	public static FileStore2 archive;
	/**
	 * 256 palette colors shared by every instance. Lookups mask recolorPaletteIndices entries with
	 * 0xff, so any byte value lands inside the table.
	 */
	public static short[] recolorTable = new short[256];
	public static final int LEVEL_ZERO= 0;
	public static final int LEVEL_ONE= 1;
	public static final int LEVEL_TWO= 2;
	static final int LEVEL_FIVE= 5;
	static final int LEVEL_SIX= 6;

	void clearOverrides(byte filler) {
		try {
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.v(").append(')').toString());
		}
	}

	/**
	 * Returns -1 when no slot opcode was decoded. Once the array exists, the index must lie in
	 * 0..5, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public int getSlotC(int index) {

		if (slots == null) {
			return -1;
		}

		return this.slots[index];
	}

	// Renders the icon into a 36x32 pixel buffer.
	int[] renderIcon(Graphics2 graphics, Graphics2 secondaryGraphics, int quantity, int border, int shadowColor, boolean enlarged, int quantityMode, Font2 font, AnimFrameSet appearance, ContextState config, byte filler) {
		try {
			// The mesh is loaded from loader.modelArchive using modelId. A null result ends the
			// method with null before any graphics state is changed, so nothing needs restoring.
			MeshPart mesh = MeshPart.load(loader.modelArchive, -798193197 * modelId, 0);
			if (mesh == null) {
				return null;
			}
			// Meshes below version 13 are upgraded before any recoloring; every mesh loader in
			// this class applies the same check.
			if (mesh.version < 13) {
				mesh.upgrade(2);
			}
			// Recolors run in array order. For index i, the palette color wins when
			// recolorPaletteIndices has an entry at i; otherwise recolorTo[i] is used.
			if (recolorFrom != null) {
				for (int index = 0; index < recolorFrom.length; index++) {
					if (null != recolorPaletteIndices && index < recolorPaletteIndices.length) {
						mesh.recolor(recolorFrom[index], SpriteSpec.recolorTable[recolorPaletteIndices[index] & 0xff]);
					} else {
						mesh.recolor(recolorFrom[index], recolorTo[index]);
					}
				}
			}
			if (null != retextureFrom) {
				for (int index = 0; index < retextureFrom.length; index++) {
					mesh.retexture(retextureFrom[index], retextureTo[index]);
				}
			}
			// For each of the 10 appearance slots, every source color is replaced with the entry
			// chosen by appearance.frameIndices[slot]. When that choice is past the end of a
			// color's row, the color is left unchanged; for example, a choice of 3 against a row
			// of length 3 skips that color.
			if (null != appearance) {
				for (int slot = 0; slot < 10; slot++) {
					for (int index = 0; index < AnimFrameSet.recolorSource[slot].length; index++) {
						if (appearance.frameIndices[slot] < CachePersistence.frameTable[slot][index].length) {
							mesh.recolor(AnimFrameSet.recolorSource[slot][index], CachePersistence.frameTable[slot][index][appearance.frameIndices[slot]]);
						}
					}
				}
			}
			// A tint channel reading anything other than 128 marks the model for scaling and adds
			// bits 1, 2 and 4 at once. buildInstance* set the same bits, but one per differing
			// channel.
			int flags = 2048;
			int scaled = 0;
			if (1907524387 * tintRed != 128 || 128 != tintGreen * -1008411377 || -538171413 * tintBlue != 128) {
				scaled = 1;
				flags |= 7;
			}
			// The two lighting arguments start at 64 and 768 and are shifted by fadeA and fadeB.
			// buildInstance* use 850 instead of 768 for the second argument, so icon lighting
			// differs from scene lighting.
			SceneTile model = graphics.createModel(mesh, flags, 64, 64 + fadeA * 1241334631, 768 + 1047629401 * fadeB);
			// If the renderer has not finished creating the model, no icon is produced and the
			// caller gets null.
			if (!model.isLoaded()) {
				return null;
			}
			if (scaled != 0) {
				model.scale(tintRed * 1907524387, tintGreen * -1008411377, -538171413 * tintBlue);
			}
			// At most one overlay sprite is fetched, checked in the order minimapIcon, stride,
			// headIconB, headIconA; the first field not reading -1 wins. Each fetch recurses
			// through loader.getIconSprite with a related id (rotation, heightMod, headIconC or
			// headIconD). A null result aborts the whole icon with null, so a partly composed icon
			// is never returned.
			ModelHandle linkedSprite = null;
			if (-1 != minimapIcon * 366032021) {
				// The minimapIcon and headIconA branches pass a fixed quantity of 10, border 1 and
				// no shadow. The stride and headIconB branches pass the caller's quantity, border
				// and shadow through.
				linkedSprite = loader.getIconSprite(graphics, secondaryGraphics, -218500851 * rotation, 10, 1, 0, true, true, 0, font, appearance, config, 906837268);
				if (null == linkedSprite) {
					return null;
				}
			} else if (stride * -244567639 != -1) {
				linkedSprite = loader.getIconSprite(graphics, secondaryGraphics, heightMod * -1726289473, quantity, border, shadowColor, false, true, 0, font, appearance, config, 906837268);
				if (null == linkedSprite) {
					return null;
				}
			} else if (headIconB * 597946811 != -1) {
				linkedSprite = loader.getIconSprite(graphics, secondaryGraphics, -389802405 * headIconC, quantity, border, shadowColor, false, true, 0, font, appearance, config, 906837268);
				if (null == linkedSprite) {
					return null;
				}
			} else if (-1 != -1891174431 * headIconA) {
				linkedSprite = loader.getIconSprite(graphics, secondaryGraphics, headIconD * 1357811015, 10, 1, 0, true, true, 0, font, appearance, config, 906837268);
				if (linkedSprite == null) {
					return null;
				}
			}
			// Camera distance is zoom times 4. Enlarged icons use 1.5 times zoom, and border style
			// 2 uses 1.04 times zoom, before the shift. For zoom 2000 the result is 8000 normally,
			// 8320 with border 2 and 12000 enlarged; the cast truncates before shifting.
			int distance;
			if (enlarged) {
				distance = (int) (-773481279 * zoom * 1.5) << 2;
			} else if (border == 2) {
				distance = (int) (1.04 * (-773481279 * zoom)) << 2;
			} else {
				distance = zoom * -773481279 << 2;
			}
			// The caller's projection is saved here and restored after the model renders.
			// Everything up to that restore uses this temporary perspective, the full-target
			// viewport and an identity transform.
			Matrix4 savedProjection = graphics.getProjection();
			Matrix4 projection = graphics.createProjection();
			projection.setPerspective(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, graphics.getTarget(870785670).getWidth(), graphics.getTarget(-919204414).getHeight());
			graphics.setProjection(projection);
			graphics.setViewport(0, 0, graphics.getTarget(1649213068).getWidth(), graphics.getTarget(-254472751).getHeight());
			graphics.setTransform(new ModelTransform2());
			// Ambient and directional intensity each get a random value in [0.95, 1.05), because
			// Math.random()/10 lies in [0, 0.1). Repeated renders of the same definition can
			// therefore differ slightly in brightness.
			graphics.setAmbientIntensity(0.95F + (float) (Math.random() / 10.0));
			graphics.setLighting(16777215, 0.95F + (float) (Math.random() / 10.0), 0.95F + (float) (Math.random() / 10.0), -50.0F,
					-10.0F, -50.0F);
			ModelTransform2 transform = graphics.getTransform();
			// Angles are shifted left by 3 before conversion. This is the same scale used to index
			// TrigTables.sin and TrigTables.cos below.
			transform.setRotation(0.0F, 0.0F, 1.0F, TrigTables.toRadians(-(angleZ * -1226386407) << 3));
			transform.rotate(0.0F, 1.0F, 0.0F, TrigTables.toRadians(pitch * -251326521 << 3));
			// Positions the model relative to the camera. Y is sin(angleX)·distance>>14 minus half
			// the model height, and Z is cos(angleX)·distance>>14; offsetZ times 4 is added to
			// both. If a table entry were 16384, its term would equal distance exactly.
			transform.translate(offsetX * 1229688909 << 2,
					(TrigTables.sin[angleX * -774254425 << 3] * distance >> 14) - model.getHeight() / 2 + (offsetZ * -761112625 << 2),
					(offsetZ * -761112625 << 2) + (TrigTables.cos[angleX * -774254425 << 3] * distance >> 14));
			// The X-axis rotation is applied after the translation, so it turns the already
			// positioned model.
			transform.rotate(1.0F, 0.0F, 0.0F, TrigTables.toRadians(-774254425 * angleX << 3));
			// Clipping, clearing and filling cover exactly the 36x32 region that is read back
			// later. Nothing outside it becomes part of the icon.
			graphics.setClip(0, 0, 36, 32);
			graphics.clearBuffers(2, 0);
			graphics.fillRect(0, 0, 36, 32, 0, 0);
			graphics.setRenderOptions(0, -1, 0);
			model.render(transform, null, 1);
			// The saved projection is restored before pixels are read and before any 2D sprites
			// are drawn, so overlay drawing happens under the caller's projection.
			graphics.setProjection(savedProjection);
			// This first read captures only the rendered model, so the outline and shadow passes
			// below see the model's silhouette and no overlay sprites.
			int[] pixels = graphics.readPixels(0, 0, 36, 32);
			// Border 1 adds one ring in the first color. Border 2 or more adds a second ring
			// around that, because the second pass treats the first ring's pixels as filled.
			if (border >= 1) {
				pixels = outlineTilesA(pixels, -16777214, (byte) -30);
				if (border >= 2) {
					pixels = outlineTilesA(pixels, -1, (byte) 23);
				}
			}
			if (0 != shadowColor) {
				addShadow(pixels, shadowColor, (byte) 5);
			}
			// Layering: a stride or headIconB sprite is drawn first and sits behind the model
			// sprite. minimapIcon and headIconA sprites are drawn afterwards and sit on top.
			if (-244567639 * stride != -1) {
				linkedSprite.drawAt(0, 0);
			} else if (-1 != 597946811 * headIconB) {
				linkedSprite.drawAt(0, 0);
			}
			// The processed pixels become a sprite 36 wide and 32 tall with a scan width of 36,
			// drawn over any overlay already placed.
			graphics.createSprite(pixels, 0, 36, 36, 32, (byte) 108).drawAt(0, 0);
			if (-1 != 366032021 * minimapIcon) {
				linkedSprite.drawAt(0, 0);
			}
			if (-1 != headIconA * -1891174431) {
				linkedSprite.drawAt(0, 0);
			}
			// Mode 1 always draws the text. Mode 2 draws it only when quantity is not -1 and
			// either interactType reads 1 or quantity is not 1. So mode 2 with quantity 1 and
			// interactType reading 0 draws nothing, while quantity 5 draws the formatted 5.
			if (1 == quantityMode || 2 == quantityMode && (interactType * -1601147441 == 1 || 1 != quantity) && quantity != -1) {
				font.drawString(SpriteSpec.formatLevelA(quantity, loader.language, config), 0, 9, -256, -16777215, 763407490);
			}
			// This second read includes overlays and text. Any pixel whose RGB is zero becomes
			// fully 0 and every other pixel gets full alpha, so the result has no partial
			// transparency.
			int[] result = graphics.readPixels(0, 0, 36, 32);
			for (int index = 0; index < result.length; index++) {
				if (0 == (result[index] & 0xffffff)) {
					result[index] = 0;
				} else {
					result[index] |= 0xff000000;
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.o(").append(')').toString());
		}
	}

	/**
	 * base always supplies the model id and camera fields, while mode decides which definition
	 * supplies the recolor and retexture tables. Mode second returns early and is the only mode
	 * that reads neither actionText nor loader, so copyFromA and copyFromD may pass null. Array
	 * fields are shared by reference, so later changes to those arrays show in both definitions.
	 */
	void copyFields(ClientSelector mode, SpriteSpec base, SpriteSpec source, Strings actionText, byte filler) {
		try {
			modelId = 1 * base.modelId;
			zoom = 1 * base.zoom;
			angleX = base.angleX * 1;
			pitch = base.pitch * 1;
			angleZ = base.angleZ * 1;
			offsetX = base.offsetX * 1;
			offsetZ = 1 * base.offsetZ;
			// Mode second takes colors from base; every other mode takes them from source.
			SpriteSpec colorSource = ClientSelector.second == mode ? base : source;
			recolorFrom = colorSource.recolorFrom;
			recolorTo = colorSource.recolorTo;
			recolorPaletteIndices = colorSource.recolorPaletteIndices;
			retextureFrom = colorSource.retextureFrom;
			retextureTo = colorSource.retextureTo;
			name = source.name;
			opcode16Flag = source.opcode16Flag;
			// Mode second keeps source's scaleFactor and stores the same interactType value that
			// opcode 11 writes.
			if (ClientSelector.second == mode) {
				scaleFactor = source.scaleFactor * 1;
				interactType = 2002483503;
				return;
			}
			// Mode fourth takes its name from source.headText and sets scaleFactor to source's
			// scaleFactor divided by its headIconE. Both operands are int, so the division already
			// truncates. A headIconE reading 0 throws ArithmeticException, which is rethrown
			// through SegmentState.wrapException.
			if (mode == ClientSelector.fourth) {
				name = source.headText;
				scaleFactor = (int) Math.floor(source.scaleFactor * -1977854603 / (1106422731 * source.headIconE)) * -798485795;
				interactType = 2002483503;
				showOnMinimap = source.showOnMinimap;
				brightness = base.brightness * 1;
				slots = base.slots;
				slotSounds = base.slotSounds;
				// Only entries 0 and 4 are filled, so entries 1 to 3 stay null for this mode.
				actions = new String[5];
				actions[0] = Strings.primaryAction.get(this.loader.language, -2133148722);
				actions[4] = actionText.get(this.loader.language, -707190871);
				return;
			}
			// All remaining modes zero scaleFactor and copy interaction, lighting, equipment model
			// ids, offsets and level models from source.
			scaleFactor = 0;
			interactType = 1 * source.interactType;
			lightIntensity = source.lightIntensity * 1;
			contrast = 1 * source.contrast;
			lightLevel = source.lightLevel * 1;
			baseModelA = 1 * source.baseModelA;
			baseModelB = source.baseModelB * 1;
			baseModelC = 1 * source.baseModelC;
			altModelA = 1 * source.altModelA;
			altModelB = 1 * source.altModelB;
			altModelC = 1 * source.altModelC;
			offsetXA = 1 * source.offsetXA;
			offsetXB = source.offsetXB * 1;
			offsetYA = source.offsetYA * 1;
			offsetYB = 1 * source.offsetYB;
			offsetZA = 1 * source.offsetZA;
			offsetZB = source.offsetZB * 1;
			modelLevelA = source.modelLevelA * 1;
			modelLevelB = 1 * source.modelLevelB;
			modelLevelC = source.modelLevelC * 1;
			modelLevelD = 1 * source.modelLevelD;
			brightness = source.brightness * 1;
			priority = source.priority * 1;
			options = source.options;
			params = source.params;
			actions = new String[5];
			// Only the first four source actions are carried over, so a non-null source.actions
			// needs at least four entries. Slot 4 always comes from actionText in the current
			// language.
			if (source.actions != null) {
				for (int i = 0; i < 4; i++) {
					this.actions[i] = source.actions[i];
				}
			}
			this.actions[4] = actionText.get(this.loader.language, 284855063);
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.a(").append(')').toString());
		}
	}

	void resetA() {
	}

	/**
	 * Returns a variant for the given count. It returns this when there are no variants, when
	 * level is 1 or less, or when no slot matches. All ten slots are scanned, and the last slot
	 * whose nonzero level is at most the count wins: with levels {2, 5, 10}, a count of 7 picks
	 * the second slot's id. The chosen id is resolved through loader.getDefinition.
	 */
	public SpriteSpec getVariantC(int level, byte filler) {
		try {
			if (variantIds != null && level > 1) {
				int variantId = -1;
				for (int i = 0; i < 10; i++) {
					if (level >= variantLevels[i] && 0 != variantLevels[i]) {
						variantId = variantIds[i];
					}
				}
				if (-1 != variantId) {
					return loader.getDefinition(variantId, -2033030207);
				}
			}
			return this;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.j(").append(')').toString());
		}
	}

	/**
	 * Decodes one opcode with the same layout as decodeOpcode. An opcode that matches no branch
	 * reads nothing, so the byte after it is taken as the next opcode.
	 */
	void decodeOpcodeB(ByteBuffer2 stream, int opcode) {
		if (1 == opcode) {
			modelId = stream.readBigSmart2(-1935637507) * -160057765;
		} else if (2 == opcode) {
			name = stream.readString(991351018);
		} else if (opcode == 4) {
			zoom = stream.readUnsignedShort((byte) 99) * 854127425;
		} else if (5 == opcode) {
			angleX = stream.readUnsignedShort((byte) 52) * -209791209;
		} else if (6 == opcode) {
			pitch = stream.readUnsignedShort((byte) 92) * 880935415;
		} else if (opcode == 7) {
			offsetX = stream.readUnsignedShort((byte) -56) * -84268923;
			// The offset arrives as an unsigned short. Readings above 32767 are adjusted so the
			// field reads back as a signed 16-bit value.
			if (1229688909 * offsetX > 32767) {
				offsetX -= 679804928;
			}
		} else if (8 == opcode) {
			offsetZ = stream.readUnsignedShort((byte) 32) * -1869131985;
			if (offsetZ * -761112625 > 32767) {
				offsetZ -= 1328480256;
			}
		} else if (11 == opcode) {
			// Opcode 11 has no payload and only stores a fixed interactType value; opcode 165
			// stores a different one.
			interactType = 2002483503;
		} else if (12 == opcode) {
			scaleFactor = stream.readIntBE((byte) 1) * -798485795;
		} else if (opcode == 13) {
			lightIntensity = stream.readUnsignedByte(1299345930) * 1590737877;
		} else if (opcode == 14) {
			contrast = stream.readUnsignedByte(2137697394) * -348012049;
		} else if (16 == opcode) {
			opcode16Flag = true;
		} else if (18 == opcode) {
			sizeX = stream.readUnsignedShort((byte) 7) * -816794451;
		} else if (23 == opcode) {
			baseModelA = stream.readBigSmart2(-1935637507) * -475375027;
		} else if (24 == opcode) {
			baseModelB = stream.readBigSmart2(-1935637507) * 283842039;
		} else if (25 == opcode) {
			altModelA = stream.readBigSmart2(-1935637507) * -1322836297;
		} else if (opcode == 26) {
			altModelB = stream.readBigSmart2(-1935637507) * -403216561;
		} else if (27 == opcode) {
			lightLevel = stream.readUnsignedByte(-2054935708) * -1473289879;
		} else if (opcode >= 30 && opcode < 35) {
			options[opcode - 30] = stream.readString(-738818658);
		} else if (opcode >= 35 && opcode < 40) {
			this.actions[opcode - 35] = stream.readString(1120489486);
		} else if (opcode == 40) {
			// The count is one unsigned byte, so there are at most 255 pairs, and both arrays
			// share that length.
			int count = stream.readUnsignedByte(288260664);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int index = 0; index < count; index++) {
				recolorFrom[index] = (short) stream.readUnsignedShort((byte) 35);
				recolorTo[index] = (short) stream.readUnsignedShort((byte) -95);
			}
		} else if (41 == opcode) {
			int count = stream.readUnsignedByte(632440990);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int index = 0; index < count; index++) {
				retextureFrom[index] = (short) stream.readUnsignedShort((byte) 48);
				retextureTo[index] = (short) stream.readUnsignedShort((byte) 38);
			}
		} else if (opcode == 42) {
			int count = stream.readUnsignedByte(-947100712);
			recolorPaletteIndices = new byte[count];
			for (int index = 0; index < count; index++) {
				recolorPaletteIndices[index] = stream.readByte(188678207);
			}
		} else if (opcode == 43) {
			headOffset = stream.readIntBE((byte) 1) * -910515885;
			headOffsetSet = true;
		} else if (44 == opcode) {
			// Counts the bits up to the highest set bit. For 0b1011 the loop runs four times,
			// giving a four-entry index array.
			int mask = stream.readUnsignedShort((byte) -59);
			int bitCount = 0;
			for (int remaining = mask; remaining > 0; remaining >>= 1) {
				bitCount++;
			}
			maskIndexA = new byte[bitCount];
			byte nextIndex = 0;
			for (int bit = 0; bit < bitCount; bit++) {
				if ((mask & 1 << bit) > 0) {
					maskIndexA[bit] = nextIndex;
					nextIndex++;
				} else {
					maskIndexA[bit] = -1;
				}
			}
		} else if (45 == opcode) {
			int mask = stream.readUnsignedShort((byte) 19);
			int bitCount = 0;
			for (int remaining = mask; remaining > 0; remaining >>= 1) {
				bitCount++;
			}
			maskIndexB = new byte[bitCount];
			byte nextIndex = 0;
			for (int bit = 0; bit < bitCount; bit++) {
				if ((mask & 1 << bit) > 0) {
					maskIndexB[bit] = nextIndex;
					nextIndex++;
				} else {
					maskIndexB[bit] = -1;
				}
			}
		} else if (65 == opcode) {
			showOnMinimap = true;
		} else if (78 == opcode) {
			baseModelC = stream.readBigSmart2(-1935637507) * 270715239;
		} else if (opcode == 79) {
			altModelC = stream.readBigSmart2(-1935637507) * -1601680077;
		} else if (90 == opcode) {
			modelLevelA = stream.readBigSmart2(-1935637507) * 53918939;
		} else if (opcode == 91) {
			modelLevelC = stream.readBigSmart2(-1935637507) * 1681310329;
		} else if (opcode == 92) {
			modelLevelB = stream.readBigSmart2(-1935637507) * 153780725;
		} else if (opcode == 93) {
			modelLevelD = stream.readBigSmart2(-1935637507) * 1328138725;
		} else if (94 == opcode) {
			brightness = stream.readUnsignedShort((byte) 82) * -809436379;
		} else if (95 == opcode) {
			angleZ = stream.readUnsignedShort((byte) -24) * -2004269015;
		} else if (opcode == 96) {
			sortKey = stream.readUnsignedByte(1076571924) * -1296815877;
		} else if (opcode == 97) {
			rotation = stream.readUnsignedShort((byte) -51) * -1070250555;
		} else if (opcode == 98) {
			minimapIcon = stream.readUnsignedShort((byte) 116) * 1035073213;
		} else if (opcode >= 100 && opcode < 110) {
			// The first variant opcode allocates both ten-entry arrays. Each later opcode fills
			// its own slot, and a repeated opcode overwrites the earlier pair.
			if (null == variantIds) {
				variantIds = new int[10];
				variantLevels = new int[10];
			}
			variantIds[opcode - 100] = stream.readUnsignedShort((byte) -97);
			variantLevels[opcode - 100] = stream.readUnsignedShort((byte) -57);
		} else if (110 == opcode) {
			tintRed = stream.readUnsignedShort((byte) 27) * 174376075;
		} else if (opcode == 111) {
			tintGreen = stream.readUnsignedShort((byte) -10) * -803311121;
		} else if (opcode == 112) {
			tintBlue = stream.readUnsignedShort((byte) -5) * -1303721789;
		} else if (opcode == 113) {
			fadeA = stream.readByte(188678207) * -1968560041;
		} else if (opcode == 114) {
			fadeB = stream.readByte(188678207) * 1322271117;
		} else if (115 == opcode) {
			priority = stream.readUnsignedByte(235377033) * 1089544375;
		} else if (121 == opcode) {
			heightMod = stream.readUnsignedShort((byte) 53) * -325450177;
		} else if (opcode == 122) {
			stride = stream.readUnsignedShort((byte) -74) * -1942289767;
		} else if (opcode == 125) {
			// Each component is a signed byte times 4, so the range is -512 to 508.
			offsetXA = (stream.readByte(188678207) << 2) * -472970793;
			offsetYA = (stream.readByte(188678207) << 2) * -1874883623;
			offsetZA = (stream.readByte(188678207) << 2) * -2126128145;
		} else if (126 == opcode) {
			offsetXB = (stream.readByte(188678207) << 2) * 100207947;
			offsetYB = (stream.readByte(188678207) << 2) * -156702117;
			offsetZB = (stream.readByte(188678207) << 2) * -90762569;
		} else if (opcode != 127 && 128 != opcode && 129 != opcode && opcode != 130) {
			if (opcode == 132) {
				int count = stream.readUnsignedByte(1696829493);
				colTimeA = new int[count];
				for (int index = 0; index < count; index++) {
					colTimeA[index] = stream.readUnsignedShort((byte) -50);
				}
			} else if (opcode == 134) {
				footprint = stream.readUnsignedByte(1717456469) * 1392900963;
			} else if (opcode == 139) {
				headIconC = stream.readUnsignedShort((byte) 51) * 402074067;
			} else if (140 == opcode) {
				headIconB = stream.readUnsignedShort((byte) -32) * 1061170035;
			} else if (opcode >= 142 && opcode < 147) {
				if (null == slots) {
					slots = new int[6];
					Arrays.fill(slots, -1);
				}
				slots[opcode - 142] = stream.readUnsignedShort((byte) -24);
			} else if (opcode >= 150 && opcode < 155) {
				if (null == slotSounds) {
					slotSounds = new int[5];
					Arrays.fill(slotSounds, -1);
				}
				slotSounds[opcode - 150] = stream.readUnsignedShort((byte) 16);
			} else if (opcode != 156) {
				if (opcode == 157) {
					hasAltHead = true;
				} else if (161 == opcode) {
					headIconD = stream.readUnsignedShort((byte) -34) * 1411058807;
				} else if (opcode == 162) {
					headIconA = stream.readUnsignedShort((byte) -31) * -978613215;
				} else if (opcode == 163) {
					headIconE = stream.readUnsignedShort((byte) 11) * -1401576989;
				} else if (opcode == 164) {
					headText = stream.readString(1501908105);
				} else if (165 == opcode) {
					interactType = -290000290;
				} else if (opcode == 249) {
					// Each entry is a type byte (1 means string, anything else means int), a key
					// from readMediumB, then the value. The table is created only by the first
					// opcode 249, with a power-of-two capacity derived from that count. A later
					// opcode 249 adds to the same table, and a repeated key goes to insertNode
					// again.
					int count = stream.readUnsignedByte(-1699406826);
					if (null == params) {
						int capacity = ModelDefinition.nextPowerOfTwo(count, (byte) -61);
						params = new NodeHashTable(capacity);
					}
					for (int index = 0; index < count; index++) {
						int isString = stream.readUnsignedByte(-622680015) == 1 ? 1 : 0;
						int key = stream.readMediumB(-1305831153);
						AbstractEngine param;
						if (isString != 0) {
							param = new EntityNode(stream.readString(478463253));
						} else {
							param = new IntParam(stream.readIntBE((byte) 1));
						}
						params.insertNode(param, key);
					}
				}
			}
		} else {
			stream.readUnsignedByte(389825015);
			stream.readUnsignedShort((byte) -28);
		}
	}

	/**
	 * Decodes one opcode with the same layout and rules as decodeOpcode, including the skipped
	 * opcodes 127 to 130 and the payload-free opcode 156.
	 */
	void decodeOpcodeC(ByteBuffer2 stream, int opcode) {
		if (1 == opcode) {
			modelId = stream.readBigSmart2(-1935637507) * -160057765;
		} else if (2 == opcode) {
			name = stream.readString(1990700726);
		} else if (opcode == 4) {
			zoom = stream.readUnsignedShort((byte) 30) * 854127425;
		} else if (5 == opcode) {
			angleX = stream.readUnsignedShort((byte) 30) * -209791209;
		} else if (6 == opcode) {
			pitch = stream.readUnsignedShort((byte) 119) * 880935415;
		} else if (opcode == 7) {
			offsetX = stream.readUnsignedShort((byte) -101) * -84268923;
			if (1229688909 * offsetX > 32767) {
				offsetX -= 679804928;
			}
		} else if (8 == opcode) {
			offsetZ = stream.readUnsignedShort((byte) 32) * -1869131985;
			if (offsetZ * -761112625 > 32767) {
				offsetZ -= 1328480256;
			}
		} else if (11 == opcode) {
			interactType = 2002483503;
		} else if (12 == opcode) {
			scaleFactor = stream.readIntBE((byte) 1) * -798485795;
		} else if (opcode == 13) {
			lightIntensity = stream.readUnsignedByte(-1029133667) * 1590737877;
		} else if (opcode == 14) {
			contrast = stream.readUnsignedByte(678533567) * -348012049;
		} else if (16 == opcode) {
			opcode16Flag = true;
		} else if (18 == opcode) {
			sizeX = stream.readUnsignedShort((byte) 0) * -816794451;
		} else if (23 == opcode) {
			baseModelA = stream.readBigSmart2(-1935637507) * -475375027;
		} else if (24 == opcode) {
			baseModelB = stream.readBigSmart2(-1935637507) * 283842039;
		} else if (25 == opcode) {
			altModelA = stream.readBigSmart2(-1935637507) * -1322836297;
		} else if (opcode == 26) {
			altModelB = stream.readBigSmart2(-1935637507) * -403216561;
		} else if (27 == opcode) {
			lightLevel = stream.readUnsignedByte(-768261486) * -1473289879;
		} else if (opcode >= 30 && opcode < 35) {
			options[opcode - 30] = stream.readString(1192892806);
		} else if (opcode >= 35 && opcode < 40) {
			this.actions[opcode - 35] = stream.readString(1965097360);
		} else if (opcode == 40) {
			int count = stream.readUnsignedByte(-932209986);
			recolorFrom = new short[count];
			recolorTo = new short[count];
			for (int index = 0; index < count; index++) {
				recolorFrom[index] = (short) stream.readUnsignedShort((byte) -5);
				recolorTo[index] = (short) stream.readUnsignedShort((byte) 59);
			}
		} else if (41 == opcode) {
			int count = stream.readUnsignedByte(-665406481);
			retextureFrom = new short[count];
			retextureTo = new short[count];
			for (int index = 0; index < count; index++) {
				retextureFrom[index] = (short) stream.readUnsignedShort((byte) -10);
				retextureTo[index] = (short) stream.readUnsignedShort((byte) 58);
			}
		} else if (opcode == 42) {
			int count = stream.readUnsignedByte(1583623183);
			recolorPaletteIndices = new byte[count];
			for (int index = 0; index < count; index++) {
				recolorPaletteIndices[index] = stream.readByte(188678207);
			}
		} else if (opcode == 43) {
			headOffset = stream.readIntBE((byte) 1) * -910515885;
			headOffsetSet = true;
		} else if (44 == opcode) {
			int mask = stream.readUnsignedShort((byte) 122);
			int bitCount = 0;
			for (int remaining = mask; remaining > 0; remaining >>= 1) {
				bitCount++;
			}
			maskIndexA = new byte[bitCount];
			byte nextIndex = 0;
			for (int bit = 0; bit < bitCount; bit++) {
				if ((mask & 1 << bit) > 0) {
					maskIndexA[bit] = nextIndex;
					nextIndex++;
				} else {
					maskIndexA[bit] = -1;
				}
			}
		} else if (45 == opcode) {
			int mask = stream.readUnsignedShort((byte) 12);
			int bitCount = 0;
			for (int remaining = mask; remaining > 0; remaining >>= 1) {
				bitCount++;
			}
			maskIndexB = new byte[bitCount];
			byte nextIndex = 0;
			for (int bit = 0; bit < bitCount; bit++) {
				if ((mask & 1 << bit) > 0) {
					maskIndexB[bit] = nextIndex;
					nextIndex++;
				} else {
					maskIndexB[bit] = -1;
				}
			}
		} else if (65 == opcode) {
			showOnMinimap = true;
		} else if (78 == opcode) {
			baseModelC = stream.readBigSmart2(-1935637507) * 270715239;
		} else if (opcode == 79) {
			altModelC = stream.readBigSmart2(-1935637507) * -1601680077;
		} else if (90 == opcode) {
			modelLevelA = stream.readBigSmart2(-1935637507) * 53918939;
		} else if (opcode == 91) {
			modelLevelC = stream.readBigSmart2(-1935637507) * 1681310329;
		} else if (opcode == 92) {
			modelLevelB = stream.readBigSmart2(-1935637507) * 153780725;
		} else if (opcode == 93) {
			modelLevelD = stream.readBigSmart2(-1935637507) * 1328138725;
		} else if (94 == opcode) {
			brightness = stream.readUnsignedShort((byte) -5) * -809436379;
		} else if (95 == opcode) {
			angleZ = stream.readUnsignedShort((byte) 23) * -2004269015;
		} else if (opcode == 96) {
			sortKey = stream.readUnsignedByte(-1845046889) * -1296815877;
		} else if (opcode == 97) {
			rotation = stream.readUnsignedShort((byte) -15) * -1070250555;
		} else if (opcode == 98) {
			minimapIcon = stream.readUnsignedShort((byte) 71) * 1035073213;
		} else if (opcode >= 100 && opcode < 110) {
			if (null == variantIds) {
				variantIds = new int[10];
				variantLevels = new int[10];
			}
			variantIds[opcode - 100] = stream.readUnsignedShort((byte) -8);
			variantLevels[opcode - 100] = stream.readUnsignedShort((byte) -32);
		} else if (110 == opcode) {
			tintRed = stream.readUnsignedShort((byte) 27) * 174376075;
		} else if (opcode == 111) {
			tintGreen = stream.readUnsignedShort((byte) 10) * -803311121;
		} else if (opcode == 112) {
			tintBlue = stream.readUnsignedShort((byte) 0) * -1303721789;
		} else if (opcode == 113) {
			fadeA = stream.readByte(188678207) * -1968560041;
		} else if (opcode == 114) {
			fadeB = stream.readByte(188678207) * 1322271117;
		} else if (115 == opcode) {
			priority = stream.readUnsignedByte(-1369848458) * 1089544375;
		} else if (121 == opcode) {
			heightMod = stream.readUnsignedShort((byte) 13) * -325450177;
		} else if (opcode == 122) {
			stride = stream.readUnsignedShort((byte) -4) * -1942289767;
		} else if (opcode == 125) {
			offsetXA = (stream.readByte(188678207) << 2) * -472970793;
			offsetYA = (stream.readByte(188678207) << 2) * -1874883623;
			offsetZA = (stream.readByte(188678207) << 2) * -2126128145;
		} else if (126 == opcode) {
			offsetXB = (stream.readByte(188678207) << 2) * 100207947;
			offsetYB = (stream.readByte(188678207) << 2) * -156702117;
			offsetZB = (stream.readByte(188678207) << 2) * -90762569;
		} else if (opcode != 127 && 128 != opcode && 129 != opcode && opcode != 130) {
			if (opcode == 132) {
				int count = stream.readUnsignedByte(-448243410);
				colTimeA = new int[count];
				for (int index = 0; index < count; index++) {
					colTimeA[index] = stream.readUnsignedShort((byte) -24);
				}
			} else if (opcode == 134) {
				footprint = stream.readUnsignedByte(1805548258) * 1392900963;
			} else if (opcode == 139) {
				headIconC = stream.readUnsignedShort((byte) 71) * 402074067;
			} else if (140 == opcode) {
				headIconB = stream.readUnsignedShort((byte) 93) * 1061170035;
			} else if (opcode >= 142 && opcode < 147) {
				if (null == slots) {
					slots = new int[6];
					Arrays.fill(slots, -1);
				}
				slots[opcode - 142] = stream.readUnsignedShort((byte) -46);
			} else if (opcode >= 150 && opcode < 155) {
				if (null == slotSounds) {
					slotSounds = new int[5];
					Arrays.fill(slotSounds, -1);
				}
				slotSounds[opcode - 150] = stream.readUnsignedShort((byte) 91);
			} else if (opcode != 156) {
				if (opcode == 157) {
					hasAltHead = true;
				} else if (161 == opcode) {
					headIconD = stream.readUnsignedShort((byte) 66) * 1411058807;
				} else if (opcode == 162) {
					headIconA = stream.readUnsignedShort((byte) 24) * -978613215;
				} else if (opcode == 163) {
					headIconE = stream.readUnsignedShort((byte) -8) * -1401576989;
				} else if (opcode == 164) {
					headText = stream.readString(1998434428);
				} else if (165 == opcode) {
					interactType = -290000290;
				} else if (opcode == 249) {
					int count = stream.readUnsignedByte(-624367119);
					if (null == params) {
						int capacity = ModelDefinition.nextPowerOfTwo(count, (byte) -71);
						params = new NodeHashTable(capacity);
					}
					for (int index = 0; index < count; index++) {
						int isString = stream.readUnsignedByte(-499647108) == 1 ? 1 : 0;
						int key = stream.readMediumB(-1305831153);
						AbstractEngine param;
						if (isString != 0) {
							param = new EntityNode(stream.readString(-987916856));
						} else {
							param = new IntParam(stream.readIntBE((byte) 1));
						}
						params.insertNode(param, key);
					}
				}
			}
		} else {
			stream.readUnsignedByte(1719962940);
			stream.readUnsignedShort((byte) 11);
		}
	}

	/**
	 * Gives the same result as getSlotC: -1 without a slot table, otherwise the entry at index
	 * 0..5.
	 */
	public int getSlotH(int index) {

		if (slots == null) {
			return -1;
		}

		return this.slots[index];
	}

	/**
	 * Returns -1 when no slot sound opcode was decoded. Otherwise the index must lie in 0..4, and
	 * a bad index is rethrown through SegmentState.wrapException.
	 */
	public int getSlotSoundA(int index, int filler) {
		try {
			if (slotSounds == null) {
				return -1;
			}
			return slotSounds[index];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.z(").append(')').toString());
		}
	}

	/**
	 * Gives the same result as getSlotSoundA, but without the exception wrapper.
	 */
	public int getSlotSoundB(int index) {
		if (slotSounds == null) {
			return -1;
		}
		return slotSounds[index];
	}

	/**
	 * Gives the same result as getSlotSoundA, but without the exception wrapper.
	 */
	public int getSlotSoundC(int index) {
		if (slotSounds == null) {
			return -1;
		}
		return slotSounds[index];
	}

	/**
	 * Reads opcodes until a zero byte and consumes the zero, leaving the buffer just past this
	 * record. Opcodes are applied in stream order, so a later opcode for the same field overwrites
	 * an earlier one.
	 */
	void readOpcodes(ByteBuffer2 buffer, int filler) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-1325613232);
				if (opcode == 0) {
					return;
				}
				this.decodeOpcode(buffer, opcode, (byte) 16);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.t(").append(')').toString());
		}
	}

	/**
	 * Copies with mode second, the one mode that needs no action text and so accepts null.
	 */
	void copyFromD(SpriteSpec base, SpriteSpec source) {
		copyFields(ClientSelector.second, base, source, null, (byte) 95);
	}

	/**
	 * Reports whether every model needed for the chosen equipment set is ready in
	 * loader.modelArchive. alternate selects altBodyModels or the altModel fields; otherwise
	 * bodyModels or the baseModel fields are used. Appearance arrays win when present and must
	 * hold at least three ids. A first id of -1 returns true, and ids two and three are checked
	 * only when not -1. Every check runs even after one fails.
	 */
	public final boolean isReadyA(boolean alternate, AppearanceData appearance, byte filler) {
		try {
			int modelIndex;
			int modelIndex2;
			int modelIndex3;
			if (alternate) {
				if (null != appearance && appearance.altBodyModels != null) {
					modelIndex = appearance.altBodyModels[0];
					modelIndex2 = appearance.altBodyModels[1];
					modelIndex3 = appearance.altBodyModels[2];
				} else {
					modelIndex = 2021269255 * altModelA;
					modelIndex2 = 189878191 * altModelB;
					modelIndex3 = -1399032325 * altModelC;
				}
			} else if (appearance != null && appearance.bodyModels != null) {
				modelIndex = appearance.bodyModels[0];
				modelIndex2 = appearance.bodyModels[1];
				modelIndex3 = appearance.bodyModels[2];
			} else {
				modelIndex = baseModelA * -243634555;
				modelIndex2 = baseModelB * -1713488953;
				modelIndex3 = 1813463639 * baseModelC;
			}
			if (-1 == modelIndex) {
				return true;
			}
			boolean ready = true;
			if (!loader.modelArchive.isFileReady(modelIndex, 0, 2117039844)) {
				ready = false;
			}
			if (-1 != modelIndex2 && !loader.modelArchive.isFileReady(modelIndex2, 0, 2096259954)) {
				ready = false;
			}
			if (modelIndex3 != -1 && !loader.modelArchive.isFileReady(modelIndex3, 0, 2086394410)) {
				ready = false;
			}
			return ready;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.r(").append(')').toString());
		}
	}

	/**
	 * Same selection and readiness rules as isReadyA, without the exception wrapper.
	 */
	public final boolean isReadyB(boolean alternate, AppearanceData appearance) {
		int modelIndex;
		int modelIndex2;
		int modelIndex3;
		if (alternate) {
			if (null != appearance && appearance.altBodyModels != null) {
				modelIndex = appearance.altBodyModels[0];
				modelIndex2 = appearance.altBodyModels[1];
				modelIndex3 = appearance.altBodyModels[2];
			} else {
				modelIndex = 2021269255 * altModelA;
				modelIndex2 = 189878191 * altModelB;
				modelIndex3 = -1399032325 * altModelC;
			}
		} else if (appearance != null && appearance.bodyModels != null) {
			modelIndex = appearance.bodyModels[0];
			modelIndex2 = appearance.bodyModels[1];
			modelIndex3 = appearance.bodyModels[2];
		} else {
			modelIndex = baseModelA * -243634555;
			modelIndex2 = baseModelB * -1713488953;
			modelIndex3 = 1813463639 * baseModelC;
		}
		if (-1 == modelIndex) {
			return true;
		}
		boolean ready = true;
		if (!loader.modelArchive.isFileReady(modelIndex, 0, 2105583890)) {
			ready = false;
		}
		if (-1 != modelIndex2 && !loader.modelArchive.isFileReady(modelIndex2, 0, 2096670611)) {
			ready = false;
		}
		if (modelIndex3 != -1 && !loader.modelArchive.isFileReady(modelIndex3, 0, 2143098441)) {
			ready = false;
		}
		return ready;
	}

	/**
	 * Same selection and readiness rules as isReadyA, without the exception wrapper.
	 */
	public final boolean isReadyC(boolean alternate, AppearanceData appearance) {
		int modelIndex;
		int modelIndex2;
		int modelIndex3;
		if (alternate) {
			if (null != appearance && appearance.altBodyModels != null) {
				modelIndex = appearance.altBodyModels[0];
				modelIndex2 = appearance.altBodyModels[1];
				modelIndex3 = appearance.altBodyModels[2];
			} else {
				modelIndex = 2021269255 * altModelA;
				modelIndex2 = 189878191 * altModelB;
				modelIndex3 = -1399032325 * altModelC;
			}
		} else if (appearance != null && appearance.bodyModels != null) {
			modelIndex = appearance.bodyModels[0];
			modelIndex2 = appearance.bodyModels[1];
			modelIndex3 = appearance.bodyModels[2];
		} else {
			modelIndex = baseModelA * -243634555;
			modelIndex2 = baseModelB * -1713488953;
			modelIndex3 = 1813463639 * baseModelC;
		}
		if (-1 == modelIndex) {
			return true;
		}
		boolean ready = true;
		if (!loader.modelArchive.isFileReady(modelIndex, 0, 2115358119)) {
			ready = false;
		}
		if (-1 != modelIndex2 && !loader.modelArchive.isFileReady(modelIndex2, 0, 2142303341)) {
			ready = false;
		}
		if (modelIndex3 != -1 && !loader.modelArchive.isFileReady(modelIndex3, 0, 2077873681)) {
			ready = false;
		}
		return ready;
	}

	/**
	 * Readiness check for two ids. alternate takes altIdsSecond from appearance or the
	 * modelLevelC/modelLevelD fields; otherwise altIds or modelLevelA/modelLevelB are used. A
	 * first id of -1 returns true.
	 */
	public final boolean isReadyD(boolean alternate, AppearanceData appearance, int filler) {
		try {
			int modelIndex;
			int modelIndex2;
			if (alternate) {
				if (appearance != null && appearance.altIdsSecond != null) {
					modelIndex = appearance.altIdsSecond[0];
					modelIndex2 = appearance.altIdsSecond[1];
				} else {
					modelIndex = modelLevelC * 1932527561;
					modelIndex2 = -1931326483 * modelLevelD;
				}
			} else if (appearance != null && appearance.altIds != null) {
				modelIndex = appearance.altIds[0];
				modelIndex2 = appearance.altIds[1];
			} else {
				modelIndex = 1905975123 * modelLevelA;
				modelIndex2 = 976446045 * modelLevelB;
			}
			if (-1 == modelIndex) {
				return true;
			}
			boolean ready = true;
			if (!loader.modelArchive.isFileReady(modelIndex, 0, 2114899352)) {
				ready = false;
			}
			if (-1 != modelIndex2 && !loader.modelArchive.isFileReady(modelIndex2, 0, 2106715577)) {
				ready = false;
			}
			return ready;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.c(").append(')').toString());
		}
	}

	/**
	 * Same selection and readiness rules as isReadyA, without the exception wrapper.
	 */
	public final boolean isReadyE(boolean alternate, AppearanceData appearance) {
		int modelIndex;
		int modelIndex2;
		int modelIndex3;
		if (alternate) {
			if (null != appearance && appearance.altBodyModels != null) {
				modelIndex = appearance.altBodyModels[0];
				modelIndex2 = appearance.altBodyModels[1];
				modelIndex3 = appearance.altBodyModels[2];
			} else {
				modelIndex = 2021269255 * altModelA;
				modelIndex2 = 189878191 * altModelB;
				modelIndex3 = -1399032325 * altModelC;
			}
		} else if (appearance != null && appearance.bodyModels != null) {
			modelIndex = appearance.bodyModels[0];
			modelIndex2 = appearance.bodyModels[1];
			modelIndex3 = appearance.bodyModels[2];
		} else {
			modelIndex = baseModelA * -243634555;
			modelIndex2 = baseModelB * -1713488953;
			modelIndex3 = 1813463639 * baseModelC;
		}
		if (-1 == modelIndex) {
			return true;
		}
		boolean ready = true;
		if (!loader.modelArchive.isFileReady(modelIndex, 0, 2080543097)) {
			ready = false;
		}
		if (-1 != modelIndex2 && !loader.modelArchive.isFileReady(modelIndex2, 0, 2138087631)) {
			ready = false;
		}
		if (modelIndex3 != -1 && !loader.modelArchive.isFileReady(modelIndex3, 0, 2147293710)) {
			ready = false;
		}
		return ready;
	}

	/**
	 * Builds the same SceneTile as buildInstanceA, without the exception wrapper. The variant
	 * redirect still goes through buildInstanceA with a count of 1.
	 */
	public final SceneTile buildInstanceD(Graphics2 graphics, int flags, int stackSize, AnimFrameSet appearance, SequencePlayer sequence, int hue, int saturation, int lightness, int overlayAmount) {
		if (null != variantIds && stackSize > 1) {
			int variantId = -1;
			for (int index = 0; index < 10; index++) {
				if (stackSize >= variantLevels[index] && variantLevels[index] != 0) {
					variantId = variantIds[index];
				}
			}
			if (-1 != variantId) {
				return loader.getDefinition(variantId, -2079474011).buildInstanceA(graphics, flags, 1, appearance, sequence, hue, saturation, lightness, overlayAmount, 1894974688);
			}
		}
		int requiredFlags = flags;
		if (null != sequence) {
			requiredFlags |= sequence.getFlags(237247840);
		}
		SceneTile model;
		synchronized (loader.modelCache) {
			model = (SceneTile) loader.modelCache.lookup(-260169367 * cacheSalt | 446993835 * graphics.rendererId << 29);
		}
		if (null == model || graphics.isStale(model.getFlags(), requiredFlags) != 0) {
			if (model != null) {
				requiredFlags = graphics.mergeFlags(requiredFlags, model.getFlags());
			}
			int buildFlags = requiredFlags;
			if (null != retextureFrom) {
				buildFlags |= 0x8000;
			}
			if (recolorFrom != null || appearance != null) {
				buildFlags |= 0x4000;
			}
			if (1907524387 * tintRed != 128) {
				buildFlags |= 1;
			}
			if (-1008411377 * tintGreen != 128) {
				buildFlags |= 2;
			}
			if (-538171413 * tintBlue != 128) {
				buildFlags |= 4;
			}
			MeshPart mesh = MeshPart.load(loader.modelArchive, modelId * -798193197, 0);
			if (null == mesh) {
				return null;
			}
			if (mesh.version < 13) {
				mesh.upgrade(2);
			}
			model = graphics.createModel(mesh, buildFlags, 38405493 * loader.meshDetail, fadeA * 1241334631 + 64, 1047629401 * fadeB + 850);
			if (128 != 1907524387 * tintRed || 128 != -1008411377 * tintGreen || -538171413 * tintBlue != 128) {
				model.scale(tintRed * 1907524387, tintGreen * -1008411377, tintBlue * -538171413);
			}
			if (recolorFrom != null) {
				for (int index = 0; index < recolorFrom.length; index++) {
					if (recolorPaletteIndices != null && index < recolorPaletteIndices.length) {
						model.recolor(recolorFrom[index], recolorTable[recolorPaletteIndices[index] & 0xff]);
					} else {
						model.recolor(recolorFrom[index], recolorTo[index]);
					}
				}
			}
			if (retextureFrom != null) {
				for (int index = 0; index < retextureFrom.length; index++) {
					model.retexture(retextureFrom[index], retextureTo[index]);
				}
			}
			if (null != appearance) {
				for (int slot = 0; slot < 10; slot++) {
					for (int index = 0; index < AnimFrameSet.recolorSource[slot].length; index++) {
						if (appearance.frameIndices[slot] < CachePersistence.frameTable[slot][index].length) {
							model.recolor(AnimFrameSet.recolorSource[slot][index], CachePersistence.frameTable[slot][index][appearance.frameIndices[slot]]);
						}
					}
				}
			}
			model.setFlags(requiredFlags);
			synchronized (loader.modelCache) {
				loader.modelCache.put(model, -260169367 * cacheSalt | graphics.rendererId * 446993835 << 29);
			}
		}
		if (null != sequence || 0 != overlayAmount) {
			model = model.derive((byte) 1, requiredFlags, true);
			if (sequence != null) {
				sequence.renderOverlay(model, 0, -659254108);
			}
			if (overlayAmount != 0) {
				model.setColorOverlay(hue, saturation, lightness, overlayAmount);
			}
		}
		model.setFlags(flags);
		return model;
	}

	/**
	 * Builds the same SceneTile as buildInstanceA, without the exception wrapper. The variant
	 * redirect goes through buildInstanceA with a count of 1.
	 */
	public final SceneTile buildInstanceB(Graphics2 graphics, int flags, int stackSize, AnimFrameSet appearance, SequencePlayer sequence, int hue, int saturation, int lightness, int overlayAmount) {
		if (null != variantIds && stackSize > 1) {
			int variantId = -1;
			for (int index = 0; index < 10; index++) {
				if (stackSize >= variantLevels[index] && variantLevels[index] != 0) {
					variantId = variantIds[index];
				}
			}
			if (-1 != variantId) {
				return loader.getDefinition(variantId, -1014485421).buildInstanceA(graphics, flags, 1, appearance, sequence, hue, saturation, lightness, overlayAmount, 1915360179);
			}
		}
		int requiredFlags = flags;
		if (null != sequence) {
			requiredFlags |= sequence.getFlags(1053862420);
		}
		SceneTile model;
		synchronized (loader.modelCache) {
			model = (SceneTile) loader.modelCache.lookup(-260169367 * cacheSalt | 446993835 * graphics.rendererId << 29);
		}
		if (null == model || graphics.isStale(model.getFlags(), requiredFlags) != 0) {
			if (model != null) {
				requiredFlags = graphics.mergeFlags(requiredFlags, model.getFlags());
			}
			int buildFlags = requiredFlags;
			if (null != retextureFrom) {
				buildFlags |= 0x8000;
			}
			if (recolorFrom != null || appearance != null) {
				buildFlags |= 0x4000;
			}
			if (1907524387 * tintRed != 128) {
				buildFlags |= 1;
			}
			if (-1008411377 * tintGreen != 128) {
				buildFlags |= 2;
			}
			if (-538171413 * tintBlue != 128) {
				buildFlags |= 4;
			}
			MeshPart mesh = MeshPart.load(loader.modelArchive, modelId * -798193197, 0);
			if (null == mesh) {
				return null;
			}
			if (mesh.version < 13) {
				mesh.upgrade(2);
			}
			model = graphics.createModel(mesh, buildFlags, 38405493 * loader.meshDetail, fadeA * 1241334631 + 64, 1047629401 * fadeB + 850);
			if (128 != 1907524387 * tintRed || 128 != -1008411377 * tintGreen || -538171413 * tintBlue != 128) {
				model.scale(tintRed * 1907524387, tintGreen * -1008411377, tintBlue * -538171413);
			}
			if (recolorFrom != null) {
				for (int index = 0; index < recolorFrom.length; index++) {
					if (recolorPaletteIndices != null && index < recolorPaletteIndices.length) {
						model.recolor(recolorFrom[index], recolorTable[recolorPaletteIndices[index] & 0xff]);
					} else {
						model.recolor(recolorFrom[index], recolorTo[index]);
					}
				}
			}
			if (retextureFrom != null) {
				for (int index = 0; index < retextureFrom.length; index++) {
					model.retexture(retextureFrom[index], retextureTo[index]);
				}
			}
			if (null != appearance) {
				for (int slot = 0; slot < 10; slot++) {
					for (int index = 0; index < AnimFrameSet.recolorSource[slot].length; index++) {
						if (appearance.frameIndices[slot] < CachePersistence.frameTable[slot][index].length) {
							model.recolor(AnimFrameSet.recolorSource[slot][index], CachePersistence.frameTable[slot][index][appearance.frameIndices[slot]]);
						}
					}
				}
			}
			model.setFlags(requiredFlags);
			synchronized (loader.modelCache) {
				loader.modelCache.put(model, -260169367 * cacheSalt | graphics.rendererId * 446993835 << 29);
			}
		}
		if (null != sequence || 0 != overlayAmount) {
			model = model.derive((byte) 1, requiredFlags, true);
			if (sequence != null) {
				sequence.renderOverlay(model, 0, -659254108);
			}
			if (overlayAmount != 0) {
				model.setColorOverlay(hue, saturation, lightness, overlayAmount);
			}
		}
		model.setFlags(flags);
		return model;
	}

	/**
	 * Builds the same SceneTile as buildInstanceA, without the exception wrapper. The variant
	 * redirect goes through buildInstanceA with a count of 1.
	 */
	public final SceneTile buildInstanceC(Graphics2 graphics, int flags, int stackSize, AnimFrameSet appearance, SequencePlayer sequence, int hue, int saturation, int lightness, int overlayAmount) {
		if (null != variantIds && stackSize > 1) {
			int variantId = -1;
			for (int index = 0; index < 10; index++) {
				if (stackSize >= variantLevels[index] && variantLevels[index] != 0) {
					variantId = variantIds[index];
				}
			}
			if (-1 != variantId) {
				return loader.getDefinition(variantId, -1707811023).buildInstanceA(graphics, flags, 1, appearance, sequence, hue, saturation, lightness, overlayAmount, 2022707643);
			}
		}
		int requiredFlags = flags;
		if (null != sequence) {
			requiredFlags |= sequence.getFlags(323963423);
		}
		SceneTile model;
		synchronized (loader.modelCache) {
			model = (SceneTile) loader.modelCache.lookup(-260169367 * cacheSalt | 446993835 * graphics.rendererId << 29);
		}
		if (null == model || graphics.isStale(model.getFlags(), requiredFlags) != 0) {
			if (model != null) {
				requiredFlags = graphics.mergeFlags(requiredFlags, model.getFlags());
			}
			int buildFlags = requiredFlags;
			if (null != retextureFrom) {
				buildFlags |= 0x8000;
			}
			if (recolorFrom != null || appearance != null) {
				buildFlags |= 0x4000;
			}
			if (1907524387 * tintRed != 128) {
				buildFlags |= 1;
			}
			if (-1008411377 * tintGreen != 128) {
				buildFlags |= 2;
			}
			if (-538171413 * tintBlue != 128) {
				buildFlags |= 4;
			}
			MeshPart mesh = MeshPart.load(loader.modelArchive, modelId * -798193197, 0);
			if (null == mesh) {
				return null;
			}
			if (mesh.version < 13) {
				mesh.upgrade(2);
			}
			model = graphics.createModel(mesh, buildFlags, 38405493 * loader.meshDetail, fadeA * 1241334631 + 64, 1047629401 * fadeB + 850);
			if (128 != 1907524387 * tintRed || 128 != -1008411377 * tintGreen || -538171413 * tintBlue != 128) {
				model.scale(tintRed * 1907524387, tintGreen * -1008411377, tintBlue * -538171413);
			}
			if (recolorFrom != null) {
				for (int index = 0; index < recolorFrom.length; index++) {
					if (recolorPaletteIndices != null && index < recolorPaletteIndices.length) {
						model.recolor(recolorFrom[index], recolorTable[recolorPaletteIndices[index] & 0xff]);
					} else {
						model.recolor(recolorFrom[index], recolorTo[index]);
					}
				}
			}
			if (retextureFrom != null) {
				for (int index = 0; index < retextureFrom.length; index++) {
					model.retexture(retextureFrom[index], retextureTo[index]);
				}
			}
			if (null != appearance) {
				for (int slot = 0; slot < 10; slot++) {
					for (int index = 0; index < AnimFrameSet.recolorSource[slot].length; index++) {
						if (appearance.frameIndices[slot] < CachePersistence.frameTable[slot][index].length) {
							model.recolor(AnimFrameSet.recolorSource[slot][index], CachePersistence.frameTable[slot][index][appearance.frameIndices[slot]]);
						}
					}
				}
			}
			model.setFlags(requiredFlags);
			synchronized (loader.modelCache) {
				loader.modelCache.put(model, -260169367 * cacheSalt | graphics.rendererId * 446993835 << 29);
			}
		}
		if (null != sequence || 0 != overlayAmount) {
			model = model.derive((byte) 1, requiredFlags, true);
			if (sequence != null) {
				sequence.renderOverlay(model, 0, -659254108);
			}
			if (overlayAmount != 0) {
				model.setColorOverlay(hue, saturation, lightness, overlayAmount);
			}
		}
		model.setFlags(flags);
		return model;
	}

	/**
	 * Builds the same SceneTile as buildInstanceA, without the exception wrapper. The variant
	 * redirect goes through buildInstanceA with a count of 1.
	 */
	public final SceneTile buildInstanceE(Graphics2 graphics, int flags, int stackSize, AnimFrameSet appearance, SequencePlayer sequence, int hue, int saturation, int lightness, int overlayAmount) {
		if (null != variantIds && stackSize > 1) {
			int variantId = -1;
			for (int index = 0; index < 10; index++) {
				if (stackSize >= variantLevels[index] && variantLevels[index] != 0) {
					variantId = variantIds[index];
				}
			}
			if (-1 != variantId) {
				return loader.getDefinition(variantId, -1698902923).buildInstanceA(graphics, flags, 1, appearance, sequence, hue, saturation, lightness, overlayAmount, 1987571985);
			}
		}
		int requiredFlags = flags;
		if (null != sequence) {
			requiredFlags |= sequence.getFlags(1676547752);
		}
		SceneTile model;
		synchronized (loader.modelCache) {
			model = (SceneTile) loader.modelCache.lookup(-260169367 * cacheSalt | 446993835 * graphics.rendererId << 29);
		}
		if (null == model || graphics.isStale(model.getFlags(), requiredFlags) != 0) {
			if (model != null) {
				requiredFlags = graphics.mergeFlags(requiredFlags, model.getFlags());
			}
			int buildFlags = requiredFlags;
			if (null != retextureFrom) {
				buildFlags |= 0x8000;
			}
			if (recolorFrom != null || appearance != null) {
				buildFlags |= 0x4000;
			}
			if (1907524387 * tintRed != 128) {
				buildFlags |= 1;
			}
			if (-1008411377 * tintGreen != 128) {
				buildFlags |= 2;
			}
			if (-538171413 * tintBlue != 128) {
				buildFlags |= 4;
			}
			MeshPart mesh = MeshPart.load(loader.modelArchive, modelId * -798193197, 0);
			if (null == mesh) {
				return null;
			}
			if (mesh.version < 13) {
				mesh.upgrade(2);
			}
			model = graphics.createModel(mesh, buildFlags, 38405493 * loader.meshDetail, fadeA * 1241334631 + 64, 1047629401 * fadeB + 850);
			if (128 != 1907524387 * tintRed || 128 != -1008411377 * tintGreen || -538171413 * tintBlue != 128) {
				model.scale(tintRed * 1907524387, tintGreen * -1008411377, tintBlue * -538171413);
			}
			if (recolorFrom != null) {
				for (int index = 0; index < recolorFrom.length; index++) {
					if (recolorPaletteIndices != null && index < recolorPaletteIndices.length) {
						model.recolor(recolorFrom[index], recolorTable[recolorPaletteIndices[index] & 0xff]);
					} else {
						model.recolor(recolorFrom[index], recolorTo[index]);
					}
				}
			}
			if (retextureFrom != null) {
				for (int index = 0; index < retextureFrom.length; index++) {
					model.retexture(retextureFrom[index], retextureTo[index]);
				}
			}
			if (null != appearance) {
				for (int slot = 0; slot < 10; slot++) {
					for (int index = 0; index < AnimFrameSet.recolorSource[slot].length; index++) {
						if (appearance.frameIndices[slot] < CachePersistence.frameTable[slot][index].length) {
							model.recolor(AnimFrameSet.recolorSource[slot][index], CachePersistence.frameTable[slot][index][appearance.frameIndices[slot]]);
						}
					}
				}
			}
			model.setFlags(requiredFlags);
			synchronized (loader.modelCache) {
				loader.modelCache.put(model, -260169367 * cacheSalt | graphics.rendererId * 446993835 << 29);
			}
		}
		if (null != sequence || 0 != overlayAmount) {
			model = model.derive((byte) 1, requiredFlags, true);
			if (sequence != null) {
				sequence.renderOverlay(model, 0, -659254108);
			}
			if (overlayAmount != 0) {
				model.setColorOverlay(hue, saturation, lightness, overlayAmount);
			}
		}
		model.setFlags(flags);
		return model;
	}

	/**
	 * Returns a new 1152-pixel (36x32) array. Every empty pixel touching a filled pixel on its
	 * left, top, right or bottom takes color; filled pixels copy over unchanged. Neighbours are
	 * read from the input, so pixels colored in this pass do not spread further, and a single
	 * filled pixel becomes a five-pixel plus. The row and column checks stop neighbours wrapping
	 * across edges.
	 */
	int[] outlineTilesA(int[] pixels, int color, byte filler) {
		try {
			int[] result = new int[1152];
			int position = 0;
			for (int row = 0; row < 32; row++) {
				for (int column = 0; column < 36; column++) {
					int pixel = pixels[position];
					if (pixel == 0) {
						if (column > 0 && pixels[position - 1] != 0) {
							pixel = color;
						} else if (row > 0 && 0 != pixels[position - 36]) {
							pixel = color;
						} else if (column < 35 && 0 != pixels[1 + position]) {
							pixel = color;
						} else if (row < 31 && pixels[position + 36] != 0) {
							pixel = color;
						}
					}
					result[position++] = pixel;
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.p(").append(')').toString());
		}
	}

	/**
	 * Same single-ring outline as outlineTilesA on a 36x32 buffer, without the exception wrapper.
	 */
	int[] outlineTilesB(int[] pixels, int color) {
		int[] result = new int[1152];
		int position = 0;
		for (int row = 0; row < 32; row++) {
			for (int column = 0; column < 36; column++) {
				int pixel = pixels[position];
				if (pixel == 0) {
					if (column > 0 && pixels[position - 1] != 0) {
						pixel = color;
					} else if (row > 0 && 0 != pixels[position - 36]) {
						pixel = color;
					} else if (column < 35 && 0 != pixels[1 + position]) {
						pixel = color;
					} else if (row < 31 && pixels[position + 36] != 0) {
						pixel = color;
					}
				}
				result[position++] = pixel;
			}
		}
		return result;
	}

	/**
	 * Same single-ring outline as outlineTilesA on a 36x32 buffer, without the exception wrapper.
	 */
	int[] outlineTilesC(int[] pixels, int color) {
		int[] result = new int[1152];
		int position = 0;
		for (int row = 0; row < 32; row++) {
			for (int column = 0; column < 36; column++) {
				int pixel = pixels[position];
				if (pixel == 0) {
					if (column > 0 && pixels[position - 1] != 0) {
						pixel = color;
					} else if (row > 0 && 0 != pixels[position - 36]) {
						pixel = color;
					} else if (column < 35 && 0 != pixels[1 + position]) {
						pixel = color;
					} else if (row < 31 && pixels[position + 36] != 0) {
						pixel = color;
					}
				}
				result[position++] = pixel;
			}
		}
		return result;
	}

	/**
	 * Works in place on a 36x32 buffer. An empty pixel takes color when the pixel one row up and
	 * one column left is filled, giving a one-pixel shadow down and to the right. The scan starts
	 * at the bottom-right, so a pixel colored here never feeds another pixel in the same pass. Row
	 * 0 and column 0 are never changed.
	 */
	void addShadow(int[] pixels, int color, byte filler) {
		try {
			for (int row = 31; row > 0; row--) {
				int rowStart = row * 36;
				for (int column = 35; column > 0; column--) {
					if (pixels[rowStart + column] == 0 && 0 != pixels[column + rowStart - 1 - 36]) {
						pixels[rowStart + column] = color;
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.d(").append(')').toString());
		}
	}

	/**
	 * Same in-place one-pixel diagonal shadow as addShadow, without the exception wrapper.
	 */
	void addShadowA(int[] pixels, int color) {
		for (int row = 31; row > 0; row--) {
			int rowStart = row * 36;
			for (int column = 35; column > 0; column--) {
				if (pixels[rowStart + column] == 0 && 0 != pixels[column + rowStart - 1 - 36]) {
					pixels[rowStart + column] = color;
				}
			}
		}
	}

	/**
	 * Same in-place one-pixel diagonal shadow as addShadow, without the exception wrapper.
	 */
	void addShadowB(int[] pixels, int color) {
		for (int row = 31; row > 0; row--) {
			int rowStart = row * 36;
			for (int column = 35; column > 0; column--) {
				if (pixels[rowStart + column] == 0 && 0 != pixels[column + rowStart - 1 - 36]) {
					pixels[rowStart + column] = color;
				}
			}
		}
	}

	/**
	 * Same in-place one-pixel diagonal shadow as addShadow, without the exception wrapper.
	 */
	void addShadowC(int[] pixels, int color) {
		for (int row = 31; row > 0; row--) {
			int rowStart = row * 36;
			for (int column = 35; column > 0; column--) {
				if (pixels[rowStart + column] == 0 && 0 != pixels[column + rowStart - 1 - 36]) {
					pixels[rowStart + column] = color;
				}
			}
		}
	}

	/**
	 * Produces a SceneTile for this definition at a given stack count, reusing a per-renderer
	 * cached model when its flags still suffice. The returned model carries the caller's flags. A
	 * sequence or color overlay is applied to a derived copy, so the cached base stays untouched.
	 * Returns null when the mesh cannot be loaded yet.
	 */
	public final SceneTile buildInstanceA(Graphics2 graphics, int flags, int stackSize, AnimFrameSet appearance, SequencePlayer sequence, int hue, int saturation, int lightness, int overlayAmount, int filler) {
		try {
			// A count above 1 can redirect to a variant definition. The variant is built with a
			// count of 1, so it cannot redirect again. variantLevels needs ten entries whenever
			// variantIds exists.
			if (null != variantIds && stackSize > 1) {
				int variantId = -1;
				for (int index = 0; index < 10; index++) {
					if (stackSize >= variantLevels[index] && variantLevels[index] != 0) {
						variantId = variantIds[index];
					}
				}
				if (-1 != variantId) {
					return loader.getDefinition(variantId, -1282243895).buildInstanceA(graphics, flags, 1, appearance, sequence, hue, saturation, lightness, overlayAmount, 2137969820);
				}
			}
			// requiredFlags joins the caller's flags with the sequence's flags. It decides whether
			// the cached model can still be used and is recorded on any rebuilt model.
			int requiredFlags = flags;
			if (null != sequence) {
				requiredFlags |= sequence.getFlags(-1197853427);
			}
			SceneTile model;
			// Lookup and store hold the modelCache lock, but the build itself runs outside it.
			synchronized (loader.modelCache) {
				// Key is cacheSalt in the low bits ORed with the renderer id shifted left 29. If
				// cacheSalt reads 12 and rendererId reads 1, the key is 12 | (1 << 29) =
				// 536870924.
				model = (SceneTile) loader.modelCache.lookup(-260169367 * cacheSalt | 446993835 * graphics.rendererId << 29);
			}
			// Rebuilds when nothing is cached or graphics.isStale reports that the cached flags
			// cannot serve requiredFlags. The old model's flags are merged in, so the rebuilt
			// model also serves what earlier callers needed.
			if (null == model || graphics.isStale(model.getFlags(), requiredFlags) != 0) {
				if (model != null) {
					requiredFlags = graphics.mergeFlags(requiredFlags, model.getFlags());
				}
				// buildFlags add a bit for each change the build makes: 0x8000 for retexturing,
				// 0x4000 for recoloring (appearance colors included), and 1, 2 or 4 for each tint
				// channel not reading 128.
				int buildFlags = requiredFlags;
				if (null != retextureFrom) {
					buildFlags |= 0x8000;
				}
				if (recolorFrom != null || appearance != null) {
					buildFlags |= 0x4000;
				}
				if (1907524387 * tintRed != 128) {
					buildFlags |= 1;
				}
				if (-1008411377 * tintGreen != 128) {
					buildFlags |= 2;
				}
				if (-538171413 * tintBlue != 128) {
					buildFlags |= 4;
				}
				// A missing mesh returns null and caches nothing, so the next call starts the
				// lookup and load again.
				MeshPart mesh = MeshPart.load(loader.modelArchive, modelId * -798193197, 0);
				if (null == mesh) {
					return null;
				}
				if (mesh.version < 13) {
					mesh.upgrade(2);
				}
				// The model is created at loader.meshDetail, with lighting values 64 and 850
				// shifted by fadeA and fadeB.
				model = graphics.createModel(mesh, buildFlags, 38405493 * loader.meshDetail, fadeA * 1241334631 + 64, 1047629401 * fadeB + 850);
				// Scaling happens when any channel differs from 128, and all three channel values
				// are passed even when only one differs.
				if (128 != 1907524387 * tintRed || 128 != -1008411377 * tintGreen || -538171413 * tintBlue != 128) {
					model.scale(tintRed * 1907524387, tintGreen * -1008411377, tintBlue * -538171413);
				}
				if (recolorFrom != null) {
					for (int index = 0; index < recolorFrom.length; index++) {
						if (recolorPaletteIndices != null && index < recolorPaletteIndices.length) {
							model.recolor(recolorFrom[index], SpriteSpec.recolorTable[recolorPaletteIndices[index] & 0xff]);
						} else {
							model.recolor(recolorFrom[index], recolorTo[index]);
						}
					}
				}
				if (retextureFrom != null) {
					for (int index = 0; index < retextureFrom.length; index++) {
						model.retexture(retextureFrom[index], retextureTo[index]);
					}
				}
				if (null != appearance) {
					for (int slot = 0; slot < 10; slot++) {
						for (int index = 0; index < AnimFrameSet.recolorSource[slot].length; index++) {
							if (appearance.frameIndices[slot] < CachePersistence.frameTable[slot][index].length) {
								model.recolor(AnimFrameSet.recolorSource[slot][index], CachePersistence.frameTable[slot][index][appearance.frameIndices[slot]]);
							}
						}
					}
				}
				// The cached model records requiredFlags rather than the caller's flags, so the
				// next staleness test compares against everything this build supports.
				model.setFlags(requiredFlags);
				synchronized (loader.modelCache) {
					loader.modelCache.put(model, -260169367 * cacheSalt | graphics.rendererId * 446993835 << 29);
				}
			}
			// A derived copy takes the sequence overlay first, then the color overlay, leaving the
			// cached model unanimated and untinted.
			if (null != sequence || 0 != overlayAmount) {
				model = model.derive((byte) 1, requiredFlags, true);
				if (sequence != null) {
					sequence.renderOverlay(model, 0, -659254108);
				}
				if (overlayAmount != 0) {
					model.setColorOverlay(hue, saturation, lightness, overlayAmount);
				}
			}
			// Without a sequence or overlay, the object returned here is the cached instance
			// itself.
			model.setFlags(flags);
			return model;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.k(").append(')').toString());
		}
	}

	/**
	 * Same merge, offset and recolor rules as getCombinedModelA.
	 */
	public final MeshPart getCombinedModelB(boolean alternate, AppearanceData data) {
		int modelIndex;
		int modelIndex2;
		int modelIndex3;
		if (alternate) {
			if (null != data && data.altBodyModels != null) {
				modelIndex = data.altBodyModels[0];
				modelIndex2 = data.altBodyModels[1];
				modelIndex3 = data.altBodyModels[2];
			} else {
				modelIndex = altModelA * 2021269255;
				modelIndex2 = 189878191 * altModelB;
				modelIndex3 = -1399032325 * altModelC;
			}
		} else if (data != null && null != data.bodyModels) {
			modelIndex = data.bodyModels[0];
			modelIndex2 = data.bodyModels[1];
			modelIndex3 = data.bodyModels[2];
		} else {
			modelIndex = -243634555 * baseModelA;
			modelIndex2 = baseModelB * -1713488953;
			modelIndex3 = baseModelC * 1813463639;
		}
		if (-1 == modelIndex) {
			return null;
		}
		MeshPart model = MeshPart.load(loader.modelArchive, modelIndex, 0);
		if (model == null) {
			return null;
		}
		if (model.version < 13) {
			model.upgrade(2);
		}
		if (-1 != modelIndex2) {
			MeshPart model2 = MeshPart.load(loader.modelArchive, modelIndex2, 0);
			if (model2.version < 13) {
				model2.upgrade(2);
			}
			if (-1 != modelIndex3) {
				MeshPart model3 = MeshPart.load(loader.modelArchive, modelIndex3, 0);
				if (model3.version < 13) {
					model3.upgrade(2);
				}
				MeshPart[] models = {model, model2, model3};
				model = new MeshPart(models, 3);
			} else {
				MeshPart[] models = {model, model2};
				model = new MeshPart(models, 2);
			}
		}
		if (!alternate && (0 != -775620121 * offsetXA || 0 != offsetYA * 249185385 || offsetZA * 232829711 != 0)) {
			model.translate(offsetXA * -775620121, 249185385 * offsetYA, offsetZA * 232829711);
		}
		if (alternate && (154276963 * offsetXB != 0 || 778450387 * offsetYB != 0 || 190081799 * offsetZB != 0)) {
			model.translate(offsetXB * 154276963, offsetYB * 778450387, offsetZB * 190081799);
		}
		if (null != recolorFrom) {
			short[] colors;
			if (data != null && null != data.recolors) {
				colors = data.recolors;
			} else {
				colors = recolorTo;
			}
			for (int index = 0; index < recolorFrom.length; index++) {
				model.recolor(recolorFrom[index], colors[index]);
			}
		}
		if (null != retextureFrom) {
			short[] textures;
			if (null != data && null != data.retextures) {
				textures = data.retextures;
			} else {
				textures = retextureTo;
			}
			for (int index = 0; index < retextureFrom.length; index++) {
				model.retexture(retextureFrom[index], textures[index]);
			}
		}
		return model;
	}

	/**
	 * Same merge, offset and recolor rules as getCombinedModelA.
	 */
	public final MeshPart getCombinedModelC(boolean alternate, AppearanceData data) {
		int modelIndex;
		int modelIndex2;
		int modelIndex3;
		if (alternate) {
			if (null != data && data.altBodyModels != null) {
				modelIndex = data.altBodyModels[0];
				modelIndex2 = data.altBodyModels[1];
				modelIndex3 = data.altBodyModels[2];
			} else {
				modelIndex = altModelA * 2021269255;
				modelIndex2 = 189878191 * altModelB;
				modelIndex3 = -1399032325 * altModelC;
			}
		} else if (data != null && null != data.bodyModels) {
			modelIndex = data.bodyModels[0];
			modelIndex2 = data.bodyModels[1];
			modelIndex3 = data.bodyModels[2];
		} else {
			modelIndex = -243634555 * baseModelA;
			modelIndex2 = baseModelB * -1713488953;
			modelIndex3 = baseModelC * 1813463639;
		}
		if (-1 == modelIndex) {
			return null;
		}
		MeshPart model = MeshPart.load(loader.modelArchive, modelIndex, 0);
		if (model == null) {
			return null;
		}
		if (model.version < 13) {
			model.upgrade(2);
		}
		if (-1 != modelIndex2) {
			MeshPart model2 = MeshPart.load(loader.modelArchive, modelIndex2, 0);
			if (model2.version < 13) {
				model2.upgrade(2);
			}
			if (-1 != modelIndex3) {
				MeshPart model3 = MeshPart.load(loader.modelArchive, modelIndex3, 0);
				if (model3.version < 13) {
					model3.upgrade(2);
				}
				MeshPart[] models = {model, model2, model3};
				model = new MeshPart(models, 3);
			} else {
				MeshPart[] models = {model, model2};
				model = new MeshPart(models, 2);
			}
		}
		if (!alternate && (0 != -775620121 * offsetXA || 0 != offsetYA * 249185385 || offsetZA * 232829711 != 0)) {
			model.translate(offsetXA * -775620121, 249185385 * offsetYA, offsetZA * 232829711);
		}
		if (alternate && (154276963 * offsetXB != 0 || 778450387 * offsetYB != 0 || 190081799 * offsetZB != 0)) {
			model.translate(offsetXB * 154276963, offsetYB * 778450387, offsetZB * 190081799);
		}
		if (null != recolorFrom) {
			short[] colors;
			if (data != null && null != data.recolors) {
				colors = data.recolors;
			} else {
				colors = recolorTo;
			}
			for (int index = 0; index < recolorFrom.length; index++) {
				model.recolor(recolorFrom[index], colors[index]);
			}
		}
		if (null != retextureFrom) {
			short[] textures;
			if (null != data && null != data.retextures) {
				textures = data.retextures;
			} else {
				textures = retextureTo;
			}
			for (int index = 0; index < retextureFrom.length; index++) {
				model.retexture(retextureFrom[index], textures[index]);
			}
		}
		return model;
	}

	/**
	 * Same merge, offset and recolor rules as getCombinedModelA.
	 */
	public final MeshPart getCombinedModelD(boolean alternate, AppearanceData data) {
		int modelIndex;
		int modelIndex2;
		int modelIndex3;
		if (alternate) {
			if (null != data && data.altBodyModels != null) {
				modelIndex = data.altBodyModels[0];
				modelIndex2 = data.altBodyModels[1];
				modelIndex3 = data.altBodyModels[2];
			} else {
				modelIndex = altModelA * 2021269255;
				modelIndex2 = 189878191 * altModelB;
				modelIndex3 = -1399032325 * altModelC;
			}
		} else if (data != null && null != data.bodyModels) {
			modelIndex = data.bodyModels[0];
			modelIndex2 = data.bodyModels[1];
			modelIndex3 = data.bodyModels[2];
		} else {
			modelIndex = -243634555 * baseModelA;
			modelIndex2 = baseModelB * -1713488953;
			modelIndex3 = baseModelC * 1813463639;
		}
		if (-1 == modelIndex) {
			return null;
		}
		MeshPart model = MeshPart.load(loader.modelArchive, modelIndex, 0);
		if (model == null) {
			return null;
		}
		if (model.version < 13) {
			model.upgrade(2);
		}
		if (-1 != modelIndex2) {
			MeshPart model2 = MeshPart.load(loader.modelArchive, modelIndex2, 0);
			if (model2.version < 13) {
				model2.upgrade(2);
			}
			if (-1 != modelIndex3) {
				MeshPart model3 = MeshPart.load(loader.modelArchive, modelIndex3, 0);
				if (model3.version < 13) {
					model3.upgrade(2);
				}
				MeshPart[] models = {model, model2, model3};
				model = new MeshPart(models, 3);
			} else {
				MeshPart[] models = {model, model2};
				model = new MeshPart(models, 2);
			}
		}
		if (!alternate && (0 != -775620121 * offsetXA || 0 != offsetYA * 249185385 || offsetZA * 232829711 != 0)) {
			model.translate(offsetXA * -775620121, 249185385 * offsetYA, offsetZA * 232829711);
		}
		if (alternate && (154276963 * offsetXB != 0 || 778450387 * offsetYB != 0 || 190081799 * offsetZB != 0)) {
			model.translate(offsetXB * 154276963, offsetYB * 778450387, offsetZB * 190081799);
		}
		if (null != recolorFrom) {
			short[] colors;
			if (data != null && null != data.recolors) {
				colors = data.recolors;
			} else {
				colors = recolorTo;
			}
			for (int index = 0; index < recolorFrom.length; index++) {
				model.recolor(recolorFrom[index], colors[index]);
			}
		}
		if (null != retextureFrom) {
			short[] textures;
			if (null != data && null != data.retextures) {
				textures = data.retextures;
			} else {
				textures = retextureTo;
			}
			for (int index = 0; index < retextureFrom.length; index++) {
				model.retexture(retextureFrom[index], textures[index]);
			}
		}
		return model;
	}

	/**
	 * Merges up to three equipment meshes into one MeshPart, picking ids as isReadyA does. It
	 * moves the result by the offset triple that matches alternate, then applies recolors and
	 * retextures, letting data override the target tables. Returns null when the first id is -1 or
	 * the first mesh is not loaded.
	 */
	public final MeshPart getCombinedModelA(boolean alternate, AppearanceData data) {
		int modelIndex;
		int modelIndex2;
		int modelIndex3;
		if (alternate) {
			if (null != data && data.altBodyModels != null) {
				modelIndex = data.altBodyModels[0];
				modelIndex2 = data.altBodyModels[1];
				modelIndex3 = data.altBodyModels[2];
			} else {
				modelIndex = altModelA * 2021269255;
				modelIndex2 = 189878191 * altModelB;
				modelIndex3 = -1399032325 * altModelC;
			}
		} else if (data != null && null != data.bodyModels) {
			modelIndex = data.bodyModels[0];
			modelIndex2 = data.bodyModels[1];
			modelIndex3 = data.bodyModels[2];
		} else {
			modelIndex = -243634555 * baseModelA;
			modelIndex2 = baseModelB * -1713488953;
			modelIndex3 = baseModelC * 1813463639;
		}
		if (-1 == modelIndex) {
			return null;
		}
		MeshPart model = MeshPart.load(loader.modelArchive, modelIndex, 0);
		if (model == null) {
			return null;
		}
		if (model.version < 13) {
			model.upgrade(2);
		}
		// The third id is considered only when the second is not -1. Parts are combined in order
		// into a new MeshPart with a part count of 2 or 3.
		if (-1 != modelIndex2) {
			MeshPart model2 = MeshPart.load(loader.modelArchive, modelIndex2, 0);
			if (model2.version < 13) {
				model2.upgrade(2);
			}
			if (-1 != modelIndex3) {
				MeshPart model3 = MeshPart.load(loader.modelArchive, modelIndex3, 0);
				if (model3.version < 13) {
					model3.upgrade(2);
				}
				MeshPart[] models = {model, model2, model3};
				model = new MeshPart(models, 3);
			} else {
				MeshPart[] models = {model, model2};
				model = new MeshPart(models, 2);
			}
		}
		// offsetXA/YA/ZA move the non-alternate model and offsetXB/YB/ZB the alternate one. The
		// translation is skipped when all three offsets read zero.
		if (!alternate && (0 != -775620121 * offsetXA || 0 != offsetYA * 249185385 || offsetZA * 232829711 != 0)) {
			model.translate(offsetXA * -775620121, 249185385 * offsetYA, offsetZA * 232829711);
		}
		if (alternate && (154276963 * offsetXB != 0 || 778450387 * offsetYB != 0 || 190081799 * offsetZB != 0)) {
			model.translate(offsetXB * 154276963, offsetYB * 778450387, offsetZB * 190081799);
		}
		// data.recolors replaces recolorTo when present and is indexed in parallel with
		// recolorFrom, so it needs at least as many entries. recolorPaletteIndices is not
		// consulted here.
		if (null != recolorFrom) {
			short[] colors;
			if (data != null && null != data.recolors) {
				colors = data.recolors;
			} else {
				colors = recolorTo;
			}
			for (int index = 0; index < recolorFrom.length; index++) {
				model.recolor(recolorFrom[index], colors[index]);
			}
		}
		// data.retextures overrides retextureTo in the same way and needs at least as many entries
		// as retextureFrom.
		if (null != retextureFrom) {
			short[] textures;
			if (null != data && null != data.retextures) {
				textures = data.retextures;
			} else {
				textures = retextureTo;
			}
			for (int index = 0; index < retextureFrom.length; index++) {
				model.retexture(retextureFrom[index], textures[index]);
			}
		}
		return model;
	}

	/**
	 * Loads one or two meshes from the modelLevel fields, or from data.altIds/altIdsSecond when
	 * present, and merges them. No offset translation is applied, and recolors and retextures
	 * follow the same override rules as getCombinedModelA. A first id of -1 returns null.
	 */
	public final MeshPart getSimpleModel(boolean alternate, AppearanceData data) {
		int modelIndex;
		int modelIndex2;
		if (alternate) {
			if (null != data && data.altIdsSecond != null) {
				modelIndex = data.altIdsSecond[0];
				modelIndex2 = data.altIdsSecond[1];
			} else {
				modelIndex = 1932527561 * modelLevelC;
				modelIndex2 = -1931326483 * modelLevelD;
			}
		} else if (data != null && data.altIds != null) {
			modelIndex = data.altIds[0];
			modelIndex2 = data.altIds[1];
		} else {
			modelIndex = modelLevelA * 1905975123;
			modelIndex2 = 976446045 * modelLevelB;
		}
		if (modelIndex == -1) {
			return null;
		}
		MeshPart model = MeshPart.load(loader.modelArchive, modelIndex, 0);
		if (model.version < 13) {
			model.upgrade(2);
		}
		if (-1 != modelIndex2) {
			MeshPart model2 = MeshPart.load(loader.modelArchive, modelIndex2, 0);
			if (model2.version < 13) {
				model2.upgrade(2);
			}
			MeshPart[] models = {model, model2};
			model = new MeshPart(models, 2);
		}
		if (null != recolorFrom) {
			short[] colors;
			if (null != data && null != data.recolors) {
				colors = data.recolors;
			} else {
				colors = recolorTo;
			}
			for (int index = 0; index < recolorFrom.length; index++) {
				model.recolor(recolorFrom[index], colors[index]);
			}
		}
		if (retextureFrom != null) {
			short[] textures;
			if (null != data && data.retextures != null) {
				textures = data.retextures;
			} else {
				textures = retextureTo;
			}
			for (int index = 0; index < retextureFrom.length; index++) {
				model.retexture(retextureFrom[index], textures[index]);
			}
		}
		return model;
	}

	/**
	 * Same selection, merge and recolor rules as getSimpleModel, with failures rethrown through
	 * SegmentState.wrapException.
	 */
	public final MeshPart getSimpleModelA(boolean alternate, AppearanceData data, int filler) {
		try {
			int modelIndex;
			int modelIndex2;
			if (alternate) {
				if (null != data && data.altIdsSecond != null) {
					modelIndex = data.altIdsSecond[0];
					modelIndex2 = data.altIdsSecond[1];
				} else {
					modelIndex = 1932527561 * modelLevelC;
					modelIndex2 = -1931326483 * modelLevelD;
				}
			} else if (data != null && data.altIds != null) {
				modelIndex = data.altIds[0];
				modelIndex2 = data.altIds[1];
			} else {
				modelIndex = modelLevelA * 1905975123;
				modelIndex2 = 976446045 * modelLevelB;
			}
			if (modelIndex == -1) {
				return null;
			}
			MeshPart model = MeshPart.load(loader.modelArchive, modelIndex, 0);
			if (model.version < 13) {
				model.upgrade(2);
			}
			if (-1 != modelIndex2) {
				MeshPart model2 = MeshPart.load(loader.modelArchive, modelIndex2, 0);
				if (model2.version < 13) {
					model2.upgrade(2);
				}
				MeshPart[] models = {model, model2};
				model = new MeshPart(models, 2);
			}
			if (null != recolorFrom) {
				short[] colors;
				if (null != data && null != data.recolors) {
					colors = data.recolors;
				} else {
					colors = recolorTo;
				}
				for (int index = 0; index < recolorFrom.length; index++) {
					model.recolor(recolorFrom[index], colors[index]);
				}
			}
			if (retextureFrom != null) {
				short[] textures;
				if (null != data && data.retextures != null) {
					textures = data.retextures;
				} else {
					textures = retextureTo;
				}
				for (int index = 0; index < retextureFrom.length; index++) {
					model.retexture(retextureFrom[index], textures[index]);
				}
			}
			return model;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.w(").append(')').toString());
		}
	}

	/**
	 * Same merge, offset and recolor rules as getCombinedModelA, with failures rethrown through
	 * SegmentState.wrapException.
	 */
	public final MeshPart getCombinedModelE(boolean alternate, AppearanceData data, byte filler) {
		try {
			int modelIndex;
			int modelIndex2;
			int modelIndex3;
			if (alternate) {
				if (null != data && data.altBodyModels != null) {
					modelIndex = data.altBodyModels[0];
					modelIndex2 = data.altBodyModels[1];
					modelIndex3 = data.altBodyModels[2];
				} else {
					modelIndex = altModelA * 2021269255;
					modelIndex2 = 189878191 * altModelB;
					modelIndex3 = -1399032325 * altModelC;
				}
			} else if (data != null && null != data.bodyModels) {
				modelIndex = data.bodyModels[0];
				modelIndex2 = data.bodyModels[1];
				modelIndex3 = data.bodyModels[2];
			} else {
				modelIndex = -243634555 * baseModelA;
				modelIndex2 = baseModelB * -1713488953;
				modelIndex3 = baseModelC * 1813463639;
			}
			if (-1 == modelIndex) {
				return null;
			}
			MeshPart model = MeshPart.load(loader.modelArchive, modelIndex, 0);
			if (model == null) {
				return null;
			}
			if (model.version < 13) {
				model.upgrade(2);
			}
			if (-1 != modelIndex2) {
				MeshPart model2 = MeshPart.load(loader.modelArchive, modelIndex2, 0);
				if (model2.version < 13) {
					model2.upgrade(2);
				}
				if (-1 != modelIndex3) {
					MeshPart model3 = MeshPart.load(loader.modelArchive, modelIndex3, 0);
					if (model3.version < 13) {
						model3.upgrade(2);
					}
					MeshPart[] models = {model, model2, model3};
					model = new MeshPart(models, 3);
				} else {
					MeshPart[] models = {model, model2};
					model = new MeshPart(models, 2);
				}
			}
			if (!alternate && (0 != -775620121 * offsetXA || 0 != offsetYA * 249185385 || offsetZA * 232829711 != 0)) {
				model.translate(offsetXA * -775620121, 249185385 * offsetYA, offsetZA * 232829711);
			}
			if (alternate && (154276963 * offsetXB != 0 || 778450387 * offsetYB != 0 || 190081799 * offsetZB != 0)) {
				model.translate(offsetXB * 154276963, offsetYB * 778450387, offsetZB * 190081799);
			}
			if (null != recolorFrom) {
				short[] colors;
				if (data != null && null != data.recolors) {
					colors = data.recolors;
				} else {
					colors = recolorTo;
				}
				for (int index = 0; index < recolorFrom.length; index++) {
					model.recolor(recolorFrom[index], colors[index]);
				}
			}
			if (null != retextureFrom) {
				short[] textures;
				if (null != data && null != data.retextures) {
					textures = data.retextures;
				} else {
					textures = retextureTo;
				}
				for (int index = 0; index < retextureFrom.length; index++) {
					model.retexture(retextureFrom[index], textures[index]);
				}
			}
			return model;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.l(").append(')').toString());
		}
	}

	/**
	 * Applies the same mode rules as copyFields, without the exception wrapper. Only mode second
	 * may receive a null actionText.
	 */
	void copyFieldsB(ClientSelector mode, SpriteSpec base, SpriteSpec source, Strings actionText) {
		modelId = 1 * base.modelId;
		zoom = 1 * base.zoom;
		angleX = base.angleX * 1;
		pitch = base.pitch * 1;
		angleZ = base.angleZ * 1;
		offsetX = base.offsetX * 1;
		offsetZ = 1 * base.offsetZ;
		SpriteSpec colorSource = ClientSelector.second == mode ? base : source;
		recolorFrom = colorSource.recolorFrom;
		recolorTo = colorSource.recolorTo;
		recolorPaletteIndices = colorSource.recolorPaletteIndices;
		retextureFrom = colorSource.retextureFrom;
		retextureTo = colorSource.retextureTo;
		name = source.name;
		opcode16Flag = source.opcode16Flag;
		if (ClientSelector.second == mode) {
			scaleFactor = source.scaleFactor * 1;
			interactType = 2002483503;
			return;
		}
		if (mode == ClientSelector.fourth) {
			name = source.headText;
			scaleFactor = (int) Math.floor(source.scaleFactor * -1977854603 / (1106422731 * source.headIconE)) * -798485795;
			interactType = 2002483503;
			showOnMinimap = source.showOnMinimap;
			brightness = base.brightness * 1;
			slots = base.slots;
			slotSounds = base.slotSounds;
			actions = new String[5];
			actions[0] = Strings.primaryAction.get(this.loader.language, 242782315);
			actions[4] = actionText.get(this.loader.language, -866587241);
			return;
		}
		scaleFactor = 0;
		interactType = 1 * source.interactType;
		lightIntensity = source.lightIntensity * 1;
		contrast = 1 * source.contrast;
		lightLevel = source.lightLevel * 1;
		baseModelA = 1 * source.baseModelA;
		baseModelB = source.baseModelB * 1;
		baseModelC = 1 * source.baseModelC;
		altModelA = 1 * source.altModelA;
		altModelB = 1 * source.altModelB;
		altModelC = 1 * source.altModelC;
		offsetXA = 1 * source.offsetXA;
		offsetXB = source.offsetXB * 1;
		offsetYA = source.offsetYA * 1;
		offsetYB = 1 * source.offsetYB;
		offsetZA = 1 * source.offsetZA;
		offsetZB = source.offsetZB * 1;
		modelLevelA = source.modelLevelA * 1;
		modelLevelB = 1 * source.modelLevelB;
		modelLevelC = source.modelLevelC * 1;
		modelLevelD = 1 * source.modelLevelD;
		brightness = source.brightness * 1;
		priority = source.priority * 1;
		options = source.options;
		params = source.params;
		actions = new String[5];
		if (source.actions != null) {
			for (int i = 0; i < 4; i++) {
				this.actions[i] = source.actions[i];
			}
		}
		this.actions[4] = actionText.get(this.loader.language, -1239713458);
	}

	/**
	 * Applies the same mode rules as copyFields, without the exception wrapper. Only mode second
	 * may receive a null actionText.
	 */
	void copyFieldsC(ClientSelector mode, SpriteSpec base, SpriteSpec source, Strings actionText) {
		modelId = 1 * base.modelId;
		zoom = 1 * base.zoom;
		angleX = base.angleX * 1;
		pitch = base.pitch * 1;
		angleZ = base.angleZ * 1;
		offsetX = base.offsetX * 1;
		offsetZ = 1 * base.offsetZ;
		SpriteSpec colorSource = ClientSelector.second == mode ? base : source;
		recolorFrom = colorSource.recolorFrom;
		recolorTo = colorSource.recolorTo;
		recolorPaletteIndices = colorSource.recolorPaletteIndices;
		retextureFrom = colorSource.retextureFrom;
		retextureTo = colorSource.retextureTo;
		name = source.name;
		opcode16Flag = source.opcode16Flag;
		if (ClientSelector.second == mode) {
			scaleFactor = source.scaleFactor * 1;
			interactType = 2002483503;
			return;
		}
		if (mode == ClientSelector.fourth) {
			name = source.headText;
			scaleFactor = (int) Math.floor(source.scaleFactor * -1977854603 / (1106422731 * source.headIconE)) * -798485795;
			interactType = 2002483503;
			showOnMinimap = source.showOnMinimap;
			brightness = base.brightness * 1;
			slots = base.slots;
			slotSounds = base.slotSounds;
			actions = new String[5];
			actions[0] = Strings.primaryAction.get(this.loader.language, 497755343);
			actions[4] = actionText.get(this.loader.language, 1106186467);
			return;
		}
		scaleFactor = 0;
		interactType = 1 * source.interactType;
		lightIntensity = source.lightIntensity * 1;
		contrast = 1 * source.contrast;
		lightLevel = source.lightLevel * 1;
		baseModelA = 1 * source.baseModelA;
		baseModelB = source.baseModelB * 1;
		baseModelC = 1 * source.baseModelC;
		altModelA = 1 * source.altModelA;
		altModelB = 1 * source.altModelB;
		altModelC = 1 * source.altModelC;
		offsetXA = 1 * source.offsetXA;
		offsetXB = source.offsetXB * 1;
		offsetYA = source.offsetYA * 1;
		offsetYB = 1 * source.offsetYB;
		offsetZA = 1 * source.offsetZA;
		offsetZB = source.offsetZB * 1;
		modelLevelA = source.modelLevelA * 1;
		modelLevelB = 1 * source.modelLevelB;
		modelLevelC = source.modelLevelC * 1;
		modelLevelD = 1 * source.modelLevelD;
		brightness = source.brightness * 1;
		priority = source.priority * 1;
		options = source.options;
		params = source.params;
		actions = new String[5];
		if (source.actions != null) {
			for (int i = 0; i < 4; i++) {
				this.actions[i] = source.actions[i];
			}
		}
		this.actions[4] = actionText.get(this.loader.language, 1689211442);
	}

	/**
	 * Mode second with no action text: model and colors come from base, and name and scaleFactor
	 * from source.
	 */
	void copyFromA(SpriteSpec base, SpriteSpec source, byte filler) {
		try {
			copyFields(ClientSelector.second, base, source, null, (byte) 53);
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.n(").append(')').toString());
		}
	}

	/**
	 * Mode third: colors and most fields come from source, and action slot 4 comes from
	 * Strings.thirdModeAction.
	 */
	void copyFromB(SpriteSpec base, SpriteSpec source, int filler) {
		try {
			copyFields(ClientSelector.third, base, source, Strings.thirdModeAction, (byte) 45);
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.e(").append(')').toString());
		}
	}

	/**
	 * Mode first: colors and most fields come from source, and action slot 4 comes from
	 * Strings.firstModeAction.
	 */
	void copyFromC(SpriteSpec base, SpriteSpec source, int filler) {
		try {
			copyFields(ClientSelector.first, base, source, Strings.firstModeAction, (byte) 9);
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.y(").append(')').toString());
		}
	}

	/**
	 * Same mode first copy as copyFromC, without the exception wrapper.
	 */
	void copyFromF(SpriteSpec base, SpriteSpec source) {
		copyFields(ClientSelector.first, base, source, Strings.firstModeAction, (byte) 80);
	}

	/**
	 * Same mode third copy as copyFromB, without the exception wrapper.
	 */
	void copyFromE(SpriteSpec base, SpriteSpec source) {
		copyFields(ClientSelector.third, base, source, Strings.thirdModeAction, (byte) 117);
	}

	/**
	 * Mode fourth: the name comes from source.headText, scaleFactor is divided by
	 * source.headIconE, and slots come from base.
	 */
	void copyFromI(SpriteSpec base, SpriteSpec source, int filler) {
		try {
			copyFields(ClientSelector.fourth, base, source, Strings.fourthModeAction, (byte) 56);
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.b(").append(')').toString());
		}
	}

	/**
	 * Same mode fourth copy as copyFromI.
	 */
	void copyFromG(SpriteSpec base, SpriteSpec source) {
		copyFields(ClientSelector.fourth, base, source, Strings.fourthModeAction, (byte) 68);
	}

	/**
	 * Same mode fourth copy as copyFromI.
	 */
	void copyFromH(SpriteSpec base, SpriteSpec source) {
		copyFields(ClientSelector.fourth, base, source, Strings.fourthModeAction, (byte) 97);
	}

	/**
	 * Returns fallback when no params were decoded or the key is absent; otherwise it returns the
	 * string stored under the key.
	 */
	public String getParamStringB(int key, String fallback) {
		if (params == null) {
			return fallback;
		}
		EntityNode param = (EntityNode) params.findNode(key);
		if (param == null) {
			return fallback;
		}
		return (String) param.value;
	}

	/**
	 * Same string lookup as getParamStringB, with failures such as a mismatched node type rethrown
	 * through SegmentState.wrapException.
	 */
	public String getParamString(int key, String fallback, int filler) {
		try {
			if (params == null) {
				return fallback;
			}
			EntityNode param = (EntityNode) params.findNode(key);
			if (param == null) {
				return fallback;
			}
			return (String) param.value;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.i(").append(')').toString());
		}
	}

	/**
	 * Returns fallback when there is no table or no entry; otherwise it returns the IntParam's
	 * stored value after read-side multiplication.
	 */
	public int getParamIntB(int key, int fallback) {
		if (params == null) {
			return fallback;
		}
		IntParam param = (IntParam) params.findNode(key);
		if (null == param) {
			return fallback;
		}
		return 1732386047 * param.value;
	}

	/**
	 * Same int lookup as getParamIntB.
	 */
	public int getParamIntA(int key, int fallback) {
		if (params == null) {
			return fallback;
		}
		IntParam param = (IntParam) params.findNode(key);
		if (null == param) {
			return fallback;
		}
		return 1732386047 * param.value;
	}

	/**
	 * Same int lookup as getParamIntB, with failures rethrown through SegmentState.wrapException.
	 */
	public int getParamInt(int key, int fallback, int filler) {
		try {
			if (params == null) {
				return fallback;
			}
			IntParam param = (IntParam) params.findNode(key);
			if (null == param) {
				return fallback;
			}
			return 1732386047 * param.value;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.m(").append(')').toString());
		}
	}

	/**
	 * Same string lookup as getParamStringB.
	 */
	public String getParamStringA(int key, String fallback) {
		if (params == null) {
			return fallback;
		}
		EntityNode param = (EntityNode) params.findNode(key);
		if (param == null) {
			return fallback;
		}
		return (String) param.value;
	}

	/**
	 * Aligns and resizes data against its parent (SpawnTarget.findParentWidget). When none is
	 * found, it falls back to LoaderState.baseOffset and ScriptOpcodes.sessionCount for the id and
	 * index.
	 */
	public static void updateWidgetOverlay(ModelList context, NpcDefinition data, int filler) {
		try {
			NpcDefinition widget = SpawnTarget.findParentWidget(context, data, (byte) 66);
			int widgetId;
			int index;
			if (null == widget) {
				widgetId = -317090421 * LoaderState.baseOffset;
				index = -1727786011 * ScriptOpcodes.sessionCount;
			} else {
				// With a parent present, its tileX and tileY supply the id and index passed to
				// both calls below.
				widgetId = widget.tileX * 2003669791;
				index = 218097133 * widget.tileY;
			}
			// Both Painter2.resize and IntParam.reposition receive the same id and index pair, in
			// that order.
			Painter2.resize(data, widgetId, index, false, -1872502220);
			IntParam.reposition(data, widgetId, index, 1381173600);
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.jv(").append(')').toString());
		}
	}

	/**
	 * Same slot lookup as getSlotC, with a bad index rethrown through SegmentState.wrapException.
	 */
	public int getSlotB(int index, int filler) {
		try {
			if (slots == null) {
				return -1;
			}

			return this.slots[index];
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.s(").append(')').toString());
		}
	}

	/**
	 * Same slot lookup as getSlotC.
	 */
	public int getSlotA(int index) {

		if (slots == null) {
			return -1;
		}

		return this.slots[index];
	}

	/**
	 * Same slot lookup as getSlotC.
	 */
	public int getSlotD(int index) {

		if (slots == null) {
			return -1;
		}
		return this.slots[index];

	}

	/**
	 * Quicksorts keys ascending between lowKey and hiKey inclusive, mirroring every swap in vals
	 * so each value stays with its key. A range where lowKey is not below hiKey returns at once.
	 * For keys {3, 1, 2} over 0..2, pivot 1 moves to the end, no key passes the test, and placing
	 * the pivot gives {1, 2, 3}.
	 */
	static void sortByKeys(long[] keys, int[] vals, int lowKey, int hiKey, byte filler) {
		try {
			if (lowKey < hiKey) {
				int middle = (hiKey + lowKey) / 2;
				int store = lowKey;
				long pivot = keys[middle];
				keys[middle] = keys[hiKey];
				keys[hiKey] = pivot;
				int pivotValue = vals[middle];
				vals[middle] = vals[hiKey];
				vals[hiKey] = pivotValue;
				// For odd j the test becomes keys[j] <= pivot, and for even j it stays strict.
				// Keys equal to the pivot therefore split between both sides by index parity,
				// which balances runs of equal keys. The offset is turned off for Long.MAX_VALUE
				// because pivot + 1 would overflow.
				int swapByOffset = pivot == Long.MAX_VALUE ? 0 : 1;
				for (int j = lowKey; j < hiKey; j++) {
					if (keys[j] < pivot + (j & swapByOffset)) {
						long key = keys[j];
						keys[j] = keys[store];
						keys[store] = key;
						int value = vals[j];
						vals[j] = vals[store];
						vals[store++] = value;
					}
				}
				// The pivot parked at hiKey is swapped into store, its final position, and the two
				// sides recurse without it.
				keys[hiKey] = keys[store];
				keys[store] = pivot;
				vals[hiKey] = vals[store];
				vals[store] = pivotValue;
				sortByKeys(keys, vals, lowKey, store - 1, (byte) -127);
				sortByKeys(keys, vals, store + 1, hiKey, (byte) -119);
			}
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.y(").append(')').toString());
		}
	}

	/**
	 * Sets defaults in the stored form that later reads multiply back out, so changing a default
	 * means writing it in that same form. name and headText start as the text "null", not as null
	 * references.
	 */
	SpriteSpec() {
		try {
			this.brightness = 809436379;
			this.name = "null";
			this.zoom = -1142133808;
			this.angleX = 0;
			this.pitch = 0;
			this.angleZ = 0;
			this.offsetX = 0;
			this.offsetZ = 0;
			this.interactType = 0;
			sizeX = 816794451;
			this.scaleFactor = -798485795;
			this.opcode16Flag = false;
			this.lightIntensity = -1590737877;
			this.contrast = 348012049;
			this.lightLevel = 1473289879;
			baseModelA = 475375027;
			this.baseModelB = -283842039;
			this.altModelA = 1322836297;
			this.altModelB = 403216561;
			this.baseModelC = -270715239;
			this.altModelC = 1601680077;
			this.offsetXA = 0;
			this.offsetXB = 0;
			this.offsetYA = 0;
			this.offsetYB = 0;
			this.offsetZA = 0;
			this.offsetZB = 0;
			this.modelLevelA = -53918939;
			this.modelLevelB = -153780725;
			this.modelLevelC = -1681310329;
			this.modelLevelD = -1328138725;
			this.rotation = 1070250555;
			this.minimapIcon = -1035073213;
			this.heightMod = 325450177;
			this.stride = 1942289767;
			this.headIconD = -1411058807;
			this.headIconA = 978613215;
			this.headText = "null";
			this.headIconE = 0;
			this.tintRed = 845301120;
			this.tintGreen = 255391616;
			this.tintBlue = 627335552;
			this.fadeA = 0;
			this.fadeB = 0;
			this.priority = 0;
			this.showOnMinimap = false;
			this.sortKey = 0;
			this.footprint = 0;
			this.headIconC = -402074067;
			this.headIconB = -1061170035;
			this.headOffsetSet = false;
			this.hasAltHead = false;
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.<init>(").append(')').toString());
		}
	}

    /**
     * Builds an opening color tag from lowercase hex with no padding: 0x00ff00 gives "<col=ff00>",
     * and a negative input gives eight hex digits.
     */
    static String colorTagA(int input) {
        return "<col=" + Integer.toHexString(input) + ">";
    }

    /**
     * Builds the same tag as colorTagA.
     */
    static String colorTagB(int input) {
        return "<col=" + Integer.toHexString(input) + ">";
    }

    /**
     * Formats a count in three bands, each colored from config and closed with colorEnd. Below
     * 100000 the number is shown whole; below 10000000 it is divided by 1000 with the thousands
     * suffix; otherwise it is divided by 1000000 with the millions suffix. Division truncates, so
     * 150999 shows as 150 plus suffix and 25000000 as 25 plus suffix; negative counts fall in the
     * first band.
     */
    static String formatLevelA(int amount, ComponentInfo language, ContextState config) {

		if (amount < 100000) {
			return ScriptStack.colorTag(config.ambientRed * -1391112999, 1376308847) + amount + SpriteSpec.colorEnd;
		} else if (amount < 10000000) {
			return ScriptStack.colorTag(532643087 * config.ambientAlpha, 2064543608) + amount / 1000 + Strings.thousandsSuffix.get(language, -1488141886) + SpriteSpec.colorEnd;
		} else {
			return ScriptStack.colorTag(-1500470275 * config.ambientEnd, 1475026427) + amount / 1000000 + Strings.millionsSuffix.get(language, -199527273) + SpriteSpec.colorEnd;
		}

	}

	/**
	 * Same three-band formatting as formatLevelA.
	 */
	static String formatLevelB(int amount, ComponentInfo language, ContextState config) {
		if (amount < 100000) {
			return ScriptStack.colorTag(config.ambientRed * -1391112999, -1495871169) + amount + SpriteSpec.colorEnd;
		} else if (amount < 10000000) {
			return ScriptStack.colorTag(532643087 * config.ambientAlpha, 303373798) + amount / 1000 + Strings.thousandsSuffix.get(language, 480306503) + SpriteSpec.colorEnd;
		} else {
			return ScriptStack.colorTag(-1500470275 * config.ambientEnd, 484408495) + amount / 1000000 + Strings.millionsSuffix.get(language, -923277038) + SpriteSpec.colorEnd;
		}

	}

	/**
	 * Same three-band formatting as formatLevelA.
	 */
	static String formatLevelC(int amount, ComponentInfo language, ContextState config) {

		if (amount < 100000) {
			return ScriptStack.colorTag(config.ambientRed * -1391112999, 1201831524) + amount + SpriteSpec.colorEnd;
		} else if (amount < 10000000) {
			return ScriptStack.colorTag(532643087 * config.ambientAlpha, 1157316111) + amount / 1000 + Strings.thousandsSuffix.get(language, 1443147800) + SpriteSpec.colorEnd;
		} else {
			return ScriptStack.colorTag(-1500470275 * config.ambientEnd, 698796103) + amount / 1000000 + Strings.millionsSuffix.get(language, 1695697826) + SpriteSpec.colorEnd;
		}

	}

	/**
	 * Same three-band formatting as formatLevelA.
	 */
	static String formatLevelD(int amount, ComponentInfo language, ContextState config) {
		if (amount < 100000) {
			return ScriptStack.colorTag(config.ambientRed * -1391112999, 583503848) + amount + SpriteSpec.colorEnd;
		} else if (amount < 10000000) {
			return ScriptStack.colorTag(532643087 * config.ambientAlpha, -1242396834) + amount / 1000 + Strings.thousandsSuffix.get(language, 293892194) + SpriteSpec.colorEnd;
		} else {
			return ScriptStack.colorTag(-1500470275 * config.ambientEnd, -1818388016) + amount / 1000000 + Strings.millionsSuffix.get(language, -984806539) + SpriteSpec.colorEnd;
		}
	}

	/**
	 * Same last-matching-slot variant choice as getVariantC, without the exception wrapper.
	 */
	public SpriteSpec getVariantB(int level) {
		if (variantIds != null && level > 1) {
			int variantId = -1;
			for (int index = 0; index < 10; index++) {
				if (level >= variantLevels[index] && 0 != variantLevels[index]) {
					variantId = variantIds[index];
				}
			}
			if (-1 != variantId) {
				return loader.getDefinition(variantId, -2092340175);
			}
		}
		return this;
	}

	/**
	 * Same last-matching-slot variant choice as getVariantC, without the exception wrapper.
	 */
	public SpriteSpec getVariantA(int level) {
		if (variantIds != null && level > 1) {
			int variantId = -1;
			for (int index = 0; index < 10; index++) {
				if (level >= variantLevels[index] && 0 != variantLevels[index]) {
					variantId = variantIds[index];
				}
			}
			if (-1 != variantId) {
				return loader.getDefinition(variantId, -1294830711);
			}
		}
		return this;
	}

	void resetB() {
	}

	/**
	 * Same zero-terminated opcode loop as readOpcodes, without the exception wrapper.
	 */
	void readOpcodesLoop(ByteBuffer2 buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-608184665);
			if (opcode == 0) {
				return;
			}
			this.decodeOpcode(buffer, opcode, (byte) 16);
		}
	}

	/**
	 * Decodes one opcode's payload into its field. Multi-byte reads are fixed per opcode, and an
	 * opcode that matches no branch reads nothing. Any decoding failure is rethrown through
	 * SegmentState.wrapException.
	 */
	void decodeOpcode(ByteBuffer2 buffer, int opcode, byte filler) {
		try {
			if (1 == opcode) {
				// Model id read as a big smart value; renderIcon and buildInstance* load the mesh
				// from it.
				modelId = buffer.readBigSmart2(-1935637507) * -160057765;
			} else if (2 == opcode) {
				name = buffer.readString(1044684486);
			} else if (opcode == 4) {
				// zoom sets the camera distance in renderIcon, at zoom times 4 before any
				// enlargement.
				zoom = buffer.readUnsignedShort((byte) -50) * 854127425;
			} else if (5 == opcode) {
				// The angles are used in renderIcon shifted left by 3, both as TrigTables indexes
				// and for toRadians.
				angleX = buffer.readUnsignedShort((byte) -27) * -209791209;
			} else if (6 == opcode) {
				pitch = buffer.readUnsignedShort((byte) 53) * 880935415;
			} else if (opcode == 7) {
				// The offset arrives as an unsigned short. Readings above 32767 are adjusted so
				// the field reads back as a signed 16-bit value.
				offsetX = buffer.readUnsignedShort((byte) -60) * -84268923;
				if (1229688909 * offsetX > 32767) {
					offsetX -= 679804928;
				}
			} else if (8 == opcode) {
				offsetZ = buffer.readUnsignedShort((byte) 3) * -1869131985;
				if (offsetZ * -761112625 > 32767) {
					offsetZ -= 1328480256;
				}
			} else if (11 == opcode) {
				interactType = 2002483503;
			} else if (12 == opcode) {
				scaleFactor = buffer.readIntBE((byte) 1) * -798485795;
			} else if (opcode == 13) {
				lightIntensity = buffer.readUnsignedByte(1255974358) * 1590737877;
			} else if (opcode == 14) {
				contrast = buffer.readUnsignedByte(1209911709) * -348012049;
			} else if (16 == opcode) {
				opcode16Flag = true;
			} else if (18 == opcode) {
				sizeX = buffer.readUnsignedShort((byte) -38) * -816794451;
			} else if (23 == opcode) {
				baseModelA = buffer.readBigSmart2(-1935637507) * -475375027;
			} else if (24 == opcode) {
				baseModelB = buffer.readBigSmart2(-1935637507) * 283842039;
			} else if (25 == opcode) {
				altModelA = buffer.readBigSmart2(-1935637507) * -1322836297;
			} else if (opcode == 26) {
				altModelB = buffer.readBigSmart2(-1935637507) * -403216561;
			} else if (27 == opcode) {
				lightLevel = buffer.readUnsignedByte(792654147) * -1473289879;
			} else if (opcode >= 30 && opcode < 35) {
				// Opcodes 30 to 34 write options indexes 0 to 4 as strings.
				options[opcode - 30] = buffer.readString(1553132062);
			} else if (opcode >= 35 && opcode < 40) {
				this.actions[opcode - 35] = buffer.readString(-1647772921);
			} else if (opcode == 40) {
				// One unsigned byte gives the pair count, up to 255, and both arrays are sized to
				// it before the pairs are read in order.
				int length = buffer.readUnsignedByte(-373460897);
				recolorFrom = new short[length];
				recolorTo = new short[length];
				for (int x = 0; x < length; x++) {
					recolorFrom[x] = (short) buffer.readUnsignedShort((byte) -7);
					recolorTo[x] = (short) buffer.readUnsignedShort((byte) 70);
				}
			} else if (41 == opcode) {
				int length = buffer.readUnsignedByte(113657484);
				retextureFrom = new short[length];
				retextureTo = new short[length];
				for (int x = 0; x < length; x++) {
					retextureFrom[x] = (short) buffer.readUnsignedShort((byte) 7);
					retextureTo[x] = (short) buffer.readUnsignedShort((byte) 31);
				}
			} else if (opcode == 42) {
				// Each palette index is a signed byte. Lookups mask it with 0xff, so -1 selects
				// recolorTable entry 255.
				int length = buffer.readUnsignedByte(897718803);
				recolorPaletteIndices = new byte[length];
				for (int x = 0; x < length; x++) {
					recolorPaletteIndices[x] = buffer.readByte(188678207);
				}
			} else if (opcode == 43) {
				// headOffsetSet records that opcode 43 appeared, since a decoded headOffset of 0
				// would otherwise look like the default.
				headOffset = buffer.readIntBE((byte) 1) * -910515885;
				headOffsetSet = true;
			} else if (44 == opcode) {
				// The mask spans bits up to its highest set bit. Set bits get consecutive indexes
				// from 0 and clear bits get -1, so 0b101 gives {0, -1, 1}.
				int mask = buffer.readUnsignedShort((byte) -90);
				int bitCount = 0;
				for (int remaining = mask; remaining > 0; remaining >>= 1) {
					bitCount++;
				}
				maskIndexA = new byte[bitCount];
				byte nextIndex = 0;
				for (int i = 0; i < bitCount; i++) {
					if ((mask & 1 << i) > 0) {
						maskIndexA[i] = nextIndex;
						nextIndex++;
					} else {
						maskIndexA[i] = -1;
					}
				}
			} else if (45 == opcode) {
				int mask = buffer.readUnsignedShort((byte) -5);
				int bitCount = 0;
				for (int remaining = mask; remaining > 0; remaining >>= 1) {
					bitCount++;
				}
				maskIndexB = new byte[bitCount];
				byte nextIndex = 0;
				for (int i = 0; i < bitCount; i++) {
					if ((mask & 1 << i) > 0) {
						maskIndexB[i] = nextIndex;
						nextIndex++;
					} else {
						maskIndexB[i] = -1;
					}
				}
			} else if (65 == opcode) {
				showOnMinimap = true;
			} else if (78 == opcode) {
				// The third base and alternate equipment models are used only when the second id
				// is also present, as isReady* and getCombinedModel* check them in that order.
				baseModelC = buffer.readBigSmart2(-1935637507) * 270715239;
			} else if (opcode == 79) {
				altModelC = buffer.readBigSmart2(-1935637507) * -1601680077;
			} else if (90 == opcode) {
				modelLevelA = buffer.readBigSmart2(-1935637507) * 53918939;
			} else if (opcode == 91) {
				modelLevelC = buffer.readBigSmart2(-1935637507) * 1681310329;
			} else if (opcode == 92) {
				modelLevelB = buffer.readBigSmart2(-1935637507) * 153780725;
			} else if (opcode == 93) {
				modelLevelD = buffer.readBigSmart2(-1935637507) * 1328138725;
			} else if (94 == opcode) {
				brightness = buffer.readUnsignedShort((byte) -44) * -809436379;
			} else if (95 == opcode) {
				angleZ = buffer.readUnsignedShort((byte) 61) * -2004269015;
			} else if (opcode == 96) {
				sortKey = buffer.readUnsignedByte(1207546071) * -1296815877;
			} else if (opcode == 97) {
				rotation = buffer.readUnsignedShort((byte) -74) * -1070250555;
			} else if (opcode == 98) {
				// In renderIcon a minimapIcon not reading -1 takes first priority for the overlay
				// sprite and is drawn above the model.
				minimapIcon = buffer.readUnsignedShort((byte) 92) * 1035073213;
			} else if (opcode >= 100 && opcode < 110) {
				// The first variant opcode allocates both ten-entry arrays, and each opcode
				// 100..109 fills the slot at its offset.
				if (null == variantIds) {
					variantIds = new int[10];
					variantLevels = new int[10];
				}
				variantIds[opcode - 100] = buffer.readUnsignedShort((byte) -108);
				variantLevels[opcode - 100] = buffer.readUnsignedShort((byte) -26);
			} else if (110 == opcode) {
				// A tint reading 128 in all three channels means buildInstance* and renderIcon
				// skip scaling.
				tintRed = buffer.readUnsignedShort((byte) 64) * 174376075;
			} else if (opcode == 111) {
				tintGreen = buffer.readUnsignedShort((byte) -84) * -803311121;
			} else if (opcode == 112) {
				tintBlue = buffer.readUnsignedShort((byte) -16) * -1303721789;
			} else if (opcode == 113) {
				// Fades are signed bytes added to the lighting values given to createModel.
				fadeA = buffer.readByte(188678207) * -1968560041;
			} else if (opcode == 114) {
				fadeB = buffer.readByte(188678207) * 1322271117;
			} else if (115 == opcode) {
				priority = buffer.readUnsignedByte(1525996331) * 1089544375;
			} else if (121 == opcode) {
				this.heightMod = buffer.readUnsignedShort((byte) -7) * -325450177;
			} else if (opcode == 122) {
				// A stride not reading -1 makes renderIcon fetch an overlay sprite for heightMod
				// and draw it behind the model.
				stride = buffer.readUnsignedShort((byte) -58) * -1942289767;
			} else if (opcode == 125) {
				// Each component is a signed byte times 4, giving a range of -512 to 508.
				offsetXA = (buffer.readByte(188678207) << 2) * -472970793;
				offsetYA = (buffer.readByte(188678207) << 2) * -1874883623;
				offsetZA = (buffer.readByte(188678207) << 2) * -2126128145;
			} else if (126 == opcode) {
				offsetXB = (buffer.readByte(188678207) << 2) * 100207947;
				offsetYB = (buffer.readByte(188678207) << 2) * -156702117;
				offsetZB = (buffer.readByte(188678207) << 2) * -90762569;
			} else if (opcode != 127 && 128 != opcode && 129 != opcode && opcode != 130) {
				if (opcode == 132) {
					// One unsigned byte gives the count of unsigned shorts that follow.
					int length = buffer.readUnsignedByte(581223449);
					colTimeA = new int[length];
					for (int b = 0; b < length; b++) {
						colTimeA[b] = buffer.readUnsignedShort((byte) -16);
					}
				} else if (opcode == 134) {
					footprint = buffer.readUnsignedByte(1237343965) * 1392900963;
				} else if (opcode == 139) {
					headIconC = buffer.readUnsignedShort((byte) -79) * 402074067;
				} else if (140 == opcode) {
					headIconB = buffer.readUnsignedShort((byte) -20) * 1061170035;
				} else if (opcode >= 142 && opcode < 147) {
					// Opcodes 142 to 146 fill indexes 0 to 4 of a six-entry array prefilled with
					// -1.
					if (null == slots) {
						slots = new int[6];
						Arrays.fill(slots, -1);
					}
					slots[opcode - 142] = buffer.readUnsignedShort((byte) 23);
				} else if (opcode >= 150 && opcode < 155) {
					// Opcodes 150 to 154 fill indexes 0 to 4 of a five-entry array prefilled with
					// -1.
					if (null == slotSounds) {
						slotSounds = new int[5];
						Arrays.fill(slotSounds, -1);
					}
					slotSounds[opcode - 150] = buffer.readUnsignedShort((byte) 34);
				} else if (opcode != 156) {
					if (opcode == 157) {
						hasAltHead = true;
					} else if (161 == opcode) {
						headIconD = buffer.readUnsignedShort((byte) 88) * 1411058807;
					} else if (opcode == 162) {
						headIconA = buffer.readUnsignedShort((byte) -38) * -978613215;
					} else if (opcode == 163) {
						headIconE = buffer.readUnsignedShort((byte) -25) * -1401576989;
					} else if (opcode == 164) {
						headText = buffer.readString(-1668593836);
					} else if (165 == opcode) {
						interactType = -290000290;
					} else if (opcode == 249) {
						// The params table is created only on the first opcode 249, sized to a
						// power of two at least large enough for that count; later entries are
						// inserted into the same table.
						int length = buffer.readUnsignedByte(2117533794);
						if (null == params) {
							int capacity = ModelDefinition.nextPowerOfTwo(length, (byte) -116);
							params = new NodeHashTable(capacity);
						}
						for (int i = 0; i < length; i++) {
							// A type byte of exactly 1 marks a string value; any other byte means
							// an int read with readIntBE.
							int isString = buffer.readUnsignedByte(1250151778) == 1 ? 1 : 0;
							int key = buffer.readMediumB(-1305831153);
							AbstractEngine param;
							if (isString != 0) {
								param = new EntityNode(buffer.readString(-1105552746));
							} else {
								param = new IntParam(buffer.readIntBE((byte) 1));
							}
							params.insertNode(param, key);
						}
					}
				}
			} else {
				// Reads and drops one byte and one short so the next opcode starts at the right
				// position.
				buffer.readUnsignedByte(-159056603);
				buffer.readUnsignedShort((byte) -30);
			}
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("zu.h(").append(')').toString());
		}
	}
}
