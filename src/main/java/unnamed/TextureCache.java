/*
 * Caches Texture objects keyed by a value derived from state.flags. loadSprite and its twins
 * return a cached texture on a hit. On a miss they ask canLoad whether the loader's data is ready
 * and return null if not, otherwise building the texture from one of three pixel paths chosen by
 * detail level, float support and the state's type and format. Each new texture gets wrapping from
 * flipX and mode and is stored at a cost of size * size. The trim methods expire aged entries and
 * the clear methods empty the table.
 */
package unnamed;

public class TextureCache {
	
	/**
	 * Shared by every load, trim and clear method; each stored texture is charged size * size.
	 */
	final CacheTable cache=new CacheTable(6291456, 256);
	final LightingSource loader;
	final RenderContext context;
	
	// Returns the cached texture, or builds it once its data is ready; null while it is not.
	Texture loadSprite(ClientState state, int size) {
		// A hit returns at once, before canLoad or any size handling runs.
		Texture sprite=(Texture) cache.lookup(state.flags*1149438545);
	    if (sprite!=null) return sprite;
	    // null means the data for this key and size is not ready; nothing is cached, so a later
	    // call tries again.
	    if (!canLoad(state, size)) return null;
	    // Size -1 means the state's own texture size; canLoad applies the same rule, so both check
	    // the same dimensions.
	    if (size==-1) size=state.textureSize*1258448799;
	    int[] bgra;
	    // The float path is taken only with high detail on and float textures supported; it pairs
	    // with the TWO check in canLoad.
	    if (state.highDetail && context.supportsFloatTextures())  {
	    	float[] argb=loader.sampleTint(state.flags*1149438545, 0.7f, size, size, false, (byte)32);
    		sprite=new Texture(context, 3553, TextureTarget.DEFAULT, ScriptRunner.FLOAT, size, size, state.tiled!=0, argb, TextureTarget.DEFAULT);
	    } else {
	    	// A LOW type with a supported format uses ambient data, matching the ZERO check, and
	    	// any other case uses mixed data, matching the ONE check. A branch changed here must
	    	// change in canLoad too, or readiness is checked for data that is not then sampled.
	    	if (state.type==ModeType3.LOW && TextureFormats.isSupported(state.flagged, -822911552)) {
	    		bgra=loader.sampleAmbient(state.flags*1149438545, 0.7f, size, size, true, (byte)0);
	    	} else{
	    		bgra=loader.sampleMixed(state.flags*1149438545, 0.7f, size, size, false, 265205787);
	    	}
	    	sprite=new Texture(context, 3553, size, size, state.tiled!=0, bgra, 0, 0, false);
	    }
	    // Wrapping is set before caching, so cached hits already carry it.
	    sprite.setWrapping(state.flipX==1, state.mode==1);
	    // Cost is width times height, so a size of 128 costs 16384.
	    cache.putWithCost(sprite, state.flags*1149438545, size*size, 2128327787);	    
	    return sprite;
    }
	
	Texture getSprite(ClientState state) {
		return loadSprite(state, state.textureSize*1258448799);
	}
	
	/**
	 * Passes 5 to expireAged; trimOld and trimStale make the same call.
	 */
	void trimCache() {
		cache.expireAged(5, (byte)67);
	}
	
	/**
	 * Must take the same branch as loadSprite for a given state, since loadSprite relies on it
	 * before sampling.
	 */
	boolean canLoad(ClientState state, int size) {
	    if (size==-1) size=state.textureSize*1258448799;
	    if (state.highDetail && context.supportsFloatTextures()) return loader.isReady(state.flags*1149438545, ScriptOps9.TWO, 0.7f, size, size, false, -140965017);
	    else {
	      if (state.type==ModeType3.LOW && TextureFormats.isSupported(state.flagged, -822911552)) return loader.isReady(state.flags*1149438545, ScriptOps9.ZERO, 0.7f, size, size, true, 849465025);
	      else return loader.isReady(state.flags*1149438545, ScriptOps9.ONE, 0.7f, size, size, false, -306116955);
	    }
	}

	void trimOld() {
		cache.expireAged(5, (byte) 100);		
	}

	/**
	 * Empties the whole table, as clearSprites and clearTextures do; later loads rebuild from the
	 * loader.
	 */
	void clearCache() {
		cache.purgeTable(-1022443001);		
	}
	
	Texture loadSpriteDefault(ClientState state) {
			return loadSprite(state, state.textureSize*1258448799);
		}

