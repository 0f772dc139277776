/*
 * Holds a grid of ints indexed values[x][y] with cells a power-of-two tile apart, and reads it as
 * direct cells, edge-clamped cells, or fixed-point bilinear samples where the low tileShift bits
 * of a coordinate are the position inside a tile. Clamped samplers pin out-of-range points to the
 * edge, while bounded samplers return 0 for them. Drawing, marking and layer work is abstract,
 * left to subclasses. Static script handlers pop operands from a ScriptState int stack and may
 * push a result. Methods with a try block rethrow any RuntimeException through
 * SegmentState.wrapException with a short label.
 */
package unnamed;

public abstract class InterpolatedGrid {

	/**
	 * Each read of width, height, tileSize and tileShift multiplies the field by one fixed
	 * constant for that field, and the constructor stores each field times another constant, so
	 * new code must reuse the same constant as the existing reads.
	 */
	public final int tileSize;
	public final int height;
	public final int width;
	public final int tileShift;
	/**
	 * The constructor's array is kept by reference, not copied, so later writes by its owner show
	 * up in every read; the first index is x, the second is y.
	 */
	public final int[][] values;

	/**
	 * Reads cell [x][y] with no clamping; an out-of-range index throws and is rethrown wrapped.
	 */
	public final int getValue(int x, int y, int z) {
		try {
			return this.values[x][y];
		} catch (RuntimeException runtime) {
			throw SegmentState.wrapException(runtime,"cl.k(" + ')');
		}
	}

	public abstract void setCell(int x, int y, int value);

	public abstract void drawTile(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, Location location, boolean flag);

	public abstract void begin();

	public abstract void end();

	public abstract void markRegion(int x, int y, int z, boolean[][] region, boolean flag, int value);

	public final int getClamped(int x, int y) {
		// Clamps each coordinate into the grid first, so x = -5 reads column 0 and an x past the
		// edge reads the last column.
		return this.values[Math.min(width * 845687023 - 1, Math.max(0, x))][Math.min(-920722041 * height - 1, Math.max(0, y))];
	}

	public abstract void drawTileLit(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, Location location, boolean flag);

	// Fixed-point bilinear interpolation; cells outside the grid are clamped to its edge.
	public final int sampleBilinear(int x, int y, int z) {
		try {
			// The right shift turns a fine coordinate into a cell: with a shift of 7, x = 300
			// gives cell 2. The shift is arithmetic, so a negative x gives a negative cell, which
			// the clamp raises to 0.
			int cellX = x >> tileShift * 2028762003;
			int cellY = y >> tileShift * 2028762003;
			int x0 = Math.min(width * 845687023 - 1, Math.max(0, cellX));
			int y0 = Math.min(-920722041 * height - 1, Math.max(0, cellY));
			// The neighbour is clamped as well, so on the last column or row x1 equals x0 and the
			// sample there is just the edge value.
			int x1 = Math.min(width * 845687023 - 1, x0 + 1);
			int y1 = Math.min(-920722041 * height - 1, 1 + y0);
			// The mask keeps the position inside the tile: with tile 128 the mask is 127, so x =
			// 300 gives fracX = 44 as the right cell's weight, and the left cell gets 128 - 44 =
			// 84.
			int fracX = x & tileSize * 1113529609 - 1;
			int fracY = y & tileSize * 1113529609 - 1;
			// Blends row y0 and shifts back to cell scale, so in the example top = (44 * v[x1][y0]
			// + 84 * v[x0][y0]) >> 7.
			int top = (fracX * values[x1][y0] + values[x0][y0] * (1113529609 * tileSize - fracX) >> 2028762003 * tileShift);
			// Blends row y1 the same way, then blends it with top by fracY; each product is a cell
			// value times up to the tile size, so large values can overflow int.
			return (fracY * (values[x0][y1] * (tileSize * 1113529609 - fracX) + fracX * values[x1][y1] >> tileShift * 2028762003) + top * (1113529609 * tileSize - fracY) >> 2028762003 * tileShift);
		} catch (RuntimeException runtime) {
			throw SegmentState.wrapException(runtime,"cl.b(" + ')');
		}
	}
	
	public abstract void shadeSpan(ActorMovement movement, int[] colors);

	public abstract void onStart();

	public final int getClampedChecked(int x, int y, byte guard) {
		try {
			return this.values[Math.min(width * 845687023 - 1, Math.max(0, x))][Math.min(-920722041 * height - 1, Math.max(0, y))];
		} catch (RuntimeException runtime) {
			throw SegmentState.wrapException(runtime,"cl.j(" + ')');
		}
	}

	public abstract AbstractSlotBase getLayer(int x, int y, AbstractSlotBase base);

