/*
 * Downloads news items in the background and serves them by index. The first call to
 * ensureStarted, or to any of its three identical copies, starts one thread running this object.
 * Its run calls loadNews, which reads the HTTP response line by line, groups every three lines
 * into a ScriptOpcodes item, and then sets the volatile loaded flag so the polling thread sees the
 * finished array. The class also holds static helpers: script-stack operations, a gradient
 * painter, bulk sprite loading into static arrays, and a widget dirty-flag reset.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class NewsLoader implements Runnable {
	/** A cache archive opened by the start-up loader. */
	static FileStore2 pageArchive;
	/** A cache archive opened by the start-up loader. */
	static FileStore2 newsArchive;

	/**
	 * Set by the first readiness call that finds it null; once it is non-null, later calls do not
	 * start another thread.
	 */
	Thread loaderThread;
	/**
	 * Stays null until a download finishes with a line count divisible by three; then it holds one
	 * entry per three lines.
	 */
	ScriptOpcodes[] newsItems;
	/**
	 * Volatile so the thread polling ensureStarted sees this write from the loader thread, which
	 * comes after newsItems is assigned.
	 */
	volatile boolean loaded;
	public static FileStore2 primaryArchive;
	public static FileStore2 secondaryArchive;

	NewsLoader() {
	}

	public void loadNews() {
		try {
			// Port 80 when widgetCache is ScriptOps10.LIVE; otherwise 7000 plus a value derived
			// from the world id.
			int port = WidgetSyncEntry.widgetCache == ScriptOps10.LIVE ? 80 : 7000 + QueuedEventSink.sharedEvent.worldId * -1413888621;
			// The host comes from QueuedEventSink.sharedEvent.text and the query carries the game
			// id from client.context scaled by a constant; the stream is wrapped so it can be read
			// as lines.
			BufferedReader reader = new BufferedReader(new InputStreamReader(new DataInputStream((new URL("http://" + QueuedEventSink.sharedEvent.text + ":" + port + "/news.ws?game=" + client.context.id * 628992423)).openStream())));
			try {
			String line = reader.readLine();
			ArrayList lines = new ArrayList();

			// Reads to end of stream. An empty response gives zero lines, which divides by three
			// and yields an empty array rather than null.
			while (line != null) {
				lines.add(line);
				line = reader.readLine();
			}

			String[] string1 = new String[lines.size()];
			lines.toArray(string1);

			// every news item takes three lines
			if (string1.length % 3 != 0) {
				return;
			}

			this.newsItems = new ScriptOpcodes[string1.length / 3];

			for (int i = 0; i < string1.length; i += 3) {
				this.newsItems[i / 3] = new ScriptOpcodes(string1[i], string1[i + 1], string1[i + 2]);
			}
			} finally {
				// Runs on every exit from the inner try, including the early return.
				reader.close();
			}
		} catch (IOException ex) {
		}

		// Reached after a successful parse or after an IOException from connecting or reading. In
		// the IOException case newsItems stays null, and every lookup returns null.
		this.loaded = true;
	}

	/**
	 * Entry point of loaderThread; a runtime failure is rethrown through wrapException with a
	 * short tag.
	 */
	public void run() {
		try {
			loadNews();
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "jl.run(" + ')');
		}
	}

	/**
	 * Returns null instead of throwing for a negative or too-large index, or while no items exist.
	 */
	ScriptOpcodes getNewsItem(int i, int _unused) {
		try {
			return this.newsItems == null || i < 0 || i >= this.newsItems.length ? null
					: this.newsItems[i];
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "jl.v("
					+ ')');
		}
	}

	/**
	 * Same bounds-checked lookup as getNewsItem, without the exception wrapping.
	 */
	ScriptOpcodes getItem(int i) {
        return this.newsItems == null || i < 0 || i >= this.newsItems.length ? null
                : this.newsItems[i];
    }

	/**
	 * Same bounds-checked lookup as getNewsItem, without the exception wrapping.
	 */
	ScriptOpcodes lookupItem(int i) {
        return this.newsItems == null || i < 0 || i >= this.newsItems.length ? null
                : this.newsItems[i];
    }

	/**
	 * Same bounds-checked lookup as getNewsItem, without the exception wrapping.
	 */
	ScriptOpcodes findItem(int i) {
        return this.newsItems == null || i < 0 || i >= this.newsItems.length ? null
                : this.newsItems[i];
    }

	/**
	 * Never blocks. It returns true once loaded; otherwise it starts the loader thread on the
	 * first call and returns the current flag, which right after the start is normally still
	 * false, so callers must ask again later.
	 */
	boolean ensureStarted(byte waitForLoad) {
		try {
			if (this.loaded) {
				return true;
			} else {
				if (null == this.loaderThread) {
					this.loaderThread = new Thread(this);
					this.loaderThread.start();
				}
				return this.loaded;
			}
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "jl.t(" + ')');
		}
	}

	/**
	 * Same non-blocking start-and-poll as ensureStarted, without the exception wrapping.
	 */
	boolean pollReady() {
        if (this.loaded) {
            return true;
        } else {
            if (null == this.loaderThread) {
                this.loaderThread = new Thread(this);
                this.loaderThread.start();
            }
            return this.loaded;
        }
    }

	/**
	 * Same non-blocking start-and-poll as ensureStarted, without the exception wrapping.
	 */
	boolean isReady() {
        if (this.loaded) {
            return true;
        } else {
            if (null == this.loaderThread) {
                this.loaderThread = new Thread(this);
                this.loaderThread.start();
            }
            return this.loaded;
        }
    }

	/**
	 * Same non-blocking start-and-poll as ensureStarted, without the exception wrapping.
	 */
	boolean checkReady() {
        if (this.loaded) {
            return true;
        } else {
            if (null == this.loaderThread) {
                this.loaderThread = new Thread(this);
                this.loaderThread.start();
            }
            return this.loaded;
        }
    }

	/**
	 * Paints a 64-row vertical gradient at (x, y). The width comes from size.tileX and the height
	 * from size.tileY, each scaled by a constant.
	 */
	static void drawGradient(Graphics2 graphics, int x, int y, NpcDefinition size, int _unused) {
		try {
			int accent = 127;
            int base = 7;

            // The first pass, step 63, fills the top row with palette index 63 << 10 | 7 << 7 |
            // 127 = 65535; the last pass, step 0, fills the bottom row with index 1023.
            for (int step = 63; step >= 0; --step) {
				// palette index packed from three fields of 6, 3 and 7 bits
				int colourIndex = (step & 0x3f) << 10 | (base & 7) << 7 | accent & 0x7f;
				RenderSync.sync(false, true, -1620170455);
                int shade = ColourTables.hslToRgb[colourIndex];
				CameraController2.clearPendingFlags(false, true, (byte) 46);

				// With a height of 128, step 63 starts at y and step 0 starts at y + 126, and each
				// row is 1 + 2 = 3 pixels tall, so neighbouring rows overlap and leave no gaps.
				// ORing in 0xFF000000 gives the colour a full alpha byte.
				graphics.fillRect(x, y + ((63 - step) * (size.tileY * 218097133) >> 6),
						size.tileX * 2003669791, 1 + (size.tileY * 218097133 >> 6), -16777216
								| shade, 0);
			}

		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "jl.v("
					+ ')');
		}
	}

	/**
	 * Pops a string and then an int from the script stacks and passes both to
	 * RequirementPair.sendStringPacket.
	 */
	static final void runStringOp(ScriptState state, byte _unused) {
		try {
			String format = (String) state.stringStack[(state.objectStackSize -= 727162719) * -237077345];

            RequirementPair.sendStringPacket(format, state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "jl.xd("
					+ ')');
		}
	}

	/**
	 * Grows the int stack by one slot and stores the current display-mode value in it.
	 */
	static final void pushDisplayValue(ScriptState state, int _unused) {
		try {
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.displayMode
					.getValue(-1678914803);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "jl.apx("
					+ ')');
		}
	}

	/**
	 * Loads seven sprite groups and two single sprites from the archive, converts each with
	 * getSpriteRenderer, and replaces the static arrays in other classes with the results; the
	 * group ids come from static fields scaled by constants. Three of the groups first get
	 * writeRegion called with three random offsets per sprite.
	 */
	public static void loadModels(Graphics2 graphics, FileStore2 archive, byte _unused) {
		try {
			Buffer2[] models = SpriteFactory.loadAll(archive, MapHints.hintHeadIcons * 553522107, 0);
			EntitySlot.widgets = new ModelHandle[models.length];

            for (int i = 0; i < models.length; ++i) {
				EntitySlot.widgets[i] = graphics.getSpriteRenderer(models[i], true);
			}

			models = SpriteFactory.loadAll(archive, MapHints.hintMapMarkers * -1226349077, 0);
			MapHints.mapModels = new ModelHandle[models.length];

            for (int i = 0; i < models.length; ++i) {
				MapHints.mapModels[i] = graphics.getSpriteRenderer(models[i], true);
			}

			models = SpriteFactory.loadAll(archive, 640907613 * MapHints.mapFlag, 0);
			SharedConstants.tables = new ModelHandle[models.length];
            int distance = 25;

            for (int i = 0; i < models.length; ++i) {
				// Each offset is -distance plus a value truncated from [0, 2*distance), so with
				// distance 25 it lies in -25..24 and with distance 12 in -12..11. A fresh set is
				// drawn for every sprite.
				models[i].writeRegion(-distance + (int) (Math.random() * distance * 2.0D), -distance
						+ (int) (Math.random() * distance * 2.0D), -distance
						+ (int) (Math.random() * distance * 2.0D));
				SharedConstants.tables[i] = graphics
						.getSpriteRenderer(models[i], true);
			}

			models = SpriteFactory.loadAll(archive, DateFormatter.formatCount * -250651563, 0);
			CrossModels.models = new ModelHandle[models.length];

			for (int i = 0; i < models.length; ++i) {
				CrossModels.models[i] = graphics.getSpriteRenderer(models[i], true);
			}

			models = SpriteFactory.loadAll(archive, 463332873 * PersistentLruCache.sequence, 0);
			MarkerSprites.sprites = new ModelHandle[models.length];
			distance = 12;

            for (int i = 0; i < models.length; ++i) {
				models[i].writeRegion(-distance + (int) (Math.random() * distance * 2.0D), -distance
						+ (int) (Math.random() * distance * 2.0D), -distance
						+ (int) (Math.random() * distance * 2.0D));
				MarkerSprites.sprites[i] = graphics.getSpriteRenderer(models[i], true);
			}

			models = SpriteFactory.loadAll(archive, 1032091683 * NameSettings.nameIcons, 0);
			CollisionMap.nameModels = new ModelHandle[models.length];
			distance = 12;

            for (int i = 0; i < models.length; ++i) {
				models[i].writeRegion(-distance + (int) (Math.random() * distance * 2.0D), -distance
						+ (int) (Math.random() * distance * 2.0D), -distance
						+ (int) (Math.random() * distance * 2.0D));
				CollisionMap.nameModels[i] = graphics
						.getSpriteRenderer(models[i], true);
			}

			// These two single sprites are loaded with SpriteFactory.load rather than loadAll.
			ComponentSet.cacheFile = graphics.getSpriteRenderer(
					SpriteFactory.load(archive, TransformedMesh.instanceCount * -195616647, 0), true);
			MoveBehavior.otherLevelModel = graphics.getSpriteRenderer(
					SpriteFactory.load(archive, LevelSettings.otherLevel * 1106769731, 0), true);
			models = SpriteFactory.loadAll(archive, -995947845 * MapEdgeSettings.edgeFlag, 0);
			Display.hintModels = new ModelHandle[models.length];

            for (int i = 0; i < models.length; ++i) {
				Display.hintModels[i] = graphics.getSpriteRenderer(models[i], true);
			}

		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "jl.y(" + ')');
		}
	}

	/**
	 * Marks entries 0 to 99 of client.widgetDirty; a shorter array throws, and that exception is
	 * wrapped.
	 */
	public static void setAllFlags(int _unused) {
		try {
			for (int i = 0; i < 100; ++i) {
				client.widgetDirty[i] = true;
			}

		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "jl.kq("
					+ ')');
		}
	}
}
