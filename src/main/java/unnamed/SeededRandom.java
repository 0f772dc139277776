/*
 * Produces a deterministic stream of 32-bit words from an integer seed. The constructor places the
 * seed in output, and initSeed scrambles it into the 256-word state table. generate then fills
 * output with a block of 256 results derived from state, mix, carry and counter. The next-word
 * methods hand out one output word per call by moving cursor, and they call generate for a new
 * block when the scaled cursor reaches zero. All of these read and write the instance fields
 * without synchronization, so concurrent callers must coordinate outside this class.
 */
package unnamed;

public final class SeededRandom {

	/**
	 * Running accumulator: each generate step folds it into the new state word, then replaces it
	 * with that step's result before the result is scaled into output.
	 */
	int carry;
	/**
	 * Length of both state and output; the masks in generate keep every table lookup within
	 * 0..255.
	 */
	static final int SIZE = 256;
	/**
	 * Equals 0x3fc, the mask generate applies before shifting right by two to choose a state
	 * index.
	 */
	static final int INDEX_MASK = 1020;
	/**
	 * Read position in output, stored scaled; every reader multiplies it back before comparing it
	 * with zero or using it as an index.
	 */
	int cursor;
	/**
	 * Mixing word carried from one generate step to the next and across blocks.
	 */
	int mix;
	/**
	 * Internal 256-word table, built by the seeding passes and rewritten one word per step by
	 * generate.
	 */
	int[] state;
	/**
	 * Group size of the seeding passes, which consume eight words at a time.
	 */
	static final int BLOCK = 8;
	/**
	 * Holds the seed until initSeed runs, then the current block of 256 results handed out through
	 * cursor.
	 */
	int[] output;
	/**
	 * Advanced once per block and added into carry, so each block starts with a changed carry.
	 */
	int counter;
	static int generation;

	/**
	 * When the scaled cursor is zero the block is spent, so a new one is generated and cursor is
	 * reset before reading. The cursor then steps down, and its scaled value indexes output.
	 */
	public final int nextInt() {
		if (0 == cursor * 1104989431) {
			generate(-1788125956);
			cursor = -105593088;
		}
		return output[(cursor -= 402240711) * 1104989431];
	}

