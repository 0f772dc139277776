/*
 * Draws a scene object made of up to three models: a primary model and optional secondary and
 * tertiary models, each built from a definition looked up by id in ObjectTypeTable.defs. A draw
 * first settles the object's vertical level against any blocking decoration or overlay on its
 * cell. When that level is zero, it tilts and lifts the placement to fit the terrain heights at
 * the corners of its footprint. It then renders each present model into its own tile through one
 * static transform, recording extent and transparency. The next draw and the boolean queries read
 * those values, while the hit tests rebuild the models untilted and pick them one by one.
 */
package unnamed;

public class SpriteEntity extends BaseEntity {
	public SpriteEntity(SceneData sd, int a, int b, int c, int d, int e) {
		super(sd, a ,b, c, d, e);
		try {
			// The three per-slot transforms start null, so each model is drawn with the placement
			// transform alone until one is assigned.
			secondaryId = 655808625;
			tertiaryId = -1331167083;
			primaryModel = null;
			secondaryModel = null;
			tertiaryModel = null;
			heightLevel = 0;
			// With extent at 0, the first draw samples all four terrain corners at the center
			// point and applies no tilt.
			extent = 0;
			animating = false;
			// Allocates the tiles that the draw methods index as 0 for primary, 1 for secondary
			// and 2 for tertiary, so the count 3 has to match the slot count.
			initTiles(3, -2011623486);
			// Jitter has to be set before any draw, because every buildInstanceA call in the draw
			// methods passes the four jitter values.
			initJitter(-1760650087);
		} catch (RuntimeException ex) {
			// Rethrows through SegmentState.wrapException with a tag naming this constructor, as
			// each wrapped method here does with its own tag.
			throw SegmentState.wrapException(ex, new StringBuilder().append("apj.<init>(").append(')').toString());
		}
	}

