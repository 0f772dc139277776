/*
 * Builds a definition by loading one file from a FileStore2 and decoding it as an opcode stream
 * into a slot-kind list, rotation, speed, offsets and colors. The class also holds static script
 * handlers that push, pop and read values on a ScriptState's int and string stacks. It also has a
 * recursive pass that fires load or secondary listener events over a widget tree. The handlers
 * share only ScriptState and the global tables they call into. Each method wraps any
 * RuntimeException through SegmentState.wrapException with a short tag.
 */
package unnamed;

public class LocDefinition {
   public int rotation;
   public static final int STATE_VISIBLE = 1;
   static final int STATE_HIDDEN = 2;
   public int[] offsets;
   public int speed;
   public int[] slotKinds;
   public static final int ZERO = 0;
   public int[] colors;

   /**
    * Reads opcode bytes until a 0 byte. Opcode 1 is a count followed by that many slot kinds, 3
    * and 4 are single bytes, and 5 and 6 are a count followed by that many bytes. Any other opcode
    * reads no payload, so the next byte is read as an opcode. A later repeat of an opcode replaces
    * the earlier array or value.
    */
   void decode(ByteBuffer2 buffer, int guard) {
      try {
         while(true) {
            int opcode = buffer.readUnsignedByte(385203980);
            if(ZERO == opcode) {
               return;
            }

            if(opcode == 1) {
               this.slotKinds = new int[buffer.readUnsignedByte(6816832)];

               for(int i = 0; i < this.slotKinds.length; ++i) {
                  this.slotKinds[i] = buffer.readUnsignedByte(1211643413);
                  if(ZERO == this.slotKinds[i]) {
                     ;
                  }

                  if(2 == this.slotKinds[i]) {
                     ;
                  }
               }
            } else if(opcode == 3) {
               // Stores the byte after scaling it by this constant. The constructor's default and
               // decodeFields use the same multiplier, so writes must use it as well.
               this.rotation = buffer.readUnsignedByte(-89417468) * -191526519;
            } else if(opcode == 4) {
               this.speed = buffer.readUnsignedByte(-204489116) * 531461329;
            } else if(opcode == 5) {
               // The count is one unsigned byte, so each array holds 0 to 255 entries.
               this.offsets = new int[buffer.readUnsignedByte(1577083094)];

               for(int i = 0; i < this.offsets.length; ++i) {
                  this.offsets[i] = buffer.readUnsignedByte(752557723);
               }
            } else if(opcode == 6) {
               this.colors = new int[buffer.readUnsignedByte(-244441499)];

               for(int i = 0; i < this.colors.length; ++i) {
                  this.colors[i] = buffer.readUnsignedByte(1446644826);
               }
            }
         }
      } catch (RuntimeException e) {
         // Only the tag text changes here; the original exception passes into wrapException.
         throw SegmentState.wrapException(e, "ug.v(" + ')');
      }
   }

   /**
    * The defaults must be set before decode, because decode only overwrites the fields whose
    * opcodes appear in the file. The file id comes from PacketType2.ADD.id after scaling.
    */
   public LocDefinition(FileStore2 store) {
      try {
         this.rotation = 191526519;
         this.speed = -531461329;
         byte[] data = store.getFile(PacketType2.ADD.id * 1489786023, -237077345);
         this.decode(new ByteBuffer2(data), -1287168529);
         // A file with no opcode 1 leaves slotKinds null and makes construction fail, so every
         // built definition has a slot-kind array, which may be empty.
         if(this.slotKinds == null) {
            throw new RuntimeException("");
         }
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ug.<init>(" + ')');
      }
   }

   /**
    * Parses the same opcode layout as decode but does not wrap exceptions, so a RuntimeException
    * reaches the caller as it is.
    */
   void decodeFields(ByteBuffer2 buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte(265594314);
         if(0 == opcode) {
            return;
         }

         if(opcode == 1) {
            this.slotKinds = new int[buffer.readUnsignedByte(1115257686)];

            for(int i = 0; i < this.slotKinds.length; ++i) {
               this.slotKinds[i] = buffer.readUnsignedByte(-521213418);
               if(ZERO == this.slotKinds[i]) {
                  ;
               }

               if(2 == this.slotKinds[i]) {
                  ;
               }
            }
         } else if(opcode == 3) {
            this.rotation = buffer.readUnsignedByte(177982819) * -191526519;
         } else if(opcode == 4) {
            this.speed = buffer.readUnsignedByte(-1991289884) * 531461329;
         } else if(opcode == 5) {
            this.offsets = new int[buffer.readUnsignedByte(1308226437)];

            for(int i = 0; i < this.offsets.length; ++i) {
               this.offsets[i] = buffer.readUnsignedByte(-822021913);
            }
         } else if(opcode == 6) {
            this.colors = new int[buffer.readUnsignedByte(440111106)];

            for(int i = 0; i < this.colors.length; ++i) {
               this.colors[i] = buffer.readUnsignedByte(-173929348);
            }
         }
      }
   }

