/*
 * Holds the bytes read from a stream and also carries static helpers that work on shared client
 * state. The constructor reads a stream in 1024-byte chunks into a growing ByteBuffer2 and appends
 * a run of zero bytes whose count comes from the FutureLoader. It then keeps an exact-length copy
 * in data, clears the loader's open flag and notifies the CachePersistence it was given. The
 * static methods are separate from that path: a descending sort of two parallel arrays, a routine
 * that queues an entity marker into WorldRenderer's item arrays, and ScriptState stack operations
 * that read or replace stack entries. One more static method returns a fixed list of IdConstant
 * values.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ResourceLoader3 {

	/**
	 * The loaded bytes: the full stream contents followed by the zero padding. It stays null when
	 * the constructor got a null stream, and it is only assigned once the whole stream has been
	 * read and trimmed.
	 */
	byte[] data;

	/**
	 * The cache this loader was created for, set once in the constructor; the constructor's
	 * notification uses the parameter directly rather than this field.
	 */
	final CachePersistence cachePersistence;

	/**
	 * Returns the data field itself, not a copy, so a caller that edits the array changes what
	 * later calls see; the result is null when the stream was null.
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
		try {
			// The bounds are inclusive, so a range of one element (from == to) or an empty one
			// (from > to) returns at once; both arrays must cover every index from from through
			// to.
			if(from < to) {
				// The middle element is the pivot; for from 0 and to 2 it is index 1.
				int i = (from + to) / 2;
				int j = from;
				// Pivot key and value are swapped to the end of the range so the scan below can
				// treat every index before to alike; tempV keeps the pivot's value for the final
				// placement.
				float key = keys[i];
				keys[i] = keys[to];
				keys[to] = key;
				int tempV = values[i];
				values[i] = values[to];
				values[to] = tempV;
				// j marks the first slot not yet known to hold a key greater than the pivot;
				// everything before j is strictly greater.
				for(int k = from; k < to; k++) {
					// The test is strictly greater, so keys equal to the pivot stay on the right
					// side; that is what makes the order descending.
					if(keys[k] > key) {
						float tmpK = keys[k];
						keys[k] = keys[j];
						keys[j] = tmpK;
						int tmpV = values[k];
						values[k] = values[j];
						// j advances only after both the key swap and the value swap have used its
						// old value, so keys and values stay paired at every step.
						values[j++] = tmpV;
					}
				}
				// The element at j is moved to the end and the pivot goes into j; tempV still
				// holds the pivot's value because the loop only used tmpV. Example with keys
				// [1,3,2] over 0..2: pivot 3 is swapped to the end giving [1,2,3], neither 1 nor 2
				// is greater so j stays 0, and placing the pivot gives [3,2,1].
				keys[to] = keys[j];
				keys[j] = key;
				values[to] = values[j];
				values[j] = tempV;
				// The pivot at j is final, so only the two sides are sorted further; continuing
				// the example, the left call gets 0..-1 and returns at once, and the right call
				// sorts 1..2, which is already [2,1].
				sortByKey(keys, values, from, j - 1, (byte) 15);
				sortByKey(keys, values, j + 1, to, (byte) 40);
			}
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.b(" + ')');
		}
	}

	// Reads the whole stream into data, then pads it with the loader's count of zero bytes.
	ResourceLoader3(CachePersistence cache, InputStream stream, FutureLoader loader, URL url) {
		try {
			this.cachePersistence = cache;
			this.data = null;
			if(stream != null) {
				// The working buffer starts with 10240 bytes of room and is grown in steps of the
				// same size.
				ByteBuffer2 buffer = new ByteBuffer2(10240, true);
				// A fixed 1024-byte chunk, so no single read adds more than 1024 bytes to the
				// buffer.
				byte[] chunk = ArrayUtil.allocate(1024, 44865078);
				int read = 0;
				while (read >= 0) {
					try {
						// An IOException is printed and treated as end of stream, so whatever was
						// read before the failure is still padded, kept and reported as loaded.
						read = stream.read(chunk);
					} catch (IOException e) {
						e.printStackTrace();
						read = -1;
					}
					if(read > 0) {
						// Grow the backing array when the next chunk and the padding written after
						// the stream would not fit.
						if(1704009187 * buffer.position + read + loader.timeout * -1090451519 >= buffer.data.length) {
							// The new array is 10240 bytes larger than the old one and gets only
							// one such step per chunk.
							byte[] grown = ArrayUtil.allocate(10240 + buffer.data.length, true, 2030914273);
							// Only the bytes written so far are copied; the rest of the old array
							// is spare capacity with no meaning.
							System.arraycopy(buffer.data, 0, grown, 0, (1704009187 * buffer.position));
							// The old array is handed back to ArrayUtil once its contents are in
							// grown, and buffer.data is pointed at the new array right after, so
							// no later write goes to the released one.
							ArrayUtil.release(buffer.data, (byte) 0);
							buffer.data = grown;
						}
						buffer.writeBytes(chunk, 0, read, -1131091560);
					}
				}
				// The padding is written one zero byte at a time after the last chunk, so it
				// always ends the data; when the loader's count is zero or less the loop writes
				// nothing.
				for (int i = 0; i < loader.timeout * -1090451519; ++i) {
					buffer.writeByte(0, (byte) -45);
				}
				// The result is sized to exactly the bytes written, dropping the buffer's spare
				// capacity, so data.length is the stream length plus the padding.
				byte[] result = new byte[1704009187 * buffer.position];
				System.arraycopy(buffer.data, 0, result, 0, 1704009187 * buffer.position);
				// The buffer and chunk are released only after the copy into result, so data never
				// shares storage with them.
				buffer.release((byte) 12);
				Object releasedBuffer = null;
				ArrayUtil.release(chunk, (byte) 0);
				Object releasedChunk = null;
				// data is set only after the copy, so it is either null or the complete padded
				// contents, never a partial array.
				this.data = result;
				try {
					// A failure to close is printed and ignored; the data already read stays in
					// place and the loader is still marked closed below.
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// This is reached on every non-throwing path, including a null stream. A
			// RuntimeException above skips it; the task CachePersistence.load submits then ends the
			// fetch, as it ends one whose reply failed.
			loader.open = false;
			// The cache is notified after the open flag is cleared, and also when the stream was
			// null and data stays null.
			cache.onResourceLoaded((byte) 0);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.<init>(" + ')');
		}
	}

	/**
	 * Returns the same array reference as getBytes.
	 */
	byte[] getData() {
		return this.data;
	}

	/**
	 * Queues one marker for renderable at x and y and reports whether one was queued. It returns
	 * false when renderable is null, when its definition is restricted and
	 * client.restrictedAllowed is false, or when no marker value of zero or more is found.
	 */
	static boolean queueSpawn(Renderable2 renderable, DefinitionCache2 definitions, int x, int y, int dummy) {
		try {
			if(null == renderable) {
				return false;
			} else {
				// The definition comes from the id the renderable reports; any other state of the
				// renderable is not used here.
				EntityDef def = definitions.getDefinition(renderable.getId((byte) 84), -1223812758);
				// Restricted definitions are only queued when the client allows them.
				if(def.restricted && !client.restrictedAllowed) {
					return false;
				} else {
					// The marker starts as the base definition's value; a negative result means
					// the base has no marker of its own.
					int markerIndex = def.mapIconId * 41998127;
					// Each transform id that is not -1 is looked up, and a variant with a marker
					// value of zero or more replaces the current one. The scan does not stop
					// early, so the last qualifying variant in the array wins; for transforms of
					// -1, a variant with a marker, and a variant without one, the first variant's
					// marker is used.
					if(def.transforms != null) {
						for (int i = 0; i < def.transforms.length; ++i) {
							if(def.transforms[i] != -1) {
								EntityDef variant = definitions.getDefinition(def.transforms[i], -2056379750);
								if(variant.mapIconId * 41998127 >= 0) {
									markerIndex = variant.mapIconId * 41998127;
								}
							}
						}
					}
					// A marker from the base or from any variant is enough to queue the entry.
					if(markerIndex >= 0) {
						// The id stored is always the base definition's id, even when a variant
						// supplied the marker; the id, x and y go into the three WorldRenderer
						// arrays at the same slot so they stay in step.
						WorldRenderer.itemId[(WorldRenderer.itemCount * 174604091)] = def.id * -358448249;
						WorldRenderer.itemX[(WorldRenderer.itemCount * 174604091)] = x;
						WorldRenderer.itemY[(WorldRenderer.itemCount * 174604091)] = y;
						// Advancing itemCount moves the slot that the next queued marker is
						// written to, so repeated calls fill the arrays in order.
						WorldRenderer.itemCount += 18498035;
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
	 * Always pushes exactly one string. A null player name pushes an empty string, so the
	 * stack still grows by one.
	 */
	static final void pushPlayerName(ScriptState state, int dummy) {
		try {
			// The stack size field is updated inside the index expression before the store
			// happens, and the string is written one below the updated size. A non-null name is
			// passed through ProgressWidget.toDisplayString before it is pushed.
			if(null != WrappedException.userName)
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = ProgressWidget.toDisplayString(WrappedException.userName, 563831329);
			else
				state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = "";
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.xf(" + ')');
		}
	}

	/**
	 * Pops one int from the script stack, divides it by 1000 and passes the float to setOffsetsAlt
	 * on the shared camera state.
	 */
	static final void setVolumeFromStack(ScriptState state, int dummy) throws ScriptException {
		try {
			// The division is done in float after the cast, so fractions survive: 2500 gives 2.5F
			// and -250 gives -0.25F.
			float value = (float) state.intStack[(state.intStackSize -= 1649055365) * 2086400589] / 1000.0F;
			// The popped entry is gone even if setOffsetsAlt throws, because the stack size was
			// lowered inside the index expression before this call.
			CameraController.cameraState.setOffsetsAlt(value, 1432572151);
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.alu(" + ')');
		}
	}

	/**
	 * Replaces the top int in place with the sizeX of the entry it names. The stack size
	 * does not change. The stack must hold at least one entry, and that entry must be a component
	 * id that DefinitionRegistry.registry accepts.
	 */
	static void resolveStackEntry(ScriptState state, byte dummy) {
		try {
			// The array slot is fixed before getComponent runs, and the store happens only after
			// the lookup returns. A lookup that throws therefore leaves the top entry holding the
			// original id, and the RuntimeException is rethrown wrapped.
			state.intStack[state.intStackSize * 2086400589 - 1] = DefinitionRegistry.registry.getComponent(state.intStack[state.intStackSize * 2086400589 - 1], (short) 16987).sizeX * 352475587;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.h(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, holding ID_0 through ID_1162 in ascending order, 1163
	 * entries in all; a caller can change the returned array without affecting later calls.
	 */
	public static IdConstant[] getAllCommands(int dummy) {
		try {
			return new IdConstant[]
					{IdConstant.ID_0, IdConstant.ID_1, IdConstant.ID_2, IdConstant.ID_3, IdConstant.ID_4, IdConstant.ID_5, IdConstant.ID_6, IdConstant.ID_7, IdConstant.ID_8, IdConstant.ID_9,
					IdConstant.ID_10, IdConstant.ID_11, IdConstant.ID_12, IdConstant.ID_13, IdConstant.ID_14, IdConstant.ID_15, IdConstant.ID_16, IdConstant.ID_17, IdConstant.ID_18, IdConstant.ID_19,
					IdConstant.ID_20, IdConstant.ID_21, IdConstant.ID_22, IdConstant.ID_23, IdConstant.ID_24, IdConstant.ID_25, IdConstant.ID_26, IdConstant.ID_27, IdConstant.ID_28, IdConstant.ID_29,
					IdConstant.ID_30, IdConstant.ID_31, IdConstant.ID_32, IdConstant.ID_33, IdConstant.ID_34, IdConstant.ID_35, IdConstant.ID_36, IdConstant.ID_37, IdConstant.ID_38, IdConstant.ID_39,
					IdConstant.ID_40, IdConstant.ID_41, IdConstant.ID_42, IdConstant.ID_43, IdConstant.ID_44, IdConstant.ID_45, IdConstant.ID_46, IdConstant.ID_47, IdConstant.ID_48, IdConstant.ID_49,
					IdConstant.ID_50, IdConstant.ID_51, IdConstant.ID_52, IdConstant.ID_53, IdConstant.ID_54, IdConstant.ID_55, IdConstant.ID_56, IdConstant.ID_57, IdConstant.ID_58, IdConstant.ID_59,
					IdConstant.ID_60, IdConstant.ID_61, IdConstant.ID_62, IdConstant.ID_63, IdConstant.ID_64, IdConstant.ID_65, IdConstant.ID_66, IdConstant.ID_67, IdConstant.ID_68, IdConstant.ID_69,
					IdConstant.ID_70, IdConstant.ID_71, IdConstant.ID_72, IdConstant.ID_73, IdConstant.ID_74, IdConstant.ID_75, IdConstant.ID_76, IdConstant.ID_77, IdConstant.ID_78, IdConstant.ID_79,
					IdConstant.ID_80, IdConstant.ID_81, IdConstant.ID_82, IdConstant.ID_83, IdConstant.ID_84, IdConstant.ID_85, IdConstant.ID_86, IdConstant.ID_87, IdConstant.ID_88, IdConstant.ID_89,
					IdConstant.ID_90, IdConstant.ID_91, IdConstant.ID_92, IdConstant.ID_93, IdConstant.ID_94, IdConstant.ID_95, IdConstant.ID_96, IdConstant.ID_97, IdConstant.ID_98, IdConstant.ID_99,
					IdConstant.ID_100, IdConstant.ID_101, IdConstant.ID_102, IdConstant.ID_103, IdConstant.ID_104, IdConstant.ID_105, IdConstant.ID_106, IdConstant.ID_107, IdConstant.ID_108, IdConstant.ID_109,
					IdConstant.ID_110, IdConstant.ID_111, IdConstant.ID_112, IdConstant.ID_113, IdConstant.ID_114, IdConstant.ID_115, IdConstant.ID_116, IdConstant.ID_117, IdConstant.ID_118, IdConstant.ID_119,
					IdConstant.ID_120, IdConstant.ID_121, IdConstant.ID_122, IdConstant.ID_123, IdConstant.ID_124, IdConstant.ID_125, IdConstant.ID_126, IdConstant.ID_127, IdConstant.ID_128, IdConstant.ID_129,
					IdConstant.ID_130, IdConstant.ID_131, IdConstant.ID_132, IdConstant.ID_133, IdConstant.ID_134, IdConstant.ID_135, IdConstant.ID_136, IdConstant.ID_137, IdConstant.ID_138, IdConstant.ID_139,
					IdConstant.ID_140, IdConstant.ID_141, IdConstant.ID_142, IdConstant.ID_143, IdConstant.ID_144, IdConstant.ID_145, IdConstant.ID_146, IdConstant.ID_147, IdConstant.ID_148, IdConstant.ID_149,
					IdConstant.ID_150, IdConstant.ID_151, IdConstant.ID_152, IdConstant.ID_153, IdConstant.ID_154, IdConstant.ID_155, IdConstant.ID_156, IdConstant.ID_157, IdConstant.ID_158, IdConstant.ID_159,
					IdConstant.ID_160, IdConstant.ID_161, IdConstant.ID_162, IdConstant.ID_163, IdConstant.ID_164, IdConstant.ID_165, IdConstant.ID_166, IdConstant.ID_167, IdConstant.ID_168, IdConstant.ID_169,
					IdConstant.ID_170, IdConstant.ID_171, IdConstant.ID_172, IdConstant.ID_173, IdConstant.ID_174, IdConstant.ID_175, IdConstant.ID_176, IdConstant.ID_177, IdConstant.ID_178, IdConstant.ID_179,
					IdConstant.ID_180, IdConstant.ID_181, IdConstant.ID_182, IdConstant.ID_183, IdConstant.ID_184, IdConstant.ID_185, IdConstant.ID_186, IdConstant.ID_187, IdConstant.ID_188, IdConstant.ID_189,
					IdConstant.ID_190, IdConstant.ID_191, IdConstant.ID_192, IdConstant.ID_193, IdConstant.ID_194, IdConstant.ID_195, IdConstant.ID_196, IdConstant.ID_197, IdConstant.ID_198, IdConstant.ID_199,
					IdConstant.ID_200, IdConstant.ID_201, IdConstant.ID_202, IdConstant.ID_203, IdConstant.ID_204, IdConstant.ID_205, IdConstant.ID_206, IdConstant.ID_207, IdConstant.ID_208, IdConstant.ID_209,
					IdConstant.ID_210, IdConstant.ID_211, IdConstant.ID_212, IdConstant.ID_213, IdConstant.ID_214, IdConstant.ID_215, IdConstant.ID_216, IdConstant.ID_217, IdConstant.ID_218, IdConstant.ID_219,
					IdConstant.ID_220, IdConstant.ID_221, IdConstant.ID_222, IdConstant.ID_223, IdConstant.ID_224, IdConstant.ID_225, IdConstant.ID_226, IdConstant.ID_227, IdConstant.ID_228, IdConstant.ID_229,
					IdConstant.ID_230, IdConstant.ID_231, IdConstant.ID_232, IdConstant.ID_233, IdConstant.ID_234, IdConstant.ID_235, IdConstant.ID_236, IdConstant.ID_237, IdConstant.ID_238, IdConstant.ID_239,
					IdConstant.ID_240, IdConstant.ID_241, IdConstant.ID_242, IdConstant.ID_243, IdConstant.ID_244, IdConstant.ID_245, IdConstant.ID_246, IdConstant.ID_247, IdConstant.ID_248, IdConstant.ID_249,
					IdConstant.ID_250, IdConstant.ID_251, IdConstant.ID_252, IdConstant.ID_253, IdConstant.ID_254, IdConstant.ID_255, IdConstant.ID_256, IdConstant.ID_257, IdConstant.ID_258, IdConstant.ID_259,
					IdConstant.ID_260, IdConstant.ID_261, IdConstant.ID_262, IdConstant.ID_263, IdConstant.ID_264, IdConstant.ID_265, IdConstant.ID_266, IdConstant.ID_267, IdConstant.ID_268, IdConstant.ID_269,
					IdConstant.ID_270, IdConstant.ID_271, IdConstant.ID_272, IdConstant.ID_273, IdConstant.ID_274, IdConstant.ID_275, IdConstant.ID_276, IdConstant.ID_277, IdConstant.ID_278, IdConstant.ID_279,
					IdConstant.ID_280, IdConstant.ID_281, IdConstant.ID_282, IdConstant.ID_283, IdConstant.ID_284, IdConstant.ID_285, IdConstant.ID_286, IdConstant.ID_287, IdConstant.ID_288, IdConstant.ID_289,
					IdConstant.ID_290, IdConstant.ID_291, IdConstant.ID_292, IdConstant.ID_293, IdConstant.ID_294, IdConstant.ID_295, IdConstant.ID_296, IdConstant.ID_297, IdConstant.ID_298, IdConstant.ID_299,
					IdConstant.ID_300, IdConstant.ID_301, IdConstant.ID_302, IdConstant.ID_303, IdConstant.ID_304, IdConstant.ID_305, IdConstant.ID_306, IdConstant.ID_307, IdConstant.ID_308, IdConstant.ID_309,
					IdConstant.ID_310, IdConstant.ID_311, IdConstant.ID_312, IdConstant.ID_313, IdConstant.ID_314, IdConstant.ID_315, IdConstant.ID_316, IdConstant.ID_317, IdConstant.ID_318, IdConstant.ID_319,
					IdConstant.ID_320, IdConstant.ID_321, IdConstant.ID_322, IdConstant.ID_323, IdConstant.ID_324, IdConstant.ID_325, IdConstant.ID_326, IdConstant.ID_327, IdConstant.ID_328, IdConstant.ID_329,
					IdConstant.ID_330, IdConstant.ID_331, IdConstant.ID_332, IdConstant.ID_333, IdConstant.ID_334, IdConstant.ID_335, IdConstant.ID_336, IdConstant.ID_337, IdConstant.ID_338, IdConstant.ID_339,
					IdConstant.ID_340, IdConstant.ID_341, IdConstant.ID_342, IdConstant.ID_343, IdConstant.ID_344, IdConstant.ID_345, IdConstant.ID_346, IdConstant.ID_347, IdConstant.ID_348, IdConstant.ID_349,
					IdConstant.ID_350, IdConstant.ID_351, IdConstant.ID_352, IdConstant.ID_353, IdConstant.ID_354, IdConstant.ID_355, IdConstant.ID_356, IdConstant.ID_357, IdConstant.ID_358, IdConstant.ID_359,
					IdConstant.ID_360, IdConstant.ID_361, IdConstant.ID_362, IdConstant.ID_363, IdConstant.ID_364, IdConstant.ID_365, IdConstant.ID_366, IdConstant.ID_367, IdConstant.ID_368, IdConstant.ID_369,
					IdConstant.ID_370, IdConstant.ID_371, IdConstant.ID_372, IdConstant.ID_373, IdConstant.ID_374, IdConstant.ID_375, IdConstant.ID_376, IdConstant.ID_377, IdConstant.ID_378, IdConstant.ID_379,
					IdConstant.ID_380, IdConstant.ID_381, IdConstant.ID_382, IdConstant.ID_383, IdConstant.ID_384, IdConstant.ID_385, IdConstant.ID_386, IdConstant.ID_387, IdConstant.ID_388, IdConstant.ID_389,
					IdConstant.ID_390, IdConstant.ID_391, IdConstant.ID_392, IdConstant.ID_393, IdConstant.ID_394, IdConstant.ID_395, IdConstant.ID_396, IdConstant.ID_397, IdConstant.ID_398, IdConstant.ID_399,
					IdConstant.ID_400, IdConstant.ID_401, IdConstant.ID_402, IdConstant.ID_403, IdConstant.ID_404, IdConstant.ID_405, IdConstant.ID_406, IdConstant.ID_407, IdConstant.ID_408, IdConstant.ID_409,
					IdConstant.ID_410, IdConstant.ID_411, IdConstant.ID_412, IdConstant.ID_413, IdConstant.ID_414, IdConstant.ID_415, IdConstant.ID_416, IdConstant.ID_417, IdConstant.ID_418, IdConstant.ID_419,
					IdConstant.ID_420, IdConstant.ID_421, IdConstant.ID_422, IdConstant.ID_423, IdConstant.ID_424, IdConstant.ID_425, IdConstant.ID_426, IdConstant.ID_427, IdConstant.ID_428, IdConstant.ID_429,
					IdConstant.ID_430, IdConstant.ID_431, IdConstant.ID_432, IdConstant.ID_433, IdConstant.ID_434, IdConstant.ID_435, IdConstant.ID_436, IdConstant.ID_437, IdConstant.ID_438, IdConstant.ID_439,
					IdConstant.ID_440, IdConstant.ID_441, IdConstant.ID_442, IdConstant.ID_443, IdConstant.ID_444, IdConstant.ID_445, IdConstant.ID_446, IdConstant.ID_447, IdConstant.ID_448, IdConstant.ID_449,
					IdConstant.ID_450, IdConstant.ID_451, IdConstant.ID_452, IdConstant.ID_453, IdConstant.ID_454, IdConstant.ID_455, IdConstant.ID_456, IdConstant.ID_457, IdConstant.ID_458, IdConstant.ID_459,
					IdConstant.ID_460, IdConstant.ID_461, IdConstant.ID_462, IdConstant.ID_463, IdConstant.ID_464, IdConstant.ID_465, IdConstant.ID_466, IdConstant.ID_467, IdConstant.ID_468, IdConstant.ID_469,
					IdConstant.ID_470, IdConstant.ID_471, IdConstant.ID_472, IdConstant.ID_473, IdConstant.ID_474, IdConstant.ID_475, IdConstant.ID_476, IdConstant.ID_477, IdConstant.ID_478, IdConstant.ID_479,
					IdConstant.ID_480, IdConstant.ID_481, IdConstant.ID_482, IdConstant.ID_483, IdConstant.ID_484, IdConstant.ID_485, IdConstant.ID_486, IdConstant.ID_487, IdConstant.ID_488, IdConstant.ID_489,
					IdConstant.ID_490, IdConstant.ID_491, IdConstant.ID_492, IdConstant.ID_493, IdConstant.ID_494, IdConstant.ID_495, IdConstant.ID_496, IdConstant.ID_497, IdConstant.ID_498, IdConstant.ID_499,
					IdConstant.ID_500, IdConstant.ID_501, IdConstant.ID_502, IdConstant.ID_503, IdConstant.ID_504, IdConstant.ID_505, IdConstant.ID_506, IdConstant.ID_507, IdConstant.ID_508, IdConstant.ID_509,
					IdConstant.ID_510, IdConstant.ID_511, IdConstant.ID_512, IdConstant.ID_513, IdConstant.ID_514, IdConstant.ID_515, IdConstant.ID_516, IdConstant.ID_517, IdConstant.ID_518, IdConstant.ID_519,
					IdConstant.ID_520, IdConstant.ID_521, IdConstant.ID_522, IdConstant.ID_523, IdConstant.ID_524, IdConstant.ID_525, IdConstant.ID_526, IdConstant.ID_527, IdConstant.ID_528, IdConstant.ID_529,
					IdConstant.ID_530, IdConstant.ID_531, IdConstant.ID_532, IdConstant.ID_533, IdConstant.ID_534, IdConstant.ID_535, IdConstant.ID_536, IdConstant.ID_537, IdConstant.ID_538, IdConstant.ID_539,
					IdConstant.ID_540, IdConstant.ID_541, IdConstant.ID_542, IdConstant.ID_543, IdConstant.ID_544, IdConstant.ID_545, IdConstant.ID_546, IdConstant.ID_547, IdConstant.ID_548, IdConstant.ID_549,
					IdConstant.ID_550, IdConstant.ID_551, IdConstant.ID_552, IdConstant.ID_553, IdConstant.ID_554, IdConstant.ID_555, IdConstant.ID_556, IdConstant.ID_557, IdConstant.ID_558, IdConstant.ID_559,
					IdConstant.ID_560, IdConstant.ID_561, IdConstant.ID_562, IdConstant.ID_563, IdConstant.ID_564, IdConstant.ID_565, IdConstant.ID_566, IdConstant.ID_567, IdConstant.ID_568, IdConstant.ID_569,
					IdConstant.ID_570, IdConstant.ID_571, IdConstant.ID_572, IdConstant.ID_573, IdConstant.ID_574, IdConstant.ID_575, IdConstant.ID_576, IdConstant.ID_577, IdConstant.ID_578, IdConstant.ID_579,
					IdConstant.ID_580, IdConstant.ID_581, IdConstant.ID_582, IdConstant.ID_583, IdConstant.ID_584, IdConstant.ID_585, IdConstant.ID_586, IdConstant.ID_587, IdConstant.ID_588, IdConstant.ID_589,
					IdConstant.ID_590, IdConstant.ID_591, IdConstant.ID_592, IdConstant.ID_593, IdConstant.ID_594, IdConstant.ID_595, IdConstant.ID_596, IdConstant.ID_597, IdConstant.ID_598, IdConstant.ID_599,
					IdConstant.ID_600, IdConstant.ID_601, IdConstant.ID_602, IdConstant.ID_603, IdConstant.ID_604, IdConstant.ID_605, IdConstant.ID_606, IdConstant.ID_607, IdConstant.ID_608, IdConstant.ID_609,
					IdConstant.ID_610, IdConstant.ID_611, IdConstant.ID_612, IdConstant.ID_613, IdConstant.ID_614, IdConstant.ID_615, IdConstant.ID_616, IdConstant.ID_617, IdConstant.ID_618, IdConstant.ID_619,
					IdConstant.ID_620, IdConstant.ID_621, IdConstant.ID_622, IdConstant.ID_623, IdConstant.ID_624, IdConstant.ID_625, IdConstant.ID_626, IdConstant.ID_627, IdConstant.ID_628, IdConstant.ID_629,
					IdConstant.ID_630, IdConstant.ID_631, IdConstant.ID_632, IdConstant.ID_633, IdConstant.ID_634, IdConstant.ID_635, IdConstant.ID_636, IdConstant.ID_637, IdConstant.ID_638, IdConstant.ID_639,
					IdConstant.ID_640, IdConstant.ID_641, IdConstant.ID_642, IdConstant.ID_643, IdConstant.ID_644, IdConstant.ID_645, IdConstant.ID_646, IdConstant.ID_647, IdConstant.ID_648, IdConstant.ID_649,
					IdConstant.ID_650, IdConstant.ID_651, IdConstant.ID_652, IdConstant.ID_653, IdConstant.ID_654, IdConstant.ID_655, IdConstant.ID_656, IdConstant.ID_657, IdConstant.ID_658, IdConstant.ID_659,
					IdConstant.ID_660, IdConstant.ID_661, IdConstant.ID_662, IdConstant.ID_663, IdConstant.ID_664, IdConstant.ID_665, IdConstant.ID_666, IdConstant.ID_667, IdConstant.ID_668, IdConstant.ID_669,
					IdConstant.ID_670, IdConstant.ID_671, IdConstant.ID_672, IdConstant.ID_673, IdConstant.ID_674, IdConstant.ID_675, IdConstant.ID_676, IdConstant.ID_677, IdConstant.ID_678, IdConstant.ID_679,
					IdConstant.ID_680, IdConstant.ID_681, IdConstant.ID_682, IdConstant.ID_683, IdConstant.ID_684, IdConstant.ID_685, IdConstant.ID_686, IdConstant.ID_687, IdConstant.ID_688, IdConstant.ID_689,
					IdConstant.ID_690, IdConstant.ID_691, IdConstant.ID_692, IdConstant.ID_693, IdConstant.ID_694, IdConstant.ID_695, IdConstant.ID_696, IdConstant.ID_697, IdConstant.ID_698, IdConstant.ID_699,
					IdConstant.ID_700, IdConstant.ID_701, IdConstant.ID_702, IdConstant.ID_703, IdConstant.ID_704, IdConstant.ID_705, IdConstant.ID_706, IdConstant.ID_707, IdConstant.ID_708, IdConstant.ID_709,
					IdConstant.ID_710, IdConstant.ID_711, IdConstant.ID_712, IdConstant.ID_713, IdConstant.ID_714, IdConstant.ID_715, IdConstant.ID_716, IdConstant.ID_717, IdConstant.ID_718, IdConstant.ID_719,
					IdConstant.ID_720, IdConstant.ID_721, IdConstant.ID_722, IdConstant.ID_723, IdConstant.ID_724, IdConstant.ID_725, IdConstant.ID_726, IdConstant.ID_727, IdConstant.ID_728, IdConstant.ID_729,
					IdConstant.ID_730, IdConstant.ID_731, IdConstant.ID_732, IdConstant.ID_733, IdConstant.ID_734, IdConstant.ID_735, IdConstant.ID_736, IdConstant.ID_737, IdConstant.ID_738, IdConstant.ID_739,
					IdConstant.ID_740, IdConstant.ID_741, IdConstant.ID_742, IdConstant.ID_743, IdConstant.ID_744, IdConstant.ID_745, IdConstant.ID_746, IdConstant.ID_747, IdConstant.ID_748, IdConstant.ID_749,
					IdConstant.ID_750, IdConstant.ID_751, IdConstant.ID_752, IdConstant.ID_753, IdConstant.ID_754, IdConstant.ID_755, IdConstant.ID_756, IdConstant.ID_757, IdConstant.ID_758, IdConstant.ID_759,
					IdConstant.ID_760, IdConstant.ID_761, IdConstant.ID_762, IdConstant.ID_763, IdConstant.ID_764, IdConstant.ID_765, IdConstant.ID_766, IdConstant.ID_767, IdConstant.ID_768, IdConstant.ID_769,
					IdConstant.ID_770, IdConstant.ID_771, IdConstant.ID_772, IdConstant.ID_773, IdConstant.ID_774, IdConstant.ID_775, IdConstant.ID_776, IdConstant.ID_777, IdConstant.ID_778, IdConstant.ID_779,
					IdConstant.ID_780, IdConstant.ID_781, IdConstant.ID_782, IdConstant.ID_783, IdConstant.ID_784, IdConstant.ID_785, IdConstant.ID_786, IdConstant.ID_787, IdConstant.ID_788, IdConstant.ID_789,
					IdConstant.ID_790, IdConstant.ID_791, IdConstant.ID_792, IdConstant.ID_793, IdConstant.ID_794, IdConstant.ID_795, IdConstant.ID_796, IdConstant.ID_797, IdConstant.ID_798, IdConstant.ID_799,
					IdConstant.ID_800, IdConstant.ID_801, IdConstant.ID_802, IdConstant.ID_803, IdConstant.ID_804, IdConstant.ID_805, IdConstant.ID_806, IdConstant.ID_807, IdConstant.ID_808, IdConstant.ID_809,
					IdConstant.ID_810, IdConstant.ID_811, IdConstant.ID_812, IdConstant.ID_813, IdConstant.ID_814, IdConstant.ID_815, IdConstant.ID_816, IdConstant.ID_817, IdConstant.ID_818, IdConstant.ID_819,
					IdConstant.ID_820, IdConstant.ID_821, IdConstant.ID_822, IdConstant.ID_823, IdConstant.ID_824, IdConstant.ID_825, IdConstant.ID_826, IdConstant.ID_827, IdConstant.ID_828, IdConstant.ID_829,
					IdConstant.ID_830, IdConstant.ID_831, IdConstant.ID_832, IdConstant.ID_833, IdConstant.ID_834, IdConstant.ID_835, IdConstant.ID_836, IdConstant.ID_837, IdConstant.ID_838, IdConstant.ID_839,
					IdConstant.ID_840, IdConstant.ID_841, IdConstant.ID_842, IdConstant.ID_843, IdConstant.ID_844, IdConstant.ID_845, IdConstant.ID_846, IdConstant.ID_847, IdConstant.ID_848, IdConstant.ID_849,
					IdConstant.ID_850, IdConstant.ID_851, IdConstant.ID_852, IdConstant.ID_853, IdConstant.ID_854, IdConstant.ID_855, IdConstant.ID_856, IdConstant.ID_857, IdConstant.ID_858, IdConstant.ID_859,
					IdConstant.ID_860, IdConstant.ID_861, IdConstant.ID_862, IdConstant.ID_863, IdConstant.ID_864, IdConstant.ID_865, IdConstant.ID_866, IdConstant.ID_867, IdConstant.ID_868, IdConstant.ID_869,
					IdConstant.ID_870, IdConstant.ID_871, IdConstant.ID_872, IdConstant.ID_873, IdConstant.ID_874, IdConstant.ID_875, IdConstant.ID_876, IdConstant.ID_877, IdConstant.ID_878, IdConstant.ID_879,
					IdConstant.ID_880, IdConstant.ID_881, IdConstant.ID_882, IdConstant.ID_883, IdConstant.ID_884, IdConstant.ID_885, IdConstant.ID_886, IdConstant.ID_887, IdConstant.ID_888, IdConstant.ID_889,
					IdConstant.ID_890, IdConstant.ID_891, IdConstant.ID_892, IdConstant.ID_893, IdConstant.ID_894, IdConstant.ID_895, IdConstant.ID_896, IdConstant.ID_897, IdConstant.ID_898, IdConstant.ID_899,
					IdConstant.ID_900, IdConstant.ID_901, IdConstant.ID_902, IdConstant.ID_903, IdConstant.ID_904, IdConstant.ID_905, IdConstant.ID_906, IdConstant.ID_907, IdConstant.ID_908, IdConstant.ID_909,
					IdConstant.ID_910, IdConstant.ID_911, IdConstant.ID_912, IdConstant.ID_913, IdConstant.ID_914, IdConstant.ID_915, IdConstant.ID_916, IdConstant.ID_917, IdConstant.ID_918, IdConstant.ID_919,
					IdConstant.ID_920, IdConstant.ID_921, IdConstant.ID_922, IdConstant.ID_923, IdConstant.ID_924, IdConstant.ID_925, IdConstant.ID_926, IdConstant.ID_927, IdConstant.ID_928, IdConstant.ID_929,
					IdConstant.ID_930, IdConstant.ID_931, IdConstant.ID_932, IdConstant.ID_933, IdConstant.ID_934, IdConstant.ID_935, IdConstant.ID_936, IdConstant.ID_937, IdConstant.ID_938, IdConstant.ID_939,
					IdConstant.ID_940, IdConstant.ID_941, IdConstant.ID_942, IdConstant.ID_943, IdConstant.ID_944, IdConstant.ID_945, IdConstant.ID_946, IdConstant.ID_947, IdConstant.ID_948, IdConstant.ID_949,
					IdConstant.ID_950, IdConstant.ID_951, IdConstant.ID_952, IdConstant.ID_953, IdConstant.ID_954, IdConstant.ID_955, IdConstant.ID_956, IdConstant.ID_957, IdConstant.ID_958, IdConstant.ID_959,
					IdConstant.ID_960, IdConstant.ID_961, IdConstant.ID_962, IdConstant.ID_963, IdConstant.ID_964, IdConstant.ID_965, IdConstant.ID_966, IdConstant.ID_967, IdConstant.ID_968, IdConstant.ID_969,
					IdConstant.ID_970, IdConstant.ID_971, IdConstant.ID_972, IdConstant.ID_973, IdConstant.ID_974, IdConstant.ID_975, IdConstant.ID_976, IdConstant.ID_977, IdConstant.ID_978, IdConstant.ID_979,
					IdConstant.ID_980, IdConstant.ID_981, IdConstant.ID_982, IdConstant.ID_983, IdConstant.ID_984, IdConstant.ID_985, IdConstant.ID_986, IdConstant.ID_987, IdConstant.ID_988, IdConstant.ID_989,
					IdConstant.ID_990, IdConstant.ID_991, IdConstant.ID_992, IdConstant.ID_993, IdConstant.ID_994, IdConstant.ID_995, IdConstant.ID_996, IdConstant.ID_997, IdConstant.ID_998, IdConstant.ID_999,
					IdConstant.ID_1000, IdConstant.ID_1001, IdConstant.ID_1002, IdConstant.ID_1003, IdConstant.ID_1004, IdConstant.ID_1005, IdConstant.ID_1006, IdConstant.ID_1007, IdConstant.ID_1008, IdConstant.ID_1009,
					IdConstant.ID_1010, IdConstant.ID_1011, IdConstant.ID_1012, IdConstant.ID_1013, IdConstant.ID_1014, IdConstant.ID_1015, IdConstant.ID_1016, IdConstant.ID_1017, IdConstant.ID_1018, IdConstant.ID_1019,
					IdConstant.ID_1020, IdConstant.ID_1021, IdConstant.ID_1022, IdConstant.ID_1023, IdConstant.ID_1024, IdConstant.ID_1025, IdConstant.ID_1026, IdConstant.ID_1027, IdConstant.ID_1028, IdConstant.ID_1029,
					IdConstant.ID_1030, IdConstant.ID_1031, IdConstant.ID_1032, IdConstant.ID_1033, IdConstant.ID_1034, IdConstant.ID_1035, IdConstant.ID_1036, IdConstant.ID_1037, IdConstant.ID_1038, IdConstant.ID_1039,
					IdConstant.ID_1040, IdConstant.ID_1041, IdConstant.ID_1042, IdConstant.ID_1043, IdConstant.ID_1044, IdConstant.ID_1045, IdConstant.ID_1046, IdConstant.ID_1047, IdConstant.ID_1048, IdConstant.ID_1049,
					IdConstant.ID_1050, IdConstant.ID_1051, IdConstant.ID_1052, IdConstant.ID_1053, IdConstant.ID_1054, IdConstant.ID_1055, IdConstant.ID_1056, IdConstant.ID_1057, IdConstant.ID_1058, IdConstant.ID_1059,
					IdConstant.ID_1060, IdConstant.ID_1061, IdConstant.ID_1062, IdConstant.ID_1063, IdConstant.ID_1064, IdConstant.ID_1065, IdConstant.ID_1066, IdConstant.ID_1067, IdConstant.ID_1068, IdConstant.ID_1069,
					IdConstant.ID_1070, IdConstant.ID_1071, IdConstant.ID_1072, IdConstant.ID_1073, IdConstant.ID_1074, IdConstant.ID_1075, IdConstant.ID_1076, IdConstant.ID_1077, IdConstant.ID_1078, IdConstant.ID_1079,
					IdConstant.ID_1080, IdConstant.ID_1081, IdConstant.ID_1082, IdConstant.ID_1083, IdConstant.ID_1084, IdConstant.ID_1085, IdConstant.ID_1086, IdConstant.ID_1087, IdConstant.ID_1088, IdConstant.ID_1089,
					IdConstant.ID_1090, IdConstant.ID_1091, IdConstant.ID_1092, IdConstant.ID_1093, IdConstant.ID_1094, IdConstant.ID_1095, IdConstant.ID_1096, IdConstant.ID_1097, IdConstant.ID_1098, IdConstant.ID_1099,
					IdConstant.ID_1100, IdConstant.ID_1101, IdConstant.ID_1102, IdConstant.ID_1103, IdConstant.ID_1104, IdConstant.ID_1105, IdConstant.ID_1106, IdConstant.ID_1107, IdConstant.ID_1108, IdConstant.ID_1109,
					IdConstant.ID_1110, IdConstant.ID_1111, IdConstant.ID_1112, IdConstant.ID_1113, IdConstant.ID_1114, IdConstant.ID_1115, IdConstant.ID_1116, IdConstant.ID_1117, IdConstant.ID_1118, IdConstant.ID_1119,
					IdConstant.ID_1120, IdConstant.ID_1121, IdConstant.ID_1122, IdConstant.ID_1123, IdConstant.ID_1124, IdConstant.ID_1125, IdConstant.ID_1126, IdConstant.ID_1127, IdConstant.ID_1128, IdConstant.ID_1129,
					IdConstant.ID_1130, IdConstant.ID_1131, IdConstant.ID_1132, IdConstant.ID_1133, IdConstant.ID_1134, IdConstant.ID_1135, IdConstant.ID_1136, IdConstant.ID_1137, IdConstant.ID_1138, IdConstant.ID_1139,
					IdConstant.ID_1140, IdConstant.ID_1141, IdConstant.ID_1142, IdConstant.ID_1143, IdConstant.ID_1144, IdConstant.ID_1145, IdConstant.ID_1146, IdConstant.ID_1147, IdConstant.ID_1148, IdConstant.ID_1149,
					IdConstant.ID_1150, IdConstant.ID_1151, IdConstant.ID_1152, IdConstant.ID_1153, IdConstant.ID_1154, IdConstant.ID_1155, IdConstant.ID_1156, IdConstant.ID_1157, IdConstant.ID_1158, IdConstant.ID_1159,
					IdConstant.ID_1160, IdConstant.ID_1161, IdConstant.ID_1162};
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.v(" + ')');
		}
	}

	/**
	 * Pops a component id and pushes back how many entries the component's statPairs array has, or
	 * 0 when that array is null. The count is lowered and then raised by the same amount, so the
	 * stack size ends as it started and the length takes the place of the id.
	 */
	static void pushArrayLength(ScriptState state, int dummy) {
		try {
			// The id is popped before the lookup; if getComponent throws, the stack stays one
			// entry shorter when the wrapped exception leaves this method.
			ComponentDef component = DefinitionRegistry.registry.getComponent(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], (short) -720);
			// A null statPairs and an empty one both push 0, so the result cannot tell them apart;
			// a component with three pairs pushes 3.
			state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = component.statPairs == null?0:component.statPairs.length;
		} catch (RuntimeException e) {
			throw SegmentState.wrapException(e, "ov.r(" + ')');
		}
	}

}
