/*
 * Decodes effect records from a ByteBuffer2 into concrete EffectBase subtypes and defines the
 * hooks those subtypes share. Each decode method reads an unsigned byte, resolves it through
 * ItemTypeRegistry.findById to a SlotType, and switches on that type's scaled code to pick a
 * constructor. The base constructor then reads an unsigned short into effectType. The default
 * hooks either do nothing or return true, while updateEffect, applyParameter and resetEffect must
 * come from subclasses. Static helpers sit alongside: a four-way coordinate selector, a client
 * field reset, and a long-compare branch for the script interpreter.
 */
package unnamed;

public abstract class EffectBase {
   /**
    * Holds the stream's unsigned short multiplied by a fixed constant, so the stored int is not
    * the raw 0..65535 value.
    */
   public final int effectType;
   public static ComponentInfo sharedCache;

   /**
    * Abstract, like applyParameter and resetEffect: every concrete type returned by the decoders
    * must implement all three.
    */
   public abstract void updateEffect();

   public abstract void applyParameter(int value);

   /**
    * Default no-op hook that ignores its argument; a subclass gives it meaning by overriding.
    */
   void onHit(int unused) {
   }

   /**
    * Returns true for any byte; filtering needs an override.
    */
   boolean isEnabled(byte unused) {
      return true;
   }

   /**
    * By default removal is always allowed.
    */
   boolean canRemove() {
      return true;
   }

   void onRelease() {
   }

   // Reads a type code and builds the matching effect; unknown codes give null.
   static EffectBase decodeEffect(ByteBuffer2 buffer) {
      // The type byte is consumed before the chosen constructor runs, so each constructor starts
      // reading at the byte right after it.
      SlotType slotType = ItemTypeRegistry.findById(buffer.readUnsignedByte(727937207), 1082371626);
      EffectBase effect = null;
      // The switch tests slotType.code multiplied by a fixed constant, not the raw field. Codes 3
      // and 21 have no case, so they fall through with effect still null.
      switch(1621151857 * slotType.code) {
      case 1:
         effect = new SpawnEffect(buffer);
         break;
      case 2:
         // Codes 2 and 10 both build ObjectLinkSync and differ only in its boolean flag: false
         // here, true for 10.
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
         // SpawnLocationTask serves four codes through its two int flags: 17 gives (1,0), 19 gives
         // (1,1), 22 gives (0,1) and 26 gives (0,0).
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

      return effect;
   }

   /**
    * Defaults to visible; like the other boolean hooks, it returns true unless overridden.
    */
   boolean isVisible() {
      return true;
   }

   public abstract void resetEffect();

   /**
    * Same table as decodeEffect, case for case; only the constants passed to readUnsignedByte and
    * findById differ. A change to one table must be mirrored in the other two.
    */
   static EffectBase decodeEffectAlt(ByteBuffer2 buffer) {
      SlotType slotType = ItemTypeRegistry.findById(buffer.readUnsignedByte(-75222919), 1960213254);
      EffectBase effect = null;
      switch(1621151857 * slotType.code) {
      case 1:
         effect = new SpawnEffect(buffer);
         break;
      case 2:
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

      return effect;
   }

   /**
    * Third copy of the same dispatch; keep its cases in step with decodeEffect and
    * decodeEffectAlt.
    */
   static EffectBase decodeEffectLegacy(ByteBuffer2 buffer) {
      SlotType slotType = ItemTypeRegistry.findById(buffer.readUnsignedByte(-1388924691), 1853881459);
      EffectBase effect = null;
      switch(1621151857 * slotType.code) {
      case 1:
         effect = new SpawnEffect(buffer);
         break;
      case 2:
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

      return effect;
   }

   /**
    * This is the only constructor, so every subclass constructor must call it, and the unsigned
    * short is read before any field in a subclass constructor body.
    */
   EffectBase(ByteBuffer2 buffer) {
      try {
         this.effectType = buffer.readUnsignedShort((byte) -10) * -404385219;
      } catch (RuntimeException ex) {
         // A runtime failure while reading is rethrown through SegmentState.wrapException, with a
         // label naming this constructor.
         throw SegmentState.wrapException(ex, "eo.<init>(" + ')');
      }
   }

   /**
    * Picks or mirrors one of two values using only the low two bits of mode; higher bits are
    * ignored.
    */
   public static int selectByMode(int first, int second, int mode, int unused) {
      try {
         // Example: mode 6 gives 6 & 3 = 2, so the result is 4095 - second. A negative mode such
         // as -1 gives 3 and returns first unchanged.
         int rotation = mode & 3;
         if(rotation == 0) {
            return second;
         } else if(rotation == 1) {
            // Mirroring as 4095 - v keeps a value in 0..4095 inside that range: 0 maps to 4095 and
            // 4095 maps to 0.
            return 4095 - first;
         } else if(rotation == 2) {
            return 4095 - second;
         } else {
            return first;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "eo.a(" + ')');
      }
   }

   /**
    * The world file's sequence is reset (no id; state 4, stopped by the next game tick) and its
    * data dropped before WorldDataLoader.reset runs.
    */
   static final void resetClientFields(int unused) {
      try {
         client.rootInterfaceId = 1875118729;
         client.gameMode = -195907284;
         ClientCache.defaultAppearance = null;
         // The two fields are assigned and the cached appearance cleared before
         // WorldDataLoader.reset is called, so anything reset reads from them already holds the
         // new values.
         WorldDataLoader.reset();
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "eo.fp(" + ')');
      }
   }

   static final void branchIfLessEqual(ScriptState state, int unused) {
      try {
         // Moves the long stack pointer down by a fixed scaled step. The slot at the new pointer
         // is then compared with the slot just above it.
         state.longSp -= -1283371138;
         if(state.longStack[-405321665 * state.longSp] <= state.longStack[1 + -405321665 * state.longSp]) {
            // When the lower slot is less than or equal to the upper one, the program counter
            // jumps by this instruction's scaled int operand; otherwise execution falls through.
            // Example: values 3 and 7 branch, 7 and 7 branch, 7 and 3 do not.
            state.programCounter += state.intOperands[2015319449 * state.programCounter] * -926470487;
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "eo.bc(" + ')');
      }
   }
}
