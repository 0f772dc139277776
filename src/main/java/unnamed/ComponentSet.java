/*
 * Decodes a typed list of records from a buffer into the components array. The buffer holds a
 * count byte, then for each entry a type-index byte followed by that entry's body. The type byte
 * selects an AssetLoader from ComponentTypeRegistry's loading-type list, and the matching decoder
 * reads the body; a type matching none of the eleven tested constants leaves a null entry. The
 * readComponents variants differ only in whether a RuntimeException is rethrown through
 * SegmentState.wrapException with a short tag. Two unrelated helpers sit alongside: one answers a
 * character lookup for the script int stack, the other records a pending NPC target in client
 * state.
 */
package unnamed;

import java.io.File;

public class ComponentSet {

    static File cacheDir;
    /**
     * Set by whichever readComponents variant ran last; its length is the count byte, so 0 to 255
     * entries, and a slot is null when its type matched no decoder.
     */
    public SpecProvider[] components;
    static ModelHandle cacheFile;
    public static GameTimer sharedStore;

    /**
     * Builds an empty set; components stays null until a read method fills it.
     */
    ComponentSet() {
        try {
            return;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aak.<init>(").append(')').toString());
        }
    }

    /**
     * Replaces components rather than appending to it. For example, the bytes 02, 00, <body>, 03,
     * <body> give two entries, decoded with types[0] and types[3]. A count of 0 gives an empty
     * array and reads nothing more. A type byte at or beyond types.length throws
     * ArrayIndexOutOfBoundsException, which is wrapped like any other RuntimeException.
     */
    void readComponents(ByteBuffer2 buffer, int unused) {
        try {
            this.components = new SpecProvider[buffer.readUnsignedByte(-169147619)];
            AssetLoader[] types = ComponentTypeRegistry.getLoadingTypes(851752029);

            for(int i = 0; i < this.components.length; ++i) {
                int typeIndex = buffer.readUnsignedByte(-711333848);
                AssetLoader type = types[typeIndex];
                // Each decoder must stop exactly at the end of its own body, because the next loop
                // pass reads the following type byte from the current buffer position.
                this.components[i] = this.readComponent(buffer, type, (byte) 103);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aak.v(").append(')').toString());
        }
    }

    /**
     * Compares type by identity against each constant in a fixed order, NPC first and QUEUE last.
     * A null type or any other value falls through to null without reading the buffer, so the rest
     * of that entry's bytes are then misread as the next type byte.
     */
    SpecProvider readComponent(ByteBuffer2 buffer, AssetLoader type, byte unused) {
        try {
            return AssetLoader.NPC == type?NpcDefinition.decodeEntry(buffer, (byte) -109):(AssetLoader.SPRITE == type?SpriteEntry2.readSpriteDef(buffer, 1783898580):(AssetLoader.NAME == type?NameSettings.create(buffer, -1637474498):(AssetLoader.RENDER == type?RenderFlags.readLayoutRecord(buffer, -2098503807):(AssetLoader.SERVER == type?ServerRequest.readSpawnInfo(buffer, -57945779):(AssetLoader.RECORD == type?RecordReader.decodeRecord(buffer, -996132587):(AssetLoader.EFFECT == type?EffectVariant11.decode(buffer, 856325963):(AssetLoader.MODEL == type?ModelLoader2.readDefinition(buffer, -725314277):(AssetLoader.MASK == type?MaskType.readPayload(buffer, -196263570):(AssetLoader.TONE == type?ToneSynth.decodePatch(buffer, 1759562968):(AssetLoader.QUEUE == type?SortedQueue.decodeRecord(buffer, 684320005):null))))))))));
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aak.t(").append(')').toString());
        }
    }

    /**
     * Same type-to-decoder mapping as readComponent, but a RuntimeException from a decoder
     * propagates unwrapped.
     */
    SpecProvider parseComponent(ByteBuffer2 buffer, AssetLoader type) {
        return AssetLoader.NPC == type?NpcDefinition.decodeEntry(buffer, (byte) -52):(AssetLoader.SPRITE == type?SpriteEntry2.readSpriteDef(buffer, 343117531):(AssetLoader.NAME == type?NameSettings.create(buffer, -1887294530):(AssetLoader.RENDER == type?RenderFlags.readLayoutRecord(buffer, -1634316516):(AssetLoader.SERVER == type?ServerRequest.readSpawnInfo(buffer, -1772120369):(AssetLoader.RECORD == type?RecordReader.decodeRecord(buffer, -500409567):(AssetLoader.EFFECT == type?EffectVariant11.decode(buffer, 856325963):(AssetLoader.MODEL == type?ModelLoader2.readDefinition(buffer, -1894167636):(AssetLoader.MASK == type?MaskType.readPayload(buffer, -1888416954):(AssetLoader.TONE == type?ToneSynth.decodePatch(buffer, 846275897):(AssetLoader.QUEUE == type?SortedQueue.decodeRecord(buffer, 684320005):null))))))))));
    }

    /**
     * Same loop as readComponents without the exception wrapping; each entry is still decoded
     * through readComponent, so decoder failures arrive already wrapped.
     */
    void readComponentsB(ByteBuffer2 buffer) {
        this.components = new SpecProvider[buffer.readUnsignedByte(1833775161)];
        AssetLoader[] types = ComponentTypeRegistry.getLoadingTypes(1462442695);

        for(int i = 0; i < this.components.length; ++i) {
            int typeIndex = buffer.readUnsignedByte(1070489381);
            AssetLoader type = types[typeIndex];
            this.components[i] = this.readComponent(buffer, type, (byte) 2);
        }

    }

    void readComponentsC(ByteBuffer2 buffer) {
        this.components = new SpecProvider[buffer.readUnsignedByte(1191716494)];
        AssetLoader[] types = ComponentTypeRegistry.getLoadingTypes(762665178);

        for(int i = 0; i < this.components.length; ++i) {
            int typeIndex = buffer.readUnsignedByte(767878443);
            AssetLoader type = types[typeIndex];
            this.components[i] = this.readComponent(buffer, type, (byte) 5);
        }

    }

    void readComponentsD(ByteBuffer2 buffer) {
        this.components = new SpecProvider[buffer.readUnsignedByte(-943822562)];
        AssetLoader[] types = ComponentTypeRegistry.getLoadingTypes(1802590943);

        for(int i = 0; i < this.components.length; ++i) {
            int typeIndex = buffer.readUnsignedByte(816773290);
            AssetLoader type = types[typeIndex];
            this.components[i] = this.readComponent(buffer, type, (byte) 16);
        }

    }

    void readComponentsE(ByteBuffer2 buffer) {
        this.components = new SpecProvider[buffer.readUnsignedByte(-111313283)];
        AssetLoader[] types = ComponentTypeRegistry.getLoadingTypes(824380640);

        for(int i = 0; i < this.components.length; ++i) {
            int typeIndex = buffer.readUnsignedByte(241867549);
            AssetLoader type = types[typeIndex];
            this.components[i] = this.readComponent(buffer, type, (byte) 74);
        }

    }

    void readComponentsF(ByteBuffer2 buffer) {
        this.components = new SpecProvider[buffer.readUnsignedByte(254245953)];
        AssetLoader[] types = ComponentTypeRegistry.getLoadingTypes(1926282621);

        for(int i = 0; i < this.components.length; ++i) {
            int typeIndex = buffer.readUnsignedByte(2119659197);
            AssetLoader type = types[typeIndex];
            this.components[i] = this.readComponent(buffer, type, (byte) 22);
        }

    }

    /**
     * Another unwrapped copy of the readComponent mapping.
     */
    SpecProvider decodeComponentAlt(ByteBuffer2 buffer, AssetLoader type) {
        return AssetLoader.NPC == type?NpcDefinition.decodeEntry(buffer, (byte) 6):(AssetLoader.SPRITE == type?SpriteEntry2.readSpriteDef(buffer, 1768354659):(AssetLoader.NAME == type?NameSettings.create(buffer, -1654046458):(AssetLoader.RENDER == type?RenderFlags.readLayoutRecord(buffer, -1565566596):(AssetLoader.SERVER == type?ServerRequest.readSpawnInfo(buffer, 1474178601):(AssetLoader.RECORD == type?RecordReader.decodeRecord(buffer, 1154674812):(AssetLoader.EFFECT == type?EffectVariant11.decode(buffer, 856325963):(AssetLoader.MODEL == type?ModelLoader2.readDefinition(buffer, 1597166204):(AssetLoader.MASK == type?MaskType.readPayload(buffer, -1775889167):(AssetLoader.TONE == type?ToneSynth.decodePatch(buffer, 2025144478):(AssetLoader.QUEUE == type?SortedQueue.decodeRecord(buffer, 684320005):null))))))))));
    }

    SpecProvider readComponentEntry(ByteBuffer2 buffer, AssetLoader type) {
        return AssetLoader.NPC == type?NpcDefinition.decodeEntry(buffer, (byte) -39):(AssetLoader.SPRITE == type?SpriteEntry2.readSpriteDef(buffer, 904111347):(AssetLoader.NAME == type?NameSettings.create(buffer, -1499870561):(AssetLoader.RENDER == type?RenderFlags.readLayoutRecord(buffer, -1732048363):(AssetLoader.SERVER == type?ServerRequest.readSpawnInfo(buffer, -523497156):(AssetLoader.RECORD == type?RecordReader.decodeRecord(buffer, -1086038431):(AssetLoader.EFFECT == type?EffectVariant11.decode(buffer, 856325963):(AssetLoader.MODEL == type?ModelLoader2.readDefinition(buffer, 1066211404):(AssetLoader.MASK == type?MaskType.readPayload(buffer, -1067555857):(AssetLoader.TONE == type?ToneSynth.decodePatch(buffer, 1789030913):(AssetLoader.QUEUE == type?SortedQueue.decodeRecord(buffer, 684320005):null))))))))));
    }

    /**
     * Reads two ints from the top of the int stack, the table id first and the character second,
     * then writes one result where the table id was.
     */
    static final void popCharLookup(ScriptState state, int unused) {
        try {
            state.intStackSize -= -996856566;
            int tableId = state.intStack[2086400589 * state.intStackSize];
            int character = state.intStack[1 + state.intStackSize * 2086400589];
            // A character of -1 is passed straight through as the result, and the widget table is
            // never consulted.
            if(-1 == character) {
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -1;
            } else
            {
                // The int is cast to char, so only its low 16 bits reach resolveChar; 65 becomes
                // 'A'. The table comes from WidgetTable.table.get(tableId).
                state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = WidgetTable.table.get(tableId, -15405580).resolveChar((char)character, (byte) -80);
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aak.afk(").append(')').toString());
        }
    }

    /**
     * Does nothing while a target is already pending, while DialogState.open is set, or when npc
     * is null or fails NpcFilter.isSelectable. An earlier pending target is therefore never
     * overwritten here.
     */
    public static final void setPendingTarget(NpcDefinition npc, int x, int y, int unused) {
        try {
            if(null == client.pendingNpc && !DialogState.open) {
                if(null != npc && NpcFilter.isSelectable(npc, 184788864)) {
                    client.pendingNpc = npc;
                    // The resolved component is stored next to the NPC, so both fields are set in
                    // the same call.
                    client.pendingTarget = ResourceDecoder.resolveComponent(npc, (byte) 48);
                    // x and y are stored multiplied by constants rather than raw, so readers of
                    // pendingX and pendingY have to undo the same scaling.
                    client.pendingX = x * 724719349;
                    client.pendingY = y * -1026029469;
                    // Setting a new target also resets SeededRandom.generation to 0 and clears
                    // pendingFlag.
                    SeededRandom.generation = 0;
                    client.pendingFlag = false;
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aak.kp(").append(')').toString());
        }
    }

}
