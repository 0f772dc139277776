package unnamed;

public class ResourceCache2 {

  final CacheTable store;
  final FileStore2 archive;

  public ScriptOps2 getDefinition(int id) {
    ScriptOps2 cached;
    synchronized (this.store) {
      cached = (ScriptOps2) this.store.lookup(id);
    }

    if (cached != null) {
      return cached;
    }

    byte[] data;
    synchronized (this.archive) {
      data = this.archive.getFileData(Build.resourceEntries.revision * -889377757, id, -140150469);
    }

    ScriptOps2 definition = new ScriptOps2();
    if (data != null) {
      definition.readFieldLoop(new ByteBuffer2(data), (byte) 107);
    }

    synchronized (this.store) {
      this.store.put(definition, id);
    }

    return definition;
  }

  public ScriptOps2 getDefinitionWithIndex(int id, int unused) {
    try {
      ScriptOps2 cached;
      synchronized (this.store) {
        cached = (ScriptOps2) this.store.lookup(id);
      }

      if (cached != null) {
        return cached;
      }

      byte[] data;
      synchronized (this.archive) {
        data = this.archive.getFileData(Build.resourceEntries.revision * -889377757, id, -2118308955);
      }

      ScriptOps2 definition = new ScriptOps2();
      if (data != null) {
        definition.readFieldLoop(new ByteBuffer2(data), (byte) 73);
      }

      synchronized (this.store) {
        this.store.put(definition, id);
      }

      return definition;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hg.v(").append(')').toString());
    }
  }

  public void clearSlot(int unused) {
    try {
      synchronized (this.store) {
        this.store.purgeTable(-626879172);
      }
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hg.t(").append(')').toString());
    }
  }

  public void clearAll() {
    synchronized (this.store) {
      this.store.purgeTable(644989468);
    }
  }

  public void evict(int id) {
    synchronized (this.store) {
      this.store.expireAged(id, (byte) 45);
    }
  }

  public ScriptOps2 fetchDefinition(int id) {
    ScriptOps2 cached;
    synchronized (this.store) {
      cached = (ScriptOps2) this.store.lookup(id);
    }

    if (cached != null) {
      return cached;
    }

    byte[] data;
    synchronized (this.archive) {
      data = this.archive.getFileData(Build.resourceEntries.revision * -889377757, id, -93219737);
    }

    ScriptOps2 definition = new ScriptOps2();
    if (data != null) {
      definition.readFieldLoop(new ByteBuffer2(data), (byte) 106);
    }

    synchronized (this.store) {
      this.store.put(definition, id);
    }

    return definition;
  }

  public void reset(int unused) {
    try {
      synchronized (this.store) {
        this.store.dropLinked((byte) 116);
      }
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hg.a(").append(')').toString());
    }
  }

  public ScriptOps2 lookupDefinition(int id) {
    ScriptOps2 cached;
    synchronized (this.store) {
      cached = (ScriptOps2) this.store.lookup(id);
    }

    if (cached != null) {
      return cached;
    }

    byte[] data;
    synchronized (this.archive) {
      data = this.archive.getFileData(Build.resourceEntries.revision * -889377757, id, -1338604293);
    }

    ScriptOps2 definition = new ScriptOps2();
    if (data != null) {
      definition.readFieldLoop(new ByteBuffer2(data), (byte) 34);
    }

    synchronized (this.store) {
      this.store.put(definition, id);
    }

    return definition;
  }

  public ScriptOps2 loadDefinition(int id) {
    ScriptOps2 cached;
    synchronized (this.store) {
      cached = (ScriptOps2) this.store.lookup(id);
    }

    if (cached != null) {
      return cached;
    }

    byte[] data;
    synchronized (this.archive) {
      data = this.archive.getFileData(Build.resourceEntries.revision * -889377757, id, -870920572);
    }

    ScriptOps2 definition = new ScriptOps2();
    if (data != null) {
      definition.readFieldLoop(new ByteBuffer2(data), (byte) 100);
    }

    synchronized (this.store) {
      this.store.put(definition, id);
    }

    return definition;
  }

  public void removeEntry(int id, byte unused) {
    try {
      synchronized (this.store) {
        this.store.expireAged(id, (byte) 23);
      }
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hg.h(").append(')').toString());
    }
  }

  public void flush() {
    synchronized (this.store) {
      this.store.purgeTable(-257619991);
    }
  }

  public void clearEntries() {
    synchronized (this.store) {
      this.store.purgeTable(-326248236);
    }
  }

  public void removeSlot(int id) {
    synchronized (this.store) {
      this.store.expireAged(id, (byte) 113);
    }
  }

  public void discard(int id) {
    synchronized (this.store) {
      this.store.expireAged(id, (byte) 106);
    }
  }

  public ResourceCache2(ClientContext clientContext, ComponentInfo componentInfo, FileStore2 archive) {
    try {
      this.store = new CacheTable(16);
      this.archive = archive;
      archive.getFileCountOf(Build.resourceEntries.revision * -889377757, -606727651);
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hg.<init>(").append(')').toString());
    }
  }

  public void resetAll() {
    synchronized (this.store) {
      this.store.dropLinked((byte) 34);
    }
  }

  static final void pushSetting(ScriptState state, int unused) {
    try {
      state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = CachePersistence.preferences.screenSize.getValue((short) 149);
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hg.apm(").append(')').toString());
    }
  }

  static final void pushCompletionPercent(ScriptState state, int unused) {
    try {
      int denominator = 0;
      int numerator = 0;

      for (int i = 0; i < client.slots.length; i++) {
        if (null != client.slots[i] && client.slots[i].isReadyChecked(2001399452)) {
          denominator += client.slots[i].getDataSize(2084799723);
          numerator += client.slots[i].getLoadedCount((byte) 0);
        }
      }

      state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = denominator == 0 ? 0 : 100 * numerator / denominator;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hg.awg(").append(')').toString());
    }
  }

  public static int encodeWindows1252(CharSequence sequence, int start, int end, byte[] dest, int destOffset, byte unused) {
    try {
      int length = end - start;

      for (int index = 0; index < length; index++) {
        char charAt = sequence.charAt(index + start);

        if (charAt > '\u0000' && charAt < '\u0080' || charAt >= '\u00a0' && charAt <= '\u00ff') {
          dest[index + destOffset] = (byte) charAt;
        } else if ('\u20ac' == charAt) {
          dest[destOffset + index] = -128;
        } else if (charAt == '\u201a') {
          dest[destOffset + index] = -126;
        } else if ('\u0192' == charAt) {
          dest[index + destOffset] = -125;
        } else if ('\u201e' == charAt) {
          dest[destOffset + index] = -124;
        } else if (charAt == '\u2026') {
          dest[destOffset + index] = -123;
        } else if (charAt == '\u2020') {
          dest[index + destOffset] = -122;
        } else if ('\u2021' == charAt) {
          dest[destOffset + index] = -121;
        } else if (charAt == '\u02c6') {
          dest[index + destOffset] = -120;
        } else if ('\u2030' == charAt) {
          dest[destOffset + index] = -119;
        } else if ('\u0160' == charAt) {
          dest[index + destOffset] = -118;
        } else if (charAt == '\u2039') {
          dest[destOffset + index] = -117;
        } else if ('\u0152' == charAt) {
          dest[index + destOffset] = -116;
        } else if (charAt == '\u017d') {
          dest[destOffset + index] = -114;
        } else if ('\u2018' == charAt) {
          dest[index + destOffset] = -111;
        } else if (charAt == '\u2019') {
          dest[destOffset + index] = -110;
        } else if ('\u201c' == charAt) {
          dest[destOffset + index] = -109;
        } else if ('\u201d' == charAt) {
          dest[index + destOffset] = -108;
        } else if (charAt == '\u2022') {
          dest[index + destOffset] = -107;
        } else if (charAt == '\u2013') {
          dest[index + destOffset] = -106;
        } else if ('\u2014' == charAt) {
          dest[index + destOffset] = -105;
        } else if ('\u02dc' == charAt) {
          dest[index + destOffset] = -104;
        } else if ('\u2122' == charAt) {
          dest[index + destOffset] = -103;
        } else if (charAt == '\u0161') {
          dest[destOffset + index] = -102;
        } else if (charAt == '\u203a') {
          dest[destOffset + index] = -101;
        } else if ('\u0153' == charAt) {
          dest[index + destOffset] = -100;
        } else if ('\u017e' == charAt) {
          dest[index + destOffset] = -98;
        } else if (charAt == '\u0178') {
          dest[destOffset + index] = -97;
        } else {
          dest[index + destOffset] = 63;
        }
      }

      return length;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hg.e(").append(')').toString());
    }
  }

  public static char decodeWindows1252Char(byte value, int unused) {
    try {
      int code = value & 255;
      if (0 == code) {
        throw new IllegalArgumentException("" + Integer.toString(code, 16));
      } else {
        if (code >= 128 && code < 160) {
          char c = Cp1252Table.highChars[code - 128];
          if (c == 0) {
            c = '?';
          }

          code = c;
        }

        return (char) code;
      }
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hg.a(").append(')').toString());
    }
  }

  public static byte[] encodeWindows1252Bytes(CharSequence sequence, int unused) {
    try {
      int length = sequence.length();
      byte[] bytes = new byte[length];

      for (int index = 0; index < length; index++) {
        char charAt = sequence.charAt(index);

        if (charAt > '\u0000' && charAt < '\u0080' || charAt >= '\u00a0' && charAt <= '\u00ff') {
          bytes[index] = (byte) charAt;
        } else if (charAt == '\u20ac') {
          bytes[index] = -128;
        } else if (charAt == '\u201a') {
          bytes[index] = -126;
        } else if ('\u0192' == charAt) {
          bytes[index] = -125;
        } else if (charAt == '\u201e') {
          bytes[index] = -124;
        } else if ('\u2026' == charAt) {
          bytes[index] = -123;
        } else if (charAt == '\u2020') {
          bytes[index] = -122;
        } else if (charAt == '\u2021') {
          bytes[index] = -121;
        } else if ('\u02c6' == charAt) {
          bytes[index] = -120;
        } else if (charAt == '\u2030') {
          bytes[index] = -119;
        } else if ('\u0160' == charAt) {
          bytes[index] = -118;
        } else if (charAt == '\u2039') {
          bytes[index] = -117;
        } else if (charAt == '\u0152') {
          bytes[index] = -116;
        } else if ('\u017d' == charAt) {
          bytes[index] = -114;
        } else if ('\u2018' == charAt) {
          bytes[index] = -111;
        } else if ('\u2019' == charAt) {
          bytes[index] = -110;
        } else if (charAt == '\u201c') {
          bytes[index] = -109;
        } else if ('\u201d' == charAt) {
          bytes[index] = -108;
        } else if (charAt == '\u2022') {
          bytes[index] = -107;
        } else if (charAt == '\u2013') {
          bytes[index] = -106;
        } else if ('\u2014' == charAt) {
          bytes[index] = -105;
        } else if (charAt == '\u02dc') {
          bytes[index] = -104;
        } else if ('\u2122' == charAt) {
          bytes[index] = -103;
        } else if (charAt == '\u0161') {
          bytes[index] = -102;
        } else if ('\u203a' == charAt) {
          bytes[index] = -101;
        } else if ('\u0153' == charAt) {
          bytes[index] = -100;
        } else if ('\u017e' == charAt) {
          bytes[index] = -98;
        } else if ('\u0178' == charAt) {
          bytes[index] = -97;
        } else {
          bytes[index] = 63;
        }
      }

      return bytes;
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hg.n(").append(')').toString());
    }
  }

  static final void dispatchStackCommand(ScriptState state, int unused) {
    try {
      int opcode = state.intStack[(state.intStackSize -= 1649055365) * 2086400589];
      BaseWidget.popStringInto(AbstractEngine.resolve(opcode, -1660181179), KeyCodec.groups[opcode >> 16], state, 1584995886);
    } catch (RuntimeException e) {
      throw SegmentState.wrapException(e, new StringBuilder().append("hg.jo(").append(')').toString());
    }
  }

}
