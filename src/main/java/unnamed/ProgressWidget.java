/*
 * Draws a progress box with a centred status line. Each draw method places the box on the canvas
 * using the context's alignment, size and offsets, lets a subclass paint frame and outline, then
 * draws the loader's status text in the middle. The text uses a font renderer built from two file
 * stores, so the ready checks must pass and a load method must run before drawing, because sprite
 * stays null until then. The percent methods share lastPercent and startTime to smooth progress
 * between reported steps. The draw methods reuse startTime to append the stage index once progress
 * has sat still for more than 10000. Static helpers for definitions, script ops, URLs and model
 * lookup sit alongside.
 */
package unnamed;

public abstract class ProgressWidget implements Renderable {

	/**
	 * Layout source for every draw method: alignment, width, height, offsets, font id, text colour
	 * and text offset are all read from it.
	 */
	final WidgetContext context;
	/**
	 * Store whose file fontId supplies the metrics passed to the font renderer.
	 */
	final FileStore2 backSprite;
	/**
	 * Font renderer built by the load methods; it is null until one of them runs, so a load method
	 * must come before any draw method.
	 */
	Font2 sprite;
	/**
	 * Store whose file fontId supplies the glyph sprites for the font renderer.
	 */
	final FileStore2 frontSprite;

	/**
	 * Last percentage seen by the percent methods; a change in it restarts the interpolation
	 * timing.
	 */
	int lastPercent;
	/**
	 * Moment the current percentage was first seen; read both for interpolation and for the
	 * stalled-stage suffix in the draw methods.
	 */
	long startTime;
	static FontEntry[] sharedCache;

	abstract void drawFill(boolean highlighted, int x, int y);

	@Override
	public void renderBar(boolean highlighted, byte settings) {
		try {
			// Aligns the widget width within the canvas width and adds the horizontal offset; the
			// next line does the same vertically with height and vertical offset.
			int x = (context.horizontalAlign.alignX(1853847071 * context.width, 1635790773 * client.canvasWidth, 2100636363) + (-1286258533 * context.offsetX));
			int y = (context.verticalAlign.alignY(-1341888033 * context.height, -131305503 * client.canvasHeight, -1114048905) + (context.offsetY * -754108461));
			// Both subclass hooks are called before the text is drawn, so the text lands over what
			// they paint.
			drawFrame(highlighted, x, y, -1917874837);
			drawOutline(highlighted, x, y, (byte) 2);
			String message = ValueAdapter.defaultInstance
					.getStatusText(330860086);
			// The stage index is appended only when startTime, which is reset on every percentage
			// change, lies more than 10000 before now, that is when progress has not moved for
			// that long.
			if (Clock.now(-1183766814) - 1752554701638331125L * this.startTime > 10000L)
				message += " (" + ((ValueAdapter.defaultInstance
						.getStage(-1816008757)).index * -252129211) + ")";
			// Centres the text at x + width/2 and at y + height/2 + 4 plus the text offset; for
			// example y 100 and height 40 give 124 before the offset is added.
			this.sprite.drawCentered(message, x + 1853847071 * context.width / 2,
					(4 + (-1341888033 * context.height / 2 + y)) + 385618731
							* context.textOffsetY, 1567080515 * context.textColour, -1,
					222907211);
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rewrapped with a tag naming this method and rethrown; the
			// other wrapped methods follow the same pattern.
			throw SegmentState.wrapException(runtimeexception, "ii.t("
					+ ')');
		}
	}

	@Override
	public void loadSprite(int i) {
		try {
			// Metrics come from the back store and sprites from the front store, both under the
			// same font id, and the new renderer replaces any previous one.
			ArrayUtil fontmetrics = (ArrayUtil.load(this.backSprite, context.fontId * 1547403245,(byte) -120));
			this.sprite = SceneBase.activeCache
					.createFontRenderer(
							fontmetrics,
							SpriteFactory.loadSprites(this.frontSprite,
									context.fontId * 1547403245), true);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ii.v("
					+ ')');
		}
	}