	public abstract void drawLayer(AbstractSlotBase base, int x, int y, int w, int h, boolean flag);

	public abstract void drawTileShaded(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, Location location, boolean flag);

	public abstract void drawLayerA(AbstractSlotBase base, int x, int y, int w, int h, boolean flag);

	public abstract AbstractSlotBase getLayerAlt(int x, int y, AbstractSlotBase base);

	public abstract void setCellB(int x, int y, int value);

	public abstract void markRegionAlt(int x, int y, int z, boolean[][] region, boolean flag, int value);

	// Fixed-point bilinear interpolation; returns 0 when the point lies outside the grid.
	public final int sampleBounded(int x, int y, byte guard) {
		try {
			int cellX = x >> 2028762003 * tileShift;
			int cellY = y >> 2028762003 * tileShift;
			// Only points whose cell lies within the grid are sampled; any other point, every
			// negative coordinate included, returns 0.
			if (cellX >= 0 && cellY >= 0 && cellX <= width * 845687023 - 1 && cellY <= -920722041 * height - 1) {
				int fracX = x & tileSize * 1113529609 - 1;
				int fracY = y & tileSize * 1113529609 - 1;
				// Same fixed-point blend as sampleBilinear, but it indexes cellX + 1 and cellY + 1
				// directly rather than clamping them.
				int top = (fracX * values[cellX + 1][cellY] + (1113529609 * tileSize - fracX) * values[cellX][cellY] >> 2028762003 * tileShift);
				return (fracY * (values[cellX][cellY + 1] * (tileSize * 1113529609 - fracX) + values[cellX + 1][cellY + 1] * fracX >> tileShift * 2028762003) + top * (1113529609 * tileSize - fracY) >> 2028762003 * tileShift);
			}
			return 0;
		} catch (RuntimeException runtime) {
			throw SegmentState.wrapException(runtime,"cl.y(" + ')');
		}
	}

	public abstract void setCellC(int x, int y, int value);

	public abstract void drawTileMasked(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, Location location, boolean flag);

	public abstract void shadeSpanAlt(ActorMovement movement, int[] colors);

	public abstract void drawTileBlend(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, Location location, boolean flag);

	public abstract void drawLayerB(AbstractSlotBase base, int x, int y, int w, int h, boolean flag);

	public abstract void setLevel(int x, int y, int level);

	public abstract void drawTileEdge(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, Location location, boolean flag);

	/**
	 * Same steps as sampleBounded, but without the wrapping, so an index failure throws unwrapped.
	 */
	public final int sampleBoundedA(int x, int y) {
		int cellX = x >> 2028762003 * tileShift;
		int cellY = y >> 2028762003 * tileShift;
		if (cellX >= 0 && cellY >= 0 && cellX <= width * 845687023 - 1 && cellY <= -920722041 * height - 1) {
			int fracX = x & tileSize * 1113529609 - 1;
			int fracY = y & tileSize * 1113529609 - 1;
			int top = (fracX * values[cellX + 1][cellY] + (1113529609 * tileSize - fracX) * values[cellX][cellY] >> 2028762003 * tileShift);
			return (fracY * (values[cellX][cellY + 1] * (tileSize * 1113529609 - fracX) + values[cellX + 1][cellY + 1] * fracX >> tileShift * 2028762003) + top * (1113529609 * tileSize - fracY) >> 2028762003 * tileShift);
		}
		return 0;
	}

	public abstract void onStop();

	/**
	 * Same as sampleBilinear without the exception wrapping.
	 */
	public final int sampleClampedA(int x, int y) {
		int cellX = x >> tileShift * 2028762003;
		int cellY = y >> tileShift * 2028762003;
		int x0 = Math.min(width * 845687023 - 1, Math.max(0, cellX));
		int y0 = Math.min(-920722041 * height - 1, Math.max(0, cellY));
		int x1 = Math.min(width * 845687023 - 1, x0 + 1);
		int y1 = Math.min(-920722041 * height - 1, 1 + y0);
		int fracX = x & tileSize * 1113529609 - 1;
		int fracY = y & tileSize * 1113529609 - 1;
		int top = (fracX * values[x1][y0] + values[x0][y0] * (1113529609 * tileSize - fracX) >> 2028762003 * tileShift);
		return (fracY * (values[x0][y1] * (tileSize * 1113529609 - fracX) + fracX * values[x1][y1] >> tileShift * 2028762003) + top * (1113529609 * tileSize - fracY) >> 2028762003 * tileShift);
	}

	public abstract void markRegionFlag(int x, int y, int z, boolean[][] region, boolean flag, int value);

	public abstract void markAreaA(int x, int y, int z, int w, int h, int d, int e, boolean[][] region);

