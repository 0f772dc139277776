/*
 * Holds a bitmap font's metrics and the text layout built on them, a pool of reusable byte arrays,
 * and a few static helpers for scene reloading and scripts. The constructor decodes a font blob
 * into 256 unsigned glyph advances and, for fonts with per-glyph edge profiles, a 256x256 kerning
 * table from computeKern. measureWidth, the split family, truncate, cursorPosition and charIndexAt
 * all read the same markup: tags between codes 60 and 62, named entities, img=N icons and br
 * breaks. Every layout call writes its lines into the static lines array, so each call overwrites
 * the previous result. allocate and release share the synchronized pools and the owned set.
 */
package unnamed;

import java.awt.Point;

public class ArrayUtil {

	/** The loading screen's back buffer, made at its first paint in the canvas's size. */
	static java.awt.Image offscreenImage;

	/** Copies length entries of one array into another (or the same) array, as System.arraycopy. */
	static void copy(Object source, int sourceIndex, Object target, int targetIndex, int length) {
		System.arraycopy(source, sourceIndex, target, targetIndex, length);
	}

	/**
	 * Line spacing, set by the constructor from the font blob. It is always read through the
	 * factor the layout methods apply to it, never as a raw pixel count.
	 */
	public int lineHeight;
	/**
	 * Signed kerning in pixels, indexed by [previous glyph code][next glyph code]. It is null for
	 * fonts without edge profiles, and every reader checks for that before adding kerning.
	 */
	byte[][] kerning;
	/**
	 * Advance widths for the 256 glyph codes, read as unsigned bytes, so a stored -1 means 255
	 * pixels.
	 */
	byte[] widths;
	public int ascent;
	public int descent;
	/**
	 * Shared scratch output for the layout methods. Each split call overwrites it, and text that
	 * needs 100 lines or more makes split return 0.
	 */
	static String[] lines = new String[100];

	/** Per group of GroupTable.groupIds, its slots of bytes (set by AnimatedLoc.initSceneArrays). */
	static byte[][][] groupData;

