package unnamed;

import java.util.List;

/**
 * The writer thread of an AudioMixer: until the mixer is asked to stop, each open output learns
 * how much its line can take, mixes that much from its streams and hands it to the line; then the
 * thread waits 10 ticks, like the reader thread (TaskRunner).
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
}