	public abstract void markAreaB(int x, int y, int z, int w, int h, int d, int e, boolean[][] region);

	public abstract void markAreaC(int x, int y, int z, int w, int h, int d, int e, boolean[][] region);

	public abstract AbstractSlotBase getLayerSub(int x, int y, AbstractSlotBase base);

	/**
	 * Same bounded sample as sampleBoundedA.
	 */
	public final int sampleBoundedC(int x, int y) {
		int cellX = x >> 2028762003 * tileShift;
		int cellY = y >> 2028762003 * tileShift;
		if (cellX >= 0 && cellY >= 0 && cellX <= width * 845687023 - 1 && cellY <= -920722041 * height - 1) {
			int fracX = x & tileSize * 1113529609 - 1;
			int fracY = y & tileSize * 1113529609 - 1;
			int top = (fracX * values[cellX + 1][cellY] + (1113529609 * tileSize - fracX) * values[cellX][cellY] >> 2028762003 * tileShift);
			return (fracY * (values[cellX][cellY + 1] * (tileSize * 1113529609 - fracX) + values[cellX + 1][cellY + 1] * fracX >> tileShift * 2028762003) + top * (1113529609 * tileSize - fracY) >> 2028762003 * tileShift);
		}
		return 0;
	}

	public abstract AbstractSlotBase getLayerCopy(int x, int y, AbstractSlotBase base);

	public abstract void drawLayerE(AbstractSlotBase base, int x, int y, int w, int h, boolean flag);

	public abstract boolean drawLayerChecked(AbstractSlotBase base, int x, int y, int w, int h, boolean flag);

	public abstract void shadeSpanBatch(ActorMovement movement, int[] colors);

	public abstract void release();

	public abstract void drawLayerF(AbstractSlotBase base, int x, int y, int w, int h, boolean flag);

	public abstract void shadeSpanFast(ActorMovement movement, int[] colors);

	public abstract void drawTileOverlay(int x, int y, int[] a, int[] b, int[] c, int[] d, int[] e, int[] f, int[] g, int[] h, int[] i, int[] j, int[] k, Location location, boolean flag);

	/**
	 * Identical to sampleClampedA.
	 */
	public final int sampleClampedB(int x, int y) {
		int cellX = x >> tileShift * 2028762003;
		int cellY = y >> tileShift * 2028762003;
		int x0 = Math.min(width * 845687023 - 1, Math.max(0, cellX));
		int y0 = Math.min(-920722041 * height - 1, Math.max(0, cellY));
		int x1 = Math.min(width * 845687023 - 1, x0 + 1);
		int y1 = Math.min(-920722041 * height - 1, 1 + y0);
		int fracX = x & tileSize * 1113529609 - 1;
		int fracY = y & tileSize * 1113529609 - 1;
		int top = (fracX * values[x1][y0] + values[x0][y0] * (1113529609 * tileSize - fracX) >> 2028762003 * tileShift);
		return (fracY * (values[x0][y1] * (tileSize * 1113529609 - fracX) + fracX * values[x1][y1] >> tileShift * 2028762003) + top * (1113529609 * tileSize - fracY) >> 2028762003 * tileShift);
	}

	/**
	 * Same clamped read as getClamped, without any wrapping.
	 */
	public final int getClampedRaw(int x, int y) {
		return this.values[Math.min(width * 845687023 - 1, Math.max(0, x))][Math.min(-920722041 * height - 1, Math.max(0, y))];
	}

	public final int getClampedCopy(int x, int y) {
		return this.values[Math.min(width * 845687023 - 1, Math.max(0, x))][Math.min(-920722041 * height - 1, Math.max(0, y))];
	}

	public abstract void markArea(int x, int y, int z, int w, int h, int d, int e, boolean[][] region);

	// Script handlers: each pops its operands from the script's int stack.
	static final void applyFlag(NpcDefinition def, ModelList models, ScriptState state, byte guard) {
		try {
			// Pops the top int; only exactly 1 counts as true, so 2 or -1 both clear the flag.
			boolean bool = state.intStack[(state.intStackSize-=1649055365) * 2086400589] == 1;
			// invalidate runs only when the flag actually changes.
			if (def.hasAlpha != bool) {
				def.hasAlpha = bool;
				PlayerMover.invalidate(def, 999091248);
			}
			// When childIndex's scaled value is -1 and models is not writable, a request is made
			// with def.hashSaltA's scaled value and the handler returns.
			if (-1 == 1853260671 * def.childIndex && !models.writable) {
				ModelRequests.request(def.hashSaltA * -1462015615, -2016766518);
				return;
			}
		} catch (RuntimeException runtime) {
			throw SegmentState.wrapException(runtime,"cl.bv(" + ')');
		}
	}

