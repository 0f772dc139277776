/*
 * Defines eleven ActionType constants, each pairing a Build kind with an id from 0 to 10, plus
 * static helpers for scene pose setup, RGB blending, bounded array lookup and building outgoing
 * packets. The fetch methods choose between fetchValue and a direct handler evaluation based on
 * the binding's enabled flag, each path passing its own selector byte. Many methods catch any
 * RuntimeException and rethrow it through SegmentState.wrapException with a short label, so
 * callers receive the wrapped form. Numeric fields are stored multiplied by a constant and read
 * back through a second constant.
 */
package unnamed;

public class ActionType implements EnumValue {
   /**
    * Five of the constants are built from subclasses (GroupZeroType, GroupOneType, GroupTwoType,
    * GroupThreeType, GroupEightType); the rest are plain ActionType instances.
    */
   public static final ActionType GROUP_ZERO = new GroupZeroType(Build.KIND_ZERO, 0, true, true);
   public static final ActionType GROUP_ONE = new GroupOneType(Build.KIND_ONE, 1, false, true);
   public static final ActionType GROUP_TWO = new GroupTwoType(Build.KIND_TWO, 2, true, true);
   public static final ActionType GROUP_SEVEN = new ActionType(Build.KIND_SEVEN, 7, true, false);
   public static final ActionType GROUP_NINE = new ActionType(Build.KIND_NINE, 9, false, true);
   public static final ActionType GROUP_SIX = new ActionType(Build.KIND_SIX, 6, true, true);
   static int tickCount = 0;
   static final ActionType GROUP_THREE = new GroupThreeType(Build.KIND_THREE, 3, false, false);
   static final ActionType GROUP_FOUR = new ActionType(Build.KIND_FOUR, 4, false, false);
   static final ActionType GROUP_FIVE = new ActionType(Build.KIND_FIVE, 5, true, false);
   static final ActionType GROUP_EIGHT = new GroupEightType(Build.KIND_EIGHT, 8, false, false);
   static final ActionType GROUP_TEN = new ActionType(Build.KIND_TEN, 10, false, false);
   /**
    * Holds the constructor's id multiplied by a constant. Int multiplication wraps, so read the id
    * only through getId or getIdFor, never from this field directly.
    */
   final int opId;
   final Build kind;
   static ModelHandle sharedContext;

