package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Holds the bytes read from one stream for CachePersistence, plus static helpers that work on
 * arrays, definitions and the script stacks.
 */
public class ResourceLoader3 {

	byte[] data;

	final CachePersistence cachePersistence;

	/**
	 * Returns the same array as getData, or null when the constructor got no stream. The argument
	 * is never read.
	 */
	byte[] getBytes(byte dummy) {
		try {
			return this.data;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.b(" + ')' == null ? null : "ov.v(" + ')');
		}
	}

	// Quicksort of both arrays in place, ordered by descending key.
	public static void sortByKey(float[] keys, int[] values, int from, int to, byte dummy) {
		// Both from and to are inclusive indices. The two arrays must be at least to+1 long. For
		// example, keys {1,3,2} with values {a,b,c} become {3,2,1} with {b,c,a}. The dummy
		// argument is never read.
		try {
			if(from < to) {
				// The middle element is the pivot. It is swapped to index to so the partition loop
				// can scan from..to-1 without touching it. For example, from=0, to=4 picks index
				// 2.
				int i = (from + to) / 2;
				int j = from;
				float key = keys[i];
				keys[i] = keys[to];
				keys[to] = key;
				int tempV = values[i];
				values[i] = values[to];
				values[to] = tempV;
				// Throughout this loop, keys[from..j-1] are strictly greater than the pivot. Equal
				// keys stay on the right, and because comparisons with NaN are false, NaN keys
				// also stay right. The sort is not stable.
				for(int k = from; k < to; k++) {
					if(keys[k] > key) {
						float tmpK = keys[k];
						keys[k] = keys[j];
						keys[j] = tmpK;
						int tmpV = values[k];
						values[k] = values[j];
						values[j++] = tmpV;
					}
				}
				// Index j is the pivot's final place. Keys and values are swapped together here,
				// as in every swap, so each value stays paired with its key.
				keys[to] = keys[j];
				keys[j] = key;
				values[to] = values[j];
				values[j] = tempV;
				// Each call recurses on both sides of the pivot. In the worst case, the depth
				// grows with the length of the range.
				sortByKey(keys, values, from, j - 1, (byte) 15);
				sortByKey(keys, values, j + 1, to, (byte) 40);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.b(" + ')');
		}
	}

	// Reads the whole stream into data, then pads it with the loader's count of zero bytes.
	ResourceLoader3(CachePersistence cache, InputStream stream, FutureLoader loader, URL url) {
		// With a null stream, data stays null, but the loader is still marked done and the cache
		// is still notified.
		try {
			this.cachePersistence = cache;
			this.data = null;
			if(stream != null) {
				// The buffer starts at 10240 bytes and each growth adds another 10240. Since one
				// read returns at most 1024 bytes, one growth step is always enough for a chunk.
				ByteBuffer2 buffer = new ByteBuffer2(10240, true);
				// This 1024-byte chunk comes from ArrayUtil and is handed back on the recycle call
				// below. It must not be used after that.
				byte[] chunk = ArrayUtil.obtain(1024, 44865078);
				int read = 0;
				// The loop ends when read returns -1 at end of stream, or when an IOException is
				// printed and turned into -1. Bytes read before the failure are kept. A read of 0
				// does not end the loop; it just writes nothing.
				while (read >= 0) {
					try {
						read = stream.read(chunk);
					} catch (IOException e) {
						e.printStackTrace();
						read = -1;
					}
					if(read > 0) {
						// Grow the backing array when the next chunk would not fit.
						if(1704009187 * buffer.position + read >= buffer.data.length) {
							// For example, a 10240-byte buffer grows to 20480. Only the bytes
							// written so far are copied across.
							byte[] grown = ArrayUtil.allocate(10240 + buffer.data.length, true, 2030914273);
							System.arraycopy(buffer.data, 0, grown, 0, (1704009187 * buffer.position));
							// The old array goes back to ArrayUtil here. Nothing may keep a
							// reference to it after the swap.
							ArrayUtil.recycle(buffer.data, (byte) 0);
							buffer.data = grown;
						}
						buffer.writeBytes(chunk, 0, read, -1131091560);
					}
				}
				// Padding runs after the whole stream is read, so the zero bytes always come after
				// the content. The count comes from loader.timeout through the multiplier. If that
				// product is zero or negative, no padding is added.
				for (int i = 0; i < loader.timeout * -1090451519; ++i) {
					buffer.writeByte(0, (byte) -45);
				}
				// The result is sized to exactly the bytes written, padding included, so it never
				// carries the unused tail of the growable buffer. It is copied out because the
				// buffer's array goes back to the pool on the next line.
				byte[] result = new byte[1704009187 * buffer.position];
				System.arraycopy(buffer.data, 0, result, 0, 1704009187 * buffer.position);
				// The buffer is released only after its bytes are copied into result. Reading
				// buffer.data after this line would read a pooled array that may be reused.
				buffer.release((byte) 12);
				Object releasedBuffer = null;
				ArrayUtil.recycle(chunk, (byte) 0);
				Object releasedChunk = null;
				this.data = result;
				// The stream is closed only after the full read. A failed close is printed and
				// ignored, and the data already read is kept.
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// This is reached on every non-throwing path, including a null stream. A
			// RuntimeException above skips it, and loader.loading stays true.
			loader.loading = false;
			// The callback runs after data is assigned, so the cache sees the final array, or null
			// when there was no stream.
			cache.onResourceLoaded((byte) 0);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.<init>(" + ')');
		}
	}

	/**
	 * May be null when no stream was given. The returned array is the stored one, not a copy.
	 */
	byte[] getData() {
		return this.data;
	}

	/**
	 * Returns false without queuing in three cases: renderable is null, the definition is
	 * restricted while client.restrictedAllowed is false, or no non-negative marker index is
	 * found. Returns true only after queuing id, x and y.
	 */
	static boolean queueSpawn(Renderable2 renderable, DefinitionCache2 definitions, int x, int y, int dummy) {
		try {
			if(null == renderable) {
				return false;
			} else {
				EntityDef def = definitions.getDefinition(renderable.getDefinitionId((byte) 84), -1223812758);
				// A restricted definition is skipped before any variant is looked up.
				if(def.restricted && !client.restrictedAllowed) {
					return false;
				} else {
					// The marker index starts from the base definition. Each variant with a
					// non-negative index overrides it, so the last such variant in variantIds
					// wins, and -1 entries are skipped.
					int markerIndex = def.markerIndex * 41998127;
					if(def.variantIds != null) {
						for (int i = 0; i < def.variantIds.length; ++i) {
							if(def.variantIds[i] != -1) {
								EntityDef variant = definitions.getDefinition(def.variantIds[i], -2056379750);
								if(variant.markerIndex * 41998127 >= 0) {
									markerIndex = variant.markerIndex * 41998127;
								}
							}
						}
					}
					if(markerIndex >= 0) {
						// The id queued is the base definition's id, even when the marker index
						// came from a variant. The queued arrays must have room at the current
						// count, or the write throws and the exception is wrapped.
						WorldRenderer.queuedIds[(WorldRenderer.queuedCount * 174604091)] = def.id * -358448249;
						WorldRenderer.queuedX[(WorldRenderer.queuedCount * 174604091)] = x;
						WorldRenderer.queuedY[(WorldRenderer.queuedCount * 174604091)] = y;
						// The count is advanced only after all three arrays hold the new entry, so
						// any reader that stops at the count sees complete entries.
						WorldRenderer.queuedCount += 18498035;
						return true;
					} else {
						return false;
					}
				}
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.k(" + ')');
		}
	}

	/**
	 * Always pushes exactly one string. A null client.playerName pushes an empty string, so the
	 * stack still grows by one.
	 */
	static final void pushPlayerName(ScriptState state, int dummy) {
		try {
			if(null != client.playerName)
				state.stringStack[(state.stringStackSize += 727162719) * -237077345 - 1] = ProgressWidget.toDisplayString(client.playerName, 563831329);
			else
				state.stringStack[(state.stringStackSize += 727162719) * -237077345 - 1] = "";
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.xf(" + ')');
		}
	}

	/**
	 * Pops one int, divides it by 1000, and passes the result to CameraController.current. For
	 * example, 2500 becomes 2.5F. Integer values below 1000 give fractions.
	 */
	static final void setVolumeFromStack(ScriptState state, int dummy) throws ScriptException {
		try {
			// The division is done in float, so values not divisible by 1000 keep their fraction.
			// For example, 1 becomes 0.001F.
			float value = (float) state.intStack[(state.intStackSize -= 1649055365) * 2086400589] / 1000.0F;
			CameraController.current.setValue(value, 1432572151);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.alu(" + ')');
		}
	}

	/**
	 * Replaces the top int in place with the resolvedId of the component it names. The stack size
	 * does not change. The stack must hold at least one entry, and that entry must be a component
	 * id that DialogCloser.components accepts.
	 */
	static void resolveStackEntry(ScriptState state, byte dummy) {
		try {
			state.intStack[state.intStackSize * 2086400589 - 1] = DialogCloser.components.get(state.intStack[state.intStackSize * 2086400589 - 1], (short) 16987).resolvedId * 352475587;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.h(" + ')');
		}
	}

	/**
	 * Builds a new array on every call, so a caller may change it without affecting others. Index
	 * i holds ENTRY_i, from ENTRY_0 through ENTRY_1162, which is 1163 entries.
	 */
	public static ConstantId[] getAllCommands(int dummy) {
		try {
			return new ConstantId[]
					{ConstantId.ENTRY_0, ConstantId.ENTRY_1, ConstantId.ENTRY_2, ConstantId.ENTRY_3, ConstantId.ENTRY_4, ConstantId.ENTRY_5, ConstantId.ENTRY_6, ConstantId.ENTRY_7, ConstantId.ENTRY_8, ConstantId.ENTRY_9,
					ConstantId.ENTRY_10, ConstantId.ENTRY_11, ConstantId.ENTRY_12, ConstantId.ENTRY_13, ConstantId.ENTRY_14, ConstantId.ENTRY_15, ConstantId.ENTRY_16, ConstantId.ENTRY_17, ConstantId.ENTRY_18, ConstantId.ENTRY_19,
					ConstantId.ENTRY_20, ConstantId.ENTRY_21, ConstantId.ENTRY_22, ConstantId.ENTRY_23, ConstantId.ENTRY_24, ConstantId.ENTRY_25, ConstantId.ENTRY_26, ConstantId.ENTRY_27, ConstantId.ENTRY_28, ConstantId.ENTRY_29,
					ConstantId.ENTRY_30, ConstantId.ENTRY_31, ConstantId.ENTRY_32, ConstantId.ENTRY_33, ConstantId.ENTRY_34, ConstantId.ENTRY_35, ConstantId.ENTRY_36, ConstantId.ENTRY_37, ConstantId.ENTRY_38, ConstantId.ENTRY_39,
					ConstantId.ENTRY_40, ConstantId.ENTRY_41, ConstantId.ENTRY_42, ConstantId.ENTRY_43, ConstantId.ENTRY_44, ConstantId.ENTRY_45, ConstantId.ENTRY_46, ConstantId.ENTRY_47, ConstantId.ENTRY_48, ConstantId.ENTRY_49,
					ConstantId.ENTRY_50, ConstantId.ENTRY_51, ConstantId.ENTRY_52, ConstantId.ENTRY_53, ConstantId.ENTRY_54, ConstantId.ENTRY_55, ConstantId.ENTRY_56, ConstantId.ENTRY_57, ConstantId.ENTRY_58, ConstantId.ENTRY_59,
					ConstantId.ENTRY_60, ConstantId.ENTRY_61, ConstantId.ENTRY_62, ConstantId.ENTRY_63, ConstantId.ENTRY_64, ConstantId.ENTRY_65, ConstantId.ENTRY_66, ConstantId.ENTRY_67, ConstantId.ENTRY_68, ConstantId.ENTRY_69,
					ConstantId.ENTRY_70, ConstantId.ENTRY_71, ConstantId.ENTRY_72, ConstantId.ENTRY_73, ConstantId.ENTRY_74, ConstantId.ENTRY_75, ConstantId.ENTRY_76, ConstantId.ENTRY_77, ConstantId.ENTRY_78, ConstantId.ENTRY_79,
					ConstantId.ENTRY_80, ConstantId.ENTRY_81, ConstantId.ENTRY_82, ConstantId.ENTRY_83, ConstantId.ENTRY_84, ConstantId.ENTRY_85, ConstantId.ENTRY_86, ConstantId.ENTRY_87, ConstantId.ENTRY_88, ConstantId.ENTRY_89,
					ConstantId.ENTRY_90, ConstantId.ENTRY_91, ConstantId.ENTRY_92, ConstantId.ENTRY_93, ConstantId.ENTRY_94, ConstantId.ENTRY_95, ConstantId.ENTRY_96, ConstantId.ENTRY_97, ConstantId.ENTRY_98, ConstantId.ENTRY_99,
					ConstantId.ENTRY_100, ConstantId.ENTRY_101, ConstantId.ENTRY_102, ConstantId.ENTRY_103, ConstantId.ENTRY_104, ConstantId.ENTRY_105, ConstantId.ENTRY_106, ConstantId.ENTRY_107, ConstantId.ENTRY_108, ConstantId.ENTRY_109,
					ConstantId.ENTRY_110, ConstantId.ENTRY_111, ConstantId.ENTRY_112, ConstantId.ENTRY_113, ConstantId.ENTRY_114, ConstantId.ENTRY_115, ConstantId.ENTRY_116, ConstantId.ENTRY_117, ConstantId.ENTRY_118, ConstantId.ENTRY_119,
					ConstantId.ENTRY_120, ConstantId.ENTRY_121, ConstantId.ENTRY_122, ConstantId.ENTRY_123, ConstantId.ENTRY_124, ConstantId.ENTRY_125, ConstantId.ENTRY_126, ConstantId.ENTRY_127, ConstantId.ENTRY_128, ConstantId.ENTRY_129,
					ConstantId.ENTRY_130, ConstantId.ENTRY_131, ConstantId.ENTRY_132, ConstantId.ENTRY_133, ConstantId.ENTRY_134, ConstantId.ENTRY_135, ConstantId.ENTRY_136, ConstantId.ENTRY_137, ConstantId.ENTRY_138, ConstantId.ENTRY_139,
					ConstantId.ENTRY_140, ConstantId.ENTRY_141, ConstantId.ENTRY_142, ConstantId.ENTRY_143, ConstantId.ENTRY_144, ConstantId.ENTRY_145, ConstantId.ENTRY_146, ConstantId.ENTRY_147, ConstantId.ENTRY_148, ConstantId.ENTRY_149,
					ConstantId.ENTRY_150, ConstantId.ENTRY_151, ConstantId.ENTRY_152, ConstantId.ENTRY_153, ConstantId.ENTRY_154, ConstantId.ENTRY_155, ConstantId.ENTRY_156, ConstantId.ENTRY_157, ConstantId.ENTRY_158, ConstantId.ENTRY_159,
					ConstantId.ENTRY_160, ConstantId.ENTRY_161, ConstantId.ENTRY_162, ConstantId.ENTRY_163, ConstantId.ENTRY_164, ConstantId.ENTRY_165, ConstantId.ENTRY_166, ConstantId.ENTRY_167, ConstantId.ENTRY_168, ConstantId.ENTRY_169,
					ConstantId.ENTRY_170, ConstantId.ENTRY_171, ConstantId.ENTRY_172, ConstantId.ENTRY_173, ConstantId.ENTRY_174, ConstantId.ENTRY_175, ConstantId.ENTRY_176, ConstantId.ENTRY_177, ConstantId.ENTRY_178, ConstantId.ENTRY_179,
					ConstantId.ENTRY_180, ConstantId.ENTRY_181, ConstantId.ENTRY_182, ConstantId.ENTRY_183, ConstantId.ENTRY_184, ConstantId.ENTRY_185, ConstantId.ENTRY_186, ConstantId.ENTRY_187, ConstantId.ENTRY_188, ConstantId.ENTRY_189,
					ConstantId.ENTRY_190, ConstantId.ENTRY_191, ConstantId.ENTRY_192, ConstantId.ENTRY_193, ConstantId.ENTRY_194, ConstantId.ENTRY_195, ConstantId.ENTRY_196, ConstantId.ENTRY_197, ConstantId.ENTRY_198, ConstantId.ENTRY_199,
					ConstantId.ENTRY_200, ConstantId.ENTRY_201, ConstantId.ENTRY_202, ConstantId.ENTRY_203, ConstantId.ENTRY_204, ConstantId.ENTRY_205, ConstantId.ENTRY_206, ConstantId.ENTRY_207, ConstantId.ENTRY_208, ConstantId.ENTRY_209,
					ConstantId.ENTRY_210, ConstantId.ENTRY_211, ConstantId.ENTRY_212, ConstantId.ENTRY_213, ConstantId.ENTRY_214, ConstantId.ENTRY_215, ConstantId.ENTRY_216, ConstantId.ENTRY_217, ConstantId.ENTRY_218, ConstantId.ENTRY_219,
					ConstantId.ENTRY_220, ConstantId.ENTRY_221, ConstantId.ENTRY_222, ConstantId.ENTRY_223, ConstantId.ENTRY_224, ConstantId.ENTRY_225, ConstantId.ENTRY_226, ConstantId.ENTRY_227, ConstantId.ENTRY_228, ConstantId.ENTRY_229,
					ConstantId.ENTRY_230, ConstantId.ENTRY_231, ConstantId.ENTRY_232, ConstantId.ENTRY_233, ConstantId.ENTRY_234, ConstantId.ENTRY_235, ConstantId.ENTRY_236, ConstantId.ENTRY_237, ConstantId.ENTRY_238, ConstantId.ENTRY_239,
					ConstantId.ENTRY_240, ConstantId.ENTRY_241, ConstantId.ENTRY_242, ConstantId.ENTRY_243, ConstantId.ENTRY_244, ConstantId.ENTRY_245, ConstantId.ENTRY_246, ConstantId.ENTRY_247, ConstantId.ENTRY_248, ConstantId.ENTRY_249,
					ConstantId.ENTRY_250, ConstantId.ENTRY_251, ConstantId.ENTRY_252, ConstantId.ENTRY_253, ConstantId.ENTRY_254, ConstantId.ENTRY_255, ConstantId.ENTRY_256, ConstantId.ENTRY_257, ConstantId.ENTRY_258, ConstantId.ENTRY_259,
					ConstantId.ENTRY_260, ConstantId.ENTRY_261, ConstantId.ENTRY_262, ConstantId.ENTRY_263, ConstantId.ENTRY_264, ConstantId.ENTRY_265, ConstantId.ENTRY_266, ConstantId.ENTRY_267, ConstantId.ENTRY_268, ConstantId.ENTRY_269,
					ConstantId.ENTRY_270, ConstantId.ENTRY_271, ConstantId.ENTRY_272, ConstantId.ENTRY_273, ConstantId.ENTRY_274, ConstantId.ENTRY_275, ConstantId.ENTRY_276, ConstantId.ENTRY_277, ConstantId.ENTRY_278, ConstantId.ENTRY_279,
					ConstantId.ENTRY_280, ConstantId.ENTRY_281, ConstantId.ENTRY_282, ConstantId.ENTRY_283, ConstantId.ENTRY_284, ConstantId.ENTRY_285, ConstantId.ENTRY_286, ConstantId.ENTRY_287, ConstantId.ENTRY_288, ConstantId.ENTRY_289,
					ConstantId.ENTRY_290, ConstantId.ENTRY_291, ConstantId.ENTRY_292, ConstantId.ENTRY_293, ConstantId.ENTRY_294, ConstantId.ENTRY_295, ConstantId.ENTRY_296, ConstantId.ENTRY_297, ConstantId.ENTRY_298, ConstantId.ENTRY_299,
					ConstantId.ENTRY_300, ConstantId.ENTRY_301, ConstantId.ENTRY_302, ConstantId.ENTRY_303, ConstantId.ENTRY_304, ConstantId.ENTRY_305, ConstantId.ENTRY_306, ConstantId.ENTRY_307, ConstantId.ENTRY_308, ConstantId.ENTRY_309,
					ConstantId.ENTRY_310, ConstantId.ENTRY_311, ConstantId.ENTRY_312, ConstantId.ENTRY_313, ConstantId.ENTRY_314, ConstantId.ENTRY_315, ConstantId.ENTRY_316, ConstantId.ENTRY_317, ConstantId.ENTRY_318, ConstantId.ENTRY_319,
					ConstantId.ENTRY_320, ConstantId.ENTRY_321, ConstantId.ENTRY_322, ConstantId.ENTRY_323, ConstantId.ENTRY_324, ConstantId.ENTRY_325, ConstantId.ENTRY_326, ConstantId.ENTRY_327, ConstantId.ENTRY_328, ConstantId.ENTRY_329,
					ConstantId.ENTRY_330, ConstantId.ENTRY_331, ConstantId.ENTRY_332, ConstantId.ENTRY_333, ConstantId.ENTRY_334, ConstantId.ENTRY_335, ConstantId.ENTRY_336, ConstantId.ENTRY_337, ConstantId.ENTRY_338, ConstantId.ENTRY_339,
					ConstantId.ENTRY_340, ConstantId.ENTRY_341, ConstantId.ENTRY_342, ConstantId.ENTRY_343, ConstantId.ENTRY_344, ConstantId.ENTRY_345, ConstantId.ENTRY_346, ConstantId.ENTRY_347, ConstantId.ENTRY_348, ConstantId.ENTRY_349,
					ConstantId.ENTRY_350, ConstantId.ENTRY_351, ConstantId.ENTRY_352, ConstantId.ENTRY_353, ConstantId.ENTRY_354, ConstantId.ENTRY_355, ConstantId.ENTRY_356, ConstantId.ENTRY_357, ConstantId.ENTRY_358, ConstantId.ENTRY_359,
					ConstantId.ENTRY_360, ConstantId.ENTRY_361, ConstantId.ENTRY_362, ConstantId.ENTRY_363, ConstantId.ENTRY_364, ConstantId.ENTRY_365, ConstantId.ENTRY_366, ConstantId.ENTRY_367, ConstantId.ENTRY_368, ConstantId.ENTRY_369,
					ConstantId.ENTRY_370, ConstantId.ENTRY_371, ConstantId.ENTRY_372, ConstantId.ENTRY_373, ConstantId.ENTRY_374, ConstantId.ENTRY_375, ConstantId.ENTRY_376, ConstantId.ENTRY_377, ConstantId.ENTRY_378, ConstantId.ENTRY_379,
					ConstantId.ENTRY_380, ConstantId.ENTRY_381, ConstantId.ENTRY_382, ConstantId.ENTRY_383, ConstantId.ENTRY_384, ConstantId.ENTRY_385, ConstantId.ENTRY_386, ConstantId.ENTRY_387, ConstantId.ENTRY_388, ConstantId.ENTRY_389,
					ConstantId.ENTRY_390, ConstantId.ENTRY_391, ConstantId.ENTRY_392, ConstantId.ENTRY_393, ConstantId.ENTRY_394, ConstantId.ENTRY_395, ConstantId.ENTRY_396, ConstantId.ENTRY_397, ConstantId.ENTRY_398, ConstantId.ENTRY_399,
					ConstantId.ENTRY_400, ConstantId.ENTRY_401, ConstantId.ENTRY_402, ConstantId.ENTRY_403, ConstantId.ENTRY_404, ConstantId.ENTRY_405, ConstantId.ENTRY_406, ConstantId.ENTRY_407, ConstantId.ENTRY_408, ConstantId.ENTRY_409,
					ConstantId.ENTRY_410, ConstantId.ENTRY_411, ConstantId.ENTRY_412, ConstantId.ENTRY_413, ConstantId.ENTRY_414, ConstantId.ENTRY_415, ConstantId.ENTRY_416, ConstantId.ENTRY_417, ConstantId.ENTRY_418, ConstantId.ENTRY_419,
					ConstantId.ENTRY_420, ConstantId.ENTRY_421, ConstantId.ENTRY_422, ConstantId.ENTRY_423, ConstantId.ENTRY_424, ConstantId.ENTRY_425, ConstantId.ENTRY_426, ConstantId.ENTRY_427, ConstantId.ENTRY_428, ConstantId.ENTRY_429,
					ConstantId.ENTRY_430, ConstantId.ENTRY_431, ConstantId.ENTRY_432, ConstantId.ENTRY_433, ConstantId.ENTRY_434, ConstantId.ENTRY_435, ConstantId.ENTRY_436, ConstantId.ENTRY_437, ConstantId.ENTRY_438, ConstantId.ENTRY_439,
					ConstantId.ENTRY_440, ConstantId.ENTRY_441, ConstantId.ENTRY_442, ConstantId.ENTRY_443, ConstantId.ENTRY_444, ConstantId.ENTRY_445, ConstantId.ENTRY_446, ConstantId.ENTRY_447, ConstantId.ENTRY_448, ConstantId.ENTRY_449,
					ConstantId.ENTRY_450, ConstantId.ENTRY_451, ConstantId.ENTRY_452, ConstantId.ENTRY_453, ConstantId.ENTRY_454, ConstantId.ENTRY_455, ConstantId.ENTRY_456, ConstantId.ENTRY_457, ConstantId.ENTRY_458, ConstantId.ENTRY_459,
					ConstantId.ENTRY_460, ConstantId.ENTRY_461, ConstantId.ENTRY_462, ConstantId.ENTRY_463, ConstantId.ENTRY_464, ConstantId.ENTRY_465, ConstantId.ENTRY_466, ConstantId.ENTRY_467, ConstantId.ENTRY_468, ConstantId.ENTRY_469,
					ConstantId.ENTRY_470, ConstantId.ENTRY_471, ConstantId.ENTRY_472, ConstantId.ENTRY_473, ConstantId.ENTRY_474, ConstantId.ENTRY_475, ConstantId.ENTRY_476, ConstantId.ENTRY_477, ConstantId.ENTRY_478, ConstantId.ENTRY_479,
					ConstantId.ENTRY_480, ConstantId.ENTRY_481, ConstantId.ENTRY_482, ConstantId.ENTRY_483, ConstantId.ENTRY_484, ConstantId.ENTRY_485, ConstantId.ENTRY_486, ConstantId.ENTRY_487, ConstantId.ENTRY_488, ConstantId.ENTRY_489,
					ConstantId.ENTRY_490, ConstantId.ENTRY_491, ConstantId.ENTRY_492, ConstantId.ENTRY_493, ConstantId.ENTRY_494, ConstantId.ENTRY_495, ConstantId.ENTRY_496, ConstantId.ENTRY_497, ConstantId.ENTRY_498, ConstantId.ENTRY_499,
					ConstantId.ENTRY_500, ConstantId.ENTRY_501, ConstantId.ENTRY_502, ConstantId.ENTRY_503, ConstantId.ENTRY_504, ConstantId.ENTRY_505, ConstantId.ENTRY_506, ConstantId.ENTRY_507, ConstantId.ENTRY_508, ConstantId.ENTRY_509,
					ConstantId.ENTRY_510, ConstantId.ENTRY_511, ConstantId.ENTRY_512, ConstantId.ENTRY_513, ConstantId.ENTRY_514, ConstantId.ENTRY_515, ConstantId.ENTRY_516, ConstantId.ENTRY_517, ConstantId.ENTRY_518, ConstantId.ENTRY_519,
					ConstantId.ENTRY_520, ConstantId.ENTRY_521, ConstantId.ENTRY_522, ConstantId.ENTRY_523, ConstantId.ENTRY_524, ConstantId.ENTRY_525, ConstantId.ENTRY_526, ConstantId.ENTRY_527, ConstantId.ENTRY_528, ConstantId.ENTRY_529,
					ConstantId.ENTRY_530, ConstantId.ENTRY_531, ConstantId.ENTRY_532, ConstantId.ENTRY_533, ConstantId.ENTRY_534, ConstantId.ENTRY_535, ConstantId.ENTRY_536, ConstantId.ENTRY_537, ConstantId.ENTRY_538, ConstantId.ENTRY_539,
					ConstantId.ENTRY_540, ConstantId.ENTRY_541, ConstantId.ENTRY_542, ConstantId.ENTRY_543, ConstantId.ENTRY_544, ConstantId.ENTRY_545, ConstantId.ENTRY_546, ConstantId.ENTRY_547, ConstantId.ENTRY_548, ConstantId.ENTRY_549,
					ConstantId.ENTRY_550, ConstantId.ENTRY_551, ConstantId.ENTRY_552, ConstantId.ENTRY_553, ConstantId.ENTRY_554, ConstantId.ENTRY_555, ConstantId.ENTRY_556, ConstantId.ENTRY_557, ConstantId.ENTRY_558, ConstantId.ENTRY_559,
					ConstantId.ENTRY_560, ConstantId.ENTRY_561, ConstantId.ENTRY_562, ConstantId.ENTRY_563, ConstantId.ENTRY_564, ConstantId.ENTRY_565, ConstantId.ENTRY_566, ConstantId.ENTRY_567, ConstantId.ENTRY_568, ConstantId.ENTRY_569,
					ConstantId.ENTRY_570, ConstantId.ENTRY_571, ConstantId.ENTRY_572, ConstantId.ENTRY_573, ConstantId.ENTRY_574, ConstantId.ENTRY_575, ConstantId.ENTRY_576, ConstantId.ENTRY_577, ConstantId.ENTRY_578, ConstantId.ENTRY_579,
					ConstantId.ENTRY_580, ConstantId.ENTRY_581, ConstantId.ENTRY_582, ConstantId.ENTRY_583, ConstantId.ENTRY_584, ConstantId.ENTRY_585, ConstantId.ENTRY_586, ConstantId.ENTRY_587, ConstantId.ENTRY_588, ConstantId.ENTRY_589,
					ConstantId.ENTRY_590, ConstantId.ENTRY_591, ConstantId.ENTRY_592, ConstantId.ENTRY_593, ConstantId.ENTRY_594, ConstantId.ENTRY_595, ConstantId.ENTRY_596, ConstantId.ENTRY_597, ConstantId.ENTRY_598, ConstantId.ENTRY_599,
					ConstantId.ENTRY_600, ConstantId.ENTRY_601, ConstantId.ENTRY_602, ConstantId.ENTRY_603, ConstantId.ENTRY_604, ConstantId.ENTRY_605, ConstantId.ENTRY_606, ConstantId.ENTRY_607, ConstantId.ENTRY_608, ConstantId.ENTRY_609,
					ConstantId.ENTRY_610, ConstantId.ENTRY_611, ConstantId.ENTRY_612, ConstantId.ENTRY_613, ConstantId.ENTRY_614, ConstantId.ENTRY_615, ConstantId.ENTRY_616, ConstantId.ENTRY_617, ConstantId.ENTRY_618, ConstantId.ENTRY_619,
					ConstantId.ENTRY_620, ConstantId.ENTRY_621, ConstantId.ENTRY_622, ConstantId.ENTRY_623, ConstantId.ENTRY_624, ConstantId.ENTRY_625, ConstantId.ENTRY_626, ConstantId.ENTRY_627, ConstantId.ENTRY_628, ConstantId.ENTRY_629,
					ConstantId.ENTRY_630, ConstantId.ENTRY_631, ConstantId.ENTRY_632, ConstantId.ENTRY_633, ConstantId.ENTRY_634, ConstantId.ENTRY_635, ConstantId.ENTRY_636, ConstantId.ENTRY_637, ConstantId.ENTRY_638, ConstantId.ENTRY_639,
					ConstantId.ENTRY_640, ConstantId.ENTRY_641, ConstantId.ENTRY_642, ConstantId.ENTRY_643, ConstantId.ENTRY_644, ConstantId.ENTRY_645, ConstantId.ENTRY_646, ConstantId.ENTRY_647, ConstantId.ENTRY_648, ConstantId.ENTRY_649,
					ConstantId.ENTRY_650, ConstantId.ENTRY_651, ConstantId.ENTRY_652, ConstantId.ENTRY_653, ConstantId.ENTRY_654, ConstantId.ENTRY_655, ConstantId.ENTRY_656, ConstantId.ENTRY_657, ConstantId.ENTRY_658, ConstantId.ENTRY_659,
					ConstantId.ENTRY_660, ConstantId.ENTRY_661, ConstantId.ENTRY_662, ConstantId.ENTRY_663, ConstantId.ENTRY_664, ConstantId.ENTRY_665, ConstantId.ENTRY_666, ConstantId.ENTRY_667, ConstantId.ENTRY_668, ConstantId.ENTRY_669,
					ConstantId.ENTRY_670, ConstantId.ENTRY_671, ConstantId.ENTRY_672, ConstantId.ENTRY_673, ConstantId.ENTRY_674, ConstantId.ENTRY_675, ConstantId.ENTRY_676, ConstantId.ENTRY_677, ConstantId.ENTRY_678, ConstantId.ENTRY_679,
					ConstantId.ENTRY_680, ConstantId.ENTRY_681, ConstantId.ENTRY_682, ConstantId.ENTRY_683, ConstantId.ENTRY_684, ConstantId.ENTRY_685, ConstantId.ENTRY_686, ConstantId.ENTRY_687, ConstantId.ENTRY_688, ConstantId.ENTRY_689,
					ConstantId.ENTRY_690, ConstantId.ENTRY_691, ConstantId.ENTRY_692, ConstantId.ENTRY_693, ConstantId.ENTRY_694, ConstantId.ENTRY_695, ConstantId.ENTRY_696, ConstantId.ENTRY_697, ConstantId.ENTRY_698, ConstantId.ENTRY_699,
					ConstantId.ENTRY_700, ConstantId.ENTRY_701, ConstantId.ENTRY_702, ConstantId.ENTRY_703, ConstantId.ENTRY_704, ConstantId.ENTRY_705, ConstantId.ENTRY_706, ConstantId.ENTRY_707, ConstantId.ENTRY_708, ConstantId.ENTRY_709,
					ConstantId.ENTRY_710, ConstantId.ENTRY_711, ConstantId.ENTRY_712, ConstantId.ENTRY_713, ConstantId.ENTRY_714, ConstantId.ENTRY_715, ConstantId.ENTRY_716, ConstantId.ENTRY_717, ConstantId.ENTRY_718, ConstantId.ENTRY_719,
					ConstantId.ENTRY_720, ConstantId.ENTRY_721, ConstantId.ENTRY_722, ConstantId.ENTRY_723, ConstantId.ENTRY_724, ConstantId.ENTRY_725, ConstantId.ENTRY_726, ConstantId.ENTRY_727, ConstantId.ENTRY_728, ConstantId.ENTRY_729,
					ConstantId.ENTRY_730, ConstantId.ENTRY_731, ConstantId.ENTRY_732, ConstantId.ENTRY_733, ConstantId.ENTRY_734, ConstantId.ENTRY_735, ConstantId.ENTRY_736, ConstantId.ENTRY_737, ConstantId.ENTRY_738, ConstantId.ENTRY_739,
					ConstantId.ENTRY_740, ConstantId.ENTRY_741, ConstantId.ENTRY_742, ConstantId.ENTRY_743, ConstantId.ENTRY_744, ConstantId.ENTRY_745, ConstantId.ENTRY_746, ConstantId.ENTRY_747, ConstantId.ENTRY_748, ConstantId.ENTRY_749,
					ConstantId.ENTRY_750, ConstantId.ENTRY_751, ConstantId.ENTRY_752, ConstantId.ENTRY_753, ConstantId.ENTRY_754, ConstantId.ENTRY_755, ConstantId.ENTRY_756, ConstantId.ENTRY_757, ConstantId.ENTRY_758, ConstantId.ENTRY_759,
					ConstantId.ENTRY_760, ConstantId.ENTRY_761, ConstantId.ENTRY_762, ConstantId.ENTRY_763, ConstantId.ENTRY_764, ConstantId.ENTRY_765, ConstantId.ENTRY_766, ConstantId.ENTRY_767, ConstantId.ENTRY_768, ConstantId.ENTRY_769,
					ConstantId.ENTRY_770, ConstantId.ENTRY_771, ConstantId.ENTRY_772, ConstantId.ENTRY_773, ConstantId.ENTRY_774, ConstantId.ENTRY_775, ConstantId.ENTRY_776, ConstantId.ENTRY_777, ConstantId.ENTRY_778, ConstantId.ENTRY_779,
					ConstantId.ENTRY_780, ConstantId.ENTRY_781, ConstantId.ENTRY_782, ConstantId.ENTRY_783, ConstantId.ENTRY_784, ConstantId.ENTRY_785, ConstantId.ENTRY_786, ConstantId.ENTRY_787, ConstantId.ENTRY_788, ConstantId.ENTRY_789,
					ConstantId.ENTRY_790, ConstantId.ENTRY_791, ConstantId.ENTRY_792, ConstantId.ENTRY_793, ConstantId.ENTRY_794, ConstantId.ENTRY_795, ConstantId.ENTRY_796, ConstantId.ENTRY_797, ConstantId.ENTRY_798, ConstantId.ENTRY_799,
					ConstantId.ENTRY_800, ConstantId.ENTRY_801, ConstantId.ENTRY_802, ConstantId.ENTRY_803, ConstantId.ENTRY_804, ConstantId.ENTRY_805, ConstantId.ENTRY_806, ConstantId.ENTRY_807, ConstantId.ENTRY_808, ConstantId.ENTRY_809,
					ConstantId.ENTRY_810, ConstantId.ENTRY_811, ConstantId.ENTRY_812, ConstantId.ENTRY_813, ConstantId.ENTRY_814, ConstantId.ENTRY_815, ConstantId.ENTRY_816, ConstantId.ENTRY_817, ConstantId.ENTRY_818, ConstantId.ENTRY_819,
					ConstantId.ENTRY_820, ConstantId.ENTRY_821, ConstantId.ENTRY_822, ConstantId.ENTRY_823, ConstantId.ENTRY_824, ConstantId.ENTRY_825, ConstantId.ENTRY_826, ConstantId.ENTRY_827, ConstantId.ENTRY_828, ConstantId.ENTRY_829,
					ConstantId.ENTRY_830, ConstantId.ENTRY_831, ConstantId.ENTRY_832, ConstantId.ENTRY_833, ConstantId.ENTRY_834, ConstantId.ENTRY_835, ConstantId.ENTRY_836, ConstantId.ENTRY_837, ConstantId.ENTRY_838, ConstantId.ENTRY_839,
					ConstantId.ENTRY_840, ConstantId.ENTRY_841, ConstantId.ENTRY_842, ConstantId.ENTRY_843, ConstantId.ENTRY_844, ConstantId.ENTRY_845, ConstantId.ENTRY_846, ConstantId.ENTRY_847, ConstantId.ENTRY_848, ConstantId.ENTRY_849,
					ConstantId.ENTRY_850, ConstantId.ENTRY_851, ConstantId.ENTRY_852, ConstantId.ENTRY_853, ConstantId.ENTRY_854, ConstantId.ENTRY_855, ConstantId.ENTRY_856, ConstantId.ENTRY_857, ConstantId.ENTRY_858, ConstantId.ENTRY_859,
					ConstantId.ENTRY_860, ConstantId.ENTRY_861, ConstantId.ENTRY_862, ConstantId.ENTRY_863, ConstantId.ENTRY_864, ConstantId.ENTRY_865, ConstantId.ENTRY_866, ConstantId.ENTRY_867, ConstantId.ENTRY_868, ConstantId.ENTRY_869,
					ConstantId.ENTRY_870, ConstantId.ENTRY_871, ConstantId.ENTRY_872, ConstantId.ENTRY_873, ConstantId.ENTRY_874, ConstantId.ENTRY_875, ConstantId.ENTRY_876, ConstantId.ENTRY_877, ConstantId.ENTRY_878, ConstantId.ENTRY_879,
					ConstantId.ENTRY_880, ConstantId.ENTRY_881, ConstantId.ENTRY_882, ConstantId.ENTRY_883, ConstantId.ENTRY_884, ConstantId.ENTRY_885, ConstantId.ENTRY_886, ConstantId.ENTRY_887, ConstantId.ENTRY_888, ConstantId.ENTRY_889,
					ConstantId.ENTRY_890, ConstantId.ENTRY_891, ConstantId.ENTRY_892, ConstantId.ENTRY_893, ConstantId.ENTRY_894, ConstantId.ENTRY_895, ConstantId.ENTRY_896, ConstantId.ENTRY_897, ConstantId.ENTRY_898, ConstantId.ENTRY_899,
					ConstantId.ENTRY_900, ConstantId.ENTRY_901, ConstantId.ENTRY_902, ConstantId.ENTRY_903, ConstantId.ENTRY_904, ConstantId.ENTRY_905, ConstantId.ENTRY_906, ConstantId.ENTRY_907, ConstantId.ENTRY_908, ConstantId.ENTRY_909,
					ConstantId.ENTRY_910, ConstantId.ENTRY_911, ConstantId.ENTRY_912, ConstantId.ENTRY_913, ConstantId.ENTRY_914, ConstantId.ENTRY_915, ConstantId.ENTRY_916, ConstantId.ENTRY_917, ConstantId.ENTRY_918, ConstantId.ENTRY_919,
					ConstantId.ENTRY_920, ConstantId.ENTRY_921, ConstantId.ENTRY_922, ConstantId.ENTRY_923, ConstantId.ENTRY_924, ConstantId.ENTRY_925, ConstantId.ENTRY_926, ConstantId.ENTRY_927, ConstantId.ENTRY_928, ConstantId.ENTRY_929,
					ConstantId.ENTRY_930, ConstantId.ENTRY_931, ConstantId.ENTRY_932, ConstantId.ENTRY_933, ConstantId.ENTRY_934, ConstantId.ENTRY_935, ConstantId.ENTRY_936, ConstantId.ENTRY_937, ConstantId.ENTRY_938, ConstantId.ENTRY_939,
					ConstantId.ENTRY_940, ConstantId.ENTRY_941, ConstantId.ENTRY_942, ConstantId.ENTRY_943, ConstantId.ENTRY_944, ConstantId.ENTRY_945, ConstantId.ENTRY_946, ConstantId.ENTRY_947, ConstantId.ENTRY_948, ConstantId.ENTRY_949,
					ConstantId.ENTRY_950, ConstantId.ENTRY_951, ConstantId.ENTRY_952, ConstantId.ENTRY_953, ConstantId.ENTRY_954, ConstantId.ENTRY_955, ConstantId.ENTRY_956, ConstantId.ENTRY_957, ConstantId.ENTRY_958, ConstantId.ENTRY_959,
					ConstantId.ENTRY_960, ConstantId.ENTRY_961, ConstantId.ENTRY_962, ConstantId.ENTRY_963, ConstantId.ENTRY_964, ConstantId.ENTRY_965, ConstantId.ENTRY_966, ConstantId.ENTRY_967, ConstantId.ENTRY_968, ConstantId.ENTRY_969,
					ConstantId.ENTRY_970, ConstantId.ENTRY_971, ConstantId.ENTRY_972, ConstantId.ENTRY_973, ConstantId.ENTRY_974, ConstantId.ENTRY_975, ConstantId.ENTRY_976, ConstantId.ENTRY_977, ConstantId.ENTRY_978, ConstantId.ENTRY_979,
					ConstantId.ENTRY_980, ConstantId.ENTRY_981, ConstantId.ENTRY_982, ConstantId.ENTRY_983, ConstantId.ENTRY_984, ConstantId.ENTRY_985, ConstantId.ENTRY_986, ConstantId.ENTRY_987, ConstantId.ENTRY_988, ConstantId.ENTRY_989,
					ConstantId.ENTRY_990, ConstantId.ENTRY_991, ConstantId.ENTRY_992, ConstantId.ENTRY_993, ConstantId.ENTRY_994, ConstantId.ENTRY_995, ConstantId.ENTRY_996, ConstantId.ENTRY_997, ConstantId.ENTRY_998, ConstantId.ENTRY_999,
					ConstantId.ENTRY_1000, ConstantId.ENTRY_1001, ConstantId.ENTRY_1002, ConstantId.ENTRY_1003, ConstantId.ENTRY_1004, ConstantId.ENTRY_1005, ConstantId.ENTRY_1006, ConstantId.ENTRY_1007, ConstantId.ENTRY_1008, ConstantId.ENTRY_1009,
					ConstantId.ENTRY_1010, ConstantId.ENTRY_1011, ConstantId.ENTRY_1012, ConstantId.ENTRY_1013, ConstantId.ENTRY_1014, ConstantId.ENTRY_1015, ConstantId.ENTRY_1016, ConstantId.ENTRY_1017, ConstantId.ENTRY_1018, ConstantId.ENTRY_1019,
					ConstantId.ENTRY_1020, ConstantId.ENTRY_1021, ConstantId.ENTRY_1022, ConstantId.ENTRY_1023, ConstantId.ENTRY_1024, ConstantId.ENTRY_1025, ConstantId.ENTRY_1026, ConstantId.ENTRY_1027, ConstantId.ENTRY_1028, ConstantId.ENTRY_1029,
					ConstantId.ENTRY_1030, ConstantId.ENTRY_1031, ConstantId.ENTRY_1032, ConstantId.ENTRY_1033, ConstantId.ENTRY_1034, ConstantId.ENTRY_1035, ConstantId.ENTRY_1036, ConstantId.ENTRY_1037, ConstantId.ENTRY_1038, ConstantId.ENTRY_1039,
					ConstantId.ENTRY_1040, ConstantId.ENTRY_1041, ConstantId.ENTRY_1042, ConstantId.ENTRY_1043, ConstantId.ENTRY_1044, ConstantId.ENTRY_1045, ConstantId.ENTRY_1046, ConstantId.ENTRY_1047, ConstantId.ENTRY_1048, ConstantId.ENTRY_1049,
					ConstantId.ENTRY_1050, ConstantId.ENTRY_1051, ConstantId.ENTRY_1052, ConstantId.ENTRY_1053, ConstantId.ENTRY_1054, ConstantId.ENTRY_1055, ConstantId.ENTRY_1056, ConstantId.ENTRY_1057, ConstantId.ENTRY_1058, ConstantId.ENTRY_1059,
					ConstantId.ENTRY_1060, ConstantId.ENTRY_1061, ConstantId.ENTRY_1062, ConstantId.ENTRY_1063, ConstantId.ENTRY_1064, ConstantId.ENTRY_1065, ConstantId.ENTRY_1066, ConstantId.ENTRY_1067, ConstantId.ENTRY_1068, ConstantId.ENTRY_1069,
					ConstantId.ENTRY_1070, ConstantId.ENTRY_1071, ConstantId.ENTRY_1072, ConstantId.ENTRY_1073, ConstantId.ENTRY_1074, ConstantId.ENTRY_1075, ConstantId.ENTRY_1076, ConstantId.ENTRY_1077, ConstantId.ENTRY_1078, ConstantId.ENTRY_1079,
					ConstantId.ENTRY_1080, ConstantId.ENTRY_1081, ConstantId.ENTRY_1082, ConstantId.ENTRY_1083, ConstantId.ENTRY_1084, ConstantId.ENTRY_1085, ConstantId.ENTRY_1086, ConstantId.ENTRY_1087, ConstantId.ENTRY_1088, ConstantId.ENTRY_1089,
					ConstantId.ENTRY_1090, ConstantId.ENTRY_1091, ConstantId.ENTRY_1092, ConstantId.ENTRY_1093, ConstantId.ENTRY_1094, ConstantId.ENTRY_1095, ConstantId.ENTRY_1096, ConstantId.ENTRY_1097, ConstantId.ENTRY_1098, ConstantId.ENTRY_1099,
					ConstantId.ENTRY_1100, ConstantId.ENTRY_1101, ConstantId.ENTRY_1102, ConstantId.ENTRY_1103, ConstantId.ENTRY_1104, ConstantId.ENTRY_1105, ConstantId.ENTRY_1106, ConstantId.ENTRY_1107, ConstantId.ENTRY_1108, ConstantId.ENTRY_1109,
					ConstantId.ENTRY_1110, ConstantId.ENTRY_1111, ConstantId.ENTRY_1112, ConstantId.ENTRY_1113, ConstantId.ENTRY_1114, ConstantId.ENTRY_1115, ConstantId.ENTRY_1116, ConstantId.ENTRY_1117, ConstantId.ENTRY_1118, ConstantId.ENTRY_1119,
					ConstantId.ENTRY_1120, ConstantId.ENTRY_1121, ConstantId.ENTRY_1122, ConstantId.ENTRY_1123, ConstantId.ENTRY_1124, ConstantId.ENTRY_1125, ConstantId.ENTRY_1126, ConstantId.ENTRY_1127, ConstantId.ENTRY_1128, ConstantId.ENTRY_1129,
					ConstantId.ENTRY_1130, ConstantId.ENTRY_1131, ConstantId.ENTRY_1132, ConstantId.ENTRY_1133, ConstantId.ENTRY_1134, ConstantId.ENTRY_1135, ConstantId.ENTRY_1136, ConstantId.ENTRY_1137, ConstantId.ENTRY_1138, ConstantId.ENTRY_1139,
					ConstantId.ENTRY_1140, ConstantId.ENTRY_1141, ConstantId.ENTRY_1142, ConstantId.ENTRY_1143, ConstantId.ENTRY_1144, ConstantId.ENTRY_1145, ConstantId.ENTRY_1146, ConstantId.ENTRY_1147, ConstantId.ENTRY_1148, ConstantId.ENTRY_1149,
					ConstantId.ENTRY_1150, ConstantId.ENTRY_1151, ConstantId.ENTRY_1152, ConstantId.ENTRY_1153, ConstantId.ENTRY_1154, ConstantId.ENTRY_1155, ConstantId.ENTRY_1156, ConstantId.ENTRY_1157, ConstantId.ENTRY_1158, ConstantId.ENTRY_1159,
					ConstantId.ENTRY_1160, ConstantId.ENTRY_1161, ConstantId.ENTRY_1162};
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.v(" + ')');
		}
	}

	/**
	 * Pops a component id and pushes the length of that component's entries. The stack size ends
	 * where it started. A component whose entries are null gives 0.
	 */
	static void pushArrayLength(ScriptState state, int dummy) {
		try {
			ComponentDef component = DialogCloser.components.get(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) -720);
			// The push reuses the slot the pop just freed, so the stack's net size does not
			// change.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = component.entries == null?0:component.entries.length;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.r(" + ')');
		}
	}

}
