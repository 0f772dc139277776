/*
 * Builds 2D gradient-noise images as rows of ints with wrap-around edges: each stage samples the
 * noise at a lattice scale of 2^i and a geometrically shrinking weight, and the stages are summed
 * per sample. The static factories configure a fresh generator, call initState to fill noiseTable
 * and the weight and scale tables and drop faint top stages, then call SampleGrid.prepare and
 * render each row. Rendering reads SampleGrid's static positions, offsets and count, so prepare
 * must run for the right size before any row is rendered, and the grid belongs to whichever call
 * prepared it last. Numeric fields are stored multiplied by fixed factors and multiplied again on
 * each read.
 */
package unnamed;

public class ToneGenerator extends OpcodeHandler {

    /**
     * When true, the last stage's running sum is halved and offset by 2048 instead of being left
     * signed.
     */
    boolean looping;

    final static int OCTAVE_SHIFT = 4;

    static final int CHANNEL_SHIFT = 4;

    static final int MAX_FILTER_ORDER = 8;

    final static boolean INTERPOLATE = true;

    /**
     * Per-stage weights, 4096 per 1.0; buildTables sets stage i to level^i, so stage 0 is 4096.
     */
    short[] amplitudes;

    /**
     * Per-stage lattice scale 2^i, applied to both coordinates and both wrap periods.
     */
    short[] powers;

    /**
     * Lattice hash bytes: a row lookup gives a base, interpolate adds a column to it, and the low
     * two bits of that entry pick a corner's gradient.
     */
    byte[] noiseTable;

    static final int ZERO_OFFSET = 0;

    /**
     * Horizontal period in lattice cells at scale 1; it also scales each column offset.
     */
    int phaseStep;

    /**
     * Vertical period in lattice cells at scale 1; it also scales each row position.
     */
    int envelopeLength;

    /**
     * Number of stages; initState may lower it.
     */
    int stageCount;

    /**
     * Weight ratio between stages, 4096 per 1.0; a non-positive value keeps any existing weights.
     */
    int startLevel;

    /**
     * Passed to SampleGrid.buildNoise whenever noiseTable is rebuilt; only the single-row
     * factories set it.
     */
    int delaySamples;

    final static int NOISE_LENGTH = 1638;

