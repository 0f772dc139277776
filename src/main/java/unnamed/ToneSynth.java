/*
 * Reads one tone definition from a byte stream and drives a sampler whose speed follows a periodic
 * wave. The constructor decodes a flags byte, a position scaled by a shift, a table of packed
 * offset and length pairs, a colour and a patch byte. It picks wave settings from the patch and
 * then creates the sampler. Each render call computes a phase from phaseStart, phaseStep and the
 * time, turns it into an amplitude by the wave shape, sets the sampler speed from amplitude,
 * rateScale and offset, and then advances the sampler. Static helpers build the shared wave table,
 * age out caches, replace characters in a string and decode a widget state.
 */
package unnamed;

public class ToneSynth {
    public static final int NONE_SHAPE = 0;
    static final int SHAPE_SQUARE = 1;
    public int patchType;
    static final int ENV_SHIFT_B = 5;
    /**
     * Constant part of the speed, added after the amplitude term; stored scaled like the other
     * wave fields.
     */
    int offset;
    static final int SHAPE_MAX = 5;
    /**
     * Stored scaled; after the constructor it holds only the low three bits of the first stream
     * byte, 0 to 7.
     */
    public int depth;
    static final int MAX_DEPTH = 11;
    public static final int PATCH_NONE = 31;
    static final int ENV_SHIFT_A = 9;
    static final int SHAPE_TRIANGLE = 6;
    static final int SHAPE_NOISE = 7;
    static final int SHAPE_SAW = 4;
    /**
     * Packed entries, offset in bits 8 to 15 and length in bits 0 to 7, built by the constructor
     * with 2 * tableLen + 1 entries.
     */
    short[] sampleTable;
    static final int ENV_LIMIT = 10;
    /**
     * Multiplies the amplitude before the shift right by 11 in the speed formula.
     */
    int rateScale;
    static final int LEVEL_HIGH = 12;
    static final int LEVEL_MAX = 13;
    static final int LEVEL_MID = 14;
    static final int LEVEL_LOW = 15;
    static final int LEVEL_TOP = 16;
    static final int SHAPE_SINE = 3;
    /**
     * Created at the end of the constructor; the render calls use it, so they need a fully
     * constructed object.
     */
    public ActorMovement sampler;
    /**
     * Bit 3 (value 8) of the first stream byte.
     */
    boolean flagLoop;
    /**
     * Bit 4 (value 16) of the first stream byte.
     */
    boolean flagRelease;
    static final int MODE_B = 2;
    static final int MODE_A = 2;
    static final int MODE_C = 3;
    /**
     * Selects the amplitude formula in the render calls; any value without a case gives the
     * constant 2048.
     */
    int waveShape;
    /**
     * Phase advance, applied as phaseStep * time / 50 before the phase wraps into 0 to 2047.
     */
    int phaseStep;
    /**
     * Starting phase, one of 0, 256, ..., 1792, taken from the top three bits of the patch byte.
     */
    int phaseStart;
    static final int SHAPE_PULSE = 8;
    static final int SHAPE_STEP = 4;
    int seed;