	@Override
	public boolean isReady(int i) {
		try {
			// Both stores are queried even after the first reports not ready; the result is true
			// only when both files are ready.
			boolean ready = true;
			if (!this.frontSprite.isFileReady(context.fontId * 1547403245, 1654154161))
				ready = false;
			if (!this.backSprite.isFileReady(context.fontId * 1547403245, 853489314))
				ready = false;
			return ready;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ii.h("
					+ ')');
		}
	}

	/**
	 * Subclass hook called first by each draw method with the aligned x and y.
	 */
	abstract void drawFrame(boolean highlighted, int x, int y, int i);

	/**
	 * Subclass hook called right after drawFrame with the same position and highlight flag.
	 */
	abstract void drawOutline(boolean highlighted, int x, int y, byte i);

	@Override
	public void reloadSprite() {
		// Rebuilds the renderer the same way as loadSprite, without the exception wrapping.
		ArrayUtil fontmetrics = (ArrayUtil
				.load(this.backSprite, context.fontId * 1547403245, (byte) -93));
		this.sprite = SceneBase.activeCache
				.createFontRenderer(fontmetrics, SpriteFactory.loadSprites(
						this.frontSprite, context.fontId * 1547403245), true);
	}

	/**
	 * Returns progress in hundredths of a percent, so 45% is 4500, and smooths it between the
	 * values the loader reports.
	 */
	int calcProgressPercent(byte b) {
		try {
			int loaded = (ValueAdapter.defaultInstance
					.getPercentage(-2133591343));
			int percent = loaded * 100;
			// A new value, or zero, restarts timing; treating zero this way also keeps the
			// division by loaded further down from dividing by zero.
			if (-1373866249 * this.lastPercent != loaded || loaded == 0) {
				// Records the new value and the moment it appeared; in this branch the result
				// stays loaded * 100.
				this.lastPercent = loaded * 415050439;
				this.startTime = Clock.now(440554427) * (3258774254266872157L);
			} else {
				int total = (ValueAdapter.defaultInstance
						.getTargetProgress((byte) -12));
				// Interpolation only runs while the target is above the current value; otherwise
				// loaded * 100 is returned.
				if (total > loaded) {
					// Time from the stage start until the current value was reached; it sets the
					// pace per percent for covering the remaining gap.
					long remaining = 1752554701638331125L * this.startTime
							- (ValueAdapter.defaultInstance
									.getStageStartTime((byte) -61));
					if (remaining > 0L) {
						// Interpolates towards the target while the current stage is still running
						long totalTime = ((remaining * 10000L / loaded) * (total - loaded));
						// Scaled by 10000 like totalTime so the two are compared in the same
						// units.
						long elapsed = ((Clock.now(592318568))
								- 1752554701638331125L * this.startTime) * 10000L;
						// Example: loaded 40, target 50, stage start 0 and startTime 4000 give
						// remaining 4000 and totalTime 1,000,000 * 10 = 10,000,000; at time 4500,
						// elapsed is 5,000,000 and the result is 4000 + 10 * 5,000,000 * 100 /
						// 10,000,000 = 4500. Once elapsed reaches totalTime, the result is pinned
						// at the target, 5000.
						if (elapsed < totalTime)
							percent = ((int) (100 * loaded + (total - loaded)
									* elapsed * 100L / totalTime));
						else
							percent = 100 * total;
					}
				}
			}
			return percent;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState
					.wrapException(runtimeexception, "ii.f(" + ')');
		}
	}

