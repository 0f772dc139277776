// Stand-in: the login stream's opcode cipher, the twin of the client's seeded generator (SeededRandom).
package server;

/**
 * The 256-word generator the client seeds with the four login seeds (outgoing) or the seeds plus
 * 50 (incoming): packet opcodes travel as (opcode + nextInt()) & 255. A block of 256 words is made
 * whenever the cursor comes to 0, and the words are read from the top down.
 */
final class StreamCipher {

	static final int SIZE = 256;

	final int[] state = new int[SIZE];

	final int[] output = new int[SIZE];

	int counter;

	int carry;

	int mix;

	int cursor;

	StreamCipher(int[] seeds) {
		System.arraycopy(seeds, 0, this.output, 0, seeds.length);
		initSeed();
	}

	int nextInt() {
		if (this.cursor == 0) {
			generate();
			this.cursor = SIZE;
		}
		return this.output[--this.cursor];
	}

	void generate() {
		this.carry += ++this.counter;
		for (int idx = 0; idx < SIZE; idx++) {
			int old = this.state[idx];
			if ((idx & 2) == 0) {
				this.mix ^= (idx & 1) == 0 ? this.mix << 13 : this.mix >>> 6;
			} else {
				this.mix ^= (idx & 1) == 0 ? this.mix << 2 : this.mix >>> 16;
			}
			this.mix += this.state[idx + 128 & 0xff];
			int fresh = this.state[idx] = this.state[(old & 0x3fc) >> 2] + this.mix + this.carry;
			this.output[idx] = this.carry = this.state[(fresh >> 8 & 0x3fc) >> 2] + old;
		}
	}

	/** Mixes the seed words in output into state (two passes), then makes the first block. */
	void initSeed() {
		int s0 = -1640531527;
		int s1 = -1640531527;
		int s2 = -1640531527;
		int s3 = -1640531527;
		int s4 = -1640531527;
		int s5 = -1640531527;
		int s6 = -1640531527;
		int s7 = -1640531527;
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
		for (int pass = 0; pass < 2; pass++) {
			int[] from = pass == 0 ? this.output : this.state;
			for (int base = 0; base < 256; base += 8) {
				int tmp10 = s7 + from[base];
				int tmp11 = s6 + from[base + 1];
				int tmp12 = s5 + from[base + 2];
				int tmp13 = s4 + from[base + 3];
				int tmp14 = s3 + from[base + 4];
				int tmp15 = s2 + from[base + 5];
				int tmp16 = s1 + from[base + 6];
				int tmp17 = s0 + from[base + 7];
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
		}
		generate();
		this.cursor = SIZE;
	}
}
