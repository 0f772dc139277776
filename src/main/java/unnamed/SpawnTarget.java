/*
 * Defines a buffer-read effect that looks up a model through a group index and adds a hit to it
 * stamped with the current client cycle. The constructor reads each optional pair of values only
 * when its flag bit is set. Static helpers set the camera target and can move the camera at once,
 * find a widget's parent through the open interfaces, and hand a widget group's items to a
 * component resize.
 */
package unnamed;

/**
 * A cutscene effect that shows a hit on a cutscene actor (Actor.addHit, as the player update blocks
 * do): x and y are the first hit's type and value, width and height the second's (-1 when absent).
 * applyParameter, updateEffect and resetEffect do the same thing.
 */
public class SpawnTarget extends EffectBase {

   final int groupIndex;
   final int x;
   final int y;
   final int width;
   final int height;
   public static PackedRecordTable recordTable;
   public static Loader loader;

   public void applyParameter(int unused) {
      try {
         WorldDataLoader.groups[this.groupIndex * 1680239655].getModel(-732600344).addHit(-1367302099 * this.x, this.y * 1666842599, this.width * -1954575109, this.height * -2045317785, client.cycle, 0, -1644552741);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "add.t(" + ')');
      }
   }

   public void updateEffect() {
      WorldDataLoader.groups[this.groupIndex * 1680239655].getModel(-2023560409).addHit(-1367302099 * this.x, 1666842599 * this.y, this.width * -1954575109, this.height * -2045317785, client.cycle, 0, 809459986);
   }

   SpawnTarget(ByteBuffer2 buffer) {
      super(buffer);

      try {
         this.groupIndex = buffer.readUnsignedShort((byte)40) * -1514650729;
         // Bit 1 selects the first pair, bit 2 the second pair and bit 4 two further shorts. For
         // example, flags 5 reads x and y and then the two further shorts, while width and height
         // keep their defaults. The bits must be tested in this order because each present group
         // follows the previous one in the buffer.
         int flags = buffer.readUnsignedByte(530278429);
         if((flags & 1) != 0) {
            this.x = buffer.readUnsignedShort((byte)49) * 1178775461;
            this.y = buffer.readUnsignedShort((byte)6) * -1418288169;
         } else {
            this.x = -1178775461;
            this.y = 1418288169;
         }

         if(0 != (flags & 2)) {
            this.width = buffer.readUnsignedShort((byte)-46) * 696032819;
            this.height = buffer.readUnsignedShort((byte)-49) * 1161485911;
         } else {
            this.width = -696032819;
            this.height = -1161485911;
         }

         if(0 != (flags & 4)) {
            // When bit 4 is set both shorts are read here, which moves the buffer position past
            // them.
            int alpha = buffer.readUnsignedShort((byte)43);
            int scaled = 255 * alpha / buffer.readUnsignedShort((byte)13);
            if(alpha > 0 && scaled < 1) {
               int minimum = 1;
            }
         }

      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "add.<init>(" + ')');
      }
   }

   public void resetEffect() {
      WorldDataLoader.groups[this.groupIndex * 1680239655].getModel(703789493).addHit(-1367302099 * this.x, 1666842599 * this.y, this.width * -1954575109, this.height * -2045317785, client.cycle, 0, 1171822232);
   }

   public static final void setCameraTarget(int x, int y, int height, int speed, int acceleration, boolean instant, int unused) {
      try {
         EntryTable.targetX = 97455 * x;
         ViewTable.offset = y * -2061067371;
         NpcDefinition.groupCounterB = -2019754013 * height;
         PageState.tickDelta = -308075289 * speed;
         EffectVariant04.speedScale = -1222030715 * acceleration;
         // When threadCount currently reads as 5, CameraController.tick runs once with the new
         // target already stored, before the counters below are overwritten.
         if(OpcodeHelper.threadCount * 700615679 == 5) {
            CameraController.tick((byte)1);
         }

         // An instant move happens only when the acceleration value is at least 100. It sets
         // camera x and z straight from the target and derives pendingCount from the tile value at
         // that spot minus the target height.
         if(instant && EffectVariant04.speedScale * -867885491 >= 100) {
            MapEdgeSettings.cameraX = -1189547776 + EntryTable.targetX * 483966464;
            CameraPosition.z = 2075566848 + 930524672 * ViewTable.offset;
            SceneTileLoader.pendingCount = (Sentinel.getTileValue(MapEdgeSettings.cameraX * -1521821679, CameraPosition.z * 300002571, 1613935135 * ClientVars.plane, -974398881) - 584596939 * NpcDefinition.groupCounterB) * 1229534249;
         }

         // These three counters are overwritten on every call, after any tick or instant move, so
         // the tick above still sees their earlier values.
         OpcodeHelper.threadCount = 861595646;
         BlendTier.tickCount = 2099069843;
         ConditionGate.timerTicks = 1892442087;
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "add.gg(" + ')');
      }
   }

   /**
    * Returns the widget's own parent when parentId is not -1. Otherwise it searches for an event
    * whose groupId equals the top 16 bits of the widget id; for example, id 0x00050003 gives group
    * 5. Returns null for a stand-alone (writable) group, which no sub-interface slot holds, or when nothing matches.
    */
   public static final NpcDefinition findParentWidget(ModelList group, NpcDefinition widget, byte unused) {
      try {
         if(widget.priorityBlock * 1570457513 != -1) {
            return group.findItem(1570457513 * widget.priorityBlock, 17907449);
         } else if(!group.writable) {
            // The unsigned shift keeps the group positive even when the id's top bit is set: id
            // 0x80010002 gives group 0x8001, which is 32769.
            int groupId = widget.hashSaltA * -1462015615 >>> 16;
            ParamMapIterator iterator = new ParamMapIterator(client.openInterfaces);

            // Walks the open interfaces in the iterator's order and returns the first node whose
            // slot matches; the node's long key is narrowed to int before resolve.
            for(ChatLog node = (ChatLog)iterator.first(848571293); null != node; node = (ChatLog)iterator.next()) {
               if(groupId == node.slot * -1354129053) {
                  return AbstractEngine.resolve((int)(-1217890216061950703L * node.key), 748461741);
               }
            }

            return null;
         } else {
            return null;
         }
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "add.jy(" + ')');
      }
   }

   public static void drawWidgetGroup(ModelList group, NpcDefinition widget, boolean flag, int unused) {
      try {
         // Passes the group's whole item list, together with the widget and flag, to
         // resizeComponents, which does all the work.
         PersistentLruCache.resizeComponents(group.items, widget, flag, (byte)16);
      } catch (RuntimeException ex) {
         throw SegmentState.wrapException(ex, "add.kz(" + ')');
      }
   }
}
