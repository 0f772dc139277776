/*
 * Picks and stores the client's graphics setup. The buildPerfFlags variants probe renderers 3, 5
 * and 1: each probe writes rendererChoice, saves the preferences and times frames, and the variant
 * then hands a chosen renderer and score to writeRangeData. The writeLevelData and writeTierData
 * variants grade a drawing benchmark instead. Both paths call one settings routine per tier,
 * reconcile activeRenderer, call saveWorldData and record the tier with setWidth on the
 * StateSender they were given. The resetSettings and applyProfileSettings routines write fixed
 * option sets into the shared CachePersistence.preferences and raise client.settingsChanged, while
 * loadArchive and saveWorldData read and write that preferences file, swallowing I/O failures.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class ClientSync {
	/**
	 * When true, buildPerfFlags and each of its variants skip the renderer 5 probe and set bit
	 * 16384 in the returned flags.
	 */
	static boolean sparseMode = false;
	/**
	 * Minimum masked driver value for vendor code 4318 in the renderer 3 probe; a lower value sets
	 * bit 256 and clears the renderer 1 probe.
	 */
	static final long thresholdLarge = 64425238954L;
	/**
	 * Lower bound for tier 3 in writeRangeData: a score above 50000 and at most 100000 gives tier
	 * 3.
	 */
	static final int midThreshold = 50000;
	/**
	 * Minimum masked driver value for vendor code 4098 in the renderer 3 probe; a lower value sets
	 * bit 512 and clears the renderer 1 probe.
	 */
	static final long thresholdSmall = 60129613779L;
	/**
	 * Benchmark boundaries for writeLevelData and writeTierData: a result of 103 or less gives
	 * tier 4, 104 to 504 gives tier 3, 505 to 1000 gives tier 2 and anything higher gives tier 1,
	 * so a smaller benchmark picks a higher tier.
	 */
	static final int lowLevel = 103;
	static final int midLevel = 504;
	static final int highLevel = 1000;
	/**
	 * When true, the probes skip renderer 1 and set bit 16 in the returned flags.
	 */
	public static boolean noAudio = false;
	/**
	 * Scores above this get tier 4 in writeRangeData; buildPerfFlags also compares both the scaled
	 * renderer 3 score and the renderer 1 score against it.
	 */
	static final int maxLimit = 100000;
	/**
	 * Weight applied to the renderer 3 score before it is compared with the renderer 1 score. The
	 * int cast truncates toward zero, so a missing score of -1 stays -1 (-1.3 becomes -1), while
	 * 50000 becomes 65000.
	 */
	static final float scaleFactor = 1.3f;
	/**
	 * When true, the renderer 3 probe is skipped and bit 32 is set in the returned flags.
	 */
	public static boolean noVideo = false;
	/**
	 * Scores of 10000 or less get tier 1 in writeRangeData; scores above it and up to 50000 get
	 * tier 2.
	 */
	static final int minLimit = 10000;
	static File cacheFile;

	/**
	 * Builds a capability sender, lets Dispatcher.handleInterfaceEvent act on it, and only then
	 * reads its capacity, so the returned value reflects whatever the handler changed;
	 * readConfigIntB and readConfigIntC take the same three steps in the same order.
	 */
	public static int readConfigInt() {
		StateSender sender = ModeType2.buildCapabilityMask(1786378067);
		Dispatcher.handleInterfaceEvent(sender, (byte) 43);
		int result = sender.getCapacity(-418015335);
		return result;
	}

	/**
	 * Reads the whole preferences file named by client.context.cacheName and decodes it into a
	 * SaveState. The default SaveState built first is what the caller gets back whenever opening,
	 * reading or decoding throws, so the result is never null.
	 */
	static SaveState loadArchive() {
		StoreFile file = null;
		SaveState archive = new SaveState(client.context, 0);
		try {
			file = SoundEffectEntry.openPreferences("",
					client.context.cacheName, false, 700931374);
			// The array is sized from the file length cast to int, and the loop below must fill it
			// completely before anything is decoded.
			byte[] data = new byte[(int) file.length(576550133)];
			int read;
			// A read may return fewer bytes than asked, so the offset advances by each returned
			// count until the array is full; a 10-byte file delivered as 6 and then 4 bytes takes
			// two passes.
			for (int offset = 0; offset < data.length; offset += read) {
				read = file.read(data, offset, data.length - offset, (byte) 3);
				// A -1 before the array is full means the file ended early; the IOException jumps
				// to the catch below and the default archive is returned.
				if (-1 == read) {
					throw new IOException();
				}
			}

			// The archive is replaced only after every byte has arrived, so a partial read never
			// reaches the decoder.
			archive = new SaveState(new ByteBuffer2(data), client.context, 0);
		} catch (Exception e) {
			;
		}

		// Closing sits in its own try, so a failure while closing cannot discard an archive
		// already decoded; the null check covers an open that threw.
		try {
			if (null != file) {
				file.close(1931352875);
			}
		} catch (Exception e) {
			;
		}

		return archive;
	}

	/**
	 * Serializes CachePersistence.preferences and writes it to the same file loadArchive reads;
	 * the write paths pass true as the third open argument where loadArchive passes false. The
	 * probes and tier writers call this after changing options, so the file follows the in-memory
	 * preferences before a frame measurement or a tier is recorded.
	 */
	public static void saveWorldData() {
		StoreFile file = null;
		try {
			file = SoundEffectEntry.openPreferences("",
					client.context.cacheName, true, 1743615816);
			ByteBuffer2 buffer = CachePersistence.preferences.serialize(-2139789047);
			// The length written is buffer.position multiplied by a fixed constant, the same
			// expression saveWorldDataQuick uses, and writing starts at offset 0 of buffer.data.
			file.write(buffer.data, 0, 1704009187 * buffer.position, 1920133572);
		} catch (Exception e) {
			;
		}

		// Closing is attempted separately even after a failed write, and is skipped only when the
		// open itself failed.
		try {
			if (null != file) {
				file.close(1931352875);
			}
		} catch (Exception e) {
			;
		}
	}

	/**
	 * Grades the machine with a drawing benchmark instead of renderer probes, applies the matching
	 * settings, forces renderer 0 and records the outcome in sender. Weight 0 is written first,
	 * then benchmark slot 0 when the benchmark ran, and the tier through setWidth only after
	 * saving.
	 */
	static void writeLevelData(StateSender sender) {
		sender.setWeightValue(0, 1922715248);
		int tier;
		// The memory figure is stored multiplied by a constant, and the product is compared with
		// 96. Below that the benchmark is skipped entirely: tier 1, bit 64 set, and no benchmark
		// slot written.
		if (-104893917 * KeyState.availableMemory >= 96) {
			// Smaller results mean higher tiers here, the opposite direction to writeRangeData; a
			// result of 300 is past 103 but within 504, so loadSettings runs and the tier is 3.
			int benchmark = ClientLogic.benchmarkDrawing(-637666273);
			if (benchmark <= lowLevel) {
				ResourceDecoder.setupDefaults((byte) 3);
				tier = 4;
			} else if (benchmark <= midLevel) {
				LoadingScreen.loadSettings(1842645899);
				tier = 3;
			} else if (benchmark <= highLevel) {
				resetSettingsA();
				tier = 2;
			} else {
				NodeList.applyDefaults(true, 43340701);
				tier = 1;
			}

			// Slot 0 holds the raw benchmark, just as the probes store each renderer's score in
			// the slot numbered after that renderer.
			sender.setSlotValue(0, benchmark, (byte) 1);
		} else {
			NodeList.applyDefaults(true, 478351071);
			tier = 1;
			sender.orButtons(64, (byte) -27);
		}

		// Renderer 0 is the target on this path. If another renderer is active, rendererChoice is
		// set to 0 and sendSetting(0) is issued; if 0 is already active, the current value is only
		// reapplied.
		if (CachePersistence.preferences.activeRenderer.getValue(1526939581) != 0) {
			CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, 128486880);
			RecycledNode.sendSetting(0, false, 402529453);
		} else {
			CachePersistence.preferences.reapplyOption(CachePersistence.preferences.activeRenderer, true, (short) 5040);
		}

		// Saving comes after both the tier settings and the renderer choice, so the file holds
		// both before the tier is recorded.
		ClientSync.saveWorldData();
		sender.setWidth(tier, (byte) 20);
	}

	/**
	 * Same open, serialize, write and close sequence as saveWorldData, differing only in the
	 * trailing constant arguments; every error is swallowed.
	 */
	public static void saveWorldDataQuick() {
		StoreFile file = null;
		try {
			file = SoundEffectEntry.openPreferences("",
					client.context.cacheName, true, 1884769684);
			ByteBuffer2 buffer = CachePersistence.preferences.serialize(-2139789047);
			file.write(buffer.data, 0, 1704009187 * buffer.position, 2002682881);
		} catch (Exception e) {
			;
		}

		try {
			if (null != file) {
				file.close(1931352875);
			}
		} catch (Exception e) {
			;
		}
	}

	/**
	 * Package-private constructor that always throws: the Error is not a RuntimeException, so the
	 * catch below never intercepts it and wrapException is never reached.
	 */
	ClientSync() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					"ac." + "<init>" + '(' + ')');
		}
	}

	/**
	 * Probes renderers 3, 5 and 1 in that order. Each probe sets rendererChoice, commits, and
	 * measures frame rate for 1000. Success and failure bits and the scores go into a new
	 * StateSender, and a renderer is then picked through writeRangeData. Always returns a
	 * non-null sender, and leaves rendererChoice at 0.
	 */
	static StateSender buildPerfFlags() {
		// Every exit returns this sender; bits are ORed in as probes are skipped, succeed, throw
		// or are vetoed, so the final mask records each outcome.
		StateSender flags = new StateSender();
		int spare = 0;
		int reserved = 0;
		boolean tryWindowsOnly = false;
		boolean tryPrimary;
		boolean trySecondary;
		// Renderer 3 is probed only when ObjectDefinition.defaultName starts with "win"; renderers
		// 1 and 5 start enabled on every platform.
		if (ObjectDefinition.defaultName.startsWith("win")) {
			tryWindowsOnly = true;
			tryPrimary = true;
			trySecondary = true;
		} else {
			tryPrimary = true;
			trySecondary = true;
		}

		// Each of these three switches clears one probe and sets a bit naming why: 16 for renderer
		// 1, 32 for renderer 3, 16384 for renderer 5.
		if (noAudio) {
			flags.orButtons(16, (byte) 83);
			tryPrimary = false;
		}

		if (noVideo) {
			flags.orButtons(32, (byte) -33);
			tryWindowsOnly = false;
		}

		if (sparseMode) {
			flags.orButtons(16384, (byte) -14);
			trySecondary = false;
		}

		// With renderers 1 and 3 both ruled out there is nothing to choose between, so encodeFrame
		// handles the sender and no probe runs; renderer 5 alone never starts the measuring path.
		if (!tryPrimary && !tryWindowsOnly) {
			ScaleMode.encodeFrame(flags, (byte) 65);
			return flags;
		} else {
			int primaryScore = -1;
			int windowsScore = -1;
			int secondaryScore = -1;
			// Each probe follows one order: write rendererChoice, save with saveWorldData,
			// measure, then read activeRenderer to see whether the choice took effect. The
			// measured score is kept even when that check fails.
			if (tryWindowsOnly) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 3, 1244863110);
					ClientSync.saveWorldData();
					windowsScore = SlotTable.measureFrameRate(3, 1000, 304811446);
					// Bit 4 and the driver check apply only when activeRenderer reports 3 after
					// measuring; otherwise windowsScore still takes part in the choice but no
					// vendor check runs.
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 3) {
						flags.orButtons(4, (byte) -12);
						CharNormalizer device = SceneBase.activeCache.getDeviceInfo();
						// The driver version field is multiplied by a fixed constant and masked to
						// its low 48 bits before it is compared with the thresholds.
						long version = 3513754279522989041L * device.driverVersion
								& 281474976710655L;
						// the primary renderer needs a minimum driver version for these vendors
						switch (-2096110517 * device.vendor) {
						// Vendor codes other than 4098 and 4318 match no case, so tryPrimary keeps
						// its value and no driver bit is set.
						case 4098: {
							boolean driverOk = version >= thresholdSmall;
							// The &= keeps tryPrimary false if noAudio already cleared it; a
							// passing driver never re-enables the renderer 1 probe.
							tryPrimary &= driverOk;
							if (driverOk == false) {
								flags.orButtons(512, (byte) -71);
							}
							break;
						}
						case 4318: {
							boolean driverOk = version >= thresholdLarge;
							tryPrimary &= driverOk;
							if (driverOk == false) {
								flags.orButtons(256, (byte) -37);
							}
							break;
						}
						}
					}
				} catch (Exception e) {
					// A throw anywhere in this probe sets bit 4096; windowsScore stays -1 if the
					// throw came before the measurement finished, and a driver check not yet
					// reached is skipped.
					flags.orButtons(4096, (byte) 18);
				}
			}

			// Renderer 5 is measured and its score later stored in slot 5, but that score takes no
			// part in the choice below; success sets bit 8192 and a throw sets bit 32768.
			if (trySecondary) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 5, 1858845175);
					ClientSync.saveWorldData();
					secondaryScore = SlotTable.measureFrameRate(5, 1000, 472930230);
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 5) {
						flags.orButtons(8192, (byte) 39);
					}
				} catch (Exception e) {
					flags.orButtons(32768, (byte) -32);
				}
			}

			// This probe comes last because the renderer-3 driver check above can clear
			// tryPrimary. It writes option value 1, measures with 1, and counts as successful only
			// when activeRenderer then reads 1.
			if (tryPrimary) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 1, 749469663);
					ClientSync.saveWorldData();
					primaryScore = SlotTable.measureFrameRate(1, 1000, 38161072);
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 1) {
						flags.orButtons(2, (byte) -1);
					}
				} catch (Exception e) {
					flags.orButtons(2048, (byte) -126);
				}
			}

			// rendererChoice goes back to 0 after probing; the writeRangeData call below can set
			// it again when the chosen renderer is not the active one.
			CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, 1056762177);
			// Without a score for renderer 1 or renderer 3 no choice can be made, so encodeFrame
			// handles the sender as in the early exit, and a renderer 5 score alone is ignored.
			if (-1 == primaryScore && -1 == windowsScore) {
				ScaleMode.encodeFrame(flags, (byte) 21);
				return flags;
			} else {
				// All three slots are written, including -1 for any probe that was skipped or
				// threw before scoring.
				flags.setSlotValue(3, windowsScore, (byte) 1);
				flags.setSlotValue(1, primaryScore, (byte) 1);
				flags.setSlotValue(5, secondaryScore, (byte) 1);
				// Example: windowsScore 50000 becomes 65000; against primaryScore 40000 renderer 3
				// wins, and writeRangeData receives 40000, which lands in tier 2.
				int scaledWindowsScore = (int) (scaleFactor * windowsScore);
				// If either score is within maxLimit, the higher one wins and a tie goes to
				// renderer 1. If both exceed it, renderer 3 is taken, and because primaryScore is
				// then above 100000 the ternary always passes primaryScore, giving tier 4.
				if (scaledWindowsScore <= maxLimit || primaryScore <= maxLimit) {
					if (scaledWindowsScore > primaryScore) {
						// The score handed on is the other renderer's: choosing 3 passes
						// primaryScore, falling back to the scaled renderer 3 score only when
						// primaryScore is -1.
						writeRangeData(flags, 3,
								-1 == primaryScore ? scaledWindowsScore : primaryScore);
					} else {
						// Choosing renderer 1 passes the scaled renderer 3 score unless it is -1;
						// windowsScore -1 with primaryScore 30000 gives renderer 1 with 30000,
						// which is tier 2.
						writeRangeData(flags, 1,
								-1 == scaledWindowsScore ? primaryScore : scaledWindowsScore);
					}
				} else {
					writeRangeData(flags, 3,
							-1 == primaryScore ? scaledWindowsScore : primaryScore);
				}

				return flags;
			}
		}
	}

	/**
	 * Performs the steps of buildPerfFlags unchanged, reason bits, probe order, driver veto and
	 * renderer choice included; only the trailing constant arguments to the calls differ.
	 */
	static StateSender buildPerfFlagsB() {
		StateSender flags = new StateSender();
		int spare = 0;
		int reserved = 0;
		boolean tryWindowsOnly = false;
		boolean tryPrimary;
		boolean trySecondary;
		if (ObjectDefinition.defaultName.startsWith("win")) {
			tryWindowsOnly = true;
			tryPrimary = true;
			trySecondary = true;
		} else {
			tryPrimary = true;
			trySecondary = true;
		}

		// As in buildPerfFlags, each switch disables one probe and records its own reason bit,
		// whatever the other switches did.
		if (noAudio) {
			flags.orButtons(16, (byte) -13);
			tryPrimary = false;
		}

		if (noVideo) {
			flags.orButtons(32, (byte) -36);
			tryWindowsOnly = false;
		}

		if (sparseMode) {
			flags.orButtons(16384, (byte) -44);
			trySecondary = false;
		}

		// Early exit when neither renderer 1 nor renderer 3 will be probed; the sender then
		// carries only reason bits and whatever encodeFrame adds.
		if (!tryPrimary && !tryWindowsOnly) {
			ScaleMode.encodeFrame(flags, (byte) 106);
			return flags;
		} else {
			int primaryScore = -1;
			int windowsScore = -1;
			int secondaryScore = -1;
			if (tryWindowsOnly) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 3, 486565413);
					ClientSync.saveWorldData();
					windowsScore = SlotTable.measureFrameRate(3, 1000, -276957823);
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 3) {
						flags.orButtons(4, (byte) -60);
						CharNormalizer device = SceneBase.activeCache.getDeviceInfo();
						// The driver value and vendor code are both read through fixed multipliers
						// before the vendor switch, and only codes 4098 and 4318 have a minimum.
						long version = 3513754279522989041L * device.driverVersion
								& 281474976710655L;
						switch (-2096110517 * device.vendor) {
						case 4098: {
							boolean driverOk = version >= thresholdSmall;
							tryPrimary &= driverOk;
							if (driverOk == false) {
								flags.orButtons(512, (byte) 80);
							}
							break;
						}
						case 4318: {
							boolean driverOk = version >= thresholdLarge;
							tryPrimary &= driverOk;
							if (driverOk == false) {
								flags.orButtons(256, (byte) 43);
							}
							break;
						}
						}
					}
				} catch (Exception e) {
					flags.orButtons(4096, (byte) 3);
				}
			}

			if (trySecondary) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 5, 460039222);
					ClientSync.saveWorldData();
					secondaryScore = SlotTable.measureFrameRate(5, 1000, 1191642985);
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 5) {
						flags.orButtons(8192, (byte) -2);
					}
				} catch (Exception e) {
					flags.orButtons(32768, (byte) 12);
				}
			}

			if (tryPrimary) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 1, -1338567490);
					ClientSync.saveWorldData();
					primaryScore = SlotTable.measureFrameRate(1, 1000, 1430821630);
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 1) {
						flags.orButtons(2, (byte) 6);
					}
				} catch (Exception e) {
					flags.orButtons(2048, (byte) -4);
				}
			}

			CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, -476080877);
			// Reached with no renderer 1 or renderer 3 score; slots are not written on this path.
			if (-1 == primaryScore && -1 == windowsScore) {
				ScaleMode.encodeFrame(flags, (byte) 19);
				return flags;
			} else {
				flags.setSlotValue(3, windowsScore, (byte) 1);
				flags.setSlotValue(1, primaryScore, (byte) 1);
				flags.setSlotValue(5, secondaryScore, (byte) 1);
				int scaledWindowsScore = (int) (scaleFactor * windowsScore);
				// Same choice rule as buildPerfFlags, with renderer 1 winning a tie and renderer 3
				// taken when both scores exceed maxLimit.
				if (scaledWindowsScore <= maxLimit || primaryScore <= maxLimit) {
					if (scaledWindowsScore > primaryScore) {
						writeRangeData(flags, 3,
								-1 == primaryScore ? scaledWindowsScore : primaryScore);
					} else {
						writeRangeData(flags, 1,
								-1 == scaledWindowsScore ? primaryScore : scaledWindowsScore);
					}
				} else {
					writeRangeData(flags, 3,
							-1 == primaryScore ? scaledWindowsScore : primaryScore);
				}

				return flags;
			}
		}
	}

	/**
	 * Another copy of the buildPerfFlags steps, writing the same bits and slots and ending in
	 * writeRangeData or encodeFrame on the same conditions.
	 */
	static StateSender buildPerfFlagsC() {
		StateSender flags = new StateSender();
		int spare = 0;
		int reserved = 0;
		boolean tryWindowsOnly = false;
		boolean tryPrimary;
		boolean trySecondary;
		if (ObjectDefinition.defaultName.startsWith("win")) {
			tryWindowsOnly = true;
			tryPrimary = true;
			trySecondary = true;
		} else {
			tryPrimary = true;
			trySecondary = true;
		}

		if (noAudio) {
			flags.orButtons(16, (byte) -17);
			tryPrimary = false;
		}

		if (noVideo) {
			flags.orButtons(32, (byte) -45);
			tryWindowsOnly = false;
		}

		if (sparseMode) {
			flags.orButtons(16384, (byte) 82);
			trySecondary = false;
		}

		// Both ruled out means no probe runs, not even renderer 5, because this test returns
		// before any measurement.
		if (!tryPrimary && !tryWindowsOnly) {
			ScaleMode.encodeFrame(flags, (byte) 18);
			return flags;
		} else {
			int primaryScore = -1;
			int windowsScore = -1;
			int secondaryScore = -1;
			// The renderer 3 probe still runs before the others, so its driver check can clear
			// tryPrimary first.
			if (tryWindowsOnly) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 3, 2144603678);
					ClientSync.saveWorldData();
					windowsScore = SlotTable.measureFrameRate(3, 1000, 260197384);
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 3) {
						flags.orButtons(4, (byte) 55);
						CharNormalizer device = SceneBase.activeCache.getDeviceInfo();
						long version = 3513754279522989041L * device.driverVersion
								& 281474976710655L;
						switch (-2096110517 * device.vendor) {
						case 4098: {
							boolean driverOk = version >= thresholdSmall;
							tryPrimary &= driverOk;
							if (driverOk == false) {
								flags.orButtons(512, (byte) -100);
							}
							break;
						}
						case 4318: {
							boolean driverOk = version >= thresholdLarge;
							tryPrimary &= driverOk;
							if (driverOk == false) {
								flags.orButtons(256, (byte) 20);
							}
							break;
						}
						}
					}
				} catch (Exception e) {
					flags.orButtons(4096, (byte) 25);
				}
			}

			if (trySecondary) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 5, -2032410901);
					ClientSync.saveWorldData();
					secondaryScore = SlotTable.measureFrameRate(5, 1000, -149302391);
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 5) {
						flags.orButtons(8192, (byte) -11);
					}
				} catch (Exception e) {
					flags.orButtons(32768, (byte) -91);
				}
			}

			if (tryPrimary) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 1, 510801644);
					ClientSync.saveWorldData();
					primaryScore = SlotTable.measureFrameRate(1, 1000, 345412966);
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 1) {
						flags.orButtons(2, (byte) 68);
					}
				} catch (Exception e) {
					flags.orButtons(2048, (byte) -1);
				}
			}

			CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, -499857131);
			// The fallback here depends only on renderers 1 and 3; a measured renderer 5 score
			// does not prevent it.
			if (-1 == primaryScore && -1 == windowsScore) {
				ScaleMode.encodeFrame(flags, (byte) 113);
				return flags;
			} else {
				flags.setSlotValue(3, windowsScore, (byte) 1);
				flags.setSlotValue(1, primaryScore, (byte) 1);
				flags.setSlotValue(5, secondaryScore, (byte) 1);
				// The float product is cast back to int, so a windowsScore of -1 keeps the -1
				// marker the ternaries below test for.
				int scaledWindowsScore = (int) (scaleFactor * windowsScore);
				if (scaledWindowsScore <= maxLimit || primaryScore <= maxLimit) {
					if (scaledWindowsScore > primaryScore) {
						writeRangeData(flags, 3,
								-1 == primaryScore ? scaledWindowsScore : primaryScore);
					} else {
						writeRangeData(flags, 1,
								-1 == scaledWindowsScore ? primaryScore : scaledWindowsScore);
					}
				} else {
					writeRangeData(flags, 3,
							-1 == primaryScore ? scaledWindowsScore : primaryScore);
				}

				return flags;
			}
		}
	}

	/**
	 * A fourth copy of the buildPerfFlags steps; a change to the thresholds, bits or choice rule
	 * has to be repeated in each copy to keep them in step.
	 */
	static StateSender buildPerfFlagsD() {
		StateSender flags = new StateSender();
		int spare = 0;
		int reserved = 0;
		boolean tryWindowsOnly = false;
		boolean tryPrimary;
		boolean trySecondary;
		if (ObjectDefinition.defaultName.startsWith("win")) {
			tryWindowsOnly = true;
			tryPrimary = true;
			trySecondary = true;
		} else {
			tryPrimary = true;
			trySecondary = true;
		}

		if (noAudio) {
			flags.orButtons(16, (byte) -19);
			tryPrimary = false;
		}

		if (noVideo) {
			flags.orButtons(32, (byte) 66);
			tryWindowsOnly = false;
		}

		if (sparseMode) {
			flags.orButtons(16384, (byte) -113);
			trySecondary = false;
		}

		// Early exit with only reason bits set when renderers 1 and 3 are both excluded.
		if (!tryPrimary && !tryWindowsOnly) {
			ScaleMode.encodeFrame(flags, (byte) 96);
			return flags;
		} else {
			int primaryScore = -1;
			int windowsScore = -1;
			int secondaryScore = -1;
			// Renderer 3 is set, saved and timed first; activeRenderer is read back afterwards to
			// decide bit 4 and the driver check.
			if (tryWindowsOnly) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 3, -822463004);
					ClientSync.saveWorldData();
					windowsScore = SlotTable.measureFrameRate(3, 1000, -208881505);
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 3) {
						flags.orButtons(4, (byte) -74);
						CharNormalizer device = SceneBase.activeCache.getDeviceInfo();
						long version = 3513754279522989041L * device.driverVersion
								& 281474976710655L;
						switch (-2096110517 * device.vendor) {
						case 4098: {
							boolean driverOk = version >= thresholdSmall;
							tryPrimary &= driverOk;
							if (driverOk == false) {
								flags.orButtons(512, (byte) -67);
							}
							break;
						}
						case 4318: {
							boolean driverOk = version >= thresholdLarge;
							tryPrimary &= driverOk;
							if (driverOk == false) {
								flags.orButtons(256, (byte) 23);
							}
							break;
						}
						}
					}
				} catch (Exception e) {
					flags.orButtons(4096, (byte) 101);
				}
			}

			if (trySecondary) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 5, -1206384763);
					ClientSync.saveWorldData();
					secondaryScore = SlotTable.measureFrameRate(5, 1000, 1389091320);
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 5) {
						flags.orButtons(8192, (byte) -11);
					}
				} catch (Exception e) {
					flags.orButtons(32768, (byte) -42);
				}
			}

			if (tryPrimary) {
				try {
					CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 1, -2095030235);
					ClientSync.saveWorldData();
					primaryScore = SlotTable.measureFrameRate(1, 1000, -151253056);
					if (CachePersistence.preferences.activeRenderer.getValue(1526939581) == 1) {
						flags.orButtons(2, (byte) 104);
					}
				} catch (Exception e) {
					flags.orButtons(2048, (byte) 54);
				}
			}

			CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, -617756772);
			// Both key scores missing ends in encodeFrame, leaving the slots unwritten.
			if (-1 == primaryScore && -1 == windowsScore) {
				ScaleMode.encodeFrame(flags, (byte) 33);
				return flags;
			} else {
				flags.setSlotValue(3, windowsScore, (byte) 1);
				flags.setSlotValue(1, primaryScore, (byte) 1);
				flags.setSlotValue(5, secondaryScore, (byte) 1);
				// Scaling happens only after the slots are written, so slot 3 keeps the unscaled
				// renderer 3 score.
				int scaledWindowsScore = (int) (scaleFactor * windowsScore);
				if (scaledWindowsScore <= maxLimit || primaryScore <= maxLimit) {
					if (scaledWindowsScore > primaryScore) {
						writeRangeData(flags, 3,
								-1 == primaryScore ? scaledWindowsScore : primaryScore);
					} else {
						writeRangeData(flags, 1,
								-1 == scaledWindowsScore ? primaryScore : scaledWindowsScore);
					}
				} else {
					writeRangeData(flags, 3,
							-1 == primaryScore ? scaledWindowsScore : primaryScore);
				}

				return flags;
			}
		}
	}

	/**
	 * Writes a fixed low set: draw distance and texture, light and water detail at 1, every effect
	 * option at 0, cpuUsage 2 and preset 2. writeLevelData, writeTierData and the writeRangeData
	 * variants call it for tier 2.
	 */
	public static void resetSettingsA() {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 1, -111639687);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 1, 2079879330);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1, -1889942097);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, 489006120);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 0, 838254996);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 0, -822890707);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 0, 328400030);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 0, 1788411383);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 0, 228166132);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 0, 1540217533);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 0, -1555752906);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 0, 56899584);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, 2110327892);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, -1926246447);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 0, 935295321);
		// screenSize is written from the active window mode's id times a constant, so the current
		// window mode is kept rather than reset.
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, 504275651 * WindowModes.active.id, -640751575);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, -164838082);
		// The && chain stops at the first false, so isInitialized and isDirty are never called on
		// a null cache, and flush runs only for an initialized cache with pending changes.
		if (null != SceneBase.activeCache
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 0, 1939409974);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 0, -274281799);
		// applyDisplayMode and ViewMode2.applySettings are called only after the options before
		// each of them are stored in preferences.
		StreamDecoder.applyDisplayMode(1229589997);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 2, 1929251496);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 2, 1798981645);
		ViewMode2.applySettings(-1598883736);
		// The map view is invalidated and settingsChanged raised last, after every option has been
		// written.
		client.scene.getMapView(-912831781).invalidate(-1985008161);
		client.settingsChanged = true;
	}

	/**
	 * Same steps as writeLevelData, with the benchmark boundaries written as the literals 103, 504
	 * and 1000 instead of lowLevel, midLevel and highLevel, so a change to those constants does
	 * not reach this copy.
	 */
	static void writeLevelDataSimple(StateSender sender) {
		sender.setWeightValue(0, -1889998824);
		int tier;
		if (-104893917 * KeyState.availableMemory >= 96) {
			int benchmark = ClientLogic.benchmarkDrawing(-1177497179);
			if (benchmark <= 103) {
				ResourceDecoder.setupDefaults((byte) 3);
				tier = 4;
			} else if (benchmark <= 504) {
				LoadingScreen.loadSettings(2072345893);
				tier = 3;
			} else if (benchmark <= 1000) {
				resetSettingsA();
				tier = 2;
			} else {
				NodeList.applyDefaults(true, 2111705682);
				tier = 1;
			}

			sender.setSlotValue(0, benchmark, (byte) 1);
		} else {
			NodeList.applyDefaults(true, -221445476);
			tier = 1;
			sender.orButtons(64, (byte) 84);
		}

		if (CachePersistence.preferences.activeRenderer.getValue(1526939581) != 0) {
			CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, 1674255457);
			RecycledNode.sendSetting(0, false, 402529453);
		} else {
			CachePersistence.preferences.reapplyOption(CachePersistence.preferences.activeRenderer, true, (short) 5062);
		}

		ClientSync.saveWorldData();
		sender.setWidth(tier, (byte) 15);
	}

	/**
	 * Writes the lowest fixed set in this file: like resetSettingsA but with lightDetail and
	 * waterDetail at 0 and preset 1, and the same cache flush, display mode and map view steps
	 * around the writes.
	 */
	public static void applyProfileSettings(boolean flag) {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 1, 1803289135);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 1, -244085727);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 0, -1217808832);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 0, -2097836977);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 0, 1147617951);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 0, 1054094486);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 0, 1512284078);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 0, -230346240);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 0, 106113171);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 0, 1718576741);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 0, 159965832);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 0, 5392440);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, -1529157328);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, 1668378457);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 0, 331304928);
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, 504275651 * WindowModes.active.id, -868606233);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, -2062301201);
		if (null != SceneBase.activeCache
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 0, 514169868);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 0, 1092049936);
		StreamDecoder.applyDisplayMode(1988010725);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 2, -1191697968);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 1, 1027772566);
		ViewMode2.applySettings(511956979);
		client.scene.getMapView(584625254).invalidate(-481265869);
		client.settingsChanged = true;
	}

	/**
	 * Sets workerThreads to 4 when the stored processor count, multiplied by a constant, exceeds
	 * 1, and to 2 otherwise, so a count of exactly 1 gets 2.
	 */
	static void updateTierSetting() {
		if (-752445275 * KeyState.processorCount > 1) {
			CachePersistence.preferences.setOption(CachePersistence.preferences.workerThreads, 4, 330697001);
		} else {
			CachePersistence.preferences.setOption(CachePersistence.preferences.workerThreads, 2, -1765855478);
		}
	}

	/**
	 * Same benchmark-tier steps as writeLevelData using the named boundary constants; only the
	 * trailing constant arguments differ.
	 */
	static void writeTierData(StateSender sender) {
		sender.setWeightValue(0, 1995314677);
		int tier;
		if (-104893917 * KeyState.availableMemory >= 96) {
			int benchmark = ClientLogic.benchmarkDrawing(-2079057387);
			if (benchmark <= lowLevel) {
				ResourceDecoder.setupDefaults((byte) 3);
				tier = 4;
			} else if (benchmark <= midLevel) {
				LoadingScreen.loadSettings(1378253919);
				tier = 3;
			} else if (benchmark <= highLevel) {
				resetSettingsA();
				tier = 2;
			} else {
				NodeList.applyDefaults(true, -942263996);
				tier = 1;
			}

			sender.setSlotValue(0, benchmark, (byte) 1);
		} else {
			NodeList.applyDefaults(true, -2144195706);
			tier = 1;
			sender.orButtons(64, (byte) -44);
		}

		if (CachePersistence.preferences.activeRenderer.getValue(1526939581) != 0) {
			CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, 1429999472);
			RecycledNode.sendSetting(0, false, 402529453);
		} else {
			CachePersistence.preferences.reapplyOption(CachePersistence.preferences.activeRenderer, true, (short) -8388);
		}

		ClientSync.saveWorldData();
		sender.setWidth(tier, (byte) 118);
	}

	/**
	 * Turns a probe score into a tier and commits the chosen renderer. Larger scores mean higher
	 * tiers: above 100000 tier 4, above 50000 tier 3, above 10000 tier 2, otherwise tier 1, so
	 * exactly 50000 gives tier 2 and -1 gives tier 1.
	 */
	static void writeRangeData(StateSender sender, int renderer, int score) {
		// The chosen renderer number is recorded as the weight before any settings routine runs.
		sender.setWeightValue(renderer, 1979421746);
		int tier;
		if (score > maxLimit) {
			ResourceDecoder.setupDefaults((byte) 3);
			tier = 4;
		} else if (score > midThreshold) {
			LoadingScreen.loadSettings(1778979986);
			tier = 3;
		} else if (score > minLimit) {
			resetSettingsA();
			tier = 2;
		} else {
			NodeList.applyDefaults(true, -837737893);
			tier = 1;
		}

		// If the renderer is not active yet, rendererChoice is set and sendSetting is issued for
		// it; otherwise only the active value is reapplied. This step can leave rendererChoice
		// non-zero after buildPerfFlags has reset it.
		if (CachePersistence.preferences.activeRenderer.getValue(1526939581) != renderer) {
			CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, renderer, -425862874);
			RecycledNode.sendSetting(renderer, false, 402529453);
		} else {
			CachePersistence.preferences.reapplyOption(CachePersistence.preferences.activeRenderer, true, (short) 8285);
		}

		// Saving follows so the tier settings and renderer choice are on disk before setWidth
		// records the tier.
		ClientSync.saveWorldData();
		sender.setWidth(tier, (byte) 125);
	}

	/**
	 * Same thresholds and steps as writeRangeData, with 100000 written as a literal;
	 * buildPerfFlags and its variants call writeRangeData, not this copy.
	 */
	static void writeRangeDataB(StateSender sender, int renderer, int score) {
		sender.setWeightValue(renderer, -796271611);
		int tier;
		if (score > 100000) {
			ResourceDecoder.setupDefaults((byte) 3);
			tier = 4;
		} else if (score > midThreshold) {
			LoadingScreen.loadSettings(1462956600);
			tier = 3;
		} else if (score > minLimit) {
			resetSettingsA();
			tier = 2;
		} else {
			NodeList.applyDefaults(true, -965012391);
			tier = 1;
		}

		if (CachePersistence.preferences.activeRenderer.getValue(1526939581) != renderer) {
			CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, renderer, 1608245564);
			RecycledNode.sendSetting(renderer, false, 402529453);
		} else {
			CachePersistence.preferences.reapplyOption(CachePersistence.preferences.activeRenderer, true, (short) 10674);
		}

		ClientSync.saveWorldData();
		sender.setWidth(tier, (byte) 61);
	}

	/**
	 * Another copy of writeRangeData with 100000 as a literal; only the trailing constant
	 * arguments differ.
	 */
	static void writeRangeDataC(StateSender sender, int renderer, int score) {
		sender.setWeightValue(renderer, -1559102410);
		int tier;
		if (score > 100000) {
			ResourceDecoder.setupDefaults((byte) 3);
			tier = 4;
		} else if (score > midThreshold) {
			LoadingScreen.loadSettings(1477650507);
			tier = 3;
		} else if (score > minLimit) {
			resetSettingsA();
			tier = 2;
		} else {
			NodeList.applyDefaults(true, 1754196362);
			tier = 1;
		}

		if (CachePersistence.preferences.activeRenderer.getValue(1526939581) != renderer) {
			CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, renderer, -1012054976);
			RecycledNode.sendSetting(renderer, false, 402529453);
		} else {
			CachePersistence.preferences.reapplyOption(CachePersistence.preferences.activeRenderer, true, (short) -14219);
		}

		ClientSync.saveWorldData();
		sender.setWidth(tier, (byte) 77);
	}

	/**
	 * Same steps as writeLevelDataSimple with literal boundaries, forcing renderer 0 and recording
	 * the benchmark in slot 0 when memory allows.
	 */
	static void writeTierDataB(StateSender sender) {
		sender.setWeightValue(0, 1444703481);
		int tier;
		if (-104893917 * KeyState.availableMemory >= 96) {
			int benchmark = ClientLogic.benchmarkDrawing(-1385469019);
			if (benchmark <= 103) {
				ResourceDecoder.setupDefaults((byte) 3);
				tier = 4;
			} else if (benchmark <= 504) {
				LoadingScreen.loadSettings(1381271984);
				tier = 3;
			} else if (benchmark <= 1000) {
				resetSettingsA();
				tier = 2;
			} else {
				NodeList.applyDefaults(true, 889350382);
				tier = 1;
			}

			sender.setSlotValue(0, benchmark, (byte) 1);
		} else {
			NodeList.applyDefaults(true, -2108057579);
			tier = 1;
			sender.orButtons(64, (byte) 39);
		}

		if (CachePersistence.preferences.activeRenderer.getValue(1526939581) != 0) {
			CachePersistence.preferences.setOption(CachePersistence.preferences.rendererChoice, 0, 494808579);
			RecycledNode.sendSetting(0, false, 402529453);
		} else {
			CachePersistence.preferences.reapplyOption(CachePersistence.preferences.activeRenderer, true, (short) 9973);
		}

		ClientSync.saveWorldData();
		sender.setWidth(tier, (byte) 106);
	}

	/**
	 * Writes the highest fixed set here: draw distance, texture detail, shadows, ambient occlusion
	 * and anti-aliasing at 2, the other effect options mostly at 1, cpuUsage 0 and preset 4.
	 * resetSettingsC and resetSettingsG write the same values.
	 */
	public static void resetSettingsB() {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 2, 587354158);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 2, 14618744);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1, 897899526);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, -1287428893);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 1, -152047133);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 1, 1229416920);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 1, -934961221);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 1, 1746697647);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 2, -286053852);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 1, 1945077546);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 2, 46446877);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 1, 1000011454);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, 200606181);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, -675967771);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 2, 838581702);
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, 504275651 * WindowModes.active.id, 1004877167);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, 286965224);
		if (null != SceneBase.activeCache
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 1, 2122467279);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 1, -623481824);
		StreamDecoder.applyDisplayMode(1402678316);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 0, 1829534832);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 4, 159615168);
		ViewMode2.applySettings(-347064051);
		client.scene.getMapView(2071930478).invalidate(-370402081);
		client.settingsChanged = true;
	}

	/**
	 * Writes the same values as resetSettingsB in the same order, including preset 4 and cpuUsage
	 * 0.
	 */
	public static void resetSettingsC() {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 2, 1857642079);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 2, -753995864);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1, -871642504);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, 931780437);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 1, -1340512042);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 1, -1784744609);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 1, -1049244643);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 1, -1989289398);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 2, -658085143);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 1, -1422645224);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 2, -694892011);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 1, -1775760106);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, 1236728855);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, 1011719091);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 2, 1430177093);
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, 504275651 * WindowModes.active.id, 1794625350);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, 563393838);
		if (null != SceneBase.activeCache
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 1, -69005852);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 1, -144079644);
		StreamDecoder.applyDisplayMode(1186373551);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 0, -303827150);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 4, 24971853);
		ViewMode2.applySettings(672959870);
		client.scene.getMapView(-1819839848).invalidate(-643061546);
		client.settingsChanged = true;
	}

	/**
	 * A middle set: draw distance and texture detail 2, shadows and anti-aliasing 1, ambient
	 * occlusion 0, bloom, fog, ground blending, flickering, particles, character shadows, textures
	 * and ground decoration 1, cpuUsage 1 and preset 3.
	 */
	public static void resetSettingsD() {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 2, 683140864);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 2, 903935334);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1, 309151169);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, -464429872);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 1, 1711142365);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 1, 313886627);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 1, -33497937);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 1, -316330423);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 1, -1714252260);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 1, 600905649);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 0, -1165477927);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 1, -2076814035);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, 659093956);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, 544697146);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 1, 444076846);
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, 504275651 * WindowModes.active.id, -1238550703);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, 73211181);
		if (null != SceneBase.activeCache
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 1, 927883962);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 1, 177097196);
		StreamDecoder.applyDisplayMode(1437368221);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 1, 820589142);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 3, -1706770180);
		ViewMode2.applySettings(203277726);
		client.scene.getMapView(964853484).invalidate(-208155830);
		client.settingsChanged = true;
	}

	/**
	 * Same three steps as readConfigInt, so the handler has acted on the sender before its
	 * capacity is read.
	 */
	public static int readConfigIntB() {
		StateSender sender = ModeType2.buildCapabilityMask(1933889790);
		Dispatcher.handleInterfaceEvent(sender, (byte) 50);
		int result = sender.getCapacity(-1935859901);
		return result;
	}

	/**
	 * Writes the same values as resetSettingsA, preset 2 and cpuUsage 2 included.
	 */
	public static void resetSettingsE() {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 1, -822834933);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 1, -1920570661);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1, 1052539910);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, -399292179);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 0, 1076810942);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 0, 1801786894);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 0, 236499736);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 0, 521856725);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 0, -1447727858);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 0, -930819978);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 0, 910146307);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 0, 38417810);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, -1161340661);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, -747237369);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 0, 838692160);
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, WindowModes.active.id * 504275651, -1001650242);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, 914293520);
		if (SceneBase.activeCache != null
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 0, -274323838);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 0, 2034887571);
		StreamDecoder.applyDisplayMode(2020724567);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 2, -2019034940);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 2, -1132637488);
		ViewMode2.applySettings(-1999601902);
		client.scene.getMapView(153544720).invalidate(-1415663664);
		client.settingsChanged = true;
	}

	/**
	 * Another copy of the resetSettingsA values, with the same flush and refresh steps.
	 */
	public static void resetSettingsF() {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 1, 1922100088);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 1, -884188652);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1, -1790658850);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, -1373763771);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 0, 1908254288);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 0, 1278925099);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 0, 487165206);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 0, 1075663041);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 0, 934230071);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 0, -1652572277);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 0, 1365716295);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 0, -577328416);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, -1829796300);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, 2072777789);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 0, 460306972);
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, WindowModes.active.id * 504275651, -1236994414);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, 1868440343);
		if (SceneBase.activeCache != null
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 0, 1908361366);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 0, -1306128114);
		StreamDecoder.applyDisplayMode(-210030650);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 2, -1494494187);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 2, 116013443);
		ViewMode2.applySettings(-1228213114);
		client.scene.getMapView(-1282609724).invalidate(-653573986);
		client.settingsChanged = true;
	}

	/**
	 * Writes the same high set as resetSettingsB, ending with preset 4.
	 */
	public static void resetSettingsG() {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 2, -1515786652);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 2, -1952283183);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1, -1932820220);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, 1326258531);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 1, -1504405723);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 1, 1860798642);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 1, 1517687949);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 1, 802421249);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 2, -539475568);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 1, -386706585);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 2, 661284571);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 1, -1519303904);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, 619796046);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, 105413854);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 2, -1190940480);
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, WindowModes.active.id * 504275651, -2089321449);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, -2005747494);
		if (null != SceneBase.activeCache
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 1, 742071127);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 1, 473662173);
		StreamDecoder.applyDisplayMode(398461819);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 0, 1524191373);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 4, 1762218366);
		ViewMode2.applySettings(1138154944);
		client.scene.getMapView(-1059766307).invalidate(-2127969469);
		client.settingsChanged = true;
	}

	/**
	 * Writes the same values as resetSettingsA, preset 2 and cpuUsage 2 included.
	 */
	public static void resetSettingsH() {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 1, -62100386);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 1, -432518565);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1, 1055628347);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, 1833910120);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 0, 1781597127);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 0, -1188248148);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 0, -470027411);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 0, -646251861);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 0, 1087882852);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 0, -339710974);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 0, 754623102);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 0, -849681488);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, 371090684);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, 1287170411);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 0, 1451854941);
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, WindowModes.active.id * 504275651, 388139245);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, 1059778347);
		if (SceneBase.activeCache != null
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 0, -1052906170);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 0, 671616975);
		StreamDecoder.applyDisplayMode(2069730555);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 2, -2121047766);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 2, -1872044707);
		ViewMode2.applySettings(-1907332453);
		client.scene.getMapView(-1994698702).invalidate(-269516022);
		client.settingsChanged = true;
	}

	/**
	 * Writes the same values as resetSettingsA, with the map view invalidated and settingsChanged
	 * raised at the end.
	 */
	public static void resetSettingsI() {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 1, -1160068030);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 1, 272150886);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1, -862747267);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, -156673335);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 0, -1601949090);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 0, 1295123843);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 0, 941730636);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 0, -1125855364);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 0, -1970058010);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 0, -2050827686);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 0, 403594830);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 0, 529246801);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, -963111813);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, -680418834);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 0, 1273133706);
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, WindowModes.active.id * 504275651, 986213104);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, 1290637066);
		if (SceneBase.activeCache != null
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 0, -1723917296);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 0, 2069554772);
		StreamDecoder.applyDisplayMode(1915868790);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 2, 1854204886);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 2, -1493753389);
		ViewMode2.applySettings(428890212);
		client.scene.getMapView(1140001305).invalidate(-634160763);
		client.settingsChanged = true;
	}

	/**
	 * Writes the same values as applyProfileSettings, ending with preset 1.
	 */
	public static void applyProfileSettingsB(boolean flag) {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 1, -262913948);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 1, -1662940074);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 0, -3347380);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 0, -1175508125);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 0, -792500133);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 0, -1871997564);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 0, 204986989);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 0, 2133777817);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 0, 562346297);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 0, 2116346661);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 0, -788407004);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 0, -405317725);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, 2010500624);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, 760269009);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 0, -730063318);
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, WindowModes.active.id * 504275651, -20709375);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, 992256448);
		if (null != SceneBase.activeCache
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 0, -1396177299);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 0, -1384360948);
		StreamDecoder.applyDisplayMode(1745310301);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 2, -793895296);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 1, -5392128);
		ViewMode2.applySettings(-1904957659);
		client.scene.getMapView(1799139621).invalidate(-312217344);
		client.settingsChanged = true;
	}

	/**
	 * Same three steps as readConfigInt, with the capacity read after the handler runs.
	 */
	public static int readConfigIntC() {
		StateSender sender = ModeType2.buildCapabilityMask(1787822605);
		Dispatcher.handleInterfaceEvent(sender, (byte) 110);
		int result = sender.getCapacity(-889903293);
		return result;
	}

	/**
	 * Same rule as updateTierSetting: 4 worker threads when the decoded processor count exceeds 1,
	 * otherwise 2.
	 */
	static void updateTierSettingB() {
		if (-752445275 * KeyState.processorCount > 1) {
			CachePersistence.preferences.setOption(CachePersistence.preferences.workerThreads, 4, -425115160);
		} else {
			CachePersistence.preferences.setOption(CachePersistence.preferences.workerThreads, 2, -547407671);
		}
	}

	/**
	 * Same rule as updateTierSetting, differing only in the trailing constant arguments.
	 */
	static void updateTierSettingC() {
		if (-752445275 * KeyState.processorCount > 1) {
			CachePersistence.preferences.setOption(CachePersistence.preferences.workerThreads, 4, 293569158);
		} else {
			CachePersistence.preferences.setOption(CachePersistence.preferences.workerThreads, 2, -1543089863);
		}
	}

	/**
	 * Writes the same values as resetSettingsA, preset 2 and cpuUsage 2 included.
	 */
	public static void resetSettingsJ() {
		CachePersistence.preferences.setOption(CachePersistence.preferences.drawDistance, 1, -640929217);
		CachePersistence.preferences.setOption(CachePersistence.preferences.textureDetail, 1, 212620393);
		CachePersistence.preferences.setOption(CachePersistence.preferences.lightDetail, 1, -1613611784);
		CachePersistence.preferences.setOption(CachePersistence.preferences.waterDetail, 1, 1944040940);
		CachePersistence.preferences.setOption(CachePersistence.preferences.bloom, 0, -1593621205);
		CachePersistence.preferences.setOption(CachePersistence.preferences.fog, 0, 1945744711);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundBlending, 0, 1110859289);
		CachePersistence.preferences.setOption(CachePersistence.preferences.shadows, 0, -1947225967);
		CachePersistence.preferences.setOption(CachePersistence.preferences.flickering, 0, 854199716);
		CachePersistence.preferences.setOption(CachePersistence.preferences.particles, 0, 1707048338);
		CachePersistence.preferences.setOption(CachePersistence.preferences.ambientOcclusion, 0, -1566395994);
		CachePersistence.preferences.setOption(CachePersistence.preferences.characterShadows, 0, -1474553975);
		CachePersistence.preferences.setOption(CachePersistence.preferences.customCursor, 0, 1837623870);
		CachePersistence.preferences.setOption(CachePersistence.preferences.hideRoofs, 0, -2027595259);
		CachePersistence.preferences.setOption(CachePersistence.preferences.antiAliasing, 0, -217294561);
		CachePersistence.preferences.setOption(CachePersistence.preferences.screenSize, WindowModes.active.id * 504275651, 1521391795);
		CachePersistence.preferences.setOption(CachePersistence.preferences.vsync, 0, -1462762015);
		if (SceneBase.activeCache != null
				&& SceneBase.activeCache.isInitialized()
				&& SceneBase.activeCache.isDirty()) {
			SceneBase.activeCache.flush();
		}

		CachePersistence.preferences.setOption(CachePersistence.preferences.textures, 0, -1828395989);
		CachePersistence.preferences.setOption(CachePersistence.preferences.groundDecoration, 0, 1285732177);
		StreamDecoder.applyDisplayMode(812381916);
		CachePersistence.preferences.setOption(CachePersistence.preferences.cpuUsage, 2, 291687362);
		CachePersistence.preferences.setOption(CachePersistence.preferences.preset, 2, -1617915454);
		ViewMode2.applySettings(-262820827);
		client.scene.getMapView(1035102995).invalidate(-320262590);
		client.settingsChanged = true;
	}

	/**
	 * Always throws: the RuntimeException raised here is caught at once and rethrown as whatever
	 * SegmentState.wrapException builds from it, tagged "ac.agb()".
	 */
	final static void handleErrorTrace(ScriptState script, int dummy) {
		try {
			throw new RuntimeException("");
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					"ac." + "agb" + '(' + ')');
		}
	}

	/**
	 * Converts absolute coordinates to offsets from the region base and stores them in
	 * Runtime.targetX and targetY, each multiplied by its own constant in int arithmetic, which
	 * wraps on overflow. For example, x 3200 with regionBaseX 3136 gives 64 before the multiplier.
	 */
	public static void setCameraOffset(int x, int y, short dummy) {
		try {
			Runtime.targetX = (x - Runtime.regionBaseX) * 355844139;
			Runtime.targetY = (y - Runtime.regionBaseY) * 53574725;
		} catch (RuntimeException e) {
			// Runtime errors are rethrown through SegmentState.wrapException tagged "ac.ej()", the
			// pattern each wrapped method here follows with its own tag.
			throw SegmentState.wrapException(e,
					"ac." + "ej" + '(' + ')');
		}
	}

	/**
	 * Finds the player's entry in EffectQueue.playerSounds, settles its handle and passes it to
	 * TrackedUpdater.cache, then unlinks the entry; nothing happens when no entry exists.
	 */
	public static void releaseCachedNode(Player player, int dummy) {
		try {
			// The key is player.index times a constant, computed in int and only then widened to
			// long, so it must equal the key the entry was stored under for findNode to return it.
			EffectQueue queue = (EffectQueue) EffectQueue.playerSounds
					.findNode((long) (player.index * -1604359187));
			if (null != queue) {
				if (null != queue.handle) {
					// settleStateWith(100) runs before the handle is passed on, and the field is
					// cleared afterwards so this queue no longer refers to the handle given to the
					// cache.
					queue.handle.settleStateWith(100, -1404427701);
					TrackedUpdater.cache.addEffect(queue.handle, (byte) -33);
					queue.handle = null;
				}

				// Unlinking runs whether or not a handle was present.
				queue.unlink(-595587098);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					"ac." + "y" + '(' + ')');
		}
	}

	/**
	 * Queues the script's top string for the server on the active connection (MessageQueue.add, as
	 * Mover.queueMessage does).
	 */
	final static void sendWidgetPacket(ScriptState script, byte dummy) {
		try {
			// The connection is looked up at call time, so the message goes to whichever
			// connection is active now; runtime errors are rethrown tagged "ac.wc()".
			MessageQueue.add(ClientSelector.getActiveConnection(1782508203), script, (byte) -90);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e,
					"ac." + "wc" + '(' + ')');
		}
	}
}