   /**
    * Builds a new array on each call with the fourteen constants TYPE_0 to TYPE_13 in that order.
    * A caller can change the array it gets without touching any other caller's copy.
    */
   static SlotType2[] getTypes(int guard) {
      try {
         return new SlotType2[]{SlotType2.TYPE_0, SlotType2.TYPE_1, SlotType2.TYPE_2, SlotType2.TYPE_3, SlotType2.TYPE_4, SlotType2.TYPE_5, SlotType2.TYPE_6, SlotType2.TYPE_7, SlotType2.TYPE_8, SlotType2.TYPE_9, SlotType2.TYPE_10, SlotType2.TYPE_11, SlotType2.TYPE_12, SlotType2.TYPE_13};
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ug.v(" + ')');
      }
   }

   /**
    * Takes the widget from the secondary frame when useSecondary is set and from the primary frame
    * otherwise. It then pushes that widget's scaled morphStepA onto intStack, growing intStackSize
    * first and writing at the new top.
    */
   static final void pushInt(ScriptState state, int guard) {
      try {
         NpcDefinition widget = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).location;
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = -404555105 * widget.morphStepA;
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ug.px(" + ')');
      }
   }

   static final void popValue(ScriptState state, byte guard) {
      try {
         // Pops one int, resolves it to a widget through AbstractEngine.resolve, and passes that
         // widget with the state to storeArrayElement.
         AbstractValueTable.storeArrayElement(AbstractEngine.resolve(state.intStack[(state.intStackSize -= 1649055365) * 2086400589], -600375180), state, -1285399774);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ug.qz(" + ')');
      }
   }

   static final void openInterface(ScriptState state, byte guard) {
      try {
         // Shrinks the stack by two entries and reads the two slots starting at the new size. The
         // deeper value is parentId and the one above it is groupId.
         state.intStackSize -= -996856566;
         int parentId = state.intStack[2086400589 * state.intStackSize];
         int groupId = state.intStack[2086400589 * state.intStackSize + 1];
         // Attaches a new ChatLog for groupId, with type 3, under parentId.
         SubInterfaces.attach(parentId, new ChatLog(groupId, 3), null, true, -1798998177);
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ug.tq(" + ')');
      }
   }

   static final void pushArrayElement(ScriptState state, byte guard) {
      try {
         state.intStackSize -= -996856566;
         int id = state.intStack[2086400589 * state.intStackSize];
         int index = state.intStack[2086400589 * state.intStackSize + 1];
         // Pops an id and an index and pushes the table entry's values[index]. An index outside
         // that array throws, and the exception is wrapped like any other.
         state.intStack[(state.intStackSize += 1649055365) * 2086400589 - 1] = WidgetTable.table.get(id, -15405580).values[index];
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ug.afu(" + ')');
      }
   }

   /**
    * Walks the array in order and skips null slots. For each type-0 widget it first recurses into
    * childDefinitions and then refreshes any open interface keyed by its hashSaltA with the same
    * mode. So children are handled before their parent's interface refresh and before the parent's
    * own event.
    */
   static final void fireWidgetEvents(NpcDefinition[] widgets, int mode, byte guard) {
      try {
         for(int i = 0; i < widgets.length; ++i) {
            NpcDefinition widget = widgets[i];
            if(null != widget) {
               if(0 == widget.definitionType * -93945175) {
                  if(null != widget.childDefinitions) {
                     fireWidgetEvents(widget.childDefinitions, mode, (byte)106);
                  }

                  ChatLog info = (ChatLog)client.openInterfaces.findNode(widget.hashSaltA * -1462015615);
                  if(null != info) {
                     LoaderState.refreshWidget(info.slot * -1354129053, mode, -723359414);
                  }
               }

               // Mode 0 queues the load listener and mode 1 queues the secondary listener. Any
               // other mode only does the recursion and refresh.
               if(mode == 0 && null != widget.loadListener) {
                  WidgetEvent event = new WidgetEvent();
                  event.source = widget;
                  event.args = widget.loadListener;
                  HostPinger.flushPacket(event, (short)-16398);
               }

               if(1 == mode && null != widget.secondaryListener) {
                  // A negative child index skips the attachment check, so such a widget always
                  // fires its secondary listener.
                  if(widget.childIndex * 1853260671 >= 0) {
                     NpcDefinition parent = AbstractEngine.resolve(-1462015615 * widget.hashSaltA, -2007335643);
                     // skip widgets no longer attached at their slot in the parent
                     if(null == parent || null == parent.children || 1853260671 * widget.childIndex >= parent.children.length || widget != parent.children[widget.childIndex * 1853260671]) {
                        continue;
                     }
                  }

                  WidgetEvent event = new WidgetEvent();
                  event.source = widget;
                  event.args = widget.secondaryListener;
                  HostPinger.flushPacket(event, (short)3730);
               }
            }
         }

      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ug.kh(" + ')');
      }
   }

   static final void pushStringResult(ScriptState state, byte guard) {
      try {
         // Pushes onto the string stack but grows objectStackSize, so the string stack uses that
         // counter as its size.
         state.stringStack[(state.objectStackSize += 727162719) * -237077345 - 1] = CacheFetchTask.getCacheDir((byte)1).toString();
      } catch (RuntimeException e) {
         throw SegmentState.wrapException(e, "ug.ajn(" + ')');
      }
   }
}
