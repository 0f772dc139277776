/*
 * Loads palette definitions from the archive group named by Build.PALETTE and caches them by file
 * id in a CacheTable created with 64. Each of the four lookup methods checks the cache under the
 * cache lock. On a miss it reads the file bytes under the archive lock, decodes them into a new
 * PaletteData, and stores the result under the cache lock again. Because the two locks are never
 * held together, two threads missing the same id can both load it, and the later put replaces the
 * earlier one. The static helpers act on a ScriptState's stacks, and one of them also sends a
 * packet.
 */
package unnamed;

public class ConfigLoader implements DefinitionSource {

    /**
     * Shared by every lookup and by the clear, apply and setCacheSize methods; each access
     * synchronizes on this object.
     */
    final CacheTable cache;
    /**
     * Reads are synchronized on the archive itself, so palette loads through this loader never
     * overlap.
     */
    final FileStore2 archive;

    public ConfigLoader(ClientContext context, ComponentInfo language, FileStore2 archive) {
        try {
            this.cache = new CacheTable(64);
            this.archive = archive;
            this.archive.getFileCountOf(Build.PALETTE.revision * -889377757, -606727651);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aai.<init>(").append(')').toString());
        }
    }

    /**
     * Identical to getDefinition and getDefinitionOrLoad; only loadDefinition wraps
     * RuntimeExceptions.
     */
    public PaletteData fetchDefinition(int fileId) {
        PaletteData result;
        synchronized(this.cache) {
            result = (PaletteData)this.cache.lookup(fileId);
        }

        if(null != result) {
            return result;
        } else {
            byte[] fileData = null;
            synchronized(this.archive) {
                fileData = this.archive.getFileData(Build.PALETTE.revision * -889377757, fileId, -105264158);
            }

            result = new PaletteData();
            // Missing file data still yields an empty PaletteData, which is cached, so that id is
            // not looked up in the archive again until the cache drops it.
            if(null != fileData) {
                result.readAll(new ByteBuffer2(fileData), (byte) 95);
            }

            synchronized(this.cache) {
                // The return sits inside the lock, so the value handed back is the one this call
                // stored.
                this.cache.put(result, fileId);
                return result;
            }
        }
    }

    public PaletteData getDefinition(int fileId) {
        PaletteData result;
        synchronized(this.cache) {
            result = (PaletteData)this.cache.lookup(fileId);
        }
        if(result != null) {
            return result;
        } else {
            byte[] fileData = null;
            synchronized(this.archive) {
                fileData = this.archive.getFileData(Build.PALETTE.revision * -889377757, fileId, -716316503);
            }
            result = new PaletteData();
            if(fileData != null) {
                result.readAll(new ByteBuffer2(fileData), (byte) 34);
            }
            synchronized(this.cache) {
                this.cache.put(result, fileId);
                return result;
            }
        }
    }

    @Override
    public PaletteData getDefinitionOrLoad(int fileId) {
        PaletteData result;
        synchronized(this.cache) {
            result = (PaletteData)this.cache.lookup(fileId);
        }
        if(result != null) {
            return result;
        } else {
            byte[] fileData = null;
            synchronized(this.archive) {
                fileData = this.archive.getFileData(Build.PALETTE.revision * -889377757, fileId, -1431684388);
            }
            result = new PaletteData();
            if(fileData != null) {
                result.readAll(new ByteBuffer2(fileData), (byte) 58);
            }
            synchronized(this.cache) {
                this.cache.put(result, fileId);
                return result;
            }
        }
    }

    /**
     * Same miss-then-load path as fetchDefinition, but any RuntimeException, including one from
     * PaletteData.readAll on malformed bytes, is rethrown through SegmentState.wrapException.
     */
    @Override
    public PaletteData loadDefinition(int fileId, int unused) {
        try {
            PaletteData result;
            synchronized(this.cache) {
                result = (PaletteData)this.cache.lookup(fileId);
            }
            if(result != null) {
                return result;
            } else {
                byte[] fileData = null;
                synchronized(this.archive) {
                    fileData = this.archive.getFileData(Build.PALETTE.revision * -889377757, fileId, -245486481);
                }
                result = new PaletteData();
                if(fileData != null) {
                    result.readAll(new ByteBuffer2(fileData), (byte) 14);
                }
                synchronized(this.cache) {
                    this.cache.put(result, fileId);
                    return result;
                }
            }
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aai.v(").append(')').toString());
        }
    }

    /** Drops every cached palette (the cache-clear list of GlBufferCallbacks.resetSubsystems). */
    public void clearCache(byte guard) {
        synchronized(this.cache) {
            this.cache.purgeTable(0);
        }
    }

    /** Drops the palettes the cache no longer holds strongly (ImageSprite.clearSession). */
    public void apply(int guard) {
        synchronized(this.cache) {
            this.cache.dropLinked((byte) 0);
        }
    }

    /** Expires the palettes older than age (ToneSynth.initSlots). */
    public void setCacheSize(int age, int guard) {
        synchronized(this.cache) {
            this.cache.expireAged(age, (byte) 0);
        }
    }

    /**
     * Pops four ints: x, y, z and a value in thousandths, so 250 gives 0.25; they become the camera's
     * eye vector and value for mode TWO (CameraController2.setZoomEye).
     */
    static final void setColorFromStack(ScriptState state, int unused) throws ScriptException {
        try {
            state.intStackSize -= -1993713132;
            // The first three ints are converted to float unscaled; only the fourth is divided by
            // 1000.
            float red = (float)state.intStack[2086400589 * state.intStackSize];
            float green = (float)state.intStack[1 + state.intStackSize * 2086400589];
            float blue = (float)state.intStack[2 + 2086400589 * state.intStackSize];
            float amount = (float) state.intStack[state.intStackSize * 2086400589 + 3] / 1000.0F;
            CameraController.cameraState.setZoomEye(ColorVector.create(red, green, blue), amount, -1850831580);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aai.alh(").append(')').toString());
        }
    }

    /**
     * Discards from the top of the int stack without reading anything; this is the same adjustment
     * popCharLookup in ComponentSet makes before its reads.
     */
    static final void popStack(ScriptState state, short unused) {
        try {
            state.intStackSize -= -996856566;
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aai.aih(").append(')').toString());
        }
    }

    /**
     * Pops one string from the object stack and sends it as a SCRIPT_STRING packet built with the
     * connection's cipher.
     */
    static final void sendString(ScriptState state, int unused) {
        try {
            String text = (String)state.stringStack[(state.objectStackSize -= 727162719) * -237077345];
            OutgoingPacket packet = ActionType.createLoader(PacketType.SCRIPT_STRING, client.connection.cipher, (byte) 121);
            // The leading byte is the string length plus one, so "abc" is sent with 4. A null
            // stack entry fails at text.length(), and that failure is wrapped.
            packet.buffer.writeByte(text.length() + 1, (byte) -21);
            packet.buffer.writeString(text, 341560924);
            // The packet is only queued on client.connection here, not written directly.
            client.connection.enqueue(packet, (short) -8478);
        } catch (RuntimeException e) {
            throw SegmentState.wrapException(e, new StringBuilder().append("aai.to(").append(')').toString());
        }
    }
}
