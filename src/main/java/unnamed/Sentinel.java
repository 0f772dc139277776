/*
 * Groups static helpers that act on shared client state. FIRST and SECOND are two distinct
 * instances of the class itself, and allTypes returns a new array of twelve TileKind constants in
 * fixed order. Two script operations read operands from a ScriptState's stacks and push a result
 * back. The scene helpers fill every tile flag on all four levels, sample a value at fine
 * coordinates, and update a LocationObject by spawning it or applying a tile effect before
 * unlinking it. Each method rewraps a RuntimeException with a short tag via
 * SegmentState.wrapException.
 */
package unnamed;

public class Sentinel
{
	static final Sentinel FIRST = new Sentinel();
	static final Sentinel SECOND = new Sentinel();
	
	Sentinel()
	{
		try
		{
			
		}
		catch(RuntimeException e)
		{
			throw SegmentState.wrapException(e, "y.<init>(" + ')');
		}
	}
	
	static TileKind[] allTypes(int zero)
	{
		try
		{
			return new TileKind[] { TileKind.TYPE_ZERO, TileKind.TYPE_ONE, TileKind.TYPE_TWO, TileKind.TYPE_THREE, TileKind.TYPE_FOUR, TileKind.TYPE_FIVE, TileKind.TYPE_SIX, TileKind.TYPE_SEVEN, TileKind.TYPE_EIGHT, TileKind.TYPE_NINE, TileKind.TYPE_TEN, TileKind.TYPE_ELEVEN };
		}
		catch(RuntimeException e)
		{
			throw SegmentState.wrapException(e, "y.v(" + ')');
		}
	}

	static final void opArrayLength(ScriptState state, short dummy)
	{
		try
		{
			int id = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
			// Pops an int id and a string key; an id of -1 is rejected by throwing.
			String key = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
			if(-1 != id)
			{
				ConfigEntry node = DataLookup.worldStore.getEntry(id, (byte) -66);

				// Only entries whose secondChar is 's' are accepted; any other throws, and the
				// catch tags it with y.xp.
				if(node.secondChar != 's')
				{
					throw new RuntimeException();
				}
				else
				{
					int[] indices = node.getIndices(key, 1472035077);
					int count = 0;

					// A null index array from getIndices counts as 0 rather than failing.
					if(null != indices)
					{
						count = indices.length;
					}

					state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = count;
				}
			}
			else
			{
				throw new RuntimeException();
			}
		}
		catch(RuntimeException e)
		{
			throw SegmentState.wrapException(e, "y.xp(" + ')');
		}
	}

	static final void opPlayerFlag(ScriptState state, int dummy)
	{
		try
		{
			// The cast throws ClassCastException if the target is not a Player, which the catch
			// rewraps.
			state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = ((Player)state.target).getFullName(true, (byte) -102);
		}
		catch(RuntimeException e)
		{
			throw SegmentState.wrapException(e, "y.auv(" + ')');
		}
	}
	
	static final void fillTileFlags(byte flags, int zero) {
		try{ 
			byte[][][] tiles = client.scene.getTileData(1650141658);
			// Tile data is created on first use as 4 levels by sizeX by height and stored back on
			// the scene before filling.
			if(null == tiles) {
				tiles=new byte[4][client.scene.getSizeX((byte) 107)][client.scene.getHeight((byte) 0)];
				client.scene.setTileData(tiles, (byte) 82);
			}
	
			// Every entry on all four levels gets the same flags byte.
			for(int level=0; level<4; ++level) {
				for(int x=0; x<client.scene.getSizeX((byte) 2); ++x) {
					for(int y=0; y<client.scene.getHeight((byte) 0); ++y) {
						tiles[level][x][y]=flags;
					}
				}
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e, "y.hu(" + ')');
		}
	}
	