	// Pool of byte arrays for the buffer sizes used over and over (small packets, 5000-byte
	// packet and file buffers, 10240-byte stream chunks, 30000-byte blocks): release hands an
	// array of one of those exact lengths back, allocate takes it again.
	static final int[] POOL_SIZES = {100, 5000, 10240, 30000};
	/**
	 * One stack per pool size, created on the first release of that size. A slot is in use only
	 * below the matching count in pooled.
	 */
	static final byte[][][] pools = new byte[POOL_SIZES.length][][];
	/**
	 * Number of arrays currently held in each pool. It is the index of the next free slot and also
	 * the top of the stack.
	 */
	static final int[] pooled = new int[POOL_SIZES.length];
	/**
	 * Capacity of each pool. Once a pool holds 50 arrays, a further release of that size is not
	 * kept.
	 */
	static final int POOL_LIMIT = 50;
	// Arrays of pooled lengths that allocate made; only these go back to a pool, so an array a
	// buffer merely wraps is never handed out twice.
	static final java.util.Set<byte[]> owned = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<byte[], Boolean>());

	/**
	 * Asks for a pooled array of this size.
	 */
	static byte[] allocate(int size, int unused) {
		return allocate(size, true, unused);
	}

	// With pooled set, an array of exactly size bytes is reused when one is free; its old
	// contents are not cleared.
	static synchronized byte[] allocate(int size, boolean pooled, int unused) {
		if (pooled) {
			for (int i = 0; i < POOL_SIZES.length; ++i) {
				// A nonzero count guarantees pools[i] exists, because only release raises the
				// count and it allocates the stack first. A size that matches no pool falls
				// through to a fresh array.
				if (POOL_SIZES[i] == size && ArrayUtil.pooled[i] > 0) {
					// The pool is a stack: the array released last is handed out first. For
					// example, release A then B at 5000 bytes, and the next allocate(5000) returns
					// B.
					byte[] array = pools[i][--ArrayUtil.pooled[i]];
					// The slot is cleared so the pool stops referencing an array that is now in
					// use.
					pools[i][ArrayUtil.pooled[i]] = null;
					owned.add(array);
					return array;
				}
			}
		}
		// Fresh arrays come from here whenever pooled is false, the size matches no pool, or the
		// pool is empty.
		byte[] array = new byte[size];
		// A fresh array of a pool size is still recorded in owned, so a later release can keep it
		// even when it was not taken from the pool. allocate(5001) is never recorded and never
		// reused.
		for (int i = 0; i < POOL_SIZES.length; ++i) {
			if (POOL_SIZES[i] == size) {
				owned.add(array);
			}
		}
		return array;
	}

	// Keeps the array for reuse when it has a pooled length and that pool has room; the caller
	// must not touch it afterwards.
	static synchronized void release(byte[] array, byte unused) {
		for (int i = 0; i < POOL_SIZES.length; ++i) {
			// Removing it from owned first makes a second release of the same array a no-op.
			if (POOL_SIZES[i] == array.length && owned.remove(array)) {
				// release is the only place a pool stack is created.
				if (null == pools[i]) {
					pools[i] = new byte[POOL_LIMIT][];
				}
				// A full pool keeps nothing more. The array has already left owned, so a second
				// release of it is also ignored.
				if (pooled[i] < POOL_LIMIT) {
					pools[i][pooled[i]++] = array;
				}
				return;
			}
		}
	}

	// Splits markup text into lines no wider than the given widths; returns 0 when the output array runs out.
	int wrapLines(String text, int[] widths, String[] output, ModelHandle[] images, boolean trimSpaces) {
		// A null text yields zero lines and leaves output untouched.
		if (text == null) {
			return 0;
		} else {
			// totalWidth is the width since lineStart. lastSpaceIdx and widthAtLastSpace remember
			// the latest break point and the width up to and including it. tagStart is -1 outside
			// a tag. lastChar is the previous glyph code for kerning, or -1 when no kerning may
			// apply.
			int totalWidth = 0;
			int lineStart = 0;
			int lastSpaceIdx = -1;
			int widthAtLastSpace = 0;
			int trimOffset = 0;
			int tagStart = -1;
			int lastChar = -1;
			int lineIdx = 0;
			int len = text.length();

			for (int i = 0; i < len; i++) {
				char ch = text.charAt(i);
				// Widths and kerning are indexed by the byte code from PlayerMover.encodeChar, not
				// by the char itself.
				int code = PlayerMover.encodeChar(ch, -1679960925) & 255;
				int charWidth = 0;
				// Code 60 opens a tag, and nothing is measured until code 62 closes it. A second
				// opener inside a tag restarts the tag at the new position.
				if (60 == code) {
					tagStart = i;
				} else {
					int tagEnd;
					if (-1 != tagStart) {
						// Characters inside an open tag are skipped. An unclosed tag therefore
						// hides the rest of the text from measuring, although it still ends up in
						// the last line.
						if (62 != code) {
							continue;
						}

						// For a tag, tagEnd is the tag's start, so a hard break before it moves
						// the whole tag to the next line.
						tagEnd = tagStart;
						String token = text.substring(tagStart + 1, i);
						tagStart = -1;
						// The br line keeps the tag at its end, so the emitted pieces still cover
						// the text without gaps. Width, break point and kerning then restart for
						// the next line.
						if (token.equals("br")) {
							output[lineIdx] = text.substring(lineStart, 1 + i);
							++lineIdx;
							// Reaching output.length lines makes the whole call return 0, even if
							// no text is left. With 2 slots, a text that needs 2 lines therefore
							// reports 0.
							if (lineIdx >= output.length) {
								return 0;
							}

							lineStart = 1 + i;
							totalWidth = 0;
							lastSpaceIdx = -1;
							lastChar = -1;
							continue;
						}

						// Each named entity is measured as one glyph of the listed code, plus its
						// kerning against the previous glyph.
						if (token.equals("lt")) {
							charWidth += glyphWidth(60, (byte) -96);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][60];
							}

							lastChar = 60;
						} else if (token.equals("gt")) {
							charWidth += glyphWidth(62, (byte) -30);
							if (null != kerning && lastChar != -1) {
								charWidth += kerning[lastChar][62];
							}

							lastChar = 62;
						} else if (token.equals("nbsp")) {
							charWidth += glyphWidth(160, (byte) -32);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][160];
							}

							lastChar = 160;
						} else if (token.equals("shy")) {
							charWidth += glyphWidth(173, (byte) -6);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][173];
							}

							lastChar = 173;
						} else if (token.equals("times")) {
							charWidth += glyphWidth(215, (byte) -58);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][215];
							}

							lastChar = 215;
						} else if (token.equals("euro")) {
							charWidth += glyphWidth(128, (byte) -85);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][128];
							}

							lastChar = 128;
						} else if (token.equals("copy")) {
							charWidth += glyphWidth(169, (byte) -78);
							if (null != kerning && -1 != lastChar) {
								charWidth += kerning[lastChar][169];
							}

							lastChar = 169;
						} else if (token.equals("reg")) {
							charWidth += glyphWidth(174, (byte) -55);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][174];
							}

							lastChar = 174;
						} else if (token.startsWith("img=") && images != null) {
							try {
								int imageIdx = NumberParser.parseInt(token.substring(4), (byte) 0);
								charWidth += images[imageIdx].getWidth();
								lastChar = -1;
							} catch (Exception ignored) {
							}
						}

						// Setting code to -1 keeps every tag, even an entity, from becoming a
						// space or hyphen break point. An unknown tag leaves charWidth at 0, so it
						// never triggers wrapping.
						code = -1;
					} else {
						// tagEnd points at the glyph itself, so a hard break puts this glyph first
						// on the next line.
						tagEnd = i;
						charWidth += this.glyphWidth(code, (byte) -6);
						if (null != kerning && lastChar != -1) {
							charWidth += kerning[lastChar][code];
						}

						lastChar = code;
					}

					// Only pieces of positive width move the line on. A glyph whose advance plus
					// kerning is zero or below never starts a break.
					if (charWidth > 0) {
						totalWidth += charWidth;
						// With widths null, lines end only at br tags.
						if (null != widths) {
							// A space becomes a break point before the overflow test, with its own
							// width counted in widthAtLastSpace. trimOffset 1 leaves the space off
							// the end of the emitted line.
							if (32 == code) {
								lastSpaceIdx = i;
								widthAtLastSpace = totalWidth;
								trimOffset = trimSpaces ? 1 : 0;
							}

							// The limit for line n is widths[n]; lines past the array reuse its
							// last entry. With {100, 200}, the first line gets 100 and every later
							// line gets 200.
							if (totalWidth > widths[lineIdx < widths.length ? lineIdx : widths.length - 1]) {
								// Soft break. With limit 20, glyphs 6 wide and no kerning, "ab cd"
								// reaches 18 at the space and 24 at c. It emits "ab" (or "ab "
								// without trimming), restarts after the space and keeps 24-18=6
								// for c.
								if (lastSpaceIdx >= 0) {
									output[lineIdx] = text.substring(lineStart, lastSpaceIdx + 1 - trimOffset);
									++lineIdx;
									if (lineIdx >= output.length) {
										return 0;
									}

									lineStart = lastSpaceIdx + 1;
									lastSpaceIdx = -1;
									totalWidth -= widthAtLastSpace;
									lastChar = -1;
								} else {
									output[lineIdx] = text.substring(lineStart, tagEnd);
									++lineIdx;
									if (lineIdx >= output.length) {
										return 0;
									}

									lineStart = tagEnd;
									lastSpaceIdx = -1;
									totalWidth = charWidth;
									lastChar = -1;
								}
							}

							// A hyphen is recorded only after the overflow test and with
							// trimOffset 0. A later break then ends the line just after the hyphen
							// and keeps it.
							if (code == 45) {
								lastSpaceIdx = i;
								widthAtLastSpace = totalWidth;
								trimOffset = 0;
							}
						}
					}
				}
			}

			// The remainder becomes the last line. Text that ends exactly at a break adds no empty
			// line.
			if (text.length() > lineStart) {
				output[lineIdx] = text.substring(lineStart, text.length());
				++lineIdx;
			}

			return lineIdx;
		}
	}

	/**
	 * Returns kerning[i][c], or 0 for a font without a kerning table. An index outside 0..255
	 * raises an exception, which is wrapped.
	 */
	public int kerningAt(int i, char c, byte b) {
		try {
			if (kerning != null)
				return kerning[i][c];
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.a(" + ')');
		}
	}

	/**
	 * Returns the unsigned advance for code i, so the result is always between 0 and 255.
	 */
	public int glyphWidth(int i, byte b) {
		try {
			return widths[i] & 0xff;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.n(" + ')');
		}
	}

	/**
	 * Parses a font blob. The first byte must be 0, and any other value fails through the wrapped
	 * RuntimeException. The second byte is 1 when per-glyph profiles and a kerning table follow.
	 */
	ArrayUtil(byte[] data) {
		try {
			ByteBuffer2 stream = new ByteBuffer2(data);
			int i = stream.readUnsignedByte(1193474181);
			if (0 != i)
				throw new RuntimeException("");
			boolean differentAdvances = stream.readUnsignedByte(198404049) == 1;
			widths = new byte[256];
			// 256 raw advance bytes, one per glyph code, read later as unsigned values.
			stream.readBytes(widths, 0, 256, 1836327549);
			if (differentAdvances) {
				int[] offsets = new int[256];
				int[] extents = new int[256];
				// offsets[j] is the length of each of glyph j's two profiles, and extents[j] is
				// its first row. computeKern receives these two arrays in the opposite parameter
				// order.
				for (int j = 0; j < 256; j++)
					offsets[j] = stream.readUnsignedByte(-1353771641);
				for (int j = 0; j < 256; j++)
					extents[j] = stream.readUnsignedByte(-1757704875);
				byte[][] firstProfiles = new byte[256][];
				for (int j = 0; j < 256; j++) {
					firstProfiles[j] = new byte[offsets[j]];
					// Profile bytes are delta-coded: each entry is the running sum of the bytes
					// read so far, wrapping within a byte. The deltas 3, 1, -2 give 3, 4, 2.
					byte acc = 0;
					for (int k = 0; k < firstProfiles[j].length; k++) {
						acc += stream.readByte(188678207);
						firstProfiles[j][k] = acc;
					}
				}
				byte[][] secondProfiles = new byte[256][];

				for (int j = 0; j < 256; j++) {
					// The second profile has the same length as the first, and is decoded in the
					// same running-sum way.
					secondProfiles[j] = new byte[offsets[j]];
					byte acc = 0;
					for (int k = 0; k < secondProfiles[j].length; k++) {
						acc += stream.readByte(188678207);
						secondProfiles[j][k] = acc;
					}
				}
				kerning = new byte[256][256];
				// Pairs involving code 32 or 160 are skipped, so kerning next to a space or a
				// non-breaking space stays 0. Each result is narrowed to a byte.
				for (int j = 0; j < 256; j++) {
					if (32 != j && j != 160) {
						for (int k = 0; k < 256; k++)
							if (k != 32 && k != 160)
								kerning[j][k] = (byte) computeKern(firstProfiles, secondProfiles, extents, widths, offsets, j, k);
					}
				}
				// Line spacing comes from glyph 32's row count plus first row, stored through the
				// field's factor.
				lineHeight = -903898303 * (offsets[32] + extents[32]);
			} else {
				// Fonts without profiles store the line spacing as one explicit byte.
				lineHeight = stream.readUnsignedByte(-410139829) * -903898303;
			}
			// Two bytes are read only to move past them; ascent and descent follow.
			stream.readUnsignedByte(618010380);
			stream.readUnsignedByte(360574932);
			ascent = stream.readUnsignedByte(-40589102) * -1547633889;
			descent = stream.readUnsignedByte(235429530) * 447880505;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.<init>(" + ')');
		}
	}

	/**
	 * Returns the pixel width of markup text: advances and kerning of glyphs and entities plus the
	 * widths of img=N icons. Unknown tags, br included, add nothing, and a null text is 0 wide.
	 */
	public int measureWidth(String text, ModelHandle[] images, byte b) {
		try {
			if (null == text)
				return 0;
			int tagStart = -1;
			int lastChar = -1;
			int ret = 0;
			int i = 0;
			for (int len = text.length(); i < len; i++) {
				char c = text.charAt(i);
				if (c == '<')
					tagStart = i;
				else {
					// A 62 without an open tag is measured as an ordinary glyph. An entity is
					// turned into its character and then measured through encodeChar like typed
					// text.
					if (c == '>' && -1 != tagStart) {
						String token = text.substring(1 + tagStart, i);
						tagStart = -1;
						if (token.equals("lt"))
							c = '<';
						else if (token.equals("gt"))
							c = '>';
						else if (token.equals("nbsp"))
							c = '\u00a0';
						else if (token.equals("shy"))
							c = '\u00ad';
						else if (token.equals("times"))
							c = '\u00d7';
						else if (token.equals("euro"))
							c = '\u20ac';
						else if (token.equals("copy"))
							c = '\u00a9';
						else if (token.equals("reg"))
							c = '\u00ae';
						else {
							// A bad img index or number is swallowed, and lastChar is cleared so
							// no kerning reaches across the icon.
							if (token.startsWith("img=") && images != null) {
								try {
									int imageIdx = NumberParser.parseInt(token.substring(4), (byte) 0);
									ret += images[imageIdx].getWidth();
									lastChar = -1;
								} catch (Exception ignored) {
								}
							}
							continue;
						}
					}
					// This test skips characters inside a tag that is still open.
					if (tagStart == -1) {
						// "a<lt>b" is measured as a, then <, then b, with kerning added between
						// each pair.
						ret += widths[PlayerMover.encodeChar(c, -2060449208) & 0xff] & 0xff;
						if (kerning != null && lastChar != -1)
							ret += kerning[lastChar][PlayerMover.encodeChar(c, -2060449208) & 0xff];
						lastChar = PlayerMover.encodeChar(c, -2060449208) & 0xff;
					}
				}
			}
			return ret;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.y(" + ')');
		}
	}

	/**
	 * Cuts markup text so that it plus "..." fits maxWidth. Text that fits already comes back
	 * unchanged.
	 */
	public String truncateToWidth(String text, int maxWidth, ModelHandle[] images, byte b) {
		try {
			if (measureWidth(text, images, (byte) -6) <= maxWidth)
				return text;
			// Width left for the text once the ellipsis is reserved. With maxWidth 30 and a
			// 9-pixel "...", 21 remain.
			int available = maxWidth - measureWidth("...", null, (byte) -29);
			int tagStart = -1;
			int lastChar = -1;
			int ret = 0;
			int i = 0;
			String prefix = "";
			for (int len = text.length(); i < len; i++) {
				char c = text.charAt(i);
				if (c == '<')
					tagStart = i;
				else {
					if ('>' == c && tagStart != -1) {
						String token = text.substring(tagStart + 1, i);
						tagStart = -1;
						if (token.equals("lt"))
							c = '<';
						else if (token.equals("gt"))
							c = '>';
						else if (token.equals("nbsp"))
							c = '\u00a0';
						else if (token.equals("shy"))
							c = '\u00ad';
						else if (token.equals("times"))
							c = '\u00d7';
						else if (token.equals("euro"))
							c = '\u20ac';
						else if (token.equals("copy"))
							c = '\u00a9';
						else if (token.equals("reg"))
							c = '\u00ae';
						else {
							if (token.startsWith("img=") && images != null) {
								try {
									int imageIdx = NumberParser.parseInt(token.substring(4), (byte) 0);
									ret += images[imageIdx].getWidth();
									lastChar = -1;
									// An icon that still fits extends the kept prefix through its
									// tag. One that does not fit ends the text there.
									if (ret <= available)
										prefix = text.substring(0, i + 1);
									else
										return prefix + "...";
								} catch (Exception ignored) {
								}
							}
							continue;
						}
					}
					if (tagStart != -1)
						continue;
					ret += widths[PlayerMover.encodeChar(c, -1749625571) & 0xff] & 0xff;
					if (kerning != null && -1 != lastChar)
						ret += kerning[lastChar][PlayerMover.encodeChar(c, -1749625571) & 0xff];
					lastChar = PlayerMover.encodeChar(c, -1749625571) & 0xff;
					// The fit test adds this glyph's kerning against code 46, so the glyph is
					// judged as it will sit next to the ellipsis.
					int withDot = ret;
					if (kerning != null)
						withDot += kerning[PlayerMover.encodeChar(c, -1749625571) & 0xff][46];
					// With 21 available and glyphs 6 wide without kerning, a, b and c reach 18 and
					// d reaches 24, so "abcd..." becomes "abc...". If the first glyph already
					// overflows, the result is just "...".
					if (withDot > available)
						return prefix + "...";
					// The prefix runs through this glyph, so tags that came before it stay in the
					// result.
					prefix = text.substring(0, i + 1);
				}
			}
			// This is reached only if no glyph or icon crossed the limit during the walk.
			return text;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.b(" + ')');
		}
	}

	/**
	 * Wraps with trailing spaces trimmed. The result is 0 for null text or when output runs out of
	 * slots.
	 */
	public int split(String text, int[] widths, String[] output, ModelHandle[] images, int i) {
		try {
			return splitInternal(text, widths, output, images, true, 1669526587);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.k(" + ')');
		}
	}

	/**
	 * Same wrapping as wrapLines, with the same tag, break-point and overflow rules. Callers
	 * passing trimSpaces false get lines whose lengths add up to the text length.
	 */
	int splitInternal(String text, int[] widths, String[] output, ModelHandle[] images, boolean trimSpaces, int i) {
		try {
			if (text == null) {
				return 0;
			}
			int totalWidth = 0;
			int lineStart = 0;
			int lastSpaceIdx = -1;
			int widthAtLastSpace = 0;
			int trimOffset = 0;
			int tagStart = -1;
			int lastChar = -1;
			int lineIdx = 0;
			int len = text.length();

			for (int pos = 0; pos < len; pos++) {
				char ch = text.charAt(pos);
				// As in wrapLines, widths and kerning use the encoded byte code.
				int code = PlayerMover.encodeChar(ch, -1337778176) & 255;
				int charWidth = 0;
				if (60 == code) {
					tagStart = pos;
				} else {
					int tagEnd;
					if (-1 != tagStart) {
						if (62 != code) {
							continue;
						}

						tagEnd = tagStart;
						String token = text.substring(tagStart + 1, pos);
						tagStart = -1;
						// A br closes the line with the tag kept at its end, so the line pieces
						// stay contiguous.
						if (token.equals("br")) {
							output[lineIdx] = text.substring(lineStart, 1 + pos);
							++lineIdx;
							// Filling the last slot returns 0, just as in wrapLines.
							if (lineIdx >= output.length) {
								return 0;
							}

							lineStart = 1 + pos;
							totalWidth = 0;
							lastSpaceIdx = -1;
							lastChar = -1;
							continue;
						}

						if (token.equals("lt")) {
							charWidth += glyphWidth(60, (byte) -44);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][60];
							}

							lastChar = 60;
						} else if (token.equals("gt")) {
							charWidth += glyphWidth(62, (byte) -80);
							if (null != kerning && lastChar != -1) {
								charWidth += kerning[lastChar][62];
							}

							lastChar = 62;
						} else if (token.equals("nbsp")) {
							charWidth += glyphWidth(160, (byte) -16);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][160];
							}

							lastChar = 160;
						} else if (token.equals("shy")) {
							charWidth += glyphWidth(173, (byte) -105);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][173];
							}

							lastChar = 173;
						} else if (token.equals("times")) {
							charWidth += glyphWidth(215, (byte) -46);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][215];
							}

							lastChar = 215;
						} else if (token.equals("euro")) {
							charWidth += glyphWidth(128, (byte) -103);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][128];
							}

							lastChar = 128;
						} else if (token.equals("copy")) {
							charWidth += glyphWidth(169, (byte) -55);
							if (null != kerning && -1 != lastChar) {
								charWidth += kerning[lastChar][169];
							}

							lastChar = 169;
						} else if (token.equals("reg")) {
							charWidth += glyphWidth(174, (byte) -51);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][174];
							}

							lastChar = 174;
						} else if (token.startsWith("img=") && images != null) {
							try {
								int imageIdx = NumberParser.parseInt(token.substring(4), (byte) 0);
								charWidth += images[imageIdx].getWidth();
								lastChar = -1;
							} catch (Exception ignored) {
							}
						}

						// Tags never serve as space or hyphen break points.
						code = -1;
					} else {
						tagEnd = pos;
						charWidth += this.glyphWidth(code, (byte) -95);
						if (null != kerning && lastChar != -1) {
							charWidth += kerning[lastChar][code];
						}

						lastChar = code;
					}

					if (charWidth > 0) {
						totalWidth += charWidth;
						if (null != widths) {
							if (32 == code) {
								lastSpaceIdx = pos;
								widthAtLastSpace = totalWidth;
								trimOffset = trimSpaces ? 1 : 0;
							}

							// The per-line limit reuses the last widths entry for lines past the
							// array.
							if (totalWidth > widths[lineIdx < widths.length ? lineIdx : widths.length - 1]) {
								if (lastSpaceIdx >= 0) {
									output[lineIdx] = text.substring(lineStart, lastSpaceIdx + 1 - trimOffset);
									++lineIdx;
									if (lineIdx >= output.length) {
										return 0;
									}

									lineStart = lastSpaceIdx + 1;
									lastSpaceIdx = -1;
									totalWidth -= widthAtLastSpace;
									lastChar = -1;
								} else {
									output[lineIdx] = text.substring(lineStart, tagEnd);
									++lineIdx;
									if (lineIdx >= output.length) {
										return 0;
									}

									lineStart = tagEnd;
									lastSpaceIdx = -1;
									totalWidth = charWidth;
									lastChar = -1;
								}
							}

							// As in wrapLines, a hyphen stays at the end of its line.
							if (code == 45) {
								lastSpaceIdx = pos;
								widthAtLastSpace = totalWidth;
								trimOffset = 0;
							}
						}
					}
				}
			}

			// Any text left after the last break becomes the final line.
			if (text.length() > lineStart) {
				output[lineIdx] = text.substring(lineStart, text.length());
				++lineIdx;
			}

			return lineIdx;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.j(" + ')');
		}
	}

	/**
	 * Widest wrapped line, measured after splitting into the shared lines array. It is 0 when
	 * split returns 0.
	 */
	public int measureMaxLineWidth(String text, int lineWidth, ModelHandle[] images, int i) {
		try {
			int count = split(text, new int[]{lineWidth}, lines, images, -2109212355);
			int ret = 0;
			for (int line = 0; line < count; line++) {
				// Lines keep their br tags, but those measure as unknown tags and add no width.
				int lineW = measureWidth(lines[line], images, (byte) 32);
				if (lineW > ret)
					ret = lineW;
			}
			return ret;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.o(" + ')');
		}
	}

	/**
	 * Number of lines after wrapping to lineWidth, or 0 on null text or 100 or more lines.
	 */
	public int countLines(String text, int lineWidth, ModelHandle[] images, int i) {
		try {
			return split(text, new int[]{lineWidth}, lines, images, 691660938);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.p(" + ')');
		}
	}

	public int computeHeight(String text, int lineWidth, int spacing, ModelHandle[] images, int i) {
		try {
			// A spacing of 0 means the font's own line spacing.
			if (spacing == 0)
				spacing = -877464383 * lineHeight;
			int count = split(text, new int[]{lineWidth}, lines, images, -384018775);
			// Height is the ascent term, plus spacing for each line after the first, plus the
			// descent term. With 3 lines and spacing 12, that is ascent + 24 + descent; with 0
			// lines the middle term is -spacing.
			return -1649229601 * ascent + (count - 1) * spacing + 2052964617 * descent;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.d(" + ')');
		}
	}

	/**
	 * Caret position for charIndex in the wrapped text: x is the measured width before it on its
	 * line, y is the line's baseline.
	 */
	public Point cursorPosition(String text, int lineWidth, int spacing, int charIndex, ModelHandle[] images, byte b) {
		try {
			// An index of 0 or less uses spacing as passed, before the zero default below applies.
			if (charIndex <= 0)
				return new Point(0, ascent * -1649229601 + spacing);
			if (charIndex > text.length())
				charIndex = text.length();

			if (0 == spacing)
				spacing = -877464383 * lineHeight;
			// Lines are split without trimming, so their lengths add up to the text length and the
			// running offset matches character indices.
			int lineCount = splitInternal(text, new int[]{lineWidth}, lines, images, false, 2044830998);
			int offset = 0;
			for (int line = 0; line < lineCount; line++) {
				int lineLen = lines[line].length();
				if (lineLen + offset > charIndex || line == lineCount - 1 && charIndex == text.length()) {
					String rest = text.substring(offset, charIndex);
					// A caret right after a br moves to the start of the next line with x 0.
					if (rest.endsWith("<br>")) {
						rest = "";
						offset += lineLen;
						line++;
					}
					int x = measureWidth(rest, images, (byte) 102);
					int y = -1649229601 * ascent + line * spacing;
					return new Point(x, y);
				}
				offset += lineLen;
			}
			// null comes back when no line matched, for example when the split returned 0.
			return null;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.q(" + ')');
		}
	}

	/**
	 * Maps a point to the nearest caret index in the wrapped text. The result counts characters of
	 * the full markup text.
	 */
	public int charIndexAt(String text, int lineWidth, int spacing, int x, int y, ModelHandle[] images, int i) {
		try {
			if (spacing == 0)
				spacing = -877464383 * lineHeight;
			int lineCount = splitInternal(text, new int[]{lineWidth}, lines, images, false, 1330872911);
			if (0 == lineCount)
				return 0;
			// A y above the text selects the first line, and a y past the last line selects the
			// last line.
			if (y < 0)
				y = 0;
			y /= spacing;
			if (y >= lineCount)
				y = lineCount - 1;
			String line = lines[y];
			int index = 0;
			int prevWidth = 0;
			int curWidth = 0;
			// Grows the prefix one character at a time until its width reaches x, keeping the
			// previous width for rounding.
			while (curWidth < x && index < line.length()) {
				prevWidth = curWidth;
				curWidth = measureWidth(line.substring(0, ++index), images, (byte) 59);
			}
			// Clicking past a line that ends in br puts the caret before the 4-character tag, not
			// after it.
			if (index == line.length() && line.endsWith("<br>"))
				index -= 4;
			// Rounds to the nearer edge. With glyphs 6 wide on "abc" and x 8, the widths are 6 and
			// 12, and 8-6 < 12-8 gives index 1.
			if (x - prevWidth < curWidth - x)
				index--;
			// Adds the lengths of the earlier lines to turn a line-local index into a text index.
			for (int k = 0; k < y; k++)
				index += lines[k].length();
			return index;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.f(" + ')');
		}
	}

	public int widthAt(int i) {
		// Unsigned advance for code i.
		return widths[i] & 0xff;
	}

	/**
	 * Builds a font from file group_id of archive archive_id, or returns null when the store has
	 * no data.
	 */
	public static ArrayUtil load(FileStore2 dat_store, int archive_id, int group_id) {
		byte[] data = dat_store.getFileData(archive_id, group_id, -1685802712);
		if (null == data)
			return null;
		return new ArrayUtil(data);
	}

	/** load(dat_store, group_id) for callers that pass a guard. */
	public static ArrayUtil load(FileStore2 dat_store, int group_id, byte guard) {
		return load(dat_store, group_id);
	}

	/** load(dat_store, archive_id, group_id) for callers that pass a guard. */
	public static ArrayUtil load(FileStore2 dat_store, int archive_id, int group_id, int guard) {
		return load(dat_store, archive_id, group_id);
	}

	/**
	 * Builds a font from the store's file group_id, or returns null when there is no data.
	 */
	public static ArrayUtil load(FileStore2 dat_store, int group_id) {
		byte[] data = dat_store.getFile(group_id, -237077345);
		if (data == null) {
			return null;
		} else {
			return new ArrayUtil(data);
		}
	}

	/**
	 * Same steps and results as wrapLines.
	 */
	int wrapLinesAlt(String text, int[] widths, String[] output, ModelHandle[] images, boolean trimSpaces) {
		if (text == null) {
			return 0;
		} else {
			int totalWidth = 0;
			int lineStart = 0;
			int lastSpaceIdx = -1;
			int widthAtLastSpace = 0;
			int trimOffset = 0;
			int tagStart = -1;
			int lastChar = -1;
			int lineIdx = 0;
			int len = text.length();

			for (int i = 0; i < len; i++) {
				char ch = text.charAt(i);
				int code = PlayerMover.encodeChar(ch, -1571762579) & 255;
				int charWidth = 0;
				if (60 == code) {
					tagStart = i;
				} else {
					int tagEnd;
					if (-1 != tagStart) {
						if (62 != code) {
							continue;
						}

						// A hard break before a tag moves the whole tag to the next line.
						tagEnd = tagStart;
						String token = text.substring(tagStart + 1, i);
						tagStart = -1;
						if (token.equals("br")) {
							output[lineIdx] = text.substring(lineStart, 1 + i);
							++lineIdx;
							if (lineIdx >= output.length) {
								return 0;
							}

							lineStart = 1 + i;
							totalWidth = 0;
							lastSpaceIdx = -1;
							lastChar = -1;
							continue;
						}

						if (token.equals("lt")) {
							charWidth += glyphWidth(60, (byte) -18);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][60];
							}

							lastChar = 60;
						} else if (token.equals("gt")) {
							charWidth += glyphWidth(62, (byte) -19);
							if (null != kerning && lastChar != -1) {
								charWidth += kerning[lastChar][62];
							}

							lastChar = 62;
						} else if (token.equals("nbsp")) {
							charWidth += glyphWidth(160, (byte) -53);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][160];
							}

							lastChar = 160;
						} else if (token.equals("shy")) {
							charWidth += glyphWidth(173, (byte) -79);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][173];
							}

							lastChar = 173;
						} else if (token.equals("times")) {
							charWidth += glyphWidth(215, (byte) -78);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][215];
							}

							lastChar = 215;
						} else if (token.equals("euro")) {
							charWidth += glyphWidth(128, (byte) -108);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][128];
							}

							lastChar = 128;
						} else if (token.equals("copy")) {
							charWidth += glyphWidth(169, (byte) -118);
							if (null != kerning && -1 != lastChar) {
								charWidth += kerning[lastChar][169];
							}

							lastChar = 169;
						} else if (token.equals("reg")) {
							charWidth += glyphWidth(174, (byte) -40);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][174];
							}

							lastChar = 174;
						} else if (token.startsWith("img=") && images != null) {
							try {
								int imageIdx = NumberParser.parseInt(token.substring(4), (byte) 0);
								charWidth += images[imageIdx].getWidth();
								lastChar = -1;
							} catch (Exception ignored) {
							}
						}

						code = -1;
					} else {
						tagEnd = i;
						charWidth += this.glyphWidth(code, (byte) -108);
						if (null != kerning && lastChar != -1) {
							charWidth += kerning[lastChar][code];
						}

						lastChar = code;
					}

					if (charWidth > 0) {
						totalWidth += charWidth;
						if (null != widths) {
							if (32 == code) {
								lastSpaceIdx = i;
								widthAtLastSpace = totalWidth;
								trimOffset = trimSpaces ? 1 : 0;
							}

							// As in wrapLines, lines past the widths array reuse its last limit.
							if (totalWidth > widths[lineIdx < widths.length ? lineIdx : widths.length - 1]) {
								if (lastSpaceIdx >= 0) {
									output[lineIdx] = text.substring(lineStart, lastSpaceIdx + 1 - trimOffset);
									++lineIdx;
									if (lineIdx >= output.length) {
										return 0;
									}

									lineStart = lastSpaceIdx + 1;
									lastSpaceIdx = -1;
									totalWidth -= widthAtLastSpace;
									lastChar = -1;
								} else {
									output[lineIdx] = text.substring(lineStart, tagEnd);
									++lineIdx;
									if (lineIdx >= output.length) {
										return 0;
									}

									lineStart = tagEnd;
									lastSpaceIdx = -1;
									totalWidth = charWidth;
									lastChar = -1;
								}
							}

							if (code == 45) {
								lastSpaceIdx = i;
								widthAtLastSpace = totalWidth;
								trimOffset = 0;
							}
						}
					}
				}
			}

			if (text.length() > lineStart) {
				output[lineIdx] = text.substring(lineStart, text.length());
				++lineIdx;
			}

			return lineIdx;
		}
	}

	// Kerning between two glyphs from their overlapping edge profiles.
	static int computeKern(byte[][] firstProfiles, byte[][] secondProfiles, int[] offsets, byte[] advances, int[] extents, int first, int second) {
		int firstStart = offsets[first];
		int firstEnd = extents[first] + firstStart;
		int secondStart = offsets[second];
		int secondEnd = secondStart + extents[second];
		int overlapStart = firstStart;
		if (secondStart > firstStart)
			overlapStart = secondStart;
		int overlapEnd = firstEnd;
		if (secondEnd < firstEnd)
			overlapEnd = secondEnd;
		// The search starts at the smaller advance. If the rows do not overlap, the result is
		// minus that advance.
		int minGap = advances[first] & 0xff;
		if ((advances[second] & 0xff) < minGap)
			minGap = advances[second] & 0xff;
		byte[] rowA = secondProfiles[first];
		byte[] rowB = firstProfiles[second];
		int idxA = overlapStart - firstStart;
		int idxB = overlapStart - secondStart;
		// With advances 8 and 6 and row gaps 3 and 5, minGap goes 6, then 3, then stays 3, so the
		// kerning is -3 and the pair moves 3 pixels closer.
		for (int row = overlapStart; row < overlapEnd; row++) {
			int gap = rowA[idxA++] + rowB[idxB++];
			if (gap < minGap)
				minGap = gap;
		}
		return -minGap;
	}

	/**
	 * Same mapping from a point to a caret index as charIndexAt.
	 */
	public int charIndexAtAlt(String text, int lineWidth, int spacing, int x, int y, ModelHandle[] images) {
		if (spacing == 0)
			spacing = -877464383 * lineHeight;
		int lineCount = splitInternal(text, new int[]{lineWidth}, lines, images, false, -1751797761);
		if (0 == lineCount)
			return 0;
		if (y < 0)
			y = 0;
		y /= spacing;
		if (y >= lineCount)
			y = lineCount - 1;
		String line = lines[y];
		int index = 0;
		int prevWidth = 0;
		int curWidth = 0;
		while (curWidth < x && index < line.length()) {
			prevWidth = curWidth;
			curWidth = measureWidth(line.substring(0, ++index), images, (byte) 21);
		}
		if (index == line.length() && line.endsWith("<br>"))
			index -= 4;
		if (x - prevWidth < curWidth - x)
			index--;
		for (int k = 0; k < y; k++)
			index += lines[k].length();
		return index;
	}

	/**
	 * kerning[i][c], or 0 for a font without a kerning table.
	 */
	public int kerningLookup(int i, char c) {
		if (kerning != null)
			return kerning[i][c];
		return 0;
	}

	/**
	 * Same mapping from a point to a caret index as charIndexAt.
	 */
	public int charIndexAtSafe(String text, int lineWidth, int spacing, int x, int y, ModelHandle[] images) {
		if (spacing == 0)
			spacing = -877464383 * lineHeight;
		int lineCount = splitInternal(text, new int[]{lineWidth}, lines, images, false, 1986648010);
		if (0 == lineCount)
			return 0;
		if (y < 0)
			y = 0;
		y /= spacing;
		if (y >= lineCount)
			y = lineCount - 1;
		String line = lines[y];
		int index = 0;
		int prevWidth = 0;
		int curWidth = 0;
		while (curWidth < x && index < line.length()) {
			prevWidth = curWidth;
			curWidth = measureWidth(line.substring(0, ++index), images, (byte) -66);
		}
		if (index == line.length() && line.endsWith("<br>"))
			index -= 4;
		if (x - prevWidth < curWidth - x)
			index--;
		for (int k = 0; k < y; k++)
			index += lines[k].length();
		return index;
	}

	public int widthAtAlt(int i) {
		return widths[i] & 0xff;
	}

	/**
	 * Same height formula as computeHeight.
	 */
	public int computeHeightAlt(String text, int lineWidth, int spacing, ModelHandle[] images) {
		if (spacing == 0)
			spacing = -877464383 * lineHeight;
		int i = split(text, new int[]{lineWidth}, lines, images, 541702293);
		return -1649229601 * ascent + (i - 1) * spacing + 2052964617 * descent;
	}

	/**
	 * Same lookup as load with an archive: null when the store returns no data.
	 */
	public static ArrayUtil loadAlt(FileStore2 dat_store, int archive_id, int group_id) {
		byte[] data = dat_store.getFileData(archive_id, group_id, -162227817);
		if (null == data)
			return null;
		return new ArrayUtil(data);
	}

	public int widthAtSecond(int i) {
		return widths[i] & 0xff;
	}

	/**
	 * Same measuring as measureWidth.
	 */
	public int measureWidthAlt(String text, ModelHandle[] images) {
		if (null == text)
			return 0;
		int tagStart = -1;
		int lastChar = -1;
		int ret = 0;
		int i = 0;
		for (int len = text.length(); i < len; i++) {
			char c = text.charAt(i);
			if (c == '<')
				tagStart = i;
			else {
				if (c == '>' && -1 != tagStart) {
					String token = text.substring(1 + tagStart, i);
					tagStart = -1;
					if (token.equals("lt"))
						c = '<';
					else if (token.equals("gt"))
						c = '>';
					else if (token.equals("nbsp"))
						c = '\u00a0';
					else if (token.equals("shy"))
						c = '\u00ad';
					else if (token.equals("times"))
						c = '\u00d7';
					else if (token.equals("euro"))
						c = '\u20ac';
					else if (token.equals("copy"))
						c = '\u00a9';
					else if (token.equals("reg"))
						c = '\u00ae';
					else {
						if (token.startsWith("img=") && images != null) {
							try {
								int imageIdx = NumberParser.parseInt(token.substring(4), (byte) 0);
								ret += images[imageIdx].getWidth();
								lastChar = -1;
							} catch (Exception ignored) {
							}
						}
						continue;
					}
				}
				if (tagStart == -1) {
					ret += widths[PlayerMover.encodeChar(c, -1814906680) & 0xff] & 0xff;
					if (kerning != null && lastChar != -1)
						ret += kerning[lastChar][PlayerMover.encodeChar(c, -1814906680) & 0xff];
					lastChar = PlayerMover.encodeChar(c, -1814906680) & 0xff;
				}
			}
		}
		return ret;
	}

	/**
	 * Width of the text with img=N tags ignored, since no icon array is passed.
	 */
	public int measurePlain(String text) { return measureWidth(text, null, (byte) -73); }

	public int kerningLookupAlt(int before, char after) {
		if (kerning != null)
			return kerning[before][after];
		return 0;
	}

	public int measureNoImages(String text) { return measureWidth(text, null, (byte) 112); }

	/**
	 * Same cutting rule as truncateToWidth.
	 */
	public String truncateAlt(String text, int maxWidth, ModelHandle[] images) {
		if (measureWidth(text, images, (byte) 69) <= maxWidth)
			return text;
		int available = maxWidth - measureWidth("...", null, (byte) 33);
		int tagStart = -1;
		int lastChar = -1;
		int ret = 0;
		int i = 0;
		String prefix = "";
		for (int len = text.length(); i < len; i++) {
			char c = text.charAt(i);
			if (c == '<')
				tagStart = i;
			else {
				if ('>' == c && tagStart != -1) {
					String token = text.substring(tagStart + 1, i);
					tagStart = -1;
					if (token.equals("lt"))
						c = '<';
					else if (token.equals("gt"))
						c = '>';
					else if (token.equals("nbsp"))
						c = '\u00a0';
					else if (token.equals("shy"))
						c = '\u00ad';
					else if (token.equals("times"))
						c = '\u00d7';
					else if (token.equals("euro"))
						c = '\u20ac';
					else if (token.equals("copy"))
						c = '\u00a9';
					else if (token.equals("reg"))
						c = '\u00ae';
					else {
						if (token.startsWith("img=") && images != null) {
							try {
								int imageIdx = NumberParser.parseInt(token.substring(4), (byte) 0);
								ret += images[imageIdx].getWidth();
								lastChar = -1;
								if (ret <= available)
									prefix = text.substring(0, i + 1);
								else
									return prefix + "...";
							} catch (Exception ignored) {
							}
						}
						continue;
					}
				}
				if (tagStart != -1)
					continue;
				ret += widths[PlayerMover.encodeChar(c, -1639051469) & 0xff] & 0xff;
				if (kerning != null && -1 != lastChar)
					ret += kerning[lastChar][PlayerMover.encodeChar(c, -1639051469) & 0xff];
				lastChar = PlayerMover.encodeChar(c, -1639051469) & 0xff;
				int withDot = ret;
				if (kerning != null)
					withDot += kerning[PlayerMover.encodeChar(c, -1639051469) & 0xff][46];
				if (withDot > available)
					return prefix + "...";
				prefix = text.substring(0, i + 1);
			}
		}
		return text;
	}

	/**
	 * Same cutting rule as truncateToWidth.
	 */
	public String truncateSafe(String text, int maxWidth, ModelHandle[] images) {
		if (measureWidth(text, images, (byte) 105) <= maxWidth)
			return text;
		int available = maxWidth - measureWidth("...", null, (byte) 90);
		int tagStart = -1;
		int lastChar = -1;
		int ret = 0;
		int i = 0;
		String prefix = "";
		for (int len = text.length(); i < len; i++) {
			char c = text.charAt(i);
			if (c == '<')
				tagStart = i;
			else {
				if ('>' == c && tagStart != -1) {
					String token = text.substring(tagStart + 1, i);
					tagStart = -1;
					if (token.equals("lt"))
						c = '<';
					else if (token.equals("gt"))
						c = '>';
					else if (token.equals("nbsp"))
						c = '\u00a0';
					else if (token.equals("shy"))
						c = '\u00ad';
					else if (token.equals("times"))
						c = '\u00d7';
					else if (token.equals("euro"))
						c = '\u20ac';
					else if (token.equals("copy"))
						c = '\u00a9';
					else if (token.equals("reg"))
						c = '\u00ae';
					else {
						if (token.startsWith("img=") && images != null) {
							try {
								int imageIdx = NumberParser.parseInt(token.substring(4), (byte) 0);
								ret += images[imageIdx].getWidth();
								lastChar = -1;
								if (ret <= available)
									prefix = text.substring(0, i + 1);
								else
									return prefix + "...";
							} catch (Exception ignored) {
							}
						}
						continue;
					}
				}
				if (tagStart != -1)
					continue;
				ret += widths[PlayerMover.encodeChar(c, -1539899406) & 0xff] & 0xff;
				if (kerning != null && -1 != lastChar)
					ret += kerning[lastChar][PlayerMover.encodeChar(c, -1539899406) & 0xff];
				lastChar = PlayerMover.encodeChar(c, -1539899406) & 0xff;
				int withDot = ret;
				if (kerning != null)
					withDot += kerning[PlayerMover.encodeChar(c, -1539899406) & 0xff][46];
				if (withDot > available)
					return prefix + "...";
				prefix = text.substring(0, i + 1);
			}
		}
		return text;
	}

	/**
	 * Wrapping that always trims the space at each soft break.
	 */
	public int splitTrimmed(String s, int[] w, String[] out, ModelHandle[] img) { return splitInternal(s, w, out, img, true, 2008909264); }

	/**
	 * Same steps and results as wrapLines.
	 */
	int wrapLinesSafe(String text, int[] widths, String[] output, ModelHandle[] images, boolean trimSpaces) {
		if (text == null) {
			return 0;
		} else {
			int totalWidth = 0;
			int lineStart = 0;
			int lastSpaceIdx = -1;
			int widthAtLastSpace = 0;
			int trimOffset = 0;
			int tagStart = -1;
			int lastChar = -1;
			int lineIdx = 0;
			int len = text.length();

			for (int i = 0; i < len; i++) {
				char ch = text.charAt(i);
				int code = PlayerMover.encodeChar(ch, -1828198909) & 255;
				int charWidth = 0;
				if (60 == code) {
					tagStart = i;
				} else {
					int tagEnd;
					if (-1 != tagStart) {
						if (62 != code) {
							continue;
						}

						tagEnd = tagStart;
						String token = text.substring(tagStart + 1, i);
						tagStart = -1;
						if (token.equals("br")) {
							output[lineIdx] = text.substring(lineStart, 1 + i);
							++lineIdx;
							if (lineIdx >= output.length) {
								return 0;
							}

							lineStart = 1 + i;
							totalWidth = 0;
							lastSpaceIdx = -1;
							lastChar = -1;
							continue;
						}

						if (token.equals("lt")) {
							charWidth += glyphWidth(60, (byte) -97);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][60];
							}

							lastChar = 60;
						} else if (token.equals("gt")) {
							charWidth += glyphWidth(62, (byte) -12);
							if (null != kerning && lastChar != -1) {
								charWidth += kerning[lastChar][62];
							}

							lastChar = 62;
						} else if (token.equals("nbsp")) {
							charWidth += glyphWidth(160, (byte) -23);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][160];
							}

							lastChar = 160;
						} else if (token.equals("shy")) {
							charWidth += glyphWidth(173, (byte) -101);
							if (kerning != null && lastChar != -1) {
								charWidth += kerning[lastChar][173];
							}

							lastChar = 173;
						} else if (token.equals("times")) {
							charWidth += glyphWidth(215, (byte) -104);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][215];
							}

							lastChar = 215;
						} else if (token.equals("euro")) {
							charWidth += glyphWidth(128, (byte) -99);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][128];
							}

							lastChar = 128;
						} else if (token.equals("copy")) {
							charWidth += glyphWidth(169, (byte) -45);
							if (null != kerning && -1 != lastChar) {
								charWidth += kerning[lastChar][169];
							}

							lastChar = 169;
						} else if (token.equals("reg")) {
							charWidth += glyphWidth(174, (byte) -83);
							if (kerning != null && -1 != lastChar) {
								charWidth += kerning[lastChar][174];
							}

							lastChar = 174;
						} else if (token.startsWith("img=") && images != null) {
							try {
								int imageIdx = NumberParser.parseInt(token.substring(4), (byte) 0);
								charWidth += images[imageIdx].getWidth();
								lastChar = -1;
							} catch (Exception ignored) {
							}
						}

						code = -1;
					} else {
						tagEnd = i;
						charWidth += this.glyphWidth(code, (byte) -42);
						if (null != kerning && lastChar != -1) {
							charWidth += kerning[lastChar][code];
						}

						lastChar = code;
					}

					if (charWidth > 0) {
						totalWidth += charWidth;
						if (null != widths) {
							if (32 == code) {
								lastSpaceIdx = i;
								widthAtLastSpace = totalWidth;
								trimOffset = trimSpaces ? 1 : 0;
							}

							if (totalWidth > widths[lineIdx < widths.length ? lineIdx : widths.length - 1]) {
								if (lastSpaceIdx >= 0) {
									output[lineIdx] = text.substring(lineStart, lastSpaceIdx + 1 - trimOffset);
									++lineIdx;
									if (lineIdx >= output.length) {
										return 0;
									}

									lineStart = lastSpaceIdx + 1;
									lastSpaceIdx = -1;
									totalWidth -= widthAtLastSpace;
									lastChar = -1;
								} else {
									output[lineIdx] = text.substring(lineStart, tagEnd);
									++lineIdx;
									if (lineIdx >= output.length) {
										return 0;
									}

									lineStart = tagEnd;
									lastSpaceIdx = -1;
									totalWidth = charWidth;
									lastChar = -1;
								}
							}

							if (code == 45) {
								lastSpaceIdx = i;
								widthAtLastSpace = totalWidth;
								trimOffset = 0;
							}
						}
					}
				}
			}

			if (text.length() > lineStart) {
				output[lineIdx] = text.substring(lineStart, text.length());
				++lineIdx;
			}

			return lineIdx;
		}
	}

	/**
	 * Width of the text without icons.
	 */
	public int measureWidthSimple(String text, int i) {
		try {
			return measureWidth(text, null, (byte) -25);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.e(" + ')');
		}
	}

	public int kerningLookupSafe(int before, char after) {
		if (kerning != null)
			return kerning[before][after];
		return 0;
	}

	/**
	 * Same cutting rule as truncateToWidth.
	 */
	public String truncateOther(String text, int maxWidth, ModelHandle[] images) {
		if (measureWidth(text, images, (byte) 10) <= maxWidth)
			return text;
		int available = maxWidth - measureWidth("...", null, (byte) 15);
		int tagStart = -1;
		int lastChar = -1;
		int ret = 0;
		int i = 0;
		String prefix = "";
		for (int len = text.length(); i < len; i++) {
			char c = text.charAt(i);
			if (c == '<')
				tagStart = i;
			else {
				if ('>' == c && tagStart != -1) {
					String token = text.substring(tagStart + 1, i);
					tagStart = -1;
					if (token.equals("lt"))
						c = '<';
					else if (token.equals("gt"))
						c = '>';
					else if (token.equals("nbsp"))
						c = '\u00a0';
					else if (token.equals("shy"))
						c = '\u00ad';
					else if (token.equals("times"))
						c = '\u00d7';
					else if (token.equals("euro"))
						c = '\u20ac';
					else if (token.equals("copy"))
						c = '\u00a9';
					else if (token.equals("reg"))
						c = '\u00ae';
					else {
						if (token.startsWith("img=") && images != null) {
							try {
								int imageIdx = NumberParser.parseInt(token.substring(4), (byte) 0);
								ret += images[imageIdx].getWidth();
								lastChar = -1;
								if (ret <= available)
									prefix = text.substring(0, i + 1);
								else
									return prefix + "...";
							} catch (Exception ignored) {
							}
						}
						continue;
					}
				}
				if (tagStart != -1)
					continue;
				ret += widths[PlayerMover.encodeChar(c, -1241580612) & 0xff] & 0xff;
				if (kerning != null && -1 != lastChar)
					ret += kerning[lastChar][PlayerMover.encodeChar(c, -1241580612) & 0xff];
				lastChar = PlayerMover.encodeChar(c, -1241580612) & 0xff;
				int withDot = ret;
				if (kerning != null)
					withDot += kerning[PlayerMover.encodeChar(c, -1241580612) & 0xff][46];
				if (withDot > available)
					return prefix + "...";
				prefix = text.substring(0, i + 1);
			}
		}
		return text;
	}

	/**
	 * Line counts that all use split, with trimmed spaces and the shared lines array.
	 */
	public int countLinesAlt(String s, int w, ModelHandle[] img) { return split(s, new int[]{w}, lines, img, -462290030); }
	public int countLinesSafe(String s, int w, ModelHandle[] img) { return split(s, new int[]{w}, lines, img, 1778456564); }
	public int countLinesOther(String s, int w, ModelHandle[] img) { return split(s, new int[]{w}, lines, img, -1040421815); }

	/**
	 * Same widest-line measure as measureMaxLineWidth.
	 */
	public int maxLineWidthAlt(String text, int lineWidth, ModelHandle[] images) {
		int count = split(text, new int[]{lineWidth}, lines, images, 1571871019);
		int ret = 0;
		for (int line = 0; line < count; line++) {
			int lineW = measureWidth(lines[line], images, (byte) 100);
			if (lineW > ret)
				ret = lineW;
		}
		return ret;
	}

	/**
	 * Same height formula as computeHeight.
	 */
	public int computeHeightOther(String text, int lineWidth, int spacing, ModelHandle[] images) {
		if (spacing == 0)
			spacing = -877464383 * lineHeight;
		int i = split(text, new int[]{lineWidth}, lines, images, -176668013);
		return -1649229601 * ascent + (i - 1) * spacing + 2052964617 * descent;
	}

	/**
	 * Same caret lookup as cursorPosition, including the br rule and the null result.
	 */
	public Point cursorPositionAlt(String text, int lineWidth, int spacing, int charIndex, ModelHandle[] images) {
		if (charIndex <= 0)
			return new Point(0, ascent * -1649229601 + spacing);
		if (charIndex > text.length())
			charIndex = text.length();

		if (0 == spacing)
			spacing = -877464383 * lineHeight;
		int lineCount = splitInternal(text, new int[]{lineWidth}, lines, images, false, 1789381956);
		int offset = 0;
		for (int line = 0; line < lineCount; line++) {
			int lineLen = lines[line].length();
			if (lineLen + offset > charIndex || line == lineCount - 1 && charIndex == text.length()) {
				String rest = text.substring(offset, charIndex);
				if (rest.endsWith("<br>")) {
					rest = "";
					offset += lineLen;
					line++;
				}
				int x = measureWidth(rest, images, (byte) 23);
				int y = -1649229601 * ascent + line * spacing;
				return new Point(x, y);
			}
			offset += lineLen;
		}
		return null;
	}

	/**
	 * Same caret lookup as cursorPosition, including the br rule and the null result.
	 */
	public Point cursorPositionSafe(String text, int lineWidth, int spacing, int charIndex, ModelHandle[] images) {
		if (charIndex <= 0)
			return new Point(0, ascent * -1649229601 + spacing);
		if (charIndex > text.length())
			charIndex = text.length();

		if (0 == spacing)
			spacing = -877464383 * lineHeight;
		int lineCount = splitInternal(text, new int[]{lineWidth}, lines, images, false, 1699969756);
		int offset = 0;
		for (int line = 0; line < lineCount; line++) {
			int lineLen = lines[line].length();
			if (lineLen + offset > charIndex || line == lineCount - 1 && charIndex == text.length()) {
				String rest = text.substring(offset, charIndex);
				if (rest.endsWith("<br>")) {
					rest = "";
					offset += lineLen;
					line++;
				}
				int x = measureWidth(rest, images, (byte) 62);
				int y = -1649229601 * ascent + line * spacing;
				return new Point(x, y);
			}
			offset += lineLen;
		}
		return null;
	}

	/**
	 * Same computation as computeKern: the negated smallest gap over the overlapping rows, capped
	 * by the smaller advance.
	 */
	static int computeKernAlt(byte[][] firstProfiles, byte[][] secondProfiles, int[] offsets, byte[] advances, int[] extents, int first, int second) {
		int firstStart = offsets[first];
		int firstEnd = extents[first] + firstStart;
		int secondStart = offsets[second];
		int secondEnd = secondStart + extents[second];
		int overlapStart = firstStart;
		if (secondStart > firstStart)
			overlapStart = secondStart;
		int overlapEnd = firstEnd;
		if (secondEnd < firstEnd)
			overlapEnd = secondEnd;
		int minGap = advances[first] & 0xff;
		if ((advances[second] & 0xff) < minGap)
			minGap = advances[second] & 0xff;
		byte[] rowA = secondProfiles[first];
		byte[] rowB = firstProfiles[second];
		int idxA = overlapStart - firstStart;
		int idxB = overlapStart - secondStart;
		for (int row = overlapStart; row < overlapEnd; row++) {
			int gap = rowA[idxA++] + rowB[idxB++];
			if (gap < minGap)
				minGap = gap;
		}
		return -minGap;
	}

	public int widthAtOther(int i) {
		return widths[i] & 0xff;
	}

	/**
	 * Rebuilds the scene in a fixed order. It joins the worker, clears the scene and resets the
	 * display, then enters the region with the given arguments. Next it refreshes the shared
	 * queue, assets and models from SceneBase.activeCache and reapplies session and view settings.
	 */
	static void reloadScene(int i, String string, boolean bool, int dummy) {
		try {
			SceneScript.joinWorker(447927310);
			ClientStateSync.clearScene(642003590);
			TaskRunner.resetDisplay(-344514582);
			SceneTileLoader.enterRegion(i, string, bool, (byte) 89);
			ScriptHandler2.sharedQueue.resolveState((byte) -81);
			ScriptHandler2.sharedQueue.setKey(SceneBase.activeCache, -740412293);
			AnimatedActor.loadAssets(SceneBase.activeCache, -1462015615);
			NewsLoader.loadModels(SceneBase.activeCache, TextFormatter.fontSource, (byte) 4);
			PositionKey.clearState((short) -25319);
			SessionReset.apply(client.loginScreen, -891796036);
			NewsLoader.setAllFlags(-1897513876);
			ViewMode2.applySettings(1743264204);
			// The next step depends on the current state, read through its factor: 9 goes to 19,
			// 16 to 4, 15 to 10, 6 to 7 and 14 to 13. 8 or 11 run ResourceDecoder.updateAll, and 7
			// releases cached models. Any other state is left as it is.
			if (9 == 2088456883 * client.gameState)
				ClientController.setClientState(19, (byte) 107);
			else if (16 == 2088456883 * client.gameState)
				ClientController.setClientState(4, (byte) 28);
			else if (15 == 2088456883 * client.gameState)
				ClientController.setClientState(10, (byte) 43);
			else if (6 == 2088456883 * client.gameState)
				ClientController.setClientState(7, (byte) 101);
			else if (8 == 2088456883 * client.gameState || 11 == 2088456883 * client.gameState)
				ResourceDecoder.updateAll(-1126481169);
			else if (14 == 2088456883 * client.gameState)
				ClientController.setClientState(13, (byte) 124);
			else if (7 == 2088456883 * client.gameState)
				Dispatcher.releaseCachedModels(false, -2016955389);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.eb(" + ')');
		}
	}

	/**
	 * Pushes one camera value onto the script's int stack, shifted right by 3, which divides by 8
	 * rounding down.
	 */
	static final void pushCameraScale(ScriptState state, int i) {
		try {
			// When OpcodeHelper.threadCount reads 5 through its factor, the value comes from the
			// camera state's yaw scaled by the constant. Otherwise it comes from client.cameraYaw.
			if (700615679 * OpcodeHelper.threadCount == 5)
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = (int) (2607.5945876176133 * CameraController.cameraState.getYawAngle((byte) 40)) >> 3;
			else
				state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = client.cameraYaw >> 3;
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.ajg(" + ')');
		}
	}

	/**
	 * Looks up the definition for id and asks whether it supports the given type, after folding
	 * related types together.
	 */
	static final boolean hasDefinitionFlag(DefinitionCache2 cache, int id, int type, int i) {
		try {
			EntityDef npcType = cache.getDefinition(id, -1155349262);
			// Type 11 is checked as 10, and types 5 through 8 are checked as 4, so type 7 asks
			// supportsType(4).
			if (type == 11)
				type = 10;
			if (type >= 5 && type <= 8)
				type = 4;
			return npcType.supportsType(type, 1215202134);
		} catch (RuntimeException runtimeexception) {
			throw SegmentState.wrapException(runtimeexception, "zl.cq(" + ')');
		}
	}
}
