package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The writer thread of an AudioMixer: until the mixer is asked to stop, each player of the channels
 * the reader thread (TaskRunner) serves writes what its voices hold to its stream
 * (SoundPlayer.pumpStream), then each open output learns how much its line can take, mixes that
 * much from its streams and hands it to the line; then the thread waits 10 ticks, like the reader.
 */
class WriterTask implements Runnable {
	final AudioMixer mixer;

	WriterTask(AudioMixer mixer) {
		this.mixer = mixer;
	}

	@Override
	public void run() {
		try {
			while (!this.mixer.stopRequested) {
				HashMap channels = this.mixer.getChannelMapSync((byte) 0);
				for (ModeFlag flag : (Set<ModeFlag>) channels.keySet()) {
					if (flag.members) {
						continue;
					}
					for (SoundPlayer player : (SoundPlayer[]) channels.get(flag)) {
						player.pumpStream(0);
					}
				}
				for (AudioMixer2 output : (List<AudioMixer2>) this.mixer.outputs) {
					if (output.open) {
						output.refreshAvailable();
						output.flushToLine();
					}
				}
				ConfigHandler.processTicks(10L);
			}
		} catch (Exception error) {
			FileStore2.reportError((String) null, error, 1766531337);
			error.printStackTrace();
		}
	}
	/**
	 * Adds slot (an item id and amount) to the ground item pile at (plane, x, y) in
	 * client.groundItems, making the pile when the tile has none; the pile is keyed as its readers
	 * key it, plane << 28 | y << 14 | x.
	 */
	static void writeEntry(int plane, int x, int y, IndexedSlot slot, int guard) {
		long key = plane << 28 | y << 14 | x;
		MinimapRenderer pile = (MinimapRenderer) client.groundItems.findNode(key);
		if (pile == null) {
			pile = new MinimapRenderer();
			client.groundItems.insertNode(pile, key);
		}
		pile.drawBuffer.addLast(slot, guard);
	}
}
