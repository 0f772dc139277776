package unnamed;

import java.util.ArrayList;

/**
 * Changes to held ClanSettings (CLAN_SETTINGS_DELTA), applied in order. Format: a list of entries
 * ended by a 0 byte; 1 adds a member (string name, rank byte), 2 removes the member at a smart
 * index, 3 sets the rank byte of the member at a smart index, 4 renames the clan (string).
 */
public class ClanSettingsDelta {
	final ArrayList<Object[]> changes = new ArrayList<>();

	ClanSettingsDelta(ByteBuffer2 buffer) {
		while (true) {
			int kind = buffer.readUnsignedByte(0);
			if (kind == 0) {
				return;
			}
			if (kind == 1) {
				this.changes.add(new Object[] {kind, buffer.readString(0), buffer.readByte(0)});
			} else if (kind == 2) {
				this.changes.add(new Object[] {kind, buffer.readSmart(0)});
			} else if (kind == 3) {
				this.changes.add(new Object[] {kind, buffer.readSmart(0), buffer.readByte(0)});
			} else if (kind == 4) {
				this.changes.add(new Object[] {kind, buffer.readString(0)});
			} else {
				throw new IllegalStateException("clan settings change " + kind);
			}
		}
	}

	/** Applies the changes to settings; a side the client does not hold (null) takes none. */
	void applyTo(ClanSettings settings, int guard) {
		if (settings == null) {
			return;
		}
		for (Object[] change : this.changes) {
			int kind = (Integer) change[0];
			if (kind == 1) {
				settings.addMember((String) change[1], (Byte) change[2]);
			} else if (kind == 2) {
				settings.removeMember((Integer) change[1]);
			} else if (kind == 3) {
				settings.memberRanks[(Integer) change[1]] = (Byte) change[2];
			} else {
				settings.name = (String) change[1];
			}
		}
	}
}
