/*
 * Represents a scene node fixed at one tile, which answers every tile query from the world's grids
 * using its own position. The x and z of the position are cast to int and shifted right by the
 * world's tile shift, taken through a constant multiplier, to get tile coordinates. These
 * coordinates feed three lookups: getTileObjects, whose results are cached in a four-slot array
 * until the dirty flag is set again; the blockers' flag test, using the node's mode and raw angle;
 * and the blockedGrid, after the world's offsets are applied. Linking, clearing, resetting,
 * copying and state changes always throw IllegalStateException.
 */
package unnamed;

public abstract class BlockedTileEntity extends SceneNode {

	/**
	 * Number of valid entries in cachedResults. It is written as the getTileObjects result times
	 * -1491939767 and read back times 2113307641, so any other writer must use the same factor.
	 */
	int cachedCount;

	/**
	 * Holds four slots; getTileObjects fills it for the current tile, and the count methods copy
	 * its entries out.
	 */
	ActorMovement[] cachedResults;

	protected short height;

	protected short width;

	@Override
	int getObjectCount(ActorMovement[] out) {
		if (this.dirty) {
			ColorVector pos = this.getState().position;
			this.cachedCount = this.getTileObjects(
					(int) pos.x >> -740412293 * this.world.tileShift,
					(int) pos.z >> -740412293 * this.world.tileShift,
					this.cachedResults,
					-1449917975) * -1491939767;
			this.dirty = false;
		}

		for (int i = 0; i < 2113307641 * this.cachedCount; i++) {
			out[i] = this.cachedResults[i];
		}

		return 2113307641 * this.cachedCount;
	}