	static final void storeInt(NpcDefinition def, ModelList models, ScriptState state, byte guard) {
		try {
			// Pops one int and stores it, times a constant, in def.heightScale; nothing is pushed.
			def.heightScale = state.intStack[(state.intStackSize-=1649055365) * 2086400589] * 982677221;
		} catch (RuntimeException runtime) {
			throw SegmentState.wrapException(runtime,"cl.ip(" + ')');
		}
	}

	static final void pushField(ScriptState state, byte guard) {
		try {
			// Pops an id, resolves it and pushes that definition's contourLevel, leaving stack
			// depth unchanged; a null result would throw on the read and be rethrown wrapped.
			NpcDefinition def = AbstractEngine.resolve(state.intStack[(state.intStackSize-=1649055365) * 2086400589], -1523474300);
			// The push raises the size first, then writes one slot below it, which is the slot the
			// pop freed.
			state.intStack[(state.intStackSize+=1649055365) * 2086400589 - 1] = def.contourLevel * -489083333;
		} catch (RuntimeException runtime) {
			throw SegmentState.wrapException(runtime,"cl.rx(" + ')');
		}
	}

	static final void popStack(ScriptState state, int guard) {
		try {
			// Drops the top int without reading it.
			state.intStackSize-=1649055365;
		} catch (RuntimeException runtime) {
			throw SegmentState.wrapException(runtime,"cl.awi(" + ')');
		}
	}

	static final void pushCharCheck(ScriptState state, byte guard) {
		try {
			// The popped int is cast to char, keeping its low 16 bits, before acceptsChar tests
			// it; the result is pushed as 1 or 0.
			int i = state.intStack[(state.intStackSize-=1649055365) * 2086400589];
			state.intStack[(state.intStackSize+=1649055365) * 2086400589 - 1] = SyncBase.acceptsChar((char)i, (byte)-120) ? 1 : 0;
		} catch (RuntimeException runtime) {
			throw SegmentState.wrapException(runtime,"cl.acn(" + ')');
		}
	}

	static final void runLayout(ScriptState state, byte guard) {
		try {
			// useSecondary picks which frame's location and region are passed on, along with the
			// state itself.
			WorldSelector frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			QueuedEventSink.setPathFromStack(frame.location, frame.region, state, 375688666);
		} catch (RuntimeException runtime) {
			throw SegmentState.wrapException(runtime,"cl.lc(" + ')');
		}
	}

	InterpolatedGrid(int w, int h, int tile, int[][] vals)  {
		try {
			width=w*-1274018289;
			height=h*-118894537;
			// tileShift is log2 of the tile size
			int i=0;
			// Counts halvings, so i is floor(log2(tile)): 128 gives 7, 100 gives 6, and 1 or less
			// gives 0.
			for (;tile>1;tile>>=1) i++;
			// Rebuilt as 1 << i, a tile that is not a power of two is rounded down, so 100 becomes
			// 64, which the samplers' masks require.
			tileSize=1860796729*(1 << i);
			tileShift=i*1331798683;
			values=vals;
		} catch (RuntimeException runtime) {
			throw SegmentState.wrapException(runtime,"cl.<init>(" + ')');
		}
		
	}

	public abstract void drawLayerD(AbstractSlotBase base, int x, int y, int w, int h, boolean flag);

	public abstract void drawLayerG(AbstractSlotBase base, int x, int y, int w, int h, boolean flag);

	/**
	 * Same bounded sample as sampleBoundedA.
	 */
	public final int sampleBoundedD(int x, int y) {
		int cellX = x >> 2028762003 * tileShift;
		int cellY = y >> 2028762003 * tileShift;
		if (cellX >= 0 && cellY >= 0 && cellX <= width * 845687023 - 1 && cellY <= -920722041 * height - 1) {
			int fracX = x & tileSize * 1113529609 - 1;
			int fracY = y & tileSize * 1113529609 - 1;
			int top = (fracX * values[cellX + 1][cellY] + (1113529609 * tileSize - fracX) * values[cellX][cellY] >> 2028762003 * tileShift);
			return (fracY * (values[cellX][cellY + 1] * (tileSize * 1113529609 - fracX) + values[cellX + 1][cellY + 1] * fracX >> tileShift * 2028762003) + top * (1113529609 * tileSize - fracY) >> 2028762003 * tileShift);
		}
		return 0;
	}

	public abstract void drawLayerC(AbstractSlotBase base, int x, int y, int w, int h, boolean flag);

	public abstract void setCellD(int x, int y, int value);

	public abstract boolean drawLayerH(AbstractSlotBase base, int x, int y, int w, int h, boolean flag);

}
