/*
 * Reads one effect from a buffer by dispatching on a type code. The first byte is looked up
 * through ItemTypeRegistry.findById, and the resulting SlotType's code selects which EffectBase
 * subclass constructor reads the rest of the record from the same buffer. Several codes share a
 * class but pass it different fixed arguments. The class itself only offers static members: its
 * constructor always throws.
 */
package unnamed;

public class EffectFactory {

    /**
     * Equals 3 × 365 × 86,400, so leap days are not counted.
     */
    public static final long SECONDS_PER_THREE_YEARS = 94608000L;

    /**
     * Always throws Error. Error is not a RuntimeException, so the catch never runs and the
     * wrapper is never applied.
     */
    EffectFactory() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aaj.<init>(").append(')').toString());
        }
    }

    /**
     * Only the type byte is read here; the chosen constructor consumes the rest of the record, so
     * the buffer then sits after this effect.
     */
    static EffectBase createEffect(ByteBuffer2 buffer, byte unused) {
        try {
            SlotType slotType = ItemTypeRegistry.findById(buffer.readUnsignedByte(-1003410720), 915555434);
            EffectBase effect = null;
            // The switch value is derived from slotType.code rather than from the raw byte. A null
            // slotType would throw NullPointerException here, and that is wrapped.
            switch(slotType.code * 1621151857) {
                case 1:
                    effect = new SpawnEffect(buffer);
                    break;
                case 2:
                    // ObjectLinkSync serves both code 2 (false) and code 10 (true).
                    effect = new ObjectLinkSync(buffer, false);
                    break;
                case 4:
                    effect = new SoundEffectCue(buffer);
                    break;
                case 5:
                    effect = new SpawnAnimation(buffer);
                    break;
                case 6:
                    effect = new SoundEffect(buffer);
                    break;
                case 7:
                    effect = new EffectVariant07(buffer);
                    break;
                case 8:
                    effect = new ItemSync(buffer);
                    break;
                case 9:
                    effect = new SpawnLight(buffer);
                    break;
                case 10:
                    effect = new ObjectLinkSync(buffer, true);
                    break;
                case 11:
                    effect = new SequenceEnd(buffer);
                    break;
                case 12:
                    effect = new SoundEffectEntry(buffer);
                    break;
                case 13:
                    effect = new ActionSync(buffer);
                    break;
                case 14:
                    effect = new ClientStateSync(buffer);
                    break;
                case 15:
                    effect = new ModelLoadTask(buffer);
                    break;
                case 16:
                    effect = new SpriteJob(buffer);
                    break;
                case 17:
                    // SpawnLocationTask covers four codes with fixed argument pairs: 17 → (1,0),
                    // 19 → (1,1), 22 → (0,1), 26 → (0,0).
                    effect = new SpawnLocationTask(buffer, 1, 0);
                    break;
                case 18:
                    effect = new EffectVariant18(buffer);
                    break;
                case 19:
                    effect = new SpawnLocationTask(buffer, 1, 1);
                    break;
                case 20:
                    effect = new EffectVariant20(buffer);
                    break;
                case 22:
                    effect = new SpawnLocationTask(buffer, 0, 1);
                    break;
                case 23:
                    effect = new ScriptCommandTask(buffer);
                    break;
                case 24:
                    effect = new EffectVariant24(buffer);
                    break;
                case 25:
                    effect = new AnimatedLoc(buffer);
                    break;
                case 26:
                    effect = new SpawnLocationTask(buffer, 0, 0);
                    break;
                case 27:
                    effect = new SpawnTarget(buffer);
                    break;
                case 28:
                    effect = new CameraMoveEffect(buffer);
                    break;
                case 29:
                    effect = new TileEffectSync(buffer);
                    break;
                case 30:
                    effect = new ClientResetTask(buffer);
            }

            // Codes 3 and 21, and any code not listed, match no case, so null is returned after
            // only the type byte has been consumed.
            return effect;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aaj.v(").append(')').toString());
        }
    }

    static Annotation annotationCache;
}