	@Override
	int collectItems(ActorMovement[] out, int dummy) {
		try {
			if (this.dirty) {
				ColorVector pos = this.getState().position;
				this.cachedCount = this.getTileObjects(
						(int) pos.x >> -740412293 * this.world.tileShift,
						(int) pos.z >> -740412293 * this.world.tileShift,
						this.cachedResults,
						-1831005745) * -1491939767;
				this.dirty = false;
			}

			for (int i = 0; i < 2113307641 * this.cachedCount; i++) {
				out[i] = this.cachedResults[i];
			}

			return 2113307641 * this.cachedCount;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "ana.gg(" + ')');
		}
	}

	@Override
	boolean canStep(Graphics2 playerTile, int dummy) {
		try {
			ColorVector pos = this.getState().position;
			return this.world.blockers.testFlags(
					this.mode,
					(int) pos.x >> -740412293 * this.world.tileShift,
					(int) pos.z >> -740412293 * this.world.tileShift,
					this.getRawAngle((byte) -58));
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "ana.gn(" + ')');
		}
	}

	@Override
	boolean isAnimating(int dummy) {
		try {
			ColorVector pos = this.getState().position;
			return this.world.blockedGrid[
					((int) pos.x >> this.world.tileShift * -740412293) - -862902181 * this.world.offsetX
							+ this.world.offsetBase * 1126097487]
					[((int) pos.z >> this.world.tileShift * -740412293) - this.world.offsetZ * -833368035
							+ 1126097487 * this.world.offsetBase];
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "ana.gf(" + ')');
		}
	}

	@Override
	boolean isOnline() {
		ColorVector pos = this.getState().position;
		return this.world.blockedGrid[
				((int) pos.x >> this.world.tileShift * -740412293) - -862902181 * this.world.offsetX
						+ this.world.offsetBase * 1126097487]
				[((int) pos.z >> this.world.tileShift * -740412293) - this.world.offsetZ * -833368035
						+ 1126097487 * this.world.offsetBase];
	}

	@Override
	final void copyTo(Graphics2 target, SceneNode other, int first, int second, int third, boolean enabled,
			int dummy) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "ana.fv(" + ')');
		}
	}

	@Override
	boolean isBlocked(Graphics2 playerTile) {
		ColorVector pos = this.getState().position;
		return this.world.blockers.testFlags(this.mode,
				(int) pos.x >> -740412293 * this.world.tileShift,
				(int) pos.z >> -740412293 * this.world.tileShift,
				this.getRawAngle((byte) -92));
	}

	@Override
	final void attachTo(Graphics2 target, SceneNode other, int first, int second, int third, boolean enabled) {
		throw new IllegalStateException();
	}

	@Override
	final void clearLinks() {
		throw new IllegalStateException();
	}

	@Override
	final void clearAll() {
		throw new IllegalStateException();
	}

	@Override
	final void reset() {
		throw new IllegalStateException();
	}

	@Override
	final boolean isDead() {
		return false;
	}

	@Override
	final boolean isRunnable(byte dummy) {
		try {
			return false;
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "ana.fz(" + ')');
		}
	}

	@Override
	int getItemCount(ActorMovement[] out) {
		if (this.dirty) {
			ColorVector pos = this.getState().position;
			this.cachedCount = this.getTileObjects((int) pos.x >> this.world.tileShift * -740412293,
					(int) pos.z >> this.world.tileShift * -740412293, this.cachedResults, -756714782) * -1491939767;
			this.dirty = false;
		}

		for (int i = 0; i < this.cachedCount * 2113307641; i++) {
			out[i] = this.cachedResults[i];
		}

		return this.cachedCount * 2113307641;
	}

	@Override
	final void setState(byte dummy) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "ana.ff(" + ')');
		}
	}

	@Override
	boolean isBusy() {
		ColorVector pos = this.getState().position;
		return this.world.blockedGrid[
				((int) pos.x >> this.world.tileShift * -740412293) - -862902181 * this.world.offsetX
						+ this.world.offsetBase * 1126097487]
				[((int) pos.z >> this.world.tileShift * -740412293) - this.world.offsetZ * -833368035
						+ 1126097487 * this.world.offsetBase];
	}

	@Override
	boolean isMoving() {
		ColorVector pos = this.getState().position;
		return this.world.blockedGrid[
				((int) pos.x >> this.world.tileShift * -740412293) - -862902181 * this.world.offsetX
						+ this.world.offsetBase * 1126097487]
				[((int) pos.z >> this.world.tileShift * -740412293) - this.world.offsetZ * -833368035
						+ 1126097487 * this.world.offsetBase];
	}

	@Override
	boolean isWaiting() {
		ColorVector pos = this.getState().position;
		return this.world.blockedGrid[
				((int) pos.x >> this.world.tileShift * -740412293) - -862902181 * this.world.offsetX
						+ this.world.offsetBase * 1126097487]
				[((int) pos.z >> this.world.tileShift * -740412293) - this.world.offsetZ * -833368035
						+ 1126097487 * this.world.offsetBase];
	}

	@Override
	int getLayerCount(ActorMovement[] out) {
		if (this.dirty) {
			ColorVector pos = this.getState().position;
			this.cachedCount = this.getTileObjects(
					(int) pos.x >> -740412293 * this.world.tileShift,
					(int) pos.z >> -740412293 * this.world.tileShift,
					this.cachedResults,
					-1965291370) * -1491939767;
			this.dirty = false;
		}

		for (int i = 0; i < this.cachedCount * 2113307641; ++i) {
			out[i] = this.cachedResults[i];
		}

		return this.cachedCount * 2113307641;
	}

	@Override
	boolean isOccupied(Graphics2 playerTile) {
		ColorVector pos = this.getState().position;
		return this.world.blockers.testFlags(this.mode,
				(int) pos.x >> -740412293 * this.world.tileShift,
				(int) pos.z >> -740412293 * this.world.tileShift,
				this.getRawAngle((byte) -23));
	}

	@Override
	int countTileObjects(ActorMovement[] out) {
		if (this.dirty) {
			ColorVector pos = this.getState().position;
			this.cachedCount = this.getTileObjects((int) pos.x >> -740412293 * this.world.tileShift,
					(int) pos.z >> -740412293 * this.world.tileShift, this.cachedResults, -1281946603)
					* -1491939767;
			this.dirty = false;
		}

		for (int i = 0; i < 2113307641 * this.cachedCount; ++i) {
			out[i] = this.cachedResults[i];
		}

		return this.cachedCount * 2113307641;
	}

	/**
	 * Narrows plane and mode to byte and height and width to short, so out-of-range values wrap;
	 * for example, a mode of 300 is stored as 44. The cache starts empty with four slots, and the
	 * position is built from x, y and z.
	 */
	BlockedTileEntity(SceneData world, int x, int y, int z, int plane, int mode, int height, int width) {
		super(world);
		try {
			this.cachedCount = 0;
			this.cachedResults = new ActorMovement[4];
			this.plane = (byte) plane;
			this.mode = (byte) mode;
			this.height = (short) height;
			this.width = (short) width;
			this.setPosition(new ColorVector(x, y, z));

			for (int i = 0; i < 4; ++i) {
				this.cachedResults[i] = null;
			}
		} catch (RuntimeException error) {
			throw SegmentState.wrapException(error, "ana.<init>(" + ')');
		}
	}

}