	public static final int getTileValue(int x, int y, int level, int dummy) {
		try {
			if(client.scene.getScene(-1676179084)==null) {
				return 0;
			} else {
				// Shifting by 9 turns fine coordinates into tile indices at 512 units per tile: x
				// = 1030 gives tile 2.
				int tileX=x>>9;
				int tileY=y>>9;
				// Out-of-bounds tiles give 0. When level is below 3 and bit 2 of tileFlags[1] is
				// set for the tile, the sample comes from the level above, so level 0 with that
				// bit reads levels[1].
				return tileX>=0 && tileY>=0 && tileX<=client.scene.getSizeX((byte) 5)-1 && tileY<=client.scene.getHeight((byte) 0)-1?((level < 3 && (client.scene.getTileFlags(-1427326704).tileFlags[1][tileX][tileY]&2) != 0)?client.scene.getScene(-1515923390).levels[level+1].sampleBounded(x,y, (byte) -87):client.scene.getScene(-1515923390).levels[level].sampleBounded(x,y, (byte) -87)):0;
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"y.iq(" + ')');
		}
	}
	
	static final void updateMovement(LocationObject unit, boolean skipProjectile, int dummy) {
		try {
			boolean move=false;
	
			// Expired objects move when their current id is negative or its definition has the
			// flag; they are spawned with their current values, or get a tile effect with no owner
			// when skipProjectile is set, and are then unlinked.
			if(unit.expired) {
				if(unit.currentId*-502136487<0 || ArrayUtil.hasDefinitionFlag(client.scene.getDefinitions(-367216482),unit.currentId*-502136487,unit.currentData*1327594365,-1717417454)) {
					move=true;
				}
	
				if(move) {
					if(!skipProjectile) {
						LocationObject.spawnObject(unit.plane*-1011679273,unit.type*-2136686045,unit.tileX*1195946883,unit.tileY*1690333235,unit.currentId*-502136487,unit.orientation*-918679805,unit.currentData*1327594365,-1,0);
					} else {
						ScriptOps3.applyTileEffect(unit.plane*-1011679273,unit.type*-2136686045,unit.tileX*1195946883,1690333235*unit.tileY,null,-1175447813);
					}
	
					unit.unlink(-595587098);
				}
			} else if(unit.pending && 1195946883* unit.tileX>=1 && 1690333235* unit.tileY>=1 && unit.tileX *1195946883<= client.scene.getSizeX((byte) 35) - 2 && 1690333235* unit.tileY<= client.scene.getHeight((byte) 0) - 2) {
				if(2034066805* unit.targetId<0 || ArrayUtil.hasDefinitionFlag(client.scene.getDefinitions(-469460695),unit.targetId*2034066805,-1777173695* unit.data,742316811)) {
					move=true;
				}
	
				if(move) {
					if(!skipProjectile) {
						LocationObject.spawnObject(-1011679273* unit.plane,-2136686045* unit.type,unit.tileX *1195946883,unit.tileY*1690333235,unit.targetId*2034066805, 63444251 * unit.targetOrientation,-1777173695* unit.data,-1,0);
					} else {
						ScriptOps3.applyTileEffect(-1011679273 * unit.plane, -2136686045 * unit.type, unit.tileX * 1195946883, 1690333235 * unit.tileY, unit.owner, 223591376);
					}
	
					// pending is cleared after one move, so later calls skip this branch for the
					// object.
					unit.pending = false;
					// Without skipProjectile the object is unlinked once current and target agree:
					// either both ids are -1, or id, orientation and data all match.
					if(!skipProjectile && unit.currentId *-502136487== 2034066805* unit.targetId && -502136487 * unit.currentId == -1) {
						unit.unlink(-595587098);
					} else if(!skipProjectile && -502136487 * unit.currentId == 2034066805 * unit.targetId && -918679805 * unit.orientation == 63444251 * unit.targetOrientation && 1327594365 * unit.currentData == -1777173695 * unit.data) {
						unit.unlink(-595587098);
					}
				}
			}
		} catch(RuntimeException e) {
			throw SegmentState.wrapException(e,"y.e(" + ')');
		}
	}
	
	static final int extractBits(int val, byte dummy)
	{
		try
		{
			// Shift binds tighter than &, so this yields bits 11 to 17 of val, in 0..127: 22528 >>
			// 11 = 11.
			return 127 & val >> 11;
		}
		catch(RuntimeException e)
		{
			throw SegmentState.wrapException(e, "y.a(" + ')');
		}
	
	}
}