	@Override
	public void drawProgress(boolean highlighted) {
		// Same layout, hooks and text as renderBar, without the exception wrapping.
		int x = (context.horizontalAlign.alignX(1853847071 * context.width, 1635790773 * client.canvasWidth, 181041782) + (-1286258533 * context.offsetX));
		int y = (context.verticalAlign.alignY(-1341888033 * context.height, -131305503 * client.canvasHeight, -1367709790) + (context.offsetY * -754108461));
		drawFrame(highlighted, x, y, -787608864);
		drawOutline(highlighted, x, y, (byte) 2);
		String message = ValueAdapter.defaultInstance
				.getStatusText(330860086);
		if (Clock.now(897832782) - 1752554701638331125L * this.startTime > 10000L)
			message += " (" + ((ValueAdapter.defaultInstance
					.getStage(437480664)).index * -252129211) + ")";
		this.sprite.drawCentered(message, x + 1853847071 * context.width / 2, (4 + (-1341888033 * context.height / 2 + y)) + 385618731 * context.textOffsetY,
				1567080515 * context.textColour, -1, -438170855);
	}

	@Override
	public void drawProgressOverlay(boolean mouseClicked) {
		// Same drawing as drawProgress; mouseClicked is passed to the hooks as their highlight
		// flag.
		int x = (context.horizontalAlign.alignX(1853847071 * context.width, 1635790773 * client.canvasWidth, -2038049547) + (-1286258533 * context.offsetX));
		int y = (context.verticalAlign.alignY(-1341888033 * context.height, -131305503 * client.canvasHeight, -848858102) + (context.offsetY * -754108461));
		drawFrame(mouseClicked, x, y, -370858387);
		drawOutline(mouseClicked, x, y, (byte) 2);
		String message = ValueAdapter.defaultInstance
				.getStatusText(330860086);
		if (Clock.now(240011315) - 1752554701638331125L * this.startTime > 10000L)
			message += " (" + ((ValueAdapter.defaultInstance
					.getStage(-1217471925)).index * -252129211) + ")";
		this.sprite.drawCentered(message, x + 1853847071 * context.width / 2,
				(4 + (-1341888033 * context.height / 2 + y)) + 385618731
						* context.textOffsetY, 1567080515 * context.textColour, -1,
				-1999935758);
	}

	@Override
	public boolean isSpritesReady() {
		// Same two-store readiness check as isReady, without the exception wrapping.
		boolean ready = true;
		if (!this.frontSprite.isFileReady(context.fontId * 1547403245, 2044429865))
			ready = false;
		if (!this.backSprite.isFileReady(context.fontId * 1547403245, 1830282059))
			ready = false;
		return ready;
	}

	@Override
	public boolean isAssetsReady() {
		boolean ready = true;
		if (!this.frontSprite.isFileReady(context.fontId * 1547403245, 1872155503))
			ready = false;
		if (!this.backSprite.isFileReady(context.fontId * 1547403245, 1758724137))
			ready = false;
		return ready;
	}

	/**
	 * Same smoothing as calcProgressPercent without exception wrapping. It shares lastPercent and
	 * startTime, so calling any of the four percent methods resets timing for all of them.
	 */
	int calcProgressPercentCached() {
		int loaded = (ValueAdapter.defaultInstance
				.getPercentage(-2130851096));
		int percent = loaded * 100;
		if (-1373866249 * this.lastPercent != loaded || loaded == 0) {
			this.lastPercent = loaded * 415050439;
			this.startTime = Clock.now(-1213136805) * (3258774254266872157L);
		} else {
			int total = (ValueAdapter.defaultInstance
					.getTargetProgress((byte) -10));
			if (total > loaded) {
				long remaining = 1752554701638331125L * this.startTime
						- (ValueAdapter.defaultInstance
								.getStageStartTime((byte) -79));
				if (remaining > 0L) {
					long totalTime = ((remaining * 10000L / loaded) * (total - loaded));
					long elapsed = ((Clock.now(352172181))
							- 1752554701638331125L * this.startTime) * 10000L;
					if (elapsed < totalTime)
						percent = ((int) (100 * loaded + (total - loaded)
								* elapsed * 100L / totalTime));
					else
						percent = 100 * total;
				}
			}
		}
		return percent;
	}