	/**
	 * Places and draws the models for one frame and returns the PathChecker borrowed for it.
	 * getWorldModel and getAnimationOverride run the same steps.
	 */
	@Override
	PathChecker getFrame(Graphics2 gfx, byte dummy) {
		try {
			// Works on a copy, so the height changes below reach the stored state only through
			// setPosition.
			ColorVector renderPos = ColorVector.copy(getState().position);
			// Shifting right by 9 is floor division by 512, turning world coordinates into cell
			// indices; x 1300 and z -1 give cell (2, -1).
			RecycledNode deco = PaletteRenderer.getNodeAt(plane, (int) renderPos.x >> 9, (int) renderPos.z >> 9, -1402798741);
			RenderableB overlay = PaletteRenderer.getRenderableAt(plane, (int) renderPos.x >> 9, (int) renderPos.z >> 9, 1413404336);
			int heightOffset = 0;
			// heightOffset ends as the lower of two candidates: a blocking decoration's raw angle,
			// then the negated overlay offset if that is lower. With the decoration at -10 and an
			// overlay offset of 15, 15 > 10, so the result is -15; with neither present it stays
			// 0.
			if (deco != null && deco.payload.blocking)
				heightOffset = deco.payload.getRawAngle((byte) -56);
			if (overlay != null && overlay.heightOffset > -heightOffset)
				heightOffset = -overlay.heightOffset;
			// Only the difference from the stored level is applied, so later frames on the same
			// cell leave y alone; going from 0 to -15 changes y by -15 once and stores -15.
			if (heightLevel * 45988619 != heightOffset) {
				renderPos.y += (float) (heightOffset - 45988619 * heightLevel);
				setPosition(renderPos);
				// heightLevel is read everywhere as heightLevel * 45988619 and written as value *
				// -779700061; any new read or write has to use the same pair.
				heightLevel = heightOffset * -779700061;
			}
			// A fresh transform per call holds only this object's placement; each model's own
			// transform is combined with it further down.
			ModelTransform2 placementTransform = gfx.createTransform();
			placementTransform.reset();
			// Tilt and lift the models to follow the terrain under the four corners
			if (0 == heightLevel * 45988619) {
				int heightSW = 0;
				int heightSE = 0;
				int heightNW = 0;
				int heightNE = 0;
				InterpolatedGrid heightMap = PaletteRenderer.planeGrids[plane];
				// The footprint comes from the extent recorded by the previous draw, because
				// extent is rebuilt only after this point; width and depth are equal, giving a
				// square with side 2 × extent.
				int width = ((-151675975 * extent) << 1);
				int depth = width;
				// Corners are sampled half a side from the center; when width is 0, all four
				// samples read the center.
				heightSW = heightMap.sampleBounded(-width / 2 + (int) renderPos.x, -depth / 2 + (int) renderPos.z, (byte) -10);
				heightSE = heightMap.sampleBounded(width / 2 + (int) renderPos.x, -depth / 2 + (int) renderPos.z, (byte) -59);
				heightNW = heightMap.sampleBounded((-width / 2 + (int) renderPos.x), depth / 2+ (int) renderPos.z, (byte) -55);
				heightNE = heightMap.sampleBounded(width / 2 + (int) renderPos.x, depth / 2 + (int) renderPos.z, (byte) -93);
				// The south, north, east and west edge heights are each the lower of their two
				// corners.
				int macroPB = heightSW < heightSE? heightSW : heightSE;
				int macroNM = heightNW < heightNE? heightNW : heightNE;
				int microSE = heightSE < heightNE? heightSE : heightNE;
				int microSW = heightSW < heightNW? heightSW : heightNW;
				// A zero side skips atan2, so no pitch is applied.
				if (depth != 0) {
					// Pitch about x comes from the south-minus-north rise over the depth. The &
					// 0x3fff keeps the low 14 bits, so a result of -5 wraps to 16379 and never
					// stays negative.
					int anglePitch = (int) (Math.atan2(macroPB - macroNM, depth) * 2607.5945876176133);
					anglePitch &= 0x3fff;
					if (anglePitch != 0)
						placementTransform.rotate(1.0F, 0.0F, 0.0F, TrigTables.toRadians(anglePitch));
				}
				if (0 != width) {
					// Roll uses the west-minus-east rise over the width and is applied negated
					// about z.
					int angleRoll = (int) (Math.atan2(microSW - microSE, width) * 2607.5945876176133);
					angleRoll &= 0x3fff;
					if (angleRoll != 0)
						placementTransform.rotate(0.0F, 0.0F, 1.0F, TrigTables.toRadians(-angleRoll));
				}
				// The lift aims at half the lower diagonal sum. With SW 100, SE 110, NW 120 and NE
				// 90, the sums are 190 and 230, so g is 190 and the target is 95; with y at 80,
				// adjustY is 15.
				int g = heightNE + heightSW;
				if (heightSE + heightNW < g)
					g = heightSE + heightNW;
				int adjustY = (g >> 1) - (int) renderPos.y;
				if (adjustY != 0) {
					placementTransform.translate(0.0F, adjustY, 0.0F);
				}
			}
			// renderPos is released here and must not be used afterwards; anchor reads the live
			// state, which already includes any setPosition above.
			renderPos.release();
			ColorVector anchor = getState().position;
			// The 10 lowered here matches getRawAngle and getSize returning -10 and the
			// translate in the hit tests, so change them together.
			placementTransform.translate(anchor.x, anchor.y - 10.0F, anchor.z);		
			// Obtained once per draw and returned as is; nothing in this method writes to it.
			PathChecker chk = PathChecker.obtain(true);
			// animating ends true only if some drawn model reports transparency. isLocked, isOpen
			// and isSolid all return it.
			animating = false;
			// extent is cleared so that the models below rebuild it as their largest extent.
			// Tertiary assigns it directly, which gives the right maximum only because it is drawn
			// first, right after this reset.
			extent = 0;
			SceneTile model = null;
			// Slots are drawn tertiary, secondary, primary; only primary is drawn without the -1
			// presence check.
			if (-721078973 * tertiaryId != -1) {
				model = ObjectTypeTable.defs.getDefinition(-721078973 * tertiaryId, -1146976300).buildInstanceA(gfx, 526336, -655445561 * tertiaryOffset, null, null, 1275961345 * jitterA, 1282937833 * jitterB, -1367706105 * jitterC, -1179694219 * jitterD, 1864388606);
				if (null != model) {
					// sharedTransform is static and used by every instance, so it is rebuilt from
					// the slot's transform, or identity, before each model and carries nothing
					// over between models.
					if (null == tertiaryModel)
						sharedTransform.reset();
					else
						sharedTransform.set(tertiaryModel);
					sharedTransform.multiply(placementTransform);
					model.render(sharedTransform, tiles[2], 0);
					// OR-ing keeps animating true once any drawn model reports transparency.
					animating |= model.hasTransparency();
					extent = model.getExtent() * 820378249;
				}
			}
			if (1023809391 * secondaryId != -1) {
				model = ObjectTypeTable.defs.getDefinition(1023809391 * secondaryId, -1508266514).buildInstanceA(gfx, 526336, -456139837 * secondaryOffset, null, null, 1275961345 * jitterA, 1282937833 * jitterB, -1367706105 * jitterC, -1179694219 * jitterD, 2051680664);
				if (null != model) {
					if (null == secondaryModel)
						sharedTransform.reset();
					else
						sharedTransform.set(secondaryModel);
					sharedTransform.multiply(placementTransform);
					model.render(sharedTransform, tiles[1], 0);
					animating |= model.hasTransparency();
					// Raises extent only when this model is larger, comparing against the read
					// form of the stored value.
					if (model.getExtent() > -151675975 * extent)
						extent = 820378249 * model.getExtent();
				}
			}
			// The primary definition is fetched without the id check that guards the other two
			// slots.
			model = ObjectTypeTable.defs.getDefinition(1350703245 * primaryId, -1506509423).buildInstanceA(gfx, 526336, -513215693 * primaryOffset, null, null, 1275961345 * jitterA, 1282937833 * jitterB, -1367706105 * jitterC, -1179694219 * jitterD, 1941308484);
			if (null != model) {
				if (null == primaryModel)
					sharedTransform.reset();
				else
					sharedTransform.set(primaryModel);
				sharedTransform.multiply(placementTransform);
				model.render(sharedTransform, tiles[0], 0);
				animating |= model.hasTransparency();
				if (model.getExtent() > -151675975 * extent)
					extent = model.getExtent() * 820378249;
			}
			return chk;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("apj.fi(").append(')').toString());
		}
	}

	@Override
	boolean isLocked() {
		// False until a draw finds a transparent model, since the constructor clears it.
		return animating;
	}
	
	@Override
	boolean isEmpty() {
		// This entity never reports itself empty.
		return false;
	}

	/**
	 * Returns the largest footprint among the primary model and any secondary or tertiary model
	 * present. getBaseLevel computes the same value without the error wrapping.
	 */
	@Override
	int getOffset(int dummy) {
		try {
			int ext = -2103746997 * ObjectTypeTable.defs.getDefinition(1350703245 * primaryId, -857189160).footprint;
			if (1023809391 * secondaryId != -1) {
				SpriteSpec def = ObjectTypeTable.defs.getDefinition(1023809391 * secondaryId, -1741564743);
				if (-2103746997 * def.footprint > ext)
					ext = -2103746997 * def.footprint;
			}
			if (-1 != tertiaryId * -721078973) {
				SpriteSpec def = ObjectTypeTable.defs.getDefinition(-721078973 * tertiaryId, -1640097689);
				if (-2103746997 * def.footprint > ext)
					ext = -2103746997 * def.footprint;
			}
			return ext;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("apj.gk(").append(')').toString());
		}
	}
	
	@Override
	int getBaseLevel() {
		// Repeats getOffset's body without error wrapping, so a change to one belongs in both.
		int ext = -2103746997 * ObjectTypeTable.defs.getDefinition(1350703245 * primaryId, -2018472281).footprint;
		if (1023809391 * secondaryId != -1) {
			SpriteSpec def = ObjectTypeTable.defs.getDefinition(1023809391 * secondaryId, -2077413560);
			if (-2103746997 * def.footprint > ext)
				ext = -2103746997 * def.footprint;
		}
		if (-1 != tertiaryId * -721078973) {
			SpriteSpec def = ObjectTypeTable.defs.getDefinition(-721078973 * tertiaryId, -2009374441);
			if (-2103746997 * def.footprint > ext)
				ext = -2103746997 * def.footprint;
		}
		return ext;
	}

	@Override
	public int getRawAngle(byte dummy) {
		try {
			// Constant, so every angle getter below reduces to the stored level plus 10.
			return -10;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("apj.bd(").append(')').toString());
		}
	}

	@Override
	public int getSize() {
		return -10;
	}

	@Override
	public int getYaw() {
		// With getRawAngle at -10, a stored level of -15 gives -5 and a level of 0 gives 10.
		return 45988619 * heightLevel - getRawAngle((byte) -17);
	}

	@Override
	public int getPitch() {
		// Same value as getYaw; the byte argument does not affect getRawAngle's result.
		return 45988619 * heightLevel - getRawAngle((byte) -20);
	}

	@Override
	public int getHeading() {
		return 45988619 * heightLevel - getRawAngle((byte) 0);
	}

	@Override
	public int getRoll() {
		return 45988619 * heightLevel - getRawAngle((byte) -26);
	}
	
	@Override
	public Model getPose(Graphics2 dummy) {
		// Returns null; the models are built and rendered inside getFrame and its twins instead of
		// being handed out as a Model.
		return null;
	}

	/**
	 * Same steps as getFrame, without the error wrapping.
	 */
	@Override
	PathChecker getWorldModel(Graphics2 gfx) {
		// Repeats getFrame step by step, including its side effects on position, heightLevel,
		// extent and animating, so a change to one of the three draw methods has to be made in all
		// of them.
		ColorVector renderPos = ColorVector.copy(getState().position);
		RecycledNode deco = PaletteRenderer.getNodeAt(plane, (int) renderPos.x >> 9, (int) renderPos.z >> 9, -1470424415);
		RenderableB overlay = PaletteRenderer.getRenderableAt(plane, (int) renderPos.x >> 9, (int) renderPos.z >> 9, 1085639008);
		int heightOffset = 0;
		if (deco != null && deco.payload.blocking)
			heightOffset = deco.payload.getRawAngle((byte) -65);
		if (overlay != null && overlay.heightOffset > -heightOffset)
			heightOffset = -overlay.heightOffset;
		if (heightLevel * 45988619 != heightOffset) {
			renderPos.y += (float) (heightOffset - 45988619 * heightLevel);
			setPosition(renderPos);
			heightLevel = heightOffset * -779700061;
		}
		ModelTransform2 placementTransform = gfx.createTransform();
		placementTransform.reset();
		// Terrain fitting runs only at level zero, exactly as in getFrame.
		if (0 == heightLevel * 45988619) {
			int heightSW = 0;
			int heightSE = 0;
			int heightNW = 0;
			int heightNE = 0;
			InterpolatedGrid heightMap = PaletteRenderer.planeGrids[plane];
			int width = ((-151675975 * extent) << 1);
			int depth = width;
			heightSW = heightMap.sampleBounded(-width / 2 + (int) renderPos.x, -depth / 2 + (int) renderPos.z, (byte) -66);
			heightSE = heightMap.sampleBounded(width / 2 + (int) renderPos.x, -depth / 2 + (int) renderPos.z, (byte) -70);
			heightNW = heightMap.sampleBounded((-width / 2 + (int) renderPos.x), depth / 2+ (int) renderPos.z, (byte) -58);
			heightNE = heightMap.sampleBounded(width / 2 + (int) renderPos.x, depth / 2 + (int) renderPos.z, (byte) -15);
			int macroPB = heightSW < heightSE? heightSW : heightSE;
			int macroNM = heightNW < heightNE? heightNW : heightNE;
			int microSE = heightSE < heightNE? heightSE : heightNE;
			int microSW = heightSW < heightNW? heightSW : heightNW;
			if (depth != 0) {
				int anglePitch = (int) (Math.atan2(macroPB - macroNM, depth) * 2607.5945876176133);
				anglePitch &= 0x3fff;
				if (anglePitch != 0)
					placementTransform.rotate(1.0F, 0.0F, 0.0F, TrigTables.toRadians(anglePitch));
			}
			if (0 != width) {
				int angleRoll = (int) (Math.atan2(microSW - microSE, width) * 2607.5945876176133);
				angleRoll &= 0x3fff;
				if (angleRoll != 0)
					placementTransform.rotate(0.0F, 0.0F, 1.0F, TrigTables.toRadians(-angleRoll));
			}
			int g = heightNE + heightSW;
			if (heightSE + heightNW < g)
				g = heightSE + heightNW;
			int adjustY = (g >> 1) - (int) renderPos.y;
			if (adjustY != 0) {
				placementTransform.translate(0.0F, adjustY, 0.0F);
			}
		}
		renderPos.release();
		ColorVector anchor = getState().position;
		placementTransform.translate(anchor.x, anchor.y - 10.0F, anchor.z);		
		PathChecker chk = PathChecker.obtain(true);
		animating = false;
		// The same reset-then-rebuild rule for extent as in getFrame, with tertiary drawn first.
		extent = 0;
		SceneTile model = null;
		if (-721078973 * tertiaryId != -1) {
			model = ObjectTypeTable.defs.getDefinition(-721078973 * tertiaryId, -801889926).buildInstanceA(gfx, 526336, -655445561 * tertiaryOffset, null, null, 1275961345 * jitterA, 1282937833 * jitterB, -1367706105 * jitterC, -1179694219 * jitterD, 2056822290);
			if (null != model) {
				if (null == tertiaryModel)
					sharedTransform.reset();
				else
					sharedTransform.set(tertiaryModel);
				sharedTransform.multiply(placementTransform);
				model.render(sharedTransform, tiles[2], 0);
				animating |= model.hasTransparency();
				extent = model.getExtent() * 820378249;
			}
		}
		if (1023809391 * secondaryId != -1) {
			model = ObjectTypeTable.defs.getDefinition(1023809391 * secondaryId, -1485325609).buildInstanceA(gfx, 526336, -456139837 * secondaryOffset, null, null, 1275961345 * jitterA, 1282937833 * jitterB, -1367706105 * jitterC, -1179694219 * jitterD, 1862501021);
			if (null != model) {
				if (null == secondaryModel)
					sharedTransform.reset();
				else
					sharedTransform.set(secondaryModel);
				sharedTransform.multiply(placementTransform);
				model.render(sharedTransform, tiles[1], 0);
				animating |= model.hasTransparency();
				if (model.getExtent() > -151675975 * extent)
					extent = 820378249 * model.getExtent();
			}
		}
		model = ObjectTypeTable.defs.getDefinition(1350703245 * primaryId, -2002088503).buildInstanceA(gfx, 526336, -513215693 * primaryOffset, null, null, 1275961345 * jitterA, 1282937833 * jitterB, -1367706105 * jitterC, -1179694219 * jitterD, 2122057248);
		if (null != model) {
			if (null == primaryModel)
				sharedTransform.reset();
			else
				sharedTransform.set(primaryModel);
			sharedTransform.multiply(placementTransform);
			model.render(sharedTransform, tiles[0], 0);
			animating |= model.hasTransparency();
			if (model.getExtent() > -151675975 * extent)
				extent = model.getExtent() * 820378249;
		}
		return chk;
	}

	/**
	 * Same steps as getFrame, without the error wrapping.
	 */
	@Override
	PathChecker getAnimationOverride(Graphics2 gfx) {
		// A third copy of getFrame's steps; keep it in step with the other two.
		ColorVector renderPos = ColorVector.copy(getState().position);
		RecycledNode deco = PaletteRenderer.getNodeAt(plane, (int) renderPos.x >> 9, (int) renderPos.z >> 9, -1240359599);
		RenderableB overlay = PaletteRenderer.getRenderableAt(plane, (int) renderPos.x >> 9, (int) renderPos.z >> 9, 1940827476);
		int heightOffset = 0;
		if (deco != null && deco.payload.blocking)
			heightOffset = deco.payload.getRawAngle((byte) -56);
		if (overlay != null && overlay.heightOffset > -heightOffset)
			heightOffset = -overlay.heightOffset;
		if (heightLevel * 45988619 != heightOffset) {
			renderPos.y += (float) (heightOffset - 45988619 * heightLevel);
			setPosition(renderPos);
			heightLevel = heightOffset * -779700061;
		}
		ModelTransform2 placementTransform = gfx.createTransform();
		placementTransform.reset();
		// As in the other draw methods, the footprint uses the extent left by the previous draw.
		if (0 == heightLevel * 45988619) {
			int heightSW = 0;
			int heightSE = 0;
			int heightNW = 0;
			int heightNE = 0;
			InterpolatedGrid heightMap = PaletteRenderer.planeGrids[plane];
			int width = ((-151675975 * extent) << 1);
			int depth = width;
			heightSW = heightMap.sampleBounded(-width / 2 + (int) renderPos.x, -depth / 2 + (int) renderPos.z, (byte) -26);
			heightSE = heightMap.sampleBounded(width / 2 + (int) renderPos.x, -depth / 2 + (int) renderPos.z, (byte) -116);
			heightNW = heightMap.sampleBounded((-width / 2 + (int) renderPos.x), depth / 2+ (int) renderPos.z, (byte) -55);
			heightNE = heightMap.sampleBounded(width / 2 + (int) renderPos.x, depth / 2 + (int) renderPos.z, (byte) -122);
			int macroPB = heightSW < heightSE? heightSW : heightSE;
			int macroNM = heightNW < heightNE? heightNW : heightNE;
			int microSE = heightSE < heightNE? heightSE : heightNE;
			int microSW = heightSW < heightNW? heightSW : heightNW;
			if (depth != 0) {
				int anglePitch = (int) (Math.atan2(macroPB - macroNM, depth) * 2607.5945876176133);
				anglePitch &= 0x3fff;
				if (anglePitch != 0)
					placementTransform.rotate(1.0F, 0.0F, 0.0F, TrigTables.toRadians(anglePitch));
			}
			if (0 != width) {
				int angleRoll = (int) (Math.atan2(microSW - microSE, width) * 2607.5945876176133);
				angleRoll &= 0x3fff;
				if (angleRoll != 0)
					placementTransform.rotate(0.0F, 0.0F, 1.0F, TrigTables.toRadians(-angleRoll));
			}
			int g = heightNE + heightSW;
			if (heightSE + heightNW < g)
				g = heightSE + heightNW;
			int adjustY = (g >> 1) - (int) renderPos.y;
			if (adjustY != 0) {
				placementTransform.translate(0.0F, adjustY, 0.0F);
			}
		}
		renderPos.release();
		ColorVector anchor = getState().position;
		placementTransform.translate(anchor.x, anchor.y - 10.0F, anchor.z);		
		PathChecker chk = PathChecker.obtain(true);
		animating = false;
		// extent is rebuilt from the models drawn below; tertiary's direct assignment relies on
		// this reset.
		extent = 0;
		SceneTile model = null;
		if (-721078973 * tertiaryId != -1) {
			model = ObjectTypeTable.defs.getDefinition(-721078973 * tertiaryId, -923390013).buildInstanceA(gfx, 526336, -655445561 * tertiaryOffset, null, null, 1275961345 * jitterA, 1282937833 * jitterB, -1367706105 * jitterC, -1179694219 * jitterD, 2055013997);
			if (null != model) {
				if (null == tertiaryModel)
					sharedTransform.reset();
				else
					sharedTransform.set(tertiaryModel);
				sharedTransform.multiply(placementTransform);
				model.render(sharedTransform, tiles[2], 0);
				animating |= model.hasTransparency();
				extent = model.getExtent() * 820378249;
			}
		}
		if (1023809391 * secondaryId != -1) {
			model = ObjectTypeTable.defs.getDefinition(1023809391 * secondaryId, -1098666938).buildInstanceA(gfx, 526336, -456139837 * secondaryOffset, null, null, 1275961345 * jitterA, 1282937833 * jitterB, -1367706105 * jitterC, -1179694219 * jitterD, 2041667539);
			if (null != model) {
				if (null == secondaryModel)
					sharedTransform.reset();
				else
					sharedTransform.set(secondaryModel);
				sharedTransform.multiply(placementTransform);
				model.render(sharedTransform, tiles[1], 0);
				animating |= model.hasTransparency();
				if (model.getExtent() > -151675975 * extent)
					extent = 820378249 * model.getExtent();
			}
		}
		model = ObjectTypeTable.defs.getDefinition(1350703245 * primaryId, -1403910463).buildInstanceA(gfx, 526336, -513215693 * primaryOffset, null, null, 1275961345 * jitterA, 1282937833 * jitterB, -1367706105 * jitterC, -1179694219 * jitterD, 1997223910);
		if (null != model) {
			if (null == primaryModel)
				sharedTransform.reset();
			else
				sharedTransform.set(primaryModel);
			sharedTransform.multiply(placementTransform);
			model.render(sharedTransform, tiles[0], 0);
			animating |= model.hasTransparency();
			if (model.getExtent() > -151675975 * extent)
				extent = model.getExtent() * 820378249;
		}
		return chk;
	}

	@Override
	boolean isSolid() {
		// Same flag as isLocked and isOpen.
		return animating;
	}

	void initJitter(int dummy) {
		try {
			// Before the field multipliers, A is drawn from 32..35, B from 3..4 and C from 16..18,
			// since Math.random() is below 1.0 and the cast truncates.
			jitterA = 1475502081 * (32 + (int) (Math.random() * 4.0));
			jitterB = -1548749735 * (3 + (int) (Math.random() * 2.0));
			jitterC = -1668474953 * (16 + (int) (Math.random() * 3.0));
			// Detail level 1 limits jitterD to 0..9; any other level allows 0..19.
			if (CachePersistence.preferences.detailLevel.getValue(1147949931) ==  1)
				jitterD = 1512893661 * ((int) (Math.random() * 10.0));
			else
				jitterD = 1512893661 * ((int) (Math.random() * 20.0));
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("apj.v(").append(')').toString());
		}
	}
	
	void resetJitter() {
		// Same draws as initJitter without the wrapping; calling it changes the values every later
		// draw and build passes.
		jitterA = 1475502081 * (32 + (int) (Math.random() * 4.0));
		jitterB = -1548749735 * (3 + (int) (Math.random() * 2.0));
		jitterC = -1668474953 * (16 + (int) (Math.random() * 3.0));
		if (CachePersistence.preferences.detailLevel.getValue(1147949931) ==  1)
			jitterD = 1512893661 * ((int) (Math.random() * 10.0));
		else
			jitterD = 1512893661 * ((int) (Math.random() * 20.0));
	}

	@Override
	void applyPose(Graphics2 gfx, byte dummy) {
		try {
			// Posing does nothing for this entity.
			return;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("apj.fj(").append(')').toString());
		}
	}

	@Override
	boolean isHidden() {
		return false;
	}

	@Override
	public int getTurn(int dummy) {
		try {
			// Same value as getYaw, wrapped for error reporting.
			return 45988619 * heightLevel - getRawAngle((byte) -76);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("apj.bq(").append(')').toString());
		}
	}

	@Override
	boolean isOpen(byte dummy) {
		try {
			// Reports the transparency flag from the last draw.
			return animating;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("apj.bk(").append(')').toString());
		}
	}
	
	/**
	 * Set by each draw and read by isLocked, isSolid and isOpen.
	 */
	boolean animating;
	int jitterA;
	int jitterB;
	int jitterC;
	int jitterD;
	/**
	 * Vertical offset taken from a blocking decoration or overlay, stored in multiplied form; a
	 * read value of 0 turns on terrain tilting.
	 */
	public int heightLevel;
	/**
	 * Largest model extent from the last draw, stored in multiplied form; the next draw sizes its
	 * terrain sample square from it.
	 */
	int extent;
	/**
	 * Scratch transform used by every instance for each model draw and pick.
	 */
	static ModelTransform2 sharedTransform = new ModelTransform2();
	/**
	 * A read value of -1 marks an empty slot; only secondary and tertiary are checked this way.
	 */
	public int secondaryId;
	public int primaryId;
	public int tertiaryId;
	/**
	 * Read through their multipliers and passed to buildInstanceA for the matching slot.
	 */
	public int primaryOffset;
	public int secondaryOffset;
	public int tertiaryOffset;
	/**
	 * Optional per-slot transform applied before placement; null means identity.
	 */
	public ModelTransform2 primaryModel;
	public ModelTransform2 secondaryModel;
	public ModelTransform2 tertiaryModel;

	@Override
	public Model getAnimation(Graphics2 gfx) {
		// No Model is exposed; the draw methods render directly.
		return null;
	}

	@Override
	public Model getPoseFrame(Graphics2 gfx) {
		return null;
	}

	@Override
	public Model getLocalModel(Graphics2 dummy, int indexB) {
		try {
			// Always null for any index.
			return null;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("apj.fo(").append(')').toString());
		}
	}

	@Override
	boolean isFlagged(int dummy) {
		try {
			// Never flagged.
			return false;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("apj.bn(").append(')').toString());
		}
	}

	/**
	 * No per-frame update, finish or prepare work; drawing state changes only inside the draw
	 * methods.
	 */
	@Override
	void update(Graphics2 gfx) {}

	@Override
	void finish(Graphics2 gfx) {}

	@Override
	boolean canPlace(Graphics2 gfx, int mouseX, int mouseY, byte dummy) {
		try {
			// Picking starts from the state transform with the same 10-unit lowering as drawing,
			// but without terrain tilt or height-level adjustment, so a tilted object is tested
			// against its untilted shape.
			ModelTransform2 placementTransform = gfx.createTransform();
			placementTransform.setFrom(getState());
			placementTransform.translate(0, -10, 0);
			// Models for picking are built with 131072 and zero jitter in place of the draw call's
			// 526336 and jitter values.
			SceneTile model = ObjectTypeTable.defs.getDefinition(1350703245 * primaryId, -1885182609).buildInstanceA(gfx, 131072, -513215693 * primaryOffset, null, null, 0, 0, 0, 0, 2008450300);
			if (null != model) {
				if (null == primaryModel)
					sharedTransform.reset();
				else
					sharedTransform.set(primaryModel);
				sharedTransform.multiply(placementTransform);
				// Returns on the first hit; slots are tried primary, secondary, tertiary, the
				// reverse of the draw order.
				if (model.pick(mouseX, mouseY, sharedTransform, true, 0))
					return true;
			}
			if (-1 != 1023809391 * secondaryId) {
				model = ObjectTypeTable.defs.getDefinition(1023809391 * secondaryId, -782965287).buildInstanceA(gfx, 131072, -456139837 * secondaryOffset, null, null, 0, 0, 0, 0, 1888459137);
				if (null != model) {
					if (null == secondaryModel)
						sharedTransform.reset();
					else
						sharedTransform.set(secondaryModel);
					sharedTransform.multiply(placementTransform);
					if (model.pick(mouseX, mouseY, sharedTransform, true, 0))
						return true;
				}
			}
			if (-721078973 * tertiaryId != -1) {
				model = ObjectTypeTable.defs.getDefinition(-721078973 * tertiaryId, -1869417001).buildInstanceA(gfx, 131072, -655445561 * tertiaryOffset, null, null, 0, 0, 0, 0, 2128165630);
				if (null != model) {
					if (null == tertiaryModel)
						sharedTransform.reset();
					else
						sharedTransform.set(tertiaryModel);
					sharedTransform.multiply(placementTransform);
					if (model.pick(mouseX, mouseY, sharedTransform, true, 0))
						return true;
				}
			}
			// False only when no present model contains the point.
			return false;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, new StringBuilder().append("apj.fg(").append(')').toString());
		}
	}
	
	// Tests the point against each of the up to three models in turn
	@Override
	boolean canEnter(Graphics2 gfx, int mouseX, int mouseY) {
		// Same test as canPlace without the wrapping; canExit repeats it, so all three stay in
		// step.
		ModelTransform2 placementTransform = gfx.createTransform();
		placementTransform.setFrom(getState());
		placementTransform.translate(0, -10, 0);
		SceneTile model = ObjectTypeTable.defs.getDefinition(1350703245 * primaryId, -928646643).buildInstanceA(gfx, 131072, -513215693 * primaryOffset, null, null, 0, 0, 0, 0, 1916286382);
		if (null != model) {
			if (null == primaryModel)
				sharedTransform.reset();
			else
				sharedTransform.set(primaryModel);
			sharedTransform.multiply(placementTransform);
			if (model.pick(mouseX, mouseY, sharedTransform, true, 0))
				return true;
		}
		if (-1 != 1023809391 * secondaryId) {
			model = ObjectTypeTable.defs.getDefinition(1023809391 * secondaryId, -1974585904).buildInstanceA(gfx, 131072, -456139837 * secondaryOffset, null, null, 0, 0, 0, 0, 2069530537);
			if (null != model) {
				if (null == secondaryModel)
					sharedTransform.reset();
				else
					sharedTransform.set(secondaryModel);
				sharedTransform.multiply(placementTransform);
				if (model.pick(mouseX, mouseY, sharedTransform, true, 0))
					return true;
			}
		}
		if (-721078973 * tertiaryId != -1) {
			model = ObjectTypeTable.defs.getDefinition(-721078973 * tertiaryId, -2136545976).buildInstanceA(gfx, 131072, -655445561 * tertiaryOffset, null, null, 0, 0, 0, 0, 2140386616);
			if (null != model) {
				if (null == tertiaryModel)
					sharedTransform.reset();
				else
					sharedTransform.set(tertiaryModel);
				sharedTransform.multiply(placementTransform);
				if (model.pick(mouseX, mouseY, sharedTransform, true, 0))
					return true;
			}
		}
		return false;
	}

	@Override
	boolean canExit(Graphics2 gfx, int mouseX, int mouseY) {
		// Identical to canEnter, so any point that passes one passes the other.
		ModelTransform2 placementTransform = gfx.createTransform();
		placementTransform.setFrom(getState());
		placementTransform.translate(0, -10, 0);
		SceneTile model = ObjectTypeTable.defs.getDefinition(1350703245 * primaryId, -866656699).buildInstanceA(gfx, 131072, -513215693 * primaryOffset, null, null, 0, 0, 0, 0, 1930223766);
		if (null != model) {
			if (null == primaryModel)
				sharedTransform.reset();
			else
				sharedTransform.set(primaryModel);
			sharedTransform.multiply(placementTransform);
			if (model.pick(mouseX, mouseY, sharedTransform, true, 0))
				return true;
		}
		if (-1 != 1023809391 * secondaryId) {
			model = ObjectTypeTable.defs.getDefinition(1023809391 * secondaryId, -1215286916).buildInstanceA(gfx, 131072, -456139837 * secondaryOffset, null, null, 0, 0, 0, 0, 2015476914);
			if (null != model) {
				if (null == secondaryModel)
					sharedTransform.reset();
				else
					sharedTransform.set(secondaryModel);
				sharedTransform.multiply(placementTransform);
				if (model.pick(mouseX, mouseY, sharedTransform, true, 0))
					return true;
			}
		}
		if (-721078973 * tertiaryId != -1) {
			model = ObjectTypeTable.defs.getDefinition(-721078973 * tertiaryId, -1242655673).buildInstanceA(gfx, 131072, -655445561 * tertiaryOffset, null, null, 0, 0, 0, 0, 1981367557);
			if (null != model) {
				if (null == tertiaryModel)
					sharedTransform.reset();
				else
					sharedTransform.set(tertiaryModel);
				sharedTransform.multiply(placementTransform);
				if (model.pick(mouseX, mouseY, sharedTransform, true, 0))
					return true;
			}
		}
		return false;
	}

	/**
	 * Nothing to prepare ahead of drawing.
	 */
	@Override
	void prepare(Graphics2 gfx) {}
}
