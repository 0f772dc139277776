package unnamed;

import java.util.ArrayList;

/**
 * Changes to a held ClanChannel (CLAN_CHANNEL_DELTA), applied in order. Format: a list of
 * entries ended by a 0 byte; 1 adds a member (string name, rank byte, unsigned short world),
 * 2 removes the member at a smart index, 3 sets the rank byte and world of the member at a smart
 * index, 4 renames the channel (string).
 */
public class ClanChannelDelta {
	final ArrayList<Object[]> changes = new ArrayList<>();

	ClanChannelDelta(ByteBuffer2 buffer) {
		while (true) {
			int kind = buffer.readUnsignedByte(0);
			if (kind == 0) {
				return;
			}
			if (kind == 1) {
				this.changes.add(new Object[] {kind, buffer.readString(0), buffer.readByte(0), buffer.readUnsignedShort((byte) 0)});
			} else if (kind == 2) {
				this.changes.add(new Object[] {kind, buffer.readSmartOffset2(0)});
			} else if (kind == 3) {
				this.changes.add(new Object[] {kind, buffer.readSmartOffset2(0), buffer.readByte(0), buffer.readUnsignedShort((byte) 0)});
			} else if (kind == 4) {
				this.changes.add(new Object[] {kind, buffer.readString(0)});
			} else {
				throw new IllegalStateException("clan channel change " + kind);
			}
		}
	}

	/** Applies the changes to channel; a side the client does not hold (null) takes none. */
	void applyTo(ClanChannel channel, int guard) {
		if (channel == null) {
			return;
		}
		for (Object[] change : this.changes) {
			int kind = (Integer) change[0];
			if (kind == 1) {
				channel.addMember((String) change[1], (Byte) change[2], (Integer) change[3]);
			} else if (kind == 2) {
				channel.removeMember((Integer) change[1]);
			} else if (kind == 3) {
				int index = (Integer) change[1];
				channel.entries[index].mode = (Byte) change[2];
				channel.entries[index].level = (Integer) change[3] * -329421701;
			} else {
				channel.name = (String) change[1];
			}
		}
	}
}