   /**
    * Evaluates the binding's handler with selector 24; the dummy argument is not read.
    */
   Object fetchValue(BaseComponent binding, int dummy) {
      try {
         return binding.handler.evaluate((byte)24);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.e(" + ')');
      }
   }

   public static ActionType[] values(byte dummy) {
      try {
         // A new array is built on every call, so callers may change it freely. The order is not
         // id order (it starts GROUP_FIVE, GROUP_FOUR, GROUP_EIGHT), so find a constant by getId,
         // not by its position.
         return new ActionType[]{GROUP_FIVE, GROUP_FOUR, GROUP_EIGHT, GROUP_ZERO, GROUP_TWO, GROUP_ONE, GROUP_TEN, GROUP_THREE, GROUP_SIX, GROUP_NINE, GROUP_SEVEN};
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.v(" + ')');
      }
   }

   ActionType(Build kind, int opId, boolean firstFlag, boolean secondFlag) {
      try {
         this.kind = kind;
         this.opId = opId * -919390549;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.<init>(" + ')');
      }
   }

   @Override
   public int getId() {
      return this.opId * -2140990461;
   }

   @Override
   public int getIdFor(int dummy) {
      try {
         return this.opId * -2140990461;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.t(" + ')');
      }
   }

   public Object resolveOrFetch(BaseComponent binding, int dummy) {
      try {
         // An enabled binding goes through fetchValue (selector 24); otherwise the handler is
         // evaluated with selector 122. fetchSafe and fetchFromSource make the same split, using
         // 71 and 76 on the disabled path.
         return binding.enabled?this.fetchValue(binding, -1315387974):binding.handler.evaluate((byte)122);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.n(" + ')');
      }
   }

   ActionType(Build kind, int opId, boolean firstFlag, boolean secondFlag, GroupZeroType marker) {
      // The GroupZeroType argument only picks this overload and is not read.
      this(kind, opId, firstFlag, secondFlag);
   }

   public Build getGroup() {
      return this.kind;
   }

   public Object fetchSafe(BaseComponent binding) {
      return binding.enabled?this.fetchValue(binding, -784200910):binding.handler.evaluate((byte)71);
   }

   public Build getKindFor(byte dummy) {
      try {
         return this.kind;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.a(" + ')');
      }
   }

   public Object fetchFromSource(BaseComponent binding) {
      return binding.enabled?this.fetchValue(binding, -1186838500):binding.handler.evaluate((byte)76);
   }

   Object fetchDefault(BaseComponent binding) {
      return binding.handler.evaluate((byte)12);
   }

   Object fetchRaw(BaseComponent binding) {
      return binding.handler.evaluate((byte)109);
   }

   public Build getKind() {
      return this.kind;
   }

   static void setCurrentScene(ModelTransform2 frame, Matrix4 pose, int offsetX, int offsetY, int dummy) {
      try {
         // The first call copies the pose into a new Matrix4; later calls copy into that same
         // instance, so code holding ClientState2.currentPose keeps seeing the latest pose.
         if(ClientState2.currentPose == null) {
            ClientState2.currentPose = Matrix4.copyOf(pose);
         } else {
            ClientState2.currentPose.copyFrom(pose);
         }

         ClientState2.sceneFrame.set(frame);
         ClientState2.sceneOffsetX = offsetX * 174805773;
         ClientState2.sceneOffsetY = offsetY * -826899607;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.ax(" + ')');
      }
   }

   static void sendClientMessage(int dummy) {
      try {
         // Opens the store named "2" under the context's cache name, then hands it to the shared
         // render state to apply.
         StoreFile file = SoundEffectEntry.openPreferences("2", client.context.cacheName, false, 1961854892);
         StoreFile.renderState.applyPayloadChecked(file, -1782625452);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.p(" + ')');
      }
   }

   static final void invokeTextClip(ScriptState state, byte dummy) {
      try {
         // Lowers intStackSize, then reads the int at the new top and the one after it, passing
         // them in that order.
         state.intStackSize -= -996856566;
         TrackedUpdater.cache.playIdDefault(state.intStack[state.intStackSize * 2086400589], state.intStack[state.intStackSize * 2086400589 + 1], (short)-972);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.tc(" + ')');
      }
   }

   // Mixes two RGB colours; alpha (0-255) is the weight of the second colour.
   public static int alphaBlend(int color, int other, int alpha, int dummy) {
      try {
         int inverse = 255 - alpha;
         // Red and blue are masked together and green on its own, so each channel's product cannot
         // carry into its neighbour; the shift by 8 divides by 256. Example: color 0xFF0000, other
         // 0x0000FF, alpha 128 gives inverse 127, red 255*127>>8 = 126, blue 255*128>>8 = 127,
         // result 0x7E007F.
         return ((inverse * (color & 16711935) & -16711936 | inverse * (color & '\uff00') & 16711680) >>> 8)
               + ((alpha * (other & 16711935) & -16711936 | alpha * (other & '\uff00') & 16711680) >>> 8);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.b(" + ')');
      }
   }

   public static int getArrayValue(int id, int index, boolean flag, int dummy) {
      try {
         IntArrayCache mapping = UpdateRecord.getMapping(id, flag, 382051584);
         // Returns 0 both when no mapping exists for id and when index is outside the array, so a
         // stored 0 looks the same as a miss.
         if(null == mapping) {
            return 0;
         } else {
            return index >= 0 && index < mapping.values.length?mapping.values[index]:0;
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.t(" + ')');
      }
   }

   public static OutgoingPacket createLoader(PacketType type, SeededRandom random, byte dummy) {
      try {
         // Takes a packet from Refresher and resets its type, buffer and writeOffset, so a reused
         // packet starts empty.
         OutgoingPacket packet = Refresher.acquire(-1873205482);
         packet.type = type;
         packet.expectedSize = type.payloadSize * 1432230751;
         // Buffer capacity follows expectedSize as read back through the multiplier: -1 gives 260
         // bytes, -2 gives 10000, up to 18 gives 20, up to 98 gives 100, and anything larger gives
         // 260.
         if(-1 == packet.expectedSize * 1214594875) {
            packet.buffer = new PacketBuffer(260);
         } else if(packet.expectedSize * 1214594875 == -2) {
            packet.buffer = new PacketBuffer(10000);
         } else if(packet.expectedSize * 1214594875 <= 18) {
            packet.buffer = new PacketBuffer(20);
         } else if(1214594875 * packet.expectedSize <= 98) {
            packet.buffer = new PacketBuffer(100);
         } else {
            packet.buffer = new PacketBuffer(260);
         }

         // The cipher is attached before any bytes are written, so every byte written afterwards
         // goes through it.
         packet.buffer.setCipher(random, -1268528772);
         packet.buffer.ensureCapacity(1208571899 * packet.type.defaultSize, 1910923148);
         packet.writeOffset = 0;
         return packet;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ob.t(" + ')');
      }
   }
}
