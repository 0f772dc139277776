package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/** Interfaces: a component record as NpcDefinition.decodeFull reads it from a group's file. */
class InterfaceComponentTest {

	/** A component's common start in the old layout (version byte 255): type, place, size, no size modes, parent. */
	static DataOutputStream header(ByteArrayOutputStream bytes, int type, int x, int y, int width, int height, int parent)
			throws IOException {
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(255);
		out.writeByte(type);
		out.writeShort(0);
		out.writeShort(x);
		out.writeShort(y);
		out.writeShort(width);
		out.writeShort(height);
		out.write(new byte[4]);
		out.writeShort(parent);
		return out;
	}

	/** A rectangle (type 3) of 120 x 40 in the old layout (version byte 255), parent as given. */
	static byte[] rectangle(int parent) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = header(bytes, 3, 10, 20, 120, 40, parent);
		out.writeByte(1);
		// Type 3: colour, filled, transparency.
		out.writeInt(0xff0000);
		out.writeByte(1);
		out.writeByte(0);
		out.write(new byte[3]);
		out.writeByte(0);
		out.writeBytes("label\0");
		out.writeByte(0);
		out.writeBytes("Close\0");
		out.write(new byte[3]);
		out.writeBytes("Ok\0");
		// 20 empty listener lists (no version-0 list), then four empty int lists and one of {5}.
		out.write(new byte[24]);
		out.writeByte(1);
		out.writeInt(5);
		return bytes.toByteArray();
	}

	static NpcDefinition decode(byte[] data, int group, int file) {
		NpcDefinition component = new NpcDefinition();
		component.hashSaltA = -230762879 * (file + (group << 16));
		component.decodeFull(new ByteBuffer2(data), (byte) 0);
		return component;
	}

	@Test
	void aRectangleDecodesToTheEndOfItsRecord() throws IOException {
		NpcDefinition component = decode(rectangle(65535), 3, 7);
		assertEquals(3, component.definitionType * -93945175);
		assertEquals(120, component.sizeZ * -354734303);
		assertEquals(40, component.contourLevel * -1659521377);
		assertEquals(-1, component.priorityBlock * 1570457513);
		// No item shown: -1, so the draw and ActionSender ask for no item.
		assertEquals(-1, component.index * -420816793);
		assertEquals("label", component.label);
		assertEquals("Close", component.displayName);
		assertEquals("Ok", component.actionText);
		assertNull(component.paramObjectsA);
		assertArrayEquals(new int[] { 5 }, component.intArraysD);
	}

	@Test
	void aParentIdTakesItsInterfaceFromTheComponentsOwnGroup() throws IOException {
		NpcDefinition component = decode(rectangle(12), 3, 7);
		assertEquals((3 << 16) + 12, component.priorityBlock * 1570457513);
	}
}
