package unnamed;

import java.util.HashMap;

/**
 * Stand-in: the second sound back end (SceneTiles.chooseRenderer picks it for ScriptOps5.DEFAULT)
 * drives a sound device that is not rebuilt here; this one plays through AudioMixer's Java Sound
 * outputs, with the same players per ModeFlag and the same stop flag.
 */
public class EnergyMath extends AudioMixer {

	public EnergyMath(SettingsStore config) {
		super(config);
	}

	/** The player arrays by ModeFlag that PeriodicUpdater's pass walks. */
	HashMap snapshot(int guard) {
		return this.getChannelMapSync((byte) guard);
	}
}