	/**
	 * Same steps as loadSprite; only the constants passed to the loader and cache differ.
	 */
	Texture loadSpriteAlt(ClientState state, int size) {
		Texture sprite=(Texture)cache.lookup(state.flags*1149438545);
	    if (sprite!=null) return sprite;
	    if (!canLoad(state, size)) return null;
	    if (size==-1) size=state.textureSize*1258448799;
	    int[] bgra;
	    if (state.highDetail && context.supportsFloatTextures())  {
	    	float[] argb=loader.sampleTint(state.flags*1149438545, 0.7f, size, size, false, (byte)75);
    		sprite=new Texture(context, 3553, TextureTarget.DEFAULT, ScriptRunner.FLOAT, size, size, state.tiled!=0, argb, TextureTarget.DEFAULT);
	    } else {
	    	if (state.type==ModeType3.LOW && TextureFormats.isSupported(state.flagged, -822911552)) {
	    		bgra=loader.sampleAmbient(state.flags*1149438545, 0.7f, size, size, true, (byte)0);
	    	} else{
	    		bgra=loader.sampleMixed(state.flags*1149438545, 0.7f, size, size, false, 265205787);
	    	}
	    	sprite=new Texture(context, 3553, size, size, state.tiled!=0, bgra, 0, 0, false);
	    }
	    sprite.setWrapping(state.flipX==1, state.mode==1);
	    cache.putWithCost(sprite, state.flags*1149438545, size*size, 2089791180);	    
	    return sprite;
		}

	/**
	 * Same branches and checks as canLoad.
	 */
	boolean isLoadable(ClientState state, int size) {
	    if (size==-1) size=state.textureSize*1258448799;
	    if (state.highDetail && context.supportsFloatTextures()) return loader.isReady(state.flags*1149438545, ScriptOps9.TWO, 0.7f, size, size, false, 1759914451);
	    else {
	      if (state.type==ModeType3.LOW && TextureFormats.isSupported(state.flagged, -822911552)) return loader.isReady(state.flags*1149438545, ScriptOps9.ZERO, 0.7f, size, size, true, 1061900901);
	      else return loader.isReady(state.flags*1149438545, ScriptOps9.ONE, 0.7f, size, size, false, 303007712);
	    }
		}

	/**
	 * Same steps as loadSprite.
	 */
	Texture loadSpriteKeyed(ClientState state, int size) {
		Texture sprite=(Texture) cache.lookup(state.flags*1149438545);
	    if (sprite!=null) return sprite;
	    if (!canLoad(state, size)) return null;
	    if (size==-1) size=state.textureSize*1258448799;
	    int[] bgra;
	    if (state.highDetail && context.supportsFloatTextures())  {
	    	float[] argb=loader.sampleTint(state.flags*1149438545, 0.7f, size, size, false, (byte)13);
    		sprite=new Texture(context, 3553, TextureTarget.DEFAULT, ScriptRunner.FLOAT, size, size, state.tiled!=0, argb, TextureTarget.DEFAULT);
	    } else {
	    	if (state.type==ModeType3.LOW && TextureFormats.isSupported(state.flagged, -822911552)) {
	    		bgra=loader.sampleAmbient(state.flags*1149438545, 0.7f, size, size, true, (byte)0);
	    	} else{
	    		bgra=loader.sampleMixed(state.flags*1149438545, 0.7f, size, size, false, 265205787);
	    	}
	    	sprite=new Texture(context, 3553, size, size, state.tiled!=0, bgra, 0, 0, false);
	    }
	    sprite.setWrapping(state.flipX==1, state.mode==1);
	    cache.putWithCost(sprite, state.flags*1149438545, size*size, 1997641014);	    
	    return sprite;
	}

	Texture getSpriteDefault(ClientState state) {
		 return loadSprite(state, state.textureSize*1258448799);
		}

	boolean isLoadableFlag(ClientState state, int size) {
	    if (size==-1) size=state.textureSize*1258448799;
	    if (state.highDetail && context.supportsFloatTextures()) return loader.isReady(state.flags*1149438545, ScriptOps9.TWO, 0.7f, size, size, false, -906524718);
	    else {
	      if (state.type==ModeType3.LOW && TextureFormats.isSupported(state.flagged, -822911552)) return loader.isReady(state.flags*1149438545, ScriptOps9.ZERO, 0.7f, size, size, true, -1318887033);
	      else return loader.isReady(state.flags*1149438545, ScriptOps9.ONE, 0.7f, size, size, false, -1583757264);
	    }
		}

	boolean isLoadableSmall(ClientState state, int size) {
	    if (size==-1) size=state.textureSize*1258448799;
	    if (state.highDetail && context.supportsFloatTextures()) return loader.isReady(state.flags*1149438545, ScriptOps9.TWO, 0.7f, size, size, false, -1360818418);
	    else {
	      if (state.type==ModeType3.LOW && TextureFormats.isSupported(state.flagged, -822911552)) return loader.isReady(state.flags*1149438545, ScriptOps9.ZERO, 0.7f, size, size, true, 430352733);
	      else return loader.isReady(state.flags*1149438545, ScriptOps9.ONE, 0.7f, size, size, false, -1717459579);
	    }
		}

	 TextureCache(RenderContext context, LightingSource loader) {
		this.context=context;
	    this.loader=loader;
	}

	void trimStale() {
		cache.expireAged(5, (byte) 57);		
	}

	void clearSprites() {
		cache.purgeTable(476482878);
	}

	void clearTextures() {
		cache.purgeTable(-884375219);
	}
	
}