	@Override
	public void reloadSpriteSecond() {
		// Rebuilds the renderer exactly as reloadSprite does.
		ArrayUtil fontmetrics = (ArrayUtil
				.load(this.backSprite, context.fontId * 1547403245, (byte) -102));
		this.sprite = SceneBase.activeCache
				.createFontRenderer(fontmetrics, SpriteFactory.loadSprites(
						this.frontSprite, context.fontId * 1547403245), true);
	}

	@Override
	public void reloadSpriteThird() {
		ArrayUtil fontmetrics = (ArrayUtil
				.load(this.backSprite, context.fontId * 1547403245, (byte) -96));
		this.sprite = SceneBase.activeCache
				.createFontRenderer(fontmetrics, SpriteFactory.loadSprites(
						this.frontSprite, context.fontId * 1547403245), true);
	}

	@Override
	public boolean isAllReady() {
		// Same two-store readiness check as isSpritesReady.
		boolean ready = true;
		if (!this.frontSprite.isFileReady(context.fontId * 1547403245, 1635581040))
			ready = false;
		if (!this.backSprite.isFileReady(context.fontId * 1547403245, 2021569813))
			ready = false;
		return ready;
	}

	abstract void layoutX(boolean highlighted, int x, int y);

	abstract void layoutY(boolean highlighted, int x, int y);

	abstract void drawIcon(boolean highlighted, int x, int y);

	ProgressWidget(FileStore2 frontSprite, FileStore2 backSprite,
			WidgetContext context) {
		try {
			this.frontSprite = frontSprite;
			this.backSprite = backSprite;
			this.context = context;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ii.<init>("
					+ ')');
		}
	}

	@Override
	public void drawHighlight(boolean highlighted) {
		// Same drawing as drawProgress.
		int x = (context.horizontalAlign.alignX(1853847071 * context.width, 1635790773 * client.canvasWidth, -1800934039) + (-1286258533 * context.offsetX));
		int y = (context.verticalAlign.alignY(-1341888033 * context.height, -131305503 * client.canvasHeight, -892688207) + (context.offsetY * -754108461));
		drawFrame(highlighted, x, y, -1100468864);
		drawOutline(highlighted, x, y, (byte) 2);
		String message = ValueAdapter.defaultInstance
				.getStatusText(330860086);
		if (Clock.now(1288743150) - 1752554701638331125L * this.startTime > 10000L)
			message += " (" + ((ValueAdapter.defaultInstance
					.getStage(-401026303)).index * -252129211) + ")";
		this.sprite.drawCentered(message, x + 1853847071 * context.width / 2,
				(4 + (-1341888033 * context.height / 2 + y)) + 385618731
						* context.textOffsetY, 1567080515 * context.textColour, -1,
				-574018426);
	}

	/**
	 * Same smoothing and shared state as calcProgressPercent.
	 */
	int calcProgressPercentSecond() {
		int loaded = (ValueAdapter.defaultInstance
				.getPercentage(-1605655572));
		int percent = loaded * 100;
		if (-1373866249 * this.lastPercent != loaded || loaded == 0) {
			this.lastPercent = loaded * 415050439;
			this.startTime = Clock.now(1133158737) * (3258774254266872157L);
		} else {
			int total = (ValueAdapter.defaultInstance
					.getTargetProgress((byte) -24));
			if (total > loaded) {
				long remaining = 1752554701638331125L * this.startTime
						- (ValueAdapter.defaultInstance
								.getStageStartTime((byte) 34));
				if (remaining > 0L) {
					long totalTime = ((remaining * 10000L / loaded) * (total - loaded));
					long elapsed = ((Clock.now(-1007215140))
							- 1752554701638331125L * this.startTime) * 10000L;
					if (elapsed < totalTime)
						percent = ((int) (100 * loaded + (total - loaded)
								* elapsed * 100L / totalTime));
					else
						percent = 100 * total;
				}
			}
		}
		return percent;
	}