    void createSampler(Graphics2 graphics, int params, int rate, int windowA, int windowB, int volume, int finalOffset) {
        try {
            // Replaces any previous sampler; the last argument is always 1.0.
            this.sampler = graphics.newSampler(params, rate, windowA, windowB, volume, 1.0F);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sg.v(" + ')');
        }
    }

    void renderSample(int time, boolean skip, int channel) {
        try {
            int amplitude;
            if (!skip) {
                // Phase wraps into 0 to 2047, and multiplying before dividing by 50 keeps
                // fractional steps: a start of 256 with step 100 at time 30 gives 256 + 3000 / 50
                // = 316, while a sum of 2100 wraps to 52.
                int phase = this.phaseStart * -1024637657 + this.phaseStep * -1475126801 * time / 50 & 2047;
                switch (this.waveShape * -814708251) {
                    case 1:
                        // Sine: index phase << 3 reads every eighth entry of TrigTables.sin, and
                        // the shift right by 4 plus 1024 centres the result on 1024.
                        amplitude = (TrigTables.sin[phase << 3] >> 4) + 1024;
                        break;
                    case 2:
                        amplitude = phase; // Direct phase accumulator
                        break;
                    case 3:
                        amplitude = Clock.waveTable[phase] >> 1; // Reduce amplitude by half
                        break;
                    case 4:
                        // Square: phase >> 10 is 0 below 1024 and 1 from 1024 up, so the amplitude
                        // is 0 for the first half and 2048 for the second.
                        amplitude = phase >> 10 << 11;
                        break;
                    // Triangle example: phase 1500 gives 2048 - 1500 = 548, doubled to 1096; the
                    // peak is 2048 at phase 1024.
                    case 5:
                        // Triangle: rise over the first half, fall over the second
                        amplitude = (phase < 1024 ? phase : 2048 - phase) << 1;
                        break;
                    default:
                        // Unknown shape: constant value
                        amplitude = 2048;
                        break;
                }
            } else {
                // A skipped render uses the same constant as the unknown-shape case, so the speed
                // becomes rateScale plus offset, over 2048.
                amplitude = 2048;
            }

            // Speed is ((amplitude * rateScale) >> 11) + offset, divided by 2048; amplitude 2048,
            // rateScale 1024 and offset 0 give 1024 / 2048 = 0.5.
            this.sampler.setSpeed(((amplitude * (this.rateScale * -833853441) >> 11) + this.offset * -965472917) / 2048.0F, (byte) 30);
            this.sampler.advance(2088456883);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sg.a(" + ')');
        }
    }

    /**
     * Stores each argument in scaled form, but not by matching name: depth goes into offset,
     * offset goes into phaseStep, shape goes into waveShape and rate goes into rateScale.
     */
    public void setEnvelope(int shape, int offset, int rate, int depth, int seed) {
        try {
            this.waveShape = shape * -1625453587;
            this.offset = depth * 1062975299;
            this.rateScale = rate * 1198757887;
            this.phaseStep = offset * -1225460465;
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sg.t(" + ')');
        }
    }

    /**
     * Overwrites all four wave fields with a preset chosen by patchType, which is read back
     * through its multiplier. Types 2 and 3, 4 and 5, and so on up to 12 and 13 come in pairs that
     * share shape, offset and rate and differ only in phaseStep. Types 14, 15 and 16 stand alone,
     * and any other type falls to the default.
     */
    void applyPatch(int variant) {
        try {
            switch (this.patchType * -2122942767) {
                case 2:
                    this.waveShape = -1625453587;
                    this.offset = 0;
                    this.rateScale = -1665140736;
                    this.phaseStep = -1482131456;
                    break;
                case 3:
                    this.waveShape = -1625453587;
                    this.offset = 0;
                    this.rateScale = -1665140736;
                    this.phaseStep = 1330704384;
                    break;
                case 4:
                    this.waveShape = 2088120244;
                    this.offset = 0;
                    this.rateScale = -1665140736;
                    this.phaseStep = -1482131456;
                    break;
                case 5:
                    this.waveShape = 2088120244;
                    this.offset = 0;
                    this.rateScale = -1665140736;
                    this.phaseStep = -1633558528;
                    break;
                case 6:
                    this.waveShape = -581393465;
                    this.offset = -896250112;
                    this.rateScale = 1523055872;
                    this.phaseStep = -1482131456;
                    break;
                case 7:
                    this.waveShape = -581393465;
                    this.offset = -896250112;
                    this.rateScale = 1523055872;
                    this.phaseStep = 1330704384;
                    break;
                case 8:
                    this.waveShape = -581393465;
                    this.offset = 1859980288;
                    this.rateScale = -832570368;
                    this.phaseStep = -1482131456;
                    break;
                case 9:
                    this.waveShape = -581393465;
                    this.offset = 1859980288;
                    this.rateScale = -832570368;
                    this.phaseStep = 1330704384;
                    break;
                case 10:
                    this.waveShape = -581393465;
                    this.offset = 642486784;
                    this.rateScale = -416285184;
                    this.phaseStep = -1482131456;
                    break;
                case 11:
                    this.waveShape = -581393465;
                    this.offset = 642486784;
                    this.rateScale = -416285184;
                    this.phaseStep = 1330704384;
                    break;
                case 12:
                    this.waveShape = 1044060122;
                    this.offset = 0;
                    this.rateScale = -1665140736;
                    this.phaseStep = -1482131456;
                    break;
                case 13:
                    this.waveShape = 1044060122;
                    this.offset = 0;
                    this.rateScale = -1665140736;
                    this.phaseStep = -1633558528;
                    break;
                case 14:
                    this.waveShape = -1625453587;
                    this.offset = -896250112;
                    this.rateScale = 1523055872;
                    this.phaseStep = -1482131456;
                    break;
                case 15:
                    this.waveShape = -1625453587;
                    this.offset = 642486784;
                    this.rateScale = -416285184;
                    this.phaseStep = 1330704384;
                    break;
                case 16:
                    this.waveShape = -1625453587;
                    this.offset = -2113743616;
                    this.rateScale = 1939341056;
                    this.phaseStep = -1633558528;
                    break;
                // The default sets a zero offset and NONE_SHAPE, which the render calls handle in
                // their default branch with the constant amplitude 2048.
                default:
                    this.offset = 0;
                    this.waveShape = NONE_SHAPE;
                    this.rateScale = -1665140736;
                    this.phaseStep = -1482131456;
                    break;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sg.h(" + ')');
        }
    }

    /**
     * Same field mapping as setEnvelope, without the exception wrapping.
     */
    public void setEnvelopeRaw(int shape, int offset, int rate, int depth) {
        this.waveShape = shape * -1625453587;
        this.offset = depth * 1062975299;
        this.rateScale = rate * 1198757887;
        this.phaseStep = offset * -1225460465;
    }

    void setSamplerA(Graphics2 graphics, int params, int rate, int windowA, int windowB, int volume) {
        this.sampler = graphics.newSampler(params, rate, windowA, windowB, volume, 1.0F);
    }

    void setSamplerB(Graphics2 graphics, int params, int rate, int windowA, int windowB, int volume) {
        this.sampler = graphics.newSampler(params, rate, windowA, windowB, volume, 1.0F);
    }

    /**
     * Sets the same presets as applyPatch, case for case, but returns from each case and does not
     * wrap exceptions.
     */
    void resetPatch() {
        switch (this.patchType * -2122942767) {
            case 2:
                this.waveShape = -1625453587;
                this.offset = 0;
                this.rateScale = -1665140736;
                this.phaseStep = -1482131456;
                return;
            case 3:
                this.waveShape = -1625453587;
                this.offset = 0;
                this.rateScale = -1665140736;
                this.phaseStep = 1330704384;
                return;
            case 4:
                this.waveShape = 2088120244;
                this.offset = 0;
                this.rateScale = -1665140736;
                this.phaseStep = -1482131456;
                return;
            case 5:
                this.waveShape = 2088120244;
                this.offset = 0;
                this.rateScale = -1665140736;
                this.phaseStep = -1633558528;
                return;
            case 6:
                this.waveShape = -581393465;
                this.offset = -896250112;
                this.rateScale = 1523055872;
                this.phaseStep = -1482131456;
                return;
            case 7:
                this.waveShape = -581393465;
                this.offset = -896250112;
                this.rateScale = 1523055872;
                this.phaseStep = 1330704384;
                return;
            case 8:
                this.waveShape = -581393465;
                this.offset = 1859980288;
                this.rateScale = -832570368;
                this.phaseStep = -1482131456;
                return;
            case 9:
                this.waveShape = -581393465;
                this.offset = 1859980288;
                this.rateScale = -832570368;
                this.phaseStep = 1330704384;
                return;
            case 10:
                this.waveShape = -581393465;
                this.offset = 642486784;
                this.rateScale = -416285184;
                this.phaseStep = -1482131456;
                return;
            case 11:
                this.waveShape = -581393465;
                this.offset = 642486784;
                this.rateScale = -416285184;
                this.phaseStep = 1330704384;
                return;
            case 12:
                this.waveShape = 1044060122;
                this.offset = 0;
                this.rateScale = -1665140736;
                this.phaseStep = -1482131456;
                return;
            case 13:
                this.waveShape = 1044060122;
                this.offset = 0;
                this.rateScale = -1665140736;
                this.phaseStep = -1633558528;
                return;
            case 14:
                this.waveShape = -1625453587;
                this.offset = -896250112;
                this.rateScale = 1523055872;
                this.phaseStep = -1482131456;
                return;
            case 15:
                this.waveShape = -1625453587;
                this.offset = 642486784;
                this.rateScale = -416285184;
                this.phaseStep = 1330704384;
                return;
            case 16:
                this.waveShape = -1625453587;
                this.offset = -2113743616;
                this.rateScale = 1939341056;
                this.phaseStep = -1633558528;
                return;
            default:
                this.offset = 0;
                this.waveShape = NONE_SHAPE;
                this.rateScale = -1665140736;
                this.phaseStep = -1482131456;
        }
    }

    public void setEnvelopeAlt(int shape, int offset, int rate, int depth) {
        this.waveShape = shape * -1625453587;
        this.offset = depth * 1062975299;
        this.rateScale = rate * 1198757887;
        this.phaseStep = offset * -1225460465;
    }

    /**
     * Builds the shared Clock.waveTable read by shape 3 in the render calls; the constructor calls
     * it only while the table is null, so all instances share one table.
     */
    static void loadSineTable() {
        float res = 0.4F;
        Clock.waveTable = ObjectDefinition2.rasterize(2048, 35, 8, 8, 4, res, true, 1950621626);
    }

    public ToneSynth(Graphics2 graphics, int sizeShift, ByteBuffer2 streamDat, int coordShift) {
        try {
            // Seed gets a fixed stored value first and is overwritten from the stream near the end
            // of decoding.
            this.seed = -1882276391;
            // Ensure the wave table is loaded
            if (null == Clock.waveTable) {
                loadSineTable();
            }

            // Flags byte: bits 3 and 4 are flags, the low three bits are kept
            this.depth = streamDat.readUnsignedByte(-1021032702) * 203785379;
            // The first byte is stored scaled and tested for the two flag bits, then replaced by
            // its low three bits in scaled form.
            this.flagLoop = (34033419 * this.depth & 8) != 0;
            this.flagRelease = (34033419 * this.depth & 16) != 0;
            this.depth = (34033419 * this.depth & 7) * 203785379;

            // Three unsigned shorts, each shifted left by coordShift; for example, 100 with
            // coordShift 2 becomes 400.
            int posX = streamDat.readUnsignedShort((byte)-68);
            int posY = streamDat.readUnsignedShort((byte)-23);
            int posZ = streamDat.readUnsignedShort((byte)-77);
            posX <<= coordShift;
            posY <<= coordShift;
            posZ <<= coordShift;
            // tableLen sets both the sample table size and the duration below.
            int tableLen = streamDat.readUnsignedByte(1133951673);

            // Read sample table with clamping
            int tableSize = tableLen * 2 + 1;
            this.sampleTable = new short[tableSize];

            for (int idx = 0; idx < this.sampleTable.length; ++idx) {
                short segment = (short)streamDat.readUnsignedShort((byte)-38);
                // segment is a signed short, so a raw value with the top bit set shifts to a very
                // large offset and is clamped: with tableLen 2 the size is 5, and raw 0x8001 gives
                // offset 4 and length 1.
                int offset = segment >>> 8;
                int length = segment & 255;

                // Clamp offset to valid range
                if (offset >= tableSize) {
                    offset = tableSize - 1;
                }

                // Clamp length to fit in remaining table
                if (length > tableSize - offset) {
                    // Example with size 5: raw 0x0307 has offset 3 and length 7, and since 7 > 5 -
                    // 3 the length is clamped to 2, which stores 0x0302.
                    length = tableSize - offset;
                }

                // Pack as: offset (bits 8-15) + length (bits 0-7)
                this.sampleTable[idx] = (short)(offset << 8 | length);
            }

            // Size from the table length and the size shift
            int duration = (1 << sizeShift >> 1) + (tableLen << sizeShift);

            // For the duration above, sizeShift 7 and tableLen 2 give (128 >> 1) + (2 << 7) = 64 +
            // 256 = 320.
            int colour;
            // With an override table present, the raw short indexes it directly; otherwise the
            // short is packed by packHsl and converted through hslToRgb, masked to 16 bits so the
            // index stays within 0 to 65535.
            if (null != ColourTables.colourOverrides) {
                colour = streamDat.readUnsignedShort((byte)-43);
                colour = ColourTables.colourOverrides[colour];
            } else {
                colour = streamDat.readUnsignedShort((byte)-72);
                colour = TickCounter.packHsl(colour, -2117842282);
                colour = ColourTables.hslToRgb[65535 & colour];
            }

            // Read patch byte and extract fields
            int patchByte = streamDat.readUnsignedByte(991871348);
            // The low five bits give patchType 0 to 31, and the top three bits shifted left by 3
            // give phaseStart; byte 0xA5 gives patchType 5 and phaseStart 160 << 3 = 1280.
            this.patchType = (patchByte & 31) * -1649171919;
            this.phaseStart = ((patchByte & 224) << 3) * -516957545;

            // Patch type 31 skips the presets, so the wave fields keep their default zeros and
            // rendering falls to the constant-amplitude branch.
            if (31 != -2122942767 * this.patchType) {
                applyPatch(-2040208403);
            }

            // The stream order is fixed by these reads in sequence; moving any read shifts every
            // later field.
            this.seed = streamDat.readShortSigned2((byte)8) * 1882276391;
            // Initialize renderer with computed parameters
            this.createSampler(graphics, posX, posZ, posY, duration, colour, 1642386600);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sg.<init>(" + ')');
        }
    }

    /**
     * Same phase, amplitude and speed steps as renderSample, without the exception wrapping.
     */
    void renderTone(int time, boolean skip) {
        int amplitude;
        if (!skip) {
            int phase = this.phaseStart * -1024637657 + this.phaseStep * -1475126801 * time / 50 & 2047;
            switch (this.waveShape * -814708251) {
                case 1:
                    amplitude = (TrigTables.sin[phase << 3] >> 4) + 1024;
                    break;
                case 2:
                    amplitude = phase;
                    break;
                case 3:
                    amplitude = Clock.waveTable[phase] >> 1;
                    break;
                case 4:
                    amplitude = phase >> 10 << 11;
                    break;
                case 5:
                    amplitude = (phase < 1024 ? phase : 2048 - phase) << 1;
                    break;
                default:
                    amplitude = 2048;
                    break;
            }
        } else {
            amplitude = 2048;
        }

        this.sampler.setSpeed(((amplitude * (this.rateScale * -833853441) >> 11) + this.offset * -965472917) / 2048.0F, (byte) -6);
        this.sampler.advance(2088456883);
    }

    public void setEnvelopeCopy(int shape, int offset, int rate, int depth) {
        this.waveShape = shape * -1625453587;
        this.offset = depth * 1062975299;
        this.rateScale = rate * 1198757887;
        this.phaseStep = offset * -1225460465;
    }

    static void loadSineTableAlt() {
        float res = 0.4F;
        // Builds the same table as loadSineTable; only the trailing argument differs.
        Clock.waveTable = ObjectDefinition2.rasterize(2048, 35, 8, 8, 4, res, true, -1825729441);
    }

    /**
     * Every cache ages out the entries older than 5 except the component model caches (NpcDefinition) and the shared queue, which keep 50.
     */
    static final void initSlots(byte arg) {
        try {
            PacketType2.viewState.setCacheSize(5, -14431460);
            ConditionGate.objectLoader.setCacheSize(5, (byte) 18);
            ServerRequest.configCache.dropEntry(5, (byte) 74);
            client.scene.getDefinitions(-1025554385).evictEntry(5, 774190268);
            ResolvedValue.definitions.evictSecondary(5, (byte) 1);
            ObjectTypeTable.defs.setCacheLimit(5, 1927119660);
            ScriptLoader.loader.touchEntry(5, 210453170);
            RequirementPair.spriteCache.removePage(5, (byte) -2);
            ModelData.assetLoader.discardEntry(5, (byte) -50);
            Loaders.source.setCapacity(5, 250601035);
            BlendTier.source.setCapacity(5, -979361628);
            ImageSprite.source.setCapacity(5, -745068954);
            SlotTable2.source.setCapacity(5, -2081648440);
            VariableAccessor.source.setCapacity(5, -274451903);
            ScoreComparator.definitionCache.removeEntry(5, (byte) -127);
            Mover.resourceCache.trimAll(5, 1650971801);
            Controls.cacheManager.expireEntry(5, -1046335833);
            ModelLoader2.sharedFactory.removeEntry(5, 1552456154);
            Mover.sharedRegistry.limitCache(5, (byte) 85);
            AbstractEngine.resourceCache.removeEntry(5, (byte) 7);
            DataLookup.worldStore.setCacheSize(5, (byte) -73);
            SpriteStore.zoneLoader.setCacheSize(5, (byte) 99);
            ArchiveSource2.sceneLoader.setCacheSize(5, 1333613985);
            DataType.configLoader.setCacheSize(5, 839277647);
            KeyType.clearCaches(5, -1168663976);
            NpcDefinition.trimCaches(50);
            ScriptHandler2.sharedQueue.setQueueSize(50, 1198706385);
            OverlayData.selectWorld(5, 268986105);
            ScriptOps5.resizeCache(5, -2143210776);
            // The last five calls age cache tables directly with expireAged, the same call
            // ResourceStore uses on its own caches.
            client.sharedCache.expireAged(5, (byte) 23);
            client.renderCache.expireAged(5, (byte) 83);
            DialogState.cache.expireAged(5, (byte) 126);
            PoolHolder.cache.expireAged(5, (byte) 101);
            client.entityCache.expireAged(5, (byte) 54);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sg.fo(" + ')');
        }
    }

    public static String replaceChar(String str, char target, String replacement, int unused) {
        try {
            int strLen = str.length();
            int replLen = replacement.length();
            int resultLen = strLen;
            int growth = replLen - 1;
            // When the replacement is exactly one character the length is unchanged, so the
            // counting pass is skipped; otherwise each match adds replLen - 1, which is negative
            // for an empty replacement.
            if (growth != 0) {
                int pos = 0;
                while (true) {
                    pos = str.indexOf(target, pos);
                    if (pos < 0) {
                        break;
                    }
                    // The search restarts one past each match, so every occurrence is counted
                    // once.
                    ++pos;
                    resultLen += growth;
                }
            }

            // Example: "a.b.c" with '.' and "--" gives growth 1, two matches, capacity 7 and the
            // result "a--b--c".
            StringBuilder sb = new StringBuilder(resultLen);
            int pos = 0;
            while (true) {
                int next = str.indexOf(target, pos);
                if (next < 0) {
                    // With no further match the tail is appended; when target never occurs, the
                    // result has the same text as str.
                    sb.append(str.substring(pos));
                    return sb.toString();
                }
                sb.append(str.substring(pos, next));
                sb.append(replacement);
                pos = next + 1;
            }
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sg.l(" + ')');
        }
    }

    public static WidgetContext decodePatch(ByteBuffer2 streamDat, int patchData) {
        try {
            // The decoded value is cast to WaterStateBase; any other type throws
            // ClassCastException, which is wrapped below.
            WaterStateBase base = (WaterStateBase) EffectVariant11.decode(streamDat, 856325963);
            // A signed short read after the base record becomes the last constructor argument.
            int trailingValue = streamDat.readShortSigned2((byte)8);
            // Most base fields are read back through their multipliers before being passed on; the
            // two align fields are passed as they are.
            return new WaterState(base.horizontalAlign, base.verticalAlign, base.offsetX * -1286258533, -754108461 * base.offsetY, base.width * 1853847071, base.height * -1341888033, base.textOffsetY * 385618731, base.fontId * 1547403245, base.textColour * 1567080515, base.x * -1690439405, base.y * -444600215, base.barWidth * 1457094871, base.barHeight * 547081799, base.pad * 872804871, base.scale * 1939483177, trailingValue);
        } catch (RuntimeException ex) {
            throw SegmentState.wrapException(ex, "sg.n(" + ')');
        }
    }
}