	/**
	 * The argument is not read. Otherwise this matches nextInt, except that a RuntimeException
	 * from the body goes through SegmentState.wrapException and the result is thrown.
	 */
	public final int nextIntSkip(int unused) {
		try {
			if (0 == cursor * 1104989431) {
				generate(-1551376982);
				cursor = -105593088;
			}
			return output[(cursor -= 402240711) * 1104989431];
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "yi.v(" + ')');
		}
	}

	/**
	 * Same block step as generate, without the exception wrapping. It rewrites all 256 state and
	 * output words but leaves cursor where it is.
	 */
	final void refill() {
		carry += (counter += 1102061287) * -223966783;
		for (int idx = 0; idx < 256; idx++) {
			int old = state[idx];
			if ((idx & 2) == 0) {
				if (0 == (idx & 1)) {
					mix = (mix * -460022543 ^ -460022543 * mix << 13) * -1966418927;
				} else {
					mix = -1966418927 * (mix * -460022543 ^ -460022543 * mix >>> 6);
				}
			} else if (0 == (idx & 1)) {
				mix = (-460022543 * mix ^ -460022543 * mix << 2) * -1966418927;
			} else {
				mix = (-460022543 * mix ^ mix * -460022543 >>> 16) * -1966418927;
			}
			mix += -1966418927 * state[idx + 128 & 0xff];
			int fresh;
			state[idx] = fresh = state[(old & 0x3fc) >> 2] + -460022543 * mix + carry * 2070271127;
			output[idx] = (carry = (state[(fresh >> 8 & 0x3fc) >> 2] + old) * 773516071) * 2070271127;
		}
	}

	/** The next word of the stream, as nextInt (guard form: ScriptOps11.pushRandomShifted). */
	public final int next(byte guard) {
		// The guard byte is not read.
		return nextInt();
	}

	/**
	 * Identical to nextInt; generate does not read its argument, so the differing constant passed
	 * here changes nothing.
	 */
	public final int nextValue() {
		if (0 == cursor * 1104989431) {
			generate(-1955458443);
			cursor = -105593088;
		}
		return output[(cursor -= 402240711) * 1104989431];
	}

	/**
	 * Seeds state from the words in output in three stages, then leaves a first block ready for
	 * reading.
	 */
	final void initSeed(int unused) {
		try {
			// All eight working words start from the same fixed constant.
			int s0 = -1640531527;
			int s1 = -1640531527;
			int s2 = -1640531527;
			int s3 = -1640531527;
			int s4 = -1640531527;
			int s5 = -1640531527;
			int s6 = -1640531527;
			int s7 = -1640531527;
			// Four rounds of shift, add and XOR spread that constant unevenly among the eight
			// words before any seed word is added.
			for (int round = 0; round < 4; round++) {
				int tmp10 = s7 ^ s6 << 11;
				int tmp11 = s4 + tmp10;
				int tmp12 = s6 + s5 ^ s5 >>> 2;
				int tmp13 = s3 + tmp12;
				int tmp14 = s5 + tmp11 ^ tmp11 << 8;
				int tmp15 = s2 + tmp14;
				s4 = tmp11 + tmp13 ^ tmp13 >>> 16;
				int tmp16 = s1 + s4;
				s3 = tmp13 + tmp15 ^ tmp15 << 10;
				int tmp17 = s0 + s3;
				s2 = tmp15 + tmp16 ^ tmp16 >>> 4;
				int tmp18 = tmp10 + s2;
				s1 = tmp16 + tmp17 ^ tmp17 << 8;
				s6 = tmp12 + s1;
				s0 = tmp17 + tmp18 ^ tmp18 >>> 9;
				s5 = tmp14 + s0;
				s7 = tmp18 + s6;
			}
			// First pass: each group of eight seed words from output is added into the working
			// words, scrambled once, and written to the matching group of state.
			for (int base = 0; base < 256; base += 8) {
				int tmp10 = s7 + output[0 + base];
				int tmp11 = s6 + output[1 + base];
				int tmp12 = s5 + output[base + 2];
				int tmp13 = s4 + output[3 + base];
				int tmp14 = s3 + output[4 + base];
				int tmp15 = s2 + output[base + 5];
				int tmp16 = s1 + output[6 + base];
				int tmp17 = s0 + output[base + 7];
				int tmp18 = tmp10 ^ tmp11 << 11;
				int tmp19 = tmp13 + tmp18;
				int tmp20 = tmp11 + tmp12 ^ tmp12 >>> 2;
				int tmp21 = tmp14 + tmp20;
				int tmp22 = tmp12 + tmp19 ^ tmp19 << 8;
				int tmp23 = tmp15 + tmp22;
				s4 = tmp19 + tmp21 ^ tmp21 >>> 16;
				int tmp24 = tmp16 + s4;
				s3 = tmp21 + tmp23 ^ tmp23 << 10;
				int tmp25 = tmp17 + s3;
				s2 = tmp23 + tmp24 ^ tmp24 >>> 4;
				int tmp26 = tmp18 + s2;
				s1 = tmp24 + tmp25 ^ tmp25 << 8;
				s6 = tmp20 + s1;
				s0 = tmp25 + tmp26 ^ tmp26 >>> 9;
				s5 = tmp22 + s0;
				s7 = tmp26 + s6;
				this.state[base + 0] = s7;
				this.state[1 + base] = s6;
				this.state[base + 2] = s5;
				this.state[3 + base] = s4;
				this.state[base + 4] = s3;
				this.state[base + 5] = s2;
				this.state[base + 6] = s1;
				this.state[base + 7] = s0;
			}
			// Second pass repeats the scramble over state itself. The working words entering it
			// already depend on every seed word, so each rewritten state word does too; without
			// this pass, early groups would depend only on the seed words at or before them.
			for (int base = 0; base < 256; base += 8) {
				int tmp10 = s7 + this.state[base + 0];
				int tmp11 = s6 + this.state[base + 1];
				int tmp12 = s5 + this.state[2 + base];
				int tmp13 = s4 + this.state[3 + base];
				int tmp14 = s3 + this.state[base + 4];
				int tmp15 = s2 + this.state[5 + base];
				int tmp16 = s1 + this.state[6 + base];
				int tmp17 = s0 + this.state[base + 7];
				int tmp18 = tmp10 ^ tmp11 << 11;
				int tmp19 = tmp13 + tmp18;
				int tmp20 = tmp11 + tmp12 ^ tmp12 >>> 2;
				int tmp21 = tmp14 + tmp20;
				int tmp22 = tmp12 + tmp19 ^ tmp19 << 8;
				int tmp23 = tmp15 + tmp22;
				s4 = tmp19 + tmp21 ^ tmp21 >>> 16;
				int tmp24 = tmp16 + s4;
				s3 = tmp21 + tmp23 ^ tmp23 << 10;
				int tmp25 = tmp17 + s3;
				s2 = tmp23 + tmp24 ^ tmp24 >>> 4;
				int tmp26 = tmp18 + s2;
				s1 = tmp24 + tmp25 ^ tmp25 << 8;
				s6 = tmp20 + s1;
				s0 = tmp25 + tmp26 ^ tmp26 >>> 9;
				s5 = tmp22 + s0;
				s7 = tmp26 + s6;
				this.state[base + 0] = s7;
				this.state[1 + base] = s6;
				this.state[2 + base] = s5;
				this.state[3 + base] = s4;
				this.state[4 + base] = s3;
				this.state[5 + base] = s2;
				this.state[6 + base] = s1;
				this.state[7 + base] = s0;
			}
			// Fills output with the first block. The cursor reset after it makes the first read
			// take from this block instead of generating another.
			generate(-947069803);
			cursor = -105593088;
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "yi.a(" + ')');
		}
	}

	/**
	 * Advances one block: the counter feeds carry, then each of the 256 steps replaces one state
	 * word and writes one output word at the same index.
	 */
	final void generate(int unused) {
		try {
			carry += (counter += 1102061287) * -223966783;
			for (int idx = 0; idx < 256; idx++) {
				int old = state[idx];
				// The low two bits of idx choose the shift applied to mix, cycling every four
				// steps: left 13, right 6, left 2, right 16.
				if ((idx & 2) == 0) {
					if (0 == (idx & 1)) {
						mix = (mix * -460022543 ^ -460022543 * mix << 13) * -1966418927;
					} else {
						mix = -1966418927 * (mix * -460022543 ^ -460022543 * mix >>> 6);
					}
				} else if (0 == (idx & 1)) {
					mix = (-460022543 * mix ^ -460022543 * mix << 2) * -1966418927;
				} else {
					mix = (-460022543 * mix ^ mix * -460022543 >>> 16) * -1966418927;
				}
				// Adds the state word half a table away: for idx 200, (200 + 128) & 0xff = 72, so
				// the index wraps within 0..255.
				mix += -1966418927 * state[idx + 128 & 0xff];
				int fresh;
				// Bits 2 to 9 of the old word choose which state word to add: old 0x1234 gives
				// (0x1234 & 0x3fc) >> 2 = 141. state[idx] must be written before the next line
				// reads the table, because that lookup can land on idx.
				state[idx] = fresh = state[(old & 0x3fc) >> 2] + -460022543 * mix + carry * 2070271127;
				// Bits 10 to 17 of the new word pick a second state word, which is added to the
				// old word; the sum becomes carry and, scaled, the output word. For fresh 0x12C00,
				// (fresh >> 8 & 0x3fc) >> 2 = 75, and the mask clears sign bits from the
				// arithmetic shift, so negative words still index in range.
				output[idx] = (carry = (state[(fresh >> 8 & 0x3fc) >> 2] + old) * 773516071) * 2070271127;
			}
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "yi.h(" + ')');
		}
	}

	/**
	 * Reads output one below the scaled cursor without moving it, generating a block first if the
	 * current one is spent. The argument is not read.
	 */
	public final int peek(int unused) {
		try {
			if (0 == 1104989431 * cursor) {
				generate(-1334194164);
				cursor = -105593088;
			}
			// Unlike nextInt, cursor is not assigned here, so repeated peeks with no reads between
			// them return the same word.
			return output[cursor * 1104989431 - 1];
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "yi.t(" + ')');
		}
	}

	/**
	 * Same as nextInt.
	 */
	public final int nextWord() {
		if (0 == cursor * 1104989431) {
			generate(-403818460);
			cursor = -105593088;
		}
		return output[(cursor -= 402240711) * 1104989431];
	}

	/**
	 * Same as nextInt.
	 */
	public final int nextAlt() {
		if (0 == cursor * 1104989431) {
			generate(-1234022702);
			cursor = -105593088;
		}
		return output[(cursor -= 402240711) * 1104989431];
	}

	/**
	 * Same as peek, without the exception wrapping.
	 */
	public final int peekLast() {
		if (0 == 1104989431 * cursor) {
			generate(-1367940324);
			cursor = -105593088;
		}
		return output[cursor * 1104989431 - 1];
	}

	/**
	 * Same block step as generate, unwrapped; cursor keeps its position.
	 */
	final void refillFromState() {
		carry += (counter += 1102061287) * -223966783;
		for (int idx = 0; idx < 256; idx++) {
			int old = state[idx];
			if ((idx & 2) == 0) {
				if (0 == (idx & 1)) {
					mix = (mix * -460022543 ^ -460022543 * mix << 13) * -1966418927;
				} else {
					mix = -1966418927 * (mix * -460022543 ^ -460022543 * mix >>> 6);
				}
			} else if (0 == (idx & 1)) {
				mix = (-460022543 * mix ^ -460022543 * mix << 2) * -1966418927;
			} else {
				mix = (-460022543 * mix ^ mix * -460022543 >>> 16) * -1966418927;
			}
			mix += -1966418927 * state[idx + 128 & 0xff];
			int fresh;
			state[idx] = fresh = state[(old & 0x3fc) >> 2] + -460022543 * mix + carry * 2070271127;
			output[idx] = (carry = (state[(fresh >> 8 & 0x3fc) >> 2] + old) * 773516071) * 2070271127;
		}
	}

	/**
	 * Same block step as generate, unwrapped; cursor keeps its position.
	 */
	final void refillAlt() {
		carry += (counter += 1102061287) * -223966783;
		for (int idx = 0; idx < 256; idx++) {
			int old = state[idx];
			if ((idx & 2) == 0) {
				if (0 == (idx & 1)) {
					mix = (mix * -460022543 ^ -460022543 * mix << 13) * -1966418927;
				} else {
					mix = -1966418927 * (mix * -460022543 ^ -460022543 * mix >>> 6);
				}
			} else if (0 == (idx & 1)) {
				mix = (-460022543 * mix ^ -460022543 * mix << 2) * -1966418927;
			} else {
				mix = (-460022543 * mix ^ mix * -460022543 >>> 16) * -1966418927;
			}
			mix += -1966418927 * state[idx + 128 & 0xff];
			int fresh;
			state[idx] = fresh = state[(old & 0x3fc) >> 2] + -460022543 * mix + carry * 2070271127;
			output[idx] = (carry = (state[(fresh >> 8 & 0x3fc) >> 2] + old) * 773516071) * 2070271127;
		}
	}

	/**
	 * Same block step as generate, unwrapped; cursor keeps its position.
	 */
	final void refillTwo() {
		carry += (counter += 1102061287) * -223966783;
		for (int idx = 0; idx < 256; idx++) {
			int old = state[idx];
			if ((idx & 2) == 0) {
				if (0 == (idx & 1)) {
					mix = (mix * -460022543 ^ -460022543 * mix << 13) * -1966418927;
				} else {
					mix = -1966418927 * (mix * -460022543 ^ -460022543 * mix >>> 6);
				}
			} else if (0 == (idx & 1)) {
				mix = (-460022543 * mix ^ -460022543 * mix << 2) * -1966418927;
			} else {
				mix = (-460022543 * mix ^ mix * -460022543 >>> 16) * -1966418927;
			}
			mix += -1966418927 * state[idx + 128 & 0xff];
			int fresh;
			state[idx] = fresh = state[(old & 0x3fc) >> 2] + -460022543 * mix + carry * 2070271127;
			output[idx] = (carry = (state[(fresh >> 8 & 0x3fc) >> 2] + old) * 773516071) * 2070271127;
		}
	}

	/**
	 * Same block step as generate, unwrapped; cursor keeps its position.
	 */
	final void refillThree() {
		carry += (counter += 1102061287) * -223966783;
		for (int idx = 0; idx < 256; idx++) {
			int old = state[idx];
			if ((idx & 2) == 0) {
				if (0 == (idx & 1)) {
					mix = (mix * -460022543 ^ -460022543 * mix << 13) * -1966418927;
				} else {
					mix = -1966418927 * (mix * -460022543 ^ -460022543 * mix >>> 6);
				}
			} else if (0 == (idx & 1)) {
				mix = (-460022543 * mix ^ -460022543 * mix << 2) * -1966418927;
			} else {
				mix = (-460022543 * mix ^ mix * -460022543 >>> 16) * -1966418927;
			}
			mix += -1966418927 * state[idx + 128 & 0xff];
			int fresh;
			state[idx] = fresh = state[(old & 0x3fc) >> 2] + -460022543 * mix + carry * 2070271127;
			output[idx] = (carry = (state[(fresh >> 8 & 0x3fc) >> 2] + old) * 773516071) * 2070271127;
		}
	}

	/**
	 * Same block step as generate, unwrapped; cursor keeps its position.
	 */
	final void refillFour() {
		carry += (counter += 1102061287) * -223966783;
		for (int idx = 0; idx < 256; idx++) {
			int old = state[idx];
			if ((idx & 2) == 0) {
				if (0 == (idx & 1)) {
					mix = (mix * -460022543 ^ -460022543 * mix << 13) * -1966418927;
				} else {
					mix = -1966418927 * (mix * -460022543 ^ -460022543 * mix >>> 6);
				}
			} else if (0 == (idx & 1)) {
				mix = (-460022543 * mix ^ -460022543 * mix << 2) * -1966418927;
			} else {
				mix = (-460022543 * mix ^ mix * -460022543 >>> 16) * -1966418927;
			}
			mix += -1966418927 * state[idx + 128 & 0xff];
			int fresh;
			state[idx] = fresh = state[(old & 0x3fc) >> 2] + -460022543 * mix + carry * 2070271127;
			output[idx] = (carry = (state[(fresh >> 8 & 0x3fc) >> 2] + old) * 773516071) * 2070271127;
		}
	}

	/**
	 * Repeats the initSeed seeding without exception wrapping. It seeds from whatever output holds
	 * now, which after any generate call is the last block of results rather than the original
	 * seed.
	 */
	final void mixAndFill() {
		int s0 = -1640531527;
		int s1 = -1640531527;
		int s2 = -1640531527;
		int s3 = -1640531527;
		int s4 = -1640531527;
		int s5 = -1640531527;
		int s6 = -1640531527;
		int s7 = -1640531527;
		for (int round = 0; round < 4; round++) {
			int tmp9 = s7 ^ s6 << 11;
			int tmp10 = s4 + tmp9;
			int tmp11 = s6 + s5 ^ s5 >>> 2;
			int tmp12 = s3 + tmp11;
			int tmp13 = s5 + tmp10 ^ tmp10 << 8;
			int tmp14 = s2 + tmp13;
			s4 = tmp10 + tmp12 ^ tmp12 >>> 16;
			int tmp15 = s1 + s4;
			s3 = tmp12 + tmp14 ^ tmp14 << 10;
			int tmp16 = s0 + s3;
			s2 = tmp14 + tmp15 ^ tmp15 >>> 4;
			int tmp17 = tmp9 + s2;
			s1 = tmp15 + tmp16 ^ tmp16 << 8;
			s6 = tmp11 + s1;
			s0 = tmp16 + tmp17 ^ tmp17 >>> 9;
			s5 = tmp13 + s0;
			s7 = tmp17 + s6;
		}
		for (int base = 0; base < 256; base += 8) {
			int tmp9 = s7 + output[0 + base];
			int tmp10 = s6 + output[1 + base];
			int tmp11 = s5 + output[base + 2];
			int tmp12 = s4 + output[3 + base];
			int tmp13 = s3 + output[4 + base];
			int tmp14 = s2 + output[base + 5];
			int tmp15 = s1 + output[6 + base];
			int tmp16 = s0 + output[base + 7];
			int tmp17 = tmp9 ^ tmp10 << 11;
			int tmp18 = tmp12 + tmp17;
			int tmp19 = tmp10 + tmp11 ^ tmp11 >>> 2;
			int tmp20 = tmp13 + tmp19;
			int tmp21 = tmp11 + tmp18 ^ tmp18 << 8;
			int tmp22 = tmp14 + tmp21;
			s4 = tmp18 + tmp20 ^ tmp20 >>> 16;
			int tmp23 = tmp15 + s4;
			s3 = tmp20 + tmp22 ^ tmp22 << 10;
			int tmp24 = tmp16 + s3;
			s2 = tmp22 + tmp23 ^ tmp23 >>> 4;
			int tmp25 = tmp17 + s2;
			s1 = tmp23 + tmp24 ^ tmp24 << 8;
			s6 = tmp19 + s1;
			s0 = tmp24 + tmp25 ^ tmp25 >>> 9;
			s5 = tmp21 + s0;
			s7 = tmp25 + s6;
			state[base + 0] = s7;
			state[1 + base] = s6;
			state[base + 2] = s5;
			state[3 + base] = s4;
			state[base + 4] = s3;
			state[base + 5] = s2;
			state[base + 6] = s1;
			state[base + 7] = s0;
		}
		for (int base = 0; base < 256; base += 8) {
			int tmp9 = s7 + state[base + 0];
			int tmp10 = s6 + state[base + 1];
			int tmp11 = s5 + state[2 + base];
			int tmp12 = s4 + state[3 + base];
			int tmp13 = s3 + state[base + 4];
			int tmp14 = s2 + state[5 + base];
			int tmp15 = s1 + state[6 + base];
			int tmp16 = s0 + state[base + 7];
			int tmp17 = tmp9 ^ tmp10 << 11;
			int tmp18 = tmp12 + tmp17;
			int tmp19 = tmp10 + tmp11 ^ tmp11 >>> 2;
			int tmp20 = tmp13 + tmp19;
			int tmp21 = tmp11 + tmp18 ^ tmp18 << 8;
			int tmp22 = tmp14 + tmp21;
			s4 = tmp18 + tmp20 ^ tmp20 >>> 16;
			int tmp23 = tmp15 + s4;
			s3 = tmp20 + tmp22 ^ tmp22 << 10;
			int tmp24 = tmp16 + s3;
			s2 = tmp22 + tmp23 ^ tmp23 >>> 4;
			int tmp25 = tmp17 + s2;
			s1 = tmp23 + tmp24 ^ tmp24 << 8;
			s6 = tmp19 + s1;
			s0 = tmp24 + tmp25 ^ tmp25 >>> 9;
			s5 = tmp21 + s0;
			s7 = tmp25 + s6;
			state[base + 0] = s7;
			state[1 + base] = s6;
			state[2 + base] = s5;
			state[3 + base] = s4;
			state[4 + base] = s3;
			state[5 + base] = s2;
			state[6 + base] = s1;
			state[7 + base] = s0;
		}
		// Reset after generating, as in initSeed, so reads start on the fresh block.
		generate(-676647630);
		cursor = -105593088;
	}

	/**
	 * Copies seed into output, where initSeed reads it. A seed shorter than 256 words leaves the
	 * rest zero. A longer seed fails with an index error and a null seed with a
	 * NullPointerException, and both go through SegmentState.wrapException.
	 */
	public SeededRandom(int[] seed) {
		try {
			this.state = new int[SIZE];
			output = new int[SIZE];
			for (int i = 0; i < seed.length; i++) {
				output[i] = seed[i];
			}
			initSeed(-1642340542);
		} catch (RuntimeException ex) {
			throw SegmentState.wrapException(ex, "yi.<init>(" + ')');
		}
	}

	/**
	 * Same as mixAndFill: reseeds state from the current contents of output, generates a new block
	 * and resets cursor.
	 */
	final void mixAndFillAgain() {
		int s0 = -1640531527;
		int s1 = -1640531527;
		int s2 = -1640531527;
		int s3 = -1640531527;
		int s4 = -1640531527;
		int s5 = -1640531527;
		int s6 = -1640531527;
		int s7 = -1640531527;
		for (int round = 0; round < 4; round++) {
			int tmp9 = s7 ^ s6 << 11;
			int tmp10 = s4 + tmp9;
			int tmp11 = s6 + s5 ^ s5 >>> 2;
			int tmp12 = s3 + tmp11;
			int tmp13 = s5 + tmp10 ^ tmp10 << 8;
			int tmp14 = s2 + tmp13;
			s4 = tmp10 + tmp12 ^ tmp12 >>> 16;
			int tmp15 = s1 + s4;
			s3 = tmp12 + tmp14 ^ tmp14 << 10;
			int tmp16 = s0 + s3;
			s2 = tmp14 + tmp15 ^ tmp15 >>> 4;
			int tmp17 = tmp9 + s2;
			s1 = tmp15 + tmp16 ^ tmp16 << 8;
			s6 = tmp11 + s1;
			s0 = tmp16 + tmp17 ^ tmp17 >>> 9;
			s5 = tmp13 + s0;
			s7 = tmp17 + s6;
		}
		for (int base = 0; base < 256; base += 8) {
			int tmp9 = s7 + output[0 + base];
			int tmp10 = s6 + output[1 + base];
			int tmp11 = s5 + output[base + 2];
			int tmp12 = s4 + output[3 + base];
			int tmp13 = s3 + output[4 + base];
			int tmp14 = s2 + output[base + 5];
			int tmp15 = s1 + output[6 + base];
			int tmp16 = s0 + output[base + 7];
			int tmp17 = tmp9 ^ tmp10 << 11;
			int tmp18 = tmp12 + tmp17;
			int tmp19 = tmp10 + tmp11 ^ tmp11 >>> 2;
			int tmp20 = tmp13 + tmp19;
			int tmp21 = tmp11 + tmp18 ^ tmp18 << 8;
			int tmp22 = tmp14 + tmp21;
			s4 = tmp18 + tmp20 ^ tmp20 >>> 16;
			int tmp23 = tmp15 + s4;
			s3 = tmp20 + tmp22 ^ tmp22 << 10;
			int tmp24 = tmp16 + s3;
			s2 = tmp22 + tmp23 ^ tmp23 >>> 4;
			int tmp25 = tmp17 + s2;
			s1 = tmp23 + tmp24 ^ tmp24 << 8;
			s6 = tmp19 + s1;
			s0 = tmp24 + tmp25 ^ tmp25 >>> 9;
			s5 = tmp21 + s0;
			s7 = tmp25 + s6;
			state[base + 0] = s7;
			state[1 + base] = s6;
			state[base + 2] = s5;
			state[3 + base] = s4;
			state[base + 4] = s3;
			state[base + 5] = s2;
			state[base + 6] = s1;
			state[base + 7] = s0;
		}
		for (int base = 0; base < 256; base += 8) {
			int tmp9 = s7 + state[base + 0];
			int tmp10 = s6 + state[base + 1];
			int tmp11 = s5 + state[2 + base];
			int tmp12 = s4 + state[3 + base];
			int tmp13 = s3 + state[base + 4];
			int tmp14 = s2 + state[5 + base];
			int tmp15 = s1 + state[6 + base];
			int tmp16 = s0 + state[base + 7];
			int tmp17 = tmp9 ^ tmp10 << 11;
			int tmp18 = tmp12 + tmp17;
			int tmp19 = tmp10 + tmp11 ^ tmp11 >>> 2;
			int tmp20 = tmp13 + tmp19;
			int tmp21 = tmp11 + tmp18 ^ tmp18 << 8;
			int tmp22 = tmp14 + tmp21;
			s4 = tmp18 + tmp20 ^ tmp20 >>> 16;
			int tmp23 = tmp15 + s4;
			s3 = tmp20 + tmp22 ^ tmp22 << 10;
			int tmp24 = tmp16 + s3;
			s2 = tmp22 + tmp23 ^ tmp23 >>> 4;
			int tmp25 = tmp17 + s2;
			s1 = tmp23 + tmp24 ^ tmp24 << 8;
			s6 = tmp19 + s1;
			s0 = tmp24 + tmp25 ^ tmp25 >>> 9;
			s5 = tmp21 + s0;
			s7 = tmp25 + s6;
			state[base + 0] = s7;
			state[base + 1] = s6;
			state[2 + base] = s5;
			state[3 + base] = s4;
			state[base + 4] = s3;
			state[5 + base] = s2;
			state[base + 6] = s1;
			state[base + 7] = s0;
		}
		generate(-1106902512);
		cursor = -105593088;
	}
}
