/*
 * Builds a renderable component from a spec by reading the spec's AssetLoader kind and passing the
 * spec, cast to the matching subtype, to one of eleven constructors along with one or both
 * FileStore2 sources held by the factory. Components of the NPC kind share one NewsLoader, created
 * lazily in the holder field. Static helpers choose the top-level AWT container, choose a clock
 * with a fallback, and push values onto a ScriptState's stacks. Most methods rethrow runtime
 * exceptions through SegmentState.wrapException with a short tag.
 */
package unnamed;

import java.awt.Container;

public class ComponentFactory {

	final FileStore2 firstSource;
	final FileStore2 secondSource;
	/**
	 * Created by the first accessor call and then reused, so every NPC component built by this
	 * factory sees the same NewsLoader.
	 */
	NewsLoader holder;
	
	public ComponentFactory(FileStore2 firstSource, FileStore2 secondSource)  {
		try {
				this.firstSource = firstSource;
				this.secondSource = secondSource;

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ik.<init>("+')');
		}
	}
	
	/**
	 * Returns null for a null spec or for a kind with no branch. If a spec's kind does not match
	 * its class, the cast throws, and that ClassCastException is wrapped like any other runtime
	 * exception.
	 */
	public Renderable createComponent(SpecProvider serializable, int dummy)  {
		try {
			if (serializable == null)
				return null;
			else {
				AssetLoader type = serializable.resolveState(-477058728);
				if (AssetLoader.RENDER == type)
					return new Painter2((LayoutRecord) serializable);
				else if (AssetLoader.NPC == type)
					return new NewsRenderable(getHolder(58529299), (ComponentLoader) serializable);
				else if (type == AssetLoader.RECORD)
					return new StoreRenderable(firstSource, (StoreSpec) serializable);
				else if (type == AssetLoader.NAME)
					return new FontLoader(firstSource, (FontSpec) serializable);
				else if (AssetLoader.SERVER == type)
					return new DualStoreRenderable(firstSource, secondSource, (SpawnInfo) serializable);
				else if (AssetLoader.SPRITE == type)
					return new SpriteRenderable(firstSource, secondSource, (WidgetNode) serializable);
				else if (type == AssetLoader.EFFECT)
					return new SplitPanel(firstSource, secondSource, (WaterStateBase) serializable);
				else if (AssetLoader.MODEL == type)
					return new LocRenderable(firstSource, secondSource, (LocSpec) serializable);
				else if (AssetLoader.MASK == type)
					return new CanvasView(firstSource, (ScriptHandler2) serializable);
				else if (AssetLoader.TONE == type)
					return new ShoreRenderer(firstSource, secondSource, (WaterState) serializable);
				else if (type == AssetLoader.QUEUE)
					return new NodeRenderable(firstSource, secondSource, (NodeDispatcher) serializable);
				else
					return null;
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ik.v("+')');
		}
	}

	/**
	 * Lazy accessor. acquireHolder, ensureHolder, obtainHolder and fetchHolder below run the same
	 * check on the same field.
	 */
	NewsLoader getHolder(int dummy)  {
		try {
			if (null == holder)
				holder = new NewsLoader();
			return holder;

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ik.t("+')');
		}
	}

	NewsLoader acquireHolder() {
		if (null == holder)
			holder = new NewsLoader();
		return holder;

	}

	NewsLoader ensureHolder() {
		if (null == holder)
			holder = new NewsLoader();
		return holder;

	}

	NewsLoader obtainHolder() {
		if (null == holder)
			holder = new NewsLoader();
		return holder;

	}

	NewsLoader fetchHolder() {
		if (null == holder)
			holder = new NewsLoader();
		return holder;

	}

	public static Container findContainer(byte b)  {
		try {
			/* Returns the first non-null top-level container */
			if (FullScreen.frame != null)
				return FullScreen.frame;
			else if (SoundEffect.appletFrame != null)
				return SoundEffect.appletFrame;
			else
				return AppletHolder.applet;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ik.f("+')');
		}
	}
	
	public static GameTimer createRenderer(byte dummy)  {
		try {
			// Any Throwable from building QpcClock, Errors included, selects TickClock instead, so
			// this never fails for that reason.
			try {
				return new QpcClock();
			} catch (Throwable qpcclock) {
				return new TickClock();
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ik.v("+')');
		}
	}
	
	static final void pushSeedValue(ScriptState state, int dummy)  {
		try {
			// Adds to the stored int stack size, then writes at one below the scaled new size,
			// which is the new top slot.
			state.intStack[(state.intStackSize += 1649055365)
						* 2086400589 - 1] = (SlotTable.measureFrameRate
								(CachePersistence.preferences.activeRenderer.getValue(1526939581), 200,
								 403661094));
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ik.apd("+')');
		}
	}
	
	static final void pushText(ScriptState state, byte dummy)  {
		try {
			NpcEntity npc = (NpcEntity) state.target;
			String name = npc.definitionName;
			LocType type = npc.definition;
			// When the definition has variants, the name comes from the variant resolved for the
			// active context. An unresolved variant gives an empty name rather than the base name.
			if (null != type.variantIds) {
				LocType variant = type.resolveVariant(Constants2.activeContext, Constants2.activeContext, -1122044588);
				if (null == variant)
					name = "";
				else
					name = variant.name;
			}
			if (name == null)
				name = "";
			// The string stack slot is found through objectStackSize, which is advanced in the
			// same add-then-scale way as the int counter above.
			state.stringStack[(state.objectStackSize += 727162719)
						* -237077345 - 1] = name;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ik.avt("+')');
		}
	}
}