	/**
	 * Same smoothing and shared state as calcProgressPercent.
	 */
	int calcProgressPercentThird() {
		int loaded = (ValueAdapter.defaultInstance
				.getPercentage(-1903993795));
		int percent = loaded * 100;
		if (-1373866249 * this.lastPercent != loaded || loaded == 0) {
			this.lastPercent = loaded * 415050439;
			this.startTime = Clock.now(1902775758) * (3258774254266872157L);
		} else {
			int total = (ValueAdapter.defaultInstance
					.getTargetProgress((byte) -106));
			if (total > loaded) {
				long remaining = 1752554701638331125L * this.startTime
						- (ValueAdapter.defaultInstance
								.getStageStartTime((byte) -44));
				if (remaining > 0L) {
					long totalTime = ((remaining * 10000L / loaded) * (total - loaded));
					long elapsed = ((Clock.now(-1170763689))
							- 1752554701638331125L * this.startTime) * 10000L;
					if (elapsed < totalTime)
						percent = ((int) (100 * loaded + (total - loaded)
								* elapsed * 100L / totalTime));
					else
						percent = 100 * total;
				}
			}
		}
		return percent;
	}

	/**
	 * Returns the cached definition for id; otherwise it builds one from the archive file data,
	 * derives its extra fields, and caches and returns it.
	 */
	public static ObjectDefinition2 loadSpriteData(int id, int i) {
		try {
			ObjectDefinition2 def = ((ObjectDefinition2) ObjectDefinition2.cache
					.lookup(id));
			if (def != null)
				return def;
			// Missing data still yields a definition with default fields, which is cached, so this
			// method never returns null.
			byte[] data = (ObjectDefinition2.archive.getFileData(0, id, -174672045));
			def = new ObjectDefinition2();
			if (data != null)
				def.decodeAll(new ByteBuffer2(data), -733237079);
			// Runs even on an undecoded definition, so every cached entry has its derived fields
			// set.
			def.updateDerived(1373619265);
			ObjectDefinition2.cache.put(def, id);
			return def;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState
					.wrapException(runtimeexception, "ii.t(" + ')');
		}
	}

	static final void opAdvanceFrame(ScriptState script, byte b) {
		try {
			// Pops an int and looks it up in the child table picked by the operand at the program
			// counter; on a match the counter moves by the node's value, otherwise it is left
			// unchanged.
			IntParam param = ((IntParam) script.script.children[script.intOperands[2015319449
					* script.programCounter]]
					.findNode(script.intStack[(script.intStackSize -= 1649055365) * 2086400589]));
			if (null != param)
				script.programCounter += param.value * -837552553;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ii.ab("
					+ ')');
		}
	}

	public static String toDisplayString(CharSequence charsequence, int i) {
		try {
			// Hashes the text and decodes the hash back to a string; a null result becomes the
			// empty string, so callers never get null.
			String string = (TextDecoder
					.decode(TextEncoder.hashName(
							charsequence, (short) 11056)));
			if (string == null)
				string = "";
			return string;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ii.h("
					+ ')');
		}
	}

	static boolean isFlagOfType(int i, byte b) {
		try {
			// True only for 5, 9, 12, 13, 14 and 18.
			return 9 == i || 12 == i || 18 == i || 14 == i || 5 == i || 13 == i;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ii.er("
					+ ')');
		}
	}

