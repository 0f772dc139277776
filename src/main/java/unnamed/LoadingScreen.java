/*
 * Draws the client's loading screen in one of two ways: as a custom layout built from
 * client.loadingScreenConfig, or as a plain loading bar when that layout cannot be built or drawn.
 * The first call to setVisible or setEnabled parses the config into a list of paintable items and
 * waits on a MediaTracker until their images load. Every call then paints all items in config
 * order onto the shared ArrayUtil.offscreenImage over a black fill and copies the result to
 * ClientHolder.canvas. Once the failed flag is set it is never cleared, so all later calls draw
 * the bar. The Controllable getters report fixed values, and static helpers apply a settings
 * preset, clear a pool, look up a ClientContext, run an event script and convert a colour.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class LoadingScreen implements Controllable {

	/**
	 * Set before parsing starts, so the config is parsed at most once even when parsing fails.
	 */
	boolean initialized;
	/**
	 * When true, verticalOffset centres content vertically; halign does the same horizontally.
	 */
	boolean valign;
	/**
	 * Refreshed from ValueAdapter.defaultInstance, together with progressText, just before each
	 * layout paint, so both hold current values while the items paint.
	 */
	String statusText;
	boolean halign;
	/**
	 * Set by a short config, a parse or load error, or an exception while painting; nothing resets
	 * it.
	 */
	boolean failed;
	String progressText;
	/**
	 * Items in the order their entries appear in the config. This is also the paint order, so
	 * later entries draw over earlier ones.
	 */
	List items;
	AffineTransform transform;

	@Override
	public void start()  {
		ActionResult.clear((byte) -40);
	}

	/**
	 * Centres a span of length i within the area width used for the offscreen image. With integer
	 * division, an area of 801 and a span of 200 give (801 - 200) / 2 = 300. Returns 0 when halign
	 * is off.
	 */
	final int horizontalOffset(int i)  {
		if (halign)
			return (LoaderState.baseOffset * -317090421 - i) / 2;
		else
			return 0;
	}
	
	/**
	 * Same centring against the offscreen image height, gated by valign.
	 */
	final int verticalOffset(int i, int dummy)  {
		try {
			if (valign)
				return (ScriptOpcodes.sessionCount * -1727786011 - i) / 2;
			else
				return 0;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.t("+')');
		}
	}
	
	@Override
	public void setVisible(boolean bool, short dummy)  {
		try {
			if (!failed && !initialized) {
				initialized = true;
				try {
					// Entries are separated by '|'. Fewer than three entries counts as a failed
					// layout.
					String[] cmds = ModelHolder.split(client.loadingScreenConfig, '|', 1187221005);
					if (cmds.length < 3) {
						failed = true;
					} else {
						MediaTracker tracker = new MediaTracker(ClientHolder.canvas);
						int id = 0;
						for (int i = 0; i < cmds.length; i++) {
							// Each trimmed entry is key=value. The recognised keys are halign,
							// valign, image (a name and two integers), rotatingimage (a name, two
							// integers and a float) and progress (six comma fields). Any other key
							// is ignored.
							String[] cmd = ModelHolder.split(cmds[i].trim(), '=', 1187221005);
							if (cmd[0].equals("halign"))
								halign = Boolean.parseBoolean(cmd[1]);
							else if (cmd[0].equals("valign"))
								valign = Boolean.parseBoolean(cmd[1]);
							else if (cmd[0].equals("image")) {
								String[] imgDat = (ModelHolder.split(cmd[1], ',', 1187221005));
								Image image = null;
								try {
									image = loadImage(imgDat[0], -1841584601);
								} catch (Exception e) {}
								if (null != image) {
									// Tracker ids count up from 0 for each image that loaded, so
									// waitForAll covers every image that was added.
									tracker.addImage(image, id++);
									items.add(new ImageSprite
											  (this, image, NumberParser.parseInt(imgDat[1], (byte) 0), NumberParser.parseInt(imgDat[2], (byte) 0)));
								}
							} else if (cmd[0].equals("rotatingimage")) {
								String[] imgDat = ModelHolder.split(cmd[1], ',', 1187221005);
								Image image = null;
								try {
									image = loadImage(imgDat[0], -1515663211);
								} catch (Exception e) {}
								if (image != null) {
									tracker.addImage(image, id++);
									items.add(new RotatingSprite
											  (this, image, NumberParser.parseInt(imgDat[1], (byte) 0), NumberParser.parseInt(imgDat[2], (byte) 0), Float.parseFloat
											   (imgDat[3])));
								}
							} else if (cmd[0].equals("progress")) {
								String[] items = (ModelHolder.split(cmd[1], ',',
																		     1187221005));
								// The fields are a boolean, a text, an integer, a value read with
								// Integer.decode (so hex forms such as 0xFF are accepted), and two
								// more integers. A missing or malformed field throws and fails the
								// whole layout.
								this.items.add(new LabelWidget
											  (this, Boolean.parseBoolean(items[0]), items[1],
											   NumberParser.parseInt(items[2], (byte) 0), Integer.decode(items[3]).intValue(),
											   NumberParser.parseInt(items[4], (byte) 0), NumberParser.parseInt(items[5], (byte) 0)));
							}
						}
						// Blocks until every tracked image has finished loading, so the images are
						// complete before the first paint. An interrupt lands in the catch below
						// and fails the layout.
						tracker.waitForAll();
					}
				} catch (Exception exception) {
					failed = true;
				}
			}
			if (failed)
				drawStatus((short) 20478);
			else {
				// getGraphics returns null when the canvas is not displayable. In that case only a
				// repaint is requested and nothing is drawn on this call.
				Graphics g = ClientHolder.canvas.getGraphics();
				if (null != g) {
					try {
						progressText = "" + ValueAdapter.defaultInstance.getPercentage(-1746400593) + "%";
						statusText = ValueAdapter.defaultInstance.getStatusText(330860086);
						// The offscreen image is shared static state: it is created once at the
						// area's size and reused by later frames.
						if (null == ArrayUtil.offscreenImage)
							ArrayUtil.offscreenImage = ClientHolder.canvas.createImage(-317090421 * LoaderState.baseOffset,
																		   
																		   (-1727786011
																			* ScriptOpcodes.sessionCount));
						Graphics offscreenGraphics = ArrayUtil.offscreenImage.getGraphics();
						offscreenGraphics.setColor(java.awt.Color.BLACK);
						// Clears the whole frame to black so that nothing from the previous frame
						// shows through.
						offscreenGraphics.fillRect(0, 0, -317090421 * LoaderState.baseOffset, (-1727786011
																* ScriptOpcodes.sessionCount));
						Iterator<PaintableElement> iterator = ((List<PaintableElement>) items).iterator();
						while (iterator.hasNext()) {
							PaintableElement ui = iterator.next();
							ui.paintLayer(offscreenGraphics, 966452485);
						}
						// Drawing to the offscreen image first and copying it in one call keeps
						// partly drawn frames off the canvas.
						g.drawImage(ArrayUtil.offscreenImage, 0, 0, null);
					} catch (Exception exception) {
						failed = true;
					}
				} else
					ClientHolder.canvas.repaint();
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.h("+')');
		}
	}
	
	/**
	 * Reads the named resource through the applet's class loader, one byte at a time, into a fixed
	 * 12000-byte buffer, then builds an image from that buffer with the default Toolkit. Any
	 * exception, such as the one from a missing resource's null stream, becomes a plain
	 * IOException. The stream is closed in finally whenever it was opened.
	 */
	Image loadImage(String name, int dummy)  throws IOException {
		try {
			Image image = null;
			InputStream stream1 = null;
			try {
				stream1 = AppletHolder.applet.getClass().getClassLoader().getResourceAsStream(name);
				byte[] bytes = new byte[12000];
				int pos = 0;
				int b;
				while ((b = stream1.read()) != -1)
					bytes[pos++] = (byte) b;
				image = Toolkit.getDefaultToolkit().createImage(bytes);
			} catch (Exception exception) {
				throw new IOException();
			} finally {
				if (stream1 != null)
					stream1.close();
			}
			return image;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.a("+')');
		}
	}
	
	/**
	 * The Controllable getters report fixed values: 100 here and in getValue, readFlag, getCount
	 * and getLimit; 0 from getIndexOf, getAlpha and getOffset; and true from isExpired and
	 * hasElapsed.
	 */
	@Override
	public int getState()  {
		return 100;
	}
	
	@Override
	public int getValue()  {
		return 100;
	}
	
	@Override
	public void setMode(int dummy)  {
		try {
			
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.y("+')');
		}
	}
	
	@Override
	public int readFlag(byte b)  {
		try {
			return 100;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.b("+')');
		}
	}
	
	@Override
	public boolean isExpired(long l)  {
		try {
			return true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.k("+')');
		}
	}
	
	@Override
	public int getIndexOf(int i)  {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.j("+')');
		}
	}
	
	/**
	 * Draws the fallback bar with the current percentage and status text. The bar, border and text
	 * colours all come from the same index in client's three colour arrays, chosen by
	 * client.colorSchemeIndex. drawLoading and drawError differ only in the last argument.
	 */
	void drawStatus(short dummy)  {
		try {
			ClientController.drawLoadingBar(ValueAdapter.defaultInstance.getPercentage(-1838103408),
											ValueAdapter.defaultInstance.getStatusText(330860086),
											
											client.loadingBarColors[-981759573
														* client.colorSchemeIndex],
											
											client.loadingBorderColors[-981759573
														* client.colorSchemeIndex],
											
											client.loadingTextColors[-981759573
													  * client.colorSchemeIndex],
											
											20554948);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.n("+')');
		}
	}
	
	@Override
	public void setEnabled(boolean bool)  {
		if (!failed && !initialized) {
			initialized = true;
			try {
				String[] cmds = ModelHolder.split(client.loadingScreenConfig, '|', 1187221005);
				if (cmds.length < 3) {
					failed = true;
				} else {
					MediaTracker tracker = new MediaTracker(ClientHolder.canvas);
					int id = 0;
					for (int i = 0; i < cmds.length; i++) {
						String[] cmd = (ModelHolder.split(cmds[i].trim(),
																				    '='
																				     , 1187221005));
						if (cmd[0].equals("halign"))
							halign = Boolean.parseBoolean(cmd[1]);
						else if (cmd[0].equals("valign"))
							valign = Boolean.parseBoolean(cmd[1]);
						else if (cmd[0].equals("image")) {
							String[] img = ModelHolder.split(cmd[1], ',', 1187221005);
							Image image = null;
							try {
								image = loadImage(img[0], -422687503);
							} catch (Exception exception) {
								
							}
							if (null != image) {
								tracker.addImage(image, id++);
								items
									.add(new ImageSprite
										 (this, image, NumberParser.parseInt(img[1], (byte) 0), NumberParser.parseInt(img[2], (byte) 0))
										 );
							}
						} else if (cmd[0].equals("rotatingimage")) {
							String[] img = (ModelHolder.split(cmd[1], ',',
																			   1187221005));
							Image image = null;
							try {
								image = loadImage(img[0], -1322619821);
							} catch (Exception exception) {
								
							}
							if (image != null) {
								tracker.addImage(image, id++);
								items.add(new RotatingSprite
										  (this, image, NumberParser.parseInt(img[1], (byte) 0), NumberParser.parseInt(img[2], (byte) 0), Float.parseFloat
										   (img[3])));
							}
						} else if (cmd[0].equals("progress")) {
							String[] items = ModelHolder.split(cmd[1], ',',
																			     1187221005);
							this.items.add(new LabelWidget
										   (this, Boolean.parseBoolean(items[0]), items[1], NumberParser.parseInt(items[2], (byte) 0),
											Integer.decode(items[3]).intValue(), NumberParser.parseInt(items[4], (byte) 0),
											NumberParser.parseInt(items[5], (byte) 0)));
						}
					}
					tracker.waitForAll();
				}
			} catch (Exception exception) {
				failed = true;
			}
		}
		if (failed)
			drawStatus((short) -5764);
		else {
			Graphics g = ClientHolder.canvas.getGraphics();
			if (null != g) {
				try {
					progressText = "" + ValueAdapter.defaultInstance.getPercentage(-1729886073) + "%";
					statusText = ValueAdapter.defaultInstance.getStatusText(330860086);
					if (null == ArrayUtil.offscreenImage)
						ArrayUtil.offscreenImage = ClientHolder.canvas.createImage(-317090421 * LoaderState.baseOffset,
																	   (-1727786011
																		* ScriptOpcodes.sessionCount));
					Graphics offscreenGraphics = (ArrayUtil.offscreenImage.getGraphics());
					offscreenGraphics.setColor(java.awt.Color.BLACK);
					offscreenGraphics.fillRect(0, 0, -317090421 * LoaderState.baseOffset, (-1727786011
															* ScriptOpcodes.sessionCount));
					Iterator<PaintableElement> iterator = ((List<PaintableElement>) items).iterator();
					while (iterator.hasNext()) {
						PaintableElement ui = iterator.next();
						ui.paintLayer(offscreenGraphics, -1616600294);
					}
					g.drawImage(ArrayUtil.offscreenImage, 0, 0, null);
				} catch (Exception exception) {
					failed = true;
				}
			} else
				ClientHolder.canvas.repaint();
		}
	}

	/**
	 * Same reading as loadImage, without the RuntimeException wrapping; fetchImage below is the
	 * same again.
	 */
	Image readImage(String name)  throws IOException {
		Image image = null;
		InputStream stream1 = null;
		try {
			stream1 = AppletHolder.applet.getClass().getClassLoader().getResourceAsStream(name);
			byte[] bytes = new byte[12000];
			int pos = 0;
			int b;
			while ((b = stream1.read()) != -1)
				bytes[pos++] = (byte) b;
			image = Toolkit.getDefaultToolkit().createImage(bytes);
		} catch (Exception exception) {
			throw new IOException();
		} finally {
			if (stream1 != null)
				stream1.close();
		}
		return image;
	}

	Image fetchImage(String name)  throws IOException {
		Image image = null;
		InputStream stream1 = null;
		try {
			stream1 = AppletHolder.applet.getClass().getClassLoader().getResourceAsStream(name);
			byte[] bytes = new byte[12000];
			int pos = 0;
			int b;
			while ((b = stream1.read()) != -1)
				bytes[pos++] = (byte) b;
			image = Toolkit.getDefaultToolkit().createImage(bytes);
		} catch (Exception exception) {
			throw new IOException();
		} finally {
			if (stream1 != null)
				stream1.close();
		}
		return image;
	}

	void drawLoading() {
		ClientController.drawLoadingBar(ValueAdapter.defaultInstance.getPercentage(-2046251810),
												      ValueAdapter.defaultInstance.getStatusText(330860086),
												      
												      client.loadingBarColors[-981759573
															  * client.colorSchemeIndex],
												      
												      client.loadingBorderColors[-981759573
															  * client.colorSchemeIndex],
												      
												      client.loadingTextColors[-981759573
														    * client.colorSchemeIndex],
												      
												      1556099707);
	}

	void drawError() {
		ClientController.drawLoadingBar(ValueAdapter.defaultInstance.getPercentage(-1654643361),
												      ValueAdapter.defaultInstance.getStatusText(330860086),
												      
												      client.loadingBarColors[-981759573
															  * client.colorSchemeIndex],
												      
												      client.loadingBorderColors[-981759573
															  * client.colorSchemeIndex],
												      
												      client.loadingTextColors[-981759573
														    * client.colorSchemeIndex],
												      
												      462169946);
	}

	@Override
	public void reset() {
		ActionResult.clear((byte) -5);

	}

	@Override
	public int getAlpha() {
		return 0;

	}


	final int horizontalOffsetSafe(int i, byte dummy)  {
		try {
			if (halign)
				return (LoaderState.baseOffset * -317090421 - i) / 2;
			else
				return 0;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.v("+')');
		}
	}


	@Override
	public void stop() {
		
	}


	@Override
	public void setLevel(byte dummy)  {
		try {
			ActionResult.clear((byte) -35);

		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.e("+')');
		}
	}


	@Override
	public int getCount() {
		return 100;
	}


	@Override
	public int getLimit() {
		return 100;
	}


	@Override
	public boolean hasElapsed(long l) {
		return true;

	}


	@Override
	public int getOffset() {
		return 0;
	}
	
	/**
	 * items starts empty and is filled only by the first setVisible or setEnabled call.
	 */
	LoadingScreen()  {
		try {
			items = new ArrayList();
			transform = new AffineTransform();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.<init>("+')');
		}
	}

	/**
	 * Applies a fixed set of option values to CachePersistence.preferences, with screenSize taken
	 * from the active window mode's id. Between the vsync and textures options, the active scene
	 * cache is flushed, but only when it exists, is ready and has pending work. After all the
	 * options are set, the display mode and view settings are applied, the scene's map view is
	 * invalidated and client.settingsChanged is raised.
	 */
	public static void loadSettings(int dummy)  {
		try {
			CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 2, 51785686);
			CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 2, 805123216);
			CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1, 1520353009);
			CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, 1570021591);
			CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 1, -120763372);
			CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 1, 479881324);
			CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 1, 221787431);
			CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 1, 1867788885);
			CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 1, 1368734435);
			CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 1, 1772301740);
			CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 0, -1751793510);
			CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 1, 685268469);
			CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, -1745536754);
			CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, 1591696481);
			CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 1, 1888456765);
			CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, (WindowModes.active.id
						 * 504275651), -678306259);
			CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, 887251505);
			if (null != SceneBase.activeCache && SceneBase.activeCache.isReady(0)
				&& SceneBase.activeCache.hasPending())
				SceneBase.activeCache.flush();
			CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 1, -1747234840);
			CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 1, -1783050542);
			StreamDecoder.applyDisplayMode(1909271554);
			CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 1, 125359557);
			CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 3, -554779979);
			ViewMode2.applySettings(-1426178670);
			client.scene.getMapView(-335139835).invalidate(-567636859);
			client.settingsChanged = true;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.b("+')');
		}
	}
	
	/**
	 * Holds the pool's monitor while clearing, so the clear cannot interleave with other code that
	 * synchronizes on PathChecker.pool.
	 */
	public static void resetStack(int dummy)  {
		try {
			synchronized (PathChecker.pool) {
				PathChecker.pool.clear();
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.h("+')');
		}
	}
	
	/**
	 * Linear scan of ClientContext.values, comparing against each entry's scaled id. Returns null
	 * when no entry matches.
	 */
	public static ClientContext findById(int id, int dummy)  {
			try {
				ClientContext[] cacheDats = ClientContext.values(-1527026611);
				for (int i = 0; i < cacheDats.length; i++) {
					ClientContext cacheDat = cacheDats[i];
					if (id == cacheDat.id * 628992423)
						return cacheDat;
				}
				return null;
			} catch (RuntimeException e) {
				throw SegmentState.wrapException(e, "il.t("+')');
			}
	}
	
	/**
	 * params[0] holds the script id; if the script fails to load, this returns without running
	 * anything. The remaining args are copied in order into int, string or long locals according
	 * to their runtime type, and args of any other type are skipped. For example, args [id, 5,
	 * "event_opbase", 7L] give intLocals[0] = 5, stringLocals[0] = event.opBase and longLocals[0]
	 * = 7. Each locals array is sized from the script, so passing more args of one type than that
	 * size throws.
	 */
	static void dispatchEvent(WidgetEvent event, int executionLimit, int dummy)  {
		try {
			Object[] params = event.args;
			ObjectDecoder script = (IdConstant.loadDefinition(((Integer) params[0]).intValue(),
																  226637519));
			if (null == script)
				return;
			ScriptState state = ScriptStatePool.obtain((byte) 3);
			state.intLocals = new int[script.sizeX * -953154069];
			int intPos = 0;
			state.stringLocals = new String[475410445 * script.sizeY];
			int strPos = 0;
			state.longLocals = new long[231718013 * script.sizeZ];
			int lngPos = 0;
			for (int i = 1; i < params.length; i++) {
				if (params[i] instanceof Integer) {
					int value = ((Integer) params[i]).intValue();
					// A run of reserved values just above Integer.MIN_VALUE is swapped for event
					// data: mouse position, source widget, operation index, target widget, and key
					// fields. A missing source or target gives -1. Any other int passes through
					// unchanged.
					if (-2147483647 == value)
						value = event.mouseX * -2081486065;
					if (value == -2147483646)
						value = -1432416053 * event.mouseY;
					if (value == -2147483645)
						value = (null != event.source ? (event.source.hashSaltA * -1462015615) : -1);
					if (value == -2147483644)
						value = event.opIndex * 214479311;
					if (value == -2147483643)
						value = (null != event.source ? 1853260671 * event.source.childIndex : -1);
					if (-2147483642 == value)
						value = (null != event.target ? event.target.hashSaltA * -1462015615 : -1);
					if (value == -2147483641)
						value = (null != event.target ? 1853260671 * event.target.childIndex : -1);
					if (value == -2147483640)
						value = event.keyCode * -1967002147;
					if (-2147483639 == value)
						value = 452779015 * event.keyChar;
					state.intLocals[intPos++] = value;
				} else if (params[i] instanceof String) {
					String str = (String) params[i];
					if (str.equals("event_opbase"))
						str = event.opBase;
					state.stringLocals[strPos++] = str;
				} else if (params[i] instanceof Long) {
					long lng = ((Long) params[i]).longValue();
					state.longLocals[lngPos++] = lng;
				}
			}
			// eventValue is set after the locals are filled, and the state is then handed to
			// executeScript with executionLimit.
			state.eventValue = event.eventValue * -1952007809;
			OpacitySource.executeScript(script, executionLimit, state, -892063551);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.e("+')');
		}
	}

	/**
	 * One reserved colour value maps to -1; every other colour goes through TextUtils.packHsl.
	 */
	static int convertColor(int color, int dummy)  {
		try {
			if (16711935 == color)
				return -1;
			else
				return TextUtils.packHsl(color, 16711680);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "il.a("+')');
		}
	}
}
