/*
 * Defines the task states IDLE, LOADING and LOADED, which are compared by reference, along with
 * static script operations that act on camera, client and packet state. The constructor keeps no
 * field, so states are told apart only by identity, as the == checks in LoadingTask do.
 */
package unnamed;

public class TaskState {

   static final TaskState IDLE = new TaskState(0);
   static final TaskState LOADING;
   public static final TaskState LOADED;


   TaskState(int value) {
      try {
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("uv.<init>(").append(')').toString());
      }
   }

   /**
    * Pops a packed tile, with x in bits 14-27 and y in bits 0-13. Each coordinate is made
    * scene-local by subtracting the base tile, then clamped to 0 below and to the scene size
    * itself at or above it. Shifting left 9 and adding 256 gives the middle of a 512-unit tile.
    * Example: x 3200 with base 3136 gives local 64, and 64 << 9 | 256 = 33024.
    */
   static final void centerCameraOnTile(ScriptState script, int dummy) {
      try {
         int packed = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
         int tileX = packed >> 14 & 16383;
         int tileY = packed & 16383;
         Tile base = client.scene.getBaseTile(-1854761662);
         int localX = tileX - -223336775 * base.x;
         if(localX < 0) {
            localX = 0;
         } else if(localX >= client.scene.getSizeX((byte)-34)) {
            localX = client.scene.getSizeX((byte)23);
         }

         int localY = tileY - base.y * 2078507111;
         if(localY < 0) {
            localY = 0;
         } else if(localY >= client.scene.getHeight((byte)0)) {
            localY = client.scene.getHeight((byte)0);
         }

         client.cameraX = -1674798853 * (localX << 9 | 256);
         client.cameraY = -562450415 * (localY << 9 | 256);
         OpcodeHelper.threadCount = 1723191292;
         BlendTier.tickCount = 2099069843;
         ConditionGate.timerTicks = 1892442087;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("uv.akx(").append(')').toString());
      }
   }

   static final void drawScene(ScriptState script, int dummy) throws ScriptException {
      try {
         script.intStackSize -= -996856566;
         int value = script.intStack[script.intStackSize * 2086400589];
         // One popped value feeds all three components. The vector is stored in the camera state
         // before the scratch vector goes back to the pool.
         ColorVector color = ColorVector.create(value, value, value);
         CameraController.cameraState.setEyePosition(color, (byte)-61);
         color.release();
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("uv.akr(").append(')').toString());
      }
   }

   static final void pushScriptFlag(ScriptState script, int dummy) {
      try {
         script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = client.scriptFlag?1:0;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("uv.aqf(").append(')').toString());
      }
   }

   static final void pushOutputValue(ScriptState script, int dummy) {
      try {
         script.intStack[(script.intStackSize += 1649055365) * 2086400589 - 1] = client.cursorId * -1476071113;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("uv.wv(").append(')').toString());
      }
   }

   static final void pushItemName(ScriptState script, byte dummy) {
      try {
         int index = script.intStack[(script.intStackSize -= 1649055365) * 2086400589];
         // Pushes exactly one string either way, so the stack stays balanced. It pushes the
         // entry's version when entryListState is nonzero and the index is below ignoreCount, and
         // an empty string otherwise.
         if(-131171419 * client.entryListState != 0 && index < -468441927 * client.ignoreCount) {
            script.stringStack[(script.objectStackSize += 727162719) * -237077345 - 1] = client.ignores[index].version;
         } else {
            script.stringStack[(script.objectStackSize += 727162719) * -237077345 - 1] = "";
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("uv.yz(").append(')').toString());
      }
   }

   /**
    * Takes nothing from the script stacks. refreshPending is cleared only if every earlier call
    * returns.
    */
   static final void resetInterfaceState(ScriptState script, short dummy) {
      try {
         LoadingScreen.loadSettings(1971729680);
         ObjectLinkSync.flushSynced(-291611531);
         client.scene.resetInteraction(-1401576989);
         ClientSync.saveWorldData();
         client.refreshPending = false;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("uv.atx(").append(')').toString());
      }
   }

   /**
    * Sends one OPTION_STATE packet for an in-range option; a missing cache or an out-of-range
    * index sends nothing. The leading size byte is 3 plus the label's encoded length, covering the
    * 2-byte index and 1-byte flag written before the label. Example: an encoded length of 6 gives
    * 9.
    */
   public static final void sendUpdateRequest(int index, boolean enabled, int dummy) {
      try {
         if(null == LocType.sharedCache) {
            return;
         }

         if(index >= 0 && index < LocType.sharedCache.count * -1365556533) {
            ClientOptions option = LocType.sharedCache.entries[index];
            PacketSender sender = ClientSelector.getActiveConnection(-2146769283);
            OutgoingPacket packet = ActionType.createLoader(PacketType.OPTION_STATE, sender.cipher, (byte)61);
            packet.buffer.writeByte(3 + StringCodec.encodedLength(option.label, -1556994127), (byte)-66);
            packet.buffer.writeShort(index, -1650703167);
            packet.buffer.writeByte(enabled?1:0, (byte)-123);
            packet.buffer.writeString(option.label, 341560924);
            sender.enqueue(packet, (short)10901);
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, new StringBuilder().append("uv.lm(").append(')').toString());
      }
   }

   static {
      // IDLE is built in its field initializer and the other two here, so all three exist once
      // class initialization completes.
      LOADING = new TaskState(1);
      LOADED = new TaskState(2);
   }
}
