/*
 * Decodes an optional value update and, when applied, writes it through a new handle on an
 * ObjectGroup. It also holds static helpers for decoding a widget definition, queuing one of ten
 * coordinate packets, resetting player slots and sorting strings. A null entry, from the 65535
 * marker, makes apply and process do nothing. Otherwise both look up the definition by entry.index
 * and store entry.value in it through the handle.
 */
package unnamed;

public class SpriteEntry2 implements Handler {

	final SceneScript scene;

	final FieldUpdate entry;

	@Override
	public void apply(ObjectGroup group, int dummy) {
		try {
			if(null == this.entry) return;
			ValueAccessor handle = group.newHandle(-387424677);
			// The definition table comes from scene.context, so the scene given to the constructor
			// decides which table is used.
			handle.setObjectSlot(this.scene.context.lookupInt(-582858583).getDefinition(1970713351 * this.entry.index, 420240598), this.entry.value, -2118329335);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fo.v(" + ')');
		}
	}


	SpriteEntry2(SceneScript scene, ByteBuffer2 buffer) {
		try {
			this.scene = scene;
			// 65535 marks an absent entry; otherwise the id is re-read by the decoder.
			if (buffer.readUnsignedShort((byte) 45) != 65535) {
				// Rewinds the position so that readValueAt starts at the short just read.
				buffer.position -= 459153302;
				entry = scene.context.lookupInt(229180063).readValueAt(buffer, 666578638);
			} else {
				entry = null;
			}
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fo.<init>(" + ')');
		}
	}

	@Override
	public void process(ObjectGroup group) {
		if (null == this.entry) {
			return;
		}

		ValueAccessor handle = group.newHandle(883725836);
		handle.setObjectSlot(this.scene.context.lookupInt(-504978187).getDefinition(1970713351 * this.entry.index, 420240598), this.entry.value, -2067494390);
	}

	public static WidgetContext readSpriteDef(ByteBuffer2 buf, int dummy) {
		try {
			WidgetContext widget = SoundEffectEntry.readDescriptor(buf, 310475018);
			// The overlay id is read before the underlay id, both as big-endian ints following the
			// descriptor.
			int overlayId = buf.readIntBE((byte) 1);
			int underlayId = buf.readIntBE((byte) 1);

			// Only the descriptor fields and the two ids are carried into the WidgetNode.
			return new WidgetNode(widget.horizontalAlign,
					widget.verticalAlign,
					widget.offsetX * -1286258533,
					widget.offsetY * -754108461,
					widget.width * 1853847071,
					widget.height * -1341888033,
					widget.textOffsetY * 385618731,
					widget.fontId * 1547403245,
					widget.textColour * 1567080515,
					overlayId,
					underlayId);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fo.h(" + ')');
		}
	}

	static void drawSpriteByType(PacketSender sender, NpcDefinition npc, int type, int x, int y, int dummy) {
		try {
			OutgoingPacket packet;
			// Each type from 1 to 10 maps to its own packet type. Since the checks exclude each
			// other, at most one packet is queued, and any other type queues nothing. Every packet
			// carries x, y and the npc's index.
			if(type == 1) {
				packet = ActionType.createLoader(PacketType.SPRITE_A, sender.cipher, (byte) 77);
				Location.writeCoords(packet, x, y, npc.index * -420816793, 1457567317);
				sender.enqueue(packet, (short) 2140);
			}

			if(type == 2) {
				packet = ActionType.createLoader(PacketType.SPRITE_B, sender.cipher, (byte) 104);
				Location.writeCoords(packet, x, y, npc.index * -420816793, 1948100654);
				sender.enqueue(packet, (short) -4790);
			}

			if(type == 3) {
				packet = ActionType.createLoader(PacketType.SPRITE_C, sender.cipher, (byte) 91);
				Location.writeCoords(packet, x, y, npc.index * -420816793, -793898881);
				sender.enqueue(packet, (short) 14682);
			}

			if(4 == type) {
				packet = ActionType.createLoader(PacketType.SPRITE_D, sender.cipher, (byte) 106);
				Location.writeCoords(packet, x, y, npc.index * -420816793, -1864059067);
				sender.enqueue(packet, (short) 6704);
			}

			if(5 == type) {
				packet = ActionType.createLoader(PacketType.SPRITE_E, sender.cipher, (byte) 49);
				Location.writeCoords(packet, x, y, npc.index * -420816793, -465419252);
				sender.enqueue(packet, (short) -7233);
			}

			if(6 == type) {
				packet = ActionType.createLoader(PacketType.SPRITE_F, sender.cipher, (byte) 66);
				Location.writeCoords(packet, x, y, npc.index * -420816793, 1325510270);
				sender.enqueue(packet, (short) 23018);
			}

			if(type == 7) {
				packet = ActionType.createLoader(PacketType.SPRITE_G, sender.cipher, (byte) 8);
				Location.writeCoords(packet, x, y, npc.index * -420816793, 1338500352);
				sender.enqueue(packet, (short) -7811);
			}

			if(type == 8) {
				packet = ActionType.createLoader(PacketType.SPRITE_H, sender.cipher, (byte) 96);
				Location.writeCoords(packet, x, y, npc.index * -420816793, -2023659126);
				sender.enqueue(packet, (short) 10131);
			}

			if(9 == type) {
				packet = ActionType.createLoader(PacketType.SPRITE_I, sender.cipher, (byte) 63);
				Location.writeCoords(packet, x, y, npc.index * -420816793, -1487408692);
				sender.enqueue(packet, (short) 306);
			}

			if(type == 10) {
				packet = ActionType.createLoader(PacketType.SPRITE_J, sender.cipher, (byte) 116);
				Location.writeCoords(packet, x, y, npc.index * -420816793, -1362973490);
				sender.enqueue(packet, (short) -28622);
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fo.jr(" + ')');
		}
	}

	static void resetSlots(byte dummy) {
		try {
			// Clears all 2048 slots and marks none active; each plane returns to the
			// PlayerSettings.DEFAULT value.
			PlayerSync.activeCount = 0;

			for(int i = 0; i < 2048; ++i) {
				PlayerSync.primaryData[i] = null;
				PlayerSync.secondaryData[i] = null;
				PlayerSync.planes[i] = PlayerSettings.DEFAULT.value;
				PlayerSync.snapshots[i] = null;
			}

		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fo.k(" + ')');
		}
	}

	public static void sortStringsWithKeys(String[] strings, short[] aux, int dummy) {
		try {
			// Sorts the whole array, passing aux along; an empty array passes the range 0..-1.
			ModeType2.sortByKey(strings, aux, 0, strings.length - 1, -839108663);
		} catch (RuntimeException exception) {
			throw SegmentState.wrapException(exception, "fo.v(" + ')');
		}
	}
}