	/**
	 * Builds a base address from protocol, subdomain, domain, /l= and /a= segments, an optional
	 * /p= segment and a trailing slash.
	 */
	static String buildServerUrl(String subdomain, boolean secure, int i) {
		try {
			// secure picks https, otherwise http.
			String protocol = secure ? "https://" : "http://";
			// Each listed environment other than LOCAL appends its own suffix to the given
			// subdomain, and LOCAL replaces the subdomain with local; an unlisted environment
			// leaves it as given.
			if (WidgetSyncEntry.widgetCache == ScriptOps10.RC)
				subdomain += "-wtrc";
			else if (ScriptOps10.QA == WidgetSyncEntry.widgetCache)
				subdomain += "-wtqa";
			else if (ScriptOps10.WIP == WidgetSyncEntry.widgetCache)
				subdomain += "-wtwip";
			else if (WidgetSyncEntry.widgetCache == ScriptOps10.INTERNAL)
				subdomain += "-wti";
			else if (WidgetSyncEntry.widgetCache == ScriptOps10.DEMO)
				subdomain += "-demo";
			else if (ScriptOps10.LOCAL == WidgetSyncEntry.widgetCache)
				subdomain = "local";
			String pathParam = "";
			// The /p= segment appears only when client.urlParam is set; otherwise the path goes
			// straight from the /a= value to the closing slash.
			if (client.urlParam != null)
				pathParam = "/p=" + client.urlParam;
			String domain = client.context.domain + ".com";
			return (protocol + subdomain + "." + domain + "/l=" + (180778307 * EffectBase.sharedCache.id)
					+ "/a=" + (client.subBuild * -318709061) + pathParam + "/");
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ii.mm("
					+ ')');
		}
	}

	// Tries the primary id, then the fallback id, then the table's default entry
	static ObjectDecoder loadModelById(ItemTypeTable table,
			int primaryId, int fallbackId, int i) {
		try {
			// The key combines the table index with the id shifted left by 10; every cache lookup
			// and store shifts this whole key left by a further 16.
			int key = (table.index * 716339673 | primaryId << 10);
			ObjectDecoder partial = ((ObjectDecoder) (DefinitionLoader.cache
					.get((long) key << 16)));
			if (null != partial) {
				return partial;
			}
			byte[] data = (Archives.files.getFile(
					Archives.files.resolveGroupId(key, 1657360188),
					-237077345));
			if (null != data) {
				// A file missing from the archive moves the search on to the next tier, but data
				// of length 0 or 1 stops the search with null.
				if (data.length <= 1) {
					return null;
				}
				try {
					partial = SessionManager.openArchive(data, 1976644204);
				} catch (Exception e) {
					// Decode failures are rethrown with the key appended, so the failing entry can
					// be identified.
					throw new RuntimeException(e.getMessage() + " " + key);
				}
				// The decoder is tagged with its table and cached under the same shifted key
				// before being returned.
				partial.itemTable = table;
				DefinitionLoader.cache.put(partial, (long) key << 16);
				return partial;
			}
			// Because + binds tighter than <<, the fallback id is offset by 65536 before shifting;
			// for example fallbackId 3 gives 65539 << 10 = 67,111,936 in the id bits.
			key = (table.index * 716339673 | 65536 + fallbackId << 10);
			partial = ((ObjectDecoder) (DefinitionLoader.cache
					.get((long) key << 16)));
			if (null != partial) {
				return partial;
			}
			data = (Archives.files.getFile(
					Archives.files.resolveGroupId(key, 1657360188),
					-237077345));
			if (data != null) {
				if (data.length <= 1) {
					return null;
				}
				try {
					partial = SessionManager.openArchive(data, 180049841);
				} catch (Exception e) {
					throw new RuntimeException(e.getMessage() + " " + key);
				}
				partial.itemTable = table;
				DefinitionLoader.cache.put(partial, (long) key << 16);
				return partial;
			}
			// The last tier fixes the id bits at 0x3fffc00, which is 0xffff << 10.
			key = (table.index * 716339673 | 0x3fffc00);
			partial = ((ObjectDecoder) (DefinitionLoader.cache
					.get((long) key << 16)));
			if (null != partial) {
				return partial;
			}
			data = (Archives.files.getFile(
					Archives.files.resolveGroupId(key, 1657360188),
					-237077345));
			if (null != data) {
				if (data.length <= 1) {
					return null;
				}
				try {
					partial = SessionManager.openArchive(data, 1509914940);
				} catch (Exception e) {
					throw new RuntimeException(e.getMessage() + " " + key);
				}
				partial.itemTable = table;
				DefinitionLoader.cache.put(partial, (long) key << 16);
				return partial;
			}
			// Null when no tier found data in the cache or the archive.
			return null;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "ii.h("
					+ ')');
		}
	}
}