    /**
     * Every factory overwrites looping, phaseStep, envelopeLength, stageCount and startLevel, and
     * initState replaces noiseTable, so only delaySamples can survive from here.
     */
    ToneGenerator() {
        super(0, true);
        try {
            noiseTable = new byte[512];
            delaySamples = 0;
            phaseStep = -1139778740;
            envelopeLength = -2136865236;
            stageCount = -1140296388;
            startLevel = 1742015754;
            looping = true;
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder("ane.<init>(").append(')').toString());
        }
    }

    /**
     * Fills one row: each samples[index] below SampleGrid.count gets the weighted sum of every
     * stage's noise at column offsets[index] and row positions[row]. Per stage, the row coordinate
     * is split once into an integer cell and a 12-bit fraction and the two lattice lines around it
     * are looked up, so the inner loop only varies x.
     */
    void renderSamples(int row, int[] samples, byte unused) {
        try {
            // Row coordinate at scale 1 in 12-bit fixed point: the row's position times the
            // vertical period.
            int phase = SampleGrid.positions[row] * (-354935261 * envelopeLength);
            if (1 == stageCount * 275437999) {
                short amplitude = amplitudes[0];
                // power is the stage scale shifted into 12-bit fixed point, so v * power >> 12
                // multiplies v by powers[0]; e.g. scale 2 gives 8192, and 3000 * 8192 >> 12 =
                // 6000.
                int power = powers[0] << 12;
                int adjustedEnvelopeLength = -354935261 * envelopeLength * power >> 12;
                int adjustedPhaseStep = power * (548188507 * phaseStep) >> 12;
                int startPhase = phase * power >> 12;
                int unitPhase = startPhase >> 12;
                int nextPhase = 1 + unitPhase;
                // The cell at the vertical period wraps to 0, so the last lattice line blends
                // toward the first.
                if (nextPhase >= adjustedEnvelopeLength) nextPhase = 0;
                int fractionalPhase = startPhase & 0xfff;
                int sineAmplitude = SineTable.values[fractionalPhase];
                // Masking to 0..255 keeps the hash lookup in range; the two bytes become the row
                // bases that interpolate adds a column to.
                int noiseBase = noiseTable[unitPhase & 0xff] & 0xff;
                int noiseNext = noiseTable[nextPhase & 0xff] & 0xff;
                // With looping, each value is halved and raised by 2048; e.g. a stage value of
                // -1000 becomes 2048 + (-500) = 1548.
                if (looping) {
                    for (int index = 0; index < 929526555 * SampleGrid.count; index++) {
                        // Precedence makes this (amplitude * noise) >> 12, a weight where 4096
                        // means 1.0.
                        int unalignedValue = amplitude * interpolate(power * (SampleGrid.offsets[index] * (548188507 * phaseStep)) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794) >> 12;
                        samples[index] = 2048 + (unalignedValue >> 1);
                    }
                } else {
                    for (int index = 0; index < SampleGrid.count * 929526555; index++) {
                        samples[index] = amplitude * interpolate(power * (SampleGrid.offsets[index] * (phaseStep * 548188507)) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794) >> 12;
                    }
                }
            } else {
                // With more than one stage, stage 0 writes only when its weight exceeds 8 in
                // magnitude; otherwise the additions below start from whatever samples already
                // holds.
                short amplitude = amplitudes[0];
                if (amplitude > 8 || amplitude < -8) {
                    int power = powers[0] << 12;
                    int adjustedEnvelopeLength = power * (-354935261 * envelopeLength) >> 12;
                    int adjustedPhaseStep = power * (548188507 * phaseStep) >> 12;
                    int startPhase = power * phase >> 12;
                    int unitPhase = startPhase >> 12;
                    int nextPhase = unitPhase + 1;
                    if (nextPhase >= adjustedEnvelopeLength) nextPhase = 0;
                    int fractionalPhase = startPhase & 0xfff;
                    int sineAmplitude = SineTable.values[fractionalPhase];
                    int noiseBase = noiseTable[unitPhase & 0xff] & 0xff;
                    int noiseNext = noiseTable[nextPhase & 0xff] & 0xff;
                    for (int index = 0; index < 929526555 * SampleGrid.count; index++) {
                        samples[index] = (amplitude * interpolate((power * (SampleGrid.offsets[index] * (phaseStep * 548188507))) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794)) >> 12;
                    }
                }
                // Each further stage samples at its own scale and adds its weighted value,
                // skipping stages whose weight is within ±8.
                for (int octave = 1; octave < 275437999 * stageCount; octave++) {
                    short octaveAmplitude = amplitudes[octave];
                    if (octaveAmplitude > 8 || octaveAmplitude < -8) {
                        int power = powers[octave] << 12;
                        int adjustedEnvelopeLength = (powers[octave] << 12) * (-354935261 * envelopeLength) >> 12;
                        int adjustedPhaseStep = (power * (548188507 * phaseStep)) >> 12;
                        int startPhase = (power * phase) >> 12;
                        int unitPhase = startPhase >> 12;
                        int nextPhase = 1 + unitPhase;
                        if (nextPhase >= adjustedEnvelopeLength) nextPhase = 0;
                        int fractionalPhase = startPhase & 0xfff;
                        int sineAmplitude = SineTable.values[fractionalPhase];
                        int noiseBase = noiseTable[unitPhase & 0xff] & 0xff;
                        int noiseNext = noiseTable[nextPhase & 0xff] & 0xff;
                        // Only the last stage applies the looping step, to the running sum: (sum +
                        // value) >> 1, then + 2048, since + binds tighter than >>. After initState
                        // the last stage always weighs more than 8 in magnitude, or only one stage
                        // is left, so with looping set the offset is always applied.
                        if (looping && 275437999 * stageCount - 1 == octave) {
                            for (int index = 0; index < 929526555 * SampleGrid.count; index++) {
                                int unalignedValue = octaveAmplitude * interpolate(power * (548188507 * phaseStep * SampleGrid.offsets[index]) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794) >> 12;
                                samples[index] = (samples[index] + unalignedValue >> 1) + 2048;
                            }
                        } else {
                            for (int index = 0; index < SampleGrid.count * 929526555; index++) {
                                int value = interpolate(power * (548188507 * phaseStep * SampleGrid.offsets[index]) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794);
                                samples[index] += octaveAmplitude * value >> 12;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder("ane.v(").append(')').toString());
        }
    }

    /**
     * Renders frameCount rows of sampleCount values. startLevel becomes fixed point by truncation,
     * e.g. 0.3 * 4096 = 1228.8 gives 1228.
     */
    public static int[][] generateFramesWithFilter(int sampleCount, int frameCount, int ignored, int octaveOffset, int envelopeLength, int channelsFlags, float startLevel, boolean looping) {
        int[][] toneFrames = new int[frameCount][sampleCount];
        ToneGenerator toneGenerator = new ToneGenerator();
        toneGenerator.looping = looping;
        toneGenerator.phaseStep = octaveOffset * 1862538963;
        toneGenerator.envelopeLength = envelopeLength * -1607958133;
        toneGenerator.stageCount = channelsFlags * 788667727;
        toneGenerator.startLevel = (int) (startLevel * 4096.0F) * 425840487;
        // initState must come before rendering, since it builds the tables the render reads;
        // delaySamples keeps the constructor's value here.
        toneGenerator.initState((byte) -36);
        SampleGrid.prepare(sampleCount, frameCount, (byte) -51);
        // The row index selects SampleGrid.positions[index], so each frame is a different row of
        // one noise image.
        for (int index = 0; index < frameCount; index++)
            toneGenerator.renderSamples(index, toneFrames[index], (byte) 2);
        return toneFrames;
    }

    /**
     * Rebuilds noiseTable from delaySamples and the weight and scale tables, then drops trailing
     * stages whose weight is within ±8, stopping at the first heavier one and never dropping stage
     * 0. E.g. level 0.5 with 12 stages gives weights 4096, 2048, ..., 16, 8, 4, 2; stages 9 to 11
     * go and 9 stages remain.
     */
    void initState(byte unused) {
        try {
            noiseTable = SampleGrid.buildNoise(1168505829 * delaySamples, (byte) 7);
            buildTables((byte) 73);
            for (int index = (275437999 * stageCount) - 1; index >= 1; index--) {
                short amplitude = amplitudes[index];
                if (amplitude > 8 || amplitude < -8) break;
                // The factories store the stage count times 788667727, so subtracting that factor
                // removes one stage.
                stageCount -= 788667727;
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder("ane.h(").append(')').toString());
        }
    }

    /**
     * With a positive level, allocates both tables for the current stage count: weight i =
     * (level/4096)^i * 4096, truncated, and scale i = 2^i; e.g. level 1024 gives 4096, 1024, 256,
     * 64. Otherwise only the scales are rebuilt, and only if amplitudes already exists with the
     * matching length, so a fresh generator keeps amplitudes null and later reads of it throw.
     */
    void buildTables(byte unused) {
        try {
            if (-594879401 * startLevel > 0) {
                amplitudes = new short[275437999 * stageCount];
                powers = new short[275437999 * stageCount];
                for (int index = 0; index < stageCount * 275437999; index++) {
                    amplitudes[index] = (short) (int) (Math.pow(-594879401 * startLevel / 4096.0F, index) * 4096.0);
                    // The short casts wrap: 2^15 = 32768 becomes -32768, and a level above 4096
                    // lets weights pass 32767 and wrap as well.
                    powers[index] = (short) (int) Math.pow(2.0, index);
                }
            } else if (null != amplitudes && amplitudes.length == stageCount * 275437999) {
                powers = new short[275437999 * stageCount];
                for (int index = 0; index < 275437999 * stageCount; index++)
                    powers[index] = (short) (int) Math.pow(2.0, index);
            }
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder("ane.a(").append(')').toString());
        }
    }

    /**
     * Same computation as renderSamples, without the exception rewrapping.
     */
    void mixSamplesInto(int row, int[] samples) {
        int phase = SampleGrid.positions[row] * (-354935261 * envelopeLength);
        if (1 == stageCount * 275437999) {
            short amplitude = amplitudes[0];
            int power = powers[0] << 12;
            int adjustedEnvelopeLength = -354935261 * envelopeLength * power >> 12;
            int adjustedPhaseStep = power * (548188507 * phaseStep) >> 12;
            int startPhase = phase * power >> 12;
            int unitPhase = startPhase >> 12;
            int nextPhase = 1 + unitPhase;
            if (nextPhase >= adjustedEnvelopeLength) nextPhase = 0;
            int fractionalPhase = startPhase & 0xfff;
            int sineAmplitude = SineTable.values[fractionalPhase];
            int noiseBase = noiseTable[unitPhase & 0xff] & 0xff;
            int noiseNext = noiseTable[nextPhase & 0xff] & 0xff;
            if (looping) {
                for (int index = 0; index < 929526555 * SampleGrid.count; index++) {
                    int unalignedValue = amplitude * interpolate(power * (SampleGrid.offsets[index] * (548188507 * phaseStep)) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794) >> 12;
                    samples[index] = 2048 + (unalignedValue >> 1);
                }
            } else {
                for (int index = 0; index < SampleGrid.count * 929526555; index++) {
                    samples[index] = amplitude * interpolate(power * (SampleGrid.offsets[index] * (phaseStep * 548188507)) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794) >> 12;
                }
            }
        } else {
            short amplitude = amplitudes[0];
            if (amplitude > 8 || amplitude < -8) {
                int power = powers[0] << 12;
                int adjustedEnvelopeLength = power * (-354935261 * envelopeLength) >> 12;
                int adjustedPhaseStep = power * (548188507 * phaseStep) >> 12;
                int startPhase = power * phase >> 12;
                int unitPhase = startPhase >> 12;
                int nextPhase = unitPhase + 1;
                if (nextPhase >= adjustedEnvelopeLength) nextPhase = 0;
                int fractionalPhase = startPhase & 0xfff;
                int sineAmplitude = SineTable.values[fractionalPhase];
                int noiseBase = noiseTable[unitPhase & 0xff] & 0xff;
                int noiseNext = noiseTable[nextPhase & 0xff] & 0xff;
                for (int index = 0; index < 929526555 * SampleGrid.count; index++) {
                    samples[index] = (amplitude * interpolate((power * (SampleGrid.offsets[index] * (phaseStep * 548188507))) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794)) >> 12;
                }
            }
            for (int octave = 1; octave < 275437999 * stageCount; octave++) {
                short octaveAmplitude = amplitudes[octave];
                if (octaveAmplitude > 8 || octaveAmplitude < -8) {
                    int power = powers[octave] << 12;
                    int adjustedEnvelopeLength = (powers[octave] << 12) * (-354935261 * envelopeLength) >> 12;
                    int adjustedPhaseStep = (power * (548188507 * phaseStep)) >> 12;
                    int startPhase = (power * phase) >> 12;
                    int unitPhase = startPhase >> 12;
                    int nextPhase = 1 + unitPhase;
                    if (nextPhase >= adjustedEnvelopeLength) nextPhase = 0;
                    int fractionalPhase = startPhase & 0xfff;
                    int sineAmplitude = SineTable.values[fractionalPhase];
                    int noiseBase = noiseTable[unitPhase & 0xff] & 0xff;
                    int noiseNext = noiseTable[nextPhase & 0xff] & 0xff;
                    if (looping && 275437999 * stageCount - 1 == octave) {
                        for (int index = 0; index < 929526555 * SampleGrid.count; index++) {
                            int unalignedValue = octaveAmplitude * interpolate(power * (548188507 * phaseStep * SampleGrid.offsets[index]) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794) >> 12;
                            samples[index] = (samples[index] + unalignedValue >> 1) + 2048;
                        }
                    } else {
                        for (int index = 0; index < SampleGrid.count * 929526555; index++) {
                            int value = interpolate(power * (548188507 * phaseStep * SampleGrid.offsets[index]) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794);
                            samples[index] += octaveAmplitude * value >> 12;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as initState, passing a different byte to SampleGrid.buildNoise.
     */
    void reseedNoise() {
        noiseTable = SampleGrid.buildNoise(1168505829 * delaySamples, (byte) 39);
        buildTables((byte) 73);
        for (int index = (275437999 * stageCount) - 1; index >= 1; index--) {
            short amplitude = amplitudes[index];
            if (amplitude > 8 || amplitude < -8) break;
            stageCount -= 788667727;
        }
    }

    /**
     * Same steps as initState, passing a different byte to SampleGrid.buildNoise.
     */
    void reseedNoiseAlt() {
        noiseTable = SampleGrid.buildNoise(1168505829 * delaySamples, (byte) 8);
        buildTables((byte) 73);
        for (int index = (275437999 * stageCount) - 1; index >= 1; index--) {
            short amplitude = amplitudes[index];
            if (amplitude > 8 || amplitude < -8) break;
            stageCount -= 788667727;
        }
    }

    /**
     * Same steps as initState, passing a different byte to SampleGrid.buildNoise.
     */
    void reseedNoiseAltTwo() {
        noiseTable = SampleGrid.buildNoise(1168505829 * delaySamples, (byte) 121);
        buildTables((byte) 73);
        for (int index = (275437999 * stageCount) - 1; index >= 1; index--) {
            short amplitude = amplitudes[index];
            if (amplitude > 8 || amplitude < -8) break;
            stageCount -= 788667727;
        }
    }

    // Gradient noise at a 12-bit fixed-point position, blended between the two noise rows.
    int interpolate(int phase, int baseAmp, int noiseBase0, int noiseBase1, int noiseAmp, int noiseScale, int interpFactor) {
        // phase is x in 12-bit fixed point and baseAmp is the row fraction y; noiseBase0 and
        // noiseBase1 are the hash bases of the lattice lines above and below, noiseAmp is the
        // blend weight between them, and noiseScale is the horizontal period in cells.
        try {
            int unitPhase = phase >> 12;
            int nextPhase = 1 + unitPhase;
            // The cell at the horizontal period is taken as cell 0, joining the right edge to the
            // left.
            if (nextPhase >= noiseScale) nextPhase = 0;
            int fractionalPhase = phase & 0xfff;
            // Masking keeps noiseBase + cell at most 255 + 255 = 510, so the table in use must
            // hold 511 bytes; the constructor's 512 does.
            unitPhase &= 0xff;
            nextPhase &= 0xff;
            // Offsets from the far corners: fx - 4096 and fy - 4096 are the signed distances from
            // the next column and the next line.
            int adjustedPhase = fractionalPhase - 4096;
            int adjustedAmp = baseAmp - 4096;
            int interpolatedAmp = SineTable.values[fractionalPhase];
            // The low two bits of each corner's hash pick a gradient, giving the dot product ±x ±
            // y: 0 gives y+x, 1 gives y-x, 2 gives x-y, 3 gives -x-y. E.g. fx 1024, fy 2048 and
            // bits 0 give 3072.
            int index0aSign = noiseTable[noiseBase0 + unitPhase] & 0x3;
            int index0aValue = (index0aSign <= 1) ? ((0 == index0aSign) ? baseAmp + fractionalPhase : baseAmp - fractionalPhase) : ((2 == index0aSign) ? fractionalPhase - baseAmp : -fractionalPhase - baseAmp);
            int index0bSign = noiseTable[noiseBase0 + nextPhase] & 0x3;
            // Right-hand corners use fx - 4096; at the same point with bits 3, -(1024 - 4096) -
            // 2048 = 1024.
            int index0bValue = (index0bSign <= 1) ? ((0 == index0bSign) ? baseAmp + adjustedPhase : baseAmp - adjustedPhase) : ((2 == index0bSign) ? adjustedPhase - baseAmp : -adjustedPhase - baseAmp);
            // Blends along x by the weight from SineTable; with a weight of 2048, 3072 + ((1024 -
            // 3072) * 2048 >> 12) = 2048.
            int noiseLower = index0aValue + (((index0bValue - index0aValue) * interpolatedAmp) >> 12);
            int index1aSign = noiseTable[noiseBase1 + unitPhase] & 0x3;
            int index1aValue = (index1aSign <= 1) ? ((0 == index1aSign) ? adjustedAmp + fractionalPhase : adjustedAmp - fractionalPhase) : ((2 == index1aSign) ? fractionalPhase - adjustedAmp : -fractionalPhase - adjustedAmp);
            int index1bSign = noiseTable[nextPhase + noiseBase1] & 0x3;
            int index1bValue = (index1bSign <= 1) ? ((0 == index1bSign) ? adjustedAmp + adjustedPhase : adjustedAmp - adjustedPhase) : ((index1bSign == 2) ? adjustedPhase - adjustedAmp : -adjustedPhase - adjustedAmp);
            // The upper line is blended the same way, then its difference from the lower line is
            // scaled by noiseAmp and added back on return, which blends along y.
            int noiseUpper = (((interpolatedAmp * (index1bValue - index1aValue)) >> 12) + index1aValue - noiseLower) * noiseAmp;
            return noiseLower + (noiseUpper >> 12);
        } catch (RuntimeException runtimeexception) {
            throw SegmentState.wrapException(runtimeexception, new StringBuilder("ane.t(").append(')').toString());
        }
    }

    /**
     * Same as buildTables, without the exception rewrapping.
     */
    void rebuildTables() {
        if (startLevel * -594879401 > 0) {
            amplitudes = new short[275437999 * stageCount];
            powers = new short[275437999 * stageCount];
            for (int index = 0; index < 275437999 * stageCount; index++) {
                amplitudes[index] = (short) (int) (Math.pow(startLevel * -594879401 / 4096.0F, index) * 4096.0);
                powers[index] = (short) (int) Math.pow(2.0, index);
            }
        } else if (null != amplitudes && amplitudes.length == 275437999 * stageCount) {
            powers = new short[275437999 * stageCount];
            for (int index = 0; index < 275437999 * stageCount; index++)
                powers[index] = (short) (int) Math.pow(2.0, index);
        }
    }

    /**
     * Renders one row of sampleLength values: delaySamples is set from frameIndex before
     * initState, so the noise table depends on it, and SampleGrid is prepared for a single row,
     * row 0.
     */
    public static int[] generateSamples(int sampleLength, int frameIndex, int octaveOffset, int envelopeLength, int channelsFlags, float startLevel, boolean looping) {
        int[] samples = new int[sampleLength];
        ToneGenerator toneGen = new ToneGenerator();
        toneGen.delaySamples = frameIndex * 358861293;
        toneGen.looping = looping;
        toneGen.phaseStep = 1862538963 * octaveOffset;
        toneGen.envelopeLength = -1607958133 * envelopeLength;
        toneGen.stageCount = channelsFlags * 788667727;
        toneGen.startLevel = (int) (4096.0F * startLevel) * 425840487;
        toneGen.initState((byte) -36);
        SampleGrid.prepare(sampleLength, 1, (byte) -33);
        toneGen.renderSamples(0, samples, (byte) -36);
        return samples;
    }

    /**
     * Same steps as generateSamples.
     */
    public static int[] generateSamplesAlt(int sampleLength, int frameIndex, int octaveOffset, int envelopeLength, int channelsFlags, float startLevel, boolean looping) {
        int[] samples = new int[sampleLength];
        ToneGenerator toneGen = new ToneGenerator();
        toneGen.delaySamples = frameIndex * 358861293;
        toneGen.looping = looping;
        toneGen.phaseStep = 1862538963 * octaveOffset;
        toneGen.envelopeLength = -1607958133 * envelopeLength;
        toneGen.stageCount = channelsFlags * 788667727;
        toneGen.startLevel = (int) (4096.0F * startLevel) * 425840487;
        toneGen.initState((byte) -39);
        SampleGrid.prepare(sampleLength, 1, (byte) 23);
        toneGen.renderSamples(0, samples, (byte) -36);
        return samples;
    }

    /**
     * Same computation as renderSamples, without the exception rewrapping.
     */
    void mixSamples(int row, int[] samples) {
        int phase = SampleGrid.positions[row] * (-354935261 * envelopeLength);
        if (1 == stageCount * 275437999) {
            short amplitude = amplitudes[0];
            int power = powers[0] << 12;
            int adjustedEnvelopeLength = -354935261 * envelopeLength * power >> 12;
            int adjustedPhaseStep = power * (548188507 * phaseStep) >> 12;
            int startPhase = phase * power >> 12;
            int unitPhase = startPhase >> 12;
            int nextPhase = 1 + unitPhase;
            if (nextPhase >= adjustedEnvelopeLength) nextPhase = 0;
            int fractionalPhase = startPhase & 0xfff;
            int sineAmplitude = SineTable.values[fractionalPhase];
            int noiseBase = noiseTable[unitPhase & 0xff] & 0xff;
            int noiseNext = noiseTable[nextPhase & 0xff] & 0xff;
            if (looping) {
                for (int index = 0; index < 929526555 * SampleGrid.count; index++) {
                    int unalignedValue = amplitude * interpolate(power * (SampleGrid.offsets[index] * (548188507 * phaseStep)) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794) >> 12;
                    samples[index] = 2048 + (unalignedValue >> 1);
                }
            } else {
                for (int index = 0; index < SampleGrid.count * 929526555; index++) {
                    samples[index] = amplitude * interpolate(power * (SampleGrid.offsets[index] * (phaseStep * 548188507)) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794) >> 12;
                }
            }
        } else {
            short amplitude = amplitudes[0];
            if (amplitude > 8 || amplitude < -8) {
                int power = powers[0] << 12;
                int adjustedEnvelopeLength = power * (-354935261 * envelopeLength) >> 12;
                int adjustedPhaseStep = power * (548188507 * phaseStep) >> 12;
                int startPhase = power * phase >> 12;
                int unitPhase = startPhase >> 12;
                int nextPhase = unitPhase + 1;
                if (nextPhase >= adjustedEnvelopeLength) nextPhase = 0;
                int fractionalPhase = startPhase & 0xfff;
                int sineAmplitude = SineTable.values[fractionalPhase];
                int noiseBase = noiseTable[unitPhase & 0xff] & 0xff;
                int noiseNext = noiseTable[nextPhase & 0xff] & 0xff;
                for (int index = 0; index < 929526555 * SampleGrid.count; index++) {
                    samples[index] = (amplitude * interpolate((power * (SampleGrid.offsets[index] * (phaseStep * 548188507))) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794)) >> 12;
                }
            }
            for (int octave = 1; octave < 275437999 * stageCount; octave++) {
                short octaveAmplitude = amplitudes[octave];
                if (octaveAmplitude > 8 || octaveAmplitude < -8) {
                    int power = powers[octave] << 12;
                    int adjustedEnvelopeLength = (powers[octave] << 12) * (-354935261 * envelopeLength) >> 12;
                    int adjustedPhaseStep = (power * (548188507 * phaseStep)) >> 12;
                    int startPhase = (power * phase) >> 12;
                    int unitPhase = startPhase >> 12;
                    int nextPhase = 1 + unitPhase;
                    if (nextPhase >= adjustedEnvelopeLength) nextPhase = 0;
                    int fractionalPhase = startPhase & 0xfff;
                    int sineAmplitude = SineTable.values[fractionalPhase];
                    int noiseBase = noiseTable[unitPhase & 0xff] & 0xff;
                    int noiseNext = noiseTable[nextPhase & 0xff] & 0xff;
                    if (looping && 275437999 * stageCount - 1 == octave) {
                        for (int index = 0; index < 929526555 * SampleGrid.count; index++) {
                            int unalignedValue = octaveAmplitude * interpolate(power * (548188507 * phaseStep * SampleGrid.offsets[index]) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794) >> 12;
                            samples[index] = (samples[index] + unalignedValue >> 1) + 2048;
                        }
                    } else {
                        for (int index = 0; index < SampleGrid.count * 929526555; index++) {
                            int value = interpolate(power * (548188507 * phaseStep * SampleGrid.offsets[index]) >> 12, fractionalPhase, noiseBase, noiseNext, sineAmplitude, adjustedPhaseStep, -279941794);
                            samples[index] += octaveAmplitude * value >> 12;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as generateSamples.
     */
    public static int[] generateSamplesAltTwo(int sampleLength, int frameIndex, int octaveOffset, int envelopeLength, int channelsFlags, float startLevel, boolean looping) {
        int[] samples = new int[sampleLength];
        ToneGenerator toneGen = new ToneGenerator();
        toneGen.delaySamples = frameIndex * 358861293;
        toneGen.looping = looping;
        toneGen.phaseStep = 1862538963 * octaveOffset;
        toneGen.envelopeLength = -1607958133 * envelopeLength;
        toneGen.stageCount = channelsFlags * 788667727;
        toneGen.startLevel = (int) (4096.0F * startLevel) * 425840487;
        toneGen.initState((byte) 5);
        SampleGrid.prepare(sampleLength, 1, (byte) 46);
        toneGen.renderSamples(0, samples, (byte) -52);
        return samples;
    }

    /**
     * Same steps as generateFramesWithFilter.
     */
    public static int[][] generateFrames(int sampleCount, int frameCount, int ignored, int octaveOffset, int envelopeLength, int channelsFlags, float startLevel, boolean looping) {
        int[][] toneFrames = new int[frameCount][sampleCount];
        ToneGenerator toneGenerator = new ToneGenerator();
        toneGenerator.looping = looping;
        toneGenerator.phaseStep = 1862538963 * octaveOffset;
        toneGenerator.envelopeLength = envelopeLength * -1607958133;
        toneGenerator.stageCount = 788667727 * channelsFlags;
        toneGenerator.startLevel = 425840487 * (int) (startLevel * 4096.0F);
        toneGenerator.initState((byte) -49);
        SampleGrid.prepare(sampleCount, frameCount, (byte) 1);
        for (int index = 0; index < frameCount; index++)
            toneGenerator.renderSamples(index, toneFrames[index], (byte) -45);
        return toneFrames;
    }
}
